package app.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.ui.backpress.DataBindingFragment;
import app.ui.base.viewmodel.BaseViewModel;

import q.r.f0;

/**
 * Same setup as the settings base, but the cast requires RequestFragment and injection goes
 * through inject2.
 */
public abstract class FragmentHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements s.a.b.b_2<Object> {
    // Wrapped host context; set once when the fragment is first attached.
    public ContextWrapper componentContext;
    /**
     * Volatile so e() can skip the lock once a manager has been published.
     */
    public volatile s.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    public final void injectIfNeeded() {
        // Guarded by the null check, so a second onAttach call does not inject again.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new s.a.a.b.c.g(superContext, this);
            // inject this fragment through the generated component
            ((FragmentInjector) e()).inject2((RequestFragment) this);
        }
    }

    @Override
    public final Object e() {
        if (componentManager == null) {
            // Checked again under the lock so only one thread creates the manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new s.a.a.b.c.e(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new s.a.a.b.c.g(superInflater, this));
    }

    @Override
    public Context getContext() {
        // Null before the first attach.
        return componentContext;
    }

    @Override
    public f0.b_2 getDefaultViewModelProviderFactory() {
        f0.b_2 factory = b.j.b.e.a.N(this);
        // The superclass factory is used only when N gives nothing.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Accepts a first attach or a re-attach to the same activity; any other context fails.
        b.j.b.e.a.k(componentContext == null || s.a.a.b.c.e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }
}
