/*
 * Robolectric tests of Revisarpreg03, where a teacher reviews exercises sent for review, with
 * server data read and changed through Servidor.sql. Each test opens the screen from the teacher's
 * dashboard after choosing the first course and waits for the count text. It then reads the
 * activity's datospreg list directly to learn which exercises are loaded and in what order. Row
 * lookup lays the list out and takes the view holder at the adapter position of an exercise's
 * number in datospreg. A row's review button opens a detail dialog whose buttons change the
 * exercise's state on the server and remove it from the list.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

public class RevisarpregTest extends AppPrueba {

    // docente 3 elige el curso 1 (Primero A, verbal) en su tablero y pulsa "revisar ejercicios"
    private static Revisarpreg03 abrirRevision() throws Exception {
        Cliente_01 t = tablero("3");
        Spinner cursos = t.findViewById(R.id.docente_00_spn_01_13);
        esperar(() -> cursos.getAdapter() != null && cursos.getAdapter().getCount() > 1);
        // The review buttons appear only after a course is chosen, so the test waits for their
        // layout to be visible before pressing.
        cursos.setSelection(1);
        esperar(() -> t.findViewById(R.id.rltlyt_buttons_00).getVisibility() == View.VISIBLE);
        Revisarpreg03 r = abrir(t, R.id.docente_00_btn_04_16, Revisarpreg03.class);
        // The count text is filled once the exercises have loaded.
        esperar(() -> !texto(r, R.id.revisarpreg03_01_txt_02_02).isEmpty());
        return r;
    }

    private static List<String> ejercicios(Revisarpreg03 r) {
        // Each entry's number, in adapter order, so a number's index is its row position.
        return r.datospreg.stream().map(DatosPreg::getNumpreg).collect(Collectors.toList());
    }

    private static View fila(Revisarpreg03 r, String pregunta) {
        RecyclerView rv = r.findViewById(R.id.revisarpreg03_01_rclvw_01_03);
        // Unlike the other helpers, the height is EXACTLY 5000, so all rows that fit are bound
        // before the view holder is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // The exercise must be in datospreg; otherwise indexOf gives -1 and no view holder is
        // found.
        return rv.findViewHolderForAdapterPosition(ejercicios(r).indexOf(pregunta)).itemView;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // pulsa "revisar" en la fila del ejercicio y espera su detalle
    private static Dialog revisar(Revisarpreg03 r, String pregunta) {
        fila(r, pregunta).findViewById(R.id.recycler_revisarpreg_btn_01_06).performClick();
        // The latest dialog is taken only once it holds the detail view, so an earlier dialog is
        // not mistaken for it.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.Txt_revpreg_01) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void losEjerciciosDeSusAlumnosEsperanSuRevision() throws Exception {
        Revisarpreg03 r = abrirRevision();
        assertEquals("Diana Docente", texto(r, R.id.revisarpreg03_01_txt_01_01));
        List<String> ids = ejercicios(r);
        assertTrue(ids.containsAll(List.of("4", "5")));
        // Exercise 6 is of another subject and exercise 7 belongs to a student of another course,
        // so neither is listed for this course.
        assertFalse(ids.contains("6")); // otra materia
        assertFalse(ids.contains("7")); // alumno de otro curso
        assertEquals(String.valueOf(ids.size()), texto(r, R.id.revisarpreg03_01_txt_02_02));
        View fila = fila(r, "5");
        assertEquals("Lucía Alumna", texto(fila, R.id.recycler_revisarpreg_txt_02_02));
        assertEquals("Antónimos", texto(fila, R.id.recycler_revisarpreg_txt_03_03));
        assertEquals("Ejercicio 5", texto(fila, R.id.recycler_revisarpreg_txt_05_05));
        // With exercises listed, the empty-list message stays hidden.
        assertEquals(View.GONE, r.findViewById(R.id.revisarpreg03_01_txt_03_04).getVisibility());
    }

    @Test
    public void sinEjerciciosEnRevisionMuestraSuMensaje() throws Exception {
        // Moving every exercise out of state 4 leaves nothing to review, so the count reads 0, the
        // message shows and the list is hidden.
        Servidor.sql("UPDATE pregunta SET estado = 2 WHERE estado = 4");
        Revisarpreg03 r = abrirRevision();
        assertEquals("0", texto(r, R.id.revisarpreg03_01_txt_02_02));
        assertEquals(View.VISIBLE, r.findViewById(R.id.revisarpreg03_01_txt_03_04).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.revisarpreg03_01_rclvw_01_03).getVisibility());
    }

    @Test
    public void calificarloLoQuitaDeLaListaConSuEstado() throws Exception {
        Revisarpreg03 r = abrirRevision();
        int antes = r.datospreg.size();
        Dialog d = revisar(r, "4");
        assertEquals("Elija la palabra de significado semejante", texto(d.getWindow().getDecorView(), R.id.Txt_revpreg_01));
        assertEquals("grande", texto(d.getWindow().getDecorView(), R.id.Txt_revpreg_02));
        assertEquals("enorme", texto(d.getWindow().getDecorView(), R.id.Txt_revpreg_04));
        // This button sets the exercise to state 1 on the server, closes the dialog and removes
        // the entry, so the count drops by one.
        d.findViewById(R.id.Btn_revpreg_06).performClick();
        esperar(() -> r.datospreg.size() == antes - 1);
        assertFalse(ejercicios(r).contains("4"));
        assertFalse(d.isShowing());
        assertEquals(String.valueOf(antes - 1), texto(r, R.id.revisarpreg03_01_txt_02_02));
        // Pregunta03 lista por estado desde los datos: el ejercicio queda premium
        assertEquals("1", Servidor.sql("SELECT estado FROM pregunta WHERE id_pregunta = 4"));
    }

    @Test
    public void unEjercicioQueYaNoEstaEnRevisionNoSeCalifica() throws Exception {
        Revisarpreg03 r = abrirRevision();
        Dialog d = revisar(r, "5");
        // The exercise leaves state 4 while its dialog is open, so the server refuses the change;
        // the retry notice appears, the exercise stays listed and keeps state 3.
        Servidor.sql("UPDATE pregunta SET estado = 3 WHERE id_pregunta = 5");
        d.findViewById(R.id.Btn_revpreg_07).performClick();
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
        assertTrue(ejercicios(r).contains("5"));
        assertEquals("3", Servidor.sql("SELECT estado FROM pregunta WHERE id_pregunta = 5"));
        // This button only closes the dialog.
        d.findViewById(R.id.Btn_revpreg_09).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void sinConexionAvisa() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Without a network, creating the screen shows the no-connection dialog, recognised by its
        // Btn_sininternet_03 button.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent i = new Intent(ctx, Revisarpreg03.class).putExtra("oly", "3").putExtra("nom", "Diana Docente")
                .putExtra("niv", "3").putExtra("cur", "1");
        Robolectric.buildActivity(Revisarpreg03.class, i).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.Btn_sininternet_03) != null);
    }
}
