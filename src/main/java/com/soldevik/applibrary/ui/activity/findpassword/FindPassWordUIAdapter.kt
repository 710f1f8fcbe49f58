/*
 * Builds the find-password form as a list. The filled fields of each item pick its row type, each
 * row type gets its own holder, and text the user types flows back into the items while the list
 * is shown. Text watchers and the send-code listener are attached once, when a holder is created.
 * onBindViewHolder fills texts, hints, styling and heights, and sets the submit listener again on
 * each bind. Both the send-code and submit callbacks receive mDatas, the same list the watchers
 * write into, so the screen reads the typed values from the items.
 */
package com.soldevik.applibrary.ui.activity.findpassword

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.utils.SystemUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R

/**
 * Find-password form: the rows of RegisteredPhoneUIAdapter without the agreement row. Typed text is
 * written back into the row's item (phoneEditOutStr for the account row, outStr for the others);
 * the send-code and submit clicks hand over the whole list.
 */
class FindPassWordUIAdapter(context: Context) : BaseRecyAdapter<FindPassWordUIBean>(context) {

    interface IOnCommitInterface<T> {
        fun onCommit(datas: List<T>, bean: View)
    }

    interface IOnClickInterface<T> {
        fun onClick(datas: List<T>, view: View)
    }

    /**
     * Both callbacks are optional. If one is unset, its tap does nothing.
     */
    private var mOnCommitInterface: IOnCommitInterface<FindPassWordUIBean>? = null
    private var mOnClickInterface: IOnClickInterface<FindPassWordUIBean>? = null

    fun setMOnCommitInterface(i: IOnCommitInterface<FindPassWordUIBean>) {
        mOnCommitInterface = i
    }

    fun setMOnClickInterface(i: IOnClickInterface<FindPassWordUIBean>) {
        mOnClickInterface = i
    }

    override fun getItemViewType(position: Int): Int {
        val bean = mDatas[position]
        return when {
            // Fields are tested in this order and the first non-empty one wins. For example, an
            // item with both title and phoneCode becomes an edit row. An item with none of these
            // fields gets type 0.
            !bean.title.isNullOrEmpty() -> VIEW_TYPE_CONTENT
            !bean.centerBarTitle.isNullOrEmpty() -> VIEW_TYPE_TOOLBAR
            !bean.bottomStr.isNullOrEmpty() -> VIEW_TYPE_BOTTOM
            !bean.phoneCode.isNullOrEmpty() -> VIEW_TYPE_CONTENT_TWO
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CONTENT -> RegisteredPhoneUIAdapter.ContentViewHolder(inflater.inflate(R.layout.item_hinttitle_edit_recy, parent, false)).also { h ->
                h.content_edit?.addTextChangedListener(writeBack(h) { bean, s -> bean.outStr = s })
            }
            VIEW_TYPE_CONTENT_TWO -> RegisteredPhoneUIAdapter.TWOContentViewHolder(inflater.inflate(R.layout.item_phone_code_edit_title, parent, false)).also { h ->
                h.phone_edit?.addTextChangedListener(writeBack(h) { bean, s -> bean.phoneEditOutStr = s })
                // The whole list is passed so the handler can read the typed account from the
                // account row's phoneEditOutStr.
                h.send_code_tv?.setOnClickListener { mOnClickInterface?.onClick(mDatas, it) }
            }
            VIEW_TYPE_TOOLBAR -> ToolBarViewHolder(inflater.inflate(R.layout.base_title, parent, false)).also { h ->
                // The title bar reaches under the status bar: padded and taller by its height.
                h.itemView.setPadding(0, UltimateBarX.getStatusBarHeight(), 0, 0)
                h.itemView.layoutParams.height += UltimateBarX.getStatusBarHeight()
            }
            else -> BottomViewHolder(inflater.inflate(R.layout.item_text, parent, false))
        }
    }

    /** Saves the text of a row's field into the item at the holder's current position. */
    private fun writeBack(holder: RecyclerView.ViewHolder, save: (FindPassWordUIBean, String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The position is looked up on every change, so after recycling the text lands in the
            // item the holder now shows. NO_POSITION, which occurs while a row is being removed or
            // is not yet laid out, causes the change to be dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) save(mDatas[position], s.toString())
        }
        override fun afterTextChanged(s: Editable) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDatas[position]
        when (holder) {
            is ToolBarViewHolder -> {
                holder.base_title_tv?.text = bean.centerBarTitle
                // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, applied to the title text and the
                // back icon.
                holder.base_title_tv?.setTextColor(-0x1)
                holder.base_back_iv?.setColorFilter(-0x1)
                holder.itemView.setBackgroundResource(R.drawable.main_theme_background)
                holder.base_back_iv?.setOnClickListener { toolBarClickInterface?.back() }
            }
            is RegisteredPhoneUIAdapter.ContentViewHolder -> {
                holder.itemView.setBackgroundResource(R.drawable.register_ed_bk)
                holder.tv_hint_title?.text = bean.title
                holder.content_edit?.hint = bean.editHint
                // Rows 3 and 4 are the new password and its confirmation.
                if (position == 3 || position == 4) {
                    holder.content_edit?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    holder.content_edit?.transformationMethod = PasswordTransformationMethod()
                } else {
                    // Other rows set plain text explicitly, because a recycled holder may still
                    // carry the password input type from row 3 or 4.
                    holder.content_edit?.inputType = InputType.TYPE_CLASS_TEXT
                }
                setRowHeight(holder)
            }
            is RegisteredPhoneUIAdapter.TWOContentViewHolder -> {
                holder.itemView.setBackgroundResource(R.drawable.register_ed_bk)
                holder.base_title_tv?.text = bean.phoneTitle
                holder.phone_edit?.hint = bean.phoneEditHint
                holder.send_code_tv?.text = bean.phoneCode
                setRowHeight(holder)
            }
            is BottomViewHolder -> {
                holder.tvBottom?.text = bean.bottomStr
                holder.tvBottom?.setTextColor(-0x1)
                holder.tvBottom?.setBackgroundResource(R.drawable.main_theme_background_round)
                // This listener is set on each bind. The handler gets the full list and reads
                // outStr and phoneEditOutStr from it.
                holder.tvBottom?.setOnClickListener { mOnCommitInterface?.onCommit(mDatas, it) }
            }
        }
    }

    private fun setRowHeight(holder: RecyclerView.ViewHolder) {
        val params = holder.itemView.layoutParams
        // Gives every edit row the same 40 dp height, converted to pixels for this context.
        params.height = SystemUtil.dp2px(context, 40f)
        // Assigning the params back makes the view request a new layout with the changed height.
        holder.itemView.layoutParams = params
    }

    /**
     * Left empty, so this adapter keeps nothing from the map.
     */
    override fun fixData(map: MutableMap<String, String>) {}
}
