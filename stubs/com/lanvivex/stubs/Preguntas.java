/* Replacement of preguntas.php (loopj, parameter cnsl = "op_x@x_…"): ops 1, 2, 3, 5 fill Pregunta02's spinners, op 6 saves a new exercise. */
package com.lanvivex.stubs;

import java.util.Map;

class Preguntas implements Servidor.Pagina {

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String cnsl = p.getOrDefault("cnsl", "");
        String[] c = Servidor.campos(cnsl);
        switch (c[0]) {
            case "1": // materias
                return Servidor.filas(db.lista("SELECT id_materia, nom_materia FROM materia ORDER BY id_materia")).toString();
            case "2": // temas de la materia
                return Servidor.filas(db.lista("SELECT id_tema, nom_tema FROM tema WHERE id_materia = ? ORDER BY id_tema", c[1])).toString();
            case "3": // subtemas del tema
                return Servidor.filas(db.lista("SELECT s.id_subtema, s.nom_subtema FROM tema_subtema ts"
                        + " JOIN subtema s ON s.id_subtema = ts.id_subtema WHERE ts.id_tema = ? ORDER BY s.id_subtema", c[1])).toString();
            case "5": // docentes que dan la materia en los cursos (en proceso) del alumno
                return Servidor.filas(db.lista("SELECT d.nombre, d.apellido, cu.nom_curso, chm.cur_hor_mat_id, d.id_cliente"
                        + " FROM cur_hor_mat chm JOIN curso_alumno ca ON ca.cur_hor_mat_id = chm.cur_hor_mat_id"
                        + " JOIN cliente d ON d.id_cliente = chm.id_docente JOIN curso cu ON cu.id_curso = chm.id_curso"
                        + " WHERE chm.id_materia = ? AND ca.id_alumno = ? AND chm.estado = 1 ORDER BY chm.cur_hor_mat_id", c[1], c[2])).toString();
            case "6":
                return guardar(cnsl.split("_x@x_", 2)[1].split("_y@y_", -1), db);
            default:
                return "[]";
        }
    }

    // F1 alumno, F2 materia_m@m_tema_m@m_subtema, F3 docente, F4 plantilla, F5–F8 opciones a–d, F9 respuesta,
    // F10 tiempo, F11 explicación, F12 dificultad, F13 código, F14 nivel del autor, F15 jefe → id of the new exercise, "0" on failure;
    // an alumno's exercise waits for his docente's review (4), a docente's or jefe's is stored as premium (1)
    private static String guardar(String[] f, Db db) {
        try {
            String[] mts = f[1].split("_m@m_", -1);
            return String.valueOf(db.insertar("INSERT INTO pregunta (id_alumno, id_docente, id_jefe, nivel_autor, id_materia, id_tema,"
                    + " id_subtema, cod, plantilla, resp_a, resp_b, resp_c, resp_d, resp_ok, tiempo, explicacion, dificultad, estado)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    f[0], f[2], f[14], f[13], mts[0], mts[1], mts[2], f[12], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11],
                    f[13].equals("4") ? 4 : 1));
        } catch (Exception e) {
            return "0";
        }
    }
}
