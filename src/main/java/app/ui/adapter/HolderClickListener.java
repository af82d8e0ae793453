/*
 * Click listener made for one holder and position of a BaseListAdapter. On click it passes the
 * holder's itemView, the stored position and the item at that position in the adapter's current
 * list to the adapter's itemClickListener, and it does nothing while that callback is null.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

public final class HolderClickListener implements View.OnClickListener {
   public final BaseListAdapter callback;
   public final RecyclerView.ViewHolder holder;
   public final int position;

   @Override
   public final void onClick(View view) {
      Function3 listener = this.callback.itemClickListener;
      if (listener != null) {
         View itemView = this.holder.itemView;
         listener.invoke(itemView, this.position, this.callback.items.get(this.position));
      }
   }

   public HolderClickListener(BaseListAdapter callback, RecyclerView.ViewHolder holder, int position) {
      this.callback = callback;
      this.holder = holder;
      this.position = position;
   }
}
