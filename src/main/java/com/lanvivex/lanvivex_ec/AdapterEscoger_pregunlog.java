/*
 * Lists Escog_pregunlog records in a RecyclerView, copying each element's getter values into the
 * row's text fields and showing the row number as position plus one. Every bind sets a fixed
 * background drawable and makes the first image button visible; a tap on that button hands the
 * view and the row's adapter position to the listener given at construction. Because that listener
 * is a static field, it must be set by building an adapter before clicks arrive, and each new
 * adapter of this class redirects clicks from every existing row.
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

class AdapterEscoger_pregunlog extends RecyclerView.Adapter<AdapterEscoger_pregunlog.ViewHolderList> {
    Context context;
    ArrayList<Escog_pregunlog> escog_pregunlog;
    /**
     * Static: one listener for the whole class, replaced by each constructor call.
     */
    private static OnItemClickListener listener;

    public AdapterEscoger_pregunlog(Context context, ArrayList<Escog_pregunlog> escog_pregunlog, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.escog_pregunlog = escog_pregunlog;
        listener = onItemClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolderList onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares the row layout used by the other adapters; attachToRoot is false since
        // RecyclerView itself attaches the row.
        return new ViewHolderList(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_prueba_cadapreg, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolderList viewHolderList, int i) {
        viewHolderList.txt_mat.setText(this.escog_pregunlog.get(i).getMat());
        viewHolderList.txt_nummat.setText(this.escog_pregunlog.get(i).getNum_mat());
        viewHolderList.txt_tem.setText(this.escog_pregunlog.get(i).getTem());
        viewHolderList.txt_numtem.setText(this.escog_pregunlog.get(i).getNum_tem());
        viewHolderList.txt_subtem.setText(this.escog_pregunlog.get(i).getSubtem());
        viewHolderList.txt_numsubtem.setText(this.escog_pregunlog.get(i).getNum_subtem());
        viewHolderList.txt_preg.setText(this.escog_pregunlog.get(i).getNom_preg());
        viewHolderList.txt_numpregid.setText(this.escog_pregunlog.get(i).getNumpreg_id());
        viewHolderList.imgbtn_01.setVisibility(0);
        // Applied on each bind so recycled rows never keep a background set elsewhere.
        viewHolderList.rltlyt_01.setBackgroundResource(R.drawable.btn_redond_opac_ama);
        // Texts are trimmed before comparing, so "B" and "B " count as equal; then only txt_tem is
        // made visible and txt_subtem keeps whatever visibility the layout or a previous bind gave
        // it, otherwise both are made visible.
        if (viewHolderList.txt_tem.getText().toString().trim().equals(viewHolderList.txt_subtem.getText().toString().trim())) {
            viewHolderList.txt_tem.setVisibility(0);
        } else {
            viewHolderList.txt_tem.setVisibility(0);
            viewHolderList.txt_subtem.setVisibility(0);
        }
        // Overwrites the row number from the position alone: position 0 becomes "1", position 9
        // becomes "10".
        viewHolderList.txt_num_ejer.setText(String.valueOf(i + 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.escog_pregunlog.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageButton imgbtn_01;
        RelativeLayout rltlyt_01;
        TextView txt_mat;
        TextView txt_nummat;
        TextView txt_num_ejer;
        TextView txt_numpregid;
        TextView txt_numsubtem;
        TextView txt_numtem;
        TextView txt_preg;
        TextView txt_subtem;
        TextView txt_tem;

        public ViewHolderList(View view) {
            super(view);
            this.txt_num_ejer = view.findViewById(R.id.lyt_prueba_01_c_txt_02_04);
            this.txt_mat = view.findViewById(R.id.lyt_prueba_01_c_txt_04_07);
            this.txt_nummat = view.findViewById(R.id.lyt_prueba_01_c_txt_04_07a);
            this.txt_tem = view.findViewById(R.id.lyt_prueba_01_c_txt_05_08);
            this.txt_numtem = view.findViewById(R.id.lyt_prueba_01_c_txt_05_08a);
            this.txt_subtem = view.findViewById(R.id.lyt_prueba_01_c_txt_06_09);
            this.txt_numsubtem = view.findViewById(R.id.lyt_prueba_01_c_txt_06_09a);
            this.txt_preg = view.findViewById(R.id.lyt_prueba_01_c_txt_07_10);
            this.txt_numpregid = view.findViewById(R.id.lyt_prueba_01_c_txt_07_10a);
            this.imgbtn_01 = view.findViewById(R.id.lyt_prueba_01_c_imgbtn_01_12);
            this.rltlyt_01 = view.findViewById(R.id.lyt_prueba_01_c_rltlyt_01_01);
            // The first image button is the only view in the row that reports clicks here.
            this.imgbtn_01.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // getBindingAdapterPosition yields RecyclerView.NO_POSITION (-1) when the holder is
            // not bound to an item, and the listener receives that value as is.
            AdapterEscoger_pregunlog.listener.onItemClickListener(view, getBindingAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int i);
    }
}
