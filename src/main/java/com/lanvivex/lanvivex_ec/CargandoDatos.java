package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CargandoDatos {

    /**
     * Shows the dialog and returns it. The caller must dismiss it in both its success and failure
     * handlers.
     */
    static AlertDialog cargandoDatos(Context context) {

//       avisodialog de cargando datos, se cierra con dismiss() al recibir la respuesta
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.indepen_cargandodatos_cuadrodialog, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();

        dialog.setCancelable(true); // Back closes it where no reply comes to dismiss it
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The window is transparent so only the layout's own shape shows.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();

        return dialog;
    }
}
