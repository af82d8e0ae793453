package app.rx.schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The shared schedulers are each created once, when this class loads, through RxJavaPlugins.
 */
public final class Schedulers {
    public static final Scheduler a_4;
    public static final Scheduler b;
    public static final Scheduler c;

    static {
        Callable<Scheduler> task;

        // Each task reads a holder class, so a scheduler is built only when its task runs.
        task = new h();

        a_4  = RxJavaPlugins.initSingleScheduler(task);

        task = new b_2();
        b  = RxJavaPlugins.initComputationScheduler(task);


        task = new c();
        c  = RxJavaPlugins.initIoScheduler(task);

        // Reading the shared instance initializes its class.
        io.reactivex.internal.schedulers.TrampolineScheduler shared = io.reactivex.internal.schedulers.TrampolineScheduler.instance();
        shared = io.reactivex.internal.schedulers.TrampolineScheduler.instance();

        task = new f();
        RxJavaPlugins.initNewThreadScheduler(task);
    }

    public static Scheduler io() {
        return c;
    }

    /**
     * Builds a new ExecutorScheduler on every call; nothing is cached.
     */
    public static Scheduler a(Executor executor){
        return new ExecutorScheduler(executor, false);
    }

    public static final class h  implements Callable<Scheduler>  {
        @Override
        public Scheduler call() throws Exception {
            return g.a;
        }
    }

    public static final class b_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return a_2.a;
        }
    }

    public static final class f  implements Callable<Scheduler>{
        @Override
        public Scheduler call() throws Exception {
            return e.a;
        }
    }

    public static final class c implements Callable<Scheduler>{
        @Override
        public Scheduler call() throws Exception {
            return d.a;
        }
    }

    /**
     * Each holder creates its scheduler the first time its field is read, because Java initializes
     * a class lazily.
     */
    public static final class e {
        public static final Scheduler a = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    public static final class d {
        public static final Scheduler a = new io.reactivex.internal.schedulers.IoScheduler();
    }

    public static final class a_2 {
        public static final Scheduler a = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    public static final class g {
        public static final Scheduler a = new io.reactivex.internal.schedulers.SingleScheduler();
    }
}
