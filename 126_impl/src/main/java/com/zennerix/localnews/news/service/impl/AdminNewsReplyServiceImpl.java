/*
 * Admin-side reply handling for news items and forum posts: bulk generation of replies under
 * virtual accounts, manual reply creation, review-status changes, and listing and detail views
 * enriched with virtual-account flags, nicknames, area and link data. New replies are written to
 * both AdminNewsReplyMapper and AdminUserReplyMapper. Write paths then send eviction commands
 * through CacheHolder, keyed by news id: doGenerateReply evicts both reply caches,
 * doAddCommentReply does so only for posts, and statusChange evicts only the count cache.
 * JudgeUtil.isPost decides whether an id is a post, and that choice drives reply type,
 * comment-count syncing and cache handling.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.PushMsgService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.convert.CommentReplyConverter;
import com.zennerix.localnews.news.domain.AdminAllReplyMapper;
import com.zennerix.localnews.news.domain.AdminNewsReplyMapper;
import com.zennerix.localnews.news.domain.AdminUserReplyMapper;
import com.zennerix.localnews.news.enums.ReplyStatusEnum;
import com.zennerix.localnews.news.event.ReplyAccessApplicationEvent;
import com.zennerix.localnews.news.facade.service.ForumPostInnerService;
import com.zennerix.localnews.news.facade.service.ForumPostTotalFacadeService;
import com.zennerix.localnews.news.model.dto.AdminReplyDTOAdmin;
import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.param.AdminAllReplyParam;
import com.zennerix.localnews.news.model.param.AdminCommentReplyParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyParam;
import com.zennerix.localnews.news.model.param.ReplyStatusChangeParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.localnews.news.util.JudgeUtil;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 评论生成
 *
 */
@Slf4j
@Service
public class AdminNewsReplyServiceImpl implements AdminNewsReplyService {

    /**
     * Main reply table access; it also supplies the users who already replied to an item and the
     * reply count.
     */
    private AdminNewsReplyMapper adminNewsReplyMapper;

    /**
     * Per-user reply table, written next to the main table whenever a reply is inserted.
     */
    private AdminUserReplyMapper adminUserReplyMapper;

    private CommentReplyConverter commentReplyConverter;

    private LocationIntegrationService locationIntegrationService;

    private AdminAllReplyMapper adminAllReplyMapper;

    private VirtualUserIntegrationService virtualUserIntegrationService;

    private UserIntegrationService userIntegrationService;

    /**
     * Sends cache eviction commands keyed by news id.
     */
    private CacheHolder cacheHolder;

    private PushMsgService pushMsgService;

    private ForumProperties forumProperties;

    private UserWarmIntegrationService userWarmIntegrationService;

    private ForumPostTotalFacadeService forumPostTotalFacadeService;

    private ForumPostInnerService forumPostInnerService;

    /**
     * Creates one top-level reply per request entry, each under a virtual account and with a
     * random time inside the requested window. It then syncs the post's comment count and evicts
     * caches. With rollbackFor Exception, a failure in any insert or in the count update rolls
     * back every reply written in this call. The two early failure returns happen before any
     * write.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Json doGenerateReply(AdminNewsReplyOriginalParam adminNewsReplyOriginalParam) {
           // 原始新闻id
            Long newsId = adminNewsReplyOriginalParam.getNewsId();
            // 查找已在此条新闻发表过评论的用户
            List<Long>  userIdList = adminNewsReplyMapper.selectUserFromReply(newsId);
            //  评论内容list
            List<AdminNewsReplyOriginalParam.Reply> replyList = adminNewsReplyOriginalParam.getList();
          // 查找马甲号
          VirtualUserRandomQueryParam randomQueryParam = new VirtualUserRandomQueryParam();
          // Asks for ten more accounts than there are replies and excludes users who already
          // replied here. Normally each reply therefore gets a distinct account that is new to the
          // thread, though the service may still return fewer.
          randomQueryParam.setNum(replyList.size() + 10);
          randomQueryParam.setExitUserId(userIdList);
          randomQueryParam.setSex(adminNewsReplyOriginalParam.getSex());
          List<VirtualUser> virtualUserList = virtualUserIntegrationService.getRandom(randomQueryParam);

          // With no candidate accounts the method fails before the time check or any write.
          if (CollectionUtils.isEmpty(virtualUserList)) {
              return ResultUtil.genFailedResult(" 查找不到可用的马甲号进行评论");
          }

          // 开始时间、结束时间
          long startTime = adminNewsReplyOriginalParam.getStartTime().getTime();
          long endTime = adminNewsReplyOriginalParam.getEndTime().getTime();

           // Equal start and end times pass, and RandomUtils.nextLong then returns the start time
           // for every reply. A reversed window would make nextLong throw, so it is rejected here.
           if (startTime > endTime) {
               return ResultUtil.genFailedResult("开始时间在结束时间之后，无法添加");
           }

          // 可用的马甲数量
         int index = 0;
         int virtualUserCount = virtualUserList.size();
         // index walks the candidates in order; once it passes the end, it jumps to a random slot
         // and keeps incrementing from there. Example with 2 candidates and 4 replies: replies 0
         // and 1 use accounts 0 and 1, and reply 2 draws 0 or 1. Reply 3 then uses slot 1 if reply
         // 2 drew 0, otherwise it gets another random draw.
         for (AdminNewsReplyOriginalParam.Reply reply : replyList) {
             // 如果脚标比马甲数量还大,随机取马甲
             if (index > virtualUserCount - 1) {
                 index = (int) (Math.random() * virtualUserCount);
             }
             // 获取评论马甲
             VirtualUser virtualUser;
             // An explicit account id on the entry takes priority. If the cached lookup finds
             // nothing, the reply falls back to the current candidate instead of failing.
             if (Objects.nonNull(reply.getVirtualUserId())) {
                 VirtualUserOverviewDTO queryVirtualUser = virtualUserIntegrationService.getByIdCacheFirst(reply.getVirtualUserId());
                 if (null == queryVirtualUser) {
                     virtualUser = virtualUserList.get(index);
                 } else {
                     virtualUser = convert(queryVirtualUser);
                 }
             } else {
                 virtualUser = virtualUserList.get(index);
             }
             // 获取随机添加时间
             long indexTime = RandomUtils.nextLong(startTime, endTime);

             AdminNewsReply adminNewsReply = new AdminNewsReply();
             adminNewsReply.setAddTime(new Date(indexTime));
             adminNewsReply.setDeleteFlag((byte) 0);
             adminNewsReply.setHeadImg(virtualUser.getHeadImg());
             // The id comes from SequenceHolder rather than the database, so the same value is
             // written to both reply tables below.
             adminNewsReply.setId(SequenceHolder.nextLongId());
             adminNewsReply.setLevel((byte) 0);
             adminNewsReply.setLikeCount(0);
             adminNewsReply.setNewsId(adminNewsReplyOriginalParam.getNewsId());
             adminNewsReply.setReplyContent(reply.getContent());
             // Type 3 marks post replies; getReplyDetail reads this value to decide whether to
             // attach the post.
             if (JudgeUtil.isPost(newsId)) {
                 adminNewsReply.setType((byte) 3);
             } else {
                 adminNewsReply.setType((byte) 1);
             }


             // Parent and root id 0 make the reply top-level, so getReplyDetail treats it as its
             // own root.
             adminNewsReply.setParentId(0L);
             // Generated replies start in WAIT_SHOW rather than being shown at once.
             adminNewsReply.setStatus(ReplyStatusEnum.WAIT_SHOW.getCode());
             adminNewsReply.setUserId(virtualUser.getId());
             adminNewsReply.setUserNickname(virtualUser.getNickname());

             adminNewsReply.setInteractiveCount(0);
             adminNewsReply.setRootId(0L);
             adminNewsReply.setAddAppUserId(adminNewsReplyOriginalParam.getAddAppUserId());
             adminNewsReply.setReplyUserType((byte) 1);

             // The same object goes to the main table and the per-user table, both inside the
             // transaction.
             adminNewsReplyMapper.insertSelective(adminNewsReply);
             adminUserReplyMapper.insertUserReplySelective(adminNewsReply);

             index ++ ;
         }
         // The count is read after all inserts, so it includes the new replies. It replaces the
         // post's stored comment count rather than adding to it.
         int count = adminNewsReplyMapper.count(adminNewsReplyOriginalParam.getNewsId());
         log.info("虚拟评论生成，已有评论数:{},新闻/帖子id:{}", count, adminNewsReplyOriginalParam.getNewsId());
         //批量新增为新闻帖子也加上评论数
         if (JudgeUtil.isPost(newsId)) {
             ForumPostTotalEntity totalEntity = ForumPostTotalEntity.builder()
                     .postId(adminNewsReplyOriginalParam.getNewsId())
                     .commentCount(count)
                     .build();
             forumPostTotalFacadeService.updateField(totalEntity);
         }

        // Drops the hot-reply and reply-count entries for this item so they are reloaded.
        removeReplyCache(adminNewsReplyOriginalParam.getNewsId());
        return ResultUtil.genSuccessMsg();
    }

    /**
     * Evicts both reply caches for the id; a null id does nothing.
     */
    private void removeReplyCache(Long newsId) {
        if(null != newsId) {
            cacheHolder.sendEvictCmd(MemoryCacheKey.HOT_REPLY_CACHE,newsId);
            cacheHolder.sendEvictCmd(MemoryCacheKey.REPLY_COUNT_CACHE,newsId);
        }
    }

    /**
     * Copies only id, nickname and head image, the three account fields doGenerateReply reads.
     */
    private  VirtualUser convert(VirtualUserOverviewDTO virtualUserOverviewDTO) {
        VirtualUser user = new VirtualUser();
        user.setId(virtualUserOverviewDTO.getId());
        user.setNickname(virtualUserOverviewDTO.getNickname());
        user.setHeadImg(virtualUserOverviewDTO.getHeadImg());
        return user;
    }

    /**
     * Wraps the mapper's result and decorates each reply in place before returning the same
     * wrapper.
     */
    @Override
    public PageWarper<AdminNewsReply> listNewsReply(AdminNewsReplyParam adminNewsReplyParam) {
        PageWarper<AdminNewsReply> newsReplyPageWarper = new PageWarper<>(adminNewsReplyMapper.queryByPageSize(adminNewsReplyParam));
        List<AdminNewsReply> adminNewsReplyList = newsReplyPageWarper.getList();
        if (CollectionUtils.isNotEmpty(adminNewsReplyList)) {
            // Runs as a parallel stream, so lookups for different replies may run concurrently;
            // each lambda changes only its own element.
            adminNewsReplyList.parallelStream().forEach(e -> {
                // 判断是否是马甲号评论
                e.setIsVirtualParentUser((byte) ((null != e.getParentUserId() && virtualUserIntegrationService.exists(e.getParentUserId())) ? 1 : 0));
                e.setIsVirtualUser((byte) ((null != e.getUserId() && virtualUserIntegrationService.exists(e.getUserId())) ? 1 : 0));

                // 评论者昵称后追加性别
                UserBean replyUserInfo = userIntegrationService.selectUserFromCache(e.getUserId());
                    Byte sex = replyUserInfo.getSex();
                    if (Objects.isNull(sex)) {
                        e.setUserNickname(e.getUserNickname() + "(女)");
                    } else if (1 == sex) {
                        e.setUserNickname(e.getUserNickname() + "(男)");
                    } else if(2 == sex){
                        e.setUserNickname(e.getUserNickname() + "(女)");
                    }else if(0 == sex){
                        e.setUserNickname(e.getUserNickname() + "(未知)");
                    }
            });
        }
        return newsReplyPageWarper;
    }

    @Override
    public int doAddCommentReply(AdminCommentReplyParam adminCommentReplyParam) {
        // Writes the converted reply to the per-user table first and then the main table, and
        // returns the main table's insert result. Caches are evicted only when the news id is a
        // post.
        AdminNewsReply adminNewsReply = commentReplyConverter.convert(adminCommentReplyParam);
        adminUserReplyMapper.insertUserReplySelective(adminNewsReply);
        int result = adminNewsReplyMapper.insertSelective(adminNewsReply);
        if(JudgeUtil.isPost(adminNewsReply.getNewsId())) {
            removeReplyCache(adminNewsReply.getNewsId());
        }
        return result;
    }

    /**
     * Every collaborator is supplied here; as the only constructor, Spring uses it for injection.
     */
    public AdminNewsReplyServiceImpl(AdminNewsReplyMapper adminNewsReplyMapper, AdminUserReplyMapper adminUserReplyMapper, CommentReplyConverter commentReplyConverter,
                                     LocationIntegrationService locationIntegrationService, AdminAllReplyMapper adminAllReplyMapper, VirtualUserIntegrationService virtualUserIntegrationService,
                                     UserIntegrationService userIntegrationService, CacheHolder cacheHolder, PushMsgService pushMsgService, ForumProperties forumProperties,
                                     UserWarmIntegrationService userWarmIntegrationService, ForumPostTotalFacadeService forumPostTotalFacadeService, ForumPostInnerService forumPostInnerService) {
        this.adminNewsReplyMapper = adminNewsReplyMapper;
        this.adminUserReplyMapper = adminUserReplyMapper;
        this.commentReplyConverter = commentReplyConverter;
        this.locationIntegrationService = locationIntegrationService;
        this.adminAllReplyMapper = adminAllReplyMapper;
        this.virtualUserIntegrationService = virtualUserIntegrationService;
        this.userIntegrationService = userIntegrationService;
        this.cacheHolder = cacheHolder;
        this.pushMsgService = pushMsgService;
        this.forumProperties = forumProperties;
        this.userWarmIntegrationService = userWarmIntegrationService;
        this.forumPostTotalFacadeService = forumPostTotalFacadeService;
        this.forumPostInnerService = forumPostInnerService;
    }

    /**
     * Translates the admin filter into mapper terms, loads one page, and maps each row back into
     * display fields.
     */
    @Override
    public PageWarper<AdminReplyDTOAdmin> listAllNewsReply(AdminAllReplyParam adminAllReplyParam) {
        // An isUserDelete of 2 drops that filter and limits results to rows with deleteFlag 0.
        if (Objects.nonNull(adminAllReplyParam.getIsUserDelete()) && 2 == adminAllReplyParam.getIsUserDelete()) {
            adminAllReplyParam.setIsUserDelete(null);
            adminAllReplyParam.setDeleteFlag((byte) 0);
        }
        // Runs second, so it can override the deleteFlag set above. USER_DELETE and MANAGE_DELETE
        // are not passed on as a status filter. They become deleteFlag 1 with isUserDelete 1 or 0,
        // and any other status stays as a filter on rows with deleteFlag 0.
        if (Objects.nonNull(adminAllReplyParam.getCommentStatus())) {
            if (Objects.equals(adminAllReplyParam.getCommentStatus(), ReplyStatusEnum.USER_DELETE.getCode())) {
                adminAllReplyParam.setCommentStatus(null);
                adminAllReplyParam.setDeleteFlag((byte) 1);
                adminAllReplyParam.setIsUserDelete((byte) 1);
            } else if (Objects.equals(adminAllReplyParam.getCommentStatus(), ReplyStatusEnum.MANAGE_DELETE.getCode())) {
                adminAllReplyParam.setCommentStatus(null);
                adminAllReplyParam.setIsUserDelete((byte) 0);
                adminAllReplyParam.setDeleteFlag((byte) 1);
            } else {
                adminAllReplyParam.setDeleteFlag((byte) 0);
            }
        }
        // PageHelper applies the page to the next query on this thread, so startPage must stay
        // directly before the mapper call.
        PageHelper.startPage(adminAllReplyParam.getPageNum(), adminAllReplyParam.getPageSize());
        PageWarper<AdminReplyDTOAdmin> adminReplyDTOAdminPageWarper = new PageWarper<>(adminAllReplyMapper.listAllNewsReply(adminAllReplyParam));

        //获取帖子id
        List<Long> postIdList = adminReplyDTOAdminPageWarper.getList().stream().map(AdminNewsReply::getNewsId).collect(Collectors.toList());
        //获取帖子对应的省市区
        Map<Long,List<String>> postRelationMap = forumPostInnerService.queryPostRelation(postIdList);

        adminReplyDTOAdminPageWarper.getList().forEach(replyInfo -> {
            // Area detail is filled only for rows with a non-empty area code, using the codes
            // related to the row's post.
            if(StringUtils.isNotEmpty(replyInfo.getAreaCode())) {
                List<String> areaCodeList = postRelationMap.get(replyInfo.getNewsId());
                replyInfo.setAreaDetail(locationIntegrationService.batchGetDetailJson(areaCodeList));
            }
            replyInfo.setLinkUrl(ProtocolFactory.forumPost().outer().noExtend()
                    .userId(replyInfo.getUserId())
                    .postId(replyInfo.getNewsId())
                    .debug()
                    .build());
            // 判断是否是马甲号评论
            replyInfo.setIsVirtualParentUser((byte) ((null != replyInfo.getParentUserId() && virtualUserIntegrationService.exists(replyInfo.getParentUserId())) ? 1 : 0));
            replyInfo.setIsVirtualUser((byte) ((null != replyInfo.getUserId() && virtualUserIntegrationService.exists(replyInfo.getUserId())) ? 1 : 0));
            //评论状态，已删除的区分用户删除与后台删除
            replyInfo.setCommentStatus(replyInfo.getStatus());
            if(Objects.nonNull(replyInfo.getDeleteFlag()) && replyInfo.getDeleteFlag() == 1) {
                replyInfo.setCommentStatus(Objects.equals(replyInfo.getIsUserDelete(), (byte)1) ? ReplyStatusEnum.USER_DELETE.getCode() : ReplyStatusEnum.MANAGE_DELETE.getCode());
            }
        });
        return adminReplyDTOAdminPageWarper;
    }

    @Override
    public Message statusChange(ReplyStatusChangeParam param) {
        // Loads the reply by reply and news id. optionType 1, 2 or 3 maps to IS_SHOW, REFUSE or
        // SELF. A missing reply or any other optionType returns a failure before any write.
        AdminNewsReply adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(param.getReplyId(), param.getNewsId());
        if (Objects.isNull(adminNewsReply)) {
            return Message.build(false, "数据不存在");
        }
        ReplyStatusEnum statusEnum = null;
        if (Objects.equals(param.getOptionType(), Byte.valueOf((byte) 1))) {
            //显示评论
            statusEnum = ReplyStatusEnum.IS_SHOW;
            // The warm counter for currentUserId is updated before the status write, whatever the
            // reply's previous status.
            handleWarmMedalCounterData(param.getCurrentUserId());
        } else if (Objects.equals(param.getOptionType(), Byte.valueOf((byte) 2))) {
            statusEnum = ReplyStatusEnum.REFUSE;
        } else if (Objects.equals(param.getOptionType(), Byte.valueOf((byte) 3))) {
            statusEnum = ReplyStatusEnum.SELF;
        } else {
            return Message.build(false, "不支持的操作");
        }

        // adminNewsReply still holds the status from before this update, and the event check below
        // compares against it.
        adminNewsReplyMapper.updateStatus(param.getReplyId(), param.getNewsId(), statusEnum.getCode());
        // 处理消息推送
        if(Objects.equals(statusEnum,ReplyStatusEnum.REFUSE)) {
            // A refusal pushes the reply content to its author along with the configured rule post
            // id.
            pushMsgService.pushReplyDeleteAndRejectMsg(adminNewsReply.getReplyContent(),adminNewsReply.getUserId(),forumProperties.getOfficialRulePostId());

        }else if(Objects.equals(statusEnum,ReplyStatusEnum.IS_SHOW) && Objects.equals(adminNewsReply.getStatus(),ReplyStatusEnum.WAIT_REVIEW.getCode())) {
            SpringContextHolder.getApplicationContext()
                .publishEvent(new ReplyAccessApplicationEvent(adminNewsReply.getId(),adminNewsReply.getNewsId()));
        }
        // Only the count cache is evicted, keyed by the request's news id; the hot-reply cache is
        // left as is.
        cacheHolder.sendEvictCmd(MemoryCacheKey.REPLY_COUNT_CACHE,param.getNewsId());
        return Message.build();
    }

    @Override
    public AdminReplyDetailDTO getReplyDetail(Long newsId, Long replyId) {
        // If the reply has a non-zero root id, the root is loaded instead, so the detail covers
        // the whole thread. Example: a nested reply with root id 42 yields reply 42 plus every
        // reply rooted at 42.
        AdminNewsReply adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(replyId,newsId);
        if(adminNewsReply.getRootId() != 0) {
            adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(adminNewsReply.getRootId(),newsId);
        }
        // 判断是否是马甲号评论
        adminNewsReply.setIsVirtualParentUser((byte) ((null != adminNewsReply.getParentUserId() && virtualUserIntegrationService.exists(adminNewsReply.getParentUserId())) ? 1 : 0));
        adminNewsReply.setIsVirtualUser((byte) ((null != adminNewsReply.getUserId() && virtualUserIntegrationService.exists(adminNewsReply.getUserId())) ? 1 : 0));

        AdminReplyDetailDTO replyDetailDTO = new AdminReplyDetailDTO();
        // BeanUtils copies matching properties, including the flags set just above, so those flags
        // must be set before this copy.
        BeanUtils.copyProperties(adminNewsReply, replyDetailDTO);

        List<AdminNewsReply> childs= adminNewsReplyMapper.selectByRootId(adminNewsReply.getId(),adminNewsReply.getNewsId());
        childs.forEach(e -> {
            // 判断是否是马甲号评论
            e.setIsVirtualParentUser((byte) ((null != e.getParentUserId() && virtualUserIntegrationService.exists(e.getParentUserId())) ? 1 : 0));
            e.setIsVirtualUser((byte) ((null != e.getUserId() && virtualUserIntegrationService.exists(e.getUserId())) ? 1 : 0));
        });
        replyDetailDTO.setList(childs);
        Byte type = adminNewsReply.getType();
        // Replies of type 3, the value doGenerateReply gives post replies, also carry the post
        // with a generated link.
        if(type == 3) {
            AdminForumPost adminForumPost = forumPostInnerService.getAdminForumPost(adminNewsReply.getNewsId());
            adminForumPost.setLinkUrl(ProtocolFactory.forumPost().outer().postId(adminForumPost.getId()).userId(adminForumPost.getUserId()).build());
            replyDetailDTO.setForumPost(adminForumPost);
        }
        return replyDetailDTO;
    }

    /**
     * 处理成长勋章计数器数据
     * @param currentUserId 当前用户id
     */
    private void handleWarmMedalCounterData(Long currentUserId) {
        // Sends a COMMENT warm-rule action for the given id; statusChange calls it when a reply is
        // shown.
        UserWarmActionParam userWarmActionParam = UserWarmActionParam.builder().userId(currentUserId).warmRuleEnum(WarmRuleEnum.COMMENT).build();
        userWarmIntegrationService.updateWarm(userWarmActionParam);
    }
}
