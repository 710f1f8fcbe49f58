/*
 * Asks for the review state on opening and shows the form only while a new submission is allowed.
 * Photos picked in the gallery return through onActivityResult, are copied into the cache and kept
 * in cardFile or licenceFile; submit checks the fields in order and hands those copies to NetRun.
 * Replies to both calls arrive on the main-thread handler, and a successful submit asks for the
 * state again.
 */
package com.soldevik.activity.other;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldevik.applibrary.ui.activity.report.GlideEngine;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.parse.NetRun;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * 实名认证 (ARouter /awd/IdentityActivity): shows the member's review state (NetRun.YYIdentity) and,
 * while none is sent or the last one was refused, the form: real name, ID number, ID card photo and an
 * optional business licence photo, sent by NetRun.YYIdentitysave.
 */
public class IdentityActivity extends BaseActivity {
    /**
     * Request codes for the gallery; each also names its cache copy, so the two photos never share
     * a file.
     */
    private static final int REQUEST_CARD = 701;
    private static final int REQUEST_LICENCE = 702;

    private NetRun netRun;
    private TextView tv_identity_state;
    private View ll_identity_form;
    private EditText et_identity_name, et_identity_number;
    private ImageView iv_identity_card, iv_identity_licence;
    /**
     * Copies made in onActivityResult; cardFile must be set before submitting, while licenceFile
     * may be null.
     */
    private File cardFile, licenceFile;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_identity);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id._tv_name)).setText("实名认证");
        tv_identity_state = findViewById(R.id.tv_identity_state);
        ll_identity_form = findViewById(R.id.ll_identity_form);
        et_identity_name = findViewById(R.id.et_identity_name);
        et_identity_number = findViewById(R.id.et_identity_number);
        iv_identity_card = findViewById(R.id.iv_identity_card);
        iv_identity_licence = findViewById(R.id.iv_identity_licence);
        netRun = new NetRun(this, handler);
        netRun.YYIdentity();
    }

    @Override
    protected void initListener() {
        findViewById(R.id._iv_back).setOnClickListener(v -> finish());
        iv_identity_card.setOnClickListener(v -> pickPhoto(REQUEST_CARD));
        iv_identity_licence.setOnClickListener(v -> pickPhoto(REQUEST_LICENCE));
        findViewById(R.id.tv_identity_submit).setOnClickListener(v -> submit());
    }

    private void pickPhoto(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .forResult(requestCode);
    }

    private void submit() {
        String name = et_identity_name.getText().toString().trim();
        // Upper-cased so that a lowercase final x passes: "12345678901234567x" becomes 17 digits
        // plus X, which the pattern accepts, as it does 15 digits.
        String number = et_identity_number.getText().toString().trim().toUpperCase();
        // The checks run in order and stop at the first failure, each with its own toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入真实姓名");
        } else if (!number.matches("\\d{15}|\\d{17}[0-9X]")) {
            ToastUtils.show("请输入正确的身份证号");
        } else if (cardFile == null) {
            ToastUtils.show("请上传身份证照片");
        } else {
            try {
                netRun.YYIdentitysave(name, cardFile, licenceFile, number);
                // YYIdentitysave deletes the card copy once sent.
                cardFile = null;
            } catch (UnsupportedEncodingException e) {
                // On this exception cardFile is not cleared, so submit can be tapped again with
                // the same photo.
                ToastUtils.show("提交失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled picker, a missing intent and any other request code.
        if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_CARD && requestCode != REQUEST_LICENCE)) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.isEmpty()) {
            return;
        }
        LocalMedia media = selectList.get(0);
        // Uses the real path when the picker gives one, otherwise the plain path.
        String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
        // The photo is sent from a copy: the upload removes the file it is given.
        File copy = new File(getCacheDir(), "identity_" + requestCode + path.substring(Math.max(0, path.lastIndexOf('.'))));
        // Example: "/sdcard/DCIM/a.jpg" picked for REQUEST_CARD is copied to identity_701.jpg in
        // the cache; REPLACE_EXISTING lets a new pick overwrite the earlier copy for the same
        // slot.
        try {
            Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // On failure the slot keeps its previous photo and file.
            ToastUtils.show("图片读取失败");
            return;
        }
        if (requestCode == REQUEST_CARD) {
            cardFile = copy;
            Glide.with(this).load(copy).into(iv_identity_card);
        } else {
            licenceFile = copy;
            Glide.with(this).load(copy).into(iv_identity_licence);
        }
    }

    /** datas of member_auth: state -1 none sent, 0 under review, 1 passed, 2 refused. */
    private void showState(JsonElement datas) {
        // A missing datas or state is read as -1, none sent.
        int state = datas != null && datas.isJsonObject() && datas.getAsJsonObject().has("state")
                ? datas.getAsJsonObject().get("state").getAsInt() : -1;
        switch (state) {
            case 0:
                tv_identity_state.setText("实名认证审核中");
                break;
            case 1:
                tv_identity_state.setText("已实名认证：" + datas.getAsJsonObject().get("auth_name").getAsString());
                break;
            case 2:
                tv_identity_state.setText("审核未通过，请重新提交");
                break;
            default:
                tv_identity_state.setText("未实名认证");
        }
        // Only -1 and 2 show the form; any other value hides it, and a value not listed above
        // shows 未实名认证 with the form hidden.
        ll_identity_form.setVisibility(state == -1 || state == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Assigned when the activity is constructed, so it already exists when initView passes it to
     * NetRun.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1082:
                    showState((JsonElement) msg.obj);
                    break;
                case 1084:
                    ToastUtils.show((String) msg.obj);
                    // After a successful submit the state is read again, so the text and the form
                    // follow the server's new state.
                    netRun.YYIdentity();
                    break;
                case 1085:
                    // A failure with no message text falls back to 提交失败.
                    ToastUtils.show(msg.obj == null ? "提交失败" : (String) msg.obj);
                    break;
                case 1083:
                case 1215:
                    ToastUtils.show(getString(R.string.act_net_error));
                    break;
            }
        }
    };
}
