/*
 * Holds one id string, set by setId_listado and returned unchanged by toString.
 */
package com.lanvivex.lanvivex_ec;

class Listado_id {
    private String id_listado;

    void setId_listado(String id) {
        this.id_listado=id;
    }


    @Override
    public String toString() {
        return this.id_listado;
    }

    void setNom_listado() {
    }
}
