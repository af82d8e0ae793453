package t.a.x.j;

import java.util.concurrent.atomic.AtomicReference;

import t.a.v.CompositeException;

/**
 * Holds the combined errors; once b_2.a is stored, no further error is added.
 */
public final class a  extends AtomicReference<Throwable>{
    private static final long serialVersionUID = 3949248817947090603L;

    // Adds the error unless the terminal marker b_2.a is already set; errors are combined.
    public boolean a(Throwable ex){
        Throwable value = get();
        if(value == b_2.a) {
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
        }while(value != b_2.a);
        return false;
    }

    // Swaps in the terminal marker and returns the previous value.
    public Throwable b(){
        Throwable value  = get();

        if(value != b_2.a){
            return getAndSet(b_2.a);
        }
        return value;
    }
}
