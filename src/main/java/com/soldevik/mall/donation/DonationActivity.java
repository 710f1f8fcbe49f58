/*
 * Runs the donation screen: it loads the welfare info, shows one project's detail, lets the user
 * fill in a donation form and submits it through one of three payment paths. onCreate registers
 * for EventBus events and for a WeChat result broadcast, then initRequest chains three network
 * calls whose combined result fills the preset amounts, the project detail and the payment list.
 * Project details are cached in mMap by id, so picking another project (a DonationEvent) either
 * shows the cached entry or fetches it first. Submitting goes through checkData, which copies the
 * form into fields that sendDonation reads later, including from the pay-password dialog callback.
 * Every Rx subscription is kept in mDisposables, and each registration made in onCreate is undone
 * in onDestroy.
 */
package com.soldevik.mall.donation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.pay.PayResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitDonation;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.mall.R;
import com.soldevik.mall.adapter.PaymentAdapter;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.bean.old.PaymentBean;
import com.soldevik.mall.fargment.CardPayDialogFragment;
import com.soldevik.mall.shop.OtherPayUtil;
import com.soldevik.view.EditTextWithDel;
import com.soldevik.view.ExpandTextView;
import com.soldevik.view.OnReadMoreClickListener;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class DonationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used as the Message.what passed to OtherPayUtil.sendAlipayRequest and matched again in
     * MyHandler.handleMessage, so both places must use this same value.
     */
    private static int SDK_PAY_FLAG = 1;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RecyclerView mRc;
    private EditTextWithDel mEditPersonal;
    private EditTextWithDel mEditAmount;
    private RadioGroup mRadioGroupAnonymous;
    private CheckBox mCheckBoxAgree;
    private Button mBtnSubmit;
    /**
     * Backing list shared with mPaymentAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter, which holds the same reference, sees the new rows after
     * notifyDataSetChanged.
     */
    private List<PaymentBean> mPaymentList;
    private PaymentAdapter mPaymentAdapter;
    private RadioButton mRadioBtnAmount, mRadioBtnAmount2, mRadioBtnAmount3;
    private ExpandTextView etv;
    private MyReceiver receiver;
    /**
     * payment_code of the last tapped payment row. It stays null until the user taps one, and
     * checkData rejects it while empty. sendDonation and onClick compare it against "predeposit",
     * "app_wxpay" and "alipay".
     */
    private String mPayment;

    private ProgressBar progressBar;
    private TextView mTvDetail;
    private TextView mTvName;
    private TextView mTvTarget;
    private TextView mTvUnit;
    private TextView mTvContact;
    private RadioButton mRadioBtnAnonymousYes;
    private RadioButton mRadioBtnAnonymousNo;
    private EditTextWithDel mEditPhone;
    private EditTextWithDel mEditRemake;
    private RadioGroup mRadioGroupAmount;
    /**
     * Written inside the flatMap on the IO thread and read on the main thread once the chain
     * delivers. It is null until the first request succeeds, which is why the project-picker click
     * is ignored before then.
     */
    private DonationBean mBean;
    /**
     * Snapshot of the form taken by checkData. The password dialog callback sends these values
     * later, so they hold whatever the last successful validation stored.
     */
    private String personal;
    private String amcount;
    private String donationId;
    private String phone;
    private String remake;
    /**
     * 1 or 2, taken from the radio button tags set in initView. It defaults to 1 when neither
     * button is checked.
     */
    private int anonymous;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_donation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onDonationEvent to receive project selections. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        //注册广播
        IntentFilter filter = new IntentFilter(getPackageName() + ".WxPayResult");
        receiver = new MyReceiver();
        // Registered here and unregistered in onDestroy, so these two calls must stay paired.
        // Being not exported (below API 33, guarded by the app's signature permission), it only
        // receives broadcasts from this app.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, filter, getPackageName() + ".permission.PAY_RESULT", null);
        // Starts the initial load. Its result handler fills views and mPaymentList, so those must
        // already exist when the result arrives.
        initRequest();

    }


    /**
     * 聚合数据请求: 先获取公益信息, 再同时获取第一个项目详情和支付方式列表
     */
    private void initRequest() {
        Flowable<ResponseBody> flowable1 = RetrofitClient.getInstance().getRetrofit().create(RetrofitDonation.class).onGetDonation(AppDataUtil.getToken());
        // The flatMap runs on the scheduler applied by compose below. It parses the welfare info
        // into mBean and returns either an error Flowable or the zipped follow-up requests, so the
        // subscriber gets exactly one string or one error.
        mDisposables.add(flowable1.flatMap(new Function<ResponseBody, Publisher<String>>() {
            @Override
            public Publisher<String> apply(ResponseBody responseBody) throws Exception {

                // The response body can be read only once, so its text is taken here and wrapped
                // in CommonBean for the code, msg and data checks.
                CommonBean commonBean = new CommonBean(responseBody.string());

                // A non-zero code fails the chain with the server's msg, or with "参数错误" when msg
                // is null. For example, code 1 with a null msg makes the error toast show "参数错误".
                if (commonBean.getCode() != 0) {
                    String msg = "参数错误";
                    if (commonBean.getMsg() != null) {
                        msg = commonBean.getMsg();
                    }
                    return Flowable.error(new Throwable(msg));
                }
                // Any exception thrown while parsing here fails the stream, and the error consumer
                // below shows its message.
                JSONObject object = new JSONObject(commonBean.getData());
                JSONObject jsonObject = object.optJSONObject("info");

                mBean = AppJsonUtil.parseStringToBean(jsonObject.toString(), DonationBean.class);

                // With an empty project list the chain ends in the error below, so no detail,
                // preset amounts or payment methods are shown. Otherwise only the project at index
                // 0 is fetched in detail.
                if (mBean.getDonation_list().size() > 0) {

                    AppLogUtil.d("flatMap() 00000000000000000000000000000 " + Thread.currentThread().getName());

                    // Starts a fresh cache keyed by project id. Any detail cached earlier is
                    // dropped before the first detail is put in.
                    mMap = new HashMap<>();

                    // Both requests must succeed. A non-zero code in either one throws, fails the
                    // whole chain, and ends in the error toast. The returned string is the payment
                    // list JSON, which the main-thread subscriber reads once both results are in.
                    Flowable flowable = Flowable.zip(RetrofitClient.getInstance()
                                    .getRetrofit()
                                    .create(RetrofitDonation.class).onGetDonationDetail(AppDataUtil.getToken(), mBean.getDonation_list().get(0).getId()),
                            RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class).onPostPayList2(AppDataUtil.getToken(), "", ""),
                            new BiFunction<ResponseBody, ResponseBody, String>() {

                                @Override
                                public String apply(ResponseBody responseBody, ResponseBody responseBody2) throws Exception {

                                    AppLogUtil.d("apply(ResponseBody) 00000000000000000000000000000 " + Thread.currentThread().getName());
                                    CommonBean bean = new CommonBean(responseBody.string());
                                    if (bean.getCode() != 0) {
                                        throw new Exception("参数错误");
                                    }

                                    CommonBean bean2 = new CommonBean(responseBody2.string());
                                    if (bean2.getCode() != 0) {
                                        throw new Exception("参数错误");
                                    }

                                    JSONObject jsonObject = new JSONObject(bean.getData());
                                    JSONObject donation = jsonObject.optJSONObject("donation_info");
                                    Gson gson = new Gson();
                                    DonationDetailBean listBean = gson.fromJson(donation.toString(), DonationDetailBean.class);
                                    // Cached under its id so that initViewDetail, called from the
                                    // main-thread subscriber, can look it up.
                                    mMap.put(listBean.getId(), listBean);

                                    JSONArray arr = new JSONArray(bean2.getData());
                                    // The payment list is passed on as JSON. It is parsed into the
                                    // adapter's list only in the main-thread subscriber.
                                    return arr.toString();
                                }
                            });
                    return flowable;
                }

                return Flowable.error(new Throwable("参数错误"));
            }
        }).compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String str) throws Exception {
                                   AppLogUtil.d("accept(ResponseBody) 00000000000000000000000000000 " + Thread.currentThread().getName());
                                   // The order matters: updateView fills the preset amounts from
                                   // mBean, and initViewDetail needs the entry the zip function
                                   // put into mMap.
                                   updateView();

                                   // The first project is shown by default. initViewDetail sets
                                   // its id as mTvName's tag, which checkData later reads as
                                   // donationId.
                                   initViewDetail(mBean.getDonation_list().get(0).getId());

                                   mPaymentList.clear();
                                   // A TypeToken keeps the generic List<PaymentBean> type, so Gson
                                   // builds PaymentBean elements rather than untyped maps.
                                   mPaymentList.addAll(new Gson().fromJson(str, new TypeToken<List<PaymentBean>>() {
                                   }.getType()));
                                   mPaymentAdapter.notifyDataSetChanged();

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable er) throws Exception {
                                AppLogUtil.d("accept(Throwable) 00000000000000000000000000000 " + Thread.currentThread().getName() + " " + er.getMessage());

                                // The toast shows whichever message failed the chain: the server's
                                // msg, "参数错误", or an exception's own message.
                                ToastUtils.show(er.getMessage());
                                AppLogUtil.e(er.getMessage());
                            }
                        }));


    }

    /**
     * Runs on the main thread because it touches views. A cached detail is shown at once;
     * otherwise getDetail fetches, caches and then shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDonationEvent(DonationEvent event) {
        if (mMap.get(event.getId()) != null) {
            initViewDetail(event.getId());
        } else {
            getDetail(event.getId());
        }
    }

    /**
     * Fetches one project's detail and puts it in mMap before calling initViewDetail. An exception
     * thrown inside the success lambda, including the non-zero-code one, is routed by RxJava to
     * the error lambda, which shows it as a toast.
     */
    public void getDetail(String id) {
        Flowable<ResponseBody> flowable = RetrofitClient.getInstance().getRetrofit().create(RetrofitDonation.class)
                .onGetDonationDetail(AppDataUtil.getToken(), id);
        mDisposables.add(flowable.compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    CommonBean bean = new CommonBean(responseBody.string());
                    if (bean.getCode() != 0) {
                        throw new Exception(bean.getMsg());
                    }
                    JSONObject jsonObject = new JSONObject(bean.getData());
                    JSONObject donation = jsonObject.optJSONObject("donation_info");
                    Gson gson = new Gson();
                    DonationDetailBean listBean = gson.fromJson(donation.toString(), DonationDetailBean.class);
                    mMap.put(listBean.getId(), listBean);
                    initViewDetail(listBean.getId());
                }, er -> {
                    ToastUtils.show(er.getMessage());
                    AppLogUtil.e(er.getMessage());
                }));

    }

    /**
     * Read by onDonationEvent and initViewDetail. initRequest replaces this instance when the
     * welfare info has projects.
     */
    private HashMap<String, DonationDetailBean> mMap = new HashMap<>();

    /**
     * Holds every subscription started here. Disposing it in onDestroy stops late network results
     * from touching a destroyed activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void getPayment() {

    }


    public void getSn(String payPwd, String api_pay_state) {


    }

    /**
     * Posts the donation with the validated form values. payPassword is "" except on the
     * predeposit path. After a success, the next step depends on mPayment: predeposit opens the
     * detail list and finishes; app_wxpay hands the data JSON to the WeChat request, whose result
     * comes back through MyReceiver; alipay hands the data to the Alipay request, whose result
     * comes back to MyHandler. Any other code does nothing more.
     */
    public void sendDonation(String donationId, String per, String amount, int anonymous, String payment, String payPassword,
                             String phone, String remake) {
        Flowable<ResponseBody> flowable = RetrofitClient.getInstance()
                .getRetrofit().create(RetrofitDonation.class).onSendDonation(AppDataUtil.getToken(), donationId, per, amount, phone, anonymous, payment, payPassword, remake);
        mDisposables.add(flowable.compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    CommonBean bean = new CommonBean(responseBody.string());
                    if (bean.getCode() != 0) {
                        throw new Exception(bean.getMsg());
                    }

                    if (mPayment.equals("predeposit")) {
                        Intent intent = new Intent(this, DonationDetailActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (mPayment.equals("app_wxpay")) {
                        JSONObject jsonObject = new JSONObject(bean.getData());
                        OtherPayUtil.sendWeChatRequest(mContext, jsonObject);
                    } else if (mPayment.equals("alipay")) {
                        // A new handler is made for each Alipay request and kept in the field so
                        // onDestroy can drop its pending messages.
                        mHandler = new MyHandler(this);
                        OtherPayUtil.sendAlipayRequest(mContext, bean.getData(), mHandler, SDK_PAY_FLAG);
                    }
                }, er -> {
                    ToastUtils.show(er.getMessage());
                    AppLogUtil.e(er.getMessage());
                }));

    }

    @Override
    public void onClick( View view) {
        // The view id selects the action: the title-bar right text opens the donation list, back
        // closes the screen, submit validates and pays, and the project label opens the project
        // picker.
        switch (view.getId()) {
            case R.id._tx_right:
                startActivity(new Intent(this, DonationDetailActivity.class));
                break;
            case R.id._img_back:
                finish();
                break;
            // Nothing is sent unless checkData passes. Predeposit must first confirm that a pay
            // password exists; other payment methods send at once with an empty password.
            case R.id.btn_submit:

                //提交
                if (checkData()) {
                    if (mPayment.equals("predeposit")) {
                        checkPayPwd();
                    } else {
                        sendDonation(donationId, personal, amcount, anonymous, mPayment, "", phone, remake);
                    }
                }
                break;
            case R.id.tv_activity_doation_lable_3:
                //选择公益项目
                if (mBean == null) {
                    break;
                }
                DonationDialog dialogFragment = new DonationDialog();
                Bundle bundle = new Bundle();
                // The project list is passed to the dialog under the key "list". It is cast to
                // Serializable for the Bundle, so the list instance must actually be serializable.
                bundle.putSerializable("list", (Serializable) mBean.getDonation_list());
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
                break;

        }
    }


    /**
     * Reads the form into the snapshot fields and returns false at the first missing item, in this
     * order: donor, amount, project, agreement box, payment method. An amount typed by the user
     * takes precedence over a preset. If the text is empty and the second preset, tagged "50", is
     * checked, amcount becomes "50".
     */
    private boolean checkData() {
        personal = mEditPersonal.getText().toString();
        if (TextUtils.isEmpty(personal)) {
            ToastUtils.show("请填写捐赠人");
            return false;
        }
        amcount = mEditAmount.getText().toString();
        if (TextUtils.isEmpty(amcount)) {
            int id = mRadioGroupAmount.getCheckedRadioButtonId();
            if (id == -1) {
                ToastUtils.show("请选择 捐赠金额");
                return false;
            } else {
                RadioButton btn = findViewById(id);
                // The tag is the price string set by updateView, or "0" when the server sent no
                // price.
                amcount = (String) btn.getTag();
            }
        }

        // The tag is set by initViewDetail, so it stays null until a project detail has been
        // shown, and this check fails.
        donationId = (String) mTvName.getTag();
        if (TextUtils.isEmpty(donationId)) {
            ToastUtils.show("请选择 捐赠项目");
            return false;
        }
        if (!mCheckBoxAgree.isChecked()) {

            ToastUtils.show("请勾选 我已阅读并同意");
            return false;

        }
        if (TextUtils.isEmpty(mPayment)) {
            ToastUtils.show("请选择支付方式");
            return false;
        }
        int id = mRadioGroupAnonymous.getCheckedRadioButtonId();
        anonymous = 1;
        if (id != -1) {
            RadioButton btn = findViewById(id);
            // The tag was stored as an Integer in initView, so this cast unboxes it to 1 or 2.
            anonymous = (int) btn.getTag();
        }
        // Remark and phone are optional and may be empty strings when sent.
        remake = mEditRemake.getText().toString();
        phone = mEditPhone.getText().toString();


        return true;
    }

    /**
     * Asks the server whether a pay password is set. A non-zero is_set_pay_pwd opens the password
     * dialog. Zero, which optInt also returns when the key is missing, routes to phone
     * certification instead, and no donation is sent on that path.
     */
    public void checkPayPwd() {
        Flowable<ResponseBody> flowable = RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class).onGetHavePsd(AppDataUtil.getToken());
        mDisposables.add(flowable.compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    CommonBean commonBean = new CommonBean(responseBody.string());
                    if (commonBean.getCode() != 0) {
                        throw new Exception(commonBean.getMsg());
                    }
                    JSONObject data = new JSONObject(commonBean.getData());
                    int is_set_pay_pwd = data.optInt("is_set_pay_pwd");
                    if (is_set_pay_pwd != 0) {
                        showPasswordDailogFragment();
                    } else {
                        ARouter.getInstance().build("/awd/PhoneCertificationActivity").navigation();
                    }
                }, er -> {
                    ToastUtils.show(er.getMessage());
                    AppLogUtil.e(er.getMessage());
                }));
    }

    private void showPasswordDailogFragment() {

        // The entered password is sent along with the snapshot fields that checkData filled, so
        // the form values used are those from when submit was tapped.
        CardPayDialogFragment cardPayDialogFragment = new CardPayDialogFragment();
        cardPayDialogFragment.setOnDialogListener(new CardPayDialogFragment.OnDialogListener() {
            @Override
            public void onDialogClick(String payPassword) {
                sendDonation(donationId, personal, amcount, anonymous, mPayment, payPassword, phone, remake);
            }
        });
        cardPayDialogFragment.show(getSupportFragmentManager(), "CardPayDialogFragment");
    }

    @Override
    public void initListener() {
        mBtnSubmit.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
        mTvName.setOnClickListener(this);

        // Keeps typed and preset amounts mutually exclusive. Typing clears the preset selection,
        // and clearing the text rechecks the first preset. checkData relies on this by preferring
        // the text whenever it is non-empty.
        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mRadioBtnAmount.setChecked(true);

                } else {
                    mRadioGroupAmount.clearCheck();
                }
            }
        });
        mRadioGroupAnonymous.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });
        mRadioGroupAnonymous.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });

        mRadioGroupAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });
        // 选择支付方式
        mPaymentAdapter.setOnItemClickListener(new PaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // position indexes mPaymentList, so the list must not change between binding and
                // the tap.
                mPayment = mPaymentList.get(position).getPayment_code();
            }
        });

    }


    @Override
    public void initView() {
        etv = findViewById(R.id.tv_activity_doation_detail);
        etv.setOnReadMoreListener(new OnReadMoreClickListener() {
            @Override
            public void onExpand() {
                // Swaps the indicator image to match the expanded or folded state.
                etv.setIndicateImage(R.drawable.group_shang);
            }

            @Override
            public void onFold() {
                etv.setIndicateImage(R.drawable.group_xia);

            }
        });
        mRc = findViewById(R.id.rc_activity_doation_payment);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        // Created here and handed to the adapter. The initRequest subscriber refills this same
        // instance.
        mPaymentList = new ArrayList<>();
        mPaymentAdapter = new PaymentAdapter(mPaymentList);
        mRc.setAdapter(mPaymentAdapter);

        mEditPersonal = findViewById(R.id.edit_activity_doation_donor);
        mEditAmount = findViewById(R.id.edit_activity_doation_amount);
        mEditPhone = findViewById(R.id.edit_activity_doation_phone);
        mEditRemake = findViewById(R.id.edit_activity_doation_remake);

        mRadioGroupAnonymous = findViewById(R.id.group_activity_doation_anonymous);
        mRadioBtnAnonymousYes = findViewById(R.id.box_activity_doation_anonymous_yes);
        // These Integer tags, 1 and 2, are what checkData reads as the anonymous value.
        mRadioBtnAnonymousYes.setTag(1);
        mRadioBtnAnonymousNo = findViewById(R.id.box_activity_doation_anonymous_no);
        mRadioBtnAnonymousNo.setTag(2);

        mRadioGroupAmount = findViewById(R.id.group_activity_doation_amount);

        mRadioBtnAmount = findViewById(R.id.tv_activity_doation_amount);
        mRadioBtnAmount2 = findViewById(R.id.tv_activity_doation_amount_2);
        mRadioBtnAmount3 = findViewById(R.id.tv_activity_doation_amount_3);
        mCheckBoxAgree = findViewById(R.id.box_activity_doation_agree);

        mBtnSubmit = findViewById(R.id.btn_submit);


        mTvName = findViewById(R.id.tv_activity_doation_lable_3);

        mTvTarget = findViewById(R.id.tv_activity_doation_target);

        mTvUnit = findViewById(R.id.tv_activity_doation_company);

        mTvContact = findViewById(R.id.tv_activity_doation_contact);


        mTvTitle = findViewById(R.id._tx_title);
        mTvTitle.setText("公益");

        mTvDetail = findViewById(R.id._tx_right);
        mTvDetail.setText("捐赠明细");
        mTvDetail.setVisibility(View.VISIBLE);
        mIvBack = findViewById(R.id._img_back);
        mIvBack.setOnClickListener(this);

        progressBar = findViewById(R.id.bar_activity_doation_progress);


    }


    /**
     * Each preset button gets the raw price as its tag, which is the value sent, and the price
     * plus "元" as its label. A null price becomes tag "0" and label "0元". For example, a price_one
     * of "10" gives tag "10" and text "10元".
     */
    private void updateView() {
        mRadioBtnAmount.setTag(mBean.getPubli_welfare_price().getPubli_welfare_price_one() == null ? "0" : mBean.getPubli_welfare_price().getPubli_welfare_price_one());
        mRadioBtnAmount.setText(mBean.getPubli_welfare_price().getPubli_welfare_price_one() == null ? "0元" : (mBean.getPubli_welfare_price().getPubli_welfare_price_one() + "元"));
        mRadioBtnAmount2.setTag(mBean.getPubli_welfare_price().getPubli_welfare_price_two() == null ? "0" : mBean.getPubli_welfare_price().getPubli_welfare_price_two());
        mRadioBtnAmount2.setText(mBean.getPubli_welfare_price().getPubli_welfare_price_two() == null ? "0元" : (mBean.getPubli_welfare_price().getPubli_welfare_price_two() + "元"));
        mRadioBtnAmount3.setTag(mBean.getPubli_welfare_price().getPubli_welfare_price_three() == null ? "0" : mBean.getPubli_welfare_price().getPubli_welfare_price_three());
        mRadioBtnAmount3.setText(mBean.getPubli_welfare_price().getPubli_welfare_price_three() == null ? "0元" : (mBean.getPubli_welfare_price().getPubli_welfare_price_three() + "元"));
    }

    /**
     * Looks the detail up in mMap, so the caller must have cached it first. The id stored as
     * mTvName's tag is what checkData submits. Progress is donations_price divided by price, times
     * 100, truncated to int: "250" and "1000" give 0.25 × 100 = 25. Both strings must parse as
     * doubles, or parseDouble throws.
     */
    public void initViewDetail(String index) {
        DonationDetailBean bean = mMap.get(index);
        mTvName.setText(bean.getName());
        mTvName.setTag(index);
        mTvTarget.setText(bean.getTarget_donations());
        mTvUnit.setText(bean.getOrganizer());
        mTvContact.setText(bean.getDonations_contact());
        etv.setContent(bean.getContent());

        progressBar.setProgress((int) ((Double.parseDouble(bean.getDonations_price())  / Double.parseDouble( bean.getPrice())) * 100));
    }

    /**
     * Undoes the registrations from onCreate and cancels the pending network results. It also
     * removes queued Alipay messages so none is handled after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        mDisposables.dispose();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Stays null until an Alipay payment starts, which is why onDestroy checks it before clearing
     * messages.
     */
    protected Handler mHandler = null;

    /**
     * Static, with only a weak reference to the activity, so a queued payment message does not
     * keep the activity alive. If the activity has been collected, the message is dropped. A 9000
     * result opens the donation list and finishes the screen.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null) {

                return;
            }
            //返回的支付信息
            if (msg.what == SDK_PAY_FLAG) {

                // The Alipay result arrives as msg.obj and is cast unchecked to a string map for
                // PayResult to read.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 支付宝返回的支付结果:
                 * 9000 支付成功
                 * 6001 支付已取消
                 * 其他 支付失败
                 */
                String resultStatus = payResult.getResultStatus();
                payResult.getResult();
                if (TextUtils.equals(resultStatus, "9000")) {
                    AppLogUtil.d("支付成功");
                    Intent intent = new Intent(reference.get(), DonationDetailActivity.class);
                    reference.get().startActivity(intent);
                    reference.get().finish();
                } else if ("6001".equals(resultStatus)) {
                    AppLogUtil.d("支付已取消");
                } else {
                    AppLogUtil.d("支付失败");
                }


            }
        }
    }

    /**
     * This is a non-static inner class because it starts and finishes the enclosing activity.
     * error_code is WeChat's errCode: 0 success, -1 failure (also when the extra is missing) and
     * -2 cancel.
     */
    public class MyReceiver extends BroadcastReceiver

    { // 广播接受者,接收微信支付结果的广播
        /**
         * onReceive runs on the main thread, so it can start activities and show toasts directly.
         * Codes other than 0, -1 and -2 fall to default and are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            int result = intent.getIntExtra("error_code", -1);

            switch (result) {

                case 0:
                    Intent intent1 = new Intent(DonationActivity.this, DonationDetailActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                case -1:
                    ToastUtils.show("支付失败");
                    break;
                case -2:
                    ToastUtils.show("支付已取消");
                    break;
                default:
                    break;
            }
        }

    }
}
