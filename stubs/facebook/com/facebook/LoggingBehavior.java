/*
 * Stand-in for the Facebook SDK's LoggingBehavior (facebook-core): the kinds of SDK logging.
 */
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
