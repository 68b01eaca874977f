// Stand-in for per.goweii.basic (core.mvp.MvpPresenter); written from this app's callers.
package per.goweii.basic.core.mvp;

import per.goweii.basic.core.base.BaseView;

/**
 * Holds the view a presenter talks to while that view is alive.
 */
public class MvpPresenter<V extends BaseView> {

    private V baseView;

    public void attach(V view) {
        baseView = view;
    }

    public void detach() {
        baseView = null;
    }

    public boolean isAttach() {
        return baseView != null;
    }

    public V getBaseView() {
        return baseView;
    }
}
