/*
 * Parses a fixed facet answer with Gson and checks what FilterPLPViewModel builds from it: the
 * selected sort id or name, the filter query string, and whether any filter counts as applied. The
 * same facets are then cleared down to the default sort to show the unfiltered case.
 */
package com.selravik.kompis.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.Value;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the facets of a product list answer become the sort id and filter query of the next request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterPLPViewModelTest {

    /**
     * Three facets: a sort facet whose values use id and name, and two filter facets whose values
     * use key and title; white, grey and Buy online are selected, black is not.
     */
    private static final String FACETS = "["
            + "{\"title\":\"Sort\",\"values\":["
            + "{\"id\":\"RELEVANCE\",\"name\":\"Best match\"},"
            + "{\"id\":\"PRICE_LOW_TO_HIGH\",\"name\":\"Lowest price\",\"selected\":true}]},"
            + "{\"key\":\"f-colors\",\"title\":\"Colour\",\"facetType\":\"COLOR\",\"values\":["
            + "{\"key\":\"10156\",\"title\":\"white\",\"selected\":true},"
            + "{\"key\":\"10139\",\"title\":\"black\"},"
            + "{\"key\":\"10583\",\"title\":\"grey\",\"selected\":true}]},"
            + "{\"key\":\"f-online\",\"title\":\"Online\",\"facetType\":\"SINGLE\",\"values\":["
            + "{\"key\":\"true\",\"title\":\"Buy online\",\"selected\":true}]}]";

    @Test
    public void selectedSortAndValuesMakeTheRequestAndOnlyRelevanceWithNothingSelectedIsUnfiltered() {
        // The anonymous TypeToken subclass keeps the generic list type, so Gson builds Filter
        // objects instead of plain maps.
        ArrayList<Filter> facets = new Gson().fromJson(FACETS, new TypeToken<ArrayList<Filter>>() {}.getType());
        FilterPLPViewModel viewModel = new FilterPLPViewModel();

        // The boolean picks display text over the id, so the selected sort yields
        // PRICE_LOW_TO_HIGH, or Lowest price with true.
        assertEquals("PRICE_LOW_TO_HIGH", viewModel.getSelectedSortId(facets.get(0), false));
        assertEquals("Lowest price", viewModel.getSelectedSortId(facets.get(0), true));
        // The sort facet stays out of the query; each filter facet gives key=selected keys joined
        // by commas, and facets are joined by colons, so unselected black is left out.
        assertEquals("f-colors=10156,10583:f-online=true", viewModel.getFilterQueryParams(facets, false));
        assertEquals("Colour=white,grey:Online=true", viewModel.getFilterQueryParams(facets, true));
        assertTrue(viewModel.isFilterApplied(facets));

        for (Filter facet : facets) {
            for (Value value : facet.getValues()) {
                value.setSelected(false);
            }
        }
        // Only RELEVANCE, the first sort value, stays selected; the query comes out empty and no
        // filter counts as applied.
        facets.get(0).getValues().get(0).setSelected(true);
        assertEquals("", viewModel.getFilterQueryParams(facets, false));
        assertFalse(viewModel.isFilterApplied(facets));
    }
}
