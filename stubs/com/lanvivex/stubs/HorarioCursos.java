/* Part of the replacement of horario.php (Horario): ops 1–11, course schedules. */
package com.lanvivex.stubs;

import com.google.gson.JsonObject;

class HorarioCursos {

    // one row a course schedule (cur_hor_mat), the keys Horario06 reads
    private static final String LISTA = "SELECT m.nom_materia matnom, chm.id_materia matnum, c.nom_curso curnom, c.obs_curso curobs,"
            + " c.id_curso curnum, h.hornom, h.horobs, h.hortip, h.id_horario hornum, CONCAT(d.nombre, ' ', d.apellido) docnom,"
            + " d.id_cliente docnum, chm.fecini, chm.fecfin, chm.estado estnum, chm.cur_hor_mat_id chmnum"
            + " FROM cur_hor_mat chm JOIN curso c ON c.id_curso = chm.id_curso JOIN horario h ON h.id_horario = chm.id_horario"
            + " JOIN materia m ON m.id_materia = chm.id_materia JOIN cliente d ON d.id_cliente = chm.id_docente";

    static String responder(int op, String[] c, Db db) throws Exception {
        switch (op) {
            case 1: // materias
                return Servidor.filas(db.lista("SELECT nom_materia, id_materia FROM materia ORDER BY id_materia")).toString();
            case 2: // usuarios del nivel pedido (3: docentes), con el nombre que muestran las listas
                return Servidor.filas(db.lista("SELECT id_cliente, nombre, apellido FROM cliente WHERE nivel_id = ? ORDER BY id_cliente", c[1])).toString();
            case 3:
            case 8:
                return guardar(op, c, db);
            case 4: // el horario propio: del docente (3) o de los cursos del alumno (4); solo los que están en proceso
                return propio(c[1], c[2], db);
            case 5: // modo de búsqueda: 2 = los docentes que tienen horarios
                return "2".equals(c[1]) ? Servidor.filas(db.lista("SELECT CONCAT(d.nombre, ' ', d.apellido) nom_buscar, d.id_cliente id_buscar"
                        + " FROM cliente d WHERE d.nivel_id = 3 AND EXISTS (SELECT 1 FROM cur_hor_mat chm WHERE chm.id_docente = d.id_cliente"
                        + " AND chm.estado <> 3) ORDER BY d.id_cliente")).toString() : "[]";
            case 6: // todos los horarios no borrados
            case 7: // los de un docente
                JsonObject r = new JsonObject();
                r.addProperty("success", true);
                r.add("datosarray", Servidor.sufijos(op == 6
                        ? db.lista(LISTA + " WHERE chm.estado <> 3 ORDER BY chm.cur_hor_mat_id")
                        : db.lista(LISTA + " WHERE chm.estado <> 3 AND chm.id_docente = ? ORDER BY chm.cur_hor_mat_id", c[1]), 1));
                return r.toString();
            case 9: // finalizar lo que está en proceso
                return estado(c, db, 2, "chm.estado = 1");
            case 10: // reactivar lo finalizado
                return estado(c, db, 1, "chm.estado = 2");
            case 11: // borrar (queda con estado 3)
                return estado(c, db, 3, "chm.estado <> 3");
            default:
                return "0";
        }
    }

    // op 3 crea curso, horario y su fila curso-horario-materia; op 8 actualiza las tres por sus ids. "0" si no se pudo.
    private static String guardar(int op, String[] c, Db db) {
        try {
            if (c.length != (op == 3 ? 10 : 13)
                    || db.valor("SELECT id_materia FROM materia WHERE id_materia = ?", c[2]) == null
                    || db.valor("SELECT id_cliente FROM cliente WHERE id_cliente = ? AND nivel_id = 3", c[3]) == null) {
                return "0";
            }
            if (op == 3) {
                long curso = db.insertar("INSERT INTO curso (nom_curso, obs_curso) VALUES (?, ?)", c[1], c[6]);
                long horario = db.insertar("INSERT INTO horario (hornom, hortip, horobs) VALUES (?, ?, ?)", c[7], c[8], c[9]);
                db.insertar("INSERT INTO cur_hor_mat (id_curso, id_horario, id_materia, id_docente, fecini, fecfin, estado)"
                        + " VALUES (?, ?, ?, ?, ?, ?, 1)", curso, horario, c[2], c[3], c[4], c[5]);
                return "1";
            }
            if (db.cambiar("UPDATE cur_hor_mat SET id_materia = ?, id_docente = ?, fecini = ?, fecfin = ?"
                    + " WHERE cur_hor_mat_id = ? AND id_curso = ? AND id_horario = ? AND estado <> 3", c[2], c[3], c[4], c[5], c[12], c[10], c[11]) == 0) {
                return "0";
            }
            db.cambiar("UPDATE curso SET nom_curso = ?, obs_curso = ? WHERE id_curso = ?", c[1], c[6], c[10]);
            db.cambiar("UPDATE horario SET hornom = ?, hortip = ?, horobs = ? WHERE id_horario = ?", c[7], c[8], c[9], c[11]);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    private static String propio(String id, String niv, Db db) throws Exception {
        JsonObject r = new JsonObject();
        boolean existe = ("3".equals(niv) || "4".equals(niv))
                && db.valor("SELECT id_cliente FROM cliente WHERE id_cliente = ? AND nivel_id = ?", id, niv) != null;
        r.addProperty("success", existe);
        if (existe) {
            String sql = "SELECT c.nom_curso curnom, c.obs_curso curobs, h.hornom, h.horobs, m.nom_materia matnom, chm.fecini, chm.fecfin"
                    + ("4".equals(niv) ? ", CONCAT(d.nombre, ' ', d.apellido) nomdoc" : "")
                    + " FROM cur_hor_mat chm JOIN curso c ON c.id_curso = chm.id_curso JOIN horario h ON h.id_horario = chm.id_horario"
                    + " JOIN materia m ON m.id_materia = chm.id_materia JOIN cliente d ON d.id_cliente = chm.id_docente WHERE chm.estado = 1 AND "
                    + ("4".equals(niv) ? "EXISTS (SELECT 1 FROM curso_alumno ca WHERE ca.cur_hor_mat_id = chm.cur_hor_mat_id AND ca.id_alumno = ?)"
                    : "chm.id_docente = ?") + " ORDER BY chm.cur_hor_mat_id";
            r.add("datosarray", Servidor.sufijos(db.lista(sql, id), 1));
        }
        return r.toString();
    }

    // ops 9–11: {op, cur_num, hor_num, chm_num}
    private static String estado(String[] c, Db db, int estado, String desde) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("success", c.length == 4 && db.cambiar("UPDATE cur_hor_mat chm SET estado = ? WHERE chm.cur_hor_mat_id = ?"
                + " AND chm.id_curso = ? AND chm.id_horario = ? AND " + desde, estado, c[3], c[1], c[2]) == 1);
        return r.toString();
    }
}
