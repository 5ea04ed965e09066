/*
 * A serializable type with no fields, so it carries nothing but its class identity.
 */
package com.zennerix.localnews.mq.common.model.dto;

import java.io.Serializable;

/**
 * Information handed to the user message filter engine (its callers pass it through unread).
 */
public class MessageFilterInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
