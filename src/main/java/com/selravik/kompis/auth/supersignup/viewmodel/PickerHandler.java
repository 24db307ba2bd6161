/*
 * Callback through which a field asks for a picker to be opened for the given field view model.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

interface PickerHandler {
    void openPicker(SuperSignUpFieldViewModelBase viewModel);
}
