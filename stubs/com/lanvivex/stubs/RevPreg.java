/* Replacement of rev_preg.php (loopj GET, cnsl = "op_x@x_f1_m@m_f2…"): a docente reviews the exercises his students saved "en revisión" (4). */
package com.lanvivex.stubs;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class RevPreg implements Servidor.Pagina {

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String[] c = Servidor.campos(p.getOrDefault("cnsl", ""));
        JsonObject r = new JsonObject();
        switch (c[0]) {
            case "1": { // 1_x@x_<docente>_m@m_<cur_hor_mat>: exercises of the course's students for this docente in its materia
                List<Map<String, String>> filas = db.lista("SELECT CONCAT(cl.nombre, ' ', cl.apellido) nombre, t.nom_tema tema,"
                        + " s.nom_subtema subtema, p.id_alumno numalum, p.id_pregunta numejer, p.cod numcod, p.id_pregunta numpreg,"
                        + " ROW_NUMBER() OVER (ORDER BY p.id_pregunta) numpregunta FROM pregunta p"
                        + " JOIN cur_hor_mat chm ON chm.id_docente = p.id_docente AND chm.id_materia = p.id_materia"
                        + " JOIN curso_alumno ca ON ca.cur_hor_mat_id = chm.cur_hor_mat_id AND ca.id_alumno = p.id_alumno"
                        + " JOIN cliente cl ON cl.id_cliente = p.id_alumno JOIN tema t ON t.id_tema = p.id_tema"
                        + " JOIN subtema s ON s.id_subtema = p.id_subtema"
                        + " WHERE p.id_docente = ? AND chm.cur_hor_mat_id = ? AND p.estado = 4 ORDER BY p.id_pregunta", c[1], c[2]);
                r.addProperty("success", !filas.isEmpty());
                if (!filas.isEmpty()) {
                    r.add("datosarray", Servidor.sufijos(filas, 1));
                }
                return r.toString();
            }
            case "2": { // 2_x@x_<pregunta>: the exercise as the docente reviews it
                Map<String, String> f = db.fila("SELECT s.enunciado nom_enu, p.plantilla, p.resp_a, p.resp_b, p.resp_c, p.resp_d, p.resp_ok,"
                        + " p.explicacion exp FROM pregunta p JOIN subtema s ON s.id_subtema = p.id_subtema WHERE p.id_pregunta = ?", c[1]);
                r.addProperty("success", f != null);
                if (f != null) {
                    f.put("prob_nom", Ejercicio.problema(f.remove("plantilla"), f.get("resp_ok")));
                    f.forEach(r::addProperty);
                }
                return r.toString();
            }
            case "3": // 3_x@x_<pregunta>_m@m_<estado>_m@m_<docente>: only his exercise still "en revisión"
                return db.cambiar("UPDATE pregunta SET estado = ? WHERE id_pregunta = ? AND id_docente = ? AND estado = 4",
                        c[2], c[1], c[3]) == 1 ? "1" : "0";
            default:
                r.addProperty("success", false);
                return r.toString();
        }
    }
}
