// Backend stand-in (see MallServer): the member's profile (member_index getInfo/editInfo, avatar upload),
// the area tree and phone area codes, delivery addresses ("addresses": exactly one default per member
// while any are left), and the identity screen's real-name form (identity; MemberAuthApi answers the
// other member_auth requests on the same "member_auths" records). Uploaded files are kept in "uploads".
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Iterator;

final class ProfileApi {
    private static final String[] PROFILE = {"member_qq", "member_wx", "member_birthday", "member_provinceid",
            "member_cityid", "member_areaid", "member_areainfo"};

    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-profile.json");
        s.on("member_index", "getInfo", r -> info(st, r));
        s.on("member_index", "editInfo", r -> editInfo(st, r));
        s.on("member_index", "upload_avatar", r -> uploadAvatar(s, r));
        s.on("index", "getAreaListAll", r -> listOf("list", st.list("area_tree")));
        s.on("index", "getAreaCode", r -> listOf("list", st.list("area_codes")));
        s.on("member_address", "address_list", r -> listOf("address_list", addresses(st, id(st.member(r)))));
        s.on("member_address", "address_add", r -> addAddress(st, r));
        s.on("member_address", "address_edit", r -> editAddress(st, r));
        s.on("member_address", "address_del", r -> deleteAddress(st, r));
        s.on("member_address", "default_address", r -> setDefault(st, r));
    }

    /** datas{member_info}: the profile fields the profile screen reads ("" when never set). */
    private static Object info(State st, Request r) {
        JsonObject m = st.member(r), i = new JsonObject();
        i.addProperty("member_avatar", text(m, "avator"));
        i.addProperty("member_name", text(m, "user_name"));
        for (String k : new String[]{"nickname", "member_email", "member_mobile", "member_sex"}) i.addProperty(k, text(m, k));
        for (String k : PROFILE) i.addProperty(k, text(m, k));
        JsonObject d = new JsonObject();
        d.add("member_info", i);
        return d;
    }

    /**
     * Saves the fields sent (nickname, member_sex 0-3, member_qq, member_wx, birthday yyyy-MM-dd not in the
     * future, province_id/city_id/area_id of the area tree, area_info, avator: an uploaded avatar's file name
     * or the URL the profile already had); datas 1.
     */
    private static Object editInfo(State st, Request r) {
        JsonObject m = st.member(r);
        String nick = r.param("nickname"), sex = r.param("member_sex"), birthday = r.param("birthday"), avator = r.param("avator");
        if (nick != null && nick.trim().length() > 20) throw new ApiException(1, "昵称不能超过20个字");
        if (sex != null && !sex.matches("[0-3]?")) throw new ApiException(1, "性别参数错误");
        if (birthday != null && !birthday.isEmpty()) {
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.now())) throw new ApiException(1, "生日不能晚于今天");
            } catch (java.time.format.DateTimeParseException e) {
                throw new ApiException(1, "生日格式不正确");
            }
        }
        String[][] ids = {{"province_id", "member_provinceid"}, {"city_id", "member_cityid"}, {"area_id", "member_areaid"}};
        for (String[] k : ids) {
            String v = r.param(k[0]);
            if (v != null && !v.isEmpty() && findArea(st.list("area_tree"), v) == null) throw new ApiException(1, "地区不存在");
        }
        if (nick != null) m.addProperty("nickname", nick.trim());
        if (sex != null) m.addProperty("member_sex", sex.isEmpty() ? "0" : sex);
        if (birthday != null) m.addProperty("member_birthday", birthday);
        for (String[] k : ids) if (r.param(k[0]) != null) m.addProperty(k[1], r.param(k[0]));
        for (String k : new String[]{"member_qq", "member_wx"}) if (r.param(k) != null) m.addProperty(k, r.param(k));
        if (r.param("area_info") != null) m.addProperty("member_areainfo", r.param("area_info").trim());
        if (avator != null && !avator.isEmpty()) {
            JsonObject up = st.find("uploads", "file_path", avator);
            if (up != null && id(m).equals(text(up, "member_id"))) m.addProperty("avator", text(up, "file_url"));
            else if (avator.startsWith("http")) m.addProperty("avator", avator);
            else throw new ApiException(1, "头像文件不存在");
        }
        return 1;
    }

    /** Stores the multipart "file" of the signed-in member; datas{file_url, file_name: what editInfo takes as avator}. */
    private static Object uploadAvatar(MallServer s, Request r) {
        JsonObject m = s.state().member(r), up = store(s.state(), m, r.file("file"), "avatar_"), d = new JsonObject();
        up.addProperty("file_url", s.getBaseUrl() + text(up, "file_path"));
        d.addProperty("file_url", text(up, "file_url"));
        d.addProperty("file_name", text(up, "file_path"));
        return d;
    }

    /** Keeps an uploaded image of the member in "uploads" as file_path prefix + member + id + extension. */
    private static JsonObject store(State st, JsonObject m, Request.Upload f, String prefix) {
        if (f == null || f.bytes.length == 0) throw new ApiException(1, "请选择图片");
        String ext = f.filename != null && f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.')) : ".jpg";
        String uploadId = st.nextId("uploads", "upload_id");
        JsonObject up = new JsonObject();
        up.addProperty("upload_id", uploadId);
        up.addProperty("member_id", id(m));
        up.addProperty("file_path", prefix + id(m) + "_" + uploadId + ext);
        up.addProperty("size", f.bytes.length);
        st.keepFile(text(up, "file_path"), f);
        st.list("uploads").add(up);
        return up;
    }

    /**
     * The identity screen's real-name form (NetRun.YYIdentitysave, multipart): auth_name, auth_card (15 digits,
     * or 17 digits and a digit or X), the ID photo as file part id_card_img and an optional business_license_img.
     * Refused while an application is under review or passed; it becomes state 0. datas{succ}.
     */
    static Object identity(State st, Request r) {
        JsonObject m = st.member(r), old = st.find("member_auths", "member_id", id(m));
        if (old != null && old.get("state").getAsInt() != 2) throw new ApiException(1, "您已提交过认证，请勿重复提交");
        String name = r.param("auth_name", "").trim(), card = r.param("auth_card", "").trim().toUpperCase();
        if (name.isEmpty()) throw new ApiException(1, "请输入真实姓名");
        if (!card.matches("\\d{15}|\\d{17}[0-9X]")) throw new ApiException(1, "请输入正确的身份证号");
        JsonObject a = new JsonObject();
        a.addProperty("member_id", id(m));
        a.addProperty("auth_name", name);
        a.addProperty("auth_card", card);
        a.addProperty("id_card_img", text(store(st, m, r.file("id_card_img"), "auth/"), "file_path"));
        Request.Upload licence = r.file("business_license_img");
        a.addProperty("business_license_img", licence == null ? "" : text(store(st, m, licence, "auth/"), "file_path"));
        a.addProperty("state", 0);
        if (old != null) st.list("member_auths").remove(old);
        st.list("member_auths").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("succ", "提交成功，请等待审核");
        return d;
    }

    /** true_name, mob_phone (11 digits), area_info and address required; the first address becomes the default. */
    private static Object addAddress(State st, Request r) {
        JsonObject m = st.member(r), a = new JsonObject();
        a.addProperty("address_id", st.nextId("addresses", "address_id"));
        a.addProperty("member_id", id(m));
        a.addProperty("is_default", addresses(st, id(m)).size() == 0 ? "1" : "0");
        fill(st, a, r, new String[]{"country_id", "province_id", "points"});
        st.list("addresses").add(a);
        JsonObject d = new JsonObject();
        d.addProperty("address_id", text(a, "address_id"));
        return d;
    }

    private static Object editAddress(State st, Request r) {
        fill(st, own(st, r), r, new String[]{"points"});
        return 1;
    }

    /** Removes an address; when it was the default, the member's first remaining address becomes it. */
    private static Object deleteAddress(State st, Request r) {
        JsonObject a = own(st, r);
        st.list("addresses").remove(a);
        JsonArray left = addresses(st, text(a, "member_id"));
        if ("1".equals(text(a, "is_default")) && left.size() > 0) left.get(0).getAsJsonObject().addProperty("is_default", "1");
        return 1;
    }

    private static Object setDefault(State st, Request r) {
        JsonObject a = own(st, r);
        for (JsonElement e : addresses(st, text(a, "member_id"))) e.getAsJsonObject().addProperty("is_default", e == a ? "1" : "0");
        return 1;
    }

    private static void fill(State st, JsonObject a, Request r, String[] optional) {
        String name = r.param("true_name", "").trim(), phone = State.account(r.param("mob_phone", "")).trim();
        String areaInfo = r.param("area_info", "").replace('|', ' ').trim(), address = r.param("address", "").trim();
        if (name.isEmpty()) throw new ApiException(1, "收货人姓名不能为空");
        if (!phone.matches("\\d{11}")) throw new ApiException(1, "手机号码格式不正确");
        if (areaInfo.isEmpty()) throw new ApiException(1, "请选择所在地区");
        if (address.isEmpty()) throw new ApiException(1, "详细地址不能为空");
        for (String k : new String[]{"city_id", "area_id"}) {
            String v = r.param(k, "");
            if (!v.isEmpty() && !v.equals("0") && findArea(st.list("area_tree"), v) == null) throw new ApiException(1, "地区不存在");
        }
        a.addProperty("true_name", name);
        a.addProperty("mob_phone", phone);
        a.addProperty("area_info", areaInfo);
        a.addProperty("address", address);
        a.addProperty("city_id", r.param("city_id", text(a, "city_id")));
        a.addProperty("area_id", r.param("area_id", text(a, "area_id")));
        a.addProperty("code", r.param("code", text(a, "code")));
        for (String k : optional) a.addProperty(k, r.param(k, text(a, k)));
    }

    /** The address of the request's address_id, when it is the signed-in member's. */
    private static JsonObject own(State st, Request r) {
        JsonObject a = st.find("addresses", "address_id", r.param("address_id", ""));
        if (a == null || !id(st.member(r)).equals(text(a, "member_id"))) throw new ApiException(1, "地址不存在");
        return a;
    }

    private static JsonArray addresses(State st, String memberId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("addresses")) if (memberId.equals(text(e.getAsJsonObject(), "member_id"))) out.add(e);
        return out;
    }

    private static JsonObject findArea(JsonArray list, String id) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (id.equals(text(o, "area_id"))) return o;
            JsonObject c = o.has("childList") ? findArea(o.getAsJsonArray("childList"), id) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static JsonObject listOf(String key, JsonArray list) {
        JsonObject d = new JsonObject();
        d.add(key, list.deepCopy());
        return d;
    }

    private static String id(JsonObject m) { return text(m, "member_id"); }

    private static String text(JsonObject o, String k) {
        JsonElement v = o.get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
