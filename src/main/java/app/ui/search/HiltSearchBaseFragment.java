/*
 * Wires Hilt injection into SearchFragment. On first attach it wraps the host context, builds the
 * fragment component lazily, and injects the fragment through SearchViewCallback.bindTo. That
 * wrapper is what getContext returns, and another wrapper backs the layout inflater. View models
 * come from Hilt's fragment factory when one exists. getContext returns null until an attach hook
 * has run, because componentContextWrapper is only set there.
 */
package app.ui.search;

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

public abstract class HiltSearchBaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, so it also serves as the "already injected" flag in
     * injectIfNecessary.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * volatile so that the unlocked first check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    public HiltSearchBaseFragment() {
        this.componentLock = new Object();
    }

    public final void injectIfNecessary() {
        if (this.componentContextWrapper == null) {
            // super.getContext() is needed here, because this class's own getContext returns this
            // very wrapper, which is still null at this point.
            this.componentContextWrapper = new FragmentContextWrapper(super.getContext(), this);
            ((SearchViewCallback)this.generatedComponent()).bindTo((SearchFragment)this);
        }
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so that views inflated by this fragment are tied to the
        // fragment and its component.
        return LayoutInflater.from((Context)new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null before onAttach has run.
        return (Context)this.componentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory when one is returned, otherwise the platform default.
        final ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.componentContextWrapper;
        // Re-attaching is allowed only to the same activity that the existing wrapper belongs to;
        // a different activity fails the state check with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNecessary();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check that the wrapper belongs to the
        // same host.
        this.injectIfNecessary();
    }
}
