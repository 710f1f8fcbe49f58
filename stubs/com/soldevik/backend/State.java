// Backend stand-in (see MallServer): the server's in-memory data, a fresh copy of seed.json per
// server, kept as Gson trees (named lists of JSON objects) so each API area reads and changes its own
// lists; plus the session tokens. Handlers run one at a time (MallServer locks on this object).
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

    State() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/com/soldevik/backend/seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend seed /com/soldevik/backend/seed.json not readable", e);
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

    public String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    public void dropToken(String token) { tokens.remove(token); }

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
