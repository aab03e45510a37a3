/* Part of the replacement of horario.php (Horario): ops 1–11, course schedules. */
package com.lanvivex.stubs;

class HorarioCursos {

    static String responder(int op, String[] c, Db db) throws Exception {
        return "";
    }
}
