// Replaces AChartEngine, which no registry serves: values written over the bars.
package org.achartengine.renderer;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

	public boolean displayChartValues;
	public float chartValuesTextSize;

	public void setDisplayChartValues(boolean display) { displayChartValues = display; }
	public void setChartValuesTextSize(float textSize) { chartValuesTextSize = textSize; }
}
