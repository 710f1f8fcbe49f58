/*
 * Runs the order confirmation screen: it reads the cart ids and order type from the launching
 * intent, asks ShopNetRun for the first buy step, and receives each result as a message on
 * mHandler. When the returned data carries a saved address, it requests postage for that address
 * and fills the store list, address and total only once postage arrives. Coupon picks, postage,
 * address and delivery choices all change the shared buySteOneInfo, and the displayed total is
 * recomputed from it each time. Submitting sends the second buy step, and success opens
 * SurePayListKotlinActivity with the pay number and the total.
 */
package com.soldevik.mall.shop.order;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.dialogfragment.LoadingDialogFragment;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.garvenia.baselibrary.utils.StringFormatUtil;
import com.soldevik.activity.li.PayCouponBus;
import com.soldevik.activity.notpackage.AddressManageActivity;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.applibrary.bean.GoodsBean;
import com.soldevik.applibrary.bean.StoreBean;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.constant.ShopCartConstant;
import com.soldevik.mall.model.AddressInfo;
import com.soldevik.mall.shop.BigDecimalUtil;
import com.soldevik.mall.shop.BuyStepOneInfo;
import com.soldevik.mall.shop.CouponResBean;
import com.soldevik.mall.shop.SureOrderAdapter;
import com.soldevik.mall.shop.SurePayListKotlinActivity;
import com.soldevik.mall.shop.coupon.UseCouponDialogFragment;
import com.soldevik.mall.shop.service.InvoiceActivity;
import com.soldevik.mall.utils.BooleanLogin;
import com.soldevik.parse.ShopNetRun;
import com.soldevik.view.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class OrderSureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult for results that carry a StorePosition plus the
     * Phy_id, Express and Phy_address extras for one store.
     */
    public static final int REQUEST_CODE_TRANSPORT = 1253;
    private SureOrderAdapter mAdapter;
    private ShopNetRun netRun;
    private Activity activity = this;
    private MyListView listView;
    private ImageView iv_back;
    private ImageView iv_right;
    private ConstraintLayout rl_receiver;
    private TextView address_content;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView mTvTotalPrice;
    private TextView mTvUseCoupon;
    private Button btn_sub;
    /**
     * Passed unchanged as the pay_type extra to the payment screen.
     */
    private String mPayType = "order";
    private TextView tv_title;
    private RelativeLayout rl_invoice;
    private TextView tv_desc;
    /**
     * Empty means no invoice was chosen; it is sent as the last argument of the second buy step.
     */
    private String invoice_id = "";
    private boolean mUseWallet = false;
    /**
     * Auto-dismiss is turned off in onCreate, so every handler message closes this dialog if it is
     * visible.
     */
    private LoadingDialogFragment loading;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_sure);
    }

    @Override
    protected void initView() {
        btn_sub = findViewById(R.id.order_btn_submit);
        address_content = findViewById(R.id.address_content);
        tv_phone = findViewById(R.id.order_sure_tv_address_phone);
        tv_name = findViewById(R.id.order_sure_tv_address_name);
        rl_invoice = findViewById(R.id.rl_invoice);
        tv_desc = findViewById(R.id.tv_desc);
        mTvTotalPrice = findViewById(R.id.all_total_price_tv);
        mTvUseCoupon = findViewById(R.id.voucher_platform_show);
        rl_receiver = findViewById(R.id.order_sure_rl_receiver);
        listView = findViewById(R.id.order_sure_mylistview);
        tv_title = findViewById(R.id.order_sure_tv_title);
        iv_right = findViewById(R.id._iv_right);
        iv_back = findViewById(R.id.order_sure_iv_back);
        group_activity_order_sure = findViewById(R.id.group_activity_order_sure);
        voucher_platform_show = findViewById(R.id.voucher_platform_show);

        tv_title.setText(getI18n(R.string.confirm_order));
        // bargainPrice still holds its empty default here; initData later passes the intent's
        // value through setBargainPrice.
        mAdapter = new SureOrderAdapter(((OrderSureActivity) activity), bargainPrice);
        // Each time the adapter reports a price change, the total label is rebuilt from
        // getTotalPrice so the list and the total stay in step.
        mAdapter.setOnPriceChangeListener(new SureOrderAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChange() {
                mTvTotalPrice.setText(StringFormatUtil.fromHtml(mContext, R.string.s_order_sure_total_price, getTotalPrice().toString()));
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * Stays null until the buy_step1_id message arrives. Coupon picks, postage, address and
     * transport results all modify it in place, and getTotalPrice reads it back.
     */
    private BuyStepOneInfo buySteOneInfo;

    /**
     * Example: goods total 100.00, discount 10.00, picktype "0" with postage 8.0, one item using 5
     * direct currency and a store coupon of 20 give 100-10+8-5-20 = 73; a platform coupon of 3
     * then gives 70.
     */
    private BigDecimal getTotalPrice() {
        BigDecimal allprice = new BigDecimal("0.00");
        for (StoreBean storeBean : buySteOneInfo.getStore_cart_list()) {
            // Adds the store's goods total and then takes off its discount. An empty discount
            // counts as 0.00.
            allprice = BigDecimalUtil.sub(BigDecimalUtil.add(allprice.toString(), storeBean.getStore_goods_total()).toString(), TextUtils.isEmpty(storeBean.getDiscount()) ? "0.00" : storeBean.getDiscount());
            // Postage is added only when picktype is empty or "0", the value the transport result
            // shows as express delivery; any other value, shown as self pickup, adds none.
            if (TextUtils.isEmpty(storeBean.getPicktype()) || storeBean.getPicktype().equals("0"))
                allprice = BigDecimalUtil.add(allprice.doubleValue(), storeBean.getPostage());
            // Each item's direct-currency amount is subtracted on its own, so a store with no
            // items adds nothing here.
            for (int i = 0; i < storeBean.getGoods_list().size(); i++) {
                allprice = BigDecimalUtil.sub(allprice.toString(),
                        String.valueOf(storeBean.getGoods_list().get(i).getUse_direct_currency()));
            }

            if (storeBean.getUseCoupon() != null) {
                allprice = BigDecimalUtil.sub(allprice.toString(),
                        TextUtils.isEmpty(storeBean.getUseCoupon().getVoucher_price()) ? "0.00" : storeBean.getUseCoupon().getVoucher_price());
            }

        }
        // The platform coupon is taken off once, after every store has been summed, and an empty
        // voucher price counts as zero.
        if (buySteOneInfo.getUseCoupon() != null) {
            allprice = BigDecimalUtil.sub(allprice.toString(), !TextUtils.isEmpty(buySteOneInfo.getUseCoupon().getVoucher_price()) ? buySteOneInfo.getUseCoupon().getVoucher_price() : "0.00");
        }
        return allprice;
    }

    private TextView voucher_platform_show;
    private Group group_activity_order_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onPayCouponEvent receive store coupon requests; onDestroy undoes it.
        EventBus.getDefault().register(this);

        loading = new LoadingDialogFragment();
        loading.setAutoDismiss(false);
        // netRun must exist before initData, which calls buyStepOne on it. Its results are posted
        // to mHandler.
        netRun = new ShopNetRun(activity, mHandler);
        initDialog();
        initData();
    }

    private void initDialog() {
        useCouponDialogFragment = new UseCouponDialogFragment();
        // The callback receives the dialog type, the store index and the chosen coupon index.
        // Index -1 clears the coupon at the level given by type.
        useCouponDialogFragment.setOnUseCouponListener((type, storeposition, position) -> {
            if (type == UseCouponDialogFragment.TYPE_STORE) {
                if (position != -1) {
                    // A store coupon is taken from the voucher list attached to that store when
                    // the step-one data arrived.
                    buySteOneInfo.getStore_cart_list().get(storeposition).setUseCoupon(buySteOneInfo.getStore_cart_list().get(storeposition).getStoreVoucherList().get(position));
                } else {
                    buySteOneInfo.getStore_cart_list().get(storeposition).setUseCoupon(null);
                }
                mAdapter.notifyDataSetChanged();
            } else if (type == UseCouponDialogFragment.TYPE_ALL) {
                if (position != -1) {
                    buySteOneInfo.setUseCoupon(buySteOneInfo.getPlatform_voucher_list().get(position));
                    // A platform coupon comes from the platform voucher list, and its description
                    // replaces the label text.
                    mTvUseCoupon.setText("" + buySteOneInfo.getUseCoupon().getVoucher_desc());
                } else {
                    buySteOneInfo.setUseCoupon(null);
                    // The label reads "not using for now" once the platform coupon is cleared.
                    mTvUseCoupon.setText("暂不使用");
                }
            }
            // Whichever level changed, the total is rebuilt so the new discount shows at once.
            mTvTotalPrice.setText(StringFormatUtil.fromHtml(mContext, R.string.s_order_sure_total_price, getTotalPrice().toString()));
        });
    }

    private UseCouponDialogFragment useCouponDialogFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCouponEvent(PayCouponBus event) {
        // Opens the dialog in store mode (type 1) for the store named by the event, with no coupon
        // preselected but the one in use.
        useCouponDialogFragment.show(getSupportFragmentManager(), "UseCouponDialogFragment", UseCouponDialogFragment.TYPE_STORE, event.datas, event.getMStorePosition(), event.getMSelectedPosition());
    }

    private void getPostage(String id, String area_id, String area_id_1, String freight_hash, String address_id) {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .onGetGoodsSendPeaceInformationData(id,
                        area_id, area_id_1, freight_hash, address_id
                )
                .compose(RxScheduler.Flo_io_main())
                .subscribe((ResponseBody s) -> {
                    CommonBean commonBean = new CommonBean(s.string());
                    if (commonBean.getCode() == 0) {
                        // 成功
                        JSONObject states = new JSONObject();
                        JSONObject datas = states.optJSONObject(commonBean.getData());
                        JSONObject content = datas.optJSONObject("content");
                    } else {
                        ToastUtils.show(commonBean.getMsg());
                    }
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                    AppLogUtil.e(throwable.getMessage());
                });

    }

    @Override
    protected void initListener() {
        btn_sub.setOnClickListener(this);
        rl_receiver.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_invoice.setOnClickListener(this);
        voucher_platform_show.setOnClickListener(this);
    }

    private void initData() {
        // Without extras there is nothing to load, so the screen closes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cart_id = bundle.getString("cart_id");// 商品信息
            ifcart = bundle.getString("ifcart");// 是否是购物车
            bargainPrice = bundle.getString("bargainPrice");// 议价价格
            mOrderType = bundle.getString("order_type");
            // With no group number in the extras an empty string is kept, and it is passed as is
            // to the second buy step.
            mSpellGroupSn = bundle.getString("SpellGroup_sn", "");
            mAdapter.setBargainPrice(bargainPrice);
            // Only starts the request. Progress, the result and any error come back later as
            // handler messages.
            netRun.buyStepOne(ifcart, cart_id, mOrderType);
        } else {
            finish();
        }

    }

    private String cart_id, ifcart, bargainPrice = "";

    private String mOrderType = "";
    private String mSpellGroupSn = "";

    /**
     * The no-argument Handler uses the looper of the thread that builds this field, the one
     * constructing the activity, so all branches below can touch views directly.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (loading != null && loading.isVisible()) {
                loading.dismissAllowingStateLoss();
            }
            switch (msg.what) {
                case ShopCartConstant.buy_step1_id:// 获取购买第一步内容成功
                    buySteOneInfo = (BuyStepOneInfo) msg.obj;

                    // For each store, every entry in the store voucher list is checked, and
                    // entries with a matching store id attach their vouchers. If several match,
                    // the last one wins, and stores with no match keep their list unchanged.
                    for (int storeposition = 0; storeposition < buySteOneInfo.getStore_cart_list().size(); storeposition++) {
                        for (CouponResBean storecoupon : buySteOneInfo.getStore_voucher_list()) {
                            if (storecoupon.getStore_id().equals(buySteOneInfo.getStore_cart_list().get(storeposition).getStore_id())) {
                                buySteOneInfo.getStore_cart_list().get(storeposition).setStoreVoucherList(storecoupon.getVouchers());
                            }
                        }
                    }

                    // With a saved address the cart list reaches the adapter in the 1048 branch.
                    // Without one hasAddress asks the user to add one and no postage request is
                    // made, so it is shown here instead.
                    if (BooleanLogin.getInstance().hasAddress(activity, buySteOneInfo.getAddress_info() == null ? null : buySteOneInfo.getAddress_info().getAddress_id())) {
                        // Postage depends on the address, so the step-one data is redrawn only
                        // when the change_address_id reply arrives.
                        netRun.changeAddress(buySteOneInfo.getFreight_hash(),
                                buySteOneInfo.getAddress_info().getCity_id(),
                                buySteOneInfo.getAddress_info().getArea_id(),
                                buySteOneInfo.getAddress_info().getAddress_id());
                    } else {
                        mAdapter.setStoreInfos(buySteOneInfo.getStore_cart_list());
                        mAdapter.notifyDataSetChanged();
                        mTvTotalPrice.setText(StringFormatUtil.fromHtml(mContext, R.string.s_order_sure_total_price, getTotalPrice().toString()));
                        setAddressData(buySteOneInfo);
                        // With no platform vouchers the label reads "none" and the coupon group is
                        // hidden; otherwise the group shows and prompts the user to choose a
                        // coupon.
                        if (buySteOneInfo.getPlatform_voucher_list().isEmpty()) {
                            mTvUseCoupon.setText("暂无");
                            group_activity_order_sure.setVisibility(View.GONE);
                        } else {
                            group_activity_order_sure.setVisibility(View.VISIBLE);
                            mTvUseCoupon.setText("选择优惠券");
                        }
                        mdialog.dismiss();
                    }


                    break;
                case ShopCartConstant.buy_step2_id:// 获取购买第二步验证结果
                    // A null pay number is replaced by "-1" below, so the payment screen always
                    // gets a value.
                    String pay_sn = (String) msg.obj;
                    mdialog.dismiss();
                    Intent intent1 = new Intent(activity, SurePayListKotlinActivity.class);
                    if (null == pay_sn) {
                        pay_sn = "-1";
                    }
                    intent1.putExtra("PAY_SN", pay_sn);
                    intent1.putExtra("pay_type", mPayType);
                    // The amount passed on is the same total shown on this screen, with coupons,
                    // postage and direct currency already applied.
                    intent1.putExtra("pay_price", getTotalPrice().toString());
                    String picktype = "1";
                    // The flag stays "1" only if every store has picktype "1". One store with any
                    // other value makes it "0", and an empty store list leaves it "1".
                    for (StoreBean storeBean : buySteOneInfo.getStore_cart_list()) if (!"1".equals(storeBean.getPicktype())) picktype = "0";
                    intent1.putExtra("picktype", picktype);
                    startActivity(intent1);
                    // This screen is closed, so returning from payment does not come back to an
                    // already submitted order.
                    activity.finish();
                    mdialog.dismiss();
                    break;
                case ShopCartConstant.change_address_id:// 获取运费
                    AddressInfo addressInfo = (AddressInfo) msg.obj;
                    if (addressInfo == null) {
                        mdialog.dismiss();
                        return;
                    } else {
                        try {
                            // The content maps store ids to postage. For example {"12":8.0} sets
                            // 8.0 for store 12, and any store whose id is absent gets 0.
                            String content = addressInfo.getContent();
                            JSONObject jsonObject = new JSONObject(content);
                            for (int i = 0; i < buySteOneInfo.getStore_cart_list().size(); i++) {
                                double aDouble = jsonObject.optDouble(buySteOneInfo.getStore_cart_list().get(i).getStore_id(), 0);
                                buySteOneInfo.getStore_cart_list().get(i).setPostage(aDouble);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The same redraw as the no-address path in step one, now with postage
                        // applied.
                        mAdapter.setStoreInfos(buySteOneInfo.getStore_cart_list());
                        mAdapter.notifyDataSetChanged();
                        mTvTotalPrice.setText(StringFormatUtil.fromHtml(mContext, R.string.s_order_sure_total_price, getTotalPrice().toString()));
                        setAddressData(buySteOneInfo);
                        if (buySteOneInfo.getPlatform_voucher_list().isEmpty()) {
                            mTvUseCoupon.setText("暂无");
                            group_activity_order_sure.setVisibility(View.GONE);
                        } else {
                            group_activity_order_sure.setVisibility(View.VISIBLE);
                            mTvUseCoupon.setText("选择优惠券");
                        }
                        mdialog.dismiss();
                    }
                    break;

                case ShopCartConstant.check_password_id:// 支付密码校验结果
                    // Only the string "1" counts as a correct password, and then the second buy
                    // step is sent.
                    if (msg.obj.equals("1")) {// 表示正确
                        buyStepTwo();
                        mUseWallet = true;
                    } else {
                        ToastUtils.show(getI18n(R.string.payment_password_error));
                    }
                    mdialog.dismiss();
                    break;
                // Every start message for a request shows the shared progress dialog. The matching
                // result or error message dismisses it.
                case ShopCartConstant.change_address_start:
                case ShopCartConstant.buy_step2_start:
                case ShopCartConstant.buy_step1_start:
                case ShopCartConstant.check_password_start:
                    mdialog.show();
                    break;
                // A step-one failure shows a busy message, while the other three request errors
                // show a network error.
                case ShopCartConstant.buy_step1_err:
                    mdialog.dismiss();
                    ToastUtils.show(getI18n(R.string.systembusy));
                    break;
                case ShopCartConstant.change_address_err:
                case ShopCartConstant.buy_step2_err:
                case ShopCartConstant.check_password_err:
                    mdialog.dismiss();
                    ToastUtils.show(getI18n(R.string.act_net_error));
                    break;
            }
        }
    };


    private void buyStepTwo() {

        // 留言内容
        ArrayList<HashMap<String, String>> message = mAdapter.getMessage();
        // Stays null when no platform coupon is chosen. Otherwise it has the form template
        // id|store id|price, for example "7|0|3".
        String couponInfo = null;
        if (buySteOneInfo.getUseCoupon() != null) {
            couponInfo = buySteOneInfo.getUseCoupon().getVoucher_t_id()
                    + "|" + buySteOneInfo.getUseCoupon().getVoucher_store_id()
                    + "|" + buySteOneInfo.getUseCoupon().getVoucher_price();
        }
        // Store coupons are joined with a trailing comma per store, for example "12|3|20,15|4|5,"
        // for two stores.
        String storeCouponInfo = "";

        // Three JSON objects keyed by store id collect each store's phy_id, picktype and per-item
        // direct currency.
        JsonObject phy_ids = new JsonObject();
        JsonObject pickup = new JsonObject();
        JsonObject direct_currency = new JsonObject();

        for (StoreBean storeBean : buySteOneInfo.getStore_cart_list()) {
            if (storeBean.getUseCoupon() != null) {
                storeCouponInfo += storeBean.getUseCoupon().getVoucher_t_id() + "|"
                        + storeBean.getUseCoupon().getVoucher_store_id() + "|"
                        + storeBean.getUseCoupon().getVoucher_price() + ",";
            }

            phy_ids.addProperty(storeBean.getStore_id(), storeBean.getPhy_id());
            pickup.addProperty(storeBean.getStore_id(), storeBean.getPicktype());

            // Every store gets an entry, even an empty one. Items are added only when their direct
            // currency is above zero, for example {"3":{"88":5}}.
            direct_currency.add(storeBean.getStore_id(), new JsonObject());
            for (GoodsBean goodsBean : storeBean.getGoods_list()) {
                if (goodsBean.getUse_direct_currency() > 0) {
                    direct_currency.getAsJsonObject(storeBean.getStore_id()).addProperty(goodsBean.getGoods_id(), goodsBean.getUse_direct_currency());
                }
            }
        }

        // The flag is "1" when either the platform or the store coupon string is non-empty, and
        // "0" when both are empty.
        String voucher = "0";
        if (!(TextUtils.isEmpty(couponInfo) && TextUtils.isEmpty(storeCouponInfo))) {
            voucher = "1";
        }
        // The address id is read directly, so submit first checks that address info is present.
        netRun.buyStepTwo(ifcart, cart_id, buySteOneInfo.getAddress_info()
                        .getAddress_id(), buySteOneInfo.getVat_hash(),
                "online", mSpellGroupSn, mOrderType, direct_currency.toString(), voucher,
                storeCouponInfo, couponInfo, message, pickup.toString(), phy_ids.toString(), invoice_id);
    }

    protected void setAddressData(BuyStepOneInfo obj) {
        AddressInfo addressInfo = obj.getAddress_info();
        if (addressInfo != null) {
            tv_name.setText(obj.getAddress_info()
                    .getTrue_name() == null ? "" : obj
                    .getAddress_info().getTrue_name());
            // The prefix "00086" is removed from the shown number. String.replace removes every
            // occurrence, so "00086123" shows as "123".
            if (obj.getAddress_info().getMob_phone() != null && obj.getAddress_info()
                    .getMob_phone().startsWith("00086")) {
                tv_phone.setText((obj.getAddress_info()
                        .getMob_phone() == null ? "" : obj
                        .getAddress_info().getMob_phone()).replace("00086", ""));
            } else {
                tv_phone.setText(obj.getAddress_info()
                        .getMob_phone() == null ? "" : obj
                        .getAddress_info().getMob_phone());
            }
            // Shown as area and address joined by "-". Missing parts become empty, so the "-"
            // always appears.
            address_content.setText((obj.getAddress_info()
                    .getArea_info() == null ? "" : obj
                    .getAddress_info().getArea_info())
                    + "-"
                    + (obj.getAddress_info().getAddress() == null ? ""
                    : obj.getAddress_info().getAddress()));
        } else {
            tv_name.setText("");
            tv_phone.setText("");
            address_content.setText("");
        }
    }

    private void submit() {
        // With no address info at all, the user is sent to add one instead of submitting.
        if (buySteOneInfo.getAddress_info() == null) {
            BooleanLogin.getInstance().hasAddress(activity, null);
            return;
        }
        buyStepTwo();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The address result is matched by result code alone, whatever request code started the
        // picker.
        if (resultCode == AddressManageActivity.RESULT_ADDRESS) {
            if (intent != null) {
                String flag = intent.getStringExtra("addres");
                if (flag.equals("addres")) {
                    Bundle bundle = intent.getExtras();
                    buySteOneInfo.setAddress_info((AddressInfo) bundle
                            .getSerializable("addressInfos"));// 地址信息
                    // The new address changes postage, so a fresh postage request redraws the list
                    // and total through the change_address_id branch.
                    netRun.changeAddress(buySteOneInfo.getFreight_hash(), bundle
                                    .getString("city_id"), bundle.getString("area_id"),
                            bundle.getString("address_id"));// 改变地址
                }

            }
        } else if (resultCode == RESULT_OK) {
            // The store at the returned position gets its new pickup point, delivery type and
            // pickup address.
            if (requestCode == REQUEST_CODE_TRANSPORT) {
                int position = intent.getIntExtra("StorePosition", -1);
                if (position != -1) {
                    StoreBean storeBean = buySteOneInfo.getStore_cart_list().get(position);
                    storeBean.setPhy_id(intent.getStringExtra("Phy_id"));
                    storeBean.setPicktype(intent.getStringExtra("Express"));
                    storeBean.setPhy_address(intent.getStringExtra("Phy_address"));
                    // The row's transport labels are set directly on the list child view instead
                    // of through the adapter.
                    View item = listView.getChildAt(position);
                    TextView tv_holder_sure_order_transport = item.findViewById(R.id.tv_holder_sure_order_transport);
                    TextView tv_holder_sure_order_transport_tip = item.findViewById(R.id.tv_holder_sure_order_transport_tip);
                    if (storeBean.getPicktype().equals("0")) {
                        tv_holder_sure_order_transport.setText("快递");
                    } else {
                        tv_holder_sure_order_transport.setText("自提");
                    }
                    if (!TextUtils.isEmpty(storeBean.getPhy_address())) {
                        tv_holder_sure_order_transport_tip.setText(storeBean.getPhy_address());
                    }
                    // A change of delivery type decides whether that store's postage counts, so
                    // the total is rebuilt.
                    mTvTotalPrice.setText(StringFormatUtil.fromHtml(mContext, R.string.s_order_sure_total_price, getTotalPrice().toString()));
                }
            } else if (requestCode == 101) {
                if (intent != null) {
                    invoice_id = intent.getStringExtra("id");
                    String title = intent.getStringExtra("title");
                    tv_desc.setText("电子发票（商品明细-" + title + "）");
                } else {
                    invoice_id = "";
                    tv_desc.setText(getResources().getString(R.string.invoice23));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_btn_submit) {
            submit();
        } else if (v.getId() == R.id.order_sure_rl_receiver) {
            Intent intent1 = new Intent(this, AddressManageActivity.class);
            intent1.putExtra("cb_out", "out");
            // The picker's reply is recognised in onActivityResult by its RESULT_ADDRESS result
            // code, not by this request code.
            startActivityForResult(intent1, 126);
            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
        } else if (v.getId() == R.id.order_sure_iv_back) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        } else if (R.id._iv_right == v.getId()) {
            ToastUtils.show(getI18n(R.string.confirm_order_right_button));
        } else if (v.getId() == R.id.rl_invoice) {
            Intent intent1 = new Intent(this, InvoiceActivity.class);
            intent1.putExtra("id", invoice_id);
            startActivityForResult(intent1, 101);
        } else if (v.getId() == R.id.voucher_platform_show && useCouponDialogFragment != null) {
            if (buySteOneInfo != null && buySteOneInfo.getPlatform_voucher_list() != null) {
                // Platform mode passes -1 as the store index. indexOf gives the current coupon's
                // index, or -1 when none is in use, so that coupon is preselected.
                useCouponDialogFragment.show(getSupportFragmentManager(), "UseCouponDialogFragment", UseCouponDialogFragment.TYPE_ALL, buySteOneInfo.getPlatform_voucher_list(), -1, buySteOneInfo.getPlatform_voucher_list().indexOf(buySteOneInfo.getUseCoupon()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
