/*
 * Shows a dialog pinned to the bottom of the screen with three linked wheels for picking a nested
 * area from a tree of AreaBean entries, where each entry's child list feeds the wheel below it.
 * initData fills all three wheels from the first entry at each level. onChanged refills the lower
 * wheels whenever an upper wheel moves and resets them to their first item. Confirm walks the tree
 * by the three current indices and passes the picks to OnAreaSelectListener, while cancel
 * dismisses the dialog.
 */
package com.soldevik.applibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvenia.baselibrary.view.BaseDialog;
import com.garvenia.baselibrary.view.wheel.widget.OnWheelChangedListener;
import com.garvenia.baselibrary.view.wheel.widget.WheelView;
import com.garvenia.baselibrary.view.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.soldevik.applibrary.R;
import com.soldevik.applibrary.bean.AreaBean;

import java.util.List;

public class AreaSelect2Dialog extends BaseDialog implements OnWheelChangedListener {

    private TextView cancel, confirm;

    private WheelView wheel1, wheel2, wheel3;

    private List<AreaBean> mDataList;

    private OnAreaSelectListener onAreaSelectListener;

    /**
     * When true, confirm joins the three names with "|"; otherwise it joins them with two spaces.
     * Only the three-argument constructor sets it.
     */
    private boolean addAddress;

    public void setOnAreaSelectListener(OnAreaSelectListener onAreaSelectListener) {
        this.onAreaSelectListener = onAreaSelectListener;
    }

    public AreaSelect2Dialog(Context context, List<AreaBean> mDataList) {
        super(context, R.style.arae_dialog_style);
        this.mDataList = mDataList;
        // initData dereferences the wheel fields, which only initView assigns. It also reads
        // mDataList.get(0) and that entry's first child, so the list needs at least one entry
        // whose first child has a child list.
        initData();
    }

    public AreaSelect2Dialog(Context context, List<AreaBean> mDataList, boolean addAddress) {
        super(context, R.style.arae_dialog_style);
        this.mDataList = mDataList;
        this.addAddress = addAddress;
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);

        wheel1 = view.findViewById(R.id.wheel1);
        wheel2 = view.findViewById(R.id.wheel2);
        wheel3 = view.findViewById(R.id.wheel3);

        wheel1.setDrawShadows(true);
        wheel2.setDrawShadows(true);
        wheel3.setDrawShadows(true);

        cancel.setOnClickListener((v) -> dialog.dismiss());

        confirm.setOnClickListener((v) -> {
            if (onAreaSelectListener != null) {
                // onChanged rebuilds wheel2 and wheel3 from the upper picks, so each current index
                // is read against the same child list that the wheel is showing.
                AreaBean bean1 = mDataList.get(wheel1.getCurrentItem());

                AreaBean bean2 = bean1.getChildList().get(wheel2.getCurrentItem());

                AreaBean bean3 = bean2.getChildList().get(wheel3.getCurrentItem());

                // For picks named A, B and C this gives "A|B|C" when addAddress is set, and "A  B
                // C" otherwise.
                String area = addAddress ? bean1.getArea_name() + "|" + bean2.getArea_name() + "|" + bean3.getArea_name() : bean1.getArea_name() + "  " + bean2.getArea_name() + "  " + bean3.getArea_name();

                // Both listener overloads fire on every confirm: first the joined text with the
                // three ids, then the three beans themselves.
                onAreaSelectListener.onAreaSelect(area, bean1.getArea_id(), bean2.getArea_id(), bean3.getArea_id());

                onAreaSelectListener.onAreaSelect(bean1, bean2, bean3);
            }
        });

        wheel1.addChangingListener(this);
        wheel2.addChangingListener(this);
        wheel3.addChangingListener(this);

        initGravity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_area;
    }

    /**
     * Pins the window to the bottom edge at full width and content height. It needs the dialog's
     * window, so it runs at the end of initView.
     */
    private void initGravity() {
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    private void initData() {
        wheel1.setViewAdapter(new AreaWheelAdapter(context, mDataList));
        wheel2.setViewAdapter(new AreaWheelAdapter(context, mDataList.get(0).getChildList()));
        wheel3.setViewAdapter(new AreaWheelAdapter(context, mDataList.get(0).getChildList().get(0).getChildList()));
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
        if (wheel == wheel1) {
            // Moving the top wheel makes both lower levels stale, so the second level is rebuilt
            // from the newly picked entry's children.
            wheel2.setViewAdapter(new AreaWheelAdapter(context, mDataList.get(wheel1.getCurrentItem()).getChildList()));
            // wheel2 is reset before wheel3's list is read on the next line. This way wheel3 is
            // filled from the first child of the new pick, not from an old index that may exceed
            // the new child list.
            wheel2.setCurrentItem(0);

            wheel3.setViewAdapter(new AreaWheelAdapter(context, mDataList.get(wheel1.getCurrentItem()).getChildList().get(wheel2.getCurrentItem()).getChildList()));
            wheel3.setCurrentItem(0);

        } else if (wheel == wheel2) {
            // A move on wheel2 changes only the third level, and a move on wheel3 needs no refill.
            wheel3.setViewAdapter(new AreaWheelAdapter(context, mDataList.get(wheel1.getCurrentItem()).getChildList().get(wheel2.getCurrentItem()).getChildList()));
            wheel3.setCurrentItem(0);
        }
    }


    /**
     * Text adapter over one level of the tree. A new instance is built each time a level's list
     * changes.
     */
    class AreaWheelAdapter extends AbstractWheelTextAdapter {

        private List<AreaBean> mList;

        protected AreaWheelAdapter(Context context, List<AreaBean> mList) {
            super(context, R.layout.item_text_wheel, R.id.textView);
            this.mList = mList;
        }

        public AreaWheelAdapter(Context context, int itemResource, int itemTextResource, List<AreaBean> mList) {
            super(context, itemResource, itemTextResource);
            this.mList = mList;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mList.get(index).getArea_name();
        }

        @Override
        public void setTextSize(int textSize) {
            // Ignores the requested size and always applies 12.
            super.setTextSize(12);
        }


        @Override
        public int getItemsCount() {
            // A null child list shows as an empty wheel instead of throwing.
            return mList == null ? 0 : mList.size();
        }

    }


    public interface OnAreaSelectListener {
        void onAreaSelect(String area, String provinceId, String cityId, String districtId);

        void onAreaSelect(AreaBean province, AreaBean city, AreaBean district);
    }
}
