/*
 * Carries fourteen string values, all set once by the constructor and read back through one getter
 * each; with no setters, changing a value means building a new instance or writing a field
 * directly.
 */
package com.lanvivex.lanvivex_ec;

class ListadoEditar {
    /**
     * Fields have package access and are not final, so code in this package can overwrite them
     * despite the getter-only API.
     */
    String  usu_nombre;
    String  usu_num;
    String  usu_cel;
    String  usu_cor;
    String  usu_niv;
    String  usu_niv_num;
    String  usu_est_num;
    String  rep_nom;
    String  rep_cor;
    String  rep_cel;
    String  bus;
    String  cur_num;
    String  obser_cli;
    String  creado_por;

    /**
     * Arguments are stored in declaration order without checks, so null or empty strings are kept
     * as given; all fourteen are String, so a swapped pair still compiles and puts values in the
     * wrong fields.
     */
    public ListadoEditar(String usu_nombre, String usu_num, String usu_cel, String usu_cor, String usu_niv, String usu_niv_num, String usu_est_num, String rep_nom, String rep_cor, String rep_cel, String bus, String cur_num, String obser_cli, String creado_por) {
        this.usu_nombre = usu_nombre;
        this.usu_num = usu_num;
        this.usu_cel = usu_cel;
        this.usu_cor = usu_cor;
        this.usu_niv = usu_niv;
        this.usu_niv_num = usu_niv_num;
        this.usu_est_num = usu_est_num;
        this.rep_nom = rep_nom;
        this.rep_cor = rep_cor;
        this.rep_cel = rep_cel;
        this.bus = bus;
        this.cur_num = cur_num;
        this.obser_cli = obser_cli;
        this.creado_por = creado_por;
    }

    public String getUsu_nombre() {
        return usu_nombre;
    }

    public String getUsu_num() {
        return usu_num;
    }

    public String getUsu_cel() {
        return usu_cel;
    }

    public String getUsu_cor() {
        return usu_cor;
    }

    public String getUsu_niv() {
        return usu_niv;
    }

    public String getUsu_niv_num() {
        return usu_niv_num;
    }

    public String getUsu_est_num() {
        return usu_est_num;
    }

    public String getRep_nom() {
        return rep_nom;
    }

    public String getRep_cor() {
        return rep_cor;
    }

    public String getRep_cel() {
        return rep_cel;
    }

    public String getBus() {
        return bus;
    }

    public String getCur_num() {
        return cur_num;
    }

    public String getObser_cli() {
        return obser_cli;
    }

    public String getCreado_por() {
        return creado_por;
    }
}
