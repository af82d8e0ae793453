package t.a.z;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import t.a.Scheduler;
import t.a.x.g.ExecutorScheduler;
import t.a.y.RxJavaPlugins;

/**
 * The shared schedulers are each created once, when this class loads, through RxJavaPlugins.w.
 */
public final class a {
    public static final Scheduler a_4;
    public static final Scheduler b;
    public static final Scheduler c;

    static {
        Callable<Scheduler> task;

        // Each task reads a holder class, so a scheduler is built only when its task runs.
        task = new h();

        a_4  = RxJavaPlugins.w(task);

        task = new b_2();
        b  = RxJavaPlugins.w(task);


        task = new c();
        c  = RxJavaPlugins.w(task);

        // Reading the shared instance initializes its class.
        t.a.x.g.o_2 shared = t.a.x.g.o_2.b;
        shared = t.a.x.g.o_2.b;

        task = new f();
        RxJavaPlugins.w(task);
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
        public static final Scheduler a = new t.a.x.g.g();
    }

    public static final class d {
        public static final Scheduler a = new t.a.x.g.f();
    }

    public static final class a_2 {
        public static final Scheduler a = new t.a.x.g.b_2();
    }

    public static final class g {
        public static final Scheduler a = new t.a.x.g.n();
    }
}
