/*
 * Renders an address form as a RecyclerView list of AddAddressUIBean rows. Each row's kind is
 * picked from the bean's titles: a toolbar with back and save actions, free-text fields, a
 * non-focusable region field, or a default-address checkbox. Binding writes user input straight
 * back into the bean list (outStr and isSelect). The save button then hands that same list to
 * mOnCommitInterface, so the caller reads results from the beans rather than from the views.
 * getItemViewType and onCreateViewHolder must agree on the type values, or creating a holder
 * fails.
 */
package com.soldevik.mall.addaddress

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.garvenia.baselibrary.utils.SystemUtil
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.mall.R

/**
 * addtype switches binding: 0 shows each bean's hintContent as the field hint, and any other value
 * shows only the stored values.
 */
class AddAddressUIRecyAdapter(var addtype: Int, context: Context) : BaseRecyAdapter<AddAddressUIBean>(context) {
    /**
     * Receives the whole backing list when the toolbar's save text is tapped; it stays null until
     * the owner assigns it, and taps do nothing until then.
     */
    var mOnCommitInterface: OnClickLstenerInterface.OnCommitInterface<AddAddressUIBean>? = null

    private val VIEW_TYPE_CONTENT_THREE: Int = 5;
    private val VIEW_TYPE_CONTENT_FOUR: Int = 6;


    /**
     * Maps each view type to a layout and holder. The plain field and the region field share one
     * layout but get different holder classes. A view type matched by none of these branches
     * leaves holder null, so the !! throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_CONTENT) {
            holder = ContentViewHolder(inflater.inflate(R.layout.item_hinttitle_edit_recy, parent, false))
        } else if (viewType == VIEW_TYPE_CONTENT_TWO) {
            holder = TWOContentViewHolder(inflater.inflate(R.layout.item_checkbox, parent, false))
        } else if (viewType == VIEW_TYPE_CONTENT_THREE) {
            holder = ThreeContentViewHolder(inflater.inflate(R.layout.item_hinttitle_edit_recy, parent, false))
        } else if (viewType == VIEW_TYPE_TOOLBAR) {
            holder = ToolBarViewHolder(inflater.inflate(R.layout.base_title, parent, false));
        }
        return holder!!
    }

    // The item type is chosen by the row's title text
    override fun getItemViewType(position: Int): Int {
        if (mDatas?.get(position)?.centerBarTitle != null && mDatas?.get(position)?.centerBarTitle.equals(
                "")
                .not()) {
            return VIEW_TYPE_TOOLBAR;
        } else if (mDatas?.get(position)?.hintTitle.equals("设成默认地址")) {
            return VIEW_TYPE_CONTENT_TWO;
        } else if (mDatas?.get(position)?.hintTitle.equals("地区")) {
            return VIEW_TYPE_CONTENT_THREE;
        } else {
            if (mDatas.get(position)?.hintTitle.equals("姓名") || mDatas.get(position)?.hintTitle.equals("电话") || mDatas.get(
                    position)?.hintTitle.equals("门牌号")) {
                return VIEW_TYPE_CONTENT;
            }
        }
        return 0;
    }

    /**
     * The type is recomputed from the data rather than taken from the holder, so the casts below
     * rely on the data at this position not having changed kind since the holder was created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == VIEW_TYPE_TOOLBAR) {
            var holderBar = holder as ToolBarViewHolder
            holderBar.base_title_tv?.setText(mDatas?.get(position)?.centerBarTitle)
            holderBar.itemView?.setBackgroundColor(
                ContextCompat.getColor(context!!, R.color.white))
            holderBar.tv_right_title?.setText("保存");
            holderBar.tv_right_title?.textSize = 14f;
            holderBar.tv_right_title?.setTextColor(ContextCompat.getColor(context!!, R.color.black));
            holderBar.base_back_iv?.setOnClickListener {
                if (toolBarClickInterface != null) {
                    toolBarClickInterface?.back()
                }
            }
            // Commits the entire list, including the toolbar row, so the receiver must skip
            // non-field beans.
            holderBar.tv_right_title?.setOnClickListener {
                mOnCommitInterface?.commit(mDatas);
            }
        } else if (type == VIEW_TYPE_CONTENT) {
            // A content row at position 0 is left unbound, since position 0 is expected to be the
            // toolbar.
            if (position == 0) return
            val holderC = holder as ContentViewHolder
            holderC.itemView.setBackgroundColor(context?.resources?.getColor(R.color.white) as Int)
            var layoutParams = holderC.password_edit?.layoutParams as ConstraintLayout.LayoutParams;
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0)
            holderC.itemView?.layoutParams = layoutParams;
            holderC.password_edit?.setPadding(SystemUtil.dip2px(context, 60f), 0, 0, 0);

            holderC.tv_hint_title?.setText(mDatas.get(position)?.hintTitle)
            // Both branches restore outStr so text typed before a rebind reappears. Only addtype 0
            // also sets the hint.
            if (addtype == 0) {
                holderC.password_edit?.hint = mDatas.get(position).hintContent;
                holderC.password_edit?.setText(mDatas.get(position).outStr);
            } else {
                holderC.password_edit?.setText(mDatas.get(position).outStr);
            }

            // Position 2 is the phone number field
            if (position == 2) {
                holderC.password_edit?.apply {
                    inputType = InputType.TYPE_CLASS_PHONE;
                    filters = arrayOf(InputFilter.LengthFilter(11))
                }
            } else {
                holderC.password_edit?.inputType = InputType.TYPE_CLASS_TEXT;
            }
            val layoutParams1 = holderC.itemView.layoutParams as ViewGroup.LayoutParams
            layoutParams1.height = SystemUtil.dp2px(context, 40f)
            holderC.itemView.layoutParams = layoutParams1
            // Each bind adds another watcher to the EditText. The watcher captures the position at
            // bind time and copies every change into that bean's outStr, which is where the
            // committed value comes from.
            holderC.password_edit?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mDatas.get(position).outStr = s.toString();
                    AppLogUtil.e("onTextChanged", "" + s);
                }

            })
        } else if (type == VIEW_TYPE_CONTENT_TWO) {
            val holderC = holder as TWOContentViewHolder
            val layoutParams1 = holderC.itemView.layoutParams as ViewGroup.LayoutParams
            layoutParams1.height = SystemUtil.dp2px(context, 40f)
            holderC.itemView.layoutParams = layoutParams1
            holderC.itemView.setBackgroundColor(context?.resources?.getColor(R.color.white) as Int)
            holderC.tv_hint_title?.setText(mDatas.get(position)?.hintTitle)
            holderC.tv_cbox?.isChecked = mDatas.get(position).isSelect
            // The checked state always goes into the bean at index 5, whatever position this row
            // is bound to. The default-address row must therefore sit at index 5 for commit to see
            // the choice.
            holderC.tv_cbox?.setOnCheckedChangeListener { buttonView, isChecked ->
                AppLogUtil.d("选择", isChecked);
                mDatas.get(5).isSelect = isChecked;
            }
        } else if (type == VIEW_TYPE_CONTENT_THREE) {
            val holderC = holder as ThreeContentViewHolder
            var layoutParams = holderC.password_edit?.layoutParams as ConstraintLayout.LayoutParams;
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0)
            holderC.itemView?.layoutParams = layoutParams;
            holderC.password_edit?.setPadding(SystemUtil.dip2px(context, 60f), 0, 0, 0);
            // Turning off both focus modes keeps the keyboard from opening. A tap instead reaches
            // the click listener, which passes the view and position to clickLstenerInterface so
            // the owner can supply the region text.
            holderC.password_edit?.isFocusable = false;
            holderC.password_edit?.isFocusableInTouchMode = false;
            holderC.password_edit?.setOnClickListener {
                if (clickLstenerInterface != null) {
                    clickLstenerInterface?.getPosition(it, position);
                }
            }
            holderC.tv_hint_title?.setText(mDatas.get(position)?.hintTitle)
            // In non-zero addtype this row reads getmContent() instead of outStr. The field itself
            // never writes back to the bean, so its value has to be set on the bean by whoever
            // handles the click.
            if (addtype == 0) {
                holderC.password_edit?.hint = mDatas.get(position).hintContent;
                holderC.password_edit?.setText(mDatas.get(position).outStr);
            } else {
                holderC.password_edit?.setText(mDatas.get(position).getmContent());
            }

            var layoutParams1 = holderC.itemView.layoutParams as ViewGroup.LayoutParams
            layoutParams1.height = SystemUtil.dp2px(context, 40f)
            holderC.itemView.layoutParams = layoutParams1

        }
    }

    /**
     * The map argument is ignored; the call only redraws every row from the current beans.
     */
    override fun fixData(mMAp: Map<String, String>) {
        notifyDataSetChanged();
    }

    class BottomViewHolder(bottomView: View) : RecyclerView.ViewHolder(bottomView) {

        var tvBottom: TextView?

        init {
            tvBottom = bottomView.findViewById(R.id.textView) as TextView?
        }
    }

    class ContentViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var tv_hint_title: TextView?
        var password_edit: EditText?

        init {
            // Marks this holder as not recyclable, so RecyclerView does not reuse its view for
            // another position.
            setIsRecyclable(false)
            tv_hint_title = contentView.findViewById(R.id.tv_hint_title) as TextView?
            password_edit = contentView.findViewById(R.id.password_edit) as EditText?
        }
    }

    class TWOContentViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var tv_hint_title: TextView?
        var tv_cbox: CheckBox?

        init {
            tv_hint_title = contentView.findViewById(R.id.tv_hint_title) as TextView?
            tv_cbox = contentView.findViewById(R.id.tv_cbox) as CheckBox?
        }
    }

    class ThreeContentViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var tv_hint_title: TextView?
        var password_edit: EditText?

        init {
            tv_hint_title = contentView.findViewById(R.id.tv_hint_title) as TextView?
            password_edit = contentView.findViewById(R.id.password_edit) as EditText?
        }
    }

    /**
     * Looks up a title TextView and a content_tv TextView. onCreateViewHolder above never builds
     * this holder.
     */
    class FourContentViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var tv_hint_title: TextView?
        var content_tv: TextView?

        init {
            tv_hint_title = contentView.findViewById(R.id.tv_hint_title) as TextView?
            content_tv = contentView.findViewById(R.id.content_tv) as TextView?
        }
    }
}
