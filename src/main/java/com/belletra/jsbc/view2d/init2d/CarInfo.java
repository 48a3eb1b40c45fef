package com.belletra.jsbc.view2d.init2d;

/**
 * A car: its stats (0 to 8, shown as value + 2 of 10 bar segments) and its name and picture drawables.
 */
public class CarInfo {
	private final int max_speed;
	private final int acceleration;
	private final int control;
	private final int name;
	private final int img;

	public CarInfo(int max_speed, int acceleration, int control, int name, int img) {
		this.max_speed = max_speed;
		this.acceleration = acceleration;
		this.control = control;
		this.name = name;
		this.img = img;
	}

	public int getMax_speed() {
		return max_speed;
	}

	public int getAcceleration() {
		return acceleration;
	}

	public int getControl() {
		return control;
	}

	public int getName() {
		return name;
	}

	public int getImg() {
		return img;
	}
}
