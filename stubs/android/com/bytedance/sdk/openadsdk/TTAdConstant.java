/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle ad SDK (values as the real
 * SDK's).
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;
}
