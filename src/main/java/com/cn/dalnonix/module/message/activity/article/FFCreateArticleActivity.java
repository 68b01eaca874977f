/*
 * Runs the screen for writing a new article or editing an existing one, with a title field and a
 * rich text editor made of text, image and link blocks. loadData fills the screen from an
 * ArticleDetailInfo parcel when one is passed, which also turns on edit mode. submit turns the
 * editor into a block list and sends each local image to the presenter for upload.
 * uploadFileSuccess collects the returned URLs until every upload has answered, writes them into
 * their blocks, and then launch sends the block list as JSON to create or update the article. The
 * emoji panel and the soft keyboard hide each other, and the image picker opens only after the
 * camera permission is granted.
 */
package com.cn.dalnonix.module.message.activity.article;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.CreateArticleEvent;
import com.cn.dalnonix.module.message.adapter.MessageImageListAdapter;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.module.message.model.ArticleDetailInfo;
import com.cn.dalnonix.module.message.model.ImageData;
import com.cn.dalnonix.module.message.presenter.CreateArticlePresenter;
import com.cn.dalnonix.module.message.view.CreateArticleView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.utils.StringUtils;
import com.cn.dalnonix.widget.keyboard.GlobalLayoutListener;
import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.cn.dalnonix.widget.xrichtext.RichTextEditor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rockerhieu.emojicon.EmojiconEditText1;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Acts as the view for CreateArticlePresenter, receiving its create, update and upload callbacks.
 * It is also the listener for emoji grid clicks, emoji backspace and the image list's close
 * events.
 */
public class FFCreateArticleActivity extends BaseActivity<CreateArticlePresenter> implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, MessageImageListAdapter.CloseClickListener, CreateArticleView {
    private static final int REQUEST_IMAGE = 0x2;
    private static final int REQUEST_CODE_PERMISSION = 3;

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.iv_emoji1)
    ImageView iv_emoji1;
    @BindView(R.id.title)
    EmojiconEditText1 title;
    @BindView(R.id.btn_photo)
    ImageView btn_photo;
    @BindView(R.id.title_length)
    TextView mTitleLength;
    @BindView(R.id.emojicons_layout)
    LinearLayout emojicons_layout;//表情界面
    @BindView(R.id.rich_text_editor)
    RichTextEditor mRichTextEditor;

    private final List<String> selectImagePath = new ArrayList<>();
    /**
     * Set only after an articleDetail parcel has been found, so true implies articleDetail is
     * non-null, which launch relies on for the article id.
     */
    private boolean isEdit;
    private FPUserPrefUtils userPrefUtils;

    private ArticleDetailInfo articleDetail;
    private RuntimeRequester mRuntimeRequester;

    @Override
    protected CreateArticlePresenter initPresenter() {
        return new CreateArticlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_create_article;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void initView() {
        abc.getRightTextView().setOnClickListener(view -> submit());

        setEmoticonFragment(false);
        //监听键盘状态变化
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(parent, (keyboardShown, keyboardHeight, preKeyboardHeight, windowHeight) -> {
            // Showing the keyboard hides the emoji panel, so the panel is not left open underneath
            // it.
            if (keyboardShown) {
                hideAllView();
            }
        }));
        // 内容输入监听
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the current length over a fixed 50, e.g. typing "Hello" gives "5/50";
                // nothing here limits the length.
                mTitleLength.setText(charSequence.length() + "/50");
                checkSubmitEffective();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        abc.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 检查提交是否有效
     */
    private void checkSubmitEffective() {
        // Only the colour of the submit text follows whether the title is empty; the click
        // listener set in initView calls submit either way.
        if (!TextUtils.isEmpty(title.getText().toString())) {
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.fc8));
        } else {
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.cccccc));
        }
    }

    private void setEmoticonFragment(boolean isUseSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.emojicons, EmojiconsFragment.newInstance(isUseSystemDefault))
                .commit();
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras or without an articleDetail parcel the screen stays in create mode with
        // an empty editor.
        if (bundle == null) {
            return;
        }
        articleDetail = bundle.getParcelable("articleDetail");
        if (articleDetail == null) {
            return;
        }
        isEdit = bundle.getBoolean("isEdit");
        setArticleDetailEdit(articleDetail);
    }

    private void setArticleDetailEdit(ArticleDetailInfo info) {
        title.setText(info.getTitle());
        String content = info.getContent();
        // The content is a JSON list of EditorBlockInfo blocks, the same format that submit and
        // uploadFileSuccess send.
        if (!TextUtils.isEmpty(content)) {
            List<EditorBlockInfo> list;
            Type listType = new TypeToken<List<EditorBlockInfo>>() {
            }.getType();
            try {
                list = new Gson().fromJson(content, listType);
            } catch (Exception e) {
                // Unparseable or empty content leaves the editor as it was, with only the title
                // filled in.
                return;
            }
            if (list == null || list.size() <= 0) {
                return;
            }
            mRichTextEditor.clearAllLayout();
            for (EditorBlockInfo editorBlockInfo : list) {
                // A block with no type ends the loop, so later blocks are dropped, but the
                // trailing empty text block is still added.
                if (editorBlockInfo.type == null) {
                    break;
                }
                switch (editorBlockInfo.type) {
                    case "imageType":
                        mRichTextEditor.addImageViewAtIndex(mRichTextEditor.getLastIndex(), editorBlockInfo.content);
                        break;
                    case "textType":
                        mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), editorBlockInfo.content);
                        break;
                    // A link block holds its own JSON in content; a null or unparseable ResultBean
                    // skips only that block.
                    case "linkType":
                        AnswerLinkBean.ResultBean resultBean;
                        try {
                            resultBean = new Gson().fromJson(editorBlockInfo.content, AnswerLinkBean.ResultBean.class);
                            if (resultBean == null) {
                                continue;
                            }
                        } catch (Exception e) {
                            continue;
                        }
                        mRichTextEditor.addLinkViewAtIndex(mRichTextEditor.getLastIndex(), resultBean);
                        break;
                    default:
                        break;
                }
            }
            // Ending with an empty text block leaves a place to keep typing after the last image
            // or link.
            mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), "");
        }
    }

    @Override
    @OnClick({R.id.iv_emoji1, R.id.iv_keyboard, R.id.btn_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_keyboard:
                KeyboardUtils.toggleSoftInput();
                break;
            case R.id.iv_emoji1:
                hideAllView();
                closeKeyboard();
                // The panel is shown 100 ms after closeKeyboard, because a keyboard still on
                // screen would make the layout listener hide the panel again.
                new Handler().postDelayed(() -> emojicons_layout.setVisibility(View.VISIBLE), 100);
                break;
            case R.id.btn_photo:
                hideAllView();
                // The requester is kept so onActivityResult can pass REQUEST_CODE_PERMISSION
                // results back to it; if the permission is refused, nothing happens.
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
            default:
                break;
        }
    }

    private void hideAllView() {
        emojicons_layout.setVisibility(View.GONE);
    }

    private void submit() {
        closeKeyboard();
        // All three lists are reset so counts from an earlier submit that failed are not mixed
        // into this one; editorBlockInfo is then replaced with a fresh build from the editor.
        imageDatas.clear();
        imageSuccessCallback.clear();
        editorBlockInfo.clear();
        editorBlockInfo = mRichTextEditor.buildEditorBlockInfo();
        if (editorBlockInfo == null || editorBlockInfo.size() == 0) {
            FFToast.makeText(this, "请输入文章内容").show();
            return;
        }
        // An image block whose content is not a network address is a local file; its index in
        // editorBlockInfo is saved so the uploaded URL can be written back into the same block.
        for (int i = 0; i < editorBlockInfo.size(); i++) {
            EditorBlockInfo editorBlockInfo1 = editorBlockInfo.get(i);
            if (editorBlockInfo1.type.equals("imageType")) {
                if (!StringUtils.isNetworkImage(editorBlockInfo1.content)) {
                    ImageData image = new ImageData();
                    image.position = i;
                    image.path = editorBlockInfo1.content;
                    imageDatas.add(image);
                }
            }
        }
        // When there are local images, sending waits for uploadFileSuccess; when there are none,
        // the block list is serialized and sent at once.
        if (imageDatas.size() > 0) {
            for (ImageData imageData : imageDatas) {
                presenter.uploadImage(imageData.path, imageData.position);
            }
        } else {
            launch(new Gson().toJson(editorBlockInfo));
        }
    }

    private void jumpSelectImage() {
        closeKeyboard();
        PictureSelectorUtils.ofImageForCreateArticle(this, REQUEST_IMAGE);
    }

    /**
     * Shared state between submit and the upload callbacks: editorBlockInfo is the list that gets
     * serialized, imageDatas holds the uploads started, and imageSuccessCallback holds the uploads
     * finished.
     */
    List<EditorBlockInfo> editorBlockInfo = new ArrayList<>();
    private List<ImageData> imageDatas = new ArrayList<>();
    private List<ImageData> imageSuccessCallback = new ArrayList<>();

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Input goes to whichever field has focus; the title and the editor's last focused text
        // block are checked separately.
        if (this.title.hasFocus()) {
            EmojiconsFragment.input(this.title, emojicon);
        }
        if (mRichTextEditor.getLastFocusEdit().hasFocus()) {
            EmojiconsFragment.input(mRichTextEditor.getLastFocusEdit(), emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (title.hasFocus()) {
            EmojiconsFragment.backspace(title);
        }
        if (mRichTextEditor.getLastFocusEdit().hasFocus()) {
            EmojiconsFragment.backspace(mRichTextEditor.getLastFocusEdit());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 当选择图片库中的图片
            case REQUEST_IMAGE:
                // An image is inserted only if the editor's last focused text block still has
                // focus, and only the first returned path is used.
                if (!mRichTextEditor.getLastFocusEdit().hasFocus()) {
                    return;
                }
                ArrayList<String> pathList = PictureSelectorUtils.forResultCompressImages(resultCode, data);
                // 收起键盘
                closeKeyboard();
                if (pathList != null && pathList.size() > 0) {
                    insertImage(pathList.get(0));
                }
                break;
            case REQUEST_CODE_PERMISSION:
                if (mRuntimeRequester != null) {
                    mRuntimeRequester.onActivityResult(requestCode);
                }
                break;
        }
    }

    /**
     * 插入图片
     */
    private void insertImage(String imagePath) {
        mRichTextEditor.insertImageEditor(imagePath);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FFCreateArticleActivity.class));
    }

    @Override
    public void onItemSelect(int position) {
        // Same permission-then-picker flow as the photo button in onClick.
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
    public void close(int index) {
        selectImagePath.remove(index);
    }

    private void launch(String content) {
        // The title is trimmed before it is sent; edit mode updates the article whose id came from
        // the parcel, otherwise a new article is created.
        if (isEdit) {
            presenter.updateArticle(userPrefUtils.getToken(), title.getText().toString().trim(), content, articleDetail.getId());
        } else {
            presenter.createArticle(userPrefUtils.getToken(), title.getText().toString().trim(), content);
        }
    }

    @Override
    public void createMessageSuccess() {
        // Posts CreateArticleEvent for subscribers elsewhere; this activity does not register with
        // the event bus itself.
        new CreateArticleEvent().post();
        FFToast.makeText(getActivity(), "发布成功").show();
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void createrMessageFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
        dismissLoadingDialog();
    }

    @Override
    public void updateMessageSuccess() {
        new CreateArticleEvent().post();
        FFToast.makeText(getActivity(), "修改成功").show();
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void updateMessageFail(int code, String msg) {
        FFToast.makeText(getActivity(), "修改文章失败：" + msg).show();
    }

    @Override
    public void uploadFileSuccess(String key, String url, int position) {
        // Each result carries its block position, so the order in which callbacks arrive does not
        // matter.
        ImageData imageData = new ImageData();
        imageData.position = position;
        imageData.path = url;
        imageSuccessCallback.add(imageData);
        // The URLs are written back, and the article sent, only once the finished count equals the
        // started count. Example: local images at blocks 1 and 3 start two uploads; after the
        // first callback it is 1 of 2 and nothing is sent; after the second, both blocks get their
        // URLs and launch runs.
        if (imageDatas.size() == imageSuccessCallback.size()) {
            for (ImageData imgs : imageSuccessCallback) {
                EditorBlockInfo editorBlockInfo1 = editorBlockInfo.get(imgs.position);
                editorBlockInfo1.content = imgs.path;
            }
            launch(new Gson().toJson(editorBlockInfo));
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        // A failed upload only shows the message; the lists keep their contents until the next
        // submit clears them.
        FFToast.makeText(getActivity(), msg).show();
        dismissLoadingDialog();
    }

}
