/*
 * Stand-in for com.tencent.tauth.UiError of the QQ connect SDK: the error a QQ call reports.
 */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
}
