/*
 * Logs a user in by phone number or username with a password, then loads the member profile and
 * closes the screen. onCreate restores the last login mode and any saved credentials from
 * preferences and builds the agreement text with links. Button taps go through onClick, which
 * calls login(type), then the network call login(userName, password). A successful response goes
 * through loginSuccess and initLogin, which save the credentials and the mode and call
 * getUsreInfo. getUsreInfo stores the profile through AppDataUtil and finishes the activity.
 * mLoginType is shared state: the toggle button flips it, and initLogin writes it to preferences.
 */
package com.soldevik.applibrary.ui.activity.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.dialogfragment.LoadingDialogFragment
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CodeUtils
import com.garvenia.baselibrary.utils.CommonBean
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.garvenia.baselibrary.utils.StringFormatUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig
import com.soldevik.applibrary.R
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.api.RetrofitLogin
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.applibrary.databinding.ActivityLoginKotlinBinding
import com.soldevik.applibrary.ui.activity.findpassword.FindPassWordKotlinActivity
import com.soldevik.applibrary.ui.activity.registered.RegisterKtActivity
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The activity is its own click listener: every button registered in onCreate goes through
 * onClick, which branches on the view id.
 */
public class LoginActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        /**
         * Intent extra key that onCreate reads into mLuncherType; when the extra is absent the
         * value is VALUE_LUNCHER_DEF, -1.
         */
        const val KEY_LUNCHER: String = "luncher"
        const val VALUE_LUNCHER_DEF: Int = -1
    }

    lateinit var mBinding: ActivityLoginKotlinBinding;
    /**
     * Login type codes. Only TYPE_PHONE and TYPE_USERNAME use the password path in login(type);
     * any other code is sent to loginStep1.
     */
    private val TYPE_WEIXIN = "1";
    private val TYPE_QQ = "2";
    private val TYPE_USERNAME = "3";
    private val TYPE_PHONE = "4";
    /**
     * Holds only TYPE_PHONE or TYPE_USERNAME in the shown code: it is restored in onCreate,
     * flipped by the toggle in onClick, and saved in initLogin.
     */
    public var mLoginType = TYPE_PHONE;
    var mCodeUtils: CodeUtils? = null;
    /**
     * Created on the first showLoading call and reused on later calls.
     */
    var mLoadingDialogFragment: LoadingDialogFragment? = null;
    public var mLuncherType: Int = VALUE_LUNCHER_DEF;
    lateinit var mPreferences: SharedPreferences;
    /**
     * Preference key under which initLogin saves mLoginType and onCreate reads it back.
     */
    val SHARE_LOGIN_TYPE_OREFERNNCES_KEY = "SHARE_LOGIN_TYPE_OREFERNNCES_KEY";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityLoginKotlinBinding.inflate(layoutInflater);
        setContentView(mBinding.root);
        UltimateBarX.addStatusBarTopPadding(mBinding.root);
        val barBackground =
            BarBackground.newInstance().color(Color.parseColor("#FF4F01"))
        val config =
            BarConfig.newInstance()
                .fitWindow(false)
                .background(barBackground)
                .light(false)


        UltimateBarX.with(this).config(config).applyStatusBar();

        // getPreferences returns a preferences file private to this activity, so the saved login
        // mode is not shared with other screens.
        mPreferences = getPreferences(Context.MODE_PRIVATE);
        // Falls back to phone mode when nothing has been saved yet.
        mLoginType = mPreferences.getString(
            SHARE_LOGIN_TYPE_OREFERNNCES_KEY, TYPE_PHONE
        ) ?: TYPE_PHONE;

        // Must run after mLoginType is restored, so the hint, toggle label and icons match the
        // saved mode.
        changeUIContentWithLogin();

        mLuncherType = intent.getIntExtra(KEY_LUNCHER, VALUE_LUNCHER_DEF);

        // Prefills the fields with the credentials initLogin saved. An empty saved password also
        // leaves the remember checkbox unchecked below.
        var userName = AppDataUtil.getLoginName() ?: "";
        var pwd = AppDataUtil.getLoginPwd() ?: "";


        mBinding.accountEdit.setText(userName);

        mBinding.passwordEdit.setText(pwd);



        // Clears any stored cookie before a new login request can be made.
        AppDataUtil.setCookie(null)
        mCodeUtils = CodeUtils.getInstance();
        //是否选中保存密码
        mBinding.rememberPasswordCheckbox.isChecked = pwd.length > 0;

        // Span order must match the keys array: index 0 opens ProtocolType 2 for the first key,
        // and index 1 opens ProtocolType 1 for the second key.
        val intents = arrayOfNulls<ClickableSpan>(2);
        intents[0] = object : ClickableSpan() {

            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/asd/ProtocolActivity")
                    .withInt("ProtocolType", 2)//1隐私协议，2服务协议
                    .navigation(this@LoginActivity)
            }
        }
        intents[1] = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/asd/ProtocolActivity")
                    .withInt("ProtocolType", 1)//1隐私协议，2服务协议
                    .navigation(this@LoginActivity)
            }
        }





        // Each key is paired by index with the span of the same position in intents.
        var keys = arrayOf("平台服务协议", "隐私政策")
        mBinding.checkboxProtocol.text =
            StringFormatUtil.protocol("我已阅读平台服务协议和隐私政策", keys, intents)

        // Without LinkMovementMethod the spans in the checkbox text would not react to taps.
        mBinding.checkboxProtocol.movementMethod = LinkMovementMethod.getInstance();



        mBinding.findKeyTv.setOnClickListener(this)
        mBinding.registeredTv.setOnClickListener(this)
        mBinding.loginBtn.setOnClickListener(this)
        mBinding.loginQq.setOnClickListener(this)
        mBinding.loginWeixin.setOnClickListener(this)
        mBinding.tvLoginUsername.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)

        //app状态栏背景修改
        val window: Window = window
        // Sets the status bar color and flags again after the UltimateBarX call above.
        window.setStatusBarColor(resources.getColor(R.color.f4f4f4))
        val decorView: View = window.getDecorView()
        // Lets the layout extend under the status bar and asks for dark status bar icons.
        val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.setSystemUiVisibility(option)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.find_key_tv) {

            val dialog = AlertDialog.Builder(this)
                .setMessage("请选择找回密码方式")
                .setNegativeButton("手机号找回") { _, _ ->
                    val intent = Intent(this, FindPassWordKotlinActivity::class.java)
                    // Tells FindPassWordKotlinActivity which recovery method was chosen: "1" for
                    // the phone button and "2" for the email button.
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }
                .setPositiveButton("邮箱找回") { _, _ ->
                    val intent = Intent(this, FindPassWordKotlinActivity::class.java)
                    intent.putExtra("type", "2")
                    startActivity(intent)
                }
                .create()
            dialog.show()
        } else if (v.id == R.id.registered_tv) {

            startActivity(Intent(this, RegisterKtActivity::class.java))

        } else if (v.id == R.id.login_btn) {

            // The credential login only starts once the agreement checkbox is ticked; otherwise a
            // toast asks the user to tick it.
            if (mBinding.checkboxProtocol.isChecked)
                login(mLoginType);
            else
                ToastUtils.show("请勾选 我已阅读平台服务协议和隐私政策");
        } else if (v.id == R.id.login_qq) {

            // The QQ and WeChat buttons pass their own type, so login(type) sends them to
            // loginStep1 instead of the password path.
            login(TYPE_QQ)
        } else if (v.id == R.id.login_weixin) {

            login(TYPE_WEIXIN)
        } else if (v.id == R.id.tv_login_username) {

            // Flips between phone and username mode and refreshes the UI. The new mode is saved
            // only when initLogin runs after a successful login.
            if (mLoginType == TYPE_PHONE)
                mLoginType = TYPE_USERNAME
            else
                mLoginType = TYPE_PHONE

            changeUIContentWithLogin()
        } else if (v.id == R.id.iv_back) {
            finish()
        }
    }


    private fun changeUIContentWithLogin() {
        // Any value other than TYPE_PHONE shows the username hint and icon.
        if (mLoginType == TYPE_PHONE) {
            mBinding.accountEdit.setHint("请输入您的手机号")
            mBinding.tvLoginUsername.text = ("用户名登录")
            mBinding.accountLayout.setStartIconDrawable(R.mipmap.login_account_mobile)
        } else {
            mBinding.accountEdit.setHint("请输入您的用户名")
            mBinding.tvLoginUsername.text = ("手机号登录")
            mBinding.accountLayout.setStartIconDrawable(R.mipmap.login_account_logo)
        }
        mBinding.passwordLayout.setStartIconDrawable(R.mipmap.login_password)
    }


    private fun login(type: String) {
        // The account and password fields are checked for emptiness only, and each empty field
        // gets its own toast before returning.
        if (TYPE_USERNAME == type || TYPE_PHONE == type) {
            val isUserName = TYPE_USERNAME == type
            if (isUserName) {
                if (mBinding.accountEdit.text.toString().isEmpty()) {
                    ToastUtils.show("请输入您的账号")
                    return
                }
            } else {
                if (mBinding.accountEdit.text.toString().isEmpty()) {
                    ToastUtils.show("请输入您的手机号码")
                    return
                }
            }


            if (mBinding.passwordEdit.text.toString().isEmpty()) {
                ToastUtils.show("请输入您的密码")
                return
            }

            // 收起键盘
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            val view: View? = currentFocus
            // Hides the keyboard only when a view has focus and is attached to a window.
            if (imm!!.isActive && view != null) {
                if (view.windowToken != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            if (TYPE_USERNAME == type)
                login(
                    mBinding.accountEdit.text.toString(),
                    mBinding.passwordEdit.text.toString()
                )
            else {
                // In phone mode the typed number gets "00086" in front, so 13800000000 is sent as
                // 0008613800000000. A username is sent exactly as typed.
                val account = "00086" + mBinding.accountEdit.text;
                login(
                    account,
                    mBinding.passwordEdit.text.toString()
                )
            }

        } else {
            loginStep1(type);
        }
    }


    private fun loginStep1(type: String) {
    }


    private fun login(userName: String, password: String) {
        // Shows the loading dialog; both the success and the error callback close it before doing
        // anything else.
        showLoading();
        RetrofitClient.getInstance()
            .retrofit.create(RetrofitLogin::class.java)
            .onPostFeceBookLogInAccount(userName, password, "android")
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ responseBody: ResponseBody ->
                closeLoading();
                // use closes the response body once the JSON has been parsed from its stream.
                val jsonElement = responseBody.use { JsonParser.parseReader(it.charStream()) };
                if (JsonParseHelp.Code.getCodeIsSuc(jsonElement)) {
                    val data = JsonParseHelp.Datas.getDataAsJsonObject(jsonElement)
                    val logInSuccessBean = Gson().fromJson(
                        data,
                        LogInSuccessBean::class.java
                    )
                    loginSuccess(logInSuccessBean)
                } else {
                    // A failed response shows the server's message field when it is a JSON
                    // primitive; any other shape falls through to the generic busy toast.
                    if (jsonElement.isJsonObject) {
                        val jsonObject = jsonElement.asJsonObject;
                        if (jsonObject.has("message")) {
                            val message = jsonObject.get("message");
                            if (message.isJsonPrimitive) {
                                ToastUtils.show(message.asString)
                                return@subscribe;
                            }
                        }
                    }

                    ToastUtils.show("服务器繁忙，请稍候再试...")
                }
            }, { throwable ->
                closeLoading();
                AppLogUtil.e(throwable.message)
                ToastUtils.show("服务器繁忙，请稍候再试...")
            })
    }

    /**
     * 登录步骤二
     */
    private fun loginStep2(bean: YoumengLoginBean?) {
        // Type "1" sends the uid in the first id argument and an empty second one; every other
        // type does the reverse. A null bean sends the text "null", because toString on a null
        // value gives that.
        RetrofitClient.getInstance()
            .retrofit.create(RetrofitInterfaces::class.java)
            .onPostYoumengLogInAccount(
                bean?.type.toString(),
                "android",
                if (bean?.type == "1") bean?.uid.toString() else "",
                if (bean?.type == "1") "" else bean?.uid.toString()
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe(Consumer<ResponseBody> { responseBody ->
                val commonBean = CommonBean(responseBody.string())
                // Code 10004 sends the bean to youmengRegi, code 0 goes straight to initLogin, and
                // any other code shows the server message.
                if (commonBean.code == 10004) {
                    //未注册
                    youmengRegi(bean)
                } else if (commonBean.code == 0) {
                    //已注册
                    initLogin(
                        Gson().fromJson(
                            commonBean.data,
                            LogInSuccessBean::class.java
                        ), mLoginType
                    )
                } else {
                    ToastUtils.show(commonBean.getMsg())
                }
            }, Consumer { throwable ->
                ToastUtils.show(throwable.message.toString())
                AppLogUtil.d("数据", throwable.message.toString())
            })
    }

    /**
     * Fetches the profile for the session key that initLogin gets from the login response. It
     * reads member_info from data and passes its fields, with the key, to AppDataUtil.login.
     */
    fun getUsreInfo(key: String) {

        RetrofitClient.getInstance()
            .retrofit.create(RetrofitUser::class.java).getUserInfo(key)
            .compose(RxScheduler.Flo_io_main()).subscribe({
                val commonBean = CommonBean(it.string())
                if (commonBean.code == 0) {
                    val dataBean =
                        JsonParser.parseString(commonBean.data).asJsonObject.getAsJsonObject("member_info")
                    val loginData =
                        AppJsonUtil.parseStringToBean(dataBean.toString(), LoginData::class.java)
                    AppDataUtil.login(
                        key,
                        loginData.member_id,
                        loginData.user_name,
                        loginData.avator,
                        loginData.code,
                        loginData.protocol,
                        loginData.member_mark,
                        loginData.member_rank,
                        loginData.to_examine,
                        loginData.member_truename
                    )
                    // The activity closes only after the profile has been stored; an error code
                    // leaves the user on this screen with a toast.
                    finish()
                } else {
                    ToastUtils.show(commonBean.msg)
                }

            }, {
                AppLogUtil.e(it.message)
                ToastUtils.show("服务器繁忙，请稍候再试...")
            })
    }

    /**
     * 友盟注册
     */
    private fun youmengRegi(bean: YoumengLoginBean?) {
        // Auto-registers using the same uid split as loginStep2, then builds the login result from
        // the response's "datas" field and passes it to initLogin.
        RetrofitClient.getInstance()
            .retrofit.create(RetrofitInterfaces::class.java)
            .onPostYoumengAotoregister(
                bean?.name.toString(),
                bean?.iconurl.toString(),
                bean?.type.toString(),
                if (bean?.type == "1") bean?.uid.toString() else "",
                if (bean?.type == "1") "" else bean?.uid.toString(),
                "android"
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe(Consumer<ResponseBody> { responseBody ->
                val jsonObject = JSONObject(responseBody.string());
                //用户注册信息
                initLogin(
                    Gson().fromJson(
                        jsonObject.getString("datas"),
                        LogInSuccessBean::class.java
                    ), mLoginType
                )
            }, Consumer { throwable ->
                ToastUtils.show(throwable.message.toString())
                AppLogUtil.d("数据", throwable.message.toString())
            })
    }


    /**
     * 登录成功
     *
     * @param logInBean
     */
    private fun initLogin(logInBean: LogInSuccessBean, type: String) {
        // The password is kept only for phone or username logins with remember checked. Otherwise
        // an empty password is saved, so the next onCreate leaves the field and the checkbox
        // empty.
        if ((TYPE_USERNAME == type || TYPE_PHONE == type) && mBinding.rememberPasswordCheckbox.isChecked) {
            AppDataUtil.saveLoginData(
                mBinding.accountEdit.text.toString(),
                mBinding.passwordEdit.text.toString()
            )
        } else {
            AppDataUtil.saveLoginData(mBinding.accountEdit.text.toString(), "")
        }

        val key = logInBean.key;
        // The login type is written to preferences right after this request starts, without
        // waiting for the profile response.
        getUsreInfo(key);

        //记录登录类型
        mPreferences.edit().putString(SHARE_LOGIN_TYPE_OREFERNNCES_KEY, mLoginType).apply();
    }

    fun loginSuccess(logInBean: LogInSuccessBean) {
        // Passes the current mLoginType, so the remember-password rule in initLogin follows the
        // mode on screen.
        initLogin(logInBean, mLoginType);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            AppLogUtil.d("分享", data.extras.toString());
        }
    }

    public fun showLoading() {
        // Reuses the same fragment instance, so repeated calls show the same dialog object under
        // the same tag.
        if (mLoadingDialogFragment == null)
            mLoadingDialogFragment = LoadingDialogFragment();
        mLoadingDialogFragment?.show(supportFragmentManager, "LoadingDialogFragment")
    }

    public fun closeLoading() {
        // The local copy allows a smart cast of the mutable property to non-null.
        val mLoadingDialogFragment = mLoadingDialogFragment
        if (mLoadingDialogFragment != null) {
            // dismissAllowingStateLoss also works after the activity state has been saved, for
            // example when a response arrives while the screen is in the background.
            mLoadingDialogFragment.dismissAllowingStateLoss();
        }
    }

    override fun onDestroy() {
        // Clears the span text and movement method so the checkbox no longer holds the click
        // spans, which reference this activity.
        mBinding.checkboxProtocol.text = ""
        mBinding.checkboxProtocol.movementMethod = null
        super.onDestroy()
    }

}
