/*
 * Lists the user's messages and opens one in MsgDetailsActvity when it is tapped. initDatas
 * requests the list with the stored token and, on success, parses the "datas.list" array into
 * beans. These are stored in the list field and handed to NewmsgAdapter. The click listener reads
 * that same field by position, marks the tapped item read locally and redraws, then passes the
 * item's time, title, content and id to the detail screen with type "1". The adapter hides the
 * arrow icon on rows whose is_read is 1.
 */
package com.soldevik.mall.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.adpter.BaseItemDecoration;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.GsonUtil;
import com.soldevik.applibrary.api.RetrofitBuilder;
import com.soldevik.mainlibrary.basekotlin.BaseActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.NewMsgBean;
import com.soldevik.view.CustomToolBar;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class NewMsgActivity extends BaseActivity {
    private CustomToolBar mCustomToolBar;
    private RecyclerView recyclerView;
    private NewmsgAdapter newmsgAdapter;
    private TextView tv_nodata;
    /**
     * The click listener indexes this list by adapter position, so it must match what the adapter
     * shows. It stays null until the first successful load.
     */
    List<NewMsgBean.DatasBean.ListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newmsg;
    }

    @Override
    public void initViews() {
        mCustomToolBar = findViewById(R.id.custom_toolbar);
        recyclerView = findViewById(R.id.lv_station_letter);
        tv_nodata = findViewById(R.id.tv_nodata);
        mCustomToolBar.getTitleTv().setTextColor(getResources().getColor(R.color.black));
        mCustomToolBar.setOnLeftBtnClickListener(new CustomToolBar.onLeftBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BaseItemDecoration(this));
        // The adapter starts with no data, so no row can be tapped before getMsgList has filled
        // list.
        newmsgAdapter = new NewmsgAdapter();
        newmsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The read flag is set only on the local bean; the server learns of the open when
                // the detail screen calls its report endpoint. notifyDataSetChanged reruns convert
                // so the arrow disappears.
                list.get(position).setIs_read(1);
                newmsgAdapter.notifyDataSetChanged();
                Intent intent = new Intent(getMContext(), MsgDetailsActvity.class);
                intent.putExtra("time", list.get(position).getAdd_time());
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("content", list.get(position).getContent());
                // Type "1" makes the detail screen render the passed content as HTML and report
                // the open through onSetMsgopen1.
                intent.putExtra("type", "1");
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(newmsgAdapter);
    }

    @Override
    public void initDatas() {
        getMsgList();
    }

    private void getMsgList() {//get消息列表
        RetrofitBuilder.INSTANCE.build().onGetNewMsg(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        JSONObject json = new JSONObject(responseBody.string());
                        // The server reports failure inside a successful response with an "error"
                        // key under "datas". That text is shown as a toast, and the list and
                        // adapter are left unchanged.
                        if (json.getJSONObject("datas").has("error")) {
                            ToastUtils.show(json.getJSONObject("datas").getString("error"));
                        } else {
                            // The "list" array is turned back into a string and parsed into
                            // ListBean objects. A missing "datas" or "list" key throws a
                            // JSONException, which reaches the error consumer below.
                            list = (GsonUtil.paraListJson(json.getJSONObject("datas").getJSONArray("list").toString(), NewMsgBean.DatasBean.ListBean.class));
                            newmsgAdapter.setList(list);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures and JSON parsing exceptions both show this toast and
                        // log the throwable's message.
                        ToastUtils.show("网络错误");
                        AppLogUtil.d("数据", throwable.getMessage());
                    }
                });
    }

    public class NewmsgAdapter extends BaseQuickAdapter<NewMsgBean.DatasBean.ListBean, BaseViewHolder> {
        public NewmsgAdapter() {
            // Each row inflates item_newmsg, and passing null starts the adapter with no items.
            super(R.layout.item_newmsg, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewMsgBean.DatasBean.ListBean item) {
            // The title goes into the view with id reward, and the add time goes into the view
            // with id type.
            holder.setText(R.id.reward, item.getTitle());
            holder.setText(R.id.type, item.getAdd_time());
            // An is_read of 1 hides the arrow and any other value shows it. Both branches are
            // needed because row views are recycled and the previous row's visibility must be
            // reset.
            if (item.getIs_read() == 1) {
                holder.setGone(R.id.iv_arrow, true);
            } else {
                holder.setGone(R.id.iv_arrow, false);
            }
        }
    }
}
