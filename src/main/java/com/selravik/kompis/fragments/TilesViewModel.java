/*
 * Backs the home-screen tiles. Two observable flags decide whether the digital-ticket and AR tiles
 * appear. TileType holds each tile's drawable and string resource ids, which the getters pass to
 * the layout, and handleClick starts the activity for the tapped tile's type.
 */
package com.selravik.kompis.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.ikano.store.BR;
import com.selravik.ikano.store.R;
import com.selravik.kompis.ar.ArPlaybackActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.digitalticket.analytics.DigitalTicketAnalytics;
import com.selravik.kompis.digitalticket.ui.DigitalTicketActivity;

import timber.log.Timber;

public class TilesViewModel extends BaseObservable {

    private boolean mShowDigitalTicketTile = false;
    private boolean mShowArTile = false;


    @Bindable
    public boolean isShowDigitalTicketTile() {
        return mShowDigitalTicketTile;
    }

    void setShowDigitalTicketTile(final boolean showDigitalTicketTile) {
        this.mShowDigitalTicketTile = showDigitalTicketTile;
        // Data binding id of showDigitalTicketTile
        notifyPropertyChanged(BR.showDigitalTicketTile);
    }

    @Bindable
    public boolean isShowArTile() {
        return mShowArTile;
    }

    void setShowArTile(final boolean showArTile) {
        this.mShowArTile = showArTile;
        // Data binding id of showArTile
        notifyPropertyChanged(BR.showArTile);
    }

    public final int getBackgroundRes(TileType tileType) {
        return tileType.mBackgroundImage;
    }

    public final int getOverlayImageRes(TileType tileType) {
        return tileType.mOverlayImage;
    }

    public final int getHeaderRes(TileType tileType) {
        return tileType.mHeaderString;
    }

    public final int getDescriptionRes(TileType tileType) {
        return tileType.mDescriptionString;
    }

    /**
     * Nothing starts when the view has no context, or when AR is tapped while AR support is
     * disabled. For a digital ticket, the tile tap is tracked before the activity opens. The
     * default branch logs and returns without an intent.
     */
    public void handleClick(View v, TileType tileType) {
        final Intent intent;
        final Context context = v.getContext();
        if (context == null) {
            return;
        }

        switch (tileType) {
            case AR:
                if (!AppConfigManager.getInstance().isArSupportEnabled(context)) {
                    return;
                }
                intent = new Intent(context, ArPlaybackActivity.class);
                break;
            case DIGITAL_TICKET:
                intent = new Intent(context, DigitalTicketActivity.class);
                DigitalTicketAnalytics.trackDigitalTicketTile("home page");
                break;
            default:
                Timber.e("Not implemented yed");
                return;
        }

        context.startActivity(intent);
    }

    /**
     * Constructor arguments are background, overlay, header and description, in that order. A new
     * constant must keep this order because each getter reads one field.
     */
    public enum TileType {
        AR(R.drawable.ar_tile_image,
                R.drawable.ic_ar_plus,
                com.selravik.vision.R.string.ar_tile_header,
                com.selravik.vision.R.string.ar_tile_description),
        DIGITAL_TICKET(R.drawable.tile_digital_ticket,
                R.drawable.ic_digital_ticket_white,
                com.selravik.vision.R.string.digital_ticket_tile_header,
                com.selravik.vision.R.string.digital_ticket_tile_description);


        private final int mBackgroundImage;
        private final int mOverlayImage;
        private final int mHeaderString;
        private final int mDescriptionString;

        TileType(int backgroundImage,
                 int overlayImage,
                 int headerString,
                 int descriptionString) {
            mBackgroundImage = backgroundImage;
            mOverlayImage = overlayImage;
            mHeaderString = headerString;
            mDescriptionString = descriptionString;
        }
    }
}
