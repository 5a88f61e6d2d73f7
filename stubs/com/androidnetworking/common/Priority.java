// Stand-in for Fast Android Networking's request priority (not served here).
package com.androidnetworking.common;

/**
 * Only HIGH exists here; the library's enum has more levels.
 */
public enum Priority {
    HIGH
}
