// Backend stand-in (see MallServer): the start of the app: the start (ad) page and the guide pages the splash
// asks for, the sign-in check of the main screen, and the IM signature.
package com.soldevik.backend;

import com.google.gson.JsonObject;

final class LauncherApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-launcher.json");
        s.on("app_start_pages", "getInfo", r -> st.obj("start_pages").deepCopy());
        s.on("app_guide_pages", "getInfo", r -> st.obj("guide_pages").deepCopy());
        s.on("member_login", "", r -> verify(st, r));
        s.on("im", "getIMUserSig", r -> userSig(st, r));
    }

    /** datas{verify}: "ok" while the key is a live sign-in, else "fail". */
    private static Object verify(State st, Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("verify", st.memberByToken(r.token()) == null ? "fail" : "ok");
        return d;
    }

    /**
     * datas{sdkAppID, identifier, userSig}: the IM app id for everyone; the identity and a signature for the
     * signed-in member named by member_id (empty when signed out).
     */
    private static Object userSig(State st, Request r) {
        JsonObject m = st.memberByToken(r.token());
        if (m != null && !m.get("member_id").getAsString().equals(r.param("member_id", "")))
            throw new ApiException(1, "会员不匹配");
        JsonObject d = new JsonObject();
        d.addProperty("sdkAppID", st.obj("im_config").get("sdk_app_id").getAsString());
        d.addProperty("identifier", m == null ? "" : "member_" + m.get("member_id").getAsString());
        d.addProperty("userSig", m == null ? "" : Integer.toHexString((r.token() + "im").hashCode()));
        return d;
    }
}
