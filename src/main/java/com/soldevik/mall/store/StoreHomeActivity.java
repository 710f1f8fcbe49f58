/*
 * Shows one store's home screen: it reads a store id from the launching intent, loads the store
 * header over the network, and swaps three child fragments inside one container as the bottom tabs
 * are tapped. onCreate must call initView before initListener and initModel, because both use the
 * views found there; initModel then shows the first tab and sends the header request. The
 * favourite label also carries state: isCollect decides whether a tap sends a collect or a cancel
 * request, and each successful reply rewrites the count in the label and recolours its icon. Every
 * request subscription goes into one CompositeDisposable, which is cleared on destroy.
 */
package com.soldevik.mall.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.activity.other.GoodsListActivity;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.old.ShopHomeBean;
import com.soldevik.mall.fargment.CustomerServiceDailogFragment;
import com.soldevik.mall.utils.PopupWindowUtil;
import com.soldevik.mall.utils.SoftKeyboardUtil;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.ResponseBody;

public class StoreHomeActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private EditText searchEt;
    private FrameLayout fragmentFl;
    private FragmentManager fragmentManager;
    private StoreMainFragment shopMainFragment;
    private StoreGoodsFragment shopMoreFragments;
    private StoreTypeFragment shopTypeFragment;
    private LinearLayout houseChatLl, houseLl, goodsLl, typeLl;
    private TextView houseTv, goodsTv, typeTv, chatTv, tvStoreName,collectStoreNumberTv;
    private ImageView mIvHouse, mIvGoods, mIvType, mIvChat,rlLv,iv_back,storeImageIv;
    /**
     * Starts empty and is replaced only when the intent carries "store_id"; without that extra,
     * initModel finishes the activity before any request is sent.
     */
    private String mStore_id = "";
    /**
     * Mirrors the server favourite flag and changes only after a collect or cancel reply succeeds,
     * so a second tap before the reply arrives sends the same kind of request again.
     */
    private  boolean isCollect=false;
    /**
     * Holds the header and favourite subscriptions; clearing it cancels any still in flight so
     * their callbacks stop once the activity is gone.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_all_layout);
        mContext = this;
        initView();
        initListener();
        initModel();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the activity is torn down, so no reply later writes into
        // the destroyed views.
        mDisposables.clear();
        super.onDestroy();
    }

    protected void initView() {
        iv_back=findViewById(R.id.iv_back);
        rlLv=findViewById(R.id.rl_iv);
        storeImageIv=findViewById(R.id.store_image_iv);
        tvStoreName=findViewById(R.id.tv_store_name);
        collectStoreNumberTv=findViewById(R.id.collect_store_number_tv);
        fragmentFl=findViewById(R.id.fragment_fl);
        mIvHouse=findViewById(R.id.iv_house);
        houseTv=findViewById(R.id.house_tv);
        houseLl=findViewById(R.id.house_ll);
        goodsTv=findViewById(R.id.goods_tv);
        mIvGoods=findViewById(R.id.iv_goods);
        goodsLl=findViewById(R.id.goods_ll);
        typeTv=findViewById(R.id.type_tv);
        mIvType=findViewById(R.id.iv_type);
        typeLl=findViewById(R.id.type_ll);
        chatTv=findViewById(R.id.chat_tv);
        mIvChat=findViewById(R.id.iv_chat);
        houseChatLl=findViewById(R.id.house_chat_ll);
        searchEt = findViewById(R.id.search_et);
        // The keyboard starts hidden, and the action key is set to search so that it reports
        // IME_ACTION_SEARCH, which the listener below matches.
        SoftKeyboardUtil.hideSoftKeyboard(searchEt);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; other actions return false and keep their
            // default handling. The goods list receives the typed text under "keyword" and this
            // store's id under "store_id", and empty text is passed on as an empty keyword.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                SoftKeyboardUtil.hideSoftKeyboard(searchEt);
                Bundle bundle = new Bundle();
                bundle.putString("keyword", v.getText().toString());
                bundle.putString("store_id", mStore_id);
                startActivity(GoodsListActivity.class, bundle);
                return true;
            }
            return false;
        });

    }

    /**
     * Fills the header from the reply: avatar and banner through Glide, the name, and the
     * favourite count through the shop_collect format string. A flag of exactly 1 means collected,
     * so isCollect becomes true and the icon turns red; any other value gives false and a gray
     * icon.
     */
    private void initStoreMsg(ShopHomeBean shopHomeBean3){
        Glide.with(mContext).load(shopHomeBean3.getStore_avatar()).into(storeImageIv);
        Glide.with(mContext).load(shopHomeBean3.getStore_banner()).into(rlLv);
        tvStoreName.setText(shopHomeBean3.getStore_name());
        collectStoreNumberTv.setText(getString(R.string.shop_collect,shopHomeBean3.getFavorites_count()));
        isCollect=shopHomeBean3.getIsStoreFavorites()==1;
        this.onCollectChange(shopHomeBean3.getIsStoreFavorites()==1?Color.RED:Color.GRAY);
    }

    /**
     * Sends clicks on the back button, the favourite label and the four bottom tabs to onClick;
     * the search field uses its editor-action listener instead.
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        findViewById(R.id.collect_store_number_tv).setOnClickListener(this);
        findViewById(R.id.house_chat_ll).setOnClickListener(this);
        findViewById(R.id.type_ll).setOnClickListener(this);
        findViewById(R.id.goods_ll).setOnClickListener(this);
        findViewById(R.id.house_ll).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each tab first recolours the bar and then changes the content. The chat tab (position 4)
        // opens a dialog fragment and does not call showFragment, so whichever fragment was
        // showing stays visible underneath.
        switch (v.getId()) {
            case R.id.collect_store_number_tv:
                // Every request uses the token from AppDataUtil, the type "store" and the fixed
                // language "zh_cn".
                if (!isCollect)
                    collectShop(mStore_id,"store", AppDataUtil.getToken(), "zh_cn");
                else
                    cancelCollectShop(mStore_id,"store",AppDataUtil.getToken(),"zh_cn");
                break;
            case R.id.goods_ll:
                onBottomTabChange(2);
                showFragment(2);
                break;
            case R.id.house_chat_ll:
                onBottomTabChange(4);
                new CustomerServiceDailogFragment().newInstance(mStore_id).show(getSupportFragmentManager(),"CustomerServiceDailogFragment");
                break;
            case R.id.house_ll:
                onBottomTabChange(1);
                showFragment(1);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.type_ll:
                onBottomTabChange(3);
                showFragment(3);
                break;
        }
    }

    /**
     * Fragments are first looked up by the same tags that showFragment uses. After the activity is
     * recreated, the fragment manager's restored fragments are reused and are not added a second
     * time; showFragment adds only the ones still null.
     */
    protected void initModel() {
        if (getIntent().getStringExtra("store_id") != null) {
            mStore_id = getIntent().getStringExtra("store_id");
            shopMainFragment = (StoreMainFragment) getSupportFragmentManager().findFragmentByTag("StoreMainFragment");
            shopMoreFragments = (StoreGoodsFragment) getSupportFragmentManager().findFragmentByTag("StoreGoodsFragment");
            shopTypeFragment = (StoreTypeFragment) getSupportFragmentManager().findFragmentByTag("StoreTypeFragment");
            showFragment(1);
            getShopInfo(mStore_id,"zh_cn");
        }else {
            finish();
        }
    }

    /**
     * A reply whose code is not 0 shows and logs its message and leaves the header unchanged. Code
     * 0 parses the data into a ShopHomeBean for initStoreMsg. Network errors are only logged.
     */
    private void getShopInfo(String storeId,String language){
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .getShopInformationData(AppDataUtil.getToken(),storeId,language)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean commonBean=new CommonBean(responseBody.string());
                        if (commonBean.getCode()!= 0){
                            ToastUtils.show(commonBean.getMsg());
                            AppLogUtil.e(commonBean.getMsg());
                            return;
                        }
                        ShopHomeBean shopHomeBean3 = AppJsonUtil.parseStringToBean(commonBean.getData(), ShopHomeBean.class);
                        initStoreMsg(shopHomeBean3);
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(throwable.getMessage());
                    }
                }));

    }

    /**
     * 收藏改变图标显示
     * @param color      颜色
     */
    private void onCollectChange(int color) {
        // setBounds is required because setCompoundDrawables draws the drawable with its own
        // bounds, which are empty until they are set. SRC_ATOP paints the given colour over the
        // icon's opaque pixels only.
        Drawable drawable = getResources().getDrawable(R.drawable.love_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        drawable.setColorFilter(porterDuffColorFilter);
        collectStoreNumberTv.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * On success the count in the label goes up by one, isCollect becomes true, the icon turns red
     * and a confirmation popup appears; a non-zero code only shows and logs the message.
     */
    private void collectShop(String storeId, String type, String token, String language) {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .onCollectShop(storeId,type,token,language)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean commonBean = new CommonBean(responseBody.string());
                        if (commonBean.getCode() != 0) {
                            ToastUtils.show(commonBean.getMsg());
                            AppLogUtil.e(commonBean.getMsg());
                            return;
                        }
                        int count=Integer.parseInt(collectStoreNumberTv.getText().toString().replace("收藏",""));
                        count++;
                        collectStoreNumberTv.setText(String.format("%d收藏",count));
                        isCollect=true;
                        onCollectChange(Color.RED);
                        // The popup's button only dismisses it.
                        PopupWindowUtil.getmInstance().showSureDialogPopupWindow(mContext, null, "收藏成功", null, view -> PopupWindowUtil.getmInstance().dismissPopWindow());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(throwable.getMessage());
                    }
                }));
    }

    /**
     * Mirrors collectShop: a successful reply lowers the parsed count, clears isCollect and turns
     * the icon gray.
     */
    private void cancelCollectShop(String storeId, String type, String token, String language) {
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .onCancelCollectShop(storeId,type,token,language)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean commonBean = new CommonBean(responseBody.string());
                        if (commonBean.getCode() != 0) {
                            ToastUtils.show(commonBean.getMsg());
                            AppLogUtil.e(commonBean.getMsg());
                            return;
                        }
                        int count=Integer.parseInt(collectStoreNumberTv.getText().toString().replace("收藏",""));
                        count--;
                        // Clamps the count at zero: a label showing 0 gives -1, which is stored as
                        // 0.
                        count=count>0?count:0;
                        collectStoreNumberTv.setText(String.format("%d收藏",count));
                        isCollect=false;
                        onCollectChange(Color.GRAY);
                        PopupWindowUtil.getmInstance().showSureDialogPopupWindow(mContext, null, "取消收藏成功", null, view -> PopupWindowUtil.getmInstance().dismissPopWindow());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(throwable.getMessage());
                    }
                }));
    }
    /**
     * 底部tab切换
     */
    private void onBottomTabChange(int position) {
        // Resets all four labels to black and then highlights one. Positions 1, 2 and 3 map to
        // house, goods and type; any other value, including 4, highlights chat.
        houseTv.setTextColor(getResources().getColor(R.color.black));
        goodsTv.setTextColor(getResources().getColor(R.color.black));
        typeTv.setTextColor(getResources().getColor(R.color.black));
        chatTv.setTextColor(getResources().getColor(R.color.black));
        switch (position) {
            case 1:
                houseTv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;
            case 2:
                goodsTv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;
            case 3:
                typeTv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;
            default:
                chatTv.setTextColor(getResources().getColor(R.color.orangeff6c00));
                break;
        }
    }
    /**
     * 显示页面
     */
    private void showFragment(int page) {
        // The manager is fetched lazily on the first call and kept for later tab switches.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // One transaction per call. The chosen tab's fragment is added on its first visit, under
        // the tag that initModel looks up. The other two are hidden only if they exist and are
        // visible, and the chosen one is shown. Fragments are hidden and never replaced, so each
        // keeps its state across tab switches. A page outside 1 to 3 commits an empty transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (page) {
            case 1:
                if (shopMainFragment == null) {
                    shopMainFragment = new StoreMainFragment().newInstance(mStore_id);
                    transaction.add(R.id.fragment_fl, shopMainFragment, "StoreMainFragment");
                }
                if (shopMoreFragments != null && !shopMoreFragments.isHidden()) {
                    transaction.hide(shopMoreFragments);
                }
                if (shopTypeFragment != null && !shopTypeFragment.isHidden()) {
                    transaction.hide(shopTypeFragment);
                }
                transaction.show(shopMainFragment);
                break;
            case 2:
                if (shopMoreFragments == null) {
                    shopMoreFragments = new StoreGoodsFragment().newInstance(mStore_id);
                    transaction.add(R.id.fragment_fl, shopMoreFragments, "StoreGoodsFragment");
                }
                if (shopMainFragment != null && !shopMainFragment.isHidden()) {
                    transaction.hide(shopMainFragment);
                }
                if (shopTypeFragment != null && !shopTypeFragment.isHidden()) {
                    transaction.hide(shopTypeFragment);
                }
                transaction.show(shopMoreFragments);
                break;
            case 3:
                if (shopTypeFragment == null) {
                    shopTypeFragment = new StoreTypeFragment().newInstance(mStore_id);
                    transaction.add(R.id.fragment_fl, shopTypeFragment, "StoreTypeFragment");
                }
                if (shopMoreFragments != null && !shopMoreFragments.isHidden()) {
                    transaction.hide(shopMoreFragments);
                }
                if (shopMainFragment != null && !shopMainFragment.isHidden()) {
                    transaction.hide(shopMainFragment);
                }
                transaction.show(shopTypeFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Helper overload: a null bundle starts the target activity with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(StoreHomeActivity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
