/*
 * Handles back-office merchant management: reading and auditing qualification info, editing
 * merchant records (including shelf state and rebinding the owner user), listing merchants with
 * per-row enrichment, creating merchants, editing adverts and bulk-adding members from a
 * spreadsheet. Most write paths read the current merchant through merchantInfoDbService, persist
 * through it, then call refreshCache and addLog so the caches and operation log follow the stored
 * state. Audits and shelf edits share MerchantStatusEnum codes, and the merchant's isShelf and
 * qualificationStatus values decide which pushes, goods take-downs and account steps run. Owner
 * rebinding moves member, permission and counter data to the new user and then evicts caches for
 * both users.
 */
package com.zennerix.localnews.merchants.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.config.SecondLevelCacheKeyConfig;
import com.zennerix.localnews.merchant.common.constant.AppCommonStatus;
import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.common.utils.ImportUtils;
import com.zennerix.localnews.merchant.config.MerchantProperties;
import com.zennerix.localnews.merchant.domain.MerchantActivityMapper;
import com.zennerix.localnews.merchant.domain.MerchantAuthInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantMemberCounterMapper;
import com.zennerix.localnews.merchant.domain.MerchantOperationLogMapper;
import com.zennerix.localnews.merchant.domain.security.MerchantMemberMapper;
import com.zennerix.localnews.merchant.domain.security.MerchantSecurityAuthMapper;
import com.zennerix.localnews.merchant.dto.ManageMerchantInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantAuthInfoDto;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantMemberCounterEntity;
import com.zennerix.localnews.merchant.integration.BizLogIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.integration.UserWarmIntegrationService;
import com.zennerix.localnews.merchant.param.AuditAuthInfoParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoAddParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantAdvertParam;
import com.zennerix.localnews.merchant.security.facade.param.CreateParam;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.account.UserProAccountStrategy;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.vo.MerchantAuthInfo;
import com.zennerix.localnews.merchant.vo.MerchantOperationLog;
import com.zennerix.localnews.merchant.vo.goods.GoodsSortVo;
import com.zennerix.localnews.merchant.common.constant.MerchantStatusEnum;
import com.zennerix.localnews.merchants.dto.MerchantAdvertInfoDTO;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoAdvertFacade;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.facade.service.MerchantRedisRefreshFacade;
import com.zennerix.localnews.merchants.manage.MerchantInfoManageService;
import com.zennerix.localnews.merchants.param.MerchantManageListParam;
import com.zennerix.localnews.merchants.push.MerchantPushService;
import com.zennerix.localnews.merchants.service.impl.BaseMerchantInfoService;
import com.zennerix.localnews.merchants.vo.MerchantAdvertInfoVo;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchants.vo.MerchantInfoListVo;
import com.zennerix.localnews.merchants.vo.MerchantMatchVO;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 商户相关Service
 */
@Service
@AllArgsConstructor
public class MerchantInfoManageServiceImpl extends BaseMerchantInfoService implements MerchantInfoManageService, MerchantInfoAdvertFacade {

    /**
     * 序列生成器
     */
    private SequenceCreater sequenceCreater;

    private MerchantInfoMapper merchantInfoMapper;

    private MerchantAuthInfoMapper merchantAuthInfoMapper;

    /**
     * Called by refreshCache and saveMerchantInfo to drop or rebuild cached merchant user data and
     * merchant lists after a change.
     */
    private MerchantRedisRefreshFacade merchantRedisRefresh;

    private UserProAccountStrategy userProAccountStrategy;

    private BizLogIntegrationService bizLogIntegrationService;

    private MerchantOperationLogMapper merchantOperationLogMapper;

    private MerchantProperties merchantProperties;

    private MessageSender messageSender;

    private MerchantUserProAccountService merchantUserProAccountService;

    /**
     * Backs the advert reads and writes, and the advert status column in getMerchantList.
     */
    private MerchantActivityMapper merchantActivityMapper;

    private MerchantMemberFacadeService merchantMemberFacadeService;

    private MerchantGoodsMapper merchantGoodsMapper;

    private GoodsService goodsService;

    /**
     * Loads, updates and saves single merchant rows; updateMerchant returns a boolean that only
     * addMerchantRemark checks.
     */
    private MerchantInfoFacadeService merchantInfoDbService;

    private final MerchantPushService merchantPushService;

    /**
     * This mapper, merchantSecurityAuthMapper and merchantMemberMapper are used only while
     * rebinding a merchant to another owner in updateOverallMarketingData.
     */
    private final MerchantMemberCounterMapper merchantMemberCounterMapper;

    private final MerchantSecurityAuthMapper merchantSecurityAuthMapper;

    private final MerchantMemberMapper merchantMemberMapper;

    /**
     * Used only to copy the new owner's nickname and head image into a freshly created counter
     * row.
     */
    private final UserIntegrationService userIntegrationService;

    /**
     * This adapter and the cache holder below are used only to evict both users' cached
     * merchant-user entries after an owner rebind.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;

    private final CacheHolder holder;

    /**
     * Called only when a qualification audit passes.
     */
    private final UserWarmIntegrationService userWarmIntegrationService;

    @Override
    public Message getAuthInfo(Long merchantId) {
        // An unknown merchant ends the call with a failure message before the auth table is read.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        if (Objects.isNull(merchantInfo)) {
            logger.info("未获取到商户信息:[{}]", merchantId);
            return Message.build(false, "商户信息不存在");
        }
        // The DTO always gets the name and category from the merchant row. When an auth row
        // exists, copyProperties runs afterwards, so any same-named auth fields overwrite those
        // two values.
        MerchantAuthInfo merchantAuthInfo = merchantAuthInfoMapper.selectByMerchantId(merchantId);
        MerchantAuthInfoDto merchantAuthInfoDto = new MerchantAuthInfoDto();
        merchantAuthInfoDto.setMerchantName(merchantInfo.getMerchantName());
        merchantAuthInfoDto.setCategoryId(merchantInfo.getCategoryId());
        if (Objects.nonNull(merchantAuthInfo)) {
            BeanUtils.copyProperties(merchantAuthInfo, merchantAuthInfoDto);
        }
        return Message.build().addParam("merchantAuthInfoDto", merchantAuthInfoDto);
    }

    @Override
    public Message auditAuthInfo(AuditAuthInfoParam auditAuthInfoParam) {
        // Audits a merchant's qualification. The auth row is upserted from the param, the success
        // or fail branch mutates the loaded merchant in memory, and only then is the merchant
        // persisted. A status that is neither success nor fail only upserts the auth row and saves
        // the merchant unchanged, without cache refresh.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(auditAuthInfoParam.getMerchantId());
        if (merchantInfo == null) {
            logger.info("获取店铺信息失败:[{}]", JSON.toJSONString(auditAuthInfoParam));
            return Message.build(false, "获取店铺信息失败");
        }
        MerchantAuthInfo merchantAuthInfo = new MerchantAuthInfo();
        // The update branch below relies on whatever key copyProperties carried over from the
        // param; the modify time is stamped on both insert and update.
        BeanUtils.copyProperties(auditAuthInfoParam, merchantAuthInfo);
        merchantAuthInfo.setModifyTime(new Date());
        if (Objects.isNull(merchantAuthInfoMapper.selectByMerchantId(auditAuthInfoParam.getMerchantId()))) {
            merchantAuthInfoMapper.insertSelective(merchantAuthInfo);
        } else {
            merchantAuthInfoMapper.updateByPrimaryKeySelective(merchantAuthInfo);
        }
        // Past OPERATOR_SHELF_SUCCESS log entries mark a merchant that has been put on shelf
        // before. Both branches use this to decide whether shelf pushes or take-downs apply.
        List<MerchantOperationLog> merchantOperationLogs = merchantOperationLogMapper
                .selectByMerchantId(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_SUCCESS.getType());
        if (Objects.equals(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType(), auditAuthInfoParam.getQualificationStatus())) {
            afterLogicForQualificationSuccess(merchantInfo, merchantOperationLogs, auditAuthInfoParam);
        }
        if (Objects.equals(MerchantStatusEnum.QUALIFICATION_FAIL.getType(), auditAuthInfoParam.getQualificationStatus())) {
            afterLogicForQualificationFalse(merchantInfo, merchantOperationLogs, auditAuthInfoParam);
        }
        // Saves the qualificationStatus and isShelf values set by the branch helpers. These are
        // held only in memory until this call.
        merchantInfoDbService.updateMerchant(merchantInfo);
        if (Objects.equals(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType(), auditAuthInfoParam.getQualificationStatus())
                || Objects.equals(MerchantStatusEnum.QUALIFICATION_FAIL.getType(), auditAuthInfoParam.getQualificationStatus())) {
            // Second refresh, after the row is saved, so caches reflect the stored shelf and
            // qualification values.
            refreshCache(merchantInfo);
        }
        return Message.build(Boolean.TRUE);

    }

    /**
     * Runs before the merchant row is saved. The SHELF_NOTAUDIT check must read isShelf before it
     * is overwritten with SHELF_SUCCESS further down, otherwise the account step and qualification
     * push would never run. Whatever the previous shelf state, the merchant always ends up
     * shelved.
     */
    private void afterLogicForQualificationSuccess(MerchantInfo merchantInfo, List<MerchantOperationLog> merchantOperationLogs, AuditAuthInfoParam auditAuthInfoParam) {
        merchantInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType());
        if (CollectionUtils.isNotEmpty(merchantOperationLogs)) {
            // Only merchants that were shelved before get the shelf-success push; the null
            // argument means no reason text.
            merchantPushService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_SUCCESS, null);
        }
        if (Objects.equals(merchantInfo.getIsShelf(), MerchantStatusEnum.SHELF_NOTAUDIT.getType())) {
            MerchantAccountInfoDTO merchantAccountInfoDTO = new MerchantAccountInfoDTO();
            merchantAccountInfoDTO.setType(MerchantAccountTypeEnum.QUALIFICATION_SUCCESS);
            merchantAccountInfoDTO.setMerchantId(auditAuthInfoParam.getMerchantId());
            merchantAccountInfoDTO.setUserId(merchantInfo.getUserId());
            // A merchant never audited before (SHELF_NOTAUDIT) gets the QUALIFICATION_SUCCESS
            // account step and a qualification push carrying the auditor's remark.
            userProAccountStrategy.exection(merchantAccountInfoDTO);
            merchantPushService.pushQualificationStatusMsg(merchantInfo, MerchantStatusEnum.QUALIFICATION_SUCCESS,
                    auditAuthInfoParam.getRemark());
        }
        // The cache refresh below runs before the caller persists the row, so the caller
        // refreshes the cache again after saving.
        merchantInfo.setIsShelf(MerchantStatusEnum.SHELF_SUCCESS.getType());
        pointAdd(merchantInfo);
        refreshCache(merchantInfo);
        // Two log rows are written per pass, qualification then shelf. The shelf entry is what
        // later audits find as a past shelf-success record.
        addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_QUALIFICATION_SUCCESS.getType(), auditAuthInfoParam.getAuditUserId());
        addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_SUCCESS.getType(), auditAuthInfoParam.getAuditUserId());
        //完善商家认证信息
        userWarmIntegrationService.updateWarm(UserWarmActionParam.builder().userId(merchantInfo.getUserId()).warmRuleEnum(WarmRuleEnum.FINISH_MERCHANT_AUTH).build());

    }

    /**
     * Runs before the merchant row is saved. The qualification-fail push is sent only to
     * never-audited merchants, and isShelf is read before the shelf branch can change it to
     * SHELF_FAIL.
     */
    private void afterLogicForQualificationFalse(MerchantInfo merchantInfo, List<MerchantOperationLog> merchantOperationLogs, AuditAuthInfoParam auditAuthInfoParam) {
        merchantInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_FAIL.getType());
        if (Objects.equals(merchantInfo.getIsShelf(), MerchantStatusEnum.SHELF_NOTAUDIT.getType())) {
            merchantPushService.pushQualificationStatusMsg(merchantInfo, MerchantStatusEnum.QUALIFICATION_FAIL, auditAuthInfoParam.getRemark());
        }
        // Only merchants with a past shelf-success log are taken down: all their goods go off
        // shelf, isShelf becomes SHELF_FAIL, a push with the remark is sent and a shelf-fail log
        // is written. A qualification-fail log is written in every case.
        if (CollectionUtils.isNotEmpty(merchantOperationLogs)) {
            goodsService.shelfDownAllGoods(merchantInfo.getId());
            merchantInfo.setIsShelf(MerchantStatusEnum.SHELF_FAIL.getType());
            merchantPushService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_FAIL, auditAuthInfoParam.getRemark());
            refreshCache(merchantInfo);
            addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_FAIL.getType(), auditAuthInfoParam.getAuditUserId());
        }
        addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_QUALIFICATION_FAIL.getType(), auditAuthInfoParam.getAuditUserId());
    }

    @Override
    public void addMerchantRemark(Long merchantId, String remark) {
        // Only id and remark are set on the object. A failed update is logged and not reported
        // back, since the method returns nothing.
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setId(merchantId);
        merchantInfo.setRemark(remark);
        boolean flag = merchantInfoDbService.updateMerchant(merchantInfo);
        if (!flag) {
            logger.info("添加备注操作失败:[{}]", JSONObject.toJSONString(merchantInfo));
        }
    }

    @Override
    public Message getMerchantInfo(Long merchantId) {
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        if (merchantInfo == null) {
            logger.info("查询商户信息失败:[{}]", merchantId);
            return Message.build(false, "商户信息不存在");
        }
        ManageMerchantInfoDto manageMerchantInfoDto = new ManageMerchantInfoDto();
        // Copies the same-named properties of the stored merchant into the management DTO; an
        // unknown id yields a failure message.
        BeanUtils.copyProperties(merchantInfo, manageMerchantInfoDto);
        return Message.build().addParam("manageMerchantInfoDto", manageMerchantInfoDto);
    }

    @Override
    public Message saveMerchantInfo(ManageMerchantInfoParam manageMerchantInfoParam) {
        // Saves an edited merchant. Outcomes: rejected (merchant unknown, new user already owns a
        // merchant, or the rebind fails), fields saved with shelf unchanged, fields saved but
        // shelf kept because qualification has not passed, or fields and shelf saved with the
        // matching push and log.
        MerchantInfo merchant = merchantInfoDbService.getMerchantInfo(manageMerchantInfoParam.getMerchantId());
        if (merchant == null) {
            logger.info("查询商户信息失败:[{}]", manageMerchantInfoParam.getMerchantId());
            return Message.build(false, "商户信息不存在");
        }
        // A changed owner must not already own a merchant. Then the member, permission and counter
        // data are moved, and any failure there is returned before merchant fields are written.
        if (!Objects.equals(manageMerchantInfoParam.getUserId(), merchant.getUserId())) {
            MerchantInfo merchantInfo = merchantInfoMapper.selectByUserId(manageMerchantInfoParam.getUserId());
            if (Objects.nonNull(merchantInfo)) {
                return Message.build(false, "该用户已绑定商户,不能重复绑定");
            }
            // 数据迁移
            Message message = updateOverallMarketingData(manageMerchantInfoParam.getMerchantId(), manageMerchantInfoParam.getUserId(), merchant.getUserId());
            if (!message.isSuccess()) {
                return message;
            }
        }
        MerchantInfo merchantInfo = fillMerchantInfo(manageMerchantInfoParam);
        // When the area code changes, the list cached under the old area and old category is
        // removed, because refreshCache only refreshes by merchant id.
        if (!StringUtils.equals(merchantInfo.getAreaCode(), merchant.getAreaCode())) {
            merchantRedisRefresh.removeMerchantList(merchant.getAreaCode(), merchant.getCategoryId());
        }
        // Unchanged shelf value: save, clear the old owner's user cache, refresh, and return with
        // no push or log.
        if (Objects.equals(manageMerchantInfoParam.getIsShelf(), merchant.getIsShelf())) {
            merchantInfoDbService.updateMerchant(merchantInfo);
            merchantRedisRefresh.removeMerchantUserCache(merchant.getUserId());
            refreshCache(merchantInfo);
            return Message.build(true, "店铺信息修改成功");
        }
        // Shelf changes need a passed qualification. Otherwise the stored shelf value is copied
        // back so that only the other fields change, and the message tells the caller why.
        if (!Objects.equals(merchant.getQualificationStatus(), MerchantStatusEnum.QUALIFICATION_SUCCESS.getType())) {
            logger.info("资质认证未通过,不能操作上下架:[{}]", JSONObject.toJSONString(manageMerchantInfoParam));
            merchantInfo.setIsShelf(merchant.getIsShelf());
            merchantInfoDbService.updateMerchant(merchantInfo);
            refreshCache(merchantInfo);
            return Message.build(true, "店铺信息修改成功,但资质认证未通过,不能操作上下架");
        }
        merchantInfoDbService.updateMerchant(merchantInfo);
        // Only SHELF_SUCCESS and SHELF_FAIL trigger a push and a log. Any other new shelf value is
        // saved without cache refresh or log.
        if (Objects.equals(MerchantStatusEnum.SHELF_SUCCESS.getType(), manageMerchantInfoParam.getIsShelf())) {
            merchantPushService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_SUCCESS, null);
            refreshCache(merchantInfo);
            addLog(manageMerchantInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_SUCCESS.getType(), manageMerchantInfoParam.getAuditUserId());
        }
        if (Objects.equals(MerchantStatusEnum.SHELF_FAIL.getType(), manageMerchantInfoParam.getIsShelf())) {
            // Taking a merchant off shelf also takes down all its goods, keyed by the stored
            // merchant id.
            goodsService.shelfDownAllGoods(merchant.getId());
            merchantPushService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_FAIL, manageMerchantInfoParam.getRemovalReason());
            refreshCache(merchantInfo);
            addLog(manageMerchantInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_FAIL.getType(), manageMerchantInfoParam.getAuditUserId());
        }
        return Message.build(true, "店铺信息修改成功");
    }

    /**
     * 更新营销数据
     * @param merchantId
     * @param targetUserId
     * @param oldUserId
     */
    private Message updateOverallMarketingData(Long merchantId, Long targetUserId, Long oldUserId) {
        // 换绑用户已是其他店铺的有效员工或老板时不能更换
        MerchantMemberVo memberVo = merchantMemberMapper.selectByUserId(targetUserId);
        if (Objects.nonNull(memberVo)) {
            if ((!Objects.equals(merchantId, memberVo.getMerchantId()))
                    && memberVo.getDeleteFlag() == 0) {
                return  Message.build(false).setMessage("换绑用户已是别的店员工或老板");
            }
            // 清除新用户原有的权限数据
            merchantSecurityAuthMapper.deleteByUserId(targetUserId);
            // 新数据绑定
            merchantMemberFacadeService.updateBossBind(memberVo, merchantId,targetUserId);
        } else {
            // 新数据绑定
            merchantMemberFacadeService.bossCreate(merchantId, targetUserId);
        }
        // 删除旧数据
        merchantSecurityAuthMapper.deleteByUserId(oldUserId);
        merchantMemberMapper.deleteByUserId(oldUserId);
        merchantMemberCounterMapper.deleteByUserId(oldUserId);
        // 新店铺，新老板存储bi
        MerchantMemberCounterEntity counterEntity = merchantMemberCounterMapper.selectByMidUid(merchantId, targetUserId);
        // The counter row is created only when none exists for this merchant and target user. All
        // five counts start at 0 and relation is ENABLE.
        if(null == counterEntity){
            UserInfoDTO userFromRedisDB = userIntegrationService.getUserFromRedisDB(targetUserId);
            counterEntity = new MerchantMemberCounterEntity();
            counterEntity.setId(sequenceCreater.nextLongId());
            counterEntity.setMerchantId(merchantId);
            counterEntity.setUserId(targetUserId);
            counterEntity.setNickName(userFromRedisDB.getNickname());
            counterEntity.setHeadImg(userFromRedisDB.getHeadImg());
            counterEntity.setRelation(AppCommonStatus.ENABLE);
            counterEntity.setCreateTime(new Date());
            counterEntity.setClickAmount(0L);
            counterEntity.setGuestAmount(0L);
            counterEntity.setShareAmount(0L);
            counterEntity.setViewAmount(0L);
            counterEntity.setOrderAmount(0L);
            merchantMemberCounterMapper.insertSelective(counterEntity);
        }
        // 清理缓存，老数据，新数据都要清理，否则从缓存取就不准了
        holder.sendEvictCmd(SecondLevelCacheKeyConfig.MERCHANT_USER_INFO, new String[]{oldUserId.toString()});
        holder.sendEvictCmd(SecondLevelCacheKeyConfig.MERCHANT_USER_INFO, new String[]{targetUserId.toString()});
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_USER_CACHE_KEY, oldUserId.toString());
        redisHashMapAdapter.remove(RedisConfig.MERCHANT_USER_CACHE_KEY, targetUserId.toString());
        return Message.build(true);
    }


    /**
     * Writes one operation-log row stamped with the current time. Its type is one of the
     * MerchantStatusEnum operator codes, and currentUserId is the acting auditor.
     */
    private void addLog(Long merchantId, Integer type, Long currentUserId) {
        MerchantOperationLog merchantOperationLog = new MerchantOperationLog();
        merchantOperationLog.setUserId(currentUserId);
        merchantOperationLog.setMerchantId(merchantId);
        merchantOperationLog.setCreateTime(new Date());
        merchantOperationLog.setType(type);
        merchantOperationLogMapper.insertSelective(merchantOperationLog);
    }


    /**
     * 上报商家通过资质认证事件
     *
     * @param merchantInfo 实体
     */
    private void pointAdd(MerchantInfo merchantInfo) {
        // The ev value is "121." followed by the merchant id, so merchant 88 gives "121.88". uid
        // is the user id concatenated into a string.
        PointReportParam reportParam = PointReportParam.build().e("3034").ev("121." + merchantInfo.getId())
                .put("uid", merchantInfo.getUserId() + "");
        bizLogIntegrationService.point(reportParam);

        if (logger.isDebugEnabled()) {
            logger.debug("商家通过资质认证事件，请求参数: {}", reportParam);
        }
    }

    /**
     * Both calls use the object passed in, so the user id and merchant id must already be set on
     * it.
     */
    private void refreshCache(MerchantInfo merchant) {
        //刷新缓存
        merchantRedisRefresh.removeMerchantUserCache(merchant.getUserId());
        merchantRedisRefresh.refreshMerchantList(merchant.getId());
    }

    @Override
    public PageWarper<MerchantInfoListVo> getMerchantList(MerchantManageListParam merchantManageListParam) {
        // Enriches each page row with its license type, advert status, team size and goods count.
        // This costs one batch auth query plus three lookups per row, so 20 rows make 61 extra
        // calls. An empty page returns an empty wrapper without any of them.
        List<MerchantInfoListVo> merchantInfoList = merchantInfoMapper.queryMerchantListByPage(merchantManageListParam);
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            //查询商户营业许可证信息
            List<Long> merchantIds = merchantInfoList.stream().map(MerchantInfoListVo::getId).collect(Collectors.toList());
            List<MerchantAuthInfo> merchantAuthInfos = merchantAuthInfoMapper.selectByMerchantIds(merchantIds);
            merchantInfoList.forEach(merchant -> {
                if (merchant.getAblePromotionCash() != null) {
                    // Truncates rather than rounds, so 12.349 becomes 12.34.
                    merchant.setAblePromotionCash(merchant.getAblePromotionCash().setScale(2, BigDecimal.ROUND_DOWN));
                }
                // If a merchant has several auth rows, the first one returned for that merchant
                // supplies the license type.
                Optional<MerchantAuthInfo> match = merchantAuthInfos.stream().filter(authInfo -> Objects
                        .equals(authInfo.getMerchantId(), merchant.getId())).findFirst();
                match.ifPresent(merchantAuthInfo -> merchant.setBusinessLicenseType(merchantAuthInfo.getType()));
                //获取商家广告状态（0：未设置、1：已上架、2：未上架）
                List<MerchantAdvertInfoVo> infos = merchantActivityMapper.selectByMerchantId(merchant.getId());
                // Worked cases: no advert rows gives 0, first row status 0 gives 2, any other
                // first status gives 1. Only the first returned advert counts.
                merchant.setMerchantAdvertStatus(CollectionUtils.isEmpty(infos) ? 0 : infos.get(0).getStatus() == 0 ? 2 : 1);
                //获取商家团队人数
                merchant.setMerchantTeamNum(merchantMemberFacadeService.memberNum(merchant.getId()));
                //获取商家商品数量
                GoodsSortVo goodsSortVo = merchantGoodsMapper.selectTotalByMerchantId(merchant.getId());
                // Merchants with no total row get a null goods count, not 0.
                merchant.setGoodsNum(Objects.nonNull(goodsSortVo) ? goodsSortVo.getTotal() : null);
            });
            return new PageWarper<>(merchantInfoList);
        }
        return new PageWarper<>(Lists.newArrayList());
    }

    @Override
    public Message insertMerchantInfo(ManageMerchantInfoAddParam manageMerchantInfoAddParam) {
        // Two duplicate guards run before any write: an existing merchant with the same mobile,
        // then an existing merchant for the same user id.
        if (CollectionUtils.isNotEmpty(merchantInfoMapper.selectByMobile(manageMerchantInfoAddParam.getMobile()))) {
            return Message.build(false, "该用户已绑定该手机号,不能重复绑定");
        }
        if (merchantInfoMapper.selectByUserId(manageMerchantInfoAddParam.getUserId()) != null) {
            return Message.build(false, "该用户已绑定商户,不能重复绑定");
        }
        MerchantInfo merchantInfo = new MerchantInfo();
        BeanUtils.copyProperties(manageMerchantInfoAddParam, merchantInfo);
        // Open and close times arrive as values handled by the inherited parseTime; the area code
        // is taken from the param's city code.
        merchantInfo.setOpenTime(parseTime(manageMerchantInfoAddParam.getOpenTime()));
        merchantInfo.setCloseTime(parseTime(manageMerchantInfoAddParam.getCloseTime()));
        merchantInfo.setAreaCode(manageMerchantInfoAddParam.getCityCode());
        merchantInfo.setId(sequenceCreater.nextLongId());
        merchantInfo.setCreateTime(new Date());
        // If the save fails, the method logs and reports failure; no notify, account or
        // member setup runs.
        if (merchantInfoDbService.saveMerchant(merchantInfo)) {
            afterEnterSuccess(merchantInfo, manageMerchantInfoAddParam);
        } else {
            logger.info("新增商家信息失败:[{}]", JSONObject.toJSONString(manageMerchantInfoAddParam));
            return Message.build(false, "新增店铺失败");
        }
        return Message.build(true, "新增店铺成功");

    }

    /**
     * 入驻后的操作
     *
     * @param merchantInfo
     * @param manageMerchantInfoAddParam
     */
    private void afterEnterSuccess(MerchantInfo merchantInfo, ManageMerchantInfoAddParam manageMerchantInfoAddParam) {
        //发送通知
        if (merchantProperties.getEnableEnterNotify()) {
            // The notification is sent only when the enter-notify property is enabled; it carries
            // the merchant name under scene "mct".
            messageSender.sendDingtalk(DingtalkMessage.builder().scene("mct").content("有新的商户申请入驻：" + merchantInfo.getMerchantName()).build());
        }
        //初始化推客账户
        merchantUserProAccountService.initProAccount(manageMerchantInfoAddParam.getUserId());
        // 初始化老板到商家员工表
        merchantMemberFacadeService.bossCreate(merchantInfo.getId(), merchantInfo.getUserId());

    }

    @Override
    public MerchantAdvertInfoDTO merchantAdvertInfo(Long merchantId) {
        // Every advert row is converted to a DTO, but only the first is returned; a merchant
        // without adverts gets null.
        List<MerchantAdvertInfoVo> infos = merchantActivityMapper.selectByMerchantId(merchantId);
        if (!CollectionUtils.isEmpty(infos)) {

            List<MerchantAdvertInfoDTO> result = infos.stream().map(item -> {
                MerchantAdvertInfoDTO merchantAdvertInfoDTO = new MerchantAdvertInfoDTO();

                BeanUtils.copyProperties(item, merchantAdvertInfoDTO);

                return merchantAdvertInfoDTO;
            }).collect(Collectors.toList());

            // 只返回第一条商家广告
            return result.get(0);
        }
        return null;
    }

    @Override
    public Boolean editMerchantAdvert(MerchantAdvertParam param) {

        MerchantAdvertInfoVo entity = new MerchantAdvertInfoVo();
        BeanUtils.copyProperties(param, entity);

        // A missing id means a new advert, so it is saved; otherwise the row with that id is
        // updated. The method returns TRUE in both cases.
        if (Objects.isNull(param.getId())) {
            merchantActivityMapper.save(entity);
        } else {
            merchantActivityMapper.updateMerchantAdvert(entity);
        }

        return Boolean.TRUE;
    }

    @Override
    public void readExcel(MultipartFile multipartFiles) {
        // A null file or a null parse result ends the import silently.
        if (null == multipartFiles) {
            return;
        }
        Long merchantId = null;
        List<List<String>> resultList = ImportUtils.readExcelFile(multipartFiles);
        if (logger.isDebugEnabled()) {
            logger.debug("解析结果：" + JSON.toJSONString(resultList));
        }

        if (resultList == null) {
            return;
        }

        // The first pass finds the merchant id. Each row with at least two cells overwrites it
        // with its second cell, so the last such row wins; with no such row it stays null.
        for (List<String> result : resultList) {
            logger.debug("解析结果：" + JSON.toJSONString(result));
            if (result.size() >= 2) {
                String bossPhone = result.get(1);
                merchantId = Long.valueOf(bossPhone);
            }

        }
        // The second pass adds one member per row whose first cell is not blank, using that cell
        // as the user id and push 0. A cell that is not a number makes Long.valueOf throw, which
        // stops the import after earlier members were already created.
        for (List<String> result : resultList) {
            if (StringUtils.isBlank(result.get(0))) {
                continue;
            }
            Long employeeId = Long.valueOf(result.get(0));
            CreateParam createParam = new CreateParam();
            createParam.setPush(0);
            createParam.setMerchantId(merchantId);
            createParam.setUserId(employeeId);

            merchantMemberFacadeService.create(createParam);
        }
    }

    @Override
    public List<MerchantMatchVO> matchMerchantInfoByName(String merchantName) {
        // Passes the name straight to the mapper; any matching rules live in its query.
        return merchantInfoMapper.matchMerchantInfoByName(merchantName);
    }

}
