/*
 * Holds one pending test as plain strings fixed at construction. The getters return them
 * unchanged, with no setter, no parsing and no checks, so counts, times and dates stay text and
 * any conversion or validation is left to the caller.
 */
package com.lanvivex.lanvivex_ec;

class PruebasPendientes {
    private String id_prueb;
    private String mat_num;
    private String preg_num;
    private String tiempo_mat;
    private String fecha_fin;
    private String hora_fin;
    private String nom_creador;
    private String niv_creador;
    private String prueba_proc;

    /**
     * Nine String parameters share one type, so a swapped pair still compiles; arguments must
     * follow the declared field order exactly.
     */
    PruebasPendientes(String id_prueb, String mat_num, String preg_num, String tiempo_mat, String fecha_fin, String hora_fin, String nom_creador, String niv_creador, String prueba_proc) {
        this.id_prueb = id_prueb;
        this.mat_num = mat_num;
        this.preg_num = preg_num;
        this.tiempo_mat = tiempo_mat;
        this.fecha_fin = fecha_fin;
        this.hora_fin = hora_fin;
        this.nom_creador = nom_creador;
        this.niv_creador = niv_creador;
        this.prueba_proc = prueba_proc;
    }

    String getId_prueb() {
        return id_prueb;
    }

    String getMat_num() {
        return mat_num;
    }

    String getPreg_num() {
        return preg_num;
    }

    String getTiempo_mat() {
        return tiempo_mat;
    }

    String getFecha_fin() {
        return fecha_fin;
    }

    String getHora_fin() {
        return hora_fin;
    }

    String getNom_creador() {
        return nom_creador;
    }

    String getNiv_creador() {
        return niv_creador;
    }

    String getPrueba_proc() {
        return prueba_proc;
    }
}
