// Stand-in for the foundation SDK's dock type holder: the dock style the game chose.
package com.jalvivel.foundation.tools;

public class DockTypeTools {

    private static final DockTypeTools INSTANCE = new DockTypeTools();

    private int type;

    public static DockTypeTools getInstance() {
        return INSTANCE;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
