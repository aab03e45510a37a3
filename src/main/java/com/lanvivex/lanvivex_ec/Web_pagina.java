/*
 * Builds each server endpoint by appending a fixed script name to one base address, read from a
 * system property with a built-in fallback.
 */
package com.lanvivex.lanvivex_ec;

class Web_pagina {

    /**
     * Read once when the class is initialized, so later changes to the property do not affect
     * these methods; the base must end with a slash because each name is appended directly.
     */
    private static final String pngweb = System.getProperty("lanvivex.web", "https://app-server.example/movil_app/");

    static String pagina_web() {
        return pngweb + "login_app.php";
    }

    static String pgn_registrar() {
        return pngweb + "register_app.php";
    }

    static String pgn_pruebadatos() {
        return pngweb + "pruebaitems.php";
    }

    static String pgn_horario() {
        return pngweb + "horario.php";
    }

    static String pgn_num_pregunt() {
        return pngweb + "num_preg.php";
    }

    static String pgn_pregunt() {
        return pngweb + "preguntas.php";
    }

    static String pgn_cargarpregunt() {
        return pngweb + "preguntascargar.php";
    }

    static String pgn_rev_pregunt() {
        return pngweb + "rev_preg.php";
    }

    static String pgn_compprobar_pregunt() {
        return pngweb + "comprobar_preg.php";
    }

    static String pgn_compprobar_pregunt_dj() {
        return pngweb + "comprobar_preg_dj.php";
    }
}
