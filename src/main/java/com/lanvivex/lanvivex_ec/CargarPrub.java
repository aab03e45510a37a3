/*
 * Saves and removes the state of one prueba in a private SharedPreferences file named "prueba_"
 * plus its id. guardarPrub stores each argument as a string under a key equal to its parameter
 * name, turns the two question lists into JSON with Gson, and always sets val_estado_pru to "1".
 * borrarPrub empties the same file. Both use apply, so changes show in memory at once and reach
 * disk in the background.
 */
package com.lanvivex.lanvivex_ec;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

class CargarPrub {

    /**
     * Readers must use the same "prueba_" + id file name and key names, and can only rebuild the
     * two lists by parsing their JSON strings with Gson into the matching element types.
     */
    static void guardarPrub(
            Context context,
            String id,
            String val_mat_num,
            String val_preg_num,
            String val_tiempo_mat,
            String tiempo_ini_prub_tot,
            String val_hora_ini_cli,
            String val_fecha_fin,
            String val_hora_fin,
            String tiempo_ini_prub_parc,
            ArrayList<PruebaPreguntasListado> preglistado,
            String str_ver,
            String str_ver_a,
            String str_ver_b,
            String str_log,
            String str_log_a,
            String str_log_b,
            String str_nume,
            String str_nume_a,
            String str_nume_b,
            String str_aten,
            String str_aten_a,
            String str_aten_b,
            ArrayList<PruebaPreguntasRespuesta> pregrespuesta,
            String orden_tot,
            String orden_mat,
            String txt06,
            String num) {

        // String concatenation turns a null id into the file name "prueba_null".
        String prueba = "prueba_" + id;
        Gson gson = new Gson();

        SharedPreferences sharedPreferences = context.getSharedPreferences(prueba, Context.MODE_PRIVATE);
        // The "id" key marks a file that guardarPrub has written before.
        boolean idKeyExists = sharedPreferences.contains("id");
        if (idKeyExists) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The clear is applied through its own editor before the second editor starts, so it
            // removes all old keys but none of the values written below, leaving exactly this
            // call's keys.
            editor.clear();
            editor.apply();

            prueba = "prueba_" + id;
            sharedPreferences = context.getSharedPreferences(prueba, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            editor.putString("id", id);
            editor.putString("val_mat_num", val_mat_num);
            editor.putString("val_preg_num", val_preg_num);
            editor.putString("val_tiempo_mat", val_tiempo_mat);
            editor.putString("tiempo_ini_prub_tot", tiempo_ini_prub_tot);
            editor.putString("val_hora_ini_cli", val_hora_ini_cli);
            editor.putString("val_fecha_fin", val_fecha_fin);
            editor.putString("val_hora_fin", val_hora_fin);
            editor.putString("tiempo_ini_prub_parc",tiempo_ini_prub_parc);
            // Fixed value, so any saved prueba reads back with estado "1" whatever the arguments
            // were.
            editor.putString("val_estado_pru", "1");
            // Gson writes the list as a JSON array string; a null list is stored as the string
            // "null".
            editor.putString("preglistado", gson.toJson(preglistado));
            editor.putString("str_ver",str_ver);
            editor.putString("str_ver_a",str_ver_a);
            editor.putString("str_ver_b",str_ver_b);
            editor.putString("str_log",str_log);
            editor.putString("str_log_a",str_log_a);
            editor.putString("str_log_b",str_log_b);
            editor.putString("str_nume",str_nume);
            editor.putString("str_nume_a",str_nume_a);
            editor.putString("str_nume_b",str_nume_b);
            editor.putString("str_aten",str_aten);
            editor.putString("str_aten_a",str_aten_a);
            editor.putString("str_aten_b",str_aten_b);
            editor.putString("pregrespuesta",gson.toJson(pregrespuesta));
            editor.putString("orden_tot",orden_tot);
            editor.putString("orden_mat",orden_mat);
            editor.putString("txt06",txt06);
            editor.putString("num",num);
            editor.apply();


        } else{
            // With no "id" key the file is written without clearing, so any other keys already
            // present stay, while every key written here overwrites its old value.
            SharedPreferences.Editor editor = context.getSharedPreferences(prueba, Context.MODE_PRIVATE).edit();
            editor.putString("id", id);
            editor.putString("val_mat_num", val_mat_num);
            editor.putString("val_preg_num", val_preg_num);
            editor.putString("val_tiempo_mat", val_tiempo_mat);
            editor.putString("tiempo_ini_prub_tot", tiempo_ini_prub_tot);
            editor.putString("val_hora_ini_cli", val_hora_ini_cli);
            editor.putString("val_fecha_fin", val_fecha_fin);
            editor.putString("val_hora_fin", val_hora_fin);
            editor.putString("tiempo_ini_prub_parc",tiempo_ini_prub_parc);
            editor.putString("val_estado_pru", "1");
            editor.putString("preglistado", gson.toJson(preglistado));
            editor.putString("str_ver",str_ver);
            editor.putString("str_ver_a",str_ver_a);
            editor.putString("str_ver_b",str_ver_b);
            editor.putString("str_log",str_log);
            editor.putString("str_log_a",str_log_a);
            editor.putString("str_log_b",str_log_b);
            editor.putString("str_nume",str_nume);
            editor.putString("str_nume_a",str_nume_a);
            editor.putString("str_nume_b",str_nume_b);
            editor.putString("str_aten",str_aten);
            editor.putString("str_aten_a",str_aten_a);
            editor.putString("str_aten_b",str_aten_b);
            editor.putString("pregrespuesta",gson.toJson(pregrespuesta));
            editor.putString("orden_tot",orden_tot);
            editor.putString("orden_mat",orden_mat);
            editor.putString("txt06",txt06);
            editor.putString("num",num);
            editor.apply();

        }

    }

    /**
     * Removes all keys from the "prueba_" + id file, so a later guardarPrub for the same id finds
     * no "id" key; the file itself stays.
     */
    static void  borrarPrub(Context context, String id){

        String prueba = "prueba_" + id;

        SharedPreferences sharedPreferences = context.getSharedPreferences(prueba, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

    }

}
