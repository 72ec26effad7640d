/*
 * After a device is bound, lets the user pick a room for it from the room list and sends that
 * choice to the view model. The room list LiveData fills a tag flow layout whose items are room
 * maps, and the complete button reads the selected position back through that adapter. Both the
 * success and the failure result of the room update open MainActivity with the bind-success action
 * and the selected room id, and both post DeviceBindSuccessEvent on RxBus. The device itself comes
 * in as a JSON string extra.
 */
package com.mivivel.smart.heatpump.view.activity.config;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.mivivel.smart.base.utils.JsonUtils;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.ActivityDeviceBindSuccessBinding;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.constant.IntentAction;
import com.mivivel.smart.heatpump.model.event.DeviceBindSuccessEvent;
import com.mivivel.smart.heatpump.utils.MapUtils;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.widget.flowlayout.FlowLayout;
import com.mivivel.smart.heatpump.view.widget.flowlayout.TagAdapter;
import com.mivivel.smart.heatpump.vm.config.DeviceBindSuccessViewModel;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;
import java.util.Set;

public class DeviceBindSuccessActivity extends BaseVMActivity<DeviceBindSuccessViewModel, ActivityDeviceBindSuccessBinding> {

    private String productImageUrl;
    /**
     * Device parsed from the "device" JSON extra; its "id" and "deviceName" entries are sent with
     * the room update.
     */
    private HashMap<String, Object> deviceMap;

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("添加设备成功");
    }

    @Override
    protected void initData() {
        super.initData();
        // Any exception while reading or parsing the extras is caught and ignored. Fields assigned
        // before the throw keep their values, and the rest stay null.
        try {
            productImageUrl = getIntent().getStringExtra("product_image_url");
            deviceMap = JsonUtils.fromJson2Map(getIntent().getStringExtra("device"));
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Glide.with(this)
                .load(productImageUrl)
                .into(viewBinding.ivProduct);
        viewBinding.btnComplete.setOnClickListener(v -> {
            // The selected list holds adapter positions. Only the first position returned by the
            // iterator is used, and an empty or null set shows a toast instead of sending
            // anything.
            Set<Integer> sets = viewBinding.tagFlowLayout.getSelectedList();
            if (sets != null && sets.size() > 0) {
                int selected = sets.iterator().next();
                // The item at that position is the room map given to the adapter in initObserver,
                // and its "id" entry is the room id.
                HashMap<String, Object> itemMap = (HashMap<String, Object>) viewBinding.tagFlowLayout.getAdapter().getItem(selected);
                // The dialog stays up until one of the two update observers in initObserver
                // dismisses it.
                showLoadingDialog();
                viewModel.updateDeviceRoom(UserCacheBean.HouseListBean.getInstance().getCurrentHouseId(), MapUtils.getLong("id", itemMap)
                        , MapUtils.getString("id", deviceMap), MapUtils.getString("deviceName", deviceMap));
            } else {
                ToastUtils.showShort("请选择设备所在房间");
            }
        });
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // The result arrives through getRoomListLiveData, which builds the tag adapter in
        // initObserver.
        viewModel.getRoomList();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        viewModel.getRoomListLiveData().observe(this, roomList -> {
            // Each room list emission installs a new adapter. Each tag is an inflated TextView
            // showing the room's "name".
            viewBinding.tagFlowLayout.setAdapter(new TagAdapter<HashMap<String, Object>>(roomList) {
                @Override
                public View getView(FlowLayout parent, int position, HashMap<String, Object> itemMap) {
                    // Inflating with the flow layout as parent but without attaching it gives the
                    // view that parent's layout params, while the flow layout adds the view
                    // itself.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_room_flow
                            , viewBinding.tagFlowLayout, false);
                    tv.setText(MapUtils.getString("name", itemMap));
                    return tv;
                }
            });
        });
        viewModel.getUpdateDeviceRoomLiveData().observe(this, data -> {
            dismissLoadingDialog();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_BIND_DEVICE_SUCCESS);
            // The selection is read again when the response arrives, so the room id sent to
            // MainActivity is the one selected at that moment.
            Set<Integer> sets = viewBinding.tagFlowLayout.getSelectedList();
            if (sets != null && sets.size() > 0) {
                int selected = sets.iterator().next();
                HashMap<String, Object> itemMap = (HashMap<String, Object>) viewBinding.tagFlowLayout.getAdapter().getItem(selected);
                intent.putExtra("select_room_id", MapUtils.getLong("id", itemMap));
            }
            startActivity(intent);
            RxBus.get().post(new DeviceBindSuccessEvent());
        });
        // The failure path mirrors the success path: same action, same room id and same event. No
        // error is shown, and the user still lands on the main screen.
        viewModel.getUpdateDeviceRoomFailedLiveData().observe(this,data -> {
            dismissLoadingDialog();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("intent_action", IntentAction.ACTION_BIND_DEVICE_SUCCESS);
            Set<Integer> sets = viewBinding.tagFlowLayout.getSelectedList();
            if (sets != null && sets.size() > 0) {
                int selected = sets.iterator().next();
                HashMap<String, Object> itemMap = (HashMap<String, Object>) viewBinding.tagFlowLayout.getAdapter().getItem(selected);
                intent.putExtra("select_room_id", MapUtils.getLong("id", itemMap));
            }
            startActivity(intent);
            RxBus.get().post(new DeviceBindSuccessEvent());
        });
    }
}
