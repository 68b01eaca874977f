/*
 * Tests the question and article square: questions with likes, the square profile of avatar and
 * nickname, asking with tags and pictures, question and article detail screens with likes,
 * comments and deletion, user home pages and following. Most tests sign in a new teacher, seed
 * questions, answers and articles straight through WanApi using the json, ask, answer and
 * writeArticle helpers, then open the matching screen from the question tab returned by qaTab.
 * Lists are read through row, which lays out a RecyclerView and waits for a row with the given
 * text. Picker results and some screen results are handed back by hand, and server state is
 * checked with blocking API calls afterwards.
 */
package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.mamager.LoginStatusManger;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.message.activity.article.ArticleDetailActivity;
import com.cn.dalnonix.module.message.activity.article.ArticleListActivity;
import com.cn.dalnonix.module.message.activity.article.FFCreateArticleActivity;
import com.cn.dalnonix.module.message.activity.question.FFAnswerQuestionActivity;
import com.cn.dalnonix.module.message.activity.question.FFCreateQuestionActivity;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.activity.question.QuestionUserHomePageActivity;
import com.cn.dalnonix.module.message.fragment.AnswerQuestionFragment;
import com.cn.dalnonix.module.message.fragment.TeacherFragment;
import com.cn.dalnonix.module.message.fragment.homepage.HomePageAnswerFragment;
import com.cn.dalnonix.module.message.fragment.homepage.HomePageArticleFragment;
import com.cn.dalnonix.module.message.fragment.homepage.HomePageQuestionFragment;
import com.cn.dalnonix.module.message.model.AnswerUserInfoBaseBean;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.module.message.model.QuestionDetailBean;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.mymine.activity.AskInfoEditActivity;
import com.cn.dalnonix.module.mymine.activity.EditAnswerUserNameActivity;
import com.cn.dalnonix.module.mymine.activity.MineAttentionActivity;
import com.cn.dalnonix.module.mymine.fragment.TeacherMeMineFragment;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.widget.xrichtext.RichTextEditor;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.actionbarex.common.ActionBarCommon;

/** C1–C9: the question and article square, driven from a signed-in user's main screen. */
public class SquareJobsTest extends AppTest {

    @Test
    public void questionListShowsQuestionsWithTheirLikes() {
        MainActivity main = signInTeacher(newPhone());
        // The question and its answer are created through the API, so the list must pick them up
        // from the server rather than from any screen.
        int q = ask("期末复习怎么安排?");
        int a = answer(q, "先列提纲");
        // The answer is liked through the API, so the question's row should show one agreement.
        WanApi.api().questionPraise(token(), 5, a, 1).blockingFirst();

        // qaTab switches to the question page and forces a refresh, which makes the just-created
        // question appear.
        RecyclerView rv = qaTab(main).getView().findViewById(R.id.rv);
        View row = row(rv, "期末复习怎么安排?");
        assertEquals("1人赞同", text(row, R.id.tv_tv_question_praise));
        // A row with an answer names the answerer, followed by text saying they answered.
        assertTrue(text(row, R.id.user_name).endsWith("回答了问题"));
    }

    @Test
    public void squareProfileTakesAvatarAndNickname() {
        MainActivity main = signInTeacher(newPhone());
        AskInfoEditActivity edit = squareProfile(main, "答疑小王");
        // The nickname is checked twice, in the saved login data and on the server, and the two
        // avatar values must match each other.
        FPUserData.UserInfo.SquareUserBaseInfo saved = new FPUserPrefUtils(edit).getUserBase();
        assertEquals("答疑小王", saved.getNickname());
        AnswerUserInfoBaseBean info = WanApi.api().answerUserInfoBase(token(), myId()).blockingFirst().getData();
        assertEquals("答疑小王", info.getNickname());
        assertEquals(saved.getAvatar(), info.getAvatar());
        // The avatar must point at the stub server's local address, which proves it was uploaded
        // there.
        assertTrue(info.getAvatar().startsWith("http://127.0.0.1:2406/"));
    }

    @Test
    public void askQuestionWithTagsAndImage() {
        MainActivity main = signInTeacher(newPhone());
        squareProfile(main, "提问者");
        // The user id suffix keeps tag names distinct between users, so one test's tags never
        // collide with another's on the shared server.
        WanApi.api().createNode(token(), "单词记忆" + myId()).blockingFirst();
        AnswerQuestionFragment qa = qaTab(main);
        qa.getView().findViewById(R.id.ll_question).performClick();
        FFCreateQuestionActivity create = next(FFCreateQuestionActivity.class);
        type(create, R.id.title, "怎么背单词?");
        type(create, R.id.content, "每天忘一半");

        click(create, R.id.tv_node);
        Dialog nodes = ShadowDialog.getLatestDialog();
        // Creating a tag opens a second dialog on top of the tag dialog; each getLatestDialog call
        // takes the one just shown.
        nodes.findViewById(R.id.create_new_node).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.edit_node)).setText("英语" + myId());
        add.findViewById(R.id.tv_ok).performClick();
        // After one tag the count text says two more can be added, which confirms the new tag was
        // created and selected.
        waitFor("new tag", () -> text(nodes.getWindow().getDecorView(), R.id.number_count).equals("还可添加2个节点"));
        nodes.findViewById(R.id.ll_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        TextView keyword = search.findViewById(R.id.edit_search);
        keyword.setText("单词记忆" + myId());
        // The search runs from the keyboard action, not a button, so the editor action is fired
        // directly.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Adds the tag created through the API earlier, giving the question two tags in all.
        row(search.findViewById(R.id.recycle_view), "单词记忆" + myId()).findViewById(R.id.add_node).performClick();
        search.findViewById(R.id.tv_ok).performClick();
        nodes.findViewById(R.id.tv_ok).performClick();
        idle();

        // pickImage sleeps before tapping, so the picker does not ignore the open.
        pickImage(create, R.id.btn_photo);
        ((ActionBarCommon) create.findViewById(R.id.abc)).getRightTextView().performClick();
        waitFor("question sent", create::isFinishing);

        // The new user has asked only this question, so the first entry of their list is it.
        QuestionListBean mine = WanApi.api().getIssueQuestion(token(), 1, myId()).blockingFirst().getData();
        QuestionDetailBean q = WanApi.api().getQuestionDetail(token(), mine.getResult().get(0).getId(), 1).blockingFirst().getData();
        assertEquals("怎么背单词?", q.getTitle());
        assertEquals(1, q.getImages().size());
        // One picture and two tags must have reached the server with the question.
        assertEquals(2, q.getTagInfos().size());

        QuestionDetailActivity detail = openQuestion(main, "怎么背单词?");
        RecyclerView pictures = detail.findViewById(R.id.question_recycle_view);
        waitFor("picture", () -> pictures.getChildCount() == 1);
        assertPictureOpens(pictures.getChildAt(0), 0, 2);
        ((ActionBarCommon) detail.findViewById(R.id.abc)).getRightIconView().performClick();
        popupView(R.id.tv_edit).performClick();
        FFCreateQuestionActivity edit = next(FFCreateQuestionActivity.class);
        // The edit screen opens with the saved content already filled in.
        assertEquals("每天忘一半", text(edit.getWindow().getDecorView(), R.id.content));
        type(edit, R.id.title, "怎么高效背单词?");
        ((ActionBarCommon) edit.findViewById(R.id.abc)).getRightTextView().performClick();
        waitFor("question updated", edit::isFinishing);
        q = WanApi.api().getQuestionDetail(token(), q.getId(), 1).blockingFirst().getData();
        assertEquals("怎么高效背单词?", q.getTitle());
        // Changing only the title must keep the tags and the picture the question already had.
        assertEquals(2, q.getTagInfos().size());
        assertEquals(1, q.getImages().size());
    }

    @Test
    public void questionDetailLikesAnAnswerAndDeletesTheQuestion() {
        MainActivity main = signInTeacher(newPhone());
        String picture = uploadPicture(token(), 3);
        // The same picture is attached four times so the detail screen has four to show.
        int q = ask("周末作业多吗?", picture, picture, picture, picture);
        int a = answer(q, "不算多");
        QuestionDetailActivity detail = openQuestion(main, "周末作业多吗?");
        assertEquals("周末作业多吗?", text(detail.getWindow().getDecorView(), R.id.tv_question_content));
        // Of four pictures three show, and a tap opens them.
        RecyclerView pictures = detail.findViewById(R.id.question_recycle_view);
        waitFor("pictures", () -> pictures.getChildCount() == 3);
        assertPictureOpens(pictures.getChildAt(2), 2, 3);

        // The first row whose text includes the answered-question label is the only answer's row.
        View answerRow = row(detail.findViewById(R.id.recycler_view), "回答了问题");
        answerRow.findViewById(R.id.ll_like).performClick();
        // The row is found again on every poll, so the count is read from whichever view shows the
        // answer at that moment.
        waitFor("like shown", () -> "1".equals(text(row(detail.findViewById(R.id.recycler_view), "回答了问题"), R.id.tv_praise_count)));
        // The server lists the answer under the question, and it must be marked as liked by this
        // user.
        QuestionDetailBean.Result shown = WanApi.api().getQuestionDetail(token(), q, 1).blockingFirst().getData().getResult().get(0);
        assertEquals(a, shown.getId());
        assertTrue(shown.getStatInfo().isLiked());
        // The static helper opens the question it is handed.
        QuestionDetailActivity.startActivity(main, new Gson().fromJson("{\"id\":" + q + "}", Message.class));
        QuestionDetailActivity byHelper = next(QuestionDetailActivity.class);
        waitFor("question by helper", () -> "周末作业多吗?".equals(text(byHelper.getWindow().getDecorView(), R.id.tv_question_content)));

        ((ActionBarCommon) detail.findViewById(R.id.abc)).getRightIconView().performClick();
        popupView(R.id.tv_delete).performClick();
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        // After deletion the server answers a detail request with its not-found message.
        assertEquals("问题不存在或已删除", WanApi.api().getQuestionDetail(token(), q, 1).blockingFirst().getMsg());
    }

    @Test
    public void userHomePageFollowsAndListsTheirQuestions() {
        signInTeacher(newPhone());
        // The first user's id is kept before signing out, so the second user can find and follow
        // them.
        int other = myId();
        int q = ask("谁来讲讲分数?");
        answer(q, "我来讲");
        writeArticle("分数入门");
        // The second sign-in is a different teacher, so the questions, answer and article above
        // belong to someone else.
        LoginStatusManger.getInstance().logout();
        MainActivity main = signInTeacher(newPhone());
        QuestionDetailActivity detail = openQuestion(main, "谁来讲讲分数?");
        // Tapping the answerer's avatar opens that user's home page.
        row(detail.findViewById(R.id.recycler_view), "回答了问题").findViewById(R.id.user_head_portrait).performClick();
        QuestionUserHomePageActivity home = next(QuestionUserHomePageActivity.class);
        String nick = WanApi.api().answerUserInfoBase(token(), other).blockingFirst().getData().getNickname();
        waitFor("profile", () -> nick.equals(text(home.getWindow().getDecorView(), R.id.name)));
        HomePageQuestionFragment questions = fragment(home.getSupportFragmentManager(), HomePageQuestionFragment.class);
        row(questions.getView().findViewById(R.id.rv), "谁来讲讲分数?");
        HomePageAnswerFragment answers = fragment(home.getSupportFragmentManager(), HomePageAnswerFragment.class);
        row(answers.getView().findViewById(R.id.rv), "谁来讲讲分数?");
        ((ViewPager) home.findViewById(R.id.vp)).setCurrentItem(2);
        idle();
        HomePageArticleFragment articles = fragment(home.getSupportFragmentManager(), HomePageArticleFragment.class);
        row(articles.getView().findViewById(R.id.rv), "分数入门");

        click(home, R.id.btn_attention);
        waitFor("followed", () -> "已关注".equals(text(home.getWindow().getDecorView(), R.id.btn_attention)));
        // Follow status 1 on the server matches the followed label, and 0 after the second tap
        // matches the unfollowed one.
        assertEquals(1, WanApi.api().answerUserInfoBase(token(), other).blockingFirst().getData().getFollowStatus());
        click(home, R.id.btn_attention);
        waitFor("unfollowed", () -> "关注他".equals(text(home.getWindow().getDecorView(), R.id.btn_attention)));
        assertEquals(0, WanApi.api().answerUserInfoBase(token(), other).blockingFirst().getData().getFollowStatus());
    }

    @Test
    public void followedUsersListUnfollows() {
        signInTeacher(newPhone());
        int other = myId();
        LoginStatusManger.getInstance().logout();
        MainActivity main = signInTeacher(newPhone());
        // The follow is made through the API, so the me tab's list must load it from the server.
        WanApi.api().followUser(token(), other, 1).blockingFirst();
        String nick = WanApi.api().answerUserInfoBase(token(), other).blockingFirst().getData().getNickname();

        click(main, R.id.tab_four);
        TeacherMeMineFragment me = fragment(main.getSupportFragmentManager(), TeacherMeMineFragment.class);
        me.getView().findViewById(R.id.ll_follow).performClick();
        MineAttentionActivity follows = next(MineAttentionActivity.class);
        RecyclerView rv = follows.findViewById(R.id.rv);
        View followed = row(rv, nick);
        // The new user follows only one person, so the list has exactly one row.
        assertEquals(1, rv.getChildCount());
        followed.findViewById(R.id.cb_attention).performClick();
        waitFor("unfollowed", () -> WanApi.api().answerUserInfoBase(token(), other).blockingFirst().getData().getFollowStatus() == 0);
    }

    @Test
    public void answerWithTextImageAndArticleLink() {
        MainActivity main = signInTeacher(newPhone());
        squareProfile(main, "回答者");
        int q = ask("作文怎么开头?");
        writeArticle("开头的十种写法");
        QuestionDetailActivity detail = openQuestion(main, "作文怎么开头?");
        click(detail, R.id.btn_answer);
        FFAnswerQuestionActivity answer = next(FFAnswerQuestionActivity.class);
        RichTextEditor editor = answer.findViewById(R.id.rich_text_editor);
        editor.getLastFocusEdit().requestFocus();
        editor.getLastFocusEdit().setText("先写场景");

        // The picture goes into the rich editor after the text, and the quoted article link is
        // then inserted from the quote dialog.
        pickImage(answer, R.id.btn_photo);
        click(answer, R.id.btn_quote);
        Dialog quote = ShadowDialog.getLatestDialog();
        row(quote.findViewById(R.id.recycle_view), "开头的十种写法").findViewById(R.id.tv_insert).performClick();
        ((ActionBarCommon) answer.findViewById(R.id.abc)).getRightTextView().performClick();
        waitFor("answer sent", answer::isFinishing);

        // The answer is stored as a JSON list of typed parts, so each check looks for a text part,
        // an image part pointing at the stub server and a link part naming the article.
        String content = WanApi.api().getQuestionDetail(token(), q, 1).blockingFirst().getData().getResult().get(0).getContent();
        assertTrue(content, content.contains("先写场景"));
        assertTrue(content, content.contains("\"type\":\"imageType\",\"content\":\"http://127.0.0.1:2406/"));
        assertTrue(content, content.contains("linkType") && content.contains("开头的十种写法"));
        // The answer screen's result is handed back to the detail screen, after which the new
        // answer's row with its picture is expected in the list.
        shadowOf(detail).receiveResult(answer.getIntent(), shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        assertPictureOpens(picture(row(detail.findViewById(R.id.recycler_view), "先写场景").findViewById(R.id.tv_answer_content)), 0, 2);
    }

    @Test
    public void articleDetailTakesLikesCommentsAndReplies() {
        MainActivity main = signInTeacher(newPhone());
        // The article is seeded with a text part and one uploaded picture part.
        int article = writeArticle("如何带早读", uploadPicture(token(), 30));
        qaTab(main).getView().findViewById(R.id.linear_article).performClick();
        ArticleListActivity list = next(ArticleListActivity.class);
        row(list.findViewById(R.id.rv), "如何带早读").performClick();
        ArticleDetailActivity detail = next(ArticleDetailActivity.class);
        waitFor("article shown", () -> "如何带早读".equals(text(detail.getWindow().getDecorView(), R.id.article_title)));
        String words = text(detail.getWindow().getDecorView(), R.id.tv_tv_question_praise);
        // The praise label on the article detail shows a word count, and it must stay the same
        // after commenting.
        assertTrue(words, words.startsWith("字数"));
        assertPictureOpens(picture(detail.findViewById(R.id.tv_answer_content)), 0, 30);

        click(detail, R.id.btn_like);
        waitFor("liked", () -> "1".equals(text(detail.getWindow().getDecorView(), R.id.btn_like)));
        assertTrue(WanApi.api().getArticleDetail(token(), article).blockingFirst().getData().isLiked());

        click(detail, R.id.btn_comment);
        // The comment sheet is a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MultiStateView state = sheet.findViewById(R.id.msv);
        // A new article has no comments, so the sheet's state view must settle on EMPTY first.
        waitFor("no comments yet", () -> state.getViewState() == MultiStateView.ViewState.EMPTY);
        sheet.findViewById(R.id.rl_comment).performClick();
        send("早读要出声");
        waitFor("comment sent", () -> "评论成功".equals(lastToast()));
        assertEquals(words, text(detail.getWindow().getDecorView(), R.id.tv_tv_question_praise));
        // The comment button's label shows the comment count, which must now be 1.
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.btn_comment));
        View comment = row(sheet.findViewById(R.id.dialog_bottomsheet_rv_lists), "早读要出声");
        comment.findViewById(R.id.iv_comment).performClick();
        // Resetting the toast makes the next wait need a fresh success toast instead of seeing the
        // first comment's one.
        ShadowToast.reset();
        send("同意");
        waitFor("reply sent", () -> "评论成功".equals(lastToast()));
        // Reopened, the sheet loads the comment with its reply.
        sheet.findViewById(R.id.dialog_bottomsheet_iv_close).performClick();
        click(detail, R.id.btn_comment);
        View replied = row(sheet.findViewById(R.id.dialog_bottomsheet_rv_lists), "同意");
        // The reply's row also quotes the comment it answers.
        assertEquals("早读要出声", text(replied, R.id.tv_content));
        replied.findViewById(R.id.iv_like).performClick();
        idle();

        CommentBean saved = WanApi.api().getCommentList(token(), article, 0, 1).blockingFirst().getData().getResult().get(0);
        assertEquals("早读要出声", saved.getContent());
        assertEquals("同意", saved.getReplyInfos().get(0).getContent());
        // The comment like is sent asynchronously, so the server is polled until it reports it.
        waitFor("comment liked", () -> WanApi.api().getCommentList(token(), article, 0, 1).blockingFirst().getData().getResult().get(0).isLiked());
    }

    @Test
    public void writeThenEditAnArticle() {
        MainActivity main = signInTeacher(newPhone());
        squareProfile(main, "写作者");
        qaTab(main).getView().findViewById(R.id.linear_article).performClick();
        ArticleListActivity list = next(ArticleListActivity.class);
        click(list, R.id.edit_article);
        FFCreateArticleActivity write = next(FFCreateArticleActivity.class);
        type(write, R.id.title, "班会小结");
        ((RichTextEditor) write.findViewById(R.id.rich_text_editor)).getLastFocusEdit().setText("本周主题是安全");
        ((ActionBarCommon) write.findViewById(R.id.abc)).getRightTextView().performClick();
        // The article list stays open underneath, and the new article must appear in it.
        waitFor("article sent", write::isFinishing);

        row(list.findViewById(R.id.rv), "班会小结").performClick();
        ArticleDetailActivity detail = next(ArticleDetailActivity.class);
        waitFor("article shown", () -> "班会小结".equals(text(detail.getWindow().getDecorView(), R.id.article_title)));
        ((ActionBarCommon) detail.findViewById(R.id.abc)).getRightIconView().performClick();
        popupView(R.id.tv_edit).performClick();
        FFCreateArticleActivity edit = next(FFCreateArticleActivity.class);
        assertEquals("班会小结", text(edit.getWindow().getDecorView(), R.id.title));
        type(edit, R.id.title, "班会小结(修订)");
        ((ActionBarCommon) edit.findViewById(R.id.abc)).getRightTextView().performClick();
        waitFor("article updated", edit::isFinishing);

        ArticleListInfo.Result mine = WanApi.api().getIssueArticle(token(), 1, myId()).blockingFirst().getData().getResult().get(0);
        assertEquals("班会小结(修订)", mine.getTitle());
        assertTrue(mine.getContent().contains("本周主题是安全"));
        // The detail screen still open behind the editor must reload and show the new title.
        waitFor("detail reloaded", () -> "班会小结(修订)".equals(text(detail.getWindow().getDecorView(), R.id.article_title)));
    }

    @Test
    public void askingNeedsAProfileTitleContentTagAndQuestionMark() {
        MainActivity main = signInTeacher(newPhone());
        AnswerQuestionFragment qa = qaTab(main);
        qa.getView().findViewById(R.id.ll_question).performClick();
        // Without a square nickname and avatar, asking first shows a reminder dialog.
        AlertDialog remind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发布前请先设置问答昵称和头像", shadowOf(remind).getMessage().toString());
        // Its positive button leads to the square profile screen.
        remind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(AskInfoEditActivity.class);

        squareProfile(main, "守规矩");
        WanApi.api().createNode(token(), "已有" + myId()).blockingFirst();
        qa.getView().findViewById(R.id.ll_question).performClick();
        FFCreateQuestionActivity create = next(FFCreateQuestionActivity.class);
        TextView send = ((ActionBarCommon) create.findViewById(R.id.abc)).getRightTextView();
        send.performClick();
        assertEquals("请输入标题", lastToast());
        // A title of only spaces counts as empty and gets the same refusal.
        type(create, R.id.title, "   ");
        send.performClick();
        assertEquals("请输入标题", lastToast());
        type(create, R.id.title, "分数加法");
        send.performClick();
        assertEquals("请输入消息内容", lastToast());
        type(create, R.id.content, "通分的步骤");
        send.performClick();
        assertEquals("请至少选择一个节点", lastToast());

        click(create, R.id.tv_node);
        Dialog nodes = ShadowDialog.getLatestDialog();
        nodes.findViewById(R.id.create_new_node).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Confirming with an empty tag name is refused.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入至少一个节点", lastToast());
        ((TextView) add.findViewById(R.id.edit_node)).setText("已有" + myId());
        add.findViewById(R.id.tv_ok).performClick();
        // A name that already exists, made through the API above, is refused by the server, hence
        // the wait.
        waitFor("existing tag", () -> "节点已存在".equals(lastToast()));
        // Two more make three; a fourth is refused.
        for (String tag : new String[]{"二", "三", "四"}) {
            String before = text(nodes.getWindow().getDecorView(), R.id.number_count);
            nodes.findViewById(R.id.create_new_node).performClick();
            ((TextView) add.findViewById(R.id.edit_node)).setText(tag + myId());
            // Resetting toasts keeps an earlier limit toast from ending the wait early.
            ShadowToast.reset();
            add.findViewById(R.id.tv_ok).performClick();
            waitFor("tag " + tag, () -> !before.equals(text(nodes.getWindow().getDecorView(), R.id.number_count))
                    || "最多选三个".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("最多选三个", lastToast());
        nodes.findViewById(R.id.tv_ok).performClick();
        send.performClick();
        // A question with no question mark is refused locally.
        assertEquals("检测到您的提问没有问号,请重新编辑", lastToast());
        // Nothing reached the server: the user's question list is still empty.
        assertEquals(0, WanApi.api().getIssueQuestion(token(), 1, myId()).blockingFirst().getData().getResult().size());
    }

    @Test
    public void profileAndFollowRules() {
        MainActivity main = signInTeacher(newPhone());
        AskInfoEditActivity edit = squareProfile(main, "先改名");
        click(edit, R.id.linear_name);
        EditAnswerUserNameActivity name = next(EditAnswerUserNameActivity.class);
        type(name, R.id.userinfo, "  ");
        ((ActionBarCommon) name.findViewById(R.id.abc)).getRightTextView().performClick();
        // A nickname of only spaces is refused with a toast.
        assertEquals("请输入修改内容", lastToast());

        // A new avatar after the nickname keeps the nickname.
        ShadowToast.reset();
        // The picker is opened on the profile screen again to replace the avatar.
        pickImage(edit, R.id.iv_ask_head);
        waitFor("avatar saved", () -> "修改成功".equals(lastToast()));
        // The nickname saved earlier must survive the avatar change, both locally and on the
        // server.
        assertEquals("先改名", new FPUserPrefUtils(edit).getUserBase().getNickname());
        assertEquals("先改名", WanApi.api().answerUserInfoBase(token(), myId()).blockingFirst().getData().getNickname());

        // Following oneself is refused by the server and the page stays unfollowed.
        int q = ask("自己的问题?");
        answer(q, "自己答");
        QuestionDetailActivity detail = openQuestion(main, "自己的问题?");
        row(detail.findViewById(R.id.recycler_view), "回答了问题").findViewById(R.id.user_head_portrait).performClick();
        QuestionUserHomePageActivity home = next(QuestionUserHomePageActivity.class);
        waitFor("profile", () -> "先改名".equals(text(home.getWindow().getDecorView(), R.id.name)));
        click(home, R.id.btn_attention);
        // Following oneself is refused with a server toast, and the button keeps its unfollowed
        // label.
        waitFor("refused", () -> "不能关注自己".equals(lastToast()));
        assertEquals("关注他", text(home.getWindow().getDecorView(), R.id.btn_attention));
    }

    // ---- helpers ----

    /** Types into the comment input dialog and sends. */
    private static void send(String words) {
        // idle lets the input dialog open before it is looked up.
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        // The input is found by position: the first child of the dialog's content root is the text
        // field and the second is the send button, so reordering that layout breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) root.getChildAt(0)).setText(words);
        root.getChildAt(1).performClick();
    }

    private static int writeArticle(String title, String... pictures) {
        // The content is a JSON list of typed parts, one text part and then one image part per
        // picture: with picture p it becomes
        // [{"type":"textType",…},{"type":"imageType","content":"p"}].
        StringBuilder content = new StringBuilder("[{\"type\":\"textType\",\"content\":\"正文\"}");
        for (String picture : pictures) {
            content.append(",{\"type\":\"imageType\",\"content\":\"").append(picture).append("\"}");
        }
        // The json helper serializes the content as a string value, and the returned id is that of
        // the new article.
        return id(WanApi.api().createArticle(json("token", token(), "title", title, "content", content + "]")).blockingFirst().getData());
    }

    /** The first picture of a rich text. */
    private static View picture(ViewGroup richText) {
        for (int i = 0; ; i++) {
            // Returns the first ImageView child of the rich text view.
            if (richText.getChildAt(i) instanceof ImageView) {
                return richText.getChildAt(i);
            }
        }
    }

    private static View popupView(int id) {
        idle();
        // The latest popup window's content is searched, and the assertion fails the test if the
        // view is not there.
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Question list → the row with that title → its detail screen. */
    private static QuestionDetailActivity openQuestion(MainActivity main, String title) {
        row(qaTab(main).getView().findViewById(R.id.rv), title).performClick();
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        // The detail is ready only once the loaded question text equals the title.
        waitFor("question shown", () -> title.equals(text(detail.getWindow().getDecorView(), R.id.tv_question_content)));
        return detail;
    }

    private static int myId() {
        // The user id is taken from the saved login data of the current user.
        return new FPUserPrefUtils(RuntimeEnvironment.getApplication()).getUser().getId();
    }

    /** Me tab → square profile: picks an avatar, then sets the nickname (C9). */
    private static AskInfoEditActivity squareProfile(MainActivity main, String nickname) {
        click(main, R.id.tab_four);
        TeacherMeMineFragment me = fragment(main.getSupportFragmentManager(), TeacherMeMineFragment.class);
        // Waits for the me tab to load the user's name, so the profile entry is ready before it is
        // tapped.
        waitFor("my info", () -> "王老师".equals(text(me.getView(), R.id.tv_user_name)));
        me.getView().findViewById(R.id.rela_answer_info).performClick();
        AskInfoEditActivity edit = next(AskInfoEditActivity.class);

        // Camera and storage are granted so tapping the avatar goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickImage(edit, R.id.iv_ask_head);
        waitFor("avatar saved", () -> "修改成功".equals(lastToast()));

        click(edit, R.id.linear_name);
        EditAnswerUserNameActivity name = next(EditAnswerUserNameActivity.class);
        type(name, R.id.userinfo, nickname);
        ((ActionBarCommon) name.findViewById(R.id.abc)).getRightTextView().performClick();
        waitFor("nickname saved", name::isFinishing);
        // The nickname screen's result is handed back with RESULT_OK and no data; a new intent
        // naming that screen stands in for the request.
        shadowOf(edit).receiveResult(new Intent(edit, EditAnswerUserNameActivity.class), Activity.RESULT_OK, null);
        // The profile screen must now show the new nickname.
        assertEquals(nickname, text(edit.getWindow().getDecorView(), R.id.iv_ask_name));
        return edit;
    }

    /** Opens the picker from the button and answers it with one image. */
    private static void pickImage(Activity activity, int button) {
        try {
            Thread.sleep(850); // the picker ignores an open within 800 ms of the last one
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(activity, button);
        // pickerIntent finds the picker the tap started, and picked supplies the answer.
        shadowOf(activity).receiveResult(pickerIntent(activity), Activity.RESULT_OK, picked(activity));
    }

    /** The image picker the screen started (other screens started for a result are skipped). */
    private static Intent pickerIntent(Activity activity) {
        while (true) {
            // Every intent started for a result is taken off the queue, and those whose class name
            // is outside the picker library's package are skipped, not kept.
            Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
            if (intent.getComponent().getClassName().startsWith("com.luck.picture")) {
                return intent;
            }
        }
    }

    /** The picker's answer: one compressed image file. */
    private static Intent picked(Activity activity) {
        try {
            // A 2 by 2 PNG in the activity's cache dir gives the screen a real, decodable file.
            File file = File.createTempFile("pick", ".png", activity.getCacheDir());
            ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", file);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            // The path is also given as the compressed output and marked compressed, so the screen
            // takes it as already processed.
            media.setCompressed(true);
            return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static RequestBody json(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Arguments alternate key and value; an odd count reads past the end of the array. Gson
        // then serializes the map, so strings are escaped and lists become arrays: json("title",
        // "x", "images", list) gives {"title":"x","images":[…]}, in no fixed key order.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(m));
    }

    private static int id(Object data) {
        // Gson reads JSON numbers into a map as Double, so the id goes through Number to get an
        // int.
        return ((Number) ((Map<?, ?>) data).get("id")).intValue();
    }

    /** A question of the signed-in user, made through the server API. */
    private static int ask(String title, String... images) {
        // The question is made with empty content and no tags; the images are listed as given.
        return id(WanApi.api().createQuestion(json("token", token(), "title", title, "content", "",
                "images", Arrays.asList(images), "tagIds", Collections.emptyList())).blockingFirst().getData());
    }

    private static int answer(int questionId, String text) {
        // The answer text is wrapped as a single text part inside a JSON list string.
        String content = "[{\"type\":\"textType\",\"content\":\"" + text + "\"}]";
        return id(WanApi.api().createAnswer(json("token", token(), "questionId", questionId, "content", content))
                .blockingFirst().getData());
    }

    /** The teacher home's second page, the question list. */
    private static AnswerQuestionFragment qaTab(MainActivity main) {
        idle();
        // idle first so the main screen's fragments are attached before they are looked up.
        TeacherFragment home = fragment(main.getSupportFragmentManager(), TeacherFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // idle again so the pager attaches the question page's fragment.
        idle();
        AnswerQuestionFragment qa = fragment(main.getSupportFragmentManager(), AnswerQuestionFragment.class);
        ((SmartRefreshLayout) qa.getView().findViewById(R.id.srl)).autoRefresh();
        return qa;
    }

    /** The list row whose text includes the given words, once the list shows it. */
    private static View row(RecyclerView rv, String words) {
        // A one-element array lets the lambda hand the matching row out of the wait.
        View[] found = new View[1];
        waitFor("a row with " + words, () -> {
            // Each poll measures and lays out the list at 1080 by 20000 so the RecyclerView
            // creates enough rows to search.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (contains(rv.getChildAt(i), words)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean contains(View v, String words) {
        // Unlike a visibility check, this matches hidden text too; any TextView under the row that
        // contains the words counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View parent, int id) {
        TextView t = parent.findViewById(id);
        // A missing view fails the assertion rather than throwing a NullPointerException on the
        // next line.
        assertNotNull(t);
        return t.getText().toString();
    }
}
