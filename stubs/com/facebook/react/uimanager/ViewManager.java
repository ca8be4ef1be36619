// Stand-in for React Native's ViewManager: base of the native UI views a ReactPackage supplies.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
}
