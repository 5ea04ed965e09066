/*
 * Holds a forum post's title, cover image URL, id and vote flag. Outside this package, create it
 * with the builder or the no-argument constructor.
 */
package com.zennerix.localnews.user.dto;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ForumPostBriefInfoDto {
    private String title;
    private String convertImgUrl;
    private Long id;
    private Boolean hasVote;
}
