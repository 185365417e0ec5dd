/*
 * Wraps an activity as a provider function that returns its default ViewModelProvider.Factory each
 * time it is invoked.
 */
package com.renbelio.ottpro.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
