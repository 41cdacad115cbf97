package androidx.databinding;

/**
 * The top mapper that DataBindingUtil loads: the app package's mapper, which lists the module
 * mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvevex.mobile.app.DataBinderMapperImpl());
  }
}
