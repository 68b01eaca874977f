// Stand-in for TransformersLayout (com.zaaach.transformerslayout); written from the app's calls, not the library.
package com.zaaach.transformerslayout.holder;

import android.view.View;

/** Gives the item layout and makes a holder for each inflated item. */
public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
