/*
 * Runs a form screen that either registers a new user of one of three kinds (student with a legal
 * representative, teacher, or head) or loads an existing user from the server and sends an update.
 * onCreate binds the views of three included forms, reads the intent extras, fills the role
 * spinner according to niv, and, when niv is "2" with a non-zero id, requests the user's data and
 * fills the matching form. The spinner position decides which form is visible and which branch
 * btn_01 runs in validarDatos; btn_02 runs validarDatosActualizar. Both paths check fields in a
 * fixed order with the validar helpers, stop at the first failure, then show a confirmation dialog
 * whose confirm button checks connectivity and sends a Volley request. The JSON reply's "success"
 * and "val" keys choose the toast, and the shared str_ fields carry values from form to dialog to
 * request.
 */
package com.lanvivex.lanvivex_ec;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields of the activity. The listeners created in onCreate and inside the
 * validation methods therefore read and write the same str_ values and flags rather than passing
 * them along. Any change to one path's use of these fields can affect the others.
 */
public class Cliente07 extends AppCompatActivity {
    /**
     * btn_01 starts registration and btn_02 starts an update; the spinner listener and the load
     * path toggle their visibility. In each alu, doc and jef pair, the first button chooses to
     * change the password (flag "1", password field shown) and the second chooses to keep it (flag
     * "0").
     */
    Button btn_01,btn_02,btn_alu01,btn_alu02,btn_doc01,btn_doc02,btn_jef01,btn_jef02;
    /**
     * str_01 to str_11 hold the trimmed form values between validation, the confirmation dialog
     * and the request. str_06 holds the sex code written by the radio listeners or the load path.
     * str_adj holds the selected role code. str_alu11 and str_doc11 start as "", so btn_02 does
     * nothing until a password choice is made. nom, niv and num come from the intent.
     */
    String str_01,str_02,str_03,str_04,str_05,str_06,str_07,str_08,str_09,str_10,str_11,str_adj,str_alu11="",str_doc11="",str_jef11,nom,niv,num;
    /**
     * Roots of the three included forms. Every form view is looked up inside its own root, so ids
     * that look alike across forms resolve to the intended widget. The spinner listener and the
     * load path show at most one of them at a time.
     */
    View contenedor_alu,contenedor_doc,contenedor_jef;
    /**
     * txt_01 shows the name passed in the intent. txtalu_01a reports errors for the student's own
     * fields and txtalu_02a for the representative's fields. The other labels are turned red by
     * the validar helpers when their field fails and back to the main text color when it passes.
     */
    TextView txt_01,txtalu_01,txtalu_02,txtalu_03,txtalu_04,txtalu_05,txtalu_06,txtalu_07,txtalu_08,txtalu_09,txtalu_10,txtalu_11,txtalu_01a,txtalu_02a;
    /**
     * Teacher labels. txtdoc_01a is the single error view for every teacher field, so it only ever
     * shows the first failing check.
     */
    TextView txtdoc_01,txtdoc_02,txtdoc_03,txtdoc_04,txtdoc_05,txtdoc_06,txtdoc_07,txtdoc_01a;
    /**
     * Head labels. txtjef_01a is the head form's error view. txtjef_02a is a notice that replaces
     * the editable area when niv is "2".
     */
    TextView txtjef_01,txtjef_02,txtjef_03,txtjef_04,txtjef_05,txtjef_06,txtjef_07,txtjef_01a,txtjef_02a;
    /**
     * Form inputs. edt_alu11, edt_doc11 and edt_jef11 are password fields, kept hidden until the
     * change-password button is pressed. Their trimmed text is sent as the last composite part of
     * an update.
     */
    EditText edt_alu11,edt_doc11,edt_jef11, edtalu_01,edtalu_02,edtalu_03,edtalu_04,edtalu_05,edtalu_06,edtalu_07,edtalu_08,edtalu_09,edtalu_10;
    EditText edtdoc_01,edtdoc_02,edtdoc_03,edtdoc_04,edtdoc_05,edtdoc_06;
    EditText edtjef_01,edtjef_02,edtjef_03,edtjef_04,edtjef_05,edtjef_06;
    /**
     * One radio group per form. Each holds two buttons whose state is turned into the str_06 code
     * by escuchaRadioGroup or set directly in the load path.
     */
    RadioGroup rdgalu_01,rdgdoc_01,rdgjef_01;
    RadioButton rdbtnalu_01, rdbtnalu_02,rdbtndoc_01,rdbtndoc_02,rdbtnjef_01,rdbtnjef_02;
    /**
     * Layouts toggled by the password choice. The ...02 and ...03 layouts are hidden when user
     * data loads and shown once either password button is pressed. rltlyt_..01 is shown on load
     * and hidden when the user keeps the password.
     */
    RelativeLayout rltlyt_alu01,rltlyt_alu02,rltlyt_alu03,rltlyt_doc01,rltlyt_doc02,rltlyt_jef01,rltlytjef_02;
    AppCompatSpinner spn_adj; //Elemento donde esta los diferentes usuarios a agregar
    boolean conexionWb,revisarconexion; //Estado de la red y resultado de la segunda comprobacion de conexion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below. Otherwise every lookup
        // returns null and the first setText or setVisibility fails.
        setContentView(R.layout.activity_cliente07);

        // The loading dialog is shown while views are bound and the spinner is filled. It is
        // dismissed at the end of onCreate, and also in the catch block of the user-data response.
        final AlertDialog cuadroDialogoReporte = CargandoDatos.cargandoDatos(this);//Ventana de dialogo de carga mientras se cargan los datos

        contenedor_alu=findViewById(R.id.inclu_layout_c_alumno_01);
        contenedor_doc=findViewById(R.id.inclu_layout_c_docente_01);
        contenedor_jef=findViewById(R.id.inclu_layout_c_jefe_01);

        // The form lookups go through contenedor_alu rather than the activity, which confines each
        // id to the student include.
        txtalu_01=contenedor_alu.findViewById(R.id.alumno_01_txt_02_02);//Apellido de alumno
        txtalu_02=contenedor_alu.findViewById(R.id.alumno_01_txt_03_04);//Nombre de alumno
        txtalu_03=contenedor_alu.findViewById(R.id.alumno_01_txt_04_06);//Cedula o pasaporte  de alumno
        txtalu_04=contenedor_alu.findViewById(R.id.alumno_01_txt_05_08);//Correo  de alumno
        txtalu_05=contenedor_alu.findViewById(R.id.alumno_01_txt_06_10);//Celular de alumno
        txtalu_06=contenedor_alu.findViewById(R.id.alumno_01_txt_07_12);//Sexo del alumno
        txtalu_07=contenedor_alu.findViewById(R.id.alumno_01_txt_08_16);//Fecha de nacimiento del alumno
        txtalu_08=contenedor_alu.findViewById(R.id.alumno_01_txt_09_20);//Apellido de representante legal de alumno
        txtalu_09=contenedor_alu.findViewById(R.id.alumno_01_txt_10_22);//Nombre de representante legal de alumno
        txtalu_10=contenedor_alu.findViewById(R.id.alumno_01_txt_11_24);//Correo de representante legal de alumno
        txtalu_11=contenedor_alu.findViewById(R.id.alumno_01_txt_12_26);//Celular de representante legal de alumno
        edtalu_01=contenedor_alu.findViewById(R.id.alumno_01_edttxt_02_03);//Apellido de alumno
        edtalu_02=contenedor_alu.findViewById(R.id.alumno_01_edttxt_03_05);//Nombre de alumno
        edtalu_03=contenedor_alu.findViewById(R.id.alumno_01_edttxt_04_07);//Cedula o pasaporte de alumno
        edtalu_04=contenedor_alu.findViewById(R.id.alumno_01_edttxt_05_09);//Correo de alumno
        edtalu_05=contenedor_alu.findViewById(R.id.alumno_01_edttxt_06_11);//Celular
        edtalu_06=contenedor_alu.findViewById(R.id.alumno_01_edttxt_07_17);//Fecha de nacimiento
        // This field is filled from ape_repre in the load path and read into str_08.
        // validarApellido checks str_08 against the txtalu_08 label, so the field carries the
        // representative's surname. edtalu_08 receives nom_repre and is checked as a name.
        edtalu_07=contenedor_alu.findViewById(R.id.alumno_01_edttxt_09_21);//Nombre de representante legal de alumno
        edtalu_08=contenedor_alu.findViewById(R.id.alumno_01_edttxt_10_23);//Apellido de representante legal de alumno
        edtalu_09=contenedor_alu.findViewById(R.id.alumno_01_edttxt_11_25);//Correo de representante legal de alumno
        edtalu_10=contenedor_alu.findViewById(R.id.alumno_01_edttxt_12_27);//Celular de representante legal
        // Error view for the student's surname, name, ID, email, phone, sex and birth date. All
        // seven checks write here in turn.
        txtalu_01a=contenedor_alu.findViewById(R.id.alumno_01_txt_13_28);
        // Error view for the four representative checks. validarApellido, validarNombre,
        // validarCorreo and validarCelular write here with quien "2", which selects the
        // representative wording.
        txtalu_02a=contenedor_alu.findViewById(R.id.alumno_01_txt_14_29);
        rdgalu_01=contenedor_alu.findViewById(R.id.alumno_01_rdg_01_13); //Grupo de RadioButton para saber el sexo de alumno
        rdbtnalu_01=contenedor_alu.findViewById(R.id.alumno_01_rdbtn_01_14); //RadioButton de masculino
        rdbtnalu_02=contenedor_alu.findViewById(R.id.alumno_01_rdbtn_02_15); //RadioButton de femenino
        // Container of the password-choice area. The load path makes it visible; btn_alu02 hides
        // it again once the user decides to keep the current password.
        rltlyt_alu01=contenedor_alu.findViewById(R.id.alumno_01_rltlyt_00_00a);
        rltlyt_alu02=contenedor_alu.findViewById(R.id.alumno_01_rltlyt_00_00);
        rltlyt_alu03=contenedor_alu.findViewById(R.id.alumno_01_rltlyt_01_18);
        btn_alu01=contenedor_alu.findViewById(R.id.alumno_01_btn_01_31);
        btn_alu02=contenedor_alu.findViewById(R.id.alumno_01_btn_02_32);
        // Password input, shown only after btn_alu01. Its trimmed text goes to
        // validarDatosActualizar as the fourth argument when the flag is "1".
        edt_alu11=contenedor_alu.findViewById(R.id.alumno_01_edttxt_13_33);

        txtdoc_01=contenedor_doc.findViewById(R.id.docente_01_txt_02_02);//Apellido del docente
        txtdoc_02=contenedor_doc.findViewById(R.id.docente_01_txt_03_04);//Nombre del docente
        txtdoc_03=contenedor_doc.findViewById(R.id.docente_01_txt_04_06);//Cedula o pasaporte  del docente
        txtdoc_04=contenedor_doc.findViewById(R.id.docente_01_txt_05_08);//Correo del docente
        txtdoc_05=contenedor_doc.findViewById(R.id.docente_01_txt_06_10);//Celular del docente
        txtdoc_06=contenedor_doc.findViewById(R.id.docente_01_txt_07_12);//Sexo del docente
        txtdoc_07=contenedor_doc.findViewById(R.id.docente_01_txt_08_16);//Fecha de nacimiento del docente
        txtdoc_01a=contenedor_doc.findViewById(R.id.docente_01_txt_09_18);//Mensaje de error del docente
        edtdoc_01=contenedor_doc.findViewById(R.id.docente_01_edttxt_02_03);//Apellido del docente
        edtdoc_02=contenedor_doc.findViewById(R.id.docente_01_edttxt_03_05);//Nombre del docente
        edtdoc_03=contenedor_doc.findViewById(R.id.docente_01_edttxt_04_07);//Cedula o pasaporte del docente
        edtdoc_04=contenedor_doc.findViewById(R.id.docente_01_edttxt_05_09);//Correo del docente
        edtdoc_05=contenedor_doc.findViewById(R.id.docente_01_edttxt_06_11);//Celular del docente
        edtdoc_06=contenedor_doc.findViewById(R.id.docente_01_edttxt_07_17);//Fecha de nacimiento del docente
        rdgdoc_01=contenedor_doc.findViewById(R.id.docente_01_rdg_01_13); //Grupo de RadioButton para saber el sexo del docente
        rdbtndoc_01=contenedor_doc.findViewById(R.id.docente_01_rdbtn_01_14); //RadioButton de masculino
        rdbtndoc_02=contenedor_doc.findViewById(R.id.docente_01_rdbtn_02_15);//RadioButton de femenino
        rltlyt_doc01=contenedor_doc.findViewById(R.id.docente_01_rltlyt_00_00a);
        rltlyt_doc02=contenedor_doc.findViewById(R.id.docente_01_rltlyt_00_00);
        btn_doc01=contenedor_doc.findViewById(R.id.docente_01_btn_01_31);
        btn_doc02=contenedor_doc.findViewById(R.id.docente_01_btn_02_32);
        edt_doc11=contenedor_doc.findViewById(R.id.docente_01_edttxt_13_33);

        // Head layout hidden on load and when niv is "2". It is shown by the spinner listener for
        // niv "1" and by either head password button.
        rltlytjef_02=contenedor_jef.findViewById(R.id.jefe_01_rltlyt_00_00);
        txtjef_01=contenedor_jef.findViewById(R.id.jefe_01_txt_02_02);//Apellido del jefe
        txtjef_02=contenedor_jef.findViewById(R.id.jefe_01_txt_03_04);//Nombre del jefe
        txtjef_03=contenedor_jef.findViewById(R.id.jefe_01_txt_04_06);//Cedula o pasaporte  del jefe
        txtjef_04=contenedor_jef.findViewById(R.id.jefe_01_txt_05_08);//Correo del jefe
        txtjef_05=contenedor_jef.findViewById(R.id.jefe_01_txt_06_10);//Celular del jefe
        txtjef_06=contenedor_jef.findViewById(R.id.jefe_01_txt_07_12);//Sexo del jefe
        txtjef_07=contenedor_jef.findViewById(R.id.jefe_01_txt_08_16);//Fecha de nacimiento del jefe
        txtjef_01a=contenedor_jef.findViewById(R.id.jefe_01_txt_09_18);//Mensaje de error del jefe
        edtjef_01=contenedor_jef.findViewById(R.id.jefe_01_edttxt_02_03);//Apellido del jefe
        edtjef_02=contenedor_jef.findViewById(R.id.jefe_01_edttxt_03_05);//Nombre del jefe
        edtjef_03=contenedor_jef.findViewById(R.id.jefe_01_edttxt_04_07);//Cedula o pasaporte del jefe
        edtjef_04=contenedor_jef.findViewById(R.id.jefe_01_edttxt_05_09);//Correo del jefe
        edtjef_05=contenedor_jef.findViewById(R.id.jefe_01_edttxt_06_11);//Celular del jefe
        edtjef_06=contenedor_jef.findViewById(R.id.jefe_01_edttxt_07_17);//Fecha de nacimiento del jefe
        rdgjef_01=contenedor_jef.findViewById(R.id.jefe_01_rdg_01_13); //Grupo de RadioButton para saber el sexo del jefe
        rdbtnjef_01=contenedor_jef.findViewById(R.id.jefe_01_rdbtn_01_14); //RadioButton de masculino
        rdbtnjef_02=contenedor_jef.findViewById(R.id.jefe_01_rdbtn_02_15);//RadioButton de femenino
        // Notice shown instead of the head form when niv is "2", both from the spinner listener
        // and from the load path.
        txtjef_02a=contenedor_jef.findViewById(R.id.jefe_01_txt_10_19);
        rltlyt_jef01=contenedor_jef.findViewById(R.id.jefe_01_rltlyt_00_00a);
        btn_jef01=contenedor_jef.findViewById(R.id.jefe_01_btn_01_31);
        btn_jef02=contenedor_jef.findViewById(R.id.jefe_01_btn_02_32);
        edt_jef11=contenedor_jef.findViewById(R.id.jefe_01_edttxt_13_33);

        // btn_01 submits a new user through validarDatos. btn_02 submits changes through
        // validarDatosActualizar and stays hidden unless user data loaded with success true.
        btn_01=findViewById(R.id.cliente_07_btn_02_28);
        btn_02=findViewById(R.id.cliente_07_btn_02_29);
        txt_01=findViewById(R.id.cliente_07_txt_02_02);

        spn_adj=findViewById(R.id.cliente_07_spn_01_03);//Spinner donde existen los diferentes tipos de usuario a agregar

        // The intent supplies nom for display, niv to choose the spinner entries and branches, and
        // the "oly" extra as num. num is forwarded in every request: alone on registration, and as
        // the first composite part on update.
        final Intent recibirDatos=getIntent();
        nom=recibirDatos.getStringExtra("nom");
        niv=recibirDatos.getStringExtra("niv");
        num=recibirDatos.getStringExtra("oly");

        // The header simply echoes the nom extra; nothing here formats or checks it.
        txt_01.setText(nom);

        //****************************MOSTRAR DATOS DE USUARIO***********************************//
        if(niv.equals("2")){
            // id names the user to load; the value "0" skips loading entirely. It is final so the
            // anonymous listener could capture it, although the listener uses id_cli from the
            // reply instead.
            final String id=recibirDatos.getStringExtra("id");
            // Joins niv and num with the literal "_x@x_" separator. With niv fixed at "2" in this
            // block, the string is "2_x@x_" followed by num. It is passed to Web_Datos as its
            // first argument.
            String campos=niv+"_x@x_"+num;

            if (!id.equals("0")){
                // Volley calls this listener on the main thread after onCreate has returned. By
                // then the spinner adapter below has been set, so cargarSpinnerDatos can search
                // real entries.
                Response.Listener<String> respuestaDatoUsuario=new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // new JSONObject and getBoolean throw JSONException on a malformed
                            // reply or a missing "success" key. Control then jumps to the catch,
                            // which dismisses the loading dialog and shows a retry toast.
                            JSONObject respuestaJson=new JSONObject(response);
                            boolean correcto=respuestaJson.getBoolean("success");
                            if(correcto){
                                // Each getString also throws when its key is absent. One missing
                                // field therefore aborts the whole fill, and no form is shown.
                                String idcli=respuestaJson.getString("id_cli");
                                String nombres=respuestaJson.getString("nom");
                                String apellidos=respuestaJson.getString("ape");
                                String cedula=respuestaJson.getString("ced");
                                String correo=respuestaJson.getString("cor");
                                String celular=respuestaJson.getString("cel");
                                String sexo=respuestaJson.getString("sex");
                                String fecma=respuestaJson.getString("fecha_nacimiento");
                                String idni=respuestaJson.getString("nivel_id");
                                // The server's nivel_id is translated into a local case index: "4"
                                // gives 0 for a student, "3" gives 1 for a teacher and "2" gives 2
                                // for a head. Any other value leaves -1, which matches no case
                                // below, so no form is filled, yet btn_02 is still made visible
                                // afterwards.
                                int iid=-1;

                                switch (idni){
                                    case "4":
                                        iid=0;//ALUMNO
                                        break;
                                    case "3":
                                        iid=1;//DOCENTE
                                        break;
                                    case "2":
                                        iid=2;//JEFE
                                        break;
                                }

                                switch (iid){
                                    case 0://*****ALUMNO: Mostrar sus datos*********//
                                        // The representative keys are read only inside the student
                                        // case. A teacher or head reply therefore does not need
                                        // them, but a student reply missing any of them ends in
                                        // the catch.
                                        String nom_repre=respuestaJson.getString("nom_repre");
                                        String ape_repre=respuestaJson.getString("ape_repre");
                                        String cor_repre=respuestaJson.getString("cor_repre");
                                        String cel_repre=respuestaJson.getString("cel_repre");

                                        // Shows only the student form and hides the password-area
                                        // layouts until a choice is made. The spinner is disabled
                                        // so the role cannot be switched while an existing record
                                        // is being edited.
                                        contenedor_alu.setVisibility(View.VISIBLE);
                                        contenedor_doc.setVisibility(View.GONE);
                                        contenedor_jef.setVisibility(View.GONE);
                                        rltlyt_alu02.setVisibility(View.GONE);
                                        rltlyt_alu03.setVisibility(View.GONE);
                                        spn_adj.setEnabled(false);
                                        // Copies the reply into the inputs. Note the crossing:
                                        // ape_repre goes to edtalu_07 and nom_repre to edtalu_08,
                                        // matching how validarDatosActualizar reads them back as
                                        // str_08 and str_09.
                                        edtalu_01.setText(apellidos);
                                        edtalu_02.setText(nombres);
                                        edtalu_03.setText(cedula);
                                        edtalu_04.setText(correo);
                                        edtalu_05.setText(celular);
                                        edtalu_06.setText(fecma);
                                        edtalu_07.setText(ape_repre);
                                        edtalu_08.setText(nom_repre);
                                        edtalu_09.setText(cor_repre);
                                        edtalu_10.setText(cel_repre);
                                        // The reply's sex code "1" checks the first radio button
                                        // and "2" the second. Setting str_06 directly lets
                                        // validarSexo pass without the user touching the group.
                                        // Any other value leaves str_06 as it was.
                                        if(sexo.equals("1")){
                                            rdbtnalu_01.setChecked(true);
                                            str_06=getResources().getString(R.string.masculino_num);
                                        }else if(sexo.equals("2")){
                                            rdbtnalu_02.setChecked(true);
                                            str_06=getResources().getString(R.string.femenino_num);
                                        }
                                        rltlyt_alu01.setVisibility(View.VISIBLE);
                                        // Choosing to change the password shows the password input
                                        // and both form layouts, then hides both choice buttons.
                                        // Once pressed, the choice is fixed for this screen.
                                        btn_alu01.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                str_alu11="1";
                                                edt_alu11.setVisibility(View.VISIBLE);
                                                rltlyt_alu02.setVisibility(View.VISIBLE);
                                                rltlyt_alu03.setVisibility(View.VISIBLE);
                                                btn_alu01.setVisibility(View.GONE);
                                                btn_alu02.setVisibility(View.GONE);
                                            }
                                        });
                                        // Choosing to keep the password sets the flag to "0" and
                                        // hides the choice area. It also disables the ID field and
                                        // restores its text color, so the ID cannot be edited on
                                        // this path.
                                        btn_alu02.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                str_alu11="0";
                                                edt_alu11.setVisibility(View.GONE);
                                                rltlyt_alu01.setVisibility(View.GONE);
                                                rltlyt_alu02.setVisibility(View.VISIBLE);
                                                rltlyt_alu03.setVisibility(View.VISIBLE);
                                                edtalu_03.setEnabled(false);
                                                edtalu_03.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                            }
                                        });

                                        // cargarSpinnerDatos returns the first position whose
                                        // label equals "alumno", ignoring case, or 0 if none does.
                                        // Position 0 is the entry the spinner listener treats as
                                        // hiding every form.
                                        int indexAlu= cargarSpinnerDatos(spn_adj,"alumno");
                                        spn_adj.setSelection(indexAlu);
                                        // str_adj "1" routes btn_02 into the student branch of
                                        // validarDatosActualizar. The spinner's own listener also
                                        // writes str_adj from the selected position when it fires.
                                        str_adj="1";
                                        btn_01.setVisibility(View.GONE);
                                        btn_02.setVisibility(View.VISIBLE);
                                        // Replaces any earlier btn_02 listener with one bound to
                                        // this student's idcli. idcli is captured from the reply,
                                        // so the update targets the loaded record rather than the
                                        // intent's id.
                                        btn_02.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                 // Flag "1" requires a non-empty password; an empty
                                                 // one only sets a hint, and nothing is sent. Flag
                                                 // "0" sends "0" in the password slot. While the flag
                                                 // is still "", neither branch runs, so the user must
                                                 // press a choice button first.
                                                 if(str_alu11.equals("1")){
                                                     if (edt_alu11.getText().toString().trim().isEmpty()){
                                                         edt_alu11.setHint(getResources().getString(R.string.falta_contrasena));
                                                     }else{
                                                         validarDatosActualizar(str_adj,idcli,str_alu11,edt_alu11.getText().toString().trim());
                                                     }
                                                 }else if (str_alu11.equals("0")){
                                                     validarDatosActualizar(str_adj,idcli,str_alu11,"0");
                                                 }
                                            }
                                        });
                                        break;
                                    // The teacher case mirrors the student case with no
                                    // representative fields. It has only one password-area layout
                                    // (rltlyt_doc02) to hide and later reveal.
                                    case 1://*****DOCENTE: Mostrar sus datos*********//
                                        contenedor_alu.setVisibility(View.GONE);
                                        contenedor_doc.setVisibility(View.VISIBLE);
                                        contenedor_jef.setVisibility(View.GONE);
                                        rltlyt_doc02.setVisibility(View.GONE);
                                        spn_adj.setEnabled(false);
                                        edtdoc_01.setText(apellidos);
                                        edtdoc_02.setText(nombres);
                                        edtdoc_03.setText(cedula);
                                        edtdoc_04.setText(correo);
                                        edtdoc_05.setText(celular);
                                        edtdoc_06.setText(fecma);
                                        // As in the student case, the reply's sex code drives both
                                        // the radio state and str_06. That lets validation pass
                                        // for an untouched teacher form.
                                        if(sexo.equals("1")){
                                            rdbtndoc_01.setChecked(true);
                                            str_06=getResources().getString(R.string.masculino_num);
                                        }else if(sexo.equals("2")){
                                            rdbtndoc_02.setChecked(true);
                                            str_06=getResources().getString(R.string.femenino_num);
                                        }
                                        rltlyt_doc01.setVisibility(View.VISIBLE);
                                        btn_doc01.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                str_doc11="1";
                                                edt_doc11.setVisibility(View.VISIBLE);
                                                rltlyt_doc02.setVisibility(View.VISIBLE);
                                                btn_doc01.setVisibility(View.GONE);
                                                btn_doc02.setVisibility(View.GONE);
                                            }
                                        });
                                        // The keep-password choice disables the teacher's ID
                                        // field. Unlike the head version, it leaves the choice
                                        // buttons' own visibility to the hidden rltlyt_doc01.
                                        btn_doc02.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                str_doc11="0";
                                                edt_doc11.setVisibility(View.GONE);
                                                rltlyt_doc01.setVisibility(View.GONE);
                                                rltlyt_doc02.setVisibility(View.VISIBLE);
                                                edtdoc_03.setEnabled(false);
                                                edtdoc_03.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                            }
                                        });

                                        // Selects the spinner entry labelled "docente". str_adj
                                        // "2" then sends btn_02 into the teacher branch of
                                        // validarDatosActualizar.
                                        int indexDoc= cargarSpinnerDatos(spn_adj,"docente");
                                        spn_adj.setSelection(indexDoc);
                                        str_adj="2";
                                        btn_01.setVisibility(View.GONE);
                                        btn_02.setVisibility(View.VISIBLE);
                                        // Same submit rule as the student form: flag "1" needs a
                                        // password, flag "0" sends "0", and flag "" does nothing.
                                        btn_02.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(str_doc11.equals("1")){
                                                    if (edt_doc11.getText().toString().trim().isEmpty()){
                                                        edt_doc11.setHint(getResources().getString(R.string.falta_contrasena));
                                                    }else{
                                                        validarDatosActualizar(str_adj,idcli,str_doc11,edt_doc11.getText().toString().trim());
                                                    }
                                                }else if(str_doc11.equals("0")){
                                                    validarDatosActualizar(str_adj,idcli,str_doc11,"0");
                                                }
                                            }
                                        });
                                        break;
                                    // The head case splits on the caller's niv. Only the niv "1"
                                    // branch fills the editable head form and wires password and
                                    // submit buttons.
                                    case 2://*****JEFE: Mostrar sus datos*********//
                                        if(niv.equals("1")){
                                            contenedor_alu.setVisibility(View.GONE);
                                            contenedor_doc.setVisibility(View.GONE);
                                            contenedor_jef.setVisibility(View.VISIBLE);
                                            spn_adj.setEnabled(false);
                                            rltlytjef_02.setVisibility(View.GONE);
                                            txtjef_02a.setVisibility(View.GONE);
                                            btn_01.setVisibility(View.GONE);
                                            edtjef_01.setText(apellidos);
                                            edtjef_02.setText(nombres);
                                            edtjef_03.setText(cedula);
                                            edtjef_04.setText(correo);
                                            edtjef_05.setText(celular);
                                            edtjef_06.setText(fecma);
                                            if(sexo.equals("1")){
                                                rdbtnjef_01.setChecked(true);
                                                str_06=getResources().getString(R.string.masculino_num);
                                            }else if(sexo.equals("2")){
                                                rdbtnjef_01.setChecked(true);
                                                str_06=getResources().getString(R.string.femenino_num);
                                            }
                                            rltlyt_jef01.setVisibility(View.VISIBLE);
                                            btn_jef01.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    str_jef11="1";
                                                    edt_jef11.setVisibility(View.VISIBLE);
                                                    rltlytjef_02.setVisibility(View.VISIBLE);
                                                    btn_jef01.setVisibility(View.GONE);
                                                    btn_jef02.setVisibility(View.GONE);
                                                }
                                            });
                                            // Keeping the password disables the head's ID field
                                            // and, unlike the other two forms, hides both choice
                                            // buttons explicitly.
                                            btn_jef02.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    str_jef11="0";
                                                    edt_jef11.setVisibility(View.GONE);
                                                    rltlyt_jef01.setVisibility(View.GONE);
                                                    rltlytjef_02.setVisibility(View.VISIBLE);
                                                    edtjef_03.setEnabled(false);
                                                    edtjef_03.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                                                    btn_jef01.setVisibility(View.GONE);
                                                    btn_jef02.setVisibility(View.GONE);
                                                }
                                            });

                                            // Selects the spinner entry labelled "jefe", and
                                            // str_adj "3" points btn_02 at the head branch of
                                            // validarDatosActualizar. That branch itself also
                                            // requires niv "1".
                                            int indexJef= cargarSpinnerDatos(spn_adj,"jefe");
                                            spn_adj.setSelection(indexJef);
                                            str_adj="3";
                                            btn_01.setVisibility(View.GONE);
                                            btn_02.setVisibility(View.VISIBLE);
                                            btn_02.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if(str_jef11.equals("1")){
                                                        if (edt_jef11.getText().toString().trim().isEmpty()){
                                                            edt_jef11.setHint(getResources().getString(R.string.falta_contrasena));
                                                        }else{
                                                            validarDatosActualizar(str_adj,idcli,str_jef11,edt_jef11.getText().toString().trim());
                                                        }
                                                    }else if (str_alu11.equals("2")){
                                                        validarDatosActualizar(str_adj,idcli,str_jef11,"0");
                                                    }
                                                }
                                            });
                                        } else  if(niv.equals("2")){
                                            // For niv "2", the head form is shown without its
                                            // editable layouts and with the txtjef_02a notice.
                                            // btn_01 is hidden, so nothing can be registered from
                                            // this form.
                                            contenedor_alu.setVisibility(View.GONE);
                                            contenedor_doc.setVisibility(View.GONE);
                                            contenedor_jef.setVisibility(View.VISIBLE);
                                            btn_01.setVisibility(View.GONE);
                                            rltlyt_jef01.setVisibility(View.GONE);
                                            rltlytjef_02.setVisibility(View.GONE);
                                            txtjef_02a.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                                // Runs after whichever case matched, including the unmatched -1
                                // case. btn_02 therefore appears whenever the reply reported
                                // success.
                                btn_02.setVisibility(View.VISIBLE);
                            }else{
                                // With success false, the update button stays hidden and no form
                                // is filled. The spinner keeps whatever its own listener last
                                // showed.
                                btn_02.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cuadroDialogoReporte.dismiss();
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo),Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                // Builds the Web_Datos request with the joined fields, the id and "3", attaching
                // the listener above. A new RequestQueue is created for this single request and
                // the request is queued immediately.
                Web_Datos datosDeUsuario=new Web_Datos(campos,id,"3",respuestaDatoUsuario);
                RequestQueue colaDeEnvioReporte=Volley.newRequestQueue(this);
                colaDeEnvioReporte.add(datosDeUsuario);
            }else{
                // With id "0" there is no record to load, so only the loading dialog is closed
                // here. The spinner setup below still runs.
                cuadroDialogoReporte.dismiss();
            }
        }

        //*****PREGUNTAR QUE TIPO DE USUARIO QUIERE AGREGAR*****//
        switch (niv){
            // Fills the spinner from a different string array for niv "3", "1" and "2". Any other
            // niv leaves the spinner without an adapter, so no role can be chosen.
            case "3"://*************************DOCENTE************************//
                String[] ea=getResources().getStringArray(R.array.cliente07_agregardoc_array);//hacer un vector de datos de tipo usuario que va agregar el docente
                // Each entry is drawn with the indepen_spinner layout, with its text placed in the
                // Txt_spinner_00 view of that layout.
                ArrayAdapter<String> dataAdapter_e=new ArrayAdapter<String>(this,R.layout.indepen_spinner,R.id.Txt_spinner_00,ea);//Crear el adaptador para ubicarlo en el spinner
                spn_adj.setAdapter(dataAdapter_e);//poner el adaptador hecho en el spinner
                break;
            case "1":
                String[] as=getResources().getStringArray(R.array.cliente07_agregaradminjef_array);//hacer un vector de datos de tipo usuario que se va a agregar
                ArrayAdapter<String> dataAdapter_s=new ArrayAdapter<String>(this,R.layout.indepen_spinner,R.id.Txt_spinner_00,as);//Crear el adaptador para ubicarlo en el spinner
                spn_adj.setAdapter(dataAdapter_s);//poner el adaptador hecho en el spinner
                break;
            case "2":
                String[] es=getResources().getStringArray(R.array.cliente07_agregarjef_array);//hacer un vector de datos de tipo usuario que se va a agregar
                ArrayAdapter<String> dataAdapter_ee=new ArrayAdapter<String>(this,R.layout.indepen_spinner,R.id.Txt_spinner_00,es);//Crear el adaptador para ubicarlo en el spinner
                spn_adj.setAdapter(dataAdapter_ee);//poner el adaptador hecho en el spinner
                break;
        }

        spn_adj.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // str_adj becomes the position as text, and validarDatos uses it directly as the
                // role code. Positions 1, 2 and 3 must therefore be the student, teacher and head
                // entries in every array, with position 0 as the entry that hides all forms.
                str_adj=String.valueOf(position);

                switch (str_adj){
                    // Position 0 hides all three forms and the register button. Pressing btn_01 is
                    // then impossible, and validarDatos has no case for "0" anyway.
                    case "0":
                        contenedor_alu.setVisibility(View.GONE);
                        contenedor_doc.setVisibility(View.GONE);
                        contenedor_jef.setVisibility(View.GONE);
                        btn_01.setVisibility(View.GONE);
                        break;
                    case "1"://********************MOSTRAR DATOS DE LOS ALUMNOS**************************//
                        contenedor_alu.setVisibility(View.VISIBLE);
                        contenedor_doc.setVisibility(View.GONE);
                        contenedor_jef.setVisibility(View.GONE);

                        // Re-attaches the sex listener each time the student entry is selected,
                        // replacing any earlier one. The choice then updates the shared str_06.
                        escuchaRadioGroup(rdgalu_01,rdbtnalu_01,rdbtnalu_02);
                        btn_01.setVisibility(View.VISIBLE);

                        break;
                    case "2"://***********************MOSTRAR DATOS DE LOS DOCENTES*****************************//
                        contenedor_alu.setVisibility(View.GONE);
                        contenedor_doc.setVisibility(View.VISIBLE);
                        contenedor_jef.setVisibility(View.GONE);
                        escuchaRadioGroup(rdgdoc_01,rdbtndoc_01,rdbtndoc_02);
                        btn_01.setVisibility(View.VISIBLE);
                        break;
                    case "3"://************************MOSTRAR DATOS DEL JEFE DE LA INSTITUCION**************//
                        // Only niv "1" may register a head: its form, layout and btn_01 are shown.
                        // For niv "2", the notice is shown and btn_01 hidden. Other niv values
                        // change nothing here.
                        if(niv.equals("1")){
                            contenedor_alu.setVisibility(View.GONE);
                            contenedor_doc.setVisibility(View.GONE);
                            contenedor_jef.setVisibility(View.VISIBLE);
                            escuchaRadioGroup(rdgjef_01,rdbtnjef_01,rdbtnjef_02);
                            rltlytjef_02.setVisibility(View.VISIBLE);
                            txtjef_02a.setVisibility(View.GONE);
                            btn_01.setVisibility(View.VISIBLE);
                        } else  if(niv.equals("2")){
                            contenedor_alu.setVisibility(View.GONE);
                            contenedor_doc.setVisibility(View.GONE);
                            contenedor_jef.setVisibility(View.VISIBLE);
                            btn_01.setVisibility(View.GONE);
                            rltlytjef_02.setVisibility(View.GONE);
                            txtjef_02a.setVisibility(View.VISIBLE);

                        }
                        break;
                }
            }

            // Nothing happens when the selection is cleared; the last shown form and str_adj stay
            // as they were.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });//Esucha el cambio de spinner

        //********************MOSTRAR BOTON DE REGISTRAR********************//
        btn_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the spinner-derived role code: "1" student, "2" teacher, "3" head,
                // with the head case also requiring niv "1". Any other value falls through the
                // switch without effect.
                validarDatos(str_adj); //*>>>>>>>>>>>>>>>>>>>>>>>>>>**Registrar a usuario**<<<<<<<<<<<<<<<<<<<<<<<<<<<*//
            }
        });

        //*******************ESUCHA A ETIQUETA PARA VISUALIZAR LA FECHA**************//
        edtalu_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a date picker starting at today. The picked date is written into this
                // field, which is what validarFecha later reads.
                escuchaFecha(edtalu_06);
            }
        });
        edtdoc_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                escuchaFecha(edtdoc_06);
            }
        });
        edtjef_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                escuchaFecha(edtjef_06);
            }
        });

        // Runs as the last setup step. The user-data reply, delivered later on the main thread,
        // arrives after this dismissal.
        cuadroDialogoReporte.dismiss(); //Cerrar ventana de dialogo de carga

    }//Sale de onCreate

    //***********CARGAR EL SPINNER CON DATOS***************//
    private int cargarSpinnerDatos(AppCompatSpinner _spinner,String _dato){
        // Linear search over the spinner's current entries using toString and a case-insensitive
        // comparison. For example, entries labelled Select, Alumno and Docente with "alumno"
        // return 1.
        for (int i=0;i<_spinner.getCount();i++){
            if(_spinner.getItemAtPosition(i).toString().equalsIgnoreCase(_dato)){
                return i;
            }
        }
        // 0 is returned when no label matches or the spinner is empty. That is the same position
        // whose selection hides every form.
        return 0;
    }

//***********ESCUCHA RADIOGROUP**************//
    private void escuchaRadioGroup(RadioGroup _radioGroup,RadioButton _rbtn_01,RadioButton _rbtn_02){
        // One listener per radio group. It turns the checked button into the resource codes
        // masculino_num or femenino_num, which validarSexo compares against later.
        _radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tests the two buttons rather than checkedId. After clearCheck, neither branch
                // runs and str_06 keeps its previous value, which limpiardatos has already set to
                // "".
                if (_rbtn_01.isChecked()){
                    str_06=getResources().getString(R.string.masculino_num);
                } else if(_rbtn_02.isChecked()){
                    str_06=getResources().getString(R.string.femenino_num);
                }
            }
        });
    }

    //**************ESCUCHAR BOTON ETIQUETA PARA VUSUALIZAR LA FECHA DE NACIMIENTO********//
    private void escuchaFecha(final EditText campoEditable){
        // The current date becomes the picker's starting day, month and year. Calendar months are
        // zero-based, which is why the listener adds one before formatting.
        final Calendar c= Calendar.getInstance();
        int dia = c.get(Calendar.DAY_OF_MONTH);//Calcular el día
        int mes = c.get(Calendar.MONTH);//Calcular el mes
        int ano = c.get(Calendar.YEAR);//Calcular el año

        // Uses the Holo dialog theme. The listener writes back into whichever EditText was passed,
        // so one method serves all three birth-date fields.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final int mesActual = month + 1;//El número de mes está entre 0 y 11, por eso se suma 1 al mes

                // The unary plus keeps year an int, and adding the following String starts the
                // concatenation. Fields are joined by the signo_menos string. For example, month
                // argument 2 becomes 3 and prints as "03", while day 5 prints as "05".
                campoEditable.setText(+year+getResources().getString(R.string.signo_menos)+dosDigitos(mesActual)+getResources().getString(R.string.signo_menos)+dosDigitos(dayOfMonth));
            }
        }, ano, mes, dia);//Las ubicaciones son les coincide con el orden en el que se escribie se debe tener esto en cuenta
        // Clears the dialog window's background to transparent before showing it.
        recogerFecha.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //para mostrar el cuadro de dialogo de fecha
        recogerFecha.show();
    }
    //**********SUMA UN CERO (0) SI EL NUMERO TIENE UN SOLO DIGITO**********//
    private String dosDigitos(int n){
        // Left-pads one-digit values only: 7 gives "07", while 12 stays "12". Negative numbers
        // also satisfy n<=9 and would get a leading "0".
        return (n<=9)?"0"+n:String.valueOf(n);
    }


    //SOLO VALIDAR LA INFORMACION Y NO LO ENVIA
    // ********* VALIDAR DATOS PARA PODER ENVIARLOS A LOS CUADROS DE DIALOGOS Y ENCONTRAR ERRORES - REGISTRAR **************//
    private boolean validarApellido(String apellidos,TextView erroApellidos,String quien,TextView dato){
        // Only emptiness is checked, and callers pass trimmed text, so a surname made of spaces
        // also fails. On failure, the shared error view is shown and the field's label turns red.
        // On success, the view is hidden and emptied, so a later check in the same chain starts
        // clean.
        if (apellidos.isEmpty()){
            erroApellidos.setVisibility(View.VISIBLE);
            dato.setTextColor(getResources().getColor(R.color.colorRojo));
            // quien picks the wording: "1" for the user's own surname and "2" for the
            // representative's. Any other value shows the error view with whatever text it held
            // before.
            if(quien.equals("1")){
                erroApellidos.setText(getResources().getString(R.string.falta_apellidos_usuario));
            }else if(quien.equals("2")){
                erroApellidos.setText(getResources().getString(R.string.falta_apellidos_representante));
            }
            return false;
        }else{
            erroApellidos.setVisibility(View.GONE);
            erroApellidos.setText("");
            dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            return true;
        }
    }

    //*************VALIDAR NOMBRES****************************//
    private boolean validarNombre(String nombre,TextView erroNombres,String quien,TextView dato){
        // Same contract as validarApellido: false with a visible, red-labelled error when the
        // trimmed name is empty, and true with the error view cleared otherwise.
        if (nombre.isEmpty()){
            erroNombres.setVisibility(View.VISIBLE);
            dato.setTextColor(getResources().getColor(R.color.colorRojo));
            if(quien.equals("1")){
                erroNombres.setText(getResources().getString(R.string.falta_nombres_usuario));
            }else if(quien.equals("2")){
                erroNombres.setText(getResources().getString(R.string.falta_nombres_representate));
            }
            return false;
        }else{
            erroNombres.setVisibility(View.GONE);
            erroNombres.setText("");
            dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            return true;
        }
    }

    //****************VALIDAR CEDULA*****************//
    private boolean validarCedula(String cedula,TextView errorCedula,TextView dato){
        // Two failure levels: empty gives falta_cedula, and fewer than 10 characters gives
        // falta_cedula_incorrecta. For example, a 9-character ID fails, while any value of 10 or
        // more characters passes, since only length is checked.
        if (cedula.isEmpty()){
            errorCedula.setVisibility(View.VISIBLE);
            errorCedula.setText(getResources().getString(R.string.falta_cedula));
            dato.setTextColor(getResources().getColor(R.color.colorRojo));
            return false;
        }else{
            if(cedula.length() < 10){
                errorCedula.setVisibility(View.VISIBLE);
                errorCedula.setText(getResources().getString(R.string.falta_cedula_incorrecta));
                dato.setTextColor(getResources().getColor(R.color.colorRojo));
                return false;
            }else {
                errorCedula.setVisibility(View.GONE);
                errorCedula.setText("");
                dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                return true;
            }
        }
    }

    //*************VALIDAR CORREO************//
    private boolean validarCorreo(String correo,TextView errorCorreo,String quien,TextView dato){
        // Empty input and input rejected by Android's Patterns.EMAIL_ADDRESS get different
        // messages. For example, "abc@" is not empty but fails the pattern, so the _2 message for
        // the matching quien is shown.
        if (correo.isEmpty()){
            errorCorreo.setVisibility(View.VISIBLE);
            dato.setTextColor(getResources().getColor(R.color.colorRojo));
            if(quien.equals("1")){
                errorCorreo.setText(getResources().getString(R.string.falta_correo_usuario));
            }else if(quien.equals("2")){
                errorCorreo.setText(getResources().getString(R.string.falta_correo_representante));
            }
            return false;
        }else{
            if (!Patterns.EMAIL_ADDRESS.matcher(correo).matches()){
                errorCorreo.setVisibility(View.VISIBLE);
                dato.setTextColor(getResources().getColor(R.color.colorRojo));
                if(quien.equals("1")){
                    errorCorreo.setText(getResources().getString(R.string.falta_correo_usuario_2));
                }else if(quien.equals("2")){
                    errorCorreo.setText(getResources().getString(R.string.falta_correo_representante_2));
                }
                return false;
            }else{
                errorCorreo.setVisibility(View.GONE);
                errorCorreo.setText("");
                dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                return true;
            }
        }
    }

    //*************VALIDAR CELULAR*********************//
    private boolean validarCelular(String celular,TextView errorCelular,String quien,TextView dato){
        // Mirrors validarCedula with quien-dependent messages. Empty gives the first message, and
        // a number shorter than 10 characters gives the _2 message. For example, 10 characters
        // pass whatever they contain.
        if (celular.isEmpty()){
            errorCelular.setVisibility(View.VISIBLE);
            dato.setTextColor(getResources().getColor(R.color.colorRojo));
            if(quien.equals("1")){
                errorCelular.setText(getResources().getString(R.string.falta_celular_usuario));
            }else if(quien.equals("2")){
                errorCelular.setText(getResources().getString(R.string.falta_celular_representante));
            }
            return false;
        }else{
            if (celular.length() < 10){
                errorCelular.setVisibility(View.VISIBLE);
                dato.setTextColor(getResources().getColor(R.color.colorRojo));
                if(quien.equals("1")){
                    errorCelular.setText(getResources().getString(R.string.falta_celular_usuario_2));
                }else if(quien.equals("2")){
                    errorCelular.setText(getResources().getString(R.string.falta_celular_representante_2));
                }
                return false;
            }else{
                errorCelular.setVisibility(View.GONE);
                errorCelular.setText("");
                dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                return true;
            }
        }
    }

    //**********************VALIDAR SEXO************************//
    private boolean validarSexo(String sexo,TextView errorSexo,TextView dato){
        // Passes only when the code equals one of the two sex resource strings. str_06 is null
        // before any choice and "" after limpiardatos, and both fail with falta_sexo.
        if (sexo!=null){
            if (sexo.equals(getResources().getString(R.string.masculino_num)) || sexo.equals(getResources().getString(R.string.femenino_num))){
                errorSexo.setVisibility(View.GONE);
                errorSexo.setText("");
                dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                return true;
            }else{
                errorSexo.setText(getResources().getString(R.string.falta_sexo));
                errorSexo.setVisibility(View.VISIBLE);
                dato.setTextColor(getResources().getColor(R.color.colorRojo));
                return false;
            }
        }else{
            errorSexo.setText(getResources().getString(R.string.falta_sexo));
            errorSexo.setVisibility(View.VISIBLE);
            dato.setTextColor(getResources().getColor(R.color.colorRojo));
            return false;
        }
    }

    //*************VALIDAR FECHA DE NACIMIENTO************//
    private boolean validarFecha(String fecha,TextView errorFecha,TextView dato){
        // A null date passes and an empty one fails. Callers pass EditText text, which is never
        // null, so in practice only the empty case rejects.
        if (fecha!=null){
            if(!fecha.isEmpty()){
                errorFecha.setVisibility(View.GONE);
                errorFecha.setText("");
                dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
                return true;
            }else{
                errorFecha.setVisibility(View.VISIBLE);
                errorFecha.setText(getResources().getString(R.string.falta_fecha_nacimiento));
                dato.setTextColor(getResources().getColor(R.color.colorRojo));
                return false;
            }
        }else{
            errorFecha.setVisibility(View.GONE);
            errorFecha.setText("");
            dato.setTextColor(getResources().getColor(R.color.colorTexto_Principal));
            return true;
        }
    }

    /**
     * _niv is the spinner-derived role code in str_adj. Each branch reads its form into the shared
     * str_ fields, validates them in a fixed order, and only then builds the confirmation dialog.
     */
    private void validarDatos(String _niv){
        switch (_niv){
            case "1"://*************************AGREGAR ALUMNO*****************************************//
                // Every value is trimmed before validation and sending. str_06 is not read from
                // the form here; it is whatever the radio listener last wrote.
                str_01=edtalu_01.getText().toString().trim();//Apellidos del alumno
                str_02=edtalu_02.getText().toString().trim();//Nombres del alumno
                str_03=edtalu_03.getText().toString().trim();//Cedula del alumno
                str_04=edtalu_04.getText().toString().trim();//Correo del alumno
                str_05=edtalu_05.getText().toString().trim();//Celular del alumno
                //6 falta
                str_07=edtalu_06.getText().toString().trim();//Fecha de nacimiento del alumno
                str_08=edtalu_07.getText().toString().trim();//Nombre del representante del alumno
                str_09=edtalu_08.getText().toString().trim();//Apellido del representante del alumno
                str_10=edtalu_09.getText().toString().trim();//Correo del representante del alumno
                str_11=edtalu_10.getText().toString().trim();//Celular del representante del salumno

                // The nested ifs stop at the first failing check. Only that check's message is
                // visible: earlier passing checks have just cleared the shared error view, and
                // later ones never run.
                if(validarApellido(str_01,txtalu_01a,"1",txtalu_01)){
                    if(validarNombre(str_02,txtalu_01a,"1",txtalu_02)){
                        if(validarCedula(str_03,txtalu_01a,txtalu_03)){
                            if(validarCorreo(str_04,txtalu_01a,"1",txtalu_04)){
                                if(validarCelular(str_05,txtalu_01a,"1",txtalu_05)){
                                    if(validarSexo(str_06,txtalu_01a,txtalu_06)){
                                        if(validarFecha(str_07,txtalu_01a,txtalu_07)){
                                            if(validarApellido(str_08,txtalu_02a,"2",txtalu_08)){
                                                if (validarNombre(str_09,txtalu_02a,"2",txtalu_09)){
                                                    if(validarCorreo(str_10,txtalu_02a,"2",txtalu_10)){
                                                        if(validarCelular(str_11,txtalu_02a,"2",txtalu_11)){
                                                            // A new dialog is inflated on every valid press of
                                                            // btn_01, so confirm-button state from an earlier
                                                            // attempt never carries over.
                                                            final AlertDialog builder=new AlertDialog.Builder(Cliente07.this).create();
                                                            final View dialog_view= View.inflate(Cliente07.this,R.layout.indepen_registrarusua_cuadrodialog,null);
                                                            builder.setView(dialog_view);

                                                            final TextView tv_apellidos=dialog_view.findViewById(R.id.registrarusua_00_txt_02_02a);
                                                            final TextView tv_nombres=dialog_view.findViewById(R.id.registrarusua_00_txt_03_03a);
                                                            final TextView tv_cedula=dialog_view.findViewById(R.id.registrarusua_00_txt_04_04a);
                                                            final TextView tv_correo=dialog_view.findViewById(R.id.registrarusua_00_txt_05_05a);
                                                            final TextView tv_celular=dialog_view.findViewById(R.id.registrarusua_00_txt_06_06a);
                                                            final TextView tv_sexo=dialog_view.findViewById(R.id.registrarusua_00_txt_07_07a);
                                                            final TextView tv_fecha=dialog_view.findViewById(R.id.registrarusua_00_txt_08_08a);
                                                            final TextView tv_ape_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_10_10a);
                                                            final TextView tv_nom_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_11_11a);
                                                            final TextView tv_cor_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_12_12a);
                                                            final TextView tv_cel_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_13_13a);

                                                            // The same layout serves registration and update.
                                                            // Registration shows btn_14_01 as confirm, and the
                                                            // update path uses btn_16_03 instead.
                                                            final Button btn_cancel=dialog_view.findViewById(R.id.registrarusua_00_btn_15_02);
                                                            final Button btn_confir=dialog_view.findViewById(R.id.registrarusua_00_btn_14_01);
                                                            // Neither the back button nor a touch outside closes
                                                            // the dialog. Only the cancel button, or a
                                                            // successful reply, dismisses it.
                                                            builder.setCancelable(false);
                                                            builder.setCanceledOnTouchOutside(false);
                                                            if (builder.getWindow()!=null){
                                                                builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                                            }
                                                            builder.show();

                                                            tv_apellidos.setText(str_01);
                                                            tv_nombres.setText(str_02);
                                                            tv_cedula.setText(str_03);
                                                            tv_correo.setText(str_04);
                                                            tv_celular.setText(str_05);
                                                            // The literal "1" must agree with the masculino_num
                                                            // resource, since str_06 holds that resource value.
                                                            // Anything else, including the female code, is shown
                                                            // as femenino.
                                                            if(str_06.equals("1")){
                                                                tv_sexo.setText(getResources().getString(R.string.masculino));
                                                            }else{
                                                                tv_sexo.setText(getResources().getString(R.string.femenino));
                                                            }
                                                            tv_fecha.setText(str_07);
                                                            tv_ape_repre.setText(str_08);
                                                            tv_nom_repre.setText(str_09);
                                                            tv_cor_repre.setText(str_10);
                                                            tv_cel_repre.setText(str_11);

                                                            btn_confir.setVisibility(View.VISIBLE);

                                                            // Returns true for every key, so the dialog consumes
                                                            // all key events. Back only shows the t_cliente07_01
                                                            // toast.
                                                            builder.setOnKeyListener(new Dialog.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                                    if (keyCode == KeyEvent.KEYCODE_BACK){
                                                                        Toast.makeText(Cliente07.this,getString(R.string.t_cliente07_01),Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    return true;
                                                                }
                                                            });

                                                            btn_confir.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {


                                                                    // Connectivity is checked on every confirm press.
                                                                    // Without a connection, no loading dialog is created
                                                                    // and no request is sent.
                                                                    conexionWb=Conexion.conexionWebWifiMobile(Cliente07.this);
                                                                    if (conexionWb){//Si existe conexion
                                                                        final AlertDialog cuadroDialogoReporte2 = CargandoDatos.cargandoDatos(Cliente07.this);//Ventana de dialogo de carga mientras se envian los datos al servidor
                                                                        Response.Listener<String> respuestaEnvioInfo = new Response.Listener<String>() {
                                                                            @Override
                                                                            public void onResponse(String response) {
                                                                                try {
                                                                                    JSONObject respuestaJson=new JSONObject(response);
                                                                                    // The loading dialog is closed once "success" has
                                                                                    // been read. Both outcomes below therefore run
                                                                                    // without it.
                                                                                    boolean correcto=respuestaJson.getBoolean("success");
                                                                                    cuadroDialogoReporte2.dismiss();

                                                                                    if(correcto){
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_02),Toast.LENGTH_SHORT).show();
                                                                                        // On success the student form and all str_ fields
                                                                                        // are cleared, including str_06. The sex must be
                                                                                        // chosen again before the next registration passes
                                                                                        // validarSexo.
                                                                                        limpiardatos(_niv);
                                                                                        builder.dismiss();
                                                                                    }else {
                                                                                        // On failure the server's "val" code picks the
                                                                                        // message: "2", "3" and "4" map to t_cliente07_13,
                                                                                        // _14 and _15, and any other value to _16. A missing
                                                                                        // "val" throws into the catch instead.
                                                                                        String val=respuestaJson.getString("val");
                                                                                        switch (val){
                                                                                            case "2":
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_13),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                            case "3":
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_14),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                            case "4":
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_15),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                            default:
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_16),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                        }
                                                                                        // After a rejected registration, the confirm button
                                                                                        // is hidden, so the same dialog cannot resend. The
                                                                                        // user must cancel and press btn_01 again, which
                                                                                        // builds a fresh dialog.
                                                                                        btn_confir.setVisibility(View.GONE);
                                                                                    }
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        };

                                                                        // The request carries str_adj as the role code, the
                                                                        // eleven student and representative fields in str_01
                                                                        // to str_11 order, num, "1" and the listener. A new
                                                                        // RequestQueue is created for each send.
                                                                        RegisterAlum envioInfo=new RegisterAlum(str_adj, str_01, str_02, str_03, str_04, str_05, str_06, str_07,str_08, str_09, str_10, str_11,num,"1", respuestaEnvioInfo);
                                                                        RequestQueue colaEnvioInfo=Volley.newRequestQueue(Cliente07.this);
                                                                        colaEnvioInfo.add(envioInfo);

                                                            }else{
                                                                        // Without a connection, a second check is made and
                                                                        // its result kept in revisarconexion; nothing is
                                                                        // sent on this press.
                                                                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(Cliente07.this);
                                                                    }

                                                                }
                                                            });

                                                            // Cancel only closes the dialog. The form keeps its
                                                            // values, so the user can correct them and press
                                                            // btn_01 again.
                                                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    builder.dismiss();
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // The teacher branch reads six fields, with no representative, and reports every
            // failure in txtdoc_01a.
            case "2"://*************************AGREGAR DOCENTE****************************************//
                str_01=edtdoc_01.getText().toString().trim();//Apellidos del docente
                str_02=edtdoc_02.getText().toString().trim();//Nombres del docente
                str_03=edtdoc_03.getText().toString().trim();//Cedula del docente
                str_04=edtdoc_04.getText().toString().trim();//Correo del docente
                str_05=edtdoc_05.getText().toString().trim();//Celular del docente
                //6 falta
                str_07=edtdoc_06.getText().toString().trim();//Fecha de nacimiento del docente

                if(validarApellido(str_01,txtdoc_01a,"1",txtdoc_01)){
                    if(validarNombre(str_02,txtdoc_01a,"1",txtdoc_02)){
                        if(validarCedula(str_03,txtdoc_01a,txtdoc_03)){
                            if(validarCorreo(str_04,txtdoc_01a,"1",txtdoc_04)){
                                if(validarCelular(str_05,txtdoc_01a,"1",txtdoc_05)){
                                    if(validarSexo(str_06,txtdoc_01a,txtdoc_06)){
                                        if(validarFecha(str_07,txtdoc_01a,txtdoc_07)){
                                            // Same dialog layout as for the student. Here tv_aviso
                                            // and rl_ly are hidden, and the representative views
                                            // are left unfilled.
                                            final AlertDialog builder_e=new AlertDialog.Builder(Cliente07.this).create();
                                            final View dialog_view_e= View.inflate(Cliente07.this,R.layout.indepen_registrarusua_cuadrodialog,null);
                                            builder_e.setView(dialog_view_e);

                                            final TextView tv_apellidos=dialog_view_e.findViewById(R.id.registrarusua_00_txt_02_02a);
                                            final TextView tv_nombres=dialog_view_e.findViewById(R.id.registrarusua_00_txt_03_03a);
                                            final TextView tv_cedula=dialog_view_e.findViewById(R.id.registrarusua_00_txt_04_04a);
                                            final TextView tv_correo=dialog_view_e.findViewById(R.id.registrarusua_00_txt_05_05a);
                                            final TextView tv_celular=dialog_view_e.findViewById(R.id.registrarusua_00_txt_06_06a);
                                            final TextView tv_sexo=dialog_view_e.findViewById(R.id.registrarusua_00_txt_07_07a);
                                            final TextView tv_fecha=dialog_view_e.findViewById(R.id.registrarusua_00_txt_08_08a);
                                            final TextView tv_aviso=dialog_view_e.findViewById(R.id.registrarusua_00_txt_09_09);
                                            final RelativeLayout rl_ly=dialog_view_e.findViewById(R.id.registrarusua_00_rltlyt_01_01);

                                            final Button btn_cancel=dialog_view_e.findViewById(R.id.registrarusua_00_btn_15_02);
                                            final Button btn_confir=dialog_view_e.findViewById(R.id.registrarusua_00_btn_14_01);
                                            builder_e.setCancelable(false);
                                            builder_e.setCanceledOnTouchOutside(false);
                                            if (builder_e.getWindow()!=null){
                                                builder_e.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            }
                                            builder_e.show();

                                            tv_apellidos.setText(str_01);
                                            tv_nombres.setText(str_02);
                                            tv_cedula.setText(str_03);
                                            tv_correo.setText(str_04);
                                            tv_celular.setText(str_05);
                                            // The teacher and head dialogs show str_06 as the
                                            // stored code itself, unlike the student dialog, which
                                            // converts it to the masculino or femenino text.
                                            tv_sexo.setText(str_06);
                                            tv_fecha.setText(str_07);
                                            btn_confir.setVisibility(View.VISIBLE);
                                            tv_aviso.setVisibility(View.GONE);
                                            rl_ly.setVisibility(View.GONE);

                                            builder_e.setOnKeyListener(new Dialog.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                    if (keyCode == KeyEvent.KEYCODE_BACK){
                                                        Toast.makeText(Cliente07.this,getString(R.string.t_cliente07_01),Toast.LENGTH_SHORT).show();
                                                    }
                                                    return true;
                                                }
                                            });

                                            btn_confir.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                        conexionWb=Conexion.conexionWebWifiMobile(Cliente07.this);
                                                        if (conexionWb){
                                                            final AlertDialog cuadroDialogoReporte2 = CargandoDatos.cargandoDatos(Cliente07.this);//Ventana de dialogo de carga mientras se envian los datos al servidor
                                                            Response.Listener<String> respuestaEnvioInfo = new Response.Listener<String>() {
                                                                @Override
                                                                public void onResponse(String response) {
                                                                    try {
                                                                        JSONObject respuestaJson=new JSONObject(response);
                                                                        boolean correcto=respuestaJson.getBoolean("success");
                                                                        cuadroDialogoReporte2.dismiss();
                                                                        if(correcto){
                                                                            Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_02),Toast.LENGTH_SHORT).show();
                                                                            // Clears the teacher form and str_01 to str_07
                                                                            // before closing the dialog. The next registration
                                                                            // then starts from empty inputs and an unset sex.
                                                                            limpiardatos(_niv);
                                                                            builder_e.dismiss();
                                                                        }else {
                                                                            String val=respuestaJson.getString("val");
                                                                            switch (val){
                                                                                case "2":
                                                                                    Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_13),Toast.LENGTH_SHORT).show();
                                                                                    break;
                                                                                case "3":
                                                                                    Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_14),Toast.LENGTH_SHORT).show();
                                                                                    break;
                                                                                case "4":
                                                                                    Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_15),Toast.LENGTH_SHORT).show();
                                                                                    break;
                                                                                default:
                                                                                    Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_16),Toast.LENGTH_SHORT).show();
                                                                                    break;
                                                                            }
                                                                            btn_confir.setVisibility(View.GONE);
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            };
                                                            // Teacher requests carry the role code, the seven
                                                            // fields str_01 to str_07, num, "1" and the
                                                            // listener.
                                                            RegisterDoc envioInfo=new RegisterDoc(str_adj, str_01, str_02, str_03, str_04, str_05, str_06, str_07,num,"1",respuestaEnvioInfo);
                                                            RequestQueue colaEnvioInfo=Volley.newRequestQueue(Cliente07.this);
                                                            colaEnvioInfo.add(envioInfo);
                                                        }else{
                                                            revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(Cliente07.this);
                                                        }
                                                }
                                            });

                                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    builder_e.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Heads can be registered only when the screen was opened with niv "1". For any other
            // niv this case does nothing, matching the hidden btn_01.
            case "3"://*************************AGREGAR JEFE****************************************//
                if(niv.equals("1")){
                    str_01=edtjef_01.getText().toString().trim();//Apellidos del jefe
                    str_02=edtjef_02.getText().toString().trim();//Nombres del jefe
                    str_03=edtjef_03.getText().toString().trim();//Cedula del jefe
                    str_04=edtjef_04.getText().toString().trim();//Correo del jefe
                    str_05=edtjef_05.getText().toString().trim();//Celular del jefe
                    //6 falta
                    str_07=edtjef_06.getText().toString().trim();//Fecha de nacimiento del jefe

                    if(validarApellido(str_01,txtjef_01a,"1",txtjef_01)){
                        if(validarNombre(str_02,txtjef_01a,"1",txtjef_02)){
                            if(validarCedula(str_03,txtjef_01a,txtjef_03)){
                                if(validarCorreo(str_04,txtjef_01a,"1",txtjef_04)){
                                    if(validarCelular(str_05,txtjef_01a,"1",txtjef_05)){
                                        if(validarSexo(str_06,txtjef_01a,txtjef_06)){
                                            if(validarFecha(str_07,txtjef_01a,txtjef_07)){
                                                final AlertDialog builder_j=new AlertDialog.Builder(Cliente07.this).create();
                                                final View dialog_view_j= View.inflate(Cliente07.this,R.layout.indepen_registrarusua_cuadrodialog,null);
                                                builder_j.setView(dialog_view_j);

                                                final TextView tv_apellidos=dialog_view_j.findViewById(R.id.registrarusua_00_txt_02_02a);
                                                final TextView tv_nombres=dialog_view_j.findViewById(R.id.registrarusua_00_txt_03_03a);
                                                final TextView tv_cedula=dialog_view_j.findViewById(R.id.registrarusua_00_txt_04_04a);
                                                final TextView tv_correo=dialog_view_j.findViewById(R.id.registrarusua_00_txt_05_05a);
                                                final TextView tv_celular=dialog_view_j.findViewById(R.id.registrarusua_00_txt_06_06a);
                                                final TextView tv_sexo=dialog_view_j.findViewById(R.id.registrarusua_00_txt_07_07a);
                                                final TextView tv_fecha=dialog_view_j.findViewById(R.id.registrarusua_00_txt_08_08a);
                                                final TextView tv_aviso=dialog_view_j.findViewById(R.id.registrarusua_00_txt_09_09);
                                                final RelativeLayout rl_ly=dialog_view_j.findViewById(R.id.registrarusua_00_rltlyt_01_01);

                                                final Button btn_cancel=dialog_view_j.findViewById(R.id.registrarusua_00_btn_15_02);
                                                final Button btn_confir=dialog_view_j.findViewById(R.id.registrarusua_00_btn_14_01);
                                                builder_j.setCancelable(false);
                                                builder_j.setCanceledOnTouchOutside(false);
                                                if (builder_j.getWindow()!=null){
                                                    builder_j.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                                }
                                                builder_j.show();

                                                tv_apellidos.setText(str_01);
                                                tv_nombres.setText(str_02);
                                                tv_cedula.setText(str_03);
                                                tv_correo.setText(str_04);
                                                tv_celular.setText(str_05);
                                                tv_sexo.setText(str_06);
                                                tv_fecha.setText(str_07);
                                                btn_confir.setVisibility(View.VISIBLE);
                                                tv_aviso.setVisibility(View.GONE);
                                                rl_ly.setVisibility(View.GONE);

                                                builder_j.setOnKeyListener(new Dialog.OnKeyListener() {
                                                    @Override
                                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                        if (keyCode == KeyEvent.KEYCODE_BACK){
                                                            Toast.makeText(Cliente07.this,getString(R.string.t_cliente07_01),Toast.LENGTH_SHORT).show();
                                                        }
                                                        return true;
                                                    }
                                                });

                                                btn_confir.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                            conexionWb=Conexion.conexionWebWifiMobile(Cliente07.this);
                                                            if (conexionWb){
                                                                final AlertDialog cuadroDialogoReporte2 = CargandoDatos.cargandoDatos(Cliente07.this);//Ventana de dialogo de carga mientras se envian los datos al servidor
                                                                Response.Listener<String> respuestaEnvioInfo = new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        try {
                                                                            JSONObject respuestaJson=new JSONObject(response);
                                                                            boolean correcto=respuestaJson.getBoolean("success");
                                                                            cuadroDialogoReporte2.dismiss();
                                                                            if(correcto){
                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_02),Toast.LENGTH_SHORT).show();
                                                                                // With _niv "3", limpiardatos clears only str_06 and
                                                                                // the six head inputs. The other str_ values are
                                                                                // overwritten on the next read anyway.
                                                                                limpiardatos(_niv);
                                                                                builder_j.dismiss();
                                                                            }else {
                                                                                String val=respuestaJson.getString("val");
                                                                                switch (val){
                                                                                    case "2":
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_13),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                    case "3":
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_14),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                    case "4":
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_15),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                    default:
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_16),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                }
                                                                                btn_confir.setVisibility(View.GONE);
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                };
                                                                // Head requests use the same argument layout as
                                                                // RegisterDoc: the role code, seven fields, num, "1"
                                                                // and the listener.
                                                                RegisterJef envioInfo=new RegisterJef(str_adj, str_01, str_02, str_03, str_04, str_05, str_06, str_07,num,"1",respuestaEnvioInfo);
                                                                RequestQueue colaEnvioInfo=Volley.newRequestQueue(Cliente07.this);
                                                                colaEnvioInfo.add(envioInfo);
                                                            }else{
                                                                revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(Cliente07.this);
                                                            }
                                                    }
                                                });

                                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        builder_j.dismiss();
                                                    }
                                                });

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }


    //******************************ACTUALIZAR DATOS*************************************//
    private void validarDatosActualizar(String _niv,String _id,String _adj,String _alu){
        // _niv is the role code set by the load path, _id the loaded user's id_cli, _adj the
        // password flag "1" or "0", and _alu the password text or "0". Validation and the dialog
        // follow the same order as registration.
        switch (_niv){
            case "1"://************************Actualizar Alumno*************************//
                str_01=edtalu_01.getText().toString().trim();//Apellidos del alumno
                str_02=edtalu_02.getText().toString().trim();//Nombres del alumno
                str_03=edtalu_03.getText().toString().trim();//Cedula del alumno
                str_04=edtalu_04.getText().toString().trim();//Correo del alumno
                str_05=edtalu_05.getText().toString().trim();//Celular del alumno
                //6 falta
                str_07=edtalu_06.getText().toString().trim();//Fecha de nacimiento del alumno
                str_08=edtalu_07.getText().toString().trim();//Nombre del representante del alumno
                str_09=edtalu_08.getText().toString().trim();//Apellido del representante del alumno
                str_10=edtalu_09.getText().toString().trim();//Correo del representante del alumno
                str_11=edtalu_10.getText().toString().trim();//Celular del representante del salumno

                if(validarApellido(str_01,txtalu_01a,"1",txtalu_01)){
                    if(validarNombre(str_02,txtalu_01a,"1",txtalu_02)){
                        if(validarCedula(str_03,txtalu_01a,txtalu_03)){
                            if(validarCorreo(str_04,txtalu_01a,"1",txtalu_04)){
                                if(validarCelular(str_05,txtalu_01a,"1",txtalu_05)){
                                    if(validarSexo(str_06,txtalu_01a,txtalu_06)){
                                        if(validarFecha(str_07,txtalu_01a,txtalu_07)){
                                            if(validarApellido(str_08,txtalu_02a,"2",txtalu_08)){
                                                if (validarNombre(str_09,txtalu_02a,"2",txtalu_09)){
                                                    if(validarCorreo(str_10,txtalu_02a,"2",txtalu_10)){
                                                        if(validarCelular(str_11,txtalu_02a,"2",txtalu_11)){
                                                            final AlertDialog builder=new AlertDialog.Builder(Cliente07.this).create();
                                                            final View dialog_view= View.inflate(Cliente07.this,R.layout.indepen_registrarusua_cuadrodialog,null);
                                                            builder.setView(dialog_view);

                                                            final TextView tv_apellidos=dialog_view.findViewById(R.id.registrarusua_00_txt_02_02a);
                                                            final TextView tv_nombres=dialog_view.findViewById(R.id.registrarusua_00_txt_03_03a);
                                                            final TextView tv_cedula=dialog_view.findViewById(R.id.registrarusua_00_txt_04_04a);
                                                            final TextView tv_correo=dialog_view.findViewById(R.id.registrarusua_00_txt_05_05a);
                                                            final TextView tv_celular=dialog_view.findViewById(R.id.registrarusua_00_txt_06_06a);
                                                            final TextView tv_sexo=dialog_view.findViewById(R.id.registrarusua_00_txt_07_07a);
                                                            final TextView tv_fecha=dialog_view.findViewById(R.id.registrarusua_00_txt_08_08a);
                                                            final TextView tv_ape_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_10_10a);
                                                            final TextView tv_nom_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_11_11a);
                                                            final TextView tv_cor_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_12_12a);
                                                            final TextView tv_cel_repre=dialog_view.findViewById(R.id.registrarusua_00_txt_13_13a); 

                                                            final Button btn_cancel=dialog_view.findViewById(R.id.registrarusua_00_btn_15_02);
                                                            // The update dialog uses btn_16_03 as its confirm
                                                            // button, unlike registration. btn_14_01 is left in
                                                            // whatever state the layout defines.
                                                            final Button btn_confir=dialog_view.findViewById(R.id.registrarusua_00_btn_16_03);
                                                            builder.setCancelable(false);
                                                            builder.setCanceledOnTouchOutside(false);
                                                            if (builder.getWindow()!=null){
                                                                builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                                            }
                                                            builder.show();

                                                            tv_apellidos.setText(str_01);
                                                            tv_nombres.setText(str_02);
                                                            tv_cedula.setText(str_03);
                                                            tv_correo.setText(str_04);
                                                            tv_celular.setText(str_05);
                                                            if(str_06.equals("1")){
                                                                tv_sexo.setText(getResources().getString(R.string.masculino));
                                                            }else{
                                                                tv_sexo.setText(getResources().getString(R.string.femenino));
                                                            }
                                                            tv_fecha.setText(str_07);
                                                            tv_ape_repre.setText(str_08);
                                                            tv_nom_repre.setText(str_09);
                                                            tv_cor_repre.setText(str_10);
                                                            tv_cel_repre.setText(str_11);

                                                            btn_confir.setVisibility(View.VISIBLE);

                                                            builder.setOnKeyListener(new Dialog.OnKeyListener() {
                                                                @Override
                                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                                    if (keyCode == KeyEvent.KEYCODE_BACK){
                                                                        Toast.makeText(Cliente07.this,getString(R.string.t_cliente07_01),Toast.LENGTH_SHORT).show();
                                                                    }
                                                                    return true;
                                                                }
                                                            });

                                                            btn_confir.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {


                                                                    conexionWb=Conexion.conexionWebWifiMobile(Cliente07.this);
                                                                    if (conexionWb){//Si existe conexion
                                                                        final AlertDialog cuadroDialogoReporte2 = CargandoDatos.cargandoDatos(Cliente07.this);//Ventana de dialogo de carga mientras se envian los datos al servidor
                                                                        Response.Listener<String> respuestaEnvioInfo = new Response.Listener<String>() {
                                                                            @Override
                                                                            public void onResponse(String response) {
                                                                                try {
                                                                                    JSONObject respuestaJson=new JSONObject(response);
                                                                                    boolean correcto=respuestaJson.getBoolean("success");
                                                                                    cuadroDialogoReporte2.dismiss();

                                                                                    if(correcto){
                                                                                        // A successful update shows t_cliente07_04 and opens
                                                                                        // Cliente_01 through actualizarSalir.
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_04),Toast.LENGTH_SHORT).show();
                                                                                        actualizarSalir();
                                                                                    }else {
                                                                                        String val=respuestaJson.getString("val");
                                                                                        switch (val){
                                                                                            case "2":
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_13),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                            case "3":
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_14),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                            case "4":
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_15),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                            default:
                                                                                                // For updates, the fallback message for an unknown
                                                                                                // "val" is t_cliente07_05 rather than the
                                                                                                // registration text.
                                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_05),Toast.LENGTH_SHORT).show();
                                                                                                break;
                                                                                        }
                                                                                    }
                                                                                    // The dialog is closed whether the update succeeded
                                                                                    // or not, unlike registration, which keeps it open
                                                                                    // with confirm hidden.
                                                                                    builder.dismiss();
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        };

                                                                        // This local niv shadows the field, so the screen's
                                                                        // niv is untouched. It packs four values with
                                                                        // "_x@x_". For example, id 15 with a kept password
                                                                        // gives num + "_x@x_15_x@x_0_x@x_0".
                                                                        String niv=num+"_x@x_"+_id+"_x@x_"+_adj+"_x@x_"+_alu;


                                                                        // For updates, the first argument is the fixed "7"
                                                                        // instead of str_adj, the composite string takes
                                                                        // num's place, and the penultimate argument is "2"
                                                                        // rather than "1".
                                                                        RegisterAlum envioInfo=new RegisterAlum("7", str_01, str_02, str_03, str_04, str_05, str_06, str_07,str_08, str_09, str_10, str_11,niv,"2", respuestaEnvioInfo);
                                                                        RequestQueue colaEnvioInfo=Volley.newRequestQueue(Cliente07.this);
                                                                        colaEnvioInfo.add(envioInfo);

                                                                    }else{
                                                                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(Cliente07.this);
                                                                    }

                                                                }
                                                            });

                                                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    builder.dismiss();
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // The teacher update validates the same six fields as teacher registration, using
            // txtdoc_01a as the error view.
            case "2"://**************************Actualizar DOCENTE***************************//
                str_01=edtdoc_01.getText().toString().trim();//Apellidos del docente
                str_02=edtdoc_02.getText().toString().trim();//Nombres del docente
                str_03=edtdoc_03.getText().toString().trim();//Cedula del docente
                str_04=edtdoc_04.getText().toString().trim();//Correo del docente
                str_05=edtdoc_05.getText().toString().trim();//Celular del docente
                //6 falta
                str_07=edtdoc_06.getText().toString().trim();//Fecha de nacimiento del docente

                if(validarApellido(str_01,txtdoc_01a,"1",txtdoc_01)){
                    if(validarNombre(str_02,txtdoc_01a,"1",txtdoc_02)){
                        if(validarCedula(str_03,txtdoc_01a,txtdoc_03)){
                            if(validarCorreo(str_04,txtdoc_01a,"1",txtdoc_04)){
                                if(validarCelular(str_05,txtdoc_01a,"1",txtdoc_05)){
                                    if(validarSexo(str_06,txtdoc_01a,txtdoc_06)){
                                        if(validarFecha(str_07,txtdoc_01a,txtdoc_07)){
                                            final AlertDialog builder_e=new AlertDialog.Builder(Cliente07.this).create();
                                            final View dialog_view_e= View.inflate(Cliente07.this,R.layout.indepen_registrarusua_cuadrodialog,null);
                                            builder_e.setView(dialog_view_e);

                                            final TextView tv_apellidos=dialog_view_e.findViewById(R.id.registrarusua_00_txt_02_02a);
                                            final TextView tv_nombres=dialog_view_e.findViewById(R.id.registrarusua_00_txt_03_03a);
                                            final TextView tv_cedula=dialog_view_e.findViewById(R.id.registrarusua_00_txt_04_04a);
                                            final TextView tv_correo=dialog_view_e.findViewById(R.id.registrarusua_00_txt_05_05a);
                                            final TextView tv_celular=dialog_view_e.findViewById(R.id.registrarusua_00_txt_06_06a);
                                            final TextView tv_sexo=dialog_view_e.findViewById(R.id.registrarusua_00_txt_07_07a);
                                            final TextView tv_fecha=dialog_view_e.findViewById(R.id.registrarusua_00_txt_08_08a);
                                            final TextView tv_aviso=dialog_view_e.findViewById(R.id.registrarusua_00_txt_09_09);
                                            final RelativeLayout rl_ly=dialog_view_e.findViewById(R.id.registrarusua_00_rltlyt_01_01);

                                            final Button btn_cancel=dialog_view_e.findViewById(R.id.registrarusua_00_btn_15_02);
                                            final Button btn_confir=dialog_view_e.findViewById(R.id.registrarusua_00_btn_16_03);
                                            builder_e.setCancelable(false);
                                            builder_e.setCanceledOnTouchOutside(false);
                                            if (builder_e.getWindow()!=null){
                                                builder_e.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                            }
                                            builder_e.show();

                                            tv_apellidos.setText(str_01);
                                            tv_nombres.setText(str_02);
                                            tv_cedula.setText(str_03);
                                            tv_correo.setText(str_04);
                                            tv_celular.setText(str_05);
                                            tv_sexo.setText(str_06);
                                            tv_fecha.setText(str_07);
                                            btn_confir.setVisibility(View.VISIBLE);
                                            tv_aviso.setVisibility(View.GONE);
                                            rl_ly.setVisibility(View.GONE);

                                            builder_e.setOnKeyListener(new Dialog.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                    if (keyCode == KeyEvent.KEYCODE_BACK){
                                                        Toast.makeText(Cliente07.this,getString(R.string.t_cliente07_01),Toast.LENGTH_SHORT).show();
                                                    }
                                                    return true;
                                                }
                                            });

                                            btn_confir.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    conexionWb=Conexion.conexionWebWifiMobile(Cliente07.this);
                                                    if (conexionWb){
                                                        final AlertDialog cuadroDialogoReporte2 = CargandoDatos.cargandoDatos(Cliente07.this);//Ventana de dialogo de carga mientras se envian los datos al servidor
                                                        Response.Listener<String> respuestaEnvioInfo = new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                try {
                                                                    JSONObject respuestaJson=new JSONObject(response);
                                                                    boolean correcto=respuestaJson.getBoolean("success");
                                                                    cuadroDialogoReporte2.dismiss();
                                                                    if(correcto){
                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_04),Toast.LENGTH_SHORT).show();
                                                                        actualizarSalir();
                                                                    }else {
                                                                        String val=respuestaJson.getString("val");
                                                                        switch (val){
                                                                            case "2":
                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_13),Toast.LENGTH_SHORT).show();
                                                                                break;
                                                                            case "3":
                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_14),Toast.LENGTH_SHORT).show();
                                                                                break;
                                                                            case "4":
                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_15),Toast.LENGTH_SHORT).show();
                                                                                break;
                                                                            default:
                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_05),Toast.LENGTH_SHORT).show();
                                                                                break;
                                                                        }
                                                                    }
                                                                    // The dialog is closed after any parsed reply,
                                                                    // matching the student update path.
                                                                    builder_e.dismiss();
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        };
                                                        String niv=num+"_x@x_"+_id+"_x@x_"+_adj+"_x@x_"+_alu;
                                                        // Teacher updates send "8" as the first argument,
                                                        // followed by the seven teacher fields, the same
                                                        // four-part composite, "2" and the listener.
                                                        RegisterDoc envioInfo=new RegisterDoc("8", str_01, str_02, str_03, str_04, str_05, str_06, str_07,niv,"2",respuestaEnvioInfo);
                                                        RequestQueue colaEnvioInfo=Volley.newRequestQueue(Cliente07.this);
                                                        colaEnvioInfo.add(envioInfo);
                                                    }else{
                                                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(Cliente07.this);
                                                    }
                                                }
                                            });

                                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    builder_e.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case "3":
                // The head update runs only under niv "1". With any other niv, pressing btn_02 for
                // a head record sends nothing.
                if (niv.equals("1")){
                    str_01=edtjef_01.getText().toString().trim();//Apellidos del jefe
                    str_02=edtjef_02.getText().toString().trim();//Nombres del jefe
                    str_03=edtjef_03.getText().toString().trim();//Cedula del jefe
                    str_04=edtjef_04.getText().toString().trim();//Correo del jefe
                    str_05=edtjef_05.getText().toString().trim();//Celular del jefe
                    //6 falta
                    str_07=edtjef_06.getText().toString().trim();//Fecha de nacimiento del jefe

                    if(validarApellido(str_01,txtjef_01a,"1",txtjef_01)){
                        if(validarNombre(str_02,txtjef_01a,"1",txtjef_02)){
                            if(validarCedula(str_03,txtjef_01a,txtjef_03)){
                                if(validarCorreo(str_04,txtjef_01a,"1",txtjef_04)){
                                    if(validarCelular(str_05,txtjef_01a,"1",txtjef_05)){
                                        if(validarSexo(str_06,txtjef_01a,txtjef_06)){
                                            if(validarFecha(str_07,txtjef_01a,txtjef_07)){
                                                final AlertDialog builder_j=new AlertDialog.Builder(Cliente07.this).create();
                                                final View dialog_view_j= View.inflate(Cliente07.this,R.layout.indepen_registrarusua_cuadrodialog,null);
                                                builder_j.setView(dialog_view_j);

                                                final TextView tv_apellidos=dialog_view_j.findViewById(R.id.registrarusua_00_txt_02_02a);
                                                final TextView tv_nombres=dialog_view_j.findViewById(R.id.registrarusua_00_txt_03_03a);
                                                final TextView tv_cedula=dialog_view_j.findViewById(R.id.registrarusua_00_txt_04_04a);
                                                final TextView tv_correo=dialog_view_j.findViewById(R.id.registrarusua_00_txt_05_05a);
                                                final TextView tv_celular=dialog_view_j.findViewById(R.id.registrarusua_00_txt_06_06a);
                                                final TextView tv_sexo=dialog_view_j.findViewById(R.id.registrarusua_00_txt_07_07a);
                                                final TextView tv_fecha=dialog_view_j.findViewById(R.id.registrarusua_00_txt_08_08a);
                                                final TextView tv_aviso=dialog_view_j.findViewById(R.id.registrarusua_00_txt_09_09);
                                                final RelativeLayout rl_ly=dialog_view_j.findViewById(R.id.registrarusua_00_rltlyt_01_01);

                                                final Button btn_cancel=dialog_view_j.findViewById(R.id.registrarusua_00_btn_15_02);
                                                final Button btn_confir=dialog_view_j.findViewById(R.id.registrarusua_00_btn_16_03);
                                                builder_j.setCancelable(false);
                                                builder_j.setCanceledOnTouchOutside(false);
                                                if (builder_j.getWindow()!=null){
                                                    builder_j.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                                }
                                                builder_j.show();

                                                tv_apellidos.setText(str_01);
                                                tv_nombres.setText(str_02);
                                                tv_cedula.setText(str_03);
                                                tv_correo.setText(str_04);
                                                tv_celular.setText(str_05);
                                                tv_sexo.setText(str_06);
                                                tv_fecha.setText(str_07);
                                                btn_confir.setVisibility(View.VISIBLE);
                                                tv_aviso.setVisibility(View.GONE);
                                                rl_ly.setVisibility(View.GONE);

                                                builder_j.setOnKeyListener(new Dialog.OnKeyListener() {
                                                    @Override
                                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                        if (keyCode == KeyEvent.KEYCODE_BACK){
                                                            Toast.makeText(Cliente07.this,getString(R.string.t_cliente07_01),Toast.LENGTH_SHORT).show();
                                                        }
                                                        return true;
                                                    }
                                                });

                                                btn_confir.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                            conexionWb=Conexion.conexionWebWifiMobile(Cliente07.this);
                                                            if (conexionWb){
                                                                final AlertDialog cuadroDialogoReporte2 = CargandoDatos.cargandoDatos(Cliente07.this);//Ventana de dialogo de carga mientras se envian los datos al servidor
                                                                Response.Listener<String> respuestaEnvioInfo = new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        try {
                                                                            JSONObject respuestaJson=new JSONObject(response);
                                                                            boolean correcto=respuestaJson.getBoolean("success");
                                                                            cuadroDialogoReporte2.dismiss();
                                                                            if(correcto){
                                                                                Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_04),Toast.LENGTH_SHORT).show();
                                                                                actualizarSalir();
                                                                            }else {
                                                                                String val=respuestaJson.getString("val");
                                                                                switch (val){
                                                                                    case "2":
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_13),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                    case "3":
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_14),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                    case "4":
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_15),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                    default:
                                                                                        Toast.makeText(Cliente07.this,getResources().getString(R.string.t_cliente07_05),Toast.LENGTH_SHORT).show();
                                                                                        break;
                                                                                }
                                                                            }
                                                                            // The dialog is closed after any parsed reply, as in
                                                                            // the other update branches.
                                                                            builder_j.dismiss();
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                };
                                                                String niv=num+"_x@x_"+_id+"_x@x_"+_adj+"_x@x_"+_alu;
                                                                // Head updates send "9" as the first argument. The
                                                                // rest of the argument layout is the same as for
                                                                // teacher updates.
                                                                RegisterJef envioInfo=new RegisterJef("9", str_01, str_02, str_03, str_04, str_05, str_06, str_07,niv,"2",respuestaEnvioInfo);
                                                                RequestQueue colaEnvioInfo=Volley.newRequestQueue(Cliente07.this);
                                                                colaEnvioInfo.add(envioInfo);
                                                            }else{
                                                                revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(Cliente07.this);
                                                            }
                                                    }
                                                });

                                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        builder_j.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resets a form after a successful registration. "1" clears the student form and str_01 to
     * str_11, "2" the teacher form and str_01 to str_07, and "3" only str_06 and the head inputs.
     * Any other value clears nothing.
     */
    private void limpiardatos(String _niv){
        if (_niv.equals("1")){
            str_01="";
            str_02="";
            str_03="";
            str_04="";
            str_05="";
            str_06="";
            str_07="";
            str_08="";
            str_09="";
            str_10="";
            str_11="";
            edtalu_01.setText("");
            edtalu_02.setText("");
            edtalu_03.setText("");
            edtalu_04.setText("");
            edtalu_05.setText("");
            edtalu_06.setText("");
            edtalu_07.setText("");
            edtalu_08.setText("");
            edtalu_09.setText("");
            edtalu_10.setText("");
            // clearCheck fires the radio listener with no button checked. That listener leaves
            // str_06 at the "" just set, so validarSexo fails until a new choice is made.
            rdgalu_01.clearCheck();
        }else if(_niv.equals("2")){
            str_01="";
            str_02="";
            str_03="";
            str_04="";
            str_05="";
            str_06="";
            str_07="";
            edtdoc_01.setText("");
            edtdoc_02.setText("");
            edtdoc_03.setText("");
            edtdoc_04.setText("");
            edtdoc_05.setText("");
            edtdoc_06.setText("");
            rdgdoc_01.clearCheck();
        }else if(_niv.equals("3")){
            str_06="";
            // Empties all six head inputs in one loop, including the birth date, so validarFecha
            // rejects the next attempt until a date is picked again.
            for (EditText campo : new EditText[]{edtjef_01,edtjef_02,edtjef_03,edtjef_04,edtjef_05,edtjef_06}) campo.setText("");
            rdgjef_01.clearCheck();
        }
    }


    /**
     * Opens Cliente_01 after a successful update. This activity does not call finish, so it stays
     * on the back stack beneath the new screen.
     */
    private void actualizarSalir(){
        Intent intent1=new Intent(Cliente07.this,Cliente_01.class);
        startActivity(intent1);
    }
}
