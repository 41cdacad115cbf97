package androidx.databinding;

/**
 * The top mapper that DataBindingUtil loads: the app package's mapper, which lists the module
 * mappers as its dependencies. Until the app mapper compiles, it lists the module mappers that
 * compile (with their own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velvevex.mobile.cake.DataBinderMapperImpl());
  }
}
