/*
 * Bottom-anchored dialog that lets the user pick several classes shown as chips in a flow layout.
 * The adapter is filled at construction from the ClassManger singleton's data. Tapping a chip
 * flips that item's select flag in place and refreshes the layout. setClassData pre-marks items
 * whose ids match a given list. The OK button gathers every flagged item in adapter order, passes
 * the list to the selectClassArray callback and closes the dialog.
 */
package com.cn.dalnonix.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.message.adapter.SelectClass2Adapter;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectDialog extends Dialog {
    private TextView btn_ok;
    FlowLayout2 selectFlowlayout;
    private SelectClass2Adapter selectClassListAdapter;
    List<Myclass> myClasses = new ArrayList<>();
    private SelectClassItemClick selectClassItemClick;
    /**
     * Factory that only wraps the constructor, so setup happens the same way either way.
     */
    public static ClassSelectDialog create(Context context) {
        return new ClassSelectDialog(context);
    }
    public ClassSelectDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        init(context);
    }
    private void init(Context context) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();

        lp.y = 0;
        // Width equals the screen width and height wraps the content, so the sheet sits flush at
        // the bottom.
        lp.width = display.getWidth(); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;

        this.getWindow().setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_create_message_class_selete_dialog, null);
        selectFlowlayout = view.findViewById(R.id.selectFlowlayout);
        btn_ok = view.findViewById(R.id.btn_ok);
        ArrayList<Myclass> classList = ClassManger.getInstance().getData();
        selectClassListAdapter = new SelectClass2Adapter(classList);
        selectFlowlayout.setAdapter(selectClassListAdapter);

        selectFlowlayout.setOnItemClickListener((view1, position) -> {
            Myclass item = selectClassListAdapter.getItem(position);
            // Toggles the flag on the adapter's own item object, so the OK handler later sees this
            // state without any copy being kept.
            item.setSelect(!item.isSelect());
            selectClassListAdapter.notifyDataChanged();
        });
        btn_ok.setOnClickListener(view2 -> {
            List<Myclass> flowAdapterData = selectClassListAdapter.getFlowAdapterData();
            // Builds a new list holding only flagged items. For example, flags [true, false, true]
            // yield the first and third items, in that order.
            ArrayList<Myclass> selectClass = new ArrayList<>();
            for (int i = 0; i < flowAdapterData.size(); i++) {
                Myclass myclass = flowAdapterData.get(i);
                if (myclass.isSelect()) {
                    selectClass.add(myclass);
                }
            }
            // Called with no null check, so setSelectClassItemClick has to be set before OK is
            // tapped.
            selectClassItemClick.selectClassArray(selectClass);
            dismiss();
        });

        this.setContentView(view, lp);
    }

    /**
     * Only sets flags to true and never clears them, so earlier selections stay marked. Each given
     * class stops at its first id match, e.g. ids {2,5} against adapter ids [1,2,3] mark only the
     * item with id 2.
     */
    public void setClassData(List<Myclass> myClasses) {
        this.myClasses = myClasses;
        List<Myclass> flowAdapterData = selectClassListAdapter.getFlowAdapterData();
        for (int i = 0; i < myClasses.size(); i++) {
            Myclass myclass = myClasses.get(i);
            for (int j = 0; j < flowAdapterData.size(); j++) {
                Myclass myclass1 = flowAdapterData.get(j);
                if (myclass.getId() == myclass1.getId()) {
                    myclass1.setSelect(true);
                    break;
                }
            }
        }
        selectClassListAdapter.setAdapterData(flowAdapterData);
    }


    public void setSelectClassItemClick(SelectClassItemClick selectClassItemClick) {
        this.selectClassItemClick = selectClassItemClick;
    }

    public interface SelectClassItemClick {
        void selectClassArray(List<Myclass> myClasses);
    }
}
