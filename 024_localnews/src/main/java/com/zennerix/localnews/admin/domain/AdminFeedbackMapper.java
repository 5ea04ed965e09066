/*
 * MyBatis mapper for user feedback on the admin side, with a selective update of one Feedback
 * record and a filtered listing of opinions as AdminOpinionInfoDTO.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.AdminOpinionInfoDTO;
import com.zennerix.localnews.admin.param.AdminOpinionInfoParam;
import com.zennerix.localnews.common.vo.Feedback;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 用户反馈
 */
@Mapper
public interface AdminFeedbackMapper {
    /**
     * The int result is the number of rows the update changed; 0 means no row had the record's
     * key.
     */
    int updateByPrimaryKeySelective(Feedback record);

    /**
     * 查询用户意见列表
     *
     * @param param 请求参数
     * @return 用户意见列表
     */
    List<AdminOpinionInfoDTO> selectOpinionList(AdminOpinionInfoParam param);
}
