package com.selravik.kompis.base.flashbanner;

import java.util.List;

/**
 * The flash banner JSON of remote config: {"banners": [...]}.
 */
public class FlashBannerModel {

    public List<BannerData> banners;
}
