package com.lanvivex.lanvivex_ec;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class Web_Datos extends StringRequest {

    private static final String LOGIN_REQUEST_URL = Web_pagina.pagina_web();
    private final Map<String, String> params;

    Web_Datos(String correo, String contrasena, String numero, Response.Listener<String> listener) {
        //si la peticion falla (red o servidor) llega como respuesta vacia, que cada llamador trata como "intentar de nuevo"
        super(Request.Method.POST, LOGIN_REQUEST_URL, listener, error -> listener.onResponse(""));
        params = new HashMap<>();
        params.put("crr", correo);
        params.put("cntrsn", contrasena);
        params.put("nmr", numero);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
