/*
 * Creates or renames a wishlist only after the name passes validation, then turns the network
 * call's outcome into one of three result cases. Both public methods follow the same flow:
 * validate, run the service call on the IO dispatcher, and fold success or any thrown error into a
 * result. The user id and session key come from UserService, and guest values are used when the
 * user id is empty. The validator's message is discarded, so a validation error always carries
 * "Failed".
 */
package com.selravik.kompis.shoppinglist.shopping.multiwishlist.domain.usecase

import android.text.TextUtils
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListNetworkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateWishlistUseCase(
    private val repo: ShoppingListNetworkService,
    private val validate: ValidateWishlistName
) {

    /**
     * Success holds whatever the service returns, which may be null, and Failure wraps whatever
     * the call throws.
     */
    sealed class ResultFavourite {
        data class Success(val bags: ShoppingBags?) : ResultFavourite()
        data class ValidationError(val reason: String) : ResultFavourite()
        data class Failure(val throwable: Throwable) : ResultFavourite()
    }

    /**
     * The untrimmed rawName is sent to the service, because trimming happens only inside
     * validation.
     */
    suspend operator fun invoke(rawName: String): ResultFavourite =
        when (validate(rawName)) {
            is ValidateWishlistName.Result.Error ->
                ResultFavourite.ValidationError("Failed")

            is ValidateWishlistName.Result.Valid ->
                runCatching {
                    withContext(Dispatchers.IO) {
                        // The arguments go in this order: name, user id (or "" when null), session
                        // key, and an empty list.
                        repo.createWishlist(
                            rawName,
                            getUserId() ?: "",
                            getSessionKey(), emptyList()
                        )
                    }
                }.fold(
                    onSuccess = { ResultFavourite.Success(it) },
                    onFailure = { ResultFavourite.Failure(it) }
                )
        }

    suspend fun renameFav(bagId: String, rawName: String): ResultFavourite =
        when (validate(rawName)) {
            is ValidateWishlistName.Result.Error ->
                ResultFavourite.ValidationError("Failed")

            is ValidateWishlistName.Result.Valid ->
                runCatching {
                    withContext(Dispatchers.IO) {
                        // The order here differs from createWishlist: user id first, then bag id,
                        // session key and name.
                        repo.renameFavouriteList(
                            getUserId() ?: "",
                            bagId,
                            getSessionKey(),
                            rawName
                        )
                    }
                }.fold(
                    onSuccess = { ResultFavourite.Success(it) },
                    onFailure = { ResultFavourite.Failure(it) }
                )
        }


    /**
     * TextUtils.isEmpty treats null and "" alike, so either one selects the guest session key.
     */
    private fun getSessionKey(): String {
        val userData = UserService.getInstance().user
        return if (TextUtils.isEmpty(userData.userId)) {
            UserService.getInstance().guestSessionKey
        } else {
            userData.sessionKey
        }
    }

    /**
     * The result is nullable, and both callers replace null with an empty string.
     */
    private fun getUserId(): String? {
        val userData = UserService.getInstance().user
        return if (TextUtils.isEmpty(userData.userId)) {
            UserService.getInstance().guestSessionId
        } else {
            userData.userId
        }
    }
}
