/*
 * Holds one string set by setNum_tiempo, which toString returns as is, or null before it is set.
 */
package com.lanvivex.lanvivex_ec;

class Tiempo_num {

    private String num_tiempo;

    void setNum_tiempo (String num_tiempo){
        this.num_tiempo=num_tiempo;
    }
    public String toString(){
        return num_tiempo;
    }

    void setNom_tiempo (){

    }
}
