/*
 * Walks the settings area end to end under Robolectric: the alert choice and photo toggle, the
 * language switch, skin choice from presets, the gallery and the camera, feedback validation, the
 * update check with its download service, and the about page. Screens are reached from home. The
 * click helper idles the main looper after every tap, and next picks up the activity the previous
 * one started. Results are checked both on screen and in shared preferences, read through
 * PreferenceUtils with keys written as literal strings. The Gallery provider answers MediaStore
 * queries, so a picked image URI resolves to a real file.
 */
package com.welbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.welbebex.biz.Constants;
import com.welbebex.ui.controllers.AboutActivity;
import com.welbebex.ui.controllers.FeedbackActivity;
import com.welbebex.ui.controllers.LanguageActivity;
import com.welbebex.ui.controllers.MainActivity;
import com.welbebex.ui.controllers.SettingActivity;
import com.welbebex.ui.controllers.SoundActivity;
import com.welbebex.ui.controllers.base.BaseApplication;
import com.welbebex.ui.controllers.base.Theme;
import com.welbebex.ui.controllers.skin.SkinActivity;
import com.welbebex.ui.service.DownloadFileService;
import com.welbebex.utils.PreferenceUtils;
import com.welbebex.utils.ResUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Settings, language, feedback, update, about, skin. */
public class SettingsTest extends TestSupport {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the application context, so it reads the same preference store the activities write
     * to.
     */
    private final PreferenceUtils prefs = new PreferenceUtils(app);

    /** A click, then the looper, which lets ButterKnife's debounce take the next click. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, the debounce would swallow the following click and later steps would
        // silently do nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SettingActivity openSettings() {
        // Reaches settings the way a user does, from the home screen.
        MainActivity home = startToHome();
        click(home, R.id.main_setting);
        return next(home, SettingActivity.class);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void alertLabelFollowsChoiceAndPhotoToggleIsStored() {
        // Stored before settings opens, so the label must come from the value read at startup:
        // index 3 is expected to show sound_2.
        prefs.commitInt("setting_int_power_index", 3);
        SettingActivity setting = openSettings();
        assertEquals(setting.getString(R.string.sound_2), text(setting, R.id.setting_power_tv));

        click(setting, R.id.setting_power_ll);
        SoundActivity sound = next(setting, SoundActivity.class);
        ListView rows = (ListView) sound.findViewById(R.id.sound_listview);
        // Selects row position 1; after confirming, the label on the same settings instance is
        // expected to read sound_vibrator.
        rows.performItemClick(null, 1, 1);
        click(sound, R.id.ok_ibt);
        assertEquals(setting.getString(R.string.sound_vibrator), text(setting, R.id.setting_power_tv));

        CheckedTextView photo = (CheckedTextView) setting.findViewById(R.id.setting_photo_tv);
        // Checked with nothing stored, so the photo setting starts on.
        assertTrue(photo.isChecked());
        click(setting, R.id.setting_photo_tv);
        assertFalse(photo.isChecked());
        // The read defaults to true, so getting false proves the toggle actually wrote false.
        assertFalse(prefs.getBoolean("setting_boolean_photo", true));
    }

    @Test
    public void choosingEnglishRebuildsScreensInEnglish() {
        SettingActivity setting = openSettings();
        click(setting, R.id.setting_language_tv);
        LanguageActivity language = next(setting, LanguageActivity.class);
        click(language, R.id.language_english_ll);
        click(language, R.id.ok_ibt);

        // Language index 1 is stored and the application's static language becomes "en".
        assertEquals(1, prefs.getInt("setting_int_language", 0));
        assertEquals("en", BaseApplication.APP_STRING_LANGUAGE);
        // Both screens finish and a new home is started, so the English tip text confirms the new
        // language is applied to rebuilt screens.
        assertTrue(setting.isFinishing() && language.isFinishing());
        MainActivity home = next(language, MainActivity.class);
        assertEquals("No umbrella found, click to search", text(home, R.id.main_tip_tv));
    }

    /** The gallery: answers MediaStore's query for the file path of image 7; it has no other image. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric instantiates the provider; each test sets it before
         * registering the provider.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection; addRow needs one value per column, so the
            // single-value row fits a one-column query.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only id 7 gets a row; any other id yields an empty cursor, which the skin test uses
            // as a pick with no file.
            if ("7".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /**
         * The remaining operations accept everything and change nothing; only query matters here.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void skinIsStoredAndTakenByTheNextScreen() throws IOException {
        MainActivity home = startToHome();
        click(home, R.id.main_skin_iv);
        SkinActivity skin = next(home, SkinActivity.class);
        click(skin, R.id.skin_gray_iv);
        // The gray preset is stored as theme name Color3, and the next home applies it to its
        // theme and background attribute.
        assertEquals("Color3", prefs.getString("app_theme_string_name", ""));
        home = next(skin, MainActivity.class);
        assertEquals(Theme.Color3, home.currentTheme);
        assertEquals(R.drawable.bg_three, ResUtils.getThemeResourceId(home, R.attr.main_bg));

        click(home, R.id.main_skin_iv);
        skin = next(home, SkinActivity.class);
        click(skin, R.id.skin_photo);
        Intent pick = shadowOf(skin).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick leaves the stored theme unchanged and keeps the skin screen open.
        shadowOf(skin).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Color3", prefs.getString("app_theme_string_name", ""));
        assertFalse(skin.isFinishing());

        Gallery.path = new File(app.getFilesDir(), "beach.jpg").getPath();
        // A real decodable JPEG is needed because the home background later loads this file.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", new File(Gallery.path));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // a pick that the gallery has no row for changes nothing
        click(skin, R.id.skin_photo);
        pick = shadowOf(skin).getNextStartedActivityForResult().intent;
        // Id 8 has no row, so the theme stays Color3 and the screen stays open.
        shadowOf(skin).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertEquals("Color3", prefs.getString("app_theme_string_name", ""));
        assertFalse(skin.isFinishing());
        click(skin, R.id.skin_photo);
        pick = shadowOf(skin).getNextStartedActivityForResult().intent;
        shadowOf(skin).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Id 7 resolves to the file: the theme becomes Other, its path is stored, and the skin
        // screen finishes.
        assertEquals("Other", prefs.getString("app_theme_string_name", ""));
        assertEquals(Gallery.path, prefs.getString("app_theme_string_path", ""));
        assertTrue(skin.isFinishing());
        home = next(skin, MainActivity.class);
        assertEquals(Theme.Other, home.currentTheme);
        // the home background shows the chosen photo: its load is done and the image is in place
        ImageView background = (ImageView) home.findViewById(R.id.main_bg);
        // The view's tag is expected to be the Glide Request; waiting for completion, then reading
        // its private model field, shows which file was loaded.
        Request shown = (Request) background.getTag();
        waitFor(shown::isComplete);
        assertEquals("file:///" + Gallery.path, ReflectionHelpers.getField(shown, "model"));
        assertNotNull(background.getDrawable());

        // a camera photo is taken into the images folder and becomes the skin
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        skin = Robolectric.buildActivity(SkinActivity.class).setup().get();
        click(skin, R.id.skin_camera);
        Intent capture = shadowOf(skin).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries no data, yet the stored skin path must lie in the images
        // folder.
        shadowOf(skin).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Constants.FILE_IMAGES_DIR, new File(prefs.getString("app_theme_string_path", "")).getParent());
    }

    @Test
    public void feedbackWarnsOnEmptyFieldsThenShowsTheAnswer() {
        SettingActivity setting = openSettings();
        click(setting, R.id.setting_feedback_tv);
        FeedbackActivity feedback = next(setting, FeedbackActivity.class);
        EditText content = (EditText) feedback.findViewById(R.id.feedback_content_editText);
        EditText tel = (EditText) feedback.findViewById(R.id.feedback_tel_editText);

        // Validation order: with both fields empty, the content tip comes first; the phone tip
        // appears only once content is filled.
        click(feedback, R.id.feedback_ok_tv);
        assertEquals(feedback.getString(R.string.feedback_content_tip), ShadowToast.getTextOfLatestToast());
        content.setText("伞很好用");
        click(feedback, R.id.feedback_ok_tv);
        assertEquals(feedback.getString(R.string.feedback_tel_tip), ShadowToast.getTextOfLatestToast());
        tel.setText("13800000000");
        click(feedback, R.id.feedback_ok_tv);
        // Submission finishes asynchronously; cleared fields and the success toast show it
        // completed.
        waitFor(() -> content.getText().length() == 0);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertEquals("", tel.getText().toString());
    }

    @Test
    public void updateDownloadsAndInstallsOnlyANewerBuildOfTheSameSigner() throws IOException {
        // The mutable package info lets the test change the installed version code that the update
        // check reads.
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        self.versionCode = 2;
        SettingActivity setting = openSettings();
        // Whatever dialog is latest now is remembered so a newly shown dialog can be told apart
        // from it.
        AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
        click(setting, R.id.setting_update_tv);
        // With version code 2 the check only toasts, and no new dialog appears.
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(notes, ShadowAlertDialog.getLatestAlertDialog());

        self.versionCode = 1;
        // A file in the cache folder shows that confirming the offer clears the cache.
        File cached = new File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(setting, R.id.setting_update_tv);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != notes);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // Confirming the dialog starts DownloadFileService; this intent is replayed by the service
        // runs below.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        // a second update takes the place of the first: one finished file opens one installer
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        click(setting, R.id.setting_update_tv);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second confirmation starts the service again.
        assertNotNull(shadowOf(app).getNextStartedService());

        // Two different signatures: the archive first claims the other one, so its signer does not
        // match the app's.
        Signature ours = new Signature("0a0b"), theirs = new Signature("0c0d");
        self.signatures = new Signature[]{ours};
        File apk = new File(Environment.getExternalStorageDirectory(), "suncity.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{theirs};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        // the file cannot be opened (a folder stands in its way): the service ends without writing
        assertTrue(apk.mkdirs());
        Robolectric.buildIntentService(DownloadFileService.class, download).create().handleIntent();
        // After a run with a folder at the target path, nothing is left at that path, so the next
        // run can create the file.
        assertFalse(apk.exists());
        Robolectric.buildIntentService(DownloadFileService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apk.exists());
        // With a mismatched signer, the downloaded file does not remain and no installer is
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());

        archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{ours};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        Robolectric.buildIntentService(DownloadFileService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // With matching signers, the file keeps the full length of the server's apk and exactly
        // one install intent follows.
        assertEquals(new File("stubs/server/data/public/apk/suncity.apk").length(), apk.length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertNull(shadowOf(app).getNextStartedActivity());

        // once settings is closed, a finished download opens nothing
        destroy(setting);
        Robolectric.buildIntentService(DownloadFileService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        // After settings is destroyed, a completed download starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheServersPage() {
        SettingActivity setting = openSettings();
        click(setting, R.id.setting_about_tv);
        AboutActivity about = next(setting, AboutActivity.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) about.findViewById(R.id.webview));
        // The page arrives through loadDataWithBaseURL once loaded, so the test waits for it
        // before checking its content and the title.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>太阳城智能伞</h3>"));
        assertEquals(about.getString(R.string.setting_about), text(about, R.id.web_title));
    }
}
