/*
 * Wraps one course-name string; toString returns it, so lists that render items with toString show
 * it.
 */
package com.lanvivex.lanvivex_ec;

class CursoDocente {
    private String nom_curso;

    void setNom_curso(String nom_curso) {
        this.nom_curso = nom_curso;
    }
    void setCur_hor_mat_id() {
    }

    public String toString() {
        return nom_curso;
    }

}
