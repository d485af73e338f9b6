/*
 * Drives the photo flow under Robolectric with a camera shadow that returns a real JPEG. The home
 * and photo screens open the camera, and either a shutter tap or a broadcast umbrella frame takes
 * a picture. The test then checks the started preview intent and the saved file against those
 * exact bytes. Each test starts from an emptied images folder and a freshly encoded JPEG held in
 * the static field, which the shadow reads whenever takePicture runs. Album checks read the
 * pager's adapter directly for item count, order and paths.
 */
package com.welbebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.welbebex.biz.Constants;
import com.welbebex.ui.controllers.ImageFragment;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.PhotoActivity;
import com.welbebex.ui.controllers.PreviewActivity;
import com.welbebex.ui.controllers.camera.AlbumActivity;
import com.welbebex.ui.controllers.camera.CameraActivity;
import com.welbebex.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Camera shutter (screen or umbrella button) saves a JPEG, preview, album. */
@Config(shadows = PhotoTest.JpegCamera.class)
public class PhotoTest extends TestSupport {

    /**
     * Static because Robolectric creates the shadow itself, so the shadow and the tests can only
     * share the bytes this way; emptyAlbum rebuilds it before every test.
     */
    static byte[] jpeg;

    /** Robolectric's camera hands over no bytes; this one hands over a real JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric injects the Camera this shadow wraps, so the callback receives the same
         * camera object the activity called.
         */
        @RealObject Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpg) {
            // Calls only the JPEG callback, synchronously with the test's bytes, so the activity's
            // save-and-preview path has run by the time the triggering click or broadcast returns.
            jpg.onPictureTaken(jpeg, real);
        }
    }

    /**
     * Built from the app's own constant, so assertions look in the same folder the camera saves
     * into.
     */
    private final File dir = new File(Constants.FILE_IMAGES_DIR);

    @Before
    public void emptyAlbum() throws Exception {
        // listFiles gives null while the folder does not exist yet, which the loop condition
        // tolerates.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×6 image lets the preview test confirm the shown drawable by its size as well as by
        // bytes.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", out);
        jpeg = out.toByteArray();
    }

    /** The preview the camera opened: its image is a JPEG the camera gave, saved in the images folder. */
    private Intent assertPreviewOfSavedJpeg(CameraActivity camera) throws Exception {
        // Consumes the next started intent, so a later call sees only activities started after
        // this one.
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra(PreviewActivity.INTENT_STRING_IMGURL));
        // Canonical paths are compared so relative segments or links in either path cannot make
        // the same folder look different.
        assertEquals(dir.getCanonicalPath(), file.getParentFile().getCanonicalPath());
        assertTrue(file.getName().endsWith(".jpg"));
        // Byte equality shows the file holds exactly the callback's data and was not re-encoded.
        assertArrayEquals(jpeg, Files.readAllBytes(file.toPath()));
        return intent;
    }

    private static String albumItem(AlbumActivity album, int i) {
        ViewPager pager = (ViewPager) album.findViewById(R.id.album_viewpager);
        // Reads the URL argument on the fragment the adapter supplies for position i, which checks
        // the album's data without scrolling the pager.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getArguments()
                .getString(ImageFragment.BUNDLE_STRING_URL);
    }

    private static int albumSize(AlbumActivity album) {
        return ((ViewPager) album.findViewById(R.id.album_viewpager)).getAdapter().getCount();
    }

    @Test
    public void shutterSavesJpegPreviewsItAndAlbumShowsIt() throws Exception {
        MainActivity home = startToHome();
        home.findViewById(R.id.main_photo).performClick();
        PhotoActivity photo = next(home, PhotoActivity.class);
        photo.findViewById(R.id.photo_iv).performClick();
        CameraActivity camera = next(photo, CameraActivity.class);

        camera.findViewById(R.id.camera_shutter_tv).performClick();
        Intent shown = assertPreviewOfSavedJpeg(camera);
        // Robolectric does not launch started activities, so the preview is built from the intent
        // the camera produced.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shown).setup().get();
        // the preview shows the saved photo at its own size, with zoom attached
        ImageView shownImage = (ImageView) preview.findViewById(R.id.preview_imageview);
        // The scale type turns to MATRIX only once the image is in place, so the size checks wait
        // for it.
        waitFor(() -> shownImage.getScaleType() == ImageView.ScaleType.MATRIX);
        assertEquals(8, shownImage.getDrawable().getIntrinsicWidth());
        assertEquals(6, shownImage.getDrawable().getIntrinsicHeight());
        preview.findViewById(R.id.preview_album_textview).performClick();
        AlbumActivity album = next(preview, AlbumActivity.class);
        // Exactly one item, and it is the path the preview was given, so the album lists what the
        // shutter saved.
        assertEquals(1, albumSize(album));
        assertEquals(shown.getStringExtra(PreviewActivity.INTENT_STRING_IMGURL), albumItem(album, 0));
        ImageView page = (ImageView) album.findViewById(R.id.imageview);
        // The page image loads asynchronously, hence the wait rather than an immediate check.
        waitFor(() -> page.getDrawable() != null);
    }

    @Test
    public void umbrellaButtonTakesPhotoOnlyWhileSettingOnAndCameraShown() throws Exception {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // the photo screen's button registers the app's Bluetooth receiver (readUUID04) and opens the camera
        photo.findViewById(R.id.photo_iv).performClick();
        Intent open = shadowOf(photo).getNextStartedActivity();
        // The controller is kept so the camera screen can be paused later in this test.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, open).setup();
        CameraActivity camera = controller.get();
        PreferenceUtils preference = new PreferenceUtils(camera);

        // With the setting off, a frame must start nothing; list() is null if the folder was never
        // created, and either case counts as empty.
        preference.commitBoolean(PreferenceUtils.SETTING_BOOLEAN_PHOTO, false);
        sendPhotoFrame();
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertTrue(dir.list() == null || dir.list().length == 0);

        preference.commitBoolean(PreferenceUtils.SETTING_BOOLEAN_PHOTO, true);
        sendPhotoFrame();
        // With the setting on, the same frame goes through the shadow and must give the same
        // preview and saved file as a shutter tap.
        assertPreviewOfSavedJpeg(camera);

        // once the camera screen has gone, the button no longer reaches it (no "could not take" either)
        controller.pause();
        sendPhotoFrame();
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        // Still one file: the frame after pausing wrote nothing.
        assertEquals(1, dir.list().length);
    }

    /** The umbrella's button frame, as BluetoothLeService hands it to the app's receiver. */
    private static void sendPhotoFrame() {
        // Action and extra key are literal strings, so they must match the receiver's filter and
        // extra name exactly.
        Intent intent = new Intent("com.welbebex.ACTION_DATA_AVAILABLE");
        // The frame bytes are passed through unchanged; the receiver decides what they mean.
        intent.putExtra("com.welbebex.EXTRA_DATA_RAW", new byte[] {0x22, -1, -1, -1, -1, 0x2B});
        // Restricting the broadcast to the app's package keeps delivery within the application
        // under test.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Broadcasts are dispatched on the main looper, so idling it runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumShowsNewestFirstOrTextWhenEmpty() throws Exception {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // With no photos, the empty-text view shows and the pager is hidden.
        assertEquals(View.VISIBLE, album.findViewById(R.id.album_empty_tv).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.album_viewpager).getVisibility());

        dir.mkdirs();
        // The names sort opposite to the modification times set below (2000.jpg gets the earlier
        // time), so the asserted order can only come from modification time, not from name.
        File older = new File(dir, "2000.jpg");
        File newer = new File(dir, "1000.jpg");
        Files.write(older.toPath(), jpeg);
        Files.write(newer.toPath(), jpeg);
        older.setLastModified(1000000000000L);
        newer.setLastModified(1500000000000L);
        // A new activity is built because the first one listed the folder while it was still
        // empty.
        album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(View.GONE, album.findViewById(R.id.album_empty_tv).getVisibility());
        assertEquals(2, albumSize(album));
        assertEquals(newer.getAbsolutePath(), albumItem(album, 0));
        assertEquals(older.getAbsolutePath(), albumItem(album, 1));
    }
}
