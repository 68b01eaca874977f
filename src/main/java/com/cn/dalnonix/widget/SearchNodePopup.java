/*
 * A bottom dialog for searching nodes and picking at most three of them as chips. Typing a keyword
 * and pressing the search key sends the keyword to OnSearchNodeCallBack. The caller answers with
 * setSearchListData. Tapping a result row adds it to the chip list and marks it checked. Tapping a
 * chip removes it and unchecks its result row. OK hands the chip list to OnSearchAddNodeCallBack,
 * clears the search and closes the dialog. The two adapters' data lists plus selectedNodeHashmap
 * form the shared state, and setNumberText must follow every chip change to keep the
 * remaining-count label right.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.adapter.NodeSelectBaseAdapter;
import com.cn.dalnonix.module.message.adapter.SearchNodeSelectedAdapter;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import per.goweii.basic.ui.toast.FFToast;

public class SearchNodePopup extends Dialog {

    private ClearEditText mClearEditText;
    private RecyclerView mRecyclerView;
    private NodeSelectBaseAdapter mNodeSelectBaseAdapter;
    private OnSearchNodeCallBack mOnSearchNodeCallBack;
    private OnSearchAddNodeCallBack mOnSearchAddNodeCallBack;
    private RecyclerView mRecyclerViewSelect;
    private SearchNodeSelectedAdapter mSelectedAdapter;

    private TextView numberCount;

    /**
     * Holds the nodes picked from the search results, keyed by id. Removing a chip unchecks its
     * search row only when its id is in this map, so chips preloaded through setSelectData are
     * removed without touching the results list.
     */
    private HashMap<Integer, NodeBean> selectedNodeHashmap = new HashMap<>();

    public SearchNodePopup(@NonNull Context context) {
        super(context, R.style.MyDialogStyleBottom);
        init(context);
    }


    public void setOnSearchNodeCallBack(OnSearchNodeCallBack onSearchNodeCallBack) {
        mOnSearchNodeCallBack = onSearchNodeCallBack;
    }

    public void setOnSearchAddNodeCallBack(OnSearchAddNodeCallBack onSearchAddNodeCallBack) {
        mOnSearchAddNodeCallBack = onSearchAddNodeCallBack;
    }

    private void init(Context context) {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        Display d = Objects.requireNonNull(getWindow()).getWindowManager().getDefaultDisplay();
        p.y = 0;
        p.width = d.getWidth(); //宽度设置为全屏
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_search_node, null);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        // Cancel clears the keyword and the results but leaves the selected chips as they are.
        cancelTv.setOnClickListener(v -> {
            resetView();
            dismiss();
        });
        mClearEditText = view.findViewById(R.id.edit_search);
        numberCount = view.findViewById(R.id.number_count);
        mRecyclerView = view.findViewById(R.id.recycle_view);
        mRecyclerViewSelect = view.findViewById(R.id.node_selected_flow);
        TextView okView = view.findViewById(R.id.tv_ok);
        initRecycleView();
        initSelectRecycleView();
        // Passes the current chip list to the add callback, which must already be set, then clears
        // the search state and closes the dialog.
        okView.setOnClickListener(v -> {
            List<NodeBean> list = mSelectedAdapter.getData();
            mOnSearchAddNodeCallBack.addNodeBean(list);
            resetView();
            dismiss();
        });

        // Only the search IME action is handled. An empty keyword shows a toast and sends nothing;
        // otherwise the caller gets the keyword and the keyboard is hidden. Returning false lets
        // the editor run its default handling as well.
        mClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = mClearEditText.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    FFToast.makeText(getContext(), "请输入节点名").show();
                } else {
                    mOnSearchNodeCallBack.onSearchKeyword(keyword);
                    KeyboardUtils.hideSoftInput(mClearEditText);
                }
            }
            return false;
        });

        setContentView(view, p);
    }

    private void initSelectRecycleView() {
        mSelectedAdapter = new SearchNodeSelectedAdapter();

        //FlexboxLayoutManager实际上是继承了RecyclerView.LayoutManager。
        //所以它的使用和普通的LayoutManager用法是一样的,添加Item布局的代码也是一样
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            //禁止RecyclerView垂直滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewSelect.setLayoutManager(layoutManager);
        mRecyclerViewSelect.setAdapter(mSelectedAdapter);
        // Tapping a chip removes it by position and refreshes the label; for example, going from 3
        // chips to 2 shows one slot left.
        mSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            NodeBean nodeBean = mSelectedAdapter.getData().get(position);
            if(selectedNodeHashmap.containsKey(nodeBean.getId())){
               checkedFalse(nodeBean);
            }
            mSelectedAdapter.getData().remove(position);
            mSelectedAdapter.notifyItemRemoved(position);
            setNumberText();
        });


    }

    /**
     * 选中的节点删除 搜索结果也要更新
     * @param nodeBean 节点
     */
    private void checkedFalse( NodeBean nodeBean) {
        // Searches the current results linearly by id and unchecks and redraws only the first
        // match. If the node is not among the current results, nothing changes.
        for(int i=0; i<mNodeSelectBaseAdapter.getData().size(); i++){
            if(mNodeSelectBaseAdapter.getData().get(i).getId() == nodeBean.getId()){
                mNodeSelectBaseAdapter.getData().get(i).setChecked(false);
                mNodeSelectBaseAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void resetView() {
        mClearEditText.setText("");
        mNodeSelectBaseAdapter.getData().clear();
        mNodeSelectBaseAdapter.notifyDataSetChanged();
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mNodeSelectBaseAdapter = new NodeSelectBaseAdapter();
        mRecyclerView.setAdapter(mNodeSelectBaseAdapter);
        mNodeSelectBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cap is checked before the duplicate check, so with 3 chips even tapping an
            // already selected row shows the limit toast.
            if (checkNodeMax()) {
                FFToast.makeText(getContext(), "最多只能添加3个节点").show();
                return;
            }
            NodeBean nodeBean = mNodeSelectBaseAdapter.getData().get(position);
            // Duplicates are found by id against the chips, not by object identity, so nodes
            // preloaded through setSelectData are caught too.
            if (isNodeSelected(nodeBean)) {
                return;
            }
            mSelectedAdapter.addData(nodeBean);
            setNumberText();
            selectedNodeHashmap.put(nodeBean.getId(), nodeBean);
            // The row is marked checked and only that item is redrawn.
            mNodeSelectBaseAdapter.getData().get(position).setChecked(true);
            mNodeSelectBaseAdapter.notifyItemChanged(position);
        });
    }


    private boolean isNodeSelected(NodeBean nodeBean) {
        for (NodeBean bean : mSelectedAdapter.getData()) {
            if (bean.getId() == nodeBean.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the results without marking rows whose ids are already among the chips.
     */
    public void setSearchListData(List<NodeBean> lists) {
        mNodeSelectBaseAdapter.setNewData(lists);
    }

    /**
     * Replaces the chips wholesale and updates the label; these nodes are not added to
     * selectedNodeHashmap.
     */
    public void setSelectData(List<NodeBean> lists) {
        mSelectedAdapter.setNewData(lists);
        setNumberText();
    }


    @Override
    public void show() {
        super.show();
        // Focus and the keyboard are requested 500 ms after show so the window has time to appear.
        // The no-argument Handler binds to the calling thread's looper, so show must run on a
        // looper thread such as the main thread.
        new Handler().postDelayed(() -> {
            mClearEditText.setFocusable(true);
            mClearEditText.setFocusableInTouchMode(true);
            mClearEditText.requestFocus();
            KeyboardUtils.showSoftInput(mClearEditText);
        }, 500);
    }


    public interface OnSearchNodeCallBack {
        void onSearchKeyword(String keyword);
    }


    public interface OnSearchAddNodeCallBack {
        void addNodeBean(List<NodeBean> nodeBean);
    }


    /**
     * 最多三个节点
     * 检查是否选中超过限制的节点
     *
     * @return boolean
     */
    public boolean checkNodeMax() {
        // Adding is blocked once the chip list holds 3 or more nodes.
        return mSelectedAdapter.getData().size() >= 3;
    }

    public void setNumberText() {
        int nodeSize = mSelectedAdapter.getData().size();
        // With no chips the label asks for at least one node; otherwise it shows 3 minus the
        // count, e.g. 1 chip gives 2 more allowed.
        if (nodeSize == 0) {
            numberCount.setText("至少添加一个节点");
        } else {
            numberCount.setText("还可添加" + (3 - nodeSize) + "个节点");
        }
    }
}
