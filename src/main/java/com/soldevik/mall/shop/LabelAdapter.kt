/*
 * Shows category names as tappable labels, of which at most one is selected at a time.
 * mSelectPosition holds the selected index, or -1 for none. onBindViewHolder picks the selected or
 * unselected background from it, and a tap toggles it and redraws the whole list.
 */
package com.soldevik.mall.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soldevik.mall.R
import com.soldevik.mall.model.CategoryList

class LabelAdapter(data: List<CategoryList?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    lateinit var mContext: Context
    var mList: List<CategoryList?>? = data
    /**
     * -1 means no label is selected; any other value is an index into mList.
     */
    var mSelectPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return LabelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_label, parent, false))
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LabelViewHolder).run {
            mTvLabel.text = mList!![position]?.gc_name
            if (position == mSelectPosition) {
                mTvLabel.setBackgroundResource(R.drawable.sp_holder_label_selected)
            } else {
                mTvLabel.setBackgroundResource(R.drawable.sp_holder_label_un_selected)
            }
            holder.itemView.setOnClickListener {
                // Tapping the selected label clears the selection, and tapping another moves it
                // there. For example, with 2 selected, tapping 2 gives -1 and tapping 4 gives 4.
                if (mSelectPosition == position) {
                    mSelectPosition = -1
                } else {
                    mSelectPosition = position
                }
                // A full refresh rebinds both the old and the new selected row, so their
                // backgrounds swap.
                notifyDataSetChanged()
            }
        }
    }

    class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mTvLabel: TextView

        init {
            mTvLabel = view.findViewById(R.id.tv_holder_label)
        }
    }

    companion object
}
