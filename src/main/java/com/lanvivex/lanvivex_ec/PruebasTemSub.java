/*
 * Holds a question's subject, topic and subtopic names with their numbers and a code, all as
 * strings from the constructor. Only the question number can change after construction, through
 * setNumpreg; every other field stays fixed.
 */
package com.lanvivex.lanvivex_ec;

class PruebasTemSub {
    private String numpreg;
    private String cod;
    private String mat;
    private String num_mat;
    private String tem;
    private String num_tem;
    private String subtem;
    private String num_subtem;

    PruebasTemSub(String numpreg, String cod, String mat, String num_mat, String tem, String num_tem, String subtem, String num_subtem) {
        this.numpreg = numpreg;
        this.cod = cod;
        this.mat = mat;
        this.num_mat = num_mat;
        this.tem = tem;
        this.num_tem = num_tem;
        this.subtem = subtem;
        this.num_subtem = num_subtem;
    }

    String getNumpreg() {
        return numpreg;
    }

    /**
     * The only mutator here, so a caller can renumber the question while its subject, topic and
     * subtopic data stay unchanged.
     */
    void setNumpreg(String numpreg) {
        this.numpreg = numpreg;
    }

    String getCod() {
        return cod;
    }

    String getMat() {
        return mat;
    }

    String getNum_mat() {
        return num_mat;
    }

    String getTem() {
        return tem;
    }

    String getNum_tem() {
        return num_tem;
    }

    String getSubtem() {
        return subtem;
    }

    String getNum_subtem() {
        return num_subtem;
    }
}
