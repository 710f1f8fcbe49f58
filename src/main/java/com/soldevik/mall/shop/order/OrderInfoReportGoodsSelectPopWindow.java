/*
 * Bottom popup that lists goods names and reports which one the user picks. The caller supplies
 * names through setGoodsNameList and a listener in mOnClickItem. Tapping a row's text dismisses
 * the popup and passes the row position on. Both show methods dim the host Activity's window
 * first, and the dismiss listener sets its alpha back to full, so the context given must be an
 * Activity.
 */
package com.soldevik.mall.shop.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.soldevik.mall.R;

import java.util.List;

public class OrderInfoReportGoodsSelectPopWindow extends PopupWindow {


    private RecyclerView mRecyclerView;
    private OrderInfoReportGoodsSelectAdapter mAdapter;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public OnClickItem mOnClickItem;
    private Context mContext;

    public void setGoodsNameList(List<String> goodsNameList) {
        // Replaces all rows at once; positions later reported to mOnClickItem index into this
        // list.
        mAdapter.setList(goodsNameList);
    }

    public OrderInfoReportGoodsSelectPopWindow(Context context) {
        super(context);
        mContext = context;
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获取popWindow布局
        final View rootView = inflater.inflate(R.layout.pop_goods_bill_detail_report_select_goods, null);
        //设置view
        setContentView(rootView);
        //宽，布满全屏
        setWidth(-1);
        //高，自适应
        setHeight(-2);
        //获得焦点
        setFocusable(true);
        //动画效果
        setAnimationStyle(R.style.AnimBottomPopup);
        setBackgroundDrawable(null);
        // The screen is dimmed each time the popup is shown, not at construction. These
        // params are kept so the dismiss listener can set alpha back to 1.
        final WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();

        //点击外部消失
        setOutsideTouchable(true);
        //设置可触摸
        setTouchable(true);
        // Consumes every touch on the root view and dismisses on release when the touch lies above
        // the bottom edge of the mPopWindow view, in root view coordinates.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int bottom = rootView.findViewById(R.id.mPopWindow).getBottom();
                final float y = event.getY();
                //判定是否越界
                final boolean out = y < bottom;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (out)
                        dismiss();
                }
                return true;
            }
        });
        //popWindow消失时，恢复透明度
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the same params object the constructor read, so full opacity returns
                // however the popup is dismissed, whether by an item tap or an outside touch.
                attributes.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(attributes);
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new OrderInfoReportGoodsSelectAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.content_text);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissing first restores the window alpha before the listener reacts to the
                // pick.
                dismiss();
                mOnClickItem.onClick(position);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Runs on every show, so a reopened popup dims again after the previous dismiss restored
        // alpha.
        blockWindow(mContext);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        blockWindow(mContext);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * 设置屏幕变暗
     */
    public WindowManager.LayoutParams blockWindow(Context context) {
        // The class cast throws if the context is not an Activity.
        final Window window = (Activity.class.cast(context))
                .getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Half alpha plus the dim-behind flag darkens the host window; the params are returned for
        // callers that want to restore them.
        attributes.alpha = .5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        return attributes;
    }

    interface OnClickItem {
        void onClick(int position);
    }
}
