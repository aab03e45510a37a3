/*
 * Shows a no-connection dialog that cannot be cancelled. The dialog has three stacked panels that
 * act as states: the first offers a Wi-Fi toggle button, the second shows while waiting, and the
 * third shows once a connection is found. Clicking the toggle flips Wi-Fi, then after 4000 ms asks
 * Conexion.conexionWebWifiMobile whether a connection exists, and moves to the third panel or back
 * to the first. Two other buttons just dismiss the dialog.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

class ConexionComprobar {


    /**
     * Call this on the UI thread with a Context that can host a dialog, since it inflates a layout
     * and shows the dialog right away. The click handlers keep running after the method returns.
     */
    static boolean conexionComprobarSegundaVez(Context context) {
        // A one-element array, so the lambdas below can set the flag; a plain local boolean would
        // have to be effectively final.
        final boolean[] revisar = {false};




//       avisodialog de sin conexion a internet
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.indepen_sinconexion_cuadrodialog, null);
        builder.setView(view);

        final ImageButton ImgBtn_sini = view.findViewById(R.id.ImgBtn_sininternet_02);
        final Button Btn_sini3 = view.findViewById(R.id.Btn_sininternet_03);
        final Button Btn_sini7 = view.findViewById(R.id.Btn_sininternet_07);


        final RelativeLayout RlyLyt_sini1 = view.findViewById(R.id.RlyLyt_sininternet_uno);
        final RelativeLayout RlyLyt_sini2 = view.findViewById(R.id.RlyLyt_sininternet_dos);
        final RelativeLayout RlyLyt_sini3 = view.findViewById(R.id.RlyLyt_sininternet_tres);



        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        // Neither the back key nor a touch outside closes the dialog, so only the two buttons
        // below can dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the inflated layout draw its own shape without
            // the default dialog frame around it.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();

        //       evento del boton que abre el el manejador de wifi a clickear
        ImgBtn_sini.setOnClickListener(v -> {

            RlyLyt_sini1.setVisibility(View.GONE);
            RlyLyt_sini2.setVisibility(View.VISIBLE);

//                cierra o abre el wifi
            wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());

//                tiempo de espera de 4 seccundo para ver si hay conexion o no
            new Handler().postDelayed(() -> {
                if (Conexion.conexionWebWifiMobile(context)) {
                    RlyLyt_sini2.setVisibility(View.GONE);
                    RlyLyt_sini3.setVisibility(View.VISIBLE);
                    // The flag is set only here, inside the delayed callback.
                    revisar[0] = true;
                } else {
                    RlyLyt_sini1.setVisibility(View.VISIBLE);
                    RlyLyt_sini2.setVisibility(View.GONE);
                    RlyLyt_sini3.setVisibility(View.GONE);
                }
            }, 4000);

        });
        // Starts with only the first panel visible, whatever visibility the layout declares.
        if (!revisar[0]) {
            RlyLyt_sini1.setVisibility(View.VISIBLE);
            RlyLyt_sini2.setVisibility(View.GONE);
            RlyLyt_sini3.setVisibility(View.GONE);
        }

        //       evento del boton para cerrar el avisodialog
        Btn_sini7.setOnClickListener(v -> {
            dialog.dismiss();
        });

        //       evento del boton para cerrar el avisodialog
        Btn_sini3.setOnClickListener(v -> {
            dialog.dismiss();

        });
        return revisar[0];
    }
}
