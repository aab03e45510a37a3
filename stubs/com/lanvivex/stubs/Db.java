/* Part of the replacement back end (Servidor): the in-memory H2 database standing in for the PHP pages' MySQL. */
package com.lanvivex.stubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

class Db {

    private final Connection con;

    Db(String url) throws SQLException {
        // the driver itself, not DriverManager: under Robolectric the caller's class loader is the sandbox's
        con = new org.h2.Driver().connect(url, new Properties());
    }

    synchronized void cargar(String script) throws SQLException {
        try (Statement st = con.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            for (String sentencia : script.replaceAll("(?m)^--.*$", "").split(";")) {
                if (!sentencia.isBlank()) {
                    st.execute(sentencia);
                }
            }
        }
    }

    /** Rows as column (lower case) → value as text; NULL as "". */
    synchronized List<Map<String, String>> lista(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = preparar(sql, args); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, String>> filas = new ArrayList<>();
            while (rs.next()) {
                Map<String, String> fila = new LinkedHashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    String v = rs.getString(c);
                    fila.put(md.getColumnLabel(c).toLowerCase(), v == null ? "" : v);
                }
                filas.add(fila);
            }
            return filas;
        }
    }

    Map<String, String> fila(String sql, Object... args) throws SQLException {
        List<Map<String, String>> filas = lista(sql, args);
        return filas.isEmpty() ? null : filas.get(0);
    }

    /** First column of the first row, or null. */
    String valor(String sql, Object... args) throws SQLException {
        Map<String, String> f = fila(sql, args);
        return f == null ? null : f.values().iterator().next();
    }

    synchronized int cambiar(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = preparar(sql, args)) {
            return ps.executeUpdate();
        }
    }

    /** Runs an INSERT and returns the generated key. */
    synchronized long insertar(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                rs.next();
                return rs.getLong(1);
            }
        }
    }

    private PreparedStatement preparar(String sql, Object[] args) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }
}
