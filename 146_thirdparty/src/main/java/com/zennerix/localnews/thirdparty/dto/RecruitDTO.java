/*
 * Holds recruitment tag strings and one redirect URL, exposed through plain hand-written getters
 * and setters.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "招聘信息")
public class RecruitDTO {
    @ApiModelProperty(value = "标签")
    private List<String> jobList = new ArrayList<>();

    @ApiModelProperty(value = "跳转url")
    private String redirectUrl;

    public List<String> getJobList() {
        return jobList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object, and null is accepted.
     */
    public void setJobList(List<String> jobList) {
        this.jobList = jobList;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
