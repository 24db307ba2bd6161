/*
 * Keeps the super sign-up fragment's views in step with SuperSignUpViewModel. Setting the model,
 * or a change in its isFamilyAccount field, sets bits in mDirtyFlags and requests a rebind;
 * executeBindings later reads and clears those bits and updates only the affected views. The
 * family-account flag picks the header illustration and the collapsing toolbar's background and
 * scrim color, while the model's initializers configure the tab layout and the recycler view.
 * Reads and writes of the flags in the setters, the field listener and the binding pass are
 * synchronized on the instance.
 */
package com.selravik.kompis.auth.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel;
import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.databindings.TabLayoutBindings;

public class FragmentSuperSignUpBindingImpl extends FragmentSuperSignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by ID rather than by binding tag: app_bar goes to slot 5 and
        // toolbar to slot 6 of the bindings array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TabLayout mboundView3;

    /**
     * Bit 1 means the isFamilyAccount field changed, bit 2 that the model was replaced, and bit 4
     * a full invalidation; executeBindings treats 7 as any of them and 6 as model replaced or
     * invalidated.
     */
    private long mDirtyFlags = -1L;

    public FragmentSuperSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills a 7-slot array with the root, the tagged views and the two ID-mapped
        // views; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSuperSignUpBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[5],
                (RecyclerView) bindings[4], (Toolbar) bindings[6],
                (CollapsingToolbarLayout) bindings[1]);
        this.mDirtyFlags = -1L;

        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clearing the tags after mapping frees each bound view's tag for other use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TabLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbarLayout.setTag(null);

        setRootTag(root);
        // Sets the flags to 4 so that the first binding pass applies every expression.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Returns false for any variable ID other than signUpModel, so callers can tell that the
        // variable does not belong to this layout.
        if (BR.signUpModel == variableId) {
            this.setSignUpModel((SuperSignUpViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setSignUpModel(@Nullable SuperSignUpViewModel signUpModel) {
        this.mSignUpModel = signUpModel;
        synchronized (this) {
            // Bit 2 also makes the next pass re-apply the tab and recycler initializers, not just
            // the family-account styling.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.signUpModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the isFamilyAccount ObservableField registered in
                // executeBindings.
                return this.onChangeSignUpModelIsFamilyAccount((ObservableField<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSignUpModelIsFamilyAccount(
            @NonNull ObservableField<Boolean> signUpModelIsFamilyAccount, int fieldId) {
        // Only a BR._all notification marks bit 1; any other field ID returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so changes arriving during the pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SuperSignUpViewModel signUpModel = this.mSignUpModel;
        boolean signUpModelIsFamilyAccountGet = false;
        int signUpModelIsFamilyAccountToolbarLayoutAndroidColorFamilyCardBgColorToolbarLayoutAndroidColorColorPrimaryDark = 0;
        Drawable signUpModelIsFamilyAccountMboundView2AndroidDrawableIllFamilyAccountMboundView2AndroidDrawableIllRegularAccount1 = null;
        RecyclerViewInitializer signUpModelInitializer = null;
        Boolean signUpModelIsFamilyAccount = null;
        TabLayoutBindings.TabLayoutInitializer signUpModelTabLayoutInitializer = null;

        // Example: if only isFamilyAccount changed, dirtyFlags is 1; 1 & 7 is non-zero, so the
        // drawable and colors refresh, but 1 & 6 is 0, so the initializers are left as they are.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                if (signUpModel != null) {
                    // read signUpModel.initializer
                    signUpModelInitializer = signUpModel.getInitializer();
                    // read signUpModel.tabLayoutInitializer
                    signUpModelTabLayoutInitializer = signUpModel.getTabLayoutInitializer();
                }
            }
            // read signUpModel.isFamilyAccount
            ObservableField<Boolean> signUpModelIsFamilyAccount1 = null;
            if (signUpModel != null) {
                signUpModelIsFamilyAccount1 = signUpModel.getIsFamilyAccount();
            }
            // Re-registering slot 0 on each pass moves the listener to the current isFamilyAccount
            // field when the model or the field object is replaced; a null field drops the
            // listener.
            this.updateRegistration(0, signUpModelIsFamilyAccount1);

            if (signUpModelIsFamilyAccount1 != null) {
                // read signUpModel.isFamilyAccount.get()
                signUpModelIsFamilyAccount = signUpModelIsFamilyAccount1.get();
            }
            // read SuperSignUpViewModel.isFamilyAccount.get()
            signUpModelIsFamilyAccountGet = ViewDataBinding.safeUnbox(signUpModelIsFamilyAccount);
            if ((dirtyFlags & 7L) != 0L) {
                if (signUpModelIsFamilyAccountGet) {
                    dirtyFlags |= 80L;
                } else {
                    dirtyFlags |= 40L;
                }
            }

            // signUpModel.isFamilyAccount.get() ? @drawable/ill_family_account : @drawable/ill_regular_account
            signUpModelIsFamilyAccountMboundView2AndroidDrawableIllFamilyAccountMboundView2AndroidDrawableIllRegularAccount1 = AppCompatResources.getDrawable(this.mboundView2.getContext(), signUpModelIsFamilyAccountGet ? R.drawable.ill_family_account : R.drawable.ill_regular_account);
            if ((dirtyFlags & 7L) != 0L) {
                // signUpModel.isFamilyAccount.get() ? @color/family_card_bg_color : @color/colorPrimaryDark
                signUpModelIsFamilyAccountToolbarLayoutAndroidColorFamilyCardBgColorToolbarLayoutAndroidColorColorPrimaryDark = signUpModelIsFamilyAccountGet ? getColorFromResource(this.toolbarLayout, R.color.family_card_bg_color) : getColorFromResource(this.toolbarLayout, R.color.colorPrimaryDark);
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, signUpModelIsFamilyAccountMboundView2AndroidDrawableIllFamilyAccountMboundView2AndroidDrawableIllRegularAccount1);
            // The same resolved color backs the toolbar layout's background, its content scrim and
            // its status bar scrim, so the expanded and the collapsed header show one color.
            ViewBindingAdapter.setBackground(this.toolbarLayout, Converters.convertColorToDrawable(signUpModelIsFamilyAccountToolbarLayoutAndroidColorFamilyCardBgColorToolbarLayoutAndroidColorColorPrimaryDark));
            this.toolbarLayout.setContentScrim(Converters.convertColorToDrawable(signUpModelIsFamilyAccountToolbarLayoutAndroidColorFamilyCardBgColorToolbarLayoutAndroidColorColorPrimaryDark));
            this.toolbarLayout.setStatusBarScrim(Converters.convertColorToDrawable(signUpModelIsFamilyAccountToolbarLayoutAndroidColorFamilyCardBgColorToolbarLayoutAndroidColorColorPrimaryDark));
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The initializers are re-applied only when the model was replaced or everything was
            // invalidated; with a null model both receive null.
            TabLayoutBindings.setInitializer(this.mboundView3, signUpModelTabLayoutInitializer);
            RecyclerViewBindings.setInitializer(this.recyclerView, signUpModelInitializer);
        }
    }

}
