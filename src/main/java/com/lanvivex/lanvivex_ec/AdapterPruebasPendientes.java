/*
 * Shows pending tests, each with a live countdown to its deadline. onBindViewHolder fills a row
 * from a PruebasPendientes entry, colours it by the creator's level and labels the button by
 * progress state. It then computes the milliseconds from now to the deadline date and time and
 * starts a CountDownTimer that rewrites txt_fech every second. When a timer ends, the row's button
 * is disabled and a request built from num is posted to Web_pagina.pgn_pruebadatos(). Every test
 * id in the JSON reply is then passed to CargarPrub.borrarPrub.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdapterPruebasPendientes extends RecyclerView.Adapter<AdapterPruebasPendientes.ViewHolderList>{
    ArrayList<PruebasPendientes> pruebaspendientes;
    Context context;
    /**
     * num is the same for all rows; it is appended to the request sent when any row's countdown
     * ends.
     */
    String num;
    /**
     * The listener is static, so all instances and holders share the one passed to the latest
     * constructor.
     */
    private static OnItemClickListener listener;
    public interface OnItemClickListener{
        void onItemClickListener(View view, int i);
    }

    /**
     * Every bind overwrites this field, so it points only to the most recently started timer.
     * Cancelling per row relies on the holder's own cuentaRegresiva.
     */
    CountDownTimer cuentaRegresiva;


    public AdapterPruebasPendientes(Context context, ArrayList<PruebasPendientes> pruebaspendientes,
                                    String num, OnItemClickListener listener){
        this.context=context;
        this.pruebaspendientes=pruebaspendientes;
        this.num=num;
        this.listener=listener;
    }

    @Override
    public AdapterPruebasPendientes.ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_prueba_pend,parent,false);
        return new ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(AdapterPruebasPendientes.ViewHolderList list, int i)
    {
        //id_prueb
        list.val_idprueb=pruebaspendientes.get(i).getId_prueb();
        //datos necesarios
        list.val_nummat=pruebaspendientes.get(i).getMat_num();
        list.val_numpreg=pruebaspendientes.get(i).getPreg_num();
        list.val_tiemmat=pruebaspendientes.get(i).getTiempo_mat();
        list.val_fech=pruebaspendientes.get(i).getFecha_fin();
        list.val_hora=pruebaspendientes.get(i).getHora_fin();
        //nombre del creador; el color depende de su nivel
        list.txt_cre.setText(pruebaspendientes.get(i).getNom_creador());
        list.val_nivcre=pruebaspendientes.get(i).getNiv_creador();
        //estado de la prueba (= 0 > no iniciada; = 1 > en proceso)
        list.val_pruebaproc =pruebaspendientes.get(i).getPrueba_proc ();
        // Only levels "2", "3" and "4" set a background. Any other value leaves the background the
        // recycled row already had.
        switch (list.val_nivcre)
        {
            case "2": list.rltlyt_01.setBackgroundResource(R.drawable.txt_opaco_rendond_bor_ama);
                break;
            case "3": list.rltlyt_01.setBackgroundResource(R.drawable.btn_redond_verde);
                break;
            case "4": list.rltlyt_01.setBackgroundResource(R.drawable.btn_redond_opaco);
                break;
        }
        // State "0" changes only the button text, while "1" also changes its text colour and
        // background.
        switch (list.val_pruebaproc )
        {
            case "0": list.btn_01.setText(context.getResources().getString(R.string.iniciar));
                break;
            case "1": list.btn_01.setText(context.getResources().getString(R.string.en_proceso));
                list.btn_01.setTextColor(context.getResources().getColor(R.color.colorTexto_Principal));
                list.btn_01.setBackgroundResource(R.drawable.btn_redond_blafon_opac_pre);
                break;
        }
        //numero de prueba pendiente
        list.txt_numprueb.setText(list.val_idprueb);
        //numero de materias
        if(list.val_nummat.equals("1"))
        {list.txt_mat.setText(list.val_nummat+" "+context.getResources().getString(R.string.materia));}
        else
        {list.txt_mat.setText(list.val_nummat+" "+context.getResources().getString(R.string.materias));}
        //tiempo por materias
        list.txt_tiem.setText(list.val_tiemmat+" "+context.getResources().getString(R.string.min)+" c/mat");
        //numero de preguntas (numero de materias por numero de preguntas)
        int pregtotal=Integer.parseInt(list.val_nummat)*Integer.parseInt(list.val_numpreg);
        // Total questions = subjects × questions per subject. For example, "3" and "10" give 30,
        // which is written to both numerator and denominator. A non-numeric string makes parseInt
        // throw.
        String pregtotal_cad=String.valueOf(pregtotal);
        list.txt_numerador.setText(pregtotal_cad);
        list.txt_denominador.setText(pregtotal_cad);

        // A recycled holder may still be running the timer of the row it showed before. Cancelling
        // it stops two timers from writing into the same txt_fech.
        if (list.cuentaRegresiva != null) {
            list.cuentaRegresiva.cancel();
        }
        //configurando cronometro (fecha y hora actual con formato (yyyy-MM-dd))
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Formatting today's date and parsing it back removes the time of day. fechaActualDate is
        // then midnight, directly comparable with the deadline date parsed by the same pattern.
        String fechaActual=df.format(new Date());
        //definiendo formatos de obtención de datos
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formato2 = new SimpleDateFormat("HH:mm:ss");
        //asignando fecha
        Date fechaActualDate=null;
        Date fechaEntregaDate=null;
        Date horaEntregaDate=null;
        // val_fech must match yyyy-MM-dd and val_hora HH:mm:ss. horaEntregaDate carries only a
        // time of day, and only its hour, minute and second fields are read later. On a
        // ParseException the bind stops, leaving the old timer cancelled and txt_fech unchanged.
        try {
            fechaActualDate = formato.parse(fechaActual);
            fechaEntregaDate = formato.parse(list.val_fech);
            horaEntregaDate = formato2.parse(list.val_hora);

        } catch (ParseException ex) {
            ex.printStackTrace();
            return;
        }
        //creacion cronometro
        Calendar fechaActual2 = Calendar.getInstance();
        Calendar fechaFin = Calendar.getInstance();
        int segundos =0;
        int minutos=0;
        int horas =0;
        int dias =0;
        //Verificando si la fecha entrega y fecha actual coinciden
        if (fechaActualDate != null && fechaActualDate.equals(fechaEntregaDate)) {
            fechaFin.setTime(horaEntregaDate);
            dias =  0;
            horas =  fechaFin.get(Calendar.HOUR_OF_DAY) - fechaActual2.get(Calendar.HOUR_OF_DAY);
            minutos =  fechaFin.get(Calendar.MINUTE) - fechaActual2.get(Calendar.MINUTE);
            segundos =  fechaFin.get(Calendar.SECOND) - fechaActual2.get(Calendar.SECOND);
        } else {
            //comparando datos de fecha entrega y fecha actual
            fechaFin.setTime(horaEntregaDate);

            // The day count is rounded, not truncated, so a span that is an hour short or long,
            // such as across a clock change, still counts as whole days.
            dias =   (int) Math.round((fechaEntregaDate.getTime() - fechaActualDate.getTime()) / 86400000.0);
            horas =  fechaFin.get(Calendar.HOUR_OF_DAY) - fechaActual2.get(Calendar.HOUR_OF_DAY);
            minutos =  fechaFin.get(Calendar.MINUTE) - fechaActual2.get(Calendar.MINUTE);
            segundos =  fechaFin.get(Calendar.SECOND) - fechaActual2.get(Calendar.SECOND);
            // When the deadline's hour is earlier than now, one day is borrowed. For example, 2
            // days and −3 hours become 1 day and 21 hours.
            if (horas < 0) {
                dias--;
                horas += 24;
            }
        }
        // Negative minutes and seconds borrow from the next larger unit. Example: now 10:30:50,
        // deadline 12:15:20 gives 2 h −15 min −30 s. That becomes 1 h 45 min, then 1 h 44 min 30
        // s, which is the real gap.
        if (minutos < 0) {
            horas--;
            minutos += 60;
        }
        if (segundos < 0) {
            minutos--;
            segundos += 60;
        }
        long milis_seg=(long) segundos*1000;
        long milis_min=(long) minutos*60*1000;
        long milis_hora=(long) horas*60*60*1000;
        long milis_dias=(long) dias*24*60*60*1000;
        // For 1 h 44 min 30 s this is 3,600,000 + 2,640,000 + 30,000 = 6,270,000 ms.
        long time=milis_seg+milis_min+milis_hora+milis_dias;

        // The timer ticks every second. Android's CountDownTimer calls onFinish at once when the
        // total is zero or negative, so a past deadline goes straight to the finished state.
        list.cuentaRegresiva = cuentaRegresiva= new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                final NumberFormat f = new DecimalFormat("00");
                // Example: 90,061,000 ms left gives 1 day, 1 h, 1 min and 1 s, displayed as
                // "01:01:01:01".
                final long dia = (millisUntilFinished / 86400000) % 365;
                final long hor = (millisUntilFinished / 3600000) % 24;
                final long min = (millisUntilFinished / 60000) % 60;
                final long seg = (millisUntilFinished / 1000) % 60;
                final String tiempo = f.format(dia)+":"+f.format(hor) +":"+ f.format(min) +":"+ f.format(seg);
                list.txt_fech.setText(tiempo);
            }

            @Override
            public void onFinish() {
                // The finished state disables the button, so the row can no longer be started from
                // here.
                list.txt_fech.setText("00:00:00:00");
                list.btn_01.setEnabled(false);
                list.btn_01.setText(context.getResources().getString(R.string.finalizado));
                list.btn_01.setTextColor(context.getResources().getColor(R.color.colorRojo));
                //para que finalice el cronometro
                if(cuentaRegresiva!=null)
                {
                    // cancel() stops this timer, not the adapter field. The null check reads the
                    // adapter-wide field, which may belong to another row.
                    cancel();
                }
                //borrar prueba y datos residuales.
                String cad="31_x@x_"+num;
                // The request code is a fixed prefix joined to num and passed as the cnsl query
                // parameter. It is sent as a POST with no body.
                String url= Web_pagina.pgn_pruebadatos()+"?cnsl="+cad;
                AsyncHttpClient cliente= new AsyncHttpClient();
                cliente.post(url, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Only a 200 response is processed; other statuses are ignored.
                        if(statusCode==200)
                        {
                            try
                            {
                                JSONObject json_ins=new JSONObject(new String(responseBody));
                                // The reply must contain a success flag. When it is true,
                                // array_tem_2 lists the ids to remove.
                                if(json_ins.getBoolean("success")==true)
                                {
                                    JSONArray jsonArray=json_ins.getJSONArray("array_tem_2");
                                    for (int j=0;j<jsonArray.length();j++)
                                    {
                                        JSONObject actor = jsonArray.getJSONObject(j);
                                        // Each element's key carries a 1-based suffix matching its
                                        // position, so element 0 is read as id_prueb_1 and element
                                        // 1 as id_prueb_2.
                                        String id_prueb = actor.getString("id_prueb_"+(j+1));
                                        CargarPrub.borrarPrub(context,id_prueb);
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
                });
            }
        }.start();
    }

    @Override
    public int getItemCount()
    {
        return pruebaspendientes.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * These strings hold the bound entry's raw values, which onBindViewHolder reads back for
         * the labels, the question total and the countdown.
         */
        String val_idprueb,val_nummat,val_numpreg,val_nivcre,val_pruebaproc,val_tiemmat,val_fech,val_hora;
        TextView txt_numprueb,txt_cre,txt_mat,txt_tiem,txt_fech,txt_numerador,txt_denominador;
        Button btn_01;
        RelativeLayout rltlyt_01;
        /**
         * This is the timer currently driving this row's txt_fech. onBindViewHolder cancels it
         * before starting a new one.
         */
        CountDownTimer cuentaRegresiva;

        public ViewHolderList(View itemView) {
            super(itemView);

            rltlyt_01=itemView.findViewById(R.id.recycler_prueb_pend_rltlyt_00_00b);
            txt_numprueb=itemView.findViewById(R.id.recycler_prueb_pend_txt_00_00a);
            txt_cre=itemView.findViewById(R.id.recycler_prueb_pend_txt_01_01);
            txt_mat=itemView.findViewById(R.id.recycler_prueb_pend_txt_02_02);
            txt_tiem=itemView.findViewById(R.id.recycler_prueb_pend_txt_02_02a);
            txt_fech=itemView.findViewById(R.id.recycler_prueb_pend_txt_03_03);
            txt_numerador=itemView.findViewById(R.id.recycler_prueb_pend_txt_04_05);
            txt_denominador=itemView.findViewById(R.id.recycler_prueb_pend_txt_06_07);
            btn_01=itemView.findViewById(R.id.recycler_prueb_pend_btn_01_08);
            btn_01.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            listener.onItemClickListener(v,getBindingAdapterPosition());
        }
    }
}
