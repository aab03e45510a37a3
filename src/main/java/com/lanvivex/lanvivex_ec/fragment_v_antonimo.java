/*
 * Shows a form with one word field and an answer field, checks that both are filled in, and asks a
 * web page whether an equal exercise already exists. A click on btn_01 validates the fields, then
 * comprobar_estado_datos builds request values from the Bundle arguments and calls
 * comprobar_estado or comprobar_estado_dj, depending on str_07. Their callbacks set either an
 * accepted state, showing img_02 and imgbtn_01, or an editable state with the ejercicio_existe
 * message, and report each to the host through pulsarButtonEsta. imgbtn_01 returns the form to
 * editable.
 */
package com.lanvivex.lanvivex_ec;

import android.annotation.SuppressLint;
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
 * Activities that create an instance of this fragment must
 * implement the {@link fragment_v_antonimo.OnFragmentInteractionListener}
 * interface
 * to handle interaction events.
 */
public class fragment_v_antonimo extends Fragment {

    private OnFragmentInteractionListener mListener;

    /**
     * The arguments str_mat through str_niv fill str_01 to str_07 in that order; str_08 is set
     * before each request.
     */
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07, str_08;

    EditText edt_01,edt_02;
    ImageView img_01,img_02;
    ImageButton imgbtn_01;
    TextView txt_01;
    Button btn_01;
    /**
     * conexionWb decides whether a request is sent; it is refreshed on every click that passes
     * validation.
     */
    boolean conexionWb,revisarconexion;
    public fragment_v_antonimo() {
        // Required empty public constructor
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_v_antonimo, container, false);
        btn_01 = vista.findViewById(R.id.v_antonimo_00_btn_01_08);
        edt_01 = vista.findViewById(R.id.v_antonimo_00_edttxt_01_03);
        edt_02 = vista.findViewById(R.id.v_antonimo_00_edttxt_02_05);
        img_01 = vista.findViewById(R.id.v_antonimo_00_img_01_07);
        img_02 = vista.findViewById(R.id.v_antonimo_00_img_02_09);
        imgbtn_01 = vista.findViewById(R.id.v_antonimo_00_imgbtn_01_10);
        txt_01 = vista.findViewById(R.id.v_antonimo_00_txt_03_06);

        // The arguments are optional here, but comprobar_estado_datos switches on str_07, and a
        // switch on a null String throws NullPointerException.
        Bundle datosRecuperados = getArguments();
        if (datosRecuperados != null) {
            str_01 = datosRecuperados.getString("str_mat");
            str_02 = datosRecuperados.getString("str_tem");
            str_03 = datosRecuperados.getString("str_subtem");
            str_04 = datosRecuperados.getString("str_alum");
            str_05 = datosRecuperados.getString("str_doc");
            str_06 = datosRecuperados.getString("str_jef");
            str_07 = datosRecuperados.getString("str_niv");
        }

        edt_01.setHint(getResources().getString(R.string.antonimo_ejercicio_1));
        edt_02.setHint(getResources().getString(R.string.antonimo_ejercicio_respuesta));

        // The word field is checked before the answer field, and only the first empty one gets an
        // error text; both must be non-empty to reach the network step. Whitespace-only text
        // counts as filled, since only isEmpty is tested.
        btn_01.setOnClickListener(view -> {
            String str_ejercicio_01 = edt_01.getText().toString();
            String str_ejercicio_respuesta = edt_02.getText().toString();

            if(str_ejercicio_01.isEmpty()){
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.palabra_vacia));
                edt_01.setHint(getResources().getString(R.string.palabra_uno));
            }else if(str_ejercicio_respuesta.isEmpty()){
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                edt_02.setHint(getResources().getString(R.string.respuesta));
            }else{
                // A detached fragment has no context, so the click is ignored.
                if (getContext() != null) {
                    // Created first so the offline branch can dismiss it at once and the online
                    // branch can pass it on, to be dismissed by the response callback.
                    AlertDialog dialog_carga = CargandoDatos.cargandoDatos(getContext());
                    conexionWb = Conexion.conexionWebWifiMobile(getContext());
                    if(conexionWb == true){

                        // Disabling the button first keeps a second tap from sending a duplicate
                        // request before the reply comes back.
                        btn_01.setEnabled(false);
                        btn_01.setText(getResources().getString(R.string.procesando_informacion));


                        comprobar_estado_datos(str_ejercicio_01, str_ejercicio_respuesta, dialog_carga);

                        // Locking the fields after starting the call is enough, because the reply
                        // is delivered by a later callback, not during this click handler.
                        edt_01.setEnabled(false);
                        edt_02.setEnabled(false);

                    }else{
                        // Offline: nothing is sent and the form stays editable.
                        dialog_carga.dismiss();
                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                    }

                }
            }
        });
        // Undoes the accepted state so a new exercise can be entered, and sends "0","0","0" to the
        // host.
        imgbtn_01.setOnClickListener(view -> {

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
        return vista;
    }




    /**
     * Unlike the four-field form, the data string puts the word first and the answer second.
     * Example with str_07 "4", str_04 "A", str_05 "D", str_01 "M", word "alto" and answer "bajo":
     * the key is 2_m@m_A_m@m_D_m@m_M, the data is alto_m@m_bajo, and comprobar_estado is called.
     * Values "2" and "3" go to comprobar_estado_dj instead, and any other value sends nothing.
     */
    public void comprobar_estado_datos(String str_ejercicio_01, String str_ejercicio_respuesta, AlertDialog dialog_carga) {

        switch (str_07){
            case "2":
                String st_clave_dj = "2_m@m_"+str_06+"_m@m_"+str_07;
                String st_dato_dj = str_ejercicio_01+"_m@m_"+str_ejercicio_respuesta;
                // Concatenated without a separator and passed as the first argument, so it is sent
                // as cmprbr while the _m@m_ key is sent as nmrd.
                str_08 = str_01+str_02+str_03;
                comprobar_estado_dj(str_08,st_clave_dj,st_dato_dj,str_ejercicio_respuesta,dialog_carga);
                break;
            case "3":
                String st_clave_j = "2_m@m_"+str_05+"_m@m_"+str_07;
                String st_dato_j = str_ejercicio_01+"_m@m_"+str_ejercicio_respuesta;
                str_08 = str_01+str_02+str_03;
                comprobar_estado_dj(str_08,st_clave_j,st_dato_j,str_ejercicio_respuesta,dialog_carga);
                break;
            case "4":
                String st_clave = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                String st_dato = str_ejercicio_01+"_m@m_"+str_ejercicio_respuesta ;
                str_08 = str_01+str_02+str_03;
                comprobar_estado(str_08,st_clave,st_dato,str_ejercicio_respuesta,dialog_carga);
                break;
        }


    }
    //Comprobar en la web si existe un ejercicio igual al ingresado
    public void comprobar_estado(String str_clave, String str_nmr, String str_dtos_c, String str_dtos_d, AlertDialog dialog) {
        // Sends the three values as GET parameters; str_dtos_d, which holds the answer alone, is
        // only passed to the host on acceptance.
        String url;
        url = Web_pagina.pgn_compprobar_pregunt();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", str_clave);
        params.put("nmrd", str_nmr);
        params.put("dts", str_dtos_c);
        client.get(url, params, new TextHttpResponseHandler() {
            @SuppressLint("ResourceAsColor")

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Guards against a reply that lands after the fragment has left its activity, when
                // getResources() would throw.
                if (!isAdded()) return;
                if (statusCode == 200) {


                    String st = responseString;

                    // An exact match on "0" selects acceptance; every other body is treated as an
                    // existing exercise.
                    if (st.equals("0")) {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the joined data, the answer and "1"; the inputs stay
                        // disabled until imgbtn_01 is pressed.
                        mListener.pulsarButtonEsta(str_dtos_c,str_dtos_d,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);



                    } else {


                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        btn_01.setEnabled(true);

                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        // Both fields are unlocked again so the user can change the exercise and
                        // resubmit.
                        mListener.pulsarButtonEsta("0","0","0");


                    }
                    dialog.dismiss();


                }
            }

            // On an error the dialog is dismissed first, then the button is re-enabled and a retry
            // toast is shown.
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

    //Comprobar en la web si existe un ejercicio igual al ingresado
    public void comprobar_estado_dj(String str_clave, String str_nmr, String str_dtos_c, String str_dtos_d, AlertDialog dialog) {
        // Mirror of comprobar_estado, differing only in the address, which comes from
        // pgn_compprobar_pregunt_dj.
        String url;
        url = Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", str_clave);
        params.put("nmrd", str_nmr);
        params.put("dts", str_dtos_c);
        client.get(url, params, new TextHttpResponseHandler() {
            @SuppressLint("ResourceAsColor")

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same late-reply guard as in comprobar_estado.
                if (!isAdded()) return;
                if (statusCode == 200) {


                    String st = responseString;

                    if (st.equals("0")) {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(str_dtos_c,str_dtos_d,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);



                    } else {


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


                    }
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



    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail with a RuntimeException
        // naming the context.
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
        // Dropped on detach; the isAdded() checks in the callbacks keep them from using it
        // afterwards.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Receives (data, answer, "1") when the server accepts, and ("0","0","0") when it rejects
         * or the form is reset.
         */
        void pulsarButtonEsta(String data_c,String data_d,String estado_d);
    }
}
