/*
 * Checks where MainActivity sends the user on launch: its started Intent goes to Iniciosesion_00
 * while no session is stored, and to Cliente_01 once the Login preferences hold both values.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InicioTest extends AppPrueba {

    /**
     * Builds MainActivity through its whole lifecycle and requires its image to have a drawable.
     * It then waits for a started activity and consumes that Intent, so each test reads only the
     * first navigation.
     */
    private Intent arrancar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(((ImageView) main.findViewById(R.id.main_01_img_01)).getDrawable());
        esperar(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sinSesionVaAlInicioDeSesion() {
        assertEquals(Iniciosesion_00.class.getName(), arrancar().getComponent().getClassName());
    }

    @Test
    public void conSesionGuardadaVaAlTablero() {
        // Committed before arrancar builds the activity, so the launch already sees both values.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putString("olyjona", "4").putString("vertthan", "4").commit();
        assertEquals(Cliente_01.class.getName(), arrancar().getComponent().getClassName());
    }
}
