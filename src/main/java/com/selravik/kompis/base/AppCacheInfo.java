/*
 * Persistable record holding the data AppCache keeps offline: the RC catalog list response, retail
 * item communications, slider data, room data and a catalog element list. AppCache saves it as a
 * single record through DataPersister and, on start, loads only the first stored entry.
 */
package com.selravik.kompis.base;

import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.model.RoomData;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.base.util.Persistable;

import java.util.List;

public class AppCacheInfo implements Persistable {

    private CatalogElementList catalogElementList;
    /**
     * AppCache checks this against the selected retail and language codes and a maximum age. If it
     * is invalid, AppCache discards the whole cache, room data included.
     */
    private CatalogListNewBaseResponse mCatalogListRCBaseResponse;
    /**
     * Null means nothing is cached; AppCache.getRetailItemCom then returns an empty list.
     */
    private List<RetailItemCommunication> mRetailItemCom;
    /**
     * Null means nothing is cached; AppCache.getSliderData then returns an empty list.
     */
    private List<SliderModel> mSliderData;
    /**
     * AppCache returns this only while the RC catalog response above is still valid.
     */
    private RoomData roomData;

    public AppCacheInfo() {
    }

    public List<SliderModel> getSliderData() {
        return mSliderData;
    }

    public void setSliderData(final List<SliderModel> sliderData) {
        mSliderData = sliderData;
    }

    public RoomData getRoomData() {
        return roomData;
    }

    public void setRoomData(final RoomData roomData) {
        this.roomData = roomData;
    }

    public void setRetailItemCom(final List<RetailItemCommunication> retailCom) {
        mRetailItemCom = retailCom;
    }

    public List<RetailItemCommunication> getRetailItemCom() {
        return mRetailItemCom;
    }

    public CatalogElementList getCatalogElementList() {
        return catalogElementList;
    }

    public void setCatalogElementList(final CatalogElementList catalogElementList) {
        this.catalogElementList = catalogElementList;
    }

    public CatalogListNewBaseResponse getmCatalogListRCBaseResponse() {
        return mCatalogListRCBaseResponse;
    }

    public void setmCatalogListRCBaseResponse(final CatalogListNewBaseResponse mCatalogListRCBaseResponse) {
        this.mCatalogListRCBaseResponse = mCatalogListRCBaseResponse;
    }

    @Override
    public String getPersistableId() {
        // Constant, so every instance reports the same persistable id.
        return "AppCacheInfo";
    }
}
