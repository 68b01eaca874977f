/*
 * Callbacks for a message detail screen on the parent side. They cover the message itself, sending
 * a notice, marking it read, the user lists for reads and likes, liking, and completing a job.
 * Every success omits the response code, and every failure carries a code and a message.
 */
package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

public interface ParentMessageDetailView extends BaseView {
     void  getMessageDetailSuccess(Message message);
     void  getMessageDetailFail(int code,String msg);


     void  teacherNoticeSuccess();
     void  teacherNoticeFail(int code,String msg);



     void  markReadSuccess();
     void  markReadFail(int code,String msg);


     /**
      * The read list comes without the readStatus argument that the teacher-side detail view
      * receives.
      */
     void getMessageReadSuccess(ArrayList<FPUser> fpUsers);
     void getMessageReadFail(int code,String msg);


     void getMessageLikeSuccess(ArrayList<FPUser> fpUsers);
     void getMessageLikeFail(int code,String msg);


     void  likeSuccess(LikeData likeData);
     void  likeFail(int code, String msg);

     void  completeJobSuccess(Object object);
     void  completeJobFail(int code, String msg);

}
