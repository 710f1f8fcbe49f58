// Backend stand-in (see MallServer): the member centre's own records, seeded by seed-member.json: daily
// sign-ins ("sign_ins"); the favourites list (and removing one; GoodsApi adds them) and footprints over the
// lists the goods area writes
// ("favorites" {fav_id, fav_type goods|store, member_id, fav_time}, "goods_browse" {member_id, goods_id,
// browsetime}), shown with the shared "goods"/"stores" records (this area's own seed goods and stores,
// member_catalogue_*, are added to those by id when missing); messages ("messages" {message_id, kind
// personal|common|system, to_member_id ("0" = every member), from_member_id, from_member_name, message_body,
// message_time, message_type} read per member in "message_reads" {member_id, message_id}) and notices
// ("notices" {id, title, content, add_time}, read in "notice_reads" {member_id, notice_id}); goods reports
// ("informs" {inform_id, inform_member_id, inform_goods_id, inform_subject_id, inform_content, inform_pic1..3,
// inform_datetime, inform_state 1 untreated / 2 treated, inform_handle_message}) over "inform_types" with their
// subjects, and the pictures uploaded for them ("inform_uploads"); questions to customer service ("consults"
// {mc_id, member_id, mct_id, mc_content, mc_addtime, mc_reply ("" until answered)} of "consult_types"); points
// orders ("point_orders" {point_orderid, point_ordersn, point_buyerid, point_allpoint, point_addtime,
// point_orderstate 20 to ship / 30 shipped / 40 received / 2 cancelled, point_shippingcode, address, prodlist}):
// a cancel gives the points back (member "point" and a "points_log" row as the wallet area keeps them).
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MemberApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-member.json");
        // seeded sign-ins are given as days before today
        for (JsonElement e : st.list("sign_ins")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("days_ago")) o.addProperty("date", day(LocalDate.now().minusDays(o.remove("days_ago").getAsInt())));
        }
        for (String[] c : new String[][]{{"member_catalogue_goods", "goods", "goods_id"}, {"member_catalogue_stores", "stores", "store_id"}})
            for (JsonElement e : st.list(c[0]))
                if (st.find(c[1], c[2], id(e.getAsJsonObject(), c[2])) == null) st.list(c[1]).add(e.deepCopy());
        for (String[] c : new String[][]{{"member_seed_favorites", "favorites"}, {"member_seed_browse", "goods_browse"}})
            for (JsonElement e : st.list(c[0])) st.list(c[1]).add(e.deepCopy());
        s.on("member_sign", "index", r -> signIndex(st, r));
        s.on("member_sign", "sign", r -> sign(st, r));
        s.on("member_favorites", "favorites_list", r -> favorites(st, r));
        s.on("member_favorites", "favorites_del", r -> favoriteDel(st, r));
        s.on("member_message", "personalmsg", r -> messages(st, r, "personal"));
        s.on("member_message", "message", r -> messages(st, r, "common"));
        s.on("member_message", "systemmsg", r -> messages(st, r, "system"));
        s.on("member_message", "message_open", r -> messageOpen(st, r));
        s.on("member_message", "savemsg", r -> saveMessage(st, r));
        s.on("member_message", "getNotice", r -> notices(st, r));
        s.on("member_message", "notice_open", r -> noticeOpen(st, r));
        s.on("member_inform", "inform_submit", r -> informSubmit(st, r));
        s.on("member_inform", "upload_pic", r -> informUpload(st, r));
        s.on("member_inform", "inform_save", r -> informSave(st, r));
        s.on("member_inform", "inform_list", r -> informList(st, r));
        s.on("member_inform", "inform_info", r -> informInfo(st, r));
        s.on("member_inform", "inform_cancel", r -> informCancel(st, r));
        s.on("member_mallconsult", "index", r -> consults(st, r));
        s.on("member_mallconsult", "mallconsultType", r -> {
            st.member(r);
            JsonObject d = new JsonObject();
            d.add("list", st.list("consult_types").deepCopy());
            return d;
        });
        s.on("member_mallconsult", "save_mallconsult", r -> consultSave(st, r));
        s.on("member_pointorder", "", r -> pointOrders(st, r));
        s.on("member_pointorder", "cancel_order", r -> pointOrderMove(st, r, 20, 2));
        s.on("member_pointorder", "receiving_order", r -> pointOrderMove(st, r, 30, 40));
        s.on("member_pointorder", "order_info", r -> pointOrderInfo(st, r));
        s.on("member_goodsbrowse", "list", r -> browseList(st, r));
        s.on("member_goodsbrowse", "clearall", r -> browseClear(st, r, null));
        s.on("member_goodsbrowse", "del_one", r -> browseClear(st, r, r.param("goods_id", "")));
    }

    private static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    /** The member's rows of a list, newest (last added) first. */
    private static List<JsonObject> mine(State st, String list, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) if (text(e.getAsJsonObject(), "member_id").equals(memberId)) out.add(0, e.getAsJsonObject());
        return out;
    }

    private static JsonObject goodsRow(State st, String goodsId) {
        JsonObject g = st.find("goods", "goods_id", goodsId), o = new JsonObject();
        o.addProperty("goods_id", goodsId);
        for (String f : new String[]{"goods_name", "goods_price", "goods_image_url", "goods_salenum"}) o.addProperty(f, text(g, f));
        o.addProperty("store_name", text(st.find("stores", "store_id", text(g, "store_id")), "store_name"));
        return o;
    }

    /** A page (curpage) of the member's favourite goods or stores (fav_type): datas{favorites_list[], paged}. */
    private static Object favorites(State st, Request r) {
        String type = r.param("fav_type", "goods");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : mine(st, "favorites", id(st.member(r), "member_id"))) {
            if (!text(f, "fav_type").equals(type)) continue;
            JsonObject o;
            if (type.equals("store")) {
                JsonObject store = st.find("stores", "store_id", text(f, "fav_id"));
                o = new JsonObject();
                o.addProperty("store_id", text(f, "fav_id"));
                for (String k : new String[]{"store_name", "store_avatar", "store_collect"}) o.addProperty(k, text(store, k));
            } else o = goodsRow(st, text(f, "fav_id"));
            o.addProperty("fav_id", text(f, "fav_id"));
            o.addProperty("fav_time", text(f, "fav_time"));
            rows.add(o);
        }
        return Envelope.page(r, rows, "favorites_list");
    }

    /** Removes the member's favourite fav_id of fav_type (a store's store_collect counts one less); datas 1. */
    private static Object favoriteDel(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), type = r.param("fav_type", "goods"), favId = r.param("fav_id", "");
        JsonArray favs = st.list("favorites");
        for (int i = 0; i < favs.size(); i++) {
            JsonObject f = favs.get(i).getAsJsonObject();
            if (text(f, "member_id").equals(memberId) && text(f, "fav_type").equals(type) && text(f, "fav_id").equals(favId)) {
                favs.remove(i);
                JsonObject store = type.equals("store") ? st.find("stores", "store_id", favId) : null;
                if (store != null && store.has("store_collect"))
                    store.addProperty("store_collect", Math.max(0, store.get("store_collect").getAsInt() - 1));
                return 1;
            }
        }
        throw new ApiException(1, "收藏不存在");
    }

    /** The member's footprints, newest first, a page at a time: the app sends the page number as gc_id. */
    private static Object browseList(State st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : mine(st, "goods_browse", id(st.member(r), "member_id"))) {
            JsonObject o = goodsRow(st, text(b, "goods_id"));
            o.addProperty("browsetime", text(b, "browsetime"));
            rows.add(o);
        }
        int size = 10, cur = Math.max(1, r.intParam("gc_id", 1)), from = Math.min(rows.size(), (cur - 1) * size);
        JsonObject o = new JsonObject(), paged = new JsonObject();
        o.add("goodsbrowse_list", Envelope.GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
        paged.addProperty("hasmore", from + size < rows.size());
        o.add("paged", paged);
        return o;
    }

    /** Removes all the member's footprints, or the one of goodsId; datas 1. */
    private static Object browseClear(State st, Request r, String goodsId) {
        String memberId = id(st.member(r), "member_id");
        JsonArray browse = st.list("goods_browse");
        for (int i = browse.size() - 1; i >= 0; i--) {
            JsonObject b = browse.get(i).getAsJsonObject();
            if (text(b, "member_id").equals(memberId) && (goodsId == null || text(b, "goods_id").equals(goodsId))) browse.remove(i);
        }
        return 1;
    }

    private static String id(JsonObject o, String field) { return o.get(field).getAsString(); }

    /** The app's date form for sign-ins: "yyyy-M-d". */
    private static String day(LocalDate d) { return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth(); }

    private static Set<String> signDays(State st, String memberId) {
        Set<String> days = new HashSet<>();
        for (JsonElement e : st.list("sign_ins"))
            if (id(e.getAsJsonObject(), "member_id").equals(memberId)) days.add(id(e.getAsJsonObject(), "date"));
        return days;
    }

    /** datas{signCount, continuousCount (run of days ending today, or yesterday when today is not signed), todaySigned, signRecord[]}. */
    private static Object signIndex(State st, Request r) {
        Set<String> days = signDays(st, id(st.member(r), "member_id"));
        LocalDate d = LocalDate.now();
        boolean today = days.contains(day(d));
        if (!today) d = d.minusDays(1);
        int run = 0;
        while (days.contains(day(d))) { run++; d = d.minusDays(1); }
        JsonObject o = new JsonObject();
        o.addProperty("signCount", days.size());
        o.addProperty("continuousCount", run);
        o.addProperty("todaySigned", today);
        JsonArray record = new JsonArray();
        days.stream().sorted().forEach(record::add);
        o.add("signRecord", record);
        return o;
    }

    /** Records today's sign-in (once a day) with its prize; datas{prize_num}, message "签到成功". */
    private static Object sign(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), today = day(LocalDate.now());
        if (signDays(st, memberId).contains(today)) throw new ApiException(1, "今天已经签到过了");
        int prize = st.obj("sign_rule").get("prize_num").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("member_id", memberId);
        o.addProperty("date", today);
        o.addProperty("prize_num", prize);
        st.list("sign_ins").add(o);
        JsonObject d = new JsonObject();
        d.addProperty("prize_num", prize);
        return Envelope.ok(d, "签到成功");
    }

    private static boolean read(State st, String list, String idField, String memberId, String id) {
        for (JsonElement e : st.list(list))
            if (text(e.getAsJsonObject(), "member_id").equals(memberId) && text(e.getAsJsonObject(), idField).equals(id)) return true;
        return false;
    }

    private static void markRead(State st, String list, String idField, String memberId, String id) {
        if (read(st, list, idField, memberId, id)) return;
        JsonObject o = new JsonObject();
        o.addProperty("member_id", memberId);
        o.addProperty(idField, id);
        st.list(list).add(o);
    }

    /** The messages of a kind addressed to the member (or to every member), newest first. */
    private static List<JsonObject> inbox(State st, String memberId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            String to = text(m, "to_member_id");
            if (text(m, "kind").equals(kind) && (to.equals(memberId) || to.equals("0"))) out.add(0, m);
        }
        return out;
    }

    private static int unread(State st, String memberId, String kind) {
        int n = 0;
        for (JsonObject m : inbox(st, memberId, kind)) if (!read(st, "message_reads", "message_id", memberId, text(m, "message_id"))) n++;
        return n;
    }

    /** datas{message_array[] with message_open "1" once read, paged{page_total}, new_num{newpersonal, newcommon, newsystem}}. */
    private static Object messages(State st, Request r, String kind) {
        String memberId = id(st.member(r), "member_id");
        JsonArray rows = new JsonArray();
        for (JsonObject m : inbox(st, memberId, kind)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"message_id", "message_body", "message_time", "message_type", "from_member_name"}) o.addProperty(f, text(m, f));
            o.addProperty("message_update_time", text(m, "message_time"));
            o.addProperty("message_state", "0");
            o.addProperty("message_open", read(st, "message_reads", "message_id", memberId, text(m, "message_id")) ? "1" : "0");
            rows.add(o);
        }
        JsonObject d = new JsonObject(), paged = new JsonObject(), num = new JsonObject();
        d.add("message_array", rows);
        paged.addProperty("page_total", 1);
        d.add("paged", paged);
        num.addProperty("newpersonal", String.valueOf(unread(st, memberId, "personal")));
        num.addProperty("newcommon", String.valueOf(unread(st, memberId, "common")));
        num.addProperty("newsystem", String.valueOf(unread(st, memberId, "system")));
        d.add("new_num", num);
        return d;
    }

    /** Marks the member's messages message_ids (comma separated) read; datas{}. */
    private static Object messageOpen(State st, Request r) {
        String memberId = id(st.member(r), "member_id");
        for (String messageId : r.param("message_ids", "").split(",")) {
            JsonObject m = st.find("messages", "message_id", messageId.trim());
            if (m != null && (text(m, "to_member_id").equals(memberId) || text(m, "to_member_id").equals("0")))
                markRead(st, "message_reads", "message_id", memberId, messageId.trim());
        }
        return new JsonObject();
    }

    /** Sends msg_content to the member named to_member_name as a personal message; datas{message_id}. */
    private static Object saveMessage(State st, Request r) {
        JsonObject from = st.member(r), to = st.find("members", "user_name", r.param("to_member_name", "").trim());
        String body = r.param("msg_content", "").trim();
        if (to == null) throw new ApiException(1, "收信会员不存在");
        if (body.isEmpty()) throw new ApiException(1, "请输入发送内容");
        JsonObject m = new JsonObject();
        m.addProperty("message_id", st.nextId("messages", "message_id"));
        m.addProperty("kind", "personal");
        m.addProperty("to_member_id", id(to, "member_id"));
        m.addProperty("from_member_id", id(from, "member_id"));
        m.addProperty("from_member_name", id(from, "user_name"));
        m.addProperty("message_body", body);
        m.addProperty("message_time", String.valueOf(System.currentTimeMillis() / 1000));
        m.addProperty("message_type", r.param("msg_type", "0"));
        st.list("messages").add(m);
        JsonObject d = new JsonObject();
        d.addProperty("message_id", text(m, "message_id"));
        return d;
    }

    /** datas{list[{id, title, content, add_time, is_read 0/1}]}, newest first. */
    private static Object notices(State st, Request r) {
        String memberId = id(st.member(r), "member_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("is_read", read(st, "notice_reads", "notice_id", memberId, text(n, "id")) ? 1 : 0);
            list.add(n);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
        JsonObject d = new JsonObject();
        d.add("list", newestFirst);
        return d;
    }

    /** Marks notice notice_id read for the member; datas{}. */
    private static Object noticeOpen(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), noticeId = r.param("notice_id", "");
        if (st.find("notices", "id", noticeId) == null) throw new ApiException(1, "公告不存在");
        markRead(st, "notice_reads", "notice_id", memberId, noticeId);
        return new JsonObject();
    }

    private static final int ALREADY_REPORTED = 3940002;

    /** The member's untreated report of a goods, or null. */
    private static JsonObject openInform(State st, String memberId, String goodsId) {
        for (JsonElement e : st.list("informs")) {
            JsonObject i = e.getAsJsonObject();
            if (text(i, "inform_member_id").equals(memberId) && text(i, "inform_goods_id").equals(goodsId) && text(i, "inform_state").equals("1")) return i;
        }
        return null;
    }

    private static JsonObject goodsOrFail(State st, String goodsId) {
        JsonObject g = st.find("goods", "goods_id", goodsId);
        if (g == null) throw new ApiException(1, "商品不存在");
        return g;
    }

    /** What a goods may be reported for: datas{goods_info{goods_name, store_name}, type_list[{inform_type_name, subject[]}]}; error 3940002 while the member's report of it is untreated. */
    private static Object informSubmit(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), goodsId = r.param("goods_id", "");
        JsonObject g = goodsOrFail(st, goodsId);
        if (openInform(st, memberId, goodsId) != null) throw new ApiException(ALREADY_REPORTED, "该商品已经被举报，请等待处理");
        JsonObject info = new JsonObject(), d = new JsonObject();
        info.addProperty("goods_id", goodsId);
        info.addProperty("goods_name", text(g, "goods_name"));
        info.addProperty("store_name", text(st.find("stores", "store_id", text(g, "store_id")), "store_name"));
        d.add("goods_info", info);
        d.add("type_list", st.list("inform_types").deepCopy());
        return d;
    }

    /** Keeps an uploaded evidence picture (part "file"); datas{fileInfo{file_path}}. */
    private static Object informUpload(State st, Request r) {
        String memberId = id(st.member(r), "member_id");
        Request.Upload file = r.file("file");
        if (file == null || file.bytes.length == 0) throw new ApiException(1, "请选择图片");
        JsonObject u = new JsonObject(), info = new JsonObject(), d = new JsonObject();
        String path = "inform/" + memberId + "_" + st.nextId("inform_uploads", "upload_id") + "_" + file.filename;
        u.addProperty("upload_id", st.nextId("inform_uploads", "upload_id"));
        u.addProperty("member_id", memberId);
        u.addProperty("file_path", path);
        u.addProperty("size", file.bytes.length);
        st.list("inform_uploads").add(u);
        st.keepFile(path, file);
        info.addProperty("file_path", path);
        d.add("fileInfo", info);
        return d;
    }

    private static JsonObject subject(State st, String subjectId) {
        for (JsonElement t : st.list("inform_types"))
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("subject"))
                if (text(e.getAsJsonObject(), "inform_subject_id").equals(subjectId)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("inform_subject_type_name", text(t.getAsJsonObject(), "inform_type_name"));
                    return o;
                }
        return null;
    }

    /** Files a report (state 1, untreated) on inform_goods_id; pictures must be the member's uploads; datas "举报成功". */
    private static Object informSave(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), goodsId = r.param("inform_goods_id", "");
        goodsOrFail(st, goodsId);
        if (openInform(st, memberId, goodsId) != null) throw new ApiException(ALREADY_REPORTED, "该商品已经被举报，请等待处理");
        if (subject(st, r.param("inform_subject_id", "")) == null) throw new ApiException(1, "请选择举报主题");
        if (r.param("inform_content", "").trim().isEmpty()) throw new ApiException(1, "请填写举报内容");
        JsonObject i = new JsonObject();
        i.addProperty("inform_id", st.nextId("informs", "inform_id"));
        i.addProperty("inform_member_id", memberId);
        i.addProperty("inform_goods_id", goodsId);
        i.addProperty("inform_subject_id", r.param("inform_subject_id"));
        i.addProperty("inform_content", r.param("inform_content").trim());
        for (int n = 1; n <= 3; n++) {
            String pic = r.param("inform_pic" + n, "");
            if (!pic.isEmpty() && st.find("inform_uploads", "file_path", pic) == null) throw new ApiException(1, "图片不存在");
            i.addProperty("inform_pic" + n, pic);
        }
        i.addProperty("inform_datetime", System.currentTimeMillis() / 1000);
        i.addProperty("inform_state", 1);
        i.addProperty("inform_handle_message", "");
        st.list("informs").add(i);
        return "举报成功";
    }

    /** A report as the lists show it: its goods, store and subject filled in. */
    private static JsonObject informRow(State st, JsonObject i) {
        JsonObject o = i.deepCopy(), g = st.find("goods", "goods_id", text(i, "inform_goods_id"));
        JsonObject subject = subject(st, text(i, "inform_subject_id"));
        o.addProperty("inform_goods_name", text(g, "goods_name"));
        o.addProperty("inform_goods_image", text(g, "goods_image_url"));
        o.addProperty("inform_store_id", text(g, "store_id"));
        o.addProperty("inform_store_name", text(st.find("stores", "store_id", text(g, "store_id")), "store_name"));
        o.addProperty("inform_subject_type_name", text(subject, "inform_subject_type_name"));
        o.addProperty("inform_subject_content", text(subject, "inform_subject_content"));
        return o;
    }

    /** A page of the member's reports, newest first, all or by state (select_inform_state 0/1/2): datas{list[], paged}. */
    private static Object informList(State st, Request r) {
        int state = r.intParam("select_inform_state", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("informs")) {
            JsonObject i = e.getAsJsonObject();
            if (text(i, "inform_member_id").equals(id(st.member(r), "member_id")) && (state == 0 || i.get("inform_state").getAsInt() == state))
                rows.add(0, informRow(st, i));
        }
        return Envelope.page(r, rows, "list");
    }

    private static JsonObject myInform(State st, Request r) {
        JsonObject i = st.find("informs", "inform_id", r.param("inform_id", ""));
        if (i == null || !text(i, "inform_member_id").equals(id(st.member(r), "member_id"))) throw new ApiException(1, "举报不存在");
        return i;
    }

    /** datas{inform_info, subject_info{inform_subject_type_name, inform_subject_content}, goods_info{goods_name, goods_image}}. */
    private static Object informInfo(State st, Request r) {
        JsonObject row = informRow(st, myInform(st, r)), d = new JsonObject(), subject = new JsonObject(), goods = new JsonObject();
        row.addProperty("inform_datetime", text(row, "inform_datetime"));
        subject.addProperty("inform_subject_type_name", text(row, "inform_subject_type_name"));
        subject.addProperty("inform_subject_content", text(row, "inform_subject_content"));
        goods.addProperty("goods_name", text(row, "inform_goods_name"));
        goods.addProperty("goods_image", text(row, "inform_goods_image"));
        d.add("inform_info", row);
        d.add("subject_info", subject);
        d.add("goods_info", goods);
        return d;
    }

    /** Withdraws an untreated report (it is removed); the reader wants datas{datas: text}. */
    private static Object informCancel(State st, Request r) {
        JsonObject i = myInform(st, r);
        if (i.get("inform_state").getAsInt() != 1) throw new ApiException(1, "已处理的举报不能取消");
        st.list("informs").remove(i);
        JsonObject d = new JsonObject();
        d.addProperty("datas", "举报已取消");
        return d;
    }

    /** A page of the member's questions, newest first: datas{consult_list[{.., type_name}], paged{page_total}}. */
    private static Object consults(State st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : mine(st, "consults", id(st.member(r), "member_id"))) {
            JsonObject o = c.deepCopy();
            o.addProperty("type_name", text(st.find("consult_types", "mct_id", text(c, "mct_id")), "mct_name"));
            rows.add(o);
        }
        return Envelope.page(r, rows, "consult_list");
    }

    /** Records the member's question (mct_id, mc_content), unanswered; datas 1. */
    private static Object consultSave(State st, Request r) {
        String memberId = id(st.member(r), "member_id"), content = r.param("mc_content", "").trim();
        if (st.find("consult_types", "mct_id", r.param("mct_id", "")) == null) throw new ApiException(1, "请选择咨询类型");
        if (content.isEmpty()) throw new ApiException(1, "请输入咨询内容");
        JsonObject c = new JsonObject();
        c.addProperty("mc_id", st.nextId("consults", "mc_id"));
        c.addProperty("member_id", memberId);
        c.addProperty("mct_id", r.param("mct_id"));
        c.addProperty("mc_content", content);
        c.addProperty("mc_addtime", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("mc_reply", "");
        st.list("consults").add(c);
        return 1;
    }

    private static String pointStateText(int state) {
        switch (state) {
            case 20: return "待发货";
            case 30: return "待收货";
            case 40: return "已完成";
            default: return "已取消";
        }
    }

    /** An order as the list shows it: without the address, with its state text and what may be done. */
    private static JsonObject pointOrderRow(JsonObject o) {
        JsonObject row = o.deepCopy();
        int state = o.get("point_orderstate").getAsInt();
        row.remove("address");
        row.addProperty("point_orderstatetxt", pointStateText(state));
        row.addProperty("point_orderallowcancel", state == 20);
        row.addProperty("point_orderallowreceiving", state == 30);
        return row;
    }

    /** A page (curpage) of the member's points orders, newest first: datas{order_list[], paged}. */
    private static Object pointOrders(State st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("point_orders"))
            if (text(e.getAsJsonObject(), "point_buyerid").equals(id(st.member(r), "member_id"))) rows.add(0, pointOrderRow(e.getAsJsonObject()));
        return Envelope.page(r, rows, "order_list");
    }

    private static JsonObject myPointOrder(State st, Request r) {
        JsonObject o = st.find("point_orders", "point_orderid", r.param("order_id", ""));
        if (o == null || !text(o, "point_buyerid").equals(id(st.member(r), "member_id"))) throw new ApiException(1, "兑换单不存在");
        return o;
    }

    /** Moves an order from state from to state to (cancel 20 -> 2 gives the points back; receipt 30 -> 40); datas 1. */
    private static Object pointOrderMove(State st, Request r, int from, int to) {
        JsonObject o = myPointOrder(st, r), m = st.member(r);
        if (o.get("point_orderstate").getAsInt() != from) throw new ApiException(1, to == 2 ? "该兑换单不能取消" : "该兑换单不能确认收货");
        o.addProperty("point_orderstate", to);
        if (to == 2) {
            long points = o.get("point_allpoint").getAsLong();
            m.addProperty("point", String.valueOf(Long.parseLong(text(m, "point").isEmpty() ? "0" : text(m, "point")) + points));
            JsonObject log = new JsonObject();
            log.addProperty("pl_id", st.nextId("points_log", "pl_id"));
            log.addProperty("member_id", id(m, "member_id"));
            log.addProperty("pl_addtime", String.valueOf(System.currentTimeMillis() / 1000));
            log.addProperty("pl_desc", "取消积分兑换：" + text(o, "point_ordersn"));
            log.addProperty("pl_points", String.valueOf(points));
            st.list("points_log").add(log);
        } else {
            o.addProperty("point_finnshedtime", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return 1;
    }

    /** datas{order_info, orderaddress_info{point_truename, point_mobphone, point_areainfo, point_address}, prodlist[]}. */
    private static Object pointOrderInfo(State st, Request r) {
        JsonObject o = myPointOrder(st, r), row = pointOrderRow(o), d = new JsonObject();
        d.add("prodlist", row.remove("prodlist"));
        d.add("order_info", row);
        d.add("orderaddress_info", o.get("address").deepCopy());
        return d;
    }
}
