/*
 * Sends an identity check with the key, type and auth_code fixed at construction, and reports a
 * time value to the subclass through doSuccess. Subclasses implement doSuccess and call
 * onPostExecute to start the request. A success code with a primitive "time" in the data object
 * yields that value as a Long. Other JSON objects end in a toast and doSuccess(0). Request errors
 * are only logged.
 */
package com.soldevik.task.core

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterface

abstract class VerifyIdentidyTask(
		val key : String,
		val type : String,
		val auth_code : String)
{
	/**
	 * 校验身份
	 */
	private fun doPost()
	{
		RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).verifyIdentidy(key, type, auth_code).compose(RxScheduler.Flo_io_main()).subscribe({
																																							  val jsonElement = JsonParser.parseReader(it.charStream())
																																							  if (jsonElement.isJsonObject)
																																							  {
																																								  val object2 = jsonElement.asJsonObject

																																								  if (JsonParseHelp.Code.getCodeIsSuc(object2))
																																								  {
																																									  val object3 = JsonParseHelp.Datas.getDataAsJsonObject(object2)
																																									  // On a success code, "time" in the data object takes
																																									  // priority; only when it is absent is a top-level
																																									  // "message" considered. For example, data holding
																																									  // time "120" is read with asString and toLong, and
																																									  // doSuccess(120) is called.
																																									  if (object3.has("time"))
																																									  {
																																										  val element = object3.get("time")
																																										  if (element.isJsonPrimitive)
																																										  {
																																											  doSuccess(element.asString.toLong())
																																											  return@subscribe
																																										  }
																																									  }
																																									  else if (object2.has("message"))
																																									  {
																																										  val element = object2.get("message")
																																										  if (element.isJsonPrimitive)
																																										  {
																																											  // The server's own message replaces the generic
																																											  // text, but the callback still gets 0, the same as
																																											  // any failure.
																																											  ToastUtils.show(element.asString)
																																											  doSuccess(0)
																																											  return@subscribe
																																										  }
																																									  }
																																								  }

																																								  // This point is reached when the code is not a
																																								  // success, when "time" or "message" is present but
																																								  // not a primitive, or when neither key is present.
																																								  ToastUtils.show("系统繁忙, 请稍候再试...")
																																								  doSuccess(0)
																																							  }
																																						  }, {
																																							  AppLogUtil.e(it.message)
																																						  })
	}


	/**
	 * 结果回调，失败时传入 0
	 */
	abstract fun doSuccess(time : Long)

	open fun onPostExecute()
	{
		doPost()
	}
}
