/*
 * Holds one string set by setNom_tiempo, which toString returns as is, or null before it is set.
 */
package com.lanvivex.lanvivex_ec;

class Tiempo {

    private String nom_tiempo;

    void setNom_tiempo (String tiempo){
        this.nom_tiempo=tiempo;
    }
    public String toString(){
        return nom_tiempo;
    }

    void setNum_tiempo (){

    }
}
