// Stand-in for the QQ open SDK's error answer.
package com.tencent.tauth

class UiError(val errorCode: Int, val errorMessage: String?, val errorDetail: String?)
