/*
 * Same four fields and construction rules as ForumPostBriefInfoDto: build it through builder() or
 * the no-args constructor, since the all-args constructor is package-private.
 */
package com.zennerix.localnews.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 新闻简要信息
 * 
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class NewsBriefInfoDto {
	/**
	 * hasVote is a Boolean, so an unset value stays null rather than false.
	 */
	private String title;
	private String convertImgUrl;
	private Long id;
	private Boolean hasVote;
}
