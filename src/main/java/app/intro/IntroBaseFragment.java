/*
 * Gives the intro fragment its dependency-injection wiring. The component manager is built lazily
 * under a double-checked lock. On attach, injectFragment wraps the host context in a
 * FragmentContextWrapper once. It then casts the generated component to IntroHost and injects the
 * fragment, cast to IntroFragment. getContext and the layout inflater both hand out the wrapped
 * context. The default ViewModel factory comes from Hilt's fragment factory when one exists.
 */
package app.intro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.backpress.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class IntroBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * volatile, so the unlocked first check in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Both the injection path and any outside caller share the one manager created above.
        return componentManager.generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is rewrapped so views this fragment inflates get the component-aware
        // context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void injectFragment() {
        // componentContext doubles as a done-once flag. The framework's onAttach(Context) also
        // calls the Activity overload, and this check keeps injection to a single run.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((IntroHost) generatedComponent()).inject((IntroFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach sets componentContext this returns null, not the plain host
        // context.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        // A null Hilt factory falls back to the ordinary fragment default.
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Fails if the fragment is attached again to a different activity, because the stored
        // wrapper still points at the first one.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectFragment();
    }
}
