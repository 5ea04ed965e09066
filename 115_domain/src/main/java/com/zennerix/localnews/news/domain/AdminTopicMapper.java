package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.news.model.param.AdminTopicParam;
import com.zennerix.localnews.news.model.vo.AdminTopic;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 后台话题相关
 */
@Mapper
public interface AdminTopicMapper {
    /**
     * 获取话题列表
     * @param param
     * @return
     */
    IPage<AdminTopic> getList(@Param("page") Page<AdminTopic> page, @Param("param") AdminTopicParam param);

    /**
     * 根据id获取话题信息
     * @param id
     * @return
     */
    AdminTopic selectByPrimaryKey(@Param("id") Long id);

    /**
     * 插入
     * @param adminTopic
     * @return
     */
    int insert(AdminTopic adminTopic);

    /**
     * 有空则更新
     * @param adminTopic
     * @return
     */
    int updateByPrimaryKeySelective(AdminTopic adminTopic);

    /**
     * 删除话题关联
     * @param topicId
     * @return
     */
    int deletePostsByTopicId(@Param("id") Long topicId);

    /**
     * 查询吸附话题
     * @param postId
     * @return
     */
    List<AdminTopic> getListByPostId(@Param("postId") Long postId);

    /**
     * 根据postId的list查询吸附话题
     * @param postIdList
     * @return
     */
    List<AdminTopic> getListByPostIdList(@Param("postIdList") List<Long> postIdList);

    /**
     * 获取话题下共有多少条内容
     * @param topicId
     * @return
     */
    Integer getPostNumByTopicId(@Param("id") Long topicId);

    /**
     * 后台修改话题后帖子内的话题列表需要同步更新
     * @param topicId
     * @param topicTitle
     * @return
     */
    int updatePostInnerTopics(@Param("id") Long topicId, @Param("topics") String topicTitle);

}
