/*
 * Bundles one page of messages with its paging details into a single response object, described
 * for Swagger API docs.
 */
package com.zennerix.localnews.message.dto;

import com.zennerix.localnews.common.vo.RdPage;
import com.zennerix.localnews.message.vo.Message;
import com.github.pagehelper.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "消息实体")
public class MessageVo {

    @ApiModelProperty("消息列表")
    private Page<Message> messagesList;

    @ApiModelProperty("分页数据")
    private RdPage page;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public MessageVo(){}

    /**
     * Stores both references exactly as given, without copying them or checking for null.
     */
    public MessageVo(Page<Message> messagesList, RdPage page){
        this.messagesList = messagesList;
        this.page = page;
    }

    public Page<Message> getMessagesList() {
        return messagesList;
    }

    public void setMessagesList(Page<Message> messagesList) {
        this.messagesList = messagesList;
    }

    public RdPage getPage() {
        return page;
    }

    public void setPage(RdPage page) {
        this.page = page;
    }
}
