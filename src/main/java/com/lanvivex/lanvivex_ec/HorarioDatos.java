/*
 * Holds nine timetable text values given to the constructor; only materia and curso can be changed
 * afterwards, and the rest are read-only through getters.
 */
package com.lanvivex.lanvivex_ec;

class HorarioDatos {
    /**
     * The fields are package-private, so code in this package can also read or write them
     * directly, bypassing the getters.
     */
    String materia, curso, ubi_cur, horar, ubi_horar, nivel, nomdoc, fecini, fecfin;

    //constructor que inicializa los datos
    public HorarioDatos(String materia,
                        String curso,
                        String ubi_cur,
                        String horar,
                        String ubi_horar,
                        String nivel,
                        String nomdoc,
                        String fecini,
                        String fecfin) {
        this.materia = materia;
        this.curso = curso;
        this.ubi_cur = ubi_cur;
        this.horar = horar;
        this.ubi_horar = ubi_horar;
        this.nivel = nivel;
        this.nomdoc = nomdoc;
        this.fecini = fecini;
        this.fecfin = fecfin;
    }

    public String getMateria() {
        return materia;
    }

    public void setMateria(String materia) {
        this.materia = materia;
    }

    public String getCurso() {
        return curso;
    }

    public void setCurso(String curso) {
        this.curso = curso;
    }

    public String getUbi_cur() {
        return ubi_cur;
    }

    public String getHorar() {
        return horar;
    }

    public String getUbi_horar() {
        return ubi_horar;
    }

    public String getNivel() {
        return nivel;
    }

    public String getNomdoc() {
        return nomdoc;
    }

    public String getFecini() {
        return fecini;
    }

    public String getFecfin() {
        return fecfin;
    }
}
