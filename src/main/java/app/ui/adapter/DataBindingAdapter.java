/*
 * RecyclerView adapter whose view types are layout resource ids. getItemViewType asks
 * layoutProvider for the id, and onCreateViewHolder inflates that layout through DataBindingUtil
 * into a BindingViewHolder. Binding runs holder.bind, then bindListener with the binding, item and
 * position, and while enabled it sets a click listener that calls itemClickListener. One scroll
 * listener is added when the adapter is attached and forwards nonzero scroll deltas to
 * scrollCallback. Detaching removes that listener and clears the callbacks and the weak
 * RecyclerView reference.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class DataBindingAdapter<D, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBindingAdapter.BindingViewHolder<D, V>> {
   /**
    * setData clears and refills this same list, so any list assigned here is changed in place.
    */
   public List<D> items;
   /**
    * Maps a position to the layout resource id used as its view type.
    */
   public Function1<? super Integer, Integer> layoutProvider;
   public Function3<? super V, ? super D, ? super Integer, Unit> bindListener;
   public boolean enabled;
   public Function2<? super Integer, ? super D, Unit> itemClickListener;
   public WeakReference<RecyclerView> recyclerViewRef;
   /**
    * Created once in the constructor, so the instance removed on detach is the same one added on
    * attach.
    */
   public final RecyclerView.OnScrollListener scrollListener;
   public Function3<? super RecyclerView, ? super Integer, ? super Integer, Unit> scrollCallback;

   public final D getItem(int position) {
      return this.items.get(position);
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final int getSize() {
      return this.items.size();
   }

   @Override
   public BindingViewHolder<D, V> onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view type is used directly as the layout resource id.
      V binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false, null);
      return new BindingViewHolder<>(binding);
   }

   @Override
   public int getItemViewType(int position) {
      Function1<? super Integer, Integer> lookup = this.layoutProvider;
      if (lookup != null) {
         Integer viewType = lookup.invoke(position);
         if (viewType != null) {
            return viewType;
         }
      }

      // Without a provider, or when the provider returns null, every item gets view type 1.
      return 1;
   }

   public final boolean isEmpty() {
      return this.items.isEmpty();
   }

   @Override
   public void onBindViewHolder(BindingViewHolder<D, V> holder, final int position) {
      D item = this.items.get(position);
      // bind does nothing in BindingViewHolder; it runs before bindListener on each bind.
      holder.bind(item);
      Function3<? super V, ? super D, ? super Integer, Unit> listener = this.bindListener;
      if (listener != null) {
         listener.invoke(holder.binding, item, position);
      }

      if (this.getEnabled()) {
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               Function2<? super Integer, ? super D, Unit> clickListener = DataBindingAdapter.this.itemClickListener;
               if (clickListener != null) {
                  // position is captured at bind time, while the item is read from the current
                  // list at click time.
                  clickListener.invoke(position, DataBindingAdapter.this.items.get(position));
               }

            }
         });
      }

   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      WeakReference<RecyclerView> reference = new WeakReference<>(recyclerView);
      this.recyclerViewRef = reference;
      RecyclerView view = reference.get();
      if (view != null) {
         view.addOnScrollListener(this.scrollListener);
      }

   }

   @Override
   public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      // onAttachedToRecyclerView adds the scroll listener again, so it is removed here.
      recyclerView.removeOnScrollListener(this.scrollListener);
      // Clearing these releases the callbacks, so they must be set again before the adapter is
      // attached once more.
      this.itemClickListener = null;
      this.bindListener = null;
      this.layoutProvider = null;
      WeakReference<RecyclerView> reference = this.recyclerViewRef;
      if (reference != null) {
         reference.clear();
      }

      this.recyclerViewRef = null;
   }

   public void setData(List<? extends D> data) {
      this.items.clear();
      this.items.addAll(data);
      this.notifyDataSetChanged();
   }

   public DataBindingAdapter(Function1<? super Integer, Integer> layoutProvider, Function3<? super V, ? super D, ? super Integer, Unit> bindListener) {
      this.layoutProvider = layoutProvider;
      this.bindListener = bindListener;
      this.items = new ArrayList<>();
      this.enabled = true;
      this.scrollListener = new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // RecyclerView also calls onScrolled with zero deltas after a layout pass; this check
            // keeps those calls from reaching scrollCallback.
            if (dx != 0 || dy != 0) {
               Function3<? super RecyclerView, ? super Integer, ? super Integer, Unit> callback = DataBindingAdapter.this.scrollCallback;
               if (callback != null) {
                  callback.invoke(recyclerView, dx, dy);
               }
            }

         }

         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
         }
      };
   }

   /**
    * Only bits 1 and 2 are read, so mask 3 drops both arguments and mask 0 keeps them.
    */
   public DataBindingAdapter(Function1 layoutProvider, Function3 bindListener, int mask) {
      // Bit 1 of mask replaces layoutProvider with null. With bit 2 the adapter starts with
      // no bind listener.
      this((mask & 1) != 0 ? null : layoutProvider, (mask & 2) != 0 ? null : bindListener);
   }

   /**
    * Uses the binding's root view as the holder's itemView.
    */
   public static class BindingViewHolder<D, V extends ViewDataBinding> extends RecyclerView.ViewHolder {
      public final V binding;

      public void bind(D data) {
      }

      // Kotlin holders read the binding as `dataBinding`.
      public final V getDataBinding() {
         return this.binding;
      }

      public BindingViewHolder(V dataBinding) {
         super(dataBinding.getRoot());
         this.binding = dataBinding;
      }
   }
}
