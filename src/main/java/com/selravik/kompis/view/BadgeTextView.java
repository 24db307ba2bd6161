package com.selravik.kompis.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.selravik.vision.R;

/**
 * Badge text view, shown for cart count etc
 */
public class BadgeTextView extends AppCompatTextView {

    /**
     * Latest valid text, kept so it can be shown again once the error state is cleared.
     */
    private String mBadgeText;
    private boolean mErrorState;

    private final Animation mChangeAnimation;

    public BadgeTextView(final Context context) {
        this(context, null);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mChangeAnimation = AnimationUtils.loadAnimation(context, R.anim.sl_badge_change);
    }

    /**
     * Update the shopping list count in badge
     *
     * @param isAnimation indicate if the count set in the badge view is single animation when updated
     * @param count       the count will be set on the badge view
     */
    public void updateCount(final boolean isAnimation, final int count) {
        // Zero becomes null, which hides the badge instead of showing "0".
        updateText(count == 0 ? null : String.valueOf(count), isAnimation);
    }

    /**
     * Update the cart count in associated badge
     *
     * @param isAnimation indicate if the count set in the badge view is single animation when updated
     * @param cartCount   the cart count will be set on the badge view
     */
    public void updateCartCount(final boolean isAnimation, final int cartCount) {
        updateText(cartCount == 0 ? null : String.valueOf(cartCount), isAnimation);
    }

    public void updateText(final String text, final boolean animate) {
        // Stored even while in error state, so the text restored after the error clears is the
        // most recent one.
        mBadgeText = text;
        localUpdateText(text, animate);
    }

    public boolean hasErrorState() {
        return mErrorState;
    }

    /**
     * Set error state of cart item
     */
    public void setErrorState(final boolean errorState) {

        // if the error state is unchanged, return immediately
        if (mErrorState == errorState) {
            return;
        }

        // Set before the animation runs. localUpdateText ignores updates while this is true, and
        // onAnimationEnd relies on it already being false when clearing.
        mErrorState = errorState;

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                // no-op
            }

            // When clearing the error, the badge is hidden after the collapse animation and the
            // stored text is shown again with the change animation.
            @Override
            public void onAnimationEnd(final Animation animation) {

                // if error state isn't set
                if (!errorState) {

                    // remove the background
                    setBackground(null);

                    // hide the view
                    setVisibility(GONE);

                    // update valid data
                    localUpdateText(mBadgeText, true);

                }
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                // no-op
            }
        };

        int id;

        // get animations from res for set and clear error state
        if (errorState) {
            id = R.anim.error_badge_fold_out_animation;
        } else {
            id = R.anim.error_badge_collapse_animation;
        }

        // load the animation
        final Animation viewAnimation = AnimationUtils.loadAnimation(getContext(), id);

        // register the listener for actions
        viewAnimation.setAnimationListener(listener);

        // get error icon drawable
        final Drawable cartError = AppCompatResources.getDrawable(getContext(),
                com.selravik.ikano.store.R.drawable.ic_tab_bar_shopping_list_alert);

        // post the view update to the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // update the content
                updateContent("", cartError);

                // start the animation
                startAnimation(viewAnimation);
            }
        });
    }

    private void localUpdateText(final String text, final boolean animate) {
        // ignore updates when in error state
        if (mErrorState) {
            return;
        }

        // Null or empty text hides the badge at once, with no delay or animation.
        if (TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            // update the badge after a short delay on the main thread
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // skip if the error state was set or the text changed during the delay
                if (mErrorState || !TextUtils.equals(text, mBadgeText)) {
                    return;
                }
                updateContent(text, null);
                // Must come after updateContent, which clears the background when given a null
                // icon.
                setBackgroundResource(com.selravik.ikano.store.R.drawable.badge_rect_drawable);
                if (animate) {
                    startAnimation(mChangeAnimation);
                }
            }, 500);
        }
    }

    /**
     * Always makes the view visible. The icon replaces the background, and null removes it.
     */
    private void updateContent(final String text, final Drawable icon) {
        setVisibility(View.VISIBLE);
        setText(text);
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setBackground(icon);
        requestLayout();
    }

}
