/*
 * Shows a form in which the user picks one of four operations in a radio group, fills four text
 * fields and submits them in an HTTP GET request, then shows the reply as accepted or not. The
 * strings passed in the fragment arguments are read once in onCreateView. comprobar_estado_datos
 * later joins them with the typed values and uses str_07 to choose comprobar_estado or
 * comprobar_estado_dj. Inputs are disabled while a request runs, and a rejected reply or imgbtn_01
 * turns them back on. The host activity gets results through OnFragmentInteractionListener and
 * must implement it.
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

public class fragment_n_operaciones_falcif extends Fragment {

    Button btn_01;

    RelativeLayout rltlyt_01;
    EditText edt_01, edt_02, edt_03, edt_04;
    TextView txt_01, txt_reps;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;

    RadioGroup rdg_01;
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03, rdbtn_04;
    /**
     * Empty until a radio button is chosen, then "1" to "4" for division, multiplication, sum and
     * subtraction; it becomes the first segment of the data sent to the server.
     */
    String valor_rdb = "";

    /**
     * conexionWb gates the request: when it is false, no request is sent and the form stays
     * editable.
     */
    boolean conexionWb, revisarconexion;
    /**
     * Set in onAttach and cleared in onDetach; the response handlers and imgbtn_01 call it
     * directly.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * str_01 to str_07 come from the fragment arguments; str_07 picks the branch in
     * comprobar_estado_datos, and str_01, str_02 and str_03 are concatenated into the cmprbr
     * parameter.
     */
    String str_07, str_01, str_02, str_03, str_04, str_05, str_06, str_08;

    public fragment_n_operaciones_falcif() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_n_operaciones_falcif, container, false);

        btn_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_btn_01_20);

        edt_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_edttxt_01_11);
        edt_02 = rootview.findViewById(R.id.n_operaciones_falcif_00_edttxt_02_13);
        edt_03 = rootview.findViewById(R.id.n_operaciones_falcif_00_edttxt_03_15);
        edt_04 = rootview.findViewById(R.id.n_operaciones_falcif_00_edttxt_04_17);

        img_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_img_01_19);
        img_02 = rootview.findViewById(R.id.n_operaciones_falcif_00_img_02_21);
        imgbtn_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_imgbtn_01_22);

        rdg_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_rdg_01_02);
        rdbtn_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_rdbtn_01_03);
        rdbtn_02 = rootview.findViewById(R.id.n_operaciones_falcif_00_rdbtn_02_04);
        rdbtn_03 = rootview.findViewById(R.id.n_operaciones_falcif_00_rdbtn_03_05);
        rdbtn_04 = rootview.findViewById(R.id.n_operaciones_falcif_00_rdbtn_04_06);

        rltlyt_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_rltlyt_02_07);

        txt_01 = rootview.findViewById(R.id.n_operaciones_falcif_00_txt_03_12);

        txt_reps = rootview.findViewById(R.id.n_operaciones_falcif_00_txt_06_18);

        // Without arguments, the str_ fields stay null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            str_01 = bundle.getString("str_mat"); //Materia
            str_02 = bundle.getString("str_tem"); //Tema
            str_03 = bundle.getString("str_subtem");//Subtema
            str_04 = bundle.getString("str_alum");//Alumno
            str_05 = bundle.getString("str_doc"); //Docente
            str_06 = bundle.getString("str_jef"); //Jefe Area
            str_07 = bundle.getString("str_niv"); //Nivel Acceso
        }

        // Every choice shows the same layout and only changes hints, the operation label in txt_01
        // and valor_rdb; txt_01's text is later read back and sent as the operation segment.
        rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {
            if (rdbtn_01.isChecked()) { //División

                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.operaciones_falcif_div_1));
                txt_01.setText(getResources().getString(R.string.operaciones_division));
                edt_02.setHint(getResources().getString(R.string.operaciones_falcif_div_2));
                edt_03.setHint(getResources().getString(R.string.operaciones_falcif_div_3));
                edt_04.setHint(getResources().getString(R.string.operaciones_falcif_div_resp));

                valor_rdb = "1";

            } else if (rdbtn_02.isChecked()) { //Multiplicación

                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.operaciones_falcif_mul_1));
                txt_01.setText(getResources().getString(R.string.operaciones_multiplicacion));
                edt_02.setHint(getResources().getString(R.string.operaciones_falcif_mul_2));
                edt_03.setHint(getResources().getString(R.string.operaciones_falcif_mul_3));
                edt_04.setHint(getResources().getString(R.string.operaciones_falcif_mul_resp));

                valor_rdb = "2";

            } else if (rdbtn_03.isChecked()) { //Suma

                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.operaciones_falcif_sum_1));
                txt_01.setText(getResources().getString(R.string.operaciones_suma));
                edt_02.setHint(getResources().getString(R.string.operaciones_falcif_sum_2));
                edt_03.setHint(getResources().getString(R.string.operaciones_falcif_sum_3));
                edt_04.setHint(getResources().getString(R.string.operaciones_falcif_sum_resp));

                valor_rdb = "3";

            } else if (rdbtn_04.isChecked()) { //Resta

                rltlyt_01.setVisibility(View.VISIBLE);

                edt_01.setHint(getResources().getString(R.string.operaciones_falcif_res_1));
                txt_01.setText(getResources().getString(R.string.operaciones_resta));
                edt_02.setHint(getResources().getString(R.string.operaciones_falcif_res_2));
                edt_03.setHint(getResources().getString(R.string.operaciones_falcif_res_3));
                edt_04.setHint(getResources().getString(R.string.operaciones_falcif_res_resp));

                valor_rdb = "4";

            }
        });

        // Validation runs in order and stops at the first failing check, so only one message is
        // shown per tap.
        btn_01.setOnClickListener(view -> {
            // With no operation chosen, only the toast in the else branch runs.
            if (!valor_rdb.isEmpty()) {

                String str_v1 = edt_01.getText().toString();
                String str_oper = txt_01.getText().toString();
                String str_v2 = edt_02.getText().toString();
                String str_v3 = edt_03.getText().toString();
                String str_v4 = edt_04.getText().toString();

                // The first empty field among edt_01 to edt_04 is reported and its hint replaced;
                // later fields are not checked on that tap.
                if (str_v1.isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else if (str_v2.isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_termino_dos));
                    edt_02.setHint(getResources().getString(R.string.termino_dos));
                } else if (str_v3.isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_termino_tres));
                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                } else if (str_v4.isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                    edt_04.setHint(getResources().getString(R.string.respuesta));
                } else if (!str_v1.contains("*") && !str_v2.contains("*") && !str_v3.contains("*")) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.mensaje_ejercicio_asterisco));
                } else {
                    // getContext() is null when the fragment is not attached; then the tap does
                    // nothing.
                    if (getContext() != null) {
                        AlertDialog alertdialog = CargandoDatos.cargandoDatos(getContext());

                        // The loading dialog is created before the connection check, so both
                        // outcomes must handle it: it is passed on to the request or dismissed
                        // below.
                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                        if (conexionWb) {
                            btn_01.setEnabled(false);
                            btn_01.setText(getResources().getString(R.string.procesando_informacion));

                            // The answer (edt_04) is passed before the first term, so the argument
                            // order differs from the field order. The request is asynchronous, so
                            // the disabling below runs before any response handler.
                            comprobar_estado_datos(valor_rdb, str_v4, str_v1, str_oper, str_v2, str_v3, alertdialog);

                            // The fields and radio buttons stay disabled until a rejected reply or
                            // imgbtn_01 enables them again.
                            edt_01.setEnabled(false);
                            edt_02.setEnabled(false);
                            edt_03.setEnabled(false);
                            edt_04.setEnabled(false);
                            rdbtn_01.setEnabled(false);
                            rdbtn_02.setEnabled(false);
                            rdbtn_03.setEnabled(false);
                            rdbtn_04.setEnabled(false);

                        } else {
                            // The controls were not disabled on this path, so the user can tap
                            // again after the connection prompt.
                            alertdialog.dismiss();
                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                        }
                    }
                }

            }else {
                // Shown when valor_rdb is still empty, meaning no radio button was chosen.
                Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_04), Toast.LENGTH_SHORT).show();
            }
        });

        // Puts the form back into its editable state after an accepted reply. The typed values and
        // valor_rdb are kept, so the same exercise can be edited and sent again.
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
            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);
            rdbtn_04.setEnabled(true);

            // Sends three "0" strings to the host, the same values a rejected reply sends.
            mListener.pulsarButtonEsta("0", "0", "0");
        });

        return rootview;
    }


    /**
     * Builds the three request values from the arguments and the typed values, with segments
     * joined by "_m@m_". str_c is the operation code, str_r the answer, str_t, str_d and str_a the
     * three terms, and str_op the operation label.
     */
    public void comprobar_estado_datos(String str_c, String str_r, String str_t, String str_op, String str_d, String str_a, AlertDialog alertDialog) {
        String str_cmpr, str_numd, str_dts;
        // Only "2", "3" and "4" send a request; "2" and "3" use comprobar_estado_dj, "4" uses
        // comprobar_estado, and any other value sends nothing.
        switch (str_07) {
            case "2":
                // For example, with str_06 = "J1" and str_07 = "2", str_cmpr is "2_m@m_J1_m@m_2".
                str_cmpr = "2" + "_m@m_" + str_06 + "_m@m_" + str_07;
                // For example, code "3", answer "7", terms "*", "4", "3" and label "+" give
                // "3_m@m_7_m@m_*_m@m_+_m@m_4_m@m_3": the answer comes second and the label sits
                // between the first and second terms.
                str_dts = str_c + "_m@m_" + str_r + "_m@m_" + str_t + "_m@m_" + str_op + "_m@m_" + str_d + "_m@m_" + str_a;
                // Plain concatenation with no separator, so "A", "B" and "C" give "ABC".
                str_numd = str_08 = str_01 + str_02 + str_03;
                comprobar_estado_dj(str_numd, str_cmpr, str_dts, str_r, alertDialog);
                break;
            case "3":
                str_cmpr = "2" + "_m@m_" + str_05 + "_m@m_" + str_07;
                str_dts = str_c + "_m@m_" + str_r + "_m@m_" + str_t + "_m@m_" + str_op + "_m@m_" + str_d + "_m@m_" + str_a;
                str_numd = str_08 = str_01 + str_02 + str_03;
                comprobar_estado_dj(str_numd, str_cmpr, str_dts, str_r, alertDialog);
                break;
            case "4":
                // This branch has four segments instead of three. With str_04 = "X", str_05 = "Y"
                // and str_01 = "Z" it gives "2_m@m_X_m@m_Y_m@m_Z".
                str_cmpr = "2" + "_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;
                str_dts = str_c + "_m@m_" + str_r + "_m@m_" + str_t + "_m@m_" + str_op + "_m@m_" + str_d + "_m@m_" + str_a;
                str_numd = str_08 = str_01 + str_02 + str_03;
                comprobar_estado(str_numd, str_cmpr, str_dts, str_r, alertDialog);
                break;
        }
    }

    /**
     * Sends str_nm as cmprbr, str_cm as nmrd and str_d as dts. A reply of "0" counts as accepted
     * and any other text as rejected. str_o is only passed to the listener.
     */
    public void comprobar_estado(String str_nm, String str_cm, String str_d, String str_o, AlertDialog pDialog) {
        String url_string_vl = Web_pagina.pgn_compprobar_pregunt();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", str_nm);
        params.put("nmrd", str_cm);
        params.put("dts", str_d);

        // The handler runs on the main thread after the request completes, so it can change views
        // directly.
        client.get(url_string_vl, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // getResources() needs an attached fragment, so replies that arrive after the
                // fragment is removed are dropped.
                if (!isAdded()) return;

                if (statusCode == 200) {

                    // The exact body "0" is the only accepted reply; a body with extra whitespace
                    // or any other value goes to default.
                    switch (responseString) {
                        case "0":

                            txt_reps.setVisibility(View.GONE);
                            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                            btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                            img_01.setVisibility(View.GONE);
                            img_02.setVisibility(View.VISIBLE);
                            // The host receives the packed dts string, the answer and "1".
                            mListener.pulsarButtonEsta(str_d, str_o, "1");
                            imgbtn_01.setVisibility(View.VISIBLE);

                            break;
                        // On rejection the inputs are enabled again and the button turns red so
                        // the values can be changed and sent again.
                        default:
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
                            rdbtn_01.setEnabled(true);
                            rdbtn_02.setEnabled(true);
                            rdbtn_03.setEnabled(true);
                            rdbtn_04.setEnabled(true);

                            mListener.pulsarButtonEsta("0", "0", "0");

                            break;
                    }

                    // The dialog is dismissed only when the status is 200.
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The dialog is dismissed and the button restored.
                if (!isAdded()) return;
                pDialog.dismiss();
                // Only btn_01 is enabled again, so the fields and radio buttons keep the disabled
                // state set before the request.
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Same request and reply handling as comprobar_estado, with the URL from
     * Web_pagina.pgn_compprobar_pregunt_dj(); comprobar_estado_datos uses it when str_07 is "2" or
     * "3".
     */
    public void comprobar_estado_dj(String str_nm, String str_cm, String str_d, String str_o, AlertDialog pDialog) {
        String url_string_vl = Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", str_nm);
        params.put("nmrd", str_cm);
        params.put("dts", str_d);

        client.get(url_string_vl, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded()) return;

                if (statusCode == 200) {

                    switch (responseString) {
                        case "0":

                            txt_reps.setVisibility(View.GONE);
                            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                            btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                            img_01.setVisibility(View.GONE);
                            img_02.setVisibility(View.VISIBLE);
                            mListener.pulsarButtonEsta(str_d, str_o, "1");
                            imgbtn_01.setVisibility(View.VISIBLE);

                            break;
                        default:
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
                            rdbtn_01.setEnabled(true);
                            rdbtn_02.setEnabled(true);
                            rdbtn_03.setEnabled(true);
                            rdbtn_04.setEnabled(true);

                            mListener.pulsarButtonEsta("0", "0", "0");

                            break;
                    }

                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                pDialog.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Forwards only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws right away, so the
        // later mListener calls can count on a host that implements it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host is not kept; handlers check isAdded() before calling it.
        mListener = null;
    }

    /**
     * Must be implemented by the host activity, which onAttach checks.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with the packed data, the answer and "1" on an accepted reply, and with "0", "0",
         * "0" on rejection or when imgbtn_01 resets the form.
         */
        void pulsarButtonEsta(String str_1, String str_2, String str_3);

        void onFragmentInteraction(Uri uri);
    }

}
