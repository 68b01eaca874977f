// Stand-in for TransformersLayout (com.zaaach.transformerslayout); written from the app's calls, not the library.
package com.zaaach.transformerslayout.listener;

public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
