/*
 * Adds a list of ReplyLibraryCategory entries, each a per-category count, to the inherited
 * virtual-comment parameters.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.ReplyLibraryCategory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "虚拟评论参数")
public class ReplyOriginalParam extends NewsReplyOriginalParam{

    @ApiModelProperty("评论类别数量列表")
    private List<ReplyLibraryCategory> replyLibraryCategoryList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show in
     * this object.
     */
    public List<ReplyLibraryCategory> getReplyLibraryCategoryList() {
        return replyLibraryCategoryList;
    }

    public void setReplyLibraryCategoryList(List<ReplyLibraryCategory> replyLibraryCategoryList) {
        this.replyLibraryCategoryList = replyLibraryCategoryList;
    }
}
