/*
 * Lets the user pick a count of four, five or six words, type that many words and submit them to a
 * server check. The radio group fixes the count in valor_rdb and shapes the form. The submit
 * button checks the fields in order, tests connectivity, locks the form and passes the words to
 * comprobar_estado_datos. That method packs the fragment arguments and the words into
 * separator-joined strings and, by str_07, sends them through comprobar_estado or
 * comprobar_estado_dj, which differ only in URL. A response body of "0" marks the exercise
 * accepted and is reported to the host through pulsarButtonEsta; any other body shows an error and
 * reports zeros.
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
 * Built with an empty constructor and configured only through its arguments Bundle, which is read
 * in onCreateView.
 */
public class fragment_ac_ordpal_estord extends Fragment {

    /**
     * Filled from the arguments Bundle in onCreateView and left null when there are no arguments.
     * str_01 to str_03 are joined into the check key, while str_04 to str_07 feed the user string
     * and the branch choice in comprobar_estado_datos.
     */
    String str_01;
    String str_02;
    String str_03;
    String str_04;
    String str_05;
    String str_06;
    String str_07;

    Button btn_01;
    ImageButton imgbtn_01;

    EditText edt_01;
    TextView txt_reps;

    TextView txt_05;
    TextView txt_06;

    EditText edt_02;
    EditText edt_03;
    EditText edt_04;
    EditText edt_05;
    EditText edt_06;
    ImageView img_01;
    ImageView img_02;

    RadioGroup rdg_01;
    RadioButton rdbtn_04;
    RadioButton rdbtn_05;
    RadioButton rdbtn_06;

    RelativeLayout rltlyt_01;

    /**
     * Holds "4", "5" or "6" once a radio button is checked. While it is still empty, the submit
     * button only shows a toast.
     */
    String valor_rdb = "";

    /**
     * Check key sent as the cmprbr parameter and rebuilt on every submit as str_01 + str_02 +
     * str_03.
     */
    String str_08;

    /**
     * Result of the latest connectivity test. revisarconexion keeps what
     * ConexionComprobar.conexionComprobarSegundaVez returns when that test fails.
     */
    boolean conexionWb;
    boolean revisarconexion;

    /**
     * Host activity, set in onAttach and cleared in onDetach. The response handlers return early
     * once the fragment is no longer added.
     */
    private OnFragmentInteractionListener mListener;

    public fragment_ac_ordpal_estord() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment framework adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_ac_ordpal_estord, container, false);

        btn_01 = view.findViewById(R.id.ac_ordpal_estord_00_btn_01_23);

        edt_01 = view.findViewById(R.id.ac_ordpal_estord_00_edttxt_01_09);
        edt_02 = view.findViewById(R.id.ac_ordpal_estord_00_edttxt_02_11);
        edt_03 = view.findViewById(R.id.ac_ordpal_estord_00_edttxt_03_13);
        edt_04 = view.findViewById(R.id.ac_ordpal_estord_00_edttxt_04_15);

        edt_05 = view.findViewById(R.id.ac_ordpal_estord_00_edttxt_05_17);
        edt_06 = view.findViewById(R.id.ac_ordpal_estord_00_edttxt_06_19);

        img_01 = view.findViewById(R.id.ac_ordpal_estord_00_img_01_22);
        img_02 = view.findViewById(R.id.ac_ordpal_estord_00_img_02_24);

        imgbtn_01 = view.findViewById(R.id.ac_ordpal_estord_00_imgbtn_01_25);

        // The three buttons are kept as fields because the change listener tests isChecked on each
        // one rather than using the id it receives.
        rdg_01 = view.findViewById(R.id.ac_ordpal_estord_00_rdg_01_02);
        rdbtn_04 = view.findViewById(R.id.ac_ordpal_estord_00_rdbtn_01_03);
        rdbtn_05 = view.findViewById(R.id.ac_ordpal_estord_00_rdbtn_02_04);
        rdbtn_06 = view.findViewById(R.id.ac_ordpal_estord_00_rdbtn_03_05);

        // Container of the word form, hidden until a count is chosen.
        rltlyt_01 = view.findViewById(R.id.ac_ordpal_estord_00_rltlyt_02_06);

        // Labels of the fifth and sixth fields, shown and hidden together with those fields.
        txt_05 = view.findViewById(R.id.ac_ordpal_estord_00_txt_06_15);
        txt_06 = view.findViewById(R.id.ac_ordpal_estord_00_txt_07_17);

        txt_reps = view.findViewById(R.id.ac_ordpal_estord_00_txt_08_20);

        // A key missing from the Bundle leaves its field null, and Java string concatenation then
        // writes it as "null" inside the request strings.
        Bundle bundle_frg = getArguments();

        if (bundle_frg != null){
            str_01 = bundle_frg.getString("str_mat");
            str_02 = bundle_frg.getString("str_tem");
            str_03 = bundle_frg.getString("str_subtem");
            str_04 = bundle_frg.getString("str_alum");
            str_05 = bundle_frg.getString("str_doc"); //docente
            str_06 = bundle_frg.getString("str_jef"); //jefe area
            str_07 = bundle_frg.getString("str_niv");
        }

        // Runs on every check change. Each branch shows the form, sets hints for the chosen count,
        // shows or removes the fifth and sixth fields with their labels, and records the count.
        // Hidden fields keep any text typed earlier, but submit reads only as many fields as the
        // count says.
        rdg_01.setOnCheckedChangeListener((radioGroup, id) -> {

            if (rdbtn_04.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.ordpal_palabra_1_1));
                edt_02.setHint(getResources().getString(R.string.ordpal_palabra_1_2));
                edt_03.setHint(getResources().getString(R.string.ordpal_palabra_1_3));
                edt_04.setHint(getResources().getString(R.string.ordpal_palabra_1_4));

                // With four words both extra fields and their labels use GONE, so they also give
                // up their space in the layout.
                edt_05.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);

                edt_06.setVisibility(View.GONE);
                txt_06.setVisibility(View.GONE);

                valor_rdb = "4";

            } else if (rdbtn_05.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.ordpal_palabra_2_1));
                edt_02.setHint(getResources().getString(R.string.ordpal_palabra_2_2));
                edt_03.setHint(getResources().getString(R.string.ordpal_palabra_2_3));
                edt_04.setHint(getResources().getString(R.string.ordpal_palabra_2_4));
                edt_05.setHint(getResources().getString(R.string.ordpal_palabra_2_5));

                // With five words the fifth field is shown and the sixth stays removed.
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);

                edt_06.setVisibility(View.GONE);
                txt_06.setVisibility(View.GONE);

                valor_rdb = "5";

            } else if (rdbtn_06.isChecked()){
                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.ordpal_palabra_3_1));
                edt_02.setHint(getResources().getString(R.string.ordpal_palabra_3_2));
                edt_03.setHint(getResources().getString(R.string.ordpal_palabra_3_3));
                edt_04.setHint(getResources().getString(R.string.ordpal_palabra_3_4));
                edt_05.setHint(getResources().getString(R.string.ordpal_palabra_3_5));
                edt_06.setHint(getResources().getString(R.string.ordpal_palabra_3_6));

                // With six words every field is shown.
                edt_05.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);

                edt_06.setVisibility(View.VISIBLE);
                txt_06.setVisibility(View.VISIBLE);

                valor_rdb = "6";

            }
        });

        // The three count branches repeat one pattern: read the fields, join them, report the
        // first empty one, or else open the loading dialog, test the connection and send.
        btn_01.setOnClickListener(v -> {

            if (!valor_rdb.isEmpty() && valor_rdb.equals("4")){

                // The fields are joined with the operaciones_resta string between each pair. For
                // words a, b, c and d, with that string written as S, the result is aSbScSd, which
                // is later sent as ejr and inside dts.
                String str_oprcn = getString(R.string.operaciones_resta);

                String string_0 = edt_01.getText().toString();
                String string_1 = edt_02.getText().toString();
                String string_2 = edt_03.getText().toString();
                String string_3 = edt_04.getText().toString();

                String string_inicio = string_0 + str_oprcn + string_1 + str_oprcn + string_2 + str_oprcn + string_3;

                // Only the first empty field in order is reported, and the message replaces any
                // earlier one. That field's hint is swapped for the single-word hint. Filling
                // field one and leaving two and three empty reports field two only.
                if (string_0.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));

                } else if (string_1.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));

                } else if (string_2.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));

                } else if (string_3.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));

                } else {
                    // Without a context no dialog can be shown, so the click does nothing further.
                    if (getContext() != null) {
                        // The loading dialog is passed to the request, whose handlers dismiss it.
                        // When there is no connection it is dismissed right here instead.
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());

                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){
                            // The button and inputs are locked so the same words cannot be sent
                            // twice. AsyncHttpClient delivers its callbacks later through the
                            // calling thread's looper, so locking after the call still happens
                            // before any handler can unlock.
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            // The unused fifth and sixth words go as empty strings.
                            // comprobar_estado_datos appends only as many words as rdb names.
                            comprobar_estado_datos(valor_rdb, string_inicio, string_0, string_1, string_2, string_3, "", "", alertDialog);

                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);

                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);

                        } else {
                            // Without a connection the dialog closes and ConexionComprobar is
                            // consulted again. The form was never locked, so the user can submit
                            // again.
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }

                }

            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("5")){

                // Same flow as the four-word branch with a fifth field added.
                String str_oprcn = getString(R.string.operaciones_resta);

                String string_0 = edt_01.getText().toString();
                String string_1 = edt_02.getText().toString();
                String string_2 = edt_03.getText().toString();
                String string_3 = edt_04.getText().toString();
                String string_4 = edt_05.getText().toString();

                // Five words give four separator strings between them, for example aSbScSdSe.
                String string_inicio = string_0 + str_oprcn +  string_1 + str_oprcn + string_2 + str_oprcn + string_3 + str_oprcn + string_4;

                if (string_0.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));

                } else if (string_1.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));

                } else if (string_2.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));

                } else if (string_3.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));

                } else if (string_4.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cinco));
                    // The fifth field is checked only after fields one to four pass.
                    edt_05.setHint(getResources().getString(R.string.palabra_cinco));

                } else {
                    if (getContext() != null) {
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());

                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            // Only the sixth word is sent empty here.
                            comprobar_estado_datos(valor_rdb, string_inicio, string_0, string_1, string_2, string_3, string_4, "", alertDialog);

                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);

                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);

                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }

                }

            } else if (!valor_rdb.isEmpty() && valor_rdb.equals("6")){

                String str_oprcn = getString(R.string.operaciones_resta);

                String string_0 = edt_01.getText().toString();
                String string_1 = edt_02.getText().toString();
                String string_2 = edt_03.getText().toString();
                String string_3 = edt_04.getText().toString();
                String string_4 = edt_05.getText().toString();
                String string_5 = edt_06.getText().toString();

                // Six words give five separators, for example aSbScSdSeSf.
                String string_inicio = string_0 + str_oprcn +  string_1 + str_oprcn + string_2 + str_oprcn + string_3 + str_oprcn + string_4 + str_oprcn + string_5;

                if (string_0.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                    edt_01.setHint(getResources().getString(R.string.palabra_uno));

                } else if (string_1.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));

                } else if (string_2.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_tres));
                    edt_03.setHint(getResources().getString(R.string.palabra_tres));

                } else if (string_3.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cuatro));
                    edt_04.setHint(getResources().getString(R.string.palabra_cuatro));

                } else if (string_4.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_cinco));
                    edt_05.setHint(getResources().getString(R.string.palabra_cinco));

                } else if (string_5.isEmpty()){
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_palabra_seis));
                    edt_06.setHint(getResources().getString(R.string.palabra_seis));


                } else {
                    if (getContext() != null) {
                        AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());

                        conexionWb = Conexion.conexionWebWifiMobile(getContext());

                        if (conexionWb){

                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            // All six words are sent.
                            comprobar_estado_datos(valor_rdb, string_inicio, string_0, string_1, string_2, string_3, string_4, string_5, alertDialog);

                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            edt_05.setEnabled(false);
                            edt_06.setEnabled(false);

                            rdbtn_04.setEnabled(false);
                            rdbtn_05.setEnabled(false);
                            rdbtn_06.setEnabled(false);


                        } else {
                            alertDialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());

                        }
                    }

                }

            } else {
                // Reached only while no radio button has been checked, since valor_rdb otherwise
                // holds one of the three handled values.
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_02), Toast.LENGTH_SHORT).show();

            }
        });

        // Shown only after an accepted answer. It undoes the accepted state, unlocking every field
        // and radio button, hidden ones included, and leaves the typed text in place.
        imgbtn_01.setOnClickListener(view1 -> {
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

            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);

            // Sends the same zeros as a rejected response, so the host treats the exercise as not
            // accepted.
            mListener.pulsarButtonEsta("0", "0", "0");

        });

        return view;
    }

    /**
     * Builds the request and routes it. In every branch cmprbr is str_01+str_02+str_03, and dts is
     * rdb, ejr and the rdb-many words joined by "_m@m_". Only the user string and the endpoint
     * depend on str_07. For rdb "4", ejr "aSbScSd" and words a to d, dts is
     * "4_m@m_aSbScSd_m@m_a_m@m_b_m@m_c_m@m_d". A str_07 or rdb value with no matching case sends
     * no request.
     */
    public void comprobar_estado_datos(String rdb, String ejr, String palabra_1, String palabra_2, String palabra_3, String palabra_4, String palabra_5, String palabra_6, AlertDialog alertDialog) {
        switch (str_07) {
            case "2":
                switch (rdb) {
                    case "4":

                        str_08 = str_01 + str_02 + str_03;

                        // For str_07 "2" the user string is "2", str_06 and str_07 joined by the
                        // separator, and the request goes to the _dj endpoint.
                        String usrs_i = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String quests_i = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4;

                        comprobar_estado_dj(str_08, usrs_i, quests_i, ejr, alertDialog);

                        break;

                    case "5":

                        str_08 = str_01 + str_02 + str_03;

                        String usrs_ii = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String quests_ii = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4 + "_m@m_" + palabra_5;

                        comprobar_estado_dj(str_08, usrs_ii, quests_ii, ejr, alertDialog);

                        break;

                    case "6":

                        str_08 = str_01 + str_02 + str_03;

                        String usrs_iii = "2_m@m_" + str_06 + "_m@m_" + str_07;
                        String quests_iii = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4 + "_m@m_" + palabra_5 + "_m@m_" + palabra_6;

                        comprobar_estado_dj(str_08, usrs_iii, quests_iii, ejr, alertDialog);

                        break;
                }
                // This break leaves the outer switch. Without it, case "2" would fall through into
                // case "3" and send a second request.
                break;
            case "3":
                switch (rdb) {
                    case "4":

                        str_08 = str_01 + str_02 + str_03;

                        // For str_07 "3" the user string has the same shape with str_05 in place
                        // of str_06, still sent to the _dj endpoint.
                        String usrs_i = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String quests_i = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4;

                        comprobar_estado_dj(str_08, usrs_i, quests_i, ejr, alertDialog);

                        break;

                    case "5":

                        str_08 = str_01 + str_02 + str_03;

                        String usrs_ii = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String quests_ii = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4 + "_m@m_" + palabra_5;

                        comprobar_estado_dj(str_08, usrs_ii, quests_ii, ejr, alertDialog);

                        break;

                    case "6":

                        str_08 = str_01 + str_02 + str_03;

                        String usrs_iii = "2_m@m_" + str_05 + "_m@m_" + str_07;
                        String quests_iii = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4 + "_m@m_" + palabra_5 + "_m@m_" + palabra_6;

                        comprobar_estado_dj(str_08, usrs_iii, quests_iii, ejr, alertDialog);

                        break;
                }
                break;
            case "4":
                switch (rdb) {
                    case "4":

                        str_08 = str_01 + str_02 + str_03;

                        // For str_07 "4" the user string carries str_04, str_05 and str_01, and
                        // the request goes through comprobar_estado's endpoint.
                        String usrs_i = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String quests_i = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4;

                        comprobar_estado(str_08, usrs_i, quests_i, ejr, alertDialog);

                        break;

                    case "5":

                        str_08 = str_01 + str_02 + str_03;

                        String usrs_ii = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String quests_ii = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4 + "_m@m_" + palabra_5;

                        comprobar_estado(str_08, usrs_ii, quests_ii, ejr, alertDialog);

                        break;

                    case "6":

                        str_08 = str_01 + str_02 + str_03;

                        String usrs_iii = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                        String quests_iii = rdb + "_m@m_" + ejr + "_m@m_" + palabra_1 + "_m@m_" + palabra_2 + "_m@m_" + palabra_3 + "_m@m_" + palabra_4 + "_m@m_" + palabra_5 + "_m@m_" + palabra_6;

                        comprobar_estado(str_08, usrs_iii, quests_iii, ejr, alertDialog);

                        break;
                }
                break;
        }
    }

    /**
     * Sends cmprbr, nmrd and dts as GET query parameters to the Web_pagina.pgn_compprobar_pregunt
     * URL, using a new client for each call. ejercicio is not sent; it is handed to the host only
     * when the answer is accepted.
     */
    public void comprobar_estado(String cmprbr, String nmrd, String dts, String ejercicio, AlertDialog alertDialog) {

        String url_compprobar_pregunt = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client_compprobar_pregunt = new AsyncHttpClient();

        RequestParams requestParams_compprobar_pregunt = new RequestParams();
        requestParams_compprobar_pregunt.put("cmprbr", cmprbr);
        requestParams_compprobar_pregunt.put("nmrd", nmrd);
        requestParams_compprobar_pregunt.put("dts", dts);

        client_compprobar_pregunt.get(url_compprobar_pregunt, requestParams_compprobar_pregunt, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A response can arrive after the fragment was removed, when getResources would
                // throw and mListener may already be null, so such a response is dropped.
                if (!isAdded()) return;
                // Only status 200 updates the form and closes the dialog.
                if (statusCode == 200) {

                    // Any body other than exactly "0", including "0" with surrounding whitespace,
                    // counts as a rejection. The error text and red button are shown, the form is
                    // unlocked and the host receives "0", "0", "0".
                    if (!responseString.equals("0")) {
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

                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {
                        // A body of "0" is the accepted case. The form stays locked, the accepted
                        // label and image appear, and the host receives dts, ejercicio and "1".
                        txt_reps.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(dts, ejercicio, "1");

                        // The reset image button is the only control here that unlocks the form
                        // after acceptance.
                        imgbtn_01.setVisibility(View.VISIBLE);

                    }

                    // Closed for both outcomes of a 200 response.
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // On failure the dialog closes, the submit button gets back its label and is
                // enabled, and a toast asks the user to try again.
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request and response handling as comprobar_estado, but against the
     * Web_pagina.pgn_compprobar_pregunt_dj URL. comprobar_estado_datos uses it for str_07 values
     * "2" and "3".
     */
    public void comprobar_estado_dj(String cmprbr, String nmrd, String dts, String ejercicio, AlertDialog alertDialog) {

        String url_compprobar_pregunt = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client_compprobar_pregunt = new AsyncHttpClient();

        RequestParams requestParams_compprobar_pregunt = new RequestParams();
        requestParams_compprobar_pregunt.put("cmprbr", cmprbr);
        requestParams_compprobar_pregunt.put("nmrd", nmrd);
        requestParams_compprobar_pregunt.put("dts", dts);

        client_compprobar_pregunt.get(url_compprobar_pregunt, requestParams_compprobar_pregunt, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Late responses are dropped here as in comprobar_estado.
                if (!isAdded()) return;
                if (statusCode == 200) {

                    // Same rule as comprobar_estado: exactly "0" accepts, and anything else
                    // rejects and reports zeros to the host.
                    if (!responseString.equals("0")) {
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

                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {
                        txt_reps.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // Only the accepted path passes real data to the host.
                        mListener.pulsarButtonEsta(dts, ejercicio, "1");

                        imgbtn_01.setVisibility(View.VISIBLE);

                    }

                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure handling matches comprobar_estado: close the dialog, restore and enable
                // the button, and show the retry toast.
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host and skips it when the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other context makes attaching
        // fail with a RuntimeException.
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
        // Dropping the reference lets the host be collected after detach, and the isAdded checks
        // keep late responses from reaching it.
        mListener = null;
    }

    /**
     * Implemented by the host activity. pulsarButtonEsta receives dts, the joined exercise text
     * and "1" on acceptance, and "0" for all three on rejection or reset.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String verif, String ejercicio, String button);

    }
}
