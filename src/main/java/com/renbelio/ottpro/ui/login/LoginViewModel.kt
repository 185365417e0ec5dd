package com.renbelio.ottpro.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelio.ottpro.data.AppConfigRenbeLio
import com.renbelio.ottpro.data.remote.PanelClientStudioTonnyLiveCode
import com.renbelio.ottpro.data.remote.StudioTonnyRetrofitClientLiveCode
import com.renbelio.ottpro.data.remote.XtreamServiceTonnySlc
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Tries panel DNS entries first, then manual ones, and reports Success for the first that
 * authenticates.
 */
class LoginViewModel : ViewModel() {
    private val _state = MutableStateFlow<LoginUiState>(LoginUiState.Idle)
    val state: StateFlow<LoginUiState> = _state

    fun activate(username: String, password: String, dnsList: List<String>) {
        if (username.isBlank() || password.isBlank()) {
            _state.value = LoginUiState.Error("Preencha usuário e senha")
            return
        }

        _state.value = LoginUiState.Loading
        viewModelScope.launch {
            // 1. Tenta buscar as DNS do painel (Prioridade)
            val bootstrap = runCatching {
                PanelClientStudioTonnyLiveCode.fetchBootstrap()
            }.getOrNull()

            // 2. Coleta as DNS do painel + DNS manuais (se houver)
            val dnsLista = (bootstrap?.dns.orEmpty() + dnsList)
                .map { it.trim() }
                .filter { it.startsWith("http") }
                .distinct()

            // Se não houver nenhuma DNS, avisa qual foi o erro
            if (dnsLista.isEmpty()) {
                // A null bootstrap means the panel fetch threw or returned nothing, so the panel's
                // last error is shown instead of blaming the configuration.
                val erro = if (bootstrap == null) {
                    val lastError = PanelClientStudioTonnyLiveCode.lastError
                    if (lastError.isBlank()) {
                        "Falha ao conectar ao painel. Verifique a internet."
                    } else {
                        "Falha ao conectar ao painel: $lastError"
                    }
                } else {
                    "Nenhuma DNS configurada no painel"
                }
                _state.value = LoginUiState.Error(erro)
                return@launch
            }

            // Kept when every DNS throws or answers with a non-2xx code; only a reachable DNS that
            // rejects the user replaces it.
            var lastErrorMessage = "Falha na certificação, verifique as configurações de rede"

            // 3. Tenta o login em cada DNS da lista
            for (dns in dnsLista) {
                try {
                    val service = StudioTonnyRetrofitClientLiveCode.createService(
                        XtreamServiceTonnySlc::class.java, dns
                    )

                    // Only the username is trimmed; the password is sent exactly as typed.
                    val response = service.login(username.trim(), password)

                    if (response.isSuccessful) {
                        val loginData = response.body()
                        // A null body or missing userInfo leaves status and auth null, which
                        // counts as not activated.
                        val status = loginData?.userInfo?.status
                        val auth = loginData?.userInfo?.auth

                        // REGRA UNIVERSAL: Se auth for 1 ou status for Active, liberamos!
                        if (status.equals("Active", ignoreCase = true) || auth == 1) {

                            // Guards the case where auth or status passed but the body is null;
                            // the loop then moves on to the next DNS.
                            if (loginData != null) {
                                // Salvo a DNS que funcionou
                                AppConfigRenbeLio.activeDns = if (dns.endsWith("/")) dns else "$dns/"
                                _state.value = LoginUiState.Success(loginData, AppConfigRenbeLio.activeDns)
                                return@launch // Sucesso! Sai do laço.
                            }
                        } else {
                            // Caso a DNS responda mas o usuário esteja bloqueado/expirado
                            if (status.equals("Expired", ignoreCase = true)) {
                                lastErrorMessage = "A conta de usuário expirou, entre em contato com o administrador!"
                            } else {
                                // A server message overrides the previous one; without it, the
                                // earlier message is kept.
                                lastErrorMessage = loginData?.userInfo?.message ?: lastErrorMessage
                            }
                        }
                    }
                    // Resposta sem sucesso: pula para a próxima URL
                } catch (e: Exception) {
                    // Erro de SSL, Timeout ou DNS fora do ar: tenta a próxima
                    continue
                }
            }

            // 4. Se o laço terminou e nada deu "Success", emite a última mensagem de erro
            _state.value = LoginUiState.Error(lastErrorMessage)
        }
    }
}
