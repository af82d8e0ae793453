/*
 * PagerAdapter that pools page holders by view type instead of building a view for each page.
 * instantiateItem reuses the holder still mapped to the position in activeViews; otherwise it
 * takes a pooled holder of the same type from holders or calls createHolder, and then binds it
 * with bindHolder. destroyItem moves holders back into the pool and calls onHolderDetached. The
 * position field marks one page to keep across a data change, so its holder stays mapped and is
 * not rebound. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged destroys and
 * reinstantiates every page.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public abstract class AbstractPagerAdapter<D, VH extends AbstractPagerAdapter.PageHolder> extends PagerAdapter {
   public int defaultPosition;
   public Context context;
   public Function2<? super Integer, ? super D, Unit> itemClickListener;
   public final List<D> items = new ArrayList<>();
   public final List<VH> holders = new ArrayList<>();
   /**
    * Holders now shown, keyed by page position; the kept page's holder stays here while its view
    * is out of the container.
    */
   public final Map<Integer, VH> activeViews = new LinkedHashMap<>();
   /**
    * Page to show again without rebinding on its next instantiate, or -1 for none.
    */
   public int position = -1;
   public boolean clickable = true;

   public boolean isClickable() {
      return this.clickable;
   }

   @Override
   public boolean isViewFromObject(View view, Object obj) {
      return ((PageHolder) obj).itemView == view;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object obj) {
      PageHolder holder = !(obj instanceof PageHolder) ? null : (PageHolder) obj;
      if (holder != null) {
         container.removeView(holder.itemView);
         // The kept page's holder stays in activeViews and out of the pool, so instantiateItem
         // gets it back unbound.
         if (this.position != position) {
            this.activeViews.remove(position);
            this.holders.add((VH) holder);
            this.onHolderDetached((VH) holder);
         }
      }

   }

   @Override
   public Object instantiateItem(ViewGroup container, final int position) {
      this.context = container.getContext();
      VH holder = this.activeViews.get(position);
      if (holder == null) {
         holder = this.activeViews.get(position);
         if (holder == null) {
            int viewType = this.getViewType(position);
            // Reuse the first recycled holder of the same view type.
            Iterator<VH> iterator = this.holders.iterator();
            // Index of the first pooled holder of a matching type, or -1 if there is none.
            // Example: pooled types [0, 1, 1] with viewType 1 give index 1.
            int index = 0;
            while (true) {
               if (!iterator.hasNext()) {
                  index = -1;
                  break;
               }
               if (iterator.next().viewType == viewType) {
                  break;
               }
               index++;
            }
            if (index < 0) {
               holder = this.createHolder(container, viewType);
            } else {
               holder = this.holders.remove(index);
            }
            // Recorded so this holder can be matched by type once it is pooled again.
            holder.viewType = viewType;
            this.activeViews.put(position, holder);
            // A new or recycled holder holds nothing of the kept page, so it is bound like any other.
            if (this.position == position) {
               this.position = -1;
            }
         }
      }

      if (this.isClickable()) {
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               Function2<? super Integer, ? super D, Unit> listener = AbstractPagerAdapter.this.itemClickListener;
               if (listener != null) {
                  // position is the value captured when the page was instantiated, while the item
                  // is read from the list at click time.
                  listener.invoke(position, AbstractPagerAdapter.this.items.get(position));
               }
            }
         });
      }

      container.addView(holder.itemView, null);
      // Only a holder taken from activeViews for the kept page reaches this point with the mark
      // still set; it is shown as it was, and the mark is cleared.
      if (this.position == position) {
         this.position = -1;
      } else {
         this.bindHolder(holder, position);
      }

      return holder;
   }

   public abstract void bindHolder(VH holder, int position);

   public void onHolderDetached(VH holder) {
   }

   public int getViewType(int position) {
      return 0;
   }

   public abstract VH createHolder(ViewGroup parent, int viewType);

   @Override
   public int getCount() {
      return this.items.size();
   }

   /**
    * Resets the mark so every page is rebound.
    */
   public final void setItems(List<? extends D> data) {
      this.items.clear();
      this.items.addAll(data);
      this.position = -1;
      super.notifyDataSetChanged();
   }

   /**
    * Empty input returns without notifying. Otherwise the page at defaultPosition, which is 0
    * unless set, keeps its holder and binding while every other page is rebound.
    */
   public final void appendItems(List<? extends D> data) {
      if (data.isEmpty()) {
         return;
      }
      this.items.addAll(data);
      this.position = this.defaultPosition;
      super.notifyDataSetChanged();
   }

   public final void appendVarargs(D... data) {
      if (data.length == 0) {
         return;
      }
      CollectionsKt.addAll(this.items, data);
      this.position = this.defaultPosition;
      super.notifyDataSetChanged();
   }

   public final List<VH> getActiveHolders() {
      return CollectionsKt.toList(this.activeViews.values());
   }

   @Override
   public int getItemPosition(Object obj) {
      return PagerAdapter.POSITION_NONE;
   }

   public static class PageHolder {
      public int viewType;
      public final View itemView;

      public PageHolder(View itemView) {
         this.itemView = itemView;
      }
   }
}
