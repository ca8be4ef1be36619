// Stand-in for the maker's mainland SDK WebView widget: a plain WebView usable from layouts.
package com.zaltador.bjsdk_mainland_new.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class FTWebview(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
