/*
 * Runs shopping-bag network calls (fetch all, create, rename, sync and remove items) on the IO
 * dispatcher and wraps each outcome in a ResultFavourite. Before each call, credentials are read
 * from UserService: if the current user's userId is empty, the guest session id and guest session
 * key are used, otherwise the user's own id and session key. A returned value, even null, becomes
 * Success, and any Throwable thrown on the way becomes Failure.
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase

import android.text.TextUtils
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListNetworkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAllBagsUseCase(
    private val repo: ShoppingListNetworkService,
    private val shoppingListRepository: ShoppingListRepository
) {
    /**
     * The result type callers branch on; the methods in this class only return Success or Failure.
     */
    sealed class ResultFavourite {
        data class Success(val bags: ShoppingBags?) : ResultFavourite()
        data class ValidationError(val reason: String) : ResultFavourite()
        data class Failure(val throwable: Throwable) : ResultFavourite()
    }

    /**
     * The try is an expression, so whatever withContext returns or throws is turned into the
     * method's result.
     */
    suspend fun callGetAllBags(): ResultFavourite = try {
        val result: ShoppingBags? = withContext(Dispatchers.IO) {
            // Example: a user whose userId is "" gets guestSessionId; a user with userId "42"
            // keeps "42".
            val userId: String? = UserService.getInstance().getUser()
                .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionId else it.userId }
            // The key is chosen by the same empty-userId test as the id, so a guest id is sent
            // with the guest key and a user id with the user's key.
            val sessionKey: String =
                UserService.getInstance().getUser()
                    .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionKey else it.sessionKey }
            // A null id is sent as an empty string; the list type is the fixed value
            // "onlineshoppinglist".
            repo.getShoppingBags("onlineshoppinglist", userId ?: "", sessionKey)
        }
        ResultFavourite.Success(result)
    } catch (t: Throwable) {
        ResultFavourite.Failure(t)
    }

    suspend fun callCreateBagApi(
        rawName: String?,
        items: List<ShoppingBagRequestItem>?,
        ): ResultFavourite = try {
        val result: ShoppingBags? = withContext(Dispatchers.IO) {
            val userId: String? = UserService.getInstance().getUser()
                .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionId else it.userId }
            val sessionKey: String =
                UserService.getInstance().getUser()
                    .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionKey else it.sessionKey }

            // rawName and items are passed on as given, including null.
            repo.createWishlist(rawName, userId ?: "",sessionKey, items)
        }

        ResultFavourite.Success(result)
    } catch (t: Throwable) {
        ResultFavourite.Failure(t)
    }

    suspend fun callRenameFavouriteList(
        bagId: String?,
        favName: String?,
    ): ResultFavourite = try {
        val result: ShoppingBags? = withContext(Dispatchers.IO) {
            repo.run {
                val userId: String? = UserService.getInstance().getUser()
                    .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionId else it.userId }
                val sessionKey: String =
                    UserService.getInstance().getUser()
                        .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionKey else it.sessionKey }
                // A null bagId is sent as an empty string, while favName is passed on as given.
                renameFavouriteList(userId ?: "",bagId ?: "",sessionKey, favName)
            }
        }
        ResultFavourite.Success(result)
    } catch (t: Throwable) {
        ResultFavourite.Failure(t)
    }

    suspend fun callSyncApi(
        items: List<ShoppingBagRequestItem>?,
        bagId: String?
    ): ResultFavourite = try {
        val result: ShoppingBags? = withContext(Dispatchers.IO) {
        repo.run {
            val userId: String? = UserService.getInstance().getUser()
                .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionId else it.userId }
            // The key comes from getSessionKey, which follows the same guest rule; bagId and items
            // are passed on as given, including null.
            syncShoppingListNew(userId ?: "",this@GetAllBagsUseCase.getSessionKey(),bagId,items, "onlineshoppinglist")
            }
        }
        ResultFavourite.Success(result)
    } catch (t: Throwable) {
        ResultFavourite.Failure(t)
    }
    suspend fun removeAllItemsFromList(items: List<ShoppingBagRequestItem>?,bagId: String?): ResultFavourite = try {
        val result: ShoppingBags? = withContext(Dispatchers.IO) {
            repo.run {
                val userId: String? = UserService.getInstance().getUser()
                    .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().getGuestSessionId() else it.userId }
                val sessionKey: String =
                    UserService.getInstance().getUser()
                        .let { if (TextUtils.isEmpty(it.userId)) UserService.getInstance().guestSessionKey else it.sessionKey }
                // The arguments are in the order items, id, bagId, key, which differs from the
                // other calls.
                removeItemSyncNew(items, userId ?: "",bagId,sessionKey)
            }
        }
        ResultFavourite.Success(result)
    } catch (t: Throwable) {
        ResultFavourite.Failure(t)
    }

    /**
     * Returns guestSessionKey when the user's userId is null or empty, otherwise the user's
     * sessionKey.
     */
    private fun getSessionKey(): String {
        val user =  UserService.getInstance().user
        val sessionKey = if (user.userId.isNullOrEmpty()) {
            UserService.getInstance().guestSessionKey
        } else {
            user.sessionKey
        }
        return sessionKey
    }
}
