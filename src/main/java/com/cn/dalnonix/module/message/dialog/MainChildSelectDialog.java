/*
 * Popup that slides up from the bottom with a two-column grid of children to choose from. The
 * constructor binds the views and builds the grid; setSubjectData then fills it or shows an
 * empty-state message. Tapping a child passes it and its position to the registered listener and
 * closes the popup, as does the close icon.
 */
package com.cn.dalnonix.module.message.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.adapter.MainChildSelectAdapter;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 孩子选择弹窗
 */

public class MainChildSelectDialog extends BasePopupWindow {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.dismiss)
    ImageView ivDismiss;
    @BindView(R.id.msv)
    MultiStateView mStateView;

    private MainChildSelectAdapter mChildSelectAdapter;
    private OnSubjectItemClickListener mOnSubjectItemClickListener;
    /**
     * Starts empty so the adapter can be built before any data arrives.
     */
    private List<FPUser> children = new ArrayList<>();


    public MainChildSelectDialog(Context context) {
        super(context);
        // Views are bound from getContentView after super(context), and the grid is set up only
        // once these fields are filled.
        ButterKnife.bind(this, getContentView());
        initRecycleView();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the popup's layout through BasePopupWindow.
        return createPopupById(R.layout.dialog_main_child_select);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.bottom_push_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.bottom_push_out);
    }

    private void initRecycleView() {
        // Two children per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mChildSelectAdapter = new MainChildSelectAdapter(children);
        mRecyclerView.setAdapter(mChildSelectAdapter);
        mChildSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click listener must be registered before a child is tapped, since it is called
            // without a null check.
            mOnSubjectItemClickListener.onItemClick(mChildSelectAdapter.getData().get(position), position);
            dismiss();
        });

        ivDismiss.setOnClickListener(view -> {
            dismiss();
        });
    }


    public void setSubjectData(List<FPUser> children) {
        // A null or empty list only switches the state view to the empty message and returns,
        // leaving the grid data unchanged.
        if (children == null || children.size() == 0) {
            MultiStateUtils.setEmptyText(mStateView, "您还未加入班级～");
            return;
        }
        MultiStateUtils.toContent(mStateView);
        if (mChildSelectAdapter != null) {
            mChildSelectAdapter.setNewData(children);
        }
        // Keeps a reference to the list just handed to the adapter.
        this.children = children;
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener onSubjectItemClickListener) {
        this.mOnSubjectItemClickListener = onSubjectItemClickListener;
    }

    public interface OnSubjectItemClickListener {
        void onItemClick(FPUser child, int position);
    }
}
