/*
 * Shows a paged list of schools near the device and returns the one chosen. loadData starts the
 * location client, and the first usable fix is converted by bdToGaoDe into lat and lon and
 * triggers the request for page 1; later fixes are ignored. getData always asks for currPage,
 * which getSchoolSuccess advances and the refresh and retry paths reset. A pick, whether tapped
 * here or returned from FpSearchSchoolActivity, ends with RESULT_OK carrying the school under
 * "user_school"; a tap also saves it to the stored user and posts a FpSchoolEvent.
 */
package com.cn.dalnonix.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.cn.dalnonix.utils.LocationUtil;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class FpSchoolListActivity extends BaseActivity<FpShoolListPresenter> implements
        View.OnClickListener, FpSchoolListView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ssearch)
    TextView search;
    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    public static final int SELECT_SCHOOL_REQUEST_CODE = 1;
    private Activity mActivity;
    private SmartRefreshUtils mSmartRefreshUtils;
    private FPSchoolListAdapter mAdapter;
    FPUserPrefUtils userPrefUtils;
    FPUser user;

    private LocationUtil locationService;

    private String schoolName = "";
    /**
     * Stays 0 until the first fix; bdToGaoDe overwrites both lat and lon.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Latch set on the first usable fix so that only one automatic load happens.
     */
    boolean isGetLoacation = false;


    private static final int PAGE_START = 1;//分页页数开始
    /**
     * Page number for the next request; while it equals PAGE_START, a reply replaces the list
     * instead of appending.
     */
    private int currPage = PAGE_START;

    @Override
    protected FpShoolListPresenter initPresenter() {
        return new FpShoolListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_school_list;
    }


    @Override
    public void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Pull-to-refresh restarts at page 1, so its reply replaces the list.
            currPage = PAGE_START;
            getData();
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FPSchoolListAdapter();
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        // Load-more stays off until a non-empty page has arrived in getSchoolSuccess.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(() -> getData(), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FPSchool fpSchool = mAdapter.getItem(position);
            // Reads a fresh copy of the stored user instead of using the user field.
            FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(WanApp.sApp);
            FPUser user = userPrefUtils.getUser();
            user.setSchoolId(fpSchool.getId());
            user.setSchoolName(fpSchool.getName());
            userPrefUtils.saveUser(user);
            // Delivered to FpPerfectTeacherActivity.onCollectionEvent, which fills its school
            // fields.
            new FpSchoolEvent(fpSchool).post();

            Bundle bundle = new Bundle();
            bundle.putSerializable("user_school", fpSchool);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = PAGE_START;
            getData();
        });

        // The list stays in the loading state until the first location fix calls getData.
        MultiStateUtils.toLoading(msv);
        // The search text is wired here by hand; the toolbar2 click comes from the generated
        // binding.
        search.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        mActivity = getActivity();
        userPrefUtils = new FPUserPrefUtils(mActivity);
        user = userPrefUtils.getUser();
        locationService = new LocationUtil(getActivity());
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }


    @Override
    @OnClick({R.id.toolbar2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ssearch:
            case R.id.toolbar2:
                // Both views open the search screen with the current coordinates, which are 0,0
                // before the first fix.
                Intent intent = new Intent();
                //使用Bundle传递学校信息
                Bundle bundle = new Bundle();
                //添加double类型参数
                bundle.putDouble("lat", lat);
                bundle.putDouble("lon", lon);
                intent.putExtras(bundle);
                intent.setClass(FpSchoolListActivity.this, FpSearchSchoolActivity.class);
                startActivityForResult(intent, SELECT_SCHOOL_REQUEST_CODE);
                break;
        }
    }

    private void getData() {
        // Coordinates go as one "lat,lon" string: 39.9 and 116.4 give "39.9,116.4", and before a
        // fix it is "0.0,0.0". schoolName is always empty here.
        presenter.schoolList(userPrefUtils.getToken(), "" + currPage, schoolName, lat + "," + lon);
    }

    /**
     * 将百度坐标转为高德
     *
     * @param bd_lat
     * @param bd_lon
     */
    private void bdToGaoDe(double bd_lat, double bd_lon) {
        // Shifts the input by fixed offsets, turns it into a radius z and angle theta with small
        // sine and cosine corrections, then converts back. The result goes into the lat and lon
        // fields rather than being returned.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        lat = z * Math.sin(theta);
        lon = z * Math.cos(theta);
    }

    @Override
    public void getSchoolSuccess(int code, SchoolListData schoolListData) {
        rv.setVisibility(View.VISIBLE);
        // For page 1, an empty result shows the empty view and returns without touching load-more;
        // otherwise it replaces the data and moves to page 2.
        if (currPage == PAGE_START) {
            if (schoolListData.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);
                mSmartRefreshUtils.success();
                return;
            }
            MultiStateUtils.toContent(msv);
            mAdapter.setNewData(schoolListData.getResult());
            currPage++;
        } else {
            mAdapter.addData(schoolListData.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // Example: page 1 returns 20 schools, so currPage becomes 2 and load-more is enabled. If
        // page 2 then returns nothing, currPage becomes 3 and loadMoreEnd stops further requests.
        if (schoolListData.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getSchoolFailed(int code, String message) {
        // A failure on page 1 shows the error view, whose click retries page 1. A later failure
        // leaves currPage unchanged, so the load-more retry asks for the same page.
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
        return FpSchoolListActivity.this;
    }


    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null locations and server-error fixes are skipped, and the listener waits for the
            // next callback.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (isGetLoacation) {
                    return;
                }
                //百度坐标转高德
                bdToGaoDe(location.getLatitude(), location.getLongitude());
                isGetLoacation = true;
                getData();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the search screen's school on to this screen's caller under the same key and
        // closes.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_SCHOOL_REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                FPSchool fpSchool = (FPSchool) bundle.getSerializable("user_school");
                if (fpSchool != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("user_school", fpSchool);
                    Intent intent = new Intent();
                    intent.putExtras(bundle2);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void onDestroy() {
        if (locationService != null) {
            // The listener is removed before stopping so no fix reaches getData after the screen
            // is destroyed.
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }
}
