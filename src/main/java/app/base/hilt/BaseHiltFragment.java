/*
 * Gives data-binding fragments Hilt injection by hand: on attach, the fragment wraps its host
 * context in a fragment context wrapper and asks its lazily built component to inject it.
 * getContext and the layout inflater both hand out wrapped contexts, so views inflated here are
 * tied to the fragment's component. The component manager is created once under a lock and shared
 * by every later call. View models come from Hilt's fragment factory when one exists.
 */
package app.base.hilt;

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

public abstract class BaseHiltFragment<T extends ViewDataBinding,V extends BaseViewModel> extends DataBindingFragment<T,V>
        implements GeneratedComponentManager<Object> {

    public ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();



    // Wraps the host context once and injects this fragment through its component.
    public final void injectIfNeeded() {
        // A null wrapper is the only sign that injection has not happened yet, so a second attach
        // skips both wrapping and injecting.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(
                    context, this);
            ((ComponentListener) generatedComponent()).inject((SplashFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again under the lock so that two threads which both saw null do not
                // build two managers; the outer check avoids locking once the manager exists.
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(
                inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until injectIfNeeded has run on attach, and never returns the plain host
        // context.
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the superclass factory when Hilt supplies none.
        return (superFactory != null) ? superFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // Rejects attaching to a different activity, because the stored wrapper still points at
        // the first one and injection would be skipped.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }
}
