// The view properties that the removed Kotlin Android Extensions plugin generated for layout
// act_main_search (MainSearchActivity imports them): each is the activity's findViewById.
package kotlinx.android.synthetic.main.act_main_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.soldevik.mall.R

val Activity.search_et: EditText get() = findViewById(R.id.search_et)
val Activity.back_iv: View get() = findViewById(R.id.back_iv)
val Activity.clean_tv: View get() = findViewById(R.id.clean_tv)
val Activity.history_rv: RecyclerView get() = findViewById(R.id.history_rv)
