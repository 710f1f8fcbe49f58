// Backend stand-in (see MallServer): store home. store/show (header), store/get_store_goods_class (a store's goods
// categories, seed-store.json "store_goods_class" {store_id, gc_id, gc_name, goods_ids}) and goods/goods_list (goods
// of the shared "goods" list by store, category, keyword, price range and sort, a page at a time). A goods is in
// category gc_id when its own gc_id or its goods_common's gc_id is that id, or a store_goods_class row of that id
// lists it (or a HomeApi goods_class_children row). Favouriting a store is member_favorites favorites_add/del
// (GoodsApi/MemberApi, list "favorites").
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoreApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-store.json");
        s.on("store", "show", r -> show(st, r));
        s.on("store", "get_store_goods_class", r -> classes(st, r));
        s.on("goods", "goods_list", r -> goodsList(st, r));
    }

    private static String text(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static JsonObject store(State st, Request r) {
        JsonObject store = st.find("stores", "store_id", r.param("store_id", ""));
        if (store == null) throw new ApiException(1, "店铺不存在");
        return store;
    }

    /** datas{store_id, store_name, store_avatar, store_banner, favorites_count, isStoreFavorites 1/0, member_id, store_phone, area_info, store_sales, store_credit{desc/service/delivery}}. */
    private static Object show(State st, Request r) {
        JsonObject store = store(st, r), o = new JsonObject();
        for (String k : new String[]{"store_id", "store_name", "store_avatar", "store_banner", "member_id", "store_phone", "area_info", "store_sales"})
            o.addProperty(k, text(store, k));
        if (store.has("store_credit") && store.get("store_credit").isJsonObject()) o.add("store_credit", store.get("store_credit").deepCopy());
        o.addProperty("favorites_count", text(store, "store_collect").isEmpty() ? "0" : text(store, "store_collect"));
        JsonObject m = st.memberByToken(r.token());
        int fav = 0;
        if (m != null) for (JsonElement e : st.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "member_id").equals(text(m, "member_id")) && text(f, "fav_type").equals("store")
                    && text(f, "fav_id").equals(text(store, "store_id"))) fav = 1;
        }
        o.addProperty("isStoreFavorites", fav);
        return o;
    }

    /** datas = [{gc_id, gc_name}] of the store. */
    private static Object classes(State st, Request r) {
        String storeId = text(store(st, r), "store_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("store_goods_class")) {
            JsonObject c = e.getAsJsonObject();
            if (!text(c, "store_id").equals(storeId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gc_id", text(c, "gc_id"));
            o.addProperty("gc_name", text(c, "gc_name"));
            out.add(o);
        }
        return out;
    }

    private static boolean inClass(State st, JsonObject g, String gcId) {
        String id = text(g, "goods_id");
        if (text(g, "gc_id").equals(gcId)) return true;
        JsonObject common = st.find("goods_common", "goods_commonid", text(g, "goods_commonid"));
        if (common != null && text(common, "gc_id").equals(gcId)) return true;
        for (String list : new String[]{"store_goods_class", "goods_class_children"}) for (JsonElement e : st.list(list)) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "gc_id").equals(gcId) && c.has("goods_ids") && c.getAsJsonArray("goods_ids").toString().contains("\"" + id + "\"")) return true;
        }
        return false;
    }

    private static double num(JsonObject o, String k) {
        return parse(text(o, k));
    }

    private static double parse(String s) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Params store_id, gc_id, b_id (brand of the goods or its goods_common), keyword, price_from, price_to (all
     * optional), order (1 sales, 2 views, 3 price, 4 newest; descending unless type=1), curpage, pagesize (or page,
     * as NetRun sends it). datas{goods_list[{goods_id, store_id, goods_name, goods_price, goods_salenum, goods_image,
     * goods_image_url}], paged{page_total, hasmore, current}, page{page_total}}.
     */
    private static Object goodsList(State st, Request r) {
        String storeId = r.param("store_id", ""), gcId = r.param("gc_id", ""), keyword = r.param("keyword", "").trim();
        String bId = r.param("b_id", ""), from = r.param("price_from", ""), to = r.param("price_to", ""), order = r.param("order", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!storeId.isEmpty() && !text(g, "store_id").equals(storeId)) continue;
            if (!gcId.isEmpty() && !inClass(st, g, gcId)) continue;
            if (!keyword.isEmpty() && !text(g, "goods_name").contains(keyword)) continue;
            if (!bId.isEmpty() && !bId.equals(text(g, "brand_id"))
                    && !bId.equals(text(st.find("goods_common", "goods_commonid", text(g, "goods_commonid")), "brand_id"))) continue;
            double price = num(g, "goods_price");
            if (!from.isEmpty() && price < parse(from)) continue;
            if (!to.isEmpty() && price > parse(to)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "store_id", "goods_name", "goods_price", "goods_image_url"}) o.addProperty(k, text(g, k));
            o.addProperty("goods_salenum", text(g, "goods_salenum").isEmpty() ? "0" : text(g, "goods_salenum"));
            o.addProperty("goods_image", text(g, "goods_image_url"));
            o.addProperty("goods_click", num(g, "goods_click"));
            rows.add(o);
        }
        String key = order.equals("1") ? "goods_salenum" : order.equals("2") ? "goods_click" : order.equals("3") ? "goods_price" : order.equals("4") ? "goods_id" : null;
        if (key != null) {
            Comparator<JsonObject> by = Comparator.comparingDouble(o -> num(o, key));
            rows.sort(r.param("type", "").equals("1") ? by : by.reversed());
        }
        for (JsonObject o : rows) o.remove("goods_click");
        int size = Math.max(1, r.intParam("pagesize", r.intParam("page", 10))), cur = Math.max(1, r.intParam("curpage", 1));
        int pages = Math.max(1, (rows.size() + size - 1) / size), from0 = Math.min(rows.size(), (cur - 1) * size);
        JsonObject page = new JsonObject(), paged = new JsonObject(), total = new JsonObject();
        JsonArray list = new JsonArray();
        rows.subList(from0, Math.min(rows.size(), from0 + size)).forEach(list::add);
        page.add("goods_list", list);
        paged.addProperty("hasmore", cur < pages);
        paged.addProperty("page_total", pages);
        paged.addProperty("current", cur);
        page.add("paged", paged);
        total.add("page_total", page.getAsJsonObject("paged").get("page_total"));
        page.add("page", total);
        return page;
    }
}
