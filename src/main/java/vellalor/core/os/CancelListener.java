package vellalor.core.os;

import androidx.core.os.CancellationSignal;

/**
 * CancellationSignal's cancel listener under the short name its implementers use.
 */
public interface CancelListener extends CancellationSignal.OnCancelListener {
}
