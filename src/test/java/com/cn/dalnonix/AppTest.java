package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.login.activity.FpPerfectTeacherActivity;
import com.cn.dalnonix.module.login.activity.FpSeleteIdActivity;
import com.cn.dalnonix.module.login.activity.GzGuideActivity;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.activity.SplashActivity;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.widget.PrivateDialog;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import per.goweii.actionbarex.common.ActionBarCommon;
import server.StubServer;

/**
 * Base of the job tests: the server replacement runs in-process on the port of the app's
 * server_url setting, and each test drives the real screens from SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;
    private static int phoneSeq;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(2406);
        }
    }

    /**
     * Statics outlive a test in this JVM: ButterKnife blocks clicks until a main-looper post turns
     * them on again, the event bus still holds the screens of earlier tests, and the image picker
     * ignores an opening that follows the last one too closely.
     */
    @Before
    public void resetStatics() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field pick = DoubleUtils.class.getDeclaredField("lastClickTime");
        pick.setAccessible(true);
        pick.setLong(null, 0);
    }

    /**
     * A reply, picture or tick that reaches the main looper after a test ends runs while
     * Robolectric sets up the next test, before there is an application again, and text laid out
     * then throws. Work still on its way is let finish and run here.
     */
    @After
    public void settle() {
        waitFor("background work", () -> busyWorkers() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Threads of the app's requests, pictures and timers, and of the server, that are running. */
    private static long busyWorkers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getState() == Thread.State.RUNNABLE)
                .map(Thread::getName)
                .filter(n -> n.startsWith("Rx") || n.startsWith("pool-") || n.startsWith("AsyncTask")
                        || n.startsWith("Timer-") || n.startsWith("stub-server"))
                .count();
    }

    /** A phone number no other test has used in this run, so server data never collides. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phoneSeq) % 100000000);
    }

    /** Runs the main looper (and its clock) until the condition holds; replies come from io threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for the next started screen, checks its class and brings it up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the right text of the screen's title bar. */
    protected static void rightText(Activity activity) {
        ((ActionBarCommon) activity.findViewById(R.id.abc)).getRightTextView().performClick();
        idle();
    }

    /** The stored token of the user signed in now. */
    protected static String token() {
        return new FPUserPrefUtils(RuntimeEnvironment.getApplication()).getToken();
    }

    /** The first fragment of this class among the fragments and their children. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F fragment(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
            F inner = fragment(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits for the next started screen, whatever it is, and brings it up. */
    protected static Activity nextAny() {
        waitFor("a new screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher; the privacy notice is accepted when it shows (first run). */
    protected static SplashActivity startApp() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice instanceof PrivateDialog && notice.isShowing()) {
            notice.findViewById(R.id.tv_ok).performClick();
        }
        return splash;
    }

    /** From the start to the login screen, through the guide on first run. */
    protected static FpLoginActivity toLogin() {
        startApp();
        Activity first = nextAny();
        if (first instanceof GzGuideActivity) {
            click(first, R.id.gotoapp);
            return next(FpLoginActivity.class);
        }
        return (FpLoginActivity) first;
    }

    /** Logs in with the SMS code the server sent; a new number comes out at role choice. */
    protected static void login(FpLoginActivity login, String phone) {
        type(login, R.id.et_phone, phone);
        ShadowToast.reset();
        click(login, R.id.tv_get_code);
        waitFor("sms code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, StubServer.lastCode(phone));
        click(login, R.id.btn_login);
    }

    /** A new teacher from the start: login, role, real name and grade/subject, then the main screen. */
    protected static MainActivity signInTeacher(String phone) {
        login(toLogin(), phone);
        FpSeleteIdActivity role = next(FpSeleteIdActivity.class);
        click(role, R.id.pf_imteacher);
        FpPerfectTeacherActivity profile = next(FpPerfectTeacherActivity.class);
        type(profile, R.id.username, "王老师");
        waitFor("grade and subject picker", () -> {
            click(profile, R.id.stage_subject_layout);
            return profile.findViewById(R.id.tv_finish) != null;
        });
        click(profile, R.id.tv_finish);
        rightText(profile);
        return next(MainActivity.class);
    }

    /** A new parent from the start: login and role, then the main screen. */
    protected static MainActivity signInParent(String phone) {
        login(toLogin(), phone);
        FpSeleteIdActivity role = next(FpSeleteIdActivity.class);
        click(role, R.id.pf_imparent);
        return next(MainActivity.class);
    }

    /** Uploads a PNG picture of that width as the app does; its served address. */
    protected static String uploadPicture(String token, int width) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        parts.put("type", RequestBody.create(MediaType.parse("text/plain"), "image"));
        parts.put("file\"; filename=\"picture.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
        return WanApi.api().saveFile(parts).blockingFirst().getData().getUrl();
    }

    /** Taps the picture: the browser opens full screen at that position and shows the picture of that width. */
    protected static void assertPictureOpens(View picture, int position, int width) {
        picture.performClick();
        idle();
        Dialog browser = ShadowDialog.getLatestDialog();
        ViewPager2 pager = (ViewPager2) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(position, pager.getCurrentItem());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor("picture shown", () -> {
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
            ImageView image = page == null ? null : (ImageView) ((ViewGroup) page.itemView).getChildAt(0);
            return image != null && image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width
                    && ((ViewGroup) page.itemView).getChildAt(1).getVisibility() == View.GONE;
        });
        browser.dismiss();
    }
}
