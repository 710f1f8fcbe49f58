// Backend stand-in (see MallServer): the server's in-memory data, a fresh copy of seed.json per
// server, kept as Gson trees (named lists of JSON objects) so each API area reads and changes its own
// lists; plus the session tokens and the uploaded files. Handlers run one at a time (MallServer locks
// on this object).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class State {
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>(); // token -> member_id
    private final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>(); // phone or e-mail -> code
    private final Map<String, Request.Upload> files = new java.util.concurrent.ConcurrentHashMap<>(); // file_path -> upload

    State() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/com/soldevik/backend/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend seed /com/soldevik/backend/seed.json not readable", e);
        }
    }

    /** Adds the top-level keys of an area's own seed file (beside seed.json in this package). */
    public void seed(String file) {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/com/soldevik/backend/" + file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) data.add(e.getKey(), e.getValue());
        } catch (Exception e) {
            throw new IllegalStateException("backend seed " + file + " not readable", e);
        }
    }

    /** The named top-level list (created empty if the seed lacks it). */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The named top-level object (created empty if the seed lacks it). */
    public JsonObject obj(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** First object of a list whose field equals value (compared as text), or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** One more than the largest numeric idField in the list, as text. */
    public String nextId(String list, String idField) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get(idField);
            try { max = Math.max(max, Long.parseLong(id.getAsString())); } catch (Exception ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** Keeps an uploaded file under its file_path: the server serves it at its base URL + that path. */
    public void keepFile(String path, Request.Upload f) { files.put(path, f); }

    /** The uploaded file kept under a path, or null. */
    public Request.Upload file(String path) { return files.get(path); }

    public String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    public void dropToken(String token) { tokens.remove(token); }

    /**
     * A new 6-digit verification code for a phone or e-mail, kept until used (the stand-in's "sent" SMS or
     * e-mail: it is never put in an answer; tests and the launcher read it with lastCode).
     */
    public String issueCode(String target) {
        String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        codes.put(codeKey(target), code);
        return code;
    }

    /** The code last issued for a phone (with or without the "00086" prefix) or e-mail and not yet used, or null. */
    public String lastCode(String target) { return codes.get(codeKey(target)); }

    /** Uses up the code of a target; false (and the code is kept) when it does not match. */
    public boolean takeCode(String target, String code) {
        return code != null && codes.remove(codeKey(target), code.trim());
    }

    /** A mobile without the "00086" country prefix the app puts on some requests; e-mails as typed. */
    public static String account(String phoneOrEmail) {
        String t = phoneOrEmail == null ? "" : phoneOrEmail.trim();
        return t.startsWith("00086") ? t.substring(5) : t;
    }

    private static String codeKey(String target) { return account(target).toLowerCase(java.util.Locale.ROOT); }

    /** The member a token belongs to, or null. */
    public JsonObject memberByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("members", "member_id", id);
    }

    /** The signed-in member of a request; error 403 when its key is missing or unknown. */
    public JsonObject member(Request r) {
        JsonObject m = memberByToken(r.token());
        if (m == null) throw new ApiException(403, "token已失效，请登录");
        return m;
    }
}
