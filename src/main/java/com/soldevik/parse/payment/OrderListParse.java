/*
 * Extracts the top-level order_group_list array from a response string and maps it to
 * OrderGroupList objects with Gson, falling back to an empty list when the array can't be found.
 */
package com.soldevik.parse.payment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.soldevik.mall.model.OrderGroupList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单列表
 */
public class OrderListParse {
    public static List<OrderGroupList> parse(String data){
        return parseData(data);
    }

    private static List<OrderGroupList> parseData(String data) {
        JsonElement parse = JsonParser.parseString(data);
        if (parse.isJsonObject()){
            JsonObject asJsonObject = parse.getAsJsonObject();
            // No code field or datas wrapper is read; the array is taken straight from the root,
            // so {"order_group_list":[{...},{...}]} yields two entries.
            if (asJsonObject.has("order_group_list")){
                JsonElement orderGroupList = asJsonObject.get("order_group_list");
                // A key that is present with a null or non-array value, such as
                // {"order_group_list":null}, falls through to the empty list.
                if (orderGroupList.isJsonArray()){
                    JsonArray asJsonArray = orderGroupList.getAsJsonArray();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<OrderGroupList>>() {}.getType();
                    return gson.fromJson(asJsonArray, type);
                }
            }
        }

        return new ArrayList<>();
    }


}
