/*
 * Shows a one-screen hint dialog whose content comes entirely from intent extras written by the
 * nested Builder. A caller builds the Bundle, turns it into an Intent with getFeatureHintIntent
 * and starts the activity. onCreate then reveals each optional view only when its extra is present
 * and non-empty. Title, message and warning travel as strings, while the secondary message and
 * button text travel as resource ids resolved through ResourceUtil. Ticking the optional checkbox
 * stores a boolean in the default SharedPreferences under a key the caller chose.
 */
package com.selravik.kompis.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.selravik.kompis.base.util.ResourceUtil;

import timber.log.Timber;

public class FeatureHintActivity extends AppCompatActivity {

    /**
     * These keys are private, so the Builder is the only code shown that writes extras this
     * activity can read.
     */
    private static final String TITLE = "TITLE";
    private static final String HERO_IMAGE_RES = "HERO_IMAGE_RES";
    private static final String MESSAGE = "MESSAGE";
    private static final String SECONDARY_MESSAGE = "SECONDARY_MESSAGE";
    private static final String WARNING_MESSAGE = "WARNING_MESSAGE";
    private static final String BUTTON_TEXT = "BUTTON_TEXT";
    private static final String DO_NOT_SHOW_AGAIN_PREFERENCE_KEY = "DO_NOT_SHOW_AGAIN_PREFERENCE_KEY";
    private static final String DO_NOT_SHOW_AGAIN = "DO_NOT_SHOW_AGAIN";

    public static Intent getFeatureHintIntent(Builder builder) {
        Intent intent = new Intent(builder.getContext(), FeatureHintActivity.class);
        intent.putExtras(builder.getBundle());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ikea_hero_dialog_view);

        Bundle extras = getIntent().getExtras();
        // With no extras there is nothing to show, so the error is logged and the activity closes
        // instead of displaying an empty dialog.
        if (extras == null) {
            Timber.e(new IllegalStateException("Invalid state without a bundle"));
            finish();
            return;
        }

        String title = extras.getString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = findViewById(R.id.hero_title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        // The id comes straight from the Builder constructor. The image view is made visible only
        // if ResourceUtil returns a drawable; otherwise it keeps its layout visibility.
        int imageResId = extras.getInt(HERO_IMAGE_RES);
        Drawable drawable = ResourceUtil.getDrawable(this, imageResId);
        if (drawable != null) {
            ImageView imageView = findViewById(R.id.hero_image_view);
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        }

        String message = extras.getString(MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = findViewById(R.id.hero_message);
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // An unset secondary message arrives as id 0 from getInt. The view stays as the layout
        // defines it unless ResourceUtil returns non-empty text.
        String secondaryMessage = ResourceUtil.getString(this, extras.getInt(SECONDARY_MESSAGE));
        if (!TextUtils.isEmpty(secondaryMessage)) {
            TextView secondaryMessageView = findViewById(R.id.hero_secondary_message);
            secondaryMessageView.setText(secondaryMessage);
            secondaryMessageView.setVisibility(View.VISIBLE);
        }

        String warningMessage = extras.getString(WARNING_MESSAGE);
        if (!TextUtils.isEmpty(warningMessage)) {
            TextView warningMessageView = findViewById(R.id.hero_warning_message);
            warningMessageView.setText(warningMessage);
            warningMessageView.setVisibility(View.VISIBLE);
        }

        boolean shouldShowDoNotShowAgain = extras.getBoolean(DO_NOT_SHOW_AGAIN, false);
        String doNotShowAgainPrefKey = extras.getString(DO_NOT_SHOW_AGAIN_PREFERENCE_KEY);
        // The checkbox row appears only when showDoNotShowAgain was called and its key is
        // non-empty, so calling showDoNotShowAgain with a null or empty key leaves the row
        // untouched.
        if (shouldShowDoNotShowAgain && !TextUtils.isEmpty(doNotShowAgainPrefKey)) {
            View checkBoxLayout = findViewById(R.id.hero_do_not_show_again);
            checkBoxLayout.setVisibility(View.VISIBLE);
        }

        String buttonText = ResourceUtil.getString(this, extras.getInt(BUTTON_TEXT));
        // Without setButtonText the button is never made visible or wired; when it is, clicking it
        // just finishes the activity.
        if (!TextUtils.isEmpty(buttonText)) {
            AppCompatButton button = findViewById(R.id.hero_positive_button);
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> FeatureHintActivity.this.finish());
        }
    }

    /**
     * Writes the checkbox's current state on each click, so unticking stores false rather than
     * removing the key. Nothing in this class reads the value back.
     */
    public void onCheckboxClicked(View view) {
        if (view.getId() == R.id.hero_do_not_show_again_checkbox) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                return;
            }

            String preferenceKey = extras.getString(DO_NOT_SHOW_AGAIN_PREFERENCE_KEY);
            boolean isChecked = ((CheckBox) view).isChecked();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            Timber.d("'Do not show again' clicked, current value: %b", isChecked);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the click handler does not wait on storage.
            preferences.edit()
                .putBoolean(preferenceKey, isChecked)
                .apply();
        } else {
            Timber.e("Unhandled checkbox click");
        }
    }

    /**
     * The constructor always writes title, image and message. The other extras exist only if their
     * setter is called, and each setter returns this for chaining.
     */
    public static final class Builder {

        private final Bundle mBundle;
        /**
         * Used only as the source Context for the Intent built in getFeatureHintIntent.
         */
        private final Context mContext;

        public Builder(Context context, String title, int imageResId, String message) {
            mContext = context;
            mBundle = new Bundle();
            mBundle.putString(MESSAGE, message);
            mBundle.putString(TITLE, title);
            mBundle.putInt(HERO_IMAGE_RES, imageResId);
        }

        public Builder setSecondaryMessage(int secondaryMessageResId) {
            mBundle.putInt(SECONDARY_MESSAGE, secondaryMessageResId);
            return this;
        }

        public Builder setWarningMessage(String warningMessage) {
            mBundle.putString(WARNING_MESSAGE, warningMessage);
            return this;
        }

        public Builder setButtonText(int buttonTextResId) {
            mBundle.putInt(BUTTON_TEXT, buttonTextResId);
            return this;
        }

        public Builder showDoNotShowAgain(String prefKey) {
            mBundle.putBoolean(DO_NOT_SHOW_AGAIN, true);
            mBundle.putString(DO_NOT_SHOW_AGAIN_PREFERENCE_KEY, prefKey);
            return this;
        }

        public Bundle getBundle() {
            return mBundle;
        }

        public Context getContext() {
            return mContext;
        }
    }

}
