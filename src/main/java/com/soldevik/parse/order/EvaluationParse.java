/*
 * Parses a response string into a list of GoodList built from its data array, and returns an empty
 * list when the root is not a JSON object or the code check fails.
 */
package com.soldevik.parse.order;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.garvenia.baselibrary.utils.JsonParseHelp;
import com.soldevik.mall.model.GoodList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易评论
 */
public class EvaluationParse {
    public static List<GoodList> parse(String data){
        return parseData(data);
    }

    private static List<GoodList> parseData(String data) {
        // Text that is not valid JSON makes parseString throw, so only well-formed input reaches
        // the empty-list fallbacks below.
        JsonElement parse = JsonParser.parseString(data);
        if (parse.isJsonObject()){
            boolean codeIsSuc = JsonParseHelp.Code.INSTANCE.getCodeIsSuc(parse);
            if (codeIsSuc){
                JsonArray dataAsJsonArray = JsonParseHelp.Datas.INSTANCE.getDataAsJsonArray(parse);
                Gson gson = new Gson();
                // The TypeToken keeps the List element type, so Gson builds GoodList objects
                // rather than generic maps.
                Type type = new TypeToken<List<GoodList>>(){}.getType();
                return gson.fromJson(dataAsJsonArray,type);
            }else{
                return new ArrayList<>();
            }
        }else{
            return new ArrayList<>();
        }


    }
}
