/*
 * Declares a ViewModel subclass that holds no state and defines no methods.
 */
package com.selravik.kompis.scanGo

import androidx.lifecycle.ViewModel

class AddToCartViewModel : ViewModel() {

}
