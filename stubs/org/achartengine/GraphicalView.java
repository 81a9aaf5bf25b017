// Replaces AChartEngine, which no registry serves: draws the bars of an XY dataset or a pie.
package org.achartengine;

import android.content.Context;
import android.graphics.*;
import android.graphics.Paint.Align;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Map;

import org.achartengine.model.*;
import org.achartengine.renderer.*;

/**
 * Handles no touch here; AChartEngine's view pans, zooms and reports clicks when the renderer
 * enables them.
 */
public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final CategorySeries pie;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final DecimalFormat format = new DecimalFormat("#.##");

	/**
	 * AChartEngine's public constructor takes an AbstractChart; this one keeps the raw data and
	 * renderer and draws them itself in onDraw.
	 */
	GraphicalView(Context context, XYMultipleSeriesDataset dataset, CategorySeries pie, DefaultRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.pie = pie;
		this.renderer = renderer;
	}

	public void repaint() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		DefaultRenderer r = renderer;
		int[] m = r.margins; // top, left, bottom, right
		float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
		if (r.applyBackgroundColor) {
			canvas.drawColor(r.backgroundColor);
		}
		if (pie != null) {
			float total = 0, start = 0, x = (left + right) / 2, y = (top + bottom) / 2;
			float radius = Math.min(right - left, bottom - top) * 0.35f;
			for (double value : pie.values) {
				total += value;
			}
			for (int i = 0; i < pie.values.size(); i++) {
				float sweep = (float) (360 * pie.values.get(i) / total);
				double middle = Math.toRadians(start + sweep / 2);
				paint.setColor(r.seriesRenderers.get(i).color);
				canvas.drawArc(x - radius, y - radius, x + radius, y + radius, start, sweep, true, paint);
				text(canvas, pie.categories.get(i) + (r.displayValues ? " " + format.format(pie.values.get(i)) : ""),
						x + (float) Math.cos(middle) * (radius + 8), y + (float) Math.sin(middle) * (radius + 8),
						r.labelsTextSize, r.labelsColor, Math.cos(middle) < 0 ? Align.RIGHT : Align.LEFT);
				start += sweep;
			}
			return;
		}
		XYMultipleSeriesRenderer xy = (XYMultipleSeriesRenderer) r;
		text(canvas, r.chartTitle, getWidth() / 2f, top / 2, r.chartTitleTextSize, r.labelsColor, Align.CENTER);
		if (r.showAxes) {
			paint.setColor(r.axesColor);
			canvas.drawLines(new float[] {left, top, left, bottom, left, bottom, right, bottom}, paint);
		}
		// the x axis ends one past the last point
		double xMax = xy.xAxisMin + 1;
		for (XYSeries series : dataset.series) {
			for (double[] point : series.points) {
				xMax = Math.max(xMax, point[0] + 1);
			}
		}
		double xScale = (right - left) / (xMax - xy.xAxisMin), yScale = (bottom - top) / (xy.yAxisMax - xy.yAxisMin);
		for (Map.Entry<Double, String> label : xy.xTextLabels.entrySet()) {
			float x = (float) (left + (label.getKey() - xy.xAxisMin) * xScale);
			canvas.save();
			canvas.rotate(xy.xLabelsAngle, x, bottom + 4);
			text(canvas, label.getValue(), x, bottom + 4, r.labelsTextSize, xy.xLabelsColor, xy.xLabelsAlign);
			canvas.restore();
		}
		float half = (float) (xScale / (1 + xy.barSpacing) / 2);
		for (int i = 0; i < dataset.series.size(); i++) {
			XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) r.seriesRenderers.get(i);
			for (double[] point : dataset.series.get(i).points) {
				float x = (float) (left + (point[0] - xy.xAxisMin) * xScale);
				float y = (float) (bottom - (point[1] - xy.yAxisMin) * yScale);
				paint.setColor(seriesRenderer.color);
				canvas.drawRect(x - half, y, x + half, bottom, paint);
				if (seriesRenderer.displayChartValues) {
					text(canvas, format.format(point[1]), x, y - 4, seriesRenderer.chartValuesTextSize, seriesRenderer.color,
							Align.CENTER);
				}
			}
		}
	}

	private void text(Canvas canvas, String text, float x, float y, float size, int color, Align align) {
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}
}
