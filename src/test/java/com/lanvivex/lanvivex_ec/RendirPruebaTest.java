/*
 * Robolectric tests that drive a student's pending-test list and the test-taking screen Prueba02,
 * with the server's tables read and changed through Servidor.sql. Each test reaches the screens
 * through the dashboard, or builds Prueba02 directly from an intent carrying level, user and test
 * id. It then waits on visible text and advances the main looper's clock so that countdowns and
 * per-subject timers move. Progress kept on the device lives in a SharedPreferences file named
 * "prueba_" plus the test id. Its "id" key is present while an attempt is held there and gone once
 * it has been sent. Helpers lay RecyclerViews out at a fixed size so rows exist as children before
 * they are looked up by their number text.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Pending tests and taking a test: Prueba01_alumno's list and Prueba02, against pruebaitems.php ops 1, 22, 26, 27, 31. */
public class RendirPruebaTest extends AppPrueba {

    /**
     * Test 10 is open and shows its subject count, the minutes per subject and a countdown that
     * must fall in step with the clock; test 11 has ended but still has saved progress, so the
     * list closes it out and then drops it.
     */
    @Test
    public void pendientesConSuCuentaRegresivaYLaVencidaSeTermina() throws Exception {
        // Seeding the "id" key makes test 11 look like an attempt still held on the device; the
        // list's handling of it is what later removes the key.
        prueba("11").edit().putString("id", "11").putString("val_estado_pru", "1").commit(); // avance guardado de la vencida
        RecyclerView rv = pendientes();
        View diez = fila(rv, "10");
        assertEquals(s(R.string.iniciar), texto(diez, R.id.recycler_prueb_pend_btn_01_08));
        assertEquals("2 " + s(R.string.materias), texto(diez, R.id.recycler_prueb_pend_txt_02_02));
        assertEquals("5 " + s(R.string.min) + " c/mat", texto(diez, R.id.recycler_prueb_pend_txt_02_02a));
        assertEquals("4", texto(diez, R.id.recycler_prueb_pend_txt_04_05));
        // The countdown can still be empty when the rows are first bound, so the test waits for
        // text before parsing it.
        esperar(() -> !texto(diez, R.id.recycler_prueb_pend_txt_03_03).isEmpty());
        long antes = segundos(texto(diez, R.id.recycler_prueb_pend_txt_03_03));
        // Advancing the clock 3 s must lower the countdown by exactly 3, for example 00:01:00:10
        // becoming 00:01:00:07.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(antes - 3, segundos(texto(diez, R.id.recycler_prueb_pend_txt_03_03)));

        Button once = fila(rv, "11").findViewById(R.id.recycler_prueb_pend_btn_01_08);
        assertEquals(s(R.string.finalizado), once.getText().toString());
        assertFalse(once.isEnabled());
        // Once the key is gone the server row must be in state 2, and a freshly loaded list no
        // longer shows test 11 while test 12 stays startable.
        esperar(() -> !prueba("11").contains("id")); // op 31
        assertEquals("2", Servidor.sql("SELECT prueb_proc FROM prueba_alumno WHERE id_prueba = 11 AND id_alumno = 4"));
        RecyclerView otra = pendientes();
        assertNull(fila(otra, "11"));
        assertEquals(s(R.string.iniciar), texto(fila(otra, "12"), R.id.recycler_prueb_pend_btn_01_08));
    }

    @Test
    public void laQueVenceElAnoQueVieneSigueAbierta() throws Exception {
        // fecha_fin is one year minus a day from today, so the end date falls next year and the
        // row must still count as open.
        Servidor.sql("INSERT INTO prueba (id_prueba, creador, nivel_creador, mat_num, preg_num, tiempo_mat, fecha_ini, hora_ini, fecha_fin, hora_fin,"
                + " sel_preg, cursos) VALUES (13, 3, 3, 1, 1, 10, '2020-01-01', '00:00:00', ?, '23:59:59', 2, 2)", LocalDate.now().plusYears(1).minusDays(1).toString());
        Servidor.sql("INSERT INTO prueba_alumno (id_prueba, id_alumno, prueb_proc) VALUES (13, 4, 0)");
        View trece = fila(pendientes(), "13");
        // After 2 s of clock the button must still read Iniciar, stay enabled, and the countdown
        // must remain above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Button boton = trece.findViewById(R.id.recycler_prueb_pend_btn_01_08);
        assertEquals(s(R.string.iniciar), boton.getText().toString());
        assertTrue(boton.isEnabled());
        assertTrue(segundos(texto(trece, R.id.recycler_prueb_pend_txt_03_03)) > 0);
    }

    @Test
    public void rindeLaPruebaLaDejaLaRetomaYVeSuPuntaje() throws Exception {
        RecyclerView lista = pendientes();
        // Robolectric records the intent that Iniciar starts without launching it, so the test
        // reads it and then builds Prueba02 from that same intent.
        fila(lista, "10").findViewById(R.id.recycler_prueb_pend_btn_01_08).performClick();
        Intent intent = shadowOf((Activity) lista.getContext()).getNextStartedActivity();
        assertEquals("4|4|10", intent.getStringExtra("niv") + "|" + intent.getStringExtra("oly") + "|" + intent.getStringExtra("id"));
        ActivityController<Prueba02> c = Robolectric.buildActivity(Prueba02.class, intent).setup();
        Prueba02 p = c.get();
        cargada(p);
        assertEquals(s(R.string.razonamiento_verbal) + " 1/2", texto(p, R.id.prueba_02_txt_06_06));
        assertEquals("1 / 2", texto(p, R.id.prueba_02_txt_03_03));
        assertEquals("Elija la palabra de significado semejante", texto(p, R.id.prueba_02_txt_04_04));
        assertEquals("alto", texto(p, R.id.prueba_02_txt_05_05));
        assertEquals(5, opciones(p).size());
        // The first verbal question is answered correctly and the second is skipped, which stores
        // it as "SR" with 0 points.
        responder(p, "elevado");
        responder(p, null); // la 2 queda sin responder
        assertEquals(s(R.string.atencion_concentarcion) + " 2/2", texto(p, R.id.prueba_02_txt_06_06));
        // Sorting makes the check independent of the shuffled option order.
        assertEquals(List.of("Falso", "Verdadero"), opciones(p).stream().sorted().toList()); // Idéntico: dos opciones
        responder(p, "Verdadero");

        // Rebuilding from the same intent must resume from the saved progress at the last
        // question, where the button reads Enviar.
        c.pause().stop().destroy(); // la deja y la vuelve a abrir
        Prueba02 q = Robolectric.buildActivity(Prueba02.class, intent).setup().get();
        assertEquals(s(R.string.atencion_concentarcion) + " 2/2", texto(q, R.id.prueba_02_txt_06_06));
        assertEquals("2 / 2", texto(q, R.id.prueba_02_txt_03_03));
        assertEquals(s(R.string.enviar), texto(q, R.id.prueba_02_btn_01_14));
        responder(q, "Verdadero"); // era Falso
        esperar(() -> toast() != null && toast().startsWith(s(R.string.t_prueba02_03)));
        // The four stored answers score 1, 0, 1, 0, so the toast ends in "2/4".
        assertEquals(s(R.string.t_prueba02_03) + "2/4", toast());
        assertEquals("elevado 1,SR 0,Verdadero 1,Verdadero 0", Servidor.sql("SELECT LISTAGG(CONCAT(resp_cli, ' ', resp_punt), ',')"
                + " WITHIN GROUP (ORDER BY ord_preg) FROM prueba_respuesta WHERE id_prueba = 10 AND id_alumno = 4"));
        // A successful send removes the local progress key.
        assertFalse(prueba("10").contains("id"));

        // The results screen is built from the intent that Prueba02 started after sending, and its
        // row for test 10 must show 2 of 4.
        Prueba01_resultados r = Robolectric.buildActivity(Prueba01_resultados.class, shadowOf(q).getNextStartedActivity()).setup().get();
        RecyclerView rv = r.findViewById(R.id.prueba_01result_rclvw_01_08);
        esperar(() -> rv.getAdapter() != null && fila(rv, "10") != null);
        assertEquals("2", texto(fila(rv, "10"), R.id.recycler_prueb_result_txt_04_05));
        assertEquals("4", texto(fila(rv, "10"), R.id.recycler_prueb_result_txt_06_07));
        assertNull(fila(pendientes(), "10"));
    }

    @Test
    public void elTiempoDeCadaMateriaCorreAunqueSalgaYElEnvioSeReintenta() throws Exception {
        ActivityController<Prueba02> c = Robolectric.buildActivity(Prueba02.class, abrir("4", "10")).setup();
        cargada(c.get());
        // Opening the test sets prueb_proc to 1 on the server.
        assertEquals("1", Servidor.sql("SELECT prueb_proc FROM prueba_alumno WHERE id_prueba = 10 AND id_alumno = 4"));
        // Test 10 allows 5 minutes per subject, so 5 idle minutes with no answer end the verbal
        // subject, raise the t_prueba02_02 notice and move on to the second subject.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)); // sin responder la verbal
        assertEquals(s(R.string.t_prueba02_02), toast());
        assertEquals(s(R.string.atencion_concentarcion) + " 2/2", texto(c.get(), R.id.prueba_02_txt_06_06));
        c.pause().stop().destroy();

        // tiempo_ini_prub_parc stores the current subject's start in milliseconds; moving it back
        // 180000 ms makes the reopened screen count 3 minutes as already used.
        long parc = Long.parseLong(prueba("10").getString("tiempo_ini_prub_parc", ""));
        prueba("10").edit().putString("tiempo_ini_prub_parc", String.valueOf(parc - 180000)).commit(); // salió 3 minutos
        Prueba02 p = Robolectric.buildActivity(Prueba02.class, abrir("4", "10")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String resto = texto(p, R.id.prueba_02_txt_02_02);
        // Of the 5 minutes about 2 remain; comparing the strings works because both sides are
        // fixed-width mm:ss.
        assertTrue(resto, resto.compareTo("01:50") >= 0 && resto.compareTo("02:00") <= 0);

        // With the prueba_alumno row gone the automatic send fails.
        Servidor.sql("DELETE FROM prueba_alumno WHERE id_prueba = 10"); // el envío falla: el avance queda
        // Two more minutes end the second subject, which triggers the send; on failure the retry
        // button replaces the next button and the progress stays on the device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        esperar(() -> s(R.string.intentar_de_nuevo).equals(toast()));
        assertEquals(View.VISIBLE, p.findViewById(R.id.prueba_02_btn_02_15).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.prueba_02_btn_01_14).getVisibility());
        assertTrue(prueba("10").contains("id"));
        Servidor.sql("INSERT INTO prueba_alumno VALUES (10, 4, 1, 1, 3)"); // ya llegó antes: da el mismo puntaje
        p.findViewById(R.id.prueba_02_btn_02_15).performClick();
        // The retry reports 3/4, taken from the reinserted row, and writes no answer rows.
        esperar(() -> (s(R.string.t_prueba02_03) + "3/4").equals(toast()));
        assertEquals("0", Servidor.sql("SELECT COUNT(*) FROM prueba_respuesta WHERE id_prueba = 10"));
    }

    @Test
    public void sinInternetAlAbrirlaSiguienteLaVuelveAPedir() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = cm.getActiveNetworkInfo();
        // The network is missing only while the activity is created; it is restored before the
        // next button is pressed so that pressing it loads the test.
        shadowOf(cm).setActiveNetworkInfo(null);
        Prueba02 p = Robolectric.buildActivity(Prueba02.class, abrir("4", "10")).setup().get();
        shadowOf(cm).setActiveNetworkInfo(red);
        p.findViewById(R.id.prueba_02_btn_01_14).performClick();
        cargada(p);
        assertEquals(s(R.string.razonamiento_verbal) + " 1/2", texto(p, R.id.prueba_02_txt_06_06));
    }

    @Test
    public void abrirLaPruebaAunCerradaAjenaYOtraVez() throws Exception {
        Prueba02 p = Robolectric.buildActivity(Prueba02.class, abrir("4", "10")).setup().get();
        cargada(p);
        List<String> primera = opciones(p);
        // The options appear shuffled, not in their stored order.
        assertNotEquals(List.of("bajo", "corto", "chico", "menudo", "elevado"), primera); // barajadas
        p.finish();
        // After finishing and calling CargarPrub.borrarPrub for test 10, reopening must still show
        // the options in the same order as before.
        CargarPrub.borrarPrub(p, "10");
        Prueba02 q = Robolectric.buildActivity(Prueba02.class, abrir("4", "10")).setup().get();
        cargada(q);
        assertEquals(primera, opciones(q)); // el mismo orden de opciones

        // Test 12 makes the activity finish with the t_prueba02_01 notice.
        Prueba02 antes = Robolectric.buildActivity(Prueba02.class, abrir("4", "12")).setup().get();
        esperar(antes::isFinishing);
        assertEquals(s(R.string.t_prueba02_01), toast());
        // User 5 asking for test 10 also ends the activity, with the t_prueba02_04 notice.
        Prueba02 ajena = Robolectric.buildActivity(Prueba02.class, abrir("5", "10")).setup().get();
        esperar(ajena::isFinishing);
        assertEquals(s(R.string.t_prueba02_04), toast());
    }

    // ---- helpers

    // the alumno's dashboard → his pending tests, laid out
    private static RecyclerView pendientes() throws Exception {
        Cliente_01 t = tablero("4");
        // The dashboard fills this text once its data has arrived, and the button is pressed only
        // after that.
        esperar(() -> !texto(t, R.id.alumno_00_txt_03_03).isEmpty());
        Prueba01_alumno a = abrir(t, R.id.alumno_00_btn_03_06, Prueba01_alumno.class);
        RecyclerView rv = a.findViewById(R.id.prueba_01alum_rclvw_01_08);
        esperar(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The returned row is ignored; the call is made only for its measure and layout.
        fila(rv, ""); // lays the rows out
        // Lets work posted by the newly bound rows run before the list is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    // the row whose first text is the test's number, or null
    private static View fila(RecyclerView rv, String id) {
        // A width of 1080 and a height of at most 5000 make the RecyclerView create children for
        // every row that fits; rows below 5000 px are not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Pending rows and result rows keep the number in different views, so this helper also
            // serves Prueba01_resultados lists.
            TextView numero = rv.getChildAt(i).findViewById(R.id.recycler_prueb_pend_txt_00_00a);
            if (numero == null) {
                numero = rv.getChildAt(i).findViewById(R.id.recycler_prueb_result_txt_00_00a);
            }
            if (numero != null && numero.getText().toString().equals(id)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Level "4" is fixed; alumno goes into "oly", which Prueba02 uses as the user.
     */
    private static Intent abrir(String alumno, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), Prueba02.class).putExtra("nom", "Alumno").putExtra("niv", "4")
                .putExtra("oly", alumno).putExtra("id", id);
    }

    /**
     * The question text is the last thing filled when a question loads.
     */
    private static void cargada(Prueba02 p) {
        esperar(() -> !texto(p, R.id.prueba_02_txt_05_05).isEmpty());
    }

    // the texts of the options shown
    private static List<String> opciones(Prueba02 p) {
        // Only visible radio buttons count, so a true/false question gives two entries in screen
        // order.
        List<String> o = new ArrayList<>();
        for (int id : new int[]{R.id.prueba_02_rdbtn_01_09, R.id.prueba_02_rdbtn_02_10, R.id.prueba_02_rdbtn_03_11,
                R.id.prueba_02_rdbtn_04_12, R.id.prueba_02_rdbtn_05_13}) {
            if (p.findViewById(id).getVisibility() == View.VISIBLE) {
                o.add(texto(p, id));
            }
        }
        return o;
    }

    // checks the option with this text (null: none) and goes on
    private static void responder(Prueba02 p, String opcion) {
        for (int id : new int[]{R.id.prueba_02_rdbtn_01_09, R.id.prueba_02_rdbtn_02_10, R.id.prueba_02_rdbtn_03_11,
                R.id.prueba_02_rdbtn_04_12, R.id.prueba_02_rdbtn_05_13}) {
            // texto never returns null, so a null opcion checks nothing and the question is left
            // unanswered.
            if (texto(p, id).equals(opcion)) {
                ((RadioButton) p.findViewById(id)).performClick();
            }
        }
        // The next button is pressed in every case, and idling lets its handlers run before the
        // caller reads the screen.
        p.findViewById(R.id.prueba_02_btn_01_14).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prueba(String id) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prueba_" + id, Context.MODE_PRIVATE);
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // "dd:hh:mm:ss" in seconds
    private static long segundos(String dhms) {
        // For example "00:01:02:03" gives ((0 * 24 + 1) * 60 + 2) * 60 + 3 = 3723.
        String[] p = dhms.split(":");
        return ((Long.parseLong(p[0]) * 24 + Long.parseLong(p[1])) * 60 + Long.parseLong(p[2])) * 60 + Long.parseLong(p[3]);
    }
}
