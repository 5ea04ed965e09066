/*
 * Passed through each barrel of one recommendation. Each barrel reads the filters, may store named
 * values in params for later barrels, and appends its picks to result. Since the object is shared
 * and mutable, the order in which barrels run decides what each one sees.
 */
package com.zennerix.localnews.user.param;

import com.zennerix.localnews.user.vo.RecommendNative;
import com.zennerix.newidea.component.vo.BaseParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Request and working state of one native-user recommendation: the filters asked for, named
 * intermediate values shared between barrels, and the users picked so far.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NativeRecommendContext extends BaseParam {

    private Long userId;

    private Long industryId;

    /** 1: entering the native-user list (the candidate pools are rebuilt). */
    private Integer actionType;

    private String currentAreaCode;

    private String lat;

    private String lon;

    private Byte sex;

    private Integer minAge;

    private Integer maxAge;

    private Integer pageSize;

    private String recommendCategory;

    /** 1 while the same-city pool still has users. */
    private Byte hasSameCity;

    @Builder.Default
    private List<RecommendNative> result = new ArrayList<>();

    /**
     * Same reason as result: builder-made contexts start with an empty map, so addParam never
     * meets a null map.
     */
    @Builder.Default
    private Map<String, Object> params = new HashMap<>();

    /**
     * A later put under the same name replaces the earlier value.
     */
    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    /**
     * Returns null both for an unknown name and for a name stored with null; callers cast the
     * Object to the type that was stored.
     */
    public Object getParam(String name) {
        return params.get(name);
    }
}
