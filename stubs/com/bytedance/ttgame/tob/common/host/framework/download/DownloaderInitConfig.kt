// Stand-in for the game SDK framework's download request config: the url and where to save the file.
package com.bytedance.ttgame.tob.common.host.framework.download

class DownloaderInitConfig(val url: String, val savePath: String, val fileName: String)
