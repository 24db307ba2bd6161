package com.selravik.kompis.auth.supersignup.viewmodel;

import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;

import timber.log.Timber;

/**
 * Mapper of {@link SuperSignUpEntity} to {@link SuperSignUpFieldViewModelBase}
 */
final class SuperSignUpFieldMapper {

    private SuperSignUpFieldMapper() {
    }

    /**
     * Map the pojo object to ViewModel.
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     * @param signUpHandler     the handler to let the sign up adapter update all UI in the page
     * @param localPickerHandler the handler to let picker fields inform UI the picker status
     * @return Implementation of {@link SuperSignUpFieldViewModelBase}.
     */
    static SuperSignUpFieldViewModelBase mapToViewModel(final SuperSignUpEntity superSignUpEntity,
                                                   final SuperSignUpViewModel.SignUpAdapterHandler signUpHandler,
                                                   final PickerHandler localPickerHandler) {
        final SuperSignUpFieldViewModelBase result;
        // Check boxes and check-all get the adapter handler, pickers get the local picker handler,
        // and text and captcha fields get none.
        switch (superSignUpEntity.getUiType()) {
            case SuperSignUpEntity.TEXT: // text field
                result = new SuperSignUpTextFieldViewModel(superSignUpEntity);
                break;
            case SuperSignUpEntity.CHECKBOX: // check box
                result = new SuperSignUpCheckBoxViewModel(superSignUpEntity, signUpHandler);
                break;
            case SuperSignUpEntity.DATE_PICKER: // date picker
                result = new SuperSignUpDatePickerViewModel(superSignUpEntity, localPickerHandler);
                break;
            case SuperSignUpEntity.DATA_PICKER: // data picker
                result = new SuperSignUpDataPickerViewModel(superSignUpEntity, localPickerHandler);
                break;
            case SuperSignUpEntity.CHECKBOX_ALL: // check all
                result = new SuperSignUpCheckAll(superSignUpEntity, signUpHandler);
                break;
            case SuperSignUpEntity.CAPTCHA: // captcha
                result = new SuperSignUpCaptchaViewModel(superSignUpEntity);
                break;
            default:
                // Unknown UI types yield null with only an error log, so callers receive a null
                // field model.
                result = null;

                Timber.e("This Ui type is not supported.");
                break;
        }

        return result;
    }

}
