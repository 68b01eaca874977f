/*
 * Shows a teacher a paged list of comments about one student, who arrives as the Parcelable "user"
 * intent extra. loadData or onNewIntent stores the student id, then asks the presenter for the
 * subject list, the header info and the first page of comments. Each tab in the magic indicator
 * resets the filters (subjectId, tabCreateId, readStatus, current_role) and reloads page 1; the
 * subject tab first waits for a pick in the subject dialog. The presenter's callbacks fill the
 * adapter and advance currPage. A separate counter, readCurrPage, pages the popup that lists who
 * read a comment.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.adapter.NewCommentListAdapter;
import com.cn.dalnonix.module.evaluate.dialog.CommentReadListPopup;
import com.cn.dalnonix.module.evaluate.dialog.SubjectListDialog;
import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateBase;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.module.evaluate.presenter.FpCommentListPresenter;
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

/**
 * description：学生的评语的list -- 老师端
 */
public class TeTeacherCommentListActivity extends BaseActivity<FpCommentListPresenter> implements FpCommentListView {

    /**
     * Request code passed to FFCreateCommentActivity; onActivityResult reloads only when it comes
     * back with this code and RESULT_OK.
     */
    public static final int Comment_result_code =1;
    /**
     * The position in this array is the tabIndex that getCommentData receives: 1 filters by
     * creator, 2 by subject, 3 switches the role, 4 sets readStatus to 2, and 0 or any other index
     * applies no extra filter.
     */
    private static final String[] CHANNELS = new String[]{"全部", "我的", "学科", "家长", "未读"};
    private CommentReadListPopup commentReadListPopup;
    /**
     * Sent as the last argument of getHomePageCommentList; only tab 3 switches to this value, and
     * every other tab restores TEACHER_ROLE.
     */
    private static int PARENT_ROLE = 2;
    private static int TEACHER_ROLE = 1;
    /**
     * Next page of the main list to request. When it is 1, the next success replaces the list
     * instead of appending, and each success increments it.
     */
    private int currPage = 1;
    /**
     * Next page of the readers popup, kept apart from currPage so paging the popup never moves the
     * main list.
     */
    private int readCurrPage = 1;
    /**
     * Id of the comment whose readers popup is open; the popup's load-more listener reuses it.
     */
    private int evaluatesId;
    private int current_role = TEACHER_ROLE;
    private int readStatus = 0;
    private NewCommentListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.remark_count)
    TextView remarkCount;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.wateringValue)
    TextView wateringValue;
    @BindView(R.id.subject_select)
    TextView subject_select;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.mine)
    TextView mine;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;

    private SubjectListDialog mSubjectListDialog;
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Null means no filter. getCommentData clears both this and tabCreateId on every tab change
     * before setting the one its tab needs.
     */
    private Integer subjectId;
    private Integer tabCreateId;
    /**
     * Stays -1 until loadData or onNewIntent reads the student; onActivityResult may replace it
     * with an id from the result extras.
     */
    private int studentId = -1;
    /**
     * Created in loadData; the listeners built in initView read it only when they fire.
     */
    FPUserPrefUtils userPrefUtils;
    private FPUser student;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_comment_list;
    }


    @Override
    protected FpCommentListPresenter initPresenter() {
        return new FpCommentListPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void initView() {
        initOptionPicker();
        // Every tab selection is routed to getCommentData with the tab's index.
        MagicIndicatorUtils.commonStudentScaleNavigator(getActivity(), mMagicIndicator, mFragmentContainerHelper
                , mDataList, (Integer tabIndex) -> getCommentData(tabIndex));
        mFragmentContainerHelper.handlePageSelected(0,false);

        mAdapter = new NewCommentListAdapter(this);
        // Opening the readers of a comment restarts its paging at 1 and records its id, so later
        // load-more calls fetch the same comment.
        mAdapter.setOnReadMoreClickListener(mEvaluates -> {
            MobclickAgent.onEvent(TeTeacherCommentListActivity.this, "T-read-ep");
            readCurrPage = 1;
            evaluatesId = mEvaluates.getId();
            presenter.getCommentReadList(userPrefUtils.getToken(), evaluatesId, readCurrPage);
            commentReadListPopup.showPopupWindow();
        });

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh resets to page 1, so the success callback replaces the list rather than
        // appending to it.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            getData(studentId);
        });
        // Load-more requests the current currPage, which the previous success has already advanced
        // to the next page.
        mAdapter.setOnLoadMoreListener(() -> getData(studentId));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(true);
        rv.setAdapter(mAdapter);
        // The empty and error views retry from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = 1;
            getData(studentId);
        });
        MultiStateUtils.toLoading(msv);

        back.setOnClickListener(v -> finish());
        commentReadListPopup = new CommentReadListPopup(TeTeacherCommentListActivity.this);
        // Uses readCurrPage as advanced by getCommentReadListSuccess.
        commentReadListPopup.setOnReadLoadMoreListener(() -> { //加载更多
            presenter.getCommentReadList(userPrefUtils.getToken(), evaluatesId, readCurrPage);
        });
    }

    /**
     * Restores every filter to its default and then applies only the chosen tab's filter. For
     * example, tab 1 sets tabCreateId to the logged-in user's id and leaves subjectId null.
     */
    private void getCommentData(Integer tabIndex) {
        KLog.d( "getCommentData--->>> " + tabIndex);
        current_role = TEACHER_ROLE;
        currPage = 1;
        subjectId = null;
        tabCreateId = null;
        readStatus = 0;
        switch (tabIndex) {
            case 4:
                MobclickAgent.onEvent(this, "T-homepage-Unread-click");
                readStatus = 2;
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData(studentId);
                break;
            // This tab sends no request yet; it clears the list and opens the subject dialog, and
            // the fetch happens in the dialog's listener.
            case 2:
                MobclickAgent.onEvent(this, "T-homepage-subject-click");
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mSubjectListDialog.showPopupWindow(mMagicIndicator);
                break;
            case 3:
                MobclickAgent.onEvent(this, "T-homepage-parent-click");
                current_role = PARENT_ROLE;
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData(studentId);
                break;
            case 1:
                MobclickAgent.onEvent(this, "T-homepage-me-click");
                tabCreateId = userPrefUtils.getUser().getId();
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData(studentId);
                break;
            default:
                mAdapter.getData().clear();
                MultiStateUtils.toLoading(msv);
                getData(studentId);
        }
    }

    private void initOptionPicker() {
        mSubjectListDialog = new SubjectListDialog(TeTeacherCommentListActivity.this);
        // A picked subject becomes the only filter, because getCommentData has already cleared the
        // others; the list then reloads from page 1.
        mSubjectListDialog.setOnSubjectItemClickListener((mData, position) -> {
            subjectId = mData.getSubjectId();
            currPage = 1;
            MultiStateUtils.toLoading(msv);
            mAdapter.getData().clear();
            getData(studentId);
        });
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        student = getIntent().getParcelableExtra("user");
        // Without a student nothing is requested, and the view stays in the loading state set by
        // initView.
        if (student == null) return;
        // The assignment inside the argument stores the id for later refreshes, tab changes and
        // the create-comment click.
        getCommentBaseData(studentId = student.getId());
        getData(studentId);
        MobclickAgent.onEvent(this, "T-homepage-enter");
    }


    /**
     * Sends every current filter along with currPage; currPage alone decides whether the response
     * replaces or extends the list.
     */
    private void getData(int id) {
        presenter.getHomePageCommentList(userPrefUtils.getToken(), id,
                subjectId, tabCreateId, currPage, readStatus,current_role);
    }

    @OnClick(R.id.create_comment)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_comment:
                MobclickAgent.onEvent(this, "T-homepage-comment-click");
                FFCreateCommentActivity.startActivityForResult(getActivity(), student.getId(),Comment_result_code);
                break;
            default:
                break;
        }
    }

    /**
     * Sends two independent requests, whose results arrive in getSubjectSuccess and
     * getCommentBaseSuccess.
     */
    private void getCommentBaseData(int student_id) {
        //获取学科List
        presenter.getSubjectList(student_id);
        //评语基本信息
        presenter.getCommentBase(userPrefUtils.getToken(), student_id + "");
    }

    @Override
    public void getHomePageCommentListSuccess(int code, HomePageCommentListBean homePageCommentListBean) {
        // An empty first page shows the empty view and returns before currPage++, so a retry still
        // asks for page 1.
        if (currPage == 1) {
            if (homePageCommentListBean.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);
                mSmartRefreshUtils.success();
                return;
            }
            MultiStateUtils.toContent(msv);
            List<HomePageCommentListBean.Result> listAllBeans =
                    homePageCommentListBean.getResult();
            mAdapter.getData().clear();

            mAdapter.setNewData(listAllBeans);
            mAdapter.notifyDataSetChanged();
            currPage++;
        } else {
            // Later pages are appended to the list.
            mAdapter.addData(homePageCommentListBean.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty page ends load-more. For example, if page 3 is empty, currPage still becomes 4,
        // but loadMoreEnd stops further requests.
        if (homePageCommentListBean.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getCommentListFailed(int code, String errorMsg) {
        FFToast.makeText(this, errorMsg).show();
        // A first-page failure shows the error view, whose click retries. A later failure leaves
        // currPage unchanged, so the next load-more asks for the same page again.
        if (currPage == 1) {
            MultiStateUtils.toError(msv);
        } else {
            FFToast.makeText(getActivity(), errorMsg).show();
            mSmartRefreshUtils.fail();
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getCommentBaseSuccess(int code, FpEvaluateBase base) {
        // A null base leaves the header as it was.
        if (base != null) {
            wateringValue.setText(base.getWateringValue() + "");
            remarkCount.setText(base.getEvaluateCount() + "");
            name.setText(base.getName());
            ImageLoader.circleImage(avatar,base.getAvatar());
        }
    }

    @Override
    public void getCommentBaseFailed(int code, String errorMsg) {
        FFToast.makeText(TeTeacherCommentListActivity.this, errorMsg).show();
    }

    @Override
    public void getSubjectSuccess(int code, List<Subject> subjectlist) {
        // Only the first Subject's list feeds the dialog; an empty response leaves the dialog's
        // data unchanged.
        if (subjectlist.size() > 0) {
            List<Subject.SubjectListBean> subjectList = subjectlist.get(0).getSubjectList();
            mSubjectListDialog.setSubjectData(subjectList);
        }
    }

    @Override
    public void getSubjectFailed(int code, String errorMsg) {
        FFToast.makeText(TeTeacherCommentListActivity.this, errorMsg).show();
    }

    @Override
    public void getCommentReadListSuccess(int code, CommentReadList commentReadList) {
        // Page 1 replaces the popup's data. Later pages append, and the counter only advances when
        // a page has rows, so an empty page is asked for again on the next load-more.
        if (readCurrPage == 1) {
            List<CommentReadList.Result> readList = commentReadList.getResult();
            commentReadListPopup.setAdapterDate(readList);
            readCurrPage++;
        } else {
            commentReadListPopup.addAdapterData(commentReadList.getResult());
            if (commentReadList.getResult().size() > 0) {
                readCurrPage++;
            }
        }
    }

    @Override
    public void getCommentReadListFailed(int code, String errorMsg) {
        FFToast.makeText(TeTeacherCommentListActivity.this, errorMsg).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a comment is created, the student id may come from the "studentId" result extra
        // (-1 means absent). The code then selects tab 0 and reloads the header and the unfiltered
        // list.
        if(resultCode==RESULT_OK && requestCode==Comment_result_code){
           if(data!=null){
             Bundle bundle=data.getExtras();
             if(bundle!=null){
                   int child_vo_id= bundle.getInt("studentId",-1);
                   if(child_vo_id!=-1){
                       studentId=child_vo_id;
                   }
               }
           }
           mFragmentContainerHelper.handlePageSelected(0,false);
           getCommentBaseData(studentId);
           getCommentData(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.d( "TeTeacherCommentListActivity : onNewIntent");
        // setIntent makes getIntent return the new intent. If that intent holds no student, the
        // previous student and list stay in place.
        setIntent(intent);
        currPage = 1;
        student = getIntent().getParcelableExtra("user");
        if (student == null) return;
        MultiStateUtils.toLoading(msv);
        KLog.d( "TeTeacherCommentListActivity : "+student.toString());
        getCommentBaseData(studentId = student.getId());
        getData(studentId);
    }
}
