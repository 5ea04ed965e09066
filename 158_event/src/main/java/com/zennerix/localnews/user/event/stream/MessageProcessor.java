/*
 * Declares the stream output bindings that user actions are sent on. Each constant names one
 * binding, and the @Output method carrying that constant returns its MessageChannel, so a caller
 * picks the channel that matches an action kind and sends to it.
 */
package com.zennerix.localnews.user.event.stream;

import org.springframework.cloud.stream.annotation.Output;
import org.springframework.messaging.MessageChannel;

/**
 * Stream channels the user actions are published on, one per kind of action.
 */
public interface MessageProcessor {

    String LOCATION_ACTION_OUTPUT = "locationActionOutput";

    String ATTRIBUTE_ACTION_OUTPUT = "attributeActionOutput";

    String REDUNDANCY_ACTION_OUTPUT = "redundancyActionOutput";

    String ACTIVE_ACTION_OUTPUT = "activeActionOutput";

    String LOGOUT_ACTION_OUTPUT = "logoutActionOutput";

    @Output(LOCATION_ACTION_OUTPUT)
    MessageChannel locationActionOutput();

    @Output(ATTRIBUTE_ACTION_OUTPUT)
    MessageChannel attributeActionOutput();

    @Output(REDUNDANCY_ACTION_OUTPUT)
    MessageChannel redundancyActionOutput();

    @Output(ACTIVE_ACTION_OUTPUT)
    MessageChannel activeActionOutput();

    @Output(LOGOUT_ACTION_OUTPUT)
    MessageChannel logoutActionOutput();
}
