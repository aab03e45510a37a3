/*
 * Runs one timed test for a student, one subject after another. The question list is either
 * downloaded (cargarPrueba) or rebuilt from the saved copy (restaurar); both then hand control to
 * continuar, which uses three per-subject flag arrays to pick the subject, shows its current
 * question and starts a countdown. siguiente records each answer and moves forward; at the end of
 * a subject, or when time runs out, terminarMateria marks it finished. Each of these steps calls
 * guardar, so reopening resumes at the same question. When no subject is left, enviarRespuestas
 * posts all answers and, on success, clears the saved copy and opens the results screen.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// el alumno rinde una prueba: materia tras materia, cada una con su tiempo; el avance queda en CargarPrub
public class Prueba02 extends AppCompatActivity {
    String nom;
    String niv;
    String num;
    /**
     * Part of the preferences file name, so each id keeps its own saved test; it is also shown in
     * the header.
     */
    String id;
    /**
     * Fixed markers placed between fields in the cnsl strings sent to the server. val_3 and val_4
     * split the leading parts, val_5 separates answers, and val_6 separates the parts of one
     * answer.
     */
    String val_3, val_4, val_5, val_6;
    /**
     * Test settings from the server, kept as strings: the number of subjects, the per-subject
     * question count used by the counter, the minutes per subject, and the closing date and time.
     * val_hora_ini_cli is the local clock time when the test was first loaded.
     */
    String val_mat_num, val_preg_num, val_tiempo_mat, val_fecha_fin, val_hora_fin, val_hora_ini_cli;
    /**
     * Start instants in milliseconds since the epoch: one for the whole test and one for the
     * current subject. Both feed the countdown and are saved, so the timers keep running across
     * restarts.
     */
    long tiempo_ini_prub_tot, tiempo_ini_prub_parc;
    //por materia (verbal, lógico, numérico, atención): su número si está en la prueba / si aún no empieza / si ya terminó, si no "0"
    String[] str_mat = new String[4], str_mat_a = new String[4], str_mat_b = new String[4];
    /**
     * Parallel lists in question order: the questions, and for each one the answer chosen so far,
     * which starts as SR.
     */
    ArrayList<PruebaPreguntasListado> preglistado;
    ArrayList<PruebaPreguntasRespuesta> pregrespuesta;
    /**
     * orden_tot is the 1-based index of the current question in preglistado. orden_mat counts the
     * subjects started so far and is shown as orden_mat/val_mat_num.
     */
    int orden_tot, orden_mat;
    TextView txt_01, txt_02, txt_03, txt_04, txt_05, txt_06;
    RadioGroup rdg_01;
    RadioButton[] rdbtn;
    Button btn_01, btn_02;
    /**
     * Countdown for the current subject. iniciarCronometro builds a new one each time a subject
     * starts or resumes.
     */
    CountDownTimer cuentaRegresiva;
    /**
     * Set only when consultar actually sends a request; both response handlers dismiss it.
     */
    AlertDialog dialogcargando;
    boolean conexionWb;
    boolean revisarconexion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba02);
        txt_01 = findViewById(R.id.prueba_02_txt_01_01);
        txt_02 = findViewById(R.id.prueba_02_txt_02_02);
        txt_03 = findViewById(R.id.prueba_02_txt_03_03);
        txt_04 = findViewById(R.id.prueba_02_txt_04_04);
        txt_05 = findViewById(R.id.prueba_02_txt_05_05);
        txt_06 = findViewById(R.id.prueba_02_txt_06_06);
        rdg_01 = findViewById(R.id.prueba_02_rdg_01_08);
        // The five options in order a to e; mostrarPregunta hides those whose text is empty.
        rdbtn = new RadioButton[]{findViewById(R.id.prueba_02_rdbtn_01_09), findViewById(R.id.prueba_02_rdbtn_02_10),
                findViewById(R.id.prueba_02_rdbtn_03_11), findViewById(R.id.prueba_02_rdbtn_04_12), findViewById(R.id.prueba_02_rdbtn_05_13)};
        btn_01 = findViewById(R.id.prueba_02_btn_01_14);
        btn_02 = findViewById(R.id.prueba_02_btn_02_15);

        //<------- recibir datos ------->
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        num = intent.getStringExtra("oly");
        id = intent.getStringExtra("id");
        val_3 = "_x@x_"; val_4 = "_m@m_"; val_5 = "_n@n_"; val_6 = "_y@y_";

        btn_01.setOnClickListener(view -> siguiente());
        btn_02.setOnClickListener(view -> enviarRespuestas());

        //prueba ya empezada por este alumno en este teléfono: sigue donde quedó
        SharedPreferences prueba = getSharedPreferences("prueba_" + id, MODE_PRIVATE);
        // Resumes only if the saved state is marked in progress and belongs to the same test
        // number; otherwise the test is loaded fresh from the server.
        if (prueba.getString("val_estado_pru", "").equals("1") && prueba.getString("num", "").equals(num)) {
            restaurar(prueba);
            continuar();
        } else {
            cargarPrueba();
        }
    }

    private void cargarPrueba() {
        // With no connection, consultar sends nothing, so this handler never runs and the activity
        // stays open without questions. pregrespuesta then stays null, and siguiente retries the
        // load.
        consultar("1" + val_3 + num + val_4 + id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialogcargando.dismiss();
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    if (json.getBoolean("success")) {
                        val_mat_num = json.getString("mat_num");
                        val_preg_num = json.getString("preg_num");
                        val_tiempo_mat = json.getString("tiempo_mat");
                        val_fecha_fin = json.getString("fecha_fin");
                        val_hora_fin = json.getString("hora_fin");
                        preglistado = new ArrayList<>();
                        pregrespuesta = new ArrayList<>();
                        str_mat = new String[]{"0", "0", "0", "0"};
                        JSONArray jsonArray = json.getJSONArray("array_tem_2");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject p = jsonArray.getJSONObject(i);
                            // Keys in each object carry a 1-based suffix, e.g. the third object
                            // holds ord_preg_3, num_preg_3 and so on.
                            String k = "_" + (i + 1);
                            preglistado.add(new PruebaPreguntasListado(p.getString("ord_preg" + k), p.getString("num_preg" + k),
                                    p.getString("num_mat" + k), p.getString("nom_enu" + k), p.getString("prob_nom" + k), p.getString("resp_a" + k),
                                    p.getString("resp_b" + k), p.getString("resp_c" + k), p.getString("resp_d" + k), p.getString("resp_e" + k)));
                            pregrespuesta.add(new PruebaPreguntasRespuesta(p.getString("ord_preg" + k), p.getString("num_preg" + k), "SR"));
                            // Marks each subject present in the test with its own number, e.g.
                            // questions of subjects 1,1,3,3 give str_mat {"1","0","3","0"}.
                            // num_mat must be 1 to 4; any other value throws an exception that the
                            // JSONException catch does not cover.
                            str_mat[Integer.parseInt(p.getString("num_mat" + k)) - 1] = p.getString("num_mat" + k);
                        }
                        // Every present subject starts as pending (str_mat_a) and none as finished
                        // (str_mat_b). The first continuar therefore starts the lowest-numbered
                        // subject present.
                        str_mat_a = str_mat.clone();
                        str_mat_b = new String[]{"0", "0", "0", "0"};
                        tiempo_ini_prub_tot = System.currentTimeMillis();
                        // Only the local time of day is kept for the header; the countdown uses
                        // the millisecond value instead.
                        val_hora_ini_cli = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(tiempo_ini_prub_tot));
                        continuar();
                    } else {
                        //"1": todavía no empieza; otro: cerrada, rendida o ajena
                        boolean antes = json.optString("val").equals("1");
                        Toast.makeText(getApplicationContext(), getResources().getString(antes ? R.string.t_prueba02_01 : R.string.t_prueba02_04), Toast.LENGTH_SHORT).show();
                        if (!antes) {
                            // Saved progress is kept only when val is "1"; every other refusal
                            // removes it.
                            CargarPrub.borrarPrub(Prueba02.this, id);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialogcargando.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void restaurar(SharedPreferences prueba) {
        Gson gson = new Gson();
        val_mat_num = prueba.getString("val_mat_num", "");
        val_preg_num = prueba.getString("val_preg_num", "");
        val_tiempo_mat = prueba.getString("val_tiempo_mat", "");
        // Missing numeric keys fall back to "0", or to "1" for orden_tot, so parsing does not fail
        // on a partial save.
        tiempo_ini_prub_tot = Long.parseLong(prueba.getString("tiempo_ini_prub_tot", "0"));
        val_hora_ini_cli = prueba.getString("val_hora_ini_cli", "");
        val_fecha_fin = prueba.getString("val_fecha_fin", "");
        val_hora_fin = prueba.getString("val_hora_fin", "");
        tiempo_ini_prub_parc = Long.parseLong(prueba.getString("tiempo_ini_prub_parc", "0"));
        // Gson rebuilds the lists from the JSON strings written by guardar. The TypeToken keeps
        // the element type that a plain Class argument would lose to erasure.
        preglistado = gson.fromJson(prueba.getString("preglistado", ""), new TypeToken<ArrayList<PruebaPreguntasListado>>() {}.getType());
        // Key prefixes in the same order as the array slots; the _a and _b suffixes hold the
        // pending and finished flags.
        String[] materias = {"str_ver", "str_log", "str_nume", "str_aten"};
        for (int m = 0; m < 4; m++) {
            str_mat[m] = prueba.getString(materias[m], "0");
            str_mat_a[m] = prueba.getString(materias[m] + "_a", "0");
            str_mat_b[m] = prueba.getString(materias[m] + "_b", "0");
        }
        pregrespuesta = gson.fromJson(prueba.getString("pregrespuesta", ""), new TypeToken<ArrayList<PruebaPreguntasRespuesta>>() {}.getType());
        orden_tot = Integer.parseInt(prueba.getString("orden_tot", "1"));
        orden_mat = Integer.parseInt(prueba.getString("orden_mat", "0"));
        // Restores the subject heading, such as "name 2/4", so it does not have to be rebuilt.
        txt_06.setText(prueba.getString("txt06", ""));
    }

    //sigue la materia en curso; si no hay, empieza la siguiente; si ya no queda ninguna, envía las respuestas
    private void continuar() {
        for (int m = 0; m < 4; m++) {
            // A subject is in progress when it is in the test, no longer pending and not finished.
            // Its question is shown, and its timer resumes from the saved subject start time.
            if (!str_mat[m].equals("0") && str_mat_a[m].equals("0") && str_mat_b[m].equals("0")) {
                mostrarPregunta();
                iniciarCronometro();
                return;
            }
        }
        for (int m = 0; m < 4; m++) {
            // Otherwise the first pending subject starts: its pending flag is cleared, the subject
            // counter grows and orden_tot moves to that subject's first question. Example: with
            // subjects 1,1,3,3, starting subject 3 scans orden_tot 1, 2 and stops at 3.
            if (!str_mat_a[m].equals("0")) {
                str_mat_a[m] = "0";
                orden_mat++;
                orden_tot = 1;
                while (!preglistado.get(orden_tot - 1).getNum_mat().equals(str_mat[m])) {
                    orden_tot++;
                }
                // A new start time resets only the subject budget; the start of the whole test
                // stays as it was.
                tiempo_ini_prub_parc = System.currentTimeMillis();
                int[] nombres = {R.string.razonamiento_verbal, R.string.razonamiento_logico, R.string.razonamiento_numerico, R.string.atencion_concentarcion};
                txt_06.setText(getResources().getString(nombres[m]) + " " + orden_mat + "/" + val_mat_num);
                // Saved before recursing, so a restart lands in the new subject. The recursive
                // call then finds that subject in progress through the first loop.
                guardar();
                continuar();
                return;
            }
        }
        // Reached only when every present subject is finished.
        enviarRespuestas();
    }

    private void mostrarPregunta() {
        PruebaPreguntasListado pregunta = preglistado.get(orden_tot - 1);
        txt_01.setText("# " + id + "  " + val_hora_ini_cli);
        // Position within the subject, assuming each subject holds val_preg_num questions in a
        // row. With 40 per subject, orden_tot 45 gives 44 % 40 + 1 = 5, shown as "5 / 40".
        txt_03.setText(((orden_tot - 1) % Integer.parseInt(val_preg_num) + 1) + " / " + val_preg_num);
        txt_04.setText(pregunta.getNom_enu());
        txt_05.setText(pregunta.getProb_nom());
        String[] opciones = {pregunta.getResp_a(), pregunta.getResp_b(), pregunta.getResp_c(), pregunta.getResp_d(), pregunta.getResp_e()};
        // Clearing first keeps the previous question's choice from carrying over.
        rdg_01.clearCheck();
        for (int i = 0; i < 5; i++) {
            rdbtn[i].setText(opciones[i]);
            rdbtn[i].setVisibility(opciones[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The button reads "send" only on the last question of the whole list. It still calls
        // siguiente, which ends the subject and, with no subject left, sends the answers.
        btn_01.setText(getResources().getString(orden_tot == preglistado.size() ? R.string.enviar : R.string.siguiente));
    }

    //el tiempo que le queda a la materia, sin pasar el fin de la prueba ni el tiempo de todas sus materias
    private void iniciarCronometro() {
        long ahora = System.currentTimeMillis();
        // Minutes to milliseconds: "10" gives 600000.
        long tiempo = Long.parseLong(val_tiempo_mat) * 60000;
        long fin = Long.MAX_VALUE;
        try {
            // Parsed in the device time zone. If the text does not parse, fin stays Long.MAX_VALUE
            // and only the two time budgets apply.
            fin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(val_fecha_fin + " " + val_hora_fin).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Takes the smallest of three limits: the subject time left, the time until the test
        // closes, and the all-subject budget minus the total time elapsed. Example: 10-minute
        // subjects, 4 subjects, 3 minutes into this one and 25 minutes since the start gives
        // min(420000, fin - ahora, 900000), which is 420000 unless the closing time is nearer. A
        // value of zero or less makes start() call onFinish at once.
        long resto = Math.min(tiempo - (ahora - tiempo_ini_prub_parc), Math.min(fin - ahora, Integer.parseInt(val_mat_num) * tiempo - (ahora - tiempo_ini_prub_tot)));
        cuentaRegresiva = new CountDownTimer(resto, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                DecimalFormat f = new DecimalFormat("00");
                // Minutes and seconds, each padded to two digits: 125000 ms shows "02:05".
                txt_02.setText(f.format(millisUntilFinished / 60000) + ":" + f.format(millisUntilFinished / 1000 % 60));
            }

            @Override
            public void onFinish() {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba02_02), Toast.LENGTH_SHORT).show();
                // Running out of time closes the subject however many questions are left. The
                // option checked on screen is not read here, so every answer not recorded by
                // siguiente stays SR.
                terminarMateria();
            }
        };
        cuentaRegresiva.start();
    }

    private void siguiente() {
        //la prueba aún no se cargó (sin internet al abrir): se vuelve a pedir
        if (pregrespuesta == null) {
            cargarPrueba();
            return;
        }
        int elegida = rdg_01.getCheckedRadioButtonId();
        // Stores the visible text of the chosen option, or SR when none is checked.
        pregrespuesta.get(orden_tot - 1).setResp_cli(elegida == -1 ? "SR" : ((RadioButton) findViewById(elegida)).getText().toString());
        // orden_tot is 1-based, so get(orden_tot) is the next question. The step stays inside the
        // subject only while that question has the same subject number; otherwise the subject
        // ends.
        if (orden_tot < preglistado.size() && preglistado.get(orden_tot).getNum_mat().equals(preglistado.get(orden_tot - 1).getNum_mat())) {
            orden_tot++;
            guardar();
            mostrarPregunta();
        } else {
            terminarMateria();
        }
    }

    private void terminarMateria() {
        cuentaRegresiva.cancel();
        // The finished subject is the one the current question belongs to. Its slot in str_mat_b
        // takes the subject number, which keeps continuar from choosing it again.
        int m = Integer.parseInt(preglistado.get(orden_tot - 1).getNum_mat()) - 1;
        str_mat_b[m] = str_mat[m];
        guardar();
        continuar();
    }

    private void enviarRespuestas() {
        ArrayList<String> respuestas = new ArrayList<>();
        for (PruebaPreguntasRespuesta r : pregrespuesta) {
            // Each answer is its order, question number and chosen text joined by val_6. The
            // answers are then joined by val_5 after the test number and id.
            respuestas.add(r.getOrd_preg() + val_6 + r.getNum_preg() + val_6 + r.getResp_cli());
        }
        //si no llegan, el avance sigue guardado y solo queda enviarlas otra vez; van en el cuerpo del POST (160 no caben en la URL)
        btn_01.setVisibility(View.GONE);
        btn_02.setVisibility(View.VISIBLE);
        consultar("22" + val_3 + num + val_4 + id + val_4 + String.join(val_5, respuestas), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                dialogcargando.dismiss();
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    if (json.getBoolean("success")) {
                        // Saved progress is removed only after the server accepts the answers.
                        CargarPrub.borrarPrub(Prueba02.this, id);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba02_03) + json.getString("punt_tot")
                                + "/" + pregrespuesta.size(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Prueba02.this, Prueba01_resultados.class);
                        intent.putExtra("nom", nom);
                        intent.putExtra("niv", niv);
                        intent.putExtra("oly", num);
                        startActivity(intent);
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached when success is false or the reply is not JSON. Nothing is cleared, and
                // the resend button stays visible.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                dialogcargando.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //consulta a pruebaitems.php con el cuadro de cargando; sin internet, el aviso
    private void consultar(String cnsl, AsyncHttpResponseHandler respuesta) {
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if (conexionWb) {
            dialogcargando = CargandoDatos.cargandoDatos(this);
            RequestParams params = new RequestParams();
            params.put("cnsl", cnsl);
            // Sent as a POST form parameter. Callbacks come back on the thread that created the
            // handler, here the main thread.
            new AsyncHttpClient().post(Web_pagina.pgn_pruebadatos(), params, respuesta);
        } else {//<----Sin acceso a internet---->
            // No request is made, so dialogcargando is not shown and no handler runs.
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    private void guardar() {
        // Writes every value that restaurar reads, plus num, which onCreate compares before
        // resuming. Called after each step forward, so a restart resumes where the student was.
        CargarPrub.guardarPrub(this, id, val_mat_num, val_preg_num, val_tiempo_mat, String.valueOf(tiempo_ini_prub_tot), val_hora_ini_cli,
                val_fecha_fin, val_hora_fin, String.valueOf(tiempo_ini_prub_parc), preglistado,
                str_mat[0], str_mat_a[0], str_mat_b[0], str_mat[1], str_mat_a[1], str_mat_b[1],
                str_mat[2], str_mat_a[2], str_mat_b[2], str_mat[3], str_mat_a[3], str_mat_b[3],
                pregrespuesta, String.valueOf(orden_tot), String.valueOf(orden_mat), txt_06.getText().toString(), num);
    }

    @Override
    protected void onDestroy() {
        if (cuentaRegresiva != null) {
            // Stops the countdown so onFinish cannot run terminarMateria and save state after the
            // activity is gone.
            cuentaRegresiva.cancel();
        }
        super.onDestroy();
    }
}
