/*
 * Sends the three checkout requests (order confirmation step one, step two and address change) and
 * reports each outcome to the handler given at construction. Each public method first posts a
 * start message. It then builds the request from AppDataUtil's token plus its arguments and
 * subscribes to the RetrofitOther call. In the success callback, a nonzero CommonBean code posts
 * that step's error message. Otherwise, when LoginParse.AngainLogIn returns true, the parsed
 * result is posted as the message object. A thrown error posts the same error message, so after
 * the start message the receiver sees an error, a result, or nothing more when AngainLogIn returns
 * false.
 */
package com.soldevik.parse;

import android.content.Context;
import android.os.Handler;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitOther;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.parse.LoginParse;
import com.soldevik.mall.shop.OrderBuyParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopNetRun {

    public Context context;
    /**
     * Receives every start, error and result message posted by the request methods; parsed results
     * travel as the message object passed to obtainMessage.
     */
    public Handler handler;

    public ShopNetRun(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 购物确认1
     *
     * @param ifCart 是否来源购物车
     * @param cart_goodsId 商品ID
     * @param order_type 分销订单 -1=>非分销 50=>分销
     */
    public void buyStepOne(String ifCart, String cart_goodsId, String order_type) {
        // Posted before the request map is built, so the receiver hears of the step before any
        // network work; the step one error or result message comes later from the callbacks.
        handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step1_start));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("cart_id", cart_goodsId);
        map.put("ifcart", ifCart);
        // order_type is sent only when it is non-null and non-empty, whereas buyStepTwo always
        // sends it and turns null into "-1".
        if (order_type != null && !order_type.equals("")) {
            map.put("order_type", order_type);
        }
        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).buyStep1(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    CommonBean bean = new CommonBean(result);
                    // A nonzero code ends the callback here after posting the error, so the login
                    // check and parsing run only for code 0.
                    if (bean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step1_err));
                        AppLogUtil.e(bean.getMsg());
                        return;
                    }
                    // When AngainLogIn returns false no result message is posted, leaving the
                    // receiver with only the start message.
                    if (LoginParse.AngainLogIn(result) == true) {
                        AppLogUtil.json(result);
                        // The message object is OrderBuyParse.INSTANCE.parse(result), read by the
                        // receiver under buy_step1_id.
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step1_id, OrderBuyParse.INSTANCE.parse(result)));
                    }
                }, throwable -> {
                    // Network and stream failures, and exceptions thrown inside the success
                    // lambda, arrive here in RxJava and post the same error code as a nonzero
                    // response code.
                    handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step1_err));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    /**
     * 购物确认2
     * @param ifCart 是否来源购物车
     * @param cart_goodsId 商品ID
     * @param address_id 收获地址
     * @param vat_hash 查询hash
     * @param pay_name 支付类型
     * @param SpellGroup_sn 拼团的SpellGroup_sn
     * @param order_type 分销订单 -1=>非分销 50=>分销
     * @param direct_currency 货币
     * @param voucher 代金券
     * @param pvoucher 平台券
     */
    public void buyStepTwo(String ifCart, String cart_goodsId, String address_id, String vat_hash, String pay_name,
                           String SpellGroup_sn, String order_type, String direct_currency,
                           String reserved, String voucher, String pvoucher,
                           ArrayList<HashMap<String, String>> storeMsgList, String picktype,
                           String phy_id, String invoice_id) {
        handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step2_start));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("cart_id", cart_goodsId);
        map.put("address_id", address_id);
        // Arguments other than order_type and pvoucher are put as given, so a null argument
        // becomes a null map value, which HashMap accepts.
        map.put("invoice_id", invoice_id);
        map.put("pay_name", pay_name);
        map.put("vat_hash", vat_hash);
        map.put("ifcart", ifCart);
        map.put("SpellGroup_sn", SpellGroup_sn);
        // A null order_type becomes "-1", but an empty string is sent unchanged, unlike
        // buyStepOne, which leaves the key out.
        map.put("order_type", (order_type == null) ? "-1" : order_type);
        map.put("direct_currency", direct_currency);
        map.put("voucher", voucher);  //代金券

        //平台券
        if (pvoucher == null)
            pvoucher = "";
        // A null pvoucher has just been replaced by an empty string, so this key is always present
        // with a non-null value.
        map.put("pvoucher", pvoucher);

        //店铺订单备注信息
        String reservedStr = getPayMessage(storeMsgList);
        // pay_message carries the store notes flattened by getPayMessage; a null storeMsgList
        // throws inside getPayMessage after the start message has already been posted and before
        // any request is made.
        map.put("pay_message", reservedStr);

        map.put("phy_id", phy_id);  //提货点ID
        map.put("picktype", picktype);  //发货方式
        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).buyStep2(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    CommonBean bean = new CommonBean(result);
                    if (bean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step2_err));
                        AppLogUtil.e(bean.getMsg());
                        return;
                    }
                    if (LoginParse.AngainLogIn(result) == true) {
                        // The step two result is JsonParse.buyStepTwo(result), posted under
                        // buy_step2_id.
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step2_id, JsonParse.buyStepTwo(result)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(ShopCartConstant.buy_step2_err));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //转换店铺订单留言数据格式
    private String getPayMessage(ArrayList<HashMap<String, String>> storeMsgList) {
        // Joins each map as {storeId:content}, separated by commas inside square brackets, with
        // keys and values written raw without quotes: maps with storeId 5/content hi and storeId
        // 7/content ok give [{5:hi},{7:ok}], an empty list gives [], and a missing key appends the
        // text null.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("[");
        int i = 0;
        for (HashMap<String, String> hashMap : storeMsgList) {
            // The counter i only decides whether a comma is needed, so no comma comes before the
            // first entry.
            if (i > 0)
                sBuilder.append(",");
            sBuilder.append("{").append(hashMap.get("storeId")).append(":").append(hashMap.get("content")).append("}");
            i++;
        }
        sBuilder.append("]");
        return sBuilder.toString();
    }

    /**
     * 修改收货地址
     * @param address_id 收货地址
     */
    public void changeAddress(String address_id, String area_id, String true_name, String mob_phone) {
        handler.sendMessage(handler.obtainMessage(ShopCartConstant.change_address_start));
        // The call passes address_id, mob_phone, area_id, true_name, an order that differs from
        // this method's parameters, so keep it matched to the RetrofitOther.changeAddress
        // signature when editing either one.
        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).changeAddress(AppDataUtil.getToken()
                , address_id, mob_phone, area_id, true_name)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    CommonBean bean = new CommonBean(result);
                    if (bean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.change_address_err));
                        AppLogUtil.e(bean.getMsg());
                        return;
                    }
                    if (LoginParse.AngainLogIn(result) == true) {
                        AppLogUtil.json(result);
                        // Posts JsonParse.changeAddress(result) under change_address_id after
                        // logging the raw JSON.
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.change_address_id, JsonParse.changeAddress(result)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(ShopCartConstant.change_address_err));
                    AppLogUtil.e(throwable.getMessage());
                });
    }
}
