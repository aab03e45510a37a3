/*
 * Pairs a course name with its number, both kept as strings and set only through the constructor.
 */
package com.lanvivex.lanvivex_ec;

class PruebasCurs {
    private String nomcurs;
    private String numcurs;

    PruebasCurs(String nomcurs, String numcurs) {
        this.nomcurs = nomcurs;
        this.numcurs = numcurs;
    }

    String getNomcurs() {
        return nomcurs;
    }

    String getNumcurs() {
        return numcurs;
    }
}
