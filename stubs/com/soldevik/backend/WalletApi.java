// Backend stand-in (see MallServer): the member's money and rewards, seeded from seed-wallet.json.
// Balances live on the member (available_predeposit, freeze_predeposit, predepoit = available; point;
// direct_currency; vouchercount = unused vouchers) so the Me tab reads the same numbers. Lists: "pd_log"
// (balance ledger), "bank_accounts" (withdraw accounts, type 1 bank card / 2 Alipay), "pd_cash"
// (withdrawals), "direct_currency_log", "points_log", "voucher_templates" (bought with points), "vouchers"
// (the members' vouchers, state 1 unused / 2 used / 3 expired; an unused one past its end date reads as
// expired), "rp_activities" (red-envelope activities, type 4 balance / 5 points / 6 voucher) and
// "red_packets" (the envelopes members opened).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WalletApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-wallet.json");
        s.on("predeposit", "recharge_list", r -> balance(st, r));
        s.on("predeposit", "yck_list", r -> Envelope.page(r, mine(st, "pd_log", "member_id", "lg_id", r), "list"));
        s.on("predeposit", "pd_cash_add", r -> withdraw(st, r));
        s.on("member_bank", "bank_list", r -> accounts(st, r));
        s.on("member_bank", "bank_add", r -> addAccount(st, r));
        s.on("member_bank", "bank_del", r -> deleteAccount(st, r));
        s.on("direct_currency", "index", r -> Envelope.page(r, mine(st, "direct_currency_log", "member_id", "id", r), "list"));
        s.on("member_points", "index", r -> points(st, r));
        s.on("pointvoucher", "pointvoucher", r -> templates(st));
        s.on("pointvoucher", "voucherexchange_save", r -> exchange(st, r));
        s.on("member_voucher", "voucher_list", r -> vouchers(st, r));
        s.on("member_voucher", "voucher_delete", r -> deleteVoucher(st, r));
        s.on("rp_activity", "index", r -> activities(st, r));
        s.on("rp_activity", "open_rp", r -> openEnvelope(st, r));
        s.on("rp_activity", "my_redpackage", r -> myEnvelopes(st, r));
    }

    // ---- balance, ledger, withdrawal ----

    /** datas{member_info{available_predeposit, freeze_predeposit}}. */
    private static Object balance(State st, Request r) {
        JsonObject m = st.member(r), info = new JsonObject(), d = new JsonObject();
        info.addProperty("available_predeposit", str(m, "available_predeposit"));
        info.addProperty("freeze_predeposit", str(m, "freeze_predeposit"));
        d.add("member_info", info);
        return d;
    }

    /** card_id (one of the member's accounts), amount (0 < amount <= available): moves it to frozen. */
    private static Object withdraw(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject card = own(st, "bank_accounts", "member_id", "id", r.param("card_id", ""), m);
        if (card == null) throw new ApiException(1, "请选择提现账户");
        double amount;
        try { amount = Double.parseDouble(r.param("amount", "").trim()); } catch (NumberFormatException e) { amount = Double.NaN; }
        if (!(amount > 0) || Double.isInfinite(amount)) throw new ApiException(1, "请输入正确提现金额");
        amount = Math.round(amount * 100) / 100.0;
        double available = dbl(m, "available_predeposit");
        if (amount > available + 1e-9) throw new ApiException(1, "提现金额不能大于可用余额");
        setBalance(m, available - amount, dbl(m, "freeze_predeposit") + amount);
        String id = st.nextId("pd_cash", "pdc_id"), sn = String.valueOf(now() * 100 + Long.parseLong(id) % 100);
        JsonObject c = new JsonObject();
        c.addProperty("pdc_id", id);
        c.addProperty("pdc_sn", sn);
        c.addProperty("member_id", str(m, "member_id"));
        c.addProperty("card_id", str(card, "id"));
        c.addProperty("pdc_amount", money(amount));
        c.addProperty("pdc_payment_state", "0");
        c.addProperty("pdc_add_time", String.valueOf(now()));
        st.list("pd_cash").add(c);
        ledger(st, m, "cash_apply", -amount, amount, "申请提现，冻结预存款，提现单号: " + sn);
        return Envelope.ok(c, "提现申请已提交");
    }

    /** type 1 bank cards / 2 Alipay accounts of the member: datas{list[{id, type, number, bankname, realname, alipay_number}], paged}. */
    private static Object accounts(State st, Request r) {
        String type = r.param("type", "1");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(st, "bank_accounts", "member_id", "id", r)) if (type.equals(str(o, "type"))) out.add(o);
        out.sort(Comparator.comparingLong(o -> num(o, "id")));
        return Envelope.page(r, out, "list");
    }

    /** type, realname, number (card number or Alipay account), bankname (bank cards); datas{id}. */
    private static Object addAccount(State st, Request r) {
        JsonObject m = st.member(r);
        String type = r.param("type", ""), name = r.param("realname", "").trim();
        String number = r.param("number", "").trim(), bank = r.param("bankname", "").trim();
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiException(1, "账户类型错误");
        if (name.isEmpty()) throw new ApiException(1, "请输入真实姓名");
        if (number.isEmpty()) throw new ApiException(1, "1".equals(type) ? "请输入银行卡号" : "请输入支付宝账号");
        if ("1".equals(type) && bank.isEmpty()) throw new ApiException(1, "请输入银行名称");
        String field = "1".equals(type) ? "number" : "alipay_number";
        for (JsonObject o : mine(st, "bank_accounts", "member_id", "id", r))
            if (type.equals(str(o, "type")) && number.equals(str(o, field))) throw new ApiException(1, "该账户已添加");
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId("bank_accounts", "id"));
        a.addProperty("member_id", str(m, "member_id"));
        a.addProperty("type", type);
        a.addProperty("realname", name);
        a.addProperty("number", "1".equals(type) ? number : "");
        a.addProperty("bankname", "1".equals(type) ? bank : "");
        a.addProperty("alipay_number", "1".equals(type) ? "" : number);
        st.list("bank_accounts").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(a, "id"));
        return d;
    }

    /** id of one of the member's accounts; removes it. */
    private static Object deleteAccount(State st, Request r) {
        JsonObject a = own(st, "bank_accounts", "member_id", "id", r.param("id", ""), st.member(r));
        if (a == null) throw new ApiException(1, "账户不存在");
        st.list("bank_accounts").remove(a);
        return 1;
    }

    // ---- points, vouchers ----

    /** datas{list_log[{pl_addtime, pl_desc, pl_points (signed)}], paged, point}. */
    private static Object points(State st, Request r) {
        JsonObject d = Envelope.page(r, mine(st, "points_log", "member_id", "pl_id", r), "list_log");
        d.addProperty("point", str(st.member(r), "point"));
        return d;
    }

    /** Templates open for exchange: datas{voucherlist[...]}, the end date as yyyy-MM-dd. */
    private static Object templates(State st) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("voucher_templates")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (!"1".equals(str(t, "voucher_t_state")) || num(t, "voucher_t_end_date") < now()) continue;
            t.addProperty("voucher_t_end_date", date(num(t, "voucher_t_end_date")));
            t.addProperty("voucher_desc", str(t, "voucher_t_desc"));
            list.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("voucherlist", list);
        return d;
    }

    /** vid: pays the template's points and gives the member an unused voucher of it. */
    private static Object exchange(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject t = st.find("voucher_templates", "voucher_t_id", r.param("vid", ""));
        if (t == null || !"1".equals(str(t, "voucher_t_state")) || num(t, "voucher_t_end_date") < now())
            throw new ApiException(1, "代金券不存在或已过期");
        long cost = num(t, "voucher_t_points"), have = num(m, "point");
        if (have < cost) throw new ApiException(1, "您的积分不足，暂时不能兑换该代金券");
        m.addProperty("point", String.valueOf(have - cost));
        pointsLog(st, m, -cost, "兑换代金券：" + str(t, "voucher_t_title"));
        return Envelope.ok(giveVoucher(st, m, t), "兑换成功");
    }

    /** voucher_state "" all / 1 unused / 2 used / 3 expired: datas{voucher_list[...], paged}. */
    private static Object vouchers(State st, Request r) {
        String state = r.param("voucher_state", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : mine(st, "vouchers", "voucher_owner_id", "voucher_id", r)) {
            JsonObject o = v.deepCopy();
            String s = state(v);
            o.addProperty("voucher_state", s);
            o.addProperty("voucher_state_text", "1".equals(s) ? "未使用" : "2".equals(s) ? "已使用" : "已过期");
            if (state.isEmpty() || state.equals(s)) out.add(o);
        }
        return Envelope.page(r, out, "voucher_list");
    }

    /** voucher_id of a used or expired voucher of the member; datas "操作成功" (a failure's datas is its text). */
    private static Object deleteVoucher(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject v = own(st, "vouchers", "voucher_owner_id", "voucher_id", r.param("voucher_id", ""), m);
        if (v == null) return failText("代金券不存在");
        if ("1".equals(state(v))) return failText("未使用的代金券不能删除");
        st.list("vouchers").remove(v);
        countVouchers(st, m);
        return "操作成功";
    }

    // ---- red envelopes ----

    /** datas: the activities, each with the member's state (1 can open, 2 ended, 3 opened). */
    private static Object activities(State st, Request r) {
        JsonObject m = st.member(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("rp_activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("state", envelopeState(st, e.getAsJsonObject(), m));
            list.add(a);
        }
        return list;
    }

    /** artivity_id: credits the envelope (balance, points or a voucher) and records it; datas{ok, msg, red_packet_type}. */
    private static Object openEnvelope(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject a = st.find("rp_activities", "id", r.param("artivity_id", ""));
        if (a == null) throw new ApiException(1, "红包活动不存在");
        String state = envelopeState(st, a, m);
        if ("3".equals(state)) throw new ApiException(1, "红包已领取");
        if ("2".equals(state)) throw new ApiException(1, "活动已结束");
        if (num(a, "start_date") > now()) throw new ApiException(1, "活动未开始");
        String type = str(a, "type"), amount = str(a, "amount"), title = str(a, "title");
        if ("4".equals(type)) {
            double add = Double.parseDouble(amount);
            setBalance(m, dbl(m, "available_predeposit") + add, dbl(m, "freeze_predeposit"));
            ledger(st, m, "red_packet", add, 0, "领取红包：" + title);
        } else if ("5".equals(type)) {
            m.addProperty("point", String.valueOf(num(m, "point") + num(a, "amount")));
            pointsLog(st, m, num(a, "amount"), "领取红包：" + title);
        } else {
            JsonObject t = st.find("voucher_templates", "voucher_t_id", str(a, "voucher_t_id"));
            if (t == null) throw new ApiException(1, "代金券不存在");
            giveVoucher(st, m, t);
            amount = str(t, "voucher_t_price");
        }
        a.addProperty("ged_count", String.valueOf(num(a, "ged_count") + 1));
        JsonObject p = new JsonObject();
        p.addProperty("id", st.nextId("red_packets", "id"));
        p.addProperty("activity_id", str(a, "id"));
        p.addProperty("activity_title", title);
        p.addProperty("add_time", String.valueOf(now()));
        p.addProperty("amount", amount);
        p.addProperty("issue_time", String.valueOf(now()));
        p.addProperty("member_id", str(m, "member_id"));
        p.addProperty("member_name", str(m, "user_name"));
        p.addProperty("state", "1");
        p.addProperty("state_desc", "已领取");
        p.addProperty("type", type);
        st.list("red_packets").add(p);
        JsonObject d = new JsonObject();
        d.addProperty("ok", 1);
        d.addProperty("msg", "领取成功");
        d.addProperty("red_packet_type", type);
        return d;
    }

    /** curpage (10 a page): {code:200, datas:[envelopes, newest first], current, hasmore, page_total}. */
    private static Object myEnvelopes(State st, Request r) {
        JsonObject page = Envelope.page(r, mine(st, "red_packets", "member_id", "id", r), "datas");
        JsonObject paged = page.getAsJsonObject("paged"), o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("error_code", 0);
        o.addProperty("message", "");
        o.add("datas", page.get("datas"));
        o.add("current", paged.get("current"));
        o.add("hasmore", paged.get("hasmore"));
        o.add("page_total", paged.get("page_total"));
        return Envelope.raw(o);
    }

    private static String envelopeState(State st, JsonObject a, JsonObject m) {
        for (JsonElement e : st.list("red_packets")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "activity_id").equals(str(a, "id")) && str(p, "member_id").equals(str(m, "member_id"))) return "3";
        }
        return num(a, "end_date") < now() || num(a, "ged_count") >= num(a, "count") ? "2" : "1";
    }

    // ---- helpers ----

    private static JsonObject giveVoucher(State st, JsonObject m, JsonObject t) {
        JsonObject v = new JsonObject();
        String id = st.nextId("vouchers", "voucher_id");
        v.addProperty("voucher_id", id);
        v.addProperty("voucher_code", String.format(Locale.ROOT, "V%012d", 880000000000L + Long.parseLong(id)));
        v.addProperty("voucher_t_id", str(t, "voucher_t_id"));
        v.addProperty("voucher_title", str(t, "voucher_t_title"));
        v.addProperty("voucher_desc", str(t, "voucher_t_desc"));
        v.addProperty("voucher_price", str(t, "voucher_t_price"));
        v.addProperty("voucher_start_date", String.valueOf(now()));
        v.addProperty("voucher_end_date", str(t, "voucher_t_end_date"));
        v.addProperty("voucher_state", "1");
        v.addProperty("voucher_t_range", str(t, "voucher_t_range"));
        v.addProperty("store_name", str(t, "voucher_t_storename"));
        v.addProperty("voucher_owner_id", str(m, "member_id"));
        v.addProperty("voucher_active_date", String.valueOf(now()));
        st.list("vouchers").add(v);
        countVouchers(st, m);
        return v;
    }

    /** An unused voucher past its end date counts as expired. */
    private static String state(JsonObject v) {
        String s = str(v, "voucher_state");
        return "1".equals(s) && num(v, "voucher_end_date") < now() ? "3" : s;
    }

    private static void countVouchers(State st, JsonObject m) {
        int n = 0;
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "voucher_owner_id").equals(str(m, "member_id")) && "1".equals(state(v))) n++;
        }
        m.addProperty("vouchercount", String.valueOf(n));
    }

    private static void setBalance(JsonObject m, double available, double frozen) {
        m.addProperty("available_predeposit", money(available));
        m.addProperty("predepoit", money(available));
        m.addProperty("freeze_predeposit", money(frozen));
    }

    private static void ledger(State st, JsonObject m, String type, double av, double freeze, String desc) {
        JsonObject l = new JsonObject();
        l.addProperty("lg_id", st.nextId("pd_log", "lg_id"));
        l.addProperty("member_id", str(m, "member_id"));
        l.addProperty("lg_type", type);
        l.addProperty("lg_av_amount", money(av));
        l.addProperty("lg_freeze_amount", money(freeze));
        l.addProperty("lg_add_time", String.valueOf(now()));
        l.addProperty("lg_desc", desc);
        st.list("pd_log").add(l);
    }

    private static void pointsLog(State st, JsonObject m, long points, String desc) {
        JsonObject l = new JsonObject();
        l.addProperty("pl_id", st.nextId("points_log", "pl_id"));
        l.addProperty("member_id", str(m, "member_id"));
        l.addProperty("pl_addtime", String.valueOf(now()));
        l.addProperty("pl_desc", desc);
        l.addProperty("pl_points", String.valueOf(points));
        st.list("points_log").add(l);
    }

    /** The signed-in member's rows of a list, newest (largest id) first. */
    private static List<JsonObject> mine(State st, String list, String ownerField, String idField, Request r) {
        String id = str(st.member(r), "member_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) if (id.equals(str(e.getAsJsonObject(), ownerField))) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingLong((JsonObject o) -> num(o, idField)).reversed());
        return out;
    }

    /** The row of a list with the given id, if it belongs to the member. */
    private static JsonObject own(State st, String list, String ownerField, String idField, String id, JsonObject m) {
        JsonObject o = st.find(list, idField, id);
        return o != null && str(o, ownerField).equals(str(m, "member_id")) ? o : null;
    }

    /** A failure whose datas is the message text (for readers that show datas as text). */
    private static Envelope failText(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("error_code", 1);
        o.addProperty("message", message);
        o.addProperty("datas", message);
        return Envelope.raw(o);
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String f) {
        try { return Long.parseLong(str(o, f).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static double dbl(JsonObject o, String f) {
        try { return Double.parseDouble(str(o, f).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static String date(long seconds) { return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(seconds * 1000)); }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
