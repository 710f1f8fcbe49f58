/*
 * Injector called by ARouter's inject in ProtocolActivity.onCreate. It sets mType from the
 * EXTRA_TYPE int extra and keeps the field's current value, 0 by default, when the extra is
 * absent.
 */
package com.soldevik.mall.distribution

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProtocolActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val target = `object` as ProtocolActivity

        target.mType = target.intent.getIntExtra(ProtocolActivity.EXTRA_TYPE, target.mType!!)
    }
}
