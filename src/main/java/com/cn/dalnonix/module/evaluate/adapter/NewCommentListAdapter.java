/*
 * Renders grouped evaluations: each outer row shows a label title and a nested vertical list built
 * with a fresh CommentAdditionAdapter on every bind. Groups flagged isMore start collapsed to
 * their first three entries, with a footer offering to show all of them. Tapping the footer sets
 * showMore on the group, so the group stays expanded when rebound. Taps on a nested entry's read
 * indicator are forwarded to the registered OnReadMoreClickListener.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;

import java.util.List;

public class NewCommentListAdapter extends BaseQuickAdapter<HomePageCommentListBean.Result, BaseViewHolder> {
    /**
     * Context used to build layout managers and inflate the footer; it is kept separately from the
     * base adapter's field.
     */
    private Context mContext;
    /**
     * Receives read-indicator taps from every nested list. It must be set before such a tap, since
     * it is called without a null check.
     */
    private OnReadMoreClickListener moreClickListener;

    public void setOnReadMoreClickListener(OnReadMoreClickListener listener) {
        moreClickListener = listener;
    }

    public NewCommentListAdapter(Context context) {
        super(R.layout.item_new_comment_list_view);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomePageCommentListBean.Result item) {
        helper.setText(R.id.title, item.getLabelName());
        RecyclerView recyclerView = helper.getView(R.id.recycle_view);
        // A new layout manager and child adapter are created on every bind, so no nested state
        // carries over when outer rows are recycled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        CommentAdditionAdapter adapter = new CommentAdditionAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.is_read) {
                HomePageCommentListBean.Result.Evaluates evaluates = adapter.getData().get(position);
                // The position is looked up in the child adapter's current data, which is either
                // the first-three subset or the full list.
                moreClickListener.onReadClick(evaluates);
            }
        });
        List<HomePageCommentListBean.Result.Evaluates> evaluates = item.getEvaluates();
        // Three display cases: more than shown and still collapsed, more than shown and already
        // expanded, or a list shown in full.
        if (item.isMore()) {
            if (!item.isShowMore()) {
                View footView = LayoutInflater.from(mContext).inflate(R.layout.comment_more_footer, null);
                // subList(0, 3) requires at least three entries; it is a view onto evaluates
                // rather than a separate list.
                List<HomePageCommentListBean.Result.Evaluates> subEvaluates = evaluates.subList(0, 3);
                adapter.addFooterView(footView);

                TextView tvMore = footView.findViewById(R.id.tv_more);
                // The footer reads "view all N comments", where N is the full size, for example
                // "查看全部7条点评" for a group of seven.
                tvMore.setText("查看全部" + evaluates.size() + "条点评");
                tvMore.setOnClickListener(v -> {
                    // The flag is stored on the group item itself, so a later rebind takes the
                    // expanded branch instead of collapsing again.
                    item.setShowMore(true);
                    adapter.setNewData(evaluates);
                    if (adapter.getFooterLayoutCount() > 0) {
                        adapter.removeAllFooterView();
                    }
                });
                adapter.setNewData(subEvaluates);
            } else {
                adapter.setNewData(evaluates);
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeAllFooterView();
                }
            }
        } else {
            if (adapter.getFooterLayoutCount() > 0) {
                adapter.removeAllFooterView();
            }
            adapter.setNewData(evaluates);
        }

        // The adapter is attached after its data and footer are in place.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Callback for a tap on a nested entry's read indicator, carrying that entry.
     */
    public interface OnReadMoreClickListener {
        void onReadClick(HomePageCommentListBean.Result.Evaluates evaluates);
    }
}
