/*
 * Records an account deletion as one Firebase event through Analytics.firebaseTrack, with the
 * phrase the user entered as its only parameter.
 */
package com.selravik.kompis.base.analytics

import android.os.Bundle

object AccountDeletionAnalytics {

    fun trackDeleteAccount(deleteAccountPhrase: String) {
        val bundle = Bundle()
        bundle.putString(DeleteAccount.Parameter.PHRASE, deleteAccountPhrase)
        Analytics.firebaseTrack(DeleteAccount.Event.ACTION_ACCOUNT_DELETION, bundle)
    }

    private class DeleteAccount {

        object Event {

            const val ACTION_ACCOUNT_DELETION: String = "account_deletion"
        }

        object Parameter {

            const val PHRASE: String = "account_deletion"
        }
    }
}
