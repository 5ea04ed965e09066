/*
 * Gives a brief view of one news item: its title, cover image URL, id and a has-voted flag.
 */
package com.zennerix.localnews.merchant.dto;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Other packages create it through the builder or the no-argument constructor.
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class NewsBriefInfoDto {

    /**
     * 标题
     */
    private String title;

    /**
     * 资讯封面
     */
    private String convertImgUrl;

    private Long id;
    /**
     * 是否已投票
     */
    private Boolean hasVote;


}
