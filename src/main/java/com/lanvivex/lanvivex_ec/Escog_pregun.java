/*
 * A Serializable holder of nine strings, in constructor order: ordenpreg, numpreg_id, nom_preg,
 * then the name and number pairs mat/num_mat, tem/num_tem and subtem/num_subtem. Because it is
 * Serializable, a whole instance can be put into an Intent or Bundle as one extra.
 */
package com.lanvivex.lanvivex_ec;

import java.io.Serializable;

class Escog_pregun implements Serializable {
    String ordenpreg;
    String numpreg_id;
    String nom_preg;
    String mat;
    String num_mat;
    String tem;
    String num_tem;
    String subtem;
    String num_subtem;



    public Escog_pregun(String ordenpreg, String numpreg_id, String nom_preg, String mat, String num_mat, String tem, String num_tem, String subtem, String num_subtem) {
        this.ordenpreg = ordenpreg;
        this.numpreg_id = numpreg_id;
        this.nom_preg = nom_preg;
        this.mat = mat;
        this.num_mat = num_mat;
        this.tem = tem;
        this.num_tem = num_tem;
        this.subtem = subtem;
        this.num_subtem = num_subtem;
    }

    public String getOrdenpreg() {
        return ordenpreg;
    }

    public String getNumpreg_id() {
        return numpreg_id;
    }

    public String getNom_preg() {
        return nom_preg;
    }

    public String getMat() {
        return mat;
    }

    public String getNum_mat() {
        return num_mat;
    }

    public String getTem() {
        return tem;
    }

    /**
     * tem is the only field with a setter; the other fields change only through direct field
     * access within the package.
     */
    public void setTem(String tem) {
        this.tem = tem;
    }

    public String getNum_tem() {
        return num_tem;
    }

    public String getSubtem() {
        return subtem;
    }

    public String getNum_subtem() {
        return num_subtem;
    }


}
