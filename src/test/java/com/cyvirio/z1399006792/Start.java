package com.cyvirio.z1399006792;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.View;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the part of Android's launcher and wallpaper picker, with Robolectric as the
 * host. It starts About, binds Wall and shows its engine a surface, opens the settings activity
 * that Wall's wallpaper meta-data names, and writes what each shows as PNG files in target/start.
 * Run it with: mvn -q test -Dtest=Start [-Dsurface=WIDTHxHEIGHT]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	static final File OUT = new File("target/start");

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();

		// The launcher starts the app's MAIN/LAUNCHER activity; the user taps the button.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		Activity about = launch(pm.queryIntentActivities(launch, 0).get(0).activityInfo, launch);
		write(shoot(about), "about.png");
		about.findViewById(R.id.set).performClick();
		System.out.println("About's button started " + shadowOf(about).getNextStartedActivity()
				+ "; About finished: " + about.isFinishing());

		// The wallpaper picker finds the wallpaper service and shows its engine on a surface.
		ResolveInfo service = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
				PackageManager.GET_META_DATA).get(0);
		WallpaperInfo info = new WallpaperInfo(context, service);
		String[] size = System.getProperty("surface", "1080x1920").split("x");
		Host host = new Host(Class.forName(info.getServiceName()).asSubclass(WallpaperService.class),
				Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		host.show();
		write(host.screen, "wall-first.png");
		host.run(Duration.ofSeconds(3));
		write(host.screen, "wall-later.png");
		Object engine = host.engine;
		System.out.println("Wall drew on " + size[0] + "x" + size[1] + " with " + info.getServiceName()
				+ ": preferences " + PreferenceManager.getDefaultSharedPreferences(context).getAll()
				+ ", engine read size " + field(engine, "imageScale") + ", speed "
				+ field(engine, "speedScale") + ", frame delay " + field(engine, "delay") + " ms");

		// The picker's settings button opens the activity that the wallpaper's meta-data names.
		Intent settings = new Intent().setClassName(context, info.getSettingsActivity());
		write(shoot(launch(pm.resolveActivity(settings, 0).activityInfo, settings)), "settings.png");
	}

	static Activity launch(ActivityInfo activity, Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	static Bitmap shoot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void write(Bitmap bitmap, String name) throws IOException {
		OUT.mkdirs();
		File file = new File(OUT, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath());
	}

	static Object field(Object object, String name) throws ReflectiveOperationException {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * The wallpaper host's part: binds the service, and gives its engine a surface of the given
	 * size that draws into a bitmap, as the system does once the engine is attached to a window.
	 */
	static class Host extends Surface {
		final Bitmap screen;
		final WallpaperService.Engine engine;
		final BaseSurfaceHolder holder;
		int frames = 0;

		Host(Class<? extends WallpaperService> service, int width, int height) throws Exception {
			screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			engine = Robolectric.buildService(service).create().bind().get().onCreateEngine();
			holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
			holder.mSurface = this;
			Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
			drawingAllowed.setAccessible(true);
			drawingAllowed.setBoolean(engine, true);
			engine.onSurfaceCreated(holder);
			engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		}

		/** Makes the wallpaper visible and lets it draw its first frame. */
		void show() {
			engine.onVisibilityChanged(true);
			shadowOf(Looper.getMainLooper()).idle();
		}

		/** Lets the engine's frame loop run for the given time on the main looper's clock. */
		void run(Duration time) {
			shadowOf(Looper.getMainLooper()).idleFor(time);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}
	}
}
