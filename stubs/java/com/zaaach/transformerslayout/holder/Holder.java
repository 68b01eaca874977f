// Stand-in for TransformersLayout (com.zaaach.transformerslayout); written from the app's calls, not the library.
package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Binds one item of a TransformersLayout; initView runs once, when the holder is made. */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void onBind(Context context, List<T> dataList, T data, int position);
}
