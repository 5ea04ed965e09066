/*
 * Exposes task completion to other modules over HTTP. compleTask turns the task name into a
 * TaskEnum and returns MissionService's reward. signCompleTask reuses it and reshapes the reward
 * into a reward-and-complete summary for sign-in callers.
 */
package com.zennerix.localnews.activity.facade.controller;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.service.MissionService;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.news.dto.SignCompleTaskDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 任务完成的内部接口：其他模块的用户行为完成对应的任务
 */
@Api(tags = "2-94 [内部接口]任务相关接口")
@RestController
@RequestMapping("facade/mission")
public class MissionFacadeController {

    private static final Logger log = LoggerFactory.getLogger(MissionFacadeController.class);

    @Resource
    private MissionService missionService;

    @ApiOperation("2-94-1 完成指定的任务")
    @PostMapping("comple")
    public ResponseEntity<NewsMissionRewardDto> compleTask(@RequestParam("userId") Long userId,
                                                           @RequestParam("taskName") String taskName,
                                                           @RequestParam(value = "relationId", required = false) String relationId,
                                                           @RequestParam(value = "content", required = false) String content) {
        TaskEnum task;
        try {
            // valueOf needs the exact constant name, case included, e.g. "TASK_NEWS_SHARE" matches
            // but "task_news_share" fails.
            task = TaskEnum.valueOf(taskName);
        } catch (IllegalArgumentException e) {
            log.error("任务类型[{}]不存在", taskName);
            // An unknown name still answers 200, only with an empty body, so callers cannot tell
            // it apart from a null reward.
            return ResponseEntity.ok().build();
        }
        return ResponseEntity.ok(missionService.completeTask(userId, task, relationId, content));
    }

    @ApiOperation("2-94-2 完成签到相关的任务")
    @PostMapping("sign/comple")
    public ResponseEntity<SignCompleTaskDTO> signCompleTask(@RequestParam("userId") Long userId,
                                                            @RequestParam("taskName") String taskName,
                                                            @RequestParam(value = "relationId", required = false) String relationId,
                                                            @RequestParam(value = "content", required = false) String content) {
        // Calls the other handler as a plain method, so its name parsing and empty-body rule apply
        // here too.
        NewsMissionRewardDto reward = compleTask(userId, taskName, relationId, content).getBody();
        if (null == reward) {
            // No reward body gives an empty 200 rather than a result with complete set to false.
            return ResponseEntity.ok().build();
        }
        SignCompleTaskDTO result = new SignCompleTaskDTO();
        result.setTaskName(reward.getTaskName());
        // Missing gold counts as 0, and the long gold amount is narrowed to int.
        result.setReward(null == reward.getGoldNum() ? 0 : reward.getGoldNum().intValue());
        // Completion is judged by reward alone: a zero-gold result reports complete as false even
        // though it carries a task name.
        result.setComplete(result.getReward() > 0);
        return ResponseEntity.ok(result);
    }
}
