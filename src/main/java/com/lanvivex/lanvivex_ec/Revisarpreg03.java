/*
 * Shows the questions fetched for one course, lets the reviewer open each one and mark it with one
 * of three states, and drops it from the list once the server confirms the mark. Every server call
 * goes through consultar, which sends a single cnsl string to the same page: prefix 1 loads the
 * list, 2 loads one question and 3 records a mark. The loading dialog is a shared field that
 * consultar replaces on each call and each callback dismisses. datospreg backs the adapter, so the
 * positions passed to verPregunta and calificar index straight into it.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Revisarpreg03 extends AppCompatActivity {

    /**
     * Separators between the parts of each cnsl string; they are set in onCreate before any query
     * is built.
     */
    String val_3,val_4;
    boolean conexionWb;
    boolean revisarconexion;
    Button btn_01;
    TextView txt_01,txt_02,txt_03;
    RecyclerView recyclerViewRevPreg;
    /**
     * Built in cargarPreguntas, and shrunk one item at a time by calificar.
     */
    ArrayList<DatosPreg> datospreg;
    AdapterRevisarPreg adapterrevisarpreg;
    /**
     * Replaced by every consultar call, so each callback dismisses the dialog of the latest
     * request.
     */
    AlertDialog dialogcargando;
    String nom;
    String num;
    String cur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisarpreg03);
        txt_01 = findViewById(R.id.revisarpreg03_01_txt_01_01);
        txt_02 = findViewById(R.id.revisarpreg03_01_txt_02_02);
        recyclerViewRevPreg = findViewById(R.id.revisarpreg03_01_rclvw_01_03);
        txt_03 = findViewById(R.id.revisarpreg03_01_txt_03_04);
        btn_01 = findViewById(R.id.revisarpreg03_01_btn_01_05);
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        // The value under the "oly" key becomes num, which is sent both in the list query and in
        // every mark.
        num = intent.getStringExtra("oly");
        cur = intent.getStringExtra("cur");
        val_3 = "_x@x_"; val_4 = "_m@m_";
        txt_01.setText(nom);
        recyclerViewRevPreg.setLayoutManager(new LinearLayoutManager(Revisarpreg03.this,LinearLayoutManager.VERTICAL,false));
        // Called after the layout manager is set, so the adapter can be attached as soon as the
        // response arrives.
        cargarPreguntas();

        btn_01.setOnClickListener(view -> finish());
    }

    private void cargarPreguntas() {
        datospreg = new ArrayList<>();
        // For example, num "12" and cur "5" give the query "1_x@x_12_m@m_5".
        consultar("1" + val_3 + num + val_4 + cur, new Respuesta() {
            @Override
            public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                if (estadoHttp == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(responseBody));
                        // When success is false, the list stays empty but the adapter is still
                        // attached and the empty message is shown.
                        if(jsonObject.getBoolean("success")) {
                            JSONArray datosarray = jsonObject.getJSONArray("datosarray");
                            for (int i = 0; i < datosarray.length(); i++) {
                                JSONObject dataarray = datosarray.getJSONObject(i);
                                // The keys carry a 1-based suffix: element 0 is read from
                                // nombre_1, element 1 from nombre_2, and so on.
                                String cont = String.valueOf(i + 1);
                                datospreg.add(new DatosPreg(dataarray.getString("nombre_" + cont), dataarray.getString("tema_" + cont),
                                        dataarray.getString("subtema_" + cont), dataarray.getString("numalum_" + cont),
                                        dataarray.getString("numejer_" + cont), dataarray.getString("numcod_" + cont),
                                        dataarray.getString("numpreg_" + cont), dataarray.getString("numpregunta_" + cont)));
                            }
                        }
                        // The adapter is created only after the response arrives; a row click
                        // passes its position to verPregunta.
                        adapterrevisarpreg = new AdapterRevisarPreg(Revisarpreg03.this, datospreg, (view, position) -> verPregunta(position));
                        recyclerViewRevPreg.setAdapter(adapterrevisarpreg);
                        mostrarPendientes();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                }
                // This sits after the if/else, so it also runs after a non-200 status or a caught
                // JSONException.
                dialogcargando.dismiss();
            }
        });
    }

    private void mostrarPendientes() {
        txt_02.setText(String.valueOf(datospreg.size()));
        // An empty list shows the empty message and hides the RecyclerView; any item reverses
        // both.
        txt_03.setVisibility(datospreg.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerViewRevPreg.setVisibility(datospreg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void verPregunta(int pos) {
        // Query 2 carries only the question number taken from the clicked row.
        consultar("2" + val_3 + datospreg.get(pos).getNumpreg(), new Respuesta() {
            @Override
            public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON.
                dialogcargando.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // Both the 200 status and the success flag are required; otherwise only a
                    // toast is shown.
                    if(estadoHttp == 200 && jsonObject.getBoolean("success")) {
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Revisarpreg03.this);
                        View mView = View.inflate(Revisarpreg03.this, R.layout.indepen_revisarpreg, null);
                        mBuilder.setView(mView);
                        ((TextView) mView.findViewById(R.id.Txt_revpreg_01)).setText(jsonObject.getString("nom_enu"));
                        ((TextView) mView.findViewById(R.id.Txt_revpreg_02)).setText(jsonObject.getString("prob_nom"));
                        // Joins options a to d, one per line, with a letter prefix on each.
                        String opciones = "a) " + jsonObject.getString("resp_a") + "\nb) " + jsonObject.getString("resp_b")
                                + "\nc) " + jsonObject.getString("resp_c") + "\nd) " + jsonObject.getString("resp_d");
                        ((TextView) mView.findViewById(R.id.Txt_revpreg_03)).setText(opciones);
                        ((TextView) mView.findViewById(R.id.Txt_revpreg_04)).setText(jsonObject.getString("resp_ok"));
                        ((TextView) mView.findViewById(R.id.Txt_revpreg_05)).setText(jsonObject.getString("exp"));
                        AlertDialog dialog_revpreg = mBuilder.create();
                        // Neither back nor an outside touch closes it; only the four buttons below
                        // do.
                        dialog_revpreg.setCancelable(false);
                        dialog_revpreg.setCanceledOnTouchOutside(false);
                        if(dialog_revpreg.getWindow()!=null) {
                            dialog_revpreg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        dialog_revpreg.show();
                        // Each of the three mark buttons sends its own state, "1", "2" or "3",
                        // together with the row position captured when the dialog opened.
                        mView.findViewById(R.id.Btn_revpreg_06).setOnClickListener(view -> calificar(pos, "1", dialog_revpreg));
                        mView.findViewById(R.id.Btn_revpreg_07).setOnClickListener(view -> calificar(pos, "2", dialog_revpreg));
                        mView.findViewById(R.id.Btn_revpreg_08).setOnClickListener(view -> calificar(pos, "3", dialog_revpreg));
                        // Closes the dialog without sending any mark.
                        mView.findViewById(R.id.Btn_revpreg_09).setOnClickListener(view -> dialog_revpreg.dismiss());
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void calificar(int pos, String estado, AlertDialog dialog_revpreg) {
        // For example, question "40", state "2" and num "12" give "3_x@x_40_m@m_2_m@m_12".
        consultar("3" + val_3 + datospreg.get(pos).getNumpreg() + val_4 + estado + val_4 + num, new Respuesta() {
            @Override
            public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                // Success only when the body is exactly "1"; otherwise the question dialog stays
                // open so the mark can be sent again.
                if (estadoHttp == 200 && new String(responseBody).equals("1")) {
                    dialog_revpreg.dismiss();
                    // The row is removed and the adapter notified with the same pos, so later rows
                    // shift down by one; mostrarPendientes then refreshes the count.
                    datospreg.remove(pos);
                    adapterrevisarpreg.notifyItemRemoved(pos);
                    mostrarPendientes();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
                dialogcargando.dismiss();
            }
        });
    }

    // rev_preg.php con su cnsl, con el cuadro de cargando; sin conexión, el aviso
    private void consultar(String consulta, Respuesta respuesta) {
        // The dialog is created before the connection check; the offline branch dismisses it
        // because no callback will ever arrive.
        dialogcargando = CargandoDatos.cargandoDatos(Revisarpreg03.this);
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cnsl",consulta);
            client.get(Web_pagina.pgn_rev_pregunt(), params, respuesta);
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Supplies the shared failure handling (toast plus dismissing the dialog); each query supplies
     * only its own onSuccess.
     */
    private abstract class Respuesta extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
            dialogcargando.dismiss();
        }
    }
}
