package com.selravik.kompis;

import com.selravik.kompis.shoppinglist.slider.helper.SliderWebViewClient;

/**
 * The web view client of the app's internal web pages: the slider's, under the name its screen uses.
 */
public class InternalWebViewClient extends SliderWebViewClient {

    public interface OnPageChangeEventListener extends SliderWebViewClient.OnPageChangeEventListener {
    }
}
