// Stand-in for the Pangle (bytedance openadsdk) feed ad type: no ad service here, only destroy().
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
    void destroy();
}
