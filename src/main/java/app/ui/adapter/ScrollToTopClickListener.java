/*
 * On click, turns off the EndlessGridAdapter's fabAutoHide flag and hides its floating action
 * button if there is one. It then jumps the adapter's RecyclerView, when getRecyclerView returns
 * one, straight to the first item without animation.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScrollToTopClickListener implements View.OnClickListener {
   public final EndlessGridAdapter owner;

   @Override
   public final void onClick(View view) {
      EndlessGridAdapter adapter = this.owner;
      adapter.fabAutoHide = false;
      FloatingActionButton fab = adapter.fab;
      if (fab != null) {
         fab.hide();
      }

      RecyclerView recyclerView = this.owner.getRecyclerView();
      if (recyclerView != null) {
         recyclerView.scrollToPosition(0);
      }

   }

   public ScrollToTopClickListener(EndlessGridAdapter owner) {
      this.owner = owner;
   }
}
