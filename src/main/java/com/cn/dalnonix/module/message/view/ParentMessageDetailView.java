package com.cn.dalnonix.module.message.view;

import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.LikeData;
import com.cn.dalnonix.module.message.model.Message;

import java.util.ArrayList;

import per.goweii.basic.core.base.BaseView;

/**
 * Parent message detail callbacks. They cover detail, notice, read mark, read and like lists,
 * liking, and completing a job.
 */
public interface ParentMessageDetailView extends BaseView {
     void  getMessageDetailSuccess(Message message);
     void  getMessageDetailFail(int i,String s);


     void  teacherNoticeSuccess();
     void  teacherNoticeFail(int i,String s);



     void  markReadSuccess();
     void  markReadFail(int i,String s);


     void getMessageReadSuccess(ArrayList<FPUser> fpUsers);
     void getMessageReadFail(int i,String s);


     void getMessageLikeSuccess(ArrayList<FPUser> fpUsers);
     void getMessageLikeFail(int i,String s);


     void  likeSuccess(LikeData likeData);
     void  likeFail(int i, String s);

     /**
      * Completion returns the untyped response object as received.
      */
     void  completeJobSuccess(Object object);
     void  completeJobFail(int i, String s);

}
