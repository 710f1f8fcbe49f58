/*
 * Drives a RecyclerView-based registration form whose rows are all built from one list of
 * RegisteredNameUIBean items. getItemViewType picks each row's kind from which bean field is
 * filled, and onCreateViewHolder and onBindViewHolder turn that kind into a header bar, a labelled
 * text field, an agreement checkbox or a submit button. Text typed into a field is written back to
 * its bean's outStr as it changes, and the agreement checkbox state is kept in iscbox. The submit
 * button hands the whole list to mOnCommitInterface, so outStr values are read there rather than
 * pulled from the views.
 */
package com.soldevik.applibrary.ui.activity.usernameregistered

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.garvenia.baselibrary.utils.SystemUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R

/**
 * 注册页面列表适配器
 */
class RegisteredNameUIAdapter(context: Context) :
    BaseRecyAdapter<RegisteredNameUIBean>(context) {

    /**
     * Updated by the agreement checkbox listener each time it is toggled; nothing in this adapter
     * reads it, so callers must check it themselves before accepting a submit.
     */
    var iscbox: Boolean = false

    /**
     * Row kind for the agreement checkbox, returned by getItemViewType alongside the kinds
     * inherited from BaseRecyAdapter.
     */
    val VIEW_TYPE_cbox = 5

    /**
     * Called from the submit row's click with the full data list and the clicked view.
     */
    var mOnCommitInterface: OnClickLstenerInterface.OnCommitInterfaces<RegisteredNameUIBean>? = null
    var mOnClickInterface: OnClickLstenerInterface.OnClickInterface? = null

    /**
     * Inflates a different layout for each row kind; the branches must match the values that
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_CONTENT) {
            val itemview =
                inflater.inflate(R.layout.item_hinttitle_edit_recy, parent, false)
            holder = ContentViewHolder(itemview)
        } else if (viewType == VIEW_TYPE_TOOLBAR) {
            val toolBarView = inflater.inflate(R.layout.base_title, parent, false)
            holder = ToolBarViewHolder(toolBarView)
        } else if (viewType == VIEW_TYPE_BOTTOM) {
            val bottomView = inflater.inflate(R.layout.item_text, parent, false)
            holder = BottomViewHolder(bottomView)
        } else if (viewType == VIEW_TYPE_cbox) {
            val bottomView = inflater.inflate(R.layout.item_cbox, parent, false)
            holder = CboxViewHolder(bottomView)
        }
        return holder!!
    }

    /**
     * Tests run in a fixed order: the agreement title is checked before the general non-empty
     * title test, because that row also has a title and would otherwise become a text field. A
     * bean with only centerBarTitle becomes the header and one with only bottomStr the button; a
     * bean with none of these yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (mDatas!![position].title != null && mDatas!![position].title == "同意协议") {
            return VIEW_TYPE_cbox
        } else if (mDatas!![position].title != null && mDatas!![position].title != "") {
            return VIEW_TYPE_CONTENT
        } else if (mDatas!![position].centerBarTitle != null && mDatas!![position].centerBarTitle != "") {
            return VIEW_TYPE_TOOLBAR
        } else if (mDatas!![position].bottomStr != null && mDatas!![position].bottomStr != "") {
            return VIEW_TYPE_BOTTOM
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_TOOLBAR) {
            val holder = holder as ToolBarViewHolder
            holder.getBase_title_tv()?.text = mDatas?.get(position)?.centerBarTitle
            holder.getBase_title_tv()?.setTextColor(Color.WHITE)
            holder.getBase_back_iv()?.setColorFilter(Color.WHITE)

            val params = holder.itemView.layoutParams
            // Grows the height only while the top padding is not yet the status bar height, so
            // rebinding a recycled header does not add it again; e.g. 150 px with a 60 px status
            // bar becomes 210 px once, not 270 px on the next bind.
            if (holder.itemView.paddingTop != UltimateBarX.getStatusBarHeight()) params.height = params.height + UltimateBarX.getStatusBarHeight()
            holder.itemView.setPadding(0, UltimateBarX.getStatusBarHeight(), 0, 0)
            holder.itemView.layoutParams = params
            holder.itemView.background = context?.resources?.getDrawable(R.drawable.main_theme_background)!!
            holder.getBase_back_iv()?.setOnClickListener { toolBarClickInterface?.back() }
        } else if (getItemViewType(position) == VIEW_TYPE_CONTENT) {
            val holder = holder as ContentViewHolder
            holder.itemView.setBackgroundResource(R.drawable.register_ed_bk)
            holder.getTv_hint_title()?.text = mDatas!![position].title
            holder.getContent_edit()?.hint = mDatas!![position].editHint
            val params = holder.getContent_edit()?.layoutParams as ConstraintLayout.LayoutParams
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            params.setMargins(0, 0, 0, 0)
            holder.itemView.layoutParams = params
            // Left padding of 75 dp leaves room for the title label over the start of the field.
            holder.getContent_edit()?.setPadding(SystemUtil.dip2px(context, 75f), 0, 0, 0)
            // Adapter positions choose the input rules: row 1 is capped at 20 characters, while
            // rows 2 and 3 are also capped at 20 and shown masked as passwords.
            when (position) {
                1 -> {
                    //输入长度限制
                    holder.getContent_edit()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                }
                2, 3 -> {
                    //输入长度限制
                    holder.getContent_edit()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                    holder.getContent_edit()?.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD;//密码输入类型
                    holder.getContent_edit()?.transformationMethod = PasswordTransformationMethod(); //密文密码
                }
            }


            val itemViewLayoutParams = holder.itemView.layoutParams
            // Fixes every text-field row at 40 dp tall after the earlier layout params were
            // applied.
            itemViewLayoutParams.height = SystemUtil.dp2px(context, 40f)
            holder.itemView.layoutParams = itemViewLayoutParams

            (holder.getContent_edit()?.tag as? TextWatcher)?.let { holder.getContent_edit()?.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Stores the live text in the bean for this position, so the list passed to
                    // the submit callback already holds what the user typed.
                    mDatas!![position].outStr = s.toString()
                }

                override fun afterTextChanged(s: Editable) {
                }
            }
            holder.getContent_edit()?.addTextChangedListener(watcher)
            holder.getContent_edit()?.tag = watcher


        } else if (getItemViewType(position) == VIEW_TYPE_BOTTOM) {
            val holder = holder as BottomViewHolder
            holder.itemView.setBackgroundColor(context?.resources?.getColor(R.color.white)!!)
            holder.getTvBottom()?.text = mDatas?.get(position)?.bottomStr
            holder.getTvBottom()?.textSize = 12f
            holder.getTvBottom()?.setTextColor(Color.WHITE)
            holder.getTvBottom()?.background =
                context?.resources?.getDrawable(R.drawable.main_theme_background_round)!!
            holder.getTvBottom()?.setOnClickListener {
                // Passes the whole list, not just this row, so the receiver can read every outStr
                // at once.
                mOnCommitInterface?.commit(mDatas, it)
            }
        } else if (getItemViewType(position) == VIEW_TYPE_cbox) {
            val holder = holder as CboxViewHolder
            holder.getCbox()?.setOnCheckedChangeListener { compoundButton, b -> //记录是否勾选协议
                iscbox = b
            }

            // The span runs from index 3 to the end, so the first three characters stay plain and
            // only the rest is tappable.
            val string = SpannableString("我同意用户服务隐私协议");
            string.setSpan(object : ClickableSpan() {
                // Draws the tappable part in a fixed colour and underlined so it looks like a
                // link.
                override fun updateDrawState(ds: TextPaint) {
                    //设置文字的颜色
                    ds.color = Color.parseColor("#338BFF");
                    // 显示下划线
                    ds.isUnderlineText = true;
                }

                override fun onClick(widget: View) {

                    // Opens a web-view route through ARouter with a fixed address and title, the
                    // toolbar-hiding flag set to "true" and needlogin false.
                    ARouter.getInstance().build("/awd/BaseWebViewActivity")
                        .withString("webViewUrl", "https://test.example/wap/index.php?act=index&op=member_agreement")
                        .withString("title", "用户协议与隐私政策")
                        .withString("isHideToolBar", "true")
                        .withBoolean("needlogin", false).navigation()
                }

            }, 3, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.getBox_text()!!.text = string
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text
            // shows the styling but does nothing when tapped.
            holder.getBox_text()!!.setMovementMethod(LinkMovementMethod.getInstance());

        }


    }


    /**
     * Holds the label and the field for a text row; the field is looked up by the id password_edit
     * for every such row, not only password rows.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var tv_hint_title: TextView? = null
        private var content_edit: EditText? = null

        init {
            tv_hint_title = itemView.findViewById(R.id.tv_hint_title)
            content_edit = itemView.findViewById(R.id.password_edit)

        }

        fun getTv_hint_title(): TextView? {
            return tv_hint_title
        }

        fun setTv_hint_title(tv_hint_title: TextView?) {
            this.tv_hint_title = tv_hint_title
        }

        fun getContent_edit(): EditText? {
            return content_edit
        }

        fun setContent_edit(content_edit: EditText?) {
            this.content_edit = content_edit
        }


    }

    /**
     * Holds the checkbox and the agreement text for the agreement row.
     */
    class CboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var cbox: CheckBox? = null
        private var box_text: TextView? = null


        init {
            cbox = itemView.findViewById(R.id.cbox)
            box_text = itemView.findViewById(R.id.box_text)
        }

        fun getCbox(): CheckBox? {
            return cbox
        }

        fun setCbox(cbox: CheckBox?) {
            this.cbox = cbox
        }

        fun getBox_text(): TextView? {
            return box_text
        }

        fun setBox_text(box_text: TextView?) {
            this.box_text = box_text
        }
    }

    /**
     * Overrides the base hook with an empty body, so a map passed to it has no effect on this
     * adapter.
     */
    override fun fixData(mMAp: Map<String, String>) {
    }

}
