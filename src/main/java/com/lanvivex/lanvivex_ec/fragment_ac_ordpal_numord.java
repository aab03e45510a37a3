/*
 * Lets a user build a word-ordering exercise of four, five or six words plus an answer, then
 * submits it to a server that accepts or rejects it. The radio group stores the chosen count in
 * valor_rdb and shapes the visible fields. The check button reads valor_rdb, validates the fields
 * in order, checks connectivity and calls comprobar_estado_datos, which picks the endpoint and
 * identity string from nivel and joins the inputs with "_m@m_". The HTTP handlers lock or restore
 * the UI and report the outcome to the host through pulsarButtonEsta, and the image button resets
 * the screen for another attempt.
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
 * The hosting context must implement OnFragmentInteractionListener, because onAttach throws
 * otherwise and the click and HTTP handlers call mListener without a null check.
 */
public class fragment_ac_ordpal_numord extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached; the HTTP handlers check isAdded before reaching it.
     */
    private fragment_ac_ordpal_numord.OnFragmentInteractionListener mListener;
    /**
     * conexionWb holds the result of the most recent connectivity check made by the check button;
     * revisarconexion holds the result of the second check, which runs only when the first one
     * reports no connection.
     */
    boolean conexionWb; boolean revisarconexion;
    /**
     * edt_01 to edt_06 hold the words in order and edt_07 holds the answer; edt_05 and edt_06 are
     * shown and read only when five or six words are chosen.
     */
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07;
    Button btn_01;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;
    /**
     * txt_05 and txt_06 are the labels hidden and shown together with edt_05 and edt_06; txt_reps
     * displays both validation messages and the server's rejection message.
     */
    TextView txt_05, txt_06, txt_reps;
    RadioGroup rdg_01;
    RadioButton rdbtn_04, rdbtn_05, rdbtn_06;
    RelativeLayout rltlyt_01;
    /**
     * valor_rdb is "4", "5" or "6" once a radio button has been checked and null before that;
     * claveCompr is overwritten with materia+tema+subtema every time a request is built.
     */
    String valor_rdb, claveCompr;
    /**
     * Filled from the fragment arguments in onCreateView; nivel selects the request branch in
     * comprobar_estado_datos, where only "2", "3" and "4" lead to a request.
     */
    String materia, tema, subtema, alumno, docente, jefe, nivel;
    /**
     * The framework recreates fragments through a public no-argument constructor, so the exercise
     * context has to travel in the arguments Bundle instead of constructor parameters.
     */
    public fragment_ac_ordpal_numord() {
        // Required empty public constructor
    }


    /**
     * All views are looked up before the listeners are attached, because every listener below
     * reads and writes these fields rather than searching the view tree again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_ac_ordpal_numord, container, false);

        btn_01 = vista.findViewById (R.id.ac_ordpal_numord_00_btn_01_25);

        edt_01 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_01_10);
        edt_02 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_02_12);
        edt_03 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_03_14);
        edt_04 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_04_16);
        edt_05 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_05_18);
        edt_06 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_06_20);
        edt_07 = vista.findViewById (R.id.ac_ordpal_numord_00_edttxt_07_22);

        img_01 = vista.findViewById (R.id.ac_ordpal_numord_00_img_01_24);
        img_02 = vista.findViewById (R.id.ac_ordpal_numord_00_img_02_26);

        imgbtn_01 = vista.findViewById (R.id.ac_ordpal_numord_00_imgbtn_01_27);

        rdg_01 = vista.findViewById (R.id.ac_ordpal_numord_00_rdg_01_02);
        rdbtn_04 = vista.findViewById (R.id.ac_ordpal_numord_00_rdbtn_01_03);
        rdbtn_05 = vista.findViewById (R.id.ac_ordpal_numord_00_rdbtn_02_04);
        rdbtn_06 =vista.findViewById (R.id.ac_ordpal_numord_00_rdbtn_03_05);

        rltlyt_01 = vista.findViewById (R.id.ac_ordpal_numord_00_rltlyt_02_06);

        txt_05 = vista.findViewById (R.id.ac_ordpal_numord_00_txt_07_17);
        txt_06 = vista.findViewById (R.id.ac_ordpal_numord_00_txt_08_19);
        txt_reps = vista.findViewById (R.id.ac_ordpal_numord_00_txt_10_23);

        //recepcion valores de la otra clase
        Bundle extras = getArguments ();
        // Without arguments every context field stays null, and any key missing from the Bundle
        // also yields null.
        if(extras != null){
            materia = extras.getString ("str_mat");
            tema = extras.getString ("str_tem");
            subtema = extras.getString ("str_subtem");
            alumno = extras.getString ("str_alum");
            docente = extras.getString ("str_doc");
            jefe = extras.getString ("str_jef");
            nivel = extras.getString ("str_niv");
        }

        // radio group listener: shows the fields for the chosen number of words
        rdg_01.setOnCheckedChangeListener (
                new RadioGroup.OnCheckedChangeListener () {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each branch sets the hints for the fields it uses, shows or hides the
                        // fifth and sixth rows and records the count in valor_rdb for the check
                        // button. The first checked radio button also reveals rltlyt_01.
                        if(rdbtn_04.isChecked ()){
                            rltlyt_01.setVisibility (View.VISIBLE);
                            edt_01.setHint (getResources ().getString (R.string.numordpal_palabra_1_1));
                            edt_02.setHint (getResources ().getString (R.string.numordpal_palabra_1_2));
                            edt_03.setHint (getResources ().getString (R.string.numordpal_palabra_1_3));
                            edt_04.setHint (getResources ().getString (R.string.numordpal_palabra_1_4));
                            edt_07.setHint (getResources ().getString (R.string.numordpal_palabra_1_resp));
                            // With four words the fifth and sixth fields are hidden but keep any
                            // text typed earlier; the "4" branch of the click handler never reads
                            // them, so that text has no effect.
                            edt_05.setVisibility (View.GONE);
                            txt_05.setVisibility (View.GONE);
                            edt_06.setVisibility (View.GONE);
                            txt_06.setVisibility (View.GONE);
                            valor_rdb = "4";
                        }else if(rdbtn_05.isChecked ()){
                            rltlyt_01.setVisibility (View.VISIBLE);
                            edt_01.setHint (getResources ().getString (R.string.numordpal_palabra_2_1));
                            edt_02.setHint (getResources ().getString (R.string.numordpal_palabra_2_2));
                            edt_03.setHint (getResources ().getString (R.string.numordpal_palabra_2_3));
                            edt_04.setHint (getResources ().getString (R.string.numordpal_palabra_2_4));
                            edt_05.setHint (getResources ().getString (R.string.numordpal_palabra_2_5));
                            edt_07.setHint (getResources ().getString (R.string.numordpal_palabra_2_resp));
                            // Five words show the fifth row and hide the sixth, which keeps
                            // whatever text it held before.
                            edt_05.setVisibility (View.VISIBLE);
                            txt_05.setVisibility (View.VISIBLE);
                            edt_06.setVisibility (View.GONE);
                            txt_06.setVisibility (View.GONE);
                            valor_rdb= "5";
                        }else if(rdbtn_06.isChecked ()){
                            rltlyt_01.setVisibility (View.VISIBLE);
                            edt_01.setHint (getResources ().getString (R.string.numordpal_palabra_3_1));
                            edt_02.setHint (getResources ().getString (R.string.numordpal_palabra_3_2));
                            edt_03.setHint (getResources ().getString (R.string.numordpal_palabra_3_3));
                            edt_04.setHint (getResources ().getString (R.string.numordpal_palabra_3_4));
                            edt_05.setHint (getResources ().getString (R.string.numordpal_palabra_3_5));
                            edt_06.setHint (getResources ().getString (R.string.numordpal_palabra_3_6));
                            edt_07.setHint (getResources ().getString (R.string.numordpal_palabra_3_resp));
                            edt_05.setVisibility (View.VISIBLE);
                            txt_05.setVisibility (View.VISIBLE);
                            edt_06.setVisibility (View.VISIBLE);
                            txt_06.setVisibility (View.VISIBLE);
                            valor_rdb = "6";
                        }
                    }
                }
        );
        btn_01.setOnClickListener (
                v -> {
                    // A null or empty valor_rdb means no radio button has been checked yet, which
                    // leads to the toast at the end of this handler.
                    if(valor_rdb != null && !valor_rdb.isEmpty ()){
                        // Each count branch reads only the fields that are visible for that count,
                        // so hidden fields never take part in validation or in the request.
                        if(valor_rdb.equals ("4")){
                            String valor_a = edt_01.getText ().toString ();
                            String valor_b = edt_02.getText ().toString ();
                            String valor_c = edt_03.getText ().toString ();
                            String valor_d = edt_04.getText ().toString ();
                            String veri_e = edt_07.getText ().toString ();

                            // The checks run in field order and stop at the first empty field, so
                            // only one message shows at a time. For example, with word two and the
                            // answer both empty, only the word-two message appears and edt_02's
                            // hint is replaced. Text is not trimmed, so a field holding only
                            // spaces passes.
                            if (valor_a.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_uno));
                                edt_01.setHint (getResources ().getString (R.string.palabra_uno));
                            }else if (valor_b.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_dos));
                                edt_02.setHint (getResources ().getString (R.string.palabra_dos));
                            }else if (valor_c.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_tres));
                                edt_03.setHint (getResources ().getString (R.string.palabra_tres));
                            }else if (valor_d.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_cuatro));
                                edt_04.setHint (getResources ().getString (R.string.palabra_cuatro));
                            }
                            else if (veri_e.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.respuesta_vacia));
                                edt_07.setHint (getResources ().getString (R.string.respuesta));
                            }else {
                                // getContext() is null once the fragment is detached; in that case
                                // a valid click does nothing.
                                if(getContext () != null){
                                    // The loading dialog is created before the connectivity check,
                                    // which is why the no-connection path below has to dismiss it.
                                    AlertDialog cargando = CargandoDatos.cargandoDatos(getContext ());
                                    conexionWb = Conexion.conexionWebWifiMobile (getContext ());
                                    if(conexionWb){
                                        // Disabling the button before the request starts stops
                                        // repeated taps from sending a second request while the
                                        // first is pending.
                                        btn_01.setEnabled (false); btn_01.setText (getResources ().getString (R.string.procesando_informacion));
                                        // The empty strings fill the fifth and sixth word slots;
                                        // comprobar_estado_datos leaves them out of the data
                                        // string when the count is "4".
                                        comprobar_estado_datos (valor_rdb, veri_e,valor_a,valor_b,valor_c,valor_d,"","",cargando);
                                        // The request is asynchronous and its handler runs later
                                        // on the main thread, so these inputs are locked before
                                        // any response can change them back.
                                        edt_01.setEnabled (false);edt_02.setEnabled (false);edt_03.setEnabled (false);edt_04.setEnabled (false);
                                        edt_07.setEnabled (false); rdbtn_04.setEnabled (false); rdbtn_05.setEnabled (false); rdbtn_06.setEnabled (false);
                                    }else {
                                        // Without a connection nothing is locked and no request is
                                        // sent; the dialog is closed and the second connectivity
                                        // check runs.
                                        cargando.dismiss ();
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez (getContext ());
                                    }
                                }
                            }
                        }else if(valor_rdb.equals ("5")){
                            String valor_a = edt_01.getText ().toString ();
                            String valor_b = edt_02.getText ().toString ();
                            String valor_c = edt_03.getText ().toString ();
                            String valor_d = edt_04.getText ().toString ();
                            String valor_e = edt_05.getText ().toString ();
                            String veri_e = edt_07.getText ().toString ();

                            if (valor_a.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_uno));
                                edt_01.setHint (getResources ().getString (R.string.palabra_uno));
                            }else if (valor_b.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_dos));
                                edt_02.setHint (getResources ().getString (R.string.palabra_dos));
                            }else if (valor_c.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_tres));
                                edt_03.setHint (getResources ().getString (R.string.palabra_tres));
                            }else if (valor_d.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_cuatro));
                                edt_04.setHint (getResources ().getString (R.string.palabra_cuatro));
                            }else if (valor_e.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_cinco));
                                edt_05.setHint (getResources ().getString (R.string.palabra_cinco));
                            }else if (veri_e.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.respuesta_vacia));
                                edt_07.setHint (getResources ().getString (R.string.respuesta));
                            }
                            else {
                                if(getContext () != null){
                                    AlertDialog cargando = CargandoDatos.cargandoDatos(getContext ());
                                    conexionWb = Conexion.conexionWebWifiMobile (getContext ());
                                    if(conexionWb){
                                        btn_01.setEnabled (false); btn_01.setText (getResources ().getString (R.string.procesando_informacion));
                                        // Word five travels in the valor_g slot, and the empty
                                        // string fills the unused sixth slot.
                                        comprobar_estado_datos (valor_rdb, veri_e,valor_a,valor_b,valor_c,valor_d,valor_e,"",cargando);
                                        edt_01.setEnabled (false);edt_02.setEnabled (false);edt_03.setEnabled (false);edt_04.setEnabled (false);edt_05.setEnabled (false);
                                        edt_07.setEnabled (false); rdbtn_04.setEnabled (false); rdbtn_05.setEnabled (false); rdbtn_06.setEnabled (false);
                                    }else {
                                        cargando.dismiss ();
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez (getContext ());
                                    }
                                }
                            }
                        }else if(valor_rdb.equals ("6")){
                            String valor_a = edt_01.getText ().toString ();
                            String valor_b = edt_02.getText ().toString ();
                            String valor_c = edt_03.getText ().toString ();
                            String valor_d = edt_04.getText ().toString ();
                            String valor_e = edt_05.getText ().toString ();
                            String valor_f = edt_06.getText ().toString ();
                            String veri_e = edt_07.getText ().toString ();

                            if (valor_a.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_uno));
                                edt_01.setHint (getResources ().getString (R.string.palabra_uno));
                            }else if (valor_b.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_dos));
                                edt_02.setHint (getResources ().getString (R.string.palabra_dos));
                            }else if (valor_c.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_tres));
                                edt_03.setHint (getResources ().getString (R.string.palabra_tres));
                            }else if (valor_d.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_cuatro));
                                edt_04.setHint (getResources ().getString (R.string.palabra_cuatro));
                            }else if (valor_e.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_cinco));
                                edt_05.setHint (getResources ().getString (R.string.palabra_cinco));
                            }else if (valor_f.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.falta_palabra_seis));
                                edt_06.setHint (getResources ().getString (R.string.palabra_seis));
                            }else if (veri_e.isEmpty ()){
                                txt_reps.setVisibility (View.VISIBLE);
                                txt_reps.setText (getResources ().getString (R.string.respuesta_vacia));
                                edt_07.setHint (getResources ().getString (R.string.respuesta));
                            }
                            else {
                                if(getContext () != null){
                                    AlertDialog cargando = CargandoDatos.cargandoDatos(getContext ());
                                    conexionWb = Conexion.conexionWebWifiMobile (getContext ());
                                    if(conexionWb){
                                        btn_01.setEnabled (false); btn_01.setText (getResources ().getString (R.string.procesando_informacion));
                                        // All six words are passed, so every word slot of
                                        // comprobar_estado_datos is filled.
                                        comprobar_estado_datos (valor_rdb, veri_e,valor_a,valor_b,valor_c,valor_d,valor_e,valor_f,cargando);
                                        edt_01.setEnabled (false);edt_02.setEnabled (false);edt_03.setEnabled (false);edt_04.setEnabled (false);edt_05.setEnabled (false);edt_06.setEnabled (false);
                                        edt_07.setEnabled (false); rdbtn_04.setEnabled (false); rdbtn_05.setEnabled (false); rdbtn_06.setEnabled (false);
                                    }else {
                                        cargando.dismiss ();
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez (getContext ());
                                    }
                                }
                            }
                        }
                    }else {
                        // Reached only when no word count has been chosen.
                        Toast.makeText (getContext (), getResources ().getString (R.string.t_fragment_02), Toast.LENGTH_SHORT).show ();
                    }
                }
        );
        // The reset button is made visible only after the server accepts an exercise.
        imgbtn_01.setOnClickListener (
                v -> {
                    // Hides itself and both result images, restores the neutral background and
                    // label, and re-enables every input, including edt_05 and edt_06 even when
                    // they are hidden. Typed text is kept, so the user can edit it and submit
                    // again.
                    imgbtn_01.setVisibility (View.GONE);
                    btn_01.setBackgroundResource (R.drawable.btn_redond_bla_neg_pre); btn_01.setText (getResources ().getString (R.string.comprobar_ejercicio));
                    img_01.setVisibility (View.GONE);
                    img_02.setVisibility (View.GONE);
                    btn_01.setEnabled (true);
                    edt_01.setEnabled (true);edt_02.setEnabled (true);edt_03.setEnabled (true);edt_04.setEnabled (true);edt_05.setEnabled (true);edt_06.setEnabled (true);
                    edt_07.setEnabled (true); rdbtn_04.setEnabled (true); rdbtn_05.setEnabled (true); rdbtn_06.setEnabled (true);
                    // Sends the host the same "0","0","0" values used on rejection, replacing the
                    // accepted data it received earlier.
                    mListener.pulsarButtonEsta("0","0","0");
                }
        );
        return vista;
    }
    // builds the request data according to the user's level and the number of words
    public void comprobar_estado_datos (String valor_opc, String valor_res, String valor_c, String valor_d, String valor_e, String valor_f,String valor_g, String valor_h, AlertDialog alertDialog){
        // Levels "2" and "3" go to comprobar_estado_dj and differ only in the identity field;
        // level "4" goes to comprobar_estado.
        switch (nivel){
            case "2":
                switch (valor_opc){
                    case "4":
                        // The key is a plain concatenation with no separator, for example materia
                        // "A", tema "B" and subtema "C" give "ABC"; claveCompr receives the same
                        // value.
                        String con_cmprb = claveCompr = materia+tema+subtema;
                        // The identity string joins "2", jefe and nivel with the separator; for
                        // example jefe "J7" and nivel "2" give "2_m@m_J7_m@m_2".
                        String num_rd = "2_m@m_"+jefe+"_m@m_"+nivel;
                        // The data string is ordered as count, answer, then words. For example,
                        // count "4", answer "x" and words w1 to w4 give
                        // "4_m@m_x_m@m_w1_m@m_w2_m@m_w3_m@m_w4", which has six parts, while five
                        // words give seven parts and six words give eight.
                        String datosS = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f;
                        comprobar_estado_dj (con_cmprb,num_rd,datosS,valor_res,alertDialog);
                        break;
                    case "5":
                        String con_cmprbS = claveCompr = materia+tema+subtema;
                        String num_rdS = "2_m@m_"+jefe+"_m@m_"+nivel;
                        // Adds word five, valor_g, to the four-word layout.
                        String datosZ = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f+"_m@m_"+valor_g;
                        comprobar_estado_dj (con_cmprbS,num_rdS,datosZ,valor_res,alertDialog);
                        break;
                    case "6":
                        String con_cmprbC = claveCompr = materia+tema+subtema;
                        String num_rdC = "2_m@m_"+jefe+"_m@m_"+nivel;
                        // Adds both valor_g and valor_h, so no empty slot is sent for six words.
                        String datosC = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f+"_m@m_"+valor_g+"_m@m_"+valor_h;
                        comprobar_estado_dj (con_cmprbC,num_rdC,datosC,valor_res,alertDialog);
                        break;
                }
                break;
            case "3":
                switch (valor_opc){
                    case "4":
                        String con_cmprb = claveCompr = materia+tema+subtema;
                        // Same layout as level "2", with docente in place of jefe.
                        String num_rd = "2_m@m_"+docente+"_m@m_"+nivel;
                        String datosS = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f;
                        comprobar_estado_dj (con_cmprb,num_rd,datosS,valor_res,alertDialog);
                        break;
                    case "5":
                        String con_cmprbS = claveCompr = materia+tema+subtema;
                        String num_rdS = "2_m@m_"+docente+"_m@m_"+nivel;
                        String datosZ = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f+"_m@m_"+valor_g;
                        comprobar_estado_dj (con_cmprbS,num_rdS,datosZ,valor_res,alertDialog);
                        break;
                    case "6":
                        String con_cmprbC = claveCompr = materia+tema+subtema;
                        String num_rdC = "2_m@m_"+docente+"_m@m_"+nivel;
                        String datosC = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f+"_m@m_"+valor_g+"_m@m_"+valor_h;
                        comprobar_estado_dj (con_cmprbC,num_rdC,datosC,valor_res,alertDialog);
                        break;
                }
                break;
            case "4":
                switch (valor_opc){
                    case "4":
                        String con_cmprb = claveCompr = materia+tema+subtema;
                        // Level "4" builds the identity from alumno, docente and materia instead
                        // of nivel, and sends it to comprobar_estado's endpoint rather than the
                        // _dj one.
                        String num_rd = "2_m@m_"+alumno+"_m@m_"+docente+"_m@m_"+materia;
                        String datosS = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f;
                        comprobar_estado (con_cmprb,num_rd,datosS,valor_res,alertDialog);
                        break;
                    case "5":
                        String con_cmprbS = claveCompr = materia+tema+subtema;
                        String num_rdS = "2_m@m_"+alumno+"_m@m_"+docente+"_m@m_"+materia;
                        String datosZ = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f+"_m@m_"+valor_g;
                        comprobar_estado (con_cmprbS,num_rdS,datosZ,valor_res,alertDialog);
                        break;
                    case "6":
                        String con_cmprbC = claveCompr = materia+tema+subtema;
                        String num_rdC = "2_m@m_"+alumno+"_m@m_"+docente+"_m@m_"+materia;
                        String datosC = valor_opc+"_m@m_"+valor_res+"_m@m_"+valor_c+"_m@m_"+valor_d+"_m@m_"+valor_e+"_m@m_"+valor_f+"_m@m_"+valor_g+"_m@m_"+valor_h;
                        comprobar_estado (con_cmprbC,num_rdC,datosC,valor_res,alertDialog);
                        break;
                }
                break;
        }
    }
    /**
     * Sends a GET with the key, the identity and the joined data. valor_c here is the data string
     * and valor_d the answer; only the data string goes to the server, but both reach the host on
     * acceptance.
     */
    public void comprobar_estado (String cmprbr, String nmrd, String valor_c, String valor_d, AlertDialog alertDialog){
        String url = Web_pagina.pgn_compprobar_pregunt();
        // A new client is created for each request, so nothing is shared between calls.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams parms = new RequestParams();
        parms.put("cmprbr", cmprbr);
        parms.put("nmrd", nmrd);
        parms.put("dts", valor_c);
        client.get(url,parms,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response can arrive after the fragment is detached, when getResources()
                // would throw and mListener is null, so the handler returns without touching the
                // UI.
                if (!isAdded ()) return;
                // Only status 200 is handled; any other success code leaves the screen unchanged.
                if(statusCode==200){
                    // Any body other than exactly "0" counts as a rejection, so "0" with
                    // surrounding spaces or a newline is rejected too. On rejection the message is
                    // shown, the button turns red, img_01 appears, the inputs are unlocked for
                    // editing and the host is sent zeros.
                    if (!responseString.equals ("0")){
                        txt_reps.setVisibility (View.VISIBLE);
                        txt_reps.setText (getResources ().getString (R.string.ejercicio_existe));
                        btn_01.setBackgroundResource (R.drawable.btn_redond_roj_opac_pre); btn_01.setText (getResources ().getString (R.string.comprobar_ejercicio));
                        img_01.setVisibility (View.VISIBLE);
                        img_02.setVisibility (View.GONE);
                        btn_01.setEnabled (true);
                        edt_01.setEnabled (true);edt_02.setEnabled (true);edt_03.setEnabled (true);edt_04.setEnabled (true);edt_05.setEnabled (true);edt_06.setEnabled (true);
                        edt_07.setEnabled (true); rdbtn_04.setEnabled (true); rdbtn_05.setEnabled (true); rdbtn_06.setEnabled (true);
                        mListener.pulsarButtonEsta("0","0","0");
                    }else {
                        // On "0" the exercise is accepted: inputs and the button stay locked,
                        // img_02 shows, and the host gets the data string, the answer and "1".
                        // Only the now-visible reset button unlocks the screen.
                        txt_reps.setVisibility (View.GONE);
                        btn_01.setBackgroundResource (R.drawable.btn_redond_bla_neg_pre); btn_01.setText (getResources ().getString (R.string.ejercicio_aceptado));
                        img_01.setVisibility (View.GONE);
                        img_02.setVisibility (View.VISIBLE);
                        mListener.pulsarButtonEsta(valor_c,valor_d,"1");
                        imgbtn_01.setVisibility (View.VISIBLE);

                    }
                    // The loading dialog is closed for both 200 outcomes.
                    alertDialog.dismiss ();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Runs for network errors and non-2xx replies. It restores only the button; the
                // text fields and radio buttons stay disabled as the click handler left them, and
                // a toast asks the user to retry.
                if (!isAdded ()) return;
                alertDialog.dismiss ();
                btn_01.setText (getResources ().getString (R.string.comprobar_ejercicio));
                btn_01.setEnabled (true);
                Toast.makeText (getContext (), getResources ().getString (R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show ();
            }
        });
    }
    /**
     * Identical to comprobar_estado except for the endpoint, which comes from
     * Web_pagina.pgn_compprobar_pregunt_dj and serves levels "2" and "3"; a change to either
     * handler set should be mirrored in the other.
     */
    public void comprobar_estado_dj (String cmprbr, String nmrd, String valor_c, String valor_d, AlertDialog alertDialog){
        String url = Web_pagina.pgn_compprobar_pregunt_dj();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams parms = new RequestParams();
        parms.put("cmprbr", cmprbr);
        parms.put("nmrd", nmrd);
        parms.put("dts", valor_c);
        client.get(url,parms,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!isAdded ()) return;
                if(statusCode==200){
                    // Uses the same exact-"0" acceptance rule as comprobar_estado.
                    if (!responseString.equals ("0")){
                        txt_reps.setVisibility (View.VISIBLE);
                        txt_reps.setText (getResources ().getString (R.string.ejercicio_existe));
                        btn_01.setBackgroundResource (R.drawable.btn_redond_roj_opac_pre); btn_01.setText (getResources ().getString (R.string.comprobar_ejercicio));
                        img_01.setVisibility (View.VISIBLE);
                        img_02.setVisibility (View.GONE);
                        btn_01.setEnabled (true);
                        edt_01.setEnabled (true);edt_02.setEnabled (true);edt_03.setEnabled (true);edt_04.setEnabled (true);edt_05.setEnabled (true);edt_06.setEnabled (true);
                        edt_07.setEnabled (true); rdbtn_04.setEnabled (true); rdbtn_05.setEnabled (true); rdbtn_06.setEnabled (true);
                        mListener.pulsarButtonEsta("0","0","0");
                    }else {
                        txt_reps.setVisibility (View.GONE);
                        btn_01.setBackgroundResource (R.drawable.btn_redond_bla_neg_pre); btn_01.setText (getResources ().getString (R.string.ejercicio_aceptado));
                        img_01.setVisibility (View.GONE);
                        img_02.setVisibility (View.VISIBLE);
                        mListener.pulsarButtonEsta(valor_c,valor_d,"1");
                        imgbtn_01.setVisibility (View.VISIBLE);
                    }
                    alertDialog.dismiss ();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (!isAdded ()) return;
                alertDialog.dismiss ();
                btn_01.setText (getResources ().getString (R.string.comprobar_ejercicio));
                btn_01.setEnabled (true);
                Toast.makeText (getContext (), getResources ().getString (R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show ();
            }
        });
    }
    /**
     * Forwards the Uri to the host only while a listener is attached; nothing in this class calls
     * it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The type check fails at attach time with the host's toString in the message, instead of
        // failing later inside a click or HTTP handler.
        if (context instanceof fragment_ac_ordpal_numord.OnFragmentInteractionListener) {
            mListener = (fragment_ac_ordpal_numord.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the reference to the detached host; later handlers rely on
        // isAdded to avoid using the null reference.
        mListener = null;
    }

    /**
     * pulsarButtonEsta receives the data string, the answer and "1" when the server accepts, and
     * "0","0","0" on rejection or reset.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String b_c,String b_d, String b_dc);
    }
}
