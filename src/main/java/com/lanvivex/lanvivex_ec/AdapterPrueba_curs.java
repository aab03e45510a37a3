/*
 * Lists courses in a RecyclerView, one recycler_prueba_curs row per PruebasCurs entry, showing the
 * course name and number. Taps on a row's image button are passed to the OnItemClickListener given
 * to the constructor, together with the row's adapter position.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class AdapterPrueba_curs extends RecyclerView.Adapter<AdapterPrueba_curs.ViewHolderList>{
    ArrayList<PruebasCurs> pruebascurs;
    Context context;
    /**
     * The field is static, so every AdapterPrueba_curs instance and all their holders share one
     * listener. It is the listener passed to the most recently constructed adapter.
     */
    private static OnItemClickListener listener;
    public interface OnItemClickListener{
        void onItemClickListener(View view, int i);
    }


    public AdapterPrueba_curs(Context context, ArrayList<PruebasCurs> pruebascurs, OnItemClickListener listener){
        this.context=context;
        this.pruebascurs=pruebascurs;
        this.listener=listener;
    }

    @Override
    public AdapterPrueba_curs.ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_prueba_curs,parent,false);
        return new ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(AdapterPrueba_curs.ViewHolderList list, int i)
    {
        list.txt_nomcur.setText(pruebascurs.get(i).getNomcurs());
        list.txt_numcur.setText(pruebascurs.get(i).getNumcurs());
    }

    @Override
    public int getItemCount()
    {
        return pruebascurs.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txt_nomcur,txt_numcur;
        ImageButton imgbtn_01;

        public ViewHolderList(View itemView) {
            super(itemView);

            txt_nomcur=itemView.findViewById(R.id.lyt_prueba_01_b_txt_01_03);
            txt_numcur=itemView.findViewById(R.id.lyt_prueba_01_b_txt_01_03a);
            imgbtn_01=itemView.findViewById(R.id.lyt_prueba_01_b_imgbtn_01_04);
            // Only the image button reports clicks; tapping elsewhere in the row does nothing
            // here.
            imgbtn_01.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // no longer bound, so the receiver must check the index before using it on the list.
            listener.onItemClickListener(v,getBindingAdapterPosition());
        }
    }
}
