/*
 * Drives the ratings screen from a product page opened through ProductPage. A tap on the rating
 * block starts ProductRatingsAndReviewsActivity, whose review list is awaited and read. The test
 * then opens the sort dialog, picks lowest rating and waits for the list to reorder. find locates
 * the list by its type, and firstTitle lays it out before reading its first row.
 */
package com.selravik.product.ratings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.AppStart;
import com.selravik.product.ProductPage;
import com.selravik.product.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ratings and reviews as the product page opens them: the product's reviews fill the list and the sort dialog reorders them. */
@RunWith(RobolectricTestRunner.class)
public class ProductRatingsAndReviewsActivityTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void theRatingOpensTheReviewsWhichTheSortDialogReorders() {
        View page = ProductPage.open("New products", "LUNDA", "Table").requireView();
        TextView count = page.findViewById(R.id.rating_nbr_reviews_text);
        // contains("3") also matches texts such as "13"; the check only waits until a count
        // mentioning 3 has arrived.
        AppStart.waitFor(() -> count.getText().toString().contains("3"));
        page.findViewById(R.id.rating_layout).performClick();

        ProductRatingsAndReviewsActivity activity = (ProductRatingsAndReviewsActivity) AppStart.next();
        assertEquals("LUNDA", activity.getSupportActionBar().getTitle().toString());
        // The depth-first search from the decor view returns the first RecyclerView it meets.
        RecyclerView reviews = find(activity.getWindow().getDecorView());
        AppStart.waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 3);
        assertEquals("Solid table", firstTitle(reviews));

        activity.findViewById(R.id.reviews_sort_button).performClick();
        AppStart.idle();
        // If no fragment carries this tag, findFragmentByTag returns null and the cast chain
        // throws, failing the test.
        AlertDialog sort = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("sort_dialog_tag")).getDialog();
        // The loop has no bound: if no item reads "Lowest rating" it ends only when a lookup past
        // the list's end throws.
        int lowest = 0;
        while (!"Lowest rating".equals(sort.getListView().getItemAtPosition(lowest).toString())) {
            lowest++;
        }
        // The item is clicked at its position with no view; the position is also passed as the row
        // id.
        sort.getListView().performItemClick(null, lowest, lowest);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> "Wobbly".equals(firstTitle(reviews)));
    }

    private static String firstTitle(RecyclerView reviews) {
        // A layout pass creates the visible rows first. Without it,
        // findViewHolderForAdapterPosition can return null and firstTitle returns null, which
        // keeps waitFor waiting.
        AppStart.layOut(reviews);
        RecyclerView.ViewHolder first = reviews.findViewHolderForAdapterPosition(0);
        return first == null ? null : ((TextView) first.itemView.findViewById(R.id.titleText)).getText().toString();
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
