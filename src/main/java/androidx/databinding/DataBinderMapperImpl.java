package androidx.databinding;

/**
 * The data binding compiler normally writes this class; DataBindingUtil creates it and asks it
 * for every binding. It hands on to the app's mapper, which itself collects the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanlatix.driver.DataBinderMapperImpl());
    }
}
