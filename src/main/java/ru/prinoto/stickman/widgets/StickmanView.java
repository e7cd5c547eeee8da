/*
 * The editor view paints a white canvas, then the scene background stretched to fill it, then the
 * current frame's units as thumbnails. Changing the selection or the lock redraws the view and
 * runs one optional listener. drawFrame is static, so PreviewWidget reuses it to paint any frame.
 */
package ru.prinoto.stickman.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ru.prinoto.stickman.SceneManager;
import ru.prinoto.stickman.units.Frame;
import ru.prinoto.stickman.units.Scene;
import ru.prinoto.stickman.units.Unit;

/**
 * Draws the scene's current frame, each unit as its item's thumbnail; the selected unit is framed.
 */
public class StickmanView extends View {

    /**
     * A single red stroke 4 pixels wide is shared by every view for the selection frame; the
     * static block below sets it up once.
     */
    private static final Paint sMark = new Paint();

    static {
        sMark.setStyle(Paint.Style.STROKE);
        sMark.setStrokeWidth(4);
        sMark.setColor(Color.RED);
    }

    private Scene mScene;
    private String mSelectedName;
    private Runnable mOnChange;

    public StickmanView(Context context) {
        super(context);
    }

    public StickmanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScene(Scene scene) {
        mScene = scene;
        invalidate();
    }

    public void setOnChangeListener(Runnable listener) {
        mOnChange = listener;
    }

    public void selectByName(String name) {
        mSelectedName = name;
        changed();
    }

    public void lockOnUnit(String name) {
        // setScene must have been called first, because mScene is used here without a null check.
        mScene.setUnlockedUnitName(name);
        changed();
    }

    private void changed() {
        invalidate();
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (mScene == null) {
            return;
        }
        // The background thumbnail comes from the SceneManager cache; having no background, or
        // missing the cache, leaves only the white fill.
        Bitmap bg = mScene.getBackground() == null ? null
                : SceneManager.getInstance().getCachedItemThumb(mScene.getBackground(), false);
        if (bg != null) {
            // A null source rect draws the whole bitmap, stretched to the view's full size.
            canvas.drawBitmap(bg, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        drawFrame(canvas, mScene.currentFrame(), mSelectedName, getWidth(), getHeight());
    }

    public static void drawFrame(Canvas canvas, Frame frame, String selectedName, int width, int height) {
        // Each thumbnail is a square whose side is a quarter of the shorter view side: on a
        // 360x640 view half is 45, so each square is 90x90.
        int half = Math.min(width, height) / 8;
        for (Unit u : frame.getUnits()) {
            Bitmap thumb = SceneManager.getInstance().getCachedItemThumb(u.getName(), false);
            // A unit with no cached thumbnail is skipped entirely, including its selection frame.
            if (thumb == null) {
                continue;
            }
            // mX and mY are fractions of the view size, so 0.5 puts the square's centre at the
            // middle.
            int x = (int) (u.mX * width);
            int y = (int) (u.mY * height);
            Rect r = new Rect(x - half, y - half, x + half, y + half);
            canvas.drawBitmap(thumb, null, r, null);
            // Matches by name, so every unit sharing the selected name is framed; a null
            // selectedName matches no unit.
            if (u.getName().equals(selectedName)) {
                canvas.drawRect(r, sMark);
            }
        }
    }
}
