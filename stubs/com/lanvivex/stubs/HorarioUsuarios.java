/* Part of the replacement of horario.php (Horario): ops 12 and up, users and courses (Cliente08, AdapterListadoEdit). */
package com.lanvivex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class HorarioUsuarios {

    // un usuario como lo leen las filas de Cliente08; el nombre y la inicial son los del apellido
    private static final String USUARIO = "SELECT c.nivel_id AS usunivnum, CONCAT(c.apellido, ' ', c.nombre) AS usunom, "
            + "c.id_cliente AS usunum, c.celular AS usucel, c.correo AS usucor, "
            + "CASE c.nivel_id WHEN 4 THEN 'Alumno' WHEN 3 THEN 'Docente' WHEN 2 THEN 'Jefe' ELSE 'Administrador' END AS usuniv, "
            + "c.estado AS usuestnum, c.motivo AS obser, TRIM(CONCAT(k.nombre, ' ', k.apellido)) AS creadopor, "
            + "TRIM(CONCAT(c.ape_repre, ' ', c.nom_repre)) AS repnom, c.cor_repre AS repcor, c.cel_repre AS repcel "
            + "FROM cliente c LEFT JOIN cliente k ON k.id_cliente = c.creador WHERE ";
    private static final String INICIALES = "SELECT DISTINCT UPPER(LEFT(c.apellido, 1)) AS letra FROM cliente c WHERE ";
    // el docente y los alumnos de un curso (cur_hor_mat_id dos veces)
    private static final String CURSO = "(c.id_cliente IN (SELECT id_docente FROM cur_hor_mat WHERE cur_hor_mat_id = ?) "
            + "OR c.id_cliente IN (SELECT id_alumno FROM curso_alumno WHERE cur_hor_mat_id = ?))";
    private static final String INICIAL = " AND UPPER(c.apellido) LIKE ?";

    static String responder(int op, String[] c, Db db) throws Exception {
        switch (op) {
            case 12: // tipo de listado elegido; 3 → los cursos
                return !c[1].equals("3") ? "" : Servidor.filas(db.lista("SELECT CONCAT(cu.nom_curso, ' - ', m.nom_materia) AS nom_listado, "
                        + "h.cur_hor_mat_id AS id_listado FROM cur_hor_mat h JOIN curso cu ON cu.id_curso = h.id_curso "
                        + "JOIN materia m ON m.id_materia = h.id_materia WHERE h.estado <> 3 ORDER BY cu.nom_curso, m.nom_materia")).toString();
            case 13: // los del curso (jefe) / (docente)
            case 23:
                return lista(db, CURSO, c[1], c[1]);
            case 14:
                return lista(db, "c.nivel_id = 4");
            case 15:
                return lista(db, "c.nivel_id = 3");
            case 24:
                return lista(db, "c.nivel_id = 4 AND c.id_cliente = ?", c[1]);
            case 25:
                return lista(db, "c.nivel_id = 3 AND c.id_cliente = ?", c[1]);
            case 29: // apellido LIKE 'L%'
                return lista(db, "c.nivel_id = 4" + INICIAL, c[1]);
            case 30:
                return lista(db, "c.nivel_id = 3" + INICIAL, c[1]);
            case 31: // L%_m@m_3_m@m_curso
                return lista(db, CURSO + INICIAL, c[3], c[3], c[1]);
            case 26:
                return letras(db.lista(INICIALES + "c.nivel_id = 4 ORDER BY letra"));
            case 27:
                return letras(db.lista(INICIALES + "c.nivel_id = 3 ORDER BY letra"));
            case 28:
            case 32:
                return letras(db.lista(INICIALES + CURSO + " ORDER BY letra", c[1], c[1]));
            case 16: // desactivar / activar, con el motivo
            case 17:
                return exito(db.cambiar("UPDATE cliente SET estado = ?, motivo = ? WHERE id_cliente = ?", op == 16 ? 2 : 1, c[2], c[1]) == 1);
            case 18: // retirar al alumno del curso
                return exito(db.cambiar("DELETE FROM curso_alumno WHERE id_alumno = ? AND cur_hor_mat_id = ?", c[1], c[2]) == 1);
            case 19: // docentes y alumnos para los spinners y la búsqueda
            case 21:
                return Servidor.filas(db.lista("SELECT nombre, apellido, id_cliente FROM cliente WHERE nivel_id = ? ORDER BY apellido, nombre",
                        op == 19 ? 3 : 4)).toString();
            case 20: { // docenteAnterior_m@m_curso_m@m_docenteNuevo
                int hechos = db.cambiar("UPDATE cur_hor_mat SET id_docente = ? WHERE cur_hor_mat_id = ? AND id_docente = ? "
                        + "AND EXISTS (SELECT 1 FROM cliente WHERE id_cliente = ? AND nivel_id = 3)", c[3], c[2], c[1], c[3]);
                return hechos == 1 ? usuario(db, c[3]) : exito(false);
            }
            case 22: { // inscribir alumno_m@m_curso: val_tem 1 ya está en este curso, 2 ya está en otro curso en proceso
                if (db.valor("SELECT 1 FROM curso_alumno WHERE id_alumno = ? AND cur_hor_mat_id = ?", c[1], c[2]) != null) {
                    return rechazo("1");
                }
                if (db.valor("SELECT 1 FROM curso_alumno ca JOIN cur_hor_mat h ON h.cur_hor_mat_id = ca.cur_hor_mat_id "
                        + "WHERE ca.id_alumno = ? AND h.estado = 1 AND h.id_curso <> (SELECT id_curso FROM cur_hor_mat WHERE cur_hor_mat_id = ?)",
                        c[1], c[2]) != null) {
                    return rechazo("2");
                }
                int hechos = db.cambiar("INSERT INTO curso_alumno (cur_hor_mat_id, id_alumno) SELECT h.cur_hor_mat_id, c.id_cliente "
                        + "FROM cur_hor_mat h JOIN cliente c ON c.id_cliente = ? AND c.nivel_id = 4 WHERE h.cur_hor_mat_id = ?", c[1], c[2]);
                return hechos == 1 ? usuario(db, c[1]) : rechazo("0");
            }
            default:
                return exito(false);
        }
    }

    // {"success":true,"datosarray":[{usunom_1…},…]} o, sin filas, val "1" (no hay usuarios)
    private static String lista(Db db, String filtro, Object... args) throws Exception {
        List<Map<String, String>> filas = db.lista(USUARIO + filtro + " ORDER BY c.nivel_id, c.apellido, c.nombre", args);
        return filas.isEmpty() ? LoginApp.falla(new JsonObject(), "1") : datos(Servidor.sufijos(filas, 1));
    }

    private static String letras(List<Map<String, String>> filas) {
        JsonArray a = new JsonArray();
        filas.forEach(f -> a.add(f.get("letra")));
        return a.isEmpty() ? LoginApp.falla(new JsonObject(), "1") : datos(a);
    }

    private static String datos(JsonArray a) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.add("datosarray", a);
        return r.toString();
    }

    // one user, keys with a bare "_" (ops 20 and 22)
    private static String usuario(Db db, String id) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        db.fila(USUARIO + "c.id_cliente = ?", id).forEach((k, v) -> r.addProperty(k + "_", v));
        return r.toString();
    }

    private static String exito(boolean si) {
        JsonObject r = new JsonObject();
        r.addProperty("success", si);
        return r.toString();
    }

    private static String rechazo(String val) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("val_tem", val);
        return r.toString();
    }
}
