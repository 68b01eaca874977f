/*
 * Scrolls a RecyclerView back to its first item. For a linear layout deep in the list, it first
 * jumps instantly near the top so the animated scroll covers a short distance.
 */
package com.cn.dalnonix.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RvScrollTopUtils {
    public static void smoothScrollTop(RecyclerView recyclerView){
        if(recyclerView!=null){
            RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager llm= (LinearLayoutManager) layoutManager;
                int firstItem=llm.findFirstVisibleItemPosition();
                int visibleCount=llm.findLastVisibleItemPosition()-firstItem+1;
                // Jump target is twice the visible count minus one: with items 100 to 109 on
                // screen, visibleCount is 10 and jumpPosition 19; since 100 > 19 it jumps to 19
                // and then animates to 0.
                int jumpPosition=visibleCount*2-1;
                if(firstItem>jumpPosition){
                    recyclerView.scrollToPosition(jumpPosition);
                }
            }
            // Runs for every layout manager; non-linear layouts get only the smooth scroll, with
            // no jump first.
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
