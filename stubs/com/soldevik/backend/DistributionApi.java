// Backend stand-in (see MallServer): distribution ("matrix"), special merchants and donations, seeded by
// seed-distribution.json:
// - dist_members: each member's distribution upline (parent_id, who referred it into the matrix) and merchant
//   upline (merch_parent_id), plus team members that only exist here (with their own name and code);
// - dist_orders: orders of team members; a member's distribution orders are those of its 3-level downline, with a
//   commission of 10% / 5% / 2% of the amount by level; merchant orders are those of its 3-level merchant team;
// - commission_logs (member_id earns commission from from_member_id), merch_stores (owner_id's team stores),
//   donation_projects, donation_prices and donations (my donations; wallet ones are paid at once, WeChat/Alipay
//   ones wait for the payment).
// Joining the matrix makes the member an "agent" under the referrer whose code it gives; applying as special
// merchant makes it "merch" with to_examine 2 (submitted, waiting for review).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class DistributionApi {
    private static final String[] RATES = {"0.10", "0.05", "0.02"};

    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-distribution.json");
        s.on("distribution", "index", r -> index(st, r));
        s.on("distribution", "apply_com", r -> joinMatrix(st, r));
        s.on("distribution", "under_com", r -> team(st, r));
        s.on("distribution", "commission_log_list", r -> commissionLogs(st, r));
        s.on("distribution", "getOrderList", r -> distributionOrders(st, r));
        s.on("member_commission", "rich_list", r -> richList(st, r));
        s.on("member_index", "edit_member_mark", r -> applyMerch(st, r));
        s.on("member_index", "member_list", r -> merchTeam(st, r));
        s.on("merch_order", "index", r -> merchOrders(st, r));
        s.on("merch_store", "index", r -> merchStores(st, r));
        s.on("publi_welfare", "index", r -> donationIndex(st, r));
        s.on("publi_welfare", "info", r -> donationInfo(st, r));
        s.on("publi_welfare", "list", r -> myDonations(st, r));
        s.on("member_payment", "pay_welfare", r -> donate(st, r));
    }

    // ---- distribution ----

    /** datas{member_name, avator, recommend_name, member_code, member_count (direct team), cash_amount, available_predeposit, member_points}. */
    private static Object index(State st, Request r) {
        JsonObject m = st.member(r);
        String id = id(m);
        JsonObject rec = st.find("dist_members", "member_id", id);
        JsonObject d = new JsonObject();
        d.addProperty("member_name", text(m, "user_name"));
        d.addProperty("avator", text(m, "avator"));
        d.addProperty("recommend_name", rec == null ? "" : name(st, text(rec, "parent_id")));
        d.addProperty("member_code", text(m, "code"));
        d.addProperty("member_count", String.valueOf(level(st, id, "parent_id", 1).size()));
        d.addProperty("cash_amount", rec == null ? "0.00" : text(rec, "cash_amount"));
        d.addProperty("available_predeposit", text(m, "available_predeposit"));
        d.addProperty("member_points", text(m, "point"));
        return d;
    }

    /** key, code (referrer's code, may be empty): the member becomes a matrix member ("agent"). */
    private static Object joinMatrix(State st, Request r) {
        JsonObject m = st.member(r);
        String mark = text(m, "member_mark");
        if ("agent".equals(mark)) throw new ApiException(1, "您已加入矩阵");
        if ("merch".equals(mark)) throw new ApiException(1, "您已申请特招，无需加入矩阵");
        String referrer = referrer(st, m, r.param("code", ""), "parent_id");
        JsonObject rec = distRecord(st, m);
        if (referrer != null && "0".equals(text(rec, "parent_id"))) rec.addProperty("parent_id", referrer);
        m.addProperty("member_mark", "agent");
        return Envelope.ok(new JsonObject(), "加入矩阵成功");
    }

    /** key, level 1-3: datas{list[{member_id, member_name, nickname, avator, member_avatar, buy_count, commission, parent_name}]}. */
    private static Object team(State st, Request r) {
        JsonObject m = st.member(r);
        int lv = r.intParam("level", 0);
        if (lv < 1 || lv > 3) throw new ApiException(1, "参数错误");
        JsonArray list = new JsonArray();
        for (JsonObject rec : level(st, id(m), "parent_id", lv)) {
            String mid = text(rec, "member_id");
            JsonObject o = new JsonObject();
            o.addProperty("member_id", mid);
            o.addProperty("member_name", name(st, mid));
            JsonObject member = st.find("members", "member_id", mid);
            o.addProperty("nickname", member == null ? "" : text(member, "nickname"));
            o.addProperty("avator", avatar(st, mid));
            o.addProperty("member_avatar", avatar(st, mid));
            o.addProperty("buy_count", String.valueOf(orderCount(st, mid)));
            BigDecimal earned = BigDecimal.ZERO;
            for (JsonObject log : objects(st, "commission_logs")) {
                if (text(log, "member_id").equals(id(m)) && text(log, "from_member_id").equals(mid)) earned = earned.add(new BigDecimal(text(log, "commission")));
            }
            o.addProperty("commission", PaymentApi.money(earned));
            o.addProperty("parent_name", name(st, text(rec, "parent_id")));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /** key, curpage: my commission log, newest first, 10 a page: datas{log_list[{name, log_desc, add_time, commission}], paged}. */
    private static Object commissionLogs(State st, Request r) {
        String me = id(st.member(r));
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : objects(st, "commission_logs")) if (text(log, "member_id").equals(me)) logs.add(log);
        logs.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(text(o, "add_time"))).reversed());
        return Envelope.page(r, logs, "log_list");
    }

    /** key, curpage, pagesize, type (0 all, 1 unpaid, 2 paid, 3 finished): orders of my 3-level team with my commission. */
    private static Object distributionOrders(State st, Request r) {
        String me = id(st.member(r));
        int type = r.intParam("type", 0);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject order : newestFirst(st)) {
            int lv = levelOf(st, me, text(order, "buyer_id"), "parent_id");
            String state = text(order, "order_state");
            boolean wanted = type == 0 || (type == 1 && "10".equals(state)) || (type == 2 && ("20".equals(state) || "30".equals(state)))
                    || (type == 3 && "40".equals(state));
            if (lv > 0 && wanted) groups.add(group(st, order, lv));
        }
        return orderPage(r, groups);
    }

    /** key: distributors by commission earned, most first: datas{list[{member_id, member_name, avator, commission, buy_count (commissions), parent_name}]}. */
    private static Object richList(State st, Request r) {
        st.member(r);
        List<String> ids = new ArrayList<>();
        for (JsonObject log : objects(st, "commission_logs")) if (!ids.contains(text(log, "member_id"))) ids.add(text(log, "member_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (String mid : ids) {
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject log : objects(st, "commission_logs")) {
                if (text(log, "member_id").equals(mid)) { total = total.add(new BigDecimal(text(log, "commission"))); count++; }
            }
            JsonObject rec = st.find("dist_members", "member_id", mid);
            JsonObject o = new JsonObject();
            o.addProperty("member_id", mid);
            o.addProperty("member_name", name(st, mid));
            o.addProperty("avator", avatar(st, mid));
            o.addProperty("commission", PaymentApi.money(total));
            o.addProperty("buy_count", String.valueOf(count));
            o.addProperty("parent_name", rec == null ? "" : name(st, text(rec, "parent_id")));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> new BigDecimal(text(o, "commission"))).reversed());
        JsonObject d = new JsonObject();
        d.add("list", Envelope.GSON.toJsonTree(rows));
        return d;
    }

    // ---- special merchants ----

    /** key, member_truename, member_mark ("merch"), code: the special-merchant application; status 2 until reviewed. */
    private static Object applyMerch(State st, Request r) {
        JsonObject m = st.member(r);
        if (!"merch".equals(r.param("member_mark", ""))) throw new ApiException(1, "参数错误");
        String trueName = r.param("member_truename", "").trim();
        if (trueName.isEmpty()) throw new ApiException(1, "请输入真实姓名");
        if ("merch".equals(text(m, "member_mark"))) {
            if ("1".equals(text(m, "to_examine"))) throw new ApiException(1, "您已是特招会员");
            if ("2".equals(text(m, "to_examine"))) throw new ApiException(1, "您的申请正在审核中");
        }
        String referrer = referrer(st, m, r.param("code", ""), "merch_parent_id");
        JsonObject rec = distRecord(st, m);
        if (referrer != null && "0".equals(text(rec, "merch_parent_id"))) rec.addProperty("merch_parent_id", referrer);
        m.addProperty("member_mark", "merch");
        m.addProperty("to_examine", "2");
        m.addProperty("member_truename", trueName);
        return Envelope.ok(new JsonObject(), "提交成功，请耐心等待审核");
    }

    /** key, member_id (optional: my own team; else a member of my team): datas{member_list[{member_id, member_name}]} of its direct team. */
    private static Object merchTeam(State st, Request r) {
        String me = id(st.member(r));
        String of = r.param("member_id", "");
        if (of.isEmpty()) of = me;
        else if (!of.equals(me) && levelOf(st, me, of, "merch_parent_id") == 0) throw new ApiException(1, "无权查看该成员的团队");
        JsonArray list = new JsonArray();
        for (JsonObject rec : level(st, of, "merch_parent_id", 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("member_id", text(rec, "member_id"));
            o.addProperty("member_name", name(st, text(rec, "member_id")));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("member_list", list);
        return d;
    }

    /** key, curpage, pagesize, type (1 direct, 2 second, 3 third level of my merchant team), order_state (optional). */
    private static Object merchOrders(State st, Request r) {
        String me = id(st.member(r));
        int type = r.intParam("type", 1);
        String state = r.param("order_state", "");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject order : newestFirst(st)) {
            int lv = levelOf(st, me, text(order, "buyer_id"), "merch_parent_id");
            if (lv == type && (state.isEmpty() || state.equals(text(order, "order_state")))) groups.add(group(st, order, lv));
        }
        return orderPage(r, groups);
    }

    /** key, curpage, pagesize, store_name (part of), store_state, query_start_date / query_end_date (yyyy-MM-dd, inclusive). */
    private static Object merchStores(State st, Request r) {
        String me = id(st.member(r));
        String name = r.param("store_name", ""), state = r.param("store_state", "");
        String from = r.param("query_start_date", ""), to = r.param("query_end_date", "");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject s : objects(st, "merch_stores")) {
            String day = text(s, "store_time").length() >= 10 ? text(s, "store_time").substring(0, 10) : text(s, "store_time");
            if (text(s, "owner_id").equals(me) && text(s, "store_name").contains(name) && (state.isEmpty() || state.equals(text(s, "store_state")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                JsonObject o = s.deepCopy();
                o.remove("owner_id");
                stores.add(o);
            }
        }
        return Envelope.page(r, stores, "list");
    }

    // ---- donation ----

    /** key: datas{info{donation_list[{id, name}], publi_welfare_price{..._one, _two, _three}, available_predeposit}}. */
    private static Object donationIndex(State st, Request r) {
        JsonObject m = st.member(r);
        JsonArray projects = new JsonArray();
        for (JsonObject p : objects(st, "donation_projects")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", text(p, "id"));
            o.addProperty("name", text(p, "name"));
            projects.add(o);
        }
        JsonObject info = new JsonObject(), d = new JsonObject();
        info.add("donation_list", projects);
        info.add("publi_welfare_price", st.obj("donation_prices").deepCopy());
        info.addProperty("available_predeposit", text(m, "available_predeposit"));
        d.add("info", info);
        return d;
    }

    /** key, donation_id: datas{donation_info{id, name, target_donations, organizer, donations_contact, content, donations_price, price}}. */
    private static Object donationInfo(State st, Request r) {
        st.member(r);
        JsonObject d = new JsonObject();
        d.add("donation_info", project(st, r.param("donation_id", "")).deepCopy());
        return d;
    }

    /** key, curpage, pagesize: my donations, newest first: datas{list[...], paged}. */
    private static Object myDonations(State st, Request r) {
        String me = id(st.member(r));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : objects(st, "donations")) if (text(o, "member_id").equals(me)) mine.add(o);
        mine.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(text(o, "add_time"))).reversed());
        return Envelope.page(r, mine, "list");
    }

    /**
     * key, donation_id, name, price, telphone, is_anonymous (1 yes, 2 no), payment_type, password, remark.
     * predeposit: needs the pay password and enough balance, pays at once (balance down, project total up);
     * app_wxpay: datas = the WeChat prepay fields; alipay: datas = the order string; both stay unpaid here.
     */
    private static Object donate(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject p = project(st, r.param("donation_id", ""));
        String donor = r.param("name", "").trim();
        if (donor.isEmpty()) throw new ApiException(1, "请填写捐赠人");
        BigDecimal price;
        try {
            price = new BigDecimal(r.param("price", "").trim());
        } catch (NumberFormatException e) {
            throw new ApiException(1, "请输入正确的捐赠金额");
        }
        if (price.signum() <= 0) throw new ApiException(1, "请输入正确的捐赠金额");
        String payment = r.param("payment_type", "");
        String paymentName = "predeposit".equals(payment) ? "余额支付" : "app_wxpay".equals(payment) ? "微信支付" : "alipay".equals(payment) ? "支付宝支付" : null;
        if (paymentName == null) throw new ApiException(1, "请选择支付方式");
        String id = st.nextId("donations", "id");
        String paySn = "W" + System.currentTimeMillis() + id;
        if ("predeposit".equals(payment)) {
            PaymentApi.checkPayPassword(m, r.param("password", ""));
            PaymentApi.spend(st, m, price, "donation", "公益捐赠：" + text(p, "name"));
            p.addProperty("donations_price", PaymentApi.money(new BigDecimal(text(p, "donations_price")).add(price)));
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("member_id", id(m));
        d.addProperty("donation_id", text(p, "id"));
        d.addProperty("donation_name", text(p, "name"));
        d.addProperty("name", donor);
        d.addProperty("price", PaymentApi.money(price));
        d.addProperty("telphone", r.param("telphone", ""));
        d.addProperty("is_anonymous", "1".equals(r.param("is_anonymous", "")) ? "1" : "2");
        d.addProperty("payment_code", payment);
        d.addProperty("payment_name", paymentName);
        d.addProperty("pay_state", "predeposit".equals(payment) ? "1" : "0");
        d.addProperty("pay_sn", paySn);
        d.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        d.addProperty("remark", r.param("remark", ""));
        st.list("donations").add(d);
        if ("app_wxpay".equals(payment)) {
            JsonObject wx = new JsonObject();
            // The appid and partnerid here are fixed, and the prepayid is built locally from
            // pay_sn. With WeChat Pay, a prepayid comes back from its unified-order call. Its sign
            // is computed over the sorted fields with the merchant key, not taken as the hex of a
            // Java hashCode as here. So this payload cannot complete a real WeChat payment.
            wx.addProperty("appid", "wxstandin0000001");
            wx.addProperty("partnerid", "1900000001");
            wx.addProperty("prepayid", "wx" + paySn);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((paySn + price).hashCode()).toUpperCase());
            return wx;
        }
        if ("alipay".equals(payment)) {
            // The app_id is fixed and sign is the literal text "standin". Alipay's app payment
            // expects an order string signed with the merchant's RSA2 key, so this string cannot
            // complete a real Alipay payment.
            return "app_id=2021000000000001&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + paySn
                    + "\",\"total_amount\":\"" + PaymentApi.money(price) + "\",\"subject\":\"" + text(p, "name") + "\"}&sign_type=RSA2&sign=standin";
        }
        return Envelope.ok(new JsonObject(), "捐赠成功");
    }

    private static JsonObject project(State st, String id) {
        JsonObject p = st.find("donation_projects", "id", id);
        if (p == null) throw new ApiException(1, "公益项目不存在");
        return p;
    }

    // ---- shared ----

    /** The owner of a referral code (a member's code), or null for no code; fails for an unknown code, one's own or one of one's team along field. */
    private static String referrer(State st, JsonObject m, String code, String field) {
        code = code.trim();
        if (code.isEmpty()) return null;
        JsonObject owner = st.find("members", "code", code);
        if (owner == null) owner = st.find("dist_members", "code", code);
        if (owner == null) throw new ApiException(1, "推荐码不存在");
        if (text(owner, "member_id").equals(id(m))) throw new ApiException(1, "不能填写自己的推荐码");
        if (levelOf(st, id(m), text(owner, "member_id"), field) > 0) throw new ApiException(1, "不能填写团队成员的推荐码");
        return text(owner, "member_id");
    }

    /** The member's dist_members record, made when missing. */
    private static JsonObject distRecord(State st, JsonObject m) {
        JsonObject rec = st.find("dist_members", "member_id", id(m));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("member_id", id(m));
            rec.addProperty("member_name", text(m, "user_name"));
            rec.addProperty("avator", text(m, "avator"));
            rec.addProperty("parent_id", "0");
            rec.addProperty("merch_parent_id", "0");
            rec.addProperty("cash_amount", "0.00");
            st.list("dist_members").add(rec);
        }
        return rec;
    }

    /** The dist_members records lv levels below root along field (parent_id or merch_parent_id). */
    private static List<JsonObject> level(State st, String root, String field, int lv) {
        Set<String> ids = new HashSet<>();
        ids.add(root);
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < lv; i++) {
            found = new ArrayList<>();
            for (JsonObject rec : objects(st, "dist_members")) if (ids.contains(text(rec, field))) found.add(rec);
            ids = new HashSet<>();
            for (JsonObject rec : found) ids.add(text(rec, "member_id"));
        }
        return found;
    }

    /** How many levels below root the member is along field (1-3), or 0 when not in root's 3-level team. */
    private static int levelOf(State st, String root, String memberId, String field) {
        String cur = memberId;
        for (int lv = 1; lv <= 3; lv++) {
            JsonObject rec = st.find("dist_members", "member_id", cur);
            if (rec == null) return 0;
            cur = text(rec, field);
            if (cur.equals(root)) return lv;
        }
        return 0;
    }

    /** One order as the app's order group: buyer, state, my commission at the buyer's level, the goods. */
    private static JsonObject group(State st, JsonObject order, int lv) {
        JsonObject g = new JsonObject(), o = new JsonObject();
        g.addProperty("add_time", text(order, "add_time"));
        g.addProperty("order_sn", text(order, "order_sn"));
        g.addProperty("order_state", text(order, "order_state"));
        g.addProperty("state_desc", stateDesc(text(order, "order_state")));
        g.addProperty("commission", PaymentApi.money(new BigDecimal(text(order, "order_amount")).multiply(new BigDecimal(RATES[lv - 1]))));
        String buyer = text(order, "buyer_id");
        o.addProperty("buyer_name", name(st, buyer));
        o.addProperty("member_avatar", avatar(st, buyer));
        for (String f : new String[]{"order_amount", "store_name", "payment_code", "payment_name"}) o.addProperty(f, text(order, f));
        o.add("extend_order_goods", order.get("goods").deepCopy());
        JsonArray list = new JsonArray();
        list.add(o);
        g.add("order_list", list);
        return g;
    }

    /** A page of order groups: datas{order_group_list, paged, page_info{page_total}}. */
    private static JsonObject orderPage(Request r, List<JsonObject> groups) {
        JsonObject d = Envelope.page(r, groups, "order_group_list");
        JsonObject info = new JsonObject();
        info.add("page_total", d.getAsJsonObject("paged").get("page_total"));
        info.add("curpage", d.getAsJsonObject("paged").get("current"));
        d.add("page_info", info);
        return d;
    }

    private static String stateDesc(String state) {
        switch (state) {
            case "10": return "待付款";
            case "20": return "待发货";
            case "30": return "待收货";
            case "40": return "已完成";
            default: return "已取消";
        }
    }

    private static List<JsonObject> newestFirst(State st) {
        List<JsonObject> orders = objects(st, "dist_orders");
        orders.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(text(o, "add_time"))).reversed());
        return orders;
    }

    private static int orderCount(State st, String buyer) {
        int n = 0;
        for (JsonObject o : objects(st, "dist_orders")) if (text(o, "buyer_id").equals(buyer) && !"0".equals(text(o, "order_state"))) n++;
        return n;
    }

    private static String name(State st, String id) {
        JsonObject m = st.find("members", "member_id", id);
        if (m != null) return text(m, "user_name");
        JsonObject rec = st.find("dist_members", "member_id", id);
        return rec == null ? "" : text(rec, "member_name");
    }

    private static String avatar(State st, String id) {
        JsonObject m = st.find("members", "member_id", id);
        if (m == null) m = st.find("dist_members", "member_id", id);
        return m == null ? "" : text(m, "avator");
    }

    private static List<JsonObject> objects(State st, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String id(JsonObject m) {
        return text(m, "member_id");
    }

    private static String text(JsonObject o, String field) {
        return PaymentApi.text(o, field);
    }
}
