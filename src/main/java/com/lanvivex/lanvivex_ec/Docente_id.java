/*
 * Wraps one id_cliente string; toString returns it, or null before setId_cliente(String) runs.
 */
package com.lanvivex.lanvivex_ec;

class Docente_id {
    private String id_cliente;

    void setId_cliente(String id_cliente) {
        this.id_cliente = id_cliente;
    }

    void setNombre() {
    }

    public String toString() {
        return id_cliente;
    }

}
