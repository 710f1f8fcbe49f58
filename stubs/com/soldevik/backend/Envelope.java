// Backend stand-in (see MallServer): the JSON answer envelope the app's parsers read, and list paging.
// Picture paths are answered as URLs on the server's host, as a real shop server's are.
package com.soldevik.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class Envelope {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** A picture path on the server (no scheme), with the query some adverts carry. */
    static final Pattern PICTURE = Pattern.compile("(?i)[^\\s:?<>\"']+\\.(png|jpe?g|gif|webp|bmp)(\\?\\S*)?");
    /** The upload handles the app sends back as given (file_name, file_path): they stay paths. */
    private static final Set<String> HANDLES = Set.of("file_name", "file_path");
    private final JsonElement body;

    private Envelope(JsonElement body) { this.body = body; }

    /** {"code":200,"error_code":0,"message":"","datas":datas} */
    public static Envelope ok(Object datas) { return ok(datas, ""); }

    public static Envelope ok(Object datas, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("error_code", 0);
        o.addProperty("message", message);
        o.add("datas", GSON.toJsonTree(datas));
        return new Envelope(o);
    }

    /** {"code":400,"error_code":errorCode,"message":message,"datas":{"error":message}} */
    public static Envelope fail(int errorCode, String message) {
        JsonObject o = new JsonObject(), d = new JsonObject();
        d.addProperty("error", message);
        o.addProperty("code", 400);
        o.addProperty("error_code", errorCode);
        o.addProperty("message", message);
        o.add("datas", d);
        return new Envelope(o);
    }

    /** A whole answer of another shape, sent as given. */
    public static Envelope raw(JsonElement whole) { return new Envelope(whole); }

    /** One page of items (params curpage from 1, pagesize default 10): {listKey:[...], paged:{hasmore, page_total, current}}. */
    public static JsonObject page(Request r, List<?> items, String listKey) {
        int size = Math.max(1, r.intParam("pagesize", 10)), cur = Math.max(1, r.intParam("curpage", 1));
        int total = Math.max(1, (items.size() + size - 1) / size);
        int from = Math.min(items.size(), (cur - 1) * size), to = Math.min(items.size(), from + size);
        JsonObject o = new JsonObject(), paged = new JsonObject();
        o.add(listKey, GSON.toJsonTree(items.subList(from, to)));
        paged.addProperty("hasmore", cur < total);
        paged.addProperty("page_total", total);
        paged.addProperty("current", cur);
        o.add("paged", paged);
        return o;
    }

    /** The answer as JSON, with each picture path made a URL on host (the server's base URL). */
    public String toJson(String host) { return GSON.toJson(urls(body.deepCopy(), host)); }

    private static JsonElement urls(JsonElement e, String host) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, urls(a.get(i), host));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                if (!HANDLES.contains(f.getKey())) f.setValue(urls(f.getValue(), host));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && PICTURE.matcher(e.getAsString()).matches()) {
            return new JsonPrimitive(host + e.getAsString());
        }
        return e;
    }
}
