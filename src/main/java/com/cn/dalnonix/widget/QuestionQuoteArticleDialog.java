/*
 * A bottom-sheet dialog that lists a user's linkable articles and hands the one picked with its
 * insert button back to the caller. init sizes the window and wires the list and its click
 * routing. setQuoteAdapterData then either fills the list or puts the MultiStateView into its
 * empty state. Picking an item calls the registered OnItemClickListener and closes the dialog, so
 * the listener has to be set before the list can be tapped.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.adapter.QuestionAnswerQuoteAdapter;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.widget.comment.SizeUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class QuestionQuoteArticleDialog extends Dialog{

    private RecyclerView recyclerView;
    private MultiStateView msv;

    private QuestionAnswerQuoteAdapter answerQuoteAdapter;

    private OnItemClickListener onItemClickListener;

    private List<AnswerLinkBean.ResultBean> resultBeans = new ArrayList<>();


    private QuestionQuoteArticleDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        init(context);
    }
    public static QuestionQuoteArticleDialog create(Context context) {
        return new QuestionQuoteArticleDialog(context);
    }

    private void init(Context context){

        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        Display d = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        p.y=0;
        p.width = d.getWidth(); //宽度设置为全屏
        // Height is three quarters of the display, e.g. a display 1920 px tall gives 1440 px.
        // Width is full and the gravity pins the window to the bottom edge.
        p.height=(d.getHeight()*3)/4;
        p.gravity= Gravity.BOTTOM;
        getWindow().setAttributes(p);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_question_quote_dialog, null);
        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
        msv = view.findViewById(R.id.msv);
        // 关闭
        ivDismiss.setOnClickListener(v -> dismiss());

        recyclerView = view.findViewById(R.id.recycle_view);

        answerQuoteAdapter = new QuestionAnswerQuoteAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Item spacing is 28 dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(28)));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(answerQuoteAdapter);

        // 点击事件
        answerQuoteAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            AnswerLinkBean.ResultBean resultBean = answerQuoteAdapter.getData().get(position);
            // Only the insert button is handled; taps on a row's other child views have no effect.
            switch (view1.getId()) {
                //插入
                case R.id.tv_insert:
                    // The listener is called without a null check, and then the dialog closes.
                    onItemClickListener.OnItemClick(resultBean);
                    dismiss();
                    break;
            }
        });

        setContentView(view,p);

    }

    public void setQuoteAdapterData(List<AnswerLinkBean.ResultBean> lists) {
        this.resultBeans = lists;
        // For null or empty input only the empty state is shown and the adapter is not touched, so
        // any earlier rows stay in it.
        if (lists == null || lists.size() == 0) {
            MultiStateUtils.setEmpty(msv, "您还没有发布过文章");
            return;
        }
        MultiStateUtils.toContent(msv);
        answerQuoteAdapter.setNewData(lists);
        answerQuoteAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnItemClickListener {

        void OnItemClick(AnswerLinkBean.ResultBean resultBean);

    }
}
