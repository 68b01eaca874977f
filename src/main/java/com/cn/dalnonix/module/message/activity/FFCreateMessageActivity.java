/*
 * Screen for composing a homework message (type 1) or a notice (any other type), with a title,
 * content, up to 9 images, one voice clip, target classes and, for homework, an expected duration
 * and a deadline. loadData fills the form from a Message passed in the intent, which is either a
 * saved draft or an already published message. On submit the activity validates the form, then
 * runs an asynchronous chain. Images are uploaded first, then the voice clip, then launch asks the
 * presenter to create or update the message, and the presenter's callbacks come back into this
 * class. Unless a create or update succeeds, onDestroy serialises the form as a JSON draft into
 * app preferences.
 */
package com.cn.dalnonix.module.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.message.adapter.MessageImageListAdapter;
import com.cn.dalnonix.module.message.adapter.SelectClass2Adapter;
import com.cn.dalnonix.module.message.dialog.MessageClassDialog;
import com.cn.dalnonix.module.message.dialog.MessageDurationDialog;
import com.cn.dalnonix.module.message.dialog.MessageEndDialog;
import com.cn.dalnonix.module.message.model.DurationBean;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.presenter.CreateMessagePresenter;
import com.cn.dalnonix.module.message.view.CreateMessageView;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.CommAppPrefUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JsonUtil;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.FlowLayout2;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.cn.dalnonix.widget.VoiceRecorderView;
import com.cn.dalnonix.widget.keyboard.GlobalLayoutListener;
import com.permissionx.guolindev.PermissionX;
import com.rockerhieu.emojicon.EmojiconEditText1;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Implements the emoji picker callbacks, the image adapter's close and select callbacks and the
 * presenter's CreateMessageView callbacks, so every asynchronous result returns to this activity.
 */
public class FFCreateMessageActivity extends BaseActivity<CreateMessagePresenter> implements
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, MessageImageListAdapter.CloseClickListener, CreateMessageView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.title)
    EmojiconEditText1 title;
    @BindView(R.id.content)
    EmojiconEditText1 content;
    @BindView(R.id.iv_emoji1)
    ImageView iv_emoji1;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.emojicons_layout)
    LinearLayout emojicons_layout;
    @BindView(R.id.btn_photo)
    ImageView btn_photo;
    @BindView(R.id.btn_voice)
    ImageView btn_voice;
    @BindView(R.id.btn_layout1)
    LinearLayout btn_layout1;
    @BindView(R.id.horizontal_listView)
    RecyclerView horizontal_listView;
    @BindView(R.id.title_length)
    TextView mTitleLength;
    @BindView(R.id.message_end)
    TextView messageTimeEnd;
    @BindView(R.id.tv_message_end)
    TextView mTvMessageTimeEnd;
    @BindView(R.id.tv_message_duration)
    TextView mTvMessageDuration;
    @BindView(R.id.message_duration)
    TextView messageDuration;
    @BindView(R.id.audio_seek_bar)
    SeekBarAndText audio_seek_bar;
    @BindView(R.id.linear_audio)
    LinearLayout linear_audio;
    @BindView(R.id.recordLayout)
    LinearLayout recordlayout;
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voice_recorder;
    @BindView(R.id.selectFlowlayout)
    FlowLayout2 selectFlowlayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;

    /**
     * Request code for the camera; its result is handled in onActivityResult.
     */
    private final static int REQUEST_CAMERA = 1;
    /**
     * Request code for the multi-image picker launched by jumpSelectImage.
     */
    private final static int REQUEST_IMAGE = 2;

    /**
     * Request code used by PermissionUtils; onActivityResult forwards it to mRuntimeRequester.
     */
    private final static int REQUEST_CODE_PERMISSION = 3;
    /**
     * Kept from the latest PermissionUtils.request call so that the settings-screen result can be
     * passed back to it in onActivityResult.
     */
    private RuntimeRequester mRuntimeRequester;

    /**
     * Images in display order, either local file paths or http(s) URLs of already uploaded images.
     * The adapter is fed from this list, and uploadImages walks it.
     */
    private List<String> selectImagePaths = new ArrayList<>();
    /**
     * Caps how many images the picker may return and decides when the add-photo footer is removed.
     */
    private final static int maxImageCount = 9;

    private MessageImageListAdapter imagesAdapter;
    /**
     * The add-photo tile shown after the images; updateImage removes and re-adds it around the
     * 9-image cap.
     */
    private View imageFootView;

    /**
     * Server references gathered during one submit. checkImageUpload compares its size with
     * selectImagePaths to detect that every image is done, and submit clears it before each run.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Remote voice reference sent by launch; set either from an http(s) voicePath or from
     * uploadVoiceSuccess.
     */
    private String voiceUrl;

    ArrayList<String> classNames = new ArrayList<>();
    /**
     * Classes the message targets; submit rejects an empty list, and launch joins their getId
     * values.
     */
    private List<Myclass> selectClasses = new ArrayList<>();
    private MessageClassDialog classSelectDialog;
    private SelectClass2Adapter selectClassListAdapter;
    /**
     * Local file of the recording, or an http(s) URL restored from a message; null or empty means
     * there is no voice clip.
     */
    private String voicePath;
    /**
     * Length reported by the recorder or stored in the message; it becomes the seek bar maximum
     * and is sent with the message.
     */
    private int recordeTime;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Read from the intent, -1 when absent; only 1 turns on the duration and deadline rows and
     * their submit checks.
     */
    private int messageType;
    /**
     * Deadline in epoch milliseconds from the end dialog's Date; 0 means none chosen.
     */
    private long messageEndTime;
    /**
     * Expected duration in milliseconds; 0 means none chosen.
     */
    private long planTime;
    private MessageDurationDialog mMessageDurationDialog;
    /**
     * Message being edited or resumed; its getId is used by updateMessage.
     */
    private Message messageIntent;
    private boolean isEdit;

    private CommAppPrefUtils commAppPrefUtils;
    /**
     * Class ids from the "classIds" extra, which override the classes restored from a draft; the
     * startActivity helper below never sets this extra.
     */
    private List<Integer> editClassIds = new ArrayList<>();
    /**
     * Stays true until a create or update succeeds; while true, onDestroy writes a draft.
     */
    private boolean isSaveMessage = true;
    /**
     * Last playback position, passed back into playSound so that playback resumes where it
     * stopped.
     */
    int progress = 0;
    MessageEndDialog mMessageEndDialog;


    @Override
    protected CreateMessagePresenter initPresenter() {
        return new CreateMessagePresenter();
    }


    @Override
    public void initView() {
        // The action bar's right text acts as the send button.
        abc.getRightTextView().setOnClickListener(v -> submit());
        initImagesAdapter();
        initClassAdapter();

        //初始化语音播放
        MediaManager.init();
        // When the soft keyboard appears, the record and emoji panels are hidden so that only one
        // input surface occupies the bottom of the screen.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(parent, (isShow, keyboardHeight, preKeyboardHeight, windowHeight) -> {
            if (isShow) {
                hideAllView();
                View currentFocus = getCurrentFocus();
                // Posting defers the scroll and refocus until after the layout pass triggered by
                // the keyboard; the focused view is captured before posting.
                new Handler().post(() -> {
                    nested_scroll_view.fullScroll(View.FOCUS_DOWN);
                    currentFocus.setEnabled(true);
                    currentFocus.setFocusable(true);
                    currentFocus.requestFocus();
                });
            }
        }));

        // Each finished recording replaces the previous path and length, resets the seek bar to
        // the new length and reveals the audio row.
        voice_recorder.setOnRecorderCallback((voicePath, recordeTime1) -> {
            FFCreateMessageActivity.this.voicePath = voicePath;
            FFCreateMessageActivity.this.recordeTime = recordeTime1;
            audio_seek_bar.setMaxResetProgress(recordeTime1);
            linear_audio.setVisibility(View.VISIBLE);
        });

        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Display only, for example 12 characters shows "12/50"; this watcher does not
                // trim the text.
                mTitleLength.setText(s.length()+"/50");
                checkSubmitEffective();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Content changes only re-evaluate the send button colour.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkSubmitEffective();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        abc.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        commAppPrefUtils = new CommAppPrefUtils(this);
        abc.setOnLeftIconClickListener(v -> finish());
        initDurationDialog();
        setEmoticonFragment(false);
        // Sets the initial button colour, because no watcher has fired yet.
        checkSubmitEffective();
        initTimePickerView();
    }

    /**
     * 截止时间弹窗
     */
    private void initTimePickerView() {
        // The end dialog returns formatted text and a Date; the millisecond value is kept for
        // submit, and the placeholder row is swapped for the chosen value.
        mMessageEndDialog = new MessageEndDialog(this);
        mMessageEndDialog.setOnEndTimeCallBack((timeText, date) -> {
            messageEndTime = date.getTime();
            messageTimeEnd.setVisibility(View.GONE);
            mTvMessageTimeEnd.setVisibility(View.VISIBLE);
            mTvMessageTimeEnd.setText(timeText);
        });
    }

    /**
     * Only recolours the send text: it is highlighted when the title, the content or the image
     * list is non-empty, and grey otherwise. The text is not trimmed, so a lone space counts.
     * submit performs its own checks regardless of the colour.
     */
    private void checkSubmitEffective() {
        String content = this.content.getText().toString();
        String title = this.title.getText().toString();
        if ((!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) || selectImagePaths.size()>0) {
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.fc8));
        } else {
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.cccccc));
        }
    }

    /**
     * 预计时长
     */
    private void initDurationDialog() {
        // Items come from getDurationBeans, whose id is a number of minutes.
        mMessageDurationDialog = new MessageDurationDialog(this);
        mMessageDurationDialog.setSubjectData(getDurationBeans());
        mMessageDurationDialog.setOnSubjectItemClickListener((duration, position) -> {
            messageDuration.setVisibility(View.GONE);
            mTvMessageDuration.setVisibility(View.VISIBLE);
            mTvMessageDuration.setText(duration.getTime());
            // Minutes to milliseconds, for example id 25 gives 25 × 60 × 1000 = 1,500,000.
            planTime = duration.getId() * 60 * 1000;
        });
    }

    /**
     * 初始化选择班级列表适配器
     */
    private void initClassAdapter() {
        // The chips display selectClasses, and tapping a chip removes it through the adapter.
        selectClassListAdapter = new SelectClass2Adapter(selectClasses);
        selectFlowlayout.setAdapter(selectClassListAdapter);
        selectFlowlayout.setOnItemClickListener((view, position) -> selectClassListAdapter.removeItem(position));

        classSelectDialog = new MessageClassDialog(FFCreateMessageActivity.this);
        // The lambda parameter shadows the field, so this.selectClasses is the field. The field is
        // cleared and refilled with only the entries the dialog marks selected.
        classSelectDialog.setOnClassSelectedClickListener(selectClasses -> {
            this.selectClasses.clear();
            for (Myclass selectData : selectClasses) {
                if (selectData.isSelect()) {
                    this.selectClasses.add(selectData);
                }
            }
            selectClassListAdapter.setAdapterData(this.selectClasses);
        });
    }

    /**
     * 图片列表适配器
     */
    private void initImagesAdapter() {
        // Three-column grid of picked images, followed by the add-photo footer.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        horizontal_listView.setLayoutManager(layoutManager);
        imagesAdapter = new MessageImageListAdapter(this);
        horizontal_listView.setAdapter(imagesAdapter);
        imagesAdapter.setCloseClickListener(this);
        imageFootView = LayoutInflater.from(this).inflate(R.layout.layout_add_photo_foot, null);
        imagesAdapter.addFooterView(imageFootView);
        imagesAdapter.setFooterViewAsFlow(true);
        // The footer reuses btn_photo's click path, including its analytics event and permission
        // request.
        imageFootView.setOnClickListener(v -> {
            btn_photo.performClick();
        });
    }

    /**
     * 保存草稿
     */
    private void saveMessage() {
        // The draft is written when a new message has a title, or when any message has content.
        // For example, editing a message that has only a title writes nothing.
        String title = this.title.getText().toString().trim();
        String content = this.content.getText().toString().trim();
        if ((!isEdit && !TextUtils.isEmpty(title)) || !TextUtils.isEmpty(content)) {
            Message message = new Message();
            message.setTitle(title);
            message.setContent(content);
            // Images are taken from the adapter, so both local paths and URLs are stored.
            message.setImages(imagesAdapter.getData());
            message.setDraft(true);
            message.setMessageType(messageType);
            message.setAudio(voicePath);
            message.setAudioLength(recordeTime);
            if (planTime > 0) {
                message.setExpectedTime(planTime);
            }
            if (messageEndTime != 0L) {
                message.setExpectedFinishedAt(messageEndTime);
            }
            Message.Sender sender = new Message.Sender();
            sender.setRealName(userPrefUtils.getUser().getRealName());
            sender.setSubjectName(userPrefUtils.getUser().getSubjectName());
            sender.setAvatar(userPrefUtils.getUser().getAvatar());
            message.setSender(sender);
            // The draft stores getClassId values, whereas launch sends getId values; loadData
            // looks the stored ids up as keys in ClassManger's map.
            List<Integer> classIds = new ArrayList<>();
            for (Myclass selectClass : selectClasses) {
                classIds.add(selectClass.getClassId());
            }
            message.setClassList(classIds);
            message.setCreateTime(System.currentTimeMillis());

            // One preference slot holds the draft, so each save replaces the previous one.
            commAppPrefUtils.setMessage(JsonUtil.getJsonStr(message));
        }
            // finish is called whether or not a draft was written.
            finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_launchmessage;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    protected void loadData() {
        // Created before the intent checks, so that saveMessage and launch have it even when there
        // are no extras.
        userPrefUtils = new FPUserPrefUtils(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        messageType = bundle.getInt("intent_message_type", -1);
        // Type 1 shows the duration and deadline rows and uses the homework title and hint; any
        // other type uses the notice wording.
        messageTimeEnd.setVisibility(messageType == 1 ? View.VISIBLE : View.GONE);
        messageDuration.setVisibility(messageType == 1 ? View.VISIBLE : View.GONE);
        abc.getTitleTextView().setText(messageType == 1 ? "家庭作业" : "其他通知");
        content.setHint(messageType == 1 ? "请输入作业内容" : "请输入通知内容");
        messageIntent = bundle.getParcelable("intent_message");
        editClassIds = bundle.getIntegerArrayList("classIds");
        isEdit = bundle.getBoolean("isEdit");

        // Without a message the screen stays a blank new compose form.
        if (messageIntent == null) {
            return;
        }

        // setText fires the watchers, which update the counter and the send colour.
        title.setText(messageIntent.getTitle());
        content.setText(messageIntent.getContent());
        // Draft branch: images, classes, audio, duration and deadline are all restored.
        if (messageIntent.isDraft()) {   //如果是草稿
            if (messageIntent.getImages().size() > 0) {
                List<String> imageList = messageIntent.getImages();
                imagesAdapter.setNewData(imageList);
                // selectImagePaths now refers to the message's own image list.
                selectImagePaths = imageList;
            }
            //班级
            List<Integer> classList = messageIntent.getClassList();
            // Ids missing from ClassManger's map are dropped; if none match, the selection stays
            // unchanged.
            if (classList != null && classList.size() > 0) {
                HashMap<Integer, Myclass> hashMapClass = ClassManger.getInstance().getHashMapClass();
                List<Myclass> classes = new ArrayList<>();
                for (Integer integer : classList) {
                    if (hashMapClass.containsKey(integer)) {
                        Myclass aClass = hashMapClass.get(integer);
                        classes.add(aClass);
                    }
                }
                if (classes.size() > 0) {
                    selectClasses = classes;
                    selectClassListAdapter.setAdapterData(classes);
                }
            }

            // voicePath may be an http(s) URL here, in which case uploadVoice reuses it without
            // uploading.
            if (messageIntent.getAudioLength() > 0) {
                linear_audio.setVisibility(View.VISIBLE);
                audio_seek_bar.setMaxProgress(messageIntent.getAudioLength());
                recordeTime = messageIntent.getAudioLength();
                voicePath = messageIntent.getAudio();
            }

            // The local variable shadows the field, hence this.planTime below.
            long planTime = messageIntent.getExpectedTime();
            if (planTime > 0L) {
                // Milliseconds to minutes, for example 1,800,000 / 1000 / 60 = 30, shown as
                // "30分钟".
                int planTimes = (int) (planTime / 1000 / 60);
                messageDuration.setVisibility(View.GONE);
                mTvMessageDuration.setVisibility(View.VISIBLE);
                mTvMessageDuration.setText(planTimes + "分钟");
                this.planTime = planTime;
            }
            long endTime = messageIntent.getExpectedFinishedAt();
            if (endTime > 0L) {
                // The stored deadline is formatted by TimeUtil to year-month-day hour:minute for
                // display, while the raw milliseconds are kept for submit.
                String messageEndTimes = TimeUtil.getTimeYmdhm(endTime);
                mTvMessageTimeEnd.setVisibility(View.VISIBLE);
                messageTimeEnd.setVisibility(View.GONE);
                mTvMessageTimeEnd.setText(messageEndTimes);
                messageEndTime = endTime;
            }
        } else { //已发布的消息
            List<String> imageList = messageIntent.getImages();
            imagesAdapter.setNewData(imageList);
            selectImagePaths = imageList;
            if (messageIntent.getAudioLength() > 0) {
                linear_audio.setVisibility(View.VISIBLE);
                audio_seek_bar.setMaxProgress(messageIntent.getAudioLength());
                recordeTime = messageIntent.getAudioLength();
                voicePath = messageIntent.getAudio();
            }
            if (isEdit) {
                long planTime = messageIntent.getExpectedTime();
                if (planTime > 0L) {
                    int planTimes = (int) (planTime / 1000 / 60);
                    messageDuration.setVisibility(View.GONE);
                    mTvMessageDuration.setVisibility(View.VISIBLE);
                    mTvMessageDuration.setText(planTimes + "分钟");
                    this.planTime = planTime;
                }
                long endTime = messageIntent.getExpectedFinishedAt();
                if (endTime > 0L) {
                    String messageEndTimes = TimeUtil.getTimeYmdhm(endTime);
                    mTvMessageTimeEnd.setVisibility(View.VISIBLE);
                    messageTimeEnd.setVisibility(View.GONE);
                    mTvMessageTimeEnd.setText(messageEndTimes);
                    messageEndTime = endTime;
                }
            }
        }

        //班级
        if (editClassIds != null && editClassIds.size() > 0) {
            HashMap<Integer, Myclass> hashMapClass = ClassManger.getInstance().getHashMapClass();
            List<Myclass> classes = new ArrayList<>();
            for (Integer integer : editClassIds) {
                if (hashMapClass.containsKey(integer)) {
                    Myclass aClass = hashMapClass.get(integer);
                    classes.add(aClass);
                }
            }
            if (classes.size() > 0) {
                selectClasses = classes;
                selectClassListAdapter.setAdapterData(selectClasses);
                selectClassListAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    @OnClick({R.id.select_class, R.id.btn_camera, R.id.btn_voice, R.id.play_voice,
            R.id.btn_photo, R.id.message_duration, R.id.message_end, R.id.iv_emoji1, R.id.iv_keyboard,
            R.id.tv_message_end,R.id.tv_message_duration,R.id.audio_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing voicePath hides the clip and makes uploadVoice skip straight to launch.
            case R.id.audio_delete:
                audio_seek_bar.progressRest();
                voicePath = "";
                linear_audio.setVisibility(View.GONE);
                break;
            case R.id.btn_camera:
                closeKeyboard();
                hideAllView();
                btn_voice.setImageResource(R.mipmap.icon_issue_video_click);
                // Only the CAMERA permission is asked; the photo comes back as REQUEST_CAMERA in
                // onActivityResult.
                PermissionX.init(this)
                        .permissions(Manifest.permission.CAMERA)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted)
                                PictureSelectorUtils.openCamera(FFCreateMessageActivity.this, REQUEST_CAMERA);
                        });

                break;
            case R.id.select_class:
                closeKeyboard();
                // The dialog receives the current chips so that its checks match what is already
                // selected.
                classSelectDialog.setClassData(selectClassListAdapter.getFlowAdapterData());
                classSelectDialog.showPopupWindow();
                break;
            case R.id.btn_photo:
                if (messageType == 1) {
                    MobclickAgent.onEvent(this, "T-homework-img-click");
                } else {
                    MobclickAgent.onEvent(this, "T-notice-img-click");
                }
                hideAllView();
                // Camera and storage permissions are requested; on success the picker opens with
                // the remaining image slots.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        jumpSelectImage();

                    }

                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.btn_voice:
                if (messageType == 1) {
                    MobclickAgent.onEvent(this, "T-homework-sound-click");
                } else {
                    MobclickAgent.onEvent(this, "T-notice-sound-click");
                }
                hideAllView();
                closeKeyboard();
                btn_voice.setImageResource(R.mipmap.icon_issue_video_click);
                PermissionX.init(this)
                        .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // The panel animates in only when hidden, so repeated taps do not
                                // replay the slide.
                                if (recordlayout.getVisibility() == View.GONE) {
                                    recordlayout.setVisibility(View.VISIBLE);
                                    Animation animation = AnimationUtils.loadAnimation(FFCreateMessageActivity.this, R.anim.bottom_push_in);
                                    recordlayout.startAnimation(animation);
                                }
                            }
                        });

                break;
            case R.id.play_voice:
                if (!TextUtils.isEmpty(voicePath)) {
                    // Acts as a toggle: a tap while playing stops playback and returns.
                    if (MediaManager.isPlaying()) {
                        MediaManager.reset();
                        return;
                    }
                    // Playback starts from the saved progress; each progress tick stores the
                    // position and moves the seek bar.
                    MediaManager.playSound(this, voicePath, progress, (cp, total) -> {
                        progress = cp;
                        audio_seek_bar.progress(cp);
                    }, mediaPlayer -> {
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        audio_seek_bar.progress(currentPosition);
                        MediaManager.reset();
                    });
                }
                break;
            case R.id.iv_emoji1:
                hideAllView();
                closeKeyboard();
                // The panel is shown 100 ms after the keyboard is closed, not in the same frame.
                new Handler().postDelayed(() -> emojicons_layout.setVisibility(View.VISIBLE), 100);
                break;
            case R.id.iv_keyboard:
                KeyboardUtils.toggleSoftInput();
                break;
            case R.id.message_duration:
                KeyboardUtils.hideSoftInput(this);
                mMessageDurationDialog.showPopupWindow();
                break;
            case R.id.tv_message_duration:
                // Only the labels change here; planTime keeps whatever was last chosen.
                mTvMessageDuration.setText("");
                mTvMessageDuration.setVisibility(View.GONE);
                messageDuration.setVisibility(View.VISIBLE);
                break;
            case R.id.message_end:
                hideAllView();
                KeyboardUtils.hideSoftInput(this);
                showTimePicker();
                break;
            case R.id.tv_message_end:
                KeyboardUtils.hideSoftInput(this);
                // Only the labels change; messageEndTime keeps its value.
                mTvMessageTimeEnd.setText("");
                mTvMessageTimeEnd.setVisibility(View.GONE);
                messageTimeEnd.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showTimePicker() {
        mMessageEndDialog.showPopupWindow();
    }

    /**
     * Resets the voice icon and hides both bottom panels; callers run it before showing another
     * panel.
     */
    private void hideAllView() {
        btn_voice.setImageResource(R.mipmap.icon_issue_video);
        recordlayout.setVisibility(View.GONE);
        emojicons_layout.setVisibility(View.GONE);
    }

    /**
     * 处理表情
     */
    private void setEmoticonFragment(boolean useSystemDefault) {
        // Adds the emoji grid once into R.id.emojicons, using the library's own emoji set instead
        // of the system one.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    //校验后提交消息
    private void submit() {
        // Checks run in order: title, content, classes, then for type 1 duration and deadline. The
        // first failure shows a toast and stops.
        closeKeyboard();
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            FFToast.makeText(getActivity(), "请输入标题").show();
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            FFToast.makeText(getActivity(), "请输内容").show();
            return;
        }
        if (selectClasses.size() == 0) {
            FFToast.makeText(getActivity(), "请选择班级").show();
            return;
        }
        if (messageType == 1) {
            if (planTime == 0) {
                FFToast.makeText(getActivity(), "请选择预计时长").show();
                return;
            }
            if (messageEndTime == 0) {
                FFToast.makeText(getActivity(), "请选择截止时间").show();
                return;
            }
        }
        showLoadingDialog();
        // Cleared so that a retry after a failed upload starts counting from zero.
        imageUrls.clear();
        // With images, the voice upload waits until checkImageUpload sees every image done;
        // without images it starts immediately.
        if (selectImagePaths.size() > 0) {
            uploadImages();
        } else {
            uploadVoice();
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts into whichever field currently has focus.
        if (title.hasFocus()) {
            EmojiconsFragment.input(title, emojicon);
        }
        if (content.hasFocus()) {
            EmojiconsFragment.input(content, emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (title.hasFocus()) {
            EmojiconsFragment.backspace(title);
        }
        if (content.hasFocus()) {
            EmojiconsFragment.backspace(content);
        }
    }

    /**
     * 跳转至选择图片
     */
    private void jumpSelectImage() {
        closeKeyboard();
        // Remaining slots, clamped at 0; for example, 7 images leave 2.
        int count = maxImageCount - selectImagePaths.size();
        PictureSelectorUtils.ofImageForCreateMessage(this, REQUEST_IMAGE, count < 0 ? 0 : count);
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window supplies a usable token, so the title's token also closes the
        // keyboard opened for content.
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // An empty path, for example after a cancelled capture, adds nothing.
                String cameraPath = PictureSelectorUtils.forResultCompress(resultCode, data);
                if (!TextUtils.isEmpty(cameraPath)) {
                    closeKeyboard();
                    selectImagePaths.add(cameraPath);
                    updateImage();
                }
                break;
            case REQUEST_IMAGE:
                ArrayList<String> pathList = PictureSelectorUtils.forResultCompressImages(resultCode, data);
                // A null list adds nothing; picked paths are appended after the existing ones.
                if (pathList != null) {
                    closeKeyboard();
                    selectImagePaths.addAll(pathList);
                    updateImage();
                }
                break;
            case REQUEST_CODE_PERMISSION:
                if (mRuntimeRequester != null) {
                    mRuntimeRequester.onActivityResult(requestCode);
                }
                break;
        }
    }


    private void updateImage() {
        // Pushes the list to the adapter, then toggles the footer. For example, 9 images remove
        // the tile, and deleting one brings it back.
        imagesAdapter.setNewData(selectImagePaths);
        imagesAdapter.notifyDataSetChanged();
        if (imagesAdapter.getData().size() >= maxImageCount) {
            imagesAdapter.removeAllFooterView();
        } else {
            // Re-adds the footer only when it is missing, so it is never duplicated.
            if (imagesAdapter.isFooterViewAsFlow() && imagesAdapter.getFooterLayoutCount() == 0) {
                imagesAdapter.addFooterView(imageFootView);
            }
        }
    }

    /**
     * Builds the extras that loadData reads; "classIds" is not set.
     */
    public static void startActivity(Context context, int type, Message message, boolean isEdit) {
        Intent intent = new Intent(context, FFCreateMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_message_type", type);
        bundle.putParcelable("intent_message", message);
        bundle.putBoolean("isEdit", isEdit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onItemSelect(int pos) {
        // Only CAMERA is requested here before the picker opens.
        mRuntimeRequester = PermissionUtils.request(new RequestListener() {
            @Override
            public void onSuccess() {
                jumpSelectImage();

            }

            @Override
            public void onFailed() {

            }
        }, getContext(), REQUEST_CODE_PERMISSION, Manifest.permission.CAMERA);
    }

    @Override
    public void close(int pos) {
        // Adapter positions follow selectImagePaths, because the adapter is fed from that list.
        selectImagePaths.remove(pos);
        updateImage();
    }

    //启动创建
    private void launch() {
        StringBuilder sb = new StringBuilder();
        StringBuilder classIds = new StringBuilder();
        // Joins the references with commas and no trailing comma, for example [a, b, c] gives
        // "a,b,c".
        if (imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                if (i == imageUrls.size() - 1) {
                    sb.append(url);
                } else {
                    sb.append(url);
                    sb.append(",");
                }
            }
        }
        // Joins class getId values the same way, for example "3,7".
        if (selectClasses.size() > 0) {
            for (int i = 0; i < selectClasses.size(); i++) {
                if (i == selectClasses.size() - 1) {
                    classIds.append(selectClasses.get(i).getId());
                } else {
                    classIds.append(selectClasses.get(i).getId());
                    classIds.append(",");
                }
            }
        }
        // Editing updates messageIntent's id; otherwise a new message is created. For notices, an
        // unchosen duration or deadline is sent as 0.
        if (isEdit) {
            presenter.updateMessage(userPrefUtils.getToken(), title.getText().toString().trim(), messageIntent.getId(), content.getText().toString().trim(),classIds.toString(),messageType, sb.toString(), voiceUrl, recordeTime, messageEndTime,planTime);
        } else {
            presenter.createMessage(userPrefUtils.getToken(), title.getText().toString().trim(), content.getText().toString().trim(), classIds.toString(), messageType, sb.toString(), voiceUrl, recordeTime, messageEndTime,planTime);
        }
    }

    @Override
    public void createMessageSuccess() {
        // Prevents onDestroy from writing a draft of the message just published.
        isSaveMessage = false;
        if (messageType == 1) {
            MobclickAgent.onEvent(this, "T-homework-s");
        } else {
            MobclickAgent.onEvent(this, "T-notice-s");
        }
        FFToast.makeText(getActivity(), "发布成功").show();
        dismissLoadingDialog();
        // Empties the stored draft and posts MessageCreateEvent so that listeners can refresh.
        commAppPrefUtils.setMessage("");
        new MessageCreateEvent().post();
        selectClasses.clear();
        finish();
    }

    @Override
    public void createrMessageFail(int code, String msg) {
        // The screen stays open with its data, so the user can resubmit.
        FFToast.makeText(getActivity(), msg).show();
        dismissLoadingDialog();
    }

    @Override
    public void updateMessageSuccess() {
        // As with create success, this prevents a draft and clears the stored one.
        isSaveMessage = false;
        FFToast.makeText(this, "修改成功").show();
        dismissLoadingDialog();
        commAppPrefUtils.setMessage("");
        selectClasses.clear();
        new MessageCreateEvent().post();
        finish();
    }

    @Override
    public void updateMessageFail(int code, String msg) {
        FFToast.makeText(this, "修改失败：" + msg).show();
    }

    //上传照片
    private void uploadImages() {
        // http(s) entries count as already uploaded; local files are uploaded by the presenter,
        // whose result arrives in uploadFileSuccess.
        for (String path : selectImagePaths) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                imageUrls.add(path);
                checkImageUpload();
            } else {
                presenter.uploadImage(path);
            }
        }
    }

    //上传语音
    private void uploadVoice() {
        // No clip: go straight to launch.
        if (voicePath == null || "".equals(voicePath)) {
            launch();
            return;
        }
        // A restored URL is reused; a local file is uploaded, and its result arrives in
        // uploadVoiceSuccess.
        if (voicePath.startsWith("http://") || voicePath.startsWith("https://")) {
            voiceUrl = voicePath;
            launch();
        } else {
            presenter.uploadVoice(voicePath);
        }
    }

    @Override
    public void uploadFileSuccess(String key, String url) {
        // The key argument, not url, is stored, and it is what launch sends.
        imageUrls.add(key);  //上传成功的路径
        checkImageUpload();
    }

    /**
     * Proceeds only when every image has a reference. For example, with 3 paths of which 1 is a
     * URL, the second upload callback makes 3 == 3 and starts the voice step.
     */
    private void checkImageUpload() {
        //判断是否上传至结尾
        int pathSize = selectImagePaths.size();
        int urlSize = imageUrls.size();
        if (urlSize == pathSize) {
            uploadVoice();
        }
    }

    @Override
    public void uploadFileFail(String error) {
        // Stops the chain; the next submit clears imageUrls and uploads again.
        FFToast.makeText(getActivity(), error).show();
        dismissLoadingDialog();
    }

    @Override
    public void uploadVoiceSuccess(String voiceUrl) {
        // Last asynchronous step before launch.
        this.voiceUrl = voiceUrl;
        launch();
    }

    @Override
    public void uploadVoiceFail(String error) {
        FFToast.makeText(getActivity(), error).show();
        dismissLoadingDialog();
    }

    //预计时长
    private List<DurationBean> getDurationBeans() {
        // Ids are minutes, converted to milliseconds in initDurationDialog; the options run from
        // 10 to 45 in steps of 5.
        List<DurationBean> data = new ArrayList<>();
        data.add(new DurationBean(10, "10分钟"));
        data.add(new DurationBean(15, "15分钟"));
        data.add(new DurationBean(20, "20分钟"));
        data.add(new DurationBean(25, "25分钟"));
        data.add(new DurationBean(30, "30分钟"));
        data.add(new DurationBean(35, "35分钟"));
        data.add(new DurationBean(40, "40分钟"));
        data.add(new DurationBean(45, "45分钟"));
        return data;
    }

    /**
     * 获取小时
     */
    public List<String> getHourAll() {
        // Hour labels "0" through "23", not zero-padded.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i + "");
        }
        return hours;
    }

    /**
     * 获取分钟
     */
    public List<String> getMinuteAll() {
        // Minute labels "0" through "59", not zero-padded.
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "");
        }
        return minutes;
    }

    /**
     * 获取今年从今天起所有日期的集合
     */
    public List<String> getCurrYearAllDays() {
        // Lists every day from today through the end of the current year as "MM月dd日". For example,
        // if today is the 29th of a 30-day month, that month adds 2 entries and each later month
        // adds its full length.
        Calendar cal = Calendar.getInstance();
        // 获取当前年
        int year = cal.get(Calendar.YEAR);
        // 获取当前月
        int month = cal.get(Calendar.MONTH) + 1;
        //获取当前天（几号）
        int day = cal.get(Calendar.DAY_OF_MONTH);
        List<String> day_month = new ArrayList<>();
        for (int j = month; j < 13; j++) {
            cal.getTime();
            SimpleDateFormat dateformat = new SimpleDateFormat("MM月dd日");
            int daysInMonth = FFCreateMessageActivity.getDaysInMonth(year, j);  //当月有多少天
            // Only the current month starts at today's day; later months start at 1.
            int nextDay = j == month ? day : 1;
            for (int i = nextDay; i <= daysInMonth; i++) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are 0-based, hence j - 1.
                calendar.set(year, j - 1, i);
                String formatDay = dateformat.format(calendar.getTime());
                System.out.println("formatDay : " + formatDay);
                day_month.add(formatDay);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            cal.add(Calendar.MONTH, 1);
        }
        return day_month;
    }

    /**
     * 获取某年某月有多少天
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    @Override
    protected void onDestroy() {
        // Covers leaving without publishing. saveMessage writes the draft and calls finish, and
        // the event lets listeners pick up the draft.
        if (isSaveMessage) {
            saveMessage();
            new MessageCreateEvent().post();
        }
        super.onDestroy();

    }

}
