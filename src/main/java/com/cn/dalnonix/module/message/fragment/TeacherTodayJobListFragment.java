/*
 * Shows a teacher's paged list of today's job messages for one class, with pull-to-refresh,
 * load-more, a detail screen for a tapped message and inline playback of a message's voice clip.
 * loadData reads the token and asks the presenter for page 1. The presenter answers through
 * getTodayJobListSuccess or getFail, which switch the multi-state view, feed the adapter and
 * advance currPage. The refresh and load-more listeners reuse the token and classId fields, so
 * they send a token only once loadData has set it. Voice playback goes through the static
 * MediaManager, whose callbacks are posted to a main-thread Handler that is handed back to
 * MediaManager when the view is destroyed.
 */
package com.cn.dalnonix.module.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.activity.TeacherMessageDetailActivity;
import com.cn.dalnonix.module.message.adapter.TeacherTodayJobListAdapter;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.presenter.TodayJobListTeacherPresenter;
import com.cn.dalnonix.module.message.view.TodayJobListTeacherView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.widget.SpacesItemDefaultDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class TeacherTodayJobListFragment extends BaseFragment<TodayJobListTeacherPresenter> implements ScrollTop, TodayJobListTeacherView {

    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    TeacherTodayJobListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    private static final int PAGE_START = 1;
    /**
     * Next page to request. It is reset to PAGE_START before every first-page load and incremented
     * after each successful reply, so the callbacks also use it to tell whether a reply was for
     * the first page.
     */
    private int currPage = PAGE_START;
    /**
     * Read from the "classId" argument in initView; it is -1 when the argument is missing.
     */
    private int classId;
    private String token;
    /**
     * Created on the first voice tap and bound to the main looper, so MediaManager callbacks can
     * touch the adapter on the UI thread.
     */
    private Handler mHandler;

    /**
     * Stores the class id under "classId", the key that initView reads back.
     */
    public static TeacherTodayJobListFragment newInstance(int class_id) {
        Bundle args = new Bundle();
        args.putInt("classId", class_id);
        TeacherTodayJobListFragment fragment = new TeacherTodayJobListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TodayJobListTeacherPresenter initPresenter() {
        return new TodayJobListTeacherPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_today_job;
    }

    @Override
    protected void initView() {
        //获取到Fragment参数
        classId = getArguments().getInt("classId", -1);

        mAdapter = new TeacherTodayJobListAdapter(getActivity());

        //设置Layoutmanager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);

        rv.addItemDecoration(new SpacesItemDefaultDecoration(24));

        rv.setAdapter(mAdapter);

        // Tapping the empty or error state runs loadData again, which reloads from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts at page 1 with a page size of 10, so the reply replaces the
        // adapter data instead of being appended.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getTodayJobTeacherList(token, currPage, 10, classId);

        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Load-more asks for currPage, which the last success already advanced; after the
            // first page arrives this is page 2.
            presenter.getTodayJobTeacherList(token, currPage, 10, classId);
        }, rv);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), TeacherMessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", message.getId());
            bundle.putInt("result_message_position", position);
            intent.putExtras(bundle);
            // The detail screen gets the message id and its list position and is started for a
            // result under request code 3.
            startActivityForResult(intent, 3);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            switch (view.getId()) {
                // Only taps on the item's ll_linear_layout child start or stop voice playback.
                case R.id.ll_linear_layout:
                    playVoice(message, position);
                    break;
            }
        });
    }

    private void playVoice(Message message, int position) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // A tap while any clip is playing only stops it, whichever item that clip belongs to. A
        // tap while nothing plays starts this message's audio from its saved progress, truncated
        // to int.
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        } else {
            // Each progress callback writes the current position and total length into the item at
            // position and redraws the list.
            MediaManager.playSound(getActivity(), message.getAudio(), (int) message.getProgress(), (currentDuration, duration) -> {
                mHandler.post(() -> {
                    KLog.d(" currentDuration  : " + currentDuration);
                    mAdapter.getData().get(position).setProgress(currentDuration);
                    mAdapter.getData().get(position).setAudioLength(duration);
                    mAdapter.notifyDataSetChanged();
                });
            }, mediaPlayer -> {
                // On completion the item's progress is set to the full duration so its bar reads
                // finished. One second later it drops back to 0, so a 5000 ms clip shows 5000 and
                // then 0.
                mHandler.post(() -> {
                    mAdapter.getData().get(position).setAudioLength(mediaPlayer.getDuration());
                    mAdapter.getData().get(position).setProgress(mediaPlayer.getDuration());
                    mAdapter.notifyDataSetChanged();
                });
                mHandler.postDelayed(() -> {
                    mAdapter.getData().get(position).setProgress(0);
                    mAdapter.notifyDataSetChanged();
                }, 1000);
            });
        }
    }

    @Override
    protected void loadData() {
        token = new FPUserPrefUtils(getContext()).getToken();
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getTodayJobTeacherList(token, currPage, 10, classId);
    }

    @Override
    public void scrollTop() {
        // Skips scrolling unless the fragment is added and not detached.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getFail(int code, String msg) {
        FFToast.makeText(getContext(), msg).show();
        // A failure leaves currPage unchanged, so a retry asks for the same page. Only a
        // first-page failure swaps the list for the error view.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        } else {
            mAdapter.loadMoreFail();
        }
        mSmartRefreshUtils.fail();
    }

    @Override
    public void getTodayJobListSuccess(int code, MessageData data) {
        // A first-page reply picks the empty or content state by result size and replaces the
        // adapter data. A later page is appended and its load-more spinner closed. currPage
        // advances in both cases: page 1 with 10 items moves it to 2.
        if (currPage == PAGE_START) {
            //第一页，走下面流程
            if (data.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            mAdapter.setNewData(data.getResult());
            mAdapter.notifyDataSetChanged();
            currPage++;
        } else {
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // Any empty reply, first page or later, ends load-more. A reply with items turns load-more
        // back on if it is off.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            if (!mAdapter.isLoadMoreEnable())
                mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void onDestroyView() {
        // Passes mHandler to MediaManager.stopAndClear before the base class tears the view down.
        MediaManager.stopAndClear(mHandler);
        super.onDestroyView();
    }
}
