/*
 * Declares an empty singleton object with no members or state.
 */
package com.selravik.kompis.browse

object BrowsingScreenRepository
