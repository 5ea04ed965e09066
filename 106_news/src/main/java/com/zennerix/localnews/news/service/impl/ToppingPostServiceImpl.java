/*
 * Keeps topping settings for forum posts and the per-area topping list. Reads go through an
 * in-memory sync cache keyed by area code, loaded from the topping mapper, with titles derived
 * from post content. saveToppingPost replaces a post's topping row; when an old row existed it
 * invalidates the cache for the post's areas and cancels the pending start and end jobs, and new
 * jobs are submitted if topping is on. Job ids are the post id joined with the START or END name,
 * so cleanOnceTask and addOnceParam must build them the same way.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.constant.GlobalConstant;
import com.zennerix.localnews.news.constant.MemoryCacheKey;
import com.zennerix.localnews.news.domain.ForumPostAreaRelationMapper;
import com.zennerix.localnews.news.domain.ForumPostToppingMapper;
import com.zennerix.localnews.news.enums.PostToppingEnum;
import com.zennerix.localnews.news.factory.ExtendFactory;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.model.param.ForumToppingPostListQueryParam;
import com.zennerix.localnews.news.model.vo.ForumToppingPostDTO;
import com.zennerix.localnews.news.service.ToppingPostService;
import com.zennerix.localnews.news.task.ForumPostToppingTask;
import com.zennerix.localnews.news.task.param.ForumPostToppingOnceJobParam;
import com.zennerix.newidea.component.schedule.OnceJobExecutor;
import com.zennerix.newidea.component.sync.core.CacheHolder;
import com.zennerix.newidea.component.sync.core.SyncCacheAgent;
import com.zennerix.newidea.component.sync.core.SyncCacheHolderFactory;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 置顶帖子相关业务实现
 */
@Service
@Slf4j
public class ToppingPostServiceImpl implements ToppingPostService {
    private ForumPostToppingMapper forumPostToppingMapper;
    private CacheHolder cacheHolder;
    private OnceJobExecutor onceJobExecutor;
    private ForumPostAreaRelationMapper forumPostAreaRelationMapper;

    @Override
    public List<ForumToppingPostDTO> getForumToppingPost(ForumToppingPostListQueryParam param){
        // A new agent is built on every call, but all of them share the same cache key, with
        // loadAreaToppingPost as the loader; the evict and clear commands below act on that same
        // key.
        final SyncCacheAgent<String, List<ForumToppingPostDTO>> cacheAgent= SyncCacheHolderFactory.build(
            MemoryCacheKey.INDEX_POST_LIST_TOPPING_CACHE,
            this::loadAreaToppingPost);
        return cacheAgent.get(param.getAreaCode());
    }

    private List<ForumToppingPostDTO> loadAreaToppingPost(String areaCode){
        List<ForumToppingPostDTO> toppingPostList = forumPostToppingMapper.getForumPostToppingByAreaCode(areaCode);
        for (ForumToppingPostDTO forumToppingPostDTO :toppingPostList) {
            // The title is built from the content alone, since an empty string is passed as the
            // title argument.
            forumToppingPostDTO.setTitle(ExtendFactory.getTitle("", forumToppingPostDTO.getContent()));
        }
        return toppingPostList;
    }

    @Override
    public ForumPostToppingEntity getForumPostToppingByPostId(Long postId){
        return forumPostToppingMapper.getForumPostToppingByPostId(postId);
    }

    @Override
    public void saveToppingPost(ForumPostDetailBO detail){
        Long postId = detail.getPostInfo().getId();
        ForumPostToppingEntity toppingEntity = forumPostToppingMapper.getForumPostToppingByPostId(postId);
        List<ForumPostAreaRelationEntity> areaRelationEntityList = forumPostAreaRelationMapper.selectByPostId(postId);
        // Area codes come from the post's area relations; they scope cache invalidation and are
        // carried in both scheduled jobs.
        List<String> areaCodeList = areaRelationEntityList.stream()
            .map(ForumPostAreaRelationEntity::getAreaCode)
            .collect(Collectors.toList());
        String[] areaCodes = areaCodeList.toArray(new String[areaCodeList.size()]);
        if(toppingEntity != null){
            // The old row is removed before the new setting is saved, so a post is not left with
            // both rows.
            forumPostToppingMapper.deleteForumPostToppingByPostId(postId);
            // The cache and pending start/end jobs are cleared whenever an old row existed. If the
            // new state is topping, the jobs are then resubmitted below with the new times.
            cleanToppingCashByAreas(areaCodes);
            cleanOnceTask(postId);
        }
        forumPostToppingMapper.saveForumPostTopping(detail.getTopping());
        // Jobs are submitted only when the new setting is topping; otherwise the saved row has no
        // scheduled start or end.
        if(PostToppingEnum.ISTOPPING.getCode().equals(detail.getTopping().getIsTopping())){
            addOnceTask(detail.getTopping(),areaCodes);
        }
    }

    @Override
    public void cleanToppingCashByAreas(String[] areas){
        // If the global area is among the codes, the whole topping cache is cleared; otherwise
        // only the given area entries are evicted.
        boolean isGlobalArea = Arrays.asList(areas).contains(GlobalConstant.GLOBAL_AREA);
        if(isGlobalArea){
            cacheHolder.sendClearCmd(MemoryCacheKey.INDEX_POST_LIST_TOPPING_CACHE);
        }else{
            cacheHolder.sendEvictCmd(MemoryCacheKey.INDEX_POST_LIST_TOPPING_CACHE,areas);
        }
    }

    @Override
    public void updatePostToppingStatus(Long id, Integer isTopping){
        // Updates by topping row id, whereas updateToppingStatusByPostId below targets the row of
        // a post.
        forumPostToppingMapper.updatePostToppingStatus(id, isTopping);
    }

    @Override
    public void updateToppingStatusByPostId(Long postId, Integer isTopping){
        forumPostToppingMapper.updateToppingStatusByPostId(postId, isTopping);
    }

    @Override
    public void cleanOnceTask(Long postId){
        // Cancels both jobs by the ids addOnceParam builds: the post id followed by the START or
        // END name.
        onceJobExecutor.cancel(ForumPostToppingTask.class, postId + PostToppingEnum.START.getName());
        onceJobExecutor.cancel(ForumPostToppingTask.class, postId + PostToppingEnum.END.getName());
    }

    @Override
    public List<ForumPostToppingEntity> getForumPostToppingByPostList(List<Long> postIdList){
        return forumPostToppingMapper.getForumPostToppingByPostList(postIdList);
    }

    private void addOnceTask(ForumPostToppingEntity entity,String[] areaCodes){
        // Two jobs for the same post, one firing at startTopTime and one at endTopTime, each
        // carrying the post's area codes.
        ForumPostToppingOnceJobParam start = addOnceParam(entity.getPostId(),PostToppingEnum.START.getName(),
            entity.getStartTopTime(), areaCodes);
        ForumPostToppingOnceJobParam end = addOnceParam(entity.getPostId(),PostToppingEnum.END.getName(),
            entity.getEndTopTime(), areaCodes);
        onceJobExecutor.submit(ForumPostToppingTask.class,start);
        onceJobExecutor.submit(ForumPostToppingTask.class,end);
    }

    private ForumPostToppingOnceJobParam addOnceParam(Long postId,String prifix,Date fireDate,String[] areaCodes){
        ForumPostToppingOnceJobParam param = new ForumPostToppingOnceJobParam();
        param.setPostId(postId);
        param.setAreaCode(Arrays.asList(areaCodes));
        // The id is string concatenation, e.g. post 42 gives "42" followed by the START or END
        // name, and type repeats that name.
        param.setJobId(postId+prifix);
        param.setFireDate(fireDate);
        param.setType(prifix);
        return param;
    }

    /**
     * All four collaborators are set only here; no field has a setter or injection annotation, so
     * this constructor is what supplies them.
     */
    public ToppingPostServiceImpl(ForumPostToppingMapper forumPostToppingMapper, CacheHolder cacheHolder,
          OnceJobExecutor onceJobExecutor, ForumPostAreaRelationMapper forumPostAreaRelationMapper) {
        this.forumPostToppingMapper = forumPostToppingMapper;
        this.cacheHolder = cacheHolder;
        this.onceJobExecutor = onceJobExecutor;
        this.forumPostAreaRelationMapper = forumPostAreaRelationMapper;
    }
}
