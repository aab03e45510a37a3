/*
 * Collects a number-letter equivalence exercise from eight text fields: six symbols, the item to
 * translate and its answer. It checks that none is empty, then asks the server whether the
 * exercise already exists. A check click validates the fields in order, locks them and sends the
 * values joined with "_m@m_" through comprobar_estado_datos. That method picks the request page
 * and author string by nivel, and comprobar_estado shows the verdict and reports it to the hosting
 * activity through pulsarButtonEsta. The edit button undoes an accepted state and reopens the
 * fields.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Equivalencias, números a letras (4/22/44): una tabla de seis símbolos bajo los números 1 a 6,
 * el número que se traduce y su respuesta en letras.
 * dts = s1_m@m_s2_m@m_s3_m@m_s4_m@m_s5_m@m_s6_m@m_enunciado_m@m_respuesta
 */
public class fragment_ac_equivalen_numlet extends Fragment {

    /**
     * Hosting activity, set in onAttach and cleared in onDetach; the HTTP callbacks reach it only
     * after their isAdded check, so a reply that arrives after detach never calls it while it is
     * null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The eight inputs; campos lists them in this order, and the hint array, the missing-field
     * messages and the plantilla all follow that order by index.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07, edt_08;
    EditText[] campos;
    Button btn_01;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;
    TextView txt_reps;
    /**
     * Filled from the fragment arguments; nivel selects the author branch in
     * comprobar_estado_datos, and materia, tema and subtema are concatenated into the exercise
     * code.
     */
    String materia, tema, subtema, alumno, docente, jefe, nivel;
    boolean conexionWb, revisarconexion;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the data
     * comes through the arguments instead.
     */
    public fragment_ac_equivalen_numlet() { }

    // pistas: los seis símbolos y el enunciado del ejemplo
    int[] pistas() {
        // Index i is the hint for campos[i]: six symbol hints, then the statement hint, then the
        // answer hint, so the array must stay eight long and in field order.
        return new int[]{R.string.equi_let_3_1, R.string.equi_let_3_2, R.string.equi_let_3_3, R.string.equi_let_3_4,
                R.string.equi_let_3_5, R.string.equi_let_3_6, R.string.equi_let_3_7_3, R.string.respuesta};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_ac_equivalen_numlet, container, false);

        btn_01 = vista.findViewById(R.id.ac_equivalen_numlet_00_btn_01_18);
        edt_01 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_01_03);
        edt_02 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_02_05);
        edt_03 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_03_07);
        edt_04 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_04_09);
        edt_05 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_05_11);
        edt_06 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_06_13);
        edt_07 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_07_14);
        edt_08 = vista.findViewById(R.id.ac_equivalen_numlet_00_edttxt_08_15);
        img_01 = vista.findViewById(R.id.ac_equivalen_numlet_00_img_01_17);
        img_02 = vista.findViewById(R.id.ac_equivalen_numlet_00_img_02_19);
        imgbtn_01 = vista.findViewById(R.id.ac_equivalen_numlet_00_imgbtn_01_20);
        txt_reps = vista.findViewById(R.id.ac_equivalen_numlet_00_txt_07_16);

        // The keys str_mat to str_niv must match what the host puts in the bundle;
        // Bundle.getString returns null for a missing key.
        Bundle extras = getArguments();
        if (extras != null) {
            materia = extras.getString("str_mat");
            tema = extras.getString("str_tem");
            subtema = extras.getString("str_subtem");
            alumno = extras.getString("str_alum");
            docente = extras.getString("str_doc");
            jefe = extras.getString("str_jef");
            nivel = extras.getString("str_niv");
        }

        campos = new EditText[]{edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07, edt_08};
        // faltas[i] is the message for an empty campos[i], and only the first empty field in order
        // is reported; for example, with all six symbols filled but the statement empty, the label
        // shows falta_enunciado.
        final int[] faltas = {R.string.falta_termino_uno, R.string.falta_termino_dos, R.string.falta_termino_tres,
                R.string.falta_termino_cuatro, R.string.falta_termino_cinco, R.string.falta_termino_seis,
                R.string.falta_enunciado, R.string.respuesta_vacia};
        final int[] pistas = pistas();
        for (int i = 0; i < campos.length; i++) {
            campos[i].setHint(getResources().getString(pistas[i]));
        }

        btn_01.setOnClickListener(v -> {
            String[] valores = new String[campos.length];
            for (int i = 0; i < campos.length; i++) {
                // Values are trimmed, so a field holding only spaces counts as empty, and the
                // trimmed text is what gets sent.
                valores[i] = campos[i].getText().toString().trim();
                if (valores[i].isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(faltas[i]));
                    return;
                }
            }
            // getContext() is null once the fragment is detached, and then the click does nothing
            // more.
            if (getContext() != null) {
                AlertDialog cargando = CargandoDatos.cargandoDatos(getContext());
                conexionWb = Conexion.conexionWebWifiMobile(getContext());
                // The fields are locked only when a request goes out, so the sent values cannot
                // change while the reply is pending; with no connection the loading dialog is
                // dismissed at once and ConexionComprobar is asked to check again.
                if (conexionWb) {
                    btn_01.setEnabled(false);
                    btn_01.setText(getResources().getString(R.string.procesando_informacion));
                    // dts is the eight values joined in field order; for example S, O, L, M, A, R,
                    // 6 - 2 - 4 - 5 and ROMA give S_m@m_O_m@m_L_m@m_M_m@m_A_m@m_R_m@m_6 - 2 - 4 -
                    // 5_m@m_ROMA, and the answer field is also passed on its own for the host.
                    comprobar_estado_datos(String.join("_m@m_", valores), valores[7], cargando);
                    habilitar(false);
                } else {
                    cargando.dismiss();
                    revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                }
            }
        });

        imgbtn_01.setOnClickListener(v -> {
            // Returns to the editable state after an acceptance: the button is re-enabled, and the
            // host receives the same "0","0","0" as on a refusal instead of the accepted
            // plantilla.
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            btn_01.setEnabled(true);
            habilitar(true);
            mListener.pulsarButtonEsta("0", "0", "0");
        });

        return vista;
    }

    /**
     * Locks or unlocks all eight fields together: false while a check is pending and after an
     * acceptance, true after a refusal, a failure or an edit.
     */
    void habilitar(boolean estado) {
        for (EditText campo : campos) {
            campo.setEnabled(estado);
        }
    }

    /**
     * cmprbr concatenates the three ids with no separator, so materia 4, tema 22 and subtema 44
     * give 42244. Every nmrd starts with 2; for nivel 4 it then holds alumno, docente and materia.
     */
    public void comprobar_estado_datos(String dts, String resp, AlertDialog cargando) {
        String cmprbr = materia + tema + subtema;
        switch (nivel) {
            case "4":
                comprobar_estado(Web_pagina.pgn_compprobar_pregunt(), cmprbr, "2_m@m_" + alumno + "_m@m_" + docente + "_m@m_" + materia, dts, resp, cargando);
                break;
            case "3":
                // Niveles 3 and 2 share the _dj page and differ only in whether the docente or the
                // jefe id comes before the nivel.
                comprobar_estado(Web_pagina.pgn_compprobar_pregunt_dj(), cmprbr, "2_m@m_" + docente + "_m@m_" + nivel, dts, resp, cargando);
                break;
            case "2":
                comprobar_estado(Web_pagina.pgn_compprobar_pregunt_dj(), cmprbr, "2_m@m_" + jefe + "_m@m_" + nivel, dts, resp, cargando);
                break;
        }
    }

    // comprobar_preg.php (alumno) o comprobar_preg_dj.php (docente, jefe): "0" = ejercicio nuevo
    public void comprobar_estado(String pagina, String cmprbr, String nmrd, String dts, String resp, AlertDialog cargando) {
        // A new client is made for each check, and the three values go as query parameters of a
        // GET.
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();
        parametros.put("cmprbr", cmprbr);
        parametros.put("nmrd", nmrd);
        parametros.put("dts", dts);
        cliente.get(pagina, parametros, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The reply can arrive after the fragment has left its activity, and
                // getResources() would then throw, so the callback stops here.
                if (!isAdded()) return;
                // Only a 200 reply is acted on, and the body "0" is the one taken as a new
                // exercise.
                if (statusCode == 200) {
                    // Any other body counts as an existing exercise: the message and red style
                    // appear, the fields reopen for changes and the host gets "0" values.
                    if (!responseString.equals("0")) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.ejercicio_existe));
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);
                        habilitar(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        mListener.pulsarButtonEsta(dts, resp, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }
                    cargando.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded()) return;
                // On failure the dialog closes and the button text and fields come back for
                // another try, with the button style left unchanged.
                cargando.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                habilitar(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards to the host only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time rather than at the
        // first callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; the isAdded checks in the HTTP callbacks keep late replies from using
        // the null reference.
        mListener = null;
    }

    /**
     * pulsarButtonEsta carries the plantilla, the answer and a flag: "1" with real values on
     * acceptance, and "0" three times on a refusal or an edit.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String data_01, String data_02, String data_03);
    }
}
