/*
 * Groups a reply list response: hot replies (documented as at most five) and a paged list of
 * normal replies, both as NewsReplyDTO.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.vo.PageWarper;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel(description = "评论列表返回实体")
public class NewsReplyListDTO {

    @ApiModelProperty(value = "热门评论集合 最多5条")
    private List<NewsReplyDTO> hotReplys;

    @ApiModelProperty(value = "正常评论集合 分页")
    private PageWarper<NewsReplyDTO> replys;

}
