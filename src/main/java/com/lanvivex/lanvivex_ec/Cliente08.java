/*
 * Android screen that loads person records from a remote page into a RecyclerView, filtered by a
 * list type, a course and a starting letter. onCreate reads the extras "nom", "niv" and "oly".
 * With niv "3" the list type and course are fixed at once; with niv "2" the user picks them
 * through one or two spinners, and llenarspinnerlistado reacts to the first of these. Every
 * request sends one text query as "cnsl" to Web_pagina.pgn_horario(): a numeric code, then
 * "_x@x_", then arguments joined by "_m@m_". cargarletras shows the letter buttons the server
 * reports, and a letter or the btn_tod button loads rows into listausuaList through cargardatosABC
 * or cargardatos, after which adapterEdit is rebuilt. The shared fields str_lis, str_cur,
 * listausuaList and conexionWb carry the current selection between listeners and response
 * callbacks, and a dialog opened by imgbtn_02 appends one picked record to the current course.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state is kept in fields because listeners and response callbacks all run later. Each
 * of them reads the values current at that moment, not the values present when it was registered.
 */
public class Cliente08 extends AppCompatActivity {
    /**
     * str_lis holds the list type as text: the position picked in spn_lis when niv is "2", or a
     * fixed "3" when niv is "3". str_cur holds the course id, taken from the "cur" extra or the
     * course spinner, or "0" when the spinner placeholder is chosen. nom, niv and num come from
     * the intent and are passed to every AdapterListadoEdit.
     */
    String str_lis, str_cur, nom, niv, num, num_cur;
    AppCompatSpinner spn_lis, spn_listcur;
    AutoCompleteTextView autotxt_01;
    /**
     * Letter filter buttons from the included alphabet layout. deshabilitarBontones hides every
     * one of them except btn_tod, and cargarletras shows just those whose letter string the server
     * returns. A visible letter button therefore means that letter appeared in the last letters
     * response.
     */
    Button btn_tod, btn_a, btn_b, btn_c, btn_d, btn_e, btn_f, btn_g, btn_h, btn_i, btn_j, btn_k, btn_l, btn_m, btn_n, btn_ene,
            btn_o, btn_p, btn_q, btn_r, btn_s, btn_t, btn_u, btn_v, btn_w, btn_x, btn_y, btn_z;
    /**
     * Used only by llenarspinnerlistado, which posts with this field directly. It must be assigned
     * before that method runs, so the spinner listener creates a fresh instance right before each
     * call.
     */
    private AsyncHttpClient listado;
    RecyclerView recyclerViewList;
    RelativeLayout rlyabc_01, rlydoc_01;
    ImageButton imgbtn_01, imgbtn_02;
    TextView txtdoc_02;
    /**
     * Rebuilt after loads from cargardatos, cargardatosABC and the add dialog, each time around
     * the same listausuaList, so notifyDataSetChanged calls elsewhere reach the current adapter.
     * It stays null until the first of those responses arrives.
     */
    AdapterListadoEdit adapterEdit;
    /**
     * Shared result list. The load methods and the add dialog only append to it, so any caller
     * that wants a fresh result clears it first.
     */
    ArrayList<ListadoEditar> listausuaList;
    /**
     * conexionWb holds the last result of Conexion.conexionWebWifiMobile, and the text watchers
     * read this stored value without checking again. revisarconexion takes the result of
     * ConexionComprobar.conexionComprobarSegundaVez each time a check fails.
     */
    boolean conexionWb, revisarconexion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente08);

        spn_lis = findViewById(R.id.cliente08_00_spn_01_01);
        spn_listcur = findViewById(R.id.cliente08_00_spn_02_02);
        recyclerViewList = findViewById(R.id.cliente08_00_rclvw_01_03);
        autotxt_01 = findViewById(R.id.cliente08_00_autotxt_01_01);
        imgbtn_01 = findViewById(R.id.cliente08_00_imgbtn_01_04);
        imgbtn_02 = findViewById(R.id.cliente08_00_imgbtn_02_05);
        rlyabc_01 = findViewById(R.id.cliente08_00_rltlyt_01_00a);
        rlydoc_01 = findViewById(R.id.cliente08_00_rltlyt_01_01);
        txtdoc_02 = findViewById(R.id.cliente08_00_txt_02_02);

        // The letter buttons live inside an included layout, so they are looked up on that view
        // and not on the activity.
        View view = findViewById(R.id.cliente08_00_inclu_lyt_abc);
        btn_tod = view.findViewById(R.id.listadousu_abc_btn_01_01);
        btn_a = view.findViewById(R.id.listadousu_abc_btn_02_02);
        btn_b = view.findViewById(R.id.listadousu_abc_btn_03_03);
        btn_c = view.findViewById(R.id.listadousu_abc_btn_04_04);
        btn_d = view.findViewById(R.id.listadousu_abc_btn_05_05);
        btn_e = view.findViewById(R.id.listadousu_abc_btn_06_06);
        btn_f = view.findViewById(R.id.listadousu_abc_btn_07_07);
        btn_g = view.findViewById(R.id.listadousu_abc_btn_08_08);
        btn_h = view.findViewById(R.id.listadousu_abc_btn_09_09);
        btn_i = view.findViewById(R.id.listadousu_abc_btn_10_10);
        btn_j = view.findViewById(R.id.listadousu_abc_btn_11_11);
        btn_k = view.findViewById(R.id.listadousu_abc_btn_12_12);
        btn_l = view.findViewById(R.id.listadousu_abc_btn_13_13);
        btn_m = view.findViewById(R.id.listadousu_abc_btn_14_14);
        btn_n = view.findViewById(R.id.listadousu_abc_btn_15_15);
        btn_ene = view.findViewById(R.id.listadousu_abc_btn_16_16);
        btn_o = view.findViewById(R.id.listadousu_abc_btn_17_17);
        btn_p = view.findViewById(R.id.listadousu_abc_btn_18_18);
        btn_q = view.findViewById(R.id.listadousu_abc_btn_19_19);
        btn_r = view.findViewById(R.id.listadousu_abc_btn_20_20);
        btn_s = view.findViewById(R.id.listadousu_abc_btn_21_21);
        btn_t = view.findViewById(R.id.listadousu_abc_btn_22_22);
        btn_u = view.findViewById(R.id.listadousu_abc_btn_23_23);
        btn_v = view.findViewById(R.id.listadousu_abc_btn_24_24);
        btn_w = view.findViewById(R.id.listadousu_abc_btn_25_25);
        btn_x = view.findViewById(R.id.listadousu_abc_btn_26_26);
        btn_y = view.findViewById(R.id.listadousu_abc_btn_27_27);
        btn_z = view.findViewById(R.id.listadousu_abc_btn_28_28);

        // The layout manager is set now, but the adapter is attached only when the first load
        // response builds it.
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listausuaList = new ArrayList<>();

        Intent intent = getIntent();
        // niv must be present, because the branches below and the btn_tod listener call equals on
        // it, which throws if the extra is missing. The extra named "oly" is stored in num.
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        num = intent.getStringExtra("oly");

        // With niv "3" the list type is fixed to "3" and the course comes from the "cur" extra, so
        // no spinner is needed. The list spinner is hidden, and the name block and add button are
        // shown at once.
        if (niv.equals("3")){
            spn_lis.setVisibility(View.GONE);
            rlydoc_01.setVisibility(View.VISIBLE);
            imgbtn_02.setVisibility(View.VISIBLE);
            txtdoc_02.setText(nom);
            // The "cur" extra is read only in this mode; in mode "2" str_cur comes from the course
            // spinner instead.
            num_cur = intent.getStringExtra("cur");
            str_lis = "3";
            str_cur = num_cur;
            rlyabc_01.setVisibility(View.VISIBLE);

            // Loads the letter buttons straight away for the given course. For example, with cur
            // "7" the query sent is "32_x@x_7_m@m_3".
            cargarletras(str_cur+"_m@m_"+str_lis, "32");
        } else if (niv.equals("2")){
            spn_lis.setVisibility(View.VISIBLE);
            rlydoc_01.setVisibility(View.GONE);
            // The spinner position, not the item text, becomes str_lis. The order of this string
            // array therefore decides which list type each entry selects, and llenarspinnerlistado
            // handles positions "0" to "3".
            String[] lis_usu = getResources().getStringArray(R.array.cliente08_listusucaj_array);
            ArrayAdapter<String> tipadapter = new ArrayAdapter<>(this, R.layout.indepen_spinner,
                    R.id.Txt_spinner_00, lis_usu);
            spn_lis.setAdapter(tipadapter);

            // Android also reports the initial selection once the adapter is set, so position 0 is
            // handled a first time when the screen opens.
            spn_lis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The connection is checked on every selection. When the check fails, the
                    // letter bar is emptied, no request is made, and str_lis keeps its previous
                    // value.
                    conexionWb = Conexion.conexionWebWifiMobile(Cliente08.this);
                    if (conexionWb) {
                        str_lis = String.valueOf(position);
                        listado = new AsyncHttpClient();
                        llenarspinnerlistado(str_lis);
                    } else {
                        deshabilitarBontones();
                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Reloads the full list for the current list type or course and refreshes the letter bar
        // to match.
        btn_tod.setOnClickListener(v -> {
            // cargardatos appends to listausuaList, so the rows shown are cleared before loading.
            if (listausuaList != null && !listausuaList.isEmpty()) {
                listausuaList.clear();
                adapterEdit.notifyDataSetChanged();
            }

            // For niv "2" the query codes depend on str_lis, and list type "0" (or any other
            // value) matches no case, so nothing loads. For example, str_lis "1" sends
            // "14_x@x_1_m@m_3" for the rows and "26_x@x_1" for the letters.
            if (niv.equals("2")) {
                switch (str_lis) {
                    case "1":
                        cargardatos(str_lis, "14");
                        // Every letter is hidden before the letters request, so only letters from
                        // the new response end up visible.
                        deshabilitarBontones();
                        cargarletras(str_lis,"26");
                        break;
                    case "2":
                        cargardatos(str_lis, "15");
                        deshabilitarBontones();
                        cargarletras(str_lis,"27");
                        break;
                    // Case "3" searches by course, so it relies on str_cur from the course
                    // spinner. That value is "0" while the placeholder is selected.
                    case "3":
                        cargardatos(str_cur, "13");
                        deshabilitarBontones();
                        cargarletras(str_cur+"_m@m_"+str_lis,"28");
                        break;
                }
            } else if (niv.equals("3")) {
                // For niv "3" the list type and course are both fixed, so every press sends the
                // same two queries.
                cargardatos(str_cur, "23");
                deshabilitarBontones();
                cargarletras(str_cur+"_m@m_"+str_lis,"32");
            }

        });

        // Each letter button passes its letter string and str_lis. The lambda reads str_lis when
        // the button is pressed, not when the listener is set.
        btn_a.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_a), str_lis));
        btn_b.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_b), str_lis));
        btn_c.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_c), str_lis));
        btn_d.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_d), str_lis));
        btn_e.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_e), str_lis));
        btn_f.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_f), str_lis));
        btn_g.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_g), str_lis));
        btn_h.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_h), str_lis));
        btn_i.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_i), str_lis));
        btn_j.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_j), str_lis));
        btn_k.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_k), str_lis));
        btn_l.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_l), str_lis));
        btn_m.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_m), str_lis));
        btn_n.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_n), str_lis));
        btn_ene.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_ene), str_lis));
        btn_o.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_o), str_lis));
        btn_p.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_p), str_lis));
        btn_q.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_q), str_lis));
        btn_r.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_r), str_lis));
        btn_s.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_s), str_lis));
        btn_t.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_t), str_lis));
        btn_u.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_u), str_lis));
        btn_v.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_v), str_lis));
        btn_w.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_w), str_lis));
        btn_x.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_x), str_lis));
        btn_y.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_y), str_lis));
        btn_z.setOnClickListener(v -> letrasBuscar(getResources().getString(R.string.letra_z), str_lis));

        // Shows the name search box and loads its suggestions for the current list type.
        // llenarautotextjef sends a request only for types "1" and "2".
        imgbtn_01.setOnClickListener(v -> {
            autotxt_01.setVisibility(View.VISIBLE);
            llenarautotextjef(autotxt_01, str_lis);
        });

        // Opens a dialog for adding one record to the current course. A name is picked, its id is
        // written to txt_id, and the accept button sends that id together with str_cur.
        imgbtn_02.setOnClickListener(v -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Cliente08.this);
            final View dialogo = View.inflate(Cliente08.this, R.layout.indepen_agregarusuario_cuadrodialog, null);
            builder.setView(dialogo);

            Button btn_acep = dialogo.findViewById(R.id.Btn_agregarusu_05);
            Button btn_canc = dialogo.findViewById(R.id.Btn_agregarusu_06);
            AppCompatSpinner spn_reg = dialogo.findViewById(R.id.Spn_agregarusu_02);
            AutoCompleteTextView auttxt_razsoc = dialogo.findViewById(R.id.Autotxt_agregarusu_02);
            // These local buttons shadow the activity fields of the same name inside this
            // listener; they belong to the dialog layout.
            ImageButton imgbtn_01 = dialogo.findViewById(R.id.Imgbtn_agregarusu_02a);
            ImageButton imgbtn_02 = dialogo.findViewById(R.id.Imgbtn_agregarusu_02b);
            TextView txt_id = dialogo.findViewById(R.id.Txt_agregarusu_02b);

            final AlertDialog dialog_agresusu = builder.create();
            // Cancel and outside touches cannot close the dialog, so it closes only through the
            // cancel button or the success path of accept.
            dialog_agresusu.setCancelable(false);
            dialog_agresusu.setCanceledOnTouchOutside(false);

            if (dialog_agresusu.getWindow() != null) {
                dialog_agresusu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialog_agresusu.show();
            // Returning true marks each key event as handled here, so back does not close the
            // dialog and shows a toast instead.
            dialog_agresusu.setOnKeyListener((arg0, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(Cliente08.this, getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }
                return true;
            });

            // Fills the dialog's spinner (mode "1") as soon as the dialog opens, since the spinner
            // is the default picker.
            llenarautotextalumno(spn_reg, txt_id, btn_acep, auttxt_razsoc,"1");

            // Switches back to spinner mode. Its list was already loaded when the dialog opened,
            // so no request is sent.
            imgbtn_01.setOnClickListener(v1 -> {
                spn_reg.setVisibility(View.VISIBLE);
                auttxt_razsoc.setVisibility(View.GONE);
                imgbtn_01.setVisibility(View.GONE);
                imgbtn_02.setVisibility(View.VISIBLE);
            });

            // Switching to search mode fetches the names again and builds the autocomplete (mode
            // "2").
            imgbtn_02.setOnClickListener(v12 -> {
                spn_reg.setVisibility(View.GONE);
                auttxt_razsoc.setVisibility(View.VISIBLE);
                imgbtn_01.setVisibility(View.VISIBLE);
                imgbtn_02.setVisibility(View.GONE);
                llenarautotextalumno(spn_reg, txt_id, btn_acep, auttxt_razsoc,"2");
            });

            btn_acep.setOnClickListener(v13 -> {
                // The loading dialog is created before the connection check so that both branches
                // can dismiss it.
                final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Cliente08.this);

                conexionWb = Conexion.conexionWebWifiMobile(Cliente08.this);

                if (conexionWb) {
                    // The id picked in the dialog and the current course form the query. For
                    // example, id "45" with str_cur "7" gives "22_x@x_45_m@m_7".
                    String queryconsul = "22_x@x_" + txt_id.getText().toString().trim() + "_m@m_" + str_cur;
                    String url_hra = Web_pagina.pgn_horario();
                    AsyncHttpClient client_hra = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("cnsl", queryconsul);

                    // The query travels as the "cnsl" parameter of a GET request.
                    client_hra.get(url_hra, params, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int pstCods, Header[] headers, String pstResult) {
                            if (pstCods == 200) {
                                try {
                                    JSONObject succStr01 = new JSONObject(pstResult);
                                    boolean succ_res = succStr01.getBoolean("success");
                                    // The JSON object's "success" flag chooses between reading one
                                    // returned record and reading a "val_tem" code that selects
                                    // the error toast.
                                    if (succ_res) {
                                        String usunivnum_ = succStr01.getString("usunivnum_");
                                        String usunom_ = succStr01.getString("usunom_");
                                        String usunum_ = succStr01.getString("usunum_");
                                        String usucel_ = succStr01.getString("usucel_");
                                        String usucor_ = succStr01.getString("usucor_");
                                        String usuestnum_ = succStr01.getString("usuestnum_");
                                        String usuniv_ = succStr01.getString("usuniv_");
                                        String repnom_ = succStr01.getString("repnom_");
                                        String repcor_ = succStr01.getString("repcor_");
                                        String repcel_ = succStr01.getString("repcel_");
                                        String creadopor_ = succStr01.getString("creadopor_");

                                        // The new record is appended without clearing, so it
                                        // appears after the rows already shown. It gets an empty
                                        // observation field and takes the current str_lis and
                                        // str_cur.
                                        listausuaList.add(new ListadoEditar(usunom_, usunum_, usucel_, usucor_,
                                                usuniv_, usunivnum_, usuestnum_, repnom_, repcor_, repcel_, str_lis,
                                                str_cur, "", creadopor_));
                                        // The adapter may not exist yet; it is created below
                                        if (adapterEdit != null) {
                                            adapterEdit.notifyDataSetChanged();
                                        }
                                        dialogcargando.dismiss();
                                        Toast.makeText(Cliente08.this, getResources().getString(R.string.t_cliente07_10),
                                                Toast.LENGTH_SHORT).show();
                                        // The add dialog closes only on success, so after an error
                                        // the user can pick again.
                                        dialog_agresusu.dismiss();
                                    } else {
                                        String val_tem = succStr01.getString("val_tem");
                                        // val_tem "1" and "2" have their own messages; any other
                                        // value falls back to the retry toast.
                                        switch (val_tem) {
                                            case "2":
                                                dialogcargando.dismiss();
                                                Toast.makeText(Cliente08.this, getResources().getString(R.string.t_cliente07_12),
                                                        Toast.LENGTH_SHORT).show();
                                                break;
                                            case "1":
                                                dialogcargando.dismiss();
                                                Toast.makeText(Cliente08.this, getResources().getString(R.string.t_cliente07_11),
                                                        Toast.LENGTH_SHORT).show();
                                                break;
                                            default:
                                                dialogcargando.dismiss();
                                                Toast.makeText(Cliente08.this, getResources().getString(R.string.intentar_de_nuevo),
                                                        Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                dialogcargando.dismiss();
                                Toast.makeText(Cliente08.this, getResources().getString(R.string.intentar_de_nuevo),
                                        Toast.LENGTH_SHORT).show();
                            }
                            // This runs after every onSuccess, including a non-200 status or a
                            // caught JSON error, and wraps listausuaList in a new adapter. If no
                            // list had been loaded before, this is where adapterEdit is first
                            // created.
                            adapterEdit = new AdapterListadoEdit(Cliente08.this, listausuaList, nom, niv, num);
                            recyclerViewList.setAdapter(adapterEdit);
                        }

                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            // On a network failure only the loading dialog is dismissed, and the
                            // add dialog stays open for another try.
                            dialogcargando.dismiss();
                            Toast.makeText(Cliente08.this, getResources().getString(R.string.intentar_de_nuevo),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    dialogcargando.dismiss();
                    // Without a connection nothing is sent; the add dialog stays open and the
                    // second connection check runs.
                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
                }

            });

            btn_canc.setOnClickListener(v14 -> dialog_agresusu.dismiss());
        });
    }

    /**
     * Builds the letter key from the letter with "%" appended and the list type, then picks the
     * query code by list type; type "3" also appends the course. For example, for letter L,
     * tip_anyo "3" and str_cur "7", the query is "31_x@x_L%_m@m_3_m@m_7". For tip_anyo "1" it is
     * "29_x@x_L%_m@m_1".
     */
    private void letrasBuscar(String letra, String tip_anyo){
        String str_01;
        String buscar_letras = letra + "%";

        str_01 = buscar_letras + "_m@m_" + tip_anyo;

        // cargardatosABC appends, so the previous letter's rows are cleared before the new
        // request.
        if (listausuaList != null && !listausuaList.isEmpty()) {
            listausuaList.clear();
            adapterEdit.notifyDataSetChanged();
        }

        // Any list type other than "1", "2" or "3" matches no case and sends nothing, leaving the
        // list empty.
        switch (tip_anyo) {
            case "1":
                cargardatosABC(str_01, "29");
                break;
            case "2":
                cargardatosABC(str_01, "30");
                break;
            case "3":
                cargardatosABC(str_01 +"_m@m_"+ str_cur, "31");
                break;
        }
    }

    /**
     * Posts the list type with code "12" written into the URL's query string, then reconfigures
     * the screen for that type. Only type "3" uses the response body, which holds the course list.
     * For example, val_tem "2" posts to the page URL followed by "?cnsl=12_x@x_2".
     */
    private void llenarspinnerlistado(final String val_tem){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Cliente08.this);
        String url_hra = Web_pagina.pgn_horario();
        String querystring = "12"+"_x@x_"+val_tem;
        String url = url_hra + "?cnsl="+querystring;
        listado.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The branch is chosen by val_tem, the value that was sent, not by anything in the
                // response.
                if (i == 200) {
                    switch (val_tem) {
                        // Type "0" hides the list, search and letter controls and empties the
                        // search text.
                        case "0":
                            spn_listcur.setVisibility(View.GONE);
                            recyclerViewList.setVisibility(View.GONE);
                            imgbtn_01.setVisibility(View.GONE);
                            imgbtn_02.setVisibility(View.GONE);
                            rlyabc_01.setVisibility(View.GONE);
                            autotxt_01.setText("");
                            deshabilitarBontones();
                            dialogcargando.dismiss();
                            break;
                        // Types "1" and "2" need no course. The search button and letter bar are
                        // shown, the course spinner and add button are hidden, old rows are
                        // cleared, and the letters load with code "26" or "27".
                        case "1":
                            spn_listcur.setVisibility(View.GONE);
                            imgbtn_01.setVisibility(View.VISIBLE);
                            imgbtn_02.setVisibility(View.GONE);
                            rlyabc_01.setVisibility(View.VISIBLE);
                            autotxt_01.setVisibility(View.GONE);
                            autotxt_01.setText("");
                            deshabilitarBontones();
                            if (listausuaList != null && !listausuaList.isEmpty()) {
                                listausuaList.clear();
                                adapterEdit.notifyDataSetChanged();
                            }
                            cargarletras(str_lis,"26");
                            dialogcargando.dismiss();
                            break;
                        case "2":
                            spn_listcur.setVisibility(View.GONE);
                            imgbtn_01.setVisibility(View.VISIBLE);
                            imgbtn_02.setVisibility(View.GONE);
                            autotxt_01.setVisibility(View.GONE);
                            rlyabc_01.setVisibility(View.VISIBLE);
                            autotxt_01.setText("");
                            deshabilitarBontones();
                            if (listausuaList != null && !listausuaList.isEmpty()) {
                                listausuaList.clear();
                                adapterEdit.notifyDataSetChanged();
                            }
                            cargarletras(str_lis,"27");
                            dialogcargando.dismiss();
                            break;
                        // Type "3" needs a course first. The course spinner is filled from the
                        // response and shown, while rows and letters stay hidden until a course is
                        // chosen; cargarspinnerlistado dismisses the loading dialog itself.
                        case "3":
                            cargarspinnerlistado(new String(bytes), dialogcargando);
                            recyclerViewList.setVisibility(View.GONE);
                            spn_listcur.setVisibility(View.VISIBLE);
                            rlyabc_01.setVisibility(View.GONE);
                            imgbtn_01.setVisibility(View.GONE);
                            autotxt_01.setVisibility(View.GONE);
                            autotxt_01.setText("");
                            deshabilitarBontones();
                            break;
                    }
                } else {
                    spn_listcur.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The failure path dismisses the loading dialog and leaves the controls as they
                // were.
                dialogcargando.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds two parallel lists from the same JSON array: names from "nom_listado" and ids from
     * "id_listado", each with a placeholder at index 0, so one spinner position indexes both. For
     * example, a response with two courses gives three entries in each list, and position 2 maps
     * to the second course's id.
     */
    private void cargarspinnerlistado(String arrayrespuesta, AlertDialog diacar){
        ArrayList<Listado> selec = new ArrayList<Listado>();
        final ArrayList<Listado_id> selec_id = new ArrayList<Listado_id>();
        try {
            Listado listar = new Listado();
            listar.setNom_listado(getResources().getString(R.string.seleccionar_curso));
            listar.setId_listado();
            selec.add(listar);

            // The array is parsed twice, once for each list. Both loops visit the same entries in
            // the same order, which keeps the indexes aligned.
            JSONArray json = new JSONArray(arrayrespuesta);
            for (int i=0; i<json.length(); i++) {
                Listado listar1 = new Listado();
                JSONObject jsonObject = null;
                jsonObject = json.getJSONObject(i);

                listar1.setNom_listado(jsonObject.getString("nom_listado"));
                selec.add(listar1);
            }

            Listado_id listar_id = new Listado_id();
            listar_id.setId_listado(getResources().getString(R.string.seleccionar_curso_id));
            listar_id.setNom_listado();
            selec_id.add(listar_id);

            JSONArray json_id = new JSONArray(arrayrespuesta);
            for (int i=0; i<json_id.length(); i++) {
                Listado_id listar_id1 = new Listado_id();
                JSONObject jsonObject = null;
                jsonObject = json_id.getJSONObject(i);

                listar_id1.setId_listado(jsonObject.getString("id_listado"));
                selec_id.add(listar_id1);
            }

            diacar.dismiss();
            // The spinner shows the Listado objects, so the text shown for each row is the string
            // form of that object.
            ArrayAdapter<Listado> rgtradapter = new ArrayAdapter<Listado>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, selec);
            spn_listcur.setAdapter(rgtradapter);

            // This listener also fires for the initial placeholder selection, which sets str_cur
            // to "0".
            spn_listcur.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the placeholder; only a real course sets str_cur and loads
                    // letters.
                    if (position > 0) {
                        if (listausuaList != null && !listausuaList.isEmpty()) {
                            listausuaList.clear();
                            // Rows from the previous course are removed, and str_cur takes the
                            // string form of the Listado_id at the same position.
                            str_cur = selec_id.get(position).toString();
                            adapterEdit.notifyDataSetChanged();
                        } else {
                            str_cur = selec_id.get(position).toString();
                        }
                        deshabilitarBontones();
                        // For example, course id "7" with list type "3" sends "28_x@x_7_m@m_3" for
                        // the letters.
                        String str_01 = str_cur + "_m@m_" + str_lis;
                        cargarletras(str_01,"28");

                        // The add button needs a course, so it appears only once a real course is
                        // selected and is hidden again on the placeholder.
                        imgbtn_02.setVisibility(View.VISIBLE);
                        rlyabc_01.setVisibility(View.VISIBLE);
                    } else {
                        // On the placeholder the course resets to "0" and the rows are hidden but
                        // not removed from listausuaList.
                        str_cur = "0";
                        recyclerViewList.setVisibility(View.GONE);
                        deshabilitarBontones();
                        imgbtn_02.setVisibility(View.GONE);
                        rlyabc_01.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads full rows for an id under a query code, always adding "_m@m_3" after the id. Each
     * usable record is appended to listausuaList before the adapter is rebuilt. For example,
     * cargardatos("7", "13") sends "13_x@x_7_m@m_3". Callers pass a list type, a course id or a
     * picked person id as buscar_id.
     */
    private void cargardatos(String buscar_id, String cont){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Cliente08.this);
        // A failed check still dismisses the loading dialog in the else branch at the end.
        conexionWb = Conexion.conexionWebWifiMobile(Cliente08.this);

        if (conexionWb) {
            String queryconsul = cont + "_x@x_" + buscar_id + "_m@m_3";
            String url_hra = Web_pagina.pgn_horario();
            AsyncHttpClient client_hra = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cnsl", queryconsul);

            client_hra.get(url_hra, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int pstCods, Header[] headers, String pstResult) {
                    if (pstCods == 200) {
                        try {
                            JSONObject succStr01 = new JSONObject(pstResult);
                            boolean succ_res = succStr01.getBoolean("success");

                            if (succ_res) {
                                // Every key in a "datosarray" entry carries a 1-based suffix
                                // matching the entry's position: the object at index i uses keys
                                // ending in i+1. For example, the second object (i = 1) is read
                                // through "usunom_2", "usunum_2" and so on.
                                JSONArray jsonArray = succStr01.getJSONArray("datosarray");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    int j = i + 1;
                                    String num = String.valueOf(j);
                                    String usunivnum_ = jsonObject.getString("usunivnum_"+num);
                                    // usunivnum_ decides which fields are read. "4" records carry
                                    // the three rep fields; "3" records lack them and get empty
                                    // strings in those slots. Any other value is skipped without
                                    // error.
                                    if (usunivnum_.equals("4")) {
                                        String usunom_ = jsonObject.getString("usunom_"+num);
                                        String usunum_ = jsonObject.getString("usunum_"+num);
                                        String usucel_ = jsonObject.getString("usucel_"+num);
                                        String usucor_ = jsonObject.getString("usucor_"+num);
                                        String usuniv_ = jsonObject.getString("usuniv_"+num);
                                        String usuestnum_ = jsonObject.getString("usuestnum_"+num);
                                        String repnom_ = jsonObject.getString("repnom_"+num);
                                        String repcor_ = jsonObject.getString("repcor_"+num);
                                        String repcel_ = jsonObject.getString("repcel_"+num);
                                        String obser_ = jsonObject.getString("obser_"+num);
                                        String creadopor_ = jsonObject.getString("creadopor_"+num);

                                        // buscar_id is stored in the record slot where
                                        // cargardatosABC stores str_cur.
                                        listausuaList.add(new ListadoEditar(usunom_, usunum_, usucel_, usucor_, usuniv_,
                                                usunivnum_, usuestnum_, repnom_, repcor_, repcel_, str_lis, buscar_id, obser_,
                                                creadopor_));
                                        // The list is shown as soon as one record is added. If no
                                        // record is usable, its visibility is left as it was.
                                        recyclerViewList.setVisibility(View.VISIBLE);
                                    } else if (usunivnum_.equals("3")) {
                                        String usunom_ = jsonObject.getString("usunom_"+num);
                                        String usunum_ = jsonObject.getString("usunum_"+num);
                                        String usucel_ = jsonObject.getString("usucel_"+num);
                                        String usucor_ = jsonObject.getString("usucor_"+num);
                                        String usuestnum_ = jsonObject.getString("usuestnum_"+num);
                                        String usuniv_ = jsonObject.getString("usuniv_"+num);
                                        String obser_ = jsonObject.getString("obser_"+num);
                                        String creadopor_ = jsonObject.getString("creadopor_"+num);

                                        listausuaList.add(new ListadoEditar(usunom_, usunum_, usucel_, usucor_, usuniv_,
                                                usunivnum_, usuestnum_, "", "", "", str_lis, buscar_id, obser_, creadopor_));
                                        recyclerViewList.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // On a false success flag, "val" chooses the message: "1" has its
                                // own text and anything else shows the retry toast. The list stays
                                // as the caller cleared it.
                                String jsonMENSAJE = succStr01.getString("val");
                                if (jsonMENSAJE.equals("1")) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_cliente08_01),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                            dialogcargando.dismiss();
                            // The adapter is rebuilt after both a true and a false success flag,
                            // so the RecyclerView points at the adapter that the other methods
                            // notify.
                            adapterEdit = new AdapterListadoEdit(Cliente08.this, listausuaList, nom, niv, num);
                            recyclerViewList.setAdapter(adapterEdit);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialogcargando.dismiss();
                        // A non-200 status and a network failure show the same message.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
        }
    }

    /**
     * Asks the server which letters have rows for the given key and code, and shows the matching
     * buttons. It never hides a button, so callers run deshabilitarBontones first. For example,
     * cargarletras("1", "26") sends "26_x@x_1".
     */
    private void cargarletras(String str, String cont){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Cliente08.this);
        conexionWb = Conexion.conexionWebWifiMobile(Cliente08.this);

        if (conexionWb) {
            String queryconsul = cont + "_x@x_" + str;
            String url_hra = Web_pagina.pgn_horario();
            AsyncHttpClient client_hra = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cnsl", queryconsul);

            client_hra.get(url_hra, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int pstCods, Header[] headers, String pstResult) {
                    if (pstCods == 200) {
                        try {
                            JSONObject succStr01 = new JSONObject(pstResult);
                            boolean succ_res = succStr01.getBoolean("success");
                            if (succ_res) {
                                // "datosarray" holds plain strings. Each string is compared with
                                // the letter string resources, and the first button whose letter
                                // it equals is shown. A string that matches no letter is ignored,
                                // and a repeat only shows the same button again.
                                JSONArray jsonArray = succStr01.getJSONArray("datosarray");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String resarray = jsonArray.getString(i);
                                    if (resarray.equals(getResources().getString(R.string.letra_a))) {
                                        btn_a.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_b))) {
                                        btn_b.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_c))) {
                                        btn_c.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_d))) {
                                        btn_d.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_e))) {
                                        btn_e.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_f))) {
                                        btn_f.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_g))) {
                                        btn_g.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_h))) {
                                        btn_h.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_i))) {
                                        btn_i.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_j))) {
                                        btn_j.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_k))) {
                                        btn_k.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_l))) {
                                        btn_l.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_m))) {
                                        btn_m.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_n))) {
                                        btn_n.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_ene))) {
                                        btn_ene.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_o))) {
                                        btn_o.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_p))) {
                                        btn_p.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_q))) {
                                        btn_q.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_r))) {
                                        btn_r.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_s))) {
                                        btn_s.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_t))) {
                                        btn_t.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_u))) {
                                        btn_u.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_v))) {
                                        btn_v.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_w))) {
                                        btn_w.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_x))) {
                                        btn_x.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_y))) {
                                        btn_y.setVisibility(View.VISIBLE);
                                    } else if (resarray.equals(getResources().getString(R.string.letra_z))) {
                                        btn_z.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The loading dialog is dismissed only after the whole array has
                                // been processed.
                                dialogcargando.dismiss();
                            } else {
                                dialogcargando.dismiss();
                                // On a false success flag, "val" "1" gets its own message and
                                // anything else the retry toast. Every letter button stays hidden.
                                String jsonMENSAJE = succStr01.getString("val");
                                if (jsonMENSAJE.equals("1")) {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_cliente08_01),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialogcargando.dismiss();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
        }
    }

    /**
     * Hides all 27 letter buttons; btn_tod is left as it is.
     */
    private void deshabilitarBontones(){
        btn_a.setVisibility(View.GONE);
        btn_b.setVisibility(View.GONE);
        btn_c.setVisibility(View.GONE);
        btn_d.setVisibility(View.GONE);
        btn_e.setVisibility(View.GONE);
        btn_f.setVisibility(View.GONE);
        btn_g.setVisibility(View.GONE);
        btn_h.setVisibility(View.GONE);
        btn_i.setVisibility(View.GONE);
        btn_j.setVisibility(View.GONE);
        btn_k.setVisibility(View.GONE);
        btn_l.setVisibility(View.GONE);
        btn_m.setVisibility(View.GONE);
        btn_n.setVisibility(View.GONE);
        btn_ene.setVisibility(View.GONE);
        btn_o.setVisibility(View.GONE);
        btn_p.setVisibility(View.GONE);
        btn_q.setVisibility(View.GONE);
        btn_r.setVisibility(View.GONE);
        btn_s.setVisibility(View.GONE);
        btn_t.setVisibility(View.GONE);
        btn_u.setVisibility(View.GONE);
        btn_v.setVisibility(View.GONE);
        btn_w.setVisibility(View.GONE);
        btn_x.setVisibility(View.GONE);
        btn_y.setVisibility(View.GONE);
        btn_z.setVisibility(View.GONE);
    }

    /**
     * Parses rows the same way as cargardatos, with two differences: the query is just the code
     * and buscar_id with no suffix, and each record takes str_cur as its course. letrasBuscar
     * supplies keys such as "L%_m@m_1". A false success flag shows only the retry toast.
     */
    private void cargardatosABC(String buscar_id, String cont){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Cliente08.this);

        conexionWb = Conexion.conexionWebWifiMobile(Cliente08.this);
        if (conexionWb) {
            String queryconsul = cont+"_x@x_"+buscar_id;
            String url_hra = Web_pagina.pgn_horario();
            AsyncHttpClient client_hra = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("cnsl", queryconsul);

            client_hra.get(url_hra, params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int pstCods, Header[] headers, String pstResult) {
                    if (pstCods == 200) {
                        try {
                            JSONObject succStr01 = new JSONObject(pstResult);
                            boolean succ_res = succStr01.getBoolean("success");

                            if (succ_res) {
                                JSONArray jsonArray = succStr01.getJSONArray("datosarray");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    int j = i + 1;
                                    String num = String.valueOf(j);
                                    // Keys use the same i+1 suffix, and as in cargardatos only "4"
                                    // and "3" records are read.
                                    String usunivnum_ = jsonObject.getString("usunivnum_"+num);

                                    if (usunivnum_.equals("4")) {
                                        String usunom_ = jsonObject.getString("usunom_"+num);
                                        String usunum_ = jsonObject.getString("usunum_"+num);
                                        String usucel_ = jsonObject.getString("usucel_"+num);
                                        String usucor_ = jsonObject.getString("usucor_"+num);
                                        String usuniv_ = jsonObject.getString("usuniv_"+num);
                                        String usuestnum_ = jsonObject.getString("usuestnum_"+num);
                                        String repnom_ = jsonObject.getString("repnom_"+num);
                                        String repcor_ = jsonObject.getString("repcor_"+num);
                                        String repcel_ = jsonObject.getString("repcel_"+num);
                                        String obser_ = jsonObject.getString("obser_"+num);
                                        String creadopor_ = jsonObject.getString("creadopor_"+num);

                                        listausuaList.add(new ListadoEditar(usunom_, usunum_, usucel_, usucor_,
                                                usuniv_, usunivnum_, usuestnum_, repnom_, repcor_, repcel_,
                                                str_lis, str_cur, obser_, creadopor_));
                                        // The list is made visible only when a record is actually
                                        // added.
                                        recyclerViewList.setVisibility(View.VISIBLE);
                                    } else if (usunivnum_.equals("3")) {
                                        String usunom_ = jsonObject.getString("usunom_"+num);
                                        String usunum_ = jsonObject.getString("usunum_"+num);
                                        String usucel_ = jsonObject.getString("usucel_"+num);
                                        String usucor_ = jsonObject.getString("usucor_"+num);
                                        String usuniv_ = jsonObject.getString("usuniv_"+num);
                                        String usuestnum_ = jsonObject.getString("usuestnum_"+num);
                                        String obser_ = jsonObject.getString("obser_"+num);
                                        String creadopor_ = jsonObject.getString("creadopor_"+num);

                                        listausuaList.add(new ListadoEditar(usunom_, usunum_, usucel_, usucor_,
                                                usuniv_, usunivnum_, usuestnum_, "", "", "", str_lis, str_cur,
                                                obser_, creadopor_));
                                        recyclerViewList.setVisibility(View.VISIBLE);
                                    }

                                }
                                dialogcargando.dismiss();
                            } else {
                                dialogcargando.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                                        Toast.LENGTH_SHORT).show();
                            }
                            // A new adapter is set after both a true and a false success flag,
                            // replacing the previous one.
                            adapterEdit = new AdapterListadoEdit(Cliente08.this, listausuaList, nom, niv, num);
                            recyclerViewList.setAdapter(adapterEdit);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialogcargando.dismiss();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
        }
    }

    /**
     * Fetches the dialog's name list with the fixed query "21_x@x_1" whatever the mode. The body
     * then goes to cargarautotextalumno, which fills the spinner for str_01 "1" or the
     * autocomplete for str_01 "2".
     */
    private void llenarautotextalumno(AppCompatSpinner spn_doc, TextView txt_09, Button btn_07, AutoCompleteTextView auttxt_alu, String str_01) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(this);
        String url_hra = Web_pagina.pgn_horario();
        String querystring = "21"+"_x@x_"+"1";
        String url = url_hra + "?cnsl="+querystring;
        AsyncHttpClient cliente = new AsyncHttpClient();
        // The query is written into the URL, and this post sends no request parameters.
        cliente.post(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The response body is turned into text with the platform default charset before
                // it is parsed.
                if (i == 200) {
                    String arrayrespuesta = new String(bytes);
                    cargarautotextalumno(arrayrespuesta, spn_doc, txt_09, btn_07, auttxt_alu, str_01, dialogcargando);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                dialogcargando.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the names into display strings of the form "apellido nombre" and a parallel id list
     * from "id_cliente". Both lists come from the same array in the same order, so an index in one
     * picks the entry in the other. The chosen id is written to txt_doc, which the dialog's accept
     * button reads, and btn_doc is shown only while an id is there.
     */
    public void cargarautotextalumno(String arrayrespuesta, AppCompatSpinner spn_doc, TextView txt_doc, Button btn_doc,
                                     AutoCompleteTextView auttxt_doc, String str_01, final AlertDialog diacar){
        ArrayList<Alumno> selec = new ArrayList<Alumno>();
        final ArrayList<Alumno_id> selec_id = new ArrayList<Alumno_id>();

        try {
            // Mode "1" fills a spinner and puts a placeholder at index 0 of both lists.
            if(str_01.equals("1")){
                JSONArray json = new JSONArray(arrayrespuesta);

                Alumno docente = new Alumno();
                docente.setNommbre(getString(R.string.seleccionar_alumno));
                docente.setId_cliente();
                selec.add(docente);

                for(int i=0; i<json.length(); i++) {
                    Alumno docente1 = new Alumno();

                    String cliape_ = json.getJSONObject(i).getString("apellido");
                    String clinom_ = json.getJSONObject(i).getString("nombre");
                    docente1.setNommbre(cliape_+" "+clinom_);
                    selec.add(docente1);
                }

                Alumno_id docente_id = new Alumno_id();
                docente_id.setId_cliente(getString(R.string.seleccionar_alumno_id));
                docente_id.setNombre();
                selec_id.add(docente_id);
                JSONArray json_id = new JSONArray(arrayrespuesta);
                for (int j=0; j<json_id.length(); j++) {
                    Alumno_id docente_id1 = new Alumno_id();
                    JSONObject jsonObject;
                    jsonObject = json_id.getJSONObject(j);

                    docente_id1.setId_cliente(jsonObject.getString("id_cliente"));
                    selec_id.add(docente_id1);
                }

                // The loading dialog is dismissed only after both lists have been parsed.
                diacar.dismiss();
                ArrayAdapter<Alumno> adad = new ArrayAdapter<Alumno>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, selec);
                spn_doc.setAdapter(adad);

                spn_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position p maps directly to selec_id.get(p). The placeholder clears the
                        // id and hides the accept button.
                        if (position > 0){
                            txt_doc.setText(selec_id.get(position).toString());
                            btn_doc.setVisibility(View.VISIBLE);
                        } else {
                            txt_doc.setText("");
                            btn_doc.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else if(str_01.equals("2")){
                // Mode "2" has no placeholder, so the indexes of both lists start at the first
                // name.
                JSONArray json = new JSONArray(arrayrespuesta);
                for (int i=0; i<json.length(); i++) {
                    Alumno docente1 = new Alumno();
                    String cliape_ = json.getJSONObject(i).getString("apellido");
                    String clinom_ = json.getJSONObject(i).getString("nombre");
                    docente1.setNommbre(cliape_+" "+clinom_);
                    selec.add(docente1);
                }

                JSONArray json_id = new JSONArray(arrayrespuesta);
                for (int j=0; j<json_id.length(); j++) {
                    Alumno_id docente_id1 = new Alumno_id();
                    JSONObject jsonObject;
                    jsonObject = json_id.getJSONObject(j);

                    docente_id1.setId_cliente(jsonObject.getString("id_cliente"));
                    selec_id.add(docente_id1);
                }

                diacar.dismiss();
                // The autocomplete filters selec itself, so the rows it offers are the same Alumno
                // objects held in selec.
                ArrayAdapter<Alumno> adad = new ArrayAdapter<Alumno>(this, android.R.layout.simple_expandable_list_item_1, selec);
                auttxt_doc.setAdapter(adad);
                auttxt_doc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Below three characters the id is cleared and accept is hidden. From
                        // three characters on, with the stored connection result true, an item
                        // listener maps the clicked row back to its index in selec and takes the
                        // id at that index. For example, if the third name in selec is the first
                        // suggestion, indexOf returns 2 and selec_id.get(2) is used.
                        if (s.length() >= 3) {
                            if (conexionWb) {
                                auttxt_doc.setOnItemClickListener((parent, view, position, id) -> {
                                    txt_doc.setText(selec_id.get(selec.indexOf(parent.getItemAtPosition(position))).toString());
                                    btn_doc.setVisibility(View.VISIBLE);
                                });
                            } else {
                                // Without a connection the id, the accept button and the typed
                                // text are all cleared.
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
                                txt_doc.setText("");
                                btn_doc.setVisibility(View.GONE);
                                auttxt_doc.setText("");
                            }
                        } else {
                            txt_doc.setText("");
                            btn_doc.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads suggestions for the main search box. List type "1" uses query "21_x@x_1", type "2"
     * uses "19_x@x_1", and any other type sends nothing.
     */
    private void llenarautotextjef(AutoCompleteTextView autotxt01, String lis_str){
        String url_hra = Web_pagina.pgn_horario();
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(this);

        String url;
        if (lis_str.equals("1")){
            String querystring = "21"+"_x@x_"+"1";
            url = url_hra + "?cnsl="+querystring;

            AsyncHttpClient cliente = new AsyncHttpClient();
            cliente.post(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    if (i == 200) {
                        String arrayrespuesta = new String(bytes);
                        // The body goes on together with lis_str, which tells cargarautotextjef
                        // which entry type to build.
                        cargarautotextjef(arrayrespuesta, autotxt01, lis_str, dialogcargando);
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else if (lis_str.equals("2")){
            String querystring = "19"+"_x@x_"+"1";
            url = url_hra + "?cnsl="+querystring;

            AsyncHttpClient cliente = new AsyncHttpClient();
            cliente.post(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    if (i == 200) {
                        String arrayrespuesta = new String(bytes);
                        cargarautotextjef(arrayrespuesta, autotxt01, lis_str, dialogcargando);
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds the main search autocomplete like mode "2" of cargarautotextalumno, but picking a
     * name reloads the rows for that id through cargardatos. Type "1" shows Alumno names as
     * "apellido nombre" and loads with code "24". Type "2" shows Docente names as "nombre
     * apellido" and loads with code "25". For example, picking id "45" under type "1" sends
     * "24_x@x_45_m@m_3".
     */
    private void cargarautotextjef(String arrayrespuesta, AutoCompleteTextView autotxt01, String lis_anyo, final AlertDialog diacar){
        if (lis_anyo.equals("1")) {
            ArrayList<Alumno> selec = new ArrayList<Alumno>();
            final ArrayList<Alumno_id> selec_id = new ArrayList<Alumno_id>();
            try {
                JSONArray json = new JSONArray(arrayrespuesta);
                for (int i=0; i<json.length(); i++) {
                    Alumno docente1 = new Alumno();
                    String cliape_ = json.getJSONObject(i).getString("apellido");
                    String clinom_ = json.getJSONObject(i).getString("nombre");
                    docente1.setNommbre(cliape_+" "+clinom_);
                    selec.add(docente1);
                }

                // Ids come from the same array in the same order as the names, so a name's index
                // in selec is also its index in selec_id.
                JSONArray json_id = new JSONArray(arrayrespuesta);
                for (int j=0; j<json_id.length(); j++) {
                    Alumno_id docente_id1 = new Alumno_id();
                    JSONObject jsonObject;
                    jsonObject = json_id.getJSONObject(j);
                    docente_id1.setId_cliente(jsonObject.getString("id_cliente"));
                    selec_id.add(docente_id1);
                }

                diacar.dismiss();
                ArrayAdapter<Alumno> adad = new ArrayAdapter<Alumno>(this, android.R.layout.simple_expandable_list_item_1, selec);
                autotxt01.setAdapter(adad);
                autotxt01.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Below three characters the item listener is left as it was; from three
                        // characters on it is set again, and the stored connection result decides
                        // whether it is set at all.
                        if (s.length() >= 3) {
                            if (conexionWb) {
                                autotxt01.setOnItemClickListener((parent, view, position, id) -> {
                                    // cargardatos appends, so rows are cleared before it runs, and
                                    // the adapter is notified at once so the old rows vanish
                                    // before the response arrives.
                                    if (listausuaList != null && !listausuaList.isEmpty()) {
                                        listausuaList.clear();
                                        cargardatos(selec_id.get(selec.indexOf(parent.getItemAtPosition(position))).toString(), "24");
                                        adapterEdit.notifyDataSetChanged();
                                    } else {
                                        cargardatos(selec_id.get(selec.indexOf(parent.getItemAtPosition(position))).toString(), "24");
                                    }
                                });
                            } else {
                                // Without a connection only the typed text is cleared; the rows
                                // already shown stay.
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
                                autotxt01.setText("");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else if (lis_anyo.equals("2")) {
            // Same structure as type "1", but with Docente and Docente_id entries.
            ArrayList<Docente> selec = new ArrayList<Docente>();
            final ArrayList<Docente_id> selec_id = new ArrayList<Docente_id>();
            try {
                JSONArray json = new JSONArray(arrayrespuesta);
                for (int i=0; i<json.length(); i++) {
                    Docente docente1 = new Docente();
                    String clinom_ = json.getJSONObject(i).getString("nombre");
                    String cliape_ = json.getJSONObject(i).getString("apellido");
                    // The name order is the reverse of the Alumno branch, so suggestions match on
                    // the first name first.
                    docente1.setNommbre(clinom_+" "+cliape_);
                    selec.add(docente1);
                }

                JSONArray json_id = new JSONArray(arrayrespuesta);
                for (int j=0; j<json_id.length(); j++) {
                    Docente_id docente_id1 = new Docente_id();
                    JSONObject jsonObject;
                    jsonObject = json_id.getJSONObject(j);
                    docente_id1.setId_cliente(jsonObject.getString("id_cliente"));
                    selec_id.add(docente_id1);
                }

                diacar.dismiss();
                ArrayAdapter<Docente> adad = new ArrayAdapter<Docente>(this, android.R.layout.simple_expandable_list_item_1, selec);
                autotxt01.setAdapter(adad);
                autotxt01.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() >= 3) {
                            if (conexionWb) {
                                autotxt01.setOnItemClickListener((parent, view, position, id) -> {
                                    if (listausuaList != null && !listausuaList.isEmpty()) {
                                        listausuaList.clear();
                                        // The picked id reloads the rows with code "25" instead of
                                        // "24".
                                        cargardatos(selec_id.get(selec.indexOf(parent.getItemAtPosition(position))).toString(), "25");
                                        adapterEdit.notifyDataSetChanged();
                                    } else {
                                        cargardatos(selec_id.get(selec.indexOf(parent.getItemAtPosition(position))).toString(), "25");
                                    }
                                });
                            } else {
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Cliente08.this);
                                autotxt01.setText("");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
