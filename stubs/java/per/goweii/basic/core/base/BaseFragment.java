// Stand-in for per.goweii.basic (core.base.BaseFragment); written from this app's callers.
package per.goweii.basic.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * Fragment base: inflates getLayoutRes(), binds views, attaches the presenter, then runs
 * initView() and loadData(). onVisible(boolean) reports later visibility changes
 * (pager page switches, show/hide).
 */
public abstract class BaseFragment<P extends MvpPresenter> extends RootFragment
        implements BaseView, View.OnClickListener {

    protected P presenter;
    private Unbinder unbinder;
    private boolean registered;

    protected abstract int getLayoutRes();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void loadData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    /** Called when the page becomes visible (true) or hidden (false) after its view exists. */
    protected void onVisible(boolean isVisible) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initView();
        if (isRegisterEventBus() && !registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
        loadData();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed && rootView != null) {
            onVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView != null) {
            onVisible(!hidden);
        }
    }

    /** Receives a search text from the hosting screen; pages that search override it. */
    public void setSearchMessage(String text) {
    }

    @Override
    public void onClick(View v) {
        onClick2(v);
    }

    protected void onClick2(View view) {
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).dismissLoadingDialog();
        }
    }

    public void showLoadingBar() {
        showLoadingDialog();
    }

    public void dismissLoadingBar() {
        dismissLoadingDialog();
    }
}

/**
 * Holds the root view outside the generic class, so that subclasses using BaseFragment as a raw
 * type still get the typed findViewById.
 */
abstract class RootFragment extends Fragment {
    View rootView;

    public <V extends View> V findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
