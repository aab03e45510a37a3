/*
 * Holds one id string, set by setId_materia and returned unchanged by toString.
 */
package com.lanvivex.lanvivex_ec;

class Materia_id {
    private String id_materia;

    void setId_materia(String id) {
        this.id_materia=id;
    }

    void setNom_materia() {
    }

    @Override
    public String toString() {
        return this.id_materia;
    }
}
