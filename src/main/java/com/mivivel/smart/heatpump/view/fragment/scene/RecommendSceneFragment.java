/*
 * Lists recommended scenes in a vertical RecyclerView with the same view model, layout and adapter
 * as the manual scene fragment. It requests data in loadDataAsync, and the scene list LiveData
 * observer replaces the adapter's items.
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
 * description: 推荐场景
 */
public class RecommendSceneFragment extends BaseVMFragment<ManualSceneViewModel, FragmentManualSceneBinding> {

    /**
     * This is the item adapter all three scene fragments use, created with a null list until data
     * arrives.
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
        // Uses getManualSceneData, so this page is filled by the same call as the manual page.
        viewModel.getManualSceneData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getSceneListLiveData().observe(this, sceneList -> {
            // Observing with the fragment as owner stops updates once the fragment is destroyed;
            // each list replaces the adapter's items.
            recommendSceneAdapter.setNewInstance(sceneList);
        });

    }
}
