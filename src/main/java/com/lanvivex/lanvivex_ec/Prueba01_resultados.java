/*
 * Shows test results fetched from a web endpoint and lets the user enter a code that starts a new
 * test. onCreate reads the "nom", "niv" and "oly" extras and branches on niv: "2" starts a chain
 * of search spinners (spn_bus, then spn_car, then spn_aut for courses), "3" loads the tests of the
 * course in the "cur" extra, and "4" loads the results for num at once. Every request builds a
 * cnsl string from a numeric prefix and values joined by the val_3/val_4 separators and sends it
 * to Web_pagina.pgn_pruebadatos(). Results land in the shared pruebasresultados list and a new
 * AdapterPruebasResultados, and str_bus and str_car carry the current selections between
 * callbacks. The code button opens a dialog that checks a 7 or 8 character code with the server
 * and, on success, runs a five-second countdown before opening Prueba01.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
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

public class Prueba01_resultados extends AppCompatActivity {

    /**
     * Separator tokens placed between the parts of every cnsl query string. They are assigned in
     * onCreate before any request is built, so each method that builds a query depends on onCreate
     * having run first.
     */
    String val_3,val_4,val_5,val_6;
    /**
     * str_bus holds the chosen search mode as "1", "2", "3" or "0", and response handlers compare
     * against it to drop answers for a mode the user has already left. str_car holds the selected
     * course id, is reset to "0" whenever a new search list loads, and is inserted into the "30"
     * query.
     */
    String str_bus,str_car;
    /**
     * Refreshed from Conexion.conexionWebWifiMobile right before each request; when false the
     * request is not sent and the loading dialog is closed instead.
     */
    boolean conexionWb;
    boolean revisarconexion;
    Button btn_01;
    RelativeLayout rltlyt_01,rltlyt_02,rltlyt_03;
    TextView txt_01,txt_02,txt_03;
    /**
     * Three spinners used as a chain: spn_bus picks the search mode, spn_car lists students,
     * courses or tests for that mode, and spn_aut lists the tests of the course picked in spn_car.
     */
    AppCompatSpinner spn_bus,spn_car,spn_aut;
    RecyclerView recyclerViewPruResul;
    /**
     * Rows shown in the recycler. A results fetch replaces this with a new list, and any change of
     * selection clears it before the next request.
     */
    ArrayList<PruebasResultados> pruebasresultados;
    /**
     * Rows are added to the list in the same success callback that then creates this adapter, and
     * the clear/notify calls elsewhere run only when the list is non-null and non-empty.
     */
    AdapterPruebasResultados adapterpruebasresultados;
    /**
     * Holds the client of the most recent search request; each search loader overwrites it with a
     * new client.
     */
    private AsyncHttpClient buscar;
    /**
     * nom, niv and num come from the "nom", "niv" and "oly" extras; crearopcionesPrueba passes
     * them on to Prueba01 under the same keys.
     */
    String nom;
    String niv;
    String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_prueba01_resultados);
        btn_01 = findViewById(R.id.prueba_01result_btn_01_03);
        recyclerViewPruResul = findViewById(R.id.prueba_01result_rclvw_01_08);
        txt_01 = findViewById(R.id.prueba_01result_txt_03_09);
        txt_02 = findViewById(R.id.prueba_01result_txt_01_01a);
        txt_03 = findViewById(R.id.prueba_01result_txt_06_14);
        rltlyt_01 = findViewById(R.id.prueba_01result_rltlyt_00_00a);
        rltlyt_02 = findViewById(R.id.prueba_01result_rltlyt_00_00b);
        rltlyt_03 = findViewById(R.id.prueba_01result_rltlyt_02_10);
        spn_bus = findViewById(R.id.prueba_01result_spn_01_01);
        spn_car = findViewById(R.id.prueba_01result_spn_02_02);
        spn_aut = findViewById(R.id.prueba_01result_spn_03_03);
        Intent intent = getIntent() ;
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        num = intent.getStringExtra("oly");
        // Assigned before the switch because branches "3" and "4" build query strings at once
        // using val_3.
        val_3 = "_x@x_"; val_4 = "_m@m_"; val_5 = "_n@n_"; val_6 = "_y@y_";
        // A Java switch on a String throws NullPointerException if niv is null. A value other than
        // "2", "3" or "4" matches no case, so both panels keep their layout visibility and no
        // request is sent.
        switch (niv) {
            // Search mode: the results panel is hidden and only the first spinner is filled; no
            // request is made until the user picks an option.
            case "2":
                rltlyt_01.setVisibility(View.GONE);
                rltlyt_02.setVisibility(View.VISIBLE);
                cargarspinnerBuscar();
                break;
            case "3":
                // The loading dialog is created here and handed to llenarspinnerprueba, which
                // closes it when the request fails, is skipped, or its answer has been turned into
                // the spn_aut list.
                AlertDialog dialogcargando = CargandoDatos.cargandoDatos(this);
                str_car = intent.getStringExtra("cur");
                llenarspinnerprueba(str_car,dialogcargando);
                rltlyt_01.setVisibility(View.GONE);
                rltlyt_02.setVisibility(View.VISIBLE);
                // The course comes from the "cur" extra, so the mode spinner is hidden and the
                // chain starts directly at the tests spinner.
                spn_bus.setVisibility(View.GONE);
                break;
            case "4":
                rltlyt_01.setVisibility(View.VISIBLE);
                // Results for the student number from the "oly" extra; for num "15" the query is
                // "27" followed by val_3 and then "15".
                String consulta_1 = "27" + val_3 + num;
                llenardatosprueba(consulta_1);
                break;
        }

        // Each click inflates indepen_prueba_codigo again, so every dialog gets fresh views and a
        // fresh text field.
        btn_01.setOnClickListener(view -> {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(Prueba01_resultados.this);
            View mView = View.inflate(getApplicationContext(), R.layout.indepen_prueba_codigo,null);
            mBuilder.setView(mView);
            Button btn_01_ace = mView.findViewById(R.id.Btn_codigopru_05);
            Button btn_02_can = mView.findViewById(R.id.Btn_codigopru_06);
            EditText edttxt_01 = mView.findViewById(R.id.Edt_codigopru_02);
            // These locals hide the activity's txt_01..txt_03 fields, so inside this lambda the
            // names point at the dialog's views, not at the result screen's.
            TextView txt_01 = mView.findViewById(R.id.Txt_codigopru_01);
            TextView txt_02 = mView.findViewById(R.id.Txt_codigopru_02);
            TextView txt_03 = mView.findViewById(R.id.Txt_codigopru_03);
            TextView txt_04 = mView.findViewById(R.id.Txt_codigopru_04);
            TextView txt_05 = mView.findViewById(R.id.Txt_codigopru_05);
            AlertDialog dialog_codpru = mBuilder.create();
            // Back presses and touches outside do not close the dialog; only the cancel button or
            // the verification outcome does.
            dialog_codpru.setCancelable(false);
            dialog_codpru.setCanceledOnTouchOutside(false);
            // getWindow() can return null, so the transparent background is applied only when a
            // window exists, which lets the inflated layout's own background show.
            if(dialog_codpru.getWindow()!=null) {
                dialog_codpru.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog_codpru.show();
            btn_01_ace.setOnClickListener(view1 -> {
                // The keyboard is hidden and focus cleared before validation, so the keyboard
                // closes whatever the outcome.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edttxt_01.getWindowToken(),0);
                edttxt_01.clearFocus();
                // The trimmed length picks the code type: 7 characters sends type "1" and 8 sends
                // type "2". For example "ABC1234" goes to verificarCod with "1". Empty or shorter
                // input shows a toast, and input longer than 8 matches no branch, so nothing
                // happens and the dialog stays open.
                String cdg = edttxt_01.getText().toString().trim();
                if(cdg.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_01), Toast.LENGTH_SHORT).show();
                } else {
                    if(cdg.length()<7) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_02), Toast.LENGTH_SHORT).show();
                    } else {
                        if(cdg.length()==7) {
                            verificarCod(cdg, "1", txt_01, txt_02, txt_03, txt_04, txt_05, edttxt_01, btn_01_ace, btn_02_can,dialog_codpru);
                        } else {
                            if(cdg.length()==8) {
                                verificarCod(cdg, "2", txt_01, txt_02, txt_03, txt_04, txt_05, edttxt_01, btn_01_ace, btn_02_can,dialog_codpru);
                            }
                        }
                    }
                }
            });

            // No request belongs to the dialog until accept is pressed, so cancel only has to
            // close it.
            btn_02_can.setOnClickListener(view1 -> {
                dialog_codpru.dismiss();
            });
        });
    }

    /**
     * Loads result rows for a query and rebuilds the adapter. consulta is appended to the URL as
     * is, so it must contain only characters valid in a query string. Callers are onCreate with
     * the "27" query and the student and test spinners with the "27" and "33" queries.
     */
    private void llenardatosprueba(final String consulta) {
        // This dialog is closed on success, failure or no connection, and shown again when a row
        // button is tapped so it covers the switch to Prueba03.
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Prueba01_resultados.this);
        String web = Web_pagina.pgn_pruebadatos() + "?cnsl=" + consulta;
        // A new list per call; the adapter created after the loop is bound to this instance, which
        // keeps list and adapter paired.
        pruebasresultados = new ArrayList<>();
        // Without a connection no request is sent and ConexionComprobar runs its second check
        // instead.
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(web, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    // Only status 200 is parsed; other success codes just show a toast.
                    if (estadoHttp == 200) {
                        try {
                            // The body is expected to be an object with a boolean "success" and,
                            // when true, an array "array_tem_2" of row objects.
                            JSONObject jsonObject = new JSONObject(new String(responseBody));
                            boolean exitoso = jsonObject.getBoolean("success");
                            if(exitoso) {
                                JSONArray jsonArray_1 = jsonObject.getJSONArray("array_tem_2");
                                // The counter is advanced inside the body, after the element is
                                // read: index 0 is read with keys such as "id_prueb_1" and
                                // "punt_tot_1", and index 1 with "_2". The loop still ends when i
                                // reaches the array length. A missing key throws JSONException and
                                // stops it, keeping the rows already added.
                                for (int i = 0; i < jsonArray_1.length(); ) {
                                    JSONObject jsonObject1 = jsonArray_1.getJSONObject(i);
                                    // keys of each element carry a 1-based index suffix
                                    i+=1;
                                    String val_iv = String.valueOf(i);
                                    String id_prueb = jsonObject1.getString("id_prueb_"+val_iv);
                                    String punt_tot = jsonObject1.getString("punt_tot_"+val_iv);
                                    String preg_num = jsonObject1.getString("preg_num_"+val_iv);
                                    String mat_num = jsonObject1.getString("mat_num_"+val_iv);
                                    String fecha_fin = jsonObject1.getString("fecha_fin_"+val_iv);
                                    // This local niv exists only inside the loop, so the adapter
                                    // built after the loop gets the activity's niv field, not a
                                    // row's value.
                                    String niv = jsonObject1.getString("niv_"+val_iv);
                                    String nom_cli = jsonObject1.getString("nom_cli_"+val_iv);
                                    String nom_alu = jsonObject1.getString("nom_alu_"+val_iv);
                                    String alum_prub = jsonObject1.getString("alumprub_"+val_iv);
                                    String num_alu = jsonObject1.getString("numalu_"+val_iv);
                                    String niv_alu = jsonObject1.getString("nivalu_"+val_iv);
                                    pruebasresultados.add(new PruebasResultados(id_prueb,punt_tot,preg_num,
                                            mat_num,fecha_fin,niv,nom_cli,nom_alu,alum_prub,num_alu,niv_alu));
                                    // Inside the loop the recycler is still bound to whatever
                                    // adapter an earlier response left; the adapter for this
                                    // response is bound after the loop.
                                    recyclerViewPruResul.setLayoutManager(new LinearLayoutManager(Prueba01_resultados.this,LinearLayoutManager.VERTICAL,false));
                                    recyclerViewPruResul.setAdapter(adapterpruebasresultados);
                                    recyclerViewPruResul.setVisibility(View.VISIBLE);
                                }
                                // txt_01 is shown only when "success" is false; a true response
                                // with an empty array still hides it.
                                txt_01.setVisibility(View.GONE);
                            } else {
                                txt_01.setVisibility(View.VISIBLE);
                            }
                            // Closed before the adapter is built so that the row callback below
                            // can show the same dialog again.
                            dialogcargando.dismiss();
                            // Only a tap on the view with id recycler_prueb_result_btn_01_08 acts.
                            // It reads that row's student name, level, number and test id and
                            // opens Prueba03 with the same "nom", "niv" and "oly" keys this
                            // activity reads, plus "id", then finishes this activity.
                            adapterpruebasresultados = new AdapterPruebasResultados(Prueba01_resultados.this,pruebasresultados,niv,(view, position) -> {
                                int opcion = view.getId();
                                if (opcion == R.id.recycler_prueb_result_btn_01_08) {
                                    dialogcargando.show();
                                    String nom_alu = pruebasresultados.get(position).getNom_alu();
                                    String niv_alu = pruebasresultados.get(position).getNiv_alu();
                                    String id_prueb = pruebasresultados.get(position).getId_prueb();
                                    String num_alu = pruebasresultados.get(position).getNum_alu();
                                    Intent intent = new Intent(Prueba01_resultados.this,Prueba03.class);
                                    intent.putExtra("nom",nom_alu);
                                    intent.putExtra("niv",niv_alu);
                                    intent.putExtra("oly",num_alu);
                                    intent.putExtra("id",id_prueb);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            recyclerViewPruResul.setAdapter(adapterpruebasresultados);
                        } catch (JSONException e) {
                            // A parse error is only printed to the log; rows added before it stay
                            // in the list.
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
                    // Network or HTTP failure closes the dialog and shows the same message as a
                    // non-200 answer.
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    private void cargarspinnerBuscar() {
        // Options come from the resultados_buscar_array resource. Positions 1 to 3 each start a
        // different loader, and position 0 and any other position count as no selection.
        final String buscar[] = getResources().getStringArray(R.array.resultados_buscar_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.indepen_spinner,R.id.Txt_spinner_00,buscar);
        spn_bus.setAdapter(adapter);
        spn_bus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The lower spinners and txt_01 are hidden before each request so a list from the
                // previous mode does not stay visible. The loader shows spn_car again once its
                // answer arrives. For example, position 2 sets str_bus to "2" and calls
                // llenarspinnerbuscarcurso("2"), whose query is "28" followed by val_3 and "2".
                if (position == 1) {
                    str_bus = String.valueOf(position);
                    spn_car.setVisibility(View.GONE);
                    spn_aut.setVisibility(View.GONE);
                    txt_01.setVisibility(View.GONE);
                    llenarspinnerbuscaralumno(str_bus);
                } else {
                    if (position == 2) {
                        str_bus = String.valueOf(position);
                        spn_car.setVisibility(View.GONE);
                        spn_aut.setVisibility(View.GONE);
                        txt_01.setVisibility(View.GONE);
                        llenarspinnerbuscarcurso(str_bus);
                    } else {
                        if (position == 3) {
                            str_bus = String.valueOf(position);
                            spn_car.setVisibility(View.GONE);
                            spn_aut.setVisibility(View.GONE);
                            txt_01.setVisibility(View.GONE);
                            llenarspinnerbuscarprueba(str_bus);
                        } else {
                            // Android spinners report their first selection when shown, so this
                            // branch also runs on first display. Both selections go back to "0"
                            // and any rows on screen are cleared.
                            str_bus = "0";
                            str_car = "0";
                            spn_car.setVisibility(View.GONE);
                            spn_aut.setVisibility(View.GONE);
                            txt_01.setVisibility(View.GONE);
                            // Clearing and notifying only when rows exist keeps the adapter call
                            // limited to lists that a results response has filled.
                            if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                                pruebasresultados.clear();
                                adapterpruebasresultados.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Sends the "28" query with the mode value "1" and turns the raw response into the student
     * list of spn_car. The course and test loaders below follow the same pattern with their own
     * mode value.
     */
    private void llenarspinnerbuscaralumno(String valor) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Prueba01_resultados.this);
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            String consulta = "28" + val_3 + valor;
            String web = Web_pagina.pgn_pruebadatos() + "?cnsl=" + consulta;
            // A new client replaces the last one and the earlier request is not cancelled, which
            // is why the handler checks str_bus before using the answer.
            buscar = new AsyncHttpClient();
            buscar.post(web, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    if (estadoHttp == 200) {
                        // Discards a late answer: if the user picks mode 1 and then mode 2 before
                        // the reply, str_bus is "2" when the mode 1 reply arrives, so nothing here
                        // runs.
                        if(str_bus.equals("1")) {
                            recyclerViewPruResul.setVisibility(View.GONE);
                            // Reset so a course picked in an earlier search cannot leak into a
                            // later "30" query.
                            str_car = "0";
                            spn_car.setVisibility(View.VISIBLE);
                            txt_01.setVisibility(View.GONE);
                            // cargarspinneralum closes the dialog after building its lists, and
                            // the dismiss after this block closes it again; dismissing a dialog
                            // that is no longer showing does nothing.
                            cargarspinneralum(new String(responseBody), dialogcargando, getResources().getString(R.string.seleccionar_alumno));
                            if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                                pruebasresultados.clear();
                                adapterpruebasresultados.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Any non-200 answer leaves the second spinner hidden; the loading dialog
                        // is still closed below.
                        spn_car.setVisibility(View.GONE);
                    }
                    dialogcargando.dismiss();
                }

                @Override
                public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
                    // On failure only the dialog closes; the spinners stay hidden because the mode
                    // handler hid them before the request.
                    dialogcargando.dismiss();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Same flow as the student loader, guarded by mode "2", but the list goes to
     * cargarspinnercurso, whose selections lead on to the third spinner.
     */
    private void llenarspinnerbuscarcurso(String valor) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Prueba01_resultados.this);
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            String consulta = "28" + val_3 + valor;
            String web = Web_pagina.pgn_pruebadatos() + "?cnsl=" + consulta;
            buscar = new AsyncHttpClient();
            buscar.post(web, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    if (estadoHttp == 200) {
                        if(str_bus.equals("2")) {
                            recyclerViewPruResul.setVisibility(View.GONE);
                            str_car = "0";
                            spn_car.setVisibility(View.VISIBLE);
                            txt_01.setVisibility(View.GONE);
                            // The dialog is passed on so that cargarspinnercurso can show it again
                            // for the follow-up tests request when a course is picked.
                            cargarspinnercurso(new String(responseBody),dialogcargando);
                            if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                                pruebasresultados.clear();
                                adapterpruebasresultados.notifyDataSetChanged();
                            }
                        }
                    } else {
                        spn_car.setVisibility(View.GONE);
                    }
                    dialogcargando.dismiss();
                }

                @Override
                public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Same flow again, guarded by mode "3", with the list built by cargarspinnerprub.
     */
    private void llenarspinnerbuscarprueba(String dato) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Prueba01_resultados.this);
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            String consulta = "28" + val_3 + dato;
            String web = Web_pagina.pgn_pruebadatos() + "?cnsl=" + consulta;
            buscar = new AsyncHttpClient();
            buscar.post(web, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    if(estadoHttp == 200) {
                        if(str_bus.equals("3")) {
                            recyclerViewPruResul.setVisibility(View.GONE);
                            str_car = "0";
                            spn_car.setVisibility(View.VISIBLE);
                            txt_01.setVisibility(View.GONE);
                            cargarspinnerprub(new String(responseBody),dialogcargando,getResources().getString(R.string.seleccionar_prueba));
                            if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                                pruebasresultados.clear();
                                adapterpruebasresultados.notifyDataSetChanged();
                            }
                        }
                    } else {
                        spn_car.setVisibility(View.GONE);
                    }
                    dialogcargando.dismiss();
                }

                @Override
                public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Builds two lists of the same length from one JSON array: display items (Buscar) and id items
     * (Buscar_id). Index 0 of both is a placeholder, so spinner position p matches
     * lista_car_id.get(p) and JSON element p - 1. With two JSON elements, position 0 is the
     * prompt, 1 is the first element and 2 is the second. ArrayAdapter shows each Buscar through
     * its toString().
     */
    private void cargarspinneralum(String json,AlertDialog dialogcc,String texto) {

        final ArrayList<Buscar> lista_car = new ArrayList<>();
        final ArrayList<Buscar_id> lista_car_id = new ArrayList<>();
        try {
            Buscar obj_car = new Buscar();
            obj_car.setNom_buscar(texto);
            obj_car.setId_buscar();
            lista_car.add(obj_car);
            // The text is parsed once for names and again for ids; each element needs both
            // "nom_buscar" and "id_buscar", or the JSONException skips the rest of the method.
            JSONArray jsonArray = new JSONArray(json);
            for(int i=0; i < jsonArray.length(); i++){
                Buscar obj_car_1 = new Buscar();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                obj_car_1.setNom_buscar(jsonObject.getString("nom_buscar"));
                lista_car.add(obj_car_1);
            }

            Buscar_id obj_car_id = new Buscar_id();
            obj_car_id.setId_buscar(getResources().getString(R.string.seleccionar_alumno_id));
            obj_car_id.setNom_buscar();
            lista_car_id.add(obj_car_id);
            JSONArray jsonArray_id = new JSONArray(json);
            for(int i=0; i < jsonArray_id.length(); i++){
                Buscar_id obj_car_id_1 = new Buscar_id();
                JSONObject jsonObject = jsonArray_id.getJSONObject(i);
                obj_car_id_1.setId_buscar(jsonObject.getString("id_buscar"));
                lista_car_id.add(obj_car_id_1);
            }
            // The dialog closes only once both lists are complete; a parse error exits through the
            // catch before this line.
            dialogcc.dismiss();
            ArrayAdapter<Buscar> adapter = new ArrayAdapter<>(this, R.layout.indepen_spinner,R.id.Txt_spinner_00, lista_car);
            spn_car.setAdapter(adapter);
            spn_car.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt, so only real items send the "27" query with the
                    // text of the chosen Buscar_id. Both branches send the same request; the first
                    // also clears the rows on screen.
                    if(position>0) {
                        if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                            pruebasresultados.clear();
                            adapterpruebasresultados.notifyDataSetChanged();
                            String valor_1 = "27" + val_3 + lista_car_id.get(position).toString();
                            llenardatosprueba(valor_1);
                        } else {
                            String valor_1 = "27" + val_3 + lista_car_id.get(position).toString();
                            llenardatosprueba(valor_1);
                        }
                        recyclerViewPruResul.setVisibility(View.VISIBLE);
                    } else {
                        // Choosing the prompt hides the results and the no-results text without a
                        // request.
                        recyclerViewPruResul.setVisibility(View.GONE);
                        txt_01.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            // Any error while building the lists is only logged, and spn_car keeps its previous
            // adapter and listener.
            e.printStackTrace();
        }
    }

    /**
     * Same two-list pattern with the course prompt. Picking a course stores its id in str_car and
     * asks llenarspinnerprueba for that course's tests, which fill spn_aut. The cc dialog is shown
     * on selection and closed by that callee.
     */
    private void cargarspinnercurso(String json,AlertDialog cc) {
        final ArrayList<Buscar> lista_car = new ArrayList<>();
        final ArrayList<Buscar_id> lista_car_id = new ArrayList<>();
        try {
            Buscar obj_car = new Buscar();
            obj_car.setNom_buscar(getResources().getString(R.string.seleccionar_curso));
            obj_car.setId_buscar();
            lista_car.add(obj_car);
            JSONArray jsonArray = new JSONArray(json);
            for(int i=0; i < jsonArray.length(); i++){
                Buscar obj_car_1 = new Buscar();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                obj_car_1.setNom_buscar(jsonObject.getString("nom_buscar"));
                lista_car.add(obj_car_1);
            }

            Buscar_id obj_car_id = new Buscar_id();
            obj_car_id.setId_buscar(getResources().getString(R.string.seleccionar_curso_id));
            obj_car_id.setNom_buscar();
            lista_car_id.add(obj_car_id);
            JSONArray jsonArray_id = new JSONArray(json);
            for(int i=0; i < jsonArray_id.length(); i++){
                Buscar_id obj_car_id_1 = new Buscar_id();
                JSONObject jsonObject = jsonArray_id.getJSONObject(i);
                obj_car_id_1.setId_buscar(jsonObject.getString("id_buscar"));
                lista_car_id.add(obj_car_id_1);
            }
            cc.dismiss();
            ArrayAdapter<Buscar> adapter = new ArrayAdapter<>(this, R.layout.indepen_spinner,R.id.Txt_spinner_00,lista_car);
            spn_car.setAdapter(adapter);
            spn_car.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if(position>0) {
                        cc.show();
                        if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                            pruebasresultados.clear();
                            // For a non-null object String.valueOf gives the same text as
                            // toString(), so str_car and car hold the same value. str_car is kept
                            // because the later "30" query needs the course.
                            str_car = String.valueOf(lista_car_id.get(position));
                            String car = lista_car_id.get(position).toString();
                            llenarspinnerprueba(car,cc);
                            // The request is asynchronous, so the list is already empty when this
                            // notify runs.
                            adapterpruebasresultados.notifyDataSetChanged();
                        } else {
                            str_car = String.valueOf(lista_car_id.get(position));
                            String car = lista_car_id.get(position).toString();
                            llenarspinnerprueba(car,cc);
                        }
                    } else {
                        // The prompt hides both the results and the tests spinner, since no course
                        // is chosen any more.
                        recyclerViewPruResul.setVisibility(View.GONE);
                        spn_aut.setVisibility(View.GONE);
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

    /**
     * Same as the student list but the chosen item sends the "33" query, and the prompt's id comes
     * from the seleccionar_alumno_id resource. The prompt's id is never sent because requests run
     * only for positions above 0.
     */
    private void cargarspinnerprub(String json,AlertDialog dialogcc,String texto) {
        final ArrayList<Buscar> lista_car = new ArrayList<>();
        final ArrayList<Buscar_id> lista_car_id = new ArrayList<>();
        try {
            Buscar obj_car = new Buscar();
            obj_car.setNom_buscar(texto);
            obj_car.setId_buscar();
            lista_car.add(obj_car);
            JSONArray jsonArray = new JSONArray(json);
            for(int i=0; i < jsonArray.length(); i++){
                Buscar obj_car_1 = new Buscar();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                obj_car_1.setNom_buscar(jsonObject.getString("nom_buscar"));
                lista_car.add(obj_car_1);
            }

            Buscar_id obj_car_id = new Buscar_id();
            obj_car_id.setId_buscar(getResources().getString(R.string.seleccionar_alumno_id));
            obj_car_id.setNom_buscar();
            lista_car_id.add(obj_car_id);
            JSONArray jsonArray_id = new JSONArray(json);
            for(int i=0; i < jsonArray_id.length(); i++){
                Buscar_id obj_car_id_1 = new Buscar_id();
                JSONObject jsonObject = jsonArray_id.getJSONObject(i);
                obj_car_id_1.setId_buscar(jsonObject.getString("id_buscar"));
                lista_car_id.add(obj_car_id_1);
            }
            dialogcc.dismiss();
            ArrayAdapter<Buscar> adapter = new ArrayAdapter<>(this, R.layout.indepen_spinner,R.id.Txt_spinner_00, lista_car);
            spn_car.setAdapter(adapter);
            spn_car.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position>0) {
                        if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                            pruebasresultados.clear();
                            adapterpruebasresultados.notifyDataSetChanged();
                            // The rows on screen are cleared before the new request so old results
                            // do not mix with the reply.
                            String valor_1 = "33" + val_3 + lista_car_id.get(position).toString();
                            llenardatosprueba(valor_1);
                        } else {
                            String valor_1 = "33" + val_3 + lista_car_id.get(position).toString();
                            llenardatosprueba(valor_1);
                        }
                        recyclerViewPruResul.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewPruResul.setVisibility(View.GONE);
                        txt_01.setVisibility(View.GONE);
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

    /**
     * Sends the "29" query for a course value and fills spn_aut with its tests. The dialog belongs
     * to the caller, and this method closes it on each failure path; on success
     * cargarspinnerpruebas closes it.
     */
    private void llenarspinnerprueba(String valor,AlertDialog dialogcc) {
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            String consulta = "29" + val_3 + valor;
            String web = Web_pagina.pgn_pruebadatos() + "?cnsl=" + consulta;
            buscar = new AsyncHttpClient();
            buscar.post(web, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    if (estadoHttp == 200) {
                        // The list is built before spn_aut is made visible, so the spinner appears
                        // with its new items.
                        cargarspinnerpruebas(new String(responseBody),dialogcc);
                        recyclerViewPruResul.setVisibility(View.GONE);
                        spn_aut.setVisibility(View.VISIBLE);
                        if(pruebasresultados!=null && !pruebasresultados.isEmpty()) {
                            pruebasresultados.clear();
                            adapterpruebasresultados.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 answer hides the tests spinner and closes the caller's dialog.
                        spn_aut.setVisibility(View.GONE);
                        dialogcc.dismiss();
                    }
                }
                @Override
                public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
                    dialogcc.dismiss();
                }
            }
            );
        } else {
            // Without a connection the caller's dialog is closed here, since no callback will run.
            dialogcc.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Builds the tests list for spn_aut with the same two-list pattern and the
     * seleccionar_prueba_id prompt. A choice sends "30" + val_3 + str_car + val_4 + the chosen
     * Buscar_id's text. With str_car "4" from the "cur" extra, the query begins "30", val_3, "4",
     * val_4.
     */
    private void cargarspinnerpruebas(String json,AlertDialog dialogcc) {
        final ArrayList<Buscar> lista_car = new ArrayList<>();
        final ArrayList<Buscar_id> lista_car_id = new ArrayList<>();
        try {
            Buscar obj_car = new Buscar();
            obj_car.setNom_buscar(getResources().getString(R.string.seleccionar_prueba));
            obj_car.setId_buscar();
            lista_car.add(obj_car);
            JSONArray jsonArray = new JSONArray(json);
            for(int i=0; i < jsonArray.length(); i++){
                Buscar obj_car_1 = new Buscar();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                obj_car_1.setNom_buscar(jsonObject.getString("nom_buscar"));
                lista_car.add(obj_car_1);
            }

            Buscar_id obj_car_id = new Buscar_id();
            obj_car_id.setId_buscar(getResources().getString(R.string.seleccionar_prueba_id));
            obj_car_id.setNom_buscar();
            lista_car_id.add(obj_car_id);
            JSONArray jsonArray_id = new JSONArray(json);
            for(int i=0; i < jsonArray_id.length(); i++){
                Buscar_id obj_car_id_1 = new Buscar_id();
                JSONObject jsonObject = jsonArray_id.getJSONObject(i);
                obj_car_id_1.setId_buscar(jsonObject.getString("id_buscar"));
                lista_car_id.add(obj_car_id_1);
            }
            dialogcc.dismiss();
            ArrayAdapter<Buscar> adapter = new ArrayAdapter<>(this, R.layout.indepen_spinner,R.id.Txt_spinner_00, lista_car);
            spn_aut.setAdapter(adapter);
            spn_aut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position>0) {
                        // Shown again here and closed by llenardatospruebaalumnos when its request
                        // ends.
                        dialogcc.show();
                        if (pruebasresultados != null && !pruebasresultados.isEmpty()) {
                            pruebasresultados.clear();
                            String valor_1 = "30" + val_3 + str_car + val_4 + lista_car_id.get(position).toString();
                            llenardatospruebaalumnos(valor_1, dialogcc);
                            adapterpruebasresultados.notifyDataSetChanged();
                        } else {
                            String valor_1 = "30" + val_3 + str_car + val_4 + lista_car_id.get(position).toString();
                            llenardatospruebaalumnos(valor_1, dialogcc);
                        }
                        recyclerViewPruResul.setVisibility(View.VISIBLE);
                    } else {
                        // The prompt only hides the results; the counts panel keeps its last
                        // values.
                        recyclerViewPruResul.setVisibility(View.GONE);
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

    /**
     * Like llenardatosprueba, but the answer also carries two counts shown in txt_02 and txt_03
     * inside rltlyt_03, and the loading dialog is the caller's rather than a new one.
     */
    private void llenardatospruebaalumnos(final String consulta,AlertDialog alertDialog) {
        String web = Web_pagina.pgn_pruebadatos() + "?cnsl=" + consulta;
        pruebasresultados = new ArrayList<>();
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if(conexionWb) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(web, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, byte[] responseBody) {
                    if (estadoHttp == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody));
                            boolean exitoso = jsonObject.getBoolean("success");
                            if(exitoso) {
                                // Both counts are read before the array; if either key is missing
                                // the JSONException skips all rows and the counts.
                                String num_tot_alu = jsonObject.getString("num_tot_alu");
                                String num_pru_alu = jsonObject.getString("num_pru_alu");
                                JSONArray jsonArray_1 = jsonObject.getJSONArray("array_tem_2");
                                for (int i = 0; i < jsonArray_1.length(); ) {
                                    JSONObject jsonObject1 = jsonArray_1.getJSONObject(i);
                                    // Same 1-based key suffix as in llenardatosprueba: element 0
                                    // uses "_1", element 1 uses "_2".
                                    i+=1;
                                    String val_iv = String.valueOf(i);
                                    String id_prueb = jsonObject1.getString("id_prueb_"+val_iv);
                                    String punt_tot = jsonObject1.getString("punt_tot_"+val_iv);
                                    String preg_num = jsonObject1.getString("preg_num_"+val_iv);
                                    String mat_num = jsonObject1.getString("mat_num_"+val_iv);
                                    String fecha_fin = jsonObject1.getString("fecha_fin_"+val_iv);
                                    String niv = jsonObject1.getString("niv_"+val_iv);
                                    String nom_cli = jsonObject1.getString("nom_cli_"+val_iv);
                                    String nom_alu = jsonObject1.getString("nom_alu_"+val_iv);
                                    String alum_prub = jsonObject1.getString("alumprub_"+val_iv);
                                    String num_alu = jsonObject1.getString("numalu_"+val_iv);
                                    String niv_alu = jsonObject1.getString("nivalu_"+val_iv);
                                    pruebasresultados.add(new PruebasResultados(id_prueb,punt_tot,preg_num,
                                            mat_num,fecha_fin,niv,nom_cli,nom_alu,alum_prub,num_alu,niv_alu));
                                    recyclerViewPruResul.setLayoutManager(new LinearLayoutManager(Prueba01_resultados.this,LinearLayoutManager.VERTICAL,false));
                                    recyclerViewPruResul.setAdapter(adapterpruebasresultados);
                                    recyclerViewPruResul.setVisibility(View.VISIBLE);
                                }
                                txt_01.setVisibility(View.GONE);
                                // The counts panel appears only for a successful answer, and the
                                // counts replace the main screen's txt_02 and txt_03 text.
                                rltlyt_03.setVisibility(View.VISIBLE);
                                txt_02.setText(num_tot_alu);
                                txt_03.setText(num_pru_alu);
                            } else {
                                // An unsuccessful answer hides the counts panel and shows the
                                // no-results text.
                                rltlyt_03.setVisibility(View.GONE);
                                txt_01.setVisibility(View.VISIBLE);
                            }
                            alertDialog.dismiss();
                            // Same row callback as in llenardatosprueba: opens Prueba03 for the
                            // tapped row and finishes this activity.
                            adapterpruebasresultados = new AdapterPruebasResultados(Prueba01_resultados.this,pruebasresultados,niv,(view, position) -> {
                                int opcion = view.getId();
                                if (opcion == R.id.recycler_prueb_result_btn_01_08) {
                                    alertDialog.show();
                                    String nom_alu = pruebasresultados.get(position).getNom_alu();
                                    String niv_alu = pruebasresultados.get(position).getNiv_alu();
                                    String num_alu = pruebasresultados.get(position).getNum_alu();
                                    String id_prueb = pruebasresultados.get(position).getId_prueb();
                                    Intent intent = new Intent(Prueba01_resultados.this,Prueba03.class);
                                    intent.putExtra("nom",nom_alu);
                                    intent.putExtra("niv",niv_alu);
                                    intent.putExtra("oly",num_alu);
                                    intent.putExtra("id",id_prueb);
                                    startActivity(intent);
                                    finish();
                                    alertDialog.dismiss();
                                }
                            });
                            recyclerViewPruResul.setAdapter(adapterpruebasresultados);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(int TipoError, Header[] cabecera, byte[] responseBody, Throwable error) {
                    alertDialog.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            alertDialog.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Checks an entered code with a GET request. Unlike the other requests, cnsl goes through
     * RequestParams instead of being appended to the URL by hand. For "ABC1234" with type "1",
     * cnsl is "24" + val_3 + "ABC1234" + val_4 + "1". The plain-text reply picks the outcome.
     */
    private void verificarCod(String cdg, final String tip, TextView txt_01, TextView txt_02, TextView txt_03,
                              TextView txt_04, TextView txt_05, EditText edttxt_01, Button btn_01_ace,
                              Button btn_02_can,AlertDialog alertDialog) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Prueba01_resultados.this);
        // The connection check uses the application context; the second check below still uses the
        // activity.
        conexionWb = Conexion.conexionWebWifiMobile(getApplicationContext());
        String consulta = "24" + val_3 + cdg  + val_4 + tip;
        String web = Web_pagina.pgn_pruebadatos();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cnsl",consulta);
        if(conexionWb) {
            client.get(web, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int estadoHttp, Header[] cabecera, String responseString) {
                    // The loading dialog closes first on every success path. A reply other than
                    // "1", "2" or "3" matches no case, so the code dialog stays open for another
                    // try.
                    dialogcargando.dismiss();
                    if (estadoHttp == 200) {
                        switch (responseString) {
                            case "1":
                                // The code dialog is passed for both dialog parameters, so
                                // crearopcionesPrueba's two dismiss calls act on the same dialog.
                                crearopcionesPrueba(tip,cdg,txt_01,txt_02,txt_03,txt_04,txt_05,edttxt_01,btn_01_ace,btn_02_can,alertDialog,alertDialog);
                                break;
                            case "2":
                                // Accept is hidden before leaving for Cliente_01, and this
                                // activity finishes so the back button does not return here.
                                btn_01_ace.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.codigo_mensaje_7), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(Prueba01_resultados.this,Cliente_01.class);
                                startActivity(intent);
                                alertDialog.dismiss();
                                finish();
                                break;
                            case "3":
                                // The code dialog closes but this activity stays on the results
                                // screen.
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_alum_03), Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                                break;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        dialogcargando.dismiss();
                    }
                }
                @Override
                public void onFailure(int TipoError, Header[] cabecera, String responseString, Throwable error) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dialogcargando.dismiss();
            // Offline, no request is sent and the code dialog stays open.
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

    /**
     * Runs a five-second countdown inside the code dialog, then opens Prueba01.
     * CountDownTimer(5000, 1000) calls onTick about once a second with the time left, and onFinish
     * once at the end.
     */
    private void crearopcionesPrueba(final String tip_cdg, String cdg,TextView txt_01, TextView txt_02, TextView txt_03,
                                     TextView txt_04, TextView txt_05, EditText edttxt_01, Button btn_01_ace,
                                     Button btn_02_can, AlertDialog dialog_codpru, AlertDialog alertDialog) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                String cuenta_atras = ".....";
                // Whole seconds left: 4980 ms gives 4980 / 1000 = 4, and 4 % 60 stays 4, so the
                // label reads "..... 4". Within five seconds the % 60 never changes the value.
                String formato = new DecimalFormat("0").format((millisUntilFinished / 1000) % 60);
                cuenta_atras = cuenta_atras +" "+ formato;
                // The input and both buttons stay hidden on every tick, so the code cannot be sent
                // again during the countdown.
                txt_01.setVisibility(View.GONE);
                edttxt_01.setVisibility(View.GONE);
                txt_02.setVisibility(View.VISIBLE);
                txt_03.setVisibility(View.VISIBLE);
                txt_04.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                btn_01_ace.setVisibility(View.GONE);
                btn_02_can.setVisibility(View.GONE);
                txt_05.setText(cuenta_atras);
            }

            public void onFinish() {
                // Passes on this activity's nom, niv and num extras, plus the code type ("1" for 7
                // characters, "2" for 8) as "cdg" and the code text as "cdg_txt".
                Intent intent = new Intent(Prueba01_resultados.this,Prueba01.class);
                intent.putExtra("nom",nom);
                intent.putExtra("niv",niv);
                intent.putExtra("oly",num);
                intent.putExtra("cdg",tip_cdg);
                intent.putExtra("cdg_txt",cdg);
                startActivity(intent);
                // dialog_codpru and alertDialog are the same dialog here, so the second dismiss
                // finds it already closed and does nothing.
                dialog_codpru.dismiss();
                finish();
                alertDialog.dismiss();
            }
        }.start();

    }
}
