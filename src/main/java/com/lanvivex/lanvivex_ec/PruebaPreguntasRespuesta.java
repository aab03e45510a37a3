package com.lanvivex.lanvivex_ec;

// respuesta del alumno a una pregunta de la prueba ("SR" = sin responder), guardada con Gson en CargarPrub
class PruebaPreguntasRespuesta {
    private final String ord_preg;
    private final String num_preg;
    /**
     * The only non-final field: setResp_cli overwrites the answer in place, while order and
     * question number stay fixed. Field names are the Gson keys.
     */
    private String resp_cli;

    PruebaPreguntasRespuesta(String ord_preg, String num_preg, String resp_cli) {
        this.ord_preg = ord_preg;
        this.num_preg = num_preg;
        this.resp_cli = resp_cli;
    }

    String getOrd_preg() {
        return ord_preg;
    }

    String getNum_preg() {
        return num_preg;
    }

    String getResp_cli() {
        return resp_cli;
    }

    void setResp_cli(String resp_cli) {
        this.resp_cli = resp_cli;
    }
}
