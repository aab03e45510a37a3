/*
 * Shows a student's graded answer sheet for one test. cargarRevision requests the review with a
 * GET, prints the score against the full question count, and sorts each returned item into one of
 * four lists by its subject number. mostrarMateria gives each list its own five-column grid and
 * hides the section of any subject without items. Tapping a cell calls mostrarDetalle, a dialog
 * with the question, its options, the student's answer, the correct one and the explanation. The
 * bottom button only closes the screen.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// hoja de respuestas de un alumno en una prueba, por materia: acertadas, sin responder (SR) y erradas; una errada abre su detalle
public class Prueba03 extends AppCompatActivity {
    String nom;
    String num;
    String id;
    /**
     * Markers placed between the fields of the cnsl query string.
     */
    String val_3, val_4;
    TextView txt_01, txt_02, txt_03, txt_08;
    RelativeLayout rltlyt_01, rltlyt_02, rltlyt_03, rltlyt_04;
    RecyclerView recyclerViewVer, recyclerViewLog, recyclerViewNum, recyclerViewAten;
    Button btn_01;
    /**
     * One list per subject, filled from the response by subject number 1 to 4.
     */
    ArrayList<RevisionVer> revisionver;
    ArrayList<RevisionLog> revisionlog;
    ArrayList<RevisionNum> revisionnum;
    ArrayList<RevisionAten> revisionaten;
    boolean conexionWb;
    boolean revisarconexion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba03);
        txt_01 = findViewById(R.id.prueba_03_txt_01_01);
        txt_02 = findViewById(R.id.prueba_03_txt_02_02);
        txt_03 = findViewById(R.id.prueba_03_txt_03_03);
        txt_08 = findViewById(R.id.prueba_03_txt_08_16);
        rltlyt_01 = findViewById(R.id.prueba_03_rltlyt_01_04);
        rltlyt_02 = findViewById(R.id.prueba_03_rltlyt_02_07);
        rltlyt_03 = findViewById(R.id.prueba_03_rltlyt_03_10);
        rltlyt_04 = findViewById(R.id.prueba_03_rltlyt_04_13);
        recyclerViewVer = findViewById(R.id.prueba_03_rclvw_01_06);
        recyclerViewLog = findViewById(R.id.prueba_03_rclvw_02_09);
        recyclerViewNum = findViewById(R.id.prueba_03_rclvw_03_12);
        recyclerViewAten = findViewById(R.id.prueba_03_rclvw_04_15);
        btn_01 = findViewById(R.id.prueba_03_btn_01_17);

        //<------- recibir datos ------->
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        num = intent.getStringExtra("oly");
        id = intent.getStringExtra("id");
        val_3 = "_x@x_"; val_4 = "_m@m_";
        txt_01.setText(nom);
        txt_02.setText("# " + id);

        btn_01.setOnClickListener(view -> finish());
        // Loaded once, when the screen is created; there is no retry anywhere on this screen.
        cargarRevision();
    }

    private void cargarRevision() {
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if (conexionWb) {
            // Local to this request; both handlers dismiss it.
            final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(this);
            RequestParams params = new RequestParams();
            params.put("cnsl", "23" + val_3 + num + val_4 + id);
            // Unlike the test screen, which posts, this request sends cnsl as a URL query
            // parameter.
            new AsyncHttpClient().get(Web_pagina.pgn_pruebadatos(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    dialogcargando.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        if (jsonObject.getBoolean("success")) {
                            // Score over subjects times questions per subject: with mat_num 4 and
                            // preg_num 40 it reads "punt_tot / 160".
                            txt_03.setText(jsonObject.getString("punt_tot") + " / " + Integer.parseInt(jsonObject.getString("mat_num"))
                                    * Integer.parseInt(jsonObject.getString("preg_num")));
                            revisionver = new ArrayList<>();
                            revisionlog = new ArrayList<>();
                            revisionnum = new ArrayList<>();
                            revisionaten = new ArrayList<>();
                            // Field names in the order that v[] uses below; v[6] is the subject
                            // number that picks the list.
                            String[] claves = {"ord_preg", "resp_cli", "resp_punt", "nom_mat", "nom_enu", "resp_ok", "num_mat", "cod", "exp", "nom_tem", "nom_subtem"};
                            JSONArray jsonArray = jsonObject.getJSONArray("array_tem_2");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject p = jsonArray.getJSONObject(i);
                                // Keys carry a 1-based suffix, e.g. the first item holds
                                // ord_preg_1 and problemas_1. A missing key throws JSONException,
                                // which ends the whole load with the retry message before any grid
                                // is set up.
                                String k = "_" + (i + 1);
                                String[] v = new String[11];
                                for (int c = 0; c < 11; c++) {
                                    v[c] = p.getString(claves[c] + k);
                                }
                                JSONObject problemas = p.getJSONObject("problemas" + k);
                                // Items whose subject number is not 1 to 4 match no case and are
                                // skipped.
                                switch (v[6]) {
                                    case "1":
                                        revisionver.add(new RevisionVer(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], problemas));
                                        break;
                                    case "2":
                                        revisionlog.add(new RevisionLog(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], problemas));
                                        break;
                                    case "3":
                                        revisionnum.add(new RevisionNum(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], problemas));
                                        break;
                                    case "4":
                                        revisionaten.add(new RevisionAten(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], problemas));
                                        break;
                                }
                            }
                            // Each grid gets its own adapter, so the callback looks the item up by
                            // its position in that subject's list, not in the whole test.
                            mostrarMateria(rltlyt_01, recyclerViewVer, revisionver.size(), new AdapterRevisionVer(Prueba03.this, revisionver, (view, position) -> {
                                RevisionVer r = revisionver.get(position);
                                mostrarDetalle(r.getNom_mat(), r.getNom_tem(), r.getNom_subtem(), r.getNom_enu(), r.getResp_cli(), r.getResp_ok(), r.getExp(), r.getProblemas());
                            }));
                            mostrarMateria(rltlyt_02, recyclerViewLog, revisionlog.size(), new AdapterRevisionLog(Prueba03.this, revisionlog, (view, position) -> {
                                RevisionLog r = revisionlog.get(position);
                                mostrarDetalle(r.getNom_mat(), r.getNom_tem(), r.getNom_subtem(), r.getNom_enu(), r.getResp_cli(), r.getResp_ok(), r.getExp(), r.getProblemas());
                            }));
                            mostrarMateria(rltlyt_03, recyclerViewNum, revisionnum.size(), new AdapterRevisionNum(Prueba03.this, revisionnum, (view, position) -> {
                                RevisionNum r = revisionnum.get(position);
                                mostrarDetalle(r.getNom_mat(), r.getNom_tem(), r.getNom_subtem(), r.getNom_enu(), r.getResp_cli(), r.getResp_ok(), r.getExp(), r.getProblemas());
                            }));
                            mostrarMateria(rltlyt_04, recyclerViewAten, revisionaten.size(), new AdapterRevisionAten(Prueba03.this, revisionaten, (view, position) -> {
                                RevisionAten r = revisionaten.get(position);
                                mostrarDetalle(r.getNom_mat(), r.getNom_tem(), r.getNom_subtem(), r.getNom_enu(), r.getResp_cli(), r.getResp_ok(), r.getExp(), r.getProblemas());
                            }));
                            // txt_08 is shown only when the server answers with success false.
                            txt_08.setVisibility(View.GONE);
                        } else {
                            txt_08.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int estadoHttp, Header[] cabecera, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                }
            });
        } else {//<----Sin acceso a internet---->
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    //la materia se ve solo si la prueba la tiene: sus preguntas de 5 en 5
    private void mostrarMateria(RelativeLayout rltlyt, RecyclerView recyclerView, int cantidad, RecyclerView.Adapter<?> adapter) {
        // Sections of absent subjects are hidden but still get a layout manager and an adapter; an
        // empty list simply binds nothing.
        rltlyt.setVisibility(cantidad == 0 ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
    }

    //detalle de una pregunta errada: la pregunta, las opciones que vio, su respuesta, la correcta y la explicación
    private void mostrarDetalle(String nom_mat, String nom_tem, String nom_subtem, String nom_enu, String resp_cli, String resp_ok,
                                String exp, JSONObject problemas) throws JSONException {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Prueba03.this);
        View mView = View.inflate(Prueba03.this, R.layout.indepen_prueba_revision, null);
        mBuilder.setView(mView);
        StringBuilder opciones = new StringBuilder();
        // Empty options are skipped but keep their letter, so the list can jump, e.g. "a) 2" then
        // "c) 5" when resp_b is empty.
        for (char letra = 'a'; letra <= 'e'; letra++) {
            // A missing resp_ or prob_nom key throws JSONException out of this method before the
            // dialog is built.
            String opcion = problemas.getString("resp_" + letra);
            if (!opcion.isEmpty()) {
                opciones.append(letra).append(") ").append(opcion).append("\n");
            }
        }
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_01)).setText(nom_mat + " / " + nom_tem + " / " + nom_subtem);
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_02)).setText(nom_enu);
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_03)).setText(problemas.getString("prob_nom"));
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_04)).setText(opciones.toString().trim());
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_05)).setText(getResources().getString(R.string.tu_respuesta) + " " + resp_cli);
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_06)).setText(getResources().getString(R.string.respuesta_correcta) + " " + resp_ok);
        ((TextView) mView.findViewById(R.id.Txt_revisionpru_07)).setText(getResources().getString(R.string.explicacion) + " " + exp);
        AlertDialog dialog_revpru = mBuilder.create();
        // Transparent window background, so only the inflated layout's own shape shows.
        if (dialog_revpru.getWindow() != null) {
            dialog_revpru.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog_revpru.show();
        // The button is found in mView, the view given to the dialog, and only dismisses the
        // dialog.
        mView.findViewById(R.id.Btn_revisionpru_08).setOnClickListener(view -> dialog_revpru.dismiss());
    }
}
