/*
 * Holds one record of eleven strings and a JSONObject. The constructor fills it once and the
 * getters read it back. cod is the only value with a setter, so it alone can be replaced through a
 * method after construction. The fields, argument order and methods match RevisionNum one for one.
 */
package com.lanvivex.lanvivex_ec;

import org.json.JSONObject;

class RevisionVer {

    /**
     * Fields have package access, so any class in com.lanvivex.lanvivex_ec can read or overwrite
     * them directly, bypassing the getters.
     */
    String ord_preg;
    String resp_cli;
    String resp_punt;
    String nom_mat;
    String nom_enu;
    String resp_ok;
    String num_mat;
    String cod;
    String exp;
    String nom_tem;
    String nom_subtem;
    JSONObject problemas;

    /**
     * Arguments are stored as given with no checks, so null or empty values pass through
     * unchanged.
     */
    public RevisionVer(String ord_preg, String resp_cli, String resp_punt, String nom_mat,
                       String nom_enu, String resp_ok, String num_mat, String cod, String exp,
                       String nom_tem, String nom_subtem, JSONObject problemas) {
        this.ord_preg = ord_preg;
        this.resp_cli = resp_cli;
        this.resp_punt = resp_punt;
        this.nom_mat = nom_mat;
        this.nom_enu = nom_enu;
        this.resp_ok = resp_ok;
        this.num_mat = num_mat;
        this.cod = cod;
        this.exp = exp;
        this.nom_tem = nom_tem;
        this.nom_subtem = nom_subtem;
        this.problemas = problemas;
    }


    public String getOrd_preg() {
        return ord_preg;
    }

    public String getResp_cli() {
        return resp_cli;
    }

    public String getResp_punt() {
        return resp_punt;
    }

    public String getNom_mat() {
        return nom_mat;
    }

    public String getNom_enu() {
        return nom_enu;
    }

    public String getResp_ok() {
        return resp_ok;
    }

    public String getNum_mat() {
        return num_mat;
    }

    public String getCod() {
        return cod;
    }

    /**
     * Only cod can be changed through a method; every other value stays as the constructor set it
     * unless a field is written directly.
     */
    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getExp() {
        return exp;
    }

    public String getNom_tem() {
        return nom_tem;
    }

    public String getNom_subtem() {
        return nom_subtem;
    }

    /**
     * Returns the same JSONObject passed to the constructor, not a copy, so changes made through
     * it show in this record.
     */
    public JSONObject getProblemas() {
        return problemas;
    }
}
