package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.newidea.component.bo.Message;

/**
 *@Description: 帖子重生服务
 **/

public interface ForumPostRebirthService {
    /**
     * 查询帖子
     * @param postId
     * @return
     */
    ForumPostDetailBO get(Long postId);


    /**
     * 查询帖子基本信息
     * @param postId
     * @return
     */
    ForumPostEntity getPostInfo(Long postId);



    /**
     * 保存帖子
     * @param detail
     * @param updated
     * @return
     */
    Message save(ForumPostDetailBO detail, boolean updated);

    /**
     * 重置地域编码
     * @param postId
     * @param areaCode
     * @return
     */
    Message  resetPostAreaCode(Long postId, String areaCode);
}
