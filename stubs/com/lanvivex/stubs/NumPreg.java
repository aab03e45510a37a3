/* Replacement of num_preg.php (loopj; cmprbr = id_cliente, dts = nivel, vlr = op): dashboard counts and the docente's courses. */
package com.lanvivex.stubs;

import com.google.gson.JsonObject;

import java.util.Map;

class NumPreg implements Servidor.Pagina {

    private static final String[] LETRA = {"v", "l", "n", "a"};
    private static final String[] CLAVE_DOC = {"preg_ver", "preg_log", "preg_num", "preg_atecon"};

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String id = p.getOrDefault("cmprbr", "");
        String niv = p.getOrDefault("dts", "");
        JsonObject r = new JsonObject();
        switch (p.getOrDefault("vlr", "")) {
            case "1":
                // Cliente_01 reads its level's keys with no break between cases: send only those
                if (db.valor("SELECT nivel_id FROM cliente WHERE id_cliente = ? AND nivel_id = ?", id, niv) == null) {
                    r.addProperty("success", false);
                    return r.toString();
                }
                r.addProperty("success", true);
                switch (niv) {
                    case "1":
                        r.addProperty("cli_alu", usuarios(db, 4));
                        r.addProperty("cli_doc", usuarios(db, 3));
                        r.addProperty("cli_jef", usuarios(db, 2));
                        estado(db, r, "preg_prem", "preg_prem_", 1);
                        estado(db, r, "preg_bas", "preg_bas_", 2);
                        estado(db, r, "preg_revi", "preg_rev_", 4);
                        r.addProperty("preg_tot", db.valor("SELECT COUNT(*) FROM pregunta"));
                        break;
                    case "2":
                        r.addProperty("cli_alu", usuarios(db, 4));
                        r.addProperty("cli_doc", usuarios(db, 3));
                        r.addProperty("preg_num", db.valor("SELECT COUNT(*) FROM pregunta"));
                        break;
                    case "3":
                        r.addProperty("alum_total", db.valor("SELECT COUNT(DISTINCT ca.id_alumno) FROM curso_alumno ca"
                                + " JOIN cur_hor_mat chm ON chm.cur_hor_mat_id = ca.cur_hor_mat_id WHERE chm.id_docente = ? AND chm.estado <> 3", id));
                        porMateria(db, r, "id_docente", id);
                        break;
                    case "4":
                        porMateria(db, r, "id_alumno", id);
                        String ult = db.valor("SELECT punt_tot FROM prueba_alumno WHERE id_alumno = ? AND alumprub = 1"
                                + " ORDER BY id_prueba DESC LIMIT 1", id);
                        r.addProperty("puntate_ult", ult == null ? "0" : ult);
                        break;
                }
                return r.toString();
            case "2": // cursos del docente
                return Servidor.filas(db.lista("SELECT c.nom_curso, chm.cur_hor_mat_id FROM cur_hor_mat chm"
                        + " JOIN curso c ON c.id_curso = chm.id_curso WHERE chm.id_docente = ? AND chm.estado = 1"
                        + " ORDER BY chm.cur_hor_mat_id", id)).toString();
            case "3": { // datos del curso elegido
                Map<String, String> f = db.fila("SELECT m.nom_materia nom_mat, c.nom_curso nom_cur, h.hornom nom_hor, chm.id_materia id_mat,"
                        + " (SELECT COUNT(*) FROM curso_alumno ca WHERE ca.cur_hor_mat_id = chm.cur_hor_mat_id) alum_curtot,"
                        + " (SELECT COUNT(*) FROM pregunta pr JOIN curso_alumno ca ON ca.id_alumno = pr.id_alumno"
                        + "   WHERE ca.cur_hor_mat_id = chm.cur_hor_mat_id AND pr.id_materia = chm.id_materia) preg_curtot"
                        + " FROM cur_hor_mat chm JOIN curso c ON c.id_curso = chm.id_curso JOIN horario h ON h.id_horario = chm.id_horario"
                        + " JOIN materia m ON m.id_materia = chm.id_materia WHERE chm.cur_hor_mat_id = ? AND chm.id_docente = ?",
                        p.getOrDefault("crs", ""), id);
                r.addProperty("success", f != null);
                if (f != null) {
                    f.forEach(r::addProperty);
                }
                return r.toString();
            }
            default:
                r.addProperty("success", false);
                return r.toString();
        }
    }

    private static String usuarios(Db db, int nivel) throws Exception {
        return db.valor("SELECT COUNT(*) FROM cliente WHERE nivel_id = ?", nivel);
    }

    // total of a state and its count per materia (_v verbal, _l lógico, _n numérico, _a atención)
    private static void estado(Db db, JsonObject r, String total, String prefijo, int estado) throws Exception {
        r.addProperty(total, db.valor("SELECT COUNT(*) FROM pregunta WHERE estado = ?", estado));
        for (int m = 1; m <= 4; m++) {
            r.addProperty(prefijo + LETRA[m - 1], db.valor("SELECT COUNT(*) FROM pregunta WHERE estado = ? AND id_materia = ?", estado, m));
        }
    }

    // the user's exercises per materia, rejected ones left out
    private static void porMateria(Db db, JsonObject r, String columna, String id) throws Exception {
        for (int m = 1; m <= 4; m++) {
            r.addProperty(CLAVE_DOC[m - 1], db.valor("SELECT COUNT(*) FROM pregunta WHERE " + columna + " = ? AND id_materia = ? AND estado <> 3", id, m));
        }
    }
}
