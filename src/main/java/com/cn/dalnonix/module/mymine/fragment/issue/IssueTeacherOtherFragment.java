/*
 * Shows a paged, pull-to-refresh list of messages that IssueOtherPresenter fetches with the stored
 * token, a page number and the current user's id. Results come back through getDataSuccess and
 * getDataFail, and like results through likeSuccess and likeFail. loadData fills the token and
 * prefs fields that every later fetch reads, so it has to run before refresh, load-more or a
 * MessageCreateEvent. currPage is shared by all fetch paths and moves forward only after a
 * successful page. A row tap opens the detail screen for a result, and the like state it returns
 * is copied back into that row.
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
import com.cn.dalnonix.module.mymine.presenter.IssueOtherPresenter;
import com.cn.dalnonix.module.mymine.view.IssueOtherView;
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

public class IssueTeacherOtherFragment extends BaseFragment<IssueOtherPresenter> implements ScrollTop, IssueOtherView {
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.create_other)
    TextView create_other;
    /**
     * Set in loadData from the host activity; null before that.
     */
    private FPUserPrefUtils fpUserPrefUtils;
    private String token;
    IssueMessageListAdapter mAdapter;
    /**
     * First page number, and the marker the result callbacks use to tell a fresh load from a
     * load-more.
     */
    private static final int PAGE_START = 1;
    /**
     * Page that the next load-more asks for; it becomes 2 after a non-empty first page and grows
     * by one with each later success.
     */
    private int currPage = PAGE_START; // 当前页
    /**
     * Last row whose child view was tapped, which likeSuccess reads to know which message its
     * result belongs to.
     */
    private int currentPosition; // 当前 item 的position
    private ShareDialog shareDialog;
    /**
     * Main-looper handler that playVoice replaces on every tap; onDestroyView gets whichever was
     * made last, or null if no audio was played.
     */
    private Handler mHandler;

    /**
     * Keeps the type in the arguments bundle under "message_type" so the value is restored when
     * the framework re-creates the fragment.
     */
    public static IssueTeacherOtherFragment newInstance(int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", messageType);
        IssueTeacherOtherFragment fragment = new IssueTeacherOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delivered on the main thread since isRegisterEventBus returns true; going back to page 1
     * brings a newly created message into the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCreateEvent(MessageCreateEvent event) {
        currPage = PAGE_START;
        presenter.getIssueOther(token, currPage, fpUserPrefUtils.getUser().getId());
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected IssueOtherPresenter initPresenter() {
        return new IssueOtherPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_issue_other;
    }

    /**
     * Wires the list, divider, item and child-view clicks and refresh behaviour after view
     * binding; loadData does the first fetch.
     */
    @Override
    protected void initView() {
        shareDialog = new ShareDialog(getActivity(), "消息分享");
        mAdapter = new IssueMessageListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = this.getResources().getDrawable(R.drawable.item_decoration);
        divider.setDrawable(dividerDrawable);
        rv.addItemDecoration(divider);

        rv.setAdapter(mAdapter);

        // The row index travels with the message id so onActivityResult can apply the detail
        // screen's result to the same row.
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

        // The empty and error views rerun loadData when tapped, starting again from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

        // Auto load-more fires onLoadMore as soon as the list is scrolled to its end.
        srl.setEnableAutoLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currPage already points past the last page received; a failed load-more leaves
                // it unchanged, so the same page is requested again.
                presenter.getIssueOther(token, currPage, fpUserPrefUtils.getUser().getId());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes getDataSuccess replace the list rather than append to it.
                currPage = PAGE_START;
                presenter.getIssueOther(token, currPage, fpUserPrefUtils.getUser().getId());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            // Saved before the switch so a later like result can be applied to this row.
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

        // Opens the create screen with 0 and no source message, in the same argument slot
        // quoteMessage fills with a message's own type.
        create_other.setOnClickListener(v -> {
            FFCreateMessageActivity.startActivity(getActivity(), 0, null, false);
        });
    }

    @Override
    protected void loadData() {
        // requireActivity throws if the fragment is not attached, rather than passing null into
        // the prefs helper.
        fpUserPrefUtils = new FPUserPrefUtils(requireActivity());
        token = fpUserPrefUtils.getToken();
        currPage = PAGE_START;
        presenter.getIssueOther(token, currPage, fpUserPrefUtils.getUser().getId());
    }

    // 播放录音
    private void playVoice(Message message, int position) {
        // Replaced on every tap, so callbacks from an earlier playback keep posting to their own
        // older handler.
        mHandler = new Handler(Looper.getMainLooper());
        // Toggles: any playing audio is stopped, whichever row it belongs to; otherwise this row
        // starts from its stored progress, truncated to int.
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
                // At the end the bar is shown full, with progress and length both equal to the
                // clip's duration, e.g. 8000 and 8000 for an 8-second clip.
                mHandler.post(() -> {
                    mAdapter.getData().get(position).setAudioLength(mp.getDuration());
                    mAdapter.getData().get(position).setProgress(mp.getDuration());
                    mAdapter.notifyDataSetChanged();
                });

                // After 1000 ms progress drops back to 0 so the next play begins at the start.
                mHandler.postDelayed(() -> {
                    mAdapter.getData().get(position).setProgress(0);
                    mAdapter.notifyDataSetChanged();
                }, 1000);
            });

        }
    }

    /**
     * Opens the create screen with this message as its source and its own type.
     */
    private void quoteMessage(Message message) {
        FFCreateMessageActivity.startActivity(getActivity(), message.getMessageType(), message, false);
    }

    // 分享
    private void shareMessageContent(Message message) {
        // Setting a new listener on each tap makes the single dialog from initView act on the
        // message that was just tapped.
        shareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams params, Platform platform) {
                ShareSDKApi.showMessageShare(params, platform, message.getSender().getRealName(), message.getClassName(), getActivity(), message.getContent(), message.getId() + "");
            }

            @Override
            public void copyClick() {
                // Share text is built from sender name, class name and id, with the id made a
                // string by concatenating "", then copied to the system clipboard.
                String msgStr2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(msgStr2);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String msgStr2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // ACTION_SENDTO with an empty smsto: address opens an SMS app prefilled via
                // sms_body, leaving the recipient to the user.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", msgStr2);
                requireActivity().startActivity(intent);
            }
        });

        shareDialog.show();
    }

    @Override
    public void scrollTop() {
        // Only scrolls while the fragment is attached and rv is usable.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }


    @Override
    public void getDataSuccess(MessageData data) {
        // A page-1 response closes both indicators since either a refresh or a load-more could
        // have started it. An empty page shows the empty state and leaves currPage at 1; otherwise
        // the list is replaced and currPage becomes 2.
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            srl.finishLoadMore();
            if (data.getResult().size() == 0) {
                MultiStateUtils.setEmpty(msv, "暂没有消息");
            } else {

                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            }
        } else {
            // Later pages append: 20 rows plus a page of 7 gives 27 rows and moves currPage from 2
            // to 3.
            srl.finishLoadMore();
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }

        // An empty result at any page marks the list as finished, so auto load-more stops.
        if (data.getResult().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getDataFail(int errorCode, String errorMessage) {
        if (currPage == PAGE_START) {
            // false ends the indicators in their failed state; a failed first page also shows the
            // error view, while a failed later page keeps the list and currPage.
            srl.finishRefresh(false);
            srl.finishLoadMore(false);
            MultiStateUtils.toError(msv);
        } else {
            srl.finishLoadMore(false);
        }
        FFToast.makeText(getActivity(), errorMessage).show();
    }

    @Override
    public void onDestroyView() {
        // Hands the last handler to MediaManager.stopAndClear while the adapter and views still
        // exist.
        MediaManager.stopAndClear(mHandler);
        super.onDestroyView();
    }

    @Override
    public void likeSuccess(LikeData data) {
        Message message = mAdapter.getData().get(currentPosition);
        if (data.isLike()) {
            FFToast.makeText(getActivity(), "点赞成功").show();
        } else {
            FFToast.makeText(getActivity(), "取消点赞").show();
        }
        // Adjusted locally rather than refetched: 9 likes become 10 on like and 8 on unlike.
        int likeCount = data.isLike() ? message.getStat().getLike() + 1 : message.getStat().getLike() - 1;
        message.getStat().setLike(likeCount);
        message.setLiked(data.isLike());
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 matches the request code of the row tap that opened the detail screen.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                boolean isLike = bundle.getBoolean("liked");
                int likeCount = bundle.getInt("likeCount");
                // A missing position extra reads as -1, and then no row is changed.
                int resultMessagePosition = bundle.getInt("result_message_position", -1);
                if (resultMessagePosition != -1) {
                    // Copies the liked flag and count from the detail screen over the row's values
                    // so the list matches what was done there.
                    mAdapter.getData().get(resultMessagePosition).setLiked(isLike);
                    mAdapter.getData().get(resultMessagePosition).getStat().setLike(likeCount);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void likeFail(int errorCode, String errorMessage) {
        FFToast.makeText(getActivity(), errorMessage).show();

    }

}
