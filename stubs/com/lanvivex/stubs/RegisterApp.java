/* Replacement of register_app.php (RegisterAlum / RegisterDoc / RegisterJef, Volley form fields opc, apl, nmb, cdl, crr, cll,
 * sx, fch, crd, mdo and, for the alumno, aplr, nmbr, crrr, cllr): register a user (opc 1/2/3) or update one (opc 7/8/9). */
package com.lanvivex.stubs;

import com.google.gson.JsonObject;

import java.util.Map;

class RegisterApp implements Servidor.Pagina {

    @Override
    public String responder(Map<String, String> p, Db db) throws Exception {
        String opc = p.getOrDefault("opc", "");
        int nivel; // nivel_id de cada opción: 1/7 alumno, 2/8 docente, 3/9 jefe
        switch (opc) {
            case "1": case "7": nivel = 4; break;
            case "2": case "8": nivel = 3; break;
            case "3": case "9": nivel = 2; break;
            default: return LoginApp.falla(new JsonObject(), "0");
        }
        boolean nuevo = Integer.parseInt(opc) <= 3;
        // registrar: crd = id del creador; actualizar: crd = editor_x@x_id del usuario_x@x_cambia clave (1/0)_x@x_clave nueva
        String[] crd = p.getOrDefault("crd", "").split("_x@x_");
        String id = nuevo ? "0" : crd[1];
        String cedula = p.get("cdl");
        // otro usuario con la misma cédula → "2", el mismo correo → "3", el mismo celular → "4"
        String repetido = db.valor("SELECT MIN(CASE WHEN cedula = ? THEN '2' WHEN correo = ? THEN '3' ELSE '4' END) FROM cliente "
                + "WHERE id_cliente <> ? AND (cedula = ? OR correo = ? OR celular = ?)",
                cedula, p.get("crr"), id, cedula, p.get("crr"), p.get("cll"));
        if (!repetido.isEmpty()) {
            return LoginApp.falla(new JsonObject(), repetido);
        }
        int hechos;
        if (nuevo) {
            // la primera contraseña del usuario nuevo es su cédula
            hechos = db.cambiar("INSERT INTO cliente (apellido, nombre, cedula, correo, celular, sexo, fecha_nacimiento, nivel_id, clave, estado, "
                    + "creador, ape_repre, nom_repre, cor_repre, cel_repre) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?)",
                    p.get("apl"), p.get("nmb"), cedula, p.get("crr"), p.get("cll"), p.get("sx"), p.get("fch"), nivel, cedula,
                    crd[0], p.get("aplr"), p.get("nmbr"), p.get("crrr"), p.get("cllr"));
        } else {
            hechos = db.cambiar("UPDATE cliente SET apellido = ?, nombre = ?, cedula = ?, correo = ?, celular = ?, sexo = ?, fecha_nacimiento = ?, "
                    + "ape_repre = ?, nom_repre = ?, cor_repre = ?, cel_repre = ?, clave = CASE WHEN ? = '1' THEN ? ELSE clave END "
                    + "WHERE id_cliente = ? AND nivel_id = ?",
                    p.get("apl"), p.get("nmb"), cedula, p.get("crr"), p.get("cll"), p.get("sx"), p.get("fch"),
                    p.get("aplr"), p.get("nmbr"), p.get("crrr"), p.get("cllr"), crd[2], crd[3], id, nivel);
        }
        if (hechos != 1) {
            return LoginApp.falla(new JsonObject(), "0");
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return r.toString();
    }
}
