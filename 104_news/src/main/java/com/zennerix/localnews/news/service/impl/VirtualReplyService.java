/*
 * Declares a paged query of virtual reply records, filtered by the fields of a list parameter
 * object.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.model.dto.VirtualReplyDTO;
import com.zennerix.localnews.news.model.param.VirtualReplyListParam;
import com.zennerix.newidea.component.vo.PageWarper;

public interface VirtualReplyService {

    /**
     * 按参数分页查询虚拟评论数据
     */
    PageWarper<VirtualReplyDTO> listByParam(VirtualReplyListParam virtualReplyListParam);

}
