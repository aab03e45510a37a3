/* Replacement of preguntascargar.php (loopj, cnsl = "op_x@x_tipo_x@x_estado_x@x_str_m@m_ini…"): Pregunta03's spinner
 * lists (ops 1, 2, 10, 13) and its pages of stored exercises, 20 a page (ops 3, 6–9, 11, 12, 14–16).
 * Exercises "en revisión" (estado 4) are never listed. */
package com.lanvivex.stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class PreguntasCargar implements Servidor.Pagina {

    private static final int PAGINA = 20;
    // the author's id, by the author's level: alumno, docente, else jefe/administrador
    private static final String AUTOR = "CASE p.nivel_autor WHEN 4 THEN p.id_alumno WHEN 3 THEN p.id_docente ELSE p.id_jefe END";
    private static final String MATERIA_CURSO = "p.id_materia = (SELECT id_materia FROM cur_hor_mat WHERE cur_hor_mat_id = ?)";
    // a course's exercises: its alumnos' and its docente's, in its materia
    private static final String DEL_CURSO = MATERIA_CURSO + " AND (p.nivel_autor = 4 AND p.id_alumno IN"
            + " (SELECT id_alumno FROM curso_alumno WHERE cur_hor_mat_id = ?) OR p.nivel_autor = 3 AND p.id_docente ="
            + " (SELECT id_docente FROM cur_hor_mat WHERE cur_hor_mat_id = ?))";
    private static final String CURSOS = "SELECT CONCAT(c.nom_curso, ' - ', m.nom_materia) nom_listado, chm.cur_hor_mat_id id_listado"
            + " FROM cur_hor_mat chm JOIN curso c ON c.id_curso = chm.id_curso JOIN materia m ON m.id_materia = chm.id_materia";

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String[] x = p.getOrDefault("cnsl", "").split("_x@x_", -1);
        String[] f = x[x.length - 1].split("_m@m_", -1);
        switch (x[0]) {
            case "1": // 1_x@x_1_x@x_1_x@x_T: 1 alumnos, 2 docentes, 3 cursos, 5 categorías
                switch (x[3]) {
                    case "1":
                    case "2":
                        return lista(db, "SELECT CONCAT(nombre, ' ', apellido) nom_listado, id_cliente id_listado FROM cliente"
                                + " WHERE nivel_id = ? ORDER BY apellido, nombre", x[3].equals("1") ? 4 : 3);
                    case "3":
                        return lista(db, CURSOS + " WHERE chm.estado <> 3 ORDER BY chm.cur_hor_mat_id");
                    default:
                        return lista(db, "SELECT nom_materia nom_listado, id_materia id_listado FROM materia ORDER BY id_materia");
                }
            case "2": // 2_x@x_1_x@x_1_x@x_6_m@m_materia: temas | 7_m@m_tema: subtemas
                return f[0].equals("6")
                        ? lista(db, "SELECT nom_tema nom_listado, id_tema id_listado FROM tema WHERE id_materia = ? ORDER BY id_tema", f[1])
                        : lista(db, "SELECT s.nom_subtema nom_listado, s.id_subtema id_listado FROM subtema s JOIN tema_subtema ts"
                                + " ON ts.id_subtema = s.id_subtema WHERE ts.id_tema = ? ORDER BY s.id_subtema", f[1]);
            case "10": // 10_x@x_cur_x@x_docente_x@x_1: the alumnos of the docente's course
                return lista(db, "SELECT CONCAT(c.nombre, ' ', c.apellido) nom_listado, c.id_cliente id_listado FROM curso_alumno ca"
                        + " JOIN cliente c ON c.id_cliente = ca.id_alumno JOIN cur_hor_mat chm ON chm.cur_hor_mat_id = ca.cur_hor_mat_id"
                        + " WHERE ca.cur_hor_mat_id = ? AND chm.id_docente = ? ORDER BY c.apellido, c.nombre", x[1], x[2]);
            case "13": // 13_x@x_1_x@x_alumno_x@x_1: the alumno's courses
                return lista(db, CURSOS + " JOIN curso_alumno ca ON ca.cur_hor_mat_id = chm.cur_hor_mat_id"
                        + " WHERE ca.id_alumno = ? AND chm.estado <> 3 ORDER BY chm.cur_hor_mat_id", x[2]);
            default:
                return pagina(db, x[0], x[2], f);
        }
    }

    private static String lista(Db db, String sql, Object... args) throws Exception {
        return Servidor.filas(db.lista(sql, args)).toString();
    }

    // f = str, ini (1/4 first page, 2 next page), the op's fields…, and on a next page the start last
    private static String pagina(Db db, String op, String estado, String[] f) throws Exception {
        int inicio = f[1].equals("2") ? Integer.parseInt(f[f.length - 1]) : 0;
        String filtro;
        List<Object> args = new ArrayList<>(Arrays.asList(f[0]));
        switch (op) {
            case "3": // jefe: by alumno
                filtro = "p.nivel_autor = 4 AND p.id_alumno = ?";
                break;
            case "6": // jefe: by docente
                filtro = "p.nivel_autor = 3 AND p.id_docente = ?";
                break;
            case "7": // jefe: by course; 14 alumno: by one of his courses
            case "14":
                filtro = DEL_CURSO;
                args.add(f[0]);
                args.add(f[0]);
                break;
            case "9": // jefe: by categoría, depth f[0]: 1 materia, 2 + tema, 3 + subtema
                filtro = "p.id_materia = ?" + (f[0].equals("1") ? "" : " AND p.id_tema = ?") + (f[0].equals("3") ? " AND p.id_subtema = ?" : "");
                args = new ArrayList<>(Arrays.asList(f).subList(2, 2 + Integer.parseInt(f[0])));
                break;
            case "11": // docente: an alumno of his course, in its materia
                filtro = "p.nivel_autor = 4 AND p.id_alumno = ? AND " + MATERIA_CURSO;
                args.add(f[2]);
                break;
            case "12": // docente: his own, in his course's materia
                filtro = AUTOR + " = ? AND " + MATERIA_CURSO;
                args.add(f[2]);
                break;
            default: // 8 jefe, 15 alumno: own; 16 alumno: own rejected
                filtro = AUTOR + " = ?";
                break;
        }
        filtro += " AND p.estado <> 4";
        String total = db.valor("SELECT COUNT(*) FROM pregunta p WHERE " + filtro, args.toArray());
        args.add(estado);
        filtro += " AND p.estado = ?";
        String totalEstado = db.valor("SELECT COUNT(*) FROM pregunta p WHERE " + filtro, args.toArray());
        List<Map<String, String>> filas = db.lista("SELECT p.id_materia matnum, m.nom_materia matnom, p.id_tema temnum, t.nom_tema temnom,"
                + " p.id_subtema subtemnum, s.nom_subtema subtemnom, " + AUTOR + " clinum, CONCAT(c.nombre, ' ', c.apellido) clinom,"
                + " p.id_pregunta pregnum, p.id_pregunta ejenum, p.resp_ok repsnom, p.cod tippregnum, p.estado estad,"
                + " CASE p.nivel_autor WHEN 4 THEN 'Alumno' WHEN 3 THEN 'Docente' WHEN 2 THEN 'Jefe' ELSE 'Administrador' END nivnom,"
                + " s.enunciado enunnom, p.id_pregunta problemnum, p.plantilla"
                + " FROM pregunta p JOIN materia m ON m.id_materia = p.id_materia JOIN tema t ON t.id_tema = p.id_tema"
                + " JOIN subtema s ON s.id_subtema = p.id_subtema LEFT JOIN cliente c ON c.id_cliente = " + AUTOR
                + " WHERE " + filtro + " ORDER BY p.id_pregunta LIMIT " + PAGINA + " OFFSET " + inicio, args.toArray());
        JsonObject r = new JsonObject();
        r.addProperty("success", !filas.isEmpty());
        if (filas.isEmpty()) {
            r.addProperty("val_tem", "1");
            return r.toString();
        }
        for (Map<String, String> fila : filas) {
            fila.put("problemnom", Ejercicio.problema(fila.remove("plantilla"), fila.get("repsnom")));
        }
        r.addProperty("total", total);
        r.addProperty("total_a", totalEstado);
        r.add("datosarray", Servidor.sufijos(filas, inicio + 1));
        return r.toString();
    }
}
