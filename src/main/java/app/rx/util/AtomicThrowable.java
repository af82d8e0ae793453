/*
 * Collects errors reported from several threads into one Throwable with compare-and-set, so none
 * is lost when two arrive at once. addThrowable combines each new error with the stored one.
 * terminate stores the marker and hands back what was collected, and after that every addThrowable
 * returns false and keeps nothing.
 */
package app.rx.util;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Holds the combined errors; once ExceptionHelper.TERMINATED is stored, no further error is added.
 */
public final class AtomicThrowable extends AtomicReference<Throwable>{
    private static final long serialVersionUID = 3949248817947090603L;

    // Adds the error unless the terminal marker ExceptionHelper.TERMINATED is already set; errors are combined.
    public boolean addThrowable(Throwable ex){
        Throwable value = get();
        if(value == ExceptionHelper.TERMINATED) {
            return false;
        }

        Throwable newValue;

        do {
            if(value == null){
                newValue = ex;
            }else {
                newValue = new CompositeException(value,ex);
            }

            // A failed swap means another thread changed the value, so reread and retry until an
            // add succeeds or the marker appears.
            if(compareAndSet(value, newValue)){
                return true;
            }

            value = get();
        }while(value != ExceptionHelper.TERMINATED);
        return false;
    }

    // Swaps in the terminal marker and returns the previous value.
    public Throwable terminate(){
        Throwable value  = get();

        if(value != ExceptionHelper.TERMINATED){
            // getAndSet returns what was stored at the moment of the swap, which may be newer than
            // the value read above.
            return getAndSet(ExceptionHelper.TERMINATED);
        }
        return value;
    }
}
