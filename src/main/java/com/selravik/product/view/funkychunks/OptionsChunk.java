/*
 * Lists the option types (selection criteria) of a product group, one row per criterion, each
 * showing the value held by the product currently open, and lets the user pick another value to
 * switch products. init trims the item references, inflates the rows and records the current
 * product's value per criterion in mTopSelectionCriteriaValue. Tapping a row calls
 * showOptionPicker, which fills the picker arrays through initOptionPickerListData. On selection,
 * getCurrentSettingItemRef narrows the picked value's item references by the values currently
 * selected for the other criteria, and the result is posted as an OptionChangedEvent. saveState
 * and loadState carry the recorded selections and reopen a picker that was visible.
 */
package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.products.model.GPRCommSelectionCriteria;
import com.selravik.kompis.base.products.model.GPRCommSelectionCriteriaList;
import com.selravik.kompis.base.products.model.GPRCommSelectionCriteriaValue;
import com.selravik.kompis.base.products.model.GPRCommSelectionCriteriaValueList;
import com.selravik.kompis.base.products.model.GPRUISelectionCriteriaValue;
import com.selravik.kompis.base.products.model.GPRUISelectionValue;
import com.selravik.kompis.base.products.model.ItemRef;
import com.selravik.kompis.base.products.model.ItemRefList;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.AppTempStateCache;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.product.R;
import com.selravik.product.event.OptionChangedEvent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class OptionsChunk extends ExpandableChunk {

    private static final String OPTIONS_PICKER_MODE = "OPTIONS_PICKER_MODE";
    private static final String OPTIONS_PICKER_INDEX = "OPTIONS_PICKER_INDEX";
    private static final String OPTIONS_PICKER = "OPTIONS_PICKER";
    private static final String CUSTOM_PRODUCT = "CUSTOM_PRODUCT";
    private static final String TOP_OPTIONS = "TOP_OPTIONS";
    /**
     * Starting id for the value views, raised by one per row built. It is the remainder of the
     * resource id divided by 256, so it lies between 0 and 255.
     */
    private static final int OPTIONS_INIT_ID = R.string.options % 256;

    /**
     * Kept so the picker callback, initOptionPickerListData and saveState can read the criteria
     * after init returns.
     */
    private RetailItemCommunication mCommunication;
    private CustomPicker mOptionPicker;
    private GPRUISelectionCriteriaValue[] mOptionsGPR;
    /**
     * One slot per criterion that has a value list, filled in the order those criteria are met.
     * Criteria without a value list take no slot, so the trailing slots of this criteria-sized
     * array stay null, as do the slots of criteria where no value references the current product.
     */
    private GPRUISelectionValue[] mTopSelectionCriteriaValue;
    /**
     * Picker labels and picker entries for the criterion last opened, filled together so that
     * index i means the same value in both.
     */
    private String[] mOptionsValues;
    /**
     * Code of the criterion whose picker was last requested. It is set even when the picker does
     * not open, and saveState stores it so loadState can reopen the same picker.
     */
    private String mOptionMode;
    private String mOptionTitle;

    OptionsChunk(Context context, View chunkView, LinearLayout frameView) {
        super(context, true, chunkView, frameView);
    }

    @Override
    protected int getTitleRes() {
        return R.string.options;
    }

    @Override
    protected String getStateKey() {
        return CUSTOM_PRODUCT;
    }

    public String getOptionCode() {
        return mOptionMode;
    }

    @Override
    public String init(RetailItemCommunication communication, boolean isUpdate) {
        mCommunication = communication;

        // Each value view carries its criterion code as its tag. When isUpdate is set, the picker
        // opens only while sync is working, and a toast is shown otherwise. The -1 index asks
        // showOptionPicker to preselect the product's current value.
        final View.OnClickListener optionSelectListener = (v) -> {
            if (isUpdate) {
                if (UiUtil2.isSyncSLWorking()) {
                    String optionMode = (String) v.getTag();
                    showOptionPicker(optionMode, -1);
                } else {
                    UiUtil2
                        .showCustomToast(R.string.synchronize_disable_message, mContext);
                }
            } else {
                String tag = (String) v.getTag();
                showOptionPicker(tag, -1);
            }
        };

        mFoldOutView.setVisibility(View.GONE);
        mFlipperView.setVisibility(View.GONE);
        mFoldOutView.removeAllViews();

        // setup the options
        GPRCommSelectionCriteriaList commSelectionList = mCommunication.getGPRCommSelectionCriteriaList();
        if (commSelectionList == null) {
            // An empty string is returned when there are no criteria, and null once the rows have
            // been built.
            return "";
        }
        List<GPRCommSelectionCriteria> criteria = commSelectionList.getGPRCommSelectionCriteria();
        if (criteria.isEmpty()) {
            return "";
        }

        // Trims the value reference lists in place on the communication's own lists, before they
        // are matched against the current product below.
        removeDuplicates(criteria);

        mTopSelectionCriteriaValue = new GPRUISelectionValue[criteria.size()];
        int optionId = OPTIONS_INIT_ID;
        int tmpId = 0;
        for (GPRCommSelectionCriteria rl : criteria) {
            boolean itemFound = false;
            GPRCommSelectionCriteriaValueList commSelectionValueCriteria = rl.getGPRCommSelectionCriteriaValueList();
            if (commSelectionValueCriteria == null) {
                // Skipping here also skips tmpId++, so such a criterion takes no slot in
                // mTopSelectionCriteriaValue.
                continue;
            }

            // for each type of options
            View optionView = LayoutInflater.from(mContext).inflate(R.layout.product_details_options_item,
                mFoldOutView, false);
            TextView optionTitle = optionView.findViewById(R.id.option_title);
            TextView optionValue = optionView.findViewById(R.id.option_value);
            optionValue.setClickable(true);
            optionValue.setOnClickListener(optionSelectListener);
            optionValue.setTag(rl.getSelectionCriteriaCode());
            optionValue.setId(optionId++);
            optionTitle.setText(UiUtil2.capitalizeFirstLetter(rl.getSelectionCriteriaName()));
            String sortNo = rl.getSortNo();
            // get the values
            List<GPRCommSelectionCriteriaValue> currentCommSelectionCriteriaValueList = commSelectionValueCriteria
                .getGPRCommSelectionCriteriaValueList();
            String[] selectionValues = new String[currentCommSelectionCriteriaValueList.size()];
            for (int j = 0; j < currentCommSelectionCriteriaValueList.size(); j++) {
                selectionValues[j] = currentCommSelectionCriteriaValueList.get(j).getSelectionCriteriaValue();
                List<ItemRef> itemRefStrings = currentCommSelectionCriteriaValueList.get(j).getItemRefList()
                    .getItemRefList();
                // The current product number comes from the temporary state cache and is compared
                // without regard to case.
                String currentProductId = AppTempStateCache.i().getTmpProductID();
                for (ItemRef refString : itemRefStrings) {
                    if (mTopSelectionCriteriaValue == null) {
                        break;
                    }
                    if (currentProductId.equalsIgnoreCase(refString.getItemNo())) {
                        if (tmpId < mTopSelectionCriteriaValue.length) {
                            // The row shows the value whose references include the current
                            // product. If none matches, the view keeps its layout text and the
                            // slot stays null.
                            optionValue.setText(selectionValues[j]);

                            // remember the selection criteria value that belongs to the current product
                            mTopSelectionCriteriaValue[tmpId] = new GPRUISelectionValue(selectionValues[j],
                                rl.getSelectionCriteriaCode(),
                                sortNo);
                            itemFound = true;
                            break;
                        }

                    }
                }
                if (itemFound) {
                    // Stops at the first matching value, so each criterion records at most one
                    // current value.
                    break;
                }
            }

            // only add the view if the item count is bigger than one
            if (selectionValues.length > 1) {
                mFoldOutView.addView(optionView);
                mFlipperView.setVisibility(View.VISIBLE);
                mFoldOutView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
            }
            tmpId++;
        }
        return null;
    }

    /**
     * tmpIndex -1 means preselect the product's current value. Any other index, as passed by
     * loadState, is used as the picker position directly. Nothing opens when init has not yet
     * filled mTopSelectionCriteriaValue.
     */
    void showOptionPicker(String optionMode, int tmpIndex) {
        mOptionMode = optionMode;
        if (mTopSelectionCriteriaValue == null) {
            return;
        }
        if (mOptionMode != null) {
            // Must run before the index search below, which reads the mOptionsGPR it fills.
            initOptionPickerListData(mOptionMode);
            int currentIndex = 0;
            String selectedValue = "";
            String sortNumber = "";

            // Finds this criterion's current value and its sort number. Both stay "" when no slot
            // has the code, and an empty sort number later makes getCurrentSettingItemRef fall
            // back to the picked value's first reference.
            for (GPRUISelectionValue gprUISelectionValue : mTopSelectionCriteriaValue) {
                if ((gprUISelectionValue != null) && (mOptionMode.equalsIgnoreCase(gprUISelectionValue.getSelectionCode()))) {
                    selectedValue = gprUISelectionValue.getSelectionValue();
                    sortNumber = gprUISelectionValue.getSortNumber();
                    break;
                }
            }

            // When no entry matches the current value, the picker starts at position 0.
            if (tmpIndex == -1 && mOptionsGPR != null) {
                for (int i = 0; i < mOptionsGPR.length; i++) {
                    if (!StringUtil.isEmpty(selectedValue) && selectedValue.equalsIgnoreCase(mOptionsGPR[i].getSelectionCriteriaValue())) {
                        currentIndex = i;
                        break;
                    }
                }

            } else {
                currentIndex = tmpIndex;
            }
            // Copied into a final local so the anonymous listener can capture it.
            final String finalSortNumber = sortNumber;

            mOptionPicker = new CustomPicker(mContext, CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
                @Override
                public void onSelection(int item) {
                    if (mCommunication == null) {
                        return;
                    }
                    GPRCommSelectionCriteriaList commSelectionList = mCommunication.getGPRCommSelectionCriteriaList();
                    if (commSelectionList == null || mOptionsGPR == null) {
                        return;
                    }
                    // item is a position in mOptionsGPR, which matches the labels set on the
                    // picker below.
                    GPRUISelectionCriteriaValue gprUISelectionCriteriaValue = mOptionsGPR[item];
                    List<GPRCommSelectionCriteria> rlList =
                        commSelectionList.getGPRCommSelectionCriteria();

                    //get the new item number
                    ItemRef importantItemRef = getCurrentSettingItemRef(gprUISelectionCriteriaValue,
                        rlList,
                        mTopSelectionCriteriaValue, finalSortNumber);
                    if (importantItemRef != null) {
                        // The event is posted only when the picked value has at least one item
                        // reference. Otherwise the selection does nothing.
                        BusHelper.post(new OptionChangedEvent(importantItemRef));
                    }
                }

                @Override
                public void onCancel() {
                    // no action
                }
            });

            mOptionPicker.setGPRDisplayValue(mOptionsValues, mOptionsGPR);
            mOptionPicker.setTitle(UiUtil2.capitalizeFirstLetter(mOptionTitle));

            mOptionPicker.showPicker(currentIndex);
        }
    }

    /**
     * For each criterion, removes from every value's reference list the references that also
     * appear in a strictly smaller sibling list. For example, values A [1,2,3] and B [2] leave A
     * as [1,3] and B unchanged. itemRefIds holds the same list objects, so a list already trimmed
     * is compared with its new size in later rounds.
     */
    private void removeDuplicates(List<GPRCommSelectionCriteria> criteriaList) {
        if (criteriaList == null) {
            return;
        }
        for (GPRCommSelectionCriteria selectionCriteria : criteriaList) {
            if (selectionCriteria.getGPRCommSelectionCriteriaValueList() == null) {
                continue;
            }

            List<ItemRefList> itemRefIds = new ArrayList<ItemRefList>();

            List<GPRCommSelectionCriteriaValue> selectionCriteriaValueList = selectionCriteria.getGPRCommSelectionCriteriaValueList()
                .getGPRCommSelectionCriteriaValueList();
            if (selectionCriteriaValueList.isEmpty()) {
                continue;
            }
            for (GPRCommSelectionCriteriaValue selectionCriteriaValue : selectionCriteriaValueList) {
                // take all the values together
                itemRefIds.add(selectionCriteriaValue.getItemRefList());
            }

            for (GPRCommSelectionCriteriaValue selectionCriteriaValue : selectionCriteriaValueList) {
                // check with all the item refs
                ItemRefList outerItemRef = selectionCriteriaValue.getItemRefList();
                for (ItemRefList innerOuterItemRef : itemRefIds) {
                    // Skips comparing a list with itself, using the list's equals.
                    if (outerItemRef.equals(innerOuterItemRef)) {
                        continue;
                    }

                    if (outerItemRef.getItemRefList().size() > innerOuterItemRef.getItemRefList().size()) {
                        // remove duplicates
                        outerItemRef.getItemRefList().removeAll(innerOuterItemRef.getItemRefList());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the title, labels and entries for the criterion with this code, matched without
     * regard to case. If several criteria share the code, the last one overwrites the arrays.
     */
    private void initOptionPickerListData(String optionCode) {
        if (mCommunication == null) {
            return;
        }
        GPRCommSelectionCriteriaList commSelectionList = mCommunication.getGPRCommSelectionCriteriaList();
        if (commSelectionList == null) {
            return;
        }
        List<GPRCommSelectionCriteria> criteria = commSelectionList.getGPRCommSelectionCriteria();
        if (criteria.isEmpty()) {
            return;
        }
        for (GPRCommSelectionCriteria rl : criteria) {
            GPRCommSelectionCriteriaValueList commSelectionValueCriteria;
            if (!optionCode.equalsIgnoreCase(rl.getSelectionCriteriaCode())) {
                continue;
            }
            commSelectionValueCriteria = rl.getGPRCommSelectionCriteriaValueList();
            if (commSelectionValueCriteria == null) {
                continue;
            }

            mOptionTitle = rl.getSelectionCriteriaName();
            // get the values
            List<GPRCommSelectionCriteriaValue> commSelectionCriteriaValueList = commSelectionValueCriteria
                .getGPRCommSelectionCriteriaValueList();
            mOptionsValues = new String[commSelectionCriteriaValueList.size()];

            mOptionsGPR = new GPRUISelectionCriteriaValue[commSelectionCriteriaValueList.size()];
            for (int i = 0; i < commSelectionCriteriaValueList.size(); i++) {
                List<ItemRef> itemRefStrings = commSelectionCriteriaValueList.get(i).getItemRefList().getItemRefList();
                String selectionCriteriaValue = commSelectionCriteriaValueList.get(i).getSelectionCriteriaValue();
                // The flag is true when no current selections are recorded, or when
                // hasSupportedItemNumber finds a reference outside this value's list.
                boolean unSupported = (mTopSelectionCriteriaValue == null)
                    || hasSupportedItemNumber(criteria, mTopSelectionCriteriaValue, itemRefStrings);
                mOptionsGPR[i] = new GPRUISelectionCriteriaValue(selectionCriteriaValue, unSupported, itemRefStrings);
                mOptionsValues[i] = selectionCriteriaValue;
            }
        }
    }

    /**
     * Checks each criterion with a numeric, non-negative sort number. It takes the value currently
     * selected for that criterion, looked up through getTmpIndex by sort number, and returns true
     * as soon as one of that value's references is missing from itemRefList. Example: the current
     * size "M" has refs [11,20] and the candidate value has [11,12], so 20 is missing and the
     * result is true. It returns false on empty input or when every reference is found.
     */
    private boolean hasSupportedItemNumber(List<GPRCommSelectionCriteria> criteriaList, GPRUISelectionValue[] topSelectionCriteria,
                                           List<ItemRef> itemRefList) {
        // go though all the selection type and it's values if we found one item number
        if (criteriaList == null || criteriaList.isEmpty() || itemRefList.isEmpty()) {
            return false;
        }

        // loop through the selection criteria
        for (GPRCommSelectionCriteria criterion : criteriaList) {
            // skip criteria without a valid, non-negative sort number
            String sortNo = criterion.getSortNo();
            if (TextUtils.isEmpty(sortNo)) {
                continue;
            }
            try {
                int sortNumber = Integer.parseInt(sortNo);
                if (sortNumber < 0) {
                    continue; // next select item
                }
            } catch (NumberFormatException ex) {
                // can be ignored
                continue;
            }

            GPRCommSelectionCriteriaValueList selectionCriteriaValueList = criterion.getGPRCommSelectionCriteriaValueList();
            if (selectionCriteriaValueList == null) {
                continue;
            }
            List<GPRCommSelectionCriteriaValue> criteriaValues = selectionCriteriaValueList.getGPRCommSelectionCriteriaValueList();
            for (GPRCommSelectionCriteriaValue criteriaValue : criteriaValues) {
                // lookup the top selection value

                int settingIndex = getTmpIndex(sortNo);
                if (settingIndex < 0) {
                    continue;
                }
                GPRUISelectionValue value = topSelectionCriteria[settingIndex];
                if (value == null || value.getSelectionValue() == null) {
                    continue;
                }
                if (!topSelectionCriteria[settingIndex].getSelectionValue().equalsIgnoreCase(criteriaValue.getSelectionCriteriaValue())) {
                    continue;
                }
                // proceed with the reference comparison
                List<ItemRef> refList = criteriaValue.getItemRefList().getItemRefList();
                for (ItemRef itemRef : refList) {
                    // Uses ItemRef equality through List.contains.
                    if (!itemRefList.contains(itemRef)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a sort number to its slot in mTopSelectionCriteriaValue by case-insensitive string
     * comparison, so "01" and "1" do not match. It returns -1 when the array is missing or no slot
     * has that number.
     */
    private int getTmpIndex(String sortNo) {
        // search through the top selection value to find the sort number
        if (mTopSelectionCriteriaValue == null) {
            return -1;
        }
        for (int i = 0; i < mTopSelectionCriteriaValue.length; i++) {
            GPRUISelectionValue topSelectionValue = mTopSelectionCriteriaValue[i];
            if (topSelectionValue == null) {
                continue;
            }
            if (sortNo.equalsIgnoreCase(topSelectionValue.getSortNumber())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Begins with the picked value's references and keeps the first as the fallback. Each other
     * criterion, skipped when its sort number equals the picked one, intersects the candidates
     * with the references of that criterion's current value. Example: picked Red [10,11,12] and
     * current size M [11,20] give [11], so 11 is returned. The first remaining candidate is
     * returned, or the fallback when the candidates run empty.
     */
    private ItemRef getCurrentSettingItemRef(GPRUISelectionCriteriaValue gprUISelectionCriteriaValue, List<GPRCommSelectionCriteria> rlList,
                                             GPRUISelectionValue[] topSelectionCriteriaValue, String sortNumber) {
        // get the item references for the selection criteria
        List<ItemRef> itemRefStrings = gprUISelectionCriteriaValue.getRelatedArticleNumbers();
        ItemRef itemRef = null;
        if (!itemRefStrings.isEmpty()) {
            itemRef = itemRefStrings.get(0);
        }

        if (rlList.isEmpty()) {
            return itemRef;
        }
        List<ItemRef> subItemRef = new ArrayList<ItemRef>();

        // narrow the candidates down by the values selected for the other criteria
        for (GPRCommSelectionCriteria currentRl : rlList) {
            String sortNo = currentRl.getSortNo();
            if (TextUtils.isEmpty(sortNo)) {
                continue;
            }
            try {
                int sortNumberInt = Integer.parseInt(sortNo);
                int currentSortNumber = Integer.parseInt(sortNumber);
                if (currentSortNumber == sortNumberInt) {
                    // skip the current selected sort number
                    continue;
                }
            } catch (NumberFormatException ex) {
                Timber.e(ex);
                // A non-numeric sort number on either side, including an empty sortNumber when no
                // current value was found, returns the picked value's first reference unchanged.
                return itemRef; // Bad information do not change anything
            }
            GPRCommSelectionCriteriaValueList selectionCriteriaValueList = currentRl.getGPRCommSelectionCriteriaValueList();
            if (selectionCriteriaValueList == null) {
                continue;
            }
            List<GPRCommSelectionCriteriaValue> criteriaValues = selectionCriteriaValueList.getGPRCommSelectionCriteriaValueList();
            for (GPRCommSelectionCriteriaValue criteriaValue : criteriaValues) {
                int settingIndex = getTmpIndex(sortNo);
                if (settingIndex < 0) {
                    continue;
                }
                GPRUISelectionValue value = topSelectionCriteriaValue[settingIndex];
                if (value == null) {
                    continue;
                }


                if (!topSelectionCriteriaValue[settingIndex].getSelectionValue().equalsIgnoreCase(criteriaValue.getSelectionCriteriaValue())) {
                    continue;
                }
                List<ItemRef> refList = criteriaValue.getItemRefList().getItemRefList();
                for (ItemRef ref : refList) {
                    if (itemRefStrings.contains(ref)) {
                        subItemRef.add(ref);
                    }
                }
                // Only the first value equal to the current selection is used for this criterion.
                break;
            }

            // Copied before clearing because subItemRef is reused for the next criterion. If no
            // value matched the current selection, the candidates become empty here and stay
            // empty, which leads to the fallback.
            itemRefStrings = new ArrayList<ItemRef>(subItemRef);
            subItemRef.clear();
        }

        return !itemRefStrings.isEmpty() ? itemRefStrings.get(0) : itemRef;

    }

    @Override
    protected Bundle saveState(Bundle outChunkBundle) {
        // Picker state is saved only if a picker was ever created. Its current position is what
        // loadState passes back as tmpIndex.
        if (mOptionPicker != null) {
            outChunkBundle.putBoolean(OPTIONS_PICKER, mOptionPicker.isPickerVisible());
            outChunkBundle.putString(OPTIONS_PICKER_MODE, getOptionCode());
            outChunkBundle.putInt(OPTIONS_PICKER_INDEX, mOptionPicker.getCurrentSelectedValue());
        }
        if (mCommunication != null) {
            outChunkBundle.putSerializable("RETAIL_ITEM_KEY", mCommunication);
        }
        outChunkBundle.putSerializable(TOP_OPTIONS, mTopSelectionCriteriaValue);
        return super.saveState(outChunkBundle);
    }

    @Override
    protected void loadState(Bundle inChunkBundle) {
        // Read as Object[] and copied element by element, so the cast does not depend on the
        // runtime component type of the returned array. A missing or empty array leaves the field
        // as it is.
        Object[] topOptionArrays = (Object[]) inChunkBundle.getSerializable(TOP_OPTIONS);
        if (topOptionArrays != null && topOptionArrays.length > 0) {
            mTopSelectionCriteriaValue = new GPRUISelectionValue[topOptionArrays.length];
            for (int i = 0; i < topOptionArrays.length; i++) {
                mTopSelectionCriteriaValue[i] = (GPRUISelectionValue) topOptionArrays[i];
            }
        }

        boolean pickerVisible = inChunkBundle.getBoolean(OPTIONS_PICKER, false);
        // With no visible picker, only the base state is restored.
        if (!pickerVisible) {
            super.loadState(inChunkBundle);
            return;
        }
        String optionMode = inChunkBundle.getString(OPTIONS_PICKER_MODE);
        int pickerIndex = inChunkBundle.getInt(OPTIONS_PICKER_INDEX);
        // Reopens the same criterion's picker at the saved position. It then falls through to the
        // base restore, so both branches call super.loadState.
        showOptionPicker(optionMode, pickerIndex);
        super.loadState(inChunkBundle);
    }
}
