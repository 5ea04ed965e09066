/*
 * Pairs a list of client-facing articles with a separate article count for an API response.
 */
package com.zennerix.localnews.news.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "公众号文章")
public class MpArticleVo {

    @ApiModelProperty(value = "文章列表")
    private List<News4Client> list;

    /**
     * Primitive int, so it defaults to 0 and is never derived from the list size; the two values
     * can differ.
     */
    @ApiModelProperty(value = "文章数目")
    private int newsCount;

    /**
     * Leaves the list null and newsCount at 0 until the setters run.
     */
    public MpArticleVo() {
    }

    public MpArticleVo(List<News4Client> list, int newsCount) {
        this.list = list;
        this.newsCount = newsCount;
    }

    public List<News4Client> getList() {
        return list;
    }

    public void setList(List<News4Client> list) {
        this.list = list;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }
}
