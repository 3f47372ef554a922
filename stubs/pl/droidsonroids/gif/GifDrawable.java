/*
 * Replacement for pl.droidsonroids.gif.GifDrawable, whose native decoder runs on Android only: the
 * members Wall calls, decoding with com.github.bumptech.glide:gifdecoder. The level is the
 * animation clock in hundredths of a second (the unit of GIF frame delays); the frame shown is the
 * one at that time, modulo the gif's total duration, drawn through the matrix given.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class GifDrawable extends Drawable {
	private final Bitmap[] frames;
	/** When each frame ends, in hundredths of a second from the start of the loop. */
	private final int[] ends;
	private final int width;
	private final int height;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int current = 0;

	public GifDrawable(AssetManager assets, String assetName) throws IOException {
		byte[] data;
		try (InputStream in = assets.open(assetName)) {
			data = in.readAllBytes();
		}
		GifHeader header = new GifHeaderParser().setData(data).parseHeader();
		if (header.getNumFrames() == 0) throw new IOException("Not a GIF: " + assetName);
		StandardGifDecoder decoder = new StandardGifDecoder(new Bitmaps(), header, ByteBuffer.wrap(data));
		width = decoder.getWidth();
		height = decoder.getHeight();
		frames = new Bitmap[decoder.getFrameCount()];
		ends = new int[frames.length];
		int end = 0;
		for (int i = 0; i < frames.length; i++) {
			decoder.advance();
			frames[i] = decoder.getNextFrame();
			end += decoder.getDelay(i) / 10;
			ends[i] = end;
		}
	}

	public void setMatrix(Matrix matrix) {
		this.matrix.set(matrix);
	}

	@Override
	protected boolean onLevelChange(int level) {
		int time = Math.floorMod(level, ends[ends.length - 1]);
		current = 0;
		while (ends[current] <= time) current++;
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(frames[current], matrix, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/** Fresh bitmaps and arrays for the decoder; each decoded frame keeps its own bitmap. */
	private static class Bitmaps implements GifDecoder.BitmapProvider {
		@Override
		public Bitmap obtain(int width, int height, Bitmap.Config config) {
			return Bitmap.createBitmap(width, height, config);
		}

		@Override
		public void release(Bitmap bitmap) {
		}

		@Override
		public byte[] obtainByteArray(int size) {
			return new byte[size];
		}

		@Override
		public void release(byte[] bytes) {
		}

		@Override
		public int[] obtainIntArray(int size) {
			return new int[size];
		}

		@Override
		public void release(int[] array) {
		}
	}
}
