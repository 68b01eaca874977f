/*
 * Shows every class from ClassManger as a toggleable item in a flow layout, pre-selecting those
 * whose names appear in the "selectClasses" list passed in the launching intent. Tapping an item
 * flips its select flag and redraws the list. The action bar's right text collects the flagged
 * items, posts them in a SelectClassEvent and closes the screen. Selection is matched by name
 * only, so the objects in the incoming list are never shown themselves.
 */
package com.cn.dalnonix.module.message.activity;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.SelectClassEvent;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.message.adapter.SelectClass2Adapter;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.widget.FlowLayout2;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * description:选择班级-活动
 */

public class FFSelectClassActivity extends BaseActivity {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    /**
     * Not annotated for binding; initView assigns it with findViewById before the adapter is
     * attached.
     */
    FlowLayout2 selectFlowlayout;
    private SelectClass2Adapter selectClassListAdapter;

    @Override
    public void initView() {

        // Registered before the adapter exists, but the lambda reads selectClassListAdapter only
        // when tapped, by which time initView has assigned it.
        abc.getRightTextView().setOnClickListener(view -> {
            List<Myclass> flowAdapterData = selectClassListAdapter.getFlowAdapterData();
            ArrayList<Myclass> selectedClasses = new ArrayList<>();
            for (Myclass myclass : flowAdapterData) {
                if (myclass.isSelect()){
                    selectedClasses.add(myclass);
                }

            }
            //这里传数据给上个界面去显示
            new SelectClassEvent(selectedClasses).post();
            finish();
        });
        selectFlowlayout= findViewById(R.id.selectFlowlayout);

        // Holds the classes chosen earlier; only their names are used below.
        ArrayList<Myclass> selectClasses = (ArrayList<Myclass>) getIntent().getSerializableExtra("selectClasses");
        ArrayList<String> selectedNames=new ArrayList<>();
        for (Myclass selectClass:selectClasses){
            selectedNames.add(selectClass.getName());
        }

        ArrayList<Myclass> data = ClassManger.getInstance().getData();
        // A new list, but it holds the same Myclass objects as the manager's data, so the select
        // flags set below are written onto those objects.
        ArrayList<Myclass> flowAdapterData = new ArrayList<>(data);
        for (Myclass myclass:flowAdapterData){
            // Every class is reset: with incoming names [A, C] and data A, B, C, both A and C
            // become selected and B is cleared, whatever flags were left from earlier.
            if(selectedNames.contains(myclass.getName())){
                myclass.setSelect(true);
            }else {
                myclass.setSelect(false);
            }
        }
        selectClassListAdapter = new SelectClass2Adapter(flowAdapterData);
        selectFlowlayout.setAdapter(selectClassListAdapter);
        selectFlowlayout.setOnItemClickListener((view, i) -> {
            //view是点击的view，i是点击view的position
            Myclass myclass = selectClassListAdapter.getItem(i);
            myclass.setSelect(!myclass.isSelect());
            // Redraws the items so the flipped flag shows at once.
            selectClassListAdapter.notifyDataChanged();

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_select_class;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter: the screen works only from the intent and ClassManger.
        return null;
    }

    @Override
    protected void loadData() {

    }

   }
