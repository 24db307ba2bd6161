/*
 * Holds one product as read from JSON through Gson field annotations, along with state the app
 * sets locally such as aisle, location, time added, quantity, and the screen and slider the item
 * was shown on. Several getters derive their values instead of returning a field. Prices come from
 * the first entry of the price list, the colour is looked up through the selection criteria, the
 * measurement text follows the unit setting in AppConfigManager, and the wishlist state comes from
 * FavouriteListIdManager. Equality, hash code and the persistable id all rest on the item number
 * alone.
 */
package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FavouriteListIdManager;
import com.selravik.kompis.base.browse.model.GlobalisationContext;
import com.selravik.kompis.base.model.IkeaFamilyOffer;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailProductLocation;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RetailItemCommunication implements Persistable, RetailProductLocation, Serializable {

    private boolean isShowTopSeller;
    private boolean isShowLimitedEdition;
    private boolean isShowLastChance;
    private String guranteeTag;
    @SerializedName("isFoodType")
    private boolean isFoodType;
    @SerializedName("EnergyLabel")
    private String energyLabel;

    /**
     * Returns the "Combination" object as parsed, with no fallback like the price and stock
     * getters have, so it is null when the key is missing.
     */
    public CombinationInfo getCombination() {
        return mCombination;
    }

    public boolean isShowTopSeller() {
        return isShowTopSeller;
    }

    public void setShowTopSeller(boolean showTopSeller) {
        isShowTopSeller = showTopSeller;
    }

    public boolean isShowLimitedEdition() {
        return isShowLimitedEdition;
    }

    public void setShowLimitedEdition(boolean showLimitedEdition) {
        isShowLimitedEdition = showLimitedEdition;
    }

    public boolean isShowLastChance() {
        return isShowLastChance;
    }

    public void setShowLastChance(boolean showLastChance) {
        isShowLastChance = showLastChance;
    }

    /**
     * A missing tag is returned as an empty string, so callers can test it with isEmpty without a
     * null check.
     */
    public String getGuranteeTag() {
        return guranteeTag == null ? "" : guranteeTag;
    }

    public boolean isFoodType() {
        return isFoodType;
    }

    public void setGuranteeTag(final String guranteeTag) {
        this.guranteeTag = guranteeTag;
    }

    /**
     * May be null, since there is no fallback for a missing "EnergyLabel" key.
     */
    public String getEnergyLabel() {
        return energyLabel;
    }

    /**
     * Not annotated, so this is local state that starts at 0 and is changed in this class only
     * through setCollectedQuantity.
     */
    public int getCollectedQuantity() {
        return collectedQuantity;
    }

    public void setCollectedQuantity(int collectedQuantity) {
        this.collectedQuantity = collectedQuantity;
    }

    @SerializedName("CatalogElementRelationList")
    private CatalogElementRelationList mCatalogElementRelationList;

    @SerializedName("Combination")
    private CombinationInfo mCombination;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("ItemNoGlobal")
    private String mItemNoGlobal;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ProductName")
    private String mProductName;

    @SerializedName("ItemNumberOfPackages")
    private String mItemNumberOfPackages;

    @SerializedName("ProductNameGlobal")
    private String mProductNameGlobal;

    @SerializedName("ProductTypeName")
    private String mProductTypeName;

    @SerializedName("ProductTypeNameGlobal")
    private String mProductTypeNameGlobal;

    @SerializedName("ProductTags")
    private List<ProductTags> mProductTags;

    @SerializedName("CareInstructionHeader")
    private String mCareInstructionHeader;

    @SerializedName("PresentationGroupCodeEn")
    private String mPresentationGroupCodeEn;

    @SerializedName("PriceUnitTextImperial")
    private String mPriceUnitTextImperial;

    @SerializedName("PriceUnitTextMetric")
    private String mPriceUnitTextMetric;

    @SerializedName("ItemMeasureReferenceTextImperial")
    private String mItemMeasureReferenceTextImperial;

    @SerializedName("ItemMeasureReferenceTextMetric")
    private String mItemMeasureReferenceTextMetric;

    @SerializedName("PriceUnitTextImperialEn")
    private String mPriceUnitTextImperialEn;

    @SerializedName("PriceUnitTextMetricEn")
    private String mPriceUnitTextMetricEn;

    @SerializedName("ItemPriceUnitFactorImperial")
    private String mItemPriceUnitFactorImperial;

    @SerializedName("ItemPriceUnitFactorMetric")
    private String mItemPriceUnitFactorMetric;

    @SerializedName("ItemUnitCode")
    private String mItemUnitCode;

    @SerializedName("NewsType")
    private String mNewsType;

    /**
     * Primitive boolean, so a missing "OnlineSellable" key leaves it false.
     */
    @SerializedName("OnlineSellable")
    private boolean mOnlineSellable;

    @SerializedName("ValidDesignText")
    private String mValidDesignText;

    @SerializedName("AssemblyCode")
    private String mAssemblyCode;

    @SerializedName("BreathTakingItem")
    private boolean mBreathTakingItem;

    @SerializedName("DesignerNameComm")
    private String mDesignerNameComm;

    @SerializedName("GPRCommSelectionCriteriaList")
    private GPRCommSelectionCriteriaList mGPRCommSelectionCriteriaList;

    @SerializedName("GPRItemOrigin")
    private String mGPRItemOrigin;

    @SerializedName("UnitPriceGroupCode")
    private String mUnitPriceGroupCode;

    public RetailItemCommunication() {
    }

    public boolean isBreathTakingItem() {
        return mBreathTakingItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RetailItemCommunication communication = (RetailItemCommunication) o;
        return Objects.equals(mItemNo, communication.mItemNo);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal records always share a hash,
        // and a null item number hashes to 0.
        return mItemNo != null ? mItemNo.hashCode() : 0;
    }

    @SerializedName("StockAvailability")
    private StockAvailabilityResponse mStockAvailability;

    @SerializedName("GlobalisationContext")
    private GlobalisationContext mGlobalisationContext;

    @SerializedName("RetailItemCommPriceList")
    private RetailItemCommPriceList mRetailItemCommPriceList;

    private DisplayPriceInfo mDisplayPriceInfo;

    @SerializedName("RetailItemFeeList")
    private RetailItemFeeList mRetailItemFeeList;

    @SerializedName("RetailItemImageList")
    private RetailItemImageList mRetailItemImageList;

    @SerializedName("RetailItemMediaList")
    private RetailItemMediaList mRetailItemMediaList;

    @SerializedName("RetailItemCareInstructionList")
    private RetailItemCareInstructionList mRetailItemCareInstructionList;

    @SerializedName("RetailItemCustomerBenefitList")
    private RetailItemCustomerBenefitList mRetailItemCustomerBenefitList;

    @SerializedName("RetailItemCustomerEnvironmentList")
    private RetailItemCustomerEnvironmentList mRetailItemCustomerEnvironmentList;

    @SerializedName("RetailItemGoodToKnowList")
    private RetailItemGoodToKnowList mRetailItemGoodToKnowList;

    @SerializedName("RetailItemCustomerMaterialList")
    private RetailItemCustomerMaterialList mRetailItemCustomerMaterialList;

    @SerializedName("RetailItemLongBenefitList")
    private RetailItemLongBenefitList mRetailItemLongBenefitList;

    @SerializedName("RetailItemCommPackageMeasureList")
    private RetailItemCommPackageMeasureList mRetailItemCommPackageMeasureList;

    @SerializedName("RetailItemCommMeasureList")
    private RetailItemCommMeasureList mRetailItemCommMeasureList;

    @SerializedName("RetailItemCommChildList")
    private RetailItemCommChildList mRetailItemCommChildList;

    @SerializedName("CatalogRefList")
    private CatalogRefList mCatalogRefList;

    @SerializedName("RetailItemTechnicalInformationSVGs")
    private RetailItemTechnicalInformationSVG mRetailItemTechnicalInformation;

    @SerializedName("RetailItemTechnicalInformationGroupList")
    private RetailItemTechnicalInformationGroupList mRetailItemTechnicalInformationGroupList;

    @SerializedName("RetailItemCommAttachmentList")
    private RetailItemCommAttachmentList mRetailItemCommAttachmentList;

    @SerializedName("DemandList")
    private DemandList mDemandList;

    /**
     * Final and false, so isCollected returns false for every instance.
     */
    @Deprecated
    private final boolean mIsCollected = false;


    @Deprecated
    private Quantity mQuantity;

    /**
     * The public no-arg constructor lets Gson keep these "N/A" defaults when the Aisle or Location
     * key is absent. An explicit JSON null still overwrites them with null.
     */
    @SerializedName("Aisle")
    private String mAisle = "N/A";

    @SerializedName("Location")
    private String mLocation = "N/A";

    /**
     * Local timestamp set through setTimeAdded; it is 0 until then.
     */
    private long mTimeAdded;

    private GprDeatils gprDescription;

    /**
     * Starts as an empty string, so getContextualImageUrl returns "" rather than null until a URL
     * is set.
     */
    private String contextualImageUrl = "";

    @Deprecated
    public boolean isCollected() {
        return mIsCollected;
    }

    public StockAvailabilityResponse getStockAvailability() {
        // JavaUtil.safeValue receives a freshly built StockAvailabilityResponse as the fallback
        // for a null field. That object is created on every call, even when the field is set, and
        // is not stored, so changes made to a returned fallback are lost.
        return JavaUtil.safeValue(mStockAvailability, new StockAvailabilityResponse());
    }

    public void setStockAvailability(final StockAvailabilityResponse stockAvailability) {
        mStockAvailability = stockAvailability;
    }

    public GPRCommSelectionCriteriaList getGPRCommSelectionCriteriaList() {
        return mGPRCommSelectionCriteriaList;
    }

    @Deprecated
    public int getQuantity() {
        // Falls back to 1 when no Quantity exists or its text is empty. Otherwise the text is
        // parsed as a float and cast, which truncates toward zero, so "2.9" gives 2 and "0.5"
        // gives 0. Text that is not a number makes Float.parseFloat throw NumberFormatException.
        if (mQuantity == null) {
            return 1;
        }
        String str = mQuantity.getQuantity();
        if (StringUtil.isEmpty(str)) {
            return 1;
        } else {
            return (int) (Float.parseFloat(str));
        }
    }

    @Deprecated
    public void setQuantity(final String quantity) {
        // The Quantity holder is created on first use, so getQuantity reads this value back on
        // later calls.
        if (mQuantity == null) {
            mQuantity = new Quantity();
        }
        mQuantity.setQuantity(quantity);
    }

    public String getItemNo() {
        return mItemNo;
    }

    public void setItemNo(final String itemNo) {
        this.mItemNo = itemNo;
    }

    public String getItemType() {
        return mItemType;
    }

    public void setItemType(final String itemType) {
        this.mItemType = itemType;
    }

    public String getCareInstructionHeader() {
        return mCareInstructionHeader;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductNameGlobal() {
        return mProductNameGlobal;
    }

    public String getProductTypeName() {
        return mProductTypeName;
    }

    public String getProductDesc() {
        // Joins type name and measurement with a comma and upper-cases the first character, so
        // "chair" and "45x50 cm" give "Chair,45x50 cm". A null part is appended as "null". Because
        // the comma is always present the string is never empty, so substring(0, 1) cannot fail.
        // Upper-casing uses the default locale.
        String productDesc = getProductTypeName() + "," + getMeasurement();
        return productDesc.substring(0, 1).toUpperCase() + productDesc.substring(1);
    }

    public String getValidDesignText() {
        return mValidDesignText;
    }

    public String getNewsType() {
        return mNewsType;
    }

    public boolean isOnlineSellable() {
        return mOnlineSellable;
    }

    public String getItemNumberOfPackages() {
        return mItemNumberOfPackages;
    }

    public String getAssemblyCode() {
        return mAssemblyCode;
    }

    public String getPresentationGroupCodeEn() {
        return mPresentationGroupCodeEn;
    }

    public String getDesignerNameComm() {
        return mDesignerNameComm;
    }

    public String getPriceUnitTextMetric() {
        return mPriceUnitTextMetric;
    }

    public String getPriceUnitTextImperial() {
        return mPriceUnitTextImperial;
    }

    public String getItemPriceUnitFactorMetric() {
        return mItemPriceUnitFactorMetric;
    }

    public String getItemPriceUnitFactorImperial() {
        return mItemPriceUnitFactorImperial;
    }

    public GlobalisationContext getGlobalisationContext() {
        return mGlobalisationContext;
    }

    public RetailItemCommPriceList getRetailItemCommPriceList() {
        // A missing price list yields a new empty RetailItemCommPriceList that is not stored. The
        // price getters below call through this getter without a null check of their own.
        return mRetailItemCommPriceList == null ? new RetailItemCommPriceList() : mRetailItemCommPriceList;
    }

    public RetailItemFeeList getRetailItemFeeList() {
        return mRetailItemFeeList;
    }

    public RetailItemImageList getRetailItemImageList() {
        return mRetailItemImageList;
    }

    public List<RetailMedia> getRetailItemMediaItems() {
        // Builds a new list on each call, so callers can change it without touching the item's own
        // lists. An item with neither list gives an empty list.
        ArrayList<RetailMedia> items = new ArrayList<>();
        // Media entries come before the images
        if (mRetailItemMediaList != null) {
            items.addAll(mRetailItemMediaList.getRetailItemMedia());
        }
        if (mRetailItemImageList != null) {
            items.addAll(mRetailItemImageList.getRetailItemImage());
        }
        return items;
    }

    public RetailItemCareInstructionList getRetailItemCareInstructionList() {
        return mRetailItemCareInstructionList;
    }

    public RetailItemCustomerBenefitList getRetailItemCustomerBenefitList() {
        return mRetailItemCustomerBenefitList;
    }

    public RetailItemCustomerEnvironmentList getRetailItemCustomerEnvironmentList() {
        return mRetailItemCustomerEnvironmentList;
    }

    public RetailItemGoodToKnowList getRetailItemGoodToKnowList() {
        return mRetailItemGoodToKnowList;
    }

    public RetailItemCustomerMaterialList getRetailItemCustomerMaterialList() {
        return mRetailItemCustomerMaterialList;
    }

    public RetailItemLongBenefitList getRetailItemLongBenefitList() {
        return mRetailItemLongBenefitList;
    }

    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return mRetailItemCommPackageMeasureList;
    }

    public RetailItemCommMeasureList getRetailItemCommMeasureList() {
        return mRetailItemCommMeasureList;
    }

    public DemandList getDemandList() {
        return mDemandList;
    }

    public RetailItemCommChildList getRetailItemCommChildList() {
        return mRetailItemCommChildList;
    }

    public CatalogRefList getCatalogRefList() {
        return mCatalogRefList;
    }

    public CatalogElementRelationList getCatalogElementRelationList() {
        // Same fallback pattern as getStockAvailability: a new empty CatalogElementRelationList is
        // built on each call and not kept.
        return JavaUtil.safeValue(mCatalogElementRelationList, new CatalogElementRelationList());
    }

    public RetailItemCommAttachmentList getRetailItemCommAttachmentList() {
        return mRetailItemCommAttachmentList;
    }

    public String getUnitPriceGroupCode() {
        return mUnitPriceGroupCode;
    }

    public String getItemUnitCode() {
        return mItemUnitCode;
    }

    public long getTimeAdded() {
        return mTimeAdded;
    }

    public void setTimeAdded(long timeAdded) {
        this.mTimeAdded = timeAdded;
    }

    public boolean isItemUnitCodeMeter() {
        // Exact, case-sensitive match, so "meter" or a null code gives false.
        return "METER".equals(mItemUnitCode);
    }

    public String getColor() {
        // Returns "" when there is no item number, since no item reference could match it.
        if (TextUtils.isEmpty(mItemNo)) {
            return "";
        }
        List<GPRCommSelectionCriteriaValue> gprCommSelectionCriteriaValueList = null;
        if (mGPRCommSelectionCriteriaList != null) {
            // Takes the first criterion whose code is "COLOUR" in any letter case and that has a
            // value list. Any later COLOUR criteria are ignored.
            List<GPRCommSelectionCriteria> gprCommSelectionCriteriaList = mGPRCommSelectionCriteriaList.getGPRCommSelectionCriteria();
            if (!gprCommSelectionCriteriaList.isEmpty()) {
                for (GPRCommSelectionCriteria gprCommSelectionCriteria : gprCommSelectionCriteriaList) {
                    if (("COLOUR").equalsIgnoreCase(gprCommSelectionCriteria.getSelectionCriteriaCode()) &&
                            gprCommSelectionCriteria.getGPRCommSelectionCriteriaValueList() != null) {
                        gprCommSelectionCriteriaValueList = gprCommSelectionCriteria.
                                getGPRCommSelectionCriteriaValueList().getGPRCommSelectionCriteriaValueList();
                        break;
                    }
                }
            }

        }
        if (gprCommSelectionCriteriaValueList != null) {
            // Scans the values in order and returns the first whose item references contain this
            // item number. For example, with values "white" (items 10 and 11) and "black" (item
            // 12), item 12 skips "white" and gets "black". Null values and values without
            // references are skipped, and no match falls through to "".
            for (GPRCommSelectionCriteriaValue gprCommSelectionCriteriaValue : gprCommSelectionCriteriaValueList) {
                if (gprCommSelectionCriteriaValue == null || gprCommSelectionCriteriaValue.getItemRefList() == null || gprCommSelectionCriteriaValue.getItemRefList().getItemRefList().isEmpty()) {
                    continue;
                }
                for (ItemRef itemRef : gprCommSelectionCriteriaValue.getItemRefList().getItemRefList()) {
                    if (TextUtils.equals(itemRef.getItemNo(), mItemNo)) {
                        return gprCommSelectionCriteriaValue.getSelectionCriteriaValue();
                    }
                }
            }
        }
        return "";
    }

    public String getMeasurement() {
        // Reads the unit setting on every call, so the text follows a change of units without
        // reloading the item. The chosen text may be null.
        return AppConfigManager.getInstance().isMetric() ? mItemMeasureReferenceTextMetric : mItemMeasureReferenceTextImperial;
    }

    public DisplayPriceInfo getDisplayPriceInfo() {
        return mDisplayPriceInfo;
    }

    public void setDisplayPriceInfo(final DisplayPriceInfo displayPriceInfo) {
        mDisplayPriceInfo = displayPriceInfo;
    }

    @Override
    public String getAisle() {
        return mAisle;
    }

    @Override
    public void setAisle(String aisle) {
        this.mAisle = aisle;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    @Override
    public void setLocation(String location) {
        this.mLocation = location;
    }

    public float getPriceExclusiveTax() {
        // Only the first price entry is used; with no entries the result is 0.
        final List<RetailItemCommPrice> priceList = getRetailItemCommPriceList().getRetailItemCommPrice();
        return priceList.isEmpty() ? 0 : priceList.get(0).getPriceExclusiveTax();
    }

    public float getPrice() {
        final List<RetailItemCommPrice> priceList = getRetailItemCommPriceList().getRetailItemCommPrice();
        return priceList.isEmpty() ? 0 : priceList.get(0).getPrice();
    }

    public Float getPriceForScan() {
        // Prefers the server price when it is above 0. Otherwise it parses the local Price text,
        // which starts at "0.0" and is set by setPrice, so with no price entries and
        // setPrice("49.9") the result is 49.9f. Text that is not a number throws
        // NumberFormatException. getPrice runs twice here, so the first entry is read twice.
        return getPrice() > 0 ? getPrice() : Float.parseFloat(Price);
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceLocal() {
        return Price;
    }

    public float getMaximumRetailPrice() {
        final List<RetailItemCommPrice> priceList = getRetailItemCommPriceList().getRetailItemCommPrice();
        return priceList.isEmpty() ? 0 : priceList.get(0).getMaximumRetailPrice();
    }

    public float getVat() {
        final List<RetailItemCommPrice> priceList = getRetailItemCommPriceList().getRetailItemCommPrice();
        // VAT is derived from the first entry as price minus price exclusive of tax, so 125.0 and
        // 100.0 give 25.0. With no entries the result is 0.
        return priceList.isEmpty() ? 0 : priceList.get(0).getPrice() - priceList.get(0).getPriceExclusiveTax();
    }

    public RetailItemTechnicalInformationSVG getRetailItemTechnicalInformationSVG() {
        return JavaUtil.safeValue(mRetailItemTechnicalInformation, new RetailItemTechnicalInformationSVG());
    }

    public RetailItemTechnicalInformationGroupList getRetailItemTechnicalInformationGroupList() {
        return mRetailItemTechnicalInformationGroupList;
    }

    /**
     * Starts as "Unknown" until setStoreDepartmentName is called.
     */
    public String getStoreDepartmentName() {
        return mStoreDepartmentName;
    }

    public void setStoreDepartmentName(String departmentName) {
        this.mStoreDepartmentName = departmentName;
    }

    private String mStoreDepartmentName = "Unknown";
    public String Barcode_number = "";
    public String Article_number = "";
    public String Item_description = "";
    public String Sales_unit = "";
    public String HFB = "";
    /**
     * Kept as text; the "0.0" default lets getPriceForScan parse it before setPrice is ever
     * called.
     */
    private String Price = "0.0";

    @Override
    public String getPersistableId() {
        // Same key as equals and hashCode, so the persistable id matches the equality key.
        return mItemNo;
    }

    @Override
    public String toString() {
        return "RetailItemCommunication{" +
                "mItemNo='" + mItemNo + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mProductName='" + mProductName + '\'' +
                '}';
    }

    public String getCompleteId() {
        // Joins type and number with a comma, so type "ART" and number "12345" give "ART,12345".
        // If either part is empty the result is "" rather than a partial id.
        if (StringUtil.isEmpty(mItemType) || StringUtil.isEmpty(mItemNo)) {
            return "";
        }
        return mItemType + "," + mItemNo;
    }

    private boolean productAddedInWishlist;

    public boolean isProductAddedInWishlist() {
        // Asks FavouriteListIdManager on every call, so the answer follows the shared wishlist
        // state. A null item number gives false without a lookup.
        if (getItemNo() != null) {
            return FavouriteListIdManager.INSTANCE.isInWishlist(getItemNo());
        } else {
            return false;
        }
    }

    public void setProductAddedInWishlist(boolean productAddedInWishlist) {
        this.productAddedInWishlist = productAddedInWishlist;
    }

    private boolean isShowBouncingBallAnimation;

    public boolean isShowBouncingBallAnimation() {
        return isShowBouncingBallAnimation;
    }

    public void setShowBouncingBallAnimation(boolean showBouncingBallAnimation) {
        isShowBouncingBallAnimation = showBouncingBallAnimation;
    }

    public List<ProductTags> getProductTags() {
        // A missing tag list is returned as the shared immutable empty list, so callers can
        // iterate without a null check but cannot add to the result.
        return mProductTags == null
                ? Collections.<ProductTags>emptyList()
                : mProductTags;
    }


    public GprDeatils getGprDescription() {
        return gprDescription;
    }

    public void setGprDescription(GprDeatils gprDescription) {
        this.gprDescription = gprDescription;
    }

    public String getContextualImageUrl() {
        return contextualImageUrl;
    }

    public void setContextualImageUrl(String contextualImageUrl) {
        this.contextualImageUrl = contextualImageUrl;
    }

    public IkeaFamilyOffer getIkeaFamilyOffer() {
        return ikeaFamilyOffer;
    }

    public void setIkeaFamilyOffer(IkeaFamilyOffer ikeaFamilyOffer) {
        this.ikeaFamilyOffer = ikeaFamilyOffer;
    }

    private int collectedQuantity;
    @SerializedName("ikeaFamilyOffer")
    private IkeaFamilyOffer ikeaFamilyOffer;

    /**
     * transient keeps this field out of both Gson output and Java serialization. After Java
     * deserialization it is null, not "", because field initializers do not run for a Serializable
     * class. Gson builds objects through the no-arg constructor and so keeps "".
     */
    private transient String screen = "";


    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getScreen() {
        return screen;
    }

    /**
     * Same transient handling as screen: excluded from Gson and Java serialization, and null
     * rather than "" after Java deserialization.
     */
    private transient String sliderType = "";

    public void setSliderType(String sliderType) {
        this.sliderType = sliderType;
    }

    public String getSliderType() {
        return sliderType;
    }


    /**
     * Not transient, so unlike screen and sliderType it is written out with the object by both
     * Gson and Java serialization.
     */
    private boolean isAddToCartTaskStart = false;

    public boolean isAddToCartTaskStart() {
        return isAddToCartTaskStart;
    }

    public void setAddToCartTaskStart(boolean addToCartTaskStart) {
        isAddToCartTaskStart = addToCartTaskStart;
    }

    @SerializedName("BusinessStructure")
    private BusinessStructure mBusinessStructure;

    @SerializedName("DesignerCode")
    private String mDesignerCode;

    /**
     * Both feature lists may be null, since unlike getProductTags their getters add no fallback.
     */
    @SerializedName("Features")
    private List<Features> mFeatures;

    @SerializedName("RetailFeatures")
    private List<Features> mRetailFeatures;

    public String getDesignerCode() {
        return mDesignerCode;
    }

    public List<Features> getFeatures() {
        return mFeatures;
    }

    public List<Features> getRetailFeatures() {
        return mRetailFeatures;
    }

    public BusinessStructure getBusinessStructure() {
        return mBusinessStructure;
    }
}
