package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.ui.backpress.DataBindingFragment;
import app.ui.base.viewmodel.BaseViewModel;

import q.r.f0;

import s.a.a.b.c.e;
import s.a.a.b.c.g;

/**
 * Sets up the wrapped context and injection for SettingsFragment; any other subclass fails the
 * cast on first attach.
 */
public abstract class ActivityHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements s.a.b.b_2<Object> {
    // Wrapped host context; set once when the fragment is first attached.
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in e() publishes a fully built instance to other
     * threads.
     */
    public volatile e componentManager;
    public final Object componentLock = new Object();

    public final void injectIfNeeded() {
        // The null check makes injection run at most once, even though both onAttach overloads
        // call this.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new g(superContext, this);
            // inject this fragment through the generated component
            ((ActivityInjector) e()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final Object e() {
        if (componentManager == null) {
            // The second null check inside the lock keeps two racing threads from each creating a
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new g(superInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null until the first onAttach has run.
        return componentContext;
    }

    @Override
    public f0.b_2 getDefaultViewModelProviderFactory() {
        f0.b_2 factory = b.j.b.e.a.N(this);
        // Falls back to the superclass factory only when N returns null.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Holds on the first attach, or when the stored wrapper leads back to this same activity.
        b.j.b.e.a.k(componentContext == null || e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }
}
