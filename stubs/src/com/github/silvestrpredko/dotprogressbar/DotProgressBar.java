// Stand-in for DotProgressBar (not served here): a row of dots shading from the start colour to the
// end colour, drawn the other way round for a negative animation direction.
package com.github.silvestrpredko.dotprogressbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class DotProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor;
    private int endColor;
    private int dotAmount = 5;
    private int animationDirection = 1;

    public DotProgressBar(Context context) {
        super(context);
    }

    public void changeStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void changeEndColor(int color) {
        endColor = color;
        invalidate();
    }

    public void changeDotAmount(int amount) {
        dotAmount = amount;
        invalidate();
    }

    public void changeAnimationDirection(int direction) {
        animationDirection = direction;
        invalidate();
    }

    /**
     * The dots are drawn once with fixed sizes, while the DotProgressBar library animates them;
     * this stub has no animation.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) dotAmount;
        for (int i = 0; i < dotAmount; i++) {
            float fraction = dotAmount > 1 ? i / (float) (dotAmount - 1) : 0;
            paint.setColor((Integer) new ArgbEvaluator().evaluate(animationDirection < 0 ? 1 - fraction : fraction, startColor, endColor));
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, Math.min(step, getHeight()) / 3, paint);
        }
    }
}
