/*
 * Builds the settings of a test in one multi-step Android form and either hands them to
 * Prueba01_escpreg or posts them to a web service. The "niv" extra decides which listener set
 * onCreate attaches to the radio groups, checkboxes, picker buttons and spinners. Every choice
 * lands in shared fields: category codes, limits, counts, date and time flags, and the
 * pruebastemsub and pruebascurs lists. Topic, subtopic, course and time lists come from
 * AsyncHttpClient POSTs to Web_pagina.pgn_pruebadatos() with a cnsl query, and their JSON arrays
 * fill the spinners. btn_02 validates the fields, joins them into one delimited cnsl string and
 * posts it, then opens Prueba02 or Cliente_01 when the reply succeeds.
 */
package com.lanvivex.lanvivex_ec;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields of this activity instead of in values captured by the lambdas.
 * Every listener and helper therefore reads the values that hold at the moment it runs. As a
 * result, the order in which the user touches the controls decides what btn_01 and btn_02 finally
 * send.
 */
public class Prueba01 extends AppCompatActivity {

    /**
     * Sections are revealed step by step. rdg_01 reveals rltlyt_01, and reaching the category
     * limit reveals rltlyt_02. A question count reveals rltlyt_03, and text in edt_01 reveals
     * rltlyt_04. Accepted dates and times reveal rltlyt_05 in niv "2" or rltlyt_06 in niv "3". The
     * mode groups and spinners show or hide rltlyt_07 to rltlyt_10.
     */
    RelativeLayout rltlyt_doc_01, rltlyt_04a, rltlyt_04b, rltlyt_06, rltlyt_07, rltlyt_08, rltlyt_09, rltlyt_10,
            rltlyt_01, rltlyt_02, rltlyt_03, rltlyt_04, rltlyt_05, rltlyt_11, rltlyt_12;
    /**
     * num_mat is the number of categories allowed, 1 to 4, from rdg_01. num_chk is how many
     * checkboxes currently count toward that limit. num_matem_v, num_matem_l, num_matem_n and
     * num_matem_ac count topic rows for category codes "1", "2", "3" and "4", capped at 5 by
     * contadormateriaTem. num_pregprue is the count index 1 to 4, matching the labels "10" to
     * "40". num_selpreg is the selection mode 1 to 4.
     */
    int num_chk, num_mat, num_matem_v, num_matem_l, num_matem_n, num_matem_ac, num_pregprue, num_selpreg;
    RadioGroup rdg_01, rdg_02, rdg_03, rdg_04, rdg_05;
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03, rdbtn_04,
            rdbtn_05, rdbtn_06, rdbtn_07, rdbtn_08, rdbtn_09, rdbtn_10, rdbtn_11, rdbtn_12, rdbtn_13, rdbtn_14;
    CheckBox chk_01, chk_02, chk_03, chk_04;
    ScrollView scr_01;
    TextView txt_doc_01, txt_doc_02, txt_01, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08;
    EditText edt_01;
    Button btn_01, btn_02, btn_03, btn_04, btn_05, btn_06, btn_07;
    AppCompatSpinner spn_categ, spn_tem, spn_subtem, spn_curs, spn_tiem;
    RecyclerView recyclerViewPreg, recyclerViewPregCurs;
    /**
     * adapterprueba stays null until the first topic or subtopic spinner callback and is then
     * rebuilt on every selection. Callers that notify it first check that pruebastemsub is
     * non-empty, and rows can only exist after such a callback.
     */
    AdapterPrueba_temsub adapterprueba;

    /**
     * pru carries the final submission from btn_02. cur is reused for both the course list request
     * and the time list request.
     */
    private AsyncHttpClient pru, cur;
    /**
     * str_ver, str_log, str_nume and str_aten hold "0" when their category is off, or the codes
     * "1", "2", "3" and "4" when it is on. Each _a twin is a one-shot copy that llenararrayMateria
     * consumes, so every active category fills one spinner slot. str_i1, str_f1, str_i2 and str_f2
     * are "1"/"0" flags for the first date, second date, first time and second time being
     * accepted. str_cursos is the course mode "1", "2" or "3".
     */
    String nom, niv, num, doc_cur,doc_id_mat, str_subtem, str_nomsubtem, str_tem, str_nomtem, str_categ, str_nomcateg,
            str_aten, str_aten_a, str_log, str_log_a, str_nume, str_nume_a, str_ver, str_ver_a,
            val_3, val_4, val_5, val_6, str_i1, str_f1, str_i2, str_f2, nom_pregprue, str_cursos,tipo_cod, str_cod, str_tiempo;
    /**
     * conexionWb holds the result of the connectivity check made before each request.
     * revisarconexion keeps the result of the follow-up check made when no connection was found.
     */
    boolean conexionWb, revisarconexion;
    /**
     * pruebastemsub holds the chosen topic or subtopic rows that btn_02 serializes.
     * opcionesPreguntas replaces it with a fresh list whenever mode 1 or 3 is chosen.
     */
    ArrayList<PruebasTemSub> pruebastemsub;
    /**
     * pruebascurs holds the chosen courses. cargarspinnercurso replaces it on each load and niv
     * "3" seeds it with the single doc_cur entry. btn_01 and btn_02 join the course ids with
     * val_5.
     */
    ArrayList<PruebasCurs> pruebascurs;
    AdapterPrueba_curs adapterpruebacurs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba01);

        // Every view is looked up once here and stored in a field that all the listeners below
        // share. findViewById returns null for an id missing from the layout, and the first call
        // on that field then throws NullPointerException.
        spn_categ = findViewById(R.id.prueba_01_spn_01_30);
        spn_tem = findViewById(R.id.prueba_01_spn_02_31);
        spn_subtem = findViewById(R.id.prueba_01_spn_03_32);
        spn_curs = findViewById(R.id.prueba_01_spn_04_60);
        spn_tiem = findViewById(R.id.prueba_01_spn_05_65);
        btn_01 = findViewById(R.id.prueba_01_btn_01_34);
        btn_02 = findViewById(R.id.prueba_01_btn_02_38);
        btn_03 = findViewById(R.id.prueba_01_btn_03_39);
        btn_04 = findViewById(R.id.prueba_01_btn_04_44);
        btn_05 = findViewById(R.id.prueba_01_btn_05_46);
        btn_06 = findViewById(R.id.prueba_01_btn_06_51);
        btn_07 = findViewById(R.id.prueba_01_btn_07_53);
        chk_01 = findViewById(R.id.prueba_01_chkbx_01_10);
        chk_02 = findViewById(R.id.prueba_01_chkbx_02_11);
        chk_03 = findViewById(R.id.prueba_01_chkbx_03_12);
        chk_04 = findViewById(R.id.prueba_01_chkbx_04_13);
        edt_01 = findViewById(R.id.prueba_01_edt_01_22);
        rdg_01 = findViewById(R.id.prueba_01_rdg_01_03);
        rdg_02 = findViewById(R.id.prueba_01_rdg_02_15);
        rdg_03 = findViewById(R.id.prueba_01_rdg_03_26);
        rdg_04 = findViewById(R.id.prueba_01_rdg_04_29);
        rdg_05 = findViewById(R.id.prueba_01_rdg_05_57);
        rdbtn_01 = findViewById(R.id.prueba_01_rdbtn_01_04);
        rdbtn_02 = findViewById(R.id.prueba_01_rdbtn_02_05);
        rdbtn_03 = findViewById(R.id.prueba_01_rdbtn_03_06);
        rdbtn_04 = findViewById(R.id.prueba_01_rdbtn_04_07);
        rdbtn_05 = findViewById(R.id.prueba_01_rdbtn_05_16);
        rdbtn_06 = findViewById(R.id.prueba_01_rdbtn_06_17);
        rdbtn_07 = findViewById(R.id.prueba_01_rdbtn_07_18);
        rdbtn_08 = findViewById(R.id.prueba_01_rdbtn_08_19);
        rdbtn_09 = findViewById(R.id.prueba_01_rdbtn_09_27);
        rdbtn_10 = findViewById(R.id.prueba_01_rdbtn_10_28);
        rdbtn_11 = findViewById(R.id.prueba_01_rdbtn_11_30);
        rdbtn_12 = findViewById(R.id.prueba_01_rdbtn_12_31);
        rdbtn_13 = findViewById(R.id.prueba_01_rdbtn_13_58);
        rdbtn_14 = findViewById(R.id.prueba_01_rdbtn_14_59);
        rltlyt_01 = findViewById(R.id.prueba_01_rltlyt_03_09);
        rltlyt_02 = findViewById(R.id.prueba_01_rltlyt_04_14);
        rltlyt_03 = findViewById(R.id.prueba_01_rltlyt_05_20);
        rltlyt_04 = findViewById(R.id.prueba_01_rltlyt_12_40);
        rltlyt_04a = findViewById(R.id.prueba_01_rltlyt_13_42);
        rltlyt_04b = findViewById(R.id.prueba_01_rltlyt_14_48);
        rltlyt_05 = findViewById(R.id.prueba_01_rltlyt_15_55);
        rltlyt_06 = findViewById(R.id.prueba_01_rltlyt_06_24);
        rltlyt_07 = findViewById(R.id.prueba_01_rltlyt_07_32);
        rltlyt_08 = findViewById(R.id.prueba_01_rltlyt_09_33);
        rltlyt_09 = findViewById(R.id.prueba_01_rltlyt_10_35);
        rltlyt_10 = findViewById(R.id.prueba_01_rltlyt_12_37);
        rltlyt_11 = findViewById(R.id.prueba_01_rltlyt_16_63);
        rltlyt_12 = findViewById(R.id.prueba_01_rltlyt_17_64);
        txt_doc_01 = findViewById(R.id.prueba_01_txt_01_02);
        txt_doc_02 = findViewById(R.id.prueba_01_txt_02_08);
        rltlyt_doc_01 = findViewById(R.id.prueba_01_rltlyt_01_01);
        scr_01 = findViewById(R.id.prueba_01_scr_01_00);
        txt_01 = findViewById(R.id.prueba_01_txt_08_33);
        txt_03 = findViewById(R.id.prueba_01_txt_12_45);
        txt_04 = findViewById(R.id.prueba_01_txt_13_47);
        txt_05 = findViewById(R.id.prueba_01_txt_15_52);
        txt_06 = findViewById(R.id.prueba_01_txt_16_54);
        txt_07 = findViewById(R.id.prueba_01_txt_10_43a);
        txt_08 = findViewById(R.id.prueba_01_txt_06_25a);

        // Both lists receive a LinearLayoutManager only when data is first loaded, in
        // opcionesPreguntas and in cargarspinnercurso.
        recyclerViewPreg = findViewById(R.id.prueba_01_rclvw_01_36);
        recyclerViewPregCurs = findViewById(R.id.prueba_01_rclvw_02_62);

        // Every category starts at "0". seleccionarmaterias, limpiarCheckbox, opcionesPreguntas
        // and both validators compare these fields against their fixed codes, so any value other
        // than "0" means the category is active.
        str_aten = "0";
        str_aten_a = "0";
        str_log = "0";
        str_log_a = "0";
        str_nume = "0";
        str_nume_a = "0";
        str_ver = "0";
        str_ver_a = "0";

        // These are the separators for the request strings. val_3 follows the operation code,
        // val_4 splits the top-level fields and val_5 splits the items inside one field. The
        // topic, subtopic and time queries also put val_3 right after their code.
        val_3 = "_x@x_";
        val_4 = "_m@m_";
        val_5 = "_n@n_";
        val_6 = "_y@y_";

        // The "nom", "niv" and "oly" extras are forwarded unchanged to the next activity. niv
        // picks the branch below and must be present, because equals is called on it directly.
        Intent intent = getIntent();
        nom = intent.getStringExtra("nom");
        niv = intent.getStringExtra("niv");
        num = intent.getStringExtra("oly");

        // niv "2" wires the full form. The user chooses how many categories, which ones, a
        // question count, a time text, two dates and two times, a course mode and a selection
        // mode. doc_cur is "0" because no fixed course applies.
        if (niv.equals("2")) {
            doc_cur = "0";

            // Picking a limit resets the checkboxes whenever the current count differs from it.
            // For example, with two boxes counted, rdbtn_01 sets num_mat to 1; 1 < 2 holds, so
            // every box is cleared. If the count already equals the new limit, the boxes are kept.
            // rdbtn_04 checks all four boxes at once through limpiarCheckbox("2").
            rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
                rltlyt_01.setVisibility(View.VISIBLE);

                if (rdbtn_01.isChecked()) {
                    num_mat = 1;
                    if (1 < num_chk) {
                        limpiarCheckbox("1");
                    } else if (1 > num_chk) {
                        limpiarCheckbox("1");
                    }
                } else if (rdbtn_02.isChecked()) {
                    num_mat = 2;
                    if (2 < num_chk) {
                        limpiarCheckbox("1");
                    } else if (2 > num_chk) {
                        limpiarCheckbox("1");
                    }
                } else if (rdbtn_03.isChecked()) {
                    num_mat = 3;
                    if (3 < num_chk) {
                        limpiarCheckbox("1");
                    } else if (3 > num_chk) {
                        limpiarCheckbox("1");
                    }
                } else if (rdbtn_04.isChecked()) {
                    num_mat = 4;
                    limpiarCheckbox("2");
                }
            });

            // A CheckBox toggles itself before its click listener runs, so seleccionarmaterias
            // sees the new checked state. num_mat and num_chk are read from the fields at click
            // time. seleccionarmaterias writes the updated count back to the num_chk field.
            chk_01.setOnClickListener(view -> {
                seleccionarmaterias(chk_01, "1", num_mat, num_chk);
            });
            chk_02.setOnClickListener(view -> {
                seleccionarmaterias(chk_02, "2", num_mat, num_chk);
            });
            chk_03.setOnClickListener(view -> {
                seleccionarmaterias(chk_03, "3", num_mat, num_chk);
            });
            chk_04.setOnClickListener(view -> {
                seleccionarmaterias(chk_04, "4", num_mat, num_chk);
            });

            // Each count option stores its index and its label. If a category is already active,
            // cambiacantidadPregun re-splits that category's existing rows for the new total. For
            // example, two rows get 5 each under "10" and 10 each under "20".
            rdg_02.setOnCheckedChangeListener((radioGroup, i) -> {
                rltlyt_03.setVisibility(View.VISIBLE);

                if (rdbtn_05.isChecked()) {
                    num_pregprue = 1;
                    nom_pregprue = "10";
                    if (str_categ != null && !str_categ.equals("0")) {
                        cambiacantidadPregun(str_categ, num_pregprue);
                    }
                } else if (rdbtn_06.isChecked()) {
                    num_pregprue = 2;
                    nom_pregprue = "20";
                    if (str_categ != null && !str_categ.equals("0")) {
                        cambiacantidadPregun(str_categ, num_pregprue);
                    }
                } else if (rdbtn_07.isChecked()) {
                    num_pregprue = 3;
                    nom_pregprue = "30";
                    if (str_categ != null && !str_categ.equals("0")) {
                        cambiacantidadPregun(str_categ, num_pregprue);
                    }
                } else if (rdbtn_08.isChecked()) {
                    num_pregprue = 4;
                    nom_pregprue = "40";
                    if (str_categ != null && !str_categ.equals("0")) {
                        cambiacantidadPregun(str_categ, num_pregprue);
                    }
                }
            });

            // Only afterTextChanged acts. Any text reveals rltlyt_04 with the date and time
            // buttons, and an empty field hides it again.
            edt_01.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        rltlyt_04.setVisibility(View.VISIBLE);
                    } else {
                        rltlyt_04.setVisibility(View.GONE);
                    }
                }
            });

            // tipoTxt "1" opens a date picker and "2" a time picker. tiem_f selects the field
            // being set: "1" first date, "2" second date, "3" first time, "4" second time. btn_05
            // passes the current first-date text so the second date can be checked against it. The
            // other buttons pass "0", which their paths never parse.
            btn_04.setOnClickListener(view -> {
                buttonClick(txt_03, "1", "1", "0", btn_04);
            });

            btn_05.setOnClickListener(view -> {
                buttonClick(txt_04, "1", "2", txt_03.getText().toString(), btn_05);
            });

            btn_06.setOnClickListener(view -> {
                buttonClick(txt_05, "2", "3", "0", btn_06);
            });

            btn_07.setOnClickListener(view -> {
                buttonClick(txt_06, "2", "4", "0", btn_07);
            });

            // rdbtn_13 sets course mode "1", which sends "0" as the course list, and empties any
            // courses already chosen. rdbtn_14 sets mode "2", fetches the course list from the
            // server and hides the sections that depend on a course being picked.
            rdg_05.setOnCheckedChangeListener((radioGroup, i) -> {
                if(rdbtn_13.isChecked()){
                    str_cursos = "1";
                    edt_01.clearFocus();
                    spn_curs.setVisibility(View.GONE);
                    rltlyt_06.setVisibility(View.VISIBLE);
                    // The scroll is posted to run after the layout pass that applies the
                    // visibility change, when getBottom reflects the new content.
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                    if(pruebascurs != null && !pruebascurs.isEmpty()){
                        pruebascurs.clear();
                        adapterpruebacurs.notifyDataSetChanged();
                        recyclerViewPregCurs.setAdapter(adapterpruebacurs);
                    }
                }else if(rdbtn_14.isChecked()){
                    str_cursos = "2";
                    edt_01.clearFocus();
                    llenarspinnercurso();
                    rltlyt_06.setVisibility(View.GONE);
                    rltlyt_07.setVisibility(View.GONE);
                    rltlyt_08.setVisibility(View.GONE);
                }
            });

            // rdg_03 and rdg_04 act as one four-option group, because a checked option in either
            // clears the other. clearCheck fires the other group's listener with nothing checked,
            // so none of its branches run. Modes 1 and 3 reset the per-category row counts and
            // start topic or subtopic picking through opcionesPreguntas.
            rdg_03.setOnCheckedChangeListener((radioGroup, i) -> {
                if (rdbtn_09.isChecked()) {
                    num_selpreg = 1;
                    num_matem_v = 0;
                    num_matem_l = 0;
                    num_matem_n = 0;
                    num_matem_ac = 0;
                    rdg_04.clearCheck();
                    edt_01.clearFocus();
                    opcionesPreguntas(num_selpreg);
                    rltlyt_09.setVisibility(View.GONE);
                    rltlyt_10.setVisibility(View.GONE);
                    spn_subtem.setVisibility(View.GONE);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                } else if (rdbtn_10.isChecked()) {
                    // Mode 2 resets the category, topic and subtopic codes to "0", empties the
                    // collected rows and shows btn_01. btn_01 then hands the form to
                    // Prueba01_escpreg instead of submitting it here.
                    num_selpreg = 2;
                    rdg_04.clearCheck();
                    edt_01.clearFocus();
                    rltlyt_07.setVisibility(View.VISIBLE);
                    rltlyt_08.setVisibility(View.VISIBLE);
                    rltlyt_10.setVisibility(View.GONE);
                    btn_01.setVisibility(View.VISIBLE);
                    txt_01.setVisibility(View.GONE);
                    spn_categ.setVisibility(View.GONE);
                    spn_tem.setVisibility(View.GONE);
                    spn_subtem.setVisibility(View.GONE);
                    str_categ = "0";
                    str_tem = "0";
                    str_subtem = "0";
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                    if (pruebastemsub != null && !pruebastemsub.isEmpty()) {
                        pruebastemsub.clear();
                        adapterprueba.notifyDataSetChanged();
                        recyclerViewPreg.setAdapter(adapterprueba);
                        rltlyt_09.setVisibility(View.GONE);
                    }
                }
            });

            // Mode 3 shares its setup with mode 1, but opcionesPreguntas shows the subtopic
            // prompt. Mode 4 hides the topic sections and shows only rltlyt_10; btn_02 then sends
            // "0" for every row list.
            rdg_04.setOnCheckedChangeListener((radioGroup, i) -> {
                if (rdbtn_11.isChecked()) {
                    num_selpreg = 3;
                    num_matem_v = 0;
                    num_matem_l = 0;
                    num_matem_n = 0;
                    num_matem_ac = 0;
                    rdg_03.clearCheck();
                    opcionesPreguntas(num_selpreg);
                    edt_01.clearFocus();
                    rltlyt_09.setVisibility(View.GONE);
                    rltlyt_10.setVisibility(View.GONE);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                } else if (rdbtn_12.isChecked()) {
                    num_selpreg = 4;
                    rdg_03.clearCheck();
                    rltlyt_07.setVisibility(View.GONE);
                    rltlyt_08.setVisibility(View.GONE);
                    rltlyt_09.setVisibility(View.GONE);
                    rltlyt_10.setVisibility(View.VISIBLE);
                    edt_01.clearFocus();
                }
            });

        }else if(niv.equals("3")){
            txt_doc_01.setVisibility(View.GONE);
            rdg_01.setVisibility(View.GONE);
            txt_doc_02.setText(getResources().getString(R.string.materia));
            doc_cur = intent.getStringExtra("cur");


            this.doc_id_mat = intent.getStringExtra("id_mat");
            // rdg_01 is hidden and gets no listener in this branch, so rdbtn_01 is checked
            // programmatically and num_mat is set to 1 by hand.
            rdg_01.setEnabled(false);
            rdbtn_01.setChecked(true);
            rdbtn_02.setVisibility(View.GONE);
            rdbtn_03.setVisibility(View.GONE);
            rdbtn_04.setVisibility(View.GONE);
            num_mat = 1;
            rltlyt_01.setVisibility(View.VISIBLE);

            // The id_mat value maps to one checkbox: "1" to chk_04, "2" to chk_02, "3" to chk_03
            // and "4" to chk_01. With num_chk 0 and num_mat 1, the checked box takes the second
            // branch of seleccionarmaterias, which activates its category and sets num_chk to 1. A
            // value outside these four matches no case, so no category becomes active. A missing
            // extra makes the switch throw NullPointerException.
            String str_x = this.doc_id_mat;
            switch (str_x) {
                case "1":
                    chk_01.setVisibility(View.GONE);
                    chk_02.setVisibility(View.GONE);
                    chk_03.setVisibility(View.GONE);
                    chk_04.setChecked(true);
                    chk_04.setEnabled(false);
                    seleccionarmaterias(chk_04, "4", num_mat, num_chk);
                    break;
                case "2":
                    chk_01.setVisibility(View.GONE);
                    chk_02.setChecked(true);
                    chk_02.setEnabled(false);
                    chk_03.setVisibility(View.GONE);
                    chk_04.setVisibility(View.GONE);
                    seleccionarmaterias(chk_02, "2", num_mat, num_chk);
                    break;
                case "3":
                    chk_01.setVisibility(View.GONE);
                    chk_02.setVisibility(View.GONE);
                    chk_03.setChecked(true);
                    chk_03.setEnabled(false);
                    chk_04.setVisibility(View.GONE);
                    seleccionarmaterias(chk_03, "3", num_mat, num_chk);
                    break;
                case "4":
                    chk_01.setChecked(true);
                    chk_01.setEnabled(false);
                    chk_02.setVisibility(View.GONE);
                    chk_03.setVisibility(View.GONE);
                    chk_04.setVisibility(View.GONE);
                        seleccionarmaterias(chk_01, "1", num_mat, num_chk);
                    break;
            }
            // seleccionarmaterias has just set str_categ to "0", or it is still null if no case
            // matched. The redistribution guard is therefore false, and no rows exist yet anyway.
            rltlyt_02.setVisibility(View.VISIBLE);
            rdg_02.setEnabled(false);
            rdbtn_05.setChecked(true);
            rdbtn_06.setVisibility(View.GONE);
            rdbtn_07.setVisibility(View.GONE);
            rdbtn_08.setVisibility(View.GONE);
            num_pregprue = 1;
            nom_pregprue = "10";
            if (str_categ != null && !str_categ.equals("0")) {
                cambiacantidadPregun(str_categ, num_pregprue);
            }
            rltlyt_03.setVisibility(View.VISIBLE);
            // No TextWatcher is added in this branch, so filling edt_01 does not reveal anything
            // by itself and rltlyt_04 is made visible directly.
            edt_01.setEnabled(false);
            edt_01.setText(getResources().getString(R.string.diez));
            rltlyt_04.setVisibility(View.VISIBLE);
            txt_07.setVisibility(View.GONE);

            // Both dates become today in yyyy-MM-dd and their flags are set. Only str_i2 and
            // str_f2 remain, and the time pickers must accept both before rltlyt_06 appears.
            String hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

            btn_04.setEnabled(false);
            btn_04.setBackgroundResource(R.drawable.btn_redond_opaco);
            btn_04.setTextColor(getResources().getColor(R.color.colorTexto_Iconos));
            str_i1 = "1";
            txt_03.setText(hoy);
            txt_03.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            btn_05.setEnabled(false);
            btn_05.setBackgroundResource(R.drawable.btn_redond_opaco);
            btn_05.setTextColor(getResources().getColor(R.color.colorTexto_Iconos));
            txt_04.setText(hoy);
            txt_04.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            str_f1 = "1";
            rltlyt_05.setVisibility(View.GONE);

            // Course mode "2" with a single preset entry makes btn_01 and btn_02 send only doc_cur
            // as the course list.
            str_cursos = "2";
            pruebascurs = new ArrayList<>();
            pruebascurs.add(new PruebasCurs("curso docente", doc_cur));

            btn_06.setOnClickListener(view -> {
                buttonClick(txt_05, "2", "3", "0", btn_06);
            });

            btn_07.setOnClickListener(view -> {
                buttonClick(txt_06, "2", "4", "0", btn_07);
            });

            // Selection modes work as in niv "2", except that modes 1 and 3 also hide btn_01 here.
            rdg_03.setOnCheckedChangeListener((radioGroup, i) -> {
                if (rdbtn_09.isChecked()) {
                    num_selpreg = 1;
                    num_matem_v = 0;
                    num_matem_l = 0;
                    num_matem_n = 0;
                    num_matem_ac = 0;
                    rdg_04.clearCheck();
                    edt_01.clearFocus();
                    opcionesPreguntas(num_selpreg);
                    rltlyt_09.setVisibility(View.GONE);
                    rltlyt_10.setVisibility(View.GONE);
                    btn_01.setVisibility(View.GONE);
                    spn_subtem.setVisibility(View.GONE);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                } else if (rdbtn_10.isChecked()) {
                    num_selpreg = 2;
                    rdg_04.clearCheck();
                    edt_01.clearFocus();
                    rltlyt_07.setVisibility(View.VISIBLE);
                    rltlyt_08.setVisibility(View.VISIBLE);
                    rltlyt_10.setVisibility(View.GONE);
                    btn_01.setVisibility(View.VISIBLE);
                    txt_01.setVisibility(View.GONE);
                    spn_categ.setVisibility(View.GONE);
                    spn_tem.setVisibility(View.GONE);
                    spn_subtem.setVisibility(View.GONE);
                    str_categ = "0";
                    str_tem = "0";
                    str_subtem = "0";
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                    if (pruebastemsub != null && !pruebastemsub.isEmpty()) {
                        pruebastemsub.clear();
                        adapterprueba.notifyDataSetChanged();
                        recyclerViewPreg.setAdapter(adapterprueba);
                        rltlyt_09.setVisibility(View.GONE);
                    }
                }
            });

            rdg_04.setOnCheckedChangeListener((radioGroup, i) -> {
                if (rdbtn_11.isChecked()) {
                    num_selpreg = 3;
                    num_matem_v = 0;
                    num_matem_l = 0;
                    num_matem_n = 0;
                    num_matem_ac = 0;
                    rdg_03.clearCheck();
                    opcionesPreguntas(num_selpreg);
                    edt_01.clearFocus();
                    rltlyt_10.setVisibility(View.GONE);
                    rltlyt_09.setVisibility(View.GONE);
                    btn_01.setVisibility(View.GONE);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });

                } else if (rdbtn_12.isChecked()) {
                    num_selpreg = 4;
                    rdg_03.clearCheck();
                    rltlyt_07.setVisibility(View.GONE);
                    rltlyt_08.setVisibility(View.GONE);
                    rltlyt_09.setVisibility(View.GONE);
                    rltlyt_10.setVisibility(View.VISIBLE);
                    edt_01.clearFocus();
                }
            });

        }

        // This is a separate if, not part of the chain above. niv can hold only one of the three
        // values, so at most one branch runs. The "cdg" extra picks one of two fixed shapes. The
        // "cdg_txt" extra is appended to the niv "4" request strings.
        if(niv.equals("4")){
            doc_cur = "0";

            tipo_cod = intent.getStringExtra("cdg");
            str_cod = intent.getStringExtra("cdg_txt");

            // tipo_cod "1" allows one or two categories and counts "10" or "20". btn_02 fills the
            // dates and times itself, so all four flags are preset and course mode "3" is used.
            if(tipo_cod != null && tipo_cod.equals("1")){
                rdbtn_03.setVisibility(View.GONE);
                rdbtn_04.setVisibility(View.GONE);

                rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
                    rltlyt_01.setVisibility(View.VISIBLE);
                    // spn_tiem's listener is set in cargarspinnertiempo. If a time was selected,
                    // moving back to position 0 fires that listener, which hides the time and
                    // course sections, so the time must be chosen again.
                    spn_tiem.setSelection(0);
                    if (rdbtn_01.isChecked()) {
                        num_mat = 1;
                        if (1 < num_chk) {
                            limpiarCheckbox("1");
                        } else if (1 > num_chk) {
                            limpiarCheckbox("1");
                        }
                    } else if (rdbtn_02.isChecked()) {
                        num_mat = 2;
                        if (2 < num_chk) {
                            limpiarCheckbox("1");
                        } else if (2 > num_chk) {
                            limpiarCheckbox("1");
                        }
                    }

                });

                chk_01.setOnClickListener(view -> {
                    seleccionarmaterias(chk_01, "1", num_mat, num_chk);
                });
                chk_02.setOnClickListener(view -> {
                    seleccionarmaterias(chk_02, "2", num_mat, num_chk);
                });
                chk_03.setOnClickListener(view -> {
                    seleccionarmaterias(chk_03, "3", num_mat, num_chk);
                });
                chk_04.setOnClickListener(view -> {
                    seleccionarmaterias(chk_04, "4", num_mat, num_chk);
                });

                // Here rdg_02 also rewires the mode groups. setOnCheckedChangeListener replaces
                // any earlier listener, so the last count picked decides which modes respond. With
                // "10", only rdbtn_11 and rdbtn_12 (modes 3 and 4) can be reached. With "20", only
                // rdbtn_09 and rdbtn_12 (modes 1 and 4) can be reached.
                rdg_02.setOnCheckedChangeListener((radioGroup, i) -> {
                    rltlyt_03.setVisibility(View.VISIBLE);
                    rdbtn_07.setVisibility(View.GONE);
                    rdbtn_08.setVisibility(View.GONE);

                    if (rdbtn_05.isChecked()) {
                        num_pregprue = 1;
                        nom_pregprue = "10";

                        rdg_03.setVisibility(View.GONE);
                        rdbtn_10.setVisibility(View.GONE);
                        rdbtn_11.setVisibility(View.VISIBLE);
                        rdg_04.setOnCheckedChangeListener((radioGroup2, i2) -> {
                            if (rdbtn_11.isChecked()) {
                                num_selpreg = 3;
                                num_matem_v = 0;
                                num_matem_l = 0;
                                num_matem_n = 0;
                                num_matem_ac = 0;
                                rdg_03.clearCheck();
                                opcionesPreguntas(num_selpreg);
                                edt_01.clearFocus();
                                rltlyt_09.setVisibility(View.GONE);
                                rltlyt_10.setVisibility(View.GONE);
                                scr_01.post(() -> {
                                    scr_01.smoothScrollTo(0, scr_01.getBottom());
                                });
                                // txt_08 shows a mode-specific hint from the resources, and mode 4
                                // hides it again.
                                txt_08.setVisibility(View.VISIBLE);
                                txt_08.setText(getResources().getString(R.string.t_prueba01_25));
                            } else if (rdbtn_12.isChecked()) {
                                num_selpreg = 4;
                                rdg_03.clearCheck();
                                rltlyt_07.setVisibility(View.GONE);
                                rltlyt_08.setVisibility(View.GONE);
                                rltlyt_09.setVisibility(View.GONE);
                                rltlyt_10.setVisibility(View.VISIBLE);
                                edt_01.clearFocus();
                                txt_08.setVisibility(View.GONE);
                            }
                        });
                        if (str_categ != null && !str_categ.equals("0")) {
                            cambiacantidadPregun(str_categ, num_pregprue);
                        }
                        // A new count invalidates later choices. The chosen courses are cleared,
                        // the topic and mode sections are hidden, and both mode groups are
                        // unchecked. Unchecking fires the new listeners with nothing checked, so
                        // they change nothing.
                        if (pruebascurs != null && !pruebascurs.isEmpty()) {
                            pruebascurs.clear();
                            adapterpruebacurs.notifyDataSetChanged();
                            recyclerViewPregCurs.setAdapter(adapterpruebacurs);
                        }

                        rltlyt_07.setVisibility(View.GONE);
                        rltlyt_08.setVisibility(View.GONE);
                        rltlyt_09.setVisibility(View.GONE);
                        rltlyt_10.setVisibility(View.GONE);
                        rdg_03.clearCheck();
                        rdg_04.clearCheck();

                    } else if (rdbtn_06.isChecked()) {
                        num_pregprue = 2;
                        nom_pregprue = "20";

                        rdg_03.setVisibility(View.VISIBLE);
                        rdbtn_10.setVisibility(View.GONE);
                        rdbtn_11.setVisibility(View.GONE);
                        rdg_03.setOnCheckedChangeListener((radioGroup2, i2) -> {
                            if (rdbtn_09.isChecked()) {
                                num_selpreg = 1;
                                num_matem_v = 0;
                                num_matem_l = 0;
                                num_matem_n = 0;
                                num_matem_ac = 0;
                                rdg_04.clearCheck();
                                edt_01.clearFocus();
                                opcionesPreguntas(num_selpreg);
                                rltlyt_09.setVisibility(View.GONE);
                                rltlyt_10.setVisibility(View.GONE);
                                spn_subtem.setVisibility(View.GONE);
                                scr_01.post(() -> {
                                    scr_01.smoothScrollTo(0, scr_01.getBottom());
                                });
                                txt_08.setVisibility(View.VISIBLE);
                                txt_08.setText(getResources().getString(R.string.t_prueba01_24));
                            }
                        });
                        rdg_04.setOnCheckedChangeListener((radioGroup2, i2) -> {
                            if (rdbtn_12.isChecked()) {
                                num_selpreg = 4;
                                rdg_03.clearCheck();
                                rltlyt_07.setVisibility(View.GONE);
                                rltlyt_08.setVisibility(View.GONE);
                                rltlyt_09.setVisibility(View.GONE);
                                rltlyt_10.setVisibility(View.VISIBLE);
                                edt_01.clearFocus();
                                txt_08.setVisibility(View.GONE);
                            }
                        });

                        if (str_categ != null && !str_categ.equals("0")) {
                            cambiacantidadPregun(str_categ, num_pregprue);
                        }
                        if (pruebascurs != null && !pruebascurs.isEmpty()) {
                            pruebascurs.clear();
                            adapterpruebacurs.notifyDataSetChanged();
                            recyclerViewPregCurs.setAdapter(adapterpruebacurs);
                        }

                        rltlyt_07.setVisibility(View.GONE);
                        rltlyt_08.setVisibility(View.GONE);
                        rltlyt_09.setVisibility(View.GONE);
                        rltlyt_10.setVisibility(View.GONE);
                        rdg_03.clearCheck();
                        rdg_04.clearCheck();
                    }
                });

                // rltlyt_11 is swapped for rltlyt_12 and the spn_tiem list is fetched. That
                // spinner supplies str_tiempo, which the niv "4" request uses in place of the
                // edt_01 text.
                rltlyt_11.setVisibility(View.GONE);
                rltlyt_12.setVisibility(View.VISIBLE);
                llenarspinnertiempo();

                // All four date and time flags are preset to "1" because btn_02 writes the dates
                // and times itself for niv "4". Course mode "3" makes btn_02 send "0" as the
                // course list.
                str_i1 = "1";
                str_f1 = "1";
                str_i2 = "1";
                str_f2 = "1";
                str_cursos = "3";

            }else if(tipo_cod != null && tipo_cod.equals("2")){
                rdbtn_01.setVisibility(View.GONE);
                rdbtn_02.setVisibility(View.GONE);
                rdbtn_03.setVisibility(View.GONE);

                rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
                    rltlyt_01.setVisibility(View.VISIBLE);
                    spn_tiem.setSelection(0);

                    if (rdbtn_04.isChecked()) {
                        num_mat = 4;
                        limpiarCheckbox("2");
                    }

                });
                // This branch attaches no click listeners, and these direct calls pass num_mat and
                // num_chk at their initial 0. An unchecked box matches no branch of
                // seleccionarmaterias, while a checked one hits the first branch and is unchecked.
                // The category codes come from limpiarCheckbox("2") once rdbtn_04 is picked.
                chk_01.setEnabled(true);
                chk_02.setEnabled(true);
                chk_03.setEnabled(true);
                chk_04.setEnabled(true);

                seleccionarmaterias(chk_01, "1", num_mat, num_chk);
                seleccionarmaterias(chk_02, "2", num_mat, num_chk);
                seleccionarmaterias(chk_03, "3", num_mat, num_chk);
                seleccionarmaterias(chk_04, "4", num_mat, num_chk);

                // The first change hides the other three options, and only rdbtn_08 sets index 4
                // with label "40".
                rdg_02.setOnCheckedChangeListener((radioGroup, i) -> {
                    rltlyt_03.setVisibility(View.VISIBLE);
                    rdbtn_05.setVisibility(View.GONE);
                    rdbtn_06.setVisibility(View.GONE);
                    rdbtn_07.setVisibility(View.GONE);

                    if (rdbtn_08.isChecked()) {
                        num_pregprue = 4;
                        nom_pregprue = "40";
                        if (str_categ != null && !str_categ.equals("0")) {
                            cambiacantidadPregun(str_categ, num_pregprue);
                        }
                    }
                });

                rltlyt_11.setVisibility(View.GONE);
                rltlyt_12.setVisibility(View.VISIBLE);
                llenarspinnertiempo();

                str_i1 = "1";
                str_f1 = "1";
                str_i2 = "1";
                str_f2 = "1";
                str_cursos = "3";

                // Mode 4 is the only choice left: rdg_03 and rdbtn_11 are hidden, and the rdg_04
                // listener reacts only to rdbtn_12.
                rdg_03.setVisibility(View.GONE);
                rdbtn_11.setVisibility(View.GONE);
                rdg_04.setOnCheckedChangeListener((radioGroup, i) -> {
                    if (rdbtn_12.isChecked()) {
                        num_selpreg = 4;
                        rdg_03.clearCheck();
                        rltlyt_07.setVisibility(View.GONE);
                        rltlyt_08.setVisibility(View.GONE);
                        rltlyt_09.setVisibility(View.GONE);
                        rltlyt_10.setVisibility(View.VISIBLE);
                        edt_01.clearFocus();
                    }
                });
            }
        }

        // btn_01 forwards the form to Prueba01_escpreg without finishing this activity. In mode
        // "2" the course field is the val_5-joined course ids; ids "7" and "9" give "7" + val_5 +
        // "9". Mode "1" sends "0". In mode "3", or with an empty list, prueba_curs stays null and
        // String.valueOf sends the text "null". str_cursos must already be set, since equals is
        // called on it.
        btn_01.setOnClickListener(view -> {

            StringBuilder prueba_curs = null;

            if(str_cursos.equals("2")){
                for (int i = 0; i < pruebascurs.size(); i++) {
                    PruebasCurs curs = pruebascurs.get(i);
                    if (i == 0) {
                        prueba_curs = new StringBuilder(curs.getNumcurs());
                    } else {
                        prueba_curs.append(val_5);
                        prueba_curs.append(curs.getNumcurs());
                    }
                }
            }else if(str_cursos.equals("1")){
                prueba_curs = new StringBuilder("0");
            }

            // Every numeric value travels as a String extra. The dates and times are read from the
            // text fields, so they carry whatever the pickers last wrote there, including any
            // error text.
            Intent intent1 = new Intent(Prueba01.this, Prueba01_escpreg.class);
            intent1.putExtra("nom",nom);
            intent1.putExtra("niv",niv);
            intent1.putExtra("oly",num);
            intent1.putExtra("num_mat",String.valueOf(num_mat));
            intent1.putExtra("str_ver",str_ver);
            intent1.putExtra("str_log",str_log);
            intent1.putExtra("str_nume",str_nume);
            intent1.putExtra("str_aten",str_aten);
            intent1.putExtra("num_pregprue",String.valueOf(num_pregprue));
            intent1.putExtra("nom_pregprue",nom_pregprue);
            intent1.putExtra("str_tiem",edt_01.getText().toString().trim());
            intent1.putExtra("fech_ini",txt_03.getText().toString().trim());
            intent1.putExtra("fech_fin",txt_04.getText().toString().trim());
            intent1.putExtra("hora_ini",txt_05.getText().toString().trim());
            intent1.putExtra("hora_fin",txt_06.getText().toString().trim());
            intent1.putExtra("str_cursos",str_cursos);
            intent1.putExtra("str_cursos_num",String.valueOf(prueba_curs));
            intent1.putExtra("num_selpreg",String.valueOf(num_selpreg));
            intent1.putExtra("doc_cur",doc_cur);

            startActivity(intent1);
        });

        // btn_02 shows the loading dialog, validates the rows and joins the courses and rows with
        // val_5. It then builds one request string whose operation code depends on niv and
        // num_selpreg, and posts it. Every path that sends nothing dismisses the dialog.
        btn_02.setOnClickListener(view -> {

            AlertDialog alerta;
            alerta = CargandoDatos.cargandoDatos(Prueba01.this);

            // The four category codes and their row counts are passed as they stand. The check
            // only rejects anything in modes 1 and 3.
            boolean verificado = verificarTemSub(str_ver, num_matem_v, str_log, num_matem_l, str_nume, num_matem_n, str_aten, num_matem_ac);

            if(verificado){

                StringBuilder prueba_curs = null;
                String cursos;

                // Unlike btn_01, every mode other than "2" sends "0" here, including the mode "3"
                // used by niv "4".
                if(str_cursos.equals("2")){
                    for (int i = 0; i < pruebascurs.size(); i++) {
                        PruebasCurs curs = pruebascurs.get(i);
                        if (i == 0) {
                            prueba_curs = new StringBuilder(curs.getNumcurs());
                        } else {
                            prueba_curs.append(val_5);
                            prueba_curs.append(curs.getNumcurs());
                        }
                    }
                }else {
                    prueba_curs = new StringBuilder("0");
                }
                // Modes 1 and 3 join each row field in list order, so position k in one list
                // matches position k in the others. Mode 1 sends "0" for every row's subtopic. Two
                // rows of 5 questions give lista_numpreg "5" + val_5 + "5". With no rows the
                // builders stay null and print as "null". Modes 2 and 4 send a single "0" per
                // list.
                StringBuilder lista_numpreg, lista_tem, lista_cod, lista_subtem;
                if(num_selpreg == 1){
                    lista_numpreg = null;
                    lista_tem = null;
                    lista_cod = null;
                    lista_subtem = null;
                    StringBuilder lista_mat = null;

                    for (int i = 0; i < pruebastemsub.size(); i++) {
                        PruebasTemSub pregunt = pruebastemsub.get(i);
                        if (i == 0) {
                            lista_numpreg = new StringBuilder(pregunt.getNumpreg());
                            lista_tem = new StringBuilder(pregunt.getNum_tem());
                            lista_cod = new StringBuilder(pregunt.getCod());
                            lista_subtem = new StringBuilder("0");
                            lista_mat = new StringBuilder(pregunt.getNum_mat());
                        } else {
                            lista_numpreg.append(val_5);
                            lista_numpreg.append(pregunt.getNumpreg());
                            lista_tem.append(val_5);
                            lista_tem.append(pregunt.getNum_tem());
                            lista_cod.append(val_5);
                            lista_cod.append(pregunt.getCod());
                            lista_subtem.append(val_5);
                            lista_subtem.append("0");
                            lista_mat.append(val_5);
                            lista_mat.append(pregunt.getNum_mat());
                        }
                    }

                }else if(num_selpreg == 3) {
                    lista_numpreg = null;
                    lista_tem = null;
                    lista_cod = null;
                    lista_subtem = null;
                    StringBuilder lista_mat = null;

                    for (int i = 0; i < pruebastemsub.size(); i++) {
                        PruebasTemSub pregunt = pruebastemsub.get(i);
                        if (i == 0) {
                            lista_numpreg = new StringBuilder(pregunt.getNumpreg());
                            lista_tem = new StringBuilder(pregunt.getNum_tem());
                            lista_cod = new StringBuilder(pregunt.getCod());
                            lista_subtem = new StringBuilder(pregunt.getNum_subtem());
                            lista_mat = new StringBuilder(pregunt.getNum_mat());
                        } else {
                            lista_numpreg.append(val_5);
                            lista_numpreg.append(pregunt.getNumpreg());
                            lista_tem.append(val_5);
                            lista_tem.append(pregunt.getNum_tem());
                            lista_cod.append(val_5);
                            lista_cod.append(pregunt.getCod());
                            lista_subtem.append(val_5);
                            lista_subtem.append(pregunt.getNum_subtem());
                            lista_mat.append(val_5);
                            lista_mat.append(pregunt.getNum_mat());
                        }
                    }
                }else{
                    lista_numpreg = new StringBuilder("0");
                    lista_tem = new StringBuilder("0");
                    lista_cod = new StringBuilder("0");
                    lista_subtem = new StringBuilder("0");
                }

                // The row counts per category are joined in the fixed order num_matem_v,
                // num_matem_l, num_matem_n, num_matem_ac. Counts 2, 0, 1, 0 give "2" + val_5 + "0"
                // + val_5 + "1" + val_5 + "0".
                cursos = num_matem_v + val_5 + num_matem_l + val_5 + num_matem_n + val_5 + num_matem_ac;
                // niv "2" uses codes "6", "7", "9" and niv "3" uses "13", "14", "16" for modes 1,
                // 3 and 4. No case handles mode 2, so sql stays null and nothing is sent. After
                // the code and val_3 come num_mat, the four codes, the count label, edt_01's text,
                // both dates, both times, course mode, course list and mode. Modes 1 and 3 then
                // add the row lists and the counts string, and the oly value comes last.
                String str_x = niv;
                String sql = null;
                switch (str_x){
                    case "2":
                        if(num_selpreg == 1) {
                            sql = "6" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4
                                    + edt_01.getText().toString().trim() + val_4 + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4
                                    + txt_05.getText().toString().trim() + val_4 + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4
                                    + lista_numpreg + val_4 + lista_tem + val_4 + cursos + val_4 + num;
                        }else if(num_selpreg == 3) {
                            sql = "7" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4
                                    + edt_01.getText().toString().trim() + val_4 + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4
                                    + txt_05.getText().toString().trim() + val_4 + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4
                                    + lista_numpreg + val_4 + lista_tem + val_4 + lista_subtem + val_4 + cursos + val_4 + num;
                        }else if(num_selpreg == 4) {
                            sql = "9" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4
                                    + edt_01.getText().toString().trim() + val_4 + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4
                                    + txt_05.getText().toString().trim() + val_4 + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4 + num;
                        }

                        break;

                    case "3":
                        if(num_selpreg == 1) {
                            sql = "13" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4
                                    + edt_01.getText().toString().trim() + val_4 + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4
                                    + txt_05.getText().toString().trim() + val_4 + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4
                                    + lista_numpreg + val_4 + lista_tem + val_4 + cursos + val_4+ num;
                        }else if(num_selpreg == 3) {
                            sql = "14" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4
                                    + edt_01.getText().toString().trim() + val_4 + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4
                                    + txt_05.getText().toString().trim() + val_4 + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4
                                    + lista_numpreg + val_4 + lista_tem + val_4 + lista_subtem + val_4 + cursos + val_4+ num;
                        }else if(num_selpreg == 4) {
                            sql = "16" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4
                                    + edt_01.getText().toString().trim() + val_4 + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4
                                    + txt_05.getText().toString().trim() + val_4 + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4 + num;
                        }
                        break;

                    // niv "4" ignores the pickers and derives the schedule from the clock. The
                    // first date becomes today, the first time now, and the second time one hour
                    // later. The second date is today, or tomorrow when now is after 22:59. At
                    // 14:05 the times are "14:05" and "15:05" on today. At 23:15 they are "23:15"
                    // and "00:15", and the second date is tomorrow.
                    case "4":
                        Date hora_i2 = null;
                        Date hora_f2 = null;
                        Date fecha_hoy = null;
                        int num_repetido = 0;

                        SimpleDateFormat fin = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        String fin2 = fin.format(new Date());

                        SimpleDateFormat fin3 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String fech_hoy = fin3.format(new Date());

                        // Both times are parsed with only an HH:mm pattern, so they share the same
                        // base day and after() compares times of day alone.
                        SimpleDateFormat formatofecha = new SimpleDateFormat("HH:mm");
                        try {
                            hora_i2 = formatofecha.parse(fin2);
                            hora_f2 = formatofecha.parse("22:59");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat fech_h = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            fecha_hoy = fech_h.parse(fech_hoy);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        txt_03.setText(fech_hoy);
                        // Calendar.HOUR adds one hour to the parsed time. Only HH:mm is formatted
                        // from the result, so a crossing past midnight shows up only through the
                        // separate date test below.
                        Calendar horaMas1 = Calendar.getInstance();
                        horaMas1.setTime(hora_i2);
                        horaMas1.add(Calendar.HOUR, 1);
                        Date horaInicio = horaMas1.getTime();
                        String fin_hora1 = new SimpleDateFormat("HH:mm").format(horaInicio);

                        // after 22:59 the test ends on the following day
                        if(hora_i2.after(hora_f2)){
                            Calendar fecha1 = Calendar.getInstance();
                            fecha1.setTime(fecha_hoy);
                            fecha1.add(Calendar.DAY_OF_YEAR, 1);
                            Date fin3a = fecha1.getTime();
                            String fin_fecha = new SimpleDateFormat("yyyy-MM-dd").format(fin3a);
                            txt_04.setText(fin_fecha);
                        }else{
                            txt_04.setText(fech_hoy);
                        }
                        txt_05.setText(fin2);
                        txt_06.setText(fin_hora1);
                        // verificaralum requires at least two rows per active category in modes 1
                        // and 3. Its result is read only in those two modes.
                        boolean verificaralum = verificarTemSubAlum(str_ver, num_matem_v, str_log, num_matem_l, str_nume, num_matem_n, str_aten, num_matem_ac);

                        // Repeated row codes are found by splitting lista_cod on val_5, sorting
                        // the parts and counting equal neighbours. Codes "13", "12", "13" sort to
                        // "12", "13", "13", which gives one pair, so the request is dropped with a
                        // toast. In mode 4 lista_cod is "0", which yields one part and no pairs.
                        if(lista_tem != null) {
                            String str = lista_cod.toString();
                            String[] split = str.split(val_5);
                            Arrays.sort(split);
                            for (int i = 0; i < split.length - 1; i++) {
                                if (split[i].equals(split[i + 1])) {
                                    num_repetido++;
                                }
                            }
                        }
                        // sql is built only when the validation passes and no code repeats;
                        // otherwise it stays null and the dialog is dismissed below. The niv "4"
                        // strings put str_tiempo where the edt_01 text would go and append str_cod
                        // and tipo_cod. Their codes are "19", "20" and "21" for modes 1, 3 and 4.
                        if(num_selpreg == 1) {

                            if(verificaralum){

                                if (num_repetido > 0){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_14), Toast.LENGTH_SHORT).show();
                                }else{
                                    sql = "19" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4 + str_tiempo + val_4
                                            + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4 + txt_05.getText().toString().trim() + val_4
                                            + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4
                                            + lista_numpreg + val_4 + lista_tem + val_4 + cursos + val_4 + num + val_4 + str_cod + val_4 + tipo_cod;
                                }

                            }else{
                                sql = null;
                            }
                        }else if(num_selpreg == 3) {
                            if(verificaralum){

                                if (num_repetido > 0){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_15), Toast.LENGTH_SHORT).show();
                                }else{
                                    sql = "20" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4 + str_tiempo + val_4
                                            + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4 + txt_05.getText().toString().trim() + val_4
                                            + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4
                                            + lista_numpreg + val_4 + lista_tem + val_4 + lista_subtem + val_4 + cursos + val_4 + num + val_4 + str_cod + val_4 + tipo_cod;
                                }

                            }else {
                                sql = null;
                            }
                        }else if(num_selpreg == 4) {

                            sql = "21" + val_3 + num_mat + val_4 + str_ver + val_5 + str_log + val_5 + str_nume + val_5 + str_aten + val_4 + nom_pregprue + val_4 + str_tiempo + val_4
                                    + txt_03.getText().toString().trim() + val_4 + txt_04.getText().toString().trim() + val_4 + txt_05.getText().toString().trim() + val_4
                                    + txt_06.getText().toString().trim() + val_4 + str_cursos + val_4 + prueba_curs + val_4 + num_selpreg + val_4 + num + val_4 + str_cod + val_4 + tipo_cod;
                        }
                        break;

                }


                // The whole request travels in the cnsl query parameter, joined by plain
                // concatenation, and the POST has no body. The URL is built even when sql is null,
                // but in that case it is not used.
                String direcweb;
                direcweb = Web_pagina.pgn_pruebadatos() + "?cnsl=" + sql;
                conexionWb = Conexion.conexionWebWifiMobile(Prueba01.this);
                if (sql == null) {
                    alerta.dismiss();
                } else if (conexionWb) {
                    pru = new AsyncHttpClient();
                    pru.post(direcweb, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // A 200 reply is parsed as a JSON object. When "success" is true, the
                            // returned "id_prueba" is shown and Prueba02 opens with that id for
                            // niv "4", or Cliente_01 otherwise, and then this activity finishes.
                            // When "success" is false, a retry message is shown and the dialog is
                            // dismissed. A JSONException is only printed.
                            if (statusCode == 200) {
                                String mostrar = new String(responseBody);
                                try {
                                    JSONObject respuesta = new JSONObject(mostrar);
                                    boolean response = respuesta.getBoolean("success");
                                    if(response){
                                        String g = getResources().getString(R.string.t_prueba01_08a);
                                        String cadena = respuesta.getString("id_prueba");
                                        String problema = g + "# " + cadena + "\n" + getResources().getString(R.string.t_prueba01_08b);
                                        Toast.makeText(getApplicationContext(), problema, Toast.LENGTH_SHORT).show();
                                        Intent intent;
                                        if(niv.equals("4")) {
                                            intent = new Intent(Prueba01.this, Prueba02.class);
                                            intent.putExtra("nom",nom);
                                            intent.putExtra("niv",niv);
                                            intent.putExtra("oly",num);
                                            intent.putExtra("id",cadena);
                                        }else{
                                            intent = new Intent(Prueba01.this, Cliente_01.class);
                                        }
                                        startActivity(intent);
                                        finish();

                                    }else{
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                        alerta.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Any other status reaching onSuccess only shows a toast.
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_09), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Transport or HTTP errors show the retry message and close the dialog.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            alerta.dismiss();
                        }
                    });

                }else{
                    // With no connection nothing is sent. ConexionComprobar runs a second check,
                    // and its result is kept in revisarconexion.
                    alerta.dismiss();
                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01.this);
                }

            }else{
                alerta.dismiss();
            }
        });

        // btn_03 opens Cliente_01 and finishes this activity, dropping all form state.
        btn_03.setOnClickListener(view -> {

            Intent intent1 = new Intent(Prueba01.this, Cliente_01.class);
            startActivity(intent1);
            finish();
        });
    }

    /**
     * Resets everything that depends on the category choice. "1" unchecks every box, sets every
     * category to "0" and sets num_chk to 0. "2" checks all four boxes, sets str_aten "4", str_log
     * "2", str_nume "3" and str_ver "1", sets num_chk to 4 and shows rltlyt_02 at once. setChecked
     * does not fire click listeners, so seleccionarmaterias does not run here.
     */
    private void limpiarCheckbox(String str){
        switch (str){
            case "1":
                chk_01.setChecked(false);
                chk_02.setChecked(false);
                chk_03.setChecked(false);
                chk_04.setChecked(false);

                str_categ = "0";
                str_nomcateg = "";
                str_aten = "0";
                str_aten_a = "0";
                str_log = "0";
                str_log_a = "0";
                str_nume = "0";
                str_nume_a = "0";
                str_ver = "0";
                str_ver_a = "0";

                num_chk = 0;
                // The date and time flags drop to "0", so the course section cannot come back
                // until new dates and times are accepted.
                str_i1 = "0";
                str_f1 = "0";
                str_i2 = "0";
                str_f2 = "0";

                // clearCheck fires each group's listener with nothing checked. Their branches are
                // skipped, so this step only unselects.
                rdg_02.clearCheck();
                rdg_03.clearCheck();
                rdg_04.clearCheck();

                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.GONE);
                rltlyt_05.setVisibility(View.GONE);
                rltlyt_06.setVisibility(View.GONE);
                rltlyt_07.setVisibility(View.GONE);
                rltlyt_10.setVisibility(View.GONE);

                edt_01.setText("");

                // The guard matters because rows exist only after a topic spinner callback, which
                // is also where adapterprueba is created.
                if (pruebastemsub != null && !pruebastemsub.isEmpty()) {
                    pruebastemsub.clear();
                    adapterprueba.notifyDataSetChanged();
                }
                spn_categ.setVisibility(View.GONE);
                spn_tem.setVisibility(View.GONE);
                spn_subtem.setVisibility(View.GONE);

                num_matem_v = 0;
                num_matem_l = 0;
                num_matem_n = 0;
                num_matem_ac = 0;

                // The button text colors return to their initial look, undoing the marks set when
                // a date or time was accepted.
                btn_03.setTextColor(getResources().getColor(R.color.colorRojo));
                btn_04.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                btn_05.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                btn_06.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                break;

            case "2":
                chk_01.setChecked(true);
                chk_02.setChecked(true);
                chk_03.setChecked(true);
                chk_04.setChecked(true);

                str_categ = "0";
                str_nomcateg = "";
                str_aten = "4";
                str_aten_a = "4";
                str_log = "2";
                str_log_a = "2";
                str_nume = "3";
                str_nume_a = "3";
                str_ver = "1";
                str_ver_a = "1";

                num_chk = 4;
                str_i1 = "0";
                str_f1 = "0";
                str_i2 = "0";
                str_f2 = "0";

                rdg_02.clearCheck();
                rdg_03.clearCheck();
                rdg_04.clearCheck();

                rltlyt_02.setVisibility(View.VISIBLE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.GONE);
                rltlyt_05.setVisibility(View.GONE);
                rltlyt_06.setVisibility(View.GONE);
                rltlyt_07.setVisibility(View.GONE);
                rltlyt_10.setVisibility(View.GONE);

                edt_01.setText("");

                if (pruebastemsub != null && !pruebastemsub.isEmpty()) {
                    pruebastemsub.clear();
                    adapterprueba.notifyDataSetChanged();
                }
                spn_categ.setVisibility(View.GONE);
                spn_categ.setVerticalScrollbarPosition(0);
                spn_tem.setVisibility(View.GONE);
                spn_subtem.setVisibility(View.GONE);

                num_matem_v = 0;
                num_matem_l = 0;
                num_matem_n = 0;
                num_matem_ac = 0;

                btn_03.setTextColor(getResources().getColor(R.color.colorRojo));
                btn_04.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                btn_05.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                btn_06.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                break;
        }
    }

    /**
     * Opens a date picker or a 24-hour time picker set to the current date or time and writes the
     * choice into txt_tiem. tiem_f picks the check: "1" first date, "2" second date against
     * fecha_f, "3" first time, "4" second time. The callbacks run later and update the four flags.
     * The time callbacks reveal the next section once all four flags are "1".
     */
    public void buttonClick(TextView txt_tiem, String tipoTxt, String tiem_f, final String fecha_f, Button btn) {
        final int dia, mes, ano, hora, minutos;
        if (tipoTxt.equals("1")) {
            final Calendar c = Calendar.getInstance();
            dia = c.get(Calendar.DAY_OF_MONTH);
            mes = c.get(Calendar.MONTH);
            ano = c.get(Calendar.YEAR);

            DatePickerDialog dateDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog , new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, hence the +1. dosDigitos pads month and
                    // day, so monthOfYear 2 and dayOfMonth 5 give "03" and "05". The separator
                    // comes from the signo_menos resource. The later yyyy-MM-dd parse succeeds
                    // only if that resource produces that layout.
                    String fecha = year + getResources().getString(R.string.signo_menos) + dosDigitos(monthOfYear + 1) +
                            getResources().getString(R.string.signo_menos)+ dosDigitos(dayOfMonth);

                    // Picking the first date also copies it into the second date and marks both
                    // dates accepted, so the second date starts equal to the first.
                    if(tiem_f.equals("1")){
                        txt_tiem.setText(fecha);
                        txt_tiem.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                        btn.setTextColor(getResources().getColor(R.color.colorTexto_Iconos));
                        btn_05.setTextColor(getResources().getColor(R.color.colorTexto_Iconos));
                        str_i1 = "1";
                        txt_04.setText(fecha);
                        txt_04.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                        str_f1 = "1";
                    }else if(tiem_f.equals("2")){

                        SimpleDateFormat formatofecha = new SimpleDateFormat("yyyy-MM-dd");
                        Date date2 = null;
                        try {
                            // The second date must be strictly after fecha_f, so the same day is
                            // rejected with the fecha_error text and str_f1 "0". If fecha_f is not
                            // yyyy-MM-dd text, parse throws, the trace is printed and nothing
                            // changes.
                            date2 = formatofecha.parse(fecha_f);

                            Date fecha_sel = null;
                            fecha_sel = formatofecha.parse(fecha);
                            boolean fecha_correcta = fecha_sel.after(date2);

                            if(fecha_correcta){

                                txt_tiem.setText(fecha);
                                txt_tiem.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                btn.setTextColor(getResources().getColor(R.color.colorTexto_Iconos));
                                str_f1 = "1";
                            }else{
                                txt_tiem.setText(getResources().getString(R.string.fecha_error));
                                txt_tiem.setTextColor(getResources().getColor(R.color.colorRojo));
                                btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                Toast.makeText(Prueba01.this,getResources().getString(R.string.t_horario04_01), Toast.LENGTH_SHORT).show();
                                str_f1 = "0";
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, ano, mes, dia);
            dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dateDialog.show();

            // This check runs right after show(), before the user picks anything. It therefore
            // reads the flags as they stood before this pick. The course-mode section appears only
            // if the first date and the second time were already accepted.
            if(str_i1 != null && str_i1.equals("1")){
                if(str_f2 != null && str_f2.equals("1")){
                    rltlyt_05.setVisibility(View.VISIBLE);
                    rdg_05.clearCheck();
                    spn_curs.setVisibility(View.GONE);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                }else{
                    rltlyt_05.setVisibility(View.GONE);
                }
            }else{
                rltlyt_05.setVisibility(View.GONE);
            }

        } else if (tipoTxt.equals("2")) {
            final Calendar cal = Calendar.getInstance();
            hora = cal.get(Calendar.HOUR_OF_DAY);
            minutos = cal.get(Calendar.MINUTE);
            TimePickerDialog timep = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int i, int i1) {
                    // The time text is HH:mm, built with dosDigitos around the dos_puntos
                    // resource; hour 9 and minute 5 give "09" and "05". The checks below parse it
                    // with the "HH:mm" pattern.
                    String hora = dosDigitos(i) + getResources().getString(R.string.dos_puntos) + dosDigitos(i1);


                    // The chosen time is written before it is checked. A rejected time is then
                    // overwritten with the hora_error text.
                    txt_tiem.setText(hora);
                    txt_tiem.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                    btn.setTextColor(getResources().getColor(R.color.colorTexto_Iconos));

                    // When both dates are equal and a second time is already accepted, the first
                    // time must be strictly earlier. With a second time of "10:00", "10:30" is
                    // rejected as later, "10:00" is rejected as equal and "09:45" is accepted. If
                    // the dates differ, or no second time exists yet, any first time is accepted.
                    switch (tiem_f){
                        case "3":

                            String fecha1,fecha2;
                            fecha1 = txt_03.getText().toString();
                            fecha2 = txt_04.getText().toString();

                            if(fecha1.equals(fecha2)){
                                if(str_f2 != null && str_f2.equals("1")){

                                    Date hora_f1, hora_f2;
                                    hora_f1 = null;
                                    hora_f2 = null;

                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    try {
                                        hora_f2 = format.parse(hora.trim());
                                        hora_f1 = format.parse(txt_06.getText().toString().trim());

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // A rejection also hides rltlyt_05 and rltlyt_06, so the
                                    // course step has to be reached again.
                                    if (hora_f1.before(hora_f2)) {
                                        Toast.makeText(Prueba01.this, getResources().getString(R.string.t_horario04_02), Toast.LENGTH_SHORT).show();
                                        txt_tiem.setText(getResources().getString(R.string.hora_error));
                                        txt_tiem.setTextColor(getResources().getColor(R.color.colorRojo));
                                        btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                        str_i2 = "0";

                                        rltlyt_05.setVisibility(View.GONE);
                                        rltlyt_06.setVisibility(View.GONE);
                                    } else if (hora.equals(txt_06.getText().toString())) {
                                        Toast.makeText(Prueba01.this, getResources().getString(R.string.t_horario04_02), Toast.LENGTH_SHORT).show();
                                        txt_tiem.setText(getResources().getString(R.string.hora_error));
                                        txt_tiem.setTextColor(getResources().getColor(R.color.colorRojo));
                                        btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                        str_i2 = "0";

                                        rltlyt_05.setVisibility(View.GONE);
                                        rltlyt_06.setVisibility(View.GONE);
                                    } else {
                                        str_i2 = "1";

                                        // The four nested checks require every date and time flag
                                        // to be "1". Only then does niv "2" reveal the course-mode
                                        // group, with its choice cleared and the course spinner
                                        // hidden. niv "3" reveals rltlyt_06 instead.
                                        if(str_i1 != null && str_i1.equals("1")){
                                            if(str_f1 != null && str_f1.equals("1")){
                                                if(str_f2 != null && str_f2.equals("1")){
                                                    if(str_i2 != null && str_i2.equals("1")){
                                                        if(niv.equals("2")){
                                                            rltlyt_05.setVisibility(View.VISIBLE);
                                                            rdg_05.clearCheck();
                                                            spn_curs.setVisibility(View.GONE);
                                                            scr_01.post(() -> {
                                                                scr_01.smoothScrollTo(0, scr_01.getBottom());
                                                            });
                                                        }else if(niv.equals("3")){
                                                            rltlyt_06.setVisibility(View.VISIBLE);
                                                        }
                                                    }else{
                                                        rltlyt_05.setVisibility(View.GONE);
                                                    }
                                                }else{
                                                    rltlyt_05.setVisibility(View.GONE);
                                                }
                                            }else{
                                                rltlyt_05.setVisibility(View.GONE);
                                            }
                                        }else{
                                            rltlyt_05.setVisibility(View.GONE);
                                        }
                                    }
                                }else{
                                    // No second time has been accepted yet, so nothing limits the
                                    // first one.
                                    str_i2 = "1";

                                    if(str_i1 != null && str_i1.equals("1")){
                                        if(str_f1 != null && str_f1.equals("1")){
                                            if(str_f2 != null && str_f2.equals("1")){
                                                if(str_i2 != null && str_i2.equals("1")){
                                                    if(niv.equals("2")){
                                                        rltlyt_05.setVisibility(View.VISIBLE);
                                                        rdg_05.clearCheck();
                                                        spn_curs.setVisibility(View.GONE);
                                                        scr_01.post(() -> {
                                                            scr_01.smoothScrollTo(0, scr_01.getBottom());
                                                        });
                                                    }else if(niv.equals("3")){
                                                        rltlyt_06.setVisibility(View.VISIBLE);
                                                    }
                                                }else{
                                                    rltlyt_05.setVisibility(View.GONE);
                                                }
                                            }else{
                                                rltlyt_05.setVisibility(View.GONE);
                                            }
                                        }else{
                                            rltlyt_05.setVisibility(View.GONE);
                                        }
                                    }else{
                                        rltlyt_05.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                // When the dates differ, the two times are not compared at all.
                                str_i2 = "1";

                                if(str_i1 != null && str_i1.equals("1")){
                                    if(str_f1 != null && str_f1.equals("1")){
                                        if(str_f2 != null && str_f2.equals("1")){
                                            if(str_i2 != null && str_i2.equals("1")){
                                                if(niv.equals("2")){
                                                    rltlyt_05.setVisibility(View.VISIBLE);
                                                    rdg_05.clearCheck();
                                                    spn_curs.setVisibility(View.GONE);
                                                    scr_01.post(() -> {
                                                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                                                    });
                                                }else if(niv.equals("3")){
                                                    rltlyt_06.setVisibility(View.VISIBLE);
                                                }
                                            }else{
                                                rltlyt_05.setVisibility(View.GONE);
                                            }
                                        }else{
                                            rltlyt_05.setVisibility(View.GONE);
                                        }
                                    }else{
                                        rltlyt_05.setVisibility(View.GONE);
                                    }
                                }else{
                                    rltlyt_05.setVisibility(View.GONE);
                                }
                            }

                            break;

                        // With equal dates and a first time already accepted, the second time must
                        // be strictly later than txt_05. With "08:00" there, "07:30" and "08:00"
                        // are rejected and str_f2 drops to "0", while "09:00" is accepted. In
                        // every other case str_f2 becomes "1".
                        case "4":
                            String fecha3,fecha4;
                            fecha3 = txt_03.getText().toString();
                            fecha4 = txt_04.getText().toString();

                            if(fecha3.equals(fecha4)){
                                if(str_i2 != null && str_i2.equals("1")){
                                    Date hora_i1, hora_i2;
                                    hora_i1 = new Date();
                                    hora_i2 = new Date();

                                    // Both variables start as new Date(), so they are non-null
                                    // even when a parse throws. Any value whose parse did not
                                    // complete is then compared as the current instant.
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    try {
                                        hora_i2 = format.parse(txt_05.getText().toString().trim());
                                        hora_i1 = format.parse(hora.trim());

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    if(hora_i2.after(hora_i1)){
                                        Toast.makeText(Prueba01.this, getResources().getString(R.string.t_horario04_02), Toast.LENGTH_SHORT).show();
                                        txt_tiem.setText(getResources().getString(R.string.hora_error));
                                        txt_tiem.setTextColor(getResources().getColor(R.color.colorRojo));
                                        btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                        str_f2 = "0";
                                        rltlyt_05.setVisibility(View.GONE);
                                        rltlyt_06.setVisibility(View.GONE);

                                    }else if(txt_05.getText().toString().equals(hora)){

                                        Toast.makeText(Prueba01.this, getResources().getString(R.string.t_horario04_02), Toast.LENGTH_SHORT).show();
                                        txt_tiem.setText(getResources().getString(R.string.hora_error));
                                        txt_tiem.setTextColor(getResources().getColor(R.color.colorRojo));
                                        btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                        str_f2 = "0";
                                        rltlyt_05.setVisibility(View.GONE);
                                        rltlyt_06.setVisibility(View.GONE);

                                    }else{
                                        str_f2 = "1";

                                        if(str_i1 != null && str_i1.equals("1")){
                                            if(str_f1 != null && str_f1.equals("1")){
                                                if(str_f2 != null && str_f2.equals("1")){
                                                    if(str_i2 != null && str_i2.equals("1")){
                                                        if(niv.equals("2")){
                                                            rltlyt_05.setVisibility(View.VISIBLE);
                                                            rdg_05.clearCheck();
                                                            spn_curs.setVisibility(View.GONE);
                                                            scr_01.post(() -> {
                                                                scr_01.smoothScrollTo(0, scr_01.getBottom());
                                                            });
                                                        }else if(niv.equals("3")){
                                                            rltlyt_06.setVisibility(View.VISIBLE);
                                                        }
                                                    }else{
                                                        rltlyt_05.setVisibility(View.GONE);
                                                    }
                                                }else{
                                                    rltlyt_05.setVisibility(View.GONE);
                                                }
                                            }else{
                                                rltlyt_05.setVisibility(View.GONE);
                                            }
                                        }else{
                                            rltlyt_05.setVisibility(View.GONE);
                                        }
                                    }

                                }else{
                                    str_f2 = "1";

                                    if(str_i1 != null && str_i1.equals("1")){
                                        if(str_f1 != null && str_f1.equals("1")){
                                            if(str_f2 != null && str_f2.equals("1")){
                                                if(str_i2 != null && str_i2.equals("1")){
                                                    if(niv.equals("2")){
                                                        rltlyt_05.setVisibility(View.VISIBLE);
                                                        rdg_05.clearCheck();
                                                        spn_curs.setVisibility(View.GONE);
                                                        scr_01.post(() -> {
                                                            scr_01.smoothScrollTo(0, scr_01.getBottom());
                                                        });
                                                    }else if(niv.equals("3")){
                                                        rltlyt_06.setVisibility(View.VISIBLE);
                                                    }
                                                }else{
                                                    rltlyt_05.setVisibility(View.GONE);
                                                }
                                            }else{
                                                rltlyt_05.setVisibility(View.GONE);
                                            }
                                        }else{
                                            rltlyt_05.setVisibility(View.GONE);
                                        }
                                    }else{
                                        rltlyt_05.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                str_f2 = "1";

                                if(str_i1 != null && str_i1.equals("1")){
                                    if(str_f1 != null && str_f1.equals("1")){
                                        if(str_f2 != null && str_f2.equals("1")){
                                            if(str_i2 != null && str_i2.equals("1")){
                                                if(niv.equals("2")){
                                                    rltlyt_05.setVisibility(View.VISIBLE);
                                                    rdg_05.clearCheck();
                                                    spn_curs.setVisibility(View.GONE);
                                                    scr_01.post(() -> {
                                                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                                                    });
                                                }else if(niv.equals("3")){
                                                    rltlyt_06.setVisibility(View.VISIBLE);
                                                }
                                            }else{
                                                rltlyt_05.setVisibility(View.GONE);
                                            }
                                        }else{
                                            rltlyt_05.setVisibility(View.GONE);
                                        }
                                    }else{
                                        rltlyt_05.setVisibility(View.GONE);
                                    }
                                }else{
                                    rltlyt_05.setVisibility(View.GONE);
                                }
                            }
                            break;

                    }

                }
            },hora,minutos,true);
            timep.show();

        }
    }

    /**
     * Pads one-digit values with a leading zero, so 7 gives "07" and 12 gives "12". A negative
     * value would give, for example, "0-3", but the pickers supply only values of 0 and above.
     */
    private String dosDigitos(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * num_mat and num_chk are the caller's snapshot, and the new count goes to the num_chk field.
     * A box checked when the limit is already reached is unchecked again with a toast. A box
     * checked below the limit activates its category: "1" sets str_aten, "2" str_log, "3"
     * str_nume, "4" str_ver. Otherwise, when the count is positive, the box's category is cleared
     * and the count lowered.
     */
    private void seleccionarmaterias(CheckBox chk, String num, int num_mat, int num_chk) {

        // For example, with num_mat 2 and two boxes counted, checking a third box lands here and
        // the count stays at 2.
        if (chk.isChecked() && num_chk == num_mat) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_01), Toast.LENGTH_SHORT).show();
            chk.setChecked(false);

        } else if (chk.isChecked() && num_chk < num_mat) {

            switch (num) {
                case "1":
                    str_aten = "4";
                    str_aten_a = "4";
                    break;

                case "2":
                    str_log = "2";
                    str_log_a = "2";
                    break;

                case "3":
                    str_nume = "3";
                    str_nume_a = "3";
                    break;

                case "4":
                    str_ver = "1";
                    str_ver_a = "1";
                    break;
            }
            // Reaching the limit reveals the question-count section. Every change resets
            // str_categ, so a later topic load starts from the category choice again.
            this.num_chk = num_chk + 1;
            str_categ = "0";
            str_nomcateg = "";
            if (this.num_chk == num_mat) {
                rltlyt_02.setVisibility(View.VISIBLE);
            }
        } else if (num_chk > 0) {

            switch (num) {
                case "1":
                    str_aten = "0";
                    str_aten_a = "0";
                    break;

                case "2":
                    str_log = "0";
                    str_log_a = "0";
                    break;

                case "3":
                    str_nume = "0";
                    str_nume_a = "0";
                    break;

                case "4":
                    str_ver = "0";
                    str_ver_a = "0";
                    break;
            }
            // Going below the limit clears rdg_03 and hides rltlyt_07. The _a copies of categories
            // that are still active are restored, so llenararrayMateria can list them again.
            this.num_chk = num_chk - 1;
            str_categ = "0";
            str_nomcateg = "";
            if (this.num_chk < num_mat) {
                rdg_03.clearCheck();
                rltlyt_07.setVisibility(View.GONE);
                if(str_ver.equals("1")){
                    str_ver_a = "1";
                }
                if(str_log.equals("2")){
                    str_log_a = "2";
                }
                if(str_nume.equals("3")){
                    str_nume_a = "3";
                }
                if(str_aten.equals("4")){
                    str_aten_a = "4";
                }
            }
        }
    }

    /**
     * Starts topic picking (num 1) or subtopic picking (num 3). It resets the category, topic and
     * subtopic codes, swaps in an empty pruebastemsub and refreshes the _a copies. When num_mat is
     * 1, it loads topics for the first active category in the order str_ver, str_log, str_nume,
     * str_aten. Otherwise it builds the category spinner.
     */
    private void opcionesPreguntas(int num) {
        str_categ = "0";
        str_tem = "0";
        str_subtem = "0";
        recyclerViewPreg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new list is assigned here. adapterprueba keeps the old list until the next topic or
        // subtopic selection builds a new adapter.
        pruebastemsub = new ArrayList<>();

        if (num == 1) {
            txt_01.setText(getResources().getString(R.string.seleccionar_temas_prueba));
            rltlyt_07.setVisibility(View.VISIBLE);
            if (pruebastemsub != null && !pruebastemsub.isEmpty()) {
                pruebastemsub.clear();
                adapterprueba.notifyDataSetChanged();
                recyclerViewPreg.setAdapter(adapterprueba);
                rltlyt_09.setVisibility(View.GONE);
            }
        } else if (num == 3) {
            txt_01.setText(getResources().getString(R.string.seleccionar_subtemas_prueba));
            rltlyt_07.setVisibility(View.VISIBLE);
            if (pruebastemsub != null && !pruebastemsub.isEmpty()) {
                pruebastemsub.clear();
                adapterprueba.notifyDataSetChanged();
                recyclerViewPreg.setAdapter(adapterprueba);
                rltlyt_09.setVisibility(View.GONE);
            }
        }

        if(str_ver.equals("1")){
            str_ver_a = "1";
        }
        if(str_log.equals("2")){
            str_log_a = "2";
        }
        if(str_nume.equals("3")){
            str_nume_a = "3";
        }
        if(str_aten.equals("4")){
            str_aten_a = "4";
        }

        if (num_mat == 1) {
            if(str_ver.equals("1")){
                llenarspinnertema(str_ver);
                str_categ = str_ver;
                str_nomcateg = getResources().getString(R.string.razonamiento_verbal);
            }else if(str_log.equals("2")){
                llenarspinnertema(str_log);
                str_categ = str_log;
                str_nomcateg = getResources().getString(R.string.razonamiento_logico);
            }else if(str_nume.equals("3")){
                llenarspinnertema(str_nume);
                str_categ = str_nume;
                str_nomcateg = getResources().getString(R.string.razonamiento_numerico);
            }else if(str_aten.equals("4")){
                llenarspinnertema(str_aten);
                str_categ = str_aten;
                str_nomcateg = getResources().getString(R.string.atencion_concentarcion);
            }
        }else if(num_mat > 1){
            llenararrayMateria();
        }
    }

    /**
     * Builds the category spinner with num_mat + 1 slots, where slot 0 is the prompt. Each later
     * slot takes the first category whose code and _a copy are both set, tried in the order
     * str_aten, str_log, str_nume, str_ver. The slot then clears that _a copy, so each category
     * appears once. num_mat 2 with str_log and str_ver active gives the prompt,
     * razonamiento_logico, razonamiento_verbal. A slot with no category left stays null and a
     * toast is shown.
     */
    private void llenararrayMateria(){

        spn_categ.setVisibility(View.VISIBLE);
        scr_01.post(() -> {
            scr_01.smoothScrollTo(0, spn_categ.getBottom());
        });
        String[] array = new String[num_mat + 1];
        array[0] = getResources().getString(R.string.seleccionar_categoria);

        for (int i = 1; i <= num_mat; i++) {
            if(str_aten.equals("4") && str_aten_a.equals("4")){
                array[i] = getResources().getString(R.string.atencion_concentarcion);
                str_aten_a = "0";
            }else if(str_log.equals("2") && str_log_a.equals("2")){
                array[i] = getResources().getString(R.string.razonamiento_logico);
                str_log_a = "0";
            }else if(str_nume.equals("3") && str_nume_a.equals("3")){
                array[i] = getResources().getString(R.string.razonamiento_numerico);
                str_nume_a = "0";
            }else if(str_ver.equals("1") && str_ver_a.equals("1")){
                array[i] = getResources().getString(R.string.razonamiento_verbal);
                str_ver_a = "0";
            }else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_02), Toast.LENGTH_SHORT).show();
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, array);
        spn_categ.setAdapter(adapter);
        // The chosen label is matched back to its category by comparing it with the same resource
        // strings, and that category's topics are then fetched. The prompt resets the category and
        // hides the topic spinner, the subtopic spinner and rltlyt_08.
        spn_categ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    String cadena = spn_categ.getSelectedItem().toString();
                    if (cadena.equals(getResources().getString(R.string.atencion_concentarcion))) {
                        llenarspinnertema(str_aten);
                        str_categ = str_aten;
                        str_nomcateg = getResources().getString(R.string.atencion_concentarcion);
                    }else if(cadena.equals(getResources().getString(R.string.razonamiento_logico))){
                        llenarspinnertema(str_log);
                        str_categ = str_log;
                        str_nomcateg = getResources().getString(R.string.razonamiento_logico);
                    }else if(cadena.equals(getResources().getString(R.string.razonamiento_numerico))){
                        llenarspinnertema(str_nume);
                        str_categ = str_nume;
                        str_nomcateg = getResources().getString(R.string.razonamiento_numerico);
                    }else if(cadena.equals(getResources().getString(R.string.razonamiento_verbal))){
                        llenarspinnertema(str_ver);
                        str_categ = str_ver;
                        str_nomcateg = getResources().getString(R.string.razonamiento_verbal);
                    }
                } else {
                    spn_tem.setVisibility(View.GONE);
                    spn_subtem.setVisibility(View.GONE);
                    str_categ = "0";
                    str_nomcateg = "";
                    rltlyt_08.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the course list with a fixed cnsl query and fills spn_curs. The dialog is handed to
     * cargarspinnercurso, which dismisses it after parsing. A failed request or a missing
     * connection dismisses it here instead.
     */
    private void llenarspinnercurso(){
        AlertDialog alerta;
        alerta = CargandoDatos.cargandoDatos(Prueba01.this);

        String direccionWeb;
        direccionWeb = Web_pagina.pgn_pruebadatos() + "?cnsl=5_x@x_1";
        conexionWb = Conexion.conexionWebWifiMobile(Prueba01.this);
        if (conexionWb) {
            cur = new AsyncHttpClient();
            cur.post(direccionWeb, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        String mostrar = new String(responseBody);
                        cargarspinnercurso(mostrar, alerta);
                        spn_curs.setVisibility(View.VISIBLE);
                        scr_01.post(() -> {
                            scr_01.smoothScrollTo(0, spn_curs.getBottom());
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alerta.dismiss();
                }
            });

        }else{
            alerta.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01.this);
        }
    }

    /**
     * Parses the JSON array into two parallel lists, names from "nom_listado" and ids from
     * "id_listado", each with a prompt at index 0, so one spinner position indexes both.
     * pruebascurs is replaced with an empty list on each load. If parsing throws, the catch only
     * prints the trace and the dismiss after the loops is not reached.
     */
    private void cargarspinnercurso(String archivo, AlertDialog alerta) {

        recyclerViewPregCurs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pruebascurs = new ArrayList<>();
        final ArrayList<Tema> listajg = new ArrayList<>();
        final ArrayList<Tema_id> listajg_2 = new ArrayList<>();
        try {
            Tema titulo = new Tema();
            titulo.setNom_tema(getResources().getString(R.string.seleccionar_curso));
            titulo.setId_tema();
            listajg.add(titulo);
            JSONArray jsonArray = new JSONArray(archivo);
            int i = 0;
            while (i < jsonArray.length()) {
                Tema tema = new Tema();
                tema.setNom_tema(jsonArray.getJSONObject(i).getString("nom_listado"));
                listajg.add(tema);
                i++;
            }

            Tema_id titulo_2 = new Tema_id();
            titulo_2.setId_tema(getResources().getString(R.string.seleccionar_tema_id));
            titulo_2.setNom_tema();
            listajg_2.add(titulo_2);
            JSONArray jsonArray_2 = new JSONArray(archivo);
            int i2 = 0;
            while (i2 < jsonArray_2.length()) {
                Tema_id tema_id = new Tema_id();
                tema_id.setId_tema(jsonArray_2.getJSONObject(i2).getString("id_listado"));
                listajg_2.add(tema_id);
                i2++;
            }
            alerta.dismiss();
            ArrayAdapter<Tema> adapter = new ArrayAdapter<Tema>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, listajg);
            spn_curs.setAdapter(adapter);
            // A selection adds PruebasCurs(name, id) unless that id is already in the list, in
            // which case a toast is shown. A spinner reports only changes of selection, so picking
            // the same course twice in a row does not reach this code. Choosing the prompt hides
            // rltlyt_06.
            spn_curs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        String cadena1 = listajg.get(position).toString();
                        String cadena2 = listajg_2.get(position).toString();
                        if (!pruebascurs.isEmpty()) {
                            boolean encontrado = false;

                            for (PruebasCurs pregcurs : pruebascurs) {
                                if (cadena2.equals(pregcurs.getNumcurs())) {
                                    encontrado = true;
                                    break;
                                }
                            }
                            if (encontrado) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_escpreg_10), Toast.LENGTH_SHORT).show();
                            } else {
                                pruebascurs.add(new PruebasCurs(cadena1,cadena2));
                                recyclerViewPregCurs.setVisibility(View.VISIBLE);
                                rltlyt_06.setVisibility(View.VISIBLE);
                                scr_01.post(() -> {
                                    scr_01.smoothScrollTo(0, scr_01.getBottom());
                                });
                            }
                        } else {
                            pruebascurs.add(new PruebasCurs(cadena1,cadena2));
                            recyclerViewPregCurs.setVisibility(View.VISIBLE);
                            rltlyt_06.setVisibility(View.VISIBLE);
                            scr_01.post(() -> {
                                scr_01.smoothScrollTo(0, scr_01.getBottom());
                            });
                        }

                    } else {
                        rltlyt_06.setVisibility(View.GONE);
                    }

                    // The course adapter is rebuilt after every selection, including the prompt,
                    // so it exists before any removal. Its delete button removes the item at pos
                    // and reattaches the adapter. Removing the last course hides rltlyt_06,
                    // rltlyt_07 and rltlyt_08.
                    adapterpruebacurs = new AdapterPrueba_curs(Prueba01.this, pruebascurs, (v, pos) -> {

                        if(v.getId() == R.id.lyt_prueba_01_b_imgbtn_01_04){
                            pruebascurs.remove(pos);
                            adapterpruebacurs.notifyItemChanged(pos);
                            recyclerViewPregCurs.setAdapter(adapterpruebacurs);
                            scr_01.post(() -> {
                                scr_01.smoothScrollTo(0, scr_01.getBottom());
                            });

                            if(pruebascurs.isEmpty()){
                                rltlyt_06.setVisibility(View.GONE);
                                rltlyt_07.setVisibility(View.GONE);
                                rltlyt_08.setVisibility(View.GONE);
                            }
                        }
                    });
                    recyclerViewPregCurs.setAdapter(adapterpruebacurs);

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
     * Requests the topics of one category code as "2" + val_3 + code. The loading dialog is passed
     * on to cargarspinnertema, which dismisses it.
     */
    private void llenarspinnertema(String str){
        AlertDialog alerta;
        alerta = CargandoDatos.cargandoDatos(Prueba01.this);

        String direccionWeb;
        direccionWeb = Web_pagina.pgn_pruebadatos() + "?cnsl=2" + val_3 + str;
        conexionWb = Conexion.conexionWebWifiMobile(Prueba01.this);
        if (conexionWb) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(direccionWeb, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        String mostrar = new String(responseBody);
                        cargarspinnertema(mostrar,alerta);
                        spn_tem.setVisibility(View.VISIBLE);
                        scr_01.post(() -> {
                            scr_01.smoothScrollTo(0, scr_01.getBottom());
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alerta.dismiss();
                }
            });

        }else{
            alerta.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01.this);
        }
    }

    /**
     * Builds three lists from one JSON array, each with a prompt at index 0. They hold the display
     * text ("nom_tema", plus "num" outside niv "4"), the "id_tema" ids and the plain "nom_tema"
     * names. All three follow the same order, so one spinner position picks matching entries.
     */
    private void cargarspinnertema(String archivo, AlertDialog alerta) {

        final ArrayList<Tema> listajg = new ArrayList<>();
        final ArrayList<Tema_id> listajg_2 = new ArrayList<>();
        final ArrayList<Tema> listajg_3 = new ArrayList<>();
        try {
            Tema titulo = new Tema();
            titulo.setNom_tema(getResources().getString(R.string.seleccionar_tema));
            titulo.setId_tema();
            listajg.add(titulo);
            JSONArray jsonArray = new JSONArray(archivo);
            int i = 0;
            if(niv.equals("4")){
                while (i < jsonArray.length()) {
                    Tema tema = new Tema();
                    tema.setNom_tema(jsonArray.getJSONObject(i).getString("nom_tema"));
                    listajg.add(tema);
                    i++;
                }
            }else{
                while (i < jsonArray.length()) {
                    Tema tema = new Tema();
                    tema.setNom_tema(jsonArray.getJSONObject(i).getString("nom_tema") + jsonArray.getJSONObject(i).getString("num"));
                    listajg.add(tema);
                    i++;
                }
            }

            Tema_id titulo_2 = new Tema_id();
            titulo_2.setId_tema(getResources().getString(R.string.seleccionar_tema_id));
            titulo_2.setNom_tema();
            listajg_2.add(titulo_2);
            JSONArray jsonArray_2 = new JSONArray(archivo);
            int i2 = 0;
            while (i2 < jsonArray_2.length()) {
                Tema_id tema_id = new Tema_id();
                tema_id.setId_tema(jsonArray_2.getJSONObject(i2).getString("id_tema"));
                listajg_2.add(tema_id);
                i2++;
            }

            Tema titulo_3 = new Tema();
            titulo_3.setNom_tema(getResources().getString(R.string.seleccionar_tema));
            titulo_3.setId_tema();
            listajg_3.add(titulo_3);
            JSONArray jsonArray_3 = new JSONArray(archivo);
            int i3 = 0;
            while (i3 < jsonArray_3.length()) {
                Tema tema3 = new Tema();
                tema3.setNom_tema(jsonArray.getJSONObject(i3).getString("nom_tema"));
                listajg_3.add(tema3);
                i3++;
            }
            // The dialog is dismissed only after all three lists are built. A parse error skips
            // this dismiss and falls into the catch.
            alerta.dismiss();
            ArrayAdapter<Tema> adapter = new ArrayAdapter<Tema>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, listajg);
            spn_tem.setAdapter(adapter);
            spn_tem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        str_tem = listajg_2.get(position).toString();
                        str_nomtem = listajg_3.get(position).toString();

                        // In mode 1, each topic pick adds one row. cad joins the category and
                        // topic codes, so category "2" and topic "15" give "215". A category that
                        // already has 5 rows gets a toast instead of a row. contadormateriaTem
                        // then keeps the count at 5 and re-splits the questions.
                        if(num_selpreg == 1){
                                rltlyt_09.setVisibility(View.VISIBLE);
                                rltlyt_10.setVisibility(View.VISIBLE);

                            String cad = str_categ + str_tem;

                            if(str_categ.equals("1")){
                                if(num_matem_v == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_04), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,"0","0"));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            if(str_categ.equals("2")){
                                if(num_matem_l == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_05), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,"0","0"));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            if(str_categ.equals("3")){
                                if(num_matem_n == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_06), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,"0","0"));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            if(str_categ.equals("4")){
                                if(num_matem_ac == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_07), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,"0","0"));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }
                            contadormateriaTem(str_categ);
                        }else if(num_selpreg == 2 || num_selpreg == 3){

                            // Modes 2 and 3 go one level deeper. The same dialog is shown again
                            // and passed with the topic id to llenarspinnersubtema, which needs it
                            // for the subtopic load.
                            alerta.show();
                            String cadena1 = listajg_2.get(position).toString();
                            llenarspinnersubtema(cadena1,alerta);
                        }
                        scr_01.post(() -> {
                            scr_01.smoothScrollTo(0, scr_01.getBottom());
                        });


                    } else {
                        // Choosing the prompt resets the topic. In modes 2 and 3 it also hides the
                        // subtopic spinner and rltlyt_08.
                        str_tem = "0";
                        str_nomtem = "";
                        if (num_selpreg == 2 || num_selpreg == 3) {
                            spn_subtem.setVisibility(View.GONE);
                            rltlyt_08.setVisibility(View.GONE);
                        }

                    }

                    // adapterprueba is rebuilt on every selection with the current mode and count
                    // index. Its delete button passes the row's category code and position to
                    // borrarPregunt.
                    adapterprueba = new AdapterPrueba_temsub(Prueba01.this, pruebastemsub,num_selpreg,num_pregprue, (v, pos) -> {
                        if (v.getId() == R.id.lyt_prueba_01_a_imgbtn_07_10) {
                            String cad = pruebastemsub.get(pos).getNum_mat();
                            borrarPregunt(cad, pos, num_pregprue);
                        }
                    });
                    recyclerViewPreg.setAdapter(adapterprueba);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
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
     * Requests the subtopics of one topic id as "3" + val_3 + id. It reuses the caller's dialog,
     * which cargarspinnersubtema dismisses after parsing.
     */
    public void llenarspinnersubtema(String str, AlertDialog alerta){

        String direcweb;

        direcweb = Web_pagina.pgn_pruebadatos() + "?cnsl=3" + val_3 + str;
        conexionWb = Conexion.conexionWebWifiMobile(Prueba01.this);
        if (conexionWb) {
            AsyncHttpClient cuc = new AsyncHttpClient();
            cuc.post(direcweb, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        String mostrar = new String(responseBody);
                        cargarspinnersubtema(mostrar,alerta);
                        spn_subtem.setVisibility(View.VISIBLE);
                        scr_01.post(() -> {
                            scr_01.smoothScrollTo(0, scr_01.getBottom());
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alerta.dismiss();
                }
            });
        } else {
            alerta.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01.this);
        }
    }
    
    /**
     * Uses the same three-list layout as cargarspinnertema, built from "nom_subtema" and
     * "id_subtema". Outside niv "4", "num" is appended to the display text.
     */
    public void cargarspinnersubtema(String archivo, AlertDialog alerta) {

        final ArrayList<Subtema> listajg = new ArrayList<>();
        final ArrayList<Subtema_id> listajg_2 = new ArrayList<>();
        final ArrayList<Subtema> listajg_3 = new ArrayList<>();
        try {
            Subtema titulo = new Subtema();
            titulo.setNom_subtema(getResources().getString(R.string.seleccionar_subtema));
            titulo.setId_subtema();
            listajg.add(titulo);
            JSONArray jsonArray = new JSONArray(archivo);
            int i = 0;
            if(niv.equals("4")) {
                while (i < jsonArray.length()) {
                    Subtema tema = new Subtema();
                    tema.setNom_subtema(jsonArray.getJSONObject(i).getString("nom_subtema"));
                    listajg.add(tema);
                    i++;
                }
            }else{
                while (i < jsonArray.length()) {
                Subtema tema = new Subtema();
                tema.setNom_subtema(jsonArray.getJSONObject(i).getString("nom_subtema") + jsonArray.getJSONObject(i).getString("num"));
                listajg.add(tema);
                i++;
                }
            }

            Subtema_id titulo_2 = new Subtema_id();
            titulo_2.setId_subtema(getResources().getString(R.string.seleccionar_subtema_id));
            titulo_2.setNom_subtema();
            listajg_2.add(titulo_2);
            JSONArray jsonArray_2 = new JSONArray(archivo);
            int i2 = 0;
            while(i2 < jsonArray_2.length()){
                Subtema_id tema_id = new Subtema_id();
                tema_id.setId_subtema(jsonArray_2.getJSONObject(i2).getString("id_subtema"));
                listajg_2.add(tema_id);
                i2++;
            }

            Subtema titulo_3 = new Subtema();
            titulo_3.setNom_subtema(getResources().getString(R.string.seleccionar_subtema));
            titulo_3.setId_subtema();
            listajg_3.add(titulo_3);
            JSONArray jsonArray_3 = new JSONArray(archivo);
            int i3 = 0;
            while(i3 < jsonArray_3.length()){
                Subtema tema3 = new Subtema();
                tema3.setNom_subtema(jsonArray.getJSONObject(i3).getString("nom_subtema"));
                listajg_3.add(tema3);
                i3++;
            }
            alerta.dismiss();
            ArrayAdapter<Subtema> adapter = new ArrayAdapter<Subtema>(this,R.layout.indepen_spinner,R.id.Txt_spinner_00,listajg);
            spn_subtem.setAdapter(adapter);
            spn_subtem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0){
                        str_subtem = listajg_2.get(position).toString();
                        str_nomsubtem = listajg_3.get(position).toString();

                        // In mode 3 each row also carries its subtopic, and cad joins the
                        // category, topic and subtopic codes; "2", "15" and "4" give "2154". Each
                        // category is capped at five rows, as in mode 1.
                        if(num_selpreg == 3){
                            rltlyt_09.setVisibility(View.VISIBLE);
                            rltlyt_10.setVisibility(View.VISIBLE);

                            String cad = str_categ + str_tem + str_subtem;

                            if(str_categ.equals("1")){
                                if(num_matem_v == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_04), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,str_nomsubtem,str_subtem));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            if(str_categ.equals("2")){
                                if(num_matem_l == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_05), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,str_nomsubtem,str_subtem));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            if(str_categ.equals("3")){
                                if(num_matem_n == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_06), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,str_nomsubtem,str_subtem));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            if(str_categ.equals("4")){
                                if(num_matem_ac == 5){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_07), Toast.LENGTH_SHORT).show();
                                }else{
                                    pruebastemsub.add(new PruebasTemSub(nom_pregprue,cad,str_nomcateg,str_categ,str_nomtem,str_tem,str_nomsubtem,str_subtem));
                                    recyclerViewPreg.setVisibility(View.VISIBLE);
                                }
                            }

                            contadormateriaTem(str_categ);
                        }

                        scr_01.post(() -> {
                            scr_01.smoothScrollTo(0, scr_01.getBottom());
                        });
                    }else if(num_selpreg == 2){
                        // Choosing the prompt in mode 2 hides rltlyt_08 and resets str_subtem. In
                        // mode 3 it only resets str_subtem.
                        rltlyt_08.setVisibility(View.GONE);
                        str_subtem = "0";

                    }else if(num_selpreg == 3){
                        str_subtem = "0";
                    }

                    adapterprueba = new AdapterPrueba_temsub( Prueba01.this,pruebastemsub,num_selpreg, num_pregprue, (v, pos) -> {
                        if (v.getId() == R.id.lyt_prueba_01_a_imgbtn_07_10) {
                            String cad = pruebastemsub.get(pos).getNum_mat();
                            borrarPregunt(cad, pos, num_pregprue);
                        }
                    });
                    recyclerViewPreg.setAdapter(adapterprueba);
                    scr_01.post(() -> {
                        scr_01.smoothScrollTo(0, scr_01.getBottom());
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Picks the cnsl query by tipo_cod: "17" or "18", followed by val_3 and "1". It is called only
     * from the niv "4" branches, where tipo_cod is "1" or "2", so direccionWeb is always set
     * before the post.
     */
    private void llenarspinnertiempo() {
        String direccionWeb;
        direccionWeb = null;

        if(tipo_cod.equals("1")){
            direccionWeb = Web_pagina.pgn_pruebadatos() + "?cnsl=17" + val_3 + "1";
        }else if(tipo_cod.equals("2")){
            direccionWeb = Web_pagina.pgn_pruebadatos() + "?cnsl=18" + val_3 + "1";
        }
        AlertDialog alerta;
        alerta = CargandoDatos.cargandoDatos(Prueba01.this);

        conexionWb = Conexion.conexionWebWifiMobile(Prueba01.this);
        if (conexionWb) {
            cur = new AsyncHttpClient();
            cur.post(direccionWeb, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode == 200) {
                        String mostrar = new String(responseBody);
                        cargarspinnertiempo(mostrar, alerta);
                        spn_tiem.setVisibility(View.VISIBLE);
                        scr_01.post(() -> {
                            scr_01.smoothScrollTo(0, spn_tiem.getBottom());
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    alerta.dismiss();
                }
            });
        } else {
            alerta.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Prueba01.this);
        }
    }

    /**
     * Builds parallel lists from "nom_tiempo" (shown) and "num_tiempo" (the value), each with a
     * prompt at index 0. A selection sets str_tiempo to the value multiplied by the count index:
     * index 1 keeps it, 2 doubles it and 4 quadruples it, so "15" with index 2 gives "30". Index 3
     * has no case, and before any count is chosen str_tiempo keeps its previous value.
     */
    private void cargarspinnertiempo(String archivo, AlertDialog alerta) {
        final ArrayList<Tiempo> listatm = new ArrayList<>();
        final ArrayList<Tiempo_num> listatm_2 = new ArrayList<>();
        try {

            Tiempo titulo_tiempo = new Tiempo();
            titulo_tiempo.setNom_tiempo(getResources().getString(R.string.seleccionar_tiempo));
            titulo_tiempo.setNum_tiempo();
            listatm.add(titulo_tiempo);

            JSONArray jsonArray = new JSONArray(archivo);
            int i = 0;
            while (i < jsonArray.length()) {
                Tiempo tiempo = new Tiempo();
                tiempo.setNom_tiempo(jsonArray.getJSONObject(i).getString("nom_tiempo"));
                listatm.add(tiempo);
                i++;
            }

            Tiempo_num titulo_tiempo_2 = new Tiempo_num();
            titulo_tiempo_2.setNum_tiempo(getResources().getString(R.string.seleccionar_tiempo_num));
            titulo_tiempo_2.setNom_tiempo();
            listatm_2.add(titulo_tiempo_2);
            JSONArray jsonArray_2 = new JSONArray(archivo);
            int i2 = 0;
            while (i2 < jsonArray_2.length()) {
                Tiempo_num tiempo_num = new Tiempo_num();
                tiempo_num.setNum_tiempo(jsonArray_2.getJSONObject(i2).getString("num_tiempo"));
                listatm_2.add(tiempo_num);
                i2++;
            }
            alerta.dismiss();
            ArrayAdapter<Tiempo> adapter = new ArrayAdapter<Tiempo>(this, R.layout.indepen_spinner, R.id.Txt_spinner_00, listatm);
            spn_tiem.setAdapter(adapter);
            spn_tiem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position > 0) {
                        if(num_pregprue == 1){
                            str_tiempo = listatm_2.get(position).toString();
                            txt_07.setText(getResources().getString(R.string.t_prueba01_10));
                        }else if(num_pregprue == 2){
                            // parseInt throws NumberFormatException for a non-numeric
                            // "num_tiempo". This listener runs after cargarspinnertiempo's try
                            // block has finished, so that catch does not handle the exception.
                            int num = Integer.parseInt(listatm_2.get(position).toString()) * 2;
                            str_tiempo = String.valueOf(num);
                            txt_07.setText(getResources().getString(R.string.t_prueba01_10));
                        }else if(num_pregprue == 4){
                            int num = Integer.parseInt(listatm_2.get(position).toString()) * 4;
                            str_tiempo = String.valueOf(num);
                            txt_07.setText(getResources().getString(R.string.t_prueba01_11));
                        }
                        // A chosen value shows rltlyt_04 and rltlyt_06 and hides rltlyt_04a,
                        // rltlyt_04b and rltlyt_05. The prompt hides rltlyt_04, rltlyt_06 and the
                        // txt_08 hint.
                        rltlyt_04.setVisibility(View.VISIBLE);
                        rltlyt_04a.setVisibility(View.GONE);
                        rltlyt_04b.setVisibility(View.GONE);
                        rltlyt_05.setVisibility(View.GONE);
                        txt_07.setTextSize(getResources().getDimension(R.dimen.dimen_15sp));
                        rltlyt_06.setVisibility(View.VISIBLE);
                    } else {
                        rltlyt_04.setVisibility(View.GONE);
                        rltlyt_06.setVisibility(View.GONE);
                        txt_08.setVisibility(View.GONE);
                    }
                    // Any time selection, including the prompt, clears the courses already chosen.
                    if(pruebascurs != null && !pruebascurs.isEmpty()){
                        pruebascurs.clear();
                        adapterpruebacurs.notifyDataSetChanged();
                        recyclerViewPregCurs.setAdapter(adapterpruebacurs);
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
     * Adds one to the category's row count, never going above 5. It then re-splits that category's
     * questions over its rows for the current count index. A code outside "1" to "4" changes
     * nothing.
     */
    private void contadormateriaTem(String dato){
        String str_x;
        str_x = dato;

        switch (str_x) {
            case "1":
                if(num_matem_v<5) {
                    num_matem_v++;
                }
                actualizarPregunt(num_pregprue, num_matem_v, dato);
                break;

            case "2":
                if(num_matem_l<5) {
                    num_matem_l++;
                }
                actualizarPregunt(num_pregprue, num_matem_l, dato);
                break;

            case "3":
                if(num_matem_n<5) {
                    num_matem_n++;
                }
                actualizarPregunt(num_pregprue, num_matem_n, dato);
                break;

            case "4":
                if(num_matem_ac<5) {
                    num_matem_ac++;
                }
                actualizarPregunt(num_pregprue, num_matem_ac, dato);
                break;
        }
    }

    /**
     * Handles a row's delete button. dato is the row's category code from getNum_mat. The method
     * lowers that category's count, removes the row at position, reattaches the adapter and
     * re-splits the remaining rows of that category.
     */
    private void borrarPregunt(String dato, int position, int num_pre){
        String str_x;
        str_x = dato;
        switch (str_x){
            case "1":
                num_matem_v--;
                pruebastemsub.remove(position);
                adapterprueba.notifyItemChanged(position);
                recyclerViewPreg.setAdapter(adapterprueba);
                cambiacantidadPregun(dato,num_pre);
                break;

            case "2":
                num_matem_l--;
                pruebastemsub.remove(position);
                adapterprueba.notifyItemChanged(position);
                recyclerViewPreg.setAdapter(adapterprueba);
                cambiacantidadPregun(dato,num_pre);
                break;

            case "3":
                num_matem_n--;
                pruebastemsub.remove(position);
                adapterprueba.notifyItemChanged(position);
                recyclerViewPreg.setAdapter(adapterprueba);
                cambiacantidadPregun(dato,num_pre);
                break;

            case "4":
                num_matem_ac--;
                pruebastemsub.remove(position);
                adapterprueba.notifyItemChanged(position);
                recyclerViewPreg.setAdapter(adapterprueba);
                cambiacantidadPregun(dato,num_pre);
                break;
        }
    }

    /**
     * Re-splits one category's rows for a count index, using the row count stored for that
     * category. Reattaching the adapter makes the list rebind and show the new numbers.
     */
    private void cambiacantidadPregun(String dato, int num_pre){
        recyclerViewPreg.setAdapter(adapterprueba);
        String str_x;
        str_x = dato;
        switch (str_x){
            case "1":
                actualizarPregunt(num_pre, num_matem_v, dato);
                break;

            case "2":
                actualizarPregunt(num_pre, num_matem_l, dato);
                break;

            case "3":
                actualizarPregunt(num_pre, num_matem_n, dato);
                break;

            case "4":
                actualizarPregunt(num_pre, num_matem_ac, dato);
                break;
        }
    }

    // Splits the question count of the test among the topics of one subject; the last topics take the remainder
    private void actualizarPregunt(int pregprueba, int mat, String materia){
        // u to pu are the numbers 1 to 5, compared against both the count index and the row count.
        // contador counts only rows of this category, in list order, so the extra questions land
        // on particular rows by their position.
        int u = 1;
        int d = 2;
        int t = 3;
        int c = 4;
        int pu = 5;
        int contador = 0;
        // For index 1, each category's rows add up to 10. One row gets 10, two rows get 5 each,
        // three rows get 3, 3 and 4, four rows get 2, 2, 3 and 3, and five rows get 2 each.
        if(pregprueba == u){
            if(mat == u) {
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("10");
                    }
                }
            }else if(mat == d){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("5");
                    }
                }
            }else if(mat == t){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("3");
                        // ++contador runs once for each matching row, so contador equals the row's
                        // position within its category; here the third row is raised to "4".
                        if(mat == ++contador){
                            pregtemsub.setNumpreg("4");
                        }
                    }
                }
            }else if(mat == c){
                // With four rows, every row first gets "2". Row 4 (mat) and row 3 (mat - u) are
                // raised to "3", giving 2 + 2 + 3 + 3 = 10.
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("2");
                        if(mat == ++contador){
                            pregtemsub.setNumpreg("3");
                            continue;
                        }
                        if(mat - u == contador){
                            pregtemsub.setNumpreg("3");
                        }

                    }
                }
            }else if(mat == pu){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("2");
                    }
                }
            }
        }else if(pregprueba == d){
            // For index 2, the rows add up to 20. One row gets 20, two rows 10 each, three rows 6,
            // 7 and 7, four rows 5 each and five rows 4 each.
            if(mat == u) {
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("20");
                    }
                }
            }else if(mat == d){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("10");
                    }
                }
            }else if(mat == t){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("6");
                        if(mat == ++contador){
                            pregtemsub.setNumpreg("7");
                            continue;
                        }
                        if(mat - u == contador){
                            pregtemsub.setNumpreg("7");
                        }
                    }
                }
            }else if(mat == c){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("5");
                    }
                }
            }else if(mat == pu){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("4");
                    }
                }
            }
        }else if(pregprueba == t){
            // For index 3, the rows add up to 30. One row gets 30, two rows 15 each, three rows 10
            // each, four rows 7, 7, 8 and 8, and five rows 6 each.
            if(mat == u) {
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("30");
                    }
                }
            }else if(mat == d){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("15");
                    }
                }
            }else if(mat == t){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("10");
                    }
                }
            }else if(mat == c){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("7");
                        if(mat == ++contador){
                            pregtemsub.setNumpreg("8");
                            continue;
                        }
                        if(mat - u == contador){
                            pregtemsub.setNumpreg("8");
                        }
                    }
                }
            }else if(mat == pu){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("6");
                    }
                }
            }
        }else if(pregprueba == c){
            // For index 4, the rows add up to 40. One row gets 40, two rows 20 each, three rows
            // 13, 13 and 14, four rows 10 each and five rows 8 each. A row count of 0 or above 5,
            // or an index outside 1 to 4, leaves every row as it is.
            if(mat == u) {
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("40");
                    }
                }
            }else if(mat == d){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("20");
                    }
                }
            }else if(mat == t){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("13");
                        if(mat == ++contador){
                            pregtemsub.setNumpreg("14");
                        }
                    }
                }
            }else if(mat == c){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("10");
                    }
                }
            }else if(mat == pu){
                for (PruebasTemSub pregtemsub : pruebastemsub) {
                    if(pregtemsub.getNum_mat().equals(materia)){
                        pregtemsub.setNumpreg("8");
                    }
                }
            }
        }
    }

    /**
     * btn_02 runs this check before any request. In modes 1 and 3, each active category must have
     * at least one row. The first failing category, tested in the order str_ver, str_log,
     * str_nume, str_aten, shows its own mode-specific toast and false is returned. Modes 2 and 4
     * always pass.
     */
    private boolean verificarTemSub(String verbal, int num_mat_v, String logico, int num_mat_l, String numerico, int num_mat_n, String atencion, int num_mat_ac){
        boolean respuesta;
        if(num_selpreg == 1) {
            if (verbal.equals("1") && num_mat_v == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_16), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (logico.equals("2") && num_mat_l == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_17), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (numerico.equals("3") && num_mat_n == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_18), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (atencion.equals("4") && num_mat_ac == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_19), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else {
                respuesta = true;
            }
        }else if(num_selpreg == 3){
            if (verbal.equals("1") && num_mat_v == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_20), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (logico.equals("2") && num_mat_l == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_21), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (numerico.equals("3") && num_mat_n == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_22), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (atencion.equals("4") && num_mat_ac == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_23), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else {
                respuesta = true;
            }
        }else{
            respuesta = true;
        }
        return respuesta;
    }

    /**
     * A stricter check used by niv "4": in modes 1 and 3, each active category needs at least two
     * rows, with the same order and toasts as verificarTemSub. Every other mode returns false, but
     * btn_02 reads this result only in modes 1 and 3.
     */
    private boolean verificarTemSubAlum(String verbal, int num_mat_v, String logico, int num_mat_l, String numerico, int num_mat_n, String atencion, int num_mat_ac){
        boolean respuesta;
        if(num_selpreg == 1) {
            if (verbal.equals("1") && num_mat_v < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_16), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (logico.equals("2") && num_mat_l < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_17), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (numerico.equals("3") && num_mat_n < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_18), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (atencion.equals("4") && num_mat_ac < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_19), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else {
                respuesta = true;
            }
        }else if(num_selpreg == 3){
            if (verbal.equals("1") && num_mat_v < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_20), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (logico.equals("2") && num_mat_l < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_21), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (numerico.equals("3") && num_mat_n < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_22), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else if (atencion.equals("4") && num_mat_ac < 2) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_prueba01_23), Toast.LENGTH_SHORT).show();
                respuesta = false;
            } else {
                respuesta = true;
            }
        }else{
            respuesta = false;
        }
        return respuesta;
    }
}
