/*
 * Binds device rows held as HashMaps, reading most fields from the nested detail map through
 * MapUtils. Those fields are the icon URL, the online flag, a status code and an onoff value found
 * in a fastjson services array. The icon, services and status reads are each wrapped in try/catch,
 * so a missing or malformed field leaves that part at its default instead of breaking the row. The
 * power switch container is registered as a child click view. getPositionByDeviceId maps a
 * deviceId back to its row index.
 */
package com.mivivel.smart.heatpump.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.List;

/**
 * <p>Desc: 设备列表适配器</p>
 **/
public class DeviceListAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    /**
     * Shared by every row; the constructor adds the placeholder image shown while an icon loads.
     */
    RequestOptions mOptions = new RequestOptions();

    public DeviceListAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
        // Taps on the power switch container reach the adapter's child click listener rather than
        // its item click listener.
        addChildClickViewIds(R.id.fl_power_switch);
        // 占位图片
        mOptions.placeholder(R.drawable.image_placeholder);
    }

    public int getPositionByDeviceId(String deviceId) {
        // A linear scan that keeps the first matching index; it stays -1 for a null or empty id,
        // no data, or no match.
        int position = -1;
        if (getData() != null && !TextUtils.isEmpty(deviceId)) {
            for (int i = 0; i < getData().size(); i++) {
                if (deviceId.equals(MapUtils.getString("deviceId", getData().get(i)))) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap<String, Object> itemMap) {
        // Stays empty if detail or deviceIcon cannot be read.
        String deviceIconUrl = "";
        try {
            deviceIconUrl = MapUtils.getString("deviceIcon", MapUtils.getMap("detail", itemMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView deviceIcon = baseViewHolder.getView(R.id.iv_device);
        Glide.with(getContext()).applyDefaultRequestOptions(mOptions).load(deviceIconUrl).into(deviceIcon);

        // Only online == 1 counts as online; any other value shows the offline text, and the line
        // below picks the offline background.
        baseViewHolder.setText(R.id.tv_online_status, MapUtils.getInt("online", MapUtils.getMap("detail", itemMap)) == 1 ? "在线" : "离线");
        baseViewHolder.setBackgroundResource(R.id.layout_device, MapUtils.getInt("online", MapUtils.getMap("detail", itemMap)) == 1 ? R.drawable.bg_device_online : R.drawable.bg_device_offline);
        baseViewHolder.setText(R.id.tv_device_name, MapUtils.getString("deviceName", itemMap));

        // Defaults to "0", so the switch shows off when services is absent or has no onoff entry;
        // if several entries have code onoff, the last one wins.
        String onoff = "0";
        try {
            JSONArray servicesArray = (JSONArray) MapUtils.getMap("detail", itemMap).get("services");
            for (int i = 0; i < servicesArray.size(); i++) {
                JSONObject serviceJSON = servicesArray.getJSONObject(i);
                if ("onoff".equals(serviceJSON.getString("code"))) {
                    onoff = serviceJSON.getString("value");
                }
            }
        } catch (Exception e) {
        }

        try {
            HashMap<String, Object> detailMap = MapUtils.getMap("detail", itemMap);
            int deviceStatus = MapUtils.getInt("deviceStatus", detailMap);
            // A status of -1 is shown as normal, e.g. -1 becomes 0, which maps to the normal label
            // and colour.
            if (-1 == deviceStatus) {
                deviceStatus = 0;
            }
            baseViewHolder.setText(R.id.tv_device_status, getDeviceStatusDesc(deviceStatus));
            baseViewHolder.setTextColor(R.id.tv_device_status, getDeviceStatusColor(deviceStatus));
        } catch (Exception e) {
        }

        // Only the exact string "1" shows the power-on icon.
        baseViewHolder.setImageResource(R.id.iv_power_switch, "1".equals(onoff) ? R.drawable.ic_power_on : R.drawable.ic_power_off);
    }

    /**
     * Maps 1, 2 and 3 to the fault, abnormal and warning labels; any other code, including 0,
     * reads as normal.
     */
    private String getDeviceStatusDesc(int deviceStatus) {
        String deviceStatusDes = "";
        if (1 == deviceStatus) {
            deviceStatusDes = "故障";
        } else if (2 == deviceStatus) {
            deviceStatusDes = "异常";
        } else if (3 == deviceStatus) {
            deviceStatusDes = "预警";
        } else {
            deviceStatusDes = "正常";
        }
        return deviceStatusDes;
    }

    /**
     * Uses the same 1/2/3 codes as getDeviceStatusDesc, so the label and colour always match; any
     * other code gets the normal colour.
     */
    private int getDeviceStatusColor(int deviceStatus) {
        int deviceStatusColor = 0;
        if (1 == deviceStatus) {
            deviceStatusColor = getContext().getResources().getColor(R.color.device_status_color_fault);
        } else if (2 == deviceStatus) {
            deviceStatusColor = getContext().getResources().getColor(R.color.device_status_color_exception);
        } else if (3 == deviceStatus) {
            deviceStatusColor = getContext().getResources().getColor(R.color.device_status_color_error);
        } else {
            deviceStatusColor = getContext().getResources().getColor(R.color.device_status_color_normal);
        }
        return deviceStatusColor;
    }
}
