/*
 * Lists questions to review: each DatosPreg becomes a row with a number, name, topic, subtopic and
 * exercise label, plus a button. Tapping the button passes the view and the row's current adapter
 * position to the OnItemClickListener given to the constructor. The caller then looks up the item
 * by that position.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class AdapterRevisarPreg extends RecyclerView.Adapter<AdapterRevisarPreg.ViewHolderList> {

    Context context;
    ArrayList<DatosPreg> datospreg;
    /**
     * Static so that the static nested holder can reach it. It is therefore shared by every
     * instance of the adapter, and each new adapter replaces it, also for rows already on screen.
     */
    private static OnItemClickListener listener;

    public AdapterRevisarPreg(Context context, ArrayList<DatosPreg> datospreg, OnItemClickListener listener) {

        this.context = context;
        this.datospreg = datospreg;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_revisarpreg_list, parent, false);

        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRevisarPreg.ViewHolderList holder, int position) {

        holder.txt_01.setText(datospreg.get(position).getNumpregunta());
        holder.txt_02.setText(datospreg.get(position).getNombre());
        holder.txt_03.setText(datospreg.get(position).getTema());
        holder.txt_04.setText(datospreg.get(position).getSubtema());
        // Localized label followed by a space and the exercise number of the same item.
        String ejercicio = context.getResources().getString(R.string.ejercicio) + " " + datospreg.get(position).getNumejer();
        holder.txt_05.setText(ejercicio);

    }

    @Override
    public int getItemCount() {
        return datospreg.size();
    }

    public interface OnItemClickListener {

        public void onItemClickListener(View view, int position);
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txt_01, txt_02, txt_03, txt_04, txt_05;
        Button btn_01;

        public ViewHolderList (View vista)
        {

            super(vista);
            txt_01 = vista.findViewById(R.id.recycler_revisarpreg_txt_01_01);
            txt_02 = vista.findViewById(R.id.recycler_revisarpreg_txt_02_02);
            txt_03 = vista.findViewById(R.id.recycler_revisarpreg_txt_03_03);
            txt_04 = vista.findViewById(R.id.recycler_revisarpreg_txt_04_04);
            txt_05 = vista.findViewById(R.id.recycler_revisarpreg_txt_05_05);
            btn_01 = vista.findViewById(R.id.recycler_revisarpreg_btn_01_06);

            // Only the button gets a listener here, so taps on the rest of the row are not
            // reported through OnItemClickListener.
            btn_01.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition reads the position at tap time, so it stays right after
            // inserts or removals above the row. It is -1 (RecyclerView.NO_POSITION) when the row
            // is no longer bound to an item.
            listener.onItemClickListener(v, this.getBindingAdapterPosition());
        }
    }

}
