/*
 * Drives the sign-up screen. At construction it loads the field entities from the repository, maps
 * each one to a field model, and hands the list to the adapter that backs the RecyclerView. The
 * adapter also acts as the handler for check boxes and family toggling, while picker fields report
 * to a LiveData that the screen observes. The account-type tabs set the family flag, which travels
 * with the submitted values. Pressing the button validates all fields, submits them, then logs in
 * with the adapter's credentials and passes a successful auth response to the user repository.
 * Errors that carry a message reach the snackbar LiveData.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.auth.supersignup.SuperSignUpRepository;
import com.selravik.kompis.auth.user.UserRepository;
import com.selravik.kompis.auth.user.db.UserDatabase;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.databindings.TabLayoutBindings;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * View model for sign up screen.
 */
public class SuperSignUpViewModel extends ViewModel {

    /**
     * Position of the family-account tab; any other tab position means a non-family account.
     */
    private static final int FAMILY_TAB_INDEX = 1;
    private MutableLiveData<String> mSnackbarErrorMessage =
            new MutableLiveData<>();
    /**
     * Starts true to match the family tab that the tab initializer selects.
     */
    private ObservableField<Boolean> mIsFamilyAccount = new ObservableField<>(true);

    private MutableLiveData<SuperSignUpFieldViewModelBase> mPickerObservable =
        new MutableLiveData<>();

    private SignUpAdapter mSignUpAdapter = new SignUpAdapter();

    /**
     * postValue lets a picker request reach observers on the main thread, whatever thread opens
     * the picker.
     */
    private final PickerHandler mLocalPickerHandler = superSignUpFieldViewModelBase ->
        mPickerObservable.postValue(superSignUpFieldViewModelBase);

    private final RecyclerViewInitializer mRecyclerViewInitializer =
        recyclerView -> {
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setAdapter(mSignUpAdapter);
            recyclerView.setLayoutManager(manager);
        };

    private final TabLayoutBindings.TabLayoutInitializer mTabLayoutInitializer =
        tabLayout -> {
                // When this check hides the tabs, the family flag keeps its default of true.
                if (!AppConfigManager.getInstance().isMemberFull()) {
                    // In case the member can only apply for one type of member.
                    // Just hide the tab for choosing account type.
                    tabLayout.setVisibility(View.GONE);
                } else {
                    TabLayout.Tab tab = tabLayout.getTabAt(FAMILY_TAB_INDEX);
                    if (tab != null) {
                        tab.select();
                        mIsFamilyAccount.set(true);
                    }

                    // The listener is added after the initial selection, so that selection does
                    // not call toggleFamilyFields; only later tab changes do.
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(final TabLayout.Tab tab) {
                            final boolean isFamilyAccount = tab.getPosition() == FAMILY_TAB_INDEX;
                            mIsFamilyAccount.set(isFamilyAccount);
                            // The adapter is told about the change here, and the flag set above is
                            // read later by attemptSignUp.
                            mSignUpAdapter.toggleFamilyFields(isFamilyAccount);
                        }

                        @Override
                        public void onTabUnselected(final TabLayout.Tab tab) {
                            // do nothing.
                        }

                        @Override
                        public void onTabReselected(final TabLayout.Tab tab) {
                            // do nothing.
                        }
                    });
                }
        };

    /**
     * Given to the button model, so pressing the button runs attemptSignUp.
     */
    private final SignUpHandler mSignUpHandler = this::attemptSignUp;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final SuperSignUpRepository mSignUpRepository = SuperSignUpRepository.getInstance();

    /**
     * Fields load once per view model. Each entity is mapped on the main thread, one of an unknown
     * UI type is left out, and the button is appended after mapping so it always ends the list.
     */
    public SuperSignUpViewModel() {
        // Load sign up fields.
        Disposable disposable = mSignUpRepository.getSignUpFields()
            .toFlowable()
            .flatMap(Flowable::fromIterable)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapMaybe(superSignUpEntity -> Maybe.fromCallable(() ->
                SuperSignUpFieldMapper.mapToViewModel(superSignUpEntity,
                    mSignUpAdapter, mLocalPickerHandler)))
            .toList()
            .subscribe(list -> {
                // Add sign up button to the list.
                list.add(new SuperSignUpButtonViewModel(mSignUpHandler));
                mSignUpAdapter.update(list);
            }, throwable -> {
                // Load errors whose message is null or empty are not reported.
                String errorMessage = throwable.getMessage();
                if (!TextUtils.isEmpty(errorMessage)) {
                    mSnackbarErrorMessage.postValue(errorMessage);
                }
            });

        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        mSignUpAdapter.cleanUpViewModels();
        // Disposal stops a field load or sign-up chain still in progress from delivering into a
        // cleared view model.
        mCompositeDisposable.dispose();
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public TabLayoutBindings.TabLayoutInitializer getTabLayoutInitializer() {
        return mTabLayoutInitializer;
    }

    public ObservableField<Boolean> getIsFamilyAccount() {
        return mIsFamilyAccount;
    }


    interface SignUpAdapterHandler {
        void toggleFamilyFields(final boolean isFamilyAccount);

        void toggleCheckAll();

        void setCheckBoxes(boolean check);
    }

    interface SignUpHandler {
        void attemptSignUp();
    }

    private void attemptSignUp() {
        // Any invalid field stops the attempt before a request is made.
        if (!mSignUpAdapter.validateInputData()) {
            return;
        }

        // Submit sign up parameters.
        final boolean isFamilyAccount = JavaUtil.safeValue(mIsFamilyAccount.get(), false);
        // The chosen account type is passed along when the field values are turned into the
        // request JSON.
        String valuesAsJsonString = mSignUpAdapter.getValuesAsJsonString(isFamilyAccount);

        // Sign-up, credentials and login run in sequence, so login starts only after a successful
        // sign-up response.
        Disposable disposable = mSignUpRepository.signUp(valuesAsJsonString)
            .toObservable()
            .flatMap(
                signUpResponse -> {
                    if (signUpResponse.isSuccessful()) {
                        return mSignUpAdapter.getCredentials();
                    } else {
                        // On refusal the errors go to the adapter, and a Throwable with no message
                        // ends the chain, so no snackbar message is posted.
                        mSignUpAdapter.updateErrors(signUpResponse.getErrors());
                        return Observable.error(new Throwable());
                    }
                }
            )
            .flatMap(body -> mSignUpRepository.login(body).toObservable())
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .filter(AuthResponse::isAuthSuccessful)
            .subscribe(authResponse -> {
                    // Only auth responses that report success reach here; others are dropped with
                    // no message. This runs on an IO thread because both observeOn and subscribeOn
                    // use Schedulers.io.
                    UserDatabase db = UserDatabase.getInstance();
                    UserRepository.getInstance(db).handleLoginResponse(authResponse);
                },
                throwable -> {
                    String errorMessage = throwable.getMessage();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        // postValue is needed because this callback runs on an IO thread.
                        mSnackbarErrorMessage.postValue(throwable.getMessage());
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    public LiveData<SuperSignUpFieldViewModelBase> getPickerHandler() {
        return mPickerObservable;
    }

    public LiveData<String> getErrorMessages() {
        return mSnackbarErrorMessage;
    }

    /**
     * Factory class that helps to create {@link SuperSignUpViewModel}.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        /**
         * Ignores modelClass and always returns a new SuperSignUpViewModel, so it only suits
         * requests for that class.
         */
        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SuperSignUpViewModel();
        }
    }

}
