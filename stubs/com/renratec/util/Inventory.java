// Stand-in for the in-app billing inventory: the stand-in store has sold nothing.
package com.renratec.util;

public class Inventory {

    public Purchase getPurchase(String sku) {
        return null;
    }
}
