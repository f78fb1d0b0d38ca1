/*
 * Robolectric tests for the generated bindings. Each layout is inflated through DataBindingUtil,
 * and its binding class must expose non-null views. The mapper is also fed roots whose tag is
 * missing or names another layout. The first test needs a set-up activity for its themed inflater
 * and for setContentView; the second needs only the application context, because nothing is
 * inflated.
 */
package app.binder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.binder.layout.ActDownloadedLayBase;
import app.binder.layout.DigDownloadBase;
import app.binder.layout.DigRemoveWatermarkeBase;
import app.binder.layout.FrgLinkCopyBase;
import app.binder.layout.GallaryviewBase;

import com.kml4dev.downloader.saver.nowatermark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void eachLayoutBindsItsViews() {
        // setup takes the activity through create, start and resume, so its inflater carries the
        // activity's theme.
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // With attachToRoot false, the parent only supplies layout params and the roots are not
        // added to it.
        FrameLayout parent = new FrameLayout(activity);

        FrgLinkCopyBase link = DataBindingUtil.inflate(inflater, R.layout.frg_link_copy, parent, false);
        assertNotNull(link.btnDownload);
        assertNotNull(link.btnPasteLink);
        assertNotNull(link.linkEditText);
        assertNotNull(link.notifySwitch);
        // Data binding keeps the binding on its root under the dataBinding tag id; this checks
        // that it is the very object returned.
        assertSame(link, link.getRoot().getTag(R.id.dataBinding));

        DigDownloadBase download = DataBindingUtil.inflate(inflater, R.layout.dig_download, parent, false);
        assertNotNull(download.closeButton);
        assertNotNull(download.btnOne);
        assertNotNull(download.playVideoButton);
        assertNotNull(download.circularProgressBar);
        assertNotNull(download.imageOn);
        assertNotNull(download.layADS);
        assertNotNull(download.progressWaitingText);

        ActDownloadedLayBase grid = DataBindingUtil.inflate(inflater, R.layout.act_downloaded_lay, parent, false);
        assertNotNull(grid.layAdsSpace);
        assertNotNull(grid.recyclerVideos);

        GallaryviewBase player = DataBindingUtil.inflate(inflater, R.layout.gallaryview, parent, false);
        assertNotNull(player.btnShare);
        assertNotNull(player.recyclerVideos);
        assertNotNull(player.videoView);
        assertNotNull(player.completionView);

        // Passing true attaches the root to parent, which the next assertion checks through
        // getParent.
        DigRemoveWatermarkeBase watermark = DataBindingUtil.inflate(inflater, R.layout.dig_remove_watermarke, parent, true);
        assertSame(parent, watermark.getRoot().getParent());

        // setContentView both installs the layout as the activity's content and returns its
        // binding.
        app.binder.layout.ActivityMainBase main = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        assertNotNull(main.btnDownload);
        assertNotNull(main.btnLastseen);
        assertNotNull(main.btnRate);
        assertNotNull(main.btnSetting);
        assertNotNull(main.btnShare);
        assertNotNull(main.layadsspece);
        assertNotNull(main.notifyMeButton);
    }

    @Test
    public void mapperRejectsRootsWithoutTheirTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new View(RuntimeEnvironment.getApplication());
        try {
            // A root with no tag must make the mapper throw; any RuntimeException passes, as the
            // exact type is not checked.
            mapper.getDataBinder(null, untagged, R.layout.activity_main);
            fail("a root with no tag was bound");
        } catch (RuntimeException expected) {
        }
        // A tag that names another layout must fail, specifically with IllegalArgumentException,
        // when the activity_main id is asked for.
        untagged.setTag("layout/gallaryview_0");
        try {
            mapper.getDataBinder(null, untagged, R.layout.activity_main);
            fail("a root of another layout was bound");
        } catch (IllegalArgumentException expected) {
        }
        // For lay_video2 no mapper produces a binding, so the same view gives null instead of an
        // exception.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.lay_video2));
    }
}
