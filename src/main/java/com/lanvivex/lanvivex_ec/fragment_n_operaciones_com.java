/*
 * Builds a form of 3 to 8 terms joined by operator signs, plus an answer, and sends it to a
 * service for checking. The radio group sets the term count and shows that many term fields, with
 * an operator slot between each pair. Tapping a slot arms the four operator buttons, and an
 * operator tap labels the slot and records it in str_btn_01..07. The submit handler checks signs,
 * then terms, then the answer, locks the form and calls comprobar_estado_datos. That method joins
 * the values with _m@m_ and picks a request method by str_07, and the reply either unlocks the
 * form or reports acceptance to the host listener.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.graphics.Color;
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
 * The host must implement OnFragmentInteractionListener, or onAttach throws. Every outcome of a
 * check is reported through that listener's pulsarButtonEsta, so the host is what receives the
 * submitted data.
 */
public class fragment_n_operaciones_com extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. The network callbacks return early through isAdded
     * before using it, so they never reach it after detach. The reset button's click handler can
     * only fire while the view exists.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * btn_div, btn_mul, btn_sum and btn_res are the operator choices, armed only while a slot
     * waits in cargarSignoButton. btn_01..btn_07 are the slots placed between terms, and their
     * text is what gets sent as each sign. btn_env is the submit button, disabled while a request
     * is in flight.
     */
    Button btn_div,btn_mul,btn_sum,btn_res,btn_env,btn_01,btn_02,btn_03,btn_04,btn_05,btn_06,btn_07;
    /**
     * edt_01..edt_08 hold the terms in order and edt_09 holds the answer. Validation reads them by
     * visible position, so term k is always edt_0k whatever the chosen count is.
     */
    EditText edt_01,edt_02,edt_03,edt_04,edt_05,edt_06,edt_07,edt_08,edt_09;
    /**
     * img_01 becomes visible when the service returns anything other than "0", and img_02 when it
     * returns "0". The reset button hides both.
     */
    ImageView img_01,img_02;
    /**
     * A single message line shared by every validation error and by the non-"0" reply. It is made
     * visible when a message is written, and hidden again only on a "0" reply.
     */
    TextView txt_msj;
    /**
     * rdbtn_03..rdbtn_08 select term counts 3 through 8, matching the valor_rdb strings "3".."8"
     * set in the group listener. All six are disabled while a request runs so the count cannot
     * change under it.
     */
    RadioGroup rdg_01;
    RadioButton rdbtn_03,rdbtn_04,rdbtn_05,rdbtn_06,rdbtn_07,rdbtn_08;
    /**
     * Shown only after a "0" reply. Tapping it unlocks the whole form and tells the host to clear
     * the previous result.
     */
    ImageButton imgbtn_01;
    /**
     * The container of the term fields and slots, made visible by whichever count is picked.
     */
    RelativeLayout rltlyt_01;

    /**
     * Result of the last Conexion.conexionWebWifiMobile call. It decides whether the submit
     * handler sends a request or dismisses the waiting dialog.
     */
    boolean conexionWb = false;
    /**
     * Holds the boolean returned by ConexionComprobar.conexionComprobarSegundaVez after the first
     * connectivity check fails.
     */
    boolean revisarconexion = false;

    /**
     * str_01..str_07 come from the argument keys read in onCreateView and stay null when there are
     * no arguments. str_07 picks the branch in comprobar_estado_datos. str_08 is assigned there as
     * str_01 + str_02 + str_03 and sent as the cmprbr parameter.
     */
    String str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08;
    /**
     * Empty until a count is chosen, then "3".."8". The submit handler compares it with equals, so
     * an empty value falls through to the final branch that only reports missing signs.
     */
    String valor_rdb = "";
    /**
     * Each stays null until an operator is picked for that slot, then holds the slot's own number
     * as a string ("1".."7"), not the operator. The operator itself is read back later from the
     * slot button's text.
     */
    String str_btn_01,str_btn_02,str_btn_03,str_btn_04,str_btn_05,str_btn_06,str_btn_07;
    /**
     * The slot currently waiting for an operator. cargarSignoButton re-enables a different one
     * left waiting, so at most one slot is locked for selection at a time.
     */
    Button btn_elegido; //boton que espera su signo

    /**
     * The framework can re-create a fragment through this no-argument constructor, so all input
     * has to arrive through getArguments rather than constructor parameters.
     */
    public fragment_n_operaciones_com() {
        // Required empty public constructor
    }


    /**
     * Binds every view, reads the arguments, and installs all click and selection listeners. All
     * later behaviour runs from those listeners and the network callbacks, so views must be bound
     * here before any listener can fire.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.fragment_n_operaciones_com, container, false);

        // findViewById returns null for an id missing from the inflated layout, and the
        // setOnClickListener calls further down would then fail. These ids must therefore exist in
        // fragment_n_operaciones_com.
        btn_div = view.findViewById(R.id.n_operaciones_com_00_btn_01_13);
        btn_mul = view.findViewById(R.id.n_operaciones_com_00_btn_02_14);
        btn_sum = view.findViewById(R.id.n_operaciones_com_00_btn_03_15);
        btn_res = view.findViewById(R.id.n_operaciones_com_00_btn_04_16);

        // Slot k sits between edt_0k and edt_0(k+1). The radio listener shows and hides them in
        // exactly those pairs, for example count 4 shows btn_03 together with edt_04.
        btn_01 = view.findViewById(R.id.n_operaciones_com_00_btn_05_19);
        btn_02 = view.findViewById(R.id.n_operaciones_com_00_btn_06_21);
        btn_03 = view.findViewById(R.id.n_operaciones_com_00_btn_07_23);
        btn_04 = view.findViewById(R.id.n_operaciones_com_00_btn_08_25);
        btn_05 = view.findViewById(R.id.n_operaciones_com_00_btn_09_27);
        btn_06 = view.findViewById(R.id.n_operaciones_com_00_btn_10_29);
        btn_07 = view.findViewById(R.id.n_operaciones_com_00_btn_11_31);

        btn_env = view.findViewById(R.id.n_operaciones_com_00_btn_12_37);

        // The term fields are read with getText().toString() on submit, and only emptiness is
        // checked. Any non-empty text, numeric or not, passes validation.
        edt_01 = view.findViewById(R.id.n_operaciones_com_00_edttxt_01_18);
        edt_02 = view.findViewById(R.id.n_operaciones_com_00_edttxt_02_20);
        edt_03 = view.findViewById(R.id.n_operaciones_com_00_edttxt_03_22);
        edt_04 = view.findViewById(R.id.n_operaciones_com_00_edttxt_04_24);
        edt_05 = view.findViewById(R.id.n_operaciones_com_00_edttxt_05_26);
        edt_06 = view.findViewById(R.id.n_operaciones_com_00_edttxt_06_28);
        edt_07 = view.findViewById(R.id.n_operaciones_com_00_edttxt_07_30);
        edt_08 = view.findViewById(R.id.n_operaciones_com_00_edttxt_08_32);
        edt_09 = view.findViewById(R.id.n_operaciones_com_00_edttxt_09_34);

        img_01 = view.findViewById(R.id.n_operaciones_com_00_img_01_36);
        img_02 = view.findViewById(R.id.n_operaciones_com_00_img_02_38);
        imgbtn_01 = view.findViewById(R.id.n_operaciones_com_00_imgbtn_01_39);

        // The listener attached below reads each radio's isChecked state instead of the checked id
        // passed in, so the first checked radio in the order 03..08 wins.
        rdg_01 = view.findViewById(R.id.n_operaciones_com_00_rdg_01_02);
        rdbtn_03 = view.findViewById(R.id.n_operaciones_com_00_rdbtn_01_03);
        rdbtn_04 = view.findViewById(R.id.n_operaciones_com_00_rdbtn_02_04);
        rdbtn_05 = view.findViewById(R.id.n_operaciones_com_00_rdbtn_03_05);
        rdbtn_06 = view.findViewById(R.id.n_operaciones_com_00_rdbtn_04_06);
        rdbtn_07 = view.findViewById(R.id.n_operaciones_com_00_rdbtn_05_07);
        rdbtn_08 = view.findViewById(R.id.n_operaciones_com_00_rdbtn_06_08);

        rltlyt_01 = view.findViewById(R.id.n_operaciones_com_00_rltlyt_02_09);

        txt_msj = view.findViewById(R.id.n_operaciones_com_00_txt_11_35);

        // When there is no bundle, all str_01..str_07 keep their default null. Each getString
        // likewise yields null for an absent key.
        Bundle datosRecuperar = getArguments();
        if(datosRecuperar != null){
            str_01 = datosRecuperar.getString("str_mat");
            str_02 = datosRecuperar.getString("str_tem");
            str_03 = datosRecuperar.getString("str_subtem");
            str_04 = datosRecuperar.getString("str_alum");
            str_05 = datosRecuperar.getString("str_doc");
            str_06 = datosRecuperar.getString("str_jef");
            str_07 = datosRecuperar.getString("str_niv");
        }

        //mostrar los terminos segun la cantidad elegida
        rdg_01.setOnCheckedChangeListener((View, OpcionSeleccionada) -> {
            // The lambda's first parameter is named View, so inside this block View.VISIBLE and
            // View.GONE resolve through that RadioGroup parameter. They still read the static
            // constants RadioGroup inherits, and the values are the same.
            if (rdbtn_03.isChecked()) {
                // Every branch makes the container visible, because it is what holds the term
                // fields and slots. Choosing any count is what first reveals the form.
                rltlyt_01.setVisibility(View.VISIBLE);
                // Each branch rewrites the hints and slot labels from scratch. Switching counts
                // back and forth therefore restores the initial slot captions, even on a slot that
                // already showed an operator.
                edt_01.setHint(getResources().getString(R.string.operaciones_com_1));
                btn_01.setText(getResources().getString(R.string.operaciones_com_1_1));
                edt_02.setHint(getResources().getString(R.string.operaciones_com_2));
                btn_02.setText(getResources().getString(R.string.operaciones_com_2_1));
                edt_03.setHint(getResources().getString(R.string.operaciones_com_3));
                // The answer field's hint depends on the count. Each branch uses its own resource:
                // operaciones_com_resp_123 here, up to operaciones_com_resp_12345678 for eight
                // terms.
                edt_09.setHint(getResources().getString(R.string.operaciones_com_resp_123));

                // With three terms only edt_01..edt_03 and slots 1..2 are needed, so
                // btn_03..btn_07 and edt_04..edt_08 are set to GONE. GONE removes them from layout
                // space rather than just hiding them. Their text is kept, but submit never reads
                // fields beyond the chosen count.
                btn_03.setVisibility(View.GONE);
                edt_04.setVisibility(View.GONE);
                btn_04.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                btn_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                btn_06.setVisibility(View.GONE);
                edt_07.setVisibility(View.GONE);
                btn_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);

                // Read by the submit handler to choose which fields to validate and send, and
                // passed on as the first payload value.
                valor_rdb = "3";

            } else if (rdbtn_04.isChecked()) {
                // Four terms: the same setup plus slot 3 and edt_04, which are made visible below.
                // Everything from btn_04 and edt_05 onward is hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_com_1));
                btn_01.setText(getResources().getString(R.string.operaciones_com_1_1));
                edt_02.setHint(getResources().getString(R.string.operaciones_com_2));
                btn_02.setText(getResources().getString(R.string.operaciones_com_2_1));
                edt_03.setHint(getResources().getString(R.string.operaciones_com_3));
                btn_03.setText(getResources().getString(R.string.operaciones_com_3_1));
                edt_04.setHint(getResources().getString(R.string.operaciones_com_4));
                edt_09.setHint(getResources().getString(R.string.operaciones_com_resp_1234));

                // Set explicitly to VISIBLE because a previous choice of three terms may have set
                // them GONE.
                btn_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                btn_04.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                btn_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                btn_06.setVisibility(View.GONE);
                edt_07.setVisibility(View.GONE);
                btn_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);

                // Count "4" makes submit require str_btn_01..03 and term fields 1..4.
                valor_rdb = "4";

            }else if (rdbtn_05.isChecked()) {
                // Five terms: slots 1 to 4 and fields 1 to 5 are labelled and shown, and slots 5
                // to 7 with fields 6 to 8 are hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_com_1));
                btn_01.setText(getResources().getString(R.string.operaciones_com_1_1));
                edt_02.setHint(getResources().getString(R.string.operaciones_com_2));
                btn_02.setText(getResources().getString(R.string.operaciones_com_2_1));
                edt_03.setHint(getResources().getString(R.string.operaciones_com_3));
                btn_03.setText(getResources().getString(R.string.operaciones_com_3_1));
                edt_04.setHint(getResources().getString(R.string.operaciones_com_4));
                btn_04.setText(getResources().getString(R.string.operaciones_com_4_1));
                edt_05.setHint(getResources().getString(R.string.operaciones_com_5));
                edt_09.setHint(getResources().getString(R.string.operaciones_com_resp_12345));

                btn_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                btn_04.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                btn_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                btn_06.setVisibility(View.GONE);
                edt_07.setVisibility(View.GONE);
                btn_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);

                // Count "5" makes submit require four signs and five terms, so the payload carries
                // 11 values.
                valor_rdb = "5";

            }else if (rdbtn_06.isChecked()) {
                // Six terms: slots 1 to 5 and fields 1 to 6 are labelled and shown, and only
                // btn_06, edt_07, btn_07 and edt_08 are hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_com_1));
                btn_01.setText(getResources().getString(R.string.operaciones_com_1_1));
                edt_02.setHint(getResources().getString(R.string.operaciones_com_2));
                btn_02.setText(getResources().getString(R.string.operaciones_com_2_1));
                edt_03.setHint(getResources().getString(R.string.operaciones_com_3));
                btn_03.setText(getResources().getString(R.string.operaciones_com_3_1));
                edt_04.setHint(getResources().getString(R.string.operaciones_com_4));
                btn_04.setText(getResources().getString(R.string.operaciones_com_4_1));
                edt_05.setHint(getResources().getString(R.string.operaciones_com_5));
                btn_05.setText(getResources().getString(R.string.operaciones_com_5_1));
                edt_06.setHint(getResources().getString(R.string.operaciones_com_6));
                edt_09.setHint(getResources().getString(R.string.operaciones_com_resp_123456));

                btn_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                btn_04.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                btn_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                btn_06.setVisibility(View.GONE);
                edt_07.setVisibility(View.GONE);
                btn_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);

                // Count "6" makes submit require five signs and six terms.
                valor_rdb = "6";

            }else if (rdbtn_07.isChecked()) {
                // Seven terms: slots 1 to 6 and fields 1 to 7 are shown, and only the last slot
                // and the last term field stay hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_com_1));
                btn_01.setText(getResources().getString(R.string.operaciones_com_1_1));
                edt_02.setHint(getResources().getString(R.string.operaciones_com_2));
                btn_02.setText(getResources().getString(R.string.operaciones_com_2_1));
                edt_03.setHint(getResources().getString(R.string.operaciones_com_3));
                btn_03.setText(getResources().getString(R.string.operaciones_com_3_1));
                edt_04.setHint(getResources().getString(R.string.operaciones_com_4));
                btn_04.setText(getResources().getString(R.string.operaciones_com_4_1));
                edt_05.setHint(getResources().getString(R.string.operaciones_com_5));
                btn_05.setText(getResources().getString(R.string.operaciones_com_5_1));
                edt_06.setHint(getResources().getString(R.string.operaciones_com_6));
                btn_06.setText(getResources().getString(R.string.operaciones_com_6_1));
                edt_07.setHint(getResources().getString(R.string.operaciones_com_7));
                edt_09.setHint(getResources().getString(R.string.operaciones_com_resp_1234567));


                btn_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                btn_04.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                btn_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                btn_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                btn_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);

                // Count "7" makes submit require six signs and seven terms.
                valor_rdb = "7";

            }else if (rdbtn_08.isChecked()) {
                // Eight terms is the largest count: every slot from 1 to 7 and every term field
                // from 1 to 8 is labelled and made visible.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_com_1));
                btn_01.setText(getResources().getString(R.string.operaciones_com_1_1));
                edt_02.setHint(getResources().getString(R.string.operaciones_com_2));
                btn_02.setText(getResources().getString(R.string.operaciones_com_2_1));
                edt_03.setHint(getResources().getString(R.string.operaciones_com_3));
                btn_03.setText(getResources().getString(R.string.operaciones_com_3_1));
                edt_04.setHint(getResources().getString(R.string.operaciones_com_4));
                btn_04.setText(getResources().getString(R.string.operaciones_com_4_1));
                edt_05.setHint(getResources().getString(R.string.operaciones_com_5));
                btn_05.setText(getResources().getString(R.string.operaciones_com_5_1));
                edt_06.setHint(getResources().getString(R.string.operaciones_com_6));
                btn_06.setText(getResources().getString(R.string.operaciones_com_6_1));
                edt_07.setHint(getResources().getString(R.string.operaciones_com_7));
                btn_07.setText(getResources().getString(R.string.operaciones_com_7_1));
                edt_08.setHint(getResources().getString(R.string.operaciones_com_8));
                edt_09.setHint(getResources().getString(R.string.operaciones_com_resp_12345678));

                btn_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                btn_04.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                btn_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                btn_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                btn_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.VISIBLE);

                // Count "8" is the only case that uses every slot and term field, and
                // comprobar_estado_datos then builds its longest payload.
                valor_rdb = "8";

            }
        });

        //boton 01
        btn_01.setOnClickListener(v->{
            // The slot is disabled so it cannot be tapped again while it waits for an operator. An
            // operator tap re-enables it, and so does a tap on another slot, through
            // cargarSignoButton. The transparent background marks it as the one waiting.
            btn_01.setBackgroundColor(Color.TRANSPARENT);
            btn_01.setEnabled(false);
            // Passes the slot's number as a string. The operator listeners copy this "1" into
            // str_btn_01, which is the only way that field becomes non-null.
            cargarSignoButton(btn_01,"1");
        });

        btn_02.setOnClickListener(v->{
            btn_02.setBackgroundColor(Color.TRANSPARENT);
            btn_02.setEnabled(false);
            // Slot number "2" maps to str_btn_02 through the switch inside each operator listener.
            cargarSignoButton(btn_02,"2");
        });

        btn_03.setOnClickListener(v->{
            btn_03.setBackgroundColor(Color.TRANSPARENT);
            btn_03.setEnabled(false);
            // Slot number "3" maps to str_btn_03. Slot 3 is visible only for counts 4 and up.
            cargarSignoButton(btn_03,"3");
        });

        btn_04.setOnClickListener(v->{
            btn_04.setBackgroundColor(Color.TRANSPARENT);
            btn_04.setEnabled(false);
            // Slot number "4" maps to str_btn_04, and the slot is visible for counts 5 and up.
            cargarSignoButton(btn_04,"4");
        });

        //boton 05
        btn_05.setOnClickListener(v->{
            btn_05.setBackgroundColor(Color.TRANSPARENT);
            btn_05.setEnabled(false);
            // Slot number "5" maps to str_btn_05, and the slot is visible for counts 6 and up.
            cargarSignoButton(btn_05,"5");
        });

        //boton 06
        btn_06.setOnClickListener(v->{
            btn_06.setBackgroundColor(Color.TRANSPARENT);
            btn_06.setEnabled(false);
            // Slot number "6" maps to str_btn_06, and the slot is visible for counts 7 and up.
            cargarSignoButton(btn_06,"6");
        });

        //boton 07
        btn_07.setOnClickListener(v->{
            btn_07.setBackgroundColor(Color.TRANSPARENT);
            btn_07.setEnabled(false);
            // Slot number "7" maps to str_btn_07, and the slot is visible only when eight terms
            // are chosen.
            cargarSignoButton(btn_07,"7");
        });

        //boton envio
        btn_env.setOnClickListener(v->{
            // Locals hold terms and signs in alternating order: a term1, b sign1, c term2, d
            // sign2, e term3, f sign3. The numbered ones continue the sequence: 1 term4, 2 sign4,
            // 3 term5, 4 sign5, 5 term6, 6 sign6, 7 term7. Positions beyond the chosen count stay
            // "" when passed on.
            String str_a = "";
            String str_b = "";
            String str_c = "";
            String str_d = "";
            String str_e = "";
            String str_f = "";

            String str_1 = "";
            String str_2 = "";
            String str_3 = "";
            String str_4 = "";
            String str_5 = "";
            String str_6 = "";
            String str_7 = "";
            // The answer text from edt_09, sent both inside the payload and separately as valor_c.
            String str_r = "";

            // Stays null unless validation passes and a context exists; only then does
            // CargandoDatos.cargandoDatos supply the dialog that the network callbacks later
            // dismiss.
            AlertDialog espera = null;

            // Three terms. Both signs must be chosen before any term is even read, so a missing
            // sign is reported ahead of a missing term.
            if (!valor_rdb.isEmpty() && valor_rdb.equals("3")) {
                if(str_btn_01 != null && str_btn_02 != null){
                    // A sign is taken from the slot button's text, which an operator listener set
                    // to its label. For example, after choosing suma for slot 1, str_b holds the
                    // operaciones_suma string.
                    str_a = edt_01.getText().toString();
                    str_b = btn_01.getText().toString();
                    str_c = edt_02.getText().toString();
                    str_d = btn_02.getText().toString();
                    str_e = edt_03.getText().toString();
                    str_r = edt_09.getText().toString();
                    // Only the first empty field is reported: terms in order, then the answer. The
                    // message line shows the matching falta_termino_* text, and that field's hint
                    // is replaced. Nothing is sent until every field is non-empty.
                    if(str_a.isEmpty()){
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    }else if(str_c.isEmpty()){
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    }else if(str_e.isEmpty()){
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    }else if(str_r.isEmpty()){
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_09.setHint(getResources().getString(R.string.respuesta));
                    }else{
                        // Without a context, for example during detach, the click does nothing
                        // beyond validation.
                        if(null != getContext()){
                            // The waiting dialog is obtained before the connectivity check so that
                            // both outcomes can close it: the offline path dismisses it right
                            // away, and the online path hands it to the request callbacks.
                            espera = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if(conexionWb){
                                // Disabling submit before sending blocks a second request while
                                // the first is pending. The relabel shows the
                                // procesando_informacion text until a callback restores it.
                                btn_env.setEnabled(false);
                                btn_env.setText(getResources().getString(R.string.procesando_informacion));
                                // Only the first seven arguments matter for count "3". The
                                // remaining ten are passed as "" just to fill the fixed signature;
                                // the payload built for "3" never reads them.
                                comprobar_estado_datos(valor_rdb,str_r,str_a, str_b, str_c, str_d, str_e, "", "", "", "", "", "", "", "", "", "", espera);

                                // These disables follow the send call, but the request is
                                // asynchronous: its response handler runs on the UI thread after
                                // this click handler has returned, so the form is locked before
                                // any callback unlocks it.
                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_09.setEnabled(false);
                                // All six count radios are locked, not just the chosen one, so the
                                // group listener cannot rearrange fields while a request is out.
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                btn_01.setEnabled(false);
                                btn_02.setEnabled(false);
                            }else{
                                // Offline path: the dialog is closed and the form stays unlocked,
                                // because none of the disables above ran.
                                // conexionComprobarSegundaVez then performs a second check.
                                espera.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                }else {
                    // Reports only the first missing sign and paints that slot with the red
                    // drawable. The red background remains until an operator pick restyles the
                    // slot.
                    if(str_btn_01 == null){
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else if(str_btn_02 == null){
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                        btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else {
                        Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(!valor_rdb.isEmpty() && valor_rdb.equals("4")) {
                // Four terms need slots 1 to 3 set. The payload adds the third sign and the fourth
                // term as str_f and str_1.
                if (str_btn_01 != null && str_btn_02 != null && str_btn_03 != null) {
                    str_a = edt_01.getText().toString();
                    str_b = btn_01.getText().toString();
                    str_c = edt_02.getText().toString();
                    str_d = btn_02.getText().toString();
                    str_e = edt_03.getText().toString();
                    str_f = btn_03.getText().toString();
                    // The fourth term goes into str_1, keeping the alternating term/sign order
                    // expected by comprobar_estado_datos.
                    str_1 = edt_04.getText().toString();
                    str_r = edt_09.getText().toString();
                    if (str_a.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (str_c.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (str_e.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (str_1.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (str_r.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_09.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (null != getContext()) {
                            espera = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_env.setEnabled(false);
                                btn_env.setText(getResources().getString(R.string.procesando_informacion));
                                // Nine meaningful values fill positions numero through str_1, and
                                // the remaining eight are blank.
                                comprobar_estado_datos(valor_rdb,str_r,str_a, str_b, str_c, str_d, str_e, str_f, str_1, "", "", "", "", "", "", "", "", espera);

                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                // Compared with three terms, edt_04 and slot 3 are also locked
                                // here.
                                edt_04.setEnabled(false);
                                edt_09.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                btn_01.setEnabled(false);
                                btn_02.setEnabled(false);
                                btn_03.setEnabled(false);
                            } else {
                                espera.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else {
                    // Missing signs are checked in slot order 1, 2, 3, so only the lowest unset
                    // slot is flagged.
                    if (str_btn_01 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_02 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                        btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_03 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_tres));
                        btn_03.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else {
                        Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(!valor_rdb.isEmpty() && valor_rdb.equals("5")) {
                // Five terms need four signs. str_2 and str_3 carry the fourth sign and the fifth
                // term.
                if (str_btn_01 != null && str_btn_02 != null && str_btn_03 != null && str_btn_04 != null) {
                    str_a = edt_01.getText().toString();
                    str_b = btn_01.getText().toString();
                    str_c = edt_02.getText().toString();
                    str_d = btn_02.getText().toString();
                    str_e = edt_03.getText().toString();
                    str_f = btn_03.getText().toString();
                    str_1 = edt_04.getText().toString();
                    str_2 = btn_04.getText().toString();
                    // str_3 is the fifth term. Because the sign locals str_2, str_4 and str_6 sit
                    // in between, the term checks skip them and test str_1, str_3, str_5 and
                    // str_7.
                    str_3 = edt_05.getText().toString();
                    str_r = edt_09.getText().toString();
                    if (str_a.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (str_c.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (str_e.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (str_1.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (str_3.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                        edt_05.setHint(getResources().getString(R.string.termino_cinco));
                    } else if (str_r.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_09.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (null != getContext()) {
                            espera = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_env.setEnabled(false);
                                btn_env.setText(getResources().getString(R.string.procesando_informacion));
                                // The payload for "5" ends at str_3, so the six trailing blanks
                                // are ignored.
                                comprobar_estado_datos(valor_rdb,str_r,str_a, str_b, str_c, str_d, str_e, str_f, str_1, str_2, str_3, "", "", "", "", "", "", espera);

                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                // edt_05 is locked too. Field-locking grows with the count, but
                                // every branch locks all six radios.
                                edt_05.setEnabled(false);
                                edt_09.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);

                                // Slots 1 to 4 are locked. Slots beyond the count are hidden, and
                                // their enabled state is left as it was.
                                btn_01.setEnabled(false);
                                btn_02.setEnabled(false);
                                btn_03.setEnabled(false);
                                btn_04.setEnabled(false);
                            } else {
                                espera.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else {
                    // The same first-missing-sign report as for four terms, extended to slot 4.
                    if (str_btn_01 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_02 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                        btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_03 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_tres));
                        btn_03.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_04 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cuatro));
                        btn_04.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else {
                        Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(!valor_rdb.isEmpty() && valor_rdb.equals("6")) {
                // Six terms need five signs. str_4 and str_5 carry the fifth sign and the sixth
                // term.
                if (str_btn_01 != null && str_btn_02 != null && str_btn_03 != null && str_btn_04 != null && str_btn_05 != null) {
                    str_a = edt_01.getText().toString();
                    str_b = btn_01.getText().toString();
                    str_c = edt_02.getText().toString();
                    str_d = btn_02.getText().toString();
                    str_e = edt_03.getText().toString();
                    str_f = btn_03.getText().toString();
                    str_1 = edt_04.getText().toString();
                    str_2 = btn_04.getText().toString();
                    str_3 = edt_05.getText().toString();
                    str_4 = btn_05.getText().toString();
                    str_5 = edt_06.getText().toString();
                    str_r = edt_09.getText().toString();

                    // The six term fields and the answer are checked in order, and the first empty
                    // one stops the chain.
                    if (str_a.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (str_c.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (str_e.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (str_1.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (str_3.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                        edt_05.setHint(getResources().getString(R.string.termino_cinco));
                    } else if (str_5.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                        edt_06.setHint(getResources().getString(R.string.termino_seis));
                    } else if (str_r.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_09.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (null != getContext()) {
                            espera = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_env.setEnabled(false);
                                btn_env.setText(getResources().getString(R.string.procesando_informacion));
                                // Thirteen meaningful values are passed, and the last four
                                // positions stay blank.
                                comprobar_estado_datos(valor_rdb,str_r,str_a, str_b, str_c, str_d, str_e, str_f, str_1, str_2, str_3, str_4, str_5, "", "", "", "", espera);

                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                edt_05.setEnabled(false);
                                edt_06.setEnabled(false);
                                edt_09.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);

                                btn_01.setEnabled(false);
                                btn_02.setEnabled(false);
                                btn_03.setEnabled(false);
                                btn_04.setEnabled(false);
                                btn_05.setEnabled(false);
                            } else {
                                espera.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else {
                    // Slots 1 to 5 are checked in order when any of the five required signs is
                    // missing.
                    if (str_btn_01 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_02 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                        btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_03 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_tres));
                        btn_03.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_04 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cuatro));
                        btn_04.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_05 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cinco));
                        btn_05.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else {
                        Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(!valor_rdb.isEmpty() && valor_rdb.equals("7")) {
                // Seven terms need six signs. str_6 and str_7 carry the sixth sign and the seventh
                // term.
                if (str_btn_01 != null && str_btn_02 != null && str_btn_03 != null && str_btn_04 != null && str_btn_05 != null && str_btn_06 != null) {
                    str_a = edt_01.getText().toString();
                    str_b = btn_01.getText().toString();
                    str_c = edt_02.getText().toString();
                    str_d = btn_02.getText().toString();
                    str_e = edt_03.getText().toString();
                    str_f = btn_03.getText().toString();
                    str_1 = edt_04.getText().toString();
                    str_2 = btn_04.getText().toString();
                    str_3 = edt_05.getText().toString();
                    str_4 = btn_05.getText().toString();
                    str_5 = edt_06.getText().toString();
                    str_6 = btn_06.getText().toString();
                    str_7 = edt_07.getText().toString();
                    str_r = edt_09.getText().toString();
                    // The seven term fields and the answer are checked in order, and the first
                    // empty one stops the chain.
                    if (str_a.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (str_c.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (str_e.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (str_1.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (str_3.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                        edt_05.setHint(getResources().getString(R.string.termino_cinco));
                    } else if (str_5.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                        edt_06.setHint(getResources().getString(R.string.termino_seis));
                    } else if (str_7.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                        edt_07.setHint(getResources().getString(R.string.termino_siete));
                    } else if (str_r.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_09.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (null != getContext()) {
                            espera = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_env.setEnabled(false);
                                btn_env.setText(getResources().getString(R.string.procesando_informacion));
                                // Fifteen meaningful values are passed. Only str_8 and str_9 are
                                // blank, and the payload for "7" stops at str_7.
                                comprobar_estado_datos(valor_rdb,str_r,str_a, str_b, str_c, str_d, str_e, str_f, str_1, str_2, str_3, str_4, str_5, str_6, str_7, "", "", espera);

                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                edt_05.setEnabled(false);
                                edt_06.setEnabled(false);
                                edt_07.setEnabled(false);
                                edt_09.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);

                                btn_01.setEnabled(false);
                                btn_02.setEnabled(false);
                                btn_03.setEnabled(false);
                                btn_04.setEnabled(false);
                                btn_05.setEnabled(false);
                                btn_06.setEnabled(false);
                            } else {
                                espera.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else {
                    // Slots 1 to 6 are checked in order for the first one without an operator.
                    if (str_btn_01 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_02 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                        btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_03 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_tres));
                        btn_03.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_04 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cuatro));
                        btn_04.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_05 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cinco));
                        btn_05.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_06 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_seis));
                        btn_06.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_07 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_siete));
                        btn_07.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else {
                        Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                    }
                }
            }else if(!valor_rdb.isEmpty() && valor_rdb.equals("8")) {
                // Eight terms require all seven slots, and every term field and slot button is
                // read.
                if (str_btn_01 != null && str_btn_02 != null && str_btn_03 != null && str_btn_04 != null && str_btn_05 != null && str_btn_06 != null && str_btn_07 != null) {
                    str_a = edt_01.getText().toString();
                    str_b = btn_01.getText().toString();
                    str_c = edt_02.getText().toString();
                    str_d = btn_02.getText().toString();
                    str_e = edt_03.getText().toString();
                    str_f = btn_03.getText().toString();
                    str_1 = edt_04.getText().toString();
                    str_2 = btn_04.getText().toString();
                    str_3 = edt_05.getText().toString();
                    str_4 = btn_05.getText().toString();
                    str_5 = edt_06.getText().toString();
                    str_6 = btn_06.getText().toString();
                    str_7 = edt_07.getText().toString();
                    // str_8 and str_9 are declared only here because eight terms is the only count
                    // that needs a seventh sign and an eighth term.
                    String str_8 = btn_07.getText().toString();
                    String str_9 = edt_08.getText().toString();
                    str_r = edt_09.getText().toString();
                    if (str_a.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (str_c.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (str_e.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (str_1.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (str_3.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                        edt_05.setHint(getResources().getString(R.string.termino_cinco));
                    } else if (str_5.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                        edt_06.setHint(getResources().getString(R.string.termino_seis));
                    } else if (str_7.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                        edt_07.setHint(getResources().getString(R.string.termino_siete));
                    } else if (str_9.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                        edt_08.setHint(getResources().getString(R.string.termino_ocho));
                    } else if (str_r.isEmpty()) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_09.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (null != getContext()) {
                            espera = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_env.setEnabled(false);
                                btn_env.setText(getResources().getString(R.string.procesando_informacion));
                                // All seventeen values are meaningful here: numero, the answer,
                                // eight terms and seven signs. That matches the 17 fields in the
                                // "8" payload.
                                comprobar_estado_datos(valor_rdb,str_r,str_a, str_b, str_c, str_d, str_e, str_f, str_1, str_2, str_3, str_4, str_5, str_6, str_7, str_8, str_9, espera);

                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                edt_05.setEnabled(false);
                                edt_06.setEnabled(false);
                                edt_07.setEnabled(false);
                                // edt_08 and btn_07 are locked only in this branch, since they are
                                // visible only with eight terms.
                                edt_08.setEnabled(false);
                                edt_09.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);

                                btn_01.setEnabled(false);
                                btn_02.setEnabled(false);
                                btn_03.setEnabled(false);
                                btn_04.setEnabled(false);
                                btn_05.setEnabled(false);
                                btn_06.setEnabled(false);
                                btn_07.setEnabled(false);
                            } else {
                                espera.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else {
                    // Slots 1 to 7 are checked in order, and the first unset one is flagged red.
                    if (str_btn_01 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_02 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                        btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_03 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_tres));
                        btn_03.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_04 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cuatro));
                        btn_04.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_05 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_cinco));
                        btn_05.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_06 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_seis));
                        btn_06.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    } else if (str_btn_07 == null) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.falta_signo_siete));
                        btn_07.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                    }else {
                        Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                    }
                }
            }else {
                // Reached when no count has been chosen, because valor_rdb is still "". Nothing is
                // validated beyond signs and nothing is sent: the first slot from 1 to 7 without
                // an operator is reported, or else a toast is shown.
                if (str_btn_01 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_uno));
                    btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                } else if (str_btn_02 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_dos));
                    btn_02.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                } else if (str_btn_03 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_tres));
                    btn_03.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                } else if (str_btn_04 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_cuatro));
                    btn_04.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                } else if (str_btn_05 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_cinco));
                    btn_05.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                } else if (str_btn_06 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_seis));
                    btn_06.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                } else if (str_btn_07 == null) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_signo_siete));
                    btn_07.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                }else {
                    Toast.makeText(getContext(),getResources().getString(R.string.t_fragment_04),Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Reset after a "0" reply. It hides itself, restores the submit button's style and
        // caption, hides both result images, and re-enables every field, radio and slot regardless
        // of the chosen count.
        imgbtn_01.setOnClickListener(v->{
            imgbtn_01.setVisibility(View.GONE);
            btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);

            btn_env.setEnabled(true);
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            edt_03.setEnabled(true);
            edt_04.setEnabled(true);
            edt_05.setEnabled(true);
            edt_06.setEnabled(true);
            edt_07.setEnabled(true);
            edt_08.setEnabled(true);
            edt_09.setEnabled(true);
            rdbtn_03.setEnabled(true);
            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);
            rdbtn_07.setEnabled(true);
            rdbtn_08.setEnabled(true);

            btn_01.setEnabled(true);
            btn_02.setEnabled(true);
            btn_03.setEnabled(true);
            btn_04.setEnabled(true);
            btn_05.setEnabled(true);
            btn_06.setEnabled(true);
            btn_07.setEnabled(true);

            // "0","0","0" is the same triple sent on a non-"0" reply, telling the host that no
            // accepted result stands. mListener is non-null here because the view exists only
            // while attached.
            mListener.pulsarButtonEsta("0","0","0");
        });

        // The view is returned with every listener attached. Until a radio is checked, valor_rdb
        // stays "" and submit follows the missing-sign branch only.
        return view;
    }

    //asignar un signo de operacion al boton elegido
    private void cargarSignoButton(Button button,String str){
        //el boton elegido antes sin signo se puede volver a elegir
        if (btn_elegido != null && btn_elegido != button) btn_elegido.setEnabled(true);
        // The condition above re-enables a different slot that was still waiting, then this slot
        // becomes the one an operator tap will label.
        btn_elegido = button;
        //colocar color inicial
        btn_div.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
        // Together with btn_div above, this restores all four operators to the default drawable,
        // undoing the transparent look left by the previous pick.
        btn_mul.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
        btn_sum.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
        btn_res.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
        //hablitar los botones
        btn_div.setEnabled(true);
        // Operators are enabled only while a slot waits; each operator tap disables all four
        // again.
        btn_mul.setEnabled(true);
        btn_sum.setEnabled(true);
        btn_res.setEnabled(true);

        //division
        btn_div.setOnClickListener(v->{
            // setOnClickListener replaces the previous handler, so each call rebinds all four
            // operators to this slot and its number. The captured button and str decide which slot
            // is written, not btn_elegido.
            button.setText(getResources().getString(R.string.operaciones_division));
            // The slot is re-enabled so that tapping it again lets the user replace its operator.
            // The slot click handler disabled it.
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.btn_redond_blafon_opac_pre);
            button.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            // The operators become transparent and disabled, so no operator can be applied until
            // another slot tap arms them.
            btn_div.setBackgroundColor(Color.TRANSPARENT);
            btn_mul.setBackgroundColor(Color.TRANSPARENT);
            btn_sum.setBackgroundColor(Color.TRANSPARENT);
            btn_res.setBackgroundColor(Color.TRANSPARENT);
            btn_div.setEnabled(false);
            btn_mul.setEnabled(false);
            btn_sum.setEnabled(false);
            btn_res.setEnabled(false);
            // Records the slot number, not the operator. For example, choosing division on slot 3
            // sets str_btn_03 to "3", while the division label lives only in btn_03's text. Any
            // str outside "1".."7" matches no case and records nothing.
            switch (str) {
                case "1":
                    str_btn_01 = str;
                    break;
                case "2":
                    str_btn_02 = str;
                    break;
                case "3":
                    str_btn_03 = str;
                    break;
                case "4":
                    str_btn_04 = str;
                    break;
                case "5":
                    str_btn_05 = str;
                    break;
                case "6":
                    str_btn_06 = str;
                    break;
                case "7":
                    str_btn_07 = str;
                    break;
            }
        });

        //multiplicacion
        btn_mul.setOnClickListener(v->{
            // The same flow as division, but it writes the operaciones_multiplicacion label into
            // the slot.
            button.setText(getResources().getString(R.string.operaciones_multiplicacion));
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.btn_redond_blafon_opac_pre);
            button.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            btn_div.setBackgroundColor(Color.TRANSPARENT);
            btn_mul.setBackgroundColor(Color.TRANSPARENT);
            btn_sum.setBackgroundColor(Color.TRANSPARENT);
            btn_res.setBackgroundColor(Color.TRANSPARENT);
            btn_div.setEnabled(false);
            btn_mul.setEnabled(false);
            btn_sum.setEnabled(false);
            btn_res.setEnabled(false);
            // The same slot-number bookkeeping as in the division listener, because the submit
            // checks look only at these fields.
            switch (str) {
                case "1":
                    str_btn_01 = str;
                    break;
                case "2":
                    str_btn_02 = str;
                    break;
                case "3":
                    str_btn_03 = str;
                    break;
                case "4":
                    str_btn_04 = str;
                    break;
                case "5":
                    str_btn_05 = str;
                    break;
                case "6":
                    str_btn_06 = str;
                    break;
                case "7":
                    str_btn_07 = str;
                    break;
            }
        });

        //suma
        btn_sum.setOnClickListener(v->{
            // The same flow as division, but it writes the operaciones_suma label into the slot.
            button.setText(getResources().getString(R.string.operaciones_suma));
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.btn_redond_blafon_opac_pre);
            button.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            btn_div.setBackgroundColor(Color.TRANSPARENT);
            btn_mul.setBackgroundColor(Color.TRANSPARENT);
            btn_sum.setBackgroundColor(Color.TRANSPARENT);
            btn_res.setBackgroundColor(Color.TRANSPARENT);
            btn_div.setEnabled(false);
            btn_mul.setEnabled(false);
            btn_sum.setEnabled(false);
            btn_res.setEnabled(false);
            switch (str) {
                case "1":
                    str_btn_01 = str;
                    break;
                case "2":
                    str_btn_02 = str;
                    break;
                case "3":
                    str_btn_03 = str;
                    break;
                case "4":
                    str_btn_04 = str;
                    break;
                case "5":
                    str_btn_05 = str;
                    break;
                case "6":
                    str_btn_06 = str;
                    break;
                case "7":
                    str_btn_07 = str;
                    break;
            }
        });

        //resta
        btn_res.setOnClickListener(v->{
            // The same flow as division, but it writes the operaciones_resta label into the slot.
            button.setText(getResources().getString(R.string.operaciones_resta));
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.btn_redond_blafon_opac_pre);
            button.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            btn_div.setBackgroundColor(Color.TRANSPARENT);
            btn_mul.setBackgroundColor(Color.TRANSPARENT);
            btn_sum.setBackgroundColor(Color.TRANSPARENT);
            btn_res.setBackgroundColor(Color.TRANSPARENT);
            btn_div.setEnabled(false);
            btn_mul.setEnabled(false);
            btn_sum.setEnabled(false);
            btn_res.setEnabled(false);
            switch (str) {
                case "1":
                    str_btn_01 = str;
                    break;
                case "2":
                    str_btn_02 = str;
                    break;
                case "3":
                    str_btn_03 = str;
                    break;
                case "4":
                    str_btn_04 = str;
                    break;
                case "5":
                    str_btn_05 = str;
                    break;
                case "6":
                    str_btn_06 = str;
                    break;
                case "7":
                    str_btn_07 = str;
                    break;
            }
        });
    }

    //comprobar las preguntas
    public void comprobar_estado_datos(String numero, String valor_c, String str_a, String str_b, String str_c, String str_d, String str_e, String str_f, String str_1, String str_2, String str_3, String str_4, String str_5, String str_6, String str_7, String str_8, String str_9, AlertDialog alertDialog){
        // Request identifier whose shape depends on str_07. Levels "2" and "3" give three parts;
        // level "4" gives four.
        String nmrd;
        // Branches on the str_07 argument. "2" and "3" send through comprobar_estado_dj, "4" sends
        // through comprobar_estado, and any other value matches no case, so no request is made.
        switch (str_07){
            case "2":
                switch (numero){
                    case "3":
                        // With str_06 = "x" and str_07 = "2", nmrd becomes "2_m@m_x_m@m_2".
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // The str_9 parameter is reused to hold the payload: count, answer, then
                        // terms and signs in order, joined by _m@m_. With terms 4, 3, 3, signs s1
                        // and s2, and answer 10, it becomes
                        // "3_m@m_10_m@m_4_m@m_s1_m@m_3_m@m_s2_m@m_3". That is 2N + 1 = 7 fields
                        // for N = 3 terms.
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e;
                        // The assignment inside the argument list stores str_01 + str_02 + str_03
                        // in the field str_08 and passes the same string as cmprbr.
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "4":
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // Four terms give 2·4 + 1 = 9 fields, ending with the third sign and the
                        // fourth term.
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "5":
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // Five terms give 11 fields, ending with str_2 (sign 4) and str_3 (term
                        // 5).
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "6":
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // Six terms give 13 fields, ending with str_4 (sign 5) and str_5 (term 6).
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "7":
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // Seven terms give 15 fields, ending with str_6 (sign 6) and str_7 (term
                        // 7).
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6 + "_m@m_" + str_7;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "8":
                        nmrd = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // Eight terms give 17 fields. The right-hand side is evaluated before the
                        // assignment, so the trailing str_9 still reads the eighth term before the
                        // parameter is replaced by the payload.
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6 + "_m@m_" + str_7 + "_m@m_" + str_8 + "_m@m_" + str_9;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                }
                // Stops fall-through into the level "3" case, which would otherwise send a second
                // request with a different nmrd.
                break;
            case "3":
                switch (numero){
                    case "3":
                        // Level "3" uses str_05 in place of str_06. For example, str_05 = "y"
                        // gives nmrd "2_m@m_y_m@m_3". The payload is built exactly as for level
                        // "2".
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "4":
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "5":
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "6":
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "7":
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6 + "_m@m_" + str_7;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "8":
                        nmrd = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6 + "_m@m_" + str_7 + "_m@m_" + str_8 + "_m@m_" + str_9;
                        comprobar_estado_dj(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                }
                // Stops fall-through into level "4", which sends through the other endpoint.
                break;
            case "4":
                switch (numero){
                    case "3":
                        // Level "4" adds a fourth part. For example, with str_04 = "p", str_05 =
                        // "q" and str_01 = "r", nmrd becomes "2_m@m_p_m@m_q_m@m_r".
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e;
                        // Level "4" is the only case routed to comprobar_estado instead of
                        // comprobar_estado_dj; the payload format is unchanged.
                        comprobar_estado(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "4":
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1;
                        comprobar_estado(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "5":
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3;
                        comprobar_estado(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "6":
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5;
                        comprobar_estado(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "7":
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6 + "_m@m_" + str_7;
                        comprobar_estado(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                    case "8":
                        nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        // The same 17-field layout as the level "2" case for eight terms,
                        // including reading str_9 before overwriting it.
                        str_9 = numero + "_m@m_" + valor_c + "_m@m_" + str_a + "_m@m_" + str_b + "_m@m_" + str_c + "_m@m_" + str_d + "_m@m_" + str_e + "_m@m_" + str_f + "_m@m_" + str_1 + "_m@m_" + str_2 + "_m@m_" + str_3 + "_m@m_" + str_4 + "_m@m_" + str_5 + "_m@m_" + str_6 + "_m@m_" + str_7 + "_m@m_" + str_8 + "_m@m_" + str_9;
                        comprobar_estado(str_08 = str_01 + str_02 + str_03,nmrd,str_9,valor_c,alertDialog);
                        break;
                }
                break;
        }
    }
    /**
     * Sends the exercise to the endpoint from Web_pagina.pgn_compprobar_pregunt and applies the
     * reply to the form. A "0" body marks it accepted and reports it to the host. Any other 200
     * body shows ejercicio_existe and unlocks the form. A failure only restores the submit button
     * and shows a toast.
     */
    public void comprobar_estado(String param_cmprbr, String param_nmrd, String param_dts, String valor_d, AlertDialog dialog){
        String url = Web_pagina.pgn_compprobar_pregunt();
        // A new client is created per call, and nothing here keeps it for cancellation, so a
        // request outlives the fragment; the isAdded checks below cover that case.
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        // Added to a GET, these become URL query parameters: cmprbr is str_01 + str_02 + str_03,
        // nmrd is the identifier, and dts is the _m@m_ payload.
        parametros.put("cmprbr",param_cmprbr);
        parametros.put("nmrd",param_nmrd);
        parametros.put("dts",param_dts);

        cliente.get(url, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Once the fragment is detached, getResources would throw and mListener is already
                // null, so the reply is dropped.
                if (!isAdded()) return;
                if(statusCode == 200){
                    // Any body other than exactly "0", including one with surrounding whitespace,
                    // takes this branch.
                    if(!responseString.equals("0")) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        // The red drawable on submit, the message and img_01 flag this outcome.
                        // The submit label returns to comprobar_ejercicio so the user can edit and
                        // resend.
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_env.setEnabled(true);
                        // Every term field, radio and slot is unlocked, not only those the chosen
                        // count uses, mirroring the reset button.
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);
                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);
                        edt_06.setEnabled(true);
                        edt_07.setEnabled(true);
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        rdbtn_07.setEnabled(true);
                        rdbtn_08.setEnabled(true);
                        for (Button b : new Button[]{btn_01, btn_02, btn_03, btn_04, btn_05, btn_06, btn_07}) b.setEnabled(true);
                        // The host receives the same empty triple as on reset, so it holds no
                        // result for this attempt.
                        mListener.pulsarButtonEsta("0", "0", "0");
                    }else {
                        // A "0" body means accepted: the message line is hidden, and submit shows
                        // ejercicio_aceptado but stays disabled until the reset button is tapped.
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the full payload, the answer and status "1"; this is
                        // the only place a non-empty result leaves the fragment.
                        mListener.pulsarButtonEsta(param_dts, valor_d, "1");
                        // Showing the reset button is the only way, in this code, to unlock the
                        // form after an accepted answer.
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // The dialog is closed for both body values, but only inside the 200 check.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // On failure the dialog is closed and only submit is restored. The fields locked
                // by the submit handler stay as they are.
                dialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(),getResources().getString(R.string.intentar_de_nuevo),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Identical to comprobar_estado except that it sends to Web_pagina.pgn_compprobar_pregunt_dj;
     * comprobar_estado_datos uses it for levels "2" and "3".
     */
    public void comprobar_estado_dj(String param_cmprbr, String param_nmrd, String param_dts, String valor_d, AlertDialog dialog){
        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr",param_cmprbr);
        parametros.put("nmrd",param_nmrd);
        // The same three query parameters as comprobar_estado, so the two endpoints receive
        // identical request shapes.
        parametros.put("dts",param_dts);

        cliente.get(url, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The same detach guard as in comprobar_estado, preventing resource and listener
                // access after onDetach.
                if (!isAdded()) return;
                if(statusCode == 200){
                    // Any reply other than "0" unlocks the form for another try, exactly as in
                    // comprobar_estado.
                    if(!responseString.equals("0")) {
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_env.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);
                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);
                        edt_06.setEnabled(true);
                        edt_07.setEnabled(true);
                        edt_08.setEnabled(true);
                        edt_09.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        rdbtn_07.setEnabled(true);
                        rdbtn_08.setEnabled(true);
                        for (Button b : new Button[]{btn_01, btn_02, btn_03, btn_04, btn_05, btn_06, btn_07}) b.setEnabled(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    }else {
                        // A "0" reply locks in the result and hands it to the host, as in
                        // comprobar_estado.
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the payload, the answer and "1", only on a "0" reply.
                        mListener.pulsarButtonEsta(param_dts, valor_d, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // As in comprobar_estado, only the dialog and submit are restored on failure.
                dialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(),getResources().getString(R.string.intentar_de_nuevo),Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Forwards a Uri to the host and does nothing once detached, because mListener is then null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Caches the host as the listener. Attaching to a context that does not implement
     * OnFragmentInteractionListener throws a RuntimeException naming that context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clearing the reference drops the host; pending network callbacks return early through
     * isAdded instead of using it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Contract the host activity must fulfil. pulsarButtonEsta is the channel for every check
     * outcome, and onFragmentInteraction is reached only through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);

        /**
         * Called with ("0","0","0") on reset and on a non-"0" reply, and with (payload, answer,
         * "1") on a "0" reply, so estado "1" marks the only case that carries data.
         */
        void pulsarButtonEsta(String datos,String respuesta,String estado);
    }
}
