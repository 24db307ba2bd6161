/*
 * Drives the search screens end to end under Robolectric. Each test starts a returning user on the
 * welcome screen through AppStart, reaches SearchActivity, and inspects whichever fragment sits in
 * R.id.content once the main looper has idled. Helpers read the suggestion screen's data binding,
 * the product list inside a results fragment's child container, and the item numbers and chip
 * texts those lists hold, so assertions compare plain strings. Queries are typed into the
 * suggestion field and submitted with the search editor action. Answers arrive asynchronously, so
 * tests poll with waitFor and lay out a recycler view before clicking one of its view holders.
 */
package com.selravik.kompis.search;

import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.selravik.ikano.store.databinding.FragmentSelectPhotoOptionBinding;
import com.selravik.ikano.store.databinding.FragmentSuggestSearchBinding;
import com.selravik.ikano.store.databinding.ProductCardGridBinding;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.R;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.kompis.visualsearch.fragment.SelectPhotoOptionFragment;
import com.selravik.kompis.visualsearch.fragment.VisualSearchProductListFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductAndCategoryAdapter;
import com.selravik.product.ProductDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The search jobs, from the home screen's search bar as a returning user opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so each test starts its own app through
        // AppStart.
        AppStart.stop();
    }

    /** The search screen the home screen's search bar opens. */
    private static SearchActivity openSearch() {
        WelcomeActivity home = AppStart.returningUser();
        // The click must come before AppStart.next(), which hands back the activity that the click
        // started.
        home.findViewById(R.id.search_button).performClick();
        // The cast assumes the search button starts SearchActivity; any other activity fails the
        // test here with a ClassCastException.
        return (SearchActivity) AppStart.next();
    }

    private static Fragment content(SearchActivity activity) {
        // Idling first lets queued fragment transactions, such as the replace a click or submit
        // has posted, run before the lookup; without it findFragmentById can still return the
        // previous screen.
        AppStart.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static FragmentSuggestSearchBinding suggestScreen(SearchActivity activity) {
        // The binding is taken from the content fragment's root view, so this works only while the
        // suggestion screen is the content; any other binding type fails the cast with a
        // ClassCastException.
        return DataBindingUtil.getBinding(content(activity).requireView());
    }

    /** The product list the results screen shows. */
    private static RecyclerView resultList(Fragment results) {
        AppStart.idle();
        // The results fragment hosts its list in its own child container R.id.container; before
        // that child has been added the lookup gives null and requireView throws.
        Fragment list = results.getChildFragmentManager().findFragmentById(R.id.container);
        return ((ProductCardGridBinding) DataBindingUtil.getBinding(list.requireView())).productCard;
    }

    private static List<String> items(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        // While the adapter is missing or of another type the result is an empty list, so a
        // waitFor on it stays false instead of throwing until the product adapter is set.
        if (list.getAdapter() instanceof ProductAndCategoryAdapter) {
            ProductAndCategoryAdapter adapter = (ProductAndCategoryAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Every adapter entry is cast to RetailItemCommunication, so this reads only lists
                // that hold products alone.
                numbers.add(((RetailItemCommunication) adapter.getItem(i)).getItemNo());
            }
        }
        return numbers;
    }

    private static List<String> chips(ChipGroup group) {
        List<String> texts = new ArrayList<>();
        // Every child of the group is cast to Chip; the texts keep the group's child order.
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((Chip) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void submit(FragmentSuggestSearchBinding screen, String text) {
        // The text is set before the action fires so the handler reads the new query;
        // onEditorAction calls the field's editor action listener as the keyboard's search key
        // would.
        screen.searchProductsTextView.setText(text);
        screen.searchProductsTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void typingAQueryShowsMatchingSuggestionsAndAProductOpensItsDetails() {
        SearchActivity activity = openSearch();
        FragmentSuggestSearchBinding screen = suggestScreen(activity);

        // Setting the text alone, without submitting, makes the suggestion list fill with
        // instant-search rows.
        screen.searchProductsTextView.setText("solv");
        // At least two rows are needed because position 1 is clicked below, and the adapter may
        // still be null while the first answer is pending.
        waitFor(() -> screen.rvSearch.getAdapter() != null && screen.rvSearch.getAdapter().getItemCount() >= 2);
        // Laying out binds the visible view holders; without it findViewHolderForAdapterPosition
        // returns null.
        layOut(screen.rvSearch);
        // the completion "solvik" first, then the SOLVIK sofa
        screen.rvSearch.findViewHolderForAdapterPosition(1).itemView.performClick();

        Fragment details = content(activity);
        assertTrue(details instanceof ProductDetailsFragment);
        // The clicked suggestion row must carry item 10000005 as an ART item into the details
        // fragment's arguments.
        assertEquals("10000005", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_ID));
        assertEquals("ART", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_TYPE));
    }

    @Test
    public void anEmptyQueryShowsTheTopSearches() {
        FragmentSuggestSearchBinding screen = suggestScreen(openSearch());

        // With no text typed the popular chips fill in asynchronously, so the wait is for the
        // first child.
        waitFor(() -> screen.chipPopularItems.getChildCount() > 0);
        assertTrue(chips(screen.chipPopularItems).containsAll(List.of("sofa", "table", "chair", "lamp", "storage")));
        assertEquals(View.VISIBLE, screen.chipPopularItems.getVisibility());
    }

    @Test
    public void submittingAQueryListsTheResultsAndAProductOpensItsDetails() {
        SearchActivity activity = openSearch();
        submit(suggestScreen(activity), "glimt");

        Fragment results = content(activity);
        assertTrue(results instanceof BrowseFragment);
        // A submitted query opens the product list as a search listing, which the PLP_TYPE_ENUM
        // argument records.
        assertEquals(CatalogService.CATALOG_TYPE.SIK_SEARCH, results.requireArguments().getSerializable("PLP_TYPE_ENUM"));
        RecyclerView list = resultList(results);
        // The exact list and order are required, so position 1 below is item 10000007.
        waitFor(() -> items(list).equals(List.of("10000006", "10000007")));
        layOut(list);
        // The click goes to the row_layout view inside the card rather than to the holder's item
        // view.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_layout).performClick();

        Fragment details = content(activity);
        assertTrue(details instanceof ProductDetailsFragment);
        assertEquals("10000007", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_ID));
    }

    @Test
    public void aSearchWithNoResultSaysSoInWords() {
        SearchActivity activity = openSearch();
        submit(suggestScreen(activity), "zyxwv");

        // The whole binding is read here rather than through resultList, since the empty-result
        // texts are separate views in that same binding.
        Fragment list = content(activity).getChildFragmentManager().findFragmentById(R.id.container);
        ProductCardGridBinding screen = DataBindingUtil.getBinding(list.requireView());
        waitFor(() -> screen.searchEmptResult.isShown());
        // The query is shown inside double quotes, so "zyxwv" is formatted into the message as
        // "\"zyxwv\"".
        assertEquals(activity.getString(R.string.empty_search_result, "\"zyxwv\""), screen.searchEmptResult.getText().toString());
        assertEquals(activity.getString(R.string.search_no_result_desc), screen.searchEmptDesc.getText().toString());
        assertEquals(List.of(), AppStart.idTexts(list.requireView()));
    }

    @Test
    public void aSearchedPhraseComesBackAsARecentOneAndCanBeCleared() {
        SearchActivity activity = openSearch();
        submit(suggestScreen(activity), "lunda");
        RecyclerView list = resultList(content(activity));
        // Waiting for the three results makes sure the submit has run before back is pressed.
        waitFor(() -> items(list).size() == 3);
        // Back returns from the results to the suggestion screen in the same activity, whose
        // binding is read again below.
        activity.onBackPressed();

        FragmentSuggestSearchBinding screen = suggestScreen(activity);
        // The field is emptied so the recent chips can show; both the chip and the group's
        // visibility are waited for, as either may come later.
        screen.searchProductsTextView.setText("");
        waitFor(() -> chips(screen.chipGroupRecent).contains("lunda") && screen.chipGroupRecent.getVisibility() == View.VISIBLE);
        // The clear link asks for confirmation first, through a dialog fragment in the content
        // fragment's child manager under the tag "dialog".
        screen.tvClear.performClick();
        // The idle lets the dialog's show transaction commit; before it, findFragmentByTag returns
        // null.
        AppStart.idle();
        com.selravik.kompis.base.util.IkeaDialogFragment dialog = (com.selravik.kompis.base.util.IkeaDialogFragment)
                content(activity).getChildFragmentManager().findFragmentByTag("dialog");
        // popup_btn is the dialog's main button, which confirms the clear.
        dialog.requireDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();

        waitFor(() -> screen.chipGroupRecent.getVisibility() == View.GONE);
        // The repository's first emission must hold no phrases either, so the clear has reached
        // storage and not only the chips.
        assertTrue(SearchRepository.getInstance().getRecentSearchPhrases("").blockingFirst().isEmpty());
    }

    @Test
    public void aNotificationOpensItsProductList() {
        WelcomeActivity home = AppStart.returningUser();
        // the intent a tapped notification delivers to the running welcome screen
        Intent tapped = new Intent(home, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("action", "ikano://searchresult=lunda");
        // onNewIntent is protected, so ReflectionHelpers calls it directly on the running
        // activity, as the system would for such an intent.
        ReflectionHelpers.callInstanceMethod(home, "onNewIntent", ClassParameter.from(Intent.class, tapped));
        SearchActivity activity = (SearchActivity) AppStart.next();

        Fragment list = content(activity);
        assertTrue(list instanceof BrowseFragment);
        // The text from the action extra becomes the results fragment's SEARCH_TEXT argument.
        assertEquals("lunda", list.requireArguments().getString("SEARCH_TEXT"));
        waitFor(() -> items(resultList(list)).equals(List.of("10000001", "10000011", "10000002")));
        // back from the first screen leaves the search
        activity.onBackPressed();
        // The results are the first screen of this activity, so back finishes it instead of
        // returning to a suggestion screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoFromTheCameraShowsTheProductsOfItsColour() {
        SearchActivity search = openSearch();
        suggestScreen(search).visualSearch.performClick();
        // The photo search opens a second SearchActivity; the picker sits in that new activity,
        // not in the first.
        SearchActivity activity = (SearchActivity) AppStart.next();
        Fragment picker = content(activity);
        assertTrue(picker instanceof SelectPhotoOptionFragment);

        // The camera permission is granted before the click, and the click is then expected to
        // have started an ACTION_IMAGE_CAPTURE activity for result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentSelectPhotoOptionBinding screen = DataBindingUtil.getBinding(picker.requireView());
        screen.ivCameraIcon.performClick();
        AppStart.idle();
        // Robolectric records the start instead of running a camera; its intent is used below as
        // the request being answered.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 64 by 64 bitmap filled with one flat grey, returned in the "data" extra, the key under
        // which ACTION_IMAGE_CAPTURE returns a thumbnail when no output file is given.
        Bitmap grey = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.parseColor("#8C8C8C"));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", grey));

        // After the result the content has been replaced by the list of matching products.
        Fragment matches = content(activity);
        assertTrue(matches instanceof VisualSearchProductListFragment);
        RecyclerView list = matches.requireView().findViewById(R.id.product_card);
        // Matches load asynchronously, so the wait is for the first item before its number is
        // checked.
        waitFor(() -> !items(list).isEmpty());
        // the grey sofa is nearest to the photo's colour
        assertEquals("10000005", items(list).get(0));
    }

    @Test
    public void aCameraThatReturnsNoPhotoLeavesThePickerShown() {
        suggestScreen(openSearch()).visualSearch.performClick();
        SearchActivity activity = (SearchActivity) AppStart.next();
        Fragment picker = content(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((FragmentSelectPhotoOptionBinding) DataBindingUtil.getBinding(picker.requireView())).ivCameraIcon.performClick();
        AppStart.idle();

        // RESULT_OK with a null data intent stands for a camera that returned no photo.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // assertSame requires the very same picker instance, so a new picker fragment would also
        // fail the test.
        assertSame(picker, content(activity));
    }
}
