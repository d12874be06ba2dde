/*
 * Draws 25 translucent white circles that fall down the view and wrap back to the top.
 * onSizeChanged scatters them over the new size with random radius and speed. A repeating
 * ValueAnimator moves each one by speed times the elapsed seconds on every frame, then invalidates
 * so onDraw paints them. The animator only serves as a frame tick, and its animated value is never
 * read.
 */
package com.lorsavel.wow.droidflakes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * Flakes falling behind the menu. The animation runs from resume() to pause().
 */
public class FlakeView extends View {

    private static final int NUMBER_OF_FLAKES = 25;

    private ArrayList<Flake> flakes = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random random = new Random();
    private ValueAnimator animator;
    private long lastFrame;

    public FlakeView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setAlpha(180);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                // On the first frame after resume, lastFrame is 0, so nothing moves and the paused
                // time is not applied as one jump. Example: frames 16 ms apart at speed 100 move a
                // flake 1.6 pixels.
                float seconds = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
                lastFrame = now;
                for (Flake flake : flakes) {
                    flake.y += flake.speed * seconds;
                    // Wraps only once the circle is fully below the bottom edge, with y beyond the
                    // height plus the radius. It restarts just above the top at a new random x.
                    if (flake.y > getHeight() + flake.size) {
                        flake.y = -flake.size;
                        flake.x = random.nextFloat() * getWidth();
                    }
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing first keeps the count at 25 across repeated size changes.
        flakes.clear();
        for (int i = 0; i < NUMBER_OF_FLAKES; i++) {
            Flake flake = new Flake();
            // Radius runs from 4 up to 14 pixels, and speed from 40 up to 160 pixels per second.
            flake.size = 4 + random.nextFloat() * 10;
            flake.x = random.nextFloat() * w;
            flake.y = random.nextFloat() * h;
            flake.speed = 40 + random.nextFloat() * 120;
            flakes.add(flake);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Flake flake : flakes) {
            canvas.drawCircle(flake.x, flake.y, flake.size, paint);
        }
    }

    public void pause() {
        // Cancelling stops the update callbacks, so the flakes stay drawn where they last were
        // until resume.
        animator.cancel();
    }

    public void resume() {
        lastFrame = 0;
        animator.start();
    }

    private static class Flake {
        float x, y, size, speed;
    }
}
