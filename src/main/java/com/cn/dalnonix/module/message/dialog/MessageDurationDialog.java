/*
 * Bottom popup that lists DurationBean choices in a two-column grid for picking one. The
 * constructor binds the views and builds the adapter, and setSubjectData then supplies the
 * entries. A tap passes the chosen bean with its position to the listener and closes the popup at
 * once. The close icon dismisses without calling the listener.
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
import com.cn.dalnonix.module.message.adapter.MessageDurationAdapter;
import com.cn.dalnonix.module.message.model.DurationBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择截止时间的dialog
 */
public class MessageDurationDialog extends BasePopupWindow {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.dismiss)
    ImageView ivDismiss;

    private MessageDurationAdapter mMessageDurationAdapter;
    /**
     * Empty starting list for the adapter; the grid stays blank until setSubjectData is called.
     */
    private List<DurationBean> durations = new ArrayList<>();

    /**
     * Must be set before any item can be tapped, because the item click handler calls it without a
     * check.
     */
    private OnSubjectItemClickListener mOnSubjectItemClickListener;

    public MessageDurationDialog(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        initRecycleView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_message_duration);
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
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mMessageDurationAdapter = new MessageDurationAdapter(durations);

        mRecyclerView.setAdapter(mMessageDurationAdapter);
        // Single choice: the popup closes right after reporting, so no selection state is kept
        // between openings.
        mMessageDurationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is that of the tapped cell in the adapter's current data; for example,
            // the third cell gives index 2.
            mOnSubjectItemClickListener.onItemClick(mMessageDurationAdapter.getData().get(position), position);
            dismiss();
        });
        ivDismiss.setOnClickListener(v -> dismiss());

    }

    /**
     * The constructor always creates the adapter, so after construction the list goes straight to
     * it. Afterwards durations refers to that same list.
     */
    public void setSubjectData(List<DurationBean> list) {
        if (mMessageDurationAdapter != null)
            mMessageDurationAdapter.setNewData(list);
        this.durations = list;
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener l) {
        this.mOnSubjectItemClickListener = l;
    }

    public interface OnSubjectItemClickListener {
        void onItemClick(DurationBean duration, int position);
    }
}
