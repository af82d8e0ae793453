/*
 * Base for RecyclerView adapters that holds an item list, an enabled flag and an optional click
 * callback taking the clicked view, position and item; HolderClickListener reads that callback and
 * list when a row is clicked.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class BaseListAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public Function3<? super View, ? super Integer, ? super D, Unit> itemClickListener;
   public List<D> items = new ArrayList<>();
   public boolean enabled = true;

   public final boolean isEmpty() {
      return this.items.isEmpty();
   }

   public boolean isEnabled() {
      return this.enabled;
   }
}
