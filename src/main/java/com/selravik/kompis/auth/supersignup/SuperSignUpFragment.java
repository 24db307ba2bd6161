/*
 * Builds the sign-up form screen from a data-bound layout driven by a SuperSignUpViewModel scoped
 * to this fragment. The fragment reacts to two streams from that view model. Error messages become
 * styled Snackbars. Picker requests open either a list picker or a system date picker, depending
 * on the field's input type. Whatever the user picks is written back into the requesting field's
 * view model, which then holds the value. The fragment also installs its layout's toolbar as the
 * activity's action bar.
 */
package com.selravik.kompis.auth.supersignup;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.databinding.FragmentSuperSignUpBinding;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpDataPickerViewModel;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpDatePickerViewModel;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

public class SuperSignUpFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentSuperSignUpBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_sign_up, container, false);

        SuperSignUpViewModel signUpVM = ViewModelProviders.of(this).get(SuperSignUpViewModel.class);
        binding.setSignUpModel(signUpVM);

        // Both observers are tied to this fragment's lifecycle and stop delivering once it is
        // destroyed; a null value shows nothing.
        signUpVM.getErrorMessages().observe(this, errorMessage -> {
            if (errorMessage == null) {
                return;
            }
            final View view = binding.getRoot();
            final Snackbar snackbar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG);
            UiUtil2.setIkeaSnackbarStyle(view.getContext(), snackbar);
            snackbar.show();
        });

        signUpVM.getPickerHandler().observe(this, vmBase -> {
            if (vmBase == null) {
                return;
            }
            // Only the TEXT_INPUT and DATE input types have pickers, and the cast must match the type.
            // Any other value is logged and gets no picker.
            switch (vmBase.getInputType()) {
                // data picker input
                case SuperSignUpEntity.TEXT_INPUT:
                    showDataPicker((SuperSignUpDataPickerViewModel) vmBase);
                    break;
                // date picker input
                case SuperSignUpEntity.DATE:
                    showDatePicker((SuperSignUpDatePickerViewModel) vmBase);
                    break;
                default:
                    Timber.e("No picker for input type, %d.", vmBase.getInputType());
            }
        });
        // Without an attached activity, the view is returned with no toolbar setup.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return binding.getRoot();
        }
        // The form's own toolbar becomes the action bar, with a cross as the up indicator.
        activity.setSupportActionBar(binding.toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
        }

        return binding.getRoot();
    }

    /**
     * Opens a list picker at the field's current selection, titled with its hint. Choosing an
     * index stores it on the view model, while cancelling leaves the stored selection unchanged.
     */
    private void showDataPicker(final SuperSignUpDataPickerViewModel viewModel) {
        final CustomPicker pickerDialog = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL,
                new CustomPicker.SelectionListener() {
                    @Override
                    public void onSelection(int selected) {
                        viewModel.setSelection(selected);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
        pickerDialog.setDisplayValue(viewModel.getData());
        pickerDialog.setTitle(viewModel.getHint());
        pickerDialog.showPicker(viewModel.getSelection());
    }

    /**
     * Opens a date picker preset to the field's stored calendar; without a context, nothing is
     * shown.
     */
    private void showDatePicker(final SuperSignUpDatePickerViewModel viewModelBase) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
            // Starts from the current time in the default locale and overwrites only the date, so
            // hours and minutes keep the present values. Months are zero-based on both sides: for
            // example, picking 5 March 2001 gives monthOfYear 2, which is stored as Calendar.MONTH
            // 2.
            final Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            viewModelBase.setCalendar(calendar);
        };

        Calendar calendar = viewModelBase.getCalendar();
        new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
