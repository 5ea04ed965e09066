/*
 * MyBatis read queries for the admin reply screens: one lists news replies as admin DTOs, the
 * other lists virtual reply entities, each filtered by its own parameter object.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.dto.AdminReplyDTOAdmin;
import com.zennerix.localnews.news.model.entity.VirtualReply;
import com.zennerix.localnews.news.model.param.AdminAllReplyParam;
import com.zennerix.localnews.news.model.param.VirtualReplyListParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminAllReplyMapper {

    List<AdminReplyDTOAdmin> listAllNewsReply(AdminAllReplyParam replyParam);

    List<VirtualReply> listVirtualReply(VirtualReplyListParam param);

}
