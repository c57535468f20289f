package com.dalrolio.quefly.animalnations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import com.dalrolio.quefly.animalnations.scene.GameFSM;
import com.dalrolio.quefly.animalnations.scene.Scene;
import com.dalrolio.quefly.animalnations.scene.stage.HomeStageGLView;
import com.dalrolio.quefly.animalnations.util.Config;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import standin.server.GameServer;

/**
 * Runs the game as a player meets it, under Robolectric: the game-server stand-in on loopback,
 * GameActivity opened from its launcher intent, the main looper, and the frames of the screen (there
 * is no EGL here, so the GL thread never draws; this drives the home stage's renderer instead).
 * Use it as a JUnit rule in a Robolectric test.
 */
public class GameHarness extends ExternalResource {
	private static final GL10 NO_GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	private GameServer server;
	private int port;
	private ActivityController<GameActivity> game;
	private Scene shown;
	private HomeStageGLView stage;
	private Bitmap screen;

	/** Starts the server stand-in on a free loopback port, with the app's assets. */
	@Override
	protected void before() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// the landscape screen the manifest asks for
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-land-mdpi");
		// the theme loops: a clip of an hour, as a short one restarts without end in the looper
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.bgm), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		server = GameServer.start(port, new File("src/main/assets"));
	}

	/** Closes the game and stops the server. */
	@Override
	protected void after() {
		close();
		server.stop();
	}

	/** Opens GameActivity from the launcher intent; from then on each scene change is printed. */
	public GameActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		game = Robolectric.buildActivity(GameActivity.class, launcher).create();
		// R.string.xc_gateway, as Config read it, with this server's port (builds that run side by
		// side on one machine would meet on the one in the setting)
		Field gateway = Config.class.getDeclaredField("xc_gateway");
		gateway.setAccessible(true);
		gateway.set(null, ((String) gateway.get(null)).replaceFirst(":\\d+/", ":" + port + "/"));
		// each scene sets its layout as the content, with the scene already current
		ViewGroup content = game.get().findViewById(android.R.id.content);
		content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				Scene scene = GameFSM.getInstance().currentScene();
				if (scene != shown) {
					shown = scene;
					System.out.println("scene: " + scene.getClass().getSimpleName());
				}
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		game.start().postCreate(null).resume().visible().topActivityResumed(true);
		return game.get();
	}

	/**
	 * Runs the main looper, and the home stage's frames while it shows, until a scene of the given
	 * class is current (and, for a scene with a stage, its first frame is drawn). Fails after 60 s.
	 */
	public <T extends Scene> T runUntil(Class<T> sceneClass) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			Scene scene = GameFSM.getInstance().currentScene();
			if (sceneClass.isInstance(scene) && (stage == null || stage.isShowing())) {
				return sceneClass.cast(scene);
			}
			assertTrue("no " + sceneClass.getSimpleName() + " within 60 s, at " + scene,
					System.currentTimeMillis() < end);
			step();
		}
	}

	/** Runs the main looper and the stage's frames for the given time. */
	public void run(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			step();
		}
	}

	private void step() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		HomeStageGLView view = HomeStageGLView.getInstance();
		if (view != null && view.isAttachedToWindow()) {
			if (view != stage) {
				stage = view;
				renderer().onSurfaceCreated(NO_GL, null);
				renderer().onSurfaceChanged(NO_GL, view.getWidth(), view.getHeight());
			}
			renderer().onDrawFrame(NO_GL);
		} else {
			stage = null;
			Thread.sleep(10);
		}
		// a frame of the windows, as a screen draws them: some views refresh their text in onDraw
		View decor = game == null ? null : game.get().getWindow().getDecorView();
		if (decor != null && decor.getWidth() > 0) {
			if (screen == null || screen.getWidth() != decor.getWidth() || screen.getHeight() != decor.getHeight()) {
				screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			}
			drawWindows(new Canvas(screen));
		}
	}

	/** Draws each window (the activity's, popups, dialogs) at its place on the screen. */
	private void drawWindows(Canvas canvas) {
		Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String window : windows.getViewRootNames()) {
			View root = windows.getRootView(window);
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
			Rect at = new Rect();
			Gravity.apply(lp.gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.LEFT : lp.gravity,
					root.getWidth(), root.getHeight(), bounds, lp.x, lp.y, at);
			canvas.save();
			canvas.translate(at.left, at.top);
			root.draw(canvas);
			canvas.restore();
		}
	}

	private AbstractGameGLRenderer renderer() throws Exception {
		Field f = HomeStageGLView.class.getDeclaredField("renderer");
		f.setAccessible(true);
		return (AbstractGameGLRenderer) f.get(stage);
	}

	/** The server stand-in's gateway, for the calls of players on other devices. */
	public String gateway() {
		return "http://127.0.0.1:" + port + "/animalnations/back";
	}

	/** The shown view with this id in the topmost window (popups and dialogs included), or null. */
	public static View view(int id) {
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		String[] names = windows.getViewRootNames();
		for (int i = names.length - 1; i >= 0; i--) {
			View v = shown(windows.getRootView(names[i]), id);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	/** The first view of that id in the tree that is not hidden (a hidden one may come before it). */
	private static View shown(View v, int id) {
		if (v.getVisibility() != View.VISIBLE || v.getId() == id) {
			return v.getVisibility() == View.VISIBLE ? v : null;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Writes the screen to a PNG under target/: the stage as its renderer draws it, the windows over it. */
	public File writePng(String name) throws Exception {
		View decor = game.get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable background = decor.getBackground();
		if (stage != null) {
			int[] at = new int[2];
			stage.getLocationInWindow(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			canvas.clipRect(0, 0, stage.getWidth(), stage.getHeight());
			renderer().draw(canvas);
			canvas.restore();
			decor.setBackground(null);
		}
		drawWindows(canvas);
		decor.setBackground(background);
		File file = new File("target", name);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Leaves the game as a player does: the activity finishes (its stage's GL thread ends with it). */
	public void close() {
		if (game == null) {
			return;
		}
		game.get().finish();
		game.pause().stop().destroy();
		game = null;
		shown = null;
		stage = null;
	}
}
