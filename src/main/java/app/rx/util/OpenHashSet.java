/*
 * Keeps distinct non-null elements in a power-of-two array with linear probing. add inserts at the
 * first empty slot of the probe run and doubles the array once size reaches three quarters of the
 * capacity. removeEntry takes the slot index, array and mask from its caller, who finds the slot
 * and passes the current keys and mask. It closes the hole by moving later keys of the run back,
 * so every key stays reachable from its natural slot with no gap in between.
 */
package app.rx.util;

import io.reactivex.internal.util.Pow2;

/**
 * An open-addressing hash set with linear probing and a public size state.
 *
 * @param <T> the element type, not null
 */
public final class OpenHashSet<T>{
    /** The slots. */
    public T[] keys;
    /** Mask for slot indices. */
    public int mask;
    /** Number of elements. */
    public int size;

    /** Threshold for resizing. */
    public int maxSize;

    public OpenHashSet(){

        // The capacity must be a power of two, because capacity - 1 is used as the index mask.
        int capacity = Pow2.roundToPowerOfTwo(16);
        mask = capacity - 1;

        // The set grows once it is three quarters full: a capacity of 16 gives a threshold of 12.
        maxSize = (int)(0.75f * capacity);

        // Java can't create a generic array directly, so an Object array is cast to T[].
        keys = (T[])new Object[capacity];
    }

    /**
     * Returns false if an equal element is already present. Value must not be null, since its
     * hashCode is called.
     */
    public boolean add(T value){
        T[]table = keys;
        int mask = this.mask;

        // Probing wraps around through the mask and stops at the first empty or equal slot.
        for(int idx = mix(value.hashCode()) & mask;
            ;
            idx = (idx + 1) & mask){
            T v = table[idx];

            if(v == null){
                table[idx] = value;

                // Doubles the table, for example from 16 slots to 32 with a threshold of 24, and
                // rehashes every element.
                if(++size >= maxSize){
                    T[]oldLinks = table;
                    int oldIndex = oldLinks.length;
                    // The new capacity stays a power of two, so n - 1 is again a valid mask.
                    int n = oldIndex << 1;
                    mask = n - 1;
                    int nn = n;
                    T[]newLinks = (T[])new Object[n];

                    // Walks the old slots from the end and skips empty ones until all size elements
                    // are moved.
                    for (int i = size; i-- != 0; ){
                        do{
                            --oldIndex;
                        }while(oldLinks[oldIndex] == null);
                        int j = mix(oldLinks[oldIndex].hashCode()) & mask;

                        // A taken slot moves the key on to the next one, wrapping through the
                        // mask; old keys are already distinct, so no equality check is needed.
                        if(newLinks[j] != null){
                            do{
                                j = (j + 1) & mask;
                            }while(newLinks[j] != null);
                        }
                        newLinks[j] = oldLinks[oldIndex];

                    }

                    // The field keeps the old mask until every key is placed; only then are the
                    // new mask, threshold and array stored.
                    this.mask = mask;
                    maxSize = (int)(nn * 0.75f);
                    keys = newLinks;

                    return true;
                }

                return true;
            } else if(v.equals(value)){
                return false;
            }

        }
    }

    // Spreads the bits of a hash code.
    public static int mix(int x){
        final int h = x * 0x9e3779b9;
        return h ^ (h >>> 16);
    }

    // Frees slot i and shifts the following keys back into it.
    public boolean removeEntry(int i, T[]keys, int mask) {
        // The count drops once. Each pass moves one key back into hole i, and that key's old slot
        // becomes the next hole.
        for (--size;;) {
            // The first slot after the freed one.
            int j = i + 1;
            for (;;) {
                j &= mask;
                T key = keys[j];
                if (key == null) {
                    keys[i] = null;
                    return true;
                }
                // The natural slot for the key.
                int k = mix(key.hashCode()) & mask;
                // Moves the key unless its natural slot lies cyclically within (i, j].
                if (i <= j ? (i >= k || k > j) : (i >= k && k > j)) {
                    keys[i] = key;
                    i = j;
                    break;
                }
                j++;
            }
        }
    }
}
