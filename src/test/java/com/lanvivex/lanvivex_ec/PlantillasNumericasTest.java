/*
 * Robolectric tests that take the numeric and logical templates of Pregunta02 through
 * check-and-store cycles, naming ids and messages by resource name. Each test opens a subtema with
 * crear and editor from Pregunta02Test and picks a variant where one is needed. escribir then
 * turns field names, values and message names into the triples that Pregunta02Test.plantilla
 * walks: each empty field shows its message, the full exercise is accepted with its plantilla, and
 * once stored it is refused. The other helpers build trios for series, click by name and read
 * hints.
 */
package com.lanvivex.lanvivex_ec;

import static com.lanvivex.lanvivex_ec.Pregunta02Test.comprobar;
import static com.lanvivex.lanvivex_ec.Pregunta02Test.crear;
import static com.lanvivex.lanvivex_ec.Pregunta02Test.editor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Pregunta02 with the lógico and numérico templates: pick the subtema, write the exercise, check it, save it. */
public class PlantillasNumericasTest extends AppPrueba {

    /**
     * Separator between plantilla parts, the same one the templates join with.
     */
    private static final String M = "_m@m_";

    @Test
    public void problemasDelDocente() throws Exception {
        // Id 3 opens the screen as the docente.
        Pregunta02 p = crear("3");
        editor(p, "2/18/38");
        String problema = "Si 3 lápices cuestan 6 dólares, ¿cuánto cuestan 5?";
        assertEquals(s(R.string.regladetres_sim), hint(p, "l_problemas_00_edttxt_01_03"));
        escribir(p, "l_problemas_00_", "btn_01_08", "txt_03_06", "imgbtn_01_10", "10", j("10", problema), // no code for regla de tres
                "edttxt_01_03", problema, "falta_excribir_problema", "edttxt_02_05", "10", "respuesta_vacia");
        // 2/18/38 and 2/19/22 use the same l_problemas layout, so the same field ids serve both;
        // only the hint and the plantilla differ.
        editor(p, "2/19/22");
        assertEquals(s(R.string.fracciones_3_preind), hint(p, "l_problemas_00_edttxt_01_03"));
        EditText enunciado = p.findViewById(R.id.l_problemas_00_edttxt_01_03), respuesta = p.findViewById(R.id.l_problemas_00_edttxt_02_05);
        assertEquals(problema, enunciado.getText().toString()); // the same template comes back with what was typed
        // Both fields are emptied so escribir meets the missing-field messages again from the
        // first one.
        enunciado.setText("");
        respuesta.setText("");
        // The fracciones plantilla carries an extra leading 3 before the answer and the problem.
        escribir(p, "l_problemas_00_", "btn_01_08", "txt_03_06", "imgbtn_01_10", "40", j("3", "40", problema),
                "edttxt_01_03", problema, "falta_excribir_problema", "edttxt_02_05", "40", "respuesta_vacia");
    }

    @Test
    public void seriesDelJefe() throws Exception {
        Pregunta02 p = crear("2");
        // Id 2 opens the screen as the jefe; pressing check before a number of terms is chosen
        // only toasts t_fragment_03.
        sinVariante(p, "3/17/35", "l_series_num_00_btn_01_45", R.string.t_fragment_03);
        clic(p, "l_series_num_00_rdbtn_01_03");
        serie(p, "l_series_num_00_", "10", "2", "4", "6", "8");
        editor(p, "3/17/36");
        clic(p, "l_series_alf_00_rdbtn_02_04");
        // Six letters, in fields edttxt_01_18 to edttxt_06_28, then the answer field edttxt_13_42.
        serie(p, "l_series_alf_00_", "K", "A", "C", "E", "G", "I");
        assertEquals("1", toast()); // series alfabéticas also shows the server's reply
        editor(p, "3/17/37");
        clic(p, "l_series_alfnum_00_rdbtn_06_09");
        // Ten terms use fields up to edttxt_10_36 and messages up to falta_termino_diez.
        serie(p, "l_series_alfnum_00_", "J10", "A1", "B2", "C3", "D4", "E5", "F6", "G7", "H8", "I9");
    }

    @Test
    public void tablaDelDocente() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "3/6/10");
        // The check button stays hidden until a table size is chosen.
        assertEquals(View.GONE, p.findViewById(R.id.n_tablas_00_btn_01_12).getVisibility());
        clic(p, "n_tablas_00_rdbtn_01_03"); // 4 × 4
        assertEquals(View.VISIBLE, p.findViewById(R.id.tabla_4x4_hrzscr_01_00).getVisibility());
        // total is the label text the 4 × 4 layout already shows, and it appears twice in the
        // expected plantilla; the five header cells share one missing-field message, so they are
        // filled in the order written here.
        String total = texto(p, R.id.tabla_4x4_txt_01_05), t = "falta_titulo_columna_fila";
        escribir(p, "", "n_tablas_00_btn_01_12", "n_tablas_00_txt_05_10", "n_tablas_00_imgbtn_01_14", "9",
                j("1", "9", "2", "3", "4", total, "5", "10", "", "", "6", "", "", "", total, "", "", ""),
                "tabla_4x4_edttxt_01_02", "2", t, "tabla_4x4_edttxt_02_03", "3", t, "tabla_4x4_edttxt_03_04", "4", t,
                "tabla_4x4_edttxt_04_06", "5", t, "tabla_4x4_edttxt_08_10", "6", t,
                "tabla_4x4_edttxt_05_07", "10", "falta_numeros_columna_fila", "n_tablas_00_edttxt_01_09", "9", "falta_tabla_respuesta");
    }

    @Test
    public void reemplazoDeVariablesDelDocente() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "3/7/11");
        clic(p, "n_reemplazovar_lin_00_rdbtn_02_03"); // three equations
        // The prefix has no trailing underscore, so trios beginning with "_" reach the
        // n_reemplazovar_lin_00_ ids and trios beginning with "a_" reach the
        // n_reemplazovar_lin_00a_ ids.
        escribir(p, "n_reemplazovar_lin_00", "_btn_01_28", "_txt_04_26", "_imgbtn_01_30", "5", j("1", "5", "x = 2", "y = x + 1", "z = x + y"),
                "a_edttxt_01_10", "x = 2", "falta_ecuacion_primera", "a_edttxt_02_11", "y = x + 1", "falta_ecuacion_segunda",
                "a_edttxt_03_12", "z = x + y", "falta_ecuacion_tercera", "_edttxt_13_25", "5", "respuesta_vacia");
        editor(p, "3/7/12");
        EditText sumando = p.findViewById(R.id.n_reemplazovar_sum_00_edttxt_01_03);
        // A partial word makes the sum template show its error label at once, before any check.
        sumando.setText("SE");
        assertEquals(s(R.string.mensaje_error_reemplazosumas_2), texto(p, R.id.n_reemplazovar_sum_00_txt_22_34));
        sumando.setText("");
        escribir(p, "n_reemplazovar_sum_00", "_btn_01_31", "_txt_21_29", "_imgbtn_01_33", "2",
                j("2", "SEND", "MORE", "MONEY", "D = 7", "E = 5", "Y = 2"),
                "_edttxt_01_03", "SEND", "falta_sumando_primero", "_edttxt_02_05", "MORE", "falta_sumando_segundo",
                "_edttxt_03_07", "MONEY", "falta_suma", "a_edttxt_04_26", "D = 7", "falta_ecuacion_primera",
                "a_edttxt_05_27", "E = 5", "falta_ecuacion_segunda", "a_edttxt_06_28", "Y = 2", "falta_ecuacion_tercera",
                "_edttxt_07_28", "2", "respuesta_vacia");
        // After the check the first addend is shown in txt_24_37 and the letter M in the 00a label
        // txt_14_20.
        assertEquals("SEND", texto(p, R.id.n_reemplazovar_sum_00_txt_24_37));
        assertEquals("M", texto(p, R.id.n_reemplazovar_sum_00a_txt_14_20));
        editor(p, "3/7/13");
        // The answer 1368 leads the plantilla, before the three numbers.
        escribir(p, "n_reemplazovar_filnum_00_", "btn_01_14", "txt_06_12", "imgbtn_01_16", "1368", j("1368", "123", "456", "789"),
                "edttxt_01_03", "123", "falta_numero_primera", "edttxt_02_07", "456", "falta_numero_segundo",
                "edttxt_03_09", "789", "falta_numeros", "edttxt_04_11", "1368", "respuesta_vacia");
        editor(p, "3/7/14");
        clic(p, "n_reemplazovar_fillet_00_rdbtn_02_04"); // a word and two numbers
        // Variant 2 puts the answer S after the variant number, then the word and the two numbers.
        escribir(p, "n_reemplazovar_fillet_00_", "btn_01_38", "txt_13_36", "imgbtn_01_40", "S", j("2", "S", "CASA", "3151", "1"),
                "edttxt_09_26", "CASA", "falta_palabra_uno", "edttxt_10_30", "3151", "falta_numeros_uno",
                "edttxt_11_32", "1", "falta_numeros_dos", "edttxt_12_35", "S", "respuesta_vacia");
    }

    @Test
    public void operacionesDelJefe() throws Exception {
        Pregunta02 p = crear("2");
        sinVariante(p, "3/16/31", "n_operaciones_sim_00_btn_01_33", R.string.t_fragment_05); // no operation chosen
        clic(p, "n_operaciones_sim_00_rdbtn_03_05"); // suma
        clic(p, "n_operaciones_sim_00_btn_01_33");
        assertEquals(s(R.string.t_fragment_03), toast()); // no number of terms chosen
        clic(p, "n_operaciones_sim_00_rdbtn_05_10"); // two terms
        assertEquals(s(R.string.operaciones_suma), texto(p, R.id.n_operaciones_sim_00_txt_07_19));
        // The plantilla starts with 3 and 2, then the answer and the two terms.
        escribir(p, "n_operaciones_sim_00_", "btn_01_33", "txt_13_31", "imgbtn_01_35", "42", j("3", "2", "42", "12", "30"),
                "edttxt_01_18", "12", "termino_uno", "edttxt_02_20", "30", "termino_dos", "edttxt_07_30", "42", "respuesta_vacia");

        editor(p, "3/16/32");
        clic(p, "n_operaciones_com_00_rdbtn_01_03"); // three terms, two signs
        String mas = s(R.string.operaciones_suma), por = s(R.string.operaciones_multiplicacion);
        // A check with no sign set shows falta_signo_uno.
        clic(p, "n_operaciones_com_00_btn_12_37");
        assertEquals(s(R.string.falta_signo_uno), texto(p, R.id.n_operaciones_com_00_txt_11_35));
        clic(p, "n_operaciones_com_00_btn_06_21"); // the second sign is tapped, then the first, before an operator
        signo(p, "n_operaciones_com_00_btn_05_19", "n_operaciones_com_00_btn_03_15");
        clic(p, "n_operaciones_com_00_btn_12_37");
        assertEquals(s(R.string.falta_signo_dos), texto(p, R.id.n_operaciones_com_00_txt_11_35));
        // The first slot holds suma (btn_03_15) and the second holds multiplicación (btn_02_14),
        // so the plantilla reads 2, suma, 3, multiplicación, 4.
        signo(p, "n_operaciones_com_00_btn_06_21", "n_operaciones_com_00_btn_02_14");
        escribir(p, "n_operaciones_com_00_", "btn_12_37", "txt_11_35", "imgbtn_01_39", "14", j("3", "14", "2", mas, "3", por, "4"),
                "edttxt_01_18", "2", "falta_termino_uno", "edttxt_02_20", "3", "falta_termino_dos",
                "edttxt_03_22", "4", "falta_termino_tres", "edttxt_09_34", "14", "respuesta_vacia");
        assertTrue(p.findViewById(R.id.n_operaciones_com_00_btn_05_19).isEnabled()); // refused: the signs can be changed
        // After the refusal the first slot is switched to btn_04_16; that plantilla, with resta,
        // is not stored, so the next check accepts it.
        signo(p, "n_operaciones_com_00_btn_05_19", "n_operaciones_com_00_btn_04_16");
        comprobar(p, R.id.n_operaciones_com_00_btn_12_37);
        assertEquals(j("3", "14", "2", s(R.string.operaciones_resta), "3", por, "4"), p.str_plant);

        sinVariante(p, "3/16/34", "n_operaciones_falnum_00_btn_01_27", R.string.t_fragment_03);
        clic(p, "n_operaciones_falnum_00_rdbtn_01_03"); // four numbers: the last one leads the plantilla
        // Only fields 01, 02, 03 and 06 are filled, and the 16 from field 06 comes before 2, 4 and
        // 8 in the plantilla, after the answer 32.
        escribir(p, "n_operaciones_falnum_00_", "btn_01_27", "txt_11_25", "imgbtn_01_29", "32", j("1", "32", "16", "2", "4", "8"),
                "edttxt_01_09", "2", "falta_termino_uno", "edttxt_02_11", "4", "falta_termino_dos",
                "edttxt_03_13", "8", "falta_termino_tres", "edttxt_06_22", "16", "falta_termino_seis", "edttxt_07_24", "32", "respuesta_vacia");
    }

    @Test
    public void docenteGuardaUnaCifraQueFaltaConSuRespuesta() throws Exception {
        Pregunta02 p = crear("3");
        sinVariante(p, "3/16/33", "n_operaciones_falcif_00_btn_01_20", R.string.t_fragment_04); // no operation chosen
        clic(p, "n_operaciones_falcif_00_rdbtn_02_04"); // multiplicación
        // The 2 appears twice, as variant and as answer, followed by the term 1*, the sign, 3 and
        // 36.
        String por = s(R.string.operaciones_multiplicacion), dts = j("2", "2", "1*", por, "3", "36");
        assertEquals(por, texto(p, R.id.n_operaciones_falcif_00_txt_03_12));
        escribir(p, "n_operaciones_falcif_00_", "btn_01_20", "txt_06_18", "imgbtn_01_22", "2", dts, // the answer, not the sign
                "edttxt_01_11", "1*", "falta_termino_uno", "edttxt_02_13", "3", "falta_termino_dos",
                "edttxt_03_15", "36", "falta_termino_tres", "edttxt_04_17", "2", "respuesta_vacia");
        EditText v1 = p.findViewById(R.id.n_operaciones_falcif_00_edttxt_01_11);
        // A first term without * is refused with mensaje_ejercicio_asterisco.
        v1.setText("12");
        clic(p, "n_operaciones_falcif_00_btn_01_20");
        assertEquals(s(R.string.mensaje_ejercicio_asterisco), texto(p, R.id.n_operaciones_falcif_00_txt_06_18));
        v1.setText("1*");
        // escribir stored this plantilla while testing the refusal; deleting it lets the check
        // accept it again for saving.
        Servidor.sql("DELETE FROM pregunta WHERE plantilla = ?", dts);
        comprobar(p, R.id.n_operaciones_falcif_00_btn_01_20);
        // Wrong options 1, 3, 4 and 5 fill the save panel, then difficulty position 1 is saved.
        Pregunta02Test.opciones(p, "1", "3", "4", "5");
        String id = Pregunta02Test.guardar(p, 1);
        // Expected row: no alumno (0), docente 3, nivel_autor 3, cod 3 + 16 + 33 = 31633, the
        // plantilla, and resp_ok 2.
        assertEquals("0 3 3 31633 " + dts + " 2", Servidor.sql("SELECT CONCAT_WS(' ', id_alumno, id_docente, nivel_autor, cod, plantilla,"
                + " resp_ok) FROM pregunta WHERE id_pregunta = ?", id));
    }

    // ---- helpers ----

    /** Pregunta02Test.plantilla with ids and messages by name: trios = {field, value, message while it is empty, …}. */
    private static void escribir(Pregunta02 p, String pre, String boton, String mensaje, String editar, String respuesta, String dts,
                                 String... trios) throws Exception {
        // pasos mirrors trios position by position, so trios must be a multiple of three long or
        // the loop reads past its end.
        Object[] pasos = new Object[trios.length];
        for (int i = 0; i < trios.length; i += 3) {
            // Field names get the prefix; message names are looked up as string resources without
            // it.
            pasos[i] = id(pre + trios[i]);
            pasos[i + 1] = trios[i + 1];
            pasos[i + 2] = recurso(trios[i + 2], "string");
        }
        Pregunta02Test.plantilla(p, id(pre + boton), id(pre + mensaje), id(pre + editar), pasos, respuesta, dts);
    }

    /** A series of terms and its answer, after its number of terms is chosen. */
    private static void serie(Pregunta02 p, String pre, String respuesta, String... terminos) throws Exception {
        // Message suffixes for up to twelve terms; more terms would index past this array.
        String[] numeros = {"uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve", "diez", "once", "doce"};
        String[] trios = new String[3 * terminos.length + 3];
        for (int k = 1; k <= terminos.length; k++) {
            // Term k sits in field edttxt_k_(16 + 2k): k = 1 gives edttxt_01_18, and k = 4 gives
            // edttxt_04_24.
            trios[3 * k - 3] = String.format("edttxt_%02d_%02d", k, 16 + 2 * k);
            trios[3 * k - 2] = terminos[k - 1];
            trios[3 * k - 1] = "falta_termino_" + numeros[k - 1];
        }
        // The answer field and its message come last, after every term.
        trios[3 * terminos.length] = "edttxt_13_42";
        trios[3 * terminos.length + 1] = respuesta;
        trios[3 * terminos.length + 2] = "respuesta_vacia";
        // The plantilla is count, answer, terms; for example 2, 4, 6, 8 with answer 10 gives
        // 4_m@m_10_m@m_2_m@m_4_m@m_6_m@m_8.
        escribir(p, pre, "btn_01_45", "txt_16_43", "imgbtn_01_47", respuesta,
                String.valueOf(terminos.length) + M + respuesta + M + String.join(M, terminos), trios);
    }

    /** Opens the template and presses its check button before a variant is chosen: only a Toast. */
    private static void sinVariante(Pregunta02 p, String mts, String boton, int aviso) throws Exception {
        editor(p, mts);
        clic(p, boton);
        // aviso is a string resource id, and its text must be the latest toast.
        assertEquals(s(aviso), toast());
    }

    /** Taps a sign slot of operaciones combinadas, then the operator for it. */
    private static void signo(Pregunta02 p, String casilla, String operador) {
        // Each click is preceded by a check that its button is enabled, so a locked slot or
        // operator fails here instead of the click doing nothing.
        assertTrue(p.findViewById(id(casilla)).isEnabled());
        clic(p, casilla);
        assertTrue(p.findViewById(id(operador)).isEnabled());
        clic(p, operador);
    }

    private static void clic(Pregunta02 p, String nombre) {
        p.findViewById(id(nombre)).performClick();
    }

    private static String hint(Pregunta02 p, String nombre) {
        return ((EditText) p.findViewById(id(nombre))).getHint().toString();
    }

    private static int id(String nombre) {
        return recurso(nombre, "id");
    }

    private static int recurso(String nombre, String tipo) {
        // getIdentifier returns 0 for an unknown name; the assertion reports the name instead of
        // failing later on a missing view.
        int r = RuntimeEnvironment.getApplication().getResources().getIdentifier(nombre, tipo, RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(nombre, r != 0);
        return r;
    }

    /**
     * For example, j("10", "x") gives 10_m@m_x.
     */
    private static String j(String... partes) {
        return String.join(M, partes);
    }
}
