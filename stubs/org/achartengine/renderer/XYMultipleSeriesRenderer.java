// Replaces AChartEngine, which no registry serves: axes, x labels and bars.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer extends DefaultRenderer {

	public final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	public int xLabelsColor;
	public float xLabelsAngle;
	public Paint.Align xLabelsAlign = Paint.Align.CENTER;
	public double xAxisMin;
	public double yAxisMin;
	/**
	 * Unset bounds stay 0 here, while AChartEngine fits unset bounds to the data, so charts must
	 * set both y bounds.
	 */
	public double yAxisMax;
	public double barSpacing;

	public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
	public void setXLabelsColor(int color) { xLabelsColor = color; }
	public void setXLabelsAngle(float angle) { xLabelsAngle = angle; }
	public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
	public void setXAxisMin(double min) { xAxisMin = min; }
	public void setYAxisMin(double min) { yAxisMin = min; }
	public void setYAxisMax(double max) { yAxisMax = max; }
	public void setBarSpacing(double spacing) { barSpacing = spacing; }

	// Not drawn here: y title, y labels, grids, numeric x labels, margin colour; pan and zoom.
	public void setYTitle(String title) { }
	public void setAxisTitleTextSize(float textSize) { }
	public void setYLabelsColor(int scale, int color) { }
	public void setMarginsColor(int color) { }
	public void setXLabels(int count) { }
	public void setYLabels(int count) { }
	public void setShowGridX(boolean show) { }
	public void setShowGridY(boolean show) { }
	public void setZoomEnabled(boolean x, boolean y) { }
	public void setPanLimits(double[] limits) { }
}
