/*
 * Presents an exercise form where the user picks a series length from 4 to 12 terms, types that
 * many terms plus a final value, and submits them for checking over HTTP. Two radio groups act as
 * one nine-way choice: a selection sets valor_rdb, shows the matching number of term fields and
 * loads hints for that series. The submit listener validates the visible fields in order, locks
 * the form and calls comprobar_estado_datos, which joins the terms and the Bundle arguments into
 * delimited strings and picks one of two endpoints by str_07. The reply either unlocks the form
 * for another try or passes the payload to the host through OnFragmentInteractionListener, after
 * which imgbtn_01 unlocks the form again.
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
 * Keeps every widget as a field so the listeners built in onCreateView and the HTTP callbacks in
 * comprobar_estado and comprobar_estado_dj can read and toggle the same views long after
 * onCreateView has returned. The host must implement OnFragmentInteractionListener, which onAttach
 * enforces before any view exists.
 */
public class fragment_l_series_alf extends Fragment {

    /**
     * valor_rdb starts empty and only the radio listeners change it, always to one of "4" to "12";
     * the submit listener treats the empty value as no selection. str_01 to str_07 are copied from
     * the argument Bundle in onCreateView and stay null when there are no arguments. str_08 is
     * rebuilt before every request as str_01 + str_02 + str_03.
     */
    String valor_rdb = "", str_01, str_02, str_03, str_04, str_05, str_06, str_07, str_08;
    /**
     * The submit button; while a request is pending it is disabled, which keeps a second tap from
     * starting another request.
     */
    Button btn_env;
    /**
     * edt_01 to edt_12 are read as terms one to twelve in that order, and edt_13 is the value
     * validated last and sent right after the series size; its hints come from the *_resp strings.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07, edt_08, edt_09, edt_10, edt_11, edt_12, edt_13;
    /**
     * img_01 is shown after a reply other than "0" and img_02 after a reply of "0"; imgbtn_01
     * hides both.
     */
    ImageView img_01, img_02;
    /**
     * Made visible only after a reply of "0", and hides itself again when pressed.
     */
    ImageButton imgbtn_01;
    /**
     * The nine series sizes are split between these two groups, so each group's listener clears
     * the other group to keep a single choice overall.
     */
    RadioGroup rdg_01, rdg_02;
    /**
     * The rdg_01 listener inspects rdbtn_04 to rdbtn_08 and the rdg_02 listener rdbtn_09 to
     * rdbtn_12; the number in each field name is the series size it selects, e.g. rdbtn_07 sets
     * valor_rdb to "7".
     */
    RadioButton rdbtn_04, rdbtn_05, rdbtn_06, rdbtn_07, rdbtn_08, rdbtn_09, rdbtn_10, rdbtn_11, rdbtn_12;
    /**
     * The container that the first radio selection makes visible; no code in this class hides it
     * again.
     */
    RelativeLayout rltlyt_01;
    /**
     * txt_05 to txt_11 are shown and hidden together with edt_05 to edt_11, while txt_04 is bound
     * but never toggled. txt_msj carries both validation messages and the message for a rejected
     * reply.
     */
    TextView txt_04, txt_05, txt_06, txt_07, txt_08, txt_09, txt_10, txt_11, txt_msj;
    // Conexion a internet.
    boolean conexionWb, revisarconexion;

    /**
     * Set in onAttach and cleared in onDetach; the HTTP callbacks check isAdded() before reaching
     * it, because a reply can arrive after the fragment has left its activity.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so all inputs arrive
     * through the argument Bundle that onCreateView reads instead of through constructor
     * parameters.
     */
    public fragment_l_series_alf() {
        // Constructor vacío obligatorio
    }

    /**
     * Inflates the layout, binds every widget, copies the arguments and installs four listeners:
     * the two radio groups, the submit button and the reset image button. No network work starts
     * here; the first request only begins from a submit tap that passes validation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unidamos el fragment con el layout
        View view = inflater.inflate(R.layout.fragment_l_series_alf, container, false);

        btn_env = view.findViewById(R.id.l_series_alf_00_btn_01_45);

        // Field order matters: the submit listener reads edt_01 to edt_12 as terms one to twelve
        // and comprobar_estado_datos concatenates them in that order, so swapping ids here changes
        // the payload sent to the server.
        edt_01 = view.findViewById(R.id.l_series_alf_00_edttxt_01_18);
        edt_02 = view.findViewById(R.id.l_series_alf_00_edttxt_02_20);
        edt_03 = view.findViewById(R.id.l_series_alf_00_edttxt_03_22);
        edt_04 = view.findViewById(R.id.l_series_alf_00_edttxt_04_24);
        edt_05 = view.findViewById(R.id.l_series_alf_00_edttxt_05_26);
        edt_06 = view.findViewById(R.id.l_series_alf_00_edttxt_06_28);
        edt_07 = view.findViewById(R.id.l_series_alf_00_edttxt_07_30);
        edt_08 = view.findViewById(R.id.l_series_alf_00_edttxt_08_32);
        edt_09 = view.findViewById(R.id.l_series_alf_00_edttxt_09_34);
        edt_10 = view.findViewById(R.id.l_series_alf_00_edttxt_10_36);
        edt_11 = view.findViewById(R.id.l_series_alf_00_edttxt_11_38);
        edt_12 = view.findViewById(R.id.l_series_alf_00_edttxt_12_40);
        edt_13 = view.findViewById(R.id.l_series_alf_00_edttxt_13_42);

        img_01 = view.findViewById(R.id.l_series_alf_00_img_01_44);
        img_02 = view.findViewById(R.id.l_series_alf_00_img_02_46);

        imgbtn_01 = view.findViewById(R.id.l_series_alf_00_imgbtn_01_47);

        rdg_01 = view.findViewById(R.id.l_series_alf_00_rdg_01_02);
        rdg_02 = view.findViewById(R.id.l_series_alf_00_rdg_02_08);

        // The numbers in these field names do not match the index inside the ids (rdbtn_04 is
        // bound to the id containing _rdbtn_01_), so trace which series a button selects by the
        // field name used in the listeners.
        rdbtn_04 = view.findViewById(R.id.l_series_alf_00_rdbtn_01_03);
        rdbtn_05 = view.findViewById(R.id.l_series_alf_00_rdbtn_02_04);
        rdbtn_06 = view.findViewById(R.id.l_series_alf_00_rdbtn_03_05);
        rdbtn_07 = view.findViewById(R.id.l_series_alf_00_rdbtn_04_06);
        rdbtn_08 = view.findViewById(R.id.l_series_alf_00_rdbtn_05_07);
        rdbtn_09 = view.findViewById(R.id.l_series_alf_00_rdbtn_06_09);
        rdbtn_10 = view.findViewById(R.id.l_series_alf_00_rdbtn_07_10);
        rdbtn_11 = view.findViewById(R.id.l_series_alf_00_rdbtn_08_11);
        rdbtn_12 = view.findViewById(R.id.l_series_alf_00_rdbtn_09_12);

        rltlyt_01 = view.findViewById(R.id.l_series_alf_00_rltlyt_02_13);

        txt_04 = view.findViewById(R.id.l_series_alf_00_txt_07_25);
        txt_05 = view.findViewById(R.id.l_series_alf_00_txt_08_27);
        txt_06 = view.findViewById(R.id.l_series_alf_00_txt_09_29);
        txt_07 = view.findViewById(R.id.l_series_alf_00_txt_10_31);
        txt_08 = view.findViewById(R.id.l_series_alf_00_txt_11_33);
        txt_09 = view.findViewById(R.id.l_series_alf_00_txt_12_35);
        txt_10 = view.findViewById(R.id.l_series_alf_00_txt_13_37);
        txt_11 = view.findViewById(R.id.l_series_alf_00_txt_14_39);

        // Hidden again only by a reply of "0"; a later validation error or a rejected reply shows
        // it with new text.
        txt_msj = view.findViewById(R.id.l_series_alf_00_txt_16_43);

        // Arguments are read once per view creation. If getArguments() returns null, str_01 to
        // str_07 all stay null, and comprobar_estado_datos later switches on str_07.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // str_01, str_02 and str_03 end up joined without separator in the cmprbr parameter,
            // while str_04, str_05 and str_06 feed the nmrd parameter depending on str_07.
            str_01 = bundle.getString("str_mat");
            str_02 = bundle.getString("str_tem");
            str_03 = bundle.getString("str_subtem");
            str_04 = bundle.getString("str_alum");
            str_05 = bundle.getString("str_doc");
            str_06 = bundle.getString("str_jef");
            // str_07 selects the branch in comprobar_estado_datos: "4" uses the first endpoint,
            // "3" and "2" the _dj endpoint, and in those two cases the value itself is also
            // appended to nmrd.
            str_07 = bundle.getString("str_niv");
        }

        // Funcion de los rdgoups.
        rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked id i is ignored and each button's isChecked() is tested instead. When
            // the rdg_02 listener calls rdg_01.clearCheck(), this listener fires with nothing
            // checked, no branch matches and valor_rdb keeps the size just chosen in rdg_02.
            if (rdbtn_04.isChecked()) {
                // Series of four: edt_01 to edt_04 receive series-specific hints, and every
                // optional field from edt_05 to edt_12 is hidden with its label. Neither listener
                // ever hides edt_01 to edt_04, so they rely on their layout visibility.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_4_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_4_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_4_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_4_4));
                edt_13.setHint(getResources().getString(R.string.series_alf_4_resp));
                edt_05.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                txt_06.setVisibility(View.GONE);
                edt_07.setVisibility(View.GONE);
                txt_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);
                txt_08.setVisibility(View.GONE);
                edt_09.setVisibility(View.GONE);
                txt_09.setVisibility(View.GONE);
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                // Clearing the other group keeps one choice across both groups. Its listener then
                // finds none of its own buttons checked and changes nothing, so the assignment on
                // the next line is the value that stays.
                rdg_02.clearCheck();
                // valor_rdb is the branch key in the submit listener and also becomes the first
                // segment of the dts string, so it must stay one of "4" to "12".
                valor_rdb = "4";
            } else if (rdbtn_05.isChecked()) {
                // Series of five: the series-four layout plus edt_05 and txt_05. Every branch sets
                // the visibility of all optional fields explicitly, so switching from a longer
                // series, say 12 down to 5, hides the fields the earlier choice had shown.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_5_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_5_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_5_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_5_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_5_5));
                edt_13.setHint(getResources().getString(R.string.series_alf_5_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.GONE);
                txt_06.setVisibility(View.GONE);
                edt_07.setVisibility(View.GONE);
                txt_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);
                txt_08.setVisibility(View.GONE);
                edt_09.setVisibility(View.GONE);
                txt_09.setVisibility(View.GONE);
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb = "5";
            } else if (rdbtn_06.isChecked()) {
                // Series of six: fields up to edt_06 are shown with fresh hints; edt_07 onward are
                // hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_6_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_6_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_6_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_6_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_6_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_6_6));
                edt_13.setHint(getResources().getString(R.string.series_alf_6_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.GONE);
                txt_07.setVisibility(View.GONE);
                edt_08.setVisibility(View.GONE);
                txt_08.setVisibility(View.GONE);
                edt_09.setVisibility(View.GONE);
                txt_09.setVisibility(View.GONE);
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb = "6";
            } else if (rdbtn_07.isChecked()) {
                // Series of seven: fields up to edt_07 are shown; edt_08 onward are hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_7_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_7_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_7_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_7_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_7_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_7_6));
                edt_07.setHint(getResources().getString(R.string.series_alf_7_7));
                edt_13.setHint(getResources().getString(R.string.series_alf_7_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.GONE);
                txt_08.setVisibility(View.GONE);
                edt_09.setVisibility(View.GONE);
                txt_09.setVisibility(View.GONE);
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb = "7";
            } else if (rdbtn_08.isChecked()) {
                // Series of eight, the last size handled by rdg_01: fields up to edt_08 are shown
                // and edt_09 to edt_12 are hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_8_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_8_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_8_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_8_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_8_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_8_6));
                edt_07.setHint(getResources().getString(R.string.series_alf_8_7));
                edt_08.setHint(getResources().getString(R.string.series_alf_8_8));
                edt_13.setHint(getResources().getString(R.string.series_alf_8_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);
                edt_09.setVisibility(View.GONE);
                txt_09.setVisibility(View.GONE);
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb = "8";
            }
        });
        rdg_02.setOnCheckedChangeListener((radioGroup, i) -> {
            // Mirror of the rdg_01 listener for sizes nine to twelve. It clears rdg_01 instead,
            // and the same isChecked() test makes the reverse clearCheck call a no-op in the other
            // listener.
            if (rdbtn_09.isChecked()) {
                // Series of nine: fields up to edt_09 are shown with their labels; edt_10 to
                // edt_12 are hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_9_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_9_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_9_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_9_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_9_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_9_6));
                edt_07.setHint(getResources().getString(R.string.series_alf_9_7));
                edt_08.setHint(getResources().getString(R.string.series_alf_9_8));
                edt_09.setHint(getResources().getString(R.string.series_alf_9_9));
                edt_13.setHint(getResources().getString(R.string.series_alf_9_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);
                edt_09.setVisibility(View.VISIBLE);
                txt_09.setVisibility(View.VISIBLE);
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                // Clears rdg_01 so a button from the first group does not stay checked next to
                // this one.
                rdg_01.clearCheck();
                valor_rdb = "9";
            } else if (rdbtn_10.isChecked()) {
                // Series of ten: fields up to edt_10 are shown; edt_11 and edt_12 are hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_10_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_10_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_10_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_10_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_10_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_10_6));
                edt_07.setHint(getResources().getString(R.string.series_alf_10_7));
                edt_08.setHint(getResources().getString(R.string.series_alf_10_8));
                edt_09.setHint(getResources().getString(R.string.series_alf_10_9));
                edt_10.setHint(getResources().getString(R.string.series_alf_10_10));
                edt_13.setHint(getResources().getString(R.string.series_alf_10_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);
                edt_09.setVisibility(View.VISIBLE);
                txt_09.setVisibility(View.VISIBLE);
                edt_10.setVisibility(View.VISIBLE);
                txt_10.setVisibility(View.VISIBLE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                rdg_01.clearCheck();
                valor_rdb = "10";
            } else if (rdbtn_11.isChecked()) {
                // Series of eleven: fields up to edt_11 are shown and only edt_12 stays hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_11_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_11_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_11_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_11_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_11_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_11_6));
                edt_07.setHint(getResources().getString(R.string.series_alf_11_7));
                edt_08.setHint(getResources().getString(R.string.series_alf_11_8));
                edt_09.setHint(getResources().getString(R.string.series_alf_11_9));
                edt_10.setHint(getResources().getString(R.string.series_alf_11_10));
                edt_11.setHint(getResources().getString(R.string.series_alf_11_11));
                edt_13.setHint(getResources().getString(R.string.series_alf_11_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);
                edt_09.setVisibility(View.VISIBLE);
                txt_09.setVisibility(View.VISIBLE);
                edt_10.setVisibility(View.VISIBLE);
                txt_10.setVisibility(View.VISIBLE);
                edt_11.setVisibility(View.VISIBLE);
                txt_11.setVisibility(View.VISIBLE);
                edt_12.setVisibility(View.GONE);
                rdg_01.clearCheck();
                valor_rdb = "11";
            } else if (rdbtn_12.isChecked()) {
                // Series of twelve shows every term field. edt_12 has no label toggled with it,
                // unlike edt_05 to edt_11, so its caption, if any, comes only from the hint set
                // here.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_alf_12_1));
                edt_02.setHint(getResources().getString(R.string.series_alf_12_2));
                edt_03.setHint(getResources().getString(R.string.series_alf_12_3));
                edt_04.setHint(getResources().getString(R.string.series_alf_12_4));
                edt_05.setHint(getResources().getString(R.string.series_alf_12_5));
                edt_06.setHint(getResources().getString(R.string.series_alf_12_6));
                edt_07.setHint(getResources().getString(R.string.series_alf_12_7));
                edt_08.setHint(getResources().getString(R.string.series_alf_12_8));
                edt_09.setHint(getResources().getString(R.string.series_alf_12_9));
                edt_10.setHint(getResources().getString(R.string.series_alf_12_10));
                edt_11.setHint(getResources().getString(R.string.series_alf_12_11));
                edt_12.setHint(getResources().getString(R.string.series_alf_12_12));
                edt_13.setHint(getResources().getString(R.string.series_alf_12_resp));
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);
                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);
                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);
                edt_09.setVisibility(View.VISIBLE);
                txt_09.setVisibility(View.VISIBLE);
                edt_10.setVisibility(View.VISIBLE);
                txt_10.setVisibility(View.VISIBLE);
                edt_11.setVisibility(View.VISIBLE);
                txt_11.setVisibility(View.VISIBLE);
                edt_12.setVisibility(View.VISIBLE);
                rdg_01.clearCheck();
                valor_rdb = "12";
            }
        });

        // Funcion botón verificar
        btn_env.setOnClickListener(view1 -> {

            // Comprobar campos de entrada.
            if (!valor_rdb.isEmpty() && valor_rdb.equals("4")) {

                // Series of four: only the fields this size shows are read. Hidden fields may
                // still hold text from an earlier, longer choice, but they are neither validated
                // nor sent, because each branch reads exactly its own count of fields.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                // This local String txt_04 shadows the TextView field of the same name inside this
                // branch; txt_05 to txt_11 do the same in longer branches, so the labels cannot be
                // reached by those names here.
                String txt_04 = edt_04.getText().toString();
                String txt_13 = edt_13.getText().toString();

                // Fields are checked in order and only the first empty one is reported. Its series
                // hint is replaced by a generic one, which stays until another series is picked.
                // isEmpty() accepts whitespace, so a single space passes. Example: terms "2", "",
                // "6", "8" stop at the second field with falta_termino_dos.
                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    // getContext() is null when the fragment is not attached; the tap then does
                    // nothing further, with no dialog and no request.
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // The dialog from CargandoDatos.cargandoDatos is created before the
                        // connection check. The offline path dismisses it at once; on the online
                        // path the HTTP callbacks dismiss it.
                        if (conexionWb) {
                            // Disabling and relabelling the button before the request keeps
                            // another tap from starting a second request; only the HTTP callbacks
                            // or imgbtn_01 enable it again.
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Arguments are the size, the edt_13 value, then terms one to four.
                            // The eight unused term slots get empty strings, which
                            // comprobar_estado_datos never reads for a size of four.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, "", "", "", "", "", "", "", "", alertDialog);
                            // The request is asynchronous and its handler is posted back to this
                            // thread's looper, so it cannot run before this click handler returns.
                            // Disabling the inputs after the call therefore still precedes any
                            // reply.
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            // Offline path: the dialog goes away at once and
                            // ConexionComprobar.conexionComprobarSegundaVez is called. Nothing was
                            // disabled yet, so the form stays editable.
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("5")) {

                // Series of five: edt_05 joins the reads and the validation chain, between term
                // four and edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Five real terms and seven blank placeholders: the argument list
                            // always has twelve term slots after the size and the edt_13 value.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, "", "", "", "", "", "", "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            // edt_05 is locked as well because it is part of this submission.
                            edt_05.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("6")) {

                // Series of six: reads and validates edt_01 to edt_06, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Six real terms followed by six blank placeholders.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, "", "", "", "", "", "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("7")) {

                // Series of seven: reads and validates edt_01 to edt_07, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_07 = edt_07.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Seven real terms followed by five blank placeholders.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, "", "", "", "", "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("8")) {

                // Series of eight: reads and validates edt_01 to edt_08, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_07 = edt_07.getText().toString();
                String txt_08 = edt_08.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                } else if (txt_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Eight real terms followed by four blank placeholders.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08, "", "", "", "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("9")) {

                // Series of nine, the first size from rdg_02: reads and validates edt_01 to
                // edt_09, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_07 = edt_07.getText().toString();
                String txt_08 = edt_08.getText().toString();
                String txt_09 = edt_09.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                } else if (txt_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                } else if (txt_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Nine real terms followed by three blank placeholders.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08, txt_09, "", "", "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_09.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("10")) {

                // Series of ten: reads and validates edt_01 to edt_10, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_07 = edt_07.getText().toString();
                String txt_08 = edt_08.getText().toString();
                String txt_09 = edt_09.getText().toString();
                String txt_10 = edt_10.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                } else if (txt_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                } else if (txt_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                } else if (txt_10.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Ten real terms followed by two blank placeholders.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08, txt_09, txt_10, "", "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_09.setEnabled(false);
                            edt_10.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("11")) {

                // Series of eleven: reads and validates edt_01 to edt_11, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_07 = edt_07.getText().toString();
                String txt_08 = edt_08.getText().toString();
                String txt_09 = edt_09.getText().toString();
                String txt_10 = edt_10.getText().toString();
                String txt_11 = edt_11.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                } else if (txt_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                } else if (txt_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                } else if (txt_10.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                } else if (txt_11.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_once));
                    edt_11.setHint(getResources().getString(R.string.termino_once));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // Eleven real terms followed by one blank placeholder.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08, txt_09, txt_10, txt_11, "", alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_09.setEnabled(false);
                            edt_10.setEnabled(false);
                            edt_11.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("12")) {

                // Series of twelve: every term field is read and validated, then edt_13.
                String txt_01 = edt_01.getText().toString();
                String txt_02 = edt_02.getText().toString();
                String txt_03 = edt_03.getText().toString();
                String txt_04 = edt_04.getText().toString();
                String txt_05 = edt_05.getText().toString();
                String txt_06 = edt_06.getText().toString();
                String txt_07 = edt_07.getText().toString();
                String txt_08 = edt_08.getText().toString();
                String txt_09 = edt_09.getText().toString();
                String txt_10 = edt_10.getText().toString();
                String txt_11 = edt_11.getText().toString();
                String txt_12 = edt_12.getText().toString();
                String txt_13 = edt_13.getText().toString();

                if (txt_01.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (txt_02.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (txt_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (txt_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                } else if (txt_05.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                } else if (txt_06.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                } else if (txt_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                } else if (txt_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                } else if (txt_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                } else if (txt_10.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                } else if (txt_11.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_once));
                    edt_11.setHint(getResources().getString(R.string.termino_once));
                } else if (txt_12.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_doce));
                    edt_12.setHint(getResources().getString(R.string.termino_doce));
                } else if (txt_13.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                } else {
                    if (getContext() != null) {
                        // Llamar CargandoDatos
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                        // Comprobar conexiones
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            // All twelve slots carry real terms, so no placeholders are passed.
                            comprobar_estado_datos(valor_rdb, txt_13, txt_01, txt_02, txt_03, txt_04, txt_05, txt_06, txt_07, txt_08, txt_09, txt_10, txt_11, txt_12, alertDialog);
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);
                            edt_07.setEnabled(false);
                            edt_08.setEnabled(false);
                            edt_09.setEnabled(false);
                            edt_10.setEnabled(false);
                            edt_11.setEnabled(false);
                            edt_12.setEnabled(false);
                            edt_13.setEnabled(false);
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);
                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            } else {
                // Ninguna serie seleccionada
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_03), Toast.LENGTH_SHORT).show();
            }
        });

        // Reset after an accepted reply: hides itself and both result images, restores the default
        // button look and label, and enables every input and radio button again. Field text,
        // hints, valor_rdb and the radio selection are kept, so the same exercise can be edited
        // and sent again.
        imgbtn_01.setOnClickListener(view14 -> {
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
            edt_10.setEnabled(true);
            edt_11.setEnabled(true);
            edt_12.setEnabled(true);
            edt_13.setEnabled(true);
            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);
            rdbtn_07.setEnabled(true);
            rdbtn_08.setEnabled(true);
            rdbtn_09.setEnabled(true);
            rdbtn_10.setEnabled(true);
            rdbtn_11.setEnabled(true);
            rdbtn_12.setEnabled(true);
            // Tells the host to drop the held exercise with "0" for all three values, the same
            // call the rejected path makes. onAttach set mListener before this view was created.
            mListener.pulsarButtonEsta("0", "0", "0");
        });

        return view;
    }

    /**
     * Builds the three request values and dispatches by str_07, then by num. In every branch dts
     * is num, the edt_13 value (the parameter txt12), then the first num terms, joined with
     * "_m@m_". Example: num "4", edt_13 "10", terms "1", "2", "3", "4" give
     * "4_m@m_10_m@m_1_m@m_2_m@m_3_m@m_4". Term parameters beyond num are never read.
     */
    public void comprobar_estado_datos(String num, String txt12, String txt01, String txt02, String txt03, String txt04, String txt05, String txt06, String txt07, String txt08, String txt09, String txt010, String txt011, String txt012, AlertDialog alertDialog) {
        // str_07 must be non-null here, because a switch on a null String throws
        // NullPointerException. Only "4", "3" and "2" are handled; for any other value nothing is
        // sent from this method.
        switch (str_07) {
            // Uses comprobar_estado. nmrd is "2", str_04, str_05 and str_01 joined with "_m@m_";
            // for example str_04 "a", str_05 "b" and str_01 "c" give "2_m@m_a_m@m_b_m@m_c".
            case "4":
                // num is always one of "4" to "12", because only the radio listeners set
                // valor_rdb; the cases differ only in how many terms they append.
                switch (num) {
                    case "4":
                        String cmp_superior_4_4 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts_superior_4_4 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04;
                        // str_08 becomes the cmprbr value: str_01, str_02 and str_03 with no
                        // separator, so "ab" + "c" and "a" + "bc" both give "abc".
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_4, dts_superior_4_4, txt12, alertDialog);
                        break;
                    case "5":
                        String cmp_superior_4_5 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        // Five terms follow the edt_13 value; txt06 onward are not used.
                        String dts_superior_4_5 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_5, dts_superior_4_5, txt12, alertDialog);
                        break;
                    case "6":
                        String cmp_superior_4_6 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts_superior_4_6 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_6, dts_superior_4_6, txt12, alertDialog);
                        break;
                    case "7":
                        String cmp_superior_4_7 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts_superior_4_7 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_7, dts_superior_4_7, txt12, alertDialog);
                        break;
                    case "8":
                        String cmp_superior_4_8 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        // Eight terms: the dts string has ten segments, size and edt_13 value
                        // included.
                        String dts_superior_4_8 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_8, dts_superior_4_8, txt12, alertDialog);
                        break;
                    case "9":
                        String cmp_superior_4_9 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts_superior_4_9 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_9, dts_superior_4_9, txt12, alertDialog);
                        break;
                    case "10":
                        String cmp_superior_4_10 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts_superior_4_10 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_10, dts_superior_4_10, txt12, alertDialog);
                        break;
                    case "11":
                        String cmp_superior_4_11 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts_superior_4_11 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010 + "_m@m_" + txt011;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_11, dts_superior_4_11, txt12, alertDialog);
                        break;
                    case "12":
                        String cmp_superior_4_12 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        // Twelve terms: the longest dts, fourteen segments (size, edt_13 value and
                        // twelve terms) with thirteen delimiters between them.
                        String dts_superior_4_12 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010 + "_m@m_" + txt011 + "_m@m_" + txt012;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado(str_08, cmp_superior_4_12, dts_superior_4_12, txt12, alertDialog);
                        break;
                }
                // Without this break the "4" branch would fall into the "3" branch and send a
                // second request.
                break;
            // Uses comprobar_estado_dj. nmrd is "2", str_05 and str_07, so it carries the value
            // "3" itself instead of str_04 and str_01.
            case "3":
                switch (num) {
                    case "4":
                        // Example: str_05 "b" gives "2_m@m_b_m@m_3". dts and cmprbr are built
                        // exactly as in the "4" branch; only nmrd and the endpoint differ.
                        String cmp_alumno_4_4 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_4 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_4, dts_alumno_4_4, txt12, alertDialog);
                        break;
                    case "5":
                        String cmp_alumno_4_5 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_5 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_5, dts_alumno_4_5, txt12, alertDialog);
                        break;
                    case "6":
                        String cmp_alumno_4_6 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_6 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_6, dts_alumno_4_6, txt12, alertDialog);
                        break;
                    case "7":
                        String cmp_alumno_4_7 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_7 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_7, dts_alumno_4_7, txt12, alertDialog);
                        break;
                    case "8":
                        String cmp_alumno_4_8 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_8 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_8, dts_alumno_4_8, txt12, alertDialog);
                        break;
                    case "9":
                        String cmp_alumno_4_9 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_9 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_9, dts_alumno_4_9, txt12, alertDialog);
                        break;
                    case "10":
                        String cmp_alumno_4_10 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_10 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_10, dts_alumno_4_10, txt12, alertDialog);
                        break;
                    case "11":
                        String cmp_alumno_4_11 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_11 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010 + "_m@m_" + txt011;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_11, dts_alumno_4_11, txt12, alertDialog);
                        break;
                    case "12":
                        String cmp_alumno_4_12 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String dts_alumno_4_12 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010 + "_m@m_" + txt011 + "_m@m_" + txt012;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_alumno_4_12, dts_alumno_4_12, txt12, alertDialog);
                        break;
                }
                // Stops the fall-through into the "2" branch.
                break;
            // Also uses comprobar_estado_dj, but nmrd is built from str_06 and str_07, e.g. str_06
            // "d" gives "2_m@m_d_m@m_2".
            case "2":
                switch (num) {
                    case "4":
                        String cmp_docente_4_4 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_4 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_4, dts_docente_4_4, txt12, alertDialog);
                        break;
                    case "5":
                        String cmp_docente_4_5 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_5 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_5, dts_docente_4_5, txt12, alertDialog);
                        break;
                    case "6":
                        String cmp_docente_4_6 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_6 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_6, dts_docente_4_6, txt12, alertDialog);
                        break;
                    case "7":
                        String cmp_docente_4_7 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_7 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_7, dts_docente_4_7, txt12, alertDialog);
                        break;
                    case "8":
                        String cmp_docente_4_8 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_8 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_8, dts_docente_4_8, txt12, alertDialog);
                        break;
                    case "9":
                        String cmp_docente_4_9 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_9 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_9, dts_docente_4_9, txt12, alertDialog);
                        break;
                    case "10":
                        String cmp_docente_4_10 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_10 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_10, dts_docente_4_10, txt12, alertDialog);
                        break;
                    case "11":
                        String cmp_docente_4_11 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_11 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010 + "_m@m_" + txt011;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_11, dts_docente_4_11, txt12, alertDialog);
                        break;
                    case "12":
                        String cmp_docente_4_12 = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String dts_docente_4_12 = num + "_m@m_" + txt12 + "_m@m_" + txt01 + "_m@m_" + txt02 + "_m@m_" + txt03 + "_m@m_" + txt04 + "_m@m_" + txt05 + "_m@m_" + txt06 + "_m@m_" + txt07 + "_m@m_" + txt08 + "_m@m_" + txt09 + "_m@m_" + txt010 + "_m@m_" + txt011 + "_m@m_" + txt012;
                        str_08 = str_01 + str_02 + str_03;
                        comprobar_estado_dj(str_08, cmp_docente_4_12, dts_docente_4_12, txt12, alertDialog);
                        break;
                }
                break;
        }
    }

    /**
     * Sends one GET to the URL from Web_pagina.pgn_compprobar_pregunt() with cmprbr, nmrd and dts
     * as query parameters. A 200 body of exactly "0" takes the accepted path; any other 200 body
     * takes the rejected path and is toasted. The submit listener locked the form, and these
     * callbacks decide when it is unlocked.
     */
    public void comprobar_estado(String str_id, String str_cmprbr, String str_dts, String str_num, AlertDialog alertDialog) {
        String URL = Web_pagina.pgn_compprobar_pregunt();

        // A new client is created per call, so no connection state is shared between requests or
        // with comprobar_estado_dj.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", str_id);
        params.put("nmrd", str_cmprbr);
        params.put("dts", str_dts);
        // The library posts this handler back to the thread that made the request, here the UI
        // thread, so it can touch views directly.
        client.get(URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // isAdded() is false once the fragment has left its activity; getResources() would
                // then throw and mListener may already be null, so a late reply is dropped.
                if (!isAdded()) return;
                // Only status 200 is acted on here.
                if (statusCode == 200) {
                    // The comparison is exact: a body of "0" with a trailing newline or spaces
                    // takes the rejected branch.
                    if (!responseString.equals("0")) {
                        // Rejected path: the raw server text is toasted, ejercicio_existe is
                        // shown, and every input and radio button is enabled again so the user can
                        // change the series or terms and resubmit.
                        Toast.makeText(getContext(), responseString, Toast.LENGTH_SHORT).show();
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        // After a 200 reply exactly one of img_01 and img_02 is visible: img_01
                        // here, img_02 on the accepted path.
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
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);
                        edt_13.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        rdbtn_07.setEnabled(true);
                        rdbtn_08.setEnabled(true);
                        rdbtn_09.setEnabled(true);
                        rdbtn_10.setEnabled(true);
                        rdbtn_11.setEnabled(true);
                        rdbtn_12.setEnabled(true);
                        // Tells the host that no exercise is held, using "0" for all three values.
                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {
                        // Accepted path: btn_env and all inputs keep the disabled state set by the
                        // submit listener, and only imgbtn_01, shown below, unlocks them.
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // Hands the host the full dts payload, the edt_13 value (str_num receives
                        // txt12) and the state "1".
                        mListener.pulsarButtonEsta(str_dts, str_num, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // Dismissed for both 200 outcomes, after the views have been updated.
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network errors and non-2xx statuses end here; the same isAdded() guard keeps a
                // late failure from touching detached views.
                if (!isAdded()) return;
                alertDialog.dismiss();
                // Restores the default label and enables the button so the same values can be sent
                // again; a generic retry toast replaces the server text.
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request and reply handling as comprobar_estado, but sent to
     * Web_pagina.pgn_compprobar_pregunt_dj(); comprobar_estado_datos uses it for str_07 values "3"
     * and "2". A change to the reply handling in one method has to be copied to the other to keep
     * both paths alike.
     */
    public void comprobar_estado_dj(String str_id, String str_cmprbr, String str_dts, String str_num, AlertDialog alertDialog) {
        String URL = Web_pagina.pgn_compprobar_pregunt_dj();

        // Again a fresh client per call, independent of the one in comprobar_estado.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", str_id);
        params.put("nmrd", str_cmprbr);
        params.put("dts", str_dts);
        // The parameter names match comprobar_estado, so the two endpoints receive the same three
        // keys.
        client.get(URL, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Drops replies that arrive after the fragment has left its activity, as in
                // comprobar_estado.
                if (!isAdded()) return;
                if (statusCode == 200) {
                    // Any 200 body other than exactly "0" unlocks the form and shows the body as a
                    // toast.
                    if (!responseString.equals("0")) {
                        Toast.makeText(getContext(), responseString, Toast.LENGTH_SHORT).show();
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
                        edt_10.setEnabled(true);
                        edt_11.setEnabled(true);
                        edt_12.setEnabled(true);
                        edt_13.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        rdbtn_07.setEnabled(true);
                        rdbtn_08.setEnabled(true);
                        rdbtn_09.setEnabled(true);
                        rdbtn_10.setEnabled(true);
                        rdbtn_11.setEnabled(true);
                        rdbtn_12.setEnabled(true);
                        // Resets the host's held exercise with "0" for all three values.
                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // On "0" the host receives the dts payload, the edt_13 value and "1",
                        // while the form stays locked until imgbtn_01 is pressed.
                        mListener.pulsarButtonEsta(str_dts, str_num, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // Closes the dialog for both 200 outcomes.
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure handling matches comprobar_estado: dialog dismissed, button enabled and
                // relabelled, retry toast shown.
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Método para interactuar con el padre
    public interface OnFragmentInteractionListener {
        // Actualizar el estado del botón ("0" - "1")
        void pulsarButtonEsta(String cmp, String nmr, String est);

        // Aceptar interacción
        void onFragmentInteraction(Uri uri);
    }

    // Actualizar
    public void onButtonPressed(Uri uri) {
        // Forwards uri only while attached; after onDetach mListener is null and the call is
        // dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Requires the hosting Context to implement OnFragmentInteractionListener and throws
     * RuntimeException otherwise, so mListener is already set when onCreateView installs the
     * listeners that call it.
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
     * Clearing mListener drops the reference to the host activity, and the isAdded() checks in the
     * HTTP callbacks keep late replies from reaching it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
