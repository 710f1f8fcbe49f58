/*
 * Shows a camera scanner limited to QR codes read inside a centred rectangle, then acts on the
 * decoded text. onCreate sets up the decoder before the views and asks for camera permission only
 * if it is not already granted. Text with a goods_id query parameter opens the product details
 * screen. Text containing an MGID: or MGTZ: marker is passed back to the calling screen as a type
 * code plus the text after the marker. Empty text, or the literal "null", shows a toast and closes
 * the screen.
 */
package com.soldevik.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.soldevik.mall.R;
import com.soldevik.mall.shop.ProductDetailsActivity;

public class QrCodeActivity extends CaptureActivity {
    /**
     * 商品详情页地址前缀
     */
    private static final String START_GOODS_DETAIL_URL = "https://test.mall.example/store/index.php?act=goods&op=index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSetting();
        initView();
        initPrimission();
        initListener();
    }

    /**
     * 监听事件
     *
     */
    private void initListener() {


        findViewById(R.id.base_back_iv).setOnClickListener(v -> onBackPressed());
    }
    protected void initView() {

        TextView titleTv = findViewById(R.id.base_title_tv);
        titleTv.setText("扫码");
    }
    /**
     * 动态权限判断
     *
     */
    private void initPrimission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 50);
        }
    }

    /**
     * 配置扫码参数
     *
     */
    private void initSetting() {
        // Only QR_CODE_HINTS are decoded, and only within a rectangle 0.8 the size of the preview
        // with zero offsets, so the rectangle stays centred; it takes effect once it is wrapped in
        // the analyzer below.
        DecodeConfig mDecodeConfig = new DecodeConfig();//配置解码的参数
        mDecodeConfig
                //注意，设置解码类型
                .setHints(DecodeFormatManager.QR_CODE_HINTS)
                //如果是自定义的布局，传 true，全区域识别，如果不是自定义则使用 false，矩形区域识别
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        getCameraScan()
                .setVibrate(true)    //是否震动
                //设置解码配置
                .setAnalyzer(new MultiFormatAnalyzer(mDecodeConfig));//Zxing解码
    }

    /**
     * 扫码成功回调
     */

    @Override
    public boolean onScanResultCallback(Result result) {
        AppLogUtil.d(result);
        // The branches are tested in order, so text with both goods_id= and MGID: opens product
        // details. Text that matches no branch leaves the scanner open.
        if( result != null  && !result.getText().equals("") && !result.getText().equals("null") ){
            if( result.getText().indexOf("goods_id=")>-1 ){
                String goodsid =  Uri.parse(result.getText()).getQueryParameter("goods_id");
                goGoodsDetail(goodsid);
            }
            else if( result.getText().indexOf("MGID:")>-1 ){
                // Returns to the calling screen through setResult instead of opening a new screen.
                // The caller reads TYPE 1022 and VALUE. For "xx MGID:123", indexOf gives the
                // marker start, and +5 skips the five characters of "MGID:", so VALUE is "123".
                Intent intent=new Intent();
                intent.putExtra("TYPE",1022);
                int i = result.getText().indexOf("MGID:");
                intent.putExtra("VALUE",result.getText().substring(i+5));
                setResult(RESULT_OK,intent);
                finish();
            }
            else if( result.getText().indexOf("MGTZ:")>-1 ){
                // Same as the MGID: branch but with TYPE 1021; +5 is the length of "MGTZ:".
                Intent intent=new Intent();
                intent.putExtra("TYPE",1021);
                int i = result.getText().indexOf("MGTZ:");
                intent.putExtra("VALUE",result.getText().substring(i+5));
                setResult(RESULT_OK,intent);
                finish();
            }
            /*----  后台生成的商品详情二维码的处理  ---*/
            else if (result.getText().startsWith(START_GOODS_DETAIL_URL)) {
                String goodsId = Uri.parse(result.getText()).getQueryParameter("goods_id");
                goGoodsDetail(goodsId);
            }
        }else{
            ToastUtils.show("扫码数据为空");
            finish();
        }
        return true;
    }


    /**
     * 跳转到 商品详情
     */
    private void goGoodsDetail(String goodsid) {
        // The id goes out under the extra key "goods_id". finish() removes the scanner, so going
        // back from details skips it.
        Intent intent = new Intent(this, ProductDetailsActivity.class);
        intent.putExtra("goods_id", goodsid);
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activityqrcode_layout;
    }


}
