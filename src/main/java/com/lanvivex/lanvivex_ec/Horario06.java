/*
 * Shows a timetable search screen with a search-mode spinner (spn_bus), an optional second spinner
 * (spn_car) and a RecyclerView of timetable rows. Picking a mode posts its position to the
 * timetable page, and the reply decides what happens next. Option 1 loads rows straight away, and
 * option 2 fills spn_car from the reply so that picking an entry there loads rows. Both loads go
 * through cargardatos, which fills the shared horarioeditList and binds a new AdapterHorarioEdit
 * to it. One loading dialog per request is passed along each path and is dismissed wherever that
 * path ends.
 */
package com.lanvivex.lanvivex_ec;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Horario06 extends AppCompatActivity {
    AppCompatSpinner spn_bus, spn_car;
    boolean revisarconexion;
    boolean conexionWb;

    //spinner
    String str_bus;
    /**
     * A new client is assigned on each spn_bus selection just before llenarspinnerbuscar runs, and
     * that method posts through this field, so the assignment must come first.
     */
    private AsyncHttpClient buscar;

    //Editar Horario
    RecyclerView recyclerViewEdit;
    AdapterHorarioEdit adapterEdit;
    /**
     * Created once in onCreate and shared with every adapter built in cargardatos. Loads only
     * append to it, so callers clear it before reloading.
     */
    ArrayList<HorarioEditar> horarioeditList;

    //inicio
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horario06);

        spn_bus = findViewById(R.id.horario06_00_spn_01_01);
        spn_car = findViewById(R.id.horario06_00_spn_02_02);

        recyclerViewEdit = findViewById(R.id.horario06_00_rclvw_01_03);
        recyclerViewEdit.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        horarioeditList = new ArrayList<>();


        String[] opciones = getResources().getStringArray(R.array.horario06_buscar_array);
        // Spinner rows use the indepen_spinner layout, with each option's text placed in
        // Txt_spinner_00.
        ArrayAdapter<String> adaptadorBus = new ArrayAdapter<>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, opciones);
        spn_bus.setAdapter(adaptadorBus);

        spn_bus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                conexionWb = Conexion.conexionWebWifiMobile(Horario06.this);
                if (conexionWb) {
                    // The spinner position is sent as text. Only "0", "1" and "2" have branches
                    // below; any other position still sends a request, but the reply is ignored by
                    // the default case.
                    str_bus = String.valueOf(position);
                    buscar = new AsyncHttpClient();
                    llenarspinnerbuscar(str_bus);
                } else {
                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Horario06.this);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts the mode with the query in the URL and reacts by the mode sent, not by the reply
     * content. For example, position 2 posts to pgn_horario() + "?cnsl=5_x@x_2" and then fills
     * spn_car from the body.
     */
    private void llenarspinnerbuscar(final String val_tem) {
        // This dialog is handed on to cargardatos or cargarspinnerbuscar, which dismiss it when
        // their own work ends.
        final AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(this);
        final String  pgn_horario = Web_pagina.pgn_horario()+ "?cnsl=5_x@x_" + val_tem;//opcion enviada desde sp:012
        buscar.post(pgn_horario, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int estado_web, Header[] headers, byte[] responseBody) {
                if (estado_web == 200) {
                    switch (val_tem) {
                        // Option 0 loads nothing and only hides the second spinner and the list.
                        case "0":
                            spn_car.setVisibility(View.GONE);//cambio visual
                            recyclerViewEdit.setVisibility(View.GONE);
                            cargandoDatos.dismiss();//finaliza la ruedita de carga
                            break;
                        case "1":
                            spn_car.setVisibility(View.GONE);
                            // The list is non-empty only after a cargardatos reply filled it, and
                            // that same reply set adapterEdit, so the notify call below always has
                            // an adapter.
                            if (horarioeditList != null && !horarioeditList.isEmpty()) {
                                horarioeditList.clear();
                                // Option 1 passes "1" itself as the id with command "6", so
                                // cargardatos sends cnsl "6_x@x_1_m@m_3".
                                cargardatos(val_tem, "6", str_bus, cargandoDatos);
                                adapterEdit.notifyDataSetChanged();
                            } else {
                                cargardatos(val_tem, "6", str_bus, cargandoDatos);
                            }
                            break;
                        case "2"://nombres
                            // The body is read as a JSON array of objects carrying nom_buscar and
                            // id_buscar.
                            cargarspinnerbuscar(new String(responseBody), cargandoDatos);
                            recyclerViewEdit.setVisibility(View.GONE);
                            spn_car.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A success callback with a status other than 200 only hides the second
                    // spinner.
                    spn_car.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a failed request the dialog is closed and a retry toast is shown, and both
                // spinners keep their state.
                cargandoDatos.dismiss();
                Toast.makeText(Horario06.this.getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds two lists in step: index 0 of each is a placeholder, and index i+1 comes from the
     * i-th JSON object. A spinner position therefore picks the matching id by index. For a
     * two-object reply, the names list is [prompt, name0, name1] and the ids list is [prompt id,
     * id0, id1].
     */
    private void cargarspinnerbuscar(final String json, final AlertDialog cargandoDatos) {
        ArrayList<Buscar> listaug = new ArrayList<>();
        ArrayList<Buscar_id> listajg_2 = new ArrayList<>();

        try {
            // This local buscar is a Buscar item and hides the AsyncHttpClient field of the same
            // name inside this method.
            Buscar buscar = new Buscar();
            buscar.setNom_buscar(getResources().getString(R.string.seleccionar_docente));
            buscar.setId_buscar();
            listaug.add(buscar);

            JSONArray jsonarray = new JSONArray(json);
            Buscar horell;
            for (int i = 0; i < jsonarray.length(); i++) {
                horell = new Buscar();
                horell.setNom_buscar(jsonarray.getJSONObject(i).getString("nom_buscar"));
                listaug.add(horell);
            }

            Buscar_id buscar_id = new Buscar_id();
            buscar_id.setId_buscar(getResources().getString(R.string.seleccionar_docente_id));
            buscar_id.setNom_buscar();
            listajg_2.add(buscar_id);

            // The same text is parsed a second time, and both loops walk the array in the same
            // order, which keeps the two lists index-aligned.
            JSONArray jsonarray_2 = new JSONArray(json);

            Buscar_id buscar_id_2;
            for (int i = 0; i < jsonarray_2.length(); i++) {
                buscar_id_2 = new Buscar_id();
                buscar_id_2.setId_buscar(jsonarray_2.getJSONObject(i).getString("id_buscar"));
                listajg_2.add(buscar_id_2);
            }

            // The dialog is closed here but kept captured, and the listener below shows it again
            // for each later pick.
            cargandoDatos.dismiss();
            ArrayAdapter<Buscar> semanalistas = new ArrayAdapter<>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, listaug);
            spn_car.setAdapter(semanalistas);

            //si es diferente de 0 completa el spinner
            spn_car.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder prompt, so picking it hides the list and
                    // triggers no load.
                    if (position > 0) {
                        if (horarioeditList != null && !horarioeditList.isEmpty()) {
                            horarioeditList.clear();
                            cargandoDatos.show();
                            // Command "7" is sent with the id entry at the same index as the
                            // picked name, giving cnsl "7_x@x_" + that entry's text + "_m@m_3".
                            // str_bus is carried into every row as bus.
                            cargardatos(listajg_2.get(position).toString(), "7", str_bus, cargandoDatos);
                            adapterEdit.notifyDataSetChanged();
                        } else {
                            cargandoDatos.show();
                            cargardatos(listajg_2.get(position).toString(), "7", str_bus, cargandoDatos);
                        }
                    } else {
                        cargandoDatos.dismiss();
                        recyclerViewEdit.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });


        } catch (Exception e) {
            // Bad JSON or a missing key lands here before the adapter and listener are set, so
            // spn_car keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Checks the connection again because this also runs later from spn_car picks. It then sends a
     * GET with cnsl built from cmd and id, and turns each element of datosarray into a
     * HorarioEditar row.
     */
    private void cargardatos(String id, String cmd, String bus, AlertDialog cargandoDatos) {
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if (conexionWb) {
            // For example, cmd "7" and id "12" give "7_x@x_12_m@m_3".
            String consulta = cmd + "_x@x_" + id + "_m@m_3";
            final String cambiar = Web_pagina.pgn_horario();//dir web

            final AsyncHttpClient clienteHorario = new AsyncHttpClient();
            final RequestParams parametroHorario = new RequestParams();
            parametroHorario.put("cnsl", consulta);
            // Unlike the POST above, the query goes as a request parameter on a GET.
            clienteHorario.get(cambiar, parametroHorario, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int estado_web, Header[] headers, String responsestring) {
                    if (estado_web == 200) {
                        try {
                            // The reply must be an object with a boolean success and, when that is
                            // true, an array datosarray. A missing key throws JSONException, which
                            // is caught below.
                            JSONObject jsonObject = new JSONObject(responsestring);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONArray jsonArray = jsonObject.getJSONArray("datosarray");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    //las claves de cada elemento llevan el indice empezando en 1
                                    String  ind = String.valueOf(i + 1);
                                    String matnom  = object.getString("matnom_" + ind);
                                    String matnum  = object.getString("matnum_" + ind);
                                    String curnom  = object.getString("curnom_" + ind);
                                    String curobs  = object.getString("curobs_" + ind);
                                    String curnum  = object.getString("curnum_" + ind);
                                    String hornom  = object.getString("hornom_" + ind);
                                    String horobs  = object.getString("horobs_" + ind);
                                    String hortip  = object.getString("hortip_" + ind);
                                    String hornum  = object.getString("hornum_" + ind);
                                    String docnom  = object.getString("docnom_" + ind);
                                    String docnum  = object.getString("docnum_" + ind);
                                    String fecini  = object.getString("fecini_" + ind);
                                    String fecfin  = object.getString("fecfin_" + ind);
                                    String estnum  = object.getString("estnum_" + ind);
                                    String chmnum  = object.getString("chmnum_" + ind);
                                    // JSON values fill the constructor in order: matnom to
                                    // materia, curobs to ubi_cur, docnum to nomdoc_num, estnum to
                                    // estad, and so on, with bus last.
                                    HorarioEditar horarioEditar = new HorarioEditar(matnom,
                                            matnum,
                                            curnom,
                                            curobs,
                                            curnum,
                                            hornom,
                                            horobs,
                                            hortip,
                                            hornum,
                                            docnom,
                                            docnum,
                                            fecini,
                                            fecfin,
                                            estnum,
                                            chmnum,
                                            bus);

                                    horarioeditList.add(horarioEditar);
                                    // The list becomes visible only when at least one row arrives;
                                    // an empty datosarray leaves its visibility unchanged.
                                    recyclerViewEdit.setVisibility(View.VISIBLE);
                                }
                                cargandoDatos.dismiss();
                            } else {
                                cargandoDatos.dismiss();
                                Toast.makeText(Horario06.this.getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                            // A new adapter is bound after every parsed reply, even when success
                            // is false, and it always wraps the same list object.
                            adapterEdit = new AdapterHorarioEdit(Horario06.this, horarioeditList);
                            recyclerViewEdit.setAdapter(adapterEdit);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(Horario06.this.getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    cargandoDatos.dismiss();
                    Toast.makeText(Horario06.this.getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // With no connection, the dialog is closed before the connection helper is called.
            cargandoDatos.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
        }
    }

}
