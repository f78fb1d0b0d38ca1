/*
 * Routes every binding lookup through a list of mappers and returns the first binding any of them
 * produces. The app's own mapper goes first, then every mapper it reports as a dependency. The
 * list is filled once in the constructor, so its order decides which mapper wins when two know the
 * same layout id.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The join the data-binding compiler generates for the app: each lookup goes to the app's own
 * mapper, then to the mappers it names as dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        DataBinderMapper appMapper = new app.binder.DataBinderMapperImpl();
        mappers.add(appMapper);
        // Only the app mapper is asked for dependencies. Whatever it returns is appended after it,
        // in that order, with no check for duplicates.
        mappers.addAll(appMapper.collectDependencies());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // Null means no mapper produced a binding. A mapper that throws ends the search, since the
        // loop catches nothing.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
