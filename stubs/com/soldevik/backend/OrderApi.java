// Backend stand-in (see MallServer): the member's order list over the shared "orders" list that CheckoutApi's
// buy_step2 fills (pick-up orders carry picktype "1", and a pickup_code once paid). seed-orders.json adds
// order_seed_orders records to "orders" by order_id when missing.
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class OrderApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-orders.json");
        for (JsonElement e : st.list("order_seed_orders"))
            if (st.find("orders", "order_id", str(e.getAsJsonObject(), "order_id")) == null) st.list("orders").add(e.deepCopy());
        s.on("member_order", "order_list", r -> orderList(st, r));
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

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
