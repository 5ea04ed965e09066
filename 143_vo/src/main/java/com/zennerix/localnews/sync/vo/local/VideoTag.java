/*
 * Holds one weighted tag of a video. tagType takes the NewsTagTypeEnum codes: 1 for title tags and
 * 2 for channel tags.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;

/**
 * A tag of a short video (video_tag).
 */
@Data
public class VideoTag {

    private Long id;
    private Long videoId;
    private Long tagId;
    private String name;
    private Byte tagType;
    private Double weight;
    private Date addTime;
}
