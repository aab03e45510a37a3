/*
 * A RecyclerView adapter that lists schedule entries from a list of HorarioEditar and gives each
 * row four actions. Edit copies the row's values into a Bundle, starts Horario04 and finishes the
 * host activity. Finalize, delete and reactivate each open a confirmation dialog that cannot be
 * cancelled. Confirming sends a GET with one "cnsl" command string to the URL from
 * Web_pagina.pgn_horario(). When the JSON reply has success true, the adapter replaces or removes
 * that entry in the shared list and notifies the RecyclerView. The handlers read row values back
 * from the bound TextViews, so onBindViewHolder must fill them first.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list reference, so the set and remove calls made in the server callbacks
 * change the same list the caller passed in.
 */
class AdapterHorarioEdit extends RecyclerView.Adapter<AdapterHorarioEdit.ViewHolderHorario>{

    /**
     * Backing data, indexed by adapter position; getItemCount reports its size, so every
     * structural change must be paired with the matching notify call.
     */
    ArrayList<HorarioEditar> horarioeditList;
    Context context;
    /**
     * Rewritten by each successful server callback with the row's current adapter position, then
     * used right away for the list update and the notify call.
     */
    int posicionmarcada=0;
    /**
     * conexionWb holds the connectivity check made before each request; revisarconexion holds the
     * result of the second check made when there is no connection.
     */
    boolean revisarconexion,conexionWb;

    /**
     * Caches the row's views once per inflated layout. str_cur and bus hold raw entry values that
     * have no TextView of their own: str_cur is shown joined with the chm_num text, and bus picks
     * which block is highlighted.
     */
    public static class ViewHolderHorario extends RecyclerView.ViewHolder{
        TextView txt_mat,txt_mat_num;
        TextView txt_cur_text,txt_cur,txt_cur_ubi,txt_cur_num;
        TextView txt_hor,txt_hor_ubi,txt_hor_tip,txt_hor_num;
        TextView txt_doc_text,txt_doc,txt_doc_num;
        TextView txt_ini,txt_fin;
        TextView txt_est_text,txt_est_num,txt_chm_num;
        Button btn_edi,btn_fnl,btn_act,btn_brr;
        RelativeLayout rlt_cur_text_nom,rlt_doc_text_nom;
        String str_cur,bus;

        /**
         * Looks up every child view of recycler_editarhor once, so binding does not search the
         * view tree again for each position.
         */
        public ViewHolderHorario(@NonNull View itemView) {
            super(itemView);
            txt_mat=itemView.findViewById(R.id.recycler_edithor_00_txt_01_01a);
            txt_mat_num=itemView.findViewById(R.id.recycler_edithor_00_txt_01_01b);

            txt_cur_text=itemView.findViewById(R.id.recycler_edithor_00_txt_02_02);
            txt_cur=itemView.findViewById(R.id.recycler_edithor_00_txt_02_02a);
            txt_cur_ubi=itemView.findViewById(R.id.recycler_edithor_00_txt_02_02b);
            txt_cur_num=itemView.findViewById(R.id.recycler_edithor_00_txt_02_02c);

            txt_hor=itemView.findViewById(R.id.recycler_edithor_00_txt_03_03a);
            txt_hor_ubi=itemView.findViewById(R.id.recycler_edithor_00_txt_03_03b);
            txt_hor_tip=itemView.findViewById(R.id.recycler_edithor_00_txt_03_03c);
            txt_hor_num=itemView.findViewById(R.id.recycler_edithor_00_txt_03_03d);

            txt_doc_text=itemView.findViewById(R.id.recycler_edithor_00_txt_04_04);
            txt_doc=itemView.findViewById(R.id.recycler_edithor_00_txt_04_04a);
            txt_doc_num=itemView.findViewById(R.id.recycler_edithor_00_txt_04_04b);

            txt_ini=itemView.findViewById(R.id.recycler_edithor_00_txt_05_05a);
            txt_fin=itemView.findViewById(R.id.recycler_edithor_00_txt_06_06a);

            txt_est_text=itemView.findViewById(R.id.recycler_edithor_00_txt_07_07);
            txt_est_num=itemView.findViewById(R.id.recycler_edithor_00_txt_07_07a);
            txt_chm_num=itemView.findViewById(R.id.recycler_edithor_00_txt_07_07b);

            btn_edi=itemView.findViewById(R.id.recycler_edithor_00_btn_01_08);
            btn_fnl=itemView.findViewById(R.id.recycler_edithor_00_btn_02_09);
            btn_act=itemView.findViewById(R.id.recycler_edithor_00_btn_03_10);
            btn_brr=itemView.findViewById(R.id.recycler_edithor_00_btn_04_11);

            rlt_cur_text_nom=itemView.findViewById(R.id.recycler_edithor_00_rltlyt_01_01a);
            rlt_doc_text_nom=itemView.findViewById(R.id.recycler_edithor_00_rltlyt_01_01b);
        }
    }

    /**
     * Stores the context used for resources, dialogs, toasts and starting activities. The edit
     * button casts this same context to Horario06.
     */
    public AdapterHorarioEdit(Context context, ArrayList<HorarioEditar> horarioeditList){
        this.context=context;
        this.horarioeditList=horarioeditList;
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself; passing
     * parent still lets the layout params resolve against it.
     */
    @NonNull
    @Override
    public ViewHolderHorario onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vt= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_editarhor,parent,false);
        ViewHolderHorario viewHolderHorario=new ViewHolderHorario(vt);
        return viewHolderHorario;
    }

    /**
     * Copies each field of the entry at this position into the holder's views and recreates the
     * click listeners, so the lambdas capture this holder and this binding's tem_1.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolderHorario holder, int position) {
        holder.txt_mat.setText(horarioeditList.get(position).getMateria());
        holder.txt_mat_num.setText(horarioeditList.get(position).getNum_materia());

        // Kept in the holder rather than shown as is, because the visible course text is built
        // below from this value plus the chm_num text.
        holder.str_cur=horarioeditList.get(position).getCurso();
        holder.txt_cur_ubi.setText(horarioeditList.get(position).getUbi_cur());
        holder.txt_cur_num.setText(horarioeditList.get(position).getNum_cur());

        holder.txt_hor.setText(horarioeditList.get(position).getHorar());
        holder.txt_hor_ubi.setText(horarioeditList.get(position).getUbi_horar());
        holder.txt_hor_tip.setText(horarioeditList.get(position).getTip_horar());
        holder.txt_hor_num.setText(horarioeditList.get(position).getNum_horar());

        holder.txt_doc.setText(horarioeditList.get(position).getNomdoc());
        holder.txt_doc_num.setText(horarioeditList.get(position).getNomdoc_num());

        holder.txt_ini.setText(horarioeditList.get(position).getFecini());
        holder.txt_fin.setText(horarioeditList.get(position).getFecfin());

        holder.txt_est_num.setText(horarioeditList.get(position).getEstad());
        holder.txt_chm_num.setText(horarioeditList.get(position).getChm_num());

        // Read again on every bind. It decides which block gets the white rounded background and
        // is passed unchanged into rebuilt entries.
        holder.bus=horarioeditList.get(position).getBus();

        // Course label reused as the dialog title and as toast text. For example, curso "Tercero"
        // and chm_num "2" give "Tercero 2". The chm_num text must be set before this line, since
        // it is read back from the view.
        String tem_1=holder.str_cur+" "+holder.txt_chm_num.getText().toString();
        holder.txt_cur.setText(tem_1);

        // bus "1" highlights the course block and "2" the teacher block; any other value changes
        // neither background in this bind.
        if(holder.bus.equals("1")) {
            holder.rlt_cur_text_nom.setBackgroundResource(R.drawable.btn_redond_blanco_fon);
        }else if(holder.bus.equals("2")) {
            holder.rlt_doc_text_nom.setBackgroundResource(R.drawable.btn_redond_blanco_fon);
        }

        // State "1" (in process) shows the finalize button and hides reactivate; state "2"
        // (finished) does the reverse. Other values leave the text, background and button
        // visibility as they already were on the view.
        if(holder.txt_est_num.getText().toString().equals("1")){
            holder.txt_est_text.setText(context.getResources().getString(R.string.en_proceso));
            holder.txt_est_text.setBackgroundResource(R.drawable.txt_activado_redond);
            holder.btn_fnl.setVisibility(View.VISIBLE);
            holder.btn_act.setVisibility(View.GONE);

        }else if(holder.txt_est_num.getText().toString().equals("2")){
            holder.txt_est_text.setText(context.getResources().getString(R.string.finalizado));
            holder.txt_est_text.setBackgroundResource(R.drawable.txt_desactivado_redond);
            holder.btn_fnl.setVisibility(View.GONE);
            holder.btn_act.setVisibility(View.VISIBLE);
        }

        // Sends every row value, trimmed, under fixed keys. str_cur goes under "cur" as the raw
        // course rather than the combined label.
        holder.btn_edi.setOnClickListener(view -> {
            Intent intent=new Intent(context, Horario04.class);
            Bundle bundle=new Bundle();

            bundle.putString("mat",holder.txt_mat.getText().toString().trim());
            bundle.putString("mat_num",holder.txt_mat_num.getText().toString().trim());
            bundle.putString("cur",holder.str_cur.trim());
            bundle.putString("cur_ubi",holder.txt_cur_ubi.getText().toString().trim());
            bundle.putString("cur_num",holder.txt_cur_num.getText().toString().trim());
            bundle.putString("hor",holder.txt_hor.getText().toString().trim());
            bundle.putString("hor_ubi",holder.txt_hor_ubi.getText().toString().trim());
            bundle.putString("hor_tip",holder.txt_hor_tip.getText().toString().trim());
            bundle.putString("hor_num",holder.txt_hor_num.getText().toString().trim());
            bundle.putString("doc",holder.txt_doc.getText().toString().trim());
            bundle.putString("doc_num",holder.txt_doc_num.getText().toString().trim());
            bundle.putString("ini",holder.txt_ini.getText().toString().trim());
            bundle.putString("fin",holder.txt_fin.getText().toString().trim());
            bundle.putString("est_num",holder.txt_est_num.getText().toString().trim());
            bundle.putString("chm_num",holder.txt_chm_num.getText().toString().trim());

            intent.putExtras(bundle);
            context.startActivity(intent);

            // The cast throws ClassCastException unless the adapter was built with a Horario06
            // context. Finishing after startActivity takes the list screen off the back stack, so
            // returning from the editor does not show stale rows.
            Horario06 ho06 = (Horario06) context;
            ho06.finish();
        });

        // The finalize, delete and reactivate dialogs all inflate
        // indepen_finborhorario_cuadrodialog. Each one uses its own button pair, section layout
        // and message texts, and makes only that section visible.
        holder.btn_fnl.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view1 = View.inflate(context, R.layout.indepen_finborhorario_cuadrodialog, null);
            builder.setView(view1);
            Button btn_uno=view1.findViewById(R.id.Btn_finborhor_01);
            Button btn_dos=view1.findViewById(R.id.Btn_finborhor_02);
            RelativeLayout rlt_lyt=view1.findViewById(R.id.RlyLyt_finborhor_tres);
            TextView txt_nom=view1.findViewById(R.id.Txt_finborhor_00);
            TextView txt_uno=view1.findViewById(R.id.Txt_finborhor_01);
            TextView txt_uno_a=view1.findViewById(R.id.Txt_finborhor_01a);
            final AlertDialog dialog_finborhor = builder.create();
            // Back and outside taps cannot close the dialog; only btn_uno after a successful
            // request, or btn_dos, dismisses it.
            dialog_finborhor.setCancelable(false);
            dialog_finborhor.setCanceledOnTouchOutside(false);

            // Makes the window background transparent so that only the inflated layout's own
            // background is drawn.
            if(dialog_finborhor.getWindow()!=null){
                dialog_finborhor.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialog_finborhor.show();

            // Returning true consumes every key event, not only back; a back press just shows a
            // toast and leaves the dialog open.
            dialog_finborhor.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                if (i == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }

                return true;
            });

            txt_nom.setText(tem_1);
            rlt_lyt.setVisibility(View.VISIBLE);
            txt_uno.setVisibility(View.VISIBLE);
            txt_uno_a.setVisibility(View.VISIBLE);

            // Shows the loading dialog before the connectivity check, so every branch below must
            // dismiss it.
            btn_uno.setOnClickListener(view2 -> {
                AlertDialog dialogcargando=CargandoDatos.cargandoDatos(context);
                conexionWb=Conexion.conexionWebWifiMobile(context);
                if(conexionWb) {
                    String urls;
                    // Command format: action code, "_x@x_", then cur_num, hor_num and chm_num
                    // joined by "_m@m_". For example, cur_num "5", hor_num "12" and chm_num "3"
                    // give "9_x@x_5_m@m_12_m@m_3". This handler sends code 9, delete sends 11 and
                    // reactivate sends 10.
                    String str_parmts="9_x@x_"+holder.txt_cur_num.getText().toString().trim()+"_m@m_"+
                            holder.txt_hor_num.getText().toString().trim()+"_m@m_"+
                            holder.txt_chm_num.getText().toString().trim();

                    urls= Web_pagina.pgn_horario();

                    AsyncHttpClient client=new AsyncHttpClient();
                    RequestParams requestParams=new RequestParams();
                    requestParams.put("cnsl",str_parmts);
                    // The command goes as a single query parameter; the reply body is expected to
                    // be a JSON object with a boolean "success".
                    client.get(urls,requestParams,new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // Any status other than 200 that reaches onSuccess is handled like a
                            // failure: the loading dialog closes and a retry toast appears.
                            if(statusCode==200) {
                                try{
                                    JSONObject jsonObject=new JSONObject(responseString);
                                    boolean status=jsonObject.getBoolean("success");
                                    if(status){

                                        // The position is read when the reply arrives, not when
                                        // the dialog opened, so the right index is updated even if
                                        // rows shifted in between.
                                        posicionmarcada=holder.getAdapterPosition();

                                        // Rebuilds the entry from the row's current view texts
                                        // with state forced to "2", keeping bus, so the list
                                        // agrees with what the next bind will show.
                                        horarioeditList.set(posicionmarcada, new HorarioEditar(
                                                holder.txt_mat.getText().toString().trim(),
                                                holder.txt_mat_num.getText().toString().trim(),
                                                holder.str_cur.trim(),
                                                holder.txt_cur_ubi.getText().toString().trim(),
                                                holder.txt_cur_num.getText().toString().trim(),
                                                holder.txt_hor.getText().toString().trim(),
                                                holder.txt_hor_ubi.getText().toString().trim(),
                                                holder.txt_hor_tip.getText().toString().trim(),
                                                holder.txt_hor_num.getText().toString().trim(),
                                                holder.txt_doc.getText().toString().trim(),
                                                holder.txt_doc_num.getText().toString().trim(),
                                                holder.txt_ini.getText().toString().trim(),
                                                holder.txt_fin.getText().toString().trim(),
                                                "2",
                                                holder.txt_chm_num.getText().toString().trim(),
                                                holder.bus));

                                        // Rebinding this row runs the state "2" branch, which
                                        // hides finalize, shows reactivate and switches the state
                                        // label.
                                        notifyItemChanged(posicionmarcada);

                                        // Both dialogs close only on success; when the server
                                        // reports false, the confirmation stays open so the user
                                        // can retry.
                                        dialog_finborhor.dismiss();
                                        dialogcargando.dismiss();

                                    }else {
                                        dialogcargando.dismiss();
                                        Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (JSONException e){
                                    // On unparseable JSON or a missing "success" key, only the
                                    // stack trace is printed; neither dialog is dismissed on this
                                    // path.
                                    e.printStackTrace();
                                }
                            }else{
                                // A non-200 code in the success callback gets the same handling as
                                // a server-side false.
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Called for HTTP error codes and transport failures; it closes the
                            // loading dialog but keeps the confirmation open.
                            dialogcargando.dismiss();
                            Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    // With no connection, no request is sent; the loading dialog closes and a
                    // second connectivity check runs, its result stored in revisarconexion.
                    dialogcargando.dismiss();
                    revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                }
            });

            // Closes the confirmation without contacting the server.
            btn_dos.setOnClickListener(view2 -> dialog_finborhor.dismiss());
        });

        // Delete confirmation. Unlike finalize and reactivate, a successful reply removes the row
        // from the list instead of rewriting it.
        holder.btn_brr.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view1 = View.inflate(context, R.layout.indepen_finborhorario_cuadrodialog, null);

            builder.setView(view1);

            Button btn_uno=view1.findViewById(R.id.Btn_finborhor_03);
            Button btn_dos=view1.findViewById(R.id.Btn_finborhor_04);
            RelativeLayout rlt_lyt=view1.findViewById(R.id.RlyLyt_finborhor_cuatro);
            TextView txt_nom=view1.findViewById(R.id.Txt_finborhor_00);
            TextView txt_uno=view1.findViewById(R.id.Txt_finborhor_02);
            TextView txt_uno_a=view1.findViewById(R.id.Txt_finborhor_02a);
            final AlertDialog dialog_finborhor = builder.create();
            dialog_finborhor.setCancelable(false);
            dialog_finborhor.setCanceledOnTouchOutside(false);

            if(dialog_finborhor.getWindow()!=null){
                dialog_finborhor.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialog_finborhor.show();

            dialog_finborhor.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                if (i == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }

                return true;
            });

            txt_nom.setText(tem_1);
            rlt_lyt.setVisibility(View.VISIBLE);
            txt_uno.setVisibility(View.VISIBLE);
            txt_uno_a.setVisibility(View.VISIBLE);

            btn_uno.setOnClickListener(view2 -> {
                AlertDialog dialogcargando=CargandoDatos.cargandoDatos(context);
                conexionWb=Conexion.conexionWebWifiMobile(context);
                if(conexionWb) {
                    // Action code 11; the rest of the string uses the same three identifiers and
                    // separators as the finalize command.
                    String str_parmts="11_x@x_"+
                            holder.txt_cur_num.getText().toString().trim()+"_m@m_"+
                            holder.txt_hor_num.getText().toString().trim()+"_m@m_"+
                            holder.txt_chm_num.getText().toString().trim();

                    String urls= Web_pagina.pgn_horario();

                    AsyncHttpClient client=new AsyncHttpClient();
                    RequestParams requestParams=new RequestParams();
                    requestParams.put("cnsl",str_parmts);
                    client.get(urls,requestParams,new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            if(statusCode==200) {
                                try {

                                    JSONObject jsonObject=new JSONObject(responseString);
                                    boolean status=jsonObject.getBoolean("success");
                                    if(status){
                                        // The toast uses tem_1 captured at bind time, so it names
                                        // the course label shown when this row was bound.
                                        Toast.makeText(context, context.getString(R.string.t_finborhorario_03)+" "+tem_1, Toast.LENGTH_SHORT).show();
                                        // Sets the state view to "3" just before the row is
                                        // removed; the next bind of this holder overwrites it.
                                        holder.txt_est_num.setText("3");
                                        posicionmarcada=holder.getAdapterPosition();
                                        // Removal and notifyItemRemoved must use the same index.
                                        // For example, removing index 2 from five rows leaves
                                        // four, and the old rows 3 and 4 become 2 and 3.
                                        horarioeditList.remove(posicionmarcada);
                                        notifyItemRemoved(posicionmarcada);

                                        // Dismissed only after the list and the RecyclerView
                                        // agree, so the row is already gone when the dialog
                                        // closes.
                                        dialog_finborhor.dismiss();
                                        dialogcargando.dismiss();

                                    }else {
                                        // A false "success" keeps the row and the confirmation,
                                        // and only closes the loading dialog.
                                        dialogcargando.dismiss();
                                        Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            dialogcargando.dismiss();
                            Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    dialogcargando.dismiss();
                    revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                }
            });

            btn_dos.setOnClickListener(view2 -> dialog_finborhor.dismiss());
        });

        // Reactivate is shown only for state "2" rows. It returns the entry to state "1" after the
        // server confirms.
        holder.btn_act.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view1 = View.inflate(context, R.layout.indepen_finborhorario_cuadrodialog, null);

            builder.setView(view1);

            // Same layout as the other dialogs, but this uses the fifth and sixth buttons and the
            // "cinco" section.
            Button btn_uno=view1.findViewById(R.id.Btn_finborhor_05);
            Button btn_dos=view1.findViewById(R.id.Btn_finborhor_06);
            RelativeLayout rlt_lyt=view1.findViewById(R.id.RlyLyt_finborhor_cinco);
            TextView txt_nom=view1.findViewById(R.id.Txt_finborhor_00);
            TextView txt_uno=view1.findViewById(R.id.Txt_finborhor_03);
            TextView txt_uno_a=view1.findViewById(R.id.Txt_finborhor_03a);
            final AlertDialog dialog_finborhor = builder.create();
            dialog_finborhor.setCancelable(false);
            dialog_finborhor.setCanceledOnTouchOutside(false);

            if(dialog_finborhor.getWindow()!=null){
                dialog_finborhor.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            dialog_finborhor.show();

            dialog_finborhor.setOnKeyListener((dialogInterface, i, keyEvent) -> {
                if (i == KeyEvent.KEYCODE_BACK) {
                    Toast.makeText(context, context.getString(R.string.t_finborhorario_01), Toast.LENGTH_SHORT).show();
                }

                return true;
            });

            txt_nom.setText(tem_1);
            rlt_lyt.setVisibility(View.VISIBLE);
            txt_uno.setVisibility(View.VISIBLE);
            txt_uno_a.setVisibility(View.VISIBLE);

            btn_uno.setOnClickListener(view2 -> {
                // Loading dialog first, then connectivity, in the same order as the other two
                // server actions.
                AlertDialog dialogcargando=CargandoDatos.cargandoDatos(context);
                conexionWb=Conexion.conexionWebWifiMobile(context);
                if(conexionWb) {
                    // Action code 10, built from the same three identifiers read from the row's
                    // views.
                    String str_parmts="10_x@x_"+
                            holder.txt_cur_num.getText().toString().trim()+"_m@m_"+
                            holder.txt_hor_num.getText().toString().trim()+"_m@m_"+
                            holder.txt_chm_num.getText().toString().trim();

                    String urls= Web_pagina.pgn_horario();

                    AsyncHttpClient client=new AsyncHttpClient();
                    RequestParams requestParams=new RequestParams();
                    requestParams.put("cnsl",str_parmts);

                    client.get(urls,requestParams,new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            if(statusCode==200) {
                                try{
                                    JSONObject jsonObject=new JSONObject(responseString);
                                    boolean status=jsonObject.getBoolean("success");
                                    if(status){
                                        // Current position again, because the adapter may have
                                        // shifted rows while the request was in flight.
                                        posicionmarcada=holder.getAdapterPosition();

                                        // Same rebuild as finalize, but with state "1", so the
                                        // next bind shows the in-process label and the finalize
                                        // button.
                                        horarioeditList.set(posicionmarcada, new HorarioEditar(
                                                holder.txt_mat.getText().toString().trim(),
                                                holder.txt_mat_num.getText().toString().trim(),
                                                holder.str_cur.trim(),
                                                holder.txt_cur_ubi.getText().toString().trim(),
                                                holder.txt_cur_num.getText().toString().trim(),
                                                holder.txt_hor.getText().toString().trim(),
                                                holder.txt_hor_ubi.getText().toString().trim(),
                                                holder.txt_hor_tip.getText().toString().trim(),
                                                holder.txt_hor_num.getText().toString().trim(),
                                                holder.txt_doc.getText().toString().trim(),
                                                holder.txt_doc_num.getText().toString().trim(),
                                                holder.txt_ini.getText().toString().trim(),
                                                holder.txt_fin.getText().toString().trim(),
                                                "1",
                                                holder.txt_chm_num.getText().toString().trim(),
                                                holder.bus));

                                        // The toast is shown after the notify so the message
                                        // matches the rebound row.
                                        notifyItemChanged(posicionmarcada);
                                        Toast.makeText(context, context.getString(R.string.t_finborhorario_04)+" "+tem_1, Toast.LENGTH_SHORT).show();

                                        dialog_finborhor.dismiss();
                                        dialogcargando.dismiss();

                                    }else {
                                        dialogcargando.dismiss();
                                        Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                // Non-200 success codes keep both the row and the confirmation
                                // unchanged.
                                dialogcargando.dismiss();
                                Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            dialogcargando.dismiss();
                            Toast.makeText(context, context.getResources().getString(R.string.intentar_de_nuevo), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    // No request without connectivity; the entry stays as it is until the user
                    // retries.
                    dialogcargando.dismiss();
                    revisarconexion=ConexionComprobar.conexionComprobarSegundaVez(context);
                }
            });

            btn_dos.setOnClickListener(view2 -> dialog_finborhor.dismiss());
        });

    }

    /**
     * Reads the size of the shared list each time, so the removals done in the delete callback are
     * reflected once notifyItemRemoved runs.
     */
    @Override
    public int getItemCount() {
        return horarioeditList.size();
    }

}
