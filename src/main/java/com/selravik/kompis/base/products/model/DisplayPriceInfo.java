/*
 * A plain mutable holder in which each flag and price group has one getter and one setter that
 * read or write only its own field, with no checks and no links between them. Whoever fills it
 * must therefore keep each display flag and the PriceGroup it reads in step, for example by
 * setting the family price group whenever the family price flag is turned on.
 */
package com.selravik.kompis.base.products.model;

import java.io.Serializable;

/**
 * What the price views show for an item: one flag per price element and the price groups they
 * read. Built by BasePriceUtil.updateDisplayPriceInfo and kept on the item; a new instance shows
 * nothing.
 */
public class DisplayPriceInfo implements Serializable {

    /**
     * Thirteen independent booleans, one per price element. Nothing here rules out any
     * combination, so the regular and previous regular price flags may both be true at once, and
     * the result depends only on how the filler sets them.
     */
    private boolean mDisplayNewLogo;
    private boolean mDisplayNLPLogo;
    private boolean mDisplayBTICommunication;
    private boolean mDisplayFamilyPrice;
    private boolean mDisplayRegPrice;
    private boolean mDisplayPreviousRegPrice;
    private boolean mDisplayUnitPrice;
    private boolean mDisplayTempTimeFrame;
    private boolean mDisplayNLPTimeFrame;
    private boolean mDisplayTroDisclaimer;
    private boolean mDisplayFoodComparisonPrice;
    private boolean mDisplayGPR;
    /**
     * Set and read like the display flags, though named without the Display prefix; nothing in
     * this class ties it to any other field.
     */
    private boolean mPriceCut;

    /**
     * The three price groups stay null until set. Since this object is Serializable, any non-null
     * PriceGroup stored here is serialized with it and so must itself be serializable.
     */
    private PriceGroup mRegPrice;
    private PriceGroup mFamilyPrice;
    private PriceGroup mPreviousRegPrice;

    public boolean isDisplayNewLogo() {
        return mDisplayNewLogo;
    }

    public void setDisplayNewLogo(boolean displayNewLogo) {
        mDisplayNewLogo = displayNewLogo;
    }

    public boolean isDisplayNLPLogo() {
        return mDisplayNLPLogo;
    }

    public void setDisplayNLPLogo(boolean displayNLPLogo) {
        mDisplayNLPLogo = displayNLPLogo;
    }

    public boolean isDisplayBTICommunication() {
        return mDisplayBTICommunication;
    }

    public void setDisplayBTICommunication(boolean displayBTICommunication) {
        mDisplayBTICommunication = displayBTICommunication;
    }

    public boolean isDisplayFamilyPrice() {
        return mDisplayFamilyPrice;
    }

    public void setDisplayFamilyPrice(boolean displayFamilyPrice) {
        mDisplayFamilyPrice = displayFamilyPrice;
    }

    public boolean isDisplayRegPrice() {
        return mDisplayRegPrice;
    }

    public void setDisplayRegPrice(boolean displayRegPrice) {
        mDisplayRegPrice = displayRegPrice;
    }

    public boolean isDisplayPreviousRegPrice() {
        return mDisplayPreviousRegPrice;
    }

    public void setDisplayPreviousRegPrice(boolean displayPreviousRegPrice) {
        mDisplayPreviousRegPrice = displayPreviousRegPrice;
    }

    public boolean isDisplayUnitPrice() {
        return mDisplayUnitPrice;
    }

    public void setDisplayUnitPrice(boolean displayUnitPrice) {
        mDisplayUnitPrice = displayUnitPrice;
    }

    public boolean isDisplayTempTimeFrame() {
        return mDisplayTempTimeFrame;
    }

    public void setDisplayTempTimeFrame(boolean displayTempTimeFrame) {
        mDisplayTempTimeFrame = displayTempTimeFrame;
    }

    public boolean isDisplayNLPTimeFrame() {
        return mDisplayNLPTimeFrame;
    }

    public void setDisplayNLPTimeFrame(boolean displayNLPTimeFrame) {
        mDisplayNLPTimeFrame = displayNLPTimeFrame;
    }

    public boolean isDisplayTroDisclaimer() {
        return mDisplayTroDisclaimer;
    }

    public void setDisplayTroDisclaimer(boolean displayTroDisclaimer) {
        mDisplayTroDisclaimer = displayTroDisclaimer;
    }

    public boolean isDisplayFoodComparisonPrice() {
        return mDisplayFoodComparisonPrice;
    }

    public void setDisplayFoodComparisonPrice(boolean displayFoodComparisonPrice) {
        mDisplayFoodComparisonPrice = displayFoodComparisonPrice;
    }

    public boolean isDisplayGPR() {
        return mDisplayGPR;
    }

    public void setDisplayGPR(boolean displayGPR) {
        mDisplayGPR = displayGPR;
    }

    public boolean isPriceCut() {
        return mPriceCut;
    }

    public void setPriceCut(boolean priceCut) {
        mPriceCut = priceCut;
    }

    /**
     * Returns null when no regular price group was set, even if the matching display flag is true,
     * so views reading it need a null check.
     */
    public PriceGroup getRegPrice() {
        return mRegPrice;
    }

    /**
     * Stores the given reference without copying it, so later changes to that PriceGroup also show
     * through this object.
     */
    public void setRegPrice(PriceGroup regPrice) {
        mRegPrice = regPrice;
    }

    public PriceGroup getFamilyPrice() {
        return mFamilyPrice;
    }

    public void setFamilyPrice(PriceGroup familyPrice) {
        mFamilyPrice = familyPrice;
    }

    public PriceGroup getPreviousRegPrice() {
        return mPreviousRegPrice;
    }

    public void setPreviousRegPrice(PriceGroup previousRegPrice) {
        mPreviousRegPrice = previousRegPrice;
    }
}
