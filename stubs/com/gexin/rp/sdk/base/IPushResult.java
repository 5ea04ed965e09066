// Stand-in for the Getui push SDK interface IPushResult: the response map of a push call.
package com.gexin.rp.sdk.base;

import java.util.Map;

public interface IPushResult {

    Map<String, Object> getResponse();
}
