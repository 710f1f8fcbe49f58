/*
 * Shows a dialog pinned to the bottom of the screen with one wheel of AreaItemBean names and hands
 * the picked entry to a commit callback. The constructor stores the list and binds it through
 * AreaWheelAdapter. initView wires both buttons, registers this as the wheel's change listener and
 * sizes the window. Confirm reads the wheel's current index and sends a new AreaItemBean built
 * from that entry's id and name, while cancel dismisses the dialog.
 */
package com.soldevik.applibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvenia.baselibrary.utils.OnClickLstenerInterface;
import com.garvenia.baselibrary.view.BaseDialog;
import com.garvenia.baselibrary.view.wheel.widget.OnWheelChangedListener;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
import com.garvenia.baselibrary.view.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.soldevik.applibrary.R;
import com.soldevik.applibrary.ui.activity.shoptake.AreaItemBean;

import java.util.ArrayList;
import java.util.List;

public class WheelSelDialog extends BaseDialog implements OnWheelChangedListener {

    private TextView cancel, confirm;

    private WheelView wheel1;
    /**
     * The constructor replaces this empty list with the caller's list. The adapter and the confirm
     * handler share that list, so it must not be null.
     */
    private List<AreaItemBean> areaItemBeanList = new ArrayList<>();

    OnClickLstenerInterface.OnCommitBeanInterface<AreaItemBean> mOnCommitInterface;
    AreaWheelAdapter adapter;

    public void setmOnCommitInterface(OnClickLstenerInterface.OnCommitBeanInterface<AreaItemBean> mOnCommitInterface) {
        this.mOnCommitInterface = mOnCommitInterface;
    }

    public WheelSelDialog(Context context, List<AreaItemBean> areaItemBeanList) {
        super(context, R.style.arae_dialog_style);
        this.areaItemBeanList = areaItemBeanList;
        // initdata binds wheel1, which only initView assigns.
        initdata();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);

        wheel1 = view.findViewById(R.id.wheel1);

        wheel1.setDrawShadows(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no callback set, confirm does nothing. This handler does not dismiss the
                // dialog in either case.
                if (mOnCommitInterface != null) {
                    String areaName = areaItemBeanList.get(wheel1.getCurrentItem()).getArea_name();
                    String areaId = areaItemBeanList.get(wheel1.getCurrentItem()).getArea_id();

                    // Sends a fresh AreaItemBean that holds only the picked id and name, not the
                    // list's own instance.
                    mOnCommitInterface.commit(new AreaItemBean(areaId, areaName));
                }
            }
        });

        wheel1.addChangingListener(this);

        initGravity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wheel;
    }

    /**
     * Pins the window to the bottom edge at full width and content height. It needs the dialog's
     * window, so it runs last in initView.
     */
    private void initGravity() {
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    private void initdata() {
        // The adapter keeps a reference to the same list object the confirm handler indexes into.
        adapter = new AreaWheelAdapter(context, areaItemBeanList);
        wheel1.setViewAdapter(adapter);
    }


    /**
     * Called when current wheel changed
     *
     * @param wheel
     * @param oldValue
     * @param newValue
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }


    class AreaWheelAdapter extends AbstractWheelTextAdapter {

        private List<AreaItemBean> list;

        protected AreaWheelAdapter(Context context, List<AreaItemBean> list) {
            super(context, R.layout.item_text_wheel, R.id.textView);
            this.list = list;
        }

        public AreaWheelAdapter(Context context, int itemResource, int itemTextResource, List<AreaItemBean> list) {
            super(context, itemResource, itemTextResource);
            this.list = list;
        }

        @Override
        protected CharSequence getItemText(int index) {

            return list.get(index).getArea_name();
        }

        @Override
        public void setTextSize(int textSize) {
            // Always applies size 12, whatever size is passed in.
            super.setTextSize(12);
        }


        @Override
        public int getItemsCount() {

            // Counts the list directly, so it relies on the constructor having received a non-null
            // list.
            return list.size();
        }


    }

}
