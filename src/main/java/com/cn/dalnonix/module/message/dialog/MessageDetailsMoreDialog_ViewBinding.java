/*
 * Wires the edit, delete and close views of MessageDetailsMoreDialog's popup to its onClick
 * method, and undoes that on unbind. Each view is looked up by id, stored in a field of its own
 * and given a debouncing listener that forwards the clicked view, so onClick can tell the three
 * apart by id.
 */
package com.cn.dalnonix.module.message.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MessageDetailsMoreDialog_ViewBinding implements Unbinder {
    private MessageDetailsMoreDialog target;

    /**
     * Kept only so unbind can detach the edit view's listener; the next two view fields do the
     * same for delete and close.
     */
    private View view2131297392;

    private View view2131297382;

    private View view2131297389;

    public MessageDetailsMoreDialog_ViewBinding(final MessageDetailsMoreDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        view2131297392 = view;
        // ButterKnife's debouncing listener ignores any further click until the main thread
        // re-enables it, so a quick double tap does not report twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        view2131297382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
        view2131297389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. Removing the listeners stops the views from calling into the
        // dialog afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297392.setOnClickListener(null);
        view2131297392 = null;
        view2131297382.setOnClickListener(null);
        view2131297382 = null;
        view2131297389.setOnClickListener(null);
        view2131297389 = null;
    }
}
