package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: the app's mapper, the shell's (whose dependencies
 * bring in the login and libbase mappers) and libbase's. They are named by package and loaded when
 * a layout is first bound, so each one joins as soon as its module's bindings are built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.talriren.pen");
        addMapper("com.pridelor.appbase");
        addMapper("com.pridelor.libbase");
    }
}
