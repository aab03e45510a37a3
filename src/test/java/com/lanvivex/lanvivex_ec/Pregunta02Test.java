/*
 * Robolectric tests for Pregunta02, where a user picks materia, tema and subtema, fills that
 * subtema's template and, once the server accepts the exercise, completes and saves it. crear
 * opens the screen from a dashboard, elegir or editor picks the subtema, and plantilla runs each
 * template through its missing-field messages, its acceptance and the refusal of the stored
 * exercise. comprobar waits for the loading dialog after each check. The static helpers are shared
 * with PlantillasNumericasTest, and Servidor.sql reads and edits the stub server's database to set
 * up and verify rows.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Pregunta02: pick a subtema, see its example, write each template (verbal and atención), check and save it. */
public class Pregunta02Test extends AppPrueba {

    /**
     * Save panel: shown after an accepted check, hidden by an edit or a refusal.
     */
    private static final int PANEL = R.id.preguntas_00_rltlyt_02_12;
    private static final String M = "_m@m_";

    @Test
    public void alumnoEligeSubtemaYDocenteYVeElEjemplo() throws Exception {
        Pregunta02 p = crear("4");
        assertEquals("Andrés Alumno", texto(p, R.id.preguntas_00_txt_02_02));
        elegir(p, "1/1/1");
        assertEquals("3", p.str_doc); // the docente chosen: who teaches verbal in the alumno's course
        // The example button opens a dialog with the subtema's sample statement and its answer.
        p.findViewById(R.id.preguntas_00_btn_01_08).performClick();
        Dialog ejemplo = ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.sinonimo_enunciado), ((TextView) ejemplo.findViewById(R.id.pregunt_00_txt_02_16)).getText().toString());
        assertEquals(s(R.string.sinonimo_ejercicio_resp), ((TextView) ejemplo.findViewById(R.id.pregunt_00_txt_05_19)).getText().toString());
    }

    @Test
    public void parejasVerbalesDelAlumno() throws Exception {
        Pregunta02 p = crear("4");
        editor(p, "1/1/1");
        // Each pair template takes the word and then the answer, and its plantilla joins them in
        // that order.
        plantilla(p, R.id.v_sinonimo_00_btn_01_08, R.id.v_sinonimo_00_txt_03_06, R.id.v_sinonimo_00_imgbtn_01_10, new Object[]{
                R.id.v_sinonimo_00_edttxt_01_03, "diáfano", R.string.palabra_vacia,
                R.id.v_sinonimo_00_edttxt_02_05, "cristalino", R.string.respuesta_vacia}, "cristalino", "diáfano" + M + "cristalino");
        editor(p, "1/2/2");
        plantilla(p, R.id.v_antonimo_00_btn_01_08, R.id.v_antonimo_00_txt_03_06, R.id.v_antonimo_00_imgbtn_01_10, new Object[]{
                R.id.v_antonimo_00_edttxt_01_03, "alto", R.string.palabra_vacia,
                R.id.v_antonimo_00_edttxt_02_05, "bajo", R.string.respuesta_vacia}, "bajo", "alto" + M + "bajo");
        editor(p, "1/11/27");
        plantilla(p, R.id.v_refran_00_btn_01_11, R.id.v_refran_00_txt_05_09, R.id.v_refran_00_imgbtn_01_13, new Object[]{
                R.id.v_refran_00_edttxt_01_04, "A mal tiempo, buena cara", R.string.falta_refran,
                R.id.v_refran_00_edttxt_02_08, "Afrontar lo malo con ánimo", R.string.respuesta_vacia},
                "Afrontar lo malo con ánimo", "A mal tiempo, buena cara" + M + "Afrontar lo malo con ánimo");
        editor(p, "1/12/28");
        plantilla(p, R.id.v_seccionlogica_00_btn_01_09, R.id.v_seccionlogica_00_txt_05_07, R.id.v_seccionlogica_00_imgbtn_01_11, new Object[]{
                R.id.v_seccionlogica_00_edttxt_01_04, "semilla, planta, flor", R.string.falta_enunciado,
                R.id.v_seccionlogica_00_edttxt_02_06, "fruto", R.string.respuesta_vacia}, "fruto", "semilla, planta, flor" + M + "fruto");
    }

    @Test
    public void analogiasDelDocente() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "1/9/24");
        p.findViewById(R.id.v_analogia_00_rdbtn_01_03).performClick(); // the first word is the one asked
        plantilla(p, R.id.v_analogia_00_btn_01_18, R.id.v_analogia_00_txt_06_16, R.id.v_analogia_00_imgbtn_01_20, new Object[]{
                R.id.v_analogia_00_edttxt_02_09, "desayuno", R.string.falta_palabra_dos,
                R.id.v_analogia_00_edttxt_03_11, "noche", R.string.falta_palabra_tres,
                R.id.v_analogia_00_edttxt_04_13, "cena", R.string.falta_palabra_cuatro,
                R.id.v_analogia_00_edttxt_05_15, "mañana", R.string.respuesta_vacia},
                "mañana", "?" + M + "desayuno" + M + "noche" + M + "cena" + M + "mañana");
        // After the accept-and-refuse cycle, a failed request must still leave the button usable.
        fallaLaComprobacion(p, R.id.v_analogia_00_btn_01_18);
        editor(p, "1/9/25");
        p.findViewById(R.id.v_analogia_c_00_rdbtn_01_03).performClick(); // the first two words are asked
        // The two answer fields are joined with " - " into one answer and one plantilla part,
        // after a ? for each word asked.
        plantilla(p, R.id.v_analogia_c_00_btn_01_19, R.id.v_analogia_c_00_txt_06_17, R.id.v_analogia_c_00_imgbtn_01_21, new Object[]{
                R.id.v_analogia_c_00_edttxt_03_12, "barco", R.string.falta_palabra_tres,
                R.id.v_analogia_c_00_edttxt_04_14, "océano", R.string.falta_palabra_cuatro,
                R.id.v_analogia_c_00_edttxt_05_22, "avión", R.string.falta_respuesta_1,
                R.id.v_analogia_c_00_edttxt_06_24, "cielo", R.string.falta_respuesta_2},
                "avión - cielo", "?" + M + "?" + M + "barco" + M + "océano" + M + "avión - cielo");
        fallaLaComprobacion(p, R.id.v_analogia_c_00_btn_01_19);
    }

    @Test
    public void terminoExcluidoLlenaYBloqueaLasOpciones() throws Exception {
        Pregunta02 p = crear("2");
        editor(p, "1/10/26");
        plantilla(p, R.id.v_terminoexcl_00_btn_01_09, R.id.v_terminoexcl_00_txt_03_07, R.id.v_terminoexcl_00_imgbtn_01_11, new Object[]{
                R.id.v_terminoexcl_00_edttxt_01_02, "rojo", R.string.falta_palabra_uno,
                R.id.v_terminoexcl_00_edttxt_02_03, "azul", R.string.falta_palabra_dos,
                R.id.v_terminoexcl_00_edttxt_03_04, "verde", R.string.falta_palabra_tres,
                R.id.v_terminoexcl_00_edttxt_04_05, "amarillo", R.string.falta_palabra_cuatro,
                R.id.v_terminoexcl_00_edttxt_05_06, "mesa", R.string.respuesta_vacia},
                "mesa", "rojo" + M + "azul" + M + "verde" + M + "amarillo" + M + "mesa");
        Servidor.sql("DELETE FROM pregunta WHERE plantilla = ?", p.str_plant); // accepted again: the four words are the options
        comprobar(p, R.id.v_terminoexcl_00_btn_01_09);
        // With the exercise accepted again, the last word fills option field edttxt_05_22 and
        // option field edttxt_02_16 is locked.
        assertEquals("amarillo", texto(p, R.id.preguntas_00_edttxt_05_22));
        assertFalse(p.findViewById(R.id.preguntas_00_edttxt_02_16).isEnabled());
    }

    @Test
    public void oracionesYSilogismosSegunElNumeroElegido() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "1/13/29");
        // Pressing check before a number of unknowns is chosen only toasts.
        p.findViewById(R.id.v_oracionincomp_00_btn_01_26).performClick();
        assertEquals(s(R.string.falta_numero_incognitas), toast());
        p.findViewById(R.id.v_oracionincomp_00_rdbtn_03_05).performClick(); // two parts, two answers
        // Plantilla: variant 3, the two parts, then both answers joined with -.
        plantilla(p, R.id.v_oracionincomp_00_btn_01_26, R.id.v_oracionincomp_00_txt_09_24, R.id.v_oracionincomp_00_imgbtn_01_28, new Object[]{
                R.id.v_oracionincomp_00c_edttxt_04_15, "El", R.string.falta_parte_1_oracion,
                R.id.v_oracionincomp_00c_edttxt_05_17, "ladra a la", R.string.falta_parte_2_oracion,
                R.id.v_oracionincomp_00c_edttxt_07_21, "perro", R.string.falta_respuesta_21_oracion,
                R.id.v_oracionincomp_00c_edttxt_08_23, "luna", R.string.falta_respuesta_22_oracion},
                "perro-luna", "3" + M + "El" + M + "ladra a la" + M + "perro-luna");
        editor(p, "1/14/30");
        p.findViewById(R.id.v_silogismos_00_btn_01_25).performClick();
        assertEquals(s(R.string.falta_numero_premisas), toast());
        p.findViewById(R.id.v_silogismos_00_rdbtn_01_03).performClick(); // two premises
        plantilla(p, R.id.v_silogismos_00_btn_01_25, R.id.v_silogismos_00_txt_09_23, R.id.v_silogismos_00_imgbtn_01_27, new Object[]{
                R.id.v_silogismos_00a_edttxt_01_09, "Todo hombre es mortal", R.string.falta_premisa_1,
                R.id.v_silogismos_00a_edttxt_02_11, "Sócrates es hombre", R.string.falta_premisa_2,
                R.id.v_silogismos_00a_edttxt_03_13, "Sócrates es mortal", R.string.falta_premisa_respuesta},
                "Sócrates es mortal", "1" + M + "Todo hombre es mortal" + M + "Sócrates es hombre" + M + "Sócrates es mortal");
    }

    @Test
    public void ordenarPalabrasDelJefe() throws Exception {
        Pregunta02 p = crear("2");
        // orden is the answer as written, and palabras is the four-word tail of the plantilla.
        String orden = "sol-luna-mar-cielo", palabras = "sol" + M + "luna" + M + "mar" + M + "cielo";
        editor(p, "4/20/40");
        p.findViewById(R.id.ac_ordpal_estord_00_btn_01_23).performClick();
        assertEquals(s(R.string.t_fragment_02), toast());
        p.findViewById(R.id.ac_ordpal_estord_00_rdbtn_01_03).performClick(); // four words
        // The three ordenar variants share this shape: 4, the answer, then the four words.
        plantilla(p, R.id.ac_ordpal_estord_00_btn_01_23, R.id.ac_ordpal_estord_00_txt_08_20, R.id.ac_ordpal_estord_00_imgbtn_01_25,
                palabras(R.id.ac_ordpal_estord_00_edttxt_01_09, R.id.ac_ordpal_estord_00_edttxt_02_11,
                        R.id.ac_ordpal_estord_00_edttxt_03_13, R.id.ac_ordpal_estord_00_edttxt_04_15), orden, "4" + M + orden + M + palabras);
        editor(p, "4/20/41");
        p.findViewById(R.id.ac_ordpal_noord_00_rdbtn_01_03).performClick();
        plantilla(p, R.id.ac_ordpal_noord_00_btn_01_23, R.id.ac_ordpal_noord_00_txt_08_20, R.id.ac_ordpal_noord_00_imgbtn_01_25,
                palabras(R.id.ac_ordpal_noord_00_edttxt_01_09, R.id.ac_ordpal_noord_00_edttxt_02_11,
                        R.id.ac_ordpal_noord_00_edttxt_03_13, R.id.ac_ordpal_noord_00_edttxt_04_15), orden, "4" + M + orden + M + palabras);
        editor(p, "4/20/42");
        p.findViewById(R.id.ac_ordpal_numord_00_rdbtn_01_03).performClick();
        Object[] pasos = palabras(R.id.ac_ordpal_numord_00_edttxt_01_10, R.id.ac_ordpal_numord_00_edttxt_02_12,
                R.id.ac_ordpal_numord_00_edttxt_03_14, R.id.ac_ordpal_numord_00_edttxt_04_16, R.id.ac_ordpal_numord_00_edttxt_07_22);
        // numord has a fifth field, whose value 1-2-3-4 is the answer.
        plantilla(p, R.id.ac_ordpal_numord_00_btn_01_25, R.id.ac_ordpal_numord_00_txt_10_23, R.id.ac_ordpal_numord_00_imgbtn_01_27,
                pasos, "1-2-3-4", "4" + M + "1-2-3-4" + M + palabras);
        fallaLaComprobacion(p, R.id.ac_ordpal_numord_00_btn_01_25);
        // Runs last because it leaves the template by changing the subtema.
        dejarLaPlantilla(p, R.id.ac_ordpal_numord_00_btn_01_25);
    }

    // the four words sol, luna, mar, cielo and, with a fifth field, the answer 1-2-3-4
    private static Object[] palabras(int... campos) {
        // valores and faltas follow field order, so more than five campos would read past them.
        String[] valores = {"sol", "luna", "mar", "cielo", "1-2-3-4"};
        int[] faltas = {R.string.falta_palabra_uno, R.string.falta_palabra_dos, R.string.falta_palabra_tres,
                R.string.falta_palabra_cuatro, R.string.respuesta_vacia};
        Object[] pasos = new Object[campos.length * 3];
        for (int i = 0; i < campos.length; i++) {
            pasos[3 * i] = campos[i];
            pasos[3 * i + 1] = valores[i];
            pasos[3 * i + 2] = faltas[i];
        }
        return pasos;
    }

    @Test
    public void comprensionDeOrdenPideCodigosDeDiezLetras() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "4/21/43");
        EditText codigo1 = p.findViewById(R.id.ac_comprensionord_00_edttxt_01_04);
        // A five-letter code shows unoc_faltan_cinco_letras at once, and pressing check then only
        // toasts.
        codigo1.setText("ABCDE");
        assertEquals(s(R.string.unoc_faltan_cinco_letras), texto(p, R.id.ac_comprensionord_00b_txt_25_17));
        p.findViewById(R.id.ac_comprensionord_00_btn_01_19).performClick();
        assertEquals(s(R.string.t_fragment_01), toast());
        codigo1.setText("ABCDEFGHIJ");
        ((EditText) p.findViewById(R.id.ac_comprensionord_00_edttxt_02_05)).setText("KLMNOPQRST");
        // The check button is visible once both codes have ten letters.
        assertEquals(View.VISIBLE, p.findViewById(R.id.ac_comprensionord_00_btn_01_19).getVisibility());
        // The plantilla puts the answer 5 first, then the two codes and the letter.
        plantilla(p, R.id.ac_comprensionord_00_btn_01_19, R.id.ac_comprensionord_00_txt_25_17, R.id.ac_comprensionord_00_imgbtn_01_21, new Object[]{
                R.id.ac_comprensionord_00_edttxt_03_13, "E", R.string.falta_palabra_uno,
                R.id.ac_comprensionord_00_edttxt_04_16, "5", R.string.respuesta_vacia},
                "5", "5" + M + "ABCDEFGHIJ" + M + "KLMNOPQRST" + M + "E");
    }

    @Test
    public void inicialesDePalabrasSegunTipoYCantidad() throws Exception {
        Pregunta02 p = crear("2");
        editor(p, "4/23/46");
        // Two toasts come first: one for the missing type, then one for the missing word count.
        p.findViewById(R.id.ac_inicialespal_00_btn_01_39).performClick();
        assertEquals(s(R.string.t_fragment_ac_inicialespal_01), toast());
        p.findViewById(R.id.ac_inicialespal_00_rdbtn_01_03).performClick(); // type 1
        p.findViewById(R.id.ac_inicialespal_00_btn_01_39).performClick();
        assertEquals(s(R.string.t_fragment_02), toast());
        p.findViewById(R.id.ac_inicialespal_00_rdbtn_05_14).performClick(); // two words
        // Plantilla: type 1, count 2, answer SL, then the words.
        plantilla(p, R.id.ac_inicialespal_00_btn_01_39, R.id.ac_inicialespal_00_txt_13_37, R.id.ac_inicialespal_00_imgbtn_01_41, new Object[]{
                R.id.ac_inicialespal_00_edttxt_01_22, "Sol", R.string.falta_palabra_uno,
                R.id.ac_inicialespal_00_edttxt_02_29, "Luna", R.string.falta_palabra_dos,
                R.id.ac_inicialespal_00_edttxt_05_36, "SL", R.string.respuesta_vacia},
                "SL", "1" + M + "2" + M + "SL" + M + "Sol" + M + "Luna");
    }

    @Test
    public void deteccionEIdenticoDanSuRespuesta() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "4/24/47");
        plantilla(p, R.id.ac_deteccion_text_00_btn_01_15, R.id.ac_deteccion_text_00_txt_07_13, R.id.ac_deteccion_text_00_imgbtn_01_17, new Object[]{
                R.id.ac_deteccion_text_00_edttxt_01_06, "El sol sale por el este", R.string.falta_escribir_texto_original,
                R.id.ac_deteccion_text_00_edttxt_02_09, "El sol sale por el oeste", R.string.falta_escribir_texto_copia,
                R.id.ac_deteccion_text_00_edttxt_03_12, "oeste", R.string.respuesta_vacia},
                "oeste", "El sol sale por el este" + M + "El sol sale por el oeste" + M + "oeste"); // the answer, not the original
        editor(p, "4/25/48");
        EditText textoA = p.findViewById(R.id.ac_identico_00_edttxt_01_06);
        ((EditText) p.findViewById(R.id.ac_identico_00_edttxt_02_09)).setText("Casa 123");
        p.findViewById(R.id.ac_identico_00_rdbtn_01_03).performClick();
        // Keeping the latest dialog lets the test show that the refused click opens no new loading
        // dialog.
        Dialog antes = ShadowDialog.getLatestDialog();
        p.findViewById(R.id.ac_identico_00_btn_01_15).performClick(); // texto A empty: its message, nothing sent
        assertEquals(s(R.string.falta_escribir_texto_a), texto(p, R.id.ac_identico_00_txt_07_13));
        assertEquals(antes, ShadowDialog.getLatestDialog());
        textoA.setText("Casa 123");
        comprobar(p, R.id.ac_identico_00_btn_01_15);
        // Identical texts with the first variant give the answer verdadero, which also leads the
        // plantilla, and falso as the only wrong option.
        assertEquals(s(R.string.verdadero), texto(p, R.id.preguntas_00_txt_05_14));
        assertEquals(s(R.string.verdadero) + M + "Casa 123" + M + "Casa 123", p.str_plant);
        assertEquals(s(R.string.falso), texto(p, R.id.preguntas_00_edttxt_02_16)); // the one wrong option; the others hidden
        assertEquals(View.GONE, p.findViewById(R.id.preguntas_00_edttxt_03_18).getVisibility());
    }

    @Test
    public void equivalenciasNumerosYLetras() throws Exception {
        Pregunta02 p = crear("2");
        editor(p, "4/22/44");
        // For 4/22/44 the plantilla is the six letters, the item and the answer, in field order.
        plantilla(p, R.id.ac_equivalen_numlet_00_btn_01_18, R.id.ac_equivalen_numlet_00_txt_07_16, R.id.ac_equivalen_numlet_00_imgbtn_01_20,
                tabla("SOLMAR", "6 - 2 - 4 - 5", "ROMA"), "ROMA", "S" + M + "O" + M + "L" + M + "M" + M + "A" + M + "R" + M + "6 - 2 - 4 - 5" + M + "ROMA");
        assertEquals(s(R.string.equi_let_3_1), ((EditText) p.findViewById(R.id.ac_equivalen_numlet_00_edttxt_01_03)).getHint().toString());
        // 4/22/45 uses the same field ids but numeric hints; its item is a word and its answer is
        // digits.
        editor(p, "4/22/45");
        plantilla(p, R.id.ac_equivalen_numlet_00_btn_01_18, R.id.ac_equivalen_numlet_00_txt_07_16, R.id.ac_equivalen_numlet_00_imgbtn_01_20,
                tabla("PELOTA", "PALETA", "163256"), "163256", "P" + M + "E" + M + "L" + M + "O" + M + "T" + M + "A" + M + "PALETA" + M + "163256");
        assertEquals(s(R.string.equi_num_3_1), ((EditText) p.findViewById(R.id.ac_equivalen_numlet_00_edttxt_01_03)).getHint().toString());
    }

    // the six symbols under 1…6, the item to translate and its answer
    private static Object[] tabla(String simbolos, String item, String respuesta) {
        // Same order as the fragment's campos and faltas arrays.
        int[] campos = {R.id.ac_equivalen_numlet_00_edttxt_01_03, R.id.ac_equivalen_numlet_00_edttxt_02_05, R.id.ac_equivalen_numlet_00_edttxt_03_07,
                R.id.ac_equivalen_numlet_00_edttxt_04_09, R.id.ac_equivalen_numlet_00_edttxt_05_11, R.id.ac_equivalen_numlet_00_edttxt_06_13,
                R.id.ac_equivalen_numlet_00_edttxt_07_14, R.id.ac_equivalen_numlet_00_edttxt_08_15};
        int[] faltas = {R.string.falta_termino_uno, R.string.falta_termino_dos, R.string.falta_termino_tres, R.string.falta_termino_cuatro,
                R.string.falta_termino_cinco, R.string.falta_termino_seis, R.string.falta_enunciado, R.string.respuesta_vacia};
        Object[] pasos = new Object[24];
        for (int i = 0; i < 8; i++) {
            pasos[3 * i] = campos[i];
            // Positions 0 to 5 take one character each, 6 takes the item and 7 the answer; SOLMAR
            // gives S, O, L, M, A, R, and fewer than six characters would throw.
            pasos[3 * i + 1] = i < 6 ? simbolos.substring(i, i + 1) : i == 6 ? item : respuesta;
            pasos[3 * i + 2] = faltas[i];
        }
        return pasos;
    }

    @Test
    public void alumnoGuardaUnEjercicioQueEsperaRevision() throws Exception {
        Pregunta02 p = crear("4");
        sinonimo(p, "diáfano", "cristalino");
        assertEquals("cristalino", texto(p, R.id.preguntas_00_txt_05_14));
        esperar(() -> p.findViewById(R.id.preguntas_00_btn_02_28).getVisibility() == View.VISIBLE); // the difficulty list is up
        p.findViewById(R.id.preguntas_00_btn_02_28).performClick();
        // Saving with empty options toasts falta_ingresar_datos; with options but no difficulty it
        // toasts falta_seleccionar_dificultad.
        assertEquals(s(R.string.falta_ingresar_datos), toast());
        opciones(p, "feo", "horrible", "grande", "lento");
        p.findViewById(R.id.preguntas_00_btn_02_28).performClick();
        assertEquals(s(R.string.falta_seleccionar_dificultad), toast());
        // Saved with difficulty position 2.
        String id = guardar(p, 2);
        Dialog aviso = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, aviso.findViewById(R.id.Txt_nuevoejer_01_a).getVisibility());
        // Expected row: id_alumno 4, id_docente 3, id_jefe 0, nivel_autor 4, cod 1 + 1 + 1 = 111,
        // the plantilla, resp_a feo, resp_d lento, resp_ok cristalino, tiempo 30, the explanation,
        // dificultad 2 and estado 4.
        assertEquals("4 3 0 4 111 diáfano" + M + "cristalino feo lento cristalino 30 Significa lo mismo 2 4", Servidor.sql(
                "SELECT CONCAT_WS(' ', id_alumno, id_docente, id_jefe, nivel_autor, cod, plantilla, resp_a, resp_d, resp_ok, tiempo,"
                        + " explicacion, dificultad, estado) FROM pregunta WHERE id_pregunta = ?", id));

        aviso.findViewById(R.id.Btn_nuevoejer_01).performClick(); // a new exercise: the same one is now refused
        // The new-exercise button starts another activity; idling the looper lets that Intent be
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent otra = shadowOf(p).getNextStartedActivity();
        // A fresh Pregunta02 is built from that Intent, and the stored plantilla makes the same
        // synonym come back as existing.
        Pregunta02 q = Robolectric.buildActivity(Pregunta02.class, otra).setup().get();
        sinonimo(q, "diáfano", "cristalino");
        assertEquals(s(R.string.ejercicio_existe), texto(q, R.id.v_sinonimo_00_txt_03_06));
    }

    @Test
    public void docenteGuardaOtroEjercicioTrasUnIdentico() throws Exception {
        Pregunta02 p = crear("3");
        editor(p, "4/25/48");
        ((EditText) p.findViewById(R.id.ac_identico_00_edttxt_01_06)).setText("Mesa 7");
        ((EditText) p.findViewById(R.id.ac_identico_00_edttxt_02_09)).setText("Mesa 1");
        p.findViewById(R.id.ac_identico_00_rdbtn_02_04).performClick();
        comprobar(p, R.id.ac_identico_00_btn_01_15);
        assertFalse(p.findViewById(R.id.preguntas_00_edttxt_02_16).isEnabled());
        ((Spinner) p.findViewById(R.id.preguntas_00_spn_03_05)).setSelection(0, false); // back: the save panel is cleared and unlocked
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.findViewById(R.id.preguntas_00_edttxt_02_16).isEnabled() && p.findViewById(R.id.preguntas_00_edttxt_05_22).isEnabled());
        // After the reset a new synonym is accepted, and the option field and its label show
        // again.
        sinonimo(p, "presuroso", "apurado");
        assertEquals(View.VISIBLE, p.findViewById(R.id.preguntas_00_edttxt_05_22).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.preguntas_00_txt_10_21).getVisibility());
        opciones(p, "lento", "pesado", "quieto", "tardo");
        String id = guardar(p, 1);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.Txt_nuevoejer_01_b).getVisibility());
        // Docente row: id_alumno 0, id_docente 3, nivel_autor 3, resp_ok apurado and estado 1.
        assertEquals("0 3 3 presuroso" + M + "apurado apurado 1", Servidor.sql("SELECT CONCAT_WS(' ', id_alumno, id_docente, nivel_autor,"
                + " plantilla, resp_ok, estado) FROM pregunta WHERE id_pregunta = ?", id));
    }

    // ---- helpers ----

    /** Pregunta02 opened from the dashboard button of user id (2 jefe, 3 docente, 4 alumno). */
    static Pregunta02 crear(String id) throws Exception {
        // The test waits until the dashboard button has its click listener before using it to open
        // Pregunta02.
        Cliente_01 t = tablero(id);
        int boton = id.equals("4") ? R.id.alumno_00_btn_01_04 : id.equals("3") ? R.id.docente_00_btn_03_15 : R.id.jefe_00_btn_04_11;
        esperar(() -> t.findViewById(boton).hasOnClickListeners());
        return abrir(t, boton, Pregunta02.class);
    }

    /** Picks materia, tema and subtema ("mat/tem/subtem") by their names in the data and, for an alumno, the docente. */
    private static void elegir(Pregunta02 p, String mts) throws Exception {
        // mts holds the materia, tema and subtema ids, such as 1/1/1; their names come from the
        // database because the spinners are matched by displayed text.
        String[] c = mts.split("/");
        // The fourth name is the docente line for cur_hor_mat_id 1: name, surname, course and that
        // id.
        String[] nombres = {Servidor.sql("SELECT nom_materia FROM materia WHERE id_materia = ?", c[0]),
                Servidor.sql("SELECT nom_tema FROM tema WHERE id_tema = ?", c[1]),
                Servidor.sql("SELECT nom_subtema FROM subtema WHERE id_subtema = ?", c[2]),
                Servidor.sql("SELECT CONCAT(d.nombre, ' ', d.apellido, ' - ', c.nom_curso, ' ', chm.cur_hor_mat_id) FROM cur_hor_mat chm"
                        + " JOIN cliente d ON d.id_cliente = chm.id_docente JOIN curso c ON c.id_curso = chm.id_curso WHERE chm.cur_hor_mat_id = 1")};
        int[] ids = {R.id.preguntas_00_spn_01_03, R.id.preguntas_00_spn_02_04, R.id.preguntas_00_spn_03_05, R.id.preguntas_00_spn_05_07};
        // The docente spinner is used only for an alumno, so other users stop after three.
        int n = p.niv.equals("4") ? 4 : 3;
        Object antes = null; // the list a spinner had before the choice above it reloaded it
        for (int i = 0; i < n; i++) {
            Spinner spinner = p.findViewById(ids[i]);
            Object viejo = antes;
            String nombre = nombres[i];
            // A spinner is ready when it has an adapter, the adapter is not the one it had before
            // the choice above it, and the wanted name is past position 0.
            esperar(() -> spinner.getAdapter() != null && spinner.getAdapter() != viejo && posicion(spinner, nombre) > 0);
            // Records the next spinner's current adapter so its own wait can tell the reloaded
            // list from the old one.
            antes = i + 1 < n ? ((Spinner) p.findViewById(ids[i + 1])).getAdapter() : null;
            if (spinner.getSelectedItemPosition() == posicion(spinner, nombre)) {
                antes = null; // already chosen: nothing reloads
            }
            // Idling the main looper runs the selection listener and the reload it starts.
            spinner.setSelection(posicion(spinner, nombre), false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int posicion(Spinner spinner, String nombre) {
        // Linear search by String.valueOf of each item; -1 when the name is absent or there is no
        // adapter, which keeps the wait in elegir going.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(nombre)) {
                return i;
            }
        }
        return -1;
    }

    /** Picks the subtema and opens its template. */
    static void editor(Pregunta02 p, String mts) throws Exception {
        elegir(p, mts);
        // Idling lets the template opened by this button appear before the test looks up its
        // views.
        p.findViewById(R.id.preguntas_00_imgbtn_01_10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a template's check button and lets the server answer (no dialog opens when a field is missing). */
    static void comprobar(Activity a, int boton) {
        a.findViewById(boton).performClick();
        // The dialog opened by the click is the latest, and the wait ends when the reply dismisses
        // it; when the click opens none, the wait falls on whichever dialog opened last.
        Dialog cargando = ShadowDialog.getLatestDialog();
        esperar(() -> !cargando.isShowing());
    }

    /**
     * One template: pasos = {field, value, message while it is empty, …} in the order the template checks them.
     * Each empty field shows its message; all filled, the exercise is new and goes to the save panel with its
     * answer and plantilla; once such an exercise is stored, checking it again is refused as existing.
     */
    static void plantilla(Pregunta02 p, int boton, int mensaje, int editar, Object[] pasos, String respuesta, String dts) throws Exception {
        Servidor.sql("DELETE FROM pregunta WHERE plantilla = ?", dts); // another area's seed may hold the same exercise
        // Before field i is filled, a check must show field i's message, so pasos must follow the
        // template's own check order; two triples give two message checks, then the accepting one.
        for (int i = 0; i < pasos.length; i += 3) {
            comprobar(p, boton);
            assertEquals(s((int) pasos[i + 2]), texto(p, mensaje));
            ((EditText) p.findViewById((int) pasos[i])).setText((String) pasos[i + 1]);
        }
        comprobar(p, boton);
        // Accepted: the save panel shows the answer, the activity holds the plantilla and the
        // button reads ejercicio_aceptado.
        assertEquals(View.VISIBLE, p.findViewById(PANEL).getVisibility());
        assertEquals(respuesta, texto(p, R.id.preguntas_00_txt_05_14));
        assertEquals(dts, p.str_plant);
        assertEquals(s(R.string.ejercicio_aceptado), texto(p, boton));
        // The row is stored with the code a template sends as cmprbr, str_mat + str_tem +
        // str_subtem; for example 3, 16 and 33 give 31633.
        Servidor.sql("INSERT INTO pregunta (nivel_autor, id_materia, id_tema, id_subtema, cod, plantilla) VALUES (3, ?, ?, ?, ?, ?)",
                p.str_mat, p.str_tem, p.str_subtem, p.str_mat + p.str_tem + p.str_subtem, dts);
        // The edit button returns the template to editing.
        p.findViewById(editar).performClick();
        assertEquals(View.GONE, p.findViewById(PANEL).getVisibility()); // an edit closes the save panel until the next check
        // The same fields, checked again, now meet the stored row and are refused with
        // ejercicio_existe, and the panel stays closed.
        comprobar(p, boton);
        assertEquals(s(R.string.ejercicio_existe), texto(p, mensaje));
        assertEquals(View.GONE, p.findViewById(PANEL).getVisibility());
    }

    /** The check request fails: the dialog closes, the button comes back for another try and says so. */
    private static void fallaLaComprobacion(Pregunta02 p, int boton) {
        // The stub server fails requests while caido is true; it is set back at the end so later
        // checks in the same test succeed.
        Servidor.caido(true);
        comprobar(p, boton);
        assertEquals(s(R.string.intentar_de_nuevo), toast());
        assertTrue(p.findViewById(boton).isEnabled());
        Servidor.caido(false);
    }

    /** The user leaves while the check is on its way: back closes the dialog, another subtema removes the template, then the reply comes. */
    private static void dejarLaPlantilla(Pregunta02 p, int boton) {
        p.findViewById(boton).performClick();
        ShadowDialog.getLatestDialog().cancel();
        ((Spinner) p.findViewById(R.id.preguntas_00_spn_03_05)).setSelection(1, false); // the tema's first subtema
        // Waits one wall-clock second so the pending reply comes after the template has gone; the
        // template container must then hold no fragment.
        long fin = System.currentTimeMillis() + 1000;
        esperar(() -> System.currentTimeMillis() > fin);
        assertNull(p.getSupportFragmentManager().findFragmentById(R.id.preguntas_00_rltlyt_01_11));
    }

    /** Opens Sinónimos, writes a word and its synonym and checks them. */
    private static void sinonimo(Pregunta02 p, String palabra, String sinonimo) throws Exception {
        editor(p, "1/1/1");
        ((EditText) p.findViewById(R.id.v_sinonimo_00_edttxt_01_03)).setText(palabra);
        ((EditText) p.findViewById(R.id.v_sinonimo_00_edttxt_02_05)).setText(sinonimo);
        comprobar(p, R.id.v_sinonimo_00_btn_01_08);
    }

    /** Fills the save panel: the wrong options still open, time and explanation. */
    static void opciones(Pregunta02 p, String... malas) {
        // malas needs at least four entries; the time 30 and the explanation are fixed and appear
        // in the saved rows checked by the tests.
        int[] campos = {R.id.preguntas_00_edttxt_02_16, R.id.preguntas_00_edttxt_03_18, R.id.preguntas_00_edttxt_04_20, R.id.preguntas_00_edttxt_05_22};
        for (int i = 0; i < campos.length; i++) {
            ((EditText) p.findViewById(campos[i])).setText(malas[i]);
        }
        ((EditText) p.findViewById(R.id.preguntas_00_edttxt_06_24)).setText("30");
        ((EditText) p.findViewById(R.id.preguntas_00_edttxt_07_26)).setText("Significa lo mismo");
    }

    /** Chooses the difficulty, saves and returns the exercise number the dialog shows. */
    static String guardar(Pregunta02 p, int dificultad) {
        ((Spinner) p.findViewById(R.id.preguntas_00_spn_06_27)).setSelection(dificultad, false);
        // Idling lets the difficulty choice reach its listener before saving.
        shadowOf(Looper.getMainLooper()).idle();
        p.findViewById(R.id.preguntas_00_btn_02_28).performClick();
        // Waits until the latest dialog is the saved-exercise notice.
        esperar(() -> ShadowDialog.getLatestDialog().findViewById(R.id.Txt_nuevoejer_00) != null);
        String aviso = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Txt_nuevoejer_00)).getText().toString();
        // The text before the first space must equal the ejercicio string; the rest is returned as
        // the id used in the SELECTs.
        assertEquals(s(R.string.ejercicio), aviso.substring(0, aviso.indexOf(' ')));
        return aviso.substring(aviso.indexOf(' ') + 1);
    }
}
