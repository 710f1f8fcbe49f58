/*
 * Sends shop list, nearby activity shop and nearby brand requests through the shared Retrofit
 * client and hands parsed results back through callback interfaces. Each request puts the user
 * token and the caller's filters into a string map and subscribes on the Rx stream built by
 * RxScheduler.Flo_io_main. The response body is read as a string and parsed twice: once as
 * CommonBean to check the code, and, only when the code is 0, into the full bean. A non-zero code
 * or a stream error calls the fail callback and then logs the message. The context given to the
 * constructor is passed back with every success callback.
 */
package com.soldevik.mall.mvp;

import android.content.Context;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitOther;
import com.soldevik.mall.bean.BrandBean;
import com.soldevik.mall.bean.IconBean;
import com.soldevik.mall.bean.MsgBean;
import com.soldevik.mall.bean.ShopBean;
import com.soldevik.mall.utils.BeanConvertor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Model {

    /**
     * Not used for the requests; only passed back to success callbacks so the caller gets it with
     * the data.
     */
    private Context context;

    public Model(Context context) {
        this.context = context;
    }

    //////////////////////////////////////////////获取商户信息////////////////////////////////////////////
    public void amClassShopFragment(String sort_cate, int sort_type, int curPage, final ModelInteface.AmClassShopFragmentInterface amClassShopFragmentInterface) {
        // Empty points and keyword are still sent as keys, so the request carries the same six
        // fields as the full overload.
        String points = "";
        String keyword = "";
        getAmClassShopFragment(sort_cate, sort_type, curPage, points, keyword, amClassShopFragmentInterface);

    }

    /**
     * Same request as the shorter overload, but with caller-supplied points and keyword.
     */
    public void amClassShopFragment(String sort_cate, int sort_type, int curPage, String points, String keyword, final ModelInteface.AmClassShopFragmentInterface amClassShopFragmentInterface) {
        getAmClassShopFragment(sort_cate, sort_type, curPage, points, keyword, amClassShopFragmentInterface);
    }

    private void getAmClassShopFragment(String sort_cate, int sort_type, int curPage, String points, String keyword, final ModelInteface.AmClassShopFragmentInterface amClassShopFragmentInterface) {
        Map<String, String> map = new HashMap<>();
        // The token is read when the request is built, so a token changed later does not affect a
        // request already sent.
        map.put("key", AppDataUtil.getToken());
        // Numbers are sent as text, e.g. page 2 becomes "2".
        map.put("curpage", curPage + "");
        map.put("sort_cate", sort_cate);
        map.put("sort_type", sort_type + "");
        map.put("points", points);
        map.put("keyword", keyword);

        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).edit_address_save(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe((data) -> {

                    String string = data.string();
                    // CommonBean is used only for its code and msg, and a code of 0 is the one
                    // value treated as success.
                    CommonBean bean = new CommonBean<String>(string);
                    if (bean.getCode() == 0) {
                        ShopBean shopBean = BeanConvertor.convertBean(string, ShopBean.class);
                        // The store list and the hasmore flag let the caller add this page and
                        // decide whether to ask for curPage + 1.
                        amClassShopFragmentInterface.amClassShopFragmentInterfaceModelSuccess(context, shopBean.getDatas().getStore_list(), shopBean.getDatas().isHasmore());
                    } else {
                        // A non-zero code or a stream error reaches the shop callback and is
                        // then logged.
                        amClassShopFragmentInterface.amClassShopFragmentInterfaceeModelFail(bean.getMsg());
                        AppLogUtil.e(bean.getMsg());
                    }

                }, (e) -> {
                    // Throwable.getMessage can be null, so the fail callback and the log may
                    // receive null.
                    amClassShopFragmentInterface.amClassShopFragmentInterfaceeModelFail(e.getMessage());
                    AppLogUtil.e(e.getMessage());
                });
    }

    //////////////////////////////////////////////获取周边活动商户信息////////////////////////////////////////////
    public void amAroundActivity(String sort_cate, int sort_type, String points, String keyword, int curPage, final ModelInteface.AmClassShopFragmentInterface amClassShopFragmentInterface) {
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("sort_cate", sort_cate);
        map.put("sort_type", String.valueOf(sort_type));
        map.put("curpage", String.valueOf(curPage));
        // String.valueOf on a null String gives the text "null", so a null points is sent as
        // "null", while a null keyword is put into the map as null.
        map.put("points", String.valueOf(points));
        map.put("keyword", keyword);

        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).list_app(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe((data) -> {

                    String string = data.string();
                    CommonBean common = new CommonBean<String>(string);
                    if (common.getCode() == 0) {
                        ShopBean shopBean = BeanConvertor.convertBean(string, ShopBean.class);
                        // On success both callbacks run in this order: first the list with
                        // hasmore, then the same list with the whole parsed bean.
                        amClassShopFragmentInterface.amClassShopFragmentInterfaceModelSuccess(context, shopBean.getDatas().getStore_list(), shopBean.getDatas().isHasmore());
                        amClassShopFragmentInterface.amClassShopFragmentInterfaceModelBackResponse(context, shopBean.getDatas().getStore_list(), shopBean);

                    } else {
                        amClassShopFragmentInterface.amClassShopFragmentInterfaceeModelFail(common.getMsg());
                        AppLogUtil.e(common.getMsg());
                    }
                }, (e) -> {
                    amClassShopFragmentInterface.amClassShopFragmentInterfaceeModelFail(e.getMessage());
                    AppLogUtil.e(e.getMessage());

                });
    }

    //////////////////////////////////////////////app获取附近品牌索引////////////////////////////////////////////
    public void amClassBrandFragment(String keyword, final ModelInteface.AmClassBrandFragmentInterface amClassBrandFragmentInterface) {
        Map<String, String> map = new HashMap<>();
        map.put("key", AppDataUtil.getToken());
        map.put("keyword", keyword);

        RetrofitClient.getInstance().getRetrofit().create(RetrofitOther.class).get_near_brand(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe((data) -> {
                    String string = data.string();
                    CommonBean common = new CommonBean<String>(string);
                    if (common.getCode() == 0) {
                        BrandBean brandBean = BeanConvertor.convertBean(string, BrandBean.class);
                        // The brands are copied into a new list before being handed to the
                        // callback. addAll throws NullPointerException if getDatas returns null,
                        // and that exception is thrown inside the success handler.
                        List<BrandBean.DatasBean> mList = new ArrayList<>();
                        mList.addAll(brandBean.getDatas());
                        amClassBrandFragmentInterface.amClassBrandFragmentInterfaceModelSuccess(context, mList);

                    } else {
                        // As with the shop requests, a failure here reaches the callback with the
                        // server or exception message and is then logged.
                        amClassBrandFragmentInterface.amClassBrandFragmentInterfaceModelFail(common.getMsg());

                        AppLogUtil.e(common.getMsg());
                    }

                }, (e) -> {
                    // A stream error goes to the brand fail callback, and its message may be null,
                    // as with the shop requests.
                    amClassBrandFragmentInterface.amClassBrandFragmentInterfaceModelFail(e.getMessage());

                    AppLogUtil.e(e.getMessage());
                });

    }

    /**
     * Groups the callback contracts that callers implement to receive the results of these
     * requests.
     */
    public interface ModelInteface {

        /**
         * Shop requests report here. amAroundActivity also calls
         * amClassShopFragmentInterfaceModelBackResponse, while amClassShopFragment only calls the
         * success or fail method.
         */
        interface AmClassShopFragmentInterface {
            void amClassShopFragmentInterfaceModelSuccess(Context context, List<?> list, boolean hasmore);
            void amClassShopFragmentInterfaceeModelFail(String msg);
            void amClassShopFragmentInterfaceModelBackResponse(Context mContext, List<?> list, ShopBean shopBean);
        }

        /**
         * Receives the brand list with the context on success, or a message on failure.
         */
        interface AmClassBrandFragmentInterface {
            void amClassBrandFragmentInterfaceModelSuccess(Context context, List<?> list);

            void amClassBrandFragmentInterfaceModelFail(String msg);

        }

        /**
         * Delivers a message list together with an icon list, with the context, in one call.
         */
        void messageActivityModelSuccess(Context context, List<MsgBean.DatasBean.MessageArrayBean> msgBeanList, List<IconBean.DatasBean> iconBeanList);

        void messageActivityModelFail(String msg);


    }



}
