/*
 * Defines the feedback screen's view and presenter. The presenter submits a key with the feedback
 * text, and the view receives one resulting message.
 */
package com.soldevik.applibrary.ui.activity.feedback

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class FeedbackContract  {
    interface View: BaseView {
        /**
         * 反馈提交结束后回调，msg 为提示文字
         */
        fun commitInformationSuccess(msg: String)
    }
    interface Presenter:BasePresenter<View>{
        //提交反馈
        fun commitInformation(key:String,feedback:String)
    }
}
