/*
 * Adapts a stream of Response objects for a delegate observer so that results and failures both
 * reach it as items. Each response becomes a kind-0 TypedHolder with the response as primary, and
 * an upstream error becomes a kind-0 holder with the error as secondary, followed by completion.
 */
package app.sync;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

import retrofit2.Response;

public final class ResultObserver implements Observer {
    public final Observer delegate;

    public ResultObserver(Observer observer) {
        this.delegate = observer;
    }

    @Override
    public final void onComplete() {
        this.delegate.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        Observer observer = this.delegate;
        // If the delegate's onNext throws while taking the error item, that throwable goes to its
        // onError and onComplete is skipped. If onError also throws, the result goes through
        // AppUtils.rethrowFatal and is then combined with the first error for m_2.Y0.
        try {
            if (th != null) {
                observer.onNext(new TypedHolder(0, null, th));
            } else {
                throw new NullPointerException("error == null");
            }
        } catch (Throwable error) {
            try {
                observer.onError(error);
            } catch (Throwable nested) {
                AppUtils.rethrowFatal(nested);
                m_2.Y0(new CompositeException(error, nested));
            }
            return;
        }
        observer.onComplete();
    }

    @Override
    public final void onNext(Object obj) {
        Response response = (Response) obj;
        if (response != null) {
            this.delegate.onNext(new TypedHolder(0, response, null));
            return;
        }
        // A null response is rejected here rather than forwarded to the delegate.
        throw new NullPointerException("response == null");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.delegate.onSubscribe(disposable);
    }
}
