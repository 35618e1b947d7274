package com.google.android.material.datepicker

import android.view.View
import android.widget.EditText

// Material's date-picker text-field focus callback (type 0 of FocusChangeDispatcher) that the
// shrinker merged into FocusChangeDispatcher. No app code builds that type and it calls a member the
// served Material keeps private; it stays out of the build.
private class FocusChangeDispatcherMerged(val target: Any, val type: Int) {
    fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                DateSelector.b(target as Array<EditText>, v, hasFocus)
            }

        }
    }
}
