package com.selvavel.model.jpa;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * The persistence unit on the PostgreSQL that the system properties javax.persistence.jdbc.url and .user name, in
 * two fresh schemas of this run: the tables of sql/schema.sql and the sequences of sql/management.sql. close() drops
 * both.
 */
public final class PgTestDatabase implements AutoCloseable {

    private final String schema = "persistence_test_" + ProcessHandle.current().pid();
    private final String management = schema + "_management";
    private final EntityManagerFactory emf;

    public PgTestDatabase() throws Exception {
        execute(null, dropSchemas() + "create schema " + schema + "; create schema " + management);
        execute(schema, resource("sql/schema.sql"));
        execute(management, resource("sql/management.sql"));
        emf = Persistence.createEntityManagerFactory("selvavel",
                Map.of("eclipselink.jdbc.property.currentSchema", schema, "selvavel.management.db", management));
    }

    /** Runs the work in one transaction of a new entity manager. */
    public void inTransaction(Consumer<EntityManager> work) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            work.accept(em);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    /** Runs the work with a new entity manager that reads from the database, not from the shared cache. */
    public void reading(Consumer<EntityManager> work) {
        emf.getCache().evictAll();
        EntityManager em = emf.createEntityManager();
        try {
            work.accept(em);
        } finally {
            em.close();
        }
    }

    @Override
    public void close() throws Exception {
        emf.close();
        execute(null, dropSchemas());
    }

    private String dropSchemas() {
        return "drop schema if exists " + schema + " cascade; drop schema if exists " + management + " cascade; ";
    }

    private static String resource(String name) throws Exception {
        try (InputStream in = PgTestDatabase.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void execute(String schema, String sql) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("user", System.getProperty("javax.persistence.jdbc.user"));
        if (schema != null) {
            properties.setProperty("currentSchema", schema);
        }
        try (Connection connection = DriverManager.getConnection(System.getProperty("javax.persistence.jdbc.url"), properties);
                Statement statement = connection.createStatement()) {
            statement.execute(sql);
        }
    }
}
