package com.selravik.kompis.base.user.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The family cards of a profile; the first card's id is the member number.
 */
public class FamilyCard {

    @SerializedName("CardIdList")
    private List<String> mCardIds;

    /**
     * True when the card holder exists and its first id is not empty.
     */
    public static boolean hasFamilyCard(FamilyCard familyCard) {
        return !TextUtils.isEmpty(getFirstFamilyCardId(familyCard));
    }

    /**
     * The first card's id, or null when there is no card.
     */
    public static String getFirstFamilyCardId(FamilyCard familyCard) {
        if (familyCard == null || familyCard.mCardIds == null || familyCard.mCardIds.isEmpty()) {
            return null;
        }
        return familyCard.mCardIds.get(0);
    }

    @Override
    public String toString() {
        return "FamilyCard [mCardIds=" + mCardIds + "]";
    }
}
