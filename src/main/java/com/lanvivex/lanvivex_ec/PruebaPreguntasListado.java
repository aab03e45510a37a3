/*
 * Holds one test question as plain strings: its statement, problem text and five answer options,
 * plus order, question and subject numbers. Every field is final and there is no setter, so values
 * are fixed once the constructor runs. Only the subject number and the text fields have getters;
 * ord_preg and num_preg are kept but not read here.
 */
package com.lanvivex.lanvivex_ec;

// una pregunta de la prueba que rinde el alumno (guardada con Gson en CargarPrub)
class PruebaPreguntasListado {
    private final String ord_preg;
    private final String num_preg;
    private final String num_mat;
    private final String nom_enu;
    private final String prob_nom;
    private final String resp_a;
    private final String resp_b;
    private final String resp_c;
    private final String resp_d;
    private final String resp_e;

    /**
     * All ten parameters are String, so the compiler cannot catch two swapped arguments; callers
     * must pass them in the order the fields are declared.
     */
    PruebaPreguntasListado(String ord_preg, String num_preg, String num_mat, String nom_enu, String prob_nom,
                           String resp_a, String resp_b, String resp_c, String resp_d, String resp_e) {
        this.ord_preg = ord_preg;
        this.num_preg = num_preg;
        this.num_mat = num_mat;
        this.nom_enu = nom_enu;
        this.prob_nom = prob_nom;
        this.resp_a = resp_a;
        this.resp_b = resp_b;
        this.resp_c = resp_c;
        this.resp_d = resp_d;
        this.resp_e = resp_e;
    }

    String getNum_mat() {
        return num_mat;
    }

    String getNom_enu() {
        return nom_enu;
    }

    String getProb_nom() {
        return prob_nom;
    }

    String getResp_a() {
        return resp_a;
    }

    String getResp_b() {
        return resp_b;
    }

    String getResp_c() {
        return resp_c;
    }

    String getResp_d() {
        return resp_d;
    }

    String getResp_e() {
        return resp_e;
    }
}
