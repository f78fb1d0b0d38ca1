/*
 * Turns a layout resource id and an inflated root view into the matching binding object for the
 * data binding runtime. A static table gives each of the six known layouts a local index from 1 to
 * 6. getDataBinder looks the id up, requires a tag on the view, checks that the tag names the
 * expected layout and only then builds that layout's binding class. Layout ids outside the table
 * yield null, and collectDependencies names the library's base-adapter mapper as a further mapper.
 */
package app.binder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binder.layout.ActDownloadedLayBindingImpl;
import app.binder.layout.ActivityMainBindingImpl;
import app.binder.layout.DigDownloadBindingImpl;
import app.binder.layout.DigRemoveWatermarkeBindingImpl;
import app.binder.layout.FrgLinkCopyBindingImpl;
import app.binder.layout.GallaryviewBindingImpl;

import com.kml4dev.downloader.saver.nowatermark.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand for
   * a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTDOWNLOADEDLAY = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_DIGDOWNLOAD = 3;

  private static final int LAYOUT_DIGREMOVEWATERMARKE = 4;

  private static final int LAYOUT_FRGLINKCOPY = 5;

  private static final int LAYOUT_GALLARYVIEW = 6;

  // Maps layout resource ids to the local binding indices above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_downloaded_lay, LAYOUT_ACTDOWNLOADEDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dig_download, LAYOUT_DIGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dig_remove_watermarke, LAYOUT_DIGREMOVEWATERMARKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_link_copy, LAYOUT_FRGLINKCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallaryview, LAYOUT_GALLARYVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dig_download yields 3 and reaches the DigDownloadBindingImpl case,
    // while any unlisted layout id yields 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is the only check that the view came from the layout named by layoutId, so a
      // view without a tag is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTDOWNLOADEDLAY: {
          // Only an exact tag match builds the binding; any other tag, such as one with a suffix
          // other than _0, throws with the tag it received.
          if("layout/act_downloaded_lay_0".equals(tag)) {
            return new ActDownloadedLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_downloaded_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGDOWNLOAD: {
          if("layout/dig_download_0".equals(tag)) {
            return new DigDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dig_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIGREMOVEWATERMARKE: {
          if("layout/dig_remove_watermarke_0".equals(tag)) {
            return new DigRemoveWatermarkeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dig_remove_watermarke is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGLINKCOPY: {
          if("layout/frg_link_copy_0".equals(tag)) {
            return new FrgLinkCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_link_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLARYVIEW: {
          if("layout/gallaryview_0".equals(tag)) {
            return new GallaryviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gallaryview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and only the first view's tag is
    // examined.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new one-element list on each call, holding the base-adapter mapper from the data
   * binding library.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
