package com.selravik.kompis.storepicker;

import static com.selravik.kompis.storepicker.StorePickerTestSupport.selectMarket;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.startBackend;
import static com.selravik.kompis.storepicker.StorePickerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.selravik.kompis.base.location.geocode.network.GoogleGeocodeNetworkService;
import com.selravik.kompis.base.location.geocode.network.GoogleGeocodeNetworkService.CityHolder;

import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Geocoding as the first run (country of the location) and the checkout (city of a postal code)
 * ask for it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleGeocodeNetworkServiceTest {

    @Before
    public void setUp() {
        startBackend();
    }

    private static Location location(double lat, double lng) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void theCountryOfALocationIsItsNameAndCodeAndNoneOutsideEveryCountry() throws IOException {
        List<String> country = GoogleGeocodeNetworkService.getInstance().getCountryFromLocation(location(59.33, 18.07));
        List<String> sea = GoogleGeocodeNetworkService.getInstance().getCountryFromLocation(location(30.0, -40.0));

        assertEquals(Arrays.asList("Sweden", "SE"), country);
        assertTrue(sea.isEmpty());
    }

    @Test
    public void aPostalCodeGivesItsCityWithBoundsAndAnUnknownOneFails() {
        selectMarket("se", "en");
        TestObserver<CityHolder> city = GoogleGeocodeNetworkService.getInstance().getCityFromPostalCode("211 20", "key").test();
        TestObserver<CityHolder> unknown = GoogleGeocodeNetworkService.getInstance().getCityFromPostalCode("999 99", "key").test();
        waitFor(() -> city.valueCount() == 1 && unknown.errorCount() == 1);

        assertEquals("Malmö", city.values().get(0).cityName);
        assertTrue(city.values().get(0).bounds.contains(new LatLng(55.605, 13.0038)));
        unknown.assertError(IOException.class);
    }
}
