// Stand-in for the chart library, which no registry here serves: written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Locale;

/**
 * Draws each data set as a line through its entries with a circle on each, in the set's colour,
 * scaled to the range of all entries. The legend runs along the top, the x labels along the
 * bottom, and the left axis shows the lowest and highest value. Touch gestures are not handled.
 */
public class LineChart extends View {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Only stored for callers to configure: onDraw never draws a right axis in this stub, while
     * the library draws one unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * Never drawn here, whatever its enabled state; the library draws a description label at the
     * bottom right while it is enabled, as it is by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private boolean pinchZoom = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 11 * density;
        paint.setTextSize(textSize);
        float left = getPaddingLeft() + 4 * density;
        float top = getPaddingTop() + 4 * density;
        float right = getWidth() - getPaddingRight() - 4 * density;
        float bottom = getHeight() - getPaddingBottom() - 4 * density;

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        int sets = data == null ? 0 : data.getDataSetCount();
        for (int s = 0; s < sets; s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (xMin == xMax) {
            xMin -= 1;
            xMax += 1;
        }
        float padding = yMin == yMax ? 1 : (yMax - yMin) * 0.1f;
        yMin -= padding;
        yMax += padding;

        // Legend: a square and the label of each set, in one row at the top right.
        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = right;
            // The alignment and orientation set on the Legend are never read, so this stub always
            // puts the legend at the top right. The library places it from those settings, which
            // default to the bottom left.
            for (int s = sets - 1; s >= 0; s--) {
                ILineDataSet set = data.getDataSetByIndex(s);
                float form = set.getFormSize() * density;
                x -= paint.measureText(set.getLabel());
                paint.setColor(Color.DKGRAY);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(set.getLabel(), x, top + textSize, paint);
                x -= form + 3 * density;
                paint.setColor(set.getColor());
                canvas.drawRect(x, top + textSize - form, x + form, top + textSize, paint);
                x -= 8 * density;
            }
            top += textSize * 2;
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            String high = format(yMax), low = format(yMin);
            canvas.drawText(high, left, top + textSize, paint);
            canvas.drawText(low, left, bottom - textSize * 1.5f, paint);
            left += Math.max(paint.measureText(high), paint.measureText(low)) + 4 * density;
        }
        if (xAxis.isEnabled()) {
            bottom -= textSize * 1.5f;
        }
        float plotLeft = left + 8 * density, plotRight = right - 8 * density;
        float scaleX = (plotRight - plotLeft) / (xMax - xMin);
        float scaleY = (bottom - top) / (yMax - yMin);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (xAxis.isEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                float px = plotLeft + (x - xMin) * scaleX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, top, px, bottom, paint);
                }
                String label = xAxis.getValueFormatter() == null ? format(x) : xAxis.getValueFormatter().getFormattedValue(x);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, px, bottom + textSize * 1.2f, paint);
            }
        }

        for (int s = 0; s < sets; s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = plotLeft + (e.getX() - xMin) * scaleX, py = bottom - (e.getY() - yMin) * scaleY;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * density);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = plotLeft + (e.getX() - xMin) * scaleX, py = bottom - (e.getY() - yMin) * scaleY;
                float radius = set.getCircleRadius() * density;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawText(format(e.getY()), px, py - radius - 2 * density, paint);
            }
            paint.setTextSize(textSize);
        }
    }

    private static String format(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
