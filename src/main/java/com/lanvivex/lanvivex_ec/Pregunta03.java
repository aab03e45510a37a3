/*
 * Lists questions fetched from a server, filtered through a chain of selections that depends on
 * the "niv" extra ("2", "3" or "4"). The type spinner either fills a second spinner (spn_listpre)
 * by HTTP, or goes straight to the radio group. For type "5" under niv "2" it also opens a theme
 * and subtheme cascade. Each selection stores its value in a shared field (str_tipo, str_listpre,
 * str_tem, str_subtem, str_rdb); a radio check reads them all to build the "cnsl" parameter for
 * cargardatos, which fills preguntaslist and builds adapterPreg. btn_01 then pages through
 * cargardatosSegundavez, which needs adapterPreg to already exist.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pregunta03 extends AppCompatActivity {
    /**
     * Latest result of Conexion.conexionWebWifiMobile. It is refreshed on every type-spinner
     * selection and at the start of both loaders, so each request path checks connectivity at that
     * moment.
     */
    boolean conexionWb;
    boolean revisarconexion;
    /**
     * Shared client for the spinner-filling POSTs. A new one is created in the type-spinner
     * listener just before each llenarspinner* call. llenarspinnertemsub reuses whichever instance
     * that listener last created, so the theme cascade relies on a type already being selected.
     */
    private AsyncHttpClient preguntas;
    /**
     * rdbtn_03 is only looked up in the niv "4" branch, and only the niv "4" branch of the radio
     * listener reads it.
     */
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03;
    RadioGroup rdg_01;
    /**
     * Shared filter state read by the radio and button listeners. str_tipo is the type-spinner
     * position as text, or "" after a reset. str_listpre is the id from the second spinner, "0"
     * for its placeholder. str_tem and str_subtem are "0" when no theme or subtheme filter
     * applies. str_rdb is "1", "2" or "3" from the radio group, or "" when cleared.
     */
    String nom, niv, num, str_tipo, cur, str_listpre, str_rdb, str_tem, str_subtem, val6;
    AppCompatSpinner spn_tipo, spn_listpre, spn_tem, spn_subt;
    Button btn_01;
    RelativeLayout rltlyt_01, rltlyt_02;
    TextView txt_msj, txt_01, txt_02, txt_03, txt_04;
    RecyclerView recyclerViewPreg;
    /**
     * One list instance for the whole activity. Each adapterPreg built in cargardatos wraps it, so
     * clear() and add() elsewhere change what the adapter shows.
     */
    ArrayList<PreguntasListado> preguntaslist;
    /**
     * Rebuilt on each successful first-page response in cargardatos. Paging only notifies the
     * existing instance and never replaces it.
     */
    AdapterPreguntaList adapterPreg;
    ScrollView scrv_01;
    /**
     * Size of preguntaslist when btn_01 was pressed. It is sent to the server as the paging
     * offset, and cargardatosSegundavez uses it as the base for the numbered JSON keys.
     */
    int start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta03);
        // Every view is bound before any listener is attached, because the listeners change these
        // views' visibility directly.
        btn_01 = findViewById(R.id.pregunta03_01_btn_01_05);
        spn_tipo = findViewById(R.id.pregunta03_01_spn_01_01);
        spn_listpre = findViewById(R.id.pregunta03_01_spn_02_02);
        spn_tem = findViewById(R.id.pregunta03_01_spn_03_03);
        spn_subt = findViewById(R.id.pregunta03_01_spn_03_03a);
        recyclerViewPreg = findViewById(R.id.pregunta03_01_rclvw_01_04);
        rltlyt_01 = findViewById(R.id.pregunta03_01_rltlyt_01_04);
        rltlyt_02 = findViewById(R.id.pregunta03_01_rltlyt_02_05);
        scrv_01 = findViewById(R.id.scrlwm_txt_01);

        rdg_01 = findViewById(R.id.pregunta03_01_rdg_01_07);
        rdbtn_01= findViewById(R.id.pregunta03_01_rdbtn_01_08);
        rdbtn_02= findViewById(R.id.pregunta03_01_rdbtn_02_09);

        txt_01 = findViewById(R.id.pregunta03_01_txt_01_01a);
        txt_02 = findViewById(R.id.pregunta03_01_txt_02_02);
        txt_03 = findViewById(R.id.pregunta03_01_txt_02_02b);
        txt_04 = findViewById(R.id.pregunta03_01_txt_02_02a);
        txt_msj = findViewById(R.id.pregunta03_01_txt_03_03);

        // A vertical, non-reversed list. Each adapter set later in cargardatos draws its rows
        // through this layout manager.
        recyclerViewPreg.setLayoutManager(new LinearLayoutManager(Pregunta03.this, LinearLayoutManager.VERTICAL, false));

        // Created empty and never reassigned, so every later null check on it passes. Only the
        // response handlers of cargardatos and cargardatosSegundavez add to it.
        preguntaslist = new ArrayList<PreguntasListado>();

        // The launching intent carries nom, niv and the "oly" extra stored in num. niv picks which
        // spinner setup and which query codes are used for the whole screen.
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        num = intent.getStringExtra("oly");
        //VALOR DE SEPARADOR
        val6 = "_m@m_";
        //VALOR DE LA FILTRACION POR TEMATICA
        str_tem = "0";
        str_subtem = "0";

        // Only "2", "3" and "4" attach an adapter and listener to spn_tipo. Any other niv value
        // leaves the type spinner unset.
        switch (niv){
            case "4":
                rdbtn_03 = findViewById(R.id.pregunta03_01_rdbtn_03_10);

                // Entry 2 of the resource array is replaced with nom, so position 2 in the
                // listener below is the entry showing the passed-in name. That position skips the
                // second spinner and goes straight to the radio group.
                String[] arrayspinneroalu = getResources().getStringArray(R.array.preguntas03_listpreg_array_alu);

                arrayspinneroalu[2] = nom;

                ArrayAdapter<String> arrayspinneradapteralu = new ArrayAdapter<String>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, arrayspinneroalu);

                spn_tipo.setAdapter(arrayspinneradapteralu);

                // Position 1 loads the second spinner, position 2 opens the radio group directly,
                // and any other position hides the result views and clears the type and radio
                // state.
                spn_tipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Connectivity is rechecked on every selection. When offline, only
                        // conexionComprobarSegundaVez runs and all visibility and state stays as
                        // it was.
                        conexionWb = Conexion.conexionWebWifiMobile(Pregunta03.this);

                        if (conexionWb == true){
                            if(position == 1){
                                // str_tipo becomes "1". The radio listener maps that value to
                                // query code "14" for niv "4".
                                str_tipo = String.valueOf(position);
                                //ASYNC HTTP CLIENT DECLARACION
                                preguntas = new AsyncHttpClient();

                                // Sends the request with cnsl code 13. The response fills
                                // spn_listpre through cargarspinnerpreguntasdoc with course
                                // placeholder labels.
                                llenarspinnerpreguntasalu(str_tipo, num);

                                // With the second spinner path, only rdbtn_01 and rdbtn_02 can be
                                // chosen. The rdbtn_03 branch of the radio listener handles only
                                // str_tipo "2".
                                rdbtn_03.setVisibility(View.GONE);
                            }
                            else if(position == 2){
                                // The results view is hidden and the radio group cleared. Because
                                // nothing stays checked, the user must pick again, and that new
                                // check fires the query for str_tipo "2".
                                rltlyt_01.setVisibility(View.VISIBLE);
                                rdg_01.setVisibility(View.VISIBLE);
                                // clearCheck also triggers the radio listener with nothing
                                // checked. That call matches none of its isChecked branches, so it
                                // sends no request.
                                rdg_01.clearCheck();

                                str_tipo = String.valueOf(position);

                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                txt_msj.setVisibility(View.GONE);

                                spn_listpre.setVisibility(View.GONE);

                                // rdbtn_03 is shown only for this type, the only one whose radio
                                // listener branch uses str_rdb "3" (query code "16").
                                rdbtn_03.setVisibility(View.VISIBLE);
                            }
                            else{
                                btn_01.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);

                                rdg_01.clearCheck();

                                spn_listpre.setVisibility(View.GONE);

                                // Clearing str_tipo and str_rdb means a later button press matches
                                // no case in btn_01's switch and sends nothing.
                                str_tipo = "";
                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);

                                rdbtn_03.setVisibility(View.GONE);
                            }
                        }
                        else {
                            // The returned flag is only stored in revisarconexion. No state or
                            // visibility changes when offline.
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta03.this);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;

            case "3":
                // cur is read only for niv "3". Its cnsl strings append cur after val6, and
                // llenarspinnerpreguntasdoc sends it as a top-level segment.
                cur = intent.getStringExtra("cur");

                String[] arrayspinnero = getResources().getStringArray(R.array.preguntas03_listpreg_array_doc);

                // Entry 2 becomes nom, matching the position-2 branch that skips the second
                // spinner.
                arrayspinnero[2] = nom;

                ArrayAdapter<String> arrayspinneradapter = new ArrayAdapter<String>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, arrayspinnero);

                spn_tipo.setAdapter(arrayspinneradapter);

                spn_tipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        conexionWb = Conexion.conexionWebWifiMobile(Pregunta03.this);

                        if (conexionWb == true){
                            if(position == 1){
                                str_tipo = String.valueOf(position);
                                //ASYNC HTTP CLIENT DECLARACION
                                preguntas = new AsyncHttpClient();

                                // Sends the request with cnsl code 10 built from cur, num and the
                                // type. The reply fills spn_listpre with student placeholder
                                // labels.
                                llenarspinnerpreguntasdoc(str_tipo, cur, num);
                            }
                            else if(position == 2){
                                // Position 2 works like the niv "4" case but has no third radio
                                // button to show. The radio listener then queries with code "12"
                                // and num.
                                rltlyt_01.setVisibility(View.VISIBLE);
                                rdg_01.setVisibility(View.VISIBLE);
                                rdg_01.clearCheck();

                                str_tipo = String.valueOf(position);

                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                txt_msj.setVisibility(View.GONE);

                                spn_listpre.setVisibility(View.GONE);
                            }
                            else{
                                btn_01.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);

                                rdg_01.clearCheck();

                                spn_listpre.setVisibility(View.GONE);

                                // Resets str_tipo and str_rdb so neither the radio listener nor
                                // btn_01 can build a query from stale values.
                                str_tipo = "";
                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                            }
                        }
                        else {
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta03.this);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;

            case "2":
                // Index in the niv "2" array that is replaced by nom. The listener's position 4
                // therefore goes straight to the radio group and queries by num instead of a
                // second-spinner id.
                int coun = 4;

                String[] arrayspinnerp = getResources().getStringArray(R.array.preguntas03_listpreg_array);

                arrayspinnerp[coun] = nom;

                ArrayAdapter<String> arrayspinneradapterp = new ArrayAdapter<String>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, arrayspinnerp);

                spn_tipo.setAdapter(arrayspinneradapterp);

                spn_tipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        conexionWb = Conexion.conexionWebWifiMobile(Pregunta03.this);

                        if (conexionWb == true){
                            // Positions 1, 2, 3 and 5 each make a new client and ask
                            // llenarspinnerpreguntas for the second spinner. The position value is
                            // both str_tipo and the val_tem segment of that request.
                            if(position == 1){
                                //ASYNC HTTP CLIENT DECLARACION
                                preguntas = new AsyncHttpClient();

                                str_tipo = String.valueOf(position);

                                // For "1", the reply lists entries with student placeholder
                                // labels. The later radio query uses code "3" with the chosen id.
                                llenarspinnerpreguntas(str_tipo);
                            }
                            else if(position == 2){
                                //ASYNC HTTP CLIENT DECLARACION
                                preguntas = new AsyncHttpClient();

                                str_tipo = String.valueOf(position);

                                // For "2", the reply lists entries with teacher placeholder
                                // labels. The later radio query uses code "6".
                                llenarspinnerpreguntas(str_tipo);
                            }
                            else if(position == 3){
                                //ASYNC HTTP CLIENT DECLARACION
                                preguntas = new AsyncHttpClient();

                                str_tipo = String.valueOf(position);

                                // For "3", the reply lists entries with course placeholder labels.
                                // The later radio query uses code "7".
                                llenarspinnerpreguntas(str_tipo);
                            }
                            else if(position == 4){
                                // Position 4 needs no second spinner. It hides the list, the count
                                // bar and the theme controls, then shows the radio group, whose
                                // query uses code "8" with num.
                                rltlyt_01.setVisibility(View.VISIBLE);
                                rdg_01.setVisibility(View.VISIBLE);
                                rdg_01.clearCheck();

                                str_tipo = String.valueOf(position);

                                recyclerViewPreg.setVisibility(View.GONE);
                                spn_listpre.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                txt_msj.setVisibility(View.GONE);

                                scrv_01.setVisibility(View.GONE);
                                spn_tem.setVisibility(View.GONE);
                                spn_subt.setVisibility(View.GONE);
                            }
                            else if(position == 5){
                                //ASYNC HTTP CLIENT DECLARACION
                                preguntas = new AsyncHttpClient();

                                str_tipo = String.valueOf(position);

                                // For "5", selecting an entry in the second spinner starts the
                                // theme and subtheme cascade through llenarspinnertemsub, and the
                                // radio query uses code "9".
                                llenarspinnerpreguntas(str_tipo);
                            }
                            else{
                                // Full reset for position 0 or unknown positions. str_listpre is
                                // set to "", str_tem and str_subtem go back to "0", and all theme
                                // controls are hidden.
                                rltlyt_01.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);

                                rdg_01.clearCheck();

                                btn_01.setVisibility(View.GONE);

                                spn_listpre.setVisibility(View.GONE);

                                scrv_01.setVisibility(View.GONE);
                                spn_tem.setVisibility(View.GONE);
                                spn_subt.setVisibility(View.GONE);

                                str_tipo = "";
                                str_listpre = "";
                                str_tem = "0";
                                str_subtem = "0";
                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                            }
                        }
                        else {
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta03.this);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;
        }

        // Runs after any check change. The checked button sets str_rdb and the txt_02 label, then
        // str_tipo (under the current niv) picks the query code and the id passed to cargardatos.
        // The radio index i is not used; the isChecked calls decide the branch.
        rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (niv){
                case "2":
                    // When the list already holds items, it is cleared and ini "4" is sent;
                    // otherwise ini "1" is sent. The leading ini value is the only thing that
                    // tells a reload from a first load in the request.
                    if(rdbtn_01.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        // str_rdb is set before the switch because every cargardatos call below
                        // passes it as the third cnsl segment.
                        str_rdb = "1";
                        txt_02.setText(getResources().getString(R.string.premium));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "1":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                // adapterPreg is expected to exist here, built by an earlier
                                // cargardatos response. notifyDataSetChanged right after clear()
                                // shows an empty list while the new request runs asynchronously.
                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Example: str_listpre "7" and a premium check with a
                                    // non-empty list give cnsl "3_x@x_1_x@x_1_x@x_7_m@m_4".
                                    cargardatos(str_listpre,"3", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre,"3", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Same pattern as type "1", with query code "6" and the
                                    // teacher id chosen in spn_listpre.
                                    cargardatos(str_listpre,"6", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre,"6", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "3":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Same pattern, with query code "7" and the course id chosen
                                    // in spn_listpre.
                                    cargardatos(str_listpre,"7", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre,"7", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "4":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Type "4" never filled spn_listpre, so num goes in the id
                                    // segment instead of str_listpre.
                                    cargardatos(num,"8", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num,"8", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "5":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                // The depth of the type "5" filter decides the first argument. "1"
                                // sends only the list id, "2" adds the theme, and "3" adds the
                                // subtheme. If str_listpre is "0", none of the three branches
                                // matches and no request is sent.
                                if (str_listpre.equals("0") == false && str_tem.equals("0") == true && str_subtem.equals("0") == true){
                                    if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                        preguntaslist.clear();

                                        // Here the extra filter fields follow the ini flag inside
                                        // the val6-joined tail. Example: str_listpre "12" on a
                                        // reload gives ini "4_m@m_12".
                                        cargardatos("1","9", str_rdb, str_tipo, "4" + val6 + str_listpre);

                                        adapterPreg.notifyDataSetChanged();
                                    }
                                    else{
                                        cargardatos("1","9", str_rdb, str_tipo, "1" + val6 + str_listpre);
                                    }
                                }
                                else if (str_listpre.equals("0") == false && str_tem.equals("0") == false && str_subtem.equals("0") == true){
                                    if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                        preguntaslist.clear();

                                        // Example: str_listpre "12", str_tem "4" and str_rdb "1"
                                        // on a first load produce cnsl
                                        // "9_x@x_5_x@x_1_x@x_2_m@m_1_m@m_12_m@m_4".
                                        cargardatos("2","9", str_rdb, str_tipo, "4" + val6 + str_listpre + val6 + str_tem);

                                        adapterPreg.notifyDataSetChanged();
                                    }
                                    else {
                                        cargardatos("2","9", str_rdb, str_tipo, "1" + val6 + str_listpre + val6 + str_tem);
                                    }
                                }
                                else if (str_listpre.equals("0") == false && str_tem.equals("0") == false){
                                    if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                        preguntaslist.clear();

                                        cargardatos("3","9", str_rdb, str_tipo, "4" + val6 + str_listpre + val6 + str_tem + val6 + str_subtem);

                                        adapterPreg.notifyDataSetChanged();
                                    }
                                    else {
                                        cargardatos("3","9", str_rdb, str_tipo, "1" + val6 + str_listpre + val6 + str_tem + val6 + str_subtem);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    else if(rdbtn_02.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        // "2" goes into the third cnsl segment of every query below. The query
                        // codes, ids and ini flags are the same as in the rdbtn_01 branch.
                        str_rdb = "2";
                        txt_02.setText(getResources().getString(R.string.basica));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "1":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(str_listpre,"3", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre,"3", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(str_listpre,"6", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre,"6", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "3":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(str_listpre,"7", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre,"7", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "4":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(num,"8", str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num,"8", str_rdb, str_tipo, "1");
                                }
                                break;
                            case "5":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                // Same three filter depths as in the rdbtn_01 branch, decided by
                                // whether str_tem and str_subtem still hold "0".
                                if (str_listpre.equals("0") == false && str_tem.equals("0") == true && str_subtem.equals("0") == true){
                                    if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                        preguntaslist.clear();

                                        cargardatos("1","9", str_rdb, str_tipo, "4" + val6 + str_listpre);

                                        adapterPreg.notifyDataSetChanged();
                                    }
                                    else{
                                        cargardatos("1","9", str_rdb, str_tipo, "1" + val6 + str_listpre);
                                    }
                                }
                                else if (str_listpre.equals("0") == false && str_tem.equals("0") == false && str_subtem.equals("0") == true){
                                    if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                        preguntaslist.clear();

                                        cargardatos("2","9", str_rdb, str_tipo, "4" + val6 + str_listpre + val6 + str_tem);

                                        adapterPreg.notifyDataSetChanged();
                                    }
                                    else {
                                        cargardatos("2","9", str_rdb, str_tipo, "1" + val6 + str_listpre + val6 + str_tem);
                                    }
                                }
                                else if (str_listpre.equals("0") == false && str_tem.equals("0") == false){
                                    if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                        preguntaslist.clear();

                                        cargardatos("3","9", str_rdb, str_tipo, "4" + val6 + str_listpre + val6 + str_tem + val6 + str_subtem);

                                        adapterPreg.notifyDataSetChanged();
                                    }
                                    else {
                                        cargardatos("3","9", str_rdb, str_tipo, "1" + val6 + str_listpre + val6 + str_tem + val6 + str_subtem);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;

                // For niv "3", only types "1" and "2" query. Both append cur after the ini flag.
                case "3":
                    if(rdbtn_01.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        str_rdb = "1";
                        txt_02.setText(getResources().getString(R.string.premium));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "1":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Type "1" sends the student id from spn_listpre with code
                                    // "11". Example: id "5", cur "3", reload gives cnsl
                                    // "11_x@x_1_x@x_1_x@x_5_m@m_4_m@m_3".
                                    cargardatos(str_listpre, "11" , str_rdb, str_tipo, "4" + val6 + cur);

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre, "11", str_rdb, str_tipo, "1" + val6 + cur);
                                }
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Type "2" has no second spinner, so num fills the id segment,
                                    // with code "12".
                                    cargardatos(num, "12" , str_rdb, str_tipo, "4" + val6 + cur);

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num, "12", str_rdb, str_tipo, "1" + val6 + cur);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    else if(rdbtn_02.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        // The basic radio sends the same codes as rdbtn_01 for niv "3", with only
                        // str_rdb "2" differing.
                        str_rdb = "2";
                        txt_02.setText(getResources().getString(R.string.basica));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "1":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(str_listpre, "11" , str_rdb, str_tipo, "4" + val6 + cur);

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre, "11", str_rdb, str_tipo, "1" + val6 + cur);
                                }
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(num, "12" , str_rdb, str_tipo, "4" + val6 + cur);

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num, "12", str_rdb, str_tipo, "1" + val6 + cur);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;

                // For niv "4", type "1" sends the course id chosen from spn_listpre with code "14"
                // and appends num. Type "2" uses num as the id, with code "15".
                case "4":
                    if(rdbtn_01.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        str_rdb = "1";
                        txt_02.setText(getResources().getString(R.string.premium));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "1":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Example: course id "9", num "2", first load gives cnsl
                                    // "14_x@x_1_x@x_1_x@x_9_m@m_1_m@m_2".
                                    cargardatos(str_listpre, "14" , str_rdb, str_tipo, "4" + val6 + num);

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre, "14", str_rdb, str_tipo, "1" + val6 + num);
                                }
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    // Unlike the type "1" query, no extra field follows the ini
                                    // flag here.
                                    cargardatos(num, "15" , str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num, "15", str_rdb, str_tipo, "1");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    else if(rdbtn_02.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        str_rdb = "2";
                        txt_02.setText(getResources().getString(R.string.basica));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "1":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(str_listpre, "14" , str_rdb, str_tipo, "4" + val6 + num);

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(str_listpre, "14", str_rdb, str_tipo, "1" + val6 + num);
                                }
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(num, "15" , str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num, "15", str_rdb, str_tipo, "1");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    else if(rdbtn_03.isChecked()){
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        // str_rdb "3" selects query code "16" here and in btn_01's paging. Only
                        // type "2" handles it.
                        str_rdb = "3";
                        txt_02.setText(getResources().getString(R.string.rechazada));

                        txt_msj.setVisibility(View.GONE);

                        switch (str_tipo){
                            case "0":
                                recyclerViewPreg.setVisibility(View.GONE);
                                rltlyt_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                txt_msj.setVisibility(View.GONE);
                                break;
                            case "2":
                                recyclerViewPreg.setVisibility(View.VISIBLE);

                                txt_msj.setVisibility(View.GONE);

                                if (preguntaslist != null && !preguntaslist.isEmpty()) {
                                    preguntaslist.clear();

                                    cargardatos(num, "16" , str_rdb, str_tipo, "4");

                                    adapterPreg.notifyDataSetChanged();
                                }
                                else{
                                    cargardatos(num, "16", str_rdb, str_tipo, "1");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        });

        // Requests the next page for the current filters. start is the number of items already
        // shown and goes last in the ini tail after the paging flag "2". The codes and ids mirror
        // those the radio listener used for the first page.
        btn_01.setOnClickListener(view -> {
            // Taken at press time. cargardatosSegundavez uses this value again in its response
            // handler to number the JSON keys, so pressing again before a reply arrives moves the
            // base for both requests.
            start = preguntaslist.size();

            switch (niv){
                case "2":
                    switch (str_tipo){
                        case "1":
                            // Example: str_listpre "7", str_rdb "2" and 20 items give cnsl
                            // "3_x@x_1_x@x_2_x@x_7_m@m_2_m@m_20".
                            cargardatosSegundavez(str_listpre,"3", str_rdb, str_tipo, "2" + val6 + start);
                            break;
                        case "2":
                            cargardatosSegundavez(str_listpre,"6", str_rdb, str_tipo, "2" + val6 + start);
                            break;
                        case "3":
                            cargardatosSegundavez(str_listpre,"7", str_rdb, str_tipo, "2" + val6 + start);
                            break;
                        case "4":
                            cargardatosSegundavez(num,"8", str_rdb, str_tipo, "2" + val6 + start);
                            break;
                        case "5":
                            // The same three filter depths as the first load. Each depth puts
                            // start after its own filter fields, so the offset is always the last
                            // val6 field.
                            if (str_listpre.equals("0") == false && str_tem.equals("0") == true && str_subtem.equals("0") == true){
                                cargardatosSegundavez("1","9", str_rdb, str_tipo, "2" + val6 + str_listpre + val6 + start);
                            }
                            else if (str_listpre.equals("0") == false && str_tem.equals("0") == false && str_subtem.equals("0") == true){
                                cargardatosSegundavez("2","9", str_rdb, str_tipo, "2" + val6 + str_listpre + val6 + str_tem + val6 + start);
                            }
                            else if (str_listpre.equals("0") == false && str_tem.equals("0") == false){
                                cargardatosSegundavez("3","9", str_rdb, str_tipo, "2" + val6 + str_listpre + val6 + str_tem + val6 + str_subtem + val6 + start);
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case "3":
                    switch (str_tipo){
                        case "1":
                            // For niv "3", cur sits between the paging flag and start, in the same
                            // order as on the first load.
                            cargardatosSegundavez(str_listpre, "11" , str_rdb, str_tipo, "2" + val6 + cur + val6 + start);
                            break;
                        case "2":
                            cargardatosSegundavez(num, "12" , str_rdb, str_tipo, "2" + val6 + cur + val6 + start);
                            break;
                        default:
                            break;
                    }
                    break;

                case "4":
                    switch (str_tipo){
                        case "1":
                            // num sits between the paging flag and start, matching the first-load
                            // tail for code "14".
                            cargardatosSegundavez(str_listpre, "14" , str_rdb, str_tipo, "2" + val6 + num + val6 + start);
                            break;
                        case "2":
                            // Type "2" pages with code "16" when the third radio is checked and
                            // "15" otherwise, the same split the radio listener used for the first
                            // page.
                            cargardatosSegundavez(num, str_rdb.equals("3") ? "16" : "15" , str_rdb, str_tipo, "2" + val6 + start);
                            break;
                        case "3":
                            cargardatosSegundavez(num, "16" , str_rdb, str_tipo, "2" + val6 + start);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Fills spn_listpre for niv "2". It shows a loading dialog and POSTs the cnsl value in the
     * query string, with val_tem as the last segment. On a 200 reply, cargarspinnerpreguntas
     * parses the body and dismisses the dialog.
     */
    private void llenarspinnerpreguntas(String val_tem){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta03.this);

        // Example: val_tem "3" gives cnsl "1_x@x_1_x@x_1_x@x_3" appended to the page address.
        final String webUrl = Web_pagina.pgn_cargarpregunt() + "?cnsl=1_x@x_1_x@x_1_x@x_" + val_tem;

        preguntas.post(webUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    // val_tem picks the placeholder text and placeholder id for entry 0 of the
                    // second spinner. The same value is passed on as tipostr, so the spinner's own
                    // listener knows which flow it belongs to.
                    switch (val_tem){
                        case "0":
                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.GONE);
                            rdg_01.clearCheck();

                            txt_msj.setVisibility(View.GONE);
                            dialogcargando.dismiss();
                            break;
                        case "1":
                            // The spinner adapter is set inside this call, so it becomes visible
                            // only after parsing. The results list stays hidden until a radio
                            // choice triggers a query.
                            cargarspinnerpreguntas(new String(responseBody), getResources().getString(R.string.seleccionar_alumno), getResources().getString(R.string.seleccionar_alumno_id), val_tem, dialogcargando);

                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            cargarspinnerpreguntas(new String(responseBody), getResources().getString(R.string.seleccionar_docente), getResources().getString(R.string.seleccionar_docente_id), val_tem, dialogcargando);

                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            cargarspinnerpreguntas(new String(responseBody), getResources().getString(R.string.seleccionar_curso), getResources().getString(R.string.seleccionar_curso_id), val_tem, dialogcargando);

                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.VISIBLE);
                            break;
                        case "5":
                            // Type "5" pairs the category label with the theme placeholder id. Its
                            // tipostr "5" makes a later selection start the theme request.
                            cargarspinnerpreguntas(new String(responseBody), getResources().getString(R.string.seleccionar_categoria), getResources().getString(R.string.seleccionar_tema_id), val_tem, dialogcargando);

                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                else {
                    // Reached only for a successful response with a status other than 200. The
                    // second spinner is hidden so no stale entries stay selectable.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();

                    spn_listpre.setVisibility(View.GONE);
                    dialogcargando.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On network or HTTP errors, only a toast appears and the dialog is closed. The
                // spinners keep their previous state.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                dialogcargando.dismiss();
            }
        });

    }

    /**
     * Fills spn_listpre for niv "3". cur, num and the type are joined with "_x@x_" after code 10,
     * and only type "1" parses the reply.
     */
    private void llenarspinnerpreguntasdoc(String val_tem, String val_cur, String val_num){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta03.this);

        // Example: cur "3", num "8", type "1" give webparam "3_x@x_8_x@x_1", and the final cnsl
        // value is "10_x@x_3_x@x_8_x@x_1".
        String webparam = val_cur + "_x@x_" + val_num + "_x@x_"+ val_tem;

        final String webUrl = Web_pagina.pgn_cargarpregunt() + "?cnsl=10_x@x_" + webparam;

        preguntas.post(webUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    switch (val_tem){
                        case "0":
                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.GONE);
                            rdg_01.clearCheck();

                            txt_msj.setVisibility(View.GONE);
                            dialogcargando.dismiss();
                            break;
                        case "1":
                            // The student placeholder and its id go into entry 0. tipostr "1" is
                            // the only case cargarspinnerpreguntasdoc's listener acts on.
                            cargarspinnerpreguntasdoc(new String(responseBody), getResources().getString(R.string.seleccionar_alumno), getResources().getString(R.string.seleccionar_alumno_id), val_tem, dialogcargando);

                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();

                    spn_listpre.setVisibility(View.GONE);

                    dialogcargando.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                dialogcargando.dismiss();
            }
        });

    }

    /**
     * Fills spn_listpre for niv "4". A literal "1" segment comes before num and the type in the
     * code-13 request.
     */
    private void llenarspinnerpreguntasalu(String val_tem, String val_num){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta03.this);

        // Example: num "2" and type "1" produce cnsl "13_x@x_1_x@x_2_x@x_1".
        String webparam = "1" + "_x@x_" + val_num + "_x@x_"+ val_tem;

        final String webUrl = Web_pagina.pgn_cargarpregunt() + "?cnsl=13_x@x_" + webparam;

        preguntas.post(webUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (statusCode == 200) {
                    switch (val_tem){
                        case "0":
                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.GONE);
                            rdg_01.clearCheck();

                            txt_msj.setVisibility(View.GONE);
                            dialogcargando.dismiss();
                            break;
                        case "1":
                            // Passed through the doc variant, so a selection in the course list
                            // stores str_listpre and shows the radio group with no theme cascade.
                            cargarspinnerpreguntasdoc(new String(responseBody), getResources().getString(R.string.seleccionar_curso), getResources().getString(R.string.seleccionar_curso_id), val_tem, dialogcargando);

                            recyclerViewPreg.setVisibility(View.GONE);
                            spn_listpre.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();

                    spn_listpre.setVisibility(View.GONE);

                    dialogcargando.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                dialogcargando.dismiss();
            }
        });

    }

    /**
     * Turns a JSON array into two index-aligned lists. Names go to the spinner adapter, and id
     * objects are kept for lookup. Index 0 of both is the placeholder. The selection listener
     * captures this response's id list, so a later call replaces both the adapter and the
     * listener.
     */
    private void cargarspinnerpreguntas(String reponse, String seleccionar, String seleccionar_id, String tipostr, AlertDialog alertDialog) {
        final ArrayList<Listado> list = new ArrayList<Listado>();

        final ArrayList<Listado_id> listajg_2 = new ArrayList<Listado_id>();

        // Any parsing exception, such as a missing "nom_listado" or "id_listado" key, is only
        // printed. The spinner then keeps its previous adapter and listener.
        try {
            //SELECCIONE
            Listado listados = new Listado();

            listados.setNom_listado(seleccionar);
            listados.setId_listado();
            // The placeholder goes in first, so spinner position p shows JSON element p-1.
            list.add(listados);

            JSONArray jsonarray = new JSONArray(reponse);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                Listado listado = new Listado();

                listado.setNom_listado(jsonobject.getString("nom_listado"));
                list.add(listado);
            }

            Listado_id list2 = new Listado_id();

            list2.setId_listado(seleccionar_id);
            list2.setNom_listado();
            // The placeholder id takes index 0 here as well, keeping listajg_2 aligned with list.
            // Example: position 1 maps to the id object built from JSON element 0.
            listajg_2.add(list2);

            JSONArray jsonarray2 = new JSONArray(reponse);

            for (int ii = 0; ii < jsonarray2.length(); ii++) {
                JSONObject jsonobject2 = jsonarray2.getJSONObject(ii);
                Listado_id listado = new Listado_id();

                listado.setId_listado(jsonobject2.getString("id_listado"));
                listajg_2.add(listado);
            }
            // The dialog is closed before the adapter is set. For tipostr "5", a later selection
            // reopens the same dialog instance for the theme request.
            alertDialog.dismiss();

            ArrayAdapter<Listado> adapter = new ArrayAdapter<Listado>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, list);

            spn_listpre.setAdapter(adapter);

            spn_listpre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 is the placeholder and goes to the reset branch. Any other
                    // position reads the id at the same index.
                    if (position > 0) {
                        switch (tipostr){
                            case "0":
                                rltlyt_01.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";
                                break;
                            case "1":
                            case "2":
                            case "3":
                                // Types "1" to "3" stop here. The radio group appears with nothing
                                // checked, so the next check runs the query with the stored id.
                                rltlyt_01.setVisibility(View.VISIBLE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                // str_listpre takes the text of the id object at the selected
                                // index. The radio listener then places it in the cnsl id segment.
                                str_listpre = listajg_2.get(position).toString();

                                str_rdb = "";
                                break;
                            case "5":
                                // Type "5" shows the dialog again while the theme list loads.
                                // llenarspinnertemsub's callbacks dismiss it.
                                alertDialog.show();

                                str_listpre = listajg_2.get(position).toString();

                                // strnum "1" asks for the themes of the selected entry. Showing
                                // the radio group here still lets the user query with only the
                                // list filter.
                                llenarspinnertemsub(tipostr, str_listpre, "1", alertDialog);

                                rltlyt_01.setVisibility(View.VISIBLE);
                                rltlyt_02.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";
                                break;
                            default:
                                break;
                        }
                    }
                    else{
                        // Choosing the placeholder clears the whole filter chain below it.
                        // str_listpre, str_tem and str_subtem all return to "0" and the theme
                        // controls are hidden.
                        rltlyt_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);
                        recyclerViewPreg.setVisibility(View.GONE);
                        rdg_01.clearCheck();
                        btn_01.setVisibility(View.GONE);
                        scrv_01.setVisibility(View.GONE);
                        spn_tem.setVisibility(View.GONE);
                        spn_subt.setVisibility(View.GONE);

                        str_listpre = "0";
                        str_tem = "0";
                        str_subtem = "0";
                        str_rdb = "";

                        txt_msj.setVisibility(View.GONE);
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
     * Builds the name and id lists like cargarspinnerpreguntas, but its listener handles only
     * tipostr "1" and has no theme cascade. Both niv "3" and niv "4" fill spn_listpre through it.
     */
    private void cargarspinnerpreguntasdoc(String reponse, String seleccionar, String seleccionar_id, String tipostr, AlertDialog alertDialog) {
        final ArrayList<Listado> list = new ArrayList<Listado>();

        final ArrayList<Listado_id> listajg_2 = new ArrayList<Listado_id>();

        try {
            //SELECCIONE
            Listado listados = new Listado();

            listados.setNom_listado(seleccionar);
            listados.setId_listado();
            list.add(listados);

            // The JSON array is read twice, once for names and once for ids. Both passes keep the
            // same order, so index p in list and listajg_2 refers to the same element.
            JSONArray jsonarray = new JSONArray(reponse);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                Listado listado = new Listado();

                listado.setNom_listado(jsonobject.getString("nom_listado"));
                list.add(listado);
            }

            Listado_id list2 = new Listado_id();

            list2.setId_listado(seleccionar_id);
            list2.setNom_listado();
            listajg_2.add(list2);

            JSONArray jsonarray2 = new JSONArray(reponse);

            for (int ii = 0; ii < jsonarray2.length(); ii++) {
                JSONObject jsonobject2 = jsonarray2.getJSONObject(ii);
                Listado_id listado = new Listado_id();

                listado.setId_listado(jsonobject2.getString("id_listado"));
                listajg_2.add(listado);
            }
            alertDialog.dismiss();

            ArrayAdapter<Listado> adapter = new ArrayAdapter<Listado>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, list);

            spn_listpre.setAdapter(adapter);

            spn_listpre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Position 0 is the placeholder. A real entry stores its id and shows the
                    // radio group with nothing checked.
                    if (position > 0) {
                        switch (tipostr){
                            case "0":
                                rltlyt_01.setVisibility(View.GONE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";
                                break;
                            case "1":
                                rltlyt_01.setVisibility(View.VISIBLE);
                                rltlyt_02.setVisibility(View.GONE);
                                recyclerViewPreg.setVisibility(View.GONE);
                                btn_01.setVisibility(View.GONE);
                                rdg_01.clearCheck();

                                str_rdb = "";

                                // Stored after the radio group is cleared. The query then waits
                                // for a fresh check, which reads this id.
                                str_listpre = listajg_2.get(position).toString();
                                break;
                            default:
                                break;
                        }
                    }
                    else{
                        // Placeholder reset. It does not touch the theme controls, because niv "3"
                        // and "4" never show them.
                        rltlyt_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);
                        recyclerViewPreg.setVisibility(View.GONE);
                        rdg_01.clearCheck();
                        btn_01.setVisibility(View.GONE);

                        str_listpre = "0";
                        str_rdb = "";

                        txt_msj.setVisibility(View.GONE);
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
     * Requests the theme list (strnum "1") or the subtheme list (strnum "2") for the id in str. It
     * uses the shared preguntas client and the dialog already shown by the caller.
     */
    private void llenarspinnertemsub(String tipostr, String str, String strnum, AlertDialog alertDialog) {
        String webUrl = null;

        if(strnum.equals("1")){
            // Example: str "12" with strnum "1" gives cnsl "2_x@x_1_x@x_1_x@x_6_m@m_12". A
            // subtheme request for theme "4" ends in "7_m@m_4" instead.
            String webparam = "6" + val6 + str;

            webUrl = Web_pagina.pgn_cargarpregunt() + "?cnsl=" + "2_x@x_1_x@x_1_x@x_" + webparam;
        }
        else if(strnum.equals("2")){
            String webparam = "7" + val6 + str;

            webUrl = Web_pagina.pgn_cargarpregunt() + "?cnsl=" + "2_x@x_1_x@x_1_x@x_" + webparam;
        }

        preguntas.post(webUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(statusCode == 200){
                    // strnum is passed on as temsub, so the parser fills spn_tem for "1" and
                    // spn_subt for "2". The scroll view holding both spinners is shown.
                    if(strnum.equals("1")){
                        cargarspinnertemsub(new String(responseBody), getResources().getString(R.string.seleccionar_tema), getResources().getString(R.string.seleccionar_tema_id), tipostr, strnum, alertDialog);

                        recyclerViewPreg.setVisibility(View.GONE);
                        scrv_01.setVisibility(View.VISIBLE);
                        spn_tem.setVisibility(View.VISIBLE);
                    }
                    else if (strnum.equals("2")) {
                        cargarspinnertemsub(new String(responseBody), getResources().getString(R.string.seleccionar_subtema), getResources().getString(R.string.seleccionar_subtema_id), tipostr, strnum, alertDialog);

                        recyclerViewPreg.setVisibility(View.GONE);
                        scrv_01.setVisibility(View.VISIBLE);
                        spn_subt.setVisibility(View.VISIBLE);
                    }
                    else{
                        scrv_01.setVisibility(View.GONE);
                        spn_tem.setVisibility(View.GONE);
                        spn_subt.setVisibility(View.GONE);
                        alertDialog.dismiss();
                    }
                }
                else {
                    // A status other than 200 hides the theme spinner and clears the radio group,
                    // so no query runs with a half-chosen filter.
                    scrv_01.setVisibility(View.GONE);
                    spn_tem.setVisibility(View.GONE);
                    rdg_01.clearCheck();
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure, only a toast appears and the dialog is closed. The theme state
                // fields keep their values.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Parses a theme or subtheme reply into placeholder-first name and id lists. temsub chooses
     * which spinner receives them. Its listeners update str_tem or str_subtem, which the type "5"
     * branches read to pick the filter depth.
     */
    private void cargarspinnertemsub(String reponse, String seleccionar, String seleccionar_id, String tipostr, String temsub, AlertDialog alertDialog) {
        final ArrayList<Listado> list = new ArrayList<Listado>();

        final ArrayList<Listado_id> listajg_2 = new ArrayList<Listado_id>();

        try {
            //SELECCIONE
            Listado listados = new Listado();

            listados.setNom_listado(seleccionar);
            listados.setId_listado();
            list.add(listados);

            // As in the other parsers, entry 0 is the placeholder, and spinner position p reads
            // JSON element p-1 by way of listajg_2.
            JSONArray jsonarray = new JSONArray(reponse);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                Listado listado = new Listado();

                listado.setNom_listado(jsonobject.getString("nom_listado"));
                list.add(listado);
            }

            Listado_id list2 = new Listado_id();

            list2.setId_listado(seleccionar_id);
            list2.setNom_listado();
            listajg_2.add(list2);

            JSONArray jsonarray2 = new JSONArray(reponse);

            for (int ii = 0; ii < jsonarray2.length(); ii++) {
                JSONObject jsonobject2 = jsonarray2.getJSONObject(ii);
                Listado_id listado = new Listado_id();

                listado.setId_listado(jsonobject2.getString("id_listado"));
                listajg_2.add(listado);
            }
            alertDialog.dismiss();

            ArrayAdapter<Listado> adapter = new ArrayAdapter<Listado>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, list);

            // The theme spinner chains to the subtheme request. The subtheme spinner only stores
            // its value and reopens the radio group.
            if(temsub.equals("1")){
                spn_tem.setAdapter(adapter);

                spn_tem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position > 0) {
                            // Choosing a theme reshows the loading dialog and requests its
                            // subthemes. The results views are hidden until that reply arrives and
                            // a radio check follows.
                            alertDialog.show();

                            // str_subtem is not reset here, so a subtheme chosen under an earlier
                            // theme stays stored until the new subtheme spinner resets or replaces
                            // it.
                            str_tem = listajg_2.get(position).toString();

                            llenarspinnertemsub(tipostr, str_tem, "2", alertDialog);

                            txt_msj.setVisibility(View.GONE);
                            recyclerViewPreg.setVisibility(View.GONE);
                            rltlyt_02.setVisibility(View.GONE);
                            btn_01.setVisibility(View.GONE);
                        }
                        else{
                            // The theme placeholder resets str_tem and str_subtem to "0" and hides
                            // the subtheme spinner. The radio group stays visible, so a check then
                            // queries at depth "1" with only str_listpre.
                            rltlyt_01.setVisibility(View.VISIBLE);
                            recyclerViewPreg.setVisibility(View.GONE);
                            rltlyt_02.setVisibility(View.GONE);
                            rdg_01.clearCheck();
                            btn_01.setVisibility(View.GONE);

                            str_tem = "0";
                            str_subtem = "0";
                            spn_subt.setVisibility(View.GONE);
                            str_rdb = "";

                            txt_msj.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
            else if(temsub.equals("2")){
                spn_subt.setAdapter(adapter);

                spn_subt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position > 0) {
                            // A real subtheme moves the type "5" query to depth "3". The radio
                            // group is cleared, so the next check sends all three ids.
                            str_subtem = listajg_2.get(position).toString();

                            rltlyt_01.setVisibility(View.VISIBLE);
                            rdg_01.clearCheck();
                            str_rdb = "";

                            txt_msj.setVisibility(View.GONE);
                            recyclerViewPreg.setVisibility(View.GONE);
                            rltlyt_02.setVisibility(View.GONE);
                            btn_01.setVisibility(View.GONE);
                        }
                        else{
                            // The subtheme placeholder puts str_subtem back to "0". The next check
                            // then queries at depth "2" with only the list and theme ids.
                            rltlyt_01.setVisibility(View.VISIBLE);
                            recyclerViewPreg.setVisibility(View.GONE);
                            rltlyt_02.setVisibility(View.GONE);
                            rdg_01.clearCheck();
                            btn_01.setVisibility(View.GONE);

                            str_subtem = "0";
                            str_rdb = "";

                            txt_msj.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the first page of questions. It joins cns, str_tipo, str_rdb and str (top-level
     * segments) with ini (after val6) into one cnsl value, sends it as a GET parameter, and
     * appends each returned row to preguntaslist. The parameters named str_rdb and str_tipo shadow
     * the fields; only the values passed in are sent.
     */
    private void cargardatos(String str, String cns, String str_rdb, String str_tipo, String ini) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta03.this);

        // Connectivity is checked again just before sending. If offline, the dialog opened above
        // is closed right away.
        conexionWb = Conexion.conexionWebWifiMobile(Pregunta03.this);

        if (conexionWb == true) {
            //DATOS DE FILTRACION ENVIADOS
            String webparams = cns + "_x@x_" + str_tipo + "_x@x_" + str_rdb + "_x@x_" + str + val6 + ini;

            final String webUrl = Web_pagina.pgn_cargarpregunt();

            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();

            requestParams.put("cnsl", webparams);
            //EJECUTAR
            asyncHttpClient.get(webUrl, requestParams, new TextHttpResponseHandler() {
                // A reply of {"success": true} fills the count texts, shows the button and count
                // bar, and appends rows. success false hides them and shows txt_msj. A
                // JSONException, such as a missing key, is only printed; rows parsed before it
                // stay in the list.
                @Override

        public void onSuccess(int statusCode, Header[] headers, String res) {
            if (statusCode == 200) {
                try {
                    JSONObject data = new JSONObject(res);
                    JSONArray datosarray;
                    JSONObject dataarray;

                    boolean datatrue = data.getBoolean("success");

                    if (datatrue == true) {
                        String total = data.getString("total");
                        String total_a = data.getString("total_a");

                        txt_01.setText(total);
                        txt_04.setText(total_a);
                        rltlyt_02.setVisibility(View.VISIBLE);
                        btn_01.setVisibility(View.VISIBLE);

                        datosarray = data.getJSONArray("datosarray");

                        // Each array element carries its fields under keys suffixed with its
                        // 1-based position. Example: element i=0 uses "matnum_1", "matnom_1" and
                        // so on.
                        for (int i = 0; i < datosarray.length(); i++) {
                            dataarray = datosarray.getJSONObject(i);

                            String cont = String.valueOf(i + 1);

                            String matnum = dataarray.getString("matnum_" + cont);
                            String matnom = dataarray.getString("matnom_" + cont);
                            String temnum = dataarray.getString("temnum_" + cont);
                            String temnom = dataarray.getString("temnom_" + cont);
                            String subtemnum = dataarray.getString("subtemnum_" + cont);
                            String subtemnom = dataarray.getString("subtemnom_" + cont);
                            String clinum = dataarray.getString("clinum_" + cont);
                            String clinom = dataarray.getString("clinom_" + cont);
                            String pregnum = dataarray.getString("pregnum_" + cont);
                            String ejenum = dataarray.getString("ejenum_" + cont);
                            String repsnom = dataarray.getString("repsnom_" + cont);
                            String tippregnum = dataarray.getString("tippregnum_" + cont);
                            String estad = dataarray.getString("estad_" + cont);
                            String nivnom = dataarray.getString("nivnom_" + cont);
                            String enunnom = dataarray.getString("enunnom_" + cont);
                            String problemnum = dataarray.getString("problemnum_" + cont);
                            String problemnom = dataarray.getString("problemnom_" + cont);

                            // After the loop, txt_03 holds the number of the last row, which
                            // equals the count of rows in this page.
                            txt_03.setText(cont);

                            // Rows are appended, not replaced. Callers clear preguntaslist first
                            // when reloading, so one page is never mixed with another.
                            preguntaslist.add(new PreguntasListado(matnum, matnom, temnum, temnom, subtemnum, subtemnom, clinum, clinom, pregnum, cont, ejenum, repsnom, tippregnum, estad, nivnom, enunnom, problemnum, problemnom));

                            recyclerViewPreg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_01.setVisibility(View.GONE);
                        rltlyt_02.setVisibility(View.GONE);

                        recyclerViewPreg.setVisibility(View.GONE);

                        txt_msj.setVisibility(View.VISIBLE);
                    }
                    dialogcargando.dismiss();

                    // A new adapter is built over the same list on every successful parse,
                    // including success false, with the trimmed txt_03 text and niv. This replaces
                    // whichever adapter the recycler had before.
                    adapterPreg = new AdapterPreguntaList(Pregunta03.this, preguntaslist, txt_03, txt_03.getText().toString().trim(), niv);

                    recyclerViewPreg.setAdapter(adapterPreg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A successful callback with a status other than 200 shows a toast but leaves the
                // loading dialog open.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            dialogcargando.dismiss();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
        }

    });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta03.this);
        }
    }

    /**
     * Loads the next page with the same cnsl layout as cargardatos, plus the offset in ini. It
     * appends rows to the existing list and notifies adapterPreg, so cargardatos must have built
     * the adapter earlier.
     */
    private void cargardatosSegundavez(String str, String cns, String str_rdb, String str_tipo, String ini) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta03.this);

        conexionWb = Conexion.conexionWebWifiMobile(Pregunta03.this);

        if (conexionWb == true) {
            String webparams = cns + "_x@x_" + str_tipo + "_x@x_" + str_rdb + "_x@x_" + str + val6 + ini;

            final String webUrl = Web_pagina.pgn_cargarpregunt();

            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            RequestParams requestParams = new RequestParams();

            requestParams.put("cnsl", webparams);
            //EJECUTAR
            asyncHttpClient.get(webUrl, requestParams, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    if (statusCode == 200) {
                        try {
                            JSONObject data = new JSONObject(res);
                            JSONArray datosarray;
                            JSONObject dataarray;

                            boolean datatrue = data.getBoolean("success");

                            if (datatrue == true) {
                                String total = data.getString("total");
                                String total_a = data.getString("total_a");

                                txt_01.setText(total);
                                txt_04.setText(total_a);
                                rltlyt_02.setVisibility(View.VISIBLE);

                                datosarray = data.getJSONArray("datosarray");

                                for (int i = 0; i < datosarray.length(); i++) {
                                    dataarray = datosarray.getJSONObject(i);

                                    // Keys continue from the field start, not from 1. Example:
                                    // start 20 makes element i=0 read "matnum_21", so the reply
                                    // has to number its keys after the rows already shown.
                                    String cont = String.valueOf(start + (i + 1));

                                    String matnum = dataarray.getString("matnum_" + cont);
                                    String matnom = dataarray.getString("matnom_" + cont);
                                    String temnum = dataarray.getString("temnum_" + cont);
                                    String temnom = dataarray.getString("temnom_" + cont);
                                    String subtemnum = dataarray.getString("subtemnum_" + cont);
                                    String subtemnom = dataarray.getString("subtemnom_" + cont);
                                    String clinum = dataarray.getString("clinum_" + cont);
                                    String clinom = dataarray.getString("clinom_" + cont);
                                    String pregnum = dataarray.getString("pregnum_" + cont);
                                    String ejenum = dataarray.getString("ejenum_" + cont);
                                    String repsnom = dataarray.getString("repsnom_" + cont);
                                    String tippregnum = dataarray.getString("tippregnum_" + cont);
                                    String estad = dataarray.getString("estad_" + cont);
                                    String nivnom = dataarray.getString("nivnom_" + cont);
                                    String enunnom = dataarray.getString("enunnom_" + cont);
                                    String problemnum = dataarray.getString("problemnum_" + cont);
                                    String problemnom = dataarray.getString("problemnom_" + cont);

                                    // txt_03 ends up showing the overall number of the last row
                                    // loaded. Example: 20 earlier rows plus 10 new ones shows
                                    // "30".
                                    txt_03.setText(cont);

                                    preguntaslist.add(new PreguntasListado(matnum, matnom, temnum, temnom, subtemnum, subtemnom, clinum, clinom, pregnum, cont, ejenum, repsnom, tippregnum, estad, nivnom, enunnom, problemnum, problemnom));

                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }

                                dialogcargando.dismiss();
                            } else {
                                // When success is false, the reply's "val_tem" value chooses the
                                // message. "1" shows the t_preguntas03_01 toast; any other value
                                // shows a retry toast and keeps btn_01 visible while hiding the
                                // count bar.
                                String messageerro = data.getString("val_tem");

                                if (messageerro.equals("1")) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_preguntas03_01), Toast.LENGTH_SHORT).show();
                                } else {
                                    btn_01.setVisibility(View.VISIBLE);
                                    rltlyt_02.setVisibility(View.GONE);

                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Both notifications run after every parsed reply, including failures.
                            // notifyDataSetChanged redraws the whole list, so the new rows appear
                            // whatever notifyItemInserted reported.
                            adapterPreg.notifyItemInserted(preguntaslist.size());

                            adapterPreg.notifyDataSetChanged();

                            dialogcargando.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A status other than 200 inside onSuccess only shows a toast. The list,
                        // the adapter and the dialog are left as they are.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            // If offline, no request is made. The dialog is closed and the list stays as it was,
            // so the button can be pressed again.
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta03.this);
        }
    }
}
