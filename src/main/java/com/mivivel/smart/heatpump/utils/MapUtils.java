/*
 * Reads typed values from loosely typed maps such as parsed JSON, returning a fixed default
 * instead of throwing when the map is null, the key is missing or the value has another type. The
 * numeric getters return -1 on a miss, so a caller cannot tell a stored -1 from a missing value.
 * The map getters fall back to new empty collections.
 */
package com.mivivel.smart.heatpump.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtils {

    public static String getString(String key, Map<String, Object> map){
        if(map == null){
            return "";
        }
        Object val = map.get(key);
        // Only real strings count; a number stored under the key gives "" rather than its text.
        if(val != null  && val instanceof String){
            return (String) val;
        }
        return "";
    }

    public static int getInt(String key, Map<String, Object> map){
        if(map == null){
            return -1;
        }
        Object val = map.get(key);
        // Accepts an Integer or a numeric string: "42" gives 42, while "4.2", "" or a Long give
        // -1.
        if(val != null  && val instanceof Integer){
            return (Integer) val;
        }

        if(val != null  && val instanceof String){
            try{
                return Integer.parseInt((String) val);
            }catch (Exception e){
                return -1;
            }
        }

        return -1;
    }

    public static float getFloat(String key, Map<String, Object> map){
        if(map == null){
            return -1.0f;
        }
        Object val = map.get(key);
        // Any Number is converted to float, so an Integer 3 gives 3.0f and a Double may lose
        // precision; strings are not parsed.
        if(val != null  && val instanceof Number){
            return ((Number) val).floatValue();
        }
        return -1.0f;
    }

    public static boolean getBoolean(String key, Map<String, Object> map){
        if(map == null){
            return false;
        }
        Object val = map.get(key);
        if(val != null  && val instanceof Boolean){
            return (Boolean) val;
        }
        return false;
    }

    public static long getLong(String key, Map<String, Object> map){
        if(map == null){
            return -1l;
        }
        Object val = map.get(key);
        if(val != null){
            // Only Long and Integer are accepted; a Double or a numeric string gives -1.
            if(val instanceof Long){
                return (Long) val;
            }else if(val instanceof Integer){
                return ((Integer) val).longValue();
            }
        }
        return -1l;
    }

    public static HashMap<String, Object> getMap(String key, HashMap<String, Object> map){
        if(map == null){
            return new HashMap<>();
        }
        Object val = map.get(key);
        try{
            // A HashMap is returned as is, so changing the result changes the nested map; a
            // fastjson JSONObject is parsed from its text into a new map.
            if(val != null  && val instanceof HashMap){
                return (HashMap<String, Object>) val;
            }else if(val != null  && val instanceof JSONObject){
                return JsonUtils.fromJson2Map(val.toString());
            }
        }catch (Exception e){
            // A conversion failure is logged and ends in the empty map below.
            com.blankj.utilcode.util.LogUtils.e(e.getMessage());
        }

        return new HashMap<>();
    }

    public static List<HashMap<String, Object>> getMapList(String key, HashMap<String, Object> map){
        if(map == null){
            return new ArrayList<>();
        }
        Object val = map.get(key);
        // A fastjson JSONArray is converted through its JSON text; an ArrayList is cast without
        // checking that its elements are HashMaps.
        if(val != null  && val instanceof JSONArray){
            return JsonUtils.fromJson2ListMap(val.toString());
        }else if(val instanceof ArrayList){
            return (ArrayList<HashMap<String, Object>>) val;
        }
        return new ArrayList<>();
    }

}
