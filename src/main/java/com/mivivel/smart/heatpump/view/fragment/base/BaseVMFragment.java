package com.mivivel.smart.heatpump.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.base.view.BaseActivity;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Basic framework of Fragment using viewModel, in the same order as BaseVMActivity: the view model,
 * then the binding (whose view runs initData, initView and loadDataAsync), then initObserver.
 *
 * @param <VM> view model
 * @param <VB> view binding
 */
public class BaseVMFragment<VM extends BaseViewModel, VB extends ViewBinding> extends AppBaseFragment {
    /**
     * vm
     */
    public VM viewModel;
    /**
     * vb
     */
    public VB viewBinding;

    @Override
    protected int getContentViewID() {
        // The layout comes from the binding class, not from a layout id.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // create viewModel
        createViewModel();
        // create viewBinding
        createViewBinding(inflater, container);
        return viewBinding == null ? null : viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData, initView, loadDataAsync
        super.onViewCreated(view, savedInstanceState);
        // observe data change
        initObserver();
    }

    /**
     * Automatic creation vb: argument 1 of the generic superclass, through its static
     * inflate(LayoutInflater, ViewGroup, boolean); a new one each time the view is created.
     */
    private void createViewBinding(LayoutInflater inflater, ViewGroup container) {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Class vbClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            try {
                Method method = vbClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                viewBinding = (VB) method.invoke(null, inflater, container, false);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Automatically create vm: argument 0 of the generic superclass, BaseViewModel when there is
     * none. Scoped to this fragment.
     */
    private void createViewModel() {
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class vmClass = BaseViewModel.class;
            if (type instanceof ParameterizedType) {
                vmClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(modelClass);
                }
            });
            viewModel = (VM) viewModelProvider.get(vmClass);
        }
    }

    /**
     * Data observer initialization
     */
    protected void initObserver() {
    }

    /**
     * Shows the host screen's loading dialog.
     */
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog();
        }
    }

    /**
     * Closes the host screen's loading dialog.
     */
    public void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }
}
