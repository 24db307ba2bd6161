/*
 * Holds a support text with a phone number styled inside it, plus the number itself for calling.
 * update rebuilds the styled text and notifies every binding through notifyChange. callClicked
 * dials the stored number.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.selravik.kompis.base.util.UiUtil2;

public class ContactSupportViewModel extends BaseObservable {

    private SpannableString mContactSupportText;
    private String          mSupportNumber;

    public void update(final String listItemText , final String phoneNumber, final boolean underlineNumber) {
        mSupportNumber = phoneNumber;
        // The number must occur inside the text. Styling covers its first occurrence, from
        // startIndex for the number's length; bold is always applied, and underline only when
        // asked for.
        int startIndex = listItemText.indexOf(phoneNumber);
        mContactSupportText = new SpannableString(listItemText);
        mContactSupportText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (underlineNumber) {
            mContactSupportText.setSpan(new UnderlineSpan(), startIndex, startIndex + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        notifyChange();
    }

    public SpannableString getContactSupportNumberText(){
        return mContactSupportText;
    }

    public String getContactSupportNumber() {
        return mSupportNumber;
    }

    public void callClicked(final View view) {
        // Dials the number from the latest update, so update must run before a click.
        UiUtil2.handleCall(mSupportNumber, view.getContext());
    }
}
