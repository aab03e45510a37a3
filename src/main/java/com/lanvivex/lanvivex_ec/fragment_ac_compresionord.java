/*
 * Runs an exercise screen where the user types two ten-letter codes, a word and an answer, then
 * sends them to a web endpoint for checking. Two TextWatchers track each code's length. They show
 * a letters-remaining hint, spread a finished code one letter per TextView, and set the shared
 * flags str_c1 and str_c2. Once both flags are set, the input panel and check button appear. The
 * button click validates every field in a fixed order, confirms connectivity and disables the
 * inputs. It then calls comprobar_estado_datos, which picks one of two request methods by the
 * level argument. Their callbacks update the screen and report the result to the host activity
 * through OnFragmentInteractionListener.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Holds the view references and flag strings as fields, because the watchers, the click handlers
 * and the asynchronous HTTP callbacks all read and change the same views and flags after
 * onCreateView returns.
 */
public class fragment_ac_compresionord extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; the reset button and both success callbacks call it
     * directly, so they depend on the fragment still being attached.
     */
    private OnFragmentInteractionListener mListener;

    Button btn_01;
    /**
     * edt_c_01 and edt_c_02 take the two ten-letter codes; edt_01 takes the word and edt_02 the
     * answer, and all four are disabled while a request is pending.
     */
    EditText edt_c_01, edt_c_02, edt_01,edt_02;
    ImageView img_01, img_02;

    ImageButton imgbtn_01;

    /**
     * rltlyt_01 and rltlyt_02 show the letters of code one and code two; rltlyt_03 holds the word
     * and answer inputs and is made visible only when the second code to be finished completes
     * while the other is already finished.
     */
    RelativeLayout rltlyt_01, rltlyt_02, rltlyt_03, rltlyt_princ;

    /**
     * txt_reps shows the click-validation and server messages, while txt_reps_b shows the
     * letters-remaining hints from both code watchers, so it is shared and shows whichever watcher
     * wrote last.
     */
    TextView txt_reps, txt_reps_b, txt_c1_01, txt_c1_02, txt_c1_03, txt_c1_04, txt_c1_05, txt_c1_06, txt_c1_07, txt_c1_08, txt_c1_09, txt_c1_10;

    TextView txt_c2_01, txt_c2_02, txt_c2_03, txt_c2_04, txt_c2_05, txt_c2_06, txt_c2_07, txt_c2_08, txt_c2_09, txt_c2_10;

    /**
     * str_c1 becomes "1" and str_c2 becomes "2" when their code has exactly ten characters, and
     * "0" for shorter input; both stay null until their watcher first fires.
     */
    String str_c1, str_c2;

    /**
     * Result of the connectivity check made just before a request is sent.
     */
    boolean conexionWb = false;
    /**
     * Holds the result of the second connectivity check made when the first one fails.
     */
    boolean revisarconexion;

    //argumentos recibidos
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07;
    /**
     * Concatenation of str_01, str_02 and str_03, sent as the cmprbr parameter; it is rebuilt in
     * every branch of comprobar_estado_datos.
     */
    String str_08;
    public fragment_ac_compresionord() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds every view, reads the arguments and installs the watchers and
     * click handlers; all later behaviour runs through these listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ac_compresionord, container, false);

        btn_01 = view.findViewById(R.id.ac_comprensionord_00_btn_01_19);
        edt_c_01 = view.findViewById(R.id.ac_comprensionord_00_edttxt_01_04);
        edt_c_02 = view.findViewById(R.id.ac_comprensionord_00_edttxt_02_05);
        edt_01 = view.findViewById(R.id.ac_comprensionord_00_edttxt_03_13);
        edt_02 = view.findViewById(R.id.ac_comprensionord_00_edttxt_04_16);
        img_01 = view.findViewById(R.id.ac_comprensionord_00_img_01_18);
        img_02 = view.findViewById(R.id.ac_comprensionord_00_img_02_20);
        imgbtn_01 = view.findViewById(R.id.ac_comprensionord_00_imgbtn_01_21);
        rltlyt_01 = view.findViewById(R.id.ac_comprensionord_00_rltlyt_03_06);
        rltlyt_02 = view.findViewById(R.id.ac_comprensionord_00_rltlyt_04_09);
        rltlyt_03 = view.findViewById(R.id.ac_comprensionord_00_rltlyt_05_11);
        rltlyt_princ = view.findViewById(R.id.ac_comprensionord_00_rltlyt_01_00);
        txt_c1_01 = view.findViewById(R.id.ac_comprensionord_00_txt_03_08);
        txt_c1_02 = view.findViewById(R.id.ac_comprensionord_00_txt_04_08);
        txt_c1_03 = view.findViewById(R.id.ac_comprensionord_00_txt_05_08);
        txt_c1_04 = view.findViewById(R.id.ac_comprensionord_00_txt_06_08);
        txt_c1_05 = view.findViewById(R.id.ac_comprensionord_00_txt_07_08);
        txt_c1_06 = view.findViewById(R.id.ac_comprensionord_00_txt_08_08);
        txt_c1_07 = view.findViewById(R.id.ac_comprensionord_00_txt_09_08);
        txt_c1_08 = view.findViewById(R.id.ac_comprensionord_00_txt_10_08);
        txt_c1_09 = view.findViewById(R.id.ac_comprensionord_00_txt_11_08);
        txt_c1_10 = view.findViewById(R.id.ac_comprensionord_00_txt_12_08);
        txt_c2_01 = view.findViewById(R.id.ac_comprensionord_00_txt_03_10);
        txt_c2_02 = view.findViewById(R.id.ac_comprensionord_00_txt_04_10);
        txt_c2_03 = view.findViewById(R.id.ac_comprensionord_00_txt_05_10);
        txt_c2_04 = view.findViewById(R.id.ac_comprensionord_00_txt_06_10);
        txt_c2_05 = view.findViewById(R.id.ac_comprensionord_00_txt_07_10);
        txt_c2_06 = view.findViewById(R.id.ac_comprensionord_00_txt_08_10);
        txt_c2_07 = view.findViewById(R.id.ac_comprensionord_00_txt_09_10);
        txt_c2_08 = view.findViewById(R.id.ac_comprensionord_00_txt_10_10);
        txt_c2_09 = view.findViewById(R.id.ac_comprensionord_00_txt_11_10);
        txt_c2_10 = view.findViewById(R.id.ac_comprensionord_00_txt_12_10);
        txt_reps = view.findViewById(R.id.ac_comprensionord_00_txt_25_17);
        txt_reps_b = view.findViewById(R.id.ac_comprensionord_00b_txt_25_17);

        //para recibir datos
        Bundle bundle = getArguments();
        // Arguments are optional here, but str_07 is later used as a switch key and str_01 to
        // str_06 are concatenated into request parameters, so the caller is expected to supply the
        // keys str_mat, str_tem, str_subtem, str_alum, str_doc, str_jef and str_niv.
        if (bundle != null) {
            str_01 = bundle.getString("str_mat");
            str_02 = bundle.getString("str_tem");
            str_03 = bundle.getString("str_subtem");
            str_04 = bundle.getString("str_alum");
            str_05 = bundle.getString("str_doc");
            str_06 = bundle.getString("str_jef");
            str_07 = bundle.getString("str_niv");
        }

        // Only the two code fields get hints now; the word and answer hints are set once both
        // codes are complete.
        edt_c_01.setHint(getResources().getString(R.string.compresionord_codgo_1));
        edt_c_02.setHint(getResources().getString(R.string.compresionord_codgo_2));
        //el codigo 1 debe tener 10 letras
        edt_c_01.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s_b) {
                // The chain branches on exact length from 0 to 10; a length above ten matches no
                // branch, so the views and str_c1 keep whatever the last matching branch set.
                String s = s_b.toString();
                if (s.length() == 0) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.GONE);
                    // Any length below ten resets str_c1 to "0" and hides the button, so the click
                    // guard fails until the code is complete again.
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 1) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    // For example, typing one letter gives length 1 and shows the
                    // nine-letters-missing hint; each extra letter moves to the next shorter
                    // message until length 9 shows one letter missing.
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_nueve_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 2) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_ocho_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 3) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_siete_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 4) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_seis_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 5) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_cinco_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 6) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_cuatro_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 7) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_tres_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 8) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_faltan_dos_letras));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 9) {
                    rltlyt_01.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.unoc_falta_una_letra));
                    str_c1 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 10) {
                    txt_reps_b.setVisibility(View.GONE);
                    rltlyt_01.setVisibility(View.VISIBLE);
                    // Each character goes to its own TextView in order; for input "ABCDEFGHIJ",
                    // txt_c1_01 shows "A" and txt_c1_10 shows "J".
                    txt_c1_01.setText(String.valueOf(s.charAt(0)));
                    txt_c1_02.setText(String.valueOf(s.charAt(1)));
                    txt_c1_03.setText(String.valueOf(s.charAt(2)));
                    txt_c1_04.setText(String.valueOf(s.charAt(3)));
                    txt_c1_05.setText(String.valueOf(s.charAt(4)));
                    txt_c1_06.setText(String.valueOf(s.charAt(5)));
                    txt_c1_07.setText(String.valueOf(s.charAt(6)));
                    txt_c1_08.setText(String.valueOf(s.charAt(7)));
                    txt_c1_09.setText(String.valueOf(s.charAt(8)));
                    txt_c1_10.setText(String.valueOf(s.charAt(9)));
                    str_c1 = "1";

                    // Checks the other watcher's flag, so whichever code is finished second
                    // reveals the panel; for example, if code two is finished first (str_c2 =
                    // "2"), completing code one here shows rltlyt_03 and the button.
                    if (str_c2 != null && !str_c2.isEmpty() && str_c2.equals("2")) {
                        rltlyt_03.setVisibility(View.VISIBLE);
                        edt_01.setHint(getResources().getString(R.string.compresionord_palabra_1));
                        edt_02.setHint(getResources().getString(R.string.compresionord_palabra_resp));
                        btn_01.setVisibility(View.VISIBLE);
                    } else {
                        rltlyt_03.setVisibility(View.GONE);
                    }

                    int get_a_01 = rltlyt_princ.getBottom();

                }
            }
        });
        //el codigo 2 debe tener 10 letras
        edt_c_02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s_b) {
                String s = s_b.toString();
                // Mirrors the code-one watcher, but writes str_c2, toggles rltlyt_02 and uses the
                // dosc_ hint strings; lengths above ten again match no branch.
                if (s.length() == 0) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.GONE);
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 1) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_nueve_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 2) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_ocho_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 3) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_siete_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 4) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_seis_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 5) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_cinco_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 6) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_cuatro_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 7) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_tres_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 8) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_faltan_dos_letras));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 9) {
                    rltlyt_02.setVisibility(View.GONE);
                    txt_reps_b.setVisibility(View.VISIBLE);
                    txt_reps_b.setText(getResources().getString(R.string.dosc_falta_una_letra));
                    str_c2 = "0";
                    btn_01.setVisibility(View.GONE);
                } else if (s.length() == 10) {
                    txt_reps_b.setVisibility(View.GONE);
                    rltlyt_02.setVisibility(View.VISIBLE);
                    // Spreads the ten characters across txt_c2_01 to txt_c2_10, the same way code
                    // one fills its row.
                    txt_c2_01.setText(String.valueOf(s.charAt(0)));
                    txt_c2_02.setText(String.valueOf(s.charAt(1)));
                    txt_c2_03.setText(String.valueOf(s.charAt(2)));
                    txt_c2_04.setText(String.valueOf(s.charAt(3)));
                    txt_c2_05.setText(String.valueOf(s.charAt(4)));
                    txt_c2_06.setText(String.valueOf(s.charAt(5)));
                    txt_c2_07.setText(String.valueOf(s.charAt(6)));
                    txt_c2_08.setText(String.valueOf(s.charAt(7)));
                    txt_c2_09.setText(String.valueOf(s.charAt(8)));
                    txt_c2_10.setText(String.valueOf(s.charAt(9)));
                    // Code two's completed flag is "2", not "1"; the panel check in the code-one
                    // watcher and the click guard compare against these exact literals.
                    str_c2 = "2";

                    if (str_c1 != null && !str_c1.isEmpty() && str_c1.equals("1")) {
                        rltlyt_03.setVisibility(View.VISIBLE);
                        edt_01.setHint(getResources().getString(R.string.compresionord_palabra_1));
                        edt_02.setHint(getResources().getString(R.string.compresionord_palabra_resp));
                        btn_01.setVisibility(View.VISIBLE);
                    } else {
                        rltlyt_03.setVisibility(View.GONE);
                    }

                    int get_a_01 = rltlyt_princ.getBottom();

                }
            }
        });

        // Sends a submission only after a chain of checks; each failed check shows one message in
        // txt_reps and stops there.
        btn_01.setOnClickListener(v -> {
            // Both completion flags must be set; otherwise the else branch shows a short toast and
            // nothing is validated.
            if (!str_c1.isEmpty() && str_c1.equals("1") && !str_c2.isEmpty() && str_c2.equals("2")) {
                String valor_01 = edt_c_01.getText().toString();
                String valor_02 = edt_c_02.getText().toString();
                String valor_03 = edt_01.getText().toString();
                String valor_04 = edt_02.getText().toString();
                // Checks run in this order: code one empty, code one shorter than ten, code two
                // empty, code two shorter than ten, word empty, answer empty; only the first
                // failure is reported.
                if (valor_01.isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_codigo_uno));
                    edt_c_01.setHint(getResources().getString(R.string.codigo_uno));
                } else {
                    if (valor_01.length() < 10) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.falta_codigo_uno_letras));
                        edt_c_01.setHint(getResources().getString(R.string.codigo_uno));
                    } else {
                        if (valor_02.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_codigo_dos));
                            edt_c_02.setHint(getResources().getString(R.string.codigo_dos));
                        } else {
                            if (valor_02.length() < 10) {
                                txt_reps.setVisibility(View.VISIBLE);
                                txt_reps.setText(getResources().getString(R.string.falta_codigo_dos_letras));
                                edt_c_02.setHint(getResources().getString(R.string.codigo_dos));
                            } else {
                                if (valor_03.isEmpty()) {
                                    txt_reps.setVisibility(View.VISIBLE);
                                    txt_reps.setText(getResources().getString(R.string.falta_palabra_uno));
                                    edt_01.setHint(getResources().getString(R.string.palabra_uno));
                                } else {
                                    if (valor_04.isEmpty()) {
                                        txt_reps.setVisibility(View.VISIBLE);
                                        txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                                        edt_02.setHint(getResources().getString(R.string.respuesta));
                                    } else {
                                        // getContext() returns null once the fragment is detached,
                                        // and in that case the click does nothing.
                                        if (getContext() != null) {

                                            // The loading dialog is created before the
                                            // connectivity check, so each path has to dismiss it:
                                            // the no-connection branch here, or the request
                                            // callbacks later.
                                            AlertDialog data = CargandoDatos.cargandoDatos(getContext());
                                            conexionWb = Conexion.conexionWebWifiMobile(getContext());

                                            if (conexionWb) {
                                                // Disabling the button and all four inputs stops a
                                                // second submission or edits while the request is
                                                // pending; they are enabled again by a rejected
                                                // response or by imgbtn_01.
                                                btn_01.setEnabled(false);
                                                btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                                // The answer goes first, followed by code one, code
                                                // two and the word; inside comprobar_estado_datos
                                                // these become valor_c, paquetedatos1, paquetedatos2
                                                // and paquetedatos3.
                                                comprobar_estado_datos(valor_04, valor_01, valor_02, valor_03, data);
                                                edt_01.setEnabled(false);
                                                edt_02.setEnabled(false);
                                                edt_c_01.setEnabled(false);
                                                edt_c_02.setEnabled(false);

                                            } else {
                                                // No request is made on this path, so the dialog is
                                                // closed here.
                                                data.dismiss();
                                                //si no se obtiene conexion, se vuelve a comprobar
                                                revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                            }

                                        }


                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_01), Toast.LENGTH_SHORT).show();
            }
        });

        // Resets the screen for a new attempt after acceptance: it hides itself and both result
        // images, restores the button text and background, and enables every input.
        imgbtn_01.setOnClickListener(v -> {
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);

            btn_01.setEnabled(true);
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            edt_c_01.setEnabled(true);
            edt_c_02.setEnabled(true);

            // Sends zeros to the host so it drops the result reported on acceptance.
            mListener.pulsarButtonEsta("0", "0", "0");
        });

        return view;
    }

    //validar datos segun el nivel recibido
    public void comprobar_estado_datos(String valor_c, String paquetedatos1, String paquetedatos2, String paquetedatos3, AlertDialog data) {
        // Chooses the request by the level string: "4" uses comprobar_estado with str_04, str_05
        // and str_01; "2" uses comprobar_estado_dj with str_06 and the level; "3" uses
        // comprobar_estado_dj with str_05 and the level; any other value sends no request.
        switch (str_07) {
            case "4":
                str_08 = str_01 + str_02 + str_03;
                // Fields are joined with the literal separator "_m@m_"; for example, with str_04 =
                // "A", str_05 = "B" and str_01 = "M", numerada is "2_m@m_A_m@m_B_m@m_M", and dts
                // is answer_m@m_code1_m@m_code2_m@m_word.
                comprobar_estado(str_08, "2_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01, valor_c + "_m@m_" + paquetedatos1 + "_m@m_" + paquetedatos2 + "_m@m_" + paquetedatos3, valor_c, data);
                break;
            case "2":
                str_08 = str_01 + str_02 + str_03;
                // For level "2", numerada is "2" plus str_06 and the level itself; for str_06 =
                // "J" it is "2_m@m_J_m@m_2".
                comprobar_estado_dj(str_08, "2_m@m_" + str_06 + "_m@m_" + str_07, valor_c + "_m@m_" + paquetedatos1 + "_m@m_" + paquetedatos2 + "_m@m_" + paquetedatos3, valor_c, data);
                break;
            case "3":
                str_08 = str_01 + str_02 + str_03;
                comprobar_estado_dj(str_08, "2_m@m_" + str_05 + "_m@m_" + str_07, valor_c + "_m@m_" + paquetedatos1 + "_m@m_" + paquetedatos2 + "_m@m_" + paquetedatos3, valor_c, data);
                break;
        }

    }

    //comprobar respuestas (nivel 4)
    public void comprobar_estado(String comprobacion, String numerada, String valor_c, String valor_d, AlertDialog data) {
        // Shows the three outgoing parameter values in a short toast before the request is sent.
        Toast.makeText(getContext(), "cmprbr: " + comprobacion + "\nnmrd: " + numerada + "\ndts: " + valor_c, Toast.LENGTH_SHORT).show();
        // Sends a GET to the level-four endpoint with the parameters cmprbr, nmrd and dts; the
        // response arrives asynchronously on the handler below.
        String url = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", comprobacion);
        params.put("nmrd", numerada);
        params.put("dts", valor_c);
        client.get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response can arrive after the fragment is detached; without this guard,
                // getResources() and mListener would be used on a detached fragment.
                if (!isAdded()) return;
                // Only status 200 runs the result handling and dismisses the dialog here.
                if (statusCode == 200) {
                    // A body of exactly "0" means accepted; any other text, including an empty
                    // body, is treated as an already-existing exercise.
                    if (!responseString.equals("0")) {
                        //mensaje error por ejercicio existente
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));

                        //cambio de color boton
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_c_01.setEnabled(true);
                        edt_c_02.setEnabled(true);

                        // Reports zeros to the host, so no earlier accepted result is kept.
                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {
                        //ejercicio aceptado
                        txt_reps.setVisibility(View.GONE);

                        //cambio de color boton
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // On acceptance, the host receives the joined dts string, the raw answer
                        // and the flag "1"; the inputs stay disabled until imgbtn_01, shown next,
                        // resets them.
                        mListener.pulsarButtonEsta(valor_c, valor_d, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    // Both the rejected and accepted branches close the loading dialog here.
                    data.dismiss();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // A transport failure closes the dialog, restores the button text and enables the
                // button, then asks the user to retry with a toast.
                data.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //comprobar respuestas (niveles 2 y 3)
    public void comprobar_estado_dj(String comprobacion, String numerada, String valor_c, String valor_d, AlertDialog data) {
        // Same request and response handling as comprobar_estado, but it uses the endpoint for
        // levels two and three and shows no parameter toast.
        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", comprobacion);
        params.put("nmrd", numerada);
        params.put("dts", valor_c);
        client.get(url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same guard as the level-four callback: it skips all view and listener work once
                // the fragment is detached.
                if (!isAdded()) return;
                if (statusCode == 200) {
                    // Uses the same rule as the level-four endpoint: "0" is accepted and any other
                    // body is rejected.
                    if (!responseString.equals("0")) {
                        //mensaje error por ejercicio existente
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));

                        //cambio de color boton
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);

                        btn_01.setEnabled(true);
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_c_01.setEnabled(true);
                        edt_c_02.setEnabled(true);

                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {
                        //ejercicio aceptado
                        txt_reps.setVisibility(View.GONE);

                        //cambio de color boton
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // On acceptance, the host receives the same three values as in the
                        // level-four path.
                        mListener.pulsarButtonEsta(valor_c, valor_d, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    data.dismiss();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // The failure path matches the level-four one: dismiss the dialog, re-enable the
                // button and show the retry toast.
                data.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Forwards a Uri to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interface; otherwise attaching throws, so
        // mListener is non-null while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference stops the fragment from calling the host after it has been
        // detached.
        mListener = null;
        super.onDetach();
    }

    /**
     * Must be implemented by the activity that contains this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with ("0", "0", "0") on reset and on rejection, and with (joined dts string, raw
         * answer, "1") when the server accepts the exercise.
         */
        void pulsarButtonEsta(String dts_c, String dts_d, String dts_e);

        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
