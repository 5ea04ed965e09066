/*
 * Holds a fetch keyword with its id and a Byte status.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

/**
 * A keyword the video spider fetches by (video_fetch_keyword).
 */
@Data
public class VideoFetchKeyword {

    private Long id;
    private String keyword;
    private Byte status;
}
