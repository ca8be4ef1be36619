// Stand-in for the older React camera library's view manager: the camera preview view.
package com.lwansbrough.RCTCamera

import android.view.View
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class RCTCameraViewManager : ViewManager<View, ReactShadowNode<*>>()
