/* Replacement of comprobar_preg.php (alumno) and comprobar_preg_dj.php (docente, jefe) (loopj, cmprbr, nmrd, dts):
   "0" when no stored exercise has this code (materia+tema+subtema) and plantilla, else "1". */
package com.lanvivex.stubs;

import java.util.Map;

class ComprobarPreg implements Servidor.Pagina {

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        return db.valor("SELECT COUNT(*) FROM pregunta WHERE cod = ? AND plantilla = ?",
                p.getOrDefault("cmprbr", ""), p.getOrDefault("dts", "")).equals("0") ? "0" : "1";
    }
}
