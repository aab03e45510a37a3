/*
 * Shows one of two exercise forms, chosen by a radio group, checks that every field of the chosen
 * form is filled, then sends the entries in a GET request and reports the server's verdict to the
 * hosting activity. The arguments read once in onCreateView (keys str_mat to str_niv) decide how
 * the request values are built and which of two URLs receives them. The shared field valor_rdb is
 * set by the radio listener, and both the submit handler and comprobar_estado_datos branch on it,
 * so the button does nothing until an option is chosen. Inputs are locked from submit until the
 * reply arrives. A reply other than "0" unlocks them, while "0" keeps them locked until the image
 * button resets the form, and each outcome and the reset reach the host through pulsarButtonEsta.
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
 * The hosting context must implement OnFragmentInteractionListener, which onAttach enforces. Each
 * rejection, acceptance or reset is reported through it.
 */
public class fragment_n_reemplazovar_fillet extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. The response callbacks check isAdded before using
     * it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * conexionWb holds the result of the connectivity check made on the latest submit.
     * revisarconexion holds what the second check returns when the first one fails.
     */
    boolean conexionWb, revisarconexion;

    /**
     * valor_rdb stays null until a radio button is chosen, then holds "1" or "2". str_01 to str_07
     * come from the fragment arguments, and str_08 is rebuilt as str_01+str_02+str_03 before each
     * request.
     */
    String valor_rdb,str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08;

    RadioGroup rdg_01;
    RadioButton rdbtn_01, rdbtn_02;
    RelativeLayout rltlyt_01, rltlyt_02, rltlyt_03;

    /**
     * edt_01 to edt_08 are read for option "1" and edt_09 to edt_11 for option "2". edt_12 is the
     * answer field that both options read.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07, edt_08, edt_09, edt_10, edt_11, edt_12;

    Button btn_01;
    TextView txt_01;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;

    /**
     * Left empty because the framework re-creates fragments through a public no-argument
     * constructor. Data arrives through getArguments instead.
     */
    public fragment_n_reemplazovar_fillet() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vista_01 = inflater.inflate( R.layout.fragment_n_reemplazovar_fillet, container, false);

        btn_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_btn_01_38);

        edt_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_01_08);
        edt_02 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_02_11);
        edt_03 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_03_14);
        edt_04 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_04_16);
        edt_05 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_05_17);
        edt_06 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_06_19);
        edt_07 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_07_20);
        edt_08 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_08_22);
        edt_09 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_09_26);
        edt_10 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_10_30);
        edt_11 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_11_32);
        edt_12 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_edttxt_12_35);

        img_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_img_01_37);
        img_02 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_img_02_39);

        imgbtn_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_imgbtn_01_40);

        rdg_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_rdg_01_02);
        rdbtn_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_rdbtn_01_03);
        rdbtn_02 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_rdbtn_02_04);

        rltlyt_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_rltlyt_02_05);
        rltlyt_02 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_rltlyt_04_00);
        rltlyt_03 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_rltlyt_06_23);

        txt_01 = vista_01.findViewById(R.id.n_reemplazovar_fillet_00_txt_13_36);

        // The arguments may be absent. In that case str_01 to str_07 stay null for the rest of the
        // fragment's life.
        Bundle vsp = getArguments();
        if (vsp != null) {
            str_01 = vsp.getString("str_mat");
            str_02 = vsp.getString("str_tem");
            str_03 = vsp.getString("str_subtem");
            str_04 = vsp.getString("str_alum");
            str_05 = vsp.getString("str_doc");
            str_06 = vsp.getString("str_jef");
            str_07 = vsp.getString("str_niv");
        }

        // Choosing an option shows rltlyt_01 and that option's wrapper, hides the other option's
        // wrapper, loads the option's hints and records the option in valor_rdb.
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            if (rdbtn_01.isChecked()){

                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.VISIBLE);
                rltlyt_03.setVisibility(View.GONE);

                // Hints are set again on every switch because the validation below replaces a
                // field's hint when it is left empty.
                edt_01.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_1));
                edt_02.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_2));
                edt_03.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_3));
                edt_04.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_4));
                edt_05.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_5));
                edt_06.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_6));
                edt_07.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_7));
                edt_08.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_8));
                // edt_12 is shared, so its hint is switched along with the option.
                edt_12.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_1_respuesta));

                valor_rdb ="1";
            }
            else if (rdbtn_02.isChecked()){

                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.VISIBLE);

                edt_09.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_2_1));
                edt_10.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_2_2));
                edt_11.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_2_3));
                edt_12.setHint(getResources().getString(R.string.reemplazo_fillet_ejer_2_respuesta));

                valor_rdb ="2";
            }
        });

        // For the chosen option the fields are checked in screen order, and only the first empty
        // one is reported. Its message goes to txt_01, its hint is replaced, and no request is
        // made.
        btn_01.setOnClickListener(view -> {
            if (valor_rdb != null && !valor_rdb.isEmpty() && valor_rdb.equals("1"))
            {
                // Values are read as raw text without trimming, so a field holding only spaces
                // passes the emptiness checks.
                String str_dato_01 = edt_01.getText().toString(), str_dato_02 = edt_02.getText().toString()
                        , str_dato_03 = edt_03.getText().toString(), str_dato_04 = edt_04.getText().toString()
                        , str_dato_05 = edt_05.getText().toString(), str_dato_06 = edt_06.getText().toString()
                        , str_dato_07 = edt_07.getText().toString(), str_dato_08 = edt_08.getText().toString()
                        , str_dato_respuesta = edt_12.getText().toString();

                // For example, with edt_01 and edt_03 both empty only the edt_01 message shows.
                // edt_03 is reported on a later press, once edt_01 is filled.
                if (str_dato_01.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_serie_numero));
                    edt_01.setHint(getResources().getString(R.string.serie_numeros));
                }
                else if (str_dato_02.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_grupo_numero));
                    edt_02.setHint(getResources().getString(R.string.modelo_ejer_fillet_1_3));
                }
                else if (str_dato_03.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_letra_uno));
                    edt_03.setHint(getResources().getString(R.string.letra_primera));
                }
                else if (str_dato_04.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_grupo_numeros_uno));
                    edt_04.setHint(getResources().getString(R.string.descripcion_numeros_uno));
                }
                else if (str_dato_05.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_letra_dos));
                    edt_05.setHint(getResources().getString(R.string.letra_segunda));
                }
                else if (str_dato_06.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_grupo_numeros_dos));
                    edt_06.setHint(getResources().getString(R.string.descripcion_numeros_dos));
                }
                else if (str_dato_07.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_letra_tres));
                    edt_07.setHint(getResources().getString(R.string.letra_tercera));
                }
                else if (str_dato_08.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_grupo_numeros_tres));
                    edt_08.setHint(getResources().getString(R.string.descripcion_numeros_tres));
                }
                else if (str_dato_respuesta.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_12.setHint(getResources().getString(R.string.respuesta));
                }
                else {
                    // Skipped when the fragment has no context, because both the loading dialog
                    // and the connectivity check need one.
                    if (getContext() != null)
                    {
                        // The dialog is created before the connectivity check so the offline
                        // branch can dismiss it. Otherwise the response callbacks dismiss it when
                        // the reply arrives.
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());

                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){

                            // The button is disabled before the request goes out, so repeated
                            // presses cannot send a second request while one is pending.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            // The request runs asynchronously, so the inputs below are disabled
                            // before any response callback runs. The callbacks then decide whether
                            // to unlock them.
                            comprobar_estado_datos(valor_rdb,str_dato_respuesta,str_dato_01,str_dato_02,str_dato_03
                                    ,str_dato_04,str_dato_05,str_dato_06,str_dato_07,str_dato_08,alertDialog);

                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_12.setEnabled(false);

                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);

                        }
                        else {
                            // Offline: the dialog closes at once and the inputs stay enabled. The
                            // result of the second connectivity check is kept in revisarconexion.
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            }
            else if (valor_rdb != null && !valor_rdb.isEmpty() && valor_rdb.equals("2"))
            {
                // Option "2" reads three fields plus the shared answer field.
                String str_dato_01 = edt_09.getText().toString(), str_dato_02 = edt_10.getText().toString()
                        , str_dato_03 = edt_11.getText().toString(), str_dato_respuesta = edt_12.getText().toString();

                if (str_dato_01.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_09.setHint(getResources().getString(R.string.palabra_uno));
                }
                else if (str_dato_02.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_numeros_uno));
                    edt_10.setHint(getResources().getString(R.string.numero_uno));
                }
                else if (str_dato_03.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_numeros_dos));
                    edt_11.setHint(getResources().getString(R.string.numero_dos));
                }
                else if (str_dato_respuesta.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_12.setHint(getResources().getString(R.string.respuesta));
                }
                else {
                    if (getContext() != null)
                    {
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());

                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){

                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            // The five parameters that option "2" does not use are passed as empty
                            // strings. The option "2" payload built in comprobar_estado_datos
                            // leaves them out.
                            comprobar_estado_datos(valor_rdb,str_dato_respuesta,str_dato_01,str_dato_02,str_dato_03
                                    ,"","","","","",alertDialog);

                            edt_09.setEnabled(false);
                            edt_10.setEnabled(false);
                            edt_11.setEnabled(false);
                            edt_12.setEnabled(false);

                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                        }
                        else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            }
        });

        // Resets the form after an accepted answer. It hides this button, restores btn_01's
        // background and text, hides both result images, and re-enables every input of both
        // options plus the radio buttons. Typed contents are kept, and the host receives
        // ("0","0","0").
        imgbtn_01.setOnClickListener(view -> {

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
            edt_08.setEnabled(true);
            edt_09.setEnabled(true);
            edt_10.setEnabled(true);
            edt_11.setEnabled(true);
            edt_12.setEnabled(true);

            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            mListener.pulsarButtonEsta("0","0","0");
        });

        return  vista_01;
    }

    /**
     * Builds two request values and picks the endpoint from str_07: "2" and "3" go to
     * comprobar_estado_dj, "4" goes to comprobar_estado, and any other value sends nothing.
     * str_campo is "2_m@m_" followed by one or more argument strings joined by "_m@m_".
     * str_all_datos starts with the option number, followed by the answer and then the option's
     * fields, joined the same way.
     */
    public void comprobar_estado_datos(String valorrdb,String dato_respuesta,String dato_nu_01,String dato_nu_02
            , String dato_nu_03, String dato_nu_04, String dato_nu_05,String dato_nu_06,String dato_nu_07
            ,String dato_nu_08, AlertDialog progreso_cargar)
    {

        switch (str_07)
        {
            case "2":
            {

                switch (valorrdb){
                    case "1":
                    {

                        // With str_06 "X" and str_07 "2", str_campo is "2_m@m_X_m@m_2". With
                        // answer "9" and fields a to h, str_all_datos is
                        // "1_m@m_9_m@m_a_m@m_b_m@m_c_m@m_d_m@m_e_m@m_f_m@m_g_m@m_h", ten parts in
                        // all.
                        String str_campo = "2_m@m_" + str_06  + "_m@m_" + str_07, str_all_datos = "1_m@m_" + dato_respuesta + "_m@m_" + dato_nu_01 + "_m@m_" + dato_nu_02
                                + "_m@m_" + dato_nu_03 + "_m@m_" + dato_nu_04 + "_m@m_" + dato_nu_05 + "_m@m_" + dato_nu_06 + "_m@m_" +
                                dato_nu_07 + "_m@m_" + dato_nu_08;

                        // Joined without a separator, so "A", "B" and "C" give "ABC". A null
                        // argument contributes the text "null".
                        str_08 = str_01+str_02+str_03;

                        comprobar_estado_dj(str_08,str_campo,str_all_datos,dato_respuesta,progreso_cargar);

                        break;
                    }
                    case "2":
                    {

                        // The option "2" payload has five parts. For example, answer "9" with
                        // fields p, q and r gives "2_m@m_9_m@m_p_m@m_q_m@m_r".
                        String str_campo = "2_m@m_" + str_06  + "_m@m_" + str_07, str_all_datos = "2_m@m_" + dato_respuesta + "_m@m_" + dato_nu_01 + "_m@m_" + dato_nu_02
                                + "_m@m_" + dato_nu_03;

                        str_08 = str_01+str_02+str_03;

                        comprobar_estado_dj(str_08,str_campo,str_all_datos,dato_respuesta,progreso_cargar);

                        break;
                    }
                }
                break;

            }
            // Builds the same payloads as case "2", except that str_05 takes the place of str_06
            // in str_campo.
            case "3":
            {

                switch (valorrdb){
                    case "1":
                    {

                        String str_campo = "2_m@m_" + str_05  + "_m@m_" + str_07, str_all_datos = "1_m@m_" + dato_respuesta + "_m@m_" + dato_nu_01 + "_m@m_" + dato_nu_02
                                + "_m@m_" + dato_nu_03 + "_m@m_" + dato_nu_04 + "_m@m_" + dato_nu_05 + "_m@m_" + dato_nu_06 + "_m@m_" +
                                dato_nu_07 + "_m@m_" + dato_nu_08;

                        str_08 = str_01+str_02+str_03;

                        comprobar_estado_dj(str_08,str_campo,str_all_datos,dato_respuesta,progreso_cargar);

                        break;
                    }
                    case "2":
                    {

                        String str_campo = "2_m@m_" + str_05  + "_m@m_" + str_07, str_all_datos = "2_m@m_" + dato_respuesta + "_m@m_" + dato_nu_01 + "_m@m_" + dato_nu_02
                                + "_m@m_" + dato_nu_03;

                        str_08 = str_01+str_02+str_03;

                        comprobar_estado_dj(str_08,str_campo,str_all_datos,dato_respuesta,progreso_cargar);

                        break;
                    }
                }
                break;

            }
            // Here str_campo holds three argument parts, str_04, str_05 and str_01 in that order,
            // giving for example "2_m@m_D_m@m_E_m@m_A". The request goes to comprobar_estado
            // instead of comprobar_estado_dj.
            case "4":
            {
                switch (valorrdb){
                    case "1":
                    {

                        String str_campo = "2_m@m_" + str_04  +  "_m@m_" + str_05  + "_m@m_" + str_01, str_all_datos = "1_m@m_" + dato_respuesta + "_m@m_" + dato_nu_01 + "_m@m_" + dato_nu_02
                                + "_m@m_" + dato_nu_03 + "_m@m_" + dato_nu_04 + "_m@m_" + dato_nu_05 + "_m@m_" + dato_nu_06 + "_m@m_" +
                                dato_nu_07 + "_m@m_" + dato_nu_08;

                        str_08 = str_01+str_02+str_03;

                        comprobar_estado(str_08,str_campo,str_all_datos,dato_respuesta,progreso_cargar);

                        break;
                    }
                    case "2":
                    {

                        String str_campo = "2_m@m_" + str_04  +  "_m@m_" + str_05  + "_m@m_" + str_01, str_all_datos = "2_m@m_" + dato_respuesta + "_m@m_" + dato_nu_01 + "_m@m_" + dato_nu_02
                                + "_m@m_" + dato_nu_03;

                        str_08 = str_01+str_02+str_03;

                        comprobar_estado(str_08,str_campo,str_all_datos,dato_respuesta,progreso_cargar);

                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends str_csp, str_mtd and str_dts as the parameters cmprbr, nmrd and dts in a GET to the
     * URL from Web_pagina.pgn_compprobar_pregunt, then updates the screen from the reply text.
     * estado_datos is not sent; it is passed to the host only when the reply accepts the entry.
     */
    public void comprobar_estado( String str_csp, String str_mtd, String str_dts, String estado_datos, AlertDialog progreso_cargar)
    {

        String url = Web_pagina.pgn_compprobar_pregunt();

        // A new client is created for each request. Its callbacks run after this method has
        // returned.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params_compobar_datos = new RequestParams();

        params_compobar_datos.put("cmprbr",str_csp);
        params_compobar_datos.put("nmrd",str_mtd);
        params_compobar_datos.put("dts",str_dts);

        client.get(url,params_compobar_datos, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Callbacks can arrive after the fragment has been detached, when getResources
                // would throw and mListener is null, so they return early in that case.
                if (!isAdded()) return;
                // On a network or HTTP error the dialog closes, the button gets its check text
                // back and is enabled again, and a retry toast is shown.
                progreso_cargar.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;

                // Only a status of 200 updates the screen.
                if (statusCode == 200)
                {

                    String str_comprobar = responseString;

                    // Any reply other than exactly "0" counts as a rejection, including "0" with
                    // surrounding whitespace or a newline, because equals compares the whole text.
                    // A rejection shows the red button, img_01 and the ejercicio_existe message,
                    // re-enables every input, and sends ("0","0","0") to the host.
                    if (!str_comprobar.equals("0"))
                    {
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
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);

                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        mListener.pulsarButtonEsta("0","0","0");
                    }
                    else
                    {
                        // A reply of "0" accepts the entry. img_02 is shown, and the host receives
                        // the sent dts payload, the typed answer and "1". The button and inputs
                        // stay disabled, and only imgbtn_01, made visible here, unlocks them.
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(str_dts,estado_datos,"1");

                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    // The dialog is dismissed in both outcomes, after the screen has been updated.
                    progreso_cargar.dismiss();

                }
            }
        });
    }

    /**
     * Follows the same flow as comprobar_estado, sending the same three parameters to the URL from
     * Web_pagina.pgn_compprobar_pregunt_dj. It serves the str_07 values "2" and "3", so any change
     * to response handling must be made in both methods.
     */
    public void comprobar_estado_dj( String str_csp, String str_mtd, String str_dts, String estado_datos, AlertDialog progreso_cargar)
    {

        String url = Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params_compobar_datos = new RequestParams();

        params_compobar_datos.put("cmprbr",str_csp);
        params_compobar_datos.put("nmrd",str_mtd);
        params_compobar_datos.put("dts",str_dts);

        client.get(url,params_compobar_datos, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The same detach guard as in comprobar_estado.
                if (!isAdded()) return;
                progreso_cargar.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;

                if (statusCode == 200)
                {

                    String str_comprobar = responseString;

                    // The reply is read the same way: exactly "0" accepts, and anything else
                    // rejects and reopens the form.
                    if (!str_comprobar.equals("0"))
                    {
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
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);

                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        mListener.pulsarButtonEsta("0","0","0");
                    }
                    else
                    {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(str_dts,estado_datos,"1");

                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    progreso_cargar.dismiss();

                }
            }
        });
    }

    /**
     * Implemented by the hosting context. pulsarButtonEsta receives either ("0","0","0") after a
     * rejection or reset, or (the dts payload, the typed answer, "1") after an acceptance.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);

        void pulsarButtonEsta(String str_nm, String str_base, String str_vs);

    }

    /**
     * Forwards a Uri to the host, and does nothing while mListener is null, as after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; otherwise attaching fails at once with a
        // RuntimeException naming the context.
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
        // Cleared so the fragment stops referring to the context once detached. The isAdded checks
        // in the response callbacks keep them from reaching this null field.
        mListener = null;
    }
}
