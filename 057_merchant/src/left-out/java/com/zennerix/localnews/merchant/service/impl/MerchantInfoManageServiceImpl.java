/*
 * Backs the admin side of merchant management: reading and auditing qualification records, editing
 * shop info and shelf status, listing merchants, creating a merchant account, editing adverts,
 * listing team members and importing them from a spreadsheet. Status changes follow a fixed order:
 * update the merchant row, push a status message, refresh the Redis caches through refreshCache,
 * then record an operation log through addLog. The operation logs recorded here are read back by
 * auditAuthInfo to tell whether a merchant was ever shelved. Dependencies are injected through the
 * Lombok all-args constructor, so every field is a constructor argument.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.merchant.common.constant.MerchantStatusEnum;
import com.zennerix.localnews.merchant.common.enums.MerchantAccountTypeEnum;
import com.zennerix.localnews.merchant.common.utils.ImportUtils;
import com.zennerix.localnews.merchant.config.MerchantProperties;
import com.zennerix.localnews.merchant.domain.MerchantActivityMapper;
import com.zennerix.localnews.merchant.domain.MerchantAuthInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantMemberMapper;
import com.zennerix.localnews.merchant.domain.MerchantOperationLogMapper;
import com.zennerix.localnews.merchant.dto.ManageMerchantInfoDto;
import com.zennerix.localnews.merchant.dto.MechantTeamInfosDTO;
import com.zennerix.localnews.merchant.dto.MerchantAdvertInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantAuthInfoDto;
import com.zennerix.localnews.merchant.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.account.MerchantAccountInfoDTO;
import com.zennerix.localnews.merchant.integration.BizLogIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.AuditAuthInfoParam;
import com.zennerix.localnews.merchant.param.CreateParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoAddParam;
import com.zennerix.localnews.merchant.param.ManageMerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantAdvertParam;
import com.zennerix.localnews.merchant.param.MerchantManageListParam;
import com.zennerix.localnews.merchant.param.manager.MemberTeamParam;
import com.zennerix.localnews.merchant.service.MerchantInfoManageService;
import com.zennerix.localnews.merchant.service.MerchantRedisRefresh;
import com.zennerix.localnews.merchant.service.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.service.MerchantUserService;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.account.UserProAccountStrategy;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.localnews.merchant.vo.MerchantAdvertInfoVo;
import com.zennerix.localnews.merchant.vo.MerchantAuthInfo;
import com.zennerix.localnews.merchant.vo.MerchantInfo;
import com.zennerix.localnews.merchant.vo.MerchantInfoListVo;
import com.zennerix.localnews.merchant.vo.MerchantOperationLog;
import com.zennerix.localnews.merchant.vo.goods.GoodsSortVo;
import com.zennerix.localnews.merchant.vo.manager.MemberShortInfoVo;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.collect.Lists;

import java.math.RoundingMode;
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
 * (MerchantInfo)表服务实现类
 */
@AllArgsConstructor
@Service
public class MerchantInfoManageServiceImpl extends BaseMerchantInfoService implements MerchantInfoManageService {

    /**
     * 主键id生成
     */
    private SequenceCreater sequenceCreater;
    /**
     *商家信息MAPPER
     */
    private MerchantInfoMapper merchantInfoMapper;
    /**
     * 商家号资质MAPPER
     */
    private MerchantAuthInfoMapper merchantAuthInfoMapper;
    /**
     * Sends shelf and qualification status messages; callers invoke it only after the new status
     * has been decided, passing the merchant row and an optional reason text.
     */
    private PushIntegrationService pushIntegrationService;
    /**
     * 数据缓存服务
     */
    private MerchantRedisRefresh merchantRedisRefresh;
    /**
     * 商家账户数据初始化
     */
    private UserProAccountStrategy userProAccountStrategy;
    /**
     * 点位
     */
    private BizLogIntegrationService bizLogIntegrationService;
    /**
     * 商家号操作日志
     */
    private MerchantOperationLogMapper merchantOperationLogMapper;
    /**
     * Its enter-notify flag decides whether afterEnterSuccess sends a DingTalk message for each
     * newly inserted merchant.
     */
    private MerchantProperties merchantProperties;
    private MessageSender messageSender;
    private MerchantUserProAccountService merchantUserProAccountService;

    /**
     * Advert activity records; getMerchantList and merchantAdvertInfo only look at the first
     * record returned per merchant.
     */
    private MerchantActivityMapper merchantActivityMapper;

    /**
     * Used for the per-merchant team size in the list and for the paged member query in
     * getMemberInfo.
     */
    private MerchantMemberMapper merchantMemberMapper;

    private UserIntegrationService userIntegrationService;
    /**
     * Creates merchant-user links: bossCreate for the owner of a new merchant and create for each
     * imported member.
     */
    private MerchantUserService merchantUserService;
    /**
     * Supplies the goods total per merchant for the list view; a null result leaves the count
     * null.
     */
    private MerchantGoodsMapper merchantGoodsMapper;
    /**
     * shelfDownAllGoods is called whenever a merchant moves to the failed shelf state, by audit or
     * by manual edit.
     */
    private GoodsService goodsService;
    /**
     * Returns the merchant's name and category together with its qualification record. Name and
     * category are set first, so any same-named property in the auth record, null included,
     * overwrites them; with no auth record only those two fields are filled.
     */
    @Override
    public Message getAuthInfo(Long merchantId) {
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(merchantId);
        if (merchantInfo == null) {
            logger.info("未获取到商户信息:[{}]", merchantId);
            return Message.build(false, "商户信息不存在");
        }
        MerchantAuthInfo merchantAuthInfo = merchantAuthInfoMapper.selectByMerchantId(merchantId);
        MerchantAuthInfoDto merchantAuthInfoDto = new MerchantAuthInfoDto();
        merchantAuthInfoDto.setMerchantName(merchantInfo.getMerchantName());
        merchantAuthInfoDto.setCategoryId(merchantInfo.getCategoryId());
        if (merchantAuthInfo != null) {
            BeanUtils.copyProperties(merchantAuthInfo, merchantAuthInfoDto);
        }
        return Message.build().addParam("merchantAuthInfoDto", merchantAuthInfoDto);
    }

    /**
     * Saves the audit result and then applies the matching approval or rejection path to the
     * merchant row. Statuses other than success or fail only store the auth record.
     */
    @Override
    public Message auditAuthInfo(AuditAuthInfoParam auditAuthInfoParam) {
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(auditAuthInfoParam.getMerchantId());
        if (merchantInfo == null) {
            logger.info("获取店铺信息失败:[{}]", JSON.toJSONString(auditAuthInfoParam));
            return Message.build(false, "获取店铺信息失败");
        }
        MerchantAuthInfo merchantAuthInfo = new MerchantAuthInfo();
        BeanUtils.copyProperties(auditAuthInfoParam, merchantAuthInfo);
        merchantAuthInfo.setModifyTime(new Date());
        // The existence check decides between insert and update; the copied param must carry the
        // key the selective update matches on.
        if (merchantAuthInfoMapper.selectByMerchantId(auditAuthInfoParam.getMerchantId()) == null) {
            merchantAuthInfoMapper.insertSelective(merchantAuthInfo);
        } else {
            merchantAuthInfoMapper.updateByPrimaryKeySelective(merchantAuthInfo);
        }
        //获取操作日志
        List<MerchantOperationLog> merchantOperationLogs = merchantOperationLogMapper.selectByMerchantId(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_SUCCESS.getType());
        // Approval path. The SHELF_NOTAUDIT test below must run before isShelf is overwritten with
        // SHELF_SUCCESS, otherwise first-time approvals would never initialise the account balance
        // or get the qualification push.
        if (Objects.equals(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType(), auditAuthInfoParam.getQualificationStatus())) {
            //1.表示通过
            merchantInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType());
            //2.如果曾经操作上架,直接推送上架成功
            if (CollectionUtils.isNotEmpty(merchantOperationLogs)) {
                // The shelf-success log list was read before this call added any log, so only
                // earlier shelf operations cause this push.
                pushIntegrationService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_SUCCESS, null);
            }
            //3.如果商家资质状态为待审核,推送通知,并给商家号发钱
            if (Objects.equals(merchantInfo.getIsShelf(), MerchantStatusEnum.SHELF_NOTAUDIT.getType())) {
                // Builds the account event handed to the account strategy, keyed by merchant and
                // owning user with the qualification-success type.
                MerchantAccountInfoDTO merchantAccountInfoDTO = new MerchantAccountInfoDTO();
                merchantAccountInfoDTO.setType(MerchantAccountTypeEnum.QUALIFICATION_SUCCESS);
                merchantAccountInfoDTO.setMerchantId(auditAuthInfoParam.getMerchantId());
                merchantAccountInfoDTO.setUserId(merchantInfo.getUserId());
                //审核通过，初始化商户余额
                userProAccountStrategy.exection(merchantAccountInfoDTO);
                //推送提醒
                pushIntegrationService.pushQualificationStatusMsg(merchantInfo, MerchantStatusEnum.QUALIFICATION_SUCCESS, auditAuthInfoParam.getRemark());
            }
            //模拟商家操作上架
            merchantInfo.setIsShelf(MerchantStatusEnum.SHELF_SUCCESS.getType());
            //上报点位
            pointAdd(merchantInfo);
            //刷新商家信息,商家列表缓存
            merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
            // The row is written before the cache refresh so the refreshed cache entries follow
            // the stored status.
            refreshCache(merchantInfo);
            //新增日志
            addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_QUALIFICATION_SUCCESS.getType(), auditAuthInfoParam.getAuditUserId());
            // Approval records two logs. The shelf-success one makes a later rejection take the
            // take-down path below.
            addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_SUCCESS.getType(), auditAuthInfoParam.getAuditUserId());
        }
        // Rejection path. A merchant that was never shelved only gets its status and log, plus a
        // push if it was still awaiting audit.
        if (Objects.equals(MerchantStatusEnum.QUALIFICATION_FAIL.getType(), auditAuthInfoParam.getQualificationStatus())) {
            merchantInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_FAIL.getType());
            //推送
            if (Objects.equals(merchantInfo.getIsShelf(), MerchantStatusEnum.SHELF_NOTAUDIT.getType())) {
                pushIntegrationService.pushQualificationStatusMsg(merchantInfo, MerchantStatusEnum.QUALIFICATION_FAIL, auditAuthInfoParam.getRemark());
            }
            // For a merchant with an earlier shelf-success log, rejection also takes all its goods
            // down and marks the shop SHELF_FAIL.
            if (CollectionUtils.isNotEmpty(merchantOperationLogs)) {
                //修改所有的商品状态为下架
                goodsService.shelfDownAllGoods(merchantInfo.getId());
                //模拟商户操作违规下架
                merchantInfo.setIsShelf(MerchantStatusEnum.SHELF_FAIL.getType());
                // The audit remark is passed through as the reason text shown with the
                // shelf-failure message.
                pushIntegrationService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_FAIL, auditAuthInfoParam.getRemark());
                //刷新缓存
                merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
                refreshCache(merchantInfo);
                //新增日志
                addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_FAIL.getType(), auditAuthInfoParam.getAuditUserId());
            }
            // The qualification-fail log is written on every rejection, whether or not the shop
            // was taken down.
            addLog(auditAuthInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_QUALIFICATION_FAIL.getType(), auditAuthInfoParam.getAuditUserId());
        }
        // This final write of merchantInfo covers both branches. If
        // the status matches neither branch, only the auth info above is written and this update
        // changes nothing on merchantInfo.
        merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
        return Message.build(Boolean.TRUE);
    }

    /**
     * Only id and remark are set on a fresh object, so the selective update leaves every other
     * column as stored; an update count of zero, as for an unknown id, is only logged.
     */
    @Override
    public void addMerchantRemark(Long merchantId, String remark) {
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setId(merchantId);
        merchantInfo.setRemark(remark);
        int i = merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
        if (i <= 0) {
            logger.info("添加备注操作失败:[{}]", JSONObject.toJSONString(merchantInfo));
        }
    }

    /**
     * 获取商家信息
     */
    @Override
    public Message getMerchantInfo(Long merchantId) {
        // A missing merchant returns a failed Message instead of throwing.
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(merchantId);
        if (merchantInfo == null) {
            logger.info("查询商户信息失败:[{}]", merchantId);
            return Message.build(false, "商户信息不存在");
        }
        ManageMerchantInfoDto manageMerchantInfoDto = new ManageMerchantInfoDto();
        // Copies every same-named property of the row into the admin DTO.
        BeanUtils.copyProperties(merchantInfo, manageMerchantInfoDto);
        return Message.build().addParam("manageMerchantInfoDto", manageMerchantInfoDto);
    }

    /**
     * Saves edited shop info and applies a shelf change only when one is requested and the
     * merchant is qualified. Example: current isShelf equals the requested one, so it is a plain
     * update; different and unqualified, so the old isShelf is kept and a warning message is
     * returned; different and qualified, so the update is followed by the shelf handling below.
     */
    @Override
    public Message saveMerchantInfo(ManageMerchantInfoParam manageMerchantInfoParam) {
        MerchantInfo merchant = merchantInfoMapper.selectByPrimaryKey(manageMerchantInfoParam.getMerchantId());
        if (merchant == null) {
            logger.info("查询商户信息失败:[{}]", manageMerchantInfoParam.getMerchantId());
            return Message.build(false, "商户信息不存在");
        }
        MerchantInfo merchantInfo = fillMerchantInfo(manageMerchantInfoParam);
        // When the area changes, the list cached under the old area and category is dropped;
        // refreshCache later reloads the list only for the shelf-change cases.
        if (!StringUtils.equals(merchantInfo.getAreaCode(), merchant.getAreaCode())) {
            merchantRedisRefresh.removeMerchantList(merchant.getAreaCode(), merchant.getCategoryId());
        }
        // No shelf change requested, so only the row and the user cache are refreshed and no push
        // or log is made.
        if (Objects.equals(manageMerchantInfoParam.getIsShelf(), merchant.getIsShelf())) {
            merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
            //清除缓存
            merchantRedisRefresh.removeMerchantUserCache(merchant.getUserId());
            return Message.build(true, "店铺信息修改成功");
        }
        if (!Objects.equals(merchant.getQualificationStatus(), MerchantStatusEnum.QUALIFICATION_SUCCESS.getType())) {
            logger.info("资质认证未通过,不能操作上下架:[{}]", JSONObject.toJSONString(manageMerchantInfoParam));
            // Copying the stored isShelf back keeps the update from changing shelf state while the
            // rest of the edit is still saved.
            merchantInfo.setIsShelf(merchant.getIsShelf());
            merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
            //清除缓存
            merchantRedisRefresh.removeMerchantUserCache(merchant.getUserId());
            return Message.build(true, "店铺信息修改成功,但资质认证未通过,不能操作上下架");
        }
        merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo);
        // Requested values other than SHELF_SUCCESS and SHELF_FAIL are written above with no push,
        // cache refresh or log.
        if (Objects.equals(MerchantStatusEnum.SHELF_SUCCESS.getType(), manageMerchantInfoParam.getIsShelf())) {
            pushIntegrationService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_SUCCESS, null);
            refreshCache(merchantInfo);
            //新增日志
            addLog(manageMerchantInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_SUCCESS.getType(), manageMerchantInfoParam.getAuditUserId());
        }
        // Taking a shop down also takes down all of its goods before the failure message goes out.
        if (Objects.equals(MerchantStatusEnum.SHELF_FAIL.getType(), manageMerchantInfoParam.getIsShelf())) {
            //修改所有的商品状态为下架
            goodsService.shelfDownAllGoods(merchant.getId());
            pushIntegrationService.pushShelfStatusMsg(merchantInfo, MerchantStatusEnum.SHELF_FAIL, manageMerchantInfoParam.getRemovalReason());
            refreshCache(merchantInfo);
            //新增日志
            addLog(manageMerchantInfoParam.getMerchantId(), MerchantStatusEnum.OPERATOR_SHELF_FAIL.getType(), manageMerchantInfoParam.getAuditUserId());
        }
        return Message.build(true, "店铺信息修改成功");
    }

    /**
     * 新增日志
     */
    private void addLog(Long merchantId, Integer type, Long currentUserId) {
        // Logs carry the acting admin's id, the merchant id, the operation type and the current
        // time; auditAuthInfo later queries them by merchant and type.
        MerchantOperationLog merchantOperationLog = new MerchantOperationLog();
        merchantOperationLog.setUserId(currentUserId);
        merchantOperationLog.setMerchantId(merchantId);
        merchantOperationLog.setCreateTime(new Date());
        merchantOperationLog.setType(type);
        merchantOperationLogMapper.insertSelective(merchantOperationLog);
    }

    /**
     * 上报点位
     */
    private void pointAdd(MerchantInfo merchantInfo) {
        // 商家通过资质认证事件
        PointReportParam reportParam = PointReportParam.build()
                .e("3034").ev("121." + merchantInfo.getId()).put("uid", merchantInfo.getUserId() + "");
        // Reports the qualification event with the merchant id appended to the event value and the
        // user id turned into a string, e.g. user 42 gives uid "42".
        bizLogIntegrationService.point(reportParam);
        // Logging happens after the report is sent, so it shows exactly the parameters that were
        // reported.
        if (logger.isDebugEnabled()) {
            logger.debug("商家通过资质认证事件，请求参数: {}", reportParam);
        }
    }

    /**
     * 清除 缓存重新加载缓存
     */
    private void refreshCache(MerchantInfo merchant) {
        //刷新商家信息
        merchantRedisRefresh.removeMerchantUserCache(merchant.getUserId());
        //刷新商家信息,分类,区域缓存
        merchantRedisRefresh.refreshMerchantList(merchant.getId());
    }


    /**
     * 分页获取商家信息列表
     */
    @Override
    public PageWarper<MerchantInfoListVo> getMerchantList(MerchantManageListParam merchantManageListParam) {
        // The mapper applies the paging in the param; each row is then enriched with its own
        // queries, so one page costs several extra queries per merchant.
        List<MerchantInfoListVo> merchantInfoList = merchantInfoMapper.queryMerchantListByPage(merchantManageListParam);
        if (CollectionUtils.isNotEmpty(merchantInfoList)) {
            //获取商家认证信息
            List<Long> merchantIds = merchantInfoList.stream().map(MerchantInfoListVo::getId).collect(Collectors.toList());
            // One batch query fetches auth records for the whole page instead of one query per
            // merchant.
            List<MerchantAuthInfo> merchantAuthInfos = merchantAuthInfoMapper.selectByMerchantIds(merchantIds);
            merchantInfoList.forEach(merchant -> {
                if (merchant.getAblePromotionCash() != null) {
                    // Truncates the promotion cash to two decimals without rounding up, e.g.
                    // 12.349 becomes 12.34.
                    merchant.setAblePromotionCash(merchant.getAblePromotionCash().setScale(2, RoundingMode.DOWN));
                }
                //设置营业执照类型
                Optional<MerchantAuthInfo> match = merchantAuthInfos.stream().filter(authInfo -> Objects.equals(authInfo.getMerchantId(), merchant.getId())).findFirst();
                // The first auth record with the same merchant id supplies the licence type;
                // merchants without one keep it unset.
                match.ifPresent(merchantAuthInfo -> merchant.setBusinessLicenseType(merchantAuthInfo.getType()));
                //广告活动
                List<MerchantAdvertInfoVo> infos = merchantActivityMapper.selectByMerchantId(merchant.getId());
                // Advert status code: 0 when the merchant has no advert, 2 when its first advert
                // has status 0, otherwise 1.
                merchant.setMerchantAdvertStatus(CollectionUtils.isEmpty(infos) ? 0 : infos.get(0).getStatus() == 0 ? 2 : 1);
                merchant.setMerchantTeamNum(merchantMemberMapper.memberNum(merchant.getId()));
                // 商品个数
                GoodsSortVo goodsSortVo = merchantGoodsMapper.selectTotalByMerchantId(merchant.getId());
                merchant.setGoodsNum(Objects.nonNull(goodsSortVo) ? goodsSortVo.getTotal() : null);
            });
            return new PageWarper<>(merchantInfoList);
        }
        // An empty page is returned as a wrapper around a new empty list instead of null.
        return new PageWarper<>(Lists.newArrayList());
    }

    /**
     * 首次新入驻商家
     */
    @Override
    public Message insertMerchantInfo(ManageMerchantInfoAddParam manageMerchantInfoAddParam) {
        // Two duplicate checks run before any write: the mobile number must not be bound to a
        // merchant and the user must not already own one.
        if (CollectionUtils.isNotEmpty(merchantInfoMapper.selectByMobile(manageMerchantInfoAddParam.getMobile()))) {
            return Message.build(false, "该用户已绑定该手机号,不能重复绑定");
        }
        if (merchantInfoMapper.selectByUserId(manageMerchantInfoAddParam.getUserId()) != null) {
            return Message.build(false, "该用户已绑定商户,不能重复绑定");
        }
        MerchantInfo merchantInfo = new MerchantInfo();
        //复制属性
        BeanUtils.copyProperties(manageMerchantInfoAddParam, merchantInfo);
        // The id comes from the sequence generator before the insert, so bossCreate below can use
        // it.
        merchantInfo.setId(sequenceCreater.nextLongId());
        merchantInfo.setCreateTime(new Date());
        // The entry notification runs only when the insert reports at least one affected row.
        if (merchantInfoMapper.insert(merchantInfo) <= 0) {
            logger.info("新增商家信息失败:[{}]", JSONObject.toJSONString(manageMerchantInfoAddParam));
        } else {
            //入库成功后的处理
            afterEnterSuccess(merchantInfo);
        }

        merchantUserProAccountService.initProAccount(manageMerchantInfoAddParam.getUserId());
        // The new merchant's generated id and user id are used to register that user as the boss
        // of the merchant.
        merchantUserService.bossCreate(merchantInfo.getId(), merchantInfo.getUserId());
        return Message.build(true, "新增店铺成功");
    }

    /**
     * 入驻成功后的回调
     */
    private void afterEnterSuccess(MerchantInfo merchantInfo) {
        // Notifies the DingTalk scene "mct" with the merchant name, only when the enter-notify
        // property is on.
        if (merchantProperties.getEnableEnterNotify()) {
            messageSender.sendDingtalk(DingtalkMessage.builder()
                    .scene("mct")
                    .content("有新的商户申请入驻：" + merchantInfo.getMerchantName()).build());
        }
    }

    @Override
    public MerchantAdvertInfoDTO merchantAdvertInfo(Long merchantId) {
        // Converts every advert record but returns only the first; null means the merchant has no
        // advert.
        List<MerchantAdvertInfoVo> infos = merchantActivityMapper.selectByMerchantId(merchantId);
        if (!CollectionUtils.isEmpty(infos)) {
            List<MerchantAdvertInfoDTO> result = infos.stream().map(item -> {
                MerchantAdvertInfoDTO merchantAdvertInfoDTO = new MerchantAdvertInfoDTO();
                BeanUtils.copyProperties(item, merchantAdvertInfoDTO);
                return merchantAdvertInfoDTO;
            }).collect(Collectors.toList());
            return result.get(0);
        }
        return null;
    }

    /**
     * A null id in the param means a new advert is saved; any other id updates that advert. The
     * result is always TRUE.
     */
    @Override
    public Boolean editMerchantAdvert(MerchantAdvertParam param) {
        MerchantAdvertInfoVo entity = new MerchantAdvertInfoVo();
        BeanUtils.copyProperties(param, entity);
        if (Objects.isNull(param.getId())) {
            merchantActivityMapper.save(entity);
        } else {
            merchantActivityMapper.updateMerchantAdvert(entity);
        }
        return Boolean.TRUE;
    }

    @Override
    public PageWarper<MechantTeamInfosDTO> getMemberInfo(MemberTeamParam param) {
        // The member query takes the paging and filters from the param; an empty result gives an
        // empty page.
        List<MemberShortInfoVo> listFromDb = merchantMemberMapper.getMemberForIdAndNickname(param);
        if (CollectionUtils.isEmpty(listFromDb)) {
            return new PageWarper<>();
        }
        List<MechantTeamInfosDTO> result = listFromDb.stream().map(item -> {
            MechantTeamInfosDTO mechantTeamInfosDTO = new MechantTeamInfosDTO();
            BeanUtils.copyProperties(item, mechantTeamInfosDTO);
            return mechantTeamInfosDTO;
        }).collect(Collectors.toList());

        //填充手机号，以及地址
        result.forEach(bean -> {
            //手机号，以及地址(直接走缓存去取)
            UserInfoDTO user = userIntegrationService.getUserFromRedisDB(bean.getUserId());

            if (Objects.nonNull(user)) {
                bean.setPhone(Objects.nonNull(user.getPhone()) ? user.getPhone() : null);
                bean.setAreaName(Objects.nonNull(user.getLocationName()) ? user.getLocationName() : null);
            }
        });
        return new PageWarper<>(result);
    }

    // 导入成员
    @Override
    public void readExcel(MultipartFile multipartFiles) {
        // A null file or a null parse result ends the import without creating anything.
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
        //从第二列获取商户id
        for (List<String> result : resultList) {
            logger.debug("解析结果：" + JSON.toJSONString(result));
            if (result.size() >= 2) {
                String bossPhone = result.get(1);
                merchantId = Long.valueOf(bossPhone);
            }
        }
        for (List<String> result : resultList) {
            // Rows with a blank first cell are skipped; any other first cell must parse as a
            // number or Long.valueOf throws NumberFormatException and stops the import partway.
            if (StringUtils.isBlank(result.get(0))) {
                continue;
            }
            Long employeeId = Long.valueOf(result.get(0));
            CreateParam createParam = new CreateParam();
            // Imported members are created with push set to 0 under the merchant id found in the
            // first pass.
            createParam.setPush(0);
            createParam.setMerchantId(merchantId);
            createParam.setUserId(employeeId);
            merchantUserService.create(createParam);
        }

    }

}
