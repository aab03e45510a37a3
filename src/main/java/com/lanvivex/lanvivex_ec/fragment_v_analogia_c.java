/*
 * Builds an analogy exercise screen in which the user picks one of six radio options, each of
 * which locks two of four word fields to a placeholder and leaves the other two, plus two answer
 * fields, for typing. Pressing btn_01 checks that all six fields have text and joins the words and
 * answers into one delimited string. After a connectivity check, it sends that string with GET to
 * one of two server pages, chosen by the level in str_07. Both response handlers change the same
 * shared view state (button text and background, images, error text, enabled fields) and report
 * the result to the host activity through OnFragmentInteractionListener, which onAttach requires.
 * The reset image button restores the form for a new attempt.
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
 * Fragment whose view fields are bound once in onCreateView and then read and changed by the
 * radio, click and HTTP callbacks; the listeners are attached only after every view field has been
 * assigned.
 */
public class fragment_v_analogia_c extends Fragment {
    Button btn_01;
    /**
     * edt_01 to edt_04 hold the four words of the analogy, in position order; edt_05 and edt_06
     * hold the two answer parts, which are joined with a separator resource before sending.
     */
    EditText edt_01, edt_02, edt_03, edt_04;
    EditText edt_05, edt_06;
    TextView txt_01;
    ImageButton imgbtn_01;
    RadioGroup rdg_01;
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03, rdbtn_04, rdbtn_05, rdbtn_06;
    /**
     * Made visible by every radio choice; nothing in this class hides it again.
     */
    RelativeLayout rltlyt_02;

    /**
     * img_01 is shown when the server rejects the exercise and img_02 when it accepts it; the
     * reset image button hides both.
     */
    ImageView img_01, img_02;
    boolean conexionWb; // ==true -> hay conexión, ==false -> no hay conexión
    boolean revisarconexion;

    /**
     * Code "1" to "6" of the chosen radio button, set by the RadioGroup listener and read by the
     * rejection branch of both response handlers to re-enable the fields that option left
     * editable; it stays null until a choice is made.
     */
    String valor_rdb;

    /**
     * str_01 to str_07 are copied from the argument Bundle keys str_mat, str_tem, str_subtem,
     * str_alum, str_doc, str_jef and str_niv, in that order; str_08 is filled just before each
     * request.
     */
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07, str_08;

    /**
     * The exercise data comes through the argument Bundle read in onCreateView, not through
     * constructor parameters.
     */
    public fragment_v_analogia_c() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds the views, copies the arguments and attaches the radio, submit
     * and reset listeners; no request is made until btn_01 is pressed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista =inflater.inflate(R.layout.fragment_v_analogia_c, container, false);
        btn_01 = vista.findViewById(R.id.v_analogia_c_00_btn_01_19);
        edt_01 = vista.findViewById(R.id.v_analogia_c_00_edttxt_01_08);
        edt_02 = vista.findViewById(R.id.v_analogia_c_00_edttxt_02_10);
        edt_03 = vista.findViewById(R.id.v_analogia_c_00_edttxt_03_12);
        edt_04 = vista.findViewById(R.id.v_analogia_c_00_edttxt_04_14);
        edt_05 = vista.findViewById(R.id.v_analogia_c_00_edttxt_05_22);
        edt_06 = vista.findViewById(R.id.v_analogia_c_00_edttxt_06_24);
        img_01 = vista.findViewById(R.id.v_analogia_c_00_img_01_18);
        img_02 = vista.findViewById(R.id.v_analogia_c_00_img_02_20);
        imgbtn_01 = vista.findViewById(R.id.v_analogia_c_00_imgbtn_01_21);
        rdg_01 = vista.findViewById(R.id.v_analogia_c_00_rdg_01_02);
        rdbtn_01 = vista.findViewById(R.id.v_analogia_c_00_rdbtn_01_03);
        rdbtn_02 = vista.findViewById(R.id.v_analogia_c_00_rdbtn_02_04);
        rdbtn_03 = vista.findViewById(R.id.v_analogia_c_00_rdbtn_03_05);
        rdbtn_04 = vista.findViewById(R.id.v_analogia_c_00_rdbtn_04_06);
        rdbtn_05 = vista.findViewById(R.id.v_analogia_c_00_rdbtn_05_07);
        rdbtn_06 = vista.findViewById(R.id.v_analogia_c_00_rdbtn_06_08);
        rltlyt_02 = vista.findViewById(R.id.v_analogia_c_00_rltlyt_02_07);
        txt_01 = vista.findViewById(R.id.v_analogia_c_00_txt_06_17);
        // getArguments returns null when no Bundle was set; str_01 to str_07 then keep their
        // default null.
        Bundle objetoEnviado = getArguments();
        if (objetoEnviado != null) {
            str_01 = objetoEnviado.getString("str_mat");
            str_02 = objetoEnviado.getString("str_tem");
            str_03 = objetoEnviado.getString("str_subtem");
            str_04 = objetoEnviado.getString("str_alum");
            str_05 = objetoEnviado.getString("str_doc");
            str_06 = objetoEnviado.getString("str_jef");
            str_07 = objetoEnviado.getString("str_niv");
        }
    // El RadioGroup
        rdg_01.setOnCheckedChangeListener(((radioGroup, i) -> {
            // The six options are the six ways of choosing two of the four word fields to lock: 1
            // locks edt_01 and edt_02, 2 locks 01 and 03, 3 locks 01 and 04, 4 locks 02 and 03, 5
            // locks 02 and 04, 6 locks 03 and 04. The listener ignores its id argument and tests
            // the buttons in order; if none is checked, no branch runs and nothing changes.
            if (rdbtn_01.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);

                // A locked field gets the placeholder as real text, not as a hint, and is
                // disabled, so getText later returns that placeholder and it is sent in this
                // position of the data string.
                edt_01.setFocusable(false);
                edt_01.setFocusableInTouchMode(false);
                edt_01.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_01.setEnabled(false);

                edt_02.setFocusable(false);
                edt_02.setFocusableInTouchMode(false);
                edt_02.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_02.setEnabled(false);

                // Each position keeps the same example hint in all six branches (edt_01 avion,
                // edt_02 cielo, edt_03 barco, edt_04 oceano), and unlocked fields are cleared so
                // text from an earlier choice is not carried over.
                edt_03.setHint(getResources().getString(R.string.barco));
                edt_03.setFocusable(true);
                edt_03.setFocusableInTouchMode(true);
                edt_03.setText("");
                edt_03.setEnabled(true);

                edt_04.setHint(getResources().getString(R.string.oceano));
                edt_04.setFocusable(true);
                edt_04.setFocusableInTouchMode(true);
                edt_04.setText("");
                edt_04.setEnabled(true);

                // edt_05 and edt_06 are never locked or cleared here; their hints are, in order,
                // the example hints of the two locked positions. For example, option 1 locks
                // positions 1 and 2, so they show avion and cielo.
                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.avion));

                edt_06.setFocusable(true);
                edt_06.setFocusableInTouchMode(true);
                edt_06.setHint(getResources().getString(R.string.cielo));

                // Recorded so a rejected answer can restore this same editable set: for "1" the
                // handlers re-enable edt_03, edt_04, edt_05 and edt_06.
                valor_rdb = "1";

            } else if (rdbtn_02.isChecked()) {
                // Option 2 locks positions 1 and 3, so the answer fields take the avion and barco
                // hints.
                rltlyt_02.setVisibility(View.VISIBLE);

                edt_01.setFocusable(false);
                edt_01.setFocusableInTouchMode(false);
                edt_01.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_01.setEnabled(false);

                edt_02.setHint(getResources().getString(R.string.cielo));
                edt_02.setFocusable(true);
                edt_02.setFocusableInTouchMode(true);
                edt_02.setText("");
                edt_02.setEnabled(true);

                edt_03.setFocusable(false);
                edt_03.setFocusableInTouchMode(false);
                edt_03.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_03.setEnabled(false);

                edt_04.setHint(getResources().getString(R.string.oceano));
                edt_04.setFocusable(true);
                edt_04.setFocusableInTouchMode(true);
                edt_04.setText("");
                edt_04.setEnabled(true);

                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.avion));

                edt_06.setFocusable(true);
                edt_06.setFocusableInTouchMode(true);
                edt_06.setHint(getResources().getString(R.string.barco));

                valor_rdb = "2";
            } else if (rdbtn_03.isChecked()) {
                // Option 3 locks positions 1 and 4, so the answer fields take avion and oceano.
                rltlyt_02.setVisibility(View.VISIBLE);

                edt_01.setFocusable(false);
                edt_01.setFocusableInTouchMode(false);
                edt_01.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_01.setEnabled(false);

                edt_02.setHint(getResources().getString(R.string.cielo));
                edt_02.setFocusable(true);
                edt_02.setFocusableInTouchMode(true);
                edt_02.setText("");
                edt_02.setEnabled(true);

                edt_03.setHint(getResources().getString(R.string.barco));
                edt_03.setFocusable(true);
                edt_03.setFocusableInTouchMode(true);
                edt_03.setText("");
                edt_03.setEnabled(true);

                edt_04.setFocusable(false);
                edt_04.setFocusableInTouchMode(false);
                edt_04.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_04.setEnabled(false);

                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.avion));

                edt_06.setFocusable(true);
                edt_06.setFocusableInTouchMode(true);
                edt_06.setHint(getResources().getString(R.string.oceano));

                valor_rdb = "3";

            } else if (rdbtn_04.isChecked()) {
                // Option 4 locks positions 2 and 3, so the answer fields take cielo and barco.
                rltlyt_02.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.avion));
                edt_01.setFocusable(true);
                edt_01.setFocusableInTouchMode(true);
                edt_01.setText("");
                edt_01.setEnabled(true);

                edt_02.setFocusable(false);
                edt_02.setFocusableInTouchMode(false);
                edt_02.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_02.setEnabled(false);

                edt_03.setFocusable(false);
                edt_03.setFocusableInTouchMode(false);
                edt_03.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_03.setEnabled(false);

                edt_04.setHint(getResources().getString(R.string.oceano));
                edt_04.setFocusable(true);
                edt_04.setFocusableInTouchMode(true);
                edt_04.setText("");
                edt_04.setEnabled(true);

                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.cielo));

                edt_06.setFocusable(true);
                edt_06.setFocusableInTouchMode(true);
                edt_06.setHint(getResources().getString(R.string.barco));

                valor_rdb = "4";

            } else if (rdbtn_05.isChecked()) {
                // Option 5 locks positions 2 and 4, so the answer fields take cielo and oceano.
                rltlyt_02.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.avion));
                edt_01.setFocusable(true);
                edt_01.setFocusableInTouchMode(true);
                edt_01.setText("");
                edt_01.setEnabled(true);

                edt_02.setFocusable(false);
                edt_02.setFocusableInTouchMode(false);
                edt_02.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_02.setEnabled(false);

                edt_03.setHint(getResources().getString(R.string.barco));
                edt_03.setFocusable(true);
                edt_03.setFocusableInTouchMode(true);
                edt_03.setText("");
                edt_03.setEnabled(true);

                edt_04.setFocusable(false);
                edt_04.setFocusableInTouchMode(false);
                edt_04.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_04.setEnabled(false);

                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.cielo));

                edt_06.setFocusable(true);
                edt_06.setFocusableInTouchMode(true);
                edt_06.setHint(getResources().getString(R.string.oceano));

                valor_rdb = "5";

            } else if (rdbtn_06.isChecked()) {
                // Option 6 locks positions 3 and 4, so the answer fields take barco and oceano.
                rltlyt_02.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.avion));
                edt_01.setFocusable(true);
                edt_01.setFocusableInTouchMode(true);
                edt_01.setText("");
                edt_01.setEnabled(true);

                edt_02.setHint(getResources().getString(R.string.cielo));
                edt_02.setFocusable(true);
                edt_02.setFocusableInTouchMode(true);
                edt_02.setText("");
                edt_02.setEnabled(true);

                edt_03.setFocusable(false);
                edt_03.setFocusableInTouchMode(false);
                edt_03.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_03.setEnabled(false);

                edt_04.setFocusable(false);
                edt_04.setFocusableInTouchMode(false);
                edt_04.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_04.setEnabled(false);

                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.barco));

                edt_06.setFocusable(true);
                edt_06.setFocusableInTouchMode(true);
                edt_06.setHint(getResources().getString(R.string.oceano));

                valor_rdb = "6";
            }
        }));

        /*
        La parte del botón (btn_01)
        */
        btn_01.setOnClickListener(view -> {
            // Values are trimmed, so a field holding only spaces counts as empty in the checks
            // below.
            final String str_palabra_01 = edt_01.getText().toString().trim();
            final String str_palabra_02 = edt_02.getText().toString().trim();
            final String str_palabra_03 = edt_03.getText().toString().trim();
            final String str_palabra_04 = edt_04.getText().toString().trim();
            final String str_respuesta_01 = edt_05.getText().toString().trim();
            final String str_respuesta_02 = edt_06.getText().toString().trim();
            // Example: answers "x" and "y" give x, then the separator resource, then y; this
            // joined value is sent as the last segment of the data and is also handed to the host
            // on acceptance.
            final String str_respuesta = str_respuesta_01 + getResources().getString(R.string.separador_respuesta_analogia_c) + str_respuesta_02;
            // Only the first empty field, checked from edt_01 to edt_06, is reported; its example
            // hint is replaced by a generic label, and nothing is sent until every field has text.
            if (str_palabra_01.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_palabra_uno));
                edt_01.setHint(getResources().getString(R.string.palabra_uno));
            } else if (str_palabra_02.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_palabra_dos));
                edt_02.setHint(getResources().getString(R.string.palabra_dos));
            } else if (str_palabra_03.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_palabra_tres));
                edt_03.setHint(getResources().getString(R.string.palabra_tres));
            } else if (str_palabra_04.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_palabra_cuatro));
                edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
            } else if (str_respuesta_01.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_respuesta_1));
                edt_05.setHint(getResources().getString(R.string.respuesta_1));
            } else if (str_respuesta_02.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_respuesta_2));
                edt_06.setHint(getResources().getString(R.string.respuesta_2));
            } else
                {
                // getContext is null once the fragment is detached; the click then does nothing.
                if (getContext() != null) {
                    // The dialog is created before the connectivity check so both paths hold it:
                    // the offline path dismisses it at once, and the online path passes it on to
                    // be dismissed by a response handler.
                    final AlertDialog alertDialog = CargandoDatos.cargandoDatos(getContext());
                    // Una vez superadas las excepciones, comprobamos la conexión a internet...
                    conexionWb = Conexion.conexionWebWifiMobile(getContext());
                    // When online, the button is disabled and relabelled before the request
                    // starts, so a second press cannot send a duplicate request while the first is
                    // pending.
                    if (conexionWb) {
                        // Hay conexión a internet...
                        // Hemos pulsado el botón, deshabilitamos el botón...
                        btn_01.setEnabled(false);
                        btn_01.setText(getResources().getString(R.string.procesando_informacion));
                        // comprobar_estado_datos only starts an asynchronous request, so the
                        // fields and radio buttons below are disabled while it is pending.
                        comprobar_estado_datos(str_palabra_01, str_palabra_02, str_palabra_03, str_palabra_04,
                                str_respuesta, alertDialog);
                        // Deshabilitamos los campos de texto
                        edt_01.setEnabled(false);
                        // They stay disabled until the rejection branch or the reset image button
                        // enables them again.
                        edt_02.setEnabled(false);
                        edt_03.setEnabled(false);
                        edt_04.setEnabled(false);
                        edt_05.setEnabled(false);
                        edt_06.setEnabled(false);
                        // Deshabilitamos los RadioButton
                        rdbtn_01.setEnabled(false);
                        rdbtn_02.setEnabled(false);
                        rdbtn_03.setEnabled(false);
                        rdbtn_04.setEnabled(false);
                        rdbtn_05.setEnabled(false);
                        rdbtn_06.setEnabled(false);
                    } else {
                        // Si no hay conexión
                        alertDialog.dismiss();
                        // Without a connection only the dialog is dismissed; the button and fields
                        // are left enabled, so the user can press again once connected.
                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                    }
                }
            }
        });
        // Reset shown after an accepted answer: restores the initial button look and hides both
        // images. It enables btn_01, all six fields and all six radio buttons regardless of
        // valor_rdb, and tells the host the state is cleared with three "0" values.
        imgbtn_01.setOnClickListener(view -> {
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_01.setEnabled(true);
            // Habilitamos los campos de texto
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            edt_03.setEnabled(true);
            edt_04.setEnabled(true);
            edt_05.setEnabled(true);
            edt_06.setEnabled(true);
            // Habilitamos los RadioButton
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);
            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);
            mListener.pulsarButtonEsta("0","0","0");
        });

        return vista;
    }

    /**
     * Builds the three request values from the level in str_07 and picks the endpoint: levels "2"
     * and "3" go to comprobar_estado_dj and level "4" goes to comprobar_estado. Each sends str_08,
     * then a 2_m@m_-prefixed identifier, then the five values joined with _m@m_.
     */
    public void comprobar_estado_datos(final String str_palabra_01, final String str_palabra_02, final String str_palabra_03,
                                final String str_palabra_04, final String str_respuesta, final AlertDialog alertDialog) {
        // For any level other than "2", "3" or "4", no request is sent.
        switch(str_07) {
            case "2":
                // Example: str_06 "J" and level "2" give "2_m@m_J_m@m_2"; level "3" puts str_05 in
                // that slot instead.
                final String str_cmprbr_2 =  "2_m@m_" + str_06 + "_m@m_" + str_07;
                // Example: words a, b, c, d and answer r give "a_m@m_b_m@m_c_m@m_d_m@m_r", that
                // is, five values joined by four markers, with the answer's own separator left
                // inside its segment.
                final String str_dts_2 =
                        str_palabra_01  + "_m@m_" + str_palabra_02  + "_m@m_" + str_palabra_03 + "_m@m_" + str_palabra_04 + "_m@m_" +
                                str_respuesta;
                // Concatenated without a separator: "M", "T" and "S" give "MTS". It is stored in
                // the field and sent as the cmprbr parameter.
                str_08 = str_01 + str_02 + str_03;
                comprobar_estado_dj(str_08, str_cmprbr_2, str_dts_2, str_respuesta, alertDialog);
                break;
            case "3":
                final String str_cmprbr_3 = "2_m@m_" + str_05 + "_m@m_" + str_07;
                final String str_dts_3 =
                        str_palabra_01 + "_m@m_" + str_palabra_02 + "_m@m_" + str_palabra_03 + "_m@m_" +
                                str_palabra_04 + "_m@m_" + str_respuesta;
                str_08 = str_01 + str_02 + str_03;
                comprobar_estado_dj(str_08, str_cmprbr_3, str_dts_3, str_respuesta, alertDialog);
                break;
            case "4":
                // Level "4" builds the identifier from str_04, str_05 and str_01 rather than from
                // the level, for example "2_m@m_A_m@m_D_m@m_M" for the values A, D and M.
                final String str_cmprbr_4 = "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                final String str_dts_4 =
                        str_palabra_01 + "_m@m_" + str_palabra_02 + "_m@m_" + str_palabra_03 + "_m@m_" +
                                str_palabra_04 + "_m@m_" + str_respuesta;
                str_08 = str_01 + str_02 + str_03;
                comprobar_estado(str_08, str_cmprbr_4, str_dts_4, str_respuesta, alertDialog);
                break;
            default: break;
        }
    }

    // comprobamos el ejercicio en el servidor
    public void comprobar_estado(String cmprbr, String nmrd, String valor_c, String valor_d, AlertDialog alertDialog) {
        // Receives str_08 as cmprbr, the 2_m@m_ identifier as nmrd, the joined data as valor_c and
        // the bare answer as valor_d. The first three are sent as request parameters, and valor_d
        // is used only when notifying the host.
        String urlPhph = Web_pagina.pgn_compprobar_pregunt();
        // Crear un cliente HTTP (AsyncHttpClient)
        AsyncHttpClient cliente = new AsyncHttpClient();
        // Crear un objeto RequestParams para contener datos desde la GUI
        RequestParams valores = new RequestParams();
        // Pasar datos en layout al objeto RequestParams...
        valores.put("cmprbr",cmprbr);
        // On a GET, RequestParams are encoded into the URL query string.
        valores.put("nmrd",nmrd);
        valores.put("dts", valor_c);
        // Hacer una llamada HTTP que pase los parámetros de RequestParams al servidor
        cliente.get(urlPhph, valores, new TextHttpResponseHandler() {
            // Returns first when the fragment is no longer added, because getResources and
            // mListener are unusable once it has left its activity and a reply can arrive after
            // that.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;
                // Si la respuesta es 200 (Ok)...
                if(statusCode == 200){
                    // "0" -> ejercicio aceptado
                    switch (responseString){
                        // A body of exactly "0" means acceptance: btn_01 stays disabled, img_02
                        // and the reset image button appear, and the host receives the data
                        // string, the answer and "1".
                        case "0":
                            txt_01.setVisibility(View.GONE);
                            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                            btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                            img_01.setVisibility(View.GONE);
                            img_02.setVisibility(View.VISIBLE);
                            mListener.pulsarButtonEsta(valor_c, valor_d,"1");
                            imgbtn_01.setVisibility(View.VISIBLE);
                            break;
                        // Any other body, even "0" with surrounding whitespace, is a rejection:
                        // the error text and img_01 are shown, btn_01 and all radio buttons are
                        // enabled, and the host is told the state is cleared.
                        default:
                            txt_01.setVisibility(View.VISIBLE);
                            txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                            btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                            img_01.setVisibility(View.VISIBLE);
                            img_02.setVisibility(View.GONE);
                            // Habilitamos el botón...
                            btn_01.setEnabled(true);
                            // Habilitamos los RadioButton...
                            rdbtn_01.setEnabled(true);
                            rdbtn_02.setEnabled(true);
                            rdbtn_03.setEnabled(true);
                            rdbtn_04.setEnabled(true);
                            rdbtn_05.setEnabled(true);
                            rdbtn_06.setEnabled(true);
                            // Only the four fields left editable by the chosen option are enabled
                            // again, so locked placeholder fields stay disabled. The cases mirror
                            // the RadioGroup listener; for example, "3" enables edt_02, edt_03 and
                            // both answer fields.
                            switch (valor_rdb) {
                                case "1":
                                    edt_03.setEnabled(true);
                                    edt_04.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "2":
                                    edt_02.setEnabled(true);
                                    edt_04.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "3":
                                    edt_02.setEnabled(true);
                                    edt_03.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "4":
                                    edt_01.setEnabled(true);
                                    edt_04.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "5":
                                    edt_01.setEnabled(true);
                                    edt_03.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "6":
                                    edt_01.setEnabled(true);
                                    edt_02.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                            }
                            mListener.pulsarButtonEsta("0", "0","0");
                            break;
                    }
                    // Dismissed after either branch has finished updating the views.
                    alertDialog.dismiss();
                }
            }

            // On a failed request the dialog is closed and btn_01 is relabelled and enabled so the
            // user can retry; the fields and radio buttons keep the disabled state set before
            // sending.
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

    // comprobamos el ejercicio en el servidor
    public void comprobar_estado_dj(String cmprbr, String nmrd, String valor_c,
                                    String valor_d, AlertDialog alertDialog) {
        // Same parameters and response handling as comprobar_estado, but sent to the page returned
        // by Web_pagina.pgn_compprobar_pregunt_dj; levels "2" and "3" are routed here.
        String urlPhph = Web_pagina.pgn_compprobar_pregunt_dj();
        // Crear un cliente HTTP (AsyncHttpClient)
        AsyncHttpClient cliente = new AsyncHttpClient();
        // Crear un objeto RequestParams para contener datos desde la GUI
        RequestParams valores = new RequestParams();
        // Pasar datos en layout al objeto RequestParams...
        valores.put("cmprbr",cmprbr);
        valores.put("nmrd",nmrd);
        valores.put("dts", valor_c);

        // Hacer una llamada HTTP que pase los parámetros de RequestParams al servidor
        cliente.get(urlPhph, valores, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same early return as in comprobar_estado, for a reply that arrives after the
                // fragment has left its activity.
                if (!isAdded()) return;
                // Si la respuesta es 200 (Ok)...
                if(statusCode == 200){
                    // "0" -> ejercicio aceptado
                    switch (responseString){
                        case "0":
                            txt_01.setVisibility(View.GONE);
                            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                            btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                            img_01.setVisibility(View.GONE);
                            img_02.setVisibility(View.VISIBLE);
                            // On acceptance the host gets the joined data string, the answer
                            // alone, and state "1".
                            mListener.pulsarButtonEsta(valor_c, valor_d,"1");
                            imgbtn_01.setVisibility(View.VISIBLE);
                            break;
                        default:
                            txt_01.setVisibility(View.VISIBLE);
                            txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                            btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                            img_01.setVisibility(View.VISIBLE);
                            img_02.setVisibility(View.GONE);
                            // Habilitamos el botón...
                            btn_01.setEnabled(true);
                            // Habilitamos los RadioButton...
                            rdbtn_01.setEnabled(true);
                            rdbtn_02.setEnabled(true);
                            rdbtn_03.setEnabled(true);
                            rdbtn_04.setEnabled(true);
                            rdbtn_05.setEnabled(true);
                            rdbtn_06.setEnabled(true);
                            // The restore set depends on valor_rdb exactly as in comprobar_estado,
                            // so both endpoints leave the form in the same state after a
                            // rejection.
                            switch (valor_rdb) {
                                case "1":
                                    edt_03.setEnabled(true);
                                    edt_04.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "2":
                                    edt_02.setEnabled(true);
                                    edt_04.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "3":
                                    edt_02.setEnabled(true);
                                    edt_03.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "4":
                                    edt_01.setEnabled(true);
                                    edt_04.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "5":
                                    edt_01.setEnabled(true);
                                    edt_03.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                                case "6":
                                    edt_01.setEnabled(true);
                                    edt_02.setEnabled(true);
                                    edt_05.setEnabled(true);
                                    edt_06.setEnabled(true);
                                    break;
                            }
                            mListener.pulsarButtonEsta("0", "0", "0");
                            break;
                    }
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Retry path: only the button is restored, and a short toast asks the user to try
                // again.
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards a Uri to the host only while mListener is set, which is from onAttach until
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Host callback, assigned in onAttach and cleared in onDetach; the response handlers reach it
     * only after their isAdded check.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Throws a RuntimeException when the host Context does not implement the interface, so later
     * uses of mListener can rely on a host while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dropping the reference keeps the detached fragment from holding the host; a late HTTP reply
     * returns early through isAdded instead of using it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Contract the host activity must implement. pulsarButtonEsta receives the data string, the
     * answer and "1" on acceptance, and three "0" values on rejection or reset.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String valor_c, String valor_d,String estado);
    }
}
