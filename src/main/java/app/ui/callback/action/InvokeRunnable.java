/*
 * Adapts a Kotlin Function0 to Runnable, calling it and discarding its result on each run.
 */
package app.ui.callback.action;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
   public final Function0 action;

   public InvokeRunnable(Function0 action) {
      this.action = action;
   }

   @Override
   public final void run() {
      this.action.invoke();
   }
}
