package app.ui.editor.support;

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
 * Same setup as the other bases, but the cast requires EditorFragment and the method is named
 * inject rather than injectIfNeeded.
 */
public abstract class EditorHiltFragment<T extends ViewDataBinding, V extends BaseViewModel> extends DataBindingFragment<T, V>
        implements s.a.b.b_2<Object> {
    // Wrapped host context; set once when the fragment is first attached.
    public ContextWrapper componentContext;
    /**
     * Volatile so e() sees a fully built manager without taking the lock.
     */
    public volatile s.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    public final void inject() {
        // The null check means only the first of the two onAttach calls injects.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new s.a.a.b.c.g(superContext, this);
            // inject this fragment through the generated component
            ((EditorInjector) e()).inject4((EditorFragment) this);
        }
    }

    @Override
    public final Object e() {
        if (componentManager == null) {
            // The re-check inside the lock stops a second manager from being created.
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
        // Stays null until the fragment has been attached.
        return componentContext;
    }

    @Override
    public f0.b_2 getDefaultViewModelProviderFactory() {
        f0.b_2 factory = b.j.b.e.a.N(this);
        // The superclass factory is used only when N returns null.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes on a first attach or a re-attach to the same activity; any other context fails.
        b.j.b.e.a.k(componentContext == null || s.a.a.b.c.e.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }
}
