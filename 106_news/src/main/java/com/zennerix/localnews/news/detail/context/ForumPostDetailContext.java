/*
 * Carries the state of one post-detail request: the fixed original parameters, plus mutable fields
 * that callers fill in (the post, a computed location, a title-fill flag and two lists of filter
 * classes). skipFilter and choiceFilter return this, so calls can be chained. The user id and area
 * accessors read the original parameters. The post id and status accessors read the current post,
 * so a post or the empty stub must be set before they are called.
 */
package com.zennerix.localnews.news.detail.context;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.enums.PlatformEnum;
import com.zennerix.newidea.component.filter.IFilter;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 帖子详情组装上下文
 */
@Data
public class ForumPostDetailContext {

    /**
     * 初始请求参数
     */
    private final PostDetailOriginalParam originalParam;

    /**
     * 帖子信息
     */
    private ForumPostVo postInfo;

    /**
     * 计算的位置信息
     */
    private LocationDTO location;

    /**
     * 是否将摘要填充为标题
     */
    private Boolean fillNoteTitle;


    /**
     * 跳过处理器列表
     */
    private List<Class<? extends IFilter>> skipFilterList;

    /**
     * 选择使用的处理器列表
     */
    private List<Class<? extends IFilter>> choiceFilterList;

    /**
     * Creates the list on first use; nothing checks for duplicates, so the same class can be added
     * twice.
     */
    public ForumPostDetailContext skipFilter(Class<? extends IFilter> clazz) {
        if (skipFilterList == null) {
            skipFilterList = new ArrayList<>();
        }
        skipFilterList.add(clazz);
        return this;
    }

    public ForumPostDetailContext choiceFilter(Class<? extends IFilter> clazz) {
        if (choiceFilterList == null) {
            choiceFilterList = new ArrayList<>();
        }
        choiceFilterList.add(clazz);
        return this;
    }

    /**
     * True only when the request platform code equals the web platform code; basicParam must be
     * set, or this throws NullPointerException.
     */
    public boolean isOutSide() {
        return Objects.equals(originalParam.getBasicParam().getPlatform(), PlatformEnum.WEB.getCode());
    }

    /**
     * Throws NullPointerException until a post or stub has been set.
     */
    public Integer getPostStatus() {
        return this.postInfo.getStatus();
    }

    public Long getPostId() {
        return postInfo.getId();
    }

    public Long getUserId() {
        return originalParam.getUserId();
    }

    public String getAreaCode() {
        return originalParam.getAreaCode();
    }

    /**
     * Replaces the post with a stub carrying status 100 and the requested post id.
     */
    public void setEmptyPost() {
        ForumPostVo emptyForumPostVo = new ForumPostVo();
        emptyForumPostVo.setStatus(100);
        // Copies the requested id, so getPostId still returns it after the stub replaces the post.
        emptyForumPostVo.setId(originalParam.getId());
        this.postInfo = emptyForumPostVo;
    }

    public ForumPostDetailContext(PostDetailOriginalParam originalParam) {this.originalParam = originalParam;}
}
