/*
 * Base fragment that adds Hilt injection to a data-binding fragment used by BackgroundFragment. On
 * the first attach it wraps the base context in a Hilt fragment context, builds the component
 * manager on first use, and calls the component's onFragmentReady with this fragment. getContext
 * and the layout inflater both use that wrapped context. The default view model factory comes from
 * Hilt when Hilt provides one.
 */
package app.detail.ui;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDetailFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltDetailFragmentBase() {
    }

    /**
     * Runs its body only while componentContext is null, so repeated onAttach calls inject once.
     * Because of the cast, any subclass that is not a BackgroundFragment throws ClassCastException
     * here.
     */
    public final void inject() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((DetailFragmentListener) generatedComponent()).onFragmentReady((BackgroundFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field makes sure at most one
        // FragmentComponentManager is created, even with concurrent callers.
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
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until inject has run during onAttach, rather than the host's context.
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory when Hilt returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A second attach to an activity other than the one behind the wrapped context fails the
        // state check. The first attach, when there is no context yet, always passes.
        if (!(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }
}
