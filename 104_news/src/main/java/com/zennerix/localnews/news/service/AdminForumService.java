/*
 * Declares admin operations on forum sections: paged and name-filtered listing, single lookup,
 * status and order updates, save, and moving posts between forums.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminForumParam;
import com.zennerix.localnews.news.model.param.AdminForumUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminForum;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 版块相关服务
 */
public interface AdminForumService {

    PageWarper<AdminForum> getList(AdminForumParam param);

    AdminForum selectByPrimaryKey(Long forumId);

    /**
     * Returns an int, as saveOrUpdate and updateOrder also do, presumably a count of affected
     * rows.
     */
    int updateStatus(Long forumId, Byte status);

    int saveOrUpdate(AdminForum forum);

    int updateOrder(Long forumId, Integer order);

    List<AdminForum> getSimpleList(String name);

    /**
     * Takes one AdminForumUpdateParam and returns nothing.
     */
    void updatePostForum(AdminForumUpdateParam param);

}
