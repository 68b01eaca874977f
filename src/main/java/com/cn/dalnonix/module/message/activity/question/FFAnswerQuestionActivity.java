/*
 * Lets the user write a new answer to a question, or edit an existing one, in a rich-text editor
 * that mixes text blocks, images and a quoted link, then submits the editor's blocks as JSON.
 * loadData reads the question text and ids from the intent extras and asks the presenter for
 * quotable links. If an "answerDetails" parcel is present, it rebuilds the editor from that
 * parcel's stored JSON, and the later submit updates that answer instead of creating a new one. On
 * submit, each local image is uploaded through the presenter, and each upload callback writes the
 * returned URL back into its block. Once every image is resolved, the block list is serialized and
 * sent. Presenter success callbacks set RESULT_OK, post a RefreshQuestionHomeEvent and finish.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.Manifest;
import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.RefreshQuestionHomeEvent;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.module.message.model.ImageData;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.presenter.CreateAnswerPresenter;
import com.cn.dalnonix.module.message.view.CreateAnswerView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.widget.QuestionQuoteArticleDialog;
import com.cn.dalnonix.widget.keyboard.GlobalLayoutListener;
import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.cn.dalnonix.widget.xrichtext.LinkView;
import com.cn.dalnonix.widget.xrichtext.RichTextEditor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rockerhieu.emojicon.EmojiconEditText1;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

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
 * 回答问题
 */
public class FFAnswerQuestionActivity extends BaseActivity<CreateAnswerPresenter> implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, CreateAnswerView {


    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.iv_emoji1)
    ImageView iv_emoji1;

    @BindView(R.id.rich_text_editor)
    RichTextEditor mRichTextEditor;

    @BindView(R.id.title)
    EmojiconEditText1 title;
    @BindView(R.id.btn_photo)
    ImageView btn_photo;
    @BindView(R.id.title_length)
    TextView mTitleLength;

    @BindView(R.id.emojicons_layout)
    LinearLayout emojicons_layout;

    /**
     * Request code for the picture selector, matched in onActivityResult to insert the chosen
     * image.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Articles offered by the quote dialog; empty until getLinksSuccess replaces the list with the
     * server result.
     */
    private List<AnswerLinkBean.ResultBean> linkBeans = new ArrayList<>();

    private QuestionQuoteArticleDialog quoteArticleDialog; // 引用对话框

    /**
     * Non-null only when an existing answer was passed in; submitAnswer uses it to choose update
     * over create.
     */
    private QuestionDetailBean.Result result;

    private String questionContent;

    /**
     * Both ids hold -1 when the intent extras lack them.
     */
    private int questionId, answerId;

    private FPUserPrefUtils userPrefUtils;

    /**
     * Request code for the camera permission flow; onActivityResult forwards it to
     * mRuntimeRequester.
     */
    private static final int REQUEST_CODE_PERMISSION = 3;
    private RuntimeRequester mRuntimeRequester;

    @Override
    protected CreateAnswerPresenter initPresenter() {
        return new CreateAnswerPresenter();
    }

    @Override
    public void initView() {
        // The action bar's right text acts as the submit button; its colour is switched between
        // fc8 and cccccc below to show whether there is content.
        abc.getRightTextView().setOnClickListener(v -> submit());
        abc.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initQuoteDialog();
        // Whenever the keyboard is reported shown, the emoji panel is hidden so the two do not
        // take screen space at once.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(parent, (isShow, keyboardHeight, preKeyboardHeight, windowHeight) -> {
            if (isShow) {
                hideAllView();
            }
        }));
        setEmoticonFragment(false);
        abc.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // On layout changes, a watcher is attached to the editor's currently focused text block to
        // enforce the length limit and to update the counter and submit colour.
        mRichTextEditor.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(mRichTextEditor, (isShow, keyboardHeight, preKeyboardHeight, windowHeight) -> {
            mRichTextEditor.getLastFocusEdit().addTextChangedListener(new TextWatcher() {
                private String lastText = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only "textType" blocks count toward the limit, summed across the whole
                    // editor; image and link blocks add nothing.
                    int textLength = 0;
                    List<EditorBlockInfo> list = mRichTextEditor.buildEditorBlockInfo();
                    for (EditorBlockInfo info: list) {
                        if(info.type.equals("textType")){
                            textLength = textLength + info.content.length();
                        }
                    }

                    // The limit is 400 characters. At a total of 401, surplusNumber is 0 and the
                    // focused edit is shortened by the characters over the limit.
                    int surplusNumber = 401 - textLength;
                    KLog.d("surplusNumber --->>> "+surplusNumber + "    temp  "+textLength+" s1 "+lastText);
                    if (surplusNumber <= 0) {
                        KLog.d("surplusNumber    = " + surplusNumber);
                        String current = mRichTextEditor.getLastFocusEdit().getText().toString();
                        // Example: a total of 403 with a 10-character focused edit gives
                        // surplusNumber -2 and keep 7, cutting 3 characters so the total is back
                        // to 400. Math.max prevents a negative index when the focused edit is
                        // shorter than the overflow. The setText call fires this watcher again,
                        // but the new total passes the check.
                        int keep = Math.max(0, current.length() + surplusNumber - 1);
                        if (keep < current.length()) {
                            lastText = current.substring(0, keep);
                            mRichTextEditor.getLastFocusEdit().setText(lastText);
                        }
                        return;
                    }
                    lastText = mRichTextEditor.getLastFocusEdit().getText().toString();
                    mTitleLength.setText(textLength + "/" + "400");

                    // The colour here depends on whether the block that just changed is empty, not
                    // on the whole editor.
                    if (!TextUtils.isEmpty(s.toString())) {
                        abc.getRightTextView().setTextColor(getResources().getColor(R.color.fc8));
                    } else {
                        abc.getRightTextView().setTextColor(getResources().getColor(R.color.cccccc));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // After each layout pass, the submit colour reflects whether the editor has any block
            // at all.
            if (mRichTextEditor.buildEditorBlockInfo().size() > 0) {
                abc.getRightTextView().setTextColor(getResources().getColor(R.color.fc8));
            } else {
                abc.getRightTextView().setTextColor(getResources().getColor(R.color.cccccc));
            }
        }));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_answer_question;
    }

    @Override
    protected void loadData() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle b = intent.getExtras();
        if (b == null) {
            return;
        }
        questionContent = b.getString("question_content", null);
        questionId = b.getInt("question_id", -1);
        answerId = b.getInt("answer_id", -1);

        // The screen finishes unless it has both question content and a question id, or an answer
        // id. For example, content with id 5 passes, and an answer id of 7 alone also passes.
        if ((questionContent == null || questionId == -1) && answerId == -1) {
            finish();
        }

        userPrefUtils = new FPUserPrefUtils(this);

        title.setText(questionContent);
        // The question text is shown only for context and cannot be edited.
        title.setEnabled(false);

        // The returned links arrive in getLinksSuccess and fill linkBeans for the quote dialog.
        presenter.getLinksData(userPrefUtils.getToken(),3,1);


        QuestionDetailBean.Result result = b.getParcelable("answerDetails");
        this.result = result;
        if (result != null) {
            initEditView(result);
        }
    }

    /**
     * Rebuilds the editor from a stored answer whose content is a JSON array of EditorBlockInfo.
     * If that content is empty, malformed or an empty array, the editor is left untouched.
     */
    private void initEditView(QuestionDetailBean.Result result) {

        String v = result.getContent();
        if (TextUtils.isEmpty(v)) {
            return;
        }
        Type type = new TypeToken<List<EditorBlockInfo>>() {
        }.getType();
        List<EditorBlockInfo> items = null;
        try {
            items = new Gson().fromJson(v, type);
        } catch (Exception e) {
            return;
        }
        if (items == null || items.size() == 0) {
            return;
        }

        // The editor is cleared first so the stored blocks replace the default layout rather than
        // being appended to it.
        mRichTextEditor.clearAllLayout();

        for (EditorBlockInfo itemData : items) {
            if (itemData.type == null) {
                // Parsing stops at the first block with no type, so blocks after it are not
                // restored.
                break;
            }
            switch (itemData.type) {
                case "textType":
                    mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), itemData.content);
                    break;
                case "imageType":
                    mRichTextEditor.addImageViewAtIndex(mRichTextEditor.getLastIndex(), itemData.content);
                    break;
                case "linkType":
                    AnswerLinkBean.ResultBean bean = null;
                    try {
                        // The content of a link block is itself JSON for an
                        // AnswerLinkBean.ResultBean; a link that does not parse is skipped and the
                        // loop continues.
                        bean = new Gson().fromJson(itemData.content, AnswerLinkBean.ResultBean.class);
                    } catch (Exception e) {
                        continue;
                    }
                    if (bean == null) {
                        continue;
                    }
                    mRichTextEditor.addLinkViewAtIndex(mRichTextEditor.getLastIndex(), bean);
                    break;
            }
        }
        // A trailing empty text block lets the user keep typing after a final image or link.
        mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), "");
    }

    /**
     * 初始化引用对话框
     */
    private void initQuoteDialog() {

        quoteArticleDialog = QuestionQuoteArticleDialog.create(this);
        quoteArticleDialog.setOnItemClickListener(quoteArticleBean -> {
            List<EditorBlockInfo> list = mRichTextEditor.buildEditorBlockInfo();

            for (int i = 0; i < list.size(); i++) {
                EditorBlockInfo itemData = list.get(i);
                if (itemData.type.equals("linkType")) {
                    mRichTextEditor.updateLinkView(i, quoteArticleBean);
                    return;
                }
            }
            LinkView linkView = new LinkView(FFAnswerQuestionActivity.this);
            linkView.setLinkInfo(quoteArticleBean);
            mRichTextEditor.insertCustomView(linkView);

        });
    }

    @Override
    @OnClick({R.id.btn_photo, R.id.iv_keyboard, R.id.btn_quote, R.id.iv_emoji1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photo:
                hideAllView();
                // Opens the image picker only after the camera permission is granted; a denial
                // does nothing.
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
            case R.id.btn_quote:
                quoteMessage();
                break;
            case R.id.iv_emoji1:
                hideAllView();
                closeKeyboard();
                // The short delay lets the keyboard close first, since the layout listener in
                // initView hides the panel whenever the keyboard is reported shown.
                new Handler().postDelayed(() -> emojicons_layout.setVisibility(View.VISIBLE), 100);
                break;
        }
    }

    /**
     * Puts the emoji grid into the R.id.emojicons container; its clicks come back through
     * onEmojiconClicked and onEmojiconBackspaceClicked.
     */
    private void setEmoticonFragment(boolean useSystemDefault) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    private void jumpSelectImage() {
        closeKeyboard();
        PictureSelectorUtils.ofImageForCreateArticle(this, REQUEST_IMAGE);
    }

    /**
     * 弹出引用的对话框
     */
    private void quoteMessage() {
        MobclickAgent.onEvent(this, "T-QAdetails-text-click");//问答详情文章点击

        quoteArticleDialog.setQuoteAdapterData(linkBeans);
        quoteArticleDialog.show();
    }

    private void hideAllView() {
        emojicons_layout.setVisibility(View.GONE);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // An emoji goes to whichever field has focus, either the title or the editor's last
        // focused text block.
        if (title.hasFocus()) {
            EmojiconsFragment.input(title, emojicon);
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

    /**
     * Upload bookkeeping for one submit: imageDatas lists image blocks still to resolve, and
     * imageSuccessCallback collects resolved ones. editorBlockInfo is the block list that is
     * patched with URLs and then serialized.
     */
    private List<ImageData> imageDatas = new ArrayList<>();
    private List<ImageData> imageSuccessCallback = new ArrayList<>();
    List<EditorBlockInfo> editorBlockInfo = new ArrayList<>();

    private void submit() {
        closeKeyboard();
        imageDatas.clear();
        imageSuccessCallback.clear();
        editorBlockInfo.clear();

        // Each submit starts from a fresh snapshot of the editor, so the lists above are cleared
        // first.
        List<EditorBlockInfo> items = mRichTextEditor.buildEditorBlockInfo();
        editorBlockInfo = items;
        if (items == null || items.size() == 0) {
            FFToast.makeText(this, "请输入答案").show();
            return;
        }
        for (int i = 0; i < editorBlockInfo.size(); i++) {
            EditorBlockInfo itemData = editorBlockInfo.get(i);
            if (itemData.type.equals("imageType")) {
                ImageData temp = new ImageData();
                // The block index is stored so the uploaded URL can be written back into the same
                // block in checkUploadAndSubmit.
                temp.position = i;
                temp.path = itemData.content;

                imageDatas.add(temp);
            }
        }
        if (imageDatas.size() > 0) {
            for (ImageData data : imageDatas) {
                // Remote images need no upload and count as resolved at once. Example: one remote
                // and two local images give 1 of 3 resolved here, and the answer is sent when the
                // second upload callback brings the count to 3.
                if (data.path.startsWith("http://") || data.path.startsWith("https://")) { //网络图片
                    imageSuccessCallback.add(data);

                    checkUploadAndSubmit();
                } else {
                    presenter.uploadImage(data.path, data.position);//成功回调
                }
            }
        } else {
            // With no images, the blocks are serialized and sent straight away.
            submitAnswer(new Gson().toJson(editorBlockInfo));
        }
    }


    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's token works here because all the views share this activity's window.
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (mRuntimeRequester != null) {
                    mRuntimeRequester.onActivityResult(requestCode);
                }
                break;
            case REQUEST_IMAGE:
                // The image is inserted only while an editor text block still has focus, because
                // insertion happens at that block.
                if (!mRichTextEditor.getLastFocusEdit().hasFocus()) {
                    return;
                }
                ArrayList<String> list = PictureSelectorUtils.forResultCompressImages(resultCode, intent);
                if (list != null && list.size() > 0) {
                    closeKeyboard();
                    if (list.size() > 0) {
                        // Only the first selected image is inserted.
                        insertImage(list.get(0));
                    }
                }
                break;
        }
    }


    private void insertImage(String url) {
        mRichTextEditor.insertImageEditor(url);
    }

    @Override
    public void createAnswerSuccess() {
        setResult(Activity.RESULT_OK);
        new RefreshQuestionHomeEvent().post();
        finish();
    }

    @Override
    public void createAnswerFail(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    public void updateAnswerSuccess() {
        MobclickAgent.onEvent(this, "T-answer-s");//修改回答描述（成功）
        FFToast.makeText(this, "回答修改成功").show();
        setResult(Activity.RESULT_OK);
        new RefreshQuestionHomeEvent().post();
        finish();
    }

    @Override
    public void updateAnswerFail(int code, String msg) {
        FFToast.makeText(this, "修改回答: " + msg).show();
    }

    @Override
    public void uploadFileSuccess(String key, String url, int position) {
        ImageData temp = new ImageData();
        temp.position = position;
        temp.path = url;

        // Results may arrive in any order; each carries its block position, so the order does not
        // matter.
        imageSuccessCallback.add(temp);

        checkUploadAndSubmit();
    }

    /**
     * Submits only once every image block has been resolved. It then replaces each image block's
     * content with its remote URL, so the JSON sent holds URLs instead of local paths.
     */
    private void checkUploadAndSubmit() {
        if (imageDatas.size() == imageSuccessCallback.size()) {

            for (ImageData data : imageSuccessCallback) {
                // The position indexes the same list that submit scanned, so it points at the
                // original image block.
                editorBlockInfo.get(data.position).content = data.path;
            }
            submitAnswer(new Gson().toJson(editorBlockInfo));
        }
    }

    private void submitAnswer(String content) {
        if (result == null) {
            presenter.createAnswer(userPrefUtils.getToken(), questionId, content);
        } else {
            presenter.updateAnswer(userPrefUtils.getToken(), answerId, content);
        }
    }

    @Override
    public void uploadFileFail(String msg) {
        FFToast.makeText(getActivity(), msg).show();
        // After a failed upload the resolved count cannot reach imageDatas.size(), so nothing is
        // sent until submit is pressed again and the lists are rebuilt.
        dismissLoadingDialog();
    }

    @Override
    public void getLinksSuccess(AnswerLinkBean bean) {
        if (bean != null) {
            // A null response keeps the previous list.
            linkBeans = bean.getResult();
        }
    }

    @Override
    public void getLinksFail(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

}
