/*
 * Builds a Volley POST to the registration page whose form body is the params map. The constructor
 * fills ten keys, getParams gives the map to Volley, and subclasses add keys after super returns.
 */
package com.lanvivex.lanvivex_ec;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterDoc extends StringRequest {

    /**
     * Resolved once, when the class is initialised, and shared by every instance and subclass.
     */
    private static final String REGISTER_REQUEST_URL = Web_pagina.pgn_registrar();
    /**
     * Not private, so subclasses can put extra keys into it after super returns.
     */
    final Map<String, String> params;

    //  opc: 2 = registrar docente, 8 = actualizar; crd: id del creador (o num_x@x_id_x@x_cambio_x@x_clave); mdo: 1 = registrar, 2 = actualizar
    RegisterDoc(String opc, String apellidos, String nombres, String cedula, String correo, String celular,
                String sexo, String fecha, String crd, String mdo, Response.Listener<String> listener) {
        // The error listener is null, so a failed request reaches no callback of this class.
        super(Request.Method.POST, REGISTER_REQUEST_URL, listener, null);
        params = new HashMap<>();
        params.put("opc", opc);
        params.put("apl", apellidos);
        params.put("nmb", nombres);
        params.put("cdl", cedula);
        params.put("crr", correo);
        params.put("cll", celular);
        params.put("sx", sexo);
        params.put("fch", fecha);
        params.put("crd", crd);
        params.put("mdo", mdo);
    }

    /**
     * Volley calls this while encoding the POST body and gets the live map, so any key added after
     * construction is included.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
