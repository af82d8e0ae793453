/*
 * Supplies the RxJava schedulers through RxJavaPlugins. The static block gives RxJavaPlugins one
 * Callable per kind, each returning the DEFAULT of a nested holder class, and keeps the single,
 * computation and io results as constants. Any first access of the class runs that block, so the
 * constants are set before they can be read.
 */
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
    /**
     * Final, so the static block must assign each of these exactly once before loading completes.
     */
    public static final Scheduler SINGLE;
    public static final Scheduler COMPUTATION;
    public static final Scheduler IO;

    static {
        Callable<Scheduler> task;

        // Each task reads a holder class, so a scheduler is built only when its task runs.
        task = new SingleTask();

        // RxJavaPlugins calls the task now, or passes it to an init handler installed before this
        // class loads; a null result makes loading this class fail.
        SINGLE  = RxJavaPlugins.initSingleScheduler(task);

        task = new ComputationTask();
        COMPUTATION  = RxJavaPlugins.initComputationScheduler(task);


        task = new IOTask();
        IO  = RxJavaPlugins.initIoScheduler(task);

        // Reading the shared instance initializes its class.
        io.reactivex.internal.schedulers.TrampolineScheduler.instance();

        task = new NewThreadTask();
        RxJavaPlugins.initNewThreadScheduler(task);
    }

    public static Scheduler io() {
        return IO;
    }

    /**
     * Builds a new ExecutorScheduler on every call; nothing is cached.
     */
    public static Scheduler from(Executor executor){
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Returning the field is the first read of the holder, and that read builds its scheduler.
     */
    public static final class SingleTask  implements Callable<Scheduler>  {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }

    public static final class ComputationTask implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    public static final class NewThreadTask  implements Callable<Scheduler>{
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }

    public static final class IOTask implements Callable<Scheduler>{
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    /**
     * Each holder creates its scheduler the first time its field is read, because Java initializes
     * a class lazily.
     */
    public static final class NewThreadHolder {
        public static final Scheduler DEFAULT = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler DEFAULT = new io.reactivex.internal.schedulers.IoScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler DEFAULT = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    public static final class SingleHolder {
        public static final Scheduler DEFAULT = new io.reactivex.internal.schedulers.SingleScheduler();
    }
}
