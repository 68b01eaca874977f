/*
 * Shows a paged list of one student's homework messages for the day to a parent. The data comes
 * from TodayJobParentPresenter, which answers through the TodayJobParentView callbacks in this
 * class. loadData reads the token and asks for page 1; getTodayJobListSuccess then replaces or
 * appends rows and advances currPage, which pull-to-refresh and the adapter's load-more listener
 * both reuse. Tapping a row opens the detail screen for a result, and onActivityResult copies the
 * like and finished state back into that row. Child views complete a job after a confirmation
 * dialog, share it, or play its audio through MediaManager, with progress posted to the main
 * thread by mHandler.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.MessageReadRefreshEvent;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.activity.ParentMessageDetailActivity;
import com.cn.dalnonix.module.message.adapter.ParentTodayJobListAdapter;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.presenter.TodayJobParentPresenter;
import com.cn.dalnonix.module.message.view.TodayJobParentView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.widget.CommentDialog;
import com.cn.dalnonix.widget.ShareDialog;
import com.cn.dalnonix.widget.SpacesItemDefaultDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class ParentTodayJobListFragment extends BaseFragment<TodayJobParentPresenter> implements ScrollTop, TodayJobParentView {

    /**
     * First page number sent to the server; while currPage equals it, the next response replaces
     * the list instead of appending to it.
     */
    private static final int PAGE_START = 1;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private ParentTodayJobListAdapter adapter;

    /**
     * Page the next request asks for; loadData and pull-to-refresh reset it, and each successful
     * response increments it, so load-more always asks for the following page.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;
    private String token;
    private CommentDialog commentDialog;
    /**
     * Position of the last child click. completeJobSuccess marks completingMessage instead of this
     * index.
     */
    private int currentPosition;
    /**
     * Message whose completion request is in flight, kept as a reference so completeJobSuccess
     * updates that object whatever its list position is by then.
     */
    private Message completingMessage;
    private ShareDialog shareDialog;
    /**
     * Main-looper handler created lazily in playVoice; MediaManager callbacks post their adapter
     * updates through it, and onDestroyView hands it to MediaManager.stopAndClear.
     */
    private Handler mHandler;
    /**
     * Student whose jobs are listed, read from the arguments; -1 when the argument is absent, and
     * sent unchanged with every list request.
     */
    private int studentId;

    /**
     * Puts studentId in the arguments bundle so it survives the fragment being re-created;
     * initView reads it back.
     */
    public static ParentTodayJobListFragment newInstance(int studentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("studentId",studentId);
        ParentTodayJobListFragment fragment = new ParentTodayJobListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TodayJobParentPresenter initPresenter() {
        return new TodayJobParentPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_today_job;
    }

    @Override
    protected void initView() {
        studentId = getArguments().getInt("studentId", -1);
        shareDialog = new ShareDialog(getActivity(), "消息分享");
        //完成当前作业
        initComplete();
        adapter = new ParentTodayJobListAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(new SpacesItemDefaultDecoration(24));
        rv.setAdapter(adapter);
        // Tapping the empty or error view retries through loadData, which starts again from page 1
        // with the loading state.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Refresh reuses the token stored by loadData and resets currPage so the response replaces
        // the list.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getTodayJobParentList(token, currPage, 10, studentId);
        });
        // currPage already points past the last loaded page, because each success increments it,
        // so load-more requests the next one.
        adapter.setOnLoadMoreListener(() -> presenter.getTodayJobParentList(token, currPage, 10, studentId), rv);

        // 条目点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Message item = this.adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ParentMessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getId());
            // The row position goes to the detail screen and comes back in its result so
            // onActivityResult can update the same row; request code 3 matches the check there.
            bundle.putInt("result_message_position", position);
            intent.putExtras(bundle);
            startActivityForResult(intent, 3);
        });
        // 条目内子View点击事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Message item = (Message) adapter1.getData().get(position);
            currentPosition = position;
            switch (view.getId()) {
                case R.id.btn_complete:
                    completeJob(item);
                    break;
                case R.id.ff_share:
                    //分享
                    shareMessageContent(item);
                    break;
                case R.id.ll_linear_layout:
                    //点击播放
                    playVoice(item, position);
                    break;
            }
        });

    }

    @Override
    protected void loadData() {
        token = new FPUserPrefUtils(requireContext()).getToken();
        currPage = PAGE_START;
        MultiStateUtils.toLoading(msv);
        presenter.getTodayJobParentList(token, currPage, 10, studentId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshReadMessage(MessageReadRefreshEvent event) {
        if (adapter != null) {
            adapter.getData().get(event.position).setRead(true);
            adapter.notifyItemChanged(event.position);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
        // On page 1 the whole view switches to the error state; on later pages only the load-more
        // footer shows the failure, so rows already loaded stay visible.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        } else {
            adapter.loadMoreFail();
        }
        srl.finishRefresh(false);
    }

    @Override
    public void scrollTop() {
        // rv belongs to the fragment's view, so scrolling only happens while the fragment is
        // attached.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    private void initComplete() {
        commentDialog = CommentDialog.create(getContext());
        commentDialog.setTitle("确定完成");
        commentDialog.setContent("请确认您的孩子作业已经完成");
        commentDialog.setCancletext("取消");
        commentDialog.setSubmittext("确定");
        commentDialog.setCancelListener(() -> {
            commentDialog.dismiss();
        });
    }

    /**
     * A tap while any audio is playing only stops it, so the same control toggles playback;
     * otherwise playback starts from the item's saved progress. Progress and duration callbacks
     * are posted to the main looper before they touch the adapter, and they write to the row at
     * the captured position.
     */
    private void playVoice(Message item, int position) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
            return;
        }
        //开始播放
        MediaManager.playSound(getActivity(),
                item.getAudio(), (int) item.getProgress(),
                (currentDuration, duration) -> {

                    mHandler.post(() -> {
                        KLog.d(" currentDuration  : " + currentDuration);
                        adapter.getData().get(position).setProgress(currentDuration);
                        adapter.getData().get(position).setAudioLength(duration);
                        adapter.notifyDataSetChanged();
                    });
                },
                mediaPlayer -> {
                    //播放完成
                    mHandler.post(() -> {
                        adapter.getData().get(position).setAudioLength(mediaPlayer.getDuration());
                        adapter.getData().get(position).setProgress(mediaPlayer.getDuration());
                        adapter.notifyDataSetChanged();
                    });

                    // On completion progress is first set to the full duration, then reset to 0 a
                    // second later, so the row briefly shows the end and then shows the item as
                    // ready to replay.
                    mHandler.postDelayed(() -> {
                        adapter.getData().get(position).setProgress(0);
                        adapter.notifyDataSetChanged();
                    }, 1000);
                });

    }

    /**
     * An already finished item only gets a toast. Otherwise the shared dialog's submit listener is
     * replaced by one bound to this message; confirming records it in completingMessage, sends the
     * request, dismisses the dialog and shows a loading dialog.
     */
    private void completeJob(Message message) {
        if (message.isFinished()) {
            FFToast.makeText(getActivity(), "作业已完成").show();
            return;
        }
        commentDialog.setSubmitListener(() -> {
            completingMessage = message;
            presenter.completeJob(token, message.getId());
            commentDialog.dismiss();
            showLoadingDialog();
        });
        commentDialog.show();
    }

    @Override
    public void completeJobSuccess(Object o) {
        // completingMessage is null until a completion is confirmed; every row is redrawn because
        // no position is tracked for it.
        if (completingMessage != null) {
            completingMessage.setFinished(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void completeJobFail(int code, String msg) {
        // Only a toast is shown; the item keeps its unfinished state.
        FFToast.makeText(getContext(), msg).show();
    }

    private void shareMessageContent(Message message) {
        // The listener is replaced on every tap so its three callbacks work on this message: share
        // to a platform, copy the share text to the clipboard, or open an SMS composer with that
        // text. The id becomes a string by concatenation with "".
        shareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams shareParams, Platform platform) {
                ShareSDKApi.showMessageShare(shareParams, platform,
                        message.getSender().getRealName(),
                        message.getClassName(),
                        getActivity(),
                        message.getContent(),
                        message.getId() + "");
            }

            @Override
            public void copyClick() {
                String share2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(share2);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String share2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // An "smsto:" URI with no number lets the user pick the recipient; only the body
                // is filled in, through the sms_body extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", share2);
                requireActivity().startActivity(intent);
            }
        });
        shareDialog.show();
    }


    @Override
    public void getTodayJobListSuccess(int code, MessageData response) {

        // Page 1 replaces the data and chooses the empty or content state; later pages append and
        // close the load-more footer. Either way currPage advances, so after pages 1 and 2 it is
        // 3. An empty result on any page ends load-more, a non-empty one turns it back on if it
        // was off.
        if (currPage == PAGE_START) {
            if (response.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);

            } else {
                MultiStateUtils.toContent(msv);
            }
            adapter.setNewData(response.getResult());

            currPage++;
        } else {
            adapter.addData(response.getResult());
            adapter.loadMoreComplete();
            currPage++;
        }

        if (response.getResult().size() == 0) {
            adapter.loadMoreEnd();
        } else {
            if (!adapter.isLoadMoreEnable()) {
                adapter.setEnableLoadMore(true);
            }
        }
        mSmartRefreshUtils.success();

    }

    @Override
    public void getStudentListSuccess(ArrayList<FPUser> response) {

    }

    @Override
    public void getStudentListFail(int code, String msg) {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 3 with RESULT_OK are read. Absent booleans read as false
        // and likeCount as 0; a position of -1 means none was returned, so no row is changed.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 判断bundle是否为空
            if (bundle != null) {
                boolean liked = bundle.getBoolean("liked");
                boolean finished = bundle.getBoolean("finished");
                int likeCount = bundle.getInt("likeCount");
                int position = bundle.getInt("result_message_position", -1);
                if (position != -1) {
                    adapter.getData().get(position).setLiked(liked);
                    adapter.getData().get(position).setFinished(finished);
                    adapter.getData().get(position).getStat().setLike(likeCount);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped, with mHandler handed to MediaManager, before the views and adapter
        // that its callbacks update are released.
        MediaManager.stopAndClear(mHandler);
        super.onDestroyView();
    }
}
