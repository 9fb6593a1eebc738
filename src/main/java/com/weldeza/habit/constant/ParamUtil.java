/*
 * Turns a request's parameters into the JSON body HttpData posts. Screens pass both
 * Map<String, Object> and Map<String, String>, hence the wildcard.
 */
package com.weldeza.habit.constant;

import com.google.gson.Gson;

import java.util.Map;

public class ParamUtil {
    public static String getParam(Map<String, ?> map) {
        return new Gson().toJson(map);
    }
}
