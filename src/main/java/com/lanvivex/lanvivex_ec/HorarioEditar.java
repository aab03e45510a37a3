/*
 * Holds one editable timetable row as sixteen strings. Horario06.cargardatos builds it from the
 * indexed keys of each datosarray element, with bus set to the search-mode position that produced
 * the row.
 */
package com.lanvivex.lanvivex_ec;

class HorarioEditar {
    /**
     * The fields are package-private, so code in this package can also change values that have no
     * setter.
     */
    String materia,num_materia,curso,ubi_cur,num_cur,horar,ubi_horar,tip_horar,num_horar,nomdoc,nomdoc_num,fecini,fecfin,estad,chm_num,bus;

    //constructor que inicializa los datos
    public HorarioEditar(String materia,
                         String num_materia,
                         String curso,
                         String ubi_cur,
                         String num_cur,
                         String horar,
                         String ubi_horar,
                         String tip_horar,
                         String num_horar,
                         String nomdoc,
                         String nomdoc_num,
                         String fecini,
                         String fecfin,
                         String estad,
                         String chm_num,
                         String bus) {
        this.materia = materia;
        this.num_materia = num_materia;
        this.curso = curso;
        this.ubi_cur = ubi_cur;
        this.num_cur = num_cur;
        this.horar = horar;
        this.ubi_horar = ubi_horar;
        this.tip_horar = tip_horar;
        this.num_horar = num_horar;
        this.nomdoc = nomdoc;
        this.nomdoc_num = nomdoc_num;
        this.fecini = fecini;
        this.fecfin = fecfin;
        this.estad = estad;
        this.chm_num = chm_num;
        this.bus = bus;
    }


    public String getMateria() {
        return materia;
    }
    /**
     * Only materia, curso and num_cur have setters; every other value is fixed at construction
     * unless a field is written directly.
     */
    public void setMateria(String materia) {
        this.materia = materia;
    }

    public String getNum_materia() {
        return num_materia;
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

    public String getNum_cur() {
        return num_cur;
    }

    public void setNum_cur(String num_cur) {
        this.num_cur = num_cur;
    }

    public String getHorar() {
        return horar;
    }

    public String getUbi_horar() {
        return ubi_horar;
    }

    public String getTip_horar() {
        return tip_horar;
    }

    public String getNum_horar() {
        return num_horar;
    }

    public String getNomdoc() {
        return nomdoc;
    }

    public String getNomdoc_num() {
        return nomdoc_num;
    }

    public String getFecini() {
        return fecini;
    }

    public String getFecfin() {
        return fecfin;
    }

    public String getEstad() {
        return estad;
    }

    public String getChm_num() {
        return chm_num;
    }

    /**
     * Returns the search-mode position text passed in by Horario06, such as "1" or "2".
     */
    public String getBus() {
        return bus;
    }

}
