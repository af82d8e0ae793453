package app.cache.rx;

import android.os.Handler;
import android.os.Looper;

import j.f;
import j.r_2;
import j.x.b.l;
import j.x.c.j_2;
import j.x.c.k;
import t.a.u.c;
import t.a.x.e.d.g;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide event bus. All posts go through one shared subject, and the static map holds at
 * most one live subscription per tag.
 */
public final class RxBus {
    public static final Handler mainHandler;
    public static final RxBus instance;
    public static final HashMap<String, c> subscriptions;
    public static final f subjectHolder;

    public final static class DelayedPost extends java.util.TimerTask {
        public final Object data;
        
        @Override        
        public void run() {
            RxBus.instance.getSubject().c(this.data);
        }
        
        public DelayedPost(@org.jetbrains.annotations.NotNull() Object data) {
            this.data = data;
        }
    }

    /**
     * Re-posts every item to the main looper, so onNext runs on the main thread whichever thread
     * emitted. A null onNext makes delivery a no-op.
     */
    public static final class MainThreadConsumer<T extends Object> implements t.a.w.c<T> {
        public final l<T, r_2> onNext;
        
        @Override        
        public final void accept(@org.jetbrains.annotations.NotNull() T data) {
            RxBus.mainHandler.post(new Runnable() {
                @Override                
                public final void run() {
                    l<T, r_2> onNext;
                    onNext = MainThreadConsumer.this.onNext;
                    if (onNext != null) {
                        onNext.e(data);
                    }
                }
            });
        }
        
        public MainThreadConsumer(@org.jetbrains.annotations.Nullable() l<? super T, r_2> onNext) {
            this.onNext = (l<T, r_2>)onNext;
        }
    }

    public static final class SubjectFactory extends k implements j.x.b.a {
        public static final RxBus.SubjectFactory INSTANCE = new RxBus.SubjectFactory();
        
        public SubjectFactory() {
            super(0);
        }
        
        @Override        
        public Object b() {
            t.a.k with = new t.a.a0.a<>();
            j_2.d(with, "PublishSubject.create<Any>()");
            // the observables returned here are not kept; the bare subject is returned
            with.h(t.a.z.a.c);
            with.e(t.a.t.a.a.a());
            return with;
        }
    }
    
    /**
     * timeDelay is in milliseconds. Zero or negative emits at once on the caller's thread. A
     * positive delay schedules the emission on a new Timer.
     */
    public final void post(@org.jetbrains.annotations.NotNull() Object data, long timeDelay) {
        j_2.e(data, "data");
        if (timeDelay > 0) {
            new Timer().schedule((TimerTask)new RxBus.DelayedPost(data), timeDelay);
        }
        else {
            this.getSubject().c(data);
        }
    }
    
    public final <T extends Object> void subscribe(@org.jetbrains.annotations.NotNull() String tag, @org.jetbrains.annotations.NotNull() j.a.c<T> clazz, @org.jetbrains.annotations.Nullable() l<? super T, r_2> onNext) {
        j_2.e(tag, "tag");
        j_2.e(clazz, "clazz");
        // Drops any earlier subscription under this tag first. Without this it would stay live,
        // and the map would lose its disposable when the entry is overwritten.
        this.unsubscribe(tag);
        t.a.a0.a<Object> subject = this.getSubject();
        Class javaClass = t.a.y.a.G0(clazz);
        t.a.x.b.a.c isInstance = new t.a.x.b.a.c<>(javaClass);
        t.a.x.e.d.c filtered = new t.a.x.e.d.c<>(subject, isInstance);
        t.a.x.b.a.b_2 cast = new t.a.x.b.a.b_2<>(javaClass);
        c dispose = new g<>(filtered, cast).f(new RxBus.MainThreadConsumer<T>(onNext), t.a.x.b.a.d, t.a.x.b.a.b_5, t.a.x.b.a.c);
        j_2.d(dispose, "dispose");
        RxBus.subscriptions.put(tag, dispose);
    }
    
    /**
     * An unknown tag is ignored.
     */
    public final void unsubscribe(@org.jetbrains.annotations.NotNull() String tag) {
        j_2.e(tag, "tag");
        final c dispose = RxBus.subscriptions.remove(tag);
        if (dispose != null) {
            dispose.d();
        }
    }
    
    public final t.a.a0.a<Object> getSubject() {
        return (t.a.a0.a<Object>)RxBus.subjectHolder.getValue();
    }
    
    static {
        mainHandler = new Handler(Looper.getMainLooper());
        subscriptions = new HashMap<String, c>();
        instance = new RxBus();
        subjectHolder = t.a.y.a.Y1(RxBus.SubjectFactory.INSTANCE);
    }
}
