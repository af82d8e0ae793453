/*
 * Application base that owns the app-wide injection component and injects the running App when the
 * process starts. The component is built from the supplier below the first time the manager is
 * asked for it.
 */
package app.ads.core;

import android.app.Application;

import app.config.ConfigModule;
import app.data.DataHub;

import com.dravinor.hdvideo.wallpapers.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The application itself backs the context module, so injected code gets this
            // Application as its application context.
            return new AppComponent(new ApplicationContextModule(InjectedApplication.this), new ConfigModule(), new DataHub());
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }


    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        // Injection runs before this call, so App code that runs after its own super.onCreate
        // already sees injected fields. The cast fails unless the running application is an App.
        super.onCreate();
    }
}
