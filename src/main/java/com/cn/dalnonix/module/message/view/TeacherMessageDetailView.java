package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

/**
 * Teacher message detail callbacks. Unlike the parent view, it adds delete.
 */
public interface TeacherMessageDetailView extends BaseView {
     void  getMessageDetailSuccess(Message message);
     void  getMessageDetailFail(int i,String s);


     void messageDeleteSuccess();
     void messageDeleteFail(int i,String s);


     void  teacherNoticeSuccess();
     void teacherNoticeFail(int i,String s);


     void  markReadSuccess();
     void  markReadFail(int i,String s);


     /**
      * type comes back with the read list, so the caller can tell which list was requested.
      */
     void getMessageReadSuccess(ArrayList<FPUser> fpUsers,int type);
     void getMessageReadFail(int i,String s);


     void getMessageLikeSuccess(ArrayList<FPUser> fpUsers);
     void getMessageLikeFail(int i,String s);

    void  likeSuccess(LikeData likeData);
     void  likeFail(int i, String s);
}
