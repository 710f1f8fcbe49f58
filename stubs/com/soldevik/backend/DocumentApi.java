// Backend stand-in (see MallServer): the text documents (about us, agreements, privacy policy), seeded as
// "documents" in seed.json, each with a doc_id and the op (doc_code) that serves it.
package com.soldevik.backend;

import com.google.gson.JsonObject;

final class DocumentApi {
    static void register(MallServer s) {
        State st = s.state();
        for (String op : new String[]{"about", "user_doc", "merch_doc", "agent_doc", "distribution_doc", "privacy", "soldevik"}) {
            s.on("document", op, r -> document(st, r, op));
        }
    }

    /** By doc_id when sent, else the op's own document: datas{doc_id, doc_title, content (HTML)}. */
    private static Object document(State st, Request r, String op) {
        String id = r.param("doc_id", "");
        JsonObject doc = id.isEmpty() ? st.find("documents", "doc_code", op) : st.find("documents", "doc_id", id);
        if (doc == null) throw new ApiException(404, "文档不存在");
        JsonObject d = new JsonObject();
        d.add("doc_id", doc.get("doc_id"));
        d.add("doc_title", doc.get("doc_title"));
        d.add("content", doc.get("doc_content"));
        return d;
    }
}
