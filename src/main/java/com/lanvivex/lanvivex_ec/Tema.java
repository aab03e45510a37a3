/*
 * Holds one string set by setNom_tema, which toString returns as is, or null until set.
 */
package com.lanvivex.lanvivex_ec;

class Tema {

    private String nom_tema;

    void setNom_tema (String tema){
        this.nom_tema=tema;
    }
    public String toString(){
        return nom_tema;
    }

    void setId_tema (){

    }
}
