/*
 * Shows the teacher's paged message list, with a daily-review counter and an invitation counter
 * above it. loadData reads the token from user preferences and shows the loading state. It then
 * asks the presenter for page one and for the counters, and the presenter answers through the
 * get...Success and get...Fail callbacks. Pull-to-refresh, load-more and the EventBus handlers all
 * share currPage: resetting it to PAGE_START makes the next successful result replace the list
 * rather than extend it. Tapping a sent message opens its detail screen with request code 3, and
 * onActivityResult applies the returned delete or like result to that row.
 */
package com.cn.dalnonix.module.message.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.EveryDayCommentVis;
import com.cn.dalnonix.event.GoToTabFragment;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.event.ParentInviteTeacherEvent;
import com.cn.dalnonix.event.RefreshEverydayTask;
import com.cn.dalnonix.module.evaluate.activity.FFCreateCommentActivity;
import com.cn.dalnonix.module.evaluate.activity.TeParentInviteTeacherListActivity;
import com.cn.dalnonix.module.message.activity.FFCreateMessageActivity;
import com.cn.dalnonix.module.message.activity.TeacherMessageDetailActivity;
import com.cn.dalnonix.module.message.adapter.TeacherMessageListAdapter;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.TeacherRcmData;
import com.cn.dalnonix.module.message.presenter.TeacherMessagePresenter;
import com.cn.dalnonix.module.message.view.TeacherMessageView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.CommAppPrefUtils;
import com.cn.dalnonix.utils.EmptyUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.ShareDialog;
import com.cn.dalnonix.widget.SpacesItemHeadDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Description : 学校端消息
 */

public class TeacherMessageFragment extends BaseFragment<TeacherMessagePresenter> implements ScrollTop, TeacherMessageView {

    /**
     * Number of the first page sent to the presenter as a string; a response handled while
     * currPage equals it rebuilds the whole list.
     */
    private static final int PAGE_START = 1;
    private SmartRefreshUtils mSmartRefreshUtils;
    private TeacherMessageListAdapter mAdapter;
    /**
     * Number of the next page to request; each successful load advances it, so after the first
     * page succeeds it is 2 and load-more asks for "2".
     */
    private int currPage = PAGE_START;

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_invite_comment)
    RelativeLayout mRlInviteComment;
    @BindView(R.id.day_comment)
    RelativeLayout dayComment;
    @BindView(R.id.empty_message)
    TextView empty_message;
    @BindView(R.id.every_day_linear)
    LinearLayout everyDayLinear;
    @BindView(R.id.tv_invitation_count)
    TextView tvInvitationCount;
    @BindView(R.id.tv_every_day_count)
    TextView tvEveryDayCount;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    private FPUserPrefUtils userPrefUtils;
    private ShareDialog shareDialog;
    /**
     * Empty-state text used only when the user belongs to no class; it is paired with a button
     * that switches to another tab.
     */
    private String emptyText = "您没有加入班级~ \n请进入班级页面，创建或加入班级";

    CommAppPrefUtils mCommAppPrefUtils;

    public static TeacherMessageFragment create() {

        return new TeacherMessageFragment();
    }

    @Override
    protected TeacherMessagePresenter initPresenter() {
        return new TeacherMessagePresenter();
    }

    /**
     * Reloads page one so a newly created message appears, replacing the list; unlike loadData it
     * neither shows the loading state nor refreshes the counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCreateEvent(MessageCreateEvent event) {
        currPage = PAGE_START;
        presenter.getTeacherMessage(token, currPage + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEverydayTask(RefreshEverydayTask event) {
        // token is only assigned in loadData, so an event that arrives before the first load skips
        // the request.
        if (token != null){
            presenter.getRcmData(token);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void everyDayIsShow(EveryDayCommentVis event) {
        // This handler can only make the daily section visible; nothing in this class hides it
        // again.
        if (event.isShow) {
            everyDayLinear.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {

        mCommAppPrefUtils = new CommAppPrefUtils(getActivity());
        shareDialog = new ShareDialog(getActivity(), "消息分享");
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts paging at page one and re-fetches both counters;
        // mSmartRefreshUtils.success or fail in the callbacks ends the refresh.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getTeacherMessage(token, currPage + "");
            presenter.getRcmData(token);
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new SpacesItemHeadDecoration(24));
        ((SimpleItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);
        mAdapter = new TeacherMessageListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(true);
        mRlInviteComment.setOnClickListener(this);
        dayComment.setOnClickListener(this);
        // Drafts reopen the editor. Any other message opens the detail screen with its id and list
        // position, and request code 3 routes the answer to onActivityResult.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            if (message.isDraft()) {
                FFCreateMessageActivity.startActivity(getActivity(), message.getMessageType(), message, false);
            } else {
                Intent intent = new Intent(getActivity(), TeacherMessageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", message.getId());
                bundle.putInt("result_message_position", position);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }
        });
        // Load-more sends the current currPage, which the previous successful response has already
        // advanced to the next page.
        mAdapter.setOnLoadMoreListener(() -> presenter.getTeacherMessage(token, currPage + ""), rv);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_quote://引用
                    MobclickAgent.onEvent(getActivity(), "T-quote-news-click");
                    quoteMessage(message);
                    break;
                case R.id.ff_share://分享
                    shareMessageContent(message);
                    MobclickAgent.onEvent(getActivity(), "T-share-news-click");
                    break;
                case R.id.ll_linear_layout://播放
                    playVoice(message, position);
                    break;
                default:
                    break;
            }
        });

        rv.setAdapter(mAdapter);
        // The empty and error states retry through loadData, which also rereads the token.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        initEmptyView();
    }

    View emptyView;

    private void initEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        emptyView = inflater.inflate(R.layout.layout_state_empty, null);
        TextView tv = emptyView.findViewById(R.id.empty_tv);
        tv.setText("暂时没有发布的消息");
    }


    /**
     * Created on first playback and bound to the main looper, so progress and completion callbacks
     * from MediaManager can update the adapter on the UI thread.
     */
    private Handler mHandler;

    /**
     * 引用
     *
     * @param message
     */
    private void quoteMessage(Message message) {
        FFCreateMessageActivity.startActivity(getActivity(), message.getMessageType(), message, false);
    }

    /**
     * 点击播放
     *
     * @param message
     * @param position
     */

    private void playVoice(Message message, int position) {
        // Acts as a toggle: if any audio is playing it is stopped, whichever row was tapped;
        // otherwise this row's audio starts from its saved progress.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        } else {
            // Each progress report stores the current position and total length on the row at
            // position, then redraws the list.
            MediaManager.playSound(getActivity(), message.getAudio(), (int) message.getProgress(), (currentDuration, duration) -> mHandler.post(() -> {
                KLog.d(" currentDuration  : " + currentDuration);
                mAdapter.getData().get(position).setProgress(currentDuration);
                mAdapter.getData().get(position).setAudioLength(duration);
                mAdapter.notifyDataSetChanged();

            }), mediaPlayer -> {
                // On completion the row first shows full progress, then the delayed post resets it
                // to 0 one second later, so the next tap starts from the beginning.
                mHandler.post(() -> {
                    mAdapter.getData().get(position).setAudioLength(mediaPlayer.getDuration());
                    mAdapter.getData().get(position).setProgress(mediaPlayer.getDuration());
                    mAdapter.notifyDataSetChanged();
                });
                mHandler.postDelayed(() -> {
                    mAdapter.getData().get(position).setProgress(0);
                    mAdapter.notifyDataSetChanged();
                }, 1 * 1000L);
            });
        }
    }


    /**
     * 分享当前消息
     */
    private void shareMessageContent(Message message) {
        // The listener closes over the tapped message, so each of the three share actions uses
        // that message's sender name, class name and id.
        ShareDialog.ShareItemClickListener shareItemClickListener = new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams sp, Platform plat) {
                ShareSDKApi.showMessageShare(sp, plat, message.getSender().getRealName(), message.getClassName(), getActivity(), message.getContent(), message.getId() + "");
            }

            @Override
            public void copyClick() {
                // Builds share text from the same three values and places it on the system
                // clipboard, followed by a confirmation toast.
                String shareCont = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareCont);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String shareCont = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // A smsto: URI with no number opens an SMS app with the share text prefilled
                // through the sms_body extra, so the user picks the recipient.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", shareCont);
                requireActivity().startActivity(intent);

            }

        };
        shareDialog.setShareItemClickListener(shareItemClickListener);
        shareDialog.show();

    }


    @Override
    public void onClick(View v) {
        // Handles the two header entries that initView registers with this fragment as the click
        // listener: the invitation list and a new daily review.
        switch (v.getId()) {
            case R.id.rl_invite_comment:
                MobclickAgent.onEvent(getActivity(), "T-home-comment-invitation-click");
                startActivity(new Intent(getActivity(), TeParentInviteTeacherListActivity.class));
                break;
            case R.id.day_comment:
                MobclickAgent.onEvent(getActivity(), "T-home-comment-today-click");
                FFCreateCommentActivity.startActivityForResult(getActivity(), 0, 0);
                break;
            default:
                break;
        }
    }

    private String token;

    @Override
    protected void loadData() {
        // The token is read here on every load, so the other handlers use whatever token the
        // latest load found.
        userPrefUtils = new FPUserPrefUtils(requireActivity());
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getTeacherMessage(token, currPage + "");
        presenter.getRcmData(token);
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_message_teacher;
    }

    @Override
    public void scrollTop() {
        // Skips scrolling when the fragment is not attached, since rv may not belong to a live
        // view then.
        if (!isAdded() || isDetached()) {
            return;
        }
        RvScrollTopUtils.smoothScrollTop(rv);
    }


    @Override
    public void getTeacherMessageListSuccess(int code, MessageData data) {
        // Before the first page is shown, a message kept in app preferences is put at the top if
        // it has a title or content. It therefore counts toward the empty check below.
        if (currPage == PAGE_START) {
            Message message = mCommAppPrefUtils.getMessage();
            if (null != message) {
                if (EmptyUtils.isNotEmpty(message.getTitle()) || EmptyUtils.isNotEmpty(message.getContent())) {
                    data.getResult().add(0, message);
                }
            }

            // Three outcomes are possible: not in any class gives an empty state whose button
            // posts GoToTabFragment(2); an empty list gives the no-messages state; otherwise the
            // content is shown on the list background colour.
            if (!userPrefUtils.getUser().isInClass()) {
                MultiStateUtils.setEmptyRetry(msv, emptyText, "立即前往", v -> {
                    new GoToTabFragment(2).post();  //去班级tab
                    MobclickAgent.onEvent(getActivity(), "T-home-go-class-click");
                });
                rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else if (data.getResult().size() == 0) {
                empty_message.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                MultiStateUtils.setEmpty(msv, "暂时没有发布的消息");

            } else {
                empty_message.setVisibility(View.GONE);
                MultiStateUtils.toContent(msv);
                rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.layout_bg_color));
            }

            // setNewData replaces the adapter's list with this page, discarding rows from earlier
            // pages.
            mAdapter.setNewData(data.getResult());
            currPage++;
        } else {
            // Later pages are appended and the load-more spinner is closed.
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty page ends load-more, yet currPage has still been advanced: if page 3 returns
        // nothing, currPage becomes 4. Any non-empty page turns load-more back on if it was off.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            if (!mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(true);
            }
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getTeacherMessageListFail(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
        // currPage is not advanced on failure, so a retry requests the same page. On page one the
        // whole view goes to the error state; later pages only mark load-more as failed.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            mSmartRefreshUtils.fail();
        } else {
            mSmartRefreshUtils.fail();
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getRcmDataSuccess(int code, TeacherRcmData data) {
        // The daily counter is always shown out of a fixed 5, whatever the server returns.
        tvEveryDayCount.setText("今日点评完成(" + data.getDailyTask().getCount() + "/5)");
        tvInvitationCount.setText("家长发起的邀请(" + data.getInvitationTask().getCount() + ")");

    }

    @Override
    public void getRcmDataFail(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped through MediaManager, together with the handler that queued row
        // updates, before the views are released.
        MediaManager.stopAndClear(mHandler);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentInviteTeacherEvent(ParentInviteTeacherEvent event) {
        // Runs the full loadData, which also shows the loading state and refreshes the counters,
        // so currPage is set to PAGE_START there as well.
        currPage = PAGE_START;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers from the detail screen, which was started with request code 3, and only
        // when it reports RESULT_OK.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {

                // A delete answer removes the row at the returned position. Any other answer
                // copies the liked flag and like count back onto the row, and returns early when
                // no position came back.
                if (bundle.getBoolean("delete", false)) {
                    int position = bundle.getInt("result_message_position", -1);
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                } else {
                    boolean liked = bundle.getBoolean("liked");
                    int likeCount = bundle.getInt("likeCount");
                    int resultPosition = bundle.getInt("result_message_position", -1);
                    if (resultPosition == -1) {
                        return;
                    }
                    mAdapter.getData().get(resultPosition).setLiked(liked);
                    mAdapter.getData().get(resultPosition).getStat().setLike(likeCount);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
