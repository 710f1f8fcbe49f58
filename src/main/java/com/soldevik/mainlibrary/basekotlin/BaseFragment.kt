/*
 * Fragment base that inflates getLayoutResId() without attaching it to the container. In
 * onViewCreated it calls initViews before initDatas, so data loading can rely on views already
 * being found.
 */
package com.soldevik.mainlibrary.basekotlin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 功能：fragment base. The view is getLayoutResId(); once it exists initViews(view) and then
 * initDatas() run, so both can use requireView().
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach, so it is null before attach. Nothing here clears it after detach.
     */
    protected var mContext: Context? = null

    abstract fun getLayoutResId(): Int

    abstract fun initViews(view: View)

    abstract fun initDatas()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initDatas()
    }

    fun startActivity(clz: Class<*>) {
        startActivity(Intent(mContext, clz))
    }
}
