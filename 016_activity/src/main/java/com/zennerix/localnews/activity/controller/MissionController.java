/*
 * Exposes the personal task-center endpoints under api/mission and hands each request to
 * MissionService. The controller keeps no state of its own and passes request parameters through
 * unchanged. listMission and baskInfo return the service's Json as-is, while the scene-task and
 * named-task endpoints wrap the service result in a success Json. compleTask is the only method
 * that validates input here: it checks the task name against TaskEnum before any service call.
 */
package com.zennerix.localnews.activity.controller;

import com.zennerix.localnews.activity.dto.AppletAppTaskResultDTO;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.service.MissionService;
import com.zennerix.localnews.user.vo.BaskInfoMeta;
import com.zennerix.localnews.user.vo.MissionModel;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-02 个人任务相关接口", description = "包括新手任务和日常任务")
@RestController
@RequestMapping("api/mission")
public class MissionController {

    private static final Logger log = LoggerFactory.getLogger(MissionController.class);

    @Resource
    private MissionService missionService;

    @ApiOperation(value = "2-02-1 获取任务中心列表,包括个人任务和新手任务", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = false)
    })
    @RequestMapping(value = "listMission", method = RequestMethod.POST)
    public Json<MissionModel> listMission(@RequestParam("userId") Long userId,
                                          @RequestParam(value = "areaCode", required = false) String areaCode,
                                          @RequestParam(required = false) String curVer,
                                          @RequestParam("platform") Integer platform) {
        // A request without platform fails binding before this method runs, because it is a
        // required @RequestParam. A missing areaCode or curVer reaches the service as null.
        return missionService.listMissions(userId, areaCode, curVer, platform);
    }


    @ApiOperation(value = "2-02-3 晒收入,获取用户基本信息", notes = "")
    @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    @RequestMapping(value = "baskInfo", method = RequestMethod.POST)
    @TouTiaoAuth
    public Json<BaskInfoMeta> baskInfo(@RequestParam("userId") Long userId) {
        // This is the only endpoint in this class that carries @TouTiaoAuth.
        return missionService.baskInfo(userId);
    }


    /**
     * The scene values in the notes are not checked here. The raw string goes straight to the
     * service, which decides what an unknown scene means.
     */
    @ApiOperation(value = "2-02-4 完成特定场景任务", notes = "小程序完成任务调用：收藏(1104),关注微信公众号-0001,转发本地新闻-0002")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "scene", value = "场景值", required = true)
    })
    @RequestMapping(value = "/sceneTask", method = RequestMethod.POST)
    public Json<AppletAppTaskResultDTO> completeSceneTask(@RequestParam(value = "userId") Long userId,
                                                          @RequestParam(value = "scene") String scene) {

        // Whatever the service returns is always reported as success. An exception thrown by the
        // service propagates out of this method instead of becoming a failed Json.
        return ResultUtil.genSuccessResult(missionService.completeSceneTask(userId, scene));
    }

    @ApiOperation("2-02-5 完成指定的任务")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "完成任务的用户ID"),
            @ApiImplicitParam(name = "taskName", value = "任务编码，看视频赚小红花：TASK_WATCH_VIDEO"),
            @ApiImplicitParam(name = "relationId", value = "完成任务关联的ID")
    })
    @PostMapping("comple")
    public Json<NewsMissionRewardDto> compleTask(
            @RequestParam Long userId,
            @RequestParam String taskName,
            @RequestParam(required = false) String relationId,
            @RequestParam(required = false) String content) {
        // This stays null if valueOf throws, which is how the null check below detects an unknown
        // name.
        TaskEnum task = null;
        try {
            // valueOf needs the exact, case-sensitive constant name. For example,
            // "TASK_WATCH_VIDEO" resolves, but "task_watch_video" or an empty string throws
            // IllegalArgumentException.
            task = TaskEnum.valueOf(taskName);
        } catch (Exception e) {
            // Only the offending name is logged, not the exception, and the caller gets the
            // failure result below.
            log.error("任务类型[{}]不存在", taskName);
        }
        if (null == task) {
            return ResultUtil.genFailedResult("任务不存在");
        }
        // Resolving taskName again cannot throw at this point, because the same call already
        // succeeded above and yields the same constant as task.
        NewsMissionRewardDto reward = missionService.completeTask(userId,
                TaskEnum.valueOf(taskName),
                relationId, content);
        return ResultUtil.genSuccessResult(reward);
    }
}
