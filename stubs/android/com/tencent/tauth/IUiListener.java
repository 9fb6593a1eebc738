/*
 * Stand-in for com.tencent.tauth.IUiListener of the QQ connect SDK: the result of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
