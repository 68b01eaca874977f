/*
 * Callbacks for choosing a question node: searching nodes, loading hot nodes as a NodeBean list,
 * and creating a node. Here createNodeSuccess receives an untyped Object rather than a NodeBean.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.module.message.model.SearchNodeBean;

import java.util.List;

import per.goweii.basic.core.base.BaseView;

public interface QuestionNodeView extends BaseView {
    void  searchNodeSuccess(SearchNodeBean searchNodeBean);
    void  searchNodeFail(int code,String msg);


    void getNodeHotSuccess(List<NodeBean> trendingBeans);
    void getNodeHotFail(int code,String msg);


    void createNodeSuccess(Object object);
    void createNodeFail(int code,String msg);

}
