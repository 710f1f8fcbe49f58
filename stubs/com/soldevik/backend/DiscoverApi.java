// Backend stand-in (see MallServer): search history (member_index member_history / member_history_save, per member,
// list "search_history" {member_id, history[]}); the web pages the app opens (index member_agreement: the user agreement and
// privacy documents; goods index: a goods' page, the address its QR code and shares carry); special pages (special
// category_list / goods_list / store_list over seed-discover.json "specials" {special_id, groups[{id, group_name,
// show_type goods|store, content: class ids or store ids}]}, the shared goods and stores, "special_store_info" (price
// per person, hours, service tags) and the store locations of "nearby_stores" (store_points "lat,lng")).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class DiscoverApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-discover.json");
        s.on("special", "category_list", r -> specialGroups(st, r));
        s.on("special", "goods_list", r -> specialGoods(st, r));
        s.on("special", "store_list", r -> specialStores(st, r));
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

    /** datas = the special's category tabs [{id, group_name, show_type, content, c_type, search_type}]. */
    private static Object specialGroups(State st, Request r) {
        JsonObject special = st.find("specials", "special_id", r.param("special_id", ""));
        if (special == null) throw new ApiException(1, "专题不存在");
        return special.getAsJsonArray("groups").deepCopy();
    }

    private static List<String> ids(Request r, String name) {
        return Arrays.asList(r.param(name, "").split(","));
    }

    /** One page (curpage, 10 a page) of rows: datas{listKey, curpage, hasmore, page_total, paged{curpage, hasmore, page_total}}. */
    private static JsonObject specialPage(Request r, List<JsonObject> rows, String listKey) {
        JsonObject page = Envelope.page(r, rows, listKey), paged = page.getAsJsonObject("paged");
        paged.add("curpage", paged.get("current"));
        for (String k : new String[]{"curpage", "hasmore", "page_total"}) page.add(k, paged.get(k));
        return page;
    }

    /**
     * Goods of the tab's classes (class_ids: a goods' or its goods_common's gc_id) whose name holds keyword:
     * {goods_id, goods_name, goods_image_url, goods_promotion_price, goods_marketprice, evaluation_count,
     * evaluation_good_star (how many of them are 4-5 stars)}, by id.
     */
    private static Object specialGoods(State st, Request r) {
        List<String> classes = ids(r, "class_ids");
        String keyword = r.param("keyword", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject common = st.find("goods_common", "goods_commonid", text(g, "goods_commonid"));
            if (!classes.contains(text(g, "gc_id")) && !classes.contains(text(common, "gc_id"))) continue;
            if (!text(g, "goods_name").contains(keyword)) continue;
            int count = 0, good = 0;
            for (JsonElement v : st.list("evaluations")) {
                JsonObject o = v.getAsJsonObject();
                if (!text(o, "geval_goodsid").equals(text(g, "goods_id"))) continue;
                count++;
                if (Double.parseDouble(text(o, "geval_scores")) >= 4) good++;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "goods_image_url", "goods_marketprice"}) o.addProperty(k, text(g, k));
            o.addProperty("goods_promotion_price", text(g, "goods_promotion_price").isEmpty() ? text(g, "goods_price") : text(g, "goods_promotion_price"));
            o.addProperty("evaluation_count", String.valueOf(count));
            o.addProperty("evaluation_good_star", String.valueOf(good));
            rows.add(o);
        }
        return specialPage(r, rows, "goods_list");
    }

    /**
     * The tab's stores (store_ids) whose name holds keyword, nearest first from points "lng,lat" (as the special page
     * sends its location): {store_id, store_name, store_avatar, store_address, area_info, distance (whole metres),
     * store_credit (its mean rating, rounded), store_shiti, average_price, store_workingtime, service tag flags}.
     */
    private static Object specialStores(State st, Request r) {
        List<String> storeIds = ids(r, "store_ids");
        String keyword = r.param("keyword", "").trim();
        String[] me = r.param("points", "").split(",");
        List<JsonObject> rows = new ArrayList<>();
        for (String id : storeIds) {
            JsonObject place = st.find("nearby_stores", "store_id", id), s = st.find("stores", "store_id", id);
            if (s == null) s = place;
            if (s == null || !text(s, "store_name").contains(keyword)) continue;
            JsonObject o = new JsonObject(), info = st.find("special_store_info", "store_id", id);
            for (String k : new String[]{"store_id", "store_name", "store_avatar", "area_info"}) o.addProperty(k, text(s, k));
            o.addProperty("store_address", text(place, "store_address"));
            if (info != null) for (String k : info.keySet()) if (!k.equals("store_id")) o.add(k, info.get(k).deepCopy());
            String[] at = text(place, "store_points").split(",");
            long metres = 0;
            if (me.length == 2 && at.length == 2) {
                double lat1 = Math.toRadians(Double.parseDouble(me[1])), lat2 = Math.toRadians(Double.parseDouble(at[0]));
                double dLng = Math.toRadians(Double.parseDouble(at[1]) - Double.parseDouble(me[0]));
                double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
                metres = Math.round(6371000 * 2 * Math.asin(Math.sqrt(h)));
            }
            o.addProperty("distance", String.valueOf(metres));
            double credit = 5;
            if (s.has("store_credit") && s.get("store_credit").isJsonObject()) {
                double sum = 0;
                for (String k : s.getAsJsonObject("store_credit").keySet()) sum += Double.parseDouble(text(s.getAsJsonObject("store_credit").getAsJsonObject(k), "credit"));
                credit = sum / Math.max(1, s.getAsJsonObject("store_credit").size());
            }
            o.addProperty("store_credit", String.valueOf(Math.round(credit)));
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong(o -> Long.parseLong(text(o, "distance"))));
        return specialPage(r, rows, "store_list");
    }
}
