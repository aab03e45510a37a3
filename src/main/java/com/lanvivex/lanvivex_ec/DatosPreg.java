/*
 * A plain holder of eight strings, taken in constructor order nombre, tema, subtema, numalum,
 * numejer, numcod, numpreg, numpregunta. Since every parameter is a String, swapping two arguments
 * still compiles without warning.
 */
package com.lanvivex.lanvivex_ec;

class DatosPreg {
    String nombre;
    String tema;
    String subtema;
    String numalum;
    String numejer;
    String numcod;
    String numpreg;
    String numpregunta;



    public DatosPreg(String nombre, String tema, String subtema, String numalum, String numejer, String numcod, String numpreg, String numpregunta) {
        this.nombre = nombre;
        this.tema = tema;
        this.subtema = subtema;
        this.numalum = numalum;
        this.numejer = numejer;
        this.numcod = numcod;
        this.numpreg = numpreg;
        this.numpregunta = numpregunta;

    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }

    /**
     * Only nombre, tema and subtema have setters. The other five fields have getters only, but
     * their package-private fields can still be assigned directly.
     */
    public String getSubtema() {
        return subtema;
    }

    public void setSubtema(String subtema) {
        this.subtema = subtema;
    }

    public String getNumalum() {
        return numalum;
    }

    public String getNumejer() {
        return numejer;
    }

    public String getNumcod() {
        return numcod;
    }

    public String getNumpreg() {
        return numpreg;
    }

    public String getNumpregunta() {
        return numpregunta;
    }


}
