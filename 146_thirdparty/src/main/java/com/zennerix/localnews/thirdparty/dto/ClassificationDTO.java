/*
 * Swagger-documented DTO for one category on the VIP card benefits page, holding its id, title,
 * icon and adverts.
 */
package com.zennerix.localnews.thirdparty.dto;

import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * VIP开卡权益页-全部分类
 */
@ApiModel(description = "VIP开卡权益页-全部分类")
@Builder
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
public class ClassificationDTO extends BaseBean {

    /**
     * A Byte id, so values must fit between -128 and 127.
     */
    @ApiModelProperty(value = "id")
    private Byte id;

    @ApiModelProperty(value = "标题")
    private String title;

    @ApiModelProperty(value = "图标图片")
    private String img;

    /**
     * Package-private and without a Swagger annotation, yet Lombok still generates its getter and
     * setter.
     */
    List<AdvertVO> advertVOList;

}
