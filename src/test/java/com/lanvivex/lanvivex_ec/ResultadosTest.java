/*
 * Robolectric tests of the results list as seen by a student, a teacher and a head user, of the
 * per-student answer sheet Prueba03, and of the code dialog reached from the results screen, with
 * server data read and changed through Servidor.sql. Result rows are compared through a
 * "test|student|score/total|creator" key built from each row's texts. Many loads show a loading
 * dialog, so helpers poll until no showing dialog belongs to the activity before they read
 * spinners or lists. Spinner picks skip position 0 and take the first later entry starting with a
 * given prefix. RecyclerViews are measured and laid out at a fixed size so that their rows exist
 * as children.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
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

/** Results and answer review: Prueba01_resultados per level and Prueba03, against pruebaitems.php ops 23, 24, 27–30, 33. */
public class ResultadosTest extends AppPrueba {

    @Test
    public void alumnoVeSusResultados() throws Exception {
        Prueba01_resultados r = resultados("5", R.id.alumno_00_btn_04_07);
        assertEquals(View.VISIBLE, r.findViewById(R.id.prueba_01result_rltlyt_00_00a).getVisibility()); // botón del código
        RecyclerView rv = filas(r);
        // The student's own rows leave the student field empty, so the keys have nothing between
        // the first two bars.
        assertEquals(List.of("20||2/3|Diana Docente", "21||2/4|Ana Admin"), filas(rv));
        assertNull(fila(rv, "22|")); // no la rindió
    }

    @Test
    public void docenteVeLaPruebaDeSuCursoConSusContadores() throws Exception {
        Prueba01_resultados r = docente();
        // In the teacher's flow, picking the test spinner entry loads the rows for the students of
        // the chosen course.
        assertEquals("# 20 - Diana Docente - 2025-06-02", elegir(r, R.id.prueba_01result_spn_03_03, "# 20")); // op 29, op 30
        RecyclerView rv = filas(r);
        // The first counter must equal the number of students enrolled in course 1.
        assertEquals(Servidor.sql("SELECT COUNT(*) FROM curso_alumno WHERE cur_hor_mat_id = 1"), texto(r, R.id.prueba_01result_txt_01_01a));
        assertEquals("1", texto(r, R.id.prueba_01result_txt_06_14));
        assertEquals("20|Lucía Alumna|2/3|Diana Docente", clave(fila(rv, "20|Lucía Alumna")));
        View andres = fila(rv, "20|Andrés Alumno"); // no la rindió: sin botón (el adaptador pone 0/0 y luego el puntaje sobre el total)
        assertEquals("20|Andrés Alumno|0/3|Diana Docente", clave(andres));
        // A student who did not take the test gets a row with no sheet button, while one who did
        // keeps the button.
        assertEquals(View.GONE, andres.findViewById(R.id.recycler_prueb_result_btn_01_08).getVisibility());
        assertEquals(View.VISIBLE, fila(rv, "20|Lucía Alumna").findViewById(R.id.recycler_prueb_result_btn_01_08).getVisibility());
    }

    @Test
    public void jefeBuscaPorAlumnoPorCursoYPorPrueba() throws Exception {
        Prueba01_resultados r = resultados("2", R.id.jefe_00_btn_07_14);
        // Choosing a mode reloads the second spinner; elegir waits for each reload and its loading
        // dialog before picking.
        elegir(r, R.id.prueba_01result_spn_01_01, "Por alumno"); // por alumno (op 28_1) → op 27
        elegir(r, R.id.prueba_01result_spn_02_02, "Lucía Alumna");
        assertEquals(List.of("20|Lucía Alumna|2/3|Diana Docente", "21|Lucía Alumna|2/4|Ana Admin"), filas(filas(r)));

        elegir(r, R.id.prueba_01result_spn_01_01, "Por curso"); // op 28_2 → op 29 → op 30
        elegir(r, R.id.prueba_01result_spn_02_02, "Primero A");
        elegir(r, R.id.prueba_01result_spn_03_03, "# 21");
        assertEquals("21|Lucía Alumna|2/4|Ana Admin", clave(fila(filas(r), "21|Lucía Alumna")));
        assertEquals("1", texto(r, R.id.prueba_01result_txt_06_14));

        elegir(r, R.id.prueba_01result_spn_01_01, "Por prueba"); // op 28_3 → op 33: los alumnos a los que se asignó
        assertEquals("# 21 - Ana Admin - 2025-07-01", elegir(r, R.id.prueba_01result_spn_02_02, "# 21"));
        // By test, every assigned student is listed, and one who never took it shows 0 out of 4.
        assertEquals(List.of("21|Andrés Alumno|0/4|Ana Admin", "21|Lucía Alumna|2/4|Ana Admin"), filas(filas(r)));
    }

    @Test
    public void unaFilaAbreLaHojaDelAlumnoYUnaErradaSuDetalle() throws Exception {
        Prueba01_resultados r = resultados("5", R.id.alumno_00_btn_04_07);
        Prueba03 p = hoja(r, fila(filas(r), "21|"));
        assertEquals("Lucía Alumna|# 21|2 / 4", texto(p, R.id.prueba_03_txt_01_01) + "|" + texto(p, R.id.prueba_03_txt_02_02)
                + "|" + texto(p, R.id.prueba_03_txt_03_03));
        // Each subject list holds one question in this test: two correct, one wrong and one
        // unanswered, which matches the 2 / 4 header.
        assertEquals(List.of("1 bien"), botones(p, R.id.prueba_03_rclvw_01_06));
        assertEquals(List.of("2 errada"), botones(p, R.id.prueba_03_rclvw_02_09));
        assertEquals(List.of("3 bien"), botones(p, R.id.prueba_03_rclvw_03_12));
        assertEquals(List.of("4 SR"), botones(p, R.id.prueba_03_rclvw_04_15));

        // Only the wrong answer's button is enabled, so it is the one that opens the detail
        // dialog.
        boton(p, R.id.prueba_03_rclvw_02_09, 0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Razonamiento lógico / Porcentajes / Ganancia y pérdida", dialogo(d, R.id.Txt_revisionpru_01));
        assertEquals("Resuelva el problema", dialogo(d, R.id.Txt_revisionpru_02));
        assertEquals("Compra en 100 y gana el 20 %. ¿A cuánto vende?", dialogo(d, R.id.Txt_revisionpru_03));
        assertEquals(s(R.string.tu_respuesta) + " 110", dialogo(d, R.id.Txt_revisionpru_05));
        assertEquals(s(R.string.respuesta_correcta) + " 120", dialogo(d, R.id.Txt_revisionpru_06));
        assertEquals(s(R.string.explicacion) + " 100 + 20 = 120", dialogo(d, R.id.Txt_revisionpru_07));
        // Each line is a letter label plus ") "; substring(3) removes the label, and sorting lets
        // the check ignore the shuffled order.
        String opciones = dialogo(d, R.id.Txt_revisionpru_04); // las cinco, en el orden que las vio al rendirla
        List<String> vistas = new ArrayList<>();
        for (String o : opciones.split("\n")) {
            vistas.add(o.substring(3));
        }
        assertEquals(List.of("110", "115", "120", "125", "130"), vistas.stream().sorted().toList());
        // The lines run from "a) " to "e) ", so all five options are there.
        assertTrue(opciones.startsWith("a) ") && opciones.contains("\ne) "));
        d.findViewById(R.id.Btn_revisionpru_08).performClick();
        assertFalse(d.isShowing());
        // The sheet's close button finishes Prueba03.
        p.findViewById(R.id.prueba_03_btn_01_17).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void laHojaSegunQuienLaAbreYQueRindio() throws Exception {
        // the docente's per-student row (op 30) sends the same extras: Lucía's sheet of 20, verbal only
        Prueba01_resultados r = docente();
        elegir(r, R.id.prueba_01result_spn_03_03, "# 20");
        Prueba03 p = hoja(r, fila(filas(r), "20|Lucía Alumna"));
        assertEquals(List.of("1 bien", "2 errada", "3 bien"), botones(p, R.id.prueba_03_rclvw_01_06));
        // Test 20 has only the verbal subject, so the other three subject blocks stay hidden, as
        // does the no-sheet message.
        for (int id : new int[]{R.id.prueba_03_rltlyt_02_07, R.id.prueba_03_rltlyt_03_10, R.id.prueba_03_rltlyt_04_13}) {
            assertEquals(View.GONE, p.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, p.findViewById(R.id.prueba_03_txt_08_16).getVisibility());

        // a test he did not take has no sheet
        Intent sin = new Intent(RuntimeEnvironment.getApplication(), Prueba03.class).putExtra("nom", "Andrés Alumno")
                .putExtra("niv", "4").putExtra("oly", "4").putExtra("id", "20");
        Prueba03 q = Robolectric.buildActivity(Prueba03.class, sin).setup().get();
        // For a test the student did not take, the sheet shows the txt_08_16 message and hides the
        // first subject block.
        esperar(() -> q.findViewById(R.id.prueba_03_txt_08_16).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, q.findViewById(R.id.prueba_03_rltlyt_01_04).getVisibility());
    }

    @Test
    public void elCodigoDelAlumnoDesdeSusResultados() throws Exception {
        Prueba01_resultados r = resultados("4", R.id.alumno_00_btn_04_07);
        esperar(() -> r.findViewById(R.id.prueba_01result_txt_03_09).getVisibility() == View.VISIBLE); // ninguna rendida
        r.findViewById(R.id.prueba_01result_btn_01_03).performClick();
        Dialog codigo = ShadowDialog.getLatestDialog();
        codigo(codigo, "ZZZ9999"); // no existe: el aviso, y la pantalla no queda tapada por el cuadro de cargando
        esperar(() -> s(R.string.t_prueba01_alum_03).equals(toast()));
        // The loading dialog must be dismissed after the notice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        r.findViewById(R.id.prueba_01result_btn_01_03).performClick();
        codigo(ShadowDialog.getLatestDialog(), "USA1234"); // ya usado: al tablero
        esperar(r::isFinishing);
        assertEquals(s(R.string.codigo_mensaje_7), toast());
        // A used code finishes the screen and starts Cliente_01.
        assertEquals(Cliente_01.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        Prueba01_resultados v = resultados("4", R.id.alumno_00_btn_04_07);
        v.findViewById(R.id.prueba_01result_btn_01_03).performClick();
        codigo(ShadowDialog.getLatestDialog(), "ABC1234"); // válido: cuenta 5 s y va a crear la prueba con su código
        esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Six seconds of clock cover the 5 s countdown, after which Prueba01 is started with the
        // code in "cdg_txt" and "1" in "cdg".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent i = shadowOf(v).getNextStartedActivity();
        assertEquals(Prueba01.class.getName(), i.getComponent().getClassName());
        assertEquals("4|4|1|ABC1234", i.getStringExtra("niv") + "|" + i.getStringExtra("oly") + "|" + i.getStringExtra("cdg")
                + "|" + i.getStringExtra("cdg_txt"));
    }

    // ---- helpers

    private static Prueba01_resultados resultados(String usuario, int boton) throws Exception {
        Cliente_01 t = tablero(usuario);
        // Idling lets the dashboard finish what it posted before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        return abrir(t, boton, Prueba01_resultados.class);
    }

    // the docente's dashboard, his course chosen → his results
    private static Prueba01_resultados docente() throws Exception {
        Cliente_01 t = tablero("3");
        Spinner cursos = t.findViewById(R.id.docente_00_spn_01_13);
        // Position 0 is a prompt, so the course list must hold more than one entry before the
        // first real course at position 1 is chosen.
        esperar(() -> cursos.getAdapter() != null && cursos.getAdapter().getCount() > 1);
        cursos.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return abrir(t, R.id.docente_00_btn_07_19, Prueba01_resultados.class);
    }

    // picks the spinner row starting with this text once it is loaded and the loading is over; gives its text
    private static String elegir(Activity a, int id, String inicio) {
        Spinner s = a.findViewById(id);
        // An array holds the position so the waiting lambda can set it.
        int[] pos = {-1};
        esperar(() -> {
            // The loop starts at 1 to skip the prompt and stops at the first match, because pos[0]
            // becomes positive there.
            for (int i = 1; s.getAdapter() != null && i < s.getAdapter().getCount() && pos[0] < 0; i++) {
                pos[0] = s.getAdapter().getItem(i).toString().startsWith(inicio) ? i : -1;
            }
            return pos[0] > 0 && libre(a);
        });
        s.setSelection(pos[0], false);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting starts another load; waiting again keeps callers from reading the list while
        // its dialog is up.
        esperar(() -> libre(a));
        return s.getAdapter().getItem(pos[0]).toString();
    }

    // no dialog of the activity (its loading dialog) is up
    private static boolean libre(Activity a) {
        // Each poll moves the clock 20 ms, so timed work advances while the caller waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // A dialog's context can wrap the activity several times over, so the chain is
            // unwrapped until it ends or reaches the activity; only dialogs whose chain reaches it
            // count.
            while (c instanceof ContextWrapper && c != a) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && c == a) {
                return false;
            }
        }
        return true;
    }

    // the results list once loaded, laid out
    private static RecyclerView filas(Activity a) {
        RecyclerView rv = a.findViewById(R.id.prueba_01result_rclvw_01_08);
        // The list counts as ready only with no loading dialog, an adapter and at least one item.
        esperar(() -> libre(a) && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        medir(rv);
        return rv;
    }

    private static List<String> filas(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Children follow screen order, so the list gives the rows top to bottom.
        for (int i = 0; i < rv.getChildCount(); i++) {
            l.add(clave(rv.getChildAt(i)));
        }
        return l;
    }

    // "test|student|score/of|creator"
    private static String clave(View f) {
        // The score field is the text of txt_04_05 and the total the text of txt_06_07, for
        // example "20|…|2/3|creator".
        return t(f, R.id.recycler_prueb_result_txt_00_00a) + "|" + t(f, R.id.recycler_prueb_result_txt_01_01a) + "|"
                + t(f, R.id.recycler_prueb_result_txt_04_05) + "/" + t(f, R.id.recycler_prueb_result_txt_06_07) + "|" + t(f, R.id.recycler_prueb_result_txt_01_01);
    }

    // the row whose "test|student" key starts so, or null
    private static View fila(RecyclerView rv, String inicio) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Prefix matching lets "21|" find a row of test 21 whatever its student field holds.
            if (clave(rv.getChildAt(i)).startsWith(inicio)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    // the row's button opens Prueba03 (oly = the student, id = the test), loaded
    private static Prueba03 hoja(Activity desde, View fila) {
        fila.findViewById(R.id.recycler_prueb_result_btn_01_08).performClick();
        // The click only records the intent, so the sheet is built from it here and then waited on
        // until its score text is filled and no dialog is up.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(Prueba03.class.getName(), intent.getComponent().getClassName());
        Prueba03 p = Robolectric.buildActivity(Prueba03.class, intent).setup().get();
        esperar(() -> libre(p) && !texto(p, R.id.prueba_03_txt_03_03).isEmpty());
        return p;
    }

    // each question button of a subject: its number and bien (correct) / SR (unanswered, disabled too) / errada (the only one enabled)
    private static List<String> botones(Prueba03 p, int rv) {
        List<String> l = new ArrayList<>();
        RecyclerView r = p.findViewById(rv);
        medir(r);
        // The three backgrounds map by index to the three states; a button with any other
        // background is left out of the list.
        int[] fondos = {R.drawable.btn_redond_majenta, R.drawable.btn_redond_opaco, R.drawable.btn_redond_roj_opac_pre};
        String[] estados = {"bien", "SR", "errada"};
        for (int i = 0; i < r.getChildCount(); i++) {
            Button b = boton(p, rv, i);
            int fondo = shadowOf(b.getBackground()).getCreatedFromResId();
            for (int k = 0; k < 3; k++) {
                if (fondo == fondos[k]) {
                    // Only the wrong-answer state, index 2, may be enabled.
                    assertEquals(k == 2, b.isEnabled());
                    l.add(b.getText() + " " + estados[k]);
                }
            }
        }
        return l;
    }

    private static Button boton(Prueba03 p, int rv, int i) {
        return ((RecyclerView) p.findViewById(rv)).getChildAt(i).findViewById(R.id.recycler_revisionpreg_btn_01_02);
    }

    private static void medir(RecyclerView rv) {
        // Same fixed 1080 by 5000 layout as the results list, so the children exist before they
        // are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
    }

    private static void codigo(Dialog d, String codigo) {
        ((EditText) d.findViewById(R.id.Edt_codigopru_02)).setText(codigo);
        // Idling after the click lets the check of the code start before the caller waits on its
        // outcome.
        d.findViewById(R.id.Btn_codigopru_05).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogo(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String t(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
