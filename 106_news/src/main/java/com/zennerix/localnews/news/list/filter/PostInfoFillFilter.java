/*
 * Fills in the summary details for each post in a list by reusing the post-detail filter chain on
 * that same post object. Each post gets its own detail context, built from the list context's
 * user, area, location and basic params. That context runs a chosen set of POST_DETAIL_FILTER
 * filters against the post. Afterwards, the title tag is added and the cover image is swapped,
 * depending on what the list context asks for.
 */
package com.zennerix.localnews.news.list.filter;

import com.zennerix.localnews.news.comment.service.CommentFacadeService;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.detail.context.PostDetailOriginalParam;
import com.zennerix.localnews.news.detail.filter.BaseInfoFillFilter;
import com.zennerix.localnews.news.detail.filter.CommentCalFilter;
import com.zennerix.localnews.news.detail.filter.HotReplayFillFilter;
import com.zennerix.localnews.news.detail.filter.ImageFillFilter;
import com.zennerix.localnews.news.detail.filter.PlaceHolderFilter;
import com.zennerix.localnews.news.detail.filter.TopicFillFilter;
import com.zennerix.localnews.news.detail.helper.ForumPostImageHelper;
import com.zennerix.localnews.news.enums.DisplayAreaEnum;
import com.zennerix.localnews.news.factory.ExtendFactory;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.FilterChainExecutor;
import com.zennerix.newidea.component.filter.IFilter;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * @description: 贴子简要信息补齐
 **/
@FilterBean(group = "POST_LIST_FILTER")
public class PostInfoFillFilter implements IFilter<ForumPostFillContext> {

    private static final Logger log = LoggerFactory.getLogger(PostInfoFillFilter.class);

    /**
     * Runs the POST_DETAIL_FILTER chain for each post.
     */
    @Resource
    private FilterChainExecutor filterChainExecutor;

    /**
     * Swaps the post's images according to the display area.
     */
    @Resource
    private ForumPostImageHelper forumPostImageHelper;

    @Resource
    private CommentFacadeService commentFacadeService;

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }

    @Override
    public void doFilter(ForumPostFillContext context) {


        // Each ForumPostVo is changed in place; the list itself is neither replaced nor reordered.
        context.getData().forEach(forumPostVo -> {
            //如果该贴子是广告直接画过
            if (null != forumPostVo.getReplaceWithAdvert() && forumPostVo.getReplaceWithAdvert()) {
                return;
            }
            forumPostVo.setPostContentImgList(forumPostVo.getPostImgList());
            //发废贴子封面图封装，调用详情接口的信息封装
            PostDetailOriginalParam param = new PostDetailOriginalParam(forumPostVo.getId());
            param.setUserId(context.getUserId());
            param.setAreaCode(context.getAreaCode());
            // Fields of the basic param are copied onto the detail param. The detail param is then
            // set as its own basic param, so the detail filters read the copied values from it.
            if (null != context.getBasicParam()) {
                BeanUtils.copyProperties(context.getBasicParam(),param);
                param.setBasicParam(param);
            }
            ForumPostDetailContext detailContext = new ForumPostDetailContext(param);

            // The detail context holds the same list item, so anything the detail filters fill
            // shows up directly in the list data.
            detailContext.setPostInfo(forumPostVo);
            //封装定位信息
            detailContext.setLocation(context.getLocation());
            //选择部分信息
            detailContext.choiceFilter(BaseInfoFillFilter.class)
                    .choiceFilter(ImageFillFilter.class)
                    .choiceFilter(TopicFillFilter.class)
                    .choiceFilter(CommentCalFilter.class)
                    .choiceFilter(PlaceHolderFilter.class);
            // Hot replies are loaded only when the list context asks for them.
            if(context.isLoadHotReplay()){
                detailContext.choiceFilter(HotReplayFillFilter.class);
            }
            filterChainExecutor.doFilter("POST_DETAIL_FILTER", detailContext);

            //如果需要补末尾标题，则将封装tag后的标题设置给Data
            if (context.isFillTitle()) {
                // The new title is built from the current title and the post's textField.
                forumPostVo.setTitle(ExtendFactory.getTitle(forumPostVo.getTitle(), forumPostVo.getTextField()));
            }

            //如果封面图大小与其他入参跟不同
            //如果来自相关的贴子
            if (DisplayAreaEnum.OTHER.equals(context.getDisplayArea())) {
                // OTHER and IM each use their own image swap. Any other display area keeps the
                // images as the detail chain left them.
                forumPostImageHelper.exchangeDetailPost(forumPostVo);
            } else if (DisplayAreaEnum.IM.equals(context.getDisplayArea())) {
                forumPostImageHelper.exchangeCoverPost(forumPostVo);
            }
        });
    }
}
