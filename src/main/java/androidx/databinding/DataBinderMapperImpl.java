package androidx.databinding;

/**
 * DataBindingUtil creates this class by name; it hands layouts on to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solvavex.voicefy.DataBinderMapperImpl());
  }
}
