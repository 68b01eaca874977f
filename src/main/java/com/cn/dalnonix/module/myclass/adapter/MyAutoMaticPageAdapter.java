/*
 * Feeds a BaseAutoAdapter widget with user cells, each a freshly inflated avatar-and-name view.
 * getCounts, getItem and getItemView all read the list passed to the constructor, so changes to
 * that list show the next time the widget asks for views.
 */
package com.cn.dalnonix.module.myclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.BaseAutoAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAutoMaticPageAdapter extends BaseAutoAdapter {
    private Context context;
    private List<FPUser> myData;
    public MyAutoMaticPageAdapter(Context context, List<FPUser> myData) {
        this.context = context;
        this.myData = myData;
    }

    @Override
    public int getCounts() {
        return myData.size();
    }

    @Override
    public Object getItem(int position) {
        return myData.get(position);
    }

    @Override
    public View getItemView(int position, ViewGroup parent) {
        // A new view is inflated on every call, with no parent, so nothing is recycled and the
        // root's XML layout parameters are not applied.
        View view= LayoutInflater.from(context).inflate(R.layout.item_calss_user_list,null);
        FPUser user=myData.get(position);
        // A null entry still returns the inflated layout, showing whatever its views hold by
        // default.
        if(user != null){
            CircleImageView userHead = view.findViewById(R.id.user_head);
            TextView userName = view.findViewById(R.id.user_name);
            ImageLoader.circleImage(userHead,user.getAvatar());
            userName.setText(user.getName());
        }
        return view;
    }
}
