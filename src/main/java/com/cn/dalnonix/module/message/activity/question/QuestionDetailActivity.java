/*
 * Shows one question with its paged answers and, for a chosen answer, a bottom sheet of paged
 * comments. Every network call goes to QuestionDetailPresenter, and views are updated in the
 * matching success or fail callback. loadData takes the question id from a deep link's questionId
 * parameter or from the extras, then requests page 1. The answers list tracks its next page in
 * currPage and the comment sheet in curr_comment_page. Most callbacks carry no row, so fields such
 * as answer_item_position, praisePosition, praiseChildPosition, questionItemPosition and
 * commentAnswerId record which row a request is for and must be set before it is sent.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.event.RefreshQuestionHomeEvent;
import com.cn.dalnonix.interfaces.OnBottomDragListener;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.adapter.AnswerListAdapter;
import com.cn.dalnonix.module.message.adapter.QuestionDetailsImagesAdapter;
import com.cn.dalnonix.module.message.dialog.MessageDetailsMoreDialog;
import com.cn.dalnonix.module.message.dialog.ReplyMorePopupWindow;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.model.ReplyInfos;
import com.cn.dalnonix.module.message.model.TeacherRcmData;
import com.cn.dalnonix.module.message.presenter.QuestionDetailPresenter;
import com.cn.dalnonix.module.message.view.QuestionDetailView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.DialogUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.ImageLoaderEngine;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.GirdViewSpaceItemDecoration;
import com.cn.dalnonix.widget.ShareDialog;
import com.cn.dalnonix.widget.SpacesItemDecoration;
import com.cn.dalnonix.widget.comment.CommentDialogSingleAdapter;
import com.cn.dalnonix.widget.comment.InputTextMsgDialog;
import com.cn.dalnonix.widget.comment.RecyclerViewUtil;
import com.cn.dalnonix.widget.comment.SoftKeyBoardListener;
import com.cn.dalnonix.widget.comment.VerticalCommentLayout;
import com.kennyc.view.MultiStateView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.util.TextUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 问题详情页
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter> implements
        View.OnClickListener, OnBottomDragListener, QuestionDetailView, VerticalCommentLayout.CommentItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Pull-to-refresh container for the answers list; its refresh and load-more listeners, set in
     * initQuestionList, both fetch the question detail at currPage.
     */
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.abc)
    ActionBarCommon mBarCommon;
    @BindView(R.id.create_user_head_portrait)
    CircleImageView createUserHeadPortrait;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.read_count)
    TextView readCount;
    @BindView(R.id.answer_count)
    TextView answerCount;
    @BindView(R.id.tv_question_describe)
    TextView tvQuestionDescribe;
    /**
     * Four-column grid that shows at most the first three question images, filled in initViewData.
     */
    @BindView(R.id.question_recycle_view)
    RecyclerView QuestionImageRecyclerView;
    /**
     * Loading, content, empty and error states for the whole detail screen, driven by the results
     * for answers page 1.
     */
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;
    //底部弹出层
    ImageView ivClose;
    /**
     * Shows the total comment count of the open answer after each comment page loads; like the
     * views below it, it belongs to the bottom sheet layout and is looked up in
     * initCommentSheetDialog rather than bound.
     */
    TextView commentCount;
    /**
     * Comment list inside the bottom sheet, distinct from recyclerView, which lists the answers.
     */
    RecyclerView mRecyclerView;
    RelativeLayout rl_comment;
    private RadioGroup mCommentTypeSwitch;
    /**
     * State view of the comment sheet, separate from msv.
     */
    private MultiStateView mStateView;
    // 分享dialog
    private ShareDialog shareDialog;
    /**
     * 输入弹框
     **/
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * How far the comment list was scrolled when the input dialog opened for a row, so the same
     * distance can be scrolled back on dismiss.
     */
    private int offsetY;
    /**
     * CONTENT_TYPE_QUESTION only seeds praise_type; the like paths overwrite it with 5 for answers
     * or 6 for comments before each request.
     */
    public final static int CONTENT_TYPE_QUESTION = 0;
    public final static int CONTENT_TYPE_ARTICLE_PRAISE = 1;
    /**
     * CONTENT_TYPE_COMMENT is the type sent with replies posted from the more-replies popup.
     */
    public final static int CONTENT_TYPE_COMMENT = 1;
    public final static int CONTENT_TYPE_COMMENT_PRAISE = 3;
    /**
     * Bottom sheet holding the comments of one answer; built once in initCommentSheetDialog and
     * shown from commentQuestion.
     */
    private QuickPopup mCommitBottomSheetDialog;
    /**
     * Adapter of the answers list; questionItemPosition and answer_item_position index its data.
     */
    private AnswerListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    private FPUserPrefUtils fpUserPrefUtils;
    /**
     * Id of the shown question, set in loadData and sent with every detail, paging and delete
     * request for it.
     */
    private int question_id;
    private String token;
    private FPUser user;
    /**
     * Next answers page to request; reset to 1 on refresh and after edits, advanced in
     * getQuestionDetailSuccess.
     */
    private int currPage = 1;
    /**
     * Tells questionPraiseSuccess which list to update: 5 means an answer in mAdapter, any other
     * value a comment or reply in the bottom sheet.
     */
    private int praise_type = CONTENT_TYPE_QUESTION;
    /**
     * Answer row whose like or follow request is in flight, read back in questionPraiseSuccess and
     * followUserSuccess.
     */
    private int answer_item_position = -1;
    /**
     * Next comment page for the open answer; reset to 1 whenever the list is reloaded and advanced
     * only after a non-empty page.
     */
    private int curr_comment_page = 1;
    public static final int SORT_TYPE_HOT = 0;
    public static final int SORT_TYPE_NEW = 1;
    /**
     * Sort order sent with comment requests, switched by the sheet's radio group.
     */
    public int sort_type = SORT_TYPE_HOT;
    /**
     * Comment row and reply index of a pending comment like. A child position of -1 means the
     * comment itself rather than one of its replies; both are cleared after a successful like.
     */
    private int praisePosition = -1;
    private int praiseChildPosition = -1;
    /**
     * Id of the answer whose comments are in the sheet; set in commentQuestion and reused for
     * paging, re-sorting and reloading after a new comment.
     */
    private int commentAnswerId = -1;
    private QuestionDetailsImagesAdapter imagesAdapter;
    private CommentDialogSingleAdapter bottomSheetAdapter;
    private SoftKeyBoardListener mKeyBoardListener;
    private RecyclerViewUtil mRecyclerViewUtil;
    private ReplyMorePopupWindow mReplyMorePopupWindow;
    /**
     * Last loaded question detail; the edit, answer and creator checks read its title, id, creator
     * and create time, so those paths need a detail to have loaded.
     */
    private QuestionDetailBean mQuestionDetailBean;
    private MessageDetailsMoreDialog detailsMoreDialog;
    /**
     * Request code for editing either the question or an answer; both results reload page 1 in
     * onActivityResult, while writing a new answer uses request code 3.
     */
    private static final int edit_question = 1;
    @BindView(R.id.btn_answer)
    LinearLayout btn_answer;
    /**
     * Answer row last touched in the list; the answer more menu, new top-level comments and answer
     * deletion all act on the answer at this position.
     */
    private int questionItemPosition = -1;
    private MessageDetailsMoreDialog answerDetailsMoreDialog;
    /**
     * Position of this question in the caller's list, read from the extras and handed back in the
     * delete result.
     */
    private int listPosition = -1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //点赞状态值
    private final static int praise_true = 1;
    private final static int praise_false = 0;


    @Override
    protected QuestionDetailPresenter initPresenter() {
        return new QuestionDetailPresenter();
    }

    @Override
    public void initView() {
        shareDialog = new ShareDialog(this, "分享问题");
        // initCommentSheetDialog creates bottomSheetAdapter, which the reply popup callbacks built
        // in initAllView use later.
        initAllView();
        initCommentSheetDialog();
        initQuestionList();
        initImagesAdapter();
        initMoreDialog();
        initAnswerMoreDialog();
    }

    /**
     * Sets up the more-replies popup, whose callbacks post a reply, like a reply, or write the
     * popup's updated comment back into the sheet row on dismiss.
     */
    private void initAllView() {
        mReplyMorePopupWindow = new ReplyMorePopupWindow(QuestionDetailActivity.this);
        mReplyMorePopupWindow.setPopupViewClickListener(new ReplyMorePopupWindow.OnMorePopupClickListener() {

            @Override
            public void onComment(int position, String content, int replyId) {
                presenter.commentQuestionMore(token, replyId, CONTENT_TYPE_COMMENT, content, position);
            }

            @Override
            public void onLikeComment(int position, int praiseId, int status) {
                // Type 6 is the same value used for comment likes in the sheet.
                presenter.praiseQuestionMore(token, praiseId, 6, position, status);
            }

            @Override
            public void onDismissNotifyData(int position, CommentBean commentBean) {
                // Writes the popup's copy of the comment back so replies added or liked there show
                // in the sheet row.
                bottomSheetAdapter.getData().set(position, commentBean);
                bottomSheetAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Question-level more menu, reachable only by the question's creator through the action bar
     * icon set in initViewData.
     */
    private void initMoreDialog() {
        detailsMoreDialog = new MessageDetailsMoreDialog(this);
        detailsMoreDialog.setMoreClickListener(new MessageDetailsMoreDialog.MoreClickListener() {
            @Override
            public void onEditMessage() {
                // When getBetweenTenMinute reports true for the creation time, editing is refused
                // with a toast and no screen opens.
                if (TimeUtil.getBetweenTenMinute(mQuestionDetailBean.getCreateTime())) {
                    FFToast.makeText(QuestionDetailActivity.this, "超过十分钟不能编辑").show();
                    return;
                }
                Intent intent = new Intent(QuestionDetailActivity.this, FFCreateQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("questionDetails", mQuestionDetailBean);
                bundle.putBoolean("isEdit", true);
                intent.putExtras(bundle);
                // The edit screen gets the whole detail parcel plus isEdit; a RESULT_OK comes back
                // to onActivityResult as edit_question and reloads page 1.
                startActivityForResult(intent, edit_question);
            }

            @Override
            public void onDeleteMessage() {
                // listPosition goes along so deleteQuestionSuccess can report which list row to
                // drop.
                presenter.deleteQuestion(token, question_id, listPosition);
            }
        });
    }


    /**
     * Menu for one answer, opened from a row's question_edit view; it acts on the answer at
     * questionItemPosition, which the row click sets just before.
     */
    private void initAnswerMoreDialog() {
        answerDetailsMoreDialog = new MessageDetailsMoreDialog(this);
        answerDetailsMoreDialog.setMoreClickListener(new MessageDetailsMoreDialog.MoreClickListener() {
            @Override
            public void onEditMessage() {
                QuestionDetailBean.Result result = mAdapter.getData().get(questionItemPosition);
                if (TimeUtil.getBetweenTenMinute(result.getCreateTime())) {
                    FFToast.makeText(QuestionDetailActivity.this, "超过十分钟不能编辑").show();
                    return;
                }
                Intent intent = new Intent(QuestionDetailActivity.this, FFAnswerQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question_content", mQuestionDetailBean.getTitle());
                bundle.putInt("question_id", mQuestionDetailBean.getId());
                // The answer id is sent separately from the parcel, together with the question
                // title and id.
                bundle.putInt("answer_id", mAdapter.getData().get(questionItemPosition).getId());
                bundle.putParcelable("answerDetails", result);
                bundle.putBoolean("isEdit", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, edit_question);
            }

            @Override
            public void onDeleteMessage() {
                // On success deleteAnswerSuccess removes this same position from the list.
                presenter.deleteAnswer(token, mAdapter.getData().get(questionItemPosition).getId());
            }
        });
    }

    private void initQuestionList() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        // Reassigns the ButterKnife-bound field from the same view id.
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mAdapter = new AnswerListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Every child click first records its row in questionItemPosition, so the menu, the
        // comment sheet and deletion can find the answer later.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QuestionDetailBean.Result result = mAdapter.getData().get(position);
            questionItemPosition = position;
            if (view.getId() == R.id.ll_share) {
                shareQuestion(result);
            } else if (view.getId() == R.id.ll_comment) {
                commentQuestion(result, position);
            } else if (view.getId() == R.id.ll_like) {
                likeQuestion(result, position);
            } else if (view.getId() == R.id.cb_attention) {
                attentionAnswerUser(result, position);
            } else if (view.getId() == R.id.user_head_portrait) {
                startUserHomePage(result.getAnswererInfo().getUid());
            } else if (view.getId() == R.id.question_edit) {
                answerDetailsMoreDialog.showPopupWindow();
            }
        });
        // Load-more asks for currPage, which already points past the last loaded page; refresh
        // resets it to 1 so getQuestionDetailSuccess replaces rather than appends.
        mSmartRefreshUtils.setLoadMoreListener(() -> presenter.getQuestionDetail(token, question_id, currPage));
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            presenter.getQuestionDetail(token, question_id, currPage);
        });
    }

    private void initImagesAdapter() {
        // Four columns with spacing 10; at most three images are ever set, so they fit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        QuestionImageRecyclerView.setLayoutManager(layoutManager);
        imagesAdapter = new QuestionDetailsImagesAdapter(this);
        QuestionImageRecyclerView.addItemDecoration(new GirdViewSpaceItemDecoration(10, 4));
        QuestionImageRecyclerView.setAdapter(imagesAdapter);
        // Tapping an image opens the browser at that index over a copy of the images the adapter
        // shows.
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> MNImageBrowser.with(QuestionDetailActivity.this)
                .setCurrentPosition(position)
                .setImageEngine(new ImageLoaderEngine())
                .setImageList(new ArrayList<>(imagesAdapter.getData()))
                .show(view));
    }

    private void initCommentSheetDialog() {
        // The popup dismisses on an outside touch and slides in and out from the bottom.
        QuickPopup bottomSheet = QuickPopupBuilder.with(this)
                .contentView(R.layout.dialog_bottomsheet)
                .config(new QuickPopupConfig()
                        .dismissOnOutSideTouch(true)
                        .withDismissAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_push_out))
                        .withShowAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_push_in))
                ).build();
        View contentView = bottomSheet.getContentView();
        mRecyclerView = contentView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        rl_comment = contentView.findViewById(R.id.rl_comment);
        ivClose = contentView.findViewById(R.id.dialog_bottomsheet_iv_close);
        mStateView = contentView.findViewById(R.id.msv);
        commentCount = contentView.findViewById(R.id.comment_count);
        mCommentTypeSwitch = contentView.findViewById(R.id.comment_type_switch);
        // The default button is checked before the listener is attached, so this first check sends
        // no request.
        mCommentTypeSwitch.check(R.id.switch_default);
        mCommentTypeSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.switch_default) {
                sort_type = SORT_TYPE_HOT;
            } else {
                sort_type = SORT_TYPE_NEW;
            }
            // commentAnswerId holds the id of the answer whose comments are open, set in
            // commentQuestion. A sort change reloads that answer's comments from page 1.
            getQuestionCommentListData(commentAnswerId);
            // Shows loading over the sheet while the re-sorted first page is fetched.
            MultiStateUtils.toLoading(mStateView);
        });
        mCommitBottomSheetDialog = bottomSheet;
        // Clearing the rows on dismiss keeps the last answer's comments from showing under the
        // next answer's while they load.
        mCommitBottomSheetDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bottomSheetAdapter.getData().clear();
                bottomSheetAdapter.notifyDataSetChanged();
            }
        });
        ivClose.setOnClickListener(view -> mCommitBottomSheetDialog.dismiss());
        // Opens input with no anchor and position -1, which addComment treats as a new top-level
        // comment on the open answer.
        rl_comment.setOnClickListener(view -> initInputTextMsgDialog(null, false, -1));
        mRecyclerViewUtil = new RecyclerViewUtil();
        initAdapter();
    }

    /**
     * Configures the comment adapter with a load-more footer that calls onLoadMoreRequested as the
     * list nears its end, then registers row listeners.
     */
    private void initAdapter() {
        bottomSheetAdapter = new CommentDialogSingleAdapter(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bottomSheetAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.loadMoreComplete();
        initListener();
    }

    @Override
    protected void loadData() {
        // The user and token read here go with every later request and with the role checks for
        // analytics.
        fpUserPrefUtils = new FPUserPrefUtils(QuestionDetailActivity.this);
        user = fpUserPrefUtils.getUser();
        token = fpUserPrefUtils.getToken();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // 获取传过来的参数
        String action = intent.getAction();
        // Deep links carry the id as the questionId query parameter. A missing or non-numeric
        // value closes the screen.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            String id = uri == null ? null : uri.getQueryParameter("questionId");
            try {
                question_id = Integer.parseInt(Objects.requireNonNull(id));
            } catch (NullPointerException | NumberFormatException e) {
                finish();
                return;
            }
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                finish();
                return;
            }
            // Missing keys read as 0, so a bundle without position leaves listPosition at 0.
            question_id = bundle.getInt("question_id");
            listPosition = bundle.getInt("position");
        }
        // Both pages start at 1 before the first detail fetch, which also switches msv to loading.
        currPage = 1;
        curr_comment_page = 1;
        getQuestionDetail();
    }

    /**
     * Wires sheet row clicks, the scroll helper and a keyboard listener that closes the input
     * dialog whenever the soft keyboard hides.
     */
    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentBean commentBean = bottomSheetAdapter.getData().get(position);
            if (commentBean == null) {
                return;
            }
            if (view.getId() == R.id.iv_like) {
                // A direct comment like: type 6 with child position -1, so questionPraiseSuccess
                // updates the comment itself.
                praise_type = 6;
                praisePosition = position;
                praiseChildPosition = -1;
                presenter.questionPraise(token, commentBean.isLiked() ? praise_false : praise_true, praise_type, commentBean.getId());
            } else if (view.getId() == R.id.iv_comment) {
                // The parent of the tapped icon is the anchor used to scroll that row into place;
                // isReply false gives the comment hint.
                initInputTextMsgDialog((View) view.getParent(), false, position);
            }
        });
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(mRecyclerView);
        }
        mKeyBoardListener = new SoftKeyBoardListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismissInputDialog();
            }
        });
    }


    /**
     * dismissInputDialog nulls the field first, so a new dialog is built on every call, and its
     * hint and send listener match this call's isReply and position.
     */
    private void initInputTextMsgDialog(View view, final boolean isReply, final int position) {
        dismissInputDialog();
        if (null != view) {
            // Scrolls by the top of the row holding the anchor, or of the anchor itself if no row
            // is found; for a row top of 240 px the list scrolls 240 px, and dismiss scrolls -240
            // back.
            View row = mRecyclerView.findContainingItemView(view);
            offsetY = (row != null ? row : view).getTop();
            scrollLocation(offsetY);
        } else {
            offsetY = 0;
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
            // A negative position means a new comment on the answer; otherwise the hint names the
            // author of the comment in that row.
            if (position < 0) {
                inputTextMsgDialog.setHint("发表新评论:");
            } else {
                if (!isReply) {
                    inputTextMsgDialog.setHint("评论:" + bottomSheetAdapter.getData().get(position).getCreatorInfo().getNickname());
                } else {
                    inputTextMsgDialog.setHint("回复:" + bottomSheetAdapter.getData().get(position).getCreatorInfo().getNickname());
                }
            }
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, position, msg);
                }

                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * A position below zero posts a top-level comment (flag 0) on the answer at
     * questionItemPosition; otherwise it posts a reply (flag 1) to the comment in that sheet row.
     * Success reloads page 1 in commentQuestion(Object).
     */
    private void addComment(boolean isReply, int position, String msg) {
        if (position < 0) {
            int answerId = mAdapter.getData().get(questionItemPosition).getId();
            presenter.commentQuestion(token, answerId, 0, msg);
        } else {
            CommentBean commentBean = bottomSheetAdapter.getData().get(position);
            presenter.commentQuestion(token, commentBean.getId(), 1, msg);
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }


    /**
     * Dismisses if showing, then cancels and drops the instance so the next open builds a fresh
     * dialog.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Exceptions from scrolling are only printed and do not stop the input flow.
     */
    public void scrollLocation(int offsetY) {
        try {
            mRecyclerView.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void startUserHomePage(int uid) {
        Intent intent = new Intent(this, QuestionUserHomePageActivity.class);
        intent.putExtra("user_id", uid);
        startActivity(intent);
    }

    /**
     * Sends the opposite follow status: 0 becomes 1 and any other value 0; followUserSuccess flips
     * the stored status the same way.
     */
    private void attentionAnswerUser(QuestionDetailBean.Result result, int position) {
        QuestionDetailBean.Result.AnswererInfo answererInfo = result.getAnswererInfo();
        presenter.followUser(token, answererInfo.getUid(), answererInfo.getFollowStatus() == 0 ? 1 : 0);
        answer_item_position = position;
        // The loading dialog is closed in both follow callbacks.
        showLoadingDialog();
    }

    /**
     * Role 1 and other roles log different analytics events, then the sheet opens and page 1 of
     * this answer's comments is requested.
     */
    private void commentQuestion(QuestionDetailBean.Result result, int position) {
        if (user.getRole() == 1) {
            MobclickAgent.onEvent(this, "T-QAdetails-comment-click");
        } else {
            MobclickAgent.onEvent(this, "P-QAdetails-comment-click");
        }
        mCommitBottomSheetDialog.showPopupWindow();
        commentAnswerId = result.getId();
        getQuestionCommentListData(commentAnswerId);
    }

    /**
     * Type 5 marks an answer like; the stored position lets questionPraiseSuccess flip the right
     * row.
     */
    private void likeQuestion(QuestionDetailBean.Result result, int position) {
        praise_type = 5;
        answer_item_position = position;
        presenter.questionPraise(token, result.getStatInfo().isLiked() ? praise_false : praise_true
                , praise_type, result.getId());
    }

    /**
     * The listener is replaced on each share so the callbacks use the answer tapped this time.
     */
    private void shareQuestion(QuestionDetailBean.Result answer) {
        shareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams sp, Platform platform) {
                KLog.d("shareClick " + answer.getContent() + "  messageContent " + answer.getFirstContent());
                ShareSDKApi.shareDefaultMessage(sp, platform, answer.getAnswererInfo().getNickname() +
                        "回答了问题", answer.getFirstContent(), answer.getFirstImage(),
                        ShareSDKApi.Type_Question, answer.getId());
            }

            @Override
            public void messageClick() {
            }

            @Override
            public void copyClick() {
                // Copy puts the question-type share URL for this answer id on the clipboard.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(ShareSDKApi.getShareUrl(ShareSDKApi.Type_Question, answer.getId()));
                FFToast.makeText(getActivity(), "复制成功").show();
            }
        });
        shareDialog.show();
    }

    /**
     * Always restarts at page 1 with the current sort; later pages come from onLoadMoreRequested.
     */
    private void getQuestionCommentListData(int commentAnswerId) {
        curr_comment_page = 1;
        presenter.getQuestionCommentList(token, commentAnswerId, curr_comment_page, sort_type);
    }

    /**
     * When squareUserBaseMsg returns true, a reminder dialog is shown instead of the answer
     * screen; otherwise the answer screen opens with request code 3.
     */
    @Override
    @OnClick({R.id.btn_answer})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_answer) {
            if (fpUserPrefUtils.squareUserBaseMsg()) {
                DialogUtils.showSettingInformationRemindDialog(QuestionDetailActivity.this);
            } else {
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-QAdetails-answer-click");
                } else {
                    MobclickAgent.onEvent(this, "P-QAdetails-answer-click");
                }
                Intent intent = new Intent(QuestionDetailActivity.this, FFAnswerQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question_content", mQuestionDetailBean.getTitle());
                bundle.putInt("question_id", mQuestionDetailBean.getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }
        }
    }


    private void getQuestionDetail() {
        MultiStateUtils.toLoading(msv);
        presenter.getQuestionDetail(token, question_id, currPage);
    }

    /**
     * Dragging past the bottom closes the screen.
     */
    @Override
    public void onDragBottom(boolean bottom) {
        finish();
    }

    /**
     * Puts the message and its id; loadData reads only question_id and position, so position is 0
     * for screens started this way.
     */
    public static void startActivity(Context context, Message message) {
        Intent starter = new Intent(context, QuestionDetailActivity.class);
        starter.putExtra("message", message);
        starter.putExtra("question_id", message.getId());
        context.startActivity(starter);
    }

    /**
     * Every response refreshes the header. On page 1 a non-empty list replaces the rows and moves
     * to page 2, and an empty one shows the empty state; later pages are appended and advance
     * currPage even when empty. Pages of 10, 10 and 0 leave 20 rows, currPage 4 and load-more
     * ended.
     */
    @Override
    public void getQuestionDetailSuccess(int code, QuestionDetailBean data) {
        mQuestionDetailBean = data;
        initViewData(data);
        if (currPage == 1) {
            if (data.getResult().size() != 0) {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            } else {
                MultiStateUtils.toEmpty(msv);
            }
        } else {
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty page ends load-more; a non-empty page turns it back on if it was off.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            if (!mAdapter.isLoadMoreEnable()) {
                mAdapter.setEnableLoadMore(true);
            }
        }
        mSmartRefreshUtils.success();
    }

    private void initViewData(QuestionDetailBean questionDetailBean) {
        FPUser user = fpUserPrefUtils.getUser();
        // Only the creator sees the action bar icon that opens the edit and delete menu.
        if (questionDetailBean.getCreatorId() == user.getId()) {
            mBarCommon.getRightIconView().setVisibility(View.VISIBLE);
            mBarCommon.getRightIconView().setOnClickListener(view -> detailsMoreDialog.showPopupWindow());
        } else {
            mBarCommon.getRightIconView().setVisibility(View.GONE);
        }
        // The answer button hides once the user has an answer here; deleting that answer shows it
        // again.
        if (questionDetailBean.isHasMyAnswer()) {
            btn_answer.setVisibility(View.GONE);
        } else {
            btn_answer.setVisibility(View.VISIBLE);
        }
        mTvQuestionContent.setText(questionDetailBean.getTitle());
        ImageLoader.circleImage(createUserHeadPortrait, questionDetailBean.getQuestionerInfo().getAvatar());
        // An empty nickname is shown as three dashes.
        userName.setText(TextUtils.isEmpty(questionDetailBean.getQuestionerInfo().getNickname()) ? "---"
                : questionDetailBean.getQuestionerInfo().getNickname());
        readCount.setText(questionDetailBean.getReadCount() + "阅读");
        answerCount.setText(questionDetailBean.getAnswerCount() + "回答");
        tvQuestionDescribe.setText(questionDetailBean.getContent());
        if (questionDetailBean.getImages() != null && questionDetailBean.getImages().size() > 0) {
            QuestionImageRecyclerView.setVisibility(View.VISIBLE);
            //最多展示3张图片   后面的图片数据不展示
            if (questionDetailBean.getImages().size() > 3) {
                // subList is a view of the first three items of the detail's image list.
                imagesAdapter.setNewData(questionDetailBean.getImages().subList(0, 3));
            } else {
                imagesAdapter.setNewData(questionDetailBean.getImages());
            }
        } else {
            QuestionImageRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getQuestionDetailFail(int code, String msg) {
        // Only a failed first page with no answers loaded replaces the screen with the error state. A failed later page
        // keeps the loaded answers and lets load-more be retried.
        if (currPage == 1) {
            mSmartRefreshUtils.fail();
            if (mAdapter.getData().isEmpty()) {
                MultiStateUtils.toError(msv);
            } else {
                FFToast.makeText(getActivity(), msg).show();
            }
        } else {
            FFToast.makeText(getActivity(), msg).show();
            mSmartRefreshUtils.fail();
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getRcmDataSuccess(int code, TeacherRcmData data) {

    }

    @Override
    public void getRcmDataFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    /**
     * Applies the like locally without reloading. For answers the old flag is read before the
     * flip, so a liked answer with 8 likes becomes unliked with 7.
     */
    @Override
    public void questionPraiseSuccess(int code, Object data) {
        //点赞回答
        if (praise_type == 5) {
            QuestionDetailBean.Result result = mAdapter.getData().get(answer_item_position);
            boolean liked = result.getStatInfo().isLiked();
            int count = result.getStatInfo().getLikeCount();
            mAdapter.getData().get(answer_item_position).getStatInfo().setLiked(!liked);
            mAdapter.getData().get(answer_item_position).getStatInfo().setLikeCount(liked ? count - 1 : count + 1);
            mAdapter.notifyItemChanged(answer_item_position);
        } else {
            // commentBean is the same object as the row, so after setLiked its isLiked already
            // holds the new value: an unliked comment with 4 likes becomes liked with 5.
            CommentBean commentBean = bottomSheetAdapter.getData().get(praisePosition);
            if (praiseChildPosition == -1) {
                bottomSheetAdapter.getData().get(praisePosition).setLiked(!commentBean.isLiked());
                int count = commentBean.getLikeCount();
                bottomSheetAdapter.getData().get(praisePosition).setLikeCount(commentBean.isLiked() ? count + 1 : count - 1);
            } else {
                // For a reply the flag is flipped first and the count comes from the new flag:
                // newly liked adds one, newly unliked subtracts one.
                bottomSheetAdapter.getData().get(praisePosition).getReplyInfos().get(praiseChildPosition).setLiked(!commentBean.getReplyInfos().get(praiseChildPosition).isLiked());
                bottomSheetAdapter.getData().get(praisePosition).getReplyInfos().get(praiseChildPosition).setLikeCount(!commentBean.getReplyInfos().get(praiseChildPosition).isLiked()
                        ? commentBean.getReplyInfos().get(praiseChildPosition).getLikeCount() - 1 : commentBean.getReplyInfos().get(praiseChildPosition).getLikeCount() + 1);
            }
            bottomSheetAdapter.notifyItemChanged(praisePosition);
            // Reset so a later like does not reuse these row indexes.
            praisePosition = -1;
            praiseChildPosition = -1;
        }
    }

    @Override
    public void questionPraiseFail(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    /**
     * Flips the stored follow status of the answer's author to match the request sent in
     * attentionAnswerUser.
     */
    @Override
    public void followUserSuccess(int code, Object data) {
        dismissLoadingDialog();
        QuestionDetailBean.Result.AnswererInfo answererInfo = mAdapter.getData().get(answer_item_position).getAnswererInfo();
        answererInfo.setFollowStatus(answererInfo.getFollowStatus() == 0 ? 1 : 0);
        mAdapter.notifyItemChanged(answer_item_position);
    }

    @Override
    public void followUserFail(int code, String msg) {
        dismissLoadingDialog();
        FFToast.makeText(this, msg).show();
    }

    /**
     * Page 1 replaces the sheet rows or shows the empty text; later pages are appended only when
     * non-empty. Pages of 10 and then 0 leave 10 rows, curr_comment_page 2 and load-more ended.
     */
    @Override
    public void getQuestionCommentListSuccess(int code, CommentReplyBean data) {
        if (curr_comment_page == 1) {
            if (data.getResult().size() > 0) {
                MultiStateUtils.toContent(mStateView);
                bottomSheetAdapter.setNewData(data.getResult());
                curr_comment_page++;
                bottomSheetAdapter.loadMoreComplete();
            } else {
                MultiStateUtils.setEmpty(mStateView, "暂无评论 ");
            }
        } else {
            if (data.getResult().size() > 0) {
                bottomSheetAdapter.addData(data.getResult());
                bottomSheetAdapter.loadMoreComplete();
                curr_comment_page++;
            }
        }
        if (data.getResult().size() == 0) {
            bottomSheetAdapter.loadMoreEnd();
        } else {
            if (!bottomSheetAdapter.isLoadMoreEnable()) {
                bottomSheetAdapter.setEnableLoadMore(true);
            }
        }
        // The total comes from the response, not from the number of loaded rows.
        commentCount.setText("评论" + data.getCommentCount());
    }

    @Override
    public void getQuestionCommentListFail(int code, String msg) {
        FFToast.makeText(this, "评论列表:" + msg).show();
        bottomSheetAdapter.loadMoreFail();
    }

    /**
     * Hands the comment's data to the reply popup for the given row.
     */
    @Override
    public void commentArticleMore(CommentBean result, int position) {
        mReplyMorePopupWindow.setCommentReplyData(result, position);
    }

    @Override
    public void commentFail(int code, String msg) {
        FFToast.makeText(this, "评论失败: " + msg).show();
    }

    /**
     * After a comment or reply posts, page 1 of the open answer's comments is reloaded with the
     * current sort.
     */
    @Override
    public void commentQuestion(Object data) {
        FFToast.makeText(this, "评论成功").show();
        curr_comment_page = 1;
        presenter.getQuestionCommentList(token, commentAnswerId, curr_comment_page, sort_type);
    }

    @Override
    public void commentQuestionFail(int code, String msg) {
        FFToast.makeText(this, "评论失败: " + msg).show();
    }

    /**
     * The popup updates its own copy of the liked reply.
     */
    @Override
    public void praiseQuestionMore(int code, Object data, int position, int status) {
        mReplyMorePopupWindow.commentMoreLikeNotify(position, status);
    }

    @Override
    public void praiseQuestionFail(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    public void getCommentMoreSuccess(int code, CommentBean comment, int position) {
        mReplyMorePopupWindow.setCommentReplyData(comment, position);
    }

    @Override
    public void getCommentMoreFail(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    /**
     * Returns listPosition to the caller with RESULT_OK, then finishes after a one-second delay.
     */
    @Override
    public void deleteQuestionSuccess(int code, Object object) {
        Intent intent = new Intent();
        intent.putExtra("position", listPosition);
        setResult(RESULT_OK, intent);
        FFToast.makeText(this, "删除成功").show();
        //延迟一秒返回
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    public void deleteQuestionFail(int code, String msg) {
        FFToast.makeText(this, "删除消息失败: " + msg).show();
    }

    @Override
    public void deleteAnswerSuccess(int code, Object object) {
        // Posts an event for the question home, drops the row at questionItemPosition and shows
        // the answer button again.
        new RefreshQuestionHomeEvent().post();
        mAdapter.notifyItemRemoved(questionItemPosition);
        mAdapter.getData().remove(questionItemPosition);
        btn_answer.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteAnswerFail(int code, String msg) {
        FFToast.makeText(this, "删除答案：" + msg).show();
        setResult(RESULT_OK);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches curr_comment_page, which already points past the last non-empty page, for the
        // open answer.
        presenter.getQuestionCommentList(token, commentAnswerId, curr_comment_page, sort_type);
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Opens the reply popup at once and asks for that comment's full data, which
        // getCommentMoreSuccess hands to the popup with the same position.
        mReplyMorePopupWindow.showPopupWindow();
        presenter.getCommentMore(token, bottomSheetAdapter.getData().get(position).getId(), position);
    }

    @Override
    public void onItemClick(View view, ReplyInfos info, int position, int childPosition) {
        // Tapping a reply opens the input as a reply under the comment at position; the hint names
        // that comment's author.
        initInputTextMsgDialog(view, true, position);
    }

    @Override
    public void onLikeClick(View view, ReplyInfos info, int position, int childPosition) {
        // Records both indexes so questionPraiseSuccess can flip the reply at childPosition.
        praisePosition = position;
        praiseChildPosition = childPosition;
        List<CommentBean> list = bottomSheetAdapter.getData();
        praise_type = 6;
        ReplyInfos replyInfos = list.get(position).getReplyInfos().get(childPosition);
        presenter.questionPraise(token, replyInfos.isLiked() ? praise_false : praise_true, praise_type, replyInfos.getId());
    }

    /**
     * 回答或编辑后刷新问题详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 3 (a new answer) clears the rows and shows loading before refetching;
            // edit_question refetches page 1, whose success replaces the rows.
            if (requestCode == 3) {
                currPage = 1;
                mAdapter.getData().clear();
                getQuestionDetail();
            } else if (requestCode == edit_question) {
                currPage = 1;
                presenter.getQuestionDetail(token, question_id, currPage);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen does not subscribe to the event bus, though it posts to it after deleting an
        // answer.
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_question_detail;
    }

}
