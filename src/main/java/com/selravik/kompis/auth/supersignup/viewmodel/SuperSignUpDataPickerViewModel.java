package com.selravik.kompis.auth.supersignup.viewmodel;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * View model which handles data picker in sign up screen.
 */
public final class SuperSignUpDataPickerViewModel extends SuperSignUpPickerViewModelBase {

    /**
     * Sentinel returned by getSelection until a valid index has been set.
     */
    static final int NO_SELECTION = -1;

    private final ArrayList<String> mData = new ArrayList<>();
    private int mCurrentSelection = NO_SELECTION;

    /**
     * Constructor of {@link SuperSignUpDataPickerViewModel}
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     */
    SuperSignUpDataPickerViewModel(final SuperSignUpEntity superSignUpEntity,
                                   final PickerHandler signUpHandler) {
        super(superSignUpEntity, signUpHandler);
        parseData(superSignUpEntity.getData());
    }

    /**
     * Expects data to be a JSON array of strings; for example, ["a","b"] gives two entries.
     * Invalid JSON leaves the list empty, so every selection is then ignored.
     */
    private void parseData(final String json) {
        ArrayList<String> data = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); ++i) {
                data.add(array.getString(i));
            }

            // Parsed into a temporary list first, so a failure partway through never leaves half
            // the entries behind.
            mData.clear();
            mData.addAll(data);
        } catch (JSONException e) {
            mData.clear();
        }
    }

    public String[] getData() {
        return mData.toArray(new String[]{});
    }

    /**
     * Set specific index as selection.
     *
     * @param index Selection index.
     */
    public void setSelection(final int index) {
        final int size = mData.size();
        // An out-of-range index is ignored and the selection and display value stay unchanged;
        // with 3 entries only 0 to 2 are accepted.
        if (size > 0 && index >= 0 && index < size) {
            mCurrentSelection = index;
            mDisplayValue = mData.get(index);

            notifyPropertyChanged(BR.displayValue);
        }
    }

    /**
     * Get current selection index in data picker.
     *
     * @return Current selection index. If there is no selection, {@link #NO_SELECTION} will be returned.
     */
    public int getSelection() {
        return mCurrentSelection;
    }

}
