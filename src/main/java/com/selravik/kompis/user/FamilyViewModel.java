package com.selravik.kompis.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selravik.kompis.base.api.ApiHelper;

/**
 * View Model class to share data between {@link FamilyBaseFragment} and its Fragments
 */

public class FamilyViewModel extends ViewModel {
    /**
     * Both values are never null before their first set, because the constructor seeds them with
     * NO_STATUS and UNKNOWN.
     */
    private MutableLiveData<FamilyStatus> mStatusMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiHelper.AccountActivityApi.OriginEnum> mOriginMutableLiveData = new MutableLiveData<>();

    /**
     * Family pass status
     */
    enum FamilyStatus {
        REPLACE,//User click on ikea family intent, need to replace anonymous family card
        DIFFERENT_ACCOUNT,//User click on ikea family intent, new family card is from different user
        NON_FAMILY_MARKET,//User click on ikea family intent, but market doesnot support family
        INVALID_NUMBER, //User click on ikea family intent, but the new number is invalid
        SHOW_CARD,//Show ikea family card
        NOT_LOGGED_IN,//User hasn't logged in
        PROMPT_EMAIL_LOGIN, //Prompt to email login view
        NO_STATUS //Initial Status
    }

    public FamilyViewModel() {
        // NO_STATUS matches the fragment's starting status, so the first delivery triggers no UI
        // change.
        mStatusMutableLiveData.setValue(FamilyStatus.NO_STATUS);
        mOriginMutableLiveData.setValue(ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN);
    }

    public LiveData<FamilyStatus> getFamilyStatus() {
        return mStatusMutableLiveData;
    }

    /**
     * LiveData requires setValue on the main thread. Setting an equal value still notifies
     * observers, and the fragment filters out repeats itself.
     */
    public void setFamilyStatus(final FamilyStatus familyStatus) {
        mStatusMutableLiveData.setValue(familyStatus);
    }

    public LiveData<ApiHelper.AccountActivityApi.OriginEnum> getOrigin() {
        return mOriginMutableLiveData;
    }

    public void setOrigin(final ApiHelper.AccountActivityApi.OriginEnum origin) {
        mOriginMutableLiveData.setValue(origin);
    }
}
