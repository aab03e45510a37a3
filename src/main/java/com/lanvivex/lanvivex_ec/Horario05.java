/*
 * An activity that loads schedule rows from the server and lists them in a vertical RecyclerView.
 * onCreate reads the extras "oly" and "niv" and passes them to cargarDatos. cargarDatos shows a
 * loading dialog, checks connectivity, and then either sends a GET with one joined parameter or,
 * when offline, opens the ConexionComprobar dialog. The response handler parses JSON into
 * HorarioDatos items, appends them to datosHorList, and then attaches a new AdapterHorarioRev over
 * that list. Only levels "3" and "4" add rows.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Horario05 extends AppCompatActivity {

    /**
     * Created once in onCreate; cargarDatos appends to it and never clears it.
     */
    ArrayList<HorarioDatos> datosHorList;
    RecyclerView recyclerViewHor;
    AdapterHorarioRev adapterHor;
    /**
     * niv reaches the response handler, which calls equals on it, so the starting intent is
     * expected to carry it.
     */
    String num;
    String niv;
    /**
     * conexionWb holds the last connectivity check; revisarconexion stores what the connection
     * dialog returned.
     */
    boolean conexionWb;
    boolean revisarconexion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario05);

        recyclerViewHor = findViewById(R.id.horario05_00_rclvw_01_03);

        Intent intent = getIntent();
        num = intent.getStringExtra("oly");
        niv = intent.getStringExtra("niv");

        // The layout manager is set before any adapter is attached, because RecyclerView cannot
        // lay out rows without one.
        recyclerViewHor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        datosHorList = new ArrayList<>();

        cargarDatos(num, niv);

    }

    public void cargarDatos(String num, String nvl_con) {
        // Shown first. The offline branch, onFailure, and both outcomes of the success flag each
        // dismiss it.
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(this);
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if (conexionWb) {

            String olimpiada_id = "4";
            String olimpiada_nombre = num;
            // Joins three values with fixed separators into one query value. For example, num "7"
            // and level "3" give "4_x@x_7_m@m_3", which is sent as the parameter cnsl.
            String enviarinfoser = olimpiada_id + "_x@x_" + olimpiada_nombre + "_m@m_" + nvl_con;

            final String url = Web_pagina.pgn_horario();
            final AsyncHttpClient client = new AsyncHttpClient();
            final RequestParams params = new RequestParams();
            params.put("cnsl", enviarinfoser);

            // The request is asynchronous: cargarDatos returns at once, and the list is filled
            // later in these callbacks.
            client.get(url, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Only status 200 is parsed; any other status reaching onSuccess only shows a
                    // toast.
                    if (statusCode == 200) {
                        JSONObject jsonResponse = null;
                        try {
                            jsonResponse = new JSONObject(responseString);
                            // getBoolean throws JSONException when "success" is missing, which
                            // jumps to the catch below and skips building the adapter.
                            boolean success = jsonResponse.getBoolean("success");
                            if (success) {
                                // Level 3 reads seven keyed fields per element, and level 4 also
                                // reads nomdoc_. Any other level adds no rows but still gets an
                                // adapter over the current list.
                                if (nvl_con.equals("3")) {

                                    JSONArray jsonArray = jsonResponse.getJSONArray("datosarray");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        //recuperando los nombre de las materias
                                        JSONObject jsonObjectNombres = jsonArray.getJSONObject(i);
                                        // Keys carry a 1-based suffix matching the array position:
                                        // the element at index 0 is read as curnom_1, matnom_1 and
                                        // so on. A missing key makes getString throw.
                                        String cursoinscri_id_con = String.valueOf(i + 1);

                                        String curnom = jsonObjectNombres.getString("curnom_" + cursoinscri_id_con);
                                        String curobs = jsonObjectNombres.getString("curobs_" + cursoinscri_id_con);
                                        String hornom = jsonObjectNombres.getString("hornom_" + cursoinscri_id_con);
                                        String horobs = jsonObjectNombres.getString("horobs_" + cursoinscri_id_con);
                                        String matnom = jsonObjectNombres.getString("matnom_" + cursoinscri_id_con);
                                        String fecini = jsonObjectNombres.getString("fecini_" + cursoinscri_id_con);
                                        // HorarioDatos takes matnom, curnom, curobs, hornom,
                                        // horobs, level, the nomdoc slot, fecini, fecfin; level 3
                                        // fills the nomdoc slot with the literal "no hay".
                                        String fecfin = jsonObjectNombres.getString("fecfin_" + cursoinscri_id_con);

                                        //se carga la lista de nivel 01
                                        datosHorList.add(new HorarioDatos(matnom, curnom, curobs, hornom, horobs, nvl_con,
                                                "no hay", fecini, fecfin));
                                    }


                                } else if (nvl_con.equals("4")) {


                                    JSONArray jsonArray = jsonResponse.getJSONArray("datosarray");
                                    // recuperando los nombre de los docente

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        //recuperando los nombre de las materias
                                        JSONObject jsonObjectNombres = jsonArray.getJSONObject(i);
                                        String cursoinscri_id_con = String.valueOf(i + 1);

                                        String curnom = jsonObjectNombres.getString("curnom_" + cursoinscri_id_con);
                                        String curobs = jsonObjectNombres.getString("curobs_" + cursoinscri_id_con);
                                        String hornom = jsonObjectNombres.getString("hornom_" + cursoinscri_id_con);
                                        String horobs = jsonObjectNombres.getString("horobs_" + cursoinscri_id_con);
                                        String matnom = jsonObjectNombres.getString("matnom_" + cursoinscri_id_con);
                                        String fecini = jsonObjectNombres.getString("fecini_" + cursoinscri_id_con);
                                        String fecfin = jsonObjectNombres.getString("fecfin_" + cursoinscri_id_con);
                                        // The same keys as level 3, plus nomdoc_, whose value
                                        // takes the place of "no hay".
                                        String nomdoc = jsonObjectNombres.getString("nomdoc_" + cursoinscri_id_con);

                                        //se carga la lista de nivel 02
                                        datosHorList.add(new HorarioDatos(matnom, curnom, curobs, hornom, horobs, nvl_con,
                                                nomdoc, fecini, fecfin));
                                    }

                                }

                                dialogcargando.dismiss();


                            } else {
                                dialogcargando.dismiss();
                                Toast.makeText(Horario05.this.getApplicationContext()
                                        , getResources().getString(R.string.intentar_de_nuevo)
                                        , Toast.LENGTH_SHORT)
                                        .show();
                            }


                            // Reached whether success is true or false, so a false response still
                            // sets an adapter over whatever datosHorList holds.
                            adapterHor = new AdapterHorarioRev(Horario05.this, datosHorList);
                            recyclerViewHor.setAdapter(adapterHor);


                        } catch (JSONException e) {
                            // A parse error is only logged; no toast is shown and no adapter is
                            // set.
                            e.printStackTrace();
                        }


                    } else {
                        // A non-200 status inside onSuccess gets a toast only.
                        Toast.makeText(Horario05.this.getApplicationContext()
                                , getResources().getString(R.string.t_prueba01_09)
                                , Toast.LENGTH_SHORT)
                                .show();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On a network or HTTP error, the loader is dismissed and the user is asked to
                    // try again.
                    dialogcargando.dismiss();
                    Toast.makeText(Horario05.this.getApplicationContext()
                            , getResources().getString(R.string.intentar_de_nuevo)
                            , Toast.LENGTH_SHORT)
                            .show();
                }
            });


        } else {
            dialogcargando.dismiss();
            // Offline: the loading dialog gives way to the connection dialog, no request is sent,
            // and the list stays empty.
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);

        }


    }


}
