/*
 * Lists manual scenes in a vertical RecyclerView. It asks ManualSceneViewModel for scene data in
 * loadDataAsync, and the observer set in initObserver puts each emitted list into the adapter. The
 * same layout and item adapter are used by the automatic and recommended scene fragments.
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
 * description: 手动场景
 */
public class ManualSceneFragment extends BaseVMFragment<ManualSceneViewModel, FragmentManualSceneBinding> {

    /**
     * Created with no items; the adapter stays empty until the scene list LiveData first emits.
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
        // The result comes back through getSceneListLiveData instead of as a return value.
        viewModel.getManualSceneData();
    }

    @Override
    protected void initObserver() {
        super.initObserver();

        viewModel.getSceneListLiveData().observe(this, sceneList -> {
            // Each emission replaces all the items, so a list fetched again does not double up the
            // rows.
            recommendSceneAdapter.setNewInstance(sceneList);
        });

    }
}
