/*
 * Shows a form for entering one of three linear-equation exercise variants and submits it to a web
 * service for checking. The radio group chooses the variant, which decides which block of inputs
 * is visible and how many equations (three, four or five) are read. The submit handler validates
 * the inputs in order, shows a loading dialog, checks connectivity and calls
 * comprobar_estado_datos. That method builds the request strings from the fragment arguments and
 * the inputs, then picks comprobar_estado or comprobar_estado_dj by level. Each response updates
 * the screen and reports the outcome to the host activity through
 * OnFragmentInteractionListener.pulsarButtonEsta.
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
 * Activities that contain this fragment must implement the
 * {@link fragment_n_reemplazovar_lin.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class fragment_n_reemplazovar_lin extends Fragment {

    /**
     * Submit button. Its text moves through comprobar_ejercicio, then procesando_informacion while
     * a request is pending, then ejercicio_aceptado or back to comprobar_ejercicio depending on
     * the server reply.
     */
    Button btn_01;
    /**
     * edt_01 to edt_03 belong to the first variant and sit inside rltlyt_02.
     */
    EditText edt_01;
    EditText edt_02;
    EditText edt_03;
    /**
     * edt_04 to edt_07 belong to the second variant and sit inside rltlyt_03.
     */
    EditText edt_04;
    EditText edt_05;
    EditText edt_06;
    EditText edt_07;
    /**
     * edt_08 to edt_12 belong to the third variant and sit inside rltlyt_04.
     */
    EditText edt_08;
    EditText edt_09;
    EditText edt_10;
    EditText edt_11;
    EditText edt_12;
    /**
     * Answer field shared by all three variants; its hint is swapped when the variant changes.
     */
    EditText edt_13;
    /**
     * img_01 is shown when the server rejects a submission and img_02 when it accepts one; at most
     * one of them is visible after a reply.
     */
    ImageView img_01;
    ImageView img_02;
    /**
     * Reset button, made visible only after an accepted submission; pressing it re-enables the
     * form and hides itself again.
     */
    ImageButton imgbtn_01;
    RadioButton rdbtn_01;
    RadioButton rdbtn_02;
    RadioButton rdbtn_03;
    RadioGroup rdg_01;
    /**
     * rltlyt_01 is made visible for every variant, while rltlyt_02 to rltlyt_04 are shown one at a
     * time to match the chosen radio button.
     */
    RelativeLayout rltlyt_01;
    RelativeLayout rltlyt_02;
    RelativeLayout rltlyt_03;
    RelativeLayout rltlyt_04;
    /**
     * Message line for validation errors and the rejected-exercise notice; hidden again when a
     * submission is accepted.
     */
    TextView txt_01;
    /**
     * str_01 to str_07 are copied from the fragment arguments in onCreateView and stay null when
     * no arguments were set. str_07 is the level that comprobar_estado_datos switches on.
     */
    String str_01;
    String str_02;
    String str_03;
    String str_04;
    String str_05;
    String str_06;
    String str_07;
    /**
     * Concatenation str_01 + str_02 + str_03, rebuilt on every submission and sent as the cmprbr
     * parameter.
     */
    String str_08;
    /**
     * Selected variant as "1", "2" or "3". It stays "" until a radio button is checked, and while
     * empty the submit button does nothing.
     */
    String valor_rdb = "";

    /**
     * Result of the connectivity check made just before a submission; the request is sent only
     * when it is true.
     */
    boolean conexionWb;
    /**
     * Holds the result of the second connectivity check made on the offline path.
     */
    boolean revisarconexion;


    /**
     * Host activity, set in onAttach and cleared in onDetach; every response callback reports
     * through it after the isAdded guard.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Binds all views, reads the arguments and installs the three listeners; no request is sent
     * until the submit button is pressed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_n_reemplazovar_lin, container, false);

        btn_01 = view.findViewById(R.id.n_reemplazovar_lin_00_btn_01_28);
        edt_01 = view.findViewById(R.id.n_reemplazovar_lin_00a_edttxt_01_10);
        edt_02 = view.findViewById(R.id.n_reemplazovar_lin_00a_edttxt_02_11);
        edt_03 = view.findViewById(R.id.n_reemplazovar_lin_00a_edttxt_03_12);
        edt_04 = view.findViewById(R.id.n_reemplazovar_lin_00b_edttxt_04_14);
        edt_05 = view.findViewById(R.id.n_reemplazovar_lin_00b_edttxt_05_15);
        edt_06 = view.findViewById(R.id.n_reemplazovar_lin_00b_edttxt_06_16);
        edt_07 = view.findViewById(R.id.n_reemplazovar_lin_00b_edttxt_07_17);
        edt_08 = view.findViewById(R.id.n_reemplazovar_lin_00c_edttxt_08_19);
        edt_09 = view.findViewById(R.id.n_reemplazovar_lin_00c_edttxt_09_20);
        edt_10 = view.findViewById(R.id.n_reemplazovar_lin_00c_edttxt_10_21);
        edt_11 = view.findViewById(R.id.n_reemplazovar_lin_00c_edttxt_11_22);
        edt_12 = view.findViewById(R.id.n_reemplazovar_lin_00c_edttxt_12_23);
        edt_13 = view.findViewById(R.id.n_reemplazovar_lin_00_edttxt_13_25);
        img_01 = view.findViewById(R.id.n_reemplazovar_lin_00_img_01_27);
        img_02 = view.findViewById(R.id.n_reemplazovar_lin_00_img_02_29);
        imgbtn_01 = view.findViewById(R.id.n_reemplazovar_lin_00_imgbtn_01_30);
        rdg_01 = view.findViewById(R.id.n_reemplazovar_lin_00_rdg_01_02);
        rdbtn_01 = view.findViewById(R.id.n_reemplazovar_lin_00_rdbtn_02_03);
        rdbtn_02 = view.findViewById(R.id.n_reemplazovar_lin_00_rdbtn_03_04);
        rdbtn_03 = view.findViewById(R.id.n_reemplazovar_lin_00_rdbtn_04_05);
        rltlyt_01 = view.findViewById(R.id.n_reemplazovar_lin_00_rltlyt_02_06);
        rltlyt_02 = view.findViewById(R.id.n_reemplazovar_lin_00a_rltlyt_04_09);
        rltlyt_03 = view.findViewById(R.id.n_reemplazovar_lin_00b_rltlyt_05_13);
        rltlyt_04 = view.findViewById(R.id.n_reemplazovar_lin_00c_rltlyt_06_18);
        txt_01 = view.findViewById(R.id.n_reemplazovar_lin_00_txt_04_26);

        // Arguments are read once per view creation, so a recreated view picks up the same values
        // again.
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

        // Each branch shows rltlyt_01 plus exactly one variant block, hides the other two, sets
        // that variant's hints and records the variant in valor_rdb. Switching variants does not
        // clear text typed into the now hidden fields.
        rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {

            if (rdbtn_01.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.VISIBLE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.GONE);
                edt_01.setHint(getResources().getString(R.string.reemplazo_lin_1_1));
                edt_02.setHint(getResources().getString(R.string.reemplazo_lin_1_2));
                edt_03.setHint(getResources().getString(R.string.reemplazo_lin_1_3));
                edt_13.setHint(getResources().getString(R.string.reemplazo_lin_1_respuesta));
                // The submit handler keys its branches on this value, so the radio group is the
                // only place the variant is chosen.
                valor_rdb = "1";
            }else if (rdbtn_02.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.VISIBLE);
                rltlyt_04.setVisibility(View.GONE);
                edt_04.setHint(getResources().getString(R.string.reemplazo_lin_2_1));
                edt_05.setHint(getResources().getString(R.string.reemplazo_lin_2_2));
                edt_06.setHint(getResources().getString(R.string.reemplazo_lin_2_3));
                edt_07.setHint(getResources().getString(R.string.reemplazo_lin_2_4));
                edt_13.setHint(getResources().getString(R.string.reemplazo_lin_2_respuesta));
                valor_rdb = "2";
            }else if (rdbtn_03.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rltlyt_03.setVisibility(View.GONE);
                rltlyt_04.setVisibility(View.VISIBLE);
                edt_08.setHint(getResources().getString(R.string.reemplazo_lin_3_1));
                edt_09.setHint(getResources().getString(R.string.reemplazo_lin_3_2));
                edt_10.setHint(getResources().getString(R.string.reemplazo_lin_3_3));
                edt_11.setHint(getResources().getString(R.string.reemplazo_lin_3_4));
                edt_12.setHint(getResources().getString(R.string.reemplazo_lin_3_5));
                edt_13.setHint(getResources().getString(R.string.reemplazo_lin_3_respuesta));
                valor_rdb = "3";
            }

        });

        // Reads the visible block's fields for the chosen variant. Unused equation slots are
        // filled with "" so that comprobar_estado_datos always gets five equation arguments.
        btn_01.setOnClickListener(view1 -> {

            String ecu_01;
            String ecu_02;
            String ecu_03;
            String ecu_04;
            String ecu_05;
            String respuesta_final;

            AlertDialog dialog;

            // Variant 1 reads three equations; ecu_04 and ecu_05 stay "" and are not included in
            // the request data.
            if (!valor_rdb.isEmpty() && valor_rdb.equals("1")){
                ecu_01 = edt_01.getText().toString();
                ecu_02 = edt_02.getText().toString();
                ecu_03 = edt_03.getText().toString();
                ecu_04 = "";
                ecu_05 = "";
                respuesta_final = edt_13.getText().toString();

                // The checks run in field order and stop at the first empty one. For example, if
                // both the second equation and the answer are empty, only falta_ecuacion_segunda
                // is shown, and that field's hint is replaced with the generic label.
                if (ecu_01.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_primera));
                    edt_01.setHint(getResources().getString(R.string.ecuacion_primera));
                }else if (ecu_02.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_segunda));
                    edt_02.setHint(getResources().getString(R.string.ecuacion_segunda));
                }else if (ecu_03.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_tercera));
                    edt_03.setHint(getResources().getString(R.string.ecuacion_tercera));
                }else if (respuesta_final.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {

                    // getContext() is null once the fragment is detached, and both the dialog and
                    // the connectivity helper need a context, so nothing is sent then.
                    if (getContext() != null){

                        // The loading dialog is created before the connectivity check, so the
                        // offline branch below has to dismiss it itself.
                        dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){
                            // The request is asynchronous and its handler runs later, so disabling
                            // the inputs after comprobar_estado_datos returns still happens before
                            // any reply can re-enable them. Only this variant's fields and the
                            // radio buttons are locked, which keeps the variant from changing
                            // while a reply is pending.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb,respuesta_final,ecu_01,ecu_02,ecu_03,ecu_04,ecu_05,dialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);

                        }else {

                            // Without a connection nothing is sent, the dialog is closed and the
                            // form stays editable.
                            dialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("2")){
                // Variant 2 reads four equations from edt_04 to edt_07; ecu_05 stays "".
                ecu_01 = edt_04.getText().toString();
                ecu_02 = edt_05.getText().toString();
                ecu_03 = edt_06.getText().toString();
                ecu_04 = edt_07.getText().toString();
                ecu_05 = "";
                respuesta_final = edt_13.getText().toString();

                // Same ordered validation as variant 1, with a fourth equation check before the
                // answer.
                if (ecu_01.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_primera));
                    edt_04.setHint(getResources().getString(R.string.ecuacion_primera));
                }else if (ecu_02.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_segunda));
                    edt_05.setHint(getResources().getString(R.string.ecuacion_segunda));
                }else if (ecu_03.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_tercera));
                    edt_06.setHint(getResources().getString(R.string.ecuacion_tercera));
                }else if (ecu_04.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_cuarta));
                    edt_07.setHint(getResources().getString(R.string.ecuacion_cuarta));
                }else if (respuesta_final.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {

                    if (getContext() != null){

                        dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb,respuesta_final,ecu_01,ecu_02,ecu_03,ecu_04,ecu_05,dialog);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);

                        }else {

                            dialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("3")){
                // Variant 3 reads all five equations from edt_08 to edt_12.
                ecu_01 = edt_08.getText().toString();
                ecu_02 = edt_09.getText().toString();
                ecu_03 = edt_10.getText().toString();
                ecu_04 = edt_11.getText().toString();
                ecu_05 = edt_12.getText().toString();
                respuesta_final = edt_13.getText().toString();

                // Five equation checks, then the answer; the first empty field found decides the
                // message.
                if (ecu_01.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_primera));
                    edt_08.setHint(getResources().getString(R.string.ecuacion_primera));
                }else if (ecu_02.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_segunda));
                    edt_09.setHint(getResources().getString(R.string.ecuacion_segunda));
                }else if (ecu_03.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_tercera));
                    edt_10.setHint(getResources().getString(R.string.ecuacion_tercera));
                }else if (ecu_04.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_cuarta));
                    edt_11.setHint(getResources().getString(R.string.ecuacion_cuarta));
                }else if (ecu_05.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_ecuacion_quinta));
                    edt_12.setHint(getResources().getString(R.string.ecuacion_quinta));
                }else if (respuesta_final.isEmpty()){
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {

                    if (getContext() != null){

                        dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                            comprobar_estado_datos(valor_rdb,respuesta_final,ecu_01,ecu_02,ecu_03,ecu_04,ecu_05,dialog);
                            edt_08.setEnabled(false);
                            edt_09.setEnabled(false);
                            edt_10.setEnabled(false);
                            edt_11.setEnabled(false);
                            edt_12.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);

                        }else {

                            dialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }

                }
            }

        });

        // Returns the form to its initial editable state after an accepted submission and tells
        // the host to clear its state with "0","0","0". Typed text and the chosen variant are
        // kept.
        imgbtn_01.setOnClickListener(view1 -> {

            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);

            // All fields of every variant are re-enabled, not just the current variant's, because
            // hidden blocks are disabled only when their variant was submitted.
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
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);

            // Sends the same "0","0","0" triple as a rejected reply, so the host treats a reset
            // like a fresh, unanswered exercise.
            mListener.pulsarButtonEsta("0","0","0");

        });




        // The listeners capture fields rather than local views, so they keep working for as long
        // as this view is alive.
        return view;
    }



    /**
     * Builds two "_m@m_"-joined strings: nmrd from the level and identity arguments, and dts from
     * the variant number, the answer and that variant's equations. It then sends them with str_08
     * to one of two endpoints. Levels "2" and "3" go to comprobar_estado_dj and level "4" to
     * comprobar_estado. Any other str_07 or validar_rdb value matches no case, so no request is
     * made and the loading dialog is not dismissed here.
     */
    public void comprobar_estado_datos(String validar_rdb,String r_final, String ecua_01, String ecua_02, String ecua_03, String ecua_04, String ecua_05, AlertDialog alertDialog){

        String nmrd;
        String dts;
        // Starts as "2" and is used as the first nmrd field in every case before it is overwritten
        // with the variant number for dts.
        String dts_01 = "2";
        String dts_02;
        String dts_03;

        // The level decides which identifiers are sent and which endpoint checks the exercise.
        switch (str_07) {
            // Level "2": nmrd carries str_06 and the level.
            case "2":

                switch (validar_rdb) {
                    case "1":
                        dts_02 = str_06;
                        dts_03 = str_07;

                        // For example, with str_06 = "A" this gives nmrd = "2_m@m_A_m@m_2".
                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03;

                        dts_01 = "1";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04 = ecua_02;
                        String dts_05 = ecua_03;

                        // For example, with answer "x=3" and equations "e1","e2","e3", dts =
                        // "1_m@m_x=3_m@m_e1_m@m_e2_m@m_e3". The answer always comes second, before
                        // the equations.
                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04 + "_m@m_" + dts_05;

                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado_dj(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                    case "2":
                        dts_02 = str_06;
                        dts_03 = str_07;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03;

                        dts_01 = "2";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04_01 = ecua_02;
                        String dts_05_01 = ecua_03;
                        String dts_06_01 = ecua_04;

                        // Variant 2 adds a fourth equation, giving six dts fields in total.
                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04_01 + "_m@m_" + dts_05_01 + "_m@m_" + dts_06_01;
                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado_dj(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                    case "3":
                        dts_02 = str_06;
                        dts_03 = str_07;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03;

                        dts_01 = "3";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04_02 = ecua_02;
                        String dts_05_02 = ecua_03;
                        String dts_06_02 = ecua_04;
                        String dts_07_02 = ecua_05;

                        // Variant 3 adds a fifth equation, giving seven dts fields in total.
                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04_02 + "_m@m_" + dts_05_02 + "_m@m_" + dts_06_02 + "_m@m_" + dts_07_02;

                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado_dj(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                }

                break;
            // Level "3": same layout as level "2", but nmrd carries str_05 instead of str_06, for
            // example "2_m@m_B_m@m_3".
            case "3":

                switch (validar_rdb) {
                    case "1":

                        dts_02 = str_05;
                        dts_03 = str_07;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03;

                        dts_01 = "1";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04 = ecua_02;
                        String dts_05 = ecua_03;

                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04 + "_m@m_" + dts_05;

                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado_dj(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                    case "2":
                        dts_02 = str_05;
                        dts_03 = str_07;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03;

                        dts_01 = "2";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04_01 = ecua_02;
                        String dts_05_01 = ecua_03;
                        String dts_06_01 = ecua_04;

                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04_01 + "_m@m_" + dts_05_01 + "_m@m_" + dts_06_01;
                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado_dj(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                    case "3":
                        dts_02 = str_05;
                        dts_03 = str_07;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03;

                        dts_01 = "3";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04_02 = ecua_02;
                        String dts_05_02 = ecua_03;
                        String dts_06_02 = ecua_04;
                        String dts_07_02 = ecua_05;

                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04_02 + "_m@m_" + dts_05_02 + "_m@m_" + dts_06_02 + "_m@m_" + dts_07_02;

                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado_dj(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                }

                break;
            // Level "4": nmrd carries str_04 and str_05 instead of the level, plus a fourth field
            // str_01, and the request goes to comprobar_estado instead of the _dj endpoint.
            case "4":

                switch (validar_rdb) {
                    case "1":

                        dts_02 = str_04;
                        dts_03 = str_05;

                        // For example, with str_04 = "S", str_05 = "D" and str_01 = "M", nmrd =
                        // "2_m@m_S_m@m_D_m@m_M".
                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + str_01;

                        dts_01 = "1";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04 = ecua_02;
                        String dts_05 = ecua_03;

                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04 + "_m@m_" + dts_05;
                        str_08 = str_01 + str_02 + str_03;

                        // dts has the same layout as at the other levels; only nmrd and the
                        // endpoint differ.
                        comprobar_estado(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                    case "2":

                        dts_02 = str_04;
                        dts_03 = str_05;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + str_01;

                        dts_01 = "2";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04_01 = ecua_02;
                        String dts_05_01 = ecua_03;
                        String dts_06_01 = ecua_04;

                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04_01 + "_m@m_" + dts_05_01 + "_m@m_" + dts_06_01;
                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado(str_08, nmrd, dts, r_final, alertDialog);

                        break;
                    case "3":

                        dts_02 = str_04;
                        dts_03 = str_05;

                        nmrd = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + str_01;

                        dts_01 = "3";
                        dts_02 = r_final;
                        dts_03 = ecua_01;
                        String dts_04_02 = ecua_02;
                        String dts_05_02 = ecua_03;
                        String dts_06_02 = ecua_04;
                        String dts_07_02 = ecua_05;

                        dts = dts_01 + "_m@m_" + dts_02 + "_m@m_" + dts_03 + "_m@m_" + dts_04_02 + "_m@m_" + dts_05_02 + "_m@m_" + dts_06_02 + "_m@m_" + dts_07_02;

                        str_08 = str_01 + str_02 + str_03;

                        comprobar_estado(str_08, nmrd, dts, r_final, alertDialog);
                        break;
                }


                break;
        }
    }

    /**
     * Sends cmprbr, nmrd and dts as GET query parameters to the
     * Web_pagina.pgn_compprobar_pregunt() URL. The reply body decides whether the form is unlocked
     * for another try or marked accepted. valorD is the raw answer and is passed back to the host
     * only on acceptance.
     */
    public void comprobar_estado(String comprobar,String numero,String datos,String valorD,AlertDialog alertDialog){

        String url = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client;
        // A new client is created per request, so overlapping submissions do not share one.
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr",comprobar);
        params.put("nmrd",numero);
        params.put("dts",datos);
        client.get(url,params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the fragment is detached. Then getResources() would
                // throw and mListener is null, so the reply is dropped.
                if (!isAdded()) return;

                // Only a 200 status changes the screen or dismisses the dialog; any other status
                // that reaches onSuccess leaves both untouched.
                if (statusCode == 200){

                    // A body of exactly "0" counts as acceptance; any other text, including "", is
                    // treated as a rejection with the ejercicio_existe message.
                    if (!responseString.equals("0")){
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        // Re-enables every variant's fields so the user can correct the input and
                        // submit again.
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
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);

                        // Tells the host there is no accepted answer, using the same "0","0","0"
                        // triple as the reset button.
                        mListener.pulsarButtonEsta("0","0","0");

                    }else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // Passes the full dts string, the answer and state "1" to the host. The
                        // inputs stay disabled until the reset button is pressed.
                        mListener.pulsarButtonEsta(datos,valorD,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    // Closes the dialog opened by the submit handler for both outcomes of a 200
                    // reply.
                    alertDialog.dismiss();

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a failed request only the button is restored; the fields and radio buttons
                // stay as the submit handler left them until a later reply or the reset button
                // enables them.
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
     * Web_pagina.pgn_compprobar_pregunt_dj(); levels "2" and "3" use this one.
     */
    public void comprobar_estado_dj(String comprobar,String numero,String datos,String valorD,AlertDialog alertDialog){

        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr",comprobar);
        params.put("nmrd",numero);
        params.put("dts",datos);
        client.get(url,params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;

                if (statusCode == 200){

                    // Same rule as comprobar_estado: "0" means accepted, any other body means
                    // rejected.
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
                        edt_06.setEnabled(true);
                        edt_07.setEnabled(true);
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);
                        edt_13.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);

                        mListener.pulsarButtonEsta("0","0","0");

                    }else {

                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // Same acceptance report as the level "4" endpoint, so the host sees no
                        // difference between the two.
                        mListener.pulsarButtonEsta(datos,valorD,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    alertDialog.dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // Same recovery as comprobar_estado's onFailure: the dialog is closed and the
                // button restored, with a retry toast.
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host, with a null check so that a call after onDetach does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails immediately
        // rather than at the first reply.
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
        // Cleared so the detached fragment no longer references the activity; the isAdded checks
        // keep late replies from using the null listener.
        mListener = null;
    }

    /**
     * Contract the host implements to receive the outcome of each check.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with (dts, answer, "1") on acceptance and with ("0","0","0") on rejection or
         * reset.
         */
        void pulsarButtonEsta(String respuesta, String valor, String estado);
        void onFragmentInteraction(Uri uri);
    }
}
