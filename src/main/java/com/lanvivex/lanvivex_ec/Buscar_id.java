/*
 * Holds one search id string, returned by toString and null until it is set.
 */
package com.lanvivex.lanvivex_ec;

class Buscar_id {
    private String id_buscar;
    void setId_buscar(String nombre) {this.id_buscar = nombre;}
    public String toString() {return this.id_buscar;}

    void setNom_buscar() {}
}
