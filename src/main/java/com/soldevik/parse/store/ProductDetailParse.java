/*
 * Builds a GoodsDetailsInfoBean from a product detail response by letting Gson map the whole datas
 * object and then replacing its spec with lists read key by key. spec_list and spec_image are read
 * from datas. spec_name, spec_value, goods_spec and goods_attr are read from datas.goods_info,
 * which falls back to an empty object so that those readers return empty lists. Each helper copies
 * its Gson object into an org.json JSONObject to walk the keys and read every value as a string.
 * spellgroup_info is parsed separately into a GroupBuyBean and set on the mapped goods info.
 */
package com.soldevik.parse.store;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garvenia.baselibrary.utils.AppJsonUtil;
import com.soldevik.mall.shop.GoodsDetailsInfoBean;
import com.soldevik.mall.shop.group.GroupBuyBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class ProductDetailParse {
    public static GoodsDetailsInfoBean parse(String data) {
        return sParse(data);
    }

    private static GoodsDetailsInfoBean sParse(String data) {
        // Starts as an empty object so that, when datas has no goods_info object, the readers
        // below find no keys instead of a null.
        JsonObject goods_info = new JsonObject();
        //最外层数据
        JsonElement root = JsonParser.parseString(data);
        if (root.isJsonObject()) {
            JsonObject rootObject = root.getAsJsonObject();
            // A root without datas, or a datas value that is not an object, skips everything and
            // reaches the empty GoodsDetailsInfoBean returned at the end.
            if (rootObject.has("datas")) {
                //datas节点的数据
                JsonElement datas = rootObject.get("datas");
                if (datas.isJsonObject()) {
                    JsonObject datasObject = datas.getAsJsonObject();
                    if (datasObject.has("goods_info")) {
                        //goods_info节点的数据
                        JsonElement goodsInfoElement = datasObject.get("goods_info");
                        if (goodsInfoElement.isJsonObject()) {
                            goods_info = goodsInfoElement.getAsJsonObject();
                        }
                    }
                    //参数（spec_list，spec_image,spec_name,spec_value,goods_spec,goods_attr） 数据
                    ArrayList<GoodsDetailsInfoBean.Spec.SpecList> spec_list = getSpecList(datasObject);
                    ArrayList<GoodsDetailsInfoBean.Spec.SpecImage> spec_image = getSpecImage(datasObject);
                    ArrayList<GoodsDetailsInfoBean.Spec.SpecValues> spec_name = getSpecNameValue(goods_info);
                    // setSpecValue fills the spec_value of the entries getSpecNameValue has just
                    // created, so it has to run after that call and before those entries go into
                    // the Spec.
                    setSpecValue(goods_info, spec_name);
                    ArrayList<GoodsDetailsInfoBean.Spec.GoodsSpec> goods_spec = getGoodsSpec(goods_info);
                    ArrayList<GoodsDetailsInfoBean.Spec.GoodsAttr> goods_attr = getGoodsAttr(goods_info);
                    //将jsonObjec转为类对象
                    Gson gson = new Gson();
                    // Gson maps the whole datas object; the Spec built below then replaces
                    // whatever spec this mapping produced.
                    GoodsDetailsInfoBean detailsInfoBean = gson.fromJson(datasObject, GoodsDetailsInfoBean.class);
                    //拼团信息
                    if (goods_info.has("spellgroup_info")) {
                        JsonElement spellgroup_info = goods_info.get("spellgroup_info");
                        if (spellgroup_info.isJsonObject()) {
                            JsonObject spellgroupObject = spellgroup_info.getAsJsonObject();
                            // spellgroup_info is converted again through its JSON text with
                            // AppJsonUtil and stored with setSpellgroupInfo after the Gson
                            // mapping.
                            detailsInfoBean.goods_info.setSpellgroupInfo(AppJsonUtil.parseStringToBean(spellgroupObject.toString(), GroupBuyBean.class));
                        }
                    }

                    // The five lists go to the Spec constructor in this order; a source that is
                    // absent or not an object leaves its list empty rather than null.
                    detailsInfoBean.spec = new GoodsDetailsInfoBean.Spec(spec_list, spec_image, spec_name, goods_spec, goods_attr);

                    return detailsInfoBean;
                }

            }
        }

        // Returned for every input that does not reach the datas object branch; it is a new bean
        // with default fields, not null.
        return new GoodsDetailsInfoBean();
    }

    //eg:[{""21"":""白色""},{""1"":""13寸""}]
    private static ArrayList<GoodsDetailsInfoBean.Spec.SpecList> getSpecList(JsonObject getAsJsonObject1) {
        // Only an object-shaped spec_list is read, giving one SpecList per key, with the key as
        // the first argument and the value text as the second; an array or any other value yields
        // an empty list.
        ArrayList<GoodsDetailsInfoBean.Spec.SpecList> spec_list = new ArrayList<>();
        if (getAsJsonObject1.has("spec_list")) {
            JsonElement spec_list1 = getAsJsonObject1.get("spec_list");
            if (spec_list1.isJsonObject()) {
                JsonObject getAsJsonObject = spec_list1.getAsJsonObject();
                try {
                    JSONObject jsonObject = new JSONObject(getAsJsonObject.toString());
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        // Android's org.json getString coerces non-string values, so a number or a
                        // nested object is stored as its text.
                        String jsonValue = jsonObject.getString(next);
                        spec_list.add(new GoodsDetailsInfoBean.Spec.SpecList(next, jsonValue));
                    }
                } catch (JSONException e) {
                    // A JSONException stops the loop, and the method returns the entries added
                    // before it, printing the trace instead of rethrowing.
                    e.printStackTrace();
                }
            }
        }

        return spec_list;
    }

    //eg:{""21"":""图片地址""}
    private static ArrayList<GoodsDetailsInfoBean.Spec.SpecImage> getSpecImage(JsonObject getAsJsonObject1) {
        // Reads spec_image from datas in the same way as getSpecList, giving one SpecImage per key
        // and value pair.
        ArrayList<GoodsDetailsInfoBean.Spec.SpecImage> spec_image = new ArrayList<>();
        if (getAsJsonObject1.has("spec_image")) {
            JsonElement spec_image1 = getAsJsonObject1.get("spec_image");
            if (spec_image1.isJsonObject()) {
                JsonObject getAsJsonObject = spec_image1.getAsJsonObject();
                try {
                    JSONObject jsonObject = new JSONObject(getAsJsonObject.toString());
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String jsonValue = jsonObject.getString(next);
                        spec_image.add(new GoodsDetailsInfoBean.Spec.SpecImage(next, jsonValue));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return spec_image;
    }

    //"spec_name": { "1": "尺寸", "21": "颜色"},
    private static ArrayList<GoodsDetailsInfoBean.Spec.SpecValues> getSpecNameValue(JsonObject getAsJsonObject1) {
        // Each SpecValues starts with a null value list, which setSpecValue later fills for names
        // that have a matching spec_value group.
        ArrayList<GoodsDetailsInfoBean.Spec.SpecValues> spec_name = new ArrayList<>();
        if (getAsJsonObject1.has("spec_name")) {
            JsonElement spec_name1 = getAsJsonObject1.get("spec_name");
            if (spec_name1.isJsonObject()) {
                JsonObject getAsJsonObject = spec_name1.getAsJsonObject();
                try {
                    JSONObject jsonObject = new JSONObject(getAsJsonObject.toString());
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String jsonValue = jsonObject.getString(next);
                        spec_name.add(new GoodsDetailsInfoBean.Spec.SpecValues(next, jsonValue, null));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return spec_name;
    }

    //"spec_value": { "1": { "0": "13寸"},  "21": { "21": "白色", "22": "黑色", "23": "粉色", "24": "蓝色"} },
    private static void setSpecValue(JsonObject goods_info, ArrayList<GoodsDetailsInfoBean.Spec.SpecValues> spec_name) {
        // Pairs each spec_value group with the spec_name entry that has the same key. A group
        // whose key is not in spec_name is skipped.
        if (goods_info.has("spec_value")) {
            // Example: spec_name {"1":...,"21":...} gives nameKeys ["1","21"]; the spec_value
            // group under key "21" has four entries, so indexOf returns 1 and spec_name.get(1)
            // receives four SpecValue items keyed 21 to 24.
            JsonElement spec_value = goods_info.get("spec_value");
            if (spec_value.isJsonObject()) {
                JsonObject getAsJsonObject = spec_value.getAsJsonObject();
                try {
                    JSONObject jsonObject = new JSONObject(getAsJsonObject.toString());
                    Iterator<String> iterator = jsonObject.keys();

                    // nameKeys is collected from the same spec_name object that getSpecNameValue
                    // iterated, so its positions line up with the spec_name list as long as both
                    // walks see the keys in the same order.
                    List<String> nameKeys = new ArrayList<>();
                    JsonElement spec_name1 = goods_info.get("spec_name");
                    // Without an object spec_name, nameKeys stays empty, indexOf returns -1, and
                    // no group is attached.
                    if (spec_name1 != null && spec_name1.isJsonObject()) {
                        Iterator<String> nameIterator = new JSONObject(spec_name1.toString()).keys();
                        while (nameIterator.hasNext()) {
                            nameKeys.add(nameIterator.next());
                        }
                    }
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String jsonValue = jsonObject.getString(next);
                        // Each group value must itself be an object; a plain string such as "13寸"
                        // throws JSONException here and abandons the remaining groups, while
                        // groups already assigned stay in place.
                        JSONObject jsonObject1 = new JSONObject(jsonValue);
                        Iterator<String> iterator1 = jsonObject1.keys();
                        List<GoodsDetailsInfoBean.Spec.SpecValues.SpecValue> arr = new ArrayList<>();
                        while (iterator1.hasNext()) {
                            String next1 = iterator1.next();
                            String itemValue = jsonObject1.getString(next1);
                            arr.add(new GoodsDetailsInfoBean.Spec.SpecValues.SpecValue(next1, itemValue));
                        }
                        // spec_name entries were added in spec_name key order, so the key's
                        // position gives the matching entry.
                        int index = nameKeys.indexOf(next);
                        // The size check also covers a spec_name list left shorter than nameKeys
                        // by an exception inside getSpecNameValue.
                        if (index >= 0 && index < spec_name.size()) {
                            spec_name.get(index).spec_value = arr;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    //"goods_spec": { "21&1": { "1": "1", "2": "13寸", "21": "21", "22": "白色" }, "21&2": { "1": "2", "2": "15寸", "21": "21", 	  "22": "白色" },  },
    private static ArrayList<GoodsDetailsInfoBean.Spec.GoodsSpec> getGoodsSpec(JsonObject goods_info) {
        // Each goods_spec key, such as 21&1, becomes one GoodsSpec whose second argument is the
        // nested object's JSON text, produced by getString coercion.
        ArrayList<GoodsDetailsInfoBean.Spec.GoodsSpec> goods_spec = new ArrayList<>();
        if (goods_info.has("goods_spec")) {
            JsonElement goods_spec1 = goods_info.get("goods_spec");
            if (goods_spec1.isJsonObject()) {
                JsonObject getAsJsonObject = goods_spec1.getAsJsonObject();
                try {
                    JSONObject jsonObject = new JSONObject(getAsJsonObject.toString());
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String jsonValue = jsonObject.getString(next);
                        goods_spec.add(new GoodsDetailsInfoBean.Spec.GoodsSpec(next, jsonValue));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return goods_spec;
    }

    // "goods_attr": { "1": "老式", "15": "越野车", "16": "X6", "18": "30", "19": "2", "20": "2"},
    private static ArrayList<GoodsDetailsInfoBean.Spec.GoodsAttr> getGoodsAttr(JsonObject goods_info) {
        // goods_attr is read from goods_info in the same way as goods_spec, giving one GoodsAttr
        // per key and value text.
        ArrayList<GoodsDetailsInfoBean.Spec.GoodsAttr> goods_attr = new ArrayList<>();
        if (goods_info.has("goods_attr")) {
            JsonElement goods_spec1 = goods_info.get("goods_attr");
            if (goods_spec1.isJsonObject()) {
                JsonObject getAsJsonObject = goods_spec1.getAsJsonObject();
                try {
                    JSONObject jsonObject = new JSONObject(getAsJsonObject.toString());
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        String jsonValue = jsonObject.getString(next);
                        goods_attr.add(new GoodsDetailsInfoBean.Spec.GoodsAttr(next, jsonValue));
                    }
                } catch (JSONException e) {
                    // As in the other readers, a failure keeps the attributes read so far and
                    // returns them.
                    e.printStackTrace();
                }
            }
        }

        return goods_attr;
    }
}
