// Backend stand-in (see MallServer): the member's order list over the shared "orders" list that CheckoutApi's
// buy_step2 fills (pick-up orders carry picktype "1", and a pickup_code once paid). seed-orders.json adds
// order_seed_orders records to "orders" by order_id when missing. Cancel (10 -> 0), confirm receipt (30 -> 40), the
// detail and the shipping trace (a shipped order's express_name, shipping_code and deliver_info) act on the same list.
// After-sales: the member's evaluations (GoodsApi's "evaluations", plus order_seed_evaluations) and the pictures
// shown with them ("evaluate_uploads"), and complaints about stores ("complains" from order_seed_complains:
// accuser_id, accused_name, goods_name/goods_image, complain_state 10 new / 20 appealing / 30 talking /
// 40 arbitration / 99 closed).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-orders.json");
        for (JsonElement e : st.list("order_seed_orders"))
            if (st.find("orders", "order_id", str(e.getAsJsonObject(), "order_id")) == null) st.list("orders").add(e.deepCopy());
        s.on("member_order", "order_list", r -> orderList(st, r));
        for (JsonElement m : st.list("members")) CheckoutApi.countOrders(st, m.getAsJsonObject());
        s.on("member_order", "order_cancel", r -> cancel(st, r));
        s.on("member_order", "order_receive", r -> receive(st, r));
        s.on("member_order", "show_order", r -> show(st, r));
        s.on("member_order", "search_deliver", r -> deliver(st, r));
        // after-sales: the member's evaluations with their pictures, and complaints about stores
        for (String[] c : new String[][]{{"evaluations", "geval_id"}, {"complains", "complain_id"}})
            for (JsonElement e : st.list("order_seed_" + c[0]))
                if (st.find(c[0], c[1], str(e.getAsJsonObject(), c[1])) == null) st.list(c[0]).add(e.deepCopy());
        s.on("member_evaluate", "list", r -> myEvaluations(st, r));
        s.on("member_evaluate", "upload_pic", r -> evaluationUpload(st, r));
        s.on("member_evaluate", "save_image", r -> evaluationImages(st, r));
        s.on("member_complain", "index", r -> complaints(st, r));
        s.on("member_complain", "complain_cancel", r -> cancelComplaint(st, r));
        s.on("member_complain", "complain_show", r -> complaint(st, r));
    }

    /** order_id of the signed-in member's order, or error 1. */
    static JsonObject own(State st, Request r) {
        JsonObject o = st.find("orders", "order_id", r.param("order_id", ""));
        if (o == null || !str(o, "buyer_id").equals(str(st.member(r), "member_id"))) throw new ApiException(1, "订单不存在");
        return o;
    }

    /** order_id: an unpaid order (10) becomes cancelled (0) and its goods go back to stock; datas 1. */
    private static Object cancel(State st, Request r) {
        JsonObject o = own(st, r);
        if (!"10".equals(str(o, "order_state"))) throw new ApiException(1, "该订单不能取消");
        o.addProperty("order_state", "0");
        o.addProperty("state_desc", "已取消");
        for (JsonElement e : o.getAsJsonArray("extend_order_goods")) {
            JsonObject g = st.find("goods", "goods_id", str(e.getAsJsonObject(), "goods_id"));
            if (g != null && !str(g, "goods_storage").isEmpty())
                g.addProperty("goods_storage", String.valueOf(new BigDecimal(str(g, "goods_storage")).intValue() + Integer.parseInt(str(e.getAsJsonObject(), "goods_num"))));
        }
        CheckoutApi.countOrders(st, st.member(r));
        return 1;
    }

    /** order_id: a shipped order (30) becomes done (40); datas 1. */
    private static Object receive(State st, Request r) {
        JsonObject o = own(st, r);
        if (!"30".equals(str(o, "order_state"))) throw new ApiException(1, "该订单不能确认收货");
        o.addProperty("order_state", "40");
        o.addProperty("state_desc", "已完成");
        o.addProperty("finnshed_time", String.valueOf(System.currentTimeMillis() / 1000));
        CheckoutApi.countOrders(st, st.member(r));
        return 1;
    }

    /** order_id: datas{order_info{the order's fields, extend_order_goods[{goods_id, goods_name, goods_price, goods_num, goods_image}]}}. */
    private static Object show(State st, Request r) {
        JsonObject info = own(st, r).deepCopy();
        info.remove("deliver_info");
        for (JsonElement e : info.getAsJsonArray("extend_order_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "goods_image").isEmpty()) g.addProperty("goods_image", str(g, "goods_image_url"));
        }
        JsonObject d = new JsonObject();
        d.add("order_info", info);
        return d;
    }

    /** order_id of a shipped or done order: datas{express_name, shipping_code, deliver_info[{time, context}] newest first}. */
    private static Object deliver(State st, Request r) {
        JsonObject o = own(st, r);
        int state = Integer.parseInt(str(o, "order_state"));
        if (state < 30 || str(o, "shipping_code").isEmpty()) throw new ApiException(1, "暂无物流信息");
        JsonObject d = new JsonObject();
        d.addProperty("express_name", str(o, "express_name"));
        d.addProperty("shipping_code", str(o, "shipping_code"));
        d.add("deliver_info", o.has("deliver_info") ? o.get("deliver_info").deepCopy() : new JsonArray());
        return d;
    }

    /**
     * type (1 unpaid 10 / 2 paid 20 / 3 shipped 30 / 4 done 40; absent = all), picktype "1" = pick-up orders only,
     * order_sn (part of the number), start_date "yyyy-MM-dd" (placed that day or later), curpage:
     * datas{order_group_list[{pay_sn, add_time, pay_amount, order_list[]}], paged}, newest group first.
     */
    private static Object orderList(State st, Request r) {
        String member = str(st.member(r), "member_id"), type = r.param("type", ""), sn = r.param("order_sn", "").trim();
        long from = 0;
        if (!r.param("start_date", "").isEmpty()) {
            try {
                from = LocalDate.parse(r.param("start_date")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            } catch (RuntimeException e) {
                throw new ApiException(1, "日期格式有误");
            }
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray orders = st.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (!member.equals(str(o, "buyer_id"))) continue;
            if ("1".equals(r.param("picktype", "")) && !"1".equals(str(o, "picktype"))) continue;
            if (!type.isEmpty() && !"0".equals(type) && !(type + "0").equals(str(o, "order_state"))) continue;
            if (!sn.isEmpty() && !str(o, "order_sn").contains(sn)) continue;
            if (Long.parseLong(str(o, "add_time").isEmpty() ? "0" : str(o, "add_time")) < from) continue;
            JsonObject g = groups.computeIfAbsent(str(o, "pay_sn"), k -> {
                JsonObject n = new JsonObject();
                n.addProperty("pay_sn", k);
                n.addProperty("add_time", str(o, "add_time"));
                n.addProperty("pay_amount", "0.00");
                n.add("order_list", new JsonArray());
                return n;
            });
            g.getAsJsonArray("order_list").add(o);
            g.addProperty("pay_amount", new BigDecimal(str(g, "pay_amount")).add(new BigDecimal(str(o, "order_amount"))).toPlainString());
        }
        return Envelope.page(r, new ArrayList<>(groups.values()), "order_group_list");
    }

    /** The member's evaluations, newest first: datas{rating_count, evaluate_count (those with pictures), page_total, list}. */
    private static Object myEvaluations(State st, Request r) {
        String member = str(st.member(r), "member_id");
        JsonArray list = new JsonArray();
        int withImages = 0;
        JsonArray all = st.list("evaluations");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (!member.equals(str(e, "geval_frommemberid"))) continue;
            list.add(e);
            if (e.has("geval_image") && e.getAsJsonArray("geval_image").size() > 0) withImages++;
        }
        JsonObject d = new JsonObject();
        d.addProperty("rating_count", list.size());
        d.addProperty("evaluate_count", withImages);
        d.addProperty("page_total", 1);
        d.add("list", list);
        return d;
    }

    /** Keeps an evaluation picture (part "file"): datas{file_path}. */
    private static Object evaluationUpload(State st, Request r) {
        String member = str(st.member(r), "member_id");
        Request.Upload file = r.file("file");
        if (file == null || file.bytes.length == 0) throw new ApiException(1, "请选择图片");
        String id = st.nextId("evaluate_uploads", "upload_id"), path = "evaluate/" + member + "_" + id + "_" + file.filename;
        JsonObject u = new JsonObject(), d = new JsonObject();
        u.addProperty("upload_id", id);
        u.addProperty("member_id", member);
        u.addProperty("file_path", path);
        st.list("evaluate_uploads").add(u);
        st.keepFile(path, file);
        d.addProperty("file_path", path);
        return d;
    }

    /** geval_id (the member's evaluation), img1..img5 (the member's uploads, at least one): they become its pictures. */
    private static Object evaluationImages(State st, Request r) {
        String member = str(st.member(r), "member_id");
        JsonObject e = st.find("evaluations", "geval_id", r.param("geval_id", ""));
        if (e == null || !member.equals(str(e, "geval_frommemberid"))) throw new ApiException(1, "评价不存在");
        JsonArray images = new JsonArray();
        for (int n = 1; n <= 5; n++) {
            String img = r.param("img" + n, "");
            if (img.isEmpty()) continue;
            JsonObject u = st.find("evaluate_uploads", "file_path", img);
            if (u == null || !member.equals(str(u, "member_id"))) throw new ApiException(1, "图片不存在");
            images.add(img);
        }
        if (images.size() == 0) throw new ApiException(1, "请上传晒单图片");
        e.add("geval_image", images);
        return 1;
    }

    private static final String[] COMPLAIN_STATES = {"10", "新投诉", "20", "待申诉", "30", "对话中", "40", "待仲裁", "99", "已完成"};

    /**
     * complain_state 1 = open (below 99), 2 = closed (99), else all; curpage, pagesize: newest first,
     * datas{list[complaint], goods_list[{goods_name, goods_image}] (by position), paged}.
     */
    private static Object complaints(State st, Request r) {
        String member = str(st.member(r), "member_id"), state = r.param("complain_state", "0");
        List<JsonObject> mine = new ArrayList<>();
        JsonArray all = st.list("complains");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            boolean closed = "99".equals(str(c, "complain_state"));
            if (member.equals(str(c, "accuser_id")) && ("1".equals(state) ? !closed : !"2".equals(state) || closed)) mine.add(withDesc(c));
        }
        JsonObject d = Envelope.page(r, mine, "list");
        JsonArray goods = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("list")) {
            JsonObject g = new JsonObject();
            g.addProperty("goods_name", str(e.getAsJsonObject(), "goods_name"));
            g.addProperty("goods_image", str(e.getAsJsonObject(), "goods_image"));
            goods.add(g);
        }
        d.add("goods_list", goods);
        return d;
    }

    private static JsonObject withDesc(JsonObject c) {
        for (int i = 0; i < COMPLAIN_STATES.length; i += 2)
            if (COMPLAIN_STATES[i].equals(str(c, "complain_state"))) c.addProperty("complain_state_desc", COMPLAIN_STATES[i + 1]);
        return c;
    }

    private static JsonObject myComplaint(State st, Request r) {
        JsonObject c = st.find("complains", "complain_id", r.param("complain_id", ""));
        if (c == null || !str(c, "accuser_id").equals(str(st.member(r), "member_id"))) throw new ApiException(1, "投诉不存在");
        return withDesc(c);
    }

    /** A new complaint (state 10) is closed (99); later ones are already being handled and stay. */
    private static Object cancelComplaint(State st, Request r) {
        JsonObject c = myComplaint(st, r);
        if (!"10".equals(str(c, "complain_state"))) throw new ApiException(1, "投诉已在处理中，不能取消");
        c.addProperty("complain_state", 99);
        withDesc(c);
        return "投诉已取消";
    }

    /** datas: the complaint, with complain_state (10 new ... 99 closed) for its progress. */
    private static Object complaint(State st, Request r) {
        return myComplaint(st, r);
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
