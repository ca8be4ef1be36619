// Stand-in for the WeChat open SDK's "open a mini program" request and its answer.
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    /**
     * Unlike the WeChat SDK's request, this stub has no extData field and no checkArgs, so nothing
     * is checked before it is sent.
     */
    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
        public static final int MINIPTOGRAM_TYPE_TEST = 1;
        public static final int MINIPTOGRAM_TYPE_PREVIEW = 2;

        public String userName;
        public String path;
        public int miniprogramType;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(WXMiniProgramObject.KEY_USER_NAME, userName);
            bundle.putString(WXMiniProgramObject.KEY_PATH, path);
            bundle.putInt(WXMiniProgramObject.KEY_TYPE, miniprogramType);
        }
    }

    /**
     * The WeChat SDK's answer also carries extMsg from the mini program; this stub reads back only
     * errCode and errStr.
     */
    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
