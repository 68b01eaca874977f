/*
 * Shows one message in detail, either homework or another notice, and lets the user like it, share
 * it, play its audio and confirm homework as done. loadData takes the message id from a deep-link
 * query parameter or from intent extras, then asks the presenter for the detail and the like list.
 * The presenter answers through the ParentMessageDetailView callbacks, which store the result in
 * the shared message field or in fpUsers. They then redraw through initMessage. Like and
 * completion callbacks need resultIntent and resultBundle from initView and a message already
 * loaded, and they write their outcome into the activity result together with the list position.
 */
package com.cn.dalnonix.module.message.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.MessageReadRefreshEvent;
import com.cn.dalnonix.interfaces.OnBottomDragListener;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.adapter.ItemImageListAdapter;
import com.cn.dalnonix.module.message.adapter.MessageDetailBottomAdapter;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.presenter.ParentMessageDetailPresenter;
import com.cn.dalnonix.module.message.view.ParentMessageDetailView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.DateUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.ImageLoaderEngine;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.CommentDialog;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.cn.dalnonix.widget.ShareDialog;
import com.cn.dalnonix.widget.SpaceItemDecoration;
import com.kennyc.view.MultiStateView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.rockerhieu.emojicon.EmojiconTextView1;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Acts as the presenter's view, as the ButterKnife click target for the bound buttons, and as a
 * bottom-drag listener that closes the screen.
 */
public class ParentMessageDetailActivity extends BaseActivity<ParentMessageDetailPresenter> implements View.OnClickListener , OnBottomDragListener, ParentMessageDetailView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.avatar)
    CircleImageView tv_avatar;
    @BindView(R.id.message_type)
    TextView tv_message_type;
    @BindView(R.id.btn_accomplish)
    Button btn_accomplish;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_over)
    TextView btn_over;
    @BindView(R.id.tv_title)
    EmojiconTextView1 tv_title;
    @BindView(R.id.tv_content)
    EmojiconTextView1 tv_content;
    @BindView(R.id.tv_completion_time)
    TextView tv_completion_time;
    @BindView(R.id.tv_like)
    TextView tv_like_button;
    @BindView(R.id.realName)
    TextView tv_realName;
    @BindView(R.id.className)
    TextView tv_className;
    @BindView(R.id.subject)
    TextView mSubjectName;
    @BindView(R.id.images_recycle_view)
    RecyclerView imageRecycleView;
    @BindView(R.id.linear_audio)
    LinearLayout mAudioLinear;
    @BindView(R.id.audio_seek_bar)
    SeekBarAndText mSeekBarAndText;

    @BindView(R.id.read_progress)//已读人数
    ProgressBar read_progress;
    @BindView(R.id.read_stats_text)//已读文本统计
    TextView read_stats_text;
    @BindView(R.id.like_list_count)
    TextView tv_list_like_count;
    Activity mActivity;
    private CommentDialog commentDialog;
    private ShareDialog mShareDialog;
    private FPUserPrefUtils userPrefUtils;

    /**
     * Null until getMessageDetailSuccess runs; the share dialog callbacks, playAudio, the
     * completion submit and likeSuccess all dereference it, and only the share click checks for
     * null first.
     */
    private Message message;

    private MessageDetailBottomAdapter adapter;
    /**
     * Comes from the deep link's messageId parameter, from the id of a passed Message, or from the
     * "id" extra, with -1 when none of these is present; every presenter request uses it.
     */
    private int messageId;
    /**
     * One list backs the bottom adapter, and both the read-list and like-list callbacks clear and
     * refill it, so whichever answer arrives last is what shows.
     */
    private final ArrayList<FPUser> fpUsers = new ArrayList<>();
    private Intent resultIntent;
    /**
     * Created once and reused, so each like or completion overwrites the same four keys before
     * setResult.
     */
    private Bundle resultBundle;
    /**
     * Read from the "result_message_position" extra, or -1 when that extra is missing; on the
     * deep-link path it stays at its default of 0. It is echoed in MessageReadRefreshEvent and in
     * the result bundle.
     */
    private int position;

    private ItemImageListAdapter mItemImageListAdapter;

    @Override
    protected ParentMessageDetailPresenter initPresenter() {
        return new ParentMessageDetailPresenter();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The Message is placed as an extra, but loadData only reads its id from it, and the full
     * detail is still fetched from the presenter.
     */
    public static void startActivity(Context context, Message message) {
        Intent intent = new Intent(context, ParentMessageDetailActivity.class);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * The id and position are read back in loadData under the keys "id" and
     * "result_message_position".
     */
    public static void startActivityFromId(Context context, int Id,int re_position) {
        Intent intent = new Intent(context, ParentMessageDetailActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("id",Id);
        intent.putExtra("result_message_position",re_position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_parent_message_detail;
    }

    @Override
    public void initView() {
        mActivity = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds the fpUsers instance itself, so later callbacks change its contents in
        // place and do not swap in a new list.
        adapter = new MessageDetailBottomAdapter(fpUsers, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        mItemImageListAdapter = new ItemImageListAdapter(this);
        // Images are laid out three per row, with spacing taken from the size_4 dimension.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        int paddingHalf = getResources().getDimensionPixelSize(R.dimen.size_4);
        imageRecycleView.addItemDecoration(new SpaceItemDecoration(paddingHalf));
        imageRecycleView.setLayoutManager(gridLayoutManager);
        imageRecycleView.setAdapter(mItemImageListAdapter);
        // A tap opens the image browser at the tapped index over the whole list, and the cast
        // expects the adapter's data to be an ArrayList of image strings.
        mItemImageListAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MNImageBrowser.with(this)
                    .setCurrentPosition(position)
                    .setImageEngine(new ImageLoaderEngine())
                    .setImageList((ArrayList<String>) mItemImageListAdapter.getData())
                    .show(view);
        });

        // The dialogs and result objects are built here, so they exist before any click or
        // presenter callback uses them.
        initComplete();
        initShareDialog();
        initIntent();
    }

    private void initComplete() {
        commentDialog = CommentDialog.create(getContext());
        commentDialog.setTitle("确定完成");
        commentDialog.setContent("请确认您的孩子作业已经完成");
        commentDialog.setCancletext("取消");
        commentDialog.setSubmittext("确定");
        // No submit listener is set here; onClick sets one on each tap so the submit acts on the
        // message loaded at that time.
        commentDialog.setCancelListener(() -> commentDialog.dismiss());

    }

    private void initIntent() {
        resultIntent = new Intent();
        resultBundle = new Bundle();
    }

    private void initShareDialog() {
        mShareDialog = new ShareDialog(this, "消息分享");
        // None of these three callbacks checks message for null; they can only run after the share
        // click, which returns early while message is null.
        mShareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams params, Platform p) {
                // The numeric id is turned into a string by concatenating it with an empty string.
                ShareSDKApi.showMessageShare(params, p, message.getSender().getRealName(), message.getClassName(), getActivity(), message.getContent(), message.getId() + "");
            }

            @Override
            public void copyClick() {
                String msg = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(msg);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String msg = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // An smsto URI with no number opens the SMS app with only the body filled in.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                sendIntent.putExtra("sms_body", msg);
                getActivity().startActivity(sendIntent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Created here because every presenter request below passes the stored token.
        userPrefUtils = new FPUserPrefUtils(this);
        Intent intent = getIntent();
        // On the deep-link path, a query such as messageId=42 gives 42. A missing parameter makes
        // requireNonNull throw, and a non-numeric one makes parseInt throw. Either way the user
        // sees a toast and nothing is loaded.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            try {
                messageId = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter("messageId")));
            } catch (Exception e) {
                e.printStackTrace();
                FFToast.makeText(this, "消息不存在，或消息Id错误").show();
                return;
            }
        } else {
            Bundle bundle = intent.getExtras();
            Object passed = bundle.get("message");
            // For example, startActivityFromId(ctx, 9, 3) gives messageId 9 and position 3, while
            // startActivity with a Message whose id is 7 gives 7 and position -1.
            messageId = passed instanceof Message ? ((Message) passed).getId() : bundle.getInt("id", -1);
            position = bundle.getInt("result_message_position", -1);
        }
        // Both requests go out together, and their answers arrive separately through the view
        // callbacks.
        parentMsgInfo();
        msgLikeList();
    }

    /**
     * Copies the whole current message into the views. The like, completion and detail callbacks
     * each call it again after changing message, so every branch sets its views again, except the
     * image and audio blocks, which only ever fill or show.
     */
    private void initMessage() {
        tv_title.setTypeface(null, Typeface.BOLD);
        tv_content.setTextIsSelectable(true);
        ImageLoader.circleImage(tv_avatar, message.getSender().getAvatar());
        tv_content.setText(message.getContent());//内容
        tv_title.setText((message.getTitle()));
        tv_className.setText((message.getClassName()));
        tv_realName.setText(message.getSender().getRealName());
        mSubjectName.setText(message.getSender().getSubjectName());
        // Type 1 is homework, with the completion buttons; any other type is a notice that shows
        // the read-progress bar instead.
        if (message.getMessageType() == 1) {
            tv_message_type.setBackgroundResource(R.drawable.ff_shape_bg20);
            tv_message_type.setText("家庭作业");

            // Finished homework is relabelled "已完成" even past its deadline; an unfinished expired
            // one shows btn_over with its layout text. A deadline of 0 means there is none, so such
            // homework never counts as expired.
            if (message.isFinished()) {
                btn_accomplish.setVisibility(View.GONE);
                btn_over.setVisibility(View.VISIBLE);
                btn_over.setText("已完成");
            } else if (message.getExpectedFinishedAt() != 0 && System.currentTimeMillis() > message.getExpectedFinishedAt()) {
                btn_accomplish.setVisibility(View.GONE);
                btn_over.setVisibility(View.VISIBLE);
            } else {
                btn_accomplish.setVisibility(View.VISIBLE);
                btn_over.setVisibility(View.GONE);
            }
        } else {
            btn_accomplish.setVisibility(View.GONE);
            btn_over.setVisibility(View.GONE);
            tv_message_type.setText("其他通知");
            tv_message_type.setBackgroundResource(R.drawable.ff_shape_bg21);
            read_progress.setVisibility(View.VISIBLE);
            read_stats_text.setVisibility(View.VISIBLE);
            read_progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_thumb_other));
            // The max is set before the progress so the read count is not clamped to an old max.
            // For example, 12 read out of 30 gives a bar at 12/30 and the text "12/30".
            read_progress.setMax(message.getStat().getTotal());
            read_progress.setProgress(message.getStat().getRead());
            read_stats_text.setText(message.getStat().getRead() + "/" + message.getStat().getTotal());
        }

        // The images are replaced only when there are some. An empty list leaves the grid as it
        // was, and initMessage runs again after each like or completion.
        if (message.getImages().size() > 0) {
            mItemImageListAdapter.setNewData(message.getImages());
            mItemImageListAdapter.notifyDataSetChanged();
        }

        // The audio row is only ever shown here and never hidden, and the seek bar's range starts
        // as the stored length until playback reports the real duration.
        if (message.getAudioLength() > 0) {
            mAudioLinear.setVisibility(View.VISIBLE);
            mSeekBarAndText.setMaxProgress(message.getAudioLength());
        }

        if (message.isLiked()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ff_detail_like_checked);
            // setCompoundDrawables draws the drawable using its own bounds, so they are set to its
            // natural size first; with empty bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like_button.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ff_detail_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_like_button.setCompoundDrawables(null, drawable, null, null);
        }
        tv_list_like_count.setText("点赞" + message.getStat().getLike());

        // Homework shows its deadline and its expected duration turned into minutes, or an empty
        // text when the deadline is 0. Notices show their creation time instead.
        if (message.getMessageType() == 1) {
            if (message.getExpectedFinishedAt() == 0) {
                tv_completion_time.setText("");
            } else {
                tv_completion_time.setText(TimeUtil.getSmartJobDate(message.getExpectedFinishedAt()) + " 前完成 .  时长 " + TimeUtil.millisecondTurnMinute(message.getExpectedTime()) + " 分钟");
            }
        } else {
            tv_time.setText(DateUtils.getTimestampStringBB(message.getCreateTime()));
        }
    }


    @Override
    @OnClick({R.id.btn_accomplish, R.id.tv_share, R.id.tv_like, R.id.message_tv_btn, R.id.linear_audio})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accomplish:
                // The listener is replaced on every tap. Submitting sends the completion request,
                // closes the dialog and shows a loading dialog, which completeJobSuccess
                // dismisses.
                commentDialog.setSubmitListener(() -> {
                    presenter.completeJob(userPrefUtils.getToken(), message.getId());
                    commentDialog.dismiss();
                    showLoadingDialog();
                });
                commentDialog.show();
                break;
            case R.id.tv_share:
                // The analytics event is recorded before the null check, so it counts taps even
                // before the detail has loaded.
                MobclickAgent.onEvent(ParentMessageDetailActivity.this, "P-newsdetails-share-news-click");
                if (message == null) break;
                mShareDialog.show();
                break;
            case R.id.tv_like:
                likeClick();
                break;
            case R.id.linear_audio:
                playAudio();
                break;
        }
    }

    private void playAudio() {
        // Acts as a toggle: it stops playback if anything is playing, and otherwise starts from
        // the progress saved on message.
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        } else {
            // The progress callback stores the position and duration on message and moves the seek
            // bar. The completion callback fills the bar to the full duration, then resets the
            // progress to 0 a second later, so the next play starts from the beginning.
            MediaManager.playSound(ParentMessageDetailActivity.this, message.getAudio(), (int) message.getProgress(), (progress, duration) -> {
                message.setProgress(progress);
                message.setAudioLength(duration);
                mSeekBarAndText.setMaxProgress(message.getAudioLength());
                mSeekBarAndText.progress((int) message.getProgress());
            }, (player) -> {
                message.setProgress(player.getDuration());
                message.setAudioLength(player.getDuration());
                mSeekBarAndText.setMaxProgress(message.getAudioLength());
                mSeekBarAndText.progress((int) message.getProgress());
                new Handler().postDelayed(() -> {
                    message.setProgress(0);
                    mSeekBarAndText.progress((int) message.getProgress());
                }, 1000);
            });
        }
    }

    private void parentMsgInfo() {
        presenter.getParentMessage(userPrefUtils.getToken(), messageId);
    }

    private void msgLikeList() {
        presenter.msgLikeList(userPrefUtils.getToken(), messageId);
    }

    @Override
    public void onDragBottom(boolean bottom) {
        finish();
    }

    private void likeClick() {
        // Uses messageId rather than message, so the request can be sent before the detail has
        // loaded, though likeSuccess then needs message.
        presenter.parentMsgLike(userPrefUtils.getToken(), messageId);
    }

    @Override
    public void getMessageDetailSuccess(Message msg) {
        MultiStateUtils.toContent(msv);
        message = msg;
        // Posts MessageReadRefreshEvent with the list position each time a detail is loaded,
        // before the views are filled.
        new MessageReadRefreshEvent(position).post();
        initMessage();
    }

    @Override
    public void getMessageDetailFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    //消息标记已读
    @Override
    public void markReadSuccess() {
    }

    @Override
    public void markReadFail(int code, String msg) {
    }

    @Override
    public void getMessageReadSuccess(ArrayList<FPUser> data) {
        // A null or empty answer leaves the list empty, and the adapter is then told to redraw.
        fpUsers.clear();
        if (data != null && data.size() > 0) {
            fpUsers.addAll(data);
        }
        adapter.setNewData(fpUsers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMessageReadFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void getMessageLikeSuccess(ArrayList<FPUser> data) {
        // Fills the same fpUsers list as the read callback, so the like list replaces any read
        // list shown before it.
        fpUsers.clear();
        if (data != null && data.size() > 0) {
            fpUsers.addAll(data);
        }
        adapter.setNewData(fpUsers);
    }

    @Override
    public void getMessageLikeFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void likeSuccess(LikeData data) {
        // The count is adjusted locally from the server's answer. For example, with 5 likes an
        // isLike of true gives 6, and false gives 4.
        if (data.isLike()) {
            message.getStat().setLike(message.getStat().getLike() + 1);
            FFToast.makeText(getActivity(), "点赞成功").show();
        } else {
            message.getStat().setLike(message.getStat().getLike() - 1);
            FFToast.makeText(getActivity(), "取消点赞").show();
        }
        // The liked flag is flipped locally rather than taken from data, so it stays right only
        // while the local state matches the server's.
        message.setLiked(!message.isLiked());
        initMessage();
        msgLikeList();
        // The result reaches the caller only if this screen was started for a result; both static
        // helpers use plain startActivity.
        resultBundle.putBoolean("liked", message.isLiked());
        resultBundle.putInt("likeCount", message.getStat().getLike());
        resultBundle.putBoolean("finished", message.isFinished());
        resultBundle.putInt("result_message_position", position);
        resultIntent.putExtras(resultBundle);
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void likeFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void teacherNoticeSuccess() {
        FFToast.makeText(getActivity(), "提醒成功").show();
    }

    @Override
    public void teacherNoticeFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void completeJobSuccess(Object data) {
        dismissLoadingDialog();
        // Marks the homework finished locally, so the initMessage call below hides the confirm
        // button and shows "已完成".
        message.setFinished(true);
        resultBundle.putInt("result_message_position", position);
        resultBundle.putBoolean("finished", message.isFinished());
        resultBundle.putBoolean("liked", message.isLiked());
        resultBundle.putInt("likeCount", message.getStat().getLike());

        resultIntent.putExtras(resultBundle);
        setResult(RESULT_OK, resultIntent);
        initMessage();
    }

    @Override
    public void completeJobFail(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared media player so any audio playing stops once this screen is destroyed.
        MediaManager.reset();
    }
}
