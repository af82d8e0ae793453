/*
 * Base for a dialog fragment that injects itself through the fragment component the first time it
 * is attached. It keeps a fragment-scoped wrapper of the host context, builds the component
 * manager lazily and returns that wrapper from getContext, which is null before attaching. Its
 * inflater and view model factory are routed through the same component. The concrete class must
 * be a ConfirmDialog, or the cast during injection throws.
 */
package app.ads.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.dialog.BaseDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Dialog fragment base that wraps its context for the fragment component
 * and injects itself as {@link ConfirmDialog} on first attach.
 */
public abstract class BaseInjectedFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Null before attach, and set exactly once by injectIfNeeded. This is why later attaches do
     * not inject again.
     */
    public ContextWrapper componentContext;
    /**
     * Created at most once. The volatile read plus the synchronized recheck keep two threads from
     * each building a manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public final void injectIfNeeded() {
        if (componentContext == null) {
            Context baseContext = super.getContext();
            // Relies on super.onAttach having run, so the base fragment already reports a host
            // context.
            componentContext = new ViewComponentManager.FragmentContextWrapper(baseContext, this);
            ((ConfirmDialogInjector) generatedComponent()).inject((ConfirmDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped so that inflated views see this fragment's component,
        // not only the activity's.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns the wrapper rather than the host context, and it is null until the first attach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefers the factory supplied for Hilt fragments and falls back to the superclass factory
        // only when that is null.
        ViewModelProvider.Factory appFactory = DefaultViewModelFactories.getFragmentFactory(this);
        if (appFactory != null) {
            return appFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws if this instance was attached earlier to a different activity than the one now
        // passed.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Calling this again after the other overload already injected does nothing, because
        // componentContext is set.
        injectIfNeeded();
    }
}
