package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanvivex.stubs.Servidor;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the replacement back end (stubs/), reset to its seed before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppPrueba {

    /**
     * The replacement back end is started once for all tests of a class.
     */
    @BeforeClass
    public static void servidor() throws Exception {
        Servidor.iniciar();
    }

    @Before
    public void datos() throws Exception {
        // Each test starts from the seed data, so rows written by an earlier test never leak into
        // the next one.
        Servidor.reiniciar();
    }

    /** Lets the main looper run the server's replies until the condition holds (10 s at most). */
    static void esperar(BooleanSupplier condicion) {
        // Deadline of 10 s from now. The condition is still checked once after it passes, and only
        // then does the test fail.
        long fin = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies that background threads posted to the main looper run only when it idles, so
            // the looper is idled before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                fail("la condición no se cumplió a tiempo");
            }
            try {
                // A 20 ms pause gives the server threads time to answer before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Cliente_01 as the login leaves it (extras olyjona, vertthan, atom with the session saved on the server). */
    static Cliente_01 tablero(String id) throws Exception {
        // Stores the session token on the server, e.g. id "2" gets "toma2". The "atom" extra must
        // carry the same value.
        Servidor.sql("UPDATE cliente SET toma = ? WHERE id_cliente = ?", "toma" + id, id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cliente_01.class)
                .putExtra("olyjona", id)
                .putExtra("vertthan", Servidor.sql("SELECT nivel_id FROM cliente WHERE id_cliente = ?", id))
                .putExtra("atom", "toma" + id);
        return Robolectric.buildActivity(Cliente_01.class, intent).setup().get();
    }

    /** Clicks a view and starts, with the intent it sent, the activity it opened. */
    static <T extends Activity> T abrir(Activity desde, int id, Class<T> clase) {
        desde.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the intent off the queue. If the click started nothing it is null, and the
        // next line throws.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the target is built from the intent
        // it was sent.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
