// Stand-in for per.goweii.basic (core.base.BasePresenter); written from this app's callers.
package per.goweii.basic.core.base;

import io.reactivex.disposables.Disposable;

import per.goweii.basic.core.mvp.MvpPresenter;
import per.goweii.rxhttp.core.RxLife;

/**
 * Presenter whose requests are disposed when its view goes away.
 */
public class BasePresenter<V extends BaseView> extends MvpPresenter<V> {

    private RxLife rxLife;

    @Override
    public void attach(V view) {
        super.attach(view);
        rxLife = RxLife.create();
    }

    @Override
    public void detach() {
        super.detach();
        if (rxLife != null) {
            rxLife.destroy();
            rxLife = null;
        }
    }

    public RxLife getRxLife() {
        return rxLife;
    }

    public void addToRxLife(Disposable disposable) {
        if (rxLife != null) {
            rxLife.add(disposable);
        }
    }

    public void showLoadingDialog() {
        if (isAttach()) {
            getBaseView().showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (isAttach()) {
            getBaseView().dismissLoadingDialog();
        }
    }
}
