/*
 * Bottom sheet where the user types a postal code or fills it in from the device location. Tapping
 * the field's right-hand icon clears the text, or on an empty field starts a lookup: check
 * location permission, get the last known location, geocode it on an io thread, then write the
 * first postal code that matches the configured pattern. mGettingPostalCode blocks a second lookup
 * while one runs, and an animator pulses the icon until the lookup ends. Config LiveData sends the
 * pattern, help text and hint to the view model. The view model's dismiss flag closes the sheet,
 * and the dismissal listener learns whether that flag caused the dismissal.
 */
package com.selravik.kompis.mcommerce.deliveryprice.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.databinding.PostalCodeSheetBinding;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.deliveryprice.viewmodel.PostalCodeViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import timber.log.Timber;

public class PostalCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {
	/**
	 * Upper bound on addresses asked of the geocoder for one location.
	 */
	private static final int MAX_ADDRESS_RESULTS = 5;
	/**
	 * Length of one fade; with REVERSE and infinite repeat the icon fades out over 1 second and
	 * back over the next.
	 */
	private static final int ANIMATION_DURATION = 1000; // 1 sec
	/**
	 * Matched in onRequestPermissionsResult; any other request code is only logged.
	 */
	private static final int LOCATION_PERMISSION_REQUEST_CODE = 345;

	/**
	 * Kept so onDestroy can dispose a geocoding lookup that is still running.
	 */
	private Disposable mPostalCodeDisposable;
	private PostalCodeViewModel mPostalCodeViewModel;
	private FusedLocationProviderClient mFusedLocationClient;

	private TextInputLayout mPostalCodeInputLayout;
	private TextInputEditText mEditTextPostalCode;
	/**
	 * Null until config arrives, and while null any non-empty postal code is accepted.
	 */
	private Pattern mPostalCodePattern;
	private ObjectAnimator mGpsDrawableAnimator;
	/**
	 * True from the location request until its result or failure is handled.
	 */
	private boolean mGettingPostalCode;
	/**
	 * Set only when the view model's dismiss flag closed the sheet; passed to the listener in
	 * onDismiss.
	 */
	private boolean mDismissFromDeliveryPriceResponse;
	private Observer<Boolean> mDismissFragmentObserver;
	private OnBottomSheetDismissedListener mOnBottomSheetDismissedListener;

	public static PostalCodeBottomSheetDialogFragment newInstance() {
		return new PostalCodeBottomSheetDialogFragment();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PostalCodeSheetBinding binding = DataBindingUtil
				.inflate(inflater, R.layout.postal_code_sheet, container, false);
		mPostalCodeViewModel = ViewModelProviders.of(this, new PostalCodeViewModel.Factory())
				.get(PostalCodeViewModel.class);
		binding.setPostalCode(mPostalCodeViewModel);
		View view = binding.getRoot();
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
		mPostalCodeInputLayout = view.findViewById(R.id.postal_code_input_layout);
		mEditTextPostalCode = view.findViewById(R.id.postal_code_edit_text);
		setupEditTextListener();
		// Make links in the error text clickable
		TextView postalCodeErrorTextView = view.findViewById(R.id.postal_code_error_text_view);
		postalCodeErrorTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// Tied to the view lifecycle, so config updates stop once the view is destroyed.
		MComConfigRepository.getInstance().getConfig(getActivity())
				.observe(getViewLifecycleOwner(), this::updateConfig);

		// Resets the flag before dismissing, because LiveData gives its last value again to a new
		// observer and a stale true would close the sheet at once.
		mDismissFragmentObserver = dismissFragment -> {
			if (Boolean.TRUE.equals(dismissFragment)) {
				if (mPostalCodeViewModel != null) {
					mPostalCodeViewModel.getDismissFragment().setValue(false);
				}
				mDismissFromDeliveryPriceResponse = true;
				dismiss();
			}
		};
		// Observed with the fragment as owner; onDismiss removes this observer explicitly.
		mPostalCodeViewModel.getDismissFragment().observe(this, mDismissFragmentObserver);
		return view;
	}

	private void updateConfig(MComConfigHolder mComConfigHolder) {
		// A null config, or one arriving before the view model exists, is ignored.
		if (null != mComConfigHolder && mPostalCodeViewModel != null) {
			mPostalCodeViewModel.setPostalCodePattern(mComConfigHolder.getPostalCodePattern());
			mPostalCodeViewModel.setCustomerSupportNumber(mComConfigHolder.getCustomerSupportNumber());
			mPostalCodeViewModel.setIsLocationServiceEnabled(mComConfigHolder.isLocationServiceEnabled());
			mPostalCodeViewModel.setPostalCodeHelp(mComConfigHolder.getPostalCodeHelp());
			mPostalCodePattern = mComConfigHolder.getPostalCodePattern();
			mPostalCodeInputLayout.setHint(mComConfigHolder.getPostalCodeHint());
		}
	}

	@Override
	public void onDestroy() {
		if (mPostalCodeDisposable != null) {
			// Stops the geocoding result from reaching handleAddressResponse after the sheet is
			// destroyed.
			mPostalCodeDisposable.dispose();
			mPostalCodeDisposable = null;
		}
		super.onDestroy();

	}

	private void setupEditTextListener() {
		mEditTextPostalCode.setOnTouchListener((v, event) -> {
			// Acts only on a finger lift over the right drawable: an empty field starts a lookup
			// that may ask for permission, and a non-empty field is cleared.
			if (event.getAction() == MotionEvent.ACTION_UP
					&& UiUtil2.isTouchPositionOnDrawableRight(event, mEditTextPostalCode)) {
				if (mEditTextPostalCode.getText().toString().length() == 0) {
					getLastKnownPostalCode(true);
				} else {
					mEditTextPostalCode.setText("");
				}
			}

			// Don't consume the event so the default handling still runs
			return false;
		});
	}

	private void getLastKnownPostalCode(boolean askForLocationPermission) {
		Timber.d("getLastKnownPostalCode, askForLocationPermission: %b", askForLocationPermission);
		// Returns silently while a lookup is running, so repeated taps start no second request.
		if (mPostalCodeViewModel == null || mGettingPostalCode) {
			return;
		}
		// Clears the previous error before a new attempt.
		mPostalCodeViewModel.setErrorText("");
		if (getActivity() == null) {
			Timber.d("Activity is null");
			mPostalCodeViewModel.setErrorText(getString(R.string.postal_code_error_no_position));
			return;
		}

		if (PermissionUtil.checkGrantedPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
			// Index 2 of the compound drawables is the right one; a new animator replaces any
			// earlier one on each lookup.
			mGpsDrawableAnimator = ObjectAnimator.ofPropertyValuesHolder(mEditTextPostalCode.getCompoundDrawables()[2],
					PropertyValuesHolder.ofInt("alpha", 0));
			mGpsDrawableAnimator.setDuration(ANIMATION_DURATION);
			mGpsDrawableAnimator.setRepeatMode(ValueAnimator.REVERSE);
			mGpsDrawableAnimator.setRepeatCount(ValueAnimator.INFINITE);
			if (!mGpsDrawableAnimator.isRunning()) {
				mGpsDrawableAnimator.start();
			}

			// Cleared again on every path that ends the lookup: failure, null location, or address
			// handling.
			mGettingPostalCode = true;
			mFusedLocationClient.getLastLocation()
					.addOnSuccessListener(getLocationSuccessListener())
					.addOnFailureListener(e -> {
						// The sheet can be gone by the time the request ends: a closed sheet has no
						// context for getString.
						if (!isAdded()) {
							return;
						}
						mGettingPostalCode = false;
						stopPostalCodeAnimation();
						if (mPostalCodeViewModel != null) {
							mPostalCodeViewModel.setErrorText(getString(R.string.postal_code_error_no_position));
						}
					});
		} else if (askForLocationPermission) {
			Timber.d("No location permission, ask for permission");
			// The result arrives in onRequestPermissionsResult, which retries with false, so a
			// refusal never loops back into another prompt.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					LOCATION_PERMISSION_REQUEST_CODE);
		} else {
			// Without permission and without asking, only the error is shown.
			mPostalCodeViewModel.setErrorText(getString(R.string.postal_code_error_no_position));
		}
	}

	private OnSuccessListener<Location> getLocationSuccessListener() {
		return location -> {
			// A closed sheet has no context, and onDestroy has already disposed its lookup.
			if (!isAdded()) {
				return;
			}
			// Null means no cached location, so the lookup ends with the no-position error.
			if (location != null) {
				// Geocodes on an io thread and handles the result on the main thread; any error
				// becomes an empty list, which shows the no-position error.
				mPostalCodeDisposable = Single.fromCallable(findAddressesFromLocation(location))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::handleAddressResponse, error -> handleAddressResponse(new ArrayList<>()));
			} else {
				mGettingPostalCode = false;
				stopPostalCodeAnimation();
				if (mPostalCodeViewModel != null) {
					mPostalCodeViewModel.setErrorText(getString(R.string.postal_code_error_no_position));
				}
			}
		};
	}

	@NonNull
	private Callable<List<Address>> findAddressesFromLocation(Location location) {
		return () -> {
			// Runs on the io thread when subscribed, reading the context at that moment.
			Geocoder geocoder = new Geocoder(getContext());
			List<Address> addressList = new ArrayList<>();
			try {
				// geocoder.getFromLocation is a blocking request
				List<Address> addresses = geocoder
						.getFromLocation(location.getLatitude(), location.getLongitude(), MAX_ADDRESS_RESULTS);
				if (addresses != null) {
					addressList.addAll(addresses);
				}
			} catch (IOException e) {
				// A geocoder IOException leaves the list empty, which leads to the error path.
				Timber.w(e);
			}
			return addressList;
		};
	}

	private void handleAddressResponse(final List<Address> addressList) {
		stopPostalCodeAnimation();
		mGettingPostalCode = false;
		// Runs on the main thread; an empty list means no address was found.
		if (addressList.isEmpty()) {
			Timber.d("AddressList is empty");
			if (null != mPostalCodeViewModel) {
				mPostalCodeViewModel.setErrorText(getString(R.string.postal_code_error_no_position));
			}
		} else {
			// We are only interested in addresses with a defined postal code and that matches our pattern
			Address firstAddress = null;
			// For postal codes "", "12345" and "ABC" with pattern \d{5}, the first is skipped as
			// empty and "12345" is chosen.
			for (Address address : addressList) {
				if (!TextUtils.isEmpty(address.getPostalCode()) && validPostCode(address.getPostalCode())) {
					firstAddress = address;
					break;
				}
			}
			// If no code matches, the first address's postal code is written as is, even when it
			// is empty or null.
			if (firstAddress == null || TextUtils.isEmpty(firstAddress.getPostalCode())) {
				// No valid post code -> take first
				mEditTextPostalCode.setText(addressList.get(0).getPostalCode());
			} else {
				mEditTextPostalCode.setText(firstAddress.getPostalCode());
			}
		}
	}

	private void stopPostalCodeAnimation() {
		// Does nothing before the first lookup has created an animator; otherwise stops it,
		// rewinds it to play time 0 and drops its listeners.
		if (mGpsDrawableAnimator != null) {
			mGpsDrawableAnimator.end();
			mGpsDrawableAnimator.cancel();
			mGpsDrawableAnimator.setCurrentPlayTime(0L);
			mGpsDrawableAnimator.removeAllListeners();
			mGpsDrawableAnimator.removeAllUpdateListeners();
		}
	}

	private boolean validPostCode(@NonNull CharSequence postCode) {
		if (mPostalCodePattern == null) {
			return true;
		}
		// matches() needs the whole code to fit the pattern, not only a part of it.
		return mPostalCodePattern.matcher(postCode).matches();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		if (null != mPostalCodeViewModel) {
			mPostalCodeViewModel.getDismissFragment().removeObserver(mDismissFragmentObserver);
		}
		if (mOnBottomSheetDismissedListener != null) {
			// Gets false when the user dismissed the sheet and true when the view model flag did.
			mOnBottomSheetDismissedListener.onDismissed(mDismissFromDeliveryPriceResponse);
		}
		super.onDismiss(dialog);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Timber.d("onRequestPermissionsResult, requestCode: %d", requestCode);
		Context context = getContext();
		// Without a context only the superclass handles the result.
		if (context == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		switch (requestCode) {
			case LOCATION_PERMISSION_REQUEST_CODE:
				// Needs both a granted result and a passing check, then retries without asking
				// again.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (PermissionUtil.checkLocationPermission(context)) {
						getLastKnownPostalCode(false);
					}

				}
				break;
			default:
				Timber.d("Unhandled request code: %d", requestCode);
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void setOnBottomSheetDismissedListener(OnBottomSheetDismissedListener onBottomSheetDismissedListener) {
		mOnBottomSheetDismissedListener = onBottomSheetDismissedListener;
	}

	public interface OnBottomSheetDismissedListener {
		void onDismissed(final boolean fromDeliveryPriceResponse);
	}
}
