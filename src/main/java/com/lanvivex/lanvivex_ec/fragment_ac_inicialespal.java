/*
 * Lets a user choose one of three types and one to four words plus an answer, then sends them to a
 * web service for checking. The first radio group (rdg_01) picks the type and shows its container.
 * The second (rdg_02) picks the word count, shows that many word fields and loads hints for that
 * type-and-count pair; each group records its choice in valor_rdb_1 or valor_rdb_2. Pressing
 * btn_01 validates the visible fields in order, checks connectivity, locks the inputs and passes
 * the values to comprobar_estado_datos, which joins them with "_m@m_" and sends them through
 * comprobar_estado or comprobar_estado_dj depending on nivel. The reply either unlocks the form
 * with a message, or reports acceptance to the host activity through pulsarButtonEsta, after which
 * imgbtn_01 returns the form to editing.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * All form state lives in fields, so the listeners created in onCreateView and the HTTP callbacks
 * read and write the same values. The radio choices are known to the rest of the code only through
 * valor_rdb_1 and valor_rdb_2, not by querying the groups again.
 */
public class fragment_ac_inicialespal extends Fragment {

    /**
     * The host activity, cast in onAttach and cleared in onDetach. It is non-null only while the
     * fragment is attached, which is why both HTTP callbacks return early when isAdded() is false
     * before they touch it.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * conexionWb holds the connectivity result read at each submission and decides whether a
     * request is sent. revisarconexion receives the result of the second check made when the first
     * one reports no connection.
     */
    boolean revisarconexion, conexionWb;

    /**
     * rdg_01 selects the type and rdg_02 the number of words. A submission disables all seven
     * radio buttons, and both the rejection reply and imgbtn_01 enable all seven again.
     */
    RadioGroup rdg_01, rdg_02;
    RadioButton rdbtn_a, rdbtn_b, rdbtn_c, rdbtn_01, rdbtn_02, rdbtn_03, rdbtn_04;
    /**
     * rltlyt_01 is made visible when rdg_01 gets a recognised choice, and rltlyt_02 when rdg_02
     * does; neither is hidden again by this code.
     */
    RelativeLayout rltlyt_01, rltlyt_02;
    /**
     * After a type is chosen exactly one of these is visible: contenedor_a for "1", contenedor_b
     * for "2", contenedor_c for "3".
     */
    View contenedor_a, contenedor_b, contenedor_c;
    /**
     * Each pair txt_0N and txt_0N_1 is shown and hidden together with edt_0N by the rdg_02
     * listener. txt_reps carries both validation messages and the server's rejection message.
     */
    TextView txt_02, txt_02_1, txt_03, txt_03_1, txt_04, txt_04_1, txt_reps;
    /**
     * edt_01 to edt_04 hold up to four words and edt_05 the answer. On submit only edt_05 and the
     * first valor_rdb_2 word fields are read.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05;
    Button btn_01;
    /**
     * img_01 marks a rejected submission and img_02 an accepted one; each reply shows one and
     * hides the other, and the reset hides both.
     */
    ImageView img_01, img_02;
    /**
     * Made visible only when the server accepts a submission; pressing it is the way back to an
     * editable form.
     */
    ImageButton imgbtn_01;

    /**
     * valor_rdb_1 and valor_rdb_2 start as empty strings rather than null, so calling isEmpty on
     * them cannot throw before any choice is made. The other strings come from the argument bundle
     * and stay null if it is absent; clave is rebuilt on every submission.
     */
    String valor_rdb_1 = "", valor_rdb_2 = "", materia, tema, subtema, alumno, documento, jefe, nivel, clave;

    /**
     * Input data arrives through getArguments rather than constructor parameters, because the
     * framework recreates fragments through this no-argument constructor.
     */
    public fragment_ac_inicialespal() {
        // Required empty public constructor
    }

    /**
     * Binds every view, copies the argument strings into fields and installs four listeners:
     * rdg_01, rdg_02, btn_01 and imgbtn_01. No network work happens here; requests start only from
     * the btn_01 handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ac_inicialespal, container, false);


        // The containers that the rdg_01 listener switches between, one per type.
        contenedor_a = view.findViewById(R.id.ac_iniciales_00_lyt_01_08);
        contenedor_b = view.findViewById(R.id.ac_iniciales_00_lyt_02_09);
        contenedor_c = view.findViewById(R.id.ac_iniciales_00_lyt_03_10);

        btn_01 = view.findViewById(R.id.ac_inicialespal_00_btn_01_39);

        // The text is read only when btn_01 is pressed, so whatever the fields hold at that moment
        // is what gets validated and sent.
        edt_01 = view.findViewById(R.id.ac_inicialespal_00_edttxt_01_22);
        edt_02 = view.findViewById(R.id.ac_inicialespal_00_edttxt_02_29);
        edt_03 = view.findViewById(R.id.ac_inicialespal_00_edttxt_03_25);
        edt_04 = view.findViewById(R.id.ac_inicialespal_00_edttxt_04_32);
        edt_05 = view.findViewById(R.id.ac_inicialespal_00_edttxt_05_36);

        img_01 = view.findViewById(R.id.ac_inicialespal_00_img_01_38);
        img_02 = view.findViewById(R.id.ac_inicialespal_00_img_02_40);

        imgbtn_01 = view.findViewById(R.id.ac_inicialespal_00_imgbtn_01_41);

        rdg_01 = view.findViewById(R.id.ac_inicialespal_00_rdg_01_02);
        rdg_02 = view.findViewById(R.id.ac_inicialespal_00_rdg_02_12);

        rdbtn_a = view.findViewById(R.id.ac_inicialespal_00_rdbtn_01_03);
        rdbtn_b = view.findViewById(R.id.ac_inicialespal_00_rdbtn_02_04);
        rdbtn_c = view.findViewById(R.id.ac_inicialespal_00_rdbtn_03_05);
        rdbtn_01 = view.findViewById(R.id.ac_inicialespal_00_rdbtn_04_13);
        rdbtn_02 = view.findViewById(R.id.ac_inicialespal_00_rdbtn_05_14);
        rdbtn_03 = view.findViewById(R.id.ac_inicialespal_00_rdbtn_06_15);
        rdbtn_04 = view.findViewById(R.id.ac_inicialespal_00_rdbtn_07_16);

        rltlyt_01 = view.findViewById(R.id.ac_inicialespal_00_rltlyt_02_06);
        rltlyt_02 = view.findViewById(R.id.ac_inicialespal_00_rltlyt_04_17);

        // Labels for word fields two to four, toggled together with their fields when the word
        // count changes.
        txt_02 = view.findViewById(R.id.ac_inicialespal_00_txt_05_27);
        txt_02_1 = view.findViewById(R.id.ac_inicialespal_01_txt_06_28);
        txt_03 = view.findViewById(R.id.ac_inicialespal_00_txt_07_23);
        txt_03_1 = view.findViewById(R.id.ac_inicialespal_01_txt_08_24);
        txt_04 = view.findViewById(R.id.ac_inicialespal_00_txt_09_30);
        txt_04_1 = view.findViewById(R.id.ac_inicialespal_01_txt_10_31);
        txt_reps = view.findViewById(R.id.ac_inicialespal_00_txt_13_37);

        // The bundle supplies the subject, topic, subtopic, identities and level used to build
        // every request. Without it these fields stay null. A null field is concatenated as the
        // text "null", so with materia "M", tema null and subtema "S", clave becomes "MnullS".
        Bundle datos_materia = this.getArguments();
        if (datos_materia != null) {
            materia = datos_materia.getString("str_mat");
            tema = datos_materia.getString("str_tem");
            subtema = datos_materia.getString("str_subtem");
            alumno = datos_materia.getString("str_alum");
            documento = datos_materia.getString("str_doc");
            jefe = datos_materia.getString("str_jef");
            nivel = datos_materia.getString("str_niv");
        }

        // The branch is picked by calling isChecked on each button rather than from checkedId.
        // When no button is checked, as after clearCheck, no branch runs and valor_rdb_1 keeps its
        // previous value.
        rdg_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rdbtn_a.isChecked()){

                    rltlyt_01.setVisibility(View.VISIBLE);

                    contenedor_a.setVisibility(View.VISIBLE);
                    contenedor_b.setVisibility(View.GONE);
                    contenedor_c.setVisibility(View.GONE);
                    // Type code that the rdg_02 listener reads to choose hints and that btn_01
                    // passes into the request. rdbtn_a, rdbtn_b and rdbtn_c map to "1", "2" and
                    // "3".
                    valor_rdb_1 = "1";
                }
                else if (rdbtn_b.isChecked()){

                    rltlyt_01.setVisibility(View.VISIBLE);

                    contenedor_a.setVisibility(View.GONE);
                    contenedor_b.setVisibility(View.VISIBLE);
                    contenedor_c.setVisibility(View.GONE);
                    valor_rdb_1 = "2";
                }
                else if (rdbtn_c.isChecked()){

                    rltlyt_01.setVisibility(View.VISIBLE);

                    contenedor_a.setVisibility(View.GONE);
                    contenedor_b.setVisibility(View.GONE);
                    contenedor_c.setVisibility(View.VISIBLE);
                    valor_rdb_1 = "3";
                }
            }
        });

        // Each branch shows the word fields up to the chosen count, hides the rest, then loads
        // hints for the current type. The hints depend on valor_rdb_1 at the moment this group
        // changes, so choosing a type after the count leaves the hints as they were.
        rdg_02.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rdbtn_01.isChecked()){

                    rltlyt_02.setVisibility(View.VISIBLE);

                    // With one word only edt_01 and edt_05 remain, and edt_02 to edt_04 and their
                    // labels are hidden.
                    edt_02.setVisibility(View.GONE);
                    txt_02.setVisibility(View.GONE);
                    txt_02_1.setVisibility(View.GONE);
                    edt_03.setVisibility(View.GONE);
                    txt_03.setVisibility(View.GONE);
                    txt_03_1.setVisibility(View.GONE);
                    edt_04.setVisibility(View.GONE);
                    txt_04.setVisibility(View.GONE);
                    txt_04_1.setVisibility(View.GONE);

                    // If no type has been chosen yet, valor_rdb_1 is empty and none of the three
                    // hint branches runs.
                    if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("1"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_1a_1));
                        edt_05.setHint(getResources().getString(R.string.inciales_1a_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("2"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_1b_1));
                        edt_05.setHint(getResources().getString(R.string.inciales_1b_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("3"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_1c_1));
                        edt_05.setHint(getResources().getString(R.string.inciales_1c_reps));
                    }

                    // Word count read by btn_01. Values "1" to "4" equal the number of word fields
                    // that must be filled before a request is sent.
                    valor_rdb_2 = "1";
                }
                else if (rdbtn_02.isChecked()){

                    rltlyt_02.setVisibility(View.VISIBLE);

                    // Two words: edt_02 and its labels become visible, while edt_03 and edt_04
                    // stay hidden.
                    edt_02.setVisibility(View.VISIBLE);
                    txt_02.setVisibility(View.VISIBLE);
                    txt_02_1.setVisibility(View.VISIBLE);
                    edt_03.setVisibility(View.GONE);
                    txt_03.setVisibility(View.GONE);
                    txt_03_1.setVisibility(View.GONE);
                    edt_04.setVisibility(View.GONE);
                    txt_04.setVisibility(View.GONE);
                    txt_04_1.setVisibility(View.GONE);

                    if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("1"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_2a_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_2a_2));
                        edt_05.setHint(getResources().getString(R.string.inciales_2a_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("2"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_2b_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_2b_2));
                        edt_05.setHint(getResources().getString(R.string.inciales_2b_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("3"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_2c_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_2c_2));
                        edt_05.setHint(getResources().getString(R.string.inciales_2c_reps));
                    }
                    valor_rdb_2 = "2";
                }
                else if (rdbtn_03.isChecked()){

                    rltlyt_02.setVisibility(View.VISIBLE);

                    edt_02.setVisibility(View.VISIBLE);
                    txt_02.setVisibility(View.VISIBLE);
                    txt_02_1.setVisibility(View.VISIBLE);
                    // Three words: edt_02 and edt_03 are visible and only edt_04 is hidden.
                    edt_03.setVisibility(View.VISIBLE);
                    txt_03.setVisibility(View.VISIBLE);
                    txt_03_1.setVisibility(View.VISIBLE);
                    edt_04.setVisibility(View.GONE);
                    txt_04.setVisibility(View.GONE);
                    txt_04_1.setVisibility(View.GONE);

                    if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("1"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_3a_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_3a_2));
                        edt_03.setHint(getResources().getString(R.string.inciales_3a_3));
                        edt_05.setHint(getResources().getString(R.string.inciales_3a_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("2"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_3b_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_3b_2));
                        edt_03.setHint(getResources().getString(R.string.inciales_3b_3));
                        edt_05.setHint(getResources().getString(R.string.inciales_3b_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("3"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_3c_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_3c_2));
                        edt_03.setHint(getResources().getString(R.string.inciales_3c_3));
                        edt_05.setHint(getResources().getString(R.string.inciales_3c_reps));
                    }

                    valor_rdb_2 = "3";
                }
                else if (rdbtn_04.isChecked()){

                    rltlyt_02.setVisibility(View.VISIBLE);

                    edt_02.setVisibility(View.VISIBLE);
                    txt_02.setVisibility(View.VISIBLE);
                    txt_02_1.setVisibility(View.VISIBLE);
                    edt_03.setVisibility(View.VISIBLE);
                    txt_03.setVisibility(View.VISIBLE);
                    txt_03_1.setVisibility(View.VISIBLE);
                    // Four words: all word fields and their labels are visible.
                    edt_04.setVisibility(View.VISIBLE);
                    txt_04.setVisibility(View.VISIBLE);
                    txt_04_1.setVisibility(View.VISIBLE);

                    if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("1"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_4a_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_4a_2));
                        edt_03.setHint(getResources().getString(R.string.inciales_4a_3));
                        edt_04.setHint(getResources().getString(R.string.inciales_4a_4));
                        edt_05.setHint(getResources().getString(R.string.inciales_4a_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("2"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_4b_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_4b_2));
                        edt_03.setHint(getResources().getString(R.string.inciales_4b_3));
                        edt_04.setHint(getResources().getString(R.string.inciales_4b_4));
                        edt_05.setHint(getResources().getString(R.string.inciales_4b_reps));
                    }
                    else if ((!valor_rdb_1.isEmpty()) && (valor_rdb_1.equals("3"))) {

                        edt_01.setHint(getResources().getString(R.string.inciales_4c_1));
                        edt_02.setHint(getResources().getString(R.string.inciales_4c_2));
                        edt_03.setHint(getResources().getString(R.string.inciales_4c_3));
                        edt_04.setHint(getResources().getString(R.string.inciales_4c_4));
                        edt_05.setHint(getResources().getString(R.string.inciales_4c_reps));
                    }

                    valor_rdb_2 = "4";
                }
            }
        });

        // Checks both choices, validates the visible fields and starts the request. The four count
        // branches differ only in how many word fields they read, check and disable.
        btn_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A type must be chosen first; otherwise only the t_fragment_ac_inicialespal_01
                // toast is shown.
                if ( (!valor_rdb_1.isEmpty()) && ((valor_rdb_1.equals("1")) || (valor_rdb_1.equals("2")) || (valor_rdb_1.equals("3"))) ){

                    // One word: only edt_01 and edt_05 are read.
                    if ( (!valor_rdb_2.isEmpty()) && (valor_rdb_2.equals("1")) ){

                        String str_1 = edt_01.getText().toString();
                        String str_5 = edt_05.getText().toString();

                        // Fields are checked in order and only the first empty one is reported.
                        // Its message goes to txt_reps, and its hint is replaced by the generic
                        // word or answer hint, which overwrites the type-specific hint set by
                        // rdg_02.
                        if (str_1.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                            edt_01.setHint(getResources().getString(R.string.palabra_uno));
                        }
                        else if (str_5.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                            edt_05.setHint(getResources().getString(R.string.respuesta));
                        }
                        else {
                            // getContext() returns null once the fragment is detached, and in that
                            // case the click has no effect.
                            if (getContext() != null) {

                                // The dialog is created before the connectivity check, so both
                                // outcomes deal with it: the request callbacks dismiss it, and the
                                // offline branch dismisses it at once.
                                final AlertDialog progres = CargandoDatos.cargandoDatos(getContext());
                                conexionWb = Conexion.conexionWebWifiMobile(getContext());

                                if (conexionWb) {

                                    // The button is disabled before the request so that a second
                                    // tap cannot send a duplicate while the first is pending.
                                    btn_01.setEnabled(false);
                                    btn_01.setText(getResources().getString(R.string.procesando_informacion));

                                    // Arguments are the type code, the count code, the answer,
                                    // then four word slots. Unused slots get empty strings, and
                                    // comprobar_estado_datos joins only as many words as the count
                                    // code requires.
                                    comprobar_estado_datos(valor_rdb_1, valor_rdb_2, str_5, str_1, "", "", "", progres);

                                    // The asynchronous reply is handled after this click handler
                                    // returns, so disabling the inputs here still happens before
                                    // any response updates the form.
                                    edt_01.setEnabled(false);
                                    edt_05.setEnabled(false);

                                    rdbtn_a.setEnabled(false);
                                    rdbtn_b.setEnabled(false);
                                    rdbtn_c.setEnabled(false);
                                    rdbtn_01.setEnabled(false);
                                    rdbtn_02.setEnabled(false);
                                    rdbtn_03.setEnabled(false);
                                    rdbtn_04.setEnabled(false);
                                }
                                else {

                                    // Offline: no request is sent and the inputs stay enabled; the
                                    // result of ConexionComprobar's second check goes to
                                    // revisarconexion.
                                    progres.dismiss();
                                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                }
                            }
                        }
                    }
                    else if ( (!valor_rdb_2.isEmpty()) && (valor_rdb_2.equals("2")) ){

                        String str_1 = edt_01.getText().toString();
                        String str_2 = edt_02.getText().toString();
                        String str_5 = edt_05.getText().toString();

                        if (str_1.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                            edt_01.setHint(getResources().getString(R.string.palabra_uno));
                        }
                        else if (str_2.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                            edt_02.setHint(getResources().getString(R.string.palabra_dos));
                        }
                        else if (str_5.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                            edt_05.setHint(getResources().getString(R.string.respuesta));
                        }
                        else {
                            if (getContext() != null) {

                                final AlertDialog progres = CargandoDatos.cargandoDatos(getContext());
                                conexionWb = Conexion.conexionWebWifiMobile(getContext());

                                if (conexionWb) {

                                    btn_01.setEnabled(false);
                                    btn_01.setText(getResources().getString(R.string.procesando_informacion));

                                    comprobar_estado_datos(valor_rdb_1, valor_rdb_2, str_5, str_1, str_2, "", "", progres);

                                    edt_01.setEnabled(false);
                                    edt_02.setEnabled(false);
                                    edt_05.setEnabled(false);

                                    rdbtn_a.setEnabled(false);
                                    rdbtn_b.setEnabled(false);
                                    rdbtn_c.setEnabled(false);
                                    rdbtn_01.setEnabled(false);
                                    rdbtn_02.setEnabled(false);
                                    rdbtn_03.setEnabled(false);
                                    rdbtn_04.setEnabled(false);
                                }
                                else {

                                    progres.dismiss();
                                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                }
                            }
                        }
                    }
                    else if ( (!valor_rdb_2.isEmpty()) && (valor_rdb_2.equals("3")) ){

                        String str_1 = edt_01.getText().toString();
                        String str_2 = edt_02.getText().toString();
                        String str_3 = edt_03.getText().toString();
                        String str_5 = edt_05.getText().toString();

                        if (str_1.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                            edt_01.setHint(getResources().getString(R.string.palabra_uno));
                        }
                        else if (str_2.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                            edt_02.setHint(getResources().getString(R.string.palabra_dos));
                        }
                        else if (str_3.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                            edt_03.setHint(getResources().getString(R.string.palabra_tres));
                        }
                        else if (str_5.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                            edt_05.setHint(getResources().getString(R.string.respuesta));
                        }
                        else {
                            if (getContext() != null) {

                                final AlertDialog progres = CargandoDatos.cargandoDatos(getContext());
                                conexionWb = Conexion.conexionWebWifiMobile(getContext());

                                if (conexionWb) {

                                    btn_01.setEnabled(false);
                                    btn_01.setText(getResources().getString(R.string.procesando_informacion));

                                    comprobar_estado_datos(valor_rdb_1, valor_rdb_2, str_5, str_1, str_2, str_3, "", progres);

                                    edt_01.setEnabled(false);
                                    edt_02.setEnabled(false);
                                    edt_03.setEnabled(false);
                                    edt_05.setEnabled(false);

                                    rdbtn_a.setEnabled(false);
                                    rdbtn_b.setEnabled(false);
                                    rdbtn_c.setEnabled(false);
                                    rdbtn_01.setEnabled(false);
                                    rdbtn_02.setEnabled(false);
                                    rdbtn_03.setEnabled(false);
                                    rdbtn_04.setEnabled(false);
                                }
                                else {

                                    progres.dismiss();
                                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                }
                            }
                        }
                    }
                    else if ( (!valor_rdb_2.isEmpty()) && (valor_rdb_2.equals("4")) ){

                        String str_1 = edt_01.getText().toString();
                        String str_2 = edt_02.getText().toString();
                        String str_3 = edt_03.getText().toString();
                        String str_4 = edt_04.getText().toString();
                        String str_5 = edt_05.getText().toString();

                        if (str_1.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                            edt_01.setHint(getResources().getString(R.string.palabra_uno));
                        }
                        else if (str_2.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                            edt_02.setHint(getResources().getString(R.string.palabra_dos));
                        }
                        else if (str_3.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                            edt_03.setHint(getResources().getString(R.string.palabra_tres));
                        }
                        else if (str_4.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                            edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
                        }
                        else if (str_5.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                            edt_05.setHint(getResources().getString(R.string.respuesta));
                        }
                        else {
                            if (getContext() != null) {

                                final AlertDialog progres = CargandoDatos.cargandoDatos(getContext());
                                conexionWb = Conexion.conexionWebWifiMobile(getContext());

                                if (conexionWb) {

                                    btn_01.setEnabled(false);
                                    btn_01.setText(getResources().getString(R.string.procesando_informacion));

                                    comprobar_estado_datos(valor_rdb_1, valor_rdb_2, str_5, str_1, str_2, str_3, str_4, progres);

                                    edt_01.setEnabled(false);
                                    edt_02.setEnabled(false);
                                    edt_03.setEnabled(false);
                                    edt_04.setEnabled(false);
                                    edt_05.setEnabled(false);

                                    rdbtn_a.setEnabled(false);
                                    rdbtn_b.setEnabled(false);
                                    rdbtn_c.setEnabled(false);
                                    rdbtn_01.setEnabled(false);
                                    rdbtn_02.setEnabled(false);
                                    rdbtn_03.setEnabled(false);
                                    rdbtn_04.setEnabled(false);
                                }
                                else {

                                    progres.dismiss();
                                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                }
                            }
                        }
                    }
                    else {

                        // Reached when a type is chosen but valor_rdb_2 is still empty because no
                        // count has been picked; only a toast is shown.
                        Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_02), Toast.LENGTH_SHORT).show();
                    }
                }
                else {

                    Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_ac_inicialespal_01), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Returns the form to editing after an accepted submission. It hides itself and both
        // result images, restores the button background and label, enables every field and radio
        // button, and sends the host the same "0","0","0" triple used for a rejection. Typed text
        // and radio selections stay as they were.
        imgbtn_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgbtn_01.setVisibility(View.GONE);

                btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

                img_01.setVisibility(View.GONE);
                img_02.setVisibility(View.GONE);

                btn_01.setEnabled(true);
                edt_01.setEnabled(true);
                edt_02.setEnabled(true);
                edt_03.setEnabled(true);
                edt_04.setEnabled(true);
                edt_05.setEnabled(true);

                rdbtn_a.setEnabled(true);
                rdbtn_b.setEnabled(true);
                rdbtn_c.setEnabled(true);
                rdbtn_01.setEnabled(true);
                rdbtn_02.setEnabled(true);
                rdbtn_03.setEnabled(true);
                rdbtn_04.setEnabled(true);

                // The fragment is attached while its views receive clicks, and onAttach guarantees
                // mListener is set.
                mListener.pulsarButtonEsta("0", "0", "0");
            }
        });

        return view;
    }

    //Saber si el valor de la respuesta a introducir en la base de datos es correcta o inscorrecta y con más asignaciones de parámetros
    public void comprobar_estado_datos(final String str_1, String str_2, final String edt_5, final String str_3, String str_4, String str_5, String str_6, final AlertDialog pro){

        // Inside this method str_1 is the type code, str_2 the count code, edt_5 the answer and
        // str_3 to str_6 words one to four, unlike the button handler's locals of the same names.
        // clave joins materia, tema and subtema. nmrd starts with "2" and a level-specific
        // identity, and dts joins type, count, answer and the first N words with "_m@m_". nivel
        // must be non-null, because a String switch on null throws NullPointerException; values
        // other than "2", "3" or "4" send nothing.
        switch (nivel){

            // Level "2": the identity segment is jefe followed by nivel, and the request goes to
            // the dj endpoint.
            case "2":

                switch (str_2){

                    case "1":

                        // Example for one word with materia "M", tema "T", subtema "S", jefe "J",
                        // type "1", answer "R" and word "A": clave is "MTS", nmrd is
                        // "2_m@m_J_m@m_2" and dts is "1_m@m_1_m@m_R_m@m_A".
                        clave = materia + tema + subtema;
                        String str_nvl_01 = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        String str_nvl_02 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3;
                        comprobar_estado_dj(clave, str_nvl_01, str_nvl_02, edt_5, pro);
                        break;

                    case "2":

                        clave = materia + tema + subtema;
                        String str_nvl_01_1 = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        // Each extra word appends one segment. With type "3", answer "R" and words
                        // "A" and "B", dts is "3_m@m_2_m@m_R_m@m_A_m@m_B".
                        String str_nvl_01_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4;
                        comprobar_estado_dj(clave, str_nvl_01_1, str_nvl_01_2, edt_5, pro);
                        break;

                    case "3":

                        clave = materia + tema + subtema;
                        String str_nvl_02_1 = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        String str_nvl_02_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5;
                        comprobar_estado_dj(clave, str_nvl_02_1, str_nvl_02_2, edt_5, pro);
                        break;

                    case "4":

                        clave = materia + tema + subtema;
                        String str_nvl_03_1 = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        // With four words dts has seven segments. The count code in the second
                        // segment always equals the number of word segments after the answer.
                        String str_nvl_03_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6;
                        comprobar_estado_dj(clave, str_nvl_03_1, str_nvl_03_2, edt_5, pro);
                        break;
                }
                // Ends the outer case; without it level "2" would fall through into level "3" and
                // send a second request.
                break;

            // Level "3" matches level "2", including the dj endpoint, except that the identity
            // segment is documento instead of jefe.
            case "3":

                switch (str_2){

                    case "1":

                        clave = materia + tema + subtema;
                        // With documento "D", nmrd is "2_m@m_D_m@m_3".
                        String str_nvl_01 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String str_nvl_02 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3;
                        comprobar_estado_dj(clave, str_nvl_01, str_nvl_02, edt_5, pro);
                        break;

                    case "2":

                        clave = materia + tema + subtema;
                        String str_nvl_01_1 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String str_nvl_01_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4;
                        comprobar_estado_dj(clave, str_nvl_01_1, str_nvl_01_2, edt_5, pro);
                        break;

                    case "3":

                        clave = materia + tema + subtema;
                        String str_nvl_02_1 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String str_nvl_02_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5;
                        comprobar_estado_dj(clave, str_nvl_02_1, str_nvl_02_2, edt_5, pro);
                        break;

                    case "4":

                        clave = materia + tema + subtema;
                        String str_nvl_03_1 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String str_nvl_03_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6;
                        comprobar_estado_dj(clave, str_nvl_03_1, str_nvl_03_2, edt_5, pro);
                        break;
                }
                break;

            // Level "4": the identity segment lists alumno, documento and materia with no nivel,
            // and the request goes to comprobar_estado instead of the dj endpoint.
            case "4":

                switch (str_2){

                    case "1":

                        clave = materia + tema + subtema;
                        // With alumno "U", documento "D" and materia "M", nmrd is
                        // "2_m@m_U_m@m_D_m@m_M".
                        String str_nvl_01 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String str_nvl_02 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3;
                        comprobar_estado(clave, str_nvl_01, str_nvl_02, edt_5, pro);
                        break;

                    case "2":

                        clave = materia + tema + subtema;
                        String str_nvl_01_1 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String str_nvl_01_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4;
                        comprobar_estado(clave, str_nvl_01_1, str_nvl_01_2, edt_5, pro);
                        break;

                    case "3":

                        clave = materia + tema + subtema;
                        String str_nvl_02_1 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String str_nvl_02_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5;
                        comprobar_estado(clave, str_nvl_02_1, str_nvl_02_2, edt_5, pro);
                        break;

                    case "4":

                        clave = materia + tema + subtema;
                        String str_nvl_03_1 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String str_nvl_03_2 = str_1 + "_m@m_" + str_2 + "_m@m_" + edt_5 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6;
                        comprobar_estado(clave, str_nvl_03_1, str_nvl_03_2, edt_5, pro);
                        break;
                }
                break;
        }
    }

    //Saber si el valor de la respuesta a introducir en la base de datos es correcta o inscorrecta
    public void comprobar_estado(String str_clave, String str_niv, final String str_dts, final String str_resp, final AlertDialog pro){

        // Sends a GET with cmprbr, nmrd and dts to the URL from Web_pagina.pgn_compprobar_pregunt,
        // then applies the reply to the form. str_resp, the answer text, is used only on
        // acceptance, where it goes to the host together with str_dts. pro is dismissed on a 200
        // reply and on failure.
        String direccion_url = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("cmprbr",str_clave); // Clave que se comprobará
        params.put("nmrd",str_niv); // Nivel con el id del alumno y el número de documento del profesor
        params.put("dts",str_dts); // Valores de los datos escritos por el alumno o profesor o jefe de departamento

        // For a GET, RequestParams places the three values in the query string.
        client.get(direccion_url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int iStatusCode, Header[] headers, String Datos) {
                // The reply can arrive after the fragment has been detached. getResources() would
                // then throw IllegalStateException and mListener would be null, so the callback
                // stops here.
                if (!isAdded()) return;

                // Only status 200 updates the form and dismisses the dialog.
                if (iStatusCode == 200){

                    // Any body other than exactly "0" counts as a rejection, including "0" with
                    // trailing whitespace. The ejercicio_existe message, the red background and
                    // img_01 mark it, the inputs are unlocked for editing, and the host receives
                    // "0","0","0".
                    if (!Datos.equals("0")) {

                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));

                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);
                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);

                        rdbtn_a.setEnabled(true);
                        rdbtn_b.setEnabled(true);
                        rdbtn_c.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");
                    }
                    else {

                        // A body of exactly "0" is acceptance. The button stays disabled with the
                        // ejercicio_aceptado label, img_02 is shown, the host receives the joined
                        // data, the answer and "1", and imgbtn_01 appears.
                        txt_reps.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(str_dts, str_resp, "1");

                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    // Reached after both branches, so a 200 reply always closes the dialog.
                    pro.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;

                // On failure the dialog is closed, the button label is restored and the button
                // re-enabled, then a toast suggests trying again.
                pro.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Saber si el valor de la respuesta a introducir en la base de datos es correcta o inscorrecta si se trata de una dejar justificada
    public void comprobar_estado_dj(String str_clave, String str_niv, final String str_dts, final String str_resp, final AlertDialog pro){

        // Request and reply handling are identical to comprobar_estado, but the URL comes from
        // Web_pagina.pgn_compprobar_pregunt_dj. It serves levels "2" and "3", whose nmrd carries
        // jefe or documento followed by nivel.
        String direccion_url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        params.put("cmprbr",str_clave); // Clave que se comprobará
        params.put("nmrd",str_niv); // Nivel con el número de jefe de departamento o el número de documento
        params.put("dts",str_dts); // Valores de los datos escritos por el profesor y jefe de departamento o por el jefe de departamento

        client.get(direccion_url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int iStatusCode, Header[] headers, String Datos) {
                // Same detach guard as in comprobar_estado: resources and mListener are
                // unavailable once the fragment is no longer added.
                if (!isAdded()) return;

                if (iStatusCode == 200){

                    // Any body other than exactly "0" is treated as a rejection and unlocks the
                    // form with the ejercicio_existe message.
                    if (!Datos.equals("0")) {

                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));

                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);
                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);

                        rdbtn_a.setEnabled(true);
                        rdbtn_b.setEnabled(true);
                        rdbtn_c.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");
                    }
                    else {

                        // A body of exactly "0" is acceptance; the button stays disabled until
                        // imgbtn_01 is pressed.
                        txt_reps.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(str_dts, str_resp, "1");

                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    pro.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;

                // Failure closes the dialog and re-enables the button so the user can submit
                // again.
                pro.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host. The null check covers calls made after onDetach, when mListener
     * has been cleared.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException at once if the host does not implement
        // OnFragmentInteractionListener, so later calls may assume a host exists while the
        // fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the detached activity and makes
        // onButtonPressed ignore later calls.
        mListener = null;
    }

    /**
     * Callbacks the host activity must implement for onAttach to succeed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);

        /**
         * Receives the joined data string, the answer text and "1" when the server accepts a
         * submission, and "0" for all three values after a rejection or when imgbtn_01 resets the
         * form.
         */
        void pulsarButtonEsta(String str_r_01, String str_r_02, String str_r_03);
    }
}
