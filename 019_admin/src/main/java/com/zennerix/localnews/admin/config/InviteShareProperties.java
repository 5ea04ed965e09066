/*
 * Binds a list of share positions from properties under invite.share.config into a Spring
 * component.
 */
package com.zennerix.localnews.admin.config;

import com.zennerix.localnews.admin.dto.InviteSharePositionDTO;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(value = "invite.share.config")
public class InviteShareProperties {
    /**
     * Stays null when no positions are configured.
     */
    private List<InviteSharePositionDTO> positions;
}
