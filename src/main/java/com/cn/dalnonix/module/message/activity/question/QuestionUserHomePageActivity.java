/*
 * Shows another user's profile page, with header info, a follow button and three tabbed lists of
 * that user's questions, answers and articles. initView reads the user_id extra and builds the
 * pager. loadData asks the presenter for the user's basic info using the stored token, and the
 * success callback stores the bean and fills the header. Tapping follow asks the presenter to
 * toggle the follow state; on success the cached status is flipped locally and the header is
 * redrawn. Tapping the same tab title twice within 500 ms scrolls that tab's fragment to the top.
 */
package com.cn.dalnonix.module.message.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.fragment.homepage.HomePageAnswerFragment;
import com.cn.dalnonix.module.message.fragment.homepage.HomePageArticleFragment;
import com.cn.dalnonix.module.message.fragment.homepage.HomePageQuestionFragment;
import com.cn.dalnonix.module.message.model.AnswerUserInfoBaseBean;
import com.cn.dalnonix.module.message.presenter.QuestionUserHomePresenter;
import com.cn.dalnonix.module.message.view.QuestionUserHomePageView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.MagicIndicatorUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.adapter.FixedNoTitleFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class QuestionUserHomePageActivity extends BaseActivity<QuestionUserHomePresenter> implements QuestionUserHomePageView {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.wateringValue)
    TextView wateringValue;
    @BindView(R.id.create_count)
    TextView create_count;
    @BindView(R.id.subject_select)
    TextView subject_select;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.mine)
    TextView mine;
    @BindView(R.id.emtry_layout)
    FrameLayout emtry_layout;
    @BindView(R.id.btn_attention)
    Button btnAttention;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Time and tab of the previous tab-title tap, read by notifyScrollTop. Both start at 0, so the
     * first tap on tab 0 is measured against time 0 and never counts as a repeat.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    /**
     * Tab titles in pager order; they must stay matched to the three fragments set in initView.
     */
    private static final String[] CHANNELS = new String[]{"提问", "回答", "文章"};
    private FixedNoTitleFragmentPagerAdapter mFragmentPagerAdapter;
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * -1 means no user was passed, and initView then stops before setting up the pager.
     */
    private int user_id = -1;
    /**
     * Stays null until the info request succeeds, which keeps the follow button inert until then.
     */
    private AnswerUserInfoBaseBean mUserInfoBaseBean;
    private String token;

    @Override
    protected QuestionUserHomePresenter initPresenter() {
        return new QuestionUserHomePresenter();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // With no intent or no user_id extra, the back button, pager and indicator are all left
        // unset.
        if (null == intent) {
            return;
        }
        user_id = intent.getIntExtra("user_id", -1);
        if (user_id == -1) {
            return;
        }
        back.setOnClickListener(view -> {
            finish();
        });
        mFragmentPagerAdapter = new FixedNoTitleFragmentPagerAdapter(getSupportFragmentManager());
        // The fragment order here fixes the positions that notifyScrollTop passes to getItem.
        mFragmentPagerAdapter.setFragmentList(HomePageQuestionFragment.create(user_id), HomePageAnswerFragment.create(user_id), HomePageArticleFragment.create(user_id));
        vp.setAdapter(mFragmentPagerAdapter);
        // The callback receives the position of the tapped title, which drives the double-tap
        // scroll-to-top.
        MagicIndicatorUtils.commonHomePageScaleNavigator(getActivity(), mMagicIndicator, vp, mDataList,
                position -> notifyScrollTop(position));
        // Forwards the pager's scroll events to the indicator so that swiping keeps it in sync.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void loadData() {
        FPUserPrefUtils loginStatusUtils = new FPUserPrefUtils(this);
        token = loginStatusUtils.getToken();
        // Sends the user_id set by initView, or -1 if the extra was absent.
        presenter.answerUserInfoBase(token, user_id);
    }

    @Override
    @OnClick({R.id.btn_attention})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_attention && mUserInfoBaseBean != null) {
            // Sends the opposite of the current status; the shown state is flipped in
            // userFollowSuccess.
            presenter.followUser(token, user_id, mUserInfoBaseBean.getFollowStatus() == 0 ? 1 : 0);
        }
    }

    private void notifyScrollTop(int pos) {
        long currentTime = System.currentTimeMillis();
        // Example: tab 1 tapped at 10000 ms and again at 10400 ms gives 400 ≤ 500, so tab 1
        // scrolls to the top. A further tap at 11000 ms gives 600 and only records the time.
        // Fragments that do not implement ScrollTop are skipped.
        if (lastClickPos == pos && currentTime - lastClickTime <= 500) {
            Fragment item = mFragmentPagerAdapter.getItem(pos);
            if (item instanceof ScrollTop) {
                ((ScrollTop) item).scrollTop();
            }
        }
        // Recorded on every tap, so the next tap is measured against this one whether or not this
        // one scrolled.
        lastClickPos = pos;
        lastClickTime = currentTime;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_question_home_page;
    }

    @Override
    public void userFollowSuccess(Object data) {
        // Flips the cached status instead of refetching it, so the redraw shows the toggled
        // button; the displayed follow count is not changed here.
        int followStatus = mUserInfoBaseBean.getFollowStatus();
        mUserInfoBaseBean.setFollowStatus(followStatus == 0 ? 1 : 0);
        initViewBaseView();
    }

    @Override
    public void userFollowFail(int error, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    public void userInfoBaseSuccess(AnswerUserInfoBaseBean userInfoBaseBean) {
        // A null bean is ignored, which leaves the earlier header and the follow button's null
        // guard as they were.
        if (null != userInfoBaseBean) {
            mUserInfoBaseBean = userInfoBaseBean;
            initViewBaseView();
        }
    }

    /**
     * Needs mUserInfoBaseBean to be non-null; both callers reach it only after the bean is set.
     */
    private void initViewBaseView() {
        ImageLoader.circleImage(avatar, mUserInfoBaseBean.getAvatar());
        name.setText(mUserInfoBaseBean.getNickname());
        // Appending "" passes a String to setText; an int alone would be read as a resource id.
        wateringValue.setText(mUserInfoBaseBean.getFollowCount() + "");
        create_count.setText(mUserInfoBaseBean.getPublishCount() + "");
        // Status 0 gets the filled button style, and any other value is shown as followed.
        if (mUserInfoBaseBean.getFollowStatus() == 0) {
            btnAttention.setText("关注他");
            btnAttention.setBackground(getResources().getDrawable(R.drawable.ff_shape_btn_message_ok));
            btnAttention.setTextColor(getResources().getColor(R.color.white));
        } else {
            //"关注他"为未关注过
            btnAttention.setText("已关注");
            btnAttention.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg10));
            btnAttention.setTextColor(getResources().getColor(R.color.c666666));
        }
    }

    @Override
    public void userInfoBaseFail(int error, String msg) {
        // Shows a fixed text and ignores the server message, unlike userFollowFail.
        FFToast.makeText(this, "用户基本信息请求错误").show();
    }
}
