/*
 * Ties the opacity seek bar to the layer action dialog of host. d hides the dialog's panels and
 * its negative button and drops dimming, so what lies behind the dialog stays uncovered. c stores
 * each progress value in host.opacity, shows it in the label and sends it to the presenter with
 * false. b restores the dialog and sends the stored opacity with true. b therefore sends whatever
 * value c stored last.
 */
package app.canvassize

import android.view.View
import com.privivik.pen.R
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListCallback
import vellalor.appcompat.widget.SeslSeekBar
import vellalor.appcompat.widget.SeslSeekBarChangeListener
import vellalor.picker3.widget.m_2

class BrushSettingsTouchListener(
    private val host: LayerActionDialog
) : SeslSeekBarChangeListener {
    /**
     * Undoes what d does. All four panels go back to full alpha, the negative button and its
     * parent return, and dimming and the visible background are set again. The presenter then gets
     * host.opacity with true, unlike the false that c sends on each change.
     */
    override fun b(seekBar: SeslSeekBar) {
        val dialog = host.dialog
        // With no dialog or window, only the presenter update below runs.
        if (dialog != null && dialog.window != null) {
            host.binding.rightPanel.alpha = 1.0f
            host.binding.buttonLayout.alpha = 1.0f
            host.binding.leftPanel.alpha = 1.0f
            host.binding.middlePanel.alpha = 1.0f

            val anchor = host.negativeButton
            if (anchor != null) {
                anchor.isEnabled = true
                (anchor.parent as View).alpha = 1.0f
            }

            val window = dialog.window!!
            window.addFlags(2)  // FLAG_DIM_BEHIND
            window.setBackgroundDrawableResource(R.drawable.bg_layer_action_dialog_visible)
            // Called after the background swap, as d also does.
            host.resizeWindow()
        }

        val listener = host.listener
        if (listener != null) {
            val opacity = host.opacity
            // The cast throws ClassCastException when listener is not a LayerListCallback.
            val layout = (listener as LayerListCallback).layout
            val presenter = layout.presenter
            if (presenter != null) {
                presenter.updateLayerTransparency(opacity, true)
            }
        }
    }

    override fun c(seekBar: SeslSeekBar, progress: Int, fromTouch: Boolean) {
        // Stored so that b can later send the last value seen here.
        host.opacity = progress
        val text = m_2.o(arrayOf<Any>(progress), 1, "%d%%", "format(...)")
        // The label text is built from progress and the pattern %d%%.
        host.binding.progressLabel.text = text

        val listener = host.listener
        if (listener != null) {
            val presenter = (listener as LayerListCallback).layout.presenter
            if (presenter != null) {
                // Every step sends false; only b sends true.
                presenter.updateLayerTransparency(progress, false)
            }
        }
    }

    /**
     * Fades every panel to zero, disables the negative button, clears dimming and swaps in a
     * transparent background, so nothing behind the dialog is dimmed or covered. No opacity is
     * sent here.
     */
    override fun d(seekBar: SeslSeekBar) {
        val dialog = host.dialog
        if (dialog != null && dialog.window != null) {
            host.binding.rightPanel.alpha = 0.0f
            host.binding.buttonLayout.alpha = 0.0f
            host.binding.leftPanel.alpha = 0.0f
            host.binding.middlePanel.alpha = 0.0f

            val anchor = host.negativeButton
            if (anchor != null) {
                anchor.isEnabled = false
                (anchor.parent as View).alpha = 0.0f
            }

            val window = dialog.window!!
            window.clearFlags(2)  // FLAG_DIM_BEHIND
            window.setBackgroundDrawableResource(R.drawable.bg_layer_action_dialog_transparent)
            host.resizeWindow()
        }
    }
}
