/*
 * Collects an original text, a copied text and an answer from three input fields, checks them in
 * order and, once a connectivity check passes, sends them to a web endpoint chosen by the level
 * value in the fragment arguments. The arguments read in onCreateView supply the identifiers that
 * comprobar_estado_datos joins with "_m@m_" into the request parameters. Both request methods
 * handle the response the same way: any reply other than "0" re-enables the form, while "0" locks
 * it, shows the accepted state and passes the joined texts and the answer to the host activity
 * through the listener. The reset button returns the form to its editable state and reports zeros.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link fragment_ac_deteccion_tex.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class fragment_ac_deteccion_tex extends Fragment {
    /**
     * Set in onAttach from the host activity and cleared in onDetach; the response handlers and
     * the reset button call it.
     */
    private fragment_ac_deteccion_tex.OnFragmentInteractionListener mListener;
    /**
     * conexionWb holds the connectivity result that decides whether the request is sent.
     */
    boolean conexionWb, revisarconexion;
    /**
     * Concatenation of str_01, str_02 and str_03 with no separator, sent as the cmprbr parameter;
     * it is rebuilt on every check.
     */
    String str_08;

    String str_01, str_02, str_03, str_04, str_05, str_06, str_07;
    TextView txt_reps;
    EditText edt_01, edt_02, edt_03;
    Button btn_01;
    ImageView img_01,img_02;
    ImageButton imgbtn_01;

    public fragment_ac_deteccion_tex() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ac_deteccion_tex, container, false);

        btn_01 = view.findViewById(R.id.ac_deteccion_text_00_btn_01_15);

        edt_01 = view.findViewById(R.id.ac_deteccion_text_00_edttxt_01_06);
        edt_02 = view.findViewById(R.id.ac_deteccion_text_00_edttxt_02_09);
        edt_03 = view.findViewById(R.id.ac_deteccion_text_00_edttxt_03_12);

        img_01 = view.findViewById(R.id.ac_deteccion_text_00_img_01_14);
        img_02 = view.findViewById(R.id.ac_deteccion_text_00_img_02_16);
        imgbtn_01 = view.findViewById(R.id.ac_deteccion_text_00_imgbtn_01_17);

        txt_reps = view.findViewById(R.id.ac_deteccion_text_00_txt_07_13);

        // Values read here feed the request strings built in comprobar_estado_datos, and str_07
        // selects which endpoint is used.
        Bundle bundle = getArguments();
        if (bundle!= null){
            str_01 = bundle.getString("str_mat");// codigo materia
            str_02 = bundle.getString("str_tem"); // codigo tema
            str_03 = bundle.getString("str_subtem"); // codigo sub tema
            str_04 = bundle.getString("str_alum");//cedula
            str_05 = bundle.getString("str_doc");//cedula docente
            str_06 = bundle.getString("str_jef"); // cedula jefe
            str_07 = bundle.getString("str_niv"); // nivel_tomador de decisiones
        }

        edt_01.setHint(getResources().getString(R.string.deteccion_tex_1));
        edt_02.setHint(getResources().getString(R.string.deteccion_tex_2));
        edt_03.setHint(getResources().getString(R.string.deteccion_tex_resp));

        // Validation runs in a fixed order (original, copy, then answer), so only the first empty
        // field gets its message and hint. The loading dialog is created only when all three
        // fields are filled and a context exists.
        btn_01.setOnClickListener(v -> {

            String dtr_ori = edt_01.getText().toString();
            String dtr_copia = edt_02.getText().toString();
            String dtr_resp = edt_03.getText().toString();

            if (dtr_ori.isEmpty()){
                txt_reps.setVisibility(View.VISIBLE);
                txt_reps.setText(getResources().getString(R.string.falta_escribir_texto_original));
                edt_01.setHint(getResources().getString(R.string.texto_original));

            } else if (dtr_copia.isEmpty()) {
                txt_reps.setVisibility(View.VISIBLE);
                txt_reps.setText(getResources().getString(R.string.falta_escribir_texto_copia));
                edt_02.setHint(getResources().getString(R.string.texto_copia));

            }else {
                if (dtr_resp.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_03.setHint(getResources().getString(R.string.respuesta));

                }else {

                    if (getContext() != null){

                        // The dialog is created before the connectivity check so both branches can
                        // dismiss it: at once when offline, or later from the response handlers.
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){
                            // The button and fields are disabled while the request is in flight,
                            // so the texts cannot change or be sent twice. The response handlers
                            // re-enable them unless the exercise is accepted.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            comprobar_estado_datos(dtr_resp,dtr_ori,dtr_copia,alertDialog);

                            //se desabilitan las caxillas
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);

                        }else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }
                }
            }
        });

        // Restores the default button look and text, hides both result images and re-enables
        // input, then reports "0","0","0" to the host. These are the same values sent when a check
        // is rejected.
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

            mListener.pulsarButtonEsta("0","0","0");
        });

        return view;
    }

    /**
     * Builds the nmrd and dts parameters from the level in str_07. Level "4" uses the
     * comprobar_estado endpoint, and levels "3" and "2" use the comprobar_estado_dj endpoint; any
     * other value sends nothing. Example: texts "a" and "b" with answer "c" give dts
     * "a_m@m_b_m@m_c".
     */
    public void comprobar_estado_datos(String dtr_resp, String dtr_ori,
                                       String dtr_copia ,AlertDialog mensajes){

        switch (str_07){
            case "4":
                // Example with str_04 "11", str_05 "22" and str_01 "M": nmrd becomes
                // "2_m@m_11_m@m_22_m@m_M".
                String dtc_ar_obs_da_secr = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;// alumno docente
                String dts_obs_da_secr = dtr_ori+"_m@m_"+dtr_copia+"_m@m_"+dtr_resp; // alumno docente
                str_08 = str_01 + str_02 + str_03;

                comprobar_estado(str_08,dtc_ar_obs_da_secr,dts_obs_da_secr,dtr_resp,mensajes);
                break;
            case "3":
            case "2":

                // Levels "2" and "3" share the endpoint and the dts layout. They differ only in
                // the identifier placed after the leading "2": str_06 for "2" and str_05 for "3".
                if (str_07.equals("2")){
                    str_08 = str_01 + str_02 + str_03;
                    String dtc_ar_obs_sec = "2_m@m_"+str_06+"_m@m_"+str_07;
                    String dts_obs_sec = dtr_ori+"_m@m_"+dtr_copia+"_m@m_"+dtr_resp;// alumno docente jefe

                    comprobar_estado_dj(str_08,dtc_ar_obs_sec,dts_obs_sec,dtr_resp,mensajes);

                }else {
                    str_08 = str_01 + str_02 + str_03;
                    // Reuses the local variables declared under case "4". Java switch scope allows
                    // this because they are assigned here before use.
                    dtc_ar_obs_da_secr = "2_m@m_"+str_05+"_m@m_"+str_07;// alumno docente
                    dts_obs_da_secr =dtr_ori+"_m@m_"+dtr_copia+"_m@m_"+dtr_resp;
                    comprobar_estado_dj(str_08,dtc_ar_obs_da_secr,dts_obs_da_secr,dtr_resp,mensajes);
                }

                break;
        }
    }

    /**
     * Sends cmprbr, nmrd and dts as query parameters of a GET to the endpoint from
     * Web_pagina.pgn_compprobar_pregunt. valor_d is not sent; it reaches the listener only when
     * the server answers "0".
     */
    public void comprobar_estado(String cmprbr,String nmrd,String valor_c,String valor_d,AlertDialog mensajes){

        String url = Web_pagina.pgn_compprobar_pregunt();

        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams datos = new RequestParams();

        datos.put("cmprbr",cmprbr);
        datos.put("nmrd",nmrd);
        datos.put("dts",valor_c);

        cliente.get( url, datos , new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The callback arrives asynchronously, so if the fragment has been detached the
                // reply is dropped before any view or resource is touched.
                if (!isAdded()) return;

                if (statusCode == 200) {

                    // Any body other than exactly "0" is treated as the exercise already existing:
                    // the red button and img_01 are shown, and the form is unlocked for another
                    // attempt.
                    if (!responseString.equals("0")){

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

                        mListener.pulsarButtonEsta("0","0","0");

                    }else {

                        // A reply of "0" means accepted: the fields stay disabled, img_02 is
                        // shown, and the reset button becomes the only way back to editing.
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(valor_c,valor_d,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // The loading dialog is dismissed here only for status 200.
                    mensajes.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                mensajes.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

    }

    //jefes
    public void comprobar_estado_dj(String cmprbr,String nmrd,String valor_c,String valor_d,AlertDialog mensajes){

        // Follows the same flow as comprobar_estado, but against the endpoint from
        // Web_pagina.pgn_compprobar_pregunt_dj; the response handling below matches it step for
        // step.
        String url = Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams datos = new RequestParams();
        datos.put("cmprbr",cmprbr);
        datos.put("nmrd",nmrd);
        datos.put("dts",valor_c);

        cliente.get( url, datos , new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;

                if (statusCode == 200) {

                    if (!responseString.equals("0")){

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

                        mListener.pulsarButtonEsta("0","0","0");

                    }else {

                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(valor_c,valor_d,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    mensajes.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                mensajes.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Forwards a URI to the host only while attached, since mListener is null after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener, otherwise attaching throws, so the
        // fragment cannot run without it.
        if (context instanceof fragment_ac_deteccion_tex.OnFragmentInteractionListener) {
            mListener = (fragment_ac_deteccion_tex.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Receives the joined texts, the answer and a state flag: "1" after an accepted check, or
         * three "0" strings after a rejection or a reset.
         */
        void pulsarButtonEsta(String datos, String respuesta, String estado);
    }
}
