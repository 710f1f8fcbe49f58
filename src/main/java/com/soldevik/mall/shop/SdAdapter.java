/*
 * Shows a list of image sources as a grid or list of thumbnails, each loaded into its row's
 * ImageView with Glide. Tapping a thumbnail starts PhotoSinglePreviewActivity with that source in
 * the "path" extra and plays a fade transition. A ViewHolder is created only when a row is
 * inflated and rides on the view's tag, so recycled rows reuse it.
 */
package com.soldevik.mall.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.maiml.previewphoto.PhotoSinglePreviewActivity;
import com.soldevik.mall.R;

import java.util.List;

public class SdAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it appear after the adapter is
     * notified.
     */
    private List<String> geval_image;
    private Context mContext;

    public SdAdapter(Context context, List<String> evaluate) {
        this.geval_image = evaluate;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return geval_image.size();
    }


    @Override
    public Object getItem(int position) {
        if (geval_image == null) return null;
        return geval_image.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.sd_item, null);
            // The constructor stores the holder as the view's tag, so the next line reads back
            // either this new holder or the one from a recycled view.
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();


        Glide.with(parent.getContext()).load(geval_image.get(position)).into(holder.iv_img);

        // The listener is set again on every bind so a recycled row opens the image for its
        // current position, not the one it first showed.
        holder.iv_img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoSinglePreviewActivity.class);
            intent.putExtra("path", geval_image.get(position));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            ((Activity)mContext).overridePendingTransition(R.anim.alph_in, R.anim.alph_out);
        });


        return convertView;
    }


    class ViewHolder {
        ImageView iv_img;

        public ViewHolder(View view) {
            iv_img = view.findViewById(R.id.iv_img);
            view.setTag(this);
        }
    }
}
