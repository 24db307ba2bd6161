/*
 * Formats one used ticket for a history card: its number, its service name and a red bold
 * "expired" label, followed by the served time when one is recorded.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;

import java.text.DateFormat;
import java.util.Date;

public class TicketHistoryCardViewModel extends BaseObservable {

    private final TicketEntity mTicket;
    private final Context mContext;

    TicketHistoryCardViewModel(@NonNull final Context context, @NonNull final TicketEntity ticket) {
        mTicket = ticket;
        mContext = context;
    }

    @Bindable
    public String getTicketNumber() {
        return mTicket.getTicketNumber();
    }

    @Bindable
    public SpannableStringBuilder getExpiredTimeText() {
        // A new builder is made on every call, so the text reflects the ticket's current served
        // time.
        SpannableStringBuilder str = new SpannableStringBuilder();
        final String expiredText = mContext.getResources().getString(R.string.digital_ticket_expired);
        str.append(expiredText);
        // The colour and bold spans cover only the label, not the timestamp appended after it.
        str.setSpan(new ForegroundColorSpan(Color.RED), 0, expiredText.length(), 0);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, expiredText.length(), 0);
        // The served time is read as epoch milliseconds; zero or a negative value leaves only the
        // label. It is formatted with the default locale's date-time style.
        if (mTicket.getServedTime() > 0) {
            str.append(' ');
            str.append(DateFormat.getDateTimeInstance().format(new Date(mTicket.getServedTime())));
        }
        return str;
    }

    @Bindable
    public String getServiceName() {
        return mTicket.getServiceName();
    }

}
