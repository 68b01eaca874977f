// Stand-in for per.goweii RxHttp (core.RxLife); written from this app's callers.
package per.goweii.rxhttp.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects request subscriptions so they can be cancelled together.
 */
public class RxLife {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxLife create() {
        return new RxLife();
    }

    public void add(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    public void destroy() {
        disposables.dispose();
    }
}
