/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of the Pangle ad SDK: only its callback
 * type; the stand-in never shows a dislike dialog.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
