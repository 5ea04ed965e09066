/*
 * Backs the admin side of forum posts: review lists for ordinary and grain posts, spreadsheet
 * export of the list, single-post detail, deleting or restoring posts, new post ids, share links
 * and a post's inner topics. The list and detail paths both turn each ForumPostDetailBO into an
 * AdminForumPost through completePostInfo, then attach areas, topics and topping data. The list
 * path loads these extras in batches for the page's ids, while the detail path loads them per
 * post. Deletion updates the post row first, then notifies user counters, push messages, warm and
 * medal services, and the topping and grain caches. All collaborators except GrainPostService come
 * in through the Lombok-generated autowired constructor.
 */
package com.zennerix.localnews.news.post.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.component.mybatis.dto.PlusPageModelDTO;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.common.constant.DomainScene.DomainViewScene;
import com.zennerix.localnews.enums.UserMedalCounterOperatorEnum;
import com.zennerix.localnews.enums.UserMedalCounterTypeEnum;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.PushMsgService;
import com.zennerix.localnews.integration.ShortLinkIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.integration.UserMedalIntegrationService;
import com.zennerix.localnews.integration.UserWarmIntegrationService;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.activity.GrainPostService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.config.SpecificTopicIdProperties;
import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.convert.ForumPostDetailConverter;
import com.zennerix.localnews.news.domain.AdminTopicMapper;
import com.zennerix.localnews.news.domain.EditorMessageMapper;
import com.zennerix.localnews.news.domain.ForumPostAreaRelationMapper;
import com.zennerix.localnews.news.domain.ForumPostDetailMapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.enums.PostToppingEnum;
import com.zennerix.localnews.news.enums.PostTypeEnum;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.bo.GrainInfoBO;
import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumGrainPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.message.EditorMessageEntity;
import com.zennerix.localnews.news.model.vo.AdminTopic;
import com.zennerix.localnews.news.post.AdminForumPostService;
import com.zennerix.localnews.news.service.ForumPostRebirthService;
import com.zennerix.localnews.news.service.NewsSeqComponent;
import com.zennerix.localnews.news.service.ToppingPostService;
import com.zennerix.localnews.news.util.DealContentUtil;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 后台操作业务实现类
 *
 */
@Service
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class AdminForumPostServiceImpl implements AdminForumPostService {

    private static final Logger log = LoggerFactory.getLogger(AdminForumPostServiceImpl.class);

    private AdminTopicMapper adminTopicMapper;

    private EditorMessageMapper editorMessageMapper;

    private LocationIntegrationService locationService;

    private NewsSeqComponent newsSeqComponent;

    /**
     * Supplies the official rule post id that is sent with each post-deletion push message.
     */
    private ForumProperties forumProperties;

    private DealContentUtil dealContentUtil;

    private UserIntegrationService userIntegrationService;

    private VirtualUserIntegrationService virtualUserIntegrationService;

    private ShortLinkIntegrationService shortLinkIntegrationService;

    private PushMsgService pushMsgService;

    private UserWarmIntegrationService userWarmIntegrationService;

    private UserMedalIntegrationService userMedalIntegrationService;

    private ForumPostMapper forumPostMapper;

    private ForumPostDetailMapper forumPostDetailMapper;

    private ForumPostAreaRelationMapper forumPostAreaRelationMapper;

    /**
     * Loads the full detail of a single post for selectByPrimaryKey; a null result there means the
     * post does not exist.
     */
    private ForumPostRebirthService forumPostRebirthService;

    private ActivityGrainMapper activityGrainMapper;

    private SpecificTopicIdProperties specificTopicIdProperties;

    /**
     * Serves topping (pinned) state in both list and detail views, and is updated when a topped
     * post is deleted.
     */
    private ToppingPostService toppingPostService;

    /**
     * GrainPostService is looked up from the Spring context on each call instead of being a
     * constructor field, so it is resolved only when deleteOrRecover reaches the grain step.
     */
    private GrainPostService getGrainPostService() {
        return SpringContextHolder.getBean(GrainPostService.class);
    }

    @Override
    public IPageModel<AdminForumPost> getApproveList(AdminForumPostParam param) {
        // Forces the query to exclude grain posts whatever the caller sent; getApproveGrainList
        // sets the same flag to 1 on its own path.
        param.setIsGrainPost(0);
        return queryApproveList(param);
    }

    private IPageModel<AdminForumPost> queryApproveList(AdminForumPostParam param) {
        // without paging (the export clears it) every matching post is read
        Page<ForumPostDetailBO> page = param.getPageNum() == null || param.getPageSize() == null
                ? new Page<>(1, -1) : new Page<>(param.getPageNum(), param.getPageSize());
        // The mapper fills the page's total and records from the filters in param; the page
        // metadata is carried into the returned model unchanged.
        IPage<ForumPostDetailBO> manageListByPage = forumPostDetailMapper.getManageListByPage(page, param);
        List<AdminForumPost> result = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(manageListByPage.getRecords())) {
            result = manageListByPage.getRecords().stream().map(this::completePostInfo).collect(Collectors.toList());

            // Areas, topics and topping rows are fetched once for all ids on the page and then
            // split per post in memory. A page of 20 posts therefore costs three queries instead
            // of sixty.
            List<Long> postIdList = result.stream().map(AdminForumPost::getId).collect(Collectors.toList());
            List<ForumPostAreaRelationEntity> areaEntities = forumPostAreaRelationMapper.selectByPostIdList(postIdList);
            List<AdminTopic> topicList = adminTopicMapper.getListByPostIdList(postIdList);
            List<ForumPostToppingEntity> postToppingByPostList = toppingPostService.getForumPostToppingByPostList(postIdList);
            for (AdminForumPost forumPost : result) {
                // fillArea may switch deliveryType from the default 1 to 0, so it must run after
                // completePostInfo has set that default.
                fillArea(forumPost, areaEntities.stream().filter(post -> Objects.equals(post.getPostId(), forumPost.getId())).collect(Collectors.toList()));
                forumPost.setTopicList(topicList.stream().filter(topic -> Objects.equals(topic.getPostId(), forumPost.getId())).collect(Collectors.toList()));
                fillTopping(forumPost, postToppingByPostList);
            }
        }
        // Keeps the paging numbers from the mapper result but swaps in the enriched AdminForumPost
        // list.
        return PlusPageModelDTO.build(manageListByPage).changeList(result);
    }

    /**
     * Scans every topping row for the post's id; if several rows match, the last one's topping
     * flag and weight win. Posts with no row keep their converted values.
     */
    private void fillTopping(AdminForumPost forumPost, List<ForumPostToppingEntity> postToppingByPostList) {
        postToppingByPostList.stream().forEach(e -> {
            if (Objects.equals(e.getPostId(), forumPost.getId())) {
                forumPost.setIsTopping(e.getIsTopping());
                forumPost.setWeight(e.getWeight());
            }
        });
    }

    /**
     * Marks a post as delivered everywhere (deliveryType 0) when it has no area rows or any of its
     * rows is the global area code. Otherwise the value set earlier stays. The area detail JSON is
     * built from all codes, global included. For example, rows [GLOBAL_AREA, 330100] give type 0
     * and details for both codes, while [330100] leaves type 1.
     */
    private void fillArea(AdminForumPost finalPost, List<ForumPostAreaRelationEntity> relationEntities) {
        if (relationEntities.size() > 0) {
            for (ForumPostAreaRelationEntity relationEntity : relationEntities) {
                if (Objects.equals(relationEntity.getAreaCode(), GlobalConstant.GLOBAL_AREA)) {
                    finalPost.setDeliveryType(0);
                    break;
                }
            }

            String[] areaCodeArray = relationEntities.stream().map(ForumPostAreaRelationEntity::getAreaCode).toArray(String[]::new);
            finalPost.setAreaDetail(locationService.batchGetDetailJson(areaCodeArray));
            return;
        }

        finalPost.setDeliveryType(0);
    }

    /**
     * Prefers the area rows already loaded with the detail and queries by post id only when that
     * list is empty or null.
     */
    private void setArea(ForumPostDetailBO detail, AdminForumPost finalPost) {
        List<ForumPostAreaRelationEntity> relationEntities = detail.getAreaRelationList();
        if (CollectionUtils.isEmpty(detail.getAreaRelationList())) {
            relationEntities = forumPostAreaRelationMapper.selectByPostId(detail.getPostInfo().getId());
        }

        fillArea(finalPost, relationEntities);
    }

    private void setTopic(AdminForumPost finalPost, Long postId) {
        finalPost.setTopicList(adminTopicMapper.getListByPostId(postId));
    }

    @Override
    public IPageModel<AdminForumPost> getApproveGrainList(AdminForumPostParam param) {
        // Uses the shared review query with the grain flag set, then adds grain statistics to each
        // post on the returned page.
        param.setIsGrainPost(1);
        IPageModel<AdminForumPost> result = queryApproveList(param);
        List<Long> idList = result.getList().stream().map(AdminBaseForumPost::getId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(idList)) {
            // One query loads grain info for all page ids. Each post takes the first GrainInfoBO
            // with its id, and posts without one keep their grain fields untouched.
            List<GrainInfoBO> grainInfoBOS = activityGrainMapper.selectByPostIdList(idList);
            for (AdminForumPost adminForumPost : result.getList()) {
                for (GrainInfoBO grainInfoBO : grainInfoBOS) {
                    if (Objects.equals(grainInfoBO.getPostId(), adminForumPost.getId())) {
                        adminForumPost.setGrainTotal(grainInfoBO.getGrainTotal());
                        adminForumPost.setGrantGrainTotal(grainInfoBO.getGrantGrainTotal());
                        adminForumPost.setPaymentTime(grainInfoBO.getPaymentTime());
                        adminForumPost.setGrantNum(grainInfoBO.getGrainNum());
                        break;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public List<AdminBaseForumPostExcelVO> getApproveListExcelVO(AdminForumPostParam param) {
        // The export reuses the paged query; with the paging cleared it holds every matching post.
        IPageModel<AdminForumPost> approveList = getApproveList(param);
        return approveList.getList().stream().map(this::convert).collect(Collectors.toList());
    }

    /**
     * Flattens a list row into spreadsheet text. Byte flags equal to 1 become "是" (yes) and
     * anything else, null included, becomes "否" (no).
     */
    private AdminBaseForumPostExcelVO convert(AdminBaseForumPost post) {
        Byte yes = 1;
        AdminBaseForumPostExcelVO excelVO = new AdminBaseForumPostExcelVO();
        BeanUtils.copyProperties(post, excelVO);
        excelVO.setId(Objects.toString(post.getId()));
        // A post without a title is exported under its text field instead.
        excelVO.setTitle(StringUtils.isBlank(post.getTitle()) ? post.getTextField() : post.getTitle());
        excelVO.setUserId(Objects.toString(post.getUserId()));
        excelVO.setIsBrilliant(Objects.equals(post.getIsBrilliant(), yes) ? "是" : "否");
        excelVO.setIsRecommend(Objects.equals(post.getIsRecommend(), yes) ? "是" : "否");
        excelVO.setIsRed(Objects.equals(post.getIsRed(), yes) ? "是" : "否");
        excelVO.setIsCash(Objects.equals(post.getIsCash(), yes) ? "是" : "否");
        excelVO.setCashReward(Objects.isNull(post.getCashReward()) ? "0" : Objects.toString(post.getCashReward()));
        excelVO.setIsBroke(Objects.equals(post.getIsBroke(), yes) ? "是" : "否");
        excelVO.setCreateTime(DateUtils.formatDateTime(post.getCreateTime()));
        excelVO.setPublishTime(DateUtils.formatDateTime(post.getPublishTime()));
        excelVO.setDisplayTime(DateUtils.formatDateTime(post.getDisplayTime()));
        // Integer deliveryType 0 maps to the global label; any other value, including null, maps
        // to the local label.
        excelVO.setDeliveryType(Objects.equals(post.getDeliveryType(), 0) ? GlobalConstant.GLOBAL_NAME : GlobalConstant.LOCAL_NAME);
        // Only a postType of 1 is labelled as an ordinary post; every other value gets the other
        // label.
        excelVO.setPostType(Objects.equals(post.getPostType(), yes) ? "普通帖子" : "小纸条");
        // Exports topic titles as a list string such as "[A, B]". The post must have a topic list,
        // which the review query always sets.
        excelVO.setTopicIdList(Objects.toString(post.getTopicList().stream().map(AdminTopic::getTitle).collect(Collectors.toList())));
        excelVO.setModifyTime(DateUtils.formatDateTime(post.getModifyTime()));
        // Identity 1 is labelled a real user and anything else a sock-puppet account, matching the
        // byte completePostInfo derives from user state 3.
        excelVO.setIdentity(Objects.equals(post.getIdentity(), yes) ? "真实用户" : "马甲号");
        // Only Boolean.TRUE counts as not expired; false or null is exported as expired.
        excelVO.setIsValid(Objects.equals(post.getIsValid(), Boolean.TRUE) ? "未过期" : "过期");
        return excelVO;
    }

    @Override
    public AdminForumPost selectByPrimaryKey(Long id) {
        // Returns null for an unknown id before any enrichment, so callers must handle a missing
        // post.
        ForumPostDetailBO postInfo = forumPostRebirthService.get(id);
        if (null == postInfo) {
            return null;
        }
        AdminForumPost adminForumPost = completePostInfo(postInfo);
        // setArea has to follow completePostInfo, which resets deliveryType to 1 before the area
        // rows can lower it to 0.
        setArea(postInfo, adminForumPost);
        setTopic(adminForumPost, id);
        if (adminForumPost.getEditorMessageId() != null) {
            EditorMessageEntity editorMessageEntity = editorMessageMapper.selectByPrimaryKey(adminForumPost.getEditorMessageId());
            if (editorMessageEntity != null) {
                adminForumPost.setEditorMessageName(editorMessageEntity.getTemplateName());
            }
        }
        // Attaches account info only when the author is found as a virtual user; otherwise
        // userInfo keeps whatever the converter gave it.
        VirtualUserOverviewDTO virtualUse = virtualUserIntegrationService.getByIdCacheFirst(adminForumPost.getUserId());
        if (null != virtualUse) {
            adminForumPost.setUserInfo(virtualUse.getUserInfo());
        }
        List<PostImgVo> postImgList = new ArrayList<>();
        if (StringUtils.isNotBlank(adminForumPost.getImgList())) {
            // imgList holds a JSON array of PostImgVo entries, each with a type (IMG or VIDEO) and
            // a URL.
            postImgList = JSONArray.parseArray(adminForumPost.getImgList(), PostImgVo.class);
        }

        // An explicit cover list is kept as is. Only a blank one is rebuilt as a JSON string array
        // of the URLs of all IMG entries, and it stays blank if there are none.
        if (StringUtils.isBlank(adminForumPost.getCoverList()) && CollectionUtils.isNotEmpty(postImgList)) {
            List<String> imgList = postImgList.stream().filter(e -> StringUtils.equals(e.getType(), "IMG")).map(PostImgVo::getImgUrl).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(imgList)) {
                adminForumPost.setCoverList(JSONObject.toJSONString(imgList));
            }
        }

        if (CollectionUtils.isNotEmpty(postImgList)) {
            // Collects the URLs of VIDEO entries into videoPosterList as a JSON string array; that
            // field is left unchanged when there are no VIDEO entries.
            List<String> videoList = postImgList.stream().filter(e -> StringUtils.equals(e.getType(), "VIDEO")).map(PostImgVo::getImgUrl).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(videoList)) {
                adminForumPost.setVideoPosterList(JSONObject.toJSONString(videoList));
            }
        }

        if (StringUtils.isNotBlank(adminForumPost.getContent())) {
            adminForumPost.setContent(dealContentUtil.fixContent(adminForumPost.getContent()));
        }

        // 置顶帖子信息
        addToppingPost(adminForumPost);
        return adminForumPost;
    }

    @Override
    public AdminForumGrainPost selectPostGrainByPrimaryKey(Long id) {
        // Builds the grain view on the full detail view. It relies on the post existing and having
        // a grain record, because both results are dereferenced without checks.
        AdminForumPost adminForumPost = this.selectByPrimaryKey(id);
        AdminForumGrainPost resultPost = new AdminForumGrainPost();
        BeanUtils.copyProperties(adminForumPost, resultPost);
        Long postId = adminForumPost.getId();
        // Only the grain record with the latest payment time supplies the total and granted
        // counts.
        ActivityGrainEntity activityGrainEntity = activityGrainMapper.selectPayTimeLastByPostId(postId);
        resultPost.setTotal(activityGrainEntity.getNum());
        resultPost.setGrantNum(activityGrainEntity.getGrantNum());
        return resultPost;
    }

    /**
     * Unlike the list path, the detail view also copies the topping start and end times.
     */
    private void addToppingPost(AdminForumPost adminForumPost) {
        ForumPostToppingEntity postTopping = toppingPostService.getForumPostToppingByPostId(adminForumPost.getId());
        if (null != postTopping) {
            adminForumPost.setIsTopping(postTopping.getIsTopping());
            adminForumPost.setWeight(postTopping.getWeight());
            adminForumPost.setStartTopTime(postTopping.getStartTopTime());
            adminForumPost.setEndTopTime(postTopping.getEndTopTime());
        }
    }

    @Override
    public Boolean hasCashPost(String ids) {
        return false;
    }

    /**
     * Turns a comma-separated id string into Longs, trimming each part. For example, " 3, 7" gives
     * [3, 7]. A blank string gives an empty list, and an empty or non-numeric part such as in
     * "3,,7" throws NumberFormatException.
     */
    private List<Long> parseIds(String ids) {
        if (StringUtils.isBlank(ids)) {
            return Lists.newArrayList();
        }
        return Arrays.stream(ids.split(",")).map(s -> Long.parseLong(s.trim())).collect(Collectors.toList());
    }

    /**
     * Handles the ids in order and returns 1 once all are done. If an id has no post row, the call
     * returns 0 at once, and ids already handled keep their changes.
     */
    @Override
    public int deleteOrRecover(String ids, Integer status, Byte deductGold) {
        List<Long> idList = parseIds(ids);
        if (CollectionUtils.isEmpty(idList)) {
            return 0;
        }

        Integer beforeStatus;
        ActivityGrainEntity lastGrainPostEntity;
        for (Long id : idList) {
            ForumPostEntity postEntity = forumPostMapper.selectById(id);
            if (postEntity == null) {
                return 0;
            }
            // The status read before the update decides below whether this removal takes a post
            // out of normal state. Deleting an already deleted post therefore skips the warm,
            // medal and topping rollbacks.
            beforeStatus = postEntity.getStatus();

            ForumPostEntity updateEntity = new ForumPostEntity();
            updateEntity.setId(id);
            // The recommend flag is cleared on every update, including a restore to status 1, so a
            // restored post comes back unrecommended.
            updateEntity.setStatus(status);
            //删除后顺势取消推荐
            updateEntity.setIsRecommend(GlobalConstant.FALSE_VALUE);
            forumPostMapper.updateById(updateEntity);

            // 恢复为正常状态时不做后续处理
            if (1 == status.intValue()) {
                // A restore stops after the row update. Counters, messages, warm, medals and
                // caches are changed only for other target statuses.
                continue;
            }
            // 记录用户计数
            userIntegrationService.addPostReplyNum(postEntity.getUserId(), 2);
            // The official rule post id goes to the push service with the deleted post.
            pushMsgService.pushPostDeleteMsg(postEntity, forumProperties.getOfficialRulePostId());

            if (Objects.equals(PostStatusEnum.NORMAL.getCode(), beforeStatus)) {
                afterSubWarmAndChangeMedalCounter(postEntity.getUserId());
            }

            // 更新置顶相关帖子
            ForumPostToppingEntity forumPostTopping = toppingPostService.getForumPostToppingByPostId(id);
            // Only a post that was normal and is currently topped is untopped. The topping cache
            // of every area the post was delivered to is then cleared.
            if (Objects.equals(PostStatusEnum.NORMAL.getCode(), beforeStatus) && forumPostTopping != null && PostToppingEnum.ISTOPPING.getCode().equals(forumPostTopping.getIsTopping())) {
                toppingPostService.updatePostToppingStatus(forumPostTopping.getId(), PostToppingEnum.NOTTOPPING.getCode());
                List<ForumPostAreaRelationEntity> areaEntityList = forumPostAreaRelationMapper.selectByPostId(id);
                List<String> areaList = areaEntityList.stream().map(ForumPostAreaRelationEntity::getAreaCode).collect(Collectors.toList());
                String[] areaCodes = areaList.toArray(new String[areaList.size()]);
                toppingPostService.cleanToppingCashByAreas(areaCodes);
            }

            // If the post has a grain record, the grain list cache for that record's area is
            // reloaded so the removed post drops out of it.
            lastGrainPostEntity = getGrainPostService().getGrainPostEntity(id);
            if (Objects.nonNull(lastGrainPostEntity)) {
                getGrainPostService().reloadGrainListCache(lastGrainPostEntity.getAreaCode());
            }
        }
        return 1;
    }

    @Override
    public Long getCreateId(Integer postType) {
        // A null type or any type other than ACTIVITY draws from the ordinary post sequence, and
        // ACTIVITY posts draw from their own sequence.
        if (null == postType) {
            return newsSeqComponent.getPostId();
        }
        if (PostTypeEnum.ACTIVITY.getCode() == postType.intValue()) {
            return newsSeqComponent.getActivityPostId();
        } else {
            return newsSeqComponent.getPostId();
        }
    }

    @Override
    public String getPostUrl(AdminGetPostUrlDTO adminGetPostUrlDTO) {
        // Type 2 returns an in-app link built from the post id only, not shortened. Every other
        // type gets a shortened outer web link.
        if (Objects.equals(adminGetPostUrlDTO.getType(), 2)) {
            return ProtocolFactory.forumPost()
                    .app()
                    .postId(adminGetPostUrlDTO.getId())
                    .build();
        }
        String areaCode = null;
        if (StringUtils.isNotBlank(adminGetPostUrlDTO.getAreaCode())) {
            // Only the first of several comma-separated area codes goes into the link, so
            // "330100,330200" gives "330100". A blank value leaves areaCode null.
            areaCode = Splitter.on(",").split(adminGetPostUrlDTO.getAreaCode()).iterator().next();
        }
        String postUrl = ProtocolFactory.forumPost()
                .outer()
                .userId(adminGetPostUrlDTO.getUserId())
                .postId(adminGetPostUrlDTO.getId())
                .channel(adminGetPostUrlDTO.getChannel())
                .domainViewScene(DomainViewScene.WX_JS_VIEW)
                .cityName(adminGetPostUrlDTO.getCityName())
                .areaCode(areaCode)
                .noExtend()
                .debug()
                .build();
        // The full outer URL is handed to the short-link service, and the short form is returned.
        return shortLinkIntegrationService.generateShortUrl(postUrl);
    }

    @Override
    public int updatePostInnerTopics(Long postId, String topics) {
        return adminTopicMapper.updatePostInnerTopics(postId, topics);
    }

    /**
     * Shared first step for both list rows and detail views. It converts the BO, sets deliveryType
     * to the default 1 for fillArea to lower, and adds author data from the user cache.
     */
    private AdminForumPost completePostInfo(ForumPostDetailBO detail) {
        AdminForumPost finalPost = ForumPostDetailConverter.restoreAdmin(detail);
        finalPost.setDeliveryType(1);
        Long postId = detail.getPostInfo().getId();
        Long userId = detail.getPostInfo().getUserId();
        UserBean userBean = userIntegrationService.selectUserFromCache(userId);
        // Widens the cached Byte state to Integer and keeps null when the state is unknown.
        finalPost.setUserState(userBean.getState() == null ? null : Integer.valueOf(userBean.getState().byteValue()));
        finalPost.setNickName(userBean.getNickname());
        finalPost.setLinkUrl(ProtocolFactory
                .forumPost()
                .outer()
                .noExtend()
                .userId(userId)
                .postId(postId)
                .debug()
                .build());
        // 用户状态为3时视为马甲号
        finalPost.setIdentity(Objects.equals(userBean.getState(), Byte.valueOf((byte) 3)) ? (byte) 0 : (byte) 1);
        restorePluginId(finalPost);
        finalPost.setIsPrePublish(0);
        if (Objects.nonNull(finalPost.getPublishTime())) {
            // isPrePublish is 1 only when publishTime lies after the current moment. A post
            // scheduled for tomorrow gives 1, and a past or null publish time gives 0.
            finalPost.setIsPrePublish(finalPost.getPublishTime().after(new Date()) ? 1 : 0);
        }
        return finalPost;
    }

    /**
     * Scans the plugins JSON array for objects of type "VOTE" and stores their id as a string.
     * With several vote plugins the last one wins, and a blank plugins value leaves the field
     * unset.
     */
    private void restorePluginId(AdminForumPost post) {
        if (StringUtils.isNotBlank(post.getPlugins())) {
            JSONArray jsonArray = JSONArray.parseArray(post.getPlugins());
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if ("VOTE".equals(json.get("type"))) {
                    post.setVotePluginId(json.getString("id"));
                }
            }
        }
    }

    /**
     * Sends the warm action and lowers the user's post medal counter by one.
     */
    private void afterSubWarmAndChangeMedalCounter(Long userId) {
        // The warm action uses the OPERATE_DEL_POST rule and the medal change targets the
        // POST_MEDAL counter with a SUB of 1. Both are keyed by the same user id, and the warm
        // update is sent first.
        UserWarmActionParam userWarmActionParam = UserWarmActionParam.builder().build();
        UserMedalCounterParam userMedalCounterParam = new UserMedalCounterParam();
        userMedalCounterParam.setOperatorType(UserMedalCounterTypeEnum.POST_MEDAL.name());
        userWarmActionParam.setWarmRuleEnum(WarmRuleEnum.OPERATE_DEL_POST);
        userMedalCounterParam.setNumOperatorType(UserMedalCounterOperatorEnum.SUB.getCode());
        userMedalCounterParam.setOperatorNum(1);
        userWarmActionParam.setUserId(userId);
        userMedalCounterParam.setUserId(userId);
        userWarmIntegrationService.updateWarm(userWarmActionParam);
        userMedalIntegrationService.changeMedalCounter(userMedalCounterParam);
    }


}
