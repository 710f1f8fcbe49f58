/*
 * The bound contacts are fetched on each resume, and the reply reaches the handler as message 1014
 * or 1015. The 1014 case fills the labels and caches info. sendCancelCode reads that cache to
 * choose the code channel. Cancelling runs in three steps: a sent code, a code of exactly
 * CODE_LENGTH characters enabling the button, then VerifyIdentidyTask returning a time that
 * requestCancel sends to the server. Password changes go through the bind-status task first, and
 * only then open the verification screen.
 */
package com.soldevik.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.CoreCons;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.model.TimerCountHelp;
import com.garvenia.baselibrary.model.adapter.TextWatchHelp;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.hjq.toast.ToastUtils;
import com.soldevik.activity.security.BindEmailAct;
import com.soldevik.activity.security.BindPhoneAct;
import com.soldevik.activity.security.CheckBindInfoAct;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.applibrary.ui.activity.vip.VipCertificationAct;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.bean.security.GetBindStatusResp;
import com.soldevik.mall.model.PhoneCertificationInfo;
import com.soldevik.parse.NetRun;
import com.soldevik.task.core.SendSmsCodeTask;
import com.soldevik.task.core.VerifyIdentidyTask;
import com.soldevik.task.security.GeSecurityBingStatusTask;

/**
 * Account security (ARouter "/awd/PhoneCertificationActivity", from the settings and from paying without a pay
 * password): the bound mobile and e-mail, the login and pay password, member certification, and the
 * self-service account cancellation, confirmed by a code sent to the bound mobile (or e-mail).
 */
public class PhoneCertificationActivity extends BaseActivity {

    private TextView tv_phone, tv_email, tv_pay_pwd, tv_send_code, tv_cancel_account;
    private EditText et_cancel_code;
    private NetRun netRun;
    /**
     * Countdown shown on the send-code button.
     */
    private TimerCountHelp timeHelp;
    /**
     * Null until the first 1014 reply, and sendCancelCode falls back to mobile while it is null.
     */
    private PhoneCertificationInfo info;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_phone_certification);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id._tv_name)).setText("账户与安全");
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        tv_pay_pwd = findViewById(R.id.tv_pay_pwd);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_cancel_account = findViewById(R.id.tv_cancel_account);
        et_cancel_code = findViewById(R.id.et_cancel_code);
        timeHelp = new TimerCountHelp(tv_send_code, CoreCons.SNED_CODE_TIME, "剩余%s秒", "获取验证码");
        // onResume uses netRun, so it has to exist before the first resume.
        netRun = new NetRun(this, handler);
    }

    @Override
    protected void initListener() {
        findViewById(R.id._iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_phone).setOnClickListener(v -> startActivity(new Intent(mContext, BindPhoneAct.class)));
        findViewById(R.id.rl_email).setOnClickListener(v -> startActivity(new Intent(mContext, BindEmailAct.class)));
        findViewById(R.id.rl_login_pwd).setOnClickListener(v -> changePassword("modify_pwd"));
        findViewById(R.id.rl_pay_pwd).setOnClickListener(v -> changePassword("modify_paypwd"));
        findViewById(R.id.rl_vip).setOnClickListener(v -> startActivity(new Intent(mContext, VipCertificationAct.class)));
        tv_send_code.setOnClickListener(v -> sendCancelCode());
        tv_cancel_account.setOnClickListener(v -> cancelAccount());
        et_cancel_code.addTextChangedListener(new TextWatchHelp() {
            @Override
            public void afterTextChanged(Editable s) {
                // The cancel button is enabled only at the exact code length, so a short or long
                // code cannot be submitted.
                tv_cancel_account.setEnabled(s.length() == CoreCons.CODE_LENGTH);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a binding or password set on another screen shows here.
        netRun.YYAccountSecurity();
    }

    /** The bind status goes to the verification screen, which then opens the password screen of type. */
    private void changePassword(String type) {
        new GeSecurityBingStatusTask(AppDataUtil.getToken(), type) {
            @Override
            public void doPostSuccess(@NonNull GetBindStatusResp.DatasBean resultBean) {
                Intent intent = new Intent(mContext, CheckBindInfoAct.class);
                intent.putExtra("IT_CHANGE_PASSWORD", resultBean);
                // Passes on the type the task reports, for the verification screen to use.
                intent.putExtra("IT_TYPE_SEND_CODE", getChangeType());
                startActivity(intent);
            }
        }.onPostExecute();
    }

    /** The code goes to the bound mobile, or to the e-mail when no mobile is bound. */
    private void sendCancelCode() {
        // For example, with no mobile but an e-mail bound, the code goes to the e-mail. Any other
        // case, including info not loaded yet, goes to the mobile.
        boolean byEmail = info != null && info.member_mobile == null && info.member_email != null;
        new SendSmsCodeTask(AppDataUtil.getToken(), byEmail ? "email" : "mobile") {
        }.onPostExecute();
        // The countdown starts when the request is made, without waiting for a reply.
        timeHelp.start();
    }

    private void cancelAccount() {
        new VerifyIdentidyTask(AppDataUtil.getToken(), "cancel_account", et_cancel_code.getText().toString()) {
            @Override
            public void doSuccess(long time) {
                // Only a positive verification time leads on to the cancel request.
                if (time > 0) requestCancel(time);
            }
        }.onPostExecute();
    }

    /** With the verification time the account is deleted; the app then signs out. */
    @SuppressLint("CheckResult")
    private void requestCancel(long time) {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .cancelAccount(AppDataUtil.getToken(), time)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    // The raw body is parsed into CommonBean, and any code other than 0 shows the
                    // server's message and keeps the user here.
                    CommonBean<String> bean = new CommonBean<>(body.string());
                    if (bean.getCode() != 0) {
                        ToastUtils.show(bean.getMsg());
                        return;
                    }
                    AppDataUtil.loginOut();
                    ToastUtils.show("账号已注销");
                    finish();
                }, e -> {
                    // Network or parsing failures are logged and shown as a generic network
                    // message.
                    AppLogUtil.e(e.getMessage());
                    ToastUtils.show("网络异常，请稍后重试");
                });
    }

    /**
     * Runs on the main looper, so the labels can be set directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1014 && msg.obj != null) {
                info = (PhoneCertificationInfo) msg.obj;
                // A null field shows "未绑定". A pay password counts as set only when the flag is
                // "1".
                tv_phone.setText(info.member_mobile == null ? "未绑定" : info.member_mobile);
                tv_email.setText(info.member_email == null ? "未绑定" : info.member_email);
                tv_pay_pwd.setText("1".equals(info.is_set_pay_pwd) ? "修改" : "未设置");
            } else if (msg.what == 1015) {
                ToastUtils.show("网络异常，请稍后重试");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates the button once the screen is gone.
        timeHelp.cancel();
        super.onDestroy();
    }
}
