// Backend stand-in (see MallServer): member certification (member_index/member_auth), the member's ID card
// details and photos, sent by the VIP and real-name screens, kept per member in "member_auths" with a review
// state: -1 none, 0 under review, 1 passed, 2 refused. Photos are uploaded first (member_auth_upload, kept in
// "uploads") and the submit names their file_path.
package com.soldevik.backend;

import com.google.gson.JsonObject;

final class MemberAuthApi {
    private static final String[] FIELDS = {"auth_name", "code", "mobile", "auth_sex", "auth_address", "auth_card",
            "id_card_img", "auth_fm_imgurl", "auth_sc_imgurl"};

    static void register(MallServer s) {
        State st = s.state();
        // The identity screen sends its photos as file parts: ProfileApi.identity takes that form.
        s.on("member_index", "member_auth", r -> r.file("id_card_img") != null ? ProfileApi.identity(st, r)
                : r.param("auth_name") == null ? status(st, r) : submit(st, r));
        s.on("member_index", "member_auth_upload", r -> upload(st, r));
    }

    /** datas: the member's certification (its fields and state), or {state: -1} when none was sent. */
    private static Object status(State st, Request r) {
        JsonObject a = st.find("member_auths", "member_id", st.member(r).get("member_id").getAsString());
        if (a != null) return a;
        JsonObject d = new JsonObject();
        d.addProperty("state", -1);
        return d;
    }

    /** Stores the details (name, 15/18-character ID number, mobile, both ID photos needed) under review; datas{succ}. */
    private static Object submit(State st, Request r) {
        String id = st.member(r).get("member_id").getAsString();
        JsonObject old = st.find("member_auths", "member_id", id);
        if (old != null && old.get("state").getAsInt() != 2) throw new ApiException(1, "您已提交过认证，请勿重复提交");
        String card = r.param("auth_card", "").trim();
        if (r.param("auth_name", "").trim().isEmpty()) throw new ApiException(1, "请输入真实姓名");
        if (card.length() != 15 && card.length() != 18) throw new ApiException(1, "请输入正确的身份证号");
        if (r.param("mobile", "").trim().isEmpty()) throw new ApiException(1, "请输入手机号");
        if (r.param("id_card_img", "").isEmpty() || r.param("auth_fm_imgurl", "").isEmpty())
            throw new ApiException(1, "请上传身份证正反面照片");
        JsonObject a = new JsonObject();
        a.addProperty("member_id", id);
        for (String f : FIELDS) a.addProperty(f, r.param(f, ""));
        a.addProperty("state", 0);
        if (old != null) st.list("member_auths").remove(old);
        st.list("member_auths").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("succ", "提交成功，请等待审核");
        return d;
    }

    /** Keeps the multipart part "file" of the member; datas{file_url, file_path}. */
    private static Object upload(State st, Request r) {
        String id = st.member(r).get("member_id").getAsString();
        Request.Upload f = r.file("file");
        if (f == null || f.bytes.length == 0) throw new ApiException(1, "请选择图片");
        String path = "auth/" + id + "_" + st.nextId("uploads", "upload_id") + "_" + f.filename;
        JsonObject u = new JsonObject();
        u.addProperty("upload_id", st.nextId("uploads", "upload_id"));
        u.addProperty("member_id", id);
        u.addProperty("file_path", path);
        u.addProperty("size", f.bytes.length);
        st.list("uploads").add(u);
        st.keepFile(path, f);
        JsonObject d = new JsonObject();
        d.addProperty("file_url", path);
        d.addProperty("file_path", path);
        return d;
    }
}
