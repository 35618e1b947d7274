/*
 * Single type that combines the FusionQueue contract with a Disposable.
 */
package app.reactive.queue;

import io.reactivex.disposables.Disposable;

public interface FusedDisposable extends FusionQueue, Disposable {
}
