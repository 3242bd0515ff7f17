/*
 * Maps a value from the range min to max linearly onto the screen range screenMin to screenMax.
 */
package raldatix.PDF.resource;

/**
 * Scale provides the mapping from measure data to screen coordinator.
 */
public class Scale {
	public double max;
	public double min;
	public double screenMax;
	public double screenMin;

	/**
	 * With min 0, max 100, screenMin 50 and screenMax 250, the value 25 gives 200 * 25 / 100 + 50
	 * = 100. When max equals min the double division gives infinity or NaN rather than an
	 * exception.
	 */
	public double getScreenCoord(double value) {
		double scale_screen_length = screenMax - screenMin;
		double scale_len = max - min;

		double scaleCoord = (scale_screen_length * (value - min)) / scale_len;
		return scaleCoord + screenMin;
	}

	public void setMax(double maxValue) {
		this.max = maxValue;
	}

	public void setMin(double minValue) {
		this.min = minValue;
	}

	public void setScreenMax(double screenMaxValue) {
		this.screenMax = screenMaxValue;
	}

	public void setScreenMin(double screenMinValue) {
		this.screenMin = screenMinValue;
	}
}
