package com.mivivel.smart.base.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * JSON text to maps with fastjson. Nested objects and arrays stay fastjson JSONObject/JSONArray,
 * and numbers keep fastjson's types (Integer, Long, BigDecimal).
 */
public class JsonUtils {

    /**
     * Returns null for empty text or "null".
     */
    public static HashMap<String, Object> fromJson2Map(String json) {
        JSONObject object = JSON.parseObject(json);
        return object == null ? null : new HashMap<>(object);
    }

    /**
     * Returns null for empty text or "null"; a null element stays null.
     */
    public static List<HashMap<String, Object>> fromJson2ListMap(String json) {
        JSONArray array = JSON.parseArray(json);
        if (array == null) {
            return null;
        }
        List<HashMap<String, Object>> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(item == null ? null : new HashMap<>(item));
        }
        return list;
    }
}
