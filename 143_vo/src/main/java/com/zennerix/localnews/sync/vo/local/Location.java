/*
 * One location with its code, name and level, plus the province and city codes it belongs to.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

/**
 * An open location row (location).
 */
@Data
public class Location {

    private String code;
    private String name;
    private Byte level;
    private String provinceCode;
    private String cityCode;
}
