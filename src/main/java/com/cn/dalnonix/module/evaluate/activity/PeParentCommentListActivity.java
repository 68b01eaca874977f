/*
 * Shows a paged, filterable list of comments for one student passed in as the "user" extra, a
 * header with that student's summary data, and a popup listing the readers of a comment. Tab
 * clicks, the subject dialog, pull-to-refresh and load-more set the shared filter fields
 * (subjectId, tabCreateId, readStatus, current_role) and the page counter as needed, then call
 * getData, which hands them to the presenter. The presenter answers through the FpCommentListView
 * callbacks, which fill the adapter and advance currPage. userPrefUtils and studentId are set in
 * loadData, so any fetch needs loadData to have run first.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.adapter.NewCommentListAdapter;
import com.cn.dalnonix.module.evaluate.dialog.CommentReadListPopup;
import com.cn.dalnonix.module.evaluate.dialog.SubjectListDialog;
import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateBase;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.module.evaluate.presenter.FpCommentParentListPresenter;
import com.cn.dalnonix.module.evaluate.view.FpCommentListView;
import com.cn.dalnonix.module.login.model.Subject;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class PeParentCommentListActivity extends BaseActivity<FpCommentParentListPresenter> implements FpCommentListView {

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private NewCommentListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.wateringValue)
    TextView wateringValue;
    @BindView(R.id.subject_select)
    TextView subject_select;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.mine)
    TextView mine;
    @BindView(R.id.create_comment)
    Button create_comment;
    @BindView(R.id.invite_comment)
    TextView invite_comment;
    @BindView(R.id.remark_count)
    TextView remarkCount;

    private SubjectListDialog mSubjectListDialog;
    /**
     * Null means no subject filter; only the subject dialog sets it, and every tab change clears
     * it.
     */
    private Integer subjectId;
    /**
     * Null means no creator filter; tab 1 sets it to the logged-in user's id.
     */
    private Integer tabCreateId;
    private CommentReadListPopup commentReadListPopup;

    private FPUser student;

    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    private static final String[] CHANNELS = new String[]{"全部", "我的", "学科", "未读"};
    private final List<String> mDataList = Arrays.asList(CHANNELS);

    private int studentId;
    private int evaluatesId;
    /**
     * Next list page to request, starting at 1. The success callback increments it, so a value of
     * 1 also tells the callbacks that this is a first-page load.
     */
    private int currPage = 1;
    private Integer current_role = null;
    /**
     * Never assigned in this class, so resetting current_role from it always passes a null role.
     */
    private static Integer DEFAULT_ROLE = null;
    /**
     * 0 means no read filter; tab 3 sets it to 2.
     */
    private int readStatus = 0;
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Page counter for the read-list popup, kept apart from currPage so paging one list does not
     * disturb the other.
     */
    private int readCurrPage = 1;
    FPUserPrefUtils userPrefUtils;
    /**
     * Request code for creating a comment; onActivityResult matches on it to reload after a
     * successful create.
     */
    private static final int Comment_result_code = 1;

    @BindView(R.id.back)
    ImageView back;

    @Override
    protected FpCommentParentListPresenter initPresenter() {
        return new FpCommentParentListPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d("TeTeacherCommentListActivity : " + "onNewIntent");
        // Replacing the stored intent makes later getIntent calls see the new student. The page
        // resets to 1, but the current tab filters are kept.
        setIntent(intent);
        currPage = 1;
        student = getIntent().getParcelableExtra("user");
        // Without a student, the screen keeps its current data and shows no loading state.
        if (student == null) return;
        MultiStateUtils.toLoading(msv);
        KLog.d("TeTeacherCommentListActivity : " + student.toString());
        studentId = student.getId();
        getData();
        getCommentBaseData();
    }

    @Override
    public void initView() {
        // Must run before the navigator is set up, because tab 2's handler shows
        // mSubjectListDialog.
        initOptionPicker();
        MagicIndicatorUtils.commonStudentScaleNavigator(getActivity(),mMagicIndicator, mFragmentContainerHelper, mDataList, tabIndex -> getCommentData(tabIndex));
        mFragmentContainerHelper.handlePageSelected(0, false);

        mAdapter = new NewCommentListAdapter(this);

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads page 1 with the current filters; since currPage is 1, the
        // success callback replaces the adapter data.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            getData();
        });

        mAdapter.setEnableLoadMore(true);
        // Load-more calls getData with currPage already advanced past the last loaded page.
        mAdapter.setOnLoadMoreListener(this::getData, rv);

        // Stores the comment id so the popup's own load-more can request further pages for the
        // same comment. The popup field is read when the click happens, which is why it can be
        // created later in this method.
        mAdapter.setOnReadMoreClickListener(evaluates -> {
            MobclickAgent.onEvent(this, "P-read-ep");
            readCurrPage = 1;
            evaluatesId = evaluates.getId();
            presenter.getCommentReadList(userPrefUtils.getToken(), evaluatesId, readCurrPage);
            commentReadListPopup.showPopupWindow();
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        rv.setAdapter(mAdapter);

        // Tapping the empty or error view retries from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = 1;
            getData();
        });
        MultiStateUtils.toLoading(msv);

        create_comment.setOnClickListener(this);
        invite_comment.setOnClickListener(this);
        back.setOnClickListener(view -> finish());

        commentReadListPopup = new CommentReadListPopup(this);
        // Reads evaluatesId and readCurrPage at call time, so it continues whichever comment was
        // opened last.
        commentReadListPopup.setOnReadLoadMoreListener(() -> presenter.getCommentReadList(userPrefUtils.getToken(), evaluatesId, readCurrPage));

    }


    /**
     * Resets every filter and the page counter, then applies the chosen tab's filter and reloads.
     * Index 0 and any unlisted index take the default branch. Index 2 only clears the list and
     * opens the subject dialog; nothing loads until a subject is picked in the listener set in
     * initOptionPicker.
     */
    private void getCommentData(Integer tabIndex) {
        current_role = DEFAULT_ROLE;
        currPage = 1;
        subjectId = null;
        tabCreateId = null;
        readStatus = 0;
        switch (tabIndex) {
            default:
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData();
                break;
            case 1:
                tabCreateId = userPrefUtils.getUser().getId();
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData();
                MobclickAgent.onEvent(this,"P-homepage-me-click");
                break;
            case 2:
                MobclickAgent.onEvent(this, "P-homepage-subject-click");
                mAdapter.getData().clear();
                // Only this branch notifies the adapter directly, because no load follows that
                // would refresh the view.
                mAdapter.notifyDataSetChanged();
                mSubjectListDialog.showPopupWindow(mMagicIndicator);
                break;
            case 3:
                MobclickAgent.onEvent(this, "P-homepage-Unread-click");
                readStatus = 2;
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData();
                break;
        }

    }

    private void initOptionPicker() {
        mSubjectListDialog = new SubjectListDialog(this);
        // A picked subject keeps the filters already reset by the tab change and loads page 1 for
        // that subject.
        mSubjectListDialog.setOnSubjectItemClickListener((bean, position1) -> {
            subjectId = bean.getSubjectId();
            currPage = 1;
            MultiStateUtils.toLoading(msv);
            mAdapter.getData().clear();
            getData();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_comment_list;
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        // Unlike onNewIntent there is no null check here, so the "user" extra must be present when
        // the activity starts.
        student = getIntent().getParcelableExtra("user");
        studentId = student.getId();
        getData();
        getCommentBaseData();
        MobclickAgent.onEvent(this,"P-homepage-enter");
    }

    /**
     * Sends every current filter with the page; a null subjectId, tabCreateId or current_role is
     * passed through as is.
     */
    private void getData() {
        presenter.getHomePageCommentList(userPrefUtils.getToken(), studentId, subjectId, tabCreateId, currPage, readStatus, current_role);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_comment) {
            MobclickAgent.onEvent(this, "P-homepage-comment-click");
            // Started for a result with Comment_result_code so onActivityResult can reload the
            // list after a comment is created.
            FFCreateCommentActivity.startActivityForResult(getActivity(), studentId, Comment_result_code);
        } else if (v.getId() == R.id.invite_comment) {
            PeInviteTeacherListActivity.startActivity(getActivity(), student);
        }
    }

    private void getCommentBaseData() {
        presenter.getSubjectList(studentId);
        presenter.getCommentBase(userPrefUtils.getToken(), studentId + "");
    }

    /**
     * On page 1, an empty result switches to the empty view and stops; otherwise the data replaces
     * the list and currPage moves on. Later pages append. For example, a first page of 10 items
     * leaves currPage at 2; if page 2 then returns 0 items, nothing is added, currPage becomes 3
     * and loadMoreEnd stops further loading.
     */
    @Override
    public void getHomePageCommentListSuccess(int code, HomePageCommentListBean bean) {
        if (currPage == 1) {
            if (bean.getResult().size() ==0) {
                MultiStateUtils.toEmpty(msv);
                mSmartRefreshUtils.success();
                return;
            }
            MultiStateUtils.toContent(msv);
            List<HomePageCommentListBean.Result> result = bean.getResult();
            mAdapter.setNewData(result);
            currPage++;
        } else {
            mAdapter.addData(bean.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        if (bean.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    /**
     * A first-page failure shows the error view. A later-page failure keeps the loaded items,
     * leaves currPage unchanged and marks load-more as failed, so the same page can be retried.
     */
    @Override
    public void getCommentListFailed(int code, String message) {
        if (currPage == 1) {
            MultiStateUtils.toError(msv);
        } else {
            FFToast.makeText(getActivity(), message).show();
            mSmartRefreshUtils.fail();
            mAdapter.loadMoreFail();
        }
    }

    /**
     * A null base leaves the header as it is; numeric values are turned into strings before
     * setText.
     */
    @Override
    public void getCommentBaseSuccess(int code, FpEvaluateBase base) {
        if (base != null) {
            wateringValue.setText(base.getWateringValue() + "");
            name.setText(base.getName());
            remarkCount.setText("" + base.getEvaluateCount());
            ImageLoader.circleImage(avatar, base.getAvatar());
        }
    }

    @Override
    public void getCommentBaseFailed(int code, String message) {

    }

    /**
     * Only the first Subject's list feeds the dialog; an empty list leaves the dialog unchanged.
     */
    @Override
    public void getSubjectSuccess(int code, List<Subject> list) {
        if (list.size() > 0) {
            List<Subject.SubjectListBean> subjectList = list.get(0).getSubjectList();
            mSubjectListDialog.setSubjectData(subjectList);
        }
    }

    @Override
    public void getSubjectFailed(int code, String message) {
        FFToast.makeText(this, message).show();
    }

    /**
     * Page 1 replaces the popup's items and always advances the counter. Later pages advance only
     * when non-empty, so an empty page is requested again on the next load-more.
     */
    @Override
    public void getCommentReadListSuccess(int code, CommentReadList list) {
        if (readCurrPage == 1) {
            List<CommentReadList.Result> result = list.getResult();
            commentReadListPopup.setAdapterDate(result);
            readCurrPage++;
        } else {
            commentReadListPopup.addAdapterData(list.getResult());
            if (list.getResult().size() > 0) {
                readCurrPage++;
            }
        }

    }

    @Override
    public void getCommentReadListFailed(int code, String message) {
        FFToast.makeText(this, message).show();
    }

    /**
     * Handles only a successful create for Comment_result_code. The returned studentId extra, with
     * -1 meaning absent, may switch the student before the header and the first tab's list reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Comment_result_code:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            int id = extras.getInt("studentId", -1);
                            if (id != -1) {
                                studentId = id;
                            }
                        }
                    }
                    mFragmentContainerHelper.handlePageSelected(0, false);//跳转到全部
                    getCommentBaseData();
                    getCommentData(0);
                    break;
            }
        }
    }
}
