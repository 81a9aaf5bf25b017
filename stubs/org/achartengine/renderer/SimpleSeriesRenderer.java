// Replaces AChartEngine, which no registry serves: a series' colour.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

	/**
	 * Starts at 0, transparent, where AChartEngine defaults to blue.
	 */
	public int color;

	public void setColor(int color) { this.color = color; }
}
