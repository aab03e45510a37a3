/* Replacement of horario.php (loopj, parameter cnsl = "op_x@x_f1_m@m_f2…"): ops 1–11 schedules, 12 and up users and courses. */
package com.lanvivex.stubs;

import java.util.Map;

class Horario implements Servidor.Pagina {

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String[] c = Servidor.campos(p.getOrDefault("cnsl", ""));
        int op = Integer.parseInt(c[0]);
        return op <= 11 ? HorarioCursos.responder(op, c, db) : HorarioUsuarios.responder(op, c, db);
    }
}
