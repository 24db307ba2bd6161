/*
 * Renders a shopping list in a RecyclerView from a flat list of AdapterItem rows. Each row's
 * ShoppingListItemType ordinal is its view type, which picks one of the inner ViewHolder classes.
 * Concrete subclasses supply the list-specific behaviour through the abstract hooks, and the
 * holders call back into the adapter's shared state: the row list, the clear action in progress,
 * the expanded state of the not-available-online section and the stock and price counts. Clearing
 * is a two-step flow: a subclass sets mClearEvent and calls showConfirmationDialog, and the dialog
 * listener performs that action when the primary button is pressed.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.FavouriteAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.databinding.EmptyShoppingListBinding;
import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.StoreItemViewModel;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListHeaderBinding;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBinding;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListPurchasableHeaderBinding;
import com.selravik.kompis.shoppinglist.event.BrowseEvent;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemChild;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemDepartment;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemMain;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemPurchasableHeader;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemSalesOrder;
import com.selravik.kompis.shoppinglist.ui.SLAlertLayout;
import com.selravik.kompis.shoppinglist.ui.SLItemLayout;
import com.selravik.kompis.shoppinglist.ui.SLSPRLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Abstract base adapter. getItemViewType returns the type's ordinal and onCreateViewHolder indexes
 * ShoppingListItemType.values() with it, so both sides stay consistent as long as they use the
 * same enum. The adapter is itself the click listener for the action-row buttons and routes clicks
 * by view id.
 */
public abstract class ShoppingListBaseAdapter
    extends RecyclerView.Adapter<ShoppingListBaseAdapter.ShoppingListViewHolder>
    implements View.OnClickListener {

  /**
   * ivAddToCart, progressAddToCart, tvAddToCart and mAddToBag are assigned in the
   * ViewHolderActions constructor. They therefore point at the views of the most recently created
   * actions row and are null until one exists. mObserverItem writes to mAddToBag and ivAddToCart.
   */
  public ImageView ivAddToCart;
  public ProgressBar progressAddToCart;
  public TextView tvAddToCart;
  /**
   * Tag used when showing the confirmation dialog, and again in the constructor to find a dialog
   * that survived recreation.
   */
  protected static final String DIALOG_FRAG_TAG = "DIALOG_FRAG_TAG";
  public LinearLayout mAddToBag;
  protected final FragmentActivity mActivity;
  protected final LayoutInflater mInflater;
  /**
   * Rows in display order; getItemCount, getItemViewType and onBindViewHolder all read from it.
   * Child rows always sit directly after their main row, which childItemsAdded and
   * removeChildItems depend on.
   */
  protected final List<AdapterItem> mItems = new ArrayList<>();

  /**
   * The clear action the confirmation dialog is shown for; restored from the dialog title
   * when the adapter is recreated
   */
  protected CLEAR_EVENT mClearEvent = CLEAR_EVENT.NONE;

  /**
   * Holds the last dialog shown or found by tag. The listener decides what to do from mClearEvent,
   * not from this field.
   */
  protected IkeaDialogFragment mConfirmationDialogFragment;

  /**
   * NONE means no clear is pending; the secondary button and cancel both set it back to NONE.
   */
  protected enum CLEAR_EVENT {
    NONE, CLEAR_SL, CLEAR_COLLECTED_ITEMS
  }

  /**
   * Passed to StoreItemViewModel.update when the store header binds.
   */
  protected int mLowOrOutOfStockItems = 0;
  /**
   * Passed to SLAlertLayout.updateAlertView when the alert row binds.
   */
  protected int mUpdatedPriceProducts = 0;

  /**
   * Keep a track of whether the NotAvailableOnlineItems should be rendered or not
   */
  private boolean mShowNotAvailableOnlineItems = false;

  /**
   * One listener serves both newly shown and restored dialogs, and it reads mClearEvent at click
   * time. With CLEAR_SL it clears the whole list, the in-stock watch list and the slider cache.
   * With CLEAR_COLLECTED_ITEMS it removes only collected items. With NONE the primary button does
   * nothing.
   */
  private final IkeaDialogFragment.IkeaClickListener mIkeaClickListener =
      new IkeaDialogFragment.IkeaClickListener() {
        @Override public void onSecondaryBtnClick(Activity activity) {
          mClearEvent = CLEAR_EVENT.NONE;
        }

        @Override public void onPrimaryBtnClick(Activity activity) {
          if (mClearEvent == CLEAR_EVENT.CLEAR_SL) {
            // Tracking is placed before deleteAllShoppingListItems so it receives the products
            // being cleared, and it is skipped for an empty list.
            if (ShoppingListRepository.getInstance().getProductList().size() > 0) {
              UsageTracker.i()
                  .clearSL(ShoppingListRepository.getInstance().getProductList(),
                      ShoppingListRepository.getInstance().getShoppingBagId());
            }
            ShoppingListRepository.getInstance().deleteAllShoppingListItems();
            InStockNotificationUtil.clearWatchList(mActivity);
            try {
              // An IOException here is only logged; the list and watch list have already been
              // cleared by this point.
              AppCache.getInstance().updateSliderData(null);
            } catch (IOException e) {
              Timber.e(e);
            }
          } else if (mClearEvent == CLEAR_EVENT.CLEAR_COLLECTED_ITEMS) {
            ShoppingListRepository.getInstance().removeCollectedShoppingListItems();
          }
        }

        @Override public void onCancel() {
          mClearEvent = CLEAR_EVENT.NONE;
        }
      };

  /**
   * Compares two fixed names case-insensitively and returns localized strings for them. For
   * example, "self-service" maps to the self_service_department string. Any other name is returned
   * unchanged, and so is null, because equalsIgnoreCase(null) is false.
   */
  protected static String getFormattedDepartmentName(Context context, String departmentName) {
    if ("Self-Service".equalsIgnoreCase(departmentName)) {
      return context.getString(com.selravik.kompis.base.R.string.self_service_department);
    } else if ("CONTACT STAFF".equalsIgnoreCase(departmentName)) {
      return context.getString(com.selravik.kompis.base.R.string.contact_staff_department);
    }
    return departmentName;
  }

  /**
   * Throws IllegalStateException unless the fragment's activity implements WelcomeScreenActions.
   * This includes a detached fragment, since null fails the instanceof check.
   */
  public ShoppingListBaseAdapter(@NonNull Fragment fragment) {
    FragmentActivity activity = fragment.getActivity();
    if (!(activity instanceof WelcomeScreenActions)) throw new IllegalStateException(
        "Unable to cast class to WelcomeScreenActions");
    mActivity = activity;
    mInflater = LayoutInflater.from(mActivity);
    // After the fragment is recreated, the dialog survives in the activity's fragment manager under
    // this tag. Its title is the only record of which clear action it asked about.
    mConfirmationDialogFragment = (IkeaDialogFragment) mActivity.getSupportFragmentManager()
        .findFragmentByTag(DIALOG_FRAG_TAG);
    if (mConfirmationDialogFragment != null) {
      // Reattaches the listener so presses on a restored dialog reach the clearing logic. The
      // title is then compared with the two question strings; a title that matches neither leaves
      // mClearEvent at NONE.
      mConfirmationDialogFragment.setIkeaClickListener(mIkeaClickListener);
      String title = mConfirmationDialogFragment.getTitle();
      if (mActivity.getString(R.string.do_you_want_to_clear_shopping_list)
          .equalsIgnoreCase(title)) {
        mClearEvent = CLEAR_EVENT.CLEAR_SL;
      } else if (mActivity.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list)
          .equalsIgnoreCase(title)) {
        mClearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
      }
    }
  }

  /**
   * Invoked from onClick for the remove_collected button.
   */
  protected abstract void removeCollected();

  /**
   * Invoked from onClick for the empty_bag button.
   */
  protected abstract void emptyBag();

  /**
   * Combined with the store-info kill switch in ViewHolderStore.bind.
   */
  protected abstract boolean allowedToDisplayStoreInfo();

  /**
   * When true, ViewHolderActions hides the remove-collected button.
   */
  protected abstract boolean hideCollectedButton();

  /**
   * When true, the market hall disclaimer is never shown on department rows.
   */
  protected abstract boolean hideLocationView();

  /**
   * When true, item rows that cannot be sold online stay hidden until the not-available header is
   * expanded. The value is also passed to ItemViewModel.setShowOnlineItem.
   */
  protected abstract boolean shouldShowOnlineItems();

  /**
   * Layout resource inflated through DataBindingUtil for EMPTY rows.
   */
  protected abstract int getEmptyStateLayout();

  /**
   * A true value collapses department rows (GONE with a height of 1), and false shows them.
   */
  protected abstract boolean showItemView();

  /**
   * Invoked from onClick for the add_all_item button.
   */
  protected abstract void addItemsToCart();

  protected abstract void expandChildItems();

  /**
   * Iterates over a copy because removeChildItems removes entries from mItems; looping over mItems
   * itself while it shrinks would throw ConcurrentModificationException. The main items'
   * show-children flags are left unchanged.
   */
  protected void hideChildItems() {
    List<AdapterItem> newCloneArray = new ArrayList<>(mItems);
    for (AdapterItem item : newCloneArray) {
      if (item instanceof AdapterItemMain) {
        AdapterItemMain adapterItemMain = (AdapterItemMain) item;
        removeChildItems(adapterItemMain);
      }
    }
  }

  /**
   * Does nothing if the product has no children or its children are already shown. Otherwise it
   * inserts each child right below the main row and notifies each insertion. Example: main row at
   * 3 with two children gives children at 4 (lastChild false) and 5 (lastChild true).
   */
  protected void addChildItems(AdapterItemMain adapterItemMain) {
    RetailItemCommunication ric = adapterItemMain.getRic();
    if (!RetailItemCommunicationUtil.hasChildItems(ric)) return;
    if (childItemsAdded(adapterItemMain)) return;
    List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(ric);
    int position = mItems.indexOf(adapterItemMain);
    for (int i = 0; i < childItems.size(); i++) {
      boolean lastChild = i == (childItems.size() - 1);
      AdapterItemChild adapterItemChild =
          new AdapterItemChild(ric, childItems.get(i), lastChild);
      mItems.add(position + i + 1, adapterItemChild);
      notifyItemInserted(position + i + 1);
    }
  }

  /**
   * Treats the main row as expanded exactly when the next row exists and is an AdapterItemChild. A
   * main row at the end of the list is therefore never expanded.
   */
  protected boolean childItemsAdded(AdapterItemMain adapterItemMain) {
    int position = mItems.indexOf(adapterItemMain);
    int next = position + 1;
    boolean nextItemIsChild = mItems.size()>next && mItems.get(next) instanceof AdapterItemChild;
    return nextItemIsChild;
  }

  /**
   * Removes the row at position + 1 once per child; each removal shifts the next child into that
   * slot. This relies on the child list having the same size as when the children were inserted.
   */
  protected void removeChildItems(AdapterItemMain adapterItemMain) {
    RetailItemCommunication ric = adapterItemMain.getRic();
    if (!RetailItemCommunicationUtil.hasChildItems(ric)) return;
    if (!childItemsAdded(adapterItemMain)) return;
    List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(ric);
    int position = mItems.indexOf(adapterItemMain);
    for (RetailItemCommChild childItem : childItems) {
      mItems.remove(position + 1);
      notifyItemRemoved(position + 1);
    }
  }

  /**
   * Checks if there is an empty type in the current product list.
   *
   * @return true if the list holds an empty view item
   */
  protected boolean itemsContainsEmptyType() {
    for (AdapterItem item : mItems) {
      if (ShoppingListItemType.EMPTY.equals(item.getType())) return true;
    }
    return false;
  }

  /**
   * CLEAR_SL selects the clear-list question; any other value, NONE included, selects the
   * collected-items question, so callers set mClearEvent first. The chosen question becomes the
   * dialog title, which the constructor reads back after recreation.
   */
  protected void showConfirmationDialog() {
    String mQuestionText = mClearEvent == CLEAR_EVENT.CLEAR_SL ? mActivity.getString(
        R.string.do_you_want_to_clear_shopping_list)
        : mActivity.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list);
    mConfirmationDialogFragment = IkeaDialogFragment.newInstance(mActivity.getString(R.string.yes),
        mActivity.getString(R.string.no), mQuestionText, "");
    mConfirmationDialogFragment.setIkeaClickListener(mIkeaClickListener);
    mConfirmationDialogFragment.showPopup(mActivity.getSupportFragmentManager(), DIALOG_FRAG_TAG);
  }

  /**
   * Logs and returns null for an out-of-range position instead of throwing; onBindViewHolder
   * passes the result straight to bind.
   */
  protected AdapterItem getItem(int position) {
    if (position >= 0 && position < mItems.size()) {
      return mItems.get(position);
    }
    Timber.e("Unable to get item at position: %d", position);
    return null;
  }

  /**
   * Clicks on UNAVAILABLE items are ignored. Other items open product details for a result with
   * the product-details request code, so the activity can recognise the reply.
   */
  private void showMiniPip(RetailItemCommunication ric, ItemViewModel.ItemViewModelType itemViewModelType) {
    if(itemViewModelType == ItemViewModel.ItemViewModelType.UNAVAILABLE){
      Timber.d("Product click disabled for online unavailable items");
      return;
    }
    mActivity.startActivityForResult(
        ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(mActivity, ric,
            ApiHelper.From.SHOPPING_LIST), ApiHelper.ProductDetailsActivityApi.REQUEST_CODE);

  }

  @Override public int getItemCount() {
    return mItems.size();
  }

  /**
   * Recovers the type from the ordinal produced by getItemViewType. Each data-bound layout stores
   * its binding as the root view's tag, which the holders read back in bind. ITEM and SALES_ORDER
   * share one layout and holder. Any unhandled type is logged and null is returned.
   */
  @SuppressWarnings("unchecked") @Override
  public ShoppingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ShoppingListItemType itemType = ShoppingListItemType.values()[viewType];
    View view;
    switch (itemType) {
      case SALES_ORDER:
      case ITEM:
        ShoppingListItemBinding slBinding =
            DataBindingUtil.inflate(mInflater, R.layout.shopping_list_item, parent, false);
        slBinding.getRoot().setTag(slBinding);
        return new ViewHolderItem(slBinding.getRoot());
      case ITEM_CHILD:
        view = mInflater.inflate(R.layout.spr_child_item_layout, parent, false);
        return new ViewHolderItemChild((SLSPRLayout) view);
      case ACTIONS:
        view = mInflater.inflate(R.layout.shopping_list_actions, parent, false);
        return new ViewHolderActions(view);
      case DEPARTMENT:
        view = mInflater.inflate(R.layout.shopping_list_department, parent, false);
        return new ViewHolderDepartment(view);
      case ALERT:
        view = mInflater.inflate(R.layout.shopping_alert_item, parent, false);
        return new ViewHolderAlert(view);
      case STORE:
        ShoppingListHeaderBinding headerBinding =
            DataBindingUtil.inflate(mInflater, R.layout.shopping_list_header, parent, false);
        headerBinding.getRoot().setTag(headerBinding);
        return new ViewHolderStore(headerBinding.getRoot());
      case AVAILABLE_ONLINE:
      case PARTIALLY_AVAILABLE_ONLINE:
      case NOT_AVAILABLE_ONLINE: {
        ShoppingListPurchasableHeaderBinding binding =
            DataBindingUtil.inflate(mInflater, R.layout.shopping_list_purchasable_header, parent, false);
        binding.getRoot().setTag(binding);
        return new ViewHolderPurchasableHeader(itemType, binding.getRoot());
      }
      case EMPTY:
        ViewDataBinding dataBinding =
            DataBindingUtil.inflate(mInflater, getEmptyStateLayout(), parent, false);
        dataBinding.getRoot().setTag(dataBinding);
        return new ViewHolderEmpty(dataBinding.getRoot());
      default:
        Timber.e(
            new IllegalArgumentException(ShoppingListItemType.values()[viewType].name() + "not implemented"));
    }
    return null;
  }

  @Override public void onBindViewHolder(ShoppingListViewHolder holder, int position) {
    holder.bind(getItem(position));
  }

  @Override public int getItemViewType(int position) {
    return mItems.get(position).getType().ordinal();
  }

  /**
   * Dispatches by view id; ViewHolderActions registers the adapter as the listener on its three
   * buttons.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.remove_collected) {
      removeCollected();
    } else if (id == R.id.empty_bag) {
      emptyBag();
    } else if (id == R.id.add_all_item) {
      addItemsToCart();
    }
  }

  /**
   * Lets each holder release what it holds; ViewHolderActions removes its LiveData observers and
   * item rows clean up their layout.
   */
  @Override
  public void onViewRecycled(@NonNull ShoppingListViewHolder holder) {
    holder.cleanup();
  }

  /**
   * Base holder: bind receives the row, and cleanup is a no-op that holders override when they
   * hold resources.
   */
  protected abstract class ShoppingListViewHolder extends RecyclerView.ViewHolder {
    ShoppingListViewHolder(View itemView) {
      super(itemView);
    }

    public abstract void bind(AdapterItem item);

    public void cleanup() {
      // no op in here
    }
  }

  protected class ViewHolderEmpty extends ShoppingListViewHolder {
    TextView btnShopNow;

    ViewHolderEmpty(View itemView) {
      super(itemView);
      btnShopNow = itemView.findViewById(R.id.btnShopNow);
    }

    /**
     * Ignores the row it is given. Shop Now tracks an analytics event and then posts a BrowseEvent
     * on the bus. The store model is set only when the subclass's empty layout produced an
     * EmptyShoppingListBinding.
     */
    @Override public void bind(AdapterItem item) {
      Object dataBinding = itemView.getTag();
      btnShopNow.setOnClickListener(v -> {
        FavouriteAnalytics.trackFavourite("", "", "", "shop_now_click");
        BusHelper.post(new BrowseEvent());
      });
      if (dataBinding instanceof EmptyShoppingListBinding) {
        ((EmptyShoppingListBinding) itemView.getTag()).setStore(new StoreNameViewModel());
      }
    }
  }

  protected class ViewHolderDepartment extends ShoppingListViewHolder {
    private final TextView mDepartmentView;
    private final TextView mNavigationDisclaimer;

    ViewHolderDepartment(View itemView) {
      super(itemView);
      mDepartmentView = itemView.findViewById(R.id.department_name);
      mNavigationDisclaimer = itemView.findViewById(R.id.navigation_disclaimer);
    }

    /**
     * Shows the icon and the formatted department name, then collapses the row to GONE with a
     * height of 1 when showItemView() is true, or shows it with wrap_content when false.
     */
    @Override public void bind(AdapterItem item) {
      AdapterItemDepartment adapterItem = (AdapterItemDepartment) item;
      String storeDepartmentName = adapterItem.getStoreDepartmentName();
      Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.ic_dept_small);
      mDepartmentView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
      String departmentNameToDisplay =
          getFormattedDepartmentName(mActivity, storeDepartmentName);
      mDepartmentView.setText(departmentNameToDisplay);
      itemView.setVisibility(showItemView() ? View.GONE : View.VISIBLE);
      itemView.getLayoutParams().height = showItemView() ? 1 : ViewGroup.LayoutParams.WRAP_CONTENT;
      updateLocationView(storeDepartmentName);
    }

    private void updateLocationView(String storeDepartmentName) {
      // Resets the disclaimer to GONE first so a recycled row never keeps it from an earlier
      // binding.
      mNavigationDisclaimer.setVisibility(View.GONE);
      if (TextUtils.isEmpty(storeDepartmentName)) return;
      if (hideLocationView()) return;
      // The disclaimer appears only for the market hall department, matched case-insensitively
      // with the localized name, and only when hideLocationView() is false. An empty name hides
      // the disclaimer and returns.
      if (storeDepartmentName.equalsIgnoreCase(mActivity.getString(R.string.market_hall))) {
        mNavigationDisclaimer.setVisibility(View.VISIBLE);
        mNavigationDisclaimer.setText(R.string.lbs_disclaimer_no_location_shopping_list);
      }
    }
  }

  /**
   * Product row. mItemLayoutHeight is captured once at construction so bind can restore it after
   * the row was collapsed to a height of 1.
   */
  protected class ViewHolderItem extends ShoppingListViewHolder {
    private ItemViewModel mItemViewModel;
    private AdapterItemMain mAdapterItemMain;
    private ItemViewModel.ItemViewModelType mItemViewModelType;
    private final SLItemLayout mShoppingListItemLayout;
    private final int mItemLayoutHeight;
    private TextView tvDiscountPrice;

    /**
     * Collapses the children when shown and expands them otherwise, keeps the view model in step,
     * then flips the row's flag, so the next click reverses the action.
     */
    private final View.OnClickListener mChildItemDividerClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mAdapterItemMain.isShowChildItems()) {
          removeChildItems(mAdapterItemMain);
          mItemViewModel.setShowChildItems(false);
        } else {
          addChildItems(mAdapterItemMain);
          mItemViewModel.setShowChildItems(true);
        }
        mAdapterItemMain.setShowChildItems(!mAdapterItemMain.isShowChildItems());
      }
    };


    ViewHolderItem(View itemView) {
      super(itemView);
      mShoppingListItemLayout = itemView.findViewById(R.id.sl_item_layout);
      mItemLayoutHeight = mShoppingListItemLayout.getLayoutParams().height;
      tvDiscountPrice = itemView.findViewById(R.id.tvDiscountPrice);
      // The lambda reads mItemViewModelType at click time, so it uses the type from the most
      // recent bind.
      mShoppingListItemLayout.setOnProductClickListener(ric -> showMiniPip(ric, mItemViewModelType));
    }

    @Override
    public void bind(AdapterItem item) {
      // SALES_ORDER rows count as owned, and !isOwned is passed to updateSLItemView. Sales order
      // rows carry their own view-model type; every other row is AVAILABLE.
      boolean isOwned = item.getType() == ShoppingListItemType.SALES_ORDER;
      if(item instanceof AdapterItemSalesOrder){
        mItemViewModelType = ((AdapterItemSalesOrder) item).getSalesOrderType();
      }else{
        mItemViewModelType = ItemViewModel.ItemViewModelType.AVAILABLE;
      }
      // Only ITEM and SALES_ORDER rows reach this holder, and the cast requires them to be
      // AdapterItemMain.
      mAdapterItemMain = (AdapterItemMain) item;
      ShoppingListItemEntity entity = mAdapterItemMain.getEntity();
      RetailItemCommunication ric = mAdapterItemMain.getRic();

      // Example: on an online list with the not-available header collapsed, a product whose
      // isOnlineSellable() is false is collapsed and returns early. After the header is toggled,
      // notifyDataSetChanged rebinds the row and it appears.
      if (shouldShowOnlineItems() && !mShowNotAvailableOnlineItems &&
          (!ric.isOnlineSellable() || mItemViewModelType == ItemViewModel.ItemViewModelType.UNAVAILABLE)) {
        // show online items, but online unavailable and online view is not enabled
        Timber.d("Not showing item: %s, mShowNotAvailableOnlineItems: %b", ric.getProductName(),
            mShowNotAvailableOnlineItems);
        mShoppingListItemLayout.setVisibility(View.GONE);
        mShoppingListItemLayout.getLayoutParams().height =
            1;
        return;
      }
      // Restores visibility and the original height, since a recycled holder may have been
      // collapsed by the branch above.
      mShoppingListItemLayout.setVisibility(View.VISIBLE);
      mShoppingListItemLayout.getLayoutParams().height = mItemLayoutHeight;
      ShoppingListItemBinding binding = ((ShoppingListItemBinding) itemView.getTag());
      // A fresh view model per bind; executePendingBindings at the end applies it immediately
      // rather than on the next frame.
      mItemViewModel = new ItemViewModel(mActivity, ric, mItemViewModelType);
      mItemViewModel.setChildItemDividerClickListener(mChildItemDividerClickListener);
      binding.setItem(mItemViewModel);
      mItemViewModel.setShowChildItems(mAdapterItemMain.isShowChildItems());
      mItemViewModel.setShowOnlineItem(shouldShowOnlineItems());
      mItemViewModel.updateQuantity(entity.getQuantity());
      mItemViewModel.setDiscount(tvDiscountPrice,ric);
      mShoppingListItemLayout.updateSLItemView(entity, ric, mItemViewModel, !isOwned);
      binding.executePendingBindings();
    }

    @Override
    public void cleanup() {
      mShoppingListItemLayout.cleanup();
    }
  }

  protected class ViewHolderStore extends ShoppingListViewHolder {
    ViewHolderStore(View itemView) {
      super(itemView);
    }

    /**
     * The header is shown only when the kill switch and allowedToDisplayStoreInfo() both allow it
     * and the favourite store's persistable id is not "-1". When hidden it is GONE with a height
     * of 1.
     */
    @Override public void bind(AdapterItem item) {
      ShoppingListHeaderBinding binding = (ShoppingListHeaderBinding) itemView.getTag();
      StoreItemViewModel model = new StoreItemViewModel();
      model.update(mActivity, mLowOrOutOfStockItems);
      binding.setStoreItem(model);
      binding.executePendingBindings();
      boolean show = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo() &&
          allowedToDisplayStoreInfo();
      if (AppConfigManager.getInstance().getFavStore()
          .getPersistableId()
          .equals("-1")) {
        show = false;
      }
      itemView.setVisibility(show ? View.VISIBLE : View.GONE);
      itemView.getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
    }
  }

  protected class ViewHolderPurchasableHeader extends ShoppingListViewHolder {
    private final View mContainer;
    private final PurchasableHeaderViewModel.PurchasableHeaderType mType;

    /**
     * The header type is fixed at creation from the view type; an unexpected type is logged and
     * treated as NOT_AVAILABLE_ONLINE.
     */
    ViewHolderPurchasableHeader(ShoppingListItemType itemType, View itemView) {
      super(itemView);
      mContainer = itemView.findViewById(R.id.shopping_list_purchasable_header_layout);
      switch (itemType) {
        case AVAILABLE_ONLINE:
          mType = PurchasableHeaderViewModel.PurchasableHeaderType.AVAILABLE_ONLINE;
          break;
        case PARTIALLY_AVAILABLE_ONLINE:
          mType = PurchasableHeaderViewModel.PurchasableHeaderType.PARTIALLY_AVAILABLE_ONLINE;
          break;
        case NOT_AVAILABLE_ONLINE:
          mType = PurchasableHeaderViewModel.PurchasableHeaderType.NOT_AVAILABLE_ONLINE;
          break;
        default:
          mType = PurchasableHeaderViewModel.PurchasableHeaderType.NOT_AVAILABLE_ONLINE;
          Timber.e("Unknown type: %s", itemType);
      }
    }

    @Override
    public void bind(AdapterItem item) {
      ShoppingListPurchasableHeaderBinding binding = (ShoppingListPurchasableHeaderBinding) itemView.getTag();
      AdapterItemPurchasableHeader adapterItem = (AdapterItemPurchasableHeader) item;
      PurchasableHeaderViewModel model =
          new PurchasableHeaderViewModel(mType, adapterItem.getNumberOfItems());
      model.setExpandedState(mShowNotAvailableOnlineItems);
      binding.setPurchasableHeaderModel(model);
      binding.executePendingBindings();

      // Only the not-available header is clickable. Toggling flips the adapter-wide flag and
      // rebinds every row, so item rows re-check whether to hide and this header updates its
      // expanded state.
      if(mType == PurchasableHeaderViewModel.PurchasableHeaderType.NOT_AVAILABLE_ONLINE) {
        mContainer.setOnClickListener(v -> toggleExpandNotAvailableOnlineItems());
      }
    }

    private void toggleExpandNotAvailableOnlineItems() {
      Timber.d("mShowNotAvailableOnlineItems -> %b", !mShowNotAvailableOnlineItems);
      mShowNotAvailableOnlineItems = !mShowNotAvailableOnlineItems;
      notifyDataSetChanged();
    }
  }

  protected class ViewHolderAlert extends ShoppingListViewHolder {
    ViewHolderAlert(View itemView) {
      super(itemView);
    }

    /**
     * Shows the count of products whose prices changed.
     */
    @Override public void bind(AdapterItem item) {
      ((SLAlertLayout) itemView).updateAlertView(mActivity, mUpdatedPriceProducts);
    }
  }

  /**
   * Action buttons row. It observes two repository LiveData values with observeForever, which has
   * no lifecycle owner, so the observers stay registered until cleanup runs from onViewRecycled.
   */
  protected class ViewHolderActions extends ShoppingListViewHolder {
    private LiveData<Integer> mLiveData;
    private LiveData<Integer> mLiveDataItem;
    private final Observer<Integer> mObserver = new Observer<Integer>() {
      // Enables remove-collected only for a non-null, non-zero collected count.
      @Override public void onChanged(@Nullable Integer c) {
        boolean enabled = false;
        if (c != null && c != 0) {
          enabled = true;
        }
        mRemoveCollected.setEnabled(enabled);
      }
    };

    final Button mRemoveCollected;
    final Button mEmptyBag;

    /**
     * Runs on every change to the total item count and asks ShoppingCartManager whether
     * add-all-to-cart applies to the current product list. It enables the button with the add
     * icon, or disables it with the unavailable icon. It writes to the adapter-level fields.
     */
    private final Observer<Integer> mObserverItem = new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer c) {
        Timber.i("mLiveDataItem Changed");
        if (ShoppingCartManager.getInstance()
            .needToShowAddAllToCart(
                ShoppingListRepository.getInstance().getProductList())) {
          mAddToBag.setEnabled(true);
          ivAddToCart.setImageDrawable(
              ContextCompat.getDrawable(mActivity, R.drawable.ic_shopping_bag_add_bold_24));
        } else {
          mAddToBag.setEnabled(false);
          ivAddToCart.setImageDrawable(
              ContextCompat.getDrawable(mActivity, R.drawable.ic_shopping_bag_unavailable_bold_24));
        }
      }
    };

    /**
     * Assigns the adapter-level add-to-cart fields, so the observer and outside code see this
     * row's views.
     */
    ViewHolderActions(View itemView) {
      super(itemView);
      mRemoveCollected = itemView.findViewById(R.id.remove_collected);
      mEmptyBag = itemView.findViewById(R.id.empty_bag);
      mAddToBag = itemView.findViewById(R.id.add_all_item);
      progressAddToCart = itemView.findViewById(R.id.progress_add_to_cart);
      tvAddToCart = itemView.findViewById(R.id.tv_add_to_cart);
      ivAddToCart = itemView.findViewById(R.id.iv_add_to_cart);
    }

    @Override public void bind(AdapterItem item) {
      mRemoveCollected.setText(R.string.remove_collected_products);
      mEmptyBag.setText(R.string.empty_shopping_bag);
      mEmptyBag.setOnClickListener(ShoppingListBaseAdapter.this);
      mLiveData = ShoppingListRepository.getInstance().getNumberOfCollectedItems();
      mLiveData.observeForever(mObserver);

      mLiveDataItem = ShoppingListRepository.getInstance().getTotalNumberOfItemsIgnoreMeter();
      mLiveDataItem.observeForever(mObserverItem);

      mRemoveCollected.setVisibility(hideCollectedButton() ? View.GONE : View.VISIBLE);
      mRemoveCollected.setOnClickListener(ShoppingListBaseAdapter.this);

      // The add-all button is shown and wired only when remote config reports checkout support.
      if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
        mAddToBag.setVisibility(View.VISIBLE);
        mAddToBag.setOnClickListener(ShoppingListBaseAdapter.this);
      } else {
        mAddToBag.setVisibility(View.GONE);
      }
    }

    /**
     * Removes both observers and nulls the references, so repeated cleanup calls do nothing more.
     */
    @Override
    public void cleanup() {
      super.cleanup();
      if (mLiveData != null) {
        mLiveData.removeObserver(mObserver);
        mLiveData = null;
      }
      if (mLiveDataItem != null) {
        mLiveDataItem.removeObserver(mObserverItem);
        mLiveDataItem = null;
      }
    }
  }

  protected class ViewHolderItemChild extends ShoppingListViewHolder {

    ViewHolderItemChild(SLSPRLayout view) {
      super(view);
    }

    /**
     * The last child hides its divider and gets a bottom margin of padding_8; other children get
     * 0. The margin is reset on every bind so recycled rows don't keep it, and only when the
     * layout params support margins.
     */
    @Override public void bind(AdapterItem item) {
      AdapterItemChild adapterItemChild = (AdapterItemChild) item;
      ((SLSPRLayout) itemView).updateData(adapterItemChild.getParent(), adapterItemChild.getChild(), true);
      View viewChildItemDivier = itemView.findViewById(R.id.child_item_divider);
      viewChildItemDivier.setVisibility(adapterItemChild.isIsLastChild() ? View.GONE : View.VISIBLE);
      final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        int bottomPadding = adapterItemChild.isIsLastChild() ? (int) mActivity.getResources().getDimension(R.dimen.padding_8) : 0;
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, bottomPadding);
        itemView.setLayoutParams(layoutParams);
      }

    }
  }
}
