/*
 * Runs the network side of real-name certification and hands results to the screen in mView,
 * reading most raw replies as JSON itself. Every chain is passed through RxScheduler.Flo_io_main()
 * before subscribing. Each view call goes through mView?, so it is skipped when no view is
 * attached. onInitRequest zips certification state, area codes and the region list into one
 * CertificationResBean, and turns an existing certification into a CertificationException that
 * carries only its state. onCommitMemberAuth zips three image uploads, then puts their returned
 * file paths into the form posted through onSureTrueName.
 */
package com.soldevik.mall.truename

import com.google.gson.JsonParser
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.applibrary.bean.AreaBean
import com.soldevik.applibrary.bean.AreaCodeBean
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function3
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

class CertificationPresenter: BasePresenterImpl<CertificationContract.View>(), CertificationContract.Presenter {
    override fun getAreaCode(lang_type: String) {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .getAreaCode(lang_type)
            .compose(RxScheduler.Flo_io_main())
            .filter { mAreaCodeBean ->
                when {
                    // The first filter drops an unsuccessful envelope and shows the error carried
                    // in its datas. If datas is not an AreaCodeBean, the cast throws and the error
                    // lambda reports it instead.
                    !mAreaCodeBean.isSuccessed -> {
                        val mErrorBean = mAreaCodeBean.datas as AreaCodeBean
                        mView?.showError(mErrorBean.error)
                        false
                    }
                    else -> true
                }
            }
            .map {
                it.datas as AreaCodeBean
            }
            .filter {
                // A null error passes. Any non-null text, even an empty one, is shown and the item
                // is dropped, so getAreaCodeSuccess never fires for it.
                when (val mErrorBean = it.error) {
                    null -> true
                    else -> {
                        mView?.showError(mErrorBean)
                        false
                    }
                }
            }
            .subscribe({
                mView?.getAreaCodeSuccess(it)
            }, {
                // A throwable without a message shows the text "null", because Kotlin's toString()
                // on null gives that.
                mView?.showError(it.message.toString())
            })
    }

    override fun commit(parts: List<MultipartBody.Part>) {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).onSureTrueName(parts)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // Success needs code to be exactly the string "200". The datas.error check below
                // runs whatever the code was, so one reply can both trigger onCommitSuccess and
                // show an error.
                val json = JSONObject(it.string())
                val code = json.optString("code")
                if (code.isNotEmpty() && code == "200")
                    mView?.onCommitSuccess()
                AppLogUtil.d(code)
                val optJSONObject = json.optJSONObject("datas")
                val error = optJSONObject.optString("error")
                if (error.isNotEmpty()) mView?.showError(error)
            }, {
                AppLogUtil.e(it.message)
            })
    }

    /**
     * type is not sent to the server. It is only handed back unchanged with the returned file_path
     * in onCommitImgSuccess.
     */
    override fun CommitImg(parts: List<MultipartBody.Part>, type: Int) {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).onSureTrueNameImg(parts)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val json = JSONObject(it.string())
                val code = json.optString("code")
                AppLogUtil.d(code)
                val optJSONObject = json.optJSONObject("datas")
                val error = optJSONObject.optString("error")
                // optString gives "" for a missing key, so a reply with no error field takes the
                // success branch.
                if(error != null && error.isNotEmpty()) {
                    mView?.showError(error)
                } else {
                    val path = optJSONObject.optString("file_path")
                    mView?.onCommitImgSuccess(type, path)
                }
            }, {
                AppLogUtil.e(it.message)
            })
    }

    override fun onSureTrueNameInformation(key: String) {
        RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).onSureTrueNameInformation(key)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val json = JSONObject(it.string())
                val code = json.optString("code")
                AppLogUtil.d(code)
                val optJSONObject = json.optJSONObject("datas")
                val error = optJSONObject.optString("error")
                if(error != null && error.isNotEmpty()) {
                    mView?.showError(error)
                } else {
                    // state is passed on as text; a reply without it yields "".
                    val path = optJSONObject.optString("state")
                    mView?.onSureTrueNameInformation(path)
                }
            }, {
                AppLogUtil.e(it.message)
                // Unlike the other handlers here, failures also reach the view, but only when the
                // throwable has a message.
                it.message?.let {
                    mView?.showError(it)
                }
            })
    }

    /**
     * In this endpoint, code 0 means success, not "200" as in commit.
     */
    override fun onGetAreaListAllData() {
        RetrofitBuilder.build().onGetAreaListAllData(AppDataUtil.getToken())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ result ->
                val bean = AppJsonUtil.parseStringToBean(result.string(), CommonBean::class.java)
                // Any other code returns quietly, so the view gets no callback and no error.
                if (bean.code != 0) return@subscribe
                val json = JsonParser.parseString(bean.data)
                val listObj = json.asJsonObject.get("list")
                val list = arrayListOf<AreaBean>()
                // If list is not a JSON array, the view receives an empty list.
                if (listObj.isJsonArray) {
                    list.addAll(AppJsonUtil.parseStringToList(listObj.asJsonArray.toString(), AreaBean::class.java))
                }
                mView?.onGetAreaListAllData(list)
            }, {
                AppLogUtil.e(it.message)
            })

    }

    override fun onInitRequest() {
        // All three requests carry the token from AppDataUtil. Retrofit flowables only start when
        // zip subscribes.
        val flowable2 =
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .onSureTrueNameInformation(AppDataUtil.getToken())

        val flowable3 =
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
                .getAreaCode2(AppDataUtil.getToken())
        val flowable4 =
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
                .getAreaListAllData(AppDataUtil.getToken())

        // zip emits a single bean once all three replies arrive. Any failure ends the whole chain
        // and goes to the error handler below.
        Flowable.zip(
            flowable2,
            flowable3,
            flowable4,
            object : Function3<ResponseBody, ResponseBody, ResponseBody, CertificationResBean> {
                override fun apply(
                    t1: ResponseBody,
                    t2: ResponseBody,
                    t3: ResponseBody
                ): CertificationResBean {
                    // The checks run in order: certification, then area code, then regions. A
                    // failure or an existing certification throws before the later bodies are
                    // parsed.
                    val bean1 = CommonBean(t1.string())
                    if (bean1.code != 0) {
                        throw Exception("认证信息获取失败")
                    } else {
                        // An existing certification state is reported through CertificationException
                        if (JSONObject(bean1.data).optInt("state") != -1) {
                            val state = JSONObject(bean1.data).optInt("state")
                            val json = JSONObject()
                            json.putOpt("code", state)
                            when (state) {
                                1 -> {   //已审核通过
                                    json.putOpt("msg", "已审核通过")
                                }
                                2 -> {   //审核失败
                                    json.putOpt("msg", "审核失败")
                                }
                                0 -> {
                                    json.putOpt("msg", "已提交认证申请，但未审核")
                                }
                                -1 -> { //未提交过认证信息
                                    json.putOpt("msg", "未提交过认证信息")
                                }
                            }
                            // For example, state 1 throws here with the JSON {"code":1,"msg":...}.
                            // The error handler then reads throwable.code and sends a bean holding
                            // only that state, with code and list unset.
                            throw CertificationException(state, json.toString())
                        } else {
                            val bean2 = CommonBean(t2.string())
                            if (bean2.code != 0) {
                                throw Exception("区号获取失败")
                            } else {
                                val t3Result = t3.string()
                                val bean3 = CommonBean(t3Result)
                                if (bean3.code != 0) {
                                    throw Exception("地址获取失败")
                                } else {
                                    val resBean = CertificationResBean()
                                    // Only state -1 gets this far, so the stored state is always
                                    // -1 here.
                                    resBean.state = JSONObject(bean1.data).optInt("state")
                                    val listObj = JSONObject(bean2.data).optJSONArray("list")
                                    // Only the first entry of the list becomes resBean.code. An
                                    // empty or missing list leaves code unset.
                                    if (listObj != null && listObj.length() > 0) {
                                        resBean.code = AppJsonUtil.parseStringToBean(
                                            listObj.getJSONObject(0).toString(),
                                            CodeResBean::class.java
                                        )
                                    }
                                    val json = JsonParser.parseString(bean3.data)
                                    val listObj2 = json.asJsonObject.get("list")
                                    val list = arrayListOf<AreaBean>()
                                    // A non-array list leaves resBean.list empty rather than
                                    // failing.
                                    if (listObj2.isJsonArray) {
                                        list.addAll(
                                            AppJsonUtil.parseStringToList(
                                                listObj2.asJsonArray.toString(),
                                                AreaBean::class.java
                                            )
                                        )
                                    }
                                    resBean.list = list
                                    return resBean
                                }
                            }
                        }
                    }
                }
            }).compose(RxScheduler.Flo_io_main())
            .subscribe({
                // The full bean arrives here only for a user who has never applied.
                mView?.onInitRequest(it)
            }, { throwable ->
                AppLogUtil.e(throwable.message)
                // Other failures, such as a nonzero code, are only logged, and the view gets no
                // callback.
                if (throwable is CertificationException) {
                    val resBean = CertificationResBean()
                    resBean.state = throwable.code
                    mView?.onInitRequest(resBean)
                }
            })
    }

    override fun onCommitMemberAuth(
        auth_name: String,
        code: String,
        mobile: String,
        auth_sex: String,
        auth_address: String,
        auth_card: String,
        memberIdCardFile: java.io.File,
        memberIdCardFile2: java.io.File,
        memberIdCardFile3: java.io.File,
        memberIdCardFile4: java.io.File?
    ) {
        // Each getFlowable call builds its own form with the token and one file.
        val flowable = getFlowable(memberIdCardFile)
        val flowable2 = getFlowable(memberIdCardFile2)
        val flowable3 = getFlowable(memberIdCardFile3)
        val flowable4 = if (memberIdCardFile4 != null) getFlowable(memberIdCardFile4) else null
        // The zip order fixes the mapping: the first file becomes frontOfIDCard, the second
        // backOfIDCard, and the third holdAnIDCard.
        Flowable.zip(flowable, flowable2, flowable3,
            object : Function3<ResponseBody, ResponseBody, ResponseBody, MemberAuthFileResBean> {
                override fun apply(
                    t1: ResponseBody,
                    t2: ResponseBody,
                    t3: ResponseBody
                ): MemberAuthFileResBean {
                    val bean1 = CommonBean(t1.string())
                    // Any failed upload throws the same message, which ends in showError. Bodies
                    // after the failed one are not read.
                    if (bean1.code != 0) {
                        throw Exception("认证信息上传失败")
                    } else {
                        val bean2 = CommonBean(t2.string())
                        if (bean2.code != 0) {
                            throw Exception("认证信息上传失败")
                        } else {
                            val bean3 = CommonBean(t3.string())
                            if (bean3.code != 0) {
                                throw Exception("认证信息上传失败")
                            } else {
                                // optString gives "" when file_path is missing, and that empty
                                // path is still put into the form.
                                val id_card_img = JSONObject(bean1.data).optString("file_path")
                                val auth_fm_imgurl = JSONObject(bean2.data).optString("file_path")
                                val auth_sc_imgurl = JSONObject(bean3.data).optString("file_path")
                                val resBean = MemberAuthFileResBean()
                                resBean.frontOfIDCard = id_card_img
                                resBean.backOfIDCard = auth_fm_imgurl
                                resBean.holdAnIDCard = auth_sc_imgurl
                                return resBean
                            }
                        }
                    }
                }
            }).flatMap {
            // Runs only after all three uploads succeed. The uploaded paths replace the files, and
            // the text fields go to the same onSureTrueName endpoint that commit uses.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart("key", AppDataUtil.getToken())
            builder.addFormDataPart("auth_name", auth_name)
            builder.addFormDataPart("code", code)
            builder.addFormDataPart("mobile", mobile)
            builder.addFormDataPart("auth_sex", auth_sex)
            builder.addFormDataPart("auth_address", auth_address)
            builder.addFormDataPart("auth_card", auth_card)
            builder.addFormDataPart("id_card_img",  it.frontOfIDCard)
            builder.addFormDataPart("auth_fm_imgurl",  it.backOfIDCard)
            builder.addFormDataPart("auth_sc_imgurl",  it.holdAnIDCard)
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).onSureTrueName(builder.build().parts)
        }
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // Success only for an accepted submit; a refusal shows the server's message.
                val bean = CommonBean<String>(it.string())
                // A refusal with no msg falls back to a fixed failure text.
                if (bean.code == 0) mView?.onCommitMemberAuth() else mView?.showError(bean.msg ?: "提交失败")
            }, {
                AppLogUtil.e(it.message)
                // Upload and network failures are both logged and shown, with "null" shown when
                // there is no message.
                mView?.showError(it.message.toString())
            })
    }

    /**
     * Builds a one-image upload form with the token as key and a file part named after the file,
     * sent as multipart/form-data. A null file yields a form holding only the key. The returned
     * Flowable does nothing until it is subscribed.
     */
    private fun getFlowable(memberIdCardFile: java.io.File?): Flowable<ResponseBody> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", AppDataUtil.getToken())
        if (memberIdCardFile != null) {
            builder.addFormDataPart(
                "file",
                memberIdCardFile.name,
                memberIdCardFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }
        return RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .onSureTrueNameImg(builder.build().parts)
    }
}
