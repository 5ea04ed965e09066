/*
 * Carries the inputs for a local-user recommendation query: who is asking and where, the asker's
 * own profile, which list is being paged, optional filters and nested weight settings. Lombok
 * generates the builder, accessors, equals, hashCode and toString, and the class is Serializable.
 */
package com.zennerix.localnews.user.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

@Builder
@EqualsAndHashCode
@ToString
@Data
public class RecommendNativeParam implements Serializable {

    @ApiModelProperty(value = "用户id")
    private Long userId;
    /**
     * Coordinates are held as strings, not numbers, so any numeric parsing happens wherever they
     * are read.
     */
    @ApiModelProperty(value = "纬度")
    private String lat;
    @ApiModelProperty(value = "经度")
    private String lon;

    @ApiModelProperty(value = "家乡地区编码")
    private String hometownCode;
    @ApiModelProperty(value = "当前定位城市地区编码")
    private String currentAreaCode;
    @ApiModelProperty(value = "当前地区编码")
    private String locationCode;

    @ApiModelProperty(value = "用户自身的性别")
    private Byte ownSex;
    @ApiModelProperty(value = "用户出生年月")
    private Date birth;

    /**
     * A plain string rather than an enum, so this class does not check its value.
     */
    @ApiModelProperty(value = "推荐类型，" +
            " NORMAL：普通的本地人推荐" +
            "  FILTER：筛选推荐" +
            " OTHER：其他推荐" +
            "   备注：" +
            "NORMAL：平常在xx人栏目得到的列表 下拉、上划都传NORMAL" +
            "FILTER：点筛选之后得到的列表，（注意）有数据的情况：下拉、上划都传FILTER" +
            "OTHER：如果点筛选之后，没有命中数据，则会出现<其他推荐>栏目，这时候（注意） 下拉则传FILTER，上划则传OTHER ")
    private String recommendCategory;

    /**
     * The optional filters use wrapper types, so each may be null.
     */
    @ApiModelProperty(value = "筛选（可选）->性别")
    private Byte sex;
    /**
     * Age bounds are carried as LocalDate birth dates, while the user's own birth uses
     * java.util.Date.
     */
    @ApiModelProperty(value = "筛选（可选）->最小年龄")
    private LocalDate startBirth;
    @ApiModelProperty(value = "筛选（可选）->最大年龄")
    private LocalDate endBirth;
    @ApiModelProperty(value = "筛选（可选）->年龄最大差值")
    private Integer biggestMinusBirth;
    @ApiModelProperty(value = "筛选（可选）->所属行业")
    private Long jobCategory;

    @ApiModelProperty(value = "查询参数")
    private WeightParam weightParam;
}
