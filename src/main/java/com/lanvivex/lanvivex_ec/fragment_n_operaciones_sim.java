/*
 * Lets the user build an arithmetic exercise from two radio groups, up to six term fields and an
 * answer field, and sends it to a web endpoint to be checked. The first group sets valor_rdb_1,
 * which picks one of four sets of hint and label resources. The second group sets valor_rdb_2, the
 * term count "2" to "6", and reads valor_rdb_1 to fill those hints, so an operation is expected to
 * be picked before a count. Clicking btn_01 validates the visible fields, checks connectivity,
 * locks the inputs and passes the values to comprobar_estado_datos. That method joins them with
 * the "_m@m_" separator and sends them through comprobar_estado or comprobar_estado_dj. The
 * response handlers update the button, the two images and the host through
 * OnFragmentInteractionListener, and imgbtn_01 unlocks the form for another try.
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
 * Keeps all of its state in fields so the radio, click and HTTP callbacks can share it: view
 * references bound once in onCreateView, the two selections as strings, and the arguments copied
 * into str_01 to str_07.
 */
public class fragment_n_operaciones_sim extends Fragment {

    /**
     * edt_01 to edt_06 hold up to six terms in order and edt_07 holds the answer. edt_03 to edt_06
     * are shown or hidden by the term count, while edt_01, edt_02 and edt_07 are never hidden by
     * this code.
     */
    EditText edt_01, edt_02, edt_03, edt_04,
            edt_05, edt_06, edt_07;
    /**
     * img_01 is shown when the server rejects a submission and img_02 when it accepts one. At most
     * one of them is made visible at a time, and imgbtn_01 hides both.
     */
    ImageView img_01, img_02;
    /**
     * Made visible only after an accepted result. Pressing it is the only path in this code that
     * unlocks the inputs after an acceptance.
     */
    ImageButton imgbtn_01;
    /**
     * rdg_01 chooses the operation and rdg_02 chooses how many terms the exercise has; each has
     * its own listener in onCreateView.
     */
    RadioGroup rdg_01, rdg_02;
    /**
     * rdbtn_01 to rdbtn_04 belong to rdg_01 and set valor_rdb_1 to "1" to "4". rdbtn_05 to
     * rdbtn_09 belong to rdg_02 and set valor_rdb_2 to "2" to "6". All nine are disabled while a
     * request is in flight and re-enabled by a rejection or by imgbtn_01.
     */
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03,
            rdbtn_04, rdbtn_05, rdbtn_06,
            rdbtn_07, rdbtn_08, rdbtn_09;
    /**
     * rltlyt_01 is shown as soon as any operation is picked. rltlyt_02 is shown when a term count
     * is picked and hidden again whenever the operation changes.
     */
    RelativeLayout rltlyt_01, rltlyt_02;
    /**
     * txt_01 to txt_05 are the operation labels placed between consecutive term fields, so txt_k
     * is visible only when edt_(k+1) is. txt_reps shows validation messages and the rejection
     * message.
     */
    TextView txt_01, txt_02, txt_03,
            txt_04, txt_05, txt_reps;
    /**
     * Submits the exercise; its text, background and enabled state also show whether a request is
     * pending, accepted or rejected.
     */
    Button btn_01;

    /**
     * Empty until an operation is picked, then "1" to "4". While it is empty, btn_01 only shows
     * the t_fragment_05 toast.
     */
    String valor_rdb_1 = "";
    /**
     * Empty until a term count is picked, then "2" to "6", equal to the number of term fields that
     * must be filled. Changing the operation does not reset it.
     */
    String valor_rdb_2 = "";

    /**
     * Result of the connectivity check made on each valid submit; it is read immediately after
     * being set.
     */
    boolean conexionWb = false;
    boolean revisarconexion = false;

    /**
     * str_01 to str_07 are copied from the fragment arguments and stay null if there are no
     * arguments or a key is absent. str_08 is rebuilt in comprobar_estado_datos before every
     * request and sent as the cmprbr parameter.
     */
    String str_01, str_02, str_03,
            str_04, str_05, str_06, str_07, str_08;

    /**
     * Public no-argument constructor; the framework uses it when it recreates the fragment, so any
     * input must come through setArguments rather than constructor parameters.
     */
    public fragment_n_operaciones_sim() {

    }


    /**
     * Set in onAttach and cleared in onDetach. The HTTP callbacks call it without a null check and
     * rely on their isAdded guard to run only while the host is attached.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View v = inflater.inflate(R.layout.fragment_n_operaciones_sim, container, false);

        // Every view lookup below must match an id in the inflated layout. A missing id yields
        // null here and fails later, when a listener first touches that view.
        btn_01 = v.findViewById(R.id.n_operaciones_sim_00_btn_01_33);
        edt_01 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_01_18);
        edt_02 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_02_20);
        edt_03 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_03_22);
        edt_04 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_04_24);
        edt_05 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_05_26);
        edt_06 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_06_28);
        edt_07 = v.findViewById(R.id.n_operaciones_sim_00_edttxt_07_30);
        img_01 = v.findViewById(R.id.n_operaciones_sim_00_img_01_32);
        img_02 = v.findViewById(R.id.n_operaciones_sim_00_img_02_34);
        imgbtn_01 = v.findViewById(R.id.n_operaciones_sim_00_imgbtn_01_35);
        rdg_01 = v.findViewById(R.id.n_operaciones_sim_00_rdg_01_02);
        rdg_02 = v.findViewById(R.id.n_operaciones_sim_00_rdg_02_09);
        rdbtn_01 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_01_03);
        rdbtn_02 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_02_04);
        rdbtn_03 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_03_05);
        rdbtn_04 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_04_06);
        rdbtn_05 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_05_10);
        rdbtn_06 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_06_11);
        rdbtn_07 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_07_12);
        rdbtn_08 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_08_13);
        rdbtn_09 = v.findViewById(R.id.n_operaciones_sim_00_rdbtn_09_14);
        rltlyt_01 = v.findViewById(R.id.n_operaciones_sim_00_rltlyt_02_07);
        rltlyt_02 = v.findViewById(R.id.n_operaciones_sim_00_rltlyt_03_15);
        txt_01 = v.findViewById(R.id.n_operaciones_sim_00_txt_07_19);
        txt_02 = v.findViewById(R.id.n_operaciones_sim_00_txt_08_21);
        txt_03 = v.findViewById(R.id.n_operaciones_sim_00_txt_09_23);
        txt_04 = v.findViewById(R.id.n_operaciones_sim_00_txt_10_25);
        txt_05 = v.findViewById(R.id.n_operaciones_sim_00_txt_11_27);
        txt_reps = v.findViewById(R.id.n_operaciones_sim_00_txt_13_31);


        // Arguments are read on every view creation, so str_01 to str_07 are refreshed if the view
        // is rebuilt.
        Bundle ArgValores = getArguments();
        if (ArgValores != null) {
            // Keys map in order: "str_mat" to str_01, "str_tem" to str_02, "str_subtem" to str_03,
            // "str_alum" to str_04, "str_doc" to str_05, "str_jef" to str_06 and "str_niv" to
            // str_07. Bundle.getString returns null for a missing key.
            str_01 = ArgValores.getString("str_mat");
            str_02 = ArgValores.getString("str_tem");
            str_03 = ArgValores.getString("str_subtem");
            str_04 = ArgValores.getString("str_alum");
            str_05 = ArgValores.getString("str_doc");
            str_06 = ArgValores.getString("str_jef");
            str_07 = ArgValores.getString("str_niv");
        }

        // Tests each button's isChecked state instead of checkedId. All four branches make the
        // same layout changes and differ only in the code stored in valor_rdb_1.
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            if (rdbtn_01.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                // clearCheck fires rdg_02's listener with no button checked, so none of its
                // branches runs. valor_rdb_2 keeps its last value and the term hints still belong
                // to the previous operation until a count is picked again.
                rdg_02.clearCheck();
                valor_rdb_1 = "1";
            } else if (rdbtn_02.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb_1 = "2";
            } else if (rdbtn_03.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb_1 = "3";
            } else if (rdbtn_04.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                rltlyt_02.setVisibility(View.GONE);
                rdg_02.clearCheck();
                valor_rdb_1 = "4";
            }

        });


        // Each branch first sets visibility for its term count n, showing edt_03 to edt_n and
        // txt_02 to txt_(n-1) and hiding the rest. It then loads the hints and labels for the
        // current operation and finally stores n. If valor_rdb_1 is still empty, no switch case
        // matches, so only the visibility changes and valor_rdb_2 is still set.
        rdg_02.setOnCheckedChangeListener((group, checkedId) -> {
            // Two terms: only edt_01, txt_01, edt_02 and the answer stay visible, so txt_02 and
            // edt_03 to edt_06 are hidden even if a larger count was chosen earlier.
            if (rdbtn_05.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);
                txt_02.setVisibility(View.GONE);
                edt_03.setVisibility(View.GONE);
                txt_03.setVisibility(View.GONE);
                edt_04.setVisibility(View.GONE);
                txt_04.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                // Qualified with the outer class name, but this reads the same valor_rdb_1 field
                // that the other branches read unqualified.
                switch (fragment_n_operaciones_sim.this.valor_rdb_1) {
                    case "1" -> {
                        // Only txt_01 needs its label in the two-term case, because every other
                        // label is hidden.
                        edt_01.setHint(getResources().getString(R.string.division_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_division));
                        edt_02.setHint(getResources().getString(R.string.division_1_2));
                        // The answer hint comes from a resource whose name ends with the term
                        // positions in use, here "12". The later branches use "123" up to
                        // "123456".
                        edt_07.setHint(getResources().getString(R.string.division_1_resp_12));
                    }
                    case "2" -> {
                        edt_01.setHint(getResources().getString(R.string.multiplicacion_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_02.setHint(getResources().getString(R.string.multiplicacion_1_2));
                        edt_07.setHint(getResources().getString(R.string.multiplicacion_1_resp_12));
                    }
                    case "3" -> {
                        edt_01.setHint(getResources().getString(R.string.suma_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_suma));
                        edt_02.setHint(getResources().getString(R.string.suma_1_2));
                        edt_07.setHint(getResources().getString(R.string.suma_1_resp_12));
                    }
                    case "4" -> {
                        edt_01.setHint(getResources().getString(R.string.resta_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_resta));
                        edt_02.setHint(getResources().getString(R.string.resta_1_2));
                        edt_07.setHint(getResources().getString(R.string.resta_1_resp_12));
                    }
                }
                // Stores the count as a string equal to the number of terms; btn_01 and
                // comprobar_estado_datos both branch on this exact text.
                valor_rdb_2 = "2";
            } else if (rdbtn_06.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);
                txt_02.setVisibility(View.VISIBLE);
                edt_03.setVisibility(View.VISIBLE);
                txt_03.setVisibility(View.GONE);
                edt_04.setVisibility(View.GONE);
                txt_04.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                switch (valor_rdb_1) {
                    case "1" -> {
                        edt_01.setHint(getResources().getString(R.string.division_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_division));
                        edt_02.setHint(getResources().getString(R.string.division_1_2));
                        // txt_02 sits between edt_02 and edt_03 and gets the same operation label
                        // as txt_01.
                        txt_02.setText(getResources().getString(R.string.operaciones_division));
                        edt_03.setHint(getResources().getString(R.string.division_1_3));
                        edt_07.setHint(getResources().getString(R.string.division_1_resp_123));
                    }
                    case "2" -> {
                        edt_01.setHint(getResources().getString(R.string.multiplicacion_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_02.setHint(getResources().getString(R.string.multiplicacion_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_03.setHint(getResources().getString(R.string.multiplicacion_1_3));
                        edt_07.setHint(getResources().getString(R.string.multiplicacion_1_resp_123));
                    }
                    case "3" -> {
                        edt_01.setHint(getResources().getString(R.string.suma_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_suma));
                        edt_02.setHint(getResources().getString(R.string.suma_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_suma));
                        edt_03.setHint(getResources().getString(R.string.suma_1_3));
                        edt_07.setHint(getResources().getString(R.string.suma_1_resp_123));
                    }
                    case "4" -> {
                        edt_01.setHint(getResources().getString(R.string.resta_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_resta));
                        edt_02.setHint(getResources().getString(R.string.resta_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_resta));
                        edt_03.setHint(getResources().getString(R.string.resta_1_3));
                        edt_07.setHint(getResources().getString(R.string.resta_1_resp_123));
                    }
                }
                // "3" makes btn_01 require edt_03 as well as edt_01 and edt_02.
                valor_rdb_2 = "3";
            } else if (rdbtn_07.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);
                txt_02.setVisibility(View.VISIBLE);
                edt_03.setVisibility(View.VISIBLE);
                txt_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                txt_04.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                switch (valor_rdb_1) {
                    case "1" -> {
                        edt_01.setHint(getResources().getString(R.string.division_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_division));
                        edt_02.setHint(getResources().getString(R.string.division_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_division));
                        edt_03.setHint(getResources().getString(R.string.division_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_division));
                        edt_04.setHint(getResources().getString(R.string.division_1_4));
                        edt_07.setHint(getResources().getString(R.string.division_1_resp_1234));
                    }
                    case "2" -> {
                        edt_01.setHint(getResources().getString(R.string.multiplicacion_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_02.setHint(getResources().getString(R.string.multiplicacion_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_03.setHint(getResources().getString(R.string.multiplicacion_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_04.setHint(getResources().getString(R.string.multiplicacion_1_4));
                        edt_07.setHint(getResources().getString(R.string.multiplicacion_1_resp_1234));
                    }
                    case "3" -> {
                        edt_01.setHint(getResources().getString(R.string.suma_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_suma));
                        edt_02.setHint(getResources().getString(R.string.suma_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_suma));
                        edt_03.setHint(getResources().getString(R.string.suma_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_suma));
                        edt_04.setHint(getResources().getString(R.string.suma_1_4));
                        edt_07.setHint(getResources().getString(R.string.suma_1_resp_1234));
                    }
                    case "4" -> {
                        edt_01.setHint(getResources().getString(R.string.resta_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_resta));
                        edt_02.setHint(getResources().getString(R.string.resta_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_resta));
                        edt_03.setHint(getResources().getString(R.string.resta_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_resta));
                        edt_04.setHint(getResources().getString(R.string.resta_1_4));
                        edt_07.setHint(getResources().getString(R.string.resta_1_resp_1234));
                    }
                }
                // "4" makes btn_01 require four terms before the answer.
                valor_rdb_2 = "4";
            } else if (rdbtn_08.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);
                txt_02.setVisibility(View.VISIBLE);
                edt_03.setVisibility(View.VISIBLE);
                txt_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                txt_04.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.GONE);
                edt_06.setVisibility(View.GONE);
                switch (valor_rdb_1) {
                    case "1" -> {
                        edt_01.setHint(getResources().getString(R.string.division_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_division));
                        edt_02.setHint(getResources().getString(R.string.division_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_division));
                        edt_03.setHint(getResources().getString(R.string.division_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_division));
                        edt_04.setHint(getResources().getString(R.string.division_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_division));
                        edt_05.setHint(getResources().getString(R.string.division_1_5));
                        edt_07.setHint(getResources().getString(R.string.division_1_resp_12345));
                    }
                    case "2" -> {
                        edt_01.setHint(getResources().getString(R.string.multiplicacion_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_02.setHint(getResources().getString(R.string.multiplicacion_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_03.setHint(getResources().getString(R.string.multiplicacion_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_04.setHint(getResources().getString(R.string.multiplicacion_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_05.setHint(getResources().getString(R.string.multiplicacion_1_5));
                        edt_07.setHint(getResources().getString(R.string.multiplicacion_1_resp_12345));
                    }
                    case "3" -> {
                        edt_01.setHint(getResources().getString(R.string.suma_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_suma));
                        edt_02.setHint(getResources().getString(R.string.suma_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_suma));
                        edt_03.setHint(getResources().getString(R.string.suma_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_suma));
                        edt_04.setHint(getResources().getString(R.string.suma_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_suma));
                        edt_05.setHint(getResources().getString(R.string.suma_1_5));
                        edt_07.setHint(getResources().getString(R.string.suma_1_resp_12345));
                    }
                    case "4" -> {
                        edt_01.setHint(getResources().getString(R.string.resta_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_resta));
                        edt_02.setHint(getResources().getString(R.string.resta_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_resta));
                        edt_03.setHint(getResources().getString(R.string.resta_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_resta));
                        edt_04.setHint(getResources().getString(R.string.resta_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_resta));
                        edt_05.setHint(getResources().getString(R.string.resta_1_5));
                        edt_07.setHint(getResources().getString(R.string.resta_1_resp_12345));
                    }
                }
                // "5" makes btn_01 require five terms before the answer.
                valor_rdb_2 = "5";
            } else if (rdbtn_09.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);
                txt_02.setVisibility(View.VISIBLE);
                edt_03.setVisibility(View.VISIBLE);
                txt_03.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                txt_04.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                // edt_06 is made visible only in this branch.
                edt_06.setVisibility(View.VISIBLE);
                switch (valor_rdb_1) {
                    case "1" -> {
                        edt_01.setHint(getResources().getString(R.string.division_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_division));
                        edt_02.setHint(getResources().getString(R.string.division_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_division));
                        edt_03.setHint(getResources().getString(R.string.division_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_division));
                        edt_04.setHint(getResources().getString(R.string.division_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_division));
                        edt_05.setHint(getResources().getString(R.string.division_1_5));
                        txt_05.setText(getResources().getString(R.string.operaciones_division));
                        edt_06.setHint(getResources().getString(R.string.division_1_6));
                        edt_07.setHint(getResources().getString(R.string.division_1_resp_123456));
                    }
                    case "2" -> {
                        edt_01.setHint(getResources().getString(R.string.multiplicacion_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_02.setHint(getResources().getString(R.string.multiplicacion_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_03.setHint(getResources().getString(R.string.multiplicacion_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_04.setHint(getResources().getString(R.string.multiplicacion_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_05.setHint(getResources().getString(R.string.multiplicacion_1_5));
                        txt_05.setText(getResources().getString(R.string.operaciones_multiplicacion));
                        edt_06.setHint(getResources().getString(R.string.multiplicacion_1_6));
                        edt_07.setHint(getResources().getString(R.string.multiplicacion_1_resp_123456));
                    }
                    case "3" -> {
                        edt_01.setHint(getResources().getString(R.string.suma_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_suma));
                        edt_02.setHint(getResources().getString(R.string.suma_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_suma));
                        edt_03.setHint(getResources().getString(R.string.suma_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_suma));
                        edt_04.setHint(getResources().getString(R.string.suma_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_suma));
                        edt_05.setHint(getResources().getString(R.string.suma_1_5));
                        txt_05.setText(getResources().getString(R.string.operaciones_suma));
                        edt_06.setHint(getResources().getString(R.string.suma_1_6));
                        edt_07.setHint(getResources().getString(R.string.suma_1_resp_123456));
                    }
                    case "4" -> {
                        edt_01.setHint(getResources().getString(R.string.resta_1_1));
                        txt_01.setText(getResources().getString(R.string.operaciones_resta));
                        edt_02.setHint(getResources().getString(R.string.resta_1_2));
                        txt_02.setText(getResources().getString(R.string.operaciones_resta));
                        edt_03.setHint(getResources().getString(R.string.resta_1_3));
                        txt_03.setText(getResources().getString(R.string.operaciones_resta));
                        edt_04.setHint(getResources().getString(R.string.resta_1_4));
                        txt_04.setText(getResources().getString(R.string.operaciones_resta));
                        edt_05.setHint(getResources().getString(R.string.resta_1_5));
                        txt_05.setText(getResources().getString(R.string.operaciones_resta));
                        edt_06.setHint(getResources().getString(R.string.resta_1_6));
                        edt_07.setHint(getResources().getString(R.string.resta_1_resp_123456));
                    }
                }
                // "6" is the largest value valor_rdb_2 can take, and it matches the last case in
                // both btn_01 and comprobar_estado_datos.
                valor_rdb_2 = "6";
            }
        });


        // Branches on the stored selections, not on the radio buttons themselves. For the chosen
        // count it checks the term fields in order and then the answer, stopping at the first
        // empty one. Only when all are filled does it show the loading dialog and, if connected,
        // start the request.
        btn_01.setOnClickListener(view -> {
            // The operation is checked first, so with no operation picked the user gets
            // t_fragment_05 even if a count is set.
            if (!valor_rdb_1.isEmpty()) {
                // Two-term case. The empty-string test before equals does not change the result,
                // since "" never equals "2".
                if (!valor_rdb_2.isEmpty() && valor_rdb_2.equals("2")) {
                    String ed_txt_01 = edt_01.getText().toString();
                    String ed_txt_02 = edt_02.getText().toString();
                    String ed_txt_07 = edt_07.getText().toString();
                    // Only emptiness is checked, not whether the text is a number. The first empty
                    // field is reported twice, once in txt_reps and once as that field's hint, and
                    // its existing hint is replaced until a term count is picked again.
                    if (ed_txt_01.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (ed_txt_02.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (ed_txt_07.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_07.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        // getContext() is null once the fragment is detached; the click then does
                        // nothing, with no dialog and no request.
                        if (getContext() != null) {
                            // The dialog is created before the connectivity check, so every path
                            // must dismiss it. The offline branch below does so at once, and
                            // otherwise the response handlers do.
                            final AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                // Disabling the button before sending stops a second tap from
                                // starting a duplicate request while the first is pending.
                                btn_01.setEnabled(false);
                                btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                // The answer is passed before the terms, matching the order used
                                // in dts. Unused term slots are "", and for two terms
                                // comprobar_estado_datos never appends them.
                                comprobar_estado_datos(fragment_n_operaciones_sim.this.valor_rdb_1, fragment_n_operaciones_sim.this.valor_rdb_2, ed_txt_07, ed_txt_01, ed_txt_02, "", "", "", "", alerta);
                                // These run after the request is started. AsyncHttpClient delivers
                                // its callbacks later, so the inputs are already locked by the
                                // time a response is handled.
                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_07.setEnabled(false);
                                rdbtn_01.setEnabled(false);
                                rdbtn_02.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                rdbtn_09.setEnabled(false);
                            } else {
                                // With no connection the dialog is closed immediately and nothing
                                // is locked, so the user can retry as soon as the second check
                                // returns.
                                alerta.dismiss();
                                // Runs a second connectivity check and stores its result.
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else if (!valor_rdb_2.isEmpty() && valor_rdb_2.equals("3")) {
                    String ed_txt_01 = edt_01.getText().toString();
                    String ed_txt_02 = edt_02.getText().toString();
                    String ed_txt_03 = edt_03.getText().toString();
                    String ed_txt_07 = edt_07.getText().toString();
                    if (ed_txt_01.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (ed_txt_02.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (ed_txt_03.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (ed_txt_07.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_07.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (getContext() != null) {
                            final AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_01.setEnabled(false);
                                btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                // Passes three terms; the last three term slots are empty strings.
                                comprobar_estado_datos(fragment_n_operaciones_sim.this.valor_rdb_1, fragment_n_operaciones_sim.this.valor_rdb_2, ed_txt_07, ed_txt_01, ed_txt_02, ed_txt_03, "", "", "", alerta);
                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_07.setEnabled(false);
                                rdbtn_01.setEnabled(false);
                                rdbtn_02.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                rdbtn_09.setEnabled(false);
                            } else {
                                alerta.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else if (!valor_rdb_2.isEmpty() && valor_rdb_2.equals("4")) {
                    String ed_txt_01 = edt_01.getText().toString();
                    String ed_txt_02 = edt_02.getText().toString();
                    String ed_txt_03 = edt_03.getText().toString();
                    String ed_txt_04 = edt_04.getText().toString();
                    String ed_txt_07 = edt_07.getText().toString();
                    if (ed_txt_01.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (ed_txt_02.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (ed_txt_03.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (ed_txt_04.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (ed_txt_07.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_07.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (getContext() != null) {
                            final AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_01.setEnabled(false);
                                btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                // Passes four terms; slots five and six are empty strings.
                                comprobar_estado_datos(fragment_n_operaciones_sim.this.valor_rdb_1, fragment_n_operaciones_sim.this.valor_rdb_2, ed_txt_07, ed_txt_01, ed_txt_02, ed_txt_03, ed_txt_04, "", "", alerta);
                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                edt_07.setEnabled(false);
                                rdbtn_01.setEnabled(false);
                                rdbtn_02.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                rdbtn_09.setEnabled(false);
                            } else {
                                alerta.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else if (!valor_rdb_2.isEmpty() && valor_rdb_2.equals("5")) {
                    String ed_txt_01 = edt_01.getText().toString();
                    String ed_txt_02 = edt_02.getText().toString();
                    String ed_txt_03 = edt_03.getText().toString();
                    String ed_txt_04 = edt_04.getText().toString();
                    String ed_txt_05 = edt_05.getText().toString();
                    String ed_txt_07 = edt_07.getText().toString();
                    if (ed_txt_01.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (ed_txt_02.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (ed_txt_03.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (ed_txt_04.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (ed_txt_05.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_cinco));
                        edt_05.setHint(getResources().getString(R.string.termino_cinco));
                    } else if (ed_txt_07.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_07.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (getContext() != null) {
                            final AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_01.setEnabled(false);
                                btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                // Passes five terms; only slot six is an empty string.
                                comprobar_estado_datos(fragment_n_operaciones_sim.this.valor_rdb_1, fragment_n_operaciones_sim.this.valor_rdb_2, ed_txt_07, ed_txt_01, ed_txt_02, ed_txt_03, ed_txt_04, ed_txt_05, "", alerta);
                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                edt_05.setEnabled(false);
                                edt_07.setEnabled(false);
                                rdbtn_01.setEnabled(false);
                                rdbtn_02.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                rdbtn_09.setEnabled(false);
                            } else {
                                alerta.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else if (!valor_rdb_2.isEmpty() && valor_rdb_2.equals("6")) {
                    String ed_txt_01 = edt_01.getText().toString();
                    String ed_txt_02 = edt_02.getText().toString();
                    String ed_txt_03 = edt_03.getText().toString();
                    String ed_txt_04 = edt_04.getText().toString();
                    String ed_txt_05 = edt_05.getText().toString();
                    String ed_txt_06 = edt_06.getText().toString();
                    String ed_txt_07 = edt_07.getText().toString();
                    if (ed_txt_01.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else if (ed_txt_02.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else if (ed_txt_03.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_tres));
                        edt_03.setHint(getResources().getString(R.string.termino_tres));
                    } else if (ed_txt_04.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_cuatro));
                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                    } else if (ed_txt_05.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_cinco));
                        edt_05.setHint(getResources().getString(R.string.termino_cinco));
                    } else if (ed_txt_06.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.termino_seis));
                        edt_06.setHint(getResources().getString(R.string.termino_seis));
                    } else if (ed_txt_07.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                        edt_07.setHint(getResources().getString(R.string.respuesta));
                    } else {
                        if (getContext() != null) {
                            final AlertDialog alerta = CargandoDatos.cargandoDatos(getContext());
                            conexionWb = Conexion.conexionWebWifiMobile(getContext());
                            if (conexionWb) {
                                btn_01.setEnabled(false);
                                btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                // Passes all six terms, so no slot is left empty.
                                comprobar_estado_datos(fragment_n_operaciones_sim.this.valor_rdb_1, fragment_n_operaciones_sim.this.valor_rdb_2, ed_txt_07, ed_txt_01, ed_txt_02, ed_txt_03, ed_txt_04, ed_txt_05, ed_txt_06, alerta);
                                edt_01.setEnabled(false);
                                edt_02.setEnabled(false);
                                edt_03.setEnabled(false);
                                edt_04.setEnabled(false);
                                edt_05.setEnabled(false);
                                edt_06.setEnabled(false);
                                edt_07.setEnabled(false);
                                rdbtn_01.setEnabled(false);
                                rdbtn_02.setEnabled(false);
                                rdbtn_03.setEnabled(false);
                                rdbtn_04.setEnabled(false);
                                rdbtn_05.setEnabled(false);
                                rdbtn_06.setEnabled(false);
                                rdbtn_07.setEnabled(false);
                                rdbtn_08.setEnabled(false);
                                rdbtn_09.setEnabled(false);
                            } else {
                                alerta.dismiss();
                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                            }
                        }
                    }
                } else {
                    // Reached when an operation is set but no term count has been stored yet.
                    Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_03), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when no operation has been picked yet, whatever the term count.
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_05), Toast.LENGTH_SHORT).show();
            }
        });

        // Unlocks the form after an accepted result and restores the default button look and text.
        // Typed values and radio selections are kept, so the user only edits what should change.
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
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);
            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);
            rdbtn_07.setEnabled(true);
            rdbtn_08.setEnabled(true);
            rdbtn_09.setEnabled(true);
            // Tells the host that the form is back in its neutral state, using the same "0", "0",
            // "0" values that a rejection sends.
            mListener.pulsarButtonEsta("0", "0", "0");
        });

        // Returns the inflated view; every listener above holds references into it through the
        // fields.
        return v;
    }


    // Levels "2" and "3" (str_07) are checked through the _dj endpoint, level "4" through the regular one.
    public void comprobar_estado_datos(String operacion, String nTerminos, String respuesta, String termino1, String termino2, String termino3, String termino4, String termino5, String termino6,
                                       AlertDialog alerta) {
        // Builds the nmrd and dts strings for the term count and sends them. With str_07 null, the
        // String switch throws NullPointerException. With any value other than "2", "3" or "4", no
        // case matches and no request is sent, so nothing dismisses the dialog or unlocks the
        // inputs.
        switch (str_07) {
            case "2":
                // nTerminos is the valor_rdb_2 text, so only "2" to "6" can match. Each case adds
                // exactly that many terms to dts.
                switch (nTerminos) {
                    case "2": {
                        // For this level nmrd is the literal "2", then the "str_jef" value, then
                        // the level. With str_06 "J" and str_07 "2" it becomes "2_m@m_J_m@m_2".
                        String nmrd = "2_m@m_" + str_06 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        // dts is operation, count, answer, then the terms, joined by "_m@m_". For
                        // operation "3", answer "12" and terms "5" and "7" it is
                        // "3_m@m_2_m@m_12_m@m_5_m@m_7".
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2;
                        // Joins the first three arguments with no separator. With "A", "B" and "C"
                        // it gives "ABC"; a null argument appears as the text "null".
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        // comprobar_estado_dj starts the asynchronous request and returns at once;
                        // the break only leaves the inner switch, and the outer break follows.
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "3": {
                        String nmrd = "2_m@m_" + str_06 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "4": {
                        String nmrd = "2_m@m_" + str_06 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "5": {
                        String nmrd = "2_m@m_" + str_06 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4 + "_m@m_" + termino5;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "6": {
                        String nmrd = "2_m@m_" + str_06 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        // Six terms give eight "_m@m_"-joined fields in dts: operation, count,
                        // answer and six terms.
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4 + "_m@m_" + termino5 + "_m@m_" + termino6;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                }
                // Ends the level "2" case so that control does not fall into the level "3" case.
                break;
            // Same as level "2" except that nmrd uses the "str_doc" value (str_05) in place of
            // str_06.
            case "3":
                switch (nTerminos) {
                    case "2": {
                        // With str_05 "D" and str_07 "3", nmrd becomes "2_m@m_D_m@m_3".
                        String nmrd = "2_m@m_" + str_05 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "3": {
                        String nmrd = "2_m@m_" + str_05 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "4": {
                        String nmrd = "2_m@m_" + str_05 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "5": {
                        String nmrd = "2_m@m_" + str_05 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4 + "_m@m_" + termino5;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "6": {
                        String nmrd = "2_m@m_" + str_05 + "_m@m_" + fragment_n_operaciones_sim.this.str_07;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4 + "_m@m_" + termino5 + "_m@m_" + termino6;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado_dj(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                }
                // Ends the level "3" case so that control does not fall into the level "4" case.
                break;
            // Here nmrd carries three argument values instead of one value and the level, while
            // dts and str_08 are built the same way as in the other levels.
            case "4":
                switch (nTerminos) {
                    case "2": {
                        // With str_04 "U", str_05 "D" and str_01 "M", nmrd becomes
                        // "2_m@m_U_m@m_D_m@m_M".
                        String nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        // Level "4" sends through comprobar_estado, whose handler dismisses the
                        // dialog only on status 200.
                        comprobar_estado(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "3": {
                        String nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "4": {
                        String nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "5": {
                        String nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4 + "_m@m_" + termino5;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                    case "6": {
                        String nmrd = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String dts = operacion + "_m@m_" + nTerminos + "_m@m_" + respuesta + "_m@m_" + termino1 + "_m@m_" + termino2 + "_m@m_" + termino3 + "_m@m_" + termino4 + "_m@m_" + termino5 + "_m@m_" + termino6;
                        str_08 = str_01 + "" + str_02 + "" + str_03;
                        comprobar_estado(str_08, nmrd, dts, respuesta, alerta);
                        break;
                    }
                }
                // Ends the level "4" case, the last one in the switch.
                break;
        }

    }

    /**
     * Sends a GET with three query parameters to the address returned by
     * Web_pagina.pgn_compprobar_pregunt() and updates the form from the text reply. The body "0"
     * is treated as accepted and any other body as rejected.
     */
    public void comprobar_estado(String cmprbr, String nmrd, String dts, String respuesta, AlertDialog alerta) {
        String url = Web_pagina.pgn_compprobar_pregunt();
        // A new client is created for each submit; no client or request handle is kept, so a
        // pending request is never cancelled from this class.
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", cmprbr);
        parametros.put("nmrd", nmrd);
        parametros.put("dts", dts);
        // With get, the RequestParams are encoded into the URL query string rather than sent as a
        // body.
        cliente.get(url,
                parametros,

                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String cadena) {
                        // The reply can arrive after the fragment has been detached. Returning
                        // early avoids getResources(), which throws IllegalStateException when not
                        // attached, and avoids calling mListener after onDetach has cleared it.
                        if (!isAdded()) return;
                        // Only status 200 is handled. Because the dismiss call is inside this
                        // block, any other success status leaves the loading dialog showing.
                        if (statusCode == 200) {
                            // The whole body must equal "0" exactly; a reply such as "0" followed
                            // by a newline falls into the rejection branch.
                            if (cadena.equals("0")) {
                                txt_reps.setVisibility(View.GONE);
                                btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                                btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                                img_01.setVisibility(View.GONE);
                                img_02.setVisibility(View.VISIBLE);
                                // Reports acceptance to the host with the dts string that was
                                // sent, the typed answer and "1".
                                mListener.pulsarButtonEsta(dts, respuesta, "1");
                                // The inputs stay disabled after acceptance; this button is the
                                // way to unlock them.
                                imgbtn_01.setVisibility(View.VISIBLE);
                            } else {
                                // Rejection: shows the ejercicio_existe message, turns the button
                                // red, shows img_01 and re-enables every input so the values can
                                // be edited and sent again.
                                txt_reps.setVisibility(View.VISIBLE);
                                txt_reps.setText(getResources().getString(R.string.ejercicio_existe));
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
                                rdbtn_01.setEnabled(true);
                                rdbtn_02.setEnabled(true);
                                rdbtn_03.setEnabled(true);
                                rdbtn_04.setEnabled(true);
                                rdbtn_05.setEnabled(true);
                                rdbtn_06.setEnabled(true);
                                rdbtn_07.setEnabled(true);
                                rdbtn_08.setEnabled(true);
                                rdbtn_09.setEnabled(true);
                                // Rejection resets the host to the same neutral values that
                                // imgbtn_01 sends.
                                mListener.pulsarButtonEsta("0", "0", "0");
                            }
                            // Runs for both accepted and rejected replies, but only when the
                            // status was 200.
                            alerta.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                        // Network error or non-2xx status. Only the button is restored and
                        // re-enabled. The term fields and radio buttons stay disabled, so a retry
                        // resends the same values, and the button keeps its current background.
                        if (!isAdded()) return;
                        alerta.dismiss();
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        btn_01.setEnabled(true);
                        // getContext() is not null here, because the isAdded check above has
                        // already passed.
                        Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same request and reply handling as comprobar_estado, except for the endpoint and where the
     * dialog is dismissed.
     */
    public void comprobar_estado_dj(String cmprbr, String nmrd, String dts, String respuesta, AlertDialog alerta) {
        // Only the base address differs from comprobar_estado; the parameter names and value
        // formats are identical.
        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", cmprbr);
        parametros.put("nmrd", nmrd);
        parametros.put("dts", dts);
        cliente.get(url,
                parametros,

                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String cadena) {
                        // Same detach guard as in comprobar_estado, needed because getResources()
                        // and mListener are used below.
                        if (!isAdded()) return;
                        if (statusCode == 200) {
                            // Exact match on "0" marks acceptance; every other body is treated as
                            // a rejection.
                            if (cadena.equals("0")) {
                                txt_reps.setVisibility(View.GONE);
                                btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                                btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                                img_01.setVisibility(View.GONE);
                                img_02.setVisibility(View.VISIBLE);
                                // Same host notification as in comprobar_estado: dts, the typed
                                // answer and "1".
                                mListener.pulsarButtonEsta(dts, respuesta, "1");
                                imgbtn_01.setVisibility(View.VISIBLE);
                            } else {
                                txt_reps.setVisibility(View.VISIBLE);
                                txt_reps.setText(getResources().getString(R.string.ejercicio_existe));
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
                                rdbtn_01.setEnabled(true);
                                rdbtn_02.setEnabled(true);
                                rdbtn_03.setEnabled(true);
                                rdbtn_04.setEnabled(true);
                                rdbtn_05.setEnabled(true);
                                rdbtn_06.setEnabled(true);
                                rdbtn_07.setEnabled(true);
                                rdbtn_08.setEnabled(true);
                                rdbtn_09.setEnabled(true);
                                // Resets the host to neutral, as the other handler does on
                                // rejection.
                                mListener.pulsarButtonEsta("0", "0", "0");
                            }
                        }
                        // Placed outside the status check, so here the dialog is closed for every
                        // success callback, even one whose status is not 200.
                        alerta.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable t) {
                        // A failure leaves the term fields and radio buttons disabled and
                        // re-enables only the button, as in comprobar_estado.
                        if (!isAdded()) return;
                        alerta.dismiss();
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        btn_01.setEnabled(true);
                        Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Forwards a Uri to the host when one is attached; it does nothing after onDetach has cleared
     * the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Binds the host as the listener; this runs before onCreateView, so mListener is set before
     * any button can be pressed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host itself must implement the interface; a fragment parent is not checked.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast when added to a host without the interface, instead of failing later at
            // the first listener call.
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener drops the reference to the host. After this, the onButtonPressed
        // null check and the isAdded guards keep the listener from being called.
        super.onDetach();
        // Any request still pending keeps running; its handlers return early because isAdded() is
        // false.
        mListener = null;
    }

    /**
     * Callbacks the host must provide. pulsarButtonEsta is called from the reset button and from
     * both response handlers.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives (dts, answer, "1") when a submission is accepted, and "0", "0", "0" on a
         * rejection or when the form is reset.
         */
        void pulsarButtonEsta(String comprobarpregunta, String codigointernopregunta, String btnestado);

        /**
         * Called only through onButtonPressed, which passes the given Uri unchanged.
         */
        void onFragmentInteraction(Uri uri);
    }
}
