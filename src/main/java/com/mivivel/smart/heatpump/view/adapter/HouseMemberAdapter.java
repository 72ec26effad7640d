/*
 * Binds house members, showing each member's nickname, account and join time. It also toggles an
 * edit mode in which every row shows its delete button and shakes. setEditMode redraws all rows so
 * the change reaches every visible item, and taps on delete arrive as child clicks on fl_delete.
 */
package com.mivivel.smart.heatpump.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.widget.anim.CardShakeAnimation;

import java.util.HashMap;
import java.util.List;

/**
 * <p>Desc: 家庭成员页面的适配器</p>
 **/
public class HouseMemberAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    // 是否处于编辑状态
    private boolean editMode = false;
    /**
     * One animation instance is shared by all rows while in edit mode.
     */
    private CardShakeAnimation mAnimation = new CardShakeAnimation();

    public HouseMemberAdapter(int layoutResId, List<HashMap<String, Object>> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.fl_delete);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full redraw is needed because every row's delete visibility and animation depend on
        // this flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap<String, Object> itemMap) {
        baseViewHolder.setVisible(R.id.fl_delete, editMode);
        // 暂时使用昵称
        String nickname = MapUtils.getString("nickname", itemMap);
        baseViewHolder.setText(R.id.tv_nick_name, "用户：" + nickname);
        baseViewHolder.setText(R.id.tv_user_phone, MapUtils.getString("account", itemMap));
        baseViewHolder.setText(R.id.tv_join_time, "加入时间：" + MapUtils.getString("joinTime", itemMap));

        // Rows are recycled, so the animation is cleared explicitly when not editing; otherwise a
        // reused view could keep shaking after edit mode ends.
        if (editMode) {
            baseViewHolder.itemView.startAnimation(mAnimation);
        }else {
            baseViewHolder.itemView.clearAnimation();
        }
    }
}
