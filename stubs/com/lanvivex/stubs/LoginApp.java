/* Replacement of login_app.php (Web_Datos, Volley form fields crr, cntrsn, nmr): log in, check the session, fetch a user for editing. */
package com.lanvivex.stubs;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class LoginApp implements Servidor.Pagina {

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String crr = p.getOrDefault("crr", "");
        String cntrsn = p.getOrDefault("cntrsn", "");
        JsonObject r = new JsonObject();
        switch (p.getOrDefault("nmr", "")) {
            case "1": { // crr correo, cntrsn clave → id, nivel y toma (token de la sesión)
                Map<String, String> c = db.fila("SELECT id_cliente, nivel_id, clave, estado FROM cliente WHERE correo = ?", crr.trim());
                if (c == null) {
                    return falla(r, "3");
                }
                if (!c.get("clave").equals(cntrsn)) {
                    return falla(r, "1");
                }
                if (!c.get("estado").equals("1")) {
                    return falla(r, "2");
                }
                String toma = UUID.randomUUID().toString();
                db.cambiar("UPDATE cliente SET toma = ? WHERE id_cliente = ?", toma, c.get("id_cliente"));
                r.addProperty("success", true);
                r.addProperty("id_cliente", c.get("id_cliente"));
                r.addProperty("nivel_id", c.get("nivel_id"));
                r.addProperty("toma", toma);
                return r.toString();
            }
            case "2": { // crr id, cntrsn toma guardada → nombre y apellido
                Map<String, String> c = db.fila("SELECT nombre, apellido FROM cliente WHERE id_cliente = ? AND toma = ? AND estado = 1",
                        crr, cntrsn);
                if (c == null) {
                    return falla(r, "1");
                }
                r.addProperty("success", true);
                r.addProperty("nombre", c.get("nombre"));
                r.addProperty("apellido", c.get("apellido"));
                return r.toString();
            }
            case "3": { // crr nivel_x@x_id de quien edita, cntrsn id del usuario → sus datos para Cliente07
                Map<String, String> c = db.fila("SELECT id_cliente AS id_cli, nombre AS nom, apellido AS ape, cedula AS ced, correo AS cor, "
                        + "celular AS cel, sexo AS sex, fecha_nacimiento, nivel_id, nom_repre, ape_repre, cor_repre, cel_repre "
                        + "FROM cliente WHERE id_cliente = ?", cntrsn);
                if (c == null) {
                    return falla(r, "1");
                }
                r.addProperty("success", true);
                c.forEach(r::addProperty);
                return r.toString();
            }
            default:
                return falla(r, "0");
        }
    }

    static String falla(JsonObject r, String val) {
        r.addProperty("success", false);
        r.addProperty("val", val);
        return r.toString();
    }
}
