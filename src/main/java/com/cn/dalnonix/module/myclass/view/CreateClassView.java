/*
 * Callbacks for creating or updating a class: creation returns a CreateClassBean, an upload
 * returns a key string, and each failure returns a message, creation's with a response code.
 */
package com.cn.dalnonix.module.myclass.view;

import com.cn.dalnonix.module.myclass.model.CreateClassBean;

import per.goweii.basic.core.base.BaseView;

/**
 * 创建班级View层（MVP设计模式）
 */
public interface CreateClassView extends BaseView{

        void updateClassSuccess();

        void updateClassFail(String msg);

        //Http 创建班级
        void createClassSuccess(CreateClassBean classBean);

        void createClassFail(int response, String msg);

        //上传文件
        void uploadFileSuccess(String key);

        void uploadFileFail(String msg);

}
