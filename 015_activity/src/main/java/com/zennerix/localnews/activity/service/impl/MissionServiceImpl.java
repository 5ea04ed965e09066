/*
 * Builds the task list a user sees, records completion of daily tasks, and hands task completion
 * to a strategy context. listMissions loads the platform's tasks from the database and drops those
 * limited to other areas. It then splits them into newbie and daily tasks and resolves the user's
 * location, which decides whether post-related tasks count. Newbie and daily tasks are then filled
 * from database records, Redis counters and external services, and advert tasks are merged in.
 * Daily completion flags live in a per-user, per-day Redis hash written by completeDailyTask and
 * read back through getDailyTaskStatus. Per-task progress counters are read from Redis string
 * keys.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.domain.DailyTaskMapper;
import com.zennerix.localnews.activity.domain.NoviceTaskRecordMapper;
import com.zennerix.localnews.activity.domain.SignRecordMapper;
import com.zennerix.localnews.activity.dto.AppletAppTaskResultDTO;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.activity.service.MissionService;
import com.zennerix.localnews.activity.strategy.TaskStrategyContext;
import com.zennerix.localnews.user.vo.BaskInfoMeta;
import com.zennerix.localnews.user.vo.DailyTask;
import com.zennerix.localnews.user.vo.MissionModel;
import com.zennerix.localnews.activity.vo.NoviceTaskRecord;
import com.zennerix.localnews.activity.vo.SignRecord;
import com.zennerix.localnews.user.vo.UserMissionModel;
import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.config.NewsProperties;
import com.zennerix.localnews.common.constant.InfoCombineStateEnum;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.common.constant.WxMiniSceneEnum;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.integration.UserAuthIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.service.WxMpFacadeService;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.zennerix.localnews.vo.UserAuth;
import com.zennerix.newidea.component.log.LogMarker;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.gexin.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

@Service("missionService")
public class MissionServiceImpl extends BaseService implements MissionService {

    private static final Logger logger = LoggerFactory.getLogger(MissionServiceImpl.class);

    @Resource
    private SignRecordMapper signRecordMapper;

    /**
     * Supplies the raw task rows per platform, already joined to the user's newbie state (see
     * getNewbiewTaskState in processNewbieTask).
     */
    @Resource
    private DailyTaskMapper dailyTaskMapper;

    @Resource
    private UserAccountIntegrationService userAccountIntegrationService;

    /**
     * Reads the per-day progress counters and the daily reward total; this class only reads these
     * string keys.
     */
    @Resource
    private RedisStringAdapter redisStringAdapter;

    /**
     * Holds the per-day hash of completed daily task ids, written by completeDailyTask and read by
     * getDailyTaskStatus.
     */
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;

    @Resource
    private NoviceTaskRecordMapper noviceTaskRecordMapper;

    @Resource
    private TaskStrategyContext taskStrategyContext;

    @Resource
    private LocationFacadeService locationFacadeService;

    @Resource
    private NewsProperties newsProperties;

    @Resource
    private UserIntegrationService userIntegrationService;

    @Resource
    private AdvertService advertService;

    @Resource
    private AppVersionSupplyService appVersionSupplyService;

    @Resource
    private WxMpFacadeService wxMpFacadeService;

    @Resource
    private UserAuthIntegrationService userAuthIntegrationService;

    @Override
    public Json<MissionModel> listMissions(Long userId, String areaCode, String curVer, Integer platform) {
        // Filled step by step by the filter and supplement methods below; the order of those calls
        // matters because later steps reorder and extend the daily list built by earlier ones.
        MissionModel retModel = new MissionModel();
        /**
         * 平台区分处理,小程序任务走小程序库任务,客户端走客户端库任务,目前只支持APP端、小程序
         */
        List<UserMissionModel> userTask = getUserTaskByPlatform(userId, platform);
        // Area filtering happens before the split so restricted tasks drop out of both the newbie
        // and the daily lists.
        userTask.removeIf(userMissionModel -> diffAreaUserTask(userMissionModel, areaCode));
        List<UserMissionModel> newbieTaskList = userTask.stream()
                .filter(e -> DailyTask.NEWBIE_TASK.equals(e.getType())).sorted(Comparator.comparingInt(DailyTask::getSort)).collect(Collectors.toList());
        List<UserMissionModel> dailyTaskList = userTask.stream()
                .filter(e -> DailyTask.DAILY_TASK.equals(e.getType())).sorted(Comparator.comparingInt(DailyTask::getSort)).collect(Collectors.toList());
        // A null location is allowed here; checkPost then yields false and replaceLocalName leaves
        // names unchanged.
        LocationDetailDTO locationDetailDTO = getLocation(userId, areaCode);
        boolean isPost = checkPost(locationDetailDTO);
        //处理新人任务的完成状态
        filterNewbieTask(newbieTaskList, retModel, userId, isPost, locationDetailDTO);
        //过滤每日任务中在前端的展示，并重新设置进度
        filterDailyTask(dailyTaskList, retModel, userId, isPost, locationDetailDTO, curVer);
        // The logged list holds the same objects the filters just changed, so it shows their
        // updated state, including newbie tasks that were hidden.
        logger.info("用户id为[{}]首次处理后的任务信息为:{}", userId, JSON.toJSONString(userTask));
        // Runs after filterDailyTask so the sign-in advert is put ahead of the already-filtered
        // daily tasks.
        supplementAdvertMission(curVer, retModel, areaCode, userId, isPost);
        //获取用户今日已获取的奖励
        Long gainGold = getRewardToday(userId);
        // Stays null when Redis has no reward total for today, not zero.
        retModel.setGainGold(gainGold == null ? null : gainGold.intValue());
        retModel.setTotalGold(newsProperties.getGoldPerDay());
        //未完成的任务放前面
        sendFinishedToBackup(retModel);
        return ResultUtil.genSuccessResult(retModel);
    }

    /**
     * Returns true when the task should be hidden. A blank area list means the task is shown
     * everywhere. Otherwise the comma-separated codes must contain the request's areaCode exactly.
     * For example, task codes "110000,120000" with request code "310000" hide the task, while a
     * null areaCode hides every area-limited task.
     */
    private Boolean diffAreaUserTask(UserMissionModel userMissionModel, String areaCode) {
        if (StringUtils.isBlank(userMissionModel.getAreaCode())) {
            // 不限制城市的时候正常显示
            return false;
        } else {
            // 限制城市的时候只在对应城市显示
            List<String> list = Arrays.asList(userMissionModel.getAreaCode().split(","));
            if (list.isEmpty() || !list.contains(areaCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Partitions the daily list into unfinished then finished tasks and keeps each group's order.
     * For example, [A done, B open, C done] becomes [B, A, C]. A null completed flag counts as
     * unfinished because Objects.equals is used.
     */
    private void sendFinishedToBackup(MissionModel retModel) {
        List<UserMissionModel> finished = Lists.newArrayList();
        List<UserMissionModel> notFinish = Lists.newArrayList();
        retModel.getDailyTaskList().forEach(e -> {
            if (Objects.equals(e.getCompleted(), true)) {
                finished.add(e);
            } else {
                notFinish.add(e);
            }
        });
        notFinish.addAll(finished);
        retModel.setDailyTaskList(notFinish);
    }

    /**
     * Builds the final daily list in three parts. The sign-in advert comes first, then the
     * existing daily tasks, then the remaining advert tasks. Adverts are only fetched when a
     * client version is given, so requests without curVer get no advert tasks.
     */
    private void supplementAdvertMission(String curVer, MissionModel retModel, String areaCode, Long userId, boolean isPost) {
        List<UserMissionModel> advertDailyTaskList = Lists.newArrayList();
        if (StringUtils.isNotBlank(curVer)) {
            List<AdvertVO> advertList = advertService.queryAdByType((byte) 2, areaCode, userId, null);
            advertDailyTaskList = convertAdvert(advertList);
        }
        //将每日签到排列到第一个
        Optional<UserMissionModel> advertDailyTaskStream = advertDailyTaskList.stream().filter(e -> "每日签到".equals(e.getName())).findFirst();
        List<UserMissionModel> dailyTaskList = new ArrayList<>();
        if (advertDailyTaskStream.isPresent()) {
            UserMissionModel dailySignTask = advertDailyTaskStream.get();
            //判断用户是否签到，如果签到则变更为已完成
            SignRecord signRecord = signRecordMapper.getLastSignRecord(userId);
            // Compares formatted dates, so a sign-in at any time today marks the task done.
            // getLastSignRecord is used, so only the most recent record is checked.
            if (signRecord != null && DateUtils.formatDate(new Date()).equals(DateUtils.formatDate(signRecord.getSignDate()))) {
                dailySignTask.setCompleted(true);
                dailySignTask.setAction("已完成");
            }
            dailyTaskList.add(dailySignTask);
            // Removed from the advert list so it is not appended a second time at the end.
            advertDailyTaskList.remove(dailySignTask);
        }

        //原来的每日任务列表
        dailyTaskList.addAll(retModel.getDailyTaskList());
        // When community content is off for the location, daily post-invitation tasks are dropped
        // by matching the task name against the enum description. This also applies to names
        // changed by replaceLocalName.
        if (!isPost) {
            dailyTaskList = dailyTaskList.stream().filter(
                    userMissionModel -> !userMissionModel.getName().equals(TaskEnum.TASK_POST_INTIVATION.getDesc())
            ).collect(Collectors.toList());
        }
        dailyTaskList.addAll(advertDailyTaskList);
        retModel.setDailyTaskList(dailyTaskList);
    }

    /**
     * 获取用户今日已领取收益
     *
     * @param userId
     * @return
     */
    private Long getRewardToday(Long userId) {
        // Key is scoped by user id and today's formatted date, so the total resets with each new
        // date string.
        KeyGenerator userRewardSumKey = RedisConfig.USER_MISSION_REWARD_SUM_PER_DAY.copy()
                .appendKey(userId.toString())
                .appendKey(DateUtils.formatDate(new Date()));
        logger.debug("从redis获取用户[{}]当天完成任务获得奖励小红花总数", userId);
        return redisStringAdapter.getLong(userRewardSumKey);
    }

    /**
     * 过滤新人任务列表
     *
     * @param taskList
     * @param retModel
     */
    private void filterNewbieTask(List<UserMissionModel> taskList, MissionModel retModel, Long userId, boolean isPost, LocationDetailDTO locationDetailDTO) {
        // Newbie tasks are added in the sort order produced by listMissions.
        for (UserMissionModel e : taskList) {
            //首次登录任务不在前端展示
            if (filterNotDisplayTaskByNoviceTask(e)) {
                logger.info("该任务[{}]不在前端展示", e.getName());
                continue;
            }
            TaskEnum taskEnum = TaskEnum.getTaskByType(e.getTaskType());
            e.setColor(taskEnum.getColor());
            //根据任务类型,处理不同任务的状态,设置任务完成状态为true,1是已完成，0是未完成
            processNewbieTask(e, taskEnum, userId, isPost, locationDetailDTO);
            // The improve-info and first-post tasks disappear once completed, while other newbie
            // tasks stay visible with their completed flag. The getCompleted unboxing relies on
            // processNewbieTask always setting the flag first.
            if(TaskEnum.TASK_IMPROVE_INFO.equals(taskEnum) || TaskEnum.TASK_FIRST_POST_INTIVATION.equals(taskEnum)){
                if(!e.getCompleted()){
                    retModel.addNewbieTask(e);
                }
            }else{
                retModel.addNewbieTask(e);
            }
        }
    }

    /**
     * 根据类型的不同填充数据
     *
     * @param taskList
     * @param retModel
     */
    private void filterDailyTask(List<UserMissionModel> taskList,
                                 MissionModel retModel,
                                 Long userId,
                                 boolean isPost,
                                 LocationDetailDTO locationDetailDTO, String curVer) {
        //获取任务完成情况-redis缓存
        Map<String, Byte> dailyTaskMap = getDailyTaskStatus(userId);
        for (UserMissionModel e : taskList) {
            TaskEnum taskEnum = TaskEnum.getTaskByType(e.getTaskType());
            e.setColor(taskEnum.getColor());
            // Watch-video tasks are skipped when curVer compares below "3.1.4", before any Redis
            // lookup is done for them.
            if (taskEnum.equals(TaskEnum.TASK_WATCH_VIDEO) && appVersionSupplyService.isHighVersion(curVer, "3.1.4") < 0) {
                continue;
            }
            //处理每日任务信息
            processDailyTask(e, taskEnum, userId, isPost, dailyTaskMap, locationDetailDTO);
            //判断是否显示VIP
            if (taskEnum.equals(TaskEnum.TASK_ACTIVATION_VIP) && e.getCompleted()) {
                //已完成的VIP任务不显示
            } else {
                retModel.addDailyTask(e);
            }

        }
    }

    /**
     * Maps each advert to a daily-style task of type ADVERT_TASK. Copy text becomes the action
     * label, the main title becomes the name and the subtitle becomes the remark. The advert's
     * address is used as the jump target.
     */
    private List<UserMissionModel> convertAdvert(List<AdvertVO> advertList) {
        List<UserMissionModel> dailyTaskList = Lists.newArrayList();
        // Null and empty advert lists both yield an empty, mutable list, which
        // supplementAdvertMission later changes.
        if (CollectionUtils.isEmpty(advertList)) {
            return dailyTaskList;
        }
        advertList.forEach(advertDTO -> {
            UserMissionModel userMissionModel = new UserMissionModel();
            userMissionModel.setAction(advertDTO.getCopy());
            userMissionModel.setHeadImg(advertDTO.getIconUrl());
            userMissionModel.setName(advertDTO.getTaskMaintitle());
            userMissionModel.setRemark(advertDTO.getTaskSubtitle());
            userMissionModel.setAddress(advertDTO.getAddress());
            userMissionModel.setType(UserMissionModel.ADVERT_TASK);
            userMissionModel.setId(advertDTO.getId());
            userMissionModel.setMaterialId(advertDTO.getMaterialId());
            dailyTaskList.add(userMissionModel);
        });
        return dailyTaskList;
    }

    private Boolean checkPost(LocationDetailDTO locationDetailDTO) {
        // Posting counts as enabled for any non-zero community-content flag, and is always off
        // without a location.
        return (locationDetailDTO != null && locationDetailDTO.getEnableCommunityContent() != 0);
    }

    /**
     * A non-empty areaCode is looked up directly. Otherwise the user's own location is resolved
     * and copied into a fresh DTO. The result is null when neither path finds one.
     */
    private LocationDetailDTO getLocation(final Long userId, final String areaCode) {
        LocationDetailDTO locationDTO = null;
        if (StringUtils.isNotEmpty(areaCode)) {
            locationDTO = locationFacadeService.getLocationDetailByCode(areaCode);
        } else {
            LocationDetailDTO locationIntegrationDetailDTO = userIntegrationService.getLocationByUser(userIntegrationService.selectByPrimaryKey(userId));
            if (null != locationIntegrationDetailDTO) {
                locationDTO = new LocationDetailDTO();
                BeanUtils.copyProperties(locationIntegrationDetailDTO, locationDTO);
            }
        }
        return locationDTO;
    }

    /**
     * 是否展示vip任务
     *
     * @param locationDTO
     * @return
     */
    private boolean isShowVipTask(LocationDetailDTO locationDTO) {
        if (locationDTO == null) {
            return false;
        }
        //0不展示，1展示
        return 0 == locationDTO.getEnableVip();
    }

    @Override
    public Json<BaskInfoMeta> baskInfo(Long userId) {
        BigDecimal totalCash = userAccountIntegrationService.getUserTotalCash(userId);
        BaskInfoMeta meta = new BaskInfoMeta();
        // The invite code is the user id itself.
        meta.setInviteCode(userId);
        meta.setTotalCoin(totalCash);
        return ResultUtil.genSuccessResult(meta);
    }

    @Override
    public void completeDailyTask(Long userId, Byte taskId) {
        // Rejects a null task id before touching Redis.
        Assert.notNull(taskId, "任务ID不能为空");
        logger.debug(LogMarker.BIZ, "[{}]完成了任务[{}]", userId, taskId);
        KeyGenerator key = getDailyTaskCacheKey(userId);
        // Stores the task id as a hash field with value 1. processDailyTask only checks for the
        // field's presence, so completing the same task twice just overwrites it.
        redisHashMapAdapter.put(key, taskId.toString(), (byte) 1);
        // The expiry is reapplied on every completion using DateUtils.getCurSeconds().
        redisHashMapAdapter.expire(key, DateUtils.getCurSeconds());
    }

    private KeyGenerator getDailyTaskCacheKey(Long userId) {
        // The key is today's formatted date with the user id appended directly, so each user gets
        // a new hash on each date.
        return RedisConfig.DAILY_TASK_COMPELE_STATUS.copy().setKey(DateUtils.formatDate(new Date()) +userId);
    }

    @Override
    public Map<String, Byte> getDailyTaskStatus(Long userId) {
        Assert.notNull(userId, "用户ID不能为空");
        Map<String, Byte> result = redisHashMapAdapter.entries(getDailyTaskCacheKey(userId), Byte.class);
        // Normalises a missing hash to an empty map so callers can call get without a null check.
        if (result == null) {
            result = Maps.newHashMap();
        }
        return result;
    }

    @Override
    public NewsMissionRewardDto completeTask(Long userId, TaskEnum taskEnum, String relationId, String content) {
        logger.debug("用户[{}]完成任务类型[{}]---建立邀请关系[{}]", userId, taskEnum.name(), relationId);
        // Packs the inputs into a TaskContext and lets the strategy context pick the handler for
        // taskEnum; the reward it returns is passed back unchanged.
        TaskContext taskContext = new TaskContext();
        taskContext.setUserId(userId);
        taskContext.setTaskEnum(taskEnum);
        taskContext.setRelationId(relationId);
        taskContext.setContent(content);
        return taskStrategyContext.chooseStrategy(taskContext);

    }

    @Override
    public AppletAppTaskResultDTO completeSceneTask(Long userId, String scene) {
        // An unknown scene returns an empty result with no reward and no popup, and nothing is
        // completed.
        TaskEnum taskEnum = WxMiniSceneEnum.getTaskEnumByScene(scene);
        if (null == taskEnum) {
            logger.warn("错误场景值[{}]传入,无法获取对应任务", scene);
            return new AppletAppTaskResultDTO();
        }
        // Checked before completeTask runs, so the popup reflects whether the task was already
        // done before this call.
        boolean isCompleteNoviceTask = isCompleteNoviceTask(userId, taskEnum);
        NewsMissionRewardDto taskReward = completeTask(userId, taskEnum, null, null);
        AppletAppTaskResultDTO appletAppTaskResultDTO = new AppletAppTaskResultDTO();
        //小程序分享/投票业务,任务未完成,任务有奖励
        if (!isCompleteNoviceTask && taskReward.getGoldNum() != null && 0 < taskReward.getGoldNum()) {
            appletAppTaskResultDTO.setPopUpWindowFlag(true);
        }
        appletAppTaskResultDTO.setTaskReward(taskReward.getGoldNum());
        return appletAppTaskResultDTO;
    }

    private List<UserMissionModel> getUserTaskByPlatform(Long userId, Integer platform) {
        List<UserMissionModel> userTask;
        //5代表小程序app, 其他按客户端处理
        if (5 == platform) {
            userTask = dailyTaskMapper.listMissions(userId, "APPLET_APP");
            logger.debug("从数据库中获取到的小程序任务为:{}", JSON.toJSONString(userTask));
        } else {
            userTask = dailyTaskMapper.listMissions(userId, "APP");
            logger.debug("从数据库中获取到的客户端任务为:{}", JSON.toJSONString(userTask));
        }
        return userTask;
    }

    /**
     * 新人任务完成状态设置为结构化中的完成状态
     *
     * @param model
     */
    private void processNewbieTask(UserMissionModel model, TaskEnum taskEnum, Long userId, boolean isPost, LocationDetailDTO locationDetailDTO) {
        // Reset first so every branch starts from not-completed, and types without a case stay
        // incomplete.
        model.setCompleted(false);
        //新人任务需求,新增任务完成细节规则
        switch (taskEnum) {
            case TASK_IMPROVE_INFO:
                model.setAddress("tt://perfectData");
                //从数据库获取新人状态,如果已完成,则不再查询,直接设为已完成
                if (1 == model.getNewbiewTaskState()) {
                    model.setCompleted(true);
                } else {
                    UserInfoDTO user = userIntegrationService.getUserFromRedisDB(userId);
                    // A missing info-complete state is treated as 0 before counting the completed
                    // profile items.
                    model.setCompletedNum(InfoCombineStateEnum.getInfoCompleteStatus(user.getInfoCompleteState() == null ? 0L : user.getInfoCompleteState()));
                    model.setTotalNum(InfoCombineStateEnum.values().length);
                    // Multiplies before dividing so integer division keeps the percentage. For
                    // example, 3 of 7 items gives 300 / 7 = 42, shown as "资料完成度42%".
                    model.setInfoCompleteText("资料完成度" + model.getCompletedNum() * 100 / model.getTotalNum() +"%");
                }
                break;
            case TASK_FIRST_POST_INTIVATION:
                model.setAddress("tt://postInvitation");
                // The first-post task also counts as complete when posting is disabled, so
                // filterNewbieTask hides it for those locations.
                if (1 == model.getNewbiewTaskState() || !isPost) {
                    model.setCompleted(true);
                }
                //把子任务里面的本地替换掉
                model.setName(replaceLocalName(model.getName(), locationDetailDTO));
                break;
            case TASK_COLLECT_APPLET_MINI:
                //小程序收藏,从新人任务记录里面查询,如果已完成就给予,否则不完成
                NoviceTaskRecord noviceTaskRecord = noviceTaskRecordMapper.findSelectiveByTaskType(model.getTaskType(), userId);
                // Completion depends only on a stored record whose state is 1.
                if (null != noviceTaskRecord && 1 == noviceTaskRecord.getState()) {
                    model.setCompleted(true);
                }
                logger.info("收藏任务没记录或者未完成,任务记录为:{}", JSON.toJSONString(noviceTaskRecord));
                break;
            case TASK_FOCUS_WECAHT:
                //关注微信公众号任务,已关注且无任务记录时触发任务完成
                UserAuth userAuth = userAuthIntegrationService.selectWechatUserAuthByUserId(userId);
                // Requires both a WeChat auth record for the user and a positive subscription
                // check on its identifier.
                if(null!=userAuth && wxMpFacadeService.subscribeWechat(userAuth.getIdentifier())){
                    NoviceTaskRecord focusWechatTaskRecord = noviceTaskRecordMapper.findSelectiveByTaskType(TaskEnum.TASK_FOCUS_WECAHT.getType(), userId);
                    // completeTask is only triggered when no record exists for this task type. The
                    // model is marked complete on every listing while the user stays subscribed.
                    if (focusWechatTaskRecord == null) {
                        logger.info("当前用户[{}]关注公众号----触发任务完成", userId);
                        completeTask(userId, TaskEnum.TASK_FOCUS_WECAHT, null, null);
                    }
                    model.setCompleted(true);
                }
                break;
            default:
                break;
        }
    }

    private void processDailyTask(UserMissionModel userMissionModel, TaskEnum taskEnum, Long userId, boolean isPost,
                                  Map<String, Byte> dailyTaskMap, LocationDetailDTO locationDetailDTO) {
        // The state is 1 when today's completion hash has a field equal to this task's id.
        userMissionModel.setState(dailyTaskMap.get(userMissionModel.getId().toString()) == null ? (byte) 0 : (byte) 1);
        // Stays null for task types without a progress counter; those keep whatever completed
        // value the switch or the model gives them.
        KeyGenerator key = null;
        switch (taskEnum) {
            case TASK_NEWS_READ:
                // Read-news and video-read keys append the user id and the undelimited date to the
                // key, while the share key appends them as two separate segments.
                key = RedisConfig.NEWS_READ.copy().setKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                userMissionModel.setAddress("tt://readNews");
                break;
            case TASK_NEWS_SHARE:
                key = RedisConfig.TASK_SHARE_NEWS_NUM.copy().appendKey(userId.toString()).appendKey(DateUtils.formatDate(new Date()));
                userMissionModel.setAddress("tt://shareWxchat");
                break;
            case TASK_VIDEO_READ:
                key = RedisConfig.VIDEO_READ_NUM.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                userMissionModel.setAddress("tt://lookVideo");
                break;
            case TASK_INVITED_FRIEND:
                userMissionModel.setCompleted(false);
                userMissionModel.setAddress("tt://inviteSt");
                break;
            case TASK_POST_INTIVATION:
                // Because a key is also set in this case, the counter comparison below replaces
                // this completed value.
                userMissionModel.setCompleted(isPost);
                key = RedisConfig.POST_FORUM.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                userMissionModel.setAddress("tt://postInvitation");
                // Uses the same city-name substitution as the newbie post task, so the name also
                // stays as it is when no location is resolved.
                userMissionModel.setName(replaceLocalName(userMissionModel.getName(), locationDetailDTO));
                break;
            case TASK_FIRST_BROWSE:
                userMissionModel.setAddress("tt://shareNews");
                userMissionModel.setName(replaceLocalName(userMissionModel.getName(), locationDetailDTO));
                break;
            case TASK_COMMENT_NEWS:
                userMissionModel.setAddress("tt://commentNews");
                userMissionModel.setName(replaceLocalName(userMissionModel.getName(), locationDetailDTO));
                key = RedisConfig.NEWS_COMMENT.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_WATCH_VIDEO:
                userMissionModel.setAddress("tt://watchVideos");
                key = RedisConfig.WATCH_VIDEO.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case SHARE_HOT_POST:
                userMissionModel.setAddress(newsProperties.getShareHotPostUrl());
                break;
            default:
                break;
        }
        // Progress is a counter compared with the task's target number. A missing key counts as 0,
        // so a task with target 3 and counter 2 shows 2 of 3 and is not completed.
        if (key != null) {
            Integer number;
            if (redisStringAdapter.hasKey(key)) {
                number = redisStringAdapter.getInt(key);
            } else {
                number = 0;
            }
            userMissionModel.setCompleted(number >= userMissionModel.getNumber());
            userMissionModel.setCompletedNum(number);
            userMissionModel.setTotalNum(userMissionModel.getNumber());
        }

    }

    /**
     * 从数据库中查找,如果完成,返回true
     */
    private boolean isCompleteNoviceTask(Long userId, TaskEnum taskEnum) {
        // Looks up the newbie record by the enum's type code and user id.
        NoviceTaskRecord noviceTaskRecord = noviceTaskRecordMapper.findSelectiveByTaskType(taskEnum.getType(), userId);
        //不存在或者状态不为1都算未完成
        if (null != noviceTaskRecord && 1 == noviceTaskRecord.getState()) {
            logger.debug("查询的新人任务已完成,用户id:{},任务类型:{}", userId, taskEnum.getDesc());
            return true;
        } else {
            logger.debug("查询新人任务未完成,用户id:{},任务类型:{}", userId, taskEnum.getDesc());
            return false;
        }
    }

    /**
     * 新人任务需求,必须排除首次登录,
     */
    private boolean filterNotDisplayTaskByNoviceTask(UserMissionModel model) {
        // Compares byte values, so the task type must be non-null on every listed task.
        return TaskEnum.TASK_FIRST_LOGIN.getType() == model.getTaskType().byteValue();
    }

    /**
     * 把任务名里面的本地替换成城市名,没有定位信息时任务名不变
     */
    private String replaceLocalName(String name, LocationDetailDTO locationDetailDTO) {
        // Replacement runs in order. "本地" becomes the location name, then every "市" and "县" in the
        // whole name is removed, including any already in the task text. For example, "本地帖子" with
        // location "成都市" becomes "成都帖子".
        if (locationDetailDTO == null) {
            return name;
        }
        return name.replace("本地", locationDetailDTO.getName())
                .replace("市", "")
                .replace("县", "");
    }


}
