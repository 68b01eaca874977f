/*
 * Shows a parent's paged message list with pull-to-refresh and load-more, plus two task counters
 * for daily comments and teacher invitations. loadData reads the token from FPUserPrefUtils and
 * asks the presenter for page 1 and for the counter data. The presenter answers through the
 * ParentMessageView callbacks, which fill the adapter, move the MultiStateView between loading,
 * empty, error and content, and advance currPage. Row clicks open the detail screen with request
 * code 3, and onActivityResult merges its result back into that row. Child clicks share a message,
 * confirm homework completion through a dialog, or toggle audio playback, while EventBus events
 * trigger refreshes or single-row updates.
 */
package com.cn.dalnonix.module.message.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.CollectionEvent;
import com.cn.dalnonix.event.EveryDayCommentVis;
import com.cn.dalnonix.event.GoToTabFragment;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.event.MessageReadRefreshEvent;
import com.cn.dalnonix.event.RefreshEverydayTask;
import com.cn.dalnonix.module.evaluate.activity.FFCreateCommentActivity;
import com.cn.dalnonix.module.evaluate.activity.PeInviteTeacherListActivity;
import com.cn.dalnonix.module.evaluate.activity.PeStudentSelectListActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.activity.ParentMessageDetailActivity;
import com.cn.dalnonix.module.message.adapter.ParentMessageListAdapter;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.ParentRcmData;
import com.cn.dalnonix.module.message.presenter.ParentMessagePresenter;
import com.cn.dalnonix.module.message.view.ParentMessageView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.CommentDialog;
import com.cn.dalnonix.widget.ShareDialog;
import com.cn.dalnonix.widget.SpacesItemHeadDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class ParentMessageFragment extends BaseFragment<ParentMessagePresenter> implements ScrollTop, ParentMessageView {
    /**
     * Pages are 1-based. currPage is reset to this value on every full reload and always holds the
     * number of the next page to request, because each successful response increments it.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    ShareDialog shareDialog;
    CommentDialog commentDialog;
    @BindView(R.id.invite_teacher)
    RelativeLayout invite_teacher;
    @BindView(R.id.day_comment)
    RelativeLayout dayComment;

    private SmartRefreshUtils mSmartRefreshUtils;
    private ParentMessageListAdapter mAdapter;

    @BindView(R.id.tv_invitation_count)
    TextView tvInvitationCount;
    @BindView(R.id.tv_every_day_count)
    TextView tvEveryDayCount;
    @BindView(R.id.every_day_linear)
    LinearLayout everyDayLinear;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    private int currPage = PAGE_START;
    /**
     * Set on every child click. completeJobSuccess marks completingMessage instead of this index.
     */
    private int currentPosition;
    /**
     * Holds the message whose completion request is in flight. It is set in the dialog's submit
     * listener before the presenter call, so completeJobSuccess flips that exact object even if
     * another child click has since changed currentPosition.
     */
    private Message completingMessage;
    /**
     * Null until loadData runs, which is why onRefreshEverydayTask skips its request while it is
     * null.
     */
    private String token;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Main-thread handler created lazily on the first playback. Playback callbacks post their
     * adapter updates through it, and onDestroyView hands it to MediaManager.stopAndClear.
     */
    private Handler mHandler;
    public static ParentMessageFragment create() {
        return new ParentMessageFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_message_parent;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected ParentMessagePresenter initPresenter() {
        return new ParentMessagePresenter();
    }

    /**
     * This handler and onMessageCreateEvent both refresh through the refresh layout rather than
     * calling the presenter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
        //EventBus通知刷新列表
        srl.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCreateEvent(MessageCreateEvent event) {
        //EventBus通知刷新列表
        srl.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEverydayTask(RefreshEverydayTask event) {
        //EventBus通知更新每日点评数据
        if(token != null) {
            presenter.getRcmData(token);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void everyDayIsShow(EveryDayCommentVis everyDayCommentVis){
        // This handler can only show the daily-comment row. An event with isShow false leaves the
        // current visibility unchanged.
        if (everyDayCommentVis.isShow){
            everyDayLinear.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshReadMessage(MessageReadRefreshEvent event) {
        // Marks the row at event.position as read and redraws only that row instead of the whole
        // list.
        if (mAdapter != null) {
            mAdapter.getData().get(event.position).setRead(true);
            mAdapter.notifyItemChanged(event.position);
        }

    }

    @Override
    protected void initView() {
        shareDialog = new ShareDialog(getActivity(), "消息分享");
        // One confirm dialog is reused for every completion. completeJob installs a new submit
        // listener each time, and cancel only dismisses the dialog.
        commentDialog = CommentDialog.create(getContext());
        commentDialog.setTitle("确定完成");
        commentDialog.setContent("请确认您的孩子作业已经完成");
        commentDialog.setCancletext("取消");
        commentDialog.setSubmittext("确定");
        commentDialog.setCancelListener(() -> {
            commentDialog.dismiss();
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);

        mSmartRefreshUtils.pureScrollMode();
        // A pull-to-refresh restarts paging at page 1 and reloads the counters. Because currPage
        // then equals PAGE_START, the response handler replaces the adapter data instead of
        // appending to it.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getParentMessage(token, currPage + "");
            presenter.getRcmData(token);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new SpacesItemHeadDecoration(24));
        mAdapter = new ParentMessageListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(true);

        invite_teacher.setOnClickListener(view -> {
            /**
             * 邀请老师
             */
            MobclickAgent.onEvent(getActivity(), "P-home-comment-invitation-click");

            // Where the invite flow goes depends on how many students the parent has, so the click
            // only requests the list and getStudentListSuccess decides the destination.
            presenter.getParentStudentList(token);


        });

        dayComment.setOnClickListener(view -> {
            /**
             * 每日点评
             */
            MobclickAgent.onEvent(getActivity(), "P-home-comment-today-click");
            FFCreateCommentActivity.startActivityForResult(getActivity(), 0, 0);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Load-more sends currPage as it stands, which already points at the next page. For
            // example, after page 1 loads, currPage is 2.
            presenter.getParentMessage(token, currPage + "");
        }, rv);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ParentMessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", message.getId());
            bundle.putInt("result_message_position", position);
            intent.putExtras(bundle);
            // Request code 3 links the detail screen's result to onActivityResult, which uses the
            // echoed position to update this row.
            startActivityForResult(intent, 3);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Message message = mAdapter.getData().get(position);
            currentPosition = position;
            switch (view.getId()) {
                case R.id.ff_share:
                    shareMessageContent(message);
                    MobclickAgent.onEvent(getActivity(), "P-share-news-click");
                    break;
                case R.id.btn_complete:
                    completeJob(message);
                    break;
                case R.id.ll_linear_layout:

                    // The playback callbacks capture position, so their progress updates keep
                    // going to this row even if another row is clicked later.
                    playVoice(message, position);

                    break;
                default:
                    break;
            }
        });

        rv.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    /**
     * 播放音频
     */
    private void playVoice(Message message, int position) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // A tap while any audio is playing only stops it, even when the playing audio belongs to a
        // different row, so a second tap is needed to start this row.
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        } else {
            // Playback starts from the progress stored on the message. Each progress callback is
            // posted to the main handler, which stores the current and total duration on the row
            // and redraws the list.
            MediaManager.playSound(getActivity(), message.getAudio(), (int) message.getProgress(), (currentDuration, totalDuration) -> {
                mHandler.post(() -> {
                    KLog.d(" currentDuration  : " + currentDuration);
                    mAdapter.getData().get(position).setProgress(currentDuration);
                    mAdapter.getData().get(position).setAudioLength(totalDuration);
                    mAdapter.notifyDataSetChanged();
                });

            }, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    /**
                     * 播放完毕，进度条回归原位
                     */
                    mHandler.post(() -> {
                        mAdapter.getData().get(position).setAudioLength(mp.getDuration());
                        mAdapter.getData().get(position).setProgress(mp.getDuration());
                        mAdapter.notifyDataSetChanged();
                    });
                    mHandler.postDelayed(() -> {
                        mAdapter.getData().get(position).setProgress(0);
                        mAdapter.notifyDataSetChanged();
                    }, 1000);

                }
            });
        }
    }

    private void completeJob(Message message) {
        // Homework that is already finished only shows a toast. Otherwise the shared dialog gets a
        // submit listener bound to this message.
        if (message.isFinished()) {
            FFToast.makeText(getActivity(), "作业已完成").show();
        } else {
            commentDialog.setSubmitListener(() -> {
                completingMessage = message;
                presenter.completeJob(userPrefUtils.getToken(), message.getId());
                commentDialog.dismiss();
                showLoadingDialog();
            });
            commentDialog.show();
        }
    }

    private void shareMessageContent(Message message) {
        // Each share reinstalls the dialog's listener, so all three actions use this message's
        // sender name, class name and id.
        shareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams sp, Platform platform) {
                ShareSDKApi.showMessageShare(sp, platform, message.getSender().getRealName(), message.getClassName(), getActivity(), message.getContent(), message.getId() + "");
            }

            @Override
            public void copyClick() {
                String message2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // Copy and SMS build the same text with getMessageShare2. The SMS intent uses a
                // bare smsto: URI, which leaves the recipient open, and passes the text in the
                // sms_body extra.
                ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(message2);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String message2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", message2);
                requireActivity().startActivity(intent);
            }
        });
        shareDialog.show();
    }

    @Override
    protected void loadData() {
        // Preferences and the token are read again on every load, including retries from the empty
        // and error views. The list stays in the loading state until the first page callback
        // arrives.
        userPrefUtils = new FPUserPrefUtils(requireActivity());
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getParentMessage(token, currPage + "");
        presenter.getRcmData(token);
    }

    @Override
    public void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
    }

    private String emptyText = "请通过老师邀请链接加入班级 \n或通过班级号加入班级，就可以查看发布的消息了";

    @Override
    public void scrollTop() {
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getParentMessageListSuccess(int code, MessageData listRspData) {
        // A first-page response replaces the list and picks the state view: a parent not in a
        // class gets an empty view whose button posts GoToTabFragment(2), an empty page gets a
        // plain empty view, and anything else shows the content. The root background changes to
        // match. Later pages are appended instead.
        if (currPage == PAGE_START) {

            // Class membership is checked before the result size, so a parent outside a class sees
            // the join prompt even if messages arrived.
            if (!userPrefUtils.getUser().isInClass()) {
                //未在班级中
                MultiStateUtils.setEmptyRetry(msv, emptyText, "立即前往", v -> {
                    new GoToTabFragment(2).post();
                    MobclickAgent.onEvent(getActivity(), "P-home-go-class-click");
                });
                rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                if (listRspData.getResult().size() == 0) {
                    MultiStateUtils.setEmpty(msv, "暂时没有发布的消息");
                    rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                } else {
                    MultiStateUtils.toContent(msv);
                    rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.layout_bg_color));
                }
            }

            mAdapter.setNewData(listRspData.getResult());
            currPage++;
        } else {
            mAdapter.addData(listRspData.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty page ends load-more, and any non-empty page switches load-more back on if it
        // was off. For example, an empty page 3 stops paging, and a later refresh that returns
        // items re-enables it.
        if (listRspData.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            if (!mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(true);
            }
        }
        // Called for first and later pages alike, so the refresh indicator stops either way.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getParentMessageListFail(int code, String msg) {
        // A first-page failure shows the error view, whose click runs loadData. A later-page
        // failure keeps the list, shows the message and marks the load-more footer as failed.
        // currPage is not advanced, so the next attempt asks for the same page.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
            mSmartRefreshUtils.fail();
        } else {
            FFToast.makeText(getActivity(), msg).show();
            mSmartRefreshUtils.fail();
            mAdapter.loadMoreFail();
        }
    }


    @Override
    public void getRcmDataSuccess(int code, ParentRcmData rcmData) {
        // The daily-comment count is shown against a fixed total of 5. The invitation label shows
        // the unprocessed count over the total, so 2 unprocessed of 3 reads (2/3).
        tvEveryDayCount.setText("今日点评完成(" + rcmData.getDailyTask().getCount() + "/5)");
        tvInvitationCount.setText("向老师发起邀请(" + rcmData.getInvitationTask().getUnprocessedCount() + "/" + rcmData.getInvitationTask().getCount() + ")");
    }

    @Override
    public void getRcmDataFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void completeJobSuccess(Object msg) {
        // Marks the object captured at submit time. The whole list is redrawn because the index of
        // that row is not kept here.
        if (completingMessage != null) {
            completingMessage.setFinished(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void completeJobFail(int code, String msg) {
        FFToast.makeText(getContext(), msg).show();
    }

    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> students) {
        if (students != null ){
            // With exactly one student, the flow goes straight to inviting that student's teachers
            // if the class id is neither empty nor "0", and otherwise shows a toast. Zero or
            // several students open the selection list, and a null list does nothing.
            if ( students.size() == 1){

                /**
                 * 如果孩子已加入班级，点击邀请老师直接跳转到老师列表页面
                 * 如果孩子未加入班级，点击邀请老师Toast：暂时没有加入班级
                 */
                FPUser fpUser = students.get(0);
                if (TextUtils.isEmpty(fpUser.getClassId()) ||fpUser.getClassId().equals("0") ){
                    FFToast.makeText(getActivity(), "暂时没有加入班级").show();
                }else {
                    PeInviteTeacherListActivity.startActivity(getActivity(), fpUser);
                }
            }else {
                /**
                 * 前往学生列表
                 */
                startActivity(new Intent(getActivity(), PeStudentSelectListActivity.class));
            }
        }
    }

    @Override
    public void getStudentListFail(int code, String msg) {
        KLog.d("getStudentList---》》》 " + msg);
        FFToast.makeText(getActivity(), msg).show();
    }

    /**
     * 获取消息详情点赞
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results from the detail screen (request code 3) are merged. Missing
        // extras default to false and 0, and a missing position defaults to -1, which skips the
        // update.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                boolean liked = extras.getBoolean("liked");
                boolean finished = extras.getBoolean("finished");
                int likeCount = extras.getInt("likeCount");
                int position = extras.getInt("result_message_position", -1);

                if (position != -1) {
                    mAdapter.getData().get(position).setLiked(liked);
                    mAdapter.getData().get(position).setFinished(finished);
                    mAdapter.getData().get(position).getStat().setLike(likeCount);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the adapter and list still exist. mHandler is
        // still null here if nothing was ever played.
        MediaManager.stopAndClear(mHandler);
        super.onDestroyView();
    }
}
