/* Replacement of pruebaitems.php (loopj, parameter cnsl = "op_x@x_f1_m@m_f2…"): the lists that build a test, the
 * alumno's test codes and the creation of a test with its questions drawn from the stored ones; the alumno's pending
 * tests, taking one (open, submit); the results by alumno, course and test, and one alumno's answer sheet. One switch on op. */
package com.lanvivex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

class PruebaItems implements Servidor.Pagina {

    // questions that may be drawn: 1 premium, 2 básica (3 rechazada and 4 en revisión never)
    private static final String SORTEABLE = " AND p.estado IN (1, 2)";
    // the docente's own questions and those of the students of his course (ops 10–12: … num, doc_cur)
    private static final String DEL_DOCENTE = " AND (p.id_docente = ? OR p.id_alumno IN (SELECT id_alumno FROM curso_alumno WHERE cur_hor_mat_id = ?))";
    private static final String VAL_5 = "_n@n_";
    // now, as the stored "yyyy-MM-dd" + " " + "HH:mm:ss" of a test's window compare with it
    private static final String AHORA = "FORMATDATETIME(LOCALTIMESTAMP, 'yyyy-MM-dd HH:mm:ss')";
    // an alumno's test: p prueba, pa his assignment, c the creator
    private static final String ASIGNADA = " FROM prueba_alumno pa JOIN prueba p ON p.id_prueba = pa.id_prueba"
            + " JOIN cliente c ON c.id_cliente = p.creador WHERE pa.id_alumno = ?";

    // the courses in process (id = cur_hor_mat_id), under the two names (%s) the callers read
    private static final String CURSOS = "SELECT CONCAT(c.nom_curso, ' - ', m.nom_materia) %s, chm.cur_hor_mat_id %s FROM cur_hor_mat chm"
            + " JOIN curso c ON c.id_curso = chm.id_curso JOIN materia m ON m.id_materia = chm.id_materia WHERE chm.estado = 1 ORDER BY chm.cur_hor_mat_id";
    // tests to pick: "# id - creator - fecha fin"
    private static final String PRUEBAS = "SELECT CONCAT('# ', p.id_prueba, ' - ', c.nombre, ' ', c.apellido, ' - ', p.fecha_fin) nom_buscar,"
            + " p.id_prueba id_buscar FROM prueba p JOIN cliente c ON c.id_cliente = p.creador";
    // a result row (ops 27, 30, 33): test p by creator c, alumno a, his assignment pa (none in op 30 when not assigned)
    private static final String RESULTADO = "SELECT p.id_prueba id_prueb, COALESCE(pa.punt_tot, 0) punt_tot, p.preg_num, p.mat_num, p.fecha_fin,"
            + " p.nivel_creador niv, CONCAT(c.nombre, ' ', c.apellido) nom_cli, CONCAT(a.nombre, ' ', a.apellido) nom_alu,"
            + " COALESCE(pa.alumprub, 0) alumprub, a.id_cliente numalu, a.nivel_id nivalu FROM prueba p JOIN cliente c ON c.id_cliente = p.creador";
    private static final String DEL_ALUMNO = " JOIN prueba_alumno pa ON pa.id_prueba = p.id_prueba JOIN cliente a ON a.id_cliente = pa.id_alumno WHERE ";

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String[] c = Servidor.campos(p.getOrDefault("cnsl", ""));
        switch (c[0]) {
            case "2": // temas de una materia, con sus preguntas " (n)"
                return temas(db, c[1], "");
            case "10":
                return temas(db, c[1], DEL_DOCENTE, c[2], c[3]);
            case "3": // subtemas de un tema
                return subtemas(db, c[1], "");
            case "11":
                return subtemas(db, c[1], DEL_DOCENTE, c[2], c[3]);
            case "4": // start, cod, niv, num, materia, tema, subtema: preguntas de 20 en 20
                return preguntas(db, c, "");
            case "12": // … + doc_cur
                return preguntas(db, c, DEL_DOCENTE, c[4], c[8]);
            case "5": // todos los cursos (id = cur_hor_mat_id, como los del docente)
                return Servidor.filas(db.lista(String.format(CURSOS, "nom_listado", "id_listado"))).toString();
            case "17": // tiempos del código tipo 1 / 18 tipo 2
            case "18":
                return Servidor.filas(db.lista("SELECT nom_tiempo, num_tiempo FROM prueba_tiempo WHERE tipo = ? ORDER BY id_tiempo",
                        c[0].equals("17") ? 1 : 2)).toString();
            case "24": // código, tipo[, alumno]: 1 válido, 2 usado o vencido, 3 no existe
                return codigo(db, c[1], c[2]);
            case "26": // pendientes del alumno: asignadas, sin rendir, no vencidas por op 31 (prueb_proc 2)
                return arreglo(db.lista("SELECT p.id_prueba id_prueb, p.mat_num, p.preg_num, p.tiempo_mat, p.fecha_fin, p.hora_fin,"
                        + " CONCAT(c.nombre, ' ', c.apellido) creador, p.nivel_creador nivel, pa.prueb_proc" + ASIGNADA
                        + " AND pa.alumprub = 0 AND pa.prueb_proc <> 2 ORDER BY p.id_prueba", c[1]), Map.of());
            case "31": { // vence las pendientes del alumno cuyo fin pasó; da sus ids
                String vencidas = " AND pa.alumprub = 0 AND pa.prueb_proc <> 2 AND CONCAT(p.fecha_fin, ' ', p.hora_fin) < " + AHORA;
                List<Map<String, String>> filas = db.lista("SELECT p.id_prueba id_prueb" + ASIGNADA + vencidas, c[1]);
                db.cambiar("UPDATE prueba_alumno SET prueb_proc = 2 WHERE id_alumno = ? AND id_prueba IN (SELECT p.id_prueba"
                        + ASIGNADA + vencidas + ")", c[1], c[1]);
                return arreglo(filas, Map.of());
            }
            case "1": // alumno, prueba: abrirla
                return abrir(db, c[1], c[2]);
            case "22": // alumno, prueba, respuestas: entregarla
                return entregar(db, c[1], c[2], c[3]);
            case "27": // pruebas rendidas por el alumno, con su puntaje
                return arreglo(db.lista(RESULTADO + DEL_ALUMNO + "pa.id_alumno = ? AND pa.alumprub = 1 ORDER BY p.id_prueba", c[1]), Map.of());
            case "33": // todos los alumnos de la prueba, la hayan rendido o no
                return arreglo(db.lista(RESULTADO + DEL_ALUMNO + "p.id_prueba = ? ORDER BY nom_alu", c[1]), Map.of());
            case "30": { // curso, prueba: una fila por alumno del curso (alumprub 0 si no la rindió), cuántos son y cuántos la rindieron
                List<Map<String, String>> filas = db.lista(RESULTADO + " JOIN curso_alumno ca ON ca.cur_hor_mat_id = ? JOIN cliente a ON a.id_cliente = ca.id_alumno"
                        + " LEFT JOIN prueba_alumno pa ON pa.id_prueba = p.id_prueba AND pa.id_alumno = a.id_cliente WHERE p.id_prueba = ? ORDER BY nom_alu", c[1], c[2]);
                return arreglo(filas, Map.of("num_tot_alu", String.valueOf(filas.size()),
                        "num_pru_alu", String.valueOf(filas.stream().filter(f -> f.get("alumprub").equals("1")).count())));
            }
            case "28": // para buscar: 1 alumnos, 2 cursos, 3 pruebas
                return Servidor.filas(db.lista(c[1].equals("1") ? "SELECT CONCAT(nombre, ' ', apellido) nom_buscar, id_cliente id_buscar"
                        + " FROM cliente WHERE nivel_id = 4 ORDER BY nom_buscar" : c[1].equals("2") ? String.format(CURSOS, "nom_buscar", "id_buscar")
                        : PRUEBAS + " ORDER BY p.id_prueba")).toString();
            case "29": // pruebas asignadas al curso
                return Servidor.filas(db.lista(PRUEBAS + " JOIN prueba_curso pc ON pc.id_prueba = p.id_prueba WHERE pc.cur_hor_mat_id = ?"
                        + " ORDER BY p.id_prueba", c[1])).toString();
            case "23": // alumno, prueba: su hoja de respuestas
                return hoja(db, c[1], c[2]);
            case "6": case "7": case "8": case "9":
            case "13": case "14": case "15": case "16":
            case "19": case "20": case "21":
                return crear(db, Integer.parseInt(c[0]), c);
            default:
                return falla();
        }
    }

    private static String temas(Db db, String materia, String filtro, Object... doc) throws Exception {
        return Servidor.filas(db.lista("SELECT t.nom_tema, t.id_tema, CONCAT(' (', COUNT(p.id_pregunta), ')') num FROM tema t"
                + " LEFT JOIN pregunta p ON p.id_tema = t.id_tema" + SORTEABLE + filtro
                + " WHERE t.id_materia = ? GROUP BY t.id_tema, t.nom_tema ORDER BY t.id_tema", lista(doc, materia))).toString();
    }

    private static String subtemas(Db db, String tema, String filtro, Object... doc) throws Exception {
        return Servidor.filas(db.lista("SELECT s.nom_subtema, s.id_subtema, CONCAT(' (', COUNT(p.id_pregunta), ')') num, COUNT(p.id_pregunta) num_tot"
                + " FROM tema_subtema ts JOIN subtema s ON s.id_subtema = ts.id_subtema"
                + " LEFT JOIN pregunta p ON p.id_tema = ts.id_tema AND p.id_subtema = ts.id_subtema" + SORTEABLE + filtro
                + " WHERE ts.id_tema = ? GROUP BY s.id_subtema, s.nom_subtema ORDER BY s.id_subtema", lista(doc, tema))).toString();
    }

    private static String preguntas(Db db, String[] c, String filtro, Object... doc) throws Exception {
        List<Map<String, String>> filas = new ArrayList<>();
        for (Map<String, String> f : db.lista("SELECT p.id_pregunta, p.plantilla, p.resp_ok FROM pregunta p"
                + " WHERE p.id_materia = ? AND p.id_tema = ? AND p.id_subtema = ?" + SORTEABLE + filtro
                + " ORDER BY p.id_pregunta LIMIT 20 OFFSET ?", lista(c[5], c[6], c[7], doc, Integer.parseInt(c[1])))) {
            filas.add(Map.of("pregnum", f.get("id_pregunta"), "problemnom", Ejercicio.problema(f.get("plantilla"), f.get("resp_ok"))));
        }
        if (filas.isEmpty()) {
            return falla();
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.add("datosarray", Servidor.sufijos(filas, 1));
        return r.toString();
    }

    private static String codigo(Db db, String codigo, String tipo) throws Exception {
        String v = db.valor("SELECT CASE WHEN id_alumno IS NOT NULL OR vence < CURRENT_DATE THEN '2' ELSE '1' END"
                + " FROM prueba_codigo WHERE codigo = ? AND tipo = ?", codigo, tipo);
        return v == null ? "3" : v;
    }

    /*
     * Fields after the op: [1] num_mat [2] V_n@n_L_n@n_N_n@n_A [3] preguntas por materia [4] minutos [5] fecha inicio
     * [6] fecha fin [7] hora inicio [8] hora fin [9] cursos 1 todos | 2 elegidos | 3 código [10] ids de curso [11] sel_preg;
     * then 6/13/19: [12] cuántas por tema [13] temas [14] temas por materia [15] creador (+19: [16] código [17] tipo);
     * 7/14/20: [12] cuántas [13] temas [14] subtemas [15] por materia [16] creador (+20: [17] código [18] tipo);
     * 8/15: [12..15] ids verbal, lógico, numérico, atención ("0" ninguno) [16] creador; 9/16/21: [12] creador (+21: [13] código [14] tipo).
     */
    private static String crear(Db db, int op, String[] c) throws Exception {
        int modo = List.of(6, 13, 19).contains(op) ? 1 : List.of(8, 15).contains(op) ? 2 : List.of(7, 14, 20).contains(op) ? 3 : 4;
        int nivel = op <= 9 ? 2 : op <= 16 ? 3 : 4;
        int creador = modo == 4 ? 12 : modo == 1 ? 15 : 16;
        int porMateria = Integer.parseInt(c[3]);
        String[] cursos = c[9].equals("2") ? c[10].split(VAL_5) : new String[0];
        for (String curso : cursos) {
            Integer.parseInt(curso); // a course list the app lost ("null") stores nothing
        }
        if (nivel == 4 && !codigo(db, c[creador + 1], c[creador + 2]).equals("1")) {
            return falla();
        }
        // the questions of the test, materia 1 → 4
        List<List<String>> materias = new ArrayList<>();
        for (int m = 0; m < 4; m++) {
            materias.add(new ArrayList<>());
        }
        String[] marcadas = c[2].split(VAL_5);
        if (modo == 1 || modo == 3) {
            String[] cuantas = c[12].split(VAL_5);
            String[] temas = c[13].split(VAL_5);
            for (int i = 0; i < temas.length; i++) {
                int m = Integer.parseInt(db.valor("SELECT id_materia FROM tema WHERE id_tema = ?", temas[i]));
                boolean sorteada = modo == 1
                        ? sortear(db, materias.get(m - 1), Integer.parseInt(cuantas[i]), " AND p.id_tema = ?", temas[i])
                        : sortear(db, materias.get(m - 1), Integer.parseInt(cuantas[i]), " AND p.id_tema = ? AND p.id_subtema = ?",
                                temas[i], c[14].split(VAL_5)[i]);
                if (!sorteada) {
                    return falla();
                }
            }
        } else if (modo == 4) {
            for (int m = 1; m <= 4; m++) {
                if (!marcadas[m - 1].equals("0") && !sortear(db, materias.get(m - 1), porMateria, " AND p.id_materia = ?", m)) {
                    return falla();
                }
            }
        } else {
            for (int m = 1; m <= 4; m++) {
                if (!c[11 + m].equals("0")) {
                    materias.get(m - 1).addAll(List.of(c[11 + m].split(VAL_5)));
                }
            }
        }

        long id = db.insertar("INSERT INTO prueba (creador, nivel_creador, mat_num, preg_num, tiempo_mat, fecha_ini, hora_ini, fecha_fin, hora_fin,"
                        + " sel_preg, cursos, codigo) VALUES (?, ?, ?, ?, ?, ?, CONCAT(?, ':00'), ?, CONCAT(?, ':00'), ?, ?, ?)",
                c[creador], nivel, c[1], porMateria, Integer.parseInt(c[4]), c[5], c[7], c[6], c[8], modo, c[9],
                nivel == 4 ? c[creador + 1] : null);
        int ord = 0;
        for (List<String> preguntas : materias) {
            for (String pregunta : preguntas) {
                db.cambiar("INSERT INTO prueba_pregunta VALUES (?, ?, ?)", id, ++ord, pregunta);
            }
        }
        if (nivel == 4) { // the alumno's own test: consume his code
            db.cambiar("INSERT INTO prueba_alumno (id_prueba, id_alumno) VALUES (?, ?)", id, c[creador]);
            db.cambiar("UPDATE prueba_codigo SET id_alumno = ?, id_prueba = ? WHERE codigo = ?", c[creador], id, c[creador + 1]);
        } else {
            if (c[9].equals("1")) {
                db.cambiar("INSERT INTO prueba_curso SELECT CAST(? AS INT), cur_hor_mat_id FROM cur_hor_mat WHERE estado = 1", id);
            } else {
                for (String curso : cursos) {
                    db.cambiar("INSERT INTO prueba_curso VALUES (?, ?)", id, curso);
                }
            }
            db.cambiar("INSERT INTO prueba_alumno (id_prueba, id_alumno) SELECT DISTINCT CAST(? AS INT), ca.id_alumno FROM curso_alumno ca"
                    + " JOIN prueba_curso pc ON pc.cur_hor_mat_id = ca.cur_hor_mat_id WHERE pc.id_prueba = ?", id, id);
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("id_prueba", String.valueOf(id));
        return r.toString();
    }

    /*
     * Op 1: "1" not open yet; "2" closed, taken, expired or not his. Else it is marked started and its questions go, materia
     * 1 → 4, each with its instruction, its problem as text and its options.
     */
    private static String abrir(Db db, String alumno, String prueba) throws Exception {
        Map<String, String> t = db.fila("SELECT p.mat_num, p.preg_num, p.tiempo_mat, p.fecha_fin, p.hora_fin,"
                + " CASE WHEN pa.alumprub = 1 OR pa.prueb_proc = 2 OR CONCAT(p.fecha_fin, ' ', p.hora_fin) < " + AHORA + " THEN '2'"
                + " WHEN CONCAT(p.fecha_ini, ' ', p.hora_ini) > " + AHORA + " THEN '1' ELSE '0' END val"
                + ASIGNADA + " AND pa.id_prueba = ?", alumno, prueba);
        String val = t == null ? "2" : t.remove("val");
        if (!val.equals("0")) {
            return "{\"success\":false,\"val\":\"" + val + "\"}";
        }
        db.cambiar("UPDATE prueba_alumno SET prueb_proc = 1 WHERE id_alumno = ? AND id_prueba = ?", alumno, prueba);
        List<Map<String, String>> filas = new ArrayList<>();
        for (Map<String, String> f : db.lista("SELECT pp.ord_preg, q.id_pregunta, q.id_materia, s.enunciado, q.plantilla, q.id_subtema,"
                + " q.resp_a, q.resp_b, q.resp_c, q.resp_d, q.resp_ok FROM prueba_pregunta pp JOIN pregunta q ON q.id_pregunta = pp.id_pregunta"
                + " JOIN subtema s ON s.id_subtema = q.id_subtema WHERE pp.id_prueba = ? ORDER BY q.id_materia, pp.ord_preg", prueba)) {
            Map<String, String> g = new LinkedHashMap<>(Map.of("ord_preg", f.get("ord_preg"), "num_preg", f.get("id_pregunta"),
                    "num_mat", f.get("id_materia"), "nom_enu", f.get("enunciado"), "prob_nom", Ejercicio.problema(f.get("plantilla"), f.get("resp_ok"))));
            List<String> o = opciones(prueba, alumno, f);
            for (int i = 0; i < 5; i++) {
                g.put("resp_" + "abcde".charAt(i), o.get(i));
            }
            filas.add(g);
        }
        return arreglo(filas, t);
    }

    /** A question's options a–e as the alumno sees them: wrong ones and the right one shuffled, the same on every call; "" unused (Idéntico has two). */
    static List<String> opciones(String prueba, String alumno, Map<String, String> f) {
        List<String> o = new ArrayList<>(f.get("id_subtema").equals("48") ? List.of(f.get("resp_a"), f.get("resp_ok"))
                : List.of(f.get("resp_a"), f.get("resp_b"), f.get("resp_c"), f.get("resp_d"), f.get("resp_ok")));
        Collections.shuffle(o, new Random(Objects.hash(prueba, alumno, f.get("ord_preg"))));
        while (o.size() < 5) {
            o.add("");
        }
        return o;
    }

    /*
     * Op 23: the answers of a test the alumno took, materia 1 → 4: his answer ("SR" none) and its point, the question's names, instruction,
     * right answer and explanation, and in problemas the problem as text with the options in the order he saw them.
     */
    private static String hoja(Db db, String alumno, String prueba) throws Exception {
        Map<String, String> t = db.fila("SELECT pa.punt_tot, p.mat_num, p.preg_num FROM prueba_alumno pa JOIN prueba p ON p.id_prueba = pa.id_prueba"
                + " WHERE pa.id_alumno = ? AND pa.id_prueba = ? AND pa.alumprub = 1", alumno, prueba);
        if (t == null) {
            return falla();
        }
        List<Map<String, String>> filas = db.lista("SELECT pp.ord_preg, COALESCE(r.resp_cli, 'SR') resp_cli, COALESCE(r.resp_punt, 0) resp_punt,"
                + " m.nom_materia nom_mat, s.enunciado nom_enu, q.resp_ok, q.id_materia num_mat, q.cod, q.explicacion exp, te.nom_tema nom_tem,"
                + " s.nom_subtema nom_subtem, q.plantilla, q.id_subtema, q.resp_a, q.resp_b, q.resp_c, q.resp_d FROM prueba_pregunta pp"
                + " JOIN pregunta q ON q.id_pregunta = pp.id_pregunta JOIN materia m ON m.id_materia = q.id_materia JOIN tema te ON te.id_tema = q.id_tema"
                + " JOIN subtema s ON s.id_subtema = q.id_subtema LEFT JOIN prueba_respuesta r ON r.id_prueba = pp.id_prueba AND r.ord_preg = pp.ord_preg"
                + " AND r.id_alumno = ? WHERE pp.id_prueba = ? ORDER BY q.id_materia, pp.ord_preg", alumno, prueba);
        List<JsonObject> problemas = new ArrayList<>();
        for (Map<String, String> f : filas) {
            JsonObject o = new JsonObject();
            o.addProperty("prob_nom", Ejercicio.problema(f.get("plantilla"), f.get("resp_ok")));
            List<String> vistas = opciones(prueba, alumno, f);
            for (int i = 0; i < 5; i++) {
                o.addProperty("resp_" + "abcde".charAt(i), vistas.get(i));
            }
            problemas.add(o);
            f.keySet().removeAll(List.of("plantilla", "id_subtema", "resp_a", "resp_b", "resp_c", "resp_d"));
        }
        JsonObject r = JsonParser.parseString(arreglo(filas, t)).getAsJsonObject();
        JsonArray a = r.getAsJsonArray("array_tem_2");
        for (int i = 0; i < a.size(); i++) {
            a.get(i).getAsJsonObject().add("problemas_" + (i + 1), problemas.get(i));
        }
        return r.toString();
    }

    // op 22: answers "ord_y@y_pregunta_y@y_texto" joined by _n@n_, each graded against resp_ok ("SR" none); once taken, the same score again
    private static String entregar(Db db, String alumno, String prueba, String respuestas) throws Exception {
        String rendida = db.valor("SELECT alumprub FROM prueba_alumno WHERE id_alumno = ? AND id_prueba = ?", alumno, prueba);
        if (rendida == null) {
            return falla();
        }
        if (rendida.equals("0")) {
            for (String r : respuestas.split(VAL_5)) {
                String[] a = r.split("_y@y_", -1);
                db.cambiar("INSERT INTO prueba_respuesta SELECT pp.id_prueba, CAST(? AS INT), pp.ord_preg, ?, CASE WHEN TRIM(q.resp_ok) = TRIM(?)"
                        + " THEN 1 ELSE 0 END FROM prueba_pregunta pp JOIN pregunta q ON q.id_pregunta = pp.id_pregunta"
                        + " WHERE pp.id_prueba = ? AND pp.ord_preg = ?", alumno, a[2], a[2], prueba, a[0]);
            }
            db.cambiar("UPDATE prueba_alumno pa SET alumprub = 1, punt_tot = (SELECT COALESCE(SUM(r.resp_punt), 0) FROM prueba_respuesta r"
                    + " WHERE r.id_prueba = pa.id_prueba AND r.id_alumno = pa.id_alumno) WHERE id_alumno = ? AND id_prueba = ?", alumno, prueba);
        }
        return "{\"success\":true,\"punt_tot\":\""
                + db.valor("SELECT punt_tot FROM prueba_alumno WHERE id_alumno = ? AND id_prueba = ?", alumno, prueba) + "\"}";
    }

    // {"success":true, the values, "array_tem_2":[the rows, keys suffixed _1, _2…]}, or success false when no row
    private static String arreglo(List<Map<String, String>> filas, Map<String, String> valores) {
        if (filas.isEmpty()) {
            return falla();
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        valores.forEach(r::addProperty);
        r.add("array_tem_2", Servidor.sufijos(filas, 1));
        return r.toString();
    }

    // n questions at random from a topic or materia; a pool smaller than n is gone through again; none → false
    private static boolean sortear(Db db, List<String> destino, int n, String filtro, Object... valores) throws Exception {
        List<Map<String, String>> pool = db.lista("SELECT p.id_pregunta FROM pregunta p WHERE 1 = 1" + SORTEABLE + filtro + " ORDER BY RAND()", valores);
        for (int i = 0; i < n && !pool.isEmpty(); i++) {
            destino.add(pool.get(i % pool.size()).get("id_pregunta"));
        }
        return !pool.isEmpty();
    }

    // the SQL's parameters in order, the docente's pair (an array) spread in place
    private static Object[] lista(Object... partes) {
        List<Object> a = new ArrayList<>();
        for (Object o : partes) {
            a.addAll(o instanceof Object[] ? List.of((Object[]) o) : List.of(o));
        }
        return a.toArray();
    }

    private static String falla() {
        return "{\"success\":false}";
    }
}
