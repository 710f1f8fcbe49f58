// Stand-in for the app-level mapper that the data-binding compiler generates into androidx.databinding (no
// compiler runs here). It merges the app module's mapper, com.soldevik.mall.DataBinderMapperImpl, which brings
// in its dependencies (applibrary, bindingcollectionadapter, ...).
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.soldevik.mall.DataBinderMapperImpl());
    }
}
