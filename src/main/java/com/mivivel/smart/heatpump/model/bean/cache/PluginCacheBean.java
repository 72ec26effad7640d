/*
 * Keeps the last received plugin list as a JSON array string in a process-wide instance and
 * answers lookups by plugin ID against it. Every remote lookup re-parses pluginList and returns
 * data from the first element whose psId matches, so until setPluginList is called they return
 * only defaults. Installed versions are stored separately through SPStaticUtils under the key
 * "plugin_" + psId. savePluginVersionToSPAfterUpdate copies an entry's versionCompare and
 * versionIdentify from the cached list into that key, and getLocalPluginVersion reads them back.
 */
package com.mivivel.smart.heatpump.model.bean.cache;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.base.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginCacheBean {
    /**
     * Created lazily by getInstance.
     */
    private static PluginCacheBean sInstance = null;

    /**
     * 云端返回的插件列表数据
     */
    private String pluginList = "[]";


    /**
     * The outer null test skips the lock once the instance exists; the inner test inside the lock
     * keeps a second thread that also passed the outer test from creating another instance.
     */
    public static PluginCacheBean getInstance() {
        if (sInstance == null) {
            synchronized (PluginCacheBean.class) {
                if (sInstance == null) {
                    sInstance = new PluginCacheBean();
                }
            }
        }
        return sInstance;

    }

    public String getPluginList() {
        return pluginList;
    }

    public JSONArray getPluginListJSONs() {
        return JSONArray.parseArray(pluginList);
    }

    /**
     * Returns an empty list if the conversion throws, for example when pluginList is not a JSON
     * array.
     */
    public List<HashMap<String, Object>> getPluginListMap() {
        List<HashMap<String, Object>> pluginListMap = new ArrayList<>();
        try {
            pluginListMap = JsonUtils.fromJson2ListMap(pluginList);
        } catch (Exception e) {
            //不处理
        }
        return pluginListMap;
    }

    public void setPluginList(String pluginList) {
        this.pluginList = pluginList;
    }

    /**
     * 保存新插件版本信息至缓存中
     *
     * @param psId 插件ID
     */
    public void savePluginVersionToSPAfterUpdate(int psId) {
        // Nothing is written when psId is not in the cached list, so the stored local version
        // stays as it was.
        JSONObject remotePluginJSON = getRemotePlugin(psId);
        if (remotePluginJSON == null) {
            return;
        }

        String versionIdentify = remotePluginJSON.getString("versionIdentify");
        int versionCompare = remotePluginJSON.getInteger("versionCompare");

        JSONObject pluginJSON = new JSONObject();
        pluginJSON.put("versionCompare", versionCompare);
        pluginJSON.put("versionIdentify", versionIdentify);

        // For example, psId 7 is stored under the key "plugin_7" as a JSON object with
        // versionCompare and versionIdentify.
        SPStaticUtils.put("plugin_" + psId, pluginJSON.toString());
    }

    /**
     * 获取指定插件的版本号
     *
     * @param psId 插件ID
     * @return 指定插件版本，如果未安装该插件为0
     */
    public int getLocalPluginVersion(int psId) {
        String key = "plugin_" + psId;
        int version = 0;
        try {
            // A missing key yields "{}", whose versionCompare lookup gives null; unboxing that
            // null throws, the catch swallows it and version stays 0.
            String localPluginInfo = SPStaticUtils.getString(key, "{}");
            JSONObject pluginJSON = JSONObject.parseObject(localPluginInfo);
            version = pluginJSON.getInteger("versionCompare");
        } catch (Exception e) {
            //不处理
        }
        return version;
    }

    /**
     * 获取指定插件的版本号
     *
     * @param psId 插件ID
     * @return 最新发布的指定插件版本，如果该插件未发布新版本为0
     */
    public int getRemotePluginVersion(int psId) {
        int version = 0;
        try {
            // The scan stops at the first match, so later entries with the same psId are ignored.
            JSONArray pluginArr = JSONArray.parseArray(pluginList);
            for (int i = 0; i < pluginArr.size(); i++) {
                JSONObject json = pluginArr.getJSONObject(i);
                // An element without psId makes the unboxed comparison throw, which ends the whole
                // scan and leaves version at 0.
                if (psId == json.getInteger("psId")) {
                    version = json.getInteger("versionCompare");
                    break;
                }
            }
        } catch (Exception e) {
            //不处理
        }
        return version;
    }

    /**
     * 获取指定插件的最新地址
     *
     * @param psId 插件ID
     * @return 最新发布的指定插件下载地址，如果该插件未发布新版本为空
     */
    public String getRemotePluginDownloadUrl(int psId) {
        // The empty string is returned when no entry matches or parsing fails.
        String url = "";
        try {
            JSONArray pluginArr = JSONArray.parseArray(pluginList);
            for (int i = 0; i < pluginArr.size(); i++) {
                JSONObject json = pluginArr.getJSONObject(i);
                if (psId == json.getInteger("psId")) {
                    url = json.getString("downUrl");
                    break;
                }
            }
        } catch (Exception e) {
            //不处理
        }
        return url;
    }

    /**
     * 获取指定插件信息
     *
     * @param psId 插件ID
     * @return 最新发布的指定插件信息，
     */
    public JSONObject getRemotePlugin(int psId) {
        try {
            JSONArray pluginArr = JSONArray.parseArray(pluginList);
            for (int i = 0; i < pluginArr.size(); i++) {
                JSONObject json = pluginArr.getJSONObject(i);
                // The element comes from a freshly parsed array, so changing it does not alter
                // pluginList.
                if (psId == json.getInteger("psId")) return json;
            }
        } catch (Exception e) {
            //不处理
        }
        // null signals no match or a parse failure; savePluginVersionToSPAfterUpdate checks for it
        // before reading fields.
        return null;
    }
}
