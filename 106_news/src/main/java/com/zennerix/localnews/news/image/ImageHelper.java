/*
 * Selects which post media to show. getDetailFromPost drops null entries and entries with neither
 * an image nor a video address. converSelect builds cover images either from a comma-separated
 * address list or from that filtered detail list.
 */
package com.zennerix.localnews.news.image;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import com.zennerix.localnews.vo.PostImgVo;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 帖子图片（及视频）的取用
 */
@Component
public class ImageHelper {

    /** The images and videos of a post's detail: those with an address, in their order. */
    public List<PostImgVo> getDetailFromPost(List<PostImgVo> imgs) {
        if (imgs == null) {
            // Null input stays null, which converSelect turns into an empty list.
            return null;
        }
        return imgs.stream().filter(Objects::nonNull)
                .filter(img -> StringUtils.isNotBlank(img.getImgUrl()) || StringUtils.isNotBlank(img.getVideoUrl()))
                .collect(Collectors.toList());
    }

    /**
     * The cover images: the given cover list (comma separated addresses) when there is one, else by the
     * post's cover choice (封面选择): 0 or not set only the images, 1 only the first video, 2 the detail's
     * videos and images.
     */
    public List<PostImgVo> converSelect(String coverList, List<PostImgVo> imgs, Integer coverSelect) {
        if (StringUtils.isNotBlank(coverList)) {
            // Each non-blank piece becomes an image-only entry; for example, "a.jpg,,b.jpg" gives
            // two entries. Pieces are not trimmed.
            return Arrays.stream(coverList.split(",")).filter(StringUtils::isNotBlank).map(url -> {
                PostImgVo img = new PostImgVo();
                img.setImgUrl(url);
                return img;
            }).collect(Collectors.toList());
        }
        List<PostImgVo> detail = getDetailFromPost(imgs);
        if (detail == null) {
            return Collections.emptyList();
        }
        if (coverSelect != null && coverSelect == 2) {
            return detail;
        }
        boolean video = coverSelect != null && coverSelect == 1;
        // With coverSelect 1, only entries typed VIDEO pass, and at most one of them. Otherwise
        // every non-VIDEO entry passes; for example, [img, video, img] gives both images.
        return detail.stream().filter(img -> video == "VIDEO".equals(img.getType())).limit(video ? 1 : detail.size())
                .collect(Collectors.toList());
    }
}
