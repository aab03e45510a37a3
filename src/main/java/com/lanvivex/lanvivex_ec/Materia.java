/*
 * Holds one name string, set by setNom_materia and returned unchanged by toString.
 */
package com.lanvivex.lanvivex_ec;

class Materia {
    private String nom_materia;

    void setNom_materia(String nom) {
        this.nom_materia=nom;
    }

    void setId_materia() {
    }

    @Override
    public String toString() {
        return this.nom_materia;
    }
}
