/*
 * Carries the state of one task run for a user: the daily task, task type, relation id, content,
 * four Boolean switches and a string-keyed map of values gathered along the way. Steps share one
 * instance and pass data through the map with addParam and getParam. Equals and hashCode also
 * include BaseBean's fields.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.localnews.user.vo.DailyTask;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.newidea.component.vo.BaseBean;
import com.google.common.collect.Maps;

import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Map;

/**
 * Instances made with the builder skip the field initializers of the Boolean flags below, so they
 * start as null rather than false; paramMap still starts as an empty map.
 */
@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class TaskContext extends BaseBean {

    private static final long serialVersionUID = -2959584845325815322L;

    private DailyTask dailyTask;

    private Long userId;

    private TaskEnum taskEnum;

    private String relationId;

    private String content;

    private Boolean pushMsg = false;

    private Boolean persistenceMsg = false;

    private Boolean addGold = false;

    private Boolean userEvent = false;

    @ApiModelProperty(value = "执行过程中的参数map ", hidden = true)
    @Builder.Default
    private Map<String, Object> paramMap = Maps.newHashMap();

    /**
     * Returns this so calls can be chained, and a repeated key overwrites the earlier value.
     */
    public TaskContext addParam(String key, Object value) {
        paramMap.put(key, value);
        return this;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it show up in getParam.
     */
    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
     * assigns the result, and an absent key gives null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key) {
        return (T) paramMap.get(key);
    }

}
