/*
 * Adds a list of AdminReplyLibraryCategory entries to the fields inherited from
 * AdminNewsReplyOriginalParam, with a hand-written getter and setter for the list.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 新闻管理-马甲评论初始化
 */
@ApiModel(description = "虚拟评论参数")
public class AdminReplyOriginalParam extends AdminNewsReplyOriginalParam {

    @ApiModelProperty("评论类别数量列表")
    private List<AdminReplyLibraryCategory> adminReplyLibraryCategoryList;

    public List<AdminReplyLibraryCategory> getAdminReplyLibraryCategoryList() {
        return adminReplyLibraryCategoryList;
    }

    /**
     * Keeps the caller's list reference as it is, with no copy or null check, so later changes to
     * that list show through the getter.
     */
    public void setAdminReplyLibraryCategoryList(List<AdminReplyLibraryCategory> adminReplyLibraryCategoryList) {
        this.adminReplyLibraryCategoryList = adminReplyLibraryCategoryList;
    }
}
