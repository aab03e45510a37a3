/*
 * Shows one of three input layouts with three, four or five text fields (the last field of each
 * holds the answer), checks that the chosen layout is fully filled in, and then asks a web
 * endpoint about the entered values. onCreateView wires the radio group, which sets valor_rdb and
 * the visible layout, and the submit button, which validates the fields and calls
 * comprobar_estado_datos. That method joins the inputs with the "_m@m_" separator and sends them
 * through comprobar_estado or comprobar_estado_dj, picked by the nivel argument. The async
 * response updates the views and reports the outcome to the host activity through
 * OnFragmentInteractionListener.pulsarButtonEsta. The host must implement that listener, because
 * onAttach requires it and the callbacks call it without a null check.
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

public class fragment_v_silogismos extends Fragment {

    Button btn_01;
    /**
     * Three groups of inputs, one per option: edt_01..edt_03 for option 1, edt_04..edt_07 for
     * option 2 and edt_08..edt_12 for option 3; the last field of each group is the answer sent as
     * valorUltimo.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07, edt_08, edt_09, edt_10, edt_11, edt_12;
    ImageView img_01, img_02;
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03;
    RadioGroup rdg_01;
    /**
     * rltlyt_01 is shown for every option, while rltlyt_02, rltlyt_03 and rltlyt_04 are the
     * per-option containers, and only one of them is visible at a time.
     */
    RelativeLayout rltlyt_01, rltlyt_02, rltlyt_03, rltlyt_04;
    TextView txt_01;
    ImageButton imgbtn_01;
    /**
     * Holds the result of the connectivity check made on each submit; a request is sent only when
     * it is true.
     */
    boolean conexionWb;
    boolean revisarconexion;
    /**
     * valor_rdb is "" until a radio button is chosen, then "1", "2" or "3"; it decides which field
     * group the submit button validates and how many values go into the payload.
     */
    String valor_rdb="", codigo;
    /**
     * Copied from the fragment arguments in onCreateView; nivel picks the endpoint and which of
     * jefe, docente or alumno goes into the "nmrd" parameter.
     */
    String materia, tema, subtema, alumno, docente, jefe, nivel;

    /**
     * Assigned in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_v_silogismos,container,false);
        btn_01=view.findViewById(R.id.v_silogismos_00_btn_01_25);
        edt_01=view.findViewById(R.id.v_silogismos_00a_edttxt_01_09);
        edt_02=view.findViewById(R.id.v_silogismos_00a_edttxt_02_11);
        edt_03=view.findViewById(R.id.v_silogismos_00a_edttxt_03_13);
        edt_04=view.findViewById(R.id.v_silogismos_00b_edttxt_04_16);
        edt_05=view.findViewById(R.id.v_silogismos_00b_edttxt_05_18);
        edt_06=view.findViewById(R.id.v_silogismos_00b_edttxt_06_20);
        edt_07=view.findViewById(R.id.v_silogismos_00b_edttxt_07_22);
        edt_08=view.findViewById(R.id.v_silogismos_00b_edttxt_08_25);
        edt_09=view.findViewById(R.id.v_silogismos_00b_edttxt_09_27);
        edt_10=view.findViewById(R.id.v_silogismos_00b_edttxt_10_29);
        edt_11=view.findViewById(R.id.v_silogismos_00b_edttxt_11_31);
        edt_12=view.findViewById(R.id.v_silogismos_00b_edttxt_12_33);
        img_01=view.findViewById(R.id.v_silogismos_00_img_01_24);
        img_02=view.findViewById(R.id.v_silogismos_00_img_02_26);
        imgbtn_01=view.findViewById(R.id.v_silogismos_00_imgbtn_01_27);
        rdg_01=view.findViewById(R.id.v_silogismos_00_rdg_01_02);
        rdbtn_01=view.findViewById(R.id.v_silogismos_00_rdbtn_01_03);
        rdbtn_02=view.findViewById(R.id.v_silogismos_00_rdbtn_02_04);
        rdbtn_03=view.findViewById(R.id.v_silogismos_00_rdbtn_03_34);
        rltlyt_01=view.findViewById(R.id.v_silogismos_00_rltlyt_02_05);
        rltlyt_02=view.findViewById(R.id.v_silogismos_00a_rltlyt_04_07);
        rltlyt_03=view.findViewById(R.id.v_silogismos_00b_rltlyt_04_14);
        rltlyt_04=view.findViewById(R.id.v_silogismos_00b_rltlyt_05_23);
        txt_01=view.findViewById(R.id.v_silogismos_00_txt_09_23);
        // The arguments are optional; without them all seven fields stay null, and
        // comprobar_estado_datos later switches on nivel, which throws NullPointerException for a
        // null String.
        Bundle bundle=getArguments();
        if(bundle!=null){
            materia=bundle.getString("str_mat");
            tema=bundle.getString("str_tem");
            subtema=bundle.getString("str_subtem");
            alumno=bundle.getString("str_alum");
            docente=bundle.getString("str_doc");
            jefe=bundle.getString("str_jef");
            nivel=bundle.getString("str_niv");
        }
        // Each selection shows rltlyt_01 plus exactly one option container, hides the other two,
        // and records the option number in valor_rdb for the submit handler.
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            if(rdbtn_01.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.VISIBLE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.GONE);
                valor_rdb="1";
                // The hints are set again on every selection, which replaces any hint that
                // validation swapped in after an earlier empty submit.
                edt_01.setHint(getResources().getString(R.string.silogismos_ejercicio_1_1));
                edt_02.setHint(getResources().getString(R.string.silogismos_ejercicio_1_2));
                edt_03.setHint(getResources().getString(R.string.silogismos_ejercicio_respuesta_1));
            } else if(rdbtn_02.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.VISIBLE);
                rltlyt_04.setVisibility(View.GONE);
                valor_rdb="2";
                edt_04.setHint(getResources().getString(R.string.silogismos_ejercicio_2_1));
                edt_05.setHint(getResources().getString(R.string.silogismos_ejercicio_2_2));
                edt_06.setHint(getResources().getString(R.string.silogismos_ejercicio_2_3));
                edt_07.setHint(getResources().getString(R.string.silogismos_ejercicio_respuesta_2));
            } else if(rdbtn_03.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.VISIBLE);
                valor_rdb="3";
                edt_08.setHint(getResources().getString(R.string.silogismos_ejercicio_3_1));
                edt_09.setHint(getResources().getString(R.string.silogismos_ejercicio_3_2));
                edt_10.setHint(getResources().getString(R.string.silogismos_ejercicio_3_3));
                edt_11.setHint(getResources().getString(R.string.silogismos_ejercicio_3_4));
                edt_12.setHint(getResources().getString(R.string.silogismos_ejercicio_respuesta_3));
            }
        });
        // The submit handler reads only the fields of the selected option, reports the first empty
        // one, and otherwise sends the values when a connection is available.
        btn_01.setOnClickListener(view12 -> {
            // The fields are checked in screen order, so with premise 1 filled and premise 2
            // empty, only the premise 2 message is shown, even if the answer is empty too.
            if(!valor_rdb.isEmpty() && valor_rdb.equals("1")){
                String valor_edttxt_1=edt_01.getText().toString();
                String valor_edttxt_2=edt_02.getText().toString();
                String valor_edttxt_3=edt_03.getText().toString();
                // An empty field shows the message in txt_01 and gives that field a generic hint;
                // nothing is sent.
                if(valor_edttxt_1.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_1));
                    edt_01.setHint(getResources().getString(R.string.premisa_uno));
                } else if(valor_edttxt_2.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_2));
                    edt_02.setHint(getResources().getString(R.string.premisa_dos));
                } else if(valor_edttxt_3.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_respuesta));
                    edt_03.setHint(getResources().getString(R.string.respuesta));
                } else{
                    if(getContext()!=null){
                        // The dialog is obtained before the connectivity check so that both
                        // branches can close it: the online branch hands it to the request
                        // callbacks, the offline branch dismisses it at once.
                        AlertDialog alDi=null;
                        alDi=CargandoDatos.cargandoDatos(getContext());
                        conexionWb= Conexion.conexionWebWifiMobile(getContext());
                        if(conexionWb){
                            // The button is disabled and relabelled before the request is started,
                            // so it cannot be tapped again while the response is pending.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            // Option 1 has only three values, so the two unused slots are passed
                            // as empty strings; comprobar_estado_datos never reads them for option
                            // "1".
                            comprobar_estado_datos(valor_rdb,valor_edttxt_1,valor_edttxt_2,valor_edttxt_3,"","",alDi);
                            // These fields are disabled after the request is started. This is
                            // still in time, because the request is async and its callbacks cannot
                            // run before this handler returns.
                            edt_01.setEnabled(false);edt_02.setEnabled(false);edt_03.setEnabled(false);
                            rdbtn_01.setEnabled(false);rdbtn_02.setEnabled(false);rdbtn_03.setEnabled(false);
                        } else{
                            // Offline: the loading dialog is closed and ConexionComprobar runs a
                            // second check. Its result is stored in revisarconexion, and nothing
                            // is sent.
                            alDi.dismiss();
                            revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if(!valor_rdb.isEmpty() && valor_rdb.equals("2")){
                // Option 2 follows the same steps as option 1 with four fields, edt_04..edt_07;
                // the fifth slot is passed empty.
                String valor_edttxt_1=edt_04.getText().toString();
                String valor_edttxt_2=edt_05.getText().toString();
                String valor_edttxt_3=edt_06.getText().toString();
                String valor_edttxt_4=edt_07.getText().toString();
                if(valor_edttxt_1.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_1));
                    edt_04.setHint(getResources().getString(R.string.premisa_uno));
                } else if(valor_edttxt_2.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_2));
                    edt_05.setHint(getResources().getString(R.string.premisa_dos));
                } else if(valor_edttxt_3.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_3));
                    edt_06.setHint(getResources().getString(R.string.premisa_tres));
                } else if(valor_edttxt_4.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_respuesta));
                    edt_07.setHint(getResources().getString(R.string.respuesta));
                } else{
                    if(getContext() !=null){
                        AlertDialog alDi=null;
                        alDi= CargandoDatos.cargandoDatos(getContext());
                        conexionWb= Conexion.conexionWebWifiMobile(getContext());
                        if(conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            // Four values are passed; valor_edttxt_4 (edt_07) is the answer and
                            // ends up as valorUltimo.
                            comprobar_estado_datos(valor_rdb,valor_edttxt_1,valor_edttxt_2,valor_edttxt_3,valor_edttxt_4,"",alDi);
                            edt_04.setEnabled(false);edt_05.setEnabled(false);edt_06.setEnabled(false);edt_07.setEnabled(false);
                            rdbtn_01.setEnabled(false);rdbtn_02.setEnabled(false);rdbtn_03.setEnabled(false);
                        } else{
                            alDi.dismiss();
                            revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if(!valor_rdb.isEmpty() && valor_rdb.equals("3")){
                // Option 3 uses all five slots, edt_08..edt_12, and edt_12 is the answer.
                String valor_edttxt_1=edt_08.getText().toString();
                String valor_edttxt_2=edt_09.getText().toString();
                String valor_edttxt_3=edt_10.getText().toString();
                String valor_edttxt_4=edt_11.getText().toString();
                String valor_edttxt_5=edt_12.getText().toString();
                if(valor_edttxt_1.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_1));
                    edt_08.setHint(getResources().getString(R.string.premisa_uno));
                } else if(valor_edttxt_2.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_2));
                    edt_09.setHint(getResources().getString(R.string.premisa_dos));
                } else if(valor_edttxt_3.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_3));
                    edt_10.setHint(getResources().getString(R.string.premisa_tres));
                } else if(valor_edttxt_4.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_4));
                    edt_11.setHint(getResources().getString(R.string.premisa_cuatro));
                } else if(valor_edttxt_5.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_premisa_respuesta));
                    edt_12.setHint(getResources().getString(R.string.respuesta));
                } else{
                    if(getContext() !=null){
                        AlertDialog alDi=null;
                        alDi= CargandoDatos.cargandoDatos(getContext());
                        conexionWb= Conexion.conexionWebWifiMobile(getContext());
                        if(conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb,valor_edttxt_1,valor_edttxt_2,valor_edttxt_3,valor_edttxt_4,valor_edttxt_5,alDi);
                            edt_08.setEnabled(false);edt_09.setEnabled(false);edt_10.setEnabled(false);edt_11.setEnabled(false);edt_12.setEnabled(false);
                            rdbtn_01.setEnabled(false);rdbtn_02.setEnabled(false);rdbtn_03.setEnabled(false);
                        } else{
                            alDi.dismiss();
                            revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else{
                // Reached while valor_rdb is still "", meaning no radio button has been chosen
                // yet; only a toast is shown.
                Toast.makeText(getContext(), getResources().getString(R.string.falta_numero_premisas), Toast.LENGTH_SHORT).show();
            }
        });
        // Shown only after an accepted result. It hides both status images, restores the button
        // label and background, re-enables every input, and tells the host to clear its state.
        imgbtn_01.setOnClickListener(view1 -> {
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_01.setEnabled(true);
            edt_01.setEnabled(true);edt_02.setEnabled(true);edt_03.setEnabled(true);
            edt_04.setEnabled(true);edt_05.setEnabled(true);edt_06.setEnabled(true);edt_07.setEnabled(true);
            edt_08.setEnabled(true);edt_09.setEnabled(true);edt_10.setEnabled(true);edt_11.setEnabled(true);edt_12.setEnabled(true);
            rdbtn_01.setEnabled(true);rdbtn_02.setEnabled(true);rdbtn_03.setEnabled(true);
            // "0","0","0" is the same reset signal the response handlers send when the server does
            // not return "0".
            mListener.pulsarButtonEsta("0","0","0");
        });
        return view;
    }
    /**
     * Builds the three request parameters from the option number and its values, then sends them
     * through the endpoint for the current level. Example: nivel "2", option "1", materia "M",
     * tema "T", subtema "S", inputs "A","B","C" gives cmprbr "MTS", nmrd "2_m@m_"+jefe+"_m@m_2",
     * dts "1_m@m_A_m@m_B_m@m_C" and valorUltimo "C", sent through comprobar_estado_dj.
     */
    public void comprobar_estado_datos(String valorNumeroBoton, String valor_edt_01, String valor_edt_02, String valor_edt_03, String valor_edt_04, String valor_edt_05,AlertDialog alDi){
        String valor_cmprbr_cfl, valor_nmrd_cfl,valor_dts_cfl;
        // Levels "2" and "3" use comprobar_estado_dj and level "4" uses comprobar_estado. Any
        // other level, or an option other than "1"–"3", matches no case, so no request is made.
        switch (nivel){
            case "2":
                switch (valorNumeroBoton){
                    case "1":
                        // The key is the plain concatenation of subject, topic and subtopic with
                        // no separator, and it is also stored in codigo.
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        // For level 2 the second parameter carries jefe; it always starts with "2"
                        // and ends with the level itself.
                        valor_nmrd_cfl="2"+"_m@m_"+jefe+"_m@m_"+nivel;
                        // dts begins with the option number, followed by each value; the count of
                        // "_m@m_" pieces after the first tells how many values follow (three
                        // here).
                        valor_dts_cfl="1"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03;
                        // The answer value is passed separately so that the callback can hand it
                        // to the host on acceptance.
                        comprobar_estado_dj(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_03,alDi);
                        break;
                    case "2":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+jefe+"_m@m_"+nivel;
                        valor_dts_cfl="2"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03+"_m@m_"+valor_edt_04;
                        comprobar_estado_dj(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_04,alDi);
                        break;
                    case "3":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+jefe+"_m@m_"+nivel;
                        valor_dts_cfl="3"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03+"_m@m_"+valor_edt_04+"_m@m_"+valor_edt_05;
                        comprobar_estado_dj(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_05,alDi);
                        break;
                }
                break;
            case "3":
                switch (valorNumeroBoton){
                    case "1":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        // Level 3 has the same layout as level 2, but with docente in place of
                        // jefe.
                        valor_nmrd_cfl="2"+"_m@m_"+docente+"_m@m_"+nivel;
                        valor_dts_cfl="1"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03;
                        comprobar_estado_dj(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_03,alDi);
                        break;
                    case "2":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+docente+"_m@m_"+nivel;
                        valor_dts_cfl="2"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03+"_m@m_"+valor_edt_04;
                        comprobar_estado_dj(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_04,alDi);
                        break;
                    case "3":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+docente+"_m@m_"+nivel;
                        valor_dts_cfl="3"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03+"_m@m_"+valor_edt_04+"_m@m_"+valor_edt_05;
                        comprobar_estado_dj(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_05,alDi);
                        break;
                }
                break;
            // Level 4 switches endpoint and builds nmrd from alumno, docente and materia instead
            // of a name and the level, so its second parameter has one more piece.
            case "4":
                switch (valorNumeroBoton){
                    case "1":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+alumno+"_m@m_"+docente+"_m@m_"+materia;
                        valor_dts_cfl="1"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03;
                        comprobar_estado(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_03,alDi);
                        break;
                    case "2":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+alumno+"_m@m_"+docente+"_m@m_"+materia;
                        valor_dts_cfl="2"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03+"_m@m_"+valor_edt_04;
                        comprobar_estado(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_04,alDi);
                        break;
                    case "3":
                        valor_cmprbr_cfl=codigo=materia+tema+subtema;
                        valor_nmrd_cfl="2"+"_m@m_"+alumno+"_m@m_"+docente+"_m@m_"+materia;
                        valor_dts_cfl="3"+"_m@m_"+valor_edt_01+"_m@m_"+valor_edt_02+"_m@m_"+valor_edt_03+"_m@m_"+valor_edt_04+"_m@m_"+valor_edt_05;
                        comprobar_estado(valor_cmprbr_cfl,valor_nmrd_cfl,valor_dts_cfl,valor_edt_05,alDi);
                        break;
                }
                break;
        }
    }
    /**
     * Sends a GET with the "cmprbr", "nmrd" and "dts" query parameters to the URL from
     * Web_pagina.pgn_compprobar_pregunt and updates the views from the text reply;
     * comprobar_estado_datos uses it for level 4.
     */
    public void comprobar_estado(String comprobar_cfl,String val_cmr, String val_dts, String valorUltimo, AlertDialog alertDialog){
        final String us= Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient cliente_async=new AsyncHttpClient();
        RequestParams rqp=new RequestParams();
        rqp.put("cmprbr", comprobar_cfl);
        rqp.put("nmrd", val_cmr);
        rqp.put("dts", val_dts);
        // A new client is made per request; the handler's callbacks touch views directly, so they
        // rely on being delivered on the UI thread that started the call.
        cliente_async.get(us,rqp,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the fragment has been detached; getResources() would
                // then throw and mListener would be null, so the callback returns early.
                if (!isAdded()) return;
                if(statusCode==200){
                    // A reply of exactly "0" means the entry was accepted. Any other body,
                    // including an empty one, is treated as already existing: the error image is
                    // shown and every input is re-enabled for another try.
                    if(!responseString.equals("0")){
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);edt_02.setEnabled(true);edt_03.setEnabled(true);
                        edt_04.setEnabled(true);edt_05.setEnabled(true);edt_06.setEnabled(true);edt_07.setEnabled(true);
                        edt_08.setEnabled(true);edt_09.setEnabled(true);edt_10.setEnabled(true);edt_11.setEnabled(true);edt_12.setEnabled(true);
                        rdbtn_01.setEnabled(true);rdbtn_02.setEnabled(true);rdbtn_03.setEnabled(true);
                        // Rejection sends the same reset signal as the reset button, so the host
                        // drops whatever it held from a previous acceptance.
                        mListener.pulsarButtonEsta("0","0","0");
                    } else{
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // On acceptance the host gets the full dts payload, the answer value and
                        // the state "1"; the inputs stay disabled until imgbtn_01 is pressed.
                        mListener.pulsarButtonEsta(val_dts,valorUltimo,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // The dialog is closed only for status 200, after either branch has updated
                    // the views.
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
     * Same request and reply handling as comprobar_estado, but sent to
     * Web_pagina.pgn_compprobar_pregunt_dj; comprobar_estado_datos uses it for levels 2 and 3.
     */
    public void comprobar_estado_dj(String comprobar_cfl,String val_cmr, String val_dts, String valorUltimo, AlertDialog alertDialog){
        final String us= Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient cliente_async=new AsyncHttpClient();
        RequestParams rqp=new RequestParams();
        rqp.put("cmprbr", comprobar_cfl);
        rqp.put("nmrd", val_cmr);
        rqp.put("dts", val_dts);
        cliente_async.get(us,rqp,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The same detached-fragment guard as in comprobar_estado, for the same reason.
                if (!isAdded()) return;
                if(statusCode==200){
                    // As in comprobar_estado, only the exact reply "0" counts as accepted.
                    if(!responseString.equals("0")){
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);edt_02.setEnabled(true);edt_03.setEnabled(true);
                        edt_04.setEnabled(true);edt_05.setEnabled(true);edt_06.setEnabled(true);edt_07.setEnabled(true);
                        edt_08.setEnabled(true);edt_09.setEnabled(true);edt_10.setEnabled(true);edt_11.setEnabled(true);edt_12.setEnabled(true);
                        rdbtn_01.setEnabled(true);rdbtn_02.setEnabled(true);rdbtn_03.setEnabled(true);
                        mListener.pulsarButtonEsta("0","0","0");
                    } else{
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the same arguments as on the level 4 path, so it does
                        // not need to know which endpoint answered.
                        mListener.pulsarButtonEsta(val_dts,valorUltimo,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // If the fragment is gone, the dialog is not dismissed here either; the early
                // return covers the whole failure callback.
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Unlike the request callbacks, this forwarder checks mListener for null, so calling it while
     * detached does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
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
        // Clearing the listener drops the reference to the activity, and together with the isAdded
        // guards it keeps late replies from reaching a host that is gone.
        super.onDetach();
        mListener = null;
    }
    /**
     * The host activity's contract: onFragmentInteraction is reached only through onButtonPressed,
     * and pulsarButtonEsta receives every check outcome.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        /**
         * estado is "1" with the sent dts and answer after an accepted check, and "0" with all
         * three arguments "0" after a rejection or a reset.
         */
        void pulsarButtonEsta(String dts,String respuesta,String estado);
    }
}
