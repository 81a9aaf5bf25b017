// Replaces AChartEngine, which no registry serves: the points of one series.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	public final List<double[]> points = new ArrayList<double[]>();

	/**
	 * Title dropped here, unlike AChartEngine, which keeps it.
	 */
	public XYSeries(String title) { }
	public void add(double x, double y) { points.add(new double[] {x, y}); }
}
