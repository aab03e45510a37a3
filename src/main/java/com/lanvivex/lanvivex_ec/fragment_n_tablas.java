/*
 * Lets the user fill one of three number grids (4x4, 5x4 or 5x5, each with two TextView cells on
 * its edges), type an answer, and send the whole grid to a web page that reports whether the same
 * exercise already exists. The radio group picks the grid and stores its code "1", "2" or "3" in
 * valor_rdb. The click, reset and response handlers all read that code to know which cells to
 * read, lock or unlock. Pressing btn_01 validates the cells, locks the form and passes the values
 * to comprobar_estado_datos, which joins them with "_m@m_" and, depending on str_07, calls
 * comprobar_estado or comprobar_estado_dj. Their response handlers either unlock the form for
 * editing or mark the exercise accepted and report it to the host through
 * OnFragmentInteractionListener, after which imgbtn_01 unlocks the form again.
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
 * Fragment holding the grid form; the hosting context must implement
 * OnFragmentInteractionListener, as onAttach enforces.
 */
public class fragment_n_tablas extends Fragment {

    /**
     * str_01 to str_07 are read from the argument Bundle in onCreateView and stay null when no
     * arguments were given; str_08 is written only by comprobar_estado_datos, which stores the
     * concatenation str_01 + str_02 + str_03 in it.
     */
    String str_01, str_02, str_03, str_04, str_05, str_06, str_07, str_08;

    /**
     * Grid code set by the radio listener: "1" for the 4x4 grid, "2" for 5x4, "3" for 5x5. It is
     * null until a radio button is checked, and it is the one piece of state every handler below
     * branches on.
     */
    String valor_rdb;

    /**
     * Result of Conexion.conexionWebWifiMobile, refreshed on each btn_01 press just before
     * anything is sent.
     */
    boolean conexionWb;
    /**
     * Receives the result of ConexionComprobar.conexionComprobarSegundaVez, which is called when
     * the first connectivity check fails.
     */
    boolean revisarconexion;

    /**
     * img_01 is shown when the server reports the exercise exists and img_02 when it is accepted;
     * the reset button hides both.
     */
    ImageView img_01, img_02;

    /**
     * The digits after each prefix give row then column, so txt44_14 is row 1, column 4 of the 4x4
     * grid. Each grid has one TextView in its first row and one in its first column; their text is
     * read and validated like the EditTexts. txt_01 shows validation and server messages, and
     * edt_01 holds the answer.
     */
    TextView txt44_14, txt44_41, txt54_14, txt54_51, txt55_15, txt55_51, txt_01;
    EditText edt44_11, edt44_12, edt44_13, edt44_21, edt44_22, edt44_23, edt44_24, edt44_31, edt44_32, edt44_33, edt44_34, edt44_42, edt44_43, edt44_44, edt_01;
    EditText edt54_11, edt54_12, edt54_13, edt54_21, edt54_22, edt54_23, edt54_24, edt54_31, edt54_32, edt54_33, edt54_34, edt54_41, edt54_42, edt54_43, edt54_44, edt54_52, edt54_53, edt54_54;
    EditText edt55_11, edt55_12, edt55_13, edt55_14, edt55_21, edt55_22, edt55_23, edt55_24, edt55_25, edt55_31, edt55_32, edt55_33, edt55_34, edt55_35, edt55_41, edt55_42, edt55_43, edt55_44, edt55_45, edt55_52, edt55_53, edt55_54, edt55_55;

    /**
     * Scroll containers of the three grids; every branch of the radio listener makes one VISIBLE
     * and the other two GONE.
     */
    View contenedor_tab_a, contenedor_tab_b, contenedor_tab_c;

    Button btn_01;
    ImageButton imgbtn_01;
    RadioGroup rdg_01;
    RadioButton rdbtn_01, rdbtn_02, rdbtn_03;

    RelativeLayout rltlyt_01;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the response handlers call it only
     * after their isAdded() check.
     */
    private OnFragmentInteractionListener mListener;

    public fragment_n_tablas() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, binds every cell, reads the arguments and installs three listeners: the
     * radio group selects a grid, btn_01 validates and submits it, and imgbtn_01 unlocks the form
     * after an accepted submission. The listeners share their state through the fields, chiefly
     * valor_rdb.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_n_tablas, container, false);

        // All three grids live in the same inflated view and only their visibility changes, so
        // values typed into a grid survive switching to another one and back.
        contenedor_tab_a = view.findViewById(R.id.tabla_4x4_hrzscr_01_00);
        contenedor_tab_b = view.findViewById(R.id.tabla_5x4_hrzscr_01_00);
        contenedor_tab_c = view.findViewById(R.id.tabla_5x5_hrzscr_01_00);

        btn_01 = view.findViewById(R.id.n_tablas_00_btn_01_12);

        // 4x4 grid: row 1 ends in the TextView txt44_14 and row 4 starts with txt44_41, so the
        // grid has 14 EditTexts (3 + 4 + 4 + 3).
        edt44_11 = view.findViewById(R.id.tabla_4x4_edttxt_01_02);
        edt44_12 = view.findViewById(R.id.tabla_4x4_edttxt_02_03);
        edt44_13 = view.findViewById(R.id.tabla_4x4_edttxt_03_04);
        txt44_14 = view.findViewById(R.id.tabla_4x4_txt_01_05);

        edt44_21 = view.findViewById(R.id.tabla_4x4_edttxt_04_06);
        edt44_22 = view.findViewById(R.id.tabla_4x4_edttxt_05_07);
        edt44_23 = view.findViewById(R.id.tabla_4x4_edttxt_06_08);
        edt44_24 = view.findViewById(R.id.tabla_4x4_edttxt_07_09);

        edt44_31 = view.findViewById(R.id.tabla_4x4_edttxt_08_10);
        edt44_32 = view.findViewById(R.id.tabla_4x4_edttxt_09_11);
        edt44_33 = view.findViewById(R.id.tabla_4x4_edttxt_10_12);
        edt44_34 = view.findViewById(R.id.tabla_4x4_edttxt_11_13);

        txt44_41 = view.findViewById(R.id.tabla_4x4_txt_02_14);
        edt44_42 = view.findViewById(R.id.tabla_4x4_edttxt_12_15);
        edt44_43 = view.findViewById(R.id.tabla_4x4_edttxt_13_16);
        edt44_44 = view.findViewById(R.id.tabla_4x4_edttxt_14_17);


        // 5x4 grid, five rows of four: txt54_14 ends row 1 and txt54_51 starts row 5, leaving 18
        // EditTexts (3 + 4 + 4 + 4 + 3).
        edt54_11 = view.findViewById(R.id.tabla_5x4_edttxt_01_02);
        edt54_12 = view.findViewById(R.id.tabla_5x4_edttxt_02_03);
        edt54_13 = view.findViewById(R.id.tabla_5x4_edttxt_03_04);
        txt54_14 = view.findViewById(R.id.tabla_5x4_txt_01_05);

        edt54_21 = view.findViewById(R.id.tabla_5x4_edttxt_04_06);
        edt54_22 = view.findViewById(R.id.tabla_5x4_edttxt_05_07);
        edt54_23 = view.findViewById(R.id.tabla_5x4_edttxt_06_08);
        edt54_24 = view.findViewById(R.id.tabla_5x4_edttxt_07_09);

        edt54_31 = view.findViewById(R.id.tabla_5x4_edttxt_08_10);
        edt54_32 = view.findViewById(R.id.tabla_5x4_edttxt_09_11);
        edt54_33 = view.findViewById(R.id.tabla_5x4_edttxt_10_12);
        edt54_34 = view.findViewById(R.id.tabla_5x4_edttxt_11_13);

        edt54_41 = view.findViewById(R.id.tabla_5x4_edttxt_12_14);
        edt54_42 = view.findViewById(R.id.tabla_5x4_edttxt_13_15);
        edt54_43 = view.findViewById(R.id.tabla_5x4_edttxt_14_16);
        edt54_44 = view.findViewById(R.id.tabla_5x4_edttxt_15_17);

        txt54_51 = view.findViewById(R.id.tabla_5x4_txt_02_18);
        edt54_52 = view.findViewById(R.id.tabla_5x4_edttxt_16_19);
        edt54_53 = view.findViewById(R.id.tabla_5x4_edttxt_17_20);
        edt54_54 = view.findViewById(R.id.tabla_5x4_edttxt_18_21);

        // 5x5 grid: txt55_15 ends row 1 and txt55_51 starts row 5, leaving 23 EditTexts (4 + 5 + 5
        // + 5 + 4).
        edt55_11 = view.findViewById(R.id.tabla_5x5_edttxt_01_02);
        edt55_12 = view.findViewById(R.id.tabla_5x5_edttxt_02_03);
        edt55_13 = view.findViewById(R.id.tabla_5x5_edttxt_03_04);
        edt55_14 = view.findViewById(R.id.tabla_5x5_edttxt_04_05);
        txt55_15 = view.findViewById(R.id.tabla_5x5_txt_01_06);

        edt55_21 = view.findViewById(R.id.tabla_5x5_edttxt_05_07);
        edt55_22 = view.findViewById(R.id.tabla_5x5_edttxt_06_08);
        edt55_23 = view.findViewById(R.id.tabla_5x5_edttxt_07_09);
        edt55_24 = view.findViewById(R.id.tabla_5x5_edttxt_08_10);
        edt55_25 = view.findViewById(R.id.tabla_5x5_edttxt_09_11);

        edt55_31 = view.findViewById(R.id.tabla_5x5_edttxt_10_12);
        edt55_32 = view.findViewById(R.id.tabla_5x5_edttxt_11_13);
        edt55_33 = view.findViewById(R.id.tabla_5x5_edttxt_12_14);
        edt55_34 = view.findViewById(R.id.tabla_5x5_edttxt_13_15);
        edt55_35 = view.findViewById(R.id.tabla_5x5_edttxt_14_16);

        edt55_41 = view.findViewById(R.id.tabla_5x5_edttxt_15_17);
        edt55_42 = view.findViewById(R.id.tabla_5x5_edttxt_16_18);
        edt55_43 = view.findViewById(R.id.tabla_5x5_edttxt_17_19);
        edt55_44 = view.findViewById(R.id.tabla_5x5_edttxt_18_20);
        edt55_45 = view.findViewById(R.id.tabla_5x5_edttxt_19_21);

        txt55_51 = view.findViewById(R.id.tabla_5x5_txt_02_22);
        edt55_52 = view.findViewById(R.id.tabla_5x5_edttxt_20_23);
        edt55_53 = view.findViewById(R.id.tabla_5x5_edttxt_21_24);
        edt55_54 = view.findViewById(R.id.tabla_5x5_edttxt_22_25);
        edt55_55 = view.findViewById(R.id.tabla_5x5_edttxt_23_26);

        // Answer field shared by all three grids; its hint is replaced on each grid change and by
        // the empty-answer check.
        edt_01 = view.findViewById(R.id.n_tablas_00_edttxt_01_09);

        img_01 = view.findViewById(R.id.n_tablas_00_img_01_11);
        img_02 = view.findViewById(R.id.n_tablas_00_img_02_13);
        imgbtn_01 = view.findViewById(R.id.n_tablas_00_imgbtn_01_14);

        rdg_01 = view.findViewById(R.id.n_tablas_00_rdg_01_02);
        rdbtn_01 = view.findViewById(R.id.n_tablas_00_rdbtn_01_03);
        rdbtn_02 = view.findViewById(R.id.n_tablas_00_rdbtn_02_04);
        rdbtn_03 = view.findViewById(R.id.n_tablas_00_rdbtn_03_05);

        // Wrapper made VISIBLE by every branch of the radio listener.
        rltlyt_01 = view.findViewById(R.id.n_tablas_00_rltlyt_02_06);

        txt_01 = view.findViewById(R.id.n_tablas_00_txt_05_10);

        // Without arguments the str_ fields stay null; comprobar_estado_datos later switches on
        // str_07 and concatenates the other values into the request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            str_01 = bundle.getString("str_mat");
            str_02 = bundle.getString("str_tem");
            str_03 = bundle.getString("str_subtem");
            str_04 = bundle.getString("str_alum");
            str_05 = bundle.getString("str_doc");
            str_06 = bundle.getString("str_jef");
            str_07 = bundle.getString("str_niv");

        }

        // Runs on every change of the checked button. It tests each button's isChecked instead of
        // checkedId, so when no button is checked (for example after clearCheck) no branch runs
        // and valor_rdb keeps its old value.
        rdg_01.setOnCheckedChangeListener((group, checkedId) -> {

            if (rdbtn_01.isChecked()){
                // Each branch shows the wrapper and one grid, then rewrites that grid's hints and
                // the answer hint, which also undoes the hint the empty-answer check puts on
                // edt_01.
                rltlyt_01.setVisibility(View.VISIBLE);

                contenedor_tab_a.setVisibility(View.VISIBLE);
                contenedor_tab_b.setVisibility(View.GONE);
                contenedor_tab_c.setVisibility(View.GONE);

                edt44_11.setHint(getResources().getString(R.string.tabla44_ejercicio_1x1));
                edt44_12.setHint(getResources().getString(R.string.tabla44_ejercicio_1x2));
                edt44_13.setHint(getResources().getString(R.string.tabla44_ejercicio_1x3));

                edt44_21.setHint(getResources().getString(R.string.tabla44_ejercicio_2x1));
                // Setting an empty hint clears whatever hint the layout gave these cells; the 4x4
                // grid clears three cells this way, the 5x4 grid two and the 5x5 grid six.
                edt44_22.setHint("");
                edt44_23.setHint(getResources().getString(R.string.tabla44_ejercicio_2x3));
                edt44_24.setHint(getResources().getString(R.string.tabla44_ejercicio_2x4));


                edt44_31.setHint(getResources().getString(R.string.tabla44_ejercicio_3x1));
                edt44_32.setHint(getResources().getString(R.string.tabla44_ejercicio_3x2));
                edt44_33.setHint(getResources().getString(R.string.tabla44_ejercicio_3x3));
                edt44_34.setHint(getResources().getString(R.string.tabla44_ejercicio_3x4));

                edt44_42.setHint("");
                edt44_43.setHint("");
                edt44_44.setHint(getResources().getString(R.string.tabla44_ejercicio_4x4));

                edt_01.setHint(getResources().getString(R.string.tabla44_ejercicio_respuesta));

                // Each branch makes btn_01 visible and records the grid code the click handler
                // reads next.
                btn_01.setVisibility(View.VISIBLE);
                valor_rdb = "1";

            }else if (rdbtn_02.isChecked()){
                // 5x4 branch: same pattern as the 4x4 one, with four columns per row and five
                // rows.
                rltlyt_01.setVisibility(View.VISIBLE);

                contenedor_tab_a.setVisibility(View.GONE);
                contenedor_tab_b.setVisibility(View.VISIBLE);
                contenedor_tab_c.setVisibility(View.GONE);

                edt54_11.setHint(getResources().getString(R.string.tabla54_ejercicio_1x1));
                edt54_12.setHint(getResources().getString(R.string.tabla54_ejercicio_1x2));
                edt54_13.setHint(getResources().getString(R.string.tabla54_ejercicio_1x3));

                edt54_21.setHint(getResources().getString(R.string.tabla54_ejercicio_2x1));
                edt54_22.setHint(getResources().getString(R.string.tabla54_ejercicio_2x2));
                edt54_23.setHint(getResources().getString(R.string.tabla54_ejercicio_2x3));
                edt54_24.setHint(getResources().getString(R.string.tabla54_ejercicio_2x4));

                edt54_31.setHint(getResources().getString(R.string.tabla54_ejercicio_3x1));
                edt54_32.setHint(getResources().getString(R.string.tabla54_ejercicio_3x2));
                edt54_33.setHint(getResources().getString(R.string.tabla54_ejercicio_3x3));
                edt54_34.setHint(getResources().getString(R.string.tabla54_ejercicio_3x4));

                edt54_41.setHint(getResources().getString(R.string.tabla54_ejercicio_4x1));
                edt54_42.setHint(getResources().getString(R.string.tabla54_ejercicio_4x2));
                edt54_43.setHint(getResources().getString(R.string.tabla54_ejercicio_4x3));
                edt54_44.setHint(getResources().getString(R.string.tabla54_ejercicio_4x4));

                edt54_52.setHint("");
                edt54_53.setHint("");
                edt54_54.setHint(getResources().getString(R.string.tabla54_ejercicio_5x4));

                edt_01.setHint(getResources().getString(R.string.tabla54_ejercicio_respuesta));

                btn_01.setVisibility(View.VISIBLE);
                valor_rdb = "2";

            }else if (rdbtn_03.isChecked()){
                // 5x5 branch: every row has five cells, and row 1 ends in txt55_15 instead of an
                // EditText.
                rltlyt_01.setVisibility(View.VISIBLE);

                contenedor_tab_a.setVisibility(View.GONE);
                contenedor_tab_b.setVisibility(View.GONE);
                contenedor_tab_c.setVisibility(View.VISIBLE);

                edt55_11.setHint(getResources().getString(R.string.tabla55_ejercicio_1x1));
                edt55_12.setHint(getResources().getString(R.string.tabla55_ejercicio_1x2));
                edt55_13.setHint(getResources().getString(R.string.tabla55_ejercicio_1x3));
                edt55_14.setHint(getResources().getString(R.string.tabla55_ejercicio_1x4));

                edt55_21.setHint(getResources().getString(R.string.tabla55_ejercicio_2x1));
                edt55_22.setHint("");
                edt55_23.setHint(getResources().getString(R.string.tabla55_ejercicio_2x3));
                edt55_24.setHint(getResources().getString(R.string.tabla55_ejercicio_2x4));
                edt55_25.setHint("");

                edt55_31.setHint(getResources().getString(R.string.tabla55_ejercicio_3x1));
                edt55_32.setHint(getResources().getString(R.string.tabla55_ejercicio_3x2));
                edt55_33.setHint("");
                edt55_34.setHint(getResources().getString(R.string.tabla55_ejercicio_3x4));
                edt55_35.setHint(getResources().getString(R.string.tabla55_ejercicio_3x5));

                edt55_41.setHint(getResources().getString(R.string.tabla55_ejercicio_4x1));
                edt55_42.setHint("");
                edt55_43.setHint(getResources().getString(R.string.tabla55_ejercicio_4x3));
                edt55_44.setHint(getResources().getString(R.string.tabla55_ejercicio_4x4));
                edt55_45.setHint("");

                edt55_52.setHint(getResources().getString(R.string.tabla55_ejercicio_5x2));
                edt55_53.setHint(getResources().getString(R.string.tabla55_ejercicio_5x3));
                edt55_54.setHint(getResources().getString(R.string.tabla55_ejercicio_5x4));
                edt55_55.setHint("");

                edt_01.setHint(getResources().getString(R.string.tabla55_ejercicio_respuesta));

                btn_01.setVisibility(View.VISIBLE);
                valor_rdb = "3";

            }

        });

        // Validates and submits the grid named by valor_rdb. Each branch reads the cells into
        // valor_a onward in row-major order, then checks in turn that every first-row and
        // first-column cell is filled, that at least one other cell is filled, and that the answer
        // is filled. The first failing check writes its message to txt_01 and stops; a request
        // starts only when all three pass.
        btn_01.setOnClickListener(v -> {
            String valor_a, valor_b, valor_c, valor_d, valor_e, valor_f, valor_g, valor_h, valor_i, valor_j, valor_k, valor_l, valor_m, valor_n, valor_o, valor_p;
            String valor_q, valor_r, valor_s, valor_t, valor_u, valor_v, valor_w, valor_x, valor_y;

            String respuesta, rdb_valor;

            // valor_rdb is dereferenced directly, so a grid must have been selected before this
            // runs; a value other than "1", "2" or "3" does nothing.
            if (!valor_rdb.isEmpty()){
                if (valor_rdb.equals("1")){

                    // Row-major read of the 4x4 grid: valor_a to valor_d is row 1, valor_e to
                    // valor_h row 2, valor_i to valor_l row 3, valor_m to valor_p row 4. valor_q
                    // onward are left unassigned in this branch.
                    valor_a = edt44_11.getText().toString();
                    valor_b = edt44_12.getText().toString();
                    valor_c = edt44_13.getText().toString();
                    // valor_d comes from the TextView txt44_14, so its layout text takes part in
                    // the header check.
                    valor_d = txt44_14.getText().toString();

                    valor_e = edt44_21.getText().toString();
                    valor_f = edt44_22.getText().toString();
                    valor_g = edt44_23.getText().toString();
                    valor_h = edt44_24.getText().toString();

                    valor_i = edt44_31.getText().toString();
                    valor_j = edt44_32.getText().toString();
                    valor_k = edt44_33.getText().toString();
                    valor_l = edt44_34.getText().toString();

                    valor_m = txt44_41.getText().toString();
                    valor_n = edt44_42.getText().toString();
                    valor_o = edt44_43.getText().toString();
                    valor_p = edt44_44.getText().toString();

                    respuesta = edt_01.getText().toString();

                    // Header check: row 1 (a, b, c, d) and column 1 (a, e, i, m) must all be
                    // non-empty; an empty txt44_14 or txt44_41 fails it as well.
                    if (!valor_a.isEmpty() && !valor_b.isEmpty() && !valor_c.isEmpty() && !valor_d.isEmpty() && !valor_e.isEmpty() && !valor_i.isEmpty() && !valor_m.isEmpty()){
                        rdb_valor = "1";

                        // Body check fails only when all nine inner cells (rows 2 to 4, columns 2
                        // to 4) are empty. Example: filling just edt44_22 (valor_f) is enough to
                        // pass.
                        if (valor_f.isEmpty() && valor_g.isEmpty() && valor_h.isEmpty() && valor_j.isEmpty() && valor_k.isEmpty() && valor_l.isEmpty() && valor_n.isEmpty() && valor_o.isEmpty() && valor_p.isEmpty()){
                            txt_01.setVisibility(View.VISIBLE);
                            txt_01.setText(getResources().getString(R.string.falta_numeros_columna_fila));

                        } else{

                            // The answer is checked last; on failure edt_01's hint is also
                            // switched to the respuesta string.
                            if (respuesta.isEmpty()){
                                txt_01.setVisibility(View.VISIBLE);
                                txt_01.setText(getResources().getString(R.string.falta_tabla_respuesta));
                                edt_01.setHint(getResources().getString(R.string.respuesta));


                            }else {

                                // getContext() is null once the fragment is detached; then nothing
                                // happens, not even the loading dialog.
                                if (getContext() != null){
                                    // The loading dialog is created before the connectivity check,
                                    // so the no-connection branch must dismiss it here; otherwise
                                    // it is passed down and dismissed by the response handler.
                                    AlertDialog dialog_carg = CargandoDatos.cargandoDatos(getContext());


                                    conexionWb = Conexion.conexionWebWifiMobile(getContext());

                                    if (conexionWb) {

                                        // Disabling btn_01 before sending blocks a second
                                        // submission while the request runs; the response handlers
                                        // or imgbtn_01 enable it again.
                                        btn_01.setEnabled(false);
                                        btn_01.setText(getResources().getString(R.string.procesando_informacion));

                                        // The 4x4 values fill the first four of five slots per
                                        // row, with "" in slot 5 of rows 1 to 4 and in all of row
                                        // 5, so comprobar_estado_datos sees one 5x5 layout for
                                        // every grid: a-e, f-j, k-o, p-t, u-y.
                                        comprobar_estado_datos(rdb_valor, respuesta, valor_a, valor_b, valor_c, valor_d, "", valor_e, valor_f, valor_g, valor_h, "",
                                                valor_i, valor_j, valor_k, valor_l, "", valor_m, valor_n, valor_o, valor_p, "", "", "", "", "", "", dialog_carg);

                                        // The cells are locked after the call returns; this still
                                        // precedes any response, because the async client delivers
                                        // its callbacks later on the main thread, and those
                                        // callbacks unlock these same cells.
                                        edt44_11.setEnabled(false);
                                        edt44_12.setEnabled(false);
                                        edt44_13.setEnabled(false);

                                        edt44_21.setEnabled(false);
                                        edt44_22.setEnabled(false);
                                        edt44_23.setEnabled(false);
                                        edt44_24.setEnabled(false);

                                        edt44_31.setEnabled(false);
                                        edt44_32.setEnabled(false);
                                        edt44_33.setEnabled(false);
                                        edt44_34.setEnabled(false);

                                        edt44_42.setEnabled(false);
                                        edt44_43.setEnabled(false);

                                        edt_01.setEnabled(false);

                                        // Locking the radio buttons keeps valor_rdb fixed between
                                        // sending and the response handler that reads it.
                                        rdbtn_01.setEnabled(false);
                                        rdbtn_02.setEnabled(false);
                                        rdbtn_03.setEnabled(false);

                                    } else {
                                        // No connection: drop the loading dialog and let
                                        // ConexionComprobar run its second check; the form stays
                                        // editable because nothing was locked yet.
                                        dialog_carg.dismiss();
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                    }
                                }
                            }
                        }

                    }else{
                        // Reached when any first-row or first-column cell is empty; the inner
                        // cells and the answer are not examined in that case.
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.falta_titulo_columna_fila));
                    }

                }else if (valor_rdb.equals("2")){

                    // Row-major read of the 5x4 grid: a-d row 1, e-h row 2, i-l row 3, m-p row 4,
                    // q-t row 5, with valor_q taken from the TextView txt54_51.
                    valor_a = edt54_11.getText().toString();
                    valor_b = edt54_12.getText().toString();
                    valor_c = edt54_13.getText().toString();
                    valor_d = txt54_14.getText().toString();

                    valor_e = edt54_21.getText().toString();
                    valor_f = edt54_22.getText().toString();
                    valor_g = edt54_23.getText().toString();
                    valor_h = edt54_24.getText().toString();

                    valor_i = edt54_31.getText().toString();
                    valor_j = edt54_32.getText().toString();
                    valor_k = edt54_33.getText().toString();
                    valor_l = edt54_34.getText().toString();

                    valor_m = edt54_41.getText().toString();
                    valor_n = edt54_42.getText().toString();
                    valor_o = edt54_43.getText().toString();
                    valor_p = edt54_44.getText().toString();

                    valor_q = txt54_51.getText().toString();
                    valor_r = edt54_52.getText().toString();
                    valor_s = edt54_53.getText().toString();
                    valor_t = edt54_54.getText().toString();

                    respuesta = edt_01.getText().toString();


                    // Header check: row 1 (a, b, c, d) and column 1 (a, e, i, m, q) must be
                    // non-empty.
                    if (!valor_a.isEmpty() && !valor_b.isEmpty() && !valor_c.isEmpty() && !valor_d.isEmpty() && !valor_e.isEmpty() && !valor_i.isEmpty() && !valor_m.isEmpty() && !valor_q.isEmpty()){
                        rdb_valor = "2";

                        // Body check fails only when all twelve inner cells (rows 2 to 5, columns
                        // 2 to 4) are empty.
                        if (valor_f.isEmpty() && valor_g.isEmpty() && valor_h.isEmpty() && valor_j.isEmpty() && valor_k.isEmpty() && valor_l.isEmpty() && valor_n.isEmpty() && valor_o.isEmpty() && valor_p.isEmpty() && valor_r.isEmpty() && valor_s.isEmpty() && valor_t.isEmpty()){
                            txt_01.setVisibility(View.VISIBLE);
                            txt_01.setText(getResources().getString(R.string.falta_numeros_columna_fila));

                        } else{

                            if (respuesta.isEmpty()){
                                txt_01.setVisibility(View.VISIBLE);
                                txt_01.setText(getResources().getString(R.string.falta_tabla_respuesta));
                                edt_01.setHint(getResources().getString(R.string.respuesta));

                            }else {
                                if (getContext() != null){
                                    AlertDialog dialog_carg = CargandoDatos.cargandoDatos(getContext());

                                    conexionWb = Conexion.conexionWebWifiMobile(getContext());
                                    if (conexionWb) {

                                        btn_01.setEnabled(false);
                                        btn_01.setText(getResources().getString(R.string.procesando_informacion));

                                        // Each row of four gets a trailing "" so the values land
                                        // in the same 5-wide slot layout as the 4x4 case, with row
                                        // 5 now using its first four slots.
                                        comprobar_estado_datos(rdb_valor, respuesta, valor_a, valor_b, valor_c, valor_d, "", valor_e, valor_f, valor_g, valor_h, "",
                                                valor_i, valor_j, valor_k, valor_l, "", valor_m, valor_n, valor_o, valor_p, "", valor_q, valor_r, valor_s, valor_t, "", dialog_carg);

                                        edt54_11.setEnabled(false);
                                        edt54_12.setEnabled(false);
                                        edt54_13.setEnabled(false);

                                        edt54_21.setEnabled(false);
                                        edt54_22.setEnabled(false);
                                        edt54_23.setEnabled(false);
                                        edt54_24.setEnabled(false);

                                        edt54_31.setEnabled(false);
                                        edt54_32.setEnabled(false);
                                        edt54_33.setEnabled(false);
                                        edt54_34.setEnabled(false);

                                        edt54_41.setEnabled(false);
                                        edt54_42.setEnabled(false);
                                        edt54_43.setEnabled(false);
                                        edt54_44.setEnabled(false);

                                        edt54_52.setEnabled(false);
                                        edt54_53.setEnabled(false);
                                        edt54_54.setEnabled(false);

                                        edt_01.setEnabled(false);

                                        rdbtn_01.setEnabled(false);
                                        rdbtn_02.setEnabled(false);
                                        rdbtn_03.setEnabled(false);

                                    } else {

                                        dialog_carg.dismiss();
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                    }
                                }
                            }
                        }

                    }else{
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.falta_titulo_columna_fila));
                    }

                }else if (valor_rdb.equals("3")){

                    // Row-major read of the 5x5 grid, five values per row: a-e, f-j, k-o, p-t,
                    // u-y, already matching the parameter layout of comprobar_estado_datos.
                    valor_a = edt55_11.getText().toString();
                    valor_b = edt55_12.getText().toString();
                    valor_c = edt55_13.getText().toString();
                    valor_d = edt55_14.getText().toString();
                    valor_e = txt55_15.getText().toString();

                    valor_f = edt55_21.getText().toString();
                    valor_g = edt55_22.getText().toString();
                    valor_h = edt55_23.getText().toString();
                    valor_i = edt55_24.getText().toString();
                    valor_j = edt55_25.getText().toString();

                    valor_k = edt55_31.getText().toString();
                    valor_l = edt55_32.getText().toString();
                    valor_m = edt55_33.getText().toString();
                    valor_n = edt55_34.getText().toString();
                    valor_o = edt55_35.getText().toString();

                    valor_p = edt55_41.getText().toString();
                    valor_q = edt55_42.getText().toString();
                    valor_r = edt55_43.getText().toString();
                    valor_s = edt55_44.getText().toString();
                    valor_t = edt55_45.getText().toString();

                    valor_u = txt55_51.getText().toString();
                    valor_v = edt55_52.getText().toString();
                    valor_w = edt55_53.getText().toString();
                    valor_x = edt55_54.getText().toString();
                    valor_y = edt55_55.getText().toString();

                    respuesta = edt_01.getText().toString();

                    // Header check: row 1 (a to e) and column 1 (a, f, k, p, u) must be non-empty.
                    if (!valor_a.isEmpty() && !valor_b.isEmpty() && !valor_c.isEmpty() && !valor_d.isEmpty() && !valor_e.isEmpty() && !valor_f.isEmpty() && !valor_k.isEmpty() && !valor_p.isEmpty() && !valor_u.isEmpty()){
                        rdb_valor = "3";

                        // Body check fails only when all sixteen inner cells (rows 2 to 5, columns
                        // 2 to 5) are empty.
                        if (valor_g.isEmpty() && valor_h.isEmpty() && valor_i.isEmpty() && valor_j.isEmpty() && valor_l.isEmpty() && valor_m.isEmpty() && valor_n.isEmpty() && valor_o.isEmpty() && valor_q.isEmpty() && valor_r.isEmpty() && valor_s.isEmpty() && valor_t.isEmpty() && valor_v.isEmpty() && valor_w.isEmpty() && valor_x.isEmpty() && valor_y.isEmpty()){
                            txt_01.setVisibility(View.VISIBLE);
                            txt_01.setText(getResources().getString(R.string.falta_numeros_columna_fila));

                        } else{

                            if (respuesta.isEmpty()){
                                txt_01.setVisibility(View.VISIBLE);
                                txt_01.setText(getResources().getString(R.string.falta_tabla_respuesta));
                                edt_01.setHint(getResources().getString(R.string.respuesta));

                            }else {
                                if (getContext() != null){
                                    AlertDialog dialog_carg = CargandoDatos.cargandoDatos(getContext());

                                    conexionWb = Conexion.conexionWebWifiMobile(getContext());
                                    if (conexionWb) {

                                        btn_01.setEnabled(false);
                                        btn_01.setText(getResources().getString(R.string.procesando_informacion));
                                        // No padding here: the 25 values map one to one onto the
                                        // 25 slot parameters.
                                        comprobar_estado_datos(rdb_valor, respuesta, valor_a, valor_b, valor_c, valor_d, valor_e, valor_f, valor_g, valor_h, valor_i, valor_j,
                                                valor_k, valor_l, valor_m, valor_n, valor_o, valor_p, valor_q, valor_r, valor_s, valor_t, valor_u, valor_v, valor_w, valor_x, valor_y,
                                                dialog_carg);

                                        edt55_11.setEnabled(false);
                                        edt55_12.setEnabled(false);
                                        edt55_13.setEnabled(false);
                                        edt55_14.setEnabled(false);

                                        edt55_21.setEnabled(false);
                                        edt55_22.setEnabled(false);
                                        edt55_23.setEnabled(false);
                                        edt55_24.setEnabled(false);
                                        edt55_25.setEnabled(false);

                                        edt55_31.setEnabled(false);
                                        edt55_32.setEnabled(false);
                                        edt55_33.setEnabled(false);
                                        edt55_34.setEnabled(false);
                                        edt55_35.setEnabled(false);

                                        edt55_41.setEnabled(false);
                                        edt55_42.setEnabled(false);
                                        edt55_43.setEnabled(false);
                                        edt55_44.setEnabled(false);
                                        edt55_45.setEnabled(false);

                                        edt55_52.setEnabled(false);
                                        edt55_53.setEnabled(false);
                                        edt55_54.setEnabled(false);
                                        edt55_55.setEnabled(false);


                                        edt_01.setEnabled(false);

                                        rdbtn_01.setEnabled(false);
                                        rdbtn_02.setEnabled(false);
                                        rdbtn_03.setEnabled(false);
                                    } else {

                                        dialog_carg.dismiss();
                                        revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(getContext());
                                    }
                                }
                            }
                        }

                    }else{
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.falta_titulo_columna_fila));

                    }
                }
            }
        });

        // Reset button. It restores btn_01's normal look and text, hides both result images and
        // unlocks the cells of the grid named by valor_rdb, the answer and the radio buttons.
        // Typed values are kept, so the user can edit them and send again.
        imgbtn_01.setOnClickListener(v -> {

            imgbtn_01.setVisibility(View.GONE);

            btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
            btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

            img_01.setVisibility(View.GONE);
            img_02.setVisibility(View.GONE);
            // After acceptance btn_01 was left disabled, so it is enabled here.
            btn_01.setEnabled(true);

            // Unlocks the same cells the click handler locked for this grid.
            switch (valor_rdb) {
                case "1":
                    edt44_11.setEnabled(true);
                    edt44_12.setEnabled(true);
                    edt44_13.setEnabled(true);

                    edt44_21.setEnabled(true);
                    edt44_22.setEnabled(true);
                    edt44_23.setEnabled(true);
                    edt44_24.setEnabled(true);

                    edt44_31.setEnabled(true);
                    edt44_32.setEnabled(true);
                    edt44_33.setEnabled(true);
                    edt44_34.setEnabled(true);

                    edt44_42.setEnabled(true);
                    edt44_43.setEnabled(true);
                    break;
                case "2":
                    edt54_11.setEnabled(true);
                    edt54_12.setEnabled(true);
                    edt54_13.setEnabled(true);

                    edt54_21.setEnabled(true);
                    edt54_22.setEnabled(true);
                    edt54_23.setEnabled(true);
                    edt54_24.setEnabled(true);

                    edt54_31.setEnabled(true);
                    edt54_32.setEnabled(true);
                    edt54_33.setEnabled(true);
                    edt54_34.setEnabled(true);

                    edt54_41.setEnabled(true);
                    edt54_42.setEnabled(true);
                    edt54_43.setEnabled(true);
                    edt54_44.setEnabled(true);

                    edt54_52.setEnabled(true);
                    edt54_53.setEnabled(true);
                    edt54_54.setEnabled(true);
                    break;
                case "3":
                    edt55_11.setEnabled(true);
                    edt55_12.setEnabled(true);
                    edt55_13.setEnabled(true);
                    edt55_14.setEnabled(true);

                    edt55_21.setEnabled(true);
                    edt55_22.setEnabled(true);
                    edt55_23.setEnabled(true);
                    edt55_24.setEnabled(true);
                    edt55_25.setEnabled(true);

                    edt55_31.setEnabled(true);
                    edt55_32.setEnabled(true);
                    edt55_33.setEnabled(true);
                    edt55_34.setEnabled(true);
                    edt55_35.setEnabled(true);

                    edt55_41.setEnabled(true);
                    edt55_42.setEnabled(true);
                    edt55_43.setEnabled(true);
                    edt55_44.setEnabled(true);
                    edt55_45.setEnabled(true);

                    edt55_52.setEnabled(true);
                    edt55_53.setEnabled(true);
                    edt55_54.setEnabled(true);
                    edt55_55.setEnabled(true);

                    break;
            }

            edt_01.setEnabled(true);

            rdbtn_01.setEnabled(true);
            rdbtn_02.setEnabled(true);
            rdbtn_03.setEnabled(true);


            // Tells the host the accepted exercise is cleared, with "0" in all three arguments,
            // the same call the exists response makes.
            mListener.pulsarButtonEsta("0", "0", "0");


        });

        return view;
    }

    /**
     * Builds the three request parameters from the 5x5 slot layout and sends them. The level code
     * str_07 picks both the key fields and the endpoint: "2" and "3" go to comprobar_estado_dj,
     * "4" to comprobar_estado, and any other value sends nothing. rdb_valor decides how many slots
     * go into the data string.
     */
    public void comprobar_estado_datos(String rdb_valor, String respuesta, String valor_a, String valor_b, String valor_c, String valor_d, String valor_e,
                                       String valor_f, String valor_g, String valor_h , String valor_i, String valor_j, String valor_k, String valor_l, String valor_m,
                                       String valor_n, String valor_o, String valor_p, String valor_q , String valor_r, String valor_s, String valor_t, String valor_u,
                                       String valor_v, String valor_w, String valor_x, String valor_y, AlertDialog dialog_carg){

        String nombremateria, clave, numero, datos;

        switch (str_07) {
            case "2":

                switch (rdb_valor) {
                    case "1":
                        // The chained assignment also keeps the subject string in str_08. With
                        // str_01 "A", str_02 "B" and str_03 "C" it is "ABC"; a null part appears
                        // as the text null.
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        // Key for level "2": the literal "2", str_06 and str_07 joined by "_m@m_".
                        clave = "2" + "_m@m_" + str_06 + "_m@m_" + str_07;

                        // For the 4x4 grid only the 16 real slots are sent, skipping the padding
                        // slots e, j, o, t and row 5. Example: answer "7" gives "1_m@m_7_m@m_"
                        // followed by the 16 cell texts, 18 fields in all; an empty cell leaves
                        // two separators side by side.
                        numero = "1" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i
                                + "_m@m_" + valor_k + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n
                                + "_m@m_" + valor_p + "_m@m_" + valor_q + "_m@m_" + valor_r + "_m@m_" + valor_s;
                        datos = numero;

                        comprobar_estado_dj(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                    // 5x4 grid: the same 16 slots plus u, v, w, x from row 5, 22 fields in all
                    // with the grid code and answer.
                    case "2":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_06 + "_m@m_" + str_07;

                        numero = "2" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i
                                + "_m@m_" + valor_k + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n
                                + "_m@m_" + valor_p + "_m@m_" + valor_q + "_m@m_" + valor_r + "_m@m_" + valor_s
                                + "_m@m_" + valor_u + "_m@m_" + valor_v + "_m@m_" + valor_w + "_m@m_" + valor_x;
                        datos = numero;

                        comprobar_estado_dj(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                    // 5x5 grid: all 25 slots in order, 27 fields in all with the grid code and
                    // answer.
                    case "3":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_06 + "_m@m_" + str_07;

                        numero = "3" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d + "_m@m_" + valor_e
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i + "_m@m_" + valor_j + "_m@m_" + valor_k
                                + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n + "_m@m_" + valor_o + "_m@m_" + valor_p + "_m@m_" + valor_q
                                + "_m@m_" + valor_r + "_m@m_" + valor_s + "_m@m_" + valor_t + "_m@m_" + valor_u + "_m@m_" + valor_v + "_m@m_" + valor_w
                                + "_m@m_" + valor_x + "_m@m_" + valor_y;
                        datos = numero;

                        comprobar_estado_dj(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                }
                // The break after each inner switch keeps one level from falling through into the
                // next.
                break;

            // Level "3" differs from level "2" only in putting str_05 into the key in place of
            // str_06.
            case "3":

                switch (rdb_valor) {
                    case "1":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_05 + "_m@m_" + str_07;

                        numero = "1" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i
                                + "_m@m_" + valor_k + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n
                                + "_m@m_" + valor_p + "_m@m_" + valor_q + "_m@m_" + valor_r + "_m@m_" + valor_s;
                        datos = numero;

                        comprobar_estado_dj(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                    case "2":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_05 + "_m@m_" + str_07;

                        numero = "2" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i
                                + "_m@m_" + valor_k + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n
                                + "_m@m_" + valor_p + "_m@m_" + valor_q + "_m@m_" + valor_r + "_m@m_" + valor_s
                                + "_m@m_" + valor_u + "_m@m_" + valor_v + "_m@m_" + valor_w + "_m@m_" + valor_x;
                        datos = numero;

                        comprobar_estado_dj(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                    case "3":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_05 + "_m@m_" + str_07;

                        numero = "3" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d + "_m@m_" + valor_e
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i + "_m@m_" + valor_j + "_m@m_" + valor_k
                                + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n + "_m@m_" + valor_o + "_m@m_" + valor_p + "_m@m_" + valor_q
                                + "_m@m_" + valor_r + "_m@m_" + valor_s + "_m@m_" + valor_t + "_m@m_" + valor_u + "_m@m_" + valor_v + "_m@m_" + valor_w
                                + "_m@m_" + valor_x + "_m@m_" + valor_y;
                        datos = numero;

                        comprobar_estado_dj(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                }
                break;

            // Level "4" uses a four-part key and sends to comprobar_estado instead of the _dj
            // variant.
            case "4":

                switch (rdb_valor) {
                    case "1":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        // Key for level "4": the literal "2", str_04, str_05 and str_01 joined by
                        // "_m@m_".
                        clave = "2" + "_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;

                        numero = "1" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i
                                + "_m@m_" + valor_k + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n
                                + "_m@m_" + valor_p + "_m@m_" + valor_q + "_m@m_" + valor_r + "_m@m_" + valor_s;
                        datos = numero;

                        // The data string is built exactly as for the other levels; only the key
                        // and the endpoint differ.
                        comprobar_estado(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                    case "2":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;

                        numero = "2" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i
                                + "_m@m_" + valor_k + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n
                                + "_m@m_" + valor_p + "_m@m_" + valor_q + "_m@m_" + valor_r + "_m@m_" + valor_s
                                + "_m@m_" + valor_u + "_m@m_" + valor_v + "_m@m_" + valor_w + "_m@m_" + valor_x;
                        datos = numero;

                        comprobar_estado(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                    case "3":
                        nombremateria = str_08 = str_01 + str_02 + str_03;
                        clave = "2" + "_m@m_" + str_04 + "_m@m_" + str_05 + "_m@m_" + str_01;

                        numero = "3" + "_m@m_" + respuesta + "_m@m_" + valor_a + "_m@m_" + valor_b + "_m@m_" + valor_c + "_m@m_" + valor_d + "_m@m_" + valor_e
                                + "_m@m_" + valor_f + "_m@m_" + valor_g + "_m@m_" + valor_h + "_m@m_" + valor_i + "_m@m_" + valor_j + "_m@m_" + valor_k
                                + "_m@m_" + valor_l + "_m@m_" + valor_m + "_m@m_" + valor_n + "_m@m_" + valor_o + "_m@m_" + valor_p + "_m@m_" + valor_q
                                + "_m@m_" + valor_r + "_m@m_" + valor_s + "_m@m_" + valor_t + "_m@m_" + valor_u + "_m@m_" + valor_v + "_m@m_" + valor_w
                                + "_m@m_" + valor_x + "_m@m_" + valor_y;
                        datos = numero;

                        comprobar_estado(nombremateria, clave, datos, respuesta, dialog_carg);

                        break;

                }
                break;
        }

    }

    /**
     * Sends a GET to the page from Web_pagina.pgn_compprobar_pregunt with the subject, key and
     * joined data. Note the parameter roles: numero carries the joined data string and datos_1 the
     * answer, and both are handed to the host on acceptance. A body of "0" means the exercise is
     * new and is accepted; any other body means it already exists.
     */
    public void comprobar_estado(String nombre_1, String nombre_2, String numero, String datos_1, AlertDialog dialog_carg){

        String url = Web_pagina.pgn_compprobar_pregunt();

        // A new client per request; it is created on the main thread, so its handler runs there
        // and may touch views directly.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // cmprbr carries the subject string, nmrd the key and dts the joined data; RequestParams
        // encodes them into the query string of the GET.
        params.put("cmprbr", nombre_1);
        params.put("nmrd", nombre_2);
        params.put("dts", numero);

        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // The response can arrive after the fragment is detached, when getResources()
                // would throw and mListener is null, so the handler returns early.
                if (!isAdded()) return;

                // Only status 200 is acted on; the loading dialog is dismissed at the end of this
                // block.
                if (statusCode == 200) {
                    // Exists: show the message, the red button style and img_01, then unlock the
                    // grid, the answer and the radio buttons so the user can change the exercise.
                    if (!response.equals("0")) { //existe la pregunta
                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));

                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);

                        // valor_rdb is the value used when sending, because the radio buttons
                        // stayed disabled until now.
                        switch (valor_rdb) {
                            case "1":
                                edt44_11.setEnabled(true);
                                edt44_12.setEnabled(true);
                                edt44_13.setEnabled(true);

                                edt44_21.setEnabled(true);
                                edt44_22.setEnabled(true);
                                edt44_23.setEnabled(true);
                                edt44_24.setEnabled(true);

                                edt44_31.setEnabled(true);
                                edt44_32.setEnabled(true);
                                edt44_33.setEnabled(true);
                                edt44_34.setEnabled(true);

                                edt44_42.setEnabled(true);
                                edt44_43.setEnabled(true);
                                break;
                            case "2":
                                edt54_11.setEnabled(true);
                                edt54_12.setEnabled(true);
                                edt54_13.setEnabled(true);

                                edt54_21.setEnabled(true);
                                edt54_22.setEnabled(true);
                                edt54_23.setEnabled(true);
                                edt54_24.setEnabled(true);

                                edt54_31.setEnabled(true);
                                edt54_32.setEnabled(true);
                                edt54_33.setEnabled(true);
                                edt54_34.setEnabled(true);

                                edt54_41.setEnabled(true);
                                edt54_42.setEnabled(true);
                                edt54_43.setEnabled(true);
                                edt54_44.setEnabled(true);

                                edt54_52.setEnabled(true);
                                edt54_53.setEnabled(true);
                                edt54_54.setEnabled(true);
                                break;
                            case "3":
                                edt55_11.setEnabled(true);
                                edt55_12.setEnabled(true);
                                edt55_13.setEnabled(true);
                                edt55_14.setEnabled(true);

                                edt55_21.setEnabled(true);
                                edt55_22.setEnabled(true);
                                edt55_23.setEnabled(true);
                                edt55_24.setEnabled(true);
                                edt55_25.setEnabled(true);

                                edt55_31.setEnabled(true);
                                edt55_32.setEnabled(true);
                                edt55_33.setEnabled(true);
                                edt55_34.setEnabled(true);
                                edt55_35.setEnabled(true);

                                edt55_41.setEnabled(true);
                                edt55_42.setEnabled(true);
                                edt55_43.setEnabled(true);
                                edt55_44.setEnabled(true);
                                edt55_45.setEnabled(true);

                                edt55_52.setEnabled(true);
                                edt55_53.setEnabled(true);
                                edt55_54.setEnabled(true);
                                edt55_55.setEnabled(true);

                                break;
                        }

                        edt_01.setEnabled(true);

                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);


                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else { //no existe la pregunta
                        // Accepted: btn_01 and the cells stay locked; imgbtn_01, made visible
                        // below, is what unlocks them.
                        txt_01.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        // Hands the joined data string and the answer to the host with the flag
                        // "1".
                        mListener.pulsarButtonEsta(numero, datos_1, "1");

                        // Showing the reset button lets the user unlock the form for a new
                        // exercise.
                        imgbtn_01.setVisibility(View.VISIBLE);
                    }

                    dialog_carg.dismiss();
                }
            }

            // Network or HTTP error: after the same isAdded() check, the dialog is dismissed,
            // btn_01 is enabled with its normal text for a retry and a toast asks to try again.
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                if (!isAdded()) return;
                dialog_carg.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same request and response handling as comprobar_estado, but sent to
     * Web_pagina.pgn_compprobar_pregunt_dj; comprobar_estado_datos uses it for levels "2" and "3".
     */
    public void comprobar_estado_dj(String nombre_1, String nombre_2, String numero, String datos_1, AlertDialog dialog_carg){

        String url = Web_pagina.pgn_compprobar_pregunt_dj();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cmprbr", nombre_1);
        params.put("nmrd", nombre_2);
        params.put("dts", numero);

        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // Same early return as in comprobar_estado, for a response that arrives after
                // detach.
                if (!isAdded()) return;

                if (statusCode == 200) {
                    // Exists: same unlocking and host notification as the matching branch of
                    // comprobar_estado.
                    if (!response.equals("0")) { //existe la pregunta

                        txt_01.setVisibility(View.VISIBLE);
                        txt_01.setText(getResources().getString(R.string.ejercicio_existe));

                        btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                        btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));

                        img_01.setVisibility(View.VISIBLE);
                        img_02.setVisibility(View.GONE);
                        btn_01.setEnabled(true);

                        switch (valor_rdb) {
                            case "1":
                                edt44_11.setEnabled(true);
                                edt44_12.setEnabled(true);
                                edt44_13.setEnabled(true);

                                edt44_21.setEnabled(true);
                                edt44_22.setEnabled(true);
                                edt44_23.setEnabled(true);
                                edt44_24.setEnabled(true);

                                edt44_31.setEnabled(true);
                                edt44_32.setEnabled(true);
                                edt44_33.setEnabled(true);
                                edt44_34.setEnabled(true);

                                edt44_42.setEnabled(true);
                                edt44_43.setEnabled(true);
                                break;
                            case "2":
                                edt54_11.setEnabled(true);
                                edt54_12.setEnabled(true);
                                edt54_13.setEnabled(true);

                                edt54_21.setEnabled(true);
                                edt54_22.setEnabled(true);
                                edt54_23.setEnabled(true);
                                edt54_24.setEnabled(true);

                                edt54_31.setEnabled(true);
                                edt54_32.setEnabled(true);
                                edt54_33.setEnabled(true);
                                edt54_34.setEnabled(true);

                                edt54_41.setEnabled(true);
                                edt54_42.setEnabled(true);
                                edt54_43.setEnabled(true);
                                edt54_44.setEnabled(true);

                                edt54_52.setEnabled(true);
                                edt54_53.setEnabled(true);
                                edt54_54.setEnabled(true);
                                break;
                            case "3":
                                edt55_11.setEnabled(true);
                                edt55_12.setEnabled(true);
                                edt55_13.setEnabled(true);
                                edt55_14.setEnabled(true);

                                edt55_21.setEnabled(true);
                                edt55_22.setEnabled(true);
                                edt55_23.setEnabled(true);
                                edt55_24.setEnabled(true);
                                edt55_25.setEnabled(true);

                                edt55_31.setEnabled(true);
                                edt55_32.setEnabled(true);
                                edt55_33.setEnabled(true);
                                edt55_34.setEnabled(true);
                                edt55_35.setEnabled(true);

                                edt55_41.setEnabled(true);
                                edt55_42.setEnabled(true);
                                edt55_43.setEnabled(true);
                                edt55_44.setEnabled(true);
                                edt55_45.setEnabled(true);

                                edt55_52.setEnabled(true);
                                edt55_53.setEnabled(true);
                                edt55_54.setEnabled(true);
                                edt55_55.setEnabled(true);

                                break;
                        }

                        edt_01.setEnabled(true);

                        rdbtn_01.setEnabled(true);
                        rdbtn_02.setEnabled(true);
                        rdbtn_03.setEnabled(true);


                        mListener.pulsarButtonEsta("0", "0", "0");

                    } else {

                        // Accepted: same outcome as in comprobar_estado; the form stays locked
                        // until imgbtn_01 is pressed.
                        txt_01.setVisibility(View.GONE);

                        btn_01.setBackgroundResource(R.drawable.btn_redond_bla_neg_pre);
                        btn_01.setText(getResources().getString(R.string.ejercicio_aceptado));

                        img_01.setVisibility(View.GONE);
                        img_02.setVisibility(View.VISIBLE);

                        mListener.pulsarButtonEsta(numero, datos_1, "1");

                        imgbtn_01.setVisibility(View.VISIBLE);


                    }

                    dialog_carg.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                if (!isAdded()) return;
                dialog_carg.dismiss();
                btn_01.setText(getResources().getString(R.string.comprobar_ejercicio));
                btn_01.setEnabled(true);
                Toast.makeText(getContext(), getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Forwards a Uri to the host when one is attached; the null check covers calls after onDetach
     * cleared mListener.
     */
    public void onButtonPressed(Uri uri) {

        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
     * RuntimeException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * After this mListener is null, which is why the response handlers check isAdded() before
     * calling it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callbacks the host implements. pulsarButtonEsta receives the joined data, the answer and "1"
     * when an exercise is accepted, and "0" in all three arguments when it already exists or the
     * form is reset.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void pulsarButtonEsta(String valor_a, String valor_b, String valor);
    }
}
