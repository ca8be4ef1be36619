// Stand-in for the newer React camera library's view manager: the camera preview view.
package org.reactnative.camera

import android.view.View
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class CameraViewManager : ViewManager<View, ReactShadowNode<*>>()
