/*
 * Passes all twelve constructor values, the problems JSONObject included, straight to RevisionNum,
 * adding no fields or behaviour of its own.
 */
package com.lanvivex.lanvivex_ec;

import org.json.JSONObject;

class RevisionLog extends RevisionNum {

    public RevisionLog(String ord_preg, String resp_cli, String resp_punt, String nom_mat,
                       String nom_enu, String resp_ok, String num_mat, String cod, String exp,
                       String nom_tem, String nom_subtem, JSONObject problemas) {
        super(ord_preg, resp_cli, resp_punt, nom_mat, nom_enu, resp_ok, num_mat, cod, exp,
                nom_tem, nom_subtem, problemas);
    }
}
