// Backend stand-in (see MallServer): the home and choice tabs. seed-home.json "home_adv" adverts (ap_id 260 home
// banner, 261 two-picture rows, 262 three-picture rows, 136 Me tab header) join PromoApi's "promo_adv", which
// app_adv/getListByApId serves (so this area registers after PromoApi). goods_class/getChildByFirstId (firstid):
// datas{goods_class:[{gc_id, gc_name, gc_show_in_menu}]}, the sub-categories "goods_class_children" of a category;
// StoreApi's goods_list counts a goods in a sub-category its goods_ids list.
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-home.json");
        for (JsonElement e : st.list("home_adv")) st.list("promo_adv").add(e.deepCopy());
        s.on("goods_class", "getChildByFirstId", r -> {
            String parent = r.param("firstid", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("goods_class_children")) {
                JsonObject c = e.getAsJsonObject();
                if (!parent.equals(c.get("gc_parent_id").getAsString())) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"gc_id", "gc_name", "gc_show_in_menu"}) o.add(k, c.get(k));
                out.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("goods_class", out);
            return d;
        });
    }
}
