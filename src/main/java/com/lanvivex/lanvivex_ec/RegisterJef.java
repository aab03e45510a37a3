/*
 * Sends the same ten registration fields as the base request, with no additions; the constructor
 * only passes its arguments to RegisterDoc unchanged.
 */
package com.lanvivex.lanvivex_ec;

import com.android.volley.Response;

//  opc: 3 = registrar jefe, 9 = actualizar; mismos campos que el docente
class RegisterJef extends RegisterDoc {

    RegisterJef(String opc, String apellidos, String nombres, String cedula, String correo, String celular,
                String sexo, String fecha, String crd, String mdo, Response.Listener<String> listener) {
        super(opc, apellidos, nombres, cedula, correo, celular, sexo, fecha, crd, mdo, listener);
    }
}
