/*
 * Drives the schedule screens through Robolectric against the stub server. Horario04 creates or
 * edits a course schedule, Horario06 lists and searches schedules, Horario05 shows a user's own
 * schedule, and Horario03 opens from the admin dashboard. Tests enter through the dashboards of
 * clients 1, 2, 20 and 21 via listo, or build the activity directly. Then they check both the
 * screens and the cur_hor_mat, curso and horario rows the server wrote. Spinner picks go through
 * seleccionar, so the app's listener runs once on layout as with a real user. Rows of Horario06's
 * list are reached by index in horarioeditList after a full layout of its RecyclerView.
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
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.Arrays;
import java.util.stream.Collectors;

public class HorarioTest extends AppPrueba {

    @Test
    public void jefeCreaUnHorario() throws Exception {
        // Jefe (client 2) creates a schedule for the third materia category and a docente, with
        // two time blocks.
        Cliente_01 t = listo("2", R.id.jefe_00_txt_01_01);
        Horario04 h = abrir(t, R.id.jefe_00_btn_08_15, Horario04.class);
        escribir(h, R.id.horario_00_edttxt_01_04, "Quinto E");
        elegir(h.spn_categ, "Razonamiento lógico");
        elegir(h.spn_doc, "Marco Maestro");
        fecha(h, R.id.horario_00_btn_01_37, 2027, 1, 10);
        fecha(h, R.id.horario_00_btn_02_39, 2027, 6, 30);
        escribir(h, R.id.horario_00_edttxt_02_06, "Aula 505");
        // Boxes one, two and seven are ticked. The first hour pair goes to the first two days and
        // the second pair to the seventh, as the hornom check below shows.
        marcar(h, R.id.horario_00_chkbx_01_11, R.id.horario_00_chkbx_02_12, R.id.horario_00_chkbx_07_17);
        hora(h, R.id.horario_00_btn_03_21, 7, 30);
        hora(h, R.id.horario_00_btn_04_23, 9, 0);
        hora(h, R.id.horario_00_btn_05_28, 10, 0);
        hora(h, R.id.horario_00_btn_06_30, 11, 0);
        escribir(h, R.id.horario_00_edttxt_03_33, "Matutino");
        h.findViewById(R.id.horario_00_btn_07_35).performClick();
        // Success finishes Horario04, shows t_horario04_13 and returns to the dashboard.
        esperar(h::isFinishing);
        assertEquals(s(R.string.t_horario04_13), toast());
        assertEquals(Cliente_01.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        // Exactly one row must match every field entered: materia 2, docente 20, both dates,
        // estado 1 and the built hornom and hortip.
        String chm = Servidor.sql("SELECT chm.cur_hor_mat_id FROM cur_hor_mat chm JOIN curso c ON c.id_curso = chm.id_curso"
                + " JOIN horario h ON h.id_horario = chm.id_horario WHERE c.nom_curso = 'Quinto E' AND c.obs_curso = 'Aula 505'"
                + " AND h.hornom = 'Lunes Y Martes (07:30 - 09:00) Domingo (10:00 - 11:00)' AND h.hortip = '17-34' AND h.horobs = 'Matutino'"
                + " AND chm.id_materia = 2 AND chm.id_docente = 20 AND chm.fecini = '2027-01-10' AND chm.fecfin = '2027-06-30' AND chm.estado = 1");

        // The new schedule appears in the jefe's full list, titled with the course name and its
        // cur_hor_mat id.
        Horario06 b = todos(abrir(t, R.id.jefe_00_btn_09_16, Horario06.class));
        assertEquals("Quinto E " + chm, texto(fila(b, chm), R.id.recycler_edithor_00_txt_02_02a));
        // Docente 20's course spinner also lists it; position 0 is not a course.
        Spinner cursos = listo("20", R.id.docente_00_txt_01_01).findViewById(R.id.docente_00_spn_01_13);
        esperar(() -> posicion(cursos, "Quinto E " + chm) > 0);
    }

    /**
     * Each tap of save stops at the first missing field, in this order: name, category, docente,
     * start date, end date, room, day, each block's hours, observations. A server refusal then
     * lets the user retry.
     */
    @Test
    public void crearPideCadaDatoYReintentaSiElServidorFalla() throws Exception {
        Horario04 h = Robolectric.buildActivity(Horario04.class).setup().get();
        Runnable guardar = () -> h.findViewById(R.id.horario_00_btn_07_35).performClick();
        guardar.run();
        // A missing name turns its hint red instead of showing a toast.
        assertEquals(rojo(), ((EditText) h.findViewById(R.id.horario_00_edttxt_01_04)).getCurrentHintTextColor());
        escribir(h, R.id.horario_00_edttxt_01_04, "Sexto F");
        guardar.run();
        assertEquals(s(R.string.t_horario04_03), toast());
        elegir(h.spn_categ, "Atención y concentración");
        guardar.run();
        assertEquals(s(R.string.t_horario04_04), toast());
        elegir(h.spn_doc, "Marco Maestro");
        guardar.run();
        assertEquals(s(R.string.fecha_error), texto(h, R.id.horario_00_txt_12_38));
        fecha(h, R.id.horario_00_btn_01_37, 2027, 3, 10);
        // An end date equal to the start date is refused at once in the label, then again as a
        // toast on save.
        fecha(h, R.id.horario_00_btn_02_39, 2027, 3, 10); // not after the start
        assertEquals(s(R.string.fecha_error), texto(h, R.id.horario_00_txt_13_40));
        assertEquals(s(R.string.t_horario04_01), toast());
        guardar.run();
        assertEquals(s(R.string.fecha_error), toast());
        fecha(h, R.id.horario_00_btn_02_39, 2027, 3, 11);
        assertEquals("2027-03-11", texto(h, R.id.horario_00_txt_13_40));
        guardar.run();
        assertEquals(rojo(), ((EditText) h.findViewById(R.id.horario_00_edttxt_02_06)).getCurrentHintTextColor());
        escribir(h, R.id.horario_00_edttxt_02_06, "Aula 606");
        guardar.run();
        // No day ticked turns the last day's checkbox text red.
        assertEquals(rojo(), ((CheckBox) h.findViewById(R.id.horario_00_chkbx_07_17)).getCurrentTextColor());
        marcar(h, R.id.horario_00_chkbx_03_13);
        // Ticking the third box writes miercoles into the days label.
        assertEquals(s(R.string.miercoles), texto(h, R.id.horario_00_txt_04_18));
        int[][] horas = {{R.id.horario_00_btn_03_21, R.id.horario_00_txt_06_22}, {R.id.horario_00_btn_04_23, R.id.horario_00_txt_07_24},
                {R.id.horario_00_btn_05_28, R.id.horario_00_txt_09_29}, {R.id.horario_00_btn_06_30, R.id.horario_00_txt_10_31}};
        // Worked hours: 8 + i % 2 gives 8, 9, 8, 9 for the four buttons. The sixth box is ticked
        // before the third button, since that block's hours belong to it.
        for (int i = 0; i < horas.length; i++) {
            if (i == 2) {
                marcar(h, R.id.horario_00_chkbx_06_16);
            }
            guardar.run();
            assertEquals(s(R.string.hora_error), texto(h, horas[i][1]));
            hora(h, horas[i][0], 8 + i % 2, 0);
        }
        guardar.run();
        assertEquals(s(R.string.t_horario04_12), toast());
        escribir(h, R.id.horario_00_edttxt_03_33, "Tarde");

        // With client 20 no longer at docente level, the server refuses. The button becomes
        // enviar_otra_vez, toast t_horario04_14 shows, and btn_08_36 appears.
        Servidor.sql("UPDATE cliente SET nivel_id = 2 WHERE id_cliente = 20"); // no longer a docente: the server answers "0"
        guardar.run();
        esperar(() -> texto(h, R.id.horario_00_btn_07_35).equals(s(R.string.enviar_otra_vez)));
        assertEquals(s(R.string.t_horario04_14), toast());
        assertEquals(View.VISIBLE, h.findViewById(R.id.horario_00_btn_08_36).getVisibility());
        // Restoring level 3 and saving again succeeds, and the schedule is stored once.
        Servidor.sql("UPDATE cliente SET nivel_id = 3 WHERE id_cliente = 20");
        guardar.run();
        esperar(h::isFinishing);
        assertEquals("1", Servidor.sql("SELECT COUNT(*) FROM cur_hor_mat chm JOIN horario h ON h.id_horario = chm.id_horario"
                + " JOIN curso c ON c.id_curso = chm.id_curso WHERE c.nom_curso = 'Sexto F' AND h.hortip = '29-33' AND h.hornom = ?",
                s(R.string.miercoles) + " (08:00 - 09:00) " + s(R.string.sabado) + " (08:00 - 09:00)"));
    }

    @Test
    public void administradorListaTodosYFinalizaReactivaYBorra() throws Exception {
        // Admin (client 1) lists all schedules; estado 1 shows en_proceso and 2 finalizado.
        Horario06 h = todos(abrir(listo("1", R.id.admin_00_txt_01_01), R.id.admin_00_btn_08_14, Horario06.class));
        assertNull(fila(h, "4")); // deleted
        View f = fila(h, "2");
        assertEquals("Segundo B 2", texto(f, R.id.recycler_edithor_00_txt_02_02a));
        assertEquals("Marco Maestro", texto(f, R.id.recycler_edithor_00_txt_04_04a));
        assertEquals(s(R.string.en_proceso), texto(f, R.id.recycler_edithor_00_txt_07_07));
        assertEquals(s(R.string.finalizado), texto(fila(h, "3"), R.id.recycler_edithor_00_txt_07_07));

        // Finalizing row 2 sets estado 2. Reactivating row 3 sets estado 1 with toast
        // t_finborhorario_04 and the course title. Deleting row 2 drops it from the list and sets
        // estado 3.
        confirmar(fila(h, "2"), R.id.recycler_edithor_00_btn_02_09, R.id.Btn_finborhor_01);
        esperar(() -> texto(fila(h, "2"), R.id.recycler_edithor_00_txt_07_07).equals(s(R.string.finalizado)));
        assertEquals("2", estado("2"));
        confirmar(fila(h, "3"), R.id.recycler_edithor_00_btn_03_10, R.id.Btn_finborhor_05);
        esperar(() -> texto(fila(h, "3"), R.id.recycler_edithor_00_txt_07_07).equals(s(R.string.en_proceso)));
        assertEquals(s(R.string.t_finborhorario_04) + " Tercero C 3", toast());
        assertEquals("1", estado("3"));
        confirmar(fila(h, "2"), R.id.recycler_edithor_00_btn_04_11, R.id.Btn_finborhor_03);
        esperar(() -> fila(h, "2") == null);
        assertEquals(s(R.string.t_finborhorario_03) + " Segundo B 2", toast());
        assertEquals("3", estado("2"));
    }

    @Test
    public void jefeBuscaPorDocenteYEditaUnHorario() throws Exception {
        // Searching by docente returns course schedules 2 and 3 in that order.
        Horario06 h = porDocente(abrir(listo("2", R.id.jefe_00_txt_01_01), R.id.jefe_00_btn_09_16, Horario06.class));
        assertEquals("[2, 3]", h.horarioeditList.stream().map(HorarioEditar::getChm_num).collect(Collectors.toList()).toString());
        Horario04 e = editar(h, "2");
        assertEquals("Segundo B", texto(e, R.id.horario_00_edttxt_01_04));
        assertEquals("2", texto(e, R.id.horario_00_txt_01_02a));
        assertEquals("Razonamiento numérico", e.spn_categ.getSelectedItem().toString());
        assertEquals("Marco Maestro", e.spn_doc.getSelectedItem().toString());
        // Editing loads the stored days: boxes one, three and six are ticked.
        assertEquals("[true, false, true, false, false, true, false]", Arrays.toString(marcados(e)));
        assertEquals("11:00", texto(e, R.id.horario_00_txt_07_24));
        // Saving before any change gives t_horario04_15.
        e.findViewById(R.id.horario_00_btn_09_38).performClick();
        assertEquals(s(R.string.t_horario04_15), toast());

        escribir(e, R.id.horario_00_edttxt_02_06, "Aula 210");
        hora(e, R.id.horario_00_btn_06_30, 10, 30);
        e.findViewById(R.id.horario_00_btn_09_38).performClick();
        esperar(e::isFinishing);
        assertEquals(s(R.string.t_horario04_16), toast());
        assertEquals(Cliente_01.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Aula 210", Servidor.sql("SELECT obs_curso FROM curso WHERE id_curso = 2"));
        // The new room and Saturday's new end hour 10:30 are written back; hortip keeps its stored
        // value.
        assertEquals("Lun-Mié (10:00 - 11:00) Sábado (08:00 - 10:30) 18-33",
                Servidor.sql("SELECT CONCAT(hornom, ' ', hortip) FROM horario WHERE id_horario = 2"));
    }

    @Test
    public void lasFilasActuanSobreSuHorarioTrasUnBorradoYAvisanErrores() throws Exception {
        // Deleting a row shifts the list, and the row view captured below it must still act on its
        // own schedule.
        Horario06 h = porDocente(Robolectric.buildActivity(Horario06.class).setup().get());
        View abajo = fila(h, "3");
        fila(h, "2").findViewById(R.id.recycler_edithor_00_btn_04_11).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Back on the confirmation dialog only shows t_finborhorario_01 and keeps it open; "no"
        // closes it with nothing changed.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(s(R.string.t_finborhorario_01), toast());
        assertTrue(d.isShowing());
        d.findViewById(R.id.Btn_finborhor_04).performClick(); // no
        assertFalse(d.isShowing());
        assertEquals("1", estado("2"));

        confirmar(fila(h, "2"), R.id.recycler_edithor_00_btn_04_11, R.id.Btn_finborhor_03);
        esperar(() -> h.horarioeditList.size() == 1);
        // The view still shows schedule 3 after the list shrinks to one, and reactivating through
        // it changes schedule 3.
        confirmar(abajo, R.id.recycler_edithor_00_btn_03_10, R.id.Btn_finborhor_05); // the row that was below
        esperar(() -> (s(R.string.t_finborhorario_04) + " Tercero C 3").equals(toast()));
        assertEquals("1", estado("3"));
        esperar(() -> texto(fila(h, "3"), R.id.recycler_edithor_00_txt_07_07).equals(s(R.string.en_proceso)));
        assertEquals(1, h.horarioeditList.size());

        // A schedule already deleted on the server makes the finalize request fail with
        // intentar_de_nuevo.
        Servidor.sql("UPDATE cur_hor_mat SET estado = 3 WHERE cur_hor_mat_id = 3"); // deleted meanwhile elsewhere
        confirmar(fila(h, "3"), R.id.recycler_edithor_00_btn_02_09, R.id.Btn_finborhor_01);
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
    }

    @Test
    public void editarPideLasHorasDeLosDiasAnadidosYAlMenosUnDia() throws Exception {
        Horario04 e = editar(todos(Robolectric.buildActivity(Horario06.class).setup().get()), "1");
        assertEquals("08:00", texto(e, R.id.horario_00_txt_06_22));
        // A day added while editing needs its own hours: saving puts hora_error in that block's
        // end label.
        marcar(e, R.id.horario_00_chkbx_06_16); // Saturday added without its hours
        e.findViewById(R.id.horario_00_btn_09_38).performClick();
        assertEquals(s(R.string.hora_error), texto(e, R.id.horario_00_txt_09_29));

        Horario04 f = editar(todos(Robolectric.buildActivity(Horario06.class).setup().get()), "3"); // weekend only
        // Clicking the two weekend boxes unticks them, leaving no day. The first box turns red and
        // Horario04 stays open.
        marcar(f, R.id.horario_00_chkbx_06_16, R.id.horario_00_chkbx_07_17);
        f.findViewById(R.id.horario_00_btn_09_38).performClick();
        assertEquals(rojo(), ((CheckBox) f.findViewById(R.id.horario_00_chkbx_01_11)).getCurrentTextColor());
        assertFalse(f.isFinishing());
    }

    @Test
    public void docenteYAlumnoVenSuHorario() throws Exception {
        // Docente 20 sees one schedule row, with the teacher block hidden.
        Horario05 d = abrir(listo("20", R.id.docente_00_txt_01_01), R.id.docente_00_btn_08_20, Horario05.class);
        View f = unicaFila(d);
        assertEquals("Razonamiento numérico Segundo B Aula 202 Lun-Mié (10:00 - 11:00) Sábado (08:00 - 10:00) Refuerzo 2026-09-01 2027-07-15",
                textos(f, R.id.recycler_revihor_00_txt_01_01a, R.id.recycler_revihor_00_txt_02_02a, R.id.recycler_revihor_00_txt_02_02b,
                        R.id.recycler_revihor_00_txt_03_03a, R.id.recycler_revihor_00_txt_03_03b, R.id.recycler_revihor_00_txt_05_05a,
                        R.id.recycler_revihor_00_txt_06_06a));
        assertEquals(View.GONE, f.findViewById(R.id.recycler_revihor_00_rltlyt_01_05).getVisibility());

        Cliente_01 t = listo("21", R.id.alumno_00_txt_01_01);
        // Alumno 21 sees the same course, with the teacher block shown.
        View g = unicaFila(abrir(t, R.id.alumno_00_btn_05_08, Horario05.class));
        assertEquals("Segundo B", texto(g, R.id.recycler_revihor_00_txt_02_02a));
        assertEquals(View.VISIBLE, g.findViewById(R.id.recycler_revihor_00_rltlyt_01_05).getVisibility());
        assertEquals("Marco Maestro", texto(g, R.id.recycler_revihor_00_txt_04_04a));

        // Once the account row is deleted, opening the schedule ends in intentar_de_nuevo.
        Servidor.sql("DELETE FROM cliente WHERE id_cliente = 21"); // the account is gone: the server says no
        abrir(t, R.id.alumno_00_btn_05_08, Horario05.class);
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
    }

    @Test
    public void horario03SeAbreDesdeElTableroDelAdministrador() throws Exception {
        // Only checks that the screen opens and does not finish at once.
        Horario03 h = abrir(listo("1", R.id.admin_00_txt_01_01), R.id.admin_00_btn_09_15, Horario03.class);
        assertFalse(h.isFinishing());
    }

    // the dashboard of a user (logged out first), once its name and buttons are loaded
    private static Cliente_01 listo(String id, int nombre) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().commit();
        Cliente_01 t = tablero(id);
        // The named text field filling in shows that the dashboard's data has loaded.
        esperar(() -> !texto(t, nombre).isEmpty());
        return t;
    }

    private static void escribir(Activity a, int id, String texto) {
        ((EditText) a.findViewById(id)).setText(texto);
    }

    /**
     * Each click toggles, so marking an already ticked box unticks it; the weekend-only edit
     * relies on this.
     */
    private static void marcar(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    private static boolean[] marcados(Activity a) {
        int[] ids = {R.id.horario_00_chkbx_01_11, R.id.horario_00_chkbx_02_12, R.id.horario_00_chkbx_03_13, R.id.horario_00_chkbx_04_14,
                R.id.horario_00_chkbx_05_15, R.id.horario_00_chkbx_06_16, R.id.horario_00_chkbx_07_17};
        boolean[] b = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            b[i] = ((CheckBox) a.findViewById(ids[i])).isChecked();
        }
        return b;
    }

    private static void elegir(Spinner spn, String texto) {
        // Only positions above 0 count, so a label at row 0 is never picked; an absent label times
        // out.
        esperar(() -> posicion(spn, texto) > 0);
        seleccionar(spn, posicion(spn, texto));
    }

    // as a user's pick: the listener runs once, on the next layout (Robolectric's spinner would also call it at once)
    private static void seleccionar(Spinner spn, int i) {
        // The property is set only around this call, so other spinners keep Robolectric's default.
        // The wait for layout is the point where the listener has run.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spn.setSelection(i);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        esperar(() -> !spn.isLayoutRequested());
    }

    private static int posicion(Spinner spn, String texto) {
        // Returns -1 when there is no adapter yet or no row has the label.
        for (int i = 0; spn.getAdapter() != null && i < spn.getAdapter().getCount(); i++) {
            if (spn.getAdapter().getItem(i).toString().equals(texto)) {
                return i;
            }
        }
        return -1;
    }

    // the pickers: the user sets a value and taps OK
    private static void fecha(Activity a, int boton, int anio, int mes, int dia) {
        a.findViewById(boton).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are given 1 to 12 and passed zero-based; OK is fired without dismissing the
        // dialog.
        d.updateDate(anio, mes - 1, dia);
        d.onClick(d, DialogInterface.BUTTON_POSITIVE);
    }

    private static void hora(Activity a, int boton, int h, int m) {
        a.findViewById(boton).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.onClick(d, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Red as the app's colorRojo resolves under the test configuration; fields flagged as missing
     * are compared to it.
     */
    private static int rojo() {
        return RuntimeEnvironment.getApplication().getColor(R.color.colorRojo);
    }

    /**
     * The schedule's estado: 1, 2 or 3 in these tests, matching en_proceso, finalizado and
     * deleted.
     */
    private static String estado(String chm) throws Exception {
        return Servidor.sql("SELECT estado FROM cur_hor_mat WHERE cur_hor_mat_id = ?", chm);
    }

    // Horario06 once its first search (position 0) has answered, then one of its searches
    private static Horario06 buscar(Horario06 h, int opcion) {
        // The latest dialog closing marks that the first search has answered; picking before that
        // would race with it.
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        seleccionar(h.spn_bus, opcion);
        return h;
    }

    private static Horario06 todos(Horario06 h) {
        // Option 1 lists every schedule; the wait is for the adapter and a visible list.
        buscar(h, 1);
        esperar(() -> h.adapterEdit != null && h.recyclerViewEdit.getVisibility() == View.VISIBLE);
        return h;
    }

    private static Horario06 porDocente(Horario06 h) {
        // Option 2 searches by docente and needs a second pick in spn_car.
        elegir(buscar(h, 2).spn_car, "Marco Maestro");
        esperar(() -> h.adapterEdit != null && h.recyclerViewEdit.getVisibility() == View.VISIBLE);
        return h;
    }

    // the row of a course schedule in Horario06's list, or null
    private static View fila(Horario06 h, String chm) {
        // The index in horarioeditList is used as the adapter position, so the two must stay in
        // step.
        for (int i = 0; i < h.horarioeditList.size(); i++) {
            if (h.horarioeditList.get(i).getChm_num().equals(chm)) {
                return desplegar(h.recyclerViewEdit).findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static RecyclerView desplegar(RecyclerView rv) {
        // An exact 20000-pixel height lays out every row these lists hold, so each has a view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static void confirmar(View fila, int boton, int si) {
        fila.findViewById(boton).performClick();
        ShadowDialog.getLatestDialog().findViewById(si).performClick();
    }

    // "editar" on a row: Horario04 with the row's extras, once its spinners show the row's materia and docente
    private static Horario04 editar(Horario06 h, String chm) {
        // Editing finishes Horario06 and starts Horario04; that intent is then used to build it.
        // The wait until str_mat and str_doc leave "0" covers the spinners loading the row's
        // values.
        fila(h, chm).findViewById(R.id.recycler_edithor_00_btn_01_08).performClick();
        assertTrue(h.isFinishing());
        Horario04 e = Robolectric.buildActivity(Horario04.class, shadowOf(h).getNextStartedActivity()).setup().get();
        esperar(() -> !"0".equals(e.str_mat) && !"0".equals(e.str_doc));
        return e;
    }

    private static View unicaFila(Horario05 h) {
        // Waits for the adapter, lays out the list and requires exactly one row.
        esperar(() -> h.adapterHor != null);
        RecyclerView rv = desplegar(h.recyclerViewHor);
        assertEquals(1, rv.getAdapter().getItemCount());
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String textos(View v, int... ids) {
        // Joins the fields' texts with single spaces, so one string compares a whole row.
        return Arrays.stream(ids).mapToObj(id -> texto(v, id)).collect(Collectors.joining(" "));
    }
}
