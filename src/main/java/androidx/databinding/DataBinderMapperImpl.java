package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the merged mapper that adds the app's own generated mapper,
 * which in turn brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belbera.app.DataBinderMapperImpl());
  }
}
