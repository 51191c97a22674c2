/*
 * Declares the expected contract for fetching backend-configured commercial positions;
 * DefaultExtensibleConfig is one actual implementation.
 */
package com.yy.mobile.ui.vacancy

import com.unionyy.mobile.spdt.annotation.SpdtExpect
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single

@SpdtExpect
interface SpdtExtensibleConfig {

    /**
     * 后台可以配置自定义的商业位
     */
    fun requestConfig(): Single<List<ExtensibleConfig>>
}
