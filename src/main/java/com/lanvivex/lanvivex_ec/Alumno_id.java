/*
 * Holds one client id string, which toString returns; it is null until setId_cliente is called.
 */
package com.lanvivex.lanvivex_ec;

class Alumno_id {
    private String id_cliente;
    void setId_cliente(String nombre) {this.id_cliente = nombre;}

    public String toString() {return this.id_cliente;}

    void setNombre() {}
}
