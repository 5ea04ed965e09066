/*
 * Bundles the five entities that make up one forum post: the post row, its totals, its content,
 * its topping record and its area relations. They are built and keyed to one post id together.
 * Both constructors fill every part with an empty instance, so getters return non-null parts
 * unless a setter replaces them. setPostId then writes the id into the post, the totals, the
 * content and the relations currently in the list.
 */
package com.zennerix.localnews.news.model.bo;

import com.zennerix.localnews.news.model.entity.ForumPostAreaRelationEntity;
import com.zennerix.localnews.news.model.entity.ForumPostContentEntity;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.model.entity.ForumPostToppingEntity;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.google.common.collect.Lists;
import lombok.Data;

import java.util.List;

@Data
public class ForumPostDetailBO {

    /**
     * 地域分享
     */
    private List<ForumPostAreaRelationEntity> areaRelationList;

    /**
     * 帖子信息
     */
    private ForumPostEntity postInfo;

    /**
     * 帖子统计信息
     */
    private ForumPostTotalEntity totalInfo;

    /**
     * 帖子内容
     */
    private ForumPostContentEntity content;

    /**
     * 帖子置顶信息
     */
    private ForumPostToppingEntity topping;

    public ForumPostDetailBO() {
        this.postInfo = new ForumPostEntity();
        this.totalInfo = new ForumPostTotalEntity();
        this.content = new ForumPostContentEntity();
        this.areaRelationList = Lists.newArrayList();
        this.topping = new ForumPostToppingEntity();
    }

    /**
     * Builds the same empty parts as the no-arg constructor first, because setPostId dereferences
     * them and would fail on nulls.
     */
    public ForumPostDetailBO(Long postId) {
        this.postInfo = new ForumPostEntity();
        this.totalInfo = new ForumPostTotalEntity();
        this.content = new ForumPostContentEntity();
        this.areaRelationList = Lists.newArrayList();
        this.topping = new ForumPostToppingEntity();

        setPostId(postId);
    }

    /**
     * Only relations already in the list get the id, and the topping record is left untouched. A
     * relation added later through addRelation keeps its own postId, so add relations before
     * calling this.
     */
    public void setPostId(Long postId) {
        this.postInfo.setId(postId);
        this.totalInfo.setPostId(postId);
        this.content.setPostId(postId);

        for (ForumPostAreaRelationEntity entity : this.areaRelationList) {
            entity.setPostId(postId);
        }
    }

    public void addRelation(ForumPostAreaRelationEntity entity) {
        // Rebuilds the list if a setter replaced it with null, so adding still succeeds.
        if (null == areaRelationList) {
            areaRelationList = Lists.newArrayList();
        }

        areaRelationList.add(entity);
    }

    public ForumPostAreaRelationEntity getFirstRelation() {
        // Returns null for a null or empty list instead of letting get(0) throw.
        if (null == areaRelationList || areaRelationList.size() == 0) {
            return null;
        }

        return areaRelationList.get(0);
    }
}
