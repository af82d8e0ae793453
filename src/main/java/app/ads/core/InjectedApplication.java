package app.ads.core;

import android.app.Application;

import com.dravinor.hdvideo.wallpapers.App;

import s.a.b.b_2;

public abstract class InjectedApplication extends Application implements b_2<Object> {

    public final s.a.a.b.c.c componentManager = new s.a.a.b.c.c(new s.a.a.b.c.d() {});

    @Override
    public final Object e() {
        return componentManager.e();
    }


    @Override
    public void onCreate() {
        ((AppInjector) e()).inject((App) this);
        super.onCreate();
    }
}
