/*
 * Shows the signed-in member's profile and sends edits back to the server. Loading starts two
 * requests: NetRun fetches the profile and reports back through the Handler, and a Retrofit call
 * fills the region list used by the address dialog. Message 1034 fills the form and the shared
 * fields province_id, city_id, area_id, sex and avator, which the pickers and the radio group then
 * overwrite. On Save, a newly chosen avatar is uploaded first so that avator holds its server path
 * before commit sends every field through NetRun, and message 1033 reports the result. Returning
 * from the email binding screen triggers a second fetch that updates only the email.
 */
package com.soldevik.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.constant.MemberDataUtil;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.activity.other.EditBindingActivity;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.applibrary.bean.AreaBean;
import com.soldevik.applibrary.task.core.UploadUserImgTask;
import com.soldevik.applibrary.ui.activity.report.GlideEngine;
import com.soldevik.applibrary.view.AreaSelect2Dialog;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.model.PersonalDataInfo;
import com.soldevik.parse.NetRun;
import com.garvenia.baselibrary.view.CustomDatePicker;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity {
    private static final int CODE_OPEN_PHOTO = 10090;
    private TextView _tv_name;
    private ImageView _iv_back;
    private RelativeLayout rl_avatar, rl_gender, rl_birthday, rl_address;
    private RelativeLayout rl_email;
    private ImageView iv_avatar;
    private TextView tv_gender, tv_brithday, tv_address;
    private TextView tv_save;
    private TextView et_phone;
    private TextView tv_email, tv_name;
    private EditText et_truename, et_qq, et_ww;
    private EditText et_address_deail;

    // 性别选择
    RadioGroup radiogroupGender;
    RadioButton rbBoyGender, rbGrilGender, rbUnknowGender;

    /**
     * Current time as "yyyy-MM-dd HH:mm". It is the upper bound of the birthday picker and the
     * position the picker opens at.
     */
    private String now;
    private CustomDatePicker customDatePicker1;
    /**
     * Region ids sent on save. They start empty and are set from the loaded profile, the area
     * dialog or an address result in onActivityResult.
     */
    private String province_id = "", city_id = "", area_id = "";
    /**
     * Gender labels indexed by sex code minus one: "1" maps to index 0 (boy), "2" to 1 (girl) and
     * "3" to 2 (confidential).
     */
    private String[] sexArry = new String[3];
    private NetRun netRun;
    /**
     * Gender code sent on save. The radio group listener sets it to "1", "2" or "3", and a full
     * profile load replaces it with the server value.
     */
    private String sex = "0";
    /**
     * Avatar path sent on save. It is loaded from the profile on every 1034 message and replaced
     * by the upload path when a new image is chosen.
     */
    private String avator = "";
    private PersonalDataInfo personalDataInfo;
    /**
     * Set when the user leaves for the email binding screen. onResume then fetches the profile
     * again, and the 1034 branch updates only the email and clears the flag.
     */
    private boolean isrefresh = false;
    /**
     * Cropped image picked from the gallery. While it is non-null, Save uploads it before calling
     * commit.
     */
    private File mUserSelectIconFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initRadioGroup and initData use radiogroupGender and netRun, so initView must have
        // assigned them before these two calls run.
        super.onCreate(savedInstanceState);
        initRadioGroup();
        initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal_information);
    }

    @Override
    protected void initView() {
        _tv_name = findViewById(R.id._tv_name);
        tv_gender = findViewById(R.id.tv_gender);
        tv_brithday = findViewById(R.id.tv_brithday);
        tv_address = findViewById(R.id.tv_address);
        tv_save = findViewById(R.id.tv_save);
        _iv_back = findViewById(R.id._iv_back);
        iv_avatar = findViewById(R.id.iv_avatar);
        rl_avatar = findViewById(R.id.rl_avatar);
        rl_gender = findViewById(R.id.rl_gender);
        rl_birthday = findViewById(R.id.rl_birthday);
        rl_address = findViewById(R.id.rl_address);
        tv_email = findViewById(R.id.tv_email);
        et_truename = findViewById(R.id.et_truename);
        et_qq = findViewById(R.id.et_qq);
        et_ww = findViewById(R.id.et_ww);
        tv_name = findViewById(R.id.tv_name);
        rl_email = findViewById(R.id.rl_email);
        et_phone = findViewById(R.id.et_phone);

        et_address_deail = findViewById(R.id.et_address_deail);

        radiogroupGender = findViewById(R.id.radiogroup_gender);
        rbBoyGender = findViewById(R.id.rb_boy_gender);
        rbGrilGender = findViewById(R.id.rb_gril_gender);
        rbUnknowGender = findViewById(R.id.rb_unknow_gender);

        _tv_name.setText(getString(R.string.perdata));
        netRun = new NetRun(this, handler);

        sexArry[0] = getString(R.string.boy);
        sexArry[1] = getString(R.string.girl);
        sexArry[2] = getString(R.string.confidential);

        // The fixed locale keeps the digits in the same shape as the picker's lower bound
        // "1970-01-01 00:00".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = df.format(new Date());

        // The picker returns "yyyy-MM-dd HH:mm" and only the date part is kept, e.g. "1990-05-12
        // 00:00" becomes "1990-05-12". Selection is limited to the range 1970-01-01 up to now.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_brithday.setText(time.split(" ")[0]);
            }
        }, "1970-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);
    }

    // 性别选择
    private void initRadioGroup() {
        // Maps each button to the code used by the server and by the 1034 branch, which checks the
        // matching button when data loads. Checking a button from code also fires this listener.
        radiogroupGender.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_boy_gender:
                    sex = "1";
                    break;
                case R.id.rb_gril_gender:
                    sex = "2";
                    break;
                case R.id.rb_unknow_gender:
                    sex = "3";
                    break;
            }
        });
    }

    /**
     * Both requests run independently. The profile arrives later as message 1034, and the areas
     * fill mAreaBeanList in the background; selectAddress refuses to open until that list is
     * non-empty.
     */
    private void initData() {
        netRun.getPersonalData();
        getAreaData();
    }

    @Override
    protected void initListener() {
        _iv_back.setOnClickListener(view -> finish());
        rl_email.setOnClickListener(v -> gotoEmail());

        rl_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera and storage permission with an explanation dialog. Only when all
                // are granted does the gallery open, for exactly one image cropped at 1:1 and
                // compressed, under request code 909, which onActivityResult handles.
                PermissionX.init(PersonalInformationActivity.this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, "需要获取您的相机、相册权限，用于上传图片", "确定", "取消");
                            }
                        }).request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    //打开相册
                                    PictureSelector.create(PersonalInformationActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(1)
                                            .minSelectNum(1)
                                            .previewImage(true)
                                            .withAspectRatio(1, 1)
                                            .freeStyleCropEnabled(true)
                                            .enableCrop(true)
                                            .minimumCompressSize(100)
                                            .compress(true)
                                            .forResult(909);
                                } else {
                                    // Any denial ends here and the avatar stays unchanged.
                                    ToastUtils.show("无相机权限");
                                }
                            }
                        });
            }
        });

        // The picker opens at the current time, not at the birthday already shown.
        rl_birthday.setOnClickListener(view -> customDatePicker1.show(now));
        rl_address.setOnClickListener(view -> selectAddress());

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload comes first because commit reads avator. Without a new image, commit
                // sends the avatar path loaded from the profile.
                if (mUserSelectIconFile != null) {
                    uploadUserImage(new OnListenUploadImage() {
                        @Override
                        public void onLoadImage(String file) {
                            commit();
                        }
                    });
                } else {
                    commit();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch repeats only after gotoEmail has set the flag, so an ordinary resume does not
        // overwrite the user's unsaved edits.
        if (isrefresh)
            netRun.getPersonalData();
    }

    private void gotoEmail() {
        // The "type" extra is set to "1" for the binding screen. The flag set afterwards makes the
        // next onResume fetch the profile again to show the new email.
        Intent intent = new Intent(PersonalInformationActivity.this, EditBindingActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
        isrefresh = true;
    }

    /**
     * Filled by getAreaData and passed by reference to the dialog, so later refills change the
     * list the dialog holds.
     */
    private List<AreaBean> mAreaBeanList = new ArrayList<>();
    private AreaSelect2Dialog areaSelDialog;

    // 切换地址
    private void selectAddress() {
        // The region list loads asynchronously, and until it has arrived there is nothing to show.
        if (mAreaBeanList.size() == 0) {
            ToastUtils.show("地址数据未加载完");
            return;
        }
        // The dialog is built on first use and reused afterwards.
        if (areaSelDialog == null) {
            areaSelDialog = new AreaSelect2Dialog(this, mAreaBeanList, false);
            areaSelDialog.setOnAreaSelectListener(new AreaSelect2Dialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelect(String address, String provinceId, String cityId, String areaId) {
                    // Stores the chosen ids for commit and shows the region text. The detail field
                    // is left unchanged.
                    province_id = provinceId;
                    city_id = cityId;
                    area_id = areaId;
                    tv_address.setText(address);
                    areaSelDialog.dismissDialog();
                }

                @Override
                public void onAreaSelect(AreaBean provinceEntity, AreaBean districtEntity, AreaBean cityEntity) {

                }
            });
            areaSelDialog.showDialog();
        } else {
            areaSelDialog.showDialog();
        }
    }

    /**
     * Collects the form into one save request. Region and detail are joined with a single space,
     * which the 1034 branch splits apart again on load. For example, region text "A  B" with
     * detail " Road 5 " gives "AB Road 5": double spaces are removed and the detail is trimmed.
     */
    private void commit() {
        String realName = et_truename.getText().toString();
        String qq = et_qq.getText().toString();
        // The local member name is updated before the server confirms the save.
        MemberDataUtil.setMemberName(realName);
        String wx = et_ww.getText().toString();
        String birthday = tv_brithday.getText().toString();
        String addressDetail = tv_address.getText().toString().replace("  ", "") + " " + et_address_deail.getText().toString().trim();

        // Normalises null to an empty string. This matters most for sex, the ids and avator, which
        // come straight from server fields and may be null.
        realName = TextUtils.isEmpty(realName) ? "" : realName;
        qq = TextUtils.isEmpty(qq) ? "" : qq;
        wx = TextUtils.isEmpty(wx) ? "" : wx;
        birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
        addressDetail = TextUtils.isEmpty(addressDetail) ? "" : addressDetail;

        if (TextUtils.isEmpty(sex)) {
            sex = "";
        }
        if (TextUtils.isEmpty(province_id)) {
            province_id = "";
        }
        if (TextUtils.isEmpty(city_id)) {
            city_id = "";
        }
        if (TextUtils.isEmpty(area_id)) {
            area_id = "";
        }
        if (TextUtils.isEmpty(avator)) {
            avator = "";
        }

        // The response arrives as message 1033, which closes the screen when the save succeeds.
        netRun.upPersonalData(realName, avator, sex, qq, wx, province_id, city_id, area_id, addressDetail, birthday);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing changes.
        if (data == null) return;

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String path = selectList.get(0).getCutPath();
                    File imgFile = new File(path);
                    Glide.with(mContext).load(imgFile).into(iv_avatar);
                    mUserSelectIconFile = imgFile;
                    break;
                // Each id and the label are applied only when their extra is present, so missing
                // extras keep the current values.
                case 11070://地址
                    if (data.getStringExtra("province_id") != null) {
                        province_id = data.getStringExtra("province_id");
                    }
                    if (data.getStringExtra("city_id") != null) {
                        city_id = data.getStringExtra("city_id");
                    }
                    if (data.getStringExtra("area_id") != null) {
                        area_id = data.getStringExtra("area_id");
                    }
                    if (data.getStringExtra("choice_end_name") != null) {
                        tv_address.setText(data.getStringExtra("choice_end_name"));
                    }
                    break;
                case 10004:
                    // Unlike 11070, this overwrites all three ids unconditionally, and shows
                    // province, city and district joined with no separator.
                    Bundle bundle = data.getExtras();
                    String districtName = bundle.getString("district_name");
                    String cityName = bundle.getString("city_name");
                    String provinceName = bundle.getString("province_name");
                    city_id = bundle.getString("city_id");
                    area_id = bundle.getString("area_id");
                    province_id = bundle.getString("province_id");
                    tv_address.setText(provinceName + cityName + districtName);
                    break;
            }
        }
    }

    /**
     * 上传图片返回监听
     */
    private interface OnListenUploadImage {
        /**
         * Called after a successful upload with the file value reported by the task.
         */
        void onLoadImage(String file);
    }

    private void uploadUserImage(final OnListenUploadImage listenUploadImage) {
        // commit runs only from doSuccess, so on this path the save request is sent only after the
        // upload reports success, and avator is set first.
        new UploadUserImgTask(mUserSelectIconFile) {
            @Override
            public void doSuccess(String file, String path) {
                avator = path;
                listenUploadImage.onLoadImage(file);
            }
        }.onPostExecute();
    }

    public void showDialog() {
        // Offers to open this app's system screen for modifying settings. Cancel only closes the
        // dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setTitle(getString(R.string.access_request));
        dialog.setMessage(getString(R.string.access_request2));
        dialog.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }

    /**
     *  解析地址
     */
    private void getAreaData() {
        // Fetches every region with the stored token. Parsing and the subscriber both run on io
        // threads.
        RetrofitBuilder.INSTANCE.build().onGetAreaListAllData(AppDataUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> apply(ResponseBody responseBody) throws Exception {
                        // The body is read as a string and wrapped in CommonBean, and its data
                        // field is parsed as a JSON object whose "list" array holds the regions.
                        CommonBean commonBean = new CommonBean(responseBody.string());
                        //只解析地址数据
                        JsonObject jsonObject = JsonParser.parseString(commonBean.getData()).getAsJsonObject();
                        if (jsonObject.get("list").isJsonArray()) {
                            return AppJsonUtil.parseStringToList(jsonObject.get("list").toString(), AreaBean.class);
                        }
                        return null;
                    }
                })
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<List<AreaBean>>() {
                    @Override
                    public void accept(List<AreaBean> areaBeans) throws Exception {
                        // An empty or missing result keeps whatever list was loaded before.
                        if (areaBeans != null && areaBeans.size() > 0) {
                            mAreaBeanList.clear();
                            mAreaBeanList.addAll(areaBeans);
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, so the list stays as it was and selectAddress
                        // keeps showing its not-loaded toast.
                        AppLogUtil.d("地址数据", throwable.getMessage());
                    }
                });
    }

    /**
     * Receives NetRun results by code: 1033 is the save result, 2033 and 2034 are network errors,
     * and 1034 carries the profile.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1033:
                    if (msg.obj != null) {
                        // Only the string "1" counts as success, which shows a toast and closes
                        // the screen. Any other value shows the failure toast.
                        if (msg.obj.equals("1")) {
                            ToastUtils.show(getString(R.string.update_success));
                            finish();
                        } else
                            ToastUtils.show(getString(R.string.update_fail));
                    }
                    break;
                case 2033:
                    ToastUtils.show(getString(R.string.act_net_error));
                    break;
                case 2034:
                    ToastUtils.show(getString(R.string.net_reconnect));
                    break;
                case 1034:
                    // Without data the form keeps its current contents.
                    if (msg.obj == null) {
                        ToastUtils.show(getString(R.string.act_no_data));
                        return;
                    }
                    personalDataInfo = (PersonalDataInfo) msg.obj;
                    // The avatar path is reset on every load, including the email-only refresh.
                    avator = personalDataInfo.member_avatar;
                    // After the email binding screen only the email is refreshed, so the user's
                    // other unsaved edits survive.
                    if (isrefresh) {
                        isrefresh = false;
                        tv_email.setText(personalDataInfo.member_email);
                    } else {
                        province_id = personalDataInfo.member_provinceid;
                        city_id = personalDataInfo.member_cityid;
                        area_id = personalDataInfo.member_areaid;
                        sex = personalDataInfo.member_sex;
                        if (personalDataInfo.member_areainfo != null) {
                            // member_areainfo holds the region text, a space, then the detail,
                            // matching how commit joins them. The first token fills the region and
                            // the rest, spaces included, fills the detail field.
                            tv_address.setText(personalDataInfo.member_areainfo.split(" ")[0]);
                            if (personalDataInfo.member_areainfo.split(" ").length > 1) {
                                et_address_deail.setText(personalDataInfo.member_areainfo.split(" ", 2)[1]);
                            }
                        }

                        // The remaining fields are filled from the profile. Note that the
                        // nickname, not member_name, goes into the editable real-name field that
                        // commit sends.
                        tv_brithday.setText(personalDataInfo.member_birthday);
                        tv_name.setText(personalDataInfo.member_name);
                        tv_email.setText(personalDataInfo.member_email);
                        et_truename.setText(personalDataInfo.nickname);
                        et_qq.setText(personalDataInfo.member_qq);
                        et_ww.setText(personalDataInfo.member_wx);

                        et_phone.setText(personalDataInfo.member_mobile);
                        // A code other than null, "-1" or "0" picks its label by code minus one,
                        // e.g. "3" gives sexArry[2] and checks rbUnknowGender. Any other value
                        // shows the first label and checks the boy button. Checking a button fires
                        // the radio group listener, which sets sex to that button's code.
                        if (personalDataInfo.member_sex != null && !personalDataInfo.member_sex.equals("-1") && !personalDataInfo.member_sex.equals("0")) {
                            tv_gender.setText(sexArry[(Integer.parseInt(personalDataInfo.member_sex)) - 1]);
                            if (personalDataInfo.member_sex.equals("1")) {
                                rbBoyGender.setChecked(true);
                            } else if (personalDataInfo.member_sex.equals("2")) {
                                rbGrilGender.setChecked(true);
                            } else if (personalDataInfo.member_sex.equals("3")) {
                                rbUnknowGender.setChecked(true);
                            }
                        } else {
                            tv_gender.setText(sexArry[0]);
                            rbBoyGender.setChecked(true);
                        }
                        // Both caches are skipped so that a new avatar stored at the same address
                        // is not shown stale. A failed load shows the default logo.
                        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(mContext).load(personalDataInfo.member_avatar).apply(options).error(R.drawable.user_default_logo).into(iv_avatar);
                    }
                    break;
            }
        }
    };

}
