package app.ui.callback.action;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Activity whose content is the data-bound layout getLayoutId() and whose view model is of the
 * class given as the second type argument. A subclass must pass concrete type arguments to its
 * direct superclass, because that class is read by reflection.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {
    private T binding;
    private V viewModel;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        // V is the second type argument of the direct superclass of the concrete activity.
        Class<V> viewModelClass = (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        viewModel = new ViewModelProvider(this).get(viewModelClass);
    }

    public T getBinding() {
        return binding;
    }

    public V getViewModel() {
        return viewModel;
    }
}
