/*
 * Lets a user build a test by picking questions fetched from a web service, category by category,
 * and then submit the choice. The launch extras supply the level, the enabled category codes, the
 * required number of questions per category and the schedule fields. llenararrayMateria fills the
 * category spinner, and each pick cascades through llenarspinnertema, cargarspinnertema,
 * llenarspinnersubtema and cargarspinnersubtema, which set str_categ, str_tem and str_subtem. The
 * image button then opens a dialog that loads pages of questions into a pool list, and tapping a
 * question moves it into one of four per-category lists. The save button checks the per-category
 * counts, encodes the chosen ids into one cnsl string and posts it.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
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

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prueba01_escpreg extends AppCompatActivity {
    /**
     * Values read from the launching intent in onCreate. niv selects between two request formats,
     * "2" or "3", and num is sent as a field in the queries. str_ver, str_log, str_nume and
     * str_aten hold category codes. A category counts as enabled only when its field equals "1",
     * "2", "3" or "4" respectively, which is how llenararrayMateria and the save handler test
     * them.
     */
    String nom, niv, num, str_ver, str_log, str_nume, str_aten;
    /**
     * Settings of the test being built. str_nom_pregprue is compared as text with list sizes and
     * counter texts, so it works only as a plain integer string such as "5". The time, date and
     * hour strings are trimmed and sent on save.
     */
    String str_num_pregprue, str_nom_pregprue, str_edt_tiem, str_fech_ini, str_fech_fin, str_hora_ini, str_hora_fin;
    /**
     * Passed unchanged into the save query, after the hours and before num_selpreg.
     */
    String str_cursos, str_cursos_num;
    /**
     * Current result of the three cascading spinners. The codes go into the question queries, and
     * the names are copied into each Escog_* item. Choosing the prompt in the category or topic
     * spinner resets that code to "0" and its name to empty. The subtopic spinner's prompt does
     * not reset str_subtem.
     */
    String str_tem, str_subtem, str_categ, str_nomcateg, str_nomtem, str_nomsubtem, str_doc_cur;
    /**
     * Paging state for the question dialog. start is the offset sent by the next load-more
     * request. start_a stays 0 until a first page of exactly 20 items arrives, then becomes 2, and
     * grows by one per later page, so start follows start_a times 20.
     */
    int start = 0, start_a;
    /**
     * Separators used to build every cnsl string. val_3 follows the leading request code, val_4
     * separates fields, and val_5 joins items inside one field, such as several question ids or
     * the four category codes.
     */
    String val_3, val_4, val_5, val_6;
    /**
     * Question total for the chosen subtopic, taken from num_tot in the subtopic response and
     * shown in the question dialog as txt_03_prue.
     */
    String str_num_total;
    String str_num_mat;
    /**
     * Result of the latest Conexion.conexionWebWifiMobile call. The question dialog's first
     * request reads it without making a new check, so it reflects the check done by the spinner
     * loaders.
     */
    boolean conexionWb;
    private AsyncHttpClient pru;
    /**
     * Working copies of the category codes. llenararrayMateria overwrites each one with "0" once
     * its category is listed, so no category is added to the spinner twice.
     */
    String str_aten_a, str_ver_a, str_log_a, str_nume_a;
    boolean revisarconexion;
    /**
     * The save handler builds a query only when this is "2".
     */
    String num_selpreg;

    /**
     * Cascading selectors. A category pick loads topics into spn_tem, a topic pick loads subtopics
     * into spn_subtem, and a subtopic pick shows imgbtn_01.
     */
    AppCompatSpinner spn_categ, spn_tem, spn_subtem;
    Button btn_01, btn_02;
    ImageButton imgbtn_01;
    ScrollView scrvw_01, scrvw_02, scrvw_03, scrvw_04;
    RelativeLayout rltlyt_01, rltlyt_02, rltlyt_03, rltlyt_04;
    /**
     * For each category, txt_0Na shows how many questions are chosen and txt_0Nb shows the
     * required count. 01 is attention, 02 logic, 03 numeric and 04 verbal. The save handler
     * compares the a texts with str_nom_pregprue, so they must stay in step with the lists.
     */
    TextView txt_01b, txt_02b, txt_03b, txt_04b, txt_01a, txt_02a, txt_03a, txt_04a;

    /**
     * Chosen-question lists per category: rclvw_01 attention, rclvw_02 logic, rclvw_03 numeric and
     * rclvw_04 verbal. Each list and its relative layout are made visible when that category gets
     * a question.
     */
    RecyclerView rclvw_01, rclvw_02, rclvw_03, rclvw_04;
    /**
     * escog_pregun is the pool loaded in the question dialog. The four other lists hold the
     * questions moved out of it, one per category, and are what the save handler encodes.
     */
    ArrayList<Escog_pregun> escog_pregun;
    AdapterEscoger_pregprueba adapterEscoger_pregprueba;
    ArrayList<Escog_pregunver> escog_pregunver;
    AdapterEscoger_pregunver adapterEscoger_pregunver;
    ArrayList<Escog_pregunlog> escog_pregunlog;
    AdapterEscoger_pregunlog adapterEscoger_pregunlog;
    ArrayList<Escog_pregunnum> escog_pregunnum;
    AdapterEscoger_pregunnum adapterEscoger_pregunnum;
    ArrayList<Escog_pregunaten> escog_pregunaten;
    AdapterEscoger_pregunaten adapterEscoger_pregunaten;

    /**
     * Binds the views, reads the extras, fills the category spinner and registers three click
     * handlers. Everything after that happens in those handlers and in the spinner callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba01_escpreg);

        spn_categ = findViewById(R.id.prueba_01escpreg_spn_01_02);
        spn_tem = findViewById(R.id.prueba_01escpreg_spn_02_03);
        spn_subtem = findViewById(R.id.prueba_01escpreg_spn_03_04);

        btn_01 = findViewById(R.id.prueba_01escpreg_btn_01_13);
        btn_02 = findViewById(R.id.prueba_01escpreg_btn_02_14);

        imgbtn_01 = findViewById(R.id.prueba_01escpreg_imgbtn_01_05);

        scrvw_01 = findViewById(R.id.prueba_01escpreg_scr_01_07a);
        scrvw_02 = findViewById(R.id.prueba_01escpreg_scr_02_08b);
        scrvw_03 = findViewById(R.id.prueba_01escpreg_scr_03_09c);
        scrvw_04 = findViewById(R.id.prueba_01escpreg_scr_04_10d);

        rclvw_01 = findViewById(R.id.prueba_01_rclvw_01_07a);
        rclvw_02 = findViewById(R.id.prueba_01_rclvw_02_08b);
        rclvw_03 = findViewById(R.id.prueba_01_rclvw_03_09c);
        rclvw_04 = findViewById(R.id.prueba_01_rclvw_04_10d);

        rltlyt_01 = findViewById(R.id.prueba_01escpreg_rltlyt_01_07a);
        rltlyt_02 = findViewById(R.id.prueba_01escpreg_rltlyt_02_08b);
        rltlyt_03 = findViewById(R.id.prueba_01escpreg_rltlyt_03_09c);
        rltlyt_04 = findViewById(R.id.prueba_01escpreg_rltlyt_04_10d);

        txt_01a = findViewById(R.id.prueba_01escpreg_txt_01_07aa);
        txt_01b = findViewById(R.id.prueba_01escpreg_txt_01_07ac);
        txt_02a = findViewById(R.id.prueba_01escpreg_txt_02_08ba);
        txt_02b = findViewById(R.id.prueba_01escpreg_txt_02_08bc);
        txt_03a = findViewById(R.id.prueba_01escpreg_txt_03_09ca);
        txt_03b = findViewById(R.id.prueba_01escpreg_txt_03_09cc);
        txt_04a = findViewById(R.id.prueba_01escpreg_txt_04_10da);
        txt_04b = findViewById(R.id.prueba_01escpreg_txt_04_10dc);


        // Every extra is read as a String, and getStringExtra yields null for a missing key.
        // Several of these are later dereferenced, for example niv.equals and str_edt_tiem.trim(),
        // so a missing extra throws a NullPointerException when that line runs.
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        num = intent.getStringExtra("oly");
        str_num_mat = intent.getStringExtra("num_mat");
        str_ver = intent.getStringExtra("str_ver");
        str_log = intent.getStringExtra("str_log");
        str_nume = intent.getStringExtra("str_nume");
        str_aten = intent.getStringExtra("str_aten");
        str_num_pregprue = intent.getStringExtra("num_pregprue");
        str_nom_pregprue = intent.getStringExtra("nom_pregprue");
        str_edt_tiem = intent.getStringExtra("str_tiem");
        str_fech_ini = intent.getStringExtra("fech_ini");
        str_fech_fin = intent.getStringExtra("fech_fin");
        str_hora_ini = intent.getStringExtra("hora_ini");
        str_hora_fin = intent.getStringExtra("hora_fin");
        str_cursos = intent.getStringExtra("str_cursos");
        str_cursos_num = intent.getStringExtra("str_cursos_num");
        num_selpreg = intent.getStringExtra("num_selpreg");
        str_doc_cur = intent.getStringExtra("doc_cur");


        // The _a copies must be set before llenararrayMateria runs, because that method reads and
        // overwrites them to track which categories are already listed.
        str_aten_a = str_aten;
        str_ver_a = str_ver;
        str_log_a = str_log;
        str_nume_a = str_nume;
        // The separators are assigned here, before any request can be built. Every query string in
        // the handlers and loaders depends on them.
        val_3 = "_x@x_";
        val_4 = "_m@m_";
        val_5 = "_n@n_";
        val_6 = "_y@y_";
        llenararrayMateria();

        // The four category lists are created empty here. This lets the adapter callbacks and the
        // save handler call size() and isEmpty() on them before any question is chosen.
        rclvw_01.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        escog_pregunaten = new ArrayList<>();

        rclvw_02.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        escog_pregunlog = new ArrayList<>();

        rclvw_03.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        escog_pregunnum = new ArrayList<>();

        rclvw_04.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        escog_pregunver = new ArrayList<>();

        // Opens the question-picking dialog. The subtopic callback shows imgbtn_01 once a subtopic
        // is picked, which is also when str_subtem and str_num_total receive their values for the
        // query and the total shown below.
        imgbtn_01.setOnClickListener(v -> {
            AlertDialog.Builder aleatorio = new AlertDialog.Builder(Prueba01_escpreg.this);
            View view = View.inflate(getApplicationContext(), R.layout.layout_prueba_aleatorio, null);
            aleatorio.setView(view);

            Button btn_01_prue = view.findViewById(R.id.prueba_ale_00_btn_01_04);
            Button btn_02_prue = view.findViewById(R.id.prueba_ale_00_btn_02_05);

            RelativeLayout rltlyt_01_prue = view.findViewById(R.id.prueba_ale_00_rltlyt_02_03);

            RecyclerView rclvw_01_prue = view.findViewById(R.id.prueba_ale_00_rclvw_01_02);

            TextView txt_02_prue = view.findViewById(R.id.prueba_ale_00_txt_01_04a);
            TextView txt_03_prue = view.findViewById(R.id.prueba_ale_00_txt_01_04c);

            // The dialog cannot be dismissed by cancel or by a touch outside it. btn_02_prue is
            // how it closes.
            androidx.appcompat.app.AlertDialog dialog = aleatorio.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.show();
            // The listener returns true for every key, so the dialog consumes all key events while
            // it is up. The back key additionally shows a toast.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(getApplicationContext(), getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }
                return true;
            });


            rclvw_01_prue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // Each opening replaces the pool with a new empty list, so questions loaded in an
            // earlier opening are dropped. start and start_a are not reset here and keep their
            // values from before.
            escog_pregun = new ArrayList<>();

            // This loading dialog is dismissed when the first page finishes or fails. The
            // load-more button shows it again.
            AlertDialog alertDialog = CargandoDatos.cargandoDatos(Prueba01_escpreg.this);

            // No connection check is made in this handler. conexionWb holds the result of the last
            // check made by a spinner loader or by the load-more button.
            if (conexionWb) {
                String cnsl = null, cnsl_datospreg = null;

                // Joins the three codes with no separator. For example, category "1", topic "7"
                // and subtopic "30" give "1730".
                String str_primria = str_categ + str_tem + str_subtem;

                // The first field is the offset "0" for the first page. For niv "2" the query is
                // 4, val_3, then 0, str_primria, niv, num, str_categ, str_tem and str_subtem
                // joined by val_4. For niv "3" the code is 12 and str_doc_cur is appended as the
                // last field. For any other niv, cnsl stays null.
                if (niv.equals("2")) {
                    cnsl_datospreg = "0" + val_4 + str_primria + val_4 + niv + val_4 + num + val_4 + str_categ + val_4 + str_tem + val_4 + str_subtem;
                    cnsl = 4 + val_3 + cnsl_datospreg;
                }
                else if (niv.equals("3")) {
                    cnsl_datospreg = "0" + val_4 + str_primria + val_4 + niv + val_4 + num + val_4 + str_categ + val_4 + str_tem + val_4 + str_subtem + val_4 + str_doc_cur;
                    cnsl = 12 + val_3 + cnsl_datospreg;
                }

                // Unlike the spinner loaders, which paste cnsl into the URL, this GET passes cnsl
                // through RequestParams, so the library encodes it into the query string.
                String url = Web_pagina.pgn_pruebadatos();
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("cnsl", cnsl);

                client.get(url, params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {

                        // Only HTTP 200 is read as data. Any other success status shows the retry
                        // toast and closes the loading dialog.
                        if (statusCode == HttpURLConnection.HTTP_OK) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A false success value shows the no-questions toast. The pool
                                // adapter below is still created and attached, over an empty pool.
                                boolean success = jsonObject.getBoolean("success");

                                if (success) {
                                    rltlyt_01_prue.setVisibility(View.VISIBLE);
                                    // txt_03_prue shows the subtopic total, while txt_02_prue is
                                    // set inside the loop to the number of questions loaded.
                                    txt_03_prue.setText(str_num_total);

                                    JSONArray jsonArray = jsonObject.getJSONArray("datosarray");

                                    String numrango, pregnum, problemnom;

                                    // Each array element uses keys suffixed with its own 1-based
                                    // index: element 0 is read as pregnum_1 and problemnom_1,
                                    // element 4 as pregnum_5. If a key is missing, getString
                                    // throws JSONException, which skips the dismiss and the
                                    // adapter setup and goes to the catch below.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        numrango = String.valueOf(i + 1);
                                        pregnum = object.getString("pregnum" + "_" + numrango);
                                        problemnom = object.getString("problemnom" + "_" + numrango);

                                        // After the loop, txt_02_prue holds the last index, which
                                        // equals the count loaded. The move handlers parse and
                                        // decrement it, so it must stay an integer string.
                                        txt_02_prue.setText(numrango);

                                        // Each pool item records the category, topic and subtopic
                                        // selected when it was loaded. numrango is its display
                                        // number.
                                        escog_pregun.add(new Escog_pregun(numrango, pregnum, problemnom, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));


                                        rclvw_01_prue.setVisibility(View.VISIBLE);
                                    }

                                    // Paging is enabled only when this first page holds exactly 20
                                    // items: start becomes 20 for the next request and start_a
                                    // becomes 2. With fewer items, start and start_a keep their
                                    // earlier values, which are 0 and 0 on the first opening.
                                    if (escog_pregun.size() == 20) {
                                        start = escog_pregun.size();
                                        start_a = 2;
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(R.string.t_preguntas03_01), Toast.LENGTH_SHORT).show();
                                }
                                alertDialog.dismiss();

                                // The pool adapter's callback handles one button id. It reads the
                                // tapped item's id, text and num_mat and routes the item by
                                // num_mat. position is the adapter position at tap time, and the
                                // pool remove below relies on it still matching escog_pregun.
                                adapterEscoger_pregprueba = new AdapterEscoger_pregprueba(Prueba01_escpreg.this, escog_pregun, (view, position) -> {
                                    switch (view.getId()) {
                                        case R.id.lyt_prueba_01_c_imgbtn_02_13:
                                            final String numpreg_id, nom_preg, num_mat;

                                            numpreg_id = escog_pregun.get(position).getNumpreg_id();
                                            nom_preg = escog_pregun.get(position).getNom_preg();
                                            num_mat = escog_pregun.get(position).getNum_mat();

                                            // num_mat selects the target. "1" is verbal
                                            // (escog_pregunver, rclvw_04, txt_04a), "2" is logic
                                            // (rclvw_02, txt_02a), "3" is numeric (rclvw_03,
                                            // txt_03a) and "4" is attention (rclvw_01, txt_01a).
                                            // Any other value only shows a toast.
                                            switch (num_mat) {
                                                case "1":           //Verbal
                                                    // The cap test compares text. With str_nom_pregprue
                                                    // "5" and four verbal questions chosen, "5" is not
                                                    // "4", so one more is allowed. At five chosen, the
                                                    // toast blocks further adds, and the question stays
                                                    // in the pool.
                                                    String str_comp = String.valueOf(escog_pregunver.size());

                                                    if (str_nom_pregprue.equals(str_comp)) {
                                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_02), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The duplicate scan matches on numpreg_id. A
                                                        // question already in the verbal list is rejected
                                                        // with a toast and stays in the pool. The loop
                                                        // variable hides the list field of the same name
                                                        // only inside the loop.
                                                        if (!(escog_pregunver.isEmpty())) {
                                                            boolean existe = false;

                                                            for (Escog_pregunver escog_pregunver : escog_pregunver) {
                                                                if (numpreg_id.equals(escog_pregunver.getNumpreg_id())) {
                                                                    existe = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (existe) {
                                                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_01), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                // Moves the question. It is appended to the category
                                                                // list, the section is shown, a new adapter with a
                                                                // removal callback is attached, the item is removed
                                                                // from the pool, and both counters are refreshed. A
                                                                // new adapter is built on each add rather than
                                                                // notifying the previous one.
                                                                escog_pregunver.add(new Escog_pregunver(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                                rltlyt_04.setVisibility(View.VISIBLE);
                                                                rclvw_04.setVisibility(View.VISIBLE);

                                                                // The removal callback deletes the row from the
                                                                // verbal list and decrements txt_04a by parsing its
                                                                // current text. The pool and its counter are left as
                                                                // they are.
                                                                adapterEscoger_pregunver = new AdapterEscoger_pregunver(Prueba01_escpreg.this, escog_pregunver, (view1, position1) -> {
                                                                    switch (view1.getId()) {
                                                                        case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                            escog_pregunver.remove(position1);
                                                                            adapterEscoger_pregunver.notifyItemRemoved(position1);
                                                                            rclvw_04.setAdapter(adapterEscoger_pregunver);

                                                                            int resultado = Integer.parseInt(txt_04a.getText().toString()) - 1;
                                                                            txt_04a.setText(String.valueOf(resultado));
                                                                            break;
                                                                    }
                                                                });
                                                                rclvw_04.setAdapter(adapterEscoger_pregunver);

                                                                // The pool item must be removed before
                                                                // notifyItemRemoved so the adapter sees the
                                                                // shortened list. txt_04a is then set from the list
                                                                // size, which brings it back in line with the list
                                                                // after any earlier decrements.
                                                                escog_pregun.remove(position);
                                                                adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                                int mostrar_01 = escog_pregunver.size();
                                                                txt_04a.setText(String.valueOf(mostrar_01));
                                                                txt_04b.setText(str_nom_pregprue);

                                                                // txt_02_prue counts the questions left in the pool
                                                                // view. For example, 20 loaded and one moved gives
                                                                // "19".
                                                                int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                                txt_02_prue.setText(String.valueOf(resultado));

                                                            }
                                                        } else {
                                                            // Same steps as the branch above. This branch
                                                            // handles the first verbal question, when there is
                                                            // nothing to scan for duplicates.
                                                            escog_pregunver.add(new Escog_pregunver(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                            rltlyt_04.setVisibility(View.VISIBLE);
                                                            rclvw_04.setVisibility(View.VISIBLE);

                                                            adapterEscoger_pregunver = new AdapterEscoger_pregunver(Prueba01_escpreg.this, escog_pregunver, (view1, position1) -> {
                                                                switch (view1.getId()) {
                                                                    case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                        escog_pregunver.remove(position1);
                                                                        adapterEscoger_pregunver.notifyItemRemoved(position1);
                                                                        rclvw_04.setAdapter(adapterEscoger_pregunver);

                                                                        int resultado = Integer.parseInt(txt_04a.getText().toString()) - 1;
                                                                        txt_04a.setText(String.valueOf(resultado));
                                                                        break;
                                                                }
                                                            });
                                                            rclvw_04.setAdapter(adapterEscoger_pregunver);

                                                            escog_pregun.remove(position);
                                                            adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                            int mostrar_01 = escog_pregunver.size();
                                                            txt_04a.setText(String.valueOf(mostrar_01));
                                                            txt_04b.setText(str_nom_pregprue);

                                                            int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                            txt_02_prue.setText(String.valueOf(resultado));
                                                        }
                                                    }
                                                    break;

                                                case "2":           //Logico
                                                    // Logic questions use the same cap, duplicate check
                                                    // and move steps as verbal, with escog_pregunlog,
                                                    // rltlyt_02, rclvw_02, txt_02a and txt_02b.
                                                    String str_comp_log = String.valueOf(escog_pregunlog.size());

                                                    if (str_nom_pregprue.equals(str_comp_log)) {
                                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_03), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (!(escog_pregunlog.isEmpty())) {
                                                            boolean existe = false;

                                                            for (Escog_pregunlog escog_pregunlog : escog_pregunlog) {
                                                                if (numpreg_id.equals(escog_pregunlog.getNumpreg_id())) {
                                                                    existe = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (existe) {
                                                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_01), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                escog_pregunlog.add(new Escog_pregunlog(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                                rltlyt_02.setVisibility(View.VISIBLE);
                                                                rclvw_02.setVisibility(View.VISIBLE);

                                                                // Removal callback for the logic list. It decrements
                                                                // txt_02a from its current text and leaves the pool
                                                                // unchanged.
                                                                adapterEscoger_pregunlog = new AdapterEscoger_pregunlog(Prueba01_escpreg.this, escog_pregunlog, (view1, position1) -> {
                                                                    switch (view1.getId()) {
                                                                        case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                            escog_pregunlog.remove(position1);
                                                                            adapterEscoger_pregunlog.notifyItemRemoved(position1);
                                                                            rclvw_02.setAdapter(adapterEscoger_pregunlog);

                                                                            int resultado = Integer.parseInt(txt_02a.getText().toString()) - 1;
                                                                            txt_02a.setText(String.valueOf(resultado));
                                                                            break;
                                                                    }
                                                                });
                                                                rclvw_02.setAdapter(adapterEscoger_pregunlog);

                                                                escog_pregun.remove(position);
                                                                adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                                int mostrar_01 = escog_pregunlog.size();
                                                                txt_02a.setText(String.valueOf(mostrar_01));
                                                                txt_02b.setText(str_nom_pregprue);

                                                                int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                                txt_02_prue.setText(String.valueOf(resultado));
                                                            }
                                                        } else {
                                                            // First logic question: no duplicate scan is needed,
                                                            // and the steps are otherwise the same as the branch
                                                            // above.
                                                            escog_pregunlog.add(new Escog_pregunlog(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                            rltlyt_02.setVisibility(View.VISIBLE);
                                                            rclvw_02.setVisibility(View.VISIBLE);

                                                            adapterEscoger_pregunlog = new AdapterEscoger_pregunlog(Prueba01_escpreg.this, escog_pregunlog, (view1, position1) -> {
                                                                switch (view1.getId()) {
                                                                    case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                        escog_pregunlog.remove(position1);
                                                                        adapterEscoger_pregunlog.notifyItemRemoved(position1);
                                                                        rclvw_02.setAdapter(adapterEscoger_pregunlog);

                                                                        int resultado = Integer.parseInt(txt_02a.getText().toString()) - 1;
                                                                        txt_02a.setText(String.valueOf(resultado));
                                                                        break;
                                                                }
                                                            });
                                                            rclvw_02.setAdapter(adapterEscoger_pregunlog);

                                                            escog_pregun.remove(position);
                                                            adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                            int mostrar_01 = escog_pregunlog.size();
                                                            txt_02a.setText(String.valueOf(mostrar_01));
                                                            txt_02b.setText(str_nom_pregprue);

                                                            int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                            txt_02_prue.setText(String.valueOf(resultado));
                                                        }
                                                    }
                                                    break;

                                                case "3":           //Numero
                                                    // Numeric questions use the same cap, duplicate
                                                    // check and move steps, with escog_pregunnum,
                                                    // rltlyt_03, rclvw_03, txt_03a and txt_03b.
                                                    String str_comp_num = String.valueOf(escog_pregunnum.size());

                                                    if (str_nom_pregprue.equals(str_comp_num)) {
                                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_04), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (!(escog_pregunnum.isEmpty())) {
                                                            boolean existe = false;

                                                            for (Escog_pregunnum escog_pregunnum : escog_pregunnum) {
                                                                if (numpreg_id.equals(escog_pregunnum.getNumpreg_id())) {
                                                                    existe = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (existe) {
                                                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_01), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                escog_pregunnum.add(new Escog_pregunnum(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                                rltlyt_03.setVisibility(View.VISIBLE);
                                                                rclvw_03.setVisibility(View.VISIBLE);

                                                                // Removal callback for the numeric list. It
                                                                // decrements txt_03a from its current text and
                                                                // leaves the pool unchanged.
                                                                adapterEscoger_pregunnum = new AdapterEscoger_pregunnum(Prueba01_escpreg.this, escog_pregunnum, (view1, position1) -> {
                                                                    switch (view1.getId()) {
                                                                        case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                            escog_pregunnum.remove(position1);
                                                                            adapterEscoger_pregunnum.notifyItemRemoved(position1);
                                                                            rclvw_03.setAdapter(adapterEscoger_pregunnum);

                                                                            int resultado = Integer.parseInt(txt_03a.getText().toString()) - 1;
                                                                            txt_03a.setText(String.valueOf(resultado));
                                                                            break;
                                                                    }

                                                                });
                                                                rclvw_03.setAdapter(adapterEscoger_pregunnum);

                                                                escog_pregun.remove(position);
                                                                adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                                int mostrar_01 = escog_pregunnum.size();
                                                                txt_03a.setText(String.valueOf(mostrar_01));
                                                                txt_03b.setText(str_nom_pregprue);

                                                                int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                                txt_02_prue.setText(String.valueOf(resultado));
                                                            }
                                                        } else {
                                                            // First numeric question: no duplicate scan is
                                                            // needed, and the steps are otherwise the same as
                                                            // the branch above.
                                                            escog_pregunnum.add(new Escog_pregunnum(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                            rltlyt_03.setVisibility(View.VISIBLE);
                                                            rclvw_03.setVisibility(View.VISIBLE);

                                                            adapterEscoger_pregunnum = new AdapterEscoger_pregunnum(Prueba01_escpreg.this, escog_pregunnum, (view1, position1) -> {
                                                                switch (view1.getId()) {
                                                                    case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                        escog_pregunnum.remove(position1);
                                                                        adapterEscoger_pregunnum.notifyItemRemoved(position1);
                                                                        rclvw_03.setAdapter(adapterEscoger_pregunnum);

                                                                        int resultado = Integer.parseInt(txt_03a.getText().toString()) - 1;
                                                                        txt_03a.setText(String.valueOf(resultado));
                                                                        break;
                                                                }
                                                            });
                                                            rclvw_03.setAdapter(adapterEscoger_pregunnum);

                                                            escog_pregun.remove(position);
                                                            adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                            int mostrar_01 = escog_pregunnum.size();
                                                            txt_03a.setText(String.valueOf(mostrar_01));
                                                            txt_03b.setText(str_nom_pregprue);

                                                            int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                            txt_02_prue.setText(String.valueOf(resultado));
                                                        }
                                                    }
                                                    break;

                                                case "4":           //Atencion
                                                    // Attention questions use the same cap, duplicate
                                                    // check and move steps, with escog_pregunaten,
                                                    // rltlyt_01, rclvw_01, txt_01a and txt_01b.
                                                    String str_comp_aten = String.valueOf(escog_pregunaten.size());

                                                    if (str_nom_pregprue.equals(str_comp_aten)) {
                                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_05), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        if (!(escog_pregunaten.isEmpty())) {
                                                            boolean existe = false;

                                                            for (Escog_pregunaten escog_pregunaten : escog_pregunaten) {
                                                                if (numpreg_id.equals(escog_pregunaten.getNumpreg_id())) {
                                                                    existe = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (existe) {
                                                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_01), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                escog_pregunaten.add(new Escog_pregunaten(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                                rltlyt_01.setVisibility(View.VISIBLE);
                                                                rclvw_01.setVisibility(View.VISIBLE);

                                                                // Removal callback for the attention list. It
                                                                // decrements txt_01a from its current text and
                                                                // leaves the pool unchanged.
                                                                adapterEscoger_pregunaten = new AdapterEscoger_pregunaten(Prueba01_escpreg.this, escog_pregunaten, (view1, position1) -> {
                                                                    switch (view1.getId()) {
                                                                        case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                            escog_pregunaten.remove(position1);
                                                                            adapterEscoger_pregunaten.notifyItemRemoved(position1);
                                                                            rclvw_01.setAdapter(adapterEscoger_pregunaten);

                                                                            int resultado = Integer.parseInt(txt_01a.getText().toString()) - 1;
                                                                            txt_01a.setText(String.valueOf(resultado));
                                                                            break;
                                                                    }

                                                                });
                                                                rclvw_01.setAdapter(adapterEscoger_pregunaten);

                                                                escog_pregun.remove(position);
                                                                adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                                int mostrar_01 = escog_pregunaten.size();
                                                                txt_01a.setText(String.valueOf(mostrar_01));
                                                                txt_01b.setText(str_nom_pregprue);

                                                                int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                                txt_02_prue.setText(String.valueOf(resultado));
                                                            }
                                                        } else {
                                                            // First attention question: no duplicate scan is
                                                            // needed, and the steps are otherwise the same as
                                                            // the branch above.
                                                            escog_pregunaten.add(new Escog_pregunaten(numpreg_id, nom_preg, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));
                                                            rltlyt_01.setVisibility(View.VISIBLE);
                                                            rclvw_01.setVisibility(View.VISIBLE);

                                                            adapterEscoger_pregunaten = new AdapterEscoger_pregunaten(Prueba01_escpreg.this, escog_pregunaten, (view1, position1) -> {
                                                                switch (view1.getId()) {
                                                                    case R.id.lyt_prueba_01_c_imgbtn_01_12:
                                                                        escog_pregunaten.remove(position1);
                                                                        adapterEscoger_pregunaten.notifyItemRemoved(position1);
                                                                        rclvw_01.setAdapter(adapterEscoger_pregunaten);

                                                                        int resultado = Integer.parseInt(txt_01a.getText().toString()) - 1;
                                                                        txt_01a.setText(String.valueOf(resultado));
                                                                        break;
                                                                }
                                                            });
                                                            rclvw_01.setAdapter(adapterEscoger_pregunaten);

                                                            escog_pregun.remove(position);
                                                            adapterEscoger_pregprueba.notifyItemRemoved(position);
                                                            int mostrar_01 = escog_pregunaten.size();
                                                            txt_01a.setText(String.valueOf(mostrar_01));
                                                            txt_01b.setText(str_nom_pregprue);

                                                            int resultado = Integer.parseInt(txt_02_prue.getText().toString()) - 1;
                                                            txt_02_prue.setText(String.valueOf(resultado));
                                                        }
                                                    }
                                                    break;

                                                // An item whose num_mat is not "1" to "4" stays in
                                                // the pool and only shows a toast.
                                                default:
                                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_14), Toast.LENGTH_SHORT).show();
                                                    break;
                                            }
                                            break;
                                    }
                                });
                                // The pool adapter is attached once the first page is handled. The
                                // load-more handler only notifies it, and skips that when no
                                // adapter was created.
                                rclvw_01_prue.setAdapter(adapterEscoger_pregprueba);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A success callback with a status other than 200 is treated like a
                            // failure.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // On a network or HTTP failure the user gets the retry toast and the
                        // loading dialog closes. The pool stays empty for this opening.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();
                    }
                });
            } else {
                // With no connection, nothing is sent.
                // ConexionComprobar.conexionComprobarSegundaVez is called, and its result is kept
                // in revisarconexion.
                alertDialog.dismiss();
                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01_escpreg.this);
            }

            // Load-more asks for the next page starting at offset start. It shows the loading
            // dialog again and refreshes conexionWb.
            btn_01_prue.setOnClickListener(v1 -> {
                alertDialog.show();

                String str_primria;
                conexionWb = Conexion.conexionWebWifiMobile(getApplicationContext());
                str_primria = str_categ + str_tem + str_subtem;

                String cnsl = null;

                // Same field layout as the first query, except the first field is start instead of
                // "0". With start 20, that field reads "20".
                if (niv.equals("2")) {
                    cnsl = start + val_4 + str_primria + val_4 + niv + val_4 + num + val_4 + str_categ + val_4 + str_tem + val_4 + str_subtem;
                    cnsl = 4 + val_3 + cnsl;
                }
                else if (niv.equals("3")) {
                    cnsl = start + val_4 + str_primria + val_4 + niv + val_4 + num + val_4 + str_categ + val_4 + str_tem + val_4 + str_subtem + val_4 + str_doc_cur;
                    cnsl = 12 + val_3 + cnsl;
                }

                String url = Web_pagina.pgn_pruebadatos();
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("cnsl", cnsl);

                client.get(url, params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {

                        if (statusCode == HttpURLConnection.HTTP_OK) {

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    txt_03_prue.setText(str_num_total);

                                    JSONArray jsonArray = jsonObject.getJSONArray("datosarray");
                                    String numrango, pregnum, problemnom;

                                    // Display numbers continue from earlier pages. With start 20,
                                    // element 0 becomes "21", while the JSON keys still use the
                                    // per-page index, so it is read from pregnum_1.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // position of the question across all loaded pages
                                        int este_limite = start + i + 1;
                                        String str_este_limite = String.valueOf(este_limite);

                                        numrango = String.valueOf(i + 1);
                                        pregnum = object.getString("pregnum" + "_" + numrango);
                                        problemnom = object.getString("problemnom" + "_" + numrango);

                                        // txt_02_prue is set to the absolute number of the last
                                        // item, for example "40" after the second page. This
                                        // replaces any decrements made by earlier moves.
                                        txt_02_prue.setText(str_este_limite);

                                        escog_pregun.add(new Escog_pregun(str_este_limite, pregnum, problemnom, str_nomcateg, str_categ, str_nomtem, str_tem, str_nomsubtem, str_subtem));


                                        rclvw_01_prue.setVisibility(View.VISIBLE);
                                    }

                                    // Advances the offset once a full first page has enabled
                                    // paging. start_a 2 gives start 40 and start_a 3, then start
                                    // 60 and start_a 4, and so on. The step runs once per
                                    // successful response, whatever this page's size.
                                    if (start_a >= 2) {
                                        start = start_a * 20;
                                        start_a++;
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_preguntas03_01), Toast.LENGTH_SHORT).show();
                                }
                                alertDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // notifyDataSetChanged makes the pool adapter rebind the whole list,
                            // which covers all items appended above.
                            if (adapterEscoger_pregprueba != null) {
                                adapterEscoger_pregprueba.notifyItemInserted(escog_pregun.size());
                                adapterEscoger_pregprueba.notifyDataSetChanged();
                            }

                        } else {
                            // A success callback with a status other than 200 shows the retry
                            // toast, and the pool keeps what it had.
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
            });
            // Closing the dialog keeps the four category lists and their counters. Only the pool
            // is rebuilt on the next opening.
            btn_02_prue.setOnClickListener(v1 -> dialog.dismiss());
        });

        // Save requires each enabled category's counter text to equal str_nom_pregprue. The checks
        // run in the order verbal, logic, numeric, attention, and the first mismatch shows its
        // toast and stops. For example, required "5" with verbal enabled and txt_04a at "3" gives
        // the verbal toast, and nothing else is checked.
        btn_01.setOnClickListener(v -> {
            if (str_ver.equals("1") && !(txt_04a.getText().toString().equals(str_nom_pregprue))) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_06), Toast.LENGTH_SHORT).show();
            } else {
                if (str_log.equals("2") && !(txt_02a.getText().toString().equals(str_nom_pregprue))) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_07), Toast.LENGTH_SHORT).show();
                } else {
                    if (str_nume.equals("3") && !(txt_03a.getText().toString().equals(str_nom_pregprue))) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_08), Toast.LENGTH_SHORT).show();
                    } else {
                        if (str_aten.equals("4") && !(txt_01a.getText().toString().equals(str_nom_pregprue))) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_09), Toast.LENGTH_SHORT).show();
                        } else {
                            // Loading dialog for the save request. It closes on failure or after a
                            // parsed response.
                            AlertDialog alertDialog = CargandoDatos.cargandoDatos(Prueba01_escpreg.this);

                            String str_1, str_2, str_3, str_4, str_5;
                            StringBuilder str_b01 = null, str_b02 = null, str_b03 = null, str_b04 = null;

                            // str_1 to str_5 copy the fields before the loops below declare locals
                            // named str_ver, str_log and str_aten, which hide those fields inside
                            // the loops.
                            str_1 = str_num_mat;
                            str_2 = str_aten;
                            str_3 = str_log;
                            str_4 = str_nume;
                            str_5 = str_ver;


                            // Each category's chosen ids are joined with val_5 in list order. For
                            // example, ids "12" and "40" give "12", val_5, "40". An empty list
                            // gives "0". The first element creates the builder, so append is
                            // reached only after it exists.
                            if (escog_pregunver != null && escog_pregunver.size() > 0) {
                                for (int i = 0; i < escog_pregunver.size(); i++) {
                                    Escog_pregunver escog_pregunver1 = escog_pregunver.get(i);
                                    String str_ver = escog_pregunver1.getNumpreg_id();

                                    if (i == 0) {
                                        str_b01 = new StringBuilder(str_ver);
                                    } else {
                                        str_b01.append(val_5);
                                        str_b01.append(str_ver);
                                    }
                                }
                            } else {
                                str_b01 = new StringBuilder("0");
                            }

                            if (escog_pregunlog != null && escog_pregunlog.size() > 0) {
                                for (int i = 0; i < escog_pregunlog.size(); i++) {
                                    Escog_pregunlog escog_pregunlog1 = escog_pregunlog.get(i);
                                    String str_log = escog_pregunlog1.getNumpreg_id();

                                    if (i == 0) {
                                        str_b02 = new StringBuilder(str_log);
                                    } else {
                                        str_b02.append(val_5);
                                        str_b02.append(str_log);
                                    }
                                }
                            } else {
                                str_b02 = new StringBuilder("0");
                            }

                            if (escog_pregunnum != null && escog_pregunnum.size() > 0) {
                                for (int i = 0; i < escog_pregunnum.size(); i++) {
                                    Escog_pregunnum escog_pregunnum1 = escog_pregunnum.get(i);
                                    String str_num = escog_pregunnum1.getNumpreg_id();

                                    if (i == 0) {
                                        str_b03 = new StringBuilder(str_num);
                                    } else {
                                        str_b03.append(val_5);
                                        str_b03.append(str_num);
                                    }
                                }
                            } else {
                                str_b03 = new StringBuilder("0");
                            }

                            if (escog_pregunaten != null && escog_pregunaten.size() > 0) {
                                for (int i = 0; i < escog_pregunaten.size(); i++) {
                                    Escog_pregunaten escog_pregunaten1 = escog_pregunaten.get(i);
                                    String str_aten = escog_pregunaten1.getNumpreg_id();

                                    if (i == 0) {
                                        str_b04 = new StringBuilder(str_aten);
                                    } else {
                                        str_b04.append(val_5);
                                        str_b04.append(str_aten);
                                    }
                                }
                            } else {
                                str_b04 = new StringBuilder("0");
                            }

                            String cnsl = null;

                            // A query is built only when num_selpreg is "2": code "8" for niv "2"
                            // and "15" for niv "3". After val_3, the fields are separated by
                            // val_4. They are num_mat; then the codes verbal, logic, numeric and
                            // attention joined by val_5; then the required count; trimmed time,
                            // dates and hours; str_cursos, str_cursos_num and num_selpreg; the
                            // four id lists in the same order; and num.
                            if (niv.equals("2") && num_selpreg.equals("2")) {
                                cnsl = "8" + val_3 + str_1 + val_4 + str_5 + val_5 + str_3 + val_5 + str_4 + val_5 + str_2 + val_4 + str_nom_pregprue + val_4 + str_edt_tiem.trim() + val_4 + str_fech_ini.trim() + val_4 + str_fech_fin.trim() + val_4 + str_hora_ini.trim() + val_4 + str_hora_fin.trim() + val_4 + str_cursos + val_4 + str_cursos_num + val_4 + num_selpreg + val_4 + str_b01 + val_4 + str_b02 + val_4 + str_b03 + val_4 + str_b04 + val_4 + num;
                            } else {
                                if (niv.equals("3") && num_selpreg.equals("2")) {
                                    cnsl = "15" + val_3 + str_1 + val_4 + str_5 + val_5 + str_3 + val_5 + str_4 + val_5 + str_2 + val_4 + str_nom_pregprue + val_4 + str_edt_tiem.trim() + val_4 + str_fech_ini.trim() + val_4 + str_fech_fin.trim() + val_4 + str_hora_ini.trim() + val_4 + str_hora_fin.trim() + val_4 + str_cursos + val_4 + str_cursos_num + val_4 + num_selpreg + val_4 + str_b01 + val_4 + str_b02 + val_4 + str_b03 + val_4 + str_b04 + val_4 + num;
                                }
                            }

                            // cnsl is appended to the URL directly, without encoding. The POST
                            // below sends no body parameters.
                            String url = Web_pagina.pgn_pruebadatos() + "?cnsl=" + cnsl;

                            // A new connection check is made here, so a connection lost since the
                            // spinner loads is caught before posting.
                            conexionWb = Conexion.conexionWebWifiMobile(Prueba01_escpreg.this);
                            if (conexionWb) {
                                pru = new AsyncHttpClient();
                                pru.post(url, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                        if (statusCode == HttpURLConnection.HTTP_OK) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(new String(responseBody));

                                                // On success, id_prueba is placed between two text
                                                // resources in a long toast. The screen then
                                                // switches to Cliente_01 and finishes, so back does
                                                // not return to this half-built test.
                                                boolean lg = jsonObject.getBoolean("success");
                                                if (lg) {
                                                    String str_num = jsonObject.getString("id_prueba");
                                                    String respuesta_a = getResources().getString(R.string.t_prueba01_08a);
                                                    String respuesta_b = getResources().getString(R.string.t_prueba01_08b);
                                                    String respuesta_ok = respuesta_a + "# " + str_num + "\n" + respuesta_b;

                                                    Toast.makeText(getApplicationContext(), respuesta_ok, Toast.LENGTH_LONG).show();

                                                    Intent intent = new Intent(Prueba01_escpreg.this, Cliente_01.class);
                                                    startActivity(intent);
                                                    Prueba01_escpreg.this.finish();
                                                } else {
                                                    // A false success value keeps the user here with
                                                    // every selection intact, so the save can be
                                                    // retried.
                                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                                }
                                                alertDialog.dismiss();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // A non-200 status shows its own toast. The loading
                                            // dialog is not dismissed in this branch.
                                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        // Network or HTTP failure shows the retry toast. All
                                        // chosen questions remain, so the save can be tried again.
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                        alertDialog.dismiss();
                                    }
                                });
                            } else {
                                // With no connection, nothing is posted and the selections stay in
                                // place.
                                alertDialog.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01_escpreg.this);
                            }
                        }
                    }
                }
            }
        });

        // Leaves without saving. It opens Cliente_01 and finishes this activity, dropping every
        // chosen question.
        btn_02.setOnClickListener(v -> {
            Intent intent1 = new Intent(Prueba01_escpreg.this, Cliente_01.class);
            startActivity(intent1);
            Prueba01_escpreg.this.finish();
        });
    }

    /**
     * Fills the category spinner with a prompt plus one entry per category, then turns each pick
     * into a category code that starts the topic load.
     */
    private void llenararrayMateria() {
        spn_categ.setVisibility(View.VISIBLE);

        // str_num_mat must parse as an int, otherwise parseInt throws. items has one extra slot
        // for the prompt at index 0.
        int num_mat = Integer.parseInt(str_num_mat);
        String[] items = new String[num_mat + 1];
        items[0] = getResources().getString(R.string.seleccionar_categoria);    //Seleccionar Categoria

        // Each pass takes the first category, in the order attention, logic, numeric, verbal, that
        // is enabled and not yet listed, then marks its _a copy "0". Example: aten "4", log "0",
        // nume "3", ver "1" and num_mat 3 give prompt, attention, numeric, verbal. If num_mat
        // exceeds the enabled categories, the extra slots stay null and each one shows a toast.
        for (int i = 1; i <= num_mat; i++) {    //VERBAL, LOGICA, NUMERICA, CONCENTRACION
            if (str_aten.equals("4") && str_aten_a.equals("4")) {
                items[i] = getResources().getString(R.string.atencion_concentarcion);
                rclvw_01.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                str_aten_a = "0";
            } else {
                if (str_log.equals("2") && str_log_a.equals("2")) {
                    items[i] = getResources().getString(R.string.razonamiento_logico);
                    rclvw_02.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    str_log_a = "0";
                } else {
                    if (str_nume.equals("3") && str_nume_a.equals("3")) {
                        items[i] = getResources().getString(R.string.razonamiento_numerico);
                        rclvw_03.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        str_nume_a = "0";
                    } else {
                        if (str_ver.equals("1") && str_ver_a.equals("1")) {
                            items[i] = getResources().getString(R.string.razonamiento_verbal);
                            rclvw_04.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            str_ver_a = "0";
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_02), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

        // The spinner row layout renders each string in Txt_spinner_00.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, items);
        spn_categ.setAdapter(spinnerArrayAdapter);
        spn_categ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is matched against the four category strings to recover the
                // code. llenarspinnertema receives the code as an argument because str_categ is
                // assigned only after that call returns; the topic response itself arrives later.
                if (position > 0) {
                    String seleccion = spn_categ.getSelectedItem().toString();

                    if (seleccion.equals(getResources().getString(R.string.atencion_concentarcion))) {
                        llenarspinnertema(str_aten);
                        str_categ = str_aten;
                        str_nomcateg = getResources().getString(R.string.atencion_concentarcion);
                    } else {
                        if (seleccion.equals(getResources().getString(R.string.razonamiento_logico))) {
                            llenarspinnertema(str_log);
                            str_categ = str_log;
                            str_nomcateg = getResources().getString(R.string.razonamiento_logico);
                        } else {
                            if (seleccion.equals(getResources().getString(R.string.razonamiento_numerico))) {
                                llenarspinnertema(str_nume);
                                str_categ = str_nume;
                                str_nomcateg = getResources().getString(R.string.razonamiento_numerico);
                            } else {
                                if (seleccion.equals(getResources().getString(R.string.razonamiento_verbal))) {
                                    llenarspinnertema(str_ver);
                                    str_categ = str_ver;
                                    str_nomcateg = getResources().getString(R.string.razonamiento_verbal);
                                }
                            }
                        }
                    }
                } else {
                    // Picking the prompt hides the lower spinners and the button and clears the
                    // category. str_tem and str_subtem keep their earlier values.
                    spn_tem.setVisibility(View.GONE);
                    spn_subtem.setVisibility(View.GONE);
                    str_categ = "0";
                    str_nomcateg = "";
                    imgbtn_01.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Requests the topics for one category. The query is pasted into the URL: code 2 and the
     * category for niv "2", or code 10 with the category, num and str_doc_cur for niv "3". The
     * parameter hides the str_categ field inside this method.
     */
    private void llenarspinnertema(String str_categ) {
        String cnsl = null;
        if (niv.equals("2")) {
            cnsl = Web_pagina.pgn_pruebadatos()+"?cnsl=2"+val_3+str_categ;
        }
        else {
            if (niv.equals("3")) {
                cnsl = Web_pagina.pgn_pruebadatos()+"?cnsl=10"+val_3+str_categ+val_4+num+val_4+str_doc_cur;
            }
        }

        // This loading dialog travels on to cargarspinnertema, which dismisses it after parsing.
        // The topic callback then shows it again for the subtopic load.
        AlertDialog alertDialog = CargandoDatos.cargandoDatos(Prueba01_escpreg.this);

        conexionWb = Conexion.conexionWebWifiMobile(Prueba01_escpreg.this);

        if (conexionWb) {
            AsyncHttpClient client = new AsyncHttpClient();
            // Only a 200 response is parsed. spn_tem is made visible after cargarspinnertema
            // returns, even if parsing failed there.
            client.post(cnsl, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        String respuesta_ob = new String(responseBody);
                        cargarspinnertema(respuesta_ob, alertDialog);
                        spn_tem.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Failure shows the retry toast and closes the loading dialog. The topic
                    // spinner keeps whatever it showed before.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        } else {
            // No connection: the loading dialog closes and
            // ConexionComprobar.conexionComprobarSegundaVez runs.
            alertDialog.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01_escpreg.this);
        }
    }

    /**
     * Builds three lists aligned with spinner positions from one JSON array: display labels
     * (nom_tema followed by num), topic ids and plain names. Each list starts with a placeholder,
     * so index 0 is the prompt and index i+1 is element i. Example: element 0 with nom_tema "A"
     * and num "3" is labeled "A3", with its id_tema and "A" at position 1 of the other lists.
     */
    private void cargarspinnertema(String respuesta_ob, AlertDialog alertDialog) {
        ArrayList<Tema> list = new ArrayList<>();
        ArrayList<Tema_id> listajg_2 = new ArrayList<>();
        ArrayList<Tema> listajg_3 = new ArrayList<>();

        try {
            Tema tema_inicial = new Tema();
            tema_inicial.setNom_tema(getResources().getString(R.string.seleccionar_tema));
            tema_inicial.setId_tema();
            list.add(tema_inicial);

            // The same response text is parsed separately for each list, so all three lists have
            // the same length and order.
            JSONArray jsonArr = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr.length(); i++) {
                Tema tema = new Tema();
                tema.setNom_tema(jsonArr.getJSONObject(i).getString("nom_tema") + jsonArr.getJSONObject(i).getString("num"));
                list.add(tema);
            }

            Tema_id tema_id_inicial = new Tema_id();
            tema_id_inicial.setId_tema(getResources().getString(R.string.seleccionar_tema_id));
            tema_id_inicial.setNom_tema();
            listajg_2.add(tema_id_inicial);

            JSONArray jsonArr2 = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr2.length(); i++) {
                Tema_id tema_id = new Tema_id();
                tema_id.setId_tema(jsonArr2.getJSONObject(i).getString("id_tema"));
                listajg_2.add(tema_id);
            }

            Tema tema_nom_inicial = new Tema();
            tema_nom_inicial.setNom_tema(getResources().getString(R.string.seleccionar_tema));
            tema_nom_inicial.setId_tema();
            listajg_3.add(tema_nom_inicial);

            JSONArray jsonArr3 = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr3.length(); i++) {
                Tema tema_nom = new Tema();
                tema_nom.setNom_tema(jsonArr.getJSONObject(i).getString("nom_tema"));
                listajg_3.add(tema_nom);
            }

            // The loading dialog is closed only after all three lists are built. A parse error
            // skips this line.
            alertDialog.dismiss();

            ArrayAdapter<Tema> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, list);
            spn_tem.setAdapter(spinnerArrayAdapter);
            spn_tem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes directly into listajg_2 and listajg_3, because both
                    // have the placeholder at 0. str_tem and str_nomtem take the toString() of
                    // those entries. The same loading dialog is shown again and handed on to the
                    // subtopic load, which closes it.
                    if (position > 0) {
                        alertDialog.show();
                        str_tem = listajg_2.get(position).toString();
                        str_nomtem = listajg_3.get(position).toString();
                        llenarspinnersubtema(listajg_2.get(position).toString(), alertDialog);
                    } else {
                        // Picking the topic prompt clears the topic and hides the subtopic spinner
                        // and the question button.
                        str_tem = "0";
                        str_nomtem = "";
                        spn_subtem.setVisibility(View.GONE);
                        imgbtn_01.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            // Any exception is printed and leaves the loading dialog open. The spinner keeps its
            // previous adapter.
            e.printStackTrace();
        }
    }

    /**
     * Requests the subtopics for one topic. It sends code 3 with the topic id for niv "2", or code
     * 11 with the topic id, num and str_doc_cur for niv "3". It reuses the loading dialog passed
     * in instead of creating one.
     */
    public void llenarspinnersubtema(String str_tem, AlertDialog alertDialog) {
        String cnsl = null;
        if (niv.equals("2")) {
            cnsl = Web_pagina.pgn_pruebadatos()+"?cnsl=3"+val_3+str_tem;
        }
        else {
            if (niv.equals("3")) {
                cnsl = Web_pagina.pgn_pruebadatos()+"?cnsl=11"+val_3+str_tem+val_4+num+val_4+str_doc_cur;
            }
        }


        conexionWb = Conexion.conexionWebWifiMobile(Prueba01_escpreg.this);

        if (conexionWb) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(cnsl, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Only a 200 response is parsed. spn_subtem is made visible after
                    // cargarspinnersubtema returns.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        String respuesta_ob = new String(responseBody);
                        cargarspinnersubtema(respuesta_ob, alertDialog);
                        spn_subtem.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Failure shows the retry toast and closes the loading dialog shown by the
                    // topic callback.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alertDialog.dismiss();
                }
            });
        } else {
            // No connection: the loading dialog closes and
            // ConexionComprobar.conexionComprobarSegundaVez runs.
            alertDialog.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01_escpreg.this);
        }
    }

    /**
     * Same layout as cargarspinnertema, with a fourth aligned list holding num_tot per subtopic.
     * The placeholders at index 0 keep all four lists matched to spinner positions.
     */
    public void cargarspinnersubtema(String respuesta_ob, AlertDialog alertDialog) {
        ArrayList<Subtema> list = new ArrayList<>();
        ArrayList<Subtema_id> listajg_2 = new ArrayList<>();
        ArrayList<Subtema> listajg_3 = new ArrayList<>();
        ArrayList<Subtema_num> listajg_4 = new ArrayList<>();

        try {
            Subtema subtema_inicial = new Subtema();
            subtema_inicial.setNom_subtema(getResources().getString(R.string.seleccionar_subtema));
            subtema_inicial.setId_subtema();
            list.add(subtema_inicial);

            JSONArray jsonArr = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr.length(); i++) {
                Subtema subtema = new Subtema();
                subtema.setNom_subtema(jsonArr.getJSONObject(i).getString("nom_subtema") + jsonArr.getJSONObject(i).getString("num"));
                list.add(subtema);
            }

            Subtema_id subtema_id_inicial = new Subtema_id();
            subtema_id_inicial.setId_subtema(getResources().getString(R.string.seleccionar_subtema_id));
            subtema_id_inicial.setNom_subtema();
            listajg_2.add(subtema_id_inicial);

            JSONArray jsonArr2 = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr2.length(); i++) {
                Subtema_id subtema_id = new Subtema_id();
                subtema_id.setId_subtema(jsonArr2.getJSONObject(i).getString("id_subtema"));
                listajg_2.add(subtema_id);
            }

            Subtema subtema_nom_inicial = new Subtema();
            subtema_nom_inicial.setNom_subtema(getResources().getString(R.string.seleccionar_subtema));
            subtema_nom_inicial.setId_subtema();
            listajg_3.add(subtema_nom_inicial);

            JSONArray jsonArr3 = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr3.length(); i++) {
                Subtema subtema_nom = new Subtema();
                subtema_nom.setNom_subtema(jsonArr.getJSONObject(i).getString("nom_subtema"));
                listajg_3.add(subtema_nom);
            }

            // The placeholder's total is the prompt text, but position 0 never reads it because
            // the callback below skips that position.
            Subtema_num subtema_num_inicial = new Subtema_num();
            subtema_num_inicial.setNum_total(getResources().getString(R.string.seleccionar_subtema));
            subtema_num_inicial.setNom_subtema();
            listajg_4.add(subtema_num_inicial);

            JSONArray jsonArr4 = new JSONArray(respuesta_ob);
            for (int i = 0; i < jsonArr4.length(); i++) {
                Subtema_num subtema_num = new Subtema_num();
                subtema_num.setNum_total(jsonArr.getJSONObject(i).getString("num_tot"));
                listajg_4.add(subtema_num);
            }

            // Closes the loading dialog that the topic callback reopened, once all four lists are
            // built.
            alertDialog.dismiss();

            ArrayAdapter<Subtema> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, list);
            spn_subtem.setAdapter(spinnerArrayAdapter);
            spn_subtem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a subtopic records its id, name and total and shows imgbtn_01. These
                    // values are read when the question dialog opens. Position 0 only hides the
                    // button, leaving str_subtem and str_num_total from any earlier pick.
                    if (position > 0) {
                        str_subtem = listajg_2.get(position).toString();
                        str_nomsubtem = listajg_3.get(position).toString();
                        str_num_total = listajg_4.get(position).toString();
                        imgbtn_01.setVisibility(View.VISIBLE);
                    } else {
                        imgbtn_01.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } catch (Exception e) {
            // Any exception is printed and leaves the loading dialog open. spn_subtem is still
            // made visible by the caller.
            e.printStackTrace();
        }
    }
}
