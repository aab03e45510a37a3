/*
 * Carries eighteen string values for one entry, all set at once by the constructor. Every field
 * except mat_nom has a getter, so same-package code reads mat_nom through the field itself.
 * tem_num and tem_nom also have setters and are the only values that methods can replace.
 */
package com.lanvivex.lanvivex_ec;

class PreguntasListado {
    /**
     * Fields have package access and are not final, so classes in this package can also overwrite
     * them directly.
     */
    String mat_num;
    String mat_nom;
    String tem_num;
    String tem_nom;
    String subtem_num;
    String subtem_nom;
    String cli_num;
    String cli_nom;
    String preg_num;
    String preg_nom;
    String eje_num;
    String reps_nom;
    String tip_preg;
    String estad;
    String niv_nom;
    String enun_nom;
    String prob_num;
    String prob_nom;

    /**
     * Parameters are stored in declaration order without checks, so nulls pass through; with
     * eighteen String parameters, swapping two arguments compiles and puts values in the wrong
     * fields.
     */
    public PreguntasListado(String mat_num, String mat_nom, String tem_num, String tem_nom, String subtem_num, String subtem_nom, String cli_num, String cli_nom, String preg_num, String preg_nom, String eje_num, String reps_nom, String tip_preg, String estad, String niv_nom, String enun_nom, String prob_num, String prob_nom) {
        this.mat_num = mat_num;
        this.mat_nom = mat_nom;
        this.tem_num = tem_num;
        this.tem_nom = tem_nom;
        this.subtem_num = subtem_num;
        this.subtem_nom = subtem_nom;
        this.cli_num = cli_num;
        this.cli_nom = cli_nom;
        this.preg_num = preg_num;
        this.preg_nom = preg_nom;
        this.eje_num = eje_num;
        this.reps_nom = reps_nom;
        this.tip_preg = tip_preg;
        this.estad = estad;
        this.niv_nom = niv_nom;
        this.enun_nom = enun_nom;
        this.prob_num = prob_num;
        this.prob_nom = prob_nom;
    }

    public String getMat_num() {
        return mat_num;
    }

    public String getTem_num() {
        return tem_num;
    }

    /**
     * Replaces the value on this instance in place, so every holder of the same object sees the
     * change.
     */
    public void setTem_num(String tem_num) {
        this.tem_num = tem_num;
    }

    public String getTem_nom() {
        return tem_nom;
    }

    /**
     * Same in-place replacement as setTem_num; the two are independent, so updating one leaves the
     * other as constructed.
     */
    public void setTem_nom(String tem_nom) {
        this.tem_nom = tem_nom;
    }

    public String getSubtem_num() {
        return subtem_num;
    }

    public String getSubtem_nom() {
        return subtem_nom;
    }

    public String getCli_num() {
        return cli_num;
    }

    public String getCli_nom() {
        return cli_nom;
    }

    public String getPreg_num() {
        return preg_num;
    }

    public String getPreg_nom() {
        return preg_nom;
    }

    public String getEje_num() {
        return eje_num;
    }

    public String getReps_nom() {
        return reps_nom;
    }

    public String getTip_preg() {
        return tip_preg;
    }

    public String getEstad() {
        return estad;
    }

    public String getNiv_nom() {
        return niv_nom;
    }

    public String getEnun_nom() {
        return enun_nom;
    }

    public String getProb_num() {
        return prob_num;
    }

    public String getProb_nom() {
        return prob_nom;
    }
}
