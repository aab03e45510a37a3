/*
 * Binds PruebasTemSub entries into recycler_prueba_temsub rows. Each row shows the question
 * number, code, subject, topic, subtopic and their numbers, and the subject label's border is
 * picked from the subject number. num_selpreg, fixed when the adapter is built, decides whether
 * the subtopic fields are hidden. Taps on a row's image button go to the listener from the
 * constructor, together with the row's position.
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

class AdapterPrueba_temsub extends RecyclerView.Adapter<AdapterPrueba_temsub.ViewHolderList>{
    ArrayList<PruebasTemSub> pruebastemsub;
    Context context;
    /**
     * Both values are set once in the constructor and never changed, so num_selpreg gives the same
     * result for every row.
     */
    int num_pregprue, num_selpreg;
    /**
     * The field is static, so it is shared by every instance; constructing a new adapter replaces
     * the listener used by holders created earlier.
     */
    private static OnItemClickListener listener;
    public interface OnItemClickListener{
        void onItemClickListener(View view, int i);
    }


    /**
     * num_selpreg comes before num_pregprue in the parameter list, the reverse of the field
     * declaration order, so callers must pass them in this order.
     */
    public AdapterPrueba_temsub(Context context, ArrayList<PruebasTemSub> pruebastemsub, int num_selpreg,
                                int num_pregprue, OnItemClickListener listener){
        this.context=context;
        this.pruebastemsub=pruebastemsub;
        this.num_pregprue=num_pregprue;
        this.num_selpreg=num_selpreg;
        this.listener=listener;
    }

    @Override
    public AdapterPrueba_temsub.ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_prueba_temsub,parent,false);
        return new ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(AdapterPrueba_temsub.ViewHolderList list, int i)
    {
        list.txt_numpreg.setText(pruebastemsub.get(i).getNumpreg());
        list.txt_cod.setText(pruebastemsub.get(i).getCod());
        list.txt_mat.setText(pruebastemsub.get(i).getMat());
        list.txt_nummat.setText(pruebastemsub.get(i).getNum_mat());
        list.txt_tem.setText(pruebastemsub.get(i).getTem());
        list.txt_numtem.setText(pruebastemsub.get(i).getNum_tem());
        list.txt_subtem.setText(pruebastemsub.get(i).getSubtem());
        list.txt_numsubtem.setText(pruebastemsub.get(i).getNum_subtem());
        // The subject number is read back from the TextView just filled, so it is the string from
        // getNum_mat. Each of "1" to "4" selects its own bordered drawable, for example "3" gives
        // txt_borde_mat03. Any other value leaves the current background as it is.
        if (list.txt_nummat.getText().toString().equals("1"))
        {
            list.txt_mat.setBackgroundResource(R.drawable.txt_borde_mat01);
        }
        if (list.txt_nummat.getText().toString().equals("2"))
        {
            list.txt_mat.setBackgroundResource(R.drawable.txt_borde_mat02);
        }
        if (list.txt_nummat.getText().toString().equals("3"))
        {
            list.txt_mat.setBackgroundResource(R.drawable.txt_borde_mat03);
        }
        if (list.txt_nummat.getText().toString().equals("4"))
        {
            list.txt_mat.setBackgroundResource(R.drawable.txt_borde_mat04);
        }
        // When num_selpreg is 1, both subtopic views go GONE. Nothing sets them back to VISIBLE,
        // and the result still matches every row only because num_selpreg is constant for this
        // adapter.
        if(num_selpreg==1)
        {
            list.txt_subtem.setVisibility(View.GONE);
            list.txt_numsubtem.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount()
    {
        return pruebastemsub.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView txt_numpreg, txt_cod, txt_mat, txt_nummat,
                txt_tem, txt_numtem, txt_subtem, txt_numsubtem;
        ImageButton imgbtn_01;
        RelativeLayout rltlyt_01;

        public ViewHolderList(View itemView) {
            super(itemView);

            txt_numpreg=itemView.findViewById(R.id.lyt_prueba_01_a_txt_02_04);
            txt_cod=itemView.findViewById(R.id.lyt_prueba_01_a_txt_03_05);
            txt_mat=itemView.findViewById(R.id.lyt_prueba_01_a_txt_04_07);
            txt_nummat=itemView.findViewById(R.id.lyt_prueba_01_a_txt_04_07a);
            txt_tem=itemView.findViewById(R.id.lyt_prueba_01_a_txt_05_08);
            txt_numtem=itemView.findViewById(R.id.lyt_prueba_01_a_txt_05_08a);
            txt_subtem=itemView.findViewById(R.id.lyt_prueba_01_a_txt_06_09);
            txt_numsubtem=itemView.findViewById(R.id.lyt_prueba_01_a_txt_06_09a);
            imgbtn_01=itemView.findViewById(R.id.lyt_prueba_01_a_imgbtn_07_10);
            rltlyt_01=itemView.findViewById(R.id.lyt_prueba_01_a_rltlyt_00_00);
            // Only the image button is wired for clicks; the rest of the row ignores taps.
            imgbtn_01.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Sends the adapter position, or NO_POSITION (-1) if the holder has been unbound, so
            // receivers must check the index first.
            listener.onItemClickListener(v,getBindingAdapterPosition());
        }
    }
}
