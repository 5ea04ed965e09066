/*
 * Paged filter for the blacklist console; paging comes from PageParam, and callSuper makes equals
 * and hashCode include those inherited fields.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Page of news or videos for the blacklist console, by title and status.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AdminNewsBlackParam extends PageParam {

    private String title;

    private Integer status;
}
