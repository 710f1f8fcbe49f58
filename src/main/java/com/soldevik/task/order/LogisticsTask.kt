/*
 * Submits logistics details, with key, returnId, expressId and invoiceNo fixed at construction,
 * and notifies the subclass through doSuccess. Subclasses implement doSuccess and call
 * onPostExecute to send. This task reads "code" itself and treats 0 or 200 as success. It then
 * calls doSuccess only when "datas" is a primitive, and toasts that value as well. Request errors
 * are only logged.
 */
package com.soldevik.task.order

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterfaces

abstract class LogisticsTask(val key : String,val returnId : String,public val expressId : String,public val invoiceNo : String)
{
	/**
	 * 提交物流信息
	 */
	private fun doPost()
	{
		RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java).sendLogistics(key, returnId, expressId, invoiceNo).compose(RxScheduler.Flo_io_main()).subscribe({

																																 val jsonElement = JsonParser.parseReader(it.charStream())
																																 if (jsonElement.isJsonObject)
																																 {

																																	 val object2 = jsonElement.asJsonObject

																																	 if (object2.has("code"))
																																	 {
																																		 val code = object2.getAsJsonPrimitive("code").asInt
																																		 // Only these two values count as success. For
																																		 // example, code 400 skips straight to the generic
																																		 // "系统繁忙" toast.
																																		 if (code == 0 || code == 200)
																																		 {
																																			 val element = object2.get("datas")
																																			 if (element.isJsonPrimitive)
																																			 {
																																				 // The callback runs first, and the server's datas
																																				 // text is toasted after doSuccess returns.
																																				 doSuccess()

																																				 ToastUtils.show(element.asString)
																																				 return@subscribe
																																			 }
																																			 if (element.isJsonObject)
																																			 {
																																				 val object3 = element.asJsonObject
																																				 // An "error" inside datas is only toasted; doSuccess
																																				 // is not called.
																																				 if (object3.has("error"))
																																				 {
																																					 val message = object3.getAsJsonPrimitive("error").asString
																																					 ToastUtils.show(message)
																																					 return@subscribe
																																				 }
																																			 }
																																		 }
																																	 }
																																	 // This point is reached for a JSON object without
																																	 // "code", with any other code value, or with a
																																	 // success code whose datas is an object without
																																	 // "error".
																																	 ToastUtils.show("系统繁忙")
																																 }
																															 }, {
																																 AppLogUtil.e(it.message)
																															 })
	}

	/**
	 * 成功回调
	 */
	abstract fun doSuccess()

	open fun onPostExecute()
	{
		doPost()
	}
}
