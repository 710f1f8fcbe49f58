/*
 * Runs the user agreement dialog, the guide pages, or both, as chosen by the PROTOCOL extra. Guide
 * pages come from stored JSON parsed into a list, with one GuideFm per entry held in fragments and
 * served to a ViewPager; any problem with that data sends the user to MainActivity instead.
 * Agreeing to the dialog records the first load, and refusing leads through two further tip
 * dialogs that either return to the agreement or close the activity.
 */
package com.soldevik.mall.launcher

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garvenia.baselibrary.constant.LauncherDataUtil
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import com.soldevik.mall.R
import com.soldevik.mall.bean.core.GuideListResp
import com.soldevik.mall.fargment.core.GuideFm
import com.soldevik.mall.protocol.UserProtocolEndWindow
import com.soldevik.mall.protocol.UserProtocolNextWindow
import com.soldevik.mall.protocol.UserProtocolStepOneWindow

//引导界面、用户隐私协议界面
class GuideActivity : BaseActivity() {
    private lateinit var oneWindow: UserProtocolStepOneWindow
    var launcherCode = 0
    private val fragments: MutableList<Fragment> = ArrayList()
    override fun getLayoutId(): Int = R.layout.act_guide_pages
    override fun initDatas() {}
    override fun initViews() {
        // 0 shows only the guide, 1 only the agreement, and any other value, such as 2, shows the
        // agreement dialog over the guide pages that are built right after it.
        launcherCode = intent.getIntExtra("PROTOCOL", 0)
        if (launcherCode == 0) {
            initGuideData()
        } else if (launcherCode == 1) {
            showProtocol()
        } else {
            showProtocol()
            initGuideData()
        }
    }

    private fun showProtocol() {
        oneWindow = UserProtocolStepOneWindow()
        if (oneWindow.isVisible) return
        oneWindow.show(supportFragmentManager, "ONE")
        // The first lambda handles agreement; the second, run on refusal, opens the refuse tips.
        oneWindow.addListener({
            // Accepting stores first-load state 1 whichever mode is running.
            LauncherDataUtil.setFirstLoad(1)
            if (launcherCode == 1) {
                val intent = Intent(this, MainActivity::class.java)
                oneWindow.dismiss()
                startActivity(intent)
                finish()
            } else {
                // In the combined mode, dismissing the dialog uncovers the guide pages, which were
                // set up after the dialog was shown.
                oneWindow.dismiss()
            }
        }) { showRefuseTip() }
    }

    // Refusing asks again (UserProtocolNextWindow), then for the exit (UserProtocolEndWindow); both can go back to the protocol.
    private fun showRefuseTip() {
        val next = UserProtocolNextWindow()
        next.show(supportFragmentManager, "NEXT")
        next.addListener({
            val end = UserProtocolEndWindow()
            end.show(supportFragmentManager, "END")
            end.addListener({ finish() }) { showProtocol() }
        }) { showProtocol() }
    }


    //初始化引导图片数据
    private fun initGuideData() {
        // Empty guide data, data that fails to parse, or an empty guide list goes straight to
        // MainActivity.
        if (TextUtils.isEmpty(LauncherDataUtil.getGuideData())) {
            startActivity(MainActivity::class.java)
            finish()
        } else {
            try {
                // Fragments are built before the empty check, and a parse error of any Exception
                // type ends in the catch below.
                val result: List<GuideListResp> = AppJsonUtil.parseStringToList(LauncherDataUtil.getGuideData(), GuideListResp::class.java)
                initFragment(result)
                if (result.isEmpty()) {
                    startActivity(MainActivity::class.java)
                    finish()
                }
            }catch (e:Exception){
                startActivity(MainActivity::class.java)
                finish()
            }
           showGuidePages()
        }
    }

    /**
     * 初始化引导页的 fragment
     */
    private fun initFragment(result: List<GuideListResp>) {
        // The logo view's background is set to white whenever guide pages are built.
        findViewById<ImageView>(R.id.guide_logo_iv).setBackgroundColor(Color.parseColor("#ffffff"))
        var i = 0
        for (resp in result) {
            val bundle = Bundle()
            // Only the last entry gets the open button. For example, three entries give false,
            // false, true. An empty list adds no fragments, and the guide is skipped.
            bundle.putBoolean("IT_GUIDE_SHOW_BUTTON", i == result.size - 1)
            bundle.putString("IT_GUIDE_IMAGE_PATH", resp.img_path)
            val instance = GuideFm.getInstance(bundle)
            fragments.add(instance)
            i++
        }
    }

    /**
     * 展示引导页的 fragment
     */
    private fun showGuidePages() {
        findViewById<ViewPager>(R.id.guide_vp).adapter = GuidePageAdapter(supportFragmentManager)
        // An offscreen limit equal to the page count keeps every guide fragment loaded while
        // paging, so none is rebuilt; for example, three pages give a limit of 3.
        findViewById<ViewPager>(R.id.guide_vp).offscreenPageLimit = fragments.size
    }

    private inner class GuidePageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, fragments.size) {
        /**
         * Count and items read the shared fragments list, so initFragment must have filled it
         * before showGuidePages sets the adapter.
         */
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }
}
