package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it hands lookups to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alsanex.AlsaNexDataBinderMapper());
    }
}
