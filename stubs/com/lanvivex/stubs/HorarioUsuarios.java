/* Part of the replacement of horario.php (Horario): ops 12 and up, users and courses. */
package com.lanvivex.stubs;

class HorarioUsuarios {

    static String responder(int op, String[] c, Db db) throws Exception {
        return "";
    }
}
