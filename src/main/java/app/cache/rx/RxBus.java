/*
 * Process-wide event bus in which one lazily built PublishSubject carries any object. post feeds
 * the subject either at once or after a delay through a shared daemon Timer. subscribe attaches a
 * tag-keyed listener that receives only values of one class, each delivered on the Android main
 * thread. Subscriptions live in a static map keyed by tag, so a tag holds at most one listener,
 * and the same tag replaces or removes it. A PublishSubject keeps no history, so a subscriber
 * never sees values posted before it subscribed.
 */
package app.cache.rx;

import android.os.Handler;
import android.os.Looper;

import app.rx.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.subjects.PublishSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public final class RxBus {
    public static final Handler mainHandler;
    public static final RxBus instance;
    /**
     * Maps each tag to its active subscription; written by subscribe and unsubscribe.
     */
    public static final HashMap<String, Disposable> subscriptions;
    public static final Lazy subjectHolder;
    // One timer thread serves every delayed post.
    private static final Timer delayTimer = new Timer("RxBus", true);

    public final static class DelayedPost extends TimerTask {
        /**
         * The value handed to the subject when the timer fires, on the timer's thread.
         */
        public final Object data;
        
        @Override        
        public void run() {
            RxBus.instance.getSubject().onNext(this.data);
        }
        
        public DelayedPost(@org.jetbrains.annotations.NotNull() Object data) {
            this.data = data;
        }
    }

    /**
     * Moves each delivered value onto the main looper; with a null onNext, values are received and
     * dropped.
     */
    public static final class MainThreadConsumer<T extends Object> implements Consumer<T> {
        public final Function1<T, Unit> onNext;
        
        @Override        
        public final void accept(@org.jetbrains.annotations.NotNull() T data) {
            // accept runs on whichever thread emitted (the caller of post or the timer thread), so
            // the callback itself is queued on the main handler.
            RxBus.mainHandler.post(new Runnable() {
                @Override                
                public final void run() {
                    Function1<T, Unit> onNext;
                    onNext = MainThreadConsumer.this.onNext;
                    if (onNext != null) {
                        onNext.invoke(data);
                    }
                }
            });
        }
        
        public MainThreadConsumer(@org.jetbrains.annotations.Nullable() Function1<? super T, Unit> onNext) {
            this.onNext = (Function1<T, Unit>)onNext;
        }
    }

    public static final class SubjectFactory extends Lambda implements Function0 {
        public static final RxBus.SubjectFactory INSTANCE = new RxBus.SubjectFactory();
        
        public SubjectFactory() {
            super(0);
        }
        
        @Override        
        public Object invoke() {
            Observable subject = PublishSubject.create();
            Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Any>()");
            // the observables returned here are not kept; the bare subject is returned
            subject.subscribeOn(Schedulers.IO);
            subject.observeOn(AndroidSchedulers.mainThread());
            return subject;
        }
    }
    
    /**
     * timeDelay is in milliseconds. Zero or negative emits at once on the caller's thread. A
     * positive delay schedules the emission on the shared delayTimer.
     */
    public final void post(@org.jetbrains.annotations.NotNull() Object data, long timeDelay) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (timeDelay > 0) {
            delayTimer.schedule(new RxBus.DelayedPost(data), timeDelay);
        }
        else {
            this.getSubject().onNext(data);
        }
    }
    
    public final <T extends Object> void subscribe(@org.jetbrains.annotations.NotNull() String tag, @org.jetbrains.annotations.NotNull() KClass<T> clazz, @org.jetbrains.annotations.Nullable() Function1<? super T, Unit> onNext) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Any earlier listener under the same tag is disposed first, so calling subscribe twice
        // with one tag leaves only the second.
        this.unsubscribe(tag);
        PublishSubject<Object> subject = this.getSubject();
        Class javaClass = JvmClassMappingKt.getJavaClass(clazz);
        Predicate isInstance = Functions.isInstanceOf(javaClass);
        // Filter, then cast: for AdModelBus, a posted String is dropped and an AdModelBus passes
        // on as that type.
        ObservableFilter filtered = new ObservableFilter<>(subject, isInstance);
        Function cast = Functions.castFunction(javaClass);
        // An error reaching this chain goes to RxJava's missing-error handler, not to onNext.
        Disposable dispose = new ObservableMap<>(filtered, cast).subscribe(new RxBus.MainThreadConsumer<T>(onNext), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(dispose, "dispose");
        RxBus.subscriptions.put(tag, dispose);
    }
    
    public final void unsubscribe(@org.jetbrains.annotations.NotNull() String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        final Disposable dispose = RxBus.subscriptions.remove(tag);
        if (dispose != null) {
            dispose.dispose();
        }
    }
    
    public final PublishSubject<Object> getSubject() {
        return (PublishSubject<Object>)RxBus.subjectHolder.getValue();
    }
    
    static {
        mainHandler = new Handler(Looper.getMainLooper());
        subscriptions = new HashMap<String, Disposable>();
        instance = new RxBus();
        // Created last, after instance. The subject itself is built only on the first getSubject
        // call, and the lazy guards that call across threads.
        subjectHolder = LazyKt.lazy(RxBus.SubjectFactory.INSTANCE);
    }
}
