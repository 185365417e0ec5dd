/*
 * Closed set of login screen states; Success also carries the server address that accepted the
 * login.
 */
package com.renbelio.ottpro.ui.login

import com.renbelio.ottpro.data.model.LoginResponse

sealed class LoginUiState {
    data object Idle : LoginUiState()
    data object Loading : LoginUiState()
    data class Success(val response: LoginResponse, val dns: String) : LoginUiState()
    data class Error(val message: String) : LoginUiState()
}
