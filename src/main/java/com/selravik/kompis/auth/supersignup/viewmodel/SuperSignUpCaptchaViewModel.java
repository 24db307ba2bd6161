/*
 * Holds the captcha field of the sign-up form. It requests a challenge from the sign-up service
 * when built and again on each reloadCaptcha call, and keeps the latest one. The request runs on
 * an IO thread and its result lands on the main thread, where the image binding is told to
 * refresh. The solution the user types is stored separately. validate and getOutputData both need
 * a challenge with a non-empty id, and the output pairs that id with the solution. Every request
 * is tracked so that cleanUp can stop any still pending.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * View model which handles captcha fields in sign up screen.
 */
public final class SuperSignUpCaptchaViewModel extends SuperSignUpFieldViewModelBase {

    /**
     * Collects each captcha request, reloads included, so that one dispose in cleanUp cancels
     * every request still in flight.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Null until the first request succeeds, then replaced by each later success.
     */
    private CaptchaChallenge mCaptchaChallenge;
    private String mValue = "";

    /**
     * Constructor for {@link SuperSignUpCaptchaViewModel}
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     */
    SuperSignUpCaptchaViewModel(final SuperSignUpEntity superSignUpEntity) {
        super(superSignUpEntity);
        // The fetch starts as soon as the field is built, so the image can appear without any user
        // action.
        updateCaptchaChallenge();
    }

    private void updateCaptchaChallenge() {
        SuperSignUpService service = RetrofitHelper.getRetrofit().create(
            SuperSignUpService.class);
        AppConfigManager configManager = AppConfigManager.getInstance();
        // The request is keyed by the app's configured country and language codes.
        Disposable captchaRequest = service.getCaptcha(configManager.getCountryCode(),
            configManager.getLanguageCode())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(chall -> {
                mCaptchaChallenge = chall;
                // Makes data binding call getCaptchaImage again, which decodes the new challenge.
                notifyPropertyChanged(BR.captchaImage);
            }, throwable -> {
                // On failure any earlier challenge stays in place and the field's error text is
                // shown to the user.
                Timber.d(throwable, "Fetch captcha failed.");
                mErrorText = mSuperSignUpEntity.getErrorText();
                notifyPropertyChanged(BR.error);
            });

        mCompositeDisposable.add(captchaRequest);
    }

    @Override
    boolean validate() {
        if (isMandatory()) {
            final boolean inputCorrect;
            // A mandatory captcha only has to be non-empty and have a challenge here; whether the
            // solution is right is not checked in this class.
            if (TextUtils.isEmpty(mValue) || mCaptchaChallenge == null
                || StringUtil.isEmpty(mCaptchaChallenge.getCaptchaId())) {
                inputCorrect = false;
            } else {
                inputCorrect = true;
            }
            mErrorText = inputCorrect ? "" : mSuperSignUpEntity.getErrorText();
            notifyPropertyChanged(BR.error);
            return inputCorrect;
        } else {
            return true;
        }
    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        // Without a usable challenge id the field sends nothing, not even the typed solution. With
        // one it sends exactly two entries: "captchaId" and "captchaSolution".
        if (mCaptchaChallenge != null && !StringUtil.isEmpty(mCaptchaChallenge.getCaptchaId())) {
            ArrayList<Pair<String, Object>> outputData = new ArrayList<>();
            outputData.add(new Pair<>("captchaId", mCaptchaChallenge.getCaptchaId()));
            outputData.add(new Pair<>("captchaSolution", mValue));
            return outputData;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Get captcha solution.
     *
     * @return Value of captcha solution.
     */
    @Bindable
    public String getValue() {
        return JavaUtil.safeValue(mValue, "");
    }

    /**
     * Set captcha solution.
     *
     * @param value Value of captcha solution.
     */
    public void setValue(final String value) {
        // Stored without a change notification; the value is read when validate or getOutputData
        // runs.
        mValue = value;
    }

    @Bindable
    public Bitmap getCaptchaImage() {
        if (mCaptchaChallenge != null && !StringUtil.isEmpty(mCaptchaChallenge.getCaptchaURL())) {
            String codeBits = mCaptchaChallenge.getCaptchaURL();
            if (StringUtil.isEmpty(codeBits)) {
                mErrorText = mSuperSignUpEntity.getErrorText();
                return null;
            } else {
                // The captcha URL field is treated as Base64 image data and decoded to a bitmap on
                // each call.
                return BitmapUtil.getBitmapFromBase64(codeBits);
            }
        } else {
            // With no challenge yet, or an empty URL, the view gets a null image.
            return null;
        }
    }

    public void reloadCaptcha() {
        // Starts a fresh request; the current challenge stays until the new one arrives.
        updateCaptchaChallenge();
    }

    @Override
    public void cleanUp() {
        // A disposed CompositeDisposable disposes anything added to it later, so a reload after
        // cleanUp is cancelled at once.
        mCompositeDisposable.dispose();
    }

}
