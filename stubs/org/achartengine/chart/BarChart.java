// Replaces AChartEngine, which no registry serves.
package org.achartengine.chart;

public class BarChart {

	// STACKED draws every series at the same x, the only type the app asks for.
	public enum Type {
		/**
		 * AChartEngine also has DEFAULT, which sets series side by side.
		 */
		STACKED
	}
}
