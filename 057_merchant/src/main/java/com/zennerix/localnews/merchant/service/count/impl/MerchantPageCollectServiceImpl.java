/*
 * Turns share, click, view and order reports on news items and forum posts into merchant action
 * records, content records and per-member counters. shareContent starts the chain: it resolves the
 * sharer's relationship, builds an action record with a fresh string trace id, and saves it when
 * the relation type is 0 or 1. clickContent, viewContent and orderContent look that record up by
 * the trace id carried in the report, copy it, stamp the actor from the report token and the new
 * action type, then save it and bump counters. addShare is the counter step shared by every action
 * type; for CLICK and USER_VIEW its boolean result decides whether the click is stored or the
 * user-view amount is counted. When the trace id finds nothing, click and order reports rebuild a
 * record from the share user id, while view reports are dropped.
 */
package com.zennerix.localnews.merchant.service.count.impl;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.common.constant.AppCommonStatus;
import com.zennerix.localnews.merchant.common.enums.MerchantActionRecordTypeEnum;
import com.zennerix.localnews.merchant.common.enums.RoleTypeEnum;
import com.zennerix.localnews.merchant.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.merchant.dto.MemberCounterDTO;
import com.zennerix.localnews.merchant.dto.NewsBriefInfoDto;
import com.zennerix.localnews.merchant.dto.RelationImplDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantActionRecordEntity;
import com.zennerix.localnews.merchant.entity.MerchantContentRecordEntity;
import com.zennerix.localnews.merchant.facade.ForumPostFeignService;
import com.zennerix.localnews.user.facade.NewsFacadeService;
import com.zennerix.localnews.facade.UserFeignService;
import com.zennerix.localnews.merchant.param.MerchantReportParam;
import com.zennerix.localnews.merchant.security.facade.dto.RelationshipDto;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.count.MerchantActionRecordService;
import com.zennerix.localnews.merchant.service.count.MerchantContentRecordService;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.localnews.merchant.service.count.MerchantPageCollectService;
import com.zennerix.localnews.merchant.utils.ValidatorlUtils;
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

    /**
     * Supplies both the string trace ids that link later reports to a share and the long primary
     * keys of new action records.
     */
    @Autowired
    private SequenceCreater sequenceCreater;

    @Autowired
    private PushIntegrationService pushIntegrationService;
    
    /**
     * Gives the sharer's relationship, from which merchant, belonger, operator and actor are
     * taken, and the belonger's member info, whose role goes into the order push.
     */
    @Autowired
    private MerchantMemberFacadeService merchantMemberFacadeService;

    @Override
    public void toReport(MerchantReportParam merchantReportParam) {
        // A generic report is counted exactly as a click, including clickContent's fallback to the
        // share user id.
        clickContent(merchantReportParam);
    }

    @Override
    public void shareContent(Long targetId, Long userId, InviteTypeEnum inviteTypeEnum) {
        // Stays empty when the content lookup returns no body, so the share is still recorded with
        // a blank title.
        String title = "";
        // Only NEWS goes to the news service; every other invite type is looked up as a forum
        // post.
        if (Objects.equals(inviteTypeEnum, InviteTypeEnum.NEWS)) {
            com.zennerix.localnews.user.dto.NewsBriefInfoDto newsBriefInfoDto = newsFacadeService.getBriefInfo(targetId, null, null).getBody();
            if (null != newsBriefInfoDto) {
                title = newsBriefInfoDto.getTitle();
            }
        } else {
            ForumPostBriefInfoDto briefInfoDto = forumPostFeignService.getPostWithoutDetail(targetId).getBody();
            if (null != briefInfoDto) {
                title = briefInfoDto.getTitle();
            }
        }

        // A user with no relationship produces nothing: no record, member counter or share counter
        // is written.
        RelationshipDto relationshipDto = merchantMemberFacadeService.getRelationship(userId);
        if (null != relationshipDto) {
            RelationImplDTO relationImplDTO = merchantActionRecordService.convertRelationShipDto(relationshipDto);
            MerchantActionRecordEntity actionRecordEntity = convertActionRecord(relationImplDTO, MerchantActionRecordTypeEnum.SHARE);
            MemberCounterDTO counterDTO = convertCounter(relationImplDTO, MerchantActionRecordTypeEnum.SHARE);
            // Built before bizId and title are set on the action record, so it copies only the
            // merchant, belonger and operator fields; its relation fields are filled separately
            // below.
            MerchantContentRecordEntity contentRecordEntity = convertContentRecord(actionRecordEntity);
            actionRecordEntity.setBizId(targetId);
            actionRecordEntity.setBizType(inviteTypeEnum.getName());
            actionRecordEntity.setBizTitle(title);
            // This trace id is what click, view and order reports later pass back to find the
            // share through getByTraceId.
            actionRecordEntity.setTraceId(sequenceCreater.nextStringId());
            contentRecordEntity.setRelationId(targetId);
            contentRecordEntity.setRelationType(inviteTypeEnum.getName());
            contentRecordEntity.setRelationTitle(title);
            // This later write sets the relation type to the enum constant's name, replacing the
            // getName value written two lines above.
            contentRecordEntity.setRelationType(inviteTypeEnum.name());
            // Action and content records are persisted only for relation type 0 or 1; for a null
            // or other type, the member counter and the share counters below are still updated.
            if (Objects.nonNull(relationImplDTO.getType()) && (Objects.equals(relationImplDTO.getType(), 0) || Objects.equals(relationImplDTO.getType(), 1))) {
                merchantActionRecordService.save(actionRecordEntity);
                merchantContentRecordService.saveOrUpdate(contentRecordEntity);
            }
            merchantMemberCounterService.saveOrUpdate(counterDTO);
            addShare(actionRecordEntity, MerchantActionRecordTypeEnum.SHARE);
        }
    }

    @Override
    public void clickContent(MerchantReportParam merchantReportParam) {
        MerchantActionRecordEntity actionRecordEntity = merchantActionRecordService.getByTraceId(merchantReportParam.getTraceId());
        MerchantActionRecordEntity clickActionRecordEntity = null;
        if (null != actionRecordEntity) {
            clickActionRecordEntity = new MerchantActionRecordEntity();
            // The copy keeps every property of the share record, including merchant, belonger and
            // bizId; only the actor fields, trace id and action type are overwritten afterwards.
            BeanUtils.copyProperties(actionRecordEntity, clickActionRecordEntity);
            setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            clickActionRecordEntity.setTraceId(merchantReportParam.getTraceId());
            // Set after setActorInfo, so the actor is the token even when a numeric token matches
            // no cached user.
            clickActionRecordEntity.setActor(merchantReportParam.getToken());
            clickActionRecordEntity.setActionType(MerchantActionRecordTypeEnum.CLICK.getType().byteValue());
        } else {
            if (!Objects.isNull(merchantReportParam.getShareUserId())){
                //缓存中没有，有可能是重启，找查
                clickActionRecordEntity = initActionRecordEntity(merchantReportParam.getShareUserId(), MerchantActionRecordTypeEnum.CLICK);
                setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            }
        }
        if (null == clickActionRecordEntity) {
            return;
        } else {
            // The record is saved and counted only when the merchant-role click counter in
            // addShare returns true; the user-role click counter has already been bumped either
            // way.
            if (addShare(clickActionRecordEntity, MerchantActionRecordTypeEnum.CLICK)) {
                merchantActionRecordService.save(clickActionRecordEntity);
                //自己
                merchantMemberCounterService.addAmountByType(clickActionRecordEntity.getMerchantId(), clickActionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.CLICK.getType());
                merchantContentRecordService.addCounterByType(clickActionRecordEntity.getBizId(), clickActionRecordEntity.getBelonger(), clickActionRecordEntity.getMerchantId(), MerchantActionRecordTypeEnum.CLICK);
                //异步设置redis
                merchantMemberCounterService.addSyncPushRedis(clickActionRecordEntity.getBelonger());
            }
        }
    }

    @Override
    public void viewContent(MerchantReportParam merchantReportParam) {
        MerchantActionRecordEntity actionRecordEntity = merchantActionRecordService.getByTraceId(merchantReportParam.getTraceId());
        // Unlike click and order, a view with an unknown trace id has no share-user fallback and
        // is ignored.
        if (null != actionRecordEntity) {
            MerchantActionRecordEntity clickActionRecordEntity = new MerchantActionRecordEntity();
            BeanUtils.copyProperties(actionRecordEntity, clickActionRecordEntity);
            clickActionRecordEntity.setTraceId(merchantReportParam.getTraceId());
            clickActionRecordEntity.setActor(merchantReportParam.getToken());
            setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);

            clickActionRecordEntity.setActionType(MerchantActionRecordTypeEnum.VIEW.getType().byteValue());
            // Every view that finds its share is saved, with no counter result gating it.
            merchantActionRecordService.save(clickActionRecordEntity);

            // The amounts and the VIEW share counters use the original share record, which already
            // holds the merchant, belonger and bizId.
            merchantMemberCounterService.addAmountByType(actionRecordEntity.getMerchantId(), actionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.VIEW.getType());
            merchantContentRecordService.addCounterByType(actionRecordEntity.getBizId(), actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), MerchantActionRecordTypeEnum.VIEW);
            addShare(actionRecordEntity, MerchantActionRecordTypeEnum.VIEW);
            //核心指标
            if (addShare(clickActionRecordEntity, MerchantActionRecordTypeEnum.USER_VIEW)) {
                merchantMemberCounterService.addAmountByType(actionRecordEntity.getMerchantId(), actionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.USER_VIEW.getType());
            }
        }
    }

    @Override
    @Async
    public void orderContent(MerchantReportParam merchantReportParam) {
        MerchantActionRecordEntity actionRecordEntity = merchantActionRecordService.getByTraceId(merchantReportParam.getTraceId());
        MerchantActionRecordEntity clickActionRecordEntity = null;
        if (null != actionRecordEntity) {
            clickActionRecordEntity = new MerchantActionRecordEntity();
            BeanUtils.copyProperties(actionRecordEntity, clickActionRecordEntity);
            clickActionRecordEntity.setTraceId(merchantReportParam.getTraceId());
            clickActionRecordEntity.setActor(merchantReportParam.getToken());
            setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            clickActionRecordEntity.setActionType(MerchantActionRecordTypeEnum.ORDER.getType().byteValue());
        } else {
            if (!Objects.isNull(merchantReportParam.getShareUserId())){
                //缓存中没有，有可能是重启，找查
                clickActionRecordEntity = initActionRecordEntity(merchantReportParam.getShareUserId(), MerchantActionRecordTypeEnum.ORDER);
                setActorInfo(merchantReportParam.getToken(), clickActionRecordEntity);
            }
        }
        // A record found by trace id or rebuilt from the share user id goes on to be saved and
        // counted here; otherwise the order report stops at this point.
        if (null == clickActionRecordEntity) {
            return;
        } else {
            // Orders are saved and counted without the counter gate used for clicks; the ORDER
            // result of addShare is ignored.
            merchantActionRecordService.save(clickActionRecordEntity);
            merchantMemberCounterService.addAmountByType(clickActionRecordEntity.getMerchantId(), clickActionRecordEntity.getBelonger(), MerchantActionRecordTypeEnum.ORDER.getType());
            merchantContentRecordService.addCounterByType(clickActionRecordEntity.getBizId(), clickActionRecordEntity.getBelonger(), clickActionRecordEntity.getMerchantId(), MerchantActionRecordTypeEnum.ORDER);
            addShare(clickActionRecordEntity, MerchantActionRecordTypeEnum.ORDER);

            //推送有新订单
            MerchantMemberVo merchantMemberVo = merchantMemberFacadeService.getMemberInfo(clickActionRecordEntity.getBelonger());
            // The push needs the belonger's role, so it is skipped when no member info is found;
            // the counters above are already updated by then.
            if (null != merchantMemberVo) {
                pushIntegrationService.pushShareByOrderReport(clickActionRecordEntity.getMerchantId(), clickActionRecordEntity.getBelonger(), merchantMemberVo.getRole());
            }
        }
    }

    /**
     * Rebuilds an action record from the sharer's relationship when the trace id finds nothing,
     * making a new trace id rather than reusing the report's; it returns null for an unknown
     * relationship, which makes the caller stop.
     */
    private MerchantActionRecordEntity initActionRecordEntity(Long shareUserId,MerchantActionRecordTypeEnum actionRecordTypeEnum) {
        //缓存中没有，有可能是重启，找查
            RelationshipDto relationshipDto = merchantMemberFacadeService.getRelationship(shareUserId);
            if (null != relationshipDto) {
                RelationImplDTO relationImplDTO = merchantActionRecordService.convertRelationShipDto(relationshipDto);
                MerchantActionRecordEntity actionRecordEntity = convertActionRecord(relationImplDTO, actionRecordTypeEnum);
                actionRecordEntity.setTraceId(sequenceCreater.nextStringId());
                return actionRecordEntity;
            }
        return null;
    }

    /**
     * Fills actor, avatar and nickname from the token: a token accepted by checkNum is read as a
     * user id and resolved through the cached user service, and any other token becomes an
     * unauthorised actor with an empty avatar and a fixed placeholder nickname.
     */
    private void setActorInfo(String token, MerchantActionRecordEntity clickActionRecordEntity) {
        if (null == clickActionRecordEntity) {
            return;
        }
        try {
            // If parseLong rejects a token that checkNum accepted, such as a digit string beyond
            // the long range, the catch below logs it at debug and leaves the actor fields as they
            // were.
            if (ValidatorlUtils.checkNum(token)) {
                UserInfoDTO actorUser = userFeignService.getUserFromRedisDB(Long.parseLong(token)).getBody();
                // When no user is cached for the id, nothing is changed here, including the actor.
                if (null != actorUser) {
                    clickActionRecordEntity.setActorHeadImg(actorUser.getHeadImg());
                    clickActionRecordEntity.setActorNickName(actorUser.getNickname());
                    clickActionRecordEntity.setActor(token);
                }
            } else {
                clickActionRecordEntity.setActor(token);
                clickActionRecordEntity.setActorHeadImg("");
                clickActionRecordEntity.setActorNickName("未授权用户");
            }
        } catch (NumberFormatException e) {
            //未授权的用户
            log.debug(e.getMessage(), e);
        }
    }

    /**
     * Bumps the counter for the given action type twice, once for the user role keyed by belonger
     * and once for the merchant role, then reports whether the gated counters accepted the action.
     */
    private boolean addShare(MerchantActionRecordEntity actionRecordEntity, MerchantActionRecordTypeEnum recordTypeEnum) {
        switch (recordTypeEnum) {
            case SHARE:
                merchantMemberCounterService.addShareCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), RoleTypeEnum.USER.getType());
                // For the merchant role, the merchant id is passed as both the owner and the
                // merchant.
                merchantMemberCounterService.addShareCounter(actionRecordEntity.getMerchantId(), actionRecordEntity.getMerchantId(), RoleTypeEnum.MERCHANT.getType());
                break;
            case VIEW:
                merchantMemberCounterService.addViewCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), RoleTypeEnum.USER.getType());
                merchantMemberCounterService.addViewCounter(actionRecordEntity.getMerchantId(), actionRecordEntity.getMerchantId(), RoleTypeEnum.MERCHANT.getType());
                break;
            case CLICK:
                merchantMemberCounterService.addClickCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.USER.getType());
                // Both calls pass the actor; only the merchant-role result is returned, so it
                // alone decides whether clickContent stores the click.
                return merchantMemberCounterService.addClickCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.MERCHANT.getType());
            case ORDER:
                merchantMemberCounterService.addOrderCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), RoleTypeEnum.USER.getType());
                merchantMemberCounterService.addOrderCounter(actionRecordEntity.getMerchantId(), actionRecordEntity.getMerchantId(), RoleTypeEnum.MERCHANT.getType());
                break;
            case USER_VIEW:
                // The order is reversed from CLICK: the merchant role goes first, and the
                // user-role result is returned to viewContent.
                merchantMemberCounterService.addGuestCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.MERCHANT.getType());
                return merchantMemberCounterService.addGuestCounter(actionRecordEntity.getBelonger(), actionRecordEntity.getMerchantId(), actionRecordEntity.getActor(), RoleTypeEnum.USER.getType());
             default:
        }
        // SHARE, VIEW, ORDER and any unlisted type report true.
        return true;
    }

    @Override
    public Boolean updateRelationStatus(Long userId, Long merchantId, Byte status) {
        return true;
    }

    /**
     * Each call draws a new long id and reads the belonger's cached profile; trace id, bizId and
     * title are left for the caller to set.
     */
    private MerchantActionRecordEntity convertActionRecord(RelationImplDTO relationImplDTO, MerchantActionRecordTypeEnum
            recordTypeEnum) {
        MerchantActionRecordEntity recordEntity = new MerchantActionRecordEntity();
        recordEntity.setOperator(relationImplDTO.getOperator());
        recordEntity.setBelonger(relationImplDTO.getBelonger());
        recordEntity.setActor(relationImplDTO.getActor());
        // Avatar and nickname stay unset when no cached user is found.
        UserInfoDTO belongUser = userFeignService.getUserFromRedisDB(recordEntity.getBelonger()).getBody();
        if (null != belongUser) {
            recordEntity.setBelongerHeadImg(belongUser.getHeadImg());
            recordEntity.setBelongerNickName(belongUser.getNickname());
        }
        recordEntity.setActionType(recordTypeEnum.getType().byteValue());
        recordEntity.setId(sequenceCreater.nextLongId());
        recordEntity.setMerchantId(relationImplDTO.getMerchantId());
        return recordEntity;
    }

    private MemberCounterDTO convertCounter(RelationImplDTO relationImplDTO, MerchantActionRecordTypeEnum
            recordTypeEnum) {
        // The belonger's user info is read from the cache and, when present, its avatar and
        // nickname are copied into the counter.
        UserInfoDTO userInfoDTO = userFeignService.getUserFromRedisDB(relationImplDTO.getBelonger()).getBody();
        // The counter is marked with ENABLE relation status whatever the relation's type, and head
        // image and nickname fall back to null when no user is cached.
        return MemberCounterDTO.builder().merchantId(relationImplDTO.getMerchantId()).userId(relationImplDTO.getBelonger()).headImg(null == userInfoDTO ? null : userInfoDTO.getHeadImg()).nickName(null == userInfoDTO ? null : userInfoDTO.getNickname())
                .relation(AppCommonStatus.ENABLE).recordTypeEnum(recordTypeEnum).build();
    }

    /**
     * Copies only the owner fields; relation id, type and title are set by shareContent after this
     * returns.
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
