/*
 * Shows a store's name and phone in a dialog and lets a signed-in member open a chat with the
 * store's seller. onCreateView starts one request for the store_id argument. Its success callback
 * fills the two text views and keeps the parsed store, which the chat button needs before it does
 * anything. The subscription's dispose is kept as a Runnable and run in onDestroyView, so an
 * answer that arrives after the view is gone is not delivered to it.
 */
package com.soldevik.mall.fargment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.ToastUtils;
import com.garvenia.baselibrary.constant.AppDataUtil;
import com.garvenia.baselibrary.http.RetrofitClient;
import com.garvenia.baselibrary.http.RxScheduler;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.soldevik.applibrary.api.RetrofitInterface;
import com.soldevik.mall.R;
import com.soldevik.mall.bean.old.ShopHomeBean;
import com.soldevik.mall.shop.DialogueActivity;

/**
 * Store customer service (store home chat tab): shows the store's name and phone from store/show;
 * "在线客服" opens the IM conversation with the store's seller (signed-in members only).
 */
public class CustomerServiceDailogFragment extends DialogFragment {
    /**
     * Null until the request succeeds, so the chat button does nothing until then.
     */
    private ShopHomeBean store;
    /**
     * Holds a reference to the subscription's dispose method, so onDestroyView can cancel the
     * request.
     */
    private Runnable disposeRequest;

    /**
     * Stores storeId under "store_id", the key onCreateView reads; if the key is missing, the
     * request is sent with an empty id.
     */
    public CustomerServiceDailogFragment newInstance(String storeId) {
        CustomerServiceDailogFragment fragment = new CustomerServiceDailogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_service, container, false);
        TextView name = view.findViewById(R.id.tv_dialog_customer_service_name);
        TextView phone = view.findViewById(R.id.tv_dialog_customer_service_phone);
        view.findViewById(R.id.tv_dialog_customer_service_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_dialog_customer_service_chat).setOnClickListener(v -> {
            // Taps made before the store has loaded, or for a store with no member id, are ignored
            // without a message.
            if (store == null || TextUtils.isEmpty(store.getMember_id())) return;
            if (TextUtils.isEmpty(AppDataUtil.getToken())) {
                ToastUtils.show("请先登录");
                return;
            }
            // The chat screen receives the seller's member id as user_id, plus the store name and
            // avatar as the shown name and picture.
            Intent intent = new Intent(requireContext(), DialogueActivity.class);
            intent.putExtra("user_id", store.getMember_id());
            intent.putExtra("user_name", store.getStore_name());
            intent.putExtra("user_faceUrl", store.getStore_avatar());
            startActivity(intent);
            dismiss();
        });
        disposeRequest = RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface.class)
                .getShopInformationData(AppDataUtil.getToken(), requireArguments().getString("store_id", ""), "zh_cn")
                .compose(RxScheduler.Flo_io_main())
                .subscribe(responseBody -> {
                    // A non-zero code means the server refused: its message is shown as a toast
                    // and the views keep their layout text.
                    CommonBean commonBean = new CommonBean(responseBody.string());
                    if (commonBean.getCode() != 0) {
                        ToastUtils.show(commonBean.getMsg());
                        return;
                    }
                    store = AppJsonUtil.parseStringToBean(commonBean.getData(), ShopHomeBean.class);
                    name.setText(store.getStore_name());
                    phone.setText(store.getStore_phone());
                }, throwable -> AppLogUtil.e(throwable.getMessage()))::dispose;
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that never started a request; clearing the field lets a
        // recreated view start and own a fresh request.
        if (disposeRequest != null) {
            disposeRequest.run();
            disposeRequest = null;
        }
        super.onDestroyView();
    }
}
