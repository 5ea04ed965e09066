/*
 * Carries two channel lists side by side for an API response: every channel and the user's own
 * channels.
 */
package com.zennerix.localnews.news.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "频道信息")
public class KindVo {

    @ApiModelProperty(value = "所有的频道")
    private List<NewsKind> allKinds;

    @ApiModelProperty(value = "用户的频道")
    private List<NewsKind> myKinds;

    /**
     * Keeps both lists by reference without copying or checks, so later changes to the caller's
     * lists show through the getters, and null is accepted for either.
     */
    public KindVo(List<NewsKind> allKinds, List<NewsKind> myKinds) {
        this.allKinds = allKinds;
        this.myKinds = myKinds;
    }

    public List<NewsKind> getAllKinds() {
        return allKinds;
    }

    public void setAllKinds(List<NewsKind> allKinds) {
        this.allKinds = allKinds;
    }

    public List<NewsKind> getMyKinds() {
        return myKinds;
    }

    public void setMyKinds(List<NewsKind> myKinds) {
        this.myKinds = myKinds;
    }
}
