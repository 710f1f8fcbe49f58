/*
 * An RxJava consumer that parses the response body as JSON and checks the code with JsonParseHelp.
 * On success Gson converts datas to the type from dataType. Each call ends in exactly one of
 * success or error.
 */
package com.garvenia.baselibrary.gson;

import com.garvenia.baselibrary.utils.AppLogUtil;
import com.garvenia.baselibrary.utils.CommonBean;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * Reads an API answer: on error_code 0 or 200, datas is converted to T (the subclass's type
 * argument) and passed to success; otherwise error gets message (or datas.error).
 */
public abstract class BaseTConsumer<T> implements Consumer<ResponseBody> {

    @Override
    public void accept(ResponseBody body) {
        String message = null;
        T datas = null;
        boolean ok = false;
        try {
            // body.string() reads the whole body, and the body cannot be read a second time.
            JsonElement root = JsonParser.parseString(body.string());
            if (JsonParseHelp.Code.INSTANCE.getCodeIsSuc(root)) {
                datas = new Gson().fromJson(root.getAsJsonObject().get("datas"), dataType());
                ok = true;
            } else {
                message = new CommonBean<>(root).getMsg();
            }
        } catch (Exception e) {
            // A parse or conversion failure leaves ok false, so the call goes on to error with the
            // fallback text.
            AppLogUtil.e(e);
        }
        if (ok) {
            // Called outside the try, so an exception thrown by success is not caught and turned
            // into error.
            success(datas);
        } else {
            // A null or empty server message is replaced with the fixed busy text.
            error(message == null || message.isEmpty() ? "服务器繁忙，请稍候再试..." : message);
        }
    }

    private Type dataType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // Uses the direct superclass's argument, so a subclass of BaseTConsumer<List<Shop>>
            // gives List<Shop> and Gson builds that generic type.
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        // A raw subclass falls back to Object, and Gson then yields plain maps, lists and
        // primitives.
        return Object.class;
    }

    public abstract void success(T datas);

    public abstract void error(String error);
}
