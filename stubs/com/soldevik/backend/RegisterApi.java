// Backend stand-in (see MallServer): registration and find-password. Verification codes are made and kept by
// State (issueCode/lastCode); an answer never carries them. Mobiles may come with the "00086" prefix.
package com.soldevik.backend;

import com.google.gson.JsonObject;

final class RegisterApi {
    static void register(MallServer s) {
        State st = s.state();
        s.on("login", "registerSendCode", r -> registerSendCode(st, r));
        s.on("login", "register", r -> register(st, r));
        s.on("login", "retrievePasswordSendCode", r -> retrieveSendCode(st, "member_mobile", r.param("mobile", "")));
        s.on("login", "retrievePasswordSendEmailCode", r -> retrieveSendCode(st, "member_email", r.param("email", "")));
        s.on("login", "updatePassword", r -> withoutDatasOnFailure(() -> updatePassword(st, r, "member_mobile", "mobile")));
        s.on("login", "emailUpdatePassword", r -> withoutDatasOnFailure(() -> updatePassword(st, r, "member_email", "email")));
    }

    /** Code for registering a new mobile (param mobile); datas{msg}. */
    private static Object registerSendCode(State st, Request r) {
        String mobile = State.account(r.param("mobile", ""));
        if (!mobile.matches("\\d{11}")) throw new ApiException(1, "请输入正确手机号码");
        if (st.find("members", "member_mobile", mobile) != null) throw new ApiException(1, "该手机号已注册");
        st.issueCode(mobile);
        return msg("验证码已发送");
    }

    /**
     * regtype Ismobilereg: username (mobile), account_name (user name), password, password_confirm, vercode,
     * optional member_code (referral); regtype Isaccountreg: account_name and password only. Creates the member
     * from member_defaults; datas{userid, username}.
     */
    private static Object register(State st, Request r) {
        String regtype = r.param("regtype", ""), name = r.param("account_name", "").trim();
        String pwd = r.param("password", ""), mobile = "";
        if (name.isEmpty()) throw new ApiException(1, "请输入用户名");
        if (pwd.isEmpty()) throw new ApiException(1, "请输入密码");
        if ("Ismobilereg".equals(regtype)) {
            mobile = State.account(r.param("username", ""));
            if (!pwd.equals(r.param("password_confirm", ""))) throw new ApiException(1, "两次密码输入不匹配");
            if (st.find("members", "member_mobile", mobile) != null) throw new ApiException(1, "该手机号已注册");
            checkCode(st, mobile, r);
        } else if (!"Isaccountreg".equals(regtype)) {
            throw new ApiException(1, "不支持的注册方式");
        }
        if (st.find("members", "user_name", name) != null) throw new ApiException(1, "该用户名已被注册");
        String id = st.nextId("members", "member_id");
        JsonObject m = st.obj("member_defaults").deepCopy();
        m.addProperty("member_id", id);
        m.addProperty("user_name", name);
        m.addProperty("member_passwd", pwd);
        m.addProperty("member_mobile", mobile);
        m.addProperty("code", "MG" + (100000 + Long.parseLong(id)));
        m.addProperty("inviter_code", r.param("member_code", ""));
        st.list("members").add(m);
        JsonObject d = new JsonObject();
        d.addProperty("userid", id);
        d.addProperty("username", name);
        return d;
    }

    /** Find-password code for a registered mobile or e-mail (member field); datas{msg}. */
    private static Object retrieveSendCode(State st, String field, String target) {
        String t = State.account(target);
        if (t.isEmpty()) throw new ApiException(1, "member_email".equals(field) ? "请输入邮箱号" : "请输入手机号");
        if (st.find("members", field, t) == null) throw new ApiException(1, "member_email".equals(field) ? "该邮箱未注册" : "该手机号未注册");
        st.issueCode(t);
        return msg("验证码已发送");
    }

    /** Sets a new password for the member whose field equals the param, after checking its code; datas{msg}. */
    private static Object updatePassword(State st, Request r, String field, String param) {
        String t = State.account(r.param(param, "")), pwd = r.param("password", "");
        JsonObject m = t.isEmpty() ? null : st.find("members", field, t);
        if (m == null) throw new ApiException(1, "email".equals(param) ? "该邮箱未注册" : "该手机号未注册");
        if (pwd.isEmpty()) throw new ApiException(1, "请输入新密码");
        if (!pwd.equals(r.param("password_confirm", ""))) throw new ApiException(1, "两次密码输入不匹配");
        checkCode(st, t, r);
        m.addProperty("member_passwd", pwd);
        return msg("修改成功");
    }

    /** The vercode param must be the code last issued for target; it is used up. */
    private static void checkCode(State st, String target, Request r) {
        if (st.lastCode(target) == null) throw new ApiException(1, "请先获取验证码");
        if (!st.takeCode(target, r.param("vercode", ""))) throw new ApiException(1, "验证码错误");
    }

    private static JsonObject msg(String text) {
        JsonObject d = new JsonObject();
        d.addProperty("msg", text);
        return d;
    }

    /**
     * The password-change answers are read by the app's BaseConsumer, which takes any datas object as a success:
     * a failure here is {"code":400,"error_code":n,"message":text} with no datas, so the message is what it shows.
     */
    private static Object withoutDatasOnFailure(java.util.concurrent.Callable<Object> h) throws Exception {
        try {
            return h.call();
        } catch (ApiException e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 400);
            o.addProperty("error_code", e.errorCode);
            o.addProperty("message", e.getMessage());
            return Envelope.raw(o);
        }
    }
}
