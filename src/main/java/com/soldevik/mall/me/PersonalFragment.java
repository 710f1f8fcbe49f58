/*
 * Builds the shop app's personal-center tab as a Fragment that shows the member's profile,
 * balances, order badges and the merchant and distribution entries. The binding is inflated in
 * onCreateView, and the scroll header and click listeners are wired in onViewCreated, so both are
 * ready before onResume first touches the views. Each onResume checks the login state. When logged
 * in, it starts three independent requests for user info, the top banner and the auth status, all
 * held in one CompositeDisposable; when logged out, it resets every view to defaults. A single
 * onClick sends logged-out users to login, and PullScrollView scroll callbacks fade the top bar
 * and switch the title colour.
 */
package com.soldevik.mall.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.activity.MyfootprintActivity;
import com.soldevik.activity.PersonalInformationActivity;
import com.soldevik.activity.RefundActivity;
import com.soldevik.activity.li.fragment.personal.PersonalViewHolder;
import com.soldevik.activity.li.fragment.personal.UserInfoBean;
import com.soldevik.applibrary.api.RetrofitShop;
import com.soldevik.applibrary.api.RetrofitUser;
import com.soldevik.applibrary.ui.activity.calendar.CheckInAct;
import com.soldevik.applibrary.ui.activity.collectlist.CollectListKotlinActivity;
import com.soldevik.applibrary.ui.activity.core.SettingAct;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.databinding.FragmentPersonalMainBinding;
import com.soldevik.mall.distribution.DistrbutionDialog;
import com.soldevik.mall.donation.DonationActivity;
import com.soldevik.mall.merch.MerchOrderTabActivity;
import com.soldevik.mall.merch.MerchStoreActivity;
import com.soldevik.mall.merch.MerchTeamActivity;
import com.soldevik.mall.shop.BuyerOrderFgActivity;
import com.soldevik.mall.shop.MyEvaluationActivity;
import com.soldevik.mall.shop.coupon.CouponListActivity;
import com.soldevik.mall.shop.coupon.PointListActivity;
import com.soldevik.mall.shop.service.PlatformServiceActivity;
import com.soldevik.mall.utils.DadgeUtil;
import com.soldevik.mall.utils.MenuSwitchUtil;
import com.soldevik.mall.wallet.WalletRefreshActivity;
import com.soldevik.view.PullScrollView;

import org.json.JSONException;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The fragment registers itself as both the scroll listener and the click listener, so every
 * entry's click arrives in onClick and every scroll movement arrives in scrollY.
 */
public class PersonalFragment extends Fragment implements PullScrollView.OnTurnListener, View.OnClickListener {
    /**
     * Passed to startActivityForResult when opening settings; onActivityResult here only calls
     * super, so the next onResume's login check is what reflects a logout.
     */
    public static final int REQUEST_CODE_LOGIN_OUT = 989;//退出登录Code
    /**
     * Image for the goods banner view. getUsreInfo overwrites it with the server's banner picture,
     * and the field is never reset, so a later logged-out initDefView reloads the last server
     * value.
     */
    private String flyBanner="https://test.shop.example/h5/static/images/flyBanner.jpg";
    private ImageView mHeadImg;
    private PullScrollView mScrollView;
    private Context mContext;
    /**
     * Obtained from the activity's ViewModelProvider, so this instance is shared with anything
     * else in the same activity that asks for PersonalViewHolder, and it outlives a recreated
     * fragment view.
     */
    private PersonalViewHolder mViewModel;
    private FragmentPersonalMainBinding mBinding;
    /**
     * Collects every request subscription so they can be cancelled together in onDestroy. Once
     * disposed, RxJava's CompositeDisposable disposes anything added to it immediately.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for Glide loads and Intents in callbacks that run after the fragment is attached.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to requireActivity(), so this throws if the fragment is not attached.
        mViewModel = new ViewModelProvider(requireActivity()).get(PersonalViewHolder.class);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_main, container, false);
        mBinding.setViewModel(mViewModel);
        // Lets data-bound expressions observe LiveData in the view model, tied to this fragment's
        // lifecycle.
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    /**
     * Puts the screen into its logged-out state: clears every text, hides all five order badges,
     * loads the default avatar, background and goods banner, hides the merchant and distribution
     * children and shows the two join entries. Only onResume calls it, and only when there is no
     * login.
     */
    private void initDefView(){
        mBinding.userName.setText("");
        mBinding.tvFragmentPersonalWallet.setText("");
        mBinding.tvFragmentPersonalCurrency.setText("");
        mBinding.tvFragmentPersonalCoupon.setText("");
        mBinding.tvFragmentPersonalPoint.setText("");
        mBinding.llGoods1Tip.setText("");
        mBinding.llGoods2Tip.setText("");
        mBinding.llGoods3Tip.setText("");
        mBinding.llGoods4Tip.setText("");
        mBinding.llGoods5Tip.setText("");
        mBinding.llGoods1Tip.setVisibility(View.GONE);
        mBinding.llGoods2Tip.setVisibility(View.GONE);
        mBinding.llGoods3Tip.setVisibility(View.GONE);
        mBinding.llGoods4Tip.setVisibility(View.GONE);
        mBinding.llGoods5Tip.setVisibility(View.GONE);
        Glide.with(mContext).load(R.drawable.default_head).into(mBinding.userAvatar);
        Glide.with(mContext).load(R.drawable.orange_background_half_round).into(mBinding.backgroundImg);
        // Uses flyBanner, which may already hold the banner URL from an earlier logged-in
        // response.
        Glide.with(mContext).load(flyBanner).into(mBinding.ivGoods);

        // The distribution label and its view stay visible while the inner entries are hidden,
        // leaving only the join actions for a logged-out user.
        mBinding.tvFragmentPersonalLabelDistribution.setVisibility(View.VISIBLE);
        mBinding.vFragmentPersonalLabelDistribution.setVisibility(View.VISIBLE);
        mBinding.tvFragmentPersonalMerch.setVisibility(View.GONE);
        mBinding.tvFragmentPersonalOrder.setVisibility(View.GONE);
        mBinding.tvFragmentPersonalStore.setVisibility(View.GONE);
        mBinding.tvFragmentPersonalTeam.setVisibility(View.GONE);
        mBinding.tvFragmentPersonalDistrbution.setVisibility(View.GONE);
        mBinding.tvFragmentPersonalMatrix.setVisibility(View.GONE);
        mBinding.tvFragmentPersonalJoin.setVisibility(View.VISIBLE);
        mBinding.tvFragmentPersonalJoinMatrix.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the inflated view for findViewById, and initListener needs mBinding, so
        // both must run after onCreateView.
        initView(view);
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still running are dropped with the binding. The binding is released only when
        // the fragment itself is destroyed, not when its view is.
        mDisposables.dispose();
        mBinding=null;
    }

    private void initView(View view) {
        // Found by id rather than through mBinding, which gives the same views; the header image
        // is what PullScrollView stretches on pull.
        mScrollView = view.findViewById(R.id.scroll_view);
        mHeadImg = view.findViewById(R.id.background_img);
        mScrollView.setHeader(mHeadImg);
        mScrollView.setOnTurnListener(this);
    }
    /**
     * Every clickable entry shares this one listener, so a new entry needs both a registration
     * here and a matching case in onClick.
     */
    private void initListener() {
        mBinding.userAvatar.setOnClickListener(this);

        mBinding.llGoods1.setOnClickListener(this);
        mBinding.llGoods2.setOnClickListener(this);
        mBinding.llGoods3.setOnClickListener(this);
        mBinding.llGoods4.setOnClickListener(this);
        mBinding.llGoods5.setOnClickListener(this);
        mBinding.llService1.setOnClickListener(this);
        mBinding.llService2.setOnClickListener(this);
        mBinding.llService3.setOnClickListener(this);
        mBinding.llService4.setOnClickListener(this);
        mBinding.ivSetting.setOnClickListener(this);
        mBinding.tvFragmentPersonalCustomerService.setOnClickListener(this);
        mBinding.tvFragmentPersonalDistrbution.setOnClickListener(this);
        mBinding.tvFragmentPersonalMerch.setOnClickListener(this);
        mBinding.tvFragmentPersonalMatrix.setOnClickListener(this);
        mBinding.tvFragmentPersonalJoinMatrix.setOnClickListener(this);
        mBinding.tvFragmentPersonalJoin.setOnClickListener(this);
        mBinding.tvFragmentPersonalTeam.setOnClickListener(this);
        mBinding.tvFragmentPersonalOrder.setOnClickListener(this);
        mBinding.tvFragmentPersonalStore.setOnClickListener(this);
        mBinding.tvFragmentPersonalDonation.setOnClickListener(this);
        mBinding.llFragmentPersonalWallet.setOnClickListener(this);
        mBinding.llFragmentPersonalCurrency.setOnClickListener(this);
        mBinding.llFragmentPersonalCoupon.setOnClickListener(this);
        mBinding.llFragmentPersonalPoint.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login, settings or any opened screen reloads
        // the data. The three requests are not ordered relative to each other.
        if (AppDataUtil.getLoginStatus()) {
            getUsreInfo(AppDataUtil.getToken());//获取用户信息
            this.initRequestBanner();//获取会员顶部Banner图
            this.getMemberAuthStatus();//获取认证审核状态
        }else{
            initDefView();
        }
    }

    /**
     * Fetches the member info with the token, checks the response envelope through CommonBean, and
     * reads member_info and banner from its data. It maps member_info to UserInfoBean with Gson,
     * saves those fields back through AppDataUtil.login, then fills the balances, avatar, badges
     * and entry visibility. A transport error only shows the busy toast.
     */
    private void getUsreInfo(String token) {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit()
                .create(RetrofitUser.class)
                .getUserInfo(token)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(it -> {
                    // Declared outside the try so the code after it can use them. If parsing
                    // throws part way, they keep whatever was assigned before the throw.
                    JsonObject asJsonObject=null;
                    UserInfoBean bean =null;
                    try {
                        CommonBean temp = new CommonBean(it.string());
                        // A non-zero code shows the server message and returns before any stored
                        // state or view is touched.
                        if (temp.getCode() != 0) {
                            ToastUtils.show(temp.getMsg());
                            return;
                        }
                        JsonElement jsonElement = JsonParser.parseString(temp.getData());
                        JsonObject data = jsonElement.getAsJsonObject();
                        asJsonObject = data.getAsJsonObject("member_info");
                        Gson gson = new Gson();
                        bean = gson.fromJson(asJsonObject.toString(), UserInfoBean.class);
                        // bean is assigned before this line, so if the banner object is missing,
                        // the caught exception leaves bean filled and flyBanner unchanged.
                        flyBanner = data.getAsJsonObject("banner").get("adv_pic").getAsString();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Re-saves the login with the current token together with the freshly returned
                    // member fields, so other screens read up-to-date profile data.
                    AppDataUtil.login(AppDataUtil.getToken(),
                            bean.getMember_id(),
                            bean.getUser_name(),
                            bean.getAvator(),
                            bean.getCode(),bean.getProtocol(),
                            bean.getMember_mark(),
                            bean.getMember_rank(),
                            bean.getTo_examine(),
                            bean.getMember_truename());
                    String nickname = bean.getNickname();
                    // An empty nickname falls back to the user name. For example, nickname "" and
                    // user name "alice" shows "alice".
                    if(nickname.isEmpty())nickname=bean.getUser_name();//如果为空显示用户名称
                    mBinding.userName.setText(nickname);
                    mBinding.tvFragmentPersonalWallet.setText(bean.getPredepoit());
                    mBinding.tvFragmentPersonalCurrency.setText(bean.getDirect_currency());
                    mBinding.tvFragmentPersonalCoupon.setText(bean.getVouchercount());
                    mBinding.tvFragmentPersonalPoint.setText(bean.getPoint());

                    // Both caches are turned off so each resume downloads the avatar again, and a
                    // changed picture at the same URL still appears.
                    Glide.with(PersonalFragment.this.getContext()).load(bean.getAvator())
                            .skipMemoryCache(true)//关闭内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//关闭硬盘缓存
                            .into(mBinding.userAvatar);
                    Glide.with(mContext).load(flyBanner).into(mBinding.ivGoods);
                    // Only the first four order badges come from member_info. llGoods5Tip is not
                    // updated here and keeps whatever state it already had.
                    if (asJsonObject != null) {
                        // DadgeUtil turns each count string into a visibility and a display text,
                        // and the same string is read twice for the two calls.
                        mBinding.llGoods1Tip.setVisibility(DadgeUtil.visibility(asJsonObject.get("ORDER_STATE_NEW").getAsString()));
                        mBinding.llGoods1Tip.setText(DadgeUtil.parse(asJsonObject.get("ORDER_STATE_NEW").getAsString()));
                        mBinding.llGoods2Tip.setVisibility(DadgeUtil.visibility(asJsonObject.get("ORDER_STATE_PAY").getAsString()));
                        mBinding.llGoods2Tip.setText(DadgeUtil.parse(asJsonObject.get("ORDER_STATE_PAY").getAsString()));
                        mBinding.llGoods3Tip.setVisibility(DadgeUtil.visibility(asJsonObject.get("ORDER_STATE_SEND").getAsString()));
                        mBinding.llGoods3Tip.setText(DadgeUtil.parse(asJsonObject.get("ORDER_STATE_SEND").getAsString()));
                        mBinding.llGoods4Tip.setVisibility(DadgeUtil.visibility(asJsonObject.get("ORDER_STATE_SUCCESS").getAsString()));
                        mBinding.llGoods4Tip.setText(DadgeUtil.parse(asJsonObject.get("ORDER_STATE_SUCCESS").getAsString()));
                    }
                    //是否开启 公益捐赠
                    if("1".equals(bean.getPublic_welfare())){
                        mBinding.tvFragmentPersonalDonation.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.tvFragmentPersonalDonation.setVisibility(View.INVISIBLE);
                    }
                    //商家、分销入口：根据分销开关值，对分销、商家等入口进行开关显示
                    int nDistributionGroupVisibility = MenuSwitchUtil.getDistributionGroupVisibility();
                    // When the distribution switch is GONE, the whole container is hidden and its
                    // children are left as they were; otherwise each child follows its own switch.
                    if(nDistributionGroupVisibility == View.GONE){//完全屏蔽
                        mBinding.clFragmentPersonalDistrbution.setVisibility(View.GONE);
                    }else{
                        mBinding.clFragmentPersonalDistrbution.setVisibility(View.VISIBLE);//显示
                        // The join-merchant entry follows the merchant switch, while order, store,
                        // team and merchant share one child visibility value.
                        mBinding.tvFragmentPersonalJoin.setVisibility(MenuSwitchUtil.getMerchVisibility());
                        int nMerchChildVisibility = MenuSwitchUtil.getMerchChildVisibility();
                        mBinding.tvFragmentPersonalOrder.setVisibility(nMerchChildVisibility);
                        mBinding.tvFragmentPersonalStore.setVisibility(nMerchChildVisibility);
                        mBinding.tvFragmentPersonalTeam.setVisibility(nMerchChildVisibility);
                        mBinding.tvFragmentPersonalMerch.setVisibility(nMerchChildVisibility);
                        int nDistributionVisibility = MenuSwitchUtil.getDistributionVisibility();//分销
                        // Join-matrix is the inverse of the distribution switch: VISIBLE hides it,
                        // and INVISIBLE or GONE shows it, so a member sees either the join entry
                        // or the matrix and distribution entries.
                        mBinding.tvFragmentPersonalJoinMatrix.setVisibility(nDistributionVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);//不显示 加入分销
                        mBinding.tvFragmentPersonalMatrix.setVisibility(nDistributionVisibility);
                        mBinding.tvFragmentPersonalDistrbution.setVisibility(nDistributionVisibility);
                    }
                }, it -> {
                    // Any failure of the request itself, as opposed to a non-zero code, ends in
                    // this generic busy message.
                    ToastUtils.show(getString(R.string.systembusy));
                }));
    }

    /**
     * Baseline screen Y of the scroll header. It is taken on the first scrollY call and taken
     * again on any later call while the stored value is still zero or negative.
     */
    int scollYHeight;//滑动距离的高度值

    @Override
    public void onTurn() {
    }

    @Override
    public void scrollY(float y) {
        int[] location = new int[2];
        mBinding.scrollViewHead.getLocationOnScreen(location);//仅获取坐标
        // Prints the header position to standard output on every scroll event.
        System.out.println("getLocationInWindow:" + location[0] + "," + location[1]);
        if (scollYHeight <= 0) {
            scollYHeight = location[1];
        }
        int minTitleH = location[1];//当前头部在屏幕上的Y坐标
        // For example, a baseline of 400 with the header now at 300 gives yValue 100.
        int yValue = scollYHeight - minTitleH;//滑动Y轴的值
        float k = 1.0f;
        // Continuing the example, k = 100 / 400 = 0.25, so the top bar is a quarter opaque. Once
        // yValue passes the baseline, for example with the header at -50 and yValue 450, k stays
        // at 1.0.
        if (scollYHeight >= yValue) {
            k = yValue * 1.0f / scollYHeight;
        } else {// 当滑动高度大于滑动取值高度时处理的方法
            // The check below overrides this colour, and in this case it also chooses black,
            // because yValue above the baseline is also above half of it.
            mBinding.tvTitle.setTextColor(getResources().getColor(R.color.black));
        }
        mBinding.rlTopBg.setAlpha(k);
        // The title turns from white to black once the header has moved more than half the
        // baseline. With a baseline of 400, yValue 100 stays white and yValue 300 turns black.
        if (scollYHeight / 2 >= yValue) {
            mBinding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBinding.tvTitle.setTextColor(getResources().getColor(R.color.black));
        }

    }

    @Override
    public void onClick(View v) {
        // While logged out, every entry opens the login screen and nothing else happens.
        if (!AppDataUtil.getLoginStatus()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_fragment_personal_wallet://钱包
                Intent intent1 = new Intent(mContext, WalletRefreshActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_fragment_personal_currency://货币
                Intent intent2 = new Intent(mContext, CurrencyActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_fragment_personal_coupon://优惠券
                Intent intent3 = new Intent(mContext, CouponListActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_fragment_personal_point://积分
                Intent intent4 = new Intent(mContext, PointListActivity.class);
                startActivity(intent4);
                break;
            case R.id.user_avatar:
                startActivity(new Intent(getContext(), PersonalInformationActivity.class));
                break;
            // Each of the first four order entries opens the same order screen, with a viewPager
            // extra of 1 to 4 selecting the starting tab.
            case R.id.ll_goods_1: {
                Intent intent = new Intent(getContext(), BuyerOrderFgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("viewPager", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.ll_goods_2: {
                Intent go = new Intent(getContext(), BuyerOrderFgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("viewPager", 2);
                go.putExtras(bundle);
                startActivity(go);
                break;
            }
            case R.id.ll_goods_3: {
                Intent go = new Intent(getContext(), BuyerOrderFgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("viewPager", 3);
                go.putExtras(bundle);
                startActivity(go);
                break;
            }
            case R.id.ll_goods_4: {
                Intent go = new Intent(getContext(), BuyerOrderFgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("viewPager", 4);
                go.putExtras(bundle);
                startActivity(go);
                break;
            }
            // The fifth order entry opens refunds instead of an order tab.
            case R.id.ll_goods_5:
                startActivity(new Intent(getContext(), RefundActivity.class));
                break;
            case R.id.ll_service_1:
                startActivity(new Intent(getContext(), MyfootprintActivity.class));
                break;
            case R.id.ll_service_2:
                startActivity(new Intent(mContext, CollectListKotlinActivity.class));
                break;
            case R.id.ll_service_3:
                startActivity(new Intent(getContext(), MyEvaluationActivity.class));
                break;
            case R.id.ll_service_4://签到
                startActivity(new Intent(mContext, CheckInAct.class));
                break;
            case R.id.iv_setting:
                Intent setting=new Intent(mContext, SettingAct.class);
                // Opened for a result with REQUEST_CODE_LOGIN_OUT. The result is not read here,
                // but the onResume that follows picks up any logout.
                startActivityForResult(setting,REQUEST_CODE_LOGIN_OUT);
                break;
            case R.id.tv_fragment_personal_customer_service:
                startActivity(new Intent(mContext, PlatformServiceActivity.class));
                break;
            case R.id.tv_fragment_personal_distrbution:
                // The same dialog class serves two entries: TYPE 0 here for distribution, and TYPE
                // 1 below for merchant, both shown under one tag.
                DistrbutionDialog dialogDistribution = new DistrbutionDialog();
                Bundle bundle=new Bundle();
                bundle.putInt("TYPE",0);
                dialogDistribution.setArguments(bundle);
                dialogDistribution.show(getParentFragmentManager(),"DistrbutionDialog");
                break;
            case R.id.tv_fragment_personal_merch:
                DistrbutionDialog dialog = new DistrbutionDialog();
                Bundle bundlem=new Bundle();
                bundlem.putInt("TYPE",1);
                dialog.setArguments(bundlem);
                dialog.show(getParentFragmentManager(),"DistrbutionDialog");
                break;
            case R.id.tv_fragment_personal_matrix://矩阵
                // Matrix and join-matrix make the same call with an empty string, so both open the
                // same flow.
                MenuSwitchUtil.openSimpleDistribution(mContext,"");
                break;
            case R.id.tv_fragment_personal_join_matrix://加入矩阵
                MenuSwitchUtil.openSimpleDistribution(mContext,"");
                break;
            case R.id.tv_fragment_personal_join://加入商家
                MenuSwitchUtil.openSimpleMerch(mContext,"");
                break;
            case R.id.tv_fragment_personal_team://团队
                startActivity(new Intent(mContext,MerchTeamActivity.class));
                break;
            case R.id.tv_fragment_personal_order://订单
                startActivity(new Intent(mContext, MerchOrderTabActivity.class));//进入商家订单
                break;
            case R.id.tv_fragment_personal_store://店铺
                startActivity(new Intent(mContext, MerchStoreActivity.class));
                break;
            case R.id.tv_fragment_personal_donation:
                startActivity(new Intent(mContext, DonationActivity.class));
                break;
        }
    }

    //顶部banners
    private void initRequestBanner() {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit()
                .create(RetrofitShop.class)
                .getBanner(AppDataUtil.getToken(), "136")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(it -> {
                    CommonBean temp = new CommonBean(it.string());
                    if (temp.getCode() == 0) {
                        //设置顶部banner
                        JsonElement jsonElement = JsonParser.parseString(temp.getData());
                        if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size()>0) {
                            JsonObject obj = jsonElement.getAsJsonArray().get(0).getAsJsonObject();
                            String banner = obj.get("img_list").getAsJsonObject().get("adv_pic").getAsString();
                            Glide.with(mContext)
                                    .load(banner)
                                    .into(mBinding.backgroundImg);
                        }
                    }
                }, it -> {
                    AppLogUtil.e(it.getMessage());
                }));
    }

    //获取会员认证审核状态
    private void getMemberAuthStatus() {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit()
                .create(RetrofitShop.class)
                .getMemberAuthStatus(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(it -> {
                    CommonBean temp = new CommonBean(it.string());
                    if (temp.getCode() == 0) {
                        JsonObject obj = JsonParser.parseString(temp.getData()).getAsJsonObject();
                        String member_auth = obj.get("state").getAsString();
                        MemberDataUtil.setMemberAuth(member_auth);
                    }
                }, it -> {
                    AppLogUtil.e(it.getMessage());
                }));
    }

}
