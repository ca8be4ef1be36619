package com.ft.plugin.douyin;

import androidx.core.content.FileProvider;

/**
 * Serves the files shared to Douyin as content URIs, under the authority
 * "&lt;package&gt;.douyin.share.provider".
 */
public class DouyinProvider extends FileProvider {
}
