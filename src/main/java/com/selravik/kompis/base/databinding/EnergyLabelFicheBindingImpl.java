/*
 * Binds the energy-label fiche view model to its views: the model's image URL goes to the label
 * image and its initializer to the recycler view. setFiche stores the model, marks bit 0x1 dirty
 * and requests a rebind. executeBindings later takes and clears the flags under the lock and
 * pushes both values through ImageViewBindings.setImageUrl and
 * RecyclerViewBindings.setInitializer. invalidateAll marks bit 0x2, so the first pass runs even
 * with no fiche and passes null to both.
 */
package com.selravik.kompis.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.BR;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databindings.ImageViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.model.EnergyLabelFicheViewModel;

public class EnergyLabelFicheBindingImpl extends EnergyLabelFicheBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header needs an explicit id mapping, into slot 3; the root fills slot 0 and the
        // image and recycler view slots 1 and 2, giving the four slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.energy_label_header, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits start set; invalidateAll in the constructor narrows this to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EnergyLabelFicheBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EnergyLabelFicheBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.energyLabelImage.setTag(null);
        this.energyLabelRecyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.fiche == variableId) {
            setFiche((EnergyLabelFicheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFiche(@Nullable EnergyLabelFicheViewModel Fiche) {
        this.mFiche = Fiche;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change now, while the view update waits for
        // executeBindings.
        notifyPropertyChanged(BR.fiche);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setFiche during the update sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fichejavaLangStringImageUrl = null;
        EnergyLabelFicheViewModel fiche = mFiche;
        RecyclerViewInitializer fichejavaLangObjectNullInitializer = null;

        // Mask 0x3 covers both the fiche bit and the invalidate bit: flags of 0x2 right after
        // construction still pass, so the views are bound with null values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fiche != null) {
                    // read fiche.imageUrl
                    fichejavaLangStringImageUrl = fiche.getImageUrl();
                    // read fiche.initializer
                    fichejavaLangObjectNullInitializer = fiche.getInitializer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindings.setImageUrl(this.energyLabelImage, fichejavaLangStringImageUrl);
            RecyclerViewBindings.setInitializer(this.energyLabelRecyclerView, fichejavaLangObjectNullInitializer);
        }
    }
}
