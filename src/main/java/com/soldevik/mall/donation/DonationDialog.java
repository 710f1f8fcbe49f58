/*
 * Lets the user pick one project from a list passed in the fragment arguments and reports the
 * choice. Tapping a row stores that row's id; OK posts a DonationEvent carrying the id on the
 * default EventBus and then closes; Cancel closes without posting.
 */
package com.soldevik.mall.donation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;
import com.soldevik.mall.adapter.DonationAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DonationDialog extends BaseDialogFragment implements View.OnClickListener {


    private TextView mTvCancel,mTvOk;
    /**
     * Stays null until a row is tapped, so pressing OK first posts an event whose id is null; a
     * later tap overwrites the earlier choice.
     */
    private String mId;
    private DonationAdapter mAdapter;

    @Override
    public void initView() {
        // Expects a Serializable list under the key "list"; the click listener reads this same
        // list to map a tapped position to its id.
        List<ProjectItemBean> list= (List<ProjectItemBean>) getArguments().getSerializable("list");
        RecyclerView recyclerView = findViewById(R.id.rc_dialog_donation);
        mAdapter = new DonationAdapter(list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new DonationAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                mId = list.get(position).getId();
            }
        });

        mTvCancel = findViewById(R.id.tv_dialog_donation_cancel);
        mTvOk = findViewById(R.id.tv_dialog_donation_ok);
    }


    @Override
    public void initListener() {
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    @Override
    public int setView() {
        return R.layout.dialog_donation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.DonationDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The views are told apart by resource id; clicks from any other view fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.tv_dialog_donation_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_donation_ok:
                EventBus.getDefault().post(new DonationEvent(mId));
                dismiss();
                break;
            default:
                break;
        }
    }

}
