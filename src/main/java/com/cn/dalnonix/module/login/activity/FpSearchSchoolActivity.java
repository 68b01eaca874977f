/*
 * Lets the user search schools by name, page through the results and pick one. Searches,
 * pull-to-refresh and retry taps reset currPage and call getData, which sends the token, page,
 * stored name and a "lat,lon" string to the presenter. getSchoolSuccess and getSchoolFailed then
 * update the state view, the list and currPage. Coordinates come from the intent extras or, when
 * loadData starts location, from the first usable fix converted by bdToGaoDe. Picking a row saves
 * the school into the stored user, posts a FpSchoolEvent and returns the school as the RESULT_OK
 * extra "user_school".
 */
package com.cn.dalnonix.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.cn.dalnonix.R;
import com.cn.dalnonix.common.WanApp;
import com.cn.dalnonix.event.FpSchoolEvent;
import com.cn.dalnonix.module.login.adapter.FPSchoolListAdapter;
import com.cn.dalnonix.module.login.model.FPSchool;
import com.cn.dalnonix.module.login.model.SchoolListData;
import com.cn.dalnonix.module.login.presenter.FpShoolListPresenter;
import com.cn.dalnonix.module.login.view.FpSchoolListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.utils.LocationUtil;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.ClearEditText;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class FpSearchSchoolActivity extends BaseActivity<FpShoolListPresenter> implements View.OnClickListener, FpSchoolListView {

    /**
     * First page number; currPage resets to it on every new search, refresh or retry, and
     * getSchoolSuccess and getSchoolFailed treat it as the first-page case.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.tip_close)
    ImageView tip_close;
    @BindView(R.id.tip_layout)
    LinearLayout tip_layout;
    private LocationUtil locationService;
    private SmartRefreshUtils mSmartRefreshUtils;
    private FPSchoolListAdapter mAdapter;
    /**
     * Last submitted search text, kept so that refresh and load-more query the same name; it
     * starts empty.
     */
    private String schoolName = "";
    private double lat = 0;//纬度
    private double lon = 0;//经度
    FPUserPrefUtils userPrefUtils;
    FPUser user;
    private Activity mActivity;
    /**
     * Set after the first converted location fix, so later fixes do not overwrite lat and lon.
     */
    boolean isGetLoacation = false;

    @Override
    protected FpShoolListPresenter initPresenter() {
        return new FpShoolListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_school_search;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads from the first page with the current schoolName and coordinates.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            getData();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FPSchoolListAdapter();
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        // Load-more stays off until a non-empty page arrives in getSchoolSuccess.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> getData(), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FPSchool data = mAdapter.getItem(position);
            // Reads the stored user, overwrites only its school id and name, and writes it back
            // before posting the event and returning the result.
            FPUserPrefUtils userUtils = new FPUserPrefUtils(WanApp.sApp);
            FPUser userBean = userUtils.getUser();
            userBean.setSchoolId(data.getId());
            userBean.setSchoolName(data.getName());
            userUtils.saveUser(userBean);
            new FpSchoolEvent(data).post();

            Bundle bundle = new Bundle();
            bundle.putSerializable("user_school", data);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            getData();
        });
        // A search is submitted only from the keyboard's search action; returning false leaves the
        // event to the default handling as well.
        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = mEditSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    FFToast.makeText(this, "请输入学校名").show();
                } else {
                    currPage = PAGE_START;
                    schoolName = key;
                    getData();
                }
            }
            return false;
        });
        tip_close.setOnClickListener(view -> tip_layout.setVisibility(View.GONE));
        // Focus and the keyboard wait 500 ms, posted on a Handler bound to the current thread.
        new Handler().postDelayed(() -> {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            KeyboardUtils.showSoftInput(mEditSearch);
        }, 500);
    }

    @Override
    protected void loadData() {
        // userPrefUtils and user are set here, and getData reads the token from userPrefUtils, so
        // no request may be made before this runs.
        mActivity = getActivity();
        userPrefUtils = new FPUserPrefUtils(mActivity);
        user = userPrefUtils.getUser();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as -1, while without any extras lat and lon keep their 0
            // defaults.
            lat = bundle.getDouble("lat",-1);
            lon = bundle.getDouble("lon",-1);
        }
        // Location lookup starts only when lat or lon equals -1, that is, when extras exist but
        // lack one of the keys; in every other case, including no extras, the method returns here.
        if (lat != -1 && lon != -1) return;
        // -----------location config ------------
        locationService = new LocationUtil(getActivity());
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @OnClick(R.id.cancel_tv)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    private void getData() {
        // The page number goes as a string and the position as "lat,lon"; with untouched defaults
        // that is "0.0,0.0".
        presenter.schoolList(userPrefUtils.getToken(), currPage + "", schoolName,lat+","+lon);
    }

    ////    百度lat,lon转高德
    private void bdToGaoDe(double bd_lat, double bd_lon) {
        // Shifts by fixed offsets, moves to polar form with small sine and cosine corrections to
        // radius and angle, then converts back to Cartesian, writing the result straight into lat
        // and lon. Example: bd_lat 0.006 and bd_lon 0.0065 give x = y = 0, so z = 0 and both
        // fields become 0.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (3000.0 * Math.PI / 180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (3000.0 * Math.PI / 180.0));
        lat = z * Math.sin(theta);
        lon = z * Math.cos(theta);
    }

    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server errors are dropped without converting.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // Only the first accepted fix is converted; later callbacks return here.
            if (isGetLoacation) {
                return;
            }
            bdToGaoDe(location.getLatitude(), location.getLongitude());
            isGetLoacation = true;
        }
    };

    @Override
    public void getSchoolSuccess(int code, SchoolListData data) {
        rv.setVisibility(View.VISIBLE);
        // For the first page, an empty result shows the empty state and leaves currPage at 1;
        // otherwise the list is replaced and currPage becomes 2. Later pages append their rows and
        // advance currPage by one.
        if (currPage == PAGE_START) {
            if (data.getResult().size() == 0) {
                MultiStateUtils.setEmpty(msv, "没有找到学校");
                mSmartRefreshUtils.success();
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            }
        } else {
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty page marks load-more as finished, and any non-empty page turns load-more on.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        }else{
            mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getSchoolFailed(int code, String message) {
        // A failure on the first page switches to the error view, whose tap reloads. On later
        // pages currPage is not advanced, so the next load-more retries the same page.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        } else {
            FFToast.makeText(getActivity(), message).show();
            mSmartRefreshUtils.fail();
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public Activity getActivity() {
        // Returns this activity itself, which loadData and the error toasts use as their context.
        return this;
    }

    /**
     * Next page to request; declared here but initialised with the other fields before any method
     * runs.
     */
    private int currPage = PAGE_START;


}
