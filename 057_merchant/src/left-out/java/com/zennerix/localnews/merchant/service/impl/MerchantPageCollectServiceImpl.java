/*
 * Records merchant-sharing events (share, click, view, order) and keeps the related counters in
 * step. A share creates an action record with a new trace id. Later click, view and order reports
 * look up that record by trace id and copy it, so each follow-up event is credited to the same
 * merchant and belonger. If no record is found, click and order can rebuild one from the share
 * user's relationship. Every path goes through addShare, which bumps per-user and per-merchant
 * counters; for clicks and user views its boolean result decides whether the rest of the
 * bookkeeping runs.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.constant.AppCommonStatus;
import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.common.enums.RoleTypeEnum;
import com.zennerix.localnews.merchant.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.merchant.dto.MemberCounterDTO;
import com.zennerix.localnews.merchant.dto.NewsBriefInfoDto;
import com.zennerix.localnews.merchant.dto.RelationImplDTO;
import com.zennerix.localnews.merchant.dto.RelationshipDto;
import com.zennerix.localnews.merchant.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantActionRecordEntity;
import com.zennerix.localnews.merchant.entity.MerchantContentRecordEntity;
import com.zennerix.localnews.merchant.facade.ForumPostFeignService;
import com.zennerix.localnews.merchant.facade.NewsFacadeService;
import com.zennerix.localnews.merchant.facade.UserFeignService;
import com.zennerix.localnews.merchant.param.MerchantReportParam;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.count.MerchantActionRecordService;
import com.zennerix.localnews.merchant.service.count.MerchantPageCollectService;
import com.zennerix.localnews.merchant.service.members.MerchantContentRecordService;
import com.zennerix.localnews.merchant.service.members.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.service.members.MerchantUserService;
import com.zennerix.localnews.merchant.utils.ValidatorlUtils;
import com.zennerix.localnews.merchant.vo.MerchantMemberVo;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class MerchantPageCollectServiceImpl implements MerchantPageCollectService {

    private static final Logger log = LoggerFactory.getLogger(MerchantPageCollectServiceImpl.class);

    @Autowired
    private MerchantActionRecordService merchantActionRecordService;

    @Autowired
    private MerchantMemberCounterService merchantMemberCounterService;

    @Autowired
    private MerchantContentRecordService merchantContentRecordService;

    @Autowired
    private ForumPostFeignService forumPostFeignService;

    @Autowired
    private NewsFacadeService newsFacadeService;

    @Autowired
    private UserFeignService userFeignService;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Autowired
    private PushIntegrationService pushIntegrationService;

    /**
     * Not injected; filled in lazily by getMerchantUserService, so always read it through that
     * method rather than directly.
     */
    private MerchantUserService merchantUserService;

    /**
     * 获取上下文持有的引用
     *
     * @return
     */
    private MerchantUserService getMerchantUserService() {
        // The first call fetches the bean from the Spring context and later calls reuse it. The
        // check is not synchronized, so concurrent first calls may each do the lookup, and they
        // end up storing the same bean.
        if (null == merchantUserService) {
            merchantUserService = SpringContextHolder.getBean(MerchantUserService.class);
        }
        return merchantUserService;
    }

    @Override
    public void toReport(MerchantReportParam merchantReportParam) {
        // A report is handled exactly as a click, including the trace-id lookup and the share-user
        // fallback.
        clickContent(merchantReportParam);
    }

    /**
     * 用户分享,产生一条分享记录
     *
     * @param targetId
     * @param userId
     * @param inviteTypeEnum
     */
    @Override
    public void shareContent(Long targetId, Long userId, InviteTypeEnum inviteTypeEnum) {
        // The title stays empty when the content lookup returns no body, and the records are still
        // written with that empty title.
        String title = "";
        // Any type other than NEWS, including a null type, is treated as a forum post. A null type
        // would fail later at getName.
        if (Objects.equals(inviteTypeEnum, InviteTypeEnum.NEWS)) {
            NewsBriefInfoDto newsBriefInfoDto = newsFacadeService.getBriefInfo(targetId, null, null).getBody();
            if (null != newsBriefInfoDto) {
                title = newsBriefInfoDto.getTitle();
            }
        } else {
            ForumPostBriefInfoDto briefInfoDto = forumPostFeignService.getPostWithoutDetail(targetId).getBody();
            if (null != briefInfoDto) {
                title = briefInfoDto.getTitle();
            }
        }

        // A user with no relationship gets nothing recorded: no records, no counters and no share
        // counts.
        RelationshipDto relationshipDto = getMerchantUserService().getRelationship(userId);
        if (null != relationshipDto) {
            RelationImplDTO relationImplDTO = merchantActionRecordService.convertRelationShipDto(relationshipDto);
            // 1.生成一条分享记录
            MerchantActionRecordEntity actionRecordEntity = convertActionRecord(relationImplDTO, MerchantActionRecordTypeEnum.SHARE);
            // 1.1 组织统计量
            MemberCounterDTO counterDTO = convertCounter(relationImplDTO, MerchantActionRecordTypeEnum.SHARE);
            // 1.2 转化为内容记录
            MerchantContentRecordEntity contentRecordEntity = this.convertContentRecord(actionRecordEntity);
            // convertContentRecord has already copied merchant, belonger and operator, so setting
            // the business fields afterwards does not affect the content record.
            actionRecordEntity.setBizId(targetId);
            actionRecordEntity.setBizType(inviteTypeEnum.getName());
            actionRecordEntity.setBizTitle(title);
            // A fresh trace id links this share to later click, view and order reports, which find
            // it through getByTraceId.
            actionRecordEntity.setTraceId(sequenceCreater.nextStringId());

            contentRecordEntity.setRelationId(targetId);
            contentRecordEntity.setRelationType(inviteTypeEnum.getName());
            contentRecordEntity.setRelationTitle(title);
            //分享类型
            contentRecordEntity.setRelationType(inviteTypeEnum.name());


            //1.3 执行具体存储操作
            if (Objects.nonNull(relationImplDTO.getType())
                    && (Objects.equals(relationImplDTO.getType(), 0) || Objects.equals(relationImplDTO.getType(), 1))) {
                merchantActionRecordService.save(actionRecordEntity);
                merchantContentRecordService.saveOrUpdate(contentRecordEntity);
            }
            merchantMemberCounterService.saveOrUpdate(counterDTO);

            // Adds one share to the belonger as USER and one to the merchant as MERCHANT, with the
            // merchant id passed as both member and merchant id.
            addShare(actionRecordEntity, MerchantActionRecordTypeEnum.SHARE);
        }
    }

    /**
     * 点击--统计点击记录
     * 当traceId存在时需要判断操作上传过滤
     *
     * @param merchantReportParam
     */
    @Override
    public void clickContent(MerchantReportParam merchantReportParam) {
        // A trace id that matches a stored share record takes priority over shareUserId.
        MerchantActionRecordEntity actionRecordEntity = merchantActionRecordService.getByTraceId(merchantReportParam.getTraceId());
        MerchantActionRecordEntity clickActionRecordEntity = null;
        if (null != actionRecordEntity) {
            clickActionRecordEntity = new MerchantActionRecordEntity();
            // The copy keeps the share's id, merchant, belonger and business fields; only actor
            // details, trace id and action type are replaced.
            BeanUtils.copyProperties(actionRecordEntity, clickActionRecordEntity);
            //设置操作人信息
            setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            //重新复制traceId
            clickActionRecordEntity.setTraceId(merchantReportParam.getTraceId());
            //点击操作人为进入该页面的人，也就是真实的点击人
            clickActionRecordEntity.setActor(merchantReportParam.getToken());
            clickActionRecordEntity.setActionType(MerchantActionRecordTypeEnum.CLICK.getType().byteValue());
        } else {
            // With neither a matching trace id nor a share user, clickActionRecordEntity stays
            // null and the method returns below without recording anything.
            if (!Objects.isNull(merchantReportParam.getShareUserId())) {
                // 1.根据分享人和商户找到上一次关联信息 带入其属于谁
                clickActionRecordEntity = this.initActionRecordEntity(merchantReportParam.getShareUserId(), MerchantActionRecordTypeEnum.CLICK);
                // 设置点击操作人
                setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            }
        }
        // initActionRecordEntity also returns null when the share user has no relationship, so
        // this check covers both empty cases.
        if (null == clickActionRecordEntity) {
            return;
        }
        // 5.组织点击操作
        boolean isStatistic = addShare(clickActionRecordEntity, MerchantActionRecordTypeEnum.CLICK);
        // The CLICK branch of addShare returns the merchant-level addClickCounter result. When it
        // is false, the click is not saved and no other counters change.
        if (isStatistic) {
            merchantActionRecordService.save(clickActionRecordEntity);
            // The member counter, content counter and Redis push all use the copied record's
            // merchant, belonger and business id. A rebuilt record has no business id, because
            // initActionRecordEntity never sets one.
            merchantMemberCounterService.addAmountByType(clickActionRecordEntity.getMerchantId(),
                    clickActionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.CLICK.getType());

            merchantContentRecordService.addCounterByType(clickActionRecordEntity.getBizId(),
                    clickActionRecordEntity.getBelonger(),
                    clickActionRecordEntity.getMerchantId(), MerchantActionRecordTypeEnum.CLICK);
            // Called last, after the counters above have been updated.
            merchantMemberCounterService.addSyncPushRedis(clickActionRecordEntity.getBelonger());
        }
    }

    /**
     * 用于分享进入页面
     * 商户门店、内容列表、内容详情--查看
     * 必带traceId
     *
     * @param merchantReportParam
     */
    @Override
    public void viewContent(MerchantReportParam merchantReportParam) {
        // Views are counted only through an existing trace id; unlike click and order, there is no
        // fallback to a share user.
        MerchantActionRecordEntity actionRecordEntity = merchantActionRecordService.getByTraceId(merchantReportParam.getTraceId());
        if (null != actionRecordEntity) {
            MerchantActionRecordEntity clickActionRecordEntity = new MerchantActionRecordEntity();
            // The copy becomes the stored VIEW record. The original share record, with its own
            // actor, drives the sharer's view counts below.
            BeanUtils.copyProperties(actionRecordEntity, clickActionRecordEntity);
            //重新复制traceId
            clickActionRecordEntity.setTraceId(merchantReportParam.getTraceId());
            //查看操作人为进入该页面的人，也就是真实的查看人
            clickActionRecordEntity.setActor(merchantReportParam.getToken());
            setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            clickActionRecordEntity.setActionType(MerchantActionRecordTypeEnum.VIEW.getType().byteValue());
            merchantActionRecordService.save(clickActionRecordEntity);

            // Member and content view counters go up on every view, before and regardless of the
            // user-view result.
            merchantMemberCounterService.addAmountByType(actionRecordEntity.getMerchantId(),
                    actionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.VIEW.getType());
            merchantContentRecordService.addCounterByType(actionRecordEntity.getBizId(),
                    actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(),
                    MerchantActionRecordTypeEnum.VIEW);

            // 1.更新分享者--浏览
            addShare(actionRecordEntity, MerchantActionRecordTypeEnum.VIEW);

            // 2.更新客户-浏览次数
            boolean isStatistic = addShare(clickActionRecordEntity, MerchantActionRecordTypeEnum.USER_VIEW);
            // The USER_VIEW amount is added only when the user-level addGuestCounter, which is
            // given the viewer as actor, returns true.
            if (isStatistic) {
                merchantMemberCounterService.addAmountByType(actionRecordEntity.getMerchantId(),
                        actionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.USER_VIEW.getType());
            }
        }
    }

    /**
     * When called through the Spring proxy this runs on the async executor, so callers neither
     * wait for it nor see its exceptions. The direct self-call in this class does not go through
     * the proxy.
     */
    @Async
    @Override
    public void orderContent(MerchantReportParam merchantReportParam) {
        MerchantActionRecordEntity actionRecordEntity = merchantActionRecordService.getByTraceId(merchantReportParam.getTraceId());
        // Starts as an empty entity rather than null, so the return check below must also catch
        // the case of no trace record and no share user.
        MerchantActionRecordEntity clickActionRecordEntity = new MerchantActionRecordEntity();
        if (null != actionRecordEntity) {
            BeanUtils.copyProperties(actionRecordEntity, clickActionRecordEntity);
            //重新复制traceId
            clickActionRecordEntity.setTraceId(merchantReportParam.getTraceId());
            //点击操作人为进入该页面的人，也就是真实的点击人
            clickActionRecordEntity.setActor(merchantReportParam.getToken());
            setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            clickActionRecordEntity.setActionType(MerchantActionRecordTypeEnum.ORDER.getType().byteValue());
        } else {
            if (!Objects.isNull(merchantReportParam.getShareUserId())) {
                // 1.根据分享人和商户找到上一次关联信息 带入其属于谁
                clickActionRecordEntity = this.initActionRecordEntity(merchantReportParam.getShareUserId(), MerchantActionRecordTypeEnum.ORDER);
                // 设置点击操作人
                setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            }
        }
        // Two cases return here: a share user with no relationship (null from
        // initActionRecordEntity), or no trace record and no share user (the empty entity).
        if (null == clickActionRecordEntity
                || (null == actionRecordEntity && Objects.isNull(merchantReportParam.getShareUserId()))) {
            return;
        }
        // Unlike clicks, every qualifying order is saved and counted; the result of addShare is
        // ignored.
        merchantActionRecordService.save(clickActionRecordEntity);

        merchantMemberCounterService.addAmountByType(clickActionRecordEntity.getMerchantId(),
                clickActionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.ORDER.getType());
        merchantContentRecordService.addCounterByType(clickActionRecordEntity.getBizId(),
                clickActionRecordEntity.getBelonger(), clickActionRecordEntity.getMerchantId(),
                MerchantActionRecordTypeEnum.ORDER);

        // 更新分享者-订单
        addShare(clickActionRecordEntity, MerchantActionRecordTypeEnum.ORDER);
        //统计发放收益
        MerchantMemberVo merchantMemberVo = getMerchantUserService().getMemberInfo(clickActionRecordEntity.getBelonger());
        // The earnings push needs the belonger's member role, so a belonger who is not a member
        // still gets counted but gets no push.
        if (null != merchantMemberVo) {
            pushIntegrationService.pushShareByOrderReport(clickActionRecordEntity.getMerchantId(),
                    clickActionRecordEntity.getBelonger(), merchantMemberVo.getRole());
        }
    }

    /**
     * 初始化
     *
     * @param shareUserId
     * @param recordTypeEnum
     * @see MerchantActionRecordTypeEnum
     */
    private MerchantActionRecordEntity initActionRecordEntity(Long shareUserId, MerchantActionRecordTypeEnum recordTypeEnum) {
        // 1.根据分享人和商户找到上一次关联信息 带入其属于谁
        RelationshipDto relationshipDto = getMerchantUserService().getRelationship(shareUserId);
        // Returns null when the share user has no relationship; each caller checks for this.
        if (null != relationshipDto) {
            RelationImplDTO relationImplDTO = merchantActionRecordService.convertRelationShipDto(relationshipDto);
            // 3.生成一条行为记录
            MerchantActionRecordEntity actionRecordEntity = convertActionRecord(relationImplDTO, recordTypeEnum);
            // A new trace id, because this record does not come from an existing share.
            actionRecordEntity.setTraceId(sequenceCreater.nextStringId());
            return actionRecordEntity;
        }
        return null;
    }

    /**
     * 根据操作者来源组织相关权限
     *
     * @param token
     * @param clickActionRecordEntity
     */
    private void setActorInfo(String token, MerchantActionRecordEntity clickActionRecordEntity) {
        // 分享人无关联信息时没有记录可设置
        if (null == clickActionRecordEntity) {
            return;
        }
        // A numeric token is taken as a user id and the actor's avatar and nickname are loaded.
        // Any other token is recorded as is, with an empty avatar and the unauthorised label.
        try {
            //4.1设置操作人的状态，根据授权与否更改其状态
            if (ValidatorlUtils.checkNum(token)) {
                // If parseLong fails, the catch below logs at debug level and leaves the entity's
                // actor fields as they were.
                UserInfoDTO actorUser = userFeignService.getUserFromCache(Long.parseLong(token)).getBody();
                if (null != actorUser) {
                    clickActionRecordEntity.setActorHeadImg(actorUser.getHeadImg());
                    clickActionRecordEntity.setActorNickName(actorUser.getNickname());
                    clickActionRecordEntity.setActor(token);
                }
            } else {
                // The raw token becomes the actor, so anonymous clicks and views are still told
                // apart by token in the per-actor counters.
                clickActionRecordEntity.setActor(token);
                clickActionRecordEntity.setActorHeadImg("");
                clickActionRecordEntity.setActorNickName("未授权用户");
            }
        } catch (NumberFormatException e) {
            log.debug(e.getMessage(), e);
        }
    }

    /**
     * @param actionRecordEntity
     * @param recordTypeEnum
     * @return 是否更新相应的缓存计数
     */
    private boolean addShare(MerchantActionRecordEntity actionRecordEntity, MerchantActionRecordTypeEnum recordTypeEnum) {
        // SHARE, VIEW and ORDER each update the belonger as USER and the merchant as MERCHANT
        // (merchant id used as the member id) and always return true. CLICK and USER_VIEW pass the
        // actor and return the second call's result, which the callers use as their gate.
        switch (recordTypeEnum) {
            case SHARE:
                // 1.对分享者增加分享次数
                // 分享者为客户
                merchantMemberCounterService.addShareCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), RoleTypeEnum.USER.getType());
                // 2.对集团增加分享次数
                merchantMemberCounterService.addShareCounter(actionRecordEntity.getMerchantId(),
                        actionRecordEntity.getMerchantId(), RoleTypeEnum.MERCHANT.getType());
                break;
            case VIEW:
                // 1.对分享者增加浏览量
                // 分享者为客户
                merchantMemberCounterService.addViewCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), RoleTypeEnum.USER.getType());
                // 2.对集团增浏览量
                merchantMemberCounterService.addViewCounter(actionRecordEntity.getMerchantId(),
                        actionRecordEntity.getMerchantId(), RoleTypeEnum.MERCHANT.getType());
                break;
            case CLICK:
                // 1.对分享者增加点击量,点击去重
                // 对集团增加点击量,点击去重
                merchantMemberCounterService.addClickCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.USER.getType());
                // Only the MERCHANT-role result is returned; the USER-role result above is
                // discarded.
                return merchantMemberCounterService.addClickCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.MERCHANT.getType());
            // Guest counting runs the MERCHANT role first and returns the USER-role result, the
            // reverse of the CLICK order.
            case USER_VIEW:
                // 1.对集团增加来访量
                merchantMemberCounterService.addGuestCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.MERCHANT.getType());
                // 2.更新客户--浏览
                return merchantMemberCounterService.addGuestCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.USER.getType());
            case ORDER:
                //商户--订单统计增加
                merchantMemberCounterService.addOrderCounter(actionRecordEntity.getBelonger(),
                        actionRecordEntity.getMerchantId(), RoleTypeEnum.USER.getType());
                merchantMemberCounterService.addOrderCounter(actionRecordEntity.getMerchantId(),
                        actionRecordEntity.getMerchantId(), RoleTypeEnum.MERCHANT.getType());
                break;
            default:
                break;
        }
        // Reached by SHARE, VIEW, ORDER and any other type, so those never stop the caller.
        return true;
    }

    @Override
    public Boolean updateRelationStatus(Long userId, Long merchantId, Byte status) {
        return true;
    }

    /**
     * 转换为行为记录
     *
     * @param relationImplDTO
     * @param recordTypeEnum
     * @return
     */
    private MerchantActionRecordEntity convertActionRecord(RelationImplDTO relationImplDTO, MerchantActionRecordTypeEnum recordTypeEnum) {
        // Builds the record from the relationship: operator, belonger, actor and merchant, plus
        // the numeric action type. The belonger's avatar and nickname come from the user cache and
        // are left unset when the cache returns no body.
        MerchantActionRecordEntity recordEntity = new MerchantActionRecordEntity();
        recordEntity.setOperator(relationImplDTO.getOperator());
        recordEntity.setBelonger(relationImplDTO.getBelonger());
        recordEntity.setActor(relationImplDTO.getActor());
        UserInfoDTO belongUser = userFeignService.getUserFromCache(recordEntity.getBelonger()).getBody();

        if (null != belongUser) {
            recordEntity.setBelongerHeadImg(belongUser.getHeadImg());
            recordEntity.setBelongerNickName(belongUser.getNickname());
        }
        recordEntity.setActionType(recordTypeEnum.getType().byteValue());
        // A new long id each call, so records copied later carry the id of the share they were
        // copied from.
        recordEntity.setId(sequenceCreater.nextLongId());
        recordEntity.setMerchantId(relationImplDTO.getMerchantId());
        return recordEntity;
    }


    /**
     * The avatar and nickname are null when the belonger is not in the user cache. The relation is
     * always ENABLE, and the record type is handed on for the counter service to use.
     */
    private MemberCounterDTO convertCounter(RelationImplDTO relationImplDTO, MerchantActionRecordTypeEnum recordTypeEnum) {
        UserInfoDTO userInfoDTO = (UserInfoDTO) this.userFeignService.getUserFromCache(relationImplDTO.getBelonger()).getBody();
        MemberCounterDTO counterDTO = MemberCounterDTO.builder()
                .merchantId(relationImplDTO.getMerchantId())
                .userId(relationImplDTO.getBelonger())
                .headImg(null == userInfoDTO ? null : userInfoDTO.getHeadImg())
                .nickName(null == userInfoDTO ? null : userInfoDTO.getNickname())
                .relation(AppCommonStatus.ENABLE)
                .recordTypeEnum(recordTypeEnum)
                .build();
        return counterDTO;
    }

    /**
     * Copies only the merchant, belonger and operator fields; the caller fills in the relation id,
     * type and title.
     */
    private MerchantContentRecordEntity convertContentRecord(MerchantActionRecordEntity actionRecordEntity) {
        MerchantContentRecordEntity contentRecordEntity = new MerchantContentRecordEntity();
        contentRecordEntity.setMerchantId(actionRecordEntity.getMerchantId());
        contentRecordEntity.setBelonger(actionRecordEntity.getBelonger());
        contentRecordEntity.setBelongerHeadImg(actionRecordEntity.getBelongerHeadImg());
        contentRecordEntity.setBelongerName(actionRecordEntity.getBelongerNickName());
        contentRecordEntity.setOperator(actionRecordEntity.getOperator());
        return contentRecordEntity;
    }
}
