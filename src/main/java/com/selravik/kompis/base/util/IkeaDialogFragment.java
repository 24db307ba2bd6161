/*
 * Shows a pop-up dialog with an optional title, description, close icon and up to two buttons, and
 * reports which button was pressed. Each static factory packs its values into the argument bundle.
 * onAttach copies them into fields, and onCreateView binds those fields to the inflated views, so
 * the factories must run before the fragment is attached. Button clicks, the close icon and
 * back-press cancellation all go to one optional IkeaClickListener, whose onCancel also fires
 * whenever dismiss() runs. When it starts, the fragment tells a host activity that implements
 * CommonBottomSheet.BottomSheetLifeCycle.
 */
package com.selravik.kompis.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.bottomSheet.CommonBottomSheet;

import timber.log.Timber;

public class IkeaDialogFragment extends DialogFragment {

    /**
     * Bundle keys written by the factories and read back in onAttach. A key a factory leaves out
     * keeps the field default below.
     */
    private static final String KEY_PRIMARY_BUTTON = "KEY_PRIMARY_BUTTON";
    private static final String KEY_SECONDARY_BUTTON = "KEY_SECONDARY_BUTTON";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_DESC = "KEY_DESC";
    private static final String KEY_SHOW_CROSS = "KEY_SHOW_CROSS";
    private static final String KEY_URL_SCAN = "KEY_URL_SCAN";
    /**
     * Empty defaults mean a missing secondary button or title ends up hidden, because onCreateView
     * checks length() > 0.
     */
    private String mPrimaryButtonTitle = "";
    private String mSecondaryButtonTitle = "";
    private String mPopUpTitle = "";
    private String mPopUpDesc = "";
    private TextView mTitle;
    private IkeaClickListener mIkeaClickListener;
    /**
     * Set only through KEY_SHOW_CROSS; when false, the close icon keeps its layout default
     * visibility.
     */
    private boolean mShowClose = false;
    /**
     * When true, onCreateView restyles the secondary button and the description text.
     */
    private boolean isUrlScan = false;

    @Override
    public void onStart() {
        super.onStart();
        // Any exception from the host callback is logged and swallowed, so the dialog still
        // starts.
        try {
            if (getActivity() instanceof CommonBottomSheet.BottomSheetLifeCycle) {
                ((CommonBottomSheet.BottomSheetLifeCycle) getActivity()).onStartBottomSheet();
            }
        }catch (Exception e){
            Timber.e(e);
        }
    }

    /****************************** Static methods ***********************/
    public static IkeaDialogFragment newInstance(String primaryButtonTitle,
                                                 String title,
                                                 String description) {

        // Title, description and one button; there is no secondary button and no close icon.
        IkeaDialogFragment dialogFragment = new IkeaDialogFragment();
        final Bundle args = new Bundle();

        args.putString(KEY_PRIMARY_BUTTON, primaryButtonTitle);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESC, description);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static IkeaDialogFragment newInstance(String primaryButtonTitle,
                                                 String description,
                                                 boolean showCross) {

        // No title is stored, so mPopUpTitle stays empty and the title view is set to GONE.
        IkeaDialogFragment dialogFragment = new IkeaDialogFragment();
        final Bundle args = new Bundle();

        args.putString(KEY_PRIMARY_BUTTON, primaryButtonTitle);
        args.putString(KEY_DESC, description);
        args.putBoolean(KEY_SHOW_CROSS, showCross);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static IkeaDialogFragment newInstance(String primaryButtonTitle,
                                                 String secondaryButtonTitle,
                                                 String title,
                                                 String description,
                                                 boolean showCross,
                                                 boolean isUrlScan) {

        // The only factory that can set the URL-scan styling.
        IkeaDialogFragment dialogFragment = new IkeaDialogFragment();
        final Bundle args = new Bundle();

        args.putString(KEY_PRIMARY_BUTTON, primaryButtonTitle);
        args.putString(KEY_SECONDARY_BUTTON, secondaryButtonTitle);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESC, description);
        args.putBoolean(KEY_SHOW_CROSS, showCross);
        args.putBoolean(KEY_URL_SCAN, isUrlScan);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    public static IkeaDialogFragment newInstance(String primaryButtonTitle,
                                                 String secondaryButtonTitle,
                                                 String title,
                                                 String description) {

        // Two buttons with no close icon and no URL-scan styling.
        IkeaDialogFragment dialogFragment = new IkeaDialogFragment();
        final Bundle args = new Bundle();

        args.putString(KEY_PRIMARY_BUTTON, primaryButtonTitle);
        args.putString(KEY_SECONDARY_BUTTON, secondaryButtonTitle);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESC, description);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    /****************************** Public methods *******************************/
    public void setIkeaClickListener(IkeaClickListener listener) {
        // May be null; every listener call is guarded. It lives only in this field and is not in
        // the bundle, so it is not restored with the fragment.
        mIkeaClickListener = listener;
    }

    public void showPopup(FragmentManager fm, String tag) {
        // Uses the normal commit of show(), which throws IllegalStateException if the manager's
        // state is already saved.
        show(fm, tag);
    }

    public void showAllowStateLoss(FragmentManager manager, String tag) {
        // Adds the fragment the same way show() does, but commitAllowingStateLoss lets this run
        // after onSaveInstanceState; the transaction may then be lost if the activity is restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so the fields hold the bundle values by the time the views are
        // bound.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_PRIMARY_BUTTON)) {
                mPrimaryButtonTitle = args.getString(KEY_PRIMARY_BUTTON);
            }
            if (args.containsKey(KEY_SECONDARY_BUTTON)) {
                mSecondaryButtonTitle = args.getString(KEY_SECONDARY_BUTTON);
            }
            if (args.containsKey(KEY_TITLE)) {
                mPopUpTitle = args.getString(KEY_TITLE);
            }
            if (args.containsKey(KEY_DESC)) {
                mPopUpDesc = args.getString(KEY_DESC);
            }
            if (args.containsKey(KEY_SHOW_CROSS)) {
                mShowClose = args.getBoolean(KEY_SHOW_CROSS);
            }

            if (args.containsKey(KEY_URL_SCAN)) {
                isUrlScan = args.getBoolean(KEY_URL_SCAN);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the DialogFragment sets it as the dialog's
        // content.
        final View view = inflater.inflate(R.layout.ikea_popup, container, false);

        // requestFeature has to come before any content is set on the window, which is why it runs
        // here in onCreateView. It assumes getDialog() is non-null, as it is when shown as a
        // dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        mTitle = view.findViewById(R.id.popup_title);
        final TextView mDesc = view.findViewById(R.id.popup_desc);
        final Button mPrimaryBtn = view.findViewById(R.id.popup_btn);
        final Button mSecondaryBtn = view.findViewById(R.id.popup_other_btn);
        // The close icon skips the buttons and calls dismiss() directly, so the listener only sees
        // onCancel.
        if(mShowClose) {
            final ImageView ivClose = view.findViewById(R.id.ivClose);
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(v -> dismiss());
        }
        mPrimaryBtn.setOnClickListener(mOnClickListener);
        mSecondaryBtn.setOnClickListener(mOnClickListener);

        mPrimaryBtn.setText(mPrimaryButtonTitle);
        mSecondaryBtn.setText(mSecondaryButtonTitle);

        mTitle.setText(mPopUpTitle);
        // The description is made visible only when it has text; otherwise it keeps the layout's
        // own visibility.
        if(mPopUpDesc!=null && !mPopUpDesc.isEmpty()) {
            mDesc.setText(mPopUpDesc);
            mDesc.setVisibility(View.VISIBLE);
        }

        // For example, title "" gives GONE and title "Remove?" gives VISIBLE.
        mTitle.setVisibility(mPopUpTitle.length() > 0 ? View.VISIBLE : View.GONE);

        mSecondaryBtn.setVisibility(mSecondaryButtonTitle.length() > 0 ? View.VISIBLE : View.GONE);

        // isAdded and the null check ensure there is an activity to resolve the drawable and
        // colour before restyling.
        if (isUrlScan && isAdded() && getActivity()!=null){
            mSecondaryBtn.setBackground((ContextCompat.getDrawable(getActivity(),R.drawable.black_outline_btn_bg)));
            mSecondaryBtn.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
            mDesc.setGravity(Gravity.START);
            // setTextSize(float) uses scaled pixels, so this is 13sp.
            mDesc.setTextSize(13);
        }
        return view;
    }

    /**
     * One handler for both buttons. Each branch first calls the listener, then dismisses.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Resource ids are not constants in library modules, so no switch here
            int id = v.getId();
            if (id == R.id.popup_btn) {
                if (mIkeaClickListener != null) {
                    mIkeaClickListener.onPrimaryBtnClick(getActivity());
                }
                // dismiss() then also calls the listener's onCancel, so a primary click reports
                // onPrimaryBtnClick followed by onCancel.
                dismiss();
            } else if (id == R.id.popup_other_btn) {
                if (mIkeaClickListener != null) {
                    mIkeaClickListener.onSecondaryBtnClick(getActivity());
                }
                dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        // Called on every dismiss path: button clicks, the close icon and direct calls.
        if (mIkeaClickListener != null) {
            mIkeaClickListener.onCancel();
        }
        // Dismisses the underlying Dialog without calling super.dismiss(); a null dialog, such as
        // before creation, makes this a no-op apart from the listener call.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // False before the dialog exists or after it has been hidden.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDestroyView() {
        final Dialog dialog = getDialog();
        // Only matters for retained instances. Clearing the message keeps the dialog from sending
        // its dismiss callback when the view is torn down on recreation.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void setTitle(String title) {
        // mTitle is only assigned in onCreateView, so calling this earlier fails. The new text is
        // not written to mPopUpTitle, so getTitle keeps returning the bundle title.
        mTitle.setText(title);
        mTitle.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public String getTitle() {
        return mPopUpTitle;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs on back press or an outside touch, which cancel the dialog without passing through
        // dismiss() above.
        super.onCancel(dialog);
        if (mIkeaClickListener != null) {
            mIkeaClickListener.onCancel();
        }
    }

    /**
     * Each callback receives getActivity(), which can be null if the fragment is no longer
     * attached.
     */
    public interface IkeaClickListener {
        void onPrimaryBtnClick(Activity activity);

        void onSecondaryBtnClick(Activity activity);

        void onCancel();
    }
}
