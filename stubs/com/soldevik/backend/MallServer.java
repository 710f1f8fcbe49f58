// Backend stand-in: a small loopback HTTP server (JDK com.sun.net.httpserver) answering the app's
// index.php?act=X&op=Y API from in-memory State seeded by seed.json. Not part of the original app;
// it stands in for the shop server so the app can run and be tested on this machine. Picture paths are
// served too: an uploaded file at the path it was answered with, any other picture as placeholder.png.
package com.soldevik.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MallServer {
    /** Answers one act/op. A returned Envelope is sent as is; anything else (even null) becomes the datas of a success. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final State state = new State();
    private final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();
    private HttpServer http;
    private ExecutorService pool;

    public static MallServer start(int port) throws IOException {
        MallServer s = new MallServer();
        Areas.registerAll(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "mall-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** Registers a handler for act/op (op "" for the paths that send no op). */
    public void on(String act, String op, Handler h) { handlers.put(act + "/" + op, h); }

    public State state() { return state; }
    public int getPort() { return http.getAddress().getPort(); }
    /** How many requests have been answered so far. */
    public int served() { return served.get(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (Envelope.PICTURE.matcher(path).matches()) {
            picture(ex, path);
            return;
        }
        Envelope reply = null;
        Page page = null;
        try {
            Request r = new Request(ex);
            String act = r.param("act", ""), op = r.param("op", "");
            Handler h = handlers.get(act + "/" + op);
            if (h == null) {
                reply = Envelope.fail(404, "unknown api act=" + act + " op=" + op);
            } else {
                Object out;
                synchronized (state) { out = h.handle(r); }
                if (out instanceof Page) page = (Page) out;
                else reply = out instanceof Envelope ? (Envelope) out : Envelope.ok(out);
            }
        } catch (ApiException e) {
            reply = Envelope.fail(e.errorCode, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Envelope.fail(500, "server error: " + e);
        }
        byte[] bytes = (page != null ? page.html : reply.toJson(getBaseUrl())).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", page != null ? "text/html;charset=utf-8" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        served.incrementAndGet();
    }

    /** An uploaded file (looked up by its path as sent or decoded), else the placeholder PNG. */
    private void picture(HttpExchange ex, String path) throws IOException {
        Request.Upload f = state.file(ex.getRequestURI().getRawPath().substring(1));
        if (f == null) f = state.file(path);
        byte[] bytes;
        if (f != null) bytes = f.bytes;
        else try (InputStream in = MallServer.class.getResourceAsStream("/com/soldevik/backend/placeholder.png")) { bytes = in.readAllBytes(); }
        String type = f == null ? "image/png" : URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        served.incrementAndGet();
    }

    public static void main(String[] args) throws IOException {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + s.getBaseUrl());
    }
}
