/*
 * Hilt base for data-binding fragments. It lazily builds one FragmentComponentManager per
 * instance, wraps the context on first attach, and injects through FragmentInjector. It also
 * routes inflation and view model creation through Hilt.
 */
package app.ui.home.fragment;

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

public abstract class BaseHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first inject, so it also marks whether injection has already run for this
     * instance.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Runs only while contextWrapper is null, so repeated attaches inject once. The instance must
     * be a HomeFragment, or the cast throws ClassCastException.
     */
    public final void inject() {
        if (this.contextWrapper == null) {
            // Uses super.getContext because this class's getContext returns the wrapper, which is
            // still null here.
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((FragmentInjector) generatedComponent()).injectFragment((HomeFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check avoids the lock on every call, and the second
        // stops two threads from each creating a manager.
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
        // Wraps the inflater so that views inflated by this fragment get a context tied to its
        // Hilt components.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before the first attach, callers get null, the same as for an unattached fragment.
        if (this.contextWrapper == null) {
            return null;
        }
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes precedence, and the framework default is used only when it
        // returns null.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory == null) {
            return super.getDefaultViewModelProviderFactory();
        }
        return factory;
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // sameContext stays true on the first attach, or when the existing wrapper maps back to
        // this same activity.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false;
        }
        // Throws IllegalStateException when re-attached to a different activity.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call inject, and the null check inside inject keeps it from
        // running twice.
        inject();
    }
}
