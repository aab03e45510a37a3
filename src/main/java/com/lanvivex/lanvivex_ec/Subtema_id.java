/*
 * Holds one string set by setId_subtema, which toString returns as is, or null before it is set.
 */
package com.lanvivex.lanvivex_ec;

class Subtema_id {

    private String id_subtema;

    void setId_subtema (String id_subtema){
        this.id_subtema=id_subtema;
    }
    public String toString(){
        return id_subtema;
    }

    void setNom_subtema (){

    }
}
