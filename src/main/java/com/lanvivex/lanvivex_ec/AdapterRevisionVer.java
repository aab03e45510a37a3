/*
 * Displays each RevisionVer item as a numbered button in recycler_revision_preg and hands button
 * clicks to a listener stored in a static field. A resp_punt of "1" sets a disabled magenta
 * button. A resp_punt of "0" sets a disabled button if resp_cli is "SR" and an enabled one
 * otherwise, so only the enabled case can call the listener. Any JSONException from the listener
 * is caught in onClick and printed.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONException;

class AdapterRevisionVer extends RecyclerView.Adapter<AdapterRevisionVer.ViewHolderList> {

    Context context;
    ArrayList<RevisionVer> revisionver;
    /**
     * Being static, it is shared by all instances, and each constructor call replaces it for every
     * existing holder.
     */
    private static OnItemClickListener listener;


    public AdapterRevisionVer(Context context, ArrayList<RevisionVer> revisionver,
                              OnItemClickListener listener) {

        this.context = context;
        this.revisionver = revisionver;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_revision_preg, parent, false);


        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRevisionVer.ViewHolderList holder, int position) {

        // Every bind overwrites these holder values, so a recycled holder carries only its current
        // item's data.
        holder.val_ordpreg=revisionver.get(position).getOrd_preg();
        holder.val_respcli = revisionver.get(position).getResp_cli();
        holder.val_resppun=revisionver.get(position).getResp_punt();
        holder.val_nomenu=revisionver.get(position).getNom_enu();
        holder.val_respok=revisionver.get(position).getResp_ok();
        holder.val_categ=revisionver.get(position).getNum_mat();
        holder.val_codi=revisionver.get(position).getCod();


        holder.btn_01.setText(holder.val_ordpreg);
        // resp_punt values other than "1" and "0" run neither branch, so the button keeps the
        // state left by its previous item; a null resp_punt throws NullPointerException.
        if (holder.val_resppun.equals("1")){
            holder.btn_01.setBackgroundResource(R.drawable.btn_redond_majenta);
            holder.btn_01.setEnabled(false);
        }else if(holder.val_resppun.equals("0")){
            // A null resp_cli in this branch throws NullPointerException from equals.
            if(holder.val_respcli.equals("SR")){
                holder.btn_01.setBackgroundResource(R.drawable.btn_redond_opaco);
                holder.btn_01.setEnabled(false);
            }else{
                holder.btn_01.setBackgroundResource(R.drawable.btn_redond_roj_opac_pre);
                holder.btn_01.setEnabled(true);
            }
        }


    }

    @Override
    public int getItemCount() {
        return revisionver.size();
    }

    public interface OnItemClickListener {

        public void onItemClickListener(View view, int position) throws JSONException;
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener

    {

        Button btn_01;
        String val_ordpreg, val_respcli, val_resppun, val_respok, val_codi, val_categ, val_nomenu;

        public ViewHolderList (View vista)
        {

            super(vista);
            btn_01 = vista.findViewById(R.id.recycler_revisionpreg_btn_01_02);
            btn_01.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {
                // The position may be NO_POSITION (-1) for an unbound holder and is passed on
                // without a check.
                listener.onItemClickListener(v, this.getBindingAdapterPosition());
            } catch (JSONException e) {
                // Only JSONException is caught; the click ends after the trace is printed.
                e.printStackTrace();
            }
        }
    }




}
