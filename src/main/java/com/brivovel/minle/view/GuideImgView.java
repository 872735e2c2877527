/*
 * Draws its bitmap as a circle filling a square view. onMeasure shrinks the view to a square of
 * the smaller measured side and keeps half of it as the radius, which onDraw uses both for the
 * circle and for scaling the bitmap.
 */
package com.brivovel.minle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class GuideImgView extends ImageView {

    private Paint mPaint;

    private int mRadius;

    private float mScale;

    public GuideImgView(Context context) {
        super(context);
    }

    public GuideImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mRadius = width/2;
        setMeasuredDimension(width,width);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint = new Paint();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable; any other kind fails this cast.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // CLAMP repeats the edge pixels if the circle reaches past the bitmap.
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Scales the shorter bitmap side to the diameter so the circle is covered; e.g. radius
            // 100 and a 400x300 bitmap give 200/300, about 0.67, making it 267x200, and the shader
            // crops the rest.
            mScale = mRadius * 2.0f / Math.min(bitmap.getHeight(), bitmap.getWidth());

            Matrix matrix = new Matrix();
            matrix.setScale(mScale, mScale);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);

            canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);
        } else {
            super.onDraw(canvas);
        }
    }
}
