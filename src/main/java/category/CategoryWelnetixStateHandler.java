/*
 * Handles a Welnetix state that asks to open a category, once the handler's ready checks pass. It
 * reads the first parameter's slot and opens either the matching category or the all-content list
 * through the fragment's adapter. It then requests an NLG reply through NlgRequester and reports
 * success or failure through the fragment's WelnetixApi.
 */
package category;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.Parameter;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.CategoryItem;

import app.gartetix.NlgRequester;
import app.gartetix.PendingStateHandler;
import app.gartetix.ReadyChecker;
import app.category.CategoryRegistry;
import app.prefs.PenLog;

import java.util.ArrayList;
import java.util.List;

public final class CategoryWelnetixStateHandler extends PendingStateHandler {
    public final CategoryFragment fragment;

    public CategoryWelnetixStateHandler(CategoryFragment categoryFragment, State state, ReadyChecker... readyCheckerArr) {
        super(state, readyCheckerArr);
        this.fragment = categoryFragment;
    }

    @Override
    public final void onPendingStateReady(State state) {
        CategoryItem categoryItem;
        PLog.LogCategory pLog$LogCategory = PLog.LogCategory.COMMON;
        PenLog.logDebug("f3.e", pLog$LogCategory, "onPendingStateHandled : " + state.getStateId());
        List parameters = state.getParameters();
        // With no parameters, or a null first one, nothing happens: no category opens and no
        // response is sent.
        if (parameters != null && !parameters.isEmpty() && parameters.get(0) != null) {
            Parameter parameter = (Parameter) parameters.get(0);
            String slotType = parameter.getSlotType();
            String slotValue = parameter.getSlotValue();
            PenLog.logDebug("f3.e", pLog$LogCategory, "SlotType : " + slotType + " / SlotValue : " + slotValue + ", " + (slotValue != null));
            CategoryFragment categoryFragment = this.fragment;
            CategoryListAdapter categoryListAdapter = categoryFragment.categoryAdapter;
            WelnetixApi welnetixApi = categoryFragment.welnetixApi;
            // A missing adapter, or a slot type other than CategoryType, fails the state.
            if (categoryListAdapter == null || !"CategoryType".equals(slotType)) {
                welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_FAILURE);
                return;
            }
            // A null value asks for the PENUP_3_1 reply and returns without sending success or
            // failure.
            if (slotValue == null) {
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_3_1, new Object[0]);
                return;
            }
            // The literal "All" opens the all-content list instead of a single category.
            if (!"All".equals(slotValue)) {
                // Look the category up by its default (untranslated) name
                ArrayList allItems = CategoryRegistry.getAllItems();
                int i2 = 0;
                // A linear scan that returns the first item whose default name equals the slot
                // value exactly, case included. categoryItem ends up null when none matches, for
                // example when the registry is empty.
                while (true) {
                    if (i2 >= allItems.size()) {
                        categoryItem = null;
                        break;
                    }
                    categoryItem = (CategoryItem) allItems.get(i2);
                    if (slotValue.equals(categoryItem.getCategoryDefaultName())) {
                        break;
                    }
                    i2++;
                }
                if (categoryItem != null) {
                    categoryListAdapter.openCategory(categoryItem);
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_3_3, new Object[0]);
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_3_2, new Object[0]);
                }
            } else {
                categoryListAdapter.openAllCategories();
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_3_3, new Object[0]);
            }
            // Sent alike for "All", for a found category and for an unknown name.
            welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_SUCCESS);
        }
    }
}
