package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name. It adds the app module's
 * mapper, and that one's collectDependencies brings in the mappers of the other modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selravik.ikano.store.DataBinderMapperImpl());
  }
}
