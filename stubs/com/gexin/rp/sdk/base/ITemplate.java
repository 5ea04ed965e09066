// Stand-in for the Getui push SDK interface ITemplate: the content template of a push.
package com.gexin.rp.sdk.base;

public interface ITemplate {
}
