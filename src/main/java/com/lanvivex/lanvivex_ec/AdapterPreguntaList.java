/*
 * Shows a read-only list of exercises: each PreguntasListado in the list becomes one inflated row,
 * and its text views are filled when the row is bound. The view holder looks up the nine text
 * views once per row. onBindViewHolder only copies the item's strings into them, so the rows have
 * no click handling. The niv string passed in decides, for every row, whether the author line is
 * shown.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

//  lista de ejercicios de Pregunta03 (solo se muestran)
class AdapterPreguntaList extends RecyclerView.Adapter<AdapterPreguntaList.ViewHolderList> {

    Context context;
    ArrayList<PreguntasListado> preguntaslist;
    TextView txt_cont;
    String str_cont;
    String niv;

    /**
     * The adapter keeps the list it is given and reads it on each bind, so changes to that list
     * appear only after the owner notifies the adapter. niv must not be null, because every bind
     * calls niv.equals.
     */
    public AdapterPreguntaList(Context context, ArrayList<PreguntasListado> preguntaslist, TextView txt_cont,
                               String str_cont, String niv) {
        this.context = context;
        this.preguntaslist = preguntaslist;
        this.txt_cont = txt_cont;
        this.str_cont = str_cont;
        this.niv = niv;
    }

    @NonNull
    @Override
    public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_pregunta_list, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPreguntaList.ViewHolderList holder, int position) {
        PreguntasListado preg = preguntaslist.get(position);

        holder.txt_num.setText(preg.getPreg_nom());
        holder.txt_mat.setText(preg.mat_nom);
        holder.txt_tem.setText(preg.getTem_nom());
        holder.txt_subtem.setText(preg.getSubtem_nom());
        //  el alumno no ve el autor de los ejercicios de su curso
        holder.txt_cli.setText(preg.getCli_nom() + " (" + preg.getNiv_nom() + ")");
        holder.txt_cli.setVisibility(niv.equals("4") ? View.GONE : View.VISIBLE);
        holder.txt_enun.setText(preg.getEnun_nom());
        holder.txt_prob.setText(preg.getProb_nom());
        holder.txt_resp.setText(preg.getReps_nom());
        // The label comes from resources, so it follows the device language, and the exercise
        // number is appended after a space.
        holder.txt_eje.setText(context.getString(R.string.ejercicio) + " " + preg.getEje_num());
    }

    @Override
    public int getItemCount() {
        return preguntaslist.size();
    }

    /**
     * Holds the row's views, found once when the row is created, so recycled rows are rebound
     * without searching the layout again.
     */
    static class ViewHolderList extends RecyclerView.ViewHolder {
        TextView txt_num, txt_mat, txt_tem, txt_subtem, txt_cli, txt_enun, txt_prob, txt_resp, txt_eje;

        ViewHolderList(View vista) {
            super(vista);
            txt_num = vista.findViewById(R.id.recycler_preglist_txt_01_01);
            txt_mat = vista.findViewById(R.id.recycler_preglist_txt_02_02);
            txt_tem = vista.findViewById(R.id.recycler_preglist_txt_03_03);
            txt_subtem = vista.findViewById(R.id.recycler_preglist_txt_04_04);
            txt_cli = vista.findViewById(R.id.recycler_preglist_txt_05_05);
            txt_enun = vista.findViewById(R.id.recycler_preglist_txt_06_06);
            txt_prob = vista.findViewById(R.id.recycler_preglist_txt_07_07);
            txt_resp = vista.findViewById(R.id.recycler_preglist_txt_08_08);
            txt_eje = vista.findViewById(R.id.recycler_preglist_txt_09_09);
        }
    }
}
