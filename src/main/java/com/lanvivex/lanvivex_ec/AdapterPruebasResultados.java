/*
 * Binds a list of PruebasResultados into rows of recycler_prueb_result, each showing an
 * identifier, a creator name, a date and a score shown as punt_tot over mat_num times preg_num.
 * Each row's creator level picks its background. The adapter-wide niv value decides which name,
 * date and button views are visible. Clicks on a row's button go to one listener held in a static
 * field, which receives the clicked view and the holder's adapter position.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class AdapterPruebasResultados extends RecyclerView.Adapter<AdapterPruebasResultados.ViewHolderList> {

    Context context;
    ArrayList<PruebasResultados> pruebasresultados;
    /**
     * Static, so every instance shares one listener; building another adapter replaces it for the
     * holders that earlier adapters already created.
     */
    private static OnItemClickListener listener;
    /**
     * Compared in onBindViewHolder: "2" and "3" show the student name, "4" hides both student text
     * views, and any other value changes no visibility.
     */
    String niv;

    public AdapterPruebasResultados(Context context, ArrayList<PruebasResultados> pruebasresultados,
                                    String niv, OnItemClickListener listener) {

        this.context = context;
        this.pruebasresultados = pruebasresultados;
        this.niv=niv;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_prueba_result, parent, false);


        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterPruebasResultados.ViewHolderList holder, int position) {

        // Every bind overwrites all holder values, so a recycled holder only carries the data of
        // the row it currently shows.
        holder.val_idprueb=pruebasresultados.get(position).getId_prueb();
        holder.val_punttot = pruebasresultados.get(position).getPunt_tot();
        holder.val_numpreg=pruebasresultados.get(position).getPreg_num();
        holder.val_nummat=pruebasresultados.get(position).getMat_num();
        holder.val_fech = pruebasresultados.get(position).getFecha_fin();
        holder.val_nivcre=pruebasresultados.get(position).getNiv_creador();
        holder.val_nomcre=pruebasresultados.get(position).getNom_cli();
        holder.val_nomalu=pruebasresultados.get(position).getNom_alu();
        holder.val_alumprub=pruebasresultados.get(position).getPrueb_alu();


        // Only "3", "4" and "2" set a background; any other creator level keeps whatever
        // background the recycled row view last had, and a null level throws NullPointerException
        // because a String switch calls hashCode.
        switch (holder.val_nivcre){
            case "3":
                holder.rltlyt_01.setBackgroundResource(R.drawable.btn_redond_verde);
                break;
            case "4":
                holder.rltlyt_01.setBackgroundResource(R.drawable.btn_redond_opaco);
                break;
            case "2":
                holder.rltlyt_01.setBackgroundResource(R.drawable.txt_opaco_rendond_bor_ama);
                break;
        }

        switch (niv){
            case "2":
            case "3":
                holder.txt_alum.setText(holder.val_nomalu);
                holder.txt_alum.setVisibility(View.VISIBLE);
                // A prueb_alu of "0" hides the creator, date and button, and any other value makes
                // them visible again, which is needed because row views are reused between items.
                if(holder.val_alumprub.equals("0")){
                    holder.txt_cre.setVisibility(View.GONE);
                    holder.txt_fech.setVisibility(View.GONE);
                    holder.btn_01.setVisibility(View.GONE);
                    holder.txt_numerador.setText("0");
                    holder.txt_denominador.setText("0");
                }else{
                    holder.txt_cre.setVisibility(View.VISIBLE);
                    holder.txt_fech.setVisibility(View.VISIBLE);
                    holder.btn_01.setVisibility(View.VISIBLE);
                }
                break;
            case "4":
                holder.txt_alum.setVisibility(View.GONE);
                holder.txt_alum_1.setVisibility(View.GONE);
                break;
        }

        holder.txt_numprueb.setText(holder.val_idprueb);
        holder.txt_cre.setText(holder.val_nomcre);
        holder.txt_fech.setText(holder.val_fech);
        // Both counts must be decimal integer strings or parseInt throws NumberFormatException;
        // for example mat_num "3" and preg_num "10" give "30", shown under punt_tot as in 25 over
        // 30.
        String denom=String.valueOf(Integer.parseInt(holder.val_nummat)*Integer.parseInt(holder.val_numpreg));
        holder.txt_numerador.setText(holder.val_punttot);
        holder.txt_denominador.setText(denom);

    }

    @Override
    public int getItemCount() {
        return pruebasresultados.size();
    }

    public interface OnItemClickListener {

        public void onItemClickListener(View view, int position);
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        RelativeLayout rltlyt_01;
        TextView txt_numprueb,txt_cre, txt_fech,txt_numerador,txt_denominador,txt_alum_1,txt_alum;
        Button btn_01;
        String val_numpreg, val_nummat, val_punttot, val_fech, val_idprueb, val_nivcre, val_nomcre, val_nomalu, val_alumprub;

        public ViewHolderList (View vista)
        {

            super(vista);
            rltlyt_01 = vista.findViewById(R.id.recycler_prueb_result_rltlyt_00_00b);
            txt_numprueb = vista.findViewById(R.id.recycler_prueb_result_txt_00_00a);
            txt_cre = vista.findViewById(R.id.recycler_prueb_result_txt_01_01);
            txt_fech = vista.findViewById(R.id.recycler_prueb_result_txt_02_02);
            txt_numerador = vista.findViewById(R.id.recycler_prueb_result_txt_04_05);
            txt_denominador = vista.findViewById(R.id.recycler_prueb_result_txt_06_07);

            txt_alum_1 = vista.findViewById(R.id.recycler_prueb_result_txt_01_01ab);
            txt_alum = vista.findViewById(R.id.recycler_prueb_result_txt_01_01a);
            btn_01 = vista.findViewById(R.id.recycler_prueb_result_btn_01_08);

            // The holder handles its own button click, so the single shared listener serves every
            // row.
            btn_01.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's
            // item is no longer bound, and that value is passed on unchecked.
            listener.onItemClickListener(v, this.getBindingAdapterPosition());
        }
    }

}
