/*
 * One page of admin news items, together with the total count used for paging.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

import java.util.List;

/**
 * One page of admin news and the total count.
 */
@Data
public class NewsDTO {

    private List<NewsWarperDTO> newsList;

    private Long total;
}
