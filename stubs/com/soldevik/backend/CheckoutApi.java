// Backend stand-in (see MallServer): the cart (list, quantity, removal), confirm order, invoice titles, pick-up
// stores and payment, seeded from
// seed-checkout.json, whose checkout_seed_<list> records join the shared lists by id when missing: "stores"
// (freight, free_freight threshold, city_freight overrides by city_id, mansong = full-reduction rule),
// "physical_stores" (pick-up points with lat/lng), "goods", "cart" (lines per buyer_id), "invoices" (titles per
// member) and "vouchers" (the wallet area's list of the members' vouchers; a voucher's store is voucher_store_id,
// "0" = platform, or its template's voucher_t_store_id). buy_step2 makes "orders" (order_state 10 unpaid / 20
// paid) under a pay_sn. A cart line with a bl_id is a set of GoodsApi's "bundles", its goods sharing the bundle's
// price; order_type 4 (a group-buy order) prices the goods at its goods_common's spellgroup_info price. Addresses are the profile area's "addresses"; wallet payments use PaymentApi's rules.
// Third-party payments only hand out the SDK parameters: the orders stay unpaid.
package com.soldevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CheckoutApi {
    private static final String GROUP_ORDER = "4";
    private static final Pattern LIMIT = Pattern.compile("满(\\d+(?:\\.\\d+)?)"),
            NOTE = Pattern.compile("\\{(\\d+):(.*?)\\}(?=,\\{\\d+:|]$)", Pattern.DOTALL);

    static void register(MallServer s) {
        State st = s.state();
        st.seed("seed-checkout.json");
        // this area's seed records join the shared lists by id when missing
        for (String[] c : new String[][]{{"stores", "store_id"}, {"physical_stores", "phy_store_id"}, {"goods", "goods_id"},
                {"cart", "cart_id"}, {"invoices", "inv_id"}, {"vouchers", "voucher_id"}})
            for (JsonElement e : st.list("checkout_seed_" + c[0]))
                if (st.find(c[0], c[1], str(e.getAsJsonObject(), c[1])) == null) st.list(c[0]).add(e.deepCopy());
        for (JsonElement m : st.list("members")) countVouchers(st, m.getAsJsonObject());
        s.on("member_buy", "buy_step1", r -> step1(st, r));
        s.on("member_buy", "change_address", r -> changeAddress(st, r));
        s.on("member_buy", "buy_step2", r -> step2(st, r));
        s.on("member_buy", "physical_store_list", r -> pickupStores(st, r));
        s.on("member_buy", "pay", r -> payInfo(st, r));
        s.on("member_payment", "pay_new", r -> pay(st, r));
        s.on("member_invoice", "invoice_list", r -> invoices(st, r));
        s.on("member_invoice", "invoice_add", r -> addInvoice(st, r));
        s.on("member_invoice", "invoice_del", r -> deleteInvoice(st, r));
        s.on("member_cart", "cart_list", r -> cartList(st, r));
        s.on("member_cart", "cart_edit_quantity", r -> cartQuantity(st, r));
        s.on("member_cart", "cart_del", r -> cartDel(st, r));
    }

    // ---- cart (lines are added by GoodsApi's cart_add) ----

    /** datas{cart_list[{store{store_id, store_name}, goods[{goods_num, goods_list[line]}]}]}: the member's lines by store. */
    private static Object cartList(State st, Request r) {
        String member = str(st.member(r), "member_id");
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonElement e : st.list("cart")) {
            JsonObject c = e.getAsJsonObject(), g = st.find("goods", "goods_id", str(c, "goods_id"));
            if (!member.equals(str(c, "buyer_id")) || g == null) continue;
            JsonObject line = new JsonObject();
            for (String f : new String[]{"cart_id", "goods_id", "goods_num", "store_id", "bl_id"}) line.addProperty(f, str(c, f));
            for (String f : new String[]{"goods_name", "goods_image_url", "goods_price"}) line.addProperty(f, str(g, f));
            JsonObject bundle = st.find("bundles", "bl_id", str(c, "bl_id"));
            if (bundle != null) line.addProperty("goods_name", str(bundle, "name"));
            if (bundle != null) line.addProperty("goods_price", str(bundle, "price"));
            line.addProperty("goods_sum", money(dec(line, "goods_price").multiply(dec(c, "goods_num"))));
            byStore.computeIfAbsent(str(c, "store_id"), k -> new JsonArray()).add(line);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byStore.entrySet()) {
            JsonObject store = new JsonObject(), group = new JsonObject(), entry = new JsonObject();
            store.addProperty("store_id", e.getKey());
            store.addProperty("store_name", str(st.find("stores", "store_id", e.getKey()), "store_name"));
            group.addProperty("goods_num", e.getValue().size());
            group.add("goods_list", e.getValue());
            JsonArray groups = new JsonArray();
            groups.add(group);
            entry.add("store", store);
            entry.add("goods", groups);
            list.add(entry);
        }
        JsonObject d = new JsonObject();
        d.add("cart_list", list);
        return d;
    }

    private static JsonObject cartLine(State st, Request r, String cartId) {
        JsonObject c = st.find("cart", "cart_id", cartId);
        if (c == null || !str(c, "buyer_id").equals(str(st.member(r), "member_id"))) throw new ApiException(1, "购物车商品不存在");
        return c;
    }

    /** cart_id, quantity (1 to the goods' stock): datas{quantity, goods_price, total_price}. */
    private static Object cartQuantity(State st, Request r) {
        JsonObject c = cartLine(st, r, r.param("cart_id", "")), g = st.find("goods", "goods_id", str(c, "goods_id"));
        int quantity = r.intParam("quantity", 0);
        if (quantity < 1) throw new ApiException(1, "购买数量不正确");
        if (g == null || quantity > (int) dbl(g, "goods_storage")) throw new ApiException(1, "库存不足");
        c.addProperty("goods_num", String.valueOf(quantity));
        JsonObject d = new JsonObject();
        d.addProperty("quantity", String.valueOf(quantity));
        d.addProperty("goods_price", str(g, "goods_price"));
        d.addProperty("total_price", money(dec(g, "goods_price").multiply(BigDecimal.valueOf(quantity))));
        return d;
    }

    /** cart_id: one line or several joined by "|" (or ","), all the member's; they are removed. */
    private static Object cartDel(State st, Request r) {
        List<JsonObject> lines = new ArrayList<>();
        for (String id : r.param("cart_id", "").split("[|,]")) if (!id.trim().isEmpty()) lines.add(cartLine(st, r, id.trim()));
        if (lines.isEmpty()) throw new ApiException(1, "请选择要删除的商品");
        for (JsonObject c : lines) st.list("cart").remove(c);
        return 1;
    }

    // ---- confirm order ----

    /** One store's part of a quote: the store, its lines (goods copies with goods_num) and goods total. */
    private static final class StorePart {
        JsonObject store;
        final List<JsonObject> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
    }

    /**
     * The lines of cart_id: with ifcart=1 "cartId|num,..." of the member's cart (a bundle line gives each of its
     * goods), else "goodsId|num" (buy now; at the group price for a group-buy orderType), grouped by store in
     * first-seen order.
     */
    private static Map<String, StorePart> quote(State st, JsonObject m, String cartId, String ifcart, String orderType) {
        Map<String, StorePart> parts = new LinkedHashMap<>();
        for (String item : cartId.split(",")) {
            if (item.trim().isEmpty()) continue;
            String[] p = item.trim().split("\\|");
            int num;
            try { num = Integer.parseInt(p.length > 1 ? p[1].trim() : "1"); } catch (NumberFormatException e) { num = 0; }
            if (num < 1) throw new ApiException(1, "商品数量有误");
            JsonObject cart = null, goods;
            if ("1".equals(ifcart)) {
                cart = st.find("cart", "cart_id", p[0].trim());
                if (cart == null || !str(cart, "buyer_id").equals(str(m, "member_id"))) throw new ApiException(1, "购物车商品不存在");
                goods = st.find("goods", "goods_id", str(cart, "goods_id"));
            } else {
                goods = st.find("goods", "goods_id", p[0].trim());
            }
            if (goods == null) throw new ApiException(1, "商品不存在或已下架");
            JsonObject bundle = cart == null ? null : st.find("bundles", "bl_id", str(cart, "bl_id"));
            Map<JsonObject, BigDecimal> priced = bundle != null ? bundleGoods(st, bundle)
                    : Map.of(goods, GROUP_ORDER.equals(orderType) ? groupPrice(st, goods) : dec(goods, "goods_price"));
            for (Map.Entry<JsonObject, BigDecimal> e : priced.entrySet()) {
                goods = e.getKey();
                if (num > (int) dbl(goods, "goods_storage")) throw new ApiException(1, str(goods, "goods_name") + " 库存不足");
                JsonObject line = goods.deepCopy();
                line.addProperty("cart_id", cart == null ? "" : str(cart, "cart_id"));
                line.addProperty("bl_id", cart == null ? "0" : str(cart, "bl_id"));
                line.addProperty("goods_num", String.valueOf(num));
                line.addProperty("goods_price", money(e.getValue()));
                BigDecimal sum = e.getValue().multiply(BigDecimal.valueOf(num));
                line.addProperty("goods_sum", money(sum));
                StorePart part = parts.computeIfAbsent(str(goods, "store_id"), id -> new StorePart());
                part.store = st.find("stores", "store_id", str(goods, "store_id"));
                if (part.store == null) throw new ApiException(1, "店铺不存在");
                part.lines.add(line);
                part.total = part.total.add(sum);
            }
        }
        if (parts.isEmpty()) throw new ApiException(1, "请选择要购买的商品");
        return parts;
    }

    /** The group-buy price of a goods (its goods_common's spellgroup_info); refused for a goods in no group buy. */
    private static BigDecimal groupPrice(State st, JsonObject goods) {
        JsonObject common = st.find("goods_common", "goods_commonid", str(goods, "goods_commonid"));
        if (common == null || !common.has("spellgroup_info")) throw new ApiException(1, "该商品没有拼团活动");
        return dec(common.getAsJsonObject("spellgroup_info"), "SpellGroup_price");
    }

    /** A bundle's goods, each at its share of the bundle price by its own price; the last one takes what is left. */
    private static Map<JsonObject, BigDecimal> bundleGoods(State st, JsonObject bundle) {
        List<JsonObject> goods = new ArrayList<>();
        BigDecimal cost = BigDecimal.ZERO, left = dec(bundle, "price");
        for (JsonElement id : bundle.getAsJsonArray("goods_ids")) {
            JsonObject g = st.find("goods", "goods_id", id.getAsString());
            if (g == null) throw new ApiException(1, "商品不存在或已下架");
            goods.add(g);
            cost = cost.add(dec(g, "goods_price"));
        }
        Map<JsonObject, BigDecimal> out = new LinkedHashMap<>();
        for (int i = 0; i < goods.size(); i++) {
            BigDecimal share = i == goods.size() - 1 ? left
                    : dec(goods.get(i), "goods_price").multiply(dec(bundle, "price")).divide(cost, 2, RoundingMode.HALF_UP);
            out.put(goods.get(i), share);
            left = left.subtract(share);
        }
        return out;
    }

    /** cart_id, ifcart: the goods per store, usable vouchers, full-reduction rules, default address, hashes. */
    private static Object step1(State st, Request r) {
        JsonObject m = st.member(r);
        String cartId = r.param("cart_id", ""), ifcart = r.param("ifcart", "");
        Map<String, StorePart> parts = quote(st, m, cartId, ifcart, r.param("order_type", ""));
        String hash = UUID.randomUUID().toString().replace("-", "");
        JsonObject q = new JsonObject();
        q.addProperty("member_id", str(m, "member_id"));
        q.addProperty("cart_id", cartId);
        q.addProperty("ifcart", ifcart);
        q.addProperty("order_type", r.param("order_type", ""));
        st.obj("checkout_quotes").add(hash, q);

        BigDecimal all = BigDecimal.ZERO;
        JsonArray stores = new JsonArray(), storeVouchers = new JsonArray();
        JsonObject rules = new JsonObject();
        BigDecimal currency = dec(m, "direct_currency");
        for (Map.Entry<String, StorePart> e : parts.entrySet()) {
            StorePart part = e.getValue();
            JsonObject s = new JsonObject();
            s.addProperty("store_id", e.getKey());
            s.addProperty("store_name", str(part.store, "store_name"));
            s.addProperty("store_goods_total", money(part.total));
            JsonArray goods = new JsonArray();
            for (JsonObject line : part.lines) {
                JsonObject g = line.deepCopy();
                BigDecimal max = dec(line, "direct_currency").multiply(new BigDecimal(str(line, "goods_num")));
                g.addProperty("direct_currency", money(max.min(currency)));
                goods.add(g);
            }
            s.add("goods_list", goods);
            stores.add(s);
            JsonObject rule = mansong(part);
            if (rule != null) rules.add(e.getKey(), rule);
            JsonObject sv = new JsonObject();
            sv.addProperty("store_id", e.getKey());
            sv.add("vouchers", usableVouchers(st, m, e.getKey(), part.total));
            storeVouchers.add(sv);
            all = all.add(part.total);
        }
        JsonObject d = new JsonObject();
        d.addProperty("vat_hash", hash);
        d.addProperty("freight_hash", hash);
        d.addProperty("is_vat_deny", "0");
        d.add("store_cart_list", stores);
        d.add("store_voucher_list", storeVouchers);
        d.add("platform_voucher_list", usableVouchers(st, m, "0", all));
        d.add("store_mansong_rule_list", rules);
        JsonObject address = defaultAddress(st, m);
        if (address != null) d.add("address_info", address);
        return d;
    }

    /** freight_hash, addr_id, city_id, area_id: datas{content{store_id: postage}} for the quote's stores. */
    private static Object changeAddress(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject q = quoteOf(st, m, r.param("freight_hash", ""));
        JsonObject address = address(st, m, r.param("addr_id", ""));
        String city = address != null ? str(address, "city_id") : r.param("city_id", "");
        Map<String, StorePart> parts = quote(st, m, str(q, "cart_id"), str(q, "ifcart"), str(q, "order_type"));
        JsonObject content = new JsonObject();
        for (Map.Entry<String, StorePart> e : parts.entrySet()) content.addProperty(e.getKey(), money(postage(e.getValue(), city)));
        JsonObject d = new JsonObject();
        d.add("content", content);
        d.addProperty("state", "success");
        return d;
    }

    /**
     * Makes one unpaid order per store under a new pay_sn: goods - full reduction + postage (delivery only)
     * - direct currency - store voucher, then the platform voucher off the orders in turn. Uses up the
     * vouchers and direct currency, and removes the cart lines (ifcart=1).
     */
    private static Object step2(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject q = quoteOf(st, m, r.param("vat_hash", ""));
        String cartId = r.param("cart_id", ""), ifcart = r.param("ifcart", "");
        Map<String, StorePart> parts = quote(st, m, cartId, ifcart, r.param("order_type", ""));
        JsonObject picktype = jsonObj(r.param("picktype", "")), phyIds = jsonObj(r.param("phy_id", "")),
                currency = jsonObj(r.param("direct_currency", ""));
        Map<String, String> notes = new LinkedHashMap<>();
        Matcher n = NOTE.matcher(r.param("pay_message", "").trim());
        while (n.find()) notes.put(n.group(1), n.group(2).trim());

        JsonObject address = null;
        boolean delivery = false;
        for (String storeId : parts.keySet()) delivery |= !"1".equals(optStr(picktype, storeId));
        if (delivery) {
            address = address(st, m, r.param("address_id", ""));
            if (address == null) throw new ApiException(1, "请选择收货地址");
        }
        JsonObject invoice = null;
        if (!r.param("invoice_id", "").isEmpty()) {
            invoice = st.find("invoices", "inv_id", r.param("invoice_id"));
            if (invoice == null || !str(invoice, "member_id").equals(str(m, "member_id"))) throw new ApiException(1, "发票信息不存在");
        }
        Map<String, JsonObject> storeVoucher = new LinkedHashMap<>();
        for (String v : r.param("voucher", "").split(",")) {
            if (v.trim().isEmpty()) continue;
            String[] p = v.trim().split("\\|");
            StorePart part = p.length > 1 ? parts.get(p[1]) : null;
            JsonObject voucher = part == null ? null : voucherFor(st, m, p[0], p[1], part.total);
            if (voucher == null || storeVoucher.containsKey(p[1])) throw new ApiException(1, "店铺代金券不可用");
            storeVoucher.put(p[1], voucher);
        }
        BigDecimal all = BigDecimal.ZERO;
        for (StorePart part : parts.values()) all = all.add(part.total);
        JsonObject platform = null;
        String pv = r.param("pvoucher", "").trim();
        if (!pv.isEmpty()) {
            platform = voucherFor(st, m, pv.split("\\|")[0], "0", all);
            if (platform == null) throw new ApiException(1, "平台优惠券不可用");
        }
        BigDecimal currencyUsed = BigDecimal.ZERO;
        for (StorePart part : parts.values())
            for (JsonObject line : part.lines) {
                BigDecimal use = optDec(currency.has(str(line, "store_id")) && currency.get(str(line, "store_id")).isJsonObject()
                        ? currency.getAsJsonObject(str(line, "store_id")) : new JsonObject(), str(line, "goods_id"));
                BigDecimal max = dec(line, "direct_currency").multiply(new BigDecimal(str(line, "goods_num")));
                if (use.signum() < 0 || use.compareTo(max) > 0) throw new ApiException(1, str(line, "goods_name") + " 直迈币抵扣超出上限");
                line.addProperty("use_direct_currency", money(use));
                currencyUsed = currencyUsed.add(use);
            }
        if (currencyUsed.compareTo(dec(m, "direct_currency")) > 0) throw new ApiException(1, "直迈币余额不足");

        JsonObject group = PromoApi.groupToJoin(st, m, r.param("SpellGroup_sn", ""));
        String paySn = String.valueOf(System.currentTimeMillis() * 1000 + Long.parseLong(st.nextId("orders", "order_id")) % 1000);
        List<JsonObject> orders = new ArrayList<>();
        for (Map.Entry<String, StorePart> e : parts.entrySet()) {
            String storeId = e.getKey();
            StorePart part = e.getValue();
            boolean pickup = "1".equals(optStr(picktype, storeId));
            JsonObject phy = null;
            if (pickup) {
                phy = st.find("physical_stores", "phy_store_id", optStr(phyIds, storeId));
                if (phy == null || !str(phy, "store_id").equals(storeId)) throw new ApiException(1, "请选择自提门店");
            }
            JsonObject rule = mansong(part);
            BigDecimal discount = rule == null ? BigDecimal.ZERO : dec(rule, "discount");
            BigDecimal shipping = pickup ? BigDecimal.ZERO : postage(part, str(address, "city_id"));
            BigDecimal lineCurrency = BigDecimal.ZERO;
            JsonArray goods = new JsonArray();
            for (JsonObject line : part.lines) {
                lineCurrency = lineCurrency.add(dec(line, "use_direct_currency"));
                JsonObject g = new JsonObject();
                for (String f : new String[]{"goods_id", "goods_name", "goods_price", "goods_num", "goods_image_url", "use_direct_currency"})
                    g.addProperty(f, str(line, f));
                g.addProperty("goods_image", str(line, "goods_image_url"));
                goods.add(g);
            }
            JsonObject voucher = storeVoucher.get(storeId);
            BigDecimal voucherPrice = voucher == null ? BigDecimal.ZERO : dec(voucher, "voucher_price");
            BigDecimal amount = part.total.subtract(discount).add(shipping).subtract(lineCurrency).subtract(voucherPrice).max(BigDecimal.ZERO);

            JsonObject o = new JsonObject();
            String orderId = st.nextId("orders", "order_id");
            o.addProperty("order_id", orderId);
            o.addProperty("order_sn", paySn.substring(0, paySn.length() - 3) + String.format("%04d", Long.parseLong(orderId) % 10000));
            o.addProperty("pay_sn", paySn);
            o.addProperty("buyer_id", str(m, "member_id"));
            o.addProperty("buyer_name", str(m, "user_name"));
            o.addProperty("store_id", storeId);
            o.addProperty("store_name", str(part.store, "store_name"));
            o.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("goods_amount", money(part.total));
            o.addProperty("discount", money(discount));
            o.addProperty("shipping_fee", money(shipping));
            o.addProperty("direct_currency", money(lineCurrency));
            o.addProperty("voucher_price", money(voucherPrice));
            o.addProperty("voucher_code", voucher == null ? "" : str(voucher, "voucher_code"));
            o.addProperty("pvoucher_price", "0.00");
            o.addProperty("order_amount", money(amount));
            o.addProperty("pd_amount", "0.00");
            o.addProperty("order_state", "10");
            o.addProperty("state_desc", "待付款");
            o.addProperty("payment_code", r.param("pay_name", "online"));
            o.addProperty("payment_name", "在线付款");
            o.addProperty("payment_time", "0");
            o.addProperty("order_type", r.param("order_type", "-1"));
            o.addProperty("order_message", notes.getOrDefault(storeId, ""));
            o.addProperty("picktype", pickup ? "1" : "0");
            o.addProperty("phy_id", phy == null ? "" : str(phy, "phy_store_id"));
            o.addProperty("phy_address", phy == null ? "" : str(phy, "phy_address"));
            o.addProperty("reciver_name", address == null ? "" : str(address, "true_name"));
            o.addProperty("reciver_phone", address == null ? "" : str(address, "mob_phone"));
            o.addProperty("reciver_address", address == null ? "" : (str(address, "area_info") + " " + str(address, "address")).trim());
            o.addProperty("inv_id", invoice == null ? "" : str(invoice, "inv_id"));
            o.addProperty("inv_title", invoice == null ? "" : str(invoice, "inv_title"));
            o.addProperty("inv_code", invoice == null ? "" : str(invoice, "inv_code"));
            o.addProperty("refund_state", "0");
            o.addProperty("evaluation_state", "0");
            o.add("extend_order_goods", goods);
            orders.add(o);
            st.list("orders").add(o);
        }
        if (group != null) PromoApi.join(group, m, orders.get(0));
        if (platform != null) {
            BigDecimal left = dec(platform, "voucher_price");
            for (JsonObject o : orders) {
                BigDecimal share = left.min(dec(o, "order_amount"));
                o.addProperty("order_amount", money(dec(o, "order_amount").subtract(share)));
                o.addProperty("pvoucher_price", money(share));
                left = left.subtract(share);
            }
        }
        for (JsonObject v : storeVoucher.values()) useVoucher(v, orders.get(0));
        if (platform != null) useVoucher(platform, orders.get(0));
        countVouchers(st, m);
        if (currencyUsed.signum() > 0) {
            m.addProperty("direct_currency", money(dec(m, "direct_currency").subtract(currencyUsed)));
            JsonObject l = new JsonObject();
            l.addProperty("id", st.nextId("direct_currency_log", "id"));
            l.addProperty("member_id", str(m, "member_id"));
            l.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            l.addProperty("remark", "订单抵扣，支付单号: " + paySn);
            l.addProperty("price", money(currencyUsed.negate()));
            st.list("direct_currency_log").add(l);
        }
        for (StorePart part : parts.values())
            for (JsonObject line : part.lines) {
                JsonObject g = st.find("goods", "goods_id", str(line, "goods_id"));
                g.addProperty("goods_storage", String.valueOf((int) dbl(g, "goods_storage") - Integer.parseInt(str(line, "goods_num"))));
                if ("1".equals(ifcart)) st.list("cart").remove(st.find("cart", "cart_id", str(line, "cart_id")));
            }
        st.obj("checkout_quotes").remove(r.param("vat_hash", ""));
        countOrders(st, m);
        JsonObject d = new JsonObject();
        d.addProperty("pay_sn", paySn);
        d.addProperty("payment_code", "online");
        return d;
    }

    /** store_points "lat,lng", store_id: the store's pick-up points, nearest first: datas{store_list[{phy_store_id, phy_phone, phy_address, distance}]}. */
    private static Object pickupStores(State st, Request r) {
        st.member(r);
        String[] p = r.param("store_points", "").split(",");
        double lat, lng;
        try { lat = Double.parseDouble(p[0].trim()); lng = Double.parseDouble(p[1].trim()); } catch (RuntimeException e) { throw new ApiException(1, "定位信息有误"); }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("physical_stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "store_id").equals(r.param("store_id", ""))) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"phy_store_id", "phy_phone", "phy_address"}) o.addProperty(f, str(s, f));
            double km = km(lat, lng, dbl(s, "lat"), dbl(s, "lng"));
            o.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km));
            o.addProperty("km", km);
            out.add(o);
        }
        out.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        out.forEach(o -> o.remove("km"));
        JsonObject d = new JsonObject();
        d.add("store_list", Envelope.GSON.toJsonTree(out));
        return d;
    }

    // ---- payment ----

    /** pay_sn: datas{payment[wallet (with the balance), WeChat, Alipay], info{pay_sn, order_amount (unpaid)}}. */
    private static Object payInfo(State st, Request r) {
        JsonObject m = st.member(r);
        List<JsonObject> unpaid = unpaid(st, m, r.param("pay_sn", ""));
        JsonArray payment = new JsonArray();
        String[][] ways = {{"predeposit", "余额支付"}, {"app_wxpay", "微信支付"}, {"alipay", "支付宝"}};
        for (String[] w : ways) {
            JsonObject p = new JsonObject();
            p.addProperty("payment_code", w[0]);
            p.addProperty("payment_name", w[1]);
            p.addProperty("payment_image", "");
            JsonObject info = new JsonObject();
            info.addProperty("available_predeposit", str(m, "available_predeposit"));
            if (w[0].equals("predeposit")) p.add("member_info", info);
            payment.add(p);
        }
        JsonObject info = new JsonObject();
        info.addProperty("pay_sn", r.param("pay_sn", ""));
        info.addProperty("order_amount", money(sum(unpaid)));
        JsonObject d = new JsonObject();
        d.add("payment", payment);
        d.add("info", info);
        return d;
    }

    /**
     * pay_sn, payment_code, pd, password. predeposit: checks the pay password and the balance (PaymentApi's wallet
     * rules), lowers the balance and marks the orders paid. app_wxpay / alipay: the SDK parameters only (unpaid).
     */
    private static Object pay(State st, Request r) {
        JsonObject m = st.member(r);
        String paySn = r.param("pay_sn", "");
        List<JsonObject> unpaid = unpaid(st, m, paySn);
        BigDecimal amount = sum(unpaid);
        JsonObject cfg = st.obj("checkout_payment_settings");
        switch (r.param("payment_code", "")) {
            case "predeposit": {
                PaymentApi.checkPayPassword(m, r.param("password", ""));
                PaymentApi.spend(st, m, amount, "order_pay", "下单，支付预存款，支付单号: " + paySn);
                long now = System.currentTimeMillis() / 1000;
                for (JsonObject o : unpaid) {
                    o.addProperty("order_state", "20");
                    o.addProperty("state_desc", "1".equals(str(o, "picktype")) ? "待自提" : "待发货");
                    o.addProperty("payment_code", "predeposit");
                    o.addProperty("payment_name", "余额支付");
                    o.addProperty("payment_time", String.valueOf(now));
                    o.addProperty("pd_amount", str(o, "order_amount"));
                    if ("1".equals(str(o, "picktype"))) o.addProperty("pickup_code", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                }
                countOrders(st, m);
                return Envelope.ok("支付成功", "支付成功");
            }
            case "app_wxpay": {
                JsonObject d = new JsonObject();
                d.addProperty("appid", str(cfg, "wx_appid"));
                d.addProperty("partnerid", str(cfg, "wx_partnerid"));
                // prepayid, noncestr and sign are random values. WeChat's app payment needs a
                // prepayid issued by its unified-order call and a signature over these fields, so
                // the WeChat SDK cannot complete a payment with them.
                d.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                d.addProperty("package", "Sign=WXPay");
                d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase(java.util.Locale.ROOT));
                return d;
            }
            case "alipay":
                // The sign is a random value, not an RSA2 signature over the parameters, so the
                // Alipay SDK cannot complete a payment with this string.
                return "app_id=" + str(cfg, "alipay_app_id") + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + paySn
                        + "&total_amount=" + money(amount) + "&sign_type=RSA2&sign=" + UUID.randomUUID().toString().replace("-", "");
            default:
                throw new ApiException(1, "不支持的支付方式");
        }
    }

    // ---- invoice titles ----

    /** curpage, pagesize: the member's titles, newest first: datas{invoice_list[{inv_id, inv_title, inv_code, ...}], paged}. */
    private static Object invoices(State st, Request r) {
        String id = str(st.member(r), "member_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("invoices")) if (id.equals(str(e.getAsJsonObject(), "member_id"))) out.add(0, e.getAsJsonObject());
        return Envelope.page(r, out, "invoice_list");
    }

    /** inv_type (1 company needs inv_code / 2 personal), inv_title, inv_email, inv_code, inv_company: datas{inv_id}. */
    private static Object addInvoice(State st, Request r) {
        JsonObject m = st.member(r);
        String type = r.param("inv_type", ""), title = r.param("inv_title", "").trim(), code = r.param("inv_code", "").trim();
        if (!"1".equals(type) && !"2".equals(type)) throw new ApiException(1, "发票类型有误");
        if (title.isEmpty()) throw new ApiException(1, "请填写抬头名称");
        if ("1".equals(type) && code.isEmpty()) throw new ApiException(1, "请填写纳税人识别号");
        if (r.param("inv_email", "").trim().isEmpty()) throw new ApiException(1, "请填写电子邮箱");
        JsonObject i = new JsonObject();
        i.addProperty("inv_id", st.nextId("invoices", "inv_id"));
        i.addProperty("member_id", str(m, "member_id"));
        i.addProperty("inv_type", type);
        i.addProperty("inv_title", title);
        i.addProperty("inv_code", "1".equals(type) ? code : "");
        i.addProperty("inv_email", r.param("inv_email").trim());
        st.list("invoices").add(i);
        JsonObject d = new JsonObject();
        d.addProperty("inv_id", str(i, "inv_id"));
        return d;
    }

    /** inv_id of the member's title: deletes it. */
    private static Object deleteInvoice(State st, Request r) {
        JsonObject m = st.member(r);
        JsonObject i = st.find("invoices", "inv_id", r.param("inv_id", ""));
        if (i == null || !str(i, "member_id").equals(str(m, "member_id"))) throw new ApiException(1, "发票信息不存在");
        st.list("invoices").remove(i);
        return "1";
    }

    // ---- helpers ----

    private static JsonObject quoteOf(State st, JsonObject m, String hash) {
        JsonElement q = st.obj("checkout_quotes").get(hash);
        if (q == null || !str(q.getAsJsonObject(), "member_id").equals(str(m, "member_id"))) throw new ApiException(1, "订单信息已过期，请重新下单");
        return q.getAsJsonObject();
    }

    /** The store's postage to a city: 0 from free_freight on, else its city_freight for the city or its freight. */
    private static BigDecimal postage(StorePart part, String cityId) {
        if (!str(part.store, "free_freight").isEmpty() && part.total.compareTo(dec(part.store, "free_freight")) >= 0) return BigDecimal.ZERO;
        JsonElement city = part.store.has("city_freight") ? part.store.getAsJsonObject("city_freight").get(cityId) : null;
        return city != null ? new BigDecimal(city.getAsString()) : dec(part.store, "freight");
    }

    /** The store's full-reduction rule {price, discount, desc} when its goods total reaches price, else null. */
    private static JsonObject mansong(StorePart part) {
        JsonElement rule = part.store.get("mansong");
        return rule != null && part.total.compareTo(dec(rule.getAsJsonObject(), "price")) >= 0 ? rule.getAsJsonObject().deepCopy() : null;
    }

    private static JsonObject defaultAddress(State st, JsonObject m) {
        JsonObject first = null;
        for (JsonElement e : st.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "member_id").equals(str(m, "member_id"))) continue;
            if ("1".equals(str(a, "is_default"))) return a.deepCopy();
            if (first == null) first = a.deepCopy();
        }
        return first;
    }

    private static JsonObject address(State st, JsonObject m, String id) {
        JsonObject a = st.find("addresses", "address_id", id);
        return a != null && str(a, "member_id").equals(str(m, "member_id")) ? a : null;
    }

    private static String voucherStore(State st, JsonObject v) {
        if (v.has("voucher_store_id")) return str(v, "voucher_store_id");
        JsonObject t = st.find("voucher_templates", "voucher_t_id", str(v, "voucher_t_id"));
        return t == null ? "" : str(t, "voucher_t_store_id");
    }

    /** The amount a voucher needs: voucher_t_limit (on it or its template), else the "满N" of its text, else 0. */
    private static BigDecimal voucherLimit(State st, JsonObject v) {
        JsonObject t = st.find("voucher_templates", "voucher_t_id", str(v, "voucher_t_id"));
        if (!str(v, "voucher_t_limit").isEmpty()) return dec(v, "voucher_t_limit");
        if (t != null && !str(t, "voucher_t_limit").isEmpty()) return dec(t, "voucher_t_limit");
        Matcher x = LIMIT.matcher(str(v, "voucher_desc") + " " + str(v, "voucher_title"));
        return x.find() ? new BigDecimal(x.group(1)) : BigDecimal.ZERO;
    }

    private static boolean usable(State st, JsonObject m, JsonObject v, String storeId, BigDecimal total) {
        long now = System.currentTimeMillis() / 1000;
        return str(v, "voucher_owner_id").equals(str(m, "member_id")) && "1".equals(str(v, "voucher_state"))
                && dbl(v, "voucher_end_date") >= now && dbl(v, "voucher_start_date") <= now
                && storeId.equals(voucherStore(st, v)) && total.compareTo(voucherLimit(st, v)) >= 0;
    }

    /** The member's vouchers usable in a store ("0" = platform) for a goods total, as the app's CouponBean. */
    private static JsonArray usableVouchers(State st, JsonObject m, String storeId, BigDecimal total) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!usable(st, m, v, storeId, total)) continue;
            JsonObject c = v.deepCopy();
            c.addProperty("voucher_store_id", storeId);
            c.addProperty("voucher_t_limit", money(voucherLimit(st, v)));
            out.add(c);
        }
        return out;
    }

    /** The member's usable voucher of template tId in a store, or null. */
    private static JsonObject voucherFor(State st, JsonObject m, String tId, String storeId, BigDecimal total) {
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "voucher_t_id").equals(tId) && usable(st, m, v, storeId, total)) return v;
        }
        return null;
    }

    private static void useVoucher(JsonObject v, JsonObject order) {
        v.addProperty("voucher_state", "2");
        v.addProperty("voucher_order_id", str(order, "order_id"));
    }

    private static void countVouchers(State st, JsonObject m) {
        int n = 0;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : st.list("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "voucher_owner_id").equals(str(m, "member_id")) && "1".equals(str(v, "voucher_state")) && dbl(v, "voucher_end_date") >= now) n++;
        }
        m.addProperty("vouchercount", String.valueOf(n));
    }

    /** The member's order counts of the Me tab: ORDER_STATE_NEW (10 unpaid), _PAY (20 paid), _SEND (30 shipped), _SUCCESS (40 done). */
    static void countOrders(State st, JsonObject m) {
        int[] n = new int[5];
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            int s = (int) dbl(o, "order_state") / 10;
            if (str(o, "buyer_id").equals(str(m, "member_id")) && s >= 1 && s <= 4) n[s]++;
        }
        m.addProperty("ORDER_STATE_NEW", String.valueOf(n[1]));
        m.addProperty("ORDER_STATE_PAY", String.valueOf(n[2]));
        m.addProperty("ORDER_STATE_SEND", String.valueOf(n[3]));
        m.addProperty("ORDER_STATE_SUCCESS", String.valueOf(n[4]));
    }

    private static List<JsonObject> unpaid(State st, JsonObject m, String paySn) {
        List<JsonObject> all = new ArrayList<>(), out = new ArrayList<>();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "pay_sn").equals(paySn) && str(o, "buyer_id").equals(str(m, "member_id"))) all.add(o);
        }
        if (all.isEmpty()) throw new ApiException(1, "订单不存在");
        for (JsonObject o : all) if ("10".equals(str(o, "order_state"))) out.add(o);
        if (out.isEmpty()) throw new ApiException(1, "该订单已支付");
        return out;
    }

    private static BigDecimal sum(List<JsonObject> orders) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject o : orders) s = s.add(dec(o, "order_amount"));
        return s;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject jsonObj(String s) {
        try {
            JsonElement e = com.google.gson.JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String optStr(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static BigDecimal optDec(JsonObject o, String f) {
        try { return new BigDecimal(optStr(o, f).trim()); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double dbl(JsonObject o, String f) {
        try { return Double.parseDouble(str(o, f).trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static BigDecimal dec(JsonObject o, String f) {
        try { return new BigDecimal(str(o, f).trim()); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    private static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
}
