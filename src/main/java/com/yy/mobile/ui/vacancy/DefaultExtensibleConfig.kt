/*
 * Supplies the default actual implementation of SpdtExtensibleConfig, which reports no
 * backend-configured positions.
 */
package com.yy.mobile.ui.vacancy

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single

/**
 * 默认的空售卖位接口实现
 */
@SpdtActual
class DefaultExtensibleConfig : SpdtExtensibleConfig {
    /**
     * Emits an empty list at once, with no request made.
     */
    override fun requestConfig(): Single<List<ExtensibleConfig>> {
        return Single.just(emptyList())
    }
}
