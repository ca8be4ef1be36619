package com.ft.plugin.wechat;

import androidx.core.content.FileProvider;

/**
 * Serves the files shared to WeChat as content URIs, under the authority
 * "&lt;package&gt;.wechat.provider".
 */
public class WechatProvider extends FileProvider {
}
