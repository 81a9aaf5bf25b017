// Replaces AChartEngine, which no registry serves: what every chart is drawn with.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {

	public final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
	public String chartTitle;
	public float chartTitleTextSize;
	public float labelsTextSize;
	public int labelsColor;
	public int axesColor;
	public int backgroundColor;
	public boolean applyBackgroundColor;
	public boolean showAxes = true;
	public boolean displayValues;
	/**
	 * Null until setMargins here, where AChartEngine starts with default margins; onDraw reads it,
	 * so every chart must set it.
	 */
	public int[] margins;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) { seriesRenderers.add(renderer); }
	public void setChartTitle(String title) { chartTitle = title; }
	public void setChartTitleTextSize(float textSize) { chartTitleTextSize = textSize; }
	public void setLabelsTextSize(float textSize) { labelsTextSize = textSize; }
	public void setLabelsColor(int color) { labelsColor = color; }
	public void setAxesColor(int color) { axesColor = color; }
	public void setBackgroundColor(int color) { backgroundColor = color; }
	public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
	public void setShowAxes(boolean show) { showAxes = show; }
	public void setDisplayValues(boolean display) { displayValues = display; }
	public void setMargins(int[] margins) { this.margins = margins; }

	// Not drawn here: legends; pan, zoom and click.
	public void setShowLegend(boolean show) { }
	public void setPanEnabled(boolean enabled) { }
	public void setClickEnabled(boolean enabled) { }
	public void setExternalZoomEnabled(boolean enabled) { }
}
