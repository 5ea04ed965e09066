package com.zennerix.localnews.news.image;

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
            return null;
        }
        return imgs.stream().filter(Objects::nonNull)
                .filter(img -> StringUtils.isNotBlank(img.getImgUrl()) || StringUtils.isNotBlank(img.getVideoUrl()))
                .collect(Collectors.toList());
    }
}
