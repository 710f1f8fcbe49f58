// Backend stand-in (see MallServer): the member centre's own records, seeded by seed-member.json: daily
// sign-ins ("sign_ins"); the favourites list and footprints over the lists the goods area writes
// ("favorites" {fav_id, fav_type goods|store, member_id, fav_time}, "goods_browse" {member_id, goods_id,
// browsetime}), shown with the shared "goods"/"stores" records (this area's own seed goods and stores,
// member_catalogue_*, are added to those by id when missing).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MemberApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-member.json");
        // seeded sign-ins are given as days before today
        for (JsonElement e : st.list("sign_ins")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("days_ago")) o.addProperty("date", day(LocalDate.now().minusDays(o.remove("days_ago").getAsInt())));
        }
        for (String[] c : new String[][]{{"member_catalogue_goods", "goods", "goods_id"}, {"member_catalogue_stores", "stores", "store_id"}})
            for (JsonElement e : st.list(c[0]))
                if (st.find(c[1], c[2], id(e.getAsJsonObject(), c[2])) == null) st.list(c[1]).add(e.deepCopy());
        for (String[] c : new String[][]{{"member_seed_favorites", "favorites"}, {"member_seed_browse", "goods_browse"}})
            for (JsonElement e : st.list(c[0])) st.list(c[1]).add(e.deepCopy());
        s.on("member_sign", "index", r -> signIndex(st, r));
        s.on("member_sign", "sign", r -> sign(st, r));
        s.on("member_favorites", "favorites_list", r -> favorites(st, r));
        s.on("member_favorites", "favorites_del", r -> favoriteDel(st, r));
        s.on("member_goodsbrowse", "list", r -> browseList(st, r));
        s.on("member_goodsbrowse", "clearall", r -> browseClear(st, r, null));
        s.on("member_goodsbrowse", "del_one", r -> browseClear(st, r, r.param("goods_id", "")));
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    /** The member's rows of a list, newest (last added) first. */
    private static List<JsonObject> mine(State st, String list, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) if (text(e.getAsJsonObject(), "member_id").equals(memberId)) out.add(0, e.getAsJsonObject());
        return out;
    }

    private static JsonObject goodsRow(State st, String goodsId) {
        JsonObject g = st.find("goods", "goods_id", goodsId), o = new JsonObject();
        o.addProperty("goods_id", goodsId);
        for (String f : new String[]{"goods_name", "goods_price", "goods_image_url", "goods_salenum"}) o.addProperty(f, text(g, f));
        o.addProperty("store_name", text(st.find("stores", "store_id", text(g, "store_id")), "store_name"));
        return o;
    }

    /** A page (curpage) of the member's favourite goods or stores (fav_type): datas{favorites_list[], paged}. */
    private static Object favorites(State st, Request r) {
        String type = r.param("fav_type", "goods");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : mine(st, "favorites", id(st.member(r), "member_id"))) {
            if (!text(f, "fav_type").equals(type)) continue;
            JsonObject o;
            if (type.equals("store")) {
                JsonObject store = st.find("stores", "store_id", text(f, "fav_id"));
                o = new JsonObject();
                o.addProperty("store_id", text(f, "fav_id"));
                for (String k : new String[]{"store_name", "store_avatar", "store_collect"}) o.addProperty(k, text(store, k));
            } else o = goodsRow(st, text(f, "fav_id"));
            o.addProperty("fav_id", text(f, "fav_id"));
            o.addProperty("fav_time", text(f, "fav_time"));
            rows.add(o);
        }
        return Envelope.page(r, rows, "favorites_list");
    }

    /** Removes the member's favourite fav_id of fav_type (a store's store_collect counts one less); datas 1. */
    private static Object favoriteDel(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), type = r.param("fav_type", "goods"), favId = r.param("fav_id", "");
        JsonArray favs = st.list("favorites");
        for (int i = 0; i < favs.size(); i++) {
            JsonObject f = favs.get(i).getAsJsonObject();
            if (text(f, "member_id").equals(memberId) && text(f, "fav_type").equals(type) && text(f, "fav_id").equals(favId)) {
                favs.remove(i);
                JsonObject store = type.equals("store") ? st.find("stores", "store_id", favId) : null;
                if (store != null && store.has("store_collect"))
                    store.addProperty("store_collect", Math.max(0, store.get("store_collect").getAsInt() - 1));
                return 1;
            }
        }
        throw new ApiException(1, "收藏不存在");
    }

    /** The member's footprints, newest first, a page at a time: the app sends the page number as gc_id. */
    private static Object browseList(State st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : mine(st, "goods_browse", id(st.member(r), "member_id"))) {
            JsonObject o = goodsRow(st, text(b, "goods_id"));
            o.addProperty("browsetime", text(b, "browsetime"));
            rows.add(o);
        }
        int size = 10, cur = Math.max(1, r.intParam("gc_id", 1)), from = Math.min(rows.size(), (cur - 1) * size);
        JsonObject o = new JsonObject(), paged = new JsonObject();
        o.add("goodsbrowse_list", Envelope.GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
        paged.addProperty("hasmore", from + size < rows.size());
        o.add("paged", paged);
        return o;
    }

    /** Removes all the member's footprints, or the one of goodsId; datas 1. */
    private static Object browseClear(State st, Request r, String goodsId) {
        String memberId = id(st.member(r), "member_id");
        JsonArray browse = st.list("goods_browse");
        for (int i = browse.size() - 1; i >= 0; i--) {
            JsonObject b = browse.get(i).getAsJsonObject();
            if (text(b, "member_id").equals(memberId) && (goodsId == null || text(b, "goods_id").equals(goodsId))) browse.remove(i);
        }
        return 1;
    }

    private static String id(JsonObject o, String field) { return o.get(field).getAsString(); }

    /** The app's date form for sign-ins: "yyyy-M-d". */
    private static String day(LocalDate d) { return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth(); }

    private static Set<String> signDays(State st, String memberId) {
        Set<String> days = new HashSet<>();
        for (JsonElement e : st.list("sign_ins"))
            if (id(e.getAsJsonObject(), "member_id").equals(memberId)) days.add(id(e.getAsJsonObject(), "date"));
        return days;
    }

    /** datas{signCount, continuousCount (run of days ending today, or yesterday when today is not signed), todaySigned, signRecord[]}. */
    private static Object signIndex(State st, Request r) {
        Set<String> days = signDays(st, id(st.member(r), "member_id"));
        LocalDate d = LocalDate.now();
        boolean today = days.contains(day(d));
        if (!today) d = d.minusDays(1);
        int run = 0;
        while (days.contains(day(d))) { run++; d = d.minusDays(1); }
        JsonObject o = new JsonObject();
        o.addProperty("signCount", days.size());
        o.addProperty("continuousCount", run);
        o.addProperty("todaySigned", today);
        JsonArray record = new JsonArray();
        days.stream().sorted().forEach(record::add);
        o.add("signRecord", record);
        return o;
    }

    /** Records today's sign-in (once a day) with its prize; datas{prize_num}, message "签到成功". */
    private static Object sign(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), today = day(LocalDate.now());
        if (signDays(st, memberId).contains(today)) throw new ApiException(1, "今天已经签到过了");
        int prize = st.obj("sign_rule").get("prize_num").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("member_id", memberId);
        o.addProperty("date", today);
        o.addProperty("prize_num", prize);
        st.list("sign_ins").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("prize_num", prize);
        return Envelope.ok(d, "签到成功");
    }
}
