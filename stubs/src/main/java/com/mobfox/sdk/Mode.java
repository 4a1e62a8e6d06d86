/* Stand-in for the MobFox SDK's request mode (not served by any registry). */
package com.mobfox.sdk;

public enum Mode {
    LIVE
}
