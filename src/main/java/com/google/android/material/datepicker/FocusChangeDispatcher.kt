package com.google.android.material.datepicker

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexColorInputView
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexValueEditText
import raltatia.jvm.internal.m_2

/**
 * One focus listener serves two kinds of target. `type` decides how `target` is cast, so a
 * `type` paired with the wrong target throws ClassCastException on the first focus change. Any
 * value other than 1 is treated as a HexValueEditText.
 */
class FocusChangeDispatcher(
    val target: Any,
    val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            1 -> {
                val hexColorInputView = target as HexColorInputView
                if (hasFocus) {
                    val editText = v as EditText
                    // The text is rewritten first, and then selectAll covers the whole new value,
                    // so the first keystroke replaces it.
                    editText.setText(HexColorInputView.stripSuffix(editText.text.toString()))
                    editText.selectAll()
                } else {
                    hexColorInputView.applyTextInput(v as TextView)
                    m_2.u0(hexColorInputView.context, v)
                }
            }

            else -> {
                val hexValueEditText = target as HexValueEditText
                if (!hasFocus) {
                    val listener = hexValueEditText.listener
                    if (listener != null) {
                        val text = (v as TextView).text.toString()
                        (listener as SocialActionDispatcher).applyHexColor(text)
                    }
                    // This runs on every focus loss, whether or not a listener is set. It requires
                    // `v` to be non-null.
                    m_2.v0(hexValueEditText.context, v!!.windowToken)
                }
            }
        }
    }
}
