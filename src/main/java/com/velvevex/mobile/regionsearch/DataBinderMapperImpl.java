/*
 * Finds the generated data binding class for the region search module's four layouts. A layout
 * resource id passed to getDataBinder is first turned into a local constant through
 * brIdToLayoutId, and the root view's tag must then match the expected string before the binding
 * is built. getLayoutId maps tags back to layout ids, and convertBrIdToString names binding
 * variable ids from its own local table. All lookup tables are static and filled once during class
 * initialisation, so any instance gives the same results.
 */
package com.velvevex.mobile.regionsearch;

import regionsearch.RegionSearchLayoutIds;

import app.binding.search.LabelBindingImpl;
import app.binding.search.SearchSuggestBindingImpl;
import app.binding.search.SuggestIconBindingImpl;
import app.binding.search.SuggestTextBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 4; 0 is left out because SparseIntArray.get returns 0 when a key
   * is absent.
   */
  private static final int LAYOUT_FRAGMENTREGIONSEARCH = 1;

  private static final int LAYOUT_LAYOUTEMPTYSEARCHSUGGEST = 2;

  private static final int LAYOUT_SEARCHSUGGESTSENTRYVIEWHOLDER = 3;

  private static final int LAYOUT_SEARCHSUGGESTSHEADERVIEWHOLDER = 4;

  /**
   * Keys are layout resource ids from RegionSearchLayoutIds, values the four local constants; the
   * capacity of 4 matches the four entries put below.
   */
  private static final SparseIntArray brIdToLayoutId = new SparseIntArray(4);

  static {
    brIdToLayoutId.put(RegionSearchLayoutIds.fragment_region_search, LAYOUT_FRAGMENTREGIONSEARCH);
    brIdToLayoutId.put(RegionSearchLayoutIds.layout_empty_search_suggest, LAYOUT_LAYOUTEMPTYSEARCHSUGGEST);
    brIdToLayoutId.put(RegionSearchLayoutIds.search_suggests_entry_view_holder, LAYOUT_SEARCHSUGGESTSENTRYVIEWHOLDER);
    brIdToLayoutId.put(RegionSearchLayoutIds.search_suggests_header_view_holder, LAYOUT_SEARCHSUGGESTSHEADERVIEWHOLDER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call creates new instances of the 11 listed mappers, matching the initial capacity of
    // 11.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.store.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
    result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: RegionSearchLayoutIds.search_suggests_header_view_holder gives 4, and the tag
    // "layout/search_suggests_header_view_holder_0" then gives a LabelBindingImpl; an unknown
    // layout id gives 0 and skips to the null return.
    int localizedLayoutId = brIdToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The null tag is rejected before any comparison, so the tag string checks below can
        // assume a value is present.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
        case  LAYOUT_FRAGMENTREGIONSEARCH: {
          // The fragment layout is bound to SearchSuggestBindingImpl; the binding class names
          // below do not follow the layout names, so this switch is the only place that pairs
          // them.
          if ("layout/fragment_region_search_0".equals(tag)) {
            return new SearchSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_region_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYSEARCHSUGGEST: {
          // Exact equality is required, so a tag that is not a String, or that has another suffix,
          // throws instead of falling through to null.
          if ("layout/layout_empty_search_suggest_0".equals(tag)) {
            return new SuggestIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_search_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUGGESTSENTRYVIEWHOLDER: {
          if ("layout/search_suggests_entry_view_holder_0".equals(tag)) {
            return new SuggestTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggests_entry_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUGGESTSHEADERVIEWHOLDER: {
          if ("layout/search_suggests_header_view_holder_0".equals(tag)) {
            return new LabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggests_header_view_holder is invalid. Received: " + tag);
        }
      }
    }
    // The four cases cover constants 1 to 4 and each returns or throws, so null comes back only
    // for layouts not in brIdToLayoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; an empty array returns null without a lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = brIdToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and even a valid tag leads to the null return
      // after this block.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = RegionSearchLayoutTags.tagToLayoutId.get(tag);
    // Checking for null before unboxing keeps an unknown tag from throwing; it returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 23; the ids are local, so 13 means "model" here while
    // the same number names another variable in the recommendation table.
    String tmpVal = RegionSearchBrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Holder class, so this map is built only when getLayoutId first reads it.
   */
  private static class RegionSearchLayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

    static {
      tagToLayoutId.put("layout/fragment_region_search_0", RegionSearchLayoutIds.fragment_region_search);
      tagToLayoutId.put("layout/layout_empty_search_suggest_0", RegionSearchLayoutIds.layout_empty_search_suggest);
      tagToLayoutId.put("layout/search_suggests_entry_view_holder_0", RegionSearchLayoutIds.search_suggests_entry_view_holder);
      tagToLayoutId.put("layout/search_suggests_header_view_holder_0", RegionSearchLayoutIds.search_suggests_header_view_holder);
    }
  }

  private static class RegionSearchBrIdNames {
    /**
     * "_all" takes id 0 and the other 23 names follow in alphabetical order with consecutive ids,
     * which fills the capacity of 24 exactly.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(24);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "action");
      brIdNames.put(2, "cardElevation");
      brIdNames.put(3, "closeable");
      brIdNames.put(4, "emptyAnimation");
      brIdNames.put(5, "emptyText");
      brIdNames.put(6, "errorMessages");
      brIdNames.put(7, "hasOnlineShop");
      brIdNames.put(8, "hintText");
      brIdNames.put(9, "iconId");
      brIdNames.put(10, "imageIndicatorVisibility");
      brIdNames.put(11, "infoMessages");
      brIdNames.put(12, "isVisible");
      brIdNames.put(13, "model");
      brIdNames.put(14, "noSuggestHintText");
      brIdNames.put(15, "onlyUpperSideCorner");
      brIdNames.put(16, "ribbonModel");
      brIdNames.put(17, "signetModel");
      brIdNames.put(18, "signetModels");
      brIdNames.put(19, "suggest");
      brIdNames.put(20, "textId");
      brIdNames.put(21, "title");
      brIdNames.put(22, "toolbar");
      brIdNames.put(23, "viewModel");
    }
  }
}
