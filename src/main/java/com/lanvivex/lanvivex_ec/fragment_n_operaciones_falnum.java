/*
 * Shows an exercise form with three templates picked by a radio group, checks that every field the
 * chosen template uses is filled, then sends the terms and the answer to a web page and shows
 * whether the exercise was accepted. The radio listener records the template in valor_rdb and
 * adjusts hints and visible rows. The check button validates the fields, disables the inputs and
 * calls comprobar_estado_datos, which builds the request strings and picks comprobar_estado_dj for
 * nivel 2 or 3 and comprobar_estado for nivel 4. The response handlers update the views and report
 * to the host through OnFragmentInteractionListener, and the image button resets the form.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.content.res.Resources;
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
 * Holds view references bound in onCreateView and the exercise data read from the arguments, which
 * the request methods read later. The host activity must implement OnFragmentInteractionListener,
 * or onAttach throws.
 */
public class fragment_n_operaciones_falnum extends Fragment {
    RadioGroup rdg_01;
    RadioButton rdbtn_04, rdbtn_05, rdbtn_06;
    TextView txt_04, txt_05, txt_reps;
    EditText edt_01, edt_02, edt_03, edt_04, edt_05, edt_06, edt_07;
    ImageView img_01, img_02;
    ImageButton imgbtn_01;
    RelativeLayout rltlyt_01;
    /**
     * Stays "" until a radio button is checked, then holds "1", "2" or "3". The check button and
     * comprobar_estado_datos both branch on this value, so with "" a click only shows a toast and
     * nothing is sent.
     */
    String valor_rdb = "";
    Button btn_01;
    //dato inicial
    String materia;
    /**
     * These strings are copied from the arguments bundle in onCreateView and stay null when no
     * arguments were set. materia, tema and subtema are joined into codigo, and jefe, documento or
     * alumno go into the request depending on nivel.
     */
    String tema;
    String subtema;
    String alumno;
    String documento;
    String jefe;
    String nivel;
    /**
     * Rebuilt on every submit as the plain concatenation materia + tema + subtema, with no
     * separator. For example "M1", "T2" and "S3" give "M1T2S3", sent as the cmprbr parameter.
     */
    String codigo;

    /**
     * Holds the result of the connectivity check made on each submit; only true leads to a
     * request.
     */
    boolean conexionWb;
    boolean revisarconexion;

    /**
     * Set to the host activity in onAttach and cleared in onDetach. The reset button and both
     * response handlers call pulsarButtonEsta on it to pass the outcome up.
     */
    private OnFragmentInteractionListener mListener;

    public fragment_n_operaciones_falnum() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds every view, copies the arguments into fields and wires the radio,
     * check and reset listeners. The arguments are read here, before any listener can fire, so the
     * request methods see the values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View vista = inflater.inflate(R.layout.fragment_n_operaciones_falnum, container, false);
        //boton
        btn_01 = vista.findViewById(R.id.n_operaciones_falnum_00_btn_01_27);
        //construccion
        edt_01 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_01_09);
        edt_02 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_02_11);
        edt_03 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_03_13);
        edt_04 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_04_17);
        edt_05 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_05_19);
        edt_06 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_06_22);
        //resultado
        edt_07 = vista.findViewById(R.id.n_operaciones_falnum_00_edttxt_07_24);
        //imagen
        img_01 = vista.findViewById(R.id.n_operaciones_falnum_00_img_01_26);
        img_02 = vista.findViewById(R.id.n_operaciones_falnum_00_img_02_28);
        //boton
        imgbtn_01 = vista.findViewById(R.id.n_operaciones_falnum_00_imgbtn_01_29);
        //radiogroup
        rdg_01 = vista.findViewById(R.id.n_operaciones_falnum_00_rdg_01_02);
        //radiobutton
        rdbtn_04 = vista.findViewById(R.id.n_operaciones_falnum_00_rdbtn_01_03);
        rdbtn_05 = vista.findViewById(R.id.n_operaciones_falnum_00_rdbtn_02_04);
        rdbtn_06 = vista.findViewById(R.id.n_operaciones_falnum_00_rdbtn_03_05);
        //layout
        rltlyt_01 = vista.findViewById(R.id.n_operaciones_falnum_00_rltlyt_02_06);
        //textview
        txt_04 = vista.findViewById(R.id.n_operaciones_falnum_00_txt_07_16);
        txt_05 = vista.findViewById(R.id.n_operaciones_falnum_00_txt_08_18);
        txt_reps = vista.findViewById(R.id.n_operaciones_falnum_00_txt_11_25);
        //capturar
        Bundle bundleplant_uno = getArguments();
        if (bundleplant_uno != null) {
            materia = bundleplant_uno.getString("str_mat");
            tema = bundleplant_uno.getString("str_tem");
            subtema = bundleplant_uno.getString("str_subtem");
            //tabla plantilla
            alumno = bundleplant_uno.getString("str_alum");
            documento = bundleplant_uno.getString("str_doc");
            jefe = bundleplant_uno.getString("str_jef");
            //nivel
            nivel = bundleplant_uno.getString("str_niv");
        }


        // Runs whenever the checked radio button changes. Each branch shows the form block, sets
        // the hints for that template, shows or hides rows four and five, and records the template
        // number for the check button.
        rdg_01.setOnCheckedChangeListener((radioGroup, i) -> {

            // Template 1 uses edt_01, edt_02, edt_03, edt_06 and the answer edt_07. The fourth and
            // fifth rows are hidden, so their hints are left as they were.
            if (rdbtn_04.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_falnum_4_01));
                edt_02.setHint(getResources().getString(R.string.operaciones_falnum_4_02));
                edt_03.setHint(getResources().getString(R.string.operaciones_falnum_4_03));
                edt_06.setHint(getResources().getString(R.string.operaciones_falnum_4_04));
                edt_07.setHint(getResources().getString(R.string.operaciones_falnum_4_resp));
                txt_04.setVisibility(View.GONE);
                edt_04.setVisibility(View.GONE);
                txt_05.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                valor_rdb = "1";
            } else if (rdbtn_05.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_falnum_5_01));
                edt_02.setHint(getResources().getString(R.string.operaciones_falnum_5_02));
                edt_03.setHint(getResources().getString(R.string.operaciones_falnum_5_03));
                edt_04.setHint(getResources().getString(R.string.operaciones_falnum_5_04));
                edt_06.setHint(getResources().getString(R.string.operaciones_falnum_5_05));
                edt_07.setHint(getResources().getString(R.string.operaciones_falnum_5_resp));
                txt_04.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.GONE);
                edt_05.setVisibility(View.GONE);
                valor_rdb = "2";
            } else if (rdbtn_06.isChecked()) {
                rltlyt_01.setVisibility(View.VISIBLE);
                edt_01.setHint(getResources().getString(R.string.operaciones_falnum_6_01));
                edt_02.setHint(getResources().getString(R.string.operaciones_falnum_6_02));
                edt_03.setHint(getResources().getString(R.string.operaciones_falnum_6_03));
                edt_04.setHint(getResources().getString(R.string.operaciones_falnum_6_04));
                edt_05.setHint(getResources().getString(R.string.operaciones_falnum_6_05));
                edt_06.setHint(getResources().getString(R.string.operaciones_falnum_6_06));
                edt_07.setHint(getResources().getString(R.string.operaciones_falnum_6_resp));
                txt_04.setVisibility(View.VISIBLE);
                edt_04.setVisibility(View.VISIBLE);
                txt_05.setVisibility(View.VISIBLE);
                edt_05.setVisibility(View.VISIBLE);
                valor_rdb = "3";
            }
        });


        // Reads valor_rdb to decide which fields to read and validate. Each branch only looks at
        // the fields visible for its template, so hidden edt_04 and edt_05 are ignored for
        // template 1.
        btn_01.setOnClickListener(v -> {
            // Template 1: four terms and the answer are required.
            if (!valor_rdb.isEmpty() && valor_rdb.equals("1")) {
                String termino_uno = edt_01.getText().toString();
                String termino_dos = edt_02.getText().toString();
                String termino_tres = edt_03.getText().toString();

                String termino_seis = edt_06.getText().toString();
                //respuesta
                String respuesta = edt_07.getText().toString();

                // Fields are checked in a fixed order and only the first empty one is reported:
                // its message goes into txt_reps and its hint is replaced, and no further checks
                // run. For example, with edt_01 filled and edt_02 empty, only the
                // "falta_termino_dos" message is shown.
                if (termino_uno.isEmpty()) {
                    txt_reps.setVisibility(View.VISIBLE);
                    txt_reps.setText(getResources().getString(R.string.falta_termino_uno));
                    edt_01.setHint(getResources().getString(R.string.termino_uno));
                } else {
                    if (termino_dos.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.falta_termino_dos));
                        edt_02.setHint(getResources().getString(R.string.termino_dos));
                    } else {
                        if (termino_tres.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_termino_tres));
                            edt_03.setHint(getResources().getString(R.string.termino_tres));
                        } else {
                            if (termino_seis.isEmpty()) {
                                txt_reps.setVisibility(View.VISIBLE);
                                txt_reps.setText(getResources().getString(R.string.falta_termino_seis));
                                edt_06.setHint(getResources().getString(R.string.termino_seis));
                            } else {
                                if (respuesta.isEmpty()) {
                                    txt_reps.setVisibility(View.VISIBLE);
                                    txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                                    edt_07.setHint(getResources().getString(R.string.respuesta));
                                } else {
                                    // getContext() is null once the fragment is detached. In that
                                    // case the whole submit is skipped silently and the controls
                                    // stay enabled.
                                    if (getContext() != null) {
                                        // The dialog is obtained before the connectivity check so
                                        // both outcomes can deal with it. It is dismissed right
                                        // away when there is no connection; otherwise it is handed
                                        // to the request so a response handler can dismiss it.
                                        AlertDialog obt_dilog = CargandoDatos.cargandoDatos(getContext());
                                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                                        if (conexionWb) {
                                            btn_01.setEnabled(false);
                                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                            // The sixth term goes first, then terms one to three;
                                            // the two unused slots are "". So with answer "12",
                                            // seis "8", uno "3", dos "4" and tres "5", the data
                                            // string becomes "1_m@m_12_m@m_8_m@m_3_m@m_4_m@m_5".
                                            comprobar_estado_datos(valor_rdb, respuesta, termino_seis, termino_uno, termino_dos, termino_tres, "", "", obt_dilog);
                                            // The request is asynchronous and its handler runs
                                            // later on the main thread. So disabling the inputs
                                            // after the call still happens before any handler
                                            // enables them again.
                                            edt_01.setEnabled(false);
                                            edt_02.setEnabled(false);
                                            edt_03.setEnabled(false);
                                            edt_06.setEnabled(false);
                                            edt_07.setEnabled(false);
                                            rdbtn_04.setEnabled(false);
                                            rdbtn_05.setEnabled(false);
                                            rdbtn_06.setEnabled(false);
                                        } else {
                                            // Without a connection nothing is disabled and no
                                            // request is made. The dismissed dialog and the second
                                            // connectivity check are the only effects.
                                            obt_dilog.dismiss();
                                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // Template 2 follows the same validation chain as template 1, with edt_04 checked
                // between the third and sixth terms.
                if (!valor_rdb.isEmpty() && valor_rdb.equals("2")) {
                    String termino_uno = edt_01.getText().toString();
                    String termino_dos = edt_02.getText().toString();
                    String termino_tres = edt_03.getText().toString();
                    String termino_cuatro = edt_04.getText().toString();

                    String termino_seis = edt_06.getText().toString();
                    //respuesta
                    String respuesta = edt_07.getText().toString();

                    if (termino_uno.isEmpty()) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(getResources().getString(R.string.falta_termino_uno));
                        edt_01.setHint(getResources().getString(R.string.termino_uno));
                    } else {
                        if (termino_dos.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_termino_dos));
                            edt_02.setHint(getResources().getString(R.string.termino_dos));
                        } else {
                            if (termino_tres.isEmpty()) {
                                txt_reps.setVisibility(View.VISIBLE);
                                txt_reps.setText(getResources().getString(R.string.falta_termino_tres));
                                edt_03.setHint(getResources().getString(R.string.termino_tres));
                            } else {
                                if (termino_cuatro.isEmpty()) {
                                    txt_reps.setVisibility(View.VISIBLE);
                                    txt_reps.setText(getResources().getString(R.string.falta_termino_cuatro));
                                    edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                                } else {
                                    if (termino_seis.isEmpty()) {
                                        txt_reps.setVisibility(View.VISIBLE);
                                        txt_reps.setText(getResources().getString(R.string.falta_termino_seis));
                                        edt_06.setHint(getResources().getString(R.string.termino_seis));
                                    } else {
                                        if (respuesta.isEmpty()) {
                                            txt_reps.setVisibility(View.VISIBLE);
                                            txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                                            edt_07.setHint(getResources().getString(R.string.respuesta));
                                        } else {
                                            if (getContext() != null) {
                                                AlertDialog obt_dilog = CargandoDatos.cargandoDatos(getContext());
                                                conexionWb = Conexion.conexionWebWifiMobile(getContext());
                                                if (conexionWb) {
                                                    btn_01.setEnabled(false);
                                                    btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                                    // Here the fourth term fills the quinto slot, so the
                                                    // data string gets one more _m@m_-separated field
                                                    // than for template 1.
                                                    comprobar_estado_datos(valor_rdb, respuesta, termino_seis, termino_uno, termino_dos, termino_tres, termino_cuatro, "", obt_dilog);
                                                    edt_01.setEnabled(false);
                                                    edt_02.setEnabled(false);
                                                    edt_03.setEnabled(false);
                                                    edt_04.setEnabled(false);
                                                    edt_06.setEnabled(false);
                                                    edt_07.setEnabled(false);
                                                    rdbtn_04.setEnabled(false);
                                                    rdbtn_05.setEnabled(false);
                                                    rdbtn_06.setEnabled(false);
                                                } else {
                                                    obt_dilog.dismiss();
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
                    // Template 3 requires all six terms and the answer. It checks edt_04 and
                    // edt_05 in order before edt_06.
                    if (!valor_rdb.isEmpty() && valor_rdb.equals("3")) {
                        String termino_uno = edt_01.getText().toString();
                        String termino_dos = edt_02.getText().toString();
                        String termino_tres = edt_03.getText().toString();
                        String termino_cuatro = edt_04.getText().toString();
                        String termino_cinco = edt_05.getText().toString();
                        String termino_seis = edt_06.getText().toString();
                        //respuesta
                        String respuesta = edt_07.getText().toString();

                        if (termino_uno.isEmpty()) {
                            txt_reps.setVisibility(View.VISIBLE);
                            txt_reps.setText(getResources().getString(R.string.falta_termino_uno));
                            edt_01.setHint(getResources().getString(R.string.termino_uno));
                        } else {
                            if (termino_dos.isEmpty()) {
                                txt_reps.setVisibility(View.VISIBLE);
                                txt_reps.setText(getResources().getString(R.string.falta_termino_dos));
                                edt_02.setHint(getResources().getString(R.string.termino_dos));
                            } else {
                                if (termino_tres.isEmpty()) {
                                    txt_reps.setVisibility(View.VISIBLE);
                                    txt_reps.setText(getResources().getString(R.string.falta_termino_tres));
                                    edt_03.setHint(getResources().getString(R.string.termino_tres));
                                } else {
                                    if (termino_cuatro.isEmpty()) {
                                        txt_reps.setVisibility(View.VISIBLE);
                                        txt_reps.setText(getResources().getString(R.string.falta_termino_cuatro));
                                        edt_04.setHint(getResources().getString(R.string.termino_cuatro));
                                    } else {
                                        if (termino_cinco.isEmpty()) {
                                            txt_reps.setVisibility(View.VISIBLE);
                                            txt_reps.setText(getResources().getString(R.string.falta_termino_cinco));
                                            edt_05.setHint(getResources().getString(R.string.termino_cinco));
                                        } else {
                                            if (termino_seis.isEmpty()) {
                                                txt_reps.setVisibility(View.VISIBLE);
                                                txt_reps.setText(getResources().getString(R.string.falta_termino_seis));
                                                edt_06.setHint(getResources().getString(R.string.termino_seis));
                                            } else {
                                                if (respuesta.isEmpty()) {
                                                    txt_reps.setVisibility(View.VISIBLE);
                                                    txt_reps.setText(getResources().getString(R.string.respuesta_vacia));
                                                    edt_07.setHint(getResources().getString(R.string.respuesta));
                                                } else {
                                                    if (getContext() != null) {
                                                        AlertDialog obt_dilog = CargandoDatos.cargandoDatos(getContext());
                                                        conexionWb = Conexion.conexionWebWifiMobile(getContext());
                                                        if (conexionWb) {
                                                            btn_01.setEnabled(false);
                                                            btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                                            // Terms four and five fill the quinto and sexto
                                                            // slots, so all eight data fields are sent.
                                                            comprobar_estado_datos(valor_rdb, respuesta, termino_seis, termino_uno, termino_dos, termino_tres, termino_cuatro, termino_cinco, obt_dilog);
                                                            edt_01.setEnabled(false);
                                                            edt_02.setEnabled(false);
                                                            edt_03.setEnabled(false);
                                                            edt_04.setEnabled(false);
                                                            edt_05.setEnabled(false);
                                                            edt_06.setEnabled(false);
                                                            edt_07.setEnabled(false);
                                                            rdbtn_04.setEnabled(false);
                                                            rdbtn_05.setEnabled(false);
                                                            rdbtn_06.setEnabled(false);
                                                        } else {
                                                            obt_dilog.dismiss();
                                                            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }

                    } else {
                        // Reached when no radio button has been checked yet (valor_rdb is ""):
                        // only a toast is shown.
                        Toast.makeText(getContext(), getResources().getString(R.string.t_fragment_03), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        // Prepares the form for a new attempt after an accepted answer. It hides itself and both
        // result images, restores the button style and text, and enables the controls again.
        imgbtn_01.setOnClickListener(v -> {
            imgbtn_01.setVisibility(View.GONE);
            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            //habilitarboton
            btn_01.setEnabled(true);

            // edt_04 and edt_05 are enabled whatever the template, but their visibility is not
            // changed, so they stay hidden for templates that do not use them. The entered text is
            // kept.
            edt_01.setEnabled(true);
            edt_02.setEnabled(true);
            edt_03.setEnabled(true);

            edt_04.setEnabled(true);
            edt_05.setEnabled(true);

            edt_06.setEnabled(true);

            edt_07.setEnabled(true);

            rdbtn_04.setEnabled(true);
            rdbtn_05.setEnabled(true);
            rdbtn_06.setEnabled(true);
            // Reports the all-"0" state to the host, the same values sent when the server rejects
            // an answer.
            mListener.pulsarButtonEsta("0", "0", "0");
        });


        return vista;
    }

    //gaurdar datos
    public void comprobar_estado_datos(String tipo_plantilla, String resultado, String primero, String segundo, String tercero, String cuarto,
                                       String quinto, String sexto, AlertDialog chequear_datos) {
        // niveles 2 y 3 usan la pagina _dj, nivel 4 la pagina normal
        switch (nivel) {
            // In this switch, the nivel value picks the identifier and the page, and the template
            // picks how many data fields are joined with "_m@m_". For any nivel other than "2",
            // "3" or "4" no case matches and no request is sent.
            case "2":
                switch (tipo_plantilla) {
                    case "1":
                        // The three cases of each level differ only in how many trailing slots
                        // enter datos_com: four terms for template 1, five for template 2 and six
                        // for template 3.
                        codigo = materia + tema + subtema;
                        // For nivel 2 the identifier string carries jefe and the nivel itself. For
                        // example, jefe "J" gives "2_m@m_J_m@m_2".
                        String nume_comp = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        String datos_com = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto;
                        comprobar_estado_dj(codigo, nume_comp, datos_com, resultado, chequear_datos);
                        break;
                    case "2":
                        codigo = materia + tema + subtema;
                        String nume_comp1 = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        String datos_com1 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto + "_m@m_" + quinto;
                        comprobar_estado_dj(codigo, nume_comp1, datos_com1, resultado, chequear_datos);
                        break;
                    case "3":
                        codigo = materia + tema + subtema;
                        String nume_comp2 = "2" + "_m@m_" + jefe + "_m@m_" + nivel;
                        String datos_com2 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto + "_m@m_" + quinto + "_m@m_" + sexto;
                        comprobar_estado_dj(codigo, nume_comp2, datos_com2, resultado, chequear_datos);
                        break;

                }
                break;
            // Nivel 3 builds the same strings as nivel 2, but puts documento in place of jefe in
            // the identifier.
            case "3":
                switch (tipo_plantilla) {
                    case "1":
                        codigo = materia + tema + subtema;
                        // With documento "D" and nivel "3", this yields "2_m@m_D_m@m_3".
                        String nume_comp3 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String datos_com3 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto;
                        comprobar_estado_dj(codigo, nume_comp3, datos_com3, resultado, chequear_datos);
                        break;
                    case "2":
                        codigo = materia + tema + subtema;
                        String nume_comp4 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String datos_com4 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto + "_m@m_" + quinto;
                        comprobar_estado_dj(codigo, nume_comp4, datos_com4, resultado, chequear_datos);
                        break;
                    case "3":
                        codigo = materia + tema + subtema;
                        String nume_comp5 = "2" + "_m@m_" + documento + "_m@m_" + nivel;
                        String datos_com5 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto + "_m@m_" + quinto + "_m@m_" + sexto;
                        comprobar_estado_dj(codigo, nume_comp5, datos_com5, resultado, chequear_datos);
                        break;

                }
                break;
            // Nivel 4 sends to the page from comprobar_estado instead of the _dj page. Its
            // identifier holds alumno, documento and materia instead of the nivel.
            case "4":
                switch (tipo_plantilla) {
                    case "1":
                        codigo = materia + tema + subtema;
                        // With alumno "A", documento "D" and materia "M", the identifier is
                        // "2_m@m_A_m@m_D_m@m_M".
                        String nume_comp6 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String datos_com6 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto;
                        comprobar_estado(codigo, nume_comp6, datos_com6, resultado, chequear_datos);
                        break;
                    case "2":
                        codigo = materia + tema + subtema;
                        String nume_comp7 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String datos_com7 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto + "_m@m_" + quinto;
                        comprobar_estado(codigo, nume_comp7, datos_com7, resultado, chequear_datos);
                        break;
                    case "3":
                        codigo = materia + tema + subtema;
                        String nume_comp8 = "2" + "_m@m_" + alumno + "_m@m_" + documento + "_m@m_" + materia;
                        String datos_com8 = tipo_plantilla + "_m@m_" + resultado + "_m@m_" + primero + "_m@m_" + segundo + "_m@m_" + tercero + "_m@m_" + cuarto + "_m@m_" + quinto + "_m@m_" + sexto;
                        comprobar_estado(codigo, nume_comp8, datos_com8, resultado, chequear_datos);
                        break;
                }
                break;
        }
    }

    //verificar_guardar
    public void comprobar_estado(String datos_cr_ver, String numero_tipo_ver, String datos_com, String final_comp, AlertDialog obt_dilog) {
        //PAGINA
        String pagina_ver = Web_pagina.pgn_compprobar_pregunt();
        // A new client is created on each call. The three values go as query parameters of a GET:
        // the code as cmprbr, the identifier as nmrd and the joined data as dts.
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();

        //VALORES
        parametros.put("cmprbr", datos_cr_ver);
        parametros.put("nmrd", numero_tipo_ver);
        parametros.put("dts", datos_com);

        // The handler runs later, after onCreateView has finished, and it works on the same view
        // fields the click handler disabled.
        cliente.get(pagina_ver, parametros, new TextHttpResponseHandler() {
            @Override
                public void onSuccess(int i, Header[] headers, String respuesta_post) {
                    // The response can arrive after the fragment has been detached, when
                    // getResources would throw. The early return leaves the views untouched.
                    if (!isAdded()) return;
                // Only status 200 updates the views and dismisses the dialog.
                if (i == 200) {
                    Resources resources_validar = getResources();
                    // A body of exactly "0" means the answer was accepted. Any other body is
                    // treated as the "ejercicio_existe" case, which shows that message and the
                    // first image and unlocks the form for another try.
                    if (!respuesta_post.equals("0")) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(resources_validar.getString(R.string.ejercicio_existe));
                        //cambia boton
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(resources_validar.getString(R.string.comprobar_ejercicio));
                        //img
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        //habilitar boton
                        btn_01.setEnabled(true);

                        // All inputs and radio buttons are enabled again, including rows that may
                        // be hidden, so the user can edit and resubmit.
                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);

                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);

                        edt_06.setEnabled(true);

                        edt_07.setEnabled(true);

                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        // Tells the host there is no accepted result, using "0" for all three
                        // values.
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        // On acceptance the message is hidden, the button shows the accepted text,
                        // and the second image replaces the first. The inputs stay disabled; only
                        // the reset image button unlocks them.
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(resources_validar.getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // Passes the joined data, the answer text and "1" to the host, which marks
                        // the exercise as finished.
                        mListener.pulsarButtonEsta(datos_com, final_comp, "1");
                        // Showing the reset button is the only way out of the accepted state,
                        // because the check button is not enabled again here.
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    // Dismissed after the views are updated, in both the accepted and the rejected
                    // case.
                    obt_dilog.dismiss();
                }
                }

                @Override
                public void onFailure(int i, Header[] headers, String respuesta_post, Throwable throwable) {
                    // After the detach check, a failed request dismisses the dialog, restores the
                    // check button's text and enabled state, and shows a retry toast.
                    if (!isAdded()) return;
                    obt_dilog.dismiss();
                    btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                    btn_01.setEnabled(true);
                    Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            });
    }

    //verificar_guardar
    public void comprobar_estado_dj(String datos_cr_ver, String numero_tipo_ver, String datos_com, String final_comp, AlertDialog obt_dilog) {
        //PAGINA
        String pagina_ver = Web_pagina.pgn_compprobar_pregunt_dj();
        // Same request and response handling as comprobar_estado, but sent to the page returned by
        // Web_pagina.pgn_compprobar_pregunt_dj; comprobar_estado_datos uses it for nivel 2 and 3.
        AsyncHttpClient cliente = new AsyncHttpClient();
        RequestParams parametros = new RequestParams();

        //VALORES
        parametros.put("cmprbr", datos_cr_ver);
        parametros.put("nmrd", numero_tipo_ver);
        parametros.put("dts", datos_com);

        cliente.get(pagina_ver, parametros, new TextHttpResponseHandler() {
            @Override
                public void onSuccess(int i, Header[] headers, String respuesta_post) {
                    // Guards against callbacks that arrive after the fragment is no longer
                    // attached, because the code below calls getResources and touches views.
                    if (!isAdded()) return;
                if (i == 200) {
                    Resources resources_validar = getResources();
                    // "0" is the accepted answer. Anything else restores the editable form, and
                    // the host gets all "0" values.
                    if (!respuesta_post.equals("0")) {
                        txt_reps.setVisibility(View.VISIBLE);
                        txt_reps.setText(resources_validar.getString(R.string.ejercicio_existe));
                        //cambia boton
                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(resources_validar.getString(R.string.comprobar_ejercicio));
                        //img
                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        //habilitar boton
                        btn_01.setEnabled(true);

                        edt_01.setEnabled(true);
                        edt_02.setEnabled(true);
                        edt_03.setEnabled(true);

                        edt_04.setEnabled(true);
                        edt_05.setEnabled(true);

                        edt_06.setEnabled(true);

                        edt_07.setEnabled(true);

                        rdbtn_04.setEnabled(true);
                        rdbtn_05.setEnabled(true);
                        rdbtn_06.setEnabled(true);
                        mListener.pulsarButtonEsta("0", "0", "0");
                    } else {
                        txt_reps.setVisibility(View.GONE);
                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(resources_validar.getString(R.string.ejercicio_aceptado));
                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);
                        // As in comprobar_estado, the host receives the data string, the answer
                        // and "1" only when the body is "0".
                        mListener.pulsarButtonEsta(datos_com, final_comp, "1");
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    obt_dilog.dismiss();
                }
            }

                @Override
                public void onFailure(int i, Header[] headers, String respuesta_post, Throwable throwable) {
                    // The failure path dismisses the dialog, enables only the check button and
                    // asks the user to try again.
                    if (!isAdded()) return;
                    obt_dilog.dismiss();
                    btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                    btn_01.setEnabled(true);
                    Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * Must be implemented by the host activity, or onAttach throws.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Called with ("0", "0", "0") on reset and on a non-"0" response. On a "0" response it
         * gets the joined data string, the answer and "1".
         */
        void pulsarButtonEsta(String dato_com, String final_comp, String dato_finalizar);

        /**
         * Only invoked through onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Forwards the uri to the host only while attached; after onDetach mListener is null and the
     * call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Keeps the host as the listener. A host that does not implement the interface makes the
     * attach fail with a RuntimeException naming the context.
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

    @Override
    public void onDetach() {
        // Dropping the reference after detach keeps the fragment from holding on to the activity;
        // onButtonPressed checks for this null.
        super.onDetach();
        mListener = null;
    }
}
