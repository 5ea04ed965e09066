/*
 * Lombok data holder with a builder, describing one pop configuration by order, PopStrategy class,
 * key, two counts and page types.
 */
package com.zennerix.localnews.thirdparty.service.pop;

import com.zennerix.localnews.thirdparty.service.pop.popstrategy.PopStrategy;

import java.util.Arrays;
import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(builderClassName = "PopConfigParamBuilder")
public class PopConfigParam {

    private Integer order;

    private Class<? extends PopStrategy> strategyClass;

    private String key;

    private Integer num;

    private Integer dayNum;

    /**
     * Builder.Default keeps this default when the builder omits pageType. Arrays.asList returns a
     * fixed-size list, so add and remove on it fail.
     */
    @Builder.Default
    private List<String> pageType = Arrays.asList(PageTypeEnum.MAIN_PAGE.name());
}
