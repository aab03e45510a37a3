/*
 * Drives the screens that create a test, end to end, against the stub server reset by AppPrueba.
 * Each test enters through a dashboard or, in one case, builds Prueba01 straight from extras. It
 * fills the Prueba01 form or picks questions one by one in Prueba01_escpreg, then taps create. The
 * new test's id is read from the toast, and the rows the server wrote are checked with
 * Servidor.sql. The helpers clic, elegir and correr idle the main looper after every action, so
 * server replies, spinner callbacks and layout passes have run before anything is asserted. State
 * is shared through Robolectric's latest toast and its list of shown dialogs, which is why dialogs
 * opened by the pickers are dismissed once used.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Creating tests: Prueba01 and Prueba01_escpreg from each dashboard, against pruebaitems.php (PruebaItems). */
public class CrearPruebaTest extends AppPrueba {

    /**
     * Jefe (client 2) creates a test on one materia, by topics, sent to one chosen course.
     */
    @Test
    public void jefeCreaPruebaPorTemasParaUnCursoElegido() throws Exception {
        Prueba01 p = jefe();
        formulario(p, R.id.prueba_01_rdbtn_01_04, R.id.prueba_01_chkbx_04_13);
        clic(p, R.id.prueba_01_rdbtn_14_59); // cursos elegidos (op 5)
        elegir(p, R.id.prueba_01_spn_04_60, 1);
        clic(p, R.id.prueba_01_rdbtn_09_27); // por temas: sinónimos y antónimos, 5 y 5
        elegir(p, R.id.prueba_01_spn_02_31, 1);
        elegir(p, R.id.prueba_01_spn_02_31, 2);

        String id = crear(p, Cliente_01.class);
        // The row holds creator 2 at level 2, 1 materia, 10 questions, 15 minutes and the window
        // that formulario set. It ends with sel_preg 1 for the by-topic mode and cursos 2 for the
        // chosen-course option.
        assertEquals("2|2|1|10|15|2027-01-10|08:00:00|2027-01-11|09:00:00|1|2",
                sql("SELECT CONCAT_WS('|', creador, nivel_creador, mat_num, preg_num, tiempo_mat, fecha_ini, hora_ini, fecha_fin, hora_fin,"
                        + " sel_preg, cursos) FROM prueba WHERE id_prueba = ?", id));
        // With two topics and 10 questions, each topic gets 5. In ord_preg order the five from
        // topic 1 come first, then the five from topic 2.
        assertEquals("1,1,1,1,1,2,2,2,2,2", preguntas(id, "p.id_tema"));
        delCurso1(id);
    }

    /**
     * The subtopic mode records sel_preg 3.
     */
    @Test
    public void jefeCreaPruebaPorSubtemas() throws Exception {
        Prueba01 p = jefe();
        formulario(p, R.id.prueba_01_rdbtn_01_04, R.id.prueba_01_chkbx_02_11);
        clic(p, R.id.prueba_01_rdbtn_13_58);
        clic(p, R.id.prueba_01_rdbtn_11_30); // lógico, tema porcentajes (4) → subtema 20, con 8 de sus 10 preguntas
        elegir(p, R.id.prueba_01_spn_02_31, 2);
        // The subtopic spinner's label carries the number of usable questions it holds, here 8.
        assertEquals("Ganancia y pérdida (8)", elegir(p, R.id.prueba_01_spn_03_32, 1));

        String id = crear(p, Cliente_01.class);
        assertEquals("3", sql("SELECT sel_preg FROM prueba WHERE id_prueba = ?", id));
        // Ten rows of the test fall in topic 4, subtopic 20, yet only 8 distinct questions are
        // linked to the test. The 10 slots are therefore filled by reusing some of the 8 questions
        // in state 1 or 2.
        assertEquals("10", sql("SELECT COUNT(*) FROM prueba_pregunta pp JOIN pregunta p ON p.id_pregunta = pp.id_pregunta"
                + " WHERE pp.id_prueba = ? AND p.id_tema = 4 AND p.id_subtema = 20 AND p.estado IN (1, 2)", id));
        assertEquals("8", sql("SELECT COUNT(DISTINCT id_pregunta) FROM prueba_pregunta WHERE id_prueba = ?", id)); // sin 99, en revisión
    }

    /**
     * Jefe creates a random test over two materias for all courses.
     */
    @Test
    public void jefeCreaPruebaAlAzarParaTodosLosCursos() throws Exception {
        Prueba01 p = jefe();
        formulario(p, R.id.prueba_01_rdbtn_02_05, R.id.prueba_01_chkbx_04_13, R.id.prueba_01_chkbx_02_11);
        clic(p, R.id.prueba_01_rdbtn_14_59);
        elegir(p, R.id.prueba_01_spn_04_60, 1);
        RecyclerView temas = p.findViewById(R.id.prueba_01_rclvw_01_36), cursos = p.findViewById(R.id.prueba_01_rclvw_02_62);
        // Choosing one course fills the course list with 1 row. Switching to all courses must
        // empty it and must not hand the course adapter to the topics list.
        assertEquals(1, cursos.getAdapter().getItemCount());
        clic(p, R.id.prueba_01_rdbtn_13_58); // todos: la lista de cursos se vacía, la de temas no la recibe
        assertEquals(0, cursos.getAdapter().getItemCount());
        assertFalse(temas.getAdapter() instanceof AdapterPrueba_curs);
        clic(p, R.id.prueba_01_rdbtn_12_31);

        String id = crear(p, Cliente_01.class);
        // 2 materias, 10 questions, sel_preg 4 for random, cursos 1 for all courses.
        assertEquals("2|10|4|1", sql("SELECT CONCAT_WS('|', mat_num, preg_num, sel_preg, cursos) FROM prueba WHERE id_prueba = ?", id));
        // Ten questions per materia, materia 1 first: 20 digits once the commas are removed.
        assertEquals("1".repeat(10) + "2".repeat(10), preguntas(id, "p.id_materia").replace(",", ""));
        // No question outside states 1 and 2 is drawn.
        assertEquals("0", sql("SELECT COUNT(*) FROM prueba_pregunta pp JOIN pregunta p ON p.id_pregunta = pp.id_pregunta"
                + " WHERE pp.id_prueba = ? AND p.estado NOT IN (1, 2)", id));
        // Every student enrolled in any active course schedule (estado 1) receives the test, each
        // listed once.
        assertEquals(sql("SELECT LISTAGG(DISTINCT ca.id_alumno, ',') WITHIN GROUP (ORDER BY ca.id_alumno) FROM curso_alumno ca"
                + " JOIN cur_hor_mat chm ON chm.cur_hor_mat_id = ca.cur_hor_mat_id WHERE chm.estado = 1"), alumnos(id));
    }

    /**
     * Jefe builds the question list by hand in Prueba01_escpreg.
     */
    @Test
    public void jefeEscogeLasPreguntas() throws Exception {
        Prueba01 p = jefe();
        formulario(p, R.id.prueba_01_rdbtn_01_04, R.id.prueba_01_chkbx_04_13);
        clic(p, R.id.prueba_01_rdbtn_13_58);
        clic(p, R.id.prueba_01_rdbtn_10_28);
        Prueba01_escpreg e = abrir(p, R.id.prueba_01_btn_01_34, Prueba01_escpreg.class);
        elegir(e, R.id.prueba_01escpreg_spn_01_02, 1);
        // A subtopic with no questions: opening its picker gives toast t_preguntas03_01, and the
        // dialog's button prueba_ale_00_btn_02_05 is then tapped.
        elegir(e, R.id.prueba_01escpreg_spn_02_03, 3); // analogías: subtema sin preguntas
        elegir(e, R.id.prueba_01escpreg_spn_03_04, 1);
        clic(e, R.id.prueba_01escpreg_imgbtn_01_05);
        esperar(() -> s(R.string.t_preguntas03_01).equals(toast()));
        dialogo(R.id.prueba_ale_00_btn_02_05).performClick();
        elegir(e, R.id.prueba_01escpreg_spn_02_03, 1); // sinónimos: 12 para escoger, no la rechazada ni la que está en revisión
        elegir(e, R.id.prueba_01escpreg_spn_03_04, 1);
        // Ten questions are added from the first subtopic; they must be the ten lowest ids among
        // its questions in states 1 and 2.
        List<String> ids = escoger(e, 10);
        assertEquals(primeros10("pregunta WHERE id_subtema = 1 AND estado IN (1, 2)"), ids.toString());
        // An eleventh add is refused with t_prueba01_escpreg_02, and the counter stays at 10.
        agregar(dialogo(R.id.prueba_ale_00_rclvw_01_02)); // la lista de 10 ya está llena
        assertEquals(s(R.string.t_prueba01_escpreg_02), toast());
        assertEquals("10", texto(e, R.id.prueba_01escpreg_txt_04_10da));

        String id = crear(e, R.id.prueba_01escpreg_btn_01_13, Cliente_01.class);
        // The test keeps the questions in the order they were picked.
        assertEquals(String.join(",", ids), preguntas(id, "p.id_pregunta"));
        // Picking by hand records sel_preg 2; cursos 1 here.
        assertEquals("2|1", sql("SELECT CONCAT_WS('|', sel_preg, cursos) FROM prueba WHERE id_prueba = ?", id));
    }

    /**
     * Docente (client 3) creates a test for the course chosen on the dashboard.
     */
    @Test
    public void docenteEscogeLasPreguntasDeSuCurso() throws Exception {
        Cliente_01 t = tablero("3");
        Spinner cursos = t.findViewById(R.id.docente_00_spn_01_13);
        // Row 0 of the course spinner is not a course, so the wait is for a second row. Its pick
        // is what shows the dashboard buttons.
        esperar(() -> cursos.getAdapter() != null && cursos.getAdapter().getCount() > 1);
        cursos.setSelection(1);
        esperar(() -> t.findViewById(R.id.rltlyt_buttons_00).getVisibility() == View.VISIBLE);
        Prueba01 p = abrir(t, R.id.docente_00_btn_06_18, Prueba01.class);
        // For a docente, Prueba01 opens already set to the course's materia, 10 questions and 10
        // minutes; only the hours are set here.
        assertTrue(((CheckBox) p.findViewById(R.id.prueba_01_chkbx_04_13)).isChecked()); // su materia, 10 preguntas, 10 min, hoy
        assertEquals("10", texto(p, R.id.prueba_01_edt_01_22));
        hora(p, R.id.prueba_01_btn_06_51, 8);
        hora(p, R.id.prueba_01_btn_07_53, 9);
        clic(p, R.id.prueba_01_rdbtn_10_28);
        Prueba01_escpreg e = abrir(p, R.id.prueba_01_btn_01_34, Prueba01_escpreg.class);
        elegir(e, R.id.prueba_01escpreg_spn_01_02, 1);
        // A docente may draw from topic 1 questions in states 1 or 2 that they wrote themselves,
        // or that a student of course schedule 1 wrote.
        String suyas = "pregunta WHERE id_tema = 1 AND estado IN (1, 2)"
                + " AND (id_docente = 3 OR id_alumno IN (SELECT id_alumno FROM curso_alumno WHERE cur_hor_mat_id = 1))";
        // The spinner label's count must match the same filter.
        assertEquals("Sinónimos (" + sql("SELECT COUNT(*) FROM " + suyas) + ")", elegir(e, R.id.prueba_01escpreg_spn_02_03, 1)); // las suyas y las de sus alumnos (op 10)
        elegir(e, R.id.prueba_01escpreg_spn_03_04, 1);
        List<String> ids = escoger(e, 10);
        assertEquals(primeros10(suyas), ids.toString());

        String id = crear(e, R.id.prueba_01escpreg_btn_01_13, Cliente_01.class);
        // Level 3 creator, 1 materia, 10 minutes, cursos 2, and only course 1 with its students.
        assertEquals("3|1|10|2", sql("SELECT CONCAT_WS('|', nivel_creador, mat_num, tiempo_mat, cursos) FROM prueba WHERE id_prueba = ?", id));
        assertEquals(String.join(",", ids), preguntas(id, "p.id_pregunta"));
        delCurso1(id);
    }

    /**
     * Alumno (client 4) enters a code and creates their own test by subtopics.
     */
    @Test
    public void alumnoConCodigoCreaSuPruebaPorSubtemas() throws Exception {
        Prueba01_alumno a = pendientes();
        codigo("ABC1234");
        // A valid code shows Txt_codigopru_05 in the dialog. Only after the main looper's clock
        // moves 6 seconds does the next activity appear as started.
        esperar(() -> dialogo(R.id.Txt_codigopru_05).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The code reaches Prueba01 as the extra cdg_txt, and Prueba01 is built with that same
        // intent.
        assertEquals("ABC1234", intent.getStringExtra("cdg_txt"));
        Prueba01 p = Robolectric.buildActivity(Prueba01.class, intent).setup().get();

        clic(p, R.id.prueba_01_rdbtn_01_04);
        clic(p, R.id.prueba_01_chkbx_04_13);
        clic(p, R.id.prueba_01_rdbtn_05_16);
        clic(p, R.id.prueba_01_rdbtn_11_30); // 10 preguntas: subtemas sinónimos y antónimos
        elegir(p, R.id.prueba_01_spn_02_31, 1);
        elegir(p, R.id.prueba_01_spn_03_32, 1);
        elegir(p, R.id.prueba_01_spn_02_31, 2);
        elegir(p, R.id.prueba_01_spn_03_32, 1);
        // Worked value: 10 questions at 30 seconds each is 300 s, which is the tiempo_mat of 5
        // checked below.
        assertEquals("30 segundos por pregunta", elegir(p, R.id.prueba_01_spn_05_65, 2)); // op 17

        String id = crear(p, Prueba02.class);
        // Creator and level are both 4, sel_preg 3 is by subtopics, cursos 3 here, and the code is
        // stored with the test.
        assertEquals("4|4|5|3|3|ABC1234", sql("SELECT CONCAT_WS('|', creador, nivel_creador, tiempo_mat, sel_preg, cursos, codigo)"
                + " FROM prueba WHERE id_prueba = ?", id));
        // Two subtopics, five questions each, in that order.
        assertEquals("1,1,1,1,1,2,2,2,2,2", preguntas(id, "p.id_subtema"));
        // Only the student who entered the code receives the test.
        assertEquals("4", alumnos(id));
        // prueba_codigo ties the code to the student and to the new test.
        assertEquals("4|" + id, sql("SELECT CONCAT_WS('|', id_alumno, id_prueba) FROM prueba_codigo WHERE codigo = 'ABC1234'"));
    }

    /**
     * Prueba01 is built straight from the extras a four-materia code would give, without the
     * dashboard.
     */
    @Test
    public void alumnoConCodigoDeCuatroMateriasCreaPruebaAlAzar() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Prueba01.class).putExtra("nom", "Andrés Alumno")
                .putExtra("niv", "4").putExtra("oly", "4").putExtra("cdg", "2").putExtra("cdg_txt", "ABCD1234");
        Prueba01 p = Robolectric.buildActivity(Prueba01.class, intent).setup().get();
        clic(p, R.id.prueba_01_rdbtn_04_07);
        clic(p, R.id.prueba_01_rdbtn_08_19);
        // Worked value: 10 minutes × 4 materias gives tiempo_mat 40.
        elegir(p, R.id.prueba_01_spn_05_65, 1); // op 18: 10 min × 4
        clic(p, R.id.prueba_01_rdbtn_12_31);

        String id = crear(p, Prueba02.class);
        // 4 materias, 40 questions each, 40 minutes, sel_preg 4 (random).
        assertEquals("4|40|40|4", sql("SELECT CONCAT_WS('|', mat_num, preg_num, tiempo_mat, sel_preg) FROM prueba WHERE id_prueba = ?", id));
        // 160 questions, forty per materia, grouped by materia in order 1 to 4.
        assertEquals("1".repeat(40) + "2".repeat(40) + "3".repeat(40) + "4".repeat(40), preguntas(id, "p.id_materia").replace(",", ""));
        assertEquals("4", sql("SELECT id_alumno FROM prueba_codigo WHERE codigo = 'ABCD1234'"));
    }

    /**
     * The code dialog's checks, in the order it applies them.
     */
    @Test
    public void codigoVacioCortoInvalidoYUsado() throws Exception {
        Prueba01_alumno a = pendientes();
        // An empty code and a four-character code are rejected at once, with no wait for the
        // server.
        codigo("");
        assertEquals(s(R.string.t_prueba01_alum_01), toast());
        codigo("AB12");
        assertEquals(s(R.string.t_prueba01_alum_02), toast());
        // An unknown code is rejected by the server, and no activity starts.
        codigo("XYZ9999");
        esperar(() -> s(R.string.t_prueba01_alum_03).equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A code already used gets codigo_mensaje_7 and returns to the dashboard.
        codigo("USA1234");
        esperar(() -> s(R.string.codigo_mensaje_7).equals(toast()));
        assertEquals(Cliente_01.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Rules the form enforces before anything reaches the server, then one refusal from the
     * server.
     */
    @Test
    public void reglasDeMateriasFechasHorasYTemas() throws Exception {
        Prueba01 p = jefe();
        clic(p, R.id.prueba_01_rdbtn_02_05);
        clic(p, R.id.prueba_01_chkbx_04_13);
        clic(p, R.id.prueba_01_chkbx_02_11);
        // A third materia in a two-materia test is refused with a toast and left unchecked.
        clic(p, R.id.prueba_01_chkbx_03_12); // una tercera materia en una prueba de dos
        assertEquals(s(R.string.t_prueba01_01), toast());
        assertFalse(((CheckBox) p.findViewById(R.id.prueba_01_chkbx_03_12)).isChecked());
        clic(p, R.id.prueba_01_rdbtn_05_16);
        ((EditText) p.findViewById(R.id.prueba_01_edt_01_22)).setText("20");

        fecha(p, R.id.prueba_01_btn_04_44, 10);
        hora(p, R.id.prueba_01_btn_06_51, 9);
        // Same start day and an end hour before the start: toast t_horario04_02 and hora_error in
        // the end-hour label.
        hora(p, R.id.prueba_01_btn_07_53, 8); // mismo día, fin antes del inicio
        assertEquals(s(R.string.t_horario04_02), toast());
        assertEquals(s(R.string.hora_error), texto(p, R.id.prueba_01_txt_16_54));
        // An end date the day before the start date gives t_horario04_01 and fecha_error.
        fecha(p, R.id.prueba_01_btn_05_46, 9);
        assertEquals(s(R.string.t_horario04_01), toast());
        assertEquals(s(R.string.fecha_error), texto(p, R.id.prueba_01_txt_13_47));
        // The dates and hours are made valid again, so the later steps test only topics.
        fecha(p, R.id.prueba_01_btn_05_46, 11);
        hora(p, R.id.prueba_01_btn_07_53, 10);
        clic(p, R.id.prueba_01_rdbtn_13_58);

        clic(p, R.id.prueba_01_rdbtn_09_27);
        // At most 5 topics for verbal: the sixth pick gives t_prueba01_04, and the list keeps 5.
        elegir(p, R.id.prueba_01_spn_01_30, 2); // verbal: a lo más 5 temas
        for (int i = 1; i <= 6; i++) {
            elegir(p, R.id.prueba_01_spn_02_31, i);
        }
        assertEquals(s(R.string.t_prueba01_04), toast());
        assertEquals(5, ((RecyclerView) p.findViewById(R.id.prueba_01_rclvw_01_36)).getAdapter().getItemCount());
        // Creating while the other materia has no topics gives t_prueba01_17, and no dialog is
        // left showing.
        clic(p, R.id.prueba_01_btn_02_38); // lógico sin temas
        assertEquals(s(R.string.t_prueba01_17), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        elegir(p, R.id.prueba_01_spn_01_30, 1);
        // A topic with no questions: the request goes out, the server creates nothing, and the app
        // shows intentar_de_nuevo.
        elegir(p, R.id.prueba_01_spn_02_31, 1); // ecuaciones, sin preguntas: el servidor no crea la prueba
        clic(p, R.id.prueba_01_btn_02_38);
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
        assertEquals("0", sql("SELECT COUNT(*) FROM prueba WHERE creador = 2"));
    }

    // ---- the ways in, the form, the pickers

    private static Prueba01 jefe() throws Exception {
        // Waits for the jefe's dashboard text to load before tapping, so the button acts on a
        // loaded dashboard.
        Cliente_01 t = tablero("2");
        esperar(() -> !texto(t, R.id.jefe_00_txt_09_19).isEmpty());
        return abrir(t, R.id.jefe_00_btn_06_13, Prueba01.class);
    }

    /**
     * Opens the pending-tests screen and taps the button that opens the code dialog used by
     * codigo.
     */
    private static Prueba01_alumno pendientes() throws Exception {
        Cliente_01 t = tablero("4");
        esperar(() -> !texto(t, R.id.alumno_00_txt_03_03).isEmpty());
        Prueba01_alumno a = abrir(t, R.id.alumno_00_btn_03_06, Prueba01_alumno.class);
        clic(a, R.id.prueba_01alum_btn_01_03);
        return a;
    }

    // types a code in the dialog and accepts it
    private static void codigo(String codigo) {
        ((EditText) dialogo(R.id.Edt_codigopru_02)).setText(codigo);
        // Idling lets the check, and any request it sends, run before the caller asserts.
        dialogo(R.id.Btn_codigopru_05).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // subjects, 10 questions, 15 minutes, 2027-01-10 08:00 to 2027-01-11 09:00
    private static void formulario(Prueba01 p, int materias, int... casillas) {
        // The materia radio button comes first, so the checkboxes are tapped under the chosen
        // number of materias.
        clic(p, materias);
        for (int c : casillas) {
            clic(p, c);
        }
        clic(p, R.id.prueba_01_rdbtn_05_16);
        ((EditText) p.findViewById(R.id.prueba_01_edt_01_22)).setText("15");
        fecha(p, R.id.prueba_01_btn_04_44, 10);
        fecha(p, R.id.prueba_01_btn_05_46, 11);
        hora(p, R.id.prueba_01_btn_06_51, 8);
        hora(p, R.id.prueba_01_btn_07_53, 9);
    }

    /**
     * The dialog is dismissed after OK. Otherwise it would still count as showing for dialogo and
     * cargando.
     */
    private static void fecha(Activity a, int boton, int dia) {
        clic(a, boton);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January.
        d.updateDate(2027, 0, dia);
        d.onClick(d, DialogInterface.BUTTON_POSITIVE);
        d.dismiss();
    }

    /**
     * Sets a whole hour, minute 0, then confirms and dismisses the same way as fecha.
     */
    private static void hora(Activity a, int boton, int h) {
        clic(a, boton);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, 0);
        d.onClick(d, DialogInterface.BUTTON_POSITIVE);
        d.dismiss();
    }

    /**
     * Each click is followed by idling, so work the click posted has run before the next step.
     */
    private static void clic(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // picks a spinner row once the list it waits for is loaded; gives the row's text
    private static String elegir(Activity a, int id, int pos) {
        Spinner s = a.findViewById(id);
        // The wait is for the adapter to have more than pos rows and for no loading dialog to be
        // up. That way the pick is not lost to a list reload.
        correr(() -> s.getAdapter() != null && s.getAdapter().getCount() > pos && !cargando(a));
        AdapterView.OnItemSelectedListener l = s.getOnItemSelectedListener();
        boolean[] hecho = {false};
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { // notes when the app got the row
            @Override
            public void onItemSelected(AdapterView<?> v, View fila, int i, long n) {
                l.onItemSelected(v, fila, i, n);
                // The flag is kept set once row pos arrives, even if later calls report other
                // rows.
                hecho[0] |= i == pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> v) {
                l.onNothingSelected(v);
            }
        });
        // The listener fires on a later layout pass, not at once, which is why correr moves the
        // clock.
        s.setSelection(pos, false);
        correr(() -> hecho[0] && !cargando(a));
        // Returns the row's label, which callers compare, such as the subtopic name with its
        // question count.
        return s.getAdapter().getItem(pos).toString();
    }

    // esperar, with the clock moving so that pending layout passes run
    private static void correr(BooleanSupplier condicion) {
        esperar(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condicion.getAsBoolean();
        });
    }

    // the activity's CargandoDatos dialog is up
    private static boolean cargando(Activity a) {
        // A dialog counts only if it is showing, belongs to this activity and contains the
        // cargando_datos text. The list stays empty for any other dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> v = new ArrayList<>();
            Context c = d.getContext();
            // The context is unwrapped until it reaches the activity or stops being a wrapper;
            // dialog contexts are often themed wrappers around it.
            while (c instanceof ContextWrapper && c != a) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && c == a) {
                d.getWindow().getDecorView().findViewsWithText(v, s(R.string.cargando_datos), View.FIND_VIEWS_WITH_TEXT);
            }
            if (!v.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // opens the picker of the subtopic and adds its first n questions, one by one; gives their ids
    private static List<String> escoger(Prueba01_escpreg e, int n) {
        clic(e, R.id.prueba_01escpreg_imgbtn_01_05);
        RecyclerView rv = dialogo(R.id.prueba_ale_00_rclvw_01_02);
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // After exactly one question, creating is tried and must be refused with
            // t_prueba01_escpreg_06.
            if (i == 1) {
                clic(e, R.id.prueba_01escpreg_btn_01_13); // le faltan preguntas de verbal
                assertEquals(s(R.string.t_prueba01_escpreg_06), toast());
            }
            ids.add(agregar(rv));
        }
        return ids;
    }

    // "+" on the picker's first question; gives its id
    private static String agregar(RecyclerView rv) {
        // Measuring and laying out the RecyclerView makes it bind view holders. Without this,
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        View fila = rv.findViewHolderForAdapterPosition(0).itemView;
        String id = ((TextView) fila.findViewById(R.id.lyt_prueba_01_c_txt_07_10a)).getText().toString();
        fila.findViewById(R.id.lyt_prueba_01_c_imgbtn_02_13).performClick();
        return id;
    }

    // the view in the latest open dialog holding it
    private static <T extends View> T dialogo(int id) {
        List<Dialog> abiertos = ShadowDialog.getShownDialogs();
        for (int i = abiertos.size() - 1; i >= 0; i--) {
            if (abiertos.get(i).isShowing() && abiertos.get(i).findViewById(id) != null) {
                return abiertos.get(i).findViewById(id);
            }
        }
        throw new AssertionError("sin diálogo");
    }

    // "crear": the toast names the new test, the next screen opens; gives the test's id
    private static String crear(Activity a, Class<?> siguiente) {
        return crear(a, R.id.prueba_01_btn_02_38, siguiente);
    }

    /**
     * The toast must begin with t_prueba01_08a and contain "# " followed by the id. For Prueba02
     * the started intent's "id" extra must be that same id.
     */
    private static String crear(Activity a, int boton, Class<?> siguiente) {
        clic(a, boton);
        esperar(() -> toast() != null && toast().startsWith(s(R.string.t_prueba01_08a)));
        Matcher m = Pattern.compile("# (\\d+)").matcher(toast());
        assertTrue(m.find());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(siguiente.getName(), i.getComponent().getClassName());
        if (siguiente == Prueba02.class) {
            assertEquals(m.group(1), i.getStringExtra("id"));
        }
        return m.group(1);
    }

    /**
     * The column is joined with commas in ord_preg order, so callers compare sequences, not sets.
     */
    private static String preguntas(String id, String columna) throws Exception {
        return sql("SELECT LISTAGG(" + columna + ", ',') WITHIN GROUP (ORDER BY pp.ord_preg) FROM prueba_pregunta pp"
                + " JOIN pregunta p ON p.id_pregunta = pp.id_pregunta WHERE pp.id_prueba = ?", id);
    }

    // the test went to course 1 and to each of its students
    private static void delCurso1(String id) throws Exception {
        // Exactly one course link, course schedule 1, and the same students as that course, in id
        // order.
        assertEquals("1", sql("SELECT LISTAGG(cur_hor_mat_id, ',') FROM prueba_curso WHERE id_prueba = ?", id));
        assertEquals(sql("SELECT LISTAGG(id_alumno, ',') WITHIN GROUP (ORDER BY id_alumno) FROM curso_alumno WHERE cur_hor_mat_id = 1"),
                alumnos(id));
    }

    private static String alumnos(String id) throws Exception {
        return sql("SELECT LISTAGG(id_alumno, ',') WITHIN GROUP (ORDER BY id_alumno) FROM prueba_alumno WHERE id_prueba = ?", id);
    }

    /**
     * Passes the query and its bind arguments straight to the stub server and returns its single
     * text result.
     */
    private static String sql(String sql, Object... args) throws Exception {
        return Servidor.sql(sql, args);
    }

    // the first ten drawable questions of a filter, as the picker lists them (by id)
    private static String primeros10(String tablaYFiltro) throws Exception {
        return "[" + sql("SELECT LISTAGG(id_pregunta, ', ') WITHIN GROUP (ORDER BY id_pregunta) FROM"
                + " (SELECT id_pregunta FROM " + tablaYFiltro + " ORDER BY id_pregunta LIMIT 10)") + "]";
    }
}
