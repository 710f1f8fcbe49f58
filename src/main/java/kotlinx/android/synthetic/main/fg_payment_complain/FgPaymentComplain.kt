// The view properties that the removed Kotlin Android Extensions plugin generated for layout
// fg_payment_complain (the report and payment-complaint list fragments import them): each is the
// fragment view's findViewById, null while the fragment has no view.
package kotlinx.android.synthetic.main.fg_payment_complain

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.soldevik.applibrary.R

val Fragment.fpc_refresh_layout get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.fpc_refresh_layout)
val Fragment.fpc_recyclerview get() = SyntheticViews.find<RecyclerView>(this, R.id.fpc_recyclerview)
