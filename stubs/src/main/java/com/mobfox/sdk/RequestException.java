/* Stand-in for the MobFox SDK's ad request failure (not served by any registry). */
package com.mobfox.sdk;

public class RequestException extends Exception {
}
