/*
 * Checks the dashboard Cliente_01 for each level passed to tablero. Level 1 shows the
 * administrator's counters, 2 the jefe's, 3 the docente's course picker, and 4 the alumno's
 * exercises and last score. Each expected number is read from the server's data through contar
 * when the assertion runs, so the checks follow whatever the data holds. Each test first waits
 * until one chosen field has text, and only then reads the rest.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TableroTest extends AppPrueba {

    @Test
    public void administradorVeLosConteos() throws Exception {
        Cliente_01 t = tablero("1");
        // The counters are read only after txt_24_24 has text, and the administrator's layout must
        // be the visible one.
        esperar(() -> !texto(t, R.id.admin_00_txt_24_24).isEmpty());
        assertEquals("Ana Admin", texto(t, R.id.admin_00_txt_01_01));
        assertEquals(View.VISIBLE, t.findViewById(R.id.inclu_lyt_c_administrador).getVisibility());
        // Clientes are counted per nivel_id and questions per estado, so each TextView is tied to
        // exactly one filter.
        assertEquals(contar("cliente WHERE nivel_id = 4"), texto(t, R.id.admin_00_txt_05_05));
        assertEquals(contar("cliente WHERE nivel_id = 3"), texto(t, R.id.admin_00_txt_06_06));
        assertEquals(contar("cliente WHERE nivel_id = 2"), texto(t, R.id.admin_00_txt_07_07));
        assertEquals(contar("pregunta WHERE estado = 1"), texto(t, R.id.admin_00_txt_08_08));
        assertEquals(contar("pregunta WHERE estado = 2"), texto(t, R.id.admin_00_txt_14_14));
        assertEquals(contar("pregunta WHERE estado = 4"), texto(t, R.id.admin_00_txt_19_19));
        assertEquals(contar("pregunta WHERE estado = 4 AND id_materia = 1"), texto(t, R.id.admin_00_txt_20_20));
        assertEquals(contar("pregunta"), texto(t, R.id.admin_00_txt_24_24));
    }

    @Test
    public void jefeVeSusConteos() throws Exception {
        Cliente_01 jefe = tablero("2");
        esperar(() -> !texto(jefe, R.id.jefe_00_txt_09_19).isEmpty());
        assertEquals(contar("cliente WHERE nivel_id = 4"), texto(jefe, R.id.jefe_00_txt_03_03));
        assertEquals(contar("pregunta"), texto(jefe, R.id.jefe_00_txt_09_19));
    }

    @Test
    public void alumnoVeSusEjerciciosYSuUltimoPuntaje() throws Exception {
        // Inserted before tablero builds the screen, so the dashboard's load already finds the
        // finished test and its score.
        pruebaRendida();
        Cliente_01 alumno = tablero("4");
        esperar(() -> !texto(alumno, R.id.alumno_00_txt_03_03).isEmpty());
        assertEquals("Andrés Alumno", texto(alumno, R.id.alumno_00_txt_01_01));
        // Exercises with estado 3 are left out of both per-subject counts.
        assertEquals(contar("pregunta WHERE id_alumno = 4 AND id_materia = 1 AND estado <> 3"), texto(alumno, R.id.alumno_00_txt_09_09));
        assertEquals(contar("pregunta WHERE id_alumno = 4 AND id_materia = 3 AND estado <> 3"), texto(alumno, R.id.alumno_00_txt_07_07));
        assertEquals("7", texto(alumno, R.id.alumno_00_txt_03_03)); // último puntaje

        Servidor.caido(true); // the request fails: the loading dialog closes and says to try again
        // A second dashboard for the same level is opened while the server is down; the first one
        // has already passed its checks.
        tablero("4");
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // the counts the server must show, read from its data
    private static String contar(String tablaYFiltro) throws Exception {
        // The argument is appended after FROM; for example, pregunta WHERE estado = 1 runs SELECT
        // COUNT(*) FROM pregunta WHERE estado = 1, and the count comes back as text to compare
        // with a TextView.
        return Servidor.sql("SELECT COUNT(*) FROM " + tablaYFiltro);
    }

    private static void pruebaRendida() throws Exception {
        // Creates test 1 with creador 3, then records alumno 4 in it with punt_tot 7, the value
        // asserted as the last score.
        Servidor.sql("INSERT INTO prueba (id_prueba, creador, mat_num, preg_num, tiempo_mat) VALUES (1, 3, 1, 10, 10)");
        Servidor.sql("INSERT INTO prueba_alumno (id_prueba, id_alumno, alumprub, punt_tot) VALUES (1, 4, 1, 7)");
    }

    @Test
    public void docenteEligeUnCurso() throws Exception {
        Cliente_01 t = tablero("3");
        Spinner cursos = t.findViewById(R.id.docente_00_spn_01_13);
        // Waits until the course spinner holds two entries; while it stays at position 0, the
        // course button answers with falta_seleccionar_curso.
        esperar(() -> cursos.getAdapter() != null && cursos.getAdapter().getCount() == 2);
        assertEquals(contar("pregunta WHERE id_docente = 3 AND id_materia = 1 AND estado <> 3"), texto(t, R.id.docente_00_txt_19_19));

        t.findViewById(R.id.docente_00_btn_04_16).performClick();
        assertEquals(s(R.string.falta_seleccionar_curso), toast());

        cursos.setSelection(1);
        // Choosing position 1 loads that course, and the buttons layout turning visible marks the
        // point where its fields can be read.
        esperar(() -> t.findViewById(R.id.rltlyt_buttons_00).getVisibility() == View.VISIBLE);
        assertEquals("Razonamiento verbal", texto(t, R.id.docente_00_txt_06_06));
        assertEquals("Primero A", texto(t, R.id.docente_00_txt_08_08));
        assertEquals(contar("curso_alumno WHERE cur_hor_mat_id = 1"), texto(t, R.id.docente_00_txt_11_11));
        // Counts the subject 1 questions of alumnos enrolled in cur_hor_mat 1, joining the two
        // tables on the alumno id.
        assertEquals(contar("pregunta pr JOIN curso_alumno ca ON ca.id_alumno = pr.id_alumno WHERE ca.cur_hor_mat_id = 1 AND pr.id_materia = 1"),
                texto(t, R.id.docente_00_txt_13_13));
    }
}
