/*
 * Callbacks for a message detail screen on the teacher side. They cover loading the message,
 * deleting it, sending a notice, marking it read, loading the read and like user lists, and
 * liking. Every success omits the response code, and every failure carries a code and a message.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface TeacherMessageDetailView extends BaseView {
     void  getMessageDetailSuccess(Message message);
     void  getMessageDetailFail(int code,String msg);


     void messageDeleteSuccess();
     void messageDeleteFail(int code,String msg);


     void  teacherNoticeSuccess();
     void teacherNoticeFail(int code,String msg);


     void  markReadSuccess();
     void  markReadFail(int code,String msg);


     /**
      * readStatus comes back with the read list, so the caller can tell which list was requested.
      */
     void getMessageReadSuccess(ArrayList<FPUser> fpUsers,int readStatus);
     void getMessageReadFail(int code,String msg);


     /**
      * Unlike the read list, the like list returns no status argument.
      */
     void getMessageLikeSuccess(ArrayList<FPUser> fpUsers);
     void getMessageLikeFail(int code,String msg);

    void  likeSuccess(LikeData likeData);
     void  likeFail(int code, String msg);
}
