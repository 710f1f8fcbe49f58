// Backend stand-in (see MallServer): the nearby tab. index/nearby_adv (banner and picture grid, seed-nearby.json
// "nearby_adv"), index/nearby_search (shop categories, "nearby_classes"), area/getChildrenArea (a city's districts
// from the shared "area_tree") and store/list_app (shops of the shared "stores" list, which gets the location fields
// of "nearby_stores" merged in by id: filtered by area/city, category and distance bucket, sorted, a page at a time).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NearbyApi {
    /** Upper bounds in metres of sort_dis_type 1..5 (under 500m, 500m-1km, 1-2km, 2-5km, over 5km). */
    private static final double[] BUCKETS = {0, 500, 1000, 2000, 5000, Double.MAX_VALUE};

    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-nearby.json");
        s.on("index", "nearby_adv", r -> st.obj("nearby_adv"));
        s.on("index", "nearby_search", r -> {
            JsonObject o = new JsonObject();
            o.add("cate_list", st.list("nearby_classes"));
            return o;
        });
        s.on("area", "getChildrenArea", r -> childrenArea(st, r));
        s.on("store", "list_app", r -> listApp(st, r));
    }

    private static String text(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    /** datas{city_id, areaList:[{area_id, area_name}]} of the city named area_name. */
    private static Object childrenArea(State st, Request r) {
        String name = r.param("area_name", "");
        for (JsonElement p : st.list("area_tree"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("childList")) {
                JsonObject city = c.getAsJsonObject();
                if (!text(city, "area_name").equals(name)) continue;
                JsonObject o = new JsonObject();
                JsonArray areas = new JsonArray();
                for (JsonElement a : city.getAsJsonArray("childList")) {
                    JsonObject area = new JsonObject();
                    area.addProperty("area_id", text(a.getAsJsonObject(), "area_id"));
                    area.addProperty("area_name", text(a.getAsJsonObject(), "area_name"));
                    areas.add(area);
                }
                o.addProperty("city_id", text(city, "area_id"));
                o.add("areaList", areas);
                return o;
            }
        throw new ApiException(1, "城市不存在");
    }

    /** "lat,lng" as two numbers, or null when absent or not numbers. */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * datas{store_list:[{store_id, store_name, store_label, store_avatar, store_zy, store_address, area_id, city_id,
     * store_sales, distance (metres, "" without points)}], hasmore, page_total, paged}. Filters: keyword (in the store
     * name), area_id (a district, or a city id for the whole city), city_id, class_id, sort_dis_type 1..5 (needs
     * points). Sort: sort_cate 2 by sales, sort_cate 3 or sort_type 4 by distance, else by id; sort_type 2 reverses.
     */
    private static Object listApp(State st, Request r) {
        for (JsonElement e : st.list("nearby_stores")) {
            JsonObject extra = e.getAsJsonObject(), store = st.find("stores", "store_id", text(extra, "store_id"));
            if (store == null) st.list("stores").add(store = new JsonObject());
            for (Map.Entry<String, JsonElement> f : extra.entrySet()) if (!store.has(f.getKey())) store.add(f.getKey(), f.getValue().deepCopy());
        }
        double[] me = point(r.param("points", ""));
        String area = r.param("area_id", ""), city = r.param("city_id", ""), cls = r.param("class_id", "");
        String keyword = r.param("keyword", "").trim();
        int bucket = r.intParam("sort_dis_type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("store_points")) continue;
            if (!text(s, "store_name").contains(keyword)) continue;
            if (!area.isEmpty() && !area.equals(text(s, "area_id")) && !area.equals(text(s, "city_id"))) continue;
            if (!city.isEmpty() && !city.equals(text(s, "city_id"))) continue;
            if (!cls.isEmpty() && !cls.equals(text(s, "sc_id"))) continue;
            double[] at = point(text(s, "store_points"));
            double d = me == null || at == null ? -1 : metres(me, at);
            if (bucket > 0 && bucket < BUCKETS.length && d >= 0 && (d < BUCKETS[bucket - 1] || d >= BUCKETS[bucket])) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"store_id", "store_name", "store_label", "store_avatar", "store_zy", "store_address",
                    "area_id", "city_id", "area_info", "store_sales"}) o.addProperty(k, text(s, k));
            o.addProperty("distance", d < 0 ? "" : String.valueOf(Math.round(d)));
            out.add(o);
        }
        String cate = r.param("sort_cate", ""), type = r.param("sort_type", "");
        Comparator<JsonObject> order = "2".equals(cate) ? Comparator.comparingDouble(o -> number(text(o, "store_sales")))
                : me != null && ("3".equals(cate) || "4".equals(type)) ? Comparator.comparingDouble(o -> number(text(o, "distance")))
                : Comparator.comparingDouble(o -> number(text(o, "store_id")));
        out.sort("2".equals(type) ? order.reversed() : order);
        JsonObject page = Envelope.page(r, out, "store_list");
        page.add("hasmore", page.getAsJsonObject("paged").get("hasmore"));
        page.add("page_total", page.getAsJsonObject("paged").get("page_total"));
        page.add("curpage", page.getAsJsonObject("paged").get("current"));
        return page;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
