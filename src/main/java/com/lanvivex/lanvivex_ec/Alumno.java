/*
 * Holds one name string, returned by toString and null until setNommbre is called.
 */
package com.lanvivex.lanvivex_ec;

class Alumno {

    private String nombre;
    void setNommbre(String nombre) {this.nombre = nombre;}
    public String toString() {return this.nombre;}
    void setId_cliente() {}
}
