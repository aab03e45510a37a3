/*
 * Screen where the user picks a category, topic and subtopic from spinners filled by the server,
 * opens the matching exercise fragment, and saves the question that fragment reports back. Each
 * spinner choice sends an HTTP request whose JSON reply fills the next spinner, and one loading
 * dialog is passed down that chain and shown again at each step. The fields str_mat, str_tem,
 * str_subtem and str_doc hold the current choice. The niv extra decides which branches run and
 * which of enviarDatosJef, enviarDatosDoc or enviarDatosAlum sends the save. Fragments call back
 * through the pulsarButton* methods, and validarDatos gates every save.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;

public class Pregunta02 extends AppCompatActivity implements
        V_Analogia.OnFragmentInteractionListener,
        fragment_v_analogia_c.OnFragmentInteractionListener,
        fragment_v_sinonimo.OnFragmentInteractionListener,
        fragment_v_antonimo.OnFragmentInteractionListener,
        fragment_v_terminoexcl.OnFragmentInteractionListener,
        fragment_v_refran.OnFragmentInteractionListener,
        fragment_v_seccionlogica.OnFragmentInteractionListener,
        fragment_v_oracionesincomp.OnFragmentInteractionListener,
        fragment_v_silogismos.OnFragmentInteractionListener,
        fragment_n_tablas.OnFragmentInteractionListener,
        fragment_n_reemplazovar_lin.OnFragmentInteractionListener,
        fragment_n_reemplazovar_sum.OnFragmentInteractionListener,
        fragment_n_reemplazovar_filnum.OnFragmentInteractionListener,
        fragment_n_reemplazovar_fillet.OnFragmentInteractionListener,
        fragment_n_operaciones_sim.OnFragmentInteractionListener,
        fragment_n_operaciones_com.OnFragmentInteractionListener,
        fragment_n_operaciones_falcif.OnFragmentInteractionListener,
        fragment_n_operaciones_falnum.OnFragmentInteractionListener,
        fragment_l_series_num.OnFragmentInteractionListener,
        fragment_l_series_alf.OnFragmentInteractionListener,
        fragment_l_series_alfnum.OnFragmentInteractionListener,
        fragment_l_problemas.OnFragmentInteractionListener,
        fragment_ac_ordpal_estord.OnFragmentInteractionListener,
        fragment_ac_ordpal_noord.OnFragmentInteractionListener,
        fragment_ac_ordpal_numord.OnFragmentInteractionListener,
        fragment_ac_compresionord.OnFragmentInteractionListener,
        fragment_ac_equivalen_numlet.OnFragmentInteractionListener,
        fragment_ac_equivalen_letnum.OnFragmentInteractionListener,
        fragment_ac_inicialespal.OnFragmentInteractionListener,
        fragment_ac_deteccion_tex.OnFragmentInteractionListener,
        fragment_ac_identico.OnFragmentInteractionListener {

    // Enviar datos
    String nom, niv, num;

    // Variables spinner
    AppCompatSpinner spn_categ, spn_tem, spn_subtem, spn_doc, spn_dif;

    // Variables de TextView
    TextView txt_preg_01, txt_preg_02, txt_preg_03;

    // Variables EdittextView
    EditText edttxt_preg_02, edttxt_preg_03,
            edttxt_preg_04, edttxt_preg_05,
            edttxt_preg_06, edttxt_preg_07;

    // Variables de relative layout
    RelativeLayout rltlyt_preg_01;

    // Variables de boton
    Button btn_preg_01, btn_preg_02;

    // Variable imagen boton
    ImageButton imgbtn_preg_01;

    // Variables de conexion
    boolean conexionWb, revisarconexion;

    // Variables de spinner
    String str_mat, str_alum, str_tem, str_subtem, str_dif, str_doc, str_jef, str_plant;

    // Varibles preguntar
    String str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok;

    // Mensaje adicional, explicación
    String str_tmp, str_xpl;

    // Each exercise fragment field has a type whose OnFragmentInteractionListener this activity
    // implements, so any of them can call pulsarButtonEsta, pulsarButtonEstaTerExcl or
    // pulsarButtonIdentico back here. onCreate creates every instance once, and habilitarbutton
    // swaps these same objects into the container; it never builds new ones. The v_ group is
    // opened for category "1": v_analogia for topic 9 subtopic 24, and fragment_v_analogia_c for
    // topic 9 subtopic 25.
    V_Analogia v_analogia;
    // Category "1" fragments, matched in habilitarbutton by exact topic and subtopic pairs:
    // sinonimo 1/1, antonimo 2/2, terminoexcl 10/26, refran 11/27, seccionlogica 12/28,
    // oracionesincomp 13/29 and silogismos 14/30. The fragment_v_terminoexcl type is the one whose
    // callback fills the four answer fields for the user.
    fragment_v_analogia_c fragment_v_analogia_c;
    fragment_v_sinonimo fragment_v_sinonimo;
    fragment_v_antonimo fragment_v_antonimo;
    fragment_v_terminoexcl fragment_v_terminoexcl;
    fragment_v_refran fragment_v_refran;
    fragment_v_seccionlogica fragment_v_seccionlogica;
    fragment_v_oracionesincomp fragment_v_oracionesincomp;
    fragment_v_silogismos fragment_v_silogismos;
    // The n_ fields are opened for category "3": tablas for topic 6 subtopic 10, the four
    // reemplazovar fragments for topic 7 subtopics 11 to 14, and the four operaciones fragments
    // for topic 16 subtopics 31 to 34.
    fragment_n_tablas fragment_n_tablas;
    fragment_n_reemplazovar_lin fragment_n_reemplazovar_lin;
    fragment_n_reemplazovar_sum fragment_n_reemplazovar_sum;
    fragment_n_reemplazovar_filnum fragment_n_reemplazovar_filnum;
    fragment_n_reemplazovar_fillet fragment_n_reemplazovar_fillet;
    fragment_n_operaciones_sim fragment_n_operaciones_sim;
    fragment_n_operaciones_com fragment_n_operaciones_com;
    fragment_n_operaciones_falcif fragment_n_operaciones_falcif;
    fragment_n_operaciones_falnum fragment_n_operaciones_falnum;
    // The three l_series fields are also opened for category "3", topic 17, subtopics 35 to 37.
    // fragment_l_problemas is the single fragment shared by thirteen different category "2" topic
    // and subtopic pairs.
    fragment_l_series_num fragment_l_series_num;
    fragment_l_series_alf fragment_l_series_alf;
    fragment_l_series_alfnum fragment_l_series_alfnum;
    fragment_l_problemas fragment_l_problemas;
    // The ac_ fields are opened for category "4", topics 20 to 25, with one subtopic id for each
    // fragment (40 to 48). fragment_ac_identico is paired with pulsarButtonIdentico, which
    // prefills and hides most of the answer fields.
    fragment_ac_ordpal_estord fragment_ac_ordpal_estord;
    fragment_ac_ordpal_noord fragment_ac_ordpal_noord;
    fragment_ac_ordpal_numord fragment_ac_ordpal_numord;
    fragment_ac_compresionord fragment_ac_compresionord;
    fragment_ac_equivalen_numlet fragment_ac_equivalen_numlet;
    fragment_ac_equivalen_letnum fragment_ac_equivalen_letnum;
    fragment_ac_inicialespal fragment_ac_inicialespal;
    fragment_ac_deteccion_tex fragment_ac_deteccion_tex;
    fragment_ac_identico fragment_ac_identico;

    // Runs once per activity instance. It creates the fragments, binds the views, and then reads
    // the nom, niv and oly extras. The order matters: llenardatosAlumno and llenarspinnercategoria
    // use views bound above, and later branches read niv and num, which are only set here.
    // mensaje_nuevoejercio restarts this activity with the same three extras, so any other caller
    // has to supply them as well.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregunta02);

        // Instancias de los fragments de ejercicios
        v_analogia = new V_Analogia();
        // These instances are built before any view lookup and kept in fields. A fragment that is
        // opened a second time, after a different subtopic, is the same object and only gets a new
        // Bundle through setArguments.
        fragment_v_analogia_c = new fragment_v_analogia_c();
        fragment_v_sinonimo = new fragment_v_sinonimo();
        fragment_v_antonimo = new fragment_v_antonimo();
        fragment_v_terminoexcl = new fragment_v_terminoexcl();
        fragment_v_refran = new fragment_v_refran();
        fragment_v_seccionlogica = new fragment_v_seccionlogica();
        fragment_v_oracionesincomp = new fragment_v_oracionesincomp();
        fragment_v_silogismos = new fragment_v_silogismos();
        fragment_n_tablas = new fragment_n_tablas();
        fragment_n_reemplazovar_lin = new fragment_n_reemplazovar_lin();
        fragment_n_reemplazovar_sum = new fragment_n_reemplazovar_sum();
        fragment_n_reemplazovar_filnum = new fragment_n_reemplazovar_filnum();
        fragment_n_reemplazovar_fillet = new fragment_n_reemplazovar_fillet();
        fragment_n_operaciones_sim = new fragment_n_operaciones_sim();
        fragment_n_operaciones_com = new fragment_n_operaciones_com();
        fragment_n_operaciones_falcif = new fragment_n_operaciones_falcif();
        fragment_n_operaciones_falnum = new fragment_n_operaciones_falnum();
        fragment_l_series_num = new fragment_l_series_num();
        fragment_l_series_alf = new fragment_l_series_alf();
        fragment_l_series_alfnum = new fragment_l_series_alfnum();
        fragment_l_problemas = new fragment_l_problemas();
        fragment_ac_ordpal_estord = new fragment_ac_ordpal_estord();
        fragment_ac_ordpal_noord = new fragment_ac_ordpal_noord();
        fragment_ac_ordpal_numord = new fragment_ac_ordpal_numord();
        fragment_ac_compresionord = new fragment_ac_compresionord();
        fragment_ac_equivalen_numlet =new fragment_ac_equivalen_numlet();
        fragment_ac_equivalen_letnum =new fragment_ac_equivalen_letnum();
        fragment_ac_inicialespal = new fragment_ac_inicialespal();
        fragment_ac_deteccion_tex = new fragment_ac_deteccion_tex();
        fragment_ac_identico =new fragment_ac_identico();

        // Variables spinner
        spn_categ = findViewById(R.id.preguntas_00_spn_01_03);
        // spn_categ is filled first by llenarspinnercategoria. spn_tem, spn_subtem and spn_doc are
        // then filled and shown one after another by the cargarspinner* methods, and emptied with
        // setAdapter(null) when an earlier spinner goes back to its placeholder. spn_dif is filled
        // only by the pulsarButton* callbacks.
        spn_tem = findViewById(R.id.preguntas_00_spn_02_04);
        spn_subtem = findViewById(R.id.preguntas_00_spn_03_05);
        spn_doc = findViewById(R.id.preguntas_00_spn_05_07);
        spn_dif = findViewById(R.id.preguntas_00_spn_06_27);

        // Variables de Button
        btn_preg_01 = findViewById(R.id.preguntas_00_btn_01_08);
        // btn_preg_01 opens the example dialog for the current subtopic. btn_preg_02 is the save
        // button: the save flow switches its text between the guardar, procesando_informacion and
        // comprobar_ejercicio strings and toggles whether it is enabled, and quitarDatos("2") sets
        // it back to guardar.
        btn_preg_02 = findViewById(R.id.preguntas_00_btn_02_28);

        // Variables de editextview
        edttxt_preg_02 = findViewById(R.id.preguntas_00_edttxt_02_16);
        // The six answer inputs. Fields _02 to _05 hold the four options copied into str_resp_a to
        // str_resp_d, and _06 and _07 hold the values saved as str_tmp and str_xpl. validarDatos
        // refuses to save while any of the six is blank, whether it is visible or not.
        edttxt_preg_03 = findViewById(R.id.preguntas_00_edttxt_03_18);
        edttxt_preg_04 = findViewById(R.id.preguntas_00_edttxt_04_20);
        edttxt_preg_05 = findViewById(R.id.preguntas_00_edttxt_05_22);
        edttxt_preg_06 = findViewById(R.id.preguntas_00_edttxt_06_24);
        edttxt_preg_07 = findViewById(R.id.preguntas_00_edttxt_07_26);

        // Variables de ImageButton
        imgbtn_preg_01 = findViewById(R.id.preguntas_00_imgbtn_01_10);

        // variables de relativelayout
        rltlyt_preg_01 = findViewById(R.id.preguntas_00_rltlyt_02_12);

        // Variables Textview
        txt_preg_01 = findViewById(R.id.preguntas_00_txt_02_02);
        // txt_preg_02 shows the question string handed over by a fragment; validarDatos later
        // reads it back as str_resp_ok. txt_preg_03 is shown and hidden together with the example
        // and open buttons.
        txt_preg_02 = findViewById(R.id.preguntas_00_txt_05_14);
        txt_preg_03 = findViewById(R.id.preguntas_00_txt_03_09);

        // variables del intent
        Intent lnzr = getIntent();
        // The extras are read only here. num (extra "oly") is later copied into str_jef, str_doc
        // or str_alum, depending on niv, once a subtopic is chosen, so what it identifies follows
        // niv. niv must be non-null because it is used directly in switch statements.
        nom = lnzr.getStringExtra("nom");
        niv = lnzr.getStringExtra("niv");
        num = lnzr.getStringExtra("oly");

        // Llamar método de transmicion de información del alumno
        llenardatosAlumno(nom);

        // Llamar método de llenado de spinner categoria
        llenarspinnercategoria();
    }

    /**
     * @param Nombre Este método transmite la información del usuario
     * */

    public void llenardatosAlumno(String Nombre){
        // Puts the given text in the header view. onCreate passes the nom extra unchanged.
        txt_preg_01.setText(Nombre);
    }

    /**
     * Este método carga los objetos del spinner categoria
     * */

    public void llenarspinnercategoria(){

        // This single dialog object is passed on to llenarspinnertema, llenarspinnersubtema and
        // llenarspinnerdocente. Each stage dismisses it once its reply has been parsed, and the
        // next selection calls show() on the same instance again.
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta02.this);

        // The category query is a fixed cnsl value; later stages use the same prefix-and-separator
        // pattern and add an id at the end. Although the request goes out with post, the parameter
        // travels in the URL query of the address returned by Web_pagina.pgn_pregunt().
        String Direccioncategoria = Web_pagina.pgn_pregunt()+"?cnsl=1_x@x_1";
        // A request is sent only when Conexion.conexionWebWifiMobile returns true. Otherwise the
        // dialog is dismissed and ConexionComprobar.conexionComprobarSegundaVez is called, with
        // its result stored in revisarconexion. The topic, subtopic, teacher and save methods
        // repeat this same check.
        conexionWb = Conexion.conexionWebWifiMobile(Pregunta02.this);
        if (conexionWb == true){

            AsyncHttpClient cliente = new AsyncHttpClient();
            cliente.post(Direccioncategoria, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Only a 200 reply is parsed. new String(responseBody) decodes the bytes with
                    // the platform default charset before cargarspinnercategoria reads them as
                    // JSON.
                    if (statusCode == 200){
                        cargarspinnercategoria(new String(responseBody),dialogcargando);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // When the request fails, the dialog closes and a short toast built from the
                    // intentar_de_nuevo resource appears. The category spinner keeps whatever
                    // adapter it had, which on first load is none.
                    dialogcargando.dismiss();
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo),Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    /**
     *
     *  @param response Estre parametro trae la información que envía la
     *  url que tiene la función de cargar la categoria de la aplicación adicional tiene
     *  como parametro el dialogo cargando. Este método llena la lista de categorias y
     *  la lista de ids de categoria y posteriormente todo se carga al spinner.
     *
     * */

    public void cargarspinnercategoria(String response, final AlertDialog dialogcargando){

        // Two parallel lists are built so that spinner position i maps to index i of the id list.
        // Index 0 in both is a placeholder taken from string resources, followed by one entry per
        // JSON element in the same order. For a reply of three objects both lists reach size 4,
        // and choosing position 2 reads the id_materia of JSON element 1.
        ArrayList<Object> DatosCategoria = new ArrayList<Object>();
        ArrayList<Materia_id> DatosCategoria_id = new ArrayList<Materia_id>();

        try {
            Materia categoria = new Materia();
            categoria.setNom_materia(getResources().getString(R.string.seleccionar_categoria));
            categoria.setId_materia();
            DatosCategoria.add(categoria);
            // The reply has to be a JSON array of objects that carry nom_materia and id_materia. A
            // body that is not an array, or a missing key, throws before the dismiss call below;
            // the exception is only printed, and the spinner gets no adapter.
            JSONArray materia_array = new JSONArray(response);
            for (int i = 0; i < materia_array.length(); i++) {
                Materia datoscategoria = new Materia();
                datoscategoria.setNom_materia(materia_array.getJSONObject(i).getString("nom_materia"));
                DatosCategoria.add(datoscategoria);
            }
            Materia_id categoria_id = new Materia_id();
            categoria_id.setId_materia(getResources().getString(R.string.seleccionar_categoria_id));
            categoria_id.setNom_materia();
            DatosCategoria_id.add(categoria_id);
            // The same response is parsed a second time to collect the ids. Both passes walk the
            // array in index order, which keeps the display list and the id list aligned position
            // by position.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                Materia_id datoscategoria_id2 = new Materia_id();
                datoscategoria_id2.setId_materia(jsonArray.getJSONObject(i).getString("id_materia"));
                DatosCategoria_id.add(datoscategoria_id2);
            }
            // The dialog closes only after both lists are complete, and before the adapter is
            // attached.
            dialogcargando.dismiss();

            // ArrayAdapter renders each entry of DatosCategoria through its toString, inside the
            // Txt_spinner_00 view of the indepen_spinner layout; the id list is never shown.
            final ArrayAdapter<Object> adaptercategoria = new ArrayAdapter<Object>(Pregunta02.this,
                    R.layout.indepen_spinner,R.id.Txt_spinner_00,DatosCategoria);
            spn_categ.setAdapter(adaptercategoria);
            // Android reports a selection at position 0 once a new adapter is laid out, so the
            // position-0 branch below also runs when the list first appears, not only when the
            // user goes back to the placeholder.
            spn_categ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(position>0){

                        // For a real category, the topic spinner becomes visible, the shared
                        // dialog is shown again, and the topics are requested. str_mat is assigned
                        // right after the call returns; the reply handler runs later, so str_mat
                        // is already set by the time a topic can be picked.
                        spn_tem.setVisibility(View.VISIBLE);
                        dialogcargando.show();
                        llenarspinnertema(DatosCategoria_id.get(position).toString(), dialogcargando);
                        str_mat = DatosCategoria_id.get(position).toString();

                    }else{
                        // Going back to the placeholder undoes every later stage: the downstream
                        // spinners and buttons are hidden, their adapters detached and the stored
                        // ids blanked, and quitarDatos("1") clears the answer panel and the
                        // current fragment. str_mat keeps its last value.
                        dialogcargando.dismiss();
                        spn_tem.setVisibility(View.GONE);
                        spn_subtem.setVisibility(View.GONE);
                        spn_doc.setVisibility(View.GONE);
                        btn_preg_01.setVisibility(View.GONE);
                        txt_preg_03.setVisibility(View.GONE);
                        imgbtn_preg_01.setVisibility(View.GONE);
                        spn_tem.setAdapter(null);
                        spn_subtem.setAdapter(null);
                        spn_doc.setAdapter(null);
                        str_tem=""; str_subtem=""; str_doc=""; str_plant="";
                        quitarDatos("1");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });

        } catch (Exception e) {
            // A parse error is only printed; no toast is shown and the listener is not attached.
            e.printStackTrace();
        }
    }

    /**
     * Este otro método carga el spinner de tema a partir de la selección del
     * spinner categoria
     * @param id_materia Este primer parametro es un String que transmite la fila
     * de la categoria que carga hacia el spinner tema
     * @param dialogcargando Este segundo parametro manda el dialogo cargando que
     * se inicializo al principio y se cerrará al final.
     * */

    public void llenarspinnertema(String id_materia, final AlertDialog dialogcargando){

        // The chosen category id is added after the same pattern used for categories, with a
        // different leading number; for id "3" the query value becomes "2_x@x_3". The id is
        // concatenated as is, with no encoding.
        String DireccionTema = Web_pagina.pgn_pregunt()+"?cnsl=2_x@x_"+id_materia;
        conexionWb = Conexion.conexionWebWifiMobile(Pregunta02.this);
        if (conexionWb==true){
            AsyncHttpClient clienttema = new AsyncHttpClient();
            clienttema.post(DireccionTema, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if(statusCode == 200){

                        cargarspinnertema(new String(responseBody),dialogcargando);
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Unlike the category request, a failed topic request only closes the dialog
                    // and shows no toast.
                    dialogcargando.dismiss();
                }
            });

        }else{
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    /**
     *  @param response Estre parametro trae la información que envía la
     *  url que tiene la función de cargar la tema de la aplicación adicional tiene
     *  como parametro el dialogo cargando. Este método llena la lista de temas y
     *  la lista de ids de tema y posteriormente todo se carga al spinner.
     * */

    public void cargarspinnertema(String response, final AlertDialog dialogcargando){
        // Same two-list scheme as the categories, using the keys nom_tema and id_tema, with
        // placeholders at index 0 taken from the seleccionar_tema and seleccionar_tema_id
        // resources. Spinner position n reads DatosTema_id at index n.
        ArrayList<Object> DatosTema = new ArrayList<Object>();
        ArrayList<Tema_id> DatosTema_id = new ArrayList<Tema_id>();

        try {
            Tema temas = new Tema();
            temas.setNom_tema(getResources().getString(R.string.seleccionar_tema));
            temas.setId_tema();
            DatosTema.add(temas);
            JSONArray tema_array = new JSONArray(response);
                for (int i = 0; i < tema_array.length(); i++) {
                    Tema datostema = new Tema();
                    datostema.setNom_tema(tema_array.getJSONObject(i).getString("nom_tema"));
                    DatosTema.add(datostema);
                }
                Tema_id temas_id = new Tema_id();
                temas_id.setId_tema(getResources().getString(R.string.seleccionar_tema_id));
                temas_id.setNom_tema();
                DatosTema_id.add(temas_id);
                // The second parse feeds only the id list. Both loops walk the same array in
                // order, so ids line up with the names shown.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Tema_id datostema_id2 = new Tema_id();
                    datostema_id2.setId_tema(jsonArray.getJSONObject(i).getString("id_tema"));
                    DatosTema_id.add(datostema_id2);
                }
                // Dismissed here, before the adapter is attached, so the dialog is already closed
                // by the time the initial position-0 callback fires.
                dialogcargando.dismiss();
                final ArrayAdapter<Object> adaptercategoria = new ArrayAdapter<Object>(Pregunta02.this,R.layout.indepen_spinner,R.id.Txt_spinner_00,DatosTema);
                spn_tem.setAdapter(adaptercategoria);
                spn_tem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {
                        // For a real topic, the subtopic spinner appears and its data is requested
                        // with the same dialog. str_tem is stored after the request starts, but
                        // before any reply can arrive.
                        if(posicion>0){

                            spn_subtem.setVisibility(View.VISIBLE);
                            dialogcargando.show();
                            llenarspinnersubtema(DatosTema_id.get(posicion).toString(), dialogcargando);
                            str_tem = DatosTema_id.get(posicion).toString();
                        }else{
                            // Going back to the topic placeholder clears the subtopic and teacher
                            // stages and the answer panel. The topic spinner itself stays visible,
                            // and str_tem keeps its previous value.
                            dialogcargando.dismiss();
                            spn_subtem.setVisibility(View.GONE);
                            spn_doc.setVisibility(View.GONE);
                            btn_preg_01.setVisibility(View.GONE);
                            txt_preg_03.setVisibility(View.GONE);
                            imgbtn_preg_01.setVisibility(View.GONE);
                            spn_subtem.setAdapter(null);
                            spn_doc.setAdapter(null);
                            str_subtem=""; str_doc=""; str_plant="";
                            quitarDatos("1");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {}
                });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Aquí llegamos al tercer cargador de spinner
     * @param tema Este parametro String es el id del tema que se envía en la
     * consulta del spinner de subtemas.
     * @param dialogcargando envía el formato de dialogo cargando que se uso al inicio
     * y se destruira hasta el final.
     * */

    public void llenarspinnersubtema(String tema, final AlertDialog dialogcargando){
        // For tema "9" the query value becomes "3_x@x_9". The failure and offline paths below
        // match the topic stage: the dialog closes, and revisarconexion is updated only when
        // offline.
        String DireccionSubTema = Web_pagina.pgn_pregunt()+"?cnsl=3_x@x_"+tema;
        conexionWb = Conexion.conexionWebWifiMobile(Pregunta02.this);
        if (conexionWb==true){
            AsyncHttpClient clientsubtema = new AsyncHttpClient();

            clientsubtema.post(DireccionSubTema, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode== 200) {

                        cargarspinnersubtema(new String(responseBody), dialogcargando);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                }
            });

        } else {
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    /**
     * @param response En este parametro se trae la información de la url que contiene
     * la carga aplicación para la carga del subtema, adicional muestra el comando cargando que
     * se iniciliza al principio y se destrura al final del proceso.
     * */

    public void cargarspinnersubtema(String response, final AlertDialog dialogcargando){
        // Same two-list scheme, using the keys nom_subtema and id_subtema. Position n in
        // spn_subtem reads Datossubtema_id at index n, and that value becomes str_subtem.
        ArrayList<Object> Datossubtema = new ArrayList<Object>();
        ArrayList<Subtema_id> Datossubtema_id = new ArrayList<Subtema_id>();
        try {
            Subtema subtemas = new Subtema();
            subtemas.setNom_subtema(getResources().getString(R.string.seleccionar_subtema));
            subtemas.setId_subtema();
            Datossubtema.add(subtemas);
            JSONArray subtema_array = new JSONArray(response);
            for (int i = 0; i < subtema_array.length(); i++) {
                Subtema datossubtema = new Subtema();
                datossubtema.setNom_subtema(subtema_array.getJSONObject(i).getString("nom_subtema"));
                Datossubtema.add(datossubtema);
            }
            Subtema_id subtemas_id = new Subtema_id();
            subtemas_id.setId_subtema(getResources().getString(R.string.seleccionar_subtema_id));
            subtemas_id.setNom_subtema();
            Datossubtema_id.add(subtemas_id);
            // The second parse of the same reply builds the id list in the same order as the
            // names.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                Subtema_id datossubtema_id2 = new Subtema_id();
                datossubtema_id2.setId_subtema(jsonArray.getJSONObject(i).getString("id_subtema"));
                Datossubtema_id.add(datossubtema_id2);
            }
            dialogcargando.dismiss();
            final ArrayAdapter<Object> adaptersubtema = new ArrayAdapter<Object>(Pregunta02.this,R.layout.indepen_spinner,R.id.Txt_spinner_00,Datossubtema);
            spn_subtem.setAdapter(adaptersubtema);
            spn_subtem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {
                    if(posicion>0){
                        // str_subtem is stored before the old fragment is removed, and before
                        // habilitarbutton can bind listeners that read it.
                        str_subtem = Datossubtema_id.get(posicion).toString();

                        // Removes whatever exercise fragment sits in preguntas_00_rltlyt_01_11, so
                        // a fragment opened for the previous subtopic does not stay on screen once
                        // the choice changes.
                        if (getSupportFragmentManager().findFragmentById(R.id.preguntas_00_rltlyt_01_11)!= null){
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.preguntas_00_rltlyt_01_11);
                            fragmentTransaction.remove(fragment);
                            fragmentTransaction.commit();
                        }
                        // The branch follows the niv extra. "1" only reveals the example and open
                        // controls. "2" and "3" copy num into str_jef or str_doc and wire the
                        // buttons at once. "4" copies num into str_alum and waits for a teacher to
                        // be chosen from spn_doc. Any other value hides everything again.
                        switch (niv){
                            case    "1":
                                btn_preg_01.setVisibility(View.VISIBLE);
                                txt_preg_03.setVisibility(View.VISIBLE);
                                imgbtn_preg_01.setVisibility(View.VISIBLE);
                                break;
                            case    "2":
                                // For niv "2", str_jef is the id that enviarDatosJef places in the
                                // last field of the save string.
                                str_jef = num;
                                btn_preg_01.setVisibility(View.VISIBLE);
                                txt_preg_03.setVisibility(View.VISIBLE);
                                imgbtn_preg_01.setVisibility(View.VISIBLE);
                                habilitarbutton();
                                break;
                            case "3":
                                // For niv "3", num is used directly as the teacher id sent by
                                // enviarDatosDoc, so no teacher spinner is needed.
                                str_doc = num;
                                btn_preg_01.setVisibility(View.VISIBLE);
                                txt_preg_03.setVisibility(View.VISIBLE);
                                imgbtn_preg_01.setVisibility(View.VISIBLE);
                                habilitarbutton();
                                break;
                            case "4":
                                // For niv "4", the buttons stay hidden here; cargarspinnerdocente
                                // shows them only after a teacher is picked, since enviarDatosAlum
                                // needs both str_alum and str_doc.
                                spn_doc.setVisibility(View.VISIBLE);
                                str_alum=num;
                                dialogcargando.show();
                                // Only str_mat and str_alum go into the teacher query, so the
                                // teacher list depends on the category and the num value, not on
                                // the topic or subtopic.
                                llenarspinnerdocente(str_mat,str_alum,dialogcargando);
                                break;
                            default:
                                // For a niv value none of the cases list, the answer panel is
                                // cleared and every control past the subtopic spinner is hidden
                                // and emptied.
                                quitarDatos("1");
                                spn_doc.setVisibility(View.GONE);
                                btn_preg_01.setVisibility(View.GONE);
                                txt_preg_03.setVisibility(View.GONE);
                                imgbtn_preg_01.setVisibility(View.GONE);
                                spn_doc.setAdapter(null);
                                str_doc=""; str_plant="";
                                break;
                        }
                    }else{
                        // Going back to the subtopic placeholder hides the teacher spinner and the
                        // buttons, detaches the teacher adapter and clears the answer panel.
                        // str_subtem keeps its previous value.
                        spn_doc.setVisibility(View.GONE);
                        btn_preg_01.setVisibility(View.GONE);
                        txt_preg_03.setVisibility(View.GONE);
                        imgbtn_preg_01.setVisibility(View.GONE);
                        spn_doc.setAdapter(null);
                        str_doc=""; str_plant="";
                        quitarDatos("1");
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuarto Cargador del sistema , docente
     * @param materia Parametro que contiene el id de la materia
     * @param alumno Parametro que contiene el número id del id del Alumno o
     * id del cliente
     * @param dialogcargando Dialogo cargando para esperar a que se carguen los
     * datos.
     * */

    public void llenarspinnerdocente(String materia, String alumno, final AlertDialog dialogcargando){

        // The two ids are joined with _m@m_ and then added after the leading part; with materia
        // "1" and alumno "7" the query value becomes "5_x@x_1_m@m_7". The values are concatenated
        // raw.
        String encriptar= materia+"_m@m_"+alumno;
        String DireccionDocente = Web_pagina.pgn_pregunt()+"?cnsl=5_x@x_"+encriptar;
        conexionWb= Conexion.conexionWebWifiMobile(Pregunta02.this);
        if (conexionWb==true){
            AsyncHttpClient clientdocente = new AsyncHttpClient();
            clientdocente.post(DireccionDocente, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (statusCode==200){

                        cargarspinnerdocente(new String(responseBody),dialogcargando);
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    dialogcargando.dismiss();
                }
            });
        } else {
            dialogcargando.dismiss();
            revisarconexion= ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    // Here the JSON is parsed before either list is touched, so a malformed reply throws before
    // any placeholder is added. Each element must carry nombre, apellido, nom_curso,
    // cur_hor_mat_id and id_cliente; a missing key aborts the whole list.
    public void cargarspinnerdocente(String response, final AlertDialog alertcargandodatos){
        ArrayList<Object> ArrayObjetodocente = new ArrayList<Object>();
        ArrayList<Docente_id> ArrayObjetodocente_id = new ArrayList<Docente_id>();
        try {
            JSONArray jsonArray = new JSONArray(response);

            Docente docente = new Docente();
            docente.setNommbre(getResources().getString(R.string.seleccionar_docente));
            docente.setId_cliente();
            ArrayObjetodocente.add(docente);

            for (int i = 0; i < jsonArray.length(); i++) {
                Docente docentes = new Docente();
                // Each label reads "nombre apellido - nom_curso cur_hor_mat_id", with single
                // spaces and a spaced dash, and is built from four lookups on the same JSON
                // object.
                docentes.setNommbre(jsonArray.getJSONObject(i).getString("nombre")+" "

                        +jsonArray.getJSONObject(i).getString("apellido")+" - "

                        +jsonArray.getJSONObject(i).getString("nom_curso")+" "

                        +jsonArray.getJSONObject(i).getString("cur_hor_mat_id"));
                ArrayObjetodocente.add(docentes);
            }

            Docente_id docenteid = new Docente_id();
            docenteid.setId_cliente(getResources().getString(R.string.seleccionar_docente_id));
            docenteid.setNombre();
            ArrayObjetodocente_id.add(docenteid);

            // A second parse of the same reply fills the id list in the same order, so that
            // spinner position n maps to ArrayObjetodocente_id index n.
            JSONArray jsonArray_id = new JSONArray(response);
            for (int i = 0; i < jsonArray_id.length(); i++) {
                Docente_id docenteid2 = new Docente_id();
                docenteid2.setId_cliente(jsonArray_id.getJSONObject(i).getString("id_cliente"));
                ArrayObjetodocente_id.add(docenteid2);
            }

            alertcargandodatos.dismiss();

            ArrayAdapter<Object> adapterdocente = new ArrayAdapter<Object>(Pregunta02.this,R.layout.indepen_spinner,R.id.Txt_spinner_00,ArrayObjetodocente);
            spn_doc.setAdapter(adapterdocente);
            spn_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {
                    // Choosing a teacher reveals the controls, stores that teacher's id in str_doc
                    // and binds the buttons. habilitarbutton runs again on every change, and each
                    // run replaces the earlier listeners.
                    if (posicion > 0) {

                        btn_preg_01.setVisibility(View.VISIBLE);
                        txt_preg_03.setVisibility(View.VISIBLE);
                        imgbtn_preg_01.setVisibility(View.VISIBLE);

                        str_doc = ArrayObjetodocente_id.get(posicion).toString();

                        habilitarbutton();

                    } else {
                        // Going back to the teacher placeholder calls quitarDatos("1"), which also
                        // blanks str_doc, so a later save needs a teacher chosen again.
                        quitarDatos("1");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Este es el cargador para que ejercicios se supone que debe de entrar
    public void habilitarbutton(){

        // Enables both controls and binds their click listeners. setOnClickListener replaces any
        // earlier listener, so repeated calls still leave one listener per button. Both lambdas
        // read str_mat, str_tem and str_subtem when clicked, not when bound, so later changes to
        // those fields are picked up.
        btn_preg_01.setEnabled(true);
        imgbtn_preg_01.setEnabled(true);

        // The example key is the plain concatenation of the three ids with no separator: category
        // "1", topic "10" and subtopic "26" give "11026", which preguntas_ejemplo matches against
        // its case labels.
        btn_preg_01.setOnClickListener(view -> preguntas_ejemplo(str_mat+str_tem+str_subtem));
        // Matches the exact three ids against one exercise fragment, swaps that fragment into
        // preguntas_00_rltlyt_01_11 under a tag, and hands it a Bundle with the same seven keys in
        // every branch. str_alum is assigned only in the niv "4" path and str_jef only in the "2"
        // path, so in other paths those keys may hold null.
        imgbtn_preg_01.setOnClickListener(view -> {
            // Category 1, topic 9, subtopic 24 opens v_analogia under the tag "1924", the same
            // string that its example case in preguntas_ejemplo uses.
            if(str_mat.equals("1") && str_tem.equals("9") && str_subtem.equals("24")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, v_analogia, "1924").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                v_analogia.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("9") && str_subtem.equals("25")){

                // Same topic 9 but subtopic 25 opens the second analogy fragment under the tag
                // "1925". A subtopic id therefore has to match exactly; topic alone does not pick
                // a fragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_analogia_c, "1925").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_analogia_c.setArguments(datos);

            }  else if(str_mat.equals("1") && str_tem.equals("1") && str_subtem.equals("1")){

                // Tags follow the concatenated ids in most branches, here "111" for 1, 1, 1. They
                // match the example keys built by btn_preg_01's listener.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_sinonimo, "111").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_sinonimo.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("2") && str_subtem.equals("2")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_antonimo, "122").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_antonimo.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("10") && str_subtem.equals("26")){

                // This branch opens fragment_v_terminoexcl, whose reply arrives through
                // pulsarButtonEstaTerExcl, which fills and locks the four option fields.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_terminoexcl, "11026").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_terminoexcl.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("11") && str_subtem.equals("27")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_refran, "11127").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_refran.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("12") && str_subtem.equals("28")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_seccionlogica, "11228").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_seccionlogica.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("13") && str_subtem.equals("29")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_oracionesincomp, "11329").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_oracionesincomp.setArguments(datos);

            }else if(str_mat.equals("1") && str_tem.equals("14") && str_subtem.equals("30")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_v_silogismos, "11430").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_v_silogismos.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("6") && str_subtem.equals("10")){

                // Category "3" branches start here. Topic 6, subtopic 10 opens the table exercise,
                // whose example case builds a 4x4 grid.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_tablas, "3610").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_tablas.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("7") && str_subtem.equals("11")){

                // Topic 7 has four subtopics, 11 to 14, and each one opens its own reemplazovar
                // fragment; the tags "3711" to "3714" follow the concatenated ids.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_reemplazovar_lin, "3711").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_reemplazovar_lin.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("7") && str_subtem.equals("12")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_reemplazovar_sum, "3712").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_reemplazovar_sum.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("7") && str_subtem.equals("13")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_reemplazovar_filnum, "3713").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_reemplazovar_filnum.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("7") && str_subtem.equals("14")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_reemplazovar_fillet, "3714").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_reemplazovar_fillet.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("16") && str_subtem.equals("31")){

                // Topic 16, subtopics 31 to 34, map one by one to the four operaciones fragments;
                // for example 3, 16, 33 produces the tag "31633".
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_operaciones_sim, "31631").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_operaciones_sim.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("16") && str_subtem.equals("32")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_operaciones_com, "31632").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_operaciones_com.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("16") && str_subtem.equals("33")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_operaciones_falcif, "31633").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_operaciones_falcif.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("16") && str_subtem.equals("34")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_n_operaciones_falnum, "31634").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_n_operaciones_falnum.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("17") && str_subtem.equals("35")){

                // Topic 17, subtopics 35 to 37, open the three series fragments even though those
                // fields carry the l_ prefix.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_l_series_num, "31735").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_l_series_num.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("17") && str_subtem.equals("36")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_l_series_alf, "31736").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_l_series_alf.setArguments(datos);

            }else if(str_mat.equals("3") && str_tem.equals("17") && str_subtem.equals("37")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_l_series_alfnum, "31737").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_l_series_alfnum.setArguments(datos);

            }else if(
                    (str_mat.equals("2") && str_tem.equals("18") && str_subtem.equals("38")) ||

                    (str_mat.equals("2") && str_tem.equals("18") && str_subtem.equals("39")) ||
                    (str_mat.equals("2") && str_tem.equals("5") && str_subtem.equals("6")) ||
                    (str_mat.equals("2") && str_tem.equals("4") && str_subtem.equals("20")) ||
                    (str_mat.equals("2") && str_tem.equals("4") && str_subtem.equals("21")) ||
                    (str_mat.equals("2") && str_tem.equals("4") && str_subtem.equals("22")) ||
                    (str_mat.equals("2") && str_tem.equals("4") && str_subtem.equals("23")) ||
                    (str_mat.equals("2") && str_tem.equals("19") && str_subtem.equals("20")) ||
                    (str_mat.equals("2") && str_tem.equals("19") && str_subtem.equals("21")) ||
                    (str_mat.equals("2") && str_tem.equals("19") && str_subtem.equals("22")) ||
                    (str_mat.equals("2") && str_tem.equals("19") && str_subtem.equals("23")) ||
                    (str_mat.equals("2") && str_tem.equals("3") && str_subtem.equals("3")) ||
                    (str_mat.equals("2") && str_tem.equals("3") && str_subtem.equals("4"))
            ){

                // The thirteen category "2" pairs listed in the condition above all open the same
                // fragment_l_problemas under one tag. The Bundle's str_tem and str_subtem carry
                // which pair was chosen.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_l_problemas, "2183821839").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_l_problemas.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("20") && str_subtem.equals("40")){

                // Category "4" branches start here: topic 20 has subtopics 40 to 42, and topics 21
                // to 25 have one subtopic each, 43 to 48.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_ordpal_estord, "42040").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_ordpal_estord.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("20") && str_subtem.equals("41")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_ordpal_noord, "42041").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_ordpal_noord.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("20") && str_subtem.equals("42")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_ordpal_numord, "42042").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_ordpal_numord.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("21") && str_subtem.equals("43")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_compresionord, "42143").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_compresionord.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("22") && str_subtem.equals("44")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_equivalen_numlet, "42244").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_equivalen_numlet.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("22") && str_subtem.equals("45")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_equivalen_letnum, "42245").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_equivalen_letnum.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("23") && str_subtem.equals("46")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_inicialespal, "42346").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_inicialespal.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("24") && str_subtem.equals("47")){

                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_deteccion_tex, "42447").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_deteccion_tex.setArguments(datos);

            }else if(str_mat.equals("4") && str_tem.equals("25") && str_subtem.equals("48")){

                // Category 4, topic 25, subtopic 48 opens fragment_ac_identico, whose question
                // comes back through pulsarButtonIdentico, which prefills the option fields.
                getSupportFragmentManager().beginTransaction().replace(R.id.preguntas_00_rltlyt_01_11, fragment_ac_identico, "42548").commit();
                Bundle datos = new Bundle();
                datos.putString("str_mat",str_mat);
                datos.putString("str_tem",str_tem);
                datos.putString("str_subtem",str_subtem);
                datos.putString("str_alum",str_alum);
                datos.putString("str_doc",str_doc);
                datos.putString("str_jef",str_jef);
                datos.putString("str_niv",niv);
                fragment_ac_identico.setArguments(datos);

            }else{
                // Any combination not listed, including ids blanked by a placeholder reset, only
                // shows the try-again toast; the container is left as it is.
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.intentar_de_nuevo),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Esta función deshecha los datos que se ingresaron para realizar el ejercicio.
     * @param items Este parametro String permite decidir al método cuales serian los
     * datos que se borrarían del ejercicio y otros datos.
     * @items con parametro 1 borra unicamente el ingreso de pregunta hacia el cliente.
     * @items con parametro 2 borra los datos donde se navegan por las categorias del
     * ejercicio.
     * */

    public void quitarDatos(String items){
        // "1" clears the current answer work but keeps the category, topic and subtopic choices.
        // "2" also resets the choice spinners and the save button. Any other value does nothing.
        // Both branches blank str_doc, so callers must set it again before a save.
        if(items.equals("1")){
            // Blanking the cached answers means a later save reads the fields anew through
            // validarDatos instead of reusing the values of the previous question.
            str_resp_ok=""; str_resp_a =""; str_resp_b=""; str_resp_c=""; str_resp_d="";
            rltlyt_preg_01.setVisibility(View.GONE); btn_preg_02.setVisibility(View.GONE); txt_preg_02.setText(""); edttxt_preg_02.setText("");
            edttxt_preg_03.setText("");
            edttxt_preg_04.setText("");
            edttxt_preg_05.setText("");
            edttxt_preg_06.setText("");
            edttxt_preg_07.setText("");
            // Unlocks the first four answer fields, which pulsarButtonEstaTerExcl and
            // pulsarButtonIdentico lock.
            edttxt_preg_02.setEnabled(true); edttxt_preg_03.setEnabled(true); edttxt_preg_04.setEnabled(true); edttxt_preg_05.setEnabled(true);
            // Restores the three option fields and their label views that pulsarButtonIdentico
            // hides, so the next fragment starts with the full panel.
            edttxt_preg_03.setVisibility(View.VISIBLE); edttxt_preg_04.setVisibility(View.VISIBLE); edttxt_preg_05.setVisibility(View.VISIBLE);
            findViewById(R.id.preguntas_00_txt_08_17).setVisibility(View.VISIBLE); findViewById(R.id.preguntas_00_txt_09_19).setVisibility(View.VISIBLE); findViewById(R.id.preguntas_00_txt_10_21).setVisibility(View.VISIBLE);

            str_doc = ""; str_plant="";

            str_tmp=""; str_dif=""; str_xpl="";

            // Removes the exercise fragment from the container, if there is one, committed in its
            // own transaction.
            if (getSupportFragmentManager().findFragmentById(R.id.preguntas_00_rltlyt_01_11)!= null){
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.preguntas_00_rltlyt_01_11);
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        }else if(items.equals("2")){
            // The full reset repeats the answer clearing and then also clears every choice stage.
            str_resp_ok=""; str_resp_a =""; str_resp_b=""; str_resp_c=""; str_resp_d="";
            rltlyt_preg_01.setVisibility(View.GONE); btn_preg_02.setVisibility(View.GONE); txt_preg_02.setText(""); edttxt_preg_02.setText("");
            edttxt_preg_03.setText("");
            edttxt_preg_04.setText("");
            edttxt_preg_05.setText("");
            edttxt_preg_06.setText("");
            edttxt_preg_07.setText("");
            edttxt_preg_02.setEnabled(true);
            edttxt_preg_03.setEnabled(true);
            edttxt_preg_04.setEnabled(true);
            edttxt_preg_05.setEnabled(true);
            str_doc = ""; str_plant="";

            str_tmp=""; str_dif=""; str_xpl="";

            // Detaches the later adapters, so that old topic, subtopic or teacher lists cannot be
            // chosen after the reset.
            spn_tem.setAdapter(null);
            spn_subtem.setAdapter(null);
            spn_doc.setAdapter(null);

            spn_tem.setVisibility(View.GONE);
            spn_subtem.setVisibility(View.GONE);
            spn_doc.setVisibility(View.GONE);
            btn_preg_01.setVisibility(View.GONE);
            txt_preg_03.setVisibility(View.GONE);
            imgbtn_preg_01.setVisibility(View.GONE);
            // Restores the save button that a "0" reply left disabled with the comprobar_ejercicio
            // text.
            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
            // If the category spinner was not already at 0, this selection change reaches the
            // category listener's position-0 branch, which clears the later stages once more.
            spn_categ.setSelection(0);
            str_mat =""; str_tem =""; str_subtem =""; str_doc=""; str_plant="";
        }
    }

    // Required by the fragments' listener interfaces; no message from any fragment is handled
    // here.
    @Override
    public void onFragmentInteraction(Uri uri) {}
    // Called by an exercise fragment once it has a question ready. The panel appears only when
    // id_plantilla and pregunta are non-empty and limitar_bottom equals "1"; otherwise the panel
    // and save button are hidden. All three arguments must be non-null, since isEmpty and equals
    // are called on them directly.
    @Override
    public void pulsarButtonEsta(String id_plantilla, String pregunta, String limitar_bottom) {

        if (id_plantilla.isEmpty() || pregunta.isEmpty() || !limitar_bottom.equals("1")){
            rltlyt_preg_01.setVisibility(View.GONE);
            btn_preg_02.setVisibility(View.GONE);
        } else{

            // str_plant is where the template id is kept; the enviarDatos* methods send it, and
            // quitarDatos blanks it.
            str_plant = id_plantilla; rltlyt_preg_01.setVisibility(View.VISIBLE); txt_preg_02.setText(pregunta);
            // The difficulty list comes from the dificultad_pregunta_array resource. str_dif
            // stores the chosen position as text, so the third entry gives "2", and validarDatos
            // rejects position 0.
            String [] tematicas = getResources().getStringArray(R.array.dificultad_pregunta_array);
            ArrayAdapter<String> adaptertematicas = new ArrayAdapter<String>(Pregunta02.this,R.layout.indepen_spinner,R.id.Txt_spinner_00 ,tematicas);
            spn_dif.setAdapter(adaptertematicas);
            // Setting the adapter triggers an initial callback at position 0, which already shows
            // the save button with str_dif "0"; validarDatos then refuses until another difficulty
            // is picked.
            spn_dif.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {
                    str_dif = String.valueOf(posicion);
                    btn_preg_02.setVisibility(View.VISIBLE);

                    // The save listener is bound again on every difficulty change and only the
                    // latest one stays. It reads the str_* fields when clicked.
                    btn_preg_02.setOnClickListener(view1 -> {
                        // The button is disabled and shows procesando_informacion before sending,
                        // so a second tap cannot start another save; each reply path in the
                        // enviarDatos* methods sets the button again. niv chooses the sender and
                        // the ids it carries: str_jef for "2", str_doc for "3", and str_alum plus
                        // str_doc for "4".
                        if (validarDatos() == true){

                            switch (niv){
                                case "2":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosJef(str_mat, str_tem, str_subtem, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv, str_jef); break;
                                case "3":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosDoc(str_mat, str_tem, str_subtem, str_doc, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv); break;
                                case "4":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosAlum(str_alum, str_mat, str_tem, str_subtem, str_doc, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv); break;
                                // Any other niv, "1" included, sends nothing and only restores the
                                // guardar state.
                                default:    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar)); break;
                            }
                        } else {
                            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });
        }
    }
    // Same gate as pulsarButtonEsta, but here the fragment also supplies the four options, so the
    // user types only the two remaining fields before saving.
    @Override
    public void pulsarButtonEstaTerExcl(String respuestaa, String respuestab, String respuestac,String respuestad,
                                        String pregunta, String id_plantilla, String limitar_bottom) {

        if (id_plantilla.isEmpty() || pregunta.isEmpty() || !limitar_bottom.equals("1")){
            rltlyt_preg_01.setVisibility(View.GONE);
            btn_preg_02.setVisibility(View.GONE);
        } else{

            str_plant = id_plantilla; rltlyt_preg_01.setVisibility(View.VISIBLE); txt_preg_02.setText(pregunta);

            // Trimmed values are shown and the fields are locked, so validarDatos copies exactly
            // what the fragment sent into str_resp_a to str_resp_d.
            edttxt_preg_02.setText(respuestaa.trim());
            edttxt_preg_03.setText(respuestab.trim());
            edttxt_preg_04.setText(respuestac.trim());
            edttxt_preg_05.setText(respuestad.trim());

            edttxt_preg_02.setEnabled(false);
            edttxt_preg_03.setEnabled(false);
            edttxt_preg_04.setEnabled(false);
            edttxt_preg_05.setEnabled(false);

            // The same difficulty adapter setup, initial callback and save listener as in
            // pulsarButtonEsta follow; only the prefilled, locked options differ.
            String [] tematicas = getResources().getStringArray(R.array.dificultad_pregunta_array);
            ArrayAdapter<String> adaptertematicas = new ArrayAdapter<String>(Pregunta02.this,R.layout.indepen_spinner,R.id.Txt_spinner_00 ,tematicas);
            spn_dif.setAdapter(adaptertematicas);

            spn_dif.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {
                    str_dif = String.valueOf(posicion);
                    btn_preg_02.setVisibility(View.VISIBLE);

                    btn_preg_02.setOnClickListener(view1 -> {
                        if (validarDatos() == true){

                            // This switch is identical to the one in pulsarButtonEsta, so a change
                            // to how niv routes saves has to be made in all three callbacks.
                            switch (niv){
                                case "2":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosJef(str_mat, str_tem, str_subtem, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv, str_jef); break;
                                case "3":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosDoc(str_mat, str_tem, str_subtem, str_doc, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv); break;
                                case "4":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosAlum(str_alum, str_mat, str_tem, str_subtem, str_doc, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv); break;
                                default:    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar)); break;
                            }
                        } else {
                            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });
        }
    }

    // Same gate as the other callbacks, but the question is meant to be answered with a single
    // option. The other three option fields are filled and hidden, so that the six-field check in
    // validarDatos still passes.
    @Override
    public void pulsarButtonIdentico(String id_plantilla, String pregunta, String limitar_bottom) {

        if (id_plantilla.isEmpty() || pregunta.isEmpty() || !limitar_bottom.equals("1")){
            rltlyt_preg_01.setVisibility(View.GONE);
            btn_preg_02.setVisibility(View.GONE);
        } else{

            // The label views beside the option fields are hidden below; quitarDatos("1") makes
            // them visible again.
            final TextView txt_costo = findViewById(R.id.preguntas_00_txt_08_17);
            final TextView txt_besar = findViewById(R.id.preguntas_00_txt_09_19);
            final TextView txt_servir = findViewById(R.id.preguntas_00_txt_10_21);

            str_plant = id_plantilla; rltlyt_preg_01.setVisibility(View.VISIBLE); txt_preg_02.setText(pregunta);

            // Flips a true/false question: if pregunta equals the verdadero resource, the first
            // option gets falso, and the reverse. For any other pregunta the first option keeps
            // its previous text.
            if(pregunta.equals(getResources().getString(R.string.verdadero))){
                edttxt_preg_02.setText(getResources().getString(R.string.falso));
            }else if(pregunta.equals(getResources().getString(R.string.falso))){
                edttxt_preg_02.setText(getResources().getString(R.string.verdadero));
            }

            // The hidden fields get the cero resource because validarDatos checks all six fields
            // regardless of visibility; without these values every save here would stop at the
            // empty-field toast.
            edttxt_preg_03.setText(getResources().getString(R.string.cero));
            edttxt_preg_04.setText(getResources().getString(R.string.cero));
            edttxt_preg_05.setText(getResources().getString(R.string.cero));

            edttxt_preg_02.setEnabled(false);
            edttxt_preg_03.setEnabled(false);
            edttxt_preg_04.setEnabled(false);
            edttxt_preg_05.setEnabled(false);

            edttxt_preg_03.setVisibility(View.GONE);
            edttxt_preg_04.setVisibility(View.GONE);
            edttxt_preg_05.setVisibility(View.GONE);

            txt_costo.setVisibility(View.GONE);
            txt_besar.setVisibility(View.GONE);
            txt_servir.setVisibility(View.GONE);

            String [] tematicas = getResources().getStringArray(R.array.dificultad_pregunta_array);
            final ArrayAdapter<String> adaptertematicas = new ArrayAdapter<String>(Pregunta02.this,R.layout.indepen_spinner,R.id.Txt_spinner_00 ,tematicas);
            spn_dif.setAdapter(adaptertematicas);

            spn_dif.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long l) {

                    str_dif = String.valueOf(posicion);
                    btn_preg_02.setVisibility(View.VISIBLE);

                    btn_preg_02.setOnClickListener(view1 -> {
                        if (validarDatos() == true){

                            // The same niv routing as the other two callbacks; the values sent for
                            // options b to d are the cero strings written above.
                            switch (niv){
                                case "2":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosJef(str_mat, str_tem, str_subtem, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv, str_jef); break;
                                case "3":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosDoc(str_mat, str_tem, str_subtem, str_doc, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv); break;
                                case "4":   btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.procesando_informacion)); enviarDatosAlum(str_alum, str_mat, str_tem, str_subtem, str_doc, str_plant, str_resp_a, str_resp_b, str_resp_c, str_resp_d, str_resp_ok, str_tmp, str_xpl, str_dif, niv); break;
                                default:    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar)); break;
                            }
                        } else {
                            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });
        }
    }

    // Returns true only when all six answer fields hold non-blank text and str_dif is not "0". In
    // that case it copies trimmed values into the fields that the send methods read. On either
    // failure it shows one toast and copies nothing. str_dif is set by the difficulty listener
    // before any save click can arrive.
    private boolean validarDatos() {
        if (validarCampoVacio(new EditText[]{edttxt_preg_02, edttxt_preg_03, edttxt_preg_04, edttxt_preg_05, edttxt_preg_06, edttxt_preg_07})){
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.falta_ingresar_datos),Toast.LENGTH_SHORT).show();
        } else {
            if (!str_dif.equals("0")) {
                // str_resp_ok comes from txt_preg_02, which holds the pregunta string from the
                // latest fragment callback, not from an input field.
                str_resp_ok = txt_preg_02.getText().toString().trim();
                str_resp_a = edttxt_preg_02.getText().toString().trim();
                str_resp_b = edttxt_preg_03.getText().toString().trim();
                str_resp_c = edttxt_preg_04.getText().toString().trim();
                str_resp_d = edttxt_preg_05.getText().toString().trim();
                str_tmp = edttxt_preg_06.getText().toString().trim();
                str_xpl = edttxt_preg_07.getText().toString().trim();

                return true;
            }else {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.falta_seleccionar_dificultad),Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    // Returns true at the first field whose trimmed text is empty, and stops looking there. Text
    // made only of spaces counts as empty ("   " trims to ""). An empty array returns false.
    public boolean validarCampoVacio(EditText[] edite){
        boolean estado_validar = false;

        for (EditText edittext : edite){
            String str_buscartexto = edittext.getText().toString().trim();

            if (str_buscartexto.isEmpty()){
                estado_validar = true;
                break;
            }
        }
        return estado_validar;
    }

    // Save sender used for niv "4". It builds one delimited string holding every value, sends it
    // as the cnsl query parameter, and reports the outcome through the save button and
    // mensaje_nuevoejercio. The loading dialog is created here, separate from the one used by the
    // spinner chain.
    private void enviarDatosAlum(String alum, String materia, String tema, String subtema, String doc, String plantilla, String respa, String respb, String respc, String respd, String respuesta, String tmp, String xpl, String dif, String nivel){

        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta02.this);
        conexionWb= Conexion.conexionWebWifiMobile(Pregunta02.this);
        if(conexionWb==true) {

            // For ids "1", "9" and "24" this gives "1924", which is sent as its own field next to
            // the separate ids.
            String str_concatenartodo = materia + tema + subtema;

            // Fields are joined with _y@y_, and the three ids with _m@m_, after a leading 6_x@x_.
            // In order: alum, the ids, doc, plantilla, four options, the correct answer, tmp, xpl,
            // dif, the concatenated ids, nivel, and a final 0. User text goes in raw.
            String datos_publicar = "6_x@x_" + alum +"_y@y_"+materia+"_m@m_"+tema+"_m@m_"+subtema+ "_y@y_" +doc +"_y@y_"+plantilla+
                    "_y@y_"+respa+"_y@y_"+respb+"_y@y_"+respc+"_y@y_"+respd+"_y@y_"+respuesta+"_y@y_"+tmp+
                    "_y@y_"+xpl+"_y@y_"+dif+"_y@y_"+str_concatenartodo+"_y@y_"+nivel+"_y@y_0";

            String Dir_ebeniu_alumno_guardar_pregunta = Web_pagina.pgn_pregunt();

            AsyncHttpClient pregunta_guardar = new AsyncHttpClient();
            RequestParams parametros = new RequestParams();
            // Unlike the spinner requests, this one is a GET with cnsl passed through
            // RequestParams, which the library encodes into the query string.
            parametros.put("cnsl", datos_publicar);

            pregunta_guardar.get(Dir_ebeniu_alumno_guardar_pregunta, parametros, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // A 200 reply with any body other than "0" counts as saved: the body goes to
                    // mensaje_nuevoejercio and the button is reset. A body of exactly "0" leaves
                    // the button disabled with comprobar_ejercicio and shows the error toast. Any
                    // other success code only resets the button.
                    switch (statusCode){
                        case 200:   if (!responseString.equals("0")){
                            mensaje_nuevoejercio(responseString);
                            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                            dialogcargando.dismiss();
                        } else if (responseString.equals("0")){
                            btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.comprobar_ejercicio));
                            dialogcargando.dismiss();
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_ejercio_intente_mas_tarde),Toast.LENGTH_SHORT).show();
                        } break;
                        default:    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                                    dialogcargando.dismiss(); break;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failed request resets the button so the user can try again, without any
                    // message.
                    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                    dialogcargando.dismiss();
                }
            });
        } else {
            // When offline, the button resets and the connection helper runs, matching the spinner
            // stages.
            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    // Save sender for niv "3". Same layout as enviarDatosAlum, except that the first field is the
    // literal 0 and doc is the num value copied into str_doc.
    private void enviarDatosDoc(String materia, String tema, String subtema, String doc, String plantilla, String respa,
                                String respb, String respc, String respd, String respuesta, String tmp, String xpl, String dif, String nivel){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta02.this);
        conexionWb= Conexion.conexionWebWifiMobile(Pregunta02.this);
        if(conexionWb==true) {
            String str_concatenartodo = materia + tema + subtema;
            // Field order matches enviarDatosAlum, so the receiving side can split every save
            // string the same way; only the first and last fields differ between the senders.
            String datos_publicar = "6_x@x_" + 0 +"_y@y_"+materia+"_m@m_"+tema+"_m@m_"+subtema+ "_y@y_" +doc +"_y@y_"+plantilla+
                    "_y@y_"+respa+"_y@y_"+respb+"_y@y_"+respc+"_y@y_"+respd+"_y@y_"+respuesta+"_y@y_"+tmp+
                    "_y@y_"+xpl+"_y@y_"+dif+"_y@y_"+str_concatenartodo+"_y@y_"+nivel+"_y@y_0";
            String Dir_ebeniu_alumno_guardar_pregunta = Web_pagina.pgn_pregunt();
            AsyncHttpClient pregunta_guardar = new AsyncHttpClient();
            RequestParams parametros = new RequestParams();
            parametros.put("cnsl", datos_publicar);

            pregunta_guardar.get(Dir_ebeniu_alumno_guardar_pregunta, parametros, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Reply handling is the same as in enviarDatosAlum: a "0" body leaves the
                    // button disabled, anything else opens the success dialog.
                    switch (statusCode){
                        case 200:   if (!responseString.equals("0")){
                            mensaje_nuevoejercio(responseString);
                            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                            dialogcargando.dismiss();
                        } else if (responseString.equals("0")){
                            btn_preg_02.setEnabled(false); btn_preg_02.setText(getResources().getString(R.string.comprobar_ejercicio));
                            dialogcargando.dismiss();
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_ejercio_intente_mas_tarde),Toast.LENGTH_SHORT).show();
                        } break;
                        default:    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                                    dialogcargando.dismiss(); break;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                    dialogcargando.dismiss();
                }
            });
        } else {
            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    // Save sender for niv "2". The alum and doc slots carry the literal 0, and the last field
    // carries jef instead of 0.
    private void enviarDatosJef(String materia, String tema, String subtema, String plantilla, String respa,
                                String respb, String respc, String respd, String respuesta, String tmp, String xpl, String dif, String nivel, String jef){
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(Pregunta02.this);
        conexionWb= Conexion.conexionWebWifiMobile(Pregunta02.this);
        if(conexionWb==true) {

            String str_concatenartodo = materia + tema + subtema;

            // With jef "5" the string ends in "_y@y_2_y@y_5": nivel, then jef. The two other
            // senders end with "_y@y_0".
            String datos_publicar = "6_x@x_" + 0+"_y@y_"+materia+"_m@m_"+tema+"_m@m_"+subtema+ "_y@y_" +0 +"_y@y_"+plantilla+
                    "_y@y_"+respa+"_y@y_"+respb+"_y@y_"+respc+"_y@y_"+respd+"_y@y_"+respuesta+"_y@y_"+tmp+
                    "_y@y_"+xpl+"_y@y_"+dif+"_y@y_"+str_concatenartodo+"_y@y_"+nivel+"_y@y_"+jef;

            String Dir_ebeniu_alumno_guardar_pregunta = Web_pagina.pgn_pregunt();

            AsyncHttpClient pregunta_guardar = new AsyncHttpClient();
            RequestParams parametros = new RequestParams();
            parametros.put("cnsl", datos_publicar);

            pregunta_guardar.get(Dir_ebeniu_alumno_guardar_pregunta, parametros, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The same three outcomes as the other senders: success dialog, locked button
                    // with error toast, or plain reset.
                    switch (statusCode){
                        case 200:   if (!responseString.equals("0")) {
                                        mensaje_nuevoejercio(responseString);
                                        btn_preg_02.setEnabled(true);
                                        btn_preg_02.setText(getResources().getString(R.string.guardar));
                                        dialogcargando.dismiss();
                                    } else if (responseString.equals("0")){
                                        btn_preg_02.setEnabled(false);
                                        btn_preg_02.setText(getResources().getString(R.string.comprobar_ejercicio));
                                        dialogcargando.dismiss();
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_ejercio_intente_mas_tarde), Toast.LENGTH_SHORT).show();
                                    } break;
                        default:    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                                    dialogcargando.dismiss(); break;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
                    dialogcargando.dismiss();
                }
            });
        } else {
            btn_preg_02.setEnabled(true); btn_preg_02.setText(getResources().getString(R.string.guardar));
            dialogcargando.dismiss();
            revisarconexion = ConexionComprobar.conexionComprobarSegundaVez(Pregunta02.this);
        }
    }

    // Shows the result of a successful save in a dialog that only its two buttons can close. Both
    // buttons leave this activity, so no other code runs in this instance after the user chooses.
    public void mensaje_nuevoejercio(String mensaje){
        AlertDialog.Builder cuadro = new AlertDialog.Builder(this);
        View adelante = View.inflate(this,R.layout.indepen_nuevoejercicio_cuadrodialog,null);
        cuadro.setView(adelante);
        Button btn_ejercico = adelante.findViewById(R.id.Btn_nuevoejer_01);
        Button btn_regresar= adelante.findViewById(R.id.Btn_nuevoejer_02);
        TextView txt_ejercicio_completo = adelante.findViewById(R.id.Txt_nuevoejer_00);
        TextView txt_aviso1 = adelante.findViewById(R.id.Txt_nuevoejer_01_a);
        TextView txt_aviso2 = adelante.findViewById(R.id.Txt_nuevoejer_01_b);

        // The headline is the ejercicio resource, a space, and the server's reply body; a reply
        // "42" would show that resource text followed by " 42".
        txt_ejercicio_completo.setText(R.string.ejercicio);
        txt_ejercicio_completo.append(" "); txt_ejercicio_completo.append(mensaje);

        final AlertDialog mensaje_nuevoejer = cuadro.create();
        // Cancelling by back press and by touching outside are both turned off, so the user has to
        // pick one of the two buttons.
        mensaje_nuevoejer.setCancelable(false);
        mensaje_nuevoejer.setCanceledOnTouchOutside(false);

        // getWindow can return null, hence the check before making the background transparent so
        // the custom layout's own shape shows.
        if (mensaje_nuevoejer.getWindow() != null){
            mensaje_nuevoejer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        mensaje_nuevoejer.show();

        // niv "2" and "3" show the second notice and niv "4" the first; any other niv leaves both
        // as the layout defines them.
        if (niv.equals("2") || niv.equals("3")) {
            txt_aviso2.setVisibility(View.VISIBLE);
            txt_aviso1.setVisibility(View.GONE);
        } else if (niv.equals("4")) {
            txt_aviso2.setVisibility(View.GONE);
            txt_aviso1.setVisibility(View.VISIBLE);
        }

        // Starts a fresh copy of this activity with the same nom, niv and oly extras, then
        // finishes this one, so the next question begins with the whole choice chain reset.
        // quitarDatos("2") runs first on the instance that is closing.
        btn_ejercico.setOnClickListener(view3 -> {
            quitarDatos("2");
            Intent regresar = new Intent(Pregunta02.this,Pregunta02.class);
            regresar.putExtra("oly",num);
            regresar.putExtra("nom",nom);
            regresar.putExtra("niv",niv);
            startActivity(regresar);
            mensaje_nuevoejer.dismiss();
            finish();
        });
        // Opens Cliente_01 with no extras and finishes this screen.
        btn_regresar.setOnClickListener(view1 -> {
            Intent regresarprofesor = new Intent(Pregunta02.this,Cliente_01.class);
            startActivity(regresarprofesor);
            mensaje_nuevoejer.dismiss();
            finish();
        });
    }

    // Shows a read-only sample question for a subtopic key. The dialog is shown first and filled
    // afterwards, which works because the views belong to the inflated layout held here. An
    // unknown key gets a toast and the dialog is dismissed.
    public void preguntas_ejemplo(String valor) {
        AlertDialog.Builder cuadroDialog = new AlertDialog.Builder(Pregunta02.this);
        View layout = View.inflate(getApplicationContext(), R.layout.layout_preguntas_ejem, null);
        cuadroDialog.setView(layout);

        Button btnCerrar = layout.findViewById(R.id.pregunt_00_btn_01_20);
        RadioGroup radioGroup = layout.findViewById(R.id.pregunt_00_rdg_01_04);
        RadioButton radioButton01 = layout.findViewById(R.id.pregunt_00_rdbtn_01_05);
        RadioButton radioButton02 = layout.findViewById(R.id.pregunt_00_rdbtn_02_06);
        RelativeLayout relativelayout01 = layout.findViewById(R.id.pregunt_00_rltlyt_03_15);
        RelativeLayout relativelayout02 = layout.findViewById(R.id.pregunt_00_rltlyt_04_20);

        TextView texttitulo = layout.findViewById(R.id.pregunt_00_txt_01_02);
        TextView txt_pregunta = layout.findViewById(R.id.pregunt_00_txt_02_16);
        TextView txtenunciado = layout.findViewById(R.id.pregunt_00_txt_03_17);
        TextView txtrespa = layout.findViewById(R.id.pregunt_00_txt_04aa_18);
        TextView txtrespb = layout.findViewById(R.id.pregunt_00_txt_04bb_18);
        TextView txtrespc = layout.findViewById(R.id.pregunt_00_txt_04cc_18);
        TextView txtrespd = layout.findViewById(R.id.pregunt_00_txt_04dd_18);
        TextView txtrespe = layout.findViewById(R.id.pregunt_00_txt_04ee_18);
        TextView txtrespuesta = layout.findViewById(R.id.pregunt_00_txt_05_19);

        // Back press and outside touches are turned off, so only btnCerrar, bound at the end,
        // closes the dialog.
        final AlertDialog ejemplo = cuadroDialog.create();
        ejemplo.setCancelable(false);
        ejemplo.setCanceledOnTouchOutside(false);
        if (ejemplo.getWindow() != null) {
            ejemplo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        ejemplo.show();

        // Every case label is a concatenation of category, topic and subtopic ids, as built in
        // habilitarbutton: "3714" is category 3, topic 7, subtopic 14. Most cases fill the same
        // question, statement, five options and answer views from string resources; a few also
        // reveal an extra layout.
        switch (valor){
            // Only this case sets visibility explicitly for relativelayout01 and the statement
            // views; the other cases leave them as the layout defines them.
            case "111":
                btnCerrar.setVisibility(View.VISIBLE);
                relativelayout01.setVisibility(View.VISIBLE);
                txt_pregunta.setVisibility(View.VISIBLE);
                txtenunciado.setVisibility(View.VISIBLE);
                txtrespuesta.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.sinonimo_enunciado));
                txtenunciado.setText(getResources().getString(R.string.sinonimo_ejercicio_1));
                txtrespa.setText(getResources().getString(R.string.sinonimo_ejercicio_1_respa));
                txtrespb.setText(getResources().getString(R.string.sinonimo_ejercicio_1_respb));
                txtrespc.setText(getResources().getString(R.string.sinonimo_ejercicio_1_respc));
                txtrespd.setText(getResources().getString(R.string.sinonimo_ejercicio_1_respd));
                txtrespe.setText(getResources().getString(R.string.sinonimo_ejercicio_1_respe));
                txtrespuesta.setText(getResources().getString(R.string.sinonimo_ejercicio_resp));
                break;
            case "122":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.antonimo_enunciado));
                txtenunciado.setText(getResources().getString(R.string.antonimo_ejercicio_1));
                txtrespa.setText(getResources().getString(R.string.antonimo_ejercicio_1_respa));
                txtrespb.setText(getResources().getString(R.string.antonimo_ejercicio_1_respb));
                txtrespc.setText(getResources().getString(R.string.antonimo_ejercicio_1_respc));
                txtrespd.setText(getResources().getString(R.string.antonimo_ejercicio_1_respd));
                txtrespe.setText(getResources().getString(R.string.antonimo_ejercicio_1_respe));
                txtrespuesta.setText(getResources().getString(R.string.antonimo_ejercicio_resp));
                break;
            // "233", "234" and "256" are category 2 with topic 3 subtopics 3 and 4, and topic 5
            // subtopic 6. All thirteen category 2 pairs that open fragment_l_problemas have their
            // own case with their own resources.
            case "233":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.ecuaciones_1_eda));
                txtrespa.setText(getResources().getString(R.string.ecuaciones_1_eda_respa));
                txtrespb.setText(getResources().getString(R.string.ecuaciones_1_eda_respb));
                txtrespc.setText(getResources().getString(R.string.ecuaciones_1_eda_respc));
                txtrespd.setText(getResources().getString(R.string.ecuaciones_1_eda_respd));
                txtrespe.setText(getResources().getString(R.string.ecuaciones_1_eda_respe));
                txtrespuesta.setText(getResources().getString(R.string.ecuaciones_1_eda_respuesta));
                break;
            case "234":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.ecuaciones_2_prigra));
                txtrespa.setText(getResources().getString(R.string.ecuaciones_2_prigra_respa));
                txtrespb.setText(getResources().getString(R.string.ecuaciones_2_prigra_respb));
                txtrespc.setText(getResources().getString(R.string.ecuaciones_2_prigra_respc));
                txtrespd.setText(getResources().getString(R.string.ecuaciones_2_prigra_respd));
                txtrespe.setText(getResources().getString(R.string.ecuaciones_2_prigra_respe));
                txtrespuesta.setText(getResources().getString(R.string.ecuaciones_2_prigra_respuesta));
                break;
            case "256":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.razpro));
                txtrespa.setText(getResources().getString(R.string.razpro_respa));
                txtrespb.setText(getResources().getString(R.string.razpro_respb));
                txtrespc.setText(getResources().getString(R.string.razpro_respc));
                txtrespd.setText(getResources().getString(R.string.razpro_respd));
                txtrespe.setText(getResources().getString(R.string.razpro_respe));
                txtrespuesta.setText(getResources().getString(R.string.razpro_respuesta));
                break;
            // For the analogy sample, three resource strings are joined with three spaces between
            // each, into one statement line.
            case "1924":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.analogia_enunciado));
                txtenunciado.setText(getResources().getString(R.string.analogia_enunciado_1_1) + "   " +
                        getResources().getString(R.string.analogia_enunciado_1_2)+ "   " +
                        getResources().getString(R.string.analogia_enunciado_1_3));
                txtrespa.setText(getResources().getString(R.string.analogia_enunciado_1_respa));
                txtrespb.setText(getResources().getString(R.string.analogia_enunciado_1_respb));
                txtrespc.setText(getResources().getString(R.string.analogia_enunciado_1_respc));
                txtrespd.setText(getResources().getString(R.string.analogia_enunciado_1_respd));
                txtrespe.setText(getResources().getString(R.string.analogia_enunciado_1_respe));
                txtrespuesta.setText(getResources().getString(R.string.analogia_enunciado_1_4));
                break;
            case "1925":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.analogia_c_enunciado));
                txtenunciado.setText(getResources().getString(R.string.analogia_c_enunciado_1_1) + "   " +
                        getResources().getString(R.string.analogia_c_enunciado_1_2)+ "   " +
                        getResources().getString(R.string.analogia_c_enunciado_1_3));
                txtrespa.setText(getResources().getString(R.string.analogia_c_enunciado_1_respa));
                txtrespb.setText(getResources().getString(R.string.analogia_c_enunciado_1_respb));
                txtrespc.setText(getResources().getString(R.string.analogia_c_enunciado_1_respc));
                txtrespd.setText(getResources().getString(R.string.analogia_c_enunciado_1_respd));
                txtrespe.setText(getResources().getString(R.string.analogia_c_enunciado_1_respe));
                txtrespuesta.setText(getResources().getString(R.string.analogia_c_enunciado_1_4));
                break;
            // Category 2, topic 4, subtopics 20 to 23 give the keys "2420" to "2423"; topic 19
            // with the same subtopics gives "21920" to "21923" further down.
            case "2420":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.porcentajes_1_ganper));
                txtrespa.setText(getResources().getString(R.string.porcentajes_1_ganper_respa));
                txtrespb.setText(getResources().getString(R.string.porcentajes_1_ganper_respb));
                txtrespc.setText(getResources().getString(R.string.porcentajes_1_ganper_respc));
                txtrespd.setText(getResources().getString(R.string.porcentajes_1_ganper_respd));
                txtrespe.setText(getResources().getString(R.string.porcentajes_1_ganper_respe));
                txtrespuesta.setText(getResources().getString(R.string.porcentajes_1_ganper_respuesta));
                break;
            case "2421":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.porcentajes_2_predir));
                txtrespa.setText(getResources().getString(R.string.porcentajes_2_predir_respa));
                txtrespb.setText(getResources().getString(R.string.porcentajes_2_predir_respb));
                txtrespc.setText(getResources().getString(R.string.porcentajes_2_predir_respc));
                txtrespd.setText(getResources().getString(R.string.porcentajes_2_predir_respd));
                txtrespe.setText(getResources().getString(R.string.porcentajes_2_predir_respe));
                txtrespuesta.setText(getResources().getString(R.string.porcentajes_2_predir_respuesta));
                break;
            case "2422":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.porcentajes_3_preind));
                txtrespa.setText(getResources().getString(R.string.porcentajes_3_preind_respa));
                txtrespb.setText(getResources().getString(R.string.porcentajes_3_preind_respb));
                txtrespc.setText(getResources().getString(R.string.porcentajes_3_preind_respc));
                txtrespd.setText(getResources().getString(R.string.porcentajes_3_preind_respd));
                txtrespe.setText(getResources().getString(R.string.porcentajes_3_preind_respe));
                txtrespuesta.setText(getResources().getString(R.string.porcentajes_3_preind_respuesta));
                break;
            case "2423":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.porcentajes_4_gascon));
                txtrespa.setText(getResources().getString(R.string.porcentajes_4_gascon_respa));
                txtrespb.setText(getResources().getString(R.string.porcentajes_4_gascon_respb));
                txtrespc.setText(getResources().getString(R.string.porcentajes_4_gascon_respc));
                txtrespd.setText(getResources().getString(R.string.porcentajes_4_gascon_respd));
                txtrespe.setText(getResources().getString(R.string.porcentajes_4_gascon_respe));
                txtrespuesta.setText(getResources().getString(R.string.porcentajes_4_gascon_respuesta));
                break;
            // Reveals the 4x4 grid inside relativelayout02 and hides the plain statement. The grid
            // cells are filled from the tabla44 resources.
            case "3610":

                View viewtabla_4x4 = layout.findViewById(R.id.pregunt_00_lyt_04_23);
                TextView txt_1x1 = layout.findViewById(R.id.tabla_4x4_b_txt_01_11);
                TextView txt_1x2 = layout.findViewById(R.id.tabla_4x4_b_txt_02_12);
                TextView txt_1x3 = layout.findViewById(R.id.tabla_4x4_b_txt_03_13);
                TextView txt_2x1 = layout.findViewById(R.id.tabla_4x4_b_txt_05_21);
                TextView txt_2x2 = layout.findViewById(R.id.tabla_4x4_b_txt_06_22);
                TextView txt_2x3 = layout.findViewById(R.id.tabla_4x4_b_txt_07_23);
                TextView txt_2x4 = layout.findViewById(R.id.tabla_4x4_b_txt_08_24);
                TextView txt_3x1 = layout.findViewById(R.id.tabla_4x4_b_txt_09_31);
                TextView txt_3x2 = layout.findViewById(R.id.tabla_4x4_b_txt_10_32);
                TextView txt_3x3 = layout.findViewById(R.id.tabla_4x4_b_txt_11_33);
                TextView txt_3x4 = layout.findViewById(R.id.tabla_4x4_b_txt_12_34);
                TextView txt_4x2 = layout.findViewById(R.id.tabla_4x4_b_txt_14_42);
                TextView txt_4x3 = layout.findViewById(R.id.tabla_4x4_b_txt_15_43);
                TextView txt_4x4 = layout.findViewById(R.id.tabla_4x4_b_txt_16_44);

                relativelayout02.setVisibility(View.VISIBLE);
                viewtabla_4x4.setVisibility(View.VISIBLE);
                txtenunciado.setVisibility(View.GONE);
                txt_1x1.setText(getResources().getString(R.string.tabla44_ejercicio_1x1));
                txt_1x2.setText(getResources().getString(R.string.tabla44_ejercicio_1x2));
                txt_1x3.setText(getResources().getString(R.string.tabla44_ejercicio_1x3));
                txt_2x1.setText(getResources().getString(R.string.tabla44_ejercicio_2x1));
                // Three cells are set to empty text here, while other cells of the grid are not
                // assigned by this case at all.
                txt_2x2.setText("");
                txt_2x3.setText(getResources().getString(R.string.tabla44_ejercicio_2x3));
                txt_2x4.setText(getResources().getString(R.string.tabla44_ejercicio_2x4));
                txt_3x1.setText(getResources().getString(R.string.tabla44_ejercicio_3x1));
                txt_3x2.setText(getResources().getString(R.string.tabla44_ejercicio_3x2));
                txt_3x3.setText(getResources().getString(R.string.tabla44_ejercicio_3x3));
                txt_3x4.setText(getResources().getString(R.string.tabla44_ejercicio_3x4));
                txt_4x2.setText("");
                txt_4x3.setText("");
                txt_4x4.setText(getResources().getString(R.string.tabla44_ejercicio_4x4));

                txt_pregunta.setText(getResources().getString(R.string.tabla_ejercicio_enunciado));
                txtrespa.setText(getResources().getString(R.string.tabla_ejercicio_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.tabla_ejercicio_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.tabla_ejercicio_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.tabla_ejercicio_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.tabla_ejercicio_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.tabla_ejercicio_enunciado_resp));
                btnCerrar.setVisibility(View.VISIBLE);
                break;
            case "3711":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.reemplazo_lin_enunciado));
                // The statement is built from five resource lines, joined with single newlines and
                // one blank line before the fourth.
                txtenunciado.setText(getResources().getString(R.string.reemplazo_lin_3_1) + "\n"
                        + getResources().getString(R.string.reemplazo_lin_3_2) + "\n"
                        + getResources().getString(R.string.reemplazo_lin_3_3) + "\n\n"
                        + getResources().getString(R.string.reemplazo_lin_3_4) + "\n"
                        + getResources().getString(R.string.reemplazo_lin_3_5));
                txtrespa.setText(getResources().getString(R.string.reemplazo_lin_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.reemplazo_lin_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.reemplazo_lin_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.reemplazo_lin_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.reemplazo_lin_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.reemplazo_lin_enunciado_resp));
                break;
            case "3712":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.reemplazo_sum_enunciado));
                // Spaces, newlines and a lone "+" line between the parts lay the sum out in rows
                // within the statement view.
                txtenunciado.setText(getResources().getString(R.string.reemplazo_sum_enunciado_1_1) + "\n\n               "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_2) + "\n          +\n               "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_3) + "\n       "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_4) + "\n               "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_5) + "\n\n       "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_6) + "\n       "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_7) + "\n       "
                        + getResources().getString(R.string.reemplazo_sum_enunciado_1_8));
                txtrespa.setText(getResources().getString(R.string.reemplazo_sum_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.reemplazo_sum_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.reemplazo_sum_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.reemplazo_sum_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.reemplazo_sum_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.reemplazo_sum_enunciado_2));
                break;
            case "3713":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.reemplazo_filnum_enunciado));
                txtenunciado.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_1_1) + "\n"+
                        getResources().getString(R.string.reemplazo_filnum_enunciado_1_2));
                txtrespa.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.reemplazo_filnum_enunciado_2));
                break;
            // This case offers two samples. At first only the title and two radio buttons are
            // visible, and the sample area and close button stay hidden until a choice is made.
            case "3714":
                texttitulo.setVisibility(View.VISIBLE); radioGroup.setVisibility(View.VISIBLE);
                radioButton01.setVisibility(View.VISIBLE); radioButton02.setVisibility(View.VISIBLE);
                relativelayout01.setVisibility(View.GONE);
                btnCerrar.setVisibility(View.GONE);
                radioButton01.setText(getResources().getString(R.string.uno));
                radioButton02.setText(getResources().getString(R.string.dos));
                // Whichever radio button is checked decides which sample fills the area; either
                // choice also reveals the close button, so the dialog can be closed only after
                // picking one.
                radioGroup.setOnCheckedChangeListener((group, i) -> {
                    if(radioButton01.isChecked()){
                        relativelayout01.setVisibility(View.VISIBLE);
                        btnCerrar.setVisibility(View.VISIBLE);
                        txt_pregunta.setText(getResources().getString(R.string.reemplazo_fillet_enunciado));
                        txtenunciado.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_1) + "\n"+
                                getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_2) + "\n\n"+
                                getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_3) + "\n\n"+
                                getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_4) + "\n\n"+
                                getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_5) + "\n"+
                                getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_6) + "\n"+
                                getResources().getString(R.string.reemplazo_fillet_1_enunciado_1_7));
                        txtrespa.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_respa));
                        txtrespb.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_respb));
                        txtrespc.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_respc));
                        txtrespd.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_respd));
                        txtrespe.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_respe));
                        txtrespuesta.setText(getResources().getString(R.string.reemplazo_fillet_1_enunciado_2));
                    } else if(radioButton02.isChecked()){
                        relativelayout01.setVisibility(View.VISIBLE);
                        btnCerrar.setVisibility(View.VISIBLE);
                        txt_pregunta.setText(getResources().getString(R.string.reemplazo_fillet_enunciado));
                        txtenunciado.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_1));
                        txtrespa.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_respa));
                        txtrespb.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_respb));
                        txtrespc.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_respc));
                        txtrespd.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_respd));
                        txtrespe.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_respe));
                        txtrespuesta.setText(getResources().getString(R.string.reemplazo_fillet_2_enunciado_2));
                    }
                });
                break;
            // This sample has no separate statement, so that view is hidden and only the question
            // and options show.
            case "11026":
                btnCerrar.setVisibility(View.VISIBLE);
                txtenunciado.setVisibility(View.GONE);
                txt_pregunta.setText(getResources().getString(R.string.terminoexcl_enunciado));
                txtrespa.setText(getResources().getString(R.string.terminoexcl_ejercicio_respa));
                txtrespb.setText(getResources().getString(R.string.terminoexcl_ejercicio_respb));
                txtrespc.setText(getResources().getString(R.string.terminoexcl_ejercicio_respc));
                txtrespd.setText(getResources().getString(R.string.terminoexcl_ejercicio_respd));
                txtrespe.setText(getResources().getString(R.string.terminoexcl_ejercicio_respe));
                txtrespuesta.setText(getResources().getString(R.string.terminoexcl_ejercicio_respuesta));
                break;
            case "11127":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.refran_enunciado));
                txtenunciado.setText(getResources().getString(R.string.refran_ejercicio));
                txtrespa.setText(getResources().getString(R.string.refran_ejercicio_respa));
                txtrespb.setText(getResources().getString(R.string.refran_ejercicio_respb));
                txtrespc.setText(getResources().getString(R.string.refran_ejercicio_respc));
                txtrespd.setText(getResources().getString(R.string.refran_ejercicio_respd));
                txtrespe.setText(getResources().getString(R.string.refran_ejercicio_respe));
                txtrespuesta.setText(getResources().getString(R.string.refran_ejercicio_resp));
                break;
            case "11228":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.seccion_enunciado));
                txtenunciado.setText(getResources().getString(R.string.seccion_ejercicio));
                txtrespa.setText(getResources().getString(R.string.seccion_ejercicio_respa));
                txtrespb.setText(getResources().getString(R.string.seccion_ejercicio_respb));
                txtrespc.setText(getResources().getString(R.string.seccion_ejercicio_respc));
                txtrespd.setText(getResources().getString(R.string.seccion_ejercicio_respd));
                txtrespe.setText(getResources().getString(R.string.seccion_ejercicio_respe));
                txtrespuesta.setText(getResources().getString(R.string.seccion_enunciado_resp));
                break;
            case "11329":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.oracionincom_enunciado));
                // The gaps in the sentence are drawn as literal " ... .... .... " segments between
                // three resource parts.
                txtenunciado.setText(getResources().getString(R.string.oracionincom_ejercicio_4_1) + " ... .... .... " +
                        getResources().getString(R.string.oracionincom_ejercicio_4_2) + " ... .... .... " +
                        getResources().getString(R.string.oracionincom_ejercicio_4_3));
                txtrespa.setText(getResources().getString(R.string.oracionincom_ejercicio_respa));
                txtrespb.setText(getResources().getString(R.string.oracionincom_ejercicio_respb));
                txtrespc.setText(getResources().getString(R.string.oracionincom_ejercicio_respc));
                txtrespd.setText(getResources().getString(R.string.oracionincom_ejercicio_respd));
                txtrespe.setText(getResources().getString(R.string.oracionincom_ejercicio_respe));
                txtrespuesta.setText(getResources().getString(R.string.oracionincom_ejercicio_resp));
                break;
            case "11430":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.silogismos_enunciado));
                txtenunciado.setText(getResources().getString(R.string.silogismos_ejercicio_3_1) + "\n" +
                        getResources().getString(R.string.silogismos_ejercicio_3_2) + "\n"+
                        getResources().getString(R.string.silogismos_ejercicio_3_3) + "\n"+
                        getResources().getString(R.string.silogismos_ejercicio_3_4));
                txtrespa.setText(getResources().getString(R.string.silogismos_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.silogismos_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.silogismos_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.silogismos_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.silogismos_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.silogismos_enunciado_resp));
                break;
            // Category 2, topic 18, subtopics 38 and 39 give the keys "21838" and "21839".
            case "21838":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.regladetres_sim));
                txtrespa.setText(getResources().getString(R.string.regladetres_sim_respa));
                txtrespb.setText(getResources().getString(R.string.regladetres_sim_respb));
                txtrespc.setText(getResources().getString(R.string.regladetres_sim_respc));
                txtrespd.setText(getResources().getString(R.string.regladetres_sim_respd));
                txtrespe.setText(getResources().getString(R.string.regladetres_sim_respe));
                txtrespuesta.setText(getResources().getString(R.string.regladetres_sim_respuesta));
                break;
            case "21839":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.regladetres_com));
                txtrespa.setText(getResources().getString(R.string.regladetres_com_respa));
                txtrespb.setText(getResources().getString(R.string.regladetres_com_respb));
                txtrespc.setText(getResources().getString(R.string.regladetres_com_respc));
                txtrespd.setText(getResources().getString(R.string.regladetres_com_respd));
                txtrespe.setText(getResources().getString(R.string.regladetres_com_respe));
                txtrespuesta.setText(getResources().getString(R.string.regladetres_com_respuesta));
                break;
            case "21920":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.fracciones_1_ganper));
                txtrespa.setText(getResources().getString(R.string.fracciones_1_ganper_respa));
                txtrespb.setText(getResources().getString(R.string.fracciones_1_ganper_respb));
                txtrespc.setText(getResources().getString(R.string.fracciones_1_ganper_respc));
                txtrespd.setText(getResources().getString(R.string.fracciones_1_ganper_respd));
                txtrespe.setText(getResources().getString(R.string.fracciones_1_ganper_respe));
                txtrespuesta.setText(getResources().getString(R.string.fracciones_1_ganper_respuesta));
                break;
            case "21921":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.fracciones_2_predir));
                txtrespa.setText(getResources().getString(R.string.fracciones_2_predir_respa));
                txtrespb.setText(getResources().getString(R.string.fracciones_2_predir_respb));
                txtrespc.setText(getResources().getString(R.string.fracciones_2_predir_respc));
                txtrespd.setText(getResources().getString(R.string.fracciones_2_predir_respd));
                txtrespe.setText(getResources().getString(R.string.fracciones_2_predir_respe));
                txtrespuesta.setText(getResources().getString(R.string.fracciones_2_predir_respuesta));
                break;
            case "21922":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.fracciones_3_preind));
                txtrespa.setText(getResources().getString(R.string.fracciones_3_preind_respa));
                txtrespb.setText(getResources().getString(R.string.fracciones_3_preind_respb));
                txtrespc.setText(getResources().getString(R.string.fracciones_3_preind_respc));
                txtrespd.setText(getResources().getString(R.string.fracciones_3_preind_respd));
                txtrespe.setText(getResources().getString(R.string.fracciones_3_preind_respe));
                txtrespuesta.setText(getResources().getString(R.string.fracciones_3_preind_respuesta));
                break;
            case "21923":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.l_series_problema_enunciado));
                txtenunciado.setText(getResources().getString(R.string.fracciones_4_gascon));
                txtrespa.setText(getResources().getString(R.string.fracciones_4_gascon_respa));
                txtrespb.setText(getResources().getString(R.string.fracciones_4_gascon_respb));
                txtrespc.setText(getResources().getString(R.string.fracciones_4_gascon_respc));
                txtrespd.setText(getResources().getString(R.string.fracciones_4_gascon_respd));
                txtrespe.setText(getResources().getString(R.string.fracciones_4_gascon_respe));
                txtrespuesta.setText(getResources().getString(R.string.fracciones_4_gascon_respuesta));
                break;
            // Category 3, topic 16, subtopics 31 to 34 give the keys "31631" to "31634", one
            // sample each.
            case "31631":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.operaciones_sim_enunciado));
                txtenunciado.setText(getResources().getString(R.string.operaciones_sim_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.operaciones_sim_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.operaciones_sim_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.operaciones_sim_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.operaciones_sim_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.operaciones_sim_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.operaciones_sim_enunciado_2));
                break;
            case "31632":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.operaciones_com_enunciado));
                txtenunciado.setText(getResources().getString(R.string.operaciones_com_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.operaciones_com_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.operaciones_com_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.operaciones_com_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.operaciones_com_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.operaciones_com_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.operaciones_com_enunciado_2));
                break;
            case "31633":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.operaciones_falcif_enunciado));
                txtenunciado.setText(getResources().getString(R.string.operaciones_falcif_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.operaciones_falcif_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.operaciones_falcif_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.operaciones_falcif_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.operaciones_falcif_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.operaciones_falcif_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.operaciones_falcif_enunciado_2));
                break;
            case "31634":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.operaciones_falnum_enunciado));
                txtenunciado.setText(getResources().getString(R.string.operaciones_falnum_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.operaciones_falnum_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.operaciones_falnum_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.operaciones_falnum_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.operaciones_falnum_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.operaciones_falnum_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.operaciones_falnum_enunciado_2));
                break;
            case "31735":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.series_num_enunciado));
                txtenunciado.setText(getResources().getString(R.string.series_num_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.series_num_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.series_num_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.series_num_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.series_num_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.series_num_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.series_num_enunciado_2));
                break;
            case "31736":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.series_alf_enunciado));
                txtenunciado.setText(getResources().getString(R.string.series_alf_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.series_alf_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.series_alf_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.series_alf_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.series_alf_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.series_alf_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.series_alf_enunciado_2));
                break;
            case "31737":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.series_alfnum_enunciado));
                txtenunciado.setText(getResources().getString(R.string.series_alfnum_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.series_alfnum_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.series_alfnum_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.series_alfnum_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.series_alfnum_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.series_alfnum_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.series_alfnum_enunciado_2));
                break;
            // As with "11026", the statement view is hidden for both word-order samples "42040"
            // and "42041".
            case "42040":
                btnCerrar.setVisibility(View.VISIBLE);
                txtenunciado.setVisibility(View.GONE);
                txt_pregunta.setText(getResources().getString(R.string.ordpal_enunciado));
                txtrespa.setText(getResources().getString(R.string.ordpal_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.ordpal_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.ordpal_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.ordpal_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.ordpal_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.ordpal_enunciado_resp));
                break;
            case "42041":
                btnCerrar.setVisibility(View.VISIBLE);
                txtenunciado.setVisibility(View.GONE);
                txt_pregunta.setText(getResources().getString(R.string.noordpal_enunciado));
                txtrespa.setText(getResources().getString(R.string.noordpal_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.noordpal_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.noordpal_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.noordpal_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.noordpal_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.noordpal_enunciado_resp));
                break;
            case "42042":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.numordpal_enunciado));
                // Lists six words numbered 1 to 6, one per line, with the numbers written in code
                // and the words taken from resources.
                txtenunciado.setText("1 = " + getResources().getString(R.string.numordpal_palabra_3_1) + "\n"+
                        "2 = " + getResources().getString(R.string.numordpal_palabra_3_2) +"\n"+
                        "3 = " + getResources().getString(R.string.numordpal_palabra_3_3) +"\n"+
                        "4 = " + getResources().getString(R.string.numordpal_palabra_3_4) +"\n"+
                        "5 = " + getResources().getString(R.string.numordpal_palabra_3_5) +"\n"+
                        "6 = " + getResources().getString(R.string.numordpal_palabra_3_6));
                txtrespa.setText(getResources().getString(R.string.numordpal_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.numordpal_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.numordpal_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.numordpal_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.numordpal_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.numordpal_enunciado_resp));
                break;
            case "42143":
                // Reveals a two-row letter layout. In each row the first view gets an enunciado
                // resource and the next ten views get single-letter resources.
                View viewcomprension = layout.findViewById(R.id.pregunt_00_lyt_03_23);
                TextView txt_c_c = layout.findViewById(R.id.layout_comprension_00_txt_02_08);
                TextView txt_o_c = layout.findViewById(R.id.layout_comprension_00_txt_03_08);
                TextView txt_m_c = layout.findViewById(R.id.layout_comprension_00_txt_04_08);
                TextView txt_p_c = layout.findViewById(R.id.layout_comprension_00_txt_05_08);
                TextView txt_u_c = layout.findViewById(R.id.layout_comprension_00_txt_06_08);
                TextView txt_n_c = layout.findViewById(R.id.layout_comprension_00_txt_07_08);
                TextView txt_g_c = layout.findViewById(R.id.layout_comprension_00_txt_08_08);
                TextView txt_i_c = layout.findViewById(R.id.layout_comprension_00_txt_09_08);
                TextView txt_d_c = layout.findViewById(R.id.layout_comprension_00_txt_10_08);
                TextView txt_a_c = layout.findViewById(R.id.layout_comprension_00_txt_11_08);
                TextView txt_r_c = layout.findViewById(R.id.layout_comprension_00_txt_12_08);

                TextView txt_v_c = layout.findViewById(R.id.layout_comprension_00_txt_02_10);
                TextView txt_i2_c = layout.findViewById(R.id.layout_comprension_00_txt_03_10);
                TextView txt_s_c = layout.findViewById(R.id.layout_comprension_00_txt_04_10);
                TextView txt_l_c = layout.findViewById(R.id.layout_comprension_00_txt_05_10);
                TextView txt_u2_c = layout.findViewById(R.id.layout_comprension_00_txt_06_10);
                TextView txt_m2_c = layout.findViewById(R.id.layout_comprension_00_txt_07_10);
                TextView txt_b_c = layout.findViewById(R.id.layout_comprension_00_txt_08_10);
                TextView txt_r2_c = layout.findViewById(R.id.layout_comprension_00_txt_09_10);
                TextView txt_a2_c = layout.findViewById(R.id.layout_comprension_00_txt_10_10);
                TextView txt_s2_c = layout.findViewById(R.id.layout_comprension_00_txt_11_10);
                TextView txt_d2_c = layout.findViewById(R.id.layout_comprension_00_txt_12_10);

                txt_c_c.setText(getResources().getString(R.string.compresionord_enunciado_01));
                txt_o_c.setText(getResources().getString(R.string.letra_c));
                txt_m_c.setText(getResources().getString(R.string.letra_o));
                txt_p_c.setText(getResources().getString(R.string.letra_m));
                txt_u_c.setText(getResources().getString(R.string.letra_p));
                txt_n_c.setText(getResources().getString(R.string.letra_u));
                txt_g_c.setText(getResources().getString(R.string.letra_n));
                txt_i_c.setText(getResources().getString(R.string.letra_g));
                txt_d_c.setText(getResources().getString(R.string.letra_i));
                txt_a_c.setText(getResources().getString(R.string.letra_d));
                txt_r_c.setText(getResources().getString(R.string.letra_a));

                txt_v_c.setText(getResources().getString(R.string.compresionord_enunciado_02));
                txt_i2_c.setText(getResources().getString(R.string.letra_v));
                txt_s_c.setText(getResources().getString(R.string.letra_i));
                txt_l_c.setText(getResources().getString(R.string.letra_s));
                txt_u2_c.setText(getResources().getString(R.string.letra_l));
                txt_m2_c.setText(getResources().getString(R.string.letra_u));
                txt_b_c.setText(getResources().getString(R.string.letra_m));
                txt_r2_c.setText(getResources().getString(R.string.letra_b));
                txt_a2_c.setText(getResources().getString(R.string.letra_r));
                txt_s2_c.setText(getResources().getString(R.string.letra_a));
                txt_d2_c.setText(getResources().getString(R.string.letra_d));

                relativelayout02.setVisibility(View.VISIBLE);
                viewcomprension.setVisibility(View.VISIBLE);
                btnCerrar.setVisibility(View.VISIBLE);

                txt_pregunta.setText(getResources().getString(R.string.compresionord_enunciado));
                txtenunciado.setText(getResources().getString(R.string.compresionord_palabra_1));
                txtrespa.setText(getResources().getString(R.string.compresionord_palabra_respa));
                txtrespb.setText(getResources().getString(R.string.compresionord_palabra_respb));
                txtrespc.setText(getResources().getString(R.string.compresionord_palabra_respc));
                txtrespd.setText(getResources().getString(R.string.compresionord_palabra_respd));
                txtrespe.setText(getResources().getString(R.string.compresionord_palabra_respe));
                txtrespuesta.setText(getResources().getString(R.string.compresionord_palabra_respuesta));
                break;
            case "42244":
                // Fills the six-pair equivalence grid: the numbers one to six on one side and the
                // equi_let resources on the other. "42245" reuses the same grid region.
                View viewequi = layout.findViewById(R.id.pregunt_00_lyt_02_23);
                TextView txt_1_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_03_09);
                TextView txt_2_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_04_11);
                TextView txt_3_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_05_13);
                TextView txt_4_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_06_15);
                TextView txt_5_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_07_17);
                TextView txt_6_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_08_19);

                TextView txt_a_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_01_10);
                TextView txt_b_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_02_12);
                TextView txt_c_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_03_14);
                TextView txt_d_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_04_16);
                TextView txt_e_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_05_18);
                TextView txt_f_equi = layout.findViewById(R.id.lyt_equivalen_6_00_txt_06_20);

                relativelayout02.setVisibility(View.VISIBLE);
                txt_1_equi.setText(getResources().getString(R.string.uno));
                txt_2_equi.setText(getResources().getString(R.string.dos));
                txt_3_equi.setText(getResources().getString(R.string.tres));
                txt_4_equi.setText(getResources().getString(R.string.cuatro));
                txt_5_equi.setText(getResources().getString(R.string.cinco));
                txt_6_equi.setText(getResources().getString(R.string.seis));

                txt_a_equi.setText(getResources().getString(R.string.equi_let_3_1));
                txt_b_equi.setText(getResources().getString(R.string.equi_let_3_2));
                txt_c_equi.setText(getResources().getString(R.string.equi_let_3_3));
                txt_d_equi.setText(getResources().getString(R.string.equi_let_3_4));
                txt_e_equi.setText(getResources().getString(R.string.equi_let_3_5));
                txt_f_equi.setText(getResources().getString(R.string.equi_let_3_6));

                txt_pregunta.setText(getResources().getString(R.string.equi_let_enunciado));
                viewequi.setVisibility(View.VISIBLE);
                txtenunciado.setText(getResources().getString(R.string.equi_let_3_7_3));
                txtrespa.setText(getResources().getString(R.string.equi_let_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.equi_let_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.equi_let_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.equi_let_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.equi_let_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.equi_let_enunciado_resp));
                btnCerrar.setVisibility(View.VISIBLE);
                break;
            case "42245":
                View vistaequi = layout.findViewById(R.id.pregunt_00_lyt_02_23);

                TextView txt_a_equi1 = layout.findViewById(R.id.lyt_equivalen_6_00_txt_01_10);
                TextView txt_b_equi1 = layout.findViewById(R.id.lyt_equivalen_6_00_txt_02_12);
                TextView txt_c_equi1 = layout.findViewById(R.id.lyt_equivalen_6_00_txt_03_14);
                TextView txt_d_equi1 = layout.findViewById(R.id.lyt_equivalen_6_00_txt_04_16);
                TextView txt_e_equi1 = layout.findViewById(R.id.lyt_equivalen_6_00_txt_05_18);
                TextView txt_f_equi1 = layout.findViewById(R.id.lyt_equivalen_6_00_txt_06_20);

                relativelayout02.setVisibility(View.VISIBLE);
                // Blanking these three views first does not change the result, since each one is
                // set again below before the method returns.
                txt_pregunta.setText("");
                txtenunciado.setText("");
                txtrespuesta.setText("");

                vistaequi.setVisibility(View.VISIBLE);

                txt_a_equi1.setText(getResources().getString(R.string.equi_num_3_1));
                txt_b_equi1.setText(getResources().getString(R.string.equi_num_3_2));
                txt_c_equi1.setText(getResources().getString(R.string.equi_num_3_3));
                txt_d_equi1.setText(getResources().getString(R.string.equi_num_3_4));
                txt_e_equi1.setText(getResources().getString(R.string.equi_num_3_5));
                txt_f_equi1.setText(getResources().getString(R.string.equi_num_3_6));

                txt_pregunta.setText(getResources().getString(R.string.equi_num_enunciado));
                txtenunciado.setText(getResources().getString(R.string.equi_num_3_7_3));
                txtrespa.setText(getResources().getString(R.string.equi_num_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.equi_num_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.equi_num_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.equi_num_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.equi_num_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.equi_num_enunciado_resp));
                btnCerrar.setVisibility(View.VISIBLE);
                break;
            case "42346":
                View viewiniciales = layout.findViewById(R.id.pregunt_00_lyt_01_21);

                relativelayout02.setVisibility(View.VISIBLE);
                viewiniciales.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.inciales_enunciado));
                txtenunciado.setText(getResources().getString(R.string.inciales_enunciado_1));
                txtrespa.setText(getResources().getString(R.string.inciales_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.inciales_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.inciales_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.inciales_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.inciales_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.inciales_enunciado_2));
                btnCerrar.setVisibility(View.VISIBLE);
                break;
            case "42447":
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.deteccion_enunciado));
                // The labels "Texto: " and "Copia: " are literal strings in code, unlike the other
                // labels, which come from resources.
                txtenunciado.setText("Texto: " + getResources().getString(R.string.deteccion_tex_1) +"\n\n"+ "Copia: "+ getResources().getString(R.string.deteccion_tex_2));
                txtrespa.setText(getResources().getString(R.string.deteccion_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.deteccion_enunciado_respb));
                txtrespc.setText(getResources().getString(R.string.deteccion_enunciado_respc));
                txtrespd.setText(getResources().getString(R.string.deteccion_enunciado_respd));
                txtrespe.setText(getResources().getString(R.string.deteccion_enunciado_respe));
                txtrespuesta.setText(getResources().getString(R.string.deteccion_enunciado_respuesta));
                break;
            case "42548":
                // This sample has two options, so the views for options c to e and their companion
                // views are hidden.
                TextView txtrespc_identico = layout.findViewById(R.id.pregunt_00_txt_04c_18);
                TextView txtrespd_identico = layout.findViewById(R.id.pregunt_00_txt_04d_18);
                TextView txtrespe_identico = layout.findViewById(R.id.pregunt_00_txt_04e_18);
                btnCerrar.setVisibility(View.VISIBLE);
                txt_pregunta.setText(getResources().getString(R.string.identico_enunciado));
                txtenunciado.setText(getResources().getString(R.string.texto_a)+": " +getResources().getString(R.string.identico_tex_1) +"\n\n\t"+
                        getResources().getString(R.string.texto_b)+": " +getResources().getString(R.string.identico_tex_2));
                txtrespa.setText(getResources().getString(R.string.identico_enunciado_respa));
                txtrespb.setText(getResources().getString(R.string.identico_enunciado_respb));
                txtrespc.setVisibility(View.GONE);
                txtrespc_identico.setVisibility(View.GONE);
                txtrespd.setVisibility(View.GONE);
                txtrespd_identico.setVisibility(View.GONE);
                txtrespe.setVisibility(View.GONE);
                txtrespe_identico.setVisibility(View.GONE);
                txtrespuesta.setText(getResources().getString(R.string.identico_enunciado_respuesta));
                break;
            // A key with no case, such as a category 1 topic 9 subtopic 26 combination, shows the
            // error_cargar_ejemplo toast and closes the dialog at once.
            default:
                Toast.makeText(getApplicationContext(),getString(R.string.error_cargar_ejemplo),Toast.LENGTH_SHORT).show();
                ejemplo.dismiss();
                break;
        }

        // Bound after the switch so the close action applies to every case, including "3714",
        // where the button appears only after a radio choice.
        btnCerrar.setOnClickListener(view -> ejemplo.dismiss());
    }
}
