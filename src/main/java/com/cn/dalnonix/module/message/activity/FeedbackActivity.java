/*
 * Feedback form with a required title, an emoji panel that types into it, optional body text and
 * up to nine images chosen after a camera permission request. On submit the title is checked, a
 * loading dialog is shown, and each selected image is uploaded through the presenter.
 * uploadFileSuccess collects the returned keys and, once their count matches the selected paths,
 * launch() joins them and sends the feedback. Without images the feedback is sent at once with an
 * empty image string. The presenter's success or failure callback closes the dialog, and success
 * also finishes the screen.
 */
package com.cn.dalnonix.module.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cn.dalnonix.module.message.adapter.MessageImageListAdapter;
import com.cn.dalnonix.module.message.presenter.FeedbackPresenter;
import com.cn.dalnonix.module.message.view.FeedbackView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.utils.MediaManager;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.widget.GirdViewSpaceItemDecoration;
import com.cn.dalnonix.widget.keyboard.GlobalLayoutListener;
import com.rockerhieu.emojicon.EmojiconEditText1;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * description: 反馈窗口
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, FeedbackView, MessageImageListAdapter.CloseClickListener {


    /**
     * Upper bound on images, used both for the picker's remaining count and for hiding the
     * add-photo footer.
     */
    private static final int maxImageCount = 9;
    /**
     * The request codes tell the image-picker and permission results apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_CODE_PERMISSION = 3;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.iv_emoji1)
    ImageView iv_emoji1;
    @BindView(R.id.btn_photo)
    ImageView btn_photo;

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.horizontal_listView)
    RecyclerView horizontal_listView;
    @BindView(R.id.content)
    EmojiconEditText1 content;
    @BindView(R.id.title)
    EmojiconEditText1 title;
    @BindView(R.id.emojicons_layout)
    LinearLayout emojicons_layout;
    @BindView(R.id.title_length)
    TextView mTitleLength;
    /**
     * Local paths of the chosen images, in display order; the adapter is given this list, and
     * close() removes entries from it by position.
     */
    private List<String> selectImagePaths = new ArrayList<>();
    private MessageImageListAdapter imagesAdapter;
    private RuntimeRequester mRuntimeRequester;
    private View imageFootView;
    private final int currentEdittext = 1;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Upload keys for the current submit; comparing its size with selectImagePaths decides when to
     * send.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_feedback;
    }

    @Override
    protected FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }


    @Override
    public void initView() {

        // The action bar's right text acts as the submit button.
        abc.getRightTextView().setOnClickListener(view -> submit());

        initImagesAdapter();

        // 初始化语音管理器
        MediaManager.init();

        setEmoticonFragment(false);
        // When the soft keyboard becomes visible the emoji panel is hidden, so the two never take
        // up the screen together.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(parent, (visible, keyboardHeight, preKeyboardHeight, windowHeight) -> {
            if (visible) {
                hideAllView();
            }

        }));

        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 30, so 12 characters show as "12/30"; this code
                // only displays the count and does not cut the text.
                mTitleLength.setText(s.length() + "/" + 30);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    //图片
    private void initImagesAdapter() {
        // 每行3列
        GridLayoutManager mlayoutManager = new GridLayoutManager(this, 3);
        horizontal_listView.setLayoutManager(mlayoutManager);
        imagesAdapter = new MessageImageListAdapter(this);
        horizontal_listView.addItemDecoration(new GirdViewSpaceItemDecoration(30));
        horizontal_listView.setAdapter(imagesAdapter);
        imagesAdapter.setCloseClickListener(this);
        // The add-photo tile; tapping it clicks btn_photo, so both paths go through the same
        // permission request.
        imageFootView = LayoutInflater.from(this).inflate(R.layout.layout_add_photo_foot, null);
        imagesAdapter.addFooterView(imageFootView);
        // updateImage checks this flag before it adds the footer back.
        imagesAdapter.setFooterViewAsFlow(true);
        imageFootView.setOnClickListener(clickedView -> btn_photo.performClick());
    }

    private void setEmoticonFragment(boolean useSystemDefault) {
        // Puts the emoji picker into the emojicons container; picks and backspace come back
        // through onEmojiconClicked and onEmojiconBackspaceClicked, which edit only title.
        getSupportFragmentManager().beginTransaction().add(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault)).commit();
    }


    @Override
    public void close(int position) {
        // position comes from the adapter and indexes selectImagePaths directly, which works
        // because the adapter shows this same list.
        selectImagePaths.remove(position);
        updateImage();
    }

    @Override
    protected void loadData() {
        // launch() reads the token from this object, so it must exist before any submit.
        userPrefUtils = new FPUserPrefUtils(this);
    }

    @OnClick({R.id.iv_emoji1, R.id.iv_keyboard, R.id.btn_photo})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emoji1:
                hideAllView();
                closeKeyboard();
                emojicons_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_keyboard:
                // Shows or hides the soft keyboard, depending on its current state.
                KeyboardUtils.toggleSoftInput();
                break;
            case R.id.btn_photo:
                hideAllView();
                // The requester is kept so onActivityResult can pass it results for
                // REQUEST_CODE_PERMISSION; on success the picker opens, and on failure nothing
                // happens.
                mRuntimeRequester = PermissionUtils.request(
                        new RequestListener() {
                            @Override
                            public void onSuccess() {
                                jumpSelectImage();
                            }

                            @Override
                            public void onFailed() {
                            }
                        },
                        getContext()
                        , REQUEST_CODE_PERMISSION
                        , Manifest.permission.CAMERA
                );
                break;
        }
    }


    //隐藏所有的view
    private void hideAllView() {
        emojicons_layout.setVisibility(View.GONE);
    }

    //提交
    private void submit() {
        closeKeyboard();
        String txtTitle = title.getText().toString().trim();
        // Only the title is required: an empty or whitespace-only title stops here with a toast,
        // before the loading dialog appears.
        if (TextUtils.isEmpty(txtTitle)) {
            FFToast.makeText(getActivity(), "请输入问题").show();
            return;
        }
        showLoadingDialog();
        // With images, sending waits for every upload to finish; without them it goes straight to
        // launch().
        if (selectImagePaths.size() > 0) {
            uploadImages();
        } else {
            // Clearing drops keys left from an earlier attempt, so launch() sends an empty image
            // string.
            imageUrls.clear();
            launch();
        }
    }

    //跳转选择图片
    private void jumpSelectImage() {
        closeKeyboard();
        // Remaining slots, so 7 selected images leave 2; clamped at 0 in case the list ever holds
        // more than nine.
        int sub = maxImageCount - selectImagePaths.size();
        if (sub < 0) {
            sub = 0;
        }
        PictureSelectorUtils.ofImageForCreateMessage(this, REQUEST_IMAGE, sub);
    }

    // 关闭输入法
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses title's window token, which every view in this window shares, so the keyboard
        // closes whichever field has focus.
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji are always typed into title, never into content.
        EmojiconsFragment.input(title, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(title);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // A null list leaves the selection unchanged; otherwise the new paths are added
                // after the existing ones.
                ArrayList<String> imagePaths = PictureSelectorUtils.forResultCompressImages(resultCode, data);
                if (imagePaths != null) {
                    closeKeyboard();
                    selectImagePaths.addAll(imagePaths);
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
        imagesAdapter.setNewData(selectImagePaths);
        imagesAdapter.notifyDataSetChanged();
        // At nine or more images the add-photo footer is removed. Below that, it is added back
        // only if flow mode is on and no footer is attached, so it is never added twice; removing
        // one of nine images brings it back.
        if (imagesAdapter.getData().size() >= maxImageCount) {
            imagesAdapter.removeAllFooterView();
        } else {
            if (imagesAdapter.isFooterViewAsFlow() && imagesAdapter.getFooterLayoutCount() == 0) {
                imagesAdapter.addFooterView(imageFootView);
            }
        }
    }

    /**
     * 启动页面
     */
    public static void startActivity(Context context) {
        // Starts the screen with no extras.
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected boolean swipeBackEnable() {
        return false;
    }

    @Override
    public void onItemSelect(int position) {

    }

    /**
     * 组装提交信息
     */
    private void launch() {

        String imageUrl;
        StringBuilder builder = new StringBuilder();
        // Joins the keys with commas and no trailing comma, so [k1, k2, k3] gives "k1,k2,k3"; an
        // empty list gives an empty string.
        if (imageUrls.size() > 0) {
            for (int i = 0; i < imageUrls.size(); i++) {
               imageUrl = imageUrls.get(i);
                if (i == imageUrls.size() - 1) {
                    builder.append(imageUrl);
                } else {
                    builder.append(imageUrl);
                    builder.append(",");
                }
            }
        }
        // Title and content are trimmed before sending; the token comes from userPrefUtils,
        // created in loadData.
        presenter.createFeedback(userPrefUtils.getToken(),title.getText().toString().trim(),
                content.getText().toString().trim(), builder.toString());
    }

    @Override
    public void createMessageSuccess() {
        dismissLoadingDialog();
        // Shows the success toast, then closes the form.
        FFToast.makeTextMyView(this);
            finish();
    }

    @Override
    public void createrMessageFail(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
        dismissLoadingDialog();
    }

    @Override
    public void uploadFileSuccess(String key) {
       // Keys are added in the order the callbacks arrive.
       imageUrls.add(key);
        // Sends only when every selected image has reported a key; three paths need three calls.
        if (imageUrls.size() == selectImagePaths.size()) {
            launch();
        }
    }

    // 提交图片
    private void uploadImages() {
        // 重新提交时丢弃上次上传的结果
        imageUrls.clear();
        for (String path : selectImagePaths) {
            // One upload per path; each result comes back through uploadFileSuccess or
            // uploadFileFail.
            presenter.uploadImage( path);
        }
    }

    @Override
    public void uploadFileFail(String message) {
        // Shows the error, then hides the loading dialog.
        FFToast.makeText(getActivity(), message).show();
        dismissLoadingDialog();
    }
}
