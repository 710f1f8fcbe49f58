/*
 * Hosts the main screen, where a bottom navigation bar switches among five fragments held in one
 * container by hiding all of them and showing the chosen one in a single transaction. onCreate
 * binds the layout, restores or adds the starting fragment, wires the navigation listener, starts
 * crash reporting and logging, checks the stored token and begins instant-messaging setup, which
 * first fetches the SDK configuration over the network when none is stored. A Handler takes
 * results that NetRun posts and drives a sign-in check that repeats every 10 seconds. The visible
 * tab index is saved across recreation, and intents, EventBus events and activity results can
 * switch tabs or pass data to fragments.
 */
package com.soldevik.mall.launcher;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.garvenia.baselibrary.bean.MessageEvent;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RetrofitUtil;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.soldevik.activity.li.fragment.choiceFragment.ChoiceFragment;
import com.soldevik.activity.li.fragment.houseFragment.HousesFragment;
import com.soldevik.activity.li.fragment.locationFragment.LocationFragment;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.applibrary.ui.activity.login.LoginActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.IMUserSigInfo;
import com.soldevik.mall.bean.UserSigBean;
import com.soldevik.mall.databinding.ActicityMainBinding;
import com.soldevik.mall.main.MainerViewHolder;
import com.soldevik.mall.me.PersonalFragment;
import com.soldevik.mall.shop.ShopCartFragment;
import com.soldevik.mall.utils.AppIMUtils;
import com.soldevik.mall.utils.AppKeyManager;
import com.soldevik.mall.utils.MediaLoader;
import com.soldevik.mall.utils.StatusBarUtils;
import com.soldevik.parse.NetRun;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    /**
     * Bundle key for the visible tab index, written in onSaveInstanceState and read back in
     * initContentView.
     */
    protected String CODE_FRAGMENT_KEY = "fragment_tag";

    private MainerViewHolder mViewModel;
    private ActicityMainBinding mBinding;
    private Context mContext;
    /**
     * Back-press window in milliseconds: a second press within 2000 ms of the first closes the
     * screen.
     */
    private static final int TIME_EXIT = 2000;



    /**
     * The fragment fields stay null until a select method creates them, or until onAttachFragment
     * or a tag lookup restores them. hideFragment and the select methods read null as "not yet
     * added".
     */
    private ShopCartFragment shoppingCartFragment;
    private PersonalFragment mPersonalFragment;
    private HousesFragment mHousesFragment;
    private LocationFragment locationFragment;
    private FragmentManager fragmentManager;
    private ChoiceFragment choiceFragment;

    /**
     * Tags given to fragments when they are added. They use the same 0–4 positions as
     * mFragmentTag_index, so a recreate can find each fragment again by tag.
     */
    private static final String[] FRAGMENT_TAG = new String[]{
            "HousesFragment","ChoiceFragment","LocationFragment","ShoppingCartFragment","SettingFragment"};
    /**
     * Position 0–4 of the visible tab, set by the navigation listener and initResetFragment. It
     * starts at 0 because a fresh start shows HousesFragment.
     */
    private int mFragmentTag_index=0;
    /**
     * Assigned in onCreate before any message that reaches cases 1010 or 80001, both of which call
     * into it.
     */
    private NetRun netRun;

    /**
     * Time of the last back press. It starts at 0, so the first press always shows the toast
     * instead of exiting.
     */
    private long mBackPressed;


    /**
     * NetRun is given this handler in onCreate and posts its results here. The 80001 case keeps
     * posting to itself.
     */
    public Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1214:
                    // 登录已失效，重新登录
                    if(msg.obj!=null){
                        // Only the string "1" clears the token and opens the login screen; any
                        // other value is ignored.
                        if(((String) msg.obj).equals("1")){
                            // Clearing the token first means the 80001 check and the person-tab
                            // listener treat the user as signed out.
                            AppDataUtil.setToken(null);
                            ToastUtils.show(getString(R.string.near_reminder24));
                            Intent intent = new Intent(MainActivity.this.getBaseContext(), LoginActivity.class);
                            startActivity(intent);
                         }
                     }
                    break;
                case 1010:
                    if(msg.obj!=null){
                        if(((String) msg.obj).equals("1")){
                            // With a token ("1"), requests the IM signature for the member and
                            // schedules the first check in 10 s. With "0" neither happens, so the
                            // periodic check never starts.
                            netRun.getIMUserSig(AppDataUtil.getMemberId());
                            handler.sendEmptyMessageDelayed(80001, 10000);
                        }
                    }
                    break;
                case 80001:
                    // 定时校验登录状态
                    if(!TextUtils.isEmpty(AppDataUtil.getToken()))
                        netRun.LoginValidation();
                    // Reschedules itself on every run, even without a token, so the loop keeps
                    // going every 10 s until onDestroy clears the queue. LoginValidation only runs
                    // while a token is stored.
                    handler.sendEmptyMessageDelayed(80001, 10000);
                    break;
                case 1069:
                    if(msg.obj!=null){
                        // Kept in the static field so other code can read it, then used to sign in
                        // to IM with its identifier and signature.
                        iMUserSigInfo=(IMUserSigInfo)msg.obj;
                        AppIMUtils.login(iMUserSigInfo.datas.getIdentifier(),iMUserSigInfo.datas.getUserSig());
                    }
                    break;
            }
        }
    };
    /**
     * Static, so it outlives this activity. It is null until a 1069 message arrives.
     */
    public static IMUserSigInfo iMUserSigInfo;

    /**
     * Set by MessageEvent code 1010 and consumed and cleared in onStart.
     */
    private boolean mUpdateFragment=false;


    /**
     * Sends the stored token to verifyLoginToken and handles the reply as composed by
     * RxScheduler.Flo_io_main. A code 0 reply whose data has a "verify" value other than "ok"
     * signs the user out. Non-zero codes and stream errors are only logged.
     */
    private void checkToken(){
        //检测Token 是否有效
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class).verifyLoginToken(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    String str = responseBody.string();
                    CommonBean mb = new CommonBean<>(str);
                    if (mb.getCode() == 0) {
                        JsonElement jsonElement=JsonParser.parseString(mb.getData());
                        JsonObject jsonObject=jsonElement.getAsJsonObject();
                        if(!"ok".equals(jsonObject.get("verify").getAsString())){
                            AppDataUtil.loginOut();
                        }
                    } else {
                        AppLogUtil.e(mb.getMsg());
                    }
                }, throwable ->AppLogUtil.e(throwable.getMessage()));
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Fetches IM configuration with the token and member id, parses the data into UserSigBean,
     * stores the SDK app id, identifier and signature, then calls initTIM again. Because the id is
     * now stored, that second call takes the initialisation branch.
     */
    private void getSdkAppID(){
        RetrofitUtil.getRetrofit("https://test.shop.example/plug/").create(RetrofitInterface.class)
                .getIMUserSig(AppDataUtil.getToken(),AppDataUtil.getMemberId())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody ->{
                    String result=responseBody.string();
                    CommonBean<String> mb=new CommonBean<>(result);
                    if(mb.getCode()==0){
                        JsonObject jsonObject= JsonParser.parseString(mb.getData()).getAsJsonObject();
                        UserSigBean userSigBean= AppJsonUtil.parseStringToBean(jsonObject.toString(), UserSigBean.class);
                        AppDataUtil.setIMConfig(userSigBean.getSdkAppID(),userSigBean.getIdentifier(),
                                userSigBean.getUserSig());
                        initTIM();
                    }else {
                        // Throwing inside the success consumer sends the server message to the
                        // error consumer below, where it is logged.
                        throw new Exception(mb.getMsg());
                    }



                } , throwable -> {
                    AppLogUtil.e(throwable.getMessage());
                });
    }


    /**
     * With no stored SDK app id, this starts the async fetch and returns, and getSdkAppID calls
     * back in later. Otherwise it initialises the SDK, then signs in only if a token exists.
     */
    public void initTIM(){
        if(TextUtils.isEmpty( AppDataUtil.getTIMSdkAppID())){
            getSdkAppID();
        }else {
            initTIMStep1();
            if(TextUtils.isEmpty(AppDataUtil.getToken()))
                return;
            initTIMStep2();
        }
    }
    public void initTIMStep1(){
        // The stored id must be a decimal integer; parseInt throws NumberFormatException on
        // anything else.
        AppIMUtils.initTxim(MainActivity.this.getApplicationContext(),Integer.parseInt(AppDataUtil.getTIMSdkAppID()));
        // Stores the notification service in a static field of AppIMUtils for later use.
        AppIMUtils.manager = (NotificationManager) MainActivity.this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void initTIMStep2(){
        // Signs in with the IM user id and signature that MemberDataUtil returns for the current
        // member id.
        AppIMUtils.login(MemberDataUtil.getTIMUserID(AppDataUtil.getMemberId()),MemberDataUtil.getTIMUserSig(AppDataUtil.getMemberId()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用DataBinding 加载 ContentView
        mContext=this;
        mViewModel = new ViewModelProvider(this).get(MainerViewHolder.class);
        // Binding must come before initContentView and initData, because the fragments go into
        // R.id.frameLayout and initFragment reads bottomNavigationTab from this binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.acticity_main);
        mBinding.setViewModel(mViewModel);
        mBinding.setLifecycleOwner(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        initContentView(savedInstanceState);
        initData();
        // The app key lookups are cast to String and boolean; a value of another type throws
        // ClassCastException.
        CrashReport.initCrashReport(this, (String) AppKeyManager.getAppKey(this,"BUGLY_APPID"),
               (boolean) AppKeyManager.getAppKey(this,"BUGLY_ENABLE_DEBUG"));

        AppLogUtil.initLogger();
        /** Token 校验 */
        checkToken();

        // Created before the 1010 message below, because that case calls netRun.getIMUserSig.
        netRun=new NetRun(this,handler);
        // signed in: IM signature and the periodic sign-in check (case 1010)
        handler.sendMessage(handler.obtainMessage(1010, TextUtils.isEmpty(AppDataUtil.getToken()) ? "0" : "1"));


        /** 相册提取初始化 */
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());

        /** 即时通讯Sdk 初始化 */
        initTIM();

    }

    /**
     * On a fresh start, this adds HousesFragment. After recreation, it reads the saved index and
     * finds that fragment by its tag, but only when its field is still null. If the lookup also
     * returns null, the select method adds a new instance, so the tab still shows.
     */
    public void initContentView(Bundle savedInstanceState){
        if (fragmentManager == null) {
           fragmentManager = getSupportFragmentManager();
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every known fragment first, so only the one the select call shows is visible after
        // commit.
        hideFragment(transaction);
        if (savedInstanceState != null) {
            /**Fragment重启Recreate(屏幕旋转、暗黑模式等情况下)*/

            // 重建 第一个 Fragment
            if(savedInstanceState.getInt(CODE_FRAGMENT_KEY)==0){
                if (null == mHousesFragment) {
                    mHousesFragment = (HousesFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[0]);
                    selectFirst(transaction).commit();
                }
            }
            //重建第二个 Fragment
            if(savedInstanceState.getInt(CODE_FRAGMENT_KEY)==1){
                if (null == choiceFragment) {
                    choiceFragment = (ChoiceFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[1]);
                    selectSencond(transaction).commit();
                }
            }
            //重建第三个 Fragment
            if(savedInstanceState.getInt(CODE_FRAGMENT_KEY)==2){
                if (null == locationFragment) {
                    locationFragment = (LocationFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[2]);
                    selectThrid(transaction).commit();
                }
            }
            //重建第四个 Fragment
            if(savedInstanceState.getInt(CODE_FRAGMENT_KEY)==3){
                if (null == shoppingCartFragment) {
                    shoppingCartFragment = (ShopCartFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[3]);
                    selectFour(transaction).commit();
                }
            }
            //重建第五个 Fragment
            if(savedInstanceState.getInt(CODE_FRAGMENT_KEY)==4){
                if (null == mPersonalFragment) {
                    mPersonalFragment = (PersonalFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[4]);
                    selectFive(transaction).commit();
                }
            }
        }else {
            // Fresh start: adds HousesFragment, matching the initial index 0.
            selectFirst(transaction).commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 80001 loop and any NetRun results not yet handled, so nothing runs
        // against this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 来源第三页面的 跳转指定Fragment
        initChoiceFragmentIntent();
    }
    /**
     * Selecting the item runs the navigation listener, which switches the fragment. The extra is
     * then reset on the held intent, so later resumes do not switch again.
     */
    private void initChoiceFragmentIntent(){
        if (getIntent().getBooleanExtra("GoShopCart", false)) {
            mBinding.bottomNavigationTab.setSelectedItemId(R.id.main_shopCard);
            getIntent().putExtra("GoShopCart", false);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        /** Fragment重建 标记位 */
        outState.putInt(CODE_FRAGMENT_KEY,mFragmentTag_index);
        // The index stored above is what initContentView reads to pick the fragment to restore.
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps references to the fragments attached after a recreate.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {


        /**    Fragment recreate */
        if (fragment instanceof ChoiceFragment) {
            // Restored fragments attach during super.onCreate, before initContentView runs, so the
            // fields are filled in here and hideFragment can hide them.
            choiceFragment =(ChoiceFragment) fragment;
        }else if(fragment instanceof HousesFragment) {
            mHousesFragment =(HousesFragment) fragment;
        }else if (fragment instanceof LocationFragment) {
            locationFragment =(LocationFragment) fragment;
        } else if (fragment instanceof ShopCartFragment) {
            shoppingCartFragment =(ShopCartFragment) fragment;
        }else if(fragment instanceof PersonalFragment)
            mPersonalFragment=(PersonalFragment)fragment;
        super.onAttachFragment(fragment);
    }

    /**
     * Only sets up the navigation listeners; the first fragment is already placed by
     * initContentView.
     */
    public void initData() {
        initFragment();


    }

    /**
     * On API 23 and above, this requests five permissions as one combined result. If any is
     * refused, it opens this app's settings page with request code 2825, whose result
     * onActivityResult uses to start location setup. Below API 23 it does nothing.
     */
    public void applypermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .requestEachCombined(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE
                    ).subscribe(permission -> {
                if (permission.granted) {
                    // `permission.name` is granted !
                    AppLogUtil.d("权限全部同意");

                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())), 2825);
                    AppLogUtil.e("权限被拒绝");
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())), 2825);
                    AppLogUtil.e("权限被拒绝");
                }
            });
        }

    }



    private void initFragment(){
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Because a reselect listener is set, tapping the current tab calls this empty method
        // instead of the selection listener, so the visible fragment is not rebuilt.
        mBinding.bottomNavigationTab.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {

                //same item selected
            }
        });
        mBinding.bottomNavigationTab.setOnNavigationItemSelectedListener(item -> {
            // Without a token, the person tab opens the login screen. Returning false leaves the
            // previous item checked and the fragments unchanged.
            if(item.getItemId()==R.id.main_person && TextUtils.isEmpty(AppDataUtil.getToken())
            ){
                Intent intent=new Intent(this, LoginActivity.class);
                startActivity(intent);
                return false;
            }
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragment(transaction);
            switch (item.getItemId()) {
                case R.id.main_house:
                    selectFirst(transaction).commit();
                    // The index is updated after each commit so onSaveInstanceState saves the tab
                    // now on screen.
                    mFragmentTag_index=0;
                    break;
                case R.id.main_chocie:
                    selectSencond(transaction).commit();
                    mFragmentTag_index=1;
                    break;
                case R.id.main_message:
                    selectThrid(transaction).commit();
                    mFragmentTag_index=2;
                    break;
                case R.id.main_shopCard:
                    selectFour(transaction).commit();
                    mFragmentTag_index=3;
                    break;
                case R.id.main_person:

                    selectFive(transaction).commit();
                    mFragmentTag_index=4;
                    break;

            }
            // Returning true lets the bar mark the tapped item as checked.
            return true;
        });    }



    /**
     * Creates and adds the fragment with its tag on first use and only shows it afterwards. It
     * also sets a white status bar. The caller must have hidden the others and must commit the
     * returned transaction.
     */
    private FragmentTransaction selectFirst(FragmentTransaction transaction){
        if (null == mHousesFragment) {
            mHousesFragment = new HousesFragment();
            transaction.add(R.id.frameLayout, mHousesFragment,FRAGMENT_TAG[0]);
        } else {
            transaction.show(mHousesFragment);
        }
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        return transaction;
    }
    private FragmentTransaction selectSencond(FragmentTransaction transaction){
        if (null == choiceFragment) {
            choiceFragment = new ChoiceFragment();
            transaction.add(R.id.frameLayout, choiceFragment,FRAGMENT_TAG[1]);
        } else {
            transaction.show(choiceFragment);
        }
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        return transaction;
    }
    private FragmentTransaction selectThrid(FragmentTransaction transaction){
        if (null == locationFragment) {
            locationFragment = new LocationFragment();
            transaction.add(R.id.frameLayout, locationFragment,FRAGMENT_TAG[2]);
        } else {
            transaction.show(locationFragment);
        }
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        return transaction;
    }
    private FragmentTransaction selectFour(FragmentTransaction transaction){
        if (null == shoppingCartFragment) {
            shoppingCartFragment = new ShopCartFragment();
            transaction.add(R.id.frameLayout, shoppingCartFragment,FRAGMENT_TAG[3]);
        } else {
            transaction.show(shoppingCartFragment);
        }
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white));
        return transaction;
    }
    /**
     * Same pattern as the other select methods, except the status bar is made transparent instead
     * of white.
     */
    private FragmentTransaction selectFive(FragmentTransaction transaction){
        if (null == mPersonalFragment) {
            mPersonalFragment = new PersonalFragment();
            transaction.add(R.id.frameLayout, mPersonalFragment,FRAGMENT_TAG[4]);

        } else {
            transaction.show(mPersonalFragment);
        }
        StatusBarUtils.setTransparent(mContext);
        return transaction;
    }
    /**
     * Queues a hide for every non-null fragment, including the one about to be shown; the later
     * show in the same transaction reverses that.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (null != mPersonalFragment) {
            transaction.hide(mPersonalFragment);
        }
        if (null != mHousesFragment) {
            transaction.hide(mHousesFragment);
        }
        if (null != shoppingCartFragment) {
            transaction.hide(shoppingCartFragment);
        }
        if (null != locationFragment) {
            transaction.hide(locationFragment);
        }
        if(null != choiceFragment){
            transaction.hide(choiceFragment);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接受重置Fragment
        setIntent(intent);
        // A "type" extra of 0–4 switches to that tab through initResetFragment.
        if (intent.hasExtra("type")) {
            int type = intent.getIntExtra("type",0);
            initResetFragment(type);
        }
        if(intent.hasExtra("APP_KEY")){
            // 存储数据
            AppDataUtil.setToken(getIntent().getStringExtra("APP_KEY"));
            MemberDataUtil.setMemberName(getIntent().getStringExtra("USER_NAME"));
            AppDataUtil.setMemberId(getIntent().getStringExtra("MEMBER_ID"));
        }
    }

    /**
     * Checks the menu item directly instead of calling setSelectedItemId, so the navigation
     * listener and its login check are not run. For example, a type of 7 queues the hides but
     * never commits them, and the screen stays as it was.
     */
    private void initResetFragment(int type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);

        switch (type) {
            case 0:
                mBinding.bottomNavigationTab.getMenu().getItem(0).setChecked(true);
                selectFirst(transaction).commit();
                mFragmentTag_index=0;

                break;
            case 1:
                mBinding.bottomNavigationTab.getMenu().getItem(1).setChecked(true);
                selectSencond(transaction).commit();
                mFragmentTag_index=1;
                break;
            case 2:
                mBinding.bottomNavigationTab.getMenu().getItem(2).setChecked(true);
                selectThrid(transaction).commit();
                mFragmentTag_index=2;
                break;
            case 3:
                mBinding.bottomNavigationTab.getMenu().getItem(3).setChecked(true);
                selectFour(transaction).commit();
                mFragmentTag_index=3;
                break;
            case 4:
                mBinding.bottomNavigationTab.getMenu().getItem(4).setChecked(true);
                selectFive(transaction).commit();
                mFragmentTag_index=4;
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2825 is the request code used for the settings page in applypermission, so its return
        // starts location setup in LocationFragment. Every other result is passed to
        // HousesFragment when that fragment exists.
        if (requestCode == 2825) {
            // init request Google Location
            if(locationFragment!=null)
                locationFragment.initGoogleLocation();
        } else{
            if(mHousesFragment!=null)
                mHousesFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Code 1010 only sets a flag that onStart acts on. Code 1011 switches tabs through
     * setSelectedItemId, which runs the navigation listener just like a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 1010) {
            mUpdateFragment=true;
        }else if(messageEvent.getCode()==1011){
            if(messageEvent.getMsg().equals("JUMP_TO_MAIN"))
                mBinding.bottomNavigationTab.setSelectedItemId(R.id.main_house);
            else if(messageEvent.getMsg().equals("JUMP_TO_SHOPCARD"))
                mBinding.bottomNavigationTab.setSelectedItemId(R.id.main_shopCard);
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // If flagged while the personal fragment is visible, this switches back to tab 0. The flag
        // is cleared either way.
        if(mUpdateFragment){
            if(null != mPersonalFragment  && !mPersonalFragment.isHidden()){
                initResetFragment(0);
            }
            mUpdateFragment=false;
        }

    }

    @Override
    public void onBackPressed() {
        // With a press at 10000 ms, a second press at 11500 exits (12000 > 11500). A press at
        // 12500 shows the toast again and starts a new window.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            ToastUtils.show("再点击一次返回退出程序");
            mBackPressed = System.currentTimeMillis();
        }
    }
}
