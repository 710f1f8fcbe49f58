/*
 * Base activity for the MVP pattern: in initExtra it builds the presenter by reflection and
 * attaches itself as that presenter's view, and in onDestroy it detaches the view before running
 * the onDestroys hook. It also implements BaseView with a toast-and-log error display and a single
 * replaceable loading dialog that onStop closes.
 */
package com.soldevik.mainlibrary.basekotlin

import android.content.Context
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.dialogfragment.LoadingDialogFragment
import com.garvenia.baselibrary.utils.AppLogUtil
import java.lang.reflect.ParameterizedType

abstract class BaseMVPActivity<V : BaseView, T : BasePresenterImpl<V>> : BaseActivity(), BaseView {
    var mPresenter: T? = null

    override fun getContext(): Context {
        return this
    }

    override fun initExtra() {
        super.initExtra()
        // Index 1 picks the presenter type argument, so the concrete activity must extend this
        // class directly with concrete type arguments, and the presenter class needs a no-argument
        // constructor.
        mPresenter = getInstance<T>(this, 1)
        mPresenter!!.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        onDestroys()
    }

    /**
     * Returns null, after printing the stack trace, when the type argument cannot be read, cast or
     * instantiated.
     */
    fun <T> getInstance(o: Any, i: Int): T? {
        try {
            return (((o.javaClass
                .genericSuperclass) as ParameterizedType)
                .actualTypeArguments[i] as Class<*>).newInstance() as T
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return null
    }

    override fun showError(msg: String) {
        ToastUtils.show(msg)
        AppLogUtil.e(msg + localClassName)
    }

    //自定义加载对话框，例：等待框
    var mLoadingDialogFragment: LoadingDialogFragment? = null

    override fun showLoading() {
        // Dismissing the earlier dialog first keeps at most one loading dialog on screen.
        mLoadingDialogFragment?.dismiss()
        mLoadingDialogFragment = LoadingDialogFragment()
        mLoadingDialogFragment!!.show(supportFragmentManager, "LoadingDialogFragment")
    }

    override fun onStop() {
        super.onStop()
        closeLoading()
    }

    override fun closeLoading() {
        // Only a dialog that is currently resumed gets dismissed.
        if (mLoadingDialogFragment != null && mLoadingDialogFragment!!.isResumed) {
            if (mLoadingDialogFragment != null) mLoadingDialogFragment!!.dismiss()
        }
    }

    open fun onDestroys() {}
}
