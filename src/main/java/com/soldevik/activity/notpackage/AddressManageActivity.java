/*
 * Shows the member's saved addresses and sends every change through NetRun, whose answers come
 * back as Messages on the main-thread handler. The list is fetched on each onResume. A delete
 * starts only after the confirm dialog, and a set-default starts from the row's checkbox. Each
 * delete or default answer fetches the list again, so the screen shows what the server holds
 * rather than a local edit. initListener uses the adapter and netRun built in initView, so it
 * relies on initView having run first.
 */
package com.soldevik.activity.notpackage;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvenia.baselibrary.dialog.fragmentdialog.BaseDialogBuild;
import com.hjq.toast.ToastUtils;
import com.soldevik.mall.R;
import com.soldevik.mall.base.BaseActivity;
import com.soldevik.mall.model.AddressInfo;
import com.soldevik.mall.shop.AddAddressKotlinActivity;
import com.soldevik.parse.NetRun;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理: the member's addresses, with add, edit (AddAddressKotlinActivity, extras type 0/1 and
 * addressInfo), delete and set-default. Opened with extra cb_out="out" (order confirm, request 126) a
 * tapped address is handed back: result code 126 with addres="addres", addressInfos (AddressInfo),
 * city_id, area_id and address_id. The list reloads whenever the screen comes back. ARouter path
 * /awd/AddressManageActivity.
 */
public class AddressManageActivity extends BaseActivity {
    public static final int RESULT_ADDRESS = 126;

    private NetRun netRun;
    private AddressAdapter adapter;
    private TextView tv_address_empty;
    /**
     * True only when cb_out is exactly "out"; otherwise a tap on a row body does nothing.
     */
    private boolean chooseOut;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    protected void initView() {
        chooseOut = "out".equals(getIntent().getStringExtra("cb_out"));
        ((TextView) findViewById(R.id._tv_name)).setText("收货地址");
        tv_address_empty = findViewById(R.id.tv_address_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);
        // handler is a field initializer, so it already exists when it is passed here.
        netRun = new NetRun(this, handler);
    }

    @Override
    protected void initListener() {
        findViewById(R.id._iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_address_add).setOnClickListener(v ->
                startActivity(new Intent(this, AddAddressKotlinActivity.class).putExtra("type", 0)));
        // Only these three ids reach the child-click listener below. An id that is neither edit
        // nor delete is taken to be the checkbox.
        adapter.addChildClickViewIds(R.id.cb_address_default, R.id.tv_address_edit, R.id.tv_address_delete);
        // A tap on the checkbox of the current default would uncheck it, so it is checked again
        // and no request is sent. For any other address the default request goes out, and its 1036
        // answer reloads the list.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AddressInfo info = adapter.getItem(position);
            if (view.getId() == R.id.tv_address_edit) {
                startActivity(new Intent(this, AddAddressKotlinActivity.class).putExtra("type", 1).putExtra("addressInfo", info));
            } else if (view.getId() == R.id.tv_address_delete) {
                // Deletion runs only on the dialog's right button; its answer arrives as 1028.
                BaseDialogBuild.getInstance(getSupportFragmentManager()).setDialogContent("确定删除该地址?")
                        .setRightClick(() -> netRun.dataleAddress(info.getAddress_id()))
                        .setDialogTag("AddressManageActivity_delete").show();
            } else if ("1".equals(info.getIs_default())) {
                ((CheckBox) view).setChecked(true);
            } else {
                netRun.DefaultAddress(info.getAddress_id());
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!chooseOut) {
                return;
            }
            AddressInfo info = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("addres", "addres");
            intent.putExtra("addressInfos", info);
            intent.putExtra("city_id", info.getCity_id());
            intent.putExtra("area_id", info.getArea_id());
            intent.putExtra("address_id", info.getAddress_id());
            setResult(RESULT_ADDRESS, intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and on every return, so an address added or edited in
        // AddAddressKotlinActivity shows up without passing a result back.
        netRun.getAddress();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1027:
                    // No list (null) means the member has no address yet.
                    List<AddressInfo> list = msg.obj == null ? new ArrayList<>() : (List<AddressInfo>) msg.obj;
                    adapter.setList(list);
                    tv_address_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 1028:
                    // Only the string "1" counts as success; any other value, null included, shows
                    // the failure text. The list is reloaded either way.
                    ToastUtils.show("1".equals(msg.obj) ? "删除成功" : "删除失败");
                    netRun.getAddress();
                    break;
                case 1036:
                    ToastUtils.show("1".equals(msg.obj) ? "已设为默认地址" : "设置失败");
                    netRun.getAddress();
                    break;
                // These codes only show the network error toast; the list on screen stays as it
                // was.
                case 2027:
                case 2028:
                case 2037:
                    ToastUtils.show(getString(R.string.act_net_error));
                    break;
            }
        }
    };

    private static class AddressAdapter extends BaseQuickAdapter<AddressInfo, BaseViewHolder> {
        AddressAdapter() {
            super(R.layout.item_address_manage, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AddressInfo item) {
            holder.setText(R.id.tv_address_name, item.getTrue_name());
            holder.setText(R.id.tv_address_phone, item.getMob_phone());
            // For example, area_info "A B" and address "C" give "A B C". A null area_info leaves
            // just the address, and a null address leaves the area followed by a space.
            holder.setText(R.id.tv_address_detail, (item.getArea_info() == null ? "" : item.getArea_info() + " ")
                    + (item.getAddress() == null ? "" : item.getAddress()));
            CheckBox checkBox = holder.getView(R.id.cb_address_default);
            checkBox.setChecked("1".equals(item.getIs_default()));
            // The label follows the checked state just set, so a default row reads 默认地址 and any
            // other reads 设为默认.
            checkBox.setText(checkBox.isChecked() ? "默认地址" : "设为默认");
        }
    }
}
