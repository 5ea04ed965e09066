package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.model.vo.AdminNews;
import lombok.Data;

import java.util.List;

/**
 * One page of admin news and the total count.
 */
@Data
public class NewsDTO {

    private List<AdminNews> newsList;

    private Long total;
}
