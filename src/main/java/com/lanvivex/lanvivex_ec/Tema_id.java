/*
 * Holds one string set by setId_tema, which toString returns as is, or null until set.
 */
package com.lanvivex.lanvivex_ec;

class Tema_id {

    private String id_tema;

    void setId_tema (String id_tema){
        this.id_tema=id_tema;
    }
    public String toString(){
        return id_tema;
    }

    void setNom_tema (){

    }
}
