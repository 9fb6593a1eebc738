/*
 * The QQ union banner type. DoubleAwardActivity keeps a field of it but shows its banner through
 * QQNativeBanner, so it has no members.
 */
package com.weldeza.habit.qqunion;

public class QQBanner {
}
