/*
 * Binds a family-card view model to a layout that holds an included family card and a remove-card
 * text view. Setters and property-change callbacks set bits in mDirtyFlags and ask for a rebind.
 * executeBindings takes those bits and clears them under a lock. It then passes the model to the
 * nested card, shows or hides removeCard from showingFullCard, and attaches the click listener. A
 * click on removeCard goes through _internalCallbackOnClick to the model's removeCard, but only
 * when a model is set.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class IkeaViewFamilyBindingImpl extends IkeaViewFamilyBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 3 matches the three bound views. Slot 0, the root, includes the
        // family_card layout, whose binding is placed at index 2 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"family_card"},
            new int[] {2},
            new int[] {R.layout.family_card});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.selravik.ikano.store.databinding.FamilyCardBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public IkeaViewFamilyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 3: the root layout at 0, the
        // remove-card text view at 1 and the included card binding at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IkeaViewFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one observable is tracked: the family model,
        // registered in slot 0 by setFamily.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.selravik.ikano.store.databinding.FamilyCardBinding) bindings[2];
        // Registers the included binding as a child, so its bindings are handled together with
        // this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.removeCard.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback20 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Sets the initial flag so the first executeBindings attaches the click listener, pushes
        // the model and computes visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here. It replaces any earlier bits instead of adding to them,
                // and it falls inside both the 0x5 and 0x7 masks, so a full pass runs all three
                // updates.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested card also counts, so a caller that waits for this binding
        // waits for the card too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.family is accepted. Any other id leaves the state unchanged and returns false.
        if (BR.family == variableId) {
            setFamily((com.selravik.kompis.user.FamilyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFamily(@Nullable com.selravik.kompis.user.FamilyCardViewModel Family) {
        // Registers a property-change listener on the new model in slot 0, so its changes come
        // back through onFieldChange with localFieldId 0.
        updateRegistration(0, Family);
        this.mFamily = Family;
        synchronized(this) {
            // Bit 0x1 means the model was replaced, so the nested card gets the new model and
            // visibility is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.family);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested card gets the same owner, so both bindings observe with one lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFamily((com.selravik.kompis.user.FamilyCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFamily(com.selravik.kompis.user.FamilyCardViewModel Family, int fieldId) {
        // 0: whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showingFullCard) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means changes that arrive during
            // this pass set fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;
        boolean familyShowingFullCard = false;
        int removeCardVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no model, familyShowingFullCard stays false, so removeCard ends up visible.
                if (family != null) {
                    // read family.showingFullCard
                    familyShowingFullCard = family.isShowingFullCard();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(familyShowingFullCard) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read family.showingFullCard ? View.GONE : View.VISIBLE
                removeCardVisibility = ((familyShowingFullCard) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The 0x5 mask covers a model swap or a full invalidation. A change to showingFullCard
        // alone (0x2) does not resend the model to the card.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setFamily(family);
        }
        // The listener is attached only on a full invalidation, that is once after construction
        // unless invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.removeCard.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.removeCard.setVisibility(removeCardVisibility);
        }
        // Runs the nested card's pending bindings now, so it updates in the same frame as this
        // layout.
        executeBindingsOn(mboundView0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;
        // sourceId is not checked because only one callback, id 1, exists. Reading mFamily into a
        // local keeps a concurrent setFamily(null) from clearing it between the null check and the
        // call.
        boolean familyJavaLangObjectNull = false;

        familyJavaLangObjectNull = (family) != (null);
        if (familyJavaLangObjectNull) {
            family.removeCard();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): family
        flag 1 (0x2L): family.showingFullCard
        flag 2 (0x4L): null
        flag 3 (0x8L): family.showingFullCard ? View.GONE : View.VISIBLE == false
        flag 4 (0x10L): family.showingFullCard ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
