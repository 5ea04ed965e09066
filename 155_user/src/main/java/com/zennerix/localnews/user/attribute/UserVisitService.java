package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.dto.UserVisitDTO;
import com.zennerix.localnews.user.param.UserVisitParam;

import java.util.Date;
import java.util.List;

/**
 * Visitor records: real visits, virtual visit counts, recent visitors and daily totals.
 */
public interface UserVisitService {

    /**
     * 根据用户ID获取用户访问信息集合
     *
     * @param vistParam
     * @return
     */
    List<UserVisitDTO> listUserVisit(UserVisitParam vistParam);

    /**
     * 增加访客记录
     *
     * @param userId     被访者id
     * @param vistorUser 访客id
     */
    void visit(Long userId, Long vistorUser);

    /**
     * 虚拟访问
     * @param userId 用户Id
     * @param visitNum 虚拟访问数
     */
    void virtualVisit(Long userId,Integer visitNum);

    /**
     * 获取最近访问人
     *
     * @param userId 用户Id
     * @return 最近访问人头像
     */
    List<String> listRecentVisitorHeadImg(Long userId);

    /**
     * 获取今日访问人数
     * @param userId 用户Id
     * @return 今日访问人数
     */
    Integer getTodayVisitorNum(Long userId);

    /**
     * 订阅用户修改头像、姓名推送
     * @param userId 用户id
     * @param nickName 用户昵称
     * @param headImg 用户头像
     * @param sex     性别
     */
    void doTriggerUpdateInfo(Long userId,String nickName,String headImg,Byte sex);

    /**
     * 获取我的采访的访问人数
     * @param userId
     * @return
     */
    Integer getInterviewNumByUserId(Long userId);

    /**
     * 获取我的采访次日访问人数
     * @param userId
     * @return
     */
    Integer getInterviewNumByTime(Long userId, Date date);
}
