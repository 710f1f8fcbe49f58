// Backend stand-in (see MallServer): the member's account security (act member_security): bound mobile and
// e-mail, verification codes, login and pay password changes, and account cancellation.
// A code sent by send_auth_code goes to the member's bound mobile or e-mail (State.issueCode on that target;
// tests read it with State.lastCode). auth_submit takes it and hands back a verification time ("time"); the
// password changes and the cancellation want that time back and use it up (valid 30 minutes).
// The pay password is the member's "member_paypwd" (absent or empty: none set).
package com.soldevik.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

final class SecurityApi {
    private static final long AUTH_SECONDS = 30 * 60;

    static void register(MallServer s) {
        State st = s.state();
        s.on("member_security", "member", r -> member(st, r));
        s.on("member_security", "send_auth_code", r -> sendAuthCode(st, r));
        s.on("member_security", "auth_submit", r -> authSubmit(st, r));
        s.on("member_security", "modify_pwd", r -> inDatasError(() -> modifyPassword(st, r, "auth_modify_pwd", "member_passwd")));
        s.on("member_security", "modify_paypwd", r -> inDatasError(() -> modifyPassword(st, r, "auth_modify_paypwd", "member_paypwd")));
        s.on("member_security", "send_modify_mobile", r -> sendModifyMobile(st, r));
        s.on("member_security", "modify_mobile", r -> modifyMobile(st, r));
        s.on("member_security", "send_bind_email", r -> sendBindEmail(st, r));
        s.on("login", "bind_email", r -> bindEmail(st, r));
        s.on("member_security", "cancel_account", r -> cancelAccount(st, r));
    }

    /** datas{member_mobile, member_email (null when not bound), member_mobile_bind, member_email_bind, is_set_pay_pwd (1/0)}. */
    private static Object member(State st, Request r) {
        JsonObject m = st.member(r), d = new JsonObject();
        String mobile = text(m, "member_mobile"), email = text(m, "member_email");
        d.addProperty("member_mobile", mobile.isEmpty() ? null : mobile);
        d.addProperty("member_email", email.isEmpty() ? null : email);
        d.addProperty("member_mobile_bind", mobile.isEmpty() ? 0 : 1);
        d.addProperty("member_email_bind", email.isEmpty() ? 0 : 1);
        d.addProperty("is_set_pay_pwd", text(m, "member_paypwd").isEmpty() ? 0 : 1);
        return d;
    }

    /** type email or mobile: a code to the member's bound e-mail or mobile; datas{msg}. */
    private static Object sendAuthCode(State st, Request r) {
        JsonObject m = st.member(r);
        boolean email = "email".equals(r.param("type", ""));
        String target = text(m, email ? "member_email" : "member_mobile");
        if (target.isEmpty()) throw new ApiException(1, email ? "您还未绑定邮箱" : "您还未绑定手机");
        st.issueCode(target);
        return msg(email ? "验证码已发送至您的邮箱" : "验证码已发送至您的手机");
    }

    /**
     * auth_code must be the code last sent to the member's mobile or e-mail; datas{time}. A wrong code is answered
     * with error_code 0, empty datas and the reason in message: the app's readers show message only so.
     */
    private static Object authSubmit(State st, Request r) {
        JsonObject m = st.member(r);
        String code = r.param("auth_code", "");
        boolean ok = false;
        for (String field : new String[]{"member_mobile", "member_email"}) {
            String target = text(m, field);
            if (!target.isEmpty() && st.takeCode(target, code)) ok = true;
        }
        if (!ok) return Envelope.ok(new JsonObject(), code.isEmpty() ? "请输入验证码" : "验证码错误或已失效");
        long time = System.currentTimeMillis() / 1000;
        st.obj("security_auth").addProperty(m.get("member_id").getAsString(), time);
        JsonObject d = new JsonObject();
        d.addProperty("time", time);
        return d;
    }

    /** The verification time param must be this member's last one, at most 30 minutes old; it is used up. */
    private static void takeAuth(State st, JsonObject m, String timeParam) {
        JsonObject auths = st.obj("security_auth");
        String id = m.get("member_id").getAsString();
        JsonElement t = auths.get(id);
        long now = System.currentTimeMillis() / 1000;
        if (t == null || !t.getAsString().equals(timeParam) || now - t.getAsLong() > AUTH_SECONDS)
            throw new ApiException(1, "身份验证已失效，请重新获取验证码");
        auths.remove(id);
    }

    /** Login password (6-20 characters) or pay password (6 digits) into field, after the verification; datas text. */
    private static Object modifyPassword(State st, Request r, String timeParam, String field) {
        JsonObject m = st.member(r);
        String pwd = r.param("password", "");
        boolean pay = "member_paypwd".equals(field);
        if (pay ? !pwd.matches("\\d{6}") : pwd.length() < 6 || pwd.length() > 20)
            throw new ApiException(1, pay ? "支付密码须为6位数字" : "密码长度须为6-20位");
        if (!pwd.equals(r.param("confirm_password", ""))) throw new ApiException(1, "两次密码输入不一致");
        takeAuth(st, m, r.param(timeParam, ""));
        m.addProperty(field, pwd);
        return pay ? "支付密码设置成功" : "登录密码修改成功";
    }

    /** A code to a new 11-digit mobile that no other member has; datas{msg}. */
    private static Object sendModifyMobile(State st, Request r) {
        JsonObject m = st.member(r);
        String mobile = r.param("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw new ApiException(1, "请输入正确手机号码");
        checkFree(st, m, "member_mobile", mobile, "该手机号已被其他账号绑定");
        st.issueCode(mobile);
        return msg("验证码已发送");
    }

    /** vcode must be the code sent to mobile; the member's mobile becomes it; datas 1. */
    private static Object modifyMobile(State st, Request r) {
        JsonObject m = st.member(r);
        String mobile = r.param("mobile", "").trim();
        checkFree(st, m, "member_mobile", mobile, "该手机号已被其他账号绑定");
        if (!st.takeCode(mobile, r.param("vcode", ""))) throw new ApiException(1, "验证码错误或已失效");
        m.addProperty("member_mobile", mobile);
        return 1;
    }

    /**
     * Sends the verification e-mail for binding email to the member: its link (login/bind_email with email and
     * the code) binds it; datas 1.
     */
    private static Object sendBindEmail(State st, Request r) {
        JsonObject m = st.member(r);
        String email = r.param("email", "").trim();
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new ApiException(1, "请输入正确邮箱");
        checkFree(st, m, "member_email", email, "该邮箱已被其他账号绑定");
        st.issueCode(email);
        st.obj("pending_emails").addProperty(email.toLowerCase(java.util.Locale.ROOT), m.get("member_id").getAsString());
        return 1;
    }

    /** The verification e-mail's link: the e-mail becomes the bound one of the member who asked; datas 1. */
    private static Object bindEmail(State st, Request r) {
        String email = r.param("email", "").trim();
        JsonElement id = st.obj("pending_emails").get(email.toLowerCase(java.util.Locale.ROOT));
        JsonObject m = id == null ? null : st.find("members", "member_id", id.getAsString());
        if (m == null || !st.takeCode(email, r.param("code", ""))) throw new ApiException(1, "链接已失效");
        st.obj("pending_emails").remove(email.toLowerCase(java.util.Locale.ROOT));
        m.addProperty("member_email", email);
        return 1;
    }

    /** Deletes the signed-in member after the verification (param auth_time); its sign-in ends; datas text. */
    private static Object cancelAccount(State st, Request r) {
        JsonObject m = st.member(r);
        takeAuth(st, m, r.param("auth_time", ""));
        for (Iterator<JsonElement> it = st.list("members").iterator(); it.hasNext(); ) if (it.next() == m) it.remove();
        st.dropToken(r.token());
        return "账号已注销";
    }

    private static void checkFree(State st, JsonObject m, String field, String value, String taken) {
        JsonObject owner = value.isEmpty() ? null : st.find("members", field, value);
        if (owner != null && owner != m) throw new ApiException(1, taken);
    }

    /**
     * The password changes' reader shows datas.error of a success code (and any other failure as "busy"): their
     * failures are answered so.
     */
    private static Object inDatasError(java.util.concurrent.Callable<Object> h) throws Exception {
        try {
            return h.call();
        } catch (ApiException e) {
            JsonObject d = new JsonObject();
            d.addProperty("error", e.getMessage());
            return Envelope.ok(d, e.getMessage());
        }
    }

    private static JsonObject msg(String text) {
        JsonObject d = new JsonObject();
        d.addProperty("msg", text);
        return d;
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
