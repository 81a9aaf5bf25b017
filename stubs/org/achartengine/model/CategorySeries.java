// Replaces AChartEngine, which no registry serves: one value a pie slice.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

	public final List<String> categories = new ArrayList<String>();
	public final List<Double> values = new ArrayList<Double>();

	/**
	 * Title dropped here; AChartEngine keeps it for getTitle.
	 */
	public CategorySeries(String title) { }

	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}
}
