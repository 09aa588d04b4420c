/*
 * Reasons for leaving a scene; the quit handler passes DISCONNECT.
 */
package com.valravex.rookieblacksmith.scene;

public enum ExitReason {
    SKIP,RUNOUT,DISCONNECT,OTHER
}
