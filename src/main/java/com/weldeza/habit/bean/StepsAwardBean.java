/*
 * The reply of getAwardSteps; the screen only needs to know the claim went through.
 */
package com.weldeza.habit.bean;

public class StepsAwardBean {
}
