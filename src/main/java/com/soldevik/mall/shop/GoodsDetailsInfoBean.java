package com.soldevik.mall.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail (goods/goods_detail: datas) as ProductDetailParse builds it: goods_info mapped by
 * Gson, and spec rebuilt from the id-keyed objects of the answer (spec_list and spec_image of datas;
 * spec_name, spec_value, goods_spec and goods_attr of goods_info) into ordered lists.
 */
public class GoodsDetailsInfoBean {
    public GoodsInfo goods_info;
    public Spec spec;

    public static class Spec {
        public ArrayList<SpecList> spec_list;
        public ArrayList<SpecImage> spec_image;
        public ArrayList<SpecValues> spec_name;
        public ArrayList<GoodsSpec> goods_spec;
        public ArrayList<GoodsAttr> goods_attr;

        public Spec(ArrayList<SpecList> spec_list, ArrayList<SpecImage> spec_image, ArrayList<SpecValues> spec_name,
                    ArrayList<GoodsSpec> goods_spec, ArrayList<GoodsAttr> goods_attr) {
            this.spec_list = spec_list;
            this.spec_image = spec_image;
            this.spec_name = spec_name;
            this.goods_spec = goods_spec;
            this.goods_attr = goods_attr;
        }

        /** spec_list entry: spec value id → its text (e.g. "21" "白色"). */
        public static class SpecList {
            public String key;
            public String value;

            public SpecList(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }

        /** spec_image entry: spec value id → image URL. */
        public static class SpecImage {
            public String key;
            public String value;

            public SpecImage(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }

        /** One spec (id, name, e.g. "21" "颜色") with its values in spec_value. */
        public static class SpecValues {
            public String key;
            public String value;
            public List<SpecValue> spec_value;

            public SpecValues(String key, String value, List<SpecValue> spec_value) {
                this.key = key;
                this.value = value;
                this.spec_value = spec_value;
            }

            /** One value of a spec (id, text, e.g. "22" "黑色"). */
            public static class SpecValue {
                public String key;
                public String value;

                public SpecValue(String key, String value) {
                    this.key = key;
                    this.value = value;
                }
            }
        }

        /** goods_spec entry: a spec combination key (e.g. "21&1") → its JSON text. */
        public static class GoodsSpec {
            public String key;
            public String value;

            public GoodsSpec(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }

        /** goods_attr entry: attribute id → value. */
        public static class GoodsAttr {
            public String key;
            public String value;

            public GoodsAttr(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }
    }
}
