// Backend stand-in (see MallServer): search history (member_index member_history / member_history_save, per member,
// list "search_history" {member_id, history[]}); the web pages the app opens (index member_agreement: the user agreement and
// privacy documents; goods index: a goods' page, the address its QR code and shares carry).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class DiscoverApi {
    static void register(MallServer s) {
        State st = s.state();
        s.on("member_index", "member_history", r -> history(st, r));
        s.on("member_index", "member_history_save", r -> saveHistory(st, r));
        s.on("index", "member_agreement", r -> agreement(st));
        s.on("goods", "index", r -> goodsPage(st, r));
    }

    private static String text(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static JsonObject historyOf(State st, Request r) {
        String memberId = text(st.member(r), "member_id");
        JsonObject h = st.find("search_history", "member_id", memberId);
        if (h == null) {
            h = new JsonObject();
            h.addProperty("member_id", memberId);
            h.add("history", new JsonArray());
            st.list("search_history").add(h);
        }
        return h;
    }

    /** datas{history: the member's keywords, newest last}. */
    private static Object history(State st, Request r) {
        JsonObject d = new JsonObject();
        d.add("history", historyOf(st, r).get("history").deepCopy());
        return d;
    }

    /** history: a JSON array of keywords (the whole new history, duplicates dropped) or "" to clear it. datas 1. */
    private static Object saveHistory(State st, Request r) {
        JsonObject h = historyOf(st, r);
        String text = r.param("history", "").trim();
        JsonArray out = new JsonArray();
        if (!text.isEmpty()) {
            JsonElement e;
            try {
                e = JsonParser.parseString(text);
            } catch (RuntimeException ex) {
                throw new ApiException(1, "搜索历史格式错误");
            }
            if (!e.isJsonArray()) throw new ApiException(1, "搜索历史格式错误");
            for (JsonElement k : e.getAsJsonArray()) {
                JsonPrimitive keyword = new JsonPrimitive(k.isJsonPrimitive() ? k.getAsString().trim() : "");
                if (!keyword.getAsString().isEmpty() && !out.contains(keyword)) out.add(keyword);
            }
        }
        h.add("history", out);
        return 1;
    }

    /** The user agreement and the privacy policy (documents user_doc and privacy) as one page. */
    private static Object agreement(State st) {
        return new Page("用户协议与隐私政策", text(st.find("documents", "doc_code", "user_doc"), "doc_content")
                + text(st.find("documents", "doc_code", "privacy"), "doc_content"));
    }

    /** A goods' web page: name, price and image. */
    private static Object goodsPage(State st, Request r) {
        JsonObject g = GoodsApi.goods(st, r.param("goods_id"));
        return new Page(text(g, "goods_name"), "<h3>" + text(g, "goods_name") + "</h3><p>￥" + text(g, "goods_price")
                + "</p><img src=\"" + text(g, "goods_image_url") + "\">");
    }
}
