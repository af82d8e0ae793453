package app.ads.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.dialog.BaseDialogFragment;

import q.r.f0;

/**
 * Dialog fragment base that wraps its context for the fragment component
 * and injects itself as {@link InjectedAdDialog} on first attach.
 */
public abstract class BaseInjectedDialog extends BaseDialogFragment implements s.a.b.b_2<Object> {
    public ContextWrapper componentContext;
    public volatile s.a.a.b.c.e componentManager;
    public final Object componentLock = new Object();

    public final void injectIfNeeded() {
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new s.a.a.b.c.g(baseContext, this);
            ((AdsComponentBuilder) e()).inject5((InjectedAdDialog) this);
        }
    }

    @Override
    public final Object e() {
        if (componentManager == null) {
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new s.a.a.b.c.g(inflater, this));
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public f0.b_2 getDefaultViewModelProviderFactory() {
        f0.b_2 appFactory = b.j.b.e.a.N(this);
        if (appFactory != null) {
            return appFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        b.j.b.e.a.k(wrapper == null || s.a.a.b.c.e.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }
}
