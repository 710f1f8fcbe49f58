// Stand-in for the app-level mapper that the data-binding compiler generates into androidx.databinding (no
// compiler runs here). It merges the app module's mapper, com.soldevik.mall.DataBinderMapperImpl, which brings
// in its dependencies (applibrary, bindingcollectionadapter, ...). That class is looked up by name because it
// stays out of the build until all the binding classes it names exist; the applibrary mapper is added directly
// so its layouts bind in the meantime (adding it twice is a no-op).
package androidx.databinding;

import android.util.Log;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.soldevik.mall.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            Log.w("DataBinderMapperImpl", "com.soldevik.mall.DataBinderMapperImpl is not available", e);
        }
        addMapper(new com.soldevik.applibrary.DataBinderMapperImpl());
    }
}
