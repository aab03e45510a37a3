/*
 * Builds a form for a sum exercise in which letters stand in for digits, with three text watchers
 * that copy each typed character into its own text view, a check button that posts all seven
 * fields to a server, and a reset button. The check path runs from the button's click listener
 * through comprobar_estado_datos, which picks an endpoint by nivel, into comprobar_estado or
 * comprobar_estado_dj. Each of those updates the shared widgets from the server reply and reports
 * to the host activity through mListener. mListener is set in onAttach and cleared in onDetach, so
 * the host calls are only valid while the fragment is attached. The argument strings read in
 * onCreateView must be present before the check button is pressed, because they build the request
 * keys.
 */
package com.lanvivex.lanvivex_ec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Its host activity must implement OnFragmentInteractionListener, or attaching the fragment fails.
 */
public class fragment_n_reemplazovar_sum extends Fragment {

    /**
     * Host callback, set in onAttach and cleared in onDetach; the click and response handlers call
     * it without a null check.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Check button; it is disabled while a request runs and relabelled with the result.
     */
    Button btn_01;

    /**
     * Reset button, shown only after the server accepts an exercise; pressing it returns the form
     * to its editable state.
     */
    ImageButton imgbtn_01;

    /**
     * img_01 is shown when the server reports the exercise already exists, and img_02 when it
     * accepts it; they are never visible together.
     */
    ImageView img_01,
            img_02;

    /**
     * edt_01 to edt_03 are the three typed words whose characters are mirrored into
     * txt_02..txt_14, edt_04 to edt_06 are the three equations, and edt_07 is the response; the
     * click listener checks them for emptiness in that order.
     */
    EditText edt_01,
            edt_02,
            edt_03,
            edt_04,
            edt_05,
            edt_06,
            edt_07;

    /**
     * rltlyt_01 appears once the first character is typed, and rltlyt_02 appears only when edt_01
     * holds exactly four characters.
     */
    RelativeLayout
            rltlyt_01,
            rltlyt_02;

    /**
     * txt_01 shows validation and server messages, txt_02..txt_05 mirror edt_01, txt_06..txt_09
     * mirror edt_02, txt_10..txt_14 mirror edt_03, txt_pal shows the first word, and txt_msj_pal
     * shows a message about how many characters are still missing.
     */
    TextView
            txt_01,
            txt_02,
            txt_03,
            txt_04,
            txt_05,
            txt_06,
            txt_07,
            txt_08,
            txt_09,
            txt_10,
            txt_11,
            txt_12,
            txt_13,
            txt_14,
            txt_pal,
            txt_msj_pal;

    /**
     * Filled from the fragment arguments; ruta is rebuilt on each check as materia + tema +
     * subtema.
     */
    String
            materia,
            tema,
            subtema,

            alumno,
            jefe,
            documento,

            nivel,

            ruta;

    /**
     * conexionWb holds the connectivity result from the last press of the check button and decides
     * whether a request is sent.
     */
    boolean
            conexionWb,
            revisarconexion;

    /**
     * Looks up every widget, reads the arguments, sets the hints, and wires the three watchers and
     * two click listeners; nothing is sent to the server until the check button is pressed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState){
        View vista= inflater.inflate(R.layout.fragment_n_reemplazovar_sum, container,false);

        btn_01 = vista.findViewById(R.id.n_reemplazovar_sum_00_btn_01_31);

        edt_01 = vista.findViewById(R.id.n_reemplazovar_sum_00_edttxt_01_03);
        edt_02 = vista.findViewById(R.id.n_reemplazovar_sum_00_edttxt_02_05);
        edt_03 = vista.findViewById(R.id.n_reemplazovar_sum_00_edttxt_03_07);
        edt_04 = vista.findViewById(R.id.n_reemplazovar_sum_00a_edttxt_04_26);
        edt_05 = vista.findViewById(R.id.n_reemplazovar_sum_00a_edttxt_05_27);
        edt_06 = vista.findViewById(R.id.n_reemplazovar_sum_00a_edttxt_06_28);
        edt_07 = vista.findViewById(R.id.n_reemplazovar_sum_00_edttxt_07_28);

        img_01 = vista.findViewById(R.id.n_reemplazovar_sum_00_img_01_30);
        img_02 = vista.findViewById(R.id.n_reemplazovar_sum_00_img_02_32);

        imgbtn_01 = vista.findViewById(R.id.n_reemplazovar_sum_00_imgbtn_01_33);


        rltlyt_01 = vista.findViewById(R.id.n_reemplazovar_sum_00_rltlyt_03_08);
        rltlyt_02 = vista.findViewById(R.id.n_reemplazovar_sum_00_rltlyt_04_35);

        txt_01 = vista.findViewById(R.id.n_reemplazovar_sum_00_txt_21_29);
        txt_02 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_04_09);
        txt_03 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_05_10);
        txt_04 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_06_11);
        txt_05 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_07_12);
        txt_06 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_09_15);
        txt_07 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_10_16);
        txt_08 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_11_17);
        txt_09 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_12_18);
        txt_10 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_14_20);
        txt_11 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_15_21);
        txt_12 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_16_22);
        txt_13 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_17_23);
        txt_14 = vista.findViewById(R.id.n_reemplazovar_sum_00a_txt_18_24);
        txt_pal = vista.findViewById(R.id.n_reemplazovar_sum_00_txt_24_37);
        txt_msj_pal = vista.findViewById(R.id.n_reemplazovar_sum_00_txt_22_34);

        // With no arguments the string fields stay null; a null nivel makes the switch in
        // comprobar_estado_datos throw NullPointerException.
        Bundle b = getArguments();
        if (b != null){
            materia = b.getString("str_mat");
            tema = b.getString("str_tem");
            subtema = b.getString("str_subtem");

            alumno= b.getString("str_alum");
            documento= b.getString("str_doc");
            jefe= b.getString("str_jef");


            nivel= b.getString("str_niv");
        }

        edt_01.setHint(getResources().getString(R.string.reemplazo_sum_pal_1));
        edt_02.setHint(getResources().getString(R.string.reemplazo_sum_pal_2));
        edt_03.setHint(getResources().getString(R.string.reemplazo_sum_pal_3));
        edt_04.setHint(getResources().getString(R.string.reemplazo_sum_pal_4));
        edt_05.setHint(getResources().getString(R.string.reemplazo_sum_pal_5));
        edt_06.setHint(getResources().getString(R.string.reemplazo_sum_pal_6));
        edt_07.setHint(getResources().getString(R.string.reemplazo_sum_respuesta));

        // txt_pal starts with the first hint text and is replaced only when edt_01 reaches four
        // characters.
        txt_pal.setText(getResources().getString(R.string.reemplazo_sum_pal_1));




        // Mirrors edt_01 into txt_02..txt_05 and shows the count message; every length over four
        // matches no branch, so the views keep their last values.
        edt_01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The branches test the length, so a character is only read at an index that
                // exists; for "AB", txt_02 gets 'A' and txt_03 gets 'B'.
                String cadena = s.toString();

                if (cadena.length()==0) {


                    // Clearing the field hides both layouts, so the mirrored letters vanish from
                    // view while the text views keep their old characters.
                    rltlyt_01.setVisibility(View.GONE);
                    rltlyt_02.setVisibility(View.GONE);

                }else if (cadena.length()==1){

                    // With one character the answer area stays hidden, and the message for the
                    // most missing characters is shown.
                    rltlyt_02.setVisibility(View.GONE);
                    rltlyt_01.setVisibility(View.VISIBLE);

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_reemplazosumas_3));

                    txt_02.setText(String.valueOf(s.charAt(0)));

                }else if (cadena.length()==2){

                    rltlyt_02.setVisibility(View.GONE);

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_reemplazosumas_2));

                    txt_02.setText(String.valueOf(s.charAt(0)));
                    txt_03.setText(String.valueOf(s.charAt(1)));

                }else if (cadena.length()==3){

                    rltlyt_02.setVisibility(View.GONE);

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_reemplazosumas_1));

                    txt_02.setText(String.valueOf(s.charAt(0)));
                    txt_03.setText(String.valueOf(s.charAt(1)));
                    txt_04.setText(String.valueOf(s.charAt(2)));

                }else if (cadena.length()==4){

                    // Only a four-character first word reveals rltlyt_02 and copies the whole word
                    // into txt_pal; for "CASA", txt_02..txt_05 get 'C','A','S','A'.
                    rltlyt_02.setVisibility(View.VISIBLE);
                    txt_msj_pal.setVisibility(View.GONE);
                    txt_pal.setText(s);

                    txt_02.setText(String.valueOf(s.charAt(0)));
                    txt_03.setText(String.valueOf(s.charAt(1)));
                    txt_04.setText(String.valueOf(s.charAt(2)));
                    txt_05.setText(String.valueOf(s.charAt(3)));
                }
            }
        });
        // Same mirroring for the second word into txt_06..txt_09, except that an empty field has
        // no branch, so deleting the text leaves the layouts and mirrored characters as they were.
        edt_02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                String cadena = s.toString();

                if (cadena.length()==1){

                    // Typing in the second word also reveals rltlyt_01, even if edt_01 is still
                    // empty.
                    rltlyt_01.setVisibility(View.VISIBLE);
                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_reemplazosumas_3));

                    txt_06.setText(String.valueOf(s.charAt(0)));

                }else if (cadena.length()==2){

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_reemplazosumas_2));

                    txt_06.setText(String.valueOf(s.charAt(0)));
                    txt_07.setText(String.valueOf(s.charAt(1)));

                }else if (cadena.length()==3){

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_reemplazosumas_1));

                    txt_06.setText(String.valueOf(s.charAt(0)));
                    txt_07.setText(String.valueOf(s.charAt(1)));
                    txt_08.setText(String.valueOf(s.charAt(2)));

                }else if (cadena.length()==4){

                    txt_msj_pal.setVisibility(View.GONE);

                    txt_06.setText(String.valueOf(s.charAt(0)));
                    txt_07.setText(String.valueOf(s.charAt(1)));
                    txt_08.setText(String.valueOf(s.charAt(2)));
                    txt_09.setText(String.valueOf(s.charAt(3)));

                }
            }
        });
        // Handles the result word, which may have four or five characters; lengths one to three
        // only update the message, and they copy no characters.
        edt_03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                String cadena = s.toString();

                if (cadena.length()==1){

                    rltlyt_01.setVisibility(View.VISIBLE);

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_num_reemplazosumas_4));

                }else if (cadena.length()==2){

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_num_reemplazosumas_3));

                }else if (cadena.length()==3){

                    txt_msj_pal.setVisibility(View.VISIBLE);
                    txt_msj_pal.setText(getResources().getString(R.string.mensaje_error_num_reemplazosumas_2));

                }else if (cadena.length()==4){

                    txt_msj_pal.setVisibility(View.GONE);

                    // A four-character result fills txt_11..txt_14 aligned to the right, leaving
                    // txt_10 unchanged; "ABCD" gives txt_11='A' through txt_14='D'.
                    txt_11.setText(String.valueOf(s.charAt(0)));
                    txt_12.setText(String.valueOf(s.charAt(1)));
                    txt_13.setText(String.valueOf(s.charAt(2)));
                    txt_14.setText(String.valueOf(s.charAt(3)));

                }else if (cadena.length()==5){

                    txt_msj_pal.setVisibility(View.GONE);

                    // A five-character result fills txt_10..txt_14; for "ABCDE", txt_10 gets 'A'
                    // and txt_14 gets 'E'.
                    txt_10.setText(String.valueOf(s.charAt(0)));
                    txt_11.setText(String.valueOf(s.charAt(1)));
                    txt_12.setText(String.valueOf(s.charAt(2)));
                    txt_13.setText(String.valueOf(s.charAt(3)));
                    txt_14.setText(String.valueOf(s.charAt(4)));
                }
            }
        });


        // Validates the seven fields in order, stops at the first empty one and shows its message
        // in txt_01, then sends the check only if the context is present and a connection is
        // found.
        btn_01.setOnClickListener(v -> {
            String st_01= edt_01.getText().toString();
            String st_02= edt_02.getText().toString();
            String st_03= edt_03.getText().toString();
            String st_04= edt_04.getText().toString();
            String st_05= edt_05.getText().toString();
            String st_06= edt_06.getText().toString();
            String st_07= edt_07.getText().toString();

            // Each branch also resets the hint of the empty field, so one press reports just one
            // missing field.
            if (st_01.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_sumando_primero));

                edt_01.setHint(getResources().getString(R.string.sumando_uno));

            }else if (st_02.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_sumando_segundo));

                edt_02.setHint(getResources().getString(R.string.sumando_dos));

            }else if (st_03.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_suma));

                edt_03.setHint(getResources().getString(R.string.respuesta_suma));

            }else if (st_04.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_ecuacion_primera));

                edt_04.setHint(getResources().getString(R.string.ecuacion_primera));

            }else if (st_05.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_ecuacion_segunda));

                edt_05.setHint(getResources().getString(R.string.ecuacion_segunda));

            }else  if (st_06.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_ecuacion_tercera));

                edt_06.setHint(getResources().getString(R.string.ecuacion_tercera));

            }else  if (st_07.isEmpty()){

                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.respuesta_vacia));

                edt_07.setHint(getResources().getString(R.string.respuesta));

            }else {

                // If the fragment is detached, getContext() returns null and the press does
                // nothing.
                if (getContext() != null) {

                    // The dialog returned here is passed down, and the response handlers dismiss
                    // it when the reply arrives.
                    AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                    conexionWb= Conexion.conexionWebWifiMobile(getContext());

                    // Without a connection the dialog is dismissed at once and the second
                    // connectivity check runs instead; the fields stay editable.
                    if (conexionWb) {
                        btn_01.setEnabled(false);

                        btn_01.setText(getResources().getString(R.string.procesando_informacion));

                        // The response text is passed first, so inside comprobar_estado_datos the
                        // parameter st_01 holds edt_07's text and st_02..st_07 hold
                        // edt_01..edt_06.
                        comprobar_estado_datos(st_07, st_01, st_02, st_03,
                                st_04, st_05, st_06, dialog);

                        // The request is asynchronous, so these fields are disabled before its
                        // reply is handled; they stay disabled until a duplicate reply or the
                        // reset button re-enables them.
                        edt_01.setEnabled(false);
                        edt_02.setEnabled(false);
                        edt_03.setEnabled(false);
                        edt_04.setEnabled(false);
                        edt_05.setEnabled(false);
                        edt_06.setEnabled(false);
                        edt_07.setEnabled(false);
                    }else {
                        dialog.dismiss();
                        revisarconexion= ConexionComprobar.conexionComprobarSegundaVez(getContext());
                    }

                }
            }
        });

        // Hides itself and the result images, restores the button's default look and label,
        // re-enables every input, and sends "0","0","0" to the host so that it drops the accepted
        // values.
        imgbtn_01.setOnClickListener(v -> {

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
            edt_07.setEnabled(true);

            mListener.pulsarButtonEsta("0", "0", "0");
        });

        return vista;
    }


    /**
     * Builds the request key from nivel and the argument strings, and joins the seven values with
     * "_m@m_" into one payload; levels "2" and "3" use the dj endpoint and level "4" the other
     * one.
     */
    public void comprobar_estado_datos(final String st_01, final String st_02, final String st_03,
                                       final String st_04, final String st_05, final String st_06,
                                       final String st_07, final AlertDialog dialog){

        // Values other than "2", "3" and "4" match no case, so no request is sent and nothing else
        // is changed here.
        switch (nivel){
            case "2": {
                // The key is "2_m@m_" followed by jefe and nivel; with jefe "abc" it becomes
                // "2_m@m_abc_m@m_2". ruta joins its three parts with no separator, so "a","b","c"
                // gives "abc".
                String numero_dato= "2_m@m_" + jefe + "_m@m_" + nivel;
                ruta= materia + tema + subtema;

                comprobar_estado_dj(ruta, numero_dato, st_01 + "_m@m_" + st_02 + "_m@m_" + st_03 + "_m@m_" + st_04 + "_m@m_"
                        + st_05 + "_m@m_" + st_06 + "_m@m_" + st_07, st_01, dialog);

                break;
            }
            case "3": {

                // Level "3" puts documento in place of jefe; the payload and the final argument
                // are built as in level "2".
                String numero_dato= "2_m@m_" + documento + "_m@m_" + nivel;
                ruta= materia + tema + subtema;

                comprobar_estado_dj(ruta, numero_dato, st_01 + "_m@m_" + st_02 + "_m@m_" + st_03 + "_m@m_" + st_04 + "_m@m_"
                        + st_05 + "_m@m_" + st_06 + "_m@m_" + st_07, st_01, dialog);

                break;
            }
            case "4": {


                // Level "4" keys on alumno, documento and materia instead of nivel; the last
                // argument, st_01, carries the response text as explained at the call site.
                String numero_dato= "2_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                ruta= materia + tema + subtema;

                comprobar_estado(ruta, numero_dato, st_01 + "_m@m_" + st_02 + "_m@m_" + st_03 + "_m@m_" + st_04 + "_m@m_"
                        + st_05 + "_m@m_" + st_06 + "_m@m_" + st_07, st_01, dialog);

                break;
            }
        }
    }
    /**
     * Sends the exercise path, key and payload as query parameters of a GET request and updates
     * the form from the reply; valor_dato goes to the host only when the exercise is accepted.
     */
    public void comprobar_estado(final String comprobar, final String numero_dato, final String valor_comprobar,
                                 final String valor_dato, final AlertDialog dialog){


        String url= Web_pagina.pgn_compprobar_pregunt();

        AsyncHttpClient client= new AsyncHttpClient();
        RequestParams params= new RequestParams();

        params.put("cmprbr", comprobar);
        params.put("nmrd", numero_dato);

        params.put("dts", valor_comprobar);

        // The handler runs after the reply arrives, possibly after the user has left the screen,
        // so every callback first checks isAdded() before it touches views or resources.
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;
                // Only status 200 is handled in this callback; for any other success code the
                // dialog is not dismissed here.
                if (statusCode == 200) {

                    // A reply of "0" means acceptance; any other text, including an empty body, is
                    // treated as an existing exercise.
                    if (!responseString.equals("0")) {
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));

                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        // In the duplicate case every input is re-enabled so that the user can
                        // change the exercise and check again.
                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);
                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);
                        edt_06.setEnabled(true);
                        edt_07.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");
                    }else {
                        // On acceptance the inputs stay disabled, and the reset button becomes the
                        // only way to edit again.
                        txt_01.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);



                        // The host receives the joined payload, the response text and "1", in
                        // place of the "0" triple used for the reset and duplicate cases.
                        mListener.pulsarButtonEsta(valor_comprobar, valor_dato, "1");

                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    dialog.dismiss();
                }
            }

            // On network or HTTP failure the dialog is dismissed and the check button is restored,
            // but the edit fields keep the disabled state set at the click.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                dialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Identical to comprobar_estado in its request and reply handling, except for the endpoint,
     * which it takes from pgn_compprobar_pregunt_dj; it serves levels "2" and "3".
     */
    public void comprobar_estado_dj(final String comprobar, final String numero_dato, final String valor_comprobar,
                                 final String valor_dato, final AlertDialog dialog){

        String url= Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient client= new AsyncHttpClient();
        RequestParams params= new RequestParams();

        params.put("cmprbr", comprobar);
        params.put("nmrd", numero_dato);

        params.put("dts", valor_comprobar);

        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // This guard keeps a late reply from reaching views or resources after the
                // fragment is detached.
                if (!isAdded()) return;
                if (statusCode == 200) {

                    if (!responseString.equals("0")) {
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));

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
                        edt_07.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");
                    }else {
                        txt_01.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // As in comprobar_estado, an accepted exercise passes the payload, the
                        // response text and "1" to the host.
                        mListener.pulsarButtonEsta(valor_comprobar, valor_dato, "1");

                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    // Dismissed only on a 200 reply; the failure callback below also dismisses it.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                dialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a URI to the host, and does nothing once the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Binds the host as the listener; a context that does not implement the interface makes
     * attaching throw a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Cleared so the fragment holds no reference to the host activity after detaching.
        mListener = null;
    }

    /**
     * The contract the host must implement to receive this fragment's results.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);

        /**
         * Called with three values that are either "0","0","0" to clear the result, or the joined
         * payload, the response text and "1" when the server accepts the exercise.
         */
        void pulsarButtonEsta(String ecu1, String ecu2, String ecu3);
    }
}
