/*
 * Runs a live wallpaper that plays anim.gif from the assets. Each engine holds the GIF as a
 * GifDrawable and fits it to the surface with a matrix chosen by the size preference. A Handler
 * loop redraws at the fps preference, and picks the frame level from the clock times the speed
 * preference. Visibility changes start and stop the loop. Surface changes record the new size and
 * invalidate the matrix, which draw then rebuilds while showing a placeholder.
 */
package com.cyvirio.z1399006792;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class Wall extends WallpaperService {

	
	@Override
	public Engine onCreateEngine() {
		return new WallEngine();
	}
	
	private class WallEngine extends Engine {
		Drawable gif=null;

		/**
		 * Zero means hidden; calcMatrix builds nothing while it is zero.
		 */
		long started=0;
		int screenWidth=0;
		int screenHeight=0;
		/**
		 * Cleared on visibility or size change and set only by calcMatrix; while false, draw shows
		 * the placeholder and retries calcMatrix.
		 */
		boolean matrixUpdated=false;
		int delay=0;
		int imageScale=0;
		int speedScale=0;
		Matrix matrix=new Matrix();
		int offsetX=0;
		int offsetY=0;
		boolean cleanBg = true;
		public WallEngine() {
			try {
				// On IOException gif stays null, calcMatrix always returns early, and only the
				// placeholder is drawn.
				gif = new GifDrawable(getAssets(),"anim.gif");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Example: a 400x300 GIF on a 1080x1920 screen is rotated to 300x400. In mode 3 this gives
		 * sx=3.6 and sy=4.8, so the scale is 3.6, the image is 1080x1440, and
		 * offsetY=(1920-1440)/2=240.
		 */
		private void calcMatrix(){
			matrix.reset();
			if(gif==null||screenHeight==0||screenWidth==0||started==0) return;
			int gifWidth = gif.getMinimumWidth();
			int gifHeight = gif.getMinimumHeight();
			int newGifWidth = gifWidth;
			int newGifHeight = gifHeight;
			boolean portrait= (screenWidth<screenHeight);
			boolean portraitGif= (gifWidth<gifHeight);
			if(portrait!=portraitGif){
				//rotate
				matrix.postRotate(-90);
				// postRotate(-90) sends x onto negative y; shifting by gifWidth moves the image
				// back into view.
				matrix.postTranslate(0,gifWidth);
				newGifWidth=gifHeight;
				newGifHeight=gifWidth;
				// swap width and height
				gifWidth ^= gifHeight;
				gifHeight ^= gifWidth;
				gifWidth ^= gifHeight;
				
				
			}
				cleanBg=true;
				// Modes: 1 native size, 2 stretch to fill, 3 fit inside, 4 cover; 3 and 4 keep the
				// aspect ratio, and any other value centres a 1x1 box.
				switch (imageScale){
				case 1:
					break;
				case 2:
					float sx = (float)screenWidth/gifWidth;
					float sy = (float)screenHeight/gifHeight;
					matrix.postScale(sx,sy);
					newGifWidth=screenWidth;
					newGifHeight=screenHeight;
					cleanBg=false;
					break;
				case 3:
					sx = (float)screenWidth/gifWidth;
					sy = (float)screenHeight/gifHeight;
					if(sx>sy)  sx=sy;
					matrix.postScale(sx,sx);
					newGifWidth=(int)(sx*gifWidth);
					newGifHeight=(int)(sx*gifHeight);
					break;
				case 4:
					sx = (float)screenWidth/gifWidth;
					sy = (float)screenHeight/gifHeight;
					if(sx<sy)  sx=sy;
					matrix.postScale(sx,sx);
					newGifWidth=(int)(sx*gifWidth);
					newGifHeight=(int)(sx*gifHeight);
					break;
				default:
					newGifHeight=1;
					newGifWidth=1;
					break;
				}
				// Goes negative when the image is larger than the screen, cropping both sides
				// equally.
				offsetX=(screenWidth-newGifWidth)/2;
				offsetY=(screenHeight-newGifHeight)/2;
				matrix.postTranslate(offsetX, offsetY);
				matrixUpdated=true;
				((GifDrawable)gif).setMatrix(matrix);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			matrixUpdated=false;
			if(visible){
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Wall.this);
				imageScale = Integer.valueOf(sharedPref.getString("size","2"));
				speedScale = Integer.valueOf(sharedPref.getString("speed","1"));
				int fpsScale = Integer.valueOf(sharedPref.getString("fps","20"));
				delay = 1000/fpsScale;
				calcMatrix();
				// Set after calcMatrix, so that call sees started==0 and returns; the first draw
				// shows the placeholder and builds the matrix.
				started = System.currentTimeMillis();
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
				started=0;
			}
		}
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops pending frames so draw does not lock a destroyed surface.
			handler.removeCallbacks(drawRunner);
		}
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			screenWidth=width;
			screenHeight=height;
			matrixUpdated=false;
			super.onSurfaceChanged(holder, format, width, height);
		}
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
		}
		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
		}
		/**
		 * Bound to the thread that built the engine, so every draw runs there.
		 */
		private final Handler handler = new Handler();
		 
	    private final Runnable drawRunner = new Runnable() {
	        @Override
	        public void run() {
	            draw();
	        }
	    };

	    private void draw() {
	        SurfaceHolder holder = getSurfaceHolder();
	        Canvas canvas = null;
	        
	        try {
	            canvas = holder.lockCanvas();
	            if (canvas != null && matrixUpdated) {
	            	// Example: speed 1 adds 100 per second to the level and wraps after 1000
	            	// seconds.
	            	gif.setLevel((int)(System.currentTimeMillis()/10*speedScale%100000));
		           	if(cleanBg) canvas.drawColor(Color.BLACK);
		            gif.draw(canvas);
	            } else {
	            	// placeholder animation: a rotating line until the matrix is ready
	            	Paint paint=new Paint();
	            	paint.setColor(Color.WHITE);
	       		 	paint.setStrokeWidth(2);
	            	// A 400-pixel line through the centre, turning one radian per ten seconds.
	            	int hw = screenWidth/2;
	            	int hh = screenHeight/2;
	            	double t=System.currentTimeMillis()/10000.0;
	            	int x = (int)(200*Math.sin(t));
	            	int y = (int)(200*Math.cos(t));
	            	
	          		 canvas.drawColor(Color.BLACK);
	            	 canvas.drawLine(hw-x, hh-y, hw+x, hh+y, paint);
	            	 calcMatrix();
	             }
	        } catch (final Exception ignored) {
	        } finally {
	            if (canvas != null)
	                holder.unlockCanvasAndPost(canvas);
	        }

	        // Reschedules unconditionally; only removeCallbacks ends the loop.
	        handler.postDelayed(drawRunner, delay);
	        Thread.yield();
	    }

		
	}

}
