/* Part of the replacement back end (Servidor): how a stored exercise reads as a problem, shared by the pages that show one. */
package com.lanvivex.stubs;

import java.util.ArrayList;
import java.util.List;

class Ejercicio {

    /** The plantilla (dts, parts joined by "_m@m_") as display text: its parts, the answer left out. */
    static String problema(String plantilla, String respuesta) {
        List<String> partes = new ArrayList<>();
        for (String parte : plantilla.split("_m@m_", -1)) {
            if (!parte.trim().isEmpty() && !parte.trim().equals(respuesta.trim())) {
                partes.add(parte.trim());
            }
        }
        return String.join(" | ", partes);
    }
}
