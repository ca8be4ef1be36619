// Stand-in for the game SDK framework's download record: the url and where the file is saved.
package com.bytedance.ttgame.tob.common.host.framework.download

class DownloaderInfo(val url: String, val savePath: String, val fileName: String)
