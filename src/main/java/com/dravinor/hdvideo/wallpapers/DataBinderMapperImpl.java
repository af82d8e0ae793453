/*
 * Maps Android layout resource ids to their data-binding classes and back again. A static
 * SparseIntArray turns each of 34 layout ids into an index from 1 to 34. The single-view
 * getDataBinder switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string, and constructs the matching binding. getLayoutId goes the other way,
 * turning such a tag into a layout id through the LayoutIdLookup map. The two tables and the
 * switch share the same 34 layout names, so adding or renaming a layout means editing all three in
 * step.
 */
package com.dravinor.hdvideo.wallpapers;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.FragmentCollectionBindingImpl;
import app.databinding.FragmentDetailBindingImpl;
import app.databinding.FragmentEditorBindingImpl;
import app.databinding.FragmentHomeBindingImpl;
import app.databinding.FragmentListWallpaperBindingImpl;
import app.databinding.FragmentMainBindingImpl;
import app.databinding.FragmentPersonalizationBindingImpl;
import app.databinding.FragmentPlaylistBindingImpl;
import app.databinding.FragmentRequestBindingImpl;
import app.databinding.FragmentSearchBindingImpl;
import app.databinding.FragmentSettingsBindingImpl;
import app.databinding.FragmentSplashBindingImpl;
import app.databinding.FragmentSuggestedAppBindingImpl;
import app.databinding.ItemCollectionRowImageBindingImpl;
import app.databinding.ItemCollectionViewBindingImpl;
import app.databinding.ItemColorCollectionFragmentBindingImpl;
import app.databinding.ItemHorizontalScrollImagesCollectionBindingImpl;
import app.databinding.ItemIntroBindingImpl;
import app.databinding.ItemMainRecyclerViewBindingImpl;
import app.databinding.ItemMoreAppBindingImpl;
import app.databinding.ItemMoreAppDialogBindingImpl;
import app.databinding.ItemRecyclerViewSearchFragmentBindingImpl;
import app.databinding.ItemSearchSuggestionTagBindingImpl;
import app.databinding.ItemSearchThemeSuggestionBindingImpl;
import app.databinding.ItemSuggestSearchBindingImpl;
import app.databinding.ItemViewPagerDetailsBindingImpl;
import app.databinding.LayoutPreviewBindingImpl;
import app.databinding.NativeAdUnifiedBindingImpl;
import app.databinding.NativeAdUnifiedDetailBindingImpl;
import app.databinding.PreviewLayoutLockScreenBindingImpl;
import app.databinding.PreviewLockScreenOppoBindingImpl;
import app.databinding.PreviewLockScreenSamsungBindingImpl;
import app.databinding.PreviewLockScreenVivoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance gives the same answers, all drawn from the static
 * tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, which is why indices start at 1: a 0 from the
   * lookup means the layout is not handled here. The initial capacity of 34 equals the number of
   * entries put below, so the array need not grow.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(34);
  static {
    // Indices follow the alphabetical order of the layout names. Each number only has to agree
    // with a case label in the single-view getDataBinder: fragment_home is 5 here, and case 5
    // builds FragmentHomeBindingImpl.
    layoutIdToIndex.put(R.layout.activity_main, 1);
    layoutIdToIndex.put(R.layout.fragment_collection, 2);
    layoutIdToIndex.put(R.layout.fragment_detail, 3);
    layoutIdToIndex.put(R.layout.fragment_editor, 4);
    layoutIdToIndex.put(R.layout.fragment_home, 5);
    layoutIdToIndex.put(R.layout.fragment_list_wallpaper, 6);
    layoutIdToIndex.put(R.layout.fragment_main, 7);
    layoutIdToIndex.put(R.layout.fragment_personalization, 8);
    layoutIdToIndex.put(R.layout.fragment_playlist, 9);
    layoutIdToIndex.put(R.layout.fragment_request, 10);
    layoutIdToIndex.put(R.layout.fragment_search, 11);
    layoutIdToIndex.put(R.layout.fragment_settings, 12);
    layoutIdToIndex.put(R.layout.fragment_splash, 13);
    layoutIdToIndex.put(R.layout.fragment_suggested_app, 14);
    layoutIdToIndex.put(R.layout.item_collection_row_image, 15);
    layoutIdToIndex.put(R.layout.item_collection_view, 16);
    layoutIdToIndex.put(R.layout.item_color_collection_fragment, 17);
    layoutIdToIndex.put(R.layout.item_horizontal_scroll_images_collection, 18);
    layoutIdToIndex.put(R.layout.item_intro, 19);
    layoutIdToIndex.put(R.layout.item_main_recycler_view, 20);
    layoutIdToIndex.put(R.layout.item_more_app, 21);
    layoutIdToIndex.put(R.layout.item_more_app_dialog, 22);
    layoutIdToIndex.put(R.layout.item_recycler_view_search_fragment, 23);
    layoutIdToIndex.put(R.layout.item_search_suggestion_tag, 24);
    layoutIdToIndex.put(R.layout.item_search_theme_suggestion, 25);
    layoutIdToIndex.put(R.layout.item_suggest_search, 26);
    layoutIdToIndex.put(R.layout.item_view_pager_details, 27);
    layoutIdToIndex.put(R.layout.layout_preview, 28);
    layoutIdToIndex.put(R.layout.native_ad_unified, 29);
    layoutIdToIndex.put(R.layout.native_ad_unified_detail, 30);
    layoutIdToIndex.put(R.layout.preview_layout_lock_screen, 31);
    layoutIdToIndex.put(R.layout.preview_lock_screen_oppo, 32);
    layoutIdToIndex.put(R.layout.preview_lock_screen_samsung, 33);
    layoutIdToIndex.put(R.layout.preview_lock_screen_vivo, 34);
  }

  /**
   * Returns a new one-element list on each call, holding the base-adapters mapper from
   * androidx.databinding.library. Because the ArrayList is freshly built, a caller that modifies
   * it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for layout ids not in the table, so other mappers can handle them. For a listed
   * id it either returns a binding or throws; it never returns null. Example:
   * R.layout.fragment_home maps to index 5, so the view's tag must be "layout/fragment_home_0",
   * and the result is a FragmentHomeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id comes back as 0 from the SparseIntArray, which skips the whole block
    // and goes straight to the final return.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for listed layouts, so views of other layouts may carry no tag
      // without causing an error here.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before the switch. This is a different
      // exception type from the IllegalArgumentException thrown when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value from 1 to 34 placed in layoutIdToIndex has a case,
      // and an index without a case would drop through to return null.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag that is not a String, or one with a
          // different suffix such as "_1", fails the match and reaches the throw below. The
          // expected text is "layout/" plus the layout name plus "_0", which is the same key
          // LayoutIdLookup stores for this layout.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag, so a view inflated from a different layout file
          // shows up by name in the exception.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_collection_0".equals(tag)) {
            return new FragmentCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_editor_0".equals(tag)) {
            return new FragmentEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editor is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_list_wallpaper_0".equals(tag)) {
            return new FragmentListWallpaperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_wallpaper is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_personalization_0".equals(tag)) {
            return new FragmentPersonalizationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personalization is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new FragmentPlaylistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_request_0".equals(tag)) {
            return new FragmentRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_suggested_app_0".equals(tag)) {
            return new FragmentSuggestedAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggested_app is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_collection_row_image_0".equals(tag)) {
            return new ItemCollectionRowImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_row_image is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_collection_view_0".equals(tag)) {
            return new ItemCollectionViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_view is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_color_collection_fragment_0".equals(tag)) {
            return new ItemColorCollectionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_color_collection_fragment is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_horizontal_scroll_images_collection_0".equals(tag)) {
            return new ItemHorizontalScrollImagesCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_scroll_images_collection is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_intro_0".equals(tag)) {
            return new ItemIntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_intro is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_main_recycler_view_0".equals(tag)) {
            return new ItemMainRecyclerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_main_recycler_view is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_more_app_0".equals(tag)) {
            return new ItemMoreAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more_app is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_more_app_dialog_0".equals(tag)) {
            return new ItemMoreAppDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more_app_dialog is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_recycler_view_search_fragment_0".equals(tag)) {
            return new ItemRecyclerViewSearchFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_view_search_fragment is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_search_suggestion_tag_0".equals(tag)) {
            return new ItemSearchSuggestionTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_suggestion_tag is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_search_theme_suggestion_0".equals(tag)) {
            return new ItemSearchThemeSuggestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_theme_suggestion is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_suggest_search_0".equals(tag)) {
            return new ItemSuggestSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_suggest_search is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_view_pager_details_0".equals(tag)) {
            return new ItemViewPagerDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_pager_details is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_preview_0".equals(tag)) {
            return new LayoutPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_preview is invalid. Received: " + tag);
        }
        // The binding class is chosen purely by index, so the number given to native_ad_unified in
        // layoutIdToIndex and this case label must refer to the same layout. If they drift apart,
        // a correctly tagged view throws here.
        case  29: {
          if ("layout/native_ad_unified_0".equals(tag)) {
            return new NativeAdUnifiedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_unified is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/native_ad_unified_detail_0".equals(tag)) {
            return new NativeAdUnifiedDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_unified_detail is invalid. Received: " + tag);
        }
        // Cases 31 to 34 cover four preview layouts, each with its own binding class and tag
        // string. For example, index 33 accepts only "layout/preview_lock_screen_samsung_0".
        case  31: {
          if ("layout/preview_layout_lock_screen_0".equals(tag)) {
            return new PreviewLayoutLockScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_layout_lock_screen is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/preview_lock_screen_oppo_0".equals(tag)) {
            return new PreviewLockScreenOppoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_lock_screen_oppo is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/preview_lock_screen_samsung_0".equals(tag)) {
            return new PreviewLockScreenSamsungBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_lock_screen_samsung is invalid. Received: " + tag);
        }
        // Index 34 is the highest value in layoutIdToIndex. A new layout would take 35 and would
        // need a table entry, a case here and a LayoutIdLookup key.
        case  34: {
          if ("layout/preview_lock_screen_vivo_0".equals(tag)) {
            return new PreviewLockScreenVivoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for preview_lock_screen_vivo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for a layout whose content arrives as several root views. A null or empty array
   * returns null before any lookup. For a listed layout it throws if the first view has no tag;
   * otherwise it returns null, because none of the 34 layouts has a case in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. For "layout/fragment_home_0" it returns
   * R.layout.fragment_home. For a null or unrecognized tag it returns 0, the same "not found"
   * value that layoutIdToIndex uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys must match the tag exactly, with no trimming or case folding, because HashMap lookup
    // relies on String.equals and hashCode.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    // HashMap.get gives null for an absent key, and this check keeps that null from being unboxed,
    // which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /** No layout here declares a variable, so there is no BR name to give. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Keeping the map in a nested class means its static initializer runs only when layoutIdsByTag
   * is first read, which happens in getLayoutId. The tag map is therefore not built when
   * DataBinderMapperImpl itself loads.
   */
  public static class LayoutIdLookup {
    /**
     * Holds 34 entries, one per layout in layoutIdToIndex. Each value is the R.layout id, not the
     * 1-based index, so getLayoutId can hand it straight back to the caller.
     */
    public static final HashMap<String,Integer> layoutIdsByTag = new HashMap<String,Integer>(34);
    static {
        // Each key here is the exact string that the matching case in getDataBinder compares
        // against. For example, "layout/activity_main_0" pairs with case 1.
        layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
        layoutIdsByTag.put("layout/fragment_collection_0", R.layout.fragment_collection);
        layoutIdsByTag.put("layout/fragment_detail_0", R.layout.fragment_detail);
        layoutIdsByTag.put("layout/fragment_editor_0", R.layout.fragment_editor);
        layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
        layoutIdsByTag.put("layout/fragment_list_wallpaper_0", R.layout.fragment_list_wallpaper);
        layoutIdsByTag.put("layout/fragment_main_0", R.layout.fragment_main);
        layoutIdsByTag.put("layout/fragment_personalization_0", R.layout.fragment_personalization);
        layoutIdsByTag.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
        layoutIdsByTag.put("layout/fragment_request_0", R.layout.fragment_request);
        layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
        layoutIdsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
        layoutIdsByTag.put("layout/fragment_splash_0", R.layout.fragment_splash);
        layoutIdsByTag.put("layout/fragment_suggested_app_0", R.layout.fragment_suggested_app);
        layoutIdsByTag.put("layout/item_collection_row_image_0", R.layout.item_collection_row_image);
        layoutIdsByTag.put("layout/item_collection_view_0", R.layout.item_collection_view);
        layoutIdsByTag.put("layout/item_color_collection_fragment_0", R.layout.item_color_collection_fragment);
        layoutIdsByTag.put("layout/item_horizontal_scroll_images_collection_0", R.layout.item_horizontal_scroll_images_collection);
        layoutIdsByTag.put("layout/item_intro_0", R.layout.item_intro);
        layoutIdsByTag.put("layout/item_main_recycler_view_0", R.layout.item_main_recycler_view);
        layoutIdsByTag.put("layout/item_more_app_0", R.layout.item_more_app);
        layoutIdsByTag.put("layout/item_more_app_dialog_0", R.layout.item_more_app_dialog);
        layoutIdsByTag.put("layout/item_recycler_view_search_fragment_0", R.layout.item_recycler_view_search_fragment);
        layoutIdsByTag.put("layout/item_search_suggestion_tag_0", R.layout.item_search_suggestion_tag);
        layoutIdsByTag.put("layout/item_search_theme_suggestion_0", R.layout.item_search_theme_suggestion);
        layoutIdsByTag.put("layout/item_suggest_search_0", R.layout.item_suggest_search);
        layoutIdsByTag.put("layout/item_view_pager_details_0", R.layout.item_view_pager_details);
        layoutIdsByTag.put("layout/layout_preview_0", R.layout.layout_preview);
        layoutIdsByTag.put("layout/native_ad_unified_0", R.layout.native_ad_unified);
        layoutIdsByTag.put("layout/native_ad_unified_detail_0", R.layout.native_ad_unified_detail);
        layoutIdsByTag.put("layout/preview_layout_lock_screen_0", R.layout.preview_layout_lock_screen);
        layoutIdsByTag.put("layout/preview_lock_screen_oppo_0", R.layout.preview_lock_screen_oppo);
        layoutIdsByTag.put("layout/preview_lock_screen_samsung_0", R.layout.preview_lock_screen_samsung);
        // This final entry mirrors index 34 in layoutIdToIndex. Both tables end on the same layout
        // and list the same names in the same order, so a missing or extra entry shows up when
        // they are compared side by side.
        layoutIdsByTag.put("layout/preview_lock_screen_vivo_0", R.layout.preview_lock_screen_vivo);
    }
  }
}
