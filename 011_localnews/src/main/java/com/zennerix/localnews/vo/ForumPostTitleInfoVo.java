/*
 * Lombok data holder pairing postId with title; either one may be null.
 */
package com.zennerix.localnews.vo;

import lombok.Data;

/**
 * Id and title of a post listed in a forum rank.
 */
@Data
public class ForumPostTitleInfoVo {

    private Long postId;

    private String title;
}
