package com.zennerix.localnews.news.post;

import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumGrainPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.newidea.component.dto.IPageModel;

import java.util.List;

/**
 * 帖子相关的接口
 **/
public interface AdminForumPostService {


    /**
     * 获取待审批列表
     *
     * @param adminForumPostParam 查询参数
     * @return 帖子列表
     */
    IPageModel<AdminForumPost> getApproveList(AdminForumPostParam adminForumPostParam);

    /**
     * 获取已废弃
     *
     * @param adminForumPostParam 查询参数
     * @return 帖子列表
     */
    IPageModel<AdminForumPost> getApproveGrainList(AdminForumPostParam adminForumPostParam);

    /**
     * 获取待审批列表 用于导出到EXCEL
     *
     * @param adminForumPostParam 查询参数
     * @return 帖子列表
     */
    List<AdminBaseForumPostExcelVO> getApproveListExcelVO(AdminForumPostParam adminForumPostParam);

    /**
     * 根据主键获取帖子
     *
     * @param postId 帖子id
     * @return 帖子
     */
    AdminForumPost selectByPrimaryKey(Long postId);

    /**
     * Returns the post as AdminForumGrainPost, the type used by the discarded-post list.
     */
    AdminForumGrainPost selectPostGrainByPrimaryKey(Long postId);


    /**
     * Reports whether the given user has a cash post; the user id is a String here, while other
     * methods take numeric ids.
     */
    Boolean hasCashPost(String userId);

    /**
     * postIds arrives as one String; operateType picks delete or recover; authority is passed
     * along. Returns a count.
     */
    int deleteOrRecover(String postIds, Integer operateType, Byte authority);

    /**
     * 获取发布人id
     *
     * @param postId
     * @return
     */
    Long getCreateId(Integer postId);

    /**
     * 获取当前贴跳转的URL
     *
     * @param param
     * @return
     */
    String getPostUrl(AdminGetPostUrlDTO param);

    /**
     * Replaces the inner topics of post id with the given topics String and returns an int result.
     */
    int updatePostInnerTopics(Long id, String topics);


}
