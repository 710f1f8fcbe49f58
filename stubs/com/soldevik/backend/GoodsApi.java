// Backend stand-in (see MallServer): goods detail and body, goods evaluations, adding to the cart and to the
// favourites (MemberApi lists and removes them), over seed-goods.json. Lists: "goods" (one per spec combination, sharing a "goods_common"
// record: jingle, images, video, spec names and values, body; a goods without one shows its own name and
// image), "stores", "bundles", "spellgroup_orders" (open group-buy orders), "evaluations"; state the app
// changes: "cart" {cart_id, buyer_id, store_id, goods_id, goods_num, bl_id ("0" = none; else one line for the
// whole bundle under its first goods, which the checkout gives as all of the bundle's goods)} (the lines the cart
// and checkout read), "favorites" {fav_id, fav_type goods|store, member_id, fav_time} and "goods_browse"
// {member_id, goods_id, browsetime} (footprints, written when a signed-in member views a goods).
// "goods" and "stores" are shared with other areas (checkout seeds its own): this area's goods
// (catalogue_goods) and store fields (catalogue_stores) are merged into them by id, adding what is missing,
// whenever one of its handlers runs, so the order in which areas seed does not matter.
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class GoodsApi {
    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-goods.json");
        merge(st);
        s.on("goods", "goods_detail", r -> detail(merge(st), r, s.getBaseUrl()));
        s.on("goods", "goods_body", r -> body(merge(st), r));
        s.on("goods", "goods_evaluate", r -> evaluations(merge(st), r));
        s.on("member_cart", "cart_add", r -> cartAdd(merge(st), r));
        s.on("member_favorites", "favorites_add", r -> favoriteAdd(merge(st), r));
    }

    /** Adds the catalogue's goods and stores missing from "goods"/"stores", and its store fields missing there. */
    private static State merge(State st) {
        for (JsonElement e : st.list("catalogue_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (st.find("goods", "goods_id", text(g, "goods_id")) == null) st.list("goods").add(g.deepCopy());
        }
        for (JsonElement e : st.list("catalogue_stores")) {
            JsonObject extra = e.getAsJsonObject(), store = st.find("stores", "store_id", text(extra, "store_id"));
            if (store == null) st.list("stores").add(store = new JsonObject());
            for (Map.Entry<String, JsonElement> f : extra.entrySet()) if (!store.has(f.getKey())) store.add(f.getKey(), f.getValue().deepCopy());
        }
        return st;
    }

    static JsonObject goods(State st, String goodsId) {
        JsonObject g = st.find("goods", "goods_id", goodsId == null ? "" : goodsId);
        if (g == null) throw new ApiException(1, "商品不存在");
        return g;
    }

    private static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The signed-in member's id, or null for a guest (the detail is public). */
    private static String memberOrNull(State st, Request r) {
        JsonObject m = st.memberByToken(r.token());
        return m == null ? null : text(m, "member_id");
    }

    private static boolean favorite(State st, String memberId, String type, String id) {
        for (JsonElement e : st.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (text(f, "member_id").equals(memberId) && text(f, "fav_type").equals(type) && text(f, "fav_id").equals(id)) return true;
        }
        return false;
    }

    /**
     * datas{goods_info, goods_image "a,b", store_info, spec_list {"<value ids sorted, |-joined>": goods_id}, spec_image,
     * is_favorate, mansong_info{rules}, bundling[]}; records a footprint for a signed-in member.
     */
    private static Object detail(State st, Request r, String base) {
        JsonObject g = goods(st, r.param("goods_id"));
        String id = text(g, "goods_id");
        JsonObject common = st.find("goods_common", "goods_commonid", text(g, "goods_commonid"));
        JsonObject store = st.find("stores", "store_id", text(g, "store_id"));
        if (common == null) common = new JsonObject();
        g.addProperty("goods_click", parse(text(g, "goods_click")) + 1);

        JsonObject info = g.deepCopy();
        if (!info.has("goods_salenum")) info.addProperty("goods_salenum", "0");
        if (!info.has("goods_promotion_price")) info.addProperty("goods_promotion_price", text(g, "goods_price"));
        info.addProperty("goods_jingle", text(common, "goods_jingle"));
        info.addProperty("goods_video", text(common, "goods_video"));
        info.addProperty("goods_url", base + "index.php?act=goods&op=index&goods_id=" + id);
        for (String k : new String[]{"spec_name", "spec_value", "goods_attr"}) info.add(k, common.has(k) ? common.get(k).deepCopy() : new JsonObject());
        List<JsonObject> evals = evaluationsOf(st, id, "");
        int stars = 0;
        for (JsonObject e : evals) stars += parse(text(e, "geval_scores"));
        info.addProperty("evaluation_count", String.valueOf(evals.size()));
        info.addProperty("evaluation_good_star", String.valueOf(evals.isEmpty() ? 5 : Math.round((float) stars / evals.size())));
        info.addProperty("is_spellgroup", common.has("spellgroup_info") ? "1" : "0");
        if (common.has("spellgroup_info")) {
            info.add("spellgroup_info", common.get("spellgroup_info").deepCopy());
            JsonArray open = new JsonArray();
            for (JsonElement e : st.list("spellgroup_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "goods_id").equals(id) && text(o, "group_status").equals("1")) open.add(o.deepCopy());
            }
            info.add("spellgroupList", open);
        }

        JsonObject specList = new JsonObject();
        for (JsonElement e : st.list("goods")) {
            JsonObject other = e.getAsJsonObject();
            if (!other.has("goods_spec") || !text(other, "goods_commonid").equals(text(g, "goods_commonid"))) continue;
            TreeSet<Integer> ids = new TreeSet<>();
            for (Map.Entry<String, JsonElement> v : other.getAsJsonObject("goods_spec").entrySet()) ids.add(Integer.parseInt(v.getKey()));
            StringBuilder key = new StringBuilder();
            for (Integer v : ids) key.append(key.length() == 0 ? "" : "|").append(v);
            if (key.length() > 0) specList.addProperty(key.toString(), text(other, "goods_id"));
        }

        JsonObject storeInfo = store == null ? new JsonObject() : store.deepCopy();
        JsonObject mansong = new JsonObject();
        JsonArray rules = new JsonArray();
        if (storeInfo.has("mansong")) {
            JsonObject rule = new JsonObject(), m = storeInfo.getAsJsonObject("mansong");
            rule.addProperty("price", text(m, "price"));
            rule.addProperty("discount", text(m, "discount"));
            rule.addProperty("goods_image_url", text(m, "goods_image_url"));
            rules.add(rule);
        }
        mansong.add("rules", rules);

        JsonArray bundling = new JsonArray();
        for (JsonElement e : st.list("bundles")) {
            JsonObject b = e.getAsJsonObject();
            boolean has = false;
            for (JsonElement gid : b.getAsJsonArray("goods_ids")) has |= gid.getAsString().equals(id);
            if (has) bundling.add(bundle(st, b));
        }

        String memberId = memberOrNull(st, r);
        if (memberId != null) {
            JsonArray browse = st.list("goods_browse");
            for (int i = browse.size() - 1; i >= 0; i--) {
                JsonObject b = browse.get(i).getAsJsonObject();
                if (text(b, "member_id").equals(memberId) && text(b, "goods_id").equals(id)) browse.remove(i);
            }
            JsonObject b = new JsonObject();
            b.addProperty("member_id", memberId);
            b.addProperty("goods_id", id);
            b.addProperty("browsetime", System.currentTimeMillis() / 1000);
            browse.add(b);
        }

        JsonObject d = new JsonObject();
        d.add("goods_info", info);
        d.addProperty("goods_image", String.join(",", images(common, g)));
        d.add("store_info", storeInfo);
        d.add("spec_list", specList);
        d.add("spec_image", new JsonObject());
        d.addProperty("is_favorate", memberId != null && favorite(st, memberId, "goods", id));
        d.add("mansong_info", mansong);
        d.add("bundling", bundling);
        return d;
    }

    private static List<String> images(JsonObject common, JsonObject g) {
        List<String> out = new ArrayList<>();
        if (common.has("goods_images")) for (JsonElement e : common.getAsJsonArray("goods_images")) out.add(e.getAsString());
        if (out.isEmpty() && !text(g, "goods_image_url").isEmpty()) out.add(text(g, "goods_image_url"));
        return out;
    }

    private static int parse(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A bundle as the app's DiscountCombinationBean: id, name, price, cost_price (sum of its goods), goods_list. */
    private static JsonObject bundle(State st, JsonObject b) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        java.math.BigDecimal cost = java.math.BigDecimal.ZERO;
        for (JsonElement gid : b.getAsJsonArray("goods_ids")) {
            JsonObject g = goods(st, gid.getAsString()), item = new JsonObject();
            item.addProperty("goods_id", text(g, "goods_id"));
            item.addProperty("goods_name", text(g, "goods_name"));
            item.addProperty("name", text(g, "goods_name"));
            item.addProperty("goods_image_url", text(g, "goods_image_url"));
            item.addProperty("image", text(g, "goods_image_url"));
            item.addProperty("price", text(g, "goods_price"));
            item.addProperty("shop_price", text(g, "goods_marketprice"));
            item.addProperty("store_id", text(g, "store_id"));
            cost = cost.add(new java.math.BigDecimal(text(g, "goods_price")));
            list.add(item);
        }
        out.addProperty("id", text(b, "bl_id"));
        out.addProperty("name", text(b, "name"));
        out.addProperty("price", text(b, "price"));
        out.addProperty("cost_price", cost.setScale(2).toPlainString());
        out.add("goods_list", list);
        return out;
    }

    /** datas{goods_body: the HTML of the goods' description}. */
    private static Object body(State st, Request r) {
        JsonObject g = goods(st, r.param("goods_id"));
        JsonObject common = st.find("goods_common", "goods_commonid", text(g, "goods_commonid")), d = new JsonObject();
        d.addProperty("goods_body", common == null ? "<p>" + text(g, "goods_name") + "</p>" : text(common, "goods_body"));
        return d;
    }

    /** type "" all, 1 good (4-5 stars), 2 medium (3), 3 bad (1-2), 4 with images; newest first. */
    private static List<JsonObject> evaluationsOf(State st, String goodsId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("evaluations")) {
            JsonObject o = e.getAsJsonObject();
            if (!text(o, "geval_goodsid").equals(goodsId)) continue;
            int score = parse(text(o, "geval_scores"));
            boolean keep = switch (type) {
                case "1" -> score >= 4;
                case "2" -> score == 3;
                case "3" -> score <= 2;
                case "4" -> o.has("geval_image") && o.getAsJsonArray("geval_image").size() > 0;
                default -> true;
            };
            if (keep) out.add(0, o);
        }
        return out;
    }

    /** One page (curpage, pagesize) of a goods' evaluations: datas{goods_eval_list, paged}. */
    private static Object evaluations(State st, Request r) {
        String id = text(goods(st, r.param("goods_id")), "goods_id");
        return Envelope.page(r, evaluationsOf(st, id, r.param("type", "").trim()), "goods_eval_list");
    }

    /**
     * Adds goods_id × quantity (a line of the same goods grows) or the bundle bl_id (one set) to the member's cart;
     * the goods' stock must cover the line. datas 1.
     */
    private static Object cartAdd(State st, Request r) {
        String memberId = text(st.member(r), "member_id");
        String blId = r.param("bl_id", "").isEmpty() ? "0" : r.param("bl_id");
        JsonObject g;
        int quantity;
        if (!blId.equals("0")) {
            JsonObject b = st.find("bundles", "bl_id", blId);
            if (b == null) throw new ApiException(1, "优惠套装不存在");
            g = goods(st, b.getAsJsonArray("goods_ids").get(0).getAsString());
            quantity = 1;
        } else {
            g = goods(st, r.param("goods_id"));
            quantity = r.intParam("quantity", 0);
            if (quantity < 1) throw new ApiException(1, "购买数量不正确");
        }
        JsonObject line = null;
        for (JsonElement e : st.list("cart")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "buyer_id").equals(memberId) && text(c, "goods_id").equals(text(g, "goods_id")) && text(c, "bl_id").equals(blId)) line = c;
        }
        int total = quantity + (line == null ? 0 : parse(text(line, "goods_num")));
        if (parse(text(g, "goods_storage")) < total) throw new ApiException(1, "库存不足");
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cart_id", st.nextId("cart", "cart_id"));
            line.addProperty("buyer_id", memberId);
            line.addProperty("store_id", text(g, "store_id"));
            line.addProperty("goods_id", text(g, "goods_id"));
            line.addProperty("bl_id", blId);
            st.list("cart").add(line);
        }
        line.addProperty("goods_num", String.valueOf(total));
        return 1;
    }

    /** Favourites a goods or a store (fav_type) for the member; a store's store_collect counts its favourites. */
    private static Object favoriteAdd(State st, Request r) {
        String memberId = text(st.member(r), "member_id"), type = r.param("fav_type", "goods"), id = r.param("fav_id", "");
        JsonObject target = type.equals("store") ? st.find("stores", "store_id", id) : st.find("goods", "goods_id", id);
        if (target == null) throw new ApiException(1, type.equals("store") ? "店铺不存在" : "商品不存在");
        if (favorite(st, memberId, type, id)) throw new ApiException(1, "您已经收藏过了");
        JsonObject f = new JsonObject();
        f.addProperty("fav_id", id);
        f.addProperty("fav_type", type);
        f.addProperty("member_id", memberId);
        f.addProperty("fav_time", System.currentTimeMillis() / 1000);
        st.list("favorites").add(f);
        if (type.equals("store")) target.addProperty("store_collect", parse(text(target, "store_collect")) + 1);
        return 1;
    }
}
