/*
 * Runs a screen where a user picks how many terms a series has, from 4 to 12, types those terms
 * and an answer, and sends them to be checked. onCreateView copies the host's arguments into the
 * str_ fields and wires two radio groups, a send button and a reset button. The radio listeners
 * store the chosen count in valor_rdb and show that many term fields. The send handler checks the
 * visible fields and the connection, then hands the values to comprobar_estado_datos, which joins
 * them with "_m@m_" and picks comprobar_estado or comprobar_estado_dj by str_07. The HTTP
 * responses update the views and report to the host through mListener.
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
 * otherwise. The lifecycle calls onAttach before onCreateView, so mListener is set before any
 * listener wired there can fire. All view references and input strings are instance fields shared
 * by the click listeners and the two HTTP response handlers. A pending request therefore writes to
 * whatever views are bound when its response arrives.
 */
public class fragment_l_series_alfnum extends Fragment {

    /**
     * Host callback, set in onAttach and set to null in onDetach. The reset button and both
     * response handlers call it. The response handlers first check isAdded(), which is false after
     * detach, so they return before reaching it once it has been cleared.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Send button. Its state also shows how a request went: disabled with the processing text
     * while a request runs, the accepted text when the server answers "0", and the red background
     * with the check text when the server answers anything else.
     */
    Button btn_env;//ENV

    /**
     * Reset button. It is made visible only when the server answers "0". Pressing it hides it
     * again and re-enables every input and option button so another series can be sent.
     */
    ImageButton imgbtn_01;

    /**
     * Shown, with img_02 hidden, when the server answers anything other than "0". Hidden again on
     * acceptance and on reset.
     */
    ImageView img_01;

    /**
     * Shown, with img_01 hidden, when the server answers "0". Hidden on rejection and on reset.
     */
    ImageView img_02;

    /**
     * Message line. It shows the text for the first empty field found by the send handler and the
     * server's rejection text, and it is hidden when the server accepts.
     */
    TextView txt_msj;
    /**
     * Labels for the term fields. The radio listeners show or hide txt_05 to txt_11 together with
     * edt_05 to edt_11. edt_12 is shown and hidden without a label of its own.
     */
    TextView txt_04;
    TextView txt_05;
    TextView txt_06;
    TextView txt_07;
    TextView txt_08;
    TextView txt_09;
    TextView txt_10;
    TextView txt_11;


    /**
     * Term inputs. For option N only edt_01 to edt_N are read and checked, so text left in a field
     * that a smaller option hides is neither validated nor sent. edt_01 to edt_04 are never hidden
     * by this code, since the smallest option has four terms.
     */
    EditText edt_01;
    EditText edt_02;
    EditText edt_03;
    EditText edt_04;
    EditText edt_05;
    EditText edt_06;
    EditText edt_07;
    EditText edt_08;
    EditText edt_09;
    EditText edt_10;
    EditText edt_11;
    EditText edt_12;
    /**
     * Answer input. Each option gives it its own hint. The send handler requires it to be
     * non-empty, and checks it only after every term is filled.
     */
    EditText edt_13;

    /**
     * Result of the connectivity check. It is rewritten at the start of each submission before it
     * is read, so a value left from an earlier click never decides a later one.
     */
    boolean conexionWb;
    boolean revisarconexion;

    /**
     * First option group. Its listener reacts to rdbtn_04 through rdbtn_08 and clears rdg_02, so
     * that only one option across both groups stays checked.
     */
    RadioGroup rdg_01;

    /**
     * Option buttons. The digits in each name equal the option value it sets; for example,
     * rdbtn_07 sets valor_rdb to "7". All nine are disabled while a request is pending, and
     * re-enabled on rejection or reset.
     */
    RadioButton rdbtn_04;
    RadioButton rdbtn_05;
    RadioButton rdbtn_06;
    RadioButton rdbtn_07;
    RadioButton rdbtn_08;
    RadioButton rdbtn_09;
    RadioButton rdbtn_10;
    RadioButton rdbtn_11;
    RadioButton rdbtn_12;

    /**
     * Second option group. Its listener reacts to rdbtn_09 through rdbtn_12 and clears rdg_01 in
     * turn.
     */
    RadioGroup rdg_02;

    /**
     * Container made visible as soon as any option is chosen. Nothing in this code hides it again.
     */
    RelativeLayout rltlyt_01;

    /**
     * Chosen option as text: "" until a radio button is checked, then one of "4" to "12". The send
     * handler compares it with equals to pick a branch and passes it on as opcion, where it
     * becomes the first field of the data string. Reset and failed validation leave it unchanged.
     */
    String valor_rdb="";


    /**
     * Filled from the fragment arguments in onCreateView. Each stays null when there are no
     * arguments or its key is missing. str_01, str_02 and str_03 are joined into the value sent as
     * "cmprbr". str_04 appears only in the identifier built for level "4".
     */
    String str_01;//Materia
    String str_02;//Tema de texto
    String str_03;//Subtema de texto
    String str_04;//Alumno

    /**
     * Also filled from the arguments. str_07 picks the endpoint in comprobar_estado_datos and, for
     * levels "2" and "3", ends the identifier string. str_05 is used for levels "4" and "3";
     * str_06 only for level "2".
     */
    String str_05;//Docente
    String str_06;//Jefe
    String str_07;//Nivel

    /**
     * On every send, the chained assignments in comprobar_estado_datos store here the same
     * concatenation of str_01, str_02 and str_03 that is sent.
     */
    String str_08;



    /**
     * Inflates the layout, binds every view to its field, copies the arguments, then attaches the
     * four listeners. Binding must come first because every listener reads the fields when it
     * fires. inflate gets false for attachToRoot, so the fragment manager adds the returned view
     * to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista=inflater.inflate(R.layout.fragment_l_series_alfnum, container, false);

        // Every lookup uses vista, the layout just inflated. findViewById returns null for an id
        // that is not in that layout, and a listener below would then fail when it used that
        // field.
        btn_env=vista.findViewById(R.id.l_series_alfnum_00_btn_01_45);


        //TEXTO
        edt_01=vista.findViewById(R.id.l_series_alfnum_00_edttxt_01_18);
        edt_02=vista.findViewById(R.id.l_series_alfnum_00_edttxt_02_20);
        edt_03=vista.findViewById(R.id.l_series_alfnum_00_edttxt_03_22);
        edt_04=vista.findViewById(R.id.l_series_alfnum_00_edttxt_04_24);
        edt_05=vista.findViewById(R.id.l_series_alfnum_00_edttxt_05_26);
        edt_06=vista.findViewById(R.id.l_series_alfnum_00_edttxt_06_28);
        edt_07=vista.findViewById(R.id.l_series_alfnum_00_edttxt_07_30);
        edt_08=vista.findViewById(R.id.l_series_alfnum_00_edttxt_08_32);
        edt_09=vista.findViewById(R.id.l_series_alfnum_00_edttxt_09_34);
        edt_10=vista.findViewById(R.id.l_series_alfnum_00_edttxt_10_36);
        edt_11=vista.findViewById(R.id.l_series_alfnum_00_edttxt_11_38);
        edt_12=vista.findViewById(R.id.l_series_alfnum_00_edttxt_12_40);

        edt_13=vista.findViewById(R.id.l_series_alfnum_00_edttxt_13_42);



        img_01=vista.findViewById(R.id.l_series_alfnum_00_img_01_44);
        img_02=vista.findViewById(R.id.l_series_alfnum_00_img_02_46);

        imgbtn_01=vista.findViewById(R.id.l_series_alfnum_00_imgbtn_01_47);


        // The nine options are split between two groups. A RadioGroup only keeps one checked
        // button among its own children, so the listeners clear the other group by hand.
        rdg_01=vista.findViewById(R.id.l_series_alfnum_00_rdg_01_02);
        rdg_02=vista.findViewById(R.id.l_series_alfnum_00_rdg_02_08);

        rdbtn_04=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_01_03);
        rdbtn_05=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_02_04);
        rdbtn_06=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_03_05);
        rdbtn_07=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_04_06);
        rdbtn_08=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_05_07);
        rdbtn_09=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_06_09);
        rdbtn_10=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_07_10);
        rdbtn_11=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_08_11);
        rdbtn_12=vista.findViewById(R.id.l_series_alfnum_00_rdbtn_09_12);

        rltlyt_01=vista.findViewById(R.id.l_series_alfnum_00_rltlyt_02_13);


        // These labels are paired with edt_04 to edt_11, but the digits in the field names do not
        // match the digits in their resource ids. Go by the field names when changing visibility.
        txt_04=vista.findViewById(R.id.l_series_alfnum_00_txt_07_25);
        txt_05=vista.findViewById(R.id.l_series_alfnum_00_txt_08_27);
        txt_06=vista.findViewById(R.id.l_series_alfnum_00_txt_09_29);
        txt_07=vista.findViewById(R.id.l_series_alfnum_00_txt_10_31);
        txt_08=vista.findViewById(R.id.l_series_alfnum_00_txt_11_33);
        txt_09=vista.findViewById(R.id.l_series_alfnum_00_txt_12_35);
        txt_10=vista.findViewById(R.id.l_series_alfnum_00_txt_13_37);
        txt_11=vista.findViewById(R.id.l_series_alfnum_00_txt_14_39);

        // Also used by the response handlers, so the reference must stay bound for the fragment's
        // whole view lifetime.
        txt_msj=vista.findViewById(R.id.l_series_alfnum_00_txt_16_43);




        // getArguments() returns null when the host created the fragment without a Bundle. The
        // str_ fields then keep their null defaults.
        Bundle recibirDatosBundle = getArguments();

        // Each getString returns null for a missing key, and that null is later concatenated into
        // the request strings as the text "null". The key str_niv matters most, because str_07
        // decides whether comprobar_estado_datos sends anything.
        if (recibirDatosBundle != null){
            str_01 = recibirDatosBundle.getString("str_mat");//Materia
            str_02 = recibirDatosBundle.getString("str_tem");//tema
            str_03 = recibirDatosBundle.getString("str_subtem");//sub tema
            str_04 = recibirDatosBundle.getString("str_alum");//Alumno
            str_05 = recibirDatosBundle.getString("str_doc");//Docente
            str_06 = recibirDatosBundle.getString("str_jef");//Jefe
            str_07 = recibirDatosBundle.getString("str_niv");//NIVEL
        }

        // Fires on every change in rdg_01. That includes the change to no selection caused when
        // rdg_02's listener calls rdg_01.clearCheck(). In that case none of rdbtn_04 to rdbtn_08
        // is checked, no branch matches, and valor_rdb keeps the value set by rdg_02's listener.
        rdg_01.setOnCheckedChangeListener( (RadioGroup group, int checkedId) -> {

            //CUATRO
            if(rdbtn_04.isChecked()){

                // Each branch does the same steps: show the container, set hints for edt_01 to
                // edt_N and edt_13, set edt_05 to edt_12 so exactly the first N fields are
                // visible, clear the other group, and record N. For option 4 that means hints on
                // edt_01 to edt_04, with everything from edt_05 on hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                // These hints overwrite the generic term hint that validation may have placed on a
                // field. Choosing this option again after another one brings its own prompts back.
                edt_01.setHint(getResources().getString(R.string.series_alfnum_4_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_4_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_4_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_4_4));
                // The answer hint also changes per option, so edt_13 always prompts for the series
                // that is currently shown.
                edt_13.setHint(getResources().getString(R.string.series_alfnum_4_resp));

                // View.GONE also takes the field out of the layout. Its text is kept, but option 4
                // never reads it.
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

                // edt_12 has no label to hide alongside it, unlike the pairs above.
                edt_12.setVisibility(View.GONE);



                // Unchecks any of rdbtn_09 to rdbtn_12 so that one option stays checked across
                // both groups. rdg_02's listener then fires with nothing checked and changes
                // nothing, so the value set on the next line is the one that sticks.
                rdg_02.clearCheck();



                // Set last, after the fields are arranged. Once the listener returns, the number
                // of visible term fields and the recorded option always agree.
                valor_rdb = "4";

            }//CINCO
            else if(rdbtn_05.isChecked()){

                // Option 5 adds edt_05 to the four fields that are always shown; edt_06 onward
                // stay hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_5_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_5_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_5_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_5_4));
                // edt_05 gets a hint only from option 5 upward; option 4 leaves its earlier hint
                // in place while the field is hidden.
                edt_05.setHint(getResources().getString(R.string.series_alfnum_5_5));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_5_resp));

                // Shown explicitly, because an earlier choice of option 4 may have hidden it.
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

                // Same cross-group clear as option 4; rdg_02's listener finds nothing checked and
                // returns without effect.
                rdg_02.clearCheck();

                // With "5" the send handler reads and checks edt_01 to edt_05 plus the answer.
                valor_rdb = "5";

            }//SEIS
            else if(rdbtn_06.isChecked()){

                // Option 6: hints for six terms, edt_05 and edt_06 shown, edt_07 onward hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_6_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_6_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_6_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_6_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_6_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_6_6));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_6_resp));

                // Every option sets the visibility of edt_05 to edt_12, not only the fields it
                // changes, so the result does not depend on which option was chosen before.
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

                // Leaves rdg_02 with no checked button; its listener runs and matches no branch.
                rdg_02.clearCheck();

                // Makes the send handler read six terms, edt_01 to edt_06.
                valor_rdb = "6";

            }//SIETE
            else if(rdbtn_07.isChecked()){

                // Option 7: hints for seven terms, edt_05 to edt_07 shown, edt_08 onward hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_7_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_7_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_7_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_7_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_7_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_7_6));
                edt_07.setHint(getResources().getString(R.string.series_alfnum_7_7));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_7_resp));

                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);

                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);

                // edt_07 is the last visible term for this option; its label txt_07 follows it.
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

                // Clears the larger-option group so that a previously checked rdbtn_09 to rdbtn_12
                // does not stay checked beside rdbtn_07.
                rdg_02.clearCheck();

                // The send handler reads edt_01 to edt_07 for "7".
                valor_rdb = "7";

            }//OCHO
            else if(rdbtn_08.isChecked()){

                // Option 8, the largest in rdg_01: hints for eight terms, edt_05 to edt_08 shown,
                // edt_09 onward hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_8_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_8_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_8_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_8_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_8_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_8_6));
                edt_07.setHint(getResources().getString(R.string.series_alfnum_8_7));
                edt_08.setHint(getResources().getString(R.string.series_alfnum_8_8));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_8_resp));

                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);

                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);

                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);

                // edt_08 is visible only for options 8 to 12.
                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);

                edt_09.setVisibility(View.GONE);
                txt_09.setVisibility(View.GONE);

                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);

                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);

                edt_12.setVisibility(View.GONE);

                // Same clear of rdg_02 as the smaller options.
                rdg_02.clearCheck();

                // The send handler reads edt_01 to edt_08 for "8".
                valor_rdb = "8";

            }

        });



        // Mirror of the rdg_01 listener for options 9 to 12. Its clearCheck on rdg_01 fires
        // rdg_01's listener with none of rdbtn_04 to rdbtn_08 checked, so that listener changes
        // nothing.
        rdg_02.setOnCheckedChangeListener( (RadioGroup group, int checkedId) -> {

            //NUEVE
            if(rdbtn_09.isChecked()){

                // Option 9: hints for nine terms, edt_05 to edt_09 shown, edt_10 onward hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_9_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_9_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_9_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_9_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_9_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_9_6));
                edt_07.setHint(getResources().getString(R.string.series_alfnum_9_7));
                edt_08.setHint(getResources().getString(R.string.series_alfnum_9_8));
                // edt_09 first receives a hint from this option; smaller options leave it hidden.
                edt_09.setHint(getResources().getString(R.string.series_alfnum_9_9));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_9_resp));

                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);

                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);

                edt_07.setVisibility(View.VISIBLE);
                txt_07.setVisibility(View.VISIBLE);

                edt_08.setVisibility(View.VISIBLE);
                txt_08.setVisibility(View.VISIBLE);

                // edt_09 and its label are visible only from option 9 upward.
                edt_09.setVisibility(View.VISIBLE);
                txt_09.setVisibility(View.VISIBLE);

                edt_10.setVisibility(View.GONE);
                txt_10.setVisibility(View.GONE);

                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);

                // Still hidden for nine terms; only option 12 shows edt_12.
                edt_12.setVisibility(View.GONE);

                // Leaves rdg_01 with nothing checked, so rdbtn_04 to rdbtn_08 cannot stay selected
                // beside rdbtn_09.
                rdg_01.clearCheck();

                // The send handler reads edt_01 to edt_09 for "9".
                valor_rdb  ="9";

            }//DIEZ
            else if(rdbtn_10.isChecked()){

                // Option 10: hints for ten terms, edt_05 to edt_10 shown, edt_11 and edt_12
                // hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_10_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_10_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_10_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_10_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_10_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_10_6));
                edt_07.setHint(getResources().getString(R.string.series_alfnum_10_7));
                edt_08.setHint(getResources().getString(R.string.series_alfnum_10_8));
                edt_09.setHint(getResources().getString(R.string.series_alfnum_10_9));
                // edt_10 receives a hint only from options 10, 11 and 12.
                edt_10.setHint(getResources().getString(R.string.series_alfnum_10_10));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_10_resp));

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

                // edt_10 becomes visible here for the first time in the option range.
                edt_10.setVisibility(View.VISIBLE);
                txt_10.setVisibility(View.VISIBLE);

                // edt_11 and edt_12 stay hidden for ten terms.
                edt_11.setVisibility(View.GONE);
                txt_11.setVisibility(View.GONE);

                edt_12.setVisibility(View.GONE);

                // Same cross-group clear as option 9.
                rdg_01.clearCheck();

                // The send handler reads edt_01 to edt_10 for "10".
                valor_rdb = "10";

            }//ONCE
            else if(rdbtn_11.isChecked()){

                // Option 11: hints for eleven terms, edt_05 to edt_11 shown, only edt_12 hidden.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_11_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_11_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_11_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_11_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_11_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_11_6));
                edt_07.setHint(getResources().getString(R.string.series_alfnum_11_7));
                edt_08.setHint(getResources().getString(R.string.series_alfnum_11_8));
                edt_09.setHint(getResources().getString(R.string.series_alfnum_11_9));
                edt_10.setHint(getResources().getString(R.string.series_alfnum_11_10));
                // edt_11 receives a hint only from options 11 and 12.
                edt_11.setHint(getResources().getString(R.string.series_alfnum_11_11));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_11_resp));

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

                // txt_11 is the last label toggled here; options 11 and 12 show it.
                edt_11.setVisibility(View.VISIBLE);
                txt_11.setVisibility(View.VISIBLE);

                // The one field still hidden for eleven terms.
                edt_12.setVisibility(View.GONE);

                // Clears rdg_01 as the other options in this group do.
                rdg_01.clearCheck();

                // The send handler reads edt_01 to edt_11 for "11".
                valor_rdb = "11";

            }//DOCE
            else if(rdbtn_12.isChecked()){

                // Option 12, the largest: every term field from edt_01 to edt_12 gets a hint and
                // is shown.
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.series_alfnum_12_1));
                edt_02.setHint(getResources().getString(R.string.series_alfnum_12_2));
                edt_03.setHint(getResources().getString(R.string.series_alfnum_12_3));
                edt_04.setHint(getResources().getString(R.string.series_alfnum_12_4));
                edt_05.setHint(getResources().getString(R.string.series_alfnum_12_5));
                edt_06.setHint(getResources().getString(R.string.series_alfnum_12_6));
                edt_07.setHint(getResources().getString(R.string.series_alfnum_12_7));
                edt_08.setHint(getResources().getString(R.string.series_alfnum_12_8));
                edt_09.setHint(getResources().getString(R.string.series_alfnum_12_9));
                edt_10.setHint(getResources().getString(R.string.series_alfnum_12_10));
                edt_11.setHint(getResources().getString(R.string.series_alfnum_12_11));
                // edt_12 receives a hint only from this option.
                edt_12.setHint(getResources().getString(R.string.series_alfnum_12_12));
                edt_13.setHint(getResources().getString(R.string.series_alfnum_12_resp));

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

                // The only place edt_12 becomes visible.
                edt_12.setVisibility(View.VISIBLE);

                // Same cross-group clear as the other options in rdg_02.
                rdg_01.clearCheck();

                // The send handler reads all twelve term fields for "12".
                valor_rdb = "12";

            }

        });




        // Dispatches on valor_rdb to one of nine branches that differ only in how many terms they
        // read, check, disable and pass on. With no option chosen, the click falls through to the
        // toast at the end. A branch that finds an empty field shows a message and returns without
        // touching the network or the dialog.
        btn_env.setOnClickListener((View view) -> {


            // Option 4: reads edt_01 to edt_04 and the answer. A valor_rdb of "" fails this test
            // and every later one, and so reaches the final toast.
            if(!valor_rdb.isEmpty() && valor_rdb.equals("4")){

                // The text is read once into locals, so the values checked are the same values
                // sent, even if the fields change before the request is built.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String respuesta=edt_13.getText().toString();


                // Checks run in field order and stop at the first empty field. With edt_02 and
                // edt_04 both empty, only the message for term two appears. isEmpty treats a field
                // holding only spaces as filled.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    // Replaces the option's hint on the empty field with a generic one. The
                    // option's own hints come back only when an option is selected again.
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    // The answer is checked last, so its message appears only when every term for
                    // this option is filled.
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Without a Context the fragment is detached, and the click does nothing: no
                    // dialog and no request.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // The dialog object already exists, so both outcomes of the connectivity
                        // check can close it. Only a true result starts a request.
                        if(conexionWb){

                            // Disabled before the request starts, so a second tap cannot send the
                            // same data again while the request is pending.
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, "", "", "","","","","","",cargandoDatos);

                            // The request is asynchronous, and its response handler runs on this
                            // UI thread only after this click handler returns. These fields are
                            // therefore disabled before any response can re-enable them.
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_13.setEnabled(false);

                            // All nine option buttons are disabled, not only the chosen one, so
                            // valor_rdb cannot change while a request is pending.
                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);
                            rdbtn_07.setEnabled(false);
                            rdbtn_08.setEnabled(false);
                            rdbtn_09.setEnabled(false);
                            rdbtn_10.setEnabled(false);
                            rdbtn_11.setEnabled(false);
                            rdbtn_12.setEnabled(false);

                        }
                        else if(!conexionWb){
                            // With no connection the dialog is closed at once and
                            // ConexionComprobar makes its second check. Nothing is sent, and the
                            // inputs and button stay enabled.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("5")){


                // Option 5: same steps as option 4, with edt_05 added to the checks, the request
                // arguments and the fields disabled.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();

                String respuesta=edt_13.getText().toString();


                // Order of checks: terms one to five, then the answer; only the first empty one is
                // reported.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // From here on, the flow is the same as option 4: dialog, connectivity check,
                    // request, disable.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // The request passes five terms and seven "" placeholders so the call
                        // matches the twelve-term signature.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, "", "","","","","","",cargandoDatos);

                            // edt_05 is disabled too, since option 5 sends it.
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

                        }
                        else if(!conexionWb){
                            // Closes the dialog when offline, the same as option 4; no inputs have
                            // been disabled yet at this point.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("6")){

                // Option 6: reads edt_01 to edt_06; any text in the hidden edt_07 to edt_12 is
                // ignored.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String respuesta=edt_13.getText().toString();


                // Six terms are checked in order before the answer.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Same null-Context guard as the smaller options.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // Passes six terms followed by six "" placeholders.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,"","","","","","",cargandoDatos);

                            // edt_01 to edt_06 and the answer are locked until the response or a
                            // reset.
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

                        }
                        else if(!conexionWb){
                            // Offline path: dialog closed, nothing sent, inputs untouched.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("7")){



                // Option 7: reads edt_01 to edt_07 and the answer.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String termino7=edt_07.getText().toString();

                String respuesta=edt_13.getText().toString();


                // Seven term checks precede the answer check.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(termino7.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Same guard against a detached fragment.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // Passes seven terms and five "" placeholders.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,termino7,"","","","","",cargandoDatos);

                            // Locks the seven term fields and the answer while the request runs.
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

                        }
                        else if(!conexionWb){
                            // Offline path, as in the other options.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("8")){


                // Option 8: reads edt_01 to edt_08 and the answer.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String termino7=edt_07.getText().toString();
                String termino8=edt_08.getText().toString();

                String respuesta=edt_13.getText().toString();


                // Eight term checks precede the answer check; each one that fails puts a generic
                // hint on its own field.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(termino7.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }
                else if(termino8.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // The same guard and flow as the smaller options.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // Passes eight terms and four "" placeholders.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,termino7,termino8,"","","","",cargandoDatos);

                            // Locks edt_01 to edt_08 and the answer.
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

                        }
                        else if(!conexionWb){
                            // Offline path: the dialog is closed, and the second check result is
                            // stored but not used here.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }


            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("9")){

                // Option 9: reads edt_01 to edt_09 and the answer.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String termino7=edt_07.getText().toString();
                String termino8=edt_08.getText().toString();

                String termino9=edt_09.getText().toString();


                String respuesta=edt_13.getText().toString();


                // Nine term checks, then the answer.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(termino7.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }
                else if(termino8.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }
                else if(termino9.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Same guard and flow as before.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // Passes nine terms and three "" placeholders.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,termino7,termino8,termino9,"","","",cargandoDatos);

                            // Locks edt_01 to edt_09 and the answer.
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

                        }
                        else if(!conexionWb){
                            // Offline path, unchanged from the other options.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }


            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("10")){



                // Option 10: reads edt_01 to edt_10 and the answer.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String termino7=edt_07.getText().toString();
                String termino8=edt_08.getText().toString();

                String termino9=edt_09.getText().toString();

                String termino10=edt_10.getText().toString();


                String respuesta=edt_13.getText().toString();


                // Ten term checks, then the answer.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(termino7.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }
                else if(termino8.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }
                else if(termino9.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }
                else if(termino10.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Same guard and flow as before.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // Passes ten terms and two "" placeholders.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,termino7,termino8,termino9,termino10,"","",cargandoDatos);

                            // Locks edt_01 to edt_10 and the answer.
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

                        }
                        else if(!conexionWb){
                            // Offline path.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("11")){



                // Option 11: reads edt_01 to edt_11 and the answer.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String termino7=edt_07.getText().toString();
                String termino8=edt_08.getText().toString();

                String termino9=edt_09.getText().toString();

                String termino10=edt_10.getText().toString();

                String termino11=edt_11.getText().toString();


                String respuesta=edt_13.getText().toString();


                // Eleven term checks, then the answer.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(termino7.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }
                else if(termino8.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }
                else if(termino9.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }
                else if(termino10.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                }
                else if(termino11.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_once));
                    edt_11.setHint(getResources().getString(R.string.termino_once));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Same guard and flow as before.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // Passes eleven terms and one "" placeholder.
                        if(conexionWb){

                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));

                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,termino7,termino8,termino9,termino10,termino11,"",cargandoDatos);

                            // Locks edt_01 to edt_11 and the answer.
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

                        }
                        else if(!conexionWb){
                            // Offline path.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else if(!valor_rdb.isEmpty() && valor_rdb.equals("12")){

                // Option 12: reads every term field, edt_01 to edt_12, and the answer.
                String termino1=edt_01.getText().toString();
                String termino2=edt_02.getText().toString();
                String termino3=edt_03.getText().toString();
                String termino4=edt_04.getText().toString();

                String termino5=edt_05.getText().toString();
                String termino6=edt_06.getText().toString();

                String termino7=edt_07.getText().toString();
                String termino8=edt_08.getText().toString();

                String termino9=edt_09.getText().toString();

                String termino10=edt_10.getText().toString();

                String termino11=edt_11.getText().toString();

                String termino12=edt_12.getText().toString();


                String respuesta=edt_13.getText().toString();


                // Twelve term checks, then the answer; this is the only branch that checks edt_12.
                if(termino1.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                }
                else if(termino2.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                }
                else if(termino3.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                }
                else if(termino4.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cuatro));
                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                }
                else if(termino5.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_cinco));
                    edt_05.setHint(getResources().getString(R.string.termino_cinco));
                }
                else if(termino6.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_seis));
                    edt_06.setHint(getResources().getString(R.string.termino_seis));
                }
                else if(termino7.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_siete));
                    edt_07.setHint(getResources().getString(R.string.termino_siete));
                }
                else if(termino8.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_ocho));
                    edt_08.setHint(getResources().getString(R.string.termino_ocho));
                }
                else if(termino9.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_nueve));
                    edt_09.setHint(getResources().getString(R.string.termino_nueve));
                }
                else if(termino10.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_diez));
                    edt_10.setHint(getResources().getString(R.string.termino_diez));
                }
                else if(termino11.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_once));
                    edt_11.setHint(getResources().getString(R.string.termino_once));
                }
                else if(termino12.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.falta_termino_doce));
                    edt_12.setHint(getResources().getString(R.string.termino_doce));
                }
                else if(respuesta.isEmpty()){
                    txt_msj.setVisibility(View.VISIBLE);
                    txt_msj.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_13.setHint(getResources().getString(R.string.respuesta));
                }
                else {


                    // Same guard and flow as before.
                    if(getContext() != null){

                        //Llamada AlertDialog personalizado de Cargando
                        AlertDialog cargandoDatos = CargandoDatos.cargandoDatos(getContext());

                        //Mensaje de Conecion
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        // All twelve term arguments carry real values for this option; there are
                        // no "" placeholders.
                        if(conexionWb){


                            // Locks the button first, as the smaller options do.
                            btn_env.setEnabled(false);
                            btn_env.setText(getResources().getString(R.string.procesando_informacion));


                            //DATOS DE COMPROBACION
                            comprobar_estado_datos(valor_rdb, respuesta, termino1, termino2, termino3, termino4, termino5, termino6,termino7,termino8,termino9,termino10,termino11,termino12,cargandoDatos);

                            // Locks every input, including edt_12, which only this option sends.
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

                        }
                        else if(!conexionWb){
                            // Offline path.
                            cargandoDatos.dismiss();
                            //Conexion = false
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }


                    }

                }

            }
            else{
                // Reached only while valor_rdb is "", that is, before any option has been checked.
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_03), Toast.LENGTH_SHORT).show();
            }


        });

        // Puts the screen back into an editable state after an accepted send. It does not clear
        // the text, the radio selection or valor_rdb. The same option stays active, and the next
        // send reads whatever the fields still hold.
        imgbtn_01.setOnClickListener((View view)->{


            imgbtn_01.setVisibility(View.GONE);
            // Restores the normal background, in case the previous response had turned it red.
            btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));

            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);

            // Re-enables every field and option button, including ones the last option never
            // disabled; enabling an already enabled view has no further effect.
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


            // Reports three "0" strings to the host, the same values sent on rejection. mListener
            // is non-null here because onAttach succeeded and the view exists only while the
            // fragment is attached.
            mListener.pulsarButtonEsta("0","0","0");


        });



        // The listeners keep references to the fields, not to this local, so nothing else needs
        // vista after it is returned.
        return vista;
    }



    /**
     * Builds the identifier and the data string for a request and picks the endpoint by str_07.
     * Level "4" goes to comprobar_estado; levels "2" and "3" go to comprobar_estado_dj; any other
     * level sends nothing. opcion must be "4" to "12", and only the first opcion term arguments
     * are read. Inside each inner switch all cases share one block scope, which is why the locals
     * carry a numeric suffix per case.
     */
    public void comprobar_estado_datos(String opcion, String respuesta, String termino1, String termino2, String termino3, String termino4, String termino5, String termino6, String termino7, String termino8,  String termino9, String termino10, String termino11, String termino12, AlertDialog cargandoDatos){

        // str_07 is compared as text. A null str_07 makes this switch throw NullPointerException.
        switch (this.str_07){

            // Level "4": the identifier has four fields, taking str_04, str_05 and str_01 from the
            // arguments.
            case "4":

                switch (opcion){

                    case "4":
                        // With str_04 "A", str_05 "B" and str_01 "C" this gives
                        // "2_m@m_A_m@m_B_m@m_C". A null field becomes the text "null".
                        String str_cmprbr="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        // opcion first, then the answer, then the terms. Option 4 with answer "9"
                        // and terms "1", "3", "5", "7" gives "4_m@m_9_m@m_1_m@m_3_m@m_5_m@m_7":
                        // six fields and five separators.
                        String str_dts=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4;

                        // Chained assignment: str_08 and the local get the same value. There is no
                        // separator, so "X", "Y", "Z" become "XYZ".
                        String recomendacion = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            // respuesta is passed as the fourth argument; on acceptance the
                            // handler hands it to the host.
                            comprobar_estado(recomendacion, str_cmprbr, str_dts, respuesta, cargandoDatos);

                        break;
                    // Each further case repeats the same three strings with one more term. The
                    // suffixed names exist only because every case shares the inner switch's
                    // scope.
                    case "5":
                        String str_cmprbr5="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        // Option 5 yields seven fields: opcion, answer and five terms.
                        String str_dts5=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5;

                        String recomendacion5 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion5, str_cmprbr5, str_dts5, respuesta, cargandoDatos);

                        break;
                    case "6":
                        String str_cmprbr6="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        String str_dts6=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6;

                        String recomendacion6 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion6, str_cmprbr6, str_dts6, respuesta, cargandoDatos);

                        break;
                    case "7":
                        String str_cmprbr7="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        // Option 7 yields nine fields and eight separators.
                        String str_dts7=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7;

                        String recomendacion7 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion7, str_cmprbr7, str_dts7, respuesta, cargandoDatos);

                        break;
                    case "8":
                        String str_cmprbr8="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        String str_dts8=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8;

                        String recomendacion8 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion8, str_cmprbr8, str_dts8, respuesta, cargandoDatos);

                        break;
                    case "9":
                        String str_cmprbr9="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        String str_dts9=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9;

                        String recomendacion9 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion9, str_cmprbr9, str_dts9, respuesta, cargandoDatos);

                        break;
                    case "10":
                        String str_cmprbr10="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        String str_dts10=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10;

                        String recomendacion10 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion10, str_cmprbr10, str_dts10, respuesta, cargandoDatos);

                        break;
                    case "11":
                        String str_cmprbr11="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        String str_dts11=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10+"_m@m_"+termino11;

                        String recomendacion11 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion11, str_cmprbr11, str_dts11, respuesta, cargandoDatos);

                        break;
                    case "12":
                        String str_cmprbr12="2_m@m_"+this.str_04+"_m@m_"+this.str_05+"_m@m_"+this.str_01;
                        // Option 12 yields fourteen fields: opcion, the answer and twelve terms,
                        // joined by thirteen separators.
                        String str_dts12=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10+"_m@m_"+termino11+"_m@m_"+termino12;

                        String recomendacion12 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado(recomendacion12, str_cmprbr12, str_dts12, respuesta, cargandoDatos);

                        break;
                }

                break;
            // Level "2": a three-field identifier made from str_06 and str_07, sent to the other
            // endpoint.
            case "2":

                switch (opcion){

                    case "4":
                        // Inside this case str_07 is "2", so with str_06 "D" the identifier is
                        // "2_m@m_D_m@m_2".
                        String str_cmprbr="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        // The data string is built exactly as for level "4"; only the identifier
                        // and the endpoint differ.
                        String str_dts=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4;

                        String recomendacion = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            // Goes to comprobar_estado_dj, whose response handling matches
                            // comprobar_estado.
                            comprobar_estado_dj(recomendacion, str_cmprbr, str_dts, respuesta, cargandoDatos);

                        break;
                    case "5":
                        String str_cmprbr5="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts5=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5;

                        String recomendacion5 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion5, str_cmprbr5, str_dts5, respuesta, cargandoDatos);

                        break;
                    case "6":
                        String str_cmprbr6="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts6=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6;

                        String recomendacion6 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion6, str_cmprbr6, str_dts6, respuesta, cargandoDatos);

                        break;
                    case "7":
                        String str_cmprbr7="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts7=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7;

                        String recomendacion7 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion7, str_cmprbr7, str_dts7, respuesta, cargandoDatos);

                        break;
                    case "8":
                        String str_cmprbr8="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts8=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8;

                        String recomendacion8 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion8, str_cmprbr8, str_dts8, respuesta, cargandoDatos);

                        break;
                    case "9":
                        String str_cmprbr9="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts9=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9;

                        String recomendacion9 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion9, str_cmprbr9, str_dts9, respuesta, cargandoDatos);

                        break;
                    case "10":
                        String str_cmprbr10="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts10=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10;

                        String recomendacion10 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion10, str_cmprbr10, str_dts10, respuesta, cargandoDatos);

                        break;
                    case "11":
                        String str_cmprbr11="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts11=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10+"_m@m_"+termino11;

                        String recomendacion11 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion11, str_cmprbr11, str_dts11, respuesta, cargandoDatos);

                        break;
                    case "12":
                        String str_cmprbr12="2_m@m_"+this.str_06+"_m@m_"+this.str_07;
                        String str_dts12=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10+"_m@m_"+termino11+"_m@m_"+termino12;

                        String recomendacion12 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion12, str_cmprbr12, str_dts12, respuesta, cargandoDatos);

                        break;
                }

                break;
            // Level "3": like level "2", but the identifier uses str_05 in place of str_06.
            case "3":

                switch (opcion){

                    case "4":
                        // Inside this case str_07 is "3", so with str_05 "B" the identifier is
                        // "2_m@m_B_m@m_3".
                        String str_cmprbr="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4;

                        String recomendacion = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            // Also uses comprobar_estado_dj, like level "2".
                            comprobar_estado_dj(recomendacion, str_cmprbr, str_dts, respuesta, cargandoDatos);

                        break;
                    case "5":
                        String str_cmprbr5="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts5=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5;

                        String recomendacion5 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion5, str_cmprbr5, str_dts5, respuesta, cargandoDatos);

                        break;
                    case "6":
                        String str_cmprbr6="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts6=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6;

                        String recomendacion6 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion6, str_cmprbr6, str_dts6, respuesta, cargandoDatos);

                        break;
                    case "7":
                        String str_cmprbr7="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts7=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7;

                        String recomendacion7 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion7, str_cmprbr7, str_dts7, respuesta, cargandoDatos);

                        break;
                    case "8":
                        String str_cmprbr8="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts8=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8;

                        String recomendacion8 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion8, str_cmprbr8, str_dts8, respuesta, cargandoDatos);

                        break;
                    case "9":
                        String str_cmprbr9="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts9=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9;

                        String recomendacion9 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion9, str_cmprbr9, str_dts9, respuesta, cargandoDatos);

                        break;
                    case "10":
                        String str_cmprbr10="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts10=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10;

                        String recomendacion10 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion10, str_cmprbr10, str_dts10, respuesta, cargandoDatos);

                        break;
                    case "11":
                        String str_cmprbr11="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts11=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10+"_m@m_"+termino11;

                        String recomendacion11 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion11, str_cmprbr11, str_dts11, respuesta, cargandoDatos);

                        break;
                    case "12":
                        String str_cmprbr12="2_m@m_"+this.str_05+"_m@m_"+this.str_07;
                        String str_dts12=opcion+"_m@m_"+respuesta+"_m@m_"+termino1+"_m@m_"+termino2+"_m@m_"+termino3+"_m@m_"+termino4+"_m@m_"+termino5+"_m@m_"+termino6+"_m@m_"+termino7+"_m@m_"+termino8+"_m@m_"+termino9+"_m@m_"+termino10+"_m@m_"+termino11+"_m@m_"+termino12;

                        String recomendacion12 = this.str_08 = this.str_01+""+this.str_02+""+this.str_03;

                            comprobar_estado_dj(recomendacion12, str_cmprbr12, str_dts12, respuesta, cargandoDatos);

                        break;
                }

                break;

            // Any other level builds nothing and sends nothing.
            default:
                break;

        }

    }





    /**
     * Sends one GET request and turns the reply into screen state. A status 200 with body "0"
     * marks acceptance; any other 200 body marks the series as rejected; a failure restores the
     * send button. The dialog is dismissed on a 200 response and on failure.
     */
    public void comprobar_estado(String recomendacion, String cmprbr, String dts, String recomendacion_1, AlertDialog cargandoDatos) {

        // The endpoint address comes from Web_pagina. comprobar_estado_dj differs only in using
        // pgn_compprobar_pregunt_dj().
        String url = Web_pagina.pgn_compprobar_pregunt();

        // A new client is created on each call, so separate sends share no connection state.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The query names do not match the argument names: the "cmprbr" parameter carries
        // recomendacion, and "nmrd" carries the cmprbr argument.
        params.put("cmprbr", recomendacion);//Ejercicio
        params.put("nmrd", cmprbr);//Integrar
        params.put("dts", dts);//Datos

        // For a GET, RequestParams are URL-encoded into the query string, so "_m@m_" and any text
        // typed in the fields reach the server escaped.
        client.get(url,params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // getResources() throws IllegalStateException once the fragment is detached, and
                // mListener is null then. Returning here avoids both.
                if (!isAdded()) return;

                // The body is read only for status 200; the handler sends error statuses to
                // onFailure.
                if (statusCode == 200) {

                    // Exact text comparison: only the body "0" counts as acceptance. Anything
                    // else, including "0" with trailing whitespace, takes this branch.
                    if(!responseBody.equals("0")){

                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        // The red background marks the rejection until reset or the next
                        // acceptance changes it.
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));//Ejercicio ya enviado

                        // Swaps the two status images so only the rejection one is visible.
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        // Re-enables the button, every field and every option, so the user can
                        // edit and send again without the reset button.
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


                        // Tells the host there is no accepted result, using the same "0" triple as
                        // the reset button.
                        mListener.pulsarButtonEsta("0","0","0");

                    }
                    else{

                        // Acceptance branch. The send button keeps the disabled state set at
                        // submit; only the reset button enables it again.
                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);//Ejercicio guardado correctamente
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // The host receives the joined data string, the typed answer and "1".
                        mListener.pulsarButtonEsta(dts, recomendacion_1, "1");

                        // The reset button is the only way back to an editable screen after
                        // acceptance.
                        imgbtn_01.setVisibility(View.VISIBLE);

                    }

                    // Runs after either branch, so the dialog closes for every 200 response.
                    cargandoDatos.dismiss();

                }

            }//Terminar sobreescritura "onSuccess"

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Same detach guard as onSuccess, for the same reasons.
                if (!isAdded()) return;

                // On a network error or non-2xx status, closes the dialog, restores the button
                // text and enables the button, then shows a retry toast.
                cargandoDatos.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

    }//Terminar metodo "comprobar_estado"




    /**
     * Same request and response handling as comprobar_estado, sent to a different endpoint;
     * comprobar_estado_datos uses it for levels "2" and "3".
     */
    public void comprobar_estado_dj(String recomendacion, String cmprbr, String dts, String recomendacion_1, AlertDialog cargandoDatos) {

        // The only line that differs from comprobar_estado.
        String url = Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Same parameter mapping as comprobar_estado: recomendacion goes under "cmprbr", and the
        // identifier goes under "nmrd".
        params.put("cmprbr", recomendacion);//Ejercicio
        params.put("nmrd", cmprbr);//Integrar
        params.put("dts", dts);//Datos

        client.get(url,params,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                // getResources() would throw after detach, and mListener would be null.
                if (!isAdded()) return;

                if (statusCode == 200) {

                    // Only the exact body "0" is acceptance; every other 200 body is handled as
                    // rejection.
                    if(!responseBody.equals("0")){

                        txt_msj.setVisibility(View.VISIBLE);
                        txt_msj.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_env.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));//Ejercicio ya enviado

                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        // Restores full editing, as in comprobar_estado.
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


                        // Reports the "0" triple to the host.
                        mListener.pulsarButtonEsta("0","0","0");

                    }
                    else{

                        txt_msj.setVisibility(View.GONE);
                        btn_env.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);//Ejercicio guardado correctamente
                        btn_env.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // Reports the data string, the answer and "1" to the host.
                        mListener.pulsarButtonEsta(dts, recomendacion_1, "1");

                        // Offers the reset button as the way back to editing.
                        imgbtn_01.setVisibility(View.VISIBLE);

                    }

                    // Closes the dialog after either branch.
                    cargandoDatos.dismiss();

                }

            }//Terminar sobreescritura "onSuccess"

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                if (!isAdded()) return;

                // Failure path, identical to comprobar_estado's.
                cargandoDatos.dismiss();
                btn_env.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_env.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

    }//Terminar metodo "comprobar_estado_dj"






    /**
     * Forwards a Uri to the host, and does nothing while no listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Runs before onCreateView. A host that does not implement the listener makes the fragment
     * fail here, before any view is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // The message includes the context's toString(), which names the host that lacks the
            // interface.
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clears the listener so the fragment holds no reference to the host after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called only from onButtonPressed in this class.
         */
        void onFragmentInteraction(Uri uri);

        /**
         * This class calls it with ("0","0","0") on reset and on rejection, and with the data
         * string, the answer and "1" on acceptance.
         */
        void pulsarButtonEsta(String recomendacion, String cmprbr, String estado);//Estado del ejercicio, al ser pulsado
    }

}
