/*
 * Lists pending items fetched from the server and lets the user enter a code to start one.
 * onCreate reads the nom, niv and oly extras, posts query 26 and fills pruebaspendientes and the
 * RecyclerView from the JSON reply; a row button opens Prueba02. The code button opens a dialog
 * whose accept handler sends a 7- or 8-character code as query 24 through verificarCod, and a
 * reply of "1" runs crearopcionesPrueba, which counts down five seconds and opens Prueba01. One
 * loading dialog created in onCreate is passed through all these steps, and each step shows or
 * dismisses it.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prueba01_alumno extends AppCompatActivity {
    /**
     * Rows parsed from the server reply; the adapter and the row click callback both read from
     * this list.
     */
    ArrayList<PruebasPendientes> pruebaspendientes;
    RecyclerView recyclerViewPruPend;
    AdapterPruebasPendientes adapterpruebaspendientes;
    Button btn_01;
    boolean revisarconexion;
    boolean conexionWb;
    String nom;
    String niv;
    String num;
    TextView txt_01;
    String val_3;
    String val_4;
    String val_5;
    String val_6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba01_alumno);

        btn_01 = findViewById(R.id.prueba_01alum_btn_01_03);

        recyclerViewPruPend= findViewById(R.id.prueba_01alum_rclvw_01_08);
        txt_01 = findViewById(R.id.prueba_01alum_txt_03_09);

        //<------------ codigos para conexion a internet---------->
        conexionWb = Conexion.conexionWebWifiMobile(this);

        //<------- recibir datos ------->
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        // The extra "oly" becomes num, which goes into both server queries and is passed on under
        // "oly" again.
        num = intent.getStringExtra("oly");

        //<-----------codigos separadores para recibir-------------->
        val_3="_x@x_";
        val_4="_m@m_";
        val_5="_n@n_";
        val_6="_y@y_";
            //1<---------codigos consulta para traer lista de pruebas pendientes-------->
        String consulta = "26"+val_3+num;
        // Query 26 is joined with val_3, so num "7" gives ?cnsl=26_x@x_7; the value is appended to
        // the URL directly.
        String url = Web_pagina.pgn_pruebadatos()+"?cnsl="+consulta;

        //<---------inicializar arraylist -------->
        pruebaspendientes= new ArrayList<>();
            //BARRA DE CARGANDO
        AlertDialog dialogcargando = CargandoDatos.cargandoDatos(this);

        // A single = assigns: the connection check runs again, and its fresh result is both stored
        // in conexionWb and used for the branch.
        if (conexionWb = Conexion.conexionWebWifiMobile(this)) {
            AsyncHttpClient clienteA = new AsyncHttpClient();
            clienteA.post(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        try {
                            // The body must be a JSON object with a boolean "success"; when true,
                            // "array_tem_2" is an array whose object at index i uses keys ending
                            // in i+1, so the first holds "id_prueb_1" and the second "id_prueb_2".
                            JSONObject lista = new JSONObject(new String(responseBody));

                            boolean exitoso = lista.getBoolean("success");
                            //<---------------VERIFICAR SI VIENE ALGO EN EL JSON --------->
                            if (exitoso) {
                                //<--------- traer el array------>
                                JSONArray savedJsonArray = lista.getJSONArray("array_tem_2");

                                //se recorre todo lo que venga en lista
                                for (int i = 0; i < savedJsonArray.length(); i++) {
                                    JSONObject json_data = savedJsonArray.getJSONObject(i);
                                    // The suffix m is one-based: i = 0 reads keys ending in _1. A
                                    // missing key throws JSONException and ends the loop.
                                    int m = i + 1;
                                    //<--------asignar a variables----------->
                                    String id_prueb = json_data.getString("id_prueb_" + m);
                                    String mat_num = json_data.getString("mat_num_" + m);
                                    String preg_num = json_data.getString("preg_num_" + m);
                                    String tiempo_mat = json_data.getString("tiempo_mat_" + m);
                                    String fecha_fin = json_data.getString("fecha_fin_" + m);
                                    String hora_fin = json_data.getString("hora_fin_" + m);
                                    String creador = json_data.getString("creador_" + m);
                                    String nivel = json_data.getString("nivel_" + m);
                                    String prueb_proc = json_data.getString("prueb_proc_" + m);

                                    //<---------agregar al arry list items----------->
                                    pruebaspendientes.add(new PruebasPendientes(id_prueb, mat_num, preg_num, tiempo_mat, fecha_fin, hora_fin, creador,nivel,prueb_proc));

                                    //asignar al adpatador y panel
                                    recyclerViewPruPend.setLayoutManager(new LinearLayoutManager(Prueba01_alumno.this, RecyclerView.VERTICAL, false));
                                    recyclerViewPruPend.setAdapter(adapterpruebaspendientes);
                                    recyclerViewPruPend.setVisibility(View.VISIBLE);

                                }
                                // Also reached when the array is empty: the dialog closes but
                                // txt_01 stays hidden, so the screen shows neither rows nor the
                                // empty-state text.
                                dialogcargando.dismiss();

                            } else {
                                dialogcargando.dismiss();
                                //puse un txt invisible, si no hay niguan prueba o todavia no salen los resultados
                                txt_01.setVisibility(View.VISIBLE);
                            }

                            //asignarlo al adapter list y delegamos el listener al activity
                            adapterpruebaspendientes = new AdapterPruebasPendientes(Prueba01_alumno.this,pruebaspendientes,num,(view, position) -> {
                                switch (view.getId()) {
                                    case R.id.recycler_prueb_pend_btn_01_08:
                                        // The loading dialog was dismissed after parsing; showing
                                        // it again covers the switch to Prueba02.
                                        dialogcargando.show();
                                        //recibir id de prueb de acuerdo a item
                                        String id_prueb= pruebaspendientes.get(position).getId_prueb();

                                        //redireccionar
                                        Intent intent_2 = new Intent(Prueba01_alumno.this,Prueba02.class);
                                        intent_2.putExtra("nom",nom);
                                        intent_2.putExtra("niv",niv);
                                        intent_2.putExtra("oly",num);
                                        intent_2.putExtra("id",id_prueb);
                                        startActivity(intent_2);
                                        // finish removes this screen from the back stack, so going
                                        // back from Prueba02 does not return here.
                                        finish();
                                        break;
                                    default:break;
                                }


                            });

                            //asignar al adpatador y panel
                            recyclerViewPruPend.setAdapter(adapterpruebaspendientes);
                        } catch (JSONException e) {
                            // Any missing key or non-JSON body lands here: rows added before the
                            // failure stay in the list, but the adapter is never built, so no rows
                            // appear.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_04), Toast.LENGTH_SHORT).show();
                            dialogcargando.dismiss();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                }
            });
            //END WEB
        } else {//<----Sin acceso a internet---->
            // Offline: the loading dialog is closed before ConexionComprobar is consulted, and its
            // result is kept in revisarconexion.
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
        btn_01.setOnClickListener(view -> {
            // Each click inflates and builds a fresh dialog, so the views and listeners below
            // belong to that one dialog.
            AlertDialog.Builder ventana = new AlertDialog.Builder(Prueba01_alumno.this);
            final View formvent = View.inflate(getApplicationContext(), R.layout.indepen_prueba_codigo, null);
            ventana.setView(formvent);
            Button btn_01_ace = formvent.findViewById(R.id.Btn_codigopru_05);
            Button btn_02_can = formvent.findViewById(R.id.Btn_codigopru_06);
            EditText edttxt_01 = formvent.findViewById(R.id.Edt_codigopru_02);
            // This local txt_01 shadows the field txt_01 that holds the empty-state text; inside
            // this lambda the name refers to the dialog's view.
            TextView txt_01 = formvent.findViewById(R.id.Txt_codigopru_01);
            TextView txt_02 = formvent.findViewById(R.id.Txt_codigopru_02);
            TextView txt_03 = formvent.findViewById(R.id.Txt_codigopru_03);
            TextView txt_04 = formvent.findViewById(R.id.Txt_codigopru_04);
            TextView txt_05 = formvent.findViewById(R.id.Txt_codigopru_05);

            AlertDialog dialog_codpru = ventana.create();
            dialog_codpru.setCancelable(false);//hacer que no se pueda cerrar ni con atras
            dialog_codpru.setCanceledOnTouchOutside(false);//evita que se cierre al hacer fuera
            if (dialog_codpru.getWindow() != null) {
                dialog_codpru.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } //borda esquinas redondas de alertdialog
            dialog_codpru.show();


            // Hides the keyboard and clears focus on the code field first, then validates the
            // text.
            btn_01_ace.setOnClickListener(vie -> {
                //OCULTAR TECLADO
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edttxt_01.getWindowToken(), 0);

                //quita el foco del campo
                edttxt_01.clearFocus();
                // Trimmed before the checks, so surrounding spaces don't count: " AB12345 " has
                // length 7 after trimming and is sent as type "1".
                String codi = edttxt_01.getText().toString().trim();
                if (codi.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_01), Toast.LENGTH_SHORT).show();
                } else {
                    // Codes under 7 characters are rejected; 7 maps to type "1" and 8 to type "2".
                    // A longer code shows the loading dialog but matches neither branch, so no
                    // request is sent.
                    if (codi.length() < 7) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_02), Toast.LENGTH_SHORT).show();
                    } else {
                        dialogcargando.show();
                        //VER QUE TIP DE CODIGO sea 7 tipo1 o 8 tipo 2
                        if (codi.length()==7){
                            verificarCod(codi,"1",txt_01,txt_02,txt_03,txt_04,txt_05,edttxt_01,btn_01_ace,btn_02_can,dialog_codpru,dialogcargando);
                        } else if (codi.length()==8){
                            verificarCod(codi,"2",txt_01,txt_02,txt_03,txt_04,txt_05,edttxt_01,btn_01_ace,btn_02_can,dialog_codpru,dialogcargando);
                        }

                    }
                }
            });
            btn_02_can.setOnClickListener(v -> dialog_codpru.dismiss());
        });//BOTON DE CODIGO

    }

    //Cuando se ponga el codigo se verifica si existe o no--->verificarCod
    private void verificarCod(String cdg,String tip,TextView txt_01,TextView txt_02,TextView txt_03,TextView txt_04,TextView txt_05,EditText edttxt_01,Button btn_01_ace,Button btn_02_can,AlertDialog dialog_codpru,AlertDialog alertDialog) {
        conexionWb = Conexion.conexionWebWifiMobile(getApplicationContext());
        String url_webII = Web_pagina.pgn_pruebadatos();
        // With code "AB12345", type "1" and num "7" this gives 24_x@x_AB12345_m@m_1_m@m_7; val_4
        // comes before both the type and num.
        String consulta = "24" + val_3 + cdg + val_4 + tip+val_4+num;

        AsyncHttpClient clienteA = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Unlike query 26, this one is sent as a GET request parameter instead of being appended
        // to the URL string.
        params.put("cnsl", consulta);
        if (conexionWb) {

            clienteA.get(url_webII, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    if (statusCode == 200) {
                        switch (response) {
                            case "1":
                                crearopcionesPrueba(tip,cdg,txt_01,txt_02,txt_03,txt_04,txt_05,edttxt_01,btn_01_ace,btn_02_can,dialog_codpru,alertDialog);
                                break;
                            case "2":
                                btn_01_ace.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.codigo_mensaje_7), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Prueba01_alumno.this, Cliente_01.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                                break;
                            case "3":
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_03), Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                                break;

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        } else { //<----Sin acceso a internet---->
            alertDialog.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }

    }

    /**
     * Switches the code dialog to a countdown view and, after five seconds, opens Prueba01 with
     * the user data, the code type under "cdg" and the typed code under "cdg_txt". The loading
     * dialog shown before verificarCod stays open during the countdown and is closed only in
     * onFinish, together with the code dialog.
     */
    private void crearopcionesPrueba(String tip_cdg, String cdg, TextView txt_01,TextView txt_02,TextView txt_03,TextView txt_04,TextView txt_05,EditText edttxt_01,Button btn_01_ace,Button btn_02_can,AlertDialog dialog_codpru,AlertDialog alertDialog) {
        // 5000 ms in total with a tick every 1000 ms, so onTick runs up to five times before
        // onFinish.
        new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left: 3980 ms gives 3980 / 1000 = 3, and % 60 leaves that
                // unchanged below one minute, so txt_05 reads "..... 3".
                String letra = new DecimalFormat("0").format((millisUntilFinished / 1000) % 60);
                String tmp = ".....";

                tmp = tmp + " "+letra;
                // Visibility is set again on every tick, and calls after the first change nothing;
                // the input and both buttons stay hidden, so the code cannot be sent again during
                // the countdown.
                txt_01.setVisibility(View.GONE);
                edttxt_01.setVisibility(View.GONE);
                txt_02.setVisibility(View.VISIBLE);
                txt_03.setVisibility(View.VISIBLE);
                txt_04.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);

                btn_01_ace.setVisibility(View.GONE);
                btn_02_can.setVisibility(View.GONE);
                txt_05.setText(tmp);
            }

            @Override
            public void onFinish() {

                Intent intent = new Intent(Prueba01_alumno.this, Prueba01.class);
                intent.putExtra("nom", nom);
                intent.putExtra("niv", niv);
                intent.putExtra("oly", num);
                intent.putExtra("cdg", tip_cdg); //envio tipo 1 o 2
                intent.putExtra("cdg_txt", cdg); //el codigo que escribio
                startActivity(intent);
                // Closes the code dialog, finishes this screen and closes the loading dialog, so
                // going back from Prueba01 does not return here.
                dialog_codpru.dismiss();
                finish();
                alertDialog.dismiss();

            }
        }
                .start();


    }

}
