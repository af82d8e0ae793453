/*
 * Base fragment that sets up dependency injection for CollectionFragment when it attaches. Both
 * onAttach overloads call initInjection, which wraps the base context once and then injects
 * through the component that generatedComponent creates lazily under componentLock. After that,
 * getContext and the layout inflater both expose FragmentContextWrapper instances. The view-model
 * factory comes from Hilt when it supplies one.
 */
package app.collection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.backpress.DataBindingFragment;
import app.ui.base.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCollectionFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * This runs only while contextWrapper is null, so repeated attaches inject once. The cast
     * below requires this to be a CollectionFragment, otherwise it throws ClassCastException.
     */
    public final void initInjection() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            ((CategoryInjector) generatedComponent()).inject((CollectionFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets later calls skip the lock, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment instead of the plain inflater
        // context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first attach has set the wrapper.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory when Hilt returns none.
        if (defaultViewModelProviderFactory != null) {
            return defaultViewModelProviderFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A repeat attach is accepted only when the existing wrapper belongs to the same activity;
        // otherwise checkState throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInjection();
    }
}
