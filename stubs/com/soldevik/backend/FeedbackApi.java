// Backend stand-in (see MallServer): the member's opinions sent from the feedback screen, kept in the
// "feedbacks" list.
package com.soldevik.backend;

import com.google.gson.JsonObject;

final class FeedbackApi {
    static void register(MallServer s) {
        State st = s.state();
        s.on("member_feedback", "feedback_add", r -> add(st, r));
    }

    /** Stores the feedback text of the signed-in member; datas 1. */
    private static Object add(State st, Request r) {
        JsonObject m = st.member(r);
        String text = r.param("feedback", "").trim();
        if (text.isEmpty()) throw new ApiException(1, "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("feedback_id", st.nextId("feedbacks", "feedback_id"));
        f.addProperty("member_id", m.get("member_id").getAsString());
        f.addProperty("member_name", m.get("user_name").getAsString());
        f.addProperty("content", text);
        f.addProperty("ftime", System.currentTimeMillis() / 1000);
        st.list("feedbacks").add(f);
        return 1;
    }
}
