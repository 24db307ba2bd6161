/*
 * Walks through the HelpScreens constants in declaration order and exposes the current screen's
 * fields as bindable properties. onNextClick advances the index and calls notifyChange so every
 * bound property is re-read. On the last screen it posts true to the completion LiveData instead
 * and leaves the index unchanged. With the two screens shown, the first click moves from index 0
 * to 1 and the second posts true.
 */
package com.selravik.storeapp.scanandshop.ui;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.selravik.storeapp.scanandshop.R;

public class CheckoutHelpViewModel extends BaseObservable {
  private final MutableLiveData<Boolean> mCheckoutHelpCompleted = new MutableLiveData<>();
  private final int mIndexOfLastHelpScreen;
  /**
   * Index into HelpScreens.values(), ranging from 0 to mIndexOfLastHelpScreen.
   */
  private int mCurrentHelpItem = 0;

  public MutableLiveData<Boolean> getCompletedHelpScreen() {
    return mCheckoutHelpCompleted;
  }

  /**
   * Each further click on the last screen posts true again.
   */
  public void onNextClick(final View view) {
    if (mCurrentHelpItem == mIndexOfLastHelpScreen) {
      // Done with all help screens
      mCheckoutHelpCompleted.postValue(true);
    } else {
      mCurrentHelpItem++;
      notifyChange();
    }
  }

  @Bindable
  public String getHeaderImage() {
    return getCurrentHelpScreen().mHeaderImage;
  }

  @Bindable
  public int getTitle() {
    return getCurrentHelpScreen().mTitle;
  }

  @Bindable
  public int getBody() {
    return getCurrentHelpScreen().mBody;
  }

  @Bindable
  public boolean isAdditionalBodyValid() {
    return allowedToDisplayAdditionalBody();
  }

  @Bindable
  public int getAdditionalBody() {
    // Falls back to R.string.ok rather than 0 so the binding always gets a real resource ID. For
    // ADDITIONAL_SCAN, mSecondary is 0, so this returns R.string.ok and isAdditionalBodyValid
    // returns false.
    return allowedToDisplayAdditionalBody() ? getCurrentHelpScreen().mSecondary : R.string.ok;
  }

  @Bindable
  public int getMainActionButtonText() {
    return getCurrentHelpScreen().mMainActionButton;
  }

  private boolean allowedToDisplayAdditionalBody() {
    // A secondary value of 0 means the screen has no additional text.
    return getCurrentHelpScreen().mSecondary > 0;
  }

  private HelpScreens getCurrentHelpScreen() {
    return HelpScreens.values()[mCurrentHelpItem];
  }

  public CheckoutHelpViewModel() {
    // Computed from the enum, so adding a constant lengthens the flow without other changes.
    mIndexOfLastHelpScreen = HelpScreens.values().length - 1;
  }

  /**
   * The order of the constants is the order the screens appear in.
   */
  enum HelpScreens {
    ADDITIONAL_SCAN(
      "animations/scan.json",
      R.string.scan_additional,
      R.string.scan_additional_body,
      0, // No additional text
      R.string.continue_lable),

    HAVE_YOU_SCANNED_ALL(
      "animations/scan2.json",
      R.string.scan_all,
      R.string.scan_all_body,
      R.string.scan_all_additional,
      R.string.continue_lable);

    private final String mHeaderImage;
    private final int mTitle;
    private final int mBody;
    private final int mSecondary;
    private final int mMainActionButton;

    HelpScreens(
      final String headerImage,
      @StringRes final int title,
      @StringRes final int body,
      @StringRes final int secondary,
      @StringRes int mainActionButton) {
      mHeaderImage = headerImage;
      mTitle = title;
      mBody = body;
      mSecondary = secondary;
      mMainActionButton = mainActionButton;
    }
  }
}
