/*
 * Shows a paged, pull-to-refresh list of messages that IssueJobPresenter fetches with the stored
 * token, a page number and the current user's id. Results come back through getDataSuccess and
 * getDataFail, and like results through likeSuccess and likeFail. loadData must run before any
 * refresh, load-more or MessageCreateEvent, because it fills the token and prefs fields those
 * handlers pass to getIssueJob. currPage is shared by every fetch path: it resets to 1 for a fresh
 * load and advances after a successful page. A row tap opens the detail screen for a result, and
 * the like state it returns is written back into the same row.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.module.message.activity.FFCreateMessageActivity;
import com.cn.dalnonix.module.message.activity.TeacherMessageDetailActivity;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.mymine.adapter.IssueMessageListAdapter;
import com.cn.dalnonix.module.mymine.presenter.IssueJobPresenter;
import com.cn.dalnonix.module.mymine.view.IssueJobView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.widget.ShareDialog;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

public class IssueTeacherJobFragment extends BaseFragment<IssueJobPresenter> implements ScrollTop, IssueJobView {
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.create_job)
    TextView create_job;

    /**
     * Created in loadData and null until then.
     */
    private FPUserPrefUtils fpUserPrefUtils;

    IssueMessageListAdapter mAdapter;
    /**
     * Pages are numbered from 1, and the result callbacks compare against this value to tell a
     * first-page response from a load-more.
     */
    private static final int PAGE_START = 1;
    /**
     * Next page to request: a non-empty first page moves it to 2, and each later successful page
     * adds one.
     */
    private int currPage = PAGE_START; // 当前页
    /**
     * Row of the last child-view tap; likeSuccess uses it to pick the message to update, so it
     * must still name that row when the like result arrives.
     */
    private int currentPosition; // 当前 item 的position
    private ShareDialog shareDialog;
    /**
     * Created on the first audio tap and bound to the main looper so playback callbacks can touch
     * the adapter; it is still null at onDestroyView if nothing was played.
     */
    private Handler mHandler;
    private String token;

    /**
     * Stores the type in the arguments bundle under "message_type" rather than a constructor
     * argument, so it survives the fragment being re-created by the framework.
     */
    public static IssueTeacherJobFragment newInstance(int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", messageType);
        IssueTeacherJobFragment fragment = new IssueTeacherJobFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Received on the main thread because isRegisterEventBus returns true; it restarts at page 1
     * so a newly created message appears in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCreateEvent(MessageCreateEvent event) {
        currPage = PAGE_START;
        presenter.getIssueJob(token, currPage, fpUserPrefUtils.getUser().getId());
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected IssueJobPresenter initPresenter() {
        return new IssueJobPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_issue_job;
    }

    /**
     * Sets up the list, divider, click handlers and refresh behaviour once the views are bound;
     * fetching is left to loadData.
     */
    @Override
    protected void initView() {
        shareDialog = new ShareDialog(getActivity(), "消息分享");
        mAdapter = new IssueMessageListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.item_decoration);
        divider.setDrawable(dividerDrawable);
        rv.addItemDecoration(divider);
        rv.setAdapter(mAdapter);

        // Sends the row index along with the message id so the detail screen can hand it back and
        // onActivityResult can find the same row.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Message message = mAdapter.getData().get(i);
            Intent intent = new Intent(getActivity(), TeacherMessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", message.getId());
            bundle.putInt("result_message_position", i);
            intent.putExtras(bundle);
            // 消息详情的请求码
            startActivityForResult(intent, 3);
        });

        // Tapping the empty or error view reruns loadData, which starts over from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

        // With auto load-more on, scrolling to the end calls onLoadMore without a pull gesture.
        srl.setEnableAutoLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for currPage as it stands, which getDataSuccess has already moved past the
                // last page received; after a failed load-more it is unchanged, so the same page
                // is asked for again.
                presenter.getIssueJob(token, currPage, fpUserPrefUtils.getUser().getId());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getDataSuccess replace the adapter data instead of
                // appending to it.
                currPage = PAGE_START;
                presenter.getIssueJob(token, currPage, fpUserPrefUtils.getUser().getId());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            // Recorded before the switch so that a later likeSuccess maps its result to this row.
            currentPosition = position;
            switch (view.getId()) {
                case R.id.ll_linear_layout:
                    playVoice(message, position);
                    break;
                case R.id.ll_quote:
                    quoteMessage(message);
                    break;
                case R.id.ff_share:
                    shareMessageContent(message);
                    break;
                default:
                    break;
            }
        });

        // Opens the create screen with 1 and no source message, in the argument slot that
        // quoteMessage fills with the message's own type.
        create_job.setOnClickListener(v -> {
            FFCreateMessageActivity.startActivity(getActivity(), 1, null, false);
        });
    }

    @Override
    protected void loadData() {
        // Rebuilt on every load, so the token is read fresh from the stored login each time.
        fpUserPrefUtils = new FPUserPrefUtils(getActivity());
        token = fpUserPrefUtils.getToken();
        currPage = PAGE_START;
        presenter.getIssueJob(token, currPage, fpUserPrefUtils.getUser().getId());
    }

    // 播放录音
    private void playVoice(Message message, int position) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // The tap toggles playback: if anything is playing it is stopped, whichever row started
        // it; otherwise this row plays from its saved progress, cast to int.
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        } else {
            MediaManager.playSound(getActivity(), message.getAudio(), (int) message.getProgress(), ((currentDuration, totalDuration) ->
                    mHandler.post(() -> {
                                KLog.d(" currentDuration  : " + currentDuration);
                                mAdapter.getData().get(position).setProgress(currentDuration);
                                mAdapter.getData().get(position).setAudioLength(totalDuration);
                                mAdapter.notifyDataSetChanged();
                            }
                    )), mp -> {
                // On completion the row shows full progress; a clip of 12000 ms gets progress
                // 12000 and length 12000.
                mHandler.post(() -> {
                    mAdapter.getData().get(position).setAudioLength(mp.getDuration());
                    mAdapter.getData().get(position).setProgress(mp.getDuration());
                    mAdapter.notifyDataSetChanged();
                });

                // One second later progress returns to 0, so the next tap plays from the start and
                // not from the end.
                mHandler.postDelayed(() -> {
                    mAdapter.getData().get(position).setProgress(0);
                    mAdapter.notifyDataSetChanged();
                }, 1000);
            });

        }
    }

    /**
     * Opens the create screen with this message and its own type.
     */
    private void quoteMessage(Message message) {
        FFCreateMessageActivity.startActivity(getActivity(), message.getMessageType(), message, false);
    }

    // 分享
    private void shareMessageContent(Message message) {
        // The listener is replaced on every share tap so the reused dialog's callbacks act on the
        // message just tapped.
        shareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams params, Platform platform) {
                ShareSDKApi.showMessageShare(params, platform, message.getSender().getRealName(), message.getClassName(), getActivity(), message.getContent(), message.getId() + "");
            }

            @Override
            public void copyClick() {
                // Builds the text from sender name, class name and id (made a string by
                // concatenating ""), then puts it on the system clipboard.
                String msgStr2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(msgStr2);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String msgStr2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // ACTION_SENDTO with a bare smsto: address opens an SMS app with the text in
                // sms_body and leaves the recipient to the user.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", msgStr2);
                requireActivity().startActivity(intent);
            }
        });

        shareDialog.show();
    }

    @Override
    public void scrollTop() {
        // Scrolls only while attached, since rv is not usable otherwise.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getDataSuccess(MessageData data) {
        // Either a refresh or a load-more may have started a page-1 request, so both indicators
        // are closed. An empty page shows the empty state and keeps currPage at 1; a non-empty one
        // replaces the list and moves to page 2.
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            srl.finishLoadMore();
            if (data.getResult().size() == 0) {
                MultiStateUtils.setEmpty(msv, "暂没有作业");
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            }
        } else {
            // Later pages append: 10 rows from page 1 plus 5 from page 2 gives 15 rows and
            // currPage 3.
            srl.finishLoadMore();
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // Any empty result, first page or later, marks the list as having no more data, which
        // stops further auto load-more.
        if (data.getResult().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getDataFail(int errorCode, String errorMessage) {
        // A failed first page shows the error view, which reruns loadData when tapped; a failed
        // later page keeps the list and leaves currPage as it was.
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            srl.finishLoadMore();
            MultiStateUtils.toError(msv);
        } else {
            srl.finishLoadMore();
        }
        FFToast.makeText(getActivity(), errorMessage).show();
    }

    @Override
    public void likeSuccess(LikeData data) {
        Message message = mAdapter.getData().get(currentPosition);
        if (data.isLike()) {
            FFToast.makeText(getActivity(), "点赞成功").show();
        } else {
            FFToast.makeText(getActivity(), "取消点赞").show();
        }
        // The count is adjusted locally, not refetched: liking a message with 4 likes shows 5, and
        // unliking shows 3.
        int likeCount = data.isLike() ? message.getStat().getLike() + 1 : message.getStat().getLike() - 1;
        message.getStat().setLike(likeCount);
        message.setLiked(data.isLike());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void likeFail(int errorCode, String errorMessage) {
        FFToast.makeText(getActivity(), errorMessage).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code used when a row tap opens the detail screen.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                Boolean isLike = bundle.getBoolean("liked");
                int likeCount = bundle.getInt("likeCount");
                // -1 is the default when the extra is absent, and then no row is touched.
                int resultMessagePosition = bundle.getInt("result_message_position", -1);
                if (resultMessagePosition != -1) {
                    // The liked flag and count from the detail screen overwrite the row's values,
                    // so likes changed there show in the list.
                    mAdapter.getData().get(resultMessagePosition).setLiked(isLike);
                    mAdapter.getData().get(resultMessagePosition).getStat().setLike(likeCount);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Passes the playback handler to MediaManager.stopAndClear before the views go, while the
        // adapter still exists.
        MediaManager.stopAndClear(mHandler);
        super.onDestroyView();
    }
}
