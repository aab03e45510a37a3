/*
 * Holds a single name string, and toString returns it, or null if setNom_listado was never called.
 */
package com.lanvivex.lanvivex_ec;

class Listado {
    private String nom_listado;

    void setNom_listado(String nom_listado) {
        this.nom_listado = nom_listado;
    }

    void setId_listado() {
    }

    public String toString() {
        return this.nom_listado;
    }

}
