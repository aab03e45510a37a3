/*
 * Holds one test result as plain strings set once in the constructor. It covers the test, its
 * score, counts and end date, the creator's level, and the client's and student's details. Getters
 * return each value as stored, with no setters, parsing or validation, so numeric fields such as
 * the score stay text until a caller converts them.
 */
package com.lanvivex.lanvivex_ec;

class PruebasResultados {
    private String id_prueb;
    private String punt_tot;
    private String preg_num;
    private String mat_num;
    private String fecha_fin;
    private String niv_creador;
    private String nom_cli;
    private String nom_alu;
    private String prueb_alu;
    private String num_alu;
    private String niv_alu;

    /**
     * Eleven String parameters in a row make a swapped argument invisible to the compiler; keep
     * the call order identical to the field order.
     */
    PruebasResultados(String id_prueb, String punt_tot, String preg_num, String mat_num, String fecha_fin, String niv_creador, String nom_cli, String nom_alu, String prueb_alu, String num_alu, String niv_alu) {
        this.id_prueb = id_prueb;
        this.punt_tot = punt_tot;
        this.preg_num = preg_num;
        this.mat_num = mat_num;
        this.fecha_fin = fecha_fin;
        this.niv_creador = niv_creador;
        this.nom_cli = nom_cli;
        this.nom_alu = nom_alu;
        this.prueb_alu = prueb_alu;
        this.num_alu = num_alu;
        this.niv_alu = niv_alu;
    }

    String getId_prueb() {
        return id_prueb;
    }

    String getPunt_tot() {
        return punt_tot;
    }

    String getPreg_num() {
        return preg_num;
    }

    String getMat_num() {
        return mat_num;
    }

    String getFecha_fin() {
        return fecha_fin;
    }

    String getNiv_creador() {
        return niv_creador;
    }

    String getNom_cli() {
        return nom_cli;
    }

    String getNom_alu() {
        return nom_alu;
    }

    String getPrueb_alu() {
        return prueb_alu;
    }

    String getNum_alu() {
        return num_alu;
    }

    String getNiv_alu() {
        return niv_alu;
    }
}
