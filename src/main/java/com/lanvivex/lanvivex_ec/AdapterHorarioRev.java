/*
 * Shows one class-schedule entry per RecyclerView row. The adapter keeps the list it was given and
 * inflates recycler_revisarhor for each new row. onBindViewHolder copies the HorarioDatos at that
 * position into the holder's TextViews: subject, course, schedule, their locations, and the start
 * and end dates. The teacher-name block appears only when the entry's level is "4".
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class AdapterHorarioRev extends RecyclerView.Adapter<AdapterHorarioRev.ViewHolderHorario>{
    /**
     * Only the reference is stored, so getItemCount always reports the list's current size;
     * changes made by the caller appear once the adapter is notified.
     */
    ArrayList<HorarioDatos> datoshorList;
    Context context;

    public AdapterHorarioRev(Context context, ArrayList<HorarioDatos> datoshorList){
        this.context=context;
        this.datoshorList=datoshorList;
    }

    @Override
    public AdapterHorarioRev.ViewHolderHorario onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_revisarhor,parent,false);
        return new ViewHolderHorario(v);
    }

    @Override
    public void onBindViewHolder(AdapterHorarioRev.ViewHolderHorario horario, int i)
    {
        horario.txt_mat.setText(datoshorList.get(i).getMateria());
        horario.txt_cur.setText(datoshorList.get(i).getCurso());
        horario.txt_cur_ubi.setText(datoshorList.get(i).getUbi_cur());
        horario.txt_hor.setText(datoshorList.get(i).getHorar());
        horario.txt_hor_ubi.setText(datoshorList.get(i).getUbi_horar());
        horario.niv=datoshorList.get(i).getNivel();
        horario.txt_ini.setText(datoshorList.get(i).getFecini());
        horario.txt_fin.setText(datoshorList.get(i).getFecfin());
        // Holders are recycled, so both branches set the visibility explicitly. Without the GONE
        // branch, a row reused from a level-"4" entry would keep showing the earlier teacher name.
        // getNivel must not return null, because equals is called on it.
        if(horario.niv.equals("4"))
        {
            horario.rltlyt_doc.setVisibility(View.VISIBLE);
            horario.txt_doc.setText(datoshorList.get(i).getNomdoc());
        }
        else
        {
            horario.rltlyt_doc.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return datoshorList.size();
    }

    /**
     * Each view is looked up once, when the holder is created, so binding only sets text. niv
     * holds the level of the entry currently bound to this row.
     */
    public static class ViewHolderHorario extends RecyclerView.ViewHolder
    {
        TextView txt_mat,txt_cur,txt_cur_ubi,txt_doc;
        TextView txt_hor,txt_hor_ubi;
        TextView txt_ini,txt_fin;
        RelativeLayout rltlyt_doc;

        String niv;

        public ViewHolderHorario(View itemView) {
            super(itemView);

            txt_mat=itemView.findViewById(R.id.recycler_revihor_00_txt_01_01a);
            txt_cur=itemView.findViewById(R.id.recycler_revihor_00_txt_02_02a);
            txt_cur_ubi=itemView.findViewById(R.id.recycler_revihor_00_txt_02_02b);

            txt_hor=itemView.findViewById(R.id.recycler_revihor_00_txt_03_03a);
            txt_hor_ubi=itemView.findViewById(R.id.recycler_revihor_00_txt_03_03b);

            txt_doc=itemView.findViewById(R.id.recycler_revihor_00_txt_04_04a);
            txt_ini=itemView.findViewById(R.id.recycler_revihor_00_txt_05_05a);
            txt_fin=itemView.findViewById(R.id.recycler_revihor_00_txt_06_06a);

            rltlyt_doc=itemView.findViewById(R.id.recycler_revihor_00_rltlyt_01_05);
        }
    }
}
