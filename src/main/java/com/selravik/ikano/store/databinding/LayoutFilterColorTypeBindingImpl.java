/*
 * Binds one filter row: a clickable header with a title, a description and an arrow, plus a
 * sub-filter list that is shown or hidden. Each setter stores its value, sets its own dirty bit
 * under the object lock and asks for a rebind. executeBindings later takes and clears those bits,
 * and it touches the header views only when the filter bit or the full-invalidate bit is set. A
 * header click goes through mCallback1 to _internalCallbackOnClick, which reads filter, position
 * and listener at click time, so changing position or listener needs no view update.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.ikano.store.generated.callback.OnClickListener;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.filter.adapter.FilterItemListener;

public class LayoutFilterColorTypeBindingImpl extends LayoutFilterColorTypeBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider is looked up by its id and stored at index 6, the last slot of the
        // seven-entry array built by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListener mCallback1;

    public LayoutFilterColorTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFilterColorTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, kept apart in mboundView0. Indices 1 to 6 fill the public
        // view fields: clHeader 1, tvHeader 2, tvDescription 3, ivHeader 4, rvSubFilter 5,
        // viewDivider 6. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
                        this.clHeader.setTag(null);
                        this.ivHeader.setTag(null);
                        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
                        this.mboundView0.setTag(null);
                        this.rvSubFilter.setTag(null);
                        this.tvDescription.setTag(null);
                        this.tvHeader.setTag(null);
                setRootTag(root);
        // The 1 comes back as sourceId on click. The listener is only created here;
        // executeBindings attaches it to clHeader when bit 0x8 is set.
        mCallback1 = new OnClickListener(this, 1);
        // Runs last so the first bind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x8 alone. The filter mask 0xa
                // contains 0x8 (0x8 & 0xa = 0x8), so a full invalidate both attaches the click
                // listener and refreshes every view that depends on the filter.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a position-only or listener-only change
            // that will update no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // position, filter and listener are handled. A value of the wrong type throws
        // ClassCastException, null is stored as is, and an unknown id returns false with nothing
        // changed.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.filter == variableId) {
            setFilter((Filter) variable);
        }
        else if (BR.listener == variableId) {
            setListener((FilterItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // Bit 0x1 matches neither 0x8 nor 0xa in executeBindings, so a new position changes no
            // view; it is only read when the header is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setFilter(@Nullable Filter filter) {
        this.mFilter = filter;
        synchronized(this) {
            // Bit 0x2 is what makes executeBindings re-read the filter's expanded state and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable FilterItemListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x4 also drives no view update. The click callback reads mListener directly, so
            // a null listener stops click delivery while the view listener stays attached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a setter called during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        Filter filter = mFilter;
        FilterItemListener listener = mListener;

        int filterExpandedIvHeaderRotation = 0;
        int filterExpandedRvSubFilterVISIBLEGONE = 0;
        String filterTitleTvHeaderAndroidTextAttrChanged = null;
        boolean filterExpanded = false;
        java.lang.String filterTitle = null;

        // Mask 0xa is the filter bit 0x2 plus the invalidate bit 0x8. After setFilter only, the
        // flags are 0x2 and 0x2 & 0xa = 0x2, so the filter is read. After setPosition only, 0x1 &
        // 0xa = 0 and the block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null filter leaves expanded false and title null. That gives rotation 0, a
                // GONE list and null header text, and the BindingUtil calls still receive the null
                // filter.
                if (filter != null) {
                    // read filter.expanded
                    filterExpanded = filter.isExpanded();
                    // read filter.title
                    filterTitle = filter.getTitle();
                }
            if((dirtyFlags & 0xaL) != 0) {
                // Expanded gives an arrow rotation of 180 and a VISIBLE sub-filter list. Collapsed
                // gives 0 and GONE, which takes the list out of the layout.
                if(filterExpanded) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // read filter.expanded ? 180 : 0
                filterExpandedIvHeaderRotation = (filterExpanded) ? 180 : 0;
                // read filter.expanded ? View.VISIBLE : View.GONE
                filterExpandedRvSubFilterVISIBLEGONE = (filterExpanded) ? android.view.View.VISIBLE : android.view.View.GONE;
            filterTitleTvHeaderAndroidTextAttrChanged = filterTitle;
        }

        if ((dirtyFlags & 0x8L) != 0) {
            this.clHeader.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.selravik.kompis.BindingUtil.isFilterEnabled(this.clHeader, filter);
            this.rvSubFilter.setVisibility(filterExpandedRvSubFilterVISIBLEGONE);
            com.selravik.kompis.BindingUtil.setFilterDescription(this.tvDescription, filter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, filterTitleTvHeaderAndroidTextAttrChanged);
            // View.setRotation exists only from API 11, so builds below that skip the arrow turn.
            if (getBuildSdkInt() >= 11) {
                this.ivHeader.setRotation(filterExpandedIvHeaderRotation);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // filter
        Filter filter = mFilter;
        // position
        Integer position = mPosition;
        // listener
        FilterItemListener listener = mListener;

        // The fields were copied to locals first, so a setter on another thread cannot swap the
        // listener between this null check and the call. Filter and position may be null and are
        // passed on as they are. sourceId is not checked because 1 is the only callback id.
        if (listener != null) {
            listener.filterItemClick(filter, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): filter
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): filter.expanded branches
    flag mapping end*/
}
