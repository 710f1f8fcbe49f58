// The view properties that the removed Kotlin Android Extensions plugin generated for layout
// act_vip_certification (VipCertificationAct imports them): each is the activity's findViewById.
package kotlinx.android.synthetic.main.act_vip_certification

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.soldevik.applibrary.R

val Activity.base_title_tv: TextView get() = findViewById(R.id.base_title_tv)
val Activity.base_back_iv: ImageView get() = findViewById(R.id.base_back_iv)
val Activity.name_et: EditText get() = findViewById(R.id.name_et)
val Activity.idcard_et: EditText get() = findViewById(R.id.idcard_et)
val Activity.mobile_et: EditText get() = findViewById(R.id.mobile_et)
val Activity.area_et: EditText get() = findViewById(R.id.area_et)
val Activity.id_card_front_iv: ImageView get() = findViewById(R.id.id_card_front_iv)
val Activity.id_card_reverse_iv: ImageView get() = findViewById(R.id.id_card_reverse_iv)
val Activity.vip_commit_tv: TextView get() = findViewById(R.id.vip_commit_tv)
