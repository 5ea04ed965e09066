/*
 * Base jointer whose join only appends SEG to the context url, with no h5 path; subclasses choose
 * the scene through support().
 */
package com.zennerix.localnews.base.service.domain.joins;

import com.zennerix.localnews.common.dto.JointerContext;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractDefaultWithoutJoinJointer implements SceneBaseUrlJointer {

    @Override
    public String join(JointerContext context) {
        // 默认联接一个<code>SEG<code/>~
        return StringUtils.join(context.getUrl(), SEG);
    }

}
