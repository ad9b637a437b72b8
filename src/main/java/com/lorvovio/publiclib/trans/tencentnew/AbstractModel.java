/*
 * Builds request models from JSON and flattens them into a string map of form parameters. Gson
 * reads and writes only fields marked @Expose. Each subclass's toMap walks its fields through the
 * setParam helpers, which add a prefix, skip nulls and normalise the key spelling.
 */
package com.lorvovio.publiclib.trans.tencentnew;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public abstract class AbstractModel {
    public static <O> O fromJsonString(String json, Class<O> clazz) {
        Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return g.fromJson(json, clazz);
    }

    public static <O extends AbstractModel> String toJsonString(O model) {
        Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return g.toJson(model);
    }

    public abstract void toMap(HashMap<String, String> map, String prefix);

    public String[] getBinaryParams() {
        return new String[0];
    }

    public HashMap<String, byte[]> getMultipartRequestParams() {
        return new HashMap<>();
    }

    /**
     * Each element gets the prefix plus its index plus a dot. For example, prefix "Items." gives
     * "Items.0." to the first element's own toMap.
     */
    public <V extends AbstractModel> void setParamArrayObj(HashMap<String, String> map, String prefix, V[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                setParamObj(map, prefix + i + ".", array[i]);
            }
        }
    }

    public <V> void setParamArraySimple(HashMap<String, String> map, String prefix, V[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                setParamSimple(map, prefix + i, array[i]);
            }
        }
    }

    public <V extends AbstractModel> void setParamObj(HashMap<String, String> map, String prefix, V obj) {
        if (obj != null) {
            obj.toMap(map, prefix);
        }
    }

    /**
     * Example: key "source_text" with value 5 is stored as "Source.text" → "5". An empty key
     * throws StringIndexOutOfBoundsException at the substring, and a null value adds nothing.
     */
    public <V> void setParamSimple(HashMap<String, String> map, String key, V value) {
        if (value != null) {
            key = key.substring(0, 1).toUpperCase() + key.substring(1);//头字母大写
            key = key.replace("_", ".");
            map.put(key, String.valueOf(value));
        }
    }
}
