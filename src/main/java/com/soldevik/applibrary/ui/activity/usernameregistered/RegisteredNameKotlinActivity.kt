/*
 * Builds a registration form as a six-row list, where each RegisteredNameUIBean row keeps its
 * value in outStr. The adapter's commit callback checks the rows and calls the presenter's commit
 * only when every check passes and the agreement box is ticked. commitSuccess then saves the
 * credentials and shows a success dialog. Row positions are fixed: 1 is the username, 2 the
 * password and 3 the confirmation. The code reads them by index, so reordering the rows in
 * initDatas breaks validation.
 */
package com.soldevik.applibrary.ui.activity.usernameregistered

import android.graphics.Rect

import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.garvenia.baselibrary.utils.SystemUtil
import com.soldevik.activity.li.basekotlin.BaseMVPListActivity
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.dailogfragment.SuccessDialogFragment

class RegisteredNameKotlinActivity :
    BaseMVPListActivity<RegisteredNameContract.View, RegisteredNamePresenter, RegisteredNameUIBean>(),
    RegisteredNameContract.View {

    override fun getLayoutId(): Int {
        return R.layout.recycler_layout
    }

    override fun initViews() {
        super.initViews()
        setStatusBar(1)
    }

    override fun initDatas() {
        // The range 0..5 is inclusive, so six rows are built.
        for (i in 0..5){
            val mPasswordBean = RegisteredNameUIBean()
            when (i){
                // Rows 0, 4 and 5 start with outStr already set, so at submit the empty check can
                // stop on them only if their values are cleared.
                0 -> {
                    mPasswordBean.centerBarTitle = "注册"
                    mPasswordBean.outStr = "注册"
                }
                1 -> {
                    mPasswordBean.title = "用户名"
                    mPasswordBean.editHint = "请输入用户名"
                }
                2 -> {
                    mPasswordBean.title = "设置密码"
                    mPasswordBean.editHint = "请输入6-16位字符数字组合密码"

                }
                3 -> {
                    mPasswordBean.title = "确认密码"
                    mPasswordBean.editHint = "请再次输入密码"
                }
                4 -> {
                    mPasswordBean.title = "同意协议"
                    mPasswordBean.outStr = "同意协议"
                }
                5 -> {
                    mPasswordBean.bottomStr = "确认提交"
                    mPasswordBean.outStr = "确认提交"
                }
            }
            mDatasList.add(mPasswordBean)
        }
        appendDatas()
    }

    override fun setAdapter(): BaseRecyAdapter<RegisteredNameUIBean> {
        val mAdapter = RegisteredNameUIAdapter(mContext)
        // mData is indexed directly at 1, 2 and 3, so it depends on the six-row order built in
        // initDatas.
        mAdapter.mOnCommitInterface = OnClickLstenerInterface.OnCommitInterfaces onCommitInterface@{ mData, view ->
            val size: Int = mData.size
            for (i in 0 until size) {
                // Submission stops at the first row still null or empty, and the toast names that
                // row's title.
                if (mData[i].outStr.isNullOrEmpty()) {
                    showToast("${mData[i].title}不能为空！")
                    return@onCommitInterface
                }
            }
            // Row 2 must have at least 6 characters and row 3 at most 16. Because of the equality
            // check that follows, a password that passes meets both bounds.
            if (mData[2].outStr!!.length < 6 || mData[3].outStr!!.length > 16){
                showToast("密码长度只能处于6位与16位之间")
                return@onCommitInterface
            }else{
                // For example, "abc123" and "abc124" pass the length check but fail here and show
                // the mismatch toast.
                if (mData[2].outStr != mData[3].outStr){
                    showToast("两次密码输入不匹配")
                    return@onCommitInterface
                }
            }
            // iscbox is the adapter's record of whether the agreement checkbox is ticked.
            if (mAdapter.iscbox) {
                // The !! operators depend on the empty check above, which already rejected null
                // values.
                mPresenter?.commit(mData[1].outStr!!, mData[2].outStr!!)
            } else {
                showToast("还未同意协议")
            }
        }
        mAdapter.mOnClickInterface = OnClickLstenerInterface.OnClickInterface { s ->

        }

        return mAdapter
    }

    override fun addItemDecoration(): BaseItemDecoration {
        return object : BaseItemDecoration(mContext) {

            override fun configExtraSpace(position: Int, count: Int, rect: Rect) {
                // Row 0 gets no extra space, the last row gets 32dp above and 30dp on each side,
                // and every other row gets 23dp above and 30dp on each side.
                when (position) {
                    0 -> {
                    }
                    count - 1 -> {
                        rect.top = SystemUtil.dp2px(mContext, 32f)
                        rect.left = SystemUtil.dp2px(mContext, 30f)
                        rect.right = SystemUtil.dp2px(mContext, 30f)
                    }
                    else -> {
                        rect.left = SystemUtil.dp2px(mContext, 30f)
                        rect.right = SystemUtil.dp2px(mContext, 30f)
                        rect.top = SystemUtil.dp2px(mContext, 23f)
                    }
                }
            }

            override fun doRule(position: Int, rect: Rect) {
                // Copies whatever top offset rect already holds into the bottom, so a row with
                // 23dp on top also gets 23dp below.
                rect.bottom = rect.top
            }
        }
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun onDestroys() {
    }

    override fun commitSuccess() {
        // Reads the credentials back from rows 1 and 2 of mDatasList, the same indices the commit
        // check validated.
        AppDataUtil.saveLoginData(mDatasList[1].outStr, mDatasList[2].outStr)
        SuccessDialogFragment().newInstance("注册成功", true)?.show(supportFragmentManager, "SuccessDialog")
    }
}
