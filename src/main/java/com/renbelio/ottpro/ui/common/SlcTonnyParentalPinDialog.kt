package com.renbelio.ottpro.ui.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import com.renbelio.ottpro.data.SessionPrefs
import com.renbelio.ottpro.databinding.DialogParentalPinBinding

/**
 * PIN parental (4 dígitos, padrão 9999, guardado em [SessionPrefs.parentalPin]).
 * Modo verificação: PIN certo roda [onOk]. Modo troca ([changePin]): pede o PIN atual e depois o novo.
 */
class SlcTonnyParentalPinDialog(
    context: Context,
    private val changePin: Boolean,
    private val onOk: () -> Unit
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    private lateinit var binding: DialogParentalPinBinding
    private val session = SessionPrefs(context)
    // O contexto do Dialog é um wrapper do tema; a mensagem de troca usa a activity de origem
    private val host = context as? Activity
    // Troca de PIN: false enquanto pede o atual, true ao pedir o novo
    private var askingNew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogParentalPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Título e instrução vêm do layout; a troca de PIN pede primeiro o atual.
        if (changePin) binding.tvPinMsg.text = "Digite o PIN atual"
        val fields = fields()
        // Cada campo tem um dígito; ao preencher, o foco passa ao próximo.
        fields.forEachIndexed { i, edt ->
            edt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 1) fields.getOrNull(i + 1)?.requestFocus()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
        binding.btnPinConfirm.setOnClickListener { confirm() }
        binding.btnPinCancel.setOnClickListener { dismiss() }
        binding.edtPin1.post { binding.edtPin1.requestFocus() }
    }

    private fun fields() = listOf(binding.edtPin1, binding.edtPin2, binding.edtPin3, binding.edtPin4)

    private fun confirm() {
        val pin = fields().joinToString("") { it.text?.toString()?.trim().orEmpty() }
        when {
            changePin && askingNew -> {
                if (pin.length != 4 || !pin.all { it.isDigit() }) {
                    clearFields("O PIN deve ter 4 dígitos")
                    return
                }
                session.parentalPin = pin
                dismiss()
                host?.let { TonnyTimedMessage.show(it, "PIN alterado") }
                onOk()
            }
            pin != session.parentalPin -> clearFields("PIN incorreto")
            changePin -> {
                askingNew = true
                clearFields("Digite o novo PIN")
            }
            else -> {
                SessionPrefs.parentalUnlocked = true
                dismiss()
                onOk()
            }
        }
    }

    /** Mostra [msg] (erro ou próximo passo) e limpa os dígitos. */
    private fun clearFields(msg: String) {
        binding.tvPinMsg.text = msg
        fields().forEach { it.setText("") }
        binding.edtPin1.requestFocus()
    }

    companion object {
        /**
         * Pede o PIN e roda [onOk] quando ele confere. Depois de um PIN certo, o conteúdo adulto
         * fica liberado até o app fechar ([SessionPrefs.parentalUnlocked]).
         */
        fun check(activity: Activity, onOk: () -> Unit) {
            if (SessionPrefs.parentalUnlocked) {
                onOk()
                return
            }
            SlcTonnyParentalPinDialog(activity, false, onOk).show()
        }
    }
}
