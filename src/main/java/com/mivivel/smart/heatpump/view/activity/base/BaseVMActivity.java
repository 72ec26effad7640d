/*
 * Lets a subclass declared with concrete type arguments get its view model and view binding
 * created by reflection in onCreate. The order is fixed: super.onCreate, then the view model, then
 * the binding, which also sets the content view, then initObserver. Because of this order,
 * observers can use both fields. Each creator does nothing if its field is already set.
 */
package com.mivivel.smart.heatpump.view.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Basic framework of Activity using viewModel
 *
 * @param <VM> view model
 * @param <VB> view binding
 */
public class BaseVMActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppBaseActivity {
    /**
     * vm
     */
    public VM viewModel;
    /**
     * vb
     */
    public VB viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create viewModel
        createViewModel();
        // create viewBinding
        createViewBinding();
        // observe data change
        initObserver();
    }

    /**
     * Automatic creation vb
     */
    private void createViewBinding() {
        if (viewBinding == null) {
            // Get parent type
            Type type = getClass().getGenericSuperclass();
            // getGenericSuperclass looks only one level up. Take a class that extends a
            // non-generic subclass of this one: it sees a plain Class, so viewBinding stays null
            // and no content view is set.
            if (type instanceof ParameterizedType) {
                // get the real type of the generic
                Class vbClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
                // Reflection execution inflate Method
                try {
                    // Argument index 1 is the VB type. Generated binding classes expose a static
                    // inflate(LayoutInflater), so invoke is called with a null receiver.
                    Method method = vbClass.getDeclaredMethod("inflate", LayoutInflater.class);
                    viewBinding = (VB) method.invoke(null, getLayoutInflater());
                    setContentView(viewBinding.getRoot());
                } catch (NoSuchMethodException e) {
                    // Reflection failures are only printed. viewBinding then stays null and the
                    // activity has no content view.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Automatically create vm
     */
    private void createViewModel() {
        if (viewModel == null) {
            // Get parent type
            Type type = getClass().getGenericSuperclass();
            // Gets the real type of the generic
            Class vmClass = BaseViewModel.class;
            // Argument index 0 is the VM type. Without concrete generics the provider is asked for
            // a plain BaseViewModel.
            if (type instanceof ParameterizedType) {
                vmClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            // The factory delegates to AndroidViewModelFactory. That factory builds
            // AndroidViewModel subclasses with the Application, and other classes through their
            // no-argument constructor.
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
                @NonNull
                @Override
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(modelClass);
                }
            });
            // The provider keeps instances in this activity's ViewModelStore, so an activity
            // recreated on a configuration change gets the same view model back.
            viewModel = (VM) viewModelProvider.get(vmClass);
        }
    }

    /**
     * Data observer initialization
     */
    protected void initObserver() {
    }
}
