/*
 * Manages lottery activities: saving and editing them, switching them on and off, soft deletion,
 * and reading details and paged overviews. saveOrUpdate validates the entity, inserts or updates
 * the row, replaces the one-shot auto-start task keyed by the lottery id, and rewrites the
 * lottery's area rows. changeStatus writes the enable flag and status, then resumes, creates or
 * cancels a phase through LotteryPhaseService. setLastPhase records or clears the current phase on
 * the lottery row. For non-global lotteries, area names are looked up by area code through the
 * location integration service.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.common.utils.ValidateUtils;
import com.zennerix.localnews.merchant.domain.lottery.ActivityAwardMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryAreaMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.dto.AreaInfoDTO;
import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryDetailFacadeDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryMerchantInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryOverviewDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryAreaEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryAwardEntityWithBLOBs;
import com.zennerix.localnews.merchant.entity.lottery.LotteryEntity;
import com.zennerix.localnews.msg.integration.LocationIntegrationService;
import com.zennerix.localnews.merchant.param.activity.LotteryChangeStatusParam;
import com.zennerix.localnews.merchant.param.activity.LotteryManageParam;
import com.zennerix.localnews.merchant.param.activity.LotteryRemoveParam;
import com.zennerix.localnews.merchant.service.enums.LotteryStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.localnews.merchant.service.lottery.LotteryMerchantService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPhaseService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPushService;
import com.zennerix.localnews.merchant.service.lottery.LotteryService;
import com.zennerix.localnews.merchant.service.task.LotteryAutoEnableCallback;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTask;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LotteryServiceImpl implements LotteryService {
    private final static Logger log = LoggerFactory.getLogger(LotteryServiceImpl.class);

    private final LotteryMapper lotteryMapper;
    private final LotteryPhaseMapper lotteryPhaseMapper;
    private final LotteryAreaMapper lotteryAreaMapper;
    private final ActivityAwardMapper activityAwardMapper;
    private final LocationIntegrationService locationIntegrationService;
    /**
     * Not constructor-injected; it is filled on first use by getLotteryPhaseService, so read it
     * only through that getter.
     */
    private LotteryPhaseService lotteryPhaseService;
    private final SequenceCreater sequenceCreater;
    private final ScheduleService scheduleService;
    private final LotteryAutoEnableCallback lotteryAutoEnableCallback;
    private final LotteryPushService lotteryPushService;
    private final LotteryAwardService lotteryAwardService;
    private final LotteryMerchantService lotteryMerchantService;

    @Autowired
    public LotteryServiceImpl(LotteryMapper lotteryMapper,
                              LotteryAreaMapper lotteryAreaMapper,
                              LocationIntegrationService locationIntegrationService,
                              SequenceCreater sequenceCreater,
                              ScheduleService scheduleService,
                              LotteryAutoEnableCallback lotteryAutoEnableCallback,
                              LotteryPushService lotteryPushService, LotteryAwardService lotteryAwardService, LotteryMerchantService lotteryMerchantService, LotteryPhaseMapper lotteryPhaseMapper, ActivityAwardMapper activityAwardMapper) {
        this.lotteryMapper = lotteryMapper;
        this.lotteryAreaMapper = lotteryAreaMapper;
        this.locationIntegrationService = locationIntegrationService;
        this.sequenceCreater = sequenceCreater;
        this.scheduleService = scheduleService;
        this.lotteryAutoEnableCallback = lotteryAutoEnableCallback;
        this.lotteryPushService = lotteryPushService;
        this.lotteryAwardService = lotteryAwardService;
        this.lotteryMerchantService = lotteryMerchantService;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.activityAwardMapper = activityAwardMapper;
    }

    /**
     * Fetches the bean from the Spring context on the first call and reuses the cached reference
     * afterwards.
     */
    private LotteryPhaseService getLotteryPhaseService() {
        if (lotteryPhaseService == null) {
            lotteryPhaseService = SpringContextHolder.getBean(LotteryPhaseService.class);
        }
        return lotteryPhaseService;
    }

    /**
     * 更变奖励的上下线状态
     *
     * @param param
     * @param status
     * @return
     */
    @Override
    public Message changeStatus(LotteryChangeStatusParam param, LotteryStatusEnum status) {
        if (null != status) {
            log.info("活动[{}]状态变更，上下架：{},状态变更：{}", param.getLotteryId(), param.getEnable(), status.name());
        } else {
            log.info("活动[{}]状态变更，上下架：{}", param.getLotteryId(), param.getEnable());
        }

        // Only id, modify time, enable and status are set on this entity, so the selective update
        // leaves the other columns untouched. The stored row is read to get the start time and
        // current phase.
        LotteryEntity updateEntity = new LotteryEntity();
        updateEntity.setId(param.getLotteryId());
        updateEntity.setModifyTime(new Date());
        LotteryEntity entity = lotteryMapper.selectByPrimaryKey(param.getLotteryId());

        // When enabling, the status comes from the start time. A start time before now gives
        // ACTIVED and a later one gives UNDER_PLANNING. For example, a start of yesterday gives
        // ACTIVED and a start of tomorrow gives UNDER_PLANNING. When disabling, the status changes
        // only if a status is passed; a null status keeps the stored one.
        if (param.getEnable()) {
            updateEntity.setEnable(1);
            if(DateUtils.before(entity.getStartTime(),new Date())){
                updateEntity.setStatus(LotteryStatusEnum.ACTIVED.getCode());
            }else {
                updateEntity.setStatus(LotteryStatusEnum.UNDER_PLANNING.getCode());
            }
        } else {
            if (null != status) {
                updateEntity.setStatus(status.getCode());
            }
            updateEntity.setEnable(0);
        }

        Message message = Message.build(lotteryMapper.updateByPrimaryKeySelective(updateEntity));

        // Phase actions run only after a successful update. When enabling, an existing current
        // phase is resumed. With no phase, one is created only if the start time has already
        // passed; a future start creates nothing here. When disabling, cancel is called with the
        // stored phase id, which may be null.
        if (message.isSuccess()) {
            if (param.getEnable()) {
                if(entity.getCurrentPhaseId() != null){
                    getLotteryPhaseService().resume(entity.getId(),entity.getCurrentPhaseId());
                }else {
                    if(DateUtils.before(entity.getStartTime(),new Date())){
                        getLotteryPhaseService().create(entity.getId());
                    }
                }
            } else {
                getLotteryPhaseService().cancel(entity.getId(),entity.getCurrentPhaseId(), false);
            }
        }
        return message;
    }

    @Override
    public Message remove(LotteryRemoveParam param) {

        LotteryEntity lotteryEntity = lotteryMapper.selectByPrimaryKey(param.getLotteryId());
        // An ACTIVED lottery is refused. Any other lottery is marked deleted through
        // lotteryMapper.remove, using flag 1, the deleting user and the current time.
        if (Objects.equals(LotteryStatusEnum.ACTIVED.getCode(), lotteryEntity.getStatus())) {
            return Message.build(false,"上架中的活动不支持删除操作");
        }
        LotteryEntity entity = new LotteryEntity();
        entity.setId(param.getLotteryId());
        entity.setDeleteUserId(param.getCurrentUserId());
        entity.setDeleteFlag(1);
        entity.setDeleteTime(new Date());
        return Message.build(lotteryMapper.remove(entity));
    }

    @Override
    public LotteryDetailDTO get(Long lotteryId) {
        LotteryEntity entity = lotteryMapper.selectByPrimaryKey(lotteryId);
        LotteryAwardEntityWithBLOBs awardInfo = activityAwardMapper.selectByPrimaryKey(entity.getAwardId());
        LotteryDetailDTO detailDTO = new LotteryDetailDTO();
        // Properties with matching names are copied. The id is set separately because the DTO
        // names it lotteryId.
        BeanUtils.copyProperties(entity, detailDTO);
        detailDTO.setLotteryId(entity.getId());

        // Remaining stock is stock minus used stock, with null read as 0 and the result floored at
        // 0. For example, stock 10 and used 4 give 6, and stock 10 and used 12 give 0.
        int useStock = awardInfo.getUseStock() == null ? 0 : awardInfo.getUseStock();
        int totalStock =  awardInfo.getStock() == null ? 0 : awardInfo.getStock();

        int resultStock = totalStock - useStock;
        detailDTO.setStock(Math.max(resultStock,0));
        detailDTO.setAwardTitle(awardInfo.getTitle());

        // The area list is filled only when globalFlag is 0; otherwise it stays unset.
        if (Objects.equals(0, entity.getGlobalFlag())) {
            detailDTO.setAreaInfos(loadAreaInfo(lotteryId));
        }
        return detailDTO;
    }

    /**
     * 设置最后期号的活动id
     *
     * @param lotteryId
     * @param lastPhaseId
     * @return
     */
    @Override
    public Message setLastPhase(Long lotteryId, Long lastPhaseId, Integer lastPhaseNum) {
        LotteryEntity updateEntity = new LotteryEntity();
        updateEntity.setId(lotteryId);
        updateEntity.setCurrentPhaseId(lastPhaseId);
        updateEntity.setCurrentPhaseNum(lastPhaseNum);

        // A null phase id takes a separate mapper call. A selective update skips null fields, so
        // it would leave the old phase id and number in place.
        if (null == lastPhaseId) {
            return Message.build(lotteryMapper.removeLastPhase(lotteryId));
        } else {
            return Message.build(lotteryMapper.updateByPrimaryKeySelective(updateEntity));
        }
    }

    /**
     * 载入区域信息
     *
     * @param lotteryId
     * @return
     */
    private List<AreaInfoDTO> loadAreaInfo(Long lotteryId) {
        // Runs one location lookup per area code, keeping the mapper's order. Each area name is
        // the name of the returned location.
        List<String> areaCodes = lotteryAreaMapper.queryByLotteryId(lotteryId);
        return areaCodes.stream().map(areaCode -> {
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(areaCode);
            AreaInfoDTO areaInfo = new AreaInfoDTO();
            areaInfo.setAreaCode(areaCode);
            areaInfo.setAreaName(locationByGeocode.getName());
            return areaInfo;
        }).collect(Collectors.toList());
    }

    /**
     * 保存或更新内容
     *
     * @param param 基础信息（不含奖励）
     * @return
     */
    @Override
    public Message saveOrUpdate(LotteryDetailDTO param) {
        LotteryEntity entity = new LotteryEntity();
        BeanUtils.copyProperties(param, entity);
        entity.setId(param.getLotteryId());
        // Every save resets enable to 0 and status to UNDER_PLANNING. Editing an enabled lottery
        // therefore takes it offline until changeStatus enables it again.
        entity.setEnable(0);
        entity.setStatus(LotteryStatusEnum.UNDER_PLANNING.getCode());
        // 基础参数校验
        String errorMsg = ValidateUtils.fastValid(entity);
        if (null != errorMsg) {
            return Message.build(false, errorMsg);
        }
        // 业务校验
        Message message = check(entity);
        if (!message.isSuccess()) {
            return message;
        }

        int result;
        // A null lotteryId means create. The lottery gets a new sequence id, creator and time,
        // delete flag 0 and phase number 0, and the post-create push runs after the insert.
        if (null == param.getLotteryId()) {
            entity.setId(sequenceCreater.nextLongId());
            entity.setCreateTime(new Date());
            entity.setCreator(param.getCurrentUserId());
            entity.setDeleteFlag(0);
            entity.setCurrentPhaseNum(0);

            result = lotteryMapper.insert(entity);

            // 创建事件的后置动作
            afterCreate(entity);
        } else {
            // On update, a running phase is cancelled before the row is rewritten. The edited
            // lottery then has no active phase until it is enabled again.
            LotteryEntity existsLottery = lotteryMapper.selectByPrimaryKey(param.getLotteryId());
            if(null!=existsLottery.getCurrentPhaseId()){
                getLotteryPhaseService().cancel(entity.getId(), existsLottery.getCurrentPhaseId(),false);
            }

            entity.setModifyTime(new Date());
            result = lotteryMapper.updateByPrimaryKeySelective(entity);
        }

        // 更改定时任务
        createTask(entity);

        // 先删除地域信息，再添加地域信息
        lotteryAreaMapper.removeByLotteryId(entity.getId());
        // Area rows were already deleted for this id. Only globalFlag 0 writes them back, so a
        // global or null flag leaves the lottery with no area rows.
        if (Objects.equals(entity.getGlobalFlag(), 0)) {
            // 保存地域信息
            saveAreaInfo(entity.getId(), param);
        }
        return Message.build(result);
    }

    /**
     * 校验输入值
     *
     * @param entity
     * @return
     */
    private Message check(LotteryEntity entity) {
        // Rejects only the case where actualFlag and virtualFlag are both 0. Every other
        // combination passes, including null values.
        if (Objects.equals(entity.getActualFlag(), 0) && Objects.equals(entity.getVirtualFlag(), 0)) {
            return Message.build(false, "马甲号中奖的活动必须允许马甲号参与");
        }
        return Message.build();
    }

    /**
     * 创建后结果处理
     *
     * @param entity
     */
    private void afterCreate(LotteryEntity entity) {
        // lotteryPushService.createLottery is called only when the award has a merchant id and
        // that merchant's info has a user id. It receives the merchant id, the merchant user id
        // and the start time.
        LotteryAwardDetailDTO awardDetailDTO = lotteryAwardService.get(entity.getAwardId());
        if (null != awardDetailDTO.getMerchantId()) {
            LotteryMerchantInfoDTO merchantInfo = lotteryMerchantService.get(awardDetailDTO.getMerchantId());
            if (Objects.nonNull(merchantInfo) && Objects.nonNull(merchantInfo.getMerchantUserId())) {
                lotteryPushService.createLottery(awardDetailDTO.getMerchantId(), merchantInfo.getMerchantUserId(), entity.getStartTime());
            }
        }
    }

    /**
     * 保存区域信息
     *
     * @param lotteryId
     * @param param
     */
    private void saveAreaInfo(Long lotteryId, LotteryDetailDTO param) {
        if (StringUtils.isNotBlank(param.getAreaCodeStr())) {
            // Splits on commas and trims each piece; a blank string inserts nothing. For example,
            // "A, B" inserts two rows, with codes "A" and "B". Each row gets its own sequence id.
            String[] areaCodeList = param.getAreaCodeStr().split(",");
            for (String areaCode : areaCodeList) {
                LotteryAreaEntity entity = new LotteryAreaEntity();
                entity.setId(sequenceCreater.nextLongId());
                entity.setLotteryId(lotteryId);
                entity.setAreaCode(areaCode.trim());

                lotteryAreaMapper.insert(entity);
            }
        }
    }

    /**
     * 修改自动开始定时任务时间
     *
     * @param entity
     */
    private void createTask(LotteryEntity entity) {
        // The task name is the callback's simple class name plus "_" plus the lottery id, so each
        // lottery has one task slot. The existing task is removed first, so each save replaces the
        // old schedule.
        String taskName = lotteryAutoEnableCallback.getClass().getSimpleName() + "_" + entity.getId();
        scheduleService.remove(taskName);
        // After the removal, no new task is pushed when the start time is null or already past.
        // For example, a start time one hour ago only clears the old task.
        if (null == entity.getStartTime() || DateUtils.before(entity.getStartTime(), new Date())) {
            return;
        }
        // The task fires once at the start time and passes the lottery id to the auto-enable
        // callback.
        OnceTask expiredTask = OnceTaskBuilder.builder(taskName, entity.getStartTime(), lotteryAutoEnableCallback).
                callbackParam(entity.getId()).description("定时开启夺宝活动：" + entity.getId()).
                build();
        scheduleService.push(expiredTask);
    }

    @Override
    public PageWarper<LotteryOverviewDTO> query(LotteryManageParam param) {
        List<LotteryOverviewDTO> result = lotteryMapper.queryByPage(param);

        for (LotteryOverviewDTO lotteryOverviewDTO : result) {
            // For each non-global row, area names are loaded separately, with one location lookup
            // per area code per row.
            if(!lotteryOverviewDTO.getGlobalFlag()){
                lotteryOverviewDTO.setAreaList(loadAreaInfo(lotteryOverviewDTO.getLotteryId()));
            }
        }
        return new PageWarper<>(result);
    }

    @Override
    public LotteryDetailFacadeDTO queryLastEnableLotteryInfo(String areaCode) {
       // Passes the area code straight to the phase mapper and returns its result unchanged.
       return lotteryPhaseMapper.queryLastEnableLotteryInfo(areaCode);
    }
}
