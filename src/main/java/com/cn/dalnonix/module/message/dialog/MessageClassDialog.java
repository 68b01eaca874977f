/*
 * Bottom popup that shows the classes from ClassManger in a two-column grid and lets the user tick
 * several of them. The constructor binds the views, wires the OK button, then fills the grid. Taps
 * flip each Myclass's isSelect flag in place, and setClassData can preset the flags from an
 * earlier choice. On OK the ticked items are gathered in list order and passed to the listener,
 * and the popup closes, so the listener has to be set before the popup is shown.
 */
package com.cn.dalnonix.module.message.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.message.adapter.MessageClassAdapter;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MessageClassDialog extends BasePopupWindow {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.dismiss)
    ImageView ivDismiss;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * The adapter holds the list that the selection flags live on; both the OK handler and
     * setClassData read that list through getData().
     */
    private MessageClassAdapter mMessageClassAdapter;
    /**
     * Empty starting list for the adapter; initRecycleView replaces the adapter's data with
     * ClassManger's list straight after.
     */
    private List<Myclass> classes = new ArrayList<>();

    private OnClassSelectedClickListener mOnClassSelectedClickListener;

    public MessageClassDialog(Context context) {
        super(context);
        // Views must be bound before initView and initRecycleView touch btn_ok, ivDismiss and
        // mRecyclerView.
        ButterKnife.bind(this, getContentView());
        initView();
        initRecycleView();
    }

    private void initView() {
        btn_ok.setOnClickListener(v -> {
            // Only items whose flag is set are kept, so OK on an untouched grid sends an empty
            // list rather than null.
            List<Myclass> selectedList = new ArrayList<>();
            for (Myclass bean : mMessageClassAdapter.getData()
            ) {
                if (bean.isSelect()) {
                    selectedList.add(bean);
                }
            }
            mOnClassSelectedClickListener.onItemClick(selectedList);
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_message_class);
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
        mMessageClassAdapter = new MessageClassAdapter(classes);

        mRecyclerView.setAdapter(mMessageClassAdapter);
        // A tap toggles only that item and redraws only its cell, so several classes can be
        // selected at once.
        mMessageClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean selected = mMessageClassAdapter.getData().get(position).isSelect();
            mMessageClassAdapter.getData().get(position).setSelect(!selected);
            mMessageClassAdapter.notifyItemChanged(position);
        });
        ivDismiss.setOnClickListener(v -> dismiss());

        // The grid content comes from the ClassManger singleton at construction time.
        List<Myclass> classList = ClassManger.getInstance().getData();
        mMessageClassAdapter.setNewData(classList);
    }

    /**
     * Clears every flag, then sets it on each item whose id equals the id of some entry in
     * selectBeans. For example, items with ids 1, 2, 3 and selectBeans holding id 3 end up false,
     * false, true. selectBeans must not be null, and entries with no matching id are ignored.
     */
    public void setClassData(List<Myclass> selectBeans) {
        List<Myclass> data = mMessageClassAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Myclass myclass = data.get(i);
            data.get(i).setSelect(false);

            for (Myclass classBean : selectBeans
            ) {
                if (myclass.getId() == classBean.getId()) {
                    data.get(i).setSelect(true);
                    break;
                }
            }
        }
        // Hands the same list back to the adapter so the cells redraw with the new flags.
        mMessageClassAdapter.setNewData(data);
    }

    public void setOnClassSelectedClickListener(OnClassSelectedClickListener l) {
        this.mOnClassSelectedClickListener = l;
    }

    public interface OnClassSelectedClickListener {
        void onItemClick(List<Myclass> selectedList);
    }
}
