/*
 * Shows a form with two texts and a two-option radio choice, checks the answer on a server and
 * reports the outcome to the host activity. onCreateView reads the launch arguments into str_01 to
 * str_07 and wires the views. The check button validates both texts and the option, then hands
 * them to comprobar_estado_datos. That method builds the request strings and picks one of two GET
 * endpoints by str_07. Both response handlers lock or reopen the form and call
 * pulsarButtonIdentico on the host, which must implement OnFragmentInteractionListener and is held
 * only between onAttach and onDetach.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class fragment_ac_identico extends Fragment {

    private OnFragmentInteractionListener mListener;

    EditText edt_01, edt_02;
    RadioGroup rdg_01;
    RadioButton rdbtn_01, rdbtn_02;
    Button btn_01;
    /**
     * Holds the chosen option's resource text, or the sentinel "0" while nothing is picked; the
     * check button refuses to submit while it is "0".
     */
    String val_resp;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;
    TextView txt_reps;
    /**
     * str_01 to str_07 come from the argument keys str_mat through str_niv in that order; str_08
     * keeps the last concatenation of str_01, str_02 and str_03 sent to the server.
     */
    String str_01,str_02,str_03,str_04,str_05,str_06, str_07, str_08;
    /**
     * conexionWb gates the request on each click; revisarconexion only stores the result of the
     * second connectivity check.
     */
    boolean conexionWb, revisarconexion;

    public fragment_ac_identico() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ac_identico, container, false);

        btn_01 = view.findViewById(R.id.ac_identico_00_btn_01_15);
        edt_01=view.findViewById(R.id.ac_identico_00_edttxt_01_06);
        edt_02=view.findViewById(R.id.ac_identico_00_edttxt_02_09);
        rdg_01 = view.findViewById(R.id.ac_identico_00_rdg_01_02);
        rdbtn_01 = view.findViewById(R.id.ac_identico_00_rdbtn_01_03);
        rdbtn_02 = view.findViewById(R.id.ac_identico_00_rdbtn_02_04);
        img_01 = view.findViewById(R.id.ac_identico_00_img_01_14);
        img_02 = view.findViewById(R.id.ac_identico_00_img_02_16);
        imgbtn_01=view.findViewById(R.id.ac_identico_00_imgbtn_01_17);
        txt_reps = view.findViewById(R.id.ac_identico_00_txt_07_13);

        // Arguments must be supplied before the check is pressed: without them str_07 stays null,
        // and a switch on a null String throws NullPointerException.
        Bundle extras = getArguments();
        if(extras != null)
        {
            str_01 = extras.getString("str_mat");
            str_02 = extras.getString("str_tem");
            str_03 = extras.getString("str_subtem");
            str_04 = extras.getString("str_alum");
            str_05 = extras.getString("str_doc");
            str_06 = extras.getString("str_jef");
            str_07 = extras.getString("str_niv");
        }
        edt_01.setHint(getResources().getString(R.string.identico_tex_1));
        edt_02.setHint(getResources().getString(R.string.identico_tex_2));

        // Starts each new view with no option picked and val_resp at "0"; the listener is attached
        // afterwards, so this clearCheck does not run it.
        rdg_01.clearCheck();
        val_resp = "0";
        // Reads the buttons' checked state instead of checkedId; when neither is checked, val_resp
        // keeps its last value.
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            if(rdbtn_01.isChecked())
            {
                val_resp = getResources().getString(R.string.verdadero);
            }else if(rdbtn_02.isChecked())
            {
                val_resp = getResources().getString(R.string.falso);
            }
        });

        // Validation runs in order: text A, then text B, then the option, and txt_reps shows only
        // the first missing item. A request starts only when all three are present and a Context
        // exists.
        btn_01.setOnClickListener(v -> {
            String txta_01=edt_01.getText().toString();
            String txta_02=edt_02.getText().toString();
            if(txta_01.isEmpty()){
                txt_reps.setVisibility(View.VISIBLE);
                txt_reps.setText(getResources().getString(R.string.falta_escribir_texto_a));
                edt_01.setHint(getResources().getString(R.string.texto_a));
            }
            else if(txta_02.isEmpty()){
                txt_reps.setVisibility(View.VISIBLE);
                txt_reps.setText(getResources().getString(R.string.falta_escribir_texto_b));
                edt_02.setHint(getResources().getString(R.string.texto_b));
            }else
                if(val_resp.equals("0")){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
            } else
                    if (getContext() != null){
                        // In the offline branch this dialog is dismissed here; otherwise it is
                        // passed on to the HTTP handlers, which dismiss it.
                        AlertDialog progressDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobación si se tiene acceso a internet
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if(conexionWb) {
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            // The request is asynchronous, so locking the inputs after this call
                            // still happens before the response handler can run.
                            comprobar_estado_datos(val_resp, txta_01, txta_02, progressDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            rdg_01.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                        }else{
                            progressDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
        });

        // Reopens the form after an accepted check: hides both result images and this button,
        // restores the check button, unlocks every input and sends the host the same "0","0","0"
        // triple used for a rejected check.
        imgbtn_01.setOnClickListener(v -> {
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_01.setEnabled(true);
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            rdg_01.setEnabled(true);
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            mListener.pulsarButtonIdentico("0","0","0");
        });

        return view;
    }

    /**
     * Builds three request values from the arguments and the form, choosing the branch by str_07.
     * Value "4" uses comprobar_estado, values "3" and "2" use comprobar_estado_dj, and any other
     * value sends nothing. data_01 is the option text; data_02 and data_03 are the two texts.
     */
    public void comprobar_estado_datos(String data_01, String data_02, String data_03, AlertDialog progressDialog){
        switch (str_07){
            case "4":
                // Example: with str_01 "M", str_02 "T" and str_03 "S" this is "MTS". The dts value
                // joins option, text A and text B as "X_m@m_A_m@m_B". The directory joins "2",
                // str_04, str_05 and str_01 with the same _m@m_ separator.
                String material_consultar_ajax = str_01+str_02+str_03;
                String nombre_directorio_ajax = "2_m@m_"+str_04+"_m@m_"+str_05+"_m@m_"+str_01;
                String string_01_ajax = data_01+"_m@m_"+data_02+"_m@m_"+data_03;
                str_08 = material_consultar_ajax;
                comprobar_estado(material_consultar_ajax, nombre_directorio_ajax, string_01_ajax, data_01, progressDialog);
                break;
            case "3":
                String material_consultar_ajax_DOC = str_01+str_02+str_03;
                // Unlike case "4", the directory ends with str_07 itself, so here it is always
                // "2_m@m_" + str_05 + "_m@m_3".
                String nombre_directorio_ajax_DOC = "2_m@m_"+str_05+"_m@m_"+str_07;
                String string_01_ajax_DOC = data_01+"_m@m_"+data_02+"_m@m_"+data_03;
                str_08 = material_consultar_ajax_DOC;
                comprobar_estado_dj(material_consultar_ajax_DOC, nombre_directorio_ajax_DOC, string_01_ajax_DOC, data_01, progressDialog);
                break;
            case "2":
                String material_consultar_ajax_JEF = str_01+str_02+str_03;
                // Same as case "3" but built from str_06, so it ends in "_m@m_2".
                String nombre_directorio_ajax_JEF = "2_m@m_"+str_06+"_m@m_"+str_07;
                String string_01_ajax_JEF = data_01+"_m@m_"+data_02+"_m@m_"+data_03;
                str_08 = material_consultar_ajax_JEF;
                comprobar_estado_dj(material_consultar_ajax_JEF, nombre_directorio_ajax_JEF, string_01_ajax_JEF, data_01, progressDialog);
                break;
        }
    }

    /**
     * Sends the three values as the GET parameters cmprbr, nmrd and dts to the address from
     * Web_pagina.pgn_compprobar_pregunt. A body other than "0" means the exercise already exists,
     * and the form is reopened. A body of "0" accepts it, passes the dts string and the option to
     * the host with "1", and shows the reset button.
     */
    public void comprobar_estado(String material_consultar, String nombre_directorio, String string_01, String data_01, AlertDialog progressDialog){
        String pgn_com_preg = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("cmprbr", material_consultar);
        requestParams.put("nmrd", nombre_directorio);
        requestParams.put("dts", string_01);
        httpClient.get(pgn_com_preg, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response can arrive after the fragment is detached, when getResources throws
                // IllegalStateException and mListener is null, so the handler stops here.
                if (!isAdded()) return;
                if(statusCode == 200){
                    // Only an exact "0" counts as accepted; any other text, including an empty
                    // body, takes the already-exists branch.
                    if(!responseString.equals("0")){
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        rdg_01.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        mListener.pulsarButtonIdentico("0","0","0");
                    }else{
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonIdentico(string_01, data_01, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // Dismissed after either outcome, but only for a 200 status.
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                progressDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same parameters and response handling as comprobar_estado, with a handler body identical
     * line for line; only the endpoint differs, taken from Web_pagina.pgn_compprobar_pregunt_dj.
     * Used for str_07 values "3" and "2".
     */
    public void comprobar_estado_dj(String material_consultar, String nombre_directorio, String string_01, String data_01, AlertDialog progressDialog){
        String pgn_com_preg = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        requestParams.put("cmprbr", material_consultar);
        requestParams.put("nmrd", nombre_directorio);
        requestParams.put("dts", string_01);
        httpClient.get(pgn_com_preg, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;
                if(statusCode == 200){
                    if(!responseString.equals("0")){
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        rdg_01.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        mListener.pulsarButtonIdentico("0","0","0");
                    }else{
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonIdentico(string_01, data_01, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                progressDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host only while attached, since mListener is null outside the onAttach
     * to onDetach span.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Context must implement the listener; otherwise attaching fails at once with a
        // RuntimeException instead of on the first callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from calling into a detached host; the HTTP
        // handlers guard the same window with isAdded.
        mListener = null;
    }

    /**
     * pulsarButtonIdentico receives either "0","0","0" for a rejected or reset check, or the
     * joined dts string, the chosen option text and "1" for an accepted one.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonIdentico(String data_01, String data_02, String data_03);
    }
}
