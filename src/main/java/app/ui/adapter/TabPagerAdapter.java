/*
 * FragmentPagerAdapter over a list of title and fragment pairs that callers fill through pages.
 * Before the superclass instantiates a page, instantiateItem writes any fragment the manager
 * already holds under FragmentPagerAdapter's tag back into the list, so the list refers to the
 * live instance. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds the
 * pages.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.backpress.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class TabPagerAdapter extends FragmentPagerAdapter {
   public final FragmentManager fm;
   public final List<Pair<String, BaseFragment>> pages;

   @Override
   public final BaseFragment getItem(int position) {
      return this.pages.get(position).getSecond();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // Re-link a fragment the manager restored on its own with the page list.
      String tag = "android:switcher:" + container.getId() + ":" + (long) position;
      BaseFragment fragment = (BaseFragment) this.fm.findFragmentByTag(tag);
      if (fragment != null) {
         String title = this.pages.get(position).getFirst();
         this.pages.set(position, new Pair<>(title, fragment));
      }

      return super.instantiateItem(container, position);
   }

   @Override
   public int getItemPosition(Object object) {
      return -2;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return this.pages.get(position).getFirst();
   }

   @Override
   public int getCount() {
      return this.pages.size();
   }

   public TabPagerAdapter(FragmentManager fm) {
      // Behavior 1 lets only the current page's fragment reach the resumed state.
      super(fm, 1);
      this.fm = fm;
      this.pages = new ArrayList<>();
   }
}
