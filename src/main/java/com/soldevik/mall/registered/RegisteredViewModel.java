package com.soldevik.mall.registered;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.applibrary.api.RetrofitLogin;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import okhttp3.ResponseBody;

/**
 * State of the registration form (layout acticity_registered). The text fields are bound both
 * ways, so they always hold what the user typed. Registration is by mobile number with an SMS
 * code; the number is sent with the area code in the "000" + code form (China: "00086").
 */
public class RegisteredViewModel extends ViewModel {
    public final ObservableField<String> title = new ObservableField<>("注册");
    public final ObservableField<String> registeredTypeTitle = new ObservableField<>("手机号码");
    public final ObservableField<String> countryStr = new ObservableField<>("中国");
    public final ObservableField<String> countryCodeStr = new ObservableField<>("+86");
    public final ObservableField<String> countryIconUrl = new ObservableField<>();
    public final ObservableField<String> username = new ObservableField<>();
    public final ObservableField<String> phonePhone = new ObservableField<>();
    public final ObservableField<String> emailAdress = new ObservableField<>();
    public final ObservableField<String> phoneproofCode = new ObservableField<>();
    public final ObservableField<String> userpassword = new ObservableField<>();
    public final ObservableField<String> userConfirmPassword = new ObservableField<>();
    /** The submit button. */
    public final View.OnClickListener onPhoneSubmitOnClick = v -> submit();

    /** Set to true when a code was sent (the screen then counts down before the next one). */
    public final MutableLiveData<Boolean> codeSent = new MutableLiveData<>();
    /** Set to true once the account was created. */
    public final MutableLiveData<Boolean> registered = new MutableLiveData<>();

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private boolean mPhoneRegister = true;

    public boolean isPhoneRegister() {
        return mPhoneRegister;
    }

    /** Switches between the mobile and the e-mail form. */
    public void setPhoneRegister(boolean phoneRegister) {
        mPhoneRegister = phoneRegister;
        registeredTypeTitle.set(phoneRegister ? "手机号码" : "邮箱");
    }

    /** Asks the server to send a registration code to the mobile number. */
    public void sendCode() {
        if (!mPhoneRegister) {
            ToastUtils.show("暂不支持邮箱注册");
            return;
        }
        String phone = text(phonePhone);
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确手机号码");
            return;
        }
        mDisposables.add(RetrofitClient.getInstance().getRetrofit().create(RetrofitLogin.class)
                .onPostPhoneCode(mobile(phone), "zh_cn")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(body -> {
                    JsonElement result = JsonParser.parseReader(body.charStream());
                    if (JsonParseHelp.Code.INSTANCE.getCodeIsSuc(result)) {
                        ToastUtils.show("发送成功");
                        codeSent.setValue(true);
                    } else {
                        ToastUtils.show(message(result));
                    }
                }, error -> ToastUtils.show(error.getMessage())));
    }

    /** Checks the form in order, stopping at the first problem, then registers. */
    void submit() {
        if (!mPhoneRegister) {
            ToastUtils.show("暂不支持邮箱注册");
            return;
        }
        String name = text(username), phone = text(phonePhone), code = text(phoneproofCode);
        String password = text(userpassword), confirm = text(userConfirmPassword);
        String problem = name.isEmpty() ? "请输入用户名"
                : phone.isEmpty() ? "请输入手机号码"
                : phone.length() != 11 ? "请输入正确手机号码"
                : code.isEmpty() ? "请输入验证码"
                : password.isEmpty() ? "请输入密码"
                : password.length() < 6 || password.length() > 16 ? "密码长度只能处于6位与16位之间"
                : confirm.isEmpty() ? "请再次输入密码"
                : !confirm.equals(password) ? "两次密码输入不匹配"
                : null;
        if (problem != null) {
            ToastUtils.show(problem);
            return;
        }
        mDisposables.add(RetrofitBuilder.INSTANCE.build()
                .onRegistrationPhoneSubmission(code, "Ismobilereg", mobile(phone), password, name, confirm)
                .compose(RxScheduler.Flo_io_main())
                .subscribe((ResponseBody body) -> {
                    JsonElement result = JsonParser.parseReader(body.charStream());
                    if (JsonParseHelp.Code.INSTANCE.getCodeIsSuc(result)) {
                        ToastUtils.show("注册成功");
                        registered.setValue(true);
                    } else {
                        ToastUtils.show(message(result));
                    }
                }, error -> ToastUtils.show(error.getMessage())));
    }

    /** The mobile number with the area code in front, e.g. "+86" and "13800138000" give "0008613800138000". */
    private String mobile(String phone) {
        return "000" + text(countryCodeStr).replace("+", "") + phone;
    }

    private static String text(ObservableField<String> field) {
        String value = field.get();
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    /** The answer's "message", or a generic text when it has none. */
    private static String message(JsonElement result) {
        if (result.isJsonObject()) {
            JsonObject object = result.getAsJsonObject();
            if (object.has("message") && object.get("message").isJsonPrimitive()) {
                return object.get("message").getAsString();
            }
        }
        return "服务器繁忙，请稍候再试";
    }

    @Override
    protected void onCleared() {
        mDisposables.clear();
    }
}
