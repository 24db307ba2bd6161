/*
 * Supplies data-binding values for a family card: the member name, whether the full card is shown,
 * the formatted card number, and a data-matrix bitmap of that number. Each getter reads the
 * current user from UserService at call time instead of caching it, so a value reflects the user
 * at the moment a binding reads it. The bitmap is encoded at the size passed to the constructor.
 * Remove requests are passed to the FamilyCardClickListener supplied by the owner.
 */
package com.selravik.kompis.user;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.ikano.store.BR;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.DataMatrixUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.NamePresentationUtil;

/**
 * View model for a Family Card.
 * Use data binding for family card.
 */
public class FamilyCardViewModel extends BaseObservable {

    private boolean mIsLandscape;
    private final FamilyCardClickListener mFamilyCardClickListener;
    private final int mBarcodeImageWidth;
    private final int mBarcodeImageHeight;
    private final int mDataMatrixSize;

    public FamilyCardViewModel(final FamilyCardClickListener familyCardClickListener,
                               final int barcodeImageWidth, final int barcodeImageHeight,
                               final int dataMatrixSize) {
        mFamilyCardClickListener = familyCardClickListener;
        mBarcodeImageWidth = barcodeImageWidth;
        mBarcodeImageHeight = barcodeImageHeight;
        mDataMatrixSize = dataMatrixSize;
    }

    @Bindable
    public String getFamilyCardText() {
        String userName = "";
        //Only display the user name in card if is the full member
        final User user = UserService.getInstance().getUser();
        // For a user who is not a full family member the name stays empty, and the result, empty
        // or not, still goes through UiUtil2.forceLtrText.
        if (user.isFullFamilyMember()) {
            userName = NamePresentationUtil
                    .getUserName(UserService.getInstance().getUser(), null);
            // TextUtils.isEmpty is true for null too, so a missing name from NamePresentationUtil
            // becomes "" here.
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
        }
        return UiUtil2.forceLtrText(userName);
    }

    @Bindable
    public boolean isShowingFullCard() {
        // The full card needs both the market setting and the user's family-account flag to be
        // true.
        return AppConfigManager.getInstance().isMemberFull() && UserService
                .getInstance()
                .getUser()
                .isFamilyAccount();
    }

    public void removeCard() {
        mFamilyCardClickListener.removeCard();
    }

    public static void setTextDrawableStart(final TextView textView,
                                            final int drawableId) {
        final Drawable drawableStart =
                AppCompatResources.getDrawable(textView.getContext(),
                                               drawableId);
        // The drawable is set in the relative start slot, so it sits on the right in right-to-left
        // layouts; the other three slots are cleared to null.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableStart,
                null,
                null,
                null);
    }

    public static void setBitmap(final ImageView imageView, final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Bindable
    public boolean isShowingDataMatrix() {
        return true;
    }

    @Bindable
    public boolean isDataMatrixSupported() {
        return true;
    }

    private Bitmap getDataMatrixBitmap() {
        final String cardNumber = getFamilyCardNumber();
        // A null or empty card number gives a null bitmap and skips encoding.
        if (TextUtils.isEmpty(cardNumber)) {
            return null;
        }
        return DataMatrixUtil.getEncodedBitmap(cardNumber, mDataMatrixSize);
    }

    @Bindable
    public Bitmap getFamilyCardBitmap() {
        return getDataMatrixBitmap();
    }

    /**
     * Get formatted number, insert a space after the first six digits and then after every four digits
     */
    private String getFormattedFamily(final String number) {
        // Example with 16 digits "1234567890123456": spaceInserted is 4, so i runs over 6, 11 and
        // 16 while i < 20. Each index counts the spaces already inserted, which gives "123456 7890
        // 1234 56".
        if (number == null) {
            return "";
        }
        StringBuilder formatedNumber = new StringBuilder(number);
        int spaceInserted = number.length() / 4;
        for (int i = 6; i < number.length() + spaceInserted; i += 5) {
            formatedNumber.insert(i, " ");
        }

        return formatedNumber.toString();
    }

    public String getFormattedFamilyCardNumber() {
        return getFormattedFamily(UserService.getInstance().getUser()
                                          .getIkeaFamilyNumber());
    }

    /**
     * This is the raw stored number with no spaces; the data matrix is encoded from this value.
     */
    public String getFamilyCardNumber() {
        return UserService.getInstance().getUser().getIkeaFamilyNumber();
    }

    public void setBarcodeMode(final boolean isShowDataMatrix) {
        notifyPropertyChanged(BR.showingDataMatrix);
    }

    void setOrientation(final boolean isLandscape) {
        mIsLandscape = isLandscape;
    }

    /**
     * Callback to the data binder
     */
    public interface FamilyCardClickListener {
        void removeCard();
    }
}
