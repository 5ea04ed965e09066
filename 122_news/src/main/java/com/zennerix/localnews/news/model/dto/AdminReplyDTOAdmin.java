/*
 * Extends the reply record from AdminNewsReply with the display fields an admin reply list needs:
 * post title, plain text, area code and detail, post link and deletion status. Accessors are
 * hand-written. Four setters return the object for chaining, while three return void.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.vo.AdminNewsReply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 回复列表展示实体
 */
@ApiModel("评论列表实体")
public class AdminReplyDTOAdmin extends AdminNewsReply {
    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("纯文本内容")
    private String textField;

    @ApiModelProperty("地区编码")
    private String areaCode;

    @ApiModelProperty("地区信息")
    private String areaDetail;

    @ApiModelProperty("帖子详情跳转地址")
    private String linkUrl;

    /**
     * Uses the same 0/1 code as the isUserDelete filter in AdminAllReplyParam, where 1 means the
     * user removed the reply.
     */
    @ApiModelProperty("是否用户删除 0:否 1:是")
    private Byte isUserDelete;

    @ApiModelProperty("评论状态（已删除的分用户删除与后台删除）")
    private Byte commentStatus;

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns this so setters can be chained, as in setTitle(t).setAreaCode(c). A void setter can
     * only end such a chain.
     */
    public AdminReplyDTOAdmin setTitle(String title) {
        this.title = title;
        return this;
    }
    public String getAreaCode() {
        return this.areaCode;
    }

    public AdminReplyDTOAdmin setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        return this;
    }

    public String getAreaDetail() {
        return this.areaDetail;
    }

    public AdminReplyDTOAdmin setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
        return this;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public AdminReplyDTOAdmin setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public Byte getIsUserDelete() {
        return isUserDelete;
    }

    public void setIsUserDelete(Byte isUserDelete) {
        this.isUserDelete = isUserDelete;
    }

    public Byte getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(Byte commentStatus) {
        this.commentStatus = commentStatus;
    }
}
