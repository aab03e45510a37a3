/*
 * Wraps one name set by setNommbre; toString returns it, or null before that call.
 */
package com.lanvivex.lanvivex_ec;

class Docente {
    private String nombre;

    void setNommbre(String nombre) {
        this.nombre = nombre;
    }

    void setId_cliente() {
    }

    public String toString() {
        return nombre;
    }

}
