package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.AppletAppTaskResultDTO;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.user.vo.BaskInfoMeta;
import com.zennerix.localnews.user.vo.MissionModel;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.common.vo.Json;

import java.util.Map;

/**
 * Daily, news and applet scene tasks, and their completion and rewards.
 */
public interface MissionService {

    /**
     * 任务列表信息
     *
     * @param uid 用户id
     * @param areaCode 区域编码
     * @param appVersion app版本号
     * @param version 版本
     * @return result for invoke
     */
    Json<MissionModel> listMissions(Long uid, String areaCode,String appVersion,Integer version);

    /**
     * 所有被晒元宝列表
     *
     * @param uid UID
     * @return result for invoke
     */
    Json<BaskInfoMeta> baskInfo(Long uid);

    /**
     * 完成每日任务
     *
     * @param uid 用户id
     * @param taskType 任务类型
     */
    void completeDailyTask(Long uid, Byte taskType);

    /**
     * 获取每日任务状态（完成或者没有完成的任务）
     *
     * @param uid 用户id
     */
	Map<String, Byte> getDailyTaskStatus(Long uid);


    /**
     * 完成任务并询问领取任务，返回任务领取结果
     * @param uid 用户id
     * @param task 任务类型
     */
    NewsMissionRewardDto completeTask(Long uid, TaskEnum task, String sourceId, String outerRemark);
    
    
    /**
     * 简讯小程序场景任务（分享到新的场景）完成
     * @param uid 用户id
     * @param sceneCode 场景值
     */
    AppletAppTaskResultDTO completeSceneTask(Long uid,String sceneCode);

}
