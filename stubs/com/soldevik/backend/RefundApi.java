// Backend stand-in (see MallServer): refunds and returns of the member's orders (member_refund, member_return) over
// the shared "orders" list, seeded from seed-refunds.json: "refund_reasons", "express" (couriers a return is
// shipped with) and refund_seed_refunds joining "refunds" by refund_id. A record's refund_type is 1 (refund only,
// member_refund/index) or 2 (return goods, member_return/index); seller_state 1 pending / 2 agreed / 3 refused,
// refund_state 1 in progress / 2 with the platform / 3 done, goods_state (returns) 1 to ship back / 2 shipped.
// A whole-order refund is for a paid order not yet shipped (20); a goods refund or return for a shipped or done
// order (30/40), once per goods line. Applying marks the order (refund_state 2 whole / 1 part) and the line.
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class RefundApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-refunds.json");
        for (JsonElement e : st.list("refund_seed_refunds"))
            if (st.find("refunds", "refund_id", str(e.getAsJsonObject(), "refund_id")) == null) st.list("refunds").add(e.deepCopy());
        s.on("member_refund", "index", r -> list(st, r, "1", "refund_list"));
        s.on("member_return", "index", r -> {
            JsonObject d = (JsonObject) list(st, r, "2", "return_list");
            d.add("express_list", st.list("express").deepCopy());
            return d;
        });
        s.on("member_refund", "add_refund_all", r -> {
            JsonObject d = new JsonObject();
            d.add("order", wholeOrder(st, r));
            return d;
        });
        s.on("member_refund", "save_refund_all", r -> saveAll(st, r));
        s.on("member_refund", "add_refund", r -> goodsForm(st, r));
        s.on("member_refund", "save_refund", r -> save(st, r));
        s.on("member_return", "ship", r -> ship(st, r));
    }

    /** curpage, pagesize: the member's records of one type, newest first: datas{key[...], paged}; refunds carry pic_image[url], returns pic_list[{imgurl}]. */
    private static Object list(State st, Request r, String type, String key) {
        String member = str(st.member(r), "member_id");
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = st.list("refunds");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (!member.equals(str(f, "buyer_id")) || !type.equals(str(f, "refund_type"))) continue;
            JsonObject o = f.deepCopy();
            JsonArray pics = new JsonArray();
            for (JsonElement p : f.getAsJsonArray("pics")) {
                if ("1".equals(type)) { pics.add(p); continue; }
                JsonObject u = new JsonObject();
                u.add("imgurl", p);
                pics.add(u);
            }
            o.add("1".equals(type) ? "pic_image" : "pic_list", pics);
            out.add(o);
        }
        return Envelope.page(r, out, key);
    }

    private static JsonObject wholeOrder(State st, Request r) {
        JsonObject o = OrderApi.own(st, r);
        String refund = str(o, "refund_state");
        if (!"20".equals(str(o, "order_state")) || !(refund.isEmpty() || "0".equals(refund)))
            throw new ApiException(1, "该订单不能申请退款");
        JsonObject d = new JsonObject();
        for (String f : new String[]{"order_id", "order_sn", "buyer_id", "order_state", "order_amount", "payment_code", "payment_name", "state_desc"})
            d.addProperty(f, str(o, f));
        return d;
    }

    /** order_id, buyer_message (required), refund_pic1..3: a refund of the whole paid order; datas 1. */
    private static Object saveAll(State st, Request r) {
        JsonObject o = OrderApi.own(st, r);
        wholeOrder(st, r);
        int num = 0;
        for (JsonElement e : o.getAsJsonArray("extend_order_goods")) num += Integer.parseInt(str(e.getAsJsonObject(), "goods_num"));
        add(st, r, o, "1", "0", "全部商品", String.valueOf(num), str(o, "order_amount"), "取消订单，全部退款");
        o.addProperty("refund_state", "2");
        return 1;
    }

    private static JsonObject line(State st, Request r) {
        JsonObject o = OrderApi.own(st, r);
        String state = str(o, "order_state");
        if (!"30".equals(state) && !"40".equals(state)) throw new ApiException(1, "该订单不能申请售后");
        for (JsonElement e : o.getAsJsonArray("extend_order_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "goods_id").equals(r.param("goods_id", ""))) continue;
            if ("1".equals(str(g, "refund"))) throw new ApiException(1, "该商品已申请售后");
            return g;
        }
        throw new ApiException(1, "商品不存在");
    }

    /** order_id, goods_id: datas{goods{order_id, rec_id, goods_id, goods_name, goods_num, goods_pay_price (the line's total)}, reason_list[]}. */
    private static Object goodsForm(State st, Request r) {
        JsonObject g = line(st, r), goods = new JsonObject(), d = new JsonObject();
        goods.addProperty("order_id", r.param("order_id"));
        goods.addProperty("rec_id", str(g, "goods_id"));
        goods.addProperty("goods_id", str(g, "goods_id"));
        goods.addProperty("goods_name", str(g, "goods_name"));
        goods.addProperty("goods_num", str(g, "goods_num"));
        goods.addProperty("goods_pay_price", payPrice(g).toPlainString());
        d.add("goods", goods);
        d.add("reason_list", st.list("refund_reasons").deepCopy());
        return d;
    }

    /**
     * order_id, goods_id, refund_amount (above 0, at most the line's total), goods_num (1 to the number bought),
     * reason_id, refund_type 1 refund / 2 return, buyer_message (required), refund_pic1..3: a refund or return of one
     * goods line; datas 1.
     */
    private static Object save(State st, Request r) {
        JsonObject g = line(st, r), o = OrderApi.own(st, r);
        BigDecimal amount;
        try { amount = new BigDecimal(r.param("refund_amount", "").trim()); } catch (RuntimeException e) { throw new ApiException(1, "请填写退款金额"); }
        if (amount.signum() <= 0 || amount.compareTo(payPrice(g)) > 0) throw new ApiException(1, "退款金额不能超过" + payPrice(g).toPlainString());
        int num = r.intParam("goods_num", 0);
        if (num < 1 || num > Integer.parseInt(str(g, "goods_num"))) throw new ApiException(1, "退货数量有误");
        JsonObject reason = st.find("refund_reasons", "reason_id", r.param("reason_id", ""));
        if (reason == null) throw new ApiException(1, "请选择退款原因");
        String type = r.param("refund_type", "");
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiException(1, "请选择售后类型");
        add(st, r, o, type, str(g, "goods_id"), str(g, "goods_name"), String.valueOf(num), amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), str(reason, "reason_info"));
        g.addProperty("refund", "1");
        o.addProperty("refund_state", "1");
        return 1;
    }

    private static void add(State st, Request r, JsonObject o, String type, String goodsId, String goodsName, String num, String amount, String reason) {
        String message = r.param("buyer_message", "").trim();
        if (message.isEmpty()) throw new ApiException(1, "请填写退款说明");
        JsonObject f = new JsonObject();
        String id = st.nextId("refunds", "refund_id");
        long now = System.currentTimeMillis() / 1000;
        f.addProperty("refund_id", id);
        f.addProperty("refund_sn", "R" + now + id);
        f.addProperty("refund_type", type);
        f.addProperty("buyer_id", str(o, "buyer_id"));
        for (String k : new String[]{"order_id", "order_sn", "store_name"}) f.addProperty(k, str(o, k));
        f.addProperty("goods_id", goodsId);
        f.addProperty("goods_name", goodsName);
        f.addProperty("goods_image", "");
        f.addProperty("goods_num", num);
        f.addProperty("refund_amount", amount);
        f.addProperty("reason_info", reason);
        f.addProperty("buyer_message", message);
        f.addProperty("seller_state", "1");
        f.addProperty("refund_state", "1");
        f.addProperty("goods_state", "1");
        f.addProperty("seller_message", "");
        f.addProperty("admin_message", "");
        f.addProperty("add_time", String.valueOf(now));
        JsonArray pics = new JsonArray();
        for (String k : new String[]{"refund_pic1", "refund_pic2", "refund_pic3"}) if (!r.param(k, "").isEmpty()) pics.add(r.param(k));
        f.add("pics", pics);
        st.list("refunds").add(f);
    }

    /** return_id, express_id (one of "express"), invoice_no: an agreed return still to ship back gets its courier (goods_state 2). */
    private static Object ship(State st, Request r) {
        JsonObject f = st.find("refunds", "refund_id", r.param("return_id", ""));
        if (f == null || !"2".equals(str(f, "refund_type")) || !str(f, "buyer_id").equals(str(st.member(r), "member_id")))
            throw new ApiException(1, "退货记录不存在");
        if (!"2".equals(str(f, "seller_state")) || !"1".equals(str(f, "goods_state"))) throw new ApiException(1, "该退货不需要发货");
        JsonObject e = st.find("express", "id", r.param("express_id", ""));
        if (e == null) throw new ApiException(1, "请选择物流公司");
        if (r.param("invoice_no", "").trim().isEmpty()) throw new ApiException(1, "请填写物流单号");
        f.addProperty("express_id", str(e, "id"));
        f.addProperty("express_name", str(e, "e_name"));
        f.addProperty("invoice_no", r.param("invoice_no").trim());
        f.addProperty("goods_state", "2");
        return "发货成功";
    }

    private static BigDecimal payPrice(JsonObject g) {
        return new BigDecimal(str(g, "goods_price")).multiply(new BigDecimal(str(g, "goods_num"))).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
