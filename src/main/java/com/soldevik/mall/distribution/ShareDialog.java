/*
 * Shows a bottom dialog listing the ProjectItemBean items passed in the "list" argument and
 * remembers the id of the last row tapped. Tapping OK posts a DonationEvent carrying that id on
 * the default EventBus and then dismisses the dialog, while Cancel only dismisses it. The base
 * class calls initView before initListener, so the two buttons are found before their click
 * listeners are attached.
 */
package com.soldevik.mall.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;
import com.soldevik.mall.adapter.DonationAdapter;
import com.soldevik.mall.donation.BaseDialogFragment;
import com.soldevik.mall.donation.DonationEvent;
import com.soldevik.mall.donation.ProjectItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

  private TextView mTvCancel,mTvOk;
  private DonationAdapter mAdapter;
  private String mId;
  @Override
  public void initView() {
    Bundle arguments = getArguments();
    // The caller must supply a serializable list of ProjectItemBean under the key "list"; the same
    // list backs the adapter and the id lookup on tap.
    List<ProjectItemBean> list= (List<ProjectItemBean>) arguments.getSerializable("list");
    RecyclerView recyclerView = findViewById(R.id.rc_dialog_donation);
    mAdapter = new DonationAdapter(list);
    recyclerView.setAdapter(mAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    mAdapter.setOnItemClickListener(new DonationAdapter.OnItemClickListener() {
      @Override
      public void onItemClickListener(int position) {
      // Each tap overwrites mId, so only the last row tapped counts; until a row is tapped mId
      // stays null.
      mId=  list.get(position).getId();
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
    //去掉标题
    setStyle( DialogFragment.STYLE_NO_TITLE, R.style.DonationDialog);
    super.onCreate(savedInstanceState);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.tv_dialog_donation_cancel:
        dismiss();
        break;
      case R.id.tv_dialog_donation_ok:
        // The event is posted before dismiss, and it carries whatever mId holds at that moment,
        // including null if no row was tapped.
        EventBus.getDefault().post(new DonationEvent(mId));
        dismiss();
        break;
    }
  }
}
