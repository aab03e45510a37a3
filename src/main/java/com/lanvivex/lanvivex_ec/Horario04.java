/*
 * Runs a form screen that creates a course schedule or, when the launching Intent carries extras,
 * edits an existing one. Category and docente spinners are filled from the web service, and date
 * and time pickers and seven day checkboxes set string flags of "0" or "1" on the activity. The
 * submit handlers read those flags back, check the form in a fixed order, and send one delimited
 * `cnsl` string through enviarDatos. The checkbox handlers also keep two schedule codes up to
 * date: str_hor holds 1 to 31 for the weekday combination and str_hor_b holds 32 to 34 for the
 * weekend one. In edit mode the codes and times from the extras are decoded back into checkboxes
 * and hour labels, and the record is sent only if a field differs from what was loaded.
 */
package com.lanvivex.lanvivex_ec;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

/**
 * There are two submit paths. btn_07 builds a command that starts with "3" and is used when no
 * extras arrived; btn_09 is wired in cargardatosHorario06 and builds a command that starts with
 * "8". Both go through enviarDatos, and a successful reply finishes this activity after opening
 * Cliente_01.
 */
public class Horario04 extends AppCompatActivity {
    /**
     * rltlyt_01 and rltlyt_02 hold the weekday and weekend hour rows and are shown only while at
     * least one day of their group is checked. rltlyt_03 is visible in create mode and rltlyt_04
     * in edit mode.
     */
    RelativeLayout rltlyt_01, rltlyt_02, rltlyt_03, rltlyt_04;
    CheckBox chk_01, chk_02, chk_03, chk_04, chk_05, chk_06, chk_07;
    Button btn_01, btn_02, btn_03, btn_04, btn_05, btn_06, btn_07, btn_08, btn_09;
    EditText edt_01, edt_02, edt_03;
    AppCompatSpinner spn_categ, spn_doc;
    TextView txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08;
    /**
     * Every flag here is the string "0" or "1". str_1l to str_7d are the seven day checkboxes.
     * str_i1 and str_f1 mean the start and end dates are valid. str_i2 and str_f2 are the weekday
     * start and end times, and str_i3 and str_f3 the weekend ones. str_mat and str_doc hold the
     * chosen spinner ids, or "0" when nothing has been chosen yet.
     */
    String str_1l, str_2m, str_3mi, str_4j, str_5v, str_6s, str_7d, str_i1, str_f1,
            str_i2, str_f2, str_i3, str_f3, str_hor, str_hor_b, str_mat, str_doc;

    /**
     * Stays non-null only when the Intent had extras, and every later branch uses that to choose
     * between create and edit behaviour.
     */
    Bundle datos_64;
    boolean conexionWb, revisarconexion;
    /**
     * These are the values received for the record being edited. strh6_mat and strh6_doc are the
     * display names that the spinners are matched against once their lists arrive.
     */
    String strh6_mat,strh6_mat_num,strh6_cur,strh6_cur_ubi,strh6_cur_num,
            strh6_hor,strh6_hor_ubi,strh6_hor_tip,strh6_hor_num,
            strh6_doc,strh6_doc_num,strh6_ini,strh6_fin,strh6_est_num,strh6_chm_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_horario04);

        chk_01 = findViewById(R.id.horario_00_chkbx_01_11);
        chk_02 = findViewById(R.id.horario_00_chkbx_02_12);
        chk_03 = findViewById(R.id.horario_00_chkbx_03_13);
        chk_04 = findViewById(R.id.horario_00_chkbx_04_14);
        chk_05 = findViewById(R.id.horario_00_chkbx_05_15);
        chk_06 = findViewById(R.id.horario_00_chkbx_06_16);
        chk_07 = findViewById(R.id.horario_00_chkbx_07_17);

        btn_01 = findViewById(R.id.horario_00_btn_01_37);
        btn_02 = findViewById(R.id.horario_00_btn_02_39);
        btn_03 = findViewById(R.id.horario_00_btn_03_21);
        btn_04 = findViewById(R.id.horario_00_btn_04_23);
        btn_05 = findViewById(R.id.horario_00_btn_05_28);
        btn_06 = findViewById(R.id.horario_00_btn_06_30);
        btn_07 = findViewById(R.id.horario_00_btn_07_35);
        btn_08 = findViewById(R.id.horario_00_btn_08_36);
        btn_09 = findViewById(R.id.horario_00_btn_09_38);

        edt_01 = findViewById(R.id.horario_00_edttxt_01_04);
        edt_02 = findViewById(R.id.horario_00_edttxt_02_06);
        edt_03 = findViewById(R.id.horario_00_edttxt_03_33);

        rltlyt_01 = findViewById(R.id.horario_00_rltlyt_04_19);
        rltlyt_02 = findViewById(R.id.horario_00_rltlyt_07_25);
        rltlyt_03 = findViewById(R.id.horario_00_rltlyt_10_34);
        rltlyt_04 = findViewById(R.id.horario_00_rltlyt_11_37);

        spn_categ = findViewById(R.id.horario_00_spn_01_03);
        spn_doc = findViewById(R.id.horario_00_spn_02_04);

        txt_01 = findViewById(R.id.horario_00_txt_12_38);
        txt_02 = findViewById(R.id.horario_00_txt_13_40);
        txt_03 = findViewById(R.id.horario_00_txt_06_22);
        txt_04 = findViewById(R.id.horario_00_txt_07_24);
        txt_05 = findViewById(R.id.horario_00_txt_09_29);
        txt_06 = findViewById(R.id.horario_00_txt_10_31);
        txt_07 = findViewById(R.id.horario_00_txt_04_18);
        txt_08 = findViewById(R.id.horario_00_txt_08_26);

        // Everything starts at "0" so the validation chain in the submit handlers treats each
        // field as not filled until a picker, checkbox or spinner sets its flag.
        str_1l = "0"; str_2m = "0"; str_3mi = "0"; str_4j = "0"; str_5v = "0"; str_6s = "0"; str_7d = "0";
        str_i1 = "0"; str_f1 = "0"; str_i2 = "0"; str_f2 = "0"; str_i3 = "0"; str_f3 = "0";
        str_mat = "0"; str_doc = "0"; str_hor = "0"; str_hor_b = "0";

        // getExtras returns null when the Intent carries no extras, and that null is what selects
        // create mode.
        datos_64 = getIntent().getExtras();
        if (datos_64 != null){
            //RECIBIENDO DATOS PARA CARGAR HORARIO 06
            final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Horario04.this);

            // Bundle.getString returns null for any key that is absent. The decoders called from
            // cargardatosHorario06 then work on whatever strings arrive here.
            strh6_mat = datos_64.getString("mat");
            strh6_mat_num = datos_64.getString("mat_num");
            strh6_cur = datos_64.getString("cur");
            strh6_cur_ubi = datos_64.getString("cur_ubi");
            strh6_cur_num = datos_64.getString("cur_num");
            strh6_hor = datos_64.getString("hor");
            strh6_hor_ubi = datos_64.getString("hor_ubi");
            strh6_hor_tip = datos_64.getString("hor_tip");
            strh6_hor_num = datos_64.getString("hor_num");
            strh6_doc = datos_64.getString("doc");
            strh6_doc_num = datos_64.getString("doc_num");
            strh6_ini = datos_64.getString("ini");
            strh6_fin = datos_64.getString("fin");
            strh6_est_num = datos_64.getString("est_num");
            strh6_chm_num = datos_64.getString("chm_num");

            // The arguments keep this order: course name, course observation, course number,
            // category id, docente id, start date, end date, hour text, schedule observation,
            // schedule code, schedule number, and the text shown in txt_chm.
            cargardatosHorario06(strh6_cur,strh6_cur_ubi,strh6_cur_num,strh6_mat_num,
                    strh6_doc_num,strh6_ini,strh6_fin,strh6_hor,strh6_hor_ubi,
                    strh6_hor_tip,strh6_hor_num,strh6_chm_num,dialogcargando);

        }else{
            // In create mode only the create panel is shown, so btn_07 and btn_08 are the
            // available actions.
            rltlyt_03.setVisibility(View.VISIBLE);
            rltlyt_04.setVisibility(View.GONE);
        }

        // The spinners load after the edit prefill, so strh6_mat and strh6_doc are already set
        // when the lists arrive and can be matched to select the stored entries.
        llenarspinnercategoria();
        llenarspinnerdocente();

        // Both date buttons use rd_btn "1". btn_02 passes the current text of txt_01 as the lower
        // bound, so the end date is compared against whatever start date is displayed at the
        // moment of the click.
        btn_01.setOnClickListener(v -> buttonClick(txt_01, "1", "1", "0"));
        btn_02.setOnClickListener(v -> buttonClick(txt_02, "1", "2", txt_01.getText().toString()));
        // The four time buttons use rd_btn "2". Their btn_num values 3 to 6 tell the picker
        // callback which of str_i2, str_f2, str_i3 or str_f3 to set.
        btn_03.setOnClickListener(v -> buttonClick(txt_03, "2", "3", "0"));
        btn_04.setOnClickListener(v -> buttonClick(txt_04, "2", "4", "0"));
        btn_05.setOnClickListener(v -> buttonClick(txt_05, "2", "5", "0"));
        btn_06.setOnClickListener(v -> buttonClick(txt_06, "2", "6", "0"));

        // Each checkbox reports its day number: 1 to 5 are the weekday group and 6 and 7 the
        // weekend group.
        chk_01.setOnClickListener(v -> checkboxClick("1", chk_01));
        chk_02.setOnClickListener(v -> checkboxClick("2", chk_02));
        chk_03.setOnClickListener(v -> checkboxClick("3", chk_03));
        chk_04.setOnClickListener(v -> checkboxClick("4", chk_04));
        chk_05.setOnClickListener(v -> checkboxClick("5", chk_05));
        chk_06.setOnClickListener(v -> checkboxClick("6", chk_06));
        chk_07.setOnClickListener(v -> checkboxClick("7", chk_07));

        btn_07.setOnClickListener(v -> {
            final String str_01 = edt_01.getText().toString().trim();
            final String str_02 = edt_02.getText().toString().trim();
            final String str_03 = edt_03.getText().toString().trim();
            // bln_lv is true when no weekday is checked and bln_sd is true when no weekend day is
            // checked, so both true means no day at all.
            Boolean bln_lv = str_1l.equals("0") && str_2m.equals("0") && str_3mi.equals("0") &&
                    str_4j.equals("0") && str_5v.equals("0");
            Boolean bln_sd = str_6s.equals("0") && str_7d.equals("0");

            // Hint colours are reset first so a field marked red by an earlier failed attempt goes
            // back to normal once it passes.
            edt_01.setHintTextColor(getResources().getColor(R.color.colorPrimaro_Oscuro));
            edt_02.setHintTextColor(getResources().getColor(R.color.colorPrimaro_Oscuro));
            edt_03.setHintTextColor(getResources().getColor(R.color.colorPrimaro_Oscuro));

            // Only the first failing check is reported per tap, in this order: name, category,
            // docente, start date, end date, course observation, any day, weekday times, weekend
            // times, schedule observation.
            if (str_01.isEmpty()) {
                edt_01.setHint(getResources().getString(R.string.nombre_curso));
                edt_01.setHintTextColor(getResources().getColor(R.color.colorRojo));
            } else if (str_mat.equals("0")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_03), Toast.LENGTH_SHORT).show();
            } else if (str_doc.equals("0")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_04), Toast.LENGTH_SHORT).show();
            } else if (str_i1.equals("0")) {
                txt_01.setText(getResources().getString(R.string.fecha_error));
                txt_01.setTextColor(getResources().getColor(R.color.colorRojo));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.fecha_error), Toast.LENGTH_SHORT).show();
            } else if (str_f1.equals("0")) {
                txt_02.setText(getResources().getString(R.string.fecha_error));
                txt_02.setTextColor(getResources().getColor(R.color.colorRojo));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.fecha_error), Toast.LENGTH_SHORT).show();
            } else if (str_02.isEmpty()) {
                edt_02.setHint(getResources().getString(R.string.observacion_curso));
                edt_02.setHintTextColor(getResources().getColor(R.color.colorRojo));
            } else if (bln_lv && bln_sd) {
                chk_01.setTextColor(getResources().getColor(R.color.colorRojo));
                chk_02.setTextColor(getResources().getColor(R.color.colorRojo));
                chk_03.setTextColor(getResources().getColor(R.color.colorRojo));
                chk_04.setTextColor(getResources().getColor(R.color.colorRojo));
                chk_05.setTextColor(getResources().getColor(R.color.colorRojo));
                chk_06.setTextColor(getResources().getColor(R.color.colorRojo));
                chk_07.setTextColor(getResources().getColor(R.color.colorRojo));
            } else if (!bln_lv && str_i2.equals("0")) {
                txt_03.setText(getResources().getString(R.string.hora_error));
                txt_03.setTextColor(getResources().getColor(R.color.colorRojo));
            } else if (!bln_lv && str_f2.equals("0")) {
                txt_04.setText(getResources().getString(R.string.hora_error));
                txt_04.setTextColor(getResources().getColor(R.color.colorRojo));
            } else if (!bln_sd && str_i3.equals("0")) {
                txt_05.setText(getResources().getString(R.string.hora_error));
                txt_05.setTextColor(getResources().getColor(R.color.colorRojo));
            } else if (!bln_sd && str_f3.equals("0")) {
                txt_06.setText(getResources().getString(R.string.hora_error));
                txt_06.setTextColor(getResources().getColor(R.color.colorRojo));
            } else if (str_03.isEmpty()) {
                edt_03.setHint(getResources().getString(R.string.observacion_horario));
                edt_03.setHintTextColor(getResources().getColor(R.color.colorRojo));
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_12), Toast.LENGTH_SHORT).show();
            } else {
                // The payload uses the displayed date texts. By this point str_i1 and str_f1 are
                // "1", so these labels hold picker dates and not the error text.
                final String str_i = txt_01.getText().toString().trim();
                final String str_f = txt_02.getText().toString().trim();

                // The button stays disabled and btn_08 stays hidden until enviarDatos gets a "0"
                // or a failure and turns them back on. A second tap cannot send a duplicate
                // meanwhile.
                btn_07.setEnabled(false);
                btn_07.setText(getResources().getString(R.string.procesando_informacion));
                btn_08.setVisibility(View.GONE);

                // With both groups present, the hour text has two parts, each of the form summary,
                // space, "(" start, space, signo_menos, space, end ")". The parts are joined by a
                // space, so cargarHoras can later split them after each closing parenthesis.
                if (!bln_lv && !bln_sd) {
                    String str_lv_01 = txt_07.getText().toString().trim();
                    String str_lv_02 = txt_03.getText().toString().trim();
                    String str_lv_03 = txt_04.getText().toString().trim();
                    str_lv_02 = str_lv_01 + " (" + str_lv_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_lv_03 + ")";

                    String str_sd_01 = txt_08.getText().toString().trim();
                    String str_sd_02 = txt_05.getText().toString().trim();
                    String str_sd_03 = txt_06.getText().toString().trim();
                    str_sd_02 = str_sd_01 + " (" + str_sd_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_sd_03 + ")";

                    str_lv_02 = str_lv_02 + " " + str_sd_02;

                    // str_sd_01 is reused here to hold the combined code. For example, str_hor "8"
                    // and str_hor_b "33" become "8" followed by signo_menos and "33", which
                    // cargarDias later splits back into its two parts.
                    str_sd_01 = str_hor + getResources().getString(R.string.signo_menos) + str_hor_b;

                    // Fields are joined with "_m@m_" after the command prefix "3_x@x_", in this
                    // order: name, category id, docente id, start, end, course observation, hour
                    // text, schedule code, schedule observation.
                    enviarDatos("3_x@x_" + str_01.trim() + "_m@m_" + str_mat.trim() + "_m@m_" + str_doc.trim() + "_m@m_" + str_i.trim() + "_m@m_" + str_f.trim() + "_m@m_" + str_02.trim() + "_m@m_" + str_lv_02.trim() + "_m@m_" + str_sd_01.trim() + "_m@m_" + str_03.trim());

                } else if (bln_sd) {
                    String str_hr_01 = txt_07.getText().toString().trim();
                    String str_hr_02 = txt_03.getText().toString().trim();
                    String str_hr_03 = txt_04.getText().toString().trim();
                    str_hr_02 = str_hr_01 + " (" + str_hr_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_hr_03 + ")";
                    String str_hr_04 = str_hor;

                    enviarDatos("3_x@x_" + str_01.trim() + "_m@m_" + str_mat.trim() + "_m@m_" + str_doc.trim() + "_m@m_" + str_i.trim() + "_m@m_" + str_f.trim() + "_m@m_" + str_02.trim() + "_m@m_" + str_hr_02.trim() + "_m@m_" + str_hr_04.trim() + "_m@m_" + str_03.trim());

                } else {
                    String str_sd_01 = txt_08.getText().toString().trim();
                    String str_sd_02 = txt_05.getText().toString().trim();
                    String str_sd_03 = txt_06.getText().toString().trim();
                    str_sd_02 = str_sd_01 + " (" + str_sd_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_sd_03 + ")";
                    String str_sd_04 = str_hor_b;

                    enviarDatos("3_x@x_" + str_01 + "_m@m_" + str_mat.trim() + "_m@m_" + str_doc.trim() + "_m@m_" + str_i.trim() + "_m@m_" + str_f.trim() + "_m@m_" + str_02.trim() + "_m@m_" + str_sd_02.trim() + "_m@m_" + str_sd_04.trim() + "_m@m_" + str_03.trim());
                }
            }
        });

        // Opens Cliente_01 on top of this screen without finishing it.
        btn_08.setOnClickListener(v -> {
            Intent ins_pg = new Intent(this, Cliente_01.class);
            startActivity(ins_pg);
        });
    }

    //FUNCIONES
    public void llenarspinnercategoria() {
        //CONECTAR CON WEB SERVICE
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Horario04.this);

        // Without a connection no request is made. The else branch runs the second connection
        // check and closes the loading dialog at once.
        conexionWb = Conexion.conexionWebWifiMobile(this);
        if (conexionWb) {
            // The command travels in the query string as "1_x@x_1" while the POST itself carries
            // no parameters.
            String url = Web_pagina.pgn_horario() + "?cnsl=1_x@x_" + 1;
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Only status 200 leads to parsing. The JSON array text is passed on together
                    // with the same dialog so that cargarspinnercategoria can close it.
                    if (statusCode == 200) {
                        String recibirJson = new String(responseBody);
                        cargarspinnercategoria(recibirJson, dialogcargando);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                }
            });
        } else {
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
            dialogcargando.dismiss();
        }
    }

    /**
     * Builds two lists in step from the same JSON: one with names for display and one with ids.
     * Index 0 of each holds the placeholder, so spinner position p maps to element p - 1 of the
     * JSON array in both lists.
     */
    public void cargarspinnercategoria(String cargarSpinnerCat, AlertDialog dialogcargando) {
        ArrayList<Materia> listajg = new ArrayList<Materia>();
        ArrayList<Materia_id> listajg_2 = new ArrayList<Materia_id>();
        try {
            //asignar modelo con los campos de la bd
            Materia ob = new Materia();
            ob.setNom_materia(getResources().getString(R.string.seleccionar_categoria));
            ob.setId_materia();
            listajg.add(ob);

            // Any parse failure, such as a body that is not a JSON array or an element without
            // "nom_materia" or "id_materia", jumps to the catch block, and the spinner then gets
            // no adapter.
            JSONArray jsonArray = new JSONArray(cargarSpinnerCat);
            for (int i = 0; i < jsonArray.length(); i++) {
                Materia ob2 = new Materia();
                ob2.setNom_materia(jsonArray.getJSONObject(i).getString("nom_materia"));
                listajg.add(ob2);
            }

            Materia_id ob3 = new Materia_id();
            ob3.setId_materia(getResources().getString(R.string.seleccionar_categoria_id));
            ob3.setNom_materia();
            listajg_2.add(ob3);

            JSONArray jsonArray_2 = new JSONArray(cargarSpinnerCat);
            for (int j = 0; j < jsonArray_2.length(); j++) {
                Materia_id ob4 = new Materia_id();
                ob4.setId_materia(jsonArray_2.getJSONObject(j).getString("id_materia"));
                listajg_2.add(ob4);
            }

            // The dialog is closed only after both arrays have parsed. The adapter is then created
            // from the display list.
            dialogcargando.dismiss();

            ArrayAdapter<Materia> a1 = new ArrayAdapter<Materia>(Horario04.this, R.layout.indepen_spinner, R.id.Txt_spinner_00, listajg);
            spn_categ.setAdapter(a1);

            // In edit mode the stored category name is looked up among the spinner items, and the
            // selection is applied before the listener below is attached.
            if (datos_64 != null){
                if (strh6_mat != null){
                    spn_categ.setSelection(cargarCategDoc(spn_categ, strh6_mat));
                }
            }

            spn_categ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder. Choosing it leaves str_mat at its previous
                    // value, which is "0" until a real category has been picked.
                    if (position > 0) {
                        // str_mat receives the toString of the matching entry in the id list, the
                        // same text that is sent to the server and compared in
                        // enviardatosHorario06.
                        str_mat = listajg_2.get(position).toString();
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
     * Works like llenarspinnercategoria but sends the command "2_x@x_3", and its reply goes to
     * cargarspinnerdocente.
     */
    public void llenarspinnerdocente() {
        //CONECTAR CON WEB SERVICE
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Horario04.this);

        conexionWb = Conexion.conexionWebWifiMobile(this);
        if (conexionWb) {
            String url = Web_pagina.pgn_horario() + "?cnsl=2_x@x_" + 3;
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    if (statusCode == 200) {
                        String recibirJson = new String(responseBody);
                        cargarspinnerdocente(recibirJson, dialogcargando);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                }
            });
        } else {
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(this);
            dialogcargando.dismiss();
        }
    }

    /**
     * Each display entry is the "nombre" and "apellido" fields joined by one space, and the
     * parallel id list takes "id_cliente". Index 0 of each list is again the placeholder.
     */
    public void cargarspinnerdocente(String cargarSpinnerDoc, AlertDialog dialogcargando) {
        ArrayList<Docente> listajg = new ArrayList<Docente>();
        ArrayList<Docente_id> listajg_2 = new ArrayList<Docente_id>();

        try {
            JSONArray jsonArray = new JSONArray(cargarSpinnerDoc);
            //asignar modelo con los campos de la bd
            Docente ob = new Docente();
            ob.setNommbre(getResources().getString(R.string.seleccionar_docente));
            ob.setId_cliente();
            listajg.add(ob);

            // Every element must have both "nombre" and "apellido". A missing key throws inside
            // the loop and skips the adapter setup below.
            for (int i = 0; i < jsonArray.length(); i++) {
                Docente ob2 = new Docente();
                ob2.setNommbre(jsonArray.getJSONObject(i).getString("nombre") + " "+
                        jsonArray.getJSONObject(i).getString("apellido"));
                listajg.add(ob2);
            }

            Docente_id ob3 = new Docente_id();
            ob3.setId_cliente(getResources().getString(R.string.seleccionar_docente_id));
            ob3.setNombre();
            listajg_2.add(ob3);

            JSONArray jsonArray_2 = new JSONArray(cargarSpinnerDoc);
            for (int j = 0; j < jsonArray_2.length(); j++) {
                Docente_id ob4 = new Docente_id();
                ob4.setId_cliente(jsonArray_2.getJSONObject(j).getString("id_cliente"));
                listajg_2.add(ob4);
            }

            dialogcargando.dismiss();

            ArrayAdapter<Docente> a1 = new ArrayAdapter<Docente>(Horario04.this, R.layout.indepen_spinner, R.id.Txt_spinner_00, listajg);
            spn_doc.setAdapter(a1);

            // The stored docente text is matched against the full "nombre apellido" text of each
            // spinner item, ignoring case.
            if (datos_64 != null){
                if (strh6_doc != null){
                    spn_doc.setSelection(cargarCategDoc(spn_doc, strh6_doc));
                }
            }

            spn_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // As with the category spinner, the placeholder at position 0 never changes
                    // str_doc.
                    if (position > 0) {
                        str_doc = listajg_2.get(position).toString();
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
     * rd_btn chooses a date picker ("1") or a 24-hour time picker ("2"). btn_num says which label
     * and flag the picked value fills. ant is used only for the end date, as the start date text
     * it must come after.
     */
    public void buttonClick(final TextView txt_btn, final String rd_btn, final String btn_num, final String ant) {
        if (rd_btn.equals("1")){
            // Both pickers open on the current device date or time.
            final Calendar mcurrentDate = Calendar.getInstance();
            final int mYear = mcurrentDate.get(Calendar.YEAR);
            final int mMonth = mcurrentDate.get(Calendar.MONTH);
            final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog mDatePicker = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, (datepicker, selectedyear, selectedmonth, selectedday) -> {
                // DatePickerDialog months start at 0, so 1 is added. For example, month index 2
                // and day 5 become "03" and "05" through dosDigitos.
                String str_fecha = selectedyear + getResources().getString(R.string.signo_menos) + dosDigitos(selectedmonth + 1)
                        + getResources().getString(R.string.signo_menos) + dosDigitos(selectedday);

                if (btn_num.equals("1")){
                    txt_btn.setText(str_fecha);
                    txt_btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                    str_i1 = "1";
                }else if (btn_num.equals("2")){
                    // Both the start text and the new date are parsed with yyyy-MM-dd, so the
                    // comparison below works on calendar dates and not on strings.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date fechaM1 = formatter.parse(ant);
                        Date fechaM2 = formatter.parse(str_fecha);

                        // after is strict: an end date equal to the start is rejected and str_f1
                        // goes back to "0", which blocks submission.
                        if (fechaM2.after(fechaM1)) {
                            txt_btn.setText(str_fecha);
                            txt_btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                            str_f1 = "1";
                        } else {
                            txt_btn.setText(getResources().getString(R.string.fecha_error));
                            txt_btn.setTextColor(getResources().getColor(R.color.colorRojo));
                            Toast.makeText(this, getResources().getString(R.string.t_horario04_01), Toast.LENGTH_SHORT).show();
                            str_f1 = "0";
                        }
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }

            }, mYear, mMonth, mDay);

            // The Holo dialog theme is used with a transparent window background. getWindow is
            // used before show.
            mDatePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDatePicker.show();

        }else if (rd_btn.equals("2")){
            final Calendar mcurrentDate = Calendar.getInstance();
            final int mHora = mcurrentDate.get(Calendar.HOUR_OF_DAY);
            final int mMinuto = mcurrentDate.get(Calendar.MINUTE);

            TimePickerDialog mTimePicker;
            // The final true makes the picker use 24-hour format. No order is enforced between
            // start and end times.
            mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
                String str_fecha = dosDigitos(selectedHour) + getResources().getString(R.string.dos_puntos) + dosDigitos(selectedMinute);

                txt_btn.setText(str_fecha);
                txt_btn.setTextColor(getResources().getColor(R.color.colorTexto_Principal));

                // Only btn_num 3 to 6 set a flag. Any other value updates the label but no flag.
                switch (btn_num){
                    case "3": str_i2 = "1"; break;
                    case "4": str_f2 = "1"; break;
                    case "5": str_i3 = "1"; break;
                    case "6": str_f3 = "1"; break;
                }
            }, mHora, mMinuto, true);
            mTimePicker.show();
        }
    }

    /**
     * Pads single digits to two characters: 7 becomes "07" and 12 stays "12". The pickers only
     * supply values from 0 upward.
     */
    private String dosDigitos(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * Each branch first stores the clicked day's new state in its flag and then redraws the
     * summary of that day's group from all five weekday flags or both weekend flags. This also
     * updates str_hor or str_hor_b. cargarDias relies on this after setting the flags of the other
     * days.
     */
    private void checkboxClick (final String chk_num, CheckBox chk_01){
        if (chk_01.isChecked()){
            switch (chk_num){
                case "1": str_1l = "1"; verificarcheckboxLV(txt_07, "1", str_2m, str_3mi, str_4j, str_5v); break;
                case "2": str_2m = "1"; verificarcheckboxLV(txt_07, str_1l, "1", str_3mi, str_4j, str_5v); break;
                case "3": str_3mi = "1"; verificarcheckboxLV(txt_07, str_1l, str_2m, "1", str_4j, str_5v); break;
                case "4": str_4j = "1"; verificarcheckboxLV(txt_07, str_1l, str_2m, str_3mi, "1", str_5v); break;
                case "5": str_5v = "1"; verificarcheckboxLV(txt_07, str_1l, str_2m, str_3mi, str_4j, "1"); break;
                case "6": str_6s = "1"; verificarcheckboxSD(txt_08, "1", str_7d); break;
                case "7": str_7d = "1"; verificarcheckboxSD(txt_08, str_6s, "1"); break;
            }
        }else {
            switch (chk_num){
                case "1": str_1l = "0"; verificarcheckboxLV(txt_07, "0", str_2m, str_3mi, str_4j, str_5v); break;
                case "2": str_2m = "0"; verificarcheckboxLV(txt_07, str_1l, "0", str_3mi, str_4j, str_5v); break;
                case "3": str_3mi = "0"; verificarcheckboxLV(txt_07, str_1l, str_2m, "0", str_4j, str_5v); break;
                case "4": str_4j = "0"; verificarcheckboxLV(txt_07, str_1l, str_2m, str_3mi, "0", str_5v); break;
                case "5": str_5v = "0"; verificarcheckboxLV(txt_07, str_1l, str_2m, str_3mi, str_4j, "0"); break;
                case "6": str_6s = "0"; verificarcheckboxSD(txt_08, "0", str_7d); break;
                case "7": str_7d = "0"; verificarcheckboxSD(txt_08, str_6s, "0"); break;
            }
        }
    }

    /**
     * Turns the five weekday flags into a summary label and a code from 1 to 31 in str_hor. Every
     * checkbox label is reset to normal colour first, which clears the red marking left by a
     * failed submit.
     */
    private void verificarcheckboxLV(TextView txt_lv, String str_01, String str_02, String str_03, String str_04, String str_05){
        String str_lv_txt = "";
        Boolean blnck_01 = str_01.equals("1");
        Boolean blnck_02 = str_02.equals("1");
        Boolean blnck_03 = str_03.equals("1");
        Boolean blnck_04 = str_04.equals("1");
        Boolean blnck_05 = str_05.equals("1");

        chk_01.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_02.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_03.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_04.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_05.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_06.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_07.setTextColor(getResources().getColor(R.color.colorTexto_Principal));

        rltlyt_01.setVisibility(View.VISIBLE);

        // The branches go from five days down to one, so every superset is tested before its
        // subsets. For example, Monday, Tuesday and Thursday fail each four-day test and the
        // Mon-Tue-Wed test, then match Mon-Tue-Thu and get code "8".
        if (blnck_01 && blnck_02 && blnck_03 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.lunes) + " " + getResources().getString(R.string.letra_a) + " " +
                    getResources().getString(R.string.viernes); str_hor = "1";
        }else if (blnck_01 && blnck_02 && blnck_03 && blnck_04){
            str_lv_txt = getResources().getString(R.string.lunes) + " " + getResources().getString(R.string.letra_a) + " " +
                    getResources().getString(R.string.jueves); str_hor = "2";
        }else if (blnck_01 && blnck_02 && blnck_03 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_miercoles) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "3";
        }else if (blnck_01 && blnck_02 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "4";
        }else if (blnck_01 && blnck_03 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_miercoles) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "5";
        }else if (blnck_02 && blnck_03 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.martes) + " " + getResources().getString(R.string.letra_a) + " " +
                    getResources().getString(R.string.viernes); str_hor = "6";
        }else if (blnck_01 && blnck_02 && blnck_03){
            str_lv_txt = getResources().getString(R.string.lunes) + " " + getResources().getString(R.string.letra_a) + " " +
                    getResources().getString(R.string.miercoles); str_hor = "7";
        }else if (blnck_01 && blnck_02 && blnck_04){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves); str_hor = "8";
        }else if (blnck_01 && blnck_02 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "9";
        }else if (blnck_01 && blnck_03 && blnck_04){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_miercoles) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves); str_hor = "10";
        }else if (blnck_01 && blnck_03 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_miercoles) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "11";
        }else if (blnck_01 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "12";
        }else if (blnck_02 && blnck_03 && blnck_04){
            str_lv_txt = getResources().getString(R.string.martes) + " " + getResources().getString(R.string.letra_a) + " " +
                    getResources().getString(R.string.jueves); str_hor = "13";
        }else if (blnck_02 && blnck_03 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_miercoles) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "14";
        }else if (blnck_02 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "15";
        }else if (blnck_03 && blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.miercoles) + " " + getResources().getString(R.string.letra_a) + " " +
                    getResources().getString(R.string.viernes); str_hor = "16";
        }else if (blnck_01 && blnck_02){
            str_lv_txt = getResources().getString(R.string.lunes) + " " + getResources().getString(R.string.letra_y) + " " +
                    getResources().getString(R.string.martes); str_hor = "17";
        }else if (blnck_01 && blnck_03){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_miercoles); str_hor = "18";
        }else if (blnck_01 && blnck_04){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves); str_hor = "19";
        }else if (blnck_01 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_lunes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "20";
        }else if (blnck_02 && blnck_03){
            str_lv_txt = getResources().getString(R.string.martes) + " " + getResources().getString(R.string.letra_y) + " " +
                    getResources().getString(R.string.miercoles); str_hor = "21";
        }else if (blnck_02 && blnck_04){
            str_lv_txt = getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_jueves); str_hor = "22";
        }else if (blnck_02 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_martes) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "23";
        }else if (blnck_03 && blnck_04){
            str_lv_txt = getResources().getString(R.string.abr_miercoles) + " " + getResources().getString(R.string.letra_y) +
                    " " + getResources().getString(R.string.abr_jueves); str_hor = "24";
        }else if (blnck_03 && blnck_05){
            str_lv_txt = getResources().getString(R.string.abr_miercoles) + getResources().getString(R.string.signo_menos) +
                    getResources().getString(R.string.abr_viernes); str_hor = "25";
        }else if (blnck_04 && blnck_05){
            str_lv_txt = getResources().getString(R.string.jueves) + " " + getResources().getString(R.string.letra_y) + " " +
                    getResources().getString(R.string.viernes); str_hor = "26";
        }else if (blnck_01){
            str_lv_txt = getResources().getString(R.string.lunes); str_hor = "27";
        }else if (blnck_02){
            str_lv_txt = getResources().getString(R.string.martes); str_hor = "28";
        }else if (blnck_03){
            str_lv_txt = getResources().getString(R.string.miercoles); str_hor = "29";
        }else if (blnck_04){
            str_lv_txt = getResources().getString(R.string.jueves); str_hor = "30";
        }else if (blnck_05){
            str_lv_txt = getResources().getString(R.string.viernes); str_hor = "31";
        }else {
            rltlyt_01.setVisibility(View.GONE);
            return;
        }

        txt_lv.setText(str_lv_txt);

    }

    /**
     * Same scheme for the weekend: both days give code 32, Saturday alone 33 and Sunday alone 34,
     * all stored in str_hor_b. If neither is checked, rltlyt_02 is hidden and nothing else
     * changes.
     */
    private void verificarcheckboxSD(TextView txt_sd, String str_01, String str_02){
        String str_sd_txt = "";
        Boolean blnck_01 = str_01.equals("1");
        Boolean blnck_02 = str_02.equals("1");

        chk_01.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_02.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_03.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_04.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_05.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_06.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
        chk_07.setTextColor(getResources().getColor(R.color.colorTexto_Principal));

        rltlyt_02.setVisibility(View.VISIBLE);

        if (blnck_01 && blnck_02){
            str_sd_txt = getResources().getString(R.string.sabado) + " " + getResources().getString(R.string.letra_y) + " " +
                    getResources().getString(R.string.domingo); str_hor_b = "32";
        }else if (blnck_01){
            str_sd_txt = getResources().getString(R.string.sabado); str_hor_b = "33";
        }else if (blnck_02){
            str_sd_txt = getResources().getString(R.string.domingo); str_hor_b = "34";
        }else {
            rltlyt_02.setVisibility(View.GONE);
            return;
        }

        txt_sd.setText(str_sd_txt);
    }

    /**
     * Sends the command as the single "cnsl" parameter of a GET to the same page the spinners use.
     * RequestParams handles the URL encoding. The reply text decides the outcome: exactly "0"
     * means the save failed and any other body means success.
     */
    public void enviarDatos(final String datos) {
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Horario04.this);

        String url = Web_pagina.pgn_horario();
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("cnsl", datos);

        asyncHttpClient.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // A success callback with a status other than 200 changes nothing on screen.
                if (statusCode == 200) {
                    if (!res.equals("0")) {
                        // The success message differs between edit and create mode. Both paths
                        // then open Cliente_01.
                        if (datos_64 != null) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_16),
                                    Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(Horario04.this, Cliente_01.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_13),
                                    Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(Horario04.this, Cliente_01.class);
                            startActivity(intent);
                        }
                        // finish removes this form from the back stack, so going back does not
                        // return to a form that was already saved.
                        finish();
                    } else {
                        // On "0" the button of the current mode is turned back on, marked red and
                        // relabelled for another try. In create mode btn_08, hidden at submit, is
                        // shown again.
                        if (datos_64 != null) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_14),
                                    Toast.LENGTH_SHORT).show();

                            btn_09.setEnabled(true);
                            btn_09.setText(getResources().getString(R.string.enviar_otra_vez));
                            btn_09.setBackgroundColor(getResources().getColor(R.color.colorRojo));
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_14),
                                    Toast.LENGTH_SHORT).show();

                            btn_07.setEnabled(true);
                            btn_07.setText(getResources().getString(R.string.enviar_otra_vez));
                            btn_07.setBackgroundColor(getResources().getColor(R.color.colorRojo));
                            btn_08.setVisibility(View.VISIBLE);
                        }

                        dialogcargando.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onSuccess(200, headers, "0"); // como un "0" del servidor: avisa y deja enviar otra vez
            }
        });
    }

    /**
     * Prefills the form from the received values and switches to the edit panel. Dates are marked
     * valid because they come from the stored record. The stored codes are decoded into checkboxes
     * and times by cargarDias and cargarHoras. Finally btn_09 is wired to validate and send an
     * update.
     */
    private void cargardatosHorario06(String str_01, String str_02, String str_03, String str_04,
                                      String str_05, String str_06, String str_07, String str_08,
                                      String str_09, String str_10, String str_11, String str_12,
                                      AlertDialog dialogcargando){

        rltlyt_03.setVisibility(View.GONE);
        rltlyt_04.setVisibility(View.VISIBLE);

        edt_01.setText(str_01);

        // txt_chm is looked up only here because it is shown only in edit mode. It displays the
        // twelfth argument.
        TextView txt_chm = findViewById(R.id.horario_00_txt_01_02a);

        txt_chm.setText(str_12);
        txt_chm.setVisibility(View.VISIBLE);

        txt_01.setText(str_06); str_i1 = "1";
        txt_02.setText(str_07); str_f1 = "1";

        edt_02.setText(str_02);

        // Both decoders read the same schedule code str_10. cargarDias also sets str_hor and
        // str_hor_b through checkboxClick, and the btn_09 handler later compares them with the
        // stored code.
        cargarDias(str_10);
        cargarHoras(str_08, str_10);

        edt_03.setText(str_09);

        dialogcargando.dismiss();
        // The spinner loads start here and again from onCreate once this method returns. Each load
        // replaces the adapter and applies the stored selection again.
        llenarspinnercategoria();
        llenarspinnerdocente();

        // Builds the hour text and code the same way as btn_07 does. The group-empty booleans are
        // passed as the lv and sd arguments, so the shared validation in enviardatosHorario06 can
        // decide which times are required.
        btn_09.setOnClickListener(v -> {
            final String str_nom = edt_01.getText().toString().trim();
            final String str_obs = edt_02.getText().toString().trim();
            final String str_obs2 = edt_03.getText().toString().trim();
            Boolean bln_lv = str_1l.equals("0") && str_2m.equals("0") && str_3mi.equals("0") &&
                    str_4j.equals("0") && str_5v.equals("0");
            Boolean bln_sd = str_6s.equals("0") && str_7d.equals("0");

            edt_01.setHintTextColor(getResources().getColor(R.color.colorPrimaro_Oscuro));
            edt_02.setHintTextColor(getResources().getColor(R.color.colorPrimaro_Oscuro));
            edt_03.setHintTextColor(getResources().getColor(R.color.colorPrimaro_Oscuro));

            // Both groups checked: the weekday and weekend hour texts are joined by a space, and
            // the code is str_hor, signo_menos and str_hor_b, for example "8", separator, "33".
            if (!bln_lv && !bln_sd){
                String str_lv_01 = txt_07.getText().toString().trim();
                String str_lv_02 = txt_03.getText().toString().trim();
                String str_lv_03 = txt_04.getText().toString().trim();
                str_lv_02 = str_lv_01 + " (" + str_lv_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_lv_03 + ")";

                String str_sd_01 = txt_08.getText().toString().trim();
                String str_sd_02 = txt_05.getText().toString().trim();
                String str_sd_03 = txt_06.getText().toString().trim();
                str_sd_02 = str_sd_01 + " (" + str_sd_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_sd_03 + ")";

                enviardatosHorario06(str_nom,str_obs,str_obs2,
                        false,false,
                        str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08,str_09,str_10,str_11,str_12,
                        str_lv_02 + " " + str_sd_02,str_hor.trim()+getResources().getString(R.string.signo_menos)+str_hor_b.trim());
            }else if (bln_sd){
                String str_hr_01 = txt_07.getText().toString().trim();
                String str_hr_02 = txt_03.getText().toString().trim();
                String str_hr_03 = txt_04.getText().toString().trim();
                str_hr_02 = str_hr_01 + " (" + str_hr_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_hr_03 + ")";
                String str_hr_04 = str_hor.trim();

                enviardatosHorario06(str_nom,str_obs,str_obs2,
                        bln_lv,true,
                        str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08,str_09,str_10,str_11,str_12,
                        str_hr_02,str_hr_04);
            }else {
                String str_sd_01 = txt_08.getText().toString().trim();
                String str_sd_02 = txt_05.getText().toString().trim();
                String str_sd_03 = txt_06.getText().toString().trim();
                str_sd_02 = str_sd_01 + " (" + str_sd_02 + " " + getResources().getString(R.string.signo_menos) + " " + str_sd_03 + ")";
                String str_sd_04 = str_hor_b.trim();

                enviardatosHorario06(str_nom,str_obs,str_obs2,
                        true,bln_sd,
                        str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08,str_09,str_10,str_11,str_12,
                        str_sd_02,str_sd_04);
            }

        });
    }

    /**
     * Checks the fields in the same order as the create handler. It then compares each editable
     * value with the value that was loaded: name, course observation, category id, docente id,
     * both dates, schedule observation, hour text and code. Only if one of them differs is an
     * update sent.
     */
    private void enviardatosHorario06(String nom, String obs, String obs2,
                                      Boolean lv, Boolean sd,
                                      String str_01, String str_02, String str_03, String str_04,
                                      String str_05, String str_06, String str_07, String str_08,
                                      String str_09, String str_10, String str_11, String str_12,
                                      String hr, String hr_tip){

        if (nom.isEmpty()) {
            edt_01.setHint(getResources().getString(R.string.nombre_curso));
            edt_01.setHintTextColor(getResources().getColor(R.color.colorRojo));
        } else if (str_mat.equals("0")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_03), Toast.LENGTH_SHORT).show();
        } else if (str_doc.equals("0")) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_04), Toast.LENGTH_SHORT).show();
        } else if (str_i1.equals("0")) {
            txt_01.setText(getResources().getString(R.string.fecha_error));
            txt_01.setTextColor(getResources().getColor(R.color.colorRojo));
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.fecha_error), Toast.LENGTH_SHORT).show();
        } else if (str_f1.equals("0")) {
            txt_02.setText(getResources().getString(R.string.fecha_error));
            txt_02.setTextColor(getResources().getColor(R.color.colorRojo));
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.fecha_error), Toast.LENGTH_SHORT).show();
        } else if (obs.isEmpty()) {
            edt_02.setHint(getResources().getString(R.string.observacion_curso));
            edt_02.setHintTextColor(getResources().getColor(R.color.colorRojo));
        } else if (lv && sd) {
            chk_01.setTextColor(getResources().getColor(R.color.colorRojo));
            chk_02.setTextColor(getResources().getColor(R.color.colorRojo));
            chk_03.setTextColor(getResources().getColor(R.color.colorRojo));
            chk_04.setTextColor(getResources().getColor(R.color.colorRojo));
            chk_05.setTextColor(getResources().getColor(R.color.colorRojo));
            chk_06.setTextColor(getResources().getColor(R.color.colorRojo));
            chk_07.setTextColor(getResources().getColor(R.color.colorRojo));
        } else if (!lv && str_i2.equals("0")) {
            txt_03.setText(getResources().getString(R.string.hora_error));
            txt_03.setTextColor(getResources().getColor(R.color.colorRojo));
        } else if (!lv && str_f2.equals("0")) {
            txt_04.setText(getResources().getString(R.string.hora_error));
            txt_04.setTextColor(getResources().getColor(R.color.colorRojo));
        } else if (!sd && str_i3.equals("0")) {
            txt_05.setText(getResources().getString(R.string.hora_error));
            txt_05.setTextColor(getResources().getColor(R.color.colorRojo));
        } else if (!sd && str_f3.equals("0")) {
            txt_06.setText(getResources().getString(R.string.hora_error));
            txt_06.setTextColor(getResources().getColor(R.color.colorRojo));
        } else if (obs2.isEmpty()) {
            edt_03.setHint(getResources().getString(R.string.observacion_horario));
            edt_03.setHintTextColor(getResources().getColor(R.color.colorRojo));
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_12), Toast.LENGTH_SHORT).show();
        } else {
            // The start and end dates are compared with the label texts untrimmed. A category or
            // docente id that was set to the same value as before counts as unchanged.
            if (str_01.equals(nom)
                    && str_02.equals(obs)
                    && str_04.equals(str_mat)
                    && str_05.equals(str_doc)
                    && str_06.equals(txt_01.getText().toString())
                    && str_07.equals(txt_02.getText().toString())
                    && str_09.equals(obs2)
                    && str_08.equals(hr)
                    && str_10.equals(hr_tip)) {
                // When nothing has changed, only a message is shown. The button stays enabled and
                // no request is made.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.t_horario04_15),
                        Toast.LENGTH_SHORT).show();
            } else {
                final String str_i = txt_01.getText().toString().trim();
                final String str_f = txt_02.getText().toString().trim();

                // The button is locked during the request. enviarDatos turns it back on if the
                // reply is "0".
                btn_09.setEnabled(false);
                btn_09.setText(getResources().getString(R.string.procesando_informacion));

                // The update command starts with "8_x@x_" and carries the create fields in the
                // same order, plus the course number, schedule number and txt_chm value from the
                // loaded record.
                enviarDatos("8_x@x_"+nom.trim()+"_m@m_"+str_mat.trim()+
                        "_m@m_"+str_doc.trim()+"_m@m_"+str_i.trim()+"_m@m_"+str_f.trim()+
                        "_m@m_"+obs.trim()+"_m@m_"+hr.trim()+"_m@m_"+hr_tip.trim()+
                        "_m@m_"+obs2.trim()+"_m@m_"+str_03.trim()+"_m@m_"+str_11.trim()+
                        "_m@m_"+str_12.trim());
            }
        }
    }

    /**
     * Returns the index of the first item whose toString equals mat, ignoring case, or 0, the
     * placeholder, when no item matches. Call it only after setAdapter, or getCount still reflects
     * the previous adapter.
     */
    private int cargarCategDoc(AppCompatSpinner spn, String mat){
        int pos = 0;
        for (int i = 0; i < spn.getCount(); i++) {
            if (spn.getItemAtPosition(i).toString().equalsIgnoreCase(mat)){
                pos = i; break;
            }else {
                pos = 0;
            }
        }
        return pos;
    }

    /**
     * Decodes a stored schedule code back into checked boxes. All day flags are cleared first.
     * setChecked changes the box without running its click listener, so each case sets the flags
     * of the days it checked itself and then calls checkboxClick on the last box to redraw the
     * summary and set str_hor or str_hor_b.
     */
    private void cargarDias(String hr_num){
        str_1l = "0";
        str_2m = "0";
        str_3mi = "0";
        str_4j = "0";
        str_5v = "0";
        str_6s = "0";
        str_7d = "0";


        // Single codes run from 1 to 34 and have at most two characters. A longer value is treated
        // as a weekday code and a weekend code joined by the separator.
        if (hr_num.length() > 2){
            // split treats the signo_menos string as a regular expression. The value needs two
            // parts, or reading parts[1] fails.
            String[] parts = hr_num.split(getResources().getString(R.string.signo_menos));
            String hr1 = parts[0];
            String hr2 = parts[1];

            switch (hr1){
                case "27": chk_01.setChecked(true); checkboxClick("1", chk_01); break;
                case "28": chk_02.setChecked(true); checkboxClick("2", chk_02); break;
                case "29": chk_03.setChecked(true); checkboxClick("3", chk_03); break;
                case "30": chk_04.setChecked(true); checkboxClick("4", chk_04); break;
                case "31": chk_05.setChecked(true); checkboxClick("5", chk_05); break;
                // For example, code "17" checks Monday and Tuesday, sets str_1l itself, and leaves
                // str_2m to checkboxClick("2"). verificarcheckboxLV then sees both flags and sets
                // str_hor back to "17".
                case "17": chk_01.setChecked(true); chk_02.setChecked(true); str_1l = "1";
                    checkboxClick("2", chk_02); break;
                case "18": chk_01.setChecked(true); chk_03.setChecked(true); str_1l = "1";
                    checkboxClick("3", chk_03); break;
                case "19": chk_01.setChecked(true); chk_04.setChecked(true); str_1l = "1";
                    checkboxClick("4", chk_04); break;
                case "20": chk_01.setChecked(true); chk_05.setChecked(true); str_1l = "1";
                    checkboxClick("5", chk_05); break;
                case "21": chk_02.setChecked(true); chk_03.setChecked(true); str_2m = "1";
                    checkboxClick("3", chk_03); break;
                case "22": chk_02.setChecked(true); chk_04.setChecked(true); str_2m = "1";
                    checkboxClick("4", chk_04); break;
                case "23": chk_02.setChecked(true); chk_05.setChecked(true); str_2m = "1";
                    checkboxClick("5", chk_05); break;
                case "24": chk_03.setChecked(true); chk_04.setChecked(true); str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "25": chk_03.setChecked(true); chk_05.setChecked(true); str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "26": chk_04.setChecked(true); chk_05.setChecked(true); str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "7": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    str_1l = "1"; str_2m = "1";
                    checkboxClick("3", chk_03); break;
                case "8": chk_01.setChecked(true); chk_02.setChecked(true); chk_04.setChecked(true);
                    str_1l = "1"; str_2m = "1";
                    checkboxClick("4", chk_04); break;
                case "9": chk_01.setChecked(true); chk_02.setChecked(true); chk_05.setChecked(true);
                    str_1l = "1"; str_2m = "1";
                    checkboxClick("5", chk_05); break;
                case "10": chk_01.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    str_1l = "1"; str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "11": chk_01.setChecked(true); chk_03.setChecked(true); chk_05.setChecked(true);
                    str_1l = "1"; str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "12": chk_01.setChecked(true); chk_04.setChecked(true); chk_05.setChecked(true);
                    str_1l = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "13": chk_02.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    str_2m = "1"; str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "14": chk_02.setChecked(true); chk_03.setChecked(true); chk_05.setChecked(true);
                    str_2m = "1"; str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "15": chk_02.setChecked(true); chk_04.setChecked(true); chk_05.setChecked(true);
                    str_2m = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "16": chk_03.setChecked(true); chk_04.setChecked(true); chk_05.setChecked(true);
                    str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "1": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    chk_04.setChecked(true); chk_05.setChecked(true); str_1l = "1"; str_2m = "1";
                    str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "2": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    chk_04.setChecked(true); str_1l = "1"; str_2m = "1"; str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "3": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    chk_05.setChecked(true); str_1l = "1"; str_2m = "1"; str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "4": chk_01.setChecked(true); chk_02.setChecked(true); chk_04.setChecked(true);
                    chk_05.setChecked(true); str_1l = "1"; str_2m = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "5": chk_01.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    chk_05.setChecked(true); str_1l = "1"; str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "6": chk_02.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    chk_05.setChecked(true); str_2m = "1"; str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
            }

            // The second part decodes the weekend pair. Code "32" sets str_6s before clicking
            // Sunday, so the summary shows both days.
            switch (hr2){
                case "33": chk_06.setChecked(true); checkboxClick("6", chk_06); break;
                case "34": chk_07.setChecked(true); checkboxClick("7", chk_07); break;
                case "32": chk_06.setChecked(true); chk_07.setChecked(true); str_6s = "1";
                    checkboxClick("7", chk_07); break;
            }
        }else {
            // A single code can belong to either group, so this switch covers the weekday codes 1
            // to 31 and the weekend codes 32 to 34.
            switch (hr_num){
                case "27": chk_01.setChecked(true); checkboxClick("1", chk_01); break;
                case "28": chk_02.setChecked(true); checkboxClick("2", chk_02); break;
                case "29": chk_03.setChecked(true); checkboxClick("3", chk_03); break;
                case "30": chk_04.setChecked(true); checkboxClick("4", chk_04); break;
                case "31": chk_05.setChecked(true); checkboxClick("5", chk_05); break;
                case "17": chk_01.setChecked(true); chk_02.setChecked(true); str_1l = "1";
                    checkboxClick("2", chk_02); break;
                case "18": chk_01.setChecked(true); chk_03.setChecked(true); str_1l = "1";
                    checkboxClick("3", chk_03); break;
                case "19": chk_01.setChecked(true); chk_04.setChecked(true); str_1l = "1";
                    checkboxClick("4", chk_04); break;
                case "20": chk_01.setChecked(true); chk_05.setChecked(true); str_1l = "1";
                    checkboxClick("5", chk_05); break;
                case "21": chk_02.setChecked(true); chk_03.setChecked(true); str_2m = "1";
                    checkboxClick("3", chk_03); break;
                case "22": chk_02.setChecked(true); chk_04.setChecked(true); str_2m = "1";
                    checkboxClick("4", chk_04); break;
                case "23": chk_02.setChecked(true); chk_05.setChecked(true); str_2m = "1";
                    checkboxClick("5", chk_05); break;
                case "24": chk_03.setChecked(true); chk_04.setChecked(true); str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "25": chk_03.setChecked(true); chk_05.setChecked(true); str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "26": chk_04.setChecked(true); chk_05.setChecked(true); str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "7": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    str_1l = "1"; str_2m = "1";
                    checkboxClick("3", chk_03); break;
                case "8": chk_01.setChecked(true); chk_02.setChecked(true); chk_04.setChecked(true);
                    str_1l = "1"; str_2m = "1";
                    checkboxClick("4", chk_04); break;
                case "9": chk_01.setChecked(true); chk_02.setChecked(true); chk_05.setChecked(true);
                    str_1l = "1"; str_2m = "1";
                    checkboxClick("5", chk_05); break;
                case "10": chk_01.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    str_1l = "1"; str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "11": chk_01.setChecked(true); chk_03.setChecked(true); chk_05.setChecked(true);
                    str_1l = "1"; str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "12": chk_01.setChecked(true); chk_04.setChecked(true); chk_05.setChecked(true);
                    str_1l = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "13": chk_02.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    str_2m = "1"; str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "14": chk_02.setChecked(true); chk_03.setChecked(true); chk_05.setChecked(true);
                    str_2m = "1"; str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "15": chk_02.setChecked(true); chk_04.setChecked(true); chk_05.setChecked(true);
                    str_2m = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "16": chk_03.setChecked(true); chk_04.setChecked(true); chk_05.setChecked(true);
                    str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "1": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    chk_04.setChecked(true); chk_05.setChecked(true); str_1l = "1"; str_2m = "1";
                    str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "2": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    chk_04.setChecked(true); str_1l = "1"; str_2m = "1"; str_3mi = "1";
                    checkboxClick("4", chk_04); break;
                case "3": chk_01.setChecked(true); chk_02.setChecked(true); chk_03.setChecked(true);
                    chk_05.setChecked(true); str_1l = "1"; str_2m = "1"; str_3mi = "1";
                    checkboxClick("5", chk_05); break;
                case "4": chk_01.setChecked(true); chk_02.setChecked(true); chk_04.setChecked(true);
                    chk_05.setChecked(true); str_1l = "1"; str_2m = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "5": chk_01.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    chk_05.setChecked(true); str_1l = "1"; str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "6": chk_02.setChecked(true); chk_03.setChecked(true); chk_04.setChecked(true);
                    chk_05.setChecked(true); str_2m = "1"; str_3mi = "1"; str_4j = "1";
                    checkboxClick("5", chk_05); break;
                case "33": chk_06.setChecked(true); checkboxClick("6", chk_06); break;
                case "34": chk_07.setChecked(true); checkboxClick("7", chk_07); break;
                case "32": chk_06.setChecked(true); chk_07.setChecked(true);  str_6s = "1";
                    checkboxClick("7", chk_07); break;
            }
        }
    }

    /**
     * Pulls the start and end times out of the stored hour text. The length of str_10 tells
     * whether the text has one parenthesised range or two, the same test cargarDias uses. Each
     * range is split on a literal hyphen and trimmed.
     */
    private void cargarHoras(String str_08, String str_10){
        if (str_10.length() > 2){
            // The lookbehind splits right after each ")" and keeps it. For example, "A (08:00 -
            // 10:00) B (09:00 - 11:00)" gives "A (08:00 - 10:00)" and " B (09:00 - 11:00)".
            String [] h1_h2 = str_08.split("(?<=\\))");

            String h1, h2;
            h1 = h1_h2[0];
            h2 = h1_h2[1];

            // The text between the first "(" and the next ")" is kept, so "A (08:00 - 10:00)"
            // becomes "08:00 - 10:00" and then the times "08:00" and "10:00".
            int istart1 = h1.indexOf("(");
            h1 = h1.substring(istart1 + 1, h1.indexOf(")" , istart1));

            int istart2 = h2.indexOf("(");
            h2 = h2.substring(istart2+ 1, h2.indexOf(")" , istart2));

            String [] ctr = h1.split("-");
            String hr02 = ctr[0].trim();
            String hr03 = ctr[1].trim();

            String [] ctr2 = h2.split("-");
            String hr04 = ctr2[0].trim();
            String hr05 = ctr2[1].trim();

            txt_03.setText(hr02);
            txt_04.setText(hr03);
            txt_05.setText(hr04);
            txt_06.setText(hr05);

            // All four time flags are set, because stored times count as chosen, just as the
            // stored dates do in cargardatosHorario06.
            str_i2 = "1"; str_f2 = "1"; str_i3 = "1"; str_f3 = "1";

        }else{
            int istart = str_08.indexOf("(");
            String hr = str_08.substring(istart + 1, str_08.indexOf(")" , istart));

            String [] ctr = hr.split("-");
            String hr02 = ctr[0].trim();
            String hr03 = ctr[1].trim();

            // A single code of 31 or less is a weekday code, so the times go to the weekday
            // labels. Codes 32 to 34 fill the weekend labels instead.
            if (Integer.parseInt(str_10) <= 31){
                txt_03.setText(hr02);
                txt_04.setText(hr03);
                str_i2 = "1";
                str_f2 = "1";
            }else{
                txt_05.setText(hr02);
                txt_06.setText(hr03);
                str_i3 = "1";
                str_f3 = "1";
            }
        }
    }
}
