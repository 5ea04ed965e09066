/*
 * Flat card of one recommended user, holding profile text, hobbies, images and a DynamicDTO. It is
 * built through the Lombok builder.
 */
package com.zennerix.localnews.user.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A recommended native user as shown in the list.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NativeInfoDTO {

    /**
     * This id is what links a card back to the user row it was built from.
     */
    private Long userId;

    private String nickName;

    private String headImg;

    private Byte sex;

    /** Age group, e.g. "90后". */
    private String generation;

    private String industry;

    private String personalProfile;

    /** Distance text, e.g. "1.2km"; empty when unknown. */
    private String distance;

    /** Pool the user was recommended from (1: same city, 2: nearby). */
    private Byte recommendType;

    private List<String> hobbyList;

    private List<ImgDTO> imgList;

    /** Latest dynamic of the user: a note, a post or the newbie guide. */
    private DynamicDTO dynamic;
}
