/*
 * Lists automatic scenes in a vertical RecyclerView. It uses the same view model, layout and item
 * adapter as the manual and recommended scene fragments. loadDataAsync asks the view model for
 * data, and the scene list LiveData replaces the adapter's items each time it emits.
 */
package com.mivivel.smart.heatpump.view.fragment.scene;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.databinding.FragmentManualSceneBinding;
import com.mivivel.smart.heatpump.view.adapter.RecommendSceneAdapter;
import com.mivivel.smart.heatpump.view.fragment.base.BaseVMFragment;
import com.mivivel.smart.heatpump.vm.ManualSceneViewModel;

/**
 * description: 自动场景
 */
public class AutoSceneFragment extends BaseVMFragment<ManualSceneViewModel, FragmentManualSceneBinding> {

    /**
     * Built with a null list, so the list is empty until the first LiveData value arrives.
     */
    private RecommendSceneAdapter recommendSceneAdapter = new RecommendSceneAdapter(R.layout.item_scene_recommend, null);

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recyclerView.setAdapter(recommendSceneAdapter);
    }

    @Override
    protected void loadDataAsync() {
        super.loadDataAsync();
        // This fragment requests its data through getManualSceneData, the same call the other two
        // scene fragments make.
        viewModel.getManualSceneData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getSceneListLiveData().observe(this, sceneList -> {
            // setNewInstance swaps in the whole emitted list instead of appending it.
            recommendSceneAdapter.setNewInstance(sceneList);
        });

    }
}
