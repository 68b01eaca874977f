/*
 * Supplies class chips to a FlowLayout2, turning each Myclass into a newly inflated
 * item_select_class view that shows its name. setAdapterData replaces the list through the base
 * class and then calls notifyDataChanged so the layout rebuilds its children.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.widget.FlowLayout2;

import java.util.List;

public class SelectClass2Adapter extends FlowLayout2.Adapter<Myclass> {

    public SelectClass2Adapter(List<Myclass> datas) {
        super(datas);
    }

    public void setAdapterData(List<Myclass> myclasses) {
        this.setFlowAdapterData(myclasses);
        notifyDataChanged();
    }


    @Override
    public View getView(FlowLayout2 parent, int position, Myclass myclass) {
        View selectView;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // The view is inflated against the parent with attachToRoot false, so FlowLayout2 decides
        // when to add the returned view. Each call builds a new view rather than reusing one.
        selectView = mInflater.inflate(R.layout.item_select_class, parent, false);
        TextView selectName = selectView.findViewById(R.id.select_name);
        selectName.setText(myclass.getName());
        return selectView;
    }
}
