/*
 * Runs a loopback HTTP server on a free port for tests. Every path gets the same status and body.
 * The handler stores the last request's headers, body and method in volatile fields before it
 * answers, so a client that has its answer can read them from its own thread.
 */
package com.ixlelor;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A small HTTP server on this machine that gives one answer and keeps the last request. */
public class TestServer implements AutoCloseable {

    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    public volatile String method;
    public volatile String body;
    public volatile Headers headers;
    private final HttpServer server;

    public TestServer(int status, String answer) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            method = exchange.getRequestMethod();
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent, so the client reads a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        // Uses the port that was actually bound, which is only known after create.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        // A delay of 0 stops at once, without waiting for open exchanges to finish.
        server.stop(0);
    }
}
