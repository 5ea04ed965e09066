/*
 * Holds a mutable counter that starts at zero.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

@Data
public class ElementContext {

    private int num = 0;

}
