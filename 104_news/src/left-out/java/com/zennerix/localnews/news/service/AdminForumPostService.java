package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.AdminGetPostUrlDTO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPostExcelVO;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 论坛帖子 service
 *
 */
public interface AdminForumPostService {
    /**
     * 查询帖子列表
     */
    PageWarper<AdminBaseForumPost> getApproveList(AdminForumPostParam param);

    /**
     * 查询帖子列表 导出 excel
     */
    List<AdminBaseForumPostExcelVO> getApproveListExcelVO(AdminForumPostParam param);

    /**
     * 查询论坛帖子详情
     *
     * @param postId 帖子id
     */
    AdminForumPost selectByPrimaryKey(Long postId);

    /**
     * 帖子中是否有红包帖
     *
     * @param postIds 帖子id
     * @return true 帖子中存在一个红包帖 false 帖子中不存在红包帖
     */
    Boolean hasCashPost(String postIds);

    /**
     * 帖子审批
     *
     * @param postIds     帖子id list 字符串，逗号分隔
     * @param approveType 审核状态 1：审核通过 2：审核拒绝
     * @param reason      审核拒绝原因
     * @param operaterId  审核人
     */
    int approve(String postIds, Byte approveType, String reason, Long operaterId);

    /**
     * 帖子新增修改
     *
     * @param post   帖子详情
     * @param userId 发帖人
     */
    Message saveOrUpdate(AdminForumPost post, Long userId);

    /**
     * 逻辑删除或恢复帖子
     *
     * @param postIds    帖子 id list 字符串，逗号分隔
     * @param postStatus 删除或恢复
     * @param opearteType 操作类型
     */
    int deleteOrRecover(String postIds, Byte postStatus,Byte opearteType);

    /**
     * 获取创建人id
     */
    Long getCreateId();

    /**
     * 获取帖子审核记录
     *
     * @param postId 帖子id
     * @return 帖子审核记录
     */
    List<AdminForumPostApproveHistory> getApproveHistoryList(Long postId, Integer approveType);

    /**
     * 帖子生成文章（平台活动稿件或者突发稿件）
     *
     * @param postId 帖子Id
     * @return 处理结果
     */
    Json transformPost2News(Long postId);

    /**
     * 增加 点赞量
     *
     * @param postId
     * @param startTime
     * @param endTime
     * @param addLikeNum
     * @return
     */
    Message doAddPostLike(Long postId, Date startTime, Date endTime, Integer addLikeNum);

    /**
     * 处理帖子标题 转换为非json
     *
     * @param postId
     * @param title
     * @return
     */
    public String getForumPostTitle(String postId, String title);

    /**
     * Same parameters as getForumPostTitle. Use this variant when the title needs to be converted
     * in full.
     */
    public String getForumPostTitleTotally(String postId, String title);

    /**
     * 批量导入帖子
     * @param file
     */
    void importNotes(Long operaterId, MultipartFile... file);

    /**
     * Builds the post link from the fields carried in param.
     */
    String getPostUrl(AdminGetPostUrlDTO param);
}
