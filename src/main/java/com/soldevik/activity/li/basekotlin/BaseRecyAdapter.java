package com.soldevik.activity.li.basekotlin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter base for the list/form screens: the rows are mDatas, subclasses pick the
 * row type from the VIEW_TYPE_* values (their own types use other numbers, 0 means "none") and
 * may use the shared title-bar row (layout base_title) and bottom text row (layout item_text).
 */
public abstract class BaseRecyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int VIEW_TYPE_CONTENT = 1;
    public final int VIEW_TYPE_CONTENT_TWO = 2;
    public final int VIEW_TYPE_TOOLBAR = 3;
    public final int VIEW_TYPE_BOTTOM = 4;

    protected Context context;
    protected LayoutInflater inflater;
    public List<T> mDatas = new ArrayList<>();
    /** Back arrow of the title-bar row. */
    protected ToolBarClickInterface toolBarClickInterface;
    protected ClickLstenerInterface clickLstenerInterface;

    public interface ToolBarClickInterface {
        void back();
    }

    public interface ClickLstenerInterface {
        void getPosition(View view, int position);
    }

    public BaseRecyAdapter(Context context) {
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
    }

    public void setToolBarClickInterface(ToolBarClickInterface toolBarClickInterface) {
        this.toolBarClickInterface = toolBarClickInterface;
    }

    public void setClickLstenerInterface(ClickLstenerInterface clickLstenerInterface) {
        this.clickLstenerInterface = clickLstenerInterface;
    }

    /**
     * Fills rows from a key/value map (for example saved form input).
     */
    public abstract void fixData(Map<String, String> map);

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void clearDatas() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Title-bar row (layout base_title): back arrow, centre title, right text.
     */
    public static class ToolBarViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTv;
        private final TextView rightTv;
        private final ImageView backIv;

        public ToolBarViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.base_title_tv);
            rightTv = itemView.findViewById(R.id.tv_right_title);
            backIv = itemView.findViewById(R.id.base_back_iv);
        }

        public TextView getBase_title_tv() {
            return titleTv;
        }

        public TextView getTv_right_title() {
            return rightTv;
        }

        public ImageView getBase_back_iv() {
            return backIv;
        }
    }

    /**
     * Bottom text row (layout item_text), e.g. a submit button.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        private final TextView bottomTv;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomTv = itemView.findViewById(R.id.tv_bottom);
        }

        public TextView getTvBottom() {
            return bottomTv;
        }
    }
}
