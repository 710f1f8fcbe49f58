/*
 * Shows one page of the launch guide: its arguments choose an image, loaded with Glide, and
 * whether the open button appears, and that button leaves the guide for MainActivity.
 */
package com.soldevik.mall.fargment.core

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.soldevik.mainlibrary.basekotlin.BaseFragment
import com.soldevik.mall.R
import com.soldevik.mall.launcher.MainActivity

class GuideFm : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.fm_guide_pages

    companion object {
        fun getInstance(args: Bundle): GuideFm {
            val fm = GuideFm()
            fm.arguments = args
            return fm
        }
    }

    override fun initViews(view: View) {
        // The open button is left as the layout sets it unless this flag is true; a missing flag
        // counts as false.
        if (requireArguments().getBoolean("IT_GUIDE_SHOW_BUTTON", false)) {
            requireView().findViewById<TextView>(R.id.open_tv).visibility=View.VISIBLE
        }
        val imagePath=requireArguments().getString("IT_GUIDE_IMAGE_PATH")
        imagePath?.let {
            // With no image path nothing is loaded; mContext must be non-null here or the !!
            // throws.
            Glide.with(mContext!!).load(it).into(requireView().findViewById<ImageView>(R.id.guide_iv))
        }
    }

    override fun initDatas() {
        requireView().findViewById<TextView>(R.id.open_tv).setOnClickListener {
            startActivity(MainActivity::class.java)
            // Finishing the host activity keeps Back from returning to the guide.
            activity?.finish()
        }
    }
}
