/*
 * Wraps one cur_hor_mat_id string; toString returns it, and it is null until
 * setCur_hor_mat_id(String) is called.
 */
package com.lanvivex.lanvivex_ec;

class CursoDocente_id {
    private String cur_hor_mat_id;

    void setCur_hor_mat_id(String cur_hor_mat_id) {
        this.cur_hor_mat_id = cur_hor_mat_id;
    }

    void setNom_curso() {
    }

    public String toString() {
        return cur_hor_mat_id;
    }

}
