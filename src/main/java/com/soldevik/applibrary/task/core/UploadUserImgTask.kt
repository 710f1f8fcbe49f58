/*
 * Uploads file as a multipart form together with the user's token, and when the server returns the
 * stored file's URL and name, passes both to doSuccess. doPost builds the parts, gives an empty
 * parameter map and the endpoint path to SignHelper.addDefaultAPISign, and sends both through
 * RetrofitInterfaces.uploadUserImg. Any reply without both fields ends in a server-busy toast, and
 * errors reaching the error consumer are only logged.
 */
package com.soldevik.applibrary.task.core

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vallavex.http.sign.SignHelper
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * OkHttp reads file only when the body is written, so the file must still exist while the upload
 * runs.
 */
abstract class UploadUserImgTask(val file: File) {
    open fun onPostExecute() {
        doPost()
    }

    /**
     * 上传头像
     */
    @SuppressLint("CheckResult")
    private fun doPost() {
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part =
            MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "utf-8"), requestBody)
        val body: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val token: String = AppDataUtil.getToken()
        // OkHttp refuses to build a multipart body with no parts, so this part must come before
        // build(). The final list holds key first and then file.
        body.addFormDataPart("key", token)
        val parts: MutableList<MultipartBody.Part> = java.util.ArrayList()
        parts.addAll(body.build().parts)
        parts.add(part)
        val params: HashMap<String, String> = java.util.HashMap()
        // params starts empty, and whatever it holds after this call is sent as uploadUserImg's
        // first argument.
        SignHelper.addDefaultAPISign(params, "index.php?act=member_index&op=upload_avatar")
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterfaces::class.java)
            .uploadUserImg(params, parts)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(Consumer { responseBody: ResponseBody ->
                val jsonElement = JsonParser.parseReader(responseBody.charStream())
                val isSuc: Boolean = JsonParseHelp.Code.getCodeIsSuc(jsonElement)
                if (isSuc) {
                    val json: JsonObject = JsonParseHelp.Datas.getDataAsJsonObject(jsonElement)
                    if (json.has("file_url") && json.has("file_name")) {
                        val head_image = json["file_url"]
                        val file_name = json["file_name"]
                        // Both fields must be JSON primitives, so a null or object value falls
                        // through to the toast.
                        if (head_image.isJsonPrimitive && file_name.isJsonPrimitive) {
                            val headImage = head_image.asString
                            val fileName = file_name.asString
                            doSuccess(headImage, fileName)
                            return@Consumer
                        }
                    }
                }
                ToastUtils.show("服务器繁忙，请稍候重试...")
            }, Consumer { throwable: Throwable -> AppLogUtil.e(throwable.message) })
    }

    abstract fun doSuccess(imageUrl: String, imageName: String)
}
