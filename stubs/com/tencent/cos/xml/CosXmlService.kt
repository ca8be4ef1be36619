// Stand-in for the object storage client's full service; the local store of CosXmlSimpleService.
package com.tencent.cos.xml

import android.content.Context
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider

class CosXmlService(
    context: Context,
    config: CosXmlServiceConfig,
    credentialProvider: BasicLifecycleCredentialProvider
) : CosXmlSimpleService(context, config, credentialProvider)
