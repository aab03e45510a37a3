/*
 * Extends the base registration request with four representative fields, added to the same params
 * map that the base constructor has already filled with the shared keys.
 */
package com.lanvivex.lanvivex_ec;

import com.android.volley.Response;

//  opc: 1 = registrar alumno, 7 = actualizar; los campos del docente y los del representante
class RegisterAlum extends RegisterDoc {

    /**
     * super must run first because it creates params; the four put calls then add aplr, nmbr, crrr
     * and cllr to that map, which getParams returns when the request is sent.
     */
    RegisterAlum(String opc, String apellidos, String nombres, String cedula, String correo, String celular,
                 String sexo, String fecha, String apellidos_repre, String nombres_repre, String correo_repre,
                 String celular_repre, String crd, String mdo, Response.Listener<String> listener) {
        super(opc, apellidos, nombres, cedula, correo, celular, sexo, fecha, crd, mdo, listener);
        params.put("aplr", apellidos_repre);
        params.put("nmbr", nombres_repre);
        params.put("crrr", correo_repre);
        params.put("cllr", celular_repre);
    }
}
