/*
 * Admin-side management of comments on news items and forum posts. doGenerateReply creates a batch
 * of top-level comments attributed to virtual users, drawn from a random pool and given random
 * times, then recounts the target's comments. The remaining methods delete a reply and send a
 * message, add a reply, list replies in pages, and build one thread's detail. Each listing marks
 * every reply and its parent author with flags saying whether they are virtual users, using one
 * existence check per user id. Posts and news are told apart by the reply type or by the form of
 * the id.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.MessageService;
import com.zennerix.localnews.integration.NewsSearchIntegrationService;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.convert.impl.CommentReplyConverter;
import com.zennerix.localnews.news.domain.AdminAllReplyMapper;
import com.zennerix.localnews.news.domain.AdminForumPostMapper;
import com.zennerix.localnews.news.domain.AdminNewsMapper;
import com.zennerix.localnews.news.domain.AdminNewsReplyMapper;
import com.zennerix.localnews.news.domain.AdminUserReplyMapper;
import com.zennerix.localnews.news.model.dto.AdminReplyDTOAdmin;
import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.param.AdminAllReplyParam;
import com.zennerix.localnews.news.model.param.AdminCommentReplyParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyParam;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminNews;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.localnews.news.service.NewNewsReplyService;
import com.zennerix.localnews.news.vo.NewsVO;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AdminNewsReplyServiceImpl extends BaseService implements AdminNewsReplyService {
    @Autowired
    private AdminNewsReplyMapper adminNewsReplyMapper;
    @Autowired
    private AdminNewsMapper newsMapper;
    @Autowired
    private AdminUserReplyMapper adminUserReplyMapper;
    @Autowired
    private AdminForumPostMapper adminForumPostMapper;

    @Autowired
    private CommentReplyConverter commentReplyConverter;

    @Autowired
    private NewNewsReplyService newNewsReplyService;

    @Autowired
    private LocationIntegrationService locationIntegrationService;


    @Autowired
    private AdminAllReplyMapper adminAllReplyMapper;

    /**
     * Supplies the news body for getReplyDetail when the reply belongs to a news item rather than
     * a post.
     */
    @Autowired
    private NewsSearchIntegrationService newsElasticIntegrationService;

    /**
     * Serves three roles here: a random pool of virtual users, lookup of one by id, and the
     * per-user existence checks behind the isVirtual flags.
     */
    @Resource
    private VirtualUserIntegrationService virtualUserIntegrationService;

    @Resource
    private DomainIntegrationService domainIntegrationService;

    @Resource
    private MessageService messageService;


    /**
     * Rolls back for any exception, so the reply rows and the refreshed comment count are written
     * together or not at all.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Json doGenerateReply(AdminNewsReplyOriginalParam adminNewsReplyOriginalParam) {

        // A missing delivery type, or delivery type 1 without an area code, is rejected before
        // anything is read or written.
        if (Objects.isNull(adminNewsReplyOriginalParam.getDeliveryType())
                || (adminNewsReplyOriginalParam.getDeliveryType() == 1 && StringUtils.isBlank(adminNewsReplyOriginalParam.getAreaCode()))) {
            return ResultUtil.genFailedResult("请先选择区域，才能选择区域马甲进行评论");
        }
        Long newsId = adminNewsReplyOriginalParam.getNewsId();
        String newsIdStr = newsId.toString();
        // 去掉已经评论过的马甲号
        List<Long> userIdList = adminNewsReplyMapper.selectUserFromReply(newsId);
        //要插入的评论数据
        List<AdminNewsReplyOriginalParam.Reply> replyList = adminNewsReplyOriginalParam.getList();
        // The area code is split whenever it is present; a blank area code gives null. Example:
        // "330100,330200" becomes two codes.
        List<String> areaCode = StringUtils.isBlank(adminNewsReplyOriginalParam.getAreaCode())
                ? null : Arrays.asList(adminNewsReplyOriginalParam.getAreaCode().split(","));
        logger.info("选择马甲库的区域信息: deliveryType: {}, areaCode:{}", adminNewsReplyOriginalParam.getDeliveryType(), areaCode);
        VirtualUserRandomQueryParam randomQueryParam = new VirtualUserRandomQueryParam();
        //多查询十个，保证随机性
        randomQueryParam.setNum(replyList.size() + 10);
        randomQueryParam.setType(((byte) 1));
        // Users who already commented on this news id are passed as exclusions, so the pool avoids
        // repeat authors.
        randomQueryParam.setExitUserId(userIdList);
        randomQueryParam.setDeliveryType(adminNewsReplyOriginalParam.getDeliveryType());
        randomQueryParam.setIncludeAreaCodes(areaCode);

        // The service may return fewer users than asked for; an empty pool fails the call before
        // any insert.
        List<VirtualUser> virtualUserList = virtualUserIntegrationService.getRandom(randomQueryParam);
        if (CollectionUtils.isEmpty(virtualUserList)) {
            // The message shows the nationwide label for delivery type 0 and the raw area code
            // text otherwise.
            return ResultUtil.genFailedResult(StringUtils.join(
                    new String[]{
                            "选择的区域: ",
                            adminNewsReplyOriginalParam.getDeliveryType() == 0 ? "全国" : adminNewsReplyOriginalParam.getAreaCode(),
                            " 下查找不到可用的马甲号进行评论"
                    }
                    )
            );
        }
        // 获得时间范围内的随机时间
        long startTime = adminNewsReplyOriginalParam.getStartTime().getTime();
        long endTime = adminNewsReplyOriginalParam.getEndTime().getTime();
        //开始时间在结束时间之前
        if (startTime > endTime) {
            return ResultUtil.genFailedResult("开始时间在结束时间之后，无法添加");
        }

        //轮询使用马甲号
        int index = 0;
        int virtualUserCount = virtualUserList.size();
        // 循环插入评论
        for (AdminNewsReplyOriginalParam.Reply reply : replyList) {
            if (index > virtualUserCount - 1) {
                index = (int) (Math.random() * virtualUserCount);
            }
            VirtualUser virtualUser;
            // A reply that names its own virtual user overrides the rotation; if that id finds
            // nothing, the pool user at the index is used. The index advances either way.
            if (Objects.nonNull(reply.getVirtualUserId())) {
                VirtualUserQueryParam param = new VirtualUserQueryParam();
                param.setId(reply.getVirtualUserId());
                List<VirtualUserOverviewDTO> virtualList = virtualUserIntegrationService.list(param);
                if (CollectionUtils.isEmpty(virtualList)) {
                    virtualUser = virtualUserList.get(index);
                } else {
                    virtualUser = convert(virtualList.get(0));
                }
            } else {
                virtualUser = virtualUserList.get(index);
            }
            // 随机时间
            long indexTime = RandomUtils.nextLong(startTime, endTime);
            AdminNewsReply adminNewsReply = new AdminNewsReply();
            adminNewsReply.setAddTime(new Date(indexTime));
            adminNewsReply.setDeleteFlag((byte) 0);
            adminNewsReply.setHeadImg(virtualUser.getHeadImg());
            // The id is assigned here rather than by the insert, so the same id goes into both
            // tables below.
            adminNewsReply.setId(nextSequence());
            adminNewsReply.setLevel((byte) 0);
            adminNewsReply.setLikeCount(0);
            adminNewsReply.setNewsId(adminNewsReplyOriginalParam.getNewsId());
            adminNewsReply.setReplyContent(reply.getContent());
            // Ids of 16 digits starting with 4 are stored as type 3 (posts) and all others as type
            // 1. Example: 4000000000000001 gives 3, while 123 gives 1. The same test picks the
            // counter table after the loop, so both must stay alike.
            if (newsIdStr.startsWith("4") && newsIdStr.length() == 16) {
                adminNewsReply.setType((byte)3);
            } else {
                adminNewsReply.setType((byte) 1);
            }

            // Parent 0 and root 0 make a top-level comment; getReplyDetail treats root 0 as a
            // thread root.
            adminNewsReply.setParentId(0L);
            adminNewsReply.setStatus((byte) 0);
            adminNewsReply.setUserId(virtualUser.getId());
            adminNewsReply.setUserNickname(virtualUser.getNickname());
            adminNewsReply.setInteractiveCount(0);
            adminNewsReply.setRootId(0L);
            adminNewsReply.setAddAppUserId(adminNewsReplyOriginalParam.getAddAppUserId());
            adminNewsReply.setReplyUserType((byte) 1);
            // Each generated reply is written to the reply table and the user reply table.
            adminNewsReplyMapper.insertSelective(adminNewsReply);
            adminUserReplyMapper.insertUserReplySelective(adminNewsReply);
            index++;
        }

        // The count is read again after the inserts and stored as is, rather than added to, so the
        // stored total matches the table. Example: 4 existing replies and 3 new ones store 7.
        int count = adminNewsReplyMapper.count(adminNewsReplyOriginalParam.getNewsId());
        logger.info("虚拟评论生成，已有评论数:{},新闻/帖子id:{}", count, adminNewsReplyOriginalParam.getNewsId());
        //新闻评论数刷新
        if (newsIdStr.startsWith("4") && newsIdStr.length() == 16) {
            // 帖子
            adminForumPostMapper.updateComment(adminNewsReplyOriginalParam.getNewsId(), count);
        } else {
            // 新闻
            newsMapper.updateComment(adminNewsReplyOriginalParam.getNewsId(), count);
        }

        return ResultUtil.genSuccessMsg();
    }


    /**
     * Copies only the id, nickname and head image, the fields the generation loop reads.
     */
    private VirtualUser convert(VirtualUserOverviewDTO virtualUserOverviewDTO) {
        VirtualUser user = new VirtualUser();
        user.setId(virtualUserOverviewDTO.getId());
        user.setNickname(virtualUserOverviewDTO.getNickname());
        user.setHeadImg(virtualUserOverviewDTO.getHeadImg());
        return user;
    }


    /**
     * An id and news id that match nothing do nothing and send no message. Otherwise the deletion
     * goes through the shared reply service with the reply's own author and news id, and then a
     * message is sent for the reply id.
     */
    @Override
    public void delReply(Long id, Long newsId) {
        AdminNewsReply adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(id, newsId);
        if (adminNewsReply != null) {
            newNewsReplyService.delMyReply(adminNewsReply.getId(),
                    adminNewsReply.getUserId(), adminNewsReply.getNewsId(), (byte) 0);
            //删除评论，发送消息
            messageService.sendMessageFilterForReply(null, id);
        }
    }

    @Override
    public PageWarper<AdminNewsReply> listNewsReply(AdminNewsReplyParam adminNewsReplyParam) {
        // The mapper's paged result is wrapped first, and the flags are then set on the same list
        // objects the wrapper returns.
        PageWarper<AdminNewsReply> newsReplyPageWarper = new PageWarper<>(adminNewsReplyMapper.queryByPageSize(adminNewsReplyParam));
        List<AdminNewsReply> adminNewsReplyList = newsReplyPageWarper.getList();
        if (CollectionUtils.isNotEmpty(adminNewsReplyList)) {
            // Each element is changed only by its own task, so the parallel stream touches no
            // shared state. A null user id gives 0 without calling the service.
            adminNewsReplyList.parallelStream().forEach(e -> {
                e.setIsVirtualParentUser((byte) (null != e.getParentUserId() && virtualUserIntegrationService.exists(e.getParentUserId()) ? 1 : 0));
                e.setIsVirtualUser((byte) (null != e.getUserId() && virtualUserIntegrationService.exists(e.getUserId()) ? 1 : 0));
            });
        }
        return newsReplyPageWarper;
    }

    /**
     * The converter builds the reply, which is written to the user reply table first and then to
     * the reply table. Only the reply table's row count is returned.
     */
    @Override
    public int doAddCommentReply(AdminCommentReplyParam adminCommentReplyParam) {
        AdminNewsReply adminNewsReply = commentReplyConverter.convert(adminCommentReplyParam);
        adminUserReplyMapper.insertUserReplySelective(adminNewsReply);
        int result = adminNewsReplyMapper.insertSelective(adminNewsReply);
        return result;
    }

    @Override
    public PageWarper<AdminReplyDTOAdmin> listAllNewsReply(AdminAllReplyParam adminAllReplyParam) {
        // An isUserDelete value of 2 is swapped for a filter on deleteFlag 0 with the isUserDelete
        // filter cleared.
        if(Objects.nonNull(adminAllReplyParam.getIsUserDelete()) && adminAllReplyParam.getIsUserDelete() == 2) {
            adminAllReplyParam.setIsUserDelete(null);
            adminAllReplyParam.setDeleteFlag((byte)0);
        }
        List<AdminReplyDTOAdmin> replyList = adminAllReplyMapper.listAllNewsReply(adminAllReplyParam);
        replyList.forEach(replyInfo -> {
            // A comma-separated area code string is resolved in one batch call; replies without an
            // area code keep no area detail.
            if(StringUtils.isNotEmpty(replyInfo.getAreaCode())){
                String[] areaCodeArray = replyInfo.getAreaCode().split(",");
                replyInfo.setAreaDetail(locationIntegrationService.batchGetDetailJson(areaCodeArray));
            }
            // Builds the share-invitation page link on the inner H5 base URL from the reply's user
            // id and news id.
            replyInfo.setLinkUrl(domainIntegrationService.getInnerH5BaseUrl() + "/shareInvitationDetail.html?noExtend=1&userId=" + replyInfo.getUserId() + "&id=" + replyInfo.getNewsId());
            replyInfo.setIsVirtualParentUser((byte) (null != replyInfo.getParentUserId() && virtualUserIntegrationService.exists(replyInfo.getParentUserId()) ? 1 : 0));
            replyInfo.setIsVirtualUser((byte) (null != replyInfo.getUserId() && virtualUserIntegrationService.exists(replyInfo.getUserId()) ? 1 : 0));
        });
        return new PageWarper<>(replyList);
    }

    @Override
    public AdminReplyDetailDTO getReplyDetail(Long newsId, Long replyId) {
        // When the requested reply is a child (non-zero root), the root reply is loaded instead,
        // so the detail always shows the whole thread.
        AdminNewsReply adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(replyId, newsId);
        if(adminNewsReply.getRootId() != 0L) {
            adminNewsReply = adminNewsReplyMapper.selectByPrimaryKey(adminNewsReply.getRootId(), newsId);
        }
        // The flags are set before the copy, so they carry into the DTO wherever it has matching
        // properties.
        adminNewsReply.setIsVirtualParentUser((byte) (null != adminNewsReply.getParentUserId() && virtualUserIntegrationService.exists(adminNewsReply.getParentUserId()) ? 1 : 0));
        adminNewsReply.setIsVirtualUser((byte) (null != adminNewsReply.getUserId() && virtualUserIntegrationService.exists(adminNewsReply.getUserId()) ? 1 : 0));
        AdminReplyDetailDTO replyDetailDTO = new AdminReplyDetailDTO();
        BeanUtils.copyProperties(adminNewsReply, replyDetailDTO);
        // Children are fetched by the root's id, and each gets its own pair of virtual-user flags.
        List<AdminNewsReply> childs = adminNewsReplyMapper.selectByRootId(adminNewsReply.getId(), adminNewsReply.getNewsId());
        childs.forEach(e -> {
            e.setIsVirtualParentUser((byte) (null != e.getParentUserId() && virtualUserIntegrationService.exists(e.getParentUserId()) ? 1 : 0));
            e.setIsVirtualUser((byte) (null != e.getUserId() && virtualUserIntegrationService.exists(e.getUserId()) ? 1 : 0));
        });
        replyDetailDTO.setList(childs);
        Byte type = adminNewsReply.getType();
        //帖子
        if (type == 3){
            AdminForumPost adminForumPost = adminForumPostMapper.selectByPrimaryKey(adminNewsReply.getNewsId());
            adminForumPost.setLinkUrl(domainIntegrationService.getInnerH5BaseUrl() + "/shareInvitationDetail.html?noExtend=1&userId=" + adminForumPost.getUserId() + "&id=" + adminForumPost.getId());
            replyDetailDTO.setForumPost(adminForumPost);
        } else if(type == 1) {
            //新闻
            NewsVO newsDetailDTO = newsElasticIntegrationService.getNewsFromES(adminNewsReply.getNewsId());
            AdminNews adminNews = new AdminNews();
            BeanUtils.copyProperties(newsDetailDTO, adminNews);
            // News links use the news detail page with the news id and an empty user id, unlike
            // the post link above.
            adminNews.setLinkUrl(domainIntegrationService.getInnerH5BaseUrl() + "/shareNewsDetail.html?noExtend=1&newsId=" + adminNews.getId() + "&userId=&type=1");
            replyDetailDTO.setNews(adminNews);
        }
        return replyDetailDTO;
    }

}
