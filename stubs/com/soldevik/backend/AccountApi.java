// Backend stand-in (see MallServer): sign-in and the member's own profile.
package com.soldevik.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountApi {
    static void register(MallServer s) {
        State st = s.state();
        s.on("login", "index", r -> login(st, r));
        s.on("member_index", "index", r -> memberIndex(st, r));
    }

    /** username is a user name or a mobile, the latter possibly prefixed with "00086". */
    private static Object login(State st, Request r) {
        String name = r.param("username", ""), pwd = r.param("password", "");
        JsonObject m = st.find("members", "user_name", name);
        if (m == null) m = st.find("members", "member_mobile", name.startsWith("00086") ? name.substring(5) : name);
        if (m == null || name.isEmpty() || !m.get("member_passwd").getAsString().equals(pwd))
            throw new ApiException(1, "用户名或密码错误");
        String id = m.get("member_id").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("key", st.issueToken(id));
        d.addProperty("username", m.get("user_name").getAsString());
        d.addProperty("userid", id);
        return d;
    }

    /** datas{member_info: the member without its password, its order counts recounted, banner{adv_pic}}. */
    private static Object memberIndex(State st, Request r) {
        CheckoutApi.countOrders(st, st.member(r));
        JsonObject info = st.member(r).deepCopy();
        info.remove("member_passwd");
        JsonObject d = new JsonObject();
        d.add("member_info", info);
        JsonElement banner = st.obj("settings").get("member_banner");
        d.add("banner", banner == null ? new JsonObject() : banner.deepCopy());
        return d;
    }
}
