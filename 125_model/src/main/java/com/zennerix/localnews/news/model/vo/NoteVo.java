/*
 * Client-facing note: author id, avatar and nickname, text, area, validity days, display time,
 * share image and links (web and mini-program), and creation time.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * A note (小纸条) post as the client shows it, with its author and share links.
 */
@Data
public class NoteVo {

    private Long id;

    private Long userId;

    private String userImg;

    private String nickname;

    private String textField;

    private String areaCode;

    private Integer validDay;

    private Date displayTime;

    private String shareImg;

    private String shareUrl;

    private String appletShareUrl;

    private Date createTime;
}
