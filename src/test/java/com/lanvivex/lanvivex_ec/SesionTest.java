/*
 * Drives the login screen Iniciosesion_00 through Robolectric and checks what it shows for each
 * outcome. A good login starts Cliente_01 with two extras and finishes. Rejected input sets errors
 * on the TextInputLayouts or shows a toast. A failed request or a missing network leaves the
 * screen usable, and the dashboard's logout removes the stored session key. Each case goes through
 * ingresar, which rebuilds the activity and presses the button, then through esperarRespuesta
 * before it reads any result that depends on the server's answer.
 */
package com.lanvivex.lanvivex_ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.lanvivex.stubs.Servidor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class SesionTest extends AppPrueba {

    /**
     * Replaced by each ingresar call, so error and esperarRespuesta read the most recently built
     * login screen.
     */
    private Iniciosesion_00 login;

    private void ingresar(String correo, String clave) {
        // A fresh activity per attempt keeps errors and started intents from an earlier attempt in
        // the same test out of the next one.
        login = Robolectric.buildActivity(Iniciosesion_00.class).setup().get();
        ((EditText) login.findViewById(R.id.inicio00_04_edtinput_01_correo)).setText(correo);
        ((EditText) login.findViewById(R.id.inicio00_06_edtinput_02_contrasena)).setText(clave);
        login.findViewById(R.id.inicio00_08_btn_02_iniciarsesion).performClick();
    }

    private String error(int id) {
        CharSequence e = ((TextInputLayout) login.findViewById(id)).getError();
        // getError is null when the layout carries no error; otherwise the text is turned into a
        // String so it compares equal to the expected string resources.
        return e == null ? null : e.toString();
    }

    private void esperarRespuesta() {
        // Stops waiting once the button is enabled again, as after a refused or failed attempt, or
        // once the activity is finishing, as after a successful login.
        esperar(() -> login.findViewById(R.id.inicio00_08_btn_02_iniciarsesion).isEnabled() || login.isFinishing());
    }

    @Test
    public void iniciarSesionAbreElTableroDeSuNivel() {
        ingresar("docente@lanvivex.ec", "docente123");
        esperarRespuesta();
        Intent tablero = shadowOf(login).getNextStartedActivity();
        assertEquals(Cliente_01.class.getName(), tablero.getComponent().getClassName());
        // Both extras carry the same value, 3, for the docente account.
        assertEquals("3", tablero.getStringExtra("olyjona"));
        assertEquals("3", tablero.getStringExtra("vertthan"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void rechazosDelInicioDeSesion() {
        // Empty fields are refused on the screen itself, so both errors are asserted without
        // waiting and the button stays enabled.
        ingresar("", "");
        assertEquals(s(R.string.correo_vacio), error(R.id.inicio00_03_txtinput_01_correo));
        assertEquals(s(R.string.contrasena_vacia), error(R.id.inicio00_05_txtinput_02_contrasena));
        assertTrue(login.findViewById(R.id.inicio00_08_btn_02_iniciarsesion).isEnabled());

        ingresar("alumno@lanvivex.ec", "");
        // A filled correo leaves that field without an error, while the empty password still
        // raises its own.
        assertNull(error(R.id.inicio00_03_txtinput_01_correo));
        assertEquals(s(R.string.contrasena_vacia), error(R.id.inicio00_05_txtinput_02_contrasena));

        ingresar("alumno@lanvivex.ec", "mala");
        esperarRespuesta();
        assertEquals(s(R.string.datos_incorrectos_java), error(R.id.inicio00_03_txtinput_01_correo));
        assertEquals(s(R.string.contrasena_error_java), error(R.id.inicio00_05_txtinput_02_contrasena));

        ingresar("suspendido@lanvivex.ec", "suspendido123");
        esperarRespuesta();
        assertEquals(s(R.string.usuario_suspendido_java), error(R.id.inicio00_03_txtinput_01_correo));
        assertEquals(s(R.string.mensaje_usuario_suspendido), toast());

        ingresar("nadie@lanvivex.ec", "x");
        esperarRespuesta();
        // An unknown correo is reported under the password field, and no activity is started.
        assertEquals(s(R.string.datos_incorrectos_java), error(R.id.inicio00_05_txtinput_02_contrasena));
        assertNull(shadowOf(login).getNextStartedActivity());

        Servidor.caido(true); // the request fails: the dialog closes and the button comes back
        ingresar("docente@lanvivex.ec", "docente123");
        esperarRespuesta();
        assertEquals(s(R.string.intentar_de_nuevo), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void cerrarSesionBorraLaSesionYVuelveAlInicio() throws Exception {
        Cliente_01 tablero = tablero("4");
        // Waits for the alumno dashboard to fill its first text before it checks that the key
        // olyjona was stored in the Login preferences.
        esperar(() -> !texto(tablero, R.id.alumno_00_txt_01_01).isEmpty());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("Login", Context.MODE_PRIVATE).contains("olyjona"));

        // Calls the menu handler directly with a RoboMenuItem carrying the cerrarsesion id; the
        // key must then be gone and Iniciosesion_00 must be the next started activity.
        tablero.onOptionsItemSelected(new RoboMenuItem(R.id.cerrarsesion));
        assertFalse(app.getSharedPreferences("Login", Context.MODE_PRIVATE).contains("olyjona"));
        assertEquals(Iniciosesion_00.class.getName(), shadowOf(tablero).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sinConexionMuestraElAvisoYNoEnvia() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the press shows the no-internet dialog and sends nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        ingresar("docente@lanvivex.ec", "docente123");

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.Btn_sininternet_03));
        Button boton = login.findViewById(R.id.inicio00_08_btn_02_iniciarsesion);
        assertTrue(boton.isEnabled());
        // The button comes back enabled with its iniciar_sesion label, and nothing is started.
        assertEquals(s(R.string.iniciar_sesion), boton.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Dismissing the no-internet dialog must also leave the first dialog of the test closed.
        ShadowDialog.getLatestDialog().findViewById(R.id.Btn_sininternet_03).performClick();
        Dialog cargando = ShadowDialog.getShownDialogs().get(0); // shown before the connection was checked
        assertFalse(cargando.isShowing());
    }
}
