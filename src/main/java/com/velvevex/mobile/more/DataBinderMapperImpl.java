/*
 * Maps the eight layout resources of this module to their binding classes and back. getDataBinder
 * turns a resource id into a local number from 1 to 8 through layoutIds, requires the view's tag
 * to equal one exact string, and constructs the matching binding. getLayoutId runs the reverse
 * path, from tag string to resource id, through LayoutIdLookup. convertBrIdToString names 28 local
 * property ids, and collectDependencies returns 18 further mappers, including the one in
 * com.velvevex.mobile.model.
 */
package com.velvevex.mobile.more;

import resources.LayoutIds;

import app.ui.binding.MoreMenuItemDetailBinding;
import app.ui.binding.MoreMenuLabelImplBinding;
import app.ui.binding.MoreMenuTitleImplBinding;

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
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. 0 therefore
     * means the layout is not in this table, and getDataBinder skips it.
     */
    private static final int LAYOUT_FRAGMENTCROPPICTURE = 1;

    private static final int LAYOUT_FRAGMENTFEEDBACK = 2;

    private static final int LAYOUT_FRAGMENTMOREMENU = 3;

    private static final int LAYOUT_FRAGMENTTAKEPICTURE = 4;

    private static final int LAYOUT_FRAGMENTUSERACCOUNT = 5;

    private static final int LAYOUT_ITEMMOREMENUENTRY = 6;

    private static final int LAYOUT_ITEMMOREMENUINFO = 7;

    private static final int LAYOUT_ITEMMOREMENUSEPARATOR = 8;

    /**
     * Keys are resource ids from LayoutIds and values are the local numbers above. If two resource
     * ids were equal, the later put would overwrite the earlier entry.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        layoutIds.put(LayoutIds.fragmentCropPicture, LAYOUT_FRAGMENTCROPPICTURE);
        layoutIds.put(LayoutIds.fragmentFeedback, LAYOUT_FRAGMENTFEEDBACK);
        layoutIds.put(LayoutIds.fragmentMoreMenu, LAYOUT_FRAGMENTMOREMENU);
        layoutIds.put(LayoutIds.fragmentTakePicture, LAYOUT_FRAGMENTTAKEPICTURE);
        layoutIds.put(LayoutIds.fragmentUserAccount, LAYOUT_FRAGMENTUSERACCOUNT);
        layoutIds.put(LayoutIds.itemMoreMenuEntry, LAYOUT_ITEMMOREMENUENTRY);
        layoutIds.put(LayoutIds.itemMoreMenuInfo, LAYOUT_ITEMMOREMENUINFO);
        layoutIds.put(LayoutIds.itemMoreMenuSeparator, LAYOUT_ITEMMOREMENUSEPARATOR);
    }

    /**
     * Worked path: for LayoutIds.fragmentFeedback, layoutIds gives 2, the view's tag must equal
     * "layout/fragment_feedback_0", and the result is a new MessageComposerBinding built from the
     * component and view. An id outside the table gives 0, and the method returns null without
     * reading the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with no tag is a hard error rather than a null result, so a missing
            // tag cannot pass quietly as an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local number from 1 to 8 has a case, and each case returns or throws. Control
            // reaches the final return only for ids not in layoutIds.
            switch(localizedLayoutId) {
        // Layouts whose binding classes do not compile yet have no case here; they come back with
        // their bindings.
                case  LAYOUT_FRAGMENTCROPPICTURE: {
                    // String.equals is exact and case-sensitive, and returns false for a tag that
                    // is not a String. A tag with any other text or type therefore falls through
                    // to the exception.
                    if ("layout/fragment_crop_picture_0".equals(tag)) {
                        return new databinding.FeedbackCropBinding(component, view);
                    }
                    // The message carries the received tag, which shows which view was paired with
                    // this layout.
                    throw new IllegalArgumentException("The tag for fragment_crop_picture is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFEEDBACK: {
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new app.ui.binding.MessageComposerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMOREMENU: {
                    if ("layout/fragment_more_menu_0".equals(tag)) {
                        return new app.ui.binding.RecyclerProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTAKEPICTURE: {
                    if ("layout/fragment_take_picture_0".equals(tag)) {
                        return new app.ui.binding.CameraControlsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_take_picture is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUSERACCOUNT: {
                    if ("layout/fragment_user_account_0".equals(tag)) {
                        return new app.ui.binding.MoreWebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOREMENUENTRY: {
                    if ("layout/item_more_menu_entry_0".equals(tag)) {
                        return new MoreMenuItemDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more_menu_entry is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOREMENUINFO: {
                    if ("layout/item_more_menu_info_0".equals(tag)) {
                        return new MoreMenuTitleImplBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more_menu_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOREMENUSEPARATOR: {
                    if ("layout/item_more_menu_separator_0".equals(tag)) {
                        return new MoreMenuLabelImplBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more_menu_separator is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * The multi-view form validates only the first view's tag. For every layout in the table it
     * still returns null, since no case here builds a binding from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check guards views[0]: a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Each key here is the exact string a switch case above compares against. So
        // getLayoutId("layout/item_more_menu_info_0") returns LayoutIds.itemMoreMenuInfo, which
        // layoutIds maps to 7. An unknown tag returns 0.
        Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids use this mapper's own numbering from 0 to 27; anything else, including negatives,
        // comes back as null.
        String tmpVal = BrNameLookup.namesById.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call returns a fresh list with fresh mapper instances. The capacity of 18 matches
        // the number of adds below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.common.deeplink.DataBinderMapperImpl());
        result.add(new com.velvevex.eci.core.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.auth.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.cake.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.coupon.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.data.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.extensions.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.model.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.navigation.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.preferences.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.push.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.rest.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.shopping.cart.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.tracking.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.translate.DataBinderMapperImpl());
        result.add(new com.velvevex.mobile.utils.DataBinderMapperImpl());
        result.add(new com.velvevex.web.DataBinderMapperImpl());
        return result;
    }

    private static class BrNameLookup {
        /**
         * Names are stored in sorted order under ids 0 to 27, with no gaps. This numbering is
         * independent of the constants in com.velvevex.mobile.model.BR, where cardElevation is 12
         * rather than 1.
         */
        static final SparseArray<String> namesById = new SparseArray<String>(28);

        static {
            // 0 names "_all" here too, the same single entry the model package's mapper holds.
            namesById.put(0, "_all");
            namesById.put(1, "cardElevation");
            namesById.put(2, "closeable");
            namesById.put(3, "emptyAnimation");
            namesById.put(4, "emptyText");
            namesById.put(5, "energyLabelModel");
            namesById.put(6, "errorMessages");
            namesById.put(7, "hasOnlineShop");
            namesById.put(8, "hide");
            namesById.put(9, "iconId");
            namesById.put(10, "imageIndicatorVisibility");
            namesById.put(11, "infoMessages");
            namesById.put(12, "isVariant");
            namesById.put(13, "isVisible");
            namesById.put(14, "model");
            namesById.put(15, "moreMenuModel");
            namesById.put(16, "onlyUpperSideCorner");
            namesById.put(17, "priceModel");
            namesById.put(18, "ratingModel");
            namesById.put(19, "ribbonModel");
            namesById.put(20, "selectionsViewId");
            namesById.put(21, "signetModel");
            namesById.put(22, "signetModels");
            namesById.put(23, "starTextLinkModel");
            namesById.put(24, "textId");
            namesById.put(25, "toolbar");
            namesById.put(26, "viewModel");
            namesById.put(27, "voucher");
        }
    }

    private static class LayoutIdLookup {
        /**
         * There are eight entries, one per layout in layoutIds. Adding a layout needs a line here,
         * a put in layoutIds, a constant and a switch case; otherwise getLayoutId and
         * getDataBinder will disagree.
         */
        static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(8);

        static {
            idsByName.put("layout/fragment_crop_picture_0", LayoutIds.fragmentCropPicture);
            idsByName.put("layout/fragment_feedback_0", LayoutIds.fragmentFeedback);
            idsByName.put("layout/fragment_more_menu_0", LayoutIds.fragmentMoreMenu);
            idsByName.put("layout/fragment_take_picture_0", LayoutIds.fragmentTakePicture);
            idsByName.put("layout/fragment_user_account_0", LayoutIds.fragmentUserAccount);
            idsByName.put("layout/item_more_menu_entry_0", LayoutIds.itemMoreMenuEntry);
            idsByName.put("layout/item_more_menu_info_0", LayoutIds.itemMoreMenuInfo);
            idsByName.put("layout/item_more_menu_separator_0", LayoutIds.itemMoreMenuSeparator);
        }
    }
}
