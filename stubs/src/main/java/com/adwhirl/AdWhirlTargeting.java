/*
 * Stand-in for the AdWhirl SDK's ad targeting (not served by any registry): it keeps the
 * keywords that would go with each ad request; there is no ad server here to send them to.
 */
package com.adwhirl;

public class AdWhirlTargeting {
    private static String keywords;

    public static void setKeywords(String keywords) {
        AdWhirlTargeting.keywords = keywords;
    }
}
