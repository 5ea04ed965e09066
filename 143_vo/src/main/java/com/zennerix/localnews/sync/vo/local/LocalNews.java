/*
 * Extends News with an area code field whose accessors Lombok @Data generates.
 */
package com.zennerix.localnews.sync.vo.local;

import lombok.Data;

@Data
public class LocalNews extends News {

    private String areaCode;

}
