/*
 * Turns a response string into a ComplaintsInfo: when JsonParseHelp reports a successful code, its
 * data object is mapped by Gson, and otherwise a new empty ComplaintsInfo is returned.
 */
package com.soldevik.parse.order;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.soldevik.mall.model.ComplaintsInfo;

import java.lang.reflect.Type;

/**
 *
 * 交易投诉待审核详情
 */
public class ComplaintsInfoParse {
    public static ComplaintsInfo parse(String data) {
        return parseData(data);
    }

    private static ComplaintsInfo parseData(String data) {
        boolean codeIsSuc = JsonParseHelp.Code.INSTANCE.getCodeIsSuc(data);
        if (codeIsSuc){
            JsonObject dataAsJsonObject = JsonParseHelp.Datas.INSTANCE.getDataAsJsonObject(data);
            Gson gson = new Gson();
            Type type = new TypeToken<ComplaintsInfo>() {}.getType();
            return gson.fromJson(dataAsJsonObject, type);
        }else{
            // The failure branch returns a fresh instance rather than null, so a caller can read
            // fields after a failed response without a null check.
            return new ComplaintsInfo();
        }
    }
}
