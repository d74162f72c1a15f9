/*
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
 * with in-memory members, wallets and ledger, and catalogues from standin/catalog.json. Every
 * answer is computed from its state and the request. Messages a real server would send by SMS or
 * mail (OTPs) are kept here and logged. Point the app at it with the system property
 * valrinia.base_url (start() sets it for an in-process run; main() prints it).
 */
package com.valrinia.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public class StandInServer {

    /** One endpoint: the request's parameters in, the JSON answer out. */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** Query, form and JSON-body parameters of one call, with the member that trackid names. */
    public static class Request {
        public final Map<String, String> params;
        public final State state;

        Request(Map<String, String> params, State state) {
            this.params = params;
            this.state = state;
        }

        public String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public double amount(String name) {
            try {
                return Double.parseDouble(p(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The signed-in member named by trackid, or null. */
        public State.Member member() {
            return state.members.get(p("trackid"));
        }
    }

    static final Logger LOG = Logger.getLogger("standin");
    private static StandInServer running;

    public final State state = new State();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StandInServer() {
        Accounts.register(this);
        Shop.register(this);
        Transfers.register(this);
        Wallets.register(this);
        Reports.register(this);
        Recharges.register(this);
        Profiles.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The one stand-in of this process, started on a free loopback port, with the app pointed at it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            running = new StandInServer();
            running.listen(0);
            System.setProperty("valrinia.base_url", running.baseUrl());
        }
        return running;
    }

    public void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/api/v1/", this::serve);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/api/v1/".length());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (request.trim().startsWith("{")) {
            // A JSON object body (addfund): its fields join the parameters.
            gson.fromJson(request, JsonObject.class).entrySet().forEach(field -> params.put(field.getKey(),
                    field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString()));
        } else {
            parse(request, params);
        }
        Endpoint endpoint = endpoints.get(path);
        Object answer;
        int code = 200;
        if (endpoint == null) {
            code = 404;
            answer = State.reply(false, "Unknown endpoint " + path);
        } else {
            synchronized (state) {
                answer = endpoint.answer(new Request(params, state));
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        LOG.info(path + " " + params + " -> " + new String(body, StandardCharsets.UTF_8));
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Starts the stand-in for a run: port from the first argument (default 8080). */
    public static void main(String[] args) {
        StandInServer server = new StandInServer();
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl() + " (run the app with -Dvalrinia.base_url=" + server.baseUrl() + ")");
    }
}
