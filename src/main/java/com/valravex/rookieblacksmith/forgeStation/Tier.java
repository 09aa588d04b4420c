/*
 * Maps 1-based tier GUI slots to products; every tier shares the GUICONFIG tier title.
 */
package com.valravex.rookieblacksmith.forgeStation;

import com.valravex.rookieblacksmith.GUICONFIG;

import java.util.HashMap;

public class Tier {
    public HashMap<Integer, Product> uiMapList = new HashMap<>();

    public String getUiTitle() {
        return GUICONFIG.tierTitle;
    }
}
