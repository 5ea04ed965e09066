/*
 * MyBatis access to merchant password red packets: a list filtered by RedPacketParam, a lookup by
 * id, and separate updates for approval with remark, online state and content.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.RedPacketDTO;
import com.zennerix.localnews.admin.param.RedPacketParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 商家口令红包 (red_packet)
 */
@Mapper
public interface AdminRedPacketMapper {

    List<RedPacketDTO> queryList(RedPacketParam param);

    RedPacketDTO selectById(Long id);

    /**
     * Writes the approval status and the remark together for one id.
     */
    int updateApproval(@Param("id") Long id, @Param("status") Integer status, @Param("remark") String remark);

    int updateOnlineStatus(@Param("id") Long id, @Param("status") Integer status);

    int updateContent(RedPacketParam param);
}
