// Stand-in for the Douyin open SDK's shared media: it writes its own fields into the request extras.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public interface IMediaObject {
    void serialize(Bundle bundle);
}
