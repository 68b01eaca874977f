/*
 * Popup that shows subjects in a two-column grid and reports the tapped one to a listener before
 * it closes. The constructor binds the views, builds the adapter over the subjects list and wires
 * the cancel text so that it only dismisses. setSubjectData replaces the adapter's data and the
 * subjects field. A tap passes the bean and its position to the OnSubjectItemClickListener, then
 * dismisses the popup.
 */
package com.cn.dalnonix.module.evaluate.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.adapter.SubjectListAdapter;
import com.cn.dalnonix.module.login.model.Subject;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择科目
 */
public class SubjectListDialog extends BasePopupWindow {


    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel)
    TextView cancel;
    private SubjectListAdapter mSubjectListAdapter;
    /**
     * Declared but not read anywhere in this class.
     */
    private List<String> mStrings = new ArrayList<>();
    private OnSubjectItemClickListener mOnSubjectItemClickListener;
    private List<Subject.SubjectListBean> subjects= new ArrayList<>();



    public SubjectListDialog(Context context) {
        super(context);
        setAlignBackground(true);
        ButterKnife.bind(this, getContentView());
        initRecycleView();
        cancel.setOnClickListener(v->{
            dismiss();
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_subject_list);
    }

    private void initRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mSubjectListAdapter = new SubjectListAdapter(subjects);
        mRecyclerView.setAdapter(mSubjectListAdapter);
        mSubjectListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the bean from the adapter's current data, which setSubjectData replaces. The
            // listener must be registered before the first tap.
            mOnSubjectItemClickListener.onItemClick(mSubjectListAdapter.getData().get(position), position);
            dismiss();
        });
    }


    public void setSubjectData(List<Subject.SubjectListBean> beans) {
        if (null != mSubjectListAdapter) {
            // This replaces what the grid shows; the assignment below only updates the field.
            mSubjectListAdapter.setNewData(beans);
        }
        subjects=beans;
    }


    public interface OnSubjectItemClickListener {
        void onItemClick(Subject.SubjectListBean subjectListBean, int position);
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener mOnSubjectItemClickListener) {
        this.mOnSubjectItemClickListener = mOnSubjectItemClickListener;
    }
}
