// Stand-in for com.kyanogen.signatureview.SignatureView (signature pad library no registry serves).
package com.kyanogen.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: a signature pad. Each touch from down to up is kept as a stroke of points, drawn in
 * black on white; {@link #getSignatureBitmap} paints the strokes into a bitmap of the view's size.
 */
public class SignatureView extends View {

    private final List<List<float[]>> trazos = new ArrayList<>();
    private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int colorFondo = Color.WHITE;
    private List<float[]> trazoActual;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pincel.setColor(Color.BLACK);
        pincel.setStyle(Paint.Style.STROKE);
        pincel.setStrokeJoin(Paint.Join.ROUND);
        pincel.setStrokeCap(Paint.Cap.ROUND);
        pincel.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                trazoActual = new ArrayList<>();
                trazos.add(trazoActual);
                trazoActual.add(new float[]{event.getX(), event.getY()});
                if (getParent() != null) {
                    // keeps a scrolling parent from taking the stroke
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (trazoActual == null) {
                    return false;
                }
                for (int h = 0; h < event.getHistorySize(); h++) {
                    trazoActual.add(new float[]{event.getHistoricalX(h), event.getHistoricalY(h)});
                }
                trazoActual.add(new float[]{event.getX(), event.getY()});
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    trazoActual = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                trazoActual = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(colorFondo);
        dibujarTrazos(canvas);
    }

    private void dibujarTrazos(Canvas canvas) {
        for (List<float[]> trazo : trazos) {
            float[] inicio = trazo.get(0);
            if (trazo.size() == 1) {
                // a tap leaves a dot
                Paint punto = new Paint(pincel);
                punto.setStyle(Paint.Style.FILL);
                canvas.drawCircle(inicio[0], inicio[1], pincel.getStrokeWidth() / 2, punto);
                continue;
            }
            Path path = new Path();
            path.moveTo(inicio[0], inicio[1]);
            for (int i = 1; i < trazo.size(); i++) {
                float[] previo = trazo.get(i - 1);
                float[] p = trazo.get(i);
                // smooth the line through the midpoints, as the library does
                path.quadTo(previo[0], previo[1], (previo[0] + p[0]) / 2, (previo[1] + p[1]) / 2);
            }
            float[] fin = trazo.get(trazo.size() - 1);
            path.lineTo(fin[0], fin[1]);
            canvas.drawPath(path, pincel);
        }
    }

    /** The signature as drawn, on white, at the view's size (1x1 if it has not been laid out). */
    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colorFondo);
        dibujarTrazos(canvas);
        return bitmap;
    }

    /** True while nothing has been drawn since the view was made or last cleared. */
    public boolean isBitmapEmpty() {
        return trazos.isEmpty();
    }

    /** Wipes the signature. */
    public void clearCanvas() {
        trazos.clear();
        trazoActual = null;
        invalidate();
    }
}
