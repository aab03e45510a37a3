/*
 * Shows a list of Escog_pregunver entries in a RecyclerView, one row per entry, with subject,
 * topic, subtopic and question texts, their numbers, and a running exercise number.
 * onCreateViewHolder inflates the row layout, ViewHolderList looks up the row's views once, and
 * onBindViewHolder fills them from the list at the given position. Taps on a row's image button go
 * to the listener passed to the constructor.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class AdapterEscoger_pregunver extends RecyclerView.Adapter<AdapterEscoger_pregunver.ViewHolderList> {
    Context context;
    ArrayList<Escog_pregunver> escog_pregunver;

    /**
     * Static, so the constructor's assignment is shared by every instance: the listener of the
     * most recently built adapter receives clicks from all holders, including those of earlier
     * adapters.
     */
    private static OnItemClickListener listener;

    public AdapterEscoger_pregunver(Context context, ArrayList<Escog_pregunver> escog_pregunver, OnItemClickListener listener){
        this.context=context;
        this.escog_pregunver=escog_pregunver;
        this.listener=listener;
    }

    public interface OnItemClickListener{
        public void onItemClickListener(View view, int posicion);
    }

    @Override
    public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_prueba_cadapreg,
                parent,false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderList holder, int position) {
        holder.txt_mat.setText(escog_pregunver.get(position).getMat());
        holder.txt_nummat.setText(escog_pregunver.get(position).getNum_mat());
        holder.txt_tem.setText(escog_pregunver.get(position).getTem());
        holder.txt_numtem.setText(escog_pregunver.get(position).getNum_tem());
        holder.txt_subtem.setText(escog_pregunver.get(position).getSubtem());
        holder.txt_numsubtem.setText(escog_pregunver.get(position).getNum_subtem());
        holder.txt_preg.setText(escog_pregunver.get(position).getNom_preg());
        holder.txt_numpregid.setText(escog_pregunver.get(position).getNumpreg_id());
        // Visibility and background are set again on each bind because holders are recycled and
        // may still carry state from another row.
        holder.imgbtn_01.setVisibility(View.VISIBLE);
        holder.rltlyt_01.setBackgroundResource(R.drawable.btn_redond_verde);

        // The texts are read back from the views and trimmed, so " Álgebra" and "Álgebra" count as
        // equal.
        String ct1=holder.txt_tem.getText().toString().trim();
        String ctt1=holder.txt_subtem.getText().toString().trim();

        // Both branches make the topic visible. The subtopic is made visible only when its text
        // differs from the topic; otherwise its visibility stays as the layout or an earlier bind
        // left it.
        if(ct1.equals(ctt1)){
            holder.txt_tem.setVisibility(View.VISIBLE);
        }else{
            holder.txt_tem.setVisibility(View.VISIBLE);
            holder.txt_subtem.setVisibility(View.VISIBLE);
        }
        // Positions are 0-based, so the row at position 0 shows "1".
        holder.txt_num_ejer.setText(String.valueOf(position+1));
    }

    @Override
    public int getItemCount() {
        // Counts the list the adapter was given, which is held by reference and not copied. An
        // empty list shows no rows.
        return escog_pregunver.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_num_ejer,txt_mat,txt_nummat,txt_tem,txt_numtem,txt_subtem, txt_numsubtem,txt_preg, txt_numpregid;
        ImageButton imgbtn_01;
        RelativeLayout rltlyt_01;

        public ViewHolderList(View itemView) {
            super(itemView);
            // CADA UNO DE LOS ELEMENTOS DE ESTE LAYOUT ESTA REPRESENDADO POR SU ID Y SON DETALLADOS A CONTINUACION
            txt_num_ejer=itemView.findViewById(R.id.lyt_prueba_01_c_txt_02_04);
            txt_mat=itemView.findViewById(R.id.lyt_prueba_01_c_txt_04_07);
            txt_nummat=itemView.findViewById(R.id.lyt_prueba_01_c_txt_04_07a);
            txt_tem=itemView.findViewById(R.id.lyt_prueba_01_c_txt_05_08);
            txt_numtem=itemView.findViewById(R.id.lyt_prueba_01_c_txt_05_08a);
            txt_subtem=itemView.findViewById(R.id.lyt_prueba_01_c_txt_06_09);
            txt_numsubtem=itemView.findViewById(R.id.lyt_prueba_01_c_txt_06_09a);
            txt_preg=itemView.findViewById(R.id.lyt_prueba_01_c_txt_07_10);
            txt_numpregid=itemView.findViewById(R.id.lyt_prueba_01_c_txt_07_10a);
            imgbtn_01=itemView.findViewById(R.id.lyt_prueba_01_c_imgbtn_01_12);
            rltlyt_01=itemView.findViewById(R.id.lyt_prueba_01_c_rltlyt_01_01);
            // Only the image button forwards clicks, not the whole row.
            imgbtn_01.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item is gone
            // or not yet laid out. That value is passed on unchanged.
            listener.onItemClickListener(v,getBindingAdapterPosition());
        }
    }
}
