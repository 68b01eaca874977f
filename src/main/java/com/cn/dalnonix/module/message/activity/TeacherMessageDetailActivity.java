/*
 * Shows a teacher one message: its header, images, audio and read and like statistics, and below
 * them a tabbed list of users who have read it, not read it, or liked it. The message id comes
 * from a deep-link query parameter or from intent extras. loadData fetches the message through the
 * presenter and selects the read tab, which requests the first user list. Presenter callbacks fill
 * the shared message and fpUsers fields and redraw the views. Like and delete results are handed
 * back to the caller with setResult, along with the list position it passed in.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.interfaces.OnBottomDragListener;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.adapter.ItemImageListAdapter;
import com.cn.dalnonix.module.message.adapter.MessageDetailBottomAdapter;
import com.cn.dalnonix.module.message.dialog.MessageDetailsMoreDialog;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.presenter.TeacherMessageDetailPresenter;
import com.cn.dalnonix.module.message.view.TeacherMessageDetailView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.DateUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.ImageLoaderEngine;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.TimeUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class TeacherMessageDetailActivity extends BaseActivity<TeacherMessageDetailPresenter>
        implements View.OnClickListener, OnBottomDragListener, TeacherMessageDetailView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    /**
     * One backing list for the bottom adapter. The read, unread and like callbacks all clear and
     * refill it, so it holds whichever tab loaded last.
     */
    private ArrayList<FPUser> fpUsers=new ArrayList<>();
    @BindView(R.id.avatar)
    CircleImageView tv_avatar;
    @BindView(R.id.className)
    TextView tv_className;
    @BindView(R.id.tv_title)
    EmojiconTextView1 tv_title;
    @BindView(R.id.tv_content)
    EmojiconTextView1 tv_content;
    @BindView(R.id.realName)
    TextView tv_realName;
    @BindView(R.id.message_type)
    TextView tv_message_type;
    @BindView(R.id.subject)
    TextView mSubjectName;
    @BindView(R.id.create_time)
    TextView tv_create_time;
    @BindView(R.id.images_recycle_view)
    RecyclerView imageRecycleView;
    private ItemImageListAdapter mItemImageListAdapter;
    @BindView(R.id.linear_audio)
    LinearLayout mAudioLinear;
    @BindView(R.id.audio_seek_bar)
    SeekBarAndText mSeekBarAndText;
    @BindView(R.id.tv_like)
    TextView mTextViewLike;
    @BindView(R.id.read_progress)
    ProgressBar read_progress;
    @BindView(R.id.read_stats_text)
    TextView read_stats_text;
    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;
    @BindView(R.id.rb_read_count)
    RadioButton rb_read_count;
    @BindView(R.id.rb_unread_count)
    RadioButton rb_unread_count;
    @BindView(R.id.rb_like_count)
    RadioButton rb_like_count;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MessageDetailBottomAdapter adapter;
    /**
     * Null until getMessageDetailSuccess runs. Edit, comment and share return early while it is
     * null.
     */
    private Message message;
    @BindView(R.id.tv_unread_count)
    TextView tv_unread_count;
    @BindView(R.id.ll_unread)
    LinearLayout ll_unread;
    /**
     * Set in loadData and passed to every presenter request. It is -1 when the launching extras
     * lack "id".
     */
    private int messageId;
    private FPUserPrefUtils userPrefUtils;
    private ShareDialog mShareDialog;
    @BindView(R.id.msv)
    MultiStateView msv;
    private View emptyView;
    private MessageDetailsMoreDialog detailsMoreDialog;
    /**
     * The caller's list position, returned unchanged in the like and delete result bundles. It is
     * -1 when the extra is missing and keeps the field default 0 on the deep-link path.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_teacher_message_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the reload can update views. Subscription depends on
     * isRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCreateEvent(MessageCreateEvent event) {
        teacherMsgInfo();
    }



    @Override
    protected TeacherMessageDetailPresenter initPresenter() {
        return  new TeacherMessageDetailPresenter();
    }

    @Override
    public void initView() {
        // Inflated once with no parent and reused for all three empty states; only the text passed
        // to setEmpty changes.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_state_message_read_empty, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on the shared fpUsers list and starts in read mode; the tab
        // listener switches the unread flag.
        adapter = new MessageDetailBottomAdapter(fpUsers,false);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The remind button on a row notifies only that row's parent. remindParents sends 0
        // instead to remind all parents.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    FPUser user = (FPUser) adapter1.getData().get(position);
                    if (view.getId() == R.id.tv_remind) {
                        presenter.teacherNotice(userPrefUtils.getToken(),messageId,user.getParentId());
                    }
                }
        );
        mItemImageListAdapter = new ItemImageListAdapter(this);
        // Images are laid out three to a row, with size_4 spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        int des= getResources().getDimensionPixelSize(R.dimen.size_4);
        imageRecycleView.addItemDecoration(new SpaceItemDecoration(des));
        imageRecycleView.setLayoutManager(gridLayoutManager);
        imageRecycleView.setAdapter(mItemImageListAdapter);
        // Opens the image browser at the tapped index. getData() is cast to ArrayList<String>, so
        // the adapter's data must be of that type.
        mItemImageListAdapter.setOnItemClickListener((adapter1, view, position)
                -> MNImageBrowser.with(this)
                .setCurrentPosition(position)
                .setImageEngine(new ImageLoaderEngine())
                .setImageList((ArrayList<String>) mItemImageListAdapter.getData())
                .show(view));
        initShareDialog();
        // Each tab change first hides the unread summary; getMessageReadSuccess shows it again
        // only when the unread list is non-empty. The read tab skips the loading state, while the
        // unread and like tabs show it.
        rg_bottom.setOnCheckedChangeListener((radioGroup, i) -> {
            ll_unread.setVisibility(View.GONE);
                if (i == R.id.rb_read_count) {
                    adapter.setUnRead(false);
                    msgRead(1);
                } else if (i == R.id.rb_unread_count) {
                    MultiStateUtils.toLoading(msv);
                    adapter.setUnRead(true);
                    msgRead(2);
                } else if (i == R.id.rb_like_count) {
                    MultiStateUtils.toLoading(msv);
                    adapter.setUnRead(false);
                    msgLikeList();
                }
        });
        // Tapping the empty or error view repeats the request for whichever tab is currently
        // checked.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            int id = rg_bottom.getCheckedRadioButtonId();
            if (id == R.id.rb_read_count) {
                msgRead(1);
            } else if (id == R.id.rb_unread_count) {
                msgRead(2);
            } else if (id == R.id.rb_like_count) {
                msgLikeList();
            }
        });
        // The dialog used here is built by initMoreDialog at the end of initView, so it exists
        // before any tap can arrive.
        abc.setOnRightIconClickListener(v -> {
            detailsMoreDialog.showPopupWindow();
            MobclickAgent.onEvent(this, "T-newsdetails-more-click");
        });
        initMoreDialog();

    }


    @Override
    protected void loadData() {
        // Every presenter call reads the token from userPrefUtils, so it must exist before
        // teacherMsgInfo below.
        userPrefUtils = new FPUserPrefUtils(this);
        Intent intent = getIntent();
        // Deep-link path: for ?messageId=42, messageId becomes 42. A missing or non-numeric
        // parameter throws, and the handler shows a toast and returns, so neither the message nor
        // any list is requested.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            try {
                messageId = Integer.parseInt(Objects.requireNonNull(intent.getData().getQueryParameter("messageId")));
            } catch (Exception e) {
                FFToast.makeText(this, "消息不存在，或消息Id错误").show();
                return;
            }
        } else {
            // Extras path, using the keys written by startActivityFromId. Missing keys default to
            // -1.
            Bundle b = intent.getExtras();
            messageId = b.getInt("id", -1);
            position=b.getInt("result_message_position", -1);
        }
        teacherMsgInfo();
        // When this changes the checked button, the group listener fires and requests the read
        // list (status 1).
        rg_bottom.check(R.id.rb_read_count);
    }


    private void  initMoreDialog(){
        detailsMoreDialog=new MessageDetailsMoreDialog(this);
        detailsMoreDialog.setMoreClickListener(new MessageDetailsMoreDialog.MoreClickListener() {
            @Override
            public void onEditMessage() {
                MobclickAgent.onEvent(getContext(),"T-newsdetails-edit-click");
                if (message == null) return;
                // When TimeUtil.getBetweenTenMinute returns true for the creation time, a toast is
                // shown and the editor is not opened.
                if (TimeUtil.getBetweenTenMinute(message.getCreateTime())){
                    FFToast.makeText(TeacherMessageDetailActivity.this, "超过十分钟不能编辑").show();
                    return;
                }
                // The editor receives the type, the parcelable message, isEdit=true and the class
                // ids. The cast requires getClassIds to return an ArrayList.
                Intent intent = new Intent(TeacherMessageDetailActivity.this, FFCreateMessageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intent_message_type", message.getMessageType());
                bundle.putParcelable("intent_message", message);
                bundle.putBoolean("isEdit",true);
                bundle.putIntegerArrayList("classIds", (ArrayList<Integer>) message.getClassIds());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onDeleteMessage() {
                MobclickAgent.onEvent(getContext(),"T-newsdetails-delete-click");
                // The outcome arrives in messageDeleteSuccess or messageDeleteFail.
                presenter.deleteMessage(userPrefUtils.getToken(),messageId);

            }
        });

    }

    private void initShareDialog() {
        mShareDialog = new ShareDialog(this, "消息分享");
        mShareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams shareParams, Platform platform) {
                // These callbacks read message without a null check; the dialog is only shown from
                // onClick after message has been checked.
                ShareSDKApi.showMessageShare(shareParams, platform, message.getSender().getRealName()
                        , message.getClassName(), getActivity(), message.getContent(), message.getId() + "");
            }

            @Override
            public void copyClick() {
                // The share text is built from the sender's name, the class name and the id turned
                // into a string.
                String share2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(share2);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String share2 = ShareSDKApi.getMessageShare2(message.getSender().getRealName(), message.getClassName(), message.getId() + "");
                // An empty smsto: URI opens a messaging app with no recipient, and the sms_body
                // extra pre-fills the text.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", share2);
                getActivity().startActivity(intent);

            }
        });
    }

    private void initMessage() {
        // Fills every header view from message. It runs after the detail loads and again after
        // each like toggle, to redraw the like icon and the counts.
        tv_title.setTypeface(null, Typeface.BOLD);
        tv_content.setTextIsSelectable(true);
        ImageLoader.circleImage(tv_avatar, message.getSender().getAvatar());
        tv_content.setText(message.getContent());
        tv_title.setText(message.getTitle());
        tv_className.setText(message.getClassName());
        tv_realName.setText(message.getSender().getRealName());
        mSubjectName.setText(message.getSender().getSubjectName());
        if (message.getMessageType()==1){
            tv_message_type.setBackgroundResource(R.drawable.ff_shape_bg20);
            tv_message_type.setText("家庭作业");
        }else {
            tv_message_type.setText("其他通知");
            tv_message_type.setBackgroundResource(R.drawable.ff_shape_bg21);
        }
        // An empty image list is replaced by a fresh empty list, so images from an earlier load do
        // not stay on screen after a reload.
        if (message.getImages().size()>0){
            mItemImageListAdapter.setNewData(message.getImages());
            mItemImageListAdapter.notifyDataSetChanged();
        } else {
            mItemImageListAdapter.setNewData(new ArrayList<>());
        }
        // The audio row appears only when the stored length is positive, and the seek bar's
        // maximum is set to that length.
        if(message.getAudioLength()>0){
            mAudioLinear.setVisibility(View.VISIBLE);
            mSeekBarAndText.setMaxProgress(message.getAudioLength());
        } else {
            mAudioLinear.setVisibility(View.GONE);
        }
        Drawable drawable;
        if(message.isLiked()){
            drawable= getResources().getDrawable(R.mipmap.ff_detail_like_checked);
        }else{
            drawable= getResources().getDrawable(R.mipmap.ff_detail_like);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum dimensions first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextViewLike.setCompoundDrawables(null,drawable,null,null);
        // With total 30 and read 12, the bar is 12 of 30 full and the text reads "12 / 30".
        read_progress.setMax(message.getStat().getTotal());
        read_progress.setProgress(message.getStat().getRead());
        read_stats_text.setText(message.getStat().getRead()+" / "+message.getStat().getTotal());

        // Unread is derived as total minus read; with total 30 and read 12, the unread tab shows
        // 18.
        int total = message.getStat().getTotal();
        int readCount = message.getStat().getRead();
        rb_read_count.setText("已读"+readCount);
        rb_unread_count.setText("未读"+(total - readCount));
        rb_like_count.setText("点赞"+message.getStat().getLike());
        // Type 1 shows the expected finish date and its duration in minutes, or stays blank when
        // expectedFinishedAt is 0. Any other type shows the creation time.
        if (message.getMessageType()==1){
            if (message.getExpectedFinishedAt()==0L){
                tv_create_time.setText("");
            }else {
                tv_create_time.setText(TimeUtil.getSmartJobDate(message.getExpectedFinishedAt()) + " 前完成 .  时长 "+TimeUtil.millisecondTurnMinute(message.getExpectedTime())+" 分钟");
            }
        }else {
            tv_create_time.setText(DateUtils.getTimestampStringBB(Long.valueOf(message.getCreateTime())));
        }
    }

    @Override
    @OnClick({ R.id.linear_audio, R.id.remind_all_btn, R.id.tv_comment, R.id.tv_like, R.id.tv_share})
    public void onClick(View v) {
        // Comment and share do nothing until message has loaded.
        switch (v.getId()) {
            case R.id.linear_audio:
                playAudio();
                break;
            case R.id.remind_all_btn:
                MobclickAgent.onEvent(this,"T-newsdetails-remindall-click");
                remindParents();
                break;
            case R.id.tv_comment:
                if (message == null) break;
                FFCreateMessageActivity.startActivity(this, message.getMessageType(), message, false);
                break;
            case R.id.tv_like:
                likeClick();
                break;
            case R.id.tv_share:
                MobclickAgent.onEvent(this,"T-newsdetails-share-news-click");
                if (message == null) break;
                mShareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Acts as a toggle: if MediaManager reports playback, a tap stops it. Otherwise playback
     * starts from the saved progress, truncated to int.
     */
    private void playAudio() {
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
            return;
        }
        MediaManager.playSound(this, message.getAudio(), (int) message.getProgress(), (progress, duration) -> {
            // Each progress tick stores the position and duration on message and redraws the seek
            // bar, so the next start resumes from this point.
            message.setProgress(progress);
            message.setAudioLength(duration);
            mSeekBarAndText.setMaxProgress(message.getAudioLength());
            mSeekBarAndText.progress((int) message.getProgress());
        }, mp -> {
            // On completion, progress is set to the full duration so the bar shows the clip
            // finished.
            message.setProgress(mp.getDuration());
            message.setAudioLength(mp.getDuration());
            mSeekBarAndText.setMaxProgress(message.getAudioLength());
            mSeekBarAndText.progress((int) message.getProgress());
            // Rewind the seek bar shortly after playback completes
            new Handler().postDelayed(() -> {
                message.setProgress(0);
                mSeekBarAndText.progress((int) message.getProgress());
            }, 1000);
        });
    }

    /**
     * A parent id of 0 is the remind-all request; the per-row button passes a real parentId.
     */
    private void remindParents() {
        presenter.teacherNotice(userPrefUtils.getToken(),messageId,0);
    }


    /**
     * Status 1 requests the read list and 2 the unread list; the presenter passes the value back
     * to getMessageReadSuccess.
     */
    private void msgRead(int readStatus) {
        presenter.getMessageRead(userPrefUtils.getToken(),messageId,readStatus);
    }

    private void teacherMsgInfo() {
        presenter.getTeacherMessage(userPrefUtils.getToken(),messageId);
    }

    private void msgLikeList() {
        presenter.msgLikeList(userPrefUtils.getToken(),messageId);
    }

    @Override
    public void onDragBottom(boolean bottom) {
        finish();
    }

    /**
     * Writes the "id" and "result_message_position" extras that loadData reads.
     */
    public static void startActivityFromId(Context context, int messageId,int position) {
        Intent intent = new Intent(context, TeacherMessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", messageId);
        bundle.putInt("result_message_position",position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    private void likeClick() {
        presenter.parentMsgLike(userPrefUtils.getToken(),messageId);
    }

    @Override
    public void getMessageDetailSuccess(Message data) {
        // Replaces the current message completely; initMessage then redraws the header from it.
        this.message = data;
        initMessage();
    }

    @Override
    public void getMessageDetailFail(int code, String msg) {
        FFToast.makeText(getActivity(),msg).show();
    }

    @Override
    public void getMessageReadSuccess(ArrayList<FPUser> data,  int readStatus) {
        // The shared list is cleared before refilling. On empty data the empty text depends on
        // status: 2 gets the unread wording, any other value the read wording.
        fpUsers.clear();
        if (data != null && data.size() > 0) {
            MultiStateUtils.toContent(msv);
            fpUsers.addAll(data);
            adapter.setNewData(fpUsers);
        } else {
            if (readStatus==2) {
                MultiStateUtils.setEmpty(msv, emptyView, "暂无未读人员~");
            } else {
                MultiStateUtils.setEmpty(msv, emptyView, "暂无已读人员~");
            }
        }
        // The summary appears only for non-read lists with data; five unread users give a count of
        // 5.
        if (readStatus!=1&&data!=null&&data.size()>0){
            tv_unread_count.setText("未读合计"+data.size()+"人");
            ll_unread.setVisibility(View.VISIBLE);
        }else {
            ll_unread.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMessageReadFail(int code, String msg) {
       FFToast.makeText(getActivity(),msg).show();
    }

    @Override
    public void getMessageLikeSuccess(ArrayList<FPUser> data) {
        // The content state is shown first, and an empty result then switches to the empty view.
        // setNewData runs either way, so an empty result also clears the rows.
        MultiStateUtils.toContent(msv);
        fpUsers.clear();
        if (data != null && data.size() > 0) {
            fpUsers.addAll(data);
        } else {
            MultiStateUtils.setEmpty(msv, emptyView, "暂无点赞人员~");
        }
        adapter.setNewData(fpUsers);
    }

    @Override
    public void getMessageLikeFail(int code, String msg) {
        FFToast.makeText(getActivity(),msg).show();
    }

    @Override
    public void likeSuccess(LikeData data) {
        // The server's isLike decides whether the count goes up or down by one, but the local
        // liked flag is flipped rather than copied from the response.
        if (data.isLike()){
            message.getStat().setLike(message.getStat().getLike()+1);
            FFToast.makeText(getActivity(),"点赞成功").show();
        }else {
            message.getStat().setLike(message.getStat().getLike()-1);
            FFToast.makeText(getActivity(),"取消点赞").show();
        }
        message.setLiked(!message.isLiked());
        initMessage();
        // If the like tab is showing, it is reloaded so the list matches the new count.
        int id = rg_bottom.getCheckedRadioButtonId();
        if (id ==R.id.rb_like_count) {
            msgLikeList();
        }
        // Each toggle sets a new result carrying the liked state, the like count and the position,
        // replacing any earlier result.
        Bundle b = new Bundle();
        b.putBoolean("liked",message.isLiked());
        b.putInt("likeCount", message.getStat().getLike());
        b.putInt("result_message_position", position);
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
    }

    @Override
    public void likeFail(int code, String msg) {
        FFToast.makeText(getActivity(),msg).show();
    }

    @Override
    public void teacherNoticeSuccess() {
        // Unlike the other callbacks, this toast takes no context.
        FFToast.makeTextView("提醒成功");
    }

    @Override
    public void teacherNoticeFail(int code, String msg) {
        FFToast.makeText(getActivity(),msg).show();
    }

    @Override
    public void messageDeleteSuccess() {
        // The delete result carries "delete"=true and the position. Finishing waits 1000 ms so the
        // success toast can be seen.
        Bundle b = new Bundle();
        b.putBoolean("delete", true);
        b.putInt("result_message_position", position);
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
        FFToast.makeText(this, "删除成功").show();
        new Handler().postDelayed(() -> {
            finish();
        },1000);
    }

    @Override
    public void messageDeleteFail(int code, String msg) {
        FFToast.makeText(this, "删除消息失败:"+msg).show();
    }

    /**
     * Read-marking results need no handling here; both callbacks are empty.
     */
    @Override
    public void markReadSuccess() {

    }

    @Override
    public void markReadFail(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared MediaManager after the activity is destroyed, so playback does not
        // outlive the screen.
        MediaManager.reset();
    }

    /**
     * Both loading-dialog overrides only delegate to BaseActivity.
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
