/*
 * Builds the home screen a signed-in user sees after login, with one of four role panels
 * (administrator, jefe, docente, alumno) filled from the server according to the level code "1" to
 * "4". onCreate reads the session values oly, vert and atom from the "Login" preferences file or,
 * on a first visit, from the launching Intent, which it then saves. datos_client fetches the
 * user's name with Volley and wires that panel's buttons, then datos_cliente2 fetches the panel's
 * counters. For docentes, llenarspinnercursoDoc and cargarspinnercurso load a course spinner, and
 * each pick runs datos_cursoDoc. One loading dialog is passed down this chain, and the last step
 * to finish dismisses it.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cliente_01 extends AppCompatActivity {
    /**
     * Set in onCreate to the role word that matches the level code; the shown code never reads it
     * back.
     */
    String txt_nivel_id;
    //Independiente
    String oly,vert,atom,ape,nom;
    /**
     * Hold the results of the connectivity check that each network method runs before it sends a
     * request.
     */
    boolean conexionWb,revisarconexion;
    //Alumno
    TextView txtalu_l,txtalu_v,txtalu_01,txtalu_02,txtalu_03,txtalu_n,txtalu_ac;
    /**
     * Alumno panel buttons; alumnoBtn attaches their click handlers only after the server has
     * confirmed the user.
     */
    Button btnalu_01,btnalu_02,btnalu_03,btnalu_04,btnalu_05;
    //Docente
    RelativeLayout rlvdoc_01;
    /**
     * Docente panel fields; txtdoc_06 to txtdoc_13 show the selected course and are filled by
     * datos_cursoDoc, and the others are filled by datos_cliente2.
     */
    TextView txtdoc_l,txtdoc_v,txtdoc_01,txtdoc_02,txtdoc_03,txtdoc_06,txtdoc_08,txtdoc_10,txtdoc_11,txtdoc_13,txtdoc_n,txtdoc_ac;
    /**
     * Docente buttons; those that open course-specific screens check srt_curdoc_01 and show a
     * toast instead while no course is chosen.
     */
    Button btndoc_01,btndoc_02,btndoc_03,btndoc_04,btndoc_05,btndoc_06,btndoc_07,btndoc_08;
    /**
     * Course spinner whose positions line up one-to-one with the id list built in
     * cargarspinnercurso.
     */
    Spinner spndoc_01;
    /**
     * srt_curdoc_01 is the chosen course id, with "0" or null meaning none, and srt_curdoc_02 is
     * the id_mat value from datos_cursoDoc; both stay in fields so the docente button handlers can
     * read them.
     */
    String srt_curdoc_01,srt_curdoc_02;
    //Jefe
    TextView txtjef_01,txtjef_02,txtjef_03,txtjef_04,txtjef_05;
    /**
     * Jefe buttons; unlike the other roles, btnjef_08 and btnjef_09 open their screens without any
     * extras.
     */
    Button btnjef_02,btnjef_03,btnjef_04,btnjef_05,btnjef_06,btnjef_07,btnjef_08,btnjef_09;
    //Administrador
    TextView txtadmin_01,txtadmin_02,txtadmin_03,txtadmin_05,txtadmin_06,txtadmin_07,txtadmin_08,txtadmin_10,
            txtadmin_11,txtadmin_12,txtadmin_13,txtadmin_14,txtadmin_15,txtadmin_16,txtadmin_17,txtadmin_18,
            txtadmin_19,txtadmin_20,txtadmin_21,txtadmin_22,txtadmin_23,txtadmin_24;
    /**
     * Administrator buttons, wired in adminBtn once the name request succeeds.
     */
    Button btnadmin_01,btnadmin_02,btnadmin_03,btnadmin_04,btnadmin_05,btnadmin_06,btnadmin_07,btnadmin_08,btnadmin_09,btnadmin_10;

    //opciones del menu Incio_Cerrar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu resource that holds the cerrarsesion item handled in
        // onOptionsItemSelected; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    /**
     * Looks up every role panel and its child views, restores or receives the session, and fills
     * the panel for the user's level; the other panels stay untouched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente01);

        // Each role layout is included in the same screen, so its child views are looked up
        // through its own root; datos_client makes the chosen root visible once the server
        // answers.
        View alu_dts_00 = findViewById(R.id.inclu_lyt_c_alumno_00);
        View doc_dts_00 = findViewById(R.id.inclu_lyt_c_docente_00);
        View jef_dts_00 = findViewById(R.id.inclu_lyt_c_jefe_00);
        View adm_dts_00 = findViewById(R.id.inclu_lyt_c_administrador);

        //alumno
        txtalu_01 = alu_dts_00.findViewById(R.id.alumno_00_txt_01_01);
        txtalu_02 = alu_dts_00.findViewById(R.id.alumno_00_txt_02_02);
        txtalu_03 = alu_dts_00.findViewById(R.id.alumno_00_txt_03_03);
        txtalu_l = alu_dts_00.findViewById(R.id.alumno_00_txt_05_05);
        txtalu_n = alu_dts_00.findViewById(R.id.alumno_00_txt_07_07);
        txtalu_v = alu_dts_00.findViewById(R.id.alumno_00_txt_09_09);
        txtalu_ac = alu_dts_00.findViewById(R.id.alumno_00_txt_11_11);
        btnalu_01 = alu_dts_00.findViewById(R.id.alumno_00_btn_01_04);
        btnalu_02 = alu_dts_00.findViewById(R.id.alumno_00_btn_02_05);
        btnalu_03 = alu_dts_00.findViewById(R.id.alumno_00_btn_03_06);
        btnalu_04 = alu_dts_00.findViewById(R.id.alumno_00_btn_04_07);
        btnalu_05 = alu_dts_00.findViewById(R.id.alumno_00_btn_05_08);
        //docente
        txtdoc_01 = doc_dts_00.findViewById(R.id.docente_00_txt_01_01);
        txtdoc_02 = doc_dts_00.findViewById(R.id.docente_00_txt_02_02);
        txtdoc_03 = doc_dts_00.findViewById(R.id.docente_00_txt_03_03);
        txtdoc_06 = doc_dts_00.findViewById(R.id.docente_00_txt_06_06);
        txtdoc_08 = doc_dts_00.findViewById(R.id.docente_00_txt_08_08);
        txtdoc_10 = doc_dts_00.findViewById(R.id.docente_00_txt_10_10);
        txtdoc_11 = doc_dts_00.findViewById(R.id.docente_00_txt_11_11);
        txtdoc_13 = doc_dts_00.findViewById(R.id.docente_00_txt_13_13);
        txtdoc_l = doc_dts_00.findViewById(R.id.docente_00_txt_15_15);
        txtdoc_n = doc_dts_00.findViewById(R.id.docente_00_txt_17_17);
        txtdoc_v = doc_dts_00.findViewById(R.id.docente_00_txt_19_19);
        txtdoc_ac = doc_dts_00.findViewById(R.id.docente_00_txt_21_21);
        btndoc_01 = doc_dts_00.findViewById(R.id.docente_00_btn_01_13);
        btndoc_02 = doc_dts_00.findViewById(R.id.docente_00_btn_02_14);
        btndoc_03 = doc_dts_00.findViewById(R.id.docente_00_btn_03_15);
        btndoc_04 = doc_dts_00.findViewById(R.id.docente_00_btn_04_16);
        btndoc_05 = doc_dts_00.findViewById(R.id.docente_00_btn_05_17);
        btndoc_06 = doc_dts_00.findViewById(R.id.docente_00_btn_06_18);
        btndoc_07 = doc_dts_00.findViewById(R.id.docente_00_btn_07_19);
        btndoc_08 = doc_dts_00.findViewById(R.id.docente_00_btn_08_20);
        rlvdoc_01 = doc_dts_00.findViewById(R.id.rltlyt_buttons_00);
        spndoc_01 = doc_dts_00.findViewById(R.id.docente_00_spn_01_13);
        //jefe
        txtjef_01 = jef_dts_00.findViewById(R.id.jefe_00_txt_01_01);
        txtjef_02 = jef_dts_00.findViewById(R.id.jefe_00_txt_02_02);
        txtjef_03 = jef_dts_00.findViewById(R.id.jefe_00_txt_03_03);
        txtjef_04 = jef_dts_00.findViewById(R.id.jefe_00_txt_07_17);
        txtjef_05 = jef_dts_00.findViewById(R.id.jefe_00_txt_09_19);

        btnjef_02 = jef_dts_00.findViewById(R.id.jefe_00_btn_02_08);
        btnjef_03 = jef_dts_00.findViewById(R.id.jefe_00_btn_03_10);
        btnjef_04 = jef_dts_00.findViewById(R.id.jefe_00_btn_04_11);
        btnjef_05 = jef_dts_00.findViewById(R.id.jefe_00_btn_05_12);
        btnjef_06 = jef_dts_00.findViewById(R.id.jefe_00_btn_06_13);
        btnjef_07 = jef_dts_00.findViewById(R.id.jefe_00_btn_07_14);
        btnjef_08 = jef_dts_00.findViewById(R.id.jefe_00_btn_08_15);
        btnjef_09 = jef_dts_00.findViewById(R.id.jefe_00_btn_09_16);
        //Administrador
        txtadmin_01 = adm_dts_00.findViewById(R.id.admin_00_txt_01_01);
        txtadmin_02 = adm_dts_00.findViewById(R.id.admin_00_txt_02_02);
        txtadmin_03 = adm_dts_00.findViewById(R.id.admin_00_txt_04_04);
        txtadmin_05 = adm_dts_00.findViewById(R.id.admin_00_txt_05_05);
        txtadmin_06 = adm_dts_00.findViewById(R.id.admin_00_txt_06_06);
        txtadmin_07 = adm_dts_00.findViewById(R.id.admin_00_txt_07_07);
        txtadmin_08 = adm_dts_00.findViewById(R.id.admin_00_txt_08_08);
        txtadmin_10 = adm_dts_00.findViewById(R.id.admin_00_txt_10_10);
        txtadmin_11 = adm_dts_00.findViewById(R.id.admin_00_txt_11_11);
        txtadmin_12 = adm_dts_00.findViewById(R.id.admin_00_txt_12_12);
        txtadmin_13 = adm_dts_00.findViewById(R.id.admin_00_txt_13_13);
        txtadmin_14 = adm_dts_00.findViewById(R.id.admin_00_txt_14_14);
        txtadmin_15 = adm_dts_00.findViewById(R.id.admin_00_txt_15_15);
        txtadmin_16 = adm_dts_00.findViewById(R.id.admin_00_txt_16_16);
        txtadmin_17 = adm_dts_00.findViewById(R.id.admin_00_txt_17_17);
        txtadmin_18 = adm_dts_00.findViewById(R.id.admin_00_txt_18_18);
        txtadmin_19 = adm_dts_00.findViewById(R.id.admin_00_txt_19_19);
        txtadmin_20 = adm_dts_00.findViewById(R.id.admin_00_txt_20_20);
        txtadmin_21 = adm_dts_00.findViewById(R.id.admin_00_txt_21_21);

        txtadmin_22 = adm_dts_00.findViewById(R.id.admin_00_txt_22_22);
        txtadmin_23 = adm_dts_00.findViewById(R.id.admin_00_txt_23_23);
        txtadmin_24 = adm_dts_00.findViewById(R.id.admin_00_txt_24_24);

        btnadmin_01 = adm_dts_00.findViewById(R.id.admin_00_btn_01_07);
        btnadmin_02 = adm_dts_00.findViewById(R.id.admin_00_btn_02_08);
        btnadmin_03 = adm_dts_00.findViewById(R.id.admin_00_btn_03_09);
        btnadmin_04 = adm_dts_00.findViewById(R.id.admin_00_btn_04_10);
        btnadmin_05 = adm_dts_00.findViewById(R.id.admin_00_btn_05_11);
        btnadmin_06 = adm_dts_00.findViewById(R.id.admin_00_btn_06_12);
        btnadmin_07 = adm_dts_00.findViewById(R.id.admin_00_btn_07_13);
        btnadmin_08 = adm_dts_00.findViewById(R.id.admin_00_btn_08_14);
        btnadmin_09 = adm_dts_00.findViewById(R.id.admin_00_btn_09_15);
        btnadmin_10 = adm_dts_00.findViewById(R.id.admin_00_btn_10_16);

        // A session saved by login on an earlier visit takes priority over anything in the Intent,
        // so a stored user skips the extras entirely.
        SharedPreferences preferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        oly = preferences.getString("olyjona","null");
        vert = preferences.getString("vertthan","null");
        atom=preferences.getString("atom","null");
        // The "null" defaults are used only when a key is missing; the contains check ensures this
        // branch runs only when a session was stored.
        if (preferences.contains("olyjona")){//si existe
            // A stored code outside "1" to "4" matches no case here, so no panel is filled and,
            // unlike the Intent branch, the screen is not sent back to login.
            switch (vert){
                case "1"://administrador
                    txt_nivel_id="administrador";
                    datos_client(oly,vert,atom,adm_dts_00);//mostrar dts
                    break;
                case "2"://jefe
                    txt_nivel_id="jefe";
                    datos_client(oly,vert,atom,jef_dts_00);//mostrar dts
                    break;
                case "3"://docente
                    txt_nivel_id="docente";
                    datos_client(oly,vert,atom,doc_dts_00);//mostrar dts
                    break;
                case "4"://alumno
                    txt_nivel_id="alumno";
                    datos_client(oly,vert,atom,alu_dts_00);//mostrar dts
                    break;
            }
        }else{// si no existe
            // getStringExtra returns null for a missing extra, and the "1".equals(vert) style
            // checks below treat null as an unknown level instead of throwing.
            Intent intent = getIntent();
            oly = intent.getStringExtra("olyjona");
            vert = intent.getStringExtra("vertthan");
            atom=intent.getStringExtra("atom");

            // Each known level first requests its data and then saves the three values with login,
            // so the next onCreate takes the preferences branch.
            if ("1".equals(vert)){//administrador
                txt_nivel_id="administrador";
                datos_client(oly,vert,atom,adm_dts_00);//mostrar dts
                login(oly,vert,atom);
            }else if ("2".equals(vert)){//jefe
                txt_nivel_id="jefe";
                datos_client(oly,vert,atom,jef_dts_00);//mostrar dts
                login(oly,vert,atom);
            }else if ("3".equals(vert)){//docente
                txt_nivel_id="docente";
                datos_client(oly,vert,atom,doc_dts_00);//mostrar dts
                login(oly,vert,atom);
            }else if ("4".equals(vert)){//alumno
                txt_nivel_id="alumno";
                datos_client(oly,vert,atom,alu_dts_00);//mostrar dts
                login(oly,vert,atom);
            }else{ //nivel desconocido, volver al inicio de sesion
                // Unknown or missing level: go back to the login screen and finish, so Back cannot
                // return to an empty client screen.
                startActivity(new Intent(Cliente_01.this,Iniciosesion_00.class));
                finish();
            }
        }

        //cambiar toolbar de pantalla aleatoriamente
        Toolbar toolbar = findViewById(R.id.toolbar_independiente);
        // The toolbar title is cleared before it becomes the action bar, so only the colored
        // background identifies the header.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        String[] colores = {"1","2","3"};
        // Arrays.asList is a view over the same array, so shuffling it reorders colores itself,
        // and colores[0] is one of "1", "2" or "3" at random on each creation.
        Collections.shuffle(Arrays.asList(colores));
        // Maps the random pick to one of three header backgrounds; for example, after a shuffle to
        // {"3","1","2"} the gold header is used.
        switch (colores[0]){
            case "1":
                toolbar.setBackgroundResource(R.drawable.cabecera_sup01_naranja);
                break;
            case "2":
                toolbar.setBackgroundResource(R.drawable.cabecera_sup02_majenta);
                break;
            case "3":
                toolbar.setBackgroundResource(R.drawable.cabecera_sup03_oro);
                break;
        }

    }

    //opciones del menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logging out clears the whole "Login" preferences file before going to the login screen,
        // so the next launch does not restore this session.
        if (R.id.cerrarsesion==item.getItemId()){
            //volver a inicio y eliminar cache
            login_cerrar();
            startActivity(new Intent(Cliente_01.this,Iniciosesion_00.class));
            finish();
        }
        // Returns true for every item, the cerrarsesion item or not, so the selection never goes
        // on to other handlers.
        return true;
    }
    //datos del cliente
    private void datos_client(final String client_id,final String nivel,final String comprobador,View dts){
        // The loading dialog made here is not dismissed by this method on success; it is passed to
        // datos_cliente2, which dismisses it or passes it further for the docente level.
        final AlertDialog cargandodts=CargandoDatos.cargandoDatos(Cliente_01.this);
        // Without a connection, nothing is sent; the dialog is closed and ConexionComprobar
        // handles the notice to the user.
        conexionWb=Conexion.conexionWebWifiMobile(Cliente_01.this);
        if (conexionWb) {
            // Runs on the main thread when Volley delivers the reply, so it can update views
            // directly; a reply that is not JSON or lacks "success" lands in the JSONException
            // branch.
            Response.Listener<String> responseListener = response -> {
                try {
                    //mostras datos que vienen del servidor
                    JSONObject jsonResponse = new JSONObject(response);
                    //verificar si se contecto
                    boolean success = jsonResponse.getBoolean("success");
                    // nom and ape are stored in fields, and the joined name becomes the text that
                    // the button helpers later pass as the "nom" extra.
                    if (success) {
                        //dts que vienen de la base del servidor
                        nom = jsonResponse.getString("nombre");
                        ape = jsonResponse.getString("apellido");

                        String txt_client = nom+" "+ape;
                        //1=administrador, 2=jefe, 3=docente, 4=alumno
                        int size = -1;
                        // Turns the level string into an index for the switch below; a value
                        // outside "1" to "4" leaves -1 and matches no case, although every call
                        // from onCreate uses a known code.
                        switch (nivel){
                            case "1":
                                size = 0;
                                break;
                            case "2":
                                size = 1;
                                break;
                            case "3":
                                size = 2;
                                break;
                            case "4":
                                size = 3;
                                break;
                        }
                        // For each level, the name and role label are set first, then the buttons
                        // are wired with the name just written, and then the second request is
                        // started.
                        switch (size) {
                            case 0: //administrador
                                txtadmin_01.setText(txt_client);
                                txtadmin_02.setText(R.string.administrador);
                                txtadmin_03.setText(R.string.atom);

                                // The buttons get the field oly, which holds the same value as
                                // client_id on every call made from onCreate.
                                adminBtn(oly,txtadmin_01.getText().toString(),nivel);
                                datos_cliente2(client_id,nivel,cargandodts);

                                break;
                            case 1://jefe
                                txtjef_01.setText(txt_client);
                                txtjef_02.setText(R.string.jefe);

                                jefeBtn(oly,txtjef_01.getText().toString(),nivel);
                                datos_cliente2(client_id,nivel,cargandodts);

                                break;
                            case 2://docente
                                txtdoc_01.setText(txt_client);
                                txtdoc_02.setText(R.string.docente);

                                docenteBtn(oly,txtdoc_01.getText().toString(),nivel);
                                datos_cliente2(client_id,nivel,cargandodts);

                                break;
                            case 3://alumno
                                txtalu_01.setText(txt_client);
                                txtalu_02.setText(R.string.alumno);

                                alumnoBtn(oly,txtalu_01.getText().toString(),nivel);
                                datos_cliente2(client_id,nivel,cargandodts);

                                break;
                        }
                        // The panel is shown as soon as the name is in place, while the counters
                        // from datos_cliente2 may still be on their way.
                        dts.setVisibility(View.VISIBLE);

                    }else{
                        // A reply with success false ends the chain here, so the dialog must be
                        // closed on this path.
                        cargandodts.dismiss();
                        // "val" picks the reaction: "1" clears the stored session and returns to
                        // login, "3" only shows a toast, and any other value just closes the
                        // dialog.
                        String vl = jsonResponse.getString("val");
                        if (vl.equals("1")){
                            login_cerrar();
                            startActivity(new Intent(Cliente_01.this,Iniciosesion_00.class));
                            finish();
                        }else if (vl.equals("3")){
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply closes the dialog and asks the user to try again, leaving
                    // the panel hidden.
                    e.printStackTrace();
                    cargandodts.dismiss();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            };
            // The third argument is the fixed value "2"; Web_Datos carries client_id, comprobador
            // and the listener into the Volley request.
            Web_Datos web_datos = new Web_Datos(client_id,comprobador,"2", responseListener);
            // A new queue is created for each call; the request starts as soon as it is added.
            RequestQueue queue = Volley.newRequestQueue(Cliente_01.this);
            queue.add(web_datos);
        }else {
            // The loading dialog is closed before the connectivity notice, so the two never stack
            // on screen.
            cargandodts.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente_01.this);
        }
    }
    //datos del cliente 2
    private void datos_cliente2(final String client_id,final String nvl,final AlertDialog cargando){
        // The connection is checked again because this runs later, from inside the first request's
        // callback.
        conexionWb=Conexion.conexionWebWifiMobile(Cliente_01.this);
        if (conexionWb) {
            // GET with cmprbr set to the client id, dts to the level and vlr to "1"; vlr picks the
            // query, and "2" and "3" are used by the course requests below.
            String url = Web_pagina.pgn_num_pregunt();

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cmprbr",client_id);
            params.put("dts",nvl);
            params.put("vlr","1");
            // TextHttpResponseHandler hands over the body as text, and its callbacks run on the
            // thread that created the client, here the main thread, so views can be set directly.
            client.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String response) {
                    try {
                        JSONObject res = new JSONObject(response);
                        // The same level-to-index mapping as in datos_client chooses which JSON
                        // fields are read, since each role gets a different set.
                        if (res.getBoolean("success")){
                            int size = -1;
                            switch (nvl){
                                case "1":
                                    size = 0;
                                    break;
                                case "2":
                                    size = 1;
                                    break;
                                case "3":
                                    size = 2;
                                    break;
                                case "4":
                                    size = 3;
                                    break;
                            }
                            // cada nivel tiene su propio caso
                            switch (size) {
                                // The administrator reply holds user totals (cli_alu, cli_doc,
                                // cli_jef), three groups of five question counts (preg_prem,
                                // preg_bas, preg_revi, each with its _v, _l, _n and _a parts) and
                                // preg_tot; any missing key throws JSONException and leaves the
                                // panel partly filled.
                                case 0:
                                    //administrador
                                    String alu2 = res.getString("cli_alu");
                                    String doc = res.getString("cli_doc");
                                    String jef = res.getString("cli_jef");

                                    String pregt = res.getString("preg_prem");
                                    String pregv = res.getString("preg_prem_v");
                                    String pregl = res.getString("preg_prem_l");
                                    String pregn = res.getString("preg_prem_n");
                                    String prega = res.getString("preg_prem_a");

                                    String pregbt = res.getString("preg_bas");
                                    String pregbv = res.getString("preg_bas_v");
                                    String pregbl = res.getString("preg_bas_l");
                                    String pregbn = res.getString("preg_bas_n");
                                    String pregba = res.getString("preg_bas_a");

                                    String pregrt = res.getString("preg_revi");
                                    String pregrv = res.getString("preg_rev_v");
                                    String pregrl = res.getString("preg_rev_l");
                                    String pregrn = res.getString("preg_rev_n");
                                    String pregra = res.getString("preg_rev_a");
                                    //pregunta total
                                    String pregtotal = res.getString("preg_tot");

                                    // The counts are written as the raw strings from the server,
                                    // with no number parsing, so whatever text the server sends is
                                    // shown as is.
                                    txtadmin_05.setText(alu2);
                                    txtadmin_06.setText(doc);
                                    txtadmin_07.setText(jef);

                                    txtadmin_08.setText(pregt);
                                    txtadmin_10.setText(pregv);
                                    txtadmin_11.setText(pregl);
                                    txtadmin_12.setText(pregn);
                                    txtadmin_13.setText(prega);

                                    txtadmin_14.setText(pregbt);
                                    txtadmin_15.setText(pregbv);
                                    txtadmin_16.setText(pregbl);
                                    txtadmin_17.setText(pregbn);
                                    txtadmin_18.setText(pregba);

                                    txtadmin_19.setText(pregrt);
                                    txtadmin_20.setText(pregrv);
                                    txtadmin_21.setText(pregrl);
                                    txtadmin_22.setText(pregrn);
                                    txtadmin_23.setText(pregra);

                                    txtadmin_24.setText(pregtotal);
                                    // This is the last step for the administrator, so the dialog
                                    // started in datos_client is closed here.
                                    cargando.dismiss();
                                    break;
                                case 1:
                                    //jefe
                                    String alum = res.getString("cli_alu");
                                    String doctot = res.getString("cli_doc");
                                    String pregtot = res.getString("preg_num");

                                    txtjef_03.setText(alum);
                                    txtjef_04.setText(doctot);
                                    txtjef_05.setText(pregtot);
                                    cargando.dismiss();
                                    break;
                                // For the docente level the dialog stays open because the course
                                // list still has to load; llenarspinnercursoDoc receives it and
                                // cargarspinnercurso closes it.
                                case 2:
                                    //docente
                                    String curdmat = res.getString("alum_total");

                                    String v = res.getString("preg_ver");
                                    String l = res.getString("preg_log");
                                    String n = res.getString("preg_num");
                                    String a = res.getString("preg_atecon");

                                    txtdoc_03.setText(curdmat);
                                    txtdoc_v.setText(v);
                                    txtdoc_l.setText(l);
                                    txtdoc_n.setText(n);
                                    txtdoc_ac.setText(a);

                                    llenarspinnercursoDoc(client_id,nvl,cargando);//llenar spiner de cursos del docente
                                    break;
                                case 3:
                                    //alumno
                                    String vertott = res.getString("preg_ver");
                                    String logtott = res.getString("preg_log");
                                    String numtott = res.getString("preg_num");
                                    String acctott = res.getString("preg_atecon");

                                    // puntate_ult goes to txtalu_03, next to the role label, while
                                    // the four question counts fill their own fields.
                                    String puntott = res.getString("puntate_ult");

                                    txtalu_v.setText(vertott);
                                    txtalu_l.setText(logtott);
                                    txtalu_n.setText(numtott);
                                    txtalu_ac.setText(acctott);

                                    txtalu_03.setText(puntott);
                                    cargando.dismiss();
                                    break;
                            }
                        }else {
                            // With success false, alumnos see their own message (t_cliente01_01)
                            // and every other level sees the generic retry text.
                            cargando.dismiss();
                            if (nvl.equals("4")){
                                Toast.makeText(getApplicationContext(),getResources().getString(R.string.t_cliente01_01), Toast.LENGTH_SHORT).show();
                            }else
                                Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed body only closes the dialog, with no toast, so the counters
                        // keep whatever they showed before.
                        cargando.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // A network or HTTP error closes the dialog and shows the retry toast; the
                    // panel made visible in datos_client stays on screen with just the name.
                    cargando.dismiss();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            cargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente_01.this);
        }
    }

    //valor de alumno
    private void alumnoBtn(final String name,final String usuario,final String nivel) {
        // setOnClickListener replaces any earlier listener, so calling this again after another
        // successful load leaves one handler per button, each with the latest values.
        btnalu_01.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta02.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnalu_02.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta03.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnalu_03.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Prueba01_alumno.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnalu_04.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Prueba01_resultados.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnalu_05.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Horario05.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
    }
    //valor de docente
    private void docenteBtn(final String name,final String usuario,final String nivel) {
        // btndoc_01 and btndoc_03 do not need a chosen course; every other docente button except
        // btndoc_08 checks srt_curdoc_01 first.
        btndoc_01.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Cliente07.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btndoc_02.setOnClickListener(view -> {
            // The check happens at click time, so a course picked after wiring is seen; null means
            // the spinner never reported a choice, and "0" means the placeholder row is selected.
            if (srt_curdoc_01==null || srt_curdoc_01.equals("0")){
                Toast.makeText
                        (getApplicationContext(),getResources().getString(R.string.falta_seleccionar_curso),Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(Cliente_01.this,Cliente08.class);
                i.putExtra("oly",name);
                i.putExtra("nom",usuario);
                i.putExtra("niv",nivel);
                i.putExtra("cur",srt_curdoc_01);
                startActivity(i);
            }
        });
        btndoc_03.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta02.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btndoc_04.setOnClickListener(view -> {
            if (srt_curdoc_01==null || srt_curdoc_01.equals("0")){
                Toast.makeText
                        (getApplicationContext(),getResources().getString(R.string.falta_seleccionar_curso),Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(Cliente_01.this,Revisarpreg03.class);
                i.putExtra("oly",name);
                i.putExtra("nom",usuario);
                i.putExtra("niv",nivel);
                i.putExtra("cur",srt_curdoc_01);
                startActivity(i);
            }
        });
        btndoc_05.setOnClickListener(view -> {
            if (srt_curdoc_01==null || srt_curdoc_01.equals("0")){
                Toast.makeText
                        (getApplicationContext(),getResources().getString(R.string.falta_seleccionar_curso),Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(Cliente_01.this,Pregunta03.class);
                i.putExtra("oly",name);
                i.putExtra("nom",usuario);
                i.putExtra("niv",nivel);
                i.putExtra("cur",srt_curdoc_01);
                startActivity(i);
            }
        });
        btndoc_06.setOnClickListener(view -> {
            // Prueba01 needs both the course id and the id_mat that datos_cursoDoc saves in
            // srt_curdoc_02; if either is missing or "0", the user gets the same course-selection
            // toast.
            if ((srt_curdoc_01==null || srt_curdoc_01.equals("0")) || (srt_curdoc_02==null || srt_curdoc_02.equals("0"))){
                Toast.makeText
                        (getApplicationContext(),getResources().getString(R.string.falta_seleccionar_curso),Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(Cliente_01.this,Prueba01.class);
                i.putExtra("oly",name);
                i.putExtra("nom",usuario);
                i.putExtra("niv",nivel);
                i.putExtra("cur",srt_curdoc_01);
                i.putExtra("id_mat",srt_curdoc_02);
                startActivity(i);
            }
        });
        btndoc_07.setOnClickListener(view -> {
            if (srt_curdoc_01==null || srt_curdoc_01.equals("0")){
                Toast.makeText
                        (getApplicationContext(),getResources().getString(R.string.falta_seleccionar_curso),Toast.LENGTH_SHORT).show();
            }else{
                Intent i = new Intent(Cliente_01.this,Prueba01_resultados.class);
                i.putExtra("oly",name);
                i.putExtra("nom",usuario);
                i.putExtra("niv",nivel);
                i.putExtra("cur",srt_curdoc_01);
                startActivity(i);
            }
        });
        // Horario05 gets only oly and niv here, while the alumno button for the same screen also
        // sends nom.
        btndoc_08.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Horario05.class);
            i.putExtra("oly",name);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
    }
    //valor de jefe
    private void jefeBtn(final String name,final String usuario,final String nivel) {
        // Only this jefe button sends an extra "id" of "0" along with the usual three.
        btnjef_02.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Cliente07.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            i.putExtra("id","0");
            startActivity(i);
        });
        btnjef_03.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Cliente08.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnjef_04.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta02.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnjef_05.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta03.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnjef_06.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Prueba01.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnjef_07.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Prueba01_resultados.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        // The schedule screens opened from the jefe panel get a bare Intent with no session
        // extras.
        btnjef_08.setOnClickListener(view -> startActivity(new Intent(Cliente_01.this,Horario04.class)));
        btnjef_09.setOnClickListener(view -> startActivity(new Intent(Cliente_01.this,Horario06.class)));
    }
    //valor de administrador
    private void adminBtn(final String name,final String usuario,final String nivel) {
        // Administrator buttons pass the administrator's own level as niv only for Cliente07,
        // Pregunta02 and Horario03; the others below send the fixed level "2".
        btnadmin_01.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Cliente07.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        btnadmin_02.setOnClickListener(view -> {
            Intent intent = new Intent(Cliente_01.this,Cliente08.class);
            intent.putExtra("oly",name);
            intent.putExtra("nom",usuario);
            // niv is sent as the literal "2", the jefe code in this class's numbering, not the
            // administrator's own level.
            intent.putExtra("niv","2");
            startActivity(intent);
        });
        btnadmin_03.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta02.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv",nivel);
            startActivity(i);
        });
        // Pregunta03, Prueba01 and Prueba01_resultados all receive niv "2" from this panel as
        // well.
        btnadmin_04.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Pregunta03.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv","2");
            startActivity(i);
        });
        btnadmin_05.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Prueba01.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv","2");
            startActivity(i);
        });
        btnadmin_06.setOnClickListener(view -> {
            Intent i = new Intent(Cliente_01.this,Prueba01_resultados.class);
            i.putExtra("oly",name);
            i.putExtra("nom",usuario);
            i.putExtra("niv","2");
            startActivity(i);
        });
        // Like the jefe panel, these two schedule buttons start their screens without extras.
        btnadmin_07.setOnClickListener(view -> startActivity(new Intent(Cliente_01.this,Horario04.class)));
        btnadmin_08.setOnClickListener(view -> startActivity(new Intent(Cliente_01.this,Horario06.class)));
        // Horario03 is reachable only from the administrator panel and gets the same three extras
        // as most buttons.
        btnadmin_09.setOnClickListener(view -> {
            Intent intent = new Intent(Cliente_01.this,Horario03.class);
            intent.putExtra("oly",name);
            intent.putExtra("nom",usuario);
            intent.putExtra("niv",nivel);
            startActivity(intent);
        });
    }
    //valor cursos del docente
    private void llenarspinnercursoDoc(final String cliid,final String nvecli,final AlertDialog cargando){
        // Takes over the loading dialog from datos_cliente2; it is closed by cargarspinnercurso
        // after the list is built, or here on failure.
        conexionWb=Conexion.conexionWebWifiMobile(Cliente_01.this);
        if (conexionWb){
            // The query string is built by plain concatenation with vlr=2, so the values are not
            // URL-encoded and are sent as they are; a value containing '&' or '=' would change the
            // query.
            String URL = Web_pagina.pgn_num_pregunt()+"?cmprbr="+cliid+"&dts="+nvecli+"&vlr=2";

            AsyncHttpClient client = new AsyncHttpClient();
            // Sent as POST, with all parameters in the URL instead of a body, unlike the GET
            // requests that use RequestParams.
            client.post(URL, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                    // Only a 200 reply is passed on; any other success code hands nothing to
                    // cargarspinnercurso.
                    if (i == 200){
                        // The bytes are decoded with the platform default charset before being
                        // parsed as a JSON array.
                        String respuesta = new String(responseBody);
                        //se va a la clase principal con los medotos a seguir
                        cargarspinnercurso(respuesta,cliid,nvecli,cargando);
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
                    // On a network or HTTP error the spinner stays empty, so every course-specific
                    // docente button keeps showing the course-selection toast.
                    cargando.dismiss();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            cargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente_01.this);
        }
    }
    //acciones de spinner del spinner curso y cursoid
    public void cargarspinnercurso(String respuesta,final String cliid,final String nvecli,final AlertDialog cargando) {
        // Builds two parallel lists of the same length, one for display and one for ids, so a
        // spinner position can be used directly as an index into lista_id.
        ArrayList<CursoDocente> lista = new ArrayList<>();
        final ArrayList<CursoDocente_id> lista_id = new ArrayList<>();
        try {
            // Position 0 of the display list is a "select course" placeholder; the matching
            // placeholder in lista_id keeps the indexes aligned.
            CursoDocente docpregunta = new CursoDocente();
            docpregunta.setNom_curso(getResources().getString(R.string.seleccionar_curso));
            docpregunta.setCur_hor_mat_id();
            lista.add(docpregunta);

            // Expects a top-level JSON array of objects with nom_curso and cur_hor_mat_id; an
            // empty array leaves only the placeholder row, and a parse error is caught below
            // before the dialog is closed.
            JSONArray pregunt = new JSONArray(respuesta);
            for (int i = 0; i < pregunt.length(); i++) {
                CursoDocente pregunta = new CursoDocente();
                // Each row is shown as the course name followed by its id, for example "Math 12"
                // for nom_curso "Math" and cur_hor_mat_id "12".
                pregunta.setNom_curso(pregunt.getJSONObject(i).getString("nom_curso") + " " +
                        pregunt.getJSONObject(i).getString("cur_hor_mat_id"));
                lista.add(pregunta);
            }
            //ids de los cursos
            CursoDocente_id docpregunta_id = new CursoDocente_id();
            // The id placeholder uses the seleccionar_curso_id string resource so that lista_id
            // also has an entry at position 0.
            docpregunta_id.setCur_hor_mat_id(getResources().getString(R.string.seleccionar_curso_id));
            docpregunta_id.setNom_curso();
            lista_id.add(docpregunta_id);

            // The same text is parsed a second time to build the id list in the same order; for a
            // reply of two courses both lists end with three entries.
            JSONArray pregunt_id = new JSONArray(respuesta);
            for (int i = 0; i < pregunt_id.length(); i++) {
                CursoDocente_id pregunta_id = new CursoDocente_id();
                pregunta_id.setCur_hor_mat_id(pregunt_id.getJSONObject(i).getString("cur_hor_mat_id"));
                lista_id.add(pregunta_id);
            }
            // The dialog is closed once both lists are built, since this is the last step of the
            // docente load.
            cargando.dismiss();
            // ArrayAdapter shows each CursoDocente through its toString, using the indepen_spinner
            // row layout and its Txt_spinner_00 text view.
            ArrayAdapter<CursoDocente> adapteridioma = new ArrayAdapter<>(Cliente_01.this, R.layout.indepen_spinner,R.id.Txt_spinner_00, lista);
            spndoc_01.setAdapter(adapteridioma);//llenar spiner
            // This listener is the only place that sets srt_curdoc_01, which the docente buttons
            // read when they are clicked.
            spndoc_01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Any real course is at position 1 or higher; for example, choosing position 2
                    // takes lista_id.get(2), which holds the second object's cur_hor_mat_id, and
                    // loads its details.
                    if (i > 0){
                        // The id is stored as the string form of the matching CursoDocente_id, and
                        // that string is what is sent as crs and as the "cur" extra.
                        srt_curdoc_01 = lista_id.get(i).toString();
                        //datos del curso
                        datos_cursoDoc(cliid,nvecli,srt_curdoc_01);
                    }else {
                        // Choosing the placeholder resets the course to "0" and hides the course
                        // button block; srt_curdoc_02 keeps its last value, but the check on
                        // srt_curdoc_01 still blocks every course button.
                        srt_curdoc_01 = "0";
                        rlvdoc_01.setVisibility(View.GONE);
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //datos del curso seleccionado del docente
    private void datos_cursoDoc(final String client_id,final String nivel,final String curso){
        // Each course pick opens its own loading dialog, separate from the one used for the
        // initial load.
        final AlertDialog cargandodts=CargandoDatos.cargandoDatos(Cliente_01.this);
        conexionWb=Conexion.conexionWebWifiMobile(Cliente_01.this);
        // GET with vlr "3" and crs set to the chosen course id returns that course's subject,
        // name, schedule and totals.
        if (conexionWb) {
            String url = Web_pagina.pgn_num_pregunt();

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cmprbr",client_id);
            params.put("dts",nivel);
            params.put("vlr","3");
            params.put("crs",curso);
            client.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String response) {
                    // Any status other than 200 is treated as a failure: the dialog closes and the
                    // retry toast is shown.
                    if (i == 200){
                        try {
                            JSONObject res = new JSONObject(response);
                            if (res.getBoolean("success")){

                                String nom_materia = res.getString("nom_mat");
                                String nom_curso = res.getString("nom_cur");
                                String nom_horario = res.getString("nom_hor");
                                String id_materia = res.getString("id_mat");

                                String alum_tt = res.getString("alum_curtot");
                                String preg_tt = res.getString("preg_curtot");

                                txtdoc_06.setText(nom_materia);
                                txtdoc_08.setText(nom_curso);
                                txtdoc_10.setText(nom_horario);
                                txtdoc_11.setText(alum_tt);
                                txtdoc_13.setText(preg_tt);

                                // The id_mat value is kept for btndoc_06, which needs both it and
                                // the course id before it opens Prueba01.
                                srt_curdoc_02 = id_materia;
                                // The course button block appears only after a successful detail
                                // load, so its buttons act on a course whose details are shown.
                                rlvdoc_01.setVisibility(View.VISIBLE);
                                cargandodts.dismiss();
                            }else {
                                // A success false reply hides the block again, while srt_curdoc_01
                                // still holds the chosen id.
                                rlvdoc_01.setVisibility(View.GONE);
                                cargandodts.dismiss();
                                Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        cargandodts.dismiss();
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    cargandodts.dismiss();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            cargandodts.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente_01.this);
        }
    }

    //guardar en sharepreference
    private void login(final String usuario,final String contra,final String uuid){
        // Writes the three session values under the keys that onCreate checks; the parameters
        // receive oly, vert and atom, in that order.
        SharedPreferences preferences = getSharedPreferences("Login", Context.MODE_PRIVATE);// SE ABRE SI EXISTE LOGIN Y SE CREA
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("olyjona",usuario);
        editor.putString("vertthan",contra);
        editor.putString("atom",uuid);
        // apply writes to disk in the background and updates the in-memory preferences at once, so
        // later reads in this process see the values right away.
        editor.apply();
    }
    //borar sharedpreference
    private void login_cerrar(){
        // The same "Login" file that onCreate reads and login writes.
        SharedPreferences preferences=getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in the file, not only the three session keys, so
        // contains("olyjona") is false on the next onCreate and the Intent branch is used.
        editor.clear();
        editor.apply();
    }
}
