package com.zennerix.localnews.news.forum;

import com.zennerix.localnews.news.model.param.AdminForumParam;
import com.zennerix.localnews.news.model.param.AdminForumUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminForum;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

public interface AdminForumService {

    /**
     * 获取板块列表
     * @param adminForumParam
     * @return
     */
    PageWarper<AdminForum> getList(AdminForumParam adminForumParam);

    /**
     * 根据主键获取板块信息
     * @param id
     * @return
     */
    AdminForum selectByPrimaryKey(Long id);

    /**
     * 修改版块的状态
     * @param id
     * @param status
     * @return
     */
    int updateStatus(Long id, Byte status);

    /**
     * 保存或更新版块
     * @param record
     * @return
     */
    int saveOrUpdate(AdminForum record);

    /**
     * 更新版块的排序
     * @param topper
     * @param nearestId
     * @return
     */
    int updateOrder(Long topper, Integer nearestId);

    /**
     * Returns the forum list of the given area.
     */
    List<AdminForum> getSimpleList(String areaCode);

    /**
     * 更新帖子版块信息
     * @param param
     */
    void updatePostForum(AdminForumUpdateParam param);
}
