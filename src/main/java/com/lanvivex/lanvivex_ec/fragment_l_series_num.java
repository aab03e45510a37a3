/*
 * Runs a screen where the user picks how many terms a numeric series has, from four to twelve,
 * types those terms and an answer, and sends them to a web page for checking. Both radio groups
 * feed one shared choice. Each group's listener shows that many input rows, loads hints for that
 * option, clears the other group and records the count in valor_rdb. The send button reads that
 * count, checks the visible fields in order, then calls comprobar_estado_datos. That method joins
 * the values with "_m@m_" and uses the str_07 argument to pick one of two GET requests, whose
 * handlers update the form and report to the host activity.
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
 * Keeps every view reference and the submission state in fields. The listeners set up in
 * onCreateView and the HTTP handlers created later all read and write this same instance. The host
 * activity must implement OnFragmentInteractionListener, because onAttach throws otherwise, and
 * the result handlers and the correction button call it to report the exercise state.
 */
public class fragment_l_series_num extends Fragment {

    //Variable fragment
    private OnFragmentInteractionListener mListener;

    //Variables data datos
    String str_01, str_02, str_03, str_04,str_05, str_06, str_07, str_08, valor_rdb = "";

    //Objetos
    Button btn_env;
    /**
     * edt_01 to edt_12 hold up to twelve terms and edt_13 holds the answer. In every option branch
     * edt_01 to edt_04 and edt_13 stay visible. The chosen option decides how many of edt_05 to
     * edt_12 are shown, and the send handler reads exactly that many.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07, edt_08, edt_09, edt_10, edt_11, edt_12, edt_13;
    /**
     * img_01 is shown when the server reply is any text other than "0", and img_02 when the reply
     * is exactly "0". Only one is visible after a reply, because each result path hides the other
     * image. The correction button hides both again.
     */
    ImageView img_01, img_02;
    /**
     * imgbtn_01 is made visible only on the acceptance path of the two request handlers. Its click
     * listener is the only code here that re-enables the send button after an accepted reply.
     */
    ImageButton imgbtn_01;
    /**
     * txt_05 to txt_11 are shown and hidden together with edt_05 to edt_11 in each option branch.
     * txt_msj holds either the first missing-field message from the send handler or the
     * ejercicio_existe text from a rejecting reply. On acceptance it is hidden.
     */
    TextView txt_04, txt_05, txt_06, txt_07, txt_08, txt_09, txt_10, txt_11, txt_msj;
    /**
     * The nine options are split across two groups: rdg_01 holds four to eight terms and rdg_02
     * holds nine to twelve. A RadioGroup only keeps its own buttons exclusive, so each listener
     * clears the other group. That is what keeps a single option checked across both groups.
     */
    RadioGroup rdg_01, rdg_02;
    /**
     * The field number is the term count the button selects, not its position in the layout, so
     * rdbtn_04 sets valor_rdb to "4" and rdbtn_12 sets it to "12". All nine are disabled together
     * when a request is sent. They are re-enabled together on rejection or by the correction
     * button.
     */
    RadioButton rdbtn_04, rdbtn_05, rdbtn_06, rdbtn_07, rdbtn_08, rdbtn_09, rdbtn_10, rdbtn_11, rdbtn_12;
    /**
     * rltlyt_01 is set visible in every option branch, and nothing in this class hides it again.
     * Once any option has been picked, it stays shown for the life of the view.
     */
    RelativeLayout rltlyt_01;

    //Variables conexion
    boolean conexionWb, revisarconexion;

    /**
     * The framework recreates fragments through this no-argument constructor. All input therefore
     * arrives through the arguments bundle that onCreateView reads, never through constructor
     * parameters.
     */
    public fragment_l_series_num() {
        // Required empty public constructor
    }


    /**
     * Inflates the layout, binds every view and copies the arguments into str_01 to str_07. It
     * then installs four listeners: one per radio group, one on the send button and one on the
     * correction button. No request is made here. The network path starts only when the send
     * button passes validation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_l_series_num, container, false);

        //Cargar objetos y variables
        btn_env = view.findViewById(R.id.l_series_num_00_btn_01_45);
        // The id suffixes in the layout do not line up with the field numbers used in code. Each
        // binding has to be matched by its full id when the layout changes, not by the order of
        // these lines.
        edt_01 = view.findViewById(R.id.l_series_num_00_edttxt_01_18);
        edt_02 = view.findViewById(R.id.l_series_num_00_edttxt_02_20);
        edt_03 = view.findViewById(R.id.l_series_num_00_edttxt_03_22);
        edt_04 = view.findViewById(R.id.l_series_num_00_edttxt_04_24);
        edt_05 = view.findViewById(R.id.l_series_num_00_edttxt_05_26);
        edt_06 = view.findViewById(R.id.l_series_num_00_edttxt_06_28);
        edt_07 = view.findViewById(R.id.l_series_num_00_edttxt_07_30);
        edt_08 = view.findViewById(R.id.l_series_num_00_edttxt_08_32);
        edt_09 = view.findViewById(R.id.l_series_num_00_edttxt_09_34);
        edt_10 = view.findViewById(R.id.l_series_num_00_edttxt_10_36);
        edt_11 = view.findViewById(R.id.l_series_num_00_edttxt_11_38);
        edt_12 = view.findViewById(R.id.l_series_num_00_edttxt_12_40);
        edt_13 = view.findViewById(R.id.l_series_num_00_edttxt_13_42);
        img_01 = view.findViewById(R.id.l_series_num_00_img_01_44);
        img_02 = view.findViewById(R.id.l_series_num_00_img_02_46);
        imgbtn_01 = view.findViewById(R.id.l_series_num_00_imgbtn_01_47);
        rdg_01 = view.findViewById(R.id.l_series_num_00_rdg_01_02);
        rdg_02 = view.findViewById(R.id.l_series_num_00_rdg_02_08);
        // rdbtn_04 binds the layout id with rdbtn_01 in its name, rdbtn_05 binds rdbtn_02, and so
        // on, up to rdbtn_12 binding rdbtn_09. The offset of three keeps each field number equal
        // to the term count it selects.
        rdbtn_04 = view.findViewById(R.id.l_series_num_00_rdbtn_01_03);
        rdbtn_05 = view.findViewById(R.id.l_series_num_00_rdbtn_02_04);
        rdbtn_06 = view.findViewById(R.id.l_series_num_00_rdbtn_03_05);
        rdbtn_07 = view.findViewById(R.id.l_series_num_00_rdbtn_04_06);
        rdbtn_08 = view.findViewById(R.id.l_series_num_00_rdbtn_05_07);
        rdbtn_09 = view.findViewById(R.id.l_series_num_00_rdbtn_06_09);
        rdbtn_10 = view.findViewById(R.id.l_series_num_00_rdbtn_07_10);
        rdbtn_11 = view.findViewById(R.id.l_series_num_00_rdbtn_08_11);
        rdbtn_12 = view.findViewById(R.id.l_series_num_00_rdbtn_09_12);
        rltlyt_01 = view.findViewById(R.id.l_series_num_00_rltlyt_02_13);
        // txt_04 binds the txt_07 id, txt_05 binds txt_08, and so on up to txt_11 binding txt_14.
        // The field numbers match the edt rows that each option branch toggles together with them,
        // while txt_msj binds a separate id.
        txt_04 = view.findViewById(R.id.l_series_num_00_txt_07_25);
        txt_05 = view.findViewById(R.id.l_series_num_00_txt_08_27);
        txt_06 = view.findViewById(R.id.l_series_num_00_txt_09_29);
        txt_07 = view.findViewById(R.id.l_series_num_00_txt_10_31);
        txt_08 = view.findViewById(R.id.l_series_num_00_txt_11_33);
        txt_09 = view.findViewById(R.id.l_series_num_00_txt_12_35);
        txt_10 = view.findViewById(R.id.l_series_num_00_txt_13_37);
        txt_11 = view.findViewById(R.id.l_series_num_00_txt_14_39);
        txt_msj = view.findViewById(R.id.l_series_num_00_txt_16_43);

        //Recibir datos del bundle
        Bundle bundle = this.getArguments();
        // With no arguments, str_01 to str_07 all stay null. comprobar_estado_datos switches on
        // str_07, and a Java switch on a null String throws NullPointerException. The caller must
        // therefore supply at least "str_niv" before any submission reaches that method.
        if (bundle != null){
            // Each key fills one field, and a key missing from the bundle leaves its field null.
            // Later, str_01, str_02 and str_03 are concatenated into the check value, and str_04,
            // str_05 and str_06 go into the identity part of the request.
            str_01 = bundle.getString("str_mat");
            str_02 = bundle.getString("str_tem");
            str_03 = bundle.getString("str_subtem");
            str_04 = bundle.getString("str_alum");
            str_05 = bundle.getString("str_doc");
            str_06 = bundle.getString("str_jef");
            str_07 = bundle.getString("str_niv");
        }

        //Radioboton para seleccionar la opción de series
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            // Checking a button in rdg_01 fires this listener, and the branch for that button sets
            // its hints, shows exactly its rows and hides the rest. The listener also fires when
            // rdg_02's listener calls rdg_01.clearCheck(). At that point no rdg_01 button is
            // checked, so no branch matches and nothing changes.
            if (rdbtn_04.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);
                // Hints come from string resources named by option and position: series_num_4_1 to
                // series_num_4_4, plus series_num_4_resp for the answer box. Only the hint
                // changes, not the text. Terms typed under an earlier option stay in their fields
                // and are sent again if still visible.
                edt_01.setHint(getResources().getString(R.string.series_num_4_1));
                edt_02.setHint(getResources().getString(R.string.series_num_4_2));
                edt_03.setHint(getResources().getString(R.string.series_num_4_3));
                edt_04.setHint(getResources().getString(R.string.series_num_4_4));
                edt_13.setHint(getResources().getString(R.string.series_num_4_resp));
                // For four terms, rows five to eleven and edt_12 are hidden. A hidden field keeps
                // any text it had, but the "4" branch of the send handler never reads those
                // fields, so that text is not sent.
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
                // This clearCheck fires rdg_02's listener with nothing checked, and that
                // listener's branches then all fail. It runs before valor_rdb is assigned, so the
                // value written next is the one that stays.
                rdg_02.clearCheck();
                // valor_rdb is the only record of the choice that the send handler uses. The
                // handler matches on this string, not on the radio buttons, to decide how many
                // fields to check and send.
                valor_rdb = "4";
            }else if (rdbtn_05.isChecked()){
                // Five-term option: the same steps as the four-term branch, except that edt_05 and
                // txt_05 are shown. edt_05 gets its hint from series_num_5_5, and rows six to
                // eleven and edt_12 stay hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_5_1));
                edt_02.setHint(getResources().getString(R.string.series_num_5_2));
                edt_03.setHint(getResources().getString(R.string.series_num_5_3));
                edt_04.setHint(getResources().getString(R.string.series_num_5_4));
                edt_05.setHint(getResources().getString(R.string.series_num_5_5));
                edt_13.setHint(getResources().getString(R.string.series_num_5_resp));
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
            }else if (rdbtn_06.isChecked()){
                // Six-term option: rows five and six are shown with hints series_num_6_5 and
                // series_num_6_6, rows seven to eleven and edt_12 are hidden, and valor_rdb
                // becomes "6".
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_6_1));
                edt_02.setHint(getResources().getString(R.string.series_num_6_2));
                edt_03.setHint(getResources().getString(R.string.series_num_6_3));
                edt_04.setHint(getResources().getString(R.string.series_num_6_4));
                edt_05.setHint(getResources().getString(R.string.series_num_6_5));
                edt_06.setHint(getResources().getString(R.string.series_num_6_6));
                edt_13.setHint(getResources().getString(R.string.series_num_6_resp));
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
            }else if (rdbtn_07.isChecked()){
                // Seven-term option: rows five to seven are visible and the remaining rows are
                // hidden. The hint resources follow the same series_num_7_n pattern.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_7_1));
                edt_02.setHint(getResources().getString(R.string.series_num_7_2));
                edt_03.setHint(getResources().getString(R.string.series_num_7_3));
                edt_04.setHint(getResources().getString(R.string.series_num_7_4));
                edt_05.setHint(getResources().getString(R.string.series_num_7_5));
                edt_06.setHint(getResources().getString(R.string.series_num_7_6));
                edt_07.setHint(getResources().getString(R.string.series_num_7_7));
                edt_13.setHint(getResources().getString(R.string.series_num_7_resp));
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
            }else if (rdbtn_08.isChecked()){
                // Eight-term option, the largest in rdg_01: rows one to eight are shown, rows nine
                // to eleven and edt_12 are hidden, and valor_rdb becomes "8".
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_8_1));
                edt_02.setHint(getResources().getString(R.string.series_num_8_2));
                edt_03.setHint(getResources().getString(R.string.series_num_8_3));
                edt_04.setHint(getResources().getString(R.string.series_num_8_4));
                edt_05.setHint(getResources().getString(R.string.series_num_8_5));
                edt_06.setHint(getResources().getString(R.string.series_num_8_6));
                edt_07.setHint(getResources().getString(R.string.series_num_8_7));
                edt_08.setHint(getResources().getString(R.string.series_num_8_8));
                edt_13.setHint(getResources().getString(R.string.series_num_8_resp));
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
        // Mirror of the rdg_01 listener for nine to twelve terms. It clears rdg_01 instead, and
        // that call reaches rdg_01's listener with no button checked, so none of that listener's
        // branches run.
        rdg_02.setOnCheckedChangeListener((group, checkedId) -> {
            if (rdbtn_09.isChecked()){
                // Nine-term option: rows one to nine are shown with the series_num_9_n hints. Rows
                // ten and eleven and edt_12 are hidden, and rdg_01 is cleared so no smaller option
                // stays checked.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_9_1));
                edt_02.setHint(getResources().getString(R.string.series_num_9_2));
                edt_03.setHint(getResources().getString(R.string.series_num_9_3));
                edt_04.setHint(getResources().getString(R.string.series_num_9_4));
                edt_05.setHint(getResources().getString(R.string.series_num_9_5));
                edt_06.setHint(getResources().getString(R.string.series_num_9_6));
                edt_07.setHint(getResources().getString(R.string.series_num_9_7));
                edt_08.setHint(getResources().getString(R.string.series_num_9_8));
                edt_09.setHint(getResources().getString(R.string.series_num_9_9));
                edt_13.setHint(getResources().getString(R.string.series_num_9_resp));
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
                // Rows above the chosen count are hidden explicitly in every branch. Switching
                // from a larger option to a smaller one therefore removes the extra rows instead
                // of leaving them on screen.
                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);
                edt_12.setVisibility(View.GONE);
                rdg_01.clearCheck();
                valor_rdb = "9";
            }else if (rdbtn_10.isChecked()){
                // Ten-term option: rows one to ten are visible, and only row eleven and edt_12 are
                // hidden.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_10_1));
                edt_02.setHint(getResources().getString(R.string.series_num_10_2));
                edt_03.setHint(getResources().getString(R.string.series_num_10_3));
                edt_04.setHint(getResources().getString(R.string.series_num_10_4));
                edt_05.setHint(getResources().getString(R.string.series_num_10_5));
                edt_06.setHint(getResources().getString(R.string.series_num_10_6));
                edt_07.setHint(getResources().getString(R.string.series_num_10_7));
                edt_08.setHint(getResources().getString(R.string.series_num_10_8));
                edt_09.setHint(getResources().getString(R.string.series_num_10_9));
                edt_10.setHint(getResources().getString(R.string.series_num_10_10));
                edt_13.setHint(getResources().getString(R.string.series_num_10_resp));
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
            }else if (rdbtn_11.isChecked()){
                // Eleven-term option: every labelled row up to eleven is shown.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_11_1));
                edt_02.setHint(getResources().getString(R.string.series_num_11_2));
                edt_03.setHint(getResources().getString(R.string.series_num_11_3));
                edt_04.setHint(getResources().getString(R.string.series_num_11_4));
                edt_05.setHint(getResources().getString(R.string.series_num_11_5));
                edt_06.setHint(getResources().getString(R.string.series_num_11_6));
                edt_07.setHint(getResources().getString(R.string.series_num_11_7));
                edt_08.setHint(getResources().getString(R.string.series_num_11_8));
                edt_09.setHint(getResources().getString(R.string.series_num_11_9));
                edt_10.setHint(getResources().getString(R.string.series_num_11_10));
                edt_11.setHint(getResources().getString(R.string.series_num_11_11));
                edt_13.setHint(getResources().getString(R.string.series_num_11_resp));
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
                // edt_12 is the only field still hidden at eleven terms. No label view is bound
                // for a twelfth row, so edt_12 is always toggled on its own.
                edt_12.setVisibility(View.GONE);
                rdg_01.clearCheck();
                valor_rdb = "11";
            }else if (rdbtn_12.isChecked()){
                // Twelve-term option: every term field is shown, including edt_12, and the hints
                // series_num_12_1 to series_num_12_12 are loaded.
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.series_num_12_1));
                edt_02.setHint(getResources().getString(R.string.series_num_12_2));
                edt_03.setHint(getResources().getString(R.string.series_num_12_3));
                edt_04.setHint(getResources().getString(R.string.series_num_12_4));
                edt_05.setHint(getResources().getString(R.string.series_num_12_5));
                edt_06.setHint(getResources().getString(R.string.series_num_12_6));
                edt_07.setHint(getResources().getString(R.string.series_num_12_7));
                edt_08.setHint(getResources().getString(R.string.series_num_12_8));
                edt_09.setHint(getResources().getString(R.string.series_num_12_9));
                edt_10.setHint(getResources().getString(R.string.series_num_12_10));
                edt_11.setHint(getResources().getString(R.string.series_num_12_11));
                edt_12.setHint(getResources().getString(R.string.series_num_12_12));
                edt_13.setHint(getResources().getString(R.string.series_num_12_resp));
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

        //Botón enviar respuesta
        btn_env.setOnClickListener(view1 -> {
            // Branches on valor_rdb. Each branch reads only as many term fields as its option
            // shows, checks them in order and, if all are filled, sends them with the unused term
            // slots filled with empty strings. If no option has been picked, valor_rdb is still ""
            // and the final else shows a toast.
            if (!valor_rdb.isEmpty() && valor_rdb.equals("4")){
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(),
                        valor_03 = edt_03.getText().toString(), valor_04 = edt_04.getText().toString(),
                        valor_13 = edt_13.getText().toString();
                // The checks run from term one to the answer and stop at the first empty field, so
                // each press shows one message. For example, if terms one and three are empty,
                // only the message for term one appears. The empty field's hint is replaced by a
                // generic one that stays until an option is picked again.
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    // getContext() is null when the fragment is not attached to a host. In that
                    // case the valid press does nothing: no request is sent and nothing is locked.
                    if (getContext() != null){
                        // The AlertDialog is obtained before the connection check so that both
                        // outcomes can close it. It is dismissed at once when there is no
                        // connection, or otherwise by the request handlers once the reply or
                        // failure arrives.
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        // The connection result is kept in conexionWb, and only a true value leads
                        // to a request.
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            // The send button is disabled and relabelled with
                            // procesando_informacion before the request starts. A second press
                            // cannot send a duplicate while a request is pending.
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,"","","","","","","","",dialog);

                            //Bloquear casilleros para edición
                            edt_01.setEnabled(false);
                            // These lines run after comprobar_estado_datos returns but before its
                            // reply is handled. The library delivers the handler's callbacks later
                            // on the thread that created it, here the UI thread. A rejecting reply
                            // re-enables all these inputs.
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_13.setEnabled(false);
                            // All nine radio buttons are locked, not only the checked one, so
                            // neither group can change the option or valor_rdb while the submitted
                            // values are being checked.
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
                            // Without a connection, the dialog is dismissed immediately. The send
                            // button and fields were never locked on this path, so the user can
                            // press again.
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }

            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("5")){
                // Five-term branch: the same flow as the four-term branch, with valor_05 added to
                // the checks, to the locked fields and to the call. The last seven term slots are
                // passed as "".
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(),
                        valor_03 = edt_03.getText().toString(), valor_04 = edt_04.getText().toString(),
                        valor_05 = edt_05.getText().toString(), valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,"","","","","","","",dialog);

                            //Bloquear casilleros para edición
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("6")){
                // Six-term branch: edt_06 joins the checks and the lock, and six empty strings pad
                // the call.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,"","","","","","",dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("7")){
                // Seven-term branch: valor_07 is checked after valor_06, and five empty strings
                // pad the call.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_07 = edt_07.getText().toString(), valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,valor_07,"","","","","",dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("8")){
                // Eight-term branch: eight terms are checked, sent and locked. Four empty strings
                // fill the term slots for nine to twelve.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_07 = edt_07.getText().toString(), valor_08 = edt_08.getText().toString(), valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }else if (valor_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,valor_07,valor_08,"","","","",dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("9")){
                // Nine-term branch, the first one reachable from rdg_02: nine terms are checked
                // and sent, and three empty strings pad the call.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_07 = edt_07.getText().toString(), valor_08 = edt_08.getText().toString(), valor_09 = edt_09.getText().toString(),
                        valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }else if (valor_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }else if (valor_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,valor_07,valor_08,valor_09,"","","",dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("10")){
                // Ten-term branch: terms one to ten are validated in order before the answer, and
                // the call is padded with two empty strings.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_07 = edt_07.getText().toString(), valor_08 = edt_08.getText().toString(), valor_09 = edt_09.getText().toString(),
                        valor_10 = edt_10.getText().toString(), valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }else if (valor_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }else if (valor_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }else if (valor_10.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,valor_07,valor_08,valor_09,valor_10,"","",dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("11")){
                // Eleven-term branch: a single empty string fills the twelfth slot.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_07 = edt_07.getText().toString(), valor_08 = edt_08.getText().toString(), valor_09 = edt_09.getText().toString(),
                        valor_10 = edt_10.getText().toString(), valor_11 = edt_11.getText().toString(), valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }else if (valor_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }else if (valor_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }else if (valor_10.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                }else if (valor_11.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_once));
                    edt_11.setHint(getResources().getString(R.string.termino_once));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,valor_07,valor_08,valor_09,valor_10,valor_11,"",dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }

                }
            }else if (!valor_rdb.isEmpty() && valor_rdb.equals("12")){
                // Twelve-term branch: every term slot carries a real value and nothing is padded.
                String valor_01 = edt_01.getText().toString(), valor_02 = edt_02.getText().toString(), valor_03 = edt_03.getText().toString(),
                        valor_04 = edt_04.getText().toString(), valor_05 = edt_05.getText().toString(), valor_06 = edt_06.getText().toString(),
                        valor_07 = edt_07.getText().toString(), valor_08 = edt_08.getText().toString(), valor_09 = edt_09.getText().toString(),
                        valor_10 = edt_10.getText().toString(), valor_11 = edt_11.getText().toString(), valor_12 = edt_12.getText().toString(),
                        valor_13 = edt_13.getText().toString();
                if (valor_01.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }else if (valor_02.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }else if (valor_03.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }else if (valor_04.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }else if (valor_05.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }else if (valor_06.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }else if (valor_07.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }else if (valor_08.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }else if (valor_09.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }else if (valor_10.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                }else if (valor_11.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_once));
                    edt_11.setHint(getResources().getString(R.string.termino_once));
                }else if (valor_12.isEmpty()) {
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_doce));
                    edt_12.setHint(getResources().getString(R.string.termino_doce));
                }else if (valor_13.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }else {
                    if (getContext() != null){
                        AlertDialog dialog = CargandoDatos.cargandoDatos(getContext());
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb){
                            //Bloquear botón y cambiar de icono hasta procesar la información
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));
                            //*Actualizar datos
                            comprobar_estado_datos(valor_rdb, valor_13, valor_01,valor_02,valor_03,valor_04,valor_05,valor_06,valor_07,valor_08,valor_09,valor_10,valor_11,valor_12,dialog);

                            //Bloquear casilleros para edición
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
                            dialog.dismiss();
                            //Verificar conexión web segunda vez
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }
            }else {
                // Reached only when valor_rdb is still "", which means no option has been chosen
                // since this view was created, because every option branch sets a non-empty value.
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_03), Toast.LENGTH_SHORT).show();
            }
        });

        //Botón de la imagen correcto
        imgbtn_01.setOnClickListener(view1 -> {
            //Ocultar botón corregir
            imgbtn_01.setVisibility(View.GONE);
            //Configurar botón
            btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            // Returns the form to its pre-send look: the normal background and the
            // comprobar_ejercicio label, both result images hidden, and every field and radio
            // button unlocked. Rows the current option hides stay hidden, because only the enabled
            // state changes here. The host is then told "0","0","0", the same signal a rejection
            // sends.
            btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
            //Ocultar imagen incorrecto
            img_01.setVisibility(View.GONE);
            //Ocultar imagen correcto
            img_02.setVisibility(View.GONE);
            //Habilitar botón enviar
            btn_env.setEnabled(true);
            //Habilitar casilleros para edición y elegir nuevas alternativas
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
            //Informar a la actividad que el ejercicio ya no está aceptado
            mListener.pulsarButtonEsta("0","0","0");
        });
        // The returned view holds every binding above. The listeners keep working through the
        // fields until the view is destroyed.
        return view;
    }

    /**Extraer el dato que se quiere ingresar a la BDD y por reconocimiento matriz*/
    public void comprobar_estado_datos(String opcion, String respuesta, String valor_01, String valor_02, String valor_03, String valor_04,String valor_05, String valor_06, String valor_07, String valor_08, String valor_09, String valor_10, String valor_11, String valor_12, AlertDialog dialog){
        // Builds three strings for the request. comprobacion is str_01+str_02+str_03. numero
        // starts with "2" and adds identity fields chosen by str_07. datos is the option, the
        // answer and the terms in order. Every part is joined by "_m@m_". Within each str_07 case,
        // the option cases differ only in how many valor parameters are appended.
        String comprobacion, numero, datos;
        // str_07 decides both which fields go into numero and which request method runs. The cases
        // "2" and "3" call comprobar_estado_dj, and "4" calls comprobar_estado.
        switch (str_07) {
            case "2":
                switch (opcion) {
                    case "4":
                        // With str_06 = "x" and str_07 = "2", numero becomes "2_m@m_x_m@m_2". It
                        // is the same for every option in this case.
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // With opcion "4", answer "9" and terms "1","3","5","7", datos is
                        // "4_m@m_9_m@m_1_m@m_3_m@m_5_m@m_7". The padding "" values are never
                        // appended, so datos always has two more parts than the option number.
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04;
                        // The chained assignment stores the same concatenation in the field
                        // str_08. For str_01 "a", str_02 "b" and str_03 "c", both hold "abc". Java
                        // string concatenation writes a null part as the text "null".
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "5":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "6":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "7":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "8":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "9":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        // The nine-to-twelve cases extend datos in the same way. At twelve terms
                        // it holds fourteen parts: the option, the answer and twelve terms.
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "10":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "11":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10 + "_m@m_" + valor_11;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "12":
                        numero = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10 + "_m@m_" + valor_11 + "_m@m_" + valor_12;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                }
                // This outer break keeps the str_07 case "2" from falling through into the "3"
                // cases and sending a second request.
                break;
            // For str_07 "3", numero uses str_05 in place of str_06. For example, str_05 "y" gives
            // "2_m@m_y_m@m_3". datos and comprobacion are built exactly as in case "2", and the
            // same _dj request method is used.
            case "3":
                switch (opcion) {
                    case "4":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "5":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "6":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "7":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "8":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "9":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "10":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "11":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10 + "_m@m_" + valor_11;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "12":
                        numero = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10 + "_m@m_" + valor_11 + "_m@m_" + valor_12;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado_dj(comprobacion, numero, datos, respuesta, dialog);
                        break;
                }
                break;
            // For str_07 "4", numero has four parts: "2", str_04, str_05 and str_01. For example,
            // "p", "q" and "a" give "2_m@m_p_m@m_q_m@m_a". Here str_07 itself is not included.
            // Requests go through comprobar_estado rather than the _dj variant.
            case "4":
                switch (opcion) {
                    case "4":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "5":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "6":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "7":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "8":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "9":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "10":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "11":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10 + "_m@m_" + valor_11;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                    case "12":
                        numero = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        datos = opcion + "_m@m_" + respuesta + "_m@m_" + valor_01 + "_m@m_" + valor_02 + "_m@m_" + valor_03 + "_m@m_" + valor_04 + "_m@m_" + valor_05 + "_m@m_" + valor_06 + "_m@m_" + valor_07 + "_m@m_" + valor_08 + "_m@m_" + valor_09 + "_m@m_" + valor_10 + "_m@m_" + valor_11 + "_m@m_" + valor_12;
                        comprobacion = str_08 = str_01 + str_02 + str_03;
                        //Evaluar el comprobar estado
                        comprobar_estado(comprobacion, numero, datos, respuesta, dialog);
                        break;
                }
                // Ends the str_07 case "4". No default branch follows, so only the values "2", "3"
                // and "4" lead to a request.
                break;
        }
    }

    /**Comprobar si un dato existe en la BDD y la respuesta*/
    public void comprobar_estado(String comprobacion, String numero, String datos, String respuesta, AlertDialog dialog){
        //Variable direccion de la pag
        String URL_COMPROBAR = Web_pagina.pgn_compprobar_pregunt();
        //Ejecutar las variables en el método GET
        AsyncHttpClient cliente = new AsyncHttpClient();
        // Each call creates a new AsyncHttpClient. The three strings travel as the query
        // parameters cmprbr, nmrd and dts of a GET to the address returned by
        // Web_pagina.pgn_compprobar_pregunt(). RequestParams URL-encodes them, so the "@" in the
        // separator is sent encoded.
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", comprobacion);
        parametros.put("nmrd", numero);
        parametros.put("dts", datos);
        // From here the reply handler owns the rest of the flow. It dismisses the dialog it was
        // given and either unlocks the form or sets the accepted state.
        cliente.get(URL_COMPROBAR, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the fragment has left its host. getResources() on a
                // fragment that is not added throws IllegalStateException, so the handler returns
                // before touching views, resources or mListener.
                if (!isAdded()) return;
                // Only a 200 status is handled. The dialog is dismissed at the end of this block.
                if (statusCode == 200){
                    // Any reply text other than exactly "0", including an empty string, takes the
                    // rejection path. "0" alone takes the acceptance path, so extra whitespace or
                    // a different body counts as rejection.
                    if (!responseString.equals("0")){
                        //Mostrar advertencia
                        txt_msj.setVisibility(View.VISIBLE);
                        // The ejercicio_existe message replaces any missing-field text still in
                        // txt_msj. The button gets the btn_redond_roj_opac_pre background and its
                        // comprobar_ejercicio label back, and img_01 is shown.
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));

                        //Configurar botón
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        //Mostrar imagen incorrecto
                        img_01.setVisibility(View.VISIBLE);
                        //Ocultar imagen
                        img_02.setVisibility(View.GONE);
                        //Habilitar botón enviar
                        btn_env.setEnabled(true);
                        //habilitar casilleros
                        edt_01.setEnabled(true);
                        // Every field and radio button is re-enabled, whatever the option used.
                        // This undoes the lock set by the send handler, so the user can edit the
                        // values and send again.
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
                        // Reports "0","0","0" to the host, the same triple the correction button
                        // sends whenever the exercise is no longer accepted.
                        mListener.pulsarButtonEsta("0","0","0");
                    }else {
                        //Ocultar advertencia
                        txt_msj.setVisibility(View.GONE);

                        //Configurar botón
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        // On acceptance, the inputs and the send button stay locked from the send
                        // handler. Only imgbtn_01, shown below, can make them editable again.
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        //Ocultar imagen
                        img_01.setVisibility(View.GONE);
                        //Mostrar imagen
                        img_02.setVisibility(View.VISIBLE);
                        // The host receives the exact datos string and answer that were sent, with
                        // "1" as the third argument. For example:
                        // ("4_m@m_9_m@m_1_m@m_3_m@m_5_m@m_7", "9", "1").
                        mListener.pulsarButtonEsta(datos, respuesta,"1");
                        //Mostrar botón corregir
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    //Cerrar ventana cargar
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The same isAdded() guard applies here. The handler then dismisses the dialog,
                // restores the button's label and enabled state so another send is possible, and
                // shows the intentar_de_nuevo toast.
                if (!isAdded()) return;
                dialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**Comprobar si un dato existe en la BDD y la respuesta, usando la página _dj*/
    public void comprobar_estado_dj(String comprobacion, String numero, String datos, String respuesta, AlertDialog dialog){
        //Variable direccion de la pag
        String URL_COMPROBAR = Web_pagina.pgn_compprobar_pregunt_dj();

        //Ejecutar las variables en el método GET
        AsyncHttpClient cliente = new AsyncHttpClient();
        // Builds the same three query parameters as comprobar_estado. The only difference is the
        // address, taken from Web_pagina.pgn_compprobar_pregunt_dj(). comprobar_estado_datos calls
        // this method for the str_07 values "2" and "3".
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", comprobacion);
        parametros.put("nmrd", numero);
        parametros.put("dts", datos);
        // The reply handling below matches comprobar_estado's line for line. Any change to one
        // handler must be made in the other, or the two str_07 paths will drift apart.
        cliente.get(URL_COMPROBAR, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // This guard also makes a late reply harmless after the user has navigated away.
                if (!isAdded()) return;
                if (statusCode == 200){
                    // As in comprobar_estado, exactly "0" means accepted and anything else shows
                    // the ejercicio_existe warning.
                    if (!responseString.equals("0")){
                        //Mostrar advertencia
                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));

                        //Configurar botón
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                        //Mostrar imagen incorrecto
                        img_01.setVisibility(View.VISIBLE);
                        //Ocultar imagen
                        img_02.setVisibility(View.GONE);
                        //Habilitar botón enviar
                        btn_env.setEnabled(true);
                        //habilitar casilleros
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
                        // Rejection reports three "0" strings to the host, matching the other
                        // handler.
                        mListener.pulsarButtonEsta("0","0","0");
                    }else {
                        //Ocultar advertencia
                        txt_msj.setVisibility(View.GONE);

                        //Configurar botón
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));
                        //Ocultar imagen
                        img_01.setVisibility(View.GONE);
                        //Mostrar imagen
                        img_02.setVisibility(View.VISIBLE);
                        // Acceptance passes datos, the answer and "1" to the host, then reveals
                        // the correction button.
                        mListener.pulsarButtonEsta(datos, respuesta,"1");
                        //Mostrar botón corregir
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    //Cerrar ventana cargar
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure the dialog is closed and the send button restored with a retry toast,
                // as in comprobar_estado.
                if (!isAdded()) return;
                dialog.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host only while attached. mListener is null before onAttach and after
     * onDetach, so the check prevents a NullPointerException outside that window.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws at once. So while the
        // fragment is attached, mListener is never null, which the send-result and correction
        // paths rely on.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach releases the activity. The isAdded() checks in both
        // request handlers return before mListener is used, so a reply that arrives after detach
        // does not call it.
        mListener = null;
    }

    /**
     * The contract the host activity must implement. onAttach casts the context to it, and the
     * fragment calls pulsarButtonEsta with the exercise data and state.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The only caller in this class is onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);

        /**Informar el estado del ejercicio*/
        void pulsarButtonEsta(String dats_ejr, String estd_ejr, String estd_btn);
    }
}
