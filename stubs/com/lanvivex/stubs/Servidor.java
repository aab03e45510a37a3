/*
 * Replacement of the app's PHP back end (https://app-server.example/movil_app/*.php), which cannot be had here.
 * An HTTP server (com.sun.net.httpserver) on 127.0.0.1 over an in-memory H2 database created from
 * stubs/lanvivex.sql; each page is a class of this package doing the PHP page's work in SQL.
 * Tests start it in-process with iniciar(); `main` runs it alone (README).
 */
package com.lanvivex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Servidor {

    /** A PHP page: reads its parameters ($_REQUEST), answers the body the app parses. */
    interface Pagina {
        String responder(Map<String, String> p, Db db) throws Exception;
    }

    private static final Map<String, Pagina> PAGINAS = new HashMap<>();

    static {
        PAGINAS.put("login_app.php", new LoginApp());
        PAGINAS.put("num_preg.php", new NumPreg());
        PAGINAS.put("horario.php", new Horario());
        PAGINAS.put("rev_preg.php", new RevPreg());
        PAGINAS.put("preguntascargar.php", new PreguntasCargar());
        PAGINAS.put("preguntas.php", new Preguntas());
        PAGINAS.put("comprobar_preg.php", new ComprobarPreg());
        PAGINAS.put("comprobar_preg_dj.php", new ComprobarPreg());
        PAGINAS.put("register_app.php", new RegisterApp());
        PAGINAS.put("pruebaitems.php", new PruebaItems());
    }

    private static HttpServer servidor;
    private static Db db;
    private static volatile boolean caido;

    /** Starts the server once on a free loopback port and points the app at it (system property lanvivex.web). */
    public static synchronized String iniciar() throws Exception {
        if (servidor == null) {
            arrancar(0);
        }
        return System.getProperty("lanvivex.web");
    }

    /** Puts the database back to the seed of lanvivex.sql and the server back up. */
    public static synchronized void reiniciar() throws Exception {
        caido = false;
        db.cargar(sql());
    }

    /** For tests: while on, every page answers 500, as a failing PHP server does. */
    public static void caido(boolean si) {
        caido = si;
    }

    /** For tests: runs one SQL statement on the data; a query gives its first value, an update its count. */
    public static String sql(String sql, Object... args) throws Exception {
        return sql.trim().toUpperCase().startsWith("SELECT") ? db.valor(sql, args) : String.valueOf(db.cambiar(sql, args));
    }

    private static void arrancar(int puerto) throws Exception {
        db = new Db("jdbc:h2:mem:lanvivex" + System.nanoTime() + ";DB_CLOSE_DELAY=-1;MODE=MySQL");
        db.cargar(sql());
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/movil_app/", Servidor::atender);
        servidor.setExecutor(Executors.newFixedThreadPool(4));
        servidor.start();
        System.setProperty("lanvivex.web", "http://127.0.0.1:" + servidor.getAddress().getPort() + "/movil_app/");
    }

    private static String sql() throws IOException {
        Path archivo = Paths.get("stubs", "lanvivex.sql");
        if (!Files.exists(archivo)) {
            archivo = Paths.get(System.getProperty("user.dir")).resolve("stubs/lanvivex.sql");
        }
        return new String(Files.readAllBytes(archivo), StandardCharsets.UTF_8);
    }

    private static void atender(HttpExchange ex) throws IOException {
        if (caido) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        String respuesta;
        try {
            Map<String, String> p = new HashMap<>();
            leer(ex.getRequestURI().getRawQuery(), p);
            try (InputStream in = ex.getRequestBody()) {
                leer(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            }
            String ruta = ex.getRequestURI().getPath();
            Pagina pagina = PAGINAS.get(ruta.substring(ruta.lastIndexOf('/') + 1));
            respuesta = pagina == null ? "" : pagina.responder(p, db);
        } catch (Exception e) {
            e.printStackTrace();
            respuesta = "{\"success\":false}";
        }
        byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    // query string and form body alike, as PHP's $_REQUEST
    private static void leer(String datos, Map<String, String> p) {
        if (datos == null || datos.isEmpty()) {
            return;
        }
        for (String par : datos.split("&")) {
            int i = par.indexOf('=');
            String clave = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
            p.put(clave, i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The app's composite parameter: "op_x@x_f1_m@m_f2…" → {op, f1, f2, …}. */
    static String[] campos(String cnsl) {
        String[] op = cnsl.split("_x@x_", 2);
        String[] resto = op.length > 1 ? op[1].split("_m@m_", -1) : new String[0];
        String[] c = new String[resto.length + 1];
        c[0] = op[0];
        System.arraycopy(resto, 0, c, 1, resto.length);
        return c;
    }

    /** One object a row, every key suffixed with the row's number counted from inicio (1 for a first page). */
    static JsonArray sufijos(List<Map<String, String>> filas, int inicio) {
        JsonArray a = new JsonArray();
        int k = inicio;
        for (Map<String, String> f : filas) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : f.entrySet()) {
                o.addProperty(e.getKey() + "_" + k, e.getValue());
            }
            a.add(o);
            k++;
        }
        return a;
    }

    /** A plain JSON array of the rows, keys as they are. */
    static JsonArray filas(List<Map<String, String>> filas) {
        JsonArray a = new JsonArray();
        for (Map<String, String> f : filas) {
            JsonObject o = new JsonObject();
            f.forEach(o::addProperty);
            a.add(o);
        }
        return a;
    }

    /** Runs the server alone: `main [port]` (default 8080), from the project folder. */
    public static void main(String[] args) throws Exception {
        arrancar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LanViveX EC replacement server: " + System.getProperty("lanvivex.web"));
    }
}
