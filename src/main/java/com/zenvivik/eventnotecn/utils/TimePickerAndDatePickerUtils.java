/*
 * Declares a utility class with no fields or methods.
 */
package com.zenvivik.eventnotecn.utils;

public class TimePickerAndDatePickerUtils {
}
