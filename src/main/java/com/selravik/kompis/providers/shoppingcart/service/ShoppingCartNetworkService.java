/*
 * Base for the blocking cart network operations, with one shared instance that getInstance always
 * creates as ShoppingCartAwsService. It holds an optional session-expired listener. Subclasses
 * call notifySessionExpired when the server rejects the session. That call logs the user out,
 * resets the cart and the user, passes the previous email and bag id to the listener, and then
 * calls getGuestCookie.
 */
package com.selravik.kompis.providers.shoppingcart.service;

import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;

public abstract class ShoppingCartNetworkService {

    private static ShoppingCartNetworkService sInstance;
    /**
     * Only one listener is held, and each non-null set replaces the previous one.
     */
    private ShoppingCartSessionExpired shoppingCartSessionExpiredListener = null;

    /**
     * Callback to notify when session was expired
     */
    public interface ShoppingCartSessionExpired {
        void onSessionExpired(final String email, final String guestCookie);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ShoppingCartNetworkService getInstance() {
        if (sInstance == null) {
            sInstance = new ShoppingCartAwsService();
        }
        return sInstance;
    }

    /**
     * Set notifier if shopping cart session expired
     * @param shoppingCartSessionExpiredListener if null, will be ignore
     */
    public void setShoppingCartSessionExpiredListener(ShoppingCartSessionExpired shoppingCartSessionExpiredListener) {
        // A null argument leaves the current listener in place; use
        // removeShoppingCartSessionExpiredListener to clear it.
        if (shoppingCartSessionExpiredListener == null) {
            return;
        }
        this.shoppingCartSessionExpiredListener = shoppingCartSessionExpiredListener;
    }

    /**
     * remove notify when session was expired
     */
    public void removeShoppingCartSessionExpiredListener() {
        this.shoppingCartSessionExpiredListener = null;
    }

    /**
     * Returns without logging out if the cart manager instance is null.
     */
    protected void notifySessionExpired() {
        ShoppingCartManager shoppingCartManager = ShoppingCartManager.getInstance();
        if (shoppingCartManager == null) {
            return;
        }
        // The email and bag id are read before logout and reset so that the listener receives the
        // values from the expired session.
        String email = UserService.getInstance().getUser().getEmail();
        String oldGuestCart = ShoppingCartManager.getInstance().getShoppingBagId();
        UserService.getInstance().logout(false);
        ShoppingCartManager.getInstance().reset();
        UserService.getInstance().resetUser();
        // The field is copied into a local once, so the null check and the call use the same
        // listener.
        ShoppingCartSessionExpired listener = this.shoppingCartSessionExpiredListener;
        if (listener != null) {
            listener.onSessionExpired(email, oldGuestCart);
        }
        // Called after the reset and listener notification; its return value is not used here.
        ShoppingCartManager.getInstance().getGuestCookie();
    }

    /**
     * Declared to throw IOException on transport failure and IkeaNetworkRequestThrowable for
     * unsuccessful responses.
     */
    public abstract ShoppingBags syncShoppingCartWithServer(String ecomToken, String userId, final List<ShoppingBagRequestItem> items) throws IOException, IkeaNetworkRequestThrowable;

    public abstract void syncShoppingCart(String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract void refreshShoppingCart(String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract void syncAllShoppingCart(String ecomToken, String userId, final List<ShoppingBagRequestItem> items) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags addItemSync(final List<ShoppingBagRequestItem> items, String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags updateItemSync(final List<ShoppingBagRequestItem> items, String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags removeItemSync(final List<ShoppingBagRequestItem> items, String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable;
}
