/*
 * Holds the text view of a chat row shown for another party's message, looked up once when the row
 * view is created.
 */
package com.soldevik.mall.msgholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldevik.mall.R;

/**
 * Description: 他人消息
 * <p>
 */
public class MessageTxt1Holder extends RecyclerView.ViewHolder {

    public TextView tv_txt;

    public MessageTxt1Holder(View itemView) {
        super(itemView);

        // The row layout must contain a view with id tv_txt, or this field stays null.
        tv_txt = itemView.findViewById(R.id.tv_txt);
    }

}
