/*
 * Shows a form where the user writes a problem and its answer for a topic picked by the fragment
 * arguments, then sends both to a server that reports whether the exercise already exists.
 * onCreateView reads the arguments, picks hint texts and an option code from the subject, theme
 * and subtheme keys, and wires the send and reset buttons. The send handler validates the fields,
 * checks connectivity and calls comprobar_estado_datos, which builds the request strings from the
 * level key and chooses one of two endpoint methods. Both endpoint methods issue an asynchronous
 * GET and, on the reply, update the widgets and report the outcome to the hosting activity through
 * OnFragmentInteractionListener, which onAttach requires.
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

public class fragment_l_problemas extends Fragment {
    /**
     * Host activity callback, set in onAttach and cleared in onDetach; the network callbacks and
     * the reset button call it directly, so they rely on the fragment still being attached.
     */
    private OnFragmentInteractionListener mListener;
    ImageView img_01,img_02;
    Button btn_env;
    EditText edt_01,edt_02;
    TextView txt_msj;
    /**
     * conexionWb holds the connectivity result read by the send handler; revisarconexion receives
     * the result of the second connectivity check made when offline.
     */
    boolean conexionWb,revisarconexion;
    /**
     * str_01 to str_07 come from the argument keys str_mat, str_tem, str_subtem, str_alum,
     * str_doc, str_jef and str_niv, in that order; str_08 is rebuilt on each send as
     * str_01+str_02+str_03 with no separator, so 2, 4 and 21 give 2421.
     */
    String str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08;
    ImageButton imgbtn_01;
    /**
     * Option code 1 to 5, chosen in onCreateView from the topic keys; comprobar_estado_datos turns
     * it into the prefix of the dts parameter.
     */
    String valor_rdb;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example after a configuration change.
     */
    public fragment_l_problemas() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields, because the click handlers and the
        // asynchronous HTTP callbacks all work on them later.
        View vista = inflater.inflate(R.layout.fragment_l_problemas, container, false);
        btn_env = vista.findViewById(R.id.l_problemas_00_btn_01_08);
        edt_01 =vista.findViewById(R.id.l_problemas_00_edttxt_01_03);
        edt_02 =vista.findViewById(R.id.l_problemas_00_edttxt_02_05);
        img_01 =vista.findViewById(R.id.l_problemas_00_img_01_07);
        img_02 =vista.findViewById(R.id.l_problemas_00_img_02_09);
        imgbtn_01=vista.findViewById(R.id.l_problemas_00_imgbtn_01_10);
        txt_msj =vista.findViewById(R.id.l_problemas_00_txt_03_06);

        // The topic chain below calls equals on str_01, str_02 and str_03, so the caller must
        // supply str_mat, str_tem and str_subtem in the arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
           str_01 = bundle.getString("str_mat");
           str_02=bundle.getString("str_tem");
           str_03 = bundle.getString("str_subtem");
           str_04 = bundle.getString("str_alum");
           str_05=bundle.getString("str_doc");
           str_06=bundle.getString("str_jef");
           str_07=bundle.getString("str_niv");
        }
        //Regla de 3
        if (str_01.equals("2") && str_02.equals("18") && str_03.equals("38")){
            edt_01.setHint(getResources().getString(R.string.regladetres_sim));
            edt_02.setHint(getResources().getString(R.string.regladetres_sim_resp));
            valor_rdb="1";
        }else  if (str_01.equals("2") && str_02.equals("18") && str_03.equals("39")){
            edt_01.setHint(getResources().getString(R.string.regladetres_com));
            edt_02.setHint(getResources().getString(R.string.regladetres_com_resp));
            valor_rdb="1";
        }else  if (str_01.equals("2") && str_02.equals("5") && str_03.equals("6")){
            edt_01.setHint(getResources().getString(R.string.razpro));
            edt_02.setHint(getResources().getString(R.string.razpro_resp));
            valor_rdb="1";
        }
        //Porcentajes
        else  if (str_01.equals("2") && str_02.equals("4") && str_03.equals("20")){
            edt_01.setHint(getResources().getString(R.string.porcentajes_1_ganper));
            edt_02.setHint(getResources().getString(R.string.porcentajes_1_ganper_resp));
            valor_rdb="2";
        }else  if (str_01.equals("2") && str_02.equals("4") && str_03.equals("21")){
            edt_01.setHint(getResources().getString(R.string.porcentajes_2_predir));
            edt_02.setHint(getResources().getString(R.string.porcentajes_2_predir_resp));
            valor_rdb="3";
        }else  if (str_01.equals("2") && str_02.equals("4") && str_03.equals("22")){
            edt_01.setHint(getResources().getString(R.string.porcentajes_3_preind));
            edt_02.setHint(getResources().getString(R.string.porcentajes_3_preind_resp));
            valor_rdb="4";
        }else  if (str_01.equals("2") && str_02.equals("4") && str_03.equals("23")){
            edt_01.setHint(getResources().getString(R.string.porcentajes_4_gascon));
            edt_02.setHint(getResources().getString(R.string.porcentajes_4_gascon_resp));
            valor_rdb="5";
        }
        //Frac
        else  if (str_01.equals("2") && str_02.equals("19") && str_03.equals("20")){
            edt_01.setHint(getResources().getString(R.string.fracciones_1_ganper));
            edt_02.setHint(getResources().getString(R.string.fracciones_1_ganper_resp));
            valor_rdb="2";
        }else  if (str_01.equals("2") && str_02.equals("19") && str_03.equals("21")){
            edt_01.setHint(getResources().getString(R.string.fracciones_2_predir));
            edt_02.setHint(getResources().getString(R.string.fracciones_2_predir_resp));
            valor_rdb="3";
        }else  if (str_01.equals("2") && str_02.equals("19") && str_03.equals("22")){
            edt_01.setHint(getResources().getString(R.string.fracciones_3_preind));
            edt_02.setHint(getResources().getString(R.string.fracciones_3_preind_resp));
            valor_rdb="4";
        }else  if (str_01.equals("2") && str_02.equals("19") && str_03.equals("23")){
            edt_01.setHint(getResources().getString(R.string.fracciones_4_gascon));
            edt_02.setHint(getResources().getString(R.string.fracciones_4_gascon_resp));
            valor_rdb="5";
        }

        else  if (str_01.equals("2") && str_02.equals("3") && str_03.equals("3")){
            edt_01.setHint(getResources().getString(R.string.ecuaciones_1_eda));
            edt_02.setHint(getResources().getString(R.string.ecuaciones_1_eda_resp));
            valor_rdb="2";
        }else  if (str_01.equals("2") && str_02.equals("3") && str_03.equals("4")){
            edt_01.setHint(getResources().getString(R.string.ecuaciones_2_prigra));
            edt_02.setHint(getResources().getString(R.string.ecuaciones_2_prigra_resp));
            valor_rdb="3";
        }
        // Send handler: the problem field is checked before the answer field, so only one message
        // shows at a time, and the empty field gets a generic hint in place of the topic example.
        btn_env.setOnClickListener(v -> {
            String r_edt_01= edt_01.getText().toString();
            String r_edt_02= edt_02.getText().toString();

            if (r_edt_01.isEmpty()){
                txt_msj.setVisibility(View.VISIBLE);
                txt_msj.setText(getResources().getString(R.string.falta_excribir_problema));
                edt_01.setHint(getResources().getString(R.string.problema));
            }else if (r_edt_02.isEmpty()){
                txt_msj.setVisibility(View.VISIBLE);
                txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                edt_02.setHint(getResources().getString(R.string.respuesta));
            } else if (getContext()!=null) {
                // The loading dialog is created before the connectivity check; when offline it is
                // dismissed here, otherwise it is passed down so the HTTP callback dismisses it.
                AlertDialog alert = CargandoDatos.cargandoDatos(getContext());
                conexionWb = Conexion.conexionWebWifiMobile(getContext());
                if (conexionWb){
                    // The button is disabled before the request starts so a second tap cannot send
                    // the same exercise while the reply is pending; the request is asynchronous,
                    // so disabling the fields just after still happens before any callback runs.
                    btn_env.setEnabled(false);
                    btn_env.setText(getResources().getString(R.string.procesando_informacion));
                    comprobar_estado_datos(valor_rdb,r_edt_02,r_edt_01,alert);
                    edt_01.setEnabled(false);
                    edt_02.setEnabled(false);
                }else {alert.dismiss(); revisarconexion= ConexionComprobar.conexionComprobarSegundaVez(getContext());}
            }
        });

        // Reset handler, made visible only after an accepted exercise: it re-enables the inputs,
        // restores the normal button look and text, hides both status images and tells the host
        // the state is cleared with 0, 0, 0.
        imgbtn_01.setOnClickListener(v -> {
            imgbtn_01.setVisibility(View.GONE);
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_env.setEnabled(true);
            mListener.pulsarButtonEsta("0","0","0");
        });

        return vista;
    }

    /**
     * Builds the three request strings from the level key str_07 and the option code. Levels 2 and
     * 3 send nmrd as 2_m@m_id_m@m_level, taking the id from str_06 for level 2 and from str_05 for
     * level 3, and use comprobar_estado_dj; level 4 sends 2_m@m_str_04_m@m_str_05_m@m_str_01 and
     * uses comprobar_estado. Any other level matches no case, and no request is sent.
     */
    public void comprobar_estado_datos( String opcion_rdb,String respuesta,String problema,AlertDialog alertDialog){
        switch (str_07){
            case "2":
                // In every level, code 1 sends dts as answer_m@m_problem with no prefix, and codes
                // 2 to 5 prefix it with the code minus one; code 3 with answer 15 and problem P
                // gives 2_m@m_15_m@m_P.
                switch (opcion_rdb){
                    case "1":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_1 = "2_m@m_"+str_06+"_m@m_"+str_07;
                        String dt_res_1= respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_1,dt_res_1,respuesta,alertDialog);
                        break;
                    case "2":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_2 = "2_m@m_"+str_06+"_m@m_"+str_07;
                        String dt_res_2= "1_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_2,dt_res_2,respuesta,alertDialog);
                        break;
                    case "3":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_3 = "2_m@m_"+str_06+"_m@m_"+str_07;
                        String dt_res_3= "2_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_3,dt_res_3,respuesta,alertDialog);
                        break;
                    case "4":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_4 = "2_m@m_"+str_06+"_m@m_"+str_07;
                        String dt_res_4= "3_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_4,dt_res_4,respuesta,alertDialog);
                        break;
                    case "5":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_5 = "2_m@m_"+str_06+"_m@m_"+str_07;
                        String dt_res_5= "4_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_5,dt_res_5,respuesta,alertDialog);
                        break;
                }

                break;
            case "3":
                switch (opcion_rdb){
                    case "1":
                        str_08 = str_01+str_02+str_03;
                        // Same layout as level 2, except that the id placed in nmrd is str_05
                        // instead of str_06.
                        String dt_j_1 = "2_m@m_"+str_05+"_m@m_"+str_07;
                        String dt_res_1= respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_1,dt_res_1,respuesta,alertDialog);
                        break;
                    case "2":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_2 = "2_m@m_"+str_05+"_m@m_"+str_07;
                        String dt_res_2= "1_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_2,dt_res_2,respuesta,alertDialog);
                        break;
                    case "3":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_3 = "2_m@m_"+str_05+"_m@m_"+str_07;
                        String dt_res_3= "2_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_3,dt_res_3,respuesta,alertDialog);
                        break;
                    case "4":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_4 = "2_m@m_"+str_05+"_m@m_"+str_07;
                        String dt_res_4= "3_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_4,dt_res_4,respuesta,alertDialog);
                        break;
                    case "5":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_5 = "2_m@m_"+str_05+"_m@m_"+str_07;
                        String dt_res_5= "4_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado_dj(str_08,dt_j_5,dt_res_5,respuesta,alertDialog);
                        break;
                }

                break;

            case "4":
                switch (opcion_rdb){
                    case "1":
                        str_08 = str_01+str_02+str_03;
                        // Level 4 puts four fields in nmrd and sends through comprobar_estado
                        // instead of comprobar_estado_dj; dts is built as in the other levels.
                        String dt_j_1 = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                        String dt_res_1= respuesta+"_m@m_"+problema;
                        comprobar_estado(str_08,dt_j_1,dt_res_1,respuesta,alertDialog);
                        break;
                    case "2":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_2 = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                        String dt_res_2= "1_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado(str_08,dt_j_2,dt_res_2,respuesta,alertDialog);
                        break;
                    case "3":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_3 = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                        String dt_res_3= "2_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado(str_08,dt_j_3,dt_res_3,respuesta,alertDialog);
                        break;
                    case "4":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_4 = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                        String dt_res_4= "3_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado(str_08,dt_j_4,dt_res_4,respuesta,alertDialog);
                        break;
                    case "5":
                        str_08 = str_01+str_02+str_03;
                        String dt_j_5 = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                        String dt_res_5= "4_m@m_"+respuesta+"_m@m_"+problema;
                        comprobar_estado(str_08,dt_j_5,dt_res_5,respuesta,alertDialog);
                        break;
                }
                break;
        }


    }

    /**
     * Sends cmprbr, nmrd and dts as query parameters of a GET to the URL from
     * Web_pagina.pgn_compprobar_pregunt; respuesta is not sent and is only handed to the host when
     * the exercise is accepted.
     */
    public void comprobar_estado(String comprobar,String dtj,String dts,String respuesta,AlertDialog alertDialog){
        String url = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr",comprobar);
        parametros.put("nmrd",dtj);
        parametros.put("dts",dts);

        cliente.get(url,parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String respuesta_servidor) {
                // The reply can arrive after the fragment was detached, when getResources would
                // throw and mListener is null, so the callback returns early.
                if (!isAdded()) return;
                // Only a 200 status changes the widgets and dismisses the loading dialog.
                if (statusCode==200){
                    //0 ok
                    // otherwise: already exists
                    if (!respuesta_servidor.equals("0")) {
                        // Existing exercise: show the message, the red button and the warning
                        // image, re-enable every input for another attempt and clear the host
                        // state with 0, 0, 0.
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_env.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        mListener.pulsarButtonEsta("0","0","0");

                    } else{
                        // Accepted exercise: the inputs stay disabled, the button shows the
                        // accepted text, and the host receives the sent dts, the answer and flag
                        // 1; the reset button becomes the way back to editing.
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(dts,respuesta,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);

                    }
                    alertDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // On failure the dialog is closed and the button restored so the user can retry,
                // and a toast asks to try again.
                alertDialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same request and reply handling as comprobar_estado, but sent to the URL from
     * Web_pagina.pgn_compprobar_pregunt_dj; comprobar_estado_datos uses it for levels 2 and 3.
     */
    public void comprobar_estado_dj(String comprobar,String dtj,String dts,String respuesta,AlertDialog alertDialog){
        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr",comprobar);
        parametros.put("nmrd",dtj);
        parametros.put("dts",dts);

        cliente.get(url,parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String respuesta_servidor) {
                // Same early return as in comprobar_estado, for a reply that arrives after detach.
                if (!isAdded()) return;
                if (statusCode==200){
                    //0 ok
                    // otherwise: already exists
                    if (!respuesta_servidor.equals("0")) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_env.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        mListener.pulsarButtonEsta("0","0","0");

                    } else{
                        // Acceptance path, identical to comprobar_estado: the host receives dts,
                        // the answer and flag 1, and the reset button appears.
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(dts,respuesta,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);

                    }
                    alertDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // Same recovery as comprobar_estado: close the dialog, restore the button and ask
                // the user to retry.
                alertDialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other context makes
        // attach throw RuntimeException, so a missing implementation fails at attach time rather
        // than at the first callback.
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
        // Dropping the reference stops the fragment from holding the activity after detach; the
        // isAdded checks keep the HTTP callbacks from reaching the null listener.
        mListener = null;
    }

    /**
     * Callbacks to the host: pulsarButtonEsta receives 0, 0, 0 when the state is cleared or an
     * exercise already exists, and dts, the answer and 1 when an exercise is accepted.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String valor_1,String valor_2,String valor_3);
    }
}
