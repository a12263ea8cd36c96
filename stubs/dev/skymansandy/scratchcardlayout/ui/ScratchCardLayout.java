/*
 * Stand-in for the ScratchCardLayout library, which no registry reachable here serves: a frame whose
 * children lie under the scratch drawable. While enabled, touch scratches the cover away where the
 * finger goes, reports the uncovered share in percent, and completion once when enough is uncovered.
 */
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads no layout attributes of its own, unlike the library, which takes the scratch drawable,
 * scratch width and reveal percent from XML. Here the brush radius is fixed at 20 dp and the whole
 * card is revealed at 70 percent uncovered, counted in square cells one brush radius wide. The
 * cover comes only through setScratchDrawable.
 */
public class ScratchCardLayout extends FrameLayout {

    /** The uncovered share, in percent, at which the whole card is revealed. */
    private static final int REVEAL_PERCENT = 70;

    /** The finger's radius; the card is counted in square cells of this side. */
    private final float brush;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Set<Integer> scratchedCells = new HashSet<>();
    private Drawable scratchDrawable;
    private ScratchListener listener;
    private boolean scratchEnabled = true;
    private boolean revealed;
    private float lastX, lastY;

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush = 20 * getResources().getDisplayMetrics().density;
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeWidth(2 * brush);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        invalidate();
    }

    /** Covers the card again. */
    public void resetScratch() {
        path.reset();
        scratchedCells.clear();
        revealed = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scratchDrawable == null || revealed) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
        scratchDrawable.draw(canvas);
        canvas.drawPath(path, eraser);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled || revealed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
            if (listener != null) {
                listener.onScratchStarted();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
        } else {
            return true;
        }
        scratch(x, y);
        invalidate();
        return true;
    }

    /** Uncovers the cells along the stroke from the last point to (x, y) and reports the progress. */
    private void scratch(float x, float y) {
        int columns = (int) Math.ceil(getWidth() / brush), rows = (int) Math.ceil(getHeight() / brush);
        if (columns == 0 || rows == 0) {
            return;
        }
        int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / (brush / 2));
        for (int step = 0; step <= steps; step++) {
            float px = steps == 0 ? x : lastX + (x - lastX) * step / steps;
            float py = steps == 0 ? y : lastY + (y - lastY) * step / steps;
            for (int row = Math.max(0, (int) (py / brush) - 1); row <= Math.min(rows - 1, (int) (py / brush) + 1); row++) {
                for (int column = Math.max(0, (int) (px / brush) - 1); column <= Math.min(columns - 1, (int) (px / brush) + 1); column++) {
                    if (Math.hypot((column + 0.5f) * brush - px, (row + 0.5f) * brush - py) <= brush) {
                        scratchedCells.add(row * columns + column);
                    }
                }
            }
        }
        lastX = x;
        lastY = y;
        int percent = scratchedCells.size() * 100 / (columns * rows);
        if (listener != null) {
            listener.onScratchProgress(this, percent);
        }
        if (percent >= REVEAL_PERCENT) {
            revealed = true;
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
    }
}
