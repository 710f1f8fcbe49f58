/*
 * Lists red-envelope campaigns under a fixed header and lets the user claim one. onResume asks
 * NetRun for the list each time the screen shows. MyHandler receives the result on message 1092
 * and passes it to the adapter's addAll, which replaces the rows. Each row binds type, amount or
 * count, validity and a state button. Tapping the button in state "1" sends a claim request and
 * reloads the list, while the other states only show a toast.
 */
package com.soldevik.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.soldevik.activity.li.task.center.OpenRedEnvelopeTask;
import com.soldevik.applibrary.api.OpenRedEnvelopeResp;
import com.soldevik.mall.MyRedEnvelopeActivity;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.model.RedPackageActivityListInfo;
import com.soldevik.parse.NetRun;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedPackageActivityList extends BaseActivity implements View.OnClickListener{

	private TextView tx_right;
	/**
	 * Created here and again in onCreate. NetRun is given whichever instance the field holds when
	 * initView runs.
	 */
	private MyHandler mHandler = new MyHandler(this);
	private TextView _tv_name;
	private ImageView _iv_back;
	private ListView lv_list;
	private NetRun netRun;
	private MyAdapter myAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//创建mHandler
		mHandler = new MyHandler(this);
		initListHead();
		//初始化监听器
		initListener();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_redpackageactivity);
	}


	private void initListHead() {

		// The header is added with isSelectable false so it cannot be clicked. The adapter starts
		// with its own empty ArrayList, because addAll later clears and refills that same list.
		View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_red_envelope, new FrameLayout(mContext));
		lv_list.addHeaderView(headView,null,false);
		myAdapter = new MyAdapter(new ArrayList<>());
		lv_list.setAdapter(myAdapter);

	}


	@Override
	protected void initListener() {
		_iv_back.setOnClickListener(this);
		tx_right.setOnClickListener(this);

	}

	@Override
	protected void initView() {
		_tv_name = findViewById(R.id.tx_title);
		_iv_back = findViewById(R.id.im_back);
		lv_list = findViewById(R.id.lv_list);
		tx_right = findViewById(R.id._tx_right);
		tx_right.setVisibility(View.VISIBLE);
		_tv_name.setText(getString(R.string.redpackageactivity));
		tx_right.setText("我的红包");
		//初始化网络请求
		netRun = new NetRun(this, mHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume refreshes the rows after returning from My Red Envelopes or any
		// other screen.
		netRun.RedPackageActivityList();
	}


	@Override
	public void onClick(View rl) {
		switch (rl.getId()) {
			case R.id.im_back:
				finish();
				break;
			case R.id._tx_right:
				goMyRedEnvelope();
				break;

			default:
				break;
		}

	}

	private void goMyRedEnvelope() {
		startActivity(new Intent(mContext,MyRedEnvelopeActivity.class));
	}

	private String getValidityTime(String send_time, String over_time) {

		// Gray labels and red dates as HTML font tags. getView renders them with Html.fromHtml.
		return "<font color='#808080'>有效期</font>"+"<font color='#DA2230'>"+send_time+"</font><font color='#808080'>至</font><font color='#DA2230'>"+over_time+"</font>";
	}

	private void showRedEnvelopeFree(TextView view,String end_type,String type,String count,String total_amount) {

		// end_type "0" shows the envelope count. Any other value shows the total amount, in points
		// when type is "5" and in yuan otherwise. For example, end_type "1", type "5", total "100"
		// gives "红包金额: 100积分".
		if (end_type.equals("0")){
			view.setText(String.format("红包个数: %s", count));
		}else {
			if (type.equals("5"))
				view.setText(String.format("红包金额: %s积分", total_amount));
			else
				view.setText(String.format("红包金额: %s元", total_amount));
		}

	}

	private void showRedEnvelopeType(TextView view,String type){
		// Types other than "4", "5" or "6" leave the view's existing text unchanged.
		switch (type){
			case "4":
				view.setText("红包类型: 余额红包");
				break;
			case "5":
				view.setText("红包类型: 积分红包");
				break;
			case "6":
				view.setText("红包类型: 代金券红包");
				break;
		}
	}

	private void switchViewStatus(TextView viewById,String state) {
		// Each known state sets both the label and the background colour. Any other state leaves
		// the recycled view's previous label and colour.
		switch (state){
			case "1":
				viewById.setText(getString(R.string.order_reminder88));
				viewById.setBackgroundColor(0xFFFD3B44);

				break;

			case "2":
				viewById.setText(getString(R.string.order_reminder89));
				viewById.setBackgroundColor(0xFFEEEEEE);

				break;

			case "3":
				viewById.setText(getString(R.string.evaluation_tips64));
				viewById.setBackgroundColor(0xFFFF5000);

				break;
		}
	}


	private class MyAdapter extends BaseAdapter {

		private List<RedPackageActivityListInfo> list;

		public MyAdapter(List<RedPackageActivityListInfo> list ) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null?null:list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The ViewHolder constructor stores itself as the view's tag, so getTag below returns
			// it even though the new instance is not kept in a variable.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_hblist,
						null);
				new ViewHolder(convertView);
			}
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			RedPackageActivityListInfo entity = list.get(position);

			viewHolder.title_tv.setText(entity.title);
			showRedEnvelopeType(viewHolder.type_tv,entity.type);
			showRedEnvelopeFree(viewHolder.free_tv,entity.end_type,entity.type,entity.count,entity.total_amount);
			viewHolder.tv_validity.setText(Html.fromHtml(getValidityTime(TimeStamp2Date(entity.start_date,"yyyy-MM-dd"),TimeStamp2Date(entity.end_date,"yyyy-MM-dd"))));
			switchViewStatus(viewHolder.tv_dtails,entity.state);
			// The listener is set again on every bind so that a recycled row claims the entity now
			// shown, not the one it showed before.
			viewHolder.tv_dtails.setOnClickListener(v -> {
				openRedEnvelope(entity.state,entity.id);
			});

			return convertView;
		}

		class ViewHolder {
			TextView title_tv;
			TextView tv_dtails;
			TextView free_tv;
			TextView tv_validity;
			TextView type_tv;

			public ViewHolder(View field) {
				this.title_tv = field.findViewById(R.id.title_tv);
				this.tv_dtails = field.findViewById(R.id.tv_dtails);
				this.free_tv = field.findViewById(R.id.free_tv);
				this.tv_validity = field.findViewById(R.id.tv_validity);
				this.type_tv = field.findViewById(R.id.type_tv);

				field.setTag(this);
			}
		}

		/**
		 * Replaces the contents of the adapter's list instead of adopting the given list. A null
		 * argument empties the rows.
		 */
		public void addAll(List<RedPackageActivityListInfo> list) {
			this.list.clear();
			if (null != list) {
				this.list.addAll(list);
			}
			notifyDataSetChanged();
		}


	}

	private void openRedEnvelope(String state, String id) {
		switch (state){
			case "1":
				//开启红包

				new OpenRedEnvelopeTask(AppDataUtil.getToken(),id) {

					@Override
					public void doPostSuccess(OpenRedEnvelopeResp resultBean) {
						// The reply is handled on the UI thread. A null error means the claim
						// succeeded; otherwise the error text is shown. The list is reloaded
						// either way, so the row's state updates.
						runOnUiThread(() -> {

							Log.e("resultBean",resultBean.getDatas().toString());
							if (resultBean.getDatas().getError() ==null){
								ToastUtils.show("领取成功");
							}else {
								ToastUtils.show(resultBean.getDatas().getError());
							}
							netRun.RedPackageActivityList();

						});
					}
				}.onPostExecute();
				break;
			case "2":
				ToastUtils.show("活动已结束");
				break;
			case "3":
				ToastUtils.show("红包已领取");
				break;
		}
	}

	public String TimeStamp2Date(String timestampString,String formats){
		// The input is in seconds and is multiplied by 1000 for Date's milliseconds.
		// Long.parseLong throws NumberFormatException on non-numeric text, and SimpleDateFormat
		// uses the default time zone.
		Long timestamp = Long.parseLong(timestampString)*1000;
		return new SimpleDateFormat(formats).format(new Date(timestamp));

	}


	/*
	 * 处理网络请求结果
	 */@SuppressLint("HandlerLeak")
	private static class MyHandler extends Handler {
		/**
		 * A weak reference, so queued messages do not keep a finished activity alive. If it has
		 * been collected, the message is dropped.
		 */
		private WeakReference<RedPackageActivityList> weak;

		MyHandler(RedPackageActivityList act) {
			weak = new WeakReference<>(act);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//获取该MyHandler所属的Activity实例
			RedPackageActivityList act = weak.get();
			if (act == null) {
				return;
			}
			switch (msg.what) {
				// 1092 carries the list of campaigns and is ignored when obj is null. 1093 shows
				// the system-busy toast.
				case 1092:
					if (msg.obj != null) {
						List<RedPackageActivityListInfo> info = (List<RedPackageActivityListInfo>)
								msg.obj;
						act.myAdapter.addAll(info);
					}
					break;
				case 1093:
					ToastUtils.show(act.getString(R.string.systembusy));
					break;
			}
		}
	}



}
