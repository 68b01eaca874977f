// Stand-in for per.goweii.basic (core.base.BaseView); written from this app's callers.
package per.goweii.basic.core.base;

import android.app.Activity;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {

    Activity getActivity();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
