/*
 * A Fragment that shows a five-field exercise form (four terms and an answer) and submits it to a
 * web endpoint for checking. On a button press it reports the first empty field, checks
 * connectivity, then comprobar_estado_datos builds "_m@m_"-joined strings from the arguments and
 * the inputs. It sends them as a GET request to one of two endpoints, chosen by the level
 * argument. A "0" reply marks the exercise accepted and passes the entries to the host; any other
 * reply with status 200 shows a message, re-enables the form and sends seven zeros to the host.
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces.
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

public class fragment_v_terminoexcl extends Fragment {
    /**
     * str_01 to str_07 come from the arguments bundle in onCreateView and stay null if no
     * arguments were set; str_08 is rebuilt on every submit as str_01+str_02+str_03.
     */
    String str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08;
    /**
     * Set in onAttach and cleared in onDetach; click handlers and HTTP callbacks call it directly,
     * and the HTTP callbacks return early when the fragment is not added.
     */
    private OnFragmentInteractionListener mListener;
    EditText edt_01,edt_02,edt_03,edt_04,edt_05;
    Button btn_01;
    TextView txt_01;
    ImageButton imgbtn_01;
    ImageView img_01,img_02;
    /**
     * Holds the result of the latest connectivity check made on submit.
     */
    boolean conexionWb;
    /**
     * Receives the result of the second connectivity check made when the first one fails.
     */
    boolean revisarconexion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_v_terminoexcl, container, false);
        btn_01=vista.findViewById(R.id.v_terminoexcl_00_btn_01_09);
        edt_01=vista.findViewById(R.id.v_terminoexcl_00_edttxt_01_02);
        edt_02=vista.findViewById(R.id.v_terminoexcl_00_edttxt_02_03);
        edt_03=vista.findViewById(R.id.v_terminoexcl_00_edttxt_03_04);
        edt_04=vista.findViewById(R.id.v_terminoexcl_00_edttxt_04_05);
        edt_05=vista.findViewById(R.id.v_terminoexcl_00_edttxt_05_06);
        img_01=vista.findViewById(R.id.v_terminoexcl_00_img_01_08);
        img_02=vista.findViewById(R.id.v_terminoexcl_00_img_02_10);
        imgbtn_01=vista.findViewById(R.id.v_terminoexcl_00_imgbtn_01_11);
        txt_01=vista.findViewById(R.id.v_terminoexcl_00_txt_03_07);
        // str_07 must be non-null before a submit reaches comprobar_estado_datos, because a switch
        // on a null String throws NullPointerException.
        Bundle bundle=getArguments();
        if (bundle!=null){
            str_01=bundle.getString("str_mat");
            str_02=bundle.getString("str_tem");
            str_03=bundle.getString("str_subtem");
            str_04=bundle.getString("str_alum");
            str_05=bundle.getString("str_doc");
            str_06=bundle.getString("str_jef");
            str_07=bundle.getString("str_niv");
        }
        edt_01.setHint(getResources().getString(R.string.terminoexcl_ejercicio_1));
        edt_02.setHint(getResources().getString(R.string.terminoexcl_ejercicio_2));
        edt_03.setHint(getResources().getString(R.string.terminoexcl_ejercicio_3));
        edt_04.setHint(getResources().getString(R.string.terminoexcl_ejercicio_4));
        edt_05.setHint(getResources().getString(R.string.terminoexcl_ejercicio_resp));
        // Validates the fields in order, so each click reports only the first empty one, replaces
        // that field's hint and stops there; the request is sent only when all five have text.
        btn_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_1=edt_01.getText().toString();
                String str_2=edt_02.getText().toString();
                String str_3=edt_03.getText().toString();
                String str_4=edt_04.getText().toString();
                String str_5=edt_05.getText().toString();
                if(str_1.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));
                }else if (str_2.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));
                }else if(str_3.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));
                }else if(str_4.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
                }else if(str_5.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_05.setHint(getResources().getString(R.string.respuesta));
                }else {
                    // getContext() is null when the fragment is not attached, and in that case the
                    // click does nothing.
                    if (getContext()!=null) {
                        // The loading dialog opens before the connectivity check; it is closed in
                        // the offline branch below or later by the HTTP callbacks.
                        final AlertDialog alertDialog=CargandoDatos.cargandoDatos(getContext());
                        conexionWb= Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            // Disabling the button before the request starts blocks a second
                            // submit while the first is pending; the fields are disabled right
                            // after, which is safe because the request runs asynchronously.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(str_1,str_2,str_3,str_4,str_5,alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                        }else {
                            // Offline: the dialog is closed and the form stays editable, with the
                            // button still enabled for another try.
                            alertDialog.dismiss();
                            revisarconexion= ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            }
        });
        // The reset button appears only after an accepted check; it restores the default look,
        // re-enables every input and tells the host the result is cleared.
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
                // Seven "0" strings are the cleared-state signal, the same values sent when the
                // server rejects an exercise.
                mListener.pulsarButtonEstaTerExcl("0","0","0","0","0","0","0");
            }
        });
        return vista;
    }
    /**
     * Joins the five inputs with "_m@m_"; for example "a","b","c","d","e" gives
     * "a_m@m_b_m@m_c_m@m_d_m@m_e". Level "4" builds the identifier from str_04, str_05 and str_01
     * and calls comprobar_estado; levels "3" and "2" use str_05 or str_06 with str_07 and call
     * comprobar_estado_dj. For any other level no case runs, so no request is sent, the dialog
     * stays open and the button stays disabled.
     */
    public void comprobar_estado_datos(String str_dts_01, String str_dts_02, String str_dts_03, String str_dts_04, String str_dts_05, final AlertDialog alertDialog){
        String str_comprobar_datos;
        String str_numero_dispositivo;
        switch (str_07){
            case "4":
                str_numero_dispositivo="2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                str_comprobar_datos=str_dts_01+"_m@m_"+str_dts_02+"_m@m_"+str_dts_03+"_m@m_"+str_dts_04+"_m@m_"+str_dts_05;
                // For example str_01="X", str_02="Y", str_03="Z" gives str_08 "XYZ", which is sent
                // as the "cmprbr" parameter.
                str_08=str_01+str_02+str_03;
                comprobar_estado(str_08,str_numero_dispositivo,str_comprobar_datos,str_dts_01,str_dts_02,str_dts_03,str_dts_04,str_dts_05,alertDialog);
                break;
            case "3":
                str_numero_dispositivo="2_m@m_"+str_05+"_m@m_"+str_07;
                str_comprobar_datos=str_dts_01+"_m@m_"+str_dts_02+"_m@m_"+str_dts_03+"_m@m_"+str_dts_04+"_m@m_"+str_dts_05;
                str_08=str_01+str_02+str_03;
                comprobar_estado_dj(str_08,str_numero_dispositivo,str_comprobar_datos,str_dts_01,str_dts_02,str_dts_03,str_dts_04,str_dts_05,alertDialog);
                break;
            case "2":
                str_numero_dispositivo="2_m@m_"+str_06+"_m@m_"+str_07;
                str_comprobar_datos=str_dts_01+"_m@m_"+str_dts_02+"_m@m_"+str_dts_03+"_m@m_"+str_dts_04+"_m@m_"+str_dts_05;
                str_08=str_01+str_02+str_03;
                comprobar_estado_dj(str_08,str_numero_dispositivo,str_comprobar_datos,str_dts_01,str_dts_02,str_dts_03,str_dts_04,str_dts_05,alertDialog);
                break;
        }

    }

    /**
     * Sends cmprbr, nmrd and dts as query parameters of a GET to the endpoint from
     * Web_pagina.pgn_compprobar_pregunt(); the callbacks run after this method returns.
     */
    public void comprobar_estado(final String str_comprobar, final String str_numero_dispositivo, final String str_comprobar_datos, final String str_dts_01, final String str_dts_02, final String str_dts_03, final String str_dts_04, final String str_dts_05, final AlertDialog alertDialog){
        String url= Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        params.put("cmprbr",str_comprobar);
        params.put("nmrd",str_numero_dispositivo);
        params.put("dts",str_comprobar_datos);
        client.get(url,params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply may arrive after the fragment is detached, when getResources() would
                // throw and mListener is null, so the callback returns early.
                if (!isAdded()) return;
                // Only status 200 updates the form and closes the dialog.
                if (statusCode==200){
                    // Any body other than "0" means the server rejected the exercise: the form is
                    // made editable again and the host receives the cleared state.
                    if (!responseString.equals("0")){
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
                        mListener.pulsarButtonEstaTerExcl("0","0","0","0","0","0","0");
                    }else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the five entries, the joined string and "1" as the
                        // accepted flag.
                        mListener.pulsarButtonEstaTerExcl(str_dts_01,str_dts_02,str_dts_03,str_dts_04,str_dts_05,str_comprobar_datos,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // On failure the dialog closes and the button is re-enabled. The text fields stay
                // disabled but keep their text, so pressing the button again resubmits the same
                // values.
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same flow and UI handling as comprobar_estado, but it sends the request to
     * Web_pagina.pgn_compprobar_pregunt_dj(); comprobar_estado_datos uses it for levels "3" and
     * "2".
     */
    public void comprobar_estado_dj(final String str_comprobar, final String str_numero_dispositivo, final String str_comprobar_datos, final String str_dts_01, final String str_dts_02, final String str_dts_03, final String str_dts_04, final String str_dts_05, final AlertDialog alertDialog){
        String url= Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        params.put("cmprbr",str_comprobar);
        params.put("nmrd",str_numero_dispositivo);
        params.put("dts",str_comprobar_datos);
        client.get(url,params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The same guard as in comprobar_estado: a late reply after detach must not touch
                // resources or the null listener.
                if (!isAdded()) return;
                if (statusCode==200){
                    // Any body other than "0" is a rejection, handled exactly as in
                    // comprobar_estado.
                    if (!responseString.equals("0")){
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
                        mListener.pulsarButtonEstaTerExcl("0","0","0","0","0","0","0");
                    }else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // Accepted: the same seven-value report as in comprobar_estado, ending
                        // with "1".
                        mListener.pulsarButtonEstaTerExcl(str_dts_01,str_dts_02,str_dts_03,str_dts_04,str_dts_05,str_comprobar_datos,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The same failure handling: the button comes back, but the text fields stay
                // disabled until the reset path or a rejection re-enables them.
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Forwards the Uri to the host only while attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host activity does not implement the
        // listener, so later callbacks can rely on it.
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
        // Dropping the reference means the fragment does not keep its host activity after detach.
        mListener = null;
    }

    /**
     * Callbacks the host must provide. pulsarButtonEstaTerExcl gets either five entries, the
     * joined string and "1" after acceptance, or seven "0" strings after a rejection or reset.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void pulsarButtonEstaTerExcl(String str_1,String str_2,String str_3,String str_4,String str_5,String str_6,String str_7);
    }
}
