/*
 * Lombok @Data holder of one video: id, title, video URL, image URL and duration.
 */
package com.zennerix.localnews.news.dto;

import lombok.Data;

/**
 * A recommended video.
 */
@Data
public class VideoDto {

    private Long id;

    private String title;

    private String videoUrl;

    private String videoImg;

    private Integer duration;
}
