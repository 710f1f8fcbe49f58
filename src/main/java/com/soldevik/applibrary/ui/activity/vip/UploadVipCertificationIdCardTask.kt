/*
 * Uploads one image file as a multipart form together with the user's token, and reports the
 * server's returned URL and path to a subclass through doSuccess. onPostExecute starts the
 * request. The resulting Disposable is the only state, and it is what cancle and taskIsRuning
 * read, so before onPostExecute both see nothing running. A response without a success code, or
 * without primitive file_url and file_path values, leads to a toast and doSuccess with two empty
 * strings, while a stream error is only logged.
 */
package com.soldevik.applibrary.ui.activity.vip

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

abstract class UploadVipCertificationIdCardTask(val file: File) {
    /**
     * 数据请求结果
     */
    private var disposable: Disposable? = null

    /**
     * 上传图片文件
     */
    private fun doPost() {
        val file_body: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, file_body)
        val builder: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val key: String = AppDataUtil.getToken()
        builder.addFormDataPart("key", key)
        // The token part is built on its own builder and its parts are copied in first, so the
        // list sent is [key, file] in that order.
        val list: MutableList<MultipartBody.Part> = mutableListOf()
        list.addAll(builder.build().parts)
        list.add(part)
        disposable = RetrofitClient.getInstance().retrofit
            .create(RetrofitInterfaces::class.java)
            .uploadVipCertificationImg(list)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // The body is read as JSON, and the success code is checked by JsonParseHelp
                // before the data object is fetched.
                val jsonElement: JsonElement = JsonParser.parseReader(it.charStream())
                if (JsonParseHelp.Code.getCodeIsSuc(jsonElement)) {
                    val jsonObject: JsonObject =
                        JsonParseHelp.Datas.getDataAsJsonObject(jsonElement)
                    if (jsonObject.has("file_url")) {
                        val imageUrl: JsonElement = jsonObject.get("file_url")
                        val pathElement: JsonElement? = jsonObject.get("file_path")
                        // file_url is known to be present from the has check, while file_path is
                        // only null-checked. Both must be primitives before asString is called on
                        // them.
                        if (imageUrl.isJsonPrimitive && pathElement != null && pathElement.isJsonPrimitive) {
                            val imageUrlStr: String = imageUrl.asString
                            val pathStr: String = pathElement.asString
                            doSuccess(imageUrlStr, pathStr)
                            return@subscribe
                        }
                    }
                }
                ToastUtils.show("服务器繁忙，请稍候重试...")
                // Empty strings still reach doSuccess so a caller can release whatever it holds
                // for this upload and clear the stored value.
                doSuccess("", "")
            }, {
                AppLogUtil.e(it.message)
            })
    }

    open fun onPostExecute() {
        doPost()
    }

    /**
     * 取消使用该任务
     */
    open fun cancle() {
        // A null disposable means nothing was started, and the isDisposed check avoids disposing
        // twice.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * 是否正在运行
     */
    open fun taskIsRuning(): Boolean = if (null == disposable) false else !disposable!!.isDisposed

    abstract fun doSuccess(imageUrl: String, filePath: String)

}
