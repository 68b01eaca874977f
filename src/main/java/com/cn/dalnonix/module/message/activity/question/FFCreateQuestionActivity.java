/*
 * Screen for writing a question with a title, a body, up to three images and at least one node
 * tag, then either creating it or, when opened with isEdit, updating an existing one through
 * CreateQuestionPresenter. initView wires the action bar's right text to submit and sets up the
 * image grid, the node popup and the emoji panel. loadData reads the stored user and, if extras
 * are present, prefills the form. submit validates the input, then either uploads images until
 * checkLaunch sees a URL for every path, or calls launch directly. The presenter's callbacks show
 * toasts, dismiss the loading dialog, and post RefreshQuestionHomeEvent and finish on success.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.RefreshQuestionHomeEvent;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.adapter.MessageImageListAdapter;
import com.cn.dalnonix.module.message.adapter.NodeSelectedFlowDefaultAdapter;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;
import com.cn.dalnonix.module.message.presenter.CreateQuestionPresenter;
import com.cn.dalnonix.module.message.view.CreateQuestionView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.widget.NodeSelectPopup;
import com.cn.dalnonix.widget.flow.TagFlowLayout;
import com.cn.dalnonix.widget.keyboard.GlobalLayoutListener;
import com.rockerhieu.emojicon.EmojiconEditText1;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Besides the screen, this activity is the emoji panel's click and backspace listener, the image
 * adapter's close and select listener, and the presenter's CreateQuestionView callback target.
 */
public class FFCreateQuestionActivity extends BaseActivity<CreateQuestionPresenter> implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, MessageImageListAdapter.CloseClickListener, CreateQuestionView {
    /**
     * Request code for the picture selector, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Request code given to PermissionUtils; results carrying it are forwarded to
     * mRuntimeRequester.
     */
    private static final int REQUEST_CODE_PERMISSION = 3;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.image_recycle_view)
    RecyclerView imageRecycleView;
    @BindView(R.id.iv_emoji1)
    ImageView iv_emoji1;
    @BindView(R.id.content)
    EmojiconEditText1 content;
    @BindView(R.id.title)
    EmojiconEditText1 title;
    @BindView(R.id.btn_photo)
    ImageView btn_photo;
    @BindView(R.id.title_length)
    TextView mTitleLength;
    @BindView(R.id.tv_node)
    TextView mTvNode;
    @BindView(R.id.tag_flow)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.emojicons_layout)
    LinearLayout emojicons_layout;

    private FPUser user;
    private FPUserPrefUtils userPrefUtils;
    private MessageImageListAdapter imagesAdapter;
    private View imageFootView;
    /**
     * Image cap: jumpSelectImage asks the picker only for the remaining slots, and updateImage
     * drops the add-photo footer once the grid holds this many.
     */
    private static final int maxImageCount = 3;
    /**
     * Read from the extras (false when absent); launch calls updateQuestion when true and
     * createQuestion otherwise.
     */
    private boolean isEdit;
    /**
     * Chosen images, which can mix local paths and http(s) URLs; a prefill replaces this with the
     * question's own image list.
     */
    private List<String> selectImagePaths = new ArrayList<>();
    /**
     * URLs collected for the current submit; it is cleared at each submit, and checkLaunch
     * compares its size with selectImagePaths.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Question used for prefill; launch sends its id to updateQuestion when editing.
     */
    private QuestionDetailBean mQuestionDetailBean;
    /**
     * Kept so onActivityResult can pass REQUEST_CODE_PERMISSION results back to the pending
     * permission request.
     */
    private RuntimeRequester mRuntimeRequester;
    private NodeSelectPopup mNodeSelectDialog;
    //存放选中的被预览的节点数
    private List<NodeBean> selectNodes = new ArrayList<>();
    //选中及以选中的节点重流式布局
    private NodeSelectedFlowDefaultAdapter mFlowDefaultAdapter;

    /**
     * Starts a blank form: no extras are added, so loadData returns before prefilling and isEdit
     * stays false.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FFCreateQuestionActivity.class));
    }

    @Override
    protected CreateQuestionPresenter initPresenter() {
        return new CreateQuestionPresenter();
    }

    @Override
    public void initView() {
        // Submitting is triggered from the action bar's right text rather than a separate button.
        abc.getRightTextView().setOnClickListener(view -> submit());
        initImagesAdapter();

        // Whenever the soft keyboard shows, the emoji panel is hidden so the two do not stack.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(parent,
                (isShow, keyboardHeight, preKeyboardHeight, windowHeight) -> {
                    if (isShow) {
                        hideAllView();
                    }
                })
        );

        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length against 50, e.g. "12/50"; this counter does not itself limit
                // input.
                mTitleLength.setText(s.length() + "/50");
                // Only title edits recolour the submit text; content has no watcher here.
                checkQuestionCreate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        abc.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //初始化选择节点popupwindow
        initNodeDialog();

        // false is passed to EmojiconsFragment.newInstance as useSystemDefault.
        setEmoticonFragment(false);
    }

    //检查是否可以发布问题,改变发布按钮的颜色
    private void checkQuestionCreate() {
        String title = this.title.getText().toString();
        String content = this.content.getText().toString();
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.fc8));
        } else {
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.cccccc));
        }
    }

    /**
     * Connects the popup to the presenter. Search text goes to searchNode and new names go to
     * createNode; results come back in searchNodeSuccess and createNodeSuccess.
     */
    private void initNodeDialog() {
        mNodeSelectDialog = new NodeSelectPopup();
        mNodeSelectDialog.setOnSearchNodeCallBack(s -> presenter.searchNode(userPrefUtils.getToken(), s, 1));
        //节点选中监听
        mNodeSelectDialog.setOnNodeArraysCallBack(selectNodes -> {
            // The popup's selection replaces selectNodes, which submit and launch read, and it is
            // shown in the flow layout.
            this.selectNodes = selectNodes;
            mFlowDefaultAdapter.setNewData(selectNodes);
            // Role 1 logs the T- event and any other role logs the P- event.
            if (user.getRole() == 1) {
                MobclickAgent.onEvent(this, "T-node-s");
            } else {
                MobclickAgent.onEvent(this, "P-node-s");
            }
        });
        //创建节点监听
        mNodeSelectDialog.setOnNodeCreateCallBack(s -> presenter.createNode(userPrefUtils.getToken(), s));

        //节点流式布局
        mFlowDefaultAdapter = new NodeSelectedFlowDefaultAdapter(selectNodes);
        mTagFlowLayout.setAdapter(mFlowDefaultAdapter);
        mTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // The tag is looked up by its position in selectNodes, so that list and the adapter's
            // data must stay in the same order. Returning false leaves the click unconsumed.
            mFlowDefaultAdapter.removeData(selectNodes.get(position));
            return false;
        });
    }

    /**
     * Adds the emoji picker into R.id.emojicons; this activity implements its click and backspace
     * listeners.
     */
    private void setEmoticonFragment(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.emojicons,
                        EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    /**
     * Three-column grid with an add-photo footer laid out as a grid cell. Tapping the footer
     * replays btn_photo's click, so both go through the same permission and picker path.
     */
    private void initImagesAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageRecycleView.setLayoutManager(layoutManager);
        imagesAdapter = new MessageImageListAdapter(this);
        imageRecycleView.setAdapter(imagesAdapter);
        imagesAdapter.setCloseClickListener(this);
        imageFootView = LayoutInflater.from(this).inflate(R.layout.layout_add_photo_foot, null);
        imagesAdapter.addFooterView(imageFootView);
        imagesAdapter.setFooterViewAsFlow(true);
        imageFootView.setOnClickListener(v -> btn_photo.performClick());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_create_question;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void loadData() {
        // userPrefUtils and user are set here and later supply the token and role; they are set
        // before the extras check, so they exist even for a blank form.
        userPrefUtils = new FPUserPrefUtils(this);
        user = userPrefUtils.getUser();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Extras carry the question to prefill under questionDetails and the mode under isEdit.
        mQuestionDetailBean = bundle.getParcelable("questionDetails");
        isEdit = bundle.getBoolean("isEdit");
        initIntentView(mQuestionDetailBean);
    }

    //根据传过来的数据进行赋值，在launch中判断isEdit，从而来修改当前Question还是发布新的Question
    private void initIntentView(QuestionDetailBean questionDetailBean) {
        title.setText(questionDetailBean.getTitle());
        content.setText(questionDetailBean.getContent());
        // Only a non-empty image list replaces the default empty selection and grid.
        if (questionDetailBean.getImages() != null && questionDetailBean.getImages().size() > 0) {
            imagesAdapter.setNewData(questionDetailBean.getImages());
            selectImagePaths = questionDetailBean.getImages();
        }
        selectNodes = questionDetailBean.getTagInfos();
        mFlowDefaultAdapter.setNewData(questionDetailBean.getTagInfos());
    }

    /**
     * One handler for the four bound views, chosen by id.
     */
    @OnClick({R.id.btn_photo, R.id.iv_keyboard, R.id.tv_node, R.id.iv_emoji1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photo:
                hideAllView();
                // Camera permission is requested before the picker opens; only success continues,
                // and failure does nothing.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        jumpSelectImage();
                    }

                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION, Manifest.permission.CAMERA);
                break;
            case R.id.iv_keyboard:
                KeyboardUtils.toggleSoftInput();
                break;
            case R.id.tv_node:
                // Hot nodes are fetched each time the popup opens; getNodeHotSuccess fills the
                // popup and re-sends the current tags.
                mNodeSelectDialog.show(getSupportFragmentManager(), "node_select");
                presenter.getNodeHot(userPrefUtils.getToken());
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-question-node-click");
                } else {
                    MobclickAgent.onEvent(this, "P-question-node-click");
                }
                break;
            case R.id.iv_emoji1:
                closeKeyboard();
                // The panel appears 100 ms after the keyboard is asked to hide; the layout
                // listener hides it again whenever the keyboard is showing.
                new Handler().postDelayed(() -> emojicons_layout.setVisibility(View.VISIBLE), 100);
                break;
            default:
                break;
        }
    }

    private void hideAllView() {
        emojicons_layout.setVisibility(View.GONE);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The emoji goes into whichever field has focus; with neither focused, it is dropped.
        if (title.hasFocus()) {
            EmojiconsFragment.input(title, emojicon);
        }
        if (content.hasFocus()) {
            EmojiconsFragment.input(content, emojicon);
        }
    }


    @Override
    public void onEmojiconBackspaceClicked(View view) {
        if (title.hasFocus()) {
            EmojiconsFragment.backspace(title);
        }
        if (content.hasFocus()) {
            EmojiconsFragment.backspace(content);
        }
    }

    /**
     * The checks run in order: non-empty trimmed title, non-empty trimmed body, at least one node,
     * then a question mark, ASCII or full-width, in either field. The first failing check shows a
     * toast and stops. E.g. title "Why" with body "help？" passes through the full-width mark.
     */
    private void submit() {
        closeKeyboard();
        final String title = Objects.requireNonNull(this.title.getText()).toString().trim();
        final String content = Objects.requireNonNull(this.content.getText()).toString().trim();
        if (TextUtils.isEmpty(title)) {
            FFToast.makeText(getActivity(), "请输入标题").show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            FFToast.makeText(getActivity(), "请输入消息内容").show();
            return;
        }
        if (selectNodes.size() == 0) {
            FFToast.makeText(this, "请至少选择一个节点").show();
            return;
        }
        if (!(title.contains("?") || content.contains("?") || title.contains("？") || content.contains("？"))) {
            FFToast.makeText(this, "检测到您的提问没有问号,请重新编辑").show();
            return;
        }
        // 丢弃上一次提交留下的图片地址
        imageUrls.clear();
        // With images, launch waits until every path resolves to a URL; without images, it runs at
        // once with an empty imageUrls.
        if (selectImagePaths.size() > 0) {
            uploadImages();
        } else {
            launch();
        }
    }

    /**
     * Asks only for the slots left: with 2 images chosen, count = 3 - 2 = 1. If more than 3 are
     * held, for example from a prefill, the negative result is clamped to 0.
     */
    private void jumpSelectImage() {
        closeKeyboard();
        int count = maxImageCount - selectImagePaths.size();
        PictureSelectorUtils.ofImageForCreateMessage(this, REQUEST_IMAGE, count < 0 ? 0 : count);
    }

    /**
     * Uses title's window token, which is shared by every view in this window, including content.
     */
    private void closeKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(title.getWindowToken(), 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // Picked paths are appended; a null list leaves the selection unchanged.
                ArrayList<String> images = PictureSelectorUtils.forResultCompressImages(resultCode, data);
                if (images != null) {
                    closeKeyboard();
                    selectImagePaths.addAll(images);
                    updateImage();
                }
                break;
            case REQUEST_CODE_PERMISSION:
                if (mRuntimeRequester != null) {
                    mRuntimeRequester.onActivityResult(requestCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the grid from selectImagePaths. It removes the footer at 3 or more images, or puts
     * it back below 3 when flow mode is on and no footer is present. This way, removing an image
     * after reaching the cap restores the add tile.
     */
    private void updateImage() {
        imagesAdapter.setNewData(selectImagePaths);
        imagesAdapter.notifyDataSetChanged();
        if (imagesAdapter.getData().size() >= maxImageCount) {
            imagesAdapter.removeAllFooterView();
        } else if (imagesAdapter.isFooterViewAsFlow() && imagesAdapter.getFooterLayoutCount() == 0) {
            imagesAdapter.addFooterView(imageFootView);
        }
    }

    /**
     * Same permission-then-picker path as btn_photo, but it does not hide the emoji panel first.
     */
    @Override
    public void onItemSelect(int position) {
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

    /**
     * Removes by grid position from selectImagePaths, then resyncs the grid and its footer.
     */
    @Override
    public void close(int position) {
        selectImagePaths.remove(position);
        updateImage();
    }

    /**
     * Maps the selected nodes to ids and re-reads and trims both fields. It then sends imageUrls
     * as collected, together with the stored question's id when editing.
     */
    private void launch() {
        showLoadingDialog();
        List<Integer> nodeIds = new ArrayList<>();
        for (NodeBean mSelectNode : selectNodes) {
            nodeIds.add(mSelectNode.getId());
        }
        final String title = Objects.requireNonNull(this.title.getText()).toString().trim();
        final String content = Objects.requireNonNull(this.content.getText()).toString().trim();
        if (isEdit) {
            presenter.updateQuestion(mQuestionDetailBean.getId(), userPrefUtils.getToken(), title, content, imageUrls, nodeIds);
        } else {
            presenter.createQuestion(userPrefUtils.getToken(), title, content, imageUrls, nodeIds);
        }
    }

    @Override
    public void createMessageSuccess() {
        // Role 1 logs the T- event and any other role logs the P- event, as elsewhere.
        if (user.getRole() == 1) {
            MobclickAgent.onEvent(this, "T-question-s");
        } else {
            MobclickAgent.onEvent(this, "P-question-s");
        }
        new RefreshQuestionHomeEvent().post();
        FFToast.makeText(getActivity(), "发布成功").show();
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void createrMessageFail(int code, String errMsg) {
        FFToast.makeText(getActivity(), errMsg).show();
        dismissLoadingDialog();
    }

    @Override
    public void updateMessageSuccess() {
        FFToast.makeText(getActivity(), "修改成功").show();
        dismissLoadingDialog();
        new RefreshQuestionHomeEvent().post();
        // RESULT_OK is set only on the edit path, so the launching screen can tell an update
        // happened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateMessageFail(int code, String errMsg) {
        FFToast.makeText(getActivity(), errMsg).show();
        dismissLoadingDialog();
    }

    /**
     * URLs are added directly and checked at once; local paths go to presenter.uploadImage, and
     * uploadFileSuccess appends each returned URL. imageUrls therefore fills in the order items
     * resolve.
     */
    private void uploadImages() {
        for (String selectImagePath : selectImagePaths) {
            boolean isNetWorkPath = selectImagePath.startsWith("http://") || selectImagePath.startsWith("https://");
            if (isNetWorkPath) {
                imageUrls.add(selectImagePath);
                checkLaunch();
            } else {
                presenter.uploadImage(selectImagePath);
            }
        }
    }

    @Override
    public void uploadFileSuccess(String key, String url) {
        imageUrls.add(url);
        checkLaunch();
    }

    /**
     * Launches when there is one URL per selected path. E.g. one URL and two local files launch on
     * the second upload callback.
     */
    private void checkLaunch() {
        if (imageUrls.size() == selectImagePaths.size()) {
            launch();
        }
    }

    /**
     * A failed upload ends this submit; URLs already collected stay until the next submit clears
     * them.
     */
    @Override
    public void uploadFileFail(String errMsg) {
        FFToast.makeText(getActivity(), errMsg).show();
        dismissLoadingDialog();
    }

    @Override
    public void uploadVoiceSuccess(String key) {
        // Goes straight to launch, without the image count check.
        launch();
    }

    @Override
    public void uploadVoiceFail(String errMsg) {
        FFToast.makeText(getActivity(), errMsg).show();
        dismissLoadingDialog();
    }

    /**
     * 获取节点成功
     *
     * @param bean data
     */
    @Override
    public void getNodeHotSuccess(List<NodeBean> bean) {
        mNodeSelectDialog.setNodeHotData(bean);
        //把已选中的节点同步给 NodeSelectPopup
        List<NodeBean> mCurrentTags = mFlowDefaultAdapter.getTagDatas();
        // Only a non-empty selection is pushed, so an empty selection leaves the popup's own state
        // unchanged.
        if (mCurrentTags.size() > 0) {
            mNodeSelectDialog.setSelectTags(mCurrentTags);
        }
    }

    @Override
    public void getNodeHotFail(int code, String errMsg) {
        FFToast.makeText(this, "获取最新节点" + errMsg).show();
    }

    @Override
    public void searchNodeSuccess(SearchNodeBean bean) {
        // A null search result leaves the popup's list as it was.
        if (bean != null) {
            mNodeSelectDialog.setSearchNodeList(bean.getResult());
        }
    }

    @Override
    public void searchNodeFail(int code, String errMsg) {
        FFToast.makeText(this, errMsg).show();
    }

    @Override
    public void createNodeSuccess(NodeBean bean) {
        // A 0 from getNewNode is reported as an existing node, but the node is still added to the
        // popup's selection.
        if (bean.getNewNode() == 0) {
            FFToast.makeText(this, "节点已存在").show();
        }
        mNodeSelectDialog.addSelectNodeBean(bean);
    }

    @Override
    public void createNodeFail(int code, String errMsg) {
        FFToast.makeText(this, errMsg).show();
    }
}
