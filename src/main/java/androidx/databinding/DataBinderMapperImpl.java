package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: the app's mapper and the shell's, whose
 * dependencies bring in the login, libbase and base adapters mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.talriren.pen.DataBinderMapperImpl");
        addMapper("com.pridelor.appbase.DataBinderMapperImpl");
    }
}
