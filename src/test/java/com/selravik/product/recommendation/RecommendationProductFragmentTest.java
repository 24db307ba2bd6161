package com.selravik.product.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.ProductPage;
import com.selravik.product.R;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After adding to the cart from the product page, the products that go with it replace the page, and open their own. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationProductFragmentTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void addingToTheCartShowsWhatGoesWithTheProduct() {
        // The market's remote config sells online.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("enableCheckout", true));
        ProductDetailsFragment page = ProductPage.open("New products", "LUNDA", "Table");
        WelcomeActivity activity = (WelcomeActivity) page.requireActivity();
        View addToCart = page.requireView().findViewById(R.id.btn_add_to_cart_layout);
        AppStart.waitFor(addToCart::isEnabled);
        addToCart.performClick();

        AppStart.waitFor(() -> AppStart.shown(activity, R.id.content) instanceof RecommendationProductFragment);
        View shown = AppStart.shown(activity, R.id.content).requireView();
        assertTrue(((TextView) shown.findViewById(R.id.header_text)).getText().toString().contains("LUNDA"));
        RecyclerView list = shown.findViewById(R.id.product_card);
        assertEquals(2, list.getAdapter().getItemCount());

        AppStart.waitFor(() -> {
            AppStart.layOut(shown);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_layout).performClick();
        ProductDetailsFragment chosen = (ProductDetailsFragment) AppStart.shown(activity, R.id.content);
        TextView name = chosen.requireView().findViewById(R.id.product_detail_name);
        AppStart.waitFor(() -> "BIRKA".contentEquals(name.getText()));
    }
}
