/*
 * Enables Spring Cloud Stream binding for the MessageProcessor interface, so its annotated
 * channels become injectable beans.
 */
package com.zennerix.localnews.merchant.action.config;

import com.zennerix.localnews.merchant.action.stream.MessageProcessor;

import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableBinding(MessageProcessor.class)
public class MessageProcessorConfiguration {

}
