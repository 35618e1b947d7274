package io.reactivex.disposables;

import io.reactivex.internal.disposables.DisposableContainer;

/**
 * A composite of disposables under its short member names, handing on to RxJava's CompositeDisposable.
 */
public final class DisposableGroup implements Disposable, DisposableContainer {

    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Adds a disposable; false when this is already disposed (the disposable is then disposed). */
    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public boolean remove(Disposable disposable) {
        return disposables.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        return disposables.delete(disposable);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
