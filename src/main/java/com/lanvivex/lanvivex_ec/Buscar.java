/*
 * Holds one search name string, which toString returns; it is null until set.
 */
package com.lanvivex.lanvivex_ec;

class Buscar {

    private String nom_buscar;
    void setNom_buscar(String nombre) {this.nom_buscar = nombre;}

    public String toString() {return this.nom_buscar;}

    void setId_buscar() {}
}
