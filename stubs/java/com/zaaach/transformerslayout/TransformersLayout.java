// Stand-in for TransformersLayout (com.zaaach.transformerslayout); written from the app's calls, not the library.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** Shows the loaded items in a grid of five columns, one holder per item. */
public class TransformersLayout<T> extends RecyclerView {

    private static final int COLUMNS = 5;
    private final List<T> mData = new ArrayList<>();
    private TransformersHolderCreator<T> mCreator;
    private OnTransformersItemClickListener mListener;

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub shows a plain vertical grid of five columns. The library's layout pages its
        // items sideways in rows, with a scroll bar under them, and this stub does neither.
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setNestedScrollingEnabled(false);
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        mListener = listener;
        return this;
    }

    /** Replaces the shown items. */
    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        mData.clear();
        mData.addAll(data);
        mCreator = creator;
        setAdapter(new ItemAdapter());
    }

    private class ItemAdapter extends Adapter<ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            return new ItemViewHolder(itemView, mCreator.createHolder(itemView));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
            viewHolder.holder.onBind(getContext(), mData, mData.get(position), position);
            viewHolder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private class ItemViewHolder extends ViewHolder {
        final Holder<T> holder;

        ItemViewHolder(View itemView, Holder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
