/*
 * Runs a login screen that also rotates a slideshow of images on a repeating timer. A sign-in tap
 * first checks the two fields for empty text, then, with a connection, sends the email and
 * password through a Volley request built by Web_Datos. A successful reply passes the returned ids
 * to Cliente_01 and closes this screen; a refusal marks the fields according to the server's code.
 * The sign-in button is disabled while a request is pending and re-enabled on each handled
 * outcome. The slideshow chains one-shot timers through cambiarImageneIni and cambiarImageneFin,
 * sharing tem_a and cuentaRegresiva.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class Iniciosesion_00 extends AppCompatActivity {
    Button btn_recordarcon, btn_iniciarses;
    ImageView img01;
    TextInputLayout txt_inplty_correo, txt_inplty_contrasen;
    TextInputEditText edt_inplty_correo, edt_inplty_contrasen;
    /**
     * Holds the timer that is currently running. It is replaced on each slide change and cancelled
     * in onDestroy.
     */
    CountDownTimer cuentaRegresiva;
    /**
     * Slide counter: values 2 to 5 show slider2 to slider5, and any value past 5 resets it to 1.
     */
    int tem_a;
    /**
     * Filled from a successful login reply and forwarded as intent extras.
     */
    String id_client,nivel_id,atom;
    String est_cli;
    boolean revisarconexion;
    boolean conexionWb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iniciosesion_00);

        btn_recordarcon = findViewById(R.id.inicio00_07_btn_01_recordarcontrasena); // Recuperar contraseña
        btn_iniciarses = findViewById(R.id.inicio00_08_btn_02_iniciarsesion); //Iniciar Sesion

        img01 = findViewById(R.id.inicio00_01_img_01);

        txt_inplty_correo = findViewById(R.id.inicio00_03_txtinput_01_correo); //Email
        edt_inplty_correo = findViewById(R.id.inicio00_04_edtinput_01_correo); //Email

        txt_inplty_contrasen = findViewById(R.id.inicio00_05_txtinput_02_contrasena); //Contraseña
        edt_inplty_contrasen = findViewById(R.id.inicio00_06_edtinput_02_contrasena); //Contraseña

        cuentaRegresiva = null;
        // The logo shows first for 1 s. The first advance raises tem_a to 2, so slider1 appears
        // only after slider5.
        tem_a = 1;
        img01.setImageResource(R.drawable.lanvivex_logo);
        cambiarImageneIni(1000);

        btn_iniciarses.setOnClickListener(view -> {//Iniciar Sesion
            // Both fields being empty is checked first so that both errors appear together; the
            // next two branches each handle one empty field and clear the other field's error.
            if(edt_inplty_correo.getText()!=null && edt_inplty_contrasen.getText()!=null && edt_inplty_correo.getText().toString().isEmpty() && edt_inplty_contrasen.getText().toString().isEmpty()){
                txt_inplty_correo.setError(getResources().getString(R.string.correo_vacio));
                txt_inplty_contrasen.setError(getResources().getString(R.string.contrasena_vacia));
            }else if(edt_inplty_correo.getText()!=null && edt_inplty_correo.getText().toString().isEmpty()){
                txt_inplty_correo.setError(getResources().getString(R.string.correo_vacio));
                txt_inplty_contrasen.setError(null);
            }else if(edt_inplty_contrasen.getText()!=null && edt_inplty_contrasen.getText().toString().isEmpty()){
                txt_inplty_contrasen.setError(getResources().getString(R.string.contrasena_vacia));
                txt_inplty_correo.setError(null);
            }else if(edt_inplty_correo.getText()!=null && edt_inplty_contrasen.getText()!=null ){
                txt_inplty_correo.setError(null);
                txt_inplty_contrasen.setError(null);
                // Disabling and relabelling the button blocks a second submit while the request is
                // pending.
                btn_iniciarses.setEnabled(false);
                btn_iniciarses.setText(getResources().getString(R.string.iniciando_sesion));
                conexionWb = Conexion.conexionWebWifiMobile(this);
                // The dialog is created before the connection check so that both the online and
                // offline paths can dismiss it.
                final AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(this);
                if(conexionWb) {
                    String correo = edt_inplty_correo.getText().toString();
                    String contrasen = edt_inplty_contrasen.getText().toString();
                    // Runs with the server's text reply, which must be JSON containing success
                    // plus either the three ids or val.
                    Response.Listener<String> rsplisiniciar = (Response.Listener<String>) response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success"); //si el resultado es normal
                            if (success) {
                                id_client = jsonObject.getString("id_cliente");
                                nivel_id = jsonObject.getString("nivel_id");
                                atom = jsonObject.getString("toma");
                                Intent principal_01 = new Intent(Iniciosesion_00.this, Cliente_01.class);
                                // The activity that receives this intent must read these same key
                                // names.
                                principal_01.putExtra("olyjona", id_client);
                                principal_01.putExtra("vertthan", nivel_id);
                                principal_01.putExtra("atom", atom);
                                startActivity(principal_01);
                                // Finishing removes the login screen, so Back from Cliente_01 does
                                // not return here.
                                finish();
                            } else {
                                //los datos que se enviaron no fueron aceptados
                                //est_cli obtenemos la respuesta enviada desde el servidor: 1: contraseña incorrecta, 2: usuario suspendido, 3: datos incorrectos
                                est_cli = jsonObject.getString("val");
                                // Code "1" marks the password as wrong, "2" marks both fields as
                                // suspended and also shows a toast, and "3" marks both fields as
                                // incorrect data.
                                switch (est_cli) {
                                    case "1":
                                        txt_inplty_correo.setError(getResources().getString(R.string.datos_incorrectos_java));
                                        txt_inplty_contrasen.setError(getResources().getString(R.string.contrasena_error_java));
                                        btn_iniciarses.setEnabled(true);
                                        btn_iniciarses.setText(getResources().getString(R.string.iniciar_sesion));
                                        cargandoDatos.dismiss();
                                        break;
                                    case "2":
                                        btn_iniciarses.setEnabled(true);
                                        btn_iniciarses.setText(getResources().getString(R.string.iniciar_sesion));
                                        txt_inplty_correo.setError(getResources().getString(R.string.usuario_suspendido_java));
                                        txt_inplty_contrasen.setError(getResources().getString(R.string.usuario_suspendido_java));
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mensaje_usuario_suspendido), Toast.LENGTH_SHORT).show();
                                        cargandoDatos.dismiss();
                                        break;
                                    case "3":
                                        btn_iniciarses.setEnabled(true);
                                        btn_iniciarses.setText(getResources().getString(R.string.iniciar_sesion));
                                        txt_inplty_correo.setError(getResources().getString(R.string.datos_incorrectos_java));
                                        txt_inplty_contrasen.setError(getResources().getString(R.string.datos_incorrectos_java));
                                        cargandoDatos.dismiss();
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks a key restores the button, closes
                            // the dialog and asks the user to retry.
                            e.printStackTrace();
                            btn_iniciarses.setEnabled(true);// boton se activa
                            btn_iniciarses.setText(getResources().getString(R.string.iniciar_sesion));
                            cargandoDatos.dismiss();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        }
                    };
                    // Web_Datos receives the entered email, the password, the literal "1" and the
                    // listener above.
                    Web_Datos iniciar = new Web_Datos(correo, contrasen, "1", rsplisiniciar);
                    // creamos una caja que se alojara todos los datos que se vayan obteniendo
                    RequestQueue cola = Volley.newRequestQueue(this);
                    //agregar la caja a nuestra pila de archivos
                    cola.add(iniciar);
                }else{
                    // With no connection, the button is restored and the dialog closed.
                    cargandoDatos.dismiss();
                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
                    btn_iniciarses.setEnabled(true);// boton se activa
                    btn_iniciarses.setText(getResources().getString(R.string.iniciar_sesion));
                }
            } else {
                // Reached only when a field's getText returned null.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

        // The forgot-password button only shows a message.
        btn_recordarcon.setOnClickListener(view -> Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_iniciosesion00_01), Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from changing the image after the activity is
        // destroyed.
        if (cuentaRegresiva != null) {
            cuentaRegresiva.cancel();
        }
        super.onDestroy();
    }

    /**
     * Starts a one-shot timer lasting mis_03 ms: 1000 for the first logo, then 3000 for every
     * slide. The tick body is empty, so only onFinish matters.
     */
    private void cambiarImageneIni(int mis_03){
        //CountDownTimer(duracion, intervalo de cada tick)
        cuentaRegresiva = new CountDownTimer(mis_03, 1000) {
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                //cargamos la imagene siguiente
                tem_a ++;
                // Passes the increased counter on; the next method picks the image and starts the
                // next timer, keeping the cycle going.
                cambiarImageneFin(tem_a);
            }
        }.start();
    }

    /**
     * Shows the slide for tem_b, then restarts a 3000 ms timer. For example, tem_b 5 shows
     * slider5; the next call gets 6, which resets tem_a to 1 and shows slider1; the call after
     * that gets 2 again.
     */
    private void cambiarImageneFin(int tem_b){
        //cancela el temporizador actual
        cuentaRegresiva.cancel();
        // Values 2 to 4 pick their own slide, 5 falls to the last else, and any other value resets
        // the cycle.
        if (tem_b > 1  && tem_b <= 5 ){
            if(tem_b == 2) {
                img01.setImageResource(R.drawable.slider2);
            }else if(tem_b == 3) {
                img01.setImageResource(R.drawable.slider3);
            }else if(tem_b == 4) {
                img01.setImageResource(R.drawable.slider4);
            }else {
                img01.setImageResource(R.drawable.slider5);
            }
        }else {
            tem_a = 1;
            img01.setImageResource(R.drawable.slider1);
        }
        cambiarImageneIni(3000);
    }
}
