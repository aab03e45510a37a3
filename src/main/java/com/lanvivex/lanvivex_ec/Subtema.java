/*
 * Holds one string set by setNom_subtema, which toString returns as is, or null before it is set.
 */
package com.lanvivex.lanvivex_ec;

class Subtema {

    private String nom_subtema;

    void setNom_subtema (String subtema){
        this.nom_subtema=subtema;

    }
    public String toString(){
        return nom_subtema;
    }

    void setId_subtema (){

    }
}
