/*
 * Builds a vertical list of sign-up check boxes from the app configuration and keeps an optional
 * select-all box in step with them. The constructor inflates one row per configured box, tagged
 * with its index. It then appends the select-all row, tagged CHECK_BOX_ALL_TAG, so that this row
 * is the last child. One shared click listener copies a select-all click to every row, and any
 * other click recomputes the select-all state. Callers read or restore the checked states as an
 * array in child order, select-all included.
 */
package com.selravik.kompis.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.SignUpCheckBox;
import com.selravik.kompis.base.config.model.SignUpCheckBoxAll;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ResourceUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.LinkTouchMovementMethod;

import java.util.List;

import timber.log.Timber;

public class SignUpCheckBoxContainerLayout extends LinearLayout {
    /**
     * Tag for the select-all box; configured boxes are tagged with their list index from 0 upward,
     * so -1 cannot collide with them.
     */
    public static final int CHECK_BOX_ALL_TAG = -1;

    public SignUpCheckBoxContainerLayout(final Context context) {
        this(context, null);
    }

    public SignUpCheckBoxContainerLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpCheckBoxContainerLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // Rows are built only here, from the configuration as it is when the view is constructed.
        initView();
    }

    private void initView() {
        List<SignUpCheckBox> signUpCheckBoxes = AppConfigManager.getInstance().getSignUpCheckBoxFields();
        for (int i = 0; i < signUpCheckBoxes.size(); i++) {
            String checkBoxUrl = signUpCheckBoxes.get(i).getCheckBoxUrl();
            String checkBoxKeyName = signUpCheckBoxes.get(i).getCheckBoxKey();
            // A non-empty key-to-map marks the text as a tappable link; its value is not otherwise
            // used here.
            boolean isSpannableText = !TextUtils.isEmpty(signUpCheckBoxes.get(i).getCheckBoxKeyToMap());
            String translatedString = ResourceUtil.getString(getContext(), checkBoxKeyName);
            String defaultContent = signUpCheckBoxes.get(i).getCheckBoxContent();
            // The string looked up by key wins; the configured content is used only when that
            // lookup returns null.
            String checkBoxText = translatedString != null ? translatedString : defaultContent;

            addCheckBoxToView(i, checkBoxUrl, checkBoxText, isSpannableText);
        }

        SignUpCheckBoxAll selectAllCheckBox = AppConfigManager.getInstance().getSignUpCheckBoxAll();
        // Uses the same test as the click listener and isAllCheckBoxChecked, which treat the last
        // child as the select-all box whenever isSelectAllCheckBoxEnabled is true.
        if (isSelectAllCheckBoxEnabled() && selectAllCheckBox != null) {
            String checkBoxAllUrl = selectAllCheckBox.getCheckBoxAllUrl();
            String checkBoxAllKeyText = ResourceUtil.getString(getContext(), selectAllCheckBox.getCheckBoxAllKey());
            String checkBoxAllDefaultText = selectAllCheckBox.getCheckBoxAllContent();
            String checkBoxAllText = (checkBoxAllKeyText == null) ? checkBoxAllDefaultText : checkBoxAllKeyText;

            addCheckBoxToView(CHECK_BOX_ALL_TAG, checkBoxAllUrl, checkBoxAllText,
                    !TextUtils.isEmpty(selectAllCheckBox.getCheckBoxAllKeyToMap()));
        }
    }

    /**
     * One entry per child in display order: with three configured boxes and select-all enabled the
     * array has four entries, and the last is the select-all state.
     */
    public boolean[] getCheckBoxValues() {
        boolean[] checkBoxValues = new boolean[this.getChildCount()];
        for (int i = 0; i < this.getChildCount(); i++) {
            checkBoxValues[i] = ((CheckBox) getChildAt(i).findViewById(R.id.signup_checkbox)).isChecked();
        }

        return checkBoxValues;
    }

    /**
     * A length mismatch logs an error and changes no box. setChecked does not fire the click
     * listener, so the select-all box takes the value in the last slot and is not recomputed.
     */
    public void setCheckBoxValues(final boolean[] checkBoxValues) {
        if (checkBoxValues.length != this.getChildCount()) {
            Timber.e("Incompatible number of values and view children!");
            return;
        }

        for (int i = 0; i < this.getChildCount(); i++) {
            CheckBox checkBox = ((CheckBox) getChildAt(i).findViewById(R.id.signup_checkbox));
            checkBox.setChecked(checkBoxValues[i]);
        }
    }
    
    private void addCheckBoxToView(final int tag, final String checkBoxUrl, 
                                  final String checkBoxText, final boolean isSpannableText) {
        // Inflated without a parent, so the root layout params from the XML are not applied and
        // addView gives the row default LinearLayout params.
        View checkBoxView = LayoutInflater.from(getContext()).inflate(R.layout.layout_signup_checkbox, null);
        CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.signup_checkbox);
        TextView checkBoxDescription = (TextView) checkBoxView.findViewById(R.id.signup_checkbox_description);

        if (isSpannableText) {
            // The same string is passed as both text arguments; the tap callback opens the
            // configured URL in a custom tab and does nothing when the URL is empty.
            checkBoxDescription.setText(UiUtil2.makeSpannableString(getContext(), checkBoxText, checkBoxText,
                    (view) -> {
                        if (!TextUtils.isEmpty(checkBoxUrl)) {
                            ChromeCustomTabsHelper.openUrl(getContext(), checkBoxUrl);
                        }
                    }));
        } else {
            checkBoxDescription.setText(checkBoxText);
        }

        // The int is boxed to an Integer, which the click listener compares with equals.
        checkBox.setTag(tag);
        checkBox.setChecked(false);
        checkBox.setOnClickListener(mCheckBoxClickListener);
        checkBoxDescription.setMovementMethod(new LinkTouchMovementMethod());
        addView(checkBoxView);
    }

    /**
     * A select-all click copies its new state to every row, itself included. Any other click sets
     * the last row to whether all other rows are checked: with boxes A and B both checked
     * select-all becomes checked, and unchecking B unchecks it again.
     */
    private final View.OnClickListener mCheckBoxClickListener = view -> {
        if (view.getTag().equals(CHECK_BOX_ALL_TAG)) {
            // Check all buttons
            boolean isChecked = ((CheckBox) view).isChecked();

            for (int i = 0; i < SignUpCheckBoxContainerLayout.this.getChildCount(); i++) {
                View childView = getChildAt(i);
                CheckBox checkBox = childView.findViewById(R.id.signup_checkbox);
                checkBox.setChecked(isChecked);
            }
        } else {
            // If select all check box exists, update it
            // should always be last element
            if (isSelectAllCheckBoxEnabled()) {
                boolean isAllOtherChecked = isAllCheckBoxChecked();

                View childView = getChildAt(SignUpCheckBoxContainerLayout.this.getChildCount() - 1);
                CheckBox checkBox = childView.findViewById(R.id.signup_checkbox);
                checkBox.setChecked(isAllOtherChecked);
            }
        }
    };

    public boolean isSelectAllCheckBoxEnabled() {
        SignUpCheckBoxAll selectAllCheckBox = AppConfigManager.getInstance().getSignUpCheckBoxAll();
        // Only the default content is tested; the localized key plays no part in whether
        // select-all is enabled.
        return selectAllCheckBox != null && !TextUtils.isEmpty(selectAllCheckBox.getCheckBoxAllContent());
    }

    public boolean isAllCheckBoxChecked() {
        boolean isAllOtherChecked = true;
        // The last child is skipped when select-all is enabled, then the remaining boxes are
        // ANDed, stopping at the first unchecked one. With no configured boxes the loop does not
        // run and the result is true.
        int endRange = SignUpCheckBoxContainerLayout.this.getChildCount();
        if (isSelectAllCheckBoxEnabled()) {
            endRange--;
        }

        for (int i = 0; i < endRange; i++) {
            View childView = getChildAt(i);
            CheckBox checkBox = childView.findViewById(R.id.signup_checkbox);
            isAllOtherChecked &= checkBox.isChecked();
            if (!isAllOtherChecked) {
                break;
            }
        }

        return isAllOtherChecked;
    }
}
