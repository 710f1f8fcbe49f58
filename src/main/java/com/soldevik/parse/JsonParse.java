package com.soldevik.parse;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.soldevik.applibrary.bean.GetPaymentComplainResp;
import com.soldevik.applibrary.bean.GetReportResp;
import com.soldevik.applibrary.bean.PaymentComplainDetailResp;
import com.soldevik.applibrary.bean.ReportDetailResp;
import com.soldevik.mall.bean.IMUserSigInfo;
import com.soldevik.mall.model.AddressInfo;
import com.soldevik.mall.model.CartListInfo;
import com.soldevik.mall.model.CategoryList;
import com.soldevik.mall.model.OrderGroupList;
import com.soldevik.mall.model.OrderInfo;
import com.soldevik.mall.model.OrderRefund2Info;
import com.soldevik.mall.model.OrderRefundInfo;
import com.soldevik.mall.model.PersonalDataInfo;
import com.soldevik.mall.model.RedPackageActivityListInfo;
import com.soldevik.mall.model.RefundInfo;
import com.soldevik.mall.model.SalesReturnInfo;
import com.soldevik.mall.model.SigninInfo;
import com.soldevik.mall.shop.FlagShipGoodsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口数据解析类
 * <p>
 * Turns the API answers that NetRun and ShopNetRun receive into what their handler messages carry.
 * Each method takes a whole answer {"error_code":..,"message":..,"datas":..} unless it says
 * otherwise. The results come in four kinds:
 * <ul>
 * <li>a flag: "1" when the server accepted the action (a success code and no datas.error), else "0";</li>
 * <li>a bean read from datas (null when datas is not an object);</li>
 * <li>a list read from a datas array: null when the list is absent or empty, so a pager stops on null;</li>
 * <li>datas itself as a Gson tree (JsonNull when absent) where no screen has fixed a bean yet.</li>
 * </ul>
 */
public class JsonParse {

    private static final Gson GSON = new Gson();

    private static JsonElement datas(String body) {
        JsonElement root = JsonParser.parseString(body);
        JsonElement datas = root.isJsonObject() ? root.getAsJsonObject().get("datas") : null;
        return datas == null ? JsonNull.INSTANCE : datas;
    }

    /** datas.key when datas is an object holding it, else datas itself. */
    private static JsonElement inner(JsonElement datas, String key) {
        return datas.isJsonObject() && datas.getAsJsonObject().has(key) ? datas.getAsJsonObject().get(key) : datas;
    }

    private static <T> T bean(JsonElement element, Class<T> cls) {
        return element.isJsonObject() ? GSON.fromJson(element, cls) : null;
    }

    /** The array at datas.key (or datas itself when it is the array); null when absent or empty. */
    private static <T> List<T> list(JsonElement datas, String key, Class<T> cls) {
        JsonElement array = inner(datas, key);
        if (!array.isJsonArray() || array.getAsJsonArray().size() == 0) {
            return null;
        }
        return GSON.fromJson(array, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    private static String string(JsonElement datas, String key) {
        JsonElement value = inner(datas, key);
        return value.isJsonPrimitive() ? value.getAsString() : null;
    }

    // ---- flags ----

    /** An action's answer: "1" when accepted, "0" when datas carries an error or is 0/false. */
    public static String Operation(String body) {
        JsonElement datas = datas(body);
        boolean refused = datas.isJsonObject() && datas.getAsJsonObject().has("error")
                || datas.isJsonPrimitive() && (datas.getAsString().equals("0") || datas.getAsString().equals("false"));
        return JsonParseHelp.Code.INSTANCE.getCodeIsSuc(body) && !refused ? "1" : "0";
    }

    /** member_index/editInfo. */
    public static String upPersonalData(String body) {
        return Operation(body);
    }

    /** member_goodsbrowse/clearall; never null. */
    public static String emptyMyfootprintt(String body) {
        return Operation(body);
    }

    /** member_complain/complain_cancel, complain_save; member_refund/save_refund_all. */
    public static String getTopiczan(String body) {
        return Operation(body);
    }

    /** member_complain/publish_complain_talk. */
    public static String getpublishComplainTalk(String body) {
        return Operation(body);
    }

    /** member_complain/apply_handle. */
    public static String getApplyHandle(String body) {
        return Operation(body);
    }

    /** member_security/modify_mobile, modify_paypwd, auth_submit. */
    public static String BindingPhone2(String body) {
        return Operation(body);
    }

    /** member_security/send_bind_email. */
    public static String getPersonaldatasave(String body) {
        return Operation(body);
    }

    /** member_inform/inform_cancel. */
    public static String getCancelReport(String body) {
        return Operation(body);
    }

    /** member_refund/save_refund. */
    public static String getConfirmRefund2(String body) {
        return Operation(body);
    }

    /** member_pointorder/cancel_order and receiving_order. */
    public static String getCancelExchange(String body) {
        return Operation(body);
    }

    /** member_address/default_address. */
    public static String getReleaseTask2(String body) {
        return Operation(body);
    }

    /** member_index/get_money (withdrawal request). */
    public static String getOpenPost(String body) {
        return Operation(body);
    }

    /** member_login: "1" when the token is no longer valid (datas.verify is not "ok"). */
    public static String getLoginValidation(String body) {
        return "ok".equals(string(datas(body), "verify")) ? "0" : "1";
    }

    // ---- texts ----

    /** member_security/send_modify_mobile, send_auth_code: the text to show (datas.msg, or message). */
    public static String BindingPhone(String body) {
        String msg = string(datas(body), "msg");
        return msg != null ? msg : JsonParseHelp.Error.INSTANCE.getError(JsonParser.parseString(body));
    }

    /** member_security/auth_submit: the verification time (datas.time) that modify_paypwd wants back; null if none. */
    public static String getEditCost(String body) {
        JsonElement datas = datas(body);
        return datas.isJsonObject() ? string(datas, "time") : null;
    }

    /** member_buy/buy_step2: the pay_sn of the new orders, or null. */
    public static String buyStepTwo(String body) {
        JsonElement datas = datas(body);
        return datas.isJsonObject() ? string(datas, "pay_sn") : null;
    }

    // ---- beans ----

    /** member_index/getInfo: datas.member_info (or datas). */
    public static PersonalDataInfo getPersonalData(String body) {
        return bean(inner(datas(body), "member_info"), PersonalDataInfo.class);
    }

    /** im/getIMUserSig: the whole answer (datas holds identifier and userSig). */
    public static IMUserSigInfo getIMUserSigInfo(String body) {
        return GSON.fromJson(body, IMUserSigInfo.class);
    }

    /**
     * member_cart/cart_edit_quantity: datas' values as texts (quantity, goods_price, total_price),
     * plus "error" with the reason when the change was refused.
     */
    public static Map<String, String> CartQuantityUpdate2(String body) {
        Map<String, String> map = new HashMap<>();
        JsonElement datas = datas(body);
        if (datas.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : datas.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    map.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        if (!map.containsKey("error") && !JsonParseHelp.Code.INSTANCE.getCodeIsSuc(body)) {
            map.put("error", JsonParseHelp.Error.INSTANCE.getError(JsonParser.parseString(body)));
        }
        return map;
    }

    /** member_cart/cart_edit_quantity as a cart line (count and price), or null when refused. */
    public static CartListInfo CartQuantityUpdate(String body) {
        Map<String, String> map = CartQuantityUpdate2(body);
        if (map.containsKey("error")) {
            return null;
        }
        CartListInfo info = new CartListInfo();
        info.setGoods_num(map.get("quantity"));
        info.setGoods_price(map.get("goods_price"));
        return info;
    }

    /** member_buy/change_address: an AddressInfo whose content is the freight object text {store_id: freight}, or null. */
    public static AddressInfo changeAddress(String body) {
        JsonElement datas = datas(body);
        JsonElement content = datas.isJsonObject() ? datas.getAsJsonObject().get("content") : null;
        if (content == null || content.isJsonNull()) {
            return null;
        }
        AddressInfo info = new AddressInfo();
        info.setContent(content.isJsonPrimitive() ? content.getAsString() : content.toString());
        return info;
    }

    /** member_refund/index, read whole (datas.refund_list[]). */
    public static RefundInfo getRefundInfo(String body) {
        return GSON.fromJson(body, RefundInfo.class);
    }

    /** member_return/index, read whole (datas.return_list[], datas.express_list[]). */
    public static SalesReturnInfo getSalesReturnListInfo(String body) {
        return GSON.fromJson(body, SalesReturnInfo.class);
    }

    /** member_refund/add_refund_all: the order to refund as a whole (datas.order, or datas). */
    public static OrderRefundInfo getRefundInfo2(String body) {
        return bean(inner(datas(body), "order"), OrderRefundInfo.class);
    }

    /** member_refund/add_refund: the goods line to refund and the reasons to pick from. */
    public static OrderRefund2Info getOrderRefund2Info(String body) {
        return bean(datas(body), OrderRefund2Info.class);
    }

    /** member_complain (list): datas.list[] and datas.goods_list[]. */
    public static GetPaymentComplainResp getComplaintslistInfo(String body) {
        return bean(datas(body), GetPaymentComplainResp.class);
    }

    /** member_complain/complain_show. */
    public static PaymentComplainDetailResp getComplaintDetailsInfo(String body) {
        return bean(datas(body), PaymentComplainDetailResp.class);
    }

    /** member_inform/inform_info. */
    public static ReportDetailResp getReportDatalisInfo(String body) {
        return bean(datas(body), ReportDetailResp.class);
    }

    /** member_sign/appindex: sign-in counts and this month's signed days. */
    public static SigninInfo getSignDate(String body) {
        return bean(datas(body), SigninInfo.class);
    }

    // ---- lists (null when the page holds none) ----

    /**
     * member_order/order_list: datas.order_group_list[]. type and curpage are the request's; the
     * rows carry their own states, so they are not needed to read the page.
     */
    public static List<OrderGroupList> getOrderList(String body, String type, String curpage) {
        return list(datas(body), "order_group_list", OrderGroupList.class);
    }

    /** goods/goods_list: datas.goods_list[]. gc_id is the request's category. */
    public static List<FlagShipGoodsBean> getGoodsList(String body, String gc_id) {
        return getGoodsListModerInfo(body);
    }

    /** goods/goods_list: datas.goods_list[]. */
    public static List<FlagShipGoodsBean> getGoodsListModerInfo(String body) {
        return list(datas(body), "goods_list", FlagShipGoodsBean.class);
    }

    /** member_goodsbrowse/list: the browsed goods, datas.goodsbrowse_list[]. */
    public static List<FlagShipGoodsBean> getmyfootprintt(String body) {
        return list(datas(body), "goodsbrowse_list", FlagShipGoodsBean.class);
    }

    /** member_address/address_list: datas.address_list[]. */
    public static List<AddressInfo> getAddress(String body) {
        return list(datas(body), "address_list", AddressInfo.class);
    }

    /** rp_activity/index: datas.list[] (or datas[]). */
    public static List<RedPackageActivityListInfo> getRedPackageActivityListInfo(String body) {
        return list(datas(body), "list", RedPackageActivityListInfo.class);
    }

    /** member_inform (list): datas.list[]. */
    public static List<GetReportResp> getReportListInfo(String body) {
        return list(datas(body), "list", GetReportResp.class);
    }

    /** goods_class: takes the datas text (not the whole answer), {class_list: [...]} or the array itself. */
    public static List<CategoryList> getCategory(String datas) {
        return list(JsonParser.parseString(datas), "class_list", CategoryList.class);
    }

    /** goods_class/getChildByFirstId: takes the goods_class array text; gives every entry's id and name. */
    public static List<CategoryList> getAmClassify2Info(String goodsClass) throws JSONException {
        JSONArray array = new JSONArray(goodsClass);
        List<CategoryList> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            CategoryList category = new CategoryList();
            category.gc_id = item.getString("gc_id");
            category.gc_name = item.optString("gc_name");
            list.add(category);
        }
        return list;
    }

    // ---- datas as a Gson tree ----

    /** member_favorites/favorites_list. */
    public static JsonElement getFavoriteList(String body, Context context) {
        return datas(body);
    }

    /** store/show (datas.store_info, ...). */
    public static JsonElement getStoreDetils(String body) {
        return datas(body);
    }

    /** member_complain/get_complain_talk. */
    public static JsonElement getComplaintDialogueInfo(String body) {
        return datas(body);
    }

    /** member_security/authOp. */
    public static JsonElement PayPsw2(String body) {
        return datas(body);
    }

    /** member_index/member_auth (read). */
    public static JsonElement getIdentityInfo(String body) {
        return datas(body);
    }

    /** member_order/show_order: datas.order_info (or datas). */
    public static OrderInfo getOrderinfo(String body) {
        return bean(inner(datas(body), "order_info"), OrderInfo.class);
    }

    /** member_pointorder (list of points orders). */
    public static JsonElement getExchangeRecordInfo(String body) {
        return datas(body);
    }

    /** member_pointorder/order_info. */
    public static JsonElement getIntegarlOrderInfo(String body) {
        return datas(body);
    }

    /** member_sign/sign. */
    public static JsonElement getMemberSign(String body) {
        return datas(body);
    }

    /** member_index/getH5AccessToken. */
    public static JsonElement getH5Token(String body) {
        return datas(body);
    }

    /** goods/goods_evaluate. */
    public static JsonElement getGoodsEvaluateInfo(String body) {
        return datas(body);
    }

    /** member_order/confirm_address, edit_address, edit_address_save. */
    public static JsonElement getImOrderAffirm(String body) {
        return datas(body);
    }
}
