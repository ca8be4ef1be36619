// Stand-in for the foundation SDK's dock listener: told the type of the dock item clicked; true
// means the click was handled.
package com.jalvivel.foundation.listener;

public interface OnExtraDockClickListener {

    boolean onClick(int type);
}
