/*
 * Robolectric tests for the Pregunta03 exercise list, opened from the dashboards of several users.
 * Each test picks a filter type in the first spinner, then an entry in the second, then a state
 * radio button, and checks the listed exercise numbers, counters, row texts and toasts. Every UI
 * step goes through cargar, which idles the main looper and waits for the loading dialog to close,
 * so assertions read the list only after the server reply has been applied. The
 * real-spinner-selection property is set before and cleared after each test.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivex.stubs.Servidor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Pregunta03Test extends AppPrueba {

    // Robolectric's own setSelection fires onItemSelected at once and the real spinner again on layout:
    // twice would send each spinner request twice and a late second reply would reset the choice
    @Before
    public void seleccionReal() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void seleccionSimulada() {
        // Cleared after each test so later test classes get Robolectric's default spinner
        // behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void jefeListaPorCadaFiltroYEstadoYCargaOtraPagina() throws Exception {
        // Opens Pregunta03 from the dashboard built for user "2" through its button.
        Pregunta03 p = abrir(tablero("2"), R.id.jefe_00_btn_05_12, Pregunta03.class);
        listar(p, "Por alumno", "Mateo Morales", R.id.pregunta03_01_rdbtn_01_08);
        // ids(40, 59) is "40" to "59", 20 numbers in order, so the first page holds exactly these
        // exercises.
        assertEquals(ids(40, 59), ids(p));
        assertEquals("23", texto(p, R.id.pregunta03_01_txt_01_01a)); // premium + básica; en revisión (67) no se lista
        assertEquals("22", texto(p, R.id.pregunta03_01_txt_02_02a));
        assertEquals("20", texto(p, R.id.pregunta03_01_txt_02_02b));
        assertEquals(s(R.string.premium), texto(p, R.id.pregunta03_01_txt_02_02));
        assertEquals("1|Razonamiento verbal|Sinónimos|Sinónimos|Mateo Morales (Alumno)|Elija la palabra de significado semejante|bello|hermoso|Ejercicio 40",
                textos(fila(p, 0)));

        // This button loads the next page: the list grows to 40..61 (22 items), and the loaded
        // counter moves from 20 to 22.
        cargar(() -> p.findViewById(R.id.pregunta03_01_btn_01_05).performClick());
        assertEquals(ids(40, 61), ids(p));
        assertEquals("22", texto(p, R.id.pregunta03_01_txt_02_02b));
        ShadowToast.reset();
        // A second click finds nothing more: a toast appears and the list stays at 22.
        cargar(() -> p.findViewById(R.id.pregunta03_01_btn_01_05).performClick());
        assertEquals(s(R.string.t_preguntas03_01), toast());
        assertEquals(22, p.preguntaslist.size());

        // Only the state changes, with the same student, so the query now returns the single
        // exercise 62.
        marcar(p, R.id.pregunta03_01_rdbtn_02_09);
        assertEquals(List.of("62"), ids(p));

        listar(p, "Por docente", "Diana Docente", R.id.pregunta03_01_rdbtn_02_09);
        todas(p, "65", "2", "3");

        listar(p, "Por curso", "Primero A - Razonamiento verbal", R.id.pregunta03_01_rdbtn_01_08);
        assertTrue(ids(p).containsAll(List.of("1", "40")));
        assertEquals(20, p.preguntaslist.size());

        // The first spinner also holds user names; choosing one and a state lists that user's
        // exercises.
        elegir(p, R.id.pregunta03_01_spn_01_01, "Jorge Jefe");
        marcar(p, R.id.pregunta03_01_rdbtn_02_09);
        todas(p, "66", "2", "2");

        elegir(p, R.id.pregunta03_01_spn_01_01, "Por categoría");
        elegir(p, R.id.pregunta03_01_spn_02_02, "Razonamiento verbal");
        elegir(p, R.id.pregunta03_01_spn_03_03, "Antónimos");
        elegir(p, R.id.pregunta03_01_spn_03_03a, "Antónimos");
        marcar(p, R.id.pregunta03_01_rdbtn_02_09);
        assertTrue(ids(p).containsAll(List.of("2", "62", "64", "65")));
        assertFalse(ids(p).contains("66")); // básica, pero de sinónimos
        // The expected count is read from the stub server's database rather than written as a
        // fixed number.
        assertEquals(Servidor.sql("SELECT COUNT(*) FROM pregunta WHERE id_subtema = 2 AND estado = 2"), texto(p, R.id.pregunta03_01_txt_02_02a));

        cargar(() -> ((Spinner) p.findViewById(R.id.pregunta03_01_spn_03_03)).setSelection(0)); // sin tema: toda la categoría
        marcar(p, R.id.pregunta03_01_rdbtn_02_09);
        assertTrue(ids(p).containsAll(List.of("2", "66")));
    }

    @Test
    public void docenteListaLosDeUnAlumnoDeSuCursoYLosSuyos() throws Exception {
        Cliente_01 t = tablero("3");
        Spinner cursos = t.findViewById(R.id.docente_00_spn_01_13);
        // Position 1 is selected next, so the wait needs at least two course entries.
        esperar(() -> cursos.getAdapter() != null && cursos.getAdapter().getCount() > 1);
        cursos.setSelection(1);
        // Waits for the dashboard buttons to show before clicking the one that opens Pregunta03.
        esperar(() -> t.findViewById(R.id.rltlyt_buttons_00).getVisibility() == View.VISIBLE);
        Pregunta03 p = abrir(t, R.id.docente_00_btn_05_17, Pregunta03.class);

        listar(p, "Por alumno", "Mateo Morales", R.id.pregunta03_01_rdbtn_01_08);
        assertEquals(ids(40, 59), ids(p));
        cargar(() -> p.findViewById(R.id.pregunta03_01_btn_01_05).performClick());
        assertEquals(ids(40, 61), ids(p));

        elegir(p, R.id.pregunta03_01_spn_01_01, "Diana Docente");
        marcar(p, R.id.pregunta03_01_rdbtn_02_09);
        todas(p, "65", "2", "3");
        // Field 4 of the joined row is the author text, shown with the role in brackets.
        assertEquals("Diana Docente (Docente)", textos(fila(p, 0)).split("\\|")[4]);
    }

    @Test
    public void alumnoListaPorCursoLosSuyosYLosRechazados() throws Exception {
        Pregunta03 p = abrir(tablero("4"), R.id.alumno_00_btn_02_05, Pregunta03.class);
        listar(p, "Por curso", "Primero A - Razonamiento verbal", R.id.pregunta03_01_rdbtn_01_08);
        assertTrue(ids(p).containsAll(List.of("1", "40")));
        assertEquals(View.GONE, fila(p, 0).findViewById(R.id.recycler_preglist_txt_05_05).getVisibility()); // sin autor

        elegir(p, R.id.pregunta03_01_spn_01_01, "Andrés Alumno");
        // The third state option is checked to be visible after the user entry is chosen.
        assertEquals(View.VISIBLE, p.findViewById(R.id.pregunta03_01_rdbtn_03_10).getVisibility());
        marcar(p, R.id.pregunta03_01_rdbtn_03_10);
        todas(p, "63", "3", "4");
        assertEquals(s(R.string.rechazada), texto(p, R.id.pregunta03_01_txt_02_02));
        ShadowToast.reset();
        cargar(() -> p.findViewById(R.id.pregunta03_01_btn_01_05).performClick());
        assertEquals(s(R.string.t_preguntas03_01), toast());

        marcar(p, R.id.pregunta03_01_rdbtn_02_09);
        todas(p, "64", "2", "4");
        assertFalse(ids(p).contains("4")); // en revisión
    }

    @Test
    public void alumnoSinCursoNiEjerciciosVeElAviso() throws Exception {
        // Opens the screen for user "26", a student with no course and no exercises.
        Pregunta03 p = abrir(tablero("26"), R.id.alumno_00_btn_02_05, Pregunta03.class);
        elegir(p, R.id.pregunta03_01_spn_01_01, "Paula Paredes");
        marcar(p, R.id.pregunta03_01_rdbtn_01_08);
        assertEquals(View.VISIBLE, p.findViewById(R.id.pregunta03_01_txt_03_03).getVisibility());
        assertEquals(s(R.string.pregunta03_sin_ejercicios), texto(p, R.id.pregunta03_01_txt_03_03));
        assertEquals(View.GONE, p.findViewById(R.id.pregunta03_01_rclvw_01_04).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.pregunta03_01_btn_01_05).getVisibility());

        elegir(p, R.id.pregunta03_01_spn_01_01, "Por curso");
        assertEquals(1, ((Spinner) p.findViewById(R.id.pregunta03_01_spn_02_02)).getAdapter().getCount()); // solo "Seleccione"
    }

    // runs an action that may ask the server, and waits until its loading dialog is gone
    private static void cargar(Runnable accion) {
        accion.run();
        // Idling runs the callbacks posted by the action, so a loading dialog it shows exists
        // before the wait checks it.
        shadowOf(Looper.getMainLooper()).idle();
        esperar(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void elegir(Pregunta03 p, int spinner, String texto) {
        Spinner s = p.findViewById(spinner);
        // The adapter can be missing or lack the entry until an earlier load finishes, so the
        // position is looked up only after this wait.
        esperar(() -> s.getAdapter() != null && posicion(s, texto) >= 0);
        cargar(() -> s.setSelection(posicion(s, texto)));
    }

    private static int posicion(Spinner s, String texto) {
        // Compares each item's toString with the text; the first match wins, and -1 keeps elegir
        // waiting.
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (s.getAdapter().getItem(i).toString().equals(texto)) {
                return i;
            }
        }
        return -1;
    }

    // a filter, one of its entries, then a state
    private static void listar(Pregunta03 p, String tipo, String entrada, int radio) {
        elegir(p, R.id.pregunta03_01_spn_01_01, tipo);
        elegir(p, R.id.pregunta03_01_spn_02_02, entrada);
        marcar(p, radio);
    }

    private static void marcar(Pregunta03 p, int radio) {
        cargar(() -> p.findViewById(radio).performClick());
    }

    private static List<String> ids(Pregunta03 p) {
        // Exercise numbers in list order, so assertEquals with ids(desde, hasta) also checks the
        // order.
        return p.preguntaslist.stream().map(PreguntasListado::getPreg_num).collect(Collectors.toList());
    }

    private static List<String> ids(int desde, int hasta) {
        // rangeClosed includes both ends: ids(40, 61) gives 22 strings.
        return IntStream.rangeClosed(desde, hasta).mapToObj(String::valueOf).collect(Collectors.toList());
    }

    // the list holds the seeded exercise, and every row has the chosen state and author
    private static void todas(Pregunta03 p, String id, String estado, String autor) {
        // This contains check also keeps an empty list from passing the loop below unchecked.
        assertTrue(ids(p).contains(id));
        for (PreguntasListado q : p.preguntaslist) {
            assertEquals(estado, q.getEstad());
            assertEquals(autor, q.getCli_num());
        }
    }

    private static View fila(Pregunta03 p, int i) {
        RecyclerView rv = p.findViewById(R.id.pregunta03_01_rclvw_01_04);
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null; the tall 5000-pixel height gives
        // room to lay out the first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String textos(View fila) {
        int[] ids = {R.id.recycler_preglist_txt_01_01, R.id.recycler_preglist_txt_02_02, R.id.recycler_preglist_txt_03_03,
                R.id.recycler_preglist_txt_04_04, R.id.recycler_preglist_txt_05_05, R.id.recycler_preglist_txt_06_06,
                R.id.recycler_preglist_txt_07_07, R.id.recycler_preglist_txt_08_08, R.id.recycler_preglist_txt_09_09};
        // Joins the nine row texts with "|" in this id order, matching expected strings such as
        // the one for exercise 40 with its number, category, topics, author, statement, words and
        // title.
        return IntStream.of(ids).mapToObj(id -> ((android.widget.TextView) fila.findViewById(id)).getText().toString())
                .collect(Collectors.joining("|"));
    }
}
