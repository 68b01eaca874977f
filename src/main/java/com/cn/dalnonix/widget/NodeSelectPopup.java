/*
 * A bottom-anchored dialog lets the user pick up to three nodes and returns the chosen list to the
 * host through callbacks. Nodes come from a tappable hot-node list, a search popup or an add
 * popup. Two flexbox RecyclerViews hold the hot nodes, which carry checked flags, and the current
 * selection. Each change to one list is matched by id into the other, and the remaining-count text
 * is then refreshed. Adapters and popups are created in onViewCreated, so the public setters only
 * work after that, and the host must register its callbacks before the user taps anything.
 */
package com.cn.dalnonix.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.adapter.NodeRecycleHotAdapter;
import com.cn.dalnonix.module.message.adapter.NodeSelectedAdapter;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.utils.DensityUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import per.goweii.basic.ui.toast.FFToast;

public class NodeSelectPopup extends DialogFragment {

    @BindView(R.id.flowLayout)
    RecyclerView mTagFlowHotLayout;

    @BindView(R.id.node_selected_flow)
    RecyclerView mNodeSelectRecycleView;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.create_new_node)
    TextView createNode;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.tv_hot_number)
    TextView tvHotNumber;

    @BindView(R.id.number_count)
    TextView numberCount;

    private NodeRecycleHotAdapter mRecycleHotAdapter;

    private NodeSelectedAdapter mNodeSelectedAdapter;

    private SearchNodePopup mSearchNodePopup;
    private AddNodePopup mAddNodePopup;

    private OnSearchNodeCallBack onSearchNodeCallBack;

    private OnNodeArraysCallBack mOnNodeArraysCallBack;

    private OnNodeCreateCallBack mOnNodeCreateCallBack;

    private List<NodeBean> mHotNodeBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog is built: no title bar, full-screen
        // theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_node_slect, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Anchors the dialog window to the bottom edge and stretches it across the screen width.
        getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes the window each time the dialog resumes to full screen width and three quarters
        // of the height; a 1080x2400 screen gives a 1080x1800 window.
        Objects.requireNonNull(getDialog().getWindow()).setLayout(DensityUtils.getScreenW(getActivity()),
                3 * DensityUtils.getScreenH(getActivity()) / 4);
    }

    /**
     * initView and initSearchDialog only register listeners that use the adapters; the adapters
     * are created by the last two calls, which run before any click can arrive.
     */
    private void init() {
        initView();
        initSearchDialog();
        initNodeFlowLayout();
        initNodeFlowSumLayout();
    }

    private void initSearchDialog() {
        mSearchNodePopup = new SearchNodePopup(requireContext());
        // Forwards the typed keyword to the host, which is expected to answer with
        // setSearchNodeList.
        mSearchNodePopup.setOnSearchNodeCallBack(s -> {
            onSearchNodeCallBack.onSearchKeyword(s);
        });
        // The search result replaces the whole selection, and every hot item's checked flag is
        // rebuilt from it by id. For example, if hot ids are 1, 2, 3 and the search returns 2 and
        // 7, only id 2 ends up checked.
        mSearchNodePopup.setOnSearchAddNodeCallBack(searchSelectList -> {
            mNodeSelectedAdapter.setNewData(searchSelectList);
            for (int i = 0; i < mHotNodeBeans.size(); i++) {
                mHotNodeBeans.get(i).setChecked(false);
                for (NodeBean nodeBean : searchSelectList) {
                    if (nodeBean.getId() == mHotNodeBeans.get(i).getId()) {
                        mHotNodeBeans.get(i).setChecked(true);
                        break;
                    }
                }
            }
            mRecycleHotAdapter.setNewData(mHotNodeBeans);

            setNumberText();
        });

        // Redraws the selected chips when the search popup closes.
        mSearchNodePopup.setOnDismissListener(dialog -> {
            mNodeSelectedAdapter.notifyDataSetChanged();
        });
    }

    private void initView() {
        mAddNodePopup = new AddNodePopup(requireContext());
        mAddNodePopup.setOnAddNodeCallback(s -> {
            mOnNodeCreateCallBack.onNodeCreate(s);
        });
        createNode.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "T-node-own-click");
            MobclickAgent.onEvent(getContext(), "P-node-own-click");
            // Gives the add popup the adapter's current selection list.
            mAddNodePopup.setSelectNode(mNodeSelectedAdapter.getData());
            mAddNodePopup.show();
        });

        tvOk.setOnClickListener(v -> {
            // Hands the adapter's own list to the host, not a copy, and then closes the dialog.
            List<NodeBean> listData = mNodeSelectedAdapter.getData();
            mOnNodeArraysCallBack.onNodeArray(listData);
            dismiss();
        });

        llSearch.setOnClickListener(v -> {
            mSearchNodePopup.show();
            // Passes cloned items, so the search popup works on separate objects until its add
            // callback replaces the selection.
            List<NodeBean> nodeBeans = deepCopy(mNodeSelectedAdapter.getData());
            mSearchNodePopup.setSelectData(nodeBeans);
            MobclickAgent.onEvent(getContext(), "T-node-search-click");
            MobclickAgent.onEvent(getContext(), "P-node-search-click");
        });
    }

    /**
     * Clones each element with clone(). An element whose clone throws is logged and skipped, so
     * the result can be shorter than the source. An empty source gives an empty list.
     */
    public static List<NodeBean> deepCopy(List<NodeBean> source) {
        List<NodeBean> dest = new ArrayList<>();
        for (NodeBean nodeBean : source) {
            try {
                dest.add((NodeBean) nodeBean.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return dest;
    }

    private void initNodeFlowSumLayout() {

        mNodeSelectedAdapter = new NodeSelectedAdapter();
        mNodeSelectRecycleView.setAdapter(mNodeSelectedAdapter);
        // Vertical scrolling is turned off so chips wrap onto new rows within the dialog instead
        // of scrolling.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mNodeSelectRecycleView.setLayoutManager(flexboxLayoutManager);
        // Tapping a selected chip removes it, unchecks the first hot item with the same id, and
        // updates the counter.
        mNodeSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
            NodeBean nodeBean = mNodeSelectedAdapter.getData().get(position);

            mNodeSelectedAdapter.getData().remove(position);
            mNodeSelectedAdapter.notifyItemRemoved(position);

            List<NodeBean> hotNodeList = mRecycleHotAdapter.getData();
            for (int i = 0; i < hotNodeList.size(); i++) {
                if (hotNodeList.get(i).getId() == nodeBean.getId()) {
                    mRecycleHotAdapter.getData().get(i).setChecked(false);
                    mRecycleHotAdapter.notifyDataSetChanged();
                    break;
                }
            }
            setNumberText();
        });
    }

    private void initNodeFlowLayout() {
        mRecycleHotAdapter = new NodeRecycleHotAdapter();
        mRecycleHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(getContext(), "T-node-hot-click");
            MobclickAgent.onEvent(getContext(), "P-node-hot-click");
            NodeBean nodeBean = mRecycleHotAdapter.getData().get(position);
            // At the limit of three, taps on unchecked items are ignored, while checked items can
            // still be deselected.
            if (checkNodeMax() && !nodeBean.isChecked()) {
                return;
            }
            boolean checked = nodeBean.isChecked();
            // Removes from the selection every entry whose id matches the tapped hot node.
            if (checked) {
                //如果已经选中，则消除
                for (int i = 0; i < mNodeSelectedAdapter.getData().size(); i++) {
                    if (mNodeSelectedAdapter.getData().get(i).getId() == nodeBean.getId()) {
                        mNodeSelectedAdapter.getData().remove(i);
                        mNodeSelectedAdapter.notifyItemRemoved(i);
                    }
                }
            } else {
                //如果没选中，则添加
                mNodeSelectedAdapter.addData(nodeBean);
            }
            // The checked flag is flipped only after the selection list has been updated to match.
            mRecycleHotAdapter.getData().get(position).setChecked(!checked);
            mRecycleHotAdapter.notifyDataSetChanged();

            setNumberText();
        });
        // Same wrapping, non-scrolling layout as the selected list.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mTagFlowHotLayout.setLayoutManager(flexboxLayoutManager);
        mTagFlowHotLayout.setAdapter(mRecycleHotAdapter);
    }

    /**
     * 添加一个选中的节点
     * @param nodeBean 要添加的节点
     */
    public void addSelectNodeBean(NodeBean nodeBean) {
        // Refuses the node and shows a toast when three are already selected.
        if (checkNodeMax()) {
            FFToast.makeText(getContext(), "最多选三个").show();
            return;
        }
        mNodeSelectedAdapter.getData().add(nodeBean);
        mNodeSelectedAdapter.notifyDataSetChanged();
        setNumberText();
    }

    public void setOnSearchNodeCallBack(OnSearchNodeCallBack onSearchNodeCallBack) {
        this.onSearchNodeCallBack = onSearchNodeCallBack;
    }

    public void setOnNodeArraysCallBack(OnNodeArraysCallBack onNodeArraysCallBack) {
        mOnNodeArraysCallBack = onNodeArraysCallBack;
    }

    public void setOnNodeCreateCallBack(OnNodeCreateCallBack onNodeCreateCallBack) {
        mOnNodeCreateCallBack = onNodeCreateCallBack;
    }

    /**
     * 设置热门节点数据
     */
    public void setNodeHotData(List<NodeBean> list) {
        // Keeps the caller's list object, so setSelectTags and the search callback later change
        // checked flags on the caller's items. The header shows the hot-node count.
        mRecycleHotAdapter.setNewData(list);
        mHotNodeBeans = list;
        tvHotNumber.setText("热门节点" + list.size());
    }

    /**
     * 设置搜索的节点
     */
    public void setSearchNodeList(List<NodeBean> list) {
        mSearchNodePopup.setSearchListData(list);
    }

    /**
     * 设置选中的
     */
    public void setSelectTags(List<NodeBean> tagBeans) {
        // Applies the same id-matching rebuild of the hot checked flags as the search add
        // callback.
        mNodeSelectedAdapter.setNewData(tagBeans);

        for (int i = 0; i < mHotNodeBeans.size(); i++) {
            mHotNodeBeans.get(i).setChecked(false);
            for (NodeBean nodeBean : tagBeans) {
                if (nodeBean.getId() == mHotNodeBeans.get(i).getId()) {
                    mHotNodeBeans.get(i).setChecked(true);
                    break;
                }
            }
        }
        mRecycleHotAdapter.setNewData(mHotNodeBeans);

    }

    public boolean checkNodeMax() {
        // Three is the selection limit, and the counter text uses the same limit.
        return mNodeSelectedAdapter.getData().size() >= 3;
    }

    public void setNumberText() {
        // No selection shows a prompt to add at least one node; otherwise the remaining count is 3
        // − size, so one selected node shows 2.
        int size = mNodeSelectedAdapter.getData().size();
        if (size == 0) {
            numberCount.setText("至少添加一个节点");
        } else {
            numberCount.setText("还可添加" + (3 - size) + "个节点");
        }
    }

    /**
     * Receives search keywords typed in the search popup.
     */
    public interface OnSearchNodeCallBack {
        void onSearchKeyword(String s);
    }

    /**
     * Receives the final selection when the confirm button is tapped.
     */
    public interface OnNodeArraysCallBack {
        void onNodeArray(List<NodeBean> s);
    }

    /**
     * Receives the text entered in the add popup.
     */
    public interface OnNodeCreateCallBack {
        void onNodeCreate(String s);
    }
}
