/*
 * Shows a bottom share panel with two targets, one opening the system share sheet and one copying
 * a link to the clipboard. onCreate reads the link from the launching Intent through intentData,
 * builds the target list, and binds it to a four-column grid through the inner adapter. A tap
 * looks up the tapped target and passes it to youmengShare, which acts on it and closes the
 * activity.
 */
package com.soldevik.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<ShareBean> list = new ArrayList<>();
    /**
     * 要分享的地址
     */
    private String shareUrl;
    private String shareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Full width and content height, together with bottom gravity and finish-on-touch-outside,
        // keep the window as a strip along the bottom that closes when tapped outside.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerView = findViewById(R.id.rec);
        // Runs before any click can happen, so shareUrl is always set by the time youmengShare
        // reads it.
        intentData();
        // The share targets: the system share sheet, or the clipboard.
        addTarget(R.drawable.goods_share_system, "分享到…");
        addTarget(R.drawable.goods_share_copy, "复制链接");

        final ShareListRecViewAdapter adapter = new ShareListRecViewAdapter();

        //控制grid的列数
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The position indexes the same list handed to setNewData, so position 1 is the copy-link
        // target.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            youmengShare(list.get(position));
        });

        adapter.setNewData(list);

        //设置动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // 判断url是否来自于分享的参数
    private void intentData() {
        Intent intent = getIntent();
        shareUrl = intent.getStringExtra("shareUrl");
        shareImg = intent.getStringExtra("shareImg");
        // A null or empty extra falls back to a registration link that carries the current member
        // id.
        if (shareUrl == null || shareUrl.equals("")) {
            shareUrl = "https://test.store.example/account/index.php?act=index&op=register"
                    + "&member_id=" + AppDataUtil.getMemberId() + "&from=singlemessage&isappinstalled=0";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result extras, and only when the result Intent carries them.
        if (data != null && data.getExtras() != null) {
            AppLogUtil.d("分享", data.getExtras().toString());
        }
    }

    private void youmengShare(ShareBean bean) {
        // The target is chosen by comparing titles, so this string must match the one passed to
        // addTarget exactly. Any other title opens the system chooser.
        if ("复制链接".equals(bean.getTitle())) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("shareUrl", shareUrl));
            ToastUtils.show("链接已复制");
        } else {
            // The chooser's title is the tapped target's label.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl), bean.getTitle()));
        }
        // Both paths close the panel.
        finish();
    }

    /**
     * Targets are appended in call order, which is the order they appear in the grid.
     */
    private void addTarget(int imgid, String title) {
        ShareBean bean = new ShareBean();
        bean.setImgid(imgid);
        bean.setTitle(title);
        list.add(bean);
    }

    class ShareListRecViewAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

        public ShareListRecViewAdapter() {
            // Starts with no data; onCreate supplies the list later through setNewData.
            super(R.layout.share__item, null);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ShareBean information) {
            viewHolder.setImageResource(R.id.socialize_image_view, information.getImgid());
            viewHolder.setText(R.id.socialize_text_view, information.getTitle());
        }

    }


    class ShareBean {
        /**
         * A drawable resource id, shown in the item's image view by convert.
         */
        private int imgid;
        private String title;

        public int getImgid() {
            return imgid;
        }

        public void setImgid(int imgid) {
            this.imgid = imgid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
