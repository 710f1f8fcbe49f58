package com.garvenia.baselibrary.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads the API envelope {"error_code":0,"message":"..","datas":..}.
 * <ul>
 * <li>code: top-level error_code (0 = success), -1 when it is missing or the text is not JSON;</li>
 * <li>msg: top-level message, or datas.error when message is empty;</li>
 * <li>data: datas as JSON text (a plain string stays as is).</li>
 * </ul>
 * The constructor takes the response text (or a Gson JsonElement); its type is the type parameter
 * only so that Kotlin callers may write {@code CommonBean(text)} without type arguments. T is a
 * tag for callers and is not used otherwise. Gson reads a whole envelope into a CommonBean the same way.
 */
@JsonAdapter(CommonBean.EnvelopeAdapter.class)
public class CommonBean<T> {

    private int code = -1;
    private String msg;
    private String data;

    public CommonBean(T json) {
        try {
            JsonElement root = json instanceof JsonElement ? (JsonElement) json
                    : json == null ? null : JsonParser.parseString(json.toString());
            if (root == null || !root.isJsonObject()) {
                return;
            }
            JsonObject obj = root.getAsJsonObject();
            JsonElement errorCode = obj.get("error_code");
            if (errorCode != null && errorCode.isJsonPrimitive()) {
                code = errorCode.getAsInt();
            }
            JsonElement message = obj.get("message");
            if (message != null && message.isJsonPrimitive()) {
                msg = message.getAsString();
            }
            JsonElement datas = obj.get("datas");
            if (datas != null && !datas.isJsonNull()) {
                data = datas.isJsonPrimitive() ? datas.getAsString() : datas.toString();
                if ((msg == null || msg.isEmpty()) && datas.isJsonObject()) {
                    JsonElement error = datas.getAsJsonObject().get("error");
                    if (error != null && error.isJsonPrimitive()) {
                        msg = error.getAsString();
                    }
                }
            }
        } catch (RuntimeException e) {
            AppLogUtil.e(e);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    static class EnvelopeAdapter extends TypeAdapter<CommonBean<?>> {
        @Override
        public void write(JsonWriter out, CommonBean<?> value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("error_code").value(value.code);
            out.name("message").value(value.msg);
            out.name("datas").value(value.data);
            out.endObject();
        }

        @Override
        public CommonBean<?> read(JsonReader in) {
            return new CommonBean<>(JsonParser.parseReader(in));
        }
    }
}
