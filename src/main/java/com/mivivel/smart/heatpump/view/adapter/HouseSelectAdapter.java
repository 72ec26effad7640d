/*
 * Lists houses for selection, showing each house's name, an owner or member icon chosen from
 * isOwner, and a check mark driven by a checked flag stored in the row's own map.
 */
package com.mivivel.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Desc: 家庭选择适配器</p>
 **/
public class HouseSelectAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public HouseSelectAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap<String, Object> itemMap) {
        baseViewHolder.setText(R.id.tv_home_name, MapUtils.getString("houseName", itemMap));
        baseViewHolder.setImageResource(R.id.iv_home_role, MapUtils.getInt("isOwner", itemMap) == 1 ? R.drawable.ic_house_owner : R.drawable.ic_house_member);
        baseViewHolder.setVisible(R.id.iv_checked, MapUtils.getBoolean("checked", itemMap));
    }

    /**
     * Writes checked into every row, true only where houseId equals the given id, then redraws all
     * rows; e.g. setChecked(12) checks the row with houseId 12 and unchecks the rest. houseId is
     * read as an int and widened to long for the comparison.
     */
    public void setChecked(long houseId) {
        if (getData() != null) {
            Iterator<HashMap<String, Object>> iterator = getData().iterator();
            while (iterator.hasNext()) {
                HashMap<String, Object> itemMap = iterator.next();
                itemMap.put("checked", MapUtils.getInt("houseId", itemMap) == houseId);
            }
            notifyDataSetChanged();
        }
    }
}
