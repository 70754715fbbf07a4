/*
 * The app's merged data-binding mapper, the class the data-binding compiler generates into an app
 * and DataBindingUtil looks up by this name: it hands every layout to the app module's mapper,
 * which brings in the mappers it depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calridor.removebg.DataBinderMapperImpl());
    }
}
