/*
 * A fragment in which the user picks four, five or six words with a radio group, types them into
 * that many fields, and sends them to a server to be checked. The radio listener sets valor_rdb
 * and shows the matching fields. The submit button finds the first empty field, or else joins the
 * words, checks connectivity, locks the form and hands everything to comprobar_estado_datos. That
 * method uses the str_niv argument to build the request ids and to choose one of two endpoints.
 * Both response handlers either unlock the form and report rejection, or mark the words accepted
 * and pass them to the host through OnFragmentInteractionListener.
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
 * Holds its form state in fields that several callbacks share. Those callbacks are the radio
 * listener, the two button listeners and the asynchronous HTTP handlers, and all of them run on
 * the main thread.
 */
public class fragment_ac_ordpal_noord extends Fragment {

    /**
     * Submit button. Its text and background also show the request state: processing while a
     * request is out, accepted after a "0" reply, and back to the check label after a rejection, a
     * failure or a reset.
     */
    Button btn_01;

    /*
     * 0 = EditText
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06;

    /*
     * 0 = ImageView
     */
    ImageView img_01, img_02;

    /*
     * 0 = TextView
     */
    TextView txt_05, txt_06, txt_reps;

    /*
     * 0 = RelativeLayout
     */
    RelativeLayout rltlyt_01;

    /*
     * 0 = Variable tipo String
     */
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07;
    /**
     * Gets the same str_01 + str_02 + str_03 concatenation that comprobar_estado_datos sends as
     * cmprbr, so after a submit it holds the last value sent.
     */
    String str_08;
    /**
     * Starts empty, and the radio listener sets it to "4", "5" or "6", the number of word fields
     * in use. While it is still empty, the submit button only shows a toast.
     */
    String valor_rdb = "";

    /*
     * 0 = RadioGroup
     */
    RadioGroup rdg_01;

    /*
     * 0 = RadioButton
     */
    RadioButton rdbtn_04, rdbtn_05, rdbtn_06;

    /*
     * 0 = Boleano (boolean)
     */
    boolean revisarconexion, conexionWb;

    /*
     * 0 = ImageButton
     */
    ImageButton imgbtn_01;

    /**
     * Fragments are rebuilt by the framework through a public no-argument constructor, so the data
     * comes in as arguments and not as constructor parameters.
     */
    public fragment_ac_ordpal_noord() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null whenever isAdded() is true. Every
     * callback that calls it runs after that check or from a click on a live view.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Inflates the layout, binds every view to a field, copies the arguments, and then registers
     * the three listeners that drive the rest of the class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ac_ordpal_noord, container, false);

        /*
         * Funciones EditText, TextView, Button, ImageView, RadioGroup,
         * RadioButton, RelativeLayout
         */
        btn_01 = view.findViewById(R.id.ac_ordpal_noord_00_btn_01_23);
        edt_01 = view.findViewById(R.id.ac_ordpal_noord_00_edttxt_01_09);
        edt_02 = view.findViewById(R.id.ac_ordpal_noord_00_edttxt_02_11);
        edt_03 = view.findViewById(R.id.ac_ordpal_noord_00_edttxt_03_13);
        edt_04 = view.findViewById(R.id.ac_ordpal_noord_00_edttxt_04_15);
        edt_05 = view.findViewById(R.id.ac_ordpal_noord_00_edttxt_05_17);
        edt_06 = view.findViewById(R.id.ac_ordpal_noord_00_edttxt_06_19);
        img_01 = view.findViewById(R.id.ac_ordpal_noord_00_img_01_22);
        img_02 = view.findViewById(R.id.ac_ordpal_noord_00_img_02_24);
        imgbtn_01 = view.findViewById(R.id.ac_ordpal_noord_00_imgbtn_01_25);
        rdg_01 = view.findViewById(R.id.ac_ordpal_noord_00_rdg_01_02);
        rdbtn_04 = view.findViewById(R.id.ac_ordpal_noord_00_rdbtn_01_03);
        rdbtn_05 = view.findViewById(R.id.ac_ordpal_noord_00_rdbtn_02_04);
        rdbtn_06 = view.findViewById(R.id.ac_ordpal_noord_00_rdbtn_03_05);
        rltlyt_01 = view.findViewById(R.id.ac_ordpal_noord_00_rltlyt_02_06);
        txt_05 = view.findViewById(R.id.ac_ordpal_noord_00_txt_06_15);
        txt_06 = view.findViewById(R.id.ac_ordpal_noord_00_txt_07_17);
        txt_reps = view.findViewById(R.id.ac_ordpal_noord_00_txt_08_20);

        // If no arguments were passed, str_01 to str_07 stay null, and they are read later when
        // comprobar_estado_datos builds its request values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            str_01 = bundle.getString("str_mat");
            str_02 = bundle.getString("str_tem");
            str_03 = bundle.getString("str_subtem");
            str_04 = bundle.getString("str_alum");
            str_05 = bundle.getString("str_doc");
            str_06 = bundle.getString("str_jef");
            str_07 = bundle.getString("str_niv");
        }

        // The radio IDs are not used; each branch tests isChecked() on the three buttons in order.
        // Each branch shows the input panel, loads the hint set for that word count and hides the
        // fields beyond the count, so leftover fields never look like required input.
        rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
            if (rdbtn_04.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.noordpal_palabra_1_1));
                edt_02.setHint(getResources().getString(R.string.noordpal_palabra_1_2));
                edt_03.setHint(getResources().getString(R.string.noordpal_palabra_1_3));
                edt_04.setHint(getResources().getString(R.string.noordpal_palabra_1_4));
                edt_05.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                txt_06.setVisibility(View.GONE);
                // The submit handler reads this value to decide how many fields to read, check and
                // send.
                valor_rdb = "4";
            } else if (rdbtn_05.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.noordpal_palabra_2_1));
                edt_02.setHint(getResources().getString(R.string.noordpal_palabra_2_2));
                edt_03.setHint(getResources().getString(R.string.noordpal_palabra_2_3));
                edt_04.setHint(getResources().getString(R.string.noordpal_palabra_2_4));
                edt_05.setHint(getResources().getString(R.string.noordpal_palabra_2_5));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.GONE);
                txt_06.setVisibility(View.GONE);
                valor_rdb = "5";
            } else if (rdbtn_06.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.noordpal_palabra_3_1));
                edt_02.setHint(getResources().getString(R.string.noordpal_palabra_3_2));
                edt_03.setHint(getResources().getString(R.string.noordpal_palabra_3_3));
                edt_04.setHint(getResources().getString(R.string.noordpal_palabra_3_4));
                edt_05.setHint(getResources().getString(R.string.noordpal_palabra_3_5));
                edt_06.setHint(getResources().getString(R.string.noordpal_palabra_3_6));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                valor_rdb = "6";
            }
        });

        // Submit handler. It reads as many fields as valor_rdb says, reports the first empty one,
        // and sends the words only when all of them are filled.
        btn_01.setOnClickListener((v) -> {
            if (!valor_rdb.isEmpty() && valor_rdb.equals("4")){
                String cmprbr = getString(R.string.operaciones_resta);
                String dts, edttxt01, edttxt02, edttxt03, edttxt04;
                edttxt01 = edt_01.getText().toString();
                edttxt02 = edt_02.getText().toString();
                edttxt03 = edt_03.getText().toString();
                edttxt04 = edt_04.getText().toString();
                // The words are joined with the operaciones_resta string as the separator. With
                // words a, b, c, d and separator S, dts is "aSbScSd". This joined value becomes
                // md_dt in comprobar_estado_datos.
                dts = edttxt01 + cmprbr + edttxt02 + cmprbr + edttxt03 + cmprbr + edttxt04;
                // The checks run in field order and stop at the first empty field. If fields two
                // and three are both empty, only the message for field two appears, and that
                // field's hint is swapped for a generic one.
                if (edttxt01.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));
                } else if (edttxt02.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));
                } else if (edttxt03.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));
                } else if (edttxt04.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
                } else {
                    // Without a context, neither the dialog nor the connectivity check can run, so
                    // a click on a detached fragment does nothing.
                    if (getContext() != null){
                        // The loading dialog is created before the connectivity test so that the
                        // request handlers can dismiss it. When there is no connection it is
                        // dismissed here instead.
                        AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            // The button, the word fields and the radio buttons are locked so the
                            // words and the count cannot change while the request is out. A
                            // rejection or the reset button unlocks them; on a failure only the
                            // button is re-enabled.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb, dts, edttxt01, edttxt02, edttxt03, edttxt04, "", "", alerta);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                        } else {
                            alerta.dismiss();
                            // With no connection, no request is sent and the form stays editable.
                            // The connection helper is called again and its result is kept in
                            // revisarconexion.
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("5")){
                // Same flow as the four-word case with a fifth field added. The unused sixth word
                // is passed as "", and comprobar_estado_datos ignores it for a count of "5".
                String cmprbr = getString(R.string.operaciones_resta);
                String dts, edttxt01, edttxt02, edttxt03, edttxt04, edttxt05;
                edttxt01 = edt_01.getText().toString();
                edttxt02 = edt_02.getText().toString();
                edttxt03 = edt_03.getText().toString();
                edttxt04 = edt_04.getText().toString();
                edttxt05 = edt_05.getText().toString();
                dts = edttxt01 + cmprbr + edttxt02 + cmprbr + edttxt03 + cmprbr + edttxt04 + cmprbr + edttxt05;
                if (edttxt01.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));
                } else if (edttxt02.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));
                } else if (edttxt03.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));
                } else if (edttxt04.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
                } else if (edttxt05.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cinco));
                    edt_05.setHint(getResources().getString(R.string.palabra_cinco));
                } else {
                    if (getContext() != null){
                        AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb, dts, edttxt01, edttxt02, edttxt03, edttxt04, edttxt05, "", alerta);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                        } else {
                            alerta.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("6")){
                // Six-word case. All six fields are checked in order, joined and locked before the
                // request goes out.
                String cmprbr = getString(R.string.operaciones_resta);
                String dts, edttxt01, edttxt02, edttxt03, edttxt04, edttxt05, edttxt06;
                edttxt01 = edt_01.getText().toString();
                edttxt02 = edt_02.getText().toString();
                edttxt03 = edt_03.getText().toString();
                edttxt04 = edt_04.getText().toString();
                edttxt05 = edt_05.getText().toString();
                edttxt06 = edt_06.getText().toString();
                dts = edttxt01 + cmprbr + edttxt02 + cmprbr + edttxt03 + cmprbr + edttxt04 + cmprbr + edttxt05 + cmprbr + edttxt06;
                if (edttxt01.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));
                } else if (edttxt02.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));
                } else if (edttxt03.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));
                } else if (edttxt04.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
                } else if (edttxt05.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cinco));
                    edt_05.setHint(getResources().getString(R.string.palabra_cinco));
                } else if (edttxt06.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_seis));
                    edt_06.setHint(getResources().getString(R.string.palabra_seis));
                } else {
                    if (getContext() != null){
                        AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if(conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb, dts, edttxt01, edttxt02, edttxt03, edttxt04, edttxt05, edttxt06, alerta);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                        } else {
                            alerta.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else {
                // No radio button has been chosen yet, so valor_rdb is still empty and there is no
                // word count to check against.
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_02), Toast.LENGTH_SHORT).show();
            }
        });

        // Reset button. It is shown only after a "0" reply from the server. It restores the
        // initial look, hides both status images, unlocks all six fields, including hidden ones,
        // and the radio buttons, and tells the host to clear its data with "0", "0", "0".
        imgbtn_01.setOnClickListener((v) -> {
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
            edt_06.setEnabled(true);
            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);
            // This is the same "0", "0", "0" call that a rejected submission makes, so the host
            // gets one signal for "nothing accepted".
            mListener.pulsarButtonEsta("0", "0", "0");
        });

        return view;
    }

    //Comprobación de datos introducidos por el usuario
    public void comprobar_estado_datos (String valor_rb, String md_dt, String edt_01, String edt_02, String edt_03, String edt_04, String edt_05, String edt_06, AlertDialog alrt){
        // Branches first on str_07, which comes from the str_niv argument, and then on the word
        // count. The three values handled differ only in the nmrd id they build and in which
        // endpoint they call. Within each value, the word-count cases differ only in how many
        // words go into dts.
        switch (str_07){
            // For "2", nmrd is built from str_06 (the str_jef argument) and str_07, and the
            // request goes to the _dj endpoint.
            case "2":
                switch(valor_rb){
                    case "4":
                        // The chained assignment stores the same concatenation in both the local
                        // cmprbr and the str_08 field. Arguments "A", "B" and "C" give "ABC".
                        String cmprbr = str_08 = str_01 + str_02 + str_03;
                        String nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // dts joins the count, the already joined words and then each word, with
                        // "_m@m_" between them. For count "4", joined text J and words w1 to w4,
                        // the result is "4_m@m_J_m@m_w1_m@m_w2_m@m_w3_m@m_w4".
                        String dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04;
                        comprobar_estado_dj(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                    case "5":
                        cmprbr = str_08 = str_01 + str_02 + str_03;
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04 + "_m@m_" + edt_05;
                        comprobar_estado_dj(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                    case "6":
                        cmprbr = str_08 = str_01 + str_02 + str_03;
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04 + "_m@m_" + edt_05 + "_m@m_" + edt_06;
                        comprobar_estado_dj(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                }
                break;
            // Same as "2", except that nmrd takes str_05 (the str_doc argument) in place of
            // str_06. The request still goes to the _dj endpoint.
            case "3":
                switch(valor_rb){
                    case "4":
                        String cmprbr = str_08 = str_01 + str_02 + str_03;
                        String nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04;
                        comprobar_estado_dj(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                    case "5":
                        cmprbr = str_08 = str_01 + str_02 + str_03;
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04 + "_m@m_" + edt_05;
                        comprobar_estado_dj(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                    case "6":
                        cmprbr = str_08 = str_01 + str_02 + str_03;
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04 + "_m@m_" + edt_05 + "_m@m_" + edt_06;
                        comprobar_estado_dj(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                }
                break;
            // For "4", nmrd has three parts: str_04, str_05 and str_01. For example
            // "2_m@m_X_m@m_Y_m@m_Z". This is the only value that calls comprobar_estado and not
            // the _dj variant.
            case "4":
                switch (valor_rb){
                    case "4":
                        String cmprbr = str_08 = str_01 + str_02 + str_03;
                        String nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04;
                        comprobar_estado(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                    case "5":
                        cmprbr = str_08 = str_01 + str_02 + str_03;
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04 + "_m@m_" + edt_05;
                        comprobar_estado(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                    case "6":
                        cmprbr = str_08 = str_01 + str_02 + str_03;
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        dts = valor_rb + "_m@m_" + md_dt + "_m@m_" + edt_01 + "_m@m_" + edt_02 + "_m@m_" + edt_03 + "_m@m_" + edt_04 + "_m@m_" + edt_05 + "_m@m_" + edt_06;
                        comprobar_estado(cmprbr, nmrd, dts, md_dt, alrt);
                        break;
                }
                break;
            default:
        }
    }

    //Comprobación de datos introducidos por el usuario en el servidor
    public void comprobar_estado(String cmprbr, String nmrd, String dts, String md_dt, AlertDialog alrt) {
        // Sends cmprbr, nmrd and dts as query parameters in an asynchronous GET. The plain-text
        // reply decides the result: "0" means accepted, and any other body means rejected.
        String url = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", cmprbr);
        params.put("nmrd", nmrd);
        params.put("dts", dts);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // The reply can arrive after the fragment has left its activity. getResources()
                // and the listener need it to be attached, so late replies are dropped.
                if (!isAdded()) return;
                if (i == 200) {
                    // A body other than "0" shows the ejercicio_existe message, the red button
                    // background and img_01, unlocks the whole form for another try, and clears
                    // the host's data.
                    if (!s.equals("0")) {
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
                        edt_06.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        // A "0" reply shows the accepted look and img_02 and leaves the inputs
                        // locked. The reset button becomes visible and is then the only way to
                        // edit again.
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the full dts string, the joined words and "1" to mark
                        // acceptance.
                        mListener.pulsarButtonEsta(dts, md_dt, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // The dialog is dismissed after both the rejected and the accepted path of a
                    // 200 reply.
                    alrt.dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (!isAdded()) return;
                alrt.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Comprobación de datos introducidos por el usuario en el servidor (página _dj)
    public void comprobar_estado_dj(String cmprbr, String nmrd, String dts, String md_dt, AlertDialog alrt) {
        // Same parameters and reply handling as comprobar_estado. Only the endpoint URL differs,
        // so a change to one handler has to be made in both.
        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", cmprbr);
        params.put("nmrd", nmrd);
        params.put("dts", dts);
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (!isAdded()) return;
                if (i == 200) {
                    if (!s.equals("0")) {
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
                        edt_06.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(dts, md_dt, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alrt.dismiss();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (!isAdded()) return;
                alrt.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * Interacción (Interface)
     */

    public void onButtonPressed(Uri uri) {
        // Forwards only when a listener is attached; nothing happens after onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once here, rather
        // than later inside a click handler or an HTTP callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means the fragment no longer points to its host after detaching.
        mListener = null;
    }

    /**
     * The host receives "0", "0", "0" on a reset or a rejection, and (dts, joined words, "1") when
     * the server accepts the words.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String mt, String tm, String val);
    }
}
