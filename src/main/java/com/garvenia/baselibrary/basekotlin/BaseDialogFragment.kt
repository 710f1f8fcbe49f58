package com.garvenia.baselibrary.basekotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment whose content is the layout from setContentView(); initViews runs once the view
 * exists, so requireView() works there. Window placement is left to the subclass (onStart).
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun setContentView(): Int

    abstract fun initViews(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }
}
