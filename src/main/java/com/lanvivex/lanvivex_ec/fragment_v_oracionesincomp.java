/*
 * A fragment for entering incomplete-sentence exercises, in one of four layouts, and registering
 * them with a web service. A radio listener picks the layout, shows its panel and stores the
 * choice in valor_rdb. The check button reads that choice, requires every field of the chosen
 * panel to be filled, locks the inputs and passes the parts to comprobar_estado_datos. That method
 * packs the parts with the ids from the fragment arguments and sends them to one of two endpoints,
 * chosen by str_07. The reply decides whether the host activity gets the packed exercise through
 * pulsarButtonEsta or the inputs are unlocked again.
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
 * The host activity must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise. All view fields are bound once in onCreateView and then shared by the listeners and
 * the asynchronous response handlers.
 */
public class fragment_v_oracionesincomp extends Fragment {
    /**
     * Set in onAttach and set back to null in onDetach. The response handlers reach it only after
     * their isAdded() guard.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * rltlyt_01 is shown for every choice. rltlyt_02 to rltlyt_05 each hold one exercise layout,
     * and only one of them is visible at a time.
     */
    RelativeLayout rltlyt_01,rltlyt_02,rltlyt_03,rltlyt_04,rltlyt_05;
    TextView txt_01;
    Button btn_01;
    /**
     * The fields are grouped by exercise: edt_01-02 for the first, edt_03-05 for the second,
     * edt_06-09 for the third and edt_10-14 for the fourth.
     */
    EditText edt_01, edt_02, edt_03,edt_04,edt_05,edt_06,edt_07,edt_08,edt_09,edt_10,edt_11,edt_12,edt_13,edt_14;
    RadioGroup rdg_01;
    RadioButton rdbtn_01,rdbtn_02,rdbtn_03,rdbtn_04;
    /**
     * str_01 to str_07 come from the fragment arguments. str_08 is rebuilt on each request as
     * str_01+str_02+str_03. valor_rdb starts as "", so the check button shows a toast until a
     * radio button has been chosen.
     */
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07, str_08, valor_rdb = "";
    ImageView img_01,img_02;
    ImageButton imgbtn_01;
    /**
     * conexionWb holds the last connectivity result, which gates sending the request.
     * revisarconexion stores the follow-up check made when that result is false.
     */
    boolean conexionWb, revisarconexion;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so the
     * state comes from getArguments() and not from constructor parameters.
     */
    public fragment_v_oracionesincomp() {
    }

    /**
     * Binds every view, copies the argument strings into fields and installs three listeners: the
     * exercise selector, the check button and the reset image button. Nothing is sent to the
     * network here; that happens only on a button tap.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_v_oracionesincomp, container, false);
        btn_01 = vista.findViewById(R.id.v_oracionincomp_00_btn_01_26);
        edt_01 = vista.findViewById(R.id.v_oracionincomp_00a_edttxt_01_09);
        edt_02 = vista.findViewById(R.id.v_oracionincomp_00a_edttxt_03_13);
        edt_03 = vista.findViewById(R.id.v_oracionincomp_00b_edttxt_01_09);
        edt_04 = vista.findViewById(R.id.v_oracionincomp_00b_edttxt_02_11);
        edt_05 = vista.findViewById(R.id.v_oracionincomp_00b_edttxt_03_13);
        edt_06 = vista.findViewById(R.id.v_oracionincomp_00c_edttxt_04_15);
        edt_07 = vista.findViewById(R.id.v_oracionincomp_00c_edttxt_05_17);
        edt_08 = vista.findViewById(R.id.v_oracionincomp_00c_edttxt_07_21);
        edt_09 = vista.findViewById(R.id.v_oracionincomp_00c_edttxt_08_23);
        edt_10 = vista.findViewById(R.id.v_oracionincomp_00d_edttxt_04_15);
        edt_11 = vista.findViewById(R.id.v_oracionincomp_00d_edttxt_05_17);
        edt_12 = vista.findViewById(R.id.v_oracionincomp_00d_edttxt_06_19);
        edt_13 = vista.findViewById(R.id.v_oracionincomp_00d_edttxt_07_21);
        edt_14 = vista.findViewById(R.id.v_oracionincomp_00d_edttxt_08_23);
        img_01 = vista.findViewById(R.id.v_oracionincomp_00_img_01_25);
        img_02 = vista.findViewById(R.id.v_oracionincomp_00_img_02_27);
        imgbtn_01 = vista.findViewById(R.id.v_oracionincomp_00_imgbtn_01_28);
        rdg_01 = vista.findViewById(R.id.v_oracionincomp_00_rdg_01_02);
        rdbtn_01 = vista.findViewById(R.id.v_oracionincomp_00_rdbtn_01_03);
        rdbtn_02 = vista.findViewById(R.id.v_oracionincomp_00_rdbtn_02_04);
        rdbtn_03 = vista.findViewById(R.id.v_oracionincomp_00_rdbtn_03_05);
        rdbtn_04 = vista.findViewById(R.id.v_oracionincomp_00_rdbtn_04_06);
        rltlyt_01 = vista.findViewById(R.id.v_oracionincomp_00_rltlyt_02_05);
        rltlyt_02 = vista.findViewById(R.id.v_oracionincomp_00a_rltlyt_04_08);
        rltlyt_03 = vista.findViewById(R.id.v_oracionincomp_00b_rltlyt_04_08);
        rltlyt_04 = vista.findViewById(R.id.v_oracionincomp_00c_rltlyt_05_14);
        rltlyt_05 = vista.findViewById(R.id.v_oracionincomp_00d_rltlyt_05_14);
        txt_01 = vista.findViewById(R.id.v_oracionincomp_00_txt_09_24);
        // Without arguments the str_ fields stay null. The request strings later concatenate them,
        // so they would hold the text "null".
        Bundle bundle = this.getArguments();
        if (bundle != null) {
             str_01 = bundle.getString("str_mat");
             str_02 = bundle.getString("str_tem");
             str_03 = bundle.getString("str_subtem");
             str_04 = bundle.getString("str_alum");
             str_05 = bundle.getString("str_doc");
             str_06 = bundle.getString("str_jef");
             str_07 = bundle.getString("str_niv");
        }

        //primer cuadro de preguntas
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            // The listener ignores checkedId and tests each button in turn. Each branch shows
            // rltlyt_01 plus one panel and stores "1" to "4" in valor_rdb. For example, checking
            // rdbtn_03 shows rltlyt_04, hides the other panels and sets valor_rdb to "3".
            if (rdbtn_01.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.VISIBLE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.GONE);
                rltlyt_05.setVisibility(View.GONE);
                valor_rdb = "1";
                // The hints are reset on every selection. This restores any hint that the check
                // button replaced with a "missing part" label.
                edt_01.setHint(getResources().getString(R.string.oracionincom_ejercicio_1));
                edt_02.setHint(getResources().getString(R.string.oracionincom_ejercicio_respuesta_1));
            } else if (rdbtn_02.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.VISIBLE);
                rltlyt_04.setVisibility(View.GONE);
                rltlyt_05.setVisibility(View.GONE);
                valor_rdb = "2";
                edt_03.setHint(getResources().getString(R.string.oracionincom_ejercicio_2_1));
                edt_04.setHint(getResources().getString(R.string.oracionincom_ejercicio_2_2));
                edt_05.setHint(getResources().getString(R.string.oracionincom_ejercicio_respuesta_2));
            } else if (rdbtn_03.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.VISIBLE);
                rltlyt_05.setVisibility(View.GONE);
                valor_rdb = "3";
                edt_06.setHint(getResources().getString(R.string.oracionincom_ejercicio_3_1));
                edt_07.setHint(getResources().getString(R.string.oracionincom_ejercicio_3_2));
                edt_08.setHint(getResources().getString(R.string.oracionincom_ejercicio_respuesta_3_1));
                edt_09.setHint(getResources().getString(R.string.oracionincom_ejercicio_respuesta_3_2));

            } else if (rdbtn_04.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.GONE);
                rltlyt_05.setVisibility(View.VISIBLE);
                valor_rdb = "4";
                edt_10.setHint(getResources().getString(R.string.oracionincom_ejercicio_4_1));
                edt_11.setHint(getResources().getString(R.string.oracionincom_ejercicio_4_2));
                edt_12.setHint(getResources().getString(R.string.oracionincom_ejercicio_4_3));
                edt_13.setHint(getResources().getString(R.string.oracionincom_ejercicio_respuesta_4_1));
                edt_14.setHint(getResources().getString(R.string.oracionincom_ejercicio_respuesta_4_2));
            }

        });

        //boton
        btn_01.setOnClickListener(view -> {
            // Only one branch runs per tap, chosen by valor_rdb. An empty valor_rdb matches none
            // of the four branches and falls through to the toast at the end.
            if (!valor_rdb.isEmpty() && valor_rdb.equals("1")) {
                String str_10 = edt_01.getText().toString().trim();
                String str_11 = edt_02.getText().toString().trim();
                //condicional xa ver ke respuesta Ya este dada o no
                if (str_10.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_1_oracion));
                    edt_01.setHint(getResources().getString(R.string.primera_parte));
                } else if (str_11.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_respuesta_1_oracion));
                    edt_02.setHint(getResources().getString(R.string.respuesta));
                } else {
                    // getContext() is null once the fragment is detached. In that case the tap
                    // does nothing.
                    if (getContext() != null) {
                        // The loading dialog is created before the connectivity check. It is
                        // dismissed in the offline branch, or later by the response handler.
                        final AlertDialog cargandoini = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            // The button is disabled so that a second tap cannot send a duplicate
                            // request while the reply is pending. Its label shows the processing
                            // text until a handler restores it.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            //conn
                            comprobar_estado_datos(valor_rdb, str_10, str_11, "", "", cargandoini);
                            // These lines run after the request is queued, but the handler posts
                            // its callbacks to the main thread, so they run only after this
                            // listener returns. The re-enabling done in the callbacks therefore
                            // always wins.
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                        } else {
                            cargandoini.dismiss();
                            // No request is sent when offline, and the inputs stay editable.
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }//getcontext
                }//if ke controlan los campos
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("2")) {
                String str_10 = edt_03.getText().toString().trim();
                String str_11 = edt_04.getText().toString().trim();
                String str_12 = edt_05.getText().toString().trim();
                //condicional xa ver ke respuesta Ya este dada o no
                if (str_10.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_1_oracion));
                    edt_03.setHint(getResources().getString(R.string.primera_parte));
                } else if (str_11.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_2_oracion));
                    edt_04.setHint(getResources().getString(R.string.segunda_parte));
                } else if (str_12.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_respuesta_1_oracion));
                    edt_05.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            // In this branch the dialog is created only after the connection test
                            // passes.
                            final AlertDialog cargandoini = CargandoDatos.cargandoDatos(getContext());
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            //conn
                            comprobar_estado_datos(valor_rdb, str_10, str_11, str_12, "", cargandoini);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);
                            rdbtn_04.setEnabled(false);

                        } else {
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }//getcontext
                }//if ke controlan los campos
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("3")) {
                String str_10 = edt_06.getText().toString().trim();
                String str_11 = edt_07.getText().toString().trim();
                String str_12 = edt_08.getText().toString().trim();
                String str_13 = edt_09.getText().toString().trim();
                // The two answers are joined with "-", so answers "a" and "b" become "a-b". The
                // joined string is built before validation but is used only when both answers are
                // non-empty.
                String str_14 = str_12 + "-" + str_13;
                //condicional xa ver ke respuesta Ya este dada o no
                if (str_10.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_1_oracion));
                    edt_06.setHint(getResources().getString(R.string.primera_parte));
                } else if (str_11.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_2_oracion));
                    edt_07.setHint(getResources().getString(R.string.segunda_parte));
                } else if (str_12.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_respuesta_21_oracion));
                    edt_08.setHint(getResources().getString(R.string.primera_respuesta));
                } else if (str_13.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_respuesta_22_oracion));
                    edt_09.setHint(getResources().getString(R.string.segunda_respuesta));
                } else {
                    if (getContext() != null) {
                        final AlertDialog cargandoini = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            //conn
                            comprobar_estado_datos(valor_rdb, str_10, str_11, str_14, "", cargandoini);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_09.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);
                            rdbtn_04.setEnabled(false);

                        } else {
                            cargandoini.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }//getcontext
                }//if ke controlan los campos
            }
            else if (!valor_rdb.isEmpty() && valor_rdb.equals("4")) {
                // The fourth exercise has three sentence parts and two answers. The answers are
                // joined as in the third exercise and sent as prt4.
                String str_10 = edt_10.getText().toString().trim();
                String str_11 = edt_11.getText().toString().trim();
                String str_12 = edt_12.getText().toString().trim();
                String str_13 = edt_13.getText().toString().trim();
                String str_14 = edt_14.getText().toString().trim();
                // For example, edt_13 = "x" and edt_14 = "y" give str_15 = "x-y".
                String str_15 = str_13 + "-" + str_14;
                //condicional xa ver ke respuesta Ya este dada o no
                if (str_10.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_1_oracion));
                    edt_10.setHint(getResources().getString(R.string.primera_parte));
                } else if (str_11.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_2_oracion));
                    edt_11.setHint(getResources().getString(R.string.segunda_parte));
                } else if (str_12.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_parte_3_oracion));
                    edt_12.setHint(getResources().getString(R.string.tercera_parte));
                } else if (str_13.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_respuesta_21_oracion));
                    edt_13.setHint(getResources().getString(R.string.primera_respuesta));
                } else if (str_14.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_respuesta_22_oracion));
                    edt_14.setHint(getResources().getString(R.string.segunda_respuesta));
                } else {
                    if (getContext() != null) {
                        final AlertDialog cargandoini = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            //conn
                            comprobar_estado_datos(valor_rdb, str_10, str_11, str_12, str_15, cargandoini);
                            edt_10.setEnabled(false);
                            edt_11.setEnabled(false);
                            edt_12.setEnabled(false);
                            edt_13.setEnabled(false);
                            edt_14.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);
                            rdbtn_04.setEnabled(false);

                        } else {
                            cargandoini.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }//getcontext
                }//if ke controlan los campos
            }else {
                // Reached when no radio button has been checked yet, because valor_rdb is still
                // "".
                Toast.makeText(getContext(), getResources().getString(R.string.falta_numero_incognitas),
                        Toast.LENGTH_SHORT).show();
            }
        });

        //img
        imgbtn_01.setOnClickListener(v -> {
            // The image button becomes visible only after an exercise is accepted. Tapping it
            // hides itself, restores the default button style and label, hides both result images
            // and re-enables the inputs of all four exercises. The entered text is kept.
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
            edt_13.setEnabled(true);
            edt_14.setEnabled(true);
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);
            rdbtn_04.setEnabled(true);
            // Zeros tell the host that no accepted exercise is pending, which replaces the data
            // sent with the "1" state on acceptance.
            mListener.pulsarButtonEsta("0", "0", "0");

        });   //img
        return vista;
    }

    //conexion comprobar que no lo haya hecho el usuario
    public void comprobar_estado_datos(String estado, String prt1, String prt2, String prt3, String prt4, AlertDialog cargando) {
        switch (str_07) {
            //profe escolar
            case "2":
                switch (estado) {
                    case "1":
                        // The pieces are joined with the "_m@m_" separator. With str_06 = "17" and
                        // str_07 = "2", valor_c_u is "2_m@m_17_m@m_2". With parts "p" and "r",
                        // valor_d_u is "1_m@m_p_m@m_r", where the leading digit repeats the
                        // exercise number.
                        String valor_c_u = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String valor_d_u = "1_m@m_" + prt1 + "_m@m_" + prt2;
                        // The three argument strings are concatenated with no separator and sent
                        // as the "cmprbr" parameter. The result is kept in str_08, which is
                        // overwritten on each call.
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u, valor_d_u, prt2, cargando);
                        break;
                    case "2":
                        String valor_c_u1 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // The second exercise packs three parts after its prefix, and prt3, the
                        // answer, is passed separately as the value forwarded to the host.
                        String valor_d_u1 = "2_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u1, valor_d_u1, prt3, cargando);
                        break;
                    case "3":
                        String valor_c_u2 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String valor_d_u2 = "3_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u2, valor_d_u2, prt3, cargando);
                        break;
                    case "4":
                        String valor_c_u3 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // Only the fourth exercise packs prt4. prt4 holds the "-"-joined answers
                        // and is also the value forwarded to the host.
                        String valor_d_u3 = "4_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3 + "_m@m_" + prt4;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u3, valor_d_u3, prt4, cargando);
                        break;
                }
                break;
            //profe profe de alum dj
            case "3":
                switch (estado) {
                    case "1":
                        // Same layout as the "2" case, but the id is taken from str_05 instead of
                        // str_06.
                        String valor_c_u = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String valor_d_u = "1_m@m_" + prt1 + "_m@m_" + prt2;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u, valor_d_u, prt2, cargando);
                        break;
                    case "2":
                        String valor_c_u1 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String valor_d_u1 = "2_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u1, valor_d_u1, prt3, cargando);
                        break;
                    case "3":
                        String valor_c_u2 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String valor_d_u2 = "3_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u2, valor_d_u2, prt3, cargando);
                        break;
                    case "4":
                        String valor_c_u3 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String valor_d_u3 = "4_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3 + "_m@m_" + prt4;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, valor_c_u3, valor_d_u3, prt4, cargando);
                        break;
                }
                break;
            //alumno
            case "4":
                switch (estado) {
                    case "1":
                        // Unlike the other two cases, this id string has three segments after the
                        // prefix and ends with str_01. It is the only case sent to
                        // comprobar_estado rather than to comprobar_estado_dj.
                        String valor_c_u = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String valor_d_u = "1_m@m_" + prt1 + "_m@m_" + prt2;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, valor_c_u, valor_d_u, prt2, cargando);
                        break;
                    case "2":
                        String valor_c_u1 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String valor_d_u1 = "2_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, valor_c_u1, valor_d_u1, prt3, cargando);
                        break;
                    case "3":
                        String valor_c_u2 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String valor_d_u2 = "3_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, valor_c_u2, valor_d_u2, prt3, cargando);
                        break;
                    case "4":
                        String valor_c_u3 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String valor_d_u3 = "4_m@m_" + prt1 + "_m@m_" + prt2 + "_m@m_" + prt3 + "_m@m_" + prt4;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, valor_c_u3, valor_d_u3, prt4, cargando);
                        break;
                }
                break;
        }
    }

    //examinar el estado de la pregunta para cmprbr a alum
    public void comprobar_estado(String estado, String valor_c, String valor_d, String valor_rdb, final AlertDialog cargando) {
        // Sends a GET to this endpoint with the params cmprbr, nmrd and dts, using a new client
        // per call. A reply body of exactly "0" means the exercise is accepted; any other body
        // means it already exists.
        String URL = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", estado);
        params.put("nmrd", valor_c);
        params.put("dts", valor_d);
        client.get(URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the fragment was removed. Returning early avoids
                // touching resources or the listener once the fragment is no longer attached.
                if (!isAdded()) return;
                // Only status 200 is acted upon, and the dialog is dismissed at the end of this
                // block.
                if (statusCode == 200) {
                    // Any body other than "0" shows the "exists" message with the red button style
                    // and img_01. It re-enables every input so the user can change the exercise,
                    // and it sends zeros to the host.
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
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);
                        edt_13.setEnabled(true);
                        edt_14.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(valor_d, valor_rdb, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // This runs in both branches, so the loading dialog closes for any 200 reply.
                    cargando.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a network or HTTP error, the dialog is closed and the button gets back its
                // label and enabled state, so the user can retry. A toast asks them to try again.
                if (!isAdded()) return;
                cargando.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //pregunatar en DD si esta hecho pregunta
    public void comprobar_estado_dj(String estado, String valor_c, String valor_d, String valor_rdb, final AlertDialog cargando) {
        // Same request and reply handling as comprobar_estado, but sent to the
        // pgn_compprobar_pregunt_dj endpoint. comprobar_estado_datos uses it when str_07 is "2" or
        // "3".
        String URL = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", estado);
        params.put("nmrd", valor_c);
        params.put("dts", valor_d);
        client.get(URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Guards against a reply that arrives after the fragment is detached, as in
                // comprobar_estado.
                if (!isAdded()) return;
                if (statusCode == 200) {
                    // A non-"0" body means the exercise already exists: the form is unlocked and
                    // the host is reset with zeros.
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
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);
                        edt_13.setEnabled(true);
                        edt_14.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(valor_d, valor_rdb, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    cargando.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The failure path restores only the dialog and the button, matching
                // comprobar_estado.
                if (!isAdded()) return;
                cargando.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards the URI only while a listener is attached, because mListener is null after
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity does not implement the listener. As a result,
        // mListener is non-null for as long as the fragment is attached.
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
        // Drops the reference to the activity so that it is not kept once the fragment is
        // detached.
        mListener = null;
    }
    //envia datos a host
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        /**
         * Receives the packed exercise string, the answer value and a state: "1" after acceptance,
         * or "0" for all three after a rejection or a reset.
         */
        void pulsarButtonEsta(String datos_jug_x,String datos_jug_b,String estado);
    }
}
