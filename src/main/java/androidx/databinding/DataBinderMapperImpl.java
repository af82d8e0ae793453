/*
 * The package-private constructor is the only setup step: it registers the app package's mapper by
 * name, and every binding lookup then runs through the merged mapper's list.
 */
package androidx.databinding;

/**
 * Data-binding generated glue: the mapper DataBindingUtil instantiates. It merges the app's mapper
 * (com.dravinor.hdvideo.wallpapers.DataBinderMapperImpl, which brings in the mappers of the libraries
 * it depends on). The mapper is added by package name, so MergedDataBinderMapper loads it on the
 * first lookup; the app's mapper need not compile for this class to.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dravinor.hdvideo.wallpapers");
    }
}
