/*
 * Adds Hilt injection to a data-binding fragment for the editor screen. On the first attach it
 * wraps the host context and injects the fragment through the component that generatedComponent()
 * returns. That component comes from a single FragmentComponentManager that is built lazily under
 * componentLock. getContext() and onGetLayoutInflater hand out wrappers tied to this fragment, and
 * the view model factory prefers Hilt's.
 */
package app.ui.editor.support;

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

public abstract class EditorHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    // Wrapped host context; set once when the fragment is first attached.
    public ContextWrapper componentContext;
    /**
     * Volatile so generatedComponent() sees a fully built manager without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the creation of componentManager and is used only inside generatedComponent().
     */
    public final Object componentLock = new Object();

    /**
     * Runs on each attach, but only the first call wraps the context and injects, because
     * componentContext is no longer null afterwards. The cast below requires the concrete fragment
     * to be an EditorFragment.
     */
    public final void inject() {
        if (componentContext == null) {
            // Uses super.getContext() because this class's own getContext() returns
            // componentContext, which is still null at this point.
            Context superContext = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            // inject this fragment through the generated component
            ((EditorInjector) generatedComponent()).inject((EditorFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked test skips the lock once a manager is published.
        // The locked test stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call after the first goes through the same manager instance.
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the superclass inflater gives views inflated by this fragment a context that
        // carries the fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until inject() has run on the first attach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // The superclass factory is used only when getFragmentFactory returns null.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes on a first attach or on a re-attach to the same activity. A fragment re-attached
        // to a different activity fails with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one checks nothing. After the first attach, inject()
        // does nothing.
        inject();
    }
}
