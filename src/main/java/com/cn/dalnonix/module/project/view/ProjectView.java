/*
 * Callbacks a view implements to receive the project chapter list, or the failure code and
 * message.
 */
package com.cn.dalnonix.module.project.view;

import com.cn.dalnonix.module.main.model.ChapterBean;

import java.util.List;

import per.goweii.basic.core.base.BaseView;

public interface ProjectView extends BaseView{

    void getProjectChaptersSuccess(int code, List<ChapterBean> data);

    void getProjectChaptersFailed(int code, String msg);
}
