/*
 * Shows a synonym exercise form where the user types a word and its synonym, then asks a server
 * whether that exercise already exists. The check button first validates both fields, then checks
 * connectivity. It then builds request keys from the level string and the other argument strings,
 * and sends an asynchronous GET to one of two endpoints. A reply body of "0" marks the exercise as
 * accepted, and any other body marks it as already existing. Each outcome is reported to the host
 * activity through pulsarButtonEsta, and the image button resets the form for the next entry.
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

public class fragment_v_sinonimo extends Fragment {
    /**
     * The view fields are assigned in onCreateView and read later by the click listeners and the
     * HTTP callbacks.
     */
    Button btn_01;
    EditText edt_01, edt_02;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;
    TextView txt_01;
    /**
     * Holds the latest result of the connectivity check made on each valid click; the request is
     * sent only when it is true.
     */
    boolean conexionWb;
    boolean revisarconexion;
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07, str_08;
    /*
        str_01 = Materia
        str_02 = Tema
        str_03 = SubTema
        str_04 = Almumna
        str_05 = Docente
        str_06 = JefeA
        str_07 = Nivel
        str_08 = concatenar str_01 + str_02 + str_03 para comprobar el ejercicio REpetido
    */
    private OnFragmentInteractionListener mListener;
    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public fragment_v_sinonimo() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned at the end so that the fragment hosts this layout.
        View vista = inflater.inflate(R.layout.fragment_v_sinonimo, container, false);
        btn_01 = vista.findViewById(R.id.v_sinonimo_00_btn_01_08);
        edt_01 = vista.findViewById(R.id.v_sinonimo_00_edttxt_01_03);
        edt_02 = vista.findViewById(R.id.v_sinonimo_00_edttxt_02_05);
        img_01 = vista.findViewById(R.id.v_sinonimo_00_img_01_07);
        img_02 = vista.findViewById(R.id.v_sinonimo_00_img_02_09);
        imgbtn_01 = vista.findViewById(R.id.v_sinonimo_00_imgbtn_01_10);
        txt_01 = vista.findViewById(R.id.v_sinonimo_00_txt_03_06);
        // Without arguments all the str fields stay null, so the key strings built in
        // comprobar_estado_datos would contain the text "null".
        Bundle bundle = this.getArguments();
        if (bundle != null){
            str_01 = bundle.getString("str_mat");
            str_02 = bundle.getString("str_tem");
            str_03 = bundle.getString("str_subtem");
            str_04 = bundle.getString("str_alum");
            str_05 = bundle.getString("str_doc");
            str_06 = bundle.getString("str_jef");
            str_07 = bundle.getString("str_niv");
        }
        // The hints are set here and replaced by other texts when validation fails.
        edt_01.setHint(getResources().getString(R.string.sinonimo_ejercicio_1));
        edt_02.setHint(getResources().getString(R.string.sinonimo_ejercicio_respuesta));

        //Zona para crear los eventos de los Botones Comprobar y Siguiente
        btn_01.setOnClickListener(v -> {
            String str_plbr = edt_01.getText().toString();
            String str_rspt = edt_02.getText().toString();
            // The word is checked before the answer, so only one error message is shown even when
            // both fields are empty.
            if(str_plbr.isEmpty()){
                //No se ha Ingresado Ninguna Palabra
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.palabra_vacia));
                edt_01.setHint(getResources().getString(R.string.palabra_uno));
            }else if(str_rspt.isEmpty()){
                //No Se A Ingresado La Respueta
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                edt_02.setHint(getResources().getString(R.string.respuesta));
            }else{
                // getContext returns null once the fragment is detached, and both the dialog and
                // the connectivity check need a context.
                if(getContext() != null){
                    // The loading dialog is created before the connectivity check. It is dismissed
                    // at once when there is no connection, and otherwise by the HTTP callbacks.
                    AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                    conexionWb = Conexion.conexionWebWifiMobile(getContext());
                    if(conexionWb){
                        //Procesar con Todas Las Comprobaciones a Nivel de String
                        btn_01.setEnabled(false);
                        btn_01.setText(getResources().getString(R.string.procesando_informacion));
                        comprobar_estado_datos(str_plbr,str_rspt,alertDialog);
                        //Desactivando Las Cajas Para La Escritura de Los Datos
                        edt_01.setEnabled(false);
                        edt_02.setEnabled(false);
                    }else{
                        //No Hay Conexion Mostrar Mensaje De Error o informacion al Usuario
                        alertDialog.dismiss();
                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(getContext());
                    }
                }
            }
        });//Fin Button

        // Restores the same enabled state that a rejected exercise leaves. It sends ("0","0","0")
        // to the host so that the host also clears the accepted pair.
        imgbtn_01.setOnClickListener(v -> {
            //Evento Boton de Input Button Cuando el ejercicio es Aceptado y Nos Vamo a Otra pregunta
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_01.setEnabled(true);
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            // mListener is set in onAttach, and this click can only happen while the fragment is
            // attached.
            mListener.pulsarButtonEsta("0","0","0");
        });
        //Fin Eventos Botones
        return vista;
    }

    /**
     * Selects the endpoint and the id key by level. Levels "2" and "3" call comprobar_estado_dj,
     * keyed by str_06 or str_05, and level "4" calls comprobar_estado, keyed by str_04, str_05 and
     * str_01. Other values send nothing.
     */
    public void comprobar_estado_datos(String v_word, String v_sinonimo, AlertDialog alertDialog){
        switch (str_07){
            case "2":
                // For example, str_06 = "J1" and level "2" give "2_m@m_J1_m@m_2".
                String id_padre_2 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                // For example, the word "feliz" and the synonym "contento" give
                // "feliz_m@m_contento", which is sent as dts and later handed to the host.
                String dts_padre_2 = v_word + "_m@m_" + v_sinonimo;
                str_08 = str_01 + str_02 + str_03;
                comprobar_estado_dj(str_08, id_padre_2, dts_padre_2, v_sinonimo, alertDialog);
                break;
            case "3":
                str_08 = str_01 + str_02 + str_03;
                String id_padre_3 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                String dts_padre_3 = v_word + "_m@m_" + v_sinonimo;
                comprobar_estado_dj(str_08, id_padre_3, dts_padre_3, v_sinonimo, alertDialog);
                break;
            case "4":
                str_08 = str_01 + str_02 + str_03;
                // For example, str_04 = "A", str_05 = "D" and str_01 = "M" give
                // "2_m@m_A_m@m_D_m@m_M".
                String id_padre_4 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                String dts_padre_4 = v_word + "_m@m_" + v_sinonimo;
                comprobar_estado(str_08, id_padre_4, dts_padre_4, v_sinonimo, alertDialog);
                break;
            default:
                break;
        }
    }

    /**
     * Sends cmprbr (the concatenated subject, topic and subtopic), nmrd (the id key) and dts (the
     * word and synonym pair) as query parameters, then updates the form from the reply.
     */
    public void comprobar_estado(final String dat_nom_cmprbr, String dat_id_num, final String id_word, final String id_sinonimo, final AlertDialog alertDialog){
        String pgn = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams rq = new RequestParams();
        rq.put("cmprbr",dat_nom_cmprbr);
        rq.put("nmrd",dat_id_num);
        rq.put("dts",id_word);
        // The get call returns at once, and the handler methods run later when the request
        // finishes.
        cliente.get(pgn, rq, new TextHttpResponseHandler() {
            //Resspuesta Del Servidor con Exito en la Comunicacion
            @Override
            public void onSuccess(int statusCode, Header[] headers, String str_respose) {
                // The reply can arrive after the fragment is detached, and getResources would then
                // throw, so the update is skipped.
                if (!isAdded()) return;
                // The dialog is dismissed and the views are updated only for status 200.
                if(statusCode == 200){
                    // Any body other than exactly "0" is treated as an existing exercise. In that
                    // case the fields are unlocked so the user can change the entry and check
                    // again.
                    if(!str_respose.equals("0")){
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
                    }else{
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        // In the accepted case the button stays disabled. Only imgbtn_01, made
                        // visible below, brings the form back.
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the joined pair, the synonym alone and the state "1".
                        mListener.pulsarButtonEsta(id_word,id_sinonimo,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }
            //Resspuesta Del Servidor Con Falla En La Comunicacion
            @Override
            public void onFailure(int statusCode, Header[] headers, String str_respose, Throwable e) {
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Matches comprobar_estado step by step and differs only in the endpoint from Web_pagina. It
     * is used for levels "2" and "3".
     */
    public void comprobar_estado_dj(final String dat_nom_cmprbr, String dat_id_num, final String id_word, final String id_sinonimo, final AlertDialog alertDialog){
        String pgn = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams rq = new RequestParams();
        rq.put("cmprbr",dat_nom_cmprbr);
        rq.put("nmrd",dat_id_num);
        rq.put("dts",id_word);
        cliente.get(pgn, rq, new TextHttpResponseHandler() {
            //Resspuesta Del Servidor con Exito en la Comunicacion
            @Override
            public void onSuccess(int statusCode, Header[] headers, String str_respose) {
                if (!isAdded()) return;
                if(statusCode == 200){
                    if(!str_respose.equals("0")){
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
                    }else{
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(id_word,id_sinonimo,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }
            //Resspuesta Del Servidor Con Falla En La Comunicacion
            @Override
            public void onFailure(int statusCode, Header[] headers, String str_respose, Throwable e) {
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The null check covers calls made after onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Any host without the listener is rejected at attach time, so the callbacks can call
     * mListener without a check while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference releases the activity once the fragment leaves it.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        //Metodos Creados para la visualizacoon de los datos
        void onFragmentInteraction(Uri uri);
        /**
         * Called with ("0","0","0") on reset or rejection, and with (pair, synonym, "1") on
         * acceptance.
         */
        void pulsarButtonEsta(String dato_01, String dato_02, String edo_id);
    }
}
