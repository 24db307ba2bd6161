/*
 * Reads an article number from a text field and opens the app's search screen with it, either from
 * the keyboard's search action or from a tap on the button.
 */
package com.selravik.vision.scan;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.vision.R;

/**
 * Takes an article number typed by hand, for a code the camera cannot read, and searches for it.
 */
public class ManuallyEnterSearchActivity extends BaseLocaleActivity {
    /**
     * The search screen is named by class name only and is paired with getPackageName, so it must
     * exist under this name in the same app package.
     */
    private static final String SEARCH_ACTIVITY = "com.selravik.kompis.SearchActivity";

    private EditText mArticleNumberInput;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manually_enter_search);
        mArticleNumberInput = findViewById(R.id.article_number_input);
        mArticleNumberInput.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false, so the field handles them as usual.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search();
            return true;
        });
        findViewById(R.id.search_button).setOnClickListener(view -> search());
    }

    /**
     * An empty number searches nothing.
     */
    private void search() {
        // Trimmed first, so input made only of spaces counts as empty and nothing starts.
        final String articleNumber = mArticleNumberInput.getText().toString().trim();
        if (StringUtil.isEmpty(articleNumber)) {
            return;
        }
        final Intent searchIntent = new Intent();
        searchIntent.setComponent(new ComponentName(getPackageName(), SEARCH_ACTIVITY));
        searchIntent.putExtra("searchText", articleNumber);
        startActivity(searchIntent);
        // Finished once the search has started, so going back from the search skips this screen.
        finish();
    }
}
