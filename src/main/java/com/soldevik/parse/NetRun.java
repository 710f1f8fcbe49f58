/*
 * Wraps each shop-backend request a screen needs in its own method, and those methods report back
 * only through Android Handler messages. A typical method fills a form map with the session token
 * from AppDataUtil plus its arguments, creates a RetrofitOther service from RetrofitClient,
 * composes RxScheduler.Flo_io_main() and subscribes with a success and an error callback. The
 * success callback reads the body once, wraps it in CommonBean and treats code 0 as success; in
 * many methods LoginParse.AngainLogIn must then pass before a parser turns the body into the
 * message obj. Most methods turn a non-zero code or a thrown error into a failure message plus a
 * log line, and some post a start message first. The handler field is the one channel all request
 * methods share, and the message numbers, several of them reused across methods, are the only
 * contract with the receiving screen.
 */
package com.soldevik.parse;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RetrofitUtil;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.soldevik.applibrary.api.RetrofitOther;
import com.soldevik.mall.adapter.Cart2Adapter;
import com.soldevik.mall.adapter.CartAdapter;
import com.soldevik.mall.base.Mark;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.model.CartListInfo;
import com.soldevik.mall.model.CartListInfo2;
import com.soldevik.mall.parse.LoginParse;
import com.soldevik.parse.order.ComplaintsInfoParse;
import com.soldevik.parse.order.EvaluationParse;
import com.soldevik.parse.saftey.SafteyParse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 文件描述：网络请求类
 */
public class NetRun implements Mark {
    /**
     * Set by both constructors and public; within this class only getFavoriteList reads it,
     * handing it to JsonParse.getFavoriteList.
     */
    public Context context;
    /**
     * Target of every message posted below. Only the two-argument constructor sets it, so request
     * methods need an instance built with that constructor; getCookie is the one member that never
     * touches it.
     */
    public Handler handler;

    /**
     * Stores both references as given, without checks; the handler passed here is bound to its own
     * Looper, which decides where the result messages are handled.
     */
    public NetRun(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Leaves handler unset; see that field for which members still work on such an instance.
     */
    public NetRun(Context context) {
        this.context = context;
    }

    //商品列表
    public void getGoodsList(String key, String field, String order, String gc_id, String keyword, String curpage, String pageSize) {
        // 3005 is sent right away on the calling thread, before any network work, so it always
        // reaches the handler ahead of the 1005 or 2005 that follows.
        handler.sendMessage(handler.obtainMessage(3005));
        // A fresh RetrofitOther proxy is created from the shared Retrofit on each call; this class
        // caches no service between requests.
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        // Arguments go in the order the endpoint method declares, not this method's parameter
        // order: key, order, pageSize, curpage, keyword, an empty string, then gc_id.
        retrofitOther.getGoodsList(key, order, pageSize, curpage, keyword, "", gc_id)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    // ResponseBody.string() reads and closes the whole body, so it is called once
                    // and the same text feeds CommonBean, AngainLogIn and the parser.
                    String bodyString = responseBody.string();
                    // CommonBean is built from the raw text; its code picks the branch below, and
                    // its msg feeds the log and, for this method, the failure message.
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    // Only a code of 0 reaches the AngainLogIn check, so a rejected body is never
                    // handed to it; a rejection posts 2005 with the server's msg text as obj.
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // Reached only when AngainLogIn returned true; otherwise the callback ends
                        // silently and the 3005 start gets no outcome. With curpage "2" the
                        // message carries arg1 2 and arg2 0, and gc_id goes to the parser with the
                        // body; a non-numeric curpage makes Integer.valueOf throw. With a null
                        // curpage the two-argument obtainMessage leaves arg1 and arg2 at 0.
                        if (curpage != null){
                            handler.sendMessage(handler.obtainMessage(1005, Integer.valueOf(curpage), 0, JsonParse.getGoodsList(bodyString, gc_id)));
                        } else {
                            handler.sendMessage(handler.obtainMessage(1005, JsonParse.getGoodsList(bodyString, gc_id)));
                        }
                    }
                }, throwable -> {
                    // A request error posts the same 2005 as a rejection, here with the
                    // throwable's message, so the receiver handles both through one code.
                    handler.sendMessage(handler.obtainMessage(2005, throwable.getMessage()));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //一级分类列表
    public void getCategorOne() {
        // Same shape as getGoodsList with codes 3003 at start, 1003 on success and 2003 on either
        // failure.
        handler.sendMessage(handler.obtainMessage(3003));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        // Sends only the session token; there is no paging argument for this list.
        retrofitOther.getCategorOne(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    // Both failure paths carry text in obj: the server msg on rejection, the
                    // throwable message on a request error.
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2003, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // Unlike getGoodsList, only CommonBean.getData() is handed to
                        // JsonParse.getCategory, not the full body.
                        handler.sendMessage(handler.obtainMessage(1003, JsonParse.getCategory(mCommonBean.getData())));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2003, throwable.getMessage()));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //关注商品列表
    public void getFavoriteList(String curpage, int position) {
        // 3017, 1017 and 2017 are also addFavorites' codes, so a handler serving both cannot tell
        // from the code alone which request a message answers.
        handler.sendMessage(handler.obtainMessage(3017));
        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).getFavoriteList(AppDataUtil.getToken(), curpage)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean bean = new CommonBean<>(string);
                    if (bean.getCode() != 0) {
                        // Both failure messages here carry no obj, so the receiver gets no server
                        // text on either path.
                        handler.sendMessage(handler.obtainMessage(2017));
                        AppLogUtil.e(bean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        // position comes back unchanged in arg1 with arg2 0, and context is passed
                        // to JsonParse.getFavoriteList along with the full body.
                        handler.sendMessage(handler.obtainMessage(1017, position, 0, JsonParse.getFavoriteList(string, context)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2017));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //删除商品关注
    public void cancelGoodsFavorite(String collectId, String favorites_id) {
        // Codes 3018 at start, 1018 on success; both failure paths post 2018 with no text.
        handler.sendMessage(handler.obtainMessage(3018));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        // collectId and favorites_id follow the token in that order.
        retrofitOther.cancelGoodsFavorite(AppDataUtil.getToken(), collectId, favorites_id)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2018));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // JsonParse.Operation builds the success obj; several write calls below
                        // (cart, address, order cancel, password) reuse the same parser.
                        handler.sendMessage(handler.obtainMessage(1018, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2018));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //商品收藏
    public void addFavorites(String detailId, String collectId) {
        // Posts the same 3017 start as getFavoriteList before sending detailId and collectId with
        // the token.
        handler.sendMessage(handler.obtainMessage(3017));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.add_favorites(AppDataUtil.getToken(), detailId, collectId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2017));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // The 1017 obj here comes from JsonParse.Operation, whereas
                        // getFavoriteList sends a JsonParse.getFavoriteList result under the same
                        // code, so a receiver of 1017 gets different obj types depending on the
                        // request.
                        handler.sendMessage(handler.obtainMessage(1017, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2017));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //个人资料更新
    public void upPersonalData(String nickname, String avator, String member_sex, String member_qq, String member_ww, String province_id, String city_id, String area_id, String area_info, String birthday) {
        // Each argument becomes one form field, and member_ww is sent under the name member_wx; a
        // null argument is stored in the HashMap as a null value. No start message is posted.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("nickname", nickname);
        map.put("member_sex", member_sex);
        map.put("member_qq", member_qq);
        map.put("member_wx", member_ww);
        map.put("area_id", area_id);
        map.put("city_id", city_id);
        map.put("province_id", province_id);
        map.put("area_info", area_info);
        map.put("avator", avator);
        map.put("birthday", birthday);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.editInfo(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        // Both failure paths post 2033 with no obj.
                        handler.sendMessage(handler.obtainMessage(2033));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        // Success goes straight to 1033 with JsonParse.upPersonalData's result,
                        // without the AngainLogIn check that getPersonalData makes.
                        handler.sendMessage(handler.obtainMessage(1033, JsonParse.upPersonalData(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2033));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //用户资料加载
    public void getPersonalData() {
        // Codes 3034 at start, 1034 on success and 2034 on failure; only the token is sent.
        handler.sendMessage(handler.obtainMessage(3034));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.getInfo(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2034));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1034, JsonParse.getPersonalData(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2034));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //我的足迹
    public void getMyfootprint(String strPageFlag) {
        // Posts no start message, and both failure paths only log, so a screen waiting on this
        // call receives nothing when it fails.
        RetrofitOther mService = RetrofitClient.getInstance()
                .getRetrofit()
                .create(RetrofitOther.class);
        // strPageFlag is forwarded unchanged after the token.
        mService.member_goodsbrowse(AppDataUtil.getToken(), strPageFlag)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // The only outcome message is 3579, carrying JsonParse.getmyfootprintt's
                        // result.
                        handler.sendMessage(handler.obtainMessage(3579, JsonParse.getmyfootprintt(bodyString)));
                    }
                }, throwable -> {
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //店铺详情
    public void getStoreDetails(String detailId, String collectId) {
        // Posts 3044, then 1044 on success. No token is sent here, only detailId and collectId.
        handler.sendMessage(handler.obtainMessage(3044));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.getStoreDetail(detailId, collectId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        // A rejection posts 2005 with the server text, while a request error posts
                        // 2044 without text, so the receiver needs both codes to see every
                        // failure.
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1044, JsonParse.getStoreDetils(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2044));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //取消订单
    public void deteleOrder(String orderid) {
        // Calls setOrderCancel with the token and order id; 3047 at start, 1047 with
        // JsonParse.Operation's result on success.
        handler.sendMessage(handler.obtainMessage(3047));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.setOrderCancel(AppDataUtil.getToken(), orderid)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        // A rejection reuses 2005 with the server text; a request error posts 2047
                        // without text.
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1047, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2047));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //确认收货
    public void orderReceive(String orderid) {
        // Start, success and request-error codes come from ShopCartConstant, but a rejection still
        // posts the literal 2005 with the server text.
        handler.sendMessage(handler.obtainMessage(ShopCartConstant.order_receive_start));
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.setOrderReceive(AppDataUtil.getToken(), orderid)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(ShopCartConstant.order_receive_id, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(ShopCartConstant.order_receive_err));
                    AppLogUtil.e(throwable.getMessage());
                });

    }

    //密码修改
    public void reSetPassWord(String password, String newPassword) {
        // Sends the current and new password with the token through changePwd; 3054 at start, 1054
        // on success, 2005 with text on rejection or 2054 without text on a request error.
        handler.sendMessage(handler.obtainMessage(3054));
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.changePwd(AppDataUtil.getToken(), password, newPassword)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1054, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2054));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //清空足迹
    public void emptyMyfootprint() {
        // Clears the whole browse history (member_goodsbrowse/clearall).
        RetrofitOther mService = RetrofitClient.getInstance()
                .getRetrofit()
                .create(RetrofitOther.class);
        mService.member_goodsbrowse_clear(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        // A rejection posts 2005 with text but shows no toast; a request error
                        // shows the failure toast but posts nothing to the handler.
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // JsonParse.emptyMyfootprintt runs twice on the same body, once for the
                        // 35799 message and again for the toast check, which fires only when it
                        // yields "1".
                        handler.sendMessage(handler.obtainMessage(35799, JsonParse.emptyMyfootprintt(bodyString)));
                        if (JsonParse.emptyMyfootprintt(bodyString).equals("1")) {
                            ToastUtils.show("清除成功");
                        }
                    }
                }, throwable -> {
                    ToastUtils.show("清除失败");
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //地址删除
    public void dataleAddress(String addressId) {
        // Posts 3028 first; the form carries only the token and address_id.
        handler.sendMessage(handler.obtainMessage(3028));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("address_id", addressId);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.address_del(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2028));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // 1028 on success; both failure paths post 2028 without text.
                        handler.sendMessage(handler.obtainMessage(1028, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2028));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //地址列表获取
    public void getAddress() {
        // Only the token is sent; 3027 at start, 1027 with JsonParse.getAddress's result, 2027 on
        // any failure.
        handler.sendMessage(handler.obtainMessage(3027));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.address_list(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2027));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1027, JsonParse.getAddress(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2027));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //购物车删除
    public void delCartGoods(String cartId) {
        // Deletes by cart_id; 3022 at start, 1022 with JsonParse.Operation's result, 2022 on any
        // failure.
        handler.sendMessage(handler.obtainMessage(3022));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("cart_id", cartId);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.cart_del(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2022));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1022, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2022));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //商品数量更新
    public void upCartGoodsNum(String cartId, String cartNum, final CartListInfo info, CartAdapter.ViewHolder holder) {
        // On success this writes the server's values straight into the caller's ViewHolder and
        // CartListInfo, so holder and info must still describe the same row when the response
        // arrives.
        handler.sendMessage(handler.obtainMessage(3021));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("cart_id", cartId);
        map.put("quantity", cartNum);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.cart_edit_quantity(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2021));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // A null result from JsonParse.CartQuantityUpdate posts 1021 with "0" and
                        // changes neither the row nor info.
                        CartListInfo list = JsonParse.CartQuantityUpdate(bodyString);
                        if (list != null) {
                            // Example: the server returns price 12.50 and quantity 3, so the row
                            // shows ¥12.50 and 3.
                            holder.price.setText("¥" + list.getGoods_price());
                            holder.num.setText(list.getGoods_num());
                            // tv_amountfcf1 copies holder.num after the line above set it, so it
                            // shows X3 in the example, the server's count; info instead receives
                            // the requested cartNum. Then 1021 with "1" and message 0 are queued
                            // on the same handler in that order.
                            holder.tv_amountfcf1.setText("X" + holder.num.getText().toString());
                            //更新商品数量
                            info.setGoods_num(cartNum);
                            //通知购物车列表，更新商品在购列表
                            handler.sendMessage(handler.obtainMessage(1021, "1"));
                            //通知购物车总价
                            handler.sendMessage(handler.obtainMessage(0));
                        } else {
                            //通知购物车列表，更新商品在购列表
                            handler.sendMessage(handler.obtainMessage(1021, "0"));
                        }
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2021));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //加入购物车
    public void addInCart(String goodsId, String goodCount) {
        // Sends goods_id and quantity; 3015 at start, 1015 on success, 2015 on failure.
        // YYAccountSecurity posts 1015 as its failure code, so the two cannot share a handler
        // without ambiguity.
        handler.sendMessage(handler.obtainMessage(3015));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("goods_id", goodsId);
        map.put("quantity", goodCount);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.cart_add(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2015));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1015, JsonParse.Operation(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2015));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //订单评价
    public void Comment(String order_sn, String good_arr) {
        // 3057 is posted first; good_arr is forwarded unchanged as one string, so its content and
        // encoding are set by the caller.
        handler.sendMessage(handler.obtainMessage(3057));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_sn", order_sn);
        map.put("good_arr", good_arr);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.evaluate_handle(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2005, mCommonBean.getMsg()));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        // The success payload comes from JsonParseHelp.Check rather than
                        // JsonParse. A transport failure posts 2057 and a rejection posts 2005
                        // with the server text.
                        handler.sendMessage(handler.obtainMessage(1057, JsonParseHelp.Check.INSTANCE.checkString(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2057));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //待评价列表
    public void evaluateGoodList(String strPageFlag) {
        // 3059 at start, then 1059 with EvaluationParse.parse's result or 2059 on any failure;
        // strPageFlag follows the token unchanged.
        handler.sendMessage(handler.obtainMessage(3059));
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.evaluate_list(AppDataUtil.getToken(), strPageFlag)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2059));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1059, EvaluationParse.parse(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2059));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //我的投诉
    public void ComplaintsList(String curpage, String complain_state) {
        // No start message. curpage and complain_state are sent as given; 1118 carries
        // JsonParse.getComplaintslistInfo's result and 1119 any failure. DeliveryYuerDeposit also
        // posts 1118 on success.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("curpage", curpage);
        map.put("complain_state", complain_state);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.member_complain(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1119));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1118, JsonParse.getComplaintslistInfo(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1119));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //添加评论投诉
    public void Complaint(String order_id, String goods_id) {
        // Sends order_id and goods_id to complain_new; 1120 carries ComplaintsInfoParse.parse's
        // result and 1121 any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", order_id);
        map.put("goods_id", goods_id);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.complain_new(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1121));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1120, ComplaintsInfoParse.parse(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1121));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //取消投诉
    public void CancelComplaint(String complain_id) {
        // 1142 and 1143 are also ConfirmRefund's codes, and both methods parse success with
        // JsonParse.getTopiczan, so their messages look alike to a handler.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("complain_id", complain_id);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.complain_cancel(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1143));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1142, JsonParse.getTopiczan(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1143));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //投诉详情
    public void getComplainTalk(String complain_id) {
        // Success posts 1078 with JsonParse.getComplaintDialogueInfo's result; any failure posts
        // 2079, not 2078, which ConfirmRefund2 uses for its own failures.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("complain_id", complain_id);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.get_complain_talk(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2079));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1078, JsonParse.getComplaintDialogueInfo(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2079));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //添加投诉对话
    public void publishComplainTalk(String complain_id, String complain_talk) {
        // complain_talk is forwarded unchanged with complain_id; 1079 with
        // JsonParse.getpublishComplainTalk's result, 2080 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("complain_id", complain_id);
        map.put("complain_talk", complain_talk);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.publish_complain_talk(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2080));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1079, JsonParse.getpublishComplainTalk(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2080));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //申诉
    public void ApplyHandle(String input_complain_id) {
        // Sends input_complain_id; 1080 carries JsonParse.getApplyHandle's result and 2081 any
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("input_complain_id", input_complain_id);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.apply_handle(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2081));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1080, JsonParse.getApplyHandle(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2081));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //投诉内容信息详情
    public void Complaintdetails(String complain_id, String flag) {
        // flag is sent under the curpage field. 1140 and 1141 are also RefundInfo's codes, so a
        // handler serving both must track which request it made.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("complain_id", complain_id);
        map.put("curpage", flag);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.complain_show(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1141));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1140, JsonParse.getComplaintDetailsInfo(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1141));
                    AppLogUtil.e(throwable.getMessage());
                });

    }

    //退款退货列表
    public void RefundApply(String pagesize, String curpage) {
        // Parameters arrive as pagesize then curpage, the reverse of SalesReturn's order; 1196
        // with JsonParse.getRefundInfo, 1197 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("pagesize", pagesize);
        map.put("curpage", curpage);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.member_refund(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1197));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(bodyString))
                            return;
                        handler.sendMessage(handler.obtainMessage(1196, JsonParse.getRefundInfo(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1197));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //用户安全
    public void YYAccountSecurity() {
        // Sends only the token; 1014 carries SafteyParse.INSTANCE.parse's result. Its failure code
        // 1015 is addInCart's success code.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.member_security(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1015));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1014, SafteyParse.INSTANCE.parse(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1015));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //绑定手机
    public void BindingPhone(String mobile) {
        // Sends only mobile, to send_modify_mobile; BindingPhone2 sends the same mobile plus vcode
        // to modify_mobile. 1256 carries JsonParse.BindingPhone's result.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("mobile", mobile);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.send_modify_mobile(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        // On both failure paths obj is the boxed Integer 1257, not text, so a
                        // receiver must not read it as a message string.
                        handler.sendMessage(handler.obtainMessage(1257, 1257));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1256, JsonParse.BindingPhone(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1257, 1257));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //绑定手机
    public void BindingPhone2(String mobile, String vcode) {
        // 1258 with JsonParse.BindingPhone2's result, 1259 with no obj on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("vcode", vcode);
        map.put("mobile", mobile);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.modify_mobile(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1259));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1258, JsonParse.BindingPhone2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1259));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //邮箱绑定
    public void YYEmailBinding(String email) {
        // Sends email to send_bind_email; 1012 carries JsonParse.getPersonaldatasave's result,
        // 1013 any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("email", email);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.send_bind_email(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1013));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1012, JsonParse.getPersonaldatasave(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1013));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //支付密码修改验证
    public void PayPsw2(String type) {
        // Sends only type to authOp; 1262 with JsonParse.PayPsw2's result, and both failure paths
        // post 1263 with the boxed Integer 1263 as obj.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("type", type);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.authOp(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1263, 1263));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1262, JsonParse.PayPsw2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1263, 1263));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //支付密码修改
    public void PayPsw(String pasd1, String pasd2, String type) {
        // pasd1 and pasd2 go out as password and confirm_password with no local comparison, and
        // type as auth_modify_paypwd. The 1260 obj comes from JsonParse.BindingPhone2, as in
        // BindingPhone2 and AuthSubmit; 1261 marks failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("password", pasd1);
        map.put("confirm_password", pasd2);
        map.put("auth_modify_paypwd", type);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.modify_paypwd(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1261));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1260, JsonParse.BindingPhone2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1261));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //实名认证
    public void YYIdentity() {
        // Uses the map form of member_auth with only the token; YYIdentitysave uses the
        // list-of-parts form. 1082 and 1083 are also the success codes of ImOrderAffirm and
        // ImOrderAddress.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.member_auth(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1083));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1082, JsonParse.getIdentityInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1083));
                    AppLogUtil.e(throwable.getMessage());
                });

    }

    //实名认证保存
    public void YYIdentitysave(String name, File file, File file2, String number) throws UnsupportedEncodingException {
        // This uploads the identity form: the token, name and ID number as text fields, plus up to two
        // images. The first image file is deleted by this method once the server or the transport
        // has answered, so callers must not reuse it afterwards.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("key", AppDataUtil.getToken());
        builder.addFormDataPart("auth_name", name);
        builder.addFormDataPart("auth_card", number);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The builder only encodes the text fields. Its parts are copied into a plain list so
        // the image parts can be appended one by one, and member_auth is handed that list rather
        // than a built body.
        parts.addAll(builder.build().parts());
        // Each image is added only when non-null and present on disk; an absent file is skipped
        // without notice, so the form may carry neither image.
        if (file != null && file.exists()) {
            // The part is labelled multipart/form-data rather than an image type, and its bytes
            // are read from the file when the request body is written.
            RequestBody mFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            // The file name is URL-encoded as UTF-8, so "id card.jpg" becomes "id+card.jpg"; this
            // call is what makes the method declare UnsupportedEncodingException.
            parts.add(MultipartBody.Part.createFormData("id_card_img", URLEncoder.encode(file.getName(), "utf-8"), mFile));
        }
        // file2 goes under business_license_img and, unlike file, no callback deletes it.
        if (file2 != null && file2.exists()) {
            RequestBody mFile2 = RequestBody.create(file2, MediaType.parse("multipart/form-data"));
            parts.add(MultipartBody.Part.createFormData("business_license_img", URLEncoder.encode(file2.getName(), "utf-8"), mFile2));
        }
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        // The image files must still exist while the body is written; the deletions below run only
        // inside the callbacks.
        retrofitOther.member_auth(parts)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    // A rejection posts 1085 with no text after deleting the first image.
                    if (baseBean.getCode() != 0) {
                        if (file != null)
                            file.delete();
                        handler.sendMessage(handler.obtainMessage(1085));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        // Deletion comes after the AngainLogIn check, so when that check stops the
                        // callback the first image stays on disk.
                        if (file != null)
                            file.delete();
                        try {
                            JSONObject json = new JSONObject(string);
                            // org.json's getString throws JSONException when datas or succ is
                            // absent; that exception is only printed, so no message reaches the
                            // handler.
                            String data = json.getJSONObject("datas").getString("succ");
                            // Example: datas {"succ":"","error":"bad"} posts 1085 with "bad",
                            // while {"succ":"ok"} posts 1084 with "ok".
                            if (data == null || data.equals("")) {
                                String data2 = json.getJSONObject("datas").getString("error");
                                handler.sendMessage(handler.obtainMessage(1085, data2));
                            } else {
                                handler.sendMessage(handler.obtainMessage(1084, data));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    if (file != null)
                        file.delete();
                    // A request error posts the same 1085 as a rejection and as an empty succ, but
                    // only the empty-succ case carries text.
                    handler.sendMessage(handler.obtainMessage(1085));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //提交验证码
    public void AuthSubmit(String type, String auth_code) {
        // Same auth_submit call as VerifyVerifyCode, but this one reports 1264 or 1265 and parses
        // with JsonParse.BindingPhone2, while VerifyVerifyCode uses 1139 or 2140 and
        // JsonParse.getEditCost.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("type", type);
        map.put("auth_code", auth_code);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.auth_submit(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1265));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1264, JsonParse.BindingPhone2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1265));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //举报列表
    public void ReportList(String curpage, String select_inform_state) {
        // Forwards curpage and select_inform_state; 1086 with JsonParse.getReportListInfo, and on
        // both failure paths 1087 with the boxed Integer 1087 as obj.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("curpage", curpage);
        map.put("select_inform_state", select_inform_state);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.member_inform(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1087, 1087));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1086, JsonParse.getReportListInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1087, 1087));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //举报详情
    public void ReportDatalis(String inform_id) {
        // 1088 with JsonParse.getReportDatalisInfo on success; failures post 1089 with the boxed
        // Integer 1089 as obj.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("inform_id", inform_id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.inform_info(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1089, 1089));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1088, JsonParse.getReportDatalisInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1089, 1089));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //取消举报
    public void CancelReport(String inform_id) {
        // 1096 with JsonParse.getCancelReport's result; failures post 1097 carrying the Integer
        // 1097.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("inform_id", inform_id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.inform_cancel(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1097, 1097));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1096, JsonParse.getCancelReport(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1097, 1097));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //红包活动列表
    public void RedPackageActivityList() {
        // Sends only the token; 1092 with JsonParse.getRedPackageActivityListInfo, 1093 with no
        // obj on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.rp_activity(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1093));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        //检测是否重新登录
                        if (!LoginParse.AngainLogIn(string))
                            return;
                        handler.sendMessage(handler.obtainMessage(1092, JsonParse.getRedPackageActivityListInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1093));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //退货列表记录
    public void SalesReturn(String curpage, String pagesize) {
        // Besides the token, sends api_member_id from AppDataUtil and api_member_name from
        // MemberDataUtil. No method from here to the end of the class calls
        // LoginParse.AngainLogIn; each posts the parsed result directly on code 0.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("curpage", curpage);
        map.put("pagesize", pagesize);
        map.put("api_member_id", AppDataUtil.getMemberId());
        map.put("api_member_name", MemberDataUtil.getMemberName());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.member_return(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2043));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        // 1042 on success and 2043 on either failure, so success and failure
                        // numbers here do not share their last digits.
                        handler.sendMessage(handler.obtainMessage(1042, JsonParse.getSalesReturnListInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2043));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //获取订单详情
    public void OrderInfo(String order_id) {
        // Calls show_order with order_id; 1116 with JsonParse.getOrderinfo, 1117 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", order_id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.show_order(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1117));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1116, JsonParse.getOrderinfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1117));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //添加投诉
    public void ComplaintsSubmit(String input_order_id, String input_goods_id, String input_complain_subject, String input_complain_content,
                                 String complain_pic1, String complain_pic2, String complain_pic3) {
        // The four text fields are always put, even when null; only the pictures below are
        // conditional.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("input_order_id", input_order_id);
        map.put("input_goods_id", input_goods_id);
        map.put("input_complain_subject", input_complain_subject);
        map.put("input_complain_content", input_complain_content);
        // TextUtils.isEmpty drops both null and "", so with only pic1 and pic3 set the form has
        // complain_pic1 and complain_pic3 but no complain_pic2. ConfirmRefund2 and ConfirmRefund
        // test only for null, so an empty string is still sent there.
        if (!TextUtils.isEmpty(complain_pic1))
            map.put("complain_pic1", complain_pic1);
        if (!TextUtils.isEmpty(complain_pic2))
            map.put("complain_pic2", complain_pic2);
        if (!TextUtils.isEmpty(complain_pic3))
            map.put("complain_pic3", complain_pic3);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.complain_save(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1139));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        // 1138 carries JsonParse.getTopiczan's result; the failure code 1139 is
                        // VerifyVerifyCode's success code.
                        handler.sendMessage(handler.obtainMessage(1138, JsonParse.getTopiczan(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1139));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //商品退款1
    public void RefundInfo(String input_order_id) {
        // input_order_id goes out as order_id to add_refund_all; 1140 with
        // JsonParse.getRefundInfo2, 1141 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", input_order_id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.add_refund_all(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1141));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1140, JsonParse.getRefundInfo2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1141));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //商品退款第二步
    public void RefundInfo2(String orderId, String goodsId) {
        // Sends order_id and goods_id to add_refund; 1076 with JsonParse.getOrderRefund2Info, 2077
        // on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", orderId);
        map.put("goods_id", goodsId);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.add_refund(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2077));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1076, JsonParse.getOrderRefund2Info(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2077));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //确认单个退款申请
    public void ConfirmRefund2(String orderId, String goodsId, String refund_amount, String goods_num, String reason_id, String refund_type,
                               String buyer_message, String refund_pic1, String refund_pic2, String refund_pic3) {
        // All text fields are put even when null; only the three pictures are conditional, on a
        // null test alone.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", orderId);
        map.put("goods_id", goodsId);
        map.put("refund_amount", refund_amount);
        map.put("goods_num", goods_num);
        map.put("reason_id", reason_id);
        map.put("refund_type", refund_type);
        map.put("buyer_message", buyer_message);
        if (refund_pic1 != null)
            map.put("refund_pic1", refund_pic1);
        if (refund_pic2 != null)
            map.put("refund_pic2", refund_pic2);
        if (refund_pic3 != null)
            map.put("refund_pic3", refund_pic3);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.save_refund(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2078));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        // 1077 with JsonParse.getConfirmRefund2's result, 2078 on any failure.
                        handler.sendMessage(handler.obtainMessage(1077, JsonParse.getConfirmRefund2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2078));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //确认订单申请所有退货
    public void ConfirmRefund(String input_order_id, String buyer_message, String refund_pic1, String refund_pic2, String refund_pic3) {
        // Sends only buyer_message, order_id and the non-null pictures to save_refund_all; 1142
        // with JsonParse.getTopiczan, 1143 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("buyer_message", buyer_message);
        map.put("order_id", input_order_id);
        if (refund_pic1 != null)
            map.put("refund_pic1", refund_pic1);
        if (refund_pic2 != null)
            map.put("refund_pic2", refund_pic2);
        if (refund_pic3 != null)
            map.put("refund_pic3", refund_pic3);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.save_refund_all(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1143));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1142, JsonParse.getTopiczan(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1143));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //积分兑换记录
    public void MyExchangeRecord(String strPageFlag) {
        // strPageFlag is sent as curpage; 1224 with JsonParse.getExchangeRecordInfo, 1225 on any
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("curpage", strPageFlag);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.member_pointorder(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1225));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1224, JsonParse.getExchangeRecordInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1225));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //取消兑换礼物
    public void CancelExchange(String id) {
        // id goes out as order_id to cancel_order; 1226 with JsonParse.getCancelExchange, 1227 on
        // any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.cancel_order(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1227));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1226, JsonParse.getCancelExchange(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1227));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //兑换收货
    public void receiverExchange(String id) {
        // Shares failure code 1227 and the parser JsonParse.getCancelExchange with CancelExchange;
        // only the success code 12261 tells the two apart.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.receiving_order(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1227));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(12261, JsonParse.getCancelExchange(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1227));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //积分订单详情
    public void IntegarlOrderInfo(String id) {
        // Calls order_info with order_id; 1228 with JsonParse.getIntegarlOrderInfo, 1229 on any
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.order_info(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1229));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1228, JsonParse.getIntegarlOrderInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1229));
                    AppLogUtil.e(throwable.getMessage());
                });
    }


    /**
     * 新购物车
     */
    public void upCartGoodsNum(String cartId, String cartNum, final CartListInfo2.cart_list info, Cart2Adapter.Gadapter.ViewHolder holder) {
        // Same request and 3021, 1021, 0 and 2021 messages as the CartAdapter overload, but it
        // writes to Cart2Adapter.Gadapter.ViewHolder fields, sets the public goods_num field
        // directly, and has no AngainLogIn check or X count label.
        handler.sendMessage(handler.obtainMessage(3021));
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("cart_id", cartId);
        map.put("quantity", cartNum);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.cart_edit_quantity(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2021));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        CartListInfo list = JsonParse.CartQuantityUpdate(bodyString);
                        if (list != null) {
                            // Example: a returned price 9.90 and quantity 2 show as ¥9.90 and 2;
                            // info.goods_num still receives the requested cartNum rather than the
                            // returned quantity.
                            holder.tv_gprice.setText("¥" + list.getGoods_price());
                            holder.add_sub_tv_num.setText(list.getGoods_num());
                            info.goods_num = cartNum;
                            //通知购物车列表，更新商品在购列表
                            handler.sendMessage(handler.obtainMessage(1021, "1"));
                            //通知购物车总价
                            handler.sendMessage(handler.obtainMessage(0));
                        } else {
                            //通知购物车列表，更新商品在购列表
                            handler.sendMessage(handler.obtainMessage(1021, "0"));
                        }
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2021));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //购物车数量更新
    public void upCartGoodsNum(String cart_id, String quantity) {
        // Sends the same cart_edit_quantity form without a start message or view updates; its 1021
        // obj is JsonParse.CartQuantityUpdate2's result, whereas the other overloads post the
        // strings "1" or "0" under 1021.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("quantity", quantity);
        map.put("cart_id", cart_id);
        RetrofitOther mService = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        mService.cart_edit_quantity(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String bodyString = responseBody.string();
                    CommonBean mCommonBean = new CommonBean(bodyString);
                    if (mCommonBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2021));
                        AppLogUtil.e(mCommonBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1021, JsonParse.CartQuantityUpdate2(bodyString)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2021));
                    AppLogUtil.e(throwable.getMessage());
                });


    }

    //登录验证
    public void LoginValidation() {
        // Calls member_login with only the token; 1214 with JsonParse.getLoginValidation's result,
        // 1215 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.member_login(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1215));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1214, JsonParse.getLoginValidation(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1215));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //设置默认地址
    public void DefaultAddress(String address_id) {
        // Sends address_id to default_address; 1036 with JsonParse.getReleaseTask2, 2037 on any
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("address_id", address_id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.default_address(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2037));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1036, JsonParse.getReleaseTask2(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2037));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //加载签到
    public void MemberSign() {
        // Sends only the token to sign; 1094 with JsonParse.getMemberSign, 2095 on failure, a
        // number SendVerifycode and ImOrderAffirm also post on rejection.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.sign(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2095));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1094, JsonParse.getMemberSign(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2095));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //获取二级分类
    public void getClassify2(String classify_id) {
        // classify_id is sent under the field name firstid.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("firstid", classify_id);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.getChildByFirstId(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    try {
                        // CommonBean is built inside the try because a call in this block declares
                        // JSONException; when it is thrown the trace is printed and no message is
                        // posted.
                        CommonBean baseBean = new CommonBean(string);
                        if (baseBean.getCode() != 0) {
                            handler.sendMessage(handler.obtainMessage(2112));
                            // A rejection posts 2112 and returns before any parsing, the same code
                            // a request error uses.
                            return;
                        }
                        // Gson parses the data part of the body into a tree that the loop below
                        // edits in place.
                        JsonElement values
                                = JsonParser.parseString(baseBean.getData());
                        //去掉不在菜单中显示的分类
                        if (values.isJsonObject() && values.getAsJsonObject().get("goods_class").isJsonArray()) {
                            // Removes every goods_class entry whose gc_show_in_menu is "0":
                            // entries marked "1", "0", "1" leave two. The removal edits the array
                            // inside values, so the serialization below sees the filtered list.
                            JsonArray array = values.getAsJsonObject().get("goods_class").getAsJsonArray();
                            Iterator<JsonElement> iterator = array.iterator();
                            while (iterator.hasNext()) {
                                if(iterator.next().getAsJsonObject().get("gc_show_in_menu").getAsString().equals("0")){
                                    iterator.remove();
                                }
                            }
                        }
                        // The filtered goods_class array is turned back into JSON text for
                        // JsonParse.getAmClassify2Info, and 1111 carries its result.
                        handler.sendMessage(handler.obtainMessage(1111, JsonParse.getAmClassify2Info(values.getAsJsonObject().get("goods_class").toString())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2112));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //获取cookie
    public String getCookie() {
        // Returns the first cookie the HashSet iterator yields, or "" for a null or empty set;
        // HashSet has no defined order, so with several cookies which one comes back is not fixed.
        HashSet<String> cookieSet = (HashSet<String>) AppDataUtil.getCookie();
        if (cookieSet != null) {
            for (String mCookie : cookieSet) {
                return mCookie;
            }
        }
        return "";
    }

    //商品列表
    public void GoodsList(String reserved0, String key, String order, String page, String curpage, String gc_id, String store_id, String keyword, String b_id, String reserved10,
                          String reserved11, String reserved12, String reserved13, String reserved14, String reserved1, String price_from, String price_to) {
        // Only non-empty arguments become fields: key "", gc_id "5" and curpage "1" give a form
        // with gc_id and curpage alone. The session token is not added here; key is whatever the
        // caller passes.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(b_id))
            map.put("b_id", b_id);
        if (!TextUtils.isEmpty(gc_id))
            map.put("gc_id", gc_id);
        if (!TextUtils.isEmpty(key))
            map.put("key", key);
        if (!TextUtils.isEmpty(curpage))
            map.put("curpage", curpage);
        if (!TextUtils.isEmpty(page))
            map.put("page", page);
        if (!TextUtils.isEmpty(order))
            map.put("order", order);
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        if (!TextUtils.isEmpty(store_id))
            map.put("store_id", store_id);
        if (!TextUtils.isEmpty(price_from)) {
            map.put("price_from", price_from);
        }
        if (!TextUtils.isEmpty(price_to)) {
            map.put("price_to", price_to);
        }
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.goods_list(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2005));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        // Success posts 1005, the same code as getGoodsList and getToken, but with
                        // JsonParse.getGoodsListModerInfo's result and no page in arg1; both
                        // failures post 2005 without text.
                        handler.sendMessage(handler.obtainMessage(1005, JsonParse.getGoodsListModerInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2005));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //余额提现申请
    public void DeliveryYuerDeposit(String amount, String name, String amount2, String name2, String name3) {
        // Arguments map by position: amount to pdc_amount, name to pdc_bank_name, amount2 to
        // pdc_bank_no, name2 to pdc_bank_user, name3 to pdc_alipay_account.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("pdc_amount", amount);
        map.put("pdc_bank_name", name);
        map.put("pdc_bank_no", amount2);
        map.put("pdc_bank_user", name2);
        map.put("pdc_alipay_account", name3);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.get_money(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2119));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        // 1118 with JsonParse.getOpenPost's result, the same success code
                        // ComplaintsList uses; 2119 on any failure.
                        handler.sendMessage(handler.obtainMessage(1118, JsonParse.getOpenPost(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2119));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //发送验证码
    public void SendVerifycode(String type) {
        // Sends type to send_auth_code with the token; no start message is posted.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("type", type);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.send_auth_code(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        // A rejection posts 2095 but a request error posts 2138; success is 1137
                        // with JsonParse.BindingPhone's result.
                        handler.sendMessage(handler.obtainMessage(2095));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1137, JsonParse.BindingPhone(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2138));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //校验验证码
    public void VerifyVerifyCode(String type, String code) {
        // code goes out as auth_code; 1139 with JsonParse.getEditCost's result, 2140 on any
        // failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("type", type);
        map.put("auth_code", code);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.auth_submit(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2140));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1139, JsonParse.getEditCost(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2140));
                    AppLogUtil.e(throwable.getMessage());
                });
    }


    //获取鉴权Token
    public void getToken() {
        // Sends only the token to getH5AccessToken; success is 1005 with JsonParse.getH5Token's
        // result, failure 1006 with no obj.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.getH5AccessToken(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1006));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1005, JsonParse.getH5Token(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1006));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    /**
     * Sends only the token to appindex; 1112 with JsonParse.getSignDate's result, 2113 on any
     * failure.
     */
    public void SignDate() {
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.appindex(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2113));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1112, JsonParse.getSignDate(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2113));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //获取IM用户Key
    public void getIMUserSig(String memberId) {
        // memberId is sent as member_id next to the token; 1069 with JsonParse.getIMUserSigInfo,
        // 1070 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("member_id", memberId);
        // Unlike every other request here, the service comes from RetrofitUtil.getRetrofit with
        // its own fixed base address, not from RetrofitClient's shared instance.
        RetrofitOther retrofitOther = RetrofitUtil.getRetrofit("https://test.shop-api.example/plug/").create(RetrofitOther.class);
        retrofitOther.getIMUserSig(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(1070));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1069, JsonParse.getIMUserSigInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(1070));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //商品评价列表
    public void GoodsEvaluateList(String goods_id, String type, String flag) {
        // flag is sent as curpage beside goods_id and type; 1075 with
        // JsonParse.getGoodsEvaluateInfo, 2076 on any failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("goods_id", goods_id);
        map.put("type", type);
        map.put("curpage", flag);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.goods_evaluate(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2076));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1075, JsonParse.getGoodsEvaluateInfo(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2076));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    /**
     * IM确定订单
     */
    public void ImOrderAffirm(String orderid) {
        // Calls confirm_address with the token and order_id; no start message is posted.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", orderid);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.confirm_address(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        // A rejection posts 2095, a request error 2083; success is 1082 with
                        // JsonParse.getImOrderAffirm, the parser ImOrderAddress and
                        // ImOrderAddress2 also use.
                        handler.sendMessage(handler.obtainMessage(2095));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1082, JsonParse.getImOrderAffirm(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2083));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //Im修改地址
    public void ImOrderAddress(String orderid) {
        // Calls edit_address with order_id; 1083 on success, 2084 on either failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", orderid);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.edit_address(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2084));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1083, JsonParse.getImOrderAffirm(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2084));
                    AppLogUtil.e(throwable.getMessage());
                });
    }

    //IM保存修改地址
    public void ImOrderAddress2(String orderid, String addid) {
        // addid goes out as address_id to edit_address_save; 1084 on success, the same number
        // YYIdentitysave posts after a successful save, and 2085 on failure.
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("order_id", orderid);
        map.put("address_id", addid);
        RetrofitOther retrofitOther = RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class);
        retrofitOther.edit_address_save(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(respose -> {
                    String string = respose.string();
                    CommonBean baseBean = new CommonBean(string);
                    if (baseBean.getCode() != 0) {
                        handler.sendMessage(handler.obtainMessage(2085));
                        AppLogUtil.e(baseBean.getMsg());
                    } else {
                        handler.sendMessage(handler.obtainMessage(1084, JsonParse.getImOrderAffirm(string)));
                    }
                }, throwable -> {
                    handler.sendMessage(handler.obtainMessage(2085));
                    AppLogUtil.e(throwable.getMessage());
                });
    }
}
