/*
 * Exposes the activity's ViewModelStore through a lazily invoked provider function.
 */
package com.renbelio.ottpro.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
