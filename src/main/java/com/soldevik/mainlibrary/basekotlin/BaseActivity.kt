/*
 * Base class for activities that fixes the startup order and offers shared helpers. onCreate
 * stores the activity as mContext and sets the layout from getLayoutId. It then calls initExtra,
 * initViews, initDatas and initViewListener in that order, so a subclass can read intent extras
 * before building views and load data once views exist. onClick runs from onStart, so it runs
 * again each time the activity becomes visible. The remaining methods wrap status bar styling, an
 * optional toolbar, the soft keyboard, toasts, activity launching and two-decimal money text.
 */
package com.soldevik.mainlibrary.basekotlin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.R
import com.garvenia.baselibrary.utils.AppLogUtil
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

import java.text.DecimalFormat

/**
 * 功能：activity base
 */

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set to this at the start of onCreate. Because it is lateinit, reading it before onCreate
     * throws.
     */
    protected lateinit var mContext: Context
    /**
     * These toolbar views stay null until initToolBar looks them up, and remain null if the layout
     * lacks them.
     */
    protected var toolbar_title: TextView? = null
    protected var toolbar_right_title: TextView? = null
    protected var back: ImageView? = null

    /**
     * 功能：获取布局id
     */
    abstract fun getLayoutId(): Int;

    /**
     * 功能：初始化View
     */
    abstract fun initViews();

    /**
     * 功能：初始化数据
     */
    abstract fun initDatas();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = this
        setContentView(getLayoutId())
        initExtra()
        initViews()
        initDatas()
        initViewListener()
    }

    open fun initViewListener() {}

    open fun initExtra() {

    }

    override fun onStart() {
        super.onStart()
        onClick()
    }


    protected fun setStatusBar(s: Any) {
        // Only the Int values 0 and 1 pick the fixed colors. Any other value is turned into text
        // and parsed, so "#FF0000" gives red, and text that Color.parseColor cannot read throws
        // IllegalArgumentException.
        val backgroundBuilder = when (s) {
            0 -> {  //设置白色状态栏
                BarBackground.newInstance().color(Color.WHITE)
            }
            1 -> {   //设置为透明色
                BarBackground.newInstance().color(Color.TRANSPARENT)
            }
            else -> {   //自定义色值
                BarBackground.newInstance().color(Color.parseColor(s.toString()))
            }
        }
        val config = BarConfig.newInstance()
                .fitWindow(false) // 是否设置 fitSystemWindow
                .background(backgroundBuilder)//状态栏颜色
                .light(true)
        UltimateBarX.with(this)
                .config(config)
                .applyStatusBar()
    }

    protected fun getStatusBarHeight(): Int {
        return UltimateBarX.getStatusBarHeight()
    }

    /**
     * 功能：监听点击事件
     */
    open fun onClick() {

    }

    protected fun initToolBar(title: CharSequence) {
        // The empty right title makes the three-argument version leave the right text view
        // untouched.
        initToolBar(title, "", null)
    }

    protected fun initToolBar(title: CharSequence, rightTitle: CharSequence,
                              viewClick: View.OnClickListener?) {
        back = findViewById<View>(R.id.base_back_iv) as ImageView?
        if (back != null) {
            back?.setOnClickListener { onBackPressed() }
        }
        toolbar_title = findViewById<View>(R.id.tv_title) as TextView?
        toolbar_right_title = findViewById<View>(R.id.base_right_tv) as TextView?
        if (toolbar_title != null) {
            toolbar_title?.text = title
        }
        // The right title and its click listener are set only for non-empty text and a view that
        // exists. A null viewClick keeps any listener set earlier.
        if (rightTitle.length > 0 && toolbar_right_title != null) {
            toolbar_right_title?.text = rightTitle
            if (viewClick != null) {
                toolbar_right_title?.setOnClickListener(viewClick)
            }
        }
    }


    open fun hideKeyboard(view: View) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden for the window the given view belongs to, found through its
        // window token.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    open fun showShort(resId: Int) {
        ToastUtils.show(resId)
    }


    fun startActivity(mClz: Class<*>) {
        startActivity(Intent(this, mClz))
    }

    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle)
        }

        startActivity(intent)
    }

    protected open fun haveTwoDouble(money: Double): String {
        // The pattern 0.00 always gives two decimals and at least one integer digit, so 3.14159
        // becomes 3.14 and 0.5 becomes 0.50. The decimal separator follows the default locale.
        val format = DecimalFormat("0.00")
        var result = ""
        try {
            result = format.format(money) + ""
        } catch (e: Exception) {
            // On failure the exception is logged, and the initial empty result is returned.
            AppLogUtil.e(e)
        }
        return result
    }

}
