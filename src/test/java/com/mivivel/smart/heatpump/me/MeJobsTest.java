/*
 * Drives the me tab of a logged-in main screen under Robolectric through several flows: profile
 * editing, avatar changes from the gallery and the camera, the version check with a resumed
 * download, the developer-mode unlock with its log upload switch, the debug server setting,
 * feedback, and the settings entries. Each test checks both the screens and the state left in the
 * stub cloud and shared preferences. Tests start from AppRun.setUp and a logged-in MainActivity,
 * reach screens by clicking the me tab and passing the result to AppRun.next, and drain pending
 * work with AppRun.idle before asserting. Helpers walk view trees, read the latest toast or dialog
 * from Robolectric's shadows, and hand activity results back by hand. Two tests put back the
 * server version or preference state that the other tests rely on.
 */
package com.mivivel.smart.heatpump.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactRootView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.base.view.widget.sweetalertdialog.SweetAlertDialog;
import com.mivivel.smart.heatpump.AppRun;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.utils.LogUtils;
import com.mivivel.smart.heatpump.utils.RNPluginUtils;
import com.mivivel.smart.heatpump.react.DotReactActivity;
import com.mivivel.smart.heatpump.service.DownloadService;
import com.mivivel.smart.heatpump.utils.TakePictureUtils;
import com.mivivel.smart.heatpump.view.activity.common.PictureSelectActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.me.AboutUsActivity;
import com.mivivel.smart.heatpump.view.activity.me.MeInfoActivity;
import com.mivivel.smart.heatpump.view.activity.me.MessageCenterActivity;
import com.mivivel.smart.heatpump.view.activity.me.MineActivity;
import com.mivivel.smart.heatpump.view.activity.me.SettingActivity;
import com.mivivel.smart.heatpump.view.activity.settings.AccountSecurityActivity;
import com.mivivel.smart.heatpump.view.activity.settings.FeedbackActivity;
import com.mivivel.smart.heatpump.view.activity.settings.DebugSettingActivity;
import com.mivivel.smart.heatpump.view.activity.settings.RNDebugSettingActivity;
import com.mivivel.smart.heatpump.view.fragment.main.MePageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import me.alnerix.imaging.IMGEditActivity;
import me.alnerix.imaging.IMGPreviewActivity;

/** Profile, avatar, about/update, developer mode, debug settings, feedback, settings, log upload. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The logged-in main screen from AppRun, made anew for each test; meTab searches its fragments
     * and openFromMeTab starts screens from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppRun.setUp();
        main = AppRun.loggedInMain();
        try { // FileProvider keeps the roots of the first test's temporary folders; each test has its own
            // sCache is a private static map, so it can only be reached by reflection; clearing it
            // lets content URIs resolve against this test's files directory.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access stops setup at once rather than letting a later
            // file-sharing step fail unclearly.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        AppRun.tearDown();
    }

    // ------------------------------------------------------------------ helpers

    private MePageFragment meTab() {
        // Returns the first MePageFragment among the main screen's fragments; throws
        // AssertionError if the tab was never added.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MePageFragment) {
                return (MePageFragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Taps a view of the me tab and brings up the screen it opens. */
    private <T extends Activity> T openFromMeTab(int id, Class<T> type) {
        // The id is looked up in the fragment's own view, so it must belong to the me tab layout;
        // the click starts the screen that AppRun.next then returns.
        meTab().getView().findViewById(id).performClick();
        return AppRun.next(main, type);
    }

    /**
     * Depth-first, pre-order search: the root is tested first, then each child subtree in index
     * order, and the first match wins; null when nothing in the tree matches, so callers that
     * click the result get a NullPointerException.
     */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view instead
        // of failing the cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so a styled or spannable text
        // still matches the plain string.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    private static String toast() {
        // Idles first so a toast posted by pending main-thread work is already recorded.
        AppRun.idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        // With no toast, or when Robolectric captured its text, that text (or null) is returned;
        // otherwise the toast uses a custom view, and its first TextView in tree order holds the
        // message.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) find(t.getView(), v -> v instanceof TextView)).getText().toString();
    }

    private static View dialogView() {
        // Always reads the most recent dialog of any kind, so callers must act only after the
        // expected dialog is shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tapInDialog(String text) {
        // A missing label gives a NullPointerException from find.
        find(dialogView(), text).performClick();
        AppRun.idle();
    }

    /** A laid-out item of a list screen. */
    private static View item(RecyclerView list, int position) {
        // An unspecified measure followed by a layout into a fixed 1080 by 1920 box makes the
        // RecyclerView bind view holders; without a layout pass findViewHolderForAdapterPosition
        // returns null, and only positions that fit in that box are found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(MeInfoActivity info, int position) {
        // Rows are found by adapter position; the profile test uses 0 for the nickname, 1 for sex
        // and 2 for birthday.
        item(info.findViewById(R.id.recycler_view), position).performClick();
        AppRun.idle();
    }

    private static String rowValue(MeInfoActivity info, int position) {
        return ((TextView) item(info.findViewById(R.id.recycler_view), position).findViewById(R.id.tv_label_value)).getText().toString();
    }

    private static JSONObject serverProfile() {
        // Fetches the profile straight from the stub cloud and blocks, so assertions see what the
        // server stored, not what the screen shows.
        return JSONObject.parseObject(HttpDataRepo.getUserProfile().blockingFirst().getData());
    }

    private static void typeNickname(String name) {
        ((EditText) dialogView().findViewById(R.id.et_common)).setText(name);
        // Fills the one-field input dialog and confirms; that dialog must already be the latest
        // one shown.
        dialogView().findViewById(R.id.confirm).performClick();
        AppRun.idle();
    }

    private static File jpeg(File file) throws Exception {
        // Creates missing parent folders so nested paths such as DCIM under the files dir can be
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap at quality 90 gives a real JPEG that can be decoded; the
            // same 40 and 30 appear in OnePicture's row.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRun.idle();
    }

    /** The media store as Android answers it, with one picture. */
    public static class OnePicture extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets it before the
         * picture screen queries, and every query returns this one file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever the caller asked for and the six values fill them in order,
            // so a projection of another length makes addRow throw.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1, path, "image/jpeg", 40, 30, 0});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void editProfile_nicknameSexBirthday_reachServerAndMeTab() {
        MeInfoActivity info = openFromMeTab(R.id.iv_avatar, MeInfoActivity.class);
        tapRow(info, 0);
        typeNickname("小暖");
        tapRow(info, 1);
        // The sex row opens a choice dialog whose label is tapped by its text; the server stores
        // this choice as "0".
        tapInDialog("女");
        tapRow(info, 2);
        android.app.AlertDialog date = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) find(date.getWindow().getDecorView(), v -> v instanceof DatePicker)).updateDate(1990, 4, 20);
        // The positive button saves the date; idling lets the upload and the list refresh finish
        // before the checks.
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();

        JSONObject p = serverProfile();
        assertEquals("小暖", p.getString("nickname"));
        assertEquals("0", p.getString("sex"));
        assertEquals("1990-05-20", p.getString("birthday"));
        assertEquals("女", rowValue(info, 1));
        assertEquals("1990-05-20", rowValue(info, 2));
        // The new nickname also reaches the me tab underneath without reopening it.
        assertEquals("小暖", ((TextView) meTab().getView().findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void editProfile_emptyOrUnchangedNicknameIsRefused() {
        MeInfoActivity info = openFromMeTab(R.id.iv_avatar, MeInfoActivity.class);
        String before = serverProfile().getString("nickname");
        tapRow(info, 0);
        typeNickname("");
        // An empty name is refused with a toast before anything is sent.
        assertEquals("请输入用户昵称", toast());
        tapRow(info, 0);
        typeNickname(before);
        assertEquals("用户昵称与原昵称相同", toast());
        // Neither refused input reached the server, so the stored nickname is unchanged.
        assertEquals(before, serverProfile().getString("nickname"));
    }

    // ------------------------------------------------------------------ avatar

    @Test
    public void changeAvatar_galleryPreviewEdit_uploadsWithProgress_meTabShowsIt() throws Exception {
        // The picture lives under the app's files dir, and its path is what the fake media store
        // reports.
        OnePicture.path = jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/p1.jpg")).getAbsolutePath();
        // Registers OnePicture for the media store authority so the picture screen's query returns
        // that one row.
        Robolectric.setupContentProvider(OnePicture.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MeInfoActivity info = openFromMeTab(R.id.iv_avatar, MeInfoActivity.class);
        // Tapping the header background opens the dialog offering camera and album.
        info.findViewById(R.id.v_top_bg).performClick();
        tapInDialog("相册");
        PictureSelectActivity select = AppRun.next(info, PictureSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.rv_picture);
        // Waits at most 250 rounds of 20 ms, five seconds in all, and stops as soon as the grid
        // holds an item.
        for (int i = 0; i < 250 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20); // the media store is read by a loader off the main thread
            AppRun.idle();
        }
        // Selects the only picture, then opens the preview of the selection.
        item(grid, 0).performClick();
        select.findViewById(R.id.preview_view).performClick();
        IMGPreviewActivity preview = AppRun.next(select, IMGPreviewActivity.class);
        preview.findViewById(R.id.pic_edit_view).performClick();
        IMGEditActivity edit = AppRun.next(preview, IMGEditActivity.class);
        // The title button ends editing; its result then travels back one screen at a time: editor
        // to preview, preview to picker, picker to profile.
        edit.findViewById(R.id.right_title).performClick();
        returnResult(edit, preview);
        preview.findViewById(R.id.confirm_button).performClick();
        returnResult(preview, select);
        returnResult(select, info);

        // The server now names an uploaded file with a .jpeg ending.
        String avatar = serverProfile().getString("avatar");
        assertTrue(avatar, avatar.endsWith(".jpeg"));
        // The latest dialog is the upload dialog; a progress of 1 and the success text show the
        // upload ran to its end.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1f, dialog.getProgressHelper().getProgress(), 0f);
        assertNotNull(find(dialog.getWindow().getDecorView(), "上传成功!"));
        // The cached profile holds the same avatar as the server.
        assertEquals(avatar, UserCacheBean.UserInfoBean.getInstance().getUserProfileJSON().getString("avatar"));
    }

    @Test
    public void changeAvatar_cameraPhotoIsUploaded_cancelledPhotoIsNot() throws Exception {
        MeInfoActivity info = openFromMeTab(R.id.iv_avatar, MeInfoActivity.class);
        info.findViewById(R.id.v_top_bg).performClick();
        tapInDialog("拍照");
        // The camera is another app, so the test only checks the intent and answers it itself.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo must exist at the path the camera was meant to fill before any result arrives.
        jpeg(new File(TakePictureUtils.photoPath));
        // A cancelled result leaves the avatar empty even though the file is present; only the
        // later RESULT_OK, even with null data, uploads it.
        shadowOf(info).receiveResult(camera, Activity.RESULT_CANCELED, null);
        AppRun.idle();
        assertEquals("", serverProfile().getString("avatar"));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.idle();
        assertTrue(serverProfile().getString("avatar").contains("/files/avatar/"));
    }

    // ------------------------------------------------------------------ about / update

    /** Where DownloadService keeps a download without an SD card (Robolectric has none mounted). */
    private static File partFile(String url) {
        // The file name is the URL's last path segment plus a .$downloading ending: a URL ending
        // in /app.apk maps to files/download/app.apk.$downloading, and the finished file drops the
        // ending.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/" + url.substring(url.lastIndexOf('/') + 1) + ".$downloading");
    }

    @Test
    public void about_newerVersion_downloadResumesWithProgress_andAsksToInstall() {
        // Version 36 is one above the 35 the other tests use, so the about screen reports an
        // update.
        StubCloud.server().setAppLatestVersion(36, "1.0.1", "修复问题");
        String url = JSONObject.parseObject(HttpDataRepo.getAppLatestVersion().blockingFirst().getData()).getString("downUrl");
        // "/files/" is seven characters long, so this takes the name after it, which is the key
        // the stub serves the file under.
        String file = url.substring(url.indexOf("/files/") + 7);
        byte[] full = StubCloud.server().file(file);
        File part = partFile(url);
        part.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(Arrays.copyOf(full, 1000)); // left by a broken download
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        AboutUsActivity about = openFromMeTab(R.id.v_about_us, AboutUsActivity.class);
        // The update dialog is already showing together with this hint.
        assertEquals("有新版本", ((TextView) about.findViewById(R.id.tv_update_hint)).getText().toString());
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.update_btn).performClick();
        // The button only asks for DownloadService; Robolectric does not run it, so the test
        // builds the service from that same intent.
        Intent start = shadowOf(about).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        ProgressBar bar = update.findViewById(R.id.progress_bar);
        // Flags 0 and start id 1; the partial file already on disk is what the service is meant to
        // continue.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        AppRun.idle();

        // The dialog's bar reaching 100 shows that the service reports its progress back to it.
        assertEquals(100, bar.getProgress());
        // The finished file equals the source byte for byte, so the 1000 bytes kept were joined to
        // the rest, and the part ending was removed.
        assertArrayEquals(full, readAll(new File(part.getPath().replace(".$downloading", ""))));
        Intent install = AppRun.nextFromApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is offered through the app's FileProvider as an APK to view.
        assertEquals("com.mivivel.smart.heatpump.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the finished file is there: updating again hands it to the installer again
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 2);
        AppRun.idle();
        assertEquals(Intent.ACTION_VIEW, AppRun.nextFromApp().getAction());
        StubCloud.server().setAppLatestVersion(35, "1.0.0", "首个正式版本"); // as other tests expect
    }

    private static byte[] readAll(File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void about_noNewerVersion_saysSo() {
        // Version 35 is the one the other tests treat as current, so no update is offered.
        StubCloud.server().setAppLatestVersion(35, "1.0.0", "首个正式版本");
        AboutUsActivity about = openFromMeTab(R.id.v_about_us, AboutUsActivity.class);
        assertEquals("已是最新版本", ((TextView) about.findViewById(R.id.tv_update_hint)).getText().toString());
    }

    // ------------------------------------------------------------------ developer mode

    @Test
    public void developerMode_sixTapsThenPassword_opensDeveloperOptions() {
        View entry = meTab().getView().findViewById(R.id.tv_developer_options);
        // The developer entry stays hidden until the mode is on.
        assertEquals(View.GONE, entry.getVisibility());
        AboutUsActivity about = openFromMeTab(R.id.v_about_us, AboutUsActivity.class);
        // Kept to show later that too few or too slow taps open no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)); // the phone has been on a while
        tapLogo(about, 5);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        tapLogo(about, 1); // six taps, but not within 2 s
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // These five fall at the same clock time as the single tap before them, making six within
        // 2 s, so the password dialog opens.
        tapLogo(about, 5);
        Dialog psw = ShadowDialog.getLatestDialog();
        assertTrue(psw.isShowing());
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        assertNotNull(((TextView) psw.findViewById(R.id.tv_right)).getCompoundDrawables()[2]); // the see/no-see toggle
        // The input sits inside an included layout, so it is found through its container.
        EditText input = psw.findViewById(R.id.et_psw_view).findViewById(R.id.et_common);
        input.setText("1234");
        psw.findViewById(R.id.confirm).performClick();
        // A wrong entry gives the tip toast and leaves the stored mode off.
        assertEquals(about.getString(R.string.engineering_input_edit_tip), toast());
        assertFalse(SPStaticUtils.getBoolean("developer_mode"));
        input.setText("heatpump-dev");
        psw.findViewById(R.id.confirm).performClick();
        // The right entry turns developer_mode on in shared preferences.
        assertTrue(SPStaticUtils.getBoolean("developer_mode"));
        assertEquals(about.getString(R.string.open_developer_model_notice), toast());
        assertEquals(View.VISIBLE, entry.getVisibility()); // the me tab beneath heard it

        DebugSettingActivity options = openFromMeTab(R.id.tv_developer_options, DebugSettingActivity.class);
        options.findViewById(R.id.ll_rn_debug_setting).performClick();
        AppRun.next(options, RNDebugSettingActivity.class);
        // Counts the logs already on the server so that only this test's uploads are checked.
        int logsBefore = StubCloud.server().logs().size();
        LogUtils.e("开关关闭时不上传");
        ((android.widget.Switch) options.findViewById(R.id.switch_log_upload)).setChecked(true);
        LogUtils.e("崩溃日志");
        ((android.widget.Switch) options.findViewById(R.id.switch_log_upload)).setChecked(false);
        LogUtils.e("开关关闭时不上传");
        List<JSONObject> logs = StubCloud.server().logs();
        // Only the message logged while the switch was on reached the server, with type 2 and the
        // logged-in user's id.
        assertEquals(logsBefore + 1, logs.size());
        assertEquals("崩溃日志", logs.get(logsBefore).getString("text"));
        assertEquals(2, logs.get(logsBefore).getIntValue("type"));
        assertTrue(logs.get(logsBefore).getLongValue("userId") > 0);

        // A fresh MainActivity reads the saved flag, so the entry stays visible across starts.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get(); // a later start
        AppRun.idle();
        assertEquals(View.VISIBLE, later.findViewById(R.id.tv_developer_options).getVisibility());
    }

    private static void tapLogo(AboutUsActivity about, int times) {
        // Never advances the clock, so all taps in one call share the same time.
        for (int i = 0; i < times; i++) {
            about.findViewById(R.id.logo).performClick();
        }
    }

    // ------------------------------------------------------------------ debug settings

    @Test
    public void debugSettings_switchAndAddressSaved_emptyAddressRefused() {
        // Built directly rather than opened from the me tab.
        RNDebugSettingActivity debug = Robolectric.buildActivity(RNDebugSettingActivity.class).setup().get();
        android.widget.Switch debugSwitch = debug.findViewById(R.id.debug_switch);
        EditText address = debug.findViewById(R.id.et_ip_input);
        debugSwitch.setChecked(false);
        address.setText("");
        debug.findViewById(R.id.btn_confirm).performClick(); // switched off: an empty address is saved
        debugSwitch.setChecked(true);
        debug.findViewById(R.id.btn_confirm).performClick();
        // With the switch on, an empty address is refused with a toast.
        assertEquals("请输入ip地址", toast());
        // The refused save kept the off state stored by the first confirm.
        assertFalse(SPStaticUtils.getBoolean("rn_server_debug_switch"));
        address.setText("http://127.0.0.1:8081");
        debug.findViewById(R.id.btn_confirm).performClick();
        assertTrue(SPStaticUtils.getBoolean("rn_server_debug_switch"));
        assertEquals("http://127.0.0.1:8081", SPStaticUtils.getString("rn_server_url"));
        // A second screen reads the saved switch back.
        RNDebugSettingActivity again = Robolectric.buildActivity(RNDebugSettingActivity.class).setup().get();
        assertTrue(((android.widget.Switch) again.findViewById(R.id.debug_switch)).isChecked());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileIOUtils.writeFileFromString(RNPluginUtils.PLUGIN_DIR_PATH + "/0/module.json", "{\"name\":\"heatpump\"}"); // the plugin as installed
        DotReactActivity plugin = Robolectric.buildActivity(DotReactActivity.class).setup().get();
        AppRun.idle();
        // The React view is the first child of the content frame.
        ReactRootView root = (ReactRootView) ((ViewGroup) plugin.findViewById(android.R.id.content)).getChildAt(0);
        // With the switch on, the bundle comes from the saved address with index.bundle and the
        // Android platform query appended, not from the plugin folder.
        assertEquals("http://127.0.0.1:8081/index.bundle?platform=android", root.getReactInstanceManager().getJSBundleFile());
        SPStaticUtils.put("rn_server_debug_switch", false); // plugins load from their folder again in other tests
    }

    // ------------------------------------------------------------------ feedback

    @Test
    public void feedback_sentToServer_emptyRefused() {
        FeedbackActivity feedback = openFromMeTab(R.id.v_feedback, FeedbackActivity.class);
        // Counted first so only this test's submission is checked.
        int before = StubCloud.server().feedback().size();
        feedback.findViewById(R.id.btn_submit).performClick();
        AppRun.idle();
        // An empty submit is refused with a toast and sends nothing.
        assertEquals("请输入反馈内容", toast());
        assertEquals(before, StubCloud.server().feedback().size());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("制热太慢");
        feedback.findViewById(R.id.btn_submit).performClick();
        AppRun.idle();
        assertEquals("制热太慢", StubCloud.server().feedback().get(before).getString("content"));
        // A successful submit closes the screen.
        assertTrue(feedback.isFinishing());
    }

    // ------------------------------------------------------------------ settings and mine

    @Test
    public void settingsAndMine_entriesOpenTheirScreens() {
        MineActivity mine = openFromMeTab(R.id.fl_app_settings, MineActivity.class);
        // Pairs of a view id and the screen it should open; both the head image and the edit
        // button lead to the profile screen.
        Object[][] entries = {{R.id.message_layout, MessageCenterActivity.class}, {R.id.safe_layout, AccountSecurityActivity.class},
                {R.id.cl_setting, SettingActivity.class}, {R.id.aboutus_layout, AboutUsActivity.class},
                {R.id.head_img, MeInfoActivity.class}, {R.id.edit, MeInfoActivity.class}};
        for (Object[] e : entries) {
            mine.findViewById((Integer) e[0]).performClick();
            // The cast is unchecked, so each entry's second element must be an Activity class.
            AppRun.next(mine, (Class<? extends Activity>) e[1]);
        }
    }
}
