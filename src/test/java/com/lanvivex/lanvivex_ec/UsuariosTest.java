/*
 * Exercises user management from end to end against the test server. Cliente07 registers and edits
 * alumnos, docentes and jefes. Cliente08 lists users by type, letter, search or course, enrols
 * alumnos, changes a course's docente, and deactivates or removes users from its rows. Each test
 * opens the screens from a dashboard, drives views and dialogs through the helpers at the bottom,
 * and checks both the toast a dialog ends with and the rows stored on the server through
 * Servidor.sql. Most helpers wait on cargando, which looks for a showing dialog with the loading
 * text, so assertions run only after a screen's request has ended.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Users and courses: Cliente07 (register / edit), Cliente08 and AdapterListadoEdit (list, search, enrol, row actions). */
public class UsuariosTest extends AppPrueba {

    // ---------- jobs, from the dashboard button that opens them ----------

    @Test
    public void registrarAlumnoDocenteYJefe() throws Exception {
        // The level 1 dashboard opens the form, and the creador later expected in the stored row
        // is this same 1.
        Cliente07 a = abrir(tablero("1"), R.id.admin_00_btn_01_07, Cliente07.class);
        // No date is given, so llenar only fills the alumno's own fields, and the date is then
        // entered through the picker.
        llenar(a, 1, "alumno", "Mora Vera", "Pablo", "0920000013", "pablo@lanvivex.ec", "0990000013", 1, null);
        a.findViewById(R.id.alumno_01_edttxt_07_17).performClick(); // the date picker writes yyyy-MM-dd
        DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month index 0 is written into the field as month
        // 01.
        fecha.updateDate(2009, 0, 15);
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> !fecha.isShowing());
        assertEquals("2009-01-15", texto(a, R.id.alumno_01_edttxt_07_17));
        escribir(a, "alumno_01_edttxt_09_21", "Vera");
        escribir(a, "alumno_01_edttxt_10_23", "Ana");
        escribir(a, "alumno_01_edttxt_11_25", "ana@correo.ec");
        escribir(a, "alumno_01_edttxt_12_27", "0980000013");
        a.findViewById(R.id.cliente_07_btn_02_28).performClick();
        // The confirmation dialog repeats the representative's surname before the registration is
        // accepted.
        assertEquals("Vera", ((TextView) enDialogo(R.id.registrarusua_00_txt_10_10a)).getText().toString());
        assertEquals(s(R.string.t_cliente07_02), aceptar(R.id.registrarusua_00_btn_14_01));
        // The values follow the order of the column list: spinner choice 1 stores nivel_id 4, and
        // creador is the 1 of the dashboard used.
        assertEquals("4 1 Mora Vera Pablo 2009-01-15 Vera Ana ana@correo.ec 0980000013",
                datos("pablo@lanvivex.ec", "nivel_id, creador, apellido, nombre, fecha_nacimiento, ape_repre, nom_repre, cor_repre, cel_repre"));
        // A successful registration leaves the alumno form empty.
        assertEquals("", texto(a, R.id.alumno_01_edttxt_02_03));

        // With a date, llenar also registers; spinner choice 2 stores nivel_id 3, and radio 2
        // stores sexo 2.
        llenar(a, 2, "docente", "Ruiz", "Marta", "0920000014", "ruiz@lanvivex.ec", "0990000014", 2, "1990-03-02");
        assertEquals("3 2 1990-03-02", datos("ruiz@lanvivex.ec", "nivel_id, sexo, fecha_nacimiento"));
        // Spinner choice 3 stores nivel_id 2.
        llenar(a, 3, "jefe", "Soto", "Raúl", "0920000015", "soto@lanvivex.ec", "0990000015", 1, "1975-06-30");
        assertEquals("2 1 Soto Raúl", datos("soto@lanvivex.ec", "nivel_id, creador, apellido, nombre"));
        assertEquals("", texto(a, R.id.jefe_01_edttxt_02_03)); // the jefe form is cleared too

        // the first password is the cédula
        assertEquals(Cliente_01.class.getName(), ingresar("pablo@lanvivex.ec", "0920000013").getComponent().getClassName());
    }

    @Test
    public void editarAlumnoDesdeLaLista() throws Exception {
        // Editing starts from the jefe's alumno list, and row 10 is the one opened.
        Cliente08 l = lista("2", 1);
        Cliente07 e = editar(l, "10");
        // The form fills from its own request, so the first field is waited on before reading any
        // of them.
        esperar(() -> !texto(e, R.id.alumno_01_edttxt_02_03).isEmpty());
        assertEquals("Bravo", texto(e, R.id.alumno_01_edttxt_02_03)); // apellido in the apellido field
        assertEquals("Carlos", texto(e, R.id.alumno_01_edttxt_03_05));
        assertEquals("Bravo", texto(e, R.id.alumno_01_edttxt_09_21));
        assertEquals("Inés", texto(e, R.id.alumno_01_edttxt_10_23));
        // Sexo 1 is shown by the first radio button being checked.
        assertTrue(((RadioButton) e.findViewById(R.id.alumno_01_rdbtn_01_14)).isChecked());

        Dialog antes = ShadowDialog.getLatestDialog();
        e.findViewById(R.id.cliente_07_btn_02_29).performClick(); // before keep / change password: nothing happens
        assertEquals(antes, ShadowDialog.getLatestDialog());
        e.findViewById(R.id.alumno_01_btn_02_32).performClick(); // keep the password
        // Keeping the password disables field 04_07, the field llenar fills with the cédula.
        assertFalse(e.findViewById(R.id.alumno_01_edttxt_04_07).isEnabled());
        escribir(e, "alumno_01_edttxt_06_11", "0990000099");
        e.findViewById(R.id.cliente_07_btn_02_29).performClick();
        // Saving goes through the edit dialog; after it is accepted, Cliente_01 is started and the
        // clave column still holds the kept password.
        assertEquals(s(R.string.t_cliente07_04), aceptar(R.id.registrarusua_00_btn_16_03));
        assertEquals(Cliente_01.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Bravo Carlos 0990000099 Bravo Inés bravo123",
                datos("bravo@lanvivex.ec", "apellido, nombre, celular, ape_repre, nom_repre, clave"));

        Servidor.caido(true); // the user's data fail to load: the dialog closes and says to try again
        // The same row is opened again while the server is down.
        editar(l, "10");
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listarFiltrarYBuscar() throws Exception {
        Cliente08 l = lista("2", 1);
        // The full alumno list has one row per cliente with nivel_id 4.
        assertEquals(Servidor.sql("SELECT COUNT(*) FROM cliente WHERE nivel_id = 4"), String.valueOf(ids(l).size()));
        View bravo = fila(l, "10");
        assertEquals("Bravo Carlos", texto(bravo, R.id.recycler_cliente_08_txt_02_02a));
        assertEquals("Bravo Inés", texto(bravo, R.id.recycler_cliente_08_txt_06_06a));
        assertEquals("0980000010", texto(bravo, R.id.recycler_cliente_08_txt_07_07a));
        assertEquals("ines@correo.ec", texto(bravo, R.id.recycler_cliente_08_txt_08_08a));

        l.findViewById(R.id.listadousu_abc_btn_03_03).performClick(); // B
        esperarFilas(l);
        // Every row left after the filter starts with B in its name field.
        assertTrue(ids(l).contains("10"));
        for (String id : ids(l)) {
            assertTrue(texto(fila(l, id), R.id.recycler_cliente_08_txt_02_02a).startsWith("B"));
        }

        assertEquals(List.of("10"), buscar(l, "Bra")); // "Bravo Carlos", not the first alumno of the whole list

        elegir(l.findViewById(R.id.cliente08_00_spn_01_01), 2);
        l.findViewById(R.id.listadousu_abc_btn_01_01).performClick();
        esperarFilas(l);
        // Row 11 shows Docente in its type field.
        assertTrue(ids(l).containsAll(List.of("3", "11")));
        assertEquals("Docente", texto(fila(l, "11"), R.id.recycler_cliente_08_txt_02_02));
        assertEquals(List.of("11"), buscar(l, "Ele"));

        // Position 3 lists the members of a chosen course, and the Z letter button turns visible
        // after the course is chosen.
        elegir(l.findViewById(R.id.cliente08_00_spn_01_01), 3);
        elegir(l.findViewById(R.id.cliente08_00_spn_02_02), "Quinto E - Razonamiento numérico");
        esperar(() -> l.findViewById(R.id.listadousu_abc_btn_28_28).getVisibility() == View.VISIBLE); // Z
        l.findViewById(R.id.listadousu_abc_btn_01_01).performClick();
        esperarFilas(l);
        assertEquals(List.of("11", "12"), ids(l)); // its docente, then its alumnos
    }

    @Test
    public void inscribirAlumnoEnUnCurso() throws Exception {
        Cliente08 l = curso("Primero A - Razonamiento verbal");
        // The add button opens the enrol dialog, whose spinner lists alumnos by name.
        l.findViewById(R.id.cliente08_00_imgbtn_02_05).performClick();
        elegir((Spinner) enDialogo(R.id.Spn_agregarusu_02), "Bravo Carlos");
        assertEquals(s(R.string.t_cliente07_10), aceptar(R.id.Btn_agregarusu_05));
        // Exactly one enrolment row is written, and the course list then shows only that alumno.
        assertEquals("1", Servidor.sql("SELECT COUNT(*) FROM curso_alumno WHERE cur_hor_mat_id = 1 AND id_alumno = 10"));
        assertEquals(List.of("10"), ids(l));

        l.findViewById(R.id.cliente08_00_imgbtn_02_05).performClick();
        elegir((Spinner) enDialogo(R.id.Spn_agregarusu_02), "Alumno Andrés");
        assertEquals(s(R.string.t_cliente07_11), aceptar(R.id.Btn_agregarusu_05)); // already in this course
        // Closes the dialog that stays open after the refusal.
        enDialogo(R.id.Btn_agregarusu_06).performClick();

        l.findViewById(R.id.cliente08_00_imgbtn_02_05).performClick();
        enDialogo(R.id.Imgbtn_agregarusu_02b).performClick(); // pick by name
        AutoCompleteTextView nombre = (AutoCompleteTextView) enDialogo(R.id.Autotxt_agregarusu_02);
        // The prefix narrows the suggestions to exactly one alumno, which sugerir then picks.
        sugerir(nombre, "Zam");
        assertEquals(s(R.string.t_cliente07_12), aceptar(R.id.Btn_agregarusu_05)); // in "Quinto E"
        // The refusal writes no enrolment row for alumno 12.
        assertEquals("0", Servidor.sql("SELECT COUNT(*) FROM curso_alumno WHERE cur_hor_mat_id = 1 AND id_alumno = 12"));
    }

    @Test
    public void desactivarYActivarConMotivo() throws Exception {
        Cliente08 l = lista("2", 1);
        fila(l, "10").findViewById(R.id.recycler_cliente_08_btn_02_09).performClick();
        // Accepting with an empty reason only raises a toast asking for one.
        enDialogo(R.id.Btn_actdesusu_01).performClick();
        assertEquals(s(R.string.mensaje_moitvo_desactivar_usuario), toast());
        ((EditText) enDialogo(R.id.Edt_actdesusu_01)).setText("Faltas");
        // The deactivation toast ends with the user's id, here 10.
        assertEquals(s(R.string.t_cliente07_06) + "10", aceptar(R.id.Btn_actdesusu_01));
        // Deactivation stores estado 2 together with the typed reason.
        assertEquals("2 Faltas", datos("bravo@lanvivex.ec", "estado, motivo"));
        View bravo = fila(l, "10");
        // The rebound row shows the activate button and the reason.
        assertEquals(View.VISIBLE, bravo.findViewById(R.id.recycler_cliente_08_btn_03_10).getVisibility());
        assertEquals("Faltas", texto(bravo, R.id.recycler_cliente_08_txt_09_09a));
        assertEquals("0980000010", texto(bravo, R.id.recycler_cliente_08_txt_07_07a)); // representative's phone and e-mail kept in place
        assertEquals("ines@correo.ec", texto(bravo, R.id.recycler_cliente_08_txt_08_08a));
        // A suspended account is refused at login with the suspension toast.
        ingresar("bravo@lanvivex.ec", "bravo123");
        assertEquals(s(R.string.mensaje_usuario_suspendido), toast());

        bravo.findViewById(R.id.recycler_cliente_08_btn_03_10).performClick();
        // Activation follows the same order: an empty reason is refused first, and the success
        // toast puts a line break before the id.
        enDialogo(R.id.Btn_actdesusu_03).performClick();
        assertEquals(s(R.string.mensaje_moitvo_activar_usuario), toast());
        ((EditText) enDialogo(R.id.Edt_actdesusu_01)).setText("Justificó");
        assertEquals(s(R.string.t_cliente07_07) + "\n10", aceptar(R.id.Btn_actdesusu_03));
        // Estado is 1 again, the new reason replaces the old one, and the account can log in.
        assertEquals("1 Justificó", datos("bravo@lanvivex.ec", "estado, motivo"));
        assertEquals(Cliente_01.class.getName(), ingresar("bravo@lanvivex.ec", "bravo123").getComponent().getClassName());
    }

    @Test
    public void filaRecicladaDeUnAlumnoActivoNoDiceDesactivado() throws Exception {
        Cliente08 l = lista("2", 1); // the suspended alumno's row, scrolled through a short window, is bound again to others
        RecyclerView rv = l.findViewById(R.id.cliente08_00_rclvw_01_03);
        // A window 400 pixels high holds only a few rows, so scrolling makes RecyclerView reuse
        // row views for other positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        // Forty steps of 150 pixels down, then forty back up, checking every row bound after each
        // step.
        for (int paso = -40; paso < 40; paso++) {
            rv.scrollBy(0, paso < 0 ? 150 : -150);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View f = rv.getChildAt(i);
                // Rows whose txt_01_01a reads 1 must keep txt_09_09 hidden, whatever row the view
                // showed before.
                if (texto(f, R.id.recycler_cliente_08_txt_01_01a).equals("1")) {
                    assertEquals(View.GONE, f.findViewById(R.id.recycler_cliente_08_txt_09_09).getVisibility());
                }
            }
        }
    }

    @Test
    public void cambiarDocenteYRetirarAlumnosDeUnCurso() throws Exception {
        Cliente08 l = curso("Primero A - Razonamiento verbal");
        l.findViewById(R.id.listadousu_abc_btn_01_01).performClick();
        esperarFilas(l);
        assertEquals("3", ids(l).get(0)); // the course's docente first, then its alumnos
        assertTrue(ids(l).containsAll(List.of("5", "4")));

        // The docente's row offers the change-docente button, whose dialog spinner lists docentes
        // by name.
        fila(l, "3").findViewById(R.id.recycler_cliente_08_btn_04_12).performClick();
        Spinner docentes = (Spinner) enDialogo(R.id.Spn_actdesusu_05b);
        elegir(docentes, "Diana Docente");
        assertEquals(s(R.string.mensaje_cambiar_docente), aceptar(R.id.Btn_actdesusu_07)); // the same docente
        elegir(docentes, "Elena Cedeño");
        assertEquals(s(R.string.t_cliente07_09), aceptar(R.id.Btn_actdesusu_07));
        // The course's cur_hor_mat row now points at docente 11.
        assertEquals("11", Servidor.sql("SELECT id_docente FROM cur_hor_mat WHERE cur_hor_mat_id = 1"));

        // Each removal asks for confirmation and ends with the same toast.
        fila(l, "5").findViewById(R.id.recycler_cliente_08_btn_05_13).performClick();
        assertEquals(s(R.string.t_cliente07_08), aceptar(R.id.Btn_actdesusu_05));
        fila(l, "4").findViewById(R.id.recycler_cliente_08_btn_05_13).performClick(); // the row below the removed one
        assertEquals(s(R.string.t_cliente07_08), aceptar(R.id.Btn_actdesusu_05));
        // After both removals, the new docente heads the list and neither removed alumno is
        // listed.
        assertEquals("11", ids(l).get(0));
        assertFalse(ids(l).contains("5") || ids(l).contains("4"));
        assertEquals("0", Servidor.sql("SELECT COUNT(*) FROM curso_alumno WHERE cur_hor_mat_id = 1 AND id_alumno IN (4, 5)"));
    }

    // ---------- rules and error paths ----------

    @Test
    public void validacionesYDuplicadosDelRegistro() throws Exception {
        // The level 3 dashboard opens the form, and choice 1 selects the alumno form.
        Cliente_01 t = tablero("3");
        Cliente07 a = abrir(t, R.id.docente_00_btn_01_13, Cliente07.class);
        elegir(a.findViewById(R.id.cliente_07_spn_01_03), 1);
        String[][] pasos = { // field, value → the message the next Registrar shows
                {null, null, "falta_apellidos_usuario"}, {"02_03", "Paz", "falta_nombres_usuario"}, {"03_05", "Eva", "falta_cedula"},
                {"04_07", "123", "falta_cedula_incorrecta"}, {"04_07", "0900000004", "falta_correo_usuario"},
                {"05_09", "eva@", "falta_correo_usuario_2"}, {"05_09", "alumno@lanvivex.ec", "falta_celular_usuario"},
                {"06_11", "099", "falta_celular_usuario_2"}, {"06_11", "0990000004", "falta_sexo"}, {"sexo", null, "falta_fecha_nacimiento"},
                {"07_17", "2009-02-02", "falta_apellidos_representante"}, {"09_21", "Paz", "falta_nombres_representate"},
                {"10_23", "Rosa", "falta_correo_representante"}, {"11_25", "rosa", "falta_correo_representante_2"},
                {"11_25", "rosa@correo.ec", "falta_celular_representante"}, {"12_27", "098", "falta_celular_representante_2"}};
        // Each step fills one more field and presses Registrar, which must then complain about the
        // next missing or malformed field. For example, cédula 123 gives falta_cedula_incorrecta,
        // and the next step replaces it with ten digits, which moves the error on to the correo.
        for (String[] p : pasos) {
            if ("sexo".equals(p[0])) {
                ((RadioButton) a.findViewById(R.id.alumno_01_rdbtn_02_15)).setChecked(true);
            } else if (p[0] != null) {
                escribir(a, "alumno_01_edttxt_" + p[0], p[1]);
            }
            a.findViewById(R.id.cliente_07_btn_02_28).performClick();
            // Keys containing repres, falta_nombres_representate among them, are shown in the
            // representative's error text txt_14_29; all others are shown in txt_13_28.
            String error = texto(a, p[2].contains("repres") ? R.id.alumno_01_txt_14_29 : R.id.alumno_01_txt_13_28);
            // The key is resolved by name at run time and also serves as the assertion message, so
            // a failure names its step.
            assertEquals(p[2], s(a.getResources().getIdentifier(p[2], "string", a.getPackageName())), error);
        }
        // The last representative field is completed, so only the duplicate checks remain.
        escribir(a, "alumno_01_edttxt_12_27", "0980000016");
        String[][] duplicados = { // cédula, correo and celular of alumno 4 in turn
                {"04_07", "0900000004", "t_cliente07_13"}, {"04_07", "0930000016", "t_cliente07_14"},
                {"05_09", "eva@lanvivex.ec", "t_cliente07_15"}, {"06_11", "0990000016", "t_cliente07_02"}};
        // After a refused duplicate, confirm button 14_01 is hidden and 15_02 closes the dialog;
        // the row expecting t_cliente07_02 is the registration that goes through.
        for (String[] d : duplicados) {
            escribir(a, "alumno_01_edttxt_" + d[0], d[1]);
            a.findViewById(R.id.cliente_07_btn_02_28).performClick();
            assertEquals(s(a.getResources().getIdentifier(d[2], "string", a.getPackageName())), aceptar(R.id.registrarusua_00_btn_14_01));
            if (!d[2].equals("t_cliente07_02")) {
                assertEquals(View.GONE, enDialogo(R.id.registrarusua_00_btn_14_01).getVisibility());
                enDialogo(R.id.registrarusua_00_btn_15_02).performClick();
            }
        }
        // Stored with nivel_id 4, creador 3 from the docente's dashboard, and the last cédula
        // entered as clave.
        assertEquals("4 3 0930000016", datos("eva@lanvivex.ec", "nivel_id, creador, clave"));
    }

    @Test
    public void editarDocenteCambiandoLaClave() throws Exception {
        // Docente 11 is opened from the jefe's docente list, type 2.
        Cliente07 e = editar(lista("2", 2), "11");
        esperar(() -> !texto(e, R.id.docente_01_edttxt_02_03).isEmpty());
        assertEquals("Cedeño", texto(e, R.id.docente_01_edttxt_02_03));
        e.findViewById(R.id.cliente_07_btn_02_29).performClick(); // before keep / change password: nothing happens
        e.findViewById(R.id.docente_01_btn_01_31).performClick(); // change the password
        // With change chosen but no new password, saving only sets the falta_contrasena hint on
        // the password field.
        e.findViewById(R.id.cliente_07_btn_02_29).performClick();
        assertEquals(s(R.string.falta_contrasena), ((EditText) e.findViewById(R.id.docente_01_edttxt_13_33)).getHint().toString());
        escribir(e, "docente_01_edttxt_13_33", "nueva456");
        escribir(e, "docente_01_edttxt_05_09", "docente@lanvivex.ec"); // another user's e-mail
        e.findViewById(R.id.cliente_07_btn_02_29).performClick();
        // A correo already in use is refused in the edit dialog with t_cliente07_14, and the form
        // stays open for the next attempt.
        assertEquals(s(R.string.t_cliente07_14), aceptar(R.id.registrarusua_00_btn_16_03));
        escribir(e, "docente_01_edttxt_05_09", "cedeno@lanvivex.ec");
        e.findViewById(R.id.cliente_07_btn_02_29).performClick();
        assertEquals(s(R.string.t_cliente07_04), aceptar(R.id.registrarusua_00_btn_16_03));
        // The new correo and the new password now log in.
        assertEquals(Cliente_01.class.getName(), ingresar("cedeno@lanvivex.ec", "nueva456").getComponent().getClassName());
    }

    @Test
    public void docenteFiltraSuCursoPorLetraYRetiraUnAlumno() throws Exception {
        // The docente picks its first course on the dashboard before opening Cliente08 from it.
        Cliente_01 t = tablero("3");
        elegir(t.findViewById(R.id.docente_00_spn_01_13), 1);
        esperar(() -> t.findViewById(R.id.rltlyt_buttons_00).getVisibility() == View.VISIBLE);
        Cliente08 l = abrir(t, R.id.docente_00_btn_02_14, Cliente08.class);
        esperar(() -> l.findViewById(R.id.listadousu_abc_btn_02_02).getVisibility() == View.VISIBLE); // A
        // Opened from a course, Cliente08 shows its course layout.
        assertEquals(View.VISIBLE, l.findViewById(R.id.cliente08_00_rltlyt_01_01).getVisibility());
        l.findViewById(R.id.listadousu_abc_btn_02_02).performClick();
        esperarFilas(l);
        // Letter A keeps the course's alumnos 5 and 4, in that order.
        assertEquals(List.of("5", "4"), ids(l));
        fila(l, "4").findViewById(R.id.recycler_cliente_08_btn_05_13).performClick();
        assertEquals(s(R.string.t_cliente07_08), aceptar(R.id.Btn_actdesusu_05)); // rows found by letter carry the course id
        assertEquals("0", Servidor.sql("SELECT COUNT(*) FROM curso_alumno WHERE cur_hor_mat_id = 1 AND id_alumno = 4"));

        l.findViewById(R.id.listadousu_abc_btn_01_01).performClick();
        esperarFilas(l);
        assertTrue(ids(l).containsAll(List.of("3", "5")));
        assertFalse(ids(l).contains("4"));
    }

    // ---------- helpers ----------

    /** Cliente08 from the jefe's dashboard, list type chosen and "Todos" pressed. */
    private static Cliente08 lista(String jefe, int tipo) throws Exception {
        // The jefe's dashboard button opens Cliente08; in these tests tipo 1 lists alumnos and 2
        // lists docentes.
        Cliente08 l = abrir(tablero(jefe), R.id.jefe_00_btn_03_10, Cliente08.class);
        elegir(l.findViewById(R.id.cliente08_00_spn_01_01), tipo);
        l.findViewById(R.id.listadousu_abc_btn_01_01).performClick();
        esperarFilas(l);
        return l;
    }

    private static Cliente08 curso(String nombre) throws Exception {
        Cliente08 l = abrir(tablero("2"), R.id.jefe_00_btn_03_10, Cliente08.class);
        // Position 3 lists by course, and the course is then picked by its spinner label.
        elegir(l.findViewById(R.id.cliente08_00_spn_01_01), 3);
        elegir(l.findViewById(R.id.cliente08_00_spn_02_02), nombre);
        return l;
    }

    private static Cliente07 editar(Cliente08 l, String id) {
        // The row's edit button starts Cliente07 only as an intent, so the form is built from that
        // captured intent, which keeps the extras the row put there.
        fila(l, id).findViewById(R.id.recycler_cliente_08_imgbtn_01_14).performClick();
        Intent intent = shadowOf(l).getNextStartedActivity();
        assertEquals(Cliente07.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Cliente07.class, intent).setup().get();
    }

    /** Picks a name in the magnifier's autocomplete and returns the ids of the rows it loads. */
    private static List<String> buscar(Cliente08 l, String texto) {
        // The magnifier button brings up the autocomplete that sugerir fills, and the rows reload
        // for the chosen name.
        l.findViewById(R.id.cliente08_00_imgbtn_01_04).performClick();
        sugerir(l.findViewById(R.id.cliente08_00_autotxt_01_01), texto);
        esperarFilas(l);
        return ids(l);
    }

    /** Chooses the user type and fills its form; with a date, also registers (and the toast must say so). */
    private static void llenar(Cliente07 a, int tipo, String f, String ape, String nom, String ced, String cor, String cel, int sexo, String fecha) {
        // f is the form prefix, so alumno yields ids such as alumno_01_edttxt_02_03, each looked
        // up by name through id.
        elegir(a.findViewById(R.id.cliente_07_spn_01_03), tipo);
        escribir(a, f + "_01_edttxt_02_03", ape);
        escribir(a, f + "_01_edttxt_03_05", nom);
        escribir(a, f + "_01_edttxt_04_07", ced);
        escribir(a, f + "_01_edttxt_05_09", cor);
        escribir(a, f + "_01_edttxt_06_11", cel);
        // Sexo 1 builds the suffix _01_14 and sexo 2 builds _02_15, the form's two radio buttons.
        a.findViewById(id(f + "_01_rdbtn_0" + sexo + (sexo == 1 ? "_14" : "_15"))).performClick();
        // Without a date the form is left unsent, so the caller can fill more fields first.
        if (fecha != null) {
            escribir(a, f + "_01_edttxt_07_17", fecha);
            a.findViewById(R.id.cliente_07_btn_02_28).performClick();
            assertEquals(s(R.string.t_cliente07_02), aceptar(R.id.registrarusua_00_btn_14_01));
        }
    }

    private static void escribir(android.app.Activity a, String id, String texto) {
        ((EditText) a.findViewById(id(id))).setText(texto);
    }

    private static int id(String nombre) {
        // getIdentifier returns 0 for an unknown name, so a mistyped suffix surfaces only when the
        // view is used.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(nombre, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String datos(String correo, String columnas) throws Exception {
        // The column list is pasted into the query and joined with single spaces, while the correo
        // is passed as a bound argument.
        return Servidor.sql("SELECT CONCAT_WS(' ', " + columnas + ") FROM cliente WHERE correo = ?", correo);
    }

    private static void elegir(Spinner sp, int pos) {
        // Waits for an adapter with more than pos entries, for example at least 3 for pos 2, and
        // for no loading dialog.
        esperar(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > pos && !cargando());
        sp.setSelection(pos);
        // A selection may start its own request, so this wait also covers that load before
        // returning.
        esperar(() -> sp.getSelectedItemPosition() == pos && !cargando());
    }

    private static void elegir(Spinner sp, String item) {
        esperar(() -> sp.getAdapter() != null && !cargando());
        // Compares each entry's toString exactly and selects the first equal one; if none matches,
        // an AssertionError names the missing item.
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            if (sp.getAdapter().getItem(i).toString().equals(item)) {
                elegir(sp, i);
                return;
            }
        }
        throw new AssertionError(item);
    }

    /** Types into an autocomplete and taps its first suggestion. */
    private static void sugerir(AutoCompleteTextView ac, String texto) {
        esperar(() -> ac.getAdapter() != null && !cargando());
        ac.setText(texto);
        // Waits until the filter leaves exactly one suggestion, so position 0 can only be that
        // one.
        esperar(() -> ac.getAdapter().getCount() == 1);
        ListView sugerencias = new ListView(ac.getContext());
        sugerencias.setAdapter(ac.getAdapter());
        // The click listener is called directly with position 0, with a new ListView over the same
        // adapter as the parent it receives.
        ac.getOnItemClickListener().onItemClick(sugerencias, null, 0, 0);
    }

    /** Clicks a dialog button and returns the toast it leads to. */
    private static String aceptar(int boton) {
        // Clearing earlier toasts makes the returned text come from this click and not from an
        // earlier dialog.
        ShadowToast.reset();
        enDialogo(boton).performClick();
        // Returns only once a toast exists and no loading dialog is showing.
        esperar(() -> toast() != null && !cargando());
        return toast();
    }

    private static View enDialogo(int id) {
        List<Dialog> d = ShadowDialog.getShownDialogs();
        // Searches the shown dialogs from the newest back and skips closed ones, so a dialog on
        // top wins over the one beneath it; if no dialog holds the id, the test fails.
        for (int i = d.size() - 1; i >= 0; i--) {
            if (d.get(i).isShowing() && d.get(i).findViewById(id) != null) {
                return d.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static boolean cargando() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> v = new ArrayList<>();
            if (d.isShowing()) {
                // findViewsWithText collects views whose text contains the loading string,
                // ignoring case, and a closed dialog leaves the list empty.
                d.getWindow().getDecorView().findViewsWithText(v, s(R.string.cargando_datos), View.FIND_VIEWS_WITH_TEXT);
            }
            if (!v.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void esperarFilas(Cliente08 l) {
        // The adapter stays null until the list has first been filled.
        esperar(() -> !cargando() && ((RecyclerView) l.findViewById(R.id.cliente08_00_rclvw_01_03)).getAdapter() != null);
    }

    /** The ids of the rows shown, in order. */
    private static List<String> ids(Cliente08 l) {
        List<String> ids = new ArrayList<>();
        for (View v : filas(l)) {
            // txt_02_02b holds the value the tests treat as the user's id, such as 10 or 11.
            ids.add(texto(v, R.id.recycler_cliente_08_txt_02_02b));
        }
        return ids;
    }

    private static List<View> filas(Cliente08 l) {
        RecyclerView rv = l.findViewById(R.id.cliente08_00_rclvw_01_03);
        // A layout 20000 pixels high lays out every row at once, so
        // findViewHolderForAdapterPosition returns a holder for each position rather than null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> filas = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            filas.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return filas;
    }

    private static View fila(Cliente08 l, String id) {
        // indexOf gives -1 for an id that is not listed, and get then throws, which fails the
        // test.
        return filas(l).get(ids(l).indexOf(id));
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Logs in through Iniciosesion_00; the activity it starts, or null. */
    private static Intent ingresar(String correo, String clave) {
        Iniciosesion_00 login = Robolectric.buildActivity(Iniciosesion_00.class).setup().get();
        ((EditText) login.findViewById(R.id.inicio00_04_edtinput_01_correo)).setText(correo);
        ((EditText) login.findViewById(R.id.inicio00_06_edtinput_02_contrasena)).setText(clave);
        login.findViewById(R.id.inicio00_08_btn_02_iniciarsesion).performClick();
        // Waits for the button to come back or the screen to finish before reading the started
        // intent.
        esperar(() -> login.findViewById(R.id.inicio00_08_btn_02_iniciarsesion).isEnabled() || login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }
}
