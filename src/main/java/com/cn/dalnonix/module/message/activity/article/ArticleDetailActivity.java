/*
 * Shows one article with its author, stats and rich-text body, plus a bottom sheet of paged
 * comments where the user can comment, reply, like and open a reply popup. loadData resolves the
 * article id, then asks ArticleDetailPresenter for the detail; each presenter result comes back
 * through an ArticleDetailView callback that updates the views and the cached mDetailInfo. The
 * comment sheet, input dialog and reply popup share the adapter's list, the page cursor currPage
 * and the pending-like positions praisePosition and praiseChildPosition. Article like and comment
 * counts are changed locally on success and posted as events tagged with listPosition.
 */
package com.cn.dalnonix.module.message.activity.article;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ArticleRefreshListCommentEvent;
import com.cn.dalnonix.event.ArticleRefreshListPraiseEvent;
import com.cn.dalnonix.module.evaluate.CreateArticleEvent;
import com.cn.dalnonix.module.message.dialog.MessageDetailsMoreDialog;
import com.cn.dalnonix.module.message.dialog.ReplyMorePopupWindow;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.module.message.model.ArticleDetailInfo;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.ReplyInfos;
import com.cn.dalnonix.module.message.presenter.ArticleDetailPresenter;
import com.cn.dalnonix.module.message.view.ArticleDetailView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.ImageLoaderEngine;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.ShareDialog;
import com.cn.dalnonix.widget.comment.CommentDialogSingleAdapter;
import com.cn.dalnonix.widget.comment.InputTextMsgDialog;
import com.cn.dalnonix.widget.comment.RecyclerViewUtil;
import com.cn.dalnonix.widget.comment.SoftKeyBoardListener;
import com.cn.dalnonix.widget.comment.VerticalCommentLayout;
import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.cn.dalnonix.widget.xrichtext.RichTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.rockerhieu.emojicon.EmojiconTextView1;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailView,
        VerticalCommentLayout.CommentItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * 0 文章
     * 1 评论
     */
    public static final int CONTENT_TYPE_ARTICLE = 0;
    /**
     * Target type for commentArticle calls: CONTENT_TYPE_ARTICLE when posting on the article
     * itself and CONTENT_TYPE_COMMENT when replying to a comment.
     */
    public static final int CONTENT_TYPE_COMMENT = 1;

    /**
     * 文章点赞、取消点赞
     * 评论点赞、取消点赞
     */
    public static final int CONTENT_TYPE_ARTICLE_PRAISE = 1;
    /**
     * Type codes for praise calls. CONTENT_TYPE_ARTICLE_PRAISE has the same value as
     * CONTENT_TYPE_COMMENT, so the two constant sets must not be swapped between the praise and
     * comment presenter calls.
     */
    public static final int CONTENT_TYPE_COMMENT_PRAISE = 3;


    /**
     * Status sent with a praise request: praise_true asks to like and praise_false asks to remove
     * the like.
     */
    private static final int praise_true = 1;
    private static final int praise_false = 0;
    /**
     * 排序类型
     * 0 按热度
     * 1 新发布
     */
    public static final int SORT_TYPE_HOT = 0;
    /**
     * Sort order sent with getCommentList; the sheet's radio group sets sort_type to one of these
     * two values.
     */
    public static final int SORT_TYPE_NEW = 1;

    /**
     * Comment paging is 1-based. currPage holds the next page to request, so it stays at this
     * value until the first page arrives.
     */
    private static final int PAGE_START = 1;
    /**
     * Public and changed only by the radio-group listener; onLoadMoreRequested reuses it so that
     * later pages keep the sort order of the first page.
     */
    public int sort_type = SORT_TYPE_HOT;

    @Override
    protected ArticleDetailPresenter initPresenter() {
        return new ArticleDetailPresenter();
    }

    @BindView(R.id.abc)
    ActionBarCommon mActionBar;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.create_user_name)
    TextView create_user_name;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.iv_flow_user)
    TextView ivFlowUser;
    @BindView(R.id.article_title)
    EmojiconTextView1 articleTitle;
    @BindView(R.id.tv_answer_content)
    RichTextView mRichTextView;
    @BindView(R.id.tv_tv_question_praise)
    TextView tvQuestionPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.btn_like)
    TextView btn_like;
    @BindView(R.id.btn_comment)
    TextView btn_comment;

    /**
     * Views inside the comment bottom sheet; they are looked up in initCommentSheetDialog, not
     * bound by ButterKnife.
     */
    TextView commentCount;
    ImageView ivClose;
    RecyclerView mRecyclerView;
    RelativeLayout rl_comment;
    private RadioGroup mCommentTypeSwitch;
    private MultiStateView mStateView;


    /**
     * Top of the row the input dialog was opened from. The list scrolls by this amount when the
     * dialog opens and by its negative when the dialog closes.
     */
    private int offsetY;   //评论距离顶部距离
    private ArticleDetailInfo mDetailInfo;
    private QuickPopup mCommitBottomSheetDialog;
    private CommentDialogSingleAdapter bottomSheetAdapter;
    private FPUserPrefUtils fpUserPrefUtils;
    private String token;
    /**
     * Set once in loadData and sent with every detail, comment, delete and paging request.
     */
    private int articleInfoId;

    private RecyclerViewUtil mRecyclerViewUtil;

    /**
     * 当前列表
     */
    private int currPage = PAGE_START;

    private InputTextMsgDialog inputTextMsgDialog;
    private CommentReplyBean mCommentReplyBean;
    private ReplyMorePopupWindow mReplyMorePopupWindow;
    private SoftKeyBoardListener mKeyBoardListener;
    //用于判断点赞的评论
    private int praisePosition = -1;
    /**
     * Pending like target. Both fields at -1 mean the next praiseArticle result belongs to the
     * article; praisePosition alone means a top-level comment; both set mean reply
     * praiseChildPosition under comment praisePosition. They are reset after every result.
     */
    private int praiseChildPosition = -1;
    /**
     * Position of the article in the list that opened this screen, read from the "position" extra;
     * it is -1 for deep links and missing extras. It is only echoed back in the refresh events.
     */
    private int listPosition;

    private ShareDialog mShareDialog;


    //更多弹窗
    private MessageDetailsMoreDialog detailsMoreDialog;


    /**
     * Reloads the article detail whenever a CreateArticleEvent is posted on the main thread.
     * Receiving it depends on isRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateArticleEvent(CreateArticleEvent event) {
        presenter.getArticleDetailMessage(token, articleInfoId);
    }


    /**
     * The order matters: initAllView builds mReplyMorePopupWindow, which initCommentSheetDialog's
     * keyboard listener later uses. initCommentSheetDialog creates mRecyclerView before
     * initAdapter attaches the adapter.
     */
    @Override
    protected void initView() {
        initAllView();
        initMoreDialog();
        initShareDialog();
        initCommentSheetDialog();
    }

    /**
     * The edit and delete actions both act on the loaded article, so they assume mDetailInfo has
     * arrived. The menu icon is wired only in initViewData, which runs after a successful detail
     * load.
     */
    private void initMoreDialog() {
        detailsMoreDialog = new MessageDetailsMoreDialog(this);
        detailsMoreDialog.setMoreClickListener(new MessageDetailsMoreDialog.MoreClickListener() {
            @Override
            public void onEditMessage() {  //点击编辑文章详情

                // When getBetweenTenMinute returns true for the article's creation time, editing
                // is refused and no screen is opened.
                if (TimeUtil.getBetweenTenMinute(mDetailInfo.getCreateTime())) {
                    FFToast.makeText(ArticleDetailActivity.this, "超过十分钟不能编辑").show();
                    return;
                }

                // Passes the whole loaded article as a Parcelable with isEdit=true, so the create
                // screen opens pre-filled in edit mode.
                Intent intent = new Intent(ArticleDetailActivity.this, FFCreateArticleActivity.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable("articleDetail", mDetailInfo);
                bundle.putBoolean("isEdit", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onDeleteMessage() {  //点击删除文章
                // The result arrives in deleteArticleSuccess or deleteArticleFail.
                presenter.deleteArticle(token, articleInfoId);
            }


        });
    }


    /**
     * Wires the reply popup to the presenter. Its comment and like requests carry the popup's own
     * position, and the presenter echoes that position back to commentArticleMore or
     * praiseArticleMore.
     */
    private void initAllView() {
        mReplyMorePopupWindow = new ReplyMorePopupWindow(this);
        mReplyMorePopupWindow.setPopupViewClickListener(new ReplyMorePopupWindow.OnMorePopupClickListener() {
            @Override
            public void onComment(int position, String content, int commentId) {
                // A reply made inside the popup always targets a comment, so it uses
                // CONTENT_TYPE_COMMENT with the comment's id.
                presenter.commentArticleMore(token, commentId, CONTENT_TYPE_COMMENT, content, position);
            }

            @Override
            public void onLikeComment(int position, int commentId, int status) {
                presenter.praiseArticleMore(token, commentId, CONTENT_TYPE_COMMENT_PRAISE, position, status);
            }

            @Override
            public void onDismissNotifyData(int position, CommentBean bean) {
                // When the popup closes, it hands back its edited copy of the comment, and that
                // copy replaces the row in the sheet list so the sheet shows the popup's changes.
                bottomSheetAdapter.getData().set(position, bean);
                bottomSheetAdapter.notifyItemChanged(position);
            }

        });
    }

    @Override
    protected void loadData() {
        // The token is read before the id is resolved and is then reused by every later presenter
        // call.
        fpUserPrefUtils = new FPUserPrefUtils(this);
        token = fpUserPrefUtils.getToken();
        Intent mIntent = getIntent();
        // A deep link carries the id as the articleId query parameter. A missing or non-numeric
        // value closes the screen.
        if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            String articleId = mIntent.getData() == null ? null : mIntent.getData().getQueryParameter("articleId");
            try {
                Objects.requireNonNull(articleId);
                articleInfoId = Integer.parseInt(articleId);
            } catch (NullPointerException | NumberFormatException e) {
                finish();
                return;
            }
        } else {
            // A normal launch needs an extras bundle with an "article_info" int; without it, or
            // with the -1 default, the screen closes before any request.
            Bundle bundle = mIntent.getExtras();
            if (bundle == null) {
                finish();
                return;
            }
            articleInfoId = bundle.getInt("article_info", -1);
            listPosition = bundle.getInt("position", -1);
            if (articleInfoId == -1) {
                finish();
                return;
            }
        }

        // This is reached only with a valid id; the result arrives in getArticleDetailSuccess or
        // getArticleDetailFail.
        presenter.getArticleDetailMessage(token, articleInfoId);


    }

    /**
     * Builds the comment sheet once and keeps it. Showing and dismissing it later reuses the same
     * views and adapter.
     */
    private void initCommentSheetDialog() {
        mCommitBottomSheetDialog = QuickPopupBuilder.with(this)
                .contentView(R.layout.dialog_bottomsheet)
                .config(new QuickPopupConfig()
                        .dismissOnOutSideTouch(false)
                        .withDismissAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_push_out))
                        .withShowAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_push_in))).build();
        //绑定布局中的控件
        View view = mCommitBottomSheetDialog.getContentView();
        mRecyclerView = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        rl_comment = view.findViewById(R.id.rl_comment);
        commentCount = view.findViewById(R.id.comment_count);
        ivClose = view.findViewById(R.id.dialog_bottomsheet_iv_close);
        mStateView = view.findViewById(R.id.msv);
        mCommentTypeSwitch = view.findViewById(R.id.comment_type_switch);
        // The default button is checked before the listener is attached, so this initial check
        // triggers no load.
        mCommentTypeSwitch.check(R.id.switch_default);
        mCommitBottomSheetDialog.setOutSideDismiss(true);
        // Changing the sort restarts paging: sort_type is set, the cursor returns to page 1, and
        // the sheet shows the loading state until getCommentList replaces the list.
        mCommentTypeSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.switch_default) {
                sort_type = ArticleDetailActivity.SORT_TYPE_HOT;
            } else {
                sort_type = ArticleDetailActivity.SORT_TYPE_NEW;
            }
            currPage = PAGE_START;
            presenter.getCommentList(token, articleInfoId, currPage, sort_type);
            MultiStateUtils.toLoading(mStateView);
        });


        // Closing the sheet empties the adapter, so each opening starts from an empty list and a
        // fresh page-1 load.
        mCommitBottomSheetDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bottomSheetAdapter.getData().clear();
                bottomSheetAdapter.notifyDataSetChanged();
            }
        });

        ivClose.setOnClickListener(view1 -> mCommitBottomSheetDialog.dismiss());
        // The bar at the bottom of the sheet opens the input dialog with no anchor view and
        // position -1, which means a new comment on the article itself.
        rl_comment.setOnClickListener(v -> initInputTextMsgDialog(null, false, -1));
        mRecyclerViewUtil = new RecyclerViewUtil();
        initAdapter();
    }

    /**
     * The adapter drives load-more through onLoadMoreRequested. Calling loadMoreComplete right
     * away leaves it idle until the first page arrives.
     */
    private void initAdapter() {
        bottomSheetAdapter = new CommentDialogSingleAdapter(this);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bottomSheetAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.loadMoreComplete();
        initListener();
    }

    /**
     * Row child clicks handle top-level comment likes and replies. Reply rows report through
     * VerticalCommentLayout.CommentItemClickListener (onItemClick, onLikeClick, onMoreClick).
     */
    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentBean bean = bottomSheetAdapter.getData().get(position);
            if (bean == null) return;
            //点赞
            if (view.getId() == R.id.iv_like) {
                // Marks a top-level comment as the like target. praiseChildPosition is forced to
                // -1 so that praiseArticle updates the comment and not one of its replies.
                praisePosition = position;
                praiseChildPosition = -1;
                // Requests the opposite of the row's current state: a liked comment sends
                // praise_false, an unliked one sends praise_true.
                presenter.praiseArticle(token, bean.getId(), CONTENT_TYPE_COMMENT_PRAISE, !bean.isLiked() ? praise_true : praise_false);
            }
            //评论
            else if (view.getId() == R.id.iv_comment) {
                // Passes the row's parent view so that initInputTextMsgDialog can find the
                // containing list row and scroll to it.
                initInputTextMsgDialog((View) view.getParent(), true, position);
            }
        });

        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(mRecyclerView);
        }

        // When the soft keyboard hides, any open input dialog is closed, and the reply popup is
        // told as well so it can react to the keyboard itself.
        mKeyBoardListener = new SoftKeyBoardListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismissInputDialog();
                if (mReplyMorePopupWindow != null) {
                    mReplyMorePopupWindow.setKeyBoardHide();
                }
            }
        });


    }

    /**
     * Opens the comment input. A null v with position -1 means an article comment; otherwise
     * position indexes the sheet list and isReply picks the hint prefix.
     */
    private void initInputTextMsgDialog(View v, final boolean isReply, int position) {
        // Clears and nulls any earlier dialog, so the null check below always builds a new one.
        // That way the hint and the captured isReply and position belong to this call.
        dismissInputDialog();

        if (null != v) {
            // Uses the whole row's top when v sits inside a list row, otherwise v's own top. For
            // example, a row at top 300 scrolls the list up by 300, and the dialog's dismiss
            // scrolls it back by -300.
            View row = mRecyclerView.findContainingItemView(v);
            offsetY = (row != null ? row : v).getTop();
            scrollLocation(offsetY);
        } else {
            offsetY = 0;
        }


        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
            if (position < 0) {
                inputTextMsgDialog.setHint("发布评论");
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
                    // Undoes the scroll made when the dialog opened, using the offsetY field as it
                    // stands when the dialog closes.
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }

    //具体评论
    private void addComment(final boolean isReply, final int position, String msg) {
        // A negative position means the text targets the article's id; otherwise it targets the id
        // of the comment at that position. Both paths pass position and isReply on to the
        // commentArticle callback.
        if (position < 0) {
            //文章评论
            presenter.commentArticle(token, articleInfoId, CONTENT_TYPE_ARTICLE, msg, position, isReply);
        } else {
            //评论的评论
            CommentBean bean = bottomSheetAdapter.getData().get(position);
            //评论
            presenter.commentArticle(token, bean.getId(), CONTENT_TYPE_COMMENT, msg, position, isReply);
        }
    }

    /**
     * Assumes inputTextMsgDialog was just built by initInputTextMsgDialog; it is null after
     * dismissInputDialog.
     */
    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }


    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            // cancel runs even when the dialog is not showing, and the reference is then dropped
            // so the next open builds a fresh dialog.
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }


    /**
     * 滚动定位
     *
     * @param dy
     */
    public void scrollLocation(int dy) {
        // Any exception from the scroll is only printed; the caller keeps going.
        try {
            mRecyclerView.smoothScrollBy(0, dy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The share text is built when a platform is clicked, not when the dialog is created, so it
     * uses the mDetailInfo loaded by then.
     */
    private void initShareDialog() {
        mShareDialog = new ShareDialog(this, "");
        mShareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams sp, Platform platform) {
                // Shares the title, content, cover images and article id under
                // ShareSDKApi.Type_Article; the message prefix is the author's nickname.
                ShareSDKApi.shareDefaultMessage(sp, platform, mDetailInfo.getAuthorInfo().getNickname() + "发布了问题: " + mDetailInfo.getTitle(),
                        mDetailInfo.getContent(), mDetailInfo.getCoverImages(), ShareSDKApi.Type_Article, mDetailInfo.getId());
            }

            @Override
            public void copyClick() {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("");
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {

            }
        });
    }


    /**
     * Fills the header from a freshly loaded article. It runs on every detail load, including the
     * reloads triggered by onCreateArticleEvent.
     */
    private void initViewData(ArticleDetailInfo info) {
/////作者 显示更多
        if (info.getAuthorInfo().getUid() == fpUserPrefUtils.getUser().getId()) {
            mActionBar.getRightIconView().setVisibility(View.VISIBLE);
        } else {
            mActionBar.getRightIconView().setVisibility(View.GONE);
        }
        // The more-menu listener is set on every load, but the icon is visible only when the
        // logged-in user's id equals the author's uid.
        mActionBar.setOnRightIconClickListener(view -> detailsMoreDialog.showPopupWindow());


        articleTitle.setText(info.getTitle());
        create_time.setText(TimeUtil.getSmartDate(info.getCreateTime()));
        create_user_name.setText(info.getAuthorInfo().getNickname());
        ImageLoader.circleImage(avatar, info.getAuthorInfo().getAvatar());
        tvQuestionPraise.setText("字数" + info.getContentCount());
        comment_count.setText(info.getStatInfo().getReadCount() + "人阅读");
        btn_comment.setText(info.getStatInfo().getCommentCount() + "");
        btn_like.setText(info.getStatInfo().getLikeCount() + "");
        // The follow state is read here and applied further down, only when the viewer is not the
        // author.
        int followStatus = info.getAuthorInfo().getFollowStatus();

        // The like icon reflects info.isLiked; the count beside it comes from the article's stat
        // info.
        btn_like.setCompoundDrawablesWithIntrinsicBounds(null, info.isLiked() ? getResources().getDrawable(R.mipmap.icon_comment_praise_true) :
                getResources().getDrawable(R.mipmap.icon_comment_praise), null, null);


        // Clears earlier blocks first; without this, a reload would append the body again below
        // the old one.
        mRichTextView.clearAllLayout();
        setArticleContent(mRichTextView, info);


        if (fpUserPrefUtils.getUser().getId() == info.getAuthorInfo().getUid()) {
            ivFlowUser.setVisibility(View.GONE);
        } else {
            // A status of 1 shows the grey "已关注" style with no icon. Any other value shows the
            // "关注" style with the follow icon.
            if (followStatus == 1) {
                ivFlowUser.setTextColor(getResources().getColor(R.color.c666666));
                ivFlowUser.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg31));
                ivFlowUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ivFlowUser.setText("已关注");
            } else {
                ivFlowUser.setTextColor(getResources().getColor(R.color.fc8));
                ivFlowUser.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg30));
                ivFlowUser.setText("关注");
                ivFlowUser.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_article_detail_attention_big), null, null, null);
            }
        }
    }


    /**
     * Renders the body, a JSON array of EditorBlockInfo blocks, appending each block at the view's
     * current end. Empty or unparsable content leaves the body blank.
     */
    private void setArticleContent(RichTextView mRichTextView, ArticleDetailInfo mDetailInfo) {
        String content = mDetailInfo.getContent();
        if (TextUtils.isEmpty(content)) return;
        Type type = new TypeToken<List<EditorBlockInfo>>() {
        }.getType();
        List<EditorBlockInfo> contentBlock;
        try {
            contentBlock = new Gson().fromJson(content, type);
        } catch (Exception e) {
            return;
        }

        if (contentBlock != null && contentBlock.size() > 0) {
            for (EditorBlockInfo blockInfo : contentBlock) {
                // The break here leaves the for loop, so a block with a null type stops rendering
                // of it and every block after it. Unknown type strings are skipped.
                if (blockInfo.type == null) break;
                switch (blockInfo.type) {
                    case "textType":
                        mRichTextView.addTextViewAtIndex(mRichTextView.getLastIndex(), blockInfo.content);
                        break;
                    case "imageType":
                        mRichTextView.addImageViewAtIndex(mRichTextView.getLastIndex(), blockInfo.content);
                        break;
                    case "linkType":
                        AnswerLinkBean.ResultBean bean;
                        // A link block's content is itself JSON for AnswerLinkBean.ResultBean. If
                        // it fails to parse or gives null, only that block is skipped.
                        try {
                            bean = (new Gson()).fromJson(blockInfo.content, AnswerLinkBean.ResultBean.class);
                        } catch (Exception e) {
                            break;
                        }
                        if (bean == null) break;
                        mRichTextView.addLinkViewAtIndex(mRichTextView.getLastIndex(), bean);
                        break;
                }
            }
        }
        // The listener is set even when no blocks were added; an image click opens the image
        // browser with that single URL.
        mRichTextView.setOnRtViewClickListener(new RichTextView.OnRtViewClickListener() {
            @Override
            public void onRtImageClick(View view, String url) {
                MNImageBrowser.with(ArticleDetailActivity.this)
                        .setCurrentPosition(0)
                        .setImageEngine(new ImageLoaderEngine())
                        .setImageUrl(url)
                        .show(view);
            }

            @Override
            public void onRtLinkClick(View view, AnswerLinkBean.ResultBean bean) {

            }
        });
    }

    /**
     * Clicks on share, like, comment count, comment prompt and follow come through this method via
     * ButterKnife.
     */
    @Override
    @OnClick({R.id.btn_share, R.id.btn_like, R.id.btn_comment, R.id.tv_comment, R.id.iv_flow_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                shareArticleInfo();
                break;
            case R.id.btn_like:
                // Analytics event names differ by user role: role 1 uses the "T-" ids and every
                // other role uses the "P-" ids.
                if (fpUserPrefUtils.getUser().getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-textdetails-like-click");
                } else {
                    MobclickAgent.onEvent(this, "P-textdetails-like-click");
                }

                likeArticle();
                break;
            case R.id.btn_comment:
                // Resets paging before the sheet opens. If the switch is not on default, checking
                // it below fires the sort listener, which resets currPage and loads page 1 with
                // the hot sort.
                currPage = PAGE_START;
                // Loads page 1 while the sheet opens in the loading state; when another option is
                // selected, the check below loads page 1 instead.
                if (mCommentTypeSwitch.getCheckedRadioButtonId() == R.id.switch_default) {
                    presenter.getCommentList(token, articleInfoId, PAGE_START, sort_type);  //文章id
                }
                mCommitBottomSheetDialog.showPopupWindow();
                MultiStateUtils.toLoading(mStateView);
                mCommentTypeSwitch.check(R.id.switch_default);


                break;
            // Does the same as the comment-count button, then also opens the input dialog for a
            // new article comment on top of the sheet.
            case R.id.tv_comment:   //点击评论问题
                currPage = PAGE_START;
                if (mCommentTypeSwitch.getCheckedRadioButtonId() == R.id.switch_default) {
                    presenter.getCommentList(token, articleInfoId, PAGE_START, sort_type);  //文章id
                }
                mCommitBottomSheetDialog.showPopupWindow();
                initInputTextMsgDialog(null, false, -1);
                MultiStateUtils.toLoading(mStateView);
                mCommentTypeSwitch.check(R.id.switch_default);
                if (fpUserPrefUtils.getUser().getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-textdetails-comment-click");
                } else {
                    MobclickAgent.onEvent(this, "P-textdetails-comment-click");
                }


                break;
            case R.id.iv_flow_user: //关注用户
                followUser();
                break;

        }
    }

    /**
     * Sends the opposite of the cached follow status (0 becomes 1, anything else becomes 0). The
     * cached status changes only in followUserSuccess.
     */
    private void followUser() {
        if (mDetailInfo == null) return;
        int followStatus = mDetailInfo.getAuthorInfo().getFollowStatus();
        presenter.followUser(token, mDetailInfo.getAuthorInfo().getUid(), followStatus == 0 ? 1 : 0);
    }

    /**
     * Caches the article so that later actions (like, share, edit, follow, comment counting) read
     * this copy, then fills the views.
     */
    @Override
    public void getArticleDetailSuccess(int status_code, ArticleDetailInfo mInfo) {
        mDetailInfo = mInfo;
        initViewData(mInfo);
    }

    @Override
    public void getArticleDetailFail(int status_code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    //文章点赞
    private void likeArticle() {
        // Liking is one-way here: once isLiked is true, a toast is shown and no request is sent.
        // praisePosition and praiseChildPosition are still -1, so the result is handled as an
        // article like.
        if (mDetailInfo.isLiked()) {
            FFToast.makeText(this, "您已点过赞了").show();
        } else {
            presenter.praiseArticle(token, mDetailInfo.getId(), CONTENT_TYPE_ARTICLE_PRAISE, praise_true);
        }
    }

    //文章分享
    private void shareArticleInfo() {
        mShareDialog.show();
    }


    /**
     * Uses the pending-like fields to decide what the success refers to. The article branch adds
     * one like locally and posts the new count with listPosition instead of reloading the detail.
     */
    @Override
    public void praiseArticle(int status_code, Object data) {

        //文章点赞
        if (praisePosition == -1 && praiseChildPosition == -1) {
            FFToast.makeText(this, "文章点赞成功").show();
            int likeCount = mDetailInfo.getStatInfo().getLikeCount() + 1;
            mDetailInfo.getStatInfo().setLikeCount(likeCount);
            mDetailInfo.setLiked(true);
            btn_like.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_comment_praise_true), null, null);
            btn_like.setText(likeCount + "");
            new ArticleRefreshListPraiseEvent(listPosition, likeCount).post();
            return;
        }
        // bean is the same object as the adapter entry. After setLiked flips it, bean.isLiked()
        // already returns the new state: a newly liked comment with 4 likes becomes 5, and an
        // unliked one with 4 becomes 3.
        CommentBean bean = bottomSheetAdapter.getData().get(praisePosition);
        if (praiseChildPosition == -1) {
            bottomSheetAdapter.getData().get(praisePosition).setLiked(!bean.isLiked());
            bottomSheetAdapter.getData().get(praisePosition).setLikeCount(!bean.isLiked() ? bean.getLikeCount() - 1 : bean.getLikeCount() + 1);
        } else {
            bottomSheetAdapter.getData().get(praisePosition).getReplyInfos().get(praiseChildPosition).setLiked(!bean.getReplyInfos().get(praiseChildPosition).isLiked());
            bottomSheetAdapter.getData().get(praisePosition).getReplyInfos().get(praiseChildPosition).setLikeCount(!bean.getReplyInfos().get(praiseChildPosition).isLiked() ? bean.getReplyInfos().get(praiseChildPosition).getLikeCount() - 1 : bean.getReplyInfos().get(praiseChildPosition).getLikeCount() + 1);
        }

        // Refreshes only the parent comment row; a reply's change shows because it is drawn inside
        // that row.
        bottomSheetAdapter.notifyItemChanged(praisePosition);
        praiseChildPosition = -1;
        praisePosition = -1;
    }

    @Override
    public void praiseArticleMore(int status_code, Object data, int position, int status) {
        // Likes made inside the reply popup are applied by the popup using the position and status
        // echoed back by the presenter, not the praisePosition fields.
        mReplyMorePopupWindow.commentMoreLikeNotify(position, status);
    }

    //文章点赞失败
    @Override
    public void praiseArticleFail(int status_code, String msg) {
        // Resets both positions so that the next result is not applied to this failed target.
        FFToast.makeText(this, msg).show();
        praiseChildPosition = -1;
        praisePosition = -1;
    }

    //评论成功
    @Override
    public void commentArticle(CommentBean bean, int position, boolean isReply) {
        // Every successful comment or reply adds one to the article's comment count locally and
        // updates both the detail button and the sheet header.
        FFToast.makeText(this, "评论成功").show();
        int commentCount = mDetailInfo.getStatInfo().getCommentCount() + 1;
        mDetailInfo.getStatInfo().setCommentCount(commentCount);
        btn_comment.setText(commentCount + "");
        this.commentCount.setText(commentCount + "评论");
        // Carries the new count and listPosition so that a listener holding the article list can
        // update its row.
        new ArticleRefreshListCommentEvent(listPosition, commentCount).post();

        // For a reply, the returned bean replaces the comment at position. A new article comment
        // is appended to the end and switches the sheet out of its empty or loading state.
        if (isReply) {
            bottomSheetAdapter.getData().set(position, bean);
            bottomSheetAdapter.notifyItemChanged(position);
        } else {
            if (bean != null) {
                MultiStateUtils.toContent(mStateView);
                bottomSheetAdapter.addData(bean);
            }
        }

    }

    @Override
    public void commentFail(int status_code, String msg) {
        FFToast.makeText(this, "评论失败: " + msg).show();
    }

    //删除文章成功
    @Override
    public void deleteArticleSuccess(Object data) {
        new CreateArticleEvent().post();
        FFToast.makeText(this, "删除成功").show();
        finish();
    }

    //删除文章失败
    @Override
    public void deleteArticleFail(int status_code, String msg) {
        FFToast.makeText(this, "删除文章失败:" + msg).show();
    }


    @Override
    public void commentArticleMore(CommentBean bean, int position) {
        // A reply sent from the popup returns here with the popup's position and is handed back to
        // the popup, not to the sheet list.
        mReplyMorePopupWindow.setCommentReplyData(bean, position);
    }

    /**
     * 评论列表
     */
    @Override
    public void getCommentList(int status_code, CommentReplyBean commentReplyBean) {
        // currPage equal to PAGE_START means this response is page 1. A non-empty page 1 replaces
        // the list, for example 10 items moves currPage to 2; an empty page 1 shows the empty
        // state.
        if (currPage == PAGE_START) {
            if (commentReplyBean.getResult().size() > 0) {
                MultiStateUtils.toContent(mStateView);
                bottomSheetAdapter.setNewData(commentReplyBean.getResult());
                // Advances the cursor only when rows arrived, so an empty later page leaves
                // currPage unchanged.
                currPage++;
                bottomSheetAdapter.loadMoreComplete();
            } else {
                MultiStateUtils.toEmpty(mStateView);
            }
        } else {
            if (commentReplyBean.getResult().size() > 0) {
                bottomSheetAdapter.addData(commentReplyBean.getResult());
                bottomSheetAdapter.loadMoreComplete();
                currPage++;
            }
        }

        // Any empty page, first or later, ends load-more. A non-empty page turns load-more back on
        // if it had been disabled.
        if (commentReplyBean.getResult().size() == 0) {
            bottomSheetAdapter.loadMoreEnd();
        } else {
            if (!bottomSheetAdapter.isLoadMoreEnable()) {
                bottomSheetAdapter.setEnableLoadMore(true);
            }
        }

        // The sheet header takes the server's total count, not the number of loaded rows.
        commentCount.setText(commentReplyBean.getCommentCount() + "评论");

    }

    @Override
    public void getCommentListFail(int status_code, String msg) {
        FFToast.makeText(this, "评论列表:" + msg).show();
        // Marks the load-more footer as failed; currPage was not advanced, so a retry asks for the
        // same page again.
        bottomSheetAdapter.loadMoreFail();
    }

    @Override
    public void getCommentMoreSuccess(int status_code, CommentBean commentBean, int position) {
        // onMoreClick opens the popup first, and the fetched comment detail is filled in here when
        // it arrives.
        mReplyMorePopupWindow.setCommentReplyData(commentBean, position);
    }

    @Override
    public void getCommentMoreFail(int status_code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    /**
     * 关注用户
     *
     * @param status
     */
    @Override
    public void followUserSuccess(int status_code, Object status) {
        // Reads the status from before the request. Since the request asked for the opposite, 0
        // means the user now follows the author and the followed style is applied.
        int followStatus = mDetailInfo.getAuthorInfo().getFollowStatus();
        if (followStatus == 0) {
            ivFlowUser.setTextColor(getResources().getColor(R.color.c666666));
            ivFlowUser.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg31));
            ivFlowUser.setText("已关注");
            ivFlowUser.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            ivFlowUser.setTextColor(getResources().getColor(R.color.fc8));
            ivFlowUser.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg30));
            ivFlowUser.setText("关注");
            ivFlowUser.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_article_detail_attention_big), null, null, null);
        }

        // Stores the flipped status so that the next followUser call sends the reverse request.
        mDetailInfo.getAuthorInfo().setFollowStatus(followStatus == 0 ? 1 : 0);


    }

    @Override
    public void followUserFail(int status_code, String msg) {
        FFToast.makeText(this, msg).show();
    }


    @Override
    public void onMoreClick(View v, int position) {
        // Opens the popup before its data loads, then asks for the comment's full reply list using
        // its id. The result comes to getCommentMoreSuccess with the same position.
        mReplyMorePopupWindow.showPopupWindow();
        //获取评论详情列表
        CommentBean bean = bottomSheetAdapter.getData().get(position);
        presenter.getCommentMore(token, bean.getId(), position);
    }

    @Override
    public void onItemClick(View v, ReplyInfos infos, int commentPosition, int commentChildPosition) {
        // Replying to a reply opens the input with isReply=true and the parent comment's position,
        // so the reply targets the parent comment's id in addComment.
        initInputTextMsgDialog(v, true, commentPosition);
    }

    @Override
    public void onLikeClick(View v, ReplyInfos infos, int commentPosition, int commentChildPosition) {
        // Records the parent comment and the reply index so that praiseArticle updates that
        // reply's like state and count.
        praisePosition = commentPosition;
        praiseChildPosition = commentChildPosition;
        ReplyInfos mReplyInfos = bottomSheetAdapter.getData().get(commentPosition).getReplyInfos().get(commentChildPosition);
        // Sends the opposite of the reply's current state: a liked reply sends praise_false, an
        // unliked one sends praise_true.
        presenter.praiseArticle(token, mReplyInfos.getId(), CONTENT_TYPE_COMMENT_PRAISE, mReplyInfos.isLiked() ? praise_false : praise_true);
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // currPage already points to the next page because getCommentList advances it after each
        // non-empty page; sort_type keeps the current order.
        presenter.getCommentList(token, articleInfoId, currPage, sort_type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this screen with the event bus so that onCreateArticleEvent
        // receives CreateArticleEvent.
        return true;
    }


}
