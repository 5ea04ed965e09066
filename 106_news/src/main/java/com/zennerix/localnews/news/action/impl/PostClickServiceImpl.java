/*
 * Maintains per-post click and view statistics. A read enters through doAsyncReadPost, which calls
 * doRecordForumPost to store the reader under a distributed lock. doConsumeClickCount then
 * combines the review count with a base number from PostCountService into a displayed click count,
 * and writes only the increase to ForumPostStatisticService. For web reads of posts in approving
 * status, reader IPs also go into a per-post HyperLogLog, which removePostReadLimit deletes.
 * setClickCountInfo fills base and final counts when an admin saves a post; getUnFullClickPosts
 * and batchAddClick page posts and add clicks in bulk.
 */
package com.zennerix.localnews.news.action.impl;

import com.zennerix.localnews.enums.UserMedalCounterOperatorEnum;
import com.zennerix.localnews.enums.UserMedalTypeEnum;
import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.constant.RedisDistributedLockConfig;
import com.zennerix.localnews.news.domain.ForumPostRecordMapper;
import com.zennerix.localnews.news.domain.ForumPostTotalMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.ForumPostRecord;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.PostClickCountVo;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.post.PostCountService;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.localnews.param.UserMedalCounterParam;
import com.zennerix.newidea.component.enums.PlatformEnum;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.HyperLogLogAdapter;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.tools.IPUtil;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageParam;
import com.github.pagehelper.page.PageMethod;
import lombok.extern.slf4j.Slf4j;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @description: PostClickServiceImpl
 */
@Slf4j
@Service
public class PostClickServiceImpl implements PostClickService {
    /**
     * 数值补充
     */
    private PostCountService postCountService;
    private ForumPostRecordMapper forumPostRecordMapper;
    private SequenceCreater sequenceCreater;
    /**
     * HyperLogLog 入口类
     */
    private HyperLogLogAdapter hyperLogLogAdapter;
    /**
     * 分布式锁服务类
     */
    private DistributedLock distributedLock;
    /**
     * Takes both plain increments (addCount) and upserts of the base and final click numbers
     * (saveOrModify).
     */
    private ForumPostStatisticService forumPostStatisticService;
    private ForumPostTotalMapper forumPostTotalMapper;

    @Override
    public void setClickCountInfo(AdminForumPost adminForumPost, AdminForumPost existedAdminForumPost) {
        // Post flags are compared against Byte 1, so yes is boxed with Byte.valueOf in each
        // comparison.
        byte yes = 1;
        //是否有变更补充信息
        boolean isUpdate = Objects.nonNull(existedAdminForumPost);
        //是否判定是否有变更信息
        boolean isBroke = isUpdate ? !Objects.equals(adminForumPost.getIsBroke(), existedAdminForumPost.getIsBroke()) && Objects.equals(adminForumPost.getIsBroke(), Byte.valueOf(yes)) : Objects.equals(adminForumPost.getIsBroke(), Byte.valueOf(yes));
        // On an update, a flag counts only when it changes to 1: isBrilliant going from null to 1
        // counts, but 1 to 1 does not. On a create, any flag equal to 1 counts. The isBroke line
        // above follows the same rule.
        boolean isBrilliant = isUpdate ? !Objects.equals(adminForumPost.getIsBrilliant(), existedAdminForumPost.getIsBrilliant()) && Objects.equals(adminForumPost.getIsBrilliant(), Byte.valueOf(yes)) : Objects.equals(adminForumPost.getIsBrilliant(), Byte.valueOf(yes));
        boolean isRed = isUpdate ? !Objects.equals(adminForumPost.getIsRed(), existedAdminForumPost.getIsRed()) && Objects.equals(adminForumPost.getIsRed(), Byte.valueOf(yes)) : Objects.equals(adminForumPost.getIsRed(), Byte.valueOf(yes));
        boolean isRecommende = isUpdate ? !Objects.equals(adminForumPost.getIsRecommend(), existedAdminForumPost.getIsRecommend()) && Objects.equals(adminForumPost.getIsRecommend(), Byte.valueOf(yes)) : Objects.equals(adminForumPost.getIsRecommend(), Byte.valueOf(yes));
        boolean isCash = isUpdate ? !Objects.equals(adminForumPost.getIsCash(), existedAdminForumPost.getIsCash()) && Objects.equals(adminForumPost.getIsCash(), Byte.valueOf(yes)) : Objects.equals(adminForumPost.getIsCash(), Byte.valueOf(yes));
        /**是否为推荐**/
        boolean isRecommend = isBroke || isBrilliant || isRed || isRecommende || isCash;
        /**初始基础数据**/
        int initialBasicNum;
        // This branch handles an existing post with both a stored base and a review count. Any
        // other case, including an existing post missing its base, falls to the else branch and is
        // recomputed from scratch.
        if (!Objects.isNull(existedAdminForumPost) && !Objects.isNull(existedAdminForumPost.getInitialBasicNum()) && !Objects.isNull(existedAdminForumPost.getReviewCount())) {
            // If no flag newly turned on, nothing is set, so adminForumPost keeps whatever
            // initialBasicNum and finalClickCount it already carries.
            if (isRecommend) {
                /**初始基础数据**/
                initialBasicNum = postCountService.getInitialBasicNum(adminForumPost.getAreaCode(), true);
                //如果新的基础数据大于原有的基础数据，则按新的基础数据运行，否则按原有按基础数据运作。防止原有判定非推荐，基础数目在500左右，新的变动后反而非推荐后计算总数字更小。
                if (initialBasicNum > existedAdminForumPost.getInitialBasicNum()) {
                    // Example: a stored base of 500 and a recommended base of 800 sets and uses
                    // 800. A recommended base of 300 uses 500 and leaves adminForumPost's base
                    // unset.
                    adminForumPost.setInitialBasicNum(initialBasicNum);
                } else {
                    initialBasicNum = existedAdminForumPost.getInitialBasicNum();
                }
                /**现有用户点击量**/
                int reviewCount = existedAdminForumPost.getReviewCount();
                // The final count comes from the existing review count and the chosen base, both
                // passed to PostCountService.
                adminForumPost.setFinalClickCount(postCountService.getFinalClickCount(reviewCount, initialBasicNum));
            }

        } else {
            /**初始基础数据**/
            initialBasicNum = postCountService.getInitialBasicNum(adminForumPost.getAreaCode(), isRecommend);
            // The base depends on area and recommendation. The review count for the final count is
            // the existing one when present and 0 for a new post or a missing value.
            adminForumPost.setInitialBasicNum(initialBasicNum);
            adminForumPost.setFinalClickCount(postCountService.getFinalClickCount(Objects.isNull(existedAdminForumPost) || Objects.isNull(existedAdminForumPost.getReviewCount()) ? 0 : existedAdminForumPost.getReviewCount(), initialBasicNum));
        }
    }

    @Override
    public void doConsumeClickCount(Long postId, Long userId, ForumPostVo forumPostVo) {
        /**获取园中当前的用户浏览人数**/
        int reviewCount = Objects.isNull(forumPostVo.getReviewCount()) ? 0 : forumPostVo.getReviewCount();
        //+1是为了先算本次的点击情况
        reviewCount++;
        /**初始基础数据**/
        int initialBasicNum;
        //都是对象或者Boolean才不会自动转换报错
        boolean isUnInit = Objects.isNull(forumPostVo.getInitialBasicNum()) || forumPostVo.getInitialBasicNum() == 0;
        // A null or zero stored base means the post was never initialised, so a base is computed
        // now and persisted with this visit's delta.
        if (isUnInit) {
            byte yes = 1;
            /**是否为推荐**/
            boolean isRecommend = Objects.equals(forumPostVo.getIsBroke(), Byte.valueOf(yes)) || Objects.equals(forumPostVo.getIsBrilliant(), Integer.valueOf(yes)) || Objects.equals(forumPostVo.getIsRed(), Integer.valueOf(yes)) || Objects.equals(forumPostVo.getIsRecommend(), Byte.valueOf(yes)) || Objects.equals(forumPostVo.getIsCash(), Integer.valueOf(yes));
            // Recommended here means any of the post's five flags equals 1; the base for an
            // uninitialised post is then looked up by area.
            initialBasicNum = postCountService.getInitialBasicNum(forumPostVo.getAreaCode(), isRecommend);
        } else {
            initialBasicNum = forumPostVo.getInitialBasicNum();
        }
        /**点击量**/
        int finalClickCount = Objects.isNull(forumPostVo.getFinalClickCount()) ? 0 : forumPostVo.getFinalClickCount();
        // reviewCount already includes this visit, so the computed count reflects the read in
        // progress.
        int currentClickCount = postCountService.getFinalClickCount(reviewCount, initialBasicNum);
        // Keeps the displayed count from going down: it never drops below the stored final count.
        currentClickCount = currentClickCount > finalClickCount ? currentClickCount : finalClickCount;
        ForumPostTotalEntity entity = new ForumPostTotalEntity();
        entity.setPostId(postId);
        // Only the increase is written. For example, stored 520 and computed 530 writes 10, while
        // computed 510 is raised to 520 and writes 0.
        entity.setFinalClickCount(currentClickCount - finalClickCount);
        if (isUnInit) {
            entity.setInitialBasicNum(initialBasicNum);
        }
        // A second write follows unconditionally: every call adds exactly one to both the click
        // and review totals.
        forumPostStatisticService.saveOrModify(entity, true);
        ForumPostTotalEntity totalEntity = new ForumPostTotalEntity();
        totalEntity.setPostId(postId);
        totalEntity.setClickCount(1);
        totalEntity.setReviewCount(1);
        forumPostStatisticService.addCount(totalEntity);
    }

    @Override
    public void doConsumeActiveViewCount(Long postId, Long userId) {
        ForumPostTotalEntity totalEntity = new ForumPostTotalEntity();
        totalEntity.setPostId(postId);
        totalEntity.setReviewCount(1);
        // Active views raise only the review total; the click total and the stored final click
        // count stay unchanged.
        forumPostStatisticService.addCount(totalEntity);
    }

    @Override
    public void removePostReadLimit(Long postId) {
        // A null postId is ignored; otherwise the post's HyperLogLog of web reader IPs is deleted.
        if(null!=postId){
            hyperLogLogAdapter.remove(RedisConfig.FORUM_RECORD_FROM_H5.copy()
                    .appendKey(postId));
        }
    }

    @Override
    public void doRecordForumPost(Long userId, Long postId, Long shareUserId, Integer platform, ForumPostVo forumPostVo) {
        //加锁控制
        if (distributedLock.lock(buildPostRecordLock(postId, userId))) {
            // An existing record only gets its update time refreshed; a first read inserts a new
            // row with a sequence id and fixed default fields.
            ForumPostRecord pRecord = forumPostRecordMapper.selectByIds(postId, userId, null);
            Date d = new Date();
            if (pRecord != null) {
                pRecord.setUpdateTime(d);
                forumPostRecordMapper.updateByPrimaryKeySelective(pRecord);
            } else {
                ForumPostRecord nr = new ForumPostRecord();
                nr.setId(sequenceCreater.nextLongId());
                nr.setPostId(postId);
                nr.setUserId(userId);
                nr.setUpdateTime(d);
                nr.setCheckTime(0);
                nr.setAddTime(d);
                nr.setLastLocation("1");
                nr.setAdViewType((byte) 1);
                forumPostRecordMapper.insertSelective(nr);
            }
            //释放锁
            distributedLock.unlock(buildPostRecordLock(postId, userId));
        }
        // Runs whether or not the lock was taken, so each read counts even when concurrent reads
        // by the same user skip the record write.
        doConsumeClickCount(postId, userId, forumPostVo);
    }

    private UserMedalCounterParam buildAddViewPostMedalCounterParam(Long userId) {
        UserMedalCounterParam resultParam = new UserMedalCounterParam();
        resultParam.setUserId(userId);
        resultParam.setNumOperatorType(UserMedalCounterOperatorEnum.ADD.getCode());
        resultParam.setOperatorType(UserMedalTypeEnum.VIEW_POST_MEDAL.name());
        resultParam.setOperatorNum(1);
        return resultParam;
    }

    @Override
    @Async
    public void doAsyncReadPost(Long userId, Long postId, Long shareUserId, Integer platform, ForumPostVo forumPostVo, String ip) {
        //记录查阅日志
        doRecordForumPost(userId, postId, shareUserId, platform, forumPostVo);
        // Only web-platform reads of posts in approving status reach the HyperLogLog; a null
        // platform is checked first so the int comparison cannot unbox null.
        if (null != platform && PlatformEnum.WEB.getCode() == platform && Objects.equals(PostStatusEnum.APPROVING.getCode(), forumPostVo.getStatus())) {
            KeyGenerator keyGenerator = RedisConfig.FORUM_RECORD_FROM_H5.copy()
                    .appendKey(postId);
            long ipNum;
            if (StringUtils.isNotBlank(ip)) {
                ipNum = IPUtil.ip2long(ip);
            } else {
                // Without an IP, a random long stands in, so each such read is likely counted as a
                // distinct reader.
                ipNum = RandomUtils.nextLong();
            }
            // A HyperLogLog estimates distinct values, so repeated reads from one IP add little to
            // the post's reader estimate.
            hyperLogLogAdapter.add(keyGenerator, ipNum);
        }
    }

    private String buildPostRecordLock(Long postId, Long userId) {
        // The lock key is scoped to the post and user pair, so different readers of the same post
        // do not block each other.
        return RedisDistributedLockConfig.FORUMPOST_RECORD_LOCK.copy().appendKey(postId).appendKey(userId)
                .gen();
    }

    @Override
    public List<PostClickCountVo> getUnFullClickPosts(PageParam pageParam) {
        // PageHelper applies pageParam's paging to the mapper query issued inside doSelectPage and
        // returns the resulting Page as the list.
        return PageMethod.startPage(pageParam).doSelectPage(forumPostTotalMapper::getUnFullClickPosts);
    }

    @Override
    public void batchAddClick(List<ForumPostClickCountVo> forumPostClickList) {
        // A null or empty list does nothing. Otherwise each entry adds its clickCount to the post
        // identified by the vo's id, with one addCount call per entry.
        if (CollectionUtils.isNotEmpty(forumPostClickList)) {
            for (ForumPostClickCountVo forumPostClickCountVo : forumPostClickList) {
                ForumPostTotalEntity entity = ForumPostTotalEntity.builder()
                        .clickCount(forumPostClickCountVo.getClickCount())
                        .postId(forumPostClickCountVo.getId())
                        .build();
                forumPostStatisticService.addCount(entity);
            }
        }
    }

    public PostClickServiceImpl(PostCountService postCountService, ForumPostRecordMapper forumPostRecordMapper, SequenceCreater sequenceCreater, HyperLogLogAdapter hyperLogLogAdapter, DistributedLock distributedLock, ForumPostStatisticService forumPostStatisticService, ForumPostTotalMapper forumPostTotalMapper) {
        this.postCountService = postCountService;
        this.forumPostRecordMapper = forumPostRecordMapper;
        this.sequenceCreater = sequenceCreater;
        this.hyperLogLogAdapter = hyperLogLogAdapter;
        this.distributedLock = distributedLock;
        this.forumPostStatisticService = forumPostStatisticService;
        this.forumPostTotalMapper = forumPostTotalMapper;
    }
}
