// Stand-in for per.goweii.basic (core.base.BaseActivity); written from this app's callers.
package per.goweii.basic.core.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * Screen base: sets the layout, binds views, attaches the presenter, then runs
 * initView() and loadData(). EventBus registration is opt-in through isRegisterEventBus().
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity
        implements BaseView, View.OnClickListener {

    protected P presenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    /** Layout resource of this screen; 0 sets none. */
    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    /** Hook kept for subclasses; this base has no swipe-back. */
    protected boolean swipeBackEnable() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        onClick2(v);
    }

    /** Click handling for subclasses that pass this screen as their click listener. */
    protected void onClick2(View view) {
    }

    public void showLoading() {
    }

    public void showLoadingBar() {
        showLoadingDialog();
    }

    public void dismissLoadingBar() {
        dismissLoadingDialog();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
