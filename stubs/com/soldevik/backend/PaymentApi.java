// Backend stand-in (see MallServer): what the payment screens share: the list of payment methods
// (member_payment/payment_list), and the wallet rules an area calls when it takes a wallet payment: the pay
// password check (the member's "member_paypwd", see SecurityApi) and spending the available balance
// (available_predeposit, predepoit = available, see WalletApi), logged in the balance ledger "pd_log".
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PaymentApi {
    static void register(MallServer s) {
        State st = s.state();
        s.on("member_payment", "payment_list", r -> paymentList(st, r));
    }

    /** datas = [{payment_code, payment_name, payment_image}], the wallet row with member_info{available_predeposit}. */
    private static Object paymentList(State st, Request r) {
        JsonObject m = st.member(r);
        JsonArray list = new JsonArray();
        list.add(payment("predeposit", "余额支付"));
        list.add(payment("app_wxpay", "微信支付"));
        list.add(payment("alipay", "支付宝支付"));
        JsonObject info = new JsonObject();
        info.addProperty("available_predeposit", money(balance(m)));
        list.get(0).getAsJsonObject().add("member_info", info);
        return list;
    }

    private static JsonObject payment(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("payment_code", code);
        o.addProperty("payment_name", name);
        o.addProperty("payment_image", "");
        return o;
    }

    /** Fails unless the member has a pay password and password is it. */
    public static void checkPayPassword(JsonObject member, String password) {
        if (text(member, "member_paypwd").isEmpty()) throw new ApiException(1, "请先设置支付密码");
        if (!text(member, "member_paypwd").equals(password)) throw new ApiException(1, "支付密码错误");
    }

    /** The available wallet balance. */
    public static BigDecimal balance(JsonObject member) {
        String v = text(member, "available_predeposit");
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Takes amount from the wallet (fails when the balance is short) and logs it in pd_log with desc. */
    public static void spend(State st, JsonObject member, BigDecimal amount, String type, String desc) {
        BigDecimal left = balance(member).subtract(amount);
        if (left.signum() < 0) throw new ApiException(1, "余额不足");
        member.addProperty("available_predeposit", money(left));
        member.addProperty("predepoit", money(left));
        JsonObject log = new JsonObject();
        log.addProperty("lg_id", st.nextId("pd_log", "lg_id"));
        log.addProperty("member_id", text(member, "member_id"));
        log.addProperty("lg_type", type);
        log.addProperty("lg_av_amount", money(amount.negate()));
        log.addProperty("lg_freeze_amount", "0.00");
        log.addProperty("lg_add_time", String.valueOf(System.currentTimeMillis() / 1000));
        log.addProperty("lg_desc", desc);
        st.list("pd_log").add(log);
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
