// Backend stand-in (see MallServer): promotions, over seed-promo.json. Banners (app_adv, "promo_adv" by ap_id),
// group buy (group_buying/activity_list over "spellgroup_activities"; spellGroup my list and detail over the
// groups of "spellgroup_orders", which GoodsApi also reads for the goods detail's open groups: "promo_spellgroups"
// are added to it), snap-up (groupbuy/*, "snapup_goods", "promo_classes", "promo_prices"), seckill sessions
// (miaosha/*, "miaosha_sessions"), limited-time discount (xianshi/index, "xianshi_goods") and the goods classes
// (goods_class, from StoreApi's "store_goods_class"). Seeded times are offsets in hours from the moment the
// server starts (start_hours/end_hours, end_hours, hours_from_now), turned into epoch seconds then, so the
// countdowns count; whether a promotion is upcoming, running or over is worked out from them at each request.
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class PromoApi {
    /** Items per page of the paged promotion lists. */
    static final int PAGE = 4;

    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-promo.json");
        long now = now();
        for (String list : new String[]{"spellgroup_activities", "snapup_goods", "xianshi_goods", "promo_spellgroups"}) {
            for (JsonElement e : st.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("start_hours")) o.addProperty("start_time", now + o.get("start_hours").getAsLong() * 3600);
                if (o.has("end_hours")) o.addProperty("end_time", now + o.get("end_hours").getAsLong() * 3600);
            }
        }
        for (JsonElement e : st.list("promo_spellgroups")) st.list("spellgroup_orders").add(e);
        for (JsonElement e : st.list("spellgroup_orders")) { // GoodsApi's groups give the time left as h:m:s
            JsonObject o = e.getAsJsonObject();
            String[] left = text(o, "left_time").split(":");
            if (!o.has("end_time") && left.length == 3)
                o.addProperty("end_time", now + Long.parseLong(left[0]) * 3600 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]));
        }
        long hour = Instant.ofEpochSecond(now).truncatedTo(ChronoUnit.HOURS).getEpochSecond();
        for (JsonElement e : st.list("miaosha_sessions")) {
            JsonObject o = e.getAsJsonObject();
            long start = hour + o.get("hours_from_now").getAsLong() * 3600;
            ZonedDateTime day = Instant.ofEpochSecond(start).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
            long startHour = (start - day.toEpochSecond()) / 3600;
            o.addProperty("timestamp", String.valueOf(day.toEpochSecond()));
            o.addProperty("start_hour", String.valueOf(startHour));
            o.addProperty("end_hour", String.valueOf(startHour + 2));
            o.addProperty("datetime", day.toLocalDate().toString());
            o.addProperty("scene", String.format("%02d:00", startHour));
        }
        s.on("app_adv", "getListByApId", r -> banners(st, r));
        s.on("group_buying", "activity_list", r -> groupActivities(st, r));
        s.on("spellGroup", "my_spellgroup_list", r -> myGroups(st, r));
        s.on("spellGroup", "activity_detail", r -> groupDetail(st, r));
        s.on("groupbuy", "groupbuy_classes", r -> wrap("groupbuy_classes", st.list("promo_classes")));
        s.on("groupbuy", "price_list", r -> wrap("groupbuy_price", st.list("promo_prices")));
        s.on("groupbuy", "index", r -> snapup(st, r));
        s.on("miaosha", "index", r -> sessions(st));
        s.on("miaosha", "list", r -> sessionGoods(st, r));
        s.on("xianshi", "index", r -> discounts(st, r));
        s.on("goods_class", "", r -> goodsClasses(st));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(text(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** 1 running, 2 upcoming, 3 over, from start_time/end_time (epoch seconds) and the clock. */
    private static int phase(JsonObject o) {
        long now = now();
        return now < num(o, "start_time") ? 2 : now > num(o, "end_time") ? 3 : 1;
    }

    /** Page curpage (from 1) of rows: {listKey: [...], pagedKey: {page_total, curpage, hasmore}}. */
    private static JsonObject page(Request r, List<JsonObject> rows, int size, String listKey, String pagedKey) {
        int cur = Math.max(1, r.intParam("curpage", 1)), total = Math.max(1, (rows.size() + size - 1) / size);
        int from = Math.min(rows.size(), (cur - 1) * size);
        JsonArray list = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(list::add);
        JsonObject o = wrap(listKey, list), paged = new JsonObject();
        paged.addProperty("page_total", total);
        paged.addProperty("curpage", cur);
        paged.addProperty("hasmore", cur < total);
        o.add(pagedKey, paged);
        return o;
    }

    private static List<JsonObject> rows(State st, String list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static String date(long epoch, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(epoch * 1000));
    }

    /** datas = [{img_list: {adv_pic, adv_pic_url}}] of the ad position ap_id. */
    private static Object banners(State st, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(st, "promo_adv", a -> text(a, "ap_id").equals(r.param("ap_id", "")))) {
            JsonObject img = new JsonObject();
            img.addProperty("adv_pic", text(a, "adv_pic"));
            img.addProperty("adv_pic_url", text(a, "adv_pic_url"));
            out.add(wrap("img_list", img));
        }
        return out;
    }

    /** state 1 running / 2 upcoming / 3 over, curpage: {list[], page_info{page_total}}. */
    private static Object groupActivities(State st, Request r) {
        int state = r.intParam("state", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows(st, "spellgroup_activities", a -> phase(a) == state)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "store_id", "goods_name", "goods_image", "SpellGroup_personNum", "SpellGroup_price"})
                o.addProperty(k, text(a, k));
            o.addProperty("SpellGroup_starttime", text(a, "start_time"));
            o.addProperty("SpellGroup_endtime", text(a, "end_time"));
            o.addProperty("SpellGroup_startDate", date((long) num(a, "start_time"), "yyyy-MM-dd HH:mm"));
            o.addProperty("SpellGroup_endDate", date((long) num(a, "end_time"), "yyyy-MM-dd HH:mm"));
            out.add(o);
        }
        return page(r, out, PAGE, "list", "page_info");
    }

    /** A group's state: "1" forming, "2" formed, "3" failed (still forming when its time ran out). */
    private static String groupStatus(JsonObject g) {
        String s = text(g, "group_status");
        return s.equals("1") && g.has("end_time") && num(g, "end_time") < now() ? "3" : s;
    }

    private static JsonObject memberOf(JsonObject group, String memberId) {
        if (!group.has("members")) return null;
        for (JsonElement e : group.getAsJsonArray("members"))
            if (text(e.getAsJsonObject(), "member_id").equals(memberId)) return e.getAsJsonObject();
        return null;
    }

    /** The forming group SpellGroup_sn that member m joins with an order (null for no sn); refused when gone, formed, out of time or joined. */
    static JsonObject groupToJoin(State st, JsonObject m, String sn) {
        if (sn.isEmpty()) return null;
        JsonObject g = st.find("spellgroup_orders", "SpellGroup_sn", sn);
        if (g == null || !groupStatus(g).equals("1")) throw new ApiException(1, "该拼团已结束");
        String id = text(m, "member_id");
        if (text(g, "Buyer_ID").equals(id) || memberOf(g, id) != null) throw new ApiException(1, "您已参加该拼团");
        return g;
    }

    /** Adds member m with its order to group g (its creator first, if not listed yet); g has formed when no one more is needed. */
    static void join(JsonObject g, JsonObject m, JsonObject order) {
        if (!g.has("members")) {
            JsonArray members = new JsonArray();
            JsonObject creator = new JsonObject();
            creator.addProperty("member_id", text(g, "Buyer_ID"));
            creator.addProperty("name", text(g, "member_name"));
            creator.addProperty("avatar", text(g, "member_avatar"));
            members.add(creator);
            g.add("members", members);
        }
        JsonObject e = new JsonObject();
        e.addProperty("member_id", text(m, "member_id"));
        e.addProperty("name", text(order, "reciver_name").isEmpty() ? text(m, "user_name") : text(order, "reciver_name"));
        e.addProperty("avatar", text(m, "avator"));
        e.addProperty("orderid", text(order, "order_id"));
        e.addProperty("Order_sn", text(order, "order_sn"));
        e.addProperty("address", text(order, "reciver_address"));
        e.addProperty("phone", text(order, "reciver_phone"));
        g.getAsJsonArray("members").add(e);
        int need = Math.max(0, (int) num(g, "need_num") - 1);
        g.addProperty("need_num", String.valueOf(need));
        if (need == 0) g.addProperty("group_status", "2");
    }

    private static JsonObject goodsOf(State st, JsonObject group) {
        for (JsonObject a : rows(st, "spellgroup_activities", a -> text(a, "goods_id").equals(text(group, "goods_id")))) return a;
        return new JsonObject();
    }

    /** The signed-in member's groups: {list[{SpellGroup_ID, SpellGroup_sn, Order_sn, group_status, ...}]}. */
    private static Object myGroups(State st, Request r) {
        String me = text(st.member(r), "member_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("spellgroup_orders")) {
            JsonObject g = e.getAsJsonObject(), mine = memberOf(g, me);
            if (mine == null) continue;
            JsonObject goods = goodsOf(st, g), store = st.find("stores", "store_id", text(goods, "store_id")), o = new JsonObject();
            o.addProperty("SpellGroup_ID", text(g, "SpellGroup_ID"));
            o.addProperty("SpellGroup_sn", text(g, "SpellGroup_sn"));
            o.addProperty("Order_sn", text(mine, "Order_sn"));
            o.addProperty("group_status", groupStatus(g));
            o.addProperty("SpellGroup_startDate", date((long) num(g, "end_time") - 24 * 3600, "yyyy-MM-dd HH:mm"));
            o.addProperty("store_name", text(store, "store_name"));
            o.addProperty("store_logo", text(store, "store_avatar"));
            o.addProperty("goods_name", text(goods, "goods_name"));
            o.addProperty("goods_image", text(goods, "goods_image"));
            o.addProperty("activity_price", text(g, "price"));
            list.add(o);
        }
        return wrap("list", list);
    }

    /** SpellGroup_sn: {info{orderid, Order_sn, Status 2/5/6, need_num, left_time, goods…, reciver_info, Buyer_name, avatar_list}}. */
    private static Object groupDetail(State st, Request r) {
        String me = text(st.member(r), "member_id");
        JsonObject g = st.find("spellgroup_orders", "SpellGroup_sn", r.param("SpellGroup_sn", ""));
        JsonObject mine = g == null ? null : memberOf(g, me);
        if (mine == null) throw new ApiException(1, "拼团不存在");
        JsonObject goods = goodsOf(st, g), info = new JsonObject(), address = new JsonObject();
        String status = groupStatus(g);
        info.addProperty("orderid", text(mine, "orderid"));
        info.addProperty("Order_sn", text(mine, "Order_sn"));
        info.addProperty("Status", status.equals("1") ? "2" : status.equals("2") ? "6" : "5");
        info.addProperty("need_num", text(g, "need_num"));
        info.addProperty("left_time", String.valueOf(Math.max(0, (long) num(g, "end_time") - now())));
        info.addProperty("goods_name", text(goods, "goods_name"));
        info.addProperty("goods_num", "1");
        info.addProperty("goods_price", text(g, "price"));
        info.addProperty("goods_image", text(goods, "goods_image"));
        address.addProperty("address", text(mine, "address"));
        address.addProperty("phone", text(mine, "phone"));
        info.add("reciver_info", address);
        info.addProperty("Buyer_name", text(mine, "name"));
        JsonArray avatars = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("members")) avatars.add(wrap("avatar", e.getAsJsonObject().get("avatar")));
        info.add("avatar_list", avatars);
        return wrap("info", info);
    }

    private static boolean inRange(State st, String rangeId, double price) {
        JsonObject range = st.find("promo_prices", "range_id", rangeId);
        return range == null || price >= num(range, "range_start") && price <= num(range, "range_end");
    }

    /**
     * curpage, class_id, price_id (of groupbuy_price), sort_type (1 price, 2 discount: both lowest first; 3 buyers, most
     * first), state (0 running, 1 upcoming, 2 over; "" all): {groupbuy_list[], paged}.
     */
    private static Object snapup(State st, Request r) {
        String cls = r.param("class_id", ""), price = r.param("price_id", ""), state = r.param("state", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows(st, "snapup_goods", g -> (cls.isEmpty() || text(g, "class_id").equals(cls))
                && (price.isEmpty() || inRange(st, price, num(g, "groupbuy_price")))
                && (state.isEmpty() || phase(g) == new int[]{1, 2, 3}[Math.min(2, Math.max(0, Integer.parseInt(state)))]))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_price", "groupbuy_price", "start_time", "end_time"}) o.addProperty(k, text(g, k));
            o.addProperty("groupbuy_name", text(g, "goods_name"));
            o.addProperty("groupbuy_image", text(g, "goods_image"));
            o.addProperty("buy_quantity", text(g, "buyer_count"));
            out.add(o);
        }
        String sort = r.param("sort_type", "");
        if (sort.equals("1")) out.sort(Comparator.comparingDouble(o -> num(o, "groupbuy_price")));
        if (sort.equals("2")) out.sort(Comparator.comparingDouble(o -> num(o, "groupbuy_price") / num(o, "goods_price")));
        if (sort.equals("3")) out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "buy_quantity")).reversed());
        return page(r, out, 10, "groupbuy_list", "paged");
    }

    /** {changci[{scene, desc, timestamp, datetime, state 0 over / 1 running / 2 upcoming, start_hour, end_hour}]}. */
    private static Object sessions(State st) {
        JsonArray out = new JsonArray();
        long now = now();
        for (JsonElement e : st.list("miaosha_sessions")) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            long start = (long) num(s, "timestamp") + (long) num(s, "start_hour") * 3600, end = (long) num(s, "timestamp") + (long) num(s, "end_hour") * 3600;
            int state = now > end ? 0 : now < start ? 2 : 1;
            for (String k : new String[]{"scene", "timestamp", "datetime", "start_hour", "end_hour"}) o.addProperty(k, text(s, k));
            o.addProperty("state", String.valueOf(state));
            o.addProperty("desc", new String[]{"已结束", "抢购中", "即将开始"}[state]);
            out.add(o);
        }
        return wrap("changci", out);
    }

    /** The goods of the session timestamp + start_hour, a page (curpage) at a time: {list[]}. */
    private static Object sessionGoods(State st, Request r) {
        for (JsonElement e : st.list("miaosha_sessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!text(s, "timestamp").equals(r.param("timestamp", "")) || !text(s, "start_hour").equals(r.param("start_hour", ""))) continue;
            List<JsonObject> goods = new ArrayList<>();
            int i = 0;
            for (JsonElement g : s.getAsJsonArray("goods")) {
                JsonObject o = g.getAsJsonObject().deepCopy();
                o.addProperty("miaosha_id", text(s, "scene") + "-" + (++i));
                goods.add(o);
            }
            JsonObject page = page(r, goods, PAGE, "list", "paged");
            page.remove("paged");
            return page;
        }
        throw new ApiException(1, "秒杀场次不存在");
    }

    /** curpage, classs (class_id), prices (range_id): {xianshi_list[... end_time "yyyy/MM/dd HH:mm:ss"], paged}. */
    private static Object discounts(State st, Request r) {
        String cls = r.param("classs", ""), price = r.param("prices", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows(st, "xianshi_goods", g -> (cls.isEmpty() || text(g, "class_id").equals(cls))
                && (price.isEmpty() || inRange(st, price, num(g, "xianshi_price"))))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"xianshi_id", "xianshi_name", "start_time", "goods_id", "goods_image", "goods_price", "xianshi_price", "goods_name", "xianshi_discount"})
                o.addProperty(k, text(g, k));
            o.addProperty("xianshi_goods_id", text(g, "xianshi_id"));
            o.addProperty("end_time", date((long) num(g, "end_time"), "yyyy/MM/dd HH:mm:ss"));
            out.add(o);
        }
        return page(r, out, PAGE, "xianshi_list", "paged");
    }

    /** {class_list[{gc_id, gc_name}]}: the goods classes that goods/goods_list filters by. */
    private static Object goodsClasses(State st) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : st.list("store_goods_class")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            if (seen.contains(text(c, "gc_id"))) continue;
            seen.add(text(c, "gc_id"));
            o.addProperty("gc_id", text(c, "gc_id"));
            o.addProperty("gc_name", text(c, "gc_name"));
            out.add(o);
        }
        return wrap("class_list", out);
    }
}
