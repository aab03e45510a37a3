/*
 * Holds one string set by setNum_total, which toString returns as is, or null before it is set.
 */
package com.lanvivex.lanvivex_ec;

class Subtema_num {

    private String num_total;

    void setNum_total (String num_total){
        this.num_total=num_total;
    }
    public String toString(){
        return num_total;
    }

    void setNom_subtema (){

    }
}
