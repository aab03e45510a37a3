/*
 * Collects a statement and its answer, validates them, and asks a web endpoint whether this
 * exercise already exists for the given identifiers. The level taken from the arguments decides
 * both the key format and which of the two GET methods runs. Their handlers move the form between
 * a locked accepted state and an editable warning state, and report to the host activity through
 * pulsarButtonEsta. The reset image button returns the form to its starting state.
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
 * The view references and argument values live in fields because the asynchronous HTTP handlers
 * read them long after onCreateView has finished.
 */
public class fragment_v_seccionlogica extends Fragment {

    /**
     * This is set from the context in onAttach and nulled in onDetach. The response handlers call
     * it only after checking isAdded.
     */
    private OnFragmentInteractionListener mListener;

    Button btn_01;
    ImageButton imgbtn_01;
    EditText edt_01, edt_02;
    TextView txt_01;
    ImageView img_01, img_02;

    /**
     * str_01 to str_07 are filled from the argument keys str_mat through str_niv, and
     * Bundle.getString leaves them null when a key is absent. str_08 records the last combined
     * cmprbr value.
     */
    String str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08;

    /**
     * The framework recreates fragments through this no-argument constructor, so input comes only
     * from arguments.
     */
    public fragment_v_seccionlogica() {

    }

    /**
     * Binds the views, copies the arguments and installs the check and reset listeners; network
     * work starts only on a tap.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v_seclo = inflater.inflate(R.layout.fragment_v_seccionlogica, container, false);

        btn_01 = v_seclo.findViewById(R.id.v_seccionlogica_00_btn_01_09);
        edt_01 = v_seclo.findViewById(R.id.v_seccionlogica_00_edttxt_01_04);
        edt_02 = v_seclo.findViewById(R.id.v_seccionlogica_00_edttxt_02_06);
        img_01 = v_seclo.findViewById(R.id.v_seccionlogica_00_img_01_08);
        img_02 = v_seclo.findViewById(R.id.v_seccionlogica_00_img_02_10);
        imgbtn_01 = v_seclo.findViewById(R.id.v_seccionlogica_00_imgbtn_01_11);
        txt_01 = v_seclo.findViewById(R.id.v_seccionlogica_00_txt_05_07);

        // str_niv must be present, since the level switch in comprobar_estado_datos reads str_07.
        Bundle bundleObject = getArguments();

        if (bundleObject != null){
            str_01 = bundleObject.getString("str_mat");
            str_02 = bundleObject.getString("str_tem");
            str_03 = bundleObject.getString("str_subtem");
            str_04 = bundleObject.getString("str_alum");
            str_05 = bundleObject.getString("str_doc");
            str_06 = bundleObject.getString("str_jef");
            str_07 = bundleObject.getString("str_niv");
        }

        edt_01.setHint(getResources().getString(R.string.seccion_ejercicio));
        // Unlike the answer hint in fragment_v_refran, this one is set without checking focus.
        edt_02.setHint(getResources().getString(R.string.seccion_ejercicio_respuesta));

        // The statement is validated before the answer, so only one message shows at a time. Only
        // isEmpty is tested, so text made only of spaces passes.
        btn_01.setOnClickListener(view->{
            String str_enunciado = edt_01.getText().toString();
            String str_respuesta = edt_02.getText().toString();

            if (str_enunciado.isEmpty()){
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_enunciado));
                edt_01.setHint(getResources().getString(R.string.enunciado_a_seccion));
            }else if (str_respuesta.isEmpty()){
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                edt_02.setHint(getResources().getString(R.string.respuesta));
            }else {

                // The dialog shows before connectivity is known, which is why the offline branch
                // dismisses it.
                if (getContext()!=null){

                    AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());

                    conexionWb = Conexion.conexionWebWifiMobile(getContext());

                    // Disabling the button first blocks a second tap from firing a duplicate
                    // request. The GET call returns immediately, so the fields are locked while
                    // the request is still running.
                    if (conexionWb){
                        btn_01.setEnabled(false);
                        btn_01.setText(getResources().getString(R.string.procesando_informacion));
                        comprobar_estado_datos(str_enunciado,str_respuesta,alertDialog);
                        edt_01.setEnabled(false);
                        edt_02.setEnabled(false);
                    }else {
                        alertDialog.dismiss();
                        // The return value of the second connectivity check is kept in
                        // revisarconexion.
                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                    }

                }

            }
        });

        // The accept branch reveals this button, and pressing it returns every control to its
        // starting state. The host is sent "0","0","0".
        imgbtn_01.setOnClickListener(view->{

            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_01.setEnabled(true);
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            mListener.pulsarButtonEsta("0","0","0");

        });

        return v_seclo;
    }

    boolean conexionWb;
    boolean revisarconexion;
    /**
     * Level "4" keys on str_04, str_05 and str_01 and calls comprobar_estado. Levels "3" and "2"
     * key on one id plus the level and call comprobar_estado_dj. Any other level sends nothing.
     */
    public void comprobar_estado_datos(String enuciado, String respuesta, AlertDialog alertDialog){
        String key = "";
        String val = "";
        String compr = "";

        // según el nivel del usuario (str_niv)
        switch (str_07){

            case "4":
                key = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                // For example, str_04 "a", str_05 "d" and str_01 "m" give key
                // "2_m@m_a_m@m_d_m@m_m", and statement "p" with answer "q" gives val "p_m@m_q".
                val = enuciado + "_m@m_"+respuesta;
                // The three argument values are concatenated with no separator, so "m","t","s"
                // become "mts".
                compr = str_01+str_02+str_03;
                str_08 = compr;
                comprobar_estado(compr,key,val,respuesta,alertDialog);
                break;

            case "3": // docente

                // For example, str_05 "d" at level 3 yields "2_m@m_d_m@m_3".
                key = "2_m@m_"+str_05+"_m@m_"+str_07;
                val = enuciado + "_m@m_"+respuesta;
                compr = str_01+str_02+str_03;
                str_08 = compr;
                comprobar_estado_dj(compr,key,val,respuesta,alertDialog);

                break;
            case "2": // jefe

                // For example, str_06 "j" at level 2 yields "2_m@m_j_m@m_2".
                key = "2_m@m_"+str_06+"_m@m_"+str_07;
                val = enuciado + "_m@m_"+respuesta;
                compr = str_01+str_02+str_03;
                str_08 = compr;
                comprobar_estado_dj(compr,key,val,respuesta,alertDialog);

                break;
        }
    }

    /**
     * Puts the combined compr, the key and the joined text into GET parameters for the
     * Web_pagina.pgn_compprobar_pregunt address. valor_d is kept only for the host callback.
     */
    public void comprobar_estado(String cmpr,String numrd,String valor_c,String valor_d,AlertDialog alertDialog){
        final String url = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", cmpr); // materia, tema y subtema
        parametros.put("nmrd", numrd);
        parametros.put("dts", valor_c);

        cliente.get(url, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Once the fragment is detached, getResources throws, so a late reply is dropped
                // here.
                if (!isAdded()) return;

                // Replies with any status other than 200 leave the screen and the dialog
                // unchanged.
                if (statusCode==200){
                    // A reply other than "0" counts as an existing exercise. The warning appears,
                    // the button turns red with the check label, and all inputs unlock.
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
                            mListener.pulsarButtonEsta("0","0","0");
                    } else {
                        // A "0" reply accepts the exercise. The inputs stay locked, the accepted
                        // label and image show, and the host gets val, the answer and "1".
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(valor_c,valor_d,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    // The dialog closes only after one of the two branches has updated the screen.
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request closes the dialog and restores the check button for another
                // attempt, then shows a retry toast.
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles levels "3" and "2". The request and reply handling are the same as comprobar_estado,
     * but the address comes from Web_pagina.pgn_compprobar_pregunt_dj.
     */
    public void comprobar_estado_dj(String cmpr,String numrd,String valor_c,String valor_d,AlertDialog alertDialog){
        final String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", cmpr); // materia, tema y subtema
        parametros.put("nmrd", numrd);
        parametros.put("dts", valor_c);

        cliente.get(url, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;

                if (statusCode==200){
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
                            mListener.pulsarButtonEsta("0","0","0");

                    } else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(valor_c,valor_d,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The Uri goes to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails with a RuntimeException
        // naming that context.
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
        // Dropping the reference means the fragment no longer points at the departed activity.
        mListener = null;
    }


    /**
     * pulsarButtonEsta receives val, the answer and "1" when an exercise is accepted, and three
     * "0" values on rejection or reset.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String valor_c, String valor_d, String accion);
    }
}
