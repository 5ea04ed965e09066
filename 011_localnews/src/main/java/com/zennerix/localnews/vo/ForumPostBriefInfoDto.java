/*
 * Lombok gives a builder, getters, setters, equals and hashCode over title, convertImgUrl, id and
 * hasVote; the package-private all-args constructor backs the builder.
 */
package com.zennerix.localnews.vo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ForumPostBriefInfoDto {
    private String title;
    private String convertImgUrl;
    private Long id;
    private Boolean hasVote;

}
