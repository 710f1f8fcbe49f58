/*
 * Shows a form as a RecyclerView list in which each FindPassWordUIBean becomes one row, and the
 * row's kind depends on which of the bean's fields hold text. The adapter copies what the user
 * types back into the beans (outStr and phoneEditOutStr) and stores the agreement checkbox state
 * in iscbox. The send-code tap and the bottom-button tap both pass the whole bean list to a
 * callback, which reads the collected input from it. getItemViewType is called by RecyclerView and
 * again inside onBindViewHolder, so creating a row and binding it always take the same branch.
 */
package com.soldevik.applibrary.ui.activity.findpassword

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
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

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.garvenia.baselibrary.utils.SystemUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R

/**
 * Relies on the base adapter for mDatas, inflater, context and every VIEW_TYPE_* constant except
 * VIEW_TYPE_cbox. The caller's order of beans fixes the form's layout, including which positions
 * become masked fields.
 */
class RegisteredPhoneUIAdapter(context: Context) : BaseRecyAdapter<FindPassWordUIBean>(context) {

        /**
         * Only the checkbox listener sets this. It starts false and binding does not reset it, so
         * it holds the user's last toggle.
         */
        var iscbox = false;//协议

    /**
     * Returned by getItemViewType for the agreement row, and matched again when creating and
     * binding that row.
     */
    val VIEW_TYPE_cbox = 5//cbox

    //点击interface
    var mOnClickInterface:OnClickLstenerInterface.OnCommitInterfaces<FindPassWordUIBean>?=null
    //点击interface
    var mOnCommitInterface:OnClickLstenerInterface.OnCommitInterfaces<FindPassWordUIBean>?=null


    /**
     * Every bean must fill at least one field that getItemViewType checks. For type 0 no branch
     * matches, holder stays null and the final !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder?=null
        if (viewType ==VIEW_TYPE_CONTENT) {
            val view = inflater.inflate(R.layout.item_hinttitle_edit_recy, parent, false)
            holder = ContentViewHolder(view)
        } else if (viewType == VIEW_TYPE_CONTENT_TWO) {
            val view = inflater.inflate(R.layout.item_phone_code_edit_title, parent, false)
            holder = TWOContentViewHolder(view)
        } else if (viewType == VIEW_TYPE_TOOLBAR) {
            val view = inflater.inflate(R.layout.base_title, parent, false)
            holder = ToolBarViewHolder(view)
        } else if (viewType == VIEW_TYPE_BOTTOM) {
            val view = inflater.inflate(R.layout.item_text, parent, false)
            holder = BottomViewHolder(view)
        } else if (viewType == VIEW_TYPE_cbox) {
            val view = inflater.inflate(R.layout.item_cbox, parent, false)
            holder = CboxViewHolder(view)
        }
        return holder!!
    }

    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so the agreement literal has to be tested before the general
        // non-empty title test, which would also match it. A non-empty title outranks every other
        // field. For example, a bean with an empty title, a centerBarTitle and a bottomStr becomes
        // the toolbar.
        return if (mDatas[position].title != null && mDatas[position].title == "同意协议") {//cbox
            VIEW_TYPE_cbox
        } else if (mDatas[position].title != null && mDatas[position].title != "") {
            VIEW_TYPE_CONTENT
        } else  if (mDatas[position].centerBarTitle != null && mDatas[position].centerBarTitle != "") {
            VIEW_TYPE_TOOLBAR
        } else  if (mDatas[position].bottomStr != null && mDatas[position].bottomStr != "") {
            VIEW_TYPE_BOTTOM
        } else  if (mDatas[position].phoneCode != null && mDatas[position].phoneCode != "") {
            VIEW_TYPE_CONTENT_TWO
        } else {
            // Reached only when none of the checked fields holds text.
            0
        }
    }

    /**
     * Does nothing here; the text watchers below store typed values on the beans.
     */
    override fun fixData(mMAp: MutableMap<String, String>) { }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch works out the view type again and casts the holder to the class that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == VIEW_TYPE_TOOLBAR) {
            val mHolder = holder as ToolBarViewHolder
            if (mHolder.base_title_tv != null) mHolder.base_title_tv!!.text = mDatas[position].centerBarTitle
            if (mHolder.base_title_tv != null) mHolder.base_title_tv!!.setTextColor(-0x1)
            if (mHolder.base_back_iv != null) mHolder.base_back_iv!!.setColorFilter(-0x1)
            val params = mHolder.itemView.layoutParams
            // The status-bar height is added only while the padding has not been applied yet, so
            // rebinding the same view does not add it twice. With a 48 px row and a 24 px status
            // bar, the first bind gives 72 px. Later binds find paddingTop already at 24 and keep
            // 72.
            if (mHolder.itemView.paddingTop != UltimateBarX.getStatusBarHeight()) params.height = params.height+ UltimateBarX.getStatusBarHeight()
            mHolder.itemView.setPadding(0, UltimateBarX.getStatusBarHeight(), 0, 0)
            mHolder.itemView.layoutParams = params
            mHolder.itemView.background =context!!.resources.getDrawable(R.drawable.main_theme_background)
            // The back tap goes to toolBarClickInterface when one is set.
            if (mHolder.base_back_iv != null) mHolder.base_back_iv!!.setOnClickListener {       toolBarClickInterface?.back() }
        }else if(getItemViewType(position) == VIEW_TYPE_CONTENT){
            val mHolder = holder as ContentViewHolder
            mHolder.itemView.setBackgroundResource(R.drawable.register_ed_bk)
            if (mHolder.tv_hint_title != null) mHolder.tv_hint_title!!.text = mDatas[position].title
            if (mHolder.content_edit != null) mHolder.content_edit!!.hint=mDatas[position].editHint
            // The keyboard is chosen by adapter position, not by bean content, so reordering the
            // beans changes which rows are masked. Position 1 gets the phone keypad, positions 3
            // and 4 become masked password fields, and any other content row gets plain text.
            when (position) {
                1->{
                    if (mHolder.content_edit != null)  mHolder.content_edit!!.inputType = InputType.TYPE_CLASS_PHONE//以拨号键盘样式弹出
                }
                3 -> {
                    if (mHolder.content_edit != null)  mHolder.content_edit!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    if (mHolder.content_edit != null)  mHolder.content_edit!!.transformationMethod = PasswordTransformationMethod()
                }
                4 -> {
                    if (mHolder.content_edit != null)  mHolder.content_edit!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    if (mHolder.content_edit != null)  mHolder.content_edit!!.transformationMethod = PasswordTransformationMethod()
                }
                else ->{
                    // Holders are recycled, so the input type is set on every bind; a view that
                    // last showed a password or phone row would otherwise keep that type.
                    if (mHolder.content_edit != null)  mHolder.content_edit!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            val  params = mHolder.itemView.layoutParams
            // Fixed 40 dp row height, converted to pixels for the layout params.
            params.height = SystemUtil.dp2px(context, 40f)
            mHolder.itemView.layoutParams = params
            // The previous watcher is kept in the EditText's tag and removed before a new one is
            // added. Without this, a recycled view would keep writing into the bean of the
            // position it showed before. The view's tag must not be used for anything else.
            if (mHolder.content_edit != null) {
                (mHolder.content_edit!!.tag as? TextWatcher)?.let { mHolder.content_edit!!.removeTextChangedListener(it) }
                val watcher = object :TextWatcher{
                    override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) { }
                    @SuppressLint("CheckResult")
                    override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                        // position is captured at bind time, so keystrokes go to the bean this
                        // view was last bound to. outStr keeps the latest full text for the
                        // callbacks to read.
                        mDatas[position].outStr = charSequence.toString()
                    }

                    override fun afterTextChanged(editable: Editable) {

                    }

                }
                mHolder.content_edit!!.addTextChangedListener(watcher)
                mHolder.content_edit!!.tag = watcher
            }


        }else if(getItemViewType(position) == VIEW_TYPE_CONTENT_TWO){
            val mHolder = holder as TWOContentViewHolder
            mHolder.itemView.setBackgroundResource(R.drawable.register_ed_bk)
            if (mHolder.base_title_tv != null) mHolder.base_title_tv!!.text = mDatas[position].phoneTitle
            if (mHolder.phone_edit != null) mHolder.phone_edit!!.hint = mDatas[position].phoneEditHint
            if (mHolder.send_code_tv != null) mHolder.send_code_tv!!.text = mDatas[position].phoneCode
            if (mHolder.phone_edit != null) mHolder.phone_edit!!.inputType = InputType.TYPE_CLASS_PHONE
            val  params = mHolder.itemView.layoutParams
            params.height = SystemUtil.dp2px(context, 40f)
            mHolder.itemView.layoutParams = params
            if (mHolder.send_code_tv != null) {
                // Passes the whole list and the tapped view, not the phone bean alone, so the
                // receiver has to find the phone row itself.
                mHolder.send_code_tv!!.setOnClickListener {
                    //点击发送验证码
                    mOnClickInterface?.commit(mDatas, it)
                }
            }
            if (mHolder.phone_edit != null) {
                mHolder.phone_edit!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) { }
                    @SuppressLint("CheckResult")
                    override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
                        // The typed number goes into phoneEditOutStr, kept apart from the content
                        // rows' outStr.
                        mDatas[position].phoneEditOutStr =charSequence.toString()
                    }
                    override fun afterTextChanged(editable: Editable) { }

                })
            }

        }else if (getItemViewType(position) == VIEW_TYPE_BOTTOM) {
            val mHolder = holder as BottomViewHolder
            // The row background is white; the button text gets the rounded theme drawable below.
            mHolder.itemView.setBackgroundColor(context!!.resources.getColor(R.color.white))
            if (mHolder.tvBottom != null) mHolder.tvBottom!!.text = mDatas[position].bottomStr
            if (mHolder.tvBottom != null) mHolder.tvBottom!!.textSize = 12f
            if (mHolder.tvBottom != null) mHolder.tvBottom!!.setTextColor(-0x1)
            if (mHolder.tvBottom != null)mHolder.tvBottom!!.background=context!!.resources.getDrawable(R.drawable.main_theme_background_round)
            //点击下一步
            if (mHolder.tvBottom != null) {
                mHolder.tvBottom!!.setOnClickListener {
                    // The next-step tap hands over all beans; the typed values are in their outStr
                    // and phoneEditOutStr fields, and the agreement state is in iscbox.
                    mOnCommitInterface?.commit(mDatas, it)
                }
            }

        } else if (getItemViewType(position)== VIEW_TYPE_cbox){
            val mHolder = holder as CboxViewHolder
            //绑定事件
            if (mHolder.cbox != null) {
                // Only updates the adapter field. Binding does not set the checkbox's checked
                // state from iscbox.
                mHolder.cbox!!.setOnCheckedChangeListener { _, isCheck ->
                    this.iscbox = isCheck
                }
            }

            val string = SpannableString("我同意用户服务隐私协议")
            val clickSpan = object : ClickableSpan() {
                // Draws the linked part blue and underlined instead of using the TextView's
                // default link colours.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#338BFF")
                    ds.isUnderlineText = true
                }
                // Opens the ARouter web-view route with the agreement URL, a title, a flag to hide
                // its toolbar and needlogin set to false.
                override fun onClick(widget: View) {
                    //点击超链接后的动作
                    ARouter.getInstance().build("/awd/BaseWebViewActivity").withString("webViewUrl","https://test.site.example/wap/index.php?act=index&op=member_agreement").withString("title","用户协议与隐私政策").withString("isHideToolBar","true").withBoolean("needlogin",false)
                        .navigation()
                }
            }
            // The literal is 11 characters long. A span from index 3 to the end leaves the first
            // three characters plain and makes the last eight the clickable link.
            string.setSpan(clickSpan, 3, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            mHolder.box_text!!.text = string
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan,
            // so onClick would never run.
            mHolder.box_text!!.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Holds the agreement checkbox and its label. Both are looked up once when the holder is
     * created and may be null if the layout lacks them.
     */
    class  CboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cbox: CheckBox? = null
        var box_text: TextView? = null
        init {
            cbox = itemView.findViewById<View>(R.id.cbox) as CheckBox?
            box_text = itemView.findViewById<View>(R.id.box_text) as TextView?
        }
    }

    /**
     * Phone row: a title, the number input, and the send-code text that acts as its button.
     */
    class TWOContentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var base_title_tv: TextView ?=null
        var phone_edit:EditText?=null
        var send_code_tv:TextView?=null
        init {
            base_title_tv = itemView.findViewById<View>(R.id.base_title_tv) as TextView?
            phone_edit = itemView.findViewById<View>(R.id.phone_edit) as EditText?
            send_code_tv = itemView.findViewById<View>(R.id.send_code_tv) as TextView?
        }
    }

    /**
     * The edit field is looked up by the id password_edit for every content row; onBindViewHolder
     * sets its input type by position.
     */
    class ContentViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var tv_hint_title: TextView? = null//提示
        var content_edit: EditText? = null//编辑
        init {
            this.tv_hint_title =itemView
                    .findViewById<View>(R.id.tv_hint_title) as TextView?
            //编辑
            this.content_edit =itemView
                    .findViewById<View>(R.id.password_edit) as EditText?

        }
    }

}
