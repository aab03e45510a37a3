/*
 * Runs a four-term analogy exercise screen. The radio group picks which of the four word fields is
 * the unknown. That field is locked with a question mark, and the other fields are cleared and
 * given hints. The check button validates the five inputs in order and builds a level-dependent
 * request from the Bundle arguments. It sends the request with AsyncHttpClient. The reply either
 * marks the exercise accepted or puts the form back into an editable state. Each outcome is
 * reported to the hosting activity through OnFragmentInteractionListener.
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
 * Keeps its state in view fields plus the strings read from arguments. valor_rdb links the radio
 * listener, which sets it, to the response handlers, which read it to know which field must stay
 * disabled.
 */
public class V_Analogia extends Fragment {

    RelativeLayout rltlyt_02;

    EditText edt_01, edt_02, edt_03, edt_04, edt_05;
    /**
     * subject through level come from the fragment arguments. valor_rdb holds "1" to "4" for the
     * radio button last checked.
     */
    String valor_rdb, subject, topic, subtopic, student, document, leader, level;
    TextView txt_01;
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03, rdbtn_04;
    RadioGroup rdg_01;

    /**
     * conexionWb holds the result of the connection check that gates the request. revisarconexion
     * stores the result of the second check made when that first check fails.
     */
    boolean revisarconexion, conexionWb;
    /**
     * Rebuilt on every submit as subject + topic + subtopic and sent as the cmprbr parameter.
     */
    String combinedKey;
    Button btn_01;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;


    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Instances receive their data through getArguments() rather than constructor parameters.
     */
    public V_Analogia() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_v_analogia, container, false);

        //        Button
        btn_01 = vista.findViewById(R.id.v_analogia_00_btn_01_18);

        //        EditText
        edt_01 = vista.findViewById(R.id.v_analogia_00_edttxt_01_07);
        edt_02 = vista.findViewById(R.id.v_analogia_00_edttxt_02_09);
        edt_03 = vista.findViewById(R.id.v_analogia_00_edttxt_03_11);
        edt_04 = vista.findViewById(R.id.v_analogia_00_edttxt_04_13);
        edt_05 = vista.findViewById(R.id.v_analogia_00_edttxt_05_15);

//        ImageView
        img_01 = vista.findViewById(R.id.v_analogia_00_img_01_17);
        img_02 = vista.findViewById(R.id.v_analogia_00_img_02_19);

//        ImageButton
        imgbtn_01 = vista.findViewById(R.id.v_analogia_00_imgbtn_01_20);

//        RadioGroup
        rdg_01 = vista.findViewById(R.id.v_analogia_00_rdg_01_02);

//        RadioButton
        rdbtn_01 = vista.findViewById(R.id.v_analogia_00_rdbtn_01_03);
        rdbtn_02 = vista.findViewById(R.id.v_analogia_00_rdbtn_02_04);
        rdbtn_03 = vista.findViewById(R.id.v_analogia_00_rdbtn_03_05);
        rdbtn_04 = vista.findViewById(R.id.v_analogia_00_rdbtn_04_06);

//        RelativeLayout
        rltlyt_02 = vista.findViewById(R.id.v_analogia_00_rltlyt_02_18);

//        Txt
        txt_01 = vista.findViewById(R.id.v_analogia_00_txt_06_16);

        // Each key maps to one field. Without arguments, subject through level all stay null.
        Bundle bmnreceptor = getArguments();
        if (bmnreceptor != null){
            subject = bmnreceptor.getString("str_mat");
            topic = bmnreceptor.getString("str_tem");
            subtopic = bmnreceptor.getString("str_subtem");
            student = bmnreceptor.getString("str_alum");
            document = bmnreceptor.getString("str_doc");
            leader = bmnreceptor.getString("str_jef");
            level = bmnreceptor.getString("str_niv");
        }

        // Each branch puts the question-mark resource into the chosen field, makes that field
        // unfocusable and disabled, and clears and enables the other three word fields with hints.
        // Because the locked field holds non-empty text, it passes the emptiness checks on submit.
        // For example, with rdbtn_02 checked, edt_02 holds the mark, so validation moves straight
        // on to p1.
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {
            if (rdbtn_01.isChecked()) {
                rltlyt_02.setVisibility(View.VISIBLE);
                edt_01.setFocusable(false);
                edt_01.setFocusableInTouchMode(false);
                edt_01.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_01.setEnabled(false);
                edt_02.setHint(getResources().getString(R.string.desayuno));
                edt_02.setFocusable(true);
                edt_02.setFocusableInTouchMode(true);
                edt_02.setText("");
                edt_02.setEnabled(true);
                edt_03.setHint(getResources().getString(R.string.noche));
                edt_03.setFocusable(true);
                edt_03.setFocusableInTouchMode(true);
                edt_03.setText("");
                edt_03.setEnabled(true);
                edt_04.setHint(getResources().getString(R.string.cena));
                edt_04.setFocusable(true);
                edt_04.setFocusableInTouchMode(true);
                edt_04.setText("");
                edt_04.setEnabled(true);
                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.manana));
                // Recorded so the response handlers re-enable exactly the four fields other than
                // edt_01 after a rejection.
                valor_rdb = "1";
            }else if (rdbtn_02.isChecked()){
                rltlyt_02.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.manana));
                edt_01.setFocusable(true);
                edt_01.setFocusableInTouchMode(true);
                edt_01.setText("");
                edt_01.setEnabled(true);
                edt_02.setFocusable(false);
                edt_02.setFocusableInTouchMode(false);
                edt_02.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_02.setEnabled(false);
                edt_03.setHint(getResources().getString(R.string.noche));
                edt_03.setFocusable(true);
                edt_03.setFocusableInTouchMode(true);
                edt_03.setText("");
                edt_03.setEnabled(true);
                edt_04.setHint(getResources().getString(R.string.cena));
                edt_04.setFocusable(true);
                edt_04.setFocusableInTouchMode(true);
                edt_04.setText("");
                edt_04.setEnabled(true);
                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.desayuno));
                valor_rdb = "2";
            }else if (rdbtn_03.isChecked()){
                rltlyt_02.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.manana));
                edt_01.setFocusable(true);
                edt_01.setFocusableInTouchMode(true);
                edt_01.setText("");
                edt_01.setEnabled(true);
                edt_02.setHint(getResources().getString(R.string.desayuno));
                edt_02.setFocusable(true);
                edt_02.setFocusableInTouchMode(true);
                edt_02.setText("");
                edt_02.setEnabled(true);
                edt_03.setFocusable(false);
                edt_03.setFocusableInTouchMode(false);
                edt_03.setText(getResources().getString(R.string.signo_de_interrogacion));
                edt_03.setEnabled(false);
                edt_04.setHint(getResources().getString(R.string.cena));
                edt_04.setFocusable(true);
                edt_04.setFocusableInTouchMode(true);
                edt_04.setText("");
                edt_04.setEnabled(true);
                edt_05.setFocusable(true);
                edt_05.setFocusableInTouchMode(true);
                edt_05.setHint(getResources().getString(R.string.noche));
                valor_rdb = "3";
            }else if (rdbtn_04.isChecked()){
                rltlyt_02.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.manana));
                edt_01.setFocusable(true);
                edt_01.setFocusableInTouchMode(true);
                edt_01.setText("");
                edt_01.setEnabled(true);
                edt_02.setHint(getResources().getString(R.string.desayuno));
                edt_02.setFocusable(true);
                edt_02.setFocusableInTouchMode(true);
                edt_02.setText("");
                edt_02.setEnabled(true);
                edt_03.setHint(getResources().getString(R.string.noche));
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
                edt_05.setHint(getResources().getString(R.string.cena));
                valor_rdb = "4";
            }
        });

        btn_01.setOnClickListener(v -> {
            // The five values are trimmed, so a field holding only spaces counts as empty.
            String l1 = edt_01.getText().toString().trim();
            String l2 = edt_02.getText().toString().trim();
            String p1 = edt_03.getText().toString().trim();
            String p2 = edt_04.getText().toString().trim();
            String r1 = edt_05.getText().toString().trim();

            // Checks run in field order and stop at the first empty one. Only that field gets a
            // message in txt_01 and a reset hint, and no request is sent.
            if (l1.isEmpty()) {
                txt_01.setVisibility(View.VISIBLE);
                txt_01.setText(getResources().getString(R.string.falta_palabra_uno));
                edt_01.setHint(getResources().getString(R.string.palabra_uno));
            } else {
                if (l2.isEmpty()) {
                    txt_01.setVisibility(View.VISIBLE);
                    txt_01.setText(getResources().getString(R.string.falta_palabra_dos));
                    edt_02.setHint(getResources().getString(R.string.palabra_dos));
                } else {
                    if (p1.isEmpty()) {
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.falta_palabra_tres));
                        edt_03.setHint(getResources().getString(R.string.palabra_tres));
                    }else {
                        if (p2.isEmpty()) {
                            txt_01.setVisibility(View.VISIBLE);
                            txt_01.setText(getResources().getString(R.string.falta_palabra_cuatro));
                            edt_04.setHint(getResources().getString(R.string.palabra_cuatro));
                        }else {
                            if (r1.isEmpty()) {
                                txt_01.setVisibility(View.VISIBLE);
                                txt_01.setText(getResources().getString(R.string.respuesta_vacia));
                                edt_05.setHint(getResources().getString(R.string.respuesta));
                            } else {
                                // getContext() is null when the fragment is not attached, and then
                                // the click does nothing.
                                if (getContext() != null) {
                                    // The loading dialog is created before the connection check so
                                    // both branches can dismiss it.
                                    AlertDialog carga_dialog = CargandoDatos.cargandoDatos(getContext());
                                    conexionWb = Conexion.conexionWebWifiMobile(getContext());
                                    if (conexionWb) {
                                        // The button is disabled before the request starts, which
                                        // blocks a second submit while one is in flight. The
                                        // handlers run later on the main thread, so the field and
                                        // radio disabling below still happens before any reply is
                                        // processed.
                                        btn_01.setEnabled(false);
                                        btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                        comprobar_estado_datos(l1,l2,p1,p2,r1,carga_dialog);
                                        edt_01.setEnabled(false);
                                        edt_02.setEnabled(false);
                                        edt_03.setEnabled(false);
                                        edt_04.setEnabled(false);
                                        edt_05.setEnabled(false);
                                        rdbtn_01.setEnabled(false);
                                        rdbtn_02.setEnabled(false);
                                        rdbtn_03.setEnabled(false);
                                        rdbtn_04.setEnabled(false);
                                    }else {
                                        carga_dialog.dismiss();
                                        // With no connection, the button and fields stay enabled
                                        // and no request is made.
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Resets the screen after an accepted answer. It restores the button, hides both result
        // images, and enables all five fields and the radio buttons. It then tells the host with
        // "0","0","0". Field text is not cleared, and the focusable flags set by the radio
        // listener are left as they were.
        imgbtn_01.setOnClickListener(v -> {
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
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);
            rdbtn_04.setEnabled(true);
            mListener.pulsarButtonEsta("0","0","0");
        });
        return vista;
    }

    // The user level decides which identifier is sent and which endpoint checks the exercise
    public void comprobar_estado_datos(String l1, String l2, String p1, String p2, String r1, AlertDialog alertDialog) {
        // Chooses the request by level. "4" calls comprobar_estado, while "3" and "2" call
        // comprobar_estado_dj. All three build the same key and data strings and differ only in
        // the nmrd value. For example, subject "3", topic "12" and subtopic "5" give the key
        // "3125".
        switch (level) {
            case "4":
                combinedKey = subject + topic + subtopic;
                // For level 4 the value joins student, document and subject. With student "s1",
                // document "d1" and subject "3", it is "2_m@m_s1_m@m_d1_m@m_3".
                String resp = "2_m@m_" + student + "_m@m_" + document + "_m@m_" + subject;
                // The five trimmed inputs are joined with "_m@m_", so "a","?","c","d","e" becomes
                // "a_m@m_?_m@m_c_m@m_d_m@m_e". The same string goes to the listener on acceptance.
                String dts = l1 + "_m@m_" + l2 + "_m@m_" + p1 + "_m@m_" + p2 + "_m@m_" + r1;
                comprobar_estado(combinedKey, resp, dts, r1, alertDialog);
                break;
            case "3":
                combinedKey = subject + topic + subtopic;
                // Level 3 sends the document with the level instead of student and subject.
                resp = "2_m@m_" + document + "_m@m_" + level;
                dts = l1 + "_m@m_" + l2 + "_m@m_" + p1 + "_m@m_" + p2 + "_m@m_" + r1;
                comprobar_estado_dj(combinedKey, resp, dts, r1, alertDialog);
                break;
            case "2":
                combinedKey = subject + topic + subtopic;
                // Level 2 sends the leader in place of the document.
                resp = "2_m@m_" + leader + "_m@m_" + level;
                dts = l1 + "_m@m_" + l2 + "_m@m_" + p1 + "_m@m_" + p2 + "_m@m_" + r1;
                comprobar_estado_dj(combinedKey, resp, dts, r1, alertDialog);
                break;
        }
    }

    /**
     * Sends the three parameters as a GET query to the page from
     * Web_pagina.pgn_compprobar_pregunt() and updates the screen from the text reply.
     */
    public void comprobar_estado(String kt, String dat, String dts, String r1, AlertDialog alertDialog)
    {
        // "0" is the reply that means accepted. The same string is reused as the placeholder value
        // sent to the listener on rejection.
        String pgn_0 = "0";
        String pag = Web_pagina.pgn_compprobar_pregunt();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", kt);
        params.put("nmrd", dat);
        params.put("dts", dts);

        // TextHttpResponseHandler delivers its callbacks on the thread that started the request,
        // here the main thread, so the handlers can touch views directly.
        client.get(pag, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // A reply can arrive after the fragment has been detached. At that point
                // getResources() would throw and mListener is null, so the handler returns early.
                if (!isAdded()) return;
                // Only a 200 status updates the screen and dismisses the dialog. Any other success
                // code leaves everything as it was.
                if (statusCode == 200) {
                    // Any reply other than "0" takes the rejection path. It shows the
                    // ejercicio_existe message, sets the red button style and the first image, and
                    // makes the form editable again.
                    if (!res.equals(pgn_0)) {
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        // Re-enables the four fields other than the one valor_rdb locked, so the
                        // question-mark field stays disabled. For example, "3" re-enables edt_01,
                        // edt_02, edt_04 and edt_05.
                        switch (valor_rdb) {
                            case "1":
                                edt_02.setEnabled(true);
                                edt_03.setEnabled(true);
                                edt_04.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                            case "2":
                                edt_01.setEnabled(true);
                                edt_03.setEnabled(true);
                                edt_04.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                            case "3":
                                edt_01.setEnabled(true);
                                edt_02.setEnabled(true);
                                edt_04.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                            case "4":
                                edt_01.setEnabled(true);
                                edt_02.setEnabled(true);
                                edt_03.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                        }
                        mListener.pulsarButtonEsta(pgn_0,pgn_0,pgn_0);
                    } else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        img_01.setVisibility(View.GONE);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(dts,r1,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Behaves exactly like comprobar_estado, including the "0" rule and the valor_rdb re-enabling.
     * The only difference is the endpoint, Web_pagina.pgn_compprobar_pregunt_dj(), which serves
     * levels 3 and 2.
     */
    public void comprobar_estado_dj(String kt, String dat, String dts, String r1, AlertDialog alertDialog)
    {
        String pgn_0 = "0";
        String pag = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", kt);
        params.put("nmrd", dat);
        params.put("dts", dts);

        client.get(pag, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                if (!isAdded()) return;
                // As in comprobar_estado, only a 200 status updates the screen and dismisses the
                // dialog.
                if (statusCode == 200) {
                    if (!res.equals(pgn_0)) {
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);
                        rdbtn_04.setEnabled(true);
                        // Keeps the unknown field chosen by valor_rdb disabled and re-enables the
                        // other four.
                        switch (valor_rdb) {
                            case "1":
                                edt_02.setEnabled(true);
                                edt_03.setEnabled(true);
                                edt_04.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                            case "2":
                                edt_01.setEnabled(true);
                                edt_03.setEnabled(true);
                                edt_04.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                            case "3":
                                edt_01.setEnabled(true);
                                edt_02.setEnabled(true);
                                edt_04.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                            case "4":
                                edt_01.setEnabled(true);
                                edt_02.setEnabled(true);
                                edt_03.setEnabled(true);
                                edt_05.setEnabled(true);
                                break;
                        }
                        mListener.pulsarButtonEsta(pgn_0,pgn_0,pgn_0);
                    } else {
                        txt_01.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        img_01.setVisibility(View.GONE);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(dts,r1,"1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    alertDialog.dismiss();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (!isAdded()) return;
                alertDialog.dismiss();
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards to the host only while attached, because mListener is null after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Any other context fails immediately with
        // a RuntimeException when the fragment is attached.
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
        // Cleared so the detached fragment holds no reference to the activity. This is also why
        // the response handlers check isAdded() before using the listener.
        mListener = null;
    }
    /**
     * Both methods are implemented by the host. pulsarButtonEsta receives the joined inputs, the
     * answer and "1" when an answer is accepted, and "0" in all three places on rejection or
     * reset.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void pulsarButtonEsta(String dta, String resp, String ntfcacion);
    }
}
