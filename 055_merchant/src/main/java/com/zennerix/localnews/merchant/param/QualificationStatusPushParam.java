/*
 * Empty class with no fields or annotations, so it carries no data.
 */
package com.zennerix.localnews.merchant.param;

public class QualificationStatusPushParam {
}
