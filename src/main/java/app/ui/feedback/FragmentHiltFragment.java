/*
 * Adds Hilt injection to a data-binding fragment for the request screen. It wraps the host context
 * on the first attach and then injects through the component from one lazily built
 * FragmentComponentManager. getContext() and onGetLayoutInflater hand out wrappers tied to this
 * fragment, and the Hilt view model factory is preferred when one exists.
 */
package app.ui.feedback;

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

/**
 * Same setup as the settings base, but the cast requires RequestFragment and injection goes
 * through inject.
 */
public abstract class FragmentHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements GeneratedComponentManager<Object> {
    // Wrapped host context; set once when the fragment is first attached.
    public ContextWrapper componentContext;
    /**
     * Volatile so generatedComponent() can skip the lock once a manager has been published.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the creation of componentManager and is only locked inside generatedComponent().
     */
    public final Object componentLock = new Object();

    /**
     * Can run on every attach, but only the first call, while componentContext is still null,
     * wraps and injects.
     */
    public final void injectIfNeeded() {
        if (componentContext == null) {
            // The superclass context is needed here because this class's getContext() returns the
            // field, which is still null.
            Context superContext = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            // inject this fragment through the generated component
            ((FragmentInjector) generatedComponent()).inject((RequestFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked test avoids the lock after publication. The locked
        // test stops two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every later call goes through the same manager instance.
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the superclass inflater ties views inflated here to a context that carries this
        // fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @Override
    public Context getContext() {
        // Null before the first attach, because only injectIfNeeded sets this field.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // The superclass factory is used only when getFragmentFactory gives nothing.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A first attach or a re-attach to the same activity passes. A retained fragment
        // re-attached to another activity fails with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload makes no activity check. After the first attach, injectIfNeeded does
        // nothing.
        injectIfNeeded();
    }
}
