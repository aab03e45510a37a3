/*
 * Shows a list of user records in a RecyclerView, one row per ListadoEditar, and lets the user
 * change each record on the server from that row. Each row button opens a dialog built from one
 * shared layout and shows only the part that button needs. Confirming sends one "cnsl" command
 * string to Web_pagina.pgn_horario(). When the JSON reply has success set to true, the row is
 * replaced or removed in the caller's list and RecyclerView is told about it, so onBindViewHolder
 * redraws the row from the new data. The teacher-change flow must first load a teacher list,
 * through llenarspinnerdocente and then cargarspinnerdocente, into a spinner whose choice fills a
 * TextView that the confirm handler reads.
 */
package com.lanvivex.lanvivex_ec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is kept by reference and never copied. Every set and remove done in the response
 * handlers changes the same ArrayList object that was passed to the constructor, and getItemCount
 * reads its size.
 */
class AdapterListadoEdit  extends RecyclerView.Adapter<AdapterListadoEdit.ViewHolderList> {
    /**
     * Used to inflate dialogs, read strings, show toasts and start Cliente07. It must therefore be
     * a context that can show an AppCompat AlertDialog and start an activity.
     */
    Context context;
    ArrayList<ListadoEditar> listausuaList;
    /**
     * conexionWb is overwritten by a fresh connectivity check each time a confirm button is
     * tapped, and only that fresh value decides whether a request is sent.
     */
    boolean conexionWb,revisarconexion;
    /**
     * Written by each success handler from holder.getBindingAdapterPosition() just before the list
     * is changed. The index is read when the reply arrives, not taken from the bind-time pos, so
     * it still matches the row if rows were added or removed while the request was in flight.
     */
    int posicionmarcada=0;
    /**
     * niv decides whether the per-row image button is shown. All three values are passed on as
     * extras when that button opens Cliente07.
     */
    String nom,niv,num;


    /**
     * Stores the arguments as they are. niv is used later with equals, so it must not be null.
     */
    public AdapterListadoEdit(Context context, ArrayList<ListadoEditar> listausuaList, String nom, String niv, String num) {
        this.context = context;
        this.listausuaList = listausuaList;
        this.nom = nom;
        this.niv = niv;
        this.num = num;
    }

    /**
     * Inflates one row from recycler_listadousu with attachToRoot false, because RecyclerView
     * attaches the row itself.
     */
    @NonNull
    @Override
    public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_listadousu,parent,false);
        return new ViewHolderList(v);
    }

    /**
     * Copies the record at pos into the row, works out which panels and buttons are visible from
     * the text just set, then attaches new click listeners. Each setOnClickListener call replaces
     * any listener left from an earlier bind of a recycled holder. The listeners capture the
     * holder rather than pos, so they read the row's current text when tapped.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolderList holder, final int pos) {

        // The level and state codes are written into txt_niv_num and txt_est_num. The rest of this
        // method and every click handler read those codes back from the views, so the view text
        // doubles as the row's state.
        holder.txt_nom.setText(listausuaList.get(pos).getUsu_nombre());
        holder.txt_nom_num.setText(listausuaList.get(pos).getUsu_num());
        holder.txt_cel.setText(listausuaList.get(pos).getUsu_cel());
        holder.txt_cor.setText(listausuaList.get(pos).getUsu_cor());
        holder.txt_niv_text.setText(listausuaList.get(pos).getUsu_niv());
        holder.txt_niv_num.setText(listausuaList.get(pos).getUsu_niv_num());
        holder.txt_est_num.setText(listausuaList.get(pos).getUsu_est_num());
        holder.txt_nom_rep.setText(listausuaList.get(pos).getRep_nom());
        holder.txt_cel_rep.setText(listausuaList.get(pos).getRep_cel());
        holder.txt_cor_rep.setText(listausuaList.get(pos).getRep_cor());
        // bus_list and cur_num are not shown in any view. They are kept on the holder because the
        // requests and rebuilt records need them later.
        holder.bus_list = listausuaList.get(pos).getBus();
        holder.cur_num = listausuaList.get(pos).getCur_num();
        holder.txt_tip_activadesac_resp_cli.setText(listausuaList.get(pos).getObser_cli());
        holder.txt_creado_por.setText(listausuaList.get(pos).getCreado_por());

        holder.txt_niv_text.setBackgroundResource(R.drawable.btn_redond_blanco_fon);

        // This only ever makes the button visible. For any other niv value the button keeps
        // whatever visibility the layout or an earlier bind gave it.
        if (niv.equals("2")||niv.equals("1")){
            holder.imgbtn_01.setVisibility(View.VISIBLE);
        }

        // Level "2" or "3" hides the representative block and level "4" shows it. Any other value
        // leaves its visibility unchanged.
        switch (holder.txt_niv_num.getText().toString()) {
            case "2":
            case "3":
                holder.rltlyt_rep.setVisibility(View.GONE);
                break;
            case "4":
                holder.rltlyt_rep.setVisibility(View.VISIBLE);
                break;
        }

        // bus_list "3" shows the panel with the change and delete buttons (rltlyt_02). Any other
        // value shows the panel with activate and deactivate (rltlyt_01). bus_list must not be
        // null because equals is called on it.
        if (holder.bus_list.equals("3")){
            holder.rltlyt_01.setVisibility(View.GONE);
            holder.rltlyt_02.setVisibility(View.VISIBLE);
            // In this panel the state code only sets the label and the reason lines. The button
            // shown depends on the level code. Example: state "1" with level "4" shows btn_brr and
            // hides btn_cmb, while level "3" does the reverse.
            if (holder.txt_est_num.getText().toString().equals("1")) {
                //activado
                holder.txt_est_text.setText(context.getResources().getString(R.string.activado));
                holder.txt_est_text.setBackgroundResource(R.drawable.txt_activado_redond);
                holder.txt_tip_activadesac_cli.setVisibility(View.GONE);
                holder.txt_tip_activadesac_resp_cli.setVisibility(View.GONE);

                // If the level is neither "3" nor "4", both buttons keep their earlier visibility.
                if (holder.txt_niv_num.getText().toString().equals("3")){
                    holder.btn_cmb.setVisibility(View.VISIBLE);
                    holder.btn_brr.setVisibility(View.GONE);
                }
                else if (holder.txt_niv_num.getText().toString().equals("4")){
                    holder.btn_cmb.setVisibility(View.GONE);
                    holder.btn_brr.setVisibility(View.VISIBLE);
                }

            }
            else if (holder.txt_est_num.getText().toString().equals("2")) {
                //desactivado
                holder.txt_est_text.setText(context.getResources().getString(R.string.desactivado));
                holder.txt_est_text.setBackgroundResource(R.drawable.txt_desactivado_redond);
                if (holder.txt_niv_num.getText().toString().equals("3")){
                    holder.btn_cmb.setVisibility(View.VISIBLE);
                    holder.btn_brr.setVisibility(View.GONE);
                }
                else if (holder.txt_niv_num.getText().toString().equals("4")){
                    holder.btn_cmb.setVisibility(View.GONE);
                    holder.btn_brr.setVisibility(View.VISIBLE);
                }

                holder.txt_tip_activadesac_cli.setText(context.getResources().getString(R.string.desactivado));
                holder.txt_tip_activadesac_cli.setVisibility(View.VISIBLE);
                holder.txt_tip_activadesac_resp_cli.setVisibility(View.VISIBLE);
            }
        }
        else {
            // In this panel the level code is not checked. State "1" offers only deactivate, and
            // state "2" offers only activate, so each row shows the single action that changes its
            // current state.
            holder.rltlyt_01.setVisibility(View.VISIBLE);
            holder.rltlyt_02.setVisibility(View.GONE);
            if (holder.txt_est_num.getText().toString().equals("1")) {
                //activado
                holder.txt_est_text.setText(context.getResources().getString(R.string.activado));
                holder.txt_est_text.setBackgroundResource(R.drawable.txt_activado_redond);
                holder.txt_tip_activadesac_cli.setVisibility(View.GONE);
                holder.txt_tip_activadesac_resp_cli.setVisibility(View.GONE);

                holder.btn_dact.setVisibility(View.VISIBLE);
                holder.btn_act.setVisibility(View.GONE);
            }
            else if (holder.txt_est_num.getText().toString().equals("2")) {
                //desactivado
                holder.txt_est_text.setText(context.getResources().getString(R.string.desactivado));
                holder.txt_est_text.setBackgroundResource(R.drawable.txt_desactivado_redond);
                holder.btn_dact.setVisibility(View.GONE);
                holder.btn_act.setVisibility(View.VISIBLE);

                holder.txt_tip_activadesac_cli.setText(context.getResources().getString(R.string.desactivado));
                holder.txt_tip_activadesac_cli.setVisibility(View.VISIBLE);
                holder.txt_tip_activadesac_resp_cli.setVisibility(View.VISIBLE);
            }

        }

        // Deactivate: a new dialog is inflated on every tap, and only the deactivation views plus
        // the reason field are made visible.
        holder.btn_dact.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams")
            View customView = View.inflate(context, R.layout.indepen_actdesusuario_cuadrodialog, null);
            builder.setView(customView);

            Button btn_actdesusu_01 = customView.findViewById(R.id.Btn_actdesusu_01);
            Button btn_actdesusu_02 = customView.findViewById(R.id.Btn_actdesusu_02);
            EditText edt_actdesusu_01 = customView.findViewById(R.id.Edt_actdesusu_01);
            RelativeLayout rlylt_actdesusu_tres = customView.findViewById(R.id.RlyLyt_actdesusu_tres);
            TextView txt_actdesusu_00 = customView.findViewById(R.id.Txt_actdesusu_00);
            TextView txt_actdesusu_01 = customView.findViewById(R.id.Txt_actdesusu_01);
            TextView txt_actdesusu_01a = customView.findViewById(R.id.Txt_actdesusu_01a);

            // With cancel and outside-touch both turned off, and with the key listener below, only
            // the dialog's own buttons can close it.
            AlertDialog dialog_actdesusu = builder.create();
            dialog_actdesusu.setCancelable(false);
            dialog_actdesusu.setCanceledOnTouchOutside(false);
            if (dialog_actdesusu.getWindow() != null) {
                dialog_actdesusu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog_actdesusu.show();
            // Returning true consumes every key event sent to the dialog. Back is blocked this
            // way, with a toast shown instead.
            dialog_actdesusu.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }
                return true;
            });

            // Puts the row's name into the dialog header so the user can see which record is being
            // changed.
            txt_actdesusu_00.setText(holder.txt_nom.getText().toString());

            rlylt_actdesusu_tres.setVisibility(View.VISIBLE);
            txt_actdesusu_01.setVisibility(View.VISIBLE);
            txt_actdesusu_01a.setVisibility(View.VISIBLE);

            edt_actdesusu_01.setVisibility(View.VISIBLE);

            btn_actdesusu_01.setOnClickListener(v1 -> {

                // Only an empty field is rejected. The text is not trimmed, so a reason made only
                // of spaces passes and is sent as typed.
                if (edt_actdesusu_01.getText().toString().isEmpty()){
                    Toast.makeText(context, context.getString(R.string.mensaje_moitvo_desactivar_usuario), Toast.LENGTH_SHORT).show();
                }
                else {
                    // The loading dialog is created before the connection check, so the
                    // no-connection branch below must dismiss it too.
                    final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(context);
                    conexionWb = Conexion.conexionWebWifiMobile(context);
                    if (conexionWb) {
                        // The user number is trimmed but the reason is not. Example: number "125"
                        // and reason "moved" give "16_x@x_125_m@m_moved".
                        String ccs1;
                        // deactivate user, with the reason typed
                        ccs1 = "16_x@x_" + holder.txt_nom_num.getText().toString().trim()+
                                "_m@m_"+edt_actdesusu_01.getText().toString();

                        String url_1 = Web_pagina.pgn_horario();
                        AsyncHttpClient cliente = new AsyncHttpClient();
                        RequestParams parametros = new RequestParams();
                        // The whole command goes in a single "cnsl" query parameter, which
                        // RequestParams encodes into the GET URL.
                        parametros.put("cnsl", ccs1);

                        // TextHttpResponseHandler hands the reply body over as a String. The
                        // request is started on the UI thread, and the callbacks are delivered
                        // there too, so they can update views and dialogs directly.
                        cliente.get(url_1, parametros, new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String respu_1) {
                                // onSuccess is called for any 2xx status. Only exactly 200 is
                                // handled as a real reply here.
                                if (statusCode == 200) {
                                    try {
                                        JSONObject jsonObject2 = new JSONObject(respu_1);
                                        // getBoolean throws JSONException if "success" is missing
                                        // or is not a boolean, and control then goes to the catch
                                        // below.
                                        if (jsonObject2.getBoolean("success")) {

                                            // The list index is taken when the reply arrives. See
                                            // the field posicionmarcada.
                                            posicionmarcada = holder.getBindingAdapterPosition();

                                            // The record is rebuilt from what the row currently
                                            // shows, with the state forced to "2" and the typed
                                            // reason as the observation. notifyItemChanged then
                                            // redraws the row as deactivated without fetching it
                                            // again. Level "4" keeps the representative fields.
                                            if (holder.txt_niv_num.getText().toString().equals("4")){
                                                listausuaList.set(posicionmarcada, new ListadoEditar(
                                                        holder.txt_nom.getText().toString().trim(),
                                                        holder.txt_nom_num.getText().toString().trim(),
                                                        holder.txt_cel.getText().toString().trim(),
                                                        holder.txt_cor.getText().toString().trim(),
                                                        holder.txt_niv_text.getText().toString().trim(),
                                                        holder.txt_niv_num.getText().toString().trim(),
                                                        "2",
                                                        holder.txt_nom_rep.getText().toString().trim(),
                                                        holder.txt_cor_rep.getText().toString().trim(),
                                                        holder.txt_cel_rep.getText().toString().trim(),
                                                        holder.bus_list,
                                                        holder.cur_num,
                                                        edt_actdesusu_01.getText().toString(),
                                                        holder.txt_creado_por.getText().toString().trim()));

                                                // This makes RecyclerView call onBindViewHolder
                                                // again for this position, which redraws the label,
                                                // the reason lines and the activate/deactivate
                                                // buttons from the new state "2".
                                                AdapterListadoEdit.this.notifyItemChanged(posicionmarcada);

                                                // Only after the list is updated are the loading
                                                // dialog and the action dialog closed. The toast
                                                // adds the user number.
                                                dialogcargando.dismiss();
                                                Toast.makeText(context, context.getString(R.string.t_cliente07_06)+
                                                        holder.txt_nom_num.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                                                dialog_actdesusu.dismiss();
                                            }
                                            else if (holder.txt_niv_num.getText().toString().equals("3")||
                                                    holder.txt_niv_num.getText().toString().equals("2")){
                                                // For levels "3" and "2" the representative fields
                                                // are stored as empty strings. These levels hide the
                                                // representative block anyway. With any other level
                                                // neither branch runs, so the list is not changed
                                                // and both dialogs stay open.
                                                listausuaList.set(posicionmarcada, new ListadoEditar(
                                                        holder.txt_nom.getText().toString().trim(),
                                                        holder.txt_nom_num.getText().toString().trim(),
                                                        holder.txt_cel.getText().toString().trim(),
                                                        holder.txt_cor.getText().toString().trim(),
                                                        holder.txt_niv_text.getText().toString().trim(),
                                                        holder.txt_niv_num.getText().toString().trim(),
                                                        "2",
                                                        "",
                                                        "",
                                                        "",
                                                        holder.bus_list,
                                                        holder.cur_num,
                                                        edt_actdesusu_01.getText().toString(),
                                                        holder.txt_creado_por.getText().toString().trim()));

                                                AdapterListadoEdit.this.notifyItemChanged(posicionmarcada);

                                                dialogcargando.dismiss();
                                                Toast.makeText(context, context.getString(R.string.t_cliente07_06), Toast.LENGTH_SHORT).show();
                                                dialog_actdesusu.dismiss();
                                            }
                                        }
                                        else {
                                            // success false: the loading dialog closes but the
                                            // action dialog stays open, so the user can try again
                                            // or cancel.
                                            dialogcargando.dismiss();
                                            Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    catch (JSONException ex) {
                                        // A reply that is not JSON, or has no boolean "success",
                                        // ends here. No toast is shown on this path.
                                        ex.printStackTrace();
                                    }
                                }
                                else {
                                    // A 2xx status other than 200 is treated like a failure.
                                    dialogcargando.dismiss();
                                    Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                                // Called on network errors and on non-2xx statuses. The action
                                // dialog stays open so the user can try again.
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    else {
                        // There is no connection, so no request is sent. The loading dialog is
                        // closed and the second connectivity check is run; its result is kept in
                        // revisarconexion.
                        dialogcargando.dismiss();
                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                    }
                }
            });
            // Cancel only closes the dialog. Nothing is sent and the row stays as it was.
            btn_actdesusu_02.setOnClickListener(v12 -> dialog_actdesusu.dismiss());
        });

        // Activate: the same steps as deactivate, but it uses the activation section, buttons 03
        // and 04, and state "1".
        holder.btn_act.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams")
            View customView = View.inflate(context, R.layout.indepen_actdesusuario_cuadrodialog, null);
            builder.setView(customView);

            Button btn_actdesusu_03 = customView.findViewById(R.id.Btn_actdesusu_03);
            Button btn_actdesusu_04 = customView.findViewById(R.id.Btn_actdesusu_04);
            EditText edt_actdesusu_01 = customView.findViewById(R.id.Edt_actdesusu_01);
            RelativeLayout rlylt_actdesusu_cuatro = customView.findViewById(R.id.RlyLyt_actdesusu_cuatro);
            TextView txt_actdesusu_00 = customView.findViewById(R.id.Txt_actdesusu_00);
            TextView txt_actdesusu_03 = customView.findViewById(R.id.Txt_actdesusu_03);
            TextView txt_actdesusu_03a = customView.findViewById(R.id.Txt_actdesusu_03a);

            AlertDialog dialog_actdesusu = builder.create();
            dialog_actdesusu.setCancelable(false);
            dialog_actdesusu.setCanceledOnTouchOutside(false);
            if (dialog_actdesusu.getWindow() != null) {
                dialog_actdesusu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog_actdesusu.show();
            dialog_actdesusu.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }
                return true;
            });

            txt_actdesusu_00.setText(holder.txt_nom.getText().toString());

            rlylt_actdesusu_cuatro.setVisibility(View.VISIBLE);
            txt_actdesusu_03.setVisibility(View.VISIBLE);
            txt_actdesusu_03a.setVisibility(View.VISIBLE);

            edt_actdesusu_01.setVisibility(View.VISIBLE);
            // The reason field gets the activation hint here. The deactivate dialog leaves the
            // hint the layout gives it.
            edt_actdesusu_01.setHint(context.getResources().getString(R.string.mensaje_moitvo_activar_usuario));

            btn_actdesusu_03.setOnClickListener(v1 -> {

                if (edt_actdesusu_01.getText().toString().isEmpty()){
                    Toast.makeText(context, context.getString(R.string.mensaje_moitvo_activar_usuario), Toast.LENGTH_SHORT).show();
                }
                else {
                    final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(context);
                    conexionWb = Conexion.conexionWebWifiMobile(context);
                    if (conexionWb) {
                        String ccs1;
                        // activate user, with the reason typed
                        ccs1 = "17_x@x_" + holder.txt_nom_num.getText().toString().trim()+
                                "_m@m_"+edt_actdesusu_01.getText().toString();

                        String url_1 = Web_pagina.pgn_horario();
                        AsyncHttpClient cliente = new AsyncHttpClient();
                        RequestParams parametros = new RequestParams();
                        parametros.put("cnsl", ccs1);

                        cliente.get(url_1, parametros, new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String respu_1) {
                                if (statusCode == 200) {
                                    try {
                                        JSONObject jsonObject2 = new JSONObject(respu_1);
                                        if (jsonObject2.getBoolean("success")) {

                                            posicionmarcada = holder.getBindingAdapterPosition();

                                            // Same rebuild as in deactivate, with state "1". The
                                            // typed reason still becomes the observation, but
                                            // state "1" hides the reason lines when the row is
                                            // drawn again.
                                            if (holder.txt_niv_num.getText().toString().equals("4")){
                                                listausuaList.set(posicionmarcada, new ListadoEditar(
                                                        holder.txt_nom.getText().toString().trim(),
                                                        holder.txt_nom_num.getText().toString().trim(),
                                                        holder.txt_cel.getText().toString().trim(),
                                                        holder.txt_cor.getText().toString().trim(),
                                                        holder.txt_niv_text.getText().toString().trim(),
                                                        holder.txt_niv_num.getText().toString().trim(),
                                                        "1",
                                                        holder.txt_nom_rep.getText().toString().trim(),
                                                        holder.txt_cor_rep.getText().toString().trim(),
                                                        holder.txt_cel_rep.getText().toString().trim(),
                                                        holder.bus_list,
                                                        holder.cur_num,
                                                        edt_actdesusu_01.getText().toString(),
                                                        holder.txt_creado_por.getText().toString().trim()));

                                                AdapterListadoEdit.this.notifyItemChanged(posicionmarcada);

                                                dialogcargando.dismiss();
                                                // This toast puts the user number on its own line.
                                                // The deactivate toast appends it directly.
                                                Toast.makeText(context, context.getString(R.string.t_cliente07_07)+
                                                        "\n" + holder.txt_nom_num.getText().toString().trim(), Toast.LENGTH_SHORT).show();
                                                dialog_actdesusu.dismiss();
                                            }

                                            else if (holder.txt_niv_num.getText().toString().equals("3")||
                                                    holder.txt_niv_num.getText().toString().equals("2")){
                                                // Levels "3" and "2" again store empty
                                                // representative fields. Any other level leaves the
                                                // list and both dialogs unchanged.
                                                listausuaList.set(posicionmarcada, new ListadoEditar(
                                                        holder.txt_nom.getText().toString().trim(),
                                                        holder.txt_nom_num.getText().toString().trim(),
                                                        holder.txt_cel.getText().toString().trim(),
                                                        holder.txt_cor.getText().toString().trim(),
                                                        holder.txt_niv_text.getText().toString().trim(),
                                                        holder.txt_niv_num.getText().toString().trim(),
                                                        "1",
                                                        "",
                                                        "",
                                                        "",
                                                        holder.bus_list,
                                                        holder.cur_num,
                                                        edt_actdesusu_01.getText().toString(),
                                                        holder.txt_creado_por.getText().toString().trim()));

                                                AdapterListadoEdit.this.notifyItemChanged(posicionmarcada);

                                                dialogcargando.dismiss();
                                                Toast.makeText(context, context.getString(R.string.t_cliente07_07), Toast.LENGTH_SHORT).show();
                                                dialog_actdesusu.dismiss();
                                            }
                                        }
                                        else {
                                            dialogcargando.dismiss();
                                            Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                else {
                                    dialogcargando.dismiss();
                                    Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    else {
                        dialogcargando.dismiss();
                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                    }
                }
            });
            btn_actdesusu_04.setOnClickListener(v12 -> dialog_actdesusu.dismiss());
        });

        // Change teacher: the dialog opens at once, and the spinner is filled by a separate
        // request that runs while the dialog is visible.
        holder.btn_cmb.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams")
            View customView = View.inflate(context, R.layout.indepen_actdesusuario_cuadrodialog, null);
            builder.setView(customView);

            Button btn_actdesusu_07 = customView.findViewById(R.id.Btn_actdesusu_07);
            Button btn_actdesusu_08 = customView.findViewById(R.id.Btn_actdesusu_08);

            RelativeLayout rlylt_actdesusu_seis = customView.findViewById(R.id.RlyLyt_actdesusu_seis);

            final AppCompatSpinner spn_actdesusu_05b = customView.findViewById(R.id.Spn_actdesusu_05b);
            TextView txt_actdesusu_00 = customView.findViewById(R.id.Txt_actdesusu_00);
            TextView txt_actdesusu_05 = customView.findViewById(R.id.Txt_actdesusu_05);
            TextView txt_actdesusu_05a = customView.findViewById(R.id.Txt_actdesusu_05a);
            // This hidden TextView receives the chosen teacher id from the spinner listener in
            // cargarspinnerdocente, and the confirm handler reads it from there.
            final TextView txt_actdesusu_05b = customView.findViewById(R.id.Txt_actdesusu_05b);

            AlertDialog dialog_actdesusu = builder.create();
            dialog_actdesusu.setCancelable(false);
            dialog_actdesusu.setCanceledOnTouchOutside(false);
            if (dialog_actdesusu.getWindow() != null) {
                dialog_actdesusu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog_actdesusu.show();
            dialog_actdesusu.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }
                return true;
            });

            txt_actdesusu_00.setText(holder.txt_nom.getText().toString());
            txt_actdesusu_05.setVisibility(View.VISIBLE);
            txt_actdesusu_05a.setVisibility(View.VISIBLE);

            spn_actdesusu_05b.setVisibility(View.VISIBLE);
            rlylt_actdesusu_seis.setVisibility(View.VISIBLE);

            // Starts loading the teacher list. The confirm button's visibility is then set by the
            // spinner selection, so confirming becomes possible once a real teacher is picked.
            llenarspinnerdocente(spn_actdesusu_05b,txt_actdesusu_05b,btn_actdesusu_07,context);

            btn_actdesusu_07.setOnClickListener(v13 -> {

                // If the chosen id equals the row's own user number, the row would be replaced by
                // itself. That choice is rejected before any request is sent.
                if (holder.txt_nom_num.getText().toString().equals(txt_actdesusu_05b.getText().toString())){
                    Toast.makeText(context, context.getResources().getString(R.string.mensaje_cambiar_docente), Toast.LENGTH_SHORT).show();
                }
                else {
                    final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(context);
                    conexionWb = Conexion.conexionWebWifiMobile(context);
                    if (conexionWb) {
                        // Three parts joined by "_m@m_": the current user number, the course, and
                        // the chosen id. Example: "125", course "7" and id "340" give
                        // "20_x@x_125_m@m_7_m@m_340".
                        String ccs1;
                        // replace this user with the teacher chosen in the spinner
                        ccs1 = "20_x@x_" + holder.txt_nom_num.getText().toString().trim() +
                                "_m@m_" +holder.cur_num+
                                "_m@m_" +txt_actdesusu_05b.getText().toString().trim();

                        String url_1 = Web_pagina.pgn_horario();
                        AsyncHttpClient cliente = new AsyncHttpClient();
                        RequestParams parametros = new RequestParams();
                        parametros.put("cnsl", ccs1);

                        cliente.get(url_1, parametros, new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String respu_1) {
                                if (statusCode == 200) {
                                    try {
                                        JSONObject jsonObject2 = new JSONObject(respu_1);
                                        if (jsonObject2.getBoolean("success")) {

                                            // The reply carries the replacement user's fields.
                                            // getString throws JSONException if any key is
                                            // missing, which skips to the catch before the list is
                                            // touched.
                                            String usunivnum_ = jsonObject2.getString("usunivnum_");
                                            String usunom_ = jsonObject2.getString("usunom_");
                                            String usunum_ = jsonObject2.getString("usunum_");
                                            String usucel_ = jsonObject2.getString("usucel_");
                                            String usucor_ = jsonObject2.getString("usucor_");
                                            String usuestnum_ = jsonObject2.getString("usuestnum_");
                                            String usuniv_ = jsonObject2.getString("usuniv_");
                                            String creadopor_ = jsonObject2.getString("creadopor_");

                                            posicionmarcada = holder.getBindingAdapterPosition();
                                            // The row takes the new user's data from the server.
                                            // bus_list and cur_num are kept from the holder, so
                                            // the row stays in the same panel and course. The
                                            // representative fields and observation are empty.
                                            listausuaList.set(posicionmarcada, new ListadoEditar(usunom_, usunum_, usucel_, usucor_, usuniv_, usunivnum_, usuestnum_, "", "", "", holder.bus_list, holder.cur_num,"",creadopor_));
                                            AdapterListadoEdit.this.notifyItemChanged(posicionmarcada);

                                            dialogcargando.dismiss();
                                            Toast.makeText(context, context.getString(R.string.t_cliente07_09), Toast.LENGTH_SHORT).show();
                                            dialog_actdesusu.dismiss();
                                        }
                                        else {
                                            // Unlike the other flows, a false "success" here shows
                                            // the change-teacher message rather than the generic
                                            // retry message.
                                            dialogcargando.dismiss();
                                            Toast.makeText(context, context.getResources().getString(R.string.mensaje_cambiar_docente), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    catch (JSONException ex) {
                                        // As in the other handlers, a reply that cannot be parsed
                                        // only prints the stack trace.
                                        ex.printStackTrace();
                                    }
                                }
                                else {
                                    dialogcargando.dismiss();
                                    Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    else {
                        dialogcargando.dismiss();
                        revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                    }
                }
            });
            btn_actdesusu_08.setOnClickListener(v14 -> dialog_actdesusu.dismiss());
        });

        // Delete: there is no reason field, and the confirm button sends the request straight
        // away, with no empty-input check.
        holder.btn_brr.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams")
            View customView = View.inflate(context, R.layout.indepen_actdesusuario_cuadrodialog, null);
            builder.setView(customView);

            Button btn_actdesusu_05 = customView.findViewById(R.id.Btn_actdesusu_05);
            Button btn_actdesusu_06 = customView.findViewById(R.id.Btn_actdesusu_06);
            // Only the delete section of the shared layout is made visible, and its two buttons
            // are wired below.
            RelativeLayout rlylt_actdesusu_cinco = customView.findViewById(R.id.RlyLyt_actdesusu_cinco);
            TextView txt_actdesusu_00 = customView.findViewById(R.id.Txt_actdesusu_00);
            TextView txt_actdesusu_04 = customView.findViewById(R.id.Txt_actdesusu_04);
            TextView txt_actdesusu_04a = customView.findViewById(R.id.Txt_actdesusu_04a);

            AlertDialog dialog_actdesusu = builder.create();
            dialog_actdesusu.setCancelable(false);
            dialog_actdesusu.setCanceledOnTouchOutside(false);
            if (dialog_actdesusu.getWindow() != null) {
                dialog_actdesusu.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog_actdesusu.show();
            dialog_actdesusu.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }
                return true;
            });

            txt_actdesusu_00.setText(holder.txt_nom.getText().toString());
            rlylt_actdesusu_cinco.setVisibility(View.VISIBLE);
            txt_actdesusu_04.setVisibility(View.VISIBLE);
            txt_actdesusu_04a.setVisibility(View.VISIBLE);

            // The loading dialog is created before the connection check, and the offline branch
            // dismisses it.
            btn_actdesusu_05.setOnClickListener(v15 -> {
                final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(context);
                conexionWb = Conexion.conexionWebWifiMobile(context);
                if (conexionWb) {
                    // Example: user "125" in course "7" gives "18_x@x_125_m@m_7".
                    String ccs1;
                    // delete this user from the course
                    ccs1 = "18_x@x_" + holder.txt_nom_num.getText().toString().trim() +
                            "_m@m_" +holder.cur_num;

                    String url_1 = Web_pagina.pgn_horario();
                    AsyncHttpClient cliente = new AsyncHttpClient();
                    RequestParams parametros = new RequestParams();
                    parametros.put("cnsl", ccs1);

                    cliente.get(url_1, parametros, new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String respu_1) {
                            if (statusCode == 200) {
                                try {
                                    JSONObject jsonObject2 = new JSONObject(respu_1);
                                    if (jsonObject2.getBoolean("success")) {

                                        // remove shifts every later element down by one, and
                                        // notifyItemRemoved lets RecyclerView animate the gap.
                                        // This shift is why each handler reads the position when
                                        // its reply arrives rather than reusing an earlier index.
                                        posicionmarcada = holder.getBindingAdapterPosition();
                                        listausuaList.remove(posicionmarcada);
                                        AdapterListadoEdit.this.notifyItemRemoved(posicionmarcada);

                                        dialogcargando.dismiss();
                                        Toast.makeText(context, context.getString(R.string.t_cliente07_08), Toast.LENGTH_SHORT).show();
                                        dialog_actdesusu.dismiss();
                                    }
                                    else {
                                        // success false keeps the delete dialog open for another
                                        // try.
                                        dialogcargando.dismiss();
                                        Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            else {
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                            // A network error or a non-2xx status closes only the loading dialog.
                            dialogcargando.dismiss();
                            Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else {
                    // There is no connection, so no request is sent. The loading dialog is closed
                    // and the second check is run.
                    dialogcargando.dismiss();
                    revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                }
            });
            btn_actdesusu_06.setOnClickListener(v16 -> dialog_actdesusu.dismiss());
        });

        // Opens Cliente07 for this row. The adapter's num is passed under the key "oly", and the
        // row's trimmed user number under "id".
        holder.imgbtn_01.setOnClickListener(v -> {

            Intent i = new Intent(context,Cliente07.class);
            i.putExtra("nom",nom);
            i.putExtra("niv",niv);
            i.putExtra("oly",num);
            i.putExtra("id",holder.txt_nom_num.getText().toString().trim());
            context.startActivity(i);
        });
    }

    // loads the teacher list from the server and fills the spinner with it
    private void llenarspinnerdocente(final AppCompatSpinner spn_doc, final TextView txt_09, final Button btn_07, final Context context) {

        // This loading dialog is handed to cargarspinnerdocente, which closes it once both lists
        // are built. Failure paths here close it themselves.
        final AlertDialog dialogcargando = CargandoDatos.cargandoDatos(context);
        String ccs1;
        // The command is built straight into the URL: ccs1 "1" gives pgn_horario() followed by
        // "?cnsl=19_x@x_1". Unlike the other calls, this one uses POST with no RequestParams and
        // no body.
        ccs1 = "1";
        String url_1 = Web_pagina.pgn_horario() + "?cnsl=19_x@x_" + ccs1;

        AsyncHttpClient cliente = new AsyncHttpClient();
        // AsyncHttpResponseHandler returns raw bytes. They are turned into a String with the
        // platform default charset, which is UTF-8 on Android.
        cliente.post(url_1, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] res) {
                if (statusCode == 200) {
                    String ob = new String(res);
                    // Only a 200 reply goes on to parsing. Every other outcome closes the loading
                    // dialog and shows the retry toast.
                    cargarspinnerdocente(ob,spn_doc,txt_09,btn_07,dialogcargando);
                }
                else {
                    dialogcargando.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                dialogcargando.dismiss();
                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds two lists in the same order from the same JSON array: display names for the spinner,
     * and ids for lookup. Each list has a placeholder at index 0, so spinner position p matches id
     * index p, which is JSON element p - 1. Example: two teachers give three spinner rows, and
     * picking position 2 uses the id of JSON element 1.
     */
    public void cargarspinnerdocente(String ob,AppCompatSpinner spn_doc,final TextView txt_09,final Button btn_07,final AlertDialog dialog_cargando_03){
        ArrayList<Docente> docentesarraylist = new ArrayList<>();
        final ArrayList<Docente_id> docente_id = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(ob);

            // This placeholder keeps spinner position 0 as "select a teacher", which the selection
            // listener treats as no choice.
            Docente docentx = new Docente();
            docentx.setNommbre(context.getString(R.string.seleccionar_docente));
            docentx.setId_cliente();
            docentesarraylist.add(docentx);
            for (int i = 0; i < jsonArray.length(); i++) {
                Docente docente = new Docente();
                // Each label is "nombre", a space, then "apellido". A missing key throws and ends
                // the whole fill in the catch below.
                docente.setNommbre(jsonArray.getJSONObject(i).getString("nombre")+" "+jsonArray.getJSONObject(i).getString("apellido"));
                docentesarraylist.add(docente);
            }

            // The id placeholder matches the name placeholder, so the two lists stay the same
            // length and aligned by index.
            Docente_id docente_idx = new Docente_id();
            docente_idx.setId_cliente(context.getString(R.string.seleccionar_docente_id));
            docente_idx.setNombre();
            docente_id.add(docente_idx);
            // The same reply is parsed a second time. Since it already parsed as an array above,
            // both loops walk the same elements in the same order.
            JSONArray jsonArray_idd = new JSONArray(ob);
            for (int i = 0; i < jsonArray_idd.length(); i++) {
                Docente_id docente_id_temp = new Docente_id();
                docente_id_temp.setId_cliente(jsonArray_idd.getJSONObject(i).getString("id_cliente"));
                docente_id.add(docente_id_temp);
            }
            // The loading dialog is closed only after both lists are complete.
            dialog_cargando_03.dismiss();

            // Each spinner row is drawn in Txt_spinner_00 of indepen_spinner, with the text that
            // Docente's toString returns.
            ArrayAdapter<Docente> adaptador = new ArrayAdapter<>(context, R.layout.indepen_spinner, R.id.Txt_spinner_00, docentesarraylist);
            spn_doc.setAdapter(adaptador);

            spn_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0, the placeholder, clears the hidden id and hides the confirm
                    // button. A real choice writes the toString of the matching Docente_id entry
                    // and shows the button.
                    if (position > 0) {
                        txt_09.setText(docente_id.get(position).toString());
                        btn_07.setVisibility(View.VISIBLE);
                    }
                    else {
                        txt_09.setText("");
                        btn_07.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Counts the shared list, so the count goes down after a successful delete has removed an
     * element.
     */
    @Override
    public int getItemCount() {
        return listausuaList.size();
    }
    /**
     * Looks up the row's views once, when the row is inflated, and also keeps two pieces of
     * per-row data that no view displays.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        /**
         * txt_niv_num and txt_est_num are not only display: onBindViewHolder and the click
         * handlers read the level and state codes back from them.
         */
        TextView txt_nom,txt_nom_num,txt_cel,txt_cor,txt_niv_text,txt_niv_num,txt_est_text,txt_nom_rep,
                txt_cel_rep,txt_cor_rep,txt_est_num,txt_creado_por,
                txt_tip_activadesac_cli,txt_tip_activadesac_resp_cli;
        Button btn_dact,btn_act,btn_cmb,btn_brr;
        ImageButton imgbtn_01;
        RelativeLayout rltlyt_rep,rltlyt_01,rltlyt_02;
        /**
         * Set on every bind from the record's getBus and getCur_num. Used to choose the panel, to
         * build the delete and change commands, and to carry these values into rebuilt records.
         */
        String bus_list;
        String cur_num;
        /**
         * Every id below has to exist in recycler_listadousu, since findViewById is run once here
         * and the results are reused on every later bind.
         */
        public ViewHolderList(@NonNull View itemView) {
            super(itemView);
            txt_nom =itemView.findViewById(R.id.recycler_cliente_08_txt_02_02a);
            txt_nom_num =itemView.findViewById(R.id.recycler_cliente_08_txt_02_02b);
            txt_cel=itemView.findViewById(R.id.recycler_cliente_08_txt_03_03a);
            txt_cor=itemView.findViewById(R.id.recycler_cliente_08_txt_04_04a);
            txt_niv_text =itemView.findViewById(R.id.recycler_cliente_08_txt_02_02);
            txt_niv_num =itemView.findViewById(R.id.recycler_cliente_08_txt_02_02c);
            txt_est_text =itemView.findViewById(R.id.recycler_cliente_08_txt_01_01);
            txt_est_num =itemView.findViewById(R.id.recycler_cliente_08_txt_01_01a);
            txt_nom_rep=itemView.findViewById(R.id.recycler_cliente_08_txt_06_06a);
            txt_cel_rep=itemView.findViewById(R.id.recycler_cliente_08_txt_07_07a);
            txt_cor_rep=itemView.findViewById(R.id.recycler_cliente_08_txt_08_08a);
            txt_creado_por=itemView.findViewById(R.id.recycler_cliente_08_txt_10_10a);
            txt_tip_activadesac_cli=itemView.findViewById(R.id.recycler_cliente_08_txt_09_09);
            txt_tip_activadesac_resp_cli=itemView.findViewById(R.id.recycler_cliente_08_txt_09_09a);

            rltlyt_rep=itemView.findViewById(R.id.recycler_cliente_08_rltlyt_01_05);
            rltlyt_01=itemView.findViewById(R.id.recycler_cliente_08_rltlyt_01_07);
            rltlyt_02=itemView.findViewById(R.id.recycler_cliente_08_rltlyt_01_11);

            btn_dact=itemView.findViewById(R.id.recycler_cliente_08_btn_02_09);
            btn_act=itemView.findViewById(R.id.recycler_cliente_08_btn_03_10);
            btn_cmb=itemView.findViewById(R.id.recycler_cliente_08_btn_04_12);
            btn_brr=itemView.findViewById(R.id.recycler_cliente_08_btn_05_13);

            imgbtn_01=itemView.findViewById(R.id.recycler_cliente_08_imgbtn_01_14);
        }
    }
}
