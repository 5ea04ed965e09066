/*
 * Lombok data class; lastCode is kept as received, alongside code, name and fullName.
 */
package com.zennerix.localnews.msg.dto;

import lombok.Data;

/**
 * A location answered by the location service (facade/location/info).
 */
@Data
public class LocationDTO {

    private String code;

    private String name;

    private String fullName;

    private String lastCode;

}
