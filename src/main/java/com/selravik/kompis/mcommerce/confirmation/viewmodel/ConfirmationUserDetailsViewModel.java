/*
 * Builds the two texts of the user-details section once, in the constructor: a sentence naming the
 * billing email with a bold highlight, and a support line parsed from an HTML string resource that
 * contains the support number. Tapping the support text passes the stored number to
 * UiUtil2.handleCall.
 */
package com.selravik.kompis.mcommerce.confirmation.viewmodel;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.selravik.kompis.base.util.TypeFaceProvider;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;

import timber.log.Timber;

public class ConfirmationUserDetailsViewModel {

    private final SpannableString mConfirmationEmailText;
    private final String mSupportNumber;
    private final Spanned mConfirmationSupport;

    public ConfirmationUserDetailsViewModel(final Context context, final String billingAddressEmail, final String contactSupportNumber) {
        mSupportNumber = contactSupportNumber;
        // The email is passed twice: inside the formatted sentence and alone as the part to
        // highlight.
        mConfirmationEmailText = TypeFaceProvider.createStringWithBoldHighlight(context,
                context.getString(R.string.mcom_confirmation_email, billingAddressEmail), billingAddressEmail);

        // The number is inserted into the resource before HTML parsing, so any markup characters
        // in it are parsed as well.
        mConfirmationSupport = Html.fromHtml(context.getString(R.string.mcom_confirmation_email_help, contactSupportNumber));
    }

    public SpannableString getConfirmationEmailText() {
        return mConfirmationEmailText;
    }

    public Spanned getConfirmationSupportText() {
        return mConfirmationSupport;
    }

    public void onSupportTextClicked(View view) {
        Timber.d("Support number clicked");
        UiUtil2.handleCall(mSupportNumber, view.getContext());
    }
}
