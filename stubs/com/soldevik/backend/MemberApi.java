// Backend stand-in (see MallServer): the member centre's own records, seeded by seed-member.json: daily
// sign-ins ("sign_ins").
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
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
        s.on("member_sign", "index", r -> signIndex(st, r));
        s.on("member_sign", "sign", r -> sign(st, r));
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
}
