// Stand-in for an in-app billing purchase; the stand-in store never makes one.
package com.renratec.util;

public class Purchase {
    String sku;
    String developerPayload;

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getSku() {
        return sku;
    }
}
